/*
 * Stand-in for the enterprise scheduler of the application server, which is not served:
 * the ID of a job definition, job type or schedule in the scheduler metadata.
 */
package oracle.as.scheduler;

import java.io.Serializable;

public class MetadataObjectId implements Serializable
{
  public enum MetadataObjectType
  {
    JOB_DEFINITION, JOB_TYPE, JOB_SET, SCHEDULE
  }

  private MetadataObjectType mType;
  private String mPackage;
  private String mName;

  private MetadataObjectId(MetadataObjectType type, String packageName, String name)
  {
    mType = type;
    mPackage = packageName;
    mName = name;
  }

  public static MetadataObjectId createMetadataObjectId(MetadataObjectType type,
    String packageName, String name)
  {
    return new MetadataObjectId(type, packageName, name);
  }

  public String toString()
  {
    return mType + ":" + mPackage + mName;
  }
}
