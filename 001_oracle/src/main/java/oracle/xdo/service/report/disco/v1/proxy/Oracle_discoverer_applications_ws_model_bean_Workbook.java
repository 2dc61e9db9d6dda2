package oracle.xdo.service.report.disco.v1.proxy;

/**
 * Axis bean for a workbook.
 */
public class Oracle_discoverer_applications_ws_model_bean_Workbook  implements java.io.Serializable {

    public Oracle_discoverer_applications_ws_model_bean_Workbook() {
    }
}
