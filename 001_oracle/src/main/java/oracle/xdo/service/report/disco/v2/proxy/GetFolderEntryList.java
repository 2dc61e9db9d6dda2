/*
 * Request body for listing folder entries. It sends a session key, a connection key and a folder
 * path as arg0, arg1 and arg2, in that order.
 */
package oracle.xdo.service.report.disco.v2.proxy;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlType;

/**
 * Wrapper of the getFolderEntryList operation, as a JAX-WS client generates it.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "getFolderEntryList", propOrder = {
    "arg0",
    "arg1",
    "arg2"
})
public class GetFolderEntryList {

    protected SessionKey arg0;
    protected ConnectionKey arg1;
    // Same FolderEntryPath type that each returned FolderEntry carries, so a path taken from an
    // entry fits this argument.
    protected FolderEntryPath arg2;

    public SessionKey getArg0() {
        return arg0;
    }

    public void setArg0(SessionKey value) {
        this.arg0 = value;
    }

    public ConnectionKey getArg1() {
        return arg1;
    }

    public void setArg1(ConnectionKey value) {
        this.arg1 = value;
    }

    public FolderEntryPath getArg2() {
        return arg2;
    }

    public void setArg2(FolderEntryPath value) {
        this.arg2 = value;
    }

}
