/*
 * Registry that JAXB consults when a context is built for this package, with one no-argument
 * factory method per bound class. Each method just calls the no-argument constructor and returns
 * the new object, and the factory holds no state of its own.
 */
package oracle.as.management.utility.jaxb.remotequery;

import javax.xml.bind.annotation.XmlRegistry;

@XmlRegistry
public class ObjectFactory {

    public ObjectFactory() {
    }

    public MainResultType createMainResultType() {
        return new MainResultType();
    }

    public SerialSslConfigType createSerialSslConfigType() {
        return new SerialSslConfigType();
    }

    public SerialEndpointSnapshotType createSerialEndpointSnapshotType() {
        return new SerialEndpointSnapshotType();
    }

    public SerialServiceAddressInfoType createSerialServiceAddressInfoType() {
        return new SerialServiceAddressInfoType();
    }

    public PropertyType createPropertyType() {
        return new PropertyType();
    }

    public EndpointWeightType createEndpointWeightType() {
        return new EndpointWeightType();
    }

    public RemotequeryReply createRemotequeryReply() {
        return new RemotequeryReply();
    }

    public SerialServiceApplicationConfigType createSerialServiceApplicationConfigType() {
        return new SerialServiceApplicationConfigType();
    }

    public SerialEndpointServiceType createSerialEndpointServiceType() {
        return new SerialEndpointServiceType();
    }

    public MainDetailType createMainDetailType() {
        return new MainDetailType();
    }

    public SerialProxyServerType createSerialProxyServerType() {
        return new SerialProxyServerType();
    }

    public SerialEndpointType createSerialEndpointType() {
        return new SerialEndpointType();
    }

}
