package oracle.apps.fnd.tcf.net;

import java.io.DataOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.Socket;

import oracle.apps.fnd.common.VersionInfo;

/**
 * Buffers everything written. Each non-empty flush sends one message whose Content-Length is the
 * number of buffered bytes.
 */
public class HttpOutputStream extends OutputStream
{

	public static final String RCS_ID = "$Header: HttpOutputStream.java 120.1 2005/10/18 11:05:57 rou ship $";
	public static final boolean RCS_ID_RECORDED = VersionInfo.recordClassVersion(RCS_ID,"oracle.apps.fnd.tcf.net");

	private final static boolean DEBUG = false;

	// HTTP output constants

	private static final String CONTENT_PREFIX 			= "Content-Length: ";
	private static final String STATUS_PREFIX 			= "HTTP/1.1 ";
	private static final String CONN_CLOSE 					= "Connection: close";
	private static final String COLON 							= ":";
	private static final String TCF_CONN_CLOSE			= "TCFSession: close";

	private static final String GOOD_STATUS 				= "200 OK";
	private static final String POST_STR = "POST ";
	private static final String HTTP_STR = "http://";
	private static final String HOST_STR = "Host: ";
	private static final String CR_LF = "\r\n";

	private static final String COOKIE_PREFIX = "Cookie: ";			// client header string
	private static final String SET_COOKIE_PREFIX = "Set-Cookie: Pragma=";	// server header string
	
  private static final int  DFLT_BUFSIZE_K = 32;		// default buffer size

	private Socket 		m_socket;
	private String		m_hostName;
	private int				m_hostPort;
	
	private boolean 	m_isServerStream = false;

	private String  	m_sessionId;
	private String  	m_sessionLine;// what to send to the other end on every write
	private String		httpHeaderStr;

	private byte   		m_buf[];
	private int    		m_length;
	private DataOutputStream dout;

	/**
	 * Creates a new http output stream for the client.
	 * The generated header string is static.
	 * Only the "Cookie: .." part is variable.
	 */
	public HttpOutputStream(Socket socket, String host, int port, String uri, boolean useProxy) throws IOException 
	{
    dout = new DataOutputStream (socket.getOutputStream ());
		m_socket = socket;
		m_hostName = host;
		m_hostPort = port;
		m_isServerStream = false;

		// Empty until setSessionId, so no cookie line is sent before then.
		m_sessionLine = "";
    	m_buf = new byte [DFLT_BUFSIZE_K * 1024];
		m_length = 0;

		String uriLine = null;

		if(useProxy)
			uriLine = HTTP_STR + m_hostName + ":" + m_hostPort + uri + " HTTP/1.1"; 	// absolute URI for the proxy
		else
			uriLine = uri + " HTTP/1.1";
							  
		httpHeaderStr = POST_STR + uriLine + CR_LF +
						HOST_STR + m_hostName + ":" + m_hostPort + CR_LF; 

	}


	/**
	 * Creates a new http server output stream.
	 * The generated header string is static.
	 * Only the "Set-Cookie: .." part is variable.
	 */
	public HttpOutputStream(Socket socket, String host, int port) throws IOException 
	{
    dout = new DataOutputStream (socket.getOutputStream ());
    m_socket = socket;
		m_hostName = host;
		m_hostPort = port;
		m_isServerStream = true;

		m_sessionLine = "";
    m_buf = new byte [DFLT_BUFSIZE_K * 1024];
		m_length = 0;

		// Every server message carries status 200.
		httpHeaderStr = STATUS_PREFIX + GOOD_STATUS + CR_LF;
	}


	// Switch to a new socket
	public void reconnect(Socket socket) throws IOException 
	{
			// The buffer, session line and header text are kept across the switch.
			dout = new DataOutputStream (socket.getOutputStream ());
    	m_socket = socket;
	}

  public void setSessionId(String id) 
  {
		m_sessionId = id;

  	if (m_isServerStream) 
  	{
			m_sessionLine = SET_COOKIE_PREFIX + m_sessionId + CR_LF;
		} 
  	else 
  	{
  		m_sessionLine = "Cookie: " + m_sessionId + CR_LF;
  	} 
  }



  /**
   * Writes a single byte of data to this output stream.
   *
   * @param b  the byte to be written .
   *
   * @exception IOException if an I/O error occurs.
   *
   * This method appends the data to an internal buffer whose capacity can
   * change dynamically.
   */
  public synchronized void write (int b) throws IOException
  {
    if (m_length >= m_buf.length)
      {
	// The buffer doubles when full, for example 32768 to 65536 bytes.
	byte[] temp_buf = new byte[m_buf.length * 2];
	System.arraycopy(m_buf, 0, temp_buf, 0, m_length);
	m_buf = temp_buf;
      }
    m_buf[m_length++] =  (byte)b;
  }

  /**
   * Writes a number of bytes to this output stream.
   *
   * @param b The array that contains the bytes to be written.
   * @param off The offset within the array.
   * @param len The number of bytes to be written.
   *
   * @exception IOException  if an I/O error occurs.
   *
   * This method appends the data to an internal buffer whose capacity can
   * change dynamically.
   */
  public synchronized void write (byte[] b, int off, int len) throws IOException
  {
		// resize buffer if necessary
		
		if (m_length + len > m_buf.length)
		  {
			// The buffer grows by exactly len, enough for this write only.
			byte[] temp_buf = new byte[m_buf.length+len];
			System.arraycopy (m_buf, 0, temp_buf, 0, m_length);
			m_buf = temp_buf;
		  }
		
		System.arraycopy (b, off, m_buf, m_length, len);
		m_length += len;
	
  }

  /**
   * Flushes this output stream and forces any buffered output bytes to be
   * written out to the socket.
   *
   *
   * @exception IOException  if an I/O error occurs.
   */
  public synchronized void flush() throws IOException
  {
  	// An empty flush sends nothing, so a zero-length message is never sent.
  	if (m_length > 0)         // nothing is sent for an empty buffer
  	{
  		// write headers
		String headerStr = httpHeaderStr + CONTENT_PREFIX + m_length + CR_LF + m_sessionLine + CR_LF;  

		int headerLength = headerStr.length();
  		byte []headerBytes = headerStr.getBytes();

  		// The header ends with the session line plus the blank CRLF, then the body follows.
  		dout.write(headerBytes, 0, headerLength);

  		// write the actual data
  		dout.write(m_buf, 0, m_length);

  		dout.flush();
  		// The buffer is cleared only after a successful send. On an IOException its bytes remain.
  		m_length = 0;
  	} 
  }

	/**
	 * Sends a header announcing that the connection
	 *   and the TCF session are closed.
	 */
  public void close() throws IOException
  {
		// The extra header lines make HttpInputStream mark the connection closed and throw
		// closeSession. The socket itself is not closed here.
		String headerStr = httpHeaderStr + CONTENT_PREFIX + m_length + CR_LF +
		 				   m_sessionLine + 
		 				   CONN_CLOSE + CR_LF + 
		 				   TCF_CONN_CLOSE + CR_LF +
		 				   CR_LF;  
		int headerLength = headerStr.length();
		
  		byte []headerBytes = headerStr.getBytes();
  		dout.write(headerBytes, 0, headerLength);

  		dout.flush();
  		m_length = 0;		
  }

}
