package oracle.xdo.service.report.disco.v1.proxy;

/**
 * Axis bean for the locale of a session.
 */
public class Oracle_discoverer_applications_ws_model_bean_LocaleBean  implements java.io.Serializable {

    public Oracle_discoverer_applications_ws_model_bean_LocaleBean() {
    }
}
