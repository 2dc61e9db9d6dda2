package oracle.xdo.service.scheduling;

import java.util.Properties;

/**
 * A job that runs with the properties it was scheduled with.
 */
public interface Job
{
  public void execute(Properties jobProperties) throws SchedulingException;
}
