/*
 * Identifies a worksheet parameter by pairing its own key string with the key bean of the
 * worksheet that owns it, in one serializable bean filled through setters.
 */
package oracle.xdo.service.report.disco.v1.proxy;

/**
 * Axis bean for the key of a parameter of a worksheet.
 */
public class Oracle_discoverer_applications_ws_model_bean_ParameterKey  implements java.io.Serializable {

    private String key;

    /**
     * Stays null until setWsKey is called; the key string and the worksheet key are set
     * independently of each other.
     */
    private Oracle_discoverer_applications_ws_model_bean_WorksheetKey wsKey;

    public Oracle_discoverer_applications_ws_model_bean_ParameterKey() {
    }

    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public Oracle_discoverer_applications_ws_model_bean_WorksheetKey getWsKey() {
        return wsKey;
    }

    public void setWsKey(Oracle_discoverer_applications_ws_model_bean_WorksheetKey wsKey) {
        this.wsKey = wsKey;
    }
}
