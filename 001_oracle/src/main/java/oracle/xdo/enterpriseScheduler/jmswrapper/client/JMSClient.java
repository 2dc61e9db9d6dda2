/*
 * Wraps one JMSService session for a named client. It owns the listener consumers registered on it
 * and a pool of message producers, one for each destination name and type, created on the first
 * send and reused afterwards. The expected order is construction, registerMessageListener calls,
 * start, any number of sendMessage calls, then stop; stop closes the producers, stops the
 * consumers and the service, and empties both lists. Every method that changes state is
 * synchronized on the client, so those calls run one at a time. Each lifecycle step replaces
 * mStatus with a new ServiceStatus code, with the exception attached when the step fails.
 * DiagnosisSupport reads the package-visible counters and lists.
 */
package oracle.xdo.enterpriseScheduler.jmswrapper.client;

import java.io.Serializable;
import java.util.Enumeration;
import java.util.Properties;
import java.util.Vector;

import javax.jms.Destination;
import javax.jms.MessageProducer;
import javax.jms.ObjectMessage;
import javax.jms.Session;

import oracle.xdo.common.log.Logger;
import oracle.xdo.enterpriseScheduler.admin.service.ServiceInterface;
import oracle.xdo.enterpriseScheduler.admin.service.ServiceStatus;
import oracle.xdo.enterpriseScheduler.jmswrapper.JMSConstants;
import oracle.xdo.enterpriseScheduler.jmswrapper.service.JMSService;
import oracle.xdo.enterpriseScheduler.jmswrapper.service.ServiceFactory;

/**
 * A simple JMS wrapper client 
 *
 */
public class JMSClient implements JMSConstants, ServiceInterface
{
    /** 
     * client name
     */
    private String mName = null;
    
    /** 
     * jms service
     */
    JMSService mJMSService = null;

    /** 
     * message producers and consumers 
     */
    Vector<JMSMessageConsumer> mConsumers = null;
    /**
     * Pool searched linearly by getMessageProducer and emptied only by stop.
     */
    Vector<MyMessageProducer> mProducers = null;    
    ServiceStatus mStatus = null;
    /**
     * Client-wide counters. Sending counts every sendMessage call, sent counts the successful
     * ones, and cant-send counts the ones that threw, so sending equals sent plus cant-send.
     */
    long mMsgsSending = 0;
    long mMsgsSent = 0;
    long mMsgsCantSend = 0;
    
    /**
     * message producer
     */
    class MyMessageProducer
    {
        /**
         * Per-destination entry whose counters cover only the sends routed through this producer;
         * DiagnosisSupport displays them.
         */
        String mDestName = "";
        int mDestType;
        MessageProducer mProducer = null;
        long mMsgsSent = 0;
        long mMsgsFailed = 0;
       
        MyMessageProducer(String destName, int destType, MessageProducer producer)
        {
            mDestName = destName;
            mDestType = destType;
            mProducer = producer;
            mMsgsSent = 0;
            mMsgsFailed = 0;
        }
    }

    /**
     * Create a JMS client
     * 
     * @param name  client name
     */
    public JMSClient(String name) throws Exception 
    {
        // Status is 0 while the service and lists are set up, then 1 after success. If
        // ServiceFactory.createService throws, status 101 keeps the exception and the exception is
        // rethrown, so no client is returned.
        try 
        {
            mStatus = new ServiceStatus(0);
            mMsgsSending = 0;
            mMsgsSent = 0;
            mMsgsSending = 0;
            mName = name;            
            mJMSService = ServiceFactory.createService(null);
            mProducers = new Vector<MyMessageProducer>();
            mConsumers = new Vector<JMSMessageConsumer>();
        }
        catch (Exception ex)
        {
            mStatus = new ServiceStatus(101, ex);
            throw ex;
        }
        mStatus = new ServiceStatus(1);
    }
    
    public String getName()
    {
        return mName;
    }
    
    /**
     * Register a message listener for a destination. If the message consumer
     * can't be created, then throw the exception out.
     * 
     * @param destName
     * @param destType
     * @param messageListener
     * @param options
     * @throws Exception
     */
    public synchronized void registerMessageListener(
        String destName, int destType, 
        JMSMessageListener messageListener,
        MessageListenerOptions options) throws Exception
    {
        // If the consumer constructor throws, nothing is added. This method does not start the
        // consumer; start does that for all registered ones.
        JMSMessageConsumer consumer = new JMSMessageConsumer(this, destName, destType, messageListener, options);
        mConsumers.add(consumer);
    }
    
    public synchronized void unRegisterMessageListener(
        String name)
    {
        try
        {
            // Null or empty names are ignored, and only the first consumer with a matching name is
            // removed. After the break, i still points at that consumer, which is why remove(i)
            // hits the right entry. The consumer leaves the list before stop is called, so a
            // failing stop is only logged and the consumer stays unregistered.
            if (name == null || name.length() == 0)
                return;
            
            JMSMessageConsumer consumer = null;
            int i;
            for (i=0; i<mConsumers.size(); i++)
            {
                if (name.equals(mConsumers.get(i).getName()))
                {
                    consumer = mConsumers.get(i);
                    break;
                }
            }
            if (consumer != null)
            {
                mConsumers.remove(i);
                consumer.stop();
            }
        }
        catch (Exception ex)
        {
            String msgEx = "jmswrapper.JMSClient.unRegisterMessageListener caught: " + ex;
            Logger.log(this, msgEx, Logger.ERROR);        
        }
    }
    
    /**
     * Send (serializable) object message to queue/topic. If not existing, create a 
     * producer and put it into pool
     * 
     * @param destname   destination name
     * @param desttype   destination type
     * @param obj        message object
     * @param options    message options
     * @throws Exception Exception if creat or send failure.
     */
    public synchronized void sendMessage(
        String destname, int desttype, Serializable obj,
        SendMessageOptions options) throws Exception
    {
        // Counted before anything can fail, so every attempt is included. A failure adds to
        // cant-send and, when a producer was found, to that producer's failed count before the
        // exception is rethrown.
        mMsgsSending++;
        MyMessageProducer producer = null;
        try
        {
            producer = getMessageProducer(destname, desttype);
            // Null options mean default SendMessageOptions.
            if (options == null)
                options = new SendMessageOptions();
            Session session = mJMSService.getSession();
            ObjectMessage objMsg = session.createObjectMessage(obj);
            Properties props = options.getMessageProperties();
            if (props != null)
            {
                // Each entry of the options' properties is copied onto the object message under
                // its own key, with the string value from getProperty.
                Enumeration keys = props.keys();
                while (keys.hasMoreElements())
                {
                    String key = (String)keys.nextElement();
                    objMsg.setObjectProperty(key, props.getProperty(key));
                }
            }
            // Delivery mode, priority and time to live come from the options on every call rather
            // than from the producer's own defaults.
            producer.mProducer.send(objMsg, options.getDeliveryMode(), 
                options.getPriority(), options.getTimeToLive());
            mMsgsSent++;
            producer.mMsgsSent++;
        }
        catch(Exception ex)
        {
            mMsgsCantSend++;
            if (producer != null) { producer.mMsgsFailed++; }
            throw ex;
        }
    }

        
    /**
     * Get service status of JMS client
     */
    public ServiceStatus getServiceStatus()
    {
        return mStatus;
    }
    /**
     * Start this client
     */
    public synchronized void start() throws Exception
    {
        try 
        {
            // Consumers are started in registration order, before the service itself. A failure
            // stops the loop at that point, sets 111 with the exception and rethrows, without
            // stopping the consumers already started.
            mStatus = new ServiceStatus(10);

            for (int i=0; i<mConsumers.size(); i++)
            {
                mConsumers.get(i).start();
            }            
            mJMSService.start();
            mStatus = new ServiceStatus(11);
        }
        catch (Exception ex)
        {
            mStatus = new ServiceStatus(111, ex);
            throw ex;
        }
    }
    
    /**
     * Stop and release all resources
     */
    public synchronized void stop() throws Exception
    {
        try 
        {
            mStatus = new ServiceStatus(20);
            // Every close and stop is attempted even after a failure. Only the first exception is
            // kept and thrown at the end, after both lists are cleared, and the outer catch then
            // records it as status 121.
            Exception firstException = null;
            
            MyMessageProducer producer;
            int i;

            for (i=0; i<mProducers.size(); i++)
            {
                producer = mProducers.get(i);
                try
                {
                    producer.mProducer.close();
                } 
                catch (Exception ex) {
                    if (firstException == null)
                        firstException = ex;
                }
            }
            mProducers.clear();

            for (i=0; i<mConsumers.size(); i++)
            {
                try
                {
                    mConsumers.get(i).stop();
                }
                catch (Exception ex) {
                    if (firstException == null)
                        firstException = ex;
                }
            }
            mConsumers.clear();
            
            try
            {
                mJMSService.stop();
            }
            catch (Exception ex) 
            {
                if (firstException == null)
                    firstException = ex;
            }
            if (firstException != null)
                throw firstException;
            mStatus = new ServiceStatus(21);
        }
        catch (Exception ex)
        {
            mStatus = new ServiceStatus(121, ex);
            throw ex;
        }
    }

    /**
     * Get message producer from pool. Create it if not existing
     */
    private MyMessageProducer getMessageProducer(String destname, int desttype) throws Exception
    {
        // Returns null for a null or empty name without creating anything.
        if (destname == null || destname.length() == 0)
            return null;

        MyMessageProducer producer = null;
        // A pooled producer is reused only when both name and type match, so the same name with
        // another type gets its own producer.
        for (int i=0; i<mProducers.size(); i++)
        {
            producer = mProducers.get(i);
            if (destname.equals(producer.mDestName) && desttype == producer.mDestType)
                return producer;
        }
        producer = null;
        Destination dest = mJMSService.getDestination(destname, desttype);
        Session session = mJMSService.getSession();
        MessageProducer newProducer = session.createProducer(dest);
        // The new producer is pooled only if createProducer returned one; otherwise null is
        // returned.
        if (newProducer != null)
        {
            producer = new MyMessageProducer(destname, desttype, newProducer);
            mProducers.add(producer);
        }
        return producer;
    }
}
