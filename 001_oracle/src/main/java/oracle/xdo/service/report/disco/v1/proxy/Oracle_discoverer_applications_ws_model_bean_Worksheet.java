/*
 * Bundles a worksheet's name object and its key object. No constructor takes them, so callers fill
 * both through the setters after construction.
 */
package oracle.xdo.service.report.disco.v1.proxy;

/**
 * Axis bean for a worksheet: its name and key.
 */
public class Oracle_discoverer_applications_ws_model_bean_Worksheet  implements java.io.Serializable {

    private Oracle_discoverer_applications_ws_model_bean_WorksheetName name;

    /**
     * The key object links up through a workbook key to a connection key.
     */
    private Oracle_discoverer_applications_ws_model_bean_WorksheetKey key;

    /**
     * Both fields stay null until their setters are called.
     */
    public Oracle_discoverer_applications_ws_model_bean_Worksheet() {
    }

    public Oracle_discoverer_applications_ws_model_bean_WorksheetName getName() {
        return name;
    }

    public void setName(Oracle_discoverer_applications_ws_model_bean_WorksheetName name) {
        this.name = name;
    }

    public Oracle_discoverer_applications_ws_model_bean_WorksheetKey getKey() {
        return key;
    }

    public void setKey(Oracle_discoverer_applications_ws_model_bean_WorksheetKey key) {
        this.key = key;
    }
}
