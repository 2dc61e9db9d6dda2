/*
 * Holds the connections returned for a session as a list bound to repeated XML elements.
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
@XmlType(name = "connectionList", propOrder = {
    "connections"
})
public class ConnectionList {

    // Nillable, so an element sent as xsi:nil is kept as a null entry in the list.
    @XmlElement(nillable = true)
    protected List<Connection> connections;

    public List<Connection> getConnections() {
        // Creates the list on first access, so this getter never returns null. Callers add to the
        // returned live list, since there is no setter.
        if (connections == null) {
            connections = new ArrayList<Connection>();
        }
        return this.connections;
    }

}
