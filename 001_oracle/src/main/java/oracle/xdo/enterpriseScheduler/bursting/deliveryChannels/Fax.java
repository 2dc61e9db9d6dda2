/*
 * Sets the fax server and number, parameter positions 1 and 2, on a copy of another channel.
 */
package oracle.xdo.enterpriseScheduler.bursting.deliveryChannels;

/**
 * A fax delivery of an output.
 */
public class Fax extends DeliveryChannel
{
  public Fax(DeliveryChannel c)
  {
    super(c);
  }

  public void setServerName(String server) { setParameter(1, server); }
  public void setFaxNumber(String number) { setParameter(2, number); }
}
