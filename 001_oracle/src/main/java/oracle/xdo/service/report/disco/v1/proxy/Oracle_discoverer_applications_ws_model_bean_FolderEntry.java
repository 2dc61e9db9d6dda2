/*
 * Groups three wrapper beans for a folder entry into one serializable bean, built empty and filled
 * through its three setters. Each part is its own object rather than a plain string.
 */
package oracle.xdo.service.report.disco.v1.proxy;

/**
 * Axis bean for an entry of a folder: its name, type and path.
 */
public class Oracle_discoverer_applications_ws_model_bean_FolderEntry  implements java.io.Serializable {

    private Oracle_discoverer_applications_ws_model_bean_FolderEntryName name;

    /**
     * The type bean carries the entry's type string and, for a workbook entry, its workbook key,
     * so callers read getType to tell entries apart.
     */
    private Oracle_discoverer_applications_ws_model_bean_FolderEntryType type;

    private Oracle_discoverer_applications_ws_model_bean_FolderEntryPath path;

    public Oracle_discoverer_applications_ws_model_bean_FolderEntry() {
    }

    /**
     * Any part left unset comes back null, so check it before calling into it.
     */
    public Oracle_discoverer_applications_ws_model_bean_FolderEntryName getName() {
        return name;
    }

    public void setName(Oracle_discoverer_applications_ws_model_bean_FolderEntryName name) {
        this.name = name;
    }

    public Oracle_discoverer_applications_ws_model_bean_FolderEntryType getType() {
        return type;
    }

    public void setType(Oracle_discoverer_applications_ws_model_bean_FolderEntryType type) {
        this.type = type;
    }

    public Oracle_discoverer_applications_ws_model_bean_FolderEntryPath getPath() {
        return path;
    }

    public void setPath(Oracle_discoverer_applications_ws_model_bean_FolderEntryPath path) {
        this.path = path;
    }
}
