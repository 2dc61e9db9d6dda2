package oracle.xdo.enterpriseScheduler.jmswrapper.client;

import javax.jms.Message;
import javax.jms.MessageListener;

/**
 * ListenerMessageDispatcher is merely the profile to call the MDB listener model,
 * aka, setMessageListener() + onMessage() to receive messages.
 */
public class ListenerMessageDispatcher  implements MessageDispatcher, MessageListener
{
  JMSMessageConsumer mParent;

  public ListenerMessageDispatcher(JMSMessageConsumer parent)
  {
    mParent = parent;
  }
  
  public void start()
    throws Exception
  {
    // Without a consumer, start and stop do nothing. The provider calls onMessage on its own
    // threads until stop() sets the listener to null.
    if((mParent != null) && (mParent.mConsumer != null))
      {
      mParent.mConsumer.setMessageListener(this);
    }
  }
  
  public void stop()
    throws Exception
  {
    if((mParent != null) && (mParent.mConsumer != null))
      {
      mParent.mConsumer.setMessageListener(null);
    }
  }
  
  public void onMessage(Message msg)
  {
    mParent.processMessage(msg);
  }
}
