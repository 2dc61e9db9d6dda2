package oracle.xdo.service.report.disco.v1.proxy;

import java.net.MalformedURLException;
import java.net.URL;

import javax.xml.rpc.ServiceException;

/**
 * The worksheet server's web service: makes the client of its port at the address given. It has no
 * address of its own.
 */
public class WsiLocator extends org.apache.axis.client.Service implements Wsi {

    private String discoInterfacePortAddress = null;

    public String getDiscoInterfacePortAddress() {
        return discoInterfacePortAddress;
    }

    public DiscoInterfacePortType getDiscoInterfacePort() throws ServiceException {
        try {
            return getDiscoInterfacePort(new URL(discoInterfacePortAddress));
        } catch (MalformedURLException e) {
            throw new ServiceException(e);
        }
    }

    public DiscoInterfacePortType getDiscoInterfacePort(URL portAddress) throws ServiceException {
        return new DiscoInterfaceBindingStub(portAddress, this);
    }
}
