package oracle.xdo.enterpriseScheduler.jmswrapper.client;

import java.util.Properties;

import javax.jms.DeliveryMode;
import javax.jms.Message;

/**
 * How a message is sent: delivery mode, priority, time to live and the message properties set
 * on it. The defaults are those of JMS.
 */
public class SendMessageOptions
{
  private int mDeliveryMode = DeliveryMode.PERSISTENT;
  private int mPriority = Message.DEFAULT_PRIORITY;
  private long mTimeToLive = Message.DEFAULT_TIME_TO_LIVE;
  private Properties mMessageProperties;

  public SendMessageOptions()
  {
  }

  public int getDeliveryMode()
  {
    return mDeliveryMode;
  }

  public void setDeliveryMode(int deliveryMode)
  {
    mDeliveryMode = deliveryMode;
  }

  public int getPriority()
  {
    return mPriority;
  }

  public long getTimeToLive()
  {
    return mTimeToLive;
  }

  public void setTimeToLive(long timeToLive)
  {
    mTimeToLive = timeToLive;
  }

  public Properties getMessageProperties()
  {
    return mMessageProperties;
  }
}
