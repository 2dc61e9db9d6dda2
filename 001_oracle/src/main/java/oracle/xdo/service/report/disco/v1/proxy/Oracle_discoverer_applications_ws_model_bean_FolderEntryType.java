package oracle.xdo.service.report.disco.v1.proxy;

/**
 * Axis bean for the type of a folder entry (folder or workbook) and, for a workbook, its key.
 */
public class Oracle_discoverer_applications_ws_model_bean_FolderEntryType  implements java.io.Serializable {

    private String type;

    private Oracle_discoverer_applications_ws_model_bean_WorkbookKey wbKey;

    public Oracle_discoverer_applications_ws_model_bean_FolderEntryType() {
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public Oracle_discoverer_applications_ws_model_bean_WorkbookKey getWbKey() {
        return wbKey;
    }

    public void setWbKey(Oracle_discoverer_applications_ws_model_bean_WorkbookKey wbKey) {
        this.wbKey = wbKey;
    }
}
