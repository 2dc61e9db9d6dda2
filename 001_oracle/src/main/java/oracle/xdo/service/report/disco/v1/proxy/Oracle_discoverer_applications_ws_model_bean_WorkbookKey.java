/*
 * Identifies a workbook by a string key together with the connection key it sits under. The two
 * parts are set either together by the constructor or separately by the setters.
 */
package oracle.xdo.service.report.disco.v1.proxy;

/**
 * Axis bean for the key of a workbook in a connection.
 */
public class Oracle_discoverer_applications_ws_model_bean_WorkbookKey  implements java.io.Serializable {

    /**
     * Enclosing connection key, held by reference; it is null until set.
     */
    private Oracle_discoverer_applications_ws_model_bean_ConnectionKey connectionKey;

    /**
     * Key string of the workbook within that connection.
     */
    private String key;

    public Oracle_discoverer_applications_ws_model_bean_WorkbookKey() {
    }

    /**
     * Assigns both parts without checking them, so either may be null.
     */
    public Oracle_discoverer_applications_ws_model_bean_WorkbookKey(
           Oracle_discoverer_applications_ws_model_bean_ConnectionKey connectionKey,
           String key) {
           this.connectionKey = connectionKey;
           this.key = key;
    }

    public Oracle_discoverer_applications_ws_model_bean_ConnectionKey getConnectionKey() {
        return connectionKey;
    }

    public void setConnectionKey(Oracle_discoverer_applications_ws_model_bean_ConnectionKey connectionKey) {
        this.connectionKey = connectionKey;
    }

    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
    }
}
