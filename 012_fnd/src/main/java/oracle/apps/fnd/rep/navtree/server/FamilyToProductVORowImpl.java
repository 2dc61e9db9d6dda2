/*
 * Represents one product row in a navigation tree, with six string attributes and a seventh
 * attribute that yields the product's detail rows as a RowIterator. Typed getters and setters read
 * and write by index. The dispatch methods route the framework's index-based access to those
 * methods and send any index they do not list to the superclass.
 */
package oracle.apps.fnd.rep.navtree.server;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.server.OAViewRowImpl;
import oracle.jbo.RowIterator;
import oracle.jbo.server.AttributeDefImpl;

public class FamilyToProductVORowImpl extends OAViewRowImpl {
    /**
     * Indices 0 to 6 must follow the attribute order of the view definition, because every
     * accessor and dispatch case uses them as storage positions.
     */
    protected static final int PRODUCTNAME = 0;
    protected static final int PRODUCTABBREVIATION = 1;
    protected static final int PRODUCTFAMILYABBREVIATION = 2;
    protected static final int SCOPE1 = 3;
    protected static final int SCOPE2 = 4;
    protected static final int SCOPE3 = 5;
    /**
     * Index 6 is an accessor attribute rather than stored text: reading it returns a RowIterator
     * over the linked detail rows.
     */
    protected static final int FAMILYPRODUCTTOENTITYVO = 6;
    public static final String RCS_ID = 
        "$Header: FamilyToProductVORowImpl.java 120.0 2005/05/07 08:52:18 appldev noship $";
    public static final boolean RCS_ID_RECORDED = 
        VersionInfo.recordClassVersion(RCS_ID, "%packagename%");

    /**This is the default constructor (do not remove)
     */
    public FamilyToProductVORowImpl() {
    }

    public String getProductName() {
        return (String)getAttributeInternal(PRODUCTNAME);
    }

    public void setProductName(String value) {
        setAttributeInternal(PRODUCTNAME, value);
    }

    public String getProductAbbreviation() {
        return (String)getAttributeInternal(PRODUCTABBREVIATION);
    }

    public void setProductAbbreviation(String value) {
        setAttributeInternal(PRODUCTABBREVIATION, value);
    }

    public String getProductFamilyAbbreviation() {
        return (String)getAttributeInternal(PRODUCTFAMILYABBREVIATION);
    }

    public void setProductFamilyAbbreviation(String value) {
        setAttributeInternal(PRODUCTFAMILYABBREVIATION, value);
    }

    /**getAttrInvokeAccessor: generated method. Do not modify.
     */
    protected Object getAttrInvokeAccessor(int index, 
                                           AttributeDefImpl attrDef) throws Exception {
        // Reads cover all seven indices, including the detail-row accessor at 6.
        switch (index) {
        case PRODUCTNAME:
            return getProductName();
        case PRODUCTABBREVIATION:
            return getProductAbbreviation();
        case PRODUCTFAMILYABBREVIATION:
            return getProductFamilyAbbreviation();
        case SCOPE1:
            return getScope1();
        case SCOPE2:
            return getScope2();
        case SCOPE3:
            return getScope3();
        case FAMILYPRODUCTTOENTITYVO:
            return getFamilyProductToEntityVO();
        default:
            return super.getAttrInvokeAccessor(index, attrDef);
        }
    }

    /**setAttrInvokeAccessor: generated method. Do not modify.
     */
    protected void setAttrInvokeAccessor(int index, Object value, 
                                         AttributeDefImpl attrDef) throws Exception {
        // Every string attribute has a write case, but index 6 has none, so a write to the row
        // iterator attribute is passed to the superclass; there is also no public setter for it.
        switch (index) {
        case PRODUCTNAME:
            setProductName((String)value);
            return;
        case PRODUCTABBREVIATION:
            setProductAbbreviation((String)value);
            return;
        case PRODUCTFAMILYABBREVIATION:
            setProductFamilyAbbreviation((String)value);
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

    /**Gets RowIterator FamilyProductToEntityVO
     */
    public RowIterator getFamilyProductToEntityVO() {
        // The cast expects a RowIterator at index 6; any other type there raises a
        // ClassCastException.
        return (RowIterator)getAttributeInternal(FAMILYPRODUCTTOENTITYVO);
    }

    /**
     * Scope values sit at indices 3 to 5 and are stored as given.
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
