/*
 * Serializable holder for the array of dimension beans that make up a worksheet layout, filled
 * through setDimensions.
 */
package oracle.xdo.service.report.disco.v1.proxy;

/**
 * Axis bean for the layout of a worksheet: its dimensions.
 */
public class Oracle_discoverer_applications_ws_model_bean_Layout  implements java.io.Serializable {

    private Oracle_discoverer_applications_ws_model_bean_Dimension[] dimensions;

    public Oracle_discoverer_applications_ws_model_bean_Layout() {
    }

    public Oracle_discoverer_applications_ws_model_bean_Dimension[] getDimensions() {
        return dimensions;
    }

    /**
     * Keeps the caller's array reference itself, so a null or empty array is stored as given.
     */
    public void setDimensions(Oracle_discoverer_applications_ws_model_bean_Dimension[] dimensions) {
        this.dimensions = dimensions;
    }
}
