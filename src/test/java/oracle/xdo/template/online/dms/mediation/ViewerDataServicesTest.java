/*
 * Builds data services over sales.xml from a map of column paths to types, loads the data, and
 * acquires components from the layout templates. Each component is rendered to XML through its
 * renderer and a view context: the table, a list of values, and the crosstab. The test then checks
 * fragments of that XML. Finally, it acquires a table whose template binds an unknown path and
 * expects the exception's message.
 */
package oracle.xdo.template.online.dms.mediation;

import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import oracle.xdo.template.online.dms.api.ComponentService;
import oracle.xdo.template.online.dms.api.IDataServices;
import oracle.xdo.template.online.dms.common.XDODmsException;

import org.junit.Test;

/**
 * The interactive viewer's data services over the layout templates: the table XML (groups,
 * subtotals, filtered rows), the list of values of a column, the crosstab XML with its rows,
 * total column and total row, and the error for a template that binds a column the data does
 * not have.
 */
public class ViewerDataServicesTest
{
  /**
   * Reads a resource from this class's package and decodes it as UTF-8.
   */
  private static String read(String name) throws Exception
  {
    InputStream in = ViewerDataServicesTest.class.getResourceAsStream(name);
    ByteArrayOutputStream out = new ByteArrayOutputStream();
    byte[] buf = new byte[4096];
    for (int n; (n = in.read(buf)) > 0; )
    {
      out.write(buf, 0, n);
    }
    in.close();
    return out.toString("UTF-8");
  }

  private static InputStream stream(String s) throws Exception
  {
    return new ByteArrayInputStream(s.getBytes("UTF-8"));
  }

  @Test
  public void tableCrosstabListOfValuesAndMissingColumn() throws Exception
  {
    File data = File.createTempFile("sales", ".xml");
    data.deleteOnExit();
    FileOutputStream fos = new FileOutputStream(data);
    fos.write(read("sales.xml").getBytes("UTF-8"));
    fos.close();
    // Keys are the data's column paths; only AMOUNT is numeric, so the totals can be summed.
    Map<String, String> types = new HashMap<String, String>();
    types.put("/DATA/ROW/REGION", "text");
    types.put("/DATA/ROW/PRODUCT", "text");
    types.put("/DATA/ROW/AMOUNT", "number");
    IDataServices ds = ServiceMediator.instance().createDataServices(
      ServiceMediator.instance().createDataSetContext(data, types, Locale.US, "UTC"));
    // The data must be loaded before any component service is acquired.
    ds.loadData();
    String layout = read("layout.xml");

    ComponentService table = ds.acquireTableService(stream(layout));
    ByteArrayOutputStream out = new ByteArrayOutputStream();
    // The cast selects the List overload of createViewContext over the int overload used for the
    // list of values.
    table.createRenderer().render(out, table.createViewContext(Locale.US, "UTC", (List<String>)null));
    String xml = out.toString("UTF-8");
    assertTrue(xml, xml.contains("<label>Region</label>"));
    // East spans two rows, and its subtotal 50 is Pens 30 plus Paper 20.
    assertTrue(xml, xml.contains("<d1 rowspan=\"2\"><v>East</v><str><m>50</m></str>"
                                 + "<tr><m>Pens</m><m>30</m></tr><tr><m>Paper</m><m>20</m></tr></d1>"));
    assertTrue(xml, xml.contains("<m>90</m>"));

    // The extra argument asks for a list of values; the values asserted below are products.
    ComponentService lov = ds.acquireTableService(stream(layout), 1);
    out = new ByteArrayOutputStream();
    lov.createRenderer().render(out, lov.createViewContext(Locale.US, "UTC", 100));
    xml = out.toString("UTF-8");
    // actualSize counts the distinct values returned: Pens, Paper and Pads.
    assertTrue(xml, xml.contains("actualSize=\"3\""));
    assertTrue(xml, xml.contains("<v>Pens</v><v>Paper</v><v>Pads</v></lov>"));

    ComponentService crosstab = ds.acquireCrosstabService(stream(read("crosstab-layout.xml")));
    out = new ByteArrayOutputStream();
    crosstab.createRenderer().render(out, crosstab.createViewContext(Locale.US, "UTC", (List<String>)null));
    // Generated class attributes are stripped so the checks do not depend on style names.
    xml = out.toString("UTF-8").replaceAll("<m class=\"[A-Z0-9]+\">", "<m>");
    assertTrue(xml, xml.contains("<v>East</v><tr><gtc><m>50.0</m></gtc>"));
    assertTrue(xml, xml.contains("<v>West</v><tr><gtc><m>45.0</m></gtc>"));
    // The grand total 95.0 is East's 50.0 plus West's 45.0.
    assertTrue(xml, xml.contains("<label>Total</label><tr><gtc><m>95.0</m></gtc>"));

    try
    {
      // The product path is replaced by one absent from both the data and the type map.
      ds.acquireTableService(stream(layout.replace("/DATA/ROW/PRODUCT", "/DATA/ROW/COLOR")));
      fail("a column the data does not have");
    }
    catch (XDODmsException e)
    {
      // The message puts a newline before the bracketed list of undefined paths.
      assertTrue(e.getMessage(), e.getMessage().contains("Undefined fields in XPT: \n[/DATA/ROW/COLOR]"));
    }
  }
}
