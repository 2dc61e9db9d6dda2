package oracle.xdo.security.store;

import java.util.Collection;
import java.util.Iterator;
import java.util.Map;
import java.util.Properties;

import oracle.as.management.rds.client.RDSClientException;
import oracle.as.management.rds.client.RDSFactory;
import oracle.as.management.rds.client.RDSServiceEndpoint;
import oracle.as.management.rds.client.RDSServiceProvider;
import oracle.as.management.rds.client.RDSServiceProviderFactory;
import oracle.as.management.rds.client.RDSServiceProviderSnapshot;
import oracle.as.management.rds.client.ServiceDescription;
import oracle.xdo.XDOException;

/**
 * This is a utility class that is used to enable XDO resources and metedata
 * to be obtained from an RDS (Resource Directory Service) implementation that
 * manages the topology of available Oracle BI publisher resouces in an Oracle BI
 * Publisher server cluster
 */
public class RDSUtil {

    public static final String RDS_PROPERTY_HOSTNAME = "XDO-HOSTNAME";
    public static final String RDS_PROPERTY_PORT = "XDO-PORT";

    /**
     * Returns a consolidated map of properties from the RDSServiceEndpoint for
     * the specified component/routing relationship combination, consisting of:
     * <ul>
     *      <li><i>XDO-HOSTNAME</i> - name of the host acting as the service provider</li>
     *      <li><i>XDO-PORT</i> - port where the service is listening and functioning as the service provider</li>
     *      <li>plus all properties returned by RDSServiceEndpoint.getProperties()</li>
     * </ul>
     * <p>
     * If no properties are available for the matching RDS end point, a new Properties
     * instance holding only the host name and port is returned. If no end point
     * matches the specified component name, <code>null</code> is returned.
     * <p>
     * A XDOException is thrown if the RDS client fails while obtaining topology
     * information about the specified routing relationship.
     *
     * @param routingRelationship - the routing relationship that adjusts how the
     * request for the specified component will be processed by the RDS
     * @param componentName - the name of the component for which the RDS should
     * retrieve topology/metadata properties. for the purposes of this class,
     * the smple component name should be used, not the fully-qualified component name
     * @return map of properties of the matching end point, or null if none matches
     * @throws XDOException
     */
    public static Map<String, String> getProperties( final String routingRelationship,
                                                  final String componentName)
                                             throws XDOException {
        Map props = null;
        try {
            RDSFactory.getInstance();
            RDSServiceProvider sp = null;
            int currGeneration = 0;
            RDSServiceProviderSnapshot currSnapshot = null;
            // The routing relationship is the only node id in the service description, so the
            // snapshot covers just that relationship.
            String [] nodeIds = {routingRelationship};
            ServiceDescription sd = new ServiceDescription(nodeIds);
            sp = RDSServiceProviderFactory.getInstance(sd); 
            try {
            currSnapshot = sp.getCurrentSnapshot();
            Collection collection = currSnapshot.getEndpoints();
            Iterator iterator = collection.iterator();
            // Every end point is scanned, even after a match. When several share the component
            // name (compared ignoring case), the last one's properties are returned. An end point
            // with a null name never matches, but a null componentName throws
            // NullPointerException.
            while (iterator.hasNext())
            {
                RDSServiceEndpoint endpoint = (RDSServiceEndpoint)iterator.next();
                String endpointComponentName = endpoint.getComponentName();
                if (componentName.equalsIgnoreCase(endpointComponentName))
                {
                    // The map is the one the end point returns, so the host and port entries below
                    // are written into it directly.
                    props = endpoint.getProperties();
                    if (props == null) {
                        props = new Properties();
                    }                    
                    // Host and port are put after the end point's own properties, so they replace
                    // any entries with the same keys.
                    props.put(RDSUtil.RDS_PROPERTY_HOSTNAME, endpoint.getHostname());                 
                    // The port is stored as text, e.g. 7001 becomes "7001", so every value stays a
                    // String.
                    props.put(RDSUtil.RDS_PROPERTY_PORT, Integer.toString(endpoint.getPort()));
                }
            }     
            } finally {
                sp.release();
            }
        } catch (RDSClientException rce) {
            // RDS client failures reach callers as XDOException, wrapping the original exception.
            throw new XDOException((Throwable)rce);
        }
        return props;
    }
}
