/*
 * Holds one object level with the same parsed fields and processString dispatch as ObjectLevel,
 * but works with Ecx_Object2 and ObjectAttribute2. Its interface methods processObjectAttributes
 * and reportObjectAttributes do nothing, so callers that use them get no output from it. Instead,
 * storeObjectAttributes copies the attributes into a caller-supplied array indexed by attribute
 * id. addAttribute registers each attribute with ecxObject, so setEcxObject must be called first.
 */
package oracle.apps.fnd.rep.xgm;

import java.util.Stack;
import java.util.Vector;

import oracle.apps.fnd.common.VersionInfo;

public class ObjectLevel2 extends StackElement implements ObjectLevelInterface {

    public static final String RCS_ID="$Header: ObjectLevel2.java 120.0 2005/05/07 08:55:11 appldev noship $";
    public static final boolean RCS_ID_RECORDED = VersionInfo.recordClassVersion
    (RCS_ID, "%packagename%");

    int           objectId;
    int           objectLevelId;
    int           objectLevel;
    String        objectLevelName;
    int           parentLevel;
    boolean       enabled;
    Vector        attributes = new Vector<ObjectAttributeInterface>();
    int[]         mappedToObjectLevels;
    int           mappedToObjectLevel;
    /**
     * Set through setEcxObject and needed by addAttribute.
     */
    Ecx_Object2   ecxObject;
    int           numMappedToLevels;


    public ObjectLevel2() {
        objectId          = 0;
        objectLevelId     = 0;
        objectLevel       = 0;
        objectLevelName   = "";
        parentLevel       = 0;
        enabled           = false;
        mappedToObjectLevels = new int[10];
        numMappedToLevels = 0;
    }

    public void setEcxObject(Ecx_Object_Interface obj) {
        // Throws ClassCastException if obj is not an Ecx_Object2.
        this.ecxObject = (Ecx_Object2)obj;
    }

    public Ecx_Object_Interface getEcxObject() {
        return ecxObject;
    }

    public void setMappedToObjectLevel(int level) {
        this.mappedToObjectLevel = level;
    }

    public int getMappedToObjectLevel() {
        return mappedToObjectLevel;
    }

    /**
     * Each attribute is stored at the index of its id, so id 3 goes to attributeArray[3]. The
     * array must be longer than the largest id, or ArrayIndexOutOfBoundsException is thrown. When
     * two attributes share an id, the later one in the list wins. The cast requires every
     * attribute to be an ObjectAttribute2.
     */
    public void storeObjectAttributes(ObjectAttribute2[] attributeArray) {

        for (int i=0; i<attributes.size(); i++) {
            ObjectAttribute2 attribute = (ObjectAttribute2)attributes.elementAt(i);
            attributeArray[attribute.getAttributeId()] = attribute;
        }
    }

    /**
     * Present to satisfy ObjectLevelInterface; it appends nothing and leaves the stack untouched.
     */
    public void processObjectAttributes(StringBuffer buf, Stack elemStack) {
    }

    /**
     * Present to satisfy ObjectLevelInterface; it appends nothing and leaves the stack untouched.
     */
    public void reportObjectAttributes(StringBuffer buf, Stack elemStack) {
    }


    //---------------------------------------------------------------------
    // The XML parser calls this operation to save the String that appeard
    // inside of an element. If there can be only a single string within
    // the element it is associted with the last element that created.
    //---------------------------------------------------------------------
    public void processString(String chars) {
        // Dispatches on lastElement in the same way as ObjectLevel. Resetting lastElement
        // afterwards means text that follows is ignored until it is set again, and the numeric
        // setters throw NumberFormatException on text that is not an integer.
        if (!lastElement.equals("")) {
            if (lastElement.equals("OBJECTLEVEL_ID")) {
               setObjectLevelId(chars);
            }
            else if (lastElement.equals("OBJECT_ID")) {
               setObjectId(chars);
            }
            else if (lastElement.equals("OBJECT_LEVEL")) {
               setObjectLevel(chars);
            }
            else if (lastElement.equals("OBJECT_LEVEL_NAME")) {
               setObjectLevelName(chars);
            }
            else if (lastElement.equals("PARENT_LEVEL")) {
               setParentLevel(chars);
            }
            else if (lastElement.equals("ENABLED")) {
               setEnabled(chars);
            }
            lastElement = "";
        }
    }

    public int getObjectId() {
        return objectId;
    }

    public void setObjectId(String objId) {
        objectId = Integer.parseInt(objId);
    }

    public int getObjectLevelId() {
        return objectLevelId;
    }

    public void setObjectLevelId(String objLevelId) {
        objectLevelId = Integer.parseInt(objLevelId);
    }

    public int getObjectLevel() {
        return objectLevel;
    }

    public void setObjectLevel(String objLevel) {
        objectLevel = Integer.parseInt(objLevel);
    }

    public String getObjectLevelName() {
        return objectLevelName;
    }

    public void setObjectLevelName(String objLevelName) {
        objectLevelName = objLevelName;
    }

    public int getParentLevel() {
        return parentLevel;
    }

    public void setParentLevel(String parLevel) {
        parentLevel = Integer.parseInt(parLevel);
    }

    public boolean getEnabled() {
        return enabled;
    }

    public void setEnabled(String enable) {
        // Case-insensitive, so "y" and "Y" give true and any other text gives false.
        if (enable.toLowerCase().equals("y")) {
            enabled = true;
        }
        else {
            enabled = false;
        }
    }

    /**
     * ecxObject must already be set, since it is dereferenced to register the attribute.
     */
    public void addAttribute(ObjectAttributeInterface attribute) {
        attributes.addElement(attribute);
        ecxObject.addObjectAttribute(attribute);
        attribute.setObjectLevel(this);
    }

    //------------------------------------------------------------
    // Returns the ObjectLevel's first attribute.
    //------------------------------------------------------------
    public ObjectAttributeInterface getFirstAttribute() {
        // Throws NoSuchElementException when the level has no attributes.
        return (ObjectAttributeInterface)attributes.firstElement();
    }

}
