/*
 * Schedules the sample Employees report through ScheduleServlet on a server that ServerHarness
 * starts over a copied repository. It waits for the run to finish, then inspects the run through
 * the history data handler and MyHistoryServlet. ConfigCheckServlet is initialised once for the
 * class, and its servlet configuration is reused to init each servlet the call helpers invoke. run
 * submits a one-off job under a name made distinct by the current time, finds the job by that
 * name, and polls its first child run. Polling stops once that run has left status 'R' or about 30
 * seconds have passed.
 */
package oracle.xdo.enterpriseScheduler;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import javax.servlet.http.HttpServlet;

import oracle.xdo.enterpriseScheduler.scheduler.servlet.ConfigCheckServlet;
import oracle.xdo.service.scheduling.FilterInfo;
import oracle.xdo.servlet.ServerHarness;
import oracle.xdo.servlet.scheduler.DataHandlerFactory;
import oracle.xdo.servlet.scheduler.DataList;
import oracle.xdo.servlet.scheduler.SchedulingServiceFactory;
import oracle.xdo.servlet.scheduler.toplink.XmlpSchedJobInfo;
import oracle.xdo.servlet.scheduler.toplink.XmlpSchedOutput;
import oracle.xdo.servlet.security.SecurityHandler;
import oracle.xdo.servlet.security.XDOPrincipal;
import oracle.xdo.servlet.ui.schedule.ScheduleServlet;
import oracle.xdo.servlet.ui.scheduler.MyHistoryServlet;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

/**
 * Runs of the sample report scheduled from the schedule page, on the scheduler started with the
 * server on a copy of the sample repository: their status, their detail page and their document.
 */
public class ScheduledRunHistoryTest
{
  /**
   * The starter's ServletConfig is handed to every servlet that call creates, so all of them see
   * the same server setup.
   */
  private static ConfigCheckServlet s_starter;
  /**
   * The principal comes from impersonating "admin" once. Each call puts it in the session and runs
   * the servlet under it.
   */
  private static XDOPrincipal s_admin;

  @BeforeClass
  public static void startServer() throws Exception
  {
    s_starter = new ConfigCheckServlet();
    // The repository is copied first so the server runs on its own copy.
    s_starter.init(ServerHarness.start(ServerHarness.copyRepository()).getServletConfig());
    s_admin = SecurityHandler.getHandler().impersonate("admin");
  }

  @AfterClass
  public static void stopServer() throws Exception
  {
    // The starter servlet is destroyed before the harness stops.
    s_starter.destroy();
    ServerHarness.stop();
  }

  /** Calls the servlet as the signed-in administrator with the parameters (name, value, ...). */
  private static ServerHarness.Exchange call(final HttpServlet servlet, String path, String... params) throws Exception
  {
    return call(new HashMap<String, Object>(), servlet, path, params);
  }

  /** Calls the servlet in the browser session with the attributes. */
  private static ServerHarness.Exchange call(Map<String, Object> session, final HttpServlet servlet, String path,
                                             String... params) throws Exception
  {
    // The parameters come in name, value pairs, as in the run and delete calls below.
    final ServerHarness.Exchange ex = new ServerHarness.Exchange("GET", path, params);
    // The caller's map becomes the session. Passing the same map to several calls keeps servlet
    // state between them, as the delete test needs.
    ex.session = session;
    // The principal is put in on every call, so a reused session always carries the administrator.
    ex.session.put("_xdo_principal", s_admin);
    ServerHarness.as(s_admin, () -> {
      // Each call builds a new servlet instance, so it must be initialised before service.
      servlet.init(s_starter.getServletConfig());
      servlet.service(ex.request, ex.response);
    });
    return ex;
  }

  /** Schedules the sample report to run now with the report parameters; returns its last run. */
  private static XmlpSchedJobInfo run(String name, String reportParams) throws Exception
  {
    // destinationCount 0 schedules no delivery. sched_single with "now" runs the job once
    // immediately. save_output "true" keeps the document so the download test can fetch it.
    String answer = call(new ScheduleServlet(), "/servlet/scheduler", "submitted", "true", "ujobname", name,
      "report_url", "/Samples/Employees.xdo", "_xschurl", "/Samples/Employees.xdo", "output_formats",
      "[{\"output_name\":\"Employees PDF\",\"template\":\"employees\",\"output_format\":\"pdf\","
      + "\"locale\":\"en-US\",\"save_output\":\"true\"}]", "destinationCount", "0",
      "sched_stype", "sched_single", "sched_single_run_at", "now", "report_params", reportParams).text("UTF-8");
    assertTrue(answer, answer.contains("successfully submitted"));
    final XmlpSchedJobInfo[] job = new XmlpSchedJobInfo[1];
    ServerHarness.as(s_admin, () -> {
      // The loop keeps the last listed job whose user job name matches. The time-stamped name
      // makes at most one match expected.
      for (Object o : SchedulingServiceFactory.getSchedulingService().getJobs(null, null, "admin", "admin", null,
                        true, 0, 100, new ArrayList<FilterInfo>(), null, null))
        if (name.equals(((XmlpSchedJobInfo)o).getUserJobName()))
          job[0] = (XmlpSchedJobInfo)o;
    });
    XmlpSchedJobInfo run = null;
    // 150 polls of 200 ms give about 30 seconds. The loop keeps going while no child run exists
    // yet or the first one is still 'R'. At the limit it returns whatever it last read, which may
    // be null.
    for (int i = 0; i < 150 && (run == null || run.getStatus().charValue() == 'R'); i++)
    {
      Thread.sleep(200);
      DataList runs = DataHandlerFactory.getDataHandler().getHistoryChildJobs(true, job[0].getJobId().intValue(),
                                                                             null, null, true, 1, 0, null);
      run = runs.size() == 0 ? null : (XmlpSchedJobInfo)runs.get(0);
    }
    return run;
  }

  @Test
  public void runWhoseParametersCannotBeReadFails() throws Exception
  {
    // "?" cannot be read as the JSON parameters the other tests pass, so the run is expected to
    // end with status 'F'.
    assertEquals('F', run("Bad parameters " + System.currentTimeMillis(), "?").getStatus().charValue());
  }

  @Test
  public void runShowsItsDetailAndDownloadsItsDocument() throws Exception
  {
    XmlpSchedJobInfo run = run("Marketing " + System.currentTimeMillis(), "{\"P_DEPT\":\"20\"}");
    // 'S' is the finished status this successful run must reach before its outputs are read.
    assertEquals('S', run.getStatus().charValue());
    DataList outputs = DataHandlerFactory.getDataHandler().getHistoryJobOutputs(true, run.getJobId().intValue(),
                                                                               null, null, true, 1, 0, null);
    // The first output's id drives both the detail page and the download below.
    String outputId = String.valueOf(((XmlpSchedOutput)outputs.get(0)).getOutputId());

    String detail = call(new MyHistoryServlet(), "/servlet/myhistory", "act", "detail", "jobid",
                         String.valueOf(run.getJobId()), "outputid", outputId).text("UTF-8");
    // The detail page must show the processing step and a link that uses the mode=dl download.
    assertTrue(detail, detail.contains("Document Processing") && detail.contains("mode=dl"));

    ServerHarness.Exchange download = call(new ScheduleServlet(), "/servlet/scheduler", "mode", "dl", "dl_target",
                                           "doc", "outputid", outputId, "content_type", "pdf");
    assertEquals("pdf", download.type);
    String text = ServerHarness.pdfText(download.body.toByteArray());
    // The department in P_DEPT decides which employees the PDF lists. One name must appear and
    // another must not.
    assertTrue(text, text.contains("Mia Hartstein") && !text.contains("Ada King"));
  }

  @Test
  public void historyRowSelectedOnThePageIsDeleted() throws Exception
  {
    // the history sorted by job name, last name first, shows this run's output in its first row
    XmlpSchedJobInfo run = run("zzz Deleted " + System.currentTimeMillis(), "{\"P_DEPT\":\"10\"}");
    // Both calls share this session, so the sort applied on the page decides which run
    // "hist:selected:0" refers to.
    Map<String, Object> session = new HashMap<String, Object>();
    String page = call(session, new MyHistoryServlet(), "/servlet/myhistory", "source", "hist", "event", "sort",
                       "value", "0", "state", "ascending").text("UTF-8");
    assertTrue(page, page.contains(run.getUserJobName() + "<"));
    String answer = call(session, new MyHistoryServlet(), "/servlet/myhistory", "act", "delete",
                         "hist:selected:0", "true").text("UTF-8");
    assertTrue(answer, answer.contains("successfully deleted"));
    // After the delete, the run has no outputs left in the history.
    assertEquals(0, DataHandlerFactory.getDataHandler().getHistoryJobOutputs(true, run.getJobId().intValue(), null,
                                                                             null, true, 1, 0, null).size());
  }
}
