package oracle.apps.fnd.rep.server;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.server.OAViewRowImpl;
import oracle.jbo.server.AttributeDefImpl;

/**
 * Row class with two String attributes, CategoryName at index 0 and CategoryValue at index 1.
 */
public class ClassGenericCategoriesVORowImpl extends OAViewRowImpl 
{
  public static final String RCS_ID="$Header: ClassGenericCategoriesVORowImpl.java 120.0 2005/05/07 08:37:27 appldev noship $";
  public static final boolean RCS_ID_RECORDED = VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.server");

  /**
   * 
   * This is the default constructor (do not remove)
   */
  public ClassGenericCategoriesVORowImpl() 
  {
  }

  /**
   * These indexes must follow the attribute order of the view definition. Both switches below
   * depend on them.
   */
  protected static final int CATEGORYNAME = 0;
  protected static final int CATEGORYVALUE = 1;
  
  /**
   * 
   * Gets the attribute value for the calculated attribute CategoryName
   */
  public String getCategoryName() 
  {
    return (String)getAttributeInternal(CATEGORYNAME);
  }
  
    
    public void setCategoryName(String value) 
    {
      setAttributeInternal(CATEGORYNAME, value);
    }

 
  /**
   * 
   * Gets the attribute value for the calculated attribute CategoryValue
   */
  public String getCategoryValue() 
  {
    return (String)getAttributeInternal(CATEGORYVALUE);
  }
  
    
    public void setCategoryValue(String value) 
    {
      setAttributeInternal(CATEGORYVALUE, value);
    }



  /**
  * 
  * Use this method to access any attribute in this row by its attribute index.
  *  This method is used by all methods which define a getter for an attribute.
  *  This method provides an implementation to get the value of any attribute
  *  by its attribute index.  
  */
  protected Object getAttrInvokeAccessor(int index, AttributeDefImpl attrDef) 
           throws Exception 
  {
    // Indexes 0 and 1 map to typed getters. Other indexes go to OAViewRowImpl.
    switch (index) 
    {
      case CATEGORYNAME: return getCategoryName();
      case CATEGORYVALUE: return getCategoryValue();
      default: return super.getAttrInvokeAccessor(index, attrDef);
    }
  }
      
    
  /**
  * 
  * Use this method to modify any attribute in this row by its attribute index.
  * This method provides an implementation to set the value of any attribute
  * to the passed value of a specific attribute index.
  */
  protected void setAttrInvokeAccessor(int index, Object value, AttributeDefImpl attrDef) 
           throws Exception 
  {
    // A value that is not a String throws ClassCastException before its setter runs.
    switch (index) 
    {
      case CATEGORYNAME:
        setCategoryName((String)value);
        return;
      case CATEGORYVALUE:
        setCategoryValue((String)value);
        return;
      default:
        super.setAttrInvokeAccessor(index, value, attrDef);
        return;
    }
  }
    
 

}
