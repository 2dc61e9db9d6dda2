/*
 * Holds lists of delivery destination names as one String array per channel kind: default, e-mail,
 * fax, FTP, HTTP, printer, SFTP and WebDAV. It is a serializable bean with a no-argument
 * constructor and a getter and setter for each array. No method reads another's field, so the
 * properties can be set in any order.
 */
package oracle.xdo.webservice.v2.scheduler;

/**
 * A bean of the messages of the report web services.
 */
public class DeliveryServiceDefinition implements java.io.Serializable
{
  /**
   * Each array field stays null until its setter runs, so a caller reading an unset channel gets
   * null, not an empty array, and must check for it.
   */
  private String[] defaultServerNames;
  private String[] eMailServerNames;
  private String[] faxServerNames;
  private String[] fTPServerNames;
  private String[] hTTPServerNames;
  private String[] printerNames;
  private String[] sFTPServerNames;
  private String[] webDAVServerNames;

  public DeliveryServiceDefinition()
  {
  }

  public String[] getDefaultServerNames()
  {
    return defaultServerNames;
  }

  /**
   * Keeps the caller's array reference as it is, so changing an element of that array later also
   * changes what getDefaultServerNames returns; the other seven setters here behave the same way.
   */
  public void setDefaultServerNames(String[] defaultServerNames)
  {
    this.defaultServerNames = defaultServerNames;
  }

  public String[] getEMailServerNames()
  {
    return eMailServerNames;
  }

  public void setEMailServerNames(String[] eMailServerNames)
  {
    this.eMailServerNames = eMailServerNames;
  }

  public String[] getFaxServerNames()
  {
    return faxServerNames;
  }

  public void setFaxServerNames(String[] faxServerNames)
  {
    this.faxServerNames = faxServerNames;
  }

  public String[] getFTPServerNames()
  {
    return fTPServerNames;
  }

  public void setFTPServerNames(String[] fTPServerNames)
  {
    this.fTPServerNames = fTPServerNames;
  }

  public String[] getHTTPServerNames()
  {
    return hTTPServerNames;
  }

  public void setHTTPServerNames(String[] hTTPServerNames)
  {
    this.hTTPServerNames = hTTPServerNames;
  }

  public String[] getPrinterNames()
  {
    return printerNames;
  }

  public void setPrinterNames(String[] printerNames)
  {
    this.printerNames = printerNames;
  }

  public String[] getSFTPServerNames()
  {
    return sFTPServerNames;
  }

  public void setSFTPServerNames(String[] sFTPServerNames)
  {
    this.sFTPServerNames = sFTPServerNames;
  }

  public String[] getWebDAVServerNames()
  {
    return webDAVServerNames;
  }

  public void setWebDAVServerNames(String[] webDAVServerNames)
  {
    this.webDAVServerNames = webDAVServerNames;
  }
}
