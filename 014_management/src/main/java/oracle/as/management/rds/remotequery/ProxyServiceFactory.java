package oracle.as.management.rds.remotequery;

import oracle.as.management.rds.client.RDSClientException;

/**
 * <code>ProxyServiceFactory</code> is a factory for creating Proxy Service instances.
 */
@Deprecated
public class ProxyServiceFactory {

    public static ProxyService getInstance() throws RDSClientException {
        ProxyService proxyService = new ProxyServiceImpl();
        proxyService.init();
        return proxyService;
    }

}
