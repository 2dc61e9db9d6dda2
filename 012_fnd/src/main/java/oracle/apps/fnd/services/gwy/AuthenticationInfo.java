package oracle.apps.fnd.services.gwy;

import oracle.apps.fnd.common.VersionInfo;

/**
 * Holds the credentials for one external call. Only the auth type is checked; every other field is
 * stored exactly as given.
 */
public class AuthenticationInfo {

    public static final String RCS_ID = "$Header: AuthenticationInfo.java 120.0.12010000.1 2010/04/11 07:24:10 devone noship $";

    // RCS
    public static final boolean RCS_ID_RECORDED = VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.services.gwy");

    public static final int AUTH_TYPE_NONE  = 0x00;
    public static final int AUTH_TYPE_BASIC = 0x01;

    /**
     * Starts at 0, which is AUTH_TYPE_NONE, until setAuthType is called.
     */
    private int    _authType;
    private String _authToken;
    private String _realm;
    private String _userName;
    /**
     * The getter returns this same array, so a caller that clears it also clears the stored
     * password.
     */
    private char[] _password;

    /** 
     * @return Returns the authType.
     */
    public int getAuthType() {
        return _authType;
    }

    /** 
     * @param authType The authType to set.
     */
    public void setAuthType(int authType) {
        // Only AUTH_TYPE_NONE (0) and AUTH_TYPE_BASIC (1) are accepted. Any other value throws and
        // leaves the previous type in place.
        switch(authType){
        case AUTH_TYPE_NONE:
            this._authType = authType;
            break;
        case AUTH_TYPE_BASIC:
            this._authType = authType;
            break;
        default:
            throw new IllegalArgumentException("Invalid or unsupported Authentication type !!");
        }
    }

    /** 
     * @return Returns the authToken.
     */
    public String getAuthToken() {
        return _authToken;
    }

    /** 
     * @param authToken The authToken to set.
     */
    public void setAuthToken(String authToken) {
        this._authToken = authToken;
    }

    /** 
     * @return Returns the realm.
     */
    public String getRealm() {
        return _realm;
    }

    /** 
     * @param realm The realm to set.
     */
    public void setRealm(String realm) {
        this._realm = realm;
    }

    /** 
     * @return Returns the userName.
     */
    public String getUserName() {
        return _userName;
    }

    /** 
     * @param userName The userName to set.
     */
    public void setUserName(String userName) {
        this._userName = userName;
    }

    /** 
     * @return Returns the password.
     */
    public char[] getPassword() {
        return _password;
    }

    /** 
     * @param password The password to set.
     */
    public void setPassword(char[] password) {
        this._password = password;
    }
}
