package oracle.xdo.service.report.disco.v1.proxy;

/**
 * Axis bean for the description of a connection.
 */
public class Oracle_discoverer_applications_ws_model_bean_ConnectionDesc  implements java.io.Serializable {

    public Oracle_discoverer_applications_ws_model_bean_ConnectionDesc() {
    }
}
