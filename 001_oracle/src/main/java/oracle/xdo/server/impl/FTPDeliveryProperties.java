/*
 * Holds FTP delivery settings as a Properties set marked with the FTP method, with SFTP off by
 * default; setters store only non-null values, and getProperties requires server, user name,
 * password and remote location.
 */
package oracle.xdo.server.impl;

import java.util.Properties;

import oracle.xdo.server.DeliveryProperties;
import oracle.xdo.server.ServerException;

public class FTPDeliveryProperties implements DeliveryProperties {
  protected Properties m_prop;
  public FTPDeliveryProperties() {
    m_prop = new Properties();
    m_prop.setProperty("d_method", "d_ftp");
    // Seeded so the SFTP flag has a value even if setSFTPOn is never called.
    m_prop.setProperty("d_ftpsftp", "false");
  }

  /**
   * Checks run in the order server, user name, password, remote path, so the first missing key
   * decides the message; the returned set is this object's own.
   */
  public Properties getProperties() throws ServerException {
    if (m_prop.getProperty("d_ftpd_server") == null) {
      throw new ServerException("FTP server is not specified.");
    }

    if (m_prop.getProperty("d_ftpd_username") == null) {
      throw new ServerException("FTP user name is not specified.");
    }

    if (m_prop.getProperty("d_ftpd_password") == null) {
      throw new ServerException("FTP password is not specified.");
    }

    if (m_prop.getProperty("d_ftpd_to") == null) {
      throw new ServerException("FTP remote file location is not specified.");
    }

    return m_prop;
  }
  public void setFTPServer(String ftpServer) {
    // Null is skipped, so a later null call cannot clear an earlier value.
    if (ftpServer != null) {
      m_prop.setProperty("d_ftpd_server", ftpServer);
    }
  }
  public void setUsername(String username) {
    if (username != null) {
      m_prop.setProperty("d_ftpd_username", username);
    }
  }
  public void setPassword(String password) {
    if (password != null) {
      m_prop.setProperty("d_ftpd_password", password);
    }
  }
  public void setRemoteFilePath(String location) {
    if (location != null) {
      m_prop.setProperty("d_ftpd_to", location);
    }
  }
  public void setSFTPOn(boolean sftp) {
    m_prop.setProperty("d_ftpsftp", (sftp? "true": "false"));
  }

}
