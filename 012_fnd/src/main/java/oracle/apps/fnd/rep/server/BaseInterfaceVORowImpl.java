package oracle.apps.fnd.rep.server;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.server.OAViewRowImpl;
import oracle.apps.fnd.rep.schema.server.FndIrepClassesVLEOImpl;
import oracle.apps.fnd.rep.schema.server.FndLookupsEOImpl;
import oracle.apps.fnd.rep.schema.server.FndObjectsVLEOImpl;
import oracle.jbo.server.AttributeDefImpl;

/**
 * Row class whose attributes come from several entity usages. Values are accessed by index, so the
 * constants below must follow the view's attribute order.
 */
public class BaseInterfaceVORowImpl extends OAViewRowImpl {
    //
    // The following are hardcoded attribute indexes into the view row.
    // 
    protected static final int CLASSID = 0;
    protected static final int IREPNAME = 1;
    protected static final int CLASSTYPE = 2;
    protected static final int DISPLAYNAME = 3;
    protected static final int MEANING = 4;
    protected static final int LOOKUPTYPE = 5;
    /**
     * LOOKUPCODE, 6, is the last index. Both switches cover 0 through 6 and pass higher indexes to
     * the superclass.
     */
    protected static final int LOOKUPCODE = 6;


    // Revision identifier of this class, recorded with VersionInfo when the class is loaded.
    public static final String RCS_ID = 
        "$Header: BaseInterfaceVORowImpl.java 120.0 2005/05/07 08:35:52 appldev noship $";
    public static final boolean RCS_ID_RECORDED =
        VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.rep.server");

    /**
     * This is the default constructor (do not remove)
     */
    public BaseInterfaceVORowImpl() {
    }

    /**
     * Gets the attribute value for Meaning using the alias name Meaning
     * @return the Meaning
     */
    public String getMeaning() {
        return (String)getAttributeInternal(MEANING);
    }

    /**
     * Sets <code>value</code> as the attribute value for the calculated attribute Meaning
     */
    public void setMeaning(String value) {
        // Calculated attributes are stored the same way as entity-mapped ones, by index into this
        // row.
        setAttributeInternal(MEANING, value);
    }

    /**
     * Gets the attribute value for Lookup_type using the alias name Lookup_type
     * @return the Lookup_type
     */
    public String getLookupType() {
        return (String)getAttributeInternal(LOOKUPTYPE);
    }

    /**
     * Sets <code>value</code> as the attribute value for the calculated attribute Lookup_type
     */
    public void setLookupType(String value) {
        setAttributeInternal(LOOKUPTYPE, value);
    }

    /**
     * Gets the attribute value for LOOKUP_CODE using the alias name LookupCode
     * @return the LOOKUP_CODE
     */
    public String getLookupCode() {
        return (String)getAttributeInternal(LOOKUPCODE);
    }

    /**
     * Sets <code>value</code> as the attribute value for LOOKUP_CODE
     */
    public void setLookupCode(String value) {
        setAttributeInternal(LOOKUPCODE, value);
    }

    /**
     * getAttrInvokeAccessor: generated method to access attributes using an integer index value
     * @param index the index identifying the attribute
     * @param attrDef the AttributeDefImpl
     * @return the attribute
     */
    protected Object getAttrInvokeAccessor(int index,
                                           AttributeDefImpl attrDef) throws Exception {
        // Case order is free, but every constant from CLASSID to LOOKUPCODE needs a case. An index
        // without one falls to the superclass.
        switch (index) {
        case CLASSID:
            return getClassId();
        case IREPNAME:
            return getIrepName();
        case CLASSTYPE:
            return getClassType();
        case DISPLAYNAME:
            return getDisplayName();
        case MEANING:
            return getMeaning();
        case LOOKUPTYPE:
            return getLookupType();
        case LOOKUPCODE:
            return getLookupCode();
        default:
            return super.getAttrInvokeAccessor(index, attrDef);
        }
    }

    /**
     * setAttrInvokeAccessor: generated method to set attribute using an integer index value
     * @param index the index identifying the attribute
     * @param value the value to assign to the attribute
     * @param attrDef the AttributeDefImpl
     */
    protected void setAttrInvokeAccessor(int index, Object value,
                                         AttributeDefImpl attrDef) throws Exception {
        // CLASSID takes an oracle.jbo.domain.Number and all six other attributes take a String. A
        // value of another type throws ClassCastException before anything is stored.
        switch (index) {
        case CLASSID:
            setClassId((oracle.jbo.domain.Number)value);
            return;
        case IREPNAME:
            setIrepName((String)value);
            return;
        case CLASSTYPE:
            setClassType((String)value);
            return;
        case DISPLAYNAME:
            setDisplayName((String)value);
            return;
        case MEANING:
            setMeaning((String)value);
            return;
        case LOOKUPTYPE:
            setLookupType((String)value);
            return;
        case LOOKUPCODE:
            setLookupCode((String)value);
            return;
        default:
            super.setAttrInvokeAccessor(index, value, attrDef);
            return;
        }
    }

    /**
     * Gets the entity object with name FndIrepClassesVLEO via accessor FndIrepClassesVLEO
     * @return the FndIrepClassesVLEO
     */
    public FndIrepClassesVLEOImpl getFndIrepClassesVLEO() {
        return (FndIrepClassesVLEOImpl)getEntity(1);
    }

    /**
     * Gets the entity object with name FndObjectsVLEO via accessor FndObjectsVLEO
     * @return the FndObjectsVLEO
     */
    public FndObjectsVLEOImpl getFndObjectsVLEO() {
        // The cast throws ClassCastException if usage 0 is not an FndObjectsVLEO.
        return (FndObjectsVLEOImpl)getEntity(0);
    }

    /**
     * Gets the entity object with name FndLookupsEO via accessor FndLookupsEO
     * @return the FndLookupsEO
     */
    public FndLookupsEOImpl getFndLookupsEO() {
        return (FndLookupsEOImpl)getEntity(2);
    }

    /**
     * Gets the attribute value for CLASS_ID using the alias name ClassId
     * @return the CLASS_ID
     */
    public oracle.jbo.domain.Number getClassId() {
        return (oracle.jbo.domain.Number)getAttributeInternal(CLASSID);
    }

    /**
     * Sets <code>value</code> as the attribute value for CLASS_ID
     */
    public void setClassId(oracle.jbo.domain.Number value) {
        setAttributeInternal(CLASSID, value);
    }

    /**
     * Gets the attribute value for Irep_name using the alias name Irep_name
     * @return the Irep_name
     */
    public String getIrepName() {
        return (String)getAttributeInternal(IREPNAME);
    }

    /**
     * Sets <code>value</code> as the attribute value for the calculated attribute Irep_name
     */
    public void setIrepName(String value) {
        setAttributeInternal(IREPNAME, value);
    }

    /**
     * Gets the attribute value for Class_type using the alias name Class_type
     * @return the Class_type
     */
    public String getClassType() {
        return (String)getAttributeInternal(CLASSTYPE);
    }

    /**
     * Sets <code>value</code> as the attribute value for the calculated attribute Class_type
     */
    public void setClassType(String value) {
        setAttributeInternal(CLASSTYPE, value);
    }

    /**
     * Gets the attribute value for Display_name using the alias name Display_name
     * @return the Display_name
     */
    public String getDisplayName() {
        return (String)getAttributeInternal(DISPLAYNAME);
    }

    /**
     * Sets <code>value</code> as the attribute value for the calculated attribute Display_name
     */
    public void setDisplayName(String value) {
        setAttributeInternal(DISPLAYNAME, value);
    }
}
