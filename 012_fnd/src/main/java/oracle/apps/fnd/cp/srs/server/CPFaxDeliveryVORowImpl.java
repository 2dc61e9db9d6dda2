package oracle.apps.fnd.cp.srs.server;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.server.OAViewRowImpl;
import oracle.jbo.domain.Number;
import oracle.jbo.server.AttributeDefImpl;

/**
 * Row of the fax delivery view. Indices 0 to 3 are declared at the top and 4 to 8 further down;
 * together they form one run matching the attribute order in the view definition.
 */
public class CPFaxDeliveryVORowImpl extends OAViewRowImpl {

    /**
     * Each index is the attribute's position in the view definition and is shared by
     * getAttributeInternal and both accessor switches. Reordering one without the other reads or
     * writes the wrong attribute.
     */
    public static final int FAXNUMBER = 0;
    public static final int USERNAME = 1;
    public static final int PASSWORD = 2;
    public static final int SELECTFLAG = 3;


    public CPFaxDeliveryVORowImpl() {
        super();
    }

    /**
     * Gets the attribute value for FaxNumber using the alias name FaxNumber
     * @return the FaxNumber
     */
    public Number getFaxNumber() {
        return (Number)getAttributeInternal(FAXNUMBER);
    }

    /**
     * Sets <code>value</code> as attribute value for FaxNumber using the alias name FaxNumber
     * @param value value to set the FaxNumber
     */
    public void setFaxNumber(Number value) {
        // CPFaxDeliveryVOImpl.insertData calls this only when its fax number string converts to a
        // Number.
        setAttributeInternal(FAXNUMBER, value);
    }

    /**
     * Gets the attribute value for Username using the alias name Username
     * @return the Username
     */
    public String getUsername() {
        return (String)getAttributeInternal(USERNAME);
    }

    /**
     * Sets <code>value</code> as attribute value for Username using the alias name Username
     * @param value value to set the Username
     */
    public void setUsername(String value) {
        setAttributeInternal(USERNAME, value);
    }

    /**
     * Gets the attribute value for Password using the alias name Password
     * @return the Password
     */
    public String getPassword() {
        return (String)getAttributeInternal(PASSWORD);
    }

    /**
     * Sets <code>value</code> as attribute value for Password using the alias name Password
     * @param value value to set the Password
     */
    public void setPassword(String value) {
        setAttributeInternal(PASSWORD, value);
    }

    /**
     * Gets the attribute value for SelectFlag using the alias name SelectFlag
     * @return the SelectFlag
     */
    public String getSelectFlag() {
        return (String)getAttributeInternal(SELECTFLAG);
    }

    /**
     * Sets <code>value</code> as attribute value for SelectFlag using the alias name SelectFlag
     * @param value value to set the SelectFlag
     */
    public void setSelectFlag(String value) {
        setAttributeInternal(SELECTFLAG, value);
    }

    /**
     * getAttrInvokeAccessor: generated method. Do not modify.
     * @param index index
     * @param attrDef attrDef
     * @return the attribute value
     * @throws Exception Exception
     */
    protected Object getAttrInvokeAccessor(int index,
                                           AttributeDefImpl attrDef) throws Exception {
        switch (index) {
        case FAXNUMBER:
            return getFaxNumber();
        case USERNAME:
            return getUsername();
        case PASSWORD:
            return getPassword();
        case SELECTFLAG:
            return getSelectFlag();
        // LANGUAGE and the later indices are compile-time constants, so they can label cases even
        // though they are declared further down the file.
        case LANGUAGE:
            return getLanguage();
        case NLSLANGUAGE:
            return getNlsLanguage();
        case DELIVERYNAME:
            return getDeliveryName();
        case DELIVERYID:
            return getDeliveryId();
        case IPPUSERNAME:
            return getIPPUsername();
        // Indices outside 0 to 8 go to the superclass.
        default:
            return super.getAttrInvokeAccessor(index, attrDef);
        }
    }

    /**
     * setAttrInvokeAccessor: generated method. Do not modify.
     * @param index index
     * @param value value
     * @param attrDef attrDef
     * @throws Exception Exception
     */
    protected void setAttrInvokeAccessor(int index, Object value,
                                         AttributeDefImpl attrDef) throws Exception {
        switch (index) {
        case FAXNUMBER:
            // FaxNumber is the only non-String attribute in this row; a value that is not an
            // oracle.jbo.domain.Number fails this cast.
            setFaxNumber((Number)value);
            return;
        case USERNAME:
            setUsername((String)value);
            return;
        case PASSWORD:
            setPassword((String)value);
            return;
        case SELECTFLAG:
            setSelectFlag((String)value);
            return;
        case LANGUAGE:
            setLanguage((String)value);
            return;
        case NLSLANGUAGE:
            setNlsLanguage((String)value);
            return;
        case DELIVERYNAME:
            setDeliveryName((String)value);
            return;
        case DELIVERYID:
            setDeliveryId((String)value);
            return;
        case IPPUSERNAME:
            setIPPUsername((String)value);
            return;
        default:
            super.setAttrInvokeAccessor(index, value, attrDef);
            return;
        }
    }

    /**
     * Continues the index run after SELECTFLAG = 3 with no gap. The next free index is 9, and any
     * new attribute also needs a case in both switches.
     */
    public static final int LANGUAGE = 4;
    public static final int NLSLANGUAGE = 5;

    /**
     * Gets the attribute value for the calculated attribute Language
     * @return the Language
     */
    public String getLanguage() {
        return (String)getAttributeInternal(LANGUAGE);
    }

    /**
     * Sets <code>value</code> as attribute value for the calculated attribute Language
     * @param value value to set the  Language
     */
    public void setLanguage(String value) {
        setAttributeInternal(LANGUAGE, value);
    }

    /**
     * Gets the attribute value for the calculated attribute NlsLanguage
     * @return the NlsLanguage
     */
    public String getNlsLanguage() {
        return (String)getAttributeInternal(NLSLANGUAGE);
    }

    /**
     * Sets <code>value</code> as attribute value for the calculated attribute NlsLanguage
     * @param value value to set the  NlsLanguage
     */
    public void setNlsLanguage(String value) {
        setAttributeInternal(NLSLANGUAGE, value);
    }

    /**
     * DeliveryId is a string here, and insertData passes it through without conversion.
     */
    public static final int DELIVERYNAME = 6;
    public static final int DELIVERYID = 7;

    /**
     * Gets the attribute value for the calculated attribute DeliveryName
     * @return the DeliveryName
     */
    public String getDeliveryName() {
        return (String)getAttributeInternal(DELIVERYNAME);
    }

    /**
     * Sets <code>value</code> as attribute value for the calculated attribute DeliveryName
     * @param value value to set the  DeliveryName
     */
    public void setDeliveryName(String value) {
        setAttributeInternal(DELIVERYNAME, value);
    }

    /**
     * Gets the attribute value for the calculated attribute DeliveryId
     * @return the DeliveryId
     */
    public String getDeliveryId() {
        return (String)getAttributeInternal(DELIVERYID);
    }

    /**
     * Sets <code>value</code> as attribute value for the calculated attribute DeliveryId
     * @param value value to set the  DeliveryId
     */
    public void setDeliveryId(String value) {
        setAttributeInternal(DELIVERYID, value);
    }

    /**
     * Neither insertData nor handleInsertRow in CPFaxDeliveryVOImpl sets IPPUsername; they set
     * Username only.
     */
    public static final int IPPUSERNAME = 8;

    /**
     * Gets the attribute value for the calculated attribute IPPUsername
     * @return the IPPUsername
     */
    public String getIPPUsername() {
        return (String)getAttributeInternal(IPPUSERNAME);
    }

    /**
     * Sets <code>value</code> as attribute value for the calculated attribute IPPUsername
     * @param value value to set the  IPPUsername
     */
    public void setIPPUsername(String value) {
        setAttributeInternal(IPPUSERNAME, value);
    }

    public static final String RCS_ID = "$Header: CPFaxDeliveryVORowImpl.java 120.0.12010000.1 2010/04/12 12:26:33 devuser noship $";
    public static final boolean RCS_ID_RECORDED = VersionInfo.recordClassVersion(RCS_ID, "%packagename%");
}
