/*
 * Read-only view of one endpoint's identity, location, status and properties for queries and
 * display, with no mutators.
 */
package oracle.as.management.rds.server;

import java.util.Map;

/**
 * Lightweight endpoint model class used for query/display.
 * 
 */
public interface EndpointReport {
  public String getID ();

  public String getPcsID ();

  public String getProcessIndex ();

  public Integer getPort ();

  public String getHostname ();

  public String getIpAddress ();

  public String getStatus ();

  public Map<String, String> getProperties ();
}
