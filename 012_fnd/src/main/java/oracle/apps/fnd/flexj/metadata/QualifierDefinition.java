/*
 * Serializable record for one qualifier, holding an application id, a key flexfield code, a
 * flexfield qualifier name, a segment qualifier name and a default value, all set by the single
 * constructor and returned unchanged by the getters.
 */
package oracle.apps.fnd.flexj.metadata;

import oracle.apps.fnd.common.VersionInfo;

/**
 * Metadata for a qualifier of a value set.
 */
public class QualifierDefinition implements java.io.Serializable
{
  public static final String RCS_ID="$Header: QualifierDefinition.java 120.0.12010000.1 2008/07/25 08:10:43 appldev ship $";
  public static final boolean RCS_ID_RECORDED=VersionInfo.recordClassVersion(RCS_ID,"oracle.apps.fnd.flexj.metadata");
  private int applicationId;
  private String code;
  private String flexfieldQualifierName;
  private String segmentQualifierName;
  private String defaultValue;


  public QualifierDefinition(int applicationId,
                             String code,
                             String flexfieldQualifierName,
                             String segmentQualifierName,
                             String defaultValue)
  {
    this.applicationId=applicationId;
    this.code=code;
    this.flexfieldQualifierName=flexfieldQualifierName;
    this.segmentQualifierName=segmentQualifierName;
    this.defaultValue=defaultValue;
  }


  public int getApplicationId()
  {
    return applicationId;
  }


  /**
   * Backed by the field named code, the second constructor argument.
   */
  public String getKeyFlexfieldCode()
  {
    return code;
  }


  public String getFlexfieldQualifierName()
  {
    return flexfieldQualifierName;
  }


  public String getSegmentQualifierName()
  {
    return segmentQualifierName;
  }


  /**
   * Returned exactly as stored, so it is null when the constructor was given null.
   */
  public String getDefaultValue()
  {
    return defaultValue;
  }
}
