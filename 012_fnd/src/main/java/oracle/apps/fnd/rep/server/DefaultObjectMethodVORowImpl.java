package oracle.apps.fnd.rep.server;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.server.OAViewRowImpl;
import oracle.apps.fnd.rep.schema.server.FndFormFunctionsVLEOImpl;
import oracle.jbo.domain.Number;
import oracle.jbo.server.AttributeDefImpl;

/**
 * Row class over one entity usage, FndFormFunctionsVL, exposing a single Number attribute,
 * FunctionId.
 */
public class DefaultObjectMethodVORowImpl extends OAViewRowImpl 
{
  public static final String RCS_ID="$Header: DefaultObjectMethodVORowImpl.java 120.0 2005/05/07 08:37:46 appldev noship $";
  public static final boolean RCS_ID_RECORDED = VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.rep.server");


  /**
   * Must equal FunctionId's position in the view definition. Both switches below use it.
   */
  protected static final int FUNCTIONID = 0;
  
  /**
   * 
   * This is the default constructor (do not remove)
   */
  public DefaultObjectMethodVORowImpl() 
  {
  }




  /**
   * 
   * Gets the entity object with definition named: FndFormFunctionsVL.
   */
  public FndFormFunctionsVLEOImpl getFndFormFunctionsVLEO() 
  {   
    // Entity usage 0 must be FndFormFunctionsVL, otherwise the cast fails.
    return (FndFormFunctionsVLEOImpl)getEntity(0);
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
   * Use this method to access any attribute in this row by its attribute index.
   *  This method is used by all methods which define a getter for an attribute.
   *  This method provides an implementation to get the value of any attribute
   *  by its attribute index.  
   */
  protected Object getAttrInvokeAccessor(int index, AttributeDefImpl attrDef) 
            throws Exception 
  {
    // Only index 0 is handled here. Every other index goes to OAViewRowImpl.
    switch (index) 
    {
      case FUNCTIONID: return getFunctionId();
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
    // A value that is not a Number throws ClassCastException. A null value reaches setFunctionId.
    switch (index) 
    {
      case FUNCTIONID:
        setFunctionId((Number)value);
        return;
      default:
        super.setAttrInvokeAccessor(index, value, attrDef);
        return;
    }
  }
    
 

}
