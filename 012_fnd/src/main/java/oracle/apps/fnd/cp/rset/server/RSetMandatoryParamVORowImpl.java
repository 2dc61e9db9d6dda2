package oracle.apps.fnd.cp.rset.server;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.server.OAViewRowImpl;
import oracle.jbo.server.AttributeDefImpl;

/**
 * Stores the mandatory program parameter names in a request set.
 */
public class RSetMandatoryParamVORowImpl extends OAViewRowImpl 
{
  public static final String RCS_ID="$Header: RSetMandatoryParamVORowImpl.java 120.0 2005/09/22 08:57:05 tlee noship $";
  public static final boolean RCS_ID_RECORDED =
                        VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.cp.rset.server");


  /**This is the default constructor (do not remove)
   */
  public RSetMandatoryParamVORowImpl()
  {
  }

  /**Gets the attribute value for the calculated attribute ConcurrentProgramName
   */
  protected static final int CONCURRENTPROGRAMNAME=0;
  /**
   * Each index constant sits just above its getter. Together the four run from 0 to 3 and must
   * match the view's attribute order. They are protected, so only this package and subclasses can
   * see them.
   */
  public String getConcurrentProgramName()
  {
    return (String)getAttributeInternal(CONCURRENTPROGRAMNAME);
  }

  /**Sets <code>value</code> as the attribute value for the calculated attribute ConcurrentProgramName
   */
  public void setConcurrentProgramName(String value)
  {
    setAttributeInternal(CONCURRENTPROGRAMNAME, value);
  }

  /**Gets the attribute value for the calculated attribute AttributeName
   */
  protected static final int ATTRIBUTENAME=1;
  public String getAttributeName()
  {
    return (String)getAttributeInternal(ATTRIBUTENAME);
  }

  /**Sets <code>value</code> as the attribute value for the calculated attribute AttributeName
   */
  public void setAttributeName(String value)
  {
    setAttributeInternal(ATTRIBUTENAME, value);
  }

  /**getAttrInvokeAccessor: generated method. Do not modify.
*/
  protected Object getAttrInvokeAccessor(int index, AttributeDefImpl attrDef) throws Exception
  {
    // STAGENAME and USERCONCURRENTPROGNAME are declared further down, which Java allows. As
    // compile-time constants they are still valid case labels.
    switch(index)
    {
    case CONCURRENTPROGRAMNAME:
      return getConcurrentProgramName();
    case ATTRIBUTENAME:
      return getAttributeName();
    case USERCONCURRENTPROGNAME:
      return getUserconcurrentProgName();
    case STAGENAME:
      return getStageName();
    default:
      return super.getAttrInvokeAccessor(index, attrDef);
    }
  }

  /**setAttrInvokeAccessor: generated method. Do not modify.
*/
  protected void setAttrInvokeAccessor(int index, Object value, AttributeDefImpl attrDef) throws Exception
  {
    // Every attribute here is a String, so every value is cast to String. A non-String value
    // throws ClassCastException before the setter is reached.
    switch(index)
    {
    case CONCURRENTPROGRAMNAME:
      setConcurrentProgramName((String)value);
      return;
    case ATTRIBUTENAME:
      setAttributeName((String)value);
      return;
    case USERCONCURRENTPROGNAME:
      // The setter name keeps the casing of its attribute, UserconcurrentProgName. Callers must
      // use it exactly as spelled.
      setUserconcurrentProgName((String)value);
      return;
    case STAGENAME:
      setStageName((String)value);
      return;
    default:
      super.setAttrInvokeAccessor(index, value, attrDef);
      return;
    }
  }

  /**Gets the attribute value for the calculated attribute UserconcurrentProgName
   */
  protected static final int USERCONCURRENTPROGNAME=2;
  public String getUserconcurrentProgName()
  {
    return (String)getAttributeInternal(USERCONCURRENTPROGNAME);
  }

  /**Sets <code>value</code> as the attribute value for the calculated attribute UserconcurrentProgName
   */
  public void setUserconcurrentProgName(String value)
  {
    setAttributeInternal(USERCONCURRENTPROGNAME, value);
  }

  /**Gets the attribute value for the calculated attribute StageName
   */
  protected static final int STAGENAME=3;
  public String getStageName()
  {
    return (String)getAttributeInternal(STAGENAME);
  }

  /**Sets <code>value</code> as the attribute value for the calculated attribute StageName
   */
  public void setStageName(String value)
  {
    setAttributeInternal(STAGENAME, value);
  }

}
