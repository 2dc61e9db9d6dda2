package oracle.xdo.service.report.disco.v1.proxy;

/**
 * Axis bean for a dimension of a worksheet's layout.
 */
public class Oracle_discoverer_applications_ws_model_bean_Dimension  implements java.io.Serializable {

    private String name;

    public Oracle_discoverer_applications_ws_model_bean_Dimension() {
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
