/*
 * Serializable holder for an array of parameter value beans, each carrying a value and a
 * descriptor key, set through setParamValues.
 */
package oracle.xdo.service.report.disco.v1.proxy;

/**
 * Axis bean for the values a parameter offers.
 */
public class Oracle_discoverer_applications_ws_model_bean_ParameterValueList  implements java.io.Serializable {

    private Oracle_discoverer_applications_ws_model_bean_ParameterValue[] paramValues;

    public Oracle_discoverer_applications_ws_model_bean_ParameterValueList() {
    }

    public Oracle_discoverer_applications_ws_model_bean_ParameterValue[] getParamValues() {
        return paramValues;
    }

    /**
     * Keeps the caller's array reference as is, so a null or empty array reads back unchanged.
     */
    public void setParamValues(Oracle_discoverer_applications_ws_model_bean_ParameterValue[] paramValues) {
        this.paramValues = paramValues;
    }
}
