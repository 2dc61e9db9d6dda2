package oracle.apps.fnd.rep.server;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.server.OAViewRowImpl;
import oracle.apps.fnd.rep.schema.server.FndIrepClassesVLEOImpl;
import oracle.jbo.domain.Number;
import oracle.jbo.server.AttributeDefImpl;

/**
 * Row class over one entity usage, FndIrepClassesVL, with the attributes ScopeType, LifecycleMode
 * and ClassId.
 */
public class ClassAccessVORowImpl extends OAViewRowImpl 
{
  public static final String RCS_ID="$Header: ClassAccessVORowImpl.java 120.0 2005/05/07 08:37:18 appldev noship $";
  public static final boolean RCS_ID_RECORDED = VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.rep.server");


  /**
   * Each index must equal the attribute's position in the view definition. The get and set
   * switches use these same values.
   */
  protected static final int SCOPETYPE = 0;
  protected static final int LIFECYCLEMODE = 1;
  protected static final int CLASSID = 2;
  
  /**
   * 
   * This is the default constructor (do not remove)
   */
  public ClassAccessVORowImpl() 
  {
  }

 
  /**
   * 
   * Gets the entity object with definition named: FndIrepClassesVL.
   */
  public FndIrepClassesVLEOImpl getFndIrepClassesVLEO() 
  {   
    // Entity usage index 0. The cast fails if the definition's first usage is anything other than
    // FndIrepClassesVL.
    return (FndIrepClassesVLEOImpl)getEntity(0);
  }

  
 
  /**
   * 
   * Gets the attribute value for the calculated attribute ScopeType
   */
  public String getScopeType() 
  {
    return (String)getAttributeInternal(SCOPETYPE);
  }
  
    
    public void setScopeType(String value) 
    {
      setAttributeInternal(SCOPETYPE, value);
    }

 
  /**
   * 
   * Gets the attribute value for the calculated attribute LifecycleMode
   */
  public String getLifecycleMode() 
  {
    return (String)getAttributeInternal(LIFECYCLEMODE);
  }
  
    
    public void setLifecycleMode(String value) 
    {
      setAttributeInternal(LIFECYCLEMODE, value);
    }

 
  /**
   * 
   * Gets the attribute value for the calculated attribute ClassId
   */
  public Number getClassId() 
  {
    return (Number)getAttributeInternal(CLASSID);
  }
  
    
    public void setClassId(Number value) 
    {
      setAttributeInternal(CLASSID, value);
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
    // Indexes 0 to 2 map to typed getters. Other indexes go to OAViewRowImpl.
    switch (index) 
    {
      case SCOPETYPE: return getScopeType();
      case LIFECYCLEMODE: return getLifecycleMode();
      case CLASSID: return getClassId();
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
    // ClassId expects a Number and the other two attributes expect Strings. A mismatched value
    // throws ClassCastException.
    switch (index) 
    {
      case SCOPETYPE:
        setScopeType((String)value);
        return;
      case LIFECYCLEMODE:
        setLifecycleMode((String)value);
        return;
      case CLASSID:
        setClassId((Number)value);
        return;
      default:
        super.setAttrInvokeAccessor(index, value, attrDef);
        return;
    }
  }
    
 

}
