package oracle.apps.fnd.rep.server;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.server.OAViewRowImpl;
import oracle.jbo.domain.Number;
import oracle.jbo.server.AttributeDefImpl;

/**
 * Row class with five attributes: ParentId and ParentId2 are Numbers, and ParentFlag, ChildFlag
 * and Value are Strings. It reads no entity usage.
 */
public class BusinessEventsVORowImpl extends OAViewRowImpl 
{

  /**
   * These indexes must follow the attribute order of the view definition. VALUE is 3 and PARENTID2
   * is 4, although the getters below appear in a different order. Both switches depend on these
   * numbers.
   */
  protected static final int PARENTID = 0;
  protected static final int PARENTFLAG = 1;
  protected static final int CHILDFLAG = 2;
  protected static final int VALUE = 3;
  protected static final int PARENTID2 = 4;
  public static final String RCS_ID="$Header: BusinessEventsVORowImpl.java 120.0 2005/05/07 08:36:08 appldev noship $";
  /**
   * Runs VersionInfo.recordClassVersion once, when the class is initialised.
   */
  public static final boolean RCS_ID_RECORDED = VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.rep.server");
  
  /**
  * 
  * This is the default constructor (do not remove)
  */
  public BusinessEventsVORowImpl() 
  {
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
    // Indexes outside 0 to 4 fall through to OAViewRowImpl.
    switch (index) 
    {
      case PARENTID: return getParentId();
      case PARENTFLAG: return getParentFlag();
      case CHILDFLAG: return getChildFlag();
      case VALUE: return getValue();
      case PARENTID2: return getParentId2();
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
    // A value of the wrong type throws ClassCastException before its setter is called. A null
    // value is passed on.
    switch (index) 
    {
      case PARENTID:
        setParentId((Number)value);
        return;
      case PARENTFLAG:
        setParentFlag((String)value);
        return;
      case CHILDFLAG:
        setChildFlag((String)value);
        return;
      case VALUE:
        setValue((String)value);
        return;
      case PARENTID2:
        setParentId2((Number)value);
        return;
      default:
        super.setAttrInvokeAccessor(index, value, attrDef);
        return;
    }
  }
    
 
  /**
  * 
  * Gets the attribute value for the calculated attribute ParentId
  */
  public Number getParentId()
  {
    return (Number)getAttributeInternal(PARENTID);
  }
  
 
  
    
    public void setParentId(Number value) 
    {
      setAttributeInternal(PARENTID, value);
    }

 
  /**
   * 
   * Gets the attribute value for the calculated attribute ParentFlag
   */
  public String getParentFlag() 
  {
    return (String)getAttributeInternal(PARENTFLAG);
  }
  
    
    public void setParentFlag(String value) 
    {
      setAttributeInternal(PARENTFLAG, value);
    }

 
  /**
  * 
  * Gets the attribute value for the calculated attribute ChildFlag
  */
  public String getChildFlag()
  {
    return (String)getAttributeInternal(CHILDFLAG);
  }
  

    public void setChildFlag(String value) 
    {
      setAttributeInternal(CHILDFLAG, value);
    }

 
  /**
  * 
  * Gets the attribute value for the calculated attribute ParentId2
  */
  public Number getParentId2()
  {
    return (Number)getAttributeInternal(PARENTID2);
  }
  
 
  
    
    public void setParentId2(Number value) 
    {
      setAttributeInternal(PARENTID2, value);
    }

 
  /**
   * 
   * Gets the attribute value for the calculated attribute Value
   */
  public String getValue() 
  {
    return (String)getAttributeInternal(VALUE);
  }
  
    
    public void setValue(String value) 
    {
      setAttributeInternal(VALUE, value);
    }

}
