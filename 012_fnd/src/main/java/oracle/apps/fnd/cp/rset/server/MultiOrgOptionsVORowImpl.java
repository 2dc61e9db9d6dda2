package oracle.apps.fnd.cp.rset.server;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.server.OAViewRowImpl;
import oracle.jbo.server.AttributeDefImpl;

/*
 * Implementation of VO row MultiOrgOptionsVORow.
 */
public class MultiOrgOptionsVORowImpl extends OAViewRowImpl
{
    

    //Rivision Control Header
    public static final String  RCS_ID = 
        "$Header: MultiOrgOptionsVORowImpl.java 120.0 2005/08/19 10:09:37 bjones noship $";
    //Variable for tracking whether entire class has been recorded.
    public static final boolean RCS_ID_RECORDED =
        VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.cp.rset.server");

    /**
     * This is the default constructor (do not remove).
     */
    public MultiOrgOptionsVORowImpl()
    {
    }

    /**
     * Sets <code>value</code> as the attribute value for the calculated attribute OrgId.
     * @param value value to set the OrgId
     */
    public void setOrgId(String value)
    {
        // OrgId is held as a String; MultiOrgOptionsVOImpl sets the default org's id as profile
        // text.
        setAttributeInternal(ORGID, value);
    }

    /**
     * Gets the attribute value for the calculated attribute OrgId.
     * @return the OrgId
     */
    public String getOrgId()
    {
        return (String)getAttributeInternal(ORGID);
    }

    /**
     * Sets <code>value</code> as the attribute value for the calculated attribute OrgName.
     * @param value value to set the OrgName
     */
    public void setOrgName(String value)
    {
        setAttributeInternal(ORGNAME, value);
    }

    /**
     * Gets the attribute value for the calculated attribute OrgName.
     * @return the OrgName
     */
    public String getOrgName()
    {
        return (String)getAttributeInternal(ORGNAME);
    }


    /**
     * getAttrInvokeAccessor: generated method. Do not modify.
     */
    protected Object getAttrInvokeAccessor(int index, AttributeDefImpl attrDef) throws Exception
    {
        // Maps index 0 and 1 to their getters. Any other index goes to the superclass accessor.
        switch (index)
        {
        case ORGID:
            return getOrgId();
        case ORGNAME:
            return getOrgName();
        default:
            return super.getAttrInvokeAccessor(index, attrDef);
        }
    }

    /**
     * setAttrInvokeAccessor: generated method. Do not modify.
     */
    protected void setAttrInvokeAccessor(int index, Object value, AttributeDefImpl attrDef) throws Exception
    {
        // Values are cast to String before the setter runs. Any other type fails with
        // ClassCastException.
        switch (index)
        {
        case ORGID:
            setOrgId((String)value);
            return;
        case ORGNAME:
            setOrgName((String)value);
            return;
        default:
            super.setAttrInvokeAccessor(index, value, attrDef);
            return;
        }
    }

    /**
     * Positions of OrgId and OrgName in the attribute list. The accessors and both switches use
     * them, so they must match the view object definition.
     */
    protected static final int ORGID = 0;
    protected static final int ORGNAME = 1;

}
