/*
 * Serializable bean wrapping one single sign-on user name string, given at construction or through
 * setUsername.
 */
package oracle.xdo.service.report.disco.v1.proxy;

/**
 * Axis bean for a user's single sign-on name.
 */
public class Oracle_discoverer_applications_ws_model_bean_SSOUsername  implements java.io.Serializable {

    /**
     * Null after the no-argument constructor; the name is stored as passed, without trimming or
     * checks.
     */
    private String username;

    public Oracle_discoverer_applications_ws_model_bean_SSOUsername() {
    }

    public Oracle_discoverer_applications_ws_model_bean_SSOUsername(
           String username) {
           this.username = username;
    }

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }
}
