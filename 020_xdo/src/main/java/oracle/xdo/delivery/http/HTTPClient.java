/*
 * Sends one HTTP/1.1 request at a time over a raw socket and parses the reply into an
 * HTTPResponse. openRequest opens the socket when none is open (plain, or through HttpsURL for
 * SSL), sends a probe request first when Digest auth is asked for, writes the real request header
 * and returns the stream for the body. submitRequest then copies any body file or stream, ends
 * chunking, polls the socket until data is ready and reads the response. Socket and streams stay
 * open between requests until closeRequest, and isReqOpen makes openRequest and submitRequest
 * alternate, while mIsDigestChallenge tells the header writer and submitRequest that the probe is
 * running.
 */
package oracle.xdo.delivery.http;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.Socket;
import java.net.UnknownHostException;
import java.util.Enumeration;
import java.util.Hashtable;

import oracle.xdo.common.security.https.HttpsInputStream;
import oracle.xdo.common.security.https.HttpsURL;
import oracle.xdo.common.security.https.HttpsURLConnection;
import oracle.xdo.delivery.DeliveryException;
import oracle.xdo.delivery.DeliveryUtil;
import oracle.xdo.common.log.Logger;

/**
 * The object performs actual HTTP connection to send data to a HTTP server, and receives 
 * response from it. an instance of this class is able to be reused.
 */
public class HTTPClient implements HTTPConstants
{

  /**
   * Properties handed to logging and to HTTPResponse; null when the no-argument constructor is
   * used.
   */
  private Hashtable mProps;
  /**
   * Set from openRequest until a response is read; if an exception escapes submitRequest it stays
   * set, so closeRequest is needed before the next openRequest.
   */
  private boolean isReqOpen = false;
  /**
   * Cleared only by closeRequest; while set, openRequest reuses the existing socket instead of
   * connecting.
   */
  private boolean isConOpen = false;
  private HTTPRequest mRequest;
  private Socket mConn;
  private InputStream mIn;
  private OutputStream mOut;  
  /**
   * Holds the unwrapped stream while mOut is a ChunkedOutputStream; submitRequest puts it back
   * into mOut.
   */
  private OutputStream mRawOut;
  /**
   * True only while the Digest probe runs: the header then declares the dummy body's length and
   * submitRequest writes no body.
   */
  private boolean mIsDigestChallenge = false;
  private static final String DIGEST_CHALLENGE_BODY = "DUMMY";
  /**
   * Results of waitResponse; submitRequest turns each one except RESPONSE_READY into a
   * DeliveryException.
   */
  private static final int RESPONSE_READY   = 0;
  private static final int RESPONSE_TIMEOUT = 1;
  private static final int RESPONSE_UNKNOWN = 2;
  private static final int RESPONSE_ERROR   = 3;
    
  public HTTPClient()
  {
  }
  
  public HTTPClient(Hashtable pProperties)
  {
    mProps = pProperties;
  }
  
  /**
   * Opens the socket and sets up mIn and mOut, both buffered when pIsBuffered is set. For SSL the
   * host goes to HttpsURL.init only when a proxy is used, otherwise null is passed, and the socket
   * is taken from the resulting HttpsURLConnection.
   */
  private void openConnection(String pHost, int pPort, String pUrl, String pCACertFile, boolean pIsBuffered, boolean pIsSecured, boolean pUseProxy) 
    throws DeliveryException
  {
    DeliveryUtil.log(this, "openConnection() called - opening " + pHost + ":" + pPort, Logger.STATEMENT, mProps);
    try {
      if (pIsSecured)
      {
        DeliveryUtil.log(this, "openConnection(): Start SSL connection.", Logger.STATEMENT, mProps);
        if (!pUseProxy)
          pHost = null;
        if (pCACertFile == null)
          HttpsURL.init(pHost, pPort);
        else
          HttpsURL.init(pHost, pPort, pCACertFile);
        HttpsURL url = new HttpsURL(pUrl);
        HttpsURLConnection con = url.openConnection();
        mConn = con.getSocket();
      }
      else
      {
        DeliveryUtil.log(this, "openConnection(): Start non-SSL connection. ", Logger.STATEMENT, mProps);
        mConn = createPlainSocket(pHost, pPort);
      }

      mOut = mConn.getOutputStream();
      mIn = mConn.getInputStream();
      if (pIsSecured)
        mIn = new HttpsInputStream(mIn);
      if (pIsBuffered)
      {
        mOut = new BufferedOutputStream(mOut);
        mIn = new BufferedInputStream(mIn);      
      }
      isConOpen = true;
    } catch (Exception e) {
      // On any failure all fields are reset through closeRequest before the error is rethrown as a
      // DeliveryException.
      closeRequest();
      throw new DeliveryException(e);
    }
  }

  /**
   * Writes the request header and returns the stream the caller may write body bytes to;
   * submitRequest must follow to finish the body and read the reply.
   */
  public OutputStream openRequest(HTTPRequest pRequest) 
  throws DeliveryException
  {
    DeliveryUtil.log(this, "openRequest(request) called", Logger.STATEMENT, mProps);
    if (isReqOpen)
      throw new DeliveryException("Request is already open.");
    mRequest = pRequest;
    
    if (!mRequest.isChunked())
    {
      // A non-chunked POST or PUT with no body, no body file and content length 0 is rejected,
      // because Content-Length must be written in the header before any body; GET or chunked
      // requests pass.
      if (  (mRequest.getBody() == null) &&
            (mRequest.getBodyFile() == null) &&
            (mRequest.getContentLength() == 0) &&
            (mRequest.getMethod() == HTTP_REQUEST_POST ||
             mRequest.getMethod() == HTTP_REQUEST_PUT))            
      {
        throw new DeliveryException("No content-length found. Non-chunked mode with using output stream is " +
                                    "not supported. ");
      }
    }

    if (!isConOpen)
    {
      openConnection(mRequest.getHost(), mRequest.getPort(), mRequest.getUrl(), mRequest.getCACertFile(), 
                     mRequest.isBuffered(), mRequest.useSSL(), mRequest.useProxy());
    }

    try 
    {
      if (pRequest.getAuthMethod() == HTTP_AUTH_DIGEST)
      {
        // pre-handshake to get WWW-Authenticate: header for Digest Authentication or 401.
        // Reget and parse the WWW-Authenticate header and generate Authorization: request
        DeliveryUtil.log(this, "start DIGEST auth handshake", Logger.STATEMENT, mProps);
        
        // Set before the header is built so it declares Content-Length: 5, the dummy body's
        // length.
        mIsDigestChallenge = true;
                
        mOut.write(this.generateRequestHeader(pRequest).getBytes("ISO-8859-1"));
        mOut.flush();
        if (pRequest.getMethod() == HTTP_REQUEST_POST || pRequest.getMethod() == HTTP_REQUEST_PUT)
        {
          if (pRequest.isChunked())
          {
            // Use fixed string "DUMMY" as dummy body to get WWW-Authenticate header 
            mOut.write((DIGEST_CHALLENGE_BODY.length() + "\r\n" + DIGEST_CHALLENGE_BODY + "\r\n" + 
                        "0\r\n\r\n").getBytes("ISO-8859-1"));
          }
          else
          {
            // Use fixed string "DUMMY" as dummy body to get WWW-Authenticate header 
            mOut.write(DIGEST_CHALLENGE_BODY.getBytes("ISO-8859-1"));
          }
        }
        
        // submitRequest refuses a request that is not open; with the probe flag set it sends no
        // body and only reads the reply.
        isReqOpen = true;
        HTTPResponse res = submitRequest();
        mIsDigestChallenge = false;
        
        // A 401 carrying a Digest challenge keeps the same socket for the real request unless the
        // server answered Connection: close.
        if (res.getStatusCode() == 401 && 
            res.getHeaderProperty(HTTP_HEADER_AUTHENTICATE) != null &&
            res.getHeaderProperty(HTTP_HEADER_AUTHENTICATE).toLowerCase().startsWith("digest"))
        {
          // Stored as a request property so generateRequestHeader writes it along with the other
          // properties.
          pRequest.addRequestProperty(
            HTTP_HEADER_AUTHORIZATION, 
            AuthenticationUtil.getDigestAuthorization(pRequest.getUrl(),
                                                      res.getHeaderProperty(HTTP_HEADER_AUTHENTICATE), 
                                                      pRequest.getUsername(), 
                                                      pRequest.getPassword(), 
                                                      pRequest.getMethod()));
          DeliveryUtil.log(this, "DIGEST authorization: " + pRequest.getRequestProperty(HTTP_HEADER_AUTHORIZATION), 
                           Logger.STATEMENT, mProps);

          // the server closes the connection: re-open it
          if (res.getHeaderProperty("connection") != null && 
              res.getHeaderProperty("connection").equals("close"))
          {
            DeliveryUtil.log(this, "Connection: close has been passed." + " Re-opening the connection...", 
                             Logger.STATEMENT, mProps);
            this.closeRequest();
            openConnection(pRequest.getHost(), pRequest.getPort(), pRequest.getUrl(), pRequest.getCACertFile(), 
                         pRequest.isBuffered(), pRequest.useSSL(), pRequest.useProxy());
          }
        }
        else
        {
          // switch to BASIC auth
          if (res.getHeaderProperty(HTTP_HEADER_AUTHENTICATE) != null && 
              res.getHeaderProperty(HTTP_HEADER_AUTHENTICATE).toLowerCase().startsWith("basic"))
          {
            DeliveryUtil.log(this, "Server requires BASIC auth instead, trying BASIC auth. " + 
                             "re-opening the socket :" + "[" + res.getStatusCode() + "]" + 
                             "[" + res.getStatusMessage() + "]", Logger.STATEMENT, mProps);
            // A Basic challenge switches the request to Basic auth, so the real header carries
            // Basic credentials.
            pRequest.setBasicAuthentication(pRequest.getUsername(), pRequest.getPassword());
          }
          else
          {
            DeliveryUtil.log(this, "No DIGEST challenge found, " + "re-opening the socket :" + "[" + res.getStatusCode()
                             + "]" + "[" + res.getStatusMessage() + "]", Logger.STATEMENT, mProps);
          }
          
          // For every reply other than a Digest 401, the socket is closed and opened again before
          // the real request is sent.
          this.closeRequest();
          openConnection(pRequest.getHost(), pRequest.getPort(), pRequest.getUrl(), pRequest.getCACertFile(), 
                         pRequest.isBuffered(), pRequest.useSSL(), pRequest.useProxy());
        }
        
        // Built after the probe flag was cleared, so this header carries the request's own
        // Content-Length and any Authorization property added above.
        mOut.write(this.generateRequestHeader(pRequest).getBytes("ISO-8859-1"));
        mOut.flush();
        
      }
      else
      {
        mOut.write(this.generateRequestHeader(pRequest).getBytes("ISO-8859-1"));
        mOut.flush();
      }
    }
    catch (IOException e)
    {
      throw new DeliveryException(e);
    }
  
    isReqOpen = true;
    // Only POST and PUT get the chunk encoder, matching generateRequestHeader, which writes
    // Transfer-Encoding: chunked only for them.
    if (pRequest.isChunked() && 
        (pRequest.getMethod() == HTTP_REQUEST_POST || pRequest.getMethod() == HTTP_REQUEST_PUT))
    {
      // using chunked transfer encoding
      mRawOut = mOut;
      mOut = new ChunkedOutputStream(mOut);
      DeliveryUtil.log(this, "openRequest(): using ChunkedOutputStream.", Logger.STATEMENT, mProps);
    }
    return mOut;
  }

  /**
   * Builds the whole header block as one string, ending with the blank line that separates it from
   * the body.
   */
  private String generateRequestHeader(HTTPRequest pRequest)
  {
    DeliveryUtil.log(this, "generateRequestHeader() called.", Logger.STATEMENT, mProps);
    String hostAddress, hostName;
    StringBuffer buf = new StringBuffer();
    
    buf.append(pRequest.getMethod());
    buf.append(' ');

    // use full URL in the request line?
    if (pRequest.useFullURL())
      buf.append(pRequest.getUrl()).append(" HTTP/1.1\r\n");
    else
      buf.append(HTTPUtil.getPath(pRequest.getUrl())).append(" HTTP/1.1\r\n");

    // append port if it is not the default 80
    if (pRequest.getPort() == 80)
      buf.append("Host: ").append(HTTPUtil.getHost(pRequest.getUrl())).append("\r\n");
    else
      buf.append("Host: ").append(pRequest.getHost()).append(':').append(pRequest.getPort()).append("\r\n");

    // The local address and host name are sent as extra headers; if the lookup fails they are left
    // out and the error is ignored.
    try 
    {
      hostAddress = InetAddress.getLocalHost().getHostAddress();
      if (hostAddress != null)
        buf.append("X-BIP-Source-IP: ").append(hostAddress).append("\r\n");
      hostName = InetAddress.getLocalHost().getHostName();
      if (hostName != null)
        buf.append("X-BIP-Source-Host: ").append(hostName).append("\r\n");
    } catch (Exception e) {}

    // write authorization
    if (pRequest.getAuthMethod() ==  HTTP_AUTH_BASIC)
    {
      buf.append(HTTP_HEADER_AUTHORIZATION + ": ").append("Basic ");
      buf.append(AuthenticationUtil.getBasicAuthorization(pRequest.getUsername(), pRequest.getPassword()));
      buf.append("\r\n");
    }

    // write proxy authorization (basic only)
    if (pRequest.getProxyAuthMethod() ==  HTTP_AUTH_BASIC)
    {
      buf.append("Proxy-Authorization: ").append("Basic ");
      buf.append(AuthenticationUtil.getBasicAuthorization(pRequest.getProxyUsername(), pRequest.getProxyPassword()));
      buf.append("\r\n");
    }

    // write request headers
    if (pRequest.getRequestProperties() != null)
    {
      Enumeration e = pRequest.getRequestProperties().keys();
      while (e.hasMoreElements())
      {
        String key = (String)e.nextElement();
        buf.append(key).append(": ");
        buf.append(pRequest.getRequestProperty(key)).append("\r\n");
      }
    }
    
    if (pRequest.getMethod() == HTTP_REQUEST_POST || pRequest.getMethod() == HTTP_REQUEST_PUT)
    {
      if (pRequest.isChunked())
      {
        // use chunked transfer-encoding
        buf.append("Transfer-Encoding: ").append("chunked\r\n");
      }
      else
      {
        // write Content-length header
        buf.append(HTTP_HEADER_CONTENT_LENGTH + ": ");
        // During the Digest probe the declared length is that of the dummy body, 5, matching what
        // openRequest writes.
        if(mIsDigestChallenge)
        {
          buf.append(DIGEST_CHALLENGE_BODY.length());
        }
        else
        {
          buf.append(pRequest.getContentLength());
        }
        buf.append("\r\n");
      }
      
      // A Content-Type property takes precedence; otherwise the request's content type is used,
      // and only POST falls back to application/x-www-form-urlencoded, so a PUT without one gets
      // no Content-Type.
      if (pRequest.getRequestProperty(HTTP_HEADER_CONTENT_TYPE) == null)
      {
        // append default content-type if it is POST and not additionally provided
        if (pRequest.getContentType() != null)
          buf.append(HTTP_HEADER_CONTENT_TYPE + ": ").append(pRequest.getContentType()).append("\r\n");
        else if (pRequest.getMethod() == HTTP_REQUEST_POST)
          buf.append(HTTP_HEADER_CONTENT_TYPE + ": ").append("application/x-www-form-urlencoded").append("\r\n");
      }
    }
    
    buf.append("\r\n");
    String s = buf.toString();
    
    // credentials are masked in the log
    DeliveryUtil.log(this, "generateRequestHeader(): generated request header \n" + 
                           ">>>>" + s.replaceAll("(?m)^((?:Proxy-)?Authorization: ).*$", "$1****") + "<<<", Logger.STATEMENT, mProps);
    return s;
  }

  public synchronized HTTPResponse submitRequest(HTTPRequest pRequest) 
    throws DeliveryException
  {
    // openRequest runs under this instance's lock here, together with the body copy and response
    // read.
    openRequest(pRequest);
    return submitRequest();
  }

  // Assume the request is already open;
  // writes the content from the body file or the body stream.
  public synchronized HTTPResponse submitRequest() 
    throws DeliveryException
  {
    DeliveryUtil.log(this, "submitRequest() called", Logger.STATEMENT, mProps);

    if (!isReqOpen)
      throw new DeliveryException("Request is not open.");

    HTTPResponse res = null;
    InputStream in = null;
    
    try 
    { 
      int cnt = 0;        
      int length;
      byte[] buf = new byte[8192];

      // The body file is used when set, otherwise the body stream; during the probe neither is
      // sent because openRequest has already written the dummy body.
      if (!mIsDigestChallenge)
      {
        if (mRequest.getBodyFile() != null)
           in = new BufferedInputStream(new FileInputStream(mRequest.getBodyFile()));
        else if (mRequest.getBody() != null)
          in = mRequest.getBody();
        if (in != null)
        {
          // Copies in 8192-byte blocks; cnt serves only the log message.
          while ((length = in.read(buf)) != -1)
          {
            mOut.write(buf, 0, length); 
            cnt += length;
          }
          // only the stream opened here from the body file is closed
          if (mRequest.getBodyFile() != null)
            in.close();
          DeliveryUtil.log(this, "submitRequest() " + cnt + " bytes wrote to the output stream from input stream or file.", 
                           Logger.STATEMENT, mProps);
        }
      }
      
      // Flushed before the chunk is closed so buffered body bytes go out ahead of the final
      // marker.
      mOut.flush();
      
      if (mOut instanceof ChunkedOutputStream)
      {
        // write chunk length marker (=0)
        ((ChunkedOutputStream)mOut).closeChunk();
        // Restores the raw stream so the next request's header on this socket is not
        // chunk-encoded.
        mOut = mRawOut;
      }
      
      
      int resCode = 0;
      do
      {
        // Each 100 Continue reply is parsed and discarded, and the loop waits again for the next
        // response on the same stream.
        resCode = waitResponse(mIn, 1000, mRequest.getTimeout(), mRequest.getInterval());
        if (resCode == RESPONSE_TIMEOUT)
        {
          throw new DeliveryException("Connection timed out while waiting response from server. " +
                                      "(timeout = " + mRequest.getTimeout() + ")");
        }
        else if (resCode == RESPONSE_ERROR)
        {
          throw new DeliveryException("Network error occurred while waiting response from server.");
        }
        else if (resCode == RESPONSE_UNKNOWN)
        {
          throw new DeliveryException("Network status became unknown while waiting response from server.");
        }
        int available = mIn.available();
        DeliveryUtil.log(this, "submitRequest(): pIn.available(): " + available, Logger.STATEMENT, mProps);
        res = new HTTPResponse(mIn, mRequest.getMethod(), mProps);
      } while (res.getStatusCode() == 100);
    } catch (IOException e) {
      throw new DeliveryException(e);          
    }
    finally
    {
      // The body-file stream is closed here too, so it is released even when the copy above
      // throws.
      if (in != null && mRequest.getBodyFile() != null)
      {
        try { in.close(); } 
        catch (IOException ioe) {}
      }
    }
    
    // Reached only after a response was read; on any exception the flag stays set.
    isReqOpen = false;

    return res;
  }

  /**
   * Each close ignores exceptions, including those from null fields, so calling this with nothing
   * open is harmless. isReqOpen is reset as well.
   */
  public synchronized void closeRequest()
  {
    DeliveryUtil.log(this, "closeConnection() called", Logger.STATEMENT, mProps);          
    isConOpen = false;
    isReqOpen = false;
    try { mOut.close(); } catch (Exception e) {}
    try { mIn.close(); } catch (Exception e) {}
    try { 
        mConn.close();
    } catch (Exception e) {
    } finally {
      mOut = null;
      mIn = null;
      mConn = null;
    }
    DeliveryUtil.log(this, "closeConnection() exiting", Logger.STATEMENT, mProps);
  }

  /**
   * Waits until response comes. The stream is polled every interval milliseconds; it is
   * considered ready once available() has returned a positive value more than safeCount
   * times, and timed out once more than timeout milliseconds have passed.
   * @param in
   * @param safeCount
   * @param timeout
   * @param interval
   * @return
   */
  static int waitResponse(InputStream in, int safeCount, int timeout, int interval)
  {
    // count never resets, so positive polls need not be consecutive; with safeCount 1000 the
    // stream counts as ready on the 1002nd positive poll, about 10 seconds after data arrives when
    // interval is 10 ms.
    long start = System.currentTimeMillis();
    int av = 0;
    int count = 0;
    int returnCode = RESPONSE_UNKNOWN;                    
    try
    {
      while (true)
      {
        // Elapsed time is checked before each poll; a timeout of 0 ends the wait as soon as one
        // millisecond has passed.
        if (timeout < (int)(System.currentTimeMillis() - start))
        {
          returnCode = RESPONSE_TIMEOUT;
          break;
        }
        av = in.available();
        if (av > 0)
        {
          if (count > safeCount)
          {
            returnCode = RESPONSE_READY;
            break;
          }
          count++;
        }
        // With interval 0 the loop polls without pausing; an interrupted sleep or failing
        // available() ends the wait with RESPONSE_ERROR.
        if (interval > 0)
          Thread.sleep(interval);
      }
    }
    catch (Exception ex)
    {
      returnCode = RESPONSE_ERROR;
    }
    return returnCode;
  }
  
  /**
   * Static and synchronized, so socket creation is serialized across all clients in the process.
   */
  private static synchronized Socket createPlainSocket(String pHost, int pPort) 
    throws UnknownHostException, IOException
  {
    return new Socket(pHost, pPort);
  }
  
  /**
   * Uses CONNECT method for connecting destination URL, mainly for HTTPS connection
   * 
   * @param pConn Socket object to be used
   * @param pUrl URL to connect
   */
  private void makeProxyConnection(Socket pConn, String pUrl) 
  throws IOException
  {
    InputStream in = pConn.getInputStream();
    OutputStream out = pConn.getOutputStream();
    // The request line names the destination host and port, and the headers end with the blank
    // line "\r\n\r\n".
    String connString = "CONNECT " + HTTPUtil.getHost(pUrl) + ":" + HTTPUtil.getPort(pUrl) + " HTTP/1.1" + "\n" + 
                        "User-Agent: " + "Oracle BI Publisher 11.1.1.7.181016" + "\r\n\r\n";
    DeliveryUtil.log(this, "makeProxyConnection(): proxy connect request:\n" + connString, Logger.STATEMENT, mProps);
    // The byte count equals the string length because ISO-8859-1 writes one byte per character.
    out.write(connString.getBytes("ISO-8859-1"), 0, connString.length());

    byte[] pxyMsg = new byte[2048];
    // A single read of up to 2048 bytes takes the proxy's reply, which is only logged.
    in.read(pxyMsg, 0, 2048);
    DeliveryUtil.log(this, "makeProxyConnection(): response from proxy connect:\n" + new String(pxyMsg, "ISO-8859-1"), Logger.STATEMENT, mProps);
  }

}
