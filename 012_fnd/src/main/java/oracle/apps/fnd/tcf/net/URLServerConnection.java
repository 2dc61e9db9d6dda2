package oracle.apps.fnd.tcf.net;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.Vector;

import oracle.apps.fnd.common.ErrorStack;
import oracle.apps.fnd.common.StackTrace;
import oracle.apps.fnd.common.Version;
import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.tcf.ClientDispatcher;

/**
 *  Cross-platform Controlled APPS Access App Server connection over URL
 *  The object of this class is not thread safe; each application thread 
 *  should have its own connection object.
 **/

public class URLServerConnection extends SocketServerConnection
{
  public static final String RCS_ID = "$Header: URLServerConnection.java 120.3 2006/02/10 15:03:32 rou noship $";
  public static final boolean RCS_ID_RECORDED =
        VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.tcf.net");
  private static final String SLASH = "/";
  static String DEFAULT_ZONE, SERVLET_NAME;
  final static String DEFAULT_URI;


  
  private static final String TCF_SESSION = "TCFSession";
  private static final String TCF_INIT_SESSION = "TCFStart";

  private String m_uri, m_protocol, m_servletZone;
  private Vector m_cookies = new Vector(2, 1);
  private URL m_url;
  private HttpURLConnection m_conn;

  // Set when running on a 1.1 JVM (JInitiator 1.1), where cookies have to
  // be managed by this class instead of by the URL connection.
  private static boolean s_usingJinit11;

/**
 * Chooses the servlet location once per class load. Major version 11 uses the zone and class-name
 * path; every other version uses the OA_HTML zone and a short servlet name.
 */
static
{
  if (Version.major.intValue() == 11)
  {
    DEFAULT_ZONE = "/oa_servlets";
    SERVLET_NAME = "oracle.apps.fnd.tcf.SocketServer";
  }
  else  
  {
    DEFAULT_ZONE = "/OA_HTML";
    SERVLET_NAME = "AppsTCFServer";  
  }

  // For example, for a version other than 11 this gives "/OA_HTML/AppsTCFServer".
  DEFAULT_URI = DEFAULT_ZONE + "/" + SERVLET_NAME;
  
  // Any failure while reading the property leaves s_usingJinit11 false, so class initialisation
  // never fails here.
  try
  {
    String version = System.getProperties().getProperty("java.version");
    if (version != null && version.startsWith("1.1"))
    {
      s_usingJinit11 = true;
    }
  }
  catch (Throwable t)
  {}
}


/**
  constructor
**/
public URLServerConnection(String servletZone, boolean useSSL)
{
  // Avoids a double slash: "/OA_HTML/" and "/OA_HTML" both give "/OA_HTML/AppsTCFServer". A null
  // zone falls back to DEFAULT_URI and leaves m_servletZone null.
  if (servletZone != null)
  {
    m_servletZone = servletZone;
    if (servletZone.endsWith(SLASH))
    {
      m_uri = servletZone + SERVLET_NAME;
    }
    else
    {
      m_uri = servletZone + SLASH + SERVLET_NAME;
    }
  }
  else
  {
    m_uri = DEFAULT_URI;
  }
  // Only these two literals are ever assigned. connectSocket and getAgent compare m_protocol by
  // identity, so it must keep holding one of them.
  if (useSSL) m_protocol = "https://";
  else m_protocol = "http://";
}

/**
  constructor
**/
public URLServerConnection(String servletZone)
{
  this(servletZone, false);
}

protected boolean connectSocket(String pHost, String pPort)
  throws IOException
{
  try
  {
    String urlStr;
    if (
        (m_protocol == "http://" && pPort.equals("80")) ||
        (m_protocol == "https://" && pPort.equals("443"))
       ) 
    {
      urlStr = m_protocol + pHost + m_uri;
    }
    else
    {
      urlStr = m_protocol + pHost + ":" + pPort + m_uri;
    }
    // This only builds the URL. A new HTTP connection is opened for each message in writeBigUTF.
    m_url = new URL(urlStr);
    return true;
  }
  catch(MalformedURLException mue)
  {
    // A bad host or port is reported like an unreachable server: NO_TCF_SERVER with the agent
    // token, then false.
    if (mLog.isEnabled(4))
    {
      mLog.write(this, StackTrace.getStackTrace(mue), 4);
    }
    ErrorStack es = getErrorStack();
    if (es != null)
    {
      es.addMessage("FND", "NO_TCF_SERVER");
      es.addToken("AGENT", m_agent);
    }
    return false;
  }
}

/**
  Called during the connection process.
**/

protected String sendHandshake()
  throws IOException
{
  try
  {
    // A handshake I/O failure is turned into a null result plus an error-stack message instead of
    // an exception.
    return super.sendHandshake();
  }
  catch(IOException ioe)
  {
    if (mLog.isEnabled(4))
    {
      mLog.write(this, "Unable to connect to TCF server", 4);
      mLog.write(this, StackTrace.getStackTrace(ioe), 4);
    }
    ErrorStack es = getErrorStack();
    if (es != null)
    {
      es.addMessage("FND", "NO_TCF_SERVER");
      es.addToken("AGENT", m_agent);
    }
    return null;
  }
}


/**
  Write into the output stream the passed string.
**/
protected void writeBigUTF(DataOutputStream pOut, String pStr)
  throws IOException
{
  try
  {
    byte[] sendBytes = pStr.getBytes("UTF8");
    int length = sendBytes.length;

    m_conn = (HttpURLConnection)m_url.openConnection();

    m_conn.setDoOutput(true);
    // The hex identity hash of this object names the session on the server. Every request from
    // this object carries the same value.
    String hashCode = Integer.toHexString(hashCode());

    // This is an identity comparison. Only the caller's own literal instance starts a session with
    // TCFStart; any other string is sent as TCFSession.
    if (pStr == "TCF/SPv1.1")
    {
      m_conn.setRequestProperty(TCF_INIT_SESSION, hashCode);
    }
    else
    {
      m_conn.setRequestProperty(TCF_SESSION, hashCode);
    }
    // The body is a 4-byte length followed by the bytes, so 10 UTF-8 bytes give Content-Length 14.
    m_conn.setRequestProperty("Content-Length", String.valueOf(length+4));
    m_conn.setRequestProperty("Content-type","application/octet-stream");
    m_conn.setRequestProperty("Cache-Control", "no-cache");

    // Cookies and all other headers must be set before getOutputStream, because that call starts
    // the request.
    putCookies();

    OutputStream out = m_conn.getOutputStream();

    DataOutputStream dout = new DataOutputStream(out);

    dout.writeInt(length);
    dout.write(sendBytes, 0, length);
    dout.close();
  }
  catch(UnsupportedEncodingException uee)
  {
    // If UTF8 is unsupported, nothing is sent and the failure is only logged.
    if (mLog.isEnabled(4))
    {
      mLog.write(this, StackTrace.getStackTrace(uee), 4);
    }
  }
}


protected String readBigUTF(DataInputStream pIn)
  throws IOException
{
  // pIn is not used. The reply comes from the connection opened by the latest writeBigUTF, so a
  // write must come before every read.
  InputStream is = m_conn.getInputStream();

  // We need to do that here because we cannot assume that every call to
  // readBigUTF is after every call to writeBigUTF. If this call were
  // inside writeBigUTF, it would fail to get any response if this 
  // client call is not immediately after writing out.
  getCookies();

  DataInputStream din = new DataInputStream(is);
  String response = super.readBigUTF(din);
  is.close();
  return response;
}

public void disconnect(ClientDispatcher pClientDisp)
{

  // "D" marks the connection as disconnected. Repeated calls return at once, and the state is set
  // before the close request, so a failure is not retried.
  if (mState == "D") return;  
  mState = "D";  
  
  // lets just try to close the session in the server
  try
  {
    m_conn = (HttpURLConnection)m_url.openConnection();

    m_conn.setDoOutput(true);
    String hashCode = Integer.toHexString(hashCode());

    // The "close" prefix on the session hash asks the server to end this session.
    m_conn.setRequestProperty(TCF_SESSION, "close" + hashCode);
    m_conn.setRequestProperty("Connection", "close");
    // Tell the server that we are closing the connection.

    m_conn.setRequestProperty("Content-Length", String.valueOf(0));
    m_conn.setRequestProperty("Content-type","application/octet-stream");

    putCookies();

    OutputStream out = m_conn.getOutputStream();

    DataOutputStream dout = new DataOutputStream(out);

    // The close request has an empty body, matching Content-Length 0.
    out.flush();
    out.close();

    // Read the response after the last request so that the server
    // gets a chance to respond before the connection is closed.
    InputStream is = m_conn.getInputStream();
    is.close();
    m_conn.disconnect();  
  }
  catch(IOException ioe)
  {}
}

private void getCookies()
{ 
  // the client runs on JInitRunner. Managing cookies has to be done
  // by us. the server sends a "Set-cookie" as a header field.
  if (s_usingJinit11)
  {
    // The scan starts at index 1 and stops at the first null key. Set-Cookie values from every
    // response are merged into m_cookies.
    for (int i = 1; ; i++)
    {
      String hname = m_conn.getHeaderFieldKey(i);
      if (hname == null) return;
      if (hname.equalsIgnoreCase("Set-Cookie"))
      {
        String cookieStr = m_conn.getHeaderField(i);
        if (cookieStr != null)
        {
          HttpCookie.parseSetCookieValue(cookieStr, m_cookies);
        }
      }
    }
  }
}

private void putCookies()
{
  // Cookies are only handled here on a 1.1 JVM. When none are held yet, an empty Cookie header is
  // sent.
  if (!s_usingJinit11) return;
  if (m_cookies.size() == 0) 
  {
    m_conn.setRequestProperty("Cookie", "");
    return;
  }
  String cookieStr = HttpCookie.makeCookieHeaderValue(m_cookies);
  m_conn.setRequestProperty("Cookie", cookieStr);
}  

protected String getAgent(String pHost, String pPort)
{
  String zone = (m_servletZone != null) ? m_servletZone : DEFAULT_ZONE;
  if (
      (m_protocol == "http://" && pPort.equals("80")) ||
      (m_protocol == "https://" && pPort.equals("443"))
     ) 
  {
    return m_protocol + pHost + zone;
  }
  else return m_protocol + pHost + ":" + pPort + zone;
}

}
