/*
 * Serializable holder for the array of parameter beans that describe a worksheet's parameters, set
 * through setParameters.
 */
package oracle.xdo.service.report.disco.v1.proxy;

/**
 * Axis bean for the parameters of a worksheet.
 */
public class Oracle_discoverer_applications_ws_model_bean_ParameterList  implements java.io.Serializable {

    private Oracle_discoverer_applications_ws_model_bean_Parameter[] parameters;

    public Oracle_discoverer_applications_ws_model_bean_ParameterList() {
    }

    public Oracle_discoverer_applications_ws_model_bean_Parameter[] getParameters() {
        return parameters;
    }

    /**
     * Stores the array reference unchanged, so callers get back the same array, or null if it was
     * never set.
     */
    public void setParameters(Oracle_discoverer_applications_ws_model_bean_Parameter[] parameters) {
        this.parameters = parameters;
    }
}
