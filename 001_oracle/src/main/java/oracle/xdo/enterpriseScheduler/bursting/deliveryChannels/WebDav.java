/*
 * Sets the WebDAV delivery fields, positions 1 to 5, on a copied channel; position 6, the
 * authentication, keeps its copied value.
 */
package oracle.xdo.enterpriseScheduler.bursting.deliveryChannels;

/**
 * A WebDAV delivery of an output.
 */
public class WebDav extends DeliveryChannel
{
  public WebDav(DeliveryChannel c)
  {
    super(c);
  }

  public void setServerName(String server) { setParameter(1, server); }
  public void setUserName(String user) { setParameter(2, user); }
  public void setPwd(String password) { setParameter(3, password); }
  public void setRemote_dir(String dir) { setParameter(4, dir); }
  public void setRemote_file_name(String file) { setParameter(5, file); }
}
