package oracle.as.management.rds.client;

import java.util.Map;

/**
 * Creates service provider objects, which give a view of the provider endpoints of a service
 * from the point of view of the caller.
 * 
 * @see RDSServiceProvider
 */
public class RDSServiceProviderFactory {

    /**
     * Builds a service provider without notification of endpoint changes.
     * 
     * @param serviceDescription the description of the service
     * @return the service provider
     * @throws RDSClientException 
     */
    public static RDSServiceProvider getInstance(ServiceDescription serviceDescription) throws RDSClientException
    {
        // Every overload passes its arguments unchanged to the matching RDSServiceProviderImpl
        // constructor. The forms without an RDS client take no client argument.
        return new RDSServiceProviderImpl(serviceDescription);
    }
    
    /**
     * Builds a service provider but allows you to get notified of endpoint changes. 
     * @param serviceDescription the description of the service
     * @param callback the callback notified of endpoint changes
     * @return the service provider
     * @throws RDSClientException
     */
    public static RDSServiceProvider getInstance(ServiceDescription serviceDescription, RDSServiceProviderEventCallback callback)
            throws RDSClientException
    {
        return new RDSServiceProviderImpl(serviceDescription, callback);
    }

    /**
     * serviceOptions are opaque name/value pairs passed on to the service; RDSServiceProvider
     * defines an option key with TRUE and FALSE values.
     */
    public static RDSServiceProvider getInstance(ServiceDescription serviceDescription, RDSServiceProviderEventCallback callback, Map<String, String> serviceOptions)
            throws RDSClientException
    {
        return new RDSServiceProviderImpl(serviceDescription, callback, serviceOptions);
    }
    
    /**
     * Builds a service provider for the given RDS client.
     * 
     * @param client the RDS client
     * @param serviceDescription the description of the service
     * @return the service provider
     * @throws RDSClientException 
     */
    public static RDSServiceProvider getInstance(RDS client, ServiceDescription serviceDescription)
            throws RDSClientException
    {
        return new RDSServiceProviderImpl(client, serviceDescription);
    }
    
    /**
     * Same as the four-argument form with an explicit client, but without service options.
     */
    public static RDSServiceProvider getInstance(RDS client, ServiceDescription serviceDescription, RDSServiceProviderEventCallback callback)
            throws RDSClientException
    {
        return new RDSServiceProviderImpl(client, serviceDescription, callback);
    }
    
    /**
     * Builds a service provider for the given RDS client.
     * 
     * @param client the RDS client
     * @param serviceDescription the description of the service
     * @param callback the callback notified of endpoint changes
     *  @see RDSServiceProviderEventCallback
     * @param serviceOptions - opaque parameters passed to the service.
     * @return the service provider
     * @see RDSServiceProvider
     */
    public static RDSServiceProvider getInstance(RDS client, ServiceDescription serviceDescription, 
            RDSServiceProviderEventCallback callback, Map<String, String> serviceOptions) throws RDSClientException {
        return new RDSServiceProviderImpl(client, serviceDescription, callback, serviceOptions);
    }
 
}
