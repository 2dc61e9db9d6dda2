/*
 * Connects the TCF client to its server over HTTP or HTTPS, optionally through a proxy, and
 * reopens the link when a read or write fails. connectSocket opens one of two kinds of socket. In
 * plain mode it is an ordinary socket; in SSL mode it is an SSL socket from a factory that trusts
 * the JRE text wallet, laid over a CONNECT tunnel when a proxy is set. It then wraps the socket in
 * HttpInputStream and HttpOutputStream. The handshake copies the session id read by the input
 * stream into the output stream. reconnect reuses the host, port and SSL factory that
 * connectSocket saved, so connectSocket must run first, and it repoints both HTTP streams at the
 * new socket.
 */
package oracle.apps.fnd.tcf.net;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.EOFException;
import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.Socket;
import java.net.SocketException;
import java.util.Properties;

import javax.net.ssl.SSLException;
import javax.net.ssl.SSLParameters;
import javax.net.ssl.SSLSocket;
import javax.net.ssl.SSLSocketFactory;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.tcf.ClientDispatcher;
import oracle.apps.fnd.tcf.util.StringRef;
import oracle.security.jwallet.JWalletCertificate;
import oracle.security.jwallet.JWalletPersona;
import oracle.security.jwallet.txtwallet.TxtWalletReader;
import oracle.security.ssl.OracleSSLCredential;
import oracle.security.ssl.OracleSSLSession;
import oracle.security.ssl.OracleSSLSocketFactory;

/**
 * The server-side portion of an Http connection.
 */
public class HttpServerConnection extends SocketServerConnection
{
  public static final String RCS_ID = "$Header: HttpServerConnection.java 120.2 2006/02/10 15:08:53 jdoe ship $";
  public static final boolean RCS_ID_RECORDED = VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.tcf.net");

  private static final boolean DEBUG = false;

  private static final String SLASH     = "/";
  private static final String CR_LF     = "\r\n";
  private static final String COLON     = ":";

  private static final String DEFAULT_ZONE = URLServerConnection.DEFAULT_ZONE;
  private static final String SERVLET_NAME = URLServerConnection.SERVLET_NAME;
  private static final String DEFAULT_URI  = URLServerConnection.DEFAULT_URI;

  private HttpInputStream m_his;
  private HttpOutputStream m_hos;

  private String m_host=null, m_proxyHost=null;
  private int m_port=-1, m_proxyPort=-1;
  private String m_uri, m_servletZone;
  private OracleSSLSocketFactory m_socketFactory;
  private boolean ssl_mode;

  protected static final String USER_AGENT = "User-Agent: Oracle Proxy Enabled SSL Socket";

 //---------------------------------------------------------------------------------------
 // constructor
 //---------------------------------------------------------------------------------------

  public HttpServerConnection(String proxyHost, String proxyPort, String servletZone, boolean useSSL)
  {
     super();
     m_proxyHost=proxyHost;
     // A null proxy port stays -1, which connectSocket and reconnect read as no proxy; a
     // non-numeric port throws NumberFormatException.
     if (proxyPort!=null)
       m_proxyPort = Integer.parseInt(proxyPort);
     if (servletZone!=null)
     {
       m_servletZone=servletZone;
       // Joins zone and servlet name with exactly one slash, so "/forms" and "/forms/" both give
       // "/forms/" followed by SERVLET_NAME.
       if (servletZone.endsWith(SLASH))
         m_uri=servletZone+SERVLET_NAME;
       else
         m_uri=servletZone+SLASH+SERVLET_NAME;
     } else {
       // Without a zone, both the zone and the URI come from URLServerConnection's defaults.
       m_servletZone=DEFAULT_ZONE;
       m_uri=DEFAULT_URI;
     }
     ssl_mode = useSSL;
  }

  public HttpServerConnection(String proxyHost, String proxyPort, String servletZone)
  {
     // Plain HTTP, since SSL is only used when the four-argument form asks for it.
     this(proxyHost, proxyPort, servletZone, false);
  }

  protected boolean connectSocket(String pHost, String pPort)
     throws IOException
  {
    // Host and port are kept so reconnect and the CONNECT request can reuse them; pPort must parse
    // as an int.
    m_host = pHost;
    m_port = Integer.parseInt(pPort);

    // A proxy is used only when both its host and its port were given.
    boolean useProxy = (m_proxyHost!=null && m_proxyPort!=-1);

    if (ssl_mode)  // TRUE SSL socket connection
    {
      Socket proxySocket = null;
      if (useProxy)  {  // proxy
        proxySocket = makeProxyConnection(m_proxyHost, m_proxyPort, m_host, m_port);
        // A proxy that refuses the tunnel makes connect fail through a false result rather than an
        // exception.
        if (proxySocket == null) return false;
      }

      // The factory is stored because reconnect in SSL mode builds its new socket from it.
      m_socketFactory = initSSLFactory();
      if (m_socketFactory == null) {
        if (proxySocket != null) proxySocket.close();
        throw new IOException("Failed to initialise the SSL socket factory");
      }
      mSocket = makeSSLConnection(proxySocket, m_socketFactory, m_host, m_port);
    }
    else           // plain socket connection (may proxy)
    {
      if (useProxy) {
        // Without SSL the socket goes to the proxy itself, and HttpOutputStream is told through
        // useProxy that requests travel through it.
        mSocket = new Socket(m_proxyHost, m_proxyPort);
      } else {
        mSocket = new Socket(m_host, m_port);
      }
    }

    // Both base streams are replaced, so the inherited framing in readBigUTF and writeBigUTF runs
    // over the HTTP streams rather than the raw socket.
    m_his = new HttpInputStream(mSocket);
    m_hos = new HttpOutputStream(mSocket, m_host, m_port, m_uri, useProxy);
    mIn = new DataInputStream(m_his);
    mOut = new DataOutputStream(m_hos);

    return true;
  }


  protected String sendHandshake()
      throws IOException
  {
    String reply = super.sendHandshake();
    // The session id is read from the input stream after the handshake reply and handed to the
    // output stream.
    String sessionId = m_his.getSessionId();
    m_hos.setSessionId(sessionId);
    return reply;
  }

  // Like the inherited version, but resends the request once after a lost connection.
  protected String readReply(String resend)
    throws IOException
  {
    boolean alerts = false;
    String output = "";
    String outputBody = "";
    String opCode = "";
    StringRef reply = new StringRef();
    do
    {
      // Only this first read is retried: a SocketException or EOFException marks the link down,
      // reopens it, resends the whole request and reads again, and a failure in that second read
      // reaches the caller.
      try {
        output=readBigUTF(mIn);
      } catch (SocketException se) {
        mState = "D";
        reconnect();
        writeBigUTF(mOut,resend);
        output=readBigUTF(mIn);
      } catch (EOFException eofe) {
        mState = "D";
        reconnect();
        writeBigUTF(mOut,resend);
        output=readBigUTF(mIn);
      }
      // Each reply is "code:body", so "R:42" gives code R and body 42; a reply without a colon
      // makes substring throw StringIndexOutOfBoundsException.
      int colonIndex = output.indexOf(COLON);
      opCode = output.substring(0, colonIndex);
      outputBody = output.substring(colonIndex + 1, output.length());
      // R ends the loop with the body, E returns null, X throws with the body as message, and A
      // writes an answer and reads again; any other code leaves alerts as it was.
      if (opCode.equals("R"))
        alerts = false;
      else if (opCode.equals("E"))
      {
        alerts = false;
        return null;
      }
      else if (opCode.equals("X"))
      {
        alerts = false;
        throw new IOException("Error on server - \"" + outputBody + "\"");
      }
      else if (opCode.equals("A"))
      {
        alerts = true;
        writeBigUTF(mOut, reply.mValue);
      }
    } while(alerts);
    return outputBody;
  }

  protected void writeBigUTF(DataOutputStream pOut, String pStr)
     throws IOException
  {
    // A connection the input stream has already seen closed is reopened before writing.
    if (m_his.isConnectionClosed()) {
      mState = "D";
      reconnect();
    }

    // A failed write gets one reconnect and one retry; a second IOException propagates to the
    // caller.
    try
    {
      super.writeBigUTF(pOut, pStr);
    } catch (IOException ioe) {
      // the original exception is dropped; reconnect and retry once
      mState = "D";
      reconnect();
      super.writeBigUTF(pOut, pStr);
    }
  }


  public void disconnect(ClientDispatcher pClientDisp)
  {
    // If the link is not marked down it is first reopened, and the base disconnect then closes
    // mOut and the current socket; if reopening fails the state becomes D.
    if (mState != "D")  {
      try {
         reconnect();
      } catch (IOException ioe) {
         mState = "D";
      }
    }
    super.disconnect(pClientDisp);
  }

  public void reconnect()
     throws IOException
  {
    // Errors closing the old socket are ignored, since it is replaced either way.
    if (mSocket != null) {
      try { mSocket.close(); } catch (IOException ioe) { }
    }
    // Follows the route connectSocket chose (proxy or direct, plain or SSL), reusing the saved
    // host, port and m_socketFactory.
    if (m_proxyHost!=null && m_proxyPort!=-1) {
      if (!ssl_mode) {
        mSocket = new Socket(m_proxyHost, m_proxyPort);
      }   else   {
        // use m_socketFactory
        Socket proxySocket = makeProxyConnection(m_proxyHost, m_proxyPort, m_host, m_port);
        if (proxySocket == null) throw new IOException("Failed to reconnect to proxy - aborting");
        mSocket = makeSSLConnection(proxySocket, m_socketFactory, m_host, m_port);
      }
      // Both HTTP streams are pointed at the new socket, because mIn and mOut still wrap them.
      m_hos.reconnect(mSocket);
      m_his.reconnect(mSocket);
    } else {
      if (!ssl_mode) {
        mSocket = new Socket(m_host, m_port);
      }   else   {
        mSocket = makeSSLConnection(null, m_socketFactory, m_host, m_port);
      }
      m_hos.reconnect(mSocket);
      m_his.reconnect(mSocket);
    }
    // Only a reconnect that gets this far without throwing marks the link ready again.
    mState = "R";;
  }


  protected String getAgent(String pHost, String pPort)
  {
    String protocol;
    if (ssl_mode) protocol = "https"; else protocol = "http";
    return protocol + "://" + pHost + ":" + pPort + m_servletZone;
  }

  //---------------------------------------------------------------------------------------
  // SSL support
  //---------------------------------------------------------------------------------------

  private String[] mDomCiphers = {"SSL_RSA_WITH_RC4_128_SHA", "SSL_RSA_EXPORT_WITH_RC4_40_MD5"};
  private String[] mExpCiphers = {"SSL_RSA_EXPORT_WITH_RC4_40_MD5"};


  // Opens a CONNECT tunnel through the proxy; returns null if the proxy refuses it.
  private Socket makeProxyConnection(String proxyHost, int proxyPort, String host, int port)
    throws IOException
  {
     // The status code starts two characters past "HTTP/1.", after the minor version and a space:
     // in "HTTP/1.1 200 OK" it is the three characters from index 9.
     String m, STATUS_PREFIX1 = "HTTP/1.";
     Socket retVal = null;

     // connect to the proxy
     Socket s = new Socket(proxyHost, proxyPort);

     try {
     // Only SSL mode sends CONNECT; otherwise retVal stays null, so the finally block closes the
     // socket and null is returned.
     if (ssl_mode) {
       m = "CONNECT "
        + host + ":" + port
        + " HTTP/1.1" + CR_LF
        + USER_AGENT + CR_LF
        + CR_LF;
       DataInputStream dis = new DataInputStream(s.getInputStream());
       OutputStream os = s.getOutputStream();
       os.write(m.getBytes(), 0, m.length());
       os.flush();
       String line;
       // Reads header lines up to the blank line that ends the proxy's response, or to end of
       // stream; the last status line seen decides the result.
       while (!((line=dis.readLine())==null || line.length()==0))
       {
         if (line.startsWith(STATUS_PREFIX1))
         {
           int statusCodeLength = 3;
           int statusPrefixLength = STATUS_PREFIX1.length()+2;
           String statusStr = line.substring(statusPrefixLength,statusPrefixLength+statusCodeLength);
           int httpStatus = Integer.parseInt(statusStr);
           // Codes up to 200 accept the tunnel, so "HTTP/1.0 200" keeps the socket and "HTTP/1.1
           // 407" discards it.
           if (httpStatus>200) retVal = null; else retVal = s;
         }
       }
       // Bytes already buffered after the headers are skipped so the SSL handshake starts on fresh
       // data.
       int n = dis.available();
       dis.skipBytes(n);
     }
     } finally {
       // The socket is closed on refusal and on any exception thrown above.
       if (retVal == null) s.close();
     }

     return retVal;

  }

  private OracleSSLSocketFactory initSSLFactory()
  {
    Properties prop = System.getProperties();
    // The cast below relies on getDefault() returning an OracleSSLSocketFactory; this JVM-wide
    // property names that implementation class.
    prop.put("SSLSocketFactoryImplClass", "oracle.security.ssl.OracleSSLSocketFactoryImpl");

    try
    {
      OracleSSLSocketFactory sslfact = (OracleSSLSocketFactory)SSLSocketFactory.getDefault();
      sslfact.setSSLProtocolVersion(771);   // TLS 1.2 (0x0303)

        // trust the certificates of the JRE's text wallet
        OracleSSLCredential sslCredObj = new OracleSSLCredential();
        String javaHome = System.getProperty("java.home");
        char slash = File.separatorChar;
        // The wallet is always the certdb.txt file under lib/security in java.home.
        String wltPath = javaHome+slash+"lib"+slash+"security"+slash+"certdb.txt";
        TxtWalletReader wltRd = new TxtWalletReader(wltPath,"");
        // Only the first persona is read, and each of its trusted certificates is added to the
        // credential the factory then uses.
        JWalletPersona personaObj = (JWalletPersona)(wltRd.getPersonaByIndex(0));
        int tpCount = personaObj.getTrustedCertCount();
        JWalletCertificate tpcert = null;
        for (int i=0; i<tpCount; i++)
        {
          tpcert = (JWalletCertificate) personaObj.getTrustedCertByIndex(i);
          sslCredObj.addTrustedCert(tpcert.getCertData());
        }
        sslfact.setSSLCredentials(sslCredObj);

      return sslfact;
    } catch (SSLException e){
      // Only an SSLException ends in null, which connectSocket turns into an IOException after
      // closing any proxy socket.
      return null;
    }
  }

  private SSLSocket makeSSLConnection(Socket proxySocket, OracleSSLSocketFactory factory,
                                      String pHost, int pPort)
    throws IOException
  {
    SSLSocket jsslSoc = null;
    // Over a proxy tunnel the SSL socket is layered on the existing socket with autoClose true, so
    // closing it also closes the tunnel; without a proxy it connects directly.
    if (proxySocket != null) jsslSoc = (SSLSocket) factory.createSocket(proxySocket, pHost, pPort, true);
    else  jsslSoc = (SSLSocket) factory.createSocket(pHost, pPort);
    // Enables exactly the factory's default cipher suites.
    jsslSoc.setEnabledCipherSuites(factory.getDefaultCipherSuites());
    // the handshake fails unless the server's certificate names pHost
    SSLParameters params = jsslSoc.getSSLParameters();
    params.setEndpointIdentificationAlgorithm("HTTPS");
    jsslSoc.setSSLParameters(params);
    // Acts as the client; startHandshake blocks until the handshake, including the host name
    // check, succeeds or throws.
    jsslSoc.setUseClientMode(true);
    jsslSoc.startHandshake();
    OracleSSLSession ss = (OracleSSLSession) jsslSoc.getSession();
    ss.getNegotiatedProtocolVersion();

    return jsslSoc;
  }

}
