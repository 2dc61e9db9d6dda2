/*
 * Gathers what is known about one worksheet parameter into a single serializable bean, with each
 * facet held as its own wrapper bean rather than a plain string. It is built empty and filled
 * field by field through its setters, and nothing ties the fields together, so any of them may be
 * null. The key and value types are the same ones the selection bean uses, so a parameter's key
 * and values can be copied straight into a selection.
 */
package oracle.xdo.service.report.disco.v1.proxy;

/**
 * Axis bean for a parameter of a worksheet: key, name, description, prompt, type, properties and default values.
 */
public class Oracle_discoverer_applications_ws_model_bean_Parameter  implements java.io.Serializable {

    /**
     * Holds both the parameter's own key string and the key of the worksheet it belongs to.
     */
    private Oracle_discoverer_applications_ws_model_bean_ParameterKey key;

    private Oracle_discoverer_applications_ws_model_bean_ParameterName name;

    private Oracle_discoverer_applications_ws_model_bean_ParameterDesc desc;

    private Oracle_discoverer_applications_ws_model_bean_ParameterPrompt prompt;

    private Oracle_discoverer_applications_ws_model_bean_ParameterType type;

    /**
     * Three flags in one bean: list of values, multi-valued and optional. While this field is
     * unset it reads as null, not as three false flags.
     */
    private Oracle_discoverer_applications_ws_model_bean_ParameterProperty property;

    /**
     * Array of values, stored by reference exactly as passed to setValues; null until set.
     */
    private Oracle_discoverer_applications_ws_model_bean_ParameterValue[] values;

    public Oracle_discoverer_applications_ws_model_bean_Parameter() {
    }

    public Oracle_discoverer_applications_ws_model_bean_ParameterKey getKey() {
        return key;
    }

    public void setKey(Oracle_discoverer_applications_ws_model_bean_ParameterKey key) {
        this.key = key;
    }

    public Oracle_discoverer_applications_ws_model_bean_ParameterName getName() {
        return name;
    }

    public void setName(Oracle_discoverer_applications_ws_model_bean_ParameterName name) {
        this.name = name;
    }

    public Oracle_discoverer_applications_ws_model_bean_ParameterDesc getDesc() {
        return desc;
    }

    public void setDesc(Oracle_discoverer_applications_ws_model_bean_ParameterDesc desc) {
        this.desc = desc;
    }

    public Oracle_discoverer_applications_ws_model_bean_ParameterPrompt getPrompt() {
        return prompt;
    }

    public void setPrompt(Oracle_discoverer_applications_ws_model_bean_ParameterPrompt prompt) {
        this.prompt = prompt;
    }

    public Oracle_discoverer_applications_ws_model_bean_ParameterType getType() {
        return type;
    }

    public void setType(Oracle_discoverer_applications_ws_model_bean_ParameterType type) {
        this.type = type;
    }

    public Oracle_discoverer_applications_ws_model_bean_ParameterProperty getProperty() {
        return property;
    }

    public void setProperty(Oracle_discoverer_applications_ws_model_bean_ParameterProperty property) {
        this.property = property;
    }

    public Oracle_discoverer_applications_ws_model_bean_ParameterValue[] getValues() {
        return values;
    }

    public void setValues(Oracle_discoverer_applications_ws_model_bean_ParameterValue[] values) {
        this.values = values;
    }
}
