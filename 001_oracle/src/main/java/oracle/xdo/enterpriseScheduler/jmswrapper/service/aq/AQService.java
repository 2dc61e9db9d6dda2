package oracle.xdo.enterpriseScheduler.jmswrapper.service.aq;

import javax.jms.Connection;
import javax.jms.Destination;
import javax.jms.QueueConnectionFactory;
import javax.naming.Context;
import javax.naming.InitialContext;

import oracle.xdo.common.log.Logger;
import oracle.xdo.enterpriseScheduler.jmswrapper.service.BaseService;
import oracle.xdo.enterpriseScheduler.jmswrapper.service.ServiceMonitor;
import oracle.xdo.enterpriseScheduler.jmswrapper.service.ServiceOptions;

/**
 * Oracle AQ service. The queue connection factory is taken from a JNDI lookup of mJNDIName.
 */
public class AQService extends BaseService
{
  /**
   * Protected connection QueueConnection object.
   */
  protected static Connection s_Connection  = null;

  /**
   * Private connection QueueConnection object.
   */
  protected Connection mConnection = null;

  /**
   * Connection factory name in JNDI.
   */
  protected String mJNDIName = null;

  /**
   * Connection factory name in JNDI.
   */
  protected String mJMSConnFac = null;

  /**
   * AQService constructor.
   * @param options ServiceOptions object.
   * @param jndiName Connection factory name in JNDI.
   * @param jmsConnFac Connection factory name in JNDI.
   */
  public AQService(ServiceOptions options, String jndiName, String jmsConnFac) throws Exception
  {
    super(options);
    mJNDIName = jndiName;
    mJMSConnFac = jmsConnFac;
  }

  /**
   * Get a Destination object in a Topic or a Queue according to the given name.
   * @param destName Destination name.
   * @param destType Destination type, 2 for a Topic, otherwise a Queue.
   */

  public javax.jms.Destination getDestination(String destName, int destType) throws Exception
  {
    // Dots in the name become underscores, so "a.b.c" becomes "a_b_c". A null name throws
    // NullPointerException.
    destName = destName.replace('.', '_');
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
    Context ic = new InitialContext();
    Logger.log("Creating the Oracle AQ connection.", Logger.STATEMENT);
    // The lookup runs on every init, even when the shared connection already exists and the
    // factory is not used.
    QueueConnectionFactory qcf = (QueueConnectionFactory) ic.lookup(mJNDIName);

    if(mOptions.isPrivateConnection())
    {
      mConnection = qcf.createQueueConnection();
    }
    else
    {
      if (s_Connection == null)
      {
        try
        {
          s_Connection = qcf.createQueueConnection();
          s_Connection.setExceptionListener(ServiceMonitor.get());
        }
        catch (Exception e)
        {
          Logger.log("Creating the Oracle AQ connection caught exception: " + e.getMessage(), Logger.EXCEPTION);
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
    Logger.log("Start Oracle AQ Service.", Logger.STATEMENT);
    getConnection().start();
  }

  @Override
  protected void doStop() throws Exception
  {
    Logger.log("Stop Oracle AQ Service.", Logger.STATEMENT);
    // Only a private connection is closed here. The shared one is closed only by release().
    if(mOptions.isPrivateConnection() && mConnection != null)
    {
      mConnection.stop();
      mConnection.close();
    }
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
        Logger.log("Releasing the Oracle AQ connection.", Logger.STATEMENT);
        s_Connection.stop();
        s_Connection.close();
        // Clearing the slot lets a later doInit create a fresh shared connection. The slot is also
        // cleared when stop or close throws.
        s_Connection = null;
      }
    }
    catch (Exception e)
    {
      Logger.log("Releasing the Oracle AQ connection caught exception: " + e.getMessage(), Logger.EXCEPTION);
      s_Connection = null;
    }
  }
}
