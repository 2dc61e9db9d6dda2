package oracle.apps.fnd.profile.category.server;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.server.OAViewRowImpl;
import oracle.jbo.domain.Number;
import oracle.jbo.server.AttributeDefImpl;

/*
+==================================================================+
| File Name     :ProfileCategorySummaryEOVORowImpl.java    
|                                                               
| Description   : Row Implementation for ProfileCategorySummaryEOVO             
|                                                                 
+==================================================================+
*/

public class ProfileCategorySummaryEOVORowImpl extends OAViewRowImpl 
{

  /**
   * These indexes are this view's own attribute order. ApplicationId comes first here, unlike the
   * other category views, so indexes must not be copied between views.
   */
  protected static final int APPLICATIONID = 0;
  protected static final int NAME = 1;
  protected static final int DESCRIPTION = 2;
  protected static final int DISPLAYNAME = 3;
  protected static final int APPLICATIONNAME = 4;

  /**This is the default constructor (do not remove)
   */
  public ProfileCategorySummaryEOVORowImpl()
  {
  }

  /**Gets entity object with name ProfileCategoryEO
   */
  public ProfileCategoryEOImpl getProfileCategoryEO()
  {
    // Index 0 is the first entity usage of this view row. The cast throws ClassCastException if
    // that usage is not a ProfileCategoryEOImpl.
    return (ProfileCategoryEOImpl)getEntity(0);
  }

  /**Gets the attribute value for the calculated attribute ApplicationId
   */
  public Number getApplicationId()
  {
    // ApplicationId is an oracle.jbo.domain.Number, so callers comparing it with a String must
    // convert first.
    return (Number)getAttributeInternal(APPLICATIONID);
  }

  /**Sets <code>value</code> as the attribute value for the calculated attribute ApplicationId
   */
  public void setApplicationId(Number value)
  {
    setAttributeInternal(APPLICATIONID, value);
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

  /**getAttrInvokeAccessor: generated method. Do not modify.
   */
  protected Object getAttrInvokeAccessor(int index, 
                                         AttributeDefImpl attrDef
                                        ) throws Exception
  {
    // The framework calls this to read an attribute by index. Each case returns the value read
    // through the same constant as its getter.
    switch (index) 
    {
    case APPLICATIONID: 
      return getApplicationId();
    case NAME: 
      return getName();
    case DESCRIPTION: 
      return getDescription();
    case DISPLAYNAME: 
      return getDisplayName();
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
    // The framework calls this to write an attribute by index. Each case casts to the attribute's
    // type, so a mismatched value throws ClassCastException.
    switch (index) 
    {
    case APPLICATIONID: 
      setApplicationId((Number)value);
      return;
    case NAME: 
      setName((String)value);
      return;
    case DESCRIPTION: 
      setDescription((String)value);
      return;
    case DISPLAYNAME: 
      setDisplayName((String)value);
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
 public static final String RCS_ID="$Header: ProfileCategorySummaryEOVORowImpl.java 120.2 2005/08/17 08:35:03 devuser noship $";
     /**
      * Initializing this static field calls recordClassVersion once, when the class is loaded.
      */
     public static final boolean RCS_ID_RECORDED =
    VersionInfo.recordClassVersion(RCS_ID,"oracle.apps.fnd.profile.category.server");
}
