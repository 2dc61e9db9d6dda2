/*
 * Serializable metadata for a key flexfield: application short name, code, name, application table
 * name, CCID and structure column names, a dynamic-insertion flag, and an array of flexfield
 * qualifier definitions. Every value is fixed by the single constructor and read back through
 * getters. The qualifier array is reached by count and index, like the segment qualifiers inside
 * each FlexfieldQualifierDefinition, giving a two-level walk from key flexfield to qualifier to
 * segment qualifier.
 */
package oracle.apps.fnd.flexj.metadata;

import java.io.Serializable;

import oracle.apps.fnd.common.VersionInfo;

public class KeyFlexfieldDefinition implements Serializable
{
  public static final String RCS_ID="$Header: KeyFlexfieldDefinition.java 120.0.12010000.1 2008/07/25 08:10:26 appldev ship $";
  public static final boolean RCS_ID_RECORDED=VersionInfo.recordClassVersion(RCS_ID,"oracle.apps.fnd.flexj.metadata");
  private String appShortName;
  private String code;
  private String name;
  private String applicationTableName;
  private String ccidColumnName;
  private String structureColumnName;
  /**
   * Flexfield-level flag, kept apart from the per-structure isDynamicInsertionAllowed in
   * KeyFlexfieldStructureDefinition; nothing here combines the two.
   */
  private boolean dynamicInsertionFeasible;
  private FlexfieldQualifierDefinition[] flexfieldQualifierDefinitions;


  public KeyFlexfieldDefinition(String appShortName,
                                String code,
                                String name,
                                String applicationTableName,
                                String ccidColumnName,
                                String structureColumnName,
                                boolean dynamicInsertionFeasible,
                                FlexfieldQualifierDefinition[] flexfieldQualifierDefinitions)
  {
    this.appShortName=appShortName;
    this.code=code;
    this.name=name;
    this.applicationTableName=applicationTableName;
    this.ccidColumnName=ccidColumnName;
    this.structureColumnName=structureColumnName;
    this.dynamicInsertionFeasible=dynamicInsertionFeasible;
    this.flexfieldQualifierDefinitions=flexfieldQualifierDefinitions;
  }


  public String getAppShortName()
  {
    return appShortName;
  }


  public String getCode()
  {
    return code;
  }


  public String getName()
  {
    return name;
  }


  public String getApplicationTableName()
  {
    return applicationTableName;
  }


  public String getCCIDColumnName()
  {
    return ccidColumnName;
  }


  public String getStructureColumnName()
  {
    return structureColumnName;
  }


  public boolean isDynamicInsertionFeasible()
  {
    return dynamicInsertionFeasible;
  }


  /**
   * A null array from the constructor makes this throw NullPointerException; an empty one gives 0,
   * so callers loop while index is below this count.
   */
  public int getFlexfieldQualifierCount()
  {
    return flexfieldQualifierDefinitions.length;
  }


  /**
   * Valid indexes run from 0 to getFlexfieldQualifierCount minus 1; anything else throws
   * ArrayIndexOutOfBoundsException.
   */
  public FlexfieldQualifierDefinition getFlexfieldQualifierDefinition(int index)
  {
    return flexfieldQualifierDefinitions[index];
  }
}
