/*
 * Serves an XML request/response protocol over HTTP for diagnostics and deployment. doPost reads
 * the request from the RequestMessage parameter and uses parseXml to split it into a message type
 * and a map of named payloads. It then checks the caller with the credentials in the
 * SecurityService payload before doing any other work. RunDiagnostics messages run explainPlan,
 * crawlTimeACL or queryTimeACL for matching payload entries, and DeployParameters messages run
 * deployParameters; each returns an orcl:payload fragment that createRspMsg wraps in one
 * responseMessage envelope. The SearchContext created in init is shared by all requests, and
 * queryTimeACL locks the servlet while it changes that context.
 */
package oracle.apps.fnd.search.feed;

import java.io.IOException;
import java.io.PrintWriter;
import java.io.StringReader;
import java.io.StringWriter;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

import javax.servlet.ServletConfig;
import javax.servlet.ServletException;
import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import oracle.apps.fnd.common.WebAppsContext;
import oracle.apps.fnd.search.Log;
import oracle.apps.fnd.search.SearchContext;
import oracle.apps.fnd.search.Securable;
import oracle.apps.fnd.search.data.CrawlableFactory;
import oracle.apps.fnd.search.data.RelationalCrawlerImpl;
import oracle.apps.fnd.search.data.WorkUnit;
import oracle.apps.fnd.search.impl.SearchContextImpl;
import oracle.apps.fnd.search.meta.RelationalSearchableObject;
import oracle.apps.fnd.search.meta.SearchableObject;
import oracle.apps.fnd.search.meta.impl.MetaDataManager;
import oracle.apps.fnd.search.meta.impl.RsoCache;
import oracle.apps.fnd.search.security.XMLSecurityService;
import oracle.apps.fnd.search.util.CacheKey;
import oracle.apps.fnd.search.util.EbsUtil;
import oracle.apps.fnd.search.util.SearchUtil;
import oracle.apps.fnd.security.SessionManager;
import oracle.xml.parser.v2.DOMParser;
import oracle.xml.parser.v2.XMLDocument;

import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

public class SearchMetaServlet extends HttpServlet {
  public static final String RCS_ID = "$Header: SearchMetaServlet.java 120.0.12010000.6 2009/07/16 11:36:36 devuser ship $";

  /**
   * Fixed pieces of the response protocol; createNamedTag also reuses the *_OPEN tags, cutting
   * each at its first '>' so that attributes can be added.
   */
  private static final String XML = "<?xml version=\"1.0\" encoding=\"UTF-8\"?>";
  private static final String RESP_MSG_OPEN =
      "<orcl:responseMessage xmlns='http://www.oracle.com/apps/fnd/search/modeler' xmlns:orcl='http://www.oracle.com/apps/fnd/search/modeler' xmlns:xsi='http://www.w3.org/2001/XMLSchema-instance' xsi:schemaLocation='http://www.oracle.com/apps/fnd/search/modeler/responseprotocol.xsd'>";
  private static final String RESP_MSG_CLOSE = "</orcl:responseMessage>";

  private static final String MSG_HEADER_OPEN = "<orcl:messageHeader>";
  private static final String MSG_HEADER_CLOSE = "</orcl:messageHeader>";

  private static final String MSG_BODY_OPEN = "<orcl:messageBody>";
  private static final String MSG_BODY_CLOSE = "</orcl:messageBody>";

  private static final String MSG_ID_OPEN = "<orcl:messageId>";
  private static final String MSG_ID_CLOSE = "</orcl:messageId>";

  private static final String MSG_TYPE_OPEN = "<orcl:messageType>";
  private static final String MSG_TYPE_CLOSE = "</orcl:messageType>";

  private static final String MSG_STATUS_OPEN = "<orcl:responseStatus>";
  private static final String MSG_STATUS_CLOSE = "</orcl:responseStatus>";

  private static final String MSG_FAULT_OPEN = "<orcl:fault>";
  private static final String MSG_FAULT_CLOSE = "</orcl:fault>";

  private static final String MSG_FAULT_CODE_OPEN = "<orcl:faultCode>";
  private static final String MSG_FAULT_CODE_CLOSE = "</orcl:faultCode>";

  private static final String MSG_FAULT_REASON_OPEN = "<orcl:faultReason>";
  private static final String MSG_FAULT_REASON_CLOSE = "</orcl:faultReason>";

  private static final String PAYLOAD_OPEN = "<orcl:payload>";
  private static final String PAYLOAD_CLOSE = "</orcl:payload>";

  private static final String ELEMENT_OPEN = "<orcl:element>";
  private static final String ELEMENT_CLOSE = "</orcl:element>";

  public static final String CLASS_PREFIX = "fnd.search.feed.SearchFeedServlet";
  private static final String CONTENT_TYPE = "text/xml; charset=utf-8";
  /**
   * Name of the HTTP parameter that carries the whole XML request.
   */
  private static final String REQUEST_MESSAGE = "RequestMessage";
  private static final String RUN_DIAGNOSTICS = "RunDiagnostics";
  private static final String DEPLOY = "DeployParameters";
  private static final String FND_SEARCH_DEBUG = "FND_SEARCH_DEBUG";
  private static final String SECURITYSERVICE = "SecurityService";
  private static final String USER = "user";
  private static final String PASSWORD = "password";
  private static final String BIZOBJECT = "BizObject";
  private static final String SqlTraceQueryValidation = "SqlTraceQueryValidation";

  private static final String CRAWL_TIME_ACL = "crawlTimeACL";
  private static final String QUERY_TIME_ACL = "queryTimeACL";
  
  private Log logger = null;
  /**
   * Created once in init; doPost treats a null result from its authenticate call as a failed
   * login.
   */
  private XMLSecurityService securityService = null;
  /**
   * Set in init and shared by every request; queryTimeACL and deployParameters read and change it,
   * while explainPlan and crawlTimeACL fetch their own context from EbsUtil.
   */
  private SearchContext _sCtx = null;
  /**
   * Static lock held while an entry is removed from the shared RsoCache in deployParameters.
   */
  private static final String syncOnThis = "";

  /**
   * Initializes the servlet
   */
  public void init(ServletConfig config) throws ServletException {
    // If either step fails, init throws a ServletException, so the container does not put the
    // servlet into service without a security service and loaded metadata. The first message
    // carries the full stack trace; the second carries only the exception message.
    super.init(config);
    try {
      securityService = new XMLSecurityService();
    } catch ( Throwable t ) {
      throw new ServletException("Error initializing XMLSecurityService.\n\n" + exceptionToString(t));
    }
    
    try {
    _sCtx = (SearchContextImpl)EbsUtil.getSearchContext();
    MetaDataManager.initialize(_sCtx);
     }catch (Throwable t ){ 
     throw new ServletException("Error initializing MetaDataManager.\n\n" + t.getMessage());
    }
  }

  public void destroy() {
    super.destroy();
  }

  public void doPost(HttpServletRequest request, HttpServletResponse response)
    throws ServletException, IOException {
    String requestMessage = null;
    String sqlTraceRspMsg = "";
    String crawlTimeRspMsg = "";
    String queryTimeRspMsg = "";
    String msgType = "";
    String type = "";
    String user = null;
    String pwd = null;
    String queryGrp = null;
    String bizObjName = null;
    String deployPayload = "";
    StringBuffer payloadElements = new StringBuffer();
    ArrayList list = new  ArrayList();
    boolean isAuthenticated = false;
    try {
      // A missing parameter gives null. parseXml then returns an empty list, list.get(0) throws,
      // and the catch below replies with a Failure envelope.
      requestMessage = request.getParameter(REQUEST_MESSAGE);
      response.setContentType(CONTENT_TYPE);

      // Element 0 is the message type and element 1 maps each payload name to its
      // element-name-to-text map; a shorter list makes these gets throw into the catch.
      list  = parseXml(requestMessage);
      msgType = (String)list.get( 0 );
      HashMap map = (HashMap)list.get( 1);
      HashMap param = null;
      // Only a payload named SecurityService can authenticate. Without one, isAuthenticated stays
      // false and the reply is Authentication Failed.
      if (map.containsKey(SECURITYSERVICE)){
        param = (HashMap)map.get(SECURITYSERVICE);
        if (param.containsKey(USER)){
          user = (String)param.get(USER);
        }
        if (param.containsKey(PASSWORD)){
          pwd = (String)param.get(PASSWORD);
        }
        isAuthenticated = (securityService.authenticate( EbsUtil.getSearchContext(), user, pwd,"FND") != null);
      }
      if(isAuthenticated){
      // HashMap key order is not fixed, so the fragments of several diagnostics come out in no set
      // order. The SecurityService entry is visited too, but it matches no branch.
      Iterator iter = map.keySet().iterator();
      while (iter.hasNext()){
        type= (String)iter.next();
        param = (HashMap)map.get(type);
        if (msgType.equalsIgnoreCase(RUN_DIAGNOSTICS)){
          // Metadata is reloaded once for each payload entry, so every diagnostic reads freshly
          // loaded definitions.
          MetaDataManager.forceReload(_sCtx);
          if (SqlTraceQueryValidation.equalsIgnoreCase(type)) {
             if (param.containsKey("queryGroup")){
               queryGrp = (String)param.get("queryGroup");
             }  
             if (param.containsKey(BIZOBJECT)){
               bizObjName = (String)param.get(BIZOBJECT);
            }    
             sqlTraceRspMsg = explainPlan(bizObjName, queryGrp);
             payloadElements.append(sqlTraceRspMsg);
          }
          if (CRAWL_TIME_ACL.equals(type)) {
             if (param.containsKey(BIZOBJECT)){
               bizObjName = (String)param.get(BIZOBJECT);
            }    
            crawlTimeRspMsg = crawlTimeACL(bizObjName);
            payloadElements.append(crawlTimeRspMsg);
          }
          if (QUERY_TIME_ACL.equals(type)) {
             if (param.containsKey(BIZOBJECT)){
               bizObjName = (String)param.get(BIZOBJECT);
            } 
            // Credentials inside the queryTimeACL payload replace the ones used to authenticate;
            // queryTimeACL validates them again on its own.
            if (param.containsKey(USER)){
              user = (String)param.get(USER);
            }
            if (param.containsKey(PASSWORD)){
              pwd = (String)param.get(PASSWORD);
            }
            queryTimeRspMsg = queryTimeACL(user,pwd,bizObjName);
            payloadElements.append(queryTimeRspMsg);
          }
        }
        else if (msgType.equalsIgnoreCase(DEPLOY)) {
          // Only the payload named DeployParameters is acted on; its BizObject element names the
          // object to refresh.
          if (type.equals(DEPLOY)) {
             param = (HashMap)map.get(type);
             bizObjName  = (String)param.get(BIZOBJECT);
             deployPayload = deployParameters(bizObjName);
             payloadElements.append(deployPayload);
          }
         }
        }
        // The status is judged from the text. faultPayload tags its fragment with
        // status="Failure", so one failed diagnostic among several successful ones turns the whole
        // reply to Failure.
        if(payloadElements.toString().indexOf("Failure") >-1){
          // Every reply from this servlet carries the fixed message id 123.
          response.getWriter().write(createRspMsg(123,msgType,"Failure",payloadElements.toString()));
         }else{
        response.getWriter().write(createRspMsg(123,msgType,"Success",payloadElements.toString()));
      }
    }
    else{ 
      response.getWriter().write(createRspMsg( 123, msgType, "Authentication Failed", "Authentication Failed!"));
    }
    } catch (Exception ex) {
      // faultPayload gets a null reason, so it uses the escaped exception message; fragments
      // collected before the exception stay ahead of the fault.
      String payload = faultPayload( ex, msgType, null );
          payloadElements.append(payload);
      response.getWriter().write( createRspMsg( 123, msgType, "Failure", payloadElements.toString()));

    }
  }

  /**
   * HTTP GET is only served in debug mode; otherwise an error message is returned.
   */
  public void doGet(HttpServletRequest request, HttpServletResponse response)
    throws ServletException, IOException {
  	ArrayList stackLst = new ArrayList();
    String response_message = null;
    // System.getProperty returns null when the property is unset, which fails the equals check, so
    // GET is refused unless the property is exactly "true".
    if ( "true".equals(System.getProperty(FND_SEARCH_DEBUG)) ) {
      doPost(request, response);
    } else {
      response.setContentType(CONTENT_TYPE);
      // The empty stack list yields an empty faultTrace element.
      response_message =
          createErrRspMsg( 123, "Failure",
                           " HTTP GET is allowed only in DEBUG Mode.  To enable HTTP GET, run servlet with '-DFND_SEARCH_DEBUG=true'",
                           stackLst, "APP-FND-4001" );
      response.getWriter().write(response_message);
    }
  }

  /**
   * Returns the full printed stack trace of t, causes included, as one string; init uses it to
   * build its error message.
   */
  String exceptionToString(Throwable t) {
    StringWriter sw = new StringWriter();
    t.printStackTrace(new PrintWriter(sw));
    return sw.toString();
  }
 

  /**
   * Builds a payload fragment tagged status Failure that holds a fault with code APP-FND-4011, a
   * reason and a trace. An explicit reason is inserted as given; otherwise the exception message
   * is escaped and used.
   */
  private String faultPayload( Exception ex, String name,
                              String reason ) {
    StringBuffer faultPayload = new StringBuffer();
    faultPayload.append(createNamedTag(PAYLOAD_OPEN, name, "Failure")).append(
      MSG_FAULT_OPEN).append(MSG_FAULT_CODE_OPEN).append("APP-FND-4011").append(MSG_FAULT_CODE_CLOSE).append(MSG_FAULT_REASON_OPEN);
    if (reason != null){
      faultPayload.append(reason);
    }
    else {
      faultPayload.append(escapeXml(ex.getMessage()));
    }
    faultPayload.append(MSG_FAULT_REASON_CLOSE).append("<orcl:faultTrace>");
    StringWriter sw = new StringWriter();
    PrintWriter pw = new PrintWriter(sw);
    ex.printStackTrace(pw);
    String stackEle[] = null,elements[] = null,names[] = null, names2[] = null;
    int i = 0;
    try{
      stackEle = SearchUtil.split(sw.toString(), "\n");

      // Starts at index 1 to skip the first printed line, which holds the exception text. Each
      // stack line is rewritten: "\tat a.b.C.run(C.java:42)" splits at "(" and then at dots into
      // "\tat a", "b", "C", "run". Dropping the first three characters of the first piece and
      // joining with dots, the method and file part become " a.b.C#run#C.java#42 ", with the ')'
      // turned into a space.
      for (i = 1; i < stackEle.length; i++){
        String stkTr = "";
        if(stackEle[i].length() > 0){
          elements = SearchUtil.split(stackEle[i],"\\(");
          if(elements!= null){
            names = SearchUtil.split(elements[0],"\\.");
            if(names!= null){
              for (int j=0;j < names.length-1;j++ ){
                if(j==0){
                  if (names[0].indexOf("at ")> -1 )
                    stkTr = names[0].substring(3);
                }
                else
                stkTr = stkTr + "." + names[j];
              }
                    stkTr = stkTr +"#"+ names[names.length-1]+"#";
                    // A line without "(" or ":", such as a "Caused by" line or one ending "(Native
                    // Method)", makes this indexing throw; the catch then stops parsing and keeps
                    // the elements already appended.
                    names2 = SearchUtil.split(elements[1],":");
                    stkTr = stkTr + names2[0] + "#" + names2[1].replace(')',' ');
                    faultPayload.append( "<orcl:traceElement>"+stkTr+"</orcl:traceElement>");
                      }
                   }
               }
      }
    }
    catch (Exception ex1){
      // not failing if the stack trace cannot be parsed
    }
    // The trace, fault and payload are closed whether or not parsing finished, so the fragment
    // stays well formed.
    faultPayload.append("</orcl:faultTrace>").append(MSG_FAULT_CLOSE).append(PAYLOAD_CLOSE);

    return (faultPayload.toString());
  }

  /**
   * Reports the security keys that a business object's security plugin returns for the given user,
   * as one queryTimeACL payload.
   */
  private String queryTimeACL(String user,String pwd,String objName){
    String queryTimeACLMsg = "";
    StringBuffer payloadEle = new StringBuffer();
    payloadEle.append(createNamedTag(PAYLOAD_OPEN, QUERY_TIME_ACL, "Success"));
    // Locks the servlet because this code gives the shared _sCtx a new session and searchable
    // object; two such requests at once would mix their users and objects.
    synchronized (this) {
    WebAppsContext wCtx = (WebAppsContext)_sCtx.getAppsContext();
    SessionManager sMgr = wCtx.getSessionManager();
    if (sMgr.validateLogin(user, pwd)) {
      // The session is opened for the validated user with the "US" language before the plugin is
      // asked for keys.
      wCtx.createSession(user, "US");
     try {
        SearchableObject searchableObject = MetaDataManager.getSearchableObject(_sCtx,objName);
        _sCtx.setSearchableObject(searchableObject);
        RelationalSearchableObject rso =
          (RelationalSearchableObject)MetaDataManager.getSearchableBizObject(_sCtx,
                                                                             _sCtx.getSearchableObject().getName());

        // The plugin class name comes from a search property of the relational object. It is
        // loaded through the thread's context class loader, so the class must be visible to the
        // web application.
        String plugin = rso.getSearchProperties().getSpecific(202);
        Thread thread = Thread.currentThread();
        ClassLoader loader = thread.getContextClassLoader();
        java.lang.Class SecurityPlugin = loader.loadClass(plugin);

        // Resets the context's searchable object from the relational object's name just before the
        // plugin reads the context.
        _sCtx.setSearchableObject(MetaDataManager.getSearchableObject(_sCtx,
                                                                      rso.getName()));

        Securable secureObj = (Securable)SecurityPlugin.newInstance();
        String[] keys = secureObj.getSecurityKeys(_sCtx);
          String keyStr = "";
        // Joins the keys with " , ": {"K1","K2","K3"} gives "K1 , K2 , K3" and one key gives
        // itself; an empty array makes keys[0] throw, which is reported as a fault.
        if (keys.length > 1){
          for (int count=0;count<keys.length;count++){
            keyStr = (count == 0) ? keys[count] : keyStr + " , " + keys[count];
          }
        }else{
            keyStr = keys[0];
      }

      payloadEle.append(createNamedTag(ELEMENT_OPEN, QUERY_TIME_ACL)).append(keyStr).append(ELEMENT_CLOSE).append(PAYLOAD_CLOSE);
        return (payloadEle.toString());

        } catch (IllegalStateException ise) {
          // An IllegalStateException message becomes the element text, and the payload keeps
          // status Success.
          payloadEle.append(createNamedTag(ELEMENT_OPEN, QUERY_TIME_ACL)).append(ise.getMessage().toString()).append(ELEMENT_CLOSE).append(PAYLOAD_CLOSE);
          return payloadEle.toString();

        }catch (Exception ex) {
          return (faultPayload(ex, QUERY_TIME_ACL,  null));
          }

      }else{
        String message="Invalid username or password";
        // Bad credentials are reported as element text in a Success-tagged payload, and that text
        // does not contain "Failure".
        payloadEle.append(createNamedTag(ELEMENT_OPEN, QUERY_TIME_ACL)).append(message).append(ELEMENT_CLOSE).append(PAYLOAD_CLOSE);
        return payloadEle.toString();
 }
    }
}

  /**
   * Runs the detailed SQL of one query group, has the database explain it, and returns the
   * dbms_xplan output as one SqlTraceQueryValidation payload.
   */
  private String explainPlan(String ObjName, String queryGroup){
    PreparedStatement stmt = null;
    ResultSet rs = null;
    Connection conn = null;
    SearchContext sCtx = null;
    String explainPlan = "";
    StringBuffer payloadEle = new StringBuffer();
    payloadEle.append(createNamedTag(PAYLOAD_OPEN, SqlTraceQueryValidation, "Success"));
    try {
       sCtx = EbsUtil.getSearchContext();
       SearchableObject searchableObject = MetaDataManager.getSearchableObject(sCtx,ObjName);
       sCtx.setSearchableObject(searchableObject);
       conn = sCtx.getConnection();
       RelationalSearchableObject rso =
          (RelationalSearchableObject)MetaDataManager.getSearchableBizObject(sCtx,
                                                                             sCtx.getSearchableObject().getName());
       // queryGroup must be a decimal integer; null or any other text throws
       // NumberFormatException, which is reported through faultPayload.
       String sqlStmt = rso.getDetailedSQL(Integer.parseInt(queryGroup));
       // The statement is first run as it is, so a query that cannot run fails here before any
       // plan is made.
       stmt =  conn.prepareStatement(sqlStmt);
       stmt.execute();
       stmt.close();
       // EXPLAIN PLAN writes the plan to the plan table, and dbms_xplan.display with no arguments
       // reads the most recent plan from it. Both calls must therefore use the same connection and
       // run in this order.
       stmt = conn.prepareCall("Explain Plan for " + sqlStmt);
       stmt.execute();
       stmt.close();
       stmt =  conn.prepareCall("SELECT PLAN_TABLE_OUTPUT from table(dbms_xplan.display())");
       rs = stmt.executeQuery();
       while (rs.next()) {
              // Each output row becomes one line ending in "\n".
              explainPlan = explainPlan.concat(rs.getString(1) + "\n");
          }
        } catch (IllegalStateException ise) {
          payloadEle.append( createNamedTag( ELEMENT_OPEN, SqlTraceQueryValidation )).append( ise.getMessage().toString() ).append(ELEMENT_CLOSE).append(PAYLOAD_CLOSE);
          return payloadEle.toString();

        } catch (Exception ex ) {
          return( faultPayload( ex, SqlTraceQueryValidation,  null ));
        } finally {
          // The finally block runs on every path, including the early returns in the catches, so
          // the result set and statement are closed and the connection is released; errors while
          // closing are ignored.
          if (rs != null) {
            try {
              rs.close();
            } catch (Exception e) {
            }
            rs = null;
          }
          if (stmt != null) {
            try {
              stmt.close();
            } catch (Exception e) {
            }
            stmt = null;
          }
          try{
              sCtx.releaseConnection(conn);
          } catch (Exception ex) {
          }
        }
      payloadEle.append(createNamedTag(ELEMENT_OPEN, SqlTraceQueryValidation)).append(explainPlan).append(ELEMENT_CLOSE).append(PAYLOAD_CLOSE);
      return( payloadEle.toString());
  }
  
  /**
   * Crawls the first work unit of a business object and returns the feed text the crawler writes,
   * starting at its rss element, as one crawlTimeACL payload.
   */
  private String crawlTimeACL(String objName)
  {
    String crawlTimeACL = null;
    StringBuffer payloadEle = new StringBuffer();
    payloadEle.append(createNamedTag(PAYLOAD_OPEN, CRAWL_TIME_ACL, "Success"));
    try {
      SearchContext sCtx = EbsUtil.getSearchContext();
      SearchableObject searchableObject = MetaDataManager.getSearchableObject(sCtx,objName);
      sCtx.setSearchableObject(searchableObject);
      // This first crawler, with a batch size of 10, is used only for its list of work units.
      CrawlableFactory cf = new RelationalCrawlerImpl(searchableObject);
      cf.setBatchSize(10);
      cf.start(sCtx, false);
      // get the work units
      List wkList = cf.getWorkUnits();
      long count = 0 , size = 0;
      StringWriter st = new StringWriter();
      PrintWriter responseWriter = new PrintWriter(st);
      SESDataFeedWriter serializer = new SESDataFeedWriter(sCtx, responseWriter);
      // Just retrieve the first WorkUnit(could be a range) in the set
      WorkUnit workUnit = (WorkUnit) wkList.get(0);
      // Making the serializer the context's writer sends the crawl output into st, which is read
      // back below.
      sCtx.setWriter(serializer);
      RelationalCrawlerImpl ucf = new RelationalCrawlerImpl(searchableObject);
      ucf.setBatchSize(10);
      // Create a new workunit for the specific id
      WorkUnit wu = ucf.createWorkUnit(workUnit.getTableName(), workUnit.getStartId(), workUnit.getEndId(), workUnit.getType(), false);
      // get Item content
      ucf.start(sCtx, wu);
      count = count + ucf.getItems().size();
      size  = size + st.toString().length();
      ucf.end(sCtx, workUnit);
      // Flushes the serializer before st is read, so any buffered output is already in the string.
      serializer.flush();
      serializer.close();
      serializer = null;
      crawlTimeACL = new String(st.toString());
      crawlTimeACL =  (crawlTimeACL == null) ? "" : crawlTimeACL.trim();
      // Drops everything before the first "<rss". If none appears, indexOf returns -1, substring
      // throws, and the result is a fault payload.
      crawlTimeACL = crawlTimeACL.substring(crawlTimeACL.indexOf("<rss"));
    } catch (IllegalStateException ise) {
      // The IllegalStateException message is wrapped in an rss element, so the element still has
      // the same root as a normal feed.
      payloadEle.append(createNamedTag(ELEMENT_OPEN, CRAWL_TIME_ACL)).append("<rss>"+ ise.getMessage().toString() +"</rss>").append(ELEMENT_CLOSE).append(PAYLOAD_CLOSE);
      return payloadEle.toString();

    }catch (Exception ex) {
      return (faultPayload(ex, CRAWL_TIME_ACL,  null));
    }
    payloadEle.append(createNamedTag(ELEMENT_OPEN, CRAWL_TIME_ACL)).append(crawlTimeACL).append(ELEMENT_CLOSE).append(PAYLOAD_CLOSE);
    return payloadEle.toString();
  }
   
  /**
   * Refreshes one searchable object's metadata, then reports whether its plugin has ACLs enabled
   * and which object groups contain it.
   */
  private String deployParameters(String soName){
    String ACL = "";
    StringBuffer payloadEle = new StringBuffer();
    payloadEle.append(createNamedTag(PAYLOAD_OPEN, DEPLOY, "Success"));
    try{
        RsoCache rsoCache = RsoCache.getInstance();
        // The cache key is the target namespace plus the name with "_null" appended, as soName +
        // "_" + null produces; for "Item" the second part is "Item_null".
        CacheKey key = new CacheKey();
        key.addKeyPart(_sCtx.getTargetNameSpace());
        key.addKeyPart(soName + "_" + null);
        synchronized(syncOnThis){
          rsoCache.remove(key);
        }

        MetaDataManager.forceReload(_sCtx);
        SearchableObject obj = MetaDataManager.getSearchableObject(_sCtx, soName);
        Thread thread = Thread.currentThread();
        ClassLoader loader = thread.getContextClassLoader();
        Object plugin;
        try {
            // A plugin that is not Securable counts as ACL disabled. A class that cannot be found
            // gives a fault whose reason names the plugin.
            plugin = loader.loadClass(obj.getPlugInName()).newInstance();
            if (plugin instanceof Securable) {
                ACL = ((Securable)plugin).isAclEnabled(_sCtx) ? "YES" : "NO";

        }else{
          ACL = "NO";
          }
    }catch (ClassNotFoundException ex) {
      return (faultPayload(ex, DEPLOY, "Plugin " + obj.getPlugInName() +
                      " not found in the environment."));
      }
        payloadEle.append(createNamedTag(ELEMENT_OPEN, "ACL_ENABLED")).append(ACL).append(ELEMENT_CLOSE);

        ArrayList ObjectGroup = new ArrayList();
        
        // Each group with a child named soName, ignoring case, adds one ObjectGroupName element
        // holding the group's display name. break stops at the first match in a group, so each
        // group appears at most once; an object in G1 and G2 yields two elements.
        Iterator iter = MetaDataManager.getSearchableObjectGroups().iterator();
        while (iter.hasNext()){
          obj = (SearchableObject)iter.next();
          if (obj.isGroup()){
            java.util.Enumeration children = obj.children();
              while(children.hasMoreElements()){
                SearchableObject child = (SearchableObject)children.nextElement();
                if (child.getName().equalsIgnoreCase(soName)){
                payloadEle.append(createNamedTag(ELEMENT_OPEN, "ObjectGroupName")).append(obj.getDisplayName()).append(ELEMENT_CLOSE);
                break;
                }
              }
          }
        }
        payloadEle.append(PAYLOAD_CLOSE);
        
        return payloadEle.toString();
        }  catch (Exception ex) {
            return( faultPayload( ex, DEPLOY,null));
          }
  }

  /**
   * Named tag with no status attribute, used for orcl:element tags.
   */
  private String createNamedTag(String tag, String name){

    return createNamedTag(tag,name,null);
  }

  /**
   * Example: ("<orcl:payload>", "crawlTimeACL", "Success") gives <orcl:payload name="crawlTimeACL"
   * status= "Success">, while a null status ends with name="..." >; the name is escaped but the
   * status is not.
   */
  private String createNamedTag(String tag, String name, String status){
      String namedTag = "";

      if (status == null){
         namedTag = SearchUtil.split(tag, ">")[0] + " " + "name=" + "\"" + escapeXml(name) + "\"" + " " + ">";
      }else{
          namedTag = SearchUtil.split(tag, ">")[0] + " " + "name=" + "\"" + escapeXml(name) + "\"" + " " + "status= "+ "\"" +status + "\"" +">";
      }
          return namedTag;
    }
      
  /**
   * Only msgType is escaped. status and payload go in as they are, because the payload already
   * holds XML fragments built by the other methods.
   */
  private String createRspMsg(int msgId, String msgType, String status, String payload){
    StringBuffer msg = new StringBuffer();

    msg.append(XML).append(RESP_MSG_OPEN).append(MSG_HEADER_OPEN).append(MSG_ID_OPEN).append(msgId).append(MSG_ID_CLOSE).append(MSG_TYPE_OPEN).append(escapeXml(msgType)).append(MSG_TYPE_CLOSE).append(MSG_STATUS_OPEN).append(status).append(MSG_STATUS_CLOSE).append(MSG_HEADER_CLOSE).append(MSG_BODY_OPEN).append(payload).append(MSG_BODY_CLOSE).append(RESP_MSG_CLOSE);
    return msg.toString();    
  }

  /**
   * Replaces the five XML special characters with entities so the text can sit in element content
   * or a quoted attribute; "a<b & 'c'" becomes "a&lt;b &amp; &apos;c&apos;", and null comes back
   * as null.
   */
  private static String escapeXml(String s) {
    if (s == null) {
      return s;
    }
    StringBuffer sb = new StringBuffer(s.length());
    for (int i = 0; i < s.length(); i++) {
      char c = s.charAt(i);
      switch (c) {
        case '&': sb.append("&amp;"); break;
        case '<': sb.append("&lt;"); break;
        case '>': sb.append("&gt;"); break;
        case '"': sb.append("&quot;"); break;
        case '\'': sb.append("&apos;"); break;
        default: sb.append(c);
      }
    }
    return sb.toString();
  }

  /**
   * Builds a complete Failure envelope with an empty payload placeholder followed by the fault.
   * Unlike faultPayload, it places the fault beside the payload rather than inside it.
   */
  private String createErrRspMsg( int msgId, String msgType, String faultReason, ArrayList stkLst,String faultCode ) {
	  StringBuffer traceElementLst = new StringBuffer();
      traceElementLst.append("<orcl:faultTrace>");
      for (int i = 0; i < stkLst.size(); i++ ) {
        String trace = (String)stkLst.get(i);
        traceElementLst.append("<orcl:traceElement>"+trace+"</orcl:traceElement>");
       }
       traceElementLst.append("</orcl:faultTrace>");

       StringBuffer msg = new StringBuffer();
       msg.append(XML).append(RESP_MSG_OPEN).append(MSG_HEADER_OPEN).append(MSG_ID_OPEN).append(msgId).append(MSG_ID_CLOSE).append(MSG_TYPE_OPEN).append(msgType).append(MSG_TYPE_CLOSE).append(MSG_STATUS_OPEN).append("Failure").append(MSG_STATUS_CLOSE).append(MSG_HEADER_CLOSE).append(MSG_BODY_OPEN).append(PAYLOAD_OPEN).append("<!-- NO PAYLOAD -->").append(PAYLOAD_CLOSE).append(MSG_FAULT_OPEN).append(MSG_FAULT_CODE_OPEN).append(faultCode).append(MSG_FAULT_CODE_CLOSE).append(MSG_FAULT_REASON_OPEN).append(faultReason).append(MSG_FAULT_REASON_CLOSE).append(traceElementLst.toString()).append(MSG_FAULT_CLOSE).append(MSG_BODY_CLOSE).append(RESP_MSG_CLOSE);
	   return msg.toString();
     }

     /**
      * Returns [messageType, payloads]. messageType is the text of the first messageType element.
      * payloads maps each payload element's name attribute to a map from its inner elements' name
      * attributes to their first child's text.
      */
     public static ArrayList parseXml( String xml ){
       HashMap payloadMap = new HashMap();
       String msgType=null;
       ArrayList list = new ArrayList();
       DOMParser parser1 = new DOMParser();

       try{
         // Requests carrying a DTD are refused so no external entities get resolved
         if (xml.indexOf("<!DOCTYPE") > -1) {
           return list;
         }
         // Any error is swallowed, leaving the list with whatever was added: null input or a
         // missing messageType gives an empty list, and an element without text after the type was
         // read gives a list of one.
         parser1.parse(new StringReader( xml ));
         XMLDocument xmlDoc = parser1.getDocument();
          NodeList msgTypelist =  xmlDoc.getElementsByTagName("messageType");
          Element ele = (Element)msgTypelist.item(0);
          msgType = ele.getFirstChild().getNodeValue();
          list.add(msgType);
          NodeList payLoadList = xmlDoc.getElementsByTagName("payload");
          
          for (int i=0;i<payLoadList.getLength();i++){
            Element element = (Element)payLoadList.item(i);
            String type = element.getAttribute("name");
            NodeList nList = element.getElementsByTagName("element");
            HashMap eleMap = new HashMap();

            for (int j=0;j<nList.getLength();j++){
                Element payloadEle = (Element)nList.item(j);
                // A duplicate element name within a payload, or a duplicate payload name, keeps
                // the value read last.
                eleMap.put(payloadEle.getAttribute("name").toString(),payloadEle.getFirstChild().getNodeValue());
            }
            payloadMap.put(type,eleMap);
          }
          list.add(payloadMap);
         } catch (Exception e) {
         
       }
       return list;
     }
   }
