/*
 * Response body of the connection-list call; its single element return unmarshals into a
 * ConnectionList.
 */
package oracle.xdo.service.report.disco.v2.proxy;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * Wrapper of the getConnectionList operation, as a JAX-WS client generates it.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "getConnectionListResponse", propOrder = {
    "_return"
})
public class GetConnectionListResponse {

    // Null when the response carried no return element.
    @XmlElement(name = "return")
    protected ConnectionList _return;

    public ConnectionList getReturn() {
        return _return;
    }

    public void setReturn(ConnectionList value) {
        this._return = value;
    }

}
