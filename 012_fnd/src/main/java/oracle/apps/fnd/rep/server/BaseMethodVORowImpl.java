package oracle.apps.fnd.rep.server;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.server.OAViewRowImpl;
import oracle.apps.fnd.rep.schema.server.FndFormFunctionsVLEOImpl;
import oracle.apps.fnd.rep.schema.server.FndIrepClassesVLEOImpl;
import oracle.jbo.domain.Number;
import oracle.jbo.server.AttributeDefImpl;

/**
 * Row class for the base method view, backed by two entity usages. Every attribute is read and
 * written by index through getAttributeInternal and setAttributeInternal.
 */
public class BaseMethodVORowImpl extends OAViewRowImpl 
{
  public static final String RCS_ID="$Header: BaseMethodVORowImpl.java 120.0 2005/05/07 08:35:59 appldev noship $";
  /**
   * Assigning the result forces VersionInfo.recordClassVersion to run once, when the class is
   * initialised, so RCS_ID is registered under this package.
   */
  public static final boolean RCS_ID_RECORDED = VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.rep.server");


  /**
   * Each attribute index must equal that attribute's position in the view definition.
   * getAttrInvokeAccessor and setAttrInvokeAccessor switch on these same values, so the constants,
   * the definition and both switches must change together.
   */
  protected static final int FUNCTIONID = 0;
  protected static final int CLASSTYPE = 1;
  protected static final int CLASSID = 2;
  protected static final int IREPMETHODNAME = 3;
  protected static final int FUNCTIONNAME = 4;
  
  /**
   * 
   * This is the default constructor (do not remove)
   */
  public BaseMethodVORowImpl() 
  {
  }




  /**
   * 
   * Gets the entity object with definition named: FndFormFunctionsVL.
   */
  public FndFormFunctionsVLEOImpl getFndFormFunctionsVLEO() 
  {   
    // Entity usage 0 is FndFormFunctionsVL and usage 1 is FndIrepClassesVL. Reordering the usages
    // makes these casts fail.
    return (FndFormFunctionsVLEOImpl)getEntity(0);
  }
  
  
  /**
   * 
   * Gets the entity object with definition named: FndIrepClassesVL.
   */
  public FndIrepClassesVLEOImpl getFndIrepClassesVLEO() 
  {   
    return (FndIrepClassesVLEOImpl)getEntity(1);
  }

  
 
  /**
   * 
   * Gets the attribute value for the calculated attribute FunctionId
   */
  public Number getFunctionId() 
  {
    return (Number)getAttributeInternal(FUNCTIONID);
  }
  
    
    public void setFunctionId(Number value) 
    {
      setAttributeInternal(FUNCTIONID, value);
    }

 
  /**
   * 
   * Gets the attribute value for the calculated attribute ClassType
   */
  public String getClassType() 
  {
    return (String)getAttributeInternal(CLASSTYPE);
  }
  
    
    public void setClassType(String value) 
    {
      setAttributeInternal(CLASSTYPE, value);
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
   * Gets the attribute value for the calculated attribute IrepMethodName
   */
  public String getIrepMethodName() 
  {
    return (String)getAttributeInternal(IREPMETHODNAME);
  }
  
    
    public void setIrepMethodName(String value) 
    {
      setAttributeInternal(IREPMETHODNAME, value);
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
    // Indexes 0 to 4 map to this row's typed getters. Any other index is passed to OAViewRowImpl.
    switch (index) 
    {
      case FUNCTIONID: return getFunctionId();
      case CLASSTYPE: return getClassType();
      case CLASSID: return getClassId();
      case IREPMETHODNAME: return getIrepMethodName();
      case FUNCTIONNAME: return getFunctionName();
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
    // A value of the wrong type throws ClassCastException here, before the setter runs. A null
    // value passes the cast and reaches the setter.
    switch (index) 
    {
      case FUNCTIONID:
        setFunctionId((Number)value);
        return;
      case CLASSTYPE:
        setClassType((String)value);
        return;
      case CLASSID:
        setClassId((Number)value);
        return;
      case IREPMETHODNAME:
        setIrepMethodName((String)value);
        return;
      case FUNCTIONNAME:
        setFunctionName((String)value);
        return;
      default:
        super.setAttrInvokeAccessor(index, value, attrDef);
        return;
    }
  }
    
 

  
  /**
  * 
  * Gets the attribute value for the calculated attribute FunctionName
  */
  public String getFunctionName()
  {
    return (String)getAttributeInternal(FUNCTIONNAME);
  }
  
 
  
  /**
  * 
  * Sets <code>value</code> as attribute value for the calculated attribute FunctionName
  */
  public void setFunctionName(String value) 
  {
    setAttributeInternal(FUNCTIONNAME, value);
  } 

}
