/*
 * Base for JMS listeners that work with checkpoints. Each JMS message is unwrapped to a Properties
 * payload and handed to the subclass's createCheckpoint and onMessage, which take the payload
 * rather than the message. Messages that are not ObjectMessages carrying Properties are dropped
 * without error.
 */
package oracle.xdo.enterpriseScheduler.util;

import java.io.Serializable;
import java.util.Properties;

import javax.jms.Message;
import javax.jms.ObjectMessage;

import oracle.xdo.enterpriseScheduler.admin.checkpoint.CheckpointID;
import oracle.xdo.enterpriseScheduler.jmswrapper.client.JMSMessageListener;

public abstract class CheckpointEnabledListener implements JMSMessageListener
{
    public CheckpointEnabledListener()
    {
    }

    /**
     * Returns true; subclasses inherit this unless they override it.
     */
    public boolean supportCheckpoint()
    {
        return true;
    }
    
    public void onMessage(Message msg, CheckpointID cpID) throws Exception
    {
        Properties prop = getMessageProperties(msg);
        if(prop == null)
            return;
        onMessage(prop, cpID);
    }

    public CheckpointID createCheckpoint(Message msg)
    {
        Properties prop = getMessageProperties(msg);           
        if(prop == null)
            return null;
        CheckpointID cpID = createCheckpoint(prop);
        return cpID;
    }
    
    protected abstract CheckpointID createCheckpoint(Properties prop);
    protected abstract void onMessage(Properties prop, CheckpointID cpID) throws Exception;

    // No-op; messages are handled through onMessage(Message, CheckpointID)
    public void onMessage(Message msg) throws Exception
    { }

    private Properties getMessageProperties(Message msg)
    {
        try {
            // Returns null for a null message, a non-ObjectMessage, a payload that is not
            // Properties, or any exception from getObject. Both callers treat null as skip:
            // onMessage does nothing and createCheckpoint returns null.
            if ((msg == null) || !(msg instanceof ObjectMessage))
                return null;
            ObjectMessage objMsg = (ObjectMessage)msg;
            Serializable obj = objMsg.getObject();
            if(!(obj instanceof Properties))
                return null;
            return (Properties)obj;
        } 
        catch(Exception e) 
        { 
            return null;
        }
    }    
}
