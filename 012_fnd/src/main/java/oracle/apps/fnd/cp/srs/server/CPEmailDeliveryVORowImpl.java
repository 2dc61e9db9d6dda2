package oracle.apps.fnd.cp.srs.server;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.server.OAViewRowImpl;
import oracle.jbo.server.AttributeDefImpl;

/**
 * Row of the email delivery view: to and cc recipients, language, NLS language and a select flag,
 * all held as strings.
 */
public class CPEmailDeliveryVORowImpl extends OAViewRowImpl {

    /**
     * These indices are the attribute positions in the view definition. getAttributeInternal and
     * both accessor switches rely on them, so they must stay 0 to 4 in this order.
     */
    public static final int TORECIPIENTS = 0;
    public static final int CCRECIPIENTS = 1;
    public static final int LANGUAGE = 2;
    public static final int NLSLANGUAGE = 3;
    public static final int SELECTFLAG = 4;
    

    public CPEmailDeliveryVORowImpl() {
        super();
    }

    /**
     * Gets the attribute value for ToRecipients using the alias name ToRecipients
     * @return the ToRecipients
     */
    public String getToRecipients() {
        return (String)getAttributeInternal(TORECIPIENTS);
    }

    /**
     * Sets <code>value</code> as attribute value for ToRecipients using the alias name ToRecipients
     * @param value value to set the ToRecipients
     */
    public void setToRecipients(String value) {
        setAttributeInternal(TORECIPIENTS, value);
    }

    /**
     * Gets the attribute value for CcRecipients using the alias name CcRecipients
     * @return the CcRecipients
     */
    public String getCcRecipients() {
        return (String)getAttributeInternal(CCRECIPIENTS);
    }

    /**
     * Sets <code>value</code> as attribute value for CcRecipients using the alias name CcRecipients
     * @param value value to set the CcRecipients
     */
    public void setCcRecipients(String value) {
        setAttributeInternal(CCRECIPIENTS, value);
    }

    /**
     * Gets the attribute value for Language using the alias name Language
     * @return the Language
     */
    public String getLanguage() {
        return (String)getAttributeInternal(LANGUAGE);
    }

    /**
     * Sets <code>value</code> as attribute value for Language using the alias name Language
     * @param value value to set the Language
     */
    public void setLanguage(String value) {
        // CPEmailDeliveryVOImpl presets this attribute by the name "Language", so renaming it
        // breaks that lookup as well as this setter.
        setAttributeInternal(LANGUAGE, value);
    }

    /**
     * Gets the attribute value for NlsLanguage using the alias name NlsLanguage
     * @return the NlsLanguage
     */
    public String getNlsLanguage() {
        return (String)getAttributeInternal(NLSLANGUAGE);
    }

    /**
     * Sets <code>value</code> as attribute value for NlsLanguage using the alias name NlsLanguage
     * @param value value to set the NlsLanguage
     */
    public void setNlsLanguage(String value) {
        setAttributeInternal(NLSLANGUAGE, value);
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
        // Maps an index to its typed getter; indices not listed here fall through to the
        // superclass.
        switch (index) {
        case TORECIPIENTS:
            return getToRecipients();
        case CCRECIPIENTS:
            return getCcRecipients();
        case LANGUAGE:
            return getLanguage();
        case NLSLANGUAGE:
            return getNlsLanguage();
        case SELECTFLAG:
            return getSelectFlag();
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
        // Each case casts to the attribute's Java type, so a value of another type throws
        // ClassCastException here instead of being stored.
        switch (index) {
        case TORECIPIENTS:
            setToRecipients((String)value);
            return;
        case CCRECIPIENTS:
            setCcRecipients((String)value);
            return;
        case LANGUAGE:
            setLanguage((String)value);
            return;
        case NLSLANGUAGE:
            setNlsLanguage((String)value);
            return;
        case SELECTFLAG:
            setSelectFlag((String)value);
            return;
        default:
            // Unknown indices are passed to the superclass unchanged.
            super.setAttrInvokeAccessor(index, value, attrDef);
            return;
        }
    }

    public static final String RCS_ID = "$Header: CPEmailDeliveryVORowImpl.java 120.0.12010000.1 2010/04/12 12:25:51 devuser noship $";
    public static final boolean RCS_ID_RECORDED = VersionInfo.recordClassVersion(RCS_ID, "%packagename%");
}
