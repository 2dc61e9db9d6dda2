/*
 * Copies an endpoint's identifiers, port, host, address, properties and display status once, in
 * the constructor, for query and display; the getters then return those values.
 */
package oracle.as.management.rds.server;

import java.util.Map;

import oracle.as.management.rds.common.EndpointState;
import oracle.as.management.rds.common.RDSServiceEndpointImpl;

/**
 * Lightweight endpoint model class used for query/display.
 * 
 */
class EndpointReportImpl implements EndpointReport {
  private final String id;
  private final String pcsid;
  private final Integer port;
  private final String hostname;
  /**
   * Not final because it is assigned in both the try and the catch, which the definite-assignment
   * rules do not allow for a final field.
   */
  private String ipAddress;
  private final Map<String, String> properties;
  private final String status;
  private final String processIndex;

  EndpointReportImpl (RDSServiceEndpointImpl endpoint) {
    this.id = endpoint.getEndpointId();
    this.pcsid = endpoint.getProcessUID();
    this.port = endpoint.getInternalPort();
    this.hostname = endpoint.getInternalHost();
    this.properties = endpoint.getProperties();
    this.processIndex = endpoint.getProcessIndex();

    // fall back to a placeholder when the address cannot be resolved
    try {
      // A resolution failure yields the literal placeholder instead of propagating
      // RDSServerException, so an unresolvable address does not stop the report from being built.
      this.ipAddress = endpoint.getInternalInetAddress().getHostAddress();
    } catch (RDSServerException e) {
      this.ipAddress = "UnknowHost";
    }

    // Unreachable endpoints are reported as NOT_READY.
    if (endpoint.isIpmonReachable()) {
      this.status = endpoint.getState().toString();
    } else {
      this.status = EndpointState.NOT_READY.toString();
    }
  }

  public String getID () {
    return this.id;
  }

  public String getPcsID () {
    return this.pcsid;
  }

  public String getProcessIndex () {
    return this.processIndex;
  }

  public Integer getPort () {
    return this.port;
  }

  public String getHostname () {
    return this.hostname;
  }

  public String getIpAddress () {
    return this.ipAddress;
  }

  public String getStatus () {
    return this.status;
  }

  public Map<String, String> getProperties () {
    return this.properties;
  }

}
