/*
 * Holds every delivery field in its own private field behind a getter and setter pair. Nothing is
 * validated, defaulted or converted, so each field is null until it is set, and the channel reads
 * only the fields it needs.
 */
package oracle.xdo.servlet.delivery;

/**
 * A document to deliver, with what its channel needs: the recipients, subject and sender of an
 * email, the number of a fax, or the server, folder and account of a WebDAV upload; a null WebDAV
 * host or port takes the server's settings.
 */
public class Package
{
  /**
   * The recipient array is stored and returned as the same reference, so changing it after setTo
   * also changes the package.
   */
  private String[] m_to;
  private String m_subject;
  private String m_from;
  /**
   * Content type is free text; the package never checks it against the file.
   */
  private String m_contentType;
  private String m_fileName;
  private String m_filePath;
  private String m_faxNumber;
  private String m_webDAVHost;
  /**
   * Kept as text rather than a number, so a null can mean the server's setting, and a non-numeric
   * value is not caught here.
   */
  private String m_webDAVPort;
  private String m_webDAVDirectory;
  private String m_webDAVUsername;
  private String m_webDAVPassword;

  public String[] getTo()
  {
    return m_to;
  }

  /**
   * This setter, like every other setter here, stores its argument unchecked; null is allowed and
   * simply clears the field.
   */
  public void setTo(String[] to)
  {
    m_to = to;
  }

  public String getSubject()
  {
    return m_subject;
  }

  public void setSubject(String subject)
  {
    m_subject = subject;
  }

  public String getFrom()
  {
    return m_from;
  }

  public void setFrom(String from)
  {
    m_from = from;
  }

  public String getContentType()
  {
    return m_contentType;
  }

  public void setContentType(String contentType)
  {
    m_contentType = contentType;
  }

  public String getFileName()
  {
    return m_fileName;
  }

  public void setFileName(String fileName)
  {
    m_fileName = fileName;
  }

  public String getFilePath()
  {
    return m_filePath;
  }

  public void setFilePath(String filePath)
  {
    m_filePath = filePath;
  }

  public String getFaxNumber()
  {
    return m_faxNumber;
  }

  public void setFaxNumber(String faxNumber)
  {
    m_faxNumber = faxNumber;
  }

  public String getWebDAVHost()
  {
    return m_webDAVHost;
  }

  public void setWebDAVHost(String webDAVHost)
  {
    m_webDAVHost = webDAVHost;
  }

  public String getWebDAVPort()
  {
    return m_webDAVPort;
  }

  public void setWebDAVPort(String webDAVPort)
  {
    m_webDAVPort = webDAVPort;
  }

  public String getWebDAVDirectory()
  {
    return m_webDAVDirectory;
  }

  public void setWebDAVDirectory(String webDAVDirectory)
  {
    m_webDAVDirectory = webDAVDirectory;
  }

  public String getWebDAVUsername()
  {
    return m_webDAVUsername;
  }

  public void setWebDAVUsername(String webDAVUsername)
  {
    m_webDAVUsername = webDAVUsername;
  }

  public String getWebDAVPassword()
  {
    return m_webDAVPassword;
  }

  public void setWebDAVPassword(String webDAVPassword)
  {
    m_webDAVPassword = webDAVPassword;
  }
}
