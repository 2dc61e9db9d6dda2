package oracle.apps.fnd.common;

import java.sql.CallableStatement;
import java.sql.Connection;
import java.sql.SQLException;
import java.sql.Types;
import java.util.Vector;

import oracle.apps.fnd.metadata.DatabaseClass;

/**
 * The messages of the errors met in a context, oldest first. addMessage starts a message and
 * addToken/addStackTrace complete the last one; the next* methods take messages off in the order
 * they were added, with their text resolved through the context's resource store.
 */
public class ErrorStack implements DatabaseClass
{
  private Context mContext;
  private Vector mMessages = new Vector();

  public ErrorStack(Context pContext)
  {
    mContext = pContext;
  }

  public void addMessage(String pAppName, String pMessageName)
  {
    addMessage(new Message(pAppName, pMessageName));
  }

  public void addMessage(Message pMessage)
  {
    if( pMessage != null )
    {
      mMessages.addElement(pMessage);
    }
  }

  private Message last()
  {
    if( mMessages.isEmpty() )
    {
      addMessage("FND", "AOLJ_JAVA_EXCEPTION");
    }
    return (Message)mMessages.lastElement();
  }

  public void addToken(String pName, String pValue)
  {
    addToken(pName, pValue, false);
  }

  public void addToken(String pName, String pValue, boolean pTranslate)
  {
    last().setToken(pName, pValue, pTranslate);
  }

  public void addToken(String pName, int pValue)
  {
    addToken(pName, String.valueOf(pValue));
  }

  public void addToken(String pName, long pValue)
  {
    addToken(pName, String.valueOf(pValue));
  }

  public void addToken(String pName, Object pValue)
  {
    addToken(pName, String.valueOf(pValue));
  }

  public void addStackTrace(Throwable pException)
  {
    last().setException(pException);
  }

  public int getMessageCount()
  {
    return mMessages.size();
  }

  public int length()
  {
    return mMessages.size();
  }

  public void clear()
  {
    mMessages.removeAllElements();
  }

  public Message nextMessageObject()
  {
    if( mMessages.isEmpty() )
    {
      return null;
    }
    Message m = (Message)mMessages.elementAt(0);
    mMessages.removeElementAt(0);
    return m;
  }

  public Message peekRootMessageObject()
  {
    return mMessages.isEmpty() ? null : (Message)mMessages.elementAt(0);
  }

  /**
   * Takes off the oldest message and returns its text, followed by its stack trace when it has one.
   */
  public String nextMessage()
  {
    Message m = nextMessageObject();
    if( m == null )
    {
      return null;
    }
    return textOf(m);
  }

  public String nextEncodedMessage()
  {
    Message m = nextMessageObject();
    return m == null ? null : m.getEncodedText();
  }

  public Message[] getAllMessageObjects()
  {
    Message[] all = new Message[mMessages.size()];
    mMessages.copyInto(all);
    mMessages.removeAllElements();
    return all;
  }

  /**
   * Takes off every message and returns their texts, one a line.
   */
  public String getAllMessages()
  {
    StringBuffer sb = new StringBuffer();
    Message[] all = getAllMessageObjects();
    for( int i = 0; i < all.length; i++ )
    {
      if( i > 0 )
      {
        sb.append('\n');
      }
      sb.append(textOf(all[i]));
    }
    return sb.toString();
  }

  private String textOf(Message m)
  {
    ResourceStore rs = null;
    try
    {
      rs = mContext == null ? null : mContext.getResourceStore();
    }
    catch( RuntimeException e )
    {
      rs = null;
    }
    String text = null;
    try
    {
      text = m.getMessageText(rs);
    }
    catch( RuntimeException e )
    {
      text = null;
    }
    if( text == null )
    {
      text = m.getEncodedText().replace('\0', ' ').trim();
    }
    String trace = m.getException() == null ? null : m.getStackTrace();
    return trace == null ? text : text + "\n" + trace;
  }

  /**
   * Reads the message that PL/SQL code left in the session (FND_MESSAGE) and adds it to this stack.
   *
   * @return the text of that message, or null if there is none
   */
  public String retrievePLSQLError(Connection pConn)
  {
    if( pConn == null )
    {
      return null;
    }
    CallableStatement stmt = null;
    try
    {
      stmt = pConn.prepareCall("BEGIN :1 := FND_MESSAGE.GET_ENCODED; END;");
      stmt.registerOutParameter(1, Types.VARCHAR);
      stmt.execute();
      String enc = stmt.getString(1);
      if( enc == null || enc.length() == 0 )
      {
        return null;
      }
      Message m = parseEncodedMessage(enc);
      addMessage(m);
      return textOf(m);
    }
    catch( SQLException e )
    {
      addMessage("FND", "SQL_PLSQL_ERROR");
      addToken("ERRNO", e.getErrorCode());
      addToken("REASON", e.toString());
      addToken("ROUTINE", "FND_MESSAGE.GET_ENCODED");
      return null;
    }
    finally
    {
      if( stmt != null )
      {
        try { stmt.close(); } catch( SQLException e ) { }
      }
    }
  }

  public String retrievePLSQLError()
  {
    Connection conn = null;
    try
    {
      conn = mContext == null ? null : mContext.getJDBCConnection();
    }
    catch( RuntimeException e )
    {
      conn = null;
    }
    return retrievePLSQLError(conn);
  }

  /**
   * Builds a message from its encoded form (see Message.getEncodedText): application and message
   * name, then for each token its translate flag, name and value, all ended by NUL. The token
   * triples are read in reverse so the message holds them in the order they were first set.
   */
  public static Message parseEncodedMessage(String pEncoded)
  {
    String[] parts = pEncoded.split("\0", -1);
    if( parts.length < 2 )
    {
      throw new IllegalArgumentException("Not an encoded message: " + pEncoded);
    }
    Message m = new Message(parts[0], parts[1]);
    int n = (parts.length - 2) / 3;
    for( int i = n - 1; i >= 0; i-- )
    {
      int b = 2 + 3 * i;
      m.setToken(parts[b + 1], parts[b + 2], "Y".equals(parts[b]));
    }
    return m;
  }
}
