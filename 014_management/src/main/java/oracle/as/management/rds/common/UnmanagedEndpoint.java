/*
 * Holds an unmanaged endpoint's ids, host, port and protocol as strings and moves them in and out
 * of a message BodySegment. TopologyUtil fills an instance through the setters. fromBodySegment
 * and toBodySegment use the same five element names, so an endpoint that is written out reads back
 * whole. validate checks the required fields before use.
 */
package oracle.as.management.rds.common;

import oracle.as.management.rds.message.RDSMessageException;
import oracle.as.management.rds.message.RDSSerializable;
import oracle.eons.BodySegment;

/**
 * Object to store UnmanagedEndpoint's information.
 *
 */
public class UnmanagedEndpoint implements RDSSerializable {
  /**
   * Fields start as empty strings rather than null, so getters return "" for anything never set.
   */
  private String endpointId = "";
  private String ownerId = "";
  private String hostname = "";
  private String port = "";
  private String protocol = "";
  
  /**
   * Leaves protocol as its empty initial value.
   */
  public UnmanagedEndpoint(String endpointId, String ownerId, String hostname, String port) {
    this.endpointId = endpointId;
    this.ownerId = ownerId;
    this.hostname = hostname;
    this.port = port;
  }

  public UnmanagedEndpoint() {}
  
  public UnmanagedEndpoint(BodySegment bs)  throws RDSMessageException  {
    fromBodySegment(bs); 
  }
  
  public String getHostname() {
    return hostname;
  }

  public void setHostname(String hostname) {
    this.hostname = hostname;
  }

  public String getPort() {
    return port;
  }

  public void setPort(String port) {
    this.port = port;
  }

  public String getEndpointId() {
    return endpointId;
  }

  public void setEndpointId(String endpointId) {
    this.endpointId = endpointId;
  }

  public void setOwnerId(String ownerId) {
    this.ownerId = ownerId;
  }
  
   public String getOwnerId() {
    return ownerId;
  }
   
   public void setProtocol(String protocol) {
     this.protocol = protocol;
   }
  
   public String getProtocol() {
     return protocol;
   }
   
  /** Operations for RDSSerializable Interface */

  @Override
  public void fromBodySegment(BodySegment bs) throws RDSMessageException {
    //unmarshall the BodySegment to native format

    this.ownerId = bs.getElement("ownerId").getValue();
    this.endpointId = bs.getElement("endpointId").getValue();
    this.hostname = bs.getElement("hostname").getValue();
    this.port = bs.getElement("port").getValue();
    this.protocol = bs.getElement("protocol").getValue();
  }

  @Override
  public void toBodySegment(BodySegment bs) throws RDSMessageException {
    //marshall the native format into BodySegment

    bs.addNewElement("ownerId", this.ownerId);
    bs.addNewElement("endpointId", this.endpointId);
    bs.addNewElement("hostname", this.hostname);
    bs.addNewElement("port", this.port);
    bs.addNewElement("protocol", this.protocol);
  }

  /**
   * Protocol is not checked, so an endpoint without a protocol still passes; the first blank
   * field, in the order below, decides the message.
   */
  @Override
  public void validate() throws RDSMessageException {

    if (Validator.isBlankOrNull(ownerId))
      throw new RDSMessageException("empty ownerId in UnmanagedEndpoint");
    
    if (Validator.isBlankOrNull(endpointId))
      throw new RDSMessageException("empty endpointId in UnmanagedEndpoint");
    
    if (Validator.isBlankOrNull(hostname))
      throw new RDSMessageException("empty hostname in UnmanagedEndpoint");
    
    if (Validator.isBlankOrNull(port))
      throw new RDSMessageException("empty port in UnmanagedEndpoint");
    
  }

}
