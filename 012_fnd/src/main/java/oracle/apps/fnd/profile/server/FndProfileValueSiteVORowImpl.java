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

// ---------------------------------------------------------------------------
// ---    Description: View Row object based on the FND profile EO
// ---------------------------------------------------------------------------
public class FndProfileValueSiteVORowImpl extends OAViewRowImpl
{
  /**
   * The header string is kept as a constant so that the version it carries can be recorded for
   * this class at run time.
   */
  public static final String RCS_ID = 
    "$Header: FndProfileValueSiteVORowImpl.java 120.3 2006/04/04 04:31 devuser noship $";
  /**
   * Initialising this static field calls recordClassVersion once, at class load. The boolean
   * result is only stored.
   */
  public static final boolean RCS_ID_RECORDED = 
                VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.profile.server");

  /**
   * Attribute indexes. Each must equal the attribute's position in the view definition, because
   * the switches below and getAttributeInternal use these numbers. This row type has twelve
   * attributes and no READ_ONLY index.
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

  /**
   * Returns entity usage 0, the same object that getFndProfileValueEO returns.
   */
  public FndProfileValueEOImpl getProfTestEO() 
  {
    return (FndProfileValueEOImpl)getEntity(0);
  }

  public FndProfileValueSiteVORowImpl()
  {
  }

    /**getAttrInvokeAccessor: generated method to access attributes by index
     * @param index the index identifying the attribute
     */
    protected Object getAttrInvokeAccessor(int index,
                                           AttributeDefImpl attrDef) throws Exception
    {
        // Index-based reads go through the typed getters, so PROFILEOPTIONVALUE read by index
        // yields the display value. Index 12 and above go to the framework.
        switch (index)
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
        default:
            return super.getAttrInvokeAccessor(index, attrDef);
        }
    }

    /**setAttrInvokeAccessor: generated method to access attributes by index
     * @param index the index identifying the attribute
     */
    protected void setAttrInvokeAccessor(int index, Object value, 
                                         AttributeDefImpl attrDef) throws Exception
    {
        // Each cast throws ClassCastException if the value has another type. A null value passes
        // every cast and is stored as null.
        switch (index)
        {
        case PROFILEOPTIONVALUE:
            setProfileOptionValue((String)value);
            return;
        case APPLICATIONID:
            setApplicationId((oracle.jbo.domain.Number)value);
            return;
        case PROFILEOPTIONID:
            setProfileOptionId((oracle.jbo.domain.Number)value);
            return;
        case LEVELID:
            setLevelId((oracle.jbo.domain.Number)value);
            return;
        case LEVELVALUE:
            setLevelValue((oracle.jbo.domain.Number)value);
            return;
        case LEVELVALUEAPPLICATIONID:
            setLevelValueApplicationId((oracle.jbo.domain.Number)value);
            return;
        case LEVELVALUE2:
            setLevelValue2((oracle.jbo.domain.Number)value);
            return;
        case LASTUPDATEDATE:
            setLastUpdateDate((Date)value);
            return;
        case LASTUPDATEDBY:
            setLastUpdatedBy((oracle.jbo.domain.Number)value);
            return;
        case CREATIONDATE:
            setCreationDate((Date)value);
            return;
        case CREATEDBY:
            setCreatedBy((oracle.jbo.domain.Number)value);
            return;
        case LASTUPDATELOGIN:
            setLastUpdateLogin((oracle.jbo.domain.Number)value);
            return;
        default:
            super.setAttrInvokeAccessor(index, value, attrDef);
            return;
        }
    }

    /**Gets fnd_profile_value_v EntityDef                             
     */
  public FndProfileValueEOImpl getFndProfileValueEO() {
    return (FndProfileValueEOImpl)getEntity(0);
  }

  /**Gets the value of the ProfileOptionValue attribute
       */
    public String getProfileOptionValue()
    {
    // The stored value is the internal form. The returned value is the display form, converted
    // using the profile name and validation SQL from the current row of ProfileDataVO1.
    String internalVal = (String)getAttributeInternal(PROFILEOPTIONVALUE);
    AppsContext appsCtx = (AppsContext)((OADBTransactionImpl)((OAApplicationModuleImpl)getApplicationModule()).getOADBTransaction()).getAppsContext();
    // Requires ProfileDataVO1 in the application module, with a current row whose
    // ProfileOptionName is not null. Otherwise a NullPointerException is thrown here or on the
    // next line, outside the try block.
    OAViewObject vo2 =(OAViewObject)getApplicationModule().findViewObject("ProfileDataVO1");
    String profileName = vo2.getCurrentRow().getAttribute("ProfileOptionName").toString();
    String sqlVal = null;
    // A null SqlValidation is passed on as null.
    if (vo2.getCurrentRow().getAttribute("SqlValidation")!=null)
    {
      sqlVal=vo2.getCurrentRow().getAttribute("SqlValidation").toString();
    }
    String visibleVal=null;
    // If the conversion throws, the stored value is returned.
    try
    {
      visibleVal = FndProfileSearchVORowImpl.getVisibleValue(appsCtx,internalVal,profileName,sqlVal);
    }
    catch (Exception e)
    {
      visibleVal = internalVal;
    }
    return visibleVal;
  }

    /**Sets <code>value</code> as the value of the ProfileOptionValue attribute
     */
    public void setProfileOptionValue(String value)
    {
    // Same lookup as in the getter, with the same requirement on ProfileDataVO1 and its current
    // row.
    AppsContext appsCtx = (AppsContext)((OADBTransactionImpl)((OAApplicationModuleImpl)getApplicationModule()).getOADBTransaction()).getAppsContext();
    OAViewObject vo2 =(OAViewObject)getApplicationModule().findViewObject("ProfileDataVO1");
    String profileName = vo2.getCurrentRow().getAttribute("ProfileOptionName").toString();
    String sqlVal = null;
    if (vo2.getCurrentRow().getAttribute("SqlValidation")!=null)
    {
      sqlVal=vo2.getCurrentRow().getAttribute("SqlValidation").toString();
    }
    String internalVal = null;
    // The given value is taken as the display form and converted to the internal form before
    // storing.
    try
    {
      internalVal = FndProfileSearchVORowImpl.getInternalValue(appsCtx,value,profileName,sqlVal);
      setAttributeInternal(PROFILEOPTIONVALUE,internalVal);
    }
    catch (Exception e)
    {
      // If the conversion throws, nothing is stored and the error goes to the caller.
      throw new OAException("FND", "InvalidValueUseLov");
    }
  }

    /**Gets the value of the ApplicationId attribute
       */
    public Number getApplicationId()
    {
        return (Number)getAttributeInternal(APPLICATIONID);
    }

    /**Sets <code>value</code> as the value of the ApplicationId attribute
     */
    public void setApplicationId(Number value)
    {
        setAttributeInternal(APPLICATIONID, value);
    }

    /**Gets the value of the ProfileOptionId attribute
       */
    public Number getProfileOptionId()
    {
        return (Number)getAttributeInternal(PROFILEOPTIONID);
    }

    /**Sets <code>value</code> as the value of the ProfileOptionId attribute
     */
    public void setProfileOptionId(Number value)
    {
        setAttributeInternal(PROFILEOPTIONID, value);
    }

    /**Gets the value of the LevelId attribute
       */
    public Number getLevelId()
    {
        return (Number)getAttributeInternal(LEVELID);
    }

    /**Sets <code>value</code> as the value of the LevelId attribute
     */
    public void setLevelId(Number value)
    {
        setAttributeInternal(LEVELID, value);
    }

    /**Gets the value of the LevelValue attribute
       */
    public Number getLevelValue()
    {
        return (Number)getAttributeInternal(LEVELVALUE);
    }

    /**Sets <code>value</code> as the value of the LevelValue attribute
     */
    public void setLevelValue(Number value)
    {
        setAttributeInternal(LEVELVALUE, value);
    }

    /**Gets the value of the LevelValueApplicationId attribute
       */
    public Number getLevelValueApplicationId()
    {
        return (Number)getAttributeInternal(LEVELVALUEAPPLICATIONID);
    }

    /**Sets <code>value</code> as the value of the LevelValueApplicationId attribute
     */
    public void setLevelValueApplicationId(Number value)
    {
        setAttributeInternal(LEVELVALUEAPPLICATIONID, value);
    }

    /**Gets the value of the LevelValue2 attribute
       */
    public Number getLevelValue2()
    {
        return (Number)getAttributeInternal(LEVELVALUE2);
    }

    /**Sets <code>value</code> as the value of the LevelValue2 attribute
     */
    public void setLevelValue2(Number value)
    {
        setAttributeInternal(LEVELVALUE2, value);
    }

    /**Gets the value of the LastUpdateDate attribute
       */
    public Date getLastUpdateDate()
    {
        return (Date)getAttributeInternal(LASTUPDATEDATE);
    }

    /**Sets <code>value</code> as the value of the LastUpdateDate attribute
     */
    public void setLastUpdateDate(Date value)
    {
        setAttributeInternal(LASTUPDATEDATE, value);
    }

    /**Gets the value of the LastUpdatedBy attribute
       */
    public Number getLastUpdatedBy()
    {
        return (Number)getAttributeInternal(LASTUPDATEDBY);
    }

    /**Sets <code>value</code> as the value of the LastUpdatedBy attribute
     */
    public void setLastUpdatedBy(Number value)
    {
        setAttributeInternal(LASTUPDATEDBY, value);
    }

    /**Gets the value of the CreationDate attribute
       */
    public Date getCreationDate()
    {
        return (Date)getAttributeInternal(CREATIONDATE);
    }

    /**Sets <code>value</code> as the value of the CreationDate attribute
     */
    public void setCreationDate(Date value)
    {
        setAttributeInternal(CREATIONDATE, value);
    }

    /**Gets the value of the CreatedBy attribute
       */
    public Number getCreatedBy()
    {
        return (Number)getAttributeInternal(CREATEDBY);
    }

    /**Sets <code>value</code> as the value of the CreatedBy attribute
     */
    public void setCreatedBy(Number value)
    {
        setAttributeInternal(CREATEDBY, value);
    }

    /**Gets the value of the LastUpdateLogin attribute
       */
    public Number getLastUpdateLogin()
    {
        return (Number)getAttributeInternal(LASTUPDATELOGIN);
    }

    /**Sets <code>value</code> as the value of the LastUpdateLogin attribute
     */
    public void setLastUpdateLogin(Number value)
    {
        setAttributeInternal(LASTUPDATELOGIN, value);
    }
}
