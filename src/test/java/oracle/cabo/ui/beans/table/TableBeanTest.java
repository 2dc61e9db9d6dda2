/*
 * Renders a form holding a two-row table through a servlet rendering context, checks the HTML,
 * then reads a separate posted request back as the table's rows. prepareResponse runs before the
 * render and finishResponse after it, and only then is the output read.
 */
package oracle.cabo.ui.beans.table;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import oracle.cabo.ServletStubs;
import oracle.cabo.ui.ServletRenderingContext;
import oracle.cabo.ui.beans.StyledTextBean;
import oracle.cabo.ui.beans.form.FormBean;
import oracle.cabo.ui.beans.form.TextInputBean;
import oracle.cabo.ui.data.ArrayDataSet;
import oracle.cabo.ui.data.DataObject;
import oracle.cabo.ui.data.DictionaryData;
import oracle.cabo.ui.data.ServletRequestDataSet;

import org.junit.Test;

/**
 * A table of the job and history pages renders through the table engine:
 * it stamps its columns once per row, posts its row count after the
 * table, and the rows it posts (fields and selection) are read back by row.
 */
public class TableBeanTest
{
  @Test
  public void rowsRenderAndPostBack() throws Exception
  {
    ServletStubs stubs = new ServletStubs();
    ServletRenderingContext context =
      new ServletRenderingContext(stubs.request(), stubs.response(), stubs.config());
    context.prepareResponse("UTF-8", true);

    DictionaryData[] rows = new DictionaryData[2];
    for (int i = 0; i < rows.length; i++)
    {
      rows[i] = new DictionaryData();
      // The angle brackets in job<1> must come out escaped as job&lt;1&gt; in the field's value.
      rows[i].put("name", "job<" + i + ">");
    }
    DictionaryData header = new DictionaryData();
    header.put("col_header", "Name");
    TableBean table = new TableBean("hist", new ArrayDataSet(rows));
    // The header data set has one row, and the header stamp binds to its col_header, giving the
    // Name header.
    table.setColumnHeaderData(new ArrayDataSet(new DataObject[]{header}));
    StyledTextBean headerStamp = new StyledTextBean();
    headerStamp.setTextBinding("col_header");
    table.setColumnHeaderStamp(headerStamp);
    TextInputBean name = new TextInputBean();
    name.setName("name");
    name.setTextBinding("name");
    table.addIndexedChild(name);
    table.setTableSelection(new MultipleSelectionBean());
    FormBean form = new FormBean("jobs", "/app/page");
    form.addIndexedChild(table);

    form.render(context);
    context.finishResponse();

    String html = stubs.output();
    assertTrue(html, html.contains("<th class=\"OraTableColumnHeader\" scope=\"col\"><span>Name</span></th>"));
    // Field names join the table name, the child name and the row index, so hist:name:1 is the
    // name field of row 1.
    assertTrue(html, html.contains("name=\"hist:name:1\" class=\"OraFieldText\" value=\"job&lt;1&gt;\""));
    assertTrue(html, html.contains("<input type=\"checkbox\" name=\"hist:selected:1\" value=\"true\">"));
    assertTrue(html, html.contains("<span id=\"hist-hv\"><input type=\"hidden\" name=\"hist:length\" value=\"2\"></span>"));

    // A new stubs instance makes a request that holds only the posted parameters, with no
    // hist:length among them.
    ServletStubs post = new ServletStubs();
    post.params.put("hist:name:0", "job0");
    post.params.put("hist:name:1", "renamed");
    post.params.put("hist:selected:1", "true");
    ServletRequestDataSet posted = new ServletRequestDataSet(post.request(), "hist");
    // Two rows are expected, from indexes 0 and 1 of the posted names. Only row 1 is selected, so
    // the selected indices are [1].
    assertEquals(2, posted.getLength());
    assertEquals("renamed", posted.getItem(1).selectValue(null, "name"));
    assertArrayEquals(new int[]{1}, MultipleSelectionBean.getSelectedIndices(posted));
  }
}
