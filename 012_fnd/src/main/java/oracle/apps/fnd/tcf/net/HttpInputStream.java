package oracle.apps.fnd.tcf.net;

import java.io.DataInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.Socket;

import oracle.apps.fnd.common.VersionInfo;

/**
 * Presents the bodies of successive HTTP messages on one socket as a byte stream. Each body is
 * framed by Content-Length, by chunked encoding, or runs until the connection ends. A header is
 * read lazily before each body.
 */
public class HttpInputStream extends InputStream
{

	public static final String RCS_ID = "$Header: HttpInputStream.java 120.1 2005/10/12 12:08:30 rou ship $";
	public static final boolean RCS_ID_RECORDED = VersionInfo.recordClassVersion(RCS_ID,"oracle.apps.fnd.tcf.net");

  private static final boolean DEBUG = false;

  protected static final String POST_STR = "POST";
  protected static final String HTTP_STR = "HTTP";

  public static final String INVALID_PROTOCOL = "Invalid HTTP Packet received";


	private static final String CONTENT_PREFIX 			= "Content-Length: ";
	private static final String CONN_CLOSE 					= "Connection: close";
	private static final String SERVER_COOKIE_PREFIX = "Set-Cookie: ";
	private static final String CLIENT_COOKIE_PREFIX = "Cookie: Pragma=";
	private static final String TRANSFER_ENCODING 	= "Transfer-Encoding: ";

	private static final String TCF_CONN_CLOSE 			= "TCFSession: close";

	private static final String STATUS_PREFIX 			= "HTTP/1.1 ";
	private static final String COLON 							= ":";
	
  static final int GOOD_STATUS 					= 200;


  private static final int  DFLT_BUFSIZE_K = 32;		// default buffer size


	public static final String NEW_SESSION = "NEW_SESSION";
	public static final String UNINITIALIZED = "UNINITIALIZED";

	// Session id's are allocated from 0 to 9999.
	public static final int MIN_SESSION_ID = 0;
	public static final int MAX_SESSION_ID = 9999;

	// Special exception denoting session needs to be closed
	public static final IOException closeSession = new IOException("TCF session closed");


  private DataInputStream din;
  private Socket m_socket;


  public HttpInputStream (Socket socket) throws IOException
  {
    m_socket = socket;
    din = new DataInputStream (m_socket.getInputStream ());
    // getSessionId compares by reference. This works because m_sessionId is set to this constant
    // only here.
    m_sessionId = UNINITIALIZED;
		m_buf   = new byte[DFLT_BUFSIZE_K * 1024 ];
		m_connectionClosed = false;
  }

	// Check if connection is already closed
	public boolean isConnectionClosed()
	{
		return m_connectionClosed;
	}

  // Set new socket and make HttpInputStream non-closed
  public void reconnect (Socket socket) throws IOException
  {
  	m_socket = socket;
    din = new DataInputStream (m_socket.getInputStream ());
		m_connectionClosed = false;
		// The next read starts by parsing a fresh header. readHttpHeader resets the chunk state
		// itself.
		m_headerToRead = true;
		m_contentLength = -1;
  }

	// Get session id
	public String getSessionId() throws IOException
	{
		// For an incoming connection
		if (m_sessionId == UNINITIALIZED)
		{
			// We know that there will be a new session
			m_sessionId = NEW_SESSION;
			// Read the header, which may carry the session id
			readHttpHeader();
		}
		return m_sessionId;
	}

	// Read HTTP header
	public void readHttpHeader() throws IOException
	{
		m_contentLength = -1;
		m_chunked 			= null;
		m_chunkRemaining= 0;
		int  httpStatus = -1;
		String httpError = null;
		boolean sessionClosed = false;

		byte[] firstBytes = new byte[HTTP_STR.length()];
		// Exactly four bytes are read, enough to tell "HTTP" from "POST". EOFException is thrown
		// if the peer closes before sending them.
		din.readFully(firstBytes);
		String line = new String(firstBytes);
		m_connectionClosed = false;
		
		if (line.equals(HTTP_STR))
		{
			// Got HTTP response
			line = din.readLine ();
			// The rest of the status line starts after "HTTP". From "/1.1 200 OK", version is
			// "1.1" and the status is "200".
			int spaceIndex   = line.indexOf(' ');
			int statusCodeLength  = 3;
			String version   = line.substring(1, spaceIndex);
			String statusStr = line.substring(spaceIndex + 1, spaceIndex + 1 + statusCodeLength); 
			httpStatus = Integer.parseInt(statusStr);
			// Every status above 200, including other 2xx codes, is an error. It is thrown only
			// after the header lines are consumed.
			if (httpStatus > GOOD_STATUS)
			{
				// Error HTTP response
				httpError = HTTP_STR + line;
			}
			else if (httpStatus < GOOD_STATUS)
			{
				// Skip the header since it's informational (e.g. 100 Continue)
				do {
					// A 1xx header is discarded, then the recursive call parses the real response.
					line = din.readLine();
				} while (line != null && line.length() > 0);
				// Now read for real
				readHttpHeader();
				return;
			}
			// HTTP 1.0 doesn't support persistent connections,
			// so the connection is treated as closed
			if (version.equals("1.0"))
				m_connectionClosed = true;
			
		}
		else if (line.equals(POST_STR))
		{
			; // Incoming POST request
		} 
		else 
		{
			// Invalid packet
			throw new IOException(INVALID_PROTOCOL + " - " + line);
		}
		
    	while (true) 
    	{
			// Read the next header line
      line = din.readLine ();
	  	// A blank line ends the header, and so does end of stream.
	  	if (line == null || line.length () == 0) 
	  	{
		  break;
	    }

			// Extract the parts of header
			if (startsWithHeader(line, CONTENT_PREFIX)) 
			{
				m_contentLength = Integer.parseInt (line.substring(CONTENT_PREFIX.length ()));
				if (m_contentLength < 0)
				{
					throw new IOException(INVALID_PROTOCOL + " - " + line);
				}
			} 
			else if (startsWithHeader(line, CONN_CLOSE)) 
			{
				// Close the connection on the send side
				m_connectionClosed = true;
			} 
			else if (startsWithHeader(line, TCF_CONN_CLOSE)) 
			{
				// Close the TCF session
				sessionClosed = true;
			} 
			else if (startsWithHeader(line, SERVER_COOKIE_PREFIX)) 
			{
				// This must be server side
				m_sessionId = line.substring (SERVER_COOKIE_PREFIX.length ());
			} 
			else if (startsWithHeader(line, CLIENT_COOKIE_PREFIX)) 
			{
				// This must be in the client
				m_sessionId = line.substring (CLIENT_COOKIE_PREFIX.length ());
			}
			else if (startsWithHeader(line, TRANSFER_ENCODING)) 
			{
				// check for chunked encoding
				m_chunked = line.substring(TRANSFER_ENCODING.length());
			}
    }

	// With Content-Length 0 and no chunking, m_headerToRead is cleared too. fill then yields no bytes,
	// so the empty body reads as -1.
	if (m_chunked != null || m_contentLength >= 0) 
		m_headerToRead = false;

	if (m_chunked == null && m_contentLength == -1) 
	{
		// No content length and no chunked encoding: read the body
		// until the connection is closed
		m_headerToRead = false;
		// Integer.MAX_VALUE means read until the peer closes. That close then surfaces as an
		// IOException from fill, not as -1.
		m_contentLength = 0x7fffffff;
	}
		if (httpError != null)
		{
			throw new IOException(httpError);
		}
		if (sessionClosed)
		{
			// This is one shared instance, so callers can recognise it by identity.
			throw closeSession;
		}
  }

	public int readChunkHeader() throws IOException 
	{
			String line = din.readLine();
			if (line == null || line.length() == 0) 
			{
				// An empty size line throws. The CRLF after each chunk's data must already have
				// been consumed by fill.
				throw new IOException();
			}
			int semiIndex = line.indexOf(';');
			String chunkSizeStr;
			if (semiIndex != -1) 
			{
				chunkSizeStr = line.substring(0, semiIndex);
			} 
			else 
			{
				chunkSizeStr = line;
			}
			// The size is hex, and extensions after ';' are dropped: "1a;x=y" gives 26. parseInt
			// accepts a sign, hence the negative check.
			int chunkSize = Integer.parseInt(chunkSizeStr.trim(), 16);
			if (chunkSize < 0)
			{
				throw new IOException(INVALID_PROTOCOL + " - " + line);
			}
			if (chunkSize == 0)
			{
				// Size 0 is the last chunk. Trailers up to the blank line are consumed so the next
				// message starts cleanly.
				do  // there could be trailers
				{
					line = din.readLine();
				} while (line != null && line.length() > 0);
			}
			return chunkSize;
	}

  private void fill() throws IOException 
  {
		if (m_headerToRead) 
			readHttpHeader();
		// Fill the buffer
		int bufsize = m_buf.length;
		int n;

		m_pos = 0;
		m_count = 0;

		if (m_chunked != null) 
		{
			int length;
			boolean chunkedHeaderToRead = true;
			if (m_chunkRemaining > 0) 
			{
				// we need to read until end of current chunk:
				length = Math.min(bufsize - m_count, m_chunkRemaining);
				// m_count is 0 here, so length never exceeds the buffer.
				n = din.read(m_buf, m_count, length);
				if (n == -1) 
				{
					throw new IOException("Socket read call returned " + n);
				}
				m_count += n;
				m_chunkRemaining -= n;
				if (m_chunkRemaining > 0) 
					chunkedHeaderToRead = false;	// we need to read more. 
				else 
					din.readLine();					// read the final CRLF
														// do NOT call readChunkHeader until we finish pulling content from the current chunk
			} 
			while (chunkedHeaderToRead) 
			{
				m_chunkRemaining = readChunkHeader();
				if (m_chunkRemaining == 0) 
				{
					// The body has ended, so the next fill parses a new header. Bytes already
					// buffered in this call are still returned first.
					m_headerToRead = true;
					return;
				} 
				length = Math.min(bufsize - m_count, m_chunkRemaining);
				// This happens only when the buffer is full. The chunk header just read stays
				// pending in m_chunkRemaining.
				if (length == 0) 
					return; // no space to read more, thus no need to read header.
				n = din.read(m_buf, m_count, length);
				if (n == -1) 
				{
					throw new IOException("Socket read call returned " + n);
				}
				m_count += n;
				m_chunkRemaining -= n;
				if (m_chunkRemaining > 0) 
					return;
				// went through the current chunk, we can check next chunk header.
				din.readLine(); // read the CRLF after the chunk data.
			}
			return;
		}
		
		// this is for the non-chunked case only:

	  n = 0;
		// Example: with 40000 bytes left and a 32768-byte buffer, at most 32768 are requested.
		int length = Math.min (bufsize, m_contentLength);
		if (length > 0) // if we need to read something, otw, do not attempt a read,, Jdk will return 0.
		{
		  n = din.read (m_buf, 0, length);
		}  
	  if (n < 0)
		{
			throw new IOException ("Socket read call returned "  + n);
		}

		m_count = n;
		m_contentLength -= n;
		// The body is complete, so the next fill starts a new message.
		if (m_contentLength <= 0)
		{
			m_headerToRead = true;
		} 
		return;
	}

  /**
   * Reads the next byte of data from this input stream. The value byte is
   * returned as an int in the range 0 to 255. If no byte is available because
   * the end of the stream has been reached, the value -1 is returned.
   *
   * This method blocks until input data is available, the end of the stream is
   * detected, or an exception is thrown.
   *
   * @exception  IOException  if an I/O error occurs.
   */
  public synchronized int read() throws IOException
  {
    if (m_pos >= m_count)
    {
      fill ();
      // fill may return no bytes at the end of a body. -1 then marks the end of one message, not
      // of the socket, and a later read continues with the next message.
      if (m_pos >= m_count)
        return -1;
    }
    return m_buf[m_pos++] & 0xff;
  }



  /**
   * Reads up to len bytes into an array. Returns the number of bytes
   * read, or -1 if no data is available.
   *
   * @exception IOException if an IOError occurs during read
   * @exception IndexOutOfBoundsException if invalid off or len value is entered
   */
  public synchronized int read( byte[] b, int off, int len ) throws IOException
  {
    int avail = m_count - m_pos;

    if (avail <= 0)
    {
      fill ();
      avail = m_count - m_pos;
      if (avail <= 0)
        return -1;
    }

    // At most what is already buffered is returned. No further fill is attempted to satisfy len.
    int cnt = (avail < len) ? avail : len;
    System.arraycopy (m_buf, m_pos, b, off, cnt);
    m_pos += cnt;
    return cnt;
  }

	/**
	 * @returns true for match.
	 * This is a case insensitive match of the first part
	 * of the target with the line.
	 */
	private boolean startsWithHeader(String line, String header) 
	{
		int length= header.length();
		// This is a case-insensitive prefix match, so "content-length: 5" matches CONTENT_PREFIX.
		return line.regionMatches(true, 0, header, 0, length);
	}




	private boolean   m_headerToRead = true;
  private int       m_contentLength;
  private String    m_sessionId;
  private String    m_chunked;           // if chunked encoding used, value is not null
	private int       m_chunkRemaining=0;  // if chunked encoding used, number of bytes remaining in the current chunk
	private boolean 	m_connectionClosed;

  // Buffer
  private byte m_buf[];
  private int m_count;
  private int m_pos;
}
