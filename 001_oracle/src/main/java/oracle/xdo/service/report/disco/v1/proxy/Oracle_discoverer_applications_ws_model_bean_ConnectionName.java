/*
 * Serializable bean carrying one connection name string, set through setName after empty
 * construction; the name stays null until then.
 */
package oracle.xdo.service.report.disco.v1.proxy;

/**
 * Axis bean for the name of a connection.
 */
public class Oracle_discoverer_applications_ws_model_bean_ConnectionName  implements java.io.Serializable {

    private String name;

    public Oracle_discoverer_applications_ws_model_bean_ConnectionName() {
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
