/*
 * Boots a whole server in-process on a temporary repository copy. XDOServlet and
 * ConfigCheckServlet are initialised with proxied servlet configs whose context serves files from
 * src/main/webapp, and an administrator principal is obtained once for all tests. Each test posts
 * the schedule page's form through a proxied request and session to a fresh ScheduleServlet. It
 * then polls until the asynchronous run leaves its mark: a history row, burst files in a temporary
 * folder, or traffic caught by local SMTP, FTP and HTTP sinks. The delivery tests each rewrite the
 * shared xdodelivery.cfg with their sinks' ports before submitting.
 */
package oracle.xdo.servlet.scheduler;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.io.BufferedReader;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Proxy;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.file.Files;
import java.nio.file.Path;
import java.text.DateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.stream.Stream;

import com.sun.net.httpserver.HttpServer;

import javax.servlet.ServletConfig;
import javax.servlet.ServletContext;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;

import oracle.xdo.enterpriseScheduler.scheduler.servlet.ConfigCheckServlet;
import oracle.xdo.service.scheduling.FilterInfo;
import oracle.xdo.service.scheduling.SchedulingService;
import oracle.xdo.service.scheduling.Status;
import oracle.xdo.servlet.GlobalContext;
import oracle.xdo.servlet.GlobalUser;
import oracle.xdo.servlet.XDOServlet;
import oracle.xdo.servlet.security.SecurityHandler;
import oracle.xdo.servlet.security.XDOPrincipal;
import oracle.xdo.servlet.scheduler.toplink.XmlpSchedJobInfo;
import oracle.xdo.servlet.scheduler.toplink.XmlpSchedOutput;
import oracle.xdo.servlet.ui.schedule.ScheduleServlet;

import org.apache.pdfbox.pdmodel.PDDocument;
import org.apache.pdfbox.text.PDFTextStripper;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

/**
 * Report jobs posted from the schedule page, as the web UI submits them, run through the
 * server's scheduling service on Quartz (job store on PostgreSQL) and its job, report and
 * delivery processors on the in-JVM ActiveMQ queues, on a copy of the sample repository.
 */
public class ScheduleReportJobTest
{
  /**
   * A relative path, resolved against the working directory, as is the repository source below.
   */
  private static final File WEBAPP = new File("src/main/webapp");
  private static File repository;
  /**
   * Each bursting report writes into its own folder, so each test counts only its own files.
   */
  private static File burstDir;
  private static File dmBurstDir;
  /**
   * The previous value of the config-dir property, restored in stopServer.
   */
  private static String configDir;
  private static ConfigCheckServlet starter;
  /**
   * Impersonated once; it is used both as GlobalUser and as the session principal for every post.
   */
  private static XDOPrincipal admin;

  /**
   * Copies a whole tree. Files.walk lists each directory before its contents, so targets exist
   * before files land in them; the grouped-burst test uses this to clone a report folder under a
   * new name.
   */
  private static void copy(Path from, Path to) throws Exception
  {
    try (Stream<Path> files = Files.walk(from))
    {
      for (Path f : (Iterable<Path>)files::iterator)
      {
        Path t = to.resolve(from.relativize(f).toString());
        if (Files.isDirectory(f))
          Files.createDirectories(t);
        else
          Files.copy(f, t);
      }
    }
  }

  /**
   * Starts the server and its scheduler on a copy of the sample repository, with a report that
   * bursts the employees by department into one PDF file each in burstDir: its control query gives
   * each department's file.
   */
  @BeforeClass
  public static void startServer() throws Exception
  {
    repository = Files.createTempDirectory("repository").toFile();
    burstDir = Files.createTempDirectory("burst").toFile();
    copy(new File("src/main/repository").toPath(), repository.toPath());
    File delivery = new File(repository, "Admin/Delivery/xdodelivery.cfg");
    // Writes a configuration with no servers only when the copy has none, so delivery has a file
    // to read; the delivery tests replace it.
    if (!delivery.exists())
    {
      delivery.getParentFile().mkdirs();
      Files.write(delivery.toPath(), "<config xmlns=\"http://xmlns.oracle.com/oxp/delivery/config\"><servers/></config>".getBytes("UTF-8"));
    }
    dmBurstDir = Files.createTempDirectory("burst").toFile();
    // Builds two reports on the same data model shape. Burst keeps its bursting definition in the
    // report, DataModelBurst keeps it in the data model, and each has its own output folder.
    for (String name : new String[] { "Burst", "DataModelBurst" })
    {
    File dm = new File(repository, "Reports/Samples/" + name + ".xdm");
    dm.mkdirs();
    // One query, ordered by department and then last name, grouped into G_DEPT with a nested G_1
    // for each employee. The burst properties address departments through this nesting.
    Files.write(new File(dm, "_datamodel.xdm").toPath(), ("<dataModel xmlns=\"http://xmlns.oracle.com/oxp/xmlp\" version=\"2.0\" defaultDataSourceRef=\"demo\">"
      + "<dataProperties/><dataSets><dataSet name=\"EMPLOYEES\" type=\"simple\"><sql dataSourceRef=\"demo\"><![CDATA["
      + "select d.department_name, e.first_name, e.last_name, e.salary from employees e"
      + " join departments d on d.department_id = e.department_id order by d.department_name, e.last_name]]></sql></dataSet></dataSets>"
      + "<output rootName=\"DATA_DS\" uniqueRowName=\"false\"><nodeList name=\"data-structure\"><dataStructure tagName=\"DATA_DS\">"
      + "<group name=\"G_DEPT\" source=\"EMPLOYEES\"><element name=\"DEPARTMENT_NAME\" value=\"DEPARTMENT_NAME\"/>"
      + "<group name=\"G_1\" source=\"EMPLOYEES\"><element name=\"FIRST_NAME\" value=\"FIRST_NAME\"/>"
      + "<element name=\"LAST_NAME\" value=\"LAST_NAME\"/><element name=\"SALARY\" value=\"SALARY\"/></group></group>"
      + "</dataStructure></nodeList></output>"
      + (name.equals("Burst") ? "" : "<bursting>" + burst(dmBurstDir) + "</bursting>")
      + "</dataModel>").getBytes("UTF-8"));
    File report = new File(repository, "Reports/Samples/" + name + ".xdo");
    report.mkdirs();
    Files.copy(new File(repository, "Reports/Samples/Employees.xdo/employees.xsl").toPath(), new File(report, "employees.xsl").toPath());
    // The template label Employees is the one the burst query's TEMPLATE column names.
    Files.write(new File(report, "_report.xdo").toPath(), ("<report xmlns=\"http://xmlns.oracle.com/oxp/xmlp\" version=\"2.0\" dataModel=\"true\">"
      + "<dataModel url=\"/Samples/" + name + ".xdm\"/><templates default=\"Employees\"><template label=\"Employees\" url=\"employees.xsl\""
      + " type=\"xslfo\" outputFormat=\"pdf\" defaultFormat=\"pdf\"/></templates>"
      + (name.equals("Burst") ? "<bursting>" + burst(burstDir) + "</bursting>" : "")
      + "</report>").getBytes("UTF-8"));
    }

    // The property is set before the servlets' init so the server reads the copy, and the old
    // context is destroyed first so init starts fresh.
    configDir = System.setProperty("xdo.server.config.dir", repository.getAbsolutePath());
    GlobalContext.destroy();
    new XDOServlet().init(config());
    starter = new ConfigCheckServlet();
    // Started after XDOServlet and destroyed in stopServer.
    starter.init(config());
    admin = SecurityHandler.getHandler().impersonate("admin");
  }

  /** A bursting definition by department: its control query writes each department's PDF in the folder. */
  private static String burst(File dir)
  {
    // Each control-query row is one department. KEY is its name, delivery goes to FILE, PARAMETER1
    // is the folder and PARAMETER2 the file name, so the Marketing row writes Marketing.pdf in
    // dir.
    return "<burst name=\"ByDepartment\"><sql dataSourceRef=\"demo\"><![CDATA["
      + "select department_name as \"KEY\", 'Employees' as \"TEMPLATE\", 'pdf' as \"OUTPUT_FORMAT\", 'FILE' as \"DEL_CHANNEL\","
      + " '" + dir.getAbsolutePath() + "' as \"PARAMETER1\", department_name || '.pdf' as \"PARAMETER2\" from departments]]></sql>"
      + "<property name=\"BURSTING_NODE\" value=\"/DATA_DS/LIST_G_DEPT/G_DEPT/DEPARTMENT_NAME\"/>"
      + "<property name=\"DELIVERY_KEY\" value=\"/DATA_DS/LIST_G_DEPT/G_DEPT/DEPARTMENT_NAME\"/></burst>";
  }

  @AfterClass
  public static void stopServer() throws Exception
  {
    starter.destroy();
    GlobalContext.destroy();
    if (configDir != null)
      System.setProperty("xdo.server.config.dir", configDir);
  }

  @SuppressWarnings("unchecked")
  private static <T> T proxy(Class<T> type, InvocationHandler handler)
  {
    return (T)Proxy.newProxyInstance(type.getClassLoader(), new Class<?>[] { type }, handler);
  }

  /**
   * A proxy must not return null for a primitive return type, so boolean, int and long get false
   * or zero; every other type gets null.
   */
  private static Object defaultValue(Class<?> type)
  {
    return type == boolean.class ? (Object)Boolean.FALSE : type == int.class ? (Object)Integer.valueOf(0) :
           type == long.class ? (Object)Long.valueOf(0) : null;
  }

  private static ServletConfig config()
  {
    // Attributes persist across calls on one context. Each config() call makes a new map, so
    // XDOServlet, ConfigCheckServlet and each ScheduleServlet get separate attribute maps.
    final Map<String, Object> attributes = new HashMap<String, Object>();
    final ServletContext context = proxy(ServletContext.class, (p, m, a) -> {
      switch (m.getName())
      {
        case "getAttribute": return attributes.get(a[0]);
        case "setAttribute": attributes.put((String)a[0], a[1]); return null;
        case "getContextPath": return "/xmlpserver";
        // Web paths map onto files under src/main/webapp; getResource answers null for a path with
        // no file there.
        case "getRealPath": return new File(WEBAPP, (String)a[0]).getAbsolutePath();
        case "getResource":
        {
          File f = new File(WEBAPP, (String)a[0]);
          return f.exists() ? f.toURI().toURL() : null;
        }
        case "getInitParameterNames":
        case "getAttributeNames": return Collections.emptyEnumeration();
        default: return defaultValue(m.getReturnType());
      }
    });
    // The config names the servlet "xdo", has no init parameters and answers null to everything
    // else.
    return proxy(ServletConfig.class, (p, m, a) ->
      "getServletContext".equals(m.getName()) ? context :
      "getServletName".equals(m.getName()) ? "xdo" :
      "getInitParameterNames".equals(m.getName()) ? Collections.emptyEnumeration() : null);
  }

  /** Posts the schedule page's form to the schedule servlet as the user; returns the answer. */
  private static String post(final Map<String, String> params, XDOPrincipal user) throws Exception
  {
    final Map<String, Object> session = new HashMap<String, Object>();
    // The session is seeded with the principal under the key the schedule servlet's session
    // carries it by.
    session.put("_xdo_principal", user);
    final HttpSession httpSession = proxy(HttpSession.class, (p, m, a) -> {
      switch (m.getName())
      {
        case "getAttribute": return session.get(a[0]);
        case "setAttribute": session.put((String)a[0], a[1]); return null;
        default: return defaultValue(m.getReturnType());
      }
    });
    HttpServletRequest request = proxy(HttpServletRequest.class, (p, m, a) -> {
      switch (m.getName())
      {
        case "getParameter": return params.get(a[0]);
        // Every parameter is single-valued: a one-element array when present, otherwise null.
        case "getParameterValues": return params.containsKey(a[0]) ? new String[] { params.get(a[0]) } : null;
        case "getParameterNames": return Collections.enumeration(params.keySet());
        case "getSession": return httpSession;
        case "getMethod": return "POST";
        case "getContextPath": return "/xmlpserver";
        case "getRequestURL": return new StringBuffer("http://127.0.0.1/xmlpserver/servlet/schedule");
        case "getLocale": return Locale.US;
        default: return defaultValue(m.getReturnType());
      }
    });
    StringWriter body = new StringWriter();
    final PrintWriter writer = new PrintWriter(body);
    // Only getWriter answers, so the servlet's output is captured in body; other methods get the
    // defaults.
    HttpServletResponse response = proxy(HttpServletResponse.class, (p, m, a) ->
      "getWriter".equals(m.getName()) ? writer : defaultValue(m.getReturnType()));
    ScheduleServlet servlet = new ScheduleServlet();
    servlet.init(config());
    servlet.doPost(request, response);
    writer.flush();
    return body.toString();
  }

  /** The params of the schedule page's form for the sample report, saving its PDF as output. */
  private static Map<String, String> job(String name, String scheduleType)
  {
    Map<String, String> params = new HashMap<String, String>();
    params.put("submitted", "true");
    params.put("ujobname", name);
    params.put("report_url", "/Samples/Employees.xdo");
    params.put("_xschurl", "/Samples/Employees.xdo");
    // One output, named "Employees PDF", uses template employees as a saved PDF in en-US. The
    // delivery tests name this output in their xdo:d_..._output_div inputs.
    params.put("output_formats", "[{\"output_name\":\"Employees PDF\",\"template\":\"employees\","
               + "\"output_format\":\"pdf\",\"locale\":\"en-US\",\"save_output\":\"true\"}]");
    // No destinations unless a test raises the count and adds indexed destination fields.
    params.put("destinationCount", "0");
    params.put("sched_stype", scheduleType);
    return params;
  }

  private static XmlpSchedJobInfo find(SchedulingService service, String name) throws Exception
  {
    // Searches the first 100 of admin's jobs with no filters and answers null when no job has the
    // name; the callers' timestamped names keep it from matching jobs of earlier runs.
    for (Object o : service.getJobs(null, null, "admin", "admin", null, true, 0, 100,
                                    new ArrayList<FilterInfo>(), null, null))
      if (name.equals(((XmlpSchedJobInfo)o).getUserJobName()))
        return (XmlpSchedJobInfo)o;
    return null;
  }

  @Test
  public void scheduledReportRunsAndIsManaged() throws Exception
  {
    GlobalUser.set(admin);
    try
    {
      // The timestamp keeps job names unique across runs that share the job store.
      String stamp = String.valueOf(System.currentTimeMillis());
      Map<String, String> now = job("Employees now " + stamp, "sched_single");
      now.put("sched_single_run_at", "now");
      assertTrue(post(now, admin).contains("successfully submitted"));

      DateFormat format = DateFormat.getDateTimeInstance(DateFormat.MEDIUM, DateFormat.MEDIUM, Locale.US);
      Map<String, String> daily = job("Employees daily " + stamp, "sched_repeating_daily");
      // The daily job starts one hour ahead (3600000 ms), so it cannot fire during the test, and
      // ends ten days later (10 × 86400000 ms).
      daily.put("sched_repeating_dailystart_datetime", format.format(new Date(System.currentTimeMillis() + 3600000L)));
      daily.put("sched_repeating_dailyend_datetime", format.format(new Date(System.currentTimeMillis() + 10 * 86400000L)));
      daily.put("sched_repeating_dailyincrements", "1");
      assertTrue(post(daily, admin).contains("successfully submitted"));

      // both jobs are in the job list; the recurring one waits on its trigger, suspended and resumed
      SchedulingService service = SchedulingServiceFactory.getSchedulingService();
      XmlpSchedJobInfo nowJob = find(service, "Employees now " + stamp);
      XmlpSchedJobInfo dailyJob = find(service, "Employees daily " + stamp);
      assertNotNull(nowJob);
      assertNotNull(dailyJob);
      String dailyId = String.valueOf(dailyJob.getJobId());
      Status status = service.getStatus(dailyId, "admin");
      assertTrue(status.isRecurringJob());
      // The recurring job answers status 1 while it waits on its trigger, 4 while suspended and 1
      // again after resume; once deleted it has no status.
      assertEquals(1, status.getStatus());
      service.suspend(dailyId, "admin");
      assertEquals(4, service.getStatus(dailyId, "admin").getStatus());
      service.resume(dailyId, "admin");
      assertEquals(1, service.getStatus(dailyId, "admin").getStatus());
      service.deleteJob(dailyId, "admin");
      assertNull(service.getStatus(dailyId, "admin"));

      // the run-now job's history holds one successful run whose output is the report's PDF
      DataHandler dh = DataHandlerFactory.getDataHandler();
      XmlpSchedJobInfo run = null;
      // Polls every 200 ms, at most 150 times (30 seconds), until a child run exists and its
      // status is no longer 'R'; the run must then have ended with 'S'.
      for (int i = 0; i < 150 && (run == null || run.getStatus().charValue() == 'R'); i++)
      {
        Thread.sleep(200);
        DataList runs = dh.getHistoryChildJobs(true, nowJob.getJobId().intValue(), null, null, true, 1, 0, null);
        run = runs.size() == 0 ? null : (XmlpSchedJobInfo)runs.get(0);
      }
      assertEquals('S', run.getStatus().charValue());
      DataList outputs = dh.getHistoryJobOutputs(true, run.getJobId().intValue(), null, null, true, 1, 0, null);
      assertEquals(1, outputs.size());
      // The output's id is used to fetch the PDF bytes the run stored.
      InputStream pdf = dh.getDocumentData(((XmlpSchedOutput)outputs.get(0)).getOutputId().intValue());
      PDDocument doc = PDDocument.load(pdf);
      try
      {
        String text = new PDFTextStripper().getText(doc);
        assertTrue(text, text.contains("Ada King") && text.contains("Administration"));
      }
      finally
      {
        doc.close();
      }
    }
    finally
    {
      GlobalUser.set(null);
    }
  }

  /** A job whose report parameter sys_type is pkg, with no sys_filetype, renders the report as usual. */
  @Test
  public void packageTypeWithoutFileTypeRendersNormally() throws Exception
  {
    String name = "Employees pkg " + System.currentTimeMillis();
    Map<String, String> params = job(name, "sched_single");
    params.put("sched_single_run_at", "now");
    // The report parameters arrive as JSON; only sys_type is given, with no sys_filetype.
    params.put("report_params", "{\"sys_type\":\"pkg\"}");
    GlobalUser.set(admin);
    try
    {
      assertTrue(post(params, admin).contains("successfully submitted"));
      int id = find(SchedulingServiceFactory.getSchedulingService(), name).getJobId().intValue();
      DataHandler dh = DataHandlerFactory.getDataHandler();
      XmlpSchedJobInfo run = null;
      for (int i = 0; i < 150 && (run == null || run.getStatus().charValue() == 'R'); i++)
      {
        Thread.sleep(200);
        DataList runs = dh.getHistoryChildJobs(true, id, null, null, true, 1, 0, null);
        run = runs.size() == 0 ? null : (XmlpSchedJobInfo)runs.get(0);
      }
      assertEquals('S', run.getStatus().charValue());
    }
    finally
    {
      GlobalUser.set(null);
    }
  }

  @Test
  public void burstingWritesOneFilePerDepartment() throws Exception
  {
    assertBursts("/Samples/Burst.xdo", burstDir);
  }

  @Test
  public void burstingDefinedInTheDataModelWritesOneFilePerDepartment() throws Exception
  {
    assertBursts("/Samples/DataModelBurst.xdo", dmBurstDir);
  }

  /** Data grouped by the split key, one block an employee: each department's blocks go in one file. */
  @Test
  public void burstingDataGroupedBySplitKeyWritesOneFilePerDepartment() throws Exception
  {
    File dir = Files.createTempDirectory("burst").toFile();
    Path samples = new File(repository, "Reports/Samples").toPath();
    // Clones the bursting report and its data model under new names so the shared Burst
    // definitions stay unchanged for the other tests.
    copy(samples.resolve("Burst.xdm"), samples.resolve("GroupedBurst.xdm"));
    copy(samples.resolve("Burst.xdo"), samples.resolve("GroupedBurst.xdo"));
    Path dm = samples.resolve("GroupedBurst.xdm/_datamodel.xdm"), report = samples.resolve("GroupedBurst.xdo/_report.xdo");
    // The department element moves into G_1 beside each employee and the G_DEPT wrapper goes;
    // dropping one of the two closing group tags keeps the XML balanced.
    Files.write(dm, new String(Files.readAllBytes(dm), "UTF-8")
      .replace("<group name=\"G_DEPT\" source=\"EMPLOYEES\"><element name=\"DEPARTMENT_NAME\" value=\"DEPARTMENT_NAME\"/>"
               + "<group name=\"G_1\" source=\"EMPLOYEES\">",
               "<group name=\"G_1\" source=\"EMPLOYEES\"><element name=\"DEPARTMENT_NAME\" value=\"DEPARTMENT_NAME\"/>")
      .replace("</group></group>", "</group>").getBytes("UTF-8"));
    // Points the clone at the new data model and a new folder, rewrites the burst paths to
    // LIST_G_1/G_1 and adds GROUP_DATABY_SPLITKEY to the burst properties.
    Files.write(report, new String(Files.readAllBytes(report), "UTF-8").replace("/Samples/Burst.xdm", "/Samples/GroupedBurst.xdm")
      .replace(burstDir.getAbsolutePath(), dir.getAbsolutePath()).replace("LIST_G_DEPT/G_DEPT", "LIST_G_1/G_1")
      .replace("</burst>", "<property name=\"GROUP_DATABY_SPLITKEY\" value=\"true\"/></burst>").getBytes("UTF-8"));
    assertBursts("/Samples/GroupedBurst.xdo", dir);
  }

  /** Schedules the report with bursting now; each department's employees come in its own PDF in the folder. */
  private static void assertBursts(String reportUrl, File burstDir) throws Exception
  {
    Map<String, String> params = new HashMap<String, String>();
    params.put("submitted", "true");
    params.put("ujobname", "Burst " + System.currentTimeMillis());
    params.put("report_url", reportUrl);
    params.put("_xschurl", reportUrl);
    // No output_formats are sent; the burst query supplies template, format and destination for
    // each department.
    params.put("is_bursting", "on");
    params.put("sched_stype", "sched_single");
    params.put("sched_single_run_at", "now");
    GlobalUser.set(admin);
    try
    {
      assertTrue(post(params, admin).contains("successfully submitted"));
    }
    finally
    {
      GlobalUser.set(null);
    }
    // The departments expected, each with two of its employees; the folder must end with exactly
    // one file for each of them.
    String[][] departments = { { "Administration", "Ada King", "Neil Kochhar" },
                               { "Marketing", "Mia Hartstein", "Pat Fay" },
                               { "Purchasing", "Den Raphaely", "Alex Khoo" } };
    // Waits up to 300000 ms (5 minutes) for the folder to hold as many entries as there are
    // departments, checking every 200 ms.
    for (long end = System.currentTimeMillis() + 300000L; burstDir.list().length < departments.length && System.currentTimeMillis() < end; )
      Thread.sleep(200);
    // The count is reached once the files exist, which may come before writing ends; the pause
    // comes before they are opened.
    Thread.sleep(500);
    assertEquals(departments.length, burstDir.list().length);
    for (String[] department : departments)
    {
      PDDocument doc = PDDocument.load(new File(burstDir, department[0] + ".pdf"));
      try
      {
        String text = new PDFTextStripper().getText(doc);
        assertTrue(text, text.contains(department[1]) && text.contains(department[2]));
        // No other department's first employee may appear in this file; the identity check skips
        // the department itself.
        for (String[] other : departments)
          assertTrue(text, other == department || !text.contains(other[1]));
      }
      finally
      {
        doc.close();
      }
    }
  }

  /** Answers SMTP sessions on 127.0.0.1 and keeps each message that came after DATA. */
  private static class MailSink extends Thread
  {
    /**
     * Port 0 takes a free port, bound to the loopback address with a backlog of 5; the test reads
     * getLocalPort for the delivery configuration.
     */
    final ServerSocket server = new ServerSocket(0, 5, InetAddress.getByName("127.0.0.1"));
    /**
     * Synchronized because the sink thread adds mails while the test thread reads them.
     */
    final List<String> mails = Collections.synchronizedList(new ArrayList<String>());

    MailSink() throws Exception
    {
      // A daemon thread cannot keep the JVM alive. Field initialisers run before the constructor
      // body, so the socket exists when run() starts.
      setDaemon(true);
      start();
    }

    public void run()
    {
      // Serves sessions one after another until the test closes the socket; accept then fails, and
      // the loop ends.
      while (!server.isClosed())
      {
        try (Socket s = server.accept())
        {
          s.setSoTimeout(10000);
          // ISO-8859-1 maps each byte to one character, so message bytes pass through unchanged.
          BufferedReader in = new BufferedReader(new InputStreamReader(s.getInputStream(), "ISO-8859-1"));
          OutputStream out = s.getOutputStream();
          out.write("220 localhost\r\n".getBytes());
          // Every command but DATA is answered with 250, and the session ends on QUIT or end of
          // stream.
          for (String line; (line = in.readLine()) != null && !line.toUpperCase().startsWith("QUIT"); )
          {
            if (line.toUpperCase().startsWith("DATA"))
            {
              out.write("354 go\r\n".getBytes());
              StringBuilder mail = new StringBuilder();
              // Collects the message lines up to a line holding a single dot.
              while (!(line = in.readLine()).equals("."))
                mail.append(line).append('\n');
              mails.add(mail.toString());
            }
            // After DATA, line holds "." and the message is acknowledged as queued; every other
            // command gets a plain 250.
            out.write((line.equals(".") ? "250 queued\r\n" : "250 ok\r\n").getBytes());
          }
          out.write("221 bye\r\n".getBytes());
        }
        catch (Exception e)
        {
        }
      }
    }
  }

  @Test
  public void scheduledReportIsMailedWithNotification() throws Exception
  {
    MailSink sink = new MailSink();
    // Replaces the delivery configuration with one default SMTP server on the sink's port.
    Files.write(new File(repository, "Admin/Delivery/xdodelivery.cfg").toPath(),
      ("<config xmlns=\"http://xmlns.oracle.com/oxp/delivery/config\"><servers>"
       + "<server name=\"mail\" type=\"smtp_email\" default=\"true\"><host>127.0.0.1</host>"
       + "<port>" + sink.server.getLocalPort() + "</port></server></servers></config>").getBytes("UTF-8"));
    try
    {
      Map<String, String> params = job("Employees mail " + System.currentTimeMillis(), "sched_single");
      params.put("sched_single_run_at", "now");
      // One destination, index 0, by e-mail. Its output field names the job's output, "Employees
      // PDF".
      params.put("destinationCount", "1");
      params.put("d_method0", "d_email");
      params.put("d_emaild_from0", "scheduler@localhost");
      params.put("d_emaild_to0", "reader@localhost");
      params.put("d_emaild_subject0", "Employees by mail");
      params.put("xdo:d_EMAIL_output_div0_input", "Employees PDF");
      // Notification on success sends a second mail to the notify_to recipient.
      params.put("email_notification", "on");
      params.put("notify_to", "admin@localhost");
      params.put("notify_email_when_success", "on");
      GlobalUser.set(admin);
      try
      {
        assertTrue(post(params, admin).contains("successfully submitted"));
      }
      finally
      {
        GlobalUser.set(null);
      }
      // Waits up to 30 seconds for both mails.
      for (int i = 0; i < 150 && sink.mails.size() < 2; i++)
        Thread.sleep(200);
      assertEquals(sink.mails.toString(), 2, sink.mails.size());
      // The two mails may come in either order, so the report is told apart by its subject and the
      // notice is the other one.
      String report = sink.mails.get(0).contains("Employees by mail") ? sink.mails.get(0) : sink.mails.get(1);
      String notice = sink.mails.get(report == sink.mails.get(0) ? 1 : 0);
      assertTrue(report, report.contains("To: reader@localhost") && report.contains("Content-Type: application/pdf"));
      assertTrue(notice, notice.contains("To: admin@localhost") && notice.contains("Status : Job was successfully processed."));
    }
    finally
    {
      sink.server.close();
    }
  }

  private static byte[] read(InputStream in) throws IOException
  {
    ByteArrayOutputStream b = new ByteArrayOutputStream();
    // Reads byte by byte until end of stream.
    for (int c; (c = in.read()) != -1; )
      b.write(c);
    return b.toByteArray();
  }

  /** A passive-mode FTP server on 127.0.0.1 that keeps each stored file under its path. */
  private static class FtpSink extends Thread
  {
    final ServerSocket server = new ServerSocket(0, 5, InetAddress.getByName("127.0.0.1"));
    final Map<String, byte[]> files = Collections.synchronizedMap(new HashMap<String, byte[]>());

    FtpSink() throws Exception
    {
      setDaemon(true);
      start();
    }

    public void run()
    {
      while (!server.isClosed())
      {
        try (Socket s = server.accept())
        {
          s.setSoTimeout(10000);
          BufferedReader in = new BufferedReader(new InputStreamReader(s.getInputStream(), "UTF-8"));
          OutputStream out = s.getOutputStream();
          // Each session starts in the root folder, with no passive socket.
          String dir = "/";
          ServerSocket pasv = null;
          out.write("220 ready\r\n".getBytes());
          for (String line; (line = in.readLine()) != null && !line.toUpperCase().startsWith("QUIT"); )
          {
            // cmd is the first word upper-cased and arg is everything after the first space. For
            // "STOR employees.pdf" arg is "employees.pdf"; for a bare "PASV" the min gives
            // substring(4), an empty string.
            String cmd = line.split(" ")[0].toUpperCase(), arg = line.substring(Math.min(line.length(), cmd.length() + 1));
            String reply = "200 ok";
            if (cmd.equals("USER"))
              reply = "331 password";
            else if (cmd.equals("PASS"))
              reply = "230 in";
            else if (cmd.equals("CWD"))
            {
              // "CWD /out" gives "/out/", so a later "STOR employees.pdf" is kept as
              // "/out/employees.pdf", the key the test waits for.
              dir = arg.endsWith("/") ? arg : arg + "/";
              reply = "250 ok";
            }
            else if (cmd.equals("PASV"))
            {
              pasv = new ServerSocket(0, 1, InetAddress.getByName("127.0.0.1"));
              // The port is split into its high and low byte: port 50000 gives 195 and 80, since
              // 195 × 256 + 80 = 50000.
              reply = "227 Passive (127,0,0,1," + (pasv.getLocalPort() >> 8) + "," + (pasv.getLocalPort() & 0xff) + ")";
            }
            else if (cmd.equals("STOR"))
            {
              out.write("150 send\r\n".getBytes());
              // The data connection is accepted on the socket from the last PASV, and the file is
              // keyed by folder plus name.
              try (Socket data = pasv.accept())
              {
                files.put(dir + arg, read(data.getInputStream()));
              }
              // Closed after each transfer, so each STOR needs its own PASV.
              pasv.close();
              reply = "226 stored";
            }
            else if (cmd.equals("SIZE"))
              reply = files.containsKey(dir + arg) ? "213 " + files.get(dir + arg).length : "550 none";
            else if (!cmd.equals("TYPE"))
              reply = "502 no";
            out.write((reply + "\r\n").getBytes());
          }
          out.write("221 bye\r\n".getBytes());
        }
        catch (Exception e)
        {
        }
      }
    }
  }

  @Test
  public void scheduledReportIsDeliveredToFtpWebDavPrinterAndFax() throws Exception
  {
    FtpSink ftp = new FtpSink();
    // Keyed by method and URI, such as "PUT /dav/reports/employees.pdf", so one server can stand
    // in for WebDAV, printer and fax.
    final Map<String, byte[]> posts = Collections.synchronizedMap(new HashMap<String, byte[]>());
    HttpServer http = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
    http.createContext("/", ex -> {
      // The body is read before any answer, whatever the method.
      byte[] body = read(ex.getRequestBody());
      posts.put(ex.getRequestMethod() + " " + ex.getRequestURI(), body);
      if (!"POST".equals(ex.getRequestMethod()))
      {
        // Any method other than POST, such as the WebDAV PUT, gets 201 with no body (length -1).
        ex.sendResponseHeaders(201, -1);
        ex.close();
        return;
      }
      // the IPP answer: version 1.1, successful-ok, the request's id, charset and language, end
      ByteArrayOutputStream b = new ByteArrayOutputStream();
      b.write(new byte[] { 1, 1, 0, 0, body[4], body[5], body[6], body[7], 1, 0x47, 0, 18 });
      b.write("attributes-charset\0\5utf-8".getBytes());
      b.write(new byte[] { 0x48, 0, 27 });
      b.write("attributes-natural-language\0\2en\3".getBytes());
      // The IPP answer is sent with its exact length.
      ex.getResponseHeaders().set("Content-Type", "application/ipp");
      ex.sendResponseHeaders(200, b.size());
      ex.getResponseBody().write(b.toByteArray());
      ex.close();
    });
    http.start();
    int port = http.getAddress().getPort();
    // Four default servers: FTP on the sink in passive mode, and WebDAV, an IPP printer and an IPP
    // fax all on the one HTTP server, told apart by path.
    Files.write(new File(repository, "Admin/Delivery/xdodelivery.cfg").toPath(),
      ("<config xmlns=\"http://xmlns.oracle.com/oxp/delivery/config\"><servers>"
       + "<server name=\"files\" type=\"ftp\" default=\"true\"><host>127.0.0.1</host><port>" + ftp.server.getLocalPort()
       + "</port><passiveMode>true</passiveMode></server>"
       + "<server name=\"folders\" type=\"webdav\" default=\"true\"><host>127.0.0.1</host><port>" + port + "</port></server>"
       + "<server name=\"lp\" type=\"ipp_printer\" default=\"true\"><host>127.0.0.1</host><port>" + port + "</port>"
       + "<printerName>/printers/lp</printerName></server>"
       + "<server name=\"fax\" type=\"ipp_fax\" default=\"true\"><host>127.0.0.1</host><port>" + port + "</port>"
       + "<printerName>/printers/fax</printerName></server></servers></config>").getBytes("UTF-8"));
    try
    {
      Map<String, String> params = job("Employees delivered " + System.currentTimeMillis(), "sched_single");
      params.put("sched_single_run_at", "now");
      // Four destinations, indexed 0 to 3; each names its method, its server and the output to
      // send.
      params.put("destinationCount", "4");
      params.put("d_method0", "d_ftp");
      params.put("d_ftpd_server0", "files");
      params.put("d_ftpd_username0", "bip");
      params.put("d_ftpd_password0", "secret");
      params.put("d_ftpd_remote_dir0", "/out");
      params.put("d_ftpd_remote_file0", "employees.pdf");
      params.put("xdo:d_FTP_output_div0_input", "Employees PDF");
      params.put("d_method1", "d_webdav");
      params.put("d_webdavd_server1", "folders");
      params.put("d_webdavd_remote_dir1", "/dav/reports");
      params.put("d_webdavd_remote_file1", "employees.pdf");
      params.put("xdo:d_WEBDAV_output_div1_input", "Employees PDF");
      params.put("d_method2", "d_printer");
      params.put("d_printerd_p_name2", "lp");
      params.put("xdo:d_PRINT_output_div2_input", "Employees PDF");
      params.put("d_method3", "d_fax");
      params.put("d_faxd_server3", "fax");
      params.put("d_faxd_number3", "5550100");
      params.put("xdo:d_FAX_output_div3_input", "Employees PDF");
      GlobalUser.set(admin);
      try
      {
        assertTrue(post(params, admin).contains("successfully submitted"));
      }
      finally
      {
        GlobalUser.set(null);
      }
      // Waits up to 30 seconds for the FTP file and at least three HTTP entries: the PUT and the
      // two IPP posts.
      for (int i = 0; i < 150 && (!ftp.files.containsKey("/out/employees.pdf") || posts.size() < 3); i++)
        Thread.sleep(200);
      // getOrDefault turns a missing entry into a failed assertion that lists the keys received.
      // ISO-8859-1 keeps the bytes as characters, so the PDF header can be matched.
      assertTrue(ftp.files.keySet().toString(), new String(ftp.files.getOrDefault("/out/employees.pdf", new byte[0]), "ISO-8859-1").startsWith("%PDF"));
      assertTrue(posts.keySet().toString(), new String(posts.getOrDefault("PUT /dav/reports/employees.pdf", new byte[0]), "ISO-8859-1").startsWith("%PDF"));
      // Printer and fax bodies are IPP requests with the PDF inside, so the header is looked for
      // anywhere rather than at the start.
      assertTrue(posts.keySet().toString(), new String(posts.getOrDefault("POST /printers/lp", new byte[0]), "ISO-8859-1").contains("%PDF"));
      String fax = new String(posts.getOrDefault("POST /printers/fax", new byte[0]), "ISO-8859-1");
      // The failure message shows at most the first 200 characters of the fax request.
      assertTrue(fax.substring(0, Math.min(fax.length(), 200)), fax.contains("5550100") && fax.contains("%PDF"));
    }
    finally
    {
      // Closing the FTP socket ends the sink's loop; the HTTP server stops with no delay.
      ftp.server.close();
      http.stop(0);
    }
  }
}
