/*
 * Pairs a connection's name with its key for XML binding. JAXB reads and writes the fields
 * directly, and propOrder writes the name element before the key element.
 */
package oracle.xdo.service.report.disco.v2.proxy;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlType;

/**
 * Type of the worksheet server's web service, as a JAX-WS client generates it.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "connection", propOrder = {
    "connectionName",
    "connectionKey"
})
public class Connection {

    // Both fields stay null until set or filled by unmarshalling.
    protected ConnectionName connectionName;
    protected ConnectionKey connectionKey;

    public ConnectionName getConnectionName() {
        return connectionName;
    }

    public void setConnectionName(ConnectionName value) {
        this.connectionName = value;
    }

    public ConnectionKey getConnectionKey() {
        return connectionKey;
    }

    public void setConnectionKey(ConnectionKey value) {
        this.connectionKey = value;
    }

}
