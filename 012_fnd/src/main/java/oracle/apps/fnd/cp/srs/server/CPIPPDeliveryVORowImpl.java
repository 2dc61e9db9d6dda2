package oracle.apps.fnd.cp.srs.server;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.server.OAViewRowImpl;
import oracle.jbo.domain.Number;
import oracle.jbo.server.AttributeDefImpl;

/**
 * Row of the IPP delivery view with ten attributes, indices 0 to 9, split between the top of the
 * class and further down. No constructor is declared, so the implicit no-argument one is used.
 */
public class CPIPPDeliveryVORowImpl extends OAViewRowImpl {


    /**
     * Each index is the attribute's position in the view definition and is shared by
     * getAttributeInternal and both switches. Changing a number without the view definition reads
     * or writes the wrong attribute.
     */
    public static final int USERNAME = 0;
    public static final int PASSWORD = 1;
    public static final int COPIES = 2;
    /**
     * This row names its flag Select, not SelectFlag as in the other delivery rows, so a lookup by
     * name must use "Select".
     */
    public static final int SELECT = 3;
    


    /**
     * getAttrInvokeAccessor: generated method. Do not modify.
     * @param index index
     * @param attrDef attrDef
     * @return the attribute value
     * @throws Exception Exception
     */
    protected Object getAttrInvokeAccessor(int index,
                                           AttributeDefImpl attrDef) throws Exception {
        // Indices declared further down can label cases because they are compile-time constants,
        // whatever their position in the file.
        switch (index) {
        case USERNAME:
            return getUsername();
        case PASSWORD:
            return getPassword();
        // Copies is the only Number attribute. CPIPPDeliveryVOImpl defaults new rows to 1 and
        // leaves it unset when the copies string fails to convert.
        case COPIES:
            return getCopies();
        case SELECT:
            return getSelect();
        case LANGUAGE:
            return getLanguage();
        case NLSLANGUAGE:
            return getNlsLanguage();
        case DELIVERYNAME:
            return getDeliveryName();
        case ORIENTATION:
            return getOrientation();
        case DELIVERYID:
            return getDeliveryId();
        case IPPUSERNAME:
            return getIPPUsername();
        // Indices outside 0 to 9 go to the superclass.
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
        case USERNAME:
            setUsername((String)value);
            return;
        case PASSWORD:
            setPassword((String)value);
            return;
        case COPIES:
            // A Copies value of any type other than oracle.jbo.domain.Number fails this cast.
            setCopies((Number)value);
            return;
        case SELECT:
            setSelect((String)value);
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
        case ORIENTATION:
            setOrientation((String)value);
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
     * Gets the attribute value for Copies using the alias name Copies
     * @return the Copies
     */
    public Number getCopies() {
        return (Number)getAttributeInternal(COPIES);
    }

    /**
     * Sets <code>value</code> as attribute value for Copies using the alias name Copies
     * @param value value to set the Copies
     */
    public void setCopies(Number value) {
        setAttributeInternal(COPIES, value);
    }

    /**
     * Gets the attribute value for Select using the alias name Select
     * @return the Select
     */
    public String getSelect() {
        return (String)getAttributeInternal(SELECT);
    }

    /**
     * Sets <code>value</code> as attribute value for Select using the alias name Select
     * @param value value to set the Select
     */
    public void setSelect(String value) {
        setAttributeInternal(SELECT, value);
    }

    /**
     * Continues after SELECT = 3 with no gap.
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

    public static final int DELIVERYNAME = 6;
    /**
     * ORIENTATION sits between DELIVERYNAME and DELIVERYID, so DeliveryId is 8 here but 7 in the
     * fax row. Indices are per view and are not shared across delivery types.
     */
    public static final int ORIENTATION = 7;
    public static final int DELIVERYID = 8;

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
     * Gets the attribute value for the calculated attribute Orientation
     * @return the Orientation
     */
    public String getOrientation() {
        return (String)getAttributeInternal(ORIENTATION);
    }

    /**
     * Sets <code>value</code> as attribute value for the calculated attribute Orientation
     * @param value value to set the  Orientation
     */
    public void setOrientation(String value) {
        setAttributeInternal(ORIENTATION, value);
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
     * IPPUsername is the last index, 9. insertData in CPIPPDeliveryVOImpl never sets it; it sets
     * Username only.
     */
    public static final int IPPUSERNAME = 9;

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

    public static final String RCS_ID = "$Header: CPIPPDeliveryVORowImpl.java 120.0.12010000.1 2010/04/12 12:27:50 devuser noship $";
    public static final boolean RCS_ID_RECORDED = VersionInfo.recordClassVersion(RCS_ID, "%packagename%");
}
