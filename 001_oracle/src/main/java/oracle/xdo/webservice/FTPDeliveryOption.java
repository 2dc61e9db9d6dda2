/*
 * Holds an FTP or SFTP delivery: server name, remote file, user name and password, plus a flag
 * that chooses SFTP.
 */
package oracle.xdo.webservice;

/**
 * A bean of the messages of the report web services.
 */
public class FTPDeliveryOption implements java.io.Serializable
{
  private String ftpServerName;
  private String remoteFile;
  private String ftpUserName;
  /**
   * The password is kept and returned as a plain string, exactly as given.
   */
  private String ftpUserPassword;
  /**
   * False by default, so an option built without calling setSftpOption reads as plain FTP.
   */
  private boolean sftpOption;

  public FTPDeliveryOption()
  {
  }

  public String getFtpServerName()
  {
    return ftpServerName;
  }

  public void setFtpServerName(String ftpServerName)
  {
    this.ftpServerName = ftpServerName;
  }

  public String getRemoteFile()
  {
    return remoteFile;
  }

  public void setRemoteFile(String remoteFile)
  {
    this.remoteFile = remoteFile;
  }

  public String getFtpUserName()
  {
    return ftpUserName;
  }

  public void setFtpUserName(String ftpUserName)
  {
    this.ftpUserName = ftpUserName;
  }

  public String getFtpUserPassword()
  {
    return ftpUserPassword;
  }

  public void setFtpUserPassword(String ftpUserPassword)
  {
    this.ftpUserPassword = ftpUserPassword;
  }

  public boolean isSftpOption()
  {
    return sftpOption;
  }

  public void setSftpOption(boolean sftpOption)
  {
    this.sftpOption = sftpOption;
  }
}
