/*
 * Identifies a worksheet by a string key plus the workbook key it sits in. That workbook key in
 * turn holds a connection key, so one worksheet key names the chain from connection to workbook to
 * worksheet.
 */
package oracle.xdo.service.report.disco.v1.proxy;

/**
 * Axis bean for the key of a worksheet in a workbook.
 */
public class Oracle_discoverer_applications_ws_model_bean_WorksheetKey  implements java.io.Serializable {

    /**
     * Enclosing workbook key, held by reference; it is null until set.
     */
    private Oracle_discoverer_applications_ws_model_bean_WorkbookKey wbKey;

    private String key;

    public Oracle_discoverer_applications_ws_model_bean_WorksheetKey() {
    }

    /**
     * Sets both parts as given, without null checks.
     */
    public Oracle_discoverer_applications_ws_model_bean_WorksheetKey(
           Oracle_discoverer_applications_ws_model_bean_WorkbookKey wbKey,
           String key) {
           this.wbKey = wbKey;
           this.key = key;
    }

    public Oracle_discoverer_applications_ws_model_bean_WorkbookKey getWbKey() {
        return wbKey;
    }

    public void setWbKey(Oracle_discoverer_applications_ws_model_bean_WorkbookKey wbKey) {
        this.wbKey = wbKey;
    }

    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
    }
}
