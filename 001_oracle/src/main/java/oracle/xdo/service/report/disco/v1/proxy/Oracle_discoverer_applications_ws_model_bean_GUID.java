/*
 * Serializable bean wrapping one global ID string, given at construction or through setGuid.
 */
package oracle.xdo.service.report.disco.v1.proxy;

/**
 * Axis bean for a user's global ID.
 */
public class Oracle_discoverer_applications_ws_model_bean_GUID  implements java.io.Serializable {

    /**
     * Left null by the no-argument constructor; the value is stored unchecked.
     */
    private String guid;

    public Oracle_discoverer_applications_ws_model_bean_GUID() {
    }

    public Oracle_discoverer_applications_ws_model_bean_GUID(
           String guid) {
           this.guid = guid;
    }

    public String getGuid() {
        return guid;
    }

    public void setGuid(String guid) {
        this.guid = guid;
    }
}
