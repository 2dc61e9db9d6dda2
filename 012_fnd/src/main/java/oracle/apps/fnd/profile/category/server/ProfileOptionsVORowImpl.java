package oracle.apps.fnd.profile.category.server;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.server.OAViewRowImpl;
import oracle.jbo.server.AttributeDefImpl;

public class ProfileOptionsVORowImpl extends OAViewRowImpl 
{

  /**
   * Indexes 0 to 8 must match each attribute's position in the view object definition, because
   * both accessor switches below dispatch on them.
   */
  protected static final int PROFILENAME = 0;
  protected static final int CODE = 1;

  protected static final int PROFILEOPTIONID = 2; 
  
  protected static final int PROFILEOPTIONAPPLICATIONID = 3; 
  
  protected static final int DISPLAYSEQUENCE = 4; 
  
  protected static final int APPLICATIONNAME = 5; 
  
  protected static final int DESCRIPTION = 6; 
  
  protected static final int APPLICATIONID = 7; 
  
  protected static final int CATEGORYNAME = 8; 
 
  /**
   * This is the default constructor (do not remove)
   */
  public ProfileOptionsVORowImpl() {
  }

  /**
   * Gets the attribute value for ProfileName
   */
  public String getProfileName() {
    return (String)getAttributeInternal(PROFILENAME);
  }

  /**
   * Sets <code>value</code> as attribute value for ProfileName
   */
  public void setProfileName(String value) {
    setAttributeInternal(PROFILENAME, value);
  }

  /**
   * Gets the attribute value for Code
   */
  public String getCode() {
    return (String)getAttributeInternal(CODE);
  }

  /**
   * Sets <code>value</code> as attribute value for Code
   */
  public void setCode(String value) {
    setAttributeInternal(CODE, value);
  }

  /**
   * getAttrInvokeAccessor: generated method. Do not modify.
   */
  protected Object getAttrInvokeAccessor(int index, AttributeDefImpl attrDef)
    throws Exception
  {
    // Every index from PROFILENAME to CATEGORYNAME has a getter case here. Any other index is
    // passed to the superclass.
    switch (index) {
    case PROFILENAME:
      return getProfileName();
    case CODE:
      return getCode();
    case PROFILEOPTIONID:
      return getProfileOptionId();
    case PROFILEOPTIONAPPLICATIONID:
      return getProfileOptionApplicationId();  
    case DISPLAYSEQUENCE :
      return getDisplaySequence();
    case APPLICATIONNAME :
      return getApplicationName();
    case DESCRIPTION :
      return getDescription();
    case APPLICATIONID:
      return getApplicationId();
    case CATEGORYNAME:
      return getCategoryName();
    default:
      return super.getAttrInvokeAccessor(index, attrDef);
    }
  }

  /**
   * setAttrInvoke: generated method. Do not modify.
   */
  protected void setAttrInvokeAccessor(int index, Object value,
                                       AttributeDefImpl attrDef)
    throws Exception
  {
    // Only six attributes have setter cases. Writes to PROFILEOPTIONID, PROFILEOPTIONAPPLICATIONID
    // and DISPLAYSEQUENCE take the default branch to the superclass.
    switch (index) {
    case PROFILENAME:
      // Each cast assumes the incoming value is a String. A value of any other type throws
      // ClassCastException here.
      setProfileName((String)value);
      return;
    case CODE:
      setCode((String)value);
      return;
    case APPLICATIONNAME:
      setApplicationName((String)value);
      return;
    case DESCRIPTION:
      setDescription((String)value);
      return;
    case APPLICATIONID:
      setApplicationId((String)value);
      return;
    case CATEGORYNAME:
      setCategoryName((String)value);
      return;  
    default:
      super.setAttrInvokeAccessor(index, value, attrDef);
      return;
    }
  }
  
  /**
   * Gets the attribute value for ProfileOptionId, using the alias name ProfileOptionId
   */
  public String getProfileOptionId()
  {
    return (String)getAttributeInternal(PROFILEOPTIONID);
  }

  /**
   * Sets the attribute value for ProfileOptionId using the alias name ProfileOptionId
   */
  public void setProfileOptionId(String value)
  {
    setAttributeInternal(PROFILEOPTIONID, value);
  }

  /**
   * Gets the attribute value for ApplicationName, using the alias name ApplicationName
   */
  public String getApplicationName()
  {
    return (String)getAttributeInternal(APPLICATIONNAME);
  }

  /**
   * Sets the attribute value for ApplicationName using the alias name ApplicationName
   */
  public void setApplicationName(String value)
  {
    setAttributeInternal(APPLICATIONNAME, value);
  }

  /**
   * Gets the attribute value for DisplaySequence, using the alias name DisplaySequence
   */
  public String getDisplaySequence()
  {
    // DisplaySequence is held as a String, so comparing two values in Java is textual, not
    // numeric: "10" sorts before "9".
    return (String)getAttributeInternal(DISPLAYSEQUENCE);
  }

  /**
   * Sets the attribute value for DisplaySequence using the alias name DisplaySequence
   */
  public void setDisplaySequence(String value)
  {
    setAttributeInternal(DISPLAYSEQUENCE, value);
  }

  /**
   * Gets the attribute value for Description, using the alias name Description
   */
  public String getDescription()
  {
    return (String)getAttributeInternal(DESCRIPTION);
  }

  /**
   * Sets the attribute value for Description using the alias name Description
   */
  public void setDescription(String value)
  {
    setAttributeInternal(DESCRIPTION, value);
  }

  /**
   * Gets the attribute value for ProfileOptionApplicationId, using the alias name ProfileOptionApplicationId
   */
  public String getProfileOptionApplicationId()
  {
    return (String)getAttributeInternal(PROFILEOPTIONAPPLICATIONID);
  }

  /**
   * Sets the attribute value for ProfileOptionApplicationId using the alias name ProfileOptionApplicationId
   */
  public void setProfileOptionApplicationId(String value)
  {
    setAttributeInternal(PROFILEOPTIONAPPLICATIONID, value);
  }
  
  /**
   * Gets the attribute value for ApplicationId, using the alias name ApplicationId
   */
  public String getApplicationId()
  {
    // ApplicationId at index 7 is separate from ProfileOptionApplicationId at index 3. Each has
    // its own accessor, and the two hold separate values.
    return (String)getAttributeInternal(APPLICATIONID);
  }

  /**
   * Sets the attribute value for ApplicationId using the alias name ApplicationId
   */
  public void setApplicationId(String value)
  {
    setAttributeInternal(APPLICATIONID, value);
  }
  
  /**
   * Gets the attribute value for CategoryName, using the alias name CategoryName
   */
  public String getCategoryName()
  {
    return (String)getAttributeInternal(CATEGORYNAME);
  }

  /**
   * Sets the attribute value for CategoryName using the alias name CategoryName
   */
  public void setCategoryName(String value)
  {
    setAttributeInternal(CATEGORYNAME, value);
  }
  
  public static final String  RCS_ID = "$Header: ProfileOptionsVORowImpl.java 120.1 2005/08/16 12:16:04 devuser noship $";
  public static final boolean RCS_ID_RECORDED =
        VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.profile.category.server");   
}
