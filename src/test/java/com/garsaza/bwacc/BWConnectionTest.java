/*
 * Opens BWDataSource connections as user admin with a given password and tests the results. It
 * reads a full MDX query row by row and queries a member the cube lacks. It checks the MDX log
 * written to the temp directory, the statements BWMDXQuery builds from Selectors, and refusal of a
 * wrong password. open also sets a cursoring factor of 2, and each test closes its connection once
 * it has its result.
 */
package com.garsaza.bwacc;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.garsaza.access.Command;
import com.garsaza.access.DataAccessException;
import com.garsaza.access.Row;
import com.garsaza.access.Rowset;
import com.garsaza.access.SchemaObject;
import com.garsaza.access.Selector;
import com.garsaza.comutil.PropertyException;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;

/**
 * The SAP BW data source on the connector stand-in's sales cube: an MDX query read row by row in
 * blocks, a member the cube lacks, a wrong password refused, and the MDX log.
 */
public class BWConnectionTest
{
  /**
   * A refused sign-on surfaces here, from ds.open, as a DataAccessException.
   */
  private static BWConnection open(String password) throws DataAccessException, PropertyException
  {
    BWDataSource ds = new BWDataSource("BWTest", "test", "SAPBW:JNI:ASHOST=localhost CLIENT=100 SYSNR=00 LANG=EN");
    ds.getPropertySheet().setProperty("user", "admin");
    ds.getPropertySheet().setProperty("password", password);
    // two rows at a time, so the three regions come in two blocks
    ds.getPropertySheet().setProperty("MDXCursoringFactor", "2");
    return (BWConnection) ds.open();
  }

  @Test
  public void mdxQueryGivesHeadingAndSummedCells() throws Exception
  {
    BWConnection connection = open("welcome1");
    Rowset rowset = connection.execute(new Command(
        "SELECT {[Measures].[0AMOUNT], [Measures].[0QUANTITY]} ON COLUMNS,\n{[0REGION].MEMBERS} ON ROWS FROM [$SALES]"));
    List rows = new ArrayList();
    while (rowset.next())
    {
      Row row = rowset.getRow();
      StringBuffer line = new StringBuffer();
      // Field values are joined with single spaces, with nothing before the first one.
      for (int i = 0; i < row.getFieldCount(); i++)
        line.append(i == 0 ? "" : " ").append(row.getField(i).getValue());
      rows.add(line.toString());
    }
    connection.close();
    // Row 0 is the heading: the dimension, then the two measures.
    assertEquals("[0REGION] [Measures].[0AMOUNT] [Measures].[0QUANTITY]", rows.get(0));
    // both years summed: North 1200 + 1500, 30 + 35
    assertEquals("North 2700 65", rows.get(1));
    assertEquals("West 1200 25", rows.get(3));
    // One heading plus three regions make four rows; row 2 is not checked.
    assertEquals(4, rows.size());
  }

  @Test
  public void unknownMemberEndsInProviderError() throws Exception
  {
    BWConnection connection = open("welcome1");
    try
    {
      connection.execute(new Command("SELECT {[0REGION].[EAST]} ON COLUMNS, {[0CALYEAR].MEMBERS} ON ROWS FROM [$SALES]"));
      fail("ran a query on a member the cube lacks");
    }
    catch (DataAccessException e)
    {
      // The error text only has to contain the missing member's name followed by "does not exist".
      assertTrue(e.toString(), e.toString().indexOf("[0REGION].[EAST] does not exist") >= 0);
    }
    connection.close();
  }

  @Test
  public void mdxLogIsWrittenInTheTempDirectory() throws Exception
  {
    BWDataSource ds = new BWDataSource("BWTest", "test", "SAPBW:JNI:ASHOST=localhost CLIENT=100 SYSNR=00 LANG=EN");
    ds.getPropertySheet().setProperty("user", "admin");
    ds.getPropertySheet().setProperty("password", "welcome1");
    // With the option set to 1, the test expects a log file.
    ds.getPropertySheet().setProperty("MDXLogfile.option", "1");
    BWConnection connection = (BWConnection) ds.open();
    String query = "SELECT {[Measures].[0QUANTITY]} ON COLUMNS, {[0CALYEAR].MEMBERS} ON ROWS FROM [$SALES]";
    connection.execute(new Command(query));
    connection.close();
    // with no location set, the log goes into the temp directory as BWMDX<time>.log
    boolean logged = false;
    // Temp files starting with BWMDX are searched for the query text, read as UTF-8. A match is
    // deleted, and logged takes delete's result, so a log that cannot be removed also fails the
    // test.
    for (File log : new File(System.getProperty("java.io.tmpdir")).listFiles())
      if (log.getName().startsWith("BWMDX") && new String(Files.readAllBytes(log.toPath()), "UTF-8").indexOf(query) >= 0)
        logged = log.delete();
    assertTrue(logged);
  }

  /**
   * Builds a selector on the cube that asks for the Measures column and one dimension.
   */
  private static Selector select(SchemaObject cube, String dimension) throws DataAccessException
  {
    Selector sel = new Selector();
    sel.setObject(cube);
    sel.includeColumn("Measures");
    sel.includeColumn(dimension);
    return sel;
  }

  @Test
  public void eachQueryBuildsItsStatementFromItsOwnSelector() throws Exception
  {
    BWConnection connection = open("welcome1");
    SchemaObject cube = connection.getSchemaObject(new String[] {"$SALES", "$SALES"});
    BWMDXQuery byRegion = new BWMDXQuery(connection, select(cube, "0REGION"));
    // This second query is built and thrown away; building it must not change the statement of the
    // first.
    new BWMDXQuery(connection, select(cube, "0CALYEAR"));
    String statement = byRegion.getStatement();
    connection.close();
    // The region query must still put region members on axis(1).
    assertTrue(statement, statement.indexOf("[0REGION].members on axis(1)") >= 0);
  }

  @Test
  public void queryWithoutChosenColumnsTakesAllDimensions() throws Exception
  {
    BWConnection connection = open("welcome1");
    Selector sel = new Selector();
    sel.setObject(connection.getSchemaObject(new String[] {"$SALES", "$SALES"}));
    // With no columns chosen, the query crossjoins both dimensions, year before region.
    String statement = new BWMDXQuery(connection, sel).getStatement();
    connection.close();
    // The exact spacing, including " \n" after the first members, is part of what is compared.
    assertTrue(statement, statement.indexOf("CROSSJOIN ( [0CALYEAR].members \n, [0REGION].members) on axis(1)") >= 0);
  }

  @Test
  public void wrongPasswordIsRefused() throws PropertyException
  {
    try
    {
      open("wrong");
      fail("signed on with a wrong password");
    }
    catch (DataAccessException e)
    {
      // A bad password must produce an error whose text contains "ConnectFailed".
      assertTrue(e.toString(), e.toString().indexOf("ConnectFailed") >= 0);
    }
  }
}
