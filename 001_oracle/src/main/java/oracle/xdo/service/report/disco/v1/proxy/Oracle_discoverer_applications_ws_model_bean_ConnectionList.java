/*
 * Wraps an array of connection beans in a serializable holder, filled through setConnections after
 * the no-argument constructor.
 */
package oracle.xdo.service.report.disco.v1.proxy;

/**
 * Axis bean for the connections of a session.
 */
public class Oracle_discoverer_applications_ws_model_bean_ConnectionList  implements java.io.Serializable {

    private Oracle_discoverer_applications_ws_model_bean_Connection[] connections;

    public Oracle_discoverer_applications_ws_model_bean_ConnectionList() {
    }

    public Oracle_discoverer_applications_ws_model_bean_Connection[] getConnections() {
        return connections;
    }

    /**
     * Keeps the caller's array itself rather than a copy, so later edits to that array show
     * through getConnections.
     */
    public void setConnections(Oracle_discoverer_applications_ws_model_bean_Connection[] connections) {
        this.connections = connections;
    }
}
