/*
 * Gives a folder entry's type as a string alongside a workbook key, written in that order.
 */
package oracle.xdo.service.report.disco.v2.proxy;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlType;

/**
 * Type of the worksheet server's web service, as a JAX-WS client generates it.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "folderEntryType", propOrder = {
    "type",
    "wbKey"
})
public class FolderEntryType {

    protected String type;
    // Workbook key for the entry; null until set or unmarshalled, so readers should test it before
    // use.
    protected WorkbookKey wbKey;

    public String getType() {
        return type;
    }

    public void setType(String value) {
        this.type = value;
    }

    public WorkbookKey getWbKey() {
        return wbKey;
    }

    public void setWbKey(WorkbookKey value) {
        this.wbKey = value;
    }

}
