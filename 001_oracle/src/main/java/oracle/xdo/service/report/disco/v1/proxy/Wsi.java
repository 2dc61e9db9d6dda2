/*
 * Declares a JAX-RPC service that gives the port address string and returns DiscoInterfacePortType
 * stubs, either with no argument or for a caller-given URL.
 */
package oracle.xdo.service.report.disco.v1.proxy;

import java.net.URL;

public interface Wsi extends javax.xml.rpc.Service {
    public String getDiscoInterfacePortAddress();

    public DiscoInterfacePortType getDiscoInterfacePort() throws javax.xml.rpc.ServiceException;

    public DiscoInterfacePortType getDiscoInterfacePort(URL portAddress) throws javax.xml.rpc.ServiceException;
}
