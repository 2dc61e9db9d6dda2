package oracle.xdo.delivery.as2;

import java.util.Hashtable;

import oracle.xdo.delivery.DeliveryRequest;

/**
 * The properties of the AS2 request being sent, which the AS2 helpers that
 * have no request at hand (AS2Util) log with.
 */
public class GlobalProperties
{
  private static GlobalProperties sInstance = new GlobalProperties();

  private Hashtable mProps = new Hashtable();

  private GlobalProperties()
  {
  }

  public static synchronized GlobalProperties getInstance(DeliveryRequest pRequest)
  {
    if (pRequest != null)
      sInstance.mProps = pRequest.getProperties();
    return sInstance;
  }

  Hashtable getProperties()
  {
    return mProps;
  }
}
