package oracle.apps.fnd.rep.server;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.server.OAViewRowImpl;
import oracle.apps.fnd.rep.schema.server.WfEventsVLEOImpl;
import oracle.jbo.server.AttributeDefImpl;

public class WfEventsUIVORowImpl extends OAViewRowImpl 
{
  public static final String RCS_ID="$Header: WfEventsUIVORowImpl.java 120.0 2005/05/07 08:46:21 appldev noship $";
  public static final boolean RCS_ID_RECORDED = VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.rep.server");


  /**
   * These indexes are the keys for getAttributeInternal and for both switch dispatchers below. A
   * number changed here must match its case labels, or the index falls through to the superclass.
   */
  protected static final int NAME = 0;
  protected static final int DISPLAYNAME = 1;
  protected static final int DESCRIPTION = 2;
  protected static final int STATUS = 3;
  protected static final int GENERATEFUNCTION = 4;
  protected static final int OWNERNAME = 5;
  protected static final int OWNERTAG = 6;
  protected static final int CUSTOMIZATIONLEVEL = 7;

  /**
   * This is the default constructor (do not remove)
   */
  public WfEventsUIVORowImpl()
  {
  }

  /**
   * Gets WfEventsVL entity object.
   * @return the WfEventsVL
   */
  public WfEventsVLEOImpl getWfEventsVLEO()
  {
    // Entity usage 0 is the only one this row reads. The cast goes through Object before narrowing
    // to the entity class.
    return (WfEventsVLEOImpl)(Object)getEntity(0);
  }

  /**
   * Gets the attribute value for the calculated attribute Name
   * @return the Name
   */
  public String getName()
  {
    return (String)getAttributeInternal(NAME);
  }

  /**
   * Sets <code>value</code> as the attribute value for the calculated attribute Name
   * @param value value to set the Name
   */
  public void setName(String value)
  {
    setAttributeInternal(NAME, value);
  }

  /**
   * Gets the attribute value for the calculated attribute DisplayName
   * @return the DisplayName
   */
  public String getDisplayName()
  {
    return (String)getAttributeInternal(DISPLAYNAME);
  }

  /**
   * Sets <code>value</code> as the attribute value for the calculated attribute DisplayName
   * @param value value to set the DisplayName
   */
  public void setDisplayName(String value)
  {
    setAttributeInternal(DISPLAYNAME, value);
  }

  /**
   * Gets the attribute value for the calculated attribute Description
   * @return the Description
   */
  public String getDescription()
  {
    return (String)getAttributeInternal(DESCRIPTION);
  }

  /**
   * Sets <code>value</code> as the attribute value for the calculated attribute Description
   * @param value value to set the Description
   */
  public void setDescription(String value)
  {
    setAttributeInternal(DESCRIPTION, value);
  }

  /**
   * Gets the attribute value for the calculated attribute Status
   * @return the Status
   */
  public String getStatus()
  {
    // The stored code is read raw and only its display form is returned, so this getter never
    // returns null.
    String status =  (String)getAttributeInternal(STATUS);
    if (status == null)
     return "";
    // Only the first two characters count, and the check is case-sensitive. "ENABLED" gives
    // "Enabled", but "en" or "Enabled" gives "". setStatus("Enabled") therefore reads back as "".
    if (status.startsWith("EN"))  
      return "Enabled";
    else
     if (status.startsWith("DI"))  
      return "Disabled";
    else
      return "";
  }

  /**
   * Sets <code>value</code> as the attribute value for the calculated attribute Status
   * @param value value to set the Status
   */
  public void setStatus(String value)
  {
    setAttributeInternal(STATUS, value);
  }

  /**
   * Gets the attribute value for the calculated attribute GenerateFunction
   * @return the GenerateFunction
   */
  public String getGenerateFunction()
  {
    // Null and "" both display as "-". A whitespace-only value such as " " is returned unchanged.
    String generateFunction = (String)getAttributeInternal(GENERATEFUNCTION);
    if (generateFunction != null && !generateFunction.equals(""))
    {
    return generateFunction;
    }
    else
    return "-";
  }

  /**
   * Sets <code>value</code> as the attribute value for the calculated attribute GenerateFunction
   * @param value value to set the GenerateFunction
   */
  public void setGenerateFunction(String value)
  {
    setAttributeInternal(GENERATEFUNCTION, value);
  }

  /**
   * Gets the attribute value for the calculated attribute OwnerName
   * @return the OwnerName
   */
  public String getOwnerName()
  {
    return (String)getAttributeInternal(OWNERNAME);
  }

  /**
   * Sets <code>value</code> as the attribute value for the calculated attribute OwnerName
   * @param value value to set the OwnerName
   */
  public void setOwnerName(String value)
  {
    setAttributeInternal(OWNERNAME, value);
  }

  /**
   * Gets the attribute value for the calculated attribute OwnerTag
   * @return the OwnerTag
   */
  public String getOwnerTag()
  {
    return (String)getAttributeInternal(OWNERTAG);
  }

  /**
   * Sets <code>value</code> as the attribute value for the calculated attribute OwnerTag
   * @param value value to set the OwnerTag
   */
  public void setOwnerTag(String value)
  {
    setAttributeInternal(OWNERTAG, value);
  }

  /**
   * Gets the attribute value for the calculated attribute CustomizationLevel
   * @return the CustomizationLevel
   */
  public String getCustomizationLevel()
  {
    // Null gives "" rather than null, so callers can show the result without a null check.
    String cLevel = (String)getAttributeInternal(CUSTOMIZATIONLEVEL);
    if (cLevel == null)
      return "";
    // The match is exact and case-sensitive, one letter per level. "c", "CORE" and any other value
    // give "".
    if (cLevel.equals("C"))
      return "Core";
    else if (cLevel.equals("L"))
      return "Limit";
    else if (cLevel.equals("U") )
      return "User";
    else
      return "";
  }

  /**
   * Sets <code>value</code> as the attribute value for the calculated attribute CustomizationLevel
   * @param value value to set the CustomizationLevel
   */
  public void setCustomizationLevel(String value)
  {
    setAttributeInternal(CUSTOMIZATIONLEVEL, value);
  }

  /**
   * getAttrInvokeAccessor: returns the attribute value for the given index.
   * @param index the index identifying the attribute
   * @param attrDef the attribute
   * @return the attribute value
   * @exception Exception
   */
  protected Object getAttrInvokeAccessor(int index, AttributeDefImpl attrDef) throws Exception
  {
    // Index-based reads go through the public getters, so Status, GenerateFunction and
    // CustomizationLevel come back as display labels, not stored codes.
    switch (index)
    {
      case NAME:
        return getName();
      case DISPLAYNAME:
        return getDisplayName();
      case DESCRIPTION:
        return getDescription();
      case STATUS:
        return getStatus();
      case GENERATEFUNCTION:
        return getGenerateFunction();
      case OWNERNAME:
        return getOwnerName();
      case OWNERTAG:
        return getOwnerTag();
      case CUSTOMIZATIONLEVEL:
        return getCustomizationLevel();
      default:
        return super.getAttrInvokeAccessor(index, attrDef);
    }
  }

  /**
   * setAttrInvokeAccessor: sets the attribute value for the given index.
   * @param index the index identifying the attribute
   * @param value the value to assign to the attribute
   * @param attrDef the attribute
   * @exception Exception
   */
  protected void setAttrInvokeAccessor(int index, Object value, AttributeDefImpl attrDef) throws Exception
  {
    // Writes store the value unchanged, with no reverse mapping from labels to codes. A value that
    // is not a String throws ClassCastException at the cast.
    switch (index)
    {
      case NAME:
        setName((String)value);
        return;
      case DISPLAYNAME:
        setDisplayName((String)value);
        return;
      case DESCRIPTION:
        setDescription((String)value);
        return;
      case STATUS:
        setStatus((String)value);
        return;
      case GENERATEFUNCTION:
        setGenerateFunction((String)value);
        return;
      case OWNERNAME:
        setOwnerName((String)value);
        return;
      case OWNERTAG:
        setOwnerTag((String)value);
        return;
      case CUSTOMIZATIONLEVEL:
        setCustomizationLevel((String)value);
        return;
      default:
        super.setAttrInvokeAccessor(index, value, attrDef);
        return;
    }
  }
}
