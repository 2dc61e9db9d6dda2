/*
 * RPC response proposing a port for an allocation: the port number, whether it is fixed, the
 * updated tried-ports string, and port attributes kept in a nested "ncs-port-attributes" segment.
 * The bytes constructor hands parsing to RdsRpcResponse, which reaches the fromBodySegment
 * override here. validate requires all four values to be non-null and then calls
 * portAttr.validate.
 */
package oracle.as.management.rds.message.rpc;

import oracle.as.management.rds.common.RDSPortAttributesImpl;
import oracle.as.management.rds.message.RDSMessageException;
import oracle.eons.BodySegment;

public class AllocatePortResp extends RdsRpcResponse {
    private Integer proposedPort;
    private String alreadyTriedPorts;
    private Boolean isFixedPort;
    private RDSPortAttributesImpl portAttr;
    
    /**
     * The primitive int and boolean are boxed, so objects built here always pass the proposedPort
     * and isFixedPort null checks.
     */
    public AllocatePortResp(int proposedPort, String alreadyTriedPorts, RDSPortAttributesImpl portAttr, boolean isFixedPort) {
        this.proposedPort = proposedPort;
        this.alreadyTriedPorts = alreadyTriedPorts;
        this.portAttr = portAttr;
        this.isFixedPort = isFixedPort;
    }
    
    public AllocatePortResp(byte[] respBytes) throws RDSMessageException {
        super(respBytes);
    }    
    
    @Override
    public void fromBodySegment(BodySegment bs) throws RDSMessageException {
        super.fromBodySegment(bs);
        // Integer.valueOf parses decimal text, so "8080" gives 8080; non-numeric text throws
        // NumberFormatException.
        proposedPort = Integer.valueOf(bs.getElement("proposedPort").getValue());
        // Boolean.valueOf gives true only for "true", ignoring case; any other text, null
        // included, gives false, so isFixedPort is never null after reading.
        isFixedPort = Boolean.valueOf(bs.getElement("isFixedPort").getValue());
        alreadyTriedPorts = bs.getElement("alreadyTriedPorts").getValue();
        BodySegment portAttrSeg = bs.getSegment("ncs-port-attributes");
        portAttr = new RDSPortAttributesImpl(portAttrSeg);
    }

    @Override
    public void toBodySegment(BodySegment bs) throws RDSMessageException {
        super.toBodySegment(bs);
        // This uses toString on the boxed values, so a null proposedPort or isFixedPort throws
        // here, during serialization.
        bs.addNewElement("proposedPort", proposedPort.toString());
        bs.addNewElement("isFixedPort", isFixedPort.toString());
        bs.addNewElement("alreadyTriedPorts", alreadyTriedPorts);
        BodySegment portAttrSeg = bs.addNewSegment("ncs-port-attributes");
        portAttr.toBodySegment(portAttrSeg);
    }

    @Override
    public void validate() throws RDSMessageException {
        super.validate();
        if (this.proposedPort == null) {
            throw new RDSMessageException("empty proposedPort in AllocatePortResp");
        }
        if (this.alreadyTriedPorts == null) {
            throw new RDSMessageException("empty alreadyTriedPorts in AllocatePortResp");
        }
        if (this.isFixedPort == null) {
            throw new RDSMessageException("empty isFixedPort in AllocatePortResp");
        }
        if (this.portAttr == null) {
            throw new RDSMessageException("empty portAttr in AllocatePortResp");
        }
        // Nested validation: the port attributes must pass their own checks for the response to be
        // valid.
        portAttr.validate();
    }

    public String getAlreadyTriedPorts() {
        return alreadyTriedPorts;
    }

    public RDSPortAttributesImpl getPortAttr() {
        return portAttr;
    }

    /**
     * Unboxing throws NullPointerException if proposedPort was never set.
     */
    public int getProposedPort() {
        return proposedPort;
    }

    public Boolean getIsFixedPort() {
        return isFixedPort;
    }
}
