package oracle.apps.fnd.profile.server;

import oracle.apps.fnd.common.AppsContext;
import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.server.OAApplicationModuleImpl;
import oracle.apps.fnd.framework.server.OADBTransactionImpl;
import oracle.apps.fnd.framework.server.OAViewRowImpl;
import oracle.apps.fnd.schema.profile.server.FndProfileEOImpl;
import oracle.apps.fnd.schema.profile.server.FndProfileValueEOImpl;
import oracle.jbo.domain.Date;
import oracle.jbo.domain.Number;
import oracle.jbo.server.AttributeDefImpl;

/**
* This VO row implementation is used for fetching profile info. for the category
* hierarchy search.
*/
public class FndProfileSearchByCategoryVORowImpl extends OAViewRowImpl
{

  /**
   * These are the positional attribute indexes passed to getAttributeInternal and
   * setAttributeInternal and switched on in both accessor methods. Each value must stay unique. A
   * new attribute needs its own constant plus a case in both switches, or it is handled only by
   * the superclass.
   */
  protected static final int APPLICATIONID = 0;
  protected static final int PROFILEOPTIONID = 1;
  protected static final int PROFILEOPTIONNAME = 2;
  protected static final int USERPROFILEOPTIONNAME = 3;
  protected static final int LEVELCODE = 4;
  protected static final int LEVELVALUEDISP = 5;
  protected static final int PROFILEOPTIONVALUE = 6;
  protected static final int UPDATESWITCHER = 7;
  protected static final int CATEGORYNAME = 8;
  protected static final int CATGAPPLICATIONID = 9;
  protected static final int OWNINGAPPLICATIONNAME = 10;
  protected static final int HIERARCHYTYPE = 11;
  protected static final int APPLICATIONID1 = 12;
  protected static final int PROFILEOPTIONID1 = 13;
  protected static final int LEVELID = 14;
  protected static final int LEVELVALUE =15;
  protected static final int RESPAPPLICATIONID =16;
  protected static final int LEVELVALUE2 =17;
  protected static final int SELECTFLAG = 18;
  protected static final int STARTDATEACTIVE = 19;
  protected static final int ENDDATEACTIVE = 20;
  protected static final int SQLVALIDATION = 21;

  public static final String RCS_ID="$Header: FndProfileSearchByCategoryVORowImpl.java 120.3 2006/03/27 06:38 jsmith noship $";
  public static final boolean RCS_ID_RECORDED =
  VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.profile.server");

  public FndProfileEOImpl getFndProfileEO()
  {
     // The entity usage at index 0 is cast to FndProfileEOImpl and the one at index 1 to
     // FndProfileValueEOImpl. Reordering the usages makes these casts throw ClassCastException.
     return (FndProfileEOImpl)getEntity(0);
  }

  public FndProfileValueEOImpl getFndProfileValueEO()
  {
     return (FndProfileValueEOImpl)getEntity(1);
  }

    /** This is the default constructor (do not remove)
     */
    public FndProfileSearchByCategoryVORowImpl()
    {
    }
    /**
     * Gets the attribute value for ApplicationId, using the alias name ApplicationId
     */
    public Number getApplicationId()
    {
        return (Number)getAttributeInternal(APPLICATIONID);
    }


    /**
     * Sets <code>value</code> as the attribute value for ApplicationId
     */
    public void setApplicationId(Number value)
    {
        setAttributeInternal(APPLICATIONID, value);
    }
    /**
     * Gets the attribute value for ProfileOptionId, using the alias name ProfileOptionId
     */
    public Number getProfileOptionId()
    {
        return (Number)getAttributeInternal(PROFILEOPTIONID);
    }
    /**
     * Sets <code>value</code> as the attribute value for ProfileOptionId
     */
    public void setProfileOptionId(Number value)
    {
        setAttributeInternal(PROFILEOPTIONID, value);
    }
    /**
     * Gets the attribute value for ProfileOptionName, using the alias name ProfileOptionName
     */
    public String getProfileOptionName()
    {
        return (String)getAttributeInternal(PROFILEOPTIONNAME);
    }
    /**
     * Sets <code>value</code> as the attribute value for ProfileOptionName
     */
    public void setProfileOptionName(String value)
    {
        setAttributeInternal(PROFILEOPTIONNAME, value);
    }
    /**
     * Gets the attribute value for UserProfileOptionName, using the alias name UserProfileOptionName
     */
    public String getUserProfileOptionName()
    {
        return (String)getAttributeInternal(USERPROFILEOPTIONNAME);
    }
    /**
     * Sets <code>value</code> as the attribute value for UserProfileOptionName
     */
    public void setUserProfileOptionName(String value)
    {
        setAttributeInternal(USERPROFILEOPTIONNAME, value);
    }
    /**
     * Gets the attribute value for ProfileOptionValue, using the alias name ProfileOptionValue
     */
    public String getProfileOptionValue()
    {
        // Convert the stored value to its displayed form; fall back to the raw value
        oracle.apps.fnd.common.AppsContext appsCtx = ((OADBTransactionImpl)((OAApplicationModuleImpl) getApplicationModule()).getOADBTransaction()).getAppsContext();
        try{
       // The stored value is converted to its displayed form using the option name and its
       // SqlValidation text. Any exception, whether from the conversion or from the arguments,
       // makes the getter return the stored value unchanged, so a read never fails at this step.
       return FndProfileSearchVORowImpl.getVisibleValue(appsCtx, (String)getAttributeInternal(PROFILEOPTIONVALUE), this.getProfileOptionName(), this.getSqlValidation());
        }catch (Exception e){
        return (String)getAttributeInternal(PROFILEOPTIONVALUE);
   }
    }
    /**
     * Sets <code>value</code> as the attribute value for ProfileOptionValue
     */
    public void setProfileOptionValue(String value)
    {
        setAttributeInternal(PROFILEOPTIONVALUE, value);
    }


    /**
     * Gets the attribute value for UpdateSwitcher, using the alias name UpdateSwitcher
     */
    public String getUpdateSwitcher()
    {
        return (String)getAttributeInternal(UPDATESWITCHER);
    }

    /**
     * Sets <code>value</code> as the attribute value for UpdateSwitcher
     */
    public void setUpdateSwitcher(String value)
    {
        setAttributeInternal(UPDATESWITCHER, value);
    }


    /**
     * Gets the attribute value for CategoryName, using the alias name CategoryName
     */
    public String getCategoryName()
    {
        return (String)getAttributeInternal(CATEGORYNAME);
    }

    /**
     * Sets <code>value</code> as the attribute value for CategoryName
     */
    public void setCategoryName(String value)
    {
        setAttributeInternal(CATEGORYNAME, value);
    }
    /**
     * Gets the attribute value for CatgApplicationId, using the alias name CatgApplicationId
     */
    public Number getCatgApplicationId()
    {
        return (Number)getAttributeInternal(CATGAPPLICATIONID);
    }

    /**
     * Sets <code>value</code> as the attribute value for CatgApplicationId
     */
    public void setCatgApplicationId(Number value)
    {
        setAttributeInternal(CATGAPPLICATIONID, value);
    }


    /**
     * Gets the attribute value for OwningApplicationName, using the alias name OwningApplicationName
     */
    public String getOwningApplicationName()
    {
        return (String)getAttributeInternal(OWNINGAPPLICATIONNAME);
    }

    /**
     * Sets <code>value</code> as the attribute value for OwningApplicationName
     */
    public void setOwningApplicationName(String value)
    {
        setAttributeInternal(OWNINGAPPLICATIONNAME, value);
    }




  /**
   * getAttrInvokeAccessor: generated method. Do not modify.
   * @param index index of the desired attribute
   * @param attrDef the attribute
   * @return the attribute value
   * @throws Exception
   */
  protected Object getAttrInvokeAccessor(int index, AttributeDefImpl attrDef) throws Exception
  {
    // Generic attribute reads are routed through the typed getters. This means
    // getProfileOptionValue's display conversion also applies to reads by index, not only to
    // direct calls.
    switch (index)
    {
      case APPLICATIONID:
        return getApplicationId();
      case PROFILEOPTIONID:
        return getProfileOptionId();
      case PROFILEOPTIONNAME:
        return getProfileOptionName();
      case USERPROFILEOPTIONNAME:
        return getUserProfileOptionName();
      case LEVELCODE:
        return getLevelCode();
      case LEVELVALUEDISP:
        return getLevelvaluedisp();
      case PROFILEOPTIONVALUE:
        return getProfileOptionValue();
      case UPDATESWITCHER:
        return getUpdateSwitcher();
      case CATEGORYNAME:
        return getCategoryName();
      case CATGAPPLICATIONID:
        return getCatgApplicationId();
      case OWNINGAPPLICATIONNAME:
        return getOwningApplicationName();
      case HIERARCHYTYPE:
        return getHierarchyType();
      case APPLICATIONID1:
        return getApplicationId1();
      case PROFILEOPTIONID1:
        return getProfileOptionId1();
      case LEVELID:
        return getLevelId();
      case LEVELVALUE:
        return getLevelValue();
      case RESPAPPLICATIONID:
        return getRespApplicationId();
      case LEVELVALUE2:
         return getLevelValue2();
       case SELECTFLAG:
         return getSelectFlag();
       case STARTDATEACTIVE:
          return getStartDateActive();
       case ENDDATEACTIVE:
          return getEndDateActive();
        case SQLVALIDATION:
          return getSqlValidation();
      default:
        return super.getAttrInvokeAccessor(index, attrDef);
    }

  }

  /**
   * Gets the attribute value for LevelValue2.
   * @return the LevelValue2
   */
  public oracle.jbo.domain.Number getLevelValue2() {
    // LevelValue2 is the column the search in FndProfileSearchByCategoryVOImpl compares the node
    // id against for LEVEL_ID 10007 rows.
    return (oracle.jbo.domain.Number)getAttributeInternal(LEVELVALUE2);
  }

  /**
   * Sets <code>value</code> as attribute value for LevelValue2.
   * @param value value to set the LevelValue2
   */
  public void setLevelValue2(oracle.jbo.domain.Number value) {
    setAttributeInternal(LEVELVALUE2, value);
  }

  /**
   * setAttrInvokeAccessor: generated method. Do not modify.
   * @param index index of the desired attribute
   * @param value value to set the attribute to
   * @param attrDef the attribute
   * @throws Exception
   */
  protected void setAttrInvokeAccessor(int index, Object value, AttributeDefImpl attrDef) throws Exception
  {
    switch (index)
    {
      // Each case casts the incoming Object to the attribute's declared type. A value of any other
      // class, such as java.math.BigDecimal for a Number attribute, throws ClassCastException
      // before anything is set.
      case APPLICATIONID:
        setApplicationId((Number)value);
        return;
      case PROFILEOPTIONID:
        setProfileOptionId((Number)value);
        return;
      case PROFILEOPTIONNAME:
        setProfileOptionName((String)value);
        return;
      case USERPROFILEOPTIONNAME:
        setUserProfileOptionName((String)value);
        return;
      // LEVELCODE has no case here, so writes to it by index go to the superclass handler instead
      // of setLevelCode.
      case LEVELVALUEDISP:
        setLevelvaluedisp((String)value);
        return;
      case PROFILEOPTIONVALUE:
        setProfileOptionValue((String)value);
        return;
      case UPDATESWITCHER:
        setUpdateSwitcher((String)value);
        return;
      case CATEGORYNAME:
        setCategoryName((String)value);
        return;
      case CATGAPPLICATIONID:
        setCatgApplicationId((Number)value);
        return;
      case OWNINGAPPLICATIONNAME:
        setOwningApplicationName((String)value);
        return;
      case HIERARCHYTYPE:
        setHierarchyType((String)value);
        return;
      case APPLICATIONID1:
        setApplicationId1((Number)value);
        return;
      case PROFILEOPTIONID1:
        setProfileOptionId1((Number)value);
        return;
      case LEVELID:
        setLevelId((Number)value);
        return;
      case LEVELVALUE:
        setLevelValue((Number)value);
        return;
      case RESPAPPLICATIONID:
        setRespApplicationId((Number)value);
        return;
      case LEVELVALUE2:
         setLevelValue2((Number)value);
         return;
       case SELECTFLAG:
         setSelectFlag((String)value);
         return;
       case STARTDATEACTIVE:
          // Dates must arrive as oracle.jbo.domain.Date. A java.util.Date fails the cast.
          setStartDateActive((Date)value);
          return;
       case ENDDATEACTIVE:
          setEndDateActive((Date)value);
          return;
       case SQLVALIDATION:
          setSqlValidation((String)value);
          return;
      default:
        super.setAttrInvokeAccessor(index, value, attrDef);
        return;
    }

  }
    /**
     * Gets the attribute value for LevelCode, using the alias name LevelCode
     */
    public String getLevelCode()
    {
        return (String)getAttributeInternal(LEVELCODE);
    }

    /**
     * Sets <code>value</code> as the attribute value for LevelCode
     */
    public void setLevelCode(String value)
    {
        setAttributeInternal(LEVELCODE, value);
    }


    /**
      * Gets the attribute value for Levelvaluedisp, using the alias name Levelvaluedisp
      */
     public String getLevelvaluedisp()
     {
         return (String)getAttributeInternal(LEVELVALUEDISP);
     }

     /**
      * Sets <code>value</code> as the attribute value for Levelvaluedisp
      */
     public void setLevelvaluedisp(String value)
     {
         setAttributeInternal(LEVELVALUEDISP, value);
     }

 /**
   * Gets the attribute value for HierarchyType, using the alias name HierarchyType
   */
  public String getHierarchyType()
  {
      return (String)getAttributeInternal(HIERARCHYTYPE);
  }

  /**
   * Sets <code>value</code> as the attribute value for HierarchyType
   */
  public void setHierarchyType(String value)
  {
      setAttributeInternal(HIERARCHYTYPE, value);
  }


      /**
     * Gets the attribute value for ApplicationId1, using the alias name ApplicationId1
     */
    public Number getApplicationId1()
    {
        return (Number)getAttributeInternal(APPLICATIONID1);
    }
    /**
     * Sets <code>value</code> as the attribute value for ApplicationId1
     */
    public void setApplicationId1(Number value)
    {
        setAttributeInternal(APPLICATIONID1, value);
    }
    /**
     * Gets the attribute value for ProfileOptionId1, using the alias name ProfileOptionId1
     */
    public Number getProfileOptionId1()
    {
        return (Number)getAttributeInternal(PROFILEOPTIONID1);
    }
    /**
     * Sets <code>value</code> as the attribute value for ProfileOptionId1
     */
    public void setProfileOptionId1(Number value)
    {
        setAttributeInternal(PROFILEOPTIONID1, value);
    }

    /**
     * Gets the attribute value for LevelId, using the alias name LevelId
     */
    public Number getLevelId()
    {
        return (Number)getAttributeInternal(LEVELID);
    }
    /**
     * Sets <code>value</code> as the attribute value for LevelId
     */
    public void setLevelId(Number value)
    {
        setAttributeInternal(LEVELID, value);
    }


    /**
     * Gets the attribute value for LevelValue, using the alias name LevelValue
     */
    public Number getLevelValue()
    {
        return (Number)getAttributeInternal(LEVELVALUE);
    }
    /**
     * Sets <code>value</code> as the attribute value for LevelValue
     */
    public void setLevelValue(Number value)
    {
        setAttributeInternal(LEVELVALUE, value);
    }

    /**
     * Gets the attribute value for RespApplicationId, using the alias name RespApplicationId
     */
    public Number getRespApplicationId()
    {
        return (Number)getAttributeInternal(RESPAPPLICATIONID);
    }
    /**
     * Sets <code>value</code> as the attribute value for RespApplicationId
     */
    public void setRespApplicationId(Number value)
    {
        setAttributeInternal(RESPAPPLICATIONID, value);
    }

 /**
   * getSelectFlag()
   */
  public String getSelectFlag()
  {
    return (String)getAttributeInternal(SELECTFLAG);
  }

  /**
   * setSelectFlag
   */
  public void setSelectFlag(String value)
  {
     setAttributeInternal(SELECTFLAG, value);
  }

  /**
   * StartDateActive and EndDateActive are read through the same index switch as the other
   * attributes, so the STARTDATEACTIVE and ENDDATEACTIVE constants must keep matching these
   * getters.
   */
  public Date getStartDateActive()
  {
    return (Date)getAttributeInternal(STARTDATEACTIVE);
  }

  public void setStartDateActive(Date value)
  {
     setAttributeInternal(STARTDATEACTIVE, value);
  }

  public Date getEndDateActive()
  {
    return (Date)getAttributeInternal(ENDDATEACTIVE);
  }

  public void setEndDateActive(Date value)
  {
     setAttributeInternal(ENDDATEACTIVE, value);
  }
  /**
   * SqlValidation is passed to getVisibleValue by getProfileOptionValue. Changing what it holds
   * changes how the displayed value is derived.
   */
  public String getSqlValidation()
       {
           return (String)getAttributeInternal(SQLVALIDATION);
       }
       public void setSqlValidation(String value)
       {
           setAttributeInternal(SQLVALIDATION, value);
       }




}
