/*
 * Starts the sample repository and the scheduler servlet, deploys the SOAP services from the
 * webapp's server-config.wsdd on an Axis server bound to a free loopback port, and posts
 * hand-written rpc envelopes to them over HTTP. call builds each envelope and returns the answer
 * body, passing the status back through a one-element array. element picks a value out of an
 * answer with a regular expression, and reportRequest builds the shared request argument. The
 * server, the scheduler and the base URL are set up once before all tests and torn down after
 * them.
 */
package oracle.xdo.webservice;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.URL;
import java.nio.file.Files;
import java.util.Base64;
import java.util.Locale;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import oracle.xdo.enterpriseScheduler.scheduler.servlet.ConfigCheckServlet;
import oracle.xdo.service.client.scan.Message;
import oracle.xdo.service.client.scan.Scanner;
import oracle.xdo.servlet.ServerHarness;
import oracle.xdo.servlet.TemporaryStorage;
import oracle.xdo.servlet.resources.scan.ScannerFactory;
import oracle.xdo.servlet.scheduler.DataHandlerFactory;
import oracle.xdo.servlet.scheduler.DataList;
import oracle.xdo.servlet.scheduler.toplink.XmlpSchedJobInfo;

import org.apache.axis.configuration.FileProvider;
import org.apache.axis.transport.http.SimpleAxisServer;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

/**
 * The SOAP services as WEB-INF/server-config.wsdd deploys them, called over HTTP on the sample
 * repository (user admin/admin) with plain SOAP envelopes.
 */
public class ReportWebServicesTest
{
  /**
   * Set once in startServer and shared by every test; each stays null until startup gets that far.
   */
  private static SimpleAxisServer s_server;
  private static ConfigCheckServlet s_scheduler;
  private static String s_base;

  @BeforeClass
  public static void startServer() throws Exception
  {
    // The scheduler servlet is initialised from the harness's servlet config over the sample
    // repository before the SOAP server starts.
    s_scheduler = new ConfigCheckServlet();
    s_scheduler.init(ServerHarness.start(ServerHarness.REPOSITORY).getServletConfig());

    // Port 0 lets the system choose a free port, bound to loopback only; the chosen port then goes
    // into s_base.
    ServerSocket socket = new ServerSocket(0, 50, InetAddress.getLoopbackAddress());
    s_server = new SimpleAxisServer();
    // This is a relative path, so the deployment descriptor is found from the working directory.
    s_server.setMyConfig(new FileProvider("src/main/webapp/WEB-INF/server-config.wsdd"));
    s_server.setServerSocket(socket);
    s_server.start(true);
    s_base = "http://localhost:" + socket.getLocalPort() + "/axis/services/";
  }

  @AfterClass
  public static void stopServer()
  {
    // The null checks cover a startServer that failed before creating either one.
    if (s_server != null)
      s_server.stop();
    if (s_scheduler != null)
      s_scheduler.destroy();
  }

  /** Posts one rpc call and returns the HTTP status and the answer. */
  private static String call(String service, String operation, String arguments, int[] status)
    throws Exception
  {
    // The operation element is put in no namespace, and v2, xsi and xsd are declared on the
    // envelope so that arguments can use xsi:type with them.
    String envelope =
      "<soapenv:Envelope xmlns:soapenv=\"http://schemas.xmlsoap.org/soap/envelope/\"" +
      " xmlns:xsi=\"http://www.w3.org/2001/XMLSchema-instance\" xmlns:xsd=\"http://www.w3.org/2001/XMLSchema\"" +
      " xmlns:v2=\"http://v2.webservice.xdo.oracle\">" +
      "<soapenv:Body><" + operation + " xmlns=\"\">" + arguments + "</" + operation + ">" +
      "</soapenv:Body></soapenv:Envelope>";
    HttpURLConnection connection = (HttpURLConnection)new URL(s_base + service).openConnection();
    connection.setDoOutput(true);
    connection.setRequestProperty("Content-Type", "text/xml; charset=UTF-8");
    // The SOAPAction header is an empty quoted string; the service is chosen by the URL path.
    connection.setRequestProperty("SOAPAction", "\"\"");
    try (OutputStream out = connection.getOutputStream())
    {
      out.write(envelope.getBytes("UTF-8"));
    }
    // status is an out parameter whose first slot receives the HTTP code.
    status[0] = connection.getResponseCode();
    ByteArrayOutputStream answer = new ByteArrayOutputStream();
    // From 400 up, HttpURLConnection's getInputStream throws, so faults such as the 500 of a SOAP
    // fault are read from the error stream instead.
    try (InputStream in = status[0] < 400 ? connection.getInputStream() : connection.getErrorStream())
    {
      byte[] buffer = new byte[8192];
      // Reads to the end of the stream in 8 KB chunks.
      for (int n; (n = in.read(buffer)) > 0; )
        answer.write(buffer, 0, n);
    }
    return answer.toString("UTF-8");
  }

  private static String element(String xml, String name)
  {
    // Finds the first element of that name, with any attributes, whose content holds no child
    // element, and returns its text: for <jobStatus xsi:type="xsd:string">Scheduled</jobStatus>
    // that is Scheduled. An absent element fails the test with the whole answer in the message.
    Matcher m = Pattern.compile("<" + name + "[^>]*>([^<]*)</" + name + ">").matcher(xml);
    assertTrue(name + " in " + xml, m.find());
    return m.group(1);
  }

  private static String reportRequest(String path, String format)
  {
    // Path and format are inserted as given, unescaped; the other fields are the same for every
    // call.
    return "<reportRequest xsi:type=\"v2:ReportRequest\"><reportAbsolutePath>" + path +
      "</reportAbsolutePath><attributeFormat>" + format + "</attributeFormat>" +
      "<flattenXML>false</flattenXML><sizeOfDataChunkDownload>-1</sizeOfDataChunkDownload>" +
      "<byPassCache>true</byPassCache></reportRequest>";
  }

  /**
   * The credentials follow the request as further arguments of the operation.
   */
  private static final String ADMIN = "<userID>admin</userID><password>admin</password>";

  @Test
  public void runReportAnswersThePdf() throws Exception
  {
    int[] status = new int[1];
    String answer = call("ReportService", "runReport",
                         reportRequest("/Samples/Employees.xdo", "pdf") + ADMIN, status);
    assertEquals(answer, 200, status[0]);
    assertEquals("application/pdf", element(answer, "reportContentType"));
    // The MIME decoder accepts base64 that is broken into lines.
    byte[] pdf = Base64.getMimeDecoder().decode(element(answer, "reportBytes"));
    assertTrue(ServerHarness.pdfText(pdf).contains("Ada King"));
  }

  @Test
  public void runDataModelAnswersTheData() throws Exception
  {
    int[] status = new int[1];
    String answer = call("ReportService", "runDataModel",
                         reportRequest("/Samples/Employees.xdm", "xml") + ADMIN, status);
    assertEquals(answer, 200, status[0]);
    String xml = new String(Base64.getMimeDecoder().decode(element(answer, "reportBytes")), "UTF-8");
    assertTrue(xml, xml.contains("<DEPARTMENT_NAME>Administration</DEPARTMENT_NAME>"));
  }

  @Test
  public void wrongPasswordIsRefused() throws Exception
  {
    int[] status = new int[1];
    String answer = call("ReportService", "runReport",
                         reportRequest("/Samples/Employees.xdo", "pdf") +
                         "<userID>admin</userID><password>wrong</password>", status);
    // A failed login is a SOAP fault, HTTP 500, whose faultstring names the cause.
    assertEquals(500, status[0]);
    assertTrue(answer, element(answer, "faultstring").contains("invalid username or password"));
  }

  @Test
  public void publicReportServicesRunTheReport() throws Exception
  {
    String request = "<reportRequest xsi:type=\"v1:ReportRequest\" xmlns:v1=\"http://webservice.xdo.oracle\">" +
      "<reportAbsolutePath>/Samples/Employees.xdo</reportAbsolutePath><attributeFormat>html</attributeFormat>" +
      "<flattenXML>false</flattenXML><sizeOfDataChunkDownload>-1</sizeOfDataChunkDownload></reportRequest>";
    // Both public services take the same v1 request and return HTML.
    for (String service : new String[] { "PublicReportService", "PublicReportService_v11" })
    {
      int[] status = new int[1];
      String answer = call(service, "runReport", request + ADMIN, status);
      assertEquals(answer, 200, status[0]);
      String html = new String(Base64.getMimeDecoder().decode(element(answer, "reportBytes")), "UTF-8");
      assertTrue(html, html.contains("Ada King"));
    }
  }

  @Test
  public void filesNamedByTheClientStayInTheTemporaryDirectory() throws Exception
  {
    int[] status = new int[1];
    File inside = new File(TemporaryStorage.getTempDirectory(), "employees.pdf");
    File outside = new File(Files.createTempDirectory("output").toFile(), "employees.pdf");
    inside.deleteOnExit();
    outside.deleteOnExit();
    // status keeps only the last call's code, which is that of the path outside the temporary
    // directory.
    for (File output : new File[] { inside, outside })
      call("ReportService", "runReport", reportRequest("/Samples/Employees.xdo", "pdf").replace("</reportRequest>",
           "<reportOutputPath>" + output.getPath() + "</reportOutputPath></reportRequest>") + ADMIN, status);
    // The path inside the temporary directory is written; the one outside gives a fault and no
    // file.
    assertTrue(ServerHarness.pdfText(Files.readAllBytes(inside.toPath())).contains("Ada King"));
    assertEquals(500, status[0]);
    assertTrue(!outside.exists());

    // A data file outside the temporary directory is refused as well: a fault and no report bytes.
    File data = new File(outside.getParentFile(), "data.xml");
    data.deleteOnExit();
    Files.write(data.toPath(), "<ROWSET><ROW><NAME>O'Brien</NAME></ROW></ROWSET>".getBytes("UTF-8"));
    String answer = call("ReportService", "runReport", reportRequest("/Samples/Employees.xdo", "xml").replace("</reportRequest>",
      "<dynamicDataSource xsi:type=\"v2:BIPDataSource\"><fileDataSource xsi:type=\"v2:FileDataSource\"><dynamicDataSourcePath>" +
      data.getPath() + "</dynamicDataSourcePath><temporaryDataSource>false</temporaryDataSource></fileDataSource>" +
      "</dynamicDataSource></reportRequest>") + ADMIN, status);
    assertEquals(answer, 500, status[0]);
    assertTrue(answer, !answer.contains("reportBytes"));
  }

  @Test
  public void catalogServiceFindsObjects() throws Exception
  {
    int[] status = new int[1];
    // objectExist answers true or false as text; a missing path gives false rather than a fault.
    assertEquals("true", element(call("CatalogService", "objectExist", "<reportObjectAbsolutePath>" +
                                      "/Samples/Employees.xdo</reportObjectAbsolutePath>" + ADMIN, status), "objectExistReturn"));
    assertEquals("false", element(call("CatalogService", "objectExist", "<reportObjectAbsolutePath>" +
                                       "/Samples/Missing.xdo</reportObjectAbsolutePath>" + ADMIN, status), "objectExistReturn"));
  }

  @Test
  public void securityServiceTellsAdministrators() throws Exception
  {
    int[] status = new int[1];
    assertEquals("true", element(call("SecurityService", "isAdmin", ADMIN, status), "isAdminReturn"));
    // For the user report, isAdmin answers false.
    assertEquals("false", element(call("SecurityService", "isAdmin",
                                       "<userID>report</userID><password>report</password>", status), "isAdminReturn"));
  }

  @Test
  public void scheduleServiceSchedulesAReport() throws Exception
  {
    int[] status = new int[1];
    // The start date lies far ahead, so the job is still Scheduled when its status is asked.
    String request = "<scheduleRequest xsi:type=\"v11:ScheduleRequest\" xmlns:v11=\"http://v11.webservice.xdo.oracle\">" +
      reportRequest("/Samples/Employees.xdo", "pdf") + "<userJobName>web service job</userJobName>" +
      "<userJobDesc>scheduled over SOAP</userJobDesc><saveOutputOption>true</saveOutputOption>" +
      "<startDate>2099-01-01T00:00:00Z</startDate></scheduleRequest>";
    // The returned job id is wrapped once and reused for the status, info and delete calls.
    String job = "<scheduledJobID>" +
      element(call("PublicReportService_v11", "scheduleReport", request + ADMIN, status), "scheduleReportReturn") +
      "</scheduledJobID>";
    assertEquals("Scheduled", element(call("PublicReportService_v11", "getScheduledReportStatus", job + ADMIN, status),
                                      "jobStatus"));
    assertEquals("web service job", element(call("PublicReportService_v11", "getScheduledReportInfo",
                                                 job + ADMIN + "<viewByFilter>All</viewByFilter>", status), "jobName"));

    // a user who may not schedule the report gets a fault, not a job number
    String refused = call("PublicReportService_v11", "scheduleReport", request + "<userID>report</userID><password>report</password>", status);
    assertEquals(refused, 500, status[0]);
    assertTrue(refused, refused.contains("no permission to schedule"));
    // Deleting the job afterwards leaves no scheduled job behind.
    assertEquals("true", element(call("PublicReportService_v11", "deleteScheduledReport", job + ADMIN, status),
                                 "deleteScheduledReportReturn"));
  }

  @Test
  public void reportIsScheduledWithoutADescription() throws Exception
  {
    int[] status = new int[1];
    // Neither userJobDesc nor saveOutputOption is sent, and the call must still answer 200.
    String request = "<scheduleRequest xsi:type=\"v11:ScheduleRequest\" xmlns:v11=\"http://v11.webservice.xdo.oracle\">" +
      reportRequest("/Samples/Employees.xdo", "pdf") + "<userJobName>job without description</userJobName>" +
      "<startDate>2099-01-01T00:00:00Z</startDate></scheduleRequest>";
    String answer = call("PublicReportService_v11", "scheduleReport", request + ADMIN, status);
    assertEquals(answer, 200, status[0]);
    assertEquals("true", element(call("PublicReportService_v11", "deleteScheduledReport", "<scheduledJobID>" +
                                      element(answer, "scheduleReportReturn") + "</scheduledJobID>" + ADMIN, status),
                                 "deleteScheduledReportReturn"));
  }

  @Test
  public void runHistoryIsDeletedOnlyByTheJobsOwner() throws Exception
  {
    int[] status = new int[1];
    // No startDate is sent; the loop below waits for a run of the job to show up in its history.
    String request = "<scheduleRequest xsi:type=\"v11:ScheduleRequest\" xmlns:v11=\"http://v11.webservice.xdo.oracle\">" +
      reportRequest("/Samples/Employees.xdo", "pdf") + "<userJobName>history job</userJobName></scheduleRequest>";
    int job = Integer.parseInt(element(call("PublicReportService_v11", "scheduleReport", request + ADMIN, status),
                                       "scheduleReportReturn"));
    DataList runs = null;
    // Polls every 200 ms, up to 150 times (about 30 seconds), until the job's history holds a run;
    // if none appears, runs.get(0) fails the test.
    for (int i = 0; i < 150 && (runs == null || runs.size() == 0); i++)
    {
      Thread.sleep(200);
      runs = DataHandlerFactory.getDataHandler().getHistoryChildJobs(true, job, null, null, true, 1, 0, null);
    }
    // The run's own job id, not the scheduled job's, is what history deletion is given.
    String run = "<scheduledJobID>" + ((XmlpSchedJobInfo)runs.get(0)).getJobId() + "</scheduledJobID>";

    // another user's call on admin's run is refused and leaves it; admin deletes it
    String refused = call("PublicReportService", "deleteScheduledReportHistory",
                          run + "<userID>report</userID><password>report</password>", status);
    // The other user's call is a fault; admin's call on the same run then returns true, which
    // shows the refused call left the run in place.
    assertEquals(refused, 500, status[0]);
    assertEquals("true", element(call("PublicReportService", "deleteScheduledReportHistory", run + ADMIN, status),
                                 "deleteScheduledReportHistoryReturn"));
  }

  @Test
  public void documentOfAFileIsDelivered() throws Exception
  {
    // The source file, 2000 rows long, lies inside the temporary directory; the destination is a
    // plain temp file.
    File document = File.createTempFile("document", ".xml", new File(TemporaryStorage.getTempDirectory()));
    File target = File.createTempFile("delivered", ".xml");
    document.deleteOnExit();
    target.deleteOnExit();
    StringBuilder data = new StringBuilder("<DATA>");
    for (int i = 0; i < 2000; i++)
      data.append("<ROW>").append(i).append("</ROW>");
    Files.write(document.toPath(), data.append("</DATA>").toString().getBytes("UTF-8"));
    // Each service is paired with the namespace of its request type and the namespace of its
    // delivery channels type.
    String[][] services = { { "PublicReportService", "http://webservice.xdo.oracle", "http://webservice.xdo.oracle" },
                            { "PublicReportService_v11", "http://v11.webservice.xdo.oracle",
                              "http://scheduler.v2.webservice.xdo.oracle" } };
    for (String[] service : services)
    {
      // The target is deleted first so each service has to write it itself; equal lengths show the
      // whole document arrived.
      target.delete();
      int[] status = new int[1];
      String answer = call(service[0], "deliveryService", "<deliveryRequest xsi:type=\"d:DeliveryRequest\"" +
        " xmlns:d=\"" + service[1] + "\" xmlns:c=\"" + service[2] + "\" xmlns:w=\"http://webservice.xdo.oracle\"" +
        " xmlns:enc=\"http://schemas.xmlsoap.org/soap/encoding/\"><contentType>text/xml</contentType>" +
        "<dynamicDataSource xsi:type=\"w:BIPDataSource\"><fileDataSource xsi:type=\"w:FileDataSource\">" +
        "<dynamicDataSourcePath>" + document.getAbsolutePath() + "</dynamicDataSourcePath>" +
        "<temporaryDataSource>false</temporaryDataSource></fileDataSource></dynamicDataSource>" +
        "<deliveryChannels xsi:type=\"c:DeliveryChannels\"><localOptions xsi:type=\"enc:Array\"" +
        " enc:arrayType=\"w:LocalDeliveryOption[1]\"><item xsi:type=\"w:LocalDeliveryOption\"><destination>" +
        target.getAbsolutePath() + "</destination></item></localOptions></deliveryChannels></deliveryRequest>" + ADMIN,
        status);
      assertEquals(answer, 200, status[0]);
      assertEquals(service[0], document.length(), target.length());
    }
  }

  @Test
  public void xliffUploadedAgainReplacesTheTranslation() throws Exception
  {
    // Runs on a copy of the repository; the finally block switches back to the sample repository
    // for the other tests.
    ServerHarness.start(ServerHarness.copyRepository());
    try
    {
      int[] status = new int[1];
      String object = "<objectAbsolutePath>/Samples/Employees.xdo</objectAbsolutePath>";
      // Two uploads for the same report and locale; download must return the second, so the second
      // replaced the first.
      for (String text : new String[] { "<xliff>first</xliff>", "<xliff>second</xliff>" })
        assertEquals("true", element(call("CatalogService", "uploadXLIFF", object + "<xliffData>" +
                                          Base64.getEncoder().encodeToString(text.getBytes("UTF-8")) +
                                          "</xliffData><locale>fr_FR</locale>" + ADMIN, status), "uploadXLIFFReturn"));
      String answer = call("CatalogService", "downloadXLIFF", object + "<locale>fr_FR</locale>" + ADMIN, status);
      assertEquals("<xliff>second</xliff>",
                   new String(Base64.getMimeDecoder().decode(element(answer, "downloadXLIFFReturn")), "UTF-8"));
    }
    finally
    {
      ServerHarness.start(ServerHarness.REPOSITORY);
    }
  }

  /** A scanner that refuses content holding the word INFECTED. */
  public static class MarkerScanner implements Scanner
  {
    /**
     * Reads the whole file as UTF-8; with INFECTED in it the message has code VIRUS and code type
     * 2, otherwise an empty code and type 1. A read failure becomes IllegalStateException.
     */
    public Message scan(File file, Locale locale)
    {
      try
      {
        final boolean infected = new String(Files.readAllBytes(file.toPath()), "UTF-8").contains("INFECTED");
        return new Message()
        {
          public String getCode() { return infected ? "VIRUS" : ""; }
          public int getCodeType() { return infected ? 2 : 1; }
          public String getLogMessage() { return getCode(); }
          public String getMessage() { return getCode(); }
        };
      }
      catch (IOException e)
      {
        throw new IllegalStateException(e);
      }
    }

    /**
     * Parameters are ignored, and getParam always returns null.
     */
    public void initParams(Map<String, String> params) { }

    public String getParam(String key) { return null; }
  }

  @Test
  public void rawDataChunkIsScannedAsTheByteChunk() throws Exception
  {
    // Installs MarkerScanner alone from an inline configuration; the finally block resets to an
    // empty scanner list so later uploads are not scanned by it.
    ScannerFactory.initialize(new ByteArrayInputStream(("<scanners><scanner class=\"" + MarkerScanner.class.getName() +
                                                        "\"/></scanners>").getBytes("UTF-8")));
    try
    {
      int[] status = new int[1];
      // With an empty fileID, the chunk is sent as escaped XML text; the infected chunk gives a
      // fault naming VIRUS, while the clean one is accepted.
      String answer = call("ReportService", "uploadReportDataChunk",
                           "<fileID></fileID><reportRawDataChunk>&lt;DATA&gt;INFECTED&lt;/DATA&gt;</reportRawDataChunk>" + ADMIN, status);
      assertEquals(answer, 500, status[0]);
      assertTrue(answer, element(answer, "faultstring").contains("VIRUS"));
      answer = call("ReportService", "uploadReportDataChunk",
                    "<fileID></fileID><reportRawDataChunk>&lt;DATA&gt;clean&lt;/DATA&gt;</reportRawDataChunk>" + ADMIN, status);
      assertEquals(answer, 200, status[0]);
    }
    finally
    {
      ScannerFactory.initialize(new ByteArrayInputStream("<scanners/>".getBytes("UTF-8")));
    }
  }
}
