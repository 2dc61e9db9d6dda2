package oracle.xdo.xdoaccess;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import org.junit.Test;

/**
 * A query document read into a selector: the last select item is kept, and an edge that does not
 * ask for non-empty members does not get them.
 */
public class QueryXMLParserTest
{
  @Test
  public void lastSelectItemKeptAndNonEmptyTakenFromTheEdge() throws Exception
  {
    MDSelector selector = new QueryXMLParser().execute(
        "<COMPOSITEOPERATION TYPE=\"MDXQuery\">"
        + "<QUERYCUBE CATALOG=\"Sample\" CUBE=\"Sales\">Sales</QUERYCUBE>"
        + "<COMPOSITEOPERATION TYPE=\"Edge\" NAME=\"Columns\" NONEMPTY=\"false\">"
        + "<COMPOSITEOPERATION TYPE=\"SelectItem\"><STRING>Product</STRING></COMPOSITEOPERATION>"
        + "</COMPOSITEOPERATION></COMPOSITEOPERATION>");
    assertFalse(selector.colsNonEmptyFlag);
    assertEquals(1, selector.componentWrappers.size());
    WrapperMdxSelectItem item = (WrapperMdxSelectItem) selector.componentWrappers.get(0);
    assertEquals("Columns", item.aXis);
    assertEquals("Product", item.memberName);
  }
}
