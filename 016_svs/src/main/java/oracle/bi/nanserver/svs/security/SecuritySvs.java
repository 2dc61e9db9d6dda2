/*
 * Declares the security service contract. It covers logon and logoff, the current user and login
 * state, global privileges, session variables, restoring session state and creating or closing
 * connections. Every method may fail with BISvsException.
 */
package oracle.bi.nanserver.svs.security;

import java.util.List;
import java.util.Map;

import oracle.bi.nanserver.fwk.connection.JBIPSConnection;
import oracle.bi.nanserver.fwk.exception.BISvsException;
import oracle.bi.nanserver.fwk.service.BISvs;
import oracle.bi.nanserver.svs.model.NameDescr;

/** Logging on and off the analytics server, and the user's privileges and session variables. */
public interface SecuritySvs extends BISvs
{
    /**
     * The logon overloads add, in turn, an options map and an impersonated user name; the
     * two-argument form takes no options at all.
     */
    LoginResult logon(String username, String password, SecuritySvsOpts securitySvsOpts) throws BISvsException;
    LoginResult logon(String username, String password, Map<String, Object> acloption, SecuritySvsOpts securitySvsOpts) throws BISvsException;
    LoginResult logon(String username, String password, String impersonatedUserName, Map<String, Object> acloption, SecuritySvsOpts securitySvsOpts) throws BISvsException;
    void refreshSharedDirs() throws BISvsException;
    /**
     * Same as the no-argument form, but names the session whose shared directories are refreshed.
     */
    void refreshSharedDirs(String sessionId) throws BISvsException;
    LoginResult logon(String username, String passwd) throws BISvsException;
    void logoff() throws BISvsException;
    /**
     * Unlike the no-argument form, this one is given the connection to log off.
     */
    void logoff(JBIPSConnection connection) throws BISvsException;
    String getCurUser() throws BISvsException;
    boolean isLoggedIn() throws BISvsException;
    List<NameDescr> getGlobalPrivileges() throws BISvsException;
    List<NameDescr> getUserGlobalPrivileges() throws BISvsException;
    /**
     * The privilege can be given as a Privilege constant, whose getValue is the server's name for
     * it, or as a name string.
     */
    boolean hasPrivilege(Privilege priv) throws BISvsException;
    boolean hasPrivilege(String privName) throws BISvsException;
    String getCurUserSessionProp(String varName) throws BISvsException;
    /**
     * The list form takes several variable names at once and returns a list of values.
     */
    List<String> getCurUserSessionProp(List<String> varlist) throws BISvsException;
    boolean restoreSessionState() throws BISvsException;
    boolean restoreSessionState(String sessionId) throws BISvsException;
    JBIPSConnection createConnection(String name, String dataSource) throws BISvsException;
    /**
     * Same as the two-argument form, with one more boolean switch.
     */
    JBIPSConnection createConnection(String connection_name, String datasource, boolean dbg_default_cfg) throws BISvsException;
    /**
     * The boolean says whether closing the connection also logs off implicitly.
     */
    boolean closeConnection(JBIPSConnection conn, boolean implicit_logoff) throws BISvsException;
}
