/*
 * Stand-in for the enterprise scheduler of the application server, which is not served:
 * a job definition of a given job type.
 */
package oracle.as.scheduler;

public class JobDefinition
{
  private String mName;
  private MetadataObjectId mJobType;

  public JobDefinition(String name, MetadataObjectId jobType)
  {
    mName = name;
    mJobType = jobType;
  }
}
