/*
 * Represents one product family row of the navigation tree: a family name, an abbreviation, three
 * scope strings and, at index 5, a RowIterator over the family's detail rows. Typed accessors read
 * and write attributes by index. The two dispatch methods send the framework's index-based access
 * to those accessors, or to the superclass for indices they do not list.
 */
package oracle.apps.fnd.rep.navtree.server;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.server.OAViewRowImpl;
import oracle.jbo.RowIterator;
import oracle.jbo.server.AttributeDefImpl;

public class FamilyTreeVORowImpl extends OAViewRowImpl {
    /**
     * Positions 0 to 5 must match the attribute order of the view definition, because every
     * accessor and dispatch case uses them.
     */
    protected static final int PRODUCTFAMILYNAME = 0;
    protected static final int PRODUCTFAMILYABBREVIATION = 1;
    protected static final int SCOPE1 = 2;
    protected static final int SCOPE2 = 3;
    protected static final int SCOPE3 = 4;
    protected static final int FAMILYTOPRODUCTVO = 5;
    public static final String RCS_ID = 
        "$Header: FamilyTreeVORowImpl.java 120.0 2005/05/07 08:52:25 appldev noship $";
    public static final boolean RCS_ID_RECORDED = 
        VersionInfo.recordClassVersion(RCS_ID, "%packagename%");

    /**This is the default constructor (do not remove)
     */
    public FamilyTreeVORowImpl() {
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
        // Reads cover all six indices, including the detail-row accessor at 5.
        switch (index) {
        case PRODUCTFAMILYNAME:
            return getProductFamilyName();
        case PRODUCTFAMILYABBREVIATION:
            return getProductFamilyAbbreviation();
        case SCOPE1:
            return getScope1();
        case SCOPE2:
            return getScope2();
        case SCOPE3:
            return getScope3();
        case FAMILYTOPRODUCTVO:
            return getFamilytoProductVO();
        default:
            return super.getAttrInvokeAccessor(index, attrDef);
        }
    }

    /**setAttrInvokeAccessor: generated method. Do not modify.
     */
    protected void setAttrInvokeAccessor(int index, Object value, 
                                         AttributeDefImpl attrDef) throws Exception {
        // PRODUCTFAMILYNAME has no case here, so an indexed write to index 0 goes to the
        // superclass even though setProductFamilyName exists. Index 5 has no case and no setter
        // either.
        switch (index) {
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

    /**Gets RowIterator FamilytoProductVO
     */
    public RowIterator getFamilytoProductVO() {
        // Returns the detail rows linked to this family; the cast expects a RowIterator at index 5
        // and raises a ClassCastException otherwise.
        return (RowIterator)getAttributeInternal(FAMILYTOPRODUCTVO);
    }

    public String getProductFamilyName() {
        return (String)getAttributeInternal(PRODUCTFAMILYNAME);
    }

    public void setProductFamilyName(String value) {
        setAttributeInternal(PRODUCTFAMILYNAME, value);
    }

    /**
     * Scope values sit at indices 2 to 4 and are stored as given.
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
