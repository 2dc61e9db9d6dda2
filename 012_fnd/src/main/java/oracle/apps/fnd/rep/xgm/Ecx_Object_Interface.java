/*
 * Defines what the mapping code needs from a dms object holder, whichever way it stores its data.
 * This covers text-driven setters for the object's header fields, registration and id lookup of
 * levels and attributes, and two walks over the levels: one writes XML into a buffer and one fills
 * a report view object, both using a stack supplied by the caller.
 */
package oracle.apps.fnd.rep.xgm;

import java.util.Stack;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.rep.server.MapReportVOImpl;

public interface Ecx_Object_Interface 
{
  public static final String RCS_ID="$Header: Ecx_Object_Interface.java 120.0 2005/05/07 08:54:39 appldev noship $";
  public static final boolean RCS_ID_RECORDED =
    VersionInfo.recordClassVersion(RCS_ID, "%packagename%");

  public void setMappings(MappingsInterface map);
  public MappingsInterface getMappings();
  public void processString(java.lang.String chars);
  public String getObjectName();
  public void setObjectName(String objName);
  public String getObjectType();
  public void setObjectType(String objType);
  public String getObjectDescription();
  public void setObjectDescription(String objDescription);
  public String getRootElement();
  public void setRootElement(String rtElement);
  public void addObjectLevel(ObjectLevelInterface level);
  public void addObjectAttribute(ObjectAttributeInterface att);
  /**
   * Both implementations here return the first attribute with the id, or null when none matches.
   */
  public ObjectAttributeInterface getObjectAttribute(int id);
  public ObjectLevelInterface getObjectLevel(int id);
  /**
   * The stack is shared with the caller; both implementations here leave it empty on return.
   */
  public void processObjectLevels(StringBuffer buf, Stack elemStack);
  public void reportObjectLevels(MapReportVOImpl vo, Stack elemStack);

} // end interface

// end file
