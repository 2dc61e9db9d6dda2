package oracle.xdo.service.report.disco.v1.proxy;

/**
 * Axis bean for the form of a query's results (such as XMLROWSET).
 */
public class Oracle_discoverer_applications_ws_model_bean_ResultType  implements java.io.Serializable {

    private String type;

    public Oracle_discoverer_applications_ws_model_bean_ResultType() {
    }

    public Oracle_discoverer_applications_ws_model_bean_ResultType(
           String type) {
           this.type = type;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }
}
