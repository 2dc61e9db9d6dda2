/*
 * Serializable holder for an array of folder entry beans, set through setFolderEntries after the
 * no-argument constructor.
 */
package oracle.xdo.service.report.disco.v1.proxy;

/**
 * Axis bean for the entries of a folder.
 */
public class Oracle_discoverer_applications_ws_model_bean_FolderEntryList  implements java.io.Serializable {

    private Oracle_discoverer_applications_ws_model_bean_FolderEntry[] folderEntries;

    public Oracle_discoverer_applications_ws_model_bean_FolderEntryList() {
    }

    public Oracle_discoverer_applications_ws_model_bean_FolderEntry[] getFolderEntries() {
        return folderEntries;
    }

    /**
     * Stores the given array reference as is, with no copy and no null check; an unset list reads
     * back as null.
     */
    public void setFolderEntries(Oracle_discoverer_applications_ws_model_bean_FolderEntry[] folderEntries) {
        this.folderEntries = folderEntries;
    }
}
