/*
 * Runs the thin driver against the Sample application on a local server. Each session opens with a
 * connection string whose first part names the driver class and whose query part gives the server
 * and the credentials. The tests cover: reading an MDX result through edge views and data cells;
 * walking dimensions and hierarchies; filtering an iterator by name; paging a member query;
 * renaming a member inside a data cell path; the errors for a cube view without a row edge and for
 * a wrong password; credentials passed as properties; reading sort XML back; and running a member
 * selection again. Every test that connects opens and closes its own connection.
 */
package com.brinera.ap.adm;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.brinera.ap.APException;
import com.brinera.ap.HssFactory;
import com.brinera.ap.IAPComposite;
import com.brinera.ap.IAPDomain;
import com.brinera.ap.IAPIterator;
import com.brinera.ap.IAPLeafObject;
import com.brinera.ap.IAPNamedObject;
import com.brinera.ap.IAPQryCubeViewSortCriteria;
import com.brinera.ap.IAPServer;
import com.brinera.ap.dataquery.CubeView;
import com.brinera.ap.dataquery.EdgeView;
import com.brinera.ap.memberquery.MemberSelection;

import java.util.ArrayList;
import java.util.List;
import java.util.Properties;

import org.junit.Test;

/**
 * The thin driver on the sample cube: an MDX query read through the cube view's edges and cells,
 * the server's applications and the cube's dimensions and members, and a wrong password.
 */
public class HssThinDriverTest
{
  /**
   * Domain tests append ":host:application" to this prefix, while server tests append only the
   * query part.
   */
  private static final String DRIVER = "adm:thin:com.brinera.ap.ees.EESHssDriver";

  /**
   * Reads getCount items, calling next after each one, so the iterator must be on its first item
   * when this is called.
   */
  private static List names(IAPIterator it) throws APException
  {
    List names = new ArrayList();
    for (int i = 0; i < it.getCount(); i++, it.next())
      names.add(((IAPNamedObject) it.item()).getName());
    return names;
  }

  @Test
  public void mdxQueryFillsEdgesAndCells() throws Exception
  {
    IAPDomain adm = HssFactory.createADM("test");
    adm.openConnection(DRIVER + ":localhost:Sample?olapServer=localhost;user=admin;password=welcome1", null);
    CubeView view = adm.createCubeView("Basic");
    view.execute(CubeView.GRAMMAR_MDX,
        "SELECT {[Qtr1].Children} ON COLUMNS, {[Market].Children} ON ROWS FROM Sample.Basic WHERE ([Sales], [Product])");
    EdgeView rows = view.getEdgeView(EdgeView.EDGE_TYPE_ROW);
    EdgeView columns = view.getEdgeView(EdgeView.EDGE_TYPE_COLUMN);
    assertEquals(2, rows.getTupleCount(0));
    // The expected values show that the last index picks the tuple: 1 on the row edge gives West,
    // and 2 on the column edge gives Mar, the third child of Qtr1.
    assertEquals("West", rows.getEdgeCellPropertyStringValue("Name", 0, 0, 1));
    assertEquals("Mar", columns.getEdgeCellPropertyStringValue("Name", 0, 0, 2));
    // East in Jan is Cola 100 plus Root_Beer 50; West in Mar is 90 plus 45
    assertEquals(150.0, view.getDataCell(0, 0, 0).getValue(), 0);
    // Row 1 is West and column 2 is Mar, so the cell holds 90 + 45 = 135.
    assertEquals(135.0, view.getDataCell(0, 1, 2).getValue(), 0);

    IAPComposite cube = (IAPComposite) adm.getCubes().item();
    assertEquals("[Year, Measures, Market, Product]", names(cube.getChildIterator("Dim")).toString());
    IAPComposite year = (IAPComposite) cube.getChildIterator("Dim").item();
    // From the Year dimension, this takes the first "Hi" child (a hierarchy), then its first "HR"
    // child, which is the top member; the next line takes that member's first child, Qtr1.
    IAPComposite top = (IAPComposite) ((IAPComposite) year.getChildIterator("Hi").item()).getChildIterator("HR").item();
    IAPComposite qtr1 = (IAPComposite) top.getChildIterator("HR").item();
    assertEquals("[Jan, Feb, Mar]", names(qtr1.getChildIterator("HR")).toString());
    adm.closeConnection();
  }

  @Test
  public void dimensionsFilteredByNameReachALaterMatch() throws Exception
  {
    IAPDomain adm = HssFactory.createADM("test");
    adm.openConnection(DRIVER + ":localhost:Sample?olapServer=localhost;user=admin;password=welcome1", null);
    IAPIterator dims = ((IAPComposite) adm.getCubes().item()).getChildIterator("Dim");
    HssMdCubeCriteria criteria = new HssMdCubeCriteria();
    criteria.addCriteria("Product");
    // Once the criteria are applied, only Product survives the first/done/next walk. skipTo(2)
    // still returns true and lands on Market, which is index 2 in the unfiltered order [Year,
    // Measures, Market, Product].
    dims.applyCriteria(criteria);
    List found = new ArrayList();
    for (dims.first(); !dims.done(); dims.next())
      found.add(((IAPNamedObject) dims.item()).getName());
    assertEquals("[Product]", found.toString());
    assertTrue(dims.skipTo(2));
    assertEquals("Market", ((IAPNamedObject) dims.item()).getName());
    adm.closeConnection();
  }

  @Test
  public void memberQueryPageLeavesTheEstimateAtTheWholeCount() throws Exception
  {
    IAPDomain adm = HssFactory.createADM("test");
    adm.openConnection(DRIVER + ":localhost:Sample?olapServer=localhost;user=admin;password=welcome1", null);
    HssConnSessionWrapper session = ((HssObject) adm).getSession();
    IAPComposite cube = (IAPComposite) adm.getCubes().item();
    IAPLeafObject year = (IAPLeafObject) cube.getChildIterator("Dim").item();
    Object cursor = session.HssQryOpenMemberQueryCursor(((IAPLeafObject) cube).getKey(), year.getKey(),
        "<COMPOSITEOPERATION TYPE=\"MemberQuery\"><OPERATION TYPE=\"Select\"><MULTIVALUE><STRING>*</STRING>"
        + "</MULTIVALUE><STRING>Year</STRING></OPERATION><COMPOSITEOPERATION TYPE=\"Filter\">"
        + "<OPERATION TYPE=\"Descendants\"><STRING>Year</STRING><STRING>Year</STRING><BOOLEAN>false</BOOLEAN>"
        + "</OPERATION></COMPOSITEOPERATION></COMPOSITEOPERATION>");
    // the first two of the eight descendants of Year
    session.HssQryMemberPerformOp(cursor, 0, 2);
    String[] name = new String[1];
    List page = new ArrayList();
    while (session.HssQryGetMember(cursor, name, new String[1], new String[1], new short[1], new short[1]) == 0)
      page.add(name[0]);
    assertEquals("[Qtr1, Jan]", page.toString());
    int[] count = new int[1];
    // The page held only two members, yet the estimate is 8: the size of the whole result, not of
    // the page read.
    session.HssQryEstimateMemberQueryResultCount(cursor, count);
    assertEquals(8, count[0]);
    session.HssQryCloseMemberQueryCursor(cursor);
    adm.closeConnection();
  }

  @Test
  public void dataCellRenamesOnlyTheWholeMemberName() throws Exception
  {
    // the path as the cube view builds it for members with a dimension
    String path = "App\\Sample\\Cube\\Basic|Dim\\Market\\Mem\\West|Dim\\Year\\Mem\\Mar";
    // The session is never connected; the rename only rewrites the path text.
    HssMdDataCell cell = new HssMdDataCell(path, new HssConnSessionWrapper(false), 135.0);
    try
    {
      // "Wes" is only a prefix of "West", so this call must throw and leave the path exactly as it
      // was. Only a whole segment that equals the old name is replaced.
      cell.changeMemberName("Market", "Wes", "North");
      fail("renamed part of a member name: " + cell.getPath());
    }
    catch (APException e)
    {
      assertEquals(path, cell.getPath());
    }
    cell.changeMemberName("Market", "West", "North");
    assertEquals("App\\Sample\\Cube\\Basic|Dim\\Market\\Mem\\North|Dim\\Year\\Mem\\Mar", cell.getPath());
  }

  @Test
  public void cubeViewWithoutRowEdgeEndsInTheEdgeError() throws Exception
  {
    IAPDomain adm = HssFactory.createADM("test");
    adm.openConnection(DRIVER + ":localhost:Sample?olapServer=localhost;user=admin;password=welcome1", null);
    CubeView view = adm.createCubeView("Basic");
    try
    {
      // The query puts Year on the column edge and nothing on a row edge, so execute must fail
      // with a message naming the missing ROW edge. The finally block closes the connection on
      // every outcome.
      view.execute(CubeView.GRAMMAR_ALE, "SELECT \"Name\" FROM \"Basic\" PROJECT \"Year\" ON EDGE COLUMN"
          + " WITH (SELECT \"Name\" FROM \"Year\" WHERE Children(\"Qtr1\"))");
      fail("a cube view without a row edge was run");
    }
    catch (APException e)
    {
      assertTrue(e.getMessage(), e.getMessage().indexOf("does not contain edge [ROW]") >= 0);
    }
    finally
    {
      adm.closeConnection();
    }
  }

  @Test
  public void serverListsApplications() throws Exception
  {
    IAPServer server = HssFactory.createServer("localhost");
    server.openConnection(DRIVER + "?olapServer=localhost;user=admin;password=welcome1", null);
    assertEquals("[Sample]", names(((HssServer) server).getChildIterator("AppWrapper")).toString());
    server.closeConnection();
  }

  @Test
  public void userAndPasswordMayComeFromTheProperties() throws Exception
  {
    Properties info = new Properties();
    info.put("user", "admin");
    info.put("password", "welcome1");
    IAPDomain adm = HssFactory.createADM("test");
    // The connection string carries no user or password, so both come from info. The same
    // properties are then used for a server connection.
    adm.openConnection(DRIVER + ":localhost:Sample?olapServer=localhost", info);
    assertEquals("Basic", ((IAPNamedObject) adm.getCubes().item()).getName());
    adm.closeConnection();
    IAPServer server = HssFactory.createServer("localhost");
    server.openConnection(DRIVER + "?olapServer=localhost", info);
    assertEquals("[Sample]", names(((HssServer) server).getChildIterator("AppWrapper")).toString());
    server.closeConnection();
  }

  @Test
  public void wrongPasswordEndsInTheDriversError()
  {
    try
    {
      // The driver's failed sign-on reaches the caller as an APException whose message contains
      // "Create connection failed".
      HssFactory.createServer("localhost").openConnection(DRIVER + "?olapServer=localhost;user=admin;password=wrong", null);
      fail("signed on with a wrong password");
    }
    catch (APException e)
    {
      assertTrue(e.getMessage(), e.getMessage().indexOf("Create connection failed") >= 0);
    }
  }

  @Test
  public void sortXmlIsReadBack() throws Exception
  {
    IAPDomain adm = HssFactory.createADM("test");
    adm.openConnection(DRIVER + ":localhost:Sample?olapServer=localhost;user=admin;password=welcome1", null);
    HssQryCubeView view = (HssQryCubeView) adm.createCubeView("Basic");
    // As used here, index 0 is the ALE text and index 1 the XML form of the same query; after ALE
    // is set, reading index 1 gives its XML.
    view.setExpressionString(0, "SELECT \"Name\" FROM \"Basic\" ORDER BY TUPLE 0 ASC PROJECT \"Year\" ON EDGE COLUMN"
        + " WITH (SELECT \"Name\" FROM \"Year\" WHERE Children(\"Qtr1\", \"Year\", \"false\"))");
    // the same query as indented XML: a line break follows the last sort
    view.setExpressionString(1, view.getExpressionString(1).replace("</OPERATION></COMPOSITEOPERATION>",
        "</OPERATION>\n  </COMPOSITEOPERATION>"));
    String ale = view.getExpressionString(0);
    assertTrue(ale, ale.indexOf("ORDER BY value OF TUPLE 0 ASC PROJECT") >= 0);
    // a group-by among the sorts holds no prompt, so the sort after it is still read
    ((HssQryCubeViewSort) view.getSort()).setExpressionString(1, "<COMPOSITEOPERATION TYPE=\"OrderBy\"><OPERATION TYPE=\"GroupBy\">"
        + "<STRING>Year</STRING></OPERATION><OPERATION TYPE=\"SORT\"><TUPLE>2</TUPLE><PROPERTY>value</PROPERTY>"
        + "<DIRECTION>DESC</DIRECTION></OPERATION></COMPOSITEOPERATION>");
    IAPQryCubeViewSortCriteria[] criteria = view.getSort().getSortCriteria();
    assertEquals(1, criteria.length);
    assertEquals("2", criteria[0].getTupleNum());
    adm.closeConnection();
  }

  @Test
  public void memberSelectionRunAgainCountsItsNewMembers() throws Exception
  {
    IAPDomain adm = HssFactory.createADM("test");
    adm.openConnection(DRIVER + ":localhost:Sample?olapServer=localhost;user=admin;password=welcome1", null);
    IAPComposite cube = (IAPComposite) adm.getCubes().item();
    MemberSelection selection = (MemberSelection) ((HssMdDimension) cube.getChild(null, "Year", "Dim")).createMemberSelection();
    // The children of Qtr1 are Jan, Feb and Mar, so the count is 3. After closeQuery, the second
    // run asks for the children of Year and must report 2, which shows the count comes from the
    // new run and is not kept from the first one.
    selection.execute(0, "SELECT \"Name\" FROM \"Year\" WHERE Children(\"Qtr1\", \"Year\", \"false\")");
    assertEquals(3, selection.getMembersProperties().getMemberCount());
    ((HssQryMemberSelection) selection).closeQuery();
    selection.execute(0, "SELECT \"Name\" FROM \"Year\" WHERE Children(\"Year\", \"Year\", \"false\")");
    assertEquals(2, selection.getMemberCount());
    adm.closeConnection();
  }
}
