/*
 * Builds the property set for a local delivery: the constructor tags it with the local method,
 * setDestination records the target location, and getProperties returns the live set only once a
 * destination exists.
 */
package oracle.xdo.server.impl;

import java.util.Properties;

import oracle.xdo.server.DeliveryProperties;
import oracle.xdo.server.ServerException;

public class LocalDeliveryProperties implements DeliveryProperties
{
  protected Properties m_prop
    = new Properties();

  public LocalDeliveryProperties()
  {
    // set the delivery type property
    m_prop.setProperty("d_method", "d_local");
  }
  
  public Properties getProperties() throws ServerException
  {
    if (m_prop.getProperty("d_locald_to") == null)
      throw new ServerException("Local delivery location is not specified.");

    return m_prop;
  }
  
  public void setDestination(String dest)
  {
    // A null destination is ignored, so any earlier value stays in place.
    if (dest != null)
      m_prop.setProperty("d_locald_to", dest);
  }
}
