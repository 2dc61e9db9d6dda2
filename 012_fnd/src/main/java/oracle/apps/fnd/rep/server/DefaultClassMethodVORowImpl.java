package oracle.apps.fnd.rep.server;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.server.OAViewRowImpl;
import oracle.apps.fnd.rep.schema.server.FndFormFunctionsVLEOImpl;
import oracle.apps.fnd.rep.schema.server.FndLookupsEOImpl;
import oracle.jbo.domain.Number;
import oracle.jbo.server.AttributeDefImpl;

/**
 * Row class over two entity usages, FndFormFunctionsVL at 0 and FndLookups at 1. It has one Number
 * attribute, FunctionId, and four String attributes.
 */
public class DefaultClassMethodVORowImpl extends OAViewRowImpl 
{

  /**
   * Each index must equal the attribute's position in the view definition, from FunctionId at 0 to
   * LookupCode at 4. Both switches use these values.
   */
  protected static final int FUNCTIONID = 0;
  protected static final int IREPDIRECTION = 1;
  protected static final int DISPLAYDIRECTION = 2;
  protected static final int LOOKUPTYPE = 3;
  protected static final int LOOKUPCODE = 4;
  public static final String RCS_ID="$Header: DefaultClassMethodVORowImpl.java 120.0 2005/05/07 08:37:42 appldev noship $";
  public static final boolean RCS_ID_RECORDED = VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.rep.server");

  
  /**
   * 
   * This is the default constructor (do not remove)
   */
  public DefaultClassMethodVORowImpl() 
  {
  }



  /**
   * 
   * Gets the entity object with definition named: FndFormFunctionsVL.
   */
  public FndFormFunctionsVLEOImpl getFndFormFunctionsVLEO() 
  {   
    // Entity usage 0 must be FndFormFunctionsVL, otherwise this cast fails.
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
    // Indexes 0 to 4 map to typed getters. Other indexes go to OAViewRowImpl.
    switch (index) 
    {
      case FUNCTIONID: return getFunctionId();
      case IREPDIRECTION: return getIrepDirection();
      case DISPLAYDIRECTION: return getDisplayDirection();
      case LOOKUPTYPE: return getLookupType();
      case LOOKUPCODE: return getLookupCode();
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
    // FunctionId takes a Number and the other four attributes take Strings. A mismatched value
    // throws ClassCastException.
    switch (index) 
    {
      case FUNCTIONID:
        setFunctionId((Number)value);
        return;
      case IREPDIRECTION:
        setIrepDirection((String)value);
        return;       
      case DISPLAYDIRECTION:
        setDisplayDirection((String)value);
        return;       
      case LOOKUPTYPE:
        setLookupType((String)value);
        return;       
        case LOOKUPCODE:
        setLookupCode((String)value);
        return;       
      default:
        super.setAttrInvokeAccessor(index, value, attrDef);
        return;
    }
  }
    



  /**
   * 
   * Gets the attribute value for the calculated attribute IrepDirection
   */
  public String getIrepDirection() 
  {
    return (String)getAttributeInternal(IREPDIRECTION);
  }
  
    
    public void setIrepDirection(String value) 
    {
      setAttributeInternal(IREPDIRECTION, value);
    }


 
  /**
   * 
   * Gets the entity object with definition named: FndLookups.
   */
  public FndLookupsEOImpl getFndLookupsEO() 
  {   
    // Entity usage 1 must be FndLookups, otherwise this cast fails.
    return (FndLookupsEOImpl)getEntity(1);
  }
  
  
   /**
    * 
    * Gets the attribute value for the calculated attribute DisplayDirection
    */
   public String getDisplayDirection() 
   {
     return (String)getAttributeInternal(DISPLAYDIRECTION);
   }
   
     
    public void setDisplayDirection(String value) 
    {
      setAttributeInternal(DISPLAYDIRECTION, value);
    }
  
  

  /**
  * 
  * Gets the attribute value for the calculated attribute LookupType
  */
  public String getLookupType()
  {
    return (String)getAttributeInternal(LOOKUPTYPE);
  }
  
 
  
    
    public void setLookupType(String value) 
    {
      setAttributeInternal(LOOKUPTYPE, value);
    }

 
  /**
  * 
  * Gets the attribute value for the calculated attribute LookupCode
  */
  public String getLookupCode()
  {
    return (String)getAttributeInternal(LOOKUPCODE);
  }
  
 
  
    
    public void setLookupCode(String value) 
    {
      setAttributeInternal(LOOKUPCODE, value);
    }

}
