/*
 * Serializable bean wrapping one path string for a folder entry; the string comes from the
 * one-argument constructor or from setPath later.
 */
package oracle.xdo.service.report.disco.v1.proxy;

/**
 * Axis bean for the path of a folder entry.
 */
public class Oracle_discoverer_applications_ws_model_bean_FolderEntryPath  implements java.io.Serializable {

    /**
     * Null until assigned; no path format is enforced.
     */
    private String path;

    public Oracle_discoverer_applications_ws_model_bean_FolderEntryPath() {
    }

    public Oracle_discoverer_applications_ws_model_bean_FolderEntryPath(
           String path) {
           this.path = path;
    }

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }
}
