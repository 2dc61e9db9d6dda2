/*
 * Declares the contract for one attribute of an object level, an element or XML attribute in a
 * tree that ObjectLevel walks to write XML and mapping reports. Most setters take a String while
 * the matching getter returns int or boolean, so each implementation must convert the text it is
 * given. setObjectLevel, setMappedToAttributeId and setHasNestedElements are the exceptions and
 * take typed values.
 */
package oracle.apps.fnd.rep.xgm;

import oracle.apps.fnd.common.VersionInfo;

/**
 * Defines the behavior for ObjectAttributes.
 *
 */

public interface ObjectAttributeInterface {

    public static final String RCS_ID="$Header: ObjectAttributeInterface.java 120.0 2005/05/07 08:55:06 appldev noship $";
    /**
     * Evaluated once when the interface is initialized, registering RCS_ID with VersionInfo.
     */
    public static final boolean RCS_ID_RECORDED = VersionInfo.recordClassVersion
    (RCS_ID, "%packagename%");

    public void          setObjectLevel(ObjectLevelInterface objectLevel);

    public ObjectLevelInterface
                         getObjectLevel();


    public void          setMappedToAttributeId(int mappedToAttributeId);

    public int           getMappedToAttributeId();

    /**
     * ObjectLevel.processObjectAttributes sets this once an element's open start tag has been
     * closed with ">" for a child element, so that no second ">" is written when the element is
     * closed.
     */
    public boolean       getHasNestedElements();

    public void          setHasNestedElements(boolean hasNestedElements);

    /**
     * Indentation prefix for XML output; ObjectLevel sets each child element's prefix to its
     * parent's plus two spaces.
     */
    public String        getSpaceString();

    public void          setSpaceString(String spaceString);

    /**
     * HTML indentation prefix for report rows; ObjectLevel sets it to the parent's prefix plus
     * "&nbsp;&nbsp;".
     */
    public String        getNBSPString();

    public void          setNBSPString(String nbspString);

    public int           getObjectLevelId();

    public void          setObjectLevelId(String objectLevelId);

    public int           getAttributeId();

    public void          setAttributeId(String attributeId);

    public String        getAttributeName();

    public void          setAttributeName(String attributeName);

    public boolean getObjectColumn();

    public void  setObjectColumn(String objectColumn);


    /**
     * Compared with the attribute id of the entry on top of the element stack to find this
     * attribute's parent.
     */
    public int           getParentAttributeId();

    public void          setParentAttributeId(String parentAttributeId);

    public String        getDefaultValue();

    public void          setDefaultValue(String defaultValue);

    /**
     * ObjectLevel treats 1 as a nested element and 2 as an XML attribute written on the parent's
     * tag.
     */
    public int           getAttributeType();

    public void          setAttributeType(String attributeType);

    public String        getDataType();

    public void          setDataType(String dataType);

    public int           getWidth();

    public void          setWidth(String width);

    public boolean        getHasAttributes();

    public void          setHasAttributes(String hasAttributes);

    public boolean   getIsRequired();

    public void          setIsRequired(String isRequired);

    public boolean getIsMapped();

    public void    setIsMapped(String isMapped);

    public void processString(String chars);

}
