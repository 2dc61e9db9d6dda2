/*
 * Holds one connection key string in a serializable bean, given at construction or set later
 * through setKey.
 */
package oracle.xdo.service.report.disco.v1.proxy;

/**
 * Axis bean for the key of a connection.
 */
public class Oracle_discoverer_applications_ws_model_bean_ConnectionKey  implements java.io.Serializable {

    /**
     * Stays null until assigned, and the value is never checked.
     */
    private String key;

    public Oracle_discoverer_applications_ws_model_bean_ConnectionKey() {
    }

    public Oracle_discoverer_applications_ws_model_bean_ConnectionKey(
           String key) {
           this.key = key;
    }

    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
    }
}
