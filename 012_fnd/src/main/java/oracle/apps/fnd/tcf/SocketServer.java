/*
 * Serves thin-client connections either as an HTTP servlet or as a standalone socket listener, and
 * also acts as a Log that filters messages before passing them on. In servlet mode, init reads
 * FND_TOP, log level and log module, and doPost uses the TCFStart and TCFSession headers to route
 * each request to a Connection stored in the HTTP session. That Connection is created on a
 * handshake or asked to run a round trip, while doGet prints an HTML status page. In standalone
 * mode, the port constructor builds the same settings and run accepts sockets until shutDownServer
 * clears m_run. Every log call goes through test before reaching getLog.
 */
package oracle.apps.fnd.tcf;

import java.awt.List;
import java.awt.MenuBar;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.PrintStream;
import java.io.PrintWriter;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Properties;

import javax.servlet.ServletConfig;
import javax.servlet.ServletException;
import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;

import oracle.apps.fnd.common.AppsLog;
import oracle.apps.fnd.common.Log;
import oracle.apps.fnd.common.Message;
import oracle.apps.fnd.common.ResourceStore;
import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.common.WebAppsContext;
import oracle.apps.fnd.common.WebRequestUtil;
import oracle.apps.fnd.tcf.net.Connection;
import oracle.apps.fnd.tcf.net.ConnectionThread;
import oracle.apps.fnd.tcf.net.Scavenger;

public class SocketServer extends HttpServlet implements ActionListener, Log, Runnable
{
   public static final String RCS_ID = "$Header: SocketServer.java 120.6 2006/03/17 12:36:59 devuser ship $";
   /**
    * Evaluated during static initialization, so RCS_ID is handed to VersionInfo.recordClassVersion
    * as soon as the class loads.
    */
   public static final boolean RCS_ID_RECORDED = VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.tcf");

   /**
    * TITLE names the ThreadGroup that the standalone constructor creates for connection threads.
    */
   public static String TITLE = "TCF/SP";
   public static String VERSION_MAJOR = "1";
   public static String VERSION_MINOR = "1";

   /**
    * Always FND_TOP plus "secure" plus a trailing separator, for example "/u01/fnd" gives
    * "/u01/fnd/secure/".
    */
   private String m_dbcPath;

   /**
    * Filled by run under its own lock and read by the status pages; doPost keeps its connections
    * in HTTP session attributes instead.
    */
   public Hashtable mConnections;

   private boolean m_standalone = false;
   private boolean m_printToStdout = false;

   /**
    * Threshold used by test: 0 turns logging off, otherwise a message passes when its level is at
    * least this value; it stays 4 until setLogLevel receives a recognised name.
    */
   private int m_logLevel = 4;
   /**
    * Class-name prefix a caller must match in test; setLogModule replaces a null argument with a
    * broader default prefix.
    */
   private String m_module = "oracle.apps.tcf";

   /**
    * Created lazily by getLog; write sends the messages that pass test here.
    */
   protected Log mLog;

   //////////////////////////////////////////////////////////////////
   // HTTP Server support
   //////////////////////////////////////////////////////////////////

   public SocketServer() {}

   /**
    * Each setting is looked up in system properties first and the servlet init parameter second.
    * System properties serve as defaults, so puts stay in m_environment and never change the JVM
    * properties.
    */
   private void initServer() throws ServletException
   {
      m_environment = new Properties(System.getProperties());

      String fndTop = m_environment.getProperty("FND_TOP");
      if (fndTop == null)
      {
         fndTop = getInitParameter("FND_TOP");
         if (fndTop == null)
            fndTop = ".";

         // Storing the fallback means getEnv("FND_TOP") later returns the value actually used.
         m_environment.put("FND_TOP", fndTop);
      }
      // Checking for a trailing separator avoids a doubled one: "/u01/fnd/" and "/u01/fnd" both
      // give "/u01/fnd/secure/".
      if (fndTop.endsWith(String.valueOf(File.separatorChar)))
         m_dbcPath = fndTop + "secure" + File.separatorChar;
      else
         m_dbcPath = fndTop + File.separatorChar + "secure" + File.separatorChar;

      String logLevel = m_environment.getProperty("AFLOG_LEVEL");

      if (logLevel == null)
         logLevel = getInitParameter("LOGLEVEL");

      // A null or unknown name makes setLogLevel return false and leaves the level at its default
      // of 4.
      setLogLevel(logLevel);

      String logModule = m_environment.getProperty("AFLOG_MODULE");

      if (logModule == null)
         logModule = getInitParameter("LOGMODULE");

      setLogModule(logModule);

      // Twenty is only the initial capacity; the Hashtable grows as entries are added.
      mConnections = new Hashtable(INIT_CONNECTION_CAPACITY);

      // The match ignores case, so "true" or "TRUE" sets the flag, while any other value or a
      // missing parameter leaves it false.
      String stdout = getInitParameter("PRINT_OUT");

      if (stdout != null && stdout.equalsIgnoreCase("TRUE"))
         m_printToStdout = true;
   }

   public void doGet(HttpServletRequest request, HttpServletResponse response) throws ServletException, IOException
   {

       // When validateContext yields null, this method writes nothing itself.
       WebAppsContext wac = null;

       /* Validate the user context; a null result means validation failed */

       wac = WebRequestUtil.validateContext (request, response);

       if (wac != null)
       {
           try
           {
              WebRequestUtil.setClientEncoding(response,wac );

              printStatus(request, response, wac);
           }
           finally
           {
              // Freed in finally so the context is released even when printStatus throws.
              wac.freeWebAppsContext();
           }
       }
   }

   private void printStatus(HttpServletRequest request,HttpServletResponse response, WebAppsContext wac) throws IOException
   {
      PrintWriter out = response.getWriter();

      ResourceStore resStore = wac.getResourceStore();
      Message msg = new Message("FND", "TCF_SERVER_RUNNING");
      // getLocalHost can throw UnknownHostException, an IOException, which propagates out of
      // doGet.
      msg.setToken("HOST", InetAddress.getLocalHost().getHostName(), false);

      String serverRunning = msg.getMessageText(resStore);
      String serverActiveConns = resStore.getResourceText("FND", "TCF_SERVER_ACTIVE_CONNECTIONS");

      String statusString = "<HTML lang=EN><HEAD><H2>" + serverRunning + "</H2></HEAD>\n"
                          + "<BODY bgcolor=\"#CCCCCC\">\n"
                          + "<hr><p><h3>" + serverActiveConns + "</h3>\n";

      statusString = statusString + getActiveConnectionList();

      String serverLogging = resStore.getResourceText("FND","TCF_SERVER_LOG_PARAMETERS");

      String loggingMovedMesg = resStore.getResourceText("FND" , "TCF_LOGGING_MOVED");

      out.println(statusString);

      out.println("<h3> "+ serverLogging +"</h3>");

      out.println(loggingMovedMesg);

      out.println("</BODY></HTML>");
      // Closing the writer ends the response body.
      out.close();
   }

   public void doPost(HttpServletRequest request, HttpServletResponse response) throws ServletException, IOException
   {
      String sessionId;
      HttpSession session = request.getSession(false);

      String tcfSession = request.getHeader("TCFSession");
      // A close request removes the named connection and returns with no body: "closeABC" becomes
      // "ABC" and key "TCFConn:ABC", while a bare "close" becomes "" and key "TCFConn".
      if (tcfSession != null && tcfSession.startsWith("close"))
      {
         tcfSession = tcfSession.substring(5);
         if (session != null)
            session.removeValue(getConnectionKey(tcfSession));

         return;
      }

      DataInputStream din = new DataInputStream(request.getInputStream());
      DataOutputStream dout = new DataOutputStream(response.getOutputStream());

      String tcfStart = request.getHeader("TCFStart");

      boolean newSession = false;
      // TCFStart starts a connection named by its value, creating the HTTP session if none exists.
      if (tcfStart != null)
      {
         tcfSession = tcfStart;
         if (session == null)
            session = request.getSession(true);

         newSession = true;
      }
      else if (tcfSession != null)
      {
         // A TCFSession without an HTTP session means the session that held the connection is
         // gone, so an error is written instead.
         if (session == null)
         {
            Connection.writeError("Session " + request.getRequestedSessionId()
               + " must have timed out - aborting", dout);
            return;
         }
      }
      else
      {
         // With neither header the default connection is used. A cookie-borne session id the
         // container no longer knows counts as a timeout, while a request with no session id
         // starts fresh.
         if (session == null)
         {
            if (request.isRequestedSessionIdFromCookie())
            {
               Connection.writeError("Session " + request.getRequestedSessionId()
                  + " timed out - aborting", dout);
               return;
            }

            session = request.getSession(true);
            newSession = true;
         }
      }

      // the TCFSession value is appended to the session id so that one
      // HTTP session can hold several connections
      sessionId = session.getId();
      // For example, session "abc123" with TCFSession "2" gives "abc123:2"; for a new TCFStart
      // request, tcfSession already holds the TCFStart value.
      if (tcfSession != null)
         sessionId = sessionId + ":" + tcfSession;

      if (newSession)
      {
         Connection conn = new Connection(this, request.getRemoteAddr());
         conn.setSessionId(sessionId);
         conn.setResponse(response);
         // The connection is stored only when the handshake succeeds, so later requests after a
         // failed handshake get the "not found" error.
         boolean status = conn.readHandshake(din, dout);
         if (status)
            session.putValue(getConnectionKey(tcfStart), conn);
      }
      else
      {
         Connection conn = (Connection) session.getValue
            (getConnectionKey(tcfSession));

         if (conn != null)
         {
            // The current response is attached before dispatching, so the connection writes to
            // this request.
            conn.setResponse(response);

            conn.dispatchRoundTrip(din, dout);
         }
         else
            Connection.writeError("Session " + sessionId
               + " not found - aborting", dout);
      }
   }

   /**
    * Null or empty gives "TCFConn", and "A" gives "TCFConn:A", so several connections can share
    * one HTTP session without colliding.
    */
   private String getConnectionKey(String tcfSession)
   {
      if (tcfSession != null && !tcfSession.equals(""))
         return "TCFConn:" + tcfSession;
      else
         return "TCFConn";
   }

   public void init(ServletConfig config) throws ServletException
   {
      // Must come first, because initServer reads init parameters through the stored
      // ServletConfig.
      super.init(config);

      initServer();
   }

   public void destroy()
   {}

   //////////////////////////////////////////////////////////////////

   public String getDBCPath()
   {
      return m_dbcPath;
   }

   String getServerStatus()
   {
      // get the local host name and port
      String titleString = "";

      try
      {
         titleString = "SocketServer running on " + InetAddress.getLocalHost().getHostName();

         // The port is appended only when nonzero; the servlet path leaves mPort at 0.
         if (mPort != 0)
            titleString = titleString + ":" + mPort;
      }
      catch (UnknownHostException ex)
      {
         Log log = getLog();
         // Logs only when the log is an AppsLog with EXCEPTION enabled, then falls back to a
         // generic title.
         if (log instanceof AppsLog && ((AppsLog) log).isEnabled(Log.EXCEPTION))
            log.write(this, "Unable to determine local host", Log.EXCEPTION);

         titleString = "SocketServer running on unknown host";
      }

      String statusString = "<HTML lang=EN><HEAD><H2>" + titleString + "</H2></HEAD>\n"
                          + "<BODY bgcolor=\"#CCCCCC\">\n";

      statusString = statusString + "<p>Active Connections\n";
      statusString = statusString + getActiveConnectionList();
      statusString = statusString + "</BODY></HTML>";

      return statusString;
   }

   /**
    * An empty table yields "<ul></ul></p>\n"; the closing </p> matches the <p> that callers open.
    */
   private String getActiveConnectionList()
   {
      StringBuffer statusString = new StringBuffer("<ul>");

      Enumeration conns = mConnections.elements();
      while (conns.hasMoreElements())
      {
         Object conn = conns.nextElement();
         statusString.append("<li> " + conn.toString() + "\n");
      }
      statusString.append("</ul></p>\n");

      return statusString.toString();
   }

   public Log getLog()
   {
      if (null == mLog)
         mLog = AppsLog.getAnonymousLog();

      return mLog;
   }

   public void setLevel(int pLevel)
   {
      m_logLevel = pLevel;
   }

   public void setModule(String pModule)
   {
      m_module = pModule;
   }

   /**
    * Names are upper-cased first, so "error" sets 5 and "statement" sets 1; an unrecognised name
    * returns false and leaves the level unchanged.
    */
   private boolean setLogLevel(String pLevel)
   {
      if (pLevel == null)
         return false;

      String logLevel = pLevel.toUpperCase();

      if (logLevel.equals("OFF"))
         setLevel(0);
      else if (logLevel.equals("ERROR"))
         setLevel(5);
      else if (logLevel.equals("EXCEPTION"))
         setLevel(4);
      else if (logLevel.equals("EVENT"))
         setLevel(3);
      else if (logLevel.equals("PROCEDURE"))
         setLevel(2);
      else if (logLevel.equals("STATEMENT"))
         setLevel(1);
      else
         return false;

      return true;
   }

   private boolean setLogModule(String pModule)
   {
      if (pModule == null)
         pModule = "oracle.apps";

      setModule(pModule);

      return true;
   }

   public void write(Object pThis, String pString, int pLevel)
   {
      // Filtering uses this server's level and module, not any setting of the underlying log.
      if (test(pThis, pLevel))
         getLog().write(pThis, pString, pLevel);
   }

   public void writeEncoded(Object pThis, String pString, int pLevel)
   {
      // Behaves exactly like write; no encoding is applied here.
      write(pThis, pString, pLevel);
   }

   public void write(Object pThis, Message pMessage, int pLevel)
   {
      write(pThis, pMessage.toString(), pLevel);
   }

   /**
    * With level 4, a message at level 3 is rejected and one at level 5 passes if the class name
    * starts with m_module or pThis is null.
    */
   public boolean test(Object pThis, int pLevel)
   {
      return (m_logLevel != 0)
             && (pLevel >= m_logLevel)
             && ((m_module == null) ||
                 (pThis == null) ||
                 (pThis.getClass().getName().startsWith(m_module)));
   }

   public void write(String pString, int pLevel)
   {
      // A null pThis skips the module check, so only the level decides.
      write(null, pString, pLevel);
   }

   //////////////////////////////////////////////////////////////////

   private static final boolean DEBUG = false;
   public static final int DEFAULT_PORT = 15005;
   private static final int INIT_CONNECTION_CAPACITY = 20;

   /**
    * Protocol codes kept in m_protocol; servlet instances keep the HTTP default.
    */
   public static final int SOCKETS = 0;
   public static final int HTTP = 1;
   public static final int SSL = 2;

   private int m_protocol = HTTP;

   private Properties m_environment;
   protected int mPort;
   protected ServerSocket mListenerSocket;
   /**
    * Created by the standalone constructor and passed to every ConnectionThread that run creates.
    */
   public ThreadGroup mThreadGroup;
   /**
    * AWT List of the toString text of each accepted connection, updated together with
    * mConnections.
    */
   public List mConnectionList;
   public MenuBar mMenuBar;
   protected Scavenger mScavenger;
   /**
    * Volatile so the accept loop sees the change made by shutDownServer from another thread.
    */
   private volatile boolean m_run = true;
   private String m_shutdownMode = null;

   private PrintStream m_newOut = null;

   /**
    * A standalone server that listens on pPort once run; FND_TOP of the environment gives
    * the folder of the DBC files as for the servlet.
    */
   public SocketServer(int pPort, boolean pDebug, int protocol, Properties environment)
   {
      mPort = pPort;
      m_protocol = protocol;
      // A null environment falls back to system properties. Unlike initServer, there is no
      // init-parameter lookup and the "." default is not stored back.
      m_environment = environment == null ? new Properties(System.getProperties()) : environment;
      String fndTop = m_environment.getProperty("FND_TOP", ".");
      m_dbcPath = fndTop.endsWith(File.separator) ? fndTop + "secure" + File.separatorChar
                                                  : fndTop + File.separatorChar + "secure" + File.separatorChar;
      setLogLevel(m_environment.getProperty("AFLOG_LEVEL"));
      setLogModule(m_environment.getProperty("AFLOG_MODULE"));
      mConnections = new Hashtable(INIT_CONNECTION_CAPACITY);
      mThreadGroup = new ThreadGroup(TITLE);
      mConnectionList = new List();
   }

   /**
    * Accepts clients until the server is shut down, each served by a connection thread of
    * its own.
    */
   public void run()
   {
      try
      {
         mListenerSocket = new ServerSocket(mPort);
         // The one-second timeout makes accept return regularly, so m_run is checked at least once
         // per second.
         mListenerSocket.setSoTimeout(1000);
         mScavenger = new Scavenger(this);
         while (m_run)
         {
            Socket client;
            try
            {
               client = mListenerSocket.accept();
            }
            catch (SocketTimeoutException e)
            {
               continue;
            }
            ConnectionThread conn = new ConnectionThread(client, client.getInputStream(),
               client.getOutputStream(), mThreadGroup, Thread.NORM_PRIORITY, mScavenger, this);
            // Ids run "0", "1", and so on, because m_nextSessionId starts at 0 and only this loop
            // increments it.
            String id = String.valueOf(m_nextSessionId++);
            conn.setSessionId(id);
            // Holding the lock keeps the map and the list consistent with each other.
            synchronized (mConnections)
            {
               mConnections.put(id, conn);
               mConnectionList.add(conn.toString());
            }
            // Started after registration, so the connection already appears on status pages.
            conn.start();
         }
         mListenerSocket.close();
      }
      catch (IOException e)
      {
         // Bind or accept failures end the loop and are logged at level 5.
         write(this, "SocketServer on port " + mPort + " stopped: " + e, 5);
      }
      finally
      {
         try
         {
            // Also covers the exception path; closing an already closed ServerSocket has no
            // effect.
            if (mListenerSocket != null)
               mListenerSocket.close();
         }
         catch (IOException e)
         {
         }
      }
   }

   /**
    * ActionListener events are ignored.
    */
   public void actionPerformed(ActionEvent pEvent)
   {
   }

   //////////////////////////////////////////////////////////////////

   public static final int DEFAULT_HTTP_TIMEOUT = 60;

   private int m_nextSessionId;
   private int m_httpTimeout;

   //////////////////////////////////////////////////////////////////

   /*
    * Applies a server setting by name:
    * LOGLEVEL  - sets the log level (OFF, ERROR, EXCEPTION, EVENT, PROCEDURE, STATEMENT)
    * LOGMODULE - sets the log module prefix
    * GET       - returns MEMORY or VERSION information
    */
   String updateServer(String name, String value, String password)
   {
      String upperName = name.toUpperCase();

      if (upperName.equals("LOGLEVEL"))
      {
         boolean status = setLogLevel(value);

         if (status)
            return "updated log level to " + value;
         else
            return "invalid log level " + value + " specified, ignoring";
      }
      else if (upperName.equals("LOGMODULE"))
      {
         setLogModule(value);

         return "updated log module to " + value;
      }
      else if (upperName.equals("GET"))
      {
         if ((value.toUpperCase()).equals("MEMORY"))
            return checkMemory();
         else if ((value.toUpperCase()).equals("VERSION"))
         {
            // Each version entry is appended followed by a newline.
            Enumeration versionEntries = VersionInfo.getPrettyVersionInfo();
            StringBuffer version = new StringBuffer("");

            while (versionEntries.hasMoreElements())
            {
               version.append((String) versionEntries.nextElement() + "\n");
            }

            return version.toString();
         }
      }

      return "unsupported update option " + name + " specified, ignoring";
   }

   /**
    * Accepts null, NORMAL or IMMEDIATE in any case and stores the mode as given, with null stored
    * as "NORMAL". It only clears m_run, after which run leaves its loop and closes the listener;
    * any other mode returns false and changes nothing.
    */
   boolean shutDownServer(String mode, String password)
   {
      if (mode == null
            || mode.toUpperCase().equals("NORMAL")
            || mode.toUpperCase().equals("IMMEDIATE"))
      {
         if (mode == null)
            m_shutdownMode = "NORMAL";
         else
            m_shutdownMode = mode;

         m_run = false;
         return true;
      }

      return false;
   }

   private static String checkMemory()
   {
      Runtime runtime = Runtime.getRuntime();

      long free = runtime.freeMemory();
      long total = runtime.totalMemory();

      // Both values are in bytes, as reported by Runtime.
      return "free memory " + free + ", total memory " + total;
   }

   //////////////////////////////////////////////////////////////////

   public Properties getEnvironment()
   {
      // The same Properties object is returned, so changes made by the caller affect later getEnv
      // lookups.
      return m_environment;
   }

   public String getEnv(String name)
   {
      return m_environment.getProperty(name);
   }

   public String getEnv(String name, String dflt)
   {
      // Lookups fall through to system properties, so dflt is used only when neither source holds
      // the name.
      String value = m_environment.getProperty(name);

      if (value == null)
         return dflt;
      return value;
   }
}
