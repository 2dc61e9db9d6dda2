package oracle.apps.fnd.profiles.server;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.server.OAViewRowImpl;
import oracle.jbo.server.AttributeDefImpl;

// ---------------------------------------------------------------------------
public class ProfileDetailsLovVORowImpl extends OAViewRowImpl 
{
// ---------------------------------------------------------------------------

  public static final String RCS_ID="$Header: ProfileDetailsLovVORowImpl.java 120.0 2005/05/07 10:44:11 appldev noship $";
  /**
   * Evaluated once at class initialisation to record this class's version header.
   */
  public static final boolean RCS_ID_RECORDED = 
        VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.profiles.server");

  /**
   * These indexes must follow the attribute order of the view definition. C, D and E take slots 2
   * to 4 after LookupCode and Meaning.
   */
  protected static final int LOOKUPCODE = 0;
  protected static final int MEANING = 1;
  protected static final int C = 2;
  protected static final int D = 3;
  protected static final int E = 4;

 /**This is the default constructor (do not remove)
  */
  public ProfileDetailsLovVORowImpl()
  {
  }

 /**
  * Gets the attribute value for the calculated attribute LookupCode
  */
  public String getLookupCode()
  {
    return (String)getAttributeInternal(LOOKUPCODE);
  }

 /**
  * Sets <code>value</code> as the attribute value for the calculated attribute LookupCode
  */
  public void setLookupCode(String value)
  {
    setAttributeInternal(LOOKUPCODE, value);
  }

 /**
  * Gets the attribute value for the calculated attribute Meaning
  * @return the Meaning
  */
  public String getMeaning()
  {
    return (String)getAttributeInternal(MEANING);
  }

 /**
  * Sets <code>value</code> as the attribute value for the calculated attribute Meaning
  */
  public void setMeaning(String value)
  {
    setAttributeInternal(MEANING, value);
  }

 /**
  * getAttrInvokeAccessor: generated method. Used to get the value of attribute
  * using the attribute index
  */
  protected Object getAttrInvokeAccessor(int index, AttributeDefImpl attrDef) throws Exception
  {
    // Maps an attribute index to its getter. Indexes not listed go to the superclass. A new
    // attribute needs a case here and in setAttrInvokeAccessor.
    switch (index)
    {

      case LOOKUPCODE:
        return getLookupCode();
      case MEANING:
        return getMeaning();
      case C:
        return getC();
      case D:
        return getD();
      case E:
        return getE();
      default:
        return super.getAttrInvokeAccessor(index, attrDef);
    }
  }

 /**
  * setAttrInvokeAccessor: generated method. Used to set the value of attribute
  * using the attribute index
  */
  protected void setAttrInvokeAccessor(int index, Object value, AttributeDefImpl attrDef) throws Exception
  {
    // All five attributes are Strings. Any other value type throws ClassCastException in its case.
    switch (index)
    {

      case LOOKUPCODE:
        setLookupCode((String)value);
        return;
      case MEANING:
        setMeaning((String)value);
        return;
      case C :
        setC((String)value);
        return;
      case D :
        setD((String)value);
        return;
      case E :
        setE((String)value);
        return;
      default:
        super.setAttrInvokeAccessor(index, value, attrDef);
        return;
    }
  }

  /**
   * These accessors follow the same pattern as LookupCode and Meaning, each reading or writing its
   * own index.
   */
  public String getC()
  {
    return (String)getAttributeInternal(C);
  }

  public void setC(String value)
  {
    setAttributeInternal(C, value);
  }

  public String getD()
  {
    return (String)getAttributeInternal(D);
  }

  public void setD(String value)
  {
    setAttributeInternal(D, value);
  }

  public String getE()
  {
    return (String)getAttributeInternal(E);
  }

  public void setE(String value)
  {
    setAttributeInternal(E, value);
  }
}
