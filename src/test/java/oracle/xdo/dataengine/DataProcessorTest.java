/*
 * Runs data models end to end through DataProcessor. Each test loads a model from a resource, or
 * from a string edited from one, and sets its parameters. It then hands every data source the same
 * connection value: a JDBC connection, a folder path, an HTTP or WSDL connection, or an LDAP
 * context. Finally it checks the XML written to memory. All servers are local: PostgreSQL on port
 * 5432, an HttpServer on a free port, and slapd started per test and destroyed after it. The v1
 * DataProcessor is driven directly with a connection and either SQL or a data template.
 */
package oracle.xdo.dataengine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.junit.Assume.assumeNoException;
import static org.junit.Assume.assumeTrue;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.nio.file.Files;
import java.sql.Connection;
import java.sql.DriverManager;
import java.util.Hashtable;
import java.util.List;
import java.util.logging.Handler;
import java.util.logging.Level;
import java.util.logging.LogRecord;

import javax.naming.Context;
import javax.naming.NamingException;
import javax.naming.ldap.InitialLdapContext;

import com.sun.net.httpserver.HttpServer;

import oracle.xdo.XDOException;
import oracle.xdo.dataengine.datasource.http.HTTPConnection;
import oracle.xdo.dataengine.datasource.webservice.WSDLConnection;

import org.apache.poi.xssf.usermodel.XSSFSheet;
import org.apache.poi.xssf.usermodel.XSSFWorkbook;
import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/**
 * Data models run as the server runs them: SQL on PostgreSQL (started by .ci/db) with two
 * groups, a bind parameter, a group filter, an expression and a sum; CSV, XML and Excel files; XML
 * over HTTP; a SOAP operation, simple and complex; LDAP; a bare SQL statement; a Groovy before-data trigger.
 */
public class DataProcessorTest
{
  /**
   * Each test gets a fresh folder for its CSV, XML, Excel and LDAP files, deleted afterwards.
   */
  @Rule
  public TemporaryFolder tmp = new TemporaryFolder();

  /**
   * Opens a new connection on each call; callers close it in finally.
   */
  private static Connection db() throws Exception
  {
    return DriverManager.getConnection("jdbc:postgresql://localhost:5432/xdo", "xdo", "xdo");
  }

  /** Runs the data model with every connection set to conn, or to groovy for the Groovy one. */
  private static String run(InputStream model, String minSal, Object conn, String groovy)
    throws Exception
  {
    // Only a parameter named P_MIN_SAL gets minSal; all others keep their defaults, and models
    // without one ignore minSal.
    DataProcessor dp = new DataProcessor();
    dp.setDataModel(model);
    List params = dp.getParameters();
    for (Object o : params)
      if ("P_MIN_SAL".equals(((Parameter)o).getName()))
        ((Parameter)o).setValue(minSal);
    dp.setParameters(params);
    // Every context gets conn except those of type Groovy, which get the script text; the same
    // list is then set as the distributed connections.
    for (ConnectionContext cc : dp.getDataSourceConnections())
      cc.setConnectionValue("Groovy".equals(cc.getConnectionType()) ? groovy : conn);
    dp.setDistributedConnections(dp.getDataSourceConnections());
    ByteArrayOutputStream out = new ByteArrayOutputStream();
    dp.setOutput(out);
    dp.processData();
    // All whitespace is stripped, including the space between an element name and its attributes,
    // so expected strings run together, as in <getWeatherResponsexmlns=.
    return out.toString("UTF-8").replaceAll("\\s", "");
  }

  @Test
  public void sqlDataModelWritesGroupedXml() throws Exception
  {
    Connection c = db();
    try
    {
      String xml = run(getClass().getResourceAsStream("emp-dept.xdm"), "4000", c, null);
      // King's ANNUAL is SALARY * 12, so 288000 means a salary of 24000.
      assertTrue(xml, xml.contains("<DEPARTMENT_NAME>Administration</DEPARTMENT_NAME><LIST_G_EMP><G_EMP>"
                                   + "<EMPLOYEE_ID>100</EMPLOYEE_ID><LAST_NAME>King</LAST_NAME>"));
      assertTrue(xml, xml.contains("<ANNUAL>288000</ANNUAL>"));
      assertTrue(xml, xml.contains("</LIST_G_EMP><TOTAL_SAL>41000</TOTAL_SAL>"));
      assertFalse("below the bind value", xml.contains("Khoo"));
      assertFalse("filtered group", xml.contains("Purchasing"));
    }
    finally
    {
      c.close();
    }
  }

  @Test
  public void unknownColumnEndsInEngineError() throws Exception
  {
    // The replacement makes the salary condition name a column the table lacks, so the SQL fails
    // at the database, and the column name must reach the XDOException message.
    String model = new String(Files.readAllBytes(
      new File(getClass().getResource("emp-dept.xdm").toURI()).toPath()), "UTF-8")
      .replace("e.salary >", "e.no_such_column >");
    Connection c = db();
    try
    {
      run(new ByteArrayInputStream(model.getBytes("UTF-8")), "4000", c, null);
      fail("no error for an unknown column");
    }
    catch (XDOException e)
    {
      // String.valueOf keeps a null message from throwing here; the check then runs against the
      // text "null" and fails.
      assertTrue(String.valueOf(e.getMessage()), String.valueOf(e.getMessage()).contains("no_such_column"));
    }
    finally
    {
      c.close();
    }
  }

  /** An expression joins text with the double bar, and rounds a half up. */
  @Test
  public void expressionJoinsTextAndRoundsHalfUp() throws Exception
  {
    // Turns ANNUAL into a string join. The double nearest 2.675 is slightly below it, so plain
    // double rounding gives 2.67; 2.68 shows the half is rounded up on the decimal value.
    String model = new String(Files.readAllBytes(
      new File(getClass().getResource("emp-dept.xdm").toURI()).toPath()), "UTF-8")
      .replace("value=\"SALARY * 12\" dataType=\"xsd:double\"",
               "value=\"LAST_NAME || '/' || round(2.675, 2)\" dataType=\"xsd:string\"");
    Connection c = db();
    try
    {
      String xml = run(new ByteArrayInputStream(model.getBytes("UTF-8")), "4000", c, null);
      assertTrue(xml, xml.contains("<ANNUAL>King/2.68</ANNUAL>"));
    }
    finally
    {
      c.close();
    }
  }

  /** A maximum over negative values is the largest of them, not the starting 0. */
  @Test
  public void maxSummaryOfNegativeValues() throws Exception
  {
    // Both salaries are negative, so max(-24000, -9000) = -9000; a maximum that started at 0 would
    // print 0.
    Files.write(new File(tmp.getRoot(), "emp.csv").toPath(),
                "NAME,DEPT,SAL\nKing,10,-24000\nHunold,10,-9000\n".getBytes("UTF-8"));
    // files.xdm also reads cities.xml, so an empty row set is written for it.
    Files.write(new File(tmp.getRoot(), "cities.xml").toPath(), "<ROWSET/>".getBytes("UTF-8"));
    // Wraps G_EMP in a new G_DEPT group that sums G_EMP.SAL with MAX. replaceFirst adds the
    // closing tag for the new group right after the first </group> in the file.
    String model = new String(Files.readAllBytes(
      new File(getClass().getResource("files.xdm").toURI()).toPath()), "UTF-8")
      .replace("<group name=\"G_EMP\" source=\"C\">", "<group name=\"G_DEPT\" source=\"C\">"
               + "<element name=\"DEPT\" value=\"DEPT\" dataType=\"xsd:integer\"/>"
               + "<element name=\"MAX_SAL\" value=\"G_EMP.SAL\" function=\"MAX\" dataType=\"xsd:double\"/>"
               + "<group name=\"G_EMP\" source=\"C\">")
      .replaceFirst("</group>", "</group></group>");
    // For file data sets, the connection value is the folder that holds the files.
    String xml = run(new ByteArrayInputStream(model.getBytes("UTF-8")), null, tmp.getRoot().getPath(), null);
    assertTrue(xml, xml.contains("<MAX_SAL>-9000</MAX_SAL>"));
  }

  /** A parameter keeps its default and its type, and reading them logs no error. */
  @Test
  public void parameterKeepsDefaultAndType() throws Exception
  {
    final StringBuilder logged = new StringBuilder();
    // Collects the messages logged at WARNING or above under the engine's logger while the model
    // is parsed.
    Handler handler = new Handler()
    {
      public void publish(LogRecord r)
      {
        if (r.getLevel().intValue() >= Level.WARNING.intValue())
          logged.append(r.getMessage());
      }

      public void flush()
      {
      }

      public void close()
      {
      }
    };
    java.util.logging.Logger.getLogger("oracle.xdo").addHandler(handler);
    try
    {
      DataProcessor dp = new DataProcessor();
      dp.setDataModel(getClass().getResourceAsStream("emp-dept.xdm"));
      Parameter p = (Parameter)dp.getParameters().get(0);
      assertEquals("5000", p.getDefaultValue());
      assertEquals("NUMBER", p.getDataType());
      assertEquals("", logged.toString());
    }
    finally
    {
      // Removed in finally so the handler does not outlive this test on the shared logger.
      java.util.logging.Logger.getLogger("oracle.xdo").removeHandler(handler);
    }
  }

  /** Two data sets merged, the second through an XPath: it is filtered, the first is whole. */
  @Test
  public void mergedDataSetsFilterByXPath() throws Exception
  {
    // The SQL escapes > as &gt; because the model is XML. Data set E's rows are selected as
    // /E/ROW, and the predicate keeps only King, so Kochhar, who also earns over 15000, must not
    // appear.
    String model = "<dataModel defaultDataSourceRef=\"demo\"><dataSets>"
      + "<dataSet name=\"D\" type=\"simple\"><sql>select department_name from departments where department_id = 10</sql></dataSet>"
      + "<dataSet name=\"E\" type=\"simple\"><sql>select last_name from employees where salary &gt; 15000</sql></dataSet>"
      + "</dataSets><output rootName=\"DATA\"><nodeList name=\"D\"/>"
      + "<nodeList name=\"E\" select=\"/E/ROW[last_name='King']\"/></output></dataModel>";
    Connection c = db();
    try
    {
      String xml = run(new ByteArrayInputStream(model.getBytes("UTF-8")), null, c, null);
      assertTrue(xml, xml.contains("<department_name>Administration</department_name>"));
      assertTrue(xml, xml.contains("<last_name>King</last_name>"));
      assertFalse(xml, xml.contains("Kochhar"));
    }
    finally
    {
      c.close();
    }
  }

  /** The descriptive XML schema of a model is well-formed when a parameter label holds an ampersand. */
  @Test
  public void descriptiveSchemaEscapesParameterLabel() throws Exception
  {
    // &amp; in the model parses to a single &, so the schema writer must escape it again for its
    // output to parse.
    String model = new String(Files.readAllBytes(
      new File(getClass().getResource("emp-dept.xdm").toURI()).toPath()), "UTF-8")
      .replace("name=\"P_MIN_SAL\"", "name=\"P_MIN_SAL\" label=\"Min &amp; Max\"");
    DataProcessor dp = new DataProcessor();
    dp.setDataModel(new ByteArrayInputStream(model.getBytes("UTF-8")));
    ByteArrayOutputStream out = new ByteArrayOutputStream();
    dp.setOutput(out);
    dp.writeXMLSchema(3);
    String xml = out.toString("UTF-8");
    // Parsing throws if the schema is not well-formed, which fails the test.
    javax.xml.parsers.DocumentBuilderFactory.newInstance().newDocumentBuilder()
      .parse(new ByteArrayInputStream(out.toByteArray()));
    assertTrue(xml, xml.contains("label=\"Min &amp; Max\""));
  }

  @Test
  public void csvAndXmlFilesWriteGroupedXml() throws Exception
  {
    File dir = tmp.getRoot();
    Files.write(new File(dir, "emp.csv").toPath(),
                "NAME,DEPT,SAL\nKing,10,24000\nHunold,20,9000\n".getBytes("UTF-8"));
    Files.write(new File(dir, "cities.xml").toPath(),
                "<ROWSET><ROW><CITY>Oslo</CITY></ROW><ROW><CITY>Bergen</CITY></ROW></ROWSET>".getBytes("UTF-8"));
    // Each file becomes its own group list, with rows in file order.
    String xml = run(getClass().getResourceAsStream("files.xdm"), null, dir.getPath(), null);
    assertTrue(xml, xml.contains("<LIST_G_EMP><G_EMP><NAME>King</NAME><SAL>24000</SAL></G_EMP>"
                                 + "<G_EMP><NAME>Hunold</NAME><SAL>9000</SAL></G_EMP></LIST_G_EMP>"));
    assertTrue(xml, xml.contains("<LIST_G_CITY><G_CITY><CITY>Oslo</CITY></G_CITY>"
                                 + "<G_CITY><CITY>Bergen</CITY></G_CITY></LIST_G_CITY>"));
  }

  /** A parameter in an XML file's expression path matches a value holding a quote. */
  @Test
  public void xmlFileFilterParameterWithQuote() throws Exception
  {
    File dir = tmp.getRoot();
    Files.write(new File(dir, "emp.csv").toPath(), "NAME,DEPT,SAL\nKing,10,24000\n".getBytes("UTF-8"));
    Files.write(new File(dir, "cities.xml").toPath(),
                "<ROWSET><ROW><CITY>Oslo</CITY></ROW><ROW><CITY>L'Aquila</CITY></ROW></ROWSET>".getBytes("UTF-8"));
    // Adds a string parameter named P_MIN_SAL so that run() fills it, and filters the XML data
    // set's rows by that parameter.
    String model = new String(readAll(getClass().getResourceAsStream("files.xdm")), "UTF-8")
      .replace("<dataSets>", "<parameters><parameter name=\"P_MIN_SAL\" dataType=\"xsd:string\"/></parameters><dataSets>")
      .replace("/ROWSET/ROW\"", "/ROWSET/ROW[CITY=$P_MIN_SAL]\"");
    // The value holds an apostrophe, which an apostrophe-quoted XPath 1.0 literal cannot hold, so
    // the match shows it is compared as a value; the writer escapes it as &apos;.
    String xml = run(new ByteArrayInputStream(model.getBytes("UTF-8")), "L'Aquila", dir.getPath(), null);
    assertTrue(xml, xml.contains("<LIST_G_CITY><G_CITY><CITY>L&apos;Aquila</CITY></G_CITY></LIST_G_CITY>"));
  }

  /** A sample row limit counts data rows, not the CSV header line. */
  @Test
  public void csvSampleLimitSkipsHeader() throws Exception
  {
    File dir = tmp.getRoot();
    Files.write(new File(dir, "emp.csv").toPath(),
                "NAME,DEPT,SAL\nKing,10,24000\nHunold,20,9000\n".getBytes("UTF-8"));
    Files.write(new File(dir, "cities.xml").toPath(), "<ROWSET/>".getBytes("UTF-8"));
    DataProcessor dp = new DataProcessor();
    dp.setDataModel(getClass().getResourceAsStream("files.xdm"));
    for (ConnectionContext cc : dp.getDataSourceConnections())
      cc.setConnectionValue(dir.getPath());
    dp.setDistributedConnections(dp.getDataSourceConnections());
    // With one row allowed, King, the first data row, must be written, not the header line
    // NAME,DEPT,SAL.
    dp.setMaxRows(1);
    ByteArrayOutputStream out = new ByteArrayOutputStream();
    dp.setOutput(out);
    dp.processData();
    String xml = out.toString("UTF-8").replaceAll("\\s", "");
    assertTrue(xml, xml.contains("<LIST_G_EMP><G_EMP><NAME>King</NAME><SAL>24000</SAL></G_EMP></LIST_G_EMP>"));
  }

  @Test
  public void excelDataSetReadsSheet() throws Exception
  {
    // Builds the workbook with Apache POI: a header row NAME, SAL and one data row. The numeric
    // 24000 must come out with no decimal part.
    XSSFWorkbook wb = new XSSFWorkbook();
    XSSFSheet sheet = wb.createSheet("Sheet1");
    sheet.createRow(0).createCell(0).setCellValue("NAME");
    sheet.getRow(0).createCell(1).setCellValue("SAL");
    sheet.createRow(1).createCell(0).setCellValue("King");
    sheet.getRow(1).createCell(1).setCellValue(24000);
    OutputStream os = new FileOutputStream(new File(tmp.getRoot(), "emp.xlsx"));
    wb.write(os);
    os.close();
    String xml = run(getClass().getResourceAsStream("excel.xdm"), null, tmp.getRoot().getPath(), null);
    assertTrue(xml, xml.contains("<LIST_G_EMP><G_EMP><NAME>King</NAME><SAL>24000</SAL></G_EMP></LIST_G_EMP>"));
  }

  /** An empty row between data rows leaves empty values, and the rows after it still load. */
  @Test
  public void excelSheetWithEmptyRowLoads() throws Exception
  {
    XSSFWorkbook wb = new XSSFWorkbook();
    XSSFSheet sheet = wb.createSheet("Sheet1");
    sheet.createRow(0).createCell(0).setCellValue("NAME");
    sheet.getRow(0).createCell(1).setCellValue("SAL");
    sheet.createRow(1).createCell(0).setCellValue("King");
    sheet.getRow(1).createCell(1).setCellValue(24000);
    // Row index 2 is never created, which leaves a gap between King and Hunold.
    sheet.createRow(3).createCell(0).setCellValue("Hunold");
    sheet.getRow(3).createCell(1).setCellValue(9000);
    OutputStream os = new FileOutputStream(new File(tmp.getRoot(), "emp.xlsx"));
    wb.write(os);
    os.close();
    String xml = run(getClass().getResourceAsStream("excel.xdm"), null, tmp.getRoot().getPath(), null);
    assertTrue(xml, xml.contains("<G_EMP><NAME>Hunold</NAME><SAL>9000</SAL></G_EMP></LIST_G_EMP>"));
  }

  @Test
  public void httpXmlDataSetReadsFromServer() throws Exception
  {
    // Port 0 lets the system pick a free port, which getAddress reads back for the connection.
    HttpServer srv = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
    srv.createContext("/cities.xml", ex -> {
      byte[] b = "<ROWSET><ROW><CITY>Oslo</CITY></ROW></ROWSET>".getBytes("UTF-8");
      // The exact body length is sent before the body, and close ends the exchange.
      ex.sendResponseHeaders(200, b.length);
      ex.getResponseBody().write(b);
      ex.close();
    });
    srv.start();
    try
    {
      String xml = run(getClass().getResourceAsStream("http.xdm"), null,
                       new HTTPConnection("http", "127.0.0.1", String.valueOf(srv.getAddress().getPort()),
                                          null, null, null), null);
      assertTrue(xml, xml.contains("<LIST_G_CITY><G_CITY><CITY>Oslo</CITY></G_CITY></LIST_G_CITY>"));
    }
    finally
    {
      srv.stop(0);
    }
  }

  /** A SOAP endpoint on localhost: GET gives its WSDL, a post of getWeather the city upper-cased. */
  private HttpServer weatherServer() throws Exception
  {
    HttpServer srv = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
    // The real address replaces ADDRESS in the WSDL, so the client posts its SOAP call back to
    // this server.
    final String address = "http://127.0.0.1:" + srv.getAddress().getPort() + "/weather";
    srv.createContext("/weather", ex -> {
      byte[] b;
      if ("GET".equals(ex.getRequestMethod()))
        b = new String(readAll(getClass().getResourceAsStream("weather.wsdl")), "UTF-8")
          .replace("ADDRESS", address).getBytes("UTF-8");
      else
      {
        // Keeps the text after the first tag ending in city>, up to the next <; (?s) lets .* cross
        // line breaks. A request holding <city>Oslo</city> gets OSLO back.
        String city = new String(readAll(ex.getRequestBody()), "UTF-8")
          .replaceAll("(?s).*?city>([^<]*)<.*", "$1");
        b = ("<S:Envelope xmlns:S=\"http://schemas.xmlsoap.org/soap/envelope/\"><S:Body>"
             + "<getWeatherResponse xmlns=\"urn:weather\"><city>" + city.toUpperCase()
             + "</city></getWeatherResponse></S:Body></S:Envelope>").getBytes("UTF-8");
        // Only the SOAP reply gets a text/xml content type; the WSDL goes out without one.
        ex.getResponseHeaders().set("Content-Type", "text/xml; charset=utf-8");
      }
      ex.sendResponseHeaders(200, b.length);
      ex.getResponseBody().write(b);
      ex.close();
    });
    srv.start();
    return srv;
  }

  @Test
  public void webServiceDataSetCallsOperation() throws Exception
  {
    HttpServer srv = weatherServer();
    try
    {
      // Host and port point at the local server, and weather?wsdl is the path the server answers
      // with the WSDL on GET.
      String xml = run(getClass().getResourceAsStream("soap.xdm"), null,
                       new WSDLConnection("http", "127.0.0.1", String.valueOf(srv.getAddress().getPort()),
                                          "weather?wsdl", null, null, "false", null, null, "false", null),
                       null);
      assertTrue(xml, xml.contains("<getWeatherResponsexmlns=\"urn:weather\"><city>OSLO</city>"));
    }
    finally
    {
      srv.stop(0);
    }
  }

  /** The complex web service data set posts the data model's SOAP request, its input filled in. */
  @Test
  public void complexWebServiceDataSetPostsSoapRequest() throws Exception
  {
    HttpServer srv = weatherServer();
    try
    {
      // Differs from the simple call only in the seventh and eighth arguments, "true" and an empty
      // string.
      String xml = run(getClass().getResourceAsStream("complex-soap.xdm"), null,
                       new WSDLConnection("http", "127.0.0.1", String.valueOf(srv.getAddress().getPort()),
                                          "weather?wsdl", null, null, "true", "", null, "false", null),
                       null);
      assertTrue(xml, xml.contains("<getWeatherResponsexmlns=\"urn:weather\"><city>OSLO</city>"));
    }
    finally
    {
      srv.stop(0);
    }
  }

  private static byte[] readAll(InputStream in) throws java.io.IOException
  {
    ByteArrayOutputStream out = new ByteArrayOutputStream();
    byte[] buf = new byte[4096];
    // read returns -1 at the end of the stream, which ends the loop; 0 cannot come back with a
    // 4096-byte buffer.
    for (int n; (n = in.read(buf)) > 0; )
      out.write(buf, 0, n);
    return out.toByteArray();
  }

  /**
   * The slapd process started by directory(), or null if no LDAP test ran; stopSlapd destroys it
   * after each test.
   */
  private Process slapd;

  @After
  public void stopSlapd()
  {
    if (slapd != null)
      slapd.destroy();
  }

  /**
   * Debian's slapd, started in a folder of its own on a free port with people.ldif loaded, and a
   * context on it; skipped where it can't start.
   */
  private InitialLdapContext directory() throws Exception
  {
    File dir = tmp.newFolder("ldap");
    new File(dir, "db").mkdir();
    File conf = new File(dir, "slapd.conf");
    // Writes a minimal configuration: the core, cosine and inetOrgPerson schemas, the mdb back end
    // loaded as a module, the dc=xdo,dc=test suffix, and a database folder inside the test folder.
    Files.write(conf.toPath(), ("include /etc/ldap/schema/core.schema\n"
      + "include /etc/ldap/schema/cosine.schema\n"
      + "include /etc/ldap/schema/inetorgperson.schema\n"
      + "modulepath /usr/lib/ldap\nmoduleload back_mdb\ndatabase mdb\n"
      + "suffix \"dc=xdo,dc=test\"\ndirectory " + new File(dir, "db") + "\n").getBytes("UTF-8"));
    File ldif = new File(dir, "people.ldif");
    Files.copy(getClass().getResourceAsStream("people.ldif"), ldif.toPath());
    // Binding port 0 and closing the socket again yields a port number for slapd to listen on.
    ServerSocket free = new ServerSocket(0);
    int port = free.getLocalPort();
    free.close();
    try
    {
      // slapadd loads people.ldif into the database offline, before slapd opens it; a non-zero
      // exit skips the test.
      assumeTrue("slapadd failed", new ProcessBuilder("slapadd", "-f", conf.getPath(), "-l", ldif.getPath())
                 .inheritIO().start().waitFor() == 0);
      slapd = new ProcessBuilder("slapd", "-d", "0", "-f", conf.getPath(),
                                 "-h", "ldap://127.0.0.1:" + port + "/").start();
    }
    catch (java.io.IOException e)
    {
      // If the slapd or slapadd binary is missing, starting it throws IOException, and the test is
      // skipped rather than failed.
      assumeNoException("no slapd here", e);
    }
    Hashtable env = new Hashtable();
    env.put(Context.INITIAL_CONTEXT_FACTORY, "com.sun.jndi.ldap.LdapCtxFactory");
    env.put(Context.PROVIDER_URL, "ldap://127.0.0.1:" + port);
    // slapd takes a moment to start listening, so connecting is retried every 100 ms. The 51st
    // failure (i == 50, about five seconds) skips the test, because assumeNoException throws.
    for (int i = 0; ; i++)
    {
      try
      {
        return new InitialLdapContext(env, null);
      }
      catch (NamingException e)
      {
        if (i == 50)
          assumeNoException("slapd did not start", e);
        Thread.sleep(100);
      }
    }
  }

  @Test
  public void ldapDataSetBindsFilter() throws Exception
  {
    InitialLdapContext ctx = directory();
    DataProcessor dp = new DataProcessor();
    dp.setDataModel(getClass().getResourceAsStream("ldap.xdm"));
    // The model's first parameter is set to kochhar and bound into the LDAP search filter.
    List params = dp.getParameters();
    ((Parameter)params.get(0)).setValue("kochhar");
    dp.setParameters(params);
    for (ConnectionContext cc : dp.getDataSourceConnections())
      cc.setConnectionValue(ctx);
    dp.setDistributedConnections(dp.getDataSourceConnections());
    ByteArrayOutputStream out = new ByteArrayOutputStream();
    dp.setOutput(out);
    dp.processData();
    String xml = out.toString("UTF-8").replaceAll("\\s", "");
    // The common name has no space because all whitespace was stripped above.
    assertTrue(xml, xml.contains("<G_PERSON><UID>kochhar</UID><CN>NeenaKochhar</CN></G_PERSON>"));
    assertFalse(xml, xml.contains("king"));
    ctx.close();
  }

  /** An LDAP data set written as it is, with no attribute list, holds every attribute. */
  @Test
  public void ldapDataSetWithoutAttributesWritesAll() throws Exception
  {
    InitialLdapContext ctx = directory();
    // Turns the default filter value k* into kochhar, drops the uid,cn,mail attribute list, and
    // replaces the structured output with the raw data set L. SN, which the removed list did not
    // name, shows that every attribute is written.
    String model = new String(Files.readAllBytes(
      new File(getClass().getResource("ldap.xdm").toURI()).toPath()), "UTF-8")
      .replace("defaultValue=\"k*\"", "defaultValue=\"kochhar\"")
      .replace("<querySelect>uid,cn,mail</querySelect>", "")
      .replaceAll("(?s)<nodeList name=\"data-structure\">.*</nodeList>", "<nodeList name=\"L\"/>");
    String xml = run(new ByteArrayInputStream(model.getBytes("UTF-8")), null, ctx, null);
    assertTrue(xml, xml.contains("<UID>kochhar</UID>"));
    assertTrue(xml, xml.contains("<SN>Kochhar</SN>"));
    ctx.close();
  }

  /** An LDAP data set with no directory connection ends the run with that error. */
  @Test
  public void ldapWithoutConnectionNamesTheCause() throws Exception
  {
    try
    {
      // A null connection value reaches every data source, so the LDAP data set has no directory.
      run(getClass().getResourceAsStream("ldap.xdm"), null, null, null);
      fail("no error without a directory connection");
    }
    catch (XDOException e)
    {
      assertTrue(String.valueOf(e.getMessage()), String.valueOf(e.getMessage()).contains("LDAP connection"));
    }
  }

  @Test
  public void bareSqlWritesRowsetAndReportDefinition() throws Exception
  {
    Connection c = db();
    try
    {
      oracle.xdo.dataengine.v1.DataProcessor dp = new oracle.xdo.dataengine.v1.DataProcessor();
      // The v1 processor takes a connection and SQL directly, with binds in a Hashtable keyed by
      // name without the colon.
      dp.setConnection(c);
      // The bind arrives as the string 15000; the cast lets PostgreSQL compare it with the numeric
      // salary.
      dp.setSql("select employee_id, last_name from employees"
                + " where salary > cast(:MIN as numeric) order by employee_id");
      Hashtable binds = new Hashtable();
      binds.put("MIN", "15000");
      dp.setParameters(binds);
      ByteArrayOutputStream out = new ByteArrayOutputStream();
      dp.setOutput(out);
      dp.processData();
      String xml = out.toString("UTF-8").replaceAll("\\s", "");
      // the row set writer names the columns as the database does (PostgreSQL: lower case)
      assertTrue(xml, xml.contains("<ROWSET><ROW><employee_id>100</employee_id><last_name>King</last_name></ROW>"
                                   + "<ROW><employee_id>101</employee_id><last_name>Kochhar</last_name></ROW></ROWSET>"));
      ByteArrayOutputStream report = new ByteArrayOutputStream();
      // The template label is the file name without its extension: emp.rtf gives emp.
      dp.writeXDOReport("demo", "emp.rtf", report, "Employees", "Emp report");
      String def = report.toString("UTF-8");
      assertTrue(def, def.contains("<sql dataSourceRef=\"demo\""));
      assertTrue(def, def.contains("<template label=\"emp\" type=\"rtf\" url=\"emp.rtf\"/>"));
    }
    finally
    {
      c.close();
    }
  }

  /** A non-standard SQL data set binds a parameter whose name begins another's. */
  @Test
  public void nonStandardSqlBindsPrefixedNames() throws Exception
  {
    String model = "<dataModel defaultDataSourceRef=\"demo\"><parameters>"
      + "<parameter name=\"P_MIN_SAL\" dataType=\"xsd:integer\"/>"
      + "<parameter name=\"P_MIN_SAL2\" dataType=\"xsd:integer\" defaultValue=\"20000\"/></parameters>"
      + "<dataSets><dataSet name=\"Q\" type=\"simple\"><sql nsQuery=\"true\">select last_name from employees"
      + " where salary &gt; cast(:P_MIN_SAL as numeric) and salary &lt; cast(:P_MIN_SAL2 as numeric)"
      + " order by employee_id</sql></dataSet></dataSets>"
      + "<output rootName=\"DATA\"><nodeList name=\"Q\"/></output></dataModel>";
    Connection c = db();
    try
    {
      // P_MIN_SAL is 15000 and P_MIN_SAL2 keeps its default 20000. Replacing :P_MIN_SAL as text
      // inside :P_MIN_SAL2 would read 150002, so Kochhar appearing between the bounds, while King
      // at 24000 stays out, shows each name is bound whole.
      String xml = run(new ByteArrayInputStream(model.getBytes("UTF-8")), "15000", c, null);
      assertTrue(xml, xml.contains("Kochhar") && !xml.contains("King"));
    }
    finally
    {
      c.close();
    }
  }

  /** A non-standard SQL data set binds a date parameter as a date, read with its format. */
  @Test
  public void nonStandardSqlBindsDateWithFormat() throws Exception
  {
    // The default 01-01-2004 is read day first through its DD-MM-YYYY format and compared as a
    // date, not as text.
    String model = "<dataModel defaultDataSourceRef=\"demo\"><parameters>"
      + "<parameter name=\"P_HIRED\" dataType=\"xsd:date\" defaultValue=\"01-01-2004\"><date format=\"DD-MM-YYYY\"/>"
      + "</parameter></parameters>"
      + "<dataSets><dataSet name=\"Q\" type=\"simple\"><sql nsQuery=\"true\">select last_name from employees"
      + " where hire_date &lt; :P_HIRED order by employee_id</sql></dataSet></dataSets>"
      + "<output rootName=\"DATA\"><nodeList name=\"Q\"/></output></dataModel>";
    Connection c = db();
    try
    {
      String xml = run(new ByteArrayInputStream(model.getBytes("UTF-8")), null, c, null);
      assertTrue(xml, xml.contains("King") && xml.contains("Raphaely") && !xml.contains("Kochhar"));
    }
    finally
    {
      c.close();
    }
  }

  /** A non-standard SQL data set binds each value of a multi-value number and date parameter by its type. */
  @Test
  public void nonStandardSqlBindsMultiValuesByType() throws Exception
  {
    String model = "<dataModel defaultDataSourceRef=\"demo\"><parameters>"
      + "<parameter name=\"P_DEPTS\" dataType=\"xsd:integer\"/>"
      + "<parameter name=\"P_HIRED\" dataType=\"xsd:date\"><date format=\"DD-MM-YYYY\"/></parameter></parameters>"
      + "<dataSets><dataSet name=\"Q\" type=\"simple\"><sql nsQuery=\"true\">select last_name from employees"
      + " where department_id in (:P_DEPTS) and hire_date in (:P_HIRED) order by employee_id</sql></dataSet></dataSets>"
      + "<output rootName=\"DATA\"><nodeList name=\"Q\"/></output></dataModel>";
    // Drives the processor by hand instead of through run(), because both parameters take arrays
    // of values.
    DataProcessor dp = new DataProcessor();
    dp.setDataModel(new ByteArrayInputStream(model.getBytes("UTF-8")));
    List params = dp.getParameters();
    // Each element is bound by its parameter's type: the department strings as integers and the
    // dates through DD-MM-YYYY. 17-06-2003 is King's hire date, which prints as 17-JUN-03 further
    // down.
    for (Object o : params)
      ((Parameter)o).setValue("P_DEPTS".equals(((Parameter)o).getName()) ? new String[] {"10", "30"}
                              : new String[] {"17-06-2003", "07-12-2002", "17-02-2004"});
    dp.setParameters(params);
    Connection c = db();
    try
    {
      for (ConnectionContext cc : dp.getDataSourceConnections())
        cc.setConnectionValue(c);
      dp.setDistributedConnections(dp.getDataSourceConnections());
      ByteArrayOutputStream out = new ByteArrayOutputStream();
      dp.setOutput(out);
      dp.processData();
      String xml = out.toString("UTF-8");
      assertTrue(xml, xml.contains("King") && xml.contains("Raphaely") && !xml.contains("Hartstein"));
    }
    finally
    {
      c.close();
    }
  }

  /** A data template's links in a chain, Q1 to Q2 and twice Q2 to Q3, all join in its one query. */
  @Test
  public void dataTemplateJoinsChainedLinks() throws Exception
  {
    Connection c = db();
    try
    {
      oracle.xdo.dataengine.v1.DataProcessor dp = new oracle.xdo.dataengine.v1.DataProcessor();
      dp.setConnection(c);
      // The group reads from Q1 yet names last_name from Q3. The element can be filled only if the
      // Q1-to-Q2 link and both Q2-to-Q3 links are joined.
      dp.setDataTemplate(new ByteArrayInputStream(("<dataTemplate name=\"D\"><dataQuery>"
        + "<sqlStatement name=\"Q1\">select department_id, department_name from departments</sqlStatement>"
        + "<sqlStatement name=\"Q2\">select employee_id, department_id dept from employees</sqlStatement>"
        + "<sqlStatement name=\"Q3\">select employee_id emp, department_id dept3, last_name from employees</sqlStatement>"
        + "<link parentQuery=\"Q1\" parentColumn=\"department_id\" childQuery=\"Q2\" childColumn=\"dept\" condition=\"=\"/>"
        + "<link parentQuery=\"Q2\" parentColumn=\"employee_id\" childQuery=\"Q3\" childColumn=\"emp\" condition=\"=\"/>"
        + "<link parentQuery=\"Q2\" parentColumn=\"dept\" childQuery=\"Q3\" childColumn=\"dept3\" condition=\"=\"/>"
        + "</dataQuery><dataStructure><group name=\"G_EMP\" source=\"Q1\">"
        + "<element name=\"DEPT\" value=\"department_name\"/><element name=\"NAME\" value=\"last_name\"/>"
        + "</group></dataStructure></dataTemplate>").getBytes("UTF-8")));
      ByteArrayOutputStream out = new ByteArrayOutputStream();
      dp.setOutput(out);
      dp.processData();
      String xml = out.toString("UTF-8").replaceAll("\\s", "");
      assertTrue(xml, xml.contains("<G_EMP><DEPT>Administration</DEPT><NAME>King</NAME></G_EMP>"));
    }
    finally
    {
      c.close();
    }
  }

  /**
   * A data set on the thin driver's data source keeps its quoted text as written, while the century
   * window's year (RR) of a date format prints two digits.
   */
  @Test
  public void thinDriverKeepsLiteralsAndFormatsYears() throws Exception
  {
    // Loads the driver class so DriverManager can hand it the thin-style URL, which points at
    // PostgreSQL's port 5432.
    Class.forName("oracle.jdbc.OracleDriver");
    Connection c = DriverManager.getConnection("jdbc:oracle:thin:@localhost:5432:xdo", "xdo", "xdo");
    try
    {
      oracle.xdo.dataengine.v1.DataProcessor dp = new oracle.xdo.dataengine.v1.DataProcessor();
      dp.setConnection(c);
      // Each quoted literal looks like a format mask or a package call and must come back
      // unchanged; only to_char formats, its RR giving the two-digit year 03.
      dp.setSql("select 'DD MM RR' lit, 'MON-RR' lit2, 'fnd_global.user_id' lit3, to_char(hire_date, 'DD-MON-RR') hired"
                + " from employees where employee_id = 100");
      ByteArrayOutputStream out = new ByteArrayOutputStream();
      dp.setOutput(out);
      dp.processData();
      String xml = out.toString("UTF-8");
      assertTrue(xml, xml.contains("<lit>DD MM RR</lit>") && xml.contains("<lit2>MON-RR</lit2>")
                 && xml.contains("<lit3>fnd_global.user_id</lit3>") && xml.contains("<hired>17-JUN-03</hired>"));
    }
    finally
    {
      c.close();
    }
  }

  @Test
  public void groovyBeforeDataTriggerRunsFirst() throws Exception
  {
    // prepare receives minSal, creates a temporary table and stores the value in it. A PostgreSQL
    // temporary table is private to its session, so the data set sees the stored 17000 only on the
    // same session, and that value keeps King but not Kochhar.
    String groovy = "boolean prepare(String minSal) {\n"
      + "  oracle.xdo.dataengine.groovy.XDOSql.doPLSQL(\"create temporary table de_trig(v integer)\")\n"
      + "  oracle.xdo.dataengine.groovy.XDOSql.doPLSQL(\"insert into de_trig values (\" + minSal + \")\")\n"
      + "  return true\n}\n";
    Connection c = db();
    try
    {
      String xml = run(getClass().getResourceAsStream("groovy-trigger.xdm"), "17000", c, groovy);
      assertTrue(xml, xml.contains("King"));
      assertFalse("the trigger's value filters", xml.contains("Kochhar"));
    }
    finally
    {
      c.close();
    }
  }

  /**
   * A database before-data trigger calls a function of the data model's package (a PostgreSQL
   * schema, src/main/repository) through the JDBC stand-in: the value it keeps filters the data
   * set, and its false stops the run.
   */
  @Test
  public void databaseTriggerFunctionRunsFirst() throws Exception
  {
    Class.forName("oracle.jdbc.OracleDriver");
    Connection c = DriverManager.getConnection("jdbc:oracle:thin:@localhost:5432:xdo", "xdo", "xdo");
    try
    {
      // The value the trigger function keeps filters the data set down to King alone.
      String xml = run(getClass().getResourceAsStream("db-trigger.xdm"), null, c, null);
      assertTrue(xml, xml.contains("<G_EMP><LAST_NAME>King</LAST_NAME></G_EMP></LIST_G_EMP>"));
      String model = new String(readAll(getClass().getResourceAsStream("db-trigger.xdm")), "UTF-8");
      try
      {
        // Changing the argument (17000) to (0) makes the trigger function return false, which must
        // stop the run with an error quoting 'false'.
        run(new ByteArrayInputStream(model.replace("(17000)", "(0)").getBytes("UTF-8")), null, c, null);
        fail("the data set ran after the trigger returned false");
      }
      catch (XDOException e)
      {
        assertTrue(String.valueOf(e.getMessage()), String.valueOf(e.getMessage()).contains("'false'"));
      }
    }
    finally
    {
      c.close();
    }
  }
}
