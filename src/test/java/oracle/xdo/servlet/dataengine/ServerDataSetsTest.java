/*
 * Runs throwaway data models through a shared report servlet against data sources added to a copy
 * of the configuration. A local HttpServer, on a port the system picks, plays both a SOAP weather
 * service and an XML city feed. The class setup starts that server first and writes its port into
 * three new data sources: weather, web and bis. Only then does it start the servlet. Each test
 * calls data(), which writes a data model and a report over it under Reports/DS, runs the report
 * as XML, and returns the output with every blank removed. The tests then look for fixed fragments
 * in that output.
 */
package oracle.xdo.servlet.dataengine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.nio.file.Path;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import oracle.xdo.servlet.ServerHarness;
import oracle.xdo.servlet.XDOServlet;
import oracle.xdo.servlet.security.AdminUser;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

/**
 * Data models run by the report server on data sources of its configuration: a complex web
 * service, an HTTP feed, the analytics server's driver, and a Groovy trigger whose functions are
 * kept with the data model. The web service and the feed are served on this machine.
 */
public class ServerDataSetsTest
{
  /**
   * A temporary repository that holds only Admin and the server configuration. Reports/DS is
   * created in it by data() and by the Groovy test.
   */
  private static Path repository;
  private static XDOServlet servlet;
  private static HttpServer web;
  /** The queries the feed was asked. */
  private static final StringBuffer queries = new StringBuffer();

  @BeforeClass
  public static void startServer() throws Exception
  {
    // Port 0 lets the system choose a free port, and backlog 0 takes its default. Everything that
    // needs the port reads it back from getAddress.
    web = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
    final String address = "http://127.0.0.1:" + web.getAddress().getPort() + "/weather";
    // A GET returns the WSDL with ADDRESS replaced by this server's own URL, so the service's
    // calls come back here. A POST gets a response echoing the requested city in upper case.
    web.createContext("/weather", ex -> {
      String b;
      if ("GET".equals(ex.getRequestMethod()))
        b = new String(readAll(ServerDataSetsTest.class.getResourceAsStream("/oracle/xdo/dataengine/weather.wsdl")), "UTF-8")
          .replace("ADDRESS", address);
      else
      {
        // the envelope as the data model holds it, or none
        String request = new String(readAll(ex.getRequestBody()), "UTF-8");
        // The city is echoed only if the posted body starts with the soap-prefixed envelope, so a
        // request sent without its prefixes, or still wrapped in CDATA, gets an empty city. For
        // "<w:city>Oslo</w:city>", the lazy ".*?city>" stops at the first "city>", the group takes
        // "Oslo", and the reply carries "OSLO".
        b = "<S:Envelope xmlns:S=\"http://schemas.xmlsoap.org/soap/envelope/\"><S:Body><getWeatherResponse xmlns=\"urn:weather\"><city>"
          + (request.startsWith("<soap:Envelope xmlns:soap=") ? request.replaceAll("(?s).*?city>([^<]*)<.*", "$1").toUpperCase() : "")
          + "</city></getWeatherResponse></S:Body></S:Envelope>";
      }
      send(ex, b);
    });
    web.createContext("/cities.xml", ex -> {
      // The feed records the raw query of every call it gets. httpFeedUrlKeepsItsQuery is the only
      // test that uses this feed, so the buffer ends up holding exactly that one query.
      queries.append(ex.getRequestURI().getRawQuery());
      send(ex, "<ROWSET><ROW><CITY>Oslo</CITY></ROW></ROWSET>");
    });
    web.start();
    repository = Files.createTempDirectory("repository");
    ServerHarness.copy(ServerHarness.REPOSITORY.resolve("Admin"), repository.resolve("Admin"));
    Files.copy(ServerHarness.REPOSITORY.resolve("xmlp-server-config.xml"), repository.resolve("xmlp-server-config.xml"));
    Path sources = repository.resolve("Admin/DataSource/datasources.xml");
    String config = new String(Files.readAllBytes(sources), "UTF-8");
    // The database name is cut out of the PostgreSQL URL already in datasources.xml, so the bis
    // source points its catalog at the same database.
    String database = config.replaceAll("(?s).*jdbc:postgresql://localhost:5432/([^<]*)<.*", "$1");
    // Each added source closes with an acl that grants XMLP_ADMIN. Without it the source would be
    // stored with no access rules, and DataSourceAccessTest shows such a source is handed to no
    // one.
    String acl = "<acl><role name=\"XMLP_ADMIN\"/></acl></dataSource>";
    String host = "<protocol>http</protocol><server>127.0.0.1</server><port>" + web.getAddress().getPort() + "</port>";
    // The three sources are spliced in before the closing tag: weather (a complex WSDL service),
    // web (plain HTTP) and bis (the analytics JDBC driver). The first two share host, which gives
    // this machine and the server's port.
    Files.write(sources, config.replace("</dataSources>",
      "<dataSource name=\"weather\"><wsdlConnection><connectionType>wsdl</connectionType>" + host
      + "<endPointUrl>weather?wsdl</endPointUrl><wsdlComplexType>true</wsdlComplexType><wsdlWSSecurity></wsdlWSSecurity>"
      + "</wsdlConnection>" + acl
      + "<dataSource name=\"web\"><httpConnection><connectionType>http</connectionType>" + host + "</httpConnection>" + acl
      + "<dataSource name=\"bis\"><connection><connectionType>jdbc</connectionType><url>jdbc:oraclebi://localhost/catalog="
      + database + ";</url><username>xdo</username><password>xdo</password><driver>oracle.bi.jdbc.AnaJdbcDriver</driver>"
      + "</connection>" + acl + "</dataSources>").getBytes("UTF-8"));
    // The servlet starts only after datasources.xml is rewritten, so it loads the three new
    // sources.
    servlet = ServerHarness.start(repository);
  }

  @AfterClass
  public static void stopServer()
  {
    ServerHarness.stop();
    web.stop(0);
  }

  private static void send(HttpExchange ex, String body) throws java.io.IOException
  {
    byte[] b = body.getBytes("UTF-8");
    ex.getResponseHeaders().set("Content-Type", "text/xml; charset=utf-8");
    // The exact byte count is passed, so the reply carries that Content-Length; close then ends
    // the exchange.
    ex.sendResponseHeaders(200, b.length);
    ex.getResponseBody().write(b);
    ex.close();
  }

  private static byte[] readAll(InputStream in) throws java.io.IOException
  {
    ByteArrayOutputStream out = new ByteArrayOutputStream();
    byte[] buf = new byte[4096];
    // Bytes are read until read returns -1 at the end of the stream.
    for (int n; (n = in.read(buf)) > 0; )
      out.write(buf, 0, n);
    return out.toByteArray();
  }

  /**
   * Writes the data model /DS/NAME.xdm (its data sets, what follows them, and the node list of the
   * output) and a report on it; returns the report's data, blanks dropped.
   */
  private static String data(String name, String dataSets, String more, String nodeList, String... nameValues)
    throws Exception
  {
    // Each call writes under Reports/DS using its own name, so each test uses a different name to
    // keep its files apart. createDirectories accepts a folder that already exists.
    Path model = Files.createDirectories(repository.resolve("Reports/DS/" + name + ".xdm"));
    Files.write(model.resolve("_datamodel.xdm"), ("<dataModel xmlns=\"http://xmlns.oracle.com/oxp/xmlp\" version=\"2.0\""
      + " defaultDataSourceRef=\"demo\"><dataSets>" + dataSets + "</dataSets>" + more + "<output rootName=\"DATA\">" + nodeList
      + "</output></dataModel>").getBytes("UTF-8"));
    Path report = Files.createDirectories(repository.resolve("Reports/DS/" + name + ".xdo"));
    Files.write(report.resolve("_report.xdo"), ("<report xmlns=\"http://xmlns.oracle.com/oxp/xmlp\" version=\"2.0\" dataModel=\"true\">"
      + "<dataModel url=\"/DS/" + name + ".xdm\"/></report>").getBytes("UTF-8"));
    // Extra name/value pairs become request parameters, and _xpt=1 and _xf=xml are added to them,
    // so the report returns its raw data as XML.
    final ServerHarness.Exchange x = new ServerHarness.Exchange("GET", "/DS/" + name + ".xdo", nameValues);
    x.param("_xpt", "1");
    x.param("_xf", "xml");
    ServerHarness.as(new AdminUser(), () -> servlet.service(x.request, x.response));
    // Every blank is stripped, so assertions compare with no spaces. For example,
    // "<getWeatherResponse xmlns=" becomes "<getWeatherResponsexmlns=".
    return x.text("UTF-8").replaceAll("\\s", "");
  }

  /** The SOAP request, written in the data model as XML or in CDATA, is posted with its prefixes. */
  @Test
  public void complexWebServiceWithoutSecurity() throws Exception
  {
    String envelope = "<soap:Envelope xmlns:soap=\"http://schemas.xmlsoap.org/soap/envelope/\"><soap:Body><w:getWeather"
      + " xmlns:w=\"urn:weather\"><w:city>%s</w:city></w:getWeather></soap:Body></soap:Envelope>";
    // Each row holds the data model's name, the soapRequest content, and the upper-case city the
    // echo server should return.
    String[][] forms = { { "Weather", String.format(envelope, "Oslo"), "OSLO" },
                         { "WeatherCDATA", "<![CDATA[" + String.format(envelope, "Bergen") + "]]>", "BERGEN" } };
    for (String[] form : forms)
    {
      String xml = data(form[0], "<dataSet name=\"W\" type=\"simple\"><webService dataSourceRef=\"weather\" complex=\"true\""
        + " service=\"Weather\" operation=\"getWeather\"><soapRequest>" + form[1] + "</soapRequest></webService></dataSet>", "",
        "<nodeList name=\"W\"/>");
      // The expected text is the echo server's reply as it looks after data() strips the blanks.
      assertTrue(xml, xml.contains("<getWeatherResponsexmlns=\"urn:weather\"><city>" + form[2] + "</city></getWeatherResponse>"));
    }
  }

  /**
   * GROUP is a placeholder that each test replaces with its own group element.
   */
  private static final String STRUCTURE = "<nodeList name=\"data-structure\"><dataStructure tagName=\"DATA\">GROUP"
    + "</dataStructure></nodeList>";

  @Test
  public void httpFeedUrlKeepsItsQuery() throws Exception
  {
    // The URL is written with "&amp;" inside the data model's XML, so the feed must receive it
    // decoded once, as a=1&b=2.
    String xml = data("Feed", "<dataSet name=\"H\" type=\"complex\" expressionPath=\"/ROWSET/ROW\"><http dataSourceRef=\"web\""
      + " method=\"GET\"><url>cities.xml?a=1&amp;b=2</url></http></dataSet>", "",
      STRUCTURE.replace("GROUP", "<group name=\"G\" source=\"H\"><element name=\"CITY\" value=\"CITY\"/></group>"));
    assertTrue(xml, xml.contains("<G><CITY>Oslo</CITY></G>"));
    assertEquals("a=1&b=2", queries.toString());
  }

  /** The analytics server's driver signs on with the data source's user, without proxy authentication. */
  @Test
  public void analyticsDataSetSignsOn() throws Exception
  {
    // The SQL runs on the bis source. "order by 1" sorts by last name, which is why king must come
    // before kochhar.
    String xml = data("Analytics", "<dataSet name=\"E\" type=\"simple\"><sql dataSourceRef=\"bis\">select \"employees\".\"last_name\""
      + " from \"Sample\" where \"employees\".\"salary\" &gt; 15000 order by 1</sql></dataSet>", "",
      "<nodeList name=\"E\"/>").toLowerCase();
    assertTrue(xml, xml.contains("<last_name>king</last_name>") && xml.indexOf("kochhar") > xml.indexOf("king"));
  }

  /** A Groovy before-data trigger calls a function of the data model's xdm_script.groovy. */
  @Test
  public void groovyTriggerFromDataModelScript() throws Exception
  {
    Path model = Files.createDirectories(repository.resolve("Reports/DS/Groovy.xdm"));
    // The script is written into the model folder before data() writes _datamodel.xdm next to it.
    // It creates a temporary table holding the value it was given.
    Files.write(model.resolve("xdm_script.groovy"), ("boolean prepare(String minSal) {\n"
      + "  oracle.xdo.dataengine.groovy.XDOSql.doPLSQL(\"create temporary table de_trig(v integer)\")\n"
      + "  oracle.xdo.dataengine.groovy.XDOSql.doPLSQL(\"insert into de_trig values (\" + minSal + \")\")\n"
      + "  return true\n}\n").getBytes("UTF-8"));
    // The trigger runs prepare with P_MIN_SAL, and the request sets that to 17000 in place of the
    // default 10000. The query then keeps only salaries above the value stored in the table.
    String xml = data("Groovy", "<dataSet name=\"Q\" type=\"simple\"><sql>select last_name from employees where salary &gt;"
      + " (select v from de_trig) order by employee_id</sql></dataSet>", "<parameters><parameter name=\"P_MIN_SAL\""
      + " dataType=\"xsd:integer\" defaultValue=\"10000\"/></parameters><eventTriggers><eventTrigger name=\"beforeData\""
      + " type=\"before-data\" language=\"groovy\"><source>prepare(:P_MIN_SAL)</source></eventTrigger></eventTriggers>",
      "<nodeList name=\"Q\"/>", "_paramsP_MIN_SAL", "17000").toLowerCase();
    assertTrue(xml, xml.contains("<last_name>king</last_name>"));
    // analyticsDataSetSignsOn finds kochhar above 15000. Leaving him out here shows that the 17000
    // passed in, not the default, reached the query.
    assertFalse(xml, xml.contains("kochhar"));
  }

  /** An ampersand in the data model's title is written back escaped, so the data model still runs. */
  @Test
  public void titleWithAmpersand() throws Exception
  {
    // The title sits in the more slot, after the data sets, with its ampersand written as an
    // entity.
    String xml = data("Title", "<dataSet name=\"E\" type=\"simple\"><sql>select last_name from employees where employee_id = 100"
      + "</sql></dataSet>", "<title>R &amp; D</title>", "<nodeList name=\"E\"/>").toLowerCase();
    assertTrue(xml, xml.contains("<last_name>king</last_name>"));
  }
}
