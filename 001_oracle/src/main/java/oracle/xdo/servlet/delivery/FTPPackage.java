package oracle.xdo.servlet.delivery;

/**
 * A document to upload to an FTP server: the server, the account, and the remote folder and file
 * name; a null port takes the channel's default.
 */
public class FTPPackage
{
  public String host;
  public String port;
  public String username;
  public String password;
  public String remote_directory;
  public String remoted_filename;
  /** the local file to upload */
  public String filePath;
}
