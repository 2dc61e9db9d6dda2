/*
 * Serializable holder for one flexfield qualifier: a name, the global, unique and required flags,
 * and an array of segment qualifier definitions. The array is kept as passed and exposed only by
 * count and index, so callers walk it with getSegmentQualifierCount and
 * getSegmentQualifierDefinition.
 */
package oracle.apps.fnd.flexj.metadata;

import java.io.Serializable;

import oracle.apps.fnd.common.VersionInfo;

public class FlexfieldQualifierDefinition implements Serializable
{
  public static final String RCS_ID="$Header: FlexfieldQualifierDefinition.java 120.0.12010000.1 2008/07/25 08:10:16 appldev ship $";
  public static final boolean RCS_ID_RECORDED=VersionInfo.recordClassVersion(RCS_ID,"oracle.apps.fnd.flexj.metadata");
  private String name;
  private boolean global;
  private boolean unique;
  private boolean required;
  private SegmentQualifierDefinition[] segmentQualifierDefinitions;


  public FlexfieldQualifierDefinition(String name,
                                      boolean global,
                                      boolean unique,
                                      boolean required,
                                      SegmentQualifierDefinition[] segmentQualifierDefinitions)
  {
    this.name=name;
    this.global=global;
    this.unique=unique;
    this.required=required;
    this.segmentQualifierDefinitions=segmentQualifierDefinitions;
  }


  public String getName()
  {
    return name;
  }


  public boolean isGlobal()
  {
    return global;
  }


  public boolean isUnique()
  {
    return unique;
  }


  public boolean isRequired()
  {
    return required;
  }


  /**
   * Reads the array length directly, so a null array from the constructor throws
   * NullPointerException, and an empty array gives 0.
   */
  public int getSegmentQualifierCount()
  {
    return segmentQualifierDefinitions.length;
  }


  /**
   * The index must lie from 0 to the count minus 1; outside that range the array access throws
   * ArrayIndexOutOfBoundsException.
   */
  public SegmentQualifierDefinition getSegmentQualifierDefinition(int index)
  {
    return segmentQualifierDefinitions[index];
  }
}
