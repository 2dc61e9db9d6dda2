package oracle.xdo.service.report.disco.v1.proxy;

/**
 * Axis bean for the end-user layer of a connection.
 */
public class Oracle_discoverer_applications_ws_model_bean_ConnectionEUL  implements java.io.Serializable {

    public Oracle_discoverer_applications_ws_model_bean_ConnectionEUL() {
    }
}
