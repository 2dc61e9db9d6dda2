/*
 * Declares one accessor for delivery settings as Properties, which may fail with ServerException.
 */
package oracle.xdo.server;

import java.util.Properties;

public interface DeliveryProperties
{
  public Properties getProperties() throws ServerException;
}
