package oracle.apps.fnd.tcf;

import java.lang.reflect.Method;
import java.net.URL;
import java.util.Properties;

import oracle.apps.fnd.common.Context;
import oracle.apps.fnd.common.ErrorStack;
import oracle.apps.fnd.common.StackTrace;
import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.common.logging.client.AppletLog;
import oracle.apps.fnd.formsClient.UserAreaSender;
import oracle.apps.fnd.tcf.net.HttpServerConnection;
import oracle.apps.fnd.tcf.net.ServerConnection;
import oracle.apps.fnd.tcf.net.SocketServerConnection;
import oracle.apps.fnd.tcf.net.URLServerConnection;
import oracle.apps.fnd.tcf.util.InputBuffer;
import oracle.apps.fnd.tcf.util.OutputBuffer;
import oracle.apps.fnd.tcf.util.StringRef;

/**
 * This class opens a socket connection to the TCF server and dispatches
 * messages to and from the server.
 */

public class ClientDispatcher extends Dispatcher {
  /**
   * Actual definition of RCS_ID.
   */
  public static final String RCS_ID  =
    "$Header: ClientDispatcher.java 120.2.12010000.2 2010/01/29 15:43:35 devuser ship $";

  /**
   * Records the class version.
   */
  public static final boolean RCS_ID_RECORDED =
    VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.tcf");

  /**
   * The session with the TCF server has been set up and validated.
   */
  public static final String VALID        = "VALID";

  /**
   * The session with the TCF server has expired.
   */
  public static final String EXPIRED      = "EXPIRED";

  /**
   * The session with the TCF server is no longer valid or there has been a
   * middle-tier problem.
   */
  public static final String INVALID      = "INVALID";

  /**
   * The session with the TCF server has been disconnected.
   */
  public static final String DISCONNECTED = "DISCONNECTED";

  /**
   * Constant representing the sockets methods of communication.
   */
  public static final int SOCKETS   =  0;

  /**
   * Constant representing the HTTP methods of communication.
   */
  public static final int HTTP      =  1;

  /**
   * Constant representing the HTTPS methods of communication.
   */
  public static final int SSL       =  2;

  /**
   * Prefix of the HTTP url.
   */
  public static final String HTTP_STR = "http://";

  /**
   * Prefix of the HTTPS URL.
   */
  public static final String SSL_STR = "https://";

  /**
   * Number of milliseconds between checking the session. Set to 300 seconds.
   */
  public static final int CHECK_SESSION_INTERVAL = 300000;

  /**
   * Method of communication (sockets, HTTP or HTTPS)
   */
  private int mMode;

  /**
   * The host name to connect to.
   */
  private String mHost;

  /**
   * The port used for the initial sockets connection.
   */
  private String mPort;

  /**
   * Proxy host name.
   */
  private String mProxyHost;

  /**
   * Proxy port.
   */
  private String mProxyPort;

  /**
   * Servlet path indicating where the TCF servlet engine is located.
   */
  private String mServletZone;

  /**
   * The servive name to use when connecting to the TCF server.
   */
  private String mServiceName;

  /**
   * The session identifier for this connection on the server.
   */
  private int mSessionId = -1;

  /**
   * The client-side context, created with the dispatcher.
   */
  private ClientContext mClientCtx = new ClientContext(this);

  /**
   * The connection to the TCF server.
   */
  private ServerConnection mServerConnection;

  /**
   * The log manager used for writing messages to the applet log.
   */
  protected AppletLog mLog;

  /**
   * The last time that a check session was performed.
   */
  private long lastSessionCheckTime;

  /**
   * The JInitiator class for getting the proxy information being used by the
   * broswer.
   */
  private static final String JINIT11728_CLASS_NAME =
                                           "oracle.jinitiator.ProxySettings";

  /**
   * The Java Plugin system property for the proxy host and port.
   */
  private static final String PLUGIN_PROXY = "javaplugin.proxy.settings";

  /**
   * The Java Plugin system property for whether to use the broswer proxy info.
   */
  private static final String PLUGIN_USE_BROWSER =
                                         "javaplugin.proxy.usebrowsersettings";

  /**
   * Set this to true to use the URL connection for communications. Any system
   * property using the key "usetcfurl" will override this value. For example,
   * java -Dusetcfurl=false.
   */
  private static boolean s_useURLConnection = true;

  static {
    // Runs once at class load. Only a "false" value, in any case, switches to the own HTTP
    // connection; an unset property keeps URL connections, and any Throwable (e.g. a
    // SecurityException on property access) also leaves the default.
    try {
      Properties props = System.getProperties();

      String useTCFUrl = props.getProperty("usetcfurl");

      if ("false".equalsIgnoreCase(useTCFUrl)) {
        s_useURLConnection = false;
      }
    }
    catch (Throwable t) {
      // ignore this, too early.
    }
  }

  /**
   * Used by the client to alert the server that it needs to send a <alert>
   * item to the client. The client will respond with either <okay> or
   * <cancel>.
   */
  protected InputBuffer mClientAlertMessage;

  /**
   * Used by the client to alert the server that it needs to send a <alert>
   * item to the client. The client will respond with either <okay> or
   * <cancel>.
   */
  protected OutputBuffer mClientAlertReply;

  /**
   * Constructor to specify the servlet engine to make the connection to.
   *
   * @param pServletAgent The full HTTP URL to be used for the initial servlet
   *                      connection.
   * @param pServiceName The TCF service registration to connect to.
   * @param pProxyFactory The proxy factory to use.
   */
  public ClientDispatcher(String pServletAgent, String pServiceName,
                          ProxyFactory pProxyFactory) {
    // Passes null proxy host and port, so initVars sets no proxy properties and, without URL
    // connections, discovers the proxy from the environment.
    this(pServletAgent, null, null, pServiceName, pProxyFactory);
  }

  /**
   * Constructor to specify the servlet engine to make the connection as  well
   * as proxy host and port.
   *
   * @param pServletAgent The full HTTP URL to be used for the initial servlet
   *                      connection.
   * @param pProxyHost The proxy host to use.
   * @param pProxyPort The proxy port to use.
   * @param pServiceName The TCF service registration to connect to.
   * @param pProxyFactory The proxy factory to use.
   */
  public ClientDispatcher(String pServletAgent, String pProxyHost,
                          String pProxyPort, String pServiceName,
                          ProxyFactory pProxyFactory) {
    super(pProxyFactory);

    // initServer runs only when parsing succeeds. Otherwise mServerConnection stays null,
    // isConnected is false, and send and sendSynch report NO_TCF_CONNECTION rather than throwing.
    if (initVars(pServletAgent, pProxyHost, pProxyPort, pServiceName)) {
      initServer();
    }
  }

  /**
   * Initializes the member variables.
   *
   * @param pServletAgent The client's servlet agent, or socket host.
   * @param pProxyHost The proxy host.
   * @param pProxyPort The proxy port.
   * @param pServiceName The service to connect to.
   *
   * @return True if any required information is available.
   */
  private boolean initVars(String pServletAgent, String pProxyHost,
                           String pProxyPort, String pServiceName) {
    // mLog is created first so the catch below can log a parse failure.
    mLog          = new AppletLog();
    mServiceName  = pServiceName;

    // Determine the mode of communication.
    if (startsWithString(pServletAgent, HTTP_STR)) {
      pServletAgent = pServletAgent.substring(HTTP_STR.length());
      mMode         = HTTP;
    }
    else if (startsWithString(pServletAgent, SSL_STR)) {
      pServletAgent = pServletAgent.substring(SSL_STR.length());
      mMode         = SSL;
    }
    else {
      // With no known scheme, the agent is read as a plain host[:port][/zone] for a socket
      // connection.
      mMode         = SOCKETS;
    }

    // Extract the hsot, port and zone.
    try {
      // Example: "apphost:8000/zone" gives host "apphost", port "8000" and zone "/zone". If the
      // first colon comes after the first slash, the port substring range is invalid and the catch
      // returns false.
      int colonIndex = pServletAgent.indexOf(':');
      int slashIndex = pServletAgent.indexOf('/');

      // Retrieve the host
      if (colonIndex != -1) {
        mHost = pServletAgent.substring(0, colonIndex);
      }
      else if (slashIndex != -1) {
        mHost = pServletAgent.substring(0, slashIndex);
      }
      else {
        mHost = pServletAgent;
      }

      // Retrieve the port
      if (colonIndex != -1) {
        String portStr;

        if (slashIndex != -1) {
          portStr = pServletAgent.substring(colonIndex + 1, slashIndex);
        }
        else {
          portStr = pServletAgent.substring(colonIndex + 1);
        }

        mPort = portStr;
      }
      else {
        // Without an explicit port, HTTP uses "80" and any other mode "443".
        mPort = (mMode == HTTP) ? "80" : "443";
      }

      // Wasted call to parse the int in order to get a number
      // format exception if not a number.
      Integer.parseInt(mPort);

      // Get the servlet zone.
      if (slashIndex != -1) {
        // The zone keeps its leading slash, e.g. "/zone"; with no slash it is null.
        mServletZone = pServletAgent.substring(slashIndex);
      }
      else {
        mServletZone = null;
      }
    }
    catch (Exception e) {
      // Level 4 is EXCEPTION.
      if (mLog.isEnabled(4)) {
        mLog.write(this, "Parsing " + pServletAgent + " raised " +
                   StackTrace.getStackTrace(e), 4);
      }

      // False means the constructor never creates a server connection.
      return false;
    }

    // Set the proxy host and port.
    if ((pProxyHost != null) && (pProxyPort != null)) {
      mProxyHost = pProxyHost;
      mProxyPort = pProxyPort;

      if (s_useURLConnection) {
        Properties props = System.getProperties();

        props.put("http.proxySet", "true");
        props.put("http.proxyHost", mProxyHost);
        props.put("http.proxyPort", mProxyPort);
        System.setProperties(props);
      }
    }
    else if (!s_useURLConnection) {
      // Both values stay null when no proxy settings are found.
      String proxySettings = getProxySettings();

      mProxyHost = getHostFromProxy(proxySettings);
      mProxyPort = getPortFromProxy(proxySettings);
    }

    // Take now as the creation time for this object.
    lastSessionCheckTime = System.currentTimeMillis();

    return true;
  }

  /**
   * Initialize the server connection after the host, port and mode have been
   * set.
   */
  private void initServer() {
    // mMode is always one of the three constants, so mServerConnection is set before connect is
    // called. For HTTP and SSL, s_useURLConnection chooses between the URL-based connection and
    // the own HTTP connection with the explicit proxy.
    if (mMode == SOCKETS) {
      mServerConnection = new SocketServerConnection();
    }
    else if (mMode == HTTP) {
      if (s_useURLConnection) {
        mServerConnection = new URLServerConnection(mServletZone);
      }
      else {
        mServerConnection = new HttpServerConnection(mProxyHost, mProxyPort,
                                                     mServletZone);
      }
    }
    else if (mMode == SSL) {
      if (s_useURLConnection) {
        mServerConnection = new URLServerConnection(mServletZone, true);
      }
      else {
        mServerConnection = new HttpServerConnection(mProxyHost, mProxyPort,
                                                     mServletZone, true);
      }
    }

    mServerConnection.connect(mHost, mPort, mServiceName, this);
  }

  /**
   * Indicates whether the client is connected to the server.
   *
   * @return True if the basic connection is up and running.
   */
  public boolean isConnected() {
    return (mServerConnection != null)?mServerConnection.isConnected():false;
  }

  /**
   * Initialize and validates a session on the TCF server.
   *
   * @param dbcFile The DBC file used to connect to the database.
   * @param icxSession The ICX session identifier for APPS usage.
   * @param respApplId Responsibility application id.
   * @param respId Responsibility id.
   * @param secGrpId Security group id.
   *
   * @return A status indicating whether the session has been validate or,
   *         otherwise indicating, the reason why it is not valid.
   */
  public String initializeAndValidate(String dbcFile, int icxSession,
                                      int respApplId, int respId,
                                      int secGrpId) {
    // The first string is the command code, and the server reads the arguments back in this same
    // order. Changing the order or the count breaks the request.
    Item anItem = new Item();

    anItem.addString("IVS");
    anItem.addString(dbcFile);
    anItem.addInt(icxSession);
    anItem.addInt(respApplId);
    anItem.addInt(respId);
    anItem.addInt(secGrpId);

    // The reply is null when not connected or when the server answers with an empty string.
    Item replyItem = writeSynch(anItem, null);

    if (replyItem != null) {
      String reply = replyItem.getNextString();

      return reply;
    }

    return null;
  }

  /**
   * Initialize and validates a session on the TCF server.
   *
   * @param dbcFile The DBC file used to connect to the database.
   * @param icxTicket The ICX ticket used for APPS usage.
   * @param respApplId Responsibility application id.
   * @param respId Responsibility id.
   * @param secGrpId Security group id.
   *
   * @return A status indicating whether the session has been validate or,
   *         otherwise indicating, the reason why it is not valid.
   */
  public String initializeAndValidate(String dbcFile, String icxTicket,
                                      int respApplId, int respId,
                                      int secGrpId) {
    Item anItem = new Item();

    anItem.addString("IVT");
    anItem.addString(dbcFile);
    anItem.addString(icxTicket);
    anItem.addInt(respApplId);
    anItem.addInt(respId);
    anItem.addInt(secGrpId);

    Item replyItem = writeSynch(anItem, null);

    if (replyItem != null) {
      String reply = replyItem.getNextString();

      return reply;
    }

    return null;
  }

  /**
   * Initialize the server side context for the associated dbc file.
   *
   * @param dbcFile The database file to use for getting context variables.
   */
  public void initContext(String dbcFile) {
    Item anItem = new Item();

    anItem.addString("ICX");
    anItem.addString(dbcFile);

    writeItem(anItem, null);
  }

  /**
   * Validate the session passed in to this server.
   *
   * @param sessionId The session Id to validate.
   * @param respApplId Responsibility application id.
   * @param respId Responsibility id.
   * @param secGrpId Security group id.
   *
   * @return True if the server reports the session as valid, false otherwise
   *         or if there is no reply.
   */
  public boolean validateSession(int sessionId, int respApplId, int respId,
                                 int secGrpId) {
    // The id is stored before the request, so checkSession uses it even when the server answers
    // false or does not answer.
    mSessionId = sessionId;

    Item anItem = new Item();

    anItem.addString("VSI");
    anItem.addInt(mSessionId);
    anItem.addInt(respApplId);
    anItem.addInt(respId);
    anItem.addInt(secGrpId);

    Item replyItem = writeSynch(anItem, null);

    if (replyItem != null) {
      boolean reply = replyItem.getNextBoolean();

      return reply;
    }

    return false;
  }

  /**
   * Validate the session passed in to this server using default values for the
   * responsibility information.
   *
   * @param sessionId The session Id to validate.
   *
   * @return True if the server reports the session as valid, false otherwise
   *         or if there is no reply.
   */
  public boolean validateSession(int sessionId) {
    // -1 is passed for each of the three ids.
    return (validateSession(sessionId, -1, -1, -1));
  }

  /**
   * Validates the ICX session on the server.
   *
   * @param sessionTicket The icx session ticket to use for validation.
   * @param respApplId Responsibility application id.
   * @param respId Responsibility id.
   * @param secGrpId Security group id.
   *
   * @return The session id returned by the server, or -1 if there is no
   *         reply.
   */
  public int validateTicket(String sessionTicket, int respApplId, int respId,
                            int secGrpId) {
    Item anItem = new Item();

    anItem.addString("VST");
    anItem.addString(sessionTicket);
    anItem.addInt(respApplId);
    anItem.addInt(respId);
    anItem.addInt(secGrpId);

    Item replyItem = writeSynch(anItem, null);

    if (replyItem != null) {
      // The returned id is also kept for checkSession. A returned -1 leaves session checking off.
      mSessionId = replyItem.getNextInt();

      return mSessionId;
    }

    return -1;
  }

  /**
   * Validates the ICX session on the server using default values for the
   * reponsibility information.
   *
   * @param sessionTicket The icx session ticket to use for validation.
   *
   * @return The session id returned by the server, or -1 if there is no
   *         reply.
   */
  public int validateTicket(String sessionTicket) {
    return (validateTicket(sessionTicket, -1, -1, -1));
  }

  /**
   * Checks with the server, at most once per check interval, that the
   * validated session has not expired.
   *
   * @return VALID if the session is still valid or was not checked,
   *         DISCONNECTED if there was no reply, otherwise the status returned
   *         by the server.
   */
  public String checkSession() {
    // -1 means no session has been validated, so nothing is checked and VALID is reported.
    if (mSessionId == -1) {
      return VALID;
    }

    long currTime = System.currentTimeMillis();

    // The comparison is strict. Example: with the last check at 0 ms, a call at 300000 ms sends
    // nothing, and a call at 300001 ms sends CS.
    if ((currTime - lastSessionCheckTime) > CHECK_SESSION_INTERVAL) {
      Item anItem = new Item();

      anItem.addString("CS");
      anItem.addInt(mSessionId);

      Item replyItem = writeSynch(anItem, null);

      if (replyItem == null) {
        return DISCONNECTED;
      }

      String reply = replyItem.getNextString();

      if (VALID.equals(reply)) {
        // Only a VALID reply restarts the interval. After EXPIRED or INVALID, every later call
        // goes to the server again.
        lastSessionCheckTime = currTime;
      }

      return reply;
    }

    return VALID;
  }

  /**
   * Disconnects from the server. Basically closes the socket and instructs the
   * recipient of the close to clean up this connection's state.
   */
  public void disconnect() {
    if (mServerConnection != null) {
      // Clearing the field makes repeated calls no-ops and makes isConnected return false.
      mServerConnection.disconnect(this);
      mServerConnection = null;
    }
  }

  /**
   * Instructs the server to ReLease the JDBC connection for this dispatcher.
   * The server's behavior when or if it re-instantiates the the session's
   * JDBC connection is dependent on the server's connection pooling  settings.
   */
  @Override
  public void releaseJDBCConnection() {
    Item anItem = new Item();

    anItem.addString("RJ");
    writeItem(anItem, null);
  }

  /**
   * Sends all messages to the server via the TCF connection and feeds received
   * items to the other end of the proxy connection this dispatcher represents.
   */
  public synchronized void send() {
    // The failure goes onto the client context's error stack instead of being thrown. Queued
    // output is kept for a later send.
    if (!isConnected()) {
      ErrorStack   es = getErrorStack();
      if (es != null) {
        es.addMessage("FND", "NO_TCF_CONNECTION");
      }      
      
      return;
    }

    // All queued asynchronous output goes to the server in a single round trip.
    StringRef asynchInBuf = new StringRef();

    // Send all messages to the server.
    mServerConnection.receive(mAsynchOutBuffer.toString(), asynchInBuf);

    // Start a new (empty) outgoing buffer.
    mAsynchOutBuffer = new OutputBuffer();
    setOutputBuffer(mAsynchOutBuffer);
    // New input is appended, so unparsed input from earlier sends stays ahead of it.
    mAsynchInBuffer.append(asynchInBuf.mValue);

    // Parse the input buffer and delegate the items.
    parseInput(mAsynchInBuffer);
  }

  /**
   * Sends the single synchronous item to the server immediately without
   * flushing any previous other synch calls.
   *
   * @param pItem The item to send synchronously.
   *
   * @param pSource The proxy source that will go in the header packet.
   *
   * @return The item returned from the server.
   */
  public synchronized Item writeSynch(Item pItem, SynchronousProxy pSource) {
    // A separate buffer keeps this item out of the queued asynchronous output. The method is
    // synchronized with send and sendSynch, so only one round trip runs at a time.
    OutputBuffer outBuf = new OutputBuffer();

    appendItemToBuffer(pItem, pSource, outBuf);

    String ret  = sendSynch(outBuf.toString());
    Item   anItem = null;

    // A null or empty reply gives null, which callers read as "no reply".
    if ((ret != null) && (ret.length() > 0)) {
      anItem = parseItem(new InputBuffer(ret));
    }

    return anItem;
  }

  /**
   * Sends the synchronous packets to the server and waits for the response.
   *
   * @param synchInput A packet containing the data for all synchronous calls
   *                   to the server.
   *
   * @return The packet containing the responses by the server for the calls,
   *         or null if not connected.
   */
  public synchronized String sendSynch(String synchInput) {
    if (!isConnected()) {
      ErrorStack   es = getErrorStack();
      if (es != null) {
        es.addMessage("FND", "NO_TCF_CONNECTION");
      }      
      
      return null;
    }

    StringRef synchInBuf = new StringRef();

    // Send all messages to the server.
    mServerConnection.receiveSynch(synchInput, synchInBuf);

    return synchInBuf.mValue;
  }

  /**
   * Returns the AppletLog.
   *
   * @return The AppletLog.
   */
  public AppletLog getAppletLog() {
    return mLog;
  }

  /**
   * Returns the error stack of the client context.
   *
   * @return The error stack, or null if there is no client context.
   */
  public ErrorStack getErrorStack() {
    return (mClientCtx != null) ? mClientCtx.getErrorStack() : null;
  }

  /**
   * Returns the mode.
   *
   * @return The mode.
   */
  public int getMode() {
    return mMode;
  }

  /**
   * Returns the client-side Context.
   *
   * @return The single instance of ClientContext.
   */
  public Context getContext() {
    return mClientCtx;
  }

  /**
   * Creates the ClientLogManager and the UserAreaLogManager. Stores the
   * ClientLogManager in the context.
   *
   * @param pLevel The logging level. 0 OFF (no log messages written).
   *               1 STATEMENT (non-procedural method calls)
   *               2 PROCEDURE (proceduaral method calls, flushing)
   *               3 EVENT      (non-trace event data)
   *               4 EXCEPTION  (exceptions thrown internally)
   *               5 ERROR      (internal and external errors)
   *
   * @param pModule When logging, write only messages for objects whose class
   *                name begins with this string. If null, writes
   *                messages regardless of originating class name.
   *
   * @param pUASender The UserAreaSender.
   */
  public void initLogManager(String pLevel, String pModule,
                             UserAreaSender pUASender) {
    if (mClientCtx != null) {
      mClientCtx.setLog(new ClientLogManager(pLevel, pModule, pUASender,
                                             this));
    }
  }

  /**
   * Returns the URL for the specified application module and the web bean ID.
   *
   * @param appsName The application module (package) name.
   * @param target The web bean to which the attribute set should be passed.
   *
   * @return The URL, or null if the server did not return one.
   */
  public String getURL(String appsName, String target) {
    Item anItem = new Item();

    anItem.addString("getURL");
    anItem.addString(appsName);
    anItem.addString(target);

    Item retItem = writeSynch(anItem, null);

    // The first reply string is skipped and the second is the URL. A reply with fewer than two
    // sub-items gives null.
    if (retItem != null && retItem.hasMoreSubItems()) {
      retItem.getNextString();

      if (retItem.hasMoreSubItems()) {
        return retItem.getNextString();
      }
    }

    return null;
  }

  /**
   * Parses the alert message synchronously and returns the reply.
   *
   * @param pMessage The alert message to parse.
   *
   * @param pReply Receives the reply produced for the message.
   */
  public void alertClient(String pMessage, StringRef pReply) {
    // The message and reply stay in the fields after the call. pReply must be non-null.
    mClientAlertMessage = new InputBuffer(pMessage);
    mClientAlertReply   = new OutputBuffer();
    parseSynch(mClientAlertMessage, mClientAlertReply);
    pReply.mValue = mClientAlertReply.toString();
  }

  /**
   * Returns true if the specified line begins with the specified string.
   *
   * @param line A single line of text.
   *
   * @param str A string to match against the beginning of the specified line.
   *
   * @return True if the specified line begins with the specified string
   *         (case-insensitive).
   */
  private boolean startsWithString(String line, String str) {
    // A line shorter than str gives false instead of throwing.
    int length = str.length();

    return line.regionMatches(true, 0, str, 0, length);
  }

  /**
   * Retrieves the proxy to use. If the javaplugin.proxy.settings system
   * property is set then use that. Or, of the http.proxyHost system property
   * is set, then use the supplied values.
   *
   * @return The address for the http proxy and the port separated by a
   *         colon. The string will be null if the settings cannot be found.
   */
  private String getProxySettings() {
    String proxyHost = null;
    String proxyPort = null;

    try {
      String proxySettings = System.getProperty(PLUGIN_PROXY);
      String useBrowser    = System.getProperty(PLUGIN_USE_BROWSER);

      // Browser settings take precedence only when the plugin property is "true". A null result
      // falls back to the settings below.
      if ((useBrowser != null) && useBrowser.equalsIgnoreCase("true")) {
        String browserSettings = getBrowserSettings();

        if (browserSettings != null) {
          return browserSettings;
        }
      }

      if (proxySettings == null) {
        proxyHost = System.getProperty("http.proxyHost");
        proxyPort = System.getProperty("http.proxyPort");
      }
      else {

        // first we need to extract http setting
        // [http://]proxy[:8080;][socks=socks_proxy[:1080]][ftp=ftp[:8080]]
        int httpIndex = proxySettings.indexOf("http=");

        if (httpIndex != -1) {

          // second we need to strip everything after \;"
          int semiIndex = proxySettings.indexOf(';', httpIndex);
          String httpProxy;

          if (semiIndex != -1) {
            httpProxy = proxySettings.substring(httpIndex + 5, semiIndex);
          }
          else {
            httpProxy = proxySettings.substring(httpIndex + 5);
          }

          return httpProxy;
        }
        else {
          // A plain entry applies to all protocols: [http://]proxy[:8080]
          int semiIndex = proxySettings.indexOf(';');
          String plainProxy = (semiIndex != -1) ?
                              proxySettings.substring(0, semiIndex) :
                              proxySettings;

          if (startsWithString(plainProxy, HTTP_STR)) {
            plainProxy = plainProxy.substring(HTTP_STR.length());
          }

          if ((plainProxy.length() > 0) && (plainProxy.indexOf('=') == -1)) {
            return plainProxy;
          }
        }
      }
    } catch (SecurityException e) {

      // Reading the system properties is not permitted; fall through.
    }

    // A host without a port is returned bare, and getPortFromProxy then defaults it to "80".
    if (proxyHost != null) {
      if (proxyPort != null) {
        return proxyHost + ":" + proxyPort;
      }
      else {
        return proxyHost;
      }
    }
    else {
      return null;
    }
  }

  /**
   * Retrieves the proxy to use as defined by the browser, through the
   * JInitiator ProxySettings class when it is available.
   *
   * @return The address for the http proxy and the port separated by a
   *         colon. The string will be null if the settings cannot be found.
   */
  private String getBrowserSettings() {
    // Attempt class for name, method, invoke
    try {
      // Reflection means the class only has to exist at run time. Any failure, including a missing
      // class or a non-static method, ends in the catch and returns null.
      Class    JinitClass  = Class.forName(JINIT11728_CLASS_NAME);

      // Use reflection to call the getProxyForURL
      Class[]  paramTypes  = new Class[1];
      paramTypes[0] = Class.forName("java.net.URL");

      Method   m           = JinitClass.getMethod("getProxyForURL", paramTypes);

      // The proxy is looked up for the parsed host and port.
      URL      tcfURL      = new URL("http://" + mHost + ":" + mPort);

      String   proxyStr    = (String) m.invoke(null, new Object[] { tcfURL });

      if (proxyStr != null) {
        return proxyStr;
      }
    } catch (Throwable e) {}    // proxy string will be null in this case

    return null;
  }

  /**
   * Retrieves the host from a colon separated string.
   *
   * @param proxySettings The string of data from which to parse the host.
   *
   * @return The host.
   */
  private String getHostFromProxy(String proxySettings) {
    if (proxySettings == null) {
      return null;
    }

    int colonIndex = proxySettings.indexOf(':');

    // The split is at the first colon; "proxy:8080" gives "proxy".
    if (colonIndex != -1) {
      return proxySettings.substring(0, colonIndex);
    }
    else {
      return proxySettings;
    }
  }

  /**
   * Retrieves the port from a colon separated string.
   *
   * @param proxySettings The string of data from which to parse the port.
   *
   * @return The port. Defaults to 80 if not found, or null if the
   *         proxySettings is null.
   */
  private String getPortFromProxy(String proxySettings) {
    if (proxySettings == null) {
      return null;
    }

    int colonIndex = proxySettings.indexOf(':');

    if (colonIndex != -1) {
      // "proxy:8080" gives "8080". The value is not checked to be a number.
      return proxySettings.substring(colonIndex + 1);
    }
    else {
      return "80";
    }
  }

  /**
   * Constructor taking a host and port. The host is parsed as the servlet
   * agent; the port argument is not used.
   *
   * @param pHost The hostname.
   * @param pPort The port number.
   * @param pServiceName The TCF service registration to connect to.
   * @param pProxyFactory The proxy factory to use.
   */
  public ClientDispatcher(String pHost, String pPort, String pServiceName,
                          ProxyFactory pProxyFactory) {
    // The port can come only from pHost, as in "apphost:9000"; otherwise initVars applies its
    // default.
    this(pHost, pPort, null, null, pServiceName, pProxyFactory);
  }

  /**
   * Constructor taking a host, port and proxy. The host is parsed as the
   * servlet agent; the port argument is not used.
   *
   * @param pHost The hostname.
   * @param pPort The port number.
   * @param pProxyHost The proxy host to use.
   * @param pProxyPort The proxy port to use.
   * @param pServiceName The TCF service registration to connect to.
   * @param pProxyFactory The proxy factory to use.
   */
  public ClientDispatcher(String pHost, String pPort, String pProxyHost,
                          String pProxyPort, String pServiceName,
                          ProxyFactory pProxyFactory) {
    super(pProxyFactory);

    if (initVars(pHost, pProxyHost, pProxyPort, pServiceName)) {
      initServer();
    }
  }

  /**
   * Constructor to specify the TCFService registration name with the
   * server and port, without a proxy factory.
   *
   * @param pHost The hostname.
   * @param pPort The port number.
   * @param pServiceName The TCF service registration to connect to.
   */
  public ClientDispatcher(String pHost, String pPort, String pServiceName) {
    // Passes a null proxy factory to the base class.
    this(pHost, pPort, null, null, pServiceName, null);
  }

  /**
   * Opens a JDBC connection to the server.
   *
   * @param pUser The username to use when signing on to the database.
   * @param pPwd The password to use when signing on to the database.
   */
  public void makeJDBCConnection(String pUser, String pPwd) {
    Item anItem = new Item();

    // The code is followed by user then password; the server reads them in this order.
    anItem.addString("J1");
    anItem.addString(pUser);
    anItem.addString(pPwd);
    writeItem(anItem, null);
  }

  /**
   * Opens a JDBC connection to the server.
   *
   * @param pUser The username to use when signing on to the database.
   * @param pPwd The password to use when signing on to the database.
   * @param pApp The short application name.
   * @param pResp The respponsibility key name.
   */
  public void makeJDBCConnection(String pUser, String pPwd, String pApp,
                                 String pResp) {
    Item anItem = new Item();

    // Same as J1, with the application and responsibility appended.
    anItem.addString("J2");
    anItem.addString(pUser);
    anItem.addString(pPwd);
    anItem.addString(pApp);
    anItem.addString(pResp);
    writeItem(anItem, null);
  }

  /**
   * Initialize the server side context for the associated applications user
   * id, fndnam and rdbms instance.
   *
   * @param pGwyuid The gateway userid (apps).
   * @param pFndnam The applications schema owner (applsyspl).
   * @param pTwoTask The alias to the rdbms instance/server
   * @param pSvrId The application server id.
   */
  public void initContext(String pGwyuid, String pFndnam, String pTwoTask,
                          String pSvrId) {
    Item anItem = new Item();

    anItem.addString("IC");
    anItem.addString(pGwyuid);
    anItem.addString(pFndnam);
    anItem.addString(pTwoTask);
    anItem.addString(pSvrId);
    writeItem(anItem, null);
  }

  /**
   * Initialize the server side context for the associated applications user
   * id, fndnam and rdbms instance and indicates the language, date format and
   * ISO numeric characters.
   *
   * @param pGwyuid The gateway userid (apps).
   * @param pFndnam The applications schema owner (applsyspl).
   * @param pTwoTask The alias to the rdbms instance/server
   * @param pSvrId The application server id.
   * @param pDispLang Display language.
   * @param pDateLang Date language.
   * @param pDateFormat Date format.
   * @param pNumericChar ISO numeric characters.
   */
  public void initContext(String pGwyuid, String pFndnam, String pTwoTask,
                          String pSvrId, String pDispLang, String pDateLang,
                          String pDateFormat, String pNumericChar) {
    Item anItem = new Item();

    // This shares the IC code with the four-argument form. The four extra strings follow the same
    // first four.
    anItem.addString("IC");
    anItem.addString(pGwyuid);
    anItem.addString(pFndnam);
    anItem.addString(pTwoTask);
    anItem.addString(pSvrId);
    anItem.addString(pDispLang);
    anItem.addString(pDateLang);
    anItem.addString(pDateFormat);
    anItem.addString(pNumericChar);
    writeItem(anItem, null);
  }

  /**
   * Initialize the server side context for the associated database connection
   * information file and indicates the language, date format and ISO numeric
   * characters.
   *
   * @param pDBCFileName The database connection information to use.
   * @param pDispLang Display language.
   * @param pDateLang Date language.
   * @param pDateFormat Date format.
   * @param pNumericChar ISO numeric characters.
   */
  public void initContext(String pDBCFileName, String pDispLang,
                          String pDateLang, String pDateFormat,
                          String pNumericChar) {
    Item anItem = new Item();

    // The dbc file name comes first, then the four locale strings in this order.
    anItem.addString("ICD");
    anItem.addString(pDBCFileName);
    anItem.addString(pDispLang);
    anItem.addString(pDateLang);
    anItem.addString(pDateFormat);
    anItem.addString(pNumericChar);
    writeItem(anItem, null);
  }
}
