/*
 * Represents one interface-type row of the navigation tree: a lookup code, lookup type, meaning,
 * class type and three scope strings, plus a RowIterator at index 7 over the linked detail rows.
 * Typed accessors read and write by index. The dispatch methods route the framework's index-based
 * access to those accessors, or to the superclass for indices they do not list.
 */
package oracle.apps.fnd.rep.navtree.server;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.server.OAViewRowImpl;
import oracle.jbo.RowIterator;
import oracle.jbo.server.AttributeDefImpl;

public class InterfaceTypesInTreeVORowImpl extends OAViewRowImpl {
    /**
     * Positions 0 to 7 must match the attribute order of the view definition, because the getters,
     * setters and dispatch cases all use them.
     */
    protected static final int LOOKUPCODE = 0;
    protected static final int LOOKUPTYPE = 1;
    protected static final int MEANING = 2;
    protected static final int CLASSTYPE = 3;
    protected static final int SCOPE1 = 4;
    protected static final int SCOPE2 = 5;
    protected static final int SCOPE3 = 6;
    protected static final int INTERFACETYPESTOFAMILYVO = 7;
    public static final String RCS_ID = 
        "$Header: InterfaceTypesInTreeVORowImpl.java 120.0 2005/05/07 08:52:41 appldev noship $";
    public static final boolean RCS_ID_RECORDED = 
        VersionInfo.recordClassVersion(RCS_ID, "%packagename%");

    /**This is the default constructor (do not remove)
     */
    public InterfaceTypesInTreeVORowImpl() {
    }


    /**
     * MEANING is stored at index 2; setMeaning writes it directly, but indexed writes do not reach
     * it.
     */
    public String getMeaning() {
        return (String)getAttributeInternal(MEANING);
    }

    public void setMeaning(String value) {
        setAttributeInternal(MEANING, value);
    }

    public String getLookupType() {
        return (String)getAttributeInternal(LOOKUPTYPE);
    }

    public void setLookupType(String value) {
        setAttributeInternal(LOOKUPTYPE, value);
    }

    public String getLookupCode() {
        return (String)getAttributeInternal(LOOKUPCODE);
    }

    public void setLookupCode(String value) {
        setAttributeInternal(LOOKUPCODE, value);
    }

    public String getClassType() {
        return (String)getAttributeInternal(CLASSTYPE);
    }

    public void setClassType(String value) {
        setAttributeInternal(CLASSTYPE, value);
    }

    /**getAttrInvokeAccessor: generated method. Do not modify.
     */
    protected Object getAttrInvokeAccessor(int index, 
                                           AttributeDefImpl attrDef) throws Exception {
        // Reads cover all eight indices, ending with the detail-row accessor at 7.
        switch (index) {
        case LOOKUPCODE:
            return getLookupCode();
        case LOOKUPTYPE:
            return getLookupType();
        case MEANING:
            return getMeaning();
        case CLASSTYPE:
            return getClassType();
        case SCOPE1:
            return getScope1();
        case SCOPE2:
            return getScope2();
        case SCOPE3:
            return getScope3();
        case INTERFACETYPESTOFAMILYVO:
            return getInterfaceTypestoFamilyVO();
        default:
            return super.getAttrInvokeAccessor(index, attrDef);
        }
    }

    /**setAttrInvokeAccessor: generated method. Do not modify.
     */
    protected void setAttrInvokeAccessor(int index, Object value, 
                                         AttributeDefImpl attrDef) throws Exception {
        // MEANING and the accessor at index 7 have no write case, so indexed writes to indices 2
        // and 7 fall to the superclass.
        switch (index) {
        case LOOKUPCODE:
            setLookupCode((String)value);
            return;
        case LOOKUPTYPE:
            setLookupType((String)value);
            return;
        case CLASSTYPE:
            setClassType((String)value);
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

    /**Gets RowIterator InterfaceTypestoFamilyVO
     */
    public RowIterator getInterfaceTypestoFamilyVO() {
        // The cast expects a RowIterator at index 7; any other type raises a ClassCastException.
        return (RowIterator)getAttributeInternal(INTERFACETYPESTOFAMILYVO);
    }

    /**
     * Scope values at indices 4 to 6 are stored as given.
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
