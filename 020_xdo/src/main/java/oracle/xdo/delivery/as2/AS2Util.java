package oracle.xdo.delivery.as2;

import java.util.Properties;

import javax.mail.Folder;
import javax.mail.Message;
import javax.mail.Multipart;
import javax.mail.Session;
import javax.mail.Store;

import oracle.xdo.delivery.DeliveryUtil;
import oracle.xdo.common.log.Logger;

/**
 * Fetches asynchronous AS2 receipts that were mailed to the sender.
 */
public class AS2Util
{
  private AS2Util()
  {
  }

  /**
   * Looks in the request's IMAP mail folder for the receipt of its message.
   * @return the receipt, or null when none has arrived or the folder cannot be read
   */
  public static MDNParse getMessage(AS2Request pRequest)
  {
    Store store = null;
    try
    {
      store = Session.getInstance(new Properties()).getStore("imap");
      store.connect(pRequest.getEmailServerHost(), pRequest.getEmailServerPort(),
                    pRequest.getEmailUserName(), pRequest.getEmailPassword());
      Folder folder = store.getFolder(pRequest.getEmailFolder());
      folder.open(Folder.READ_ONLY);
      try
      {
        Message[] msgs = folder.getMessages();
        for (int i = msgs.length - 1; i >= 0; i--)
        {
          if (!msgs[i].isMimeType("multipart/*"))
            continue;
          MDNParse mdn = new MDNParse((Multipart) msgs[i].getContent());
          if (mdn.isMDNAvailable() && pRequest.getMessageId().equals(mdn.getOriginalMessageId()))
            return mdn;
        }
      }
      finally
      {
        folder.close(false);
      }
    }
    catch (Exception e)
    {
      DeliveryUtil.log(AS2Util.class, e, Logger.EXCEPTION, GlobalProperties.getInstance(null).getProperties());
    }
    finally
    {
      try
      {
        if (store != null)
          store.close();
      }
      catch (Exception e)
      {
      }
    }
    return null;
  }
}
