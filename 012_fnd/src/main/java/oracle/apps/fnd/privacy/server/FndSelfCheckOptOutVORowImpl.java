/*
 * Typed row for the opt-out check view, exposing one String attribute, PreferenceCode, at index 0
 * through direct accessors and the framework's index-based dispatch.
 */
package oracle.apps.fnd.privacy.server;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.server.OAViewRowImpl;
import oracle.jbo.server.AttributeDefImpl;

public class FndSelfCheckOptOutVORowImpl extends OAViewRowImpl
{ public static final String RCS_ID="$Header: FndSelfCheckOptOutVORowImpl.java 120.0 2005/05/07 08:56:57 appldev noship $";
  public static final boolean RCS_ID_RECORDED = VersionInfo.recordClassVersion(RCS_ID, "%packagename%");

  public FndSelfCheckOptOutVORowImpl()
  {
  }
  /**
   * Position passed to getAttributeInternal and setAttributeInternal; it has to match the
   * attribute's position in the view definition.
   */
  protected static final int PREFERENCECODE = 0;

  public String getPreferenceCode()
    {

        return (String)getAttributeInternal(PREFERENCECODE);

    }

    public void setPreferenceCode(String value)
    {
      setAttributeInternal(PREFERENCECODE, value);
    }



    /**
     * Index 0 goes to the typed getter; every other index falls through to the superclass.
     */
    protected Object getAttrInvokeAccessor(int index, AttributeDefImpl attrDef) throws Exception
    {
        switch(index)
        {

            case PREFERENCECODE: return getPreferenceCode();
        default:
            return super.getAttrInvokeAccessor(index, attrDef);
        }
    }

    /**
     * Index 0 casts the value to String before storing it, so a non-String value raises
     * ClassCastException.
     */
    protected void setAttrInvokeAccessor(int index, Object value, AttributeDefImpl attrDef) throws Exception
    {
        switch(index)
        {

            case PREFERENCECODE: setPreferenceCode((String) value); return;
        default:
            super.setAttrInvokeAccessor(index, value, attrDef);
            return;
        }
    }

}
