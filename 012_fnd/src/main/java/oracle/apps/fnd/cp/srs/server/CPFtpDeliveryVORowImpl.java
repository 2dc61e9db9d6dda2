package oracle.apps.fnd.cp.srs.server;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.server.OAViewRowImpl;
import oracle.jbo.domain.Number;
import oracle.jbo.server.AttributeDefImpl;

/***************************************************************************
 *  This class is the user data related to the FTP Delivery style
 *************************************************************************/
public class CPFtpDeliveryVORowImpl extends OAViewRowImpl {

    /**
     * Indices are the attribute positions in the view definition, 0 to 8 with no gaps.
     * getAttributeInternal and both switches depend on them, so reordering attributes means
     * renumbering here.
     */
    public static final int HOSTNAME = 0;
    /**
     * Port is the only Number attribute; CPFtpDeliveryVOImpl sets it from a string and defaults
     * new rows to 21.
     */
    public static final int PORT = 1;
    public static final int USERNAME = 2;
    public static final int PASSWORD = 3;
    public static final int REMOTEDIRECTORY = 4;
    public static final int LANGUAGE = 5;
    public static final int NLSLANGUAGE = 6;
    /**
     * SecureFTP is held as a string flag, stored exactly as the caller of insertData passes it.
     */
    public static final int SECUREFTP = 7;
    /**
     * SelectFlag has the highest index, 8, so the next new attribute would take 9.
     */
    public static final int SELECTFLAG = 8;


    public CPFtpDeliveryVORowImpl() {
        super();
    }

    /**
     * Gets the attribute value for Hostname using the alias name Hostname
     * @return the Hostname
     */
    public String getHostname() {
        return (String)getAttributeInternal(HOSTNAME);
    }

    /**
     * Sets <code>value</code> as attribute value for Hostname using the alias name Hostname
     * @param value value to set the Hostname
     */
    public void setHostname(String value) {
        setAttributeInternal(HOSTNAME, value);
    }

    /**
     * Gets the attribute value for Port using the alias name Port
     * @return the Port
     */
    public Number getPort() {
        // May return null, because insertData leaves Port unset when converting its port string
        // throws SQLException.
        return (Number)getAttributeInternal(PORT);
    }

    /**
     * Sets <code>value</code> as attribute value for Port using the alias name Port
     * @param value value to set the Port
     */
    public void setPort(Number value) {
        setAttributeInternal(PORT, value);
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
     * Gets the attribute value for RemoteDirectory using the alias name RemoteDirectory
     * @return the RemoteDirectory
     */
    public String getRemoteDirectory() {
        return (String)getAttributeInternal(REMOTEDIRECTORY);
    }

    /**
     * Sets <code>value</code> as attribute value for RemoteDirectory using the alias name RemoteDirectory
     * @param value value to set the RemoteDirectory
     */
    public void setRemoteDirectory(String value) {
        setAttributeInternal(REMOTEDIRECTORY, value);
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
        setAttributeInternal(LANGUAGE, value);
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
        // Every index from 0 to 8 has a case. The getters are declared both before and after this
        // method, which Java allows.
        switch (index) {
        case HOSTNAME:
            return getHostname();
        case PORT:
            return getPort();
        case USERNAME:
            return getUsername();
        case PASSWORD:
            return getPassword();
        case REMOTEDIRECTORY:
            return getRemoteDirectory();
        case LANGUAGE:
            return getLanguage();
        case NLSLANGUAGE:
            return getNlsLanguage();
        case SECUREFTP:
            return getSecureFTP();
        case SELECTFLAG:
            return getSelectFlag();
        default:
            // Anything outside 0 to 8 goes to the superclass.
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
        case HOSTNAME:
            setHostname((String)value);
            return;
        case PORT:
            // A Port value of any type other than oracle.jbo.domain.Number fails this cast.
            setPort((Number)value);
            return;
        case USERNAME:
            setUsername((String)value);
            return;
        case PASSWORD:
            setPassword((String)value);
            return;
        case REMOTEDIRECTORY:
            setRemoteDirectory((String)value);
            return;
        case LANGUAGE:
            setLanguage((String)value);
            return;
        case NLSLANGUAGE:
            setNlsLanguage((String)value);
            return;
        case SECUREFTP:
            setSecureFTP((String)value);
            return;
        case SELECTFLAG:
            setSelectFlag((String)value);
            return;
        default:
            super.setAttrInvokeAccessor(index, value, attrDef);
            return;
        }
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
     * Gets the attribute value for SecureFTP using the alias name SecureFTP
     * @return the SecureFTP
     */
    public String getSecureFTP() {
        return (String)getAttributeInternal(SECUREFTP);
    }

    /**
     * Sets <code>value</code> as attribute value for SecureFTP using the alias name SecureFTP
     * @param value value to set the SecureFTP
     */
    public void setSecureFTP(String value) {
        setAttributeInternal(SECUREFTP, value);
    }

    /**
     * Gets the attribute value for the calculated attribute SelectFlag
     * @return the SelectFlag
     */
    public String getSelectFlag() {
        return (String)getAttributeInternal(SELECTFLAG);
    }

    /**
     * Sets <code>value</code> as attribute value for the calculated attribute SelectFlag
     * @param value value to set the  SelectFlag
     */
    public void setSelectFlag(String value) {
        setAttributeInternal(SELECTFLAG, value);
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
    
    public static final String RCS_ID = "$Header: CPFtpDeliveryVORowImpl.java 120.0.12010000.1 2010/04/12 12:27:14 devuser noship $";
    public static final boolean RCS_ID_RECORDED = VersionInfo.recordClassVersion(RCS_ID, "%packagename%");
}
