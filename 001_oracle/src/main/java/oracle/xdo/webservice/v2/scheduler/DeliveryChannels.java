/*
 * Groups the delivery targets of a request into one array per channel: email, fax, FTP, local,
 * print and WebDAV. Any number of the arrays may be filled at once or left null. Nothing here
 * requires at least one channel or checks the options inside. Email and print options are types of
 * this scheduler package, while the other four come from oracle.xdo.webservice. Each array is
 * stored and returned by reference.
 */
package oracle.xdo.webservice.v2.scheduler;

import oracle.xdo.webservice.FTPDeliveryOption;
import oracle.xdo.webservice.FaxDeliveryOption;
import oracle.xdo.webservice.LocalDeliveryOption;
import oracle.xdo.webservice.WebDAVDeliveryOption;

/**
 * A bean of the messages of the report web services.
 */
public class DeliveryChannels implements java.io.Serializable
{
  /**
   * A null array and an empty one stay distinct; each getter returns exactly what its setter was
   * given.
   */
  private EMailDeliveryOption[] emailOptions;
  private FaxDeliveryOption[] faxOptions;
  private FTPDeliveryOption[] ftpOptions;
  private LocalDeliveryOption[] localOptions;
  private PrintDeliveryOption[] printOptions;
  private WebDAVDeliveryOption[] webDAVOptions;

  public DeliveryChannels()
  {
  }

  public EMailDeliveryOption[] getEmailOptions()
  {
    return emailOptions;
  }

  public void setEmailOptions(EMailDeliveryOption[] emailOptions)
  {
    this.emailOptions = emailOptions;
  }

  public FaxDeliveryOption[] getFaxOptions()
  {
    return faxOptions;
  }

  public void setFaxOptions(FaxDeliveryOption[] faxOptions)
  {
    this.faxOptions = faxOptions;
  }

  public FTPDeliveryOption[] getFtpOptions()
  {
    return ftpOptions;
  }

  public void setFtpOptions(FTPDeliveryOption[] ftpOptions)
  {
    this.ftpOptions = ftpOptions;
  }

  public LocalDeliveryOption[] getLocalOptions()
  {
    return localOptions;
  }

  public void setLocalOptions(LocalDeliveryOption[] localOptions)
  {
    this.localOptions = localOptions;
  }

  public PrintDeliveryOption[] getPrintOptions()
  {
    return printOptions;
  }

  public void setPrintOptions(PrintDeliveryOption[] printOptions)
  {
    this.printOptions = printOptions;
  }

  public WebDAVDeliveryOption[] getWebDAVOptions()
  {
    return webDAVOptions;
  }

  public void setWebDAVOptions(WebDAVDeliveryOption[] webDAVOptions)
  {
    this.webDAVOptions = webDAVOptions;
  }
}
