package oracle.xdo.essjdbcacc;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.garsaza.access.DataAccessException;
import com.garsaza.access.MDSchemaObjectColumnExt;
import com.garsaza.access.Row;
import com.garsaza.access.Rowset;
import com.garsaza.access.SchemaObject;
import com.garsaza.access.SchemaObjectColumn;
import com.garsaza.access.SchemaObjectColumns;
import com.garsaza.comutil.PropertyException;

import java.io.ByteArrayInputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import javax.xml.parsers.DocumentBuilderFactory;

import oracle.xdo.xdoaccess.MetaDataMemberEx;

import org.junit.Test;
import org.w3c.dom.Document;
import org.w3c.dom.Element;

/**
 * The multidimensional data source on the sample cube: an MDX query read row by row or as XML, the
 * applications, cubes and members listed, and a wrong password refused in words.
 */
public class EssJdbcConnectionTest
{
  private static EssJdbcConnection open(String user, String password) throws DataAccessException, PropertyException
  {
    EssJdbcDataSource ds = new EssJdbcDataSource("EssTest", "test", "localhost");
    ds.getPropertySheet().setProperty("user", user);
    ds.getPropertySheet().setProperty("password", password);
    return (EssJdbcConnection) ds.open();
  }

  @Test
  public void mdxQueryGivesSummedCells() throws Exception
  {
    EssJdbcConnection connection = open("admin", "welcome1");
    Rowset rowset = connection.execute(
        "SELECT {[Qtr1].Children} ON COLUMNS, {[Market].Children} ON ROWS\nFROM Sample.Basic\nWHERE ([Sales], [Product])");
    List rows = new ArrayList();
    while (rowset.next())
    {
      Row row = rowset.getRow();
      List values = new ArrayList();
      for (int i = 0; i < row.getFieldCount(); i++)
        values.add(String.valueOf(row.getField(i).getValue()));
      rows.add(values);
    }
    rowset.close();
    connection.close();
    // the last two rows are East and West; Jan of East is Cola 100 plus Root_Beer 50
    List east = (List) rows.get(rows.size() - 2);
    List west = (List) rows.get(rows.size() - 1);
    assertEquals("East", east.get(0));
    assertEquals(150.0, Double.parseDouble((String) east.get(1)), 0);
    assertEquals(135.0, Double.parseDouble((String) west.get(3)), 0);
  }

  @Test
  public void xmlResultIsWellFormed() throws Exception
  {
    EssJdbcConnection connection = open("admin", "welcome1");
    StringBuffer xml = connection.executeQuery(
        "SELECT {[Qtr1].Children} ON COLUMNS, {[Market].Children} ON ROWS\nFROM Sample.Basic\nWHERE ([Sales], [Product])");
    connection.close();
    Document doc = DocumentBuilderFactory.newInstance().newDocumentBuilder()
        .parse(new ByteArrayInputStream(xml.toString().getBytes("UTF-8")));
    // the slicer (axis 0) is one tuple of two members
    Element slicer = (Element) doc.getElementsByTagName("Axis").item(0);
    assertEquals("1", slicer.getAttribute("TupleCnt"));
    assertEquals(1, slicer.getElementsByTagName("Tuple").getLength());
    assertEquals(2, slicer.getElementsByTagName("Member").getLength());
    assertEquals("6", ((Element) doc.getElementsByTagName("CellData").item(0)).getAttribute("CellCount"));
  }

  @Test
  public void metadataListsApplicationsCubesAndMembers() throws Exception
  {
    EssJdbcConnection connection = open("admin", "welcome1");
    assertEquals(Arrays.asList(new String[] { "Sample" }), Arrays.asList(connection.getCatalogs()));
    assertEquals(Arrays.asList(new String[] { "Basic" }), Arrays.asList(connection.getCubes("Sample")));
    List members = connection.getQueryMembers("Sample", "Basic", "Qtr1");
    assertEquals(4, members.size());
    assertEquals("Jan", ((MetaDataMemberEx) members.get(1)).member);
    connection.close();
  }

  @Test
  public void cubeAloneInFromTakesQualifiedSlicerMembers() throws Exception
  {
    // the dot of [Measures].[Sales] is not taken for the one between application and cube
    EssJdbcConnection connection = open("admin", "welcome1");
    Rowset rowset = connection.execute(
        "SELECT {[Qtr1].Children} ON COLUMNS, {[Market].Children} ON ROWS FROM Basic WHERE ([Measures].[Sales], [Product])");
    String west = null;
    while (rowset.next())
      west = rowset.getRow().getField(0).getValue() + " " + rowset.getRow().getField(3).getValue();
    rowset.close();
    connection.close();
    assertEquals("West 135.0", west);
  }

  @Test
  public void nonEmptyOnBothAxesKeepsTheRowsWithValues() throws Exception
  {
    // Root_Beer has no sales in Apr and May, so its column goes; the rows of Apr and May stay
    EssJdbcConnection connection = open("admin", "welcome1");
    Rowset rowset = connection.execute("SELECT NON EMPTY {[Root_Beer], [Cola]} ON COLUMNS,"
        + " NON EMPTY {[Apr], [May]} ON ROWS FROM Sample.Basic WHERE ([Sales], [East])");
    List rows = new ArrayList();
    while (rowset.next())
      rows.add(rowset.getRow().getField(0).getValue() + " " + rowset.getRow().getField(1).getValue());
    rowset.close();
    connection.close();
    assertEquals("[Apr 130.0, May 125.0]", rows.subList(rows.size() - 2, rows.size()).toString());
  }

  @Test
  public void cubeColumnsListDimensionsAndExpandGenerations() throws Exception
  {
    EssJdbcConnection connection = open("admin", "welcome1");
    SchemaObject cube = connection.getSchemaObject(new String[] { "Sample", "Sample.Basic" });
    SchemaObjectColumns dims = connection.getSchemaObjectColumns(cube);
    List names = new ArrayList();
    for (int i = 0; i < dims.size(); i++)
      names.add(dims.elementAt(i).getName());
    assertEquals(Arrays.asList(new String[] { "Year", "Measures", "Market", "Product" }), names);
    // the Year dimension's children: its quarters, then its levels and generations
    SchemaObjectColumns year = ((SchemaObjectColumn) dims.elementAt(0)).getMembers();
    SchemaObjectColumn gen1 = (SchemaObjectColumn) year.find("Gen1", (String) null);
    assertEquals("Year", gen1.getMembers().elementAt(0).getName());
    connection.close();
  }

  @Test
  public void cubeNamesTheLevelsAndGenerationsOfADimension() throws Exception
  {
    EssJdbcConnection connection = open("admin", "welcome1");
    EssJdbcMDSchemaObject cube = (EssJdbcMDSchemaObject) connection.getSchemaObject(new String[] { "Sample", "Sample.Basic" });
    // the Year dimension's column as the outline's member query gives it: generation 0, dimension 1
    SchemaObjectColumn year = new SchemaObjectColumn(cube, "Year", 1, 0, "VARCHAR", 2000, 0, 0, "Dimension", null,
        new MDSchemaObjectColumnExt(0, 0, "", "", "Year", "Year", 2), "Year", null, 1);
    // Year holds quarters and months: three levels and three generations, the second call from the cache
    assertEquals("[Lev0, Lev1, Lev2]", Arrays.asList(cube.getAllLevelNames(year)).toString());
    assertEquals(3, cube.getAllLevelNames(year).length);
    assertEquals("[Gen1, Gen2, Gen3]", Arrays.asList(cube.getAllGenerationNames(year)).toString());
    connection.close();
  }

  @Test
  public void wrongPasswordIsRefused() throws PropertyException
  {
    try
    {
      open("admin", "wrong");
      fail("signed on with a wrong password");
    }
    catch (DataAccessException e)
    {
      assertTrue(e.toString(), e.toString().indexOf("ConnectFailed") >= 0);
      // the message that the test tool shows says what failed
      assertEquals("Could not connect to the server localhost.", e.getMessage());
    }
  }
}
