package oracle.apps.fnd.profile.category.server;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.server.OAViewRowImpl;
import oracle.jbo.domain.Date;
import oracle.jbo.domain.Number;
import oracle.jbo.server.AttributeDefImpl;

/*****************************************************************************
 * This ViewObject is used to query the ProfileCategory EO for various
 * attributes on the Profile Category EO. 
 * It contains some of the attributes on the EO.

The additional benefits include
1. ability to query a specific set of related attributes together.
2. extenstion to this view object can also be used to extend the EO attributes generically.

 *******************************************************************************************************/
public class ProfileCategoryEOVORowImpl extends OAViewRowImpl
{
  /**
   * Indexes into this view row's attribute list. Each must match the attribute's position in the
   * view definition. They differ from the entity's indexes: Name is 0 here but 4 in
   * ProfileCategoryEOImpl.
   */
  protected static final int NAME = 0;
  protected static final int DESCRIPTION = 1;
  protected static final int APPLICATIONID = 2;
  protected static final int DISPLAYNAME = 3;
  protected static final int LASTUPDATEDATE = 4;
  /**
   * ApplicationName has no counterpart in ProfileCategoryEOImpl's attribute list.
   */
  protected static final int APPLICATIONNAME = 5;

  public static final String RCS_ID="$Header: ProfileCategoryEOVORowImpl.java 120.0 2005/05/07 08:32:57 appldev noship $";
  public static final boolean RCS_ID_RECORDED = VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.profile.category.server");

  /**
   * This is the default constructor (do not remove)
   */
  public ProfileCategoryEOVORowImpl()
  {
  }
  /**
   * Gets ProfileCategoryEO entity object.
   * @return the ProfileCategoryEO
   */
  public ProfileCategoryEOImpl getProfileCategoryEO()
  {
    // Entity usage 0 of this row. The cast requires that usage to be based on ProfileCategoryEO.
    return (ProfileCategoryEOImpl)getEntity(0);
  }

  /**
   * getAttrInvokeAccessor: generated method. Do not modify.
   * @param index ID of the attribute
   * @param attrDef AttributeDefImpl definition object
   * @return the value of the attribute
   */
  protected Object getAttrInvokeAccessor(int index,
                                         AttributeDefImpl attrDef) throws Exception
  {
    // Maps each index to its typed getter. Any other index is handled by the superclass.
    switch (index)
    {
      case NAME:
        return getName();
      case DESCRIPTION:
        return getDescription();
      case APPLICATIONID:
        return getApplicationId();
      case DISPLAYNAME:
        return getDisplayName();
      case LASTUPDATEDATE:
        return getLastUpdateDate();
      case APPLICATIONNAME:
        return getApplicationName();
      default:
        return super.getAttrInvokeAccessor(index, attrDef);
    }
  }

  /**
   * setAttrInvokeAccessor: generated method. Do not modify.
   * @param index ID of the attribute
   * @param value value to set for the attribute
   * @param attrDef AttributeDefImpl definition object
   */
  protected void setAttrInvokeAccessor(int index,
                                       Object value,
                                       AttributeDefImpl attrDef) throws Exception
  {
    // The casts require a value of the attribute's type. Any other type throws ClassCastException.
    switch (index)
    {
      case NAME:
        setName((String)value);
        return;
      case DESCRIPTION:
        setDescription((String)value);
        return;
      case APPLICATIONID:
        setApplicationId((Number)value);
        return;
      case DISPLAYNAME:
        setDisplayName((String)value);
        return;
      case LASTUPDATEDATE:
        setLastUpdateDate((Date)value);
        return;
      case APPLICATIONNAME:
        setApplicationName((String)value);
        return;
      default:
        super.setAttrInvokeAccessor(index, value, attrDef);
        return;
    }
  }

  /**
   * Gets ProfileCategoryEO entity object.
   * @return the ProfileCategoryEO
   */
  public ProfileCategoryEOImpl getProfileCategoryEO1()
  {
    // Entity usage 1, a second ProfileCategoryEO usage within the same row. The cast has the same
    // requirement as for usage 0.
    return (ProfileCategoryEOImpl)getEntity(1);
  }

  /**
   * Gets the attribute value for Name, using the alias name Name
   * @return the value of Name
   */
  public String getName()
  {
    return (String)getAttributeInternal(NAME);
  }

  /**
   * Sets <code>value</code> as attribute value for Name
   * @param value value to set the Name
   */
  public void setName(String value)
  {
    setAttributeInternal(NAME, value);
  }

  /**
   * Gets the attribute value for Description, using the alias name Description
   * @return the value of Description
   */
  public String getDescription()
  {
    return (String)getAttributeInternal(DESCRIPTION);
  }

  /**
   * Sets <code>value</code> as attribute value for Description
   * @param value value to set the Description
   */
  public void setDescription(String value)
  {
    setAttributeInternal(DESCRIPTION, value);
  }

  /**
   * Gets the attribute value for ApplicationId, using the alias name ApplicationId
   * @return the value of ApplicationId
   */
  public Number getApplicationId()
  {
    return (Number)getAttributeInternal(APPLICATIONID);
  }

  /**
   * Sets <code>value</code> as attribute value for ApplicationId
   * @param value value to set the ApplicationId
   */
  public void setApplicationId(Number value)
  {
    setAttributeInternal(APPLICATIONID, value);
  }

  /**
   * Gets the attribute value for DisplayName, using the alias name DisplayName
   * @return the value of DisplayName
   */
  public String getDisplayName()
  {
    return (String)getAttributeInternal(DISPLAYNAME);
  }

  /**
   * Sets <code>value</code> as attribute value for DisplayName
   * @param value value to set the DisplayName
   */
  public void setDisplayName(String value)
  {
    setAttributeInternal(DISPLAYNAME, value);
  }

  /**
   * Gets the attribute value for ApplicationName, using the alias name ApplicationName
   * @return the value of ApplicationName
   */
  public String getApplicationName()
  {
    return (String)getAttributeInternal(APPLICATIONNAME);
  }

  /**
   * Sets <code>value</code> as attribute value for ApplicationName
   * @param value value to set the ApplicationName
   */
  public void setApplicationName(String value)
  {
    setAttributeInternal(APPLICATIONNAME, value);
  }

  /**
   * Gets the attribute value for LastUpdateDate, using the alias name LastUpdateDate
   * @return the value of LastUpdateDate
   */
  public Date getLastUpdateDate()
  {
    return (Date)getAttributeInternal(LASTUPDATEDATE);
  }

  /**
   * Sets <code>value</code> as attribute value for LastUpdateDate
   * @param value value to set the LastUpdateDate
   */
  public void setLastUpdateDate(Date value)
  {
    setAttributeInternal(LASTUPDATEDATE, value);
  }
}
