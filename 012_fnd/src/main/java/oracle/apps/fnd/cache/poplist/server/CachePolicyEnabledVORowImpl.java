package oracle.apps.fnd.cache.poplist.server;

import oracle.apps.fnd.framework.server.OAViewRowImpl;
import oracle.jbo.server.AttributeDefImpl;

/**
 * CachePolicyEnabledVORowImpl - View Row Implementation
 */
public class CachePolicyEnabledVORowImpl extends OAViewRowImpl
{
  public static final String RCS_ID = "$Header: CachePolicyEnabledVORowImpl.java 120.0 2005/05/07 08:13:54 appldev noship $";

  /**
   * Attributes:
   */

  protected static final int LOOKUPCODE = 0;
  /**
   * These indexes are attribute positions in the view definition. Both accessor switches below
   * depend on them, so they must change together.
   */
  protected static final int MEANING = 1;

  /**
   * This is the default constructor (do not remove).
   */
  public CachePolicyEnabledVORowImpl()
  {
  }



  /**
   * Gets the attribute value for the attribute LookupCode
   */
  public String getLookupCode()
  {
    // A non-String value stored at this index throws ClassCastException.
    return (String) getAttributeInternal(LOOKUPCODE);
  }

  /**
   * Sets <code>value</code> as the attribute value for the attribute LookupCode
   */
  public void setLookupCode(String value)
  {
    setAttributeInternal(LOOKUPCODE, value);
  }

  /**
   * Gets the attribute value for the attribute Meaning
   */
  public String getMeaning()
  {
    return (String) getAttributeInternal(MEANING);
  }

  /**
   * Sets <code>value</code> as the attribute value for the attribute Meaning
   */
  public void setMeaning(String value)
  {
    setAttributeInternal(MEANING, value);
  }

  /**
   * getAttrInvokeAccessor: generated method. Do not modify.
   */
  protected Object getAttrInvokeAccessor(int index, AttributeDefImpl attrDef) throws Exception
  {
    // Known indexes go through the typed getters; any other index is left to the superclass.
    switch (index)
    {
      case LOOKUPCODE:
        return getLookupCode();
      case MEANING:
        return getMeaning();
      default:
        return super.getAttrInvokeAccessor(index, attrDef);
    }
  }

  /**
   * setAttrInvokeAccessor: generated method. Do not modify.
   */
  protected void setAttrInvokeAccessor(int index, Object value, AttributeDefImpl attrDef) throws Exception
  {
    switch (index)
    {
      case LOOKUPCODE:
        // The cast throws ClassCastException when a non-String value is set.
        setLookupCode((String)value);
        return;
      case MEANING:
        setMeaning((String)value);
        return;
      default:
        super.setAttrInvokeAccessor(index, value, attrDef);
        return;
    }
  }
}
