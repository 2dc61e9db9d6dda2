/*
 * Holds everything HTTPClient needs to send one HTTP request. Setters fill it, mostly from
 * createHTTPRequest, and the client reads it back. getHost and getPort switch to the proxy as soon
 * as setProxy gives a non-null host, while getUrl always keeps the target URL.
 */
package oracle.xdo.delivery.http;

import java.io.InputStream;
import java.util.Hashtable;

/**
 * One HTTP request for HTTPClient: the URL, method, headers, credentials,
 * proxy and body. The host and port are those of the proxy when one is set,
 * since HTTPClient opens its socket to them.
 */
public class HTTPRequest implements HTTPConstants
{
  private String mUrl;
  protected String mMethod;
  private Hashtable mHeaders = new Hashtable();
  private String mContentType;
  private InputStream mBody;
  private String mBodyFile;
  /**
   * Stays 0 until set; send sets it from CONTENT_LENGTH unless the body is chunked.
   */
  private long mContentLength = 0;
  private boolean mChunked = false;
  /**
   * On by default; submitRequest sets it from HTTP_BUFFERED.
   */
  private boolean mBuffered = true;
  private boolean mFullURL = false;
  /**
   * The constructor sets this from the URL scheme and setUseSSL can replace it, so the last call
   * wins.
   */
  private boolean mSSL;
  private String mCACertFile;
  private String mProxyHost;
  private int mProxyPort;
  /**
   * Stays HTTP_AUTH_NONE until one of the set*Authentication methods runs. Each of those also
   * stores the user name and password, and a later call replaces an earlier one.
   */
  private int mAuthMethod = HTTP_AUTH_NONE;
  private String mUsername;
  private String mPassword;
  private int mProxyAuthMethod = HTTP_AUTH_NONE;
  private String mProxyUsername;
  private String mProxyPassword;
  /**
   * The default wait for the response is 60000 ms, one minute.
   */
  private int mTimeout = 60000;
  /**
   * Stays 0 until setInterval is called.
   */
  private int mInterval = 0;

  /**
   * @param pMethod one of the HTTP_REQUEST_* methods, in any case; it is
   * kept as the constant's instance because HTTPClient compares with ==.
   */
  public HTTPRequest(String pUrl, String pMethod)
  {
    mUrl = pUrl;
    // A null method throws NullPointerException here; createHTTPRequest substitutes POST before
    // calling.
    mMethod = pMethod.toUpperCase().intern();
    mSSL = pUrl.toLowerCase().startsWith("https:");
  }

  public String getUrl()
  {
    return mUrl;
  }

  public String getMethod()
  {
    return mMethod;
  }

  public String getHost()
  {
    // With a proxy the connection endpoint is the proxy's; without one, HTTPUtil takes the host
    // and port from the URL.
    return useProxy() ? mProxyHost : HTTPUtil.getHost(mUrl);
  }

  public int getPort()
  {
    return useProxy() ? mProxyPort : HTTPUtil.getPort(mUrl);
  }

  public void setProxy(String pHost, int pPort)
  {
    mProxyHost = pHost;
    // The port is stored as given; createHTTPRequest defaults it to 80.
    mProxyPort = pPort;
  }

  public boolean useProxy()
  {
    // A proxy is in use exactly when a host was given, so passing a null host turns it off.
    return mProxyHost != null;
  }

  public void addRequestProperty(String pName, String pValue)
  {
    // Headers are kept in a Hashtable: a repeated name replaces the earlier value, and a null name
    // or value throws NullPointerException.
    mHeaders.put(pName, pValue);
  }

  public String getRequestProperty(String pName)
  {
    return (String) mHeaders.get(pName);
  }

  public Hashtable getRequestProperties()
  {
    // Returns the field itself, so changes made by the caller change the request's headers.
    return mHeaders;
  }

  public void setContentType(String pContentType)
  {
    mContentType = pContentType;
  }

  public String getContentType()
  {
    return mContentType;
  }

  public void setBody(InputStream pBody)
  {
    mBody = pBody;
  }

  public InputStream getBody()
  {
    return mBody;
  }

  public void setBodyFile(String pFilename)
  {
    mBodyFile = pFilename;
  }

  public String getBodyFile()
  {
    return mBodyFile;
  }

  public void setContentLength(long pLength)
  {
    mContentLength = pLength;
  }

  public long getContentLength()
  {
    return mContentLength;
  }

  public void setIsChunked(boolean pChunked)
  {
    mChunked = pChunked;
  }

  public boolean isChunked()
  {
    return mChunked;
  }

  public void setIsBuffered(boolean pBuffered)
  {
    mBuffered = pBuffered;
  }

  public boolean isBuffered()
  {
    return mBuffered;
  }

  public void setUseFullURL(boolean pFullURL)
  {
    mFullURL = pFullURL;
  }

  public boolean useFullURL()
  {
    return mFullURL;
  }

  public void setUseSSL(boolean pSSL)
  {
    mSSL = pSSL;
  }

  public boolean useSSL()
  {
    return mSSL;
  }

  public void setCACertFile(String pFilename)
  {
    mCACertFile = pFilename;
  }

  public String getCACertFile()
  {
    return mCACertFile;
  }

  public void setBasicAuthentication(String pUsername, String pPassword)
  {
    mAuthMethod = HTTP_AUTH_BASIC;
    mUsername = pUsername;
    mPassword = pPassword;
  }

  public void setDigestAuthentication(String pUsername, String pPassword)
  {
    mAuthMethod = HTTP_AUTH_DIGEST;
    mUsername = pUsername;
    mPassword = pPassword;
  }

  public int getAuthMethod()
  {
    return mAuthMethod;
  }

  public String getUsername()
  {
    return mUsername;
  }

  public String getPassword()
  {
    return mPassword;
  }

  public void setProxyBasicAuthentication(String pUsername, String pPassword)
  {
    mProxyAuthMethod = HTTP_AUTH_BASIC;
    mProxyUsername = pUsername;
    mProxyPassword = pPassword;
  }

  public void setProxyDigestAuthentication(String pUsername, String pPassword)
  {
    mProxyAuthMethod = HTTP_AUTH_DIGEST;
    mProxyUsername = pUsername;
    mProxyPassword = pPassword;
  }

  public int getProxyAuthMethod()
  {
    return mProxyAuthMethod;
  }

  public String getProxyUsername()
  {
    return mProxyUsername;
  }

  public String getProxyPassword()
  {
    return mProxyPassword;
  }

  /**
   * Milliseconds HTTPClient waits for the response.
   */
  public void setTimeout(int pTimeout)
  {
    mTimeout = pTimeout;
  }

  public int getTimeout()
  {
    return mTimeout;
  }

  /**
   * Milliseconds between two checks for the response.
   */
  public void setInterval(int pInterval)
  {
    mInterval = pInterval;
  }

  public int getInterval()
  {
    return mInterval;
  }
}
