/*
 * Sets the FTP or SFTP delivery fields, parameter positions 1 to 6, on a copy of another channel.
 */
package oracle.xdo.enterpriseScheduler.bursting.deliveryChannels;

/**
 * An FTP or SFTP delivery of an output.
 */
public class FTP extends DeliveryChannel
{
  public FTP(DeliveryChannel c)
  {
    super(c);
  }

  public void setServerName(String server) { setParameter(1, server); }
  public void setUserName(String user) { setParameter(2, user); }
  public void setPwd(String password) { setParameter(3, password); }
  public void setRemote_dir(String dir) { setParameter(4, dir); }
  public void setRemote_file_name(String file) { setParameter(5, file); }
  /**
   * Matters only for FTP channels, because an SFTP channel always writes d_ftpsftp as true.
   */
  public void setSftp_option(String sftp) { setParameter(6, sftp); }
}
