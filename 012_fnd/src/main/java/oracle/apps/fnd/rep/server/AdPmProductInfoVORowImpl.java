package oracle.apps.fnd.rep.server;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.server.OAViewRowImpl;
import oracle.apps.fnd.rep.schema.server.AdPmProductInfoEOImpl;
import oracle.jbo.domain.Date;
import oracle.jbo.server.AttributeDefImpl;

/**
 * Row class for the product info view. Values are accessed by index, so the constants below must
 * follow the order of the view's attribute list.
 */
public class AdPmProductInfoVORowImpl extends OAViewRowImpl {
    //
    // The following are hardcoded attribute indexes into the view row.
    // 
    protected static final int PRODUCTABBREVIATION = 0;
    protected static final int PSEUDOPRODUCTFLAG = 1;
    protected static final int PRODUCTFAMILYFLAG = 2;
    protected static final int PRODUCTNAME = 3;
    protected static final int CREATIONDATE = 4;
    protected static final int LASTUPDATEDBY = 5;
    protected static final int CREATEDBY = 6;
    protected static final int LASTUPDATEDATE = 7;
    protected static final int APPLICATIONSHORTNAME = 8;
    /**
     * ARUUPDATEDATE, 9, is the last index. The accessor switches cover 0 through 9 and pass any
     * other index to the superclass.
     */
    protected static final int ARUUPDATEDATE = 9;


    // Revision identifier of this class, recorded with VersionInfo when the class is loaded.
    public static final String RCS_ID = 
        "$Header: AdPmProductInfoVORowImpl.java 120.1 2007/12/18 05:08:45 asmith ship $";
    public static final boolean RCS_ID_RECORDED =
        VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.rep.server");

    /**
     * This is the default constructor (do not remove)
     */
    public AdPmProductInfoVORowImpl() {
    }

    /**
     * Gets AdPmProductInfo entity object.
     * @return the AdPmProductInfo
     */
    public AdPmProductInfoEOImpl getAdPmProductInfoEO() {
        // The row reads its entity at usage index 0. The cast throws ClassCastException if that
        // usage holds a different entity type.
        return (AdPmProductInfoEOImpl)getEntity(0);
    }

    /**
     * Gets the attribute value for PRODUCT_ABBREVIATION using the alias name ProductAbbreviation
     * @return the PRODUCT_ABBREVIATION
     */
    public String getProductAbbreviation() {
        return (String)getAttributeInternal(PRODUCTABBREVIATION);
    }

    /**
     * Sets <code>value</code> as the attribute value for PRODUCT_ABBREVIATION
     */
    public void setProductAbbreviation(String value) {
        setAttributeInternal(PRODUCTABBREVIATION, value);
    }

    /**
     * Gets the attribute value for PSEUDO_PRODUCT_FLAG using the alias name PseudoProductFlag
     * @return the PSEUDO_PRODUCT_FLAG
     */
    public String getPseudoProductFlag() {
        return (String)getAttributeInternal(PSEUDOPRODUCTFLAG);
    }

    /**
     * Sets <code>value</code> as the attribute value for PSEUDO_PRODUCT_FLAG
     */
    public void setPseudoProductFlag(String value) {
        setAttributeInternal(PSEUDOPRODUCTFLAG, value);
    }

    /**
     * Gets the attribute value for PRODUCT_FAMILY_FLAG using the alias name ProductFamilyFlag
     * @return the PRODUCT_FAMILY_FLAG
     */
    public String getProductFamilyFlag() {
        return (String)getAttributeInternal(PRODUCTFAMILYFLAG);
    }

    /**
     * Sets <code>value</code> as the attribute value for PRODUCT_FAMILY_FLAG
     */
    public void setProductFamilyFlag(String value) {
        setAttributeInternal(PRODUCTFAMILYFLAG, value);
    }

    /**
     * Gets the attribute value for PRODUCT_NAME using the alias name ProductName
     * @return the PRODUCT_NAME
     */
    public String getProductName() {
        return (String)getAttributeInternal(PRODUCTNAME);
    }

    /**
     * Sets <code>value</code> as the attribute value for PRODUCT_NAME
     */
    public void setProductName(String value) {
        setAttributeInternal(PRODUCTNAME, value);
    }

    /**
     * Gets the attribute value for CREATION_DATE using the alias name CreationDate
     * @return the CREATION_DATE
     */
    public Date getCreationDate() {
        return (Date)getAttributeInternal(CREATIONDATE);
    }

    /**
     * Sets <code>value</code> as the attribute value for CREATION_DATE
     */
    public void setCreationDate(Date value) {
        setAttributeInternal(CREATIONDATE, value);
    }

    /**
     * Gets the attribute value for LAST_UPDATED_BY using the alias name LastUpdatedBy
     * @return the LAST_UPDATED_BY
     */
    public oracle.jbo.domain.Number getLastUpdatedBy() {
        // Written with its full name because a bare Number would mean java.lang.Number.
        return (oracle.jbo.domain.Number)getAttributeInternal(LASTUPDATEDBY);
    }

    /**
     * Sets <code>value</code> as the attribute value for LAST_UPDATED_BY
     */
    public void setLastUpdatedBy(oracle.jbo.domain.Number value) {
        setAttributeInternal(LASTUPDATEDBY, value);
    }

    /**
     * Gets the attribute value for CREATED_BY using the alias name CreatedBy
     * @return the CREATED_BY
     */
    public oracle.jbo.domain.Number getCreatedBy() {
        return (oracle.jbo.domain.Number)getAttributeInternal(CREATEDBY);
    }

    /**
     * Sets <code>value</code> as the attribute value for CREATED_BY
     */
    public void setCreatedBy(oracle.jbo.domain.Number value) {
        setAttributeInternal(CREATEDBY, value);
    }

    /**
     * Gets the attribute value for LAST_UPDATE_DATE using the alias name LastUpdateDate
     * @return the LAST_UPDATE_DATE
     */
    public Date getLastUpdateDate() {
        return (Date)getAttributeInternal(LASTUPDATEDATE);
    }

    /**
     * Sets <code>value</code> as the attribute value for LAST_UPDATE_DATE
     */
    public void setLastUpdateDate(Date value) {
        setAttributeInternal(LASTUPDATEDATE, value);
    }

    /**
     * Gets the attribute value for APPLICATION_SHORT_NAME using the alias name ApplicationShortName
     * @return the APPLICATION_SHORT_NAME
     */
    public String getApplicationShortName() {
        return (String)getAttributeInternal(APPLICATIONSHORTNAME);
    }

    /**
     * Sets <code>value</code> as the attribute value for APPLICATION_SHORT_NAME
     */
    public void setApplicationShortName(String value) {
        setAttributeInternal(APPLICATIONSHORTNAME, value);
    }

    /**
     * Gets the attribute value for ARU_UPDATE_DATE using the alias name AruUpdateDate
     * @return the ARU_UPDATE_DATE
     */
    public Date getAruUpdateDate() {
        return (Date)getAttributeInternal(ARUUPDATEDATE);
    }

    /**
     * Stores ARU_UPDATE_DATE at index 9, like the other setters.
     */
    public void setAruUpdateDate(Date value) {
        setAttributeInternal(ARUUPDATEDATE, value);
    }
    /**
     * getAttrInvokeAccessor: generated method to access attributes using an integer index value
     * @param index the index identifying the attribute
     * @param attrDef the AttributeDefImpl
     * @return the attribute
     */
    protected Object getAttrInvokeAccessor(int index,
                                           AttributeDefImpl attrDef) throws Exception {
        // Each case must call the getter of the constant it names. A mismatch would return one
        // attribute's value when another is asked for by index.
        switch (index) {
        case PRODUCTABBREVIATION:
            return getProductAbbreviation();
        case PSEUDOPRODUCTFLAG:
            return getPseudoProductFlag();
        case PRODUCTFAMILYFLAG:
            return getProductFamilyFlag();
        case PRODUCTNAME:
            return getProductName();
        case CREATIONDATE:
            return getCreationDate();
        case LASTUPDATEDBY:
            return getLastUpdatedBy();
        case CREATEDBY:
            return getCreatedBy();
        case LASTUPDATEDATE:
            return getLastUpdateDate();
        case APPLICATIONSHORTNAME:
            return getApplicationShortName();
        case ARUUPDATEDATE:
            return getAruUpdateDate();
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
        // The casts must match the getter types: five Strings; Date for CREATIONDATE,
        // LASTUPDATEDATE and ARUUPDATEDATE; Number for LASTUPDATEDBY and CREATEDBY. A value of the
        // wrong type throws ClassCastException before anything is stored.
        switch (index) {
        case PRODUCTABBREVIATION:
            setProductAbbreviation((String)value);
            return;
        case PSEUDOPRODUCTFLAG:
            setPseudoProductFlag((String)value);
            return;
        case PRODUCTFAMILYFLAG:
            setProductFamilyFlag((String)value);
            return;
        case PRODUCTNAME:
            setProductName((String)value);
            return;
        case CREATIONDATE:
            setCreationDate((Date)value);
            return;
        case LASTUPDATEDBY:
            setLastUpdatedBy((oracle.jbo.domain.Number)value);
            return;
        case CREATEDBY:
            setCreatedBy((oracle.jbo.domain.Number)value);
            return;
        case LASTUPDATEDATE:
            setLastUpdateDate((Date)value);
            return;
        case APPLICATIONSHORTNAME:
            setApplicationShortName((String)value);
            return;
        case ARUUPDATEDATE:
            setAruUpdateDate((Date)value);
            return;
        default:
            super.setAttrInvokeAccessor(index, value, attrDef);
            return;
        }
    }
}
