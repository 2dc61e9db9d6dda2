/*
 * Typed row for the party lookup view with one Number attribute, PersonPartyId, which
 * FndPrivacyStandardButtonsAMImpl.initParty reads from the first fetched row.
 */
package oracle.apps.fnd.privacy.server;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.server.OAViewRowImpl;
import oracle.jbo.domain.Number;
import oracle.jbo.server.AttributeDefImpl;

public class FndSelfPartyVORowImpl extends OAViewRowImpl
{
  public static final String RCS_ID="$Header: FndSelfPartyVORowImpl.java 120.0 2005/05/07 08:57:08 appldev noship $";
  public static final boolean RCS_ID_RECORDED = VersionInfo.recordClassVersion(RCS_ID, "%packagename%");


    /**
     * Attribute position used by the internal getters and setters and by the dispatch below; it
     * must agree with the view definition's attribute order.
     */
    protected static final int PERSONPARTYID = 0;

    /**This is the default constructor (do not remove).
     */
    public FndSelfPartyVORowImpl()
    {
    }

    public Number getPersonPartyId()
    {

        return (Number)getAttributeInternal(PERSONPARTYID);

    }

    public void setPersonPartyId(Number value)
    {

      setAttributeInternal(PERSONPARTYID, value);

    }


    /**
     * Maps index 0 to getPersonPartyId and leaves every other index to the superclass.
     */
    protected Object getAttrInvokeAccessor(int index, AttributeDefImpl attrDef) throws Exception
    {
        switch(index)
        {

            case PERSONPARTYID:   return getPersonPartyId();

        default:
            return super.getAttrInvokeAccessor(index, attrDef);
        }
    }

    /**
     * Index 0 casts the incoming value to oracle.jbo.domain.Number, so a value of another type
     * raises ClassCastException.
     */
    protected void setAttrInvokeAccessor(int index, Object value, AttributeDefImpl attrDef) throws Exception
    {
        switch(index)
        {
            case PERSONPARTYID: setPersonPartyId((Number) value); return;

        default:
            super.setAttrInvokeAccessor(index, value, attrDef);
            return;
        }
    }

}
