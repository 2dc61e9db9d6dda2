package oracle.apps.fnd.rep.server;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.server.OAViewRowImpl;
import oracle.jbo.server.AttributeDefImpl;

/**
 * Row class holding a single String attribute, Description, at index 0.
 */
public class CaseColumnVORowImpl extends OAViewRowImpl 
{
  public static final String RCS_ID="$Header: CaseColumnVORowImpl.java 120.0 2005/05/07 08:36:15 appldev noship $";
  public static final boolean RCS_ID_RECORDED = VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.rep.server");
  /**
   * Must equal Description's position in the view definition. Both switches below rely on it.
   */
  protected static final int DESCRIPTION = 0;
  
  /**
   * 
   * This is the default constructor (do not remove)
   */
  public CaseColumnVORowImpl() 
  {
  }



  /**
   * 
   * Gets the attribute value for the calculated attribute Description
   */
  public String getDescription() 
  {
    return (String)getAttributeInternal(DESCRIPTION);
  }
  
    
    public void setDescription(String value) 
    {
      setAttributeInternal(DESCRIPTION, value);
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
      case DESCRIPTION: return getDescription();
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
    // A value that is not a String throws ClassCastException. A null value is passed to
    // setDescription.
    switch (index) 
    {
      case DESCRIPTION:
        setDescription((String)value);
        return;
      default:
        super.setAttrInvokeAccessor(index, value, attrDef);
        return;
    }
  }
    
 

}
