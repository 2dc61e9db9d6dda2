/*
 * Holds the folder entries returned for one folder as a list bound to repeated XML elements.
 */
package oracle.xdo.service.report.disco.v2.proxy;

import java.util.ArrayList;
import java.util.List;
import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * Type of the worksheet server's web service, as a JAX-WS client generates it.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "folderEntryList", propOrder = {
    "folderEntries"
})
public class FolderEntryList {

    // Nillable, so a nil element becomes a null entry that callers walking the list must skip.
    @XmlElement(nillable = true)
    protected List<FolderEntry> folderEntries;

    public List<FolderEntry> getFolderEntries() {
        // Builds an empty list on first call, so the result is never null. There is no setter;
        // entries are added to this live list.
        if (folderEntries == null) {
            folderEntries = new ArrayList<FolderEntry>();
        }
        return this.folderEntries;
    }

}
