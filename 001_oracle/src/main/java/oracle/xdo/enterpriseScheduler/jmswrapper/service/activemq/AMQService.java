package oracle.xdo.enterpriseScheduler.jmswrapper.service.activemq;

import java.util.Arrays;

import javax.jms.Connection;
import javax.jms.ConnectionFactory;
import javax.jms.Destination;

import oracle.xdo.common.log.Logger;
import oracle.xdo.enterpriseScheduler.jmswrapper.service.BaseService;
import oracle.xdo.enterpriseScheduler.jmswrapper.service.ServiceMonitor;
import oracle.xdo.enterpriseScheduler.jmswrapper.service.ServiceOptions;

import org.apache.activemq.ActiveMQConnection;
import org.apache.activemq.ActiveMQConnectionFactory;

/**
 * JMS and ActiveMQ service.
 * Uses one ActiveMQConnection.
 */
public class AMQService extends BaseService
{
  /**
   * Protected connection ActiveMQConnection object.
   */
  protected static Connection s_Connection = null;
  private static final String s_FailOverKey = "failover://";

  /**
   * Private connection ActiveMQConnection object.
   */
  protected Connection mConnection = null;

  /**
   * ActiveMQ URL string.
   */
  protected String mAMQURL;

  /**
   * Connection factory user name.
   */
  protected String mCFUser;

  /**
   * Connection factory password.
   */
  protected String mCFPass;

  /**
   * Connection factory name in JNDI.
   */
  protected String mJMSConnFac;

  /**
   * AMQService constructor.
   * @param options ServiceOptions object.
   * @param amqURL ActiveMQ URL string.
   * @param cfUser Connection factory user name.
   * @param cfPass Connection factory password.
   * @param jmsConnFac Connection factory name in JNDI.
   */
  public AMQService(ServiceOptions options, String amqURL,
                                             String cfUser,
                                             String cfPass,
                                             String jmsConnFac) throws Exception
  {
    super(options);
    mCFUser = cfUser;
    mCFPass = cfPass;
    mJMSConnFac = jmsConnFac;
    // Must follow super(options), because checkAndSetURL reads mOptions.
    checkAndSetURL(amqURL);
  }

  private void checkAndSetURL(String amqURL)
  {
    mAMQURL = amqURL;
    // indexOf(...) == 0 matches the prefix only at the very start of the URL.
    if(!mOptions.isAutoReconnect() && amqURL != null && amqURL.indexOf(s_FailOverKey) == 0)
    {
      mAMQURL = amqURL.substring(s_FailOverKey.length());
    }
  }
  /**
   * Get a Destination object in a Topic or a Queue according to the given name and type.
   * @param destName Destination name.
   * @param destType Destination type, 2 for a Topic, otherwise a Queue.
   */
  public Destination getDestination(String destName, int destType) throws Exception
  {
    Destination dest = null;

    if (2 == destType)
      dest = mSession.createTopic(destName);
    else
      dest = mSession.createQueue(destName);

    return dest;
  }

  @Override
  protected void doInit() throws Exception
  {
    if(mOptions.isPrivateConnection())
    {
      ConnectionFactory connFactory = getAMQConnectionFactory(mAMQURL, mJMSConnFac, mCFUser, mCFPass);
      mConnection = connFactory.createConnection();
    }
    else
    {
      // The shared connection is created only by the first non-private instance and reused by the
      // rest. Later instances open only their own session on it.
      if (s_Connection == null)
      {
        try
        {
          Logger.log("Creating the ActiveMQ connection.", Logger.STATEMENT);
          ConnectionFactory connFactory = getAMQConnectionFactory(mAMQURL, mJMSConnFac, mCFUser, mCFPass);
          s_Connection = connFactory.createConnection();
          // This listener is set only on the shared connection. Private connections get no
          // exception listener here.
          s_Connection.setExceptionListener(ServiceMonitor.get());
        }
        catch (Exception e)
        {
          Logger.log("Creating the ActiveMQ connection caught exception: " + e.getMessage(), Logger.EXCEPTION);
          // Leaves the shared slot null on failure, so the next doInit tries to create it again.
          s_Connection = null;
          throw e;
        }
      }
    }

    // Each service instance gets its own session, even when the connection is shared.
    mSession = getConnection().createSession(mOptions.isTransacted(), mOptions.getAcknowledgeMode());
  }
  private Connection getConnection()
  {
    return mOptions.isPrivateConnection() ? mConnection : s_Connection;
  }

  @Override
  protected void doStart() throws Exception
  {
    Logger.log("Start ActiveMQ Service.", Logger.STATEMENT);
    getConnection().start();
  }

  @Override
  protected void doStop() throws Exception
  {
    Logger.log("Stop ActiveMQ Service.", Logger.STATEMENT);
    // Only a private connection is stopped and closed here. The shared one stays open for other
    // instances until release() runs.
    if(mOptions.isPrivateConnection() && mConnection != null)
    {
      mConnection.stop();
      mConnection.close();
    }
  }

  /**
   * Create ActiveMQ connection factory with the given information.
   * @param url ActiveMQ URL string.
   * @param factoryName Connection factory name in JNDI.
   * @param user Connection factory user name.
   * @param password Connection factory password.
   */
  protected ActiveMQConnectionFactory getAMQConnectionFactory(String url, String factoryName, String user, String password)
  {
    // A null or empty user falls back to the ActiveMQ default user and password. Any password that
    // was passed in is then ignored.
    if (user == null || user.length() == 0)
    {
      user = ActiveMQConnection.DEFAULT_USER;
      password = ActiveMQConnection.DEFAULT_PASSWORD;
    }
    ActiveMQConnectionFactory factory = new ActiveMQConnectionFactory(user, password, url);
    // The job messages are Properties that carry the server's own classes (delivery channels).
    factory.setTrustedPackages(Arrays.asList("java.lang", "java.util", "oracle.xdo"));
    return factory;
  }
  /**
   * Release the protected connection.
   */
  static void release()
  {
    try
    {
      if (s_Connection != null)
      {
        Logger.log("Releasing the ActiveMQ connection.", Logger.STATEMENT);
        s_Connection.stop();
        s_Connection.close();
        // Clearing the slot lets a later doInit create a fresh shared connection. The slot is also
        // cleared when stop or close throws.
        s_Connection = null;
      }
    }
    catch (Exception e)
    {
      Logger.log("Releasing the ActiveMQ connection caught exception: " + e.getMessage(), Logger.EXCEPTION);
      s_Connection = null;
    }
  }
}
