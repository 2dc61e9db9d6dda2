/*
 * Wraps an array of worksheet beans, each with its own name and key.
 */
package oracle.xdo.service.report.disco.v1.proxy;

/**
 * Axis bean for the worksheets of a workbook.
 */
public class Oracle_discoverer_applications_ws_model_bean_WorksheetList  implements java.io.Serializable {

    private Oracle_discoverer_applications_ws_model_bean_Worksheet[] worksheets;

    public Oracle_discoverer_applications_ws_model_bean_WorksheetList() {
    }

    /**
     * Returns the stored array itself, so a caller's changes to its elements show in this bean; it
     * is null until set.
     */
    public Oracle_discoverer_applications_ws_model_bean_Worksheet[] getWorksheets() {
        return worksheets;
    }

    public void setWorksheets(Oracle_discoverer_applications_ws_model_bean_Worksheet[] worksheets) {
        this.worksheets = worksheets;
    }
}
