package oracle.apps.fnd.wf.bes;

import java.sql.Connection;
import java.util.Hashtable;
import java.util.Properties;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

import oracle.apps.fnd.common.Log;
import oracle.sql.CLOB;

/**
 * Reads and writes the events of an agent's queue (property agentNameKey). The queues of this
 * process are kept in memory, one per agent; a read waits up to readTimeoutKey seconds.
 */
public class QueueHandlerInvoker
{
  private static final Hashtable sQueues = new Hashtable();

  private String mAgent;
  private long mTimeoutSeconds = 0;
  private Log mLog;
  private BusinessEvent mLast;
  private long mNextId = 1;
  private String mMsgId;

  private static synchronized LinkedBlockingQueue queue(String pAgent)
  {
    LinkedBlockingQueue q = (LinkedBlockingQueue)sQueues.get(pAgent);
    if( q == null )
    {
      q = new LinkedBlockingQueue();
      sQueues.put(pAgent, q);
    }
    return q;
  }

  public void init(String pId, Log pLog, Connection pConn, Properties pProps)
    throws QueueHandlerException
  {
    mAgent = pProps == null ? null : pProps.getProperty("agentNameKey");
    if( mAgent == null )
    {
      throw new QueueHandlerException("No agent name");
    }
    mLog = pLog;
    String t = pProps.getProperty("readTimeoutKey");
    try
    {
      mTimeoutSeconds = t == null ? 0 : Long.parseLong(t.trim());
    }
    catch( NumberFormatException e )
    {
      throw new QueueHandlerException("Bad read timeout: " + t);
    }
  }

  /**
   * The next event of the queue, or null when none came within the timeout.
   */
  public BusinessEvent dequeue() throws QueueHandlerException
  {
    if( mAgent == null )
    {
      throw new QueueHandlerException("Not initialized");
    }
    try
    {
      mLast = (BusinessEvent)queue(mAgent).poll(mTimeoutSeconds, TimeUnit.SECONDS);
      return mLast;
    }
    catch( InterruptedException e )
    {
      throw new QueueHandlerException("Interrupted while reading " + mAgent);
    }
  }

  public void enqueue(BusinessEvent pEvent) throws QueueHandlerException
  {
    if( mAgent == null )
    {
      throw new QueueHandlerException("Not initialized");
    }
    queue(mAgent).add(pEvent);
    mMsgId = mAgent + ":" + (mNextId++);
  }

  /**
   * The id of the last message written.
   */
  public String getMsgId() throws QueueHandlerException
  {
    return mMsgId;
  }

  /**
   * The payload of the last event read, as a CLOB.
   */
  public CLOB getEventData() throws QueueHandlerException
  {
    if( mLast == null || mLast.getData() == null )
    {
      return null;
    }
    Object d = mLast.getData();
    if( d instanceof CLOB )
    {
      return (CLOB)d;
    }
    throw new QueueHandlerException("The event data is not a CLOB");
  }

  public void destroy()
  {
    mAgent = null;
    mLast = null;
  }
}
