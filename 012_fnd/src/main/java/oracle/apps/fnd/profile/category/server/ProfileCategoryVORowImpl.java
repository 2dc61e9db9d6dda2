package oracle.apps.fnd.profile.category.server;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.server.OAViewRowImpl;
import oracle.jbo.server.AttributeDefImpl;

/*
+==================================================================+
| File Name     :ProfileCategoryVORowImpl.java    
|                                                               
| Description   :ProfileCategoryVO VORow Implementation             
|                                                                 
+==================================================================+
*/

public class ProfileCategoryVORowImpl extends OAViewRowImpl 
{

  /**
   * These are positions in this view's attribute order, used by the getters, setters and switches
   * below. They must be renumbered if the view's attributes change order.
   */
  protected static final int NAME = 0;
  protected static final int DESCRIPTION = 1;
  protected static final int APPLICATIONNAME = 2;

  /**This is the default constructor (do not remove)
   */
  public ProfileCategoryVORowImpl()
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
    // its matching getter.
    switch (index) 
    {
    case NAME: 
      return getName();
    case DESCRIPTION: 
      return getDescription();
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
    // The framework calls this to write an attribute by index. All three attributes are Strings,
    // so any other value type throws ClassCastException.
    switch (index) 
    {
    case NAME: 
      setName((String)value);
      return;
    case DESCRIPTION: 
      setDescription((String)value);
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
  
 public static final String RCS_ID="$Header: ProfileCategoryVORowImpl.java 120.0 2005/05/07 08:33:28 builduser noship $";
     /**
      * Initializing this static field calls recordClassVersion once, when the class is loaded.
      */
     public static final boolean RCS_ID_RECORDED = VersionInfo.recordClassVersion(RCS_ID,"oracle.apps.fnd.profile.category.server");
  
}
