package oracle.xdo.service.report.disco.v1.proxy;

/**
 * Axis bean for the key of a submitted query.
 */
public class Oracle_discoverer_applications_ws_model_bean_QueryKey  implements java.io.Serializable {

    private String key;

    public Oracle_discoverer_applications_ws_model_bean_QueryKey() {
    }

    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
    }
}
