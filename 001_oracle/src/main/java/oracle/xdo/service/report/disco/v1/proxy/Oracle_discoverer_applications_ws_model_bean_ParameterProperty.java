package oracle.xdo.service.report.disco.v1.proxy;

/**
 * Axis bean for whether a parameter has a list of values, takes several values and may stay empty.
 */
public class Oracle_discoverer_applications_ws_model_bean_ParameterProperty  implements java.io.Serializable {

    private boolean lov;

    private boolean multiValued;

    private boolean optional;

    public Oracle_discoverer_applications_ws_model_bean_ParameterProperty() {
    }

    public boolean isLov() {
        return lov;
    }

    public void setLov(boolean lov) {
        this.lov = lov;
    }

    public boolean isMultiValued() {
        return multiValued;
    }

    public void setMultiValued(boolean multiValued) {
        this.multiValued = multiValued;
    }

    public boolean isOptional() {
        return optional;
    }

    public void setOptional(boolean optional) {
        this.optional = optional;
    }
}
