/*
 * Describes an FTP upload target: server, user, password, remote file and an sftpOption flag. JAXB
 * binds each field under its own name, and plain accessors expose them.
 */
package oracle.xdo.webservice.jrf;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlType;

/**
 * The FTPDeliveryOption bean of the report services' messages (JAXB binding).
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "FTPDeliveryOption", namespace = "http://xmlns.oracle.com/oxp/service/PublicReportService")
public class FTPDeliveryOption
{
  protected String ftpServerName;
  protected String ftpUserName;
  /**
   * The password is held and returned as plain text, and JAXB writes it into the XML like any
   * other string field.
   */
  protected String ftpUserPassword;
  protected String remoteFile;
  /**
   * Because this is a primitive boolean, it reads as false when the element is absent and JAXB
   * always writes it, so "not sent" and false look the same.
   */
  protected boolean sftpOption;

  public String getFtpServerName()
  {
    return ftpServerName;
  }

  public void setFtpServerName(String value)
  {
    this.ftpServerName = value;
  }

  public String getFtpUserName()
  {
    return ftpUserName;
  }

  public void setFtpUserName(String value)
  {
    this.ftpUserName = value;
  }

  public String getFtpUserPassword()
  {
    return ftpUserPassword;
  }

  public void setFtpUserPassword(String value)
  {
    this.ftpUserPassword = value;
  }

  public String getRemoteFile()
  {
    return remoteFile;
  }

  public void setRemoteFile(String value)
  {
    this.remoteFile = value;
  }

  public boolean isSftpOption()
  {
    return sftpOption;
  }

  public void setSftpOption(boolean value)
  {
    this.sftpOption = value;
  }
}
