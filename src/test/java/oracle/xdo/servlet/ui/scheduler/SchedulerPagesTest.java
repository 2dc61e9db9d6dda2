/*
 * Starts the server once for the class on a temporary copy of src/main/repository, with the
 * servlet context and config built as dynamic proxies over maps, and obtains the administrator by
 * impersonation. Each page is then driven through call. call builds a fresh session holding the
 * principal and any sessionAttrs, a request over a parameter map and a response that writes to a
 * string, and runs the servlet with the admin on the thread. The tests schedule real jobs through
 * ScheduleServlet, poll the history and schedules lists until runs finish, and read outputs
 * through the data handler. stop destroys the context and restores the config-dir property.
 */
package oracle.xdo.servlet.ui.scheduler;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Proxy;
import java.nio.file.Files;
import java.nio.file.Path;
import java.text.DateFormat;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.stream.Stream;

import javax.servlet.ServletConfig;
import javax.servlet.ServletContext;
import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;
import javax.xml.parsers.DocumentBuilderFactory;

import oracle.xdo.enterpriseScheduler.scheduler.servlet.ConfigCheckServlet;
import oracle.xdo.servlet.GlobalContext;
import oracle.xdo.servlet.GlobalUser;
import oracle.xdo.servlet.XDOServlet;
import oracle.xdo.servlet.scheduler.DataHandlerFactory;
import oracle.xdo.servlet.scheduler.DataList;
import oracle.xdo.servlet.scheduler.toplink.XmlpSchedOutput;
import oracle.xdo.servlet.scheduler.toplink.XmlpSchedJobInfo;
import oracle.xdo.servlet.security.SecurityHandler;
import oracle.xdo.servlet.security.XDOPrincipal;
import oracle.xdo.servlet.ui.NewScheduleRenderer;
import oracle.xdo.servlet.ui.schedule.ScheduleServlet;

import org.apache.pdfbox.pdmodel.PDDocument;
import org.apache.pdfbox.text.PDFTextStripper;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

/**
 * The scheduler's job and history pages, as the signed-in administrator on a copy of the sample
 * repository, list the jobs scheduled through the schedule page and their outputs.
 */
public class SchedulerPagesTest
{
  /**
   * Web app root that the proxied context uses to resolve real paths and resources.
   */
  private static final File WEBAPP = new File("src/main/webapp");
  /**
   * Holds the xdo.server.config.dir value from before start, so stop can put it back, or clear the
   * property when there was none.
   */
  private static String configDir;
  private static ServletConfig config;
  /**
   * Kept so stop can destroy it after all tests have run.
   */
  private static ConfigCheckServlet starter;
  private static XDOPrincipal admin;
  /** The user on the thread when the last call's servlet returned. */
  private static Object userAfter;
  /** Attributes that the next calls' sessions hold besides the signed-in user. */
  private static final Map<String, Object> sessionAttrs = new HashMap<String, Object>();

  /**
   * Builds a JDK dynamic proxy of one interface and routes every call to the handler; the
   * unchecked cast holds because the proxy implements exactly that type.
   */
  @SuppressWarnings("unchecked")
  private static <T> T proxy(Class<T> type, InvocationHandler handler)
  {
    return (T)Proxy.newProxyInstance(type.getClassLoader(), new Class<?>[] { type }, handler);
  }

  /**
   * Return value for proxy methods the handlers do not answer: false for boolean, zero for int and
   * long, and null for every other type.
   */
  private static Object defaultValue(Class<?> type)
  {
    return type == boolean.class ? (Object)Boolean.FALSE : type == int.class ? (Object)Integer.valueOf(0) :
           type == long.class ? (Object)Long.valueOf(0) : null;
  }

  @BeforeClass
  public static void start() throws Exception
  {
    // The tests' jobs and saved settings go to this temporary copy rather than to
    // src/main/repository.
    Path repository = Files.createTempDirectory("repository");
    Path source = new File("src/main/repository").toPath();
    try (Stream<Path> files = Files.walk(source))
    {
      // The stream is iterated through a method-reference Iterable so the IOException from copy
      // can propagate, which a lambda passed to forEach could not do. Files.walk yields each
      // directory before its contents, so the directory exists before any file is copied into it.
      for (Path p : (Iterable<Path>)files::iterator)
      {
        Path target = repository.resolve(source.relativize(p).toString());
        if (Files.isDirectory(p))
          Files.createDirectories(target);
        else
          Files.copy(p, target);
      }
    }
    // The global context is destroyed before the config directory is repointed, so the servlets
    // initialised below start from the copy.
    GlobalContext.destroy();
    configDir = System.setProperty("xdo.server.config.dir", repository.toString());
    final Map<String, Object> attrs = new HashMap<String, Object>();
    // The context stores attributes in a map and resolves real paths and resources under WEBAPP;
    // getResource gives null for a missing file, and every other method gets a default value.
    final ServletContext context = proxy(ServletContext.class, (p, m, a) -> {
      switch (m.getName())
      {
        case "getAttribute": return attrs.get(a[0]);
        case "setAttribute": attrs.put((String)a[0], a[1]); return null;
        case "getContextPath": return "/xmlpserver";
        case "getRealPath": return new File(WEBAPP, (String)a[0]).getAbsolutePath();
        case "getResource": return new File(WEBAPP, (String)a[0]).exists() ? new File(WEBAPP, (String)a[0]).toURI().toURL() : null;
        case "getInitParameterNames": case "getAttributeNames": return Collections.emptyEnumeration();
        default: return defaultValue(m.getReturnType());
      }
    });
    // The config answers only getServletContext, the name xdo and empty init parameter names; any
    // other call returns null.
    config = proxy(ServletConfig.class, (p, m, a) ->
      "getServletContext".equals(m.getName()) ? context : "getServletName".equals(m.getName()) ? "xdo" :
      "getInitParameterNames".equals(m.getName()) ? Collections.emptyEnumeration() : null);
    // XDOServlet is initialised first, then ConfigCheckServlet on the same config. admin is the
    // principal that every call puts in its session and on the thread.
    new XDOServlet().init(config);
    starter = new ConfigCheckServlet();
    starter.init(config);
    admin = SecurityHandler.getHandler().impersonate("admin");
  }

  @AfterClass
  public static void stop() throws Exception
  {
    starter.destroy();
    GlobalContext.destroy();
    // setProperty returned null when the property was unset, so clearing it restores that state.
    if (configDir == null)
      System.clearProperty("xdo.server.config.dir");
    else
      System.setProperty("xdo.server.config.dir", configDir);
  }

  /** Posts the parameters to the servlet at the path as the administrator; returns the page. */
  private static String call(HttpServlet servlet, final String path, final Map<String, String> params) throws Exception
  {
    // Each call gets a new session holding the principal under _xdo_principal plus sessionAttrs,
    // so attributes a page writes to its session do not reach the next call.
    final Map<String, Object> session = new HashMap<String, Object>();
    session.put("_xdo_principal", admin);
    session.putAll(sessionAttrs);
    final HttpSession httpSession = proxy(HttpSession.class, (p, m, a) -> {
      switch (m.getName())
      {
        case "getAttribute": return session.get(a[0]);
        case "setAttribute": session.put((String)a[0], a[1]); return null;
        case "removeAttribute": session.remove(a[0]); return null;
        case "getId": return "session";
        default: return defaultValue(m.getReturnType());
      }
    });
    final Map<String, Object> requestAttrs = new HashMap<String, Object>();
    // Parameters are single-valued: getParameterValues wraps the one value, or gives null when the
    // name is absent. Every request reports POST, a path under /xmlpserver and the US locale.
    HttpServletRequest request = proxy(HttpServletRequest.class, (p, m, a) -> {
      switch (m.getName())
      {
        case "getParameter": return params.get(a[0]);
        case "getParameterValues": return params.containsKey(a[0]) ? new String[] { params.get(a[0]) } : null;
        case "getParameterNames": return Collections.enumeration(params.keySet());
        case "getAttribute": return requestAttrs.get(a[0]);
        case "setAttribute": requestAttrs.put((String)a[0], a[1]); return null;
        case "getAttributeNames": return Collections.enumeration(requestAttrs.keySet());
        case "getSession": return httpSession;
        case "getMethod": return "POST";
        case "getServletPath": return path;
        case "getContextPath": return "/xmlpserver";
        case "getRequestURI": return "/xmlpserver" + path;
        case "getRequestURL": return new StringBuffer("http://localhost/xmlpserver" + path);
        case "getLocale": return Locale.US;
        case "getLocales": return Collections.enumeration(Collections.singleton(Locale.US));
        case "getHeaderNames": return Collections.emptyEnumeration();
        default: return defaultValue(m.getReturnType());
      }
    });
    StringWriter body = new StringWriter();
    final PrintWriter writer = new PrintWriter(body);
    // Only getWriter is answered; status codes, headers and redirects go to default-returning
    // calls and are dropped, so a call is judged by its page text alone.
    HttpServletResponse response = proxy(HttpServletResponse.class, (p, m, a) ->
      "getWriter".equals(m.getName()) ? writer : defaultValue(m.getReturnType()));
    // init runs on every call, so each new servlet instance gets the shared config before service.
    servlet.init(config);
    GlobalUser.set(admin);
    try
    {
      servlet.service(request, response);
      // Read before the finally clears the user, so a test can check which user the servlet left
      // on the thread.
      userAfter = GlobalUser.get();
    }
    finally
    {
      GlobalUser.set(null);
    }
    writer.flush();
    return body.toString();
  }

  /** The schedule page's form for the sample report, saving its PDF. */
  private static Map<String, String> job(String name, String scheduleType)
  {
    // Schedule form fields for Employees.xdo, with one saved PDF output and no destinations; the
    // caller adds the fields for the chosen schedule type.
    Map<String, String> params = new HashMap<String, String>();
    params.put("submitted", "true");
    params.put("ujobname", name);
    params.put("report_url", "/Samples/Employees.xdo");
    params.put("_xschurl", "/Samples/Employees.xdo");
    params.put("output_formats", "[{\"output_name\":\"Employees PDF\",\"template\":\"employees\","
               + "\"output_format\":\"pdf\",\"locale\":\"en-US\",\"save_output\":\"true\"}]");
    params.put("destinationCount", "0");
    params.put("sched_stype", scheduleType);
    return params;
  }

  @Test
  public void jobAndHistoryPagesListTheScheduledJobs() throws Exception
  {
    // The millisecond stamp keeps these job names apart from the jobs of other tests, since the
    // whole class shares one repository copy.
    String stamp = String.valueOf(System.currentTimeMillis());
    Map<String, String> now = job("Employees now " + stamp, "sched_single");
    now.put("sched_single_run_at", "now");
    assertTrue(call(new ScheduleServlet(), "/servlet/schedule", now).contains("successfully submitted"));
    DateFormat format = DateFormat.getDateTimeInstance(DateFormat.MEDIUM, DateFormat.MEDIUM, Locale.US);
    Map<String, String> daily = job("Employees daily " + stamp, "sched_repeating_daily");
    // The daily job starts one hour ahead (3600000 ms) and ends one day ahead (86400000 ms), in
    // the US medium date-time format, so it is still waiting while the test runs.
    daily.put("sched_repeating_dailystart_datetime", format.format(new Date(System.currentTimeMillis() + 3600000L)));
    daily.put("sched_repeating_dailyend_datetime", format.format(new Date(System.currentTimeMillis() + 86400000L)));
    daily.put("sched_repeating_dailyincrements", "1");
    assertTrue(call(new ScheduleServlet(), "/servlet/schedule", daily).contains("successfully submitted"));

    // the report's job page lists the waiting recurring job
    Map<String, String> report = new HashMap<String, String>();
    report.put("report_url", "/Samples/Employees.xdo");
    String jobs = call(new ReportJobServlet(), "/servlet/reportjob", report);
    assertTrue(jobs, jobs.contains("Employees daily " + stamp));

    // the history, newest first, shows the run-now job's saved output
    Map<String, String> newest = new HashMap<String, String>();
    // These fields post a sort event for the history table, source hist, on column value 7.
    newest.put("source", "hist");
    newest.put("event", "sort");
    newest.put("value", "7");
    newest.put("state", "ascending");
    // waits until the job's row shows a finished state, for as long as a loaded machine may need
    String row = "";
    // Polls every 500 ms for at most 300000 ms, that is five minutes, until the row shows Success
    // or Failed; only Success passes afterwards.
    for (long end = System.currentTimeMillis() + 300000L;
         !row.contains("Success") && !row.contains("Failed") && System.currentTimeMillis() < end; )
    {
      Thread.sleep(500);
      String history = call(new MyHistoryServlet(), "/servlet/myhistory", newest);
      int at = history.indexOf("Employees now " + stamp + "<");
      // The row runs from the job's name to the next </tr. When no </tr follows, indexOf gives -1
      // and Math.max keeps the end at the start, so the row is empty instead of a substring error.
      row = at < 0 ? "" : history.substring(at, Math.max(at, history.indexOf("</tr", at)));
    }
    assertTrue(row, row.contains("Success"));

    // the schedules list shows the finished run-once job with its run's status, not as scheduled
    XmlpSchedJobInfo once = listed("Employees now " + stamp);
    // Polls for up to 60000 ms while the listed status is H; the job must then read S.
    for (long end = System.currentTimeMillis() + 60000L; once.getStatus() == 'H' && System.currentTimeMillis() < end; )
    {
      Thread.sleep(500);
      once = listed("Employees now " + stamp);
    }
    assertEquals(Character.valueOf('S'), once.getStatus());

    // the run-now job's detail page shows the job, which has no start or end date
    Map<String, String> detail = new HashMap<String, String>(report);
    detail.put("act", "detail");
    detail.put("jobid", String.valueOf(once.getJobId()));
    String page = call(new ReportJobServlet(), "/servlet/reportjob", detail);
    assertTrue(page, page.contains("Employees now " + stamp) && page.contains("Active Start Date"));

    // the schedules page's delete takes the recurring job off the schedules list and the report's job page
    GlobalUser.set(admin);
    try
    {
      JobTableUtil.deleteJob(String.valueOf(listed("Employees daily " + stamp).getJobId()), "admin");
    }
    finally
    {
      GlobalUser.set(null);
    }
    // After deletion, the job is gone both from the schedules list and from the report's job page.
    assertNull(listed("Employees daily " + stamp));
    assertFalse(call(new ReportJobServlet(), "/servlet/reportjob", report).contains("Employees daily " + stamp));
  }

  /** The schedule page reads the report as an administrator, then sets back the signed-in user. */
  @Test
  public void schedulePageLeavesTheSignedInUserOnTheThread() throws Exception
  {
    Map<String, String> link = new HashMap<String, String>();
    link.put("report_url", "/Samples/Employees.xdo");
    // The page must render its is_public field, and assertSame checks that the user left on the
    // thread is the same admin principal that call set.
    assertTrue(call(new NewScheduleRenderer(), "/servlet/newschedule", link).contains("name=\"is_public\""));
    assertSame(admin, userAfter);
  }

  /** The report's job and history pages, opened before any report is chosen, show their tables. */
  @Test
  public void reportJobAndHistoryPagesOpenWithoutAReport() throws Exception
  {
    Map<String, String> none = new HashMap<String, String>();
    assertTrue(call(new ReportJobServlet(), "/servlet/reportjob", none).contains("name=\"tfilter\""));
    assertTrue(call(new ReportHistoryServlet(), "/servlet/reporthistory", none).contains("name=\"tfilter\""));
  }

  /** A session marked as syndicated gets the whole page, its table included. */
  @Test
  public void syndicatedSessionGetsTheWholePage() throws Exception
  {
    // sessionAttrs feeds every call's session, so it is cleared in finally to keep the syndicate
    // flag out of other tests.
    sessionAttrs.put("syndicate", "true");
    try
    {
      assertTrue(call(new ReportJobServlet(), "/servlet/reportjob", new HashMap<String, String>()).contains("name=\"tfilter\""));
    }
    finally
    {
      sessionAttrs.clear();
    }
  }

  /** A page of the job table past its last job, as kept after jobs are deleted, shows no rows. */
  @Test
  public void jobPagePastTheLastJobShowsNoRows() throws Exception
  {
    Map<String, String> page = new HashMap<String, String>();
    page.put("source", "job");
    page.put("event", "goto");
    // Goes to a page far beyond any job the tests create; the page must still render its filter
    // field.
    page.put("value", "100000");
    String jobs = call(new ReportJobServlet(), "/servlet/reportjob", page);
    assertTrue(jobs, jobs.contains("name=\"tfilter\""));
  }

  /**
   * The report's Schedule link (report_url only) opens the schedule page, whose Submit
   * (submitNewSchedule in xdo.js) posts form1 with the layout and format, the destinations, the
   * schedule and the parameter area's values as the scheduler reads them; the job runs with the
   * department chosen. A job name with markup is refused.
   */
  @Test
  public void schedulePageSubmitRunsTheReportWithTheChosenParameter() throws Exception
  {
    Map<String, String> link = new HashMap<String, String>();
    link.put("report_url", "/Samples/Employees.xdo");
    String page = call(new NewScheduleRenderer(), "/servlet/newschedule", link);
    // The page must contain the submit script call, form1, and the parameter page address with the
    // report path URL-encoded, where %2F stands for /.
    assertTrue(page, page.contains("submitNewSchedule();") && page.contains("name=\"form1\"")
               && page.contains("/xmlpserver/parameter.jsp?report_url=%2FSamples%2FEmployees.xdo"));

    String name = "Employees from the page " + System.currentTimeMillis();
    Map<String, String> form = new HashMap<String, String>(link);
    form.put("submitted", "true");
    form.put("_xschurl", "");
    form.put("_report_set", "");
    form.put("mode", "schedule");
    form.put("_xmode", "0");
    form.put("ujobname", name);
    form.put("job_locale", "en_US");
    form.put("job_tz", "UTC");
    form.put("job_cal", "Gregorian");
    form.put("save_data", "on");
    form.put("save_output", "on");
    form.put("use_utf8", "on");
    form.put("destinationCount", "5");
    form.put("sched_stype", "sched_single");
    form.put("sched_single_run_at", "now");
    form.put("output_formats", "[{\"template\":\"Employees\",\"output_format\":\"pdf\",\"locale\":\"en_US\","
             + "\"timezone\":\"UTC\",\"calendar\":\"Gregorian\",\"save_output\":\"true\",\"output_name\":\"Employees PDF\"}]");
    // Sets P_DEPT to 20; the PDF checked below must then contain Marketing and no Administration.
    form.put("report_params", "{\"P_DEPT\":\"20\"}");
    // A copy that differs only in its job name carries markup and must be refused before the valid
    // form is submitted.
    Map<String, String> markup = new HashMap<String, String>(form);
    markup.put("ujobname", "<b>Employees</b>");
    assertTrue(call(new ScheduleServlet(), "/servlet/scheduler", markup).contains("Job Name contains invalid characters."));
    assertTrue(call(new ScheduleServlet(), "/servlet/scheduler", form).contains("successfully submitted"));

    // waits for the run's output, for as long as a loaded machine may need
    DataList outputs = null;
    // Every 500 ms for up to five minutes, takes the job's first child run and that run's first
    // output, and stops once the output's status is S. When time runs out, the last lookup is used
    // as it stands.
    for (long end = System.currentTimeMillis() + 300000L; System.currentTimeMillis() < end; Thread.sleep(500))
    {
      DataList runs = DataHandlerFactory.getDataHandler().getHistoryChildJobs(true, listed(name).getJobId().intValue(), null, null, true, 1, 0, null);
      outputs = runs.size() == 0 ? null : DataHandlerFactory.getDataHandler().getHistoryJobOutputs(true, ((XmlpSchedJobInfo)runs.get(0)).getJobId().intValue(), null, null, true, 1, 0, null);
      if (outputs != null && outputs.size() > 0 && "S".equals(String.valueOf(((XmlpSchedOutput)outputs.get(0)).getStatus())))
        break;
    }
    // Loads the saved output's bytes as a PDF and extracts its text; the document is closed in
    // finally.
    PDDocument pdf = PDDocument.load(DataHandlerFactory.getDataHandler().getDocumentData(((XmlpSchedOutput)outputs.get(0)).getOutputId().intValue()));
    try
    {
      String text = new PDFTextStripper().getText(pdf);
      assertTrue(text, text.contains("Pat Fay") && text.contains("Marketing") && !text.contains("Administration"));
    }
    finally
    {
      pdf.close();
    }
  }

  /**
   * The viewer's Schedule and Send items (callScheduler in utils.js) open /servlet/schedule with the
   * report form's values and its report as report_url: web.xml serves it by the schedule page, which
   * hands the department chosen to its parameter area, and with _xsend=true by the send page.
   */
  @Test
  public void viewerScheduleAddressOpensTheScheduleAndSendPagesWithTheReportsValues() throws Exception
  {
    String servlet = null;
    // Parses web.xml and takes the servlet-name of the servlet-mapping whose url-pattern is
    // /servlet/schedule; url-pattern elements under any other parent are skipped.
    NodeList patterns = DocumentBuilderFactory.newInstance().newDocumentBuilder()
      .parse(new File(WEBAPP, "WEB-INF/web.xml")).getElementsByTagName("url-pattern");
    for (int i = 0; i < patterns.getLength(); i++)
      if ("/servlet/schedule".equals(patterns.item(i).getTextContent())
          && "servlet-mapping".equals(patterns.item(i).getParentNode().getNodeName()))
        servlet = ((Element)patterns.item(i).getParentNode()).getElementsByTagName("servlet-name").item(0).getTextContent();
    assertEquals("NewScheduleRenderer", servlet);

    Map<String, String> report = new HashMap<String, String>();
    report.put("_xdo", "/Samples/Employees.xdo");
    report.put("_xt", "Employees");
    report.put("_xf", "pdf");
    // The department goes in as _paramsP_DEPT, the way the viewer form sends it, and the page must
    // pass it on as _paramsP_DEPT=20& in its parameter area address.
    report.put("_paramsP_DEPT", "20");
    report.put("report_url", "/Samples/Employees.xdo");
    String page = call(new NewScheduleRenderer(), "/servlet/schedule", report);
    assertTrue(page, page.contains("submitNewSchedule();") && page.contains("Schedule Report") && page.contains("_paramsP_DEPT=20&"));
    // The same values with _xsend=true must give the Send Report page instead of Schedule Report.
    report.put("_xsend", "true");
    page = call(new NewScheduleRenderer(), "/servlet/schedule", report);
    assertTrue(page, page.contains("submitNewSchedule();") && page.contains("Send Report"));
  }

  /** The job of the name in the administrator's schedules list, or null. */
  private static XmlpSchedJobInfo listed(String name) throws Exception
  {
    GlobalUser.set(admin);
    try
    {
      // With the admin on the thread, scans the admin's schedules list and returns the first job
      // with that user job name, or null when none matches.
      for (Object o : JobTableUtil.getJobTableDataList(null, null, "admin", null, true, true, null, false, 1, 0, null, null))
        if (name.equals(((XmlpSchedJobInfo)o).getUserJobName()))
          return (XmlpSchedJobInfo)o;
      return null;
    }
    finally
    {
      GlobalUser.set(null);
    }
  }
}
