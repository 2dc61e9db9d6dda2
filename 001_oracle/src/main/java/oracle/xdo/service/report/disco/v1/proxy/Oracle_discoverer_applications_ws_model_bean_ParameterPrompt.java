/*
 * Serializable bean wrapping the prompt text for one parameter, given at construction or through
 * setPrompt.
 */
package oracle.xdo.service.report.disco.v1.proxy;

/**
 * Axis bean for the prompt of a parameter.
 */
public class Oracle_discoverer_applications_ws_model_bean_ParameterPrompt  implements java.io.Serializable {

    /**
     * Null after the no-argument constructor; the text is kept exactly as passed.
     */
    private String prompt;

    public Oracle_discoverer_applications_ws_model_bean_ParameterPrompt() {
    }

    public Oracle_discoverer_applications_ws_model_bean_ParameterPrompt(
           String prompt) {
           this.prompt = prompt;
    }

    public String getPrompt() {
        return prompt;
    }

    public void setPrompt(String prompt) {
        this.prompt = prompt;
    }
}
