package oracle.xdo.service.report.disco.v1.proxy;

/**
 * Axis bean for the access type of a connection.
 */
public class Oracle_discoverer_applications_ws_model_bean_ConnectionAccessType  implements java.io.Serializable {

    public Oracle_discoverer_applications_ws_model_bean_ConnectionAccessType() {
    }
}
