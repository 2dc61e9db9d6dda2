package oracle.apps.fnd.cp.rset.server;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.server.OAViewRowImpl;
import oracle.jbo.server.AttributeDefImpl;

/**
 * Row of six String attributes, indexed 0 to 5. RequestSetProgramId is also stored as a plain
 * String.
 */
public class RSetNotifySummaryVORowImpl extends OAViewRowImpl 
{

  public static final int REQUESTSETPROGRAMID=0;
  public static final String RCS_ID="$Header: RSetNotifySummaryVORowImpl.java 120.0.12010000.2 2009/09/17 11:40:19 jsmith ship $";
  public static final boolean RCS_ID_RECORDED =
                        VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.cp.rset.server");
  public static final int NOITFYNAME=1;
  public static final int NOTIFYDISPLAYNAME=2;
  public static final int NORMAL=3;
  public static final int WARNING=4;
  /**
   * NORMAL, WARNING and ERROR are 3, 4 and 5 here, but 2, 3 and 4 in RSetNotifyTableVORowImpl. The
   * constants belong to each class and must never be used against the other row.
   */
  public static final int ERROR=5;
  /**This is the default constructor (do not remove)
   */
  public RSetNotifySummaryVORowImpl()
  {
  }

  /**Gets the attribute value for the calculated attribute Noitfyname
   */
  
  public String getNoitfyname()
  {
    return (String)getAttributeInternal(NOITFYNAME);
  }

  /**Sets <code>value</code> as the attribute value for the calculated attribute Noitfyname
   */
  public void setNoitfyname(String value)
  {
    setAttributeInternal(NOITFYNAME, value);
  }

  /**Gets the attribute value for the calculated attribute Notifydisplayname
   */
  
  public String getNotifydisplayname()
  {
    return (String)getAttributeInternal(NOTIFYDISPLAYNAME);
  }

  /**Sets <code>value</code> as the attribute value for the calculated attribute Notifydisplayname
   */
  public void setNotifydisplayname(String value)
  {
    setAttributeInternal(NOTIFYDISPLAYNAME, value);
  }

  /**getAttrInvokeAccessor: generated method. Do not modify.
*/
  protected Object getAttrInvokeAccessor(int index, AttributeDefImpl attrDef) throws Exception
  {
    // Maps each index to its getter. Indices outside 0 to 5 go to the superclass.
    switch(index)
    {
    case REQUESTSETPROGRAMID:
      return getRequestSetProgramId();
    case NOITFYNAME:
      return getNoitfyname();
    case NOTIFYDISPLAYNAME:
      return getNotifydisplayname();
    case NORMAL:
      return getNormal();
    case WARNING:
      return getWarning();
    case ERROR:
      return getError();
    default:
      return super.getAttrInvokeAccessor(index, attrDef);
    }
  }

  /**setAttrInvokeAccessor: generated method. Do not modify.
*/
  protected void setAttrInvokeAccessor(int index, Object value, AttributeDefImpl attrDef) throws Exception
  {
    // All six attributes are Strings, so each value is cast to String. A value of any other type
    // fails with ClassCastException.
    switch(index)
    {
    case REQUESTSETPROGRAMID:
      // Here RequestSetProgramId is stored exactly as passed, with no lookup. This differs from
      // RSetNotifyTableVORowImpl, which replaces it.
      setRequestSetProgramId((String)value);
      return;
    case NOITFYNAME:
      setNoitfyname((String)value);
      return;
    case NOTIFYDISPLAYNAME:
      setNotifydisplayname((String)value);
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
    default:
      super.setAttrInvokeAccessor(index, value, attrDef);
      return;
    }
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

  /**Gets the attribute value for the calculated attribute RequestSetProgramId
   */
  public String getRequestSetProgramId()
  {
    return (String)getAttributeInternal(REQUESTSETPROGRAMID);
  }

  /**Sets <code>value</code> as the attribute value for the calculated attribute RequestSetProgramId
   */
  public void setRequestSetProgramId(String value)
  {
    setAttributeInternal(REQUESTSETPROGRAMID, value);
  }

}
