/*
 * Holds the settings for reaching a remote report server: admin credentials, server, port,
 * protocol and URL suffix as strings, plus a version, session timeout, locale and a LovLimit. Most
 * members are plain getters and setters. setVersion and setLocale are the exceptions: they change
 * or ignore some inputs before storing them.
 */
package oracle.xdo.dataengine.datasource.plugin.disco;

public class DiscoConnection
{
    protected String m_xdoUsername;

    protected String m_adminUsername;
    protected String m_adminPassoword;
    
    protected String m_discoServer;
    protected String m_discoPort;
    protected String m_discoProtocol;
    protected String m_discoURLSuffix;
    
    protected String m_version;
    /**
     * Defaults to 0 until set; no unit is fixed by this class.
     */
    protected int m_sessionTimeout;
    
    /**
     * Stays en_US unless setLocale is given non-blank text.
     */
    protected String m_locale = "en_US";
    
    /**
     * Defaults to 1000 until setDdiscoLovLimit replaces it.
     */
    protected int m_discoLovLimit = 1000;

    public String getAdminUsername() {
        return m_adminUsername;
    }

    public void setAdminUsername(String m_username) {
        this.m_adminUsername = m_username;
    }

    public String getAdminPassoword() {
        return m_adminPassoword;
    }

    public void setAdminPassoword(String m_passoword) {
        this.m_adminPassoword = m_passoword;
    }

    public String getDiscoServer() {
        return m_discoServer;
    }

    
    public void setDiscoServer(String m_discoServer) {
        this.m_discoServer = m_discoServer;
    }
    
    public String getDiscoPort() {
        return m_discoPort;
    }

    public void setDiscoPort(String m_discoPort) {
        this.m_discoPort = m_discoPort;
    }

    public String getDiscoProtocol() {
        return m_discoProtocol;
    }

    public void setDiscoProtocol(String m_discoProtocol) {
        this.m_discoProtocol = m_discoProtocol;
    }

    public String getDiscoURLSuffix() {
        return m_discoURLSuffix;
    }

    public void setDiscoURLSuffix(String m_discoURLSuffix) {
        this.m_discoURLSuffix = m_discoURLSuffix;
    }

    public String getVersion() {
        return m_version;
    }
    public void setVersion(String m_version) {
        // Only an empty string is replaced: "" is stored as v1, null is stored as null, and any
        // other text such as "v2" is kept as given.
        if(m_version != null && m_version.equals(""))
            this.m_version = "v1";
        else
            this.m_version = m_version;
    }
    public int getSessionTimeout() {
        return m_sessionTimeout;
    }

    public void setSessionTimeout(int m_sessionTimeout) {
        this.m_sessionTimeout = m_sessionTimeout;
    }

    public String getLocale() {
        return m_locale;
    }

    public void setLocale(String locale) {
        // Blank input is ignored rather than stored, e.g. "  " or null leaves the current locale
        // in place; accepted text is stored untrimmed.
        if(locale != null && locale.trim().length() > 0)
        this.m_locale = locale;
    }

    public String getXdoUsername() {
        return m_xdoUsername;
    }

    public void setXdoUsername(String m_xdoUsername) {
        this.m_xdoUsername = m_xdoUsername;
    }

    public int getDiscoLovLimit() {
        return m_discoLovLimit;
    }

    public void setDdiscoLovLimit(int m_discoLovLimit) {
        this.m_discoLovLimit = m_discoLovLimit;
    }

}
