/*
 * Serializable holder for an array of parameter selection beans, filled through setSelParams after
 * empty construction.
 */
package oracle.xdo.service.report.disco.v1.proxy;

/**
 * Axis bean for the values chosen for the parameters of a query.
 */
public class Oracle_discoverer_applications_ws_model_bean_ParameterSelectList  implements java.io.Serializable {

    private Oracle_discoverer_applications_ws_model_bean_ParameterSelect[] selParams;

    public Oracle_discoverer_applications_ws_model_bean_ParameterSelectList() {
    }

    public Oracle_discoverer_applications_ws_model_bean_ParameterSelect[] getSelParams() {
        return selParams;
    }

    /**
     * Stores the array itself, not a copy; nothing checks for two selections with the same key.
     */
    public void setSelParams(Oracle_discoverer_applications_ws_model_bean_ParameterSelect[] selParams) {
        this.selParams = selParams;
    }
}
