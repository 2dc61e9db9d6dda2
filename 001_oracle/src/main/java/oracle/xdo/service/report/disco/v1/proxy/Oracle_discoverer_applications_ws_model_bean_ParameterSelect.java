/*
 * Pairs a parameter key with the values chosen for it in one serializable bean. The key and value
 * types match those of the parameter bean, so a parameter's key and values can be passed straight
 * across.
 */
package oracle.xdo.service.report.disco.v1.proxy;

/**
 * Axis bean for the values chosen for a parameter.
 */
public class Oracle_discoverer_applications_ws_model_bean_ParameterSelect  implements java.io.Serializable {

    private Oracle_discoverer_applications_ws_model_bean_ParameterKey key;

    private Oracle_discoverer_applications_ws_model_bean_ParameterValue[] values;

    public Oracle_discoverer_applications_ws_model_bean_ParameterSelect() {
    }

    public Oracle_discoverer_applications_ws_model_bean_ParameterKey getKey() {
        return key;
    }

    public void setKey(Oracle_discoverer_applications_ws_model_bean_ParameterKey key) {
        this.key = key;
    }

    public Oracle_discoverer_applications_ws_model_bean_ParameterValue[] getValues() {
        return values;
    }

    /**
     * Keeps the array reference as given; a null or empty array is stored without checks.
     */
    public void setValues(Oracle_discoverer_applications_ws_model_bean_ParameterValue[] values) {
        this.values = values;
    }
}
