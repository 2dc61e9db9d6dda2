package oracle.xdo.service.report.disco.v1.proxy;

/**
 * Axis bean for the status of a query (such as "Results ready" or "Failed").
 */
public class Oracle_discoverer_applications_ws_model_bean_QueryStatus  implements java.io.Serializable {

    private String status;

    public Oracle_discoverer_applications_ws_model_bean_QueryStatus() {
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }
}
