/*
 * Builds QuartzSchedulingServiceImpl's private StatusComparator by reflection, with a null
 * enclosing instance and the status character H. It then sorts forty XmlpSchedJobInfo objects
 * whose statuses cycle through S, C, F and H. Distinct job names record where each job started.
 * The expected list, with the ten H jobs first and the rest afterwards in insertion order,
 * therefore checks both which status leads and that equal jobs keep their relative order under the
 * stable Collections.sort.
 */
package oracle.xdo.service.scheduling.impl.quartz;

import static org.junit.Assert.assertEquals;

import java.lang.reflect.Constructor;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import oracle.xdo.servlet.scheduler.toplink.XmlpSchedJobInfo;

import org.junit.Test;

/**
 * The order of the job list sorted by STATUS, as getJobs sorts the data handler's jobs in memory.
 */
public class QuartzSchedulingServiceImplTest
{
  @Test
  public void statusSortPutsScheduledJobsFirstAndKeepsTheOthersInOrder() throws Exception
  {
    Constructor<?> make = Class.forName(QuartzSchedulingServiceImpl.class.getName() + "$StatusComparator")
      .getDeclaredConstructor(QuartzSchedulingServiceImpl.class, char.class);
    make.setAccessible(true);
    // A null enclosing instance works as long as compare does not use the outer object.
    Comparator<Object> byStatus = (Comparator<Object>)make.newInstance(null, 'H');
    List<Object> jobs = new ArrayList<Object>();
    StringBuilder scheduled = new StringBuilder(), others = new StringBuilder();
    for (int i = 0; i < 40; i++)
    {
      XmlpSchedJobInfo job = new XmlpSchedJobInfo();
      job.setStatus("SCFH".charAt(i % 4));
      // Unique names, unlike bare status letters, show whether jobs with equal status kept their
      // relative order.
      job.setUserJobName("job " + i);
      jobs.add(job);
      (i % 4 == 3 ? scheduled : others).append(job.getUserJobName()).append(',');
    }
    Collections.sort(jobs, byStatus);
    StringBuilder sorted = new StringBuilder();
    for (Object job : jobs)
      sorted.append(((XmlpSchedJobInfo)job).getUserJobName()).append(',');
    // Expected: job 3, job 7, ..., job 39, then job 0, 1, 2, 4, 5, 6 and so on.
    assertEquals(scheduled.toString() + others, sorted.toString());
  }
}
