package oracle.apps.fnd.profile.category.server;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.server.OAViewRowImpl;
import oracle.jbo.domain.Number;
import oracle.jbo.server.AttributeDefImpl;

/*
+==================================================================+
| File Name     :ProfileCategoryOptionsEOVORowImpl.java    
|                                                               
| Description   : ProfileCategoryOptionsEOVO Row Implementation
|                                                                 
+==================================================================+
*/

public class ProfileCategoryOptionsEOVORowImpl extends OAViewRowImpl 
{

  /**
   * Each constant is the attribute's position in this view's definition. getAttributeInternal and
   * both accessor switches look attributes up by it, so reordering the view's attributes means
   * renumbering these.
   */
  protected static final int PROFILEOPTIONAPPLICATIONID = 0;
  protected static final int PROFILEOPTIONID = 1;
  protected static final int CATEGORYNAME = 2;
  protected static final int PROFILENAME = 3;
  protected static final int CODE = 4;
  protected static final int DISPLAYSEQUENCE = 5;
  protected static final int APPLICATIONNAME = 6;
  protected static final int APPLICATIONID = 7;
  protected static final int DESCRIPTION = 8;

  /**This is the default constructor (do not remove)
   */
  public ProfileCategoryOptionsEOVORowImpl()
  {
  }

  /**Gets entity object with name ProfileCategoryOptionsEO
   */
  public ProfileCategoryOptionsEOImpl getProfileCategoryOptionsEO()
  {
    // Index 0 is the first entity usage of this view row. The cast throws ClassCastException if
    // that usage is not a ProfileCategoryOptionsEOImpl.
    return (ProfileCategoryOptionsEOImpl)getEntity(0);
  }

  /**Gets the attribute value for the calculated attribute ProfileOptionApplicationId
   */
  public Number getProfileOptionApplicationId()
  {
    // Number here is oracle.jbo.domain.Number, not java.lang.Number.
    return (Number)getAttributeInternal(PROFILEOPTIONAPPLICATIONID);
  }

  /**Sets <code>value</code> as the attribute value for the calculated attribute ProfileOptionApplicationId
   */
  public void setProfileOptionApplicationId(Number value)
  {
    setAttributeInternal(PROFILEOPTIONAPPLICATIONID, value);
  }

  /**Gets the attribute value for the calculated attribute ProfileOptionId
   */
  public Number getProfileOptionId()
  {
    // reorderRows matches rows to its list by this value, and a null here makes that matching
    // throw.
    return (Number)getAttributeInternal(PROFILEOPTIONID);
  }

  /**Sets <code>value</code> as the attribute value for the calculated attribute ProfileOptionId
   */
  public void setProfileOptionId(Number value)
  {
    setAttributeInternal(PROFILEOPTIONID, value);
  }

  /**Gets the attribute value for the calculated attribute CategoryName
   */
  public String getCategoryName()
  {
    return (String)getAttributeInternal(CATEGORYNAME);
  }

  /**Sets <code>value</code> as the attribute value for the calculated attribute CategoryName
   */
  public void setCategoryName(String value)
  {
    // reorderRows calls this only when it is given a non-null category name.
    setAttributeInternal(CATEGORYNAME, value);
  }

  /**getAttrInvokeAccessor: generated method. Do not modify.
   */
  protected Object getAttrInvokeAccessor(int index, 
                                         AttributeDefImpl attrDef
                                        ) throws Exception
  {
    // The framework calls this to read an attribute by index, and each case must return the value
    // for the same constant used by its getter.
    switch (index) 
    {
    case PROFILEOPTIONAPPLICATIONID: 
      return getProfileOptionApplicationId();
    case PROFILEOPTIONID: 
      return getProfileOptionId();
    case CATEGORYNAME: 
      return getCategoryName();
    case PROFILENAME: 
      return getProfileName();
    case CODE: 
      return getCode();
    case DISPLAYSEQUENCE: 
      return getDisplaySequence();
    case APPLICATIONNAME: 
      return getApplicationName();
    case APPLICATIONID: 
      return getApplicationId();
    case DESCRIPTION: 
      return getDescription();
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
    // The framework calls this to write an attribute by index. Each case casts the value to the
    // attribute's type, so a value of another type throws ClassCastException.
    switch (index) 
    {
    case PROFILEOPTIONAPPLICATIONID: 
      setProfileOptionApplicationId((Number)value);
      return;
    case PROFILEOPTIONID: 
      setProfileOptionId((Number)value);
      return;
    case CATEGORYNAME: 
      setCategoryName((String)value);
      return;
    case PROFILENAME: 
      setProfileName((String)value);
      return;
    case CODE: 
      setCode((String)value);
      return;
    case DISPLAYSEQUENCE: 
      // DisplaySequence is a Number domain value, and reorderRows sets it to the row's zero-based
      // position.
      setDisplaySequence((Number)value);
      return;
    case APPLICATIONNAME: 
      setApplicationName((String)value);
      return;
    case APPLICATIONID: 
      setApplicationId((Number)value);
      return;
    case DESCRIPTION: 
      setDescription((String)value);
      return;
    default: 
      // Indexes not listed above are left to the superclass.
      super.setAttrInvokeAccessor(index, value, attrDef);
      return;
    }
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

  /**Gets the attribute value for the calculated attribute DisplaySequence
   */
  public Number getDisplaySequence()
  {
    return (Number)getAttributeInternal(DISPLAYSEQUENCE);
  }

  /**Sets <code>value</code> as the attribute value for the calculated attribute DisplaySequence
   */
  public void setDisplaySequence(Number value)
  {
    // reorderRows writes here for every row it matches, starting at 0.
    setAttributeInternal(DISPLAYSEQUENCE, value);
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

  /**Gets the attribute value for the calculated attribute ApplicationId
   */
  public Number getApplicationId()
  {
    return (Number)getAttributeInternal(APPLICATIONID);
  }

  /**Sets <code>value</code> as the attribute value for the calculated attribute ApplicationId
   */
  public void setApplicationId(Number value)
  {
    setAttributeInternal(APPLICATIONID, value);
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
 public static final String RCS_ID="$Header: ProfileCategoryOptionsEOVORowImpl.java 120.1 2005/08/16 07:12:21 devuser noship $";
	 /**
	  * Initializing this static field calls recordClassVersion once, when the class is loaded.
	  */
	 public static final boolean RCS_ID_RECORDED =
    VersionInfo.recordClassVersion(RCS_ID,"oracle.apps.fnd.profile.category.server");
}
