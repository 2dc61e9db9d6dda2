/*
 * Declares what ObjectLevel and ObjectLevel2 both provide. The setters take text and the getters
 * return the parsed values. The interface also covers the link to the owning Ecx object, the
 * mapped level, and two walkers that write into a shared StringBuffer while using a shared Stack
 * to track nesting.
 */
package oracle.apps.fnd.rep.xgm;

import java.util.Stack;

import oracle.apps.fnd.common.VersionInfo;

/**
 * Defines the behavior that each ObjectLevel implementation must support.
 *
 */

public interface ObjectLevelInterface {

    public static final String RCS_ID="$Header: ObjectLevelInterface.java 120.0 2005/05/07 08:55:15 appldev noship $";
    public static final boolean RCS_ID_RECORDED = VersionInfo.recordClassVersion
    (RCS_ID, "%packagename%");

    public void setEcxObject(Ecx_Object_Interface ecxObject);

    public Ecx_Object_Interface getEcxObject();

    public void setMappedToObjectLevel(int level);

    public int getMappedToObjectLevel();

    /**
     * Callers pass the same Stack across levels, so nesting carries from one level to the next.
     */
    public void processObjectAttributes(StringBuffer buf, Stack elemStack);

    public void reportObjectAttributes(StringBuffer buf, Stack elemStack);

    public void processString(String chars);

    public int getObjectId();

    public void setObjectId(String objId);

    public int getObjectLevelId();

    public void setObjectLevelId(String objLevelId);

    public int getObjectLevel();

    public void setObjectLevel(String objLevel);

    public String getObjectLevelName();

    public void setObjectLevelName(String objLevelName);

    public int getParentLevel();

    public void setParentLevel(String parLevel);

    public boolean getEnabled();

    public void setEnabled(String enable);

    /**
     * In both implementations this dereferences the Ecx object, so setEcxObject must be called
     * first.
     */
    public void addAttribute(ObjectAttributeInterface attribute);

}
