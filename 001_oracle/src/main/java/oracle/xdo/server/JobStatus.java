/*
 * Declares a job's string id, its message and an int status code.
 */
package oracle.xdo.server;

public interface JobStatus
{
  public String getJobId();

  public String getMessage();

  public int getStatus();
}
