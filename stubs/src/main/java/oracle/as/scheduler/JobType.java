/*
 * Stand-in for the enterprise scheduler of the application server, which is not served:
 * a kind of job, e.g. one run as a Java class.
 */
package oracle.as.scheduler;

public class JobType
{
  public enum ExecutionType
  {
    JAVA_TYPE, PLSQL_TYPE, PROCESS_TYPE
  }

  private MetadataObjectId mId;
  private ExecutionType mType;

  public JobType(String name, ExecutionType type)
  {
    mId = MetadataObjectId.createMetadataObjectId(MetadataObjectId.MetadataObjectType.JOB_TYPE, "/", name);
    mType = type;
  }

  public MetadataObjectId getMetadataObjectId()
  {
    return mId;
  }
}
