/*
 * Serializable bean wrapping one parameter description string, set at construction or through
 * setDesc.
 */
package oracle.xdo.service.report.disco.v1.proxy;

/**
 * Axis bean for the description of a parameter.
 */
public class Oracle_discoverer_applications_ws_model_bean_ParameterDesc  implements java.io.Serializable {

    /**
     * Null after the no-argument constructor; free text that is never checked here.
     */
    private String desc;

    public Oracle_discoverer_applications_ws_model_bean_ParameterDesc() {
    }

    public Oracle_discoverer_applications_ws_model_bean_ParameterDesc(
           String desc) {
           this.desc = desc;
    }

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }
}
