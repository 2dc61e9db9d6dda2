/*
 * Row class for the view object above. Its only own member exposes the first entity as
 * CacheComponentTLEOImpl, and every attribute index is passed to the superclass.
 */
package oracle.apps.fnd.cache.server;

import oracle.apps.fnd.framework.server.OAViewRowImpl;
import oracle.jbo.server.AttributeDefImpl;

public class CA_COMPS_TL_VORowImpl extends OAViewRowImpl
{
  public static final String RCS_ID = "$Header: CA_COMPS_TL_VORowImpl.java 120.0 2005/05/07 08:14:02 appldev noship $";
  public CA_COMPS_TL_VORowImpl()
  {
  }     
  public CacheComponentTLEOImpl getCA_COMPS_TL_EO()
   {
    // Throws ClassCastException if the entity at index 0 is of another type.
    return (CacheComponentTLEOImpl)getEntity(0);
   }  
  protected Object getAttrInvokeAccessor(int index, AttributeDefImpl attrDef) throws Exception
  {
    // No index is handled here, so both accessors rely wholly on the superclass.
    switch(index)
    {
      default: 
        return super.getAttrInvokeAccessor(index, attrDef); 
    }    
  }  
  protected void setAttrInvokeAccessor(int index, Object value, AttributeDefImpl attrDef) throws Exception
  {
    switch(index)
    {
      default:
        super.setAttrInvokeAccessor(index, value, attrDef);
        return;
    }
  }  
}
