package oracle.xdo.enterpriseScheduler.jmswrapper.client;

import javax.jms.Message;

import oracle.xdo.enterpriseScheduler.admin.checkpoint.CheckpointID;

/**
 * Common message listener. Provide default implementation. For different listeners,
 * they can inherit this class.
 *
 */
public abstract class CommonMessageListener implements JMSMessageListener
{
    public CommonMessageListener() {
    }


    /**
     * @see oracle.xdo.enterpriseScheduler.jmswrapper.client.JMSMessageListener
     *
     */
    public boolean supportCheckpoint()
    {
        // Checkpointing is off by default. The base createCheckpoint returns null, so a subclass
        // that returns true here should override both methods.
        return false;
    }

    /**
     * Create a checkpoint ID for checkpointing the message
     * @param msg
     * @return
     */
    public CheckpointID createCheckpoint(Message msg)
    {
        // Returns null unless overridden. The default callbacks in this class ignore their cpID
        // argument.
        return null;
    }
    
    /**
     * @see oracle.xdo.enterpriseScheduler.jmswrapper.client.JMSMessageListener
     * 
     */
    public void onMessage(Message msg, CheckpointID cpID) throws Exception
    {
    }

    /**
     * @see oracle.xdo.enterpriseScheduler.jmswrapper.client.JMSMessageListener
     * 
     */
    public void onFinish(CheckpointID cpID)
    {
    }

    /**
     * @see oracle.xdo.enterpriseScheduler.jmswrapper.client.JMSMessageListener
     * 
     */
    public void onFail(Exception ex, CheckpointID cpID)
    {
    }

}
