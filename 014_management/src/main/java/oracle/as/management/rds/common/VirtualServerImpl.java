/*
 * Holds one virtual server as a name, host name, protocol and port, and converts it to and from a
 * message body segment. toBodySegment writes four elements under the name, hostname, protocol and
 * port tags, and fromBodySegment reads the same four tags back, parsing the port as a decimal
 * integer. validate rejects blank strings and a null port.
 */
package oracle.as.management.rds.common;

import oracle.as.management.rds.client.VirtualServer;
import oracle.as.management.rds.message.RDSMessageConstants;
import oracle.as.management.rds.message.RDSMessageException;
import oracle.as.management.rds.message.RDSSerializable;
import oracle.eons.BodySegment;

public class VirtualServerImpl implements VirtualServer, RDSSerializable {

    private String name;
    private String hostname;
    private String protocol;
    private Integer port;

    public VirtualServerImpl(String name, String hostname, String protocol, Integer port) {
        this.name = name;
        this.hostname = hostname;
        this.protocol = protocol;
        this.port = port;
    }

    /**
     * Fields are filled only through fromBodySegment, so a port value that is not a decimal
     * integer makes Integer.parseInt throw NumberFormatException here.
     */
    public VirtualServerImpl(BodySegment bs) throws RDSMessageException {
        fromBodySegment(bs);
    }

    public String getName() {
        return name;
    }

    public String getHostName() {
        return hostname;
    }

    public String getProtocol() {
        return protocol;
    }

    public Integer getPort() {
        return port;
    }

    public void fromBodySegment(BodySegment bs) throws RDSMessageException {
        name = bs.getElement(RDSMessageConstants.ATTR_NAME).getValue();
        hostname = bs.getElement(RDSMessageConstants.ATTR_HOSTNAME).getValue();
        protocol = bs.getElement(RDSMessageConstants.ATTR_PROTOCOL).getValue();
        port = Integer.parseInt(bs.getElement(RDSMessageConstants.ATTR_PORT).getValue());
    }

    public void toBodySegment(BodySegment bs) throws RDSMessageException {
        bs.addNewElement(RDSMessageConstants.ATTR_NAME, getName());
        bs.addNewElement(RDSMessageConstants.ATTR_HOSTNAME, getHostName());
        bs.addNewElement(RDSMessageConstants.ATTR_PROTOCOL, getProtocol());
        // Needs a non-null port, since toString is called on it; running validate first guarantees
        // this.
        bs.addNewElement(RDSMessageConstants.ATTR_PORT, getPort().toString());
    }

    public void validate() throws RDSMessageException {
        if (Validator.isBlankOrNull(name))
            throw new RDSMessageException("empty name in VirtualServerImpl");
        if (Validator.isBlankOrNull(hostname))
            throw new RDSMessageException("empty hostname in VirtualServerImpl");
        if (Validator.isBlankOrNull(protocol))
            throw new RDSMessageException("empty protocol in VirtualServerImpl");
        // Only presence is checked, so any integer, even 0 or a negative number, passes.
        if (port == null)
            throw new RDSMessageException("empty port in VirtualServerImpl");
    }
}
