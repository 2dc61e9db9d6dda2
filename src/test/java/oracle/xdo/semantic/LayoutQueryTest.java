package oracle.xdo.semantic;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.util.HashMap;
import java.util.Scanner;

import oracle.xdo.XDOException;

import org.junit.Test;

/**
 * The queries a semantic data model builds from a layout, as the semantic data processor asks
 * for them before it fetches the data.
 */
public class LayoutQueryTest
{
  @Test
  public void layoutObjectsBecomeQueries() throws Exception
  {
    DataModel model = DataModel.createInstance();
    model.addCube(new Cube("c1", new Connection("Analytics", Connection.ConnectionType.RALNETIA,
                                                "http://localhost", "u", "p", null), "Sample", "Basic", true));
    // a table bound to a field, and a data field not yet bound that has a condition
    String layout = "<layout><DataTable><DataTableField>/c1/Year::dimension</DataTableField></DataTable>" +
      "<DataField><conditionalFormatting><condition field=\"/c1/Year::dimension\"/></conditionalFormatting></DataField></layout>";
    QuerySet set = model.constructQuery(new ByteArrayInputStream(layout.getBytes("UTF-8")),
                                        new HashMap<String, String>(), null);
    assertEquals(1, set.getQueries().size());
    String converted = new Scanner(set.getLayout(), "UTF-8").useDelimiter("\\A").next();
    assertTrue(converted, converted.contains("<DataTableField>/DATA/"));
  }

  @Test
  public void parameterKeepsItsOperatorAsFilter() throws Exception
  {
    DataModel model = DataModel.createInstance();
    model.addCube(new Cube("c1", new Connection("Analytics", Connection.ConnectionType.RALNETIA,
                                                "http://localhost:1", "u", "p", null), "Sample", "Basic", true));
    Parameter p = new Parameter();
    p.setName("/c1/Year::dimension");
    p.setType(Parameter.DataType.STRING);
    p.setOperator(Parameter.OperatorType.GREATER);
    p.setValue("2000");
    model.addParameter(p);
    String layout = "<layout><DataTable><DataTableField>/c1/Year::dimension</DataTableField></DataTable></layout>";
    QuerySet set = model.constructQuery(new ByteArrayInputStream(layout.getBytes("UTF-8")),
                                        new HashMap<String, String>(), null);
    try {
      model.executeQuery(set, new ByteArrayOutputStream());
    } catch (XDOException e) {
      // no cube server here: the filter is bound before the data is fetched
    }
    Query q = set.getQueries().values().iterator().next();
    assertEquals(QueryField.OperatorType.GREATER, q.getFilterFields().values().iterator().next().getOperator());
  }
}
