/*
 * Describes one entry in a folder listing through three separately bound objects: a name, a path
 * and a type. JAXB accesses the fields, and propOrder fixes the element order as name, path, then
 * type.
 */
package oracle.xdo.service.report.disco.v2.proxy;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlType;

/**
 * Type of the worksheet server's web service, as a JAX-WS client generates it.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "folderEntry", propOrder = {
    "name",
    "path",
    "type"
})
public class FolderEntry {

    // All three fields stay null until set or unmarshalled.
    protected FolderEntryName name;
    protected FolderEntryPath path;
    // The type object also carries a workbook key, as FolderEntryType shows.
    protected FolderEntryType type;

    public FolderEntryName getName() {
        return name;
    }

    public void setName(FolderEntryName value) {
        this.name = value;
    }

    public FolderEntryPath getPath() {
        return path;
    }

    public void setPath(FolderEntryPath value) {
        this.path = value;
    }

    public FolderEntryType getType() {
        return type;
    }

    public void setType(FolderEntryType value) {
        this.type = value;
    }

}
