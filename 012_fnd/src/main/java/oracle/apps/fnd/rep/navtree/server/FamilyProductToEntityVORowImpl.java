/*
 * Represents one row of an entity-level view whose six string attributes are read and written
 * through indexed internal storage. Each typed getter and setter works on one index constant. The
 * two dispatch methods route the framework's index-based reads and writes to those typed methods,
 * and indices they do not list go to the superclass.
 */
package oracle.apps.fnd.rep.navtree.server;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.server.OAViewRowImpl;
import oracle.jbo.server.AttributeDefImpl;

public class FamilyProductToEntityVORowImpl extends OAViewRowImpl {
    /**
     * These index values must match the attribute order of the row's view definition, because
     * every getter, setter and dispatch case uses them as storage positions.
     */
    protected static final int MEANING = 0;
    protected static final int LOOKUPCODE = 1;
    protected static final int PRODUCTCODE = 2;
    protected static final int SCOPE1 = 3;
    protected static final int SCOPE2 = 4;
    protected static final int SCOPE3 = 5;
    public static final String RCS_ID = 
        "$Header: FamilyProductToEntityVORowImpl.java 120.0 2005/05/07 08:52:13 appldev noship $";
    public static final boolean RCS_ID_RECORDED = 
        VersionInfo.recordClassVersion(RCS_ID, "%packagename%");

    /**This is the default constructor (do not remove)
     */
    public FamilyProductToEntityVORowImpl() {
    }

    public String getMeaning() {
        return (String)getAttributeInternal(MEANING);
    }

    public void setMeaning(String value) {
        setAttributeInternal(MEANING, value);
    }

    public String getLookupCode() {
        return (String)getAttributeInternal(LOOKUPCODE);
    }

    public void setLookupCode(String value) {
        setAttributeInternal(LOOKUPCODE, value);
    }

    public String getProductCode() {
        return (String)getAttributeInternal(PRODUCTCODE);
    }

    public void setProductCode(String value) {
        setAttributeInternal(PRODUCTCODE, value);
    }

    /**getAttrInvokeAccessor: generated method. Do not modify.
     */
    protected Object getAttrInvokeAccessor(int index, 
                                           AttributeDefImpl attrDef) throws Exception {
        // Reads cover all six indices, 0 through 5; any other index is handled by the superclass.
        switch (index) {
        case MEANING:
            return getMeaning();
        case LOOKUPCODE:
            return getLookupCode();
        case PRODUCTCODE:
            return getProductCode();
        case SCOPE1:
            return getScope1();
        case SCOPE2:
            return getScope2();
        case SCOPE3:
            return getScope3();
        default:
            return super.getAttrInvokeAccessor(index, attrDef);
        }
    }

    /**setAttrInvokeAccessor: generated method. Do not modify.
     */
    protected void setAttrInvokeAccessor(int index, Object value, 
                                         AttributeDefImpl attrDef) throws Exception {
        // Only PRODUCTCODE and the three scope indices have cases here, so an indexed write to
        // MEANING or LOOKUPCODE goes to the superclass rather than to setMeaning or setLookupCode.
        switch (index) {
        case PRODUCTCODE:
            setProductCode((String)value);
            return;
        case SCOPE1:
            setScope1((String)value);
            return;
        case SCOPE2:
            setScope2((String)value);
            return;
        case SCOPE3:
            setScope3((String)value);
            return;
        default:
            super.setAttrInvokeAccessor(index, value, attrDef);
            return;
        }
    }

    /**
     * The three scope attributes are strings stored at indices 3 to 5, and their values are not
     * checked.
     */
    public String getScope1() {
        return (String)getAttributeInternal(SCOPE1);
    }

    public void setScope1(String value) {
        setAttributeInternal(SCOPE1, value);
    }

    public String getScope2() {
        return (String)getAttributeInternal(SCOPE2);
    }

    public void setScope2(String value) {
        setAttributeInternal(SCOPE2, value);
    }

    public String getScope3() {
        return (String)getAttributeInternal(SCOPE3);
    }

    public void setScope3(String value) {
        setAttributeInternal(SCOPE3, value);
    }
}
