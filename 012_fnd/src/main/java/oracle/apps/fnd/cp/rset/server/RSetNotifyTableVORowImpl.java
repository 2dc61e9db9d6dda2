package oracle.apps.fnd.cp.rset.server;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.server.OAViewRowImpl;
import oracle.jbo.server.AttributeDefImpl;

/**
 * Row of seven String-typed attributes, indexed 0 to 6. Only RequestSetProgramId has a setter that
 * does more than store its argument.
 */
public class RSetNotifyTableVORowImpl extends OAViewRowImpl 
{

  /**
   * These indices differ from those in RSetNotifySummaryVORowImpl even where the attribute names
   * match. Keep each set of constants with its own class.
   */
  public static final int DISPLAYNAME=0;
  public static final String RCS_ID="$Header: RSetNotifyTableVORowImpl.java 120.0.12010000.2 2009/09/17 11:36:16 jsmith ship $";
  public static final boolean RCS_ID_RECORDED =
                        VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.cp.rset.server");
  public static final int NAME=1;
  public static final int NORMAL=2;
  public static final int WARNING=3;
  public static final int ERROR=4;
  public static final int SELECTFLAG=5;
  public static final int REQUESTSETPROGRAMID=6;
  /**This is the default constructor (do not remove)
   */
  public RSetNotifyTableVORowImpl()
  {
  }

  /**Gets the attribute value for the calculated attribute Displayname
   */
 
  public String getDisplayname()
  {
    return (String)getAttributeInternal(DISPLAYNAME);
  }

  /**Sets <code>value</code> as the attribute value for the calculated attribute Displayname
   */
  public void setDisplayname(String value)
  {
    setAttributeInternal(DISPLAYNAME, value);
  }

  /**Gets the attribute value for the calculated attribute Name
   */
  
  public String getName()
  {
    return (String)getAttributeInternal(NAME);
  }

  /**Sets <code>value</code> as the attribute value for the calculated attribute Name
   */
  public void setName(String value)
  {
    setAttributeInternal(NAME, value);
  }

  /**Gets the attribute value for the calculated attribute Normal
   */
 
  public String getNormal()
  {
    return (String)getAttributeInternal(NORMAL);
  }

  /**Sets <code>value</code> as the attribute value for the calculated attribute Normal
   */
  public void setNormal(String value)
  {
    setAttributeInternal(NORMAL, value);
  }

  /**Gets the attribute value for the calculated attribute Warning
   */
  public String getWarning()
  {
    return (String)getAttributeInternal(WARNING);
  }

  /**Sets <code>value</code> as the attribute value for the calculated attribute Warning
   */
  public void setWarning(String value)
  {
    setAttributeInternal(WARNING, value);
  }

  /**Gets the attribute value for the calculated attribute Error
   */
  public String getError()
  {
    return (String)getAttributeInternal(ERROR);
  }

  /**Sets <code>value</code> as the attribute value for the calculated attribute Error
   */
  public void setError(String value)
  {
    setAttributeInternal(ERROR, value);
  }

  /**Gets the attribute value for the calculated attribute Selectflag
   */
  public String getSelectflag()
  {
    return (String)getAttributeInternal(SELECTFLAG);
  }

  /**Sets <code>value</code> as the attribute value for the calculated attribute Selectflag
   */
  public void setSelectflag(String value)
  {
    setAttributeInternal(SELECTFLAG, value);
  }

  /**getAttrInvokeAccessor: generated method. Do not modify.
*/
  protected Object getAttrInvokeAccessor(int index, AttributeDefImpl attrDef) throws Exception
  {
    switch(index)
    {
    case DISPLAYNAME:
      return getDisplayname();
    case NAME:
      return getName();
    case NORMAL:
      return getNormal();
    case WARNING:
      return getWarning();
    case ERROR:
      return getError();
    case SELECTFLAG:
      return getSelectflag();
    case REQUESTSETPROGRAMID:
      return getRequestSetProgramId();
    default:
      return super.getAttrInvokeAccessor(index, attrDef);
    }
  }

  /**setAttrInvokeAccessor: generated method. Do not modify.
*/
  protected void setAttrInvokeAccessor(int index, Object value, AttributeDefImpl attrDef) throws Exception
  {
    switch(index)
    {
    case DISPLAYNAME:
      setDisplayname((String)value);
      return;
    case NAME:
      setName((String)value);
      return;
    case NORMAL:
      setNormal((String)value);
      return;
    case WARNING:
      setWarning((String)value);
      return;
    case ERROR:
      setError((String)value);
      return;
    case SELECTFLAG:
      setSelectflag((String)value);
      return;
    case REQUESTSETPROGRAMID:
      // Any value set through setAttribute also ends up in setRequestSetProgramId, so it too is
      // replaced by the RSetPVO1 value.
      setRequestSetProgramId((String)value);
      return;
    default:
      super.setAttrInvokeAccessor(index, value, attrDef);
      return;
    }
  }

  /**Gets the attribute value for the calculated attribute RequestSetProgramId
   */
  
  public String getRequestSetProgramId()
  {
    return (String)getAttributeInternal(REQUESTSETPROGRAMID);
  }

  /**Sets the RequestSetProgramId attribute to the one of the first row of RSetPVO1;
  the passed <code>value</code> is ignored.
   */
  public void setRequestSetProgramId(String value)
  {
    // Needs a view object instance named RSetPVO1 in this row's application module. If it has no
    // rows, first() returns null and this line throws NullPointerException. Calling first() also
    // moves RSetPVO1's current row to its first row.
    oracle.jbo.domain.Number rspId = ((RSetPVORowImpl)getApplicationModule().findViewObject("RSetPVO1").first()).getRequestSetProgramId();
    // The value is copied when the setter runs. It does not follow later changes to RSetPVO1.
    setAttributeInternal(REQUESTSETPROGRAMID, rspId == null ? null : rspId.toString());
  }
}
