/*
 * Carries one session key string. It is filled either by the one-argument constructor or by the
 * setter after the no-argument constructor.
 */
package oracle.xdo.service.report.disco.v1.proxy;

/**
 * Axis bean for the key of a session.
 */
public class Oracle_discoverer_applications_ws_model_bean_SessionKey  implements java.io.Serializable {

    private String key;

    /**
     * Leaves key null until setKey is called.
     */
    public Oracle_discoverer_applications_ws_model_bean_SessionKey() {
    }

    public Oracle_discoverer_applications_ws_model_bean_SessionKey(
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
