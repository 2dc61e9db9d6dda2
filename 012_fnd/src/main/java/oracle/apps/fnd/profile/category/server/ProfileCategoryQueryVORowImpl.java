package oracle.apps.fnd.profile.category.server;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.server.OAViewRowImpl;
import oracle.jbo.domain.Date;
import oracle.jbo.domain.Number;
import oracle.jbo.server.AttributeDefImpl;

/*
+==================================================================+
| File Name     :ProfileCategoryQueryVORowImpl.java    
|                                                               
| Description   : ProfileCategoryQueryVO1 VORow implementation             
|                                                                 
+==================================================================+
*/

public class ProfileCategoryQueryVORowImpl extends OAViewRowImpl 
{

  /**
   * Each constant is the attribute's position in this view's definition. The getters, setters and
   * switches all look attributes up by it, so the numbering must follow the view's attribute
   * order.
   */
  protected static final int NAME = 0;
  protected static final int DESCRIPTION = 1;
  protected static final int APPLICATIONID = 2;
  protected static final int DISPLAYNAME = 3;
  protected static final int LASTUPDATEDATE = 4;
  protected static final int APPLICATIONNAME = 5;

  /**This is the default constructor (do not remove)
   */
  public ProfileCategoryQueryVORowImpl()
  {
  }


  /**Gets the attribute value for the calculated attribute Name
   */
  public String getName()
  {
    return (String)getAttributeInternal(NAME);
  }

  /**Sets <code>value</code> as the attribute value for the calculated attribute Name
   */
  public void setName(String value)
  {
    setAttributeInternal(NAME, value);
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

  /**Gets the attribute value for the calculated attribute ApplicationId
   */
  public Number getApplicationId()
  {
    // ApplicationId is an oracle.jbo.domain.Number, while Name and DisplayName are Strings.
    return (Number)getAttributeInternal(APPLICATIONID);
  }

  /**Sets <code>value</code> as the attribute value for the calculated attribute ApplicationId
   */
  public void setApplicationId(Number value)
  {
    setAttributeInternal(APPLICATIONID, value);
  }

  /**Gets the attribute value for the calculated attribute DisplayName
   */
  public String getDisplayName()
  {
    return (String)getAttributeInternal(DISPLAYNAME);
  }

  /**Sets <code>value</code> as the attribute value for the calculated attribute DisplayName
   */
  public void setDisplayName(String value)
  {
    setAttributeInternal(DISPLAYNAME, value);
  }

  /**Gets the attribute value for the calculated attribute LastUpdateDate
   */
  public Date getLastUpdateDate()
  {
    // LastUpdateDate is an oracle.jbo.domain.Date, not java.util.Date, so callers get the
    // framework's date domain type.
    return (Date)getAttributeInternal(LASTUPDATEDATE);
  }

  /**Sets <code>value</code> as the attribute value for the calculated attribute LastUpdateDate
   */
  public void setLastUpdateDate(Date value)
  {
    setAttributeInternal(LASTUPDATEDATE, value);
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

  /**getAttrInvokeAccessor: generated method. Do not modify.
   */
  protected Object getAttrInvokeAccessor(int index, 
                                         AttributeDefImpl attrDef
                                        ) throws Exception
  {
    // The framework calls this to read an attribute by index. Each case must pair a constant with
    // its own getter, or reads by index return the wrong column.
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
    // The framework calls this to write an attribute by index. The cast in each case must match
    // the attribute's type, or ClassCastException is thrown.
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
      // The value must be an oracle.jbo.domain.Date, matching setLastUpdateDate.
      setLastUpdateDate((Date)value);
      return;
    case APPLICATIONNAME: 
      setApplicationName((String)value);
      return;
    default: 
      // Indexes not listed above are left to the superclass.
      super.setAttrInvokeAccessor(index, value, attrDef);
      return;
    }
  }
 public static final String RCS_ID="$Header: ProfileCategoryQueryVORowImpl.java 120.0 2005/05/07 08:33:19 builduser noship $";
	/**
	 * Initializing this static field calls recordClassVersion once, when the class is loaded.
	 */
	public static final boolean RCS_ID_RECORDED =
    VersionInfo.recordClassVersion(RCS_ID,"oracle.apps.fnd.profile.category.server");
}
