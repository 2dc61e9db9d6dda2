package oracle.xdo.service.report.disco.v1.proxy;

/**
 * Axis bean for a chunk of a query's results and whether it is the last.
 */
public class Oracle_discoverer_applications_ws_model_bean_QueryResult  implements java.io.Serializable {

    private String data;

    private boolean finished;

    public Oracle_discoverer_applications_ws_model_bean_QueryResult() {
    }

    public String getData() {
        return data;
    }

    public void setData(String data) {
        this.data = data;
    }

    public boolean isFinished() {
        return finished;
    }

    public void setFinished(boolean finished) {
        this.finished = finished;
    }
}
