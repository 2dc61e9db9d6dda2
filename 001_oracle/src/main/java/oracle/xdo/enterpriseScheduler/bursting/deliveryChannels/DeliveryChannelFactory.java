package oracle.xdo.enterpriseScheduler.bursting.deliveryChannels;

import java.util.Properties;

import oracle.xdo.enterpriseScheduler.DeliveryProcessor;
import oracle.xdo.enterpriseScheduler.delivery.EmailProcessor;
import oracle.xdo.enterpriseScheduler.delivery.FTPProcessor;
import oracle.xdo.enterpriseScheduler.delivery.FaxProcessor;
import oracle.xdo.enterpriseScheduler.delivery.FileProcessor;
import oracle.xdo.enterpriseScheduler.delivery.PrintProcessor;
import oracle.xdo.enterpriseScheduler.delivery.WebDavProcessor;
import oracle.xdo.servlet.scheduler.ProcessingException;

/**
 * Makes the delivery channel of a control file row, and the processor of a delivery method.
 */
public class DeliveryChannelFactory
{
  public DeliveryChannelFactory()
  {
  }

  public DeliveryChannel createDeliveryChannel(Properties row)
  {
    return new DeliveryChannel(row);
  }

  /**
   * The processor that delivers by the method (d_method) given: EMAIL, FTP (also SFTP), FAX,
   * FILE, PRINT or WEBDAV.
   */
  public static DeliveryProcessor getDeliveryProcessor(String method) throws ProcessingException
  {
    if("EMAIL".equalsIgnoreCase(method))
      return new EmailProcessor();
    if("FTP".equalsIgnoreCase(method) || "SFTP".equalsIgnoreCase(method))
      return new FTPProcessor();
    if("FAX".equalsIgnoreCase(method))
      return new FaxProcessor();
    if("FILE".equalsIgnoreCase(method))
      return new FileProcessor();
    if("PRINT".equalsIgnoreCase(method))
      return new PrintProcessor();
    if("WEBDAV".equalsIgnoreCase(method))
      return new WebDavProcessor();
    throw new ProcessingException("Unsupported delivery method: " + method);
  }
}
