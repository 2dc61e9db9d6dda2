/*
 * Holds the detail part of a remote query reply: a cdsproxySyncId string, an endpoint snapshot,
 * service-address information and service-application configuration, written in that child order.
 * FIELD access means JAXB reads and writes the fields directly, so the getters and setters serve
 * Java callers only and check nothing.
 */
package oracle.as.management.utility.jaxb.remotequery;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * propOrder lists Java field names, not XML names, so renaming serviceAddress or
 * serviceApplication means updating this list too, or creating the JAXB context fails.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "mainDetailType", propOrder = {
    "cdsproxySyncId",
    "snapshot",
    "serviceAddress",
    "serviceApplication"
})
public class MainDetailType {

    @XmlElement(required = true)
    protected String cdsproxySyncId;
    @XmlElement(required = true)
    protected SerialEndpointSnapshotType snapshot;
    // The XML element is service-address while the field stays camel case; only the name attribute
    // appears in the document.
    @XmlElement(name = "service-address", required = true)
    protected SerialServiceAddressInfoType serviceAddress;
    @XmlElement(name = "service-application", required = true)
    protected SerialServiceApplicationConfigType serviceApplication;

    public String getCdsproxySyncId() {
        return cdsproxySyncId;
    }

    public void setCdsproxySyncId(String value) {
        this.cdsproxySyncId = value;
    }

    public SerialEndpointSnapshotType getSnapshot() {
        return snapshot;
    }

    public void setSnapshot(SerialEndpointSnapshotType value) {
        this.snapshot = value;
    }

    public SerialServiceAddressInfoType getServiceAddress() {
        return serviceAddress;
    }

    public void setServiceAddress(SerialServiceAddressInfoType value) {
        this.serviceAddress = value;
    }

    public SerialServiceApplicationConfigType getServiceApplication() {
        return serviceApplication;
    }

    public void setServiceApplication(SerialServiceApplicationConfigType value) {
        this.serviceApplication = value;
    }

}
