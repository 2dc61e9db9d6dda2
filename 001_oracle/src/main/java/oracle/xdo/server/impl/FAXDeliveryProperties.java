/*
 * Holds fax delivery settings as a Properties set marked with the fax method; setters store only
 * non-null values, and getProperties requires both server and number.
 */
package oracle.xdo.server.impl;

import java.util.Properties;

import oracle.xdo.server.DeliveryProperties;
import oracle.xdo.server.ServerException;

public class FAXDeliveryProperties implements DeliveryProperties {
  protected Properties m_prop;
  public FAXDeliveryProperties() {
    m_prop = new Properties();
    m_prop.setProperty("d_method", "d_fax");
  }

  /**
   * Server is checked before number, so when both are missing the error names the server.
   */
  public Properties getProperties() throws ServerException {
    if (m_prop.getProperty("d_faxd_server") == null) {
      throw new ServerException("FAX server is not specified.");
    }

    if (m_prop.getProperty("d_faxd_number") == null) {
      throw new ServerException("FAX number is not specified.");
    }

    return m_prop;
  }
  public void setFaxServer(String faxServer) {
    // A null argument is ignored, leaving any earlier value in place.
    if (faxServer != null) {
      m_prop.setProperty("d_faxd_server", faxServer);
    }
  }
  public void setFaxNumber(String number) {
    if (number != null) {
      m_prop.setProperty("d_faxd_number", number);
    }
  }
}
