package oracle.apps.fnd.wf.bes;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.Properties;

import oracle.apps.fnd.common.AppsContext;
import oracle.apps.fnd.common.DBC;

/**
 * Holds the control connection through which this process takes part in the business event
 * system: the context it was established with and its settings. While it is established, a
 * listener thread reads the events queued on the control queue (WF_CONTROL) after that moment
 * and hands each to the subscriptions of this process; it ends once the last subscription made
 * since then is removed.
 */
public class ConnectionManager
{
  private static final long POLL_MILLIS = 1000;

  private AppsContext mContext;
  private Properties mProperties;
  private Thread mListener;
  private boolean mSubscribed;

  public synchronized void establishControlConnection(AppsContext pContext, Properties pProperties)
    throws BusinessEventException
  {
    if( pContext == null )
    {
      throw new BusinessEventException("No context for the control connection");
    }
    mContext = pContext;
    mProperties = pProperties;
    mSubscribed = false;
    if( mListener != null )
    {
      return;
    }
    // The listener reads on a session of its own where the process has a DBC file, so that its
    // reads stay out of the transactions of the control context.
    final AppsContext ctx = DBC.getFileName() != null ? new AppsContext(DBC.getFileName()) : pContext;
    final long[] last = new long[1];
    Statement st = null;
    try
    {
      st = ctx.getJDBCConnection().createStatement();
      ResultSet rs = st.executeQuery("SELECT coalesce(max(msg_id), 0) FROM wf_control");
      rs.next();
      last[0] = rs.getLong(1);
      rs.getStatement().close();
    }
    catch( SQLException e )
    {
      if( st != null )
      {
        try { st.close(); } catch( SQLException ignored ) { }
      }
      if( ctx != pContext )
      {
        ctx.releaseJDBCConnection();
      }
      throw new BusinessEventException("Cannot read the control queue", e);
    }
    mListener = new Thread("BES control listener")
    {
      public void run()
      {
        listen(ctx, last[0], ctx != pContext);
      }
    };
    mListener.setDaemon(true);
    mListener.start();
  }

  public synchronized boolean isControlConnectionEstablished(AppsContext pContext)
  {
    return mContext != null && mContext == pContext;
  }

  public synchronized AppsContext getControlContext()
  {
    return mContext;
  }

  private void listen(AppsContext pContext, long pLast, boolean pOwn)
  {
    SubscriptionManager manager = BusinessEventSystem.getSubscriptionManager();
    try
    {
      Connection conn = pContext.getJDBCConnection();
      while( true )
      {
        synchronized( this )
        {
          if( manager.isEmpty() && mSubscribed )
          {
            mListener = null;
            mContext = null;
            break;
          }
          mSubscribed |= !manager.isEmpty();
        }
        PreparedStatement ps = conn.prepareStatement(
          "SELECT msg_id, event_name, event_key, properties FROM wf_control WHERE msg_id > ?"
          + " ORDER BY msg_id");
        ps.setLong(1, pLast);
        ResultSet rs = ps.executeQuery();
        ArrayList events = new ArrayList();
        while( rs.next() )
        {
          pLast = rs.getLong(1);
          BusinessEvent event = new BusinessEvent(rs.getString(2), rs.getString(3));
          String props = rs.getString(4);
          String[] lines = props == null ? new String[0] : props.split("\n");
          for( int i = 0; i < lines.length; i++ )
          {
            int eq = lines[i].indexOf('=');
            if( eq > 0 )
            {
              event.setStringProperty(lines[i].substring(0, eq), lines[i].substring(eq + 1));
            }
          }
          events.add(event);
        }
        ps.close();
        if( pOwn && !conn.getAutoCommit() )
        {
          conn.commit();
        }
        for( int i = 0; i < events.size(); i++ )
        {
          try
          {
            manager.dispatch((BusinessEvent)events.get(i));
          }
          catch( RuntimeException e )
          {
            e.printStackTrace();
          }
        }
        Thread.sleep(POLL_MILLIS);
      }
    }
    catch( SQLException e )
    {
      e.printStackTrace();
      synchronized( this )
      {
        mListener = null;
        mContext = null;
      }
    }
    catch( InterruptedException e )
    {
    }
    finally
    {
      if( pOwn )
      {
        pContext.releaseJDBCConnection();
      }
    }
  }
}
