/*
 * Runs one end of a text protocol that carries items between local proxy objects and a peer, and
 * holds the application context that session and login messages build. Incoming items are framed
 * as a bracketed header with a numeric ID and a body length, followed by the body in braces. ID 0
 * items are handled by the dispatcher itself. Any other ID is routed to the proxy registered under
 * it. Proxies are kept in two hashtables, one from ID string to proxy and one back, which
 * createProxy, removeProxy, connectProxy and disconnectProxy keep in step. Outgoing items go to
 * whichever output buffer is current.
 */
package oracle.apps.fnd.tcf;

import java.io.File;
import java.io.IOException;
import java.sql.CallableStatement;
import java.sql.Connection;
import java.sql.SQLException;
import java.util.Dictionary;
import java.util.Hashtable;

import oracle.apps.fnd.common.AppsContext;
import oracle.apps.fnd.common.EnvironmentStore;
import oracle.apps.fnd.common.ErrorStack;
import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.common.WebAppsContext;
import oracle.apps.fnd.tcf.util.InputBuffer;
import oracle.apps.fnd.tcf.util.OutputBuffer;
import oracle.apps.fnd.common.Log;

public class Dispatcher {
  public final static String RCS_ID="$Header: Dispatcher.java 120.3 2006/01/16 02:45:43 jdoe ship $";

  /**
   * Evaluated when the class is initialised, so the version string is registered as soon as the
   * class loads.
   */
  public final static boolean RCS_ID_RECORDED =
          VersionInfo.recordClassVersion(RCS_ID,"oracle.apps.fnd.tcf");

  /**
   * Reverse of mIDs2Proxies. Both maps store the ID as its string form, so the key does not change
   * when the shared mCurrentID object is later incremented.
   */
  private Dictionary mProxies2IDs = new Hashtable();
  private Dictionary mIDs2Proxies = new Hashtable();

  /**
   * Target of writeItem. It starts as the asynchronous buffer and changes only through
   * setOutputBuffer.
   */
  protected OutputBuffer mCurrentOutBuffer;
  protected OutputBuffer mAsynchOutBuffer;
  protected OutputBuffer mSynchOutBuffer;
  protected OutputBuffer mPostSynchOutBuffer;

  /**
   * Input buffers are created once per dispatcher; resetOutBuffers replaces only the output
   * buffers.
   */
  protected InputBuffer mAsynchInBuffer;
  protected InputBuffer mSynchInBuffer;
  protected InputBuffer mPostSynchInBuffer;

  /**
   * Step added to mCurrentID for each locally connected proxy. With the initial 0 and step 1, the
   * first connectProxy call gets the ID after 0, the next call the one after that, and so on.
   */
  protected int mIDIncrement;

  protected ProxyID mCurrentID;

  /**
   * Reserved ID for messages addressed to the dispatcher rather than to a proxy.
   */
  private static ProxyID mZeroID = new ProxyID(0);

  protected ProxyFactory mProxyFactory;

  /**
   * Null until an IC, ICX, ICD, ICW, IVS or IVT message sets it. The login, release, session and
   * URL messages read it, so one of those initialisations must come first.
   */
  protected AppsContext mCtx;

  public Dispatcher() {
    initVars(null);
  }

  public Dispatcher(ProxyFactory pProxyFactory) {
        initVars(pProxyFactory);
  }

  /**
   * Shared by both constructors. The current output buffer must be assigned after the buffers are
   * created, so that it refers to the live asynchronous buffer.
   */
  private void initVars(ProxyFactory pProxyFactory) {
    mCurrentID = new ProxyID(0);
    mIDIncrement = 1;

    mAsynchOutBuffer = new OutputBuffer();
    mSynchOutBuffer = new OutputBuffer();
    mPostSynchOutBuffer = new OutputBuffer();

    mAsynchInBuffer = new InputBuffer();
    mSynchInBuffer = new InputBuffer();
    mPostSynchInBuffer = new InputBuffer();

    mCurrentOutBuffer = mAsynchOutBuffer;

    // Use the given proxy factory, or fall back to the default one
    if (pProxyFactory != null)
      mProxyFactory = pProxyFactory;
    else
      mProxyFactory = new DefaultProxyFactory();
  }



  public OutputBuffer currentOutputBuffer() {
    return mCurrentOutBuffer;
  }



  /**
   * Returns the buffer it was given, so callers can switch the buffer and use it in one
   * expression.
   */
  protected OutputBuffer setOutputBuffer(OutputBuffer pOut) {
    mCurrentOutBuffer = pOut;
    return mCurrentOutBuffer;
  }



  /**
   * Handles every framed item left in the buffer. ID 0 items go to readItem; the rest go to their
   * proxy. Unlike parseInput, it leaves the buffer as it is afterwards.
   */
  protected void parseAsynch(InputBuffer pIn) {
    while (pIn.moreItems()) {
      Item anItem = parseItem(pIn);
      if (anItem.mID.equals(this.mZeroID))
        this.readItem(anItem, this);
      else
        dispatchItem(anItem);
    }
  }



  /**
   * Handles only the first item in the buffer and writes exactly one reply item to pOut. A
   * dispatcher-level request is answered with header ID 0. A proxy request is answered under that
   * proxy's own ID.
   */
  protected void parseSynch(InputBuffer pIn, OutputBuffer pOut) {
    if (pIn.moreItems()) {
      Item synchItem = parseItem(pIn);
      Item output = new Item();
      if (synchItem.mID.equals(this.mZeroID)) {
        output = this.readSynch(synchItem, this);
        appendItemToBuffer(output, null, pOut);
      } else {
        // The target proxy must implement SynchronousProxy for this cast to hold.
        SynchronousProxy synPxy = id2synproxy(synchItem.mID);
        output = synPxy.readSynch(synchItem, this);
        appendItemToBuffer(output, synPxy, pOut);
      }
    }
  }



  /**
   * Reads one frame. For input "[5;3]{abc}" the header is "[5;3]", the ID is the text between the
   * bracket and the semicolon (5), and the length is the text between the semicolon and the
   * closing bracket (3). Then one character is read for the opening brace, 3 for the body "abc",
   * and one for the closing brace.
   */
  protected Item parseItem(InputBuffer pIn) {
    String hdr = parseItemHeader(pIn);
    int hdrID = 0;
    int itemLen = 0;
    int semiIndex = hdr.indexOf(";");
    // A header with no semicolon, including the empty header returned when no "]" is found, yields
    // an empty item under ID 0.
    if (semiIndex < 0)
      return new Item(new ProxyID(0), "");
    Integer objInteger = new Integer(0);

    hdrID = objInteger.parseInt(hdr.substring(1, semiIndex));

    itemLen = objInteger.parseInt(hdr.substring(semiIndex + 1, hdr.length() - 1));
    
    String brace = pIn.readTo(1);
 
    String bdy = pIn.readTo(itemLen);
    brace = pIn.readTo(1);

    return new Item(new ProxyID(hdrID), bdy);
  }



  protected String parseItemHeader(InputBuffer pIn) {
    String retStr = "";
    int endIndex = 0;

    // With no closing bracket no frame can be read, so the index is moved to the end and the
    // remaining input is dropped. This also stops the moreItems loops in the callers.
    endIndex = pIn.indexOf("]");

    if (endIndex < 0) {
      retStr = "";
      pIn.setIndex(pIn.length());  // Just toss everything.
    } else
      retStr = pIn.readTo(endIndex + 1);

    return retStr;
  }



  private ProxyID getCurrentID() {
    return this.mCurrentID;
  }



  /**
   * Advances the one shared ProxyID object and returns that same object. Callers must convert it
   * to a string before the next call changes it.
   */
  private ProxyID getNextID() {
    this.mCurrentID.increment(this.mIDIncrement);
    return this.mCurrentID;
  }



  // mIDs2Proxies is the hashtable containing proxy objects
  // keyed by their TCF ID's.
  protected void createProxy(Item pItem) {
    // Reads up to three sub-items in order: the proxy type, the ID chosen by the peer, and the
    // init string. Any that are missing stay empty.
    String type = "";
    String id = "";
    String init = "";
    if (pItem.hasMoreSubItems())
      type = pItem.getNextString();
    if (pItem.hasMoreSubItems())
      id = pItem.getNextString();
    if (pItem.hasMoreSubItems())
      init = pItem.getNextString();

    // The factory decides which type names it can build. A null result is only logged, and nothing
    // is registered.
    Proxy theObject = mProxyFactory.newProxy(type);

    if (theObject != null) {
      String replyItem = "";
      // write hashtable
      ProxyID anID = new ProxyID(id);
      String strID = anID.toString();

      // The proxy is registered under the peer's ID before init runs, so lookups made during init
      // can already find it.
      mIDs2Proxies.put(strID, theObject);
      mProxies2IDs.put(theObject, strID);

      theObject.init(init, this);

      strID = proxy2id(theObject).toString();
    } else {
      writeLog("createProxy failed instantiating " + type, Log.ERROR);
    }
  }



  /**
   * Unregisters the proxy named by the item's ID sub-item. An unknown ID leaves both maps
   * unchanged. Nothing is sent back to the peer.
   */
  protected void removeProxy(Item pItem) {
    String id = "";
    if (pItem.hasMoreSubItems())
      id = pItem.getNextString();

    ProxyID theID = new ProxyID(id);

    Proxy theProxy = id2proxy(theID);
    if (theProxy != null) {
      mIDs2Proxies.remove(id);
      mProxies2IDs.remove(theProxy);
    }
  }



  /**
   * Handles the dispatcher-level asynchronous commands, chosen by the first sub-item: "+" and "-"
   * create and remove proxies, "." is a no-op, the IC family builds mCtx, J1 and J2 log in, and RJ
   * releases the connection. Unknown tokens are ignored.
   */
  private void readItem(Item pItem, Dispatcher pDisp) {
    // This is the beginning of an item in the stream.
    String token = "";

    if (pItem.hasMoreSubItems())
      token = pItem.getNextString();

    writeLog("-Dispatcher.readItem " + token, Log.STATEMENT); 

    if (token.compareTo("+") == 0)
      createProxy(pItem);
    else if (token.compareTo("-") == 0)
      removeProxy(pItem);
    else if (token.compareTo(".") == 0) {
      // Ignored
    } else if (token.equals("IC")) {
      // The wire order is user, name, two-task, server ID. The AppsContext constructor takes the
      // name and the two-task in the opposite order.
      String gwyuid = pItem.getNextString();
      String fndnam = pItem.getNextString();
      String twoTask = pItem.getNextString();
      String svrId = pItem.getNextString();

      writeLog("Initializing context, gwyuid " + gwyuid + ", fndnam " + fndnam +
               ", twoTask " + twoTask, Log.STATEMENT);

      mCtx = new AppsContext(gwyuid, twoTask, fndnam, svrId);

      // The four environment settings are optional as a group. When present they come in the fixed
      // order language, date language, date format and numeric characters, and each is set only if
      // it is not null.
      if (pItem.hasMoreSubItems()) {
        EnvironmentStore envStore = mCtx.getEnvStore();

        String nlsLangCode = pItem.getNextString();
        if (nlsLangCode != null)
          envStore.setEnv("DISPLAY_LANGUAGE", nlsLangCode);

        String dateLang = pItem.getNextString();
        if (dateLang != null)
          envStore.setEnv("DATE_LANGUAGE", dateLang);

        String dateFormat = pItem.getNextString();
        if (dateFormat != null)
          envStore.setEnv("DATE_FORMAT", dateFormat);

        String numericChar = pItem.getNextString();
        if (numericChar != null)
          envStore.setEnv("NUMERIC_CHARACTERS", numericChar);

      }
    } else if (token.equals("ICX")) {
      String pDBCFileName = pItem.getNextString();

      mCtx = createWebAppsContext(pDBCFileName);
    } else if (token.equals("ICD")) {  // for disconnected init
      String pDBCFileName = pItem.getNextString();

      writeLog("Initializing context, loading DBC file " + pDBCFileName, Log.STATEMENT);
      // and turn this into an apps context

      if (this instanceof ServerDispatcher) {
        pDBCFileName = resolveDBCFileName(pDBCFileName);  // tack on the path
      } // this instanceof ServerDispatcher
      // The assumption is that it is just a filename to start


      mCtx = new AppsContext(pDBCFileName);
      // A missing session manager is logged, but mCtx still holds the new context, and any
      // environment settings below are still applied to it.
      if(mCtx.getSessionManager() == null)  // this is an error
      {
        writeLog("Failed to load DBC file " + pDBCFileName, Log.ERROR);
      }

      if (pItem.hasMoreSubItems()) {
        EnvironmentStore envStore = mCtx.getEnvStore();

        String nlsLangCode = pItem.getNextString();
        if (nlsLangCode != null)
          envStore.setEnv("DISPLAY_LANGUAGE", nlsLangCode);

        String dateLang = pItem.getNextString();
        if (dateLang != null)
          envStore.setEnv("DATE_LANGUAGE", dateLang);

        String dateFormat = pItem.getNextString();
        if (dateFormat != null)
          envStore.setEnv("DATE_FORMAT", dateFormat);

        String numericChar = pItem.getNextString();
        if (numericChar != null)
          envStore.setEnv("NUMERIC_CHARACTERS", numericChar);
      }
    } else if (token.equals("ICW")) {
      writeLog("Received outdated initContext call from client - your clientside jarfiles are out of date##### ", Log.STATEMENT);
      String pDBCFileName = pItem.getNextString();
      String pCookieValue = pItem.getNextString();

      writeLog("Initializing web context, loading DBC file " + pDBCFileName, Log.STATEMENT);

      // The host and port are optional and must come together, after the DBC name and the cookie.
      if (pItem.hasMoreSubItems()) {
         String pWebHost = pItem.getNextString();
         String pWebPort = pItem.getNextString();
         mCtx = new WebAppsContext(pWebHost, pWebPort, pDBCFileName);
      }
      else {
         mCtx = new WebAppsContext(pDBCFileName);
      }

      boolean result = ((WebAppsContext)mCtx).validateSession(pCookieValue);

      if (!result) {
        ErrorStack es = mCtx.getErrorStack();
        // The message count is read once, and then that many messages are taken from the context's
        // error stack and logged.
        int numErrs = es.getMessageCount();
        for (int i = 0; i < numErrs; i++) {
            writeLog(mCtx.getErrorStack().nextMessage(), Log.ERROR);
        }
      }

    } else if (token.equals("J1")) {
      // Login succeeds only when a session manager exists and accepts the credentials. The result
      // is always passed to the server dispatcher. On success the pair is stored in the context as
      // user/password.
      String user = pItem.getNextString();
      String pwd = pItem.getNextString();

      boolean ret = false;
      writeLog("making JDBC connection as " + user, Log.STATEMENT);
      if(mCtx.getSessionManager() != null)
      {
        ret = mCtx.getSessionManager().validateLogin(user, pwd);
      }
      writeLog("validateLogin returned " + ret, Log.STATEMENT);

      ((ServerDispatcher)this).setLoginStatus(ret);

      if (ret)
        mCtx.getEnvStore().setEnv("GUEST_USER_PWD", user + "/" + pwd);

    } else if (token.equals("J2")) {
      String user = pItem.getNextString();
      String pwd = pItem.getNextString();
      String app = pItem.getNextString();
      String resp = pItem.getNextString();

      boolean ret = false;
      writeLog("making JDBC connection as " + user +
               ", app " + app + ", responsibility " + resp, Log.STATEMENT);
      if(mCtx.getSessionManager() != null)
      {
        ret = mCtx.getSessionManager().validateLogin(user, pwd, app, resp);
      }
      writeLog("validateLogin returned " + ret, Log.STATEMENT);

      ((ServerDispatcher)this).setLoginStatus(ret);

      if (ret)
        mCtx.getEnvStore().setEnv("GUEST_USER_PWD", user + "/" + pwd);

    } else if (token.equals("RJ")) {
      writeLog("Releasing JDBC connection", Log.STATEMENT);
      releaseJDBCConnection();
    }
  }



  /**
   * Does nothing when no context has been set up yet.
   */
  public void releaseJDBCConnection() {
    if (mCtx != null) {
      mCtx.releaseJDBCConnection();
    }
  }



  // Note this method MUST return an item.
  private Item readSynch(Item pItem, Dispatcher pDisp) {
    // Every recognised token builds its reply in retItem. Unrecognised tokens, and stop, status
    // and update on a dispatcher that is not a ServerDispatcher, fall through and return the
    // request item itself.
    Item retItem = new Item();
    String token;

    if (pItem.hasMoreSubItems()) {
      token = pItem.getNextString();

      if (token.equals("CS")) {
        // Expects mCtx to be a WebAppsContext, set by an earlier ICX, ICW or IV message. The reply
        // is the session status string.
        int sessionId = pItem.getNextInt();
        String status = ((WebAppsContext)mCtx).checkSession(sessionId);
        writeLog("Dispatcher checkSession " + sessionId + " returned " +
                 status, Log.STATEMENT);

        retItem.addString(status);
        return retItem;
      } else if (token.startsWith("IV")) { //equivalent of initializing and validating
        //skip the IC / ICX message and the validateSession message
        String pDBCFileName = pItem.getNextString();
        // Builds a new web context in a single request and replaces mCtx. IVS carries the session
        // ID directly; IVT carries a one-time ticket that is exchanged for it. Any other IV token
        // leaves the session ID at -1.
        WebAppsContext wac = createWebAppsContext(pDBCFileName);
        mCtx = wac;

        int sessionId = -1;
        if(token.equals("IVS"))
        {
          sessionId = pItem.getNextInt();
        }
        else if(token.equals("IVT"))
        {
          String ticket = pItem.getNextString();
          String sessionStr = wac.getGenericFileManager()
                                      .oneTimeUseRetrieve(ticket, "FORMS_APPLET");
          if(sessionStr == null)
          {
            writeLog("Invalid ticket " + ticket + " received by Dispatcher", Log.ERROR);
            retItem.addString("FAILED");
            return retItem;
          }
          // The stored value must parse as an int. Otherwise NumberFormatException leaves this
          // method.
          sessionId = Integer.parseInt(sessionStr);
        }

        int respApplId = pItem.getNextInt();
        int respId = pItem.getNextInt();
        int secGroupId = pItem.getNextInt();

        boolean status = updateSessionContext(wac, sessionId, respApplId,
                                              respId, secGroupId);
        if(status == false)
        {
          retItem.addString("FAILED");
          return retItem;
        }

        status = wac.validateSession(sessionId, true);
        writeLog("Dispatcher validateSession " + sessionId + " returned " +
                 status, Log.STATEMENT);
        // When validation fails, the reply carries the session status text from checkSession
        // instead of a plain failure marker.
        if(status == false)
        {
          String sessionStatus = wac.checkSession(sessionId);
          retItem.addString(sessionStatus);
        }
        else
          retItem.addString("SUCCESS");

        return retItem;
      } else if(token.startsWith("VSI")) {
          // Like the IVS branch, but it reuses the existing context and replies with a boolean.
          // Validation runs only if the context update succeeded.
          WebAppsContext wac = (WebAppsContext) mCtx;
          int sessionId = pItem.getNextInt();

          int respApplId = pItem.getNextInt();
          int respId = pItem.getNextInt();
          int secGroupId = pItem.getNextInt();

          boolean status = true;
          status = updateSessionContext(wac, sessionId, respApplId,
                                              respId, secGroupId);
          if(status == true)
          {
            status = wac.validateSession(sessionId, true);
            writeLog("Dispatcher validateSession " + sessionId + " returned " +
                    status, Log.STATEMENT);
          }
          retItem.addBoolean(status);

          return retItem;
      } else if(token.equals("VST")) {
          WebAppsContext wac = (WebAppsContext) mCtx;
          String icxTicket = pItem.getNextString();

          String sessionStr = wac.getGenericFileManager()
                                      .oneTimeUseRetrieve(icxTicket, "FORMS_APPLET");
          // A missing ticket becomes -1. In that case the responsibility fields are not read, and
          // the reply carries -1 so the peer can tell the ticket was rejected.
          int sessionId = (sessionStr == null) ? -1 : Integer.parseInt(sessionStr);
          if(sessionId != -1)
          {
            int respApplId = pItem.getNextInt();
            int respId = pItem.getNextInt();
            int secGroupId = pItem.getNextInt();

            boolean status = true;
            status = updateSessionContext(wac, sessionId, respApplId,
                                              respId, secGroupId);
            if(status == true)
            {
              status = wac.validateSession(sessionId, true);
              writeLog("Dispatcher validateSession " + sessionId + " returned " +
                    status, Log.STATEMENT);
            }
          } else {
            writeLog("Invalid ICX ticket " + icxTicket + " passed to Dispatcher", Log.ERROR);
          }
          retItem.addInt(sessionId);

          return retItem;
      } else if (token.equals("stop")) {
        String mode = pItem.getNextString();
        String pwd = pItem.getNextString();

        boolean ret = false;
        // Server control requests are answered only by a server dispatcher. The reply is a marker
        // string followed by the result.
        if (this instanceof ServerDispatcher) {
          ret = ((ServerDispatcher)this).shutDownServer(mode, pwd);
          retItem.addString("stop-reply");
          retItem.addBoolean(ret);
          return retItem;
        }
      } else if (token.equals("status")) {
        String ret = "";
        if (this instanceof ServerDispatcher) {
          ret = ((ServerDispatcher)this).getServerStatus();
          retItem.addString("status-reply");
          retItem.addString(ret);

          return retItem;
        }
      } else if (token.equals("update")) {
        String ret = "";
        String name = pItem.getNextString();
        String value = pItem.getNextString();
        String pwd = pItem.getNextString();

        if (this instanceof ServerDispatcher) {
          ret = ((ServerDispatcher)this).updateServer(name, value, pwd);
          // Uses the same reply marker as the status request.
          retItem.addString("status-reply");
          retItem.addString(ret);

          return retItem;
        }
      }
      else if (token.equals("getURL")) {
        String appsName = pItem.getNextString();
        String target = pItem.getNextString();

        retItem.addString("getURL-reply");

        // Also false when mCtx is null. The reply then holds only the marker string, with no URL.
        if(mCtx instanceof AppsContext)
        {
          AppsContext ctx = mCtx;
          String ret = ctx.getURLUtils().getURL(appsName, target);
          retItem.addString(ret);
        }

        return retItem;
      } else if(token.equals("VS")) {
        writeLog("##### Received outdated validateSession call from client - your clientside jarfiles are out of date##### ", Log.STATEMENT);
        int sessionId = pItem.getNextInt();
        boolean status = ((WebAppsContext)mCtx).validateSession(sessionId, true);
        writeLog("Dispatcher validateSession " + sessionId + " returned " +
                   status, Log.STATEMENT);
        retItem.addBoolean(status);
        return retItem;
      }
    }

    // Echoes the unchanged request so that the caller always has an item to frame and send.
    return pItem;
  }



  /**
   * Shared by ICX and the IV requests. The DBC name is resolved against the server's DBC directory
   * when running as a server, and the context is marked as dedicated.
   */
  private WebAppsContext createWebAppsContext(String pDBCFileName) {
      writeLog("Initializing web context, loading DBC file " + pDBCFileName, Log.STATEMENT);

      // and turn this into an apps context
      if (this instanceof ServerDispatcher) {
        pDBCFileName = resolveDBCFileName(pDBCFileName);  // tack on the path
      } // this instanceof ServerDispatcher

      WebAppsContext wac = new WebAppsContext(pDBCFileName);
      wac.setContextProperty("dedicated", "true");
      return wac;
  }



  // Prefix the DBC file name with the server's DBC path, keeping the
  // resulting file inside that directory.
  private String resolveDBCFileName(String pDBCFileName) {
    // Returns the name unchanged when no DBC path is configured. Otherwise both paths are made
    // canonical and the target must start with the directory plus a separator. Example: with a
    // path of /d/dbc, the name ../x.dbc resolves to /d/x.dbc and is rejected. The trailing
    // separator stops /d/dbc2 from matching /d/dbc. A rejection, or an IOException while
    // resolving, becomes IllegalArgumentException, which leaves readItem or readSynch.
    SocketServer server = ((ServerDispatcher)this).getSocketServer();
    String dbcPath = server.getDBCPath();
    if (dbcPath == null)
      return pDBCFileName;
    if (!dbcPath.endsWith(File.separator))
      dbcPath = dbcPath + File.separator;
    String fileName = dbcPath + pDBCFileName;
    try {
      String base = new File(dbcPath).getCanonicalPath();
      if (!base.endsWith(File.separator))
        base = base + File.separator;
      String target = new File(fileName).getCanonicalPath();
      if (!target.startsWith(base)) {
        writeLog("DBC file " + pDBCFileName + " is outside the DBC directory", Log.ERROR);
        throw new IllegalArgumentException("Invalid DBC file name " + pDBCFileName);
      }
    } catch (IOException e) {
      writeLog("Unable to resolve DBC file " + pDBCFileName, Log.ERROR);
      throw new IllegalArgumentException("Invalid DBC file name " + pDBCFileName);
    }
    return fileName;
  }



  // Update the session context of the current session id.
  // -1 for any ID means it shouldn't be set.
  private boolean updateSessionContext(WebAppsContext wac, int sesid,
                                       int appid, int respid, int secgpid)
  {
    // The connection is obtained for the context's own session ID, not for sesid. A null
    // connection gives false whether or not an update was asked for.
    Connection conn = wac.getJDBCConnection(this,  wac.getSessionId(), true);
    if(conn != null)
    {
      if(appid != -1 && respid != -1
            && secgpid != -1)
      {
        String sql = "Begin icx_sec.updateSessionContext(p_application_id=>:1," +
                  "p_responsibility_id=>:2,p_security_group_id=>:3,p_session_id=>:4 );end;";
        java.sql.CallableStatement cStmt = null;

        try{
          cStmt = conn.prepareCall(sql);
          cStmt.setInt(1, appid);
          cStmt.setInt(2, respid);
          cStmt.setInt(3, secgpid);
          cStmt.setInt(4, sesid);
          cStmt.execute();
          // Returns true only after the PL/SQL call has executed. If any of the three IDs is -1
          // the call is skipped, and true is returned as long as a connection was obtained.
          writeLog("Dispatcher updateSession " + sesid + ", resp " + appid + "/" + respid +
                ", secgroup " + secgpid + " succeeded", Log.STATEMENT);
          return true;
        }catch(SQLException e) {
          // The SQL error code and text are put on the context's error stack as a message with
          // tokens, and the whole stack is logged.
          ErrorStack es = wac.getErrorStack();
          es.addMessage("FND", "SQL_PLSQL_ERROR");
          es.addToken("ERRNO", e.getErrorCode());
          es.addToken("REASON", e.toString());
          es.addToken("ROUTINE", "Dispatcher.updateSessionContext");
          writeLog(es.getAllMessages(), Log.EXCEPTION);

          return false;
        }finally{
          try{
              // Closing errors are swallowed so that they cannot replace the result already being
              // returned.
              if (cStmt != null) cStmt.close();
          }catch(Exception e) {}
        }
      }
      return true;
    }
    else
    {
      writeLog("Dispatcher.updateSessionContext failed to get a JDBC connection", Log.EXCEPTION);
      writeLog(wac.getErrorStack().getAllMessages(), Log.EXCEPTION);
      return false;
    }
  }



  /**
   * Assumes the ID is registered. An unknown ID gives a null proxy here.
   */
  private void dispatchItem(Item pItem) {
    // Examine item to see if it is a proxy or if we should read it
    // First get the proxy id from the item
    // Turn that into a proxy reference
    // send the item to the proxie to read
    this.id2proxy(pItem.mID).readItem(pItem, this);
  }



  protected void readyOutBuffers() {
    // Nothing to prepare
  }



  protected void resetOutBuffers() {
    // Don't reset the current buffer, otherwise output bucket will be lost
    mAsynchOutBuffer = new OutputBuffer();
    mSynchOutBuffer = new OutputBuffer();
    mPostSynchOutBuffer = new OutputBuffer();
  }



  /**
   * Writes "[id;length]", using 0 when there is no source proxy. For example, a 3-character item
   * from the proxy registered as "7" gets the header "[7;3]".
   */
  protected void writeItemHeader(Proxy pSource, int pLength, OutputBuffer pOut) {
    pOut.append("[");
    if (pSource != null)
      pOut.append(proxy2id(pSource).toString());
    else
      pOut.append("0");
    pOut.append(";" + pLength);
    pOut.append("]");
  }



  public void writeItem(Item pItem, Proxy pSource) {
    OutputBuffer outBuf = currentOutputBuffer();
    appendItemToBuffer(pItem, pSource, outBuf);
  }



  /**
   * The length in the header comes from pItem.length() and must match the body text that follows,
   * because parseItem on the other side reads exactly that many characters.
   */
  protected void appendItemToBuffer(Item pItem, Proxy pSource, OutputBuffer pOutBuf) {
    // Write the item header followed by the body in braces
    writeItemHeader(pSource, pItem.length(), pOutBuf);
    pOutBuf.append("{");
    pOutBuf.append(pItem.toString());
    pOutBuf.append("}");
  }



  /**
   * Same routing as parseAsynch, followed by a buffer reset.
   */
  protected void parseInput(InputBuffer pIn) {
    while (pIn.moreItems()) {
      Item anItem = parseItem(pIn);
      if (anItem.mID.equals(this.mZeroID))
        // Dispatcher messages
        this.readItem(anItem, this);
      else
        // Messages for a specific proxy
        dispatchItem(anItem);
    }

    // Tell buffer to reset itself so it doesn't accumulate
    resetInBuffer(pIn);
  }



  protected void resetInBuffer(InputBuffer pIn) {
    pIn.reset();
  }



  public boolean proxyConnected(Proxy pProxy) {
    return ((Hashtable)this.mProxies2IDs).containsKey(pProxy);
  }



  /**
   * Registers a locally created proxy under the next generated ID and tells the peer with a "+"
   * item carrying the peer type, the ID and the init string. A null proxy, or one already
   * connected, is ignored, so no duplicate announcement is sent.
   */
  public void connectProxy(Proxy pProxy, String pInit) {
    if ((pProxy == null) || (proxyConnected(pProxy)))
      return;
    else {
      String strID = getNextID().toString();
      mIDs2Proxies.put(strID, pProxy);
      mProxies2IDs.put(pProxy, strID);
      Item anItem = new Item();
      anItem.addString("+");
      anItem.addString(pProxy.getPeerType());
      anItem.addInt(proxy2id(pProxy).toInt());
      anItem.addString(pInit);

      writeItem(anItem, null);
    }
  }



  /**
   * Unregisters the proxy and sends the peer a "-" item with its ID. This matches what removeProxy
   * does on the receiving side. Null or unknown proxies are ignored.
   */
  public void disconnectProxy(Proxy pProxy) {
    if ((pProxy == null) || (!proxyConnected(pProxy)))
      return;
    else {
      String strID = proxy2id(pProxy).toString();   // Get the ID
      mIDs2Proxies.remove(strID);
      mProxies2IDs.remove(pProxy);
      Item anItem = new Item();
      anItem.addString("-");
      anItem.addString(strID);

      writeItem(anItem, null);
    }
  }



  // Completion methods for Dispatcher-specific actions
  private void completeConnection(ProxyID pID) {
  }



  private void completeDisconnection(ProxyID pID) {
  }



  private Proxy id2proxy(ProxyID pID) {
    return (Proxy)mIDs2Proxies.get(pID.toString());
  }



  private SynchronousProxy id2synproxy(ProxyID pID) {
    return (SynchronousProxy)mIDs2Proxies.get(pID.toString());
  }



  /**
   * Looks the proxy up in the reverse map and wraps its stored string in a new ProxyID.
   */
  private ProxyID proxy2id(Proxy pPxy) {
    return new ProxyID((String)mProxies2IDs.get(pPxy));
  }



  public ProxyID makeProxyID(Proxy pProxy) {
   if (pProxy == null)
      return null;
    else
      return proxy2id(pProxy);
  }



  public Proxy getProxyFromID(ProxyID pProxyID) {
    return id2proxy(pProxyID);
  }



  /**
   * Messages are written only when running as a ServerDispatcher, through its socket server's log.
   * Otherwise they are dropped.
   */
  protected void writeLog(String mesg, int level) {
    if (this instanceof ServerDispatcher) {
      SocketServer server = ((ServerDispatcher)this).getSocketServer();
      server.getLog().write(this, mesg, level);
    }
  }
} // Dispatcher
