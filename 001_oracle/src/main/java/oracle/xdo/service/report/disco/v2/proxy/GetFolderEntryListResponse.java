/*
 * Response body of the folder-entry listing call, carrying the returned FolderEntryList.
 */
package oracle.xdo.service.report.disco.v2.proxy;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * Wrapper of the getFolderEntryList operation, as a JAX-WS client generates it.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "getFolderEntryListResponse", propOrder = {
    "_return"
})
public class GetFolderEntryListResponse {

    // Mapped to the element return, since return itself cannot be a Java field name.
    @XmlElement(name = "return")
    protected FolderEntryList _return;

    public FolderEntryList getReturn() {
        return _return;
    }

    public void setReturn(FolderEntryList value) {
        this._return = value;
    }

}
