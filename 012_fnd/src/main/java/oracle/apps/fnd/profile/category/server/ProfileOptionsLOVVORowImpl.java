package oracle.apps.fnd.profile.category.server;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.server.OAViewRowImpl;
import oracle.jbo.server.AttributeDefImpl;

/*
+==================================================================+
| File Name     :ProfileOptionsLOVVORowImpl.java    
|                                                               
| Description   : ProfileOptionsLOVVO VORow Implementation             
|                                                                 
+==================================================================+
*/

public class ProfileOptionsLOVVORowImpl extends OAViewRowImpl 
{
    
  protected static final int XYZ = 2;
  /**
   * In this view ApplicationId and ProfileOptionId are Strings, unlike the Number domain values in
   * ProfileCategoryOptionsEOVO, so their accessors cast to String.
   */
  protected static final int APPLICATIONID = 0;
  protected static final int PROFILEOPTIONID = 1;
  protected static final int DUMMYNAME = 2;
  protected static final int DESCRIPTION = 3;
  protected static final int PROFILENAME = 4;
  protected static final int CODE = 5;
  protected static final int APPLICATIONNAME = 6;
  protected static final int DUMMYAPPLICATIONID = 7;

  /**This is the default constructor (do not remove)
   */
  public ProfileOptionsLOVVORowImpl()
  {
  }

  /**getAttrInvokeAccessor: generated method. Do not modify.
   */
  protected Object getAttrInvokeAccessor(int index, 
                                         AttributeDefImpl attrDef
                                        ) throws Exception
  {
    // The framework calls this to read an attribute by index. Each case returns the value of its
    // own getter.
    switch (index) 
    {
    case APPLICATIONID: 
      return getApplicationId();
    case PROFILEOPTIONID: 
      return getProfileOptionId();
    case DUMMYNAME: 
      return getDummyName();
    case DESCRIPTION: 
      return getDescription();
    case PROFILENAME: 
      return getProfileName();
    case CODE: 
      return getCode();
    case APPLICATIONNAME: 
      return getApplicationName();
    case DUMMYAPPLICATIONID: 
      return getDummyApplicationId();
    default: 
      // Indexes not listed above are left to the superclass.
      return super.getAttrInvokeAccessor(index, attrDef);
    }
  }

  /**setAttrInvokeAccessor: generated method. Do not modify.
   */
  protected void setAttrInvokeAccessor(int index, 
                                       Object value,
                                       AttributeDefImpl attrDef
                                      ) throws Exception
  {
    // The framework calls this to write an attribute by index. Every listed case casts to String,
    // so a Number value passed here throws ClassCastException.
    switch (index) 
    {
    case APPLICATIONID: 
      // ApplicationId is stored as a String in this view.
      setApplicationId((String)value);
      return;
    case PROFILEOPTIONID: 
      setProfileOptionId((String)value);
      return;
    case DESCRIPTION: 
      setDescription((String)value);
      return;
    case PROFILENAME: 
      setProfileName((String)value);
      return;
    case CODE: 
      setCode((String)value);
      return;
    case APPLICATIONNAME: 
      setApplicationName((String)value);
      return;
    case DUMMYAPPLICATIONID: 
      setDummyApplicationId((String)value);
      return;
    default: 
      // Indexes not listed above are left to the superclass.
      super.setAttrInvokeAccessor(index, value, attrDef);
      return;
    }
  }

  /**Gets the attribute value for the calculated attribute ApplicationId
   */
  public String getApplicationId()
  {
    // The value comes back as a String, so callers needing a number must convert it themselves.
    return (String)getAttributeInternal(APPLICATIONID);
  }

  /**Sets <code>value</code> as the attribute value for the calculated attribute ApplicationId
   */
  public void setApplicationId(String value)
  {
    setAttributeInternal(APPLICATIONID, value);
  }

  /**Gets the attribute value for the calculated attribute ProfileOptionId
   */
  public String getProfileOptionId()
  {
    // The profile option id is a String here, so comparing it with a Number domain value does not
    // match without conversion.
    return (String)getAttributeInternal(PROFILEOPTIONID);
  }

  /**Sets <code>value</code> as the attribute value for the calculated attribute ProfileOptionId
   */
  public void setProfileOptionId(String value)
  {
    setAttributeInternal(PROFILEOPTIONID, value);
  }

  /**Gets the attribute value for the calculated attribute Xyz
   */
  public String getXyz()
  {
    return (String)getAttributeInternal(XYZ);
  }

  /**Sets <code>value</code> as the attribute value for the calculated attribute Xyz
   */
  public void setXyz(String value)
  {
    setAttributeInternal(XYZ, value);
  }

  /**Gets the attribute value for the calculated attribute Description
   */
  public String getDescription()
  {
    return (String)getAttributeInternal(DESCRIPTION);
  }

  /**Sets <code>value</code> as the attribute value for the calculated attribute Description
   */
  public void setDescription(String value)
  {
    setAttributeInternal(DESCRIPTION, value);
  }

  /**Gets the attribute value for the calculated attribute ProfileName
   */
  public String getProfileName()
  {
    return (String)getAttributeInternal(PROFILENAME);
  }

  /**Sets <code>value</code> as the attribute value for the calculated attribute ProfileName
   */
  public void setProfileName(String value)
  {
    setAttributeInternal(PROFILENAME, value);
  }

  /**Gets the attribute value for the calculated attribute Code
   */
  public String getCode()
  {
    return (String)getAttributeInternal(CODE);
  }

  /**Sets <code>value</code> as the attribute value for the calculated attribute Code
   */
  public void setCode(String value)
  {
    setAttributeInternal(CODE, value);
  }

  /**Gets the attribute value for the calculated attribute ApplicationName
   */
  public String getApplicationName()
  {
    return (String)getAttributeInternal(APPLICATIONNAME);
  }

  /**Sets <code>value</code> as the attribute value for the calculated attribute ApplicationName
   */
  public void setApplicationName(String value)
  {
    setAttributeInternal(APPLICATIONNAME, value);
  }

  /**Gets the attribute value for the calculated attribute DummyName
   */
  public String getDummyName()
  {
    return (String)getAttributeInternal(XYZ);
  }

  /**Sets <code>value</code> as the attribute value for the calculated attribute DummyName
   */
  public void setDummyName(String value)
  {
    setAttributeInternal(XYZ, value);
  }

  /**Gets the attribute value for the calculated attribute DummyApplicationId
   */
  public String getDummyApplicationId()
  {
    // DummyApplicationId has its own index, 7, separate from ApplicationId at 0.
    return (String)getAttributeInternal(DUMMYAPPLICATIONID);
  }

  /**Sets <code>value</code> as the attribute value for the calculated attribute DummyApplicationId
   */
  public void setDummyApplicationId(String value)
  {
    setAttributeInternal(DUMMYAPPLICATIONID, value);
  }
  
 public static final String RCS_ID="$Header: ProfileOptionsLOVVORowImpl.java 120.1 2005/08/16 12:12:00 devuser noship $";
     /**
      * Initializing this static field calls recordClassVersion once, when the class is loaded.
      */
     public static final boolean RCS_ID_RECORDED =
    VersionInfo.recordClassVersion(RCS_ID,"oracle.apps.fnd.profile.category.server");
  
}
