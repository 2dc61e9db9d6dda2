/*
 * Runs two jobs in an in-memory Quartz scheduler. A global JobListenerImpl records each run in a
 * FileHistoryManager backed by a temporary file. ReportJob sets the result "output 7", or throws
 * when its data map has fail set. The test polls the history until both runs appear, shuts the
 * scheduler down and waits for its jobs. It then checks status, result and message for each job
 * name within the reports group.
 */
package oracle.xdo.service.scheduling.impl.quartz;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.util.List;
import java.util.Properties;

import oracle.xdo.service.scheduling.History;

import org.junit.Test;
import org.quartz.Job;
import org.quartz.JobDetail;
import org.quartz.JobExecutionContext;
import org.quartz.JobExecutionException;
import org.quartz.Scheduler;
import org.quartz.SimpleTrigger;
import org.quartz.impl.StdSchedulerFactory;

/**
 * A job run by Quartz leaves its history, and a failed run its error, in the history file.
 */
public class JobHistoryTest
{
  /**
   * Public and static with an implicit no-argument constructor, so Quartz can create an instance
   * for each run.
   */
  public static class ReportJob implements Job
  {
    public void execute(JobExecutionContext ctx) throws JobExecutionException
    {
      if(ctx.getMergedJobDataMap().getBoolean("fail"))
        throw new JobExecutionException("report failed\tbadly");
      // The listener stores this result as the history's result.
      ctx.setResult("output 7");
    }
  }

  @Test
  public void runsAreRecordedInTheHistoryFile() throws Exception
  {
    File file = File.createTempFile("history", ".txt");
    file.deleteOnExit();
    Properties p = new Properties();
    p.setProperty("org.quartz.scheduler.instanceName", "HistoryTest");
    p.setProperty("org.quartz.threadPool.class", "org.quartz.simpl.SimpleThreadPool");
    // With one worker thread and the RAM job store, runs are kept in memory and executed one after
    // another.
    p.setProperty("org.quartz.threadPool.threadCount", "1");
    p.setProperty("org.quartz.jobStore.class", "org.quartz.simpl.RAMJobStore");
    // skipUpdateCheck stops Quartz from checking online for a newer version when the scheduler
    // starts.
    p.setProperty("org.quartz.scheduler.skipUpdateCheck", "true");
    Scheduler scheduler = new StdSchedulerFactory(p).getScheduler();
    FileHistoryManager hm = new FileHistoryManager(file.getPath());
    // The listener is added before start, so no run can finish unrecorded.
    scheduler.addGlobalJobListener(new JobListenerImpl(hm));
    scheduler.start();
    try
    {
      JobDetail ok = new JobDetail("101", "reports", ReportJob.class);
      JobDetail bad = new JobDetail("102", "reports", ReportJob.class);
      bad.getJobDataMap().put("fail", true);
      // Each SimpleTrigger built from just a name and a group fires once, as soon as the scheduler
      // can.
      scheduler.scheduleJob(ok, new SimpleTrigger("101", "reports"));
      scheduler.scheduleJob(bad, new SimpleTrigger("102", "reports"));
      // Polls every 100 ms, at most 100 times (about ten seconds), until both runs are in the
      // file; a null job name with the group asks for all jobs of that group.
      for(int i = 0; i < 100 && hm.getHistories(null, "reports").size() < 2; i++)
        Thread.sleep(100);
    }
    finally
    {
      // shutdown(true) waits for running jobs to finish, so the listener has written its entries
      // before the checks.
      scheduler.shutdown(true);
    }

    List okRuns = hm.getHistories("101", "reports");
    assertEquals(1, okRuns.size());
    History h = (History)okRuns.get(0);
    assertEquals(1, h.getStatus());
    assertEquals("output 7", h.getResult());

    History failed = (History)hm.getHistories("102", "reports").get(0);
    assertEquals(2, failed.getStatus());
    assertTrue(failed.getMessage().contains("report failed\tbadly"));
    // A null name and a null group return every history in the file: the two runs above.
    assertEquals(2, hm.getHistories(null, null).size());
  }
}
