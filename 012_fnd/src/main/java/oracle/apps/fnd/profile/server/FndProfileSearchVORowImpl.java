package oracle.apps.fnd.profile.server;

import java.sql.Connection;

import oracle.apps.fnd.common.AppsContext;
import oracle.apps.fnd.common.ProfileValidationObject;
import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.server.OAApplicationModuleImpl;
import oracle.apps.fnd.framework.server.OADBTransactionImpl;
import oracle.apps.fnd.framework.server.OAViewRowImpl;
import oracle.apps.fnd.profile.common.UtilityClass;
import oracle.apps.fnd.schema.profile.server.FndProfileEOImpl;
import oracle.apps.fnd.schema.profile.server.FndProfileValueEOImpl;
import oracle.jbo.domain.Date;
import oracle.jbo.server.AttributeDefImpl;

/**
 * Simple Extension to base. 
 */
public class FndProfileSearchVORowImpl extends OAViewRowImpl 
{

  /**
   * These indices must follow the attribute order of the view object definition. The accessor
   * switches below dispatch on them, so adding or moving an attribute means renumbering here and
   * in both switches.
   */
  protected static final int APPLICATIONID = 0;
  protected static final int PROFILEOPTIONID = 1;
  protected static final int PROFILEOPTIONNAME = 2;
  protected static final int USERPROFILEOPTIONNAME = 3;
  protected static final int LEVELCODE = 4;
  protected static final int LEVELVALUEDISP = 5;
  protected static final int PROFILEOPTIONVALUE = 6;
  protected static final int UPDATESWITCHER = 7;
  protected static final int OWNINGAPPLICATIONNAME = 8;

  protected static final int HIERARCHYTYPE = 9;
  protected static final int APPLICATIONID1 = 10;
  protected static final int PROFILEOPTIONID1 = 11;
  protected static final int LEVELID = 12;
  protected static final int LEVELVALUE = 13;
  protected static final int RESPAPPLICATIONID = 14;
  protected static final int LEVELVALUE2 = 15;
  protected static final int SELECTFLAG = 16;

  protected static final int STARTDATEACTIVE = 17;
  protected static final int ENDDATEACTIVE = 18;
  protected static final int SQLVALIDATION = 19;

  public static final String RCS_ID = "$Header: FndProfileSearchVORowImpl.java 120.3.12010000.2 2009/08/13 15:04:48 devuser2 ship $";
  public static final boolean RCS_ID_RECORDED =
    VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.profile.server");

  /**
   * 
   * This is the default constructor (do not remove)
   */
  public FndProfileSearchVORowImpl()
  {
  }

  /**
   * 
   * Gets FndProfileEO entity object.
   */
  public FndProfileEOImpl getFndProfileEO()
  {
    // Entity usage 0 is cast to the profile entity and usage 1 to the profile value entity, so the
    // usage order must stay as the casts expect.
    return (FndProfileEOImpl)getEntity(0);
  }

  /**
   * 
   * Gets FndProfileValueEO entity object.
   */
  public FndProfileValueEOImpl getFndProfileValueEO()
  {
    return (FndProfileValueEOImpl)getEntity(1);
  }

  /**
   * 
   * Gets the attribute value for ApplicationId using the alias name ApplicationId
   */
  public oracle.jbo.domain.Number getApplicationId()
  {
    return (oracle.jbo.domain.Number)getAttributeInternal(APPLICATIONID);
  }

  /**
   * 
   * Sets <code>value</code> as the attribute value for ApplicationId
   */
  public void setApplicationId(oracle.jbo.domain.Number value)
  {
    setAttributeInternal(APPLICATIONID, value);
  }

  /**
   * 
   * Gets the attribute value for ProfileOptionId using the alias name ProfileOptionId
   */
  public oracle.jbo.domain.Number getProfileOptionId()
  {
    return (oracle.jbo.domain.Number)getAttributeInternal(PROFILEOPTIONID);
  }

  /**
   * 
   * Sets <code>value</code> as the attribute value for ProfileOptionId
   */
  public void setProfileOptionId(oracle.jbo.domain.Number value)
  {
    setAttributeInternal(PROFILEOPTIONID, value);
  }

  /**
   * 
   * Gets the attribute value for ProfileOptionName using the alias name ProfileOptionName
   */
  public String getProfileOptionName()
  {
    return (String)getAttributeInternal(PROFILEOPTIONNAME);
  }

  /**
   * 
   * Sets <code>value</code> as the attribute value for ProfileOptionName
   */
  public void setProfileOptionName(String value)
  {
    setAttributeInternal(PROFILEOPTIONNAME, value);
  }

  /**
   * 
   * Gets the attribute value for UserProfileOptionName using the alias name UserProfileOptionName
   */
  public String getUserProfileOptionName()
  {
    return (String)getAttributeInternal(USERPROFILEOPTIONNAME);
  }

  /**
   * 
   * Sets <code>value</code> as the attribute value for UserProfileOptionName
   */
  public void setUserProfileOptionName(String value)
  {
    setAttributeInternal(USERPROFILEOPTIONNAME, value);
  }


  /**
   * 
   * Gets the attribute value for ProfileOptionValue using the alias name ProfileOptionValue
   */
  public String getProfileOptionValue()
  {
    // The stored value is the internal one. This getter returns its visible form, mapped through
    // the profile's SqlValidation with the application module's AppsContext.
    AppsContext amImpl = ((OADBTransactionImpl)((OAApplicationModuleImpl)this.getApplicationModule()).getOADBTransaction()).getAppsContext();
    
  // convert the stored internal value to its visible value
    String x;

    try
    {
      // A null or empty stored value comes back as "", not null.
      x = getVisibleValue(amImpl, (String)getAttributeInternal(PROFILEOPTIONVALUE), 
                          getProfileOptionName(), getSqlValidation());
    }
    catch (Exception e)  // an exception means that the value is not found within
          // the valid list of values, so revert back to original value.
    {
      // Any failure, including a value outside the list of values, falls back to the raw stored
      // value, so this getter never throws for such a value.
      x = (String)getAttributeInternal(PROFILEOPTIONVALUE);
    }
    
    return x;
  }

  /**
   * 
   * Sets <code>value</code> as the attribute value for ProfileOptionValue
   */
  public void setProfileOptionValue(String value)
  {
    setAttributeInternal(PROFILEOPTIONVALUE, value);
  }

  /**
   * 
   * Gets the attribute value for UpdateSwitcher using the alias name UpdateSwitcher
   */
  public String getUpdateSwitcher()
  {
    return (String)getAttributeInternal(UPDATESWITCHER);
  }

  /**
   * 
   * Sets <code>value</code> as the attribute value for UpdateSwitcher
   */
  public void setUpdateSwitcher(String value)
  {
    setAttributeInternal(UPDATESWITCHER, value);
  }

  /**
   * 
   * Gets the attribute value for LOV, using the alias OwningApplicationName
   */
  public String getOwningApplicationName()
  {
    return (String)getAttributeInternal(OWNINGAPPLICATIONNAME);
  }

  /**
   * 
   * Sets <code>value</code> as attribute value for OwningApplicationName
   */
  public void setOwningApplicationName(String value)
  {
    setAttributeInternal(OWNINGAPPLICATIONNAME, value);
  }

  /**
   * 
   * getAttrInvokeAccessor: generated method - do not modify
   */
  protected Object getAttrInvokeAccessor(int index,
                                         AttributeDefImpl attrDef) throws Exception
  {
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
   * 
   * setAttrInvokeAccessor: generated method - do not modify
   */
  protected void setAttrInvokeAccessor(int index, Object value,
                                       AttributeDefImpl attrDef) throws Exception
  {
    switch (index)
    {
    case APPLICATIONID:
      setApplicationId((oracle.jbo.domain.Number)value);
      return;
    case PROFILEOPTIONID:
      setProfileOptionId((oracle.jbo.domain.Number)value);
      return;
    case PROFILEOPTIONNAME:
      setProfileOptionName((String)value);
      return;
    case USERPROFILEOPTIONNAME:
      setUserProfileOptionName((String)value);
      return;
    // LevelCode has a getter case but no setter case, so an indexed set of LevelCode reaches the
    // superclass.
    case LEVELVALUEDISP:
      setLevelvaluedisp((String)value);
      return;
    case PROFILEOPTIONVALUE:
      setProfileOptionValue((String)value);
      return;
    case UPDATESWITCHER:
      setUpdateSwitcher((String)value);
      return;
    case OWNINGAPPLICATIONNAME:
      setOwningApplicationName((String)value);
      return;
    case HIERARCHYTYPE:
      setHierarchyType((String)value);
      return;
    case APPLICATIONID1:
      setApplicationId1((oracle.jbo.domain.Number)value);
      return;
    case PROFILEOPTIONID1:
      setProfileOptionId1((oracle.jbo.domain.Number)value);
      return;
    case LEVELID:
      setLevelId((oracle.jbo.domain.Number)value);
      return;
    case LEVELVALUE:
      setLevelValue((oracle.jbo.domain.Number)value);
      return;
    case RESPAPPLICATIONID:
      setRespApplicationId((oracle.jbo.domain.Number)value);
      return;
    case LEVELVALUE2:
      setLevelValue2((oracle.jbo.domain.Number)value);
      return;
    case SELECTFLAG:
      setSelectFlag((String)value);
      return;
    case STARTDATEACTIVE:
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
   * 
   * Gets the attribute value for Code using the alias name LevelCode
   */
  public String getLevelCode()
  {
    return (String)getAttributeInternal(LEVELCODE);
  }

  /**
   * 
   * Sets <code>value</code> as the attribute value for Code
   */
  public void setLevelCode(String value)
  {
    setAttributeInternal(LEVELCODE, value);
  }

  /**
   * 
   * Gets the attribute value for Name using the alias name Levelvaluedisp
   */
  public String getLevelvaluedisp()
  {
    return (String)getAttributeInternal(LEVELVALUEDISP);
  }

  /**
   * 
   * Sets <code>value</code> as the attribute value for Name
   */
  public void setLevelvaluedisp(String value)
  {
    setAttributeInternal(LEVELVALUEDISP, value);
  }

  /**
   * 
   * Gets the attribute value for HierarchyType using the alias name HierarchyType
   */
  public String getHierarchyType()
  {
    return (String)getAttributeInternal(HIERARCHYTYPE);
  }

  /**
   * 
   * Sets <code>value</code> as the attribute value for HierarchyType
   */
  public void setHierarchyType(String value)
  {
    setAttributeInternal(HIERARCHYTYPE, value);
  }

  /**
   * 
   * Gets the attribute value for ApplicationId using the alias name ApplicationId1
   */
  public oracle.jbo.domain.Number getApplicationId1()
  {
    return (oracle.jbo.domain.Number)getAttributeInternal(APPLICATIONID1);
  }

  /**
   * 
   * Sets <code>value</code> as the attribute value for ApplicationId
   */
  public void setApplicationId1(oracle.jbo.domain.Number value)
  {
    setAttributeInternal(APPLICATIONID1, value);
  }

  /**
   * 
   * Gets the attribute value for ProfileOptionId using the alias name ProfileOptionId1
   */
  public oracle.jbo.domain.Number getProfileOptionId1()
  {
    return (oracle.jbo.domain.Number)getAttributeInternal(PROFILEOPTIONID1);
  }

  /**
   * 
   * Sets <code>value</code> as the attribute value for ProfileOptionId
   */
  public void setProfileOptionId1(oracle.jbo.domain.Number value)
  {
    setAttributeInternal(PROFILEOPTIONID1, value);
  }

  /**
   * 
   * Gets the attribute value for LevelId using the alias name LevelId
   */
  public oracle.jbo.domain.Number getLevelId()
  {
    return (oracle.jbo.domain.Number)getAttributeInternal(LEVELID);
  }

  /**
   * 
   * Sets <code>value</code> as the attribute value for LevelId
   */
  public void setLevelId(oracle.jbo.domain.Number value)
  {
    setAttributeInternal(LEVELID, value);
  }

  /**
   * 
   * Gets the attribute value for LevelValue using the alias name LevelValue
   */
  public oracle.jbo.domain.Number getLevelValue()
  {
    return (oracle.jbo.domain.Number)getAttributeInternal(LEVELVALUE);
  }

  /**
   * 
   * Sets <code>value</code> as the attribute value for LevelValue
   */
  public void setLevelValue(oracle.jbo.domain.Number value)
  {
    setAttributeInternal(LEVELVALUE, value);
  }

  /**
   * 
   * Gets the attribute value for RespApplicationId using the alias name RespApplicationId
   */
  public oracle.jbo.domain.Number getRespApplicationId()
  {
    return (oracle.jbo.domain.Number)getAttributeInternal(RESPAPPLICATIONID);
  }

  /**
   * 
   * Sets <code>value</code> as the attribute value for RespApplicationId
   */
  public void setRespApplicationId(oracle.jbo.domain.Number value)
  {
    setAttributeInternal(RESPAPPLICATIONID, value);
  }

  /**
   * 
   * Gets the attribute value for LevelValue2 using the alias name LevelValue2
   */
  public oracle.jbo.domain.Number getLevelValue2()
  {
    return (oracle.jbo.domain.Number)getAttributeInternal(LEVELVALUE2);
  }

  /**
   * 
   * Sets <code>value</code> as the attribute value for LevelValue2
   */
  public void setLevelValue2(oracle.jbo.domain.Number value)
  {
    setAttributeInternal(LEVELVALUE2, value);
  }
  /**
   * 
   * Gets the attribute value for selectFlag as "Y" or "N".
   */
  public String getSelectFlag()
  {
    return (String)getAttributeInternal(SELECTFLAG);
  }

  /**
   * 
   * Sets <code>value</code> as the attribute value for selectFlag
   */
  public void setSelectFlag(String value)
  {
    setAttributeInternal(SELECTFLAG, value);
  }


  /**
   * 
   * Gets the attribute value for StartDateActive using the alias name StartDateActive
   */
  public Date getStartDateActive()
  {
    return (Date)getAttributeInternal(STARTDATEACTIVE);
  }

  /**
   * 
   * Sets <code>value</code> as the attribute value for StartDateActive
   */
  public void setStartDateActive(Date value)
  {
    setAttributeInternal(STARTDATEACTIVE, value);
  }

  /**
   * 
   * Gets the attribute value for EndDateActive using the alias name EndDateActive
   */
  public Date getEndDateActive()
  {
    return (Date)getAttributeInternal(ENDDATEACTIVE);
  }

  /**
   * 
   * Sets <code>value</code> as the attribute value for EndDateActive
   */
  public void setEndDateActive(Date value)
  {
    setAttributeInternal(ENDDATEACTIVE, value);
  }

  /**
   * 
   * Gets the attribute value for SqlValidation using the alias name SqlValidation
   */
  public String getSqlValidation()
  {
    return (String)getAttributeInternal(SQLVALIDATION);
  }

  /**
   * 
   * Sets <code>value</code> as the attribute value for SqlValidation
   */
  public void setSqlValidation(String value)
  {
    setAttributeInternal(SQLVALIDATION, value);
  }

  /**
   * 
   * Get the internal value from a visible value using the validation string
   * of the profile.
   */
  public static String getInternalValue(AppsContext amImpl, String VisibleValue, String ProfileOptionName,
                                        String SqlValidation)
    throws Exception 
  {
    // Maps a visible value to its internal value, the reverse of getVisibleValue. Null and empty
    // both give "", and without SqlValidation the value passes through unchanged.
    if (VisibleValue == null)
      return "";
      
    if (VisibleValue.equals(""))
      return "";
    
    if (SqlValidation == null)
      return VisibleValue;
    
    Connection conn = amImpl.getJDBCConnection();
    ProfileValidationObject pv = null;

    // java code to invoke the Validation Object and get the list of values
    pv = new ProfileValidationObject(ProfileOptionName, SqlValidation);
    UtilityClass utl = new UtilityClass();
    // For validation strings of the dual-where forms, the validation object maps the value itself
    // and its result is returned as is, skipping the list search below.
    if (utl.test4dualWhereAnd(SqlValidation) || utl.test4DualWhere(SqlValidation))
    {
       String output = pv.validate(VisibleValue, VisibleValue, conn, amImpl);
       return output;
    }
    boolean aflag = pv.validate(null, conn, amImpl);
    if (aflag)
    {
       String [][] ListOfValues = pv.getVisibleListOfValues(conn, amImpl);
       // Every column of each visible row is compared, so a match in any column returns the
       // internal value of that row. The visible and internal lists must share row order. Example:
       // internal ["Y","N"] and visible [["Yes"],["No"]] turn "No" into "N".
       for (int i = 0; i < ListOfValues.length; i++)
       {
           String [] tempArray = ListOfValues[i];
           for (int j = 0; j < ListOfValues[i].length; j++)
           {
               if (VisibleValue.equals(tempArray[j]))
               {
                   String [] interalListOfValues = pv.getListOfValues(conn, amImpl);
                   return (interalListOfValues[i]);
               }
           }
       }
       // A value found in no row throws a plain Exception with no message.
       throw(new Exception());
    }
    // When validation fails, this returns null, unlike getVisibleValue, which returns "".
    return null;
  }

  /**
   *
   * take an internal value and map to a meaningful visible value using the
   * validation string of the profile and the appsContext.
   */
  public static String getVisibleValue(AppsContext amImpl,
                                       String InternalValue, String ProfileOptionName,
                                       String SqlValidation) 
    throws Exception 
  {

    // The single | evaluates both sides, which does no harm since "".equals(null) is false.
    if ((InternalValue == null) | "".equals(InternalValue))
      return "";

    if (SqlValidation == null)
      return InternalValue;
    
    Connection conn = amImpl.getJDBCConnection();
    ProfileValidationObject pv = null;

    // java code to invoke the Validation Object and get the list of values

    try  // if error here, that would mean the value is not in context of validation string
    {
        pv = new ProfileValidationObject(ProfileOptionName, SqlValidation);
    }
    catch (Exception e)
    {
        // Any construction failure is rethrown as a plain Exception, so the caller sees no cause.
        throw(new Exception());
    }
    
    UtilityClass utl = new UtilityClass();
    if (utl.test4dualWhereAnd(SqlValidation) || utl.test4DualWhere(SqlValidation))
    {
       String output = pv.validate(InternalValue, InternalValue, conn, amImpl);
       return output;
    }
    boolean aflag = pv.validate(null, conn, amImpl);
    
    if (aflag)
    {
       String [] interalListOfValues = pv.getListOfValues(conn, amImpl);
       for (int i = 0; i < interalListOfValues.length; i++)
       {
           // Walks the internal list in order, and the first equal entry decides the row. Example:
           // internal ["Y","N"] and visible [["Yes"],["No"]] turn "N" into "Yes".
           if (interalListOfValues[i].equals(InternalValue))
           {
               String [][] ListOfValues = pv.getVisibleListOfValues(conn, amImpl);
               try
               {
                 // Only the first column of the matching visible row is returned.
                 return (ListOfValues[i][0]);
               }
               catch (NullPointerException n)
               {
                   // A null visible row is reported the same way as a value outside the list.
                   throw(new Exception()); // value not in context of validation string
               }
           }
       }
       throw(new Exception()); // internal value is not valid for this profile
    }
    // When validation fails, the display gets an empty value rather than the internal one.
    return "";
  }

}  // end class
