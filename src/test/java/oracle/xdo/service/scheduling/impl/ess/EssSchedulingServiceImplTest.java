/*
 * Reaches EssSchedulingServiceImpl's private inner StatusComparator by reflection and builds it
 * with the status character H. It then sorts forty JobInfo objects whose statuses cycle through S,
 * C, F and H. The expected string, built in the same loop, puts the ten H jobs first, followed by
 * the others in their original S, C, F sequence. Collections.sort is stable, so the comparator has
 * to rank H first and treat all other statuses as equal.
 */
package oracle.xdo.service.scheduling.impl.ess;

import static org.junit.Assert.assertEquals;

import java.lang.reflect.Constructor;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import oracle.xdo.servlet.scheduler.JobInfo;

import org.junit.Test;

/**
 * The order of the job list sorted by STATUS, as getJobs sorts it in memory.
 */
public class EssSchedulingServiceImplTest
{
  @Test
  public void statusSortPutsHeldJobsFirstAndKeepsTheOthersInOrder() throws Exception
  {
    // The comparator is an inner, non-static class, so its constructor takes the enclosing
    // instance first and then the status character.
    Constructor<?> make = Class.forName(EssSchedulingServiceImpl.class.getName() + "$StatusComparator")
      .getDeclaredConstructor(EssSchedulingServiceImpl.class, char.class);
    make.setAccessible(true);
    // H is the status that sorts first.
    Comparator<Object> byStatus = (Comparator<Object>) make.newInstance(new EssSchedulingServiceImpl(), 'H');
    List<Object> jobs = new ArrayList<Object>();
    StringBuilder held = new StringBuilder(), others = new StringBuilder();
    for (int i = 0; i < 40; i++)
    {
      JobInfo job = new JobInfo();
      // i % 4 cycles the statuses S, C, F, H, so every fourth job (i = 3, 7, ..., 39) is held.
      job.setStatus("SCFH".charAt(i % 4));
      jobs.add(job);
      (i % 4 == 3 ? held : others).append(job.getStatus());
    }
    Collections.sort(jobs, byStatus);
    StringBuilder sorted = new StringBuilder();
    for (Object job : jobs)
      sorted.append(((JobInfo) job).getStatus());
    // Held statuses first, then the rest in insertion order; for example, the first eleven
    // characters are ten H's followed by S.
    assertEquals(held.toString() + others, sorted.toString());
  }
}
