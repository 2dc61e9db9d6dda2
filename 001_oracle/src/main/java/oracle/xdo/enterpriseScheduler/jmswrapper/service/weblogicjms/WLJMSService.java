package oracle.xdo.enterpriseScheduler.jmswrapper.service.weblogicjms;

import java.util.Hashtable;

import javax.jms.Connection;
import javax.jms.ConnectionFactory;
import javax.jms.Destination;
import javax.jms.JMSException;
import javax.jms.Queue;
import javax.jms.Topic;
import javax.naming.InitialContext;
import javax.naming.NamingException;

import oracle.xdo.common.log.Logger;
import oracle.xdo.enterpriseScheduler.jmswrapper.JMSContext;
import oracle.xdo.enterpriseScheduler.jmswrapper.service.BaseService;
import oracle.xdo.enterpriseScheduler.jmswrapper.service.ServiceMonitor;
import oracle.xdo.enterpriseScheduler.jmswrapper.service.ServiceOptions;
import oracle.xdo.servlet.security.CredentialStoreUtil;

/**
 * <p>
 * WebLogic JMS service.
 * Uses one WebLogic JMS Connection.
 * </p>
 */

public class WLJMSService extends BaseService
{
	/**
	 * Protected connection WebLogic JMS Connection.
	 */
	protected static Connection s_Connection = null;

	/**
	 * Private connection WebLogic JMS Connection that is used to connect
	 * to WebLogic JMS Server.
	 */
	protected Connection        mConnection = null;

	/**
	 * WebLogic JMS JNDI URL to be connected to. e.g. t3://HOSTNAME:7001
	 */
	protected String            mJNDIURL;

	/**
	 * WebLogic JMS JNDI factory name. e.g. weblogic.jndi.WLInitialContextFactory
	 */
	protected String            mJNDIFac;

	/**
	 * WebLogic JMS JNDI name for WebLogic ConnectionFactory to be used.
	 */
	protected String            mJMSConnFac;

	/**
	 * Constructor.
	 *
	 * @param  options ServiceOptions.
	 * @param  jndiURL WebLogic JMS/JNDI URL
	 * @param  jndiFac WebLogic JMS/JNDI Initial Context Factory
	 * @param  jmsConnFac WebLogic JMS/JNDI ConnectionFactory Name
	 */
	public WLJMSService(ServiceOptions options, String jndiURL, String jndiFac,
	                    String jmsConnFac)
	{
		super(options);
		mJNDIURL     = jndiURL;
		mJNDIFac     = jndiFac;
		mJMSConnFac  = jmsConnFac;
	}


  /**
   * Get a Destination object in a Topic or a Queue according to the given name and type.
   * @param destName Destination name.
   * @param destType Destination type, 2 for a Topic, otherwise a Queue.
   */
  public Destination getDestination(String destName, int destType) throws Exception
  {

    // Destinations are looked up in JNDI by name, not created from the session. A new
    // InitialContext is built on each call. If the bound object is not of the requested type, the
    // cast throws ClassCastException.
    InitialContext ctx = getInitialContext(mJNDIFac,
                                           mJNDIURL);

    try
    {
      if (2 == destType)
        return (Topic) ctx.lookup(destName);
      else
        return (Queue) ctx.lookup(destName);
    }
    finally
    {
      ctx.close();
    }
  }


  @Override
	protected void doInit() throws Exception
	{
		if(mOptions.isPrivateConnection())
		{
		  ConnectionFactory connFactory = getWLConnectionFactory(mJMSConnFac);
			mConnection = doCreateConnection(connFactory);
		}
		else
		{

			// The shared connection is created once and reused by every non-private instance.
			if (s_Connection == null)
			{
				try
				{
					Logger.log("Creating the WebLogic JMS connection.", Logger.STATEMENT);
          ConnectionFactory connFactory = getWLConnectionFactory(mJMSConnFac);
          s_Connection = doCreateConnection(connFactory);
					s_Connection.setExceptionListener(ServiceMonitor.get());
				}
				catch (Exception e)
				{
					Logger.log("Creating the WebLogic JMS connection caught exception: " + e.getMessage(), Logger.EXCEPTION);
					// Leaves the shared slot null on failure, so the next doInit tries to create
					// it again.
					s_Connection = null;
					throw e;
				}
			}
		}

		// Each service instance gets its own session, even when the connection is shared.
		mSession = getConnection().createSession(mOptions.isTransacted(), mOptions.getAcknowledgeMode());
	}

	/**
	 * Acutal createConnection method, The default implementation is
	 * <code>connFactory.createConnection()</code>, which can be overridden by
	 * sub-class.
	 *
	 * @param  connFactory  The ConnectionFactory for WebLogic JMS, which is
	 *                      got from JNDI lookup.
	 *
	 * @return              WebLogic JMS Connection.
	 *
	 * @throws  JMSException  Exceptions throw by WebLogic JMS.
	 */
	protected Connection doCreateConnection(ConnectionFactory connFactory)
	                                 throws JMSException
	{
		return connFactory.createConnection();
	}

	/**
	 * Get the active connection to WebLogic JMS Server. The connection is
	 * used to create session, producer and receiver to talk with the WebLogic
	 * JMS Server.
	 *
	 * @return Connection  The active connection, either the private one or
	 *         the shared one.
	 */
	private Connection getConnection()
	{
		return mOptions.isPrivateConnection() ? mConnection : s_Connection;
	}

	/**
	 * Start the connection to the WebLogic JMS Server.
	 *
	 * @throws  Exception  Exceptions throwed by WebLogic JMS System.
	 *
	 */
	@Override
	protected void doStart() throws Exception
	{
		Logger.log("Start WebLogic JMS Service.", Logger.STATEMENT);
		getConnection().start();
	}

	/**
	 * Stop and close the connection to the WebLogic JMS Server.
	 *
	 * @throws  Exception  Exceptions throwed by WebLogic JMS System.
	 *
	 */
	@Override
  protected void doStop() throws Exception
	{
		Logger.log("Stop WebLogic JMS Service.", Logger.STATEMENT);

		// Only a private connection is closed here. The shared one stays open until release().
		if(mOptions.isPrivateConnection() && mConnection != null)
		{
			mConnection.stop();
			mConnection.close();
		}
	}

	/**
	 * Create WebLogic ConnectionFactory according to the given WebLogic JMS
	 * Server JNDI Factory Name and Context Factory Name.
	 *
	 * @param  factoryName  Used for JNDI lookup to get the
	 *                      javax.jms.ConnectionFactory object.
	 *
	 * @return ConnectionFactory
	 * @throws Exception Exceptions by WebLogic JMS Server.
	 */
  private ConnectionFactory getWLConnectionFactory(String factoryName) throws Exception
  {
    // Create a ConnectionFactory.
    try
    {
      // Retrieve the ConnectionFactory object using a JNDI lookup.
      InitialContext        ctx = getInitialContext(mJNDIFac,
                                                    mJNDIURL);
      ConnectionFactory     cf  = (ConnectionFactory) ctx.lookup(factoryName);

      return cf;
    }
    catch (Exception e)
    {
      // The exception is rethrown unchanged after its stack trace is printed.
      e.printStackTrace();
      throw e;
    }
  }
  
  /**
   * Returns the user name for WebLogic JMS, or null when the context is not WebLogic or neither
   * security mode is set. In OBI mode the credential must have at least two entries and a
   * non-empty first one, or this throws. Any Throwable from the store is wrapped in an Exception
   * that keeps its message. In WebLogic-user mode a null or empty user name throws.
   */
  public static String checkSecurityModeForWebLogicJMS() throws Exception 
  {
    JMSContext context = JMSContext.get();
    if(context.isWebLogic())
    {
      // for OBI
      if(context.isJMSWebLogicSecurityModeOBI())
      {
        String[] credential;
        try
        {
          credential = CredentialStoreUtil.getCredential("oracle.bi.system", "system.user");
        }
        catch(Throwable t)
        {
          throw new Exception("CredentialStoreUtil caught error: "+t.getMessage());
        }
        if(credential == null || credential.length < 2 || credential[0] == null || credential[0].length() == 0)
        {
          throw new Exception("CredentialStoreUtil failed to fetch valid credential.");
        }
        return credential[0];
      }
      // for pre-defined weblogic user
      else if(context.isJMSWebLogicSecurityModeWLUser())
      {
        String user = context.getJMSWebLogicSecWLUserUserName();
        if(user == null || user.length() == 0)
        {
          throw new Exception("WebLogic user is not set.");          
        }
        return user;
      }
    }
    return null;
  }
      
  /**
   * Returns a secured context only when the context is WebLogic and one of the two security modes
   * is set; otherwise returns null. Any Throwable, including a naming failure, also yields null.
   */
  public static InitialContext getInitialContextForWebLogicJMS()
  {
    try
    {
      JMSContext context = JMSContext.get();
      if(context.isWebLogic() && (context.isJMSWebLogicSecurityModeOBI() || context.isJMSWebLogicSecurityModeWLUser()))
      {
        return getInitialContext(context.getJMSWebLogicJNDIFactory(), context.getJMSWebLogicJNDIURL());
      }
    }
    catch(Throwable t)
    {
      // do nothing
    }
    return null;
  }
  
	/**
	 * Unlike the two public helpers, this checks the security modes without checking isWebLogic
	 * first.
	 */
	private static InitialContext getInitialContext(String jndiFac,
	                                    String jndiUrl)
	                             throws NamingException
	{
		// Create the InitialContext
		Hashtable<String, String> env = new Hashtable<String, String>();

		env.put("java.naming.factory.initial", jndiFac);
		env.put("java.naming.provider.url", jndiUrl);
    // Allows JNDI lookups of global resources and of resources in other applications.
    env.put("weblogic.jndi.allowGlobalResourceLookup","true");
    env.put("weblogic.jndi.allowExternalAppLookup","true");

    JMSContext context = JMSContext.get();
    // for OBI
    if(context.isJMSWebLogicSecurityModeOBI())
    {
      String[] credential;

      try
      {
        credential = CredentialStoreUtil.getCredential("oracle.bi.system", "system.user");
      }
      catch(Throwable t)
      {
        // A credential store failure is only logged. The context is then built without a
        // principal.
        credential = null;
        Logger.log(t, Logger.EXCEPTION);
      }

      // Credentials are added only when the store returns at least two entries. Otherwise the
      // context is created without a principal.
      if(credential != null && credential.length > 1)
      {
        System.out.println("WLJMSServiceSecure.getInitialContext is secure: "+credential[0]);
        env.put("java.naming.security.principal", credential[0]);
        env.put("java.naming.security.credentials", credential[1]);
      }
    }
    // for pre-defined weblogic user
    else if(context.isJMSWebLogicSecurityModeWLUser())
    {
      String user = context.getJMSWebLogicSecWLUserUserName();
      // An empty or null user name leaves the context without a principal instead of throwing.
      if(user != null && user.length() > 0)
      {
        env.put("java.naming.security.principal", user);
        env.put("java.naming.security.credentials", context.getJMSWebLogicSecWLUserPassword());
      }
    }
    return new InitialContext(env);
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
				Logger.log("Releasing the WebLogic JMS connection.", Logger.STATEMENT);
				s_Connection.stop();
				s_Connection.close();
				// Clearing the slot lets a later doInit create a fresh shared connection. The slot
				// is also cleared when stop or close throws.
				s_Connection = null;
			}
		}
		catch (Exception e)
		{
			Logger.log("Releasing the WebLogic JMS connection caught exception: " + e.getMessage(), Logger.EXCEPTION);
			s_Connection = null;
		}
	}

}
