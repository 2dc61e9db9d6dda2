/*
 * Fetches a URL over HTTP with the HTTPClient library, choosing GET or POST once at construction,
 * and hands the response stream with its parsed MIME type and charset to doPostProcess. Each
 * constructor validates the action and resolves the proxy from the JVM properties http.proxyHost
 * and http.proxyPort. doAction splits the URL into an origin for the connection and a
 * path-plus-query resource, adds basic authentication when given, and fails on any status of 300
 * or more. The response stream stays open in _iStream until releaseResources closes it, so callers
 * pair each doAction with a later releaseResources. setCookieProperty edits one JVM-wide system
 * property shared by every instance.
 */
package oracle.apps.fnd.services.gwy;

import HTTPClient.HTTPConnection;
import HTTPClient.HTTPResponse;
import HTTPClient.NVPair;

import java.io.InputStream;
import java.net.URL;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import oracle.apps.fnd.common.Log;
import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.common.WebAppsContext;

/**
 * Implements an URL Handler class for GET or POST of HTTP requests
 */
class HTTPRequestHandlerImpl extends URLActionHandler {
  public final static String RCS_ID = 
        "$Header: HTTPRequestHandlerImpl.java 120.0.12010000.2 2010/04/26 05:41:35 devuser1 noship $";
  /**
   * Evaluated once during class initialization, so recordClassVersion receives the header string
   * as soon as the class loads.
   */
  public final static boolean RCS_ID_RECORDED = 
        VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.services.gwy");

  /**
   * 1 selects GET and 2 selects POST; both constructors reject any other value, so the switch in
   * doAction always assigns a response.
   */
  private final int _action;
  private final String _proxyHost;
  /**
   * Defaults to 80, and is only read from http.proxyPort when a non-empty proxy host is set.
   */
  private final int _proxyPort;
  /**
   * Response stream from the latest successful doAction, kept so releaseResources can close it
   * later.
   */
  private InputStream _iStream;

  /**
   * Creates a new instance of HTTPRequestHandlerImpl
   * @param request object of type <code>HttpServletRequest</code>
   * @param response object of type <code>HttpServletResponse</code>
   * @param action int of type <code>int</code> - 1 for GET, 2 for POST
   * @throws URLActionException
   */
  public HTTPRequestHandlerImpl(HttpServletRequest request, 
                                HttpServletResponse response, 
                                int action) throws URLActionException {
    super(request, response);
    // The check runs before any property is read; it throws the unchecked IllegalArgumentException
    // rather than the declared URLActionException.
    if (!(action == 1 || 
          action == 2)) {
      throw new IllegalArgumentException("Invalid or " +
                                         "unsupported action - " +
                                          Integer.toString(action));
    }
    if (logger.test(this, Log.PROCEDURE)) {
      logger.write(this, 
                   "Begin URLGetPostAction(HttpServletRequest, HttpServletResponse, int)", 
                   Log.PROCEDURE);
    }
    _action = action;
    _proxyHost = System.getProperty("http.proxyHost");
    // Worked cases: http.proxyHost set and http.proxyPort "8080" gives 8080; http.proxyPort "abc"
    // fails parsing and falls back to 80; an unset port, or an unset host, also leaves 80.
    int port = 80;
    if (_proxyHost != null && !"".equals(_proxyHost)) {
      String proxyPortProp = System.getProperty("http.proxyPort");
      if (proxyPortProp != null && !"".equals(proxyPortProp)) {
        try {
          port = Integer.parseInt(proxyPortProp);
        } catch(Exception e) {
          // Fall back to the default port
          port = 80;
        }
      }
    }
    _proxyPort = port;
    if (logger.test(this, Log.PROCEDURE)) {
      logger.write(this, 
                   "End URLGetPostAction(HttpServletRequest, HttpServletResponse, int)", 
                   Log.PROCEDURE);
    }

  }

  /**
   * Creates a new instance of HTTPRequestHandlerImpl
   * @param wctx object of type <code>WebAppsContext</code>
   * @param action int of type <code>int</code> - 1 for GET, 2 for POST
   */
  public HTTPRequestHandlerImpl(WebAppsContext wctx, int action) {
    super(wctx);
    if (!(action == 1 || 
          action == 2)) {
      throw new IllegalArgumentException("Invalid or " +
                                         "unsupported action - " +
                                          Integer.toString(action));
    }
    _wctx = wctx;
    _action = action;
    if (logger.test(this, Log.PROCEDURE)) {
      logger.write(this, 
                   "Begin URLGetPostAction(WebAppsContext, int)", 
                   Log.PROCEDURE);
    }
    // Same proxy resolution as the request/response constructor; only this constructor logs the
    // resolved host and port.
    _proxyHost = System.getProperty("http.proxyHost");
    int port = 80;
    if (_proxyHost != null && !"".equals(_proxyHost)) {
      String proxyPortProp = System.getProperty("http.proxyPort");
      if (proxyPortProp != null && !"".equals(proxyPortProp)) {
        try {
          port = Integer.parseInt(proxyPortProp);
        } catch(Exception e) {
          // Fall back to the default port
          port = 80;
        }
      }
    }
    _proxyPort = port;
    if (logger.test(this, Log.STATEMENT))
      logger.write(this, "Proxy host is " + _proxyHost +
                         " and proxy port is " +
                           Integer.toString(_proxyPort), 
                   Log.STATEMENT);
    if (logger.test(this, Log.PROCEDURE)) {
      logger.write(this, 
                   "End URLGetPostAction(WebAppsContext, int)", 
                   Log.PROCEDURE);
    }
  }

  /**
   * Implements dummy method
   */
  public void initialize() {
  }

  /**
   * Performs the action as specified by the constructor
   * @param urlStr URL string to be used
   * @param postParams list of params to be appended to the URL
   * @param credential credentials information for the url
   * @throws oracle.apps.fnd.services.gwy.URLActionException
   */
  public void doAction(String urlStr, Map<String, String> postParams, 
                       AuthenticationInfo credential) throws URLActionException {
    if (logger.test(this, Log.PROCEDURE)) {
      logger.write(this, "Begin doAction(String, Map, AuthInfo)", 
                   Log.PROCEDURE);
    }
    // Both entries stay null unless a response header is parsed, and doPostProcess receives them
    // even then.
    String[] contentHeader = new String[2];
    InputStream stream = null;
    try {
      if (logger.test(this, Log.STATEMENT)) {
        logger.write(this, "URL is " + urlStr, Log.STATEMENT);
      }
      // A malformed string throws here and is wrapped in URLActionException by the generic catch
      // below.
      URL url = new URL(urlStr);
      String protocol = url.getProtocol();
      String host = url.getHost();
      // getPort returns -1 when the URL names no explicit port, and then no port suffix is added
      // to the origin.
      int port = url.getPort();
      String path = url.getPath();
      String query = url.getQuery();
      
      // The certificate check runs only for https and before any connection is opened.
      if ("https".equals(protocol)) {
          checkSSLCertificate(host, port, postParams);
      }
      
      StringBuffer buff = new StringBuffer(400);
      buff.append(protocol).append("://").append(host);
      if (port != -1)
        buff.append(":").append(Integer.toString(port));
      URL newUrl = new URL(buff.toString());
      NVPair[] paramPairs = this.getParamsAsNVPair(postParams);
      // Registering the host before the connection is created puts it in the cookie accept list
      // for this request.
      this.setCookieProperty(url.getHost());
      
      if (logger.test(this, Log.STATEMENT)) {
          logger.write(this, "About to make " + protocol + "connection to URL " + newUrl, 
                       Log.STATEMENT);
      }

      HTTPConnection conn = new HTTPConnection(newUrl);
      if (_proxyHost != null && !"".equals(_proxyHost)) {
        conn.setCurrentProxy(_proxyHost, _proxyPort);
      }
      // Only auth type 1 adds an authorization; any other type, or a null credential, sends the
      // request unauthenticated.
      if (credential != null) {
        // Auth type 1 is basic authentication
        if (credential.getAuthType() == 1) {
          if (logger.test(this, Log.STATEMENT)) {
            logger.write(this, "Adding basic authentication for " + 
                         credential.getUserName() + "@" + credential.getRealm(), 
                         Log.STATEMENT);
          }
          conn.addBasicAuthorization(credential.getRealm(), 
                                     credential.getUserName(), 
                                     String.copyValueOf(credential.getPassword()));
        }
      }
      if (logger.test(this, Log.STATEMENT)) {
        logger.write(this, "About to request " + path, Log.STATEMENT);
      }
      HTTPResponse rsp = null;
      // Path "/a/b" with query "x=1" gives "/a/b?x=1"; a null or empty query leaves just "/a/b".
      String resource = 
        (query != null && !"".equals(query))?path+"?"+query:path;
      // The same parameter pairs, which are null when postParams is null, go to either method.
      switch (_action) {
      case 1:
        rsp = conn.Get(resource, paramPairs);
        break;
      case 2:
        rsp = conn.Post(resource, paramPairs);
        break;
      }
      // A missing header reaches processContentHeader as null and yields two null entries.
      String contentType = rsp.getHeader("Content-Type");
      contentHeader = processContentHeader(contentType);
      if (logger.test(this, Log.STATEMENT)) {
        logger.write(this, 
                     "Response Content Type - " + contentHeader[0] + 
                     " , Encoding - " + 
                     contentHeader[1], Log.STATEMENT);
      }

      // Redirects count as failures too; the body is only read for logging, and the status reason
      // line becomes the exception message.
      if (rsp.getStatusCode() >= 300) {
        if (logger.test(this, Log.EXCEPTION)) {
          logger.write(this, "Request returned error " + rsp.getText(), 
                       Log.EXCEPTION);
        }
        throw new URLActionException(rsp.getReasonLine());
      }
      stream = rsp.getInputStream();
    } catch (URLActionException uae) {
      if (logger.test(this, Log.EXCEPTION)) {
        logger.write(this, "Exception in doAction " + uae.getMessage(), 
                     Log.EXCEPTION);
      }
      throw uae;
    } catch (Exception e) {
      if (logger.test(this, Log.EXCEPTION)) {
        logger.write(this, "Exception in doAction " + e.getMessage(), 
                     Log.EXCEPTION);
      }
      throw new URLActionException(e);
    }
    // Storing the stream before post-processing lets releaseResources close it even if
    // doPostProcess throws.
    _iStream = stream;
    doPostProcess(stream, contentHeader[0], contentHeader[1]);
    if (logger.test(this, Log.PROCEDURE)) {
      logger.write(this, "End doAction(String, Map, AuthInfo)", 
                   Log.PROCEDURE);
    }
  }

  /**
   * Relases the stream and other resources held
   */
  public void releaseResources() {
    if (logger.test(this, Log.PROCEDURE)) {
      logger.write(this, "Begin releaseResources()", 
                   Log.PROCEDURE);
    }
    // Close failures are ignored and the field is cleared in finally, so a second call does
    // nothing.
    if (_iStream != null) {
      try {
        _iStream.close();
      } catch (Exception e) {
        // do nothing
      } finally {
        _iStream = null;
      }
    }
    if (logger.test(this, Log.PROCEDURE)) {
      logger.write(this, "End releaseResources()", 
                   Log.PROCEDURE);
    }
  }

  /**
   * Adds host to the '|'-separated list in the JVM-wide system property
   * HTTPClient.cookies.hosts.accept. The host counts as present when it equals one entry of the
   * list. With no property set, the list becomes "|" followed by the host.
   */
  private synchronized void setCookieProperty(String host) {
    // The method lock only guards this instance, while the property is JVM-wide, so the class lock
    // serializes updates from all instances. With the property already "|h", host g becomes
    // "|h|g", and a later call for h finds it among the split entries and leaves the property
    // unchanged.
    synchronized (HTTPRequestHandlerImpl.class) {
    String accept = System.getProperty("HTTPClient.cookies.hosts.accept") == null ? 
                    "" : 
                    System.getProperty("HTTPClient.cookies.hosts.accept");
    if (!Arrays.asList(accept.split("\\|")).contains(host)) {
      accept = accept + "|" + host;
      System.setProperty("HTTPClient.cookies.hosts.accept", accept);
      if (logger.test(this, Log.STATEMENT)) {
        logger.write(this, "New accept cookies for " + accept, 
                     Log.STATEMENT);
      }
    } else {
      if (logger.test(this, Log.STATEMENT)) {
        logger.write(this, "Old accept cookies for " + accept, 
                     Log.STATEMENT);
      }
    }
    }
  }

  /**
   * Null input returns null and an empty map returns an empty array; pair order follows the map's
   * own iteration order.
   */
  private NVPair[] getParamsAsNVPair(Map<String, String> params) {
    if (params == null)
      return null;
    ArrayList<NVPair>  nvPairs = new ArrayList<NVPair>();
    Iterator<Map.Entry<String, String>> iter = params.entrySet().iterator();
    while (iter.hasNext()) {
      Map.Entry<String, String> entry = iter.next();
      nvPairs.add(new NVPair(entry.getKey(), entry.getValue()));
    }
    return nvPairs.toArray(new NVPair[nvPairs.size()]);
  }

  /**
   * Processes the Content-type header of the form
   * of <code>content-type; charset=[charset-kind]</code> and returns
   * an array with the first element as the content-type and the second one
   * as the charset.
   * @param contentType the content type header to be processed
   * @return array of string with first element bein 
   * the content-type to be used and the second one being the character
   * encoding
   */
  private String[] processContentHeader(String contentType) {
    // Both entries stay null when the header is null or empty, or when parsing throws.
    String[] contents = new String[2];
    if (contentType != null && !"".equals(contentType)) {
      String mimeType = null;
      String encoding = null;
      try {
        // Matches "charset=" followed by quotes, letters, digits, underscores or hyphens, so a
        // value such as "ISO 8859" stops at the space.
        Pattern pattern = Pattern.compile("charset=[\"a-zA-Z0-9_-]*");
        Matcher matcher = pattern.matcher(contentType);
        if (matcher.find()) {
          // For "text/html; charset=\"UTF-8\"" the character before the match is dropped, the rest
          // trims to "text/html;" and then loses the semicolon; a header starting with "charset="
          // makes the end index negative, and the swallowed exception leaves both entries null.
          mimeType = contentType.substring(0,matcher.start()-1);
          mimeType = mimeType.trim();
          if (mimeType.endsWith(";"))
            mimeType = mimeType.substring(0, mimeType.length()-1);
          mimeType = mimeType.trim();
          // Adding 8 skips the eight characters of "charset=", and the quote stripping that
          // follows turns "\"UTF-8\"" into "UTF-8".
          encoding = contentType.substring(matcher.start()+8, matcher.end());
          if (encoding.startsWith("\"")) {
            encoding = encoding.substring(1);
          }
          if (encoding.endsWith("\"")) {
            encoding = encoding.substring(0, encoding.length()-1);
          }
          encoding = encoding.trim();
        } else {
          // Without a charset the whole header becomes the MIME type, so "application/json;" gives
          // "application/json" and the encoding stays null.
          mimeType = contentType;
          mimeType = mimeType.trim();
          if (mimeType.endsWith(";"))
            mimeType = mimeType.substring(0, mimeType.length()-1);
          mimeType = mimeType.trim();

        }
        contents[0] = mimeType;
        contents[1] = encoding;
      } catch (Exception e) {
        // do not do anything here
      }
    }
    return contents;
  }
}
