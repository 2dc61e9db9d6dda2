package oracle.xdo.service.report.disco.v1.proxy;

/**
 * Axis bean for a value of a parameter and the key of its descriptor.
 */
public class Oracle_discoverer_applications_ws_model_bean_ParameterValue  implements java.io.Serializable {

    private String value;

    private String descriptorKey;

    public Oracle_discoverer_applications_ws_model_bean_ParameterValue() {
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }

    public String getDescriptorKey() {
        return descriptorKey;
    }

    public void setDescriptorKey(String descriptorKey) {
        this.descriptorKey = descriptorKey;
    }
}
