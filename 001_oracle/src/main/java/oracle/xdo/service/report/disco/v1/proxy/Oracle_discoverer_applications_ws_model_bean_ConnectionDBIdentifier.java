package oracle.xdo.service.report.disco.v1.proxy;

/**
 * Axis bean for the database of a connection.
 */
public class Oracle_discoverer_applications_ws_model_bean_ConnectionDBIdentifier  implements java.io.Serializable {

    public Oracle_discoverer_applications_ws_model_bean_ConnectionDBIdentifier() {
    }
}
