/*
 * Connection carries one client session over 4-byte length-prefixed UTF-8 frames. readHandshake
 * must come first: it checks the client's title and version against SocketServer and answers with
 * the server's own handshake text. Each dispatchRoundTrip call then reads one "opcode:body" frame.
 * It hands the body to the ServerDispatcher: "A" goes to receive and "S" to receiveSynch. It
 * replies with an "R:" frame, or an "E:" (non-fatal) or "X:" (fatal) error frame. As a session
 * binding listener it enters itself in the socket server's mConnections under its session id, so
 * setSessionId must be called before binding; on unbind it releases its JDBC connection and
 * removes that entry.
 */
package oracle.apps.fnd.tcf.net;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.EOFException;
import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.util.Arrays;
import java.util.StringTokenizer;

import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSessionBindingEvent;
import javax.servlet.http.HttpSessionBindingListener;

import oracle.apps.fnd.common.AppsLog;
import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.tcf.ServerDispatcher;
import oracle.apps.fnd.tcf.SocketServer;
import oracle.apps.fnd.tcf.util.StringRef;
import oracle.apps.fnd.common.Log;

/**
 This represents a single open connection between the client (socket or servlet)
 and this TCF server.  Methods read and write data back and forth.
*/

public class Connection 
      implements HttpSessionBindingListener
{
  // RCS id, version info
  public static final String RCS_ID =
    "$Header: Connection.java 120.4 2005/10/18 18:41:26 rou ship $";
  public static final boolean RCS_ID_RECORDED =
    VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.tcf.net");

  /**
   * Set to null by readyForDestroy once its JDBC connection is released, so a second release does
   * nothing.
   */
  private ServerDispatcher mServerDispatcher;
  private SocketClientConnection mSocketClient;
  private String mState;
  private static final String DISCONNECTED = "D";
  private static final String LISTENING = "L";
  private static final String PROCESSING = "P";

  /**
   * Title, "v", major version, ".", minor version, "." (a title T with versions 1 and 2 gives
   * "Tv1.2.", 6 chars). Its length is also the largest handshake length readHandshake accepts.
   */
  private static String HANDSHAKE_RESPONSE = 
      SocketServer.TITLE + "v" + SocketServer.VERSION_MAJOR + "." +
      SocketServer.VERSION_MINOR + ".";

  private SocketServer m_socketServer;
  /**
   * Null until setSessionId; used as the key into the socket server's mConnections table.
   */
  private String m_sessionId;
  private String m_clientHost;
  private AppsLog m_log;
  /**
   * Only set for servlet connections; when present, writeBigUTF puts a Content-length header on it
   * before each reply.
   */
  private HttpServletResponse m_response;

/**
 * Constructor
 */

  public Connection(SocketServer ss, String clientHost)
  {
    m_socketServer = ss;
    m_clientHost = clientHost;
    // The dispatcher and socket client both keep this connection as their back-reference, so both
    // are built after the fields above are set.
    mServerDispatcher = new ServerDispatcher(this);
    mSocketClient = new SocketClientConnection(this);
    // The server's log must be an AppsLog, otherwise this cast throws ClassCastException and no
    // connection is built.
    m_log = (AppsLog)ss.getLog();
  }

/**
 * getSessionId
 */

  public String getSessionId()
  {
    return m_sessionId;
  }

/**
 * setSessionId - for HTTP connections
 */

  public void setSessionId(String id)
  {
    m_sessionId = id;
  }

/**
 * getSocketServer
 */

  public SocketServer getSocketServer()
  {
    return m_socketServer;
  }

/**
 * getState
 */

  public String getState()
  {
    return mState;
  }

/**
 * Dispatch rountrip

  Read message
  Dispatch it
  Send the result (or an error) back; returns false only for a negative
  message length, after which the stream can't be read on
*/

  public boolean dispatchRoundTrip(DataInputStream pIn, 
                                   DataOutputStream pOut) 
    throws IOException
  { 
    // Null means the client sent a negative length; the stream position is then unknown, so the
    // error is fatal and the caller stops reading.
    String input = readBigUTF(pIn);
    if (input == null)
    {
      writeError("Invalid TCF message length sent", pOut);
      return false;
    }
    // Only the first colon splits: "S:a:b" gives op code "S" and body "a:b".
    int colonIndex = input.indexOf(":");
    if (colonIndex < 0)
    {
      // The whole frame was already consumed, so the stream stays aligned and the session can
      // continue after this non-fatal error.
      writeError("Invalid TCF message sent", pOut, false);
      return true;
    }
    String opCode = input.substring(0, colonIndex);

    String inputBody = input.substring(colonIndex + 1, input.length());
    StringRef output = new StringRef();

    try
    {
      // Asynchronous call
      if (opCode.equals("A"))
      {
        mServerDispatcher.receive(inputBody, output);
      }
      // Synchronous call
      else if (opCode.equals("S"))
      {
        mServerDispatcher.receiveSynch(inputBody, output);
      }
      // Unknown
      else
      {
        output.mValue = null;
        writeError("Unknown op code '" + opCode + "' sent", pOut, false);
        return true;
      }
    }
    catch (Throwable t)
    {
      // Any Throwable from the dispatcher, Errors included, is logged and sent back as a non-fatal
      // "E:" frame, so one failed call doesn't end the session.
      if (m_log.isEnabled(Log.EXCEPTION))
        m_log.write(this, t, Log.EXCEPTION);

        writeError("Unexpected error " + t + " raised", pOut, false);
      return true;
    }
      // The reply is one frame: "R:" followed by whatever the dispatcher left in output.
      writeBigUTF(pOut, "R:", output.mValue);

    return true;
  }

/**
 * set Response
 */

  public void setResponse(HttpServletResponse response)
  {
    m_response = response;
  }

/**
 * Release JDBC connection
 */

  public void readyForDestroy()
  {
    if (mServerDispatcher != null)
    {
      mServerDispatcher.releaseJDBCConnection();
      mServerDispatcher = null;
    }
  }

/**

  Verify that the handshake text passed is as expected.
  Return true if it is valid, false otherwise.
*/

  public boolean readHandshake(DataInputStream pIn, DataOutputStream pOut)
    throws IOException
  {
    try
    {
      // Read allocate
      int ch1 = pIn.read(); 
      int ch2 = pIn.read(); 
      int ch3 = pIn.read(); 
      int ch4 = pIn.read(); 
      // The OR is negative only if some read returned -1, i.e. the stream ended before four bytes
      // arrived.
      if ((ch1 | ch2 | ch3 | ch4) < 0)
        throw new EOFException();
      // Big-endian, as DataInputStream.readInt reads it: bytes 0,0,0,10 give 10.
      int allocateLen = (ch1 << 24) + (ch2 << 16) + (ch3 << 8) + (ch4 << 0);

      // A length outside 0..HANDSHAKE_RESPONSE length is refused before any buffer is allocated.
      // The four bytes are echoed as characters, so text such as an HTTP request line shows up
      // readably in the log and error.
      if (allocateLen < 0 || allocateLen > HANDSHAKE_RESPONSE.length())
      {
        String isPost = "" + (char) ch1 + (char) ch2 +
                             (char) ch3 + (char) ch4;
        if (m_log.isEnabled(Log.ERROR))
          m_log.write(this, "invalid TCF packet sent (length " +
                       allocateLen + ", \"" + isPost +
                       "\"), possibly improper protocol", Log.ERROR);
        writeError("Invalid TCF handshake '" + isPost  + "..' sent", pOut);
        return false;
      }

      byte []recvBytes = new byte[allocateLen];
      pIn.readFully(recvBytes);
      String handshake = new String(recvBytes, "UTF8");

      StringTokenizer tokens;
      // Splitting on both 'v' and '.' turns "Tv1.2." into "T", "1", "2"; any missing token stays
      // "".
      tokens = new StringTokenizer(handshake, "v.");

      String client_title    = "";
      String client_verMajor = "";
      String client_verMinor = "";
  
      if (tokens.hasMoreTokens())
        client_title = tokens.nextToken();

      if (tokens.hasMoreTokens())
        client_verMajor = tokens.nextToken();

      if (tokens.hasMoreTokens())
        client_verMinor = tokens.nextToken();

      // A matching title always gets the server's handshake back, even when the version then
      // fails. This lets the client see the server's version before the session is refused.
      if (client_title.equals(SocketServer.TITLE))
      {
        writeBigUTF(pOut, HANDSHAKE_RESPONSE, "");
        if (client_verMajor.equals(SocketServer.VERSION_MAJOR) &&
            client_verMinor.equals(SocketServer.VERSION_MINOR))
        {
          return true;
        }
        else
        {
          return false;
        }
      }
      else
      {
        writeError("Invalid TCF handshake '" + handshake + "..' sent", pOut);
        return false;
      }
    }
    catch (UnsupportedEncodingException uee)
    {
      if (m_log.isEnabled(Log.EXCEPTION))
      {
        m_log.write(this, "Connection.readHandshake hit: " + uee, Log.EXCEPTION);
      }
      return true;
    }
  }

/**
 Read in the incoming chunk of message
*/
  private String readBigUTF(DataInputStream pIn) throws IOException
  {
    String retval = "";
    try
    {
      // readInt throws EOFException at end of stream, and that propagates to the caller.
      int allocateLen = pIn.readInt();
      if (allocateLen < 0)
        return null;
      // The buffer grows as the bytes arrive, so a length beyond what is sent
      // ends in EOFException instead of allocating it all at once
      byte[] recvBytes = new byte[Math.min(allocateLen, 32768)];
      pIn.readFully(recvBytes);
      // The buffer doubles until it reaches the full length: for 100000 bytes it goes 32768,
      // 65536, then 100000.
      while (recvBytes.length < allocateLen)
      {
        int off = recvBytes.length;
        // The long multiply keeps 2 * off from overflowing int when off is above half of
        // Integer.MAX_VALUE.
        recvBytes = Arrays.copyOf(recvBytes, (int) Math.min(allocateLen, 2L * off));
        pIn.readFully(recvBytes, off, recvBytes.length - off);
      }
      // If decoding fails, retval stays "" and an empty message is returned.
      retval = new String(recvBytes, "UTF8");
    }
    catch (UnsupportedEncodingException uee)
    {
      if (m_log.isEnabled(Log.EXCEPTION))
      {
        m_log.write(this, "ConnectionThread.readBigUTF hit: " + uee, Log.EXCEPTION);
      }

    }

    if (m_log.isEnabled(Log.STATEMENT)) 
    {
      m_log.write(this, "TCF (r " + retval.length() + ") - " +
                  retval, Log.STATEMENT); 
    }
    return retval;
  }

/**
 Write out the message to the other side of the stream
*/

  private void writeBigUTF(DataOutputStream pOut, String pStr,
                           String pStr2) throws IOException
  {
    if (m_log.isEnabled(Log.STATEMENT)) 
    {
      // This logged length counts chars, while sendLength below counts UTF-8 bytes; "é" is 1 char
      // but 2 bytes.
      int length = pStr.length() + pStr2.length();
      m_log.write(this, "TCF (s " + length + ") - " +
                  pStr + pStr2, Log.STATEMENT);
    }

    try
    {
      byte[] sendBytes = pStr.getBytes("UTF8");
      byte[] sendBytes2 = pStr2.getBytes("UTF8");
      int sendLength = sendBytes.length + sendBytes2.length;

      if (m_response != null)
      {
        // The extra 4 covers the int length prefix written ahead of the payload.
        String contentLength = String.valueOf(sendLength + 4);
        m_response.setHeader("Content-length", contentLength);
      }
      // The prefix is the combined byte count of both parts, so the reader sees them as a single
      // frame.
      pOut.writeInt(sendLength);
      pOut.write(sendBytes);
      // A servlet engine closes the response once its content length is written, so an empty
      // second part is not written at all.
      if (sendBytes2.length > 0)
        pOut.write(sendBytes2);
      pOut.flush();
    }
    catch (UnsupportedEncodingException uee)
    {
      if (m_log.isEnabled(Log.EXCEPTION))
      {
        m_log.write(this, "ConnectionThread.writeBigUTF hit: " + uee, Log.EXCEPTION);
      }
    }
  }

/**
 Write an error message
*/

  static public void writeError(String pStr, DataOutputStream pOut, boolean isFatal)
  {
    try
    {
      String errorStr;
      // "X:" marks a fatal error that ends the session, "E:" one the client may continue after;
      // the two-argument overload below defaults to fatal.
      if (isFatal)
        errorStr = "X:" + pStr;
      else
        errorStr = "E:" + pStr;

      // Same frame layout as writeBigUTF, but every exception is dropped, so a failed error write
      // stays silent.
      byte[] sendBytes = errorStr.getBytes("UTF8");
      pOut.writeInt(sendBytes.length);
      pOut.write(sendBytes);
    }
    catch (Exception e)
    {
    }
  }

  static public void writeError(String pStr, DataOutputStream pOut)
  {
    writeError(pStr, pOut, true);
  }

/**
 * Identify this connection in session
 */

  public String toString()
  {
    // Used as the connection's label in the bind and unbind log lines.
    return "Session ID \"" + m_sessionId + "\" connected to " + m_clientHost;
  }

/**
 * valueBound - register bind
 */

  public void valueBound(HttpSessionBindingEvent event)
  {
    if (m_log.isEnabled(Log.STATEMENT)) 
    {
      m_log.write(this, "Connection " + m_sessionId + " bound - " + 
                  this, Log.STATEMENT);
    }

    // Lock on the shared table itself, since bind events come from servlet threads while the
    // socket server reads it.
    synchronized (m_socketServer.mConnections)
    {
      m_socketServer.mConnections.put(m_sessionId, this);
    }
  }

/**
 * valueUnbound - unregister bind
 */

  public void valueUnbound(HttpSessionBindingEvent event)
  {
    if (m_log.isEnabled(Log.STATEMENT)) 
    {
      m_log.write(this, "Connection " + m_sessionId + " UNbound - " +
                  this, Log.STATEMENT);
    }

    // The JDBC connection is released before the table entry goes, and readyForDestroy does
    // nothing on a second call.
    readyForDestroy();

    synchronized (m_socketServer.mConnections)
    {
      m_socketServer.mConnections.remove(m_sessionId);
    }
  }

}
