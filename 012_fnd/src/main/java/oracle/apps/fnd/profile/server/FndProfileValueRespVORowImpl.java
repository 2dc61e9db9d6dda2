/*
 * Backs one row of a profile-value view, keeping attributes 0 to 13 in the row's storage and
 * exposing a typed getter and setter for each. Generic attribute access from the framework is
 * routed by index through getAttrInvokeAccessor and setAttrInvokeAccessor to those accessors.
 * Reads of ProfileOptionValue are converted from the stored internal form to a displayed form, and
 * writes are converted back. Both conversions take the option name and validation SQL from the
 * current row of the application module's ProfileDataVO1, so that row must be positioned on the
 * matching option before any value is read or written.
 */
package oracle.apps.fnd.profile.server;

import oracle.apps.fnd.common.AppsContext;
import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.OAException;
import oracle.apps.fnd.framework.OAViewObject;
import oracle.apps.fnd.framework.server.OAApplicationModuleImpl;
import oracle.apps.fnd.framework.server.OADBTransactionImpl;
import oracle.apps.fnd.framework.server.OAViewRowImpl;
import oracle.apps.fnd.schema.profile.server.FndProfileValueEOImpl;
import oracle.jbo.domain.Date;
import oracle.jbo.domain.Number;
import oracle.jbo.server.AttributeDefImpl;

/***************************************************************************
 * Provides the java implementation for FndProfileValueRespVORow
 ***************************************************************************
 */
public class FndProfileValueRespVORowImpl extends OAViewRowImpl
{

  public static final String RCS_ID =
 "$Header: FndProfileValueRespVORowImpl.java 120.3 2006/04/04 06:11 jdoe noship $";

  /**
   * Evaluated when the class loads, so the header string above is registered against this package
   * the first time the class is used.
   */
  public static final boolean RCS_ID_RECORDED =
          VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.profile.server");

  /**
   * Attribute indexes 0 to 13. Each one must equal the position of the same attribute in the view
   * definition, because getAttributeInternal, setAttributeInternal and both dispatch switches
   * address attributes by this number alone.
   */
  protected static final int PROFILEOPTIONVALUE = 0;
  protected static final int APPLICATIONID = 1;
  protected static final int PROFILEOPTIONID = 2;
  protected static final int LEVELID = 3;
  protected static final int LEVELVALUE = 4;
  protected static final int LEVELVALUEAPPLICATIONID = 5;
  protected static final int LEVELVALUE2 = 6;
  protected static final int LASTUPDATEDATE = 7;
  protected static final int LASTUPDATEDBY = 8;
  protected static final int CREATIONDATE = 9;
  protected static final int CREATEDBY = 10;
  protected static final int LASTUPDATELOGIN = 11;
  protected static final int RESPONSIBILITYNAME = 12;
  protected static final int READ_ONLY = 13;

  /***************************************************************************
   * public constructor Provides standard constructor for creating a
   * FndProfileValueRespVORowImpl It performs any initialisation needed for a
   * ViewRow
   ***************************************************************************
   */
  public FndProfileValueRespVORowImpl()
  {
    super();
  }

  /**
   * Returns the entity in usage slot 0, the first entity usage behind this row.
   */
  public FndProfileValueEOImpl getFndProfileValueEO()
  {
    return (FndProfileValueEOImpl) getEntity(0);
  }

  /**
   * The framework calls this for generic reads by index, and each known index goes to its typed
   * getter. Reading PROFILEOPTIONVALUE therefore yields the converted, displayed form rather than
   * the stored one. Any other index falls through to the superclass.
   */
  protected Object getAttrInvokeAccessor(int index, AttributeDefImpl attrDef) throws Exception
  {
    switch(index)
    {
      case PROFILEOPTIONVALUE:
        return getProfileOptionValue();
      case APPLICATIONID:
        return getApplicationId();
      case PROFILEOPTIONID:
        return getProfileOptionId();
      case LEVELID:
        return getLevelId();
      case LEVELVALUE:
        return getLevelValue();
      case LEVELVALUEAPPLICATIONID:
        return getLevelValueApplicationId();
      case LEVELVALUE2:
        return getLevelValue2();
      case LASTUPDATEDATE:
        return getLastUpdateDate();
      case LASTUPDATEDBY:
        return getLastUpdatedBy();
      case CREATIONDATE:
        return getCreationDate();
      case CREATEDBY:
        return getCreatedBy();
      case LASTUPDATELOGIN:
        return getLastUpdateLogin();
      case RESPONSIBILITYNAME:
        return getResponsibilityName();
      case READ_ONLY:
        return getREAD_ONLY();
      default:
        return super.getAttrInvokeAccessor(index, attrDef);
    }
  }

  /**
   * Mirrors the read switch for writes. The value is cast to the attribute's type, so a value of
   * another type throws ClassCastException before anything is stored. PROFILEOPTIONVALUE goes
   * through the conversion to the internal form.
   */
  protected void setAttrInvokeAccessor(int index, Object value, AttributeDefImpl attrDef)
    throws Exception
  {
    switch(index)
    {
      case PROFILEOPTIONVALUE:
        setProfileOptionValue((String)value);
        return;
      case APPLICATIONID:
        setApplicationId((Number)value);
        return;
      case PROFILEOPTIONID:
        setProfileOptionId((Number)value);
        return;
      case LEVELID:
        setLevelId((Number)value);
        return;
      case LEVELVALUE:
        setLevelValue((Number)value);
        return;
      case LEVELVALUEAPPLICATIONID:
        setLevelValueApplicationId((Number)value);
        return;
      case LEVELVALUE2:
        setLevelValue2((Number)value);
        return;
      case LASTUPDATEDATE:
        setLastUpdateDate((Date)value);
        return;
      case LASTUPDATEDBY:
        setLastUpdatedBy((Number)value);
        return;
      case CREATIONDATE:
        setCreationDate((Date)value);
        return;
      case CREATEDBY:
        setCreatedBy((Number)value);
        return;
      case LASTUPDATELOGIN:
        setLastUpdateLogin((Number)value);
        return;
      case RESPONSIBILITYNAME:
        setResponsibilityName((String)value);
        return;
      case READ_ONLY:
        setREAD_ONLY((Boolean)value);
        return;
      default:
        super.setAttrInvokeAccessor(index, value, attrDef);
        return;
    }
  }

  /**
   * Gets the displayed form of ProfileOptionValue, or null if it cannot be resolved.
   * @return the ProfileOptionValue
   */
  public String getProfileOptionValue()
  {
    // The stored internal form, which is also what this method returns when conversion fails.
    String intlValue = (String)getAttributeInternal(PROFILEOPTIONVALUE);
    // Conversion needs the Apps context of the transaction that owns this row's application
    // module.
    AppsContext appsContext =
      ((OADBTransactionImpl)((OAApplicationModuleImpl)getApplicationModule()).getOADBTransaction()).getAppsContext();
    // The option comes from the current row of ProfileDataVO1, not from this row's
    // PROFILEOPTIONID. These lookups sit outside the try, so a missing view object, a missing
    // current row or a null ProfileOptionName reaches the caller as an exception instead of
    // falling back.
    OAViewObject pdvo =
      (OAViewObject)getApplicationModule().findViewObject("ProfileDataVO1");
    String profileOptionName =
      pdvo.getCurrentRow().getAttribute("ProfileOptionName").toString();
    // Stays null when the option has no SqlValidation, and null is passed on in that case.
    String sqlValidate = null;
    if(pdvo.getCurrentRow().getAttribute("SqlValidation") != null)
      sqlValidate =
          pdvo.getCurrentRow().getAttribute("SqlValidation").toString();

    try
    {
      // Turns the internal value into its displayed form, using the option name and any validation
      // SQL.
      String visibleValue =
        FndProfileSearchVORowImpl.getVisibleValue(appsContext, intlValue,
                                                  profileOptionName,
                                                  sqlValidate);
      return visibleValue;
    }
    catch (Exception e)
    {
      // Any conversion failure reads as the stored value.
      return intlValue;
    }
  }

  /**
   * Sets ProfileOptionValue, storing its internal form when it can be resolved.
   * @param value the new value of the attribute
   */
  public void setProfileOptionValue(String value)
  {
    // Uses the same context and ProfileDataVO1 lookup as the getter, so writes and reads convert
    // against the same option. The same unguarded lookups apply.
    AppsContext appsContext =
      ((OADBTransactionImpl)((OAApplicationModuleImpl)getApplicationModule()).getOADBTransaction()).getAppsContext();
    OAViewObject pdvo =
      (OAViewObject)getApplicationModule().findViewObject("ProfileDataVO1");
    String profileOptionName =
      pdvo.getCurrentRow().getAttribute("ProfileOptionName").toString();
    String sqlValidate = null;
    if(pdvo.getCurrentRow().getAttribute("SqlValidation") != null)
      sqlValidate =
          pdvo.getCurrentRow().getAttribute("SqlValidation").toString();

    try
    {
      // Reverse of the getter: the displayed value that was entered is turned into its internal
      // form.
      String intlValue =
        FndProfileSearchVORowImpl.getInternalValue(appsContext, value,
                                                   profileOptionName,
                                                   sqlValidate);
      // Reached only after conversion succeeds, so only a converted value is ever stored here.
      setAttributeInternal(PROFILEOPTIONVALUE, intlValue);
    }
    catch (Exception e)
    {
      // When conversion fails, nothing is stored and the error goes to the caller.
      throw new OAException("FND", "InvalidValueUseLov");
    }
  }

  /**
   * Plain accessors from here on. Each getter casts the stored object to its declared type and
   * returns null when the attribute holds no value.
   */
  public Number getApplicationId()
  {
    return (Number)getAttributeInternal(APPLICATIONID);
  }

  public void setApplicationId(Number value)
  {
    setAttributeInternal(APPLICATIONID, value);
  }

  public Number getProfileOptionId()
  {
    return (Number)getAttributeInternal(PROFILEOPTIONID);
  }

  public void setProfileOptionId(Number value)
  {
    setAttributeInternal(PROFILEOPTIONID, value);
  }

  public Number getLevelId()
  {
    return (Number)getAttributeInternal(LEVELID);
  }

  public void setLevelId(Number value)
  {
    setAttributeInternal(LEVELID, value);
  }

  public Number getLevelValue()
  {
    return (Number)getAttributeInternal(LEVELVALUE);
  }

  public void setLevelValue(Number value)
  {
    setAttributeInternal(LEVELVALUE, value);
  }

  public Number getLevelValueApplicationId()
  {
    return (Number)getAttributeInternal(LEVELVALUEAPPLICATIONID);
  }

  public void setLevelValueApplicationId(Number value)
  {
    setAttributeInternal(LEVELVALUEAPPLICATIONID, value);
  }

  public Number getLevelValue2()
  {
    return (Number)getAttributeInternal(LEVELVALUE2);
  }

  public void setLevelValue2(Number value)
  {
    setAttributeInternal(LEVELVALUE2, value);
  }

  public Date getLastUpdateDate()
  {
    return (Date)getAttributeInternal(LASTUPDATEDATE);
  }

  public void setLastUpdateDate(Date value)
  {
    setAttributeInternal(LASTUPDATEDATE, value);
  }

  public Number getLastUpdatedBy()
  {
    return (Number)getAttributeInternal(LASTUPDATEDBY);
  }

  public void setLastUpdatedBy(Number value)
  {
    setAttributeInternal(LASTUPDATEDBY, value);
  }

  public Date getCreationDate()
  {
    return (Date)getAttributeInternal(CREATIONDATE);
  }

  public void setCreationDate(Date value)
  {
    setAttributeInternal(CREATIONDATE, value);
  }

  public Number getCreatedBy()
  {
    return (Number)getAttributeInternal(CREATEDBY);
  }

  public void setCreatedBy(Number value)
  {
    setAttributeInternal(CREATEDBY, value);
  }

  public Number getLastUpdateLogin()
  {
    return (Number)getAttributeInternal(LASTUPDATELOGIN);
  }

  public void setLastUpdateLogin(Number value)
  {
    setAttributeInternal(LASTUPDATELOGIN, value);
  }

  /**
   * Stored and returned as given, with no conversion, unlike ProfileOptionValue.
   */
  public String getResponsibilityName()
  {
    return (String)getAttributeInternal(RESPONSIBILITYNAME);
  }

  public void setResponsibilityName(String value)
  {
    setAttributeInternal(RESPONSIBILITYNAME, value);
  }

  /**
   * A Boolean wrapper, so a never-set flag reads as null rather than false.
   */
  public Boolean getREAD_ONLY()
  {
    return (Boolean)getAttributeInternal(READ_ONLY);
  }

  public void setREAD_ONLY(Boolean value)
  {
    setAttributeInternal(READ_ONLY, value);
  }
}
