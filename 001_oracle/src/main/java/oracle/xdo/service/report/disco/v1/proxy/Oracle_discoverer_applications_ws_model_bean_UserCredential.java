/*
 * Pairs a user name object with an identifier object. Both can be set together by the two-argument
 * constructor or one at a time through the setters. Each is stored by reference, as passed in,
 * with no check.
 */
package oracle.xdo.service.report.disco.v1.proxy;

/**
 * Axis bean for the credential a session or query runs as: the user's single sign-on name and ID.
 */
public class Oracle_discoverer_applications_ws_model_bean_UserCredential  implements java.io.Serializable {

    private Oracle_discoverer_applications_ws_model_bean_SSOUsername ssoUsername;

    private Oracle_discoverer_applications_ws_model_bean_GUID guid;

    /**
     * Both fields stay null until a setter runs, so callers reading them must allow for null.
     */
    public Oracle_discoverer_applications_ws_model_bean_UserCredential() {
    }

    /**
     * Stores the arguments as given, so null is accepted for either part.
     */
    public Oracle_discoverer_applications_ws_model_bean_UserCredential(
           Oracle_discoverer_applications_ws_model_bean_SSOUsername ssoUsername,
           Oracle_discoverer_applications_ws_model_bean_GUID guid) {
           this.ssoUsername = ssoUsername;
           this.guid = guid;
    }

    public Oracle_discoverer_applications_ws_model_bean_SSOUsername getSsoUsername() {
        return ssoUsername;
    }

    public void setSsoUsername(Oracle_discoverer_applications_ws_model_bean_SSOUsername ssoUsername) {
        this.ssoUsername = ssoUsername;
    }

    public Oracle_discoverer_applications_ws_model_bean_GUID getGuid() {
        return guid;
    }

    public void setGuid(Oracle_discoverer_applications_ws_model_bean_GUID guid) {
        this.guid = guid;
    }
}
