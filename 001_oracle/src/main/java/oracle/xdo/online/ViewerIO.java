/*
 * Serves the interactive viewer's background requests, where the first segment of the path info
 * names a command. GET commands do small lookups: plugin scripts, current date or time, report
 * properties, business view XML, and cache cleanup. POST commands render tables, crosstabs,
 * charts, data fields and value lists. Rendering builds a DataCacheContext from request parameters
 * and the query string kept in the session, borrows a DataContainer, and runs a ComponentRenderer.
 * Output is cached under an MD5-based key, either in the shared data set cache (keys starting
 * "system_") or in per-session temporary files, and then streamed back. create-reportview-data
 * must run first for a transaction, because both cache keys and data contexts read the query
 * string it saves.
 */
package oracle.xdo.online;

import java.awt.Dimension;
import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.nio.charset.Charset;
import java.security.MessageDigest;
import java.util.Arrays;
import java.util.Date;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.Locale;
import java.util.Map;
import java.util.Properties;
import java.util.TimeZone;
import java.util.Vector;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;

import oracle.dss.dataView.XMLWriterCallback;
import oracle.xdo.XDOException;
import oracle.xdo.common.log.Logger;
import oracle.xdo.online.dvt.GraphWrapper;
import oracle.xdo.online.interactive.ChartContext;
import oracle.xdo.online.interactive.DVTContext;
import oracle.xdo.online.interactive.GaugeContext;
import oracle.xdo.online.interactive.InteractiveGaugeXMLWriterCallback;
import oracle.xdo.online.interactive.InteractiveGraphXMLWriterCallback;
import oracle.xdo.servlet.CreateException;
import oracle.xdo.servlet.GlobalContext;
import oracle.xdo.servlet.GlobalUser;
import oracle.xdo.servlet.Report;
import oracle.xdo.servlet.ReportContext;
import oracle.xdo.servlet.ReportHelper;
import oracle.xdo.servlet.ReportRepository;
import oracle.xdo.servlet.TemporaryStorage;
import oracle.xdo.servlet.data.server.Cache;
import oracle.xdo.servlet.data.server.Entry;
import oracle.xdo.servlet.dataengine.DataProcessorFactory;
import oracle.xdo.servlet.security.Privilege;
import oracle.xdo.servlet.security.UserContextSaver;
import oracle.xdo.servlet.security.XDOPrincipal;
import oracle.xdo.servlet.ui.NLSUtils;
import oracle.xdo.servlet.util.IOUtil;
import oracle.xdo.template.online.common.XDOEngineException;
import oracle.xdo.template.online.dms.common.internal.DMSDateFormatter;
import oracle.xdo.template.online.util.ComponentRenderer;
import oracle.xdo.template.online.util.DataContainer;
import oracle.xml.parser.v2.SAXParser;
import oracle.xml.parser.v2.XMLParseException;

import org.owasp.esapi.ESAPI;
import org.w3c.dom.Element;
import org.xml.sax.SAXException;

/**
 * Keeps no per-request fields, so every request shares one servlet instance. Its synchronized
 * blocks and writeCacheFile serialize cache writes across those requests.
 */
public class ViewerIO extends HttpServlet {

  private static final long serialVersionUID = -1L;
  /**
   * Used both for response character encodings and for byte conversions that name a charset by
   * string; CHARSET_UTF8 serves String.getBytes(Charset), which throws no checked exception.
   */
  final static String ENCODING         = "UTF-8";
  final static Charset CHARSET_UTF8     = Charset.forName("UTF-8");

  /**
   * Holds the same text as PARAM_CACHEKEY. getTableViewXML searches for it in rendered XML, and
   * getTableFilterItems reads it as the request parameter naming the table key.
   */
  final static String ATTRIBUTE_CASHKEY          = "cacheKey";

  final static String PARAM_TRANSACTION_ID    = "tid";
  final static String PARAM_XDO               = "xdo";
  final static String PARAM_XDM               = "xdm";
  final static String PARAM_XSL               = "xsl";
  final static String PARAM_XML               = "xml";
  final static String PARAM_XPT               = "xpt";
  final static String PARAM_XPT_KEY           = "xpt_key";
  final static String PARAM_WIDTH             = "width";
  final static String PARAM_HEIGHT            = "height";
  final static String PARAM_FORMAT            = "format";
  final static String PARAM_LOCALE            = "locale";
  /**
   * Gives the number of indexed filter parameters, so with fc=2 getNodepathList reads p1, p2
   * (paths) and f1, f2 (values).
   */
  final static String PARAM_FILTERCOUNT       = "fc";
  final static String PARAM_PATH              = "path";
  final static String PARAM_FORMATSTYLE        = "fStyle";
  final static String PARAM_FORMATMASK         = "fMask";
  final static String PARAM_SORTINGORDER       = "sortingOrder";
  final static String PARAM_USE_SAMPLE_DATA   = "usesample";
  /**
   * Prefixes for indexed parameters numbered from 1, joined to the index without a separator, as
   * in "p1" and "f3".
   */
  final static String PARAM_FILTERPATH_PREFIX = "p";
  final static String PARAM_FILTERCONDITION_PREFIX = "c";
  final static String PARAM_FILTERVALUE_PREFIX = "f";
  final static String PARAM_DATARANGE         = "range";
  final static String PARAM_CACHEKEY          = "cacheKey";
  final static String PARAM_COLIDX            = "colIdx";
  final static String PARAM_DATATYPES         = "datatypes";
  final static String PARAM_USE_XSL_ENGINE    = "_xusexslengine";


  /**
   * The command is matched case-insensitively against the first segment of the path info; doGet
   * handles this group up to get-plugins and doPost handles the rest.
   */
  final static String VALUE_COMMAND_CLEAR_REPORTVIEW_DATA = "clear-data-source-cache";

  final static String VALUE_COMMAND_CLEAN                            = "clean";
  final static String VALUE_COMMAND_READ_BUSINESS_VIEW_XML           = "read-business-view-xml";
  final static String VALUE_COMMAND_CREATE_REPORTVIEW_DATA           = "create-reportview-data";
  final static String VALUE_COMMAND_GET_REPORT_PROPERTIES            = "get-report-properties";
  final static String VALUE_COMMAND_GET_CURRENT_DATE                 = "get-current-date";
  final static String VALUE_COMMAND_GET_CURRENT_TIME                 = "get-current-time";
  final static String VALUE_COMMAND_GET_PLUGINS                      = "get-plugins";
  final static String VALUE_COMMAND_CONVERT_XPA_TO_XPT               = "convert-xpa-to-xpt";
  final static String VALUE_COMMAND_GET_TABLEVIEW_XML                = "get-tableview-xml";
  final static String VALUE_COMMAND_GET_CROSSTABVIEW_XML             = "get-crosstabview-xml";
  final static String VALUE_COMMAND_PREVIEW                          = "preview";
  final static String VALUE_COMMAND_DEBUG                            = "debug";
  final static String VALUE_COMMAND_GET_CHART_XML                    = "get-chart-xml";
  final static String VALUE_COMMAND_GET_DATAFIELD_XML                = "get-datafield-xml";
  final static String VALUE_COMMAND_GET_ITEMS                        = "get-items";
  final static String VALUE_COMMAND_GET_TABLEFILTER_ITEMS            = "get-tablefilter-items";
  final static String VALUE_COMMAND_GET_TABLE_ALLITEMS               = "get-table-allitems";
  final static String VALUE_COMMAND_GET_PLUGIN_XML                   = "get-plugin-xml";

  /**
   * Suffix of the session attribute that holds one map per transaction id; saveToCache builds the
   * full name "<tid>$designer-data-cache".
   */
  final static String ATTR_DATA_CACHE        = "designer-data-cache";

  final static String ATTR_CHART_XPT         = "designer-chart-xml";
  final static String ATTR_REPORT_PARAM_CACHE         = "designer-report-param";
  
  
  /*************** =-) (-= ******************
   * Constants for error messages
   ******************** @^^@ ********************/

  final static String ERROR_FAILED_GET_DATA         = "Failed to get data";
  final static String ERROR_FAILED_GET_TABLE_XML    = "Failed to get table view xml";
  final static String ERROR_FAILED_GET_FIELD_XML    = "Failed to get data field view xml";
  final static String ERROR_FAILED_GET_LOV          = "Failed to get LOV xml";
  final static String ERROR_FAILED_GET_CHART_XML    = "Failed to get chart view xml";
  final static String ERROR_FAILED_GET_CROSSTAB_XML = "Failed to get crosstab view xml";
  final static String ERROR_FAILED_GET_REPORT_OBJ   = "Failed to get report object.";
  final static String ERROR_FAILED_GET_BUSINESSVIEW = "Failed to get business view object";
  final static String ERROR_REPORT_COULD_NOT_BE_FOUND = "Report could not be found";
  final static String ERROR_COULD_NOT_FIND_REPORT_CTXT = "Could not find the report model context";
  final static String ERROR_FAILED_GET_PARAMS       = "Failed to get the query parameters";
  final static String ERROR_MISSING_CACHEKEY       = "Wrong output format. cacheKey attribute is missing";
  
  /**
   * Key inside the per-transaction map for the URL-encoded query string that createReportViewData
   * saves.
   */
  final static String CACHE_KEY_DATAQUERRY   = "dataQuery";
  /**
   * Session attribute for a Hashtable mapping cache keys to temporary file names (the per-session
   * calculation cache).
   */
  final static String CACHE_KEY_CALCRESULT   = "iviewer_calc_cache";
  /**
   * Cache keys with this prefix go to the global data set cache instead of the session's temporary
   * files; getCacheKey and getChartCacheKey add it.
   */
  final static String SYSTEM_CACHE_KEY_PREFIX= "system_";

  /**
   * 2 MiB buffer used when wrapping cache input and output streams.
   */
  final static int    BUFFER_SIZE = 2*1024*1024;
  /**
   * Row limit passed to each renderer through setMaxValue; the table filter renderer uses 1000
   * instead.
   */
  final static int    MAX_NUMBER_OF_ROWS = 2000;

  /**
   * Opening text of a binding element; getSelectorDataFieldPath reads the attribute value that
   * follows it.
   */
  private static final String _MATCH_STR = "binding select=\"";

  public ViewerIO() {
    super();
  }

  /**
   * Reached for read-only commands. "private" cache control keeps shared caches from storing
   * per-user results.
   */
  public void doGet(HttpServletRequest request, HttpServletResponse response) throws ServletException, IOException {
    response.setHeader("Cache-Control", "private");


    String path = request.getPathInfo();
    String[] paths = path.split("/");

    // For path info "/get-plugins" split yields ["", "get-plugins"], so the command sits at index
    // 1, not 0.
    String command = paths.length>0?paths[1]:"";
    try {
      if(command.equalsIgnoreCase(VALUE_COMMAND_CLEAR_REPORTVIEW_DATA))
        clearReportViewData(request, response);
      else if(command.equalsIgnoreCase(VALUE_COMMAND_CLEAN))
        clean(request, response);
      else if(command.equalsIgnoreCase(VALUE_COMMAND_READ_BUSINESS_VIEW_XML))
        readBusinessViewXML(request, response);
      else if(command.equalsIgnoreCase(VALUE_COMMAND_GET_REPORT_PROPERTIES))
        getReportProperties(request, response);
      else if(command.equalsIgnoreCase(VALUE_COMMAND_GET_CURRENT_DATE))
        getCurrentDate(request, response);
      else if(command.equalsIgnoreCase(VALUE_COMMAND_GET_CURRENT_TIME))
        getCurrentTime(request, response);
      else if(command.equalsIgnoreCase(VALUE_COMMAND_GET_PLUGINS))
        getPlugins(request, response);
      else
        throw new RuntimeException("invalid command. "+command);
    } catch (IOException ioex) {
      // IOException maps to 404, while runtime and other exceptions map to 500; the log entry is
      // written after the error response.
      sendError(response,HttpServletResponse.SC_NOT_FOUND,ioex);
      Logger.log(this, ioex);
    } catch (RuntimeException rtex) {
      sendError(response,HttpServletResponse.SC_INTERNAL_SERVER_ERROR,rtex);
      Logger.log(this, rtex);
    } catch (Exception ex) {
      sendError(response,HttpServletResponse.SC_INTERNAL_SERVER_ERROR,ex);
      Logger.log(this, ex);
    }
  }

  /**
   * Reached for rendering commands, which carry large layout XML in the xpt parameter. Dispatch
   * and error mapping match doGet.
   */
  public void doPost(HttpServletRequest request, HttpServletResponse response) throws ServletException, IOException {
    response.setHeader("Cache-Control", "private");

    String path = request.getPathInfo();
    String[] paths = path.split("/");

    String command = paths.length>0?paths[1]:"";
    try {
      if(command.equalsIgnoreCase(VALUE_COMMAND_GET_CROSSTABVIEW_XML))
        getCrosstabViewXML(request, response);
      else if(command.equalsIgnoreCase(VALUE_COMMAND_GET_CHART_XML))
        getChartXML(request, response);
      else if(command.equalsIgnoreCase(VALUE_COMMAND_GET_TABLEVIEW_XML))
        getTableViewXML(request, response);
      else if(command.equalsIgnoreCase(VALUE_COMMAND_GET_DATAFIELD_XML))
        getDataFieldXML(request, response);
      else if(command.equalsIgnoreCase(VALUE_COMMAND_GET_ITEMS))
        getItems(request, response);
      else if(command.equalsIgnoreCase(VALUE_COMMAND_GET_TABLEFILTER_ITEMS))
        getTableFilterItems(request, response);
      else if(command.equalsIgnoreCase(VALUE_COMMAND_GET_TABLE_ALLITEMS))
        getTableAllItems(request, response);
      else if(command.equalsIgnoreCase(VALUE_COMMAND_GET_PLUGIN_XML))
        getPluginXML(request, response);
      else if(command.equalsIgnoreCase(VALUE_COMMAND_CREATE_REPORTVIEW_DATA))
        createReportViewData(request, response);
      else
        throw new RuntimeException("invalid command. "+command);
    } catch (IOException ioex) {
      sendError(response,HttpServletResponse.SC_NOT_FOUND,ioex);
      Logger.log(this, ioex);
    } catch (RuntimeException rtex) {
      sendError(response,HttpServletResponse.SC_INTERNAL_SERVER_ERROR,rtex);
      Logger.log(this, rtex);
    } catch (Exception ex) {
      sendError(response,HttpServletResponse.SC_INTERNAL_SERVER_ERROR,ex);
      Logger.log(this, ex);
    }

  }
  
  /**
   * Builds one JavaScript response from every .js file in the Plugins folder under the admin
   * folder. Each file's text becomes the argument of xdo.app.PluginManager.loadPlugin, so a file
   * must hold a single expression, such as an object literal.
   */
  protected void getPlugins(HttpServletRequest request,HttpServletResponse response) throws IOException {
    String adminFolder = GlobalContext.getAdminFolder();
    File pluginDir = new File(adminFolder,"Plugins");
    response.setContentType("text/javascript");
    response.setCharacterEncoding(ENCODING);
    
    // The content type is already set, so a missing or unreadable folder yields an empty script,
    // not an error.
    if(!pluginDir.exists() || !pluginDir.canRead())
      return;
    
    OutputStream out = response.getOutputStream();
    String loadPlugin = "xdo.app.PluginManager.loadPlugin";
    out.write("try {\n".getBytes(CHARSET_UTF8));
    // Files are handled in the order listFiles returns them, which the platform does not fix, so
    // plugins should not depend on load order.
    for(File plugin:pluginDir.listFiles())
    {
      String name = plugin.getName();
      if(name.endsWith(".js"))
      {
        // Each file gets its own 8 KB buffer and stream; the finally block closes the stream even
        // if the response write fails part way.
        byte[] buf = new byte[1024*8];
        FileInputStream fis = null;
        try
        {
          fis = new FileInputStream(plugin);
          out.write(loadPlugin.getBytes(CHARSET_UTF8));
          out.write('(');
          int count = 0;
          while((count=fis.read(buf))>0)
          {
            out.write(buf,0,count);
          }
          out.write(')');
          out.write(';');
          out.write('\r');
          out.write('\n');
        }
        finally
        {
          if(fis!=null) fis.close();
        }
      }
    }
    // Closes the try block opened above, so a plugin that throws while loading shows an alert and
    // does not stop the page script.
    out.write("} catch (e) { alert(e); };\n".getBytes(CHARSET_UTF8));
  }



  /**
   *  Collects the stack trace frames up to and including the last consecutive frame of this servlet.
   *  @param t
   *  @return Object[]
   */
  private Object[] getStackTrace(Throwable t) {
    Vector<StackTraceElement> v = new Vector<StackTraceElement>();
    boolean thisClass = true;
    boolean inViewerIO = false;
    StackTraceElement[] sTrace = t.getStackTrace();
    for (int i=0; i < sTrace.length; i++) {

      // Every frame is added before the class check, so frames above the first ViewerIO frame are
      // kept. The frame that ends the run of ViewerIO frames is also added before the break. For
      // frames [parseInt, ViewerIO.getChartXML, ViewerIO.doPost, HttpServlet.service, ...] the
      // result holds the first four.
      if(thisClass) {
        v.add(sTrace[i]);
      }
      if (!inViewerIO) {
        if (sTrace[i].getClassName().contains("ViewerIO")) {
          inViewerIO = true;
        }
      } else {
        if (!sTrace[i].getClassName().contains("ViewerIO")) {
          break;
        }
      }
    }
    return v.toArray();
  }


  /**
   * Creates a JSON formatted object containing the error message and, for users
   * with the develop report privilege, the stack trace.
   * Sends the error response with the error code and the error object.
   * @param response
   * @param errorCode
   * @param e
   * @throws IOException
   */
  protected void sendError(HttpServletResponse response,int errorCode,Exception e) throws IOException {
    // A null message becomes "", and the message is escaped with the ESAPI JavaScript encoder
    // because it is placed inside a quoted string in the body.
    String msg = (e.getMessage()!=null? e.getMessage():"");
    msg = ESAPI.encoder().encodeForJavaScript(msg);
    String fmt = "{status: \"%s\", detail: \"%s\"}";
    XDOPrincipal user = (XDOPrincipal) GlobalUser.get();
    Throwable throwable = e;
    String errorXML = "";
    // Only users holding the develop report privilege receive stack frames; others get a body such
    // as {status: "msg", detail: ""}.
    Boolean hasDevelopReportRole = user.hasRole(Privilege.DEVELOP_REPORT.getName());
    if(hasDevelopReportRole)
    {
      // Add the exception stack trace to the status detail.
      StringBuffer sbuf = new StringBuffer();
      // "\\n" writes a backslash and an n, a newline escape inside the JavaScript string, so the
      // body stays on one line.
      sbuf.append(msg+"\\n");
      while(throwable!=null)
      {
        Object[] strace = getStackTrace(throwable);
        for(int i=0;i<strace.length;i++)
        {
          String trace = ESAPI.encoder().encodeForJavaScript(strace[i].toString());
          sbuf.append(trace);
          sbuf.append("\\n");
        }
        throwable=throwable.getCause();
        // Walks the cause chain, adding a "Caused by:" line and that cause's own trimmed frames
        // for each level.
        if(throwable!=null)
        {
          sbuf.append("\\n");
          sbuf.append("Caused by: "+ESAPI.encoder().encodeForJavaScript(throwable.getMessage())+"\\n");
        }
      }
      errorXML = (String.format(fmt,msg,sbuf.toString()));
    }
    else
    {
      errorXML = (String.format(fmt,msg,""));
    }
    // The JSON-like text is passed as the sendError message, so how it reaches the client depends
    // on the container's error page handling.
    response.sendError(errorCode,errorXML);
  }

  /**
   * Escapes the characters in the string so that it is acceptable to JS.
   * @param str
   * @return
   */
  protected String escapeForJSON(String str)
  {
    // Backslash-escapes quotes and backslashes and turns control characters into spaces: a"b
    // becomes a\"b, and a tab becomes one space. Line breaks are lost, not escaped.
    char[] chars = str.toCharArray();
    StringBuffer sbuf = new StringBuffer();
    int len = chars.length;
    for(int i=0;i<len;i++)
    {
      char ch = chars[i];
      switch(ch)
      {
      case '\'':
      case '"':
      case '\\':
        sbuf.append('\\');
        sbuf.append(ch);
        break;
      default:
        if(ch<' ')
        {
          sbuf.append(' ');
        }
        else
        {
          sbuf.append(ch);
        }
      }
    }
    return sbuf.toString();
  }

  /**
   * Writes today's date as UTF-8 text, formatted with the fStyle and fMask parameters, the
   * unmarshalled locale and the user's report time zone. An IOException during the write is
   * ignored, so the client may get an empty body.
   */
  private void getCurrentDate(HttpServletRequest request, HttpServletResponse response) {
    String fmtType = request.getParameter(PARAM_FORMATSTYLE);
    String fmtStr = request.getParameter(PARAM_FORMATMASK);
    TimeZone tz = TimeZone.getTimeZone(getTimezoneId(request));
    Locale userLocale = (Locale)JsUtil.unmarshalData(PARAM_LOCALE, request.getParameter(PARAM_LOCALE));
    String timeStr = "";
    DMSDateFormatter formatter = new DMSDateFormatter(fmtStr, fmtType, userLocale, tz);
    timeStr = formatter.apply(new Date());
    try {
        OutputStream out = response.getOutputStream();
        out.write(timeStr.getBytes("utf-8"));
    }
    catch (IOException e) { }
  }

  private void getCurrentTime(HttpServletRequest request, HttpServletResponse response) {
    String fmtType = request.getParameter(PARAM_FORMATSTYLE);
    String fmtStr = request.getParameter(PARAM_FORMATMASK);
    TimeZone tz = TimeZone.getTimeZone(getTimezoneId(request));
    Locale userLocale = (Locale)JsUtil.unmarshalData(PARAM_LOCALE, request.getParameter(PARAM_LOCALE));
    String timeStr = "";
    DMSDateFormatter formatter = new DMSDateFormatter(fmtStr, fmtType, userLocale, tz);
    // Same inputs as getCurrentDate, but uses the formatter's time part, so only the time of day
    // is written.
    timeStr = formatter.getTimeFormatter().apply(new Date());
    try {
        OutputStream out = response.getOutputStream();
        out.write(timeStr.getBytes("utf-8"));
    }
    catch (IOException e) { }
  }


  /**
   * Stores a value in the transaction's map in the session, creating the map on first use; for tid
   * "42" the attribute is "42$designer-data-cache". The map is a Hashtable, so key and value must
   * not be null.
   */
  private static void saveToCache(HttpServletRequest request,String id,String key,String value) {
    String SESSION_KEY = id + '$' + ATTR_DATA_CACHE;
    HttpSession session = request.getSession();
    Map<String,String> cacheFiles = (Map<String,String>)session.getAttribute(SESSION_KEY);
    if(cacheFiles==null) {
      cacheFiles=new Hashtable<String,String>();
      session.setAttribute(SESSION_KEY,cacheFiles);
    }
    cacheFiles.put(key,value);
  }

  /**
   * Returns null when the transaction has no map yet, which callers read as "no query saved".
   */
  private static String getCache(HttpServletRequest request,String id,String key) {
    String SESSION_KEY = id + '$' + ATTR_DATA_CACHE;
    HttpSession session = request.getSession();
    Map<String,String> cacheFiles = (Map<String,String>)session.getAttribute(SESSION_KEY);
    if(cacheFiles==null) return null;
    return cacheFiles.get(key);
  }


  /**
   * Frees what one transaction holds. It closes the temporary file recorded under the xdm path,
   * then the calculation caches, then the data cache, the data type cache and the data containers
   * for the transaction id.
   */
  protected void clean(HttpServletRequest request,HttpServletResponse response) throws Exception {
    String id = request.getParameter(PARAM_TRANSACTION_ID);
    String xdmFilePath = request.getParameter(PARAM_XDM);
    String cacheFileName = getCache(request,id,xdmFilePath);
    if(cacheFileName!=null && cacheFileName.length()>0) {
      TemporaryStorage.close(cacheFileName);
    }
  
    // Calculation caches are session-wide, so this clears entries for every transaction in the
    // session, not only id.
    clearCalculationCashes(request.getSession());    
    DataCacheContext ctx = new DataCacheContext(request);
    ctx.setTransactionId(id);
    ctx.setReportPath(xdmFilePath);
    DataCache.clearCache(ctx);
    DataTypeCache.clearCache(DataTypeCacheContext.createInstance(ctx));
    DataContainerManager.getInstance().clear(id);
  }

  /**
   * Closes every temporary file listed in the session calculation cache, drops the table, and
   * removes each session attribute ending in ":lovmap", as stored by getTableViewXML.
   */
  public static void clearCalculationCashes(HttpSession session)
  {
    Hashtable<String, String> calcHash = (Hashtable<String, String>)
        session.getAttribute(CACHE_KEY_CALCRESULT);
    if(calcHash!=null) {
      // elements() walks the values, which are temporary file names, not the cache keys.
      Enumeration<String> keys = calcHash.elements();
      while(keys.hasMoreElements()) {
        String fileName = keys.nextElement();
        TemporaryStorage.close(fileName);
      }
      session.removeAttribute(CACHE_KEY_CALCRESULT);
    }
    
    Enumeration<String> attrNames = session.getAttributeNames();
    while(attrNames.hasMoreElements())
    {
      String attrName = attrNames.nextElement();
      if(attrName.endsWith(":lovmap"))
      {
        session.removeAttribute(attrName);
      }
    }
  }

  /**
   * Copies the business view XML for the xdo report from DataTypeCache to the response in 2 KB
   * chunks. Any failure is rethrown as an XDOException carrying ERROR_FAILED_GET_DATA, so doGet
   * answers 500.
   */
  protected void readBusinessViewXML(
      HttpServletRequest request, HttpServletResponse response) throws Exception
  {
    response.setContentType("text/xml");
    response.setCharacterEncoding(ENCODING);
    OutputStream os = null;
    InputStream is = null;
    try {
      DataTypeCacheContext cctx = new DataTypeCacheContext();
      cctx.setSerlvetRequest(request);
      cctx.setTransactionId(request.getParameter(PARAM_TRANSACTION_ID));
      Locale userLocale = (Locale)JsUtil.unmarshalData(PARAM_LOCALE, request.getParameter(PARAM_LOCALE));
      // With no locale parameter, the request's current locale is used so the XML is localized
      // consistently.
      if(userLocale==null) userLocale = NLSUtils.getCurrentLocale(request);
      cctx.setLocale(userLocale);
      cctx.setReportPath(request.getParameter(PARAM_XDO));
      cctx.setTimeZoneId(getTimezoneId(request));
      is = DataTypeCache.getBusinessViewXml(cctx);
      int len = 0;
      byte[] buf = new byte[2048];
      os = response.getOutputStream();
      while( (len=is.read(buf))!=-1 ) {
        os.write(buf,0,len);
      }
      os.flush();
      os.close();
    } catch (Exception e) {
      throw new XDOException(ERROR_FAILED_GET_DATA,e);
    } finally {
      IOUtil.closeInputStream(is);
      IOUtil.closeOutputStream(os);
    }
  }

  /**
   * Renders a crosstab. A cached copy is streamed when present; otherwise the layout is rendered
   * against the transaction's data and, when a cache key exists, stored before being sent.
   */
  protected void getCrosstabViewXML(
      HttpServletRequest request, HttpServletResponse response) throws Exception
  {
    response.setContentType("text/xml");
    response.setCharacterEncoding(ENCODING);
    OutputStream out = response.getOutputStream();
    String key = getCacheKey(request);
    // A null key, for example when the report cannot be loaded, skips the cache entirely and
    // renders straight to the response.
    if(canReadFromCache(request,key)) {
      readFromCache(request,key,out);
      return;
    }



    String xptXML = request.getParameter(PARAM_XPT);
    Locale userLocale = (Locale)JsUtil.unmarshalData(PARAM_LOCALE, request.getParameter(PARAM_LOCALE));
    String timezoneId = getTimezoneId(request);
    if(userLocale==null) userLocale = NLSUtils.getCurrentLocale(request);

    ByteArrayOutputStream baos = null;
    InputStream xptIs = null;
    Map<String,String> dataType;
    DataContainer dc;

    DataCacheContext ctx = getDataCacheContext(request);
    dc = DataContainerManager.getInstance().get(ctx);
    // A semantic layer context can supply converted layout XML and data types, which replace the
    // request's versions.
    xptXML = ctx.getConvertedLayoutXml() == null ? xptXML : ctx.getConvertedLayoutXml();
    dataType = (ctx.getConvertedDataTypeMap() == null ?
          DataTypeCache.getDataTypeMap(
                DataTypeCacheContext.createInstance(ctx))
          : ctx.getConvertedDataTypeMap());


    try {
      xptIs = new ByteArrayInputStream(xptXML.getBytes(ENCODING));
      ComponentRenderer cr = new ComponentRenderer(ComponentRenderer.Type.CROSSTAB);
      // ENGINE2 reads binary data; XSLT is used when the report is in compatibility mode, as
      // decided by canUseBinaryData.
      cr.setEngineType(ctx.useBinaryData() ? ComponentRenderer.EngineType.ENGINE2 : ComponentRenderer.EngineType.XSLT);
      cr.setCacheKey(key);
      cr.setDataContainer(dc);
      cr.setDataTypeMap(dataType);
      cr.setFilterPath(ctx.getFilterPaths());
      cr.setFilterValue(ctx.getFilterValues());
      cr.setLayout(xptIs);
      cr.setLocale(userLocale);
      cr.setMaxValue(MAX_NUMBER_OF_ROWS);
      cr.setTimeZoneId(timezoneId);

      if(key==null) {
        cr.render(out);
      } else {
        // Rendering into memory first means the cache file holds the complete output before
        // anything is sent, and the response is served from that cached copy.
        baos = new ByteArrayOutputStream();
        cr.render(baos);
        // Synchronized on the servlet so two requests with the same key do not write the same
        // cache file at once.
        synchronized(this) {
          InputStream is = null;
          try {
            is=writeCacheFile(request,key,baos.toByteArray());
            _outStream(out,is);
          } finally {
            IOUtil.closeInputStream(is);
          }
        }
      }
    } catch (Exception e) {
      throw new XDOException(ERROR_FAILED_GET_CROSSTAB_XML,e);
    } finally {
      IOUtil.closeInputStream(xptIs);
      IOUtil.closeOutputStream(baos);
      // Every DataContainerManager.get must be matched by release; doing it in finally keeps the
      // container released even when rendering fails.
      DataContainerManager.getInstance().release(ctx);
    }

  }

  /**
   * Plugin XML uses the same crosstab rendering path and cache rules.
   */
  protected void getPluginXML(
      HttpServletRequest request, HttpServletResponse response) throws Exception
  {
    getCrosstabViewXML(request,response);
  }

  /**
   * Renders chart layout XML into graph XML in memory and returns it as a UTF-8 string. Filter
   * paths and values are passed as empty arrays, so request filters do not narrow chart data.
   */
  protected String getGraphXML(DataContainer dc, String chartXPT,
      Map<String, String> dataType, Locale userLocale, String timezoneId,
      String cacheKey, boolean useBinaryData) throws Exception
  {
    ByteArrayInputStream xptIs = null;
    ByteArrayOutputStream baos = null;
    try {
      xptIs = new ByteArrayInputStream(chartXPT.getBytes(ENCODING));
      baos = new ByteArrayOutputStream();

      ComponentRenderer cr = new ComponentRenderer(ComponentRenderer.Type.CHART);
      cr.setEngineType(useBinaryData ? ComponentRenderer.EngineType.ENGINE2 : ComponentRenderer.EngineType.XSLT);
      cr.setCacheKey(cacheKey);
      cr.setDataContainer(dc);
      cr.setDataTypeMap(dataType);
      cr.setFilterPath(new String[] {});
      cr.setFilterValue(new String[] {});
      cr.setLayout(xptIs);
      cr.setLocale(userLocale);
      cr.setMaxValue(MAX_NUMBER_OF_ROWS);
      cr.setTimeZoneId(timezoneId);

      cr.render(baos);
      baos.flush();

      return baos.toString(ENCODING);
    } finally {
      IOUtil.closeOutputStream(baos);
    }
  }

  protected void getChartXML(
      HttpServletRequest request, HttpServletResponse response) throws Exception
  {
    String  format     = request.getParameter(PARAM_FORMAT);
    String  contentType= "text/plain";
    OutputStream out  = response.getOutputStream();
    
    // Chart keys hash width, height and format as well, so the same chart at another size is
    // cached separately.
    String key = getChartCacheKey(request);
    if(canReadFromCache(request,key)) {
      readFromCache(request,key,out);
      return;
    }

    String xptXML    = request.getParameter(PARAM_XPT);

    // Width and height are required; a missing or non-numeric value throws NumberFormatException,
    // which doPost turns into a 500.
    int    width     = Integer.parseInt(request.getParameter(PARAM_WIDTH));
    int    height    = Integer.parseInt(request.getParameter(PARAM_HEIGHT));

    Locale userLocale = (Locale)JsUtil.unmarshalData(PARAM_LOCALE, request.getParameter(PARAM_LOCALE));
    String timezoneId = getTimezoneId(request);
    if(userLocale == null) userLocale = NLSUtils.getCurrentLocale(request);

    // Checked after the cache lookup, so a cached chart can be served even without an xpt
    // parameter.
    if(xptXML == null) {
      response.sendError(HttpServletResponse.SC_NOT_FOUND);
      return;
    }

    String graphXML = null;
    InputStream dataIs = null;
    Map<String,String> dataType;
    DataContainer dc;

    DataCacheContext ctx = getDataCacheContext(request);
    dc = DataContainerManager.getInstance().get(ctx);

    // The converted layout is used only for rendering; the chart contexts below still receive the
    // request's original xptXML.
    String xptXMLForProcessing = (ctx.getConvertedLayoutXml() == null ? xptXML : ctx.getConvertedLayoutXml());
    dataType = (ctx.getConvertedDataTypeMap() == null ? ctx.getDataTypeMap() : ctx.getConvertedDataTypeMap());

    try {
      graphXML = getGraphXML(dc, xptXMLForProcessing, dataType, userLocale,
                                timezoneId, key, ctx.useBinaryData());
    } catch (Exception e) {
      throw new XDOException(ERROR_FAILED_GET_CHART_XML,e);
    } finally {
      IOUtil.closeInputStream(dataIs);
      DataContainerManager.getInstance().release(ctx);
    }

    DVTContext context = null;
    try {
      
      // GraphWrapper inspects the graph XML to choose between gauge and chart handling, and each
      // needs its own context and writer callback type.
      GraphWrapper graph = new GraphWrapper(graphXML);
      XMLWriterCallback callback = null;
      if(graph.isGauge()) {
        context = new GaugeContext(xptXML,graphXML);
        callback = new InteractiveGaugeXMLWriterCallback();
        ((InteractiveGaugeXMLWriterCallback)callback).setXptChartContext(context);
      } else {
        context = new ChartContext(xptXML,graphXML);
        callback = new InteractiveGraphXMLWriterCallback();
        ((InteractiveGraphXMLWriterCallback)callback).setXptChartContext(context);
      }
      graph.setXMLWriterCallback(callback);
      graph.setLocale(userLocale);
      graph.setDrillingEnabled(true);
      graph.setImageSize(new Dimension(width, height));
      graph.setXML(graphXML,0);
      response.setContentType(contentType);
      
      // With a cache key, output is collected in memory so it can be stored before being streamed;
      // out is rebound, so the response stream is fetched again below.
      if(key!=null)
      {
        out = new ByteArrayOutputStream();
      }
      
      // "svg" gives SVG output; any other or missing format gives graph XML.
      if("svg".equals(format))
      {
        graph.exportToSVG(out,0,null);
      }
      else
      {
        graph.exportToXMLWithException(out,0,null);
      }

      if(key!=null)
      {
        synchronized(this) {
          InputStream is = null;
          try {
            is=writeCacheFile(request,key,((ByteArrayOutputStream)out).toByteArray());
            _outStream(response.getOutputStream(),is);
          } finally {
            IOUtil.closeInputStream(is);
            IOUtil.closeOutputStream(out);
          }
        }
      }
    } catch(Throwable e)
    {
      throw e;
    }
  }

  /**
   * Saves the request's parameters, except tid, as a URL-encoded query string for the transaction,
   * then reports the size of the data file. For a=1 and b="x y" the saved text is "a=1&b=x+y&",
   * and the reply looks like "OK,2048".
   */
  protected void createReportViewData(
      HttpServletRequest request, HttpServletResponse response) throws Exception
  {
    StringBuffer queryString = new StringBuffer();
    Enumeration<String> paramNames = request.getParameterNames();
    String name;
    String[] values = null;
    int len;
    
    while(paramNames.hasMoreElements())
    {
      name = paramNames.nextElement();
      // tid is left out because it identifies the transaction rather than the data, so it does not
      // change cache keys built from this string.
      if(PARAM_TRANSACTION_ID.equals(name)) continue;
      values = request.getParameterValues(name);
      if(values==null) continue;
      len=values.length;
      for(int i=0;i<len;i++)
      {
        queryString.append(URLEncoder.encode(name, "utf-8"));
        queryString.append("=");
        queryString.append(URLEncoder.encode(values[i],"utf-8"));
        queryString.append("&");
      }
    }
    
    String id = request.getParameter(PARAM_TRANSACTION_ID);

    // Must come before getDataCacheContext, which reads this query string back from the session to
    // fetch the data.
    saveToCache(request,id,CACHE_KEY_DATAQUERRY,queryString.toString());

    DataCacheContext ctx = getDataCacheContext(request);
    File cacheFile = DataCache.getDataFile(ctx);
    // A null data file is reported as size 0, not as an error.
    long fileSize = (cacheFile==null?0:cacheFile.length());
    OutputStream out = response.getOutputStream();
    out.write(("OK,"+fileSize).getBytes("utf-8"));
  }

  /**
   * Drops the cached data for the context built from this request, leaving session calculation
   * caches untouched.
   */
  protected void clearReportViewData(
      HttpServletRequest request, HttpServletResponse response) throws XDOException
  {
    DataCache.clearCache(getDataCacheContext(request));
  }

  /**
   * Writes the report's configuration properties as Java properties XML in UTF-8; an unknown
   * report path surfaces as an exception and a 500.
   */
  protected void getReportProperties(HttpServletRequest request, HttpServletResponse response) throws Exception {
    String xdoFilePath = request.getParameter(PARAM_XDO);
    Report report = ReportRepository.getReport(xdoFilePath);
    ReportContext reportContext = report.getReportContext();
    Properties props = reportContext.getXDOConfig();
    
    props.storeToXML(response.getOutputStream(),null,"utf-8");
  }

  /**
   * Renders the table view, returning only the rows named by the range parameter while caching the
   * whole table. It also caches the layout under "xpt:"+key for getTableFilterItems, and stores
   * the renderer's value-list map under the table's cacheKey.
   */
  protected void getTableViewXML(
      HttpServletRequest request, HttpServletResponse response) throws Exception
  {
    response.setContentType("text/xml");
    response.setCharacterEncoding(ENCODING);
    String range = request.getParameter(PARAM_DATARANGE);
    String xptXML = request.getParameter(PARAM_XPT);

    OutputStream out = response.getOutputStream();

    String key = getCacheKey(request);
    // On a hit, the slice goes into a buffer first, so a failure falls back to a full render
    // without half a response already sent.
    if(canReadFromCache(request,key)) {
      InputStream in = null;
      boolean served = false;
      ByteArrayOutputStream partial = new ByteArrayOutputStream();
      try {
        in = getCacheInputStream(request,key);
        outputPartialTableXML(request, in, range, partial, xptXML);
        served = true;
      } catch(Exception e) {
        // fall through and render the table again
        Logger.log(e);
      } finally {
        IOUtil.closeInputStream(in);
      }
      if(served) {
        out.write(partial.toByteArray());
        return;
      }
    }

    request.getParameter(PARAM_TRANSACTION_ID);
    Locale userLocale = (Locale)JsUtil.unmarshalData(PARAM_LOCALE, request.getParameter(PARAM_LOCALE));
    String timezoneId = getTimezoneId(request);
    if(userLocale==null) userLocale = NLSUtils.getCurrentLocale(request);

    InputStream xptIs = null;
    ByteArrayOutputStream baos = null;
    Map<String,String> dataType;
    DataContainer dc;

    // Borrowed here and released in the finally block below, on every path through the try.
    DataCacheContext ctx = getDataCacheContext(request);
    dc = DataContainerManager.getInstance().get(ctx);
    String convertedXptXml = (ctx.getConvertedLayoutXml()==null)?xptXML:ctx.getConvertedLayoutXml();
    dataType=(ctx.getConvertedDataTypeMap()==null)?ctx.getDataTypeMap():ctx.getConvertedDataTypeMap();

    try {
      xptIs = new ByteArrayInputStream(convertedXptXml.getBytes(ENCODING));
      ComponentRenderer cr = new ComponentRenderer(ComponentRenderer.Type.TABLE);
      cr.setEngineType(ctx.useBinaryData() ? ComponentRenderer.EngineType.ENGINE2 : ComponentRenderer.EngineType.XSLT);
      cr.setCacheKey(key);
      cr.setDataContainer(dc);
      cr.setDataTypeMap(dataType);
      cr.setFilterPath(ctx.getFilterPaths());
      cr.setFilterValue(ctx.getFilterValues());
      cr.setLayout(xptIs);
      cr.setLocale(userLocale);
      cr.setMaxValue(MAX_NUMBER_OF_ROWS);
      cr.setTimeZoneId(timezoneId);

      if(key==null) {
        cr.render(out);
      } else {
        baos = new ByteArrayOutputStream();
        cr.render(baos);
        synchronized(this) {
          InputStream is = null;
          try {

            // The full table is cached before slicing, so later range requests for other rows are
            // served from the cache.
            is=writeCacheFile(request,key,baos.toByteArray());
            Logger.log("Wrote to the cache file",Logger.STATEMENT);
            // The slice is cut by parsing the freshly cached copy, not the in-memory buffer.
            outputPartialTableXML(request, is, range, out, key);
            Logger.log("Created partial table",Logger.STATEMENT);

          } finally {
            IOUtil.closeInputStream(is);
          }
          try {
            // The request's original xptXML is stored, not the converted layout, so
            // getTableFilterItems starts from what the client sent.
            is=writeCacheFile(request,"xpt:"+key,xptXML.getBytes(CHARSET_UTF8));
            Logger.log("Wrote table xpt to the cache file",Logger.STATEMENT);
          } finally {
            IOUtil.closeInputStream(is);
          }
        }
      }
      
      // Reads the cacheKey attribute value from the rendered text: for <table cacheKey="ab12" ...>
      // the first quote after the name starts the value and the next one ends it, giving "ab12".
      String tableXML = baos.toString(ENCODING);
      int start = tableXML.indexOf(ATTRIBUTE_CASHKEY);
    
      if(start==-1)
        throw new XDOException(ERROR_MISSING_CACHEKEY);
      start=tableXML.indexOf("\"",start)+1;
      int end=tableXML.indexOf("\"",start);
      String cacheKey = tableXML.substring(start, end);
      // The value-list map is kept per rendered table under "<cacheKey>:lovmap";
      // clearCalculationCashes removes these entries.
      request.getSession().setAttribute(cacheKey+":lovmap",cr.getGeneratedLovMap());
      
    } catch (Exception ex) {
      throw new XDOException(ERROR_FAILED_GET_TABLE_XML,ex);
    } finally {
      IOUtil.closeInputStream(xptIs);
      IOUtil.closeOutputStream(baos);
      DataContainerManager.getInstance().release(ctx);
    }
  }

  /**
   * Parses the range, then streams the table XML through PartialTableHandler, which writes the
   * rows between start and end to output.
   */
  protected void outputPartialTableXML(HttpServletRequest request, InputStream in, String rangeStr, OutputStream output, String key) throws Exception  {
    String[] rangeStrings = rangeStr.split("-");
    int rangeSize = rangeStrings.length;
    // "1-50" gives start 1 and end 50, and "-50" gives 1 and 50 because an empty start becomes
    // "1". "10" or "10-" give start 10 and end 0, since split drops the trailing empty part. How
    // end 0 is read is up to PartialTableHandler.
    int start=0,end=0;
    try {
      if(rangeSize==0) {
        start=end=Integer.parseInt(rangeStrings[0]);
      } else if(rangeSize==1) {
        start=Integer.parseInt(rangeStrings[0]);
        end=0;
      } else if(rangeSize==2) {
        if(rangeStrings[0].length()==0) {
          rangeStrings[0] = "1";
        }
        start=Integer.parseInt(rangeStrings[0]);
        end=Integer.parseInt(rangeStrings[1]);
      }
    } catch (NumberFormatException e) { throw e; }

    PartialTableHandler handler = new PartialTableHandler(output,start,end);
    SAXParser saxParser = new SAXParser();
    saxParser.setContentHandler(handler);
    try {
      saxParser.parse(in);
    } catch (XMLParseException e) { throw e; }
    catch (SAXException e) { throw e; }
    catch (IOException e) { throw e; }

    if( handler.columnCount==0) return;
  }

  /**
   * Renders a data field component with the same cache-then-render flow as the crosstab. The
   * renderer gets no time zone here.
   */
  protected void getDataFieldXML(
      HttpServletRequest request, HttpServletResponse response) throws
          XDOException,SAXException,IOException,XDOEngineException {
    response.setContentType("text/xml");
    response.setCharacterEncoding(ENCODING);
    OutputStream os = response.getOutputStream();
    
    String key = getCacheKey(request);
    if(canReadFromCache(request,key)) {
      readFromCache(request,key,os);
      return;
    }

    Locale userLocale = (Locale)JsUtil.unmarshalData(PARAM_LOCALE, request.getParameter(PARAM_LOCALE));
    if(userLocale==null) userLocale = NLSUtils.getCurrentLocale(request);
    
    String xptXML = request.getParameter(PARAM_XPT);

    ByteArrayOutputStream baos = null;

    InputStream xptIs = null;
    Map<String,String> dataType;
    DataContainer dc;

    DataCacheContext ctx = getDataCacheContext(request);
    dc = DataContainerManager.getInstance().get(ctx);

    xptXML = ctx.getConvertedLayoutXml() == null ? xptXML : ctx.getConvertedLayoutXml();
    dataType = ctx.getConvertedDataTypeMap() == null ?
        ctx.getDataTypeMap()
        : ctx.getConvertedDataTypeMap();

    try {
      xptIs = new ByteArrayInputStream(xptXML.getBytes(ENCODING));
      ComponentRenderer cr = new ComponentRenderer(ComponentRenderer.Type.DATA_FIELD);
      cr.setEngineType(ctx.useBinaryData() ? ComponentRenderer.EngineType.ENGINE2 : ComponentRenderer.EngineType.XSLT);
      cr.setCacheKey(key);
      cr.setDataContainer(dc);
      cr.setDataTypeMap(dataType);
      cr.setFilterPath(ctx.getFilterPaths());
      cr.setFilterValue(ctx.getFilterValues());
      cr.setLayout(xptIs);
      cr.setLocale(userLocale);
      cr.setMaxValue(MAX_NUMBER_OF_ROWS);

      if(key==null) {
        cr.render(os);
      } else {
        baos = new ByteArrayOutputStream();
        cr.render(baos);
        synchronized(this) {
          InputStream is = null;
          try {
            is=writeCacheFile(request,key,baos.toByteArray());
            _outStream(os,is);
          } finally {
            IOUtil.closeInputStream(is);
          }
        }
      }
    } catch (Exception e) {
      throw new XDOException(ERROR_FAILED_GET_FIELD_XML,e);
    } finally {
      IOUtil.closeInputStream(xptIs);
      IOUtil.closeOutputStream(baos);
      DataContainerManager.getInstance().release(ctx);

    }
  }

  /**
   * Renders the list of values for one data field. It builds a Selector layout from the path
   * parameter and the filter paths, then renders it as a LIST with the requested sort order,
   * format style and mask.
   */
  protected void getItems(
      HttpServletRequest request, HttpServletResponse response) throws
          XDOException,SAXException,IOException,XDOEngineException {
    response.setContentType("text/xml");
    response.setCharacterEncoding(ENCODING);
    OutputStream os = response.getOutputStream();
    
    String key = getCacheKey(request);
    if(canReadFromCache(request,key)) {
      readFromCache(request,key,os);
      return;
    }

    String dataFieldPath = request.getParameter(PARAM_PATH);
    String sortingOrder = request.getParameter(PARAM_SORTINGORDER);
    Locale userLocale = (Locale)JsUtil.unmarshalData(PARAM_LOCALE, request.getParameter(PARAM_LOCALE));
    String timezoneId = getTimezoneId(request);
    String formatStyle = request.getParameter(PARAM_FORMATSTYLE);
    String formatMask = request.getParameter(PARAM_FORMATMASK);

    ByteArrayOutputStream baos = null;
    Map<String,String> dataType;
    DataContainer dc;

    DataCacheContext ctx = getDataCacheContext(request);

    // For path "/R/A" and filters p1="/R/B", p2="/R/A", the layout is <Selector id="1"><binding
    // select="/R/A" sortOrder="descending"/><binding select="/R/B" /></Selector>. Values are
    // HTML-attribute encoded, and the requested path always comes first.
    StringBuffer buf = new StringBuffer();
    buf.append("<Selector id=\"1\">");
    buf.append("<binding select=\"");
    buf.append(ESAPI.encoder().encodeForHTMLAttribute(dataFieldPath));
    buf.append("\" sortOrder=\"descending\"/>");
    String[] paths = getNodepathList(request, PARAM_FILTERPATH_PREFIX);
    for(String p:paths)
    {
      // Skips the requested path among the filters so it is bound once.
      if (!p.equals(dataFieldPath)) {
        buf.append("<binding select=\"");
        buf.append(ESAPI.encoder().encodeForHTMLAttribute(p));
        buf.append("\" />");
      }
    }
    buf.append("</Selector>");
    String xptXML = buf.toString();

    // Set before DataContainerManager.get so the container is prepared for this selector, not the
    // request's xpt.
    ctx.setLayoutXml(xptXML);
    dc = DataContainerManager.getInstance().get(ctx);

    InputStream xptIs = null;
    try {
      dataType = ctx.getConvertedDataTypeMap() == null ?
          ctx.getDataTypeMap()
          : ctx.getConvertedDataTypeMap();

      // The converted layout keeps the requested field as its first binding, so the field path is
      // read back from it to match converted names.
      if(ctx.getConvertedLayoutXml() != null) {
        xptXML = ctx.getConvertedLayoutXml();
        dataFieldPath = getSelectorDataFieldPath(xptXML);
      }

      xptIs = new ByteArrayInputStream(xptXML.getBytes(ENCODING));
      ComponentRenderer cr = new ComponentRenderer(ComponentRenderer.Type.LIST);
      cr.setEngineType(ctx.useBinaryData() ? ComponentRenderer.EngineType.ENGINE2 : ComponentRenderer.EngineType.XSLT);
      cr.setCacheKey(key);
      cr.setDataContainer(dc);
      cr.setDataFieldPath(dataFieldPath);
      cr.setDataTypeMap(dataType);
      cr.setFilterPath(ctx.getFilterPaths());
      cr.setFilterValue(ctx.getFilterValues());
      cr.setFormatMask(formatMask);
      cr.setFormatStyle(formatStyle);
      cr.setLayout(xptIs);
      cr.setLocale(userLocale);
      cr.setMaxValue(MAX_NUMBER_OF_ROWS);
      cr.setSortingOrder(sortingOrder);
      cr.setTimeZoneId(timezoneId);

      if(key==null) {
        cr.render(os);
      } else {
        baos = new ByteArrayOutputStream();
        cr.render(baos);
        synchronized(this) {
          InputStream is = null;
          try {
            is=writeCacheFile(request,key,baos.toByteArray());
            _outStream(os,is);
          } finally {
            IOUtil.closeInputStream(is);
          }
        }
      }
    } catch (Exception e) {
      throw new XDOException(ERROR_FAILED_GET_LOV,e);
    } finally {
      DataContainerManager.getInstance().release(ctx);
      IOUtil.closeInputStream(xptIs);
      IOUtil.closeOutputStream(baos);
    }
  }

  /**
   * Returns the value of the first binding select attribute: for <binding select="/R/A" .../> it
   * gives "/R/A". The input must contain a binding; otherwise indexOf returns -1 and the substring
   * starts near the front.
   */
  private static String getSelectorDataFieldPath(String xpt) {
    xpt = xpt.substring(xpt.indexOf(_MATCH_STR)+_MATCH_STR.length());
    xpt = xpt.substring(0, xpt.indexOf("\""));
    return xpt;
  }

  /**
   * Uses the same code as table filter items; the two commands differ only in name.
   */
  protected void getTableAllItems(
      HttpServletRequest request, HttpServletResponse response
      ) throws IOException,XDOException,CreateException {
    getTableFilterItems(request,response);
  }

  /**
   * Lists the distinct values of one table column for filtering. It needs the cacheKey parameter
   * of a table already rendered by getTableViewXML; without it the response is left empty.
   */
  protected void getTableFilterItems(
      HttpServletRequest request, HttpServletResponse response
      ) throws XDOException,IOException,CreateException {
    String tableKey = request.getParameter(ATTRIBUTE_CASHKEY);
    if(tableKey==null) {
      return;
    }
    String colIdxStr = request.getParameter(PARAM_COLIDX);
    int colIdx=0;
    // colIdx defaults to 0, and a non-numeric value also leaves it at 0.
    if(colIdxStr!=null) {
      try {
        colIdx=Integer.parseInt(colIdxStr);
      }
      catch(NumberFormatException e) {
      }
    }
    
    String key = getCacheKey(request);
    if(canReadFromCache(request,key)) {
      OutputStream os = response.getOutputStream();
      readFromCache(request,key,os);
      return;
    }
    ByteArrayOutputStream xpt = new ByteArrayOutputStream();
    try {
      // Loads the table layout that getTableViewXML cached under "xpt:" plus the table key; if
      // that entry is gone, this fails with an XDOException.
      readFromCache(request,"xpt:"+tableKey,xpt);
    } catch (Exception e) {
      throw new XDOException(
          "Failed to load the table xpt cache file. The table may not be rendered correctly.");
    } finally {
      IOUtil.closeOutputStream(xpt);
    }

    String[] filterPaths = null;
    String[] filterValues = null;

    try {
      // Filters come from the request, not the cached layout, so the listed values reflect the
      // user's current filter choices.
      filterPaths = getNodepathList(request, PARAM_FILTERPATH_PREFIX);
      filterValues = getNodepathList(request, PARAM_FILTERVALUE_PREFIX);
    } catch (IOException e) {
      throw new XDOException(
          "Failed to get the filter values", e);
    }


    OutputStream out = null;
    String xptStr = xpt.toString(ENCODING);
    String dataFieldPath = request.getParameter(PARAM_PATH);



    Map<String,String> dataType;
    DataContainer dc;

    DataCacheContext ctx = getDataCacheContext(request);
    ctx.setFilterPaths(filterPaths);
    ctx.setFilterValues(filterValues);
    ctx.setLayoutXml(xptStr);
    dc = DataContainerManager.getInstance().get(ctx);

    dataType = ctx.getConvertedDataTypeMap() == null ?
        ctx.getDataTypeMap()
        : ctx.getConvertedDataTypeMap();
    // With a converted layout, the field path is translated through the semantic layer path map so
    // it matches names in the converted XML.
    if(ctx.getConvertedLayoutXml() != null) {
      xptStr = ctx.getConvertedLayoutXml();
      dataFieldPath = ctx.getPathMap().getKey(dataFieldPath);
    }

    out = response.getOutputStream();
    

    InputStream xptIs = new ByteArrayInputStream(xptStr.getBytes(ENCODING));
    
    try {
      Locale userLocale = (Locale)JsUtil.unmarshalData(PARAM_LOCALE, request.getParameter(PARAM_LOCALE));
      String timezoneId = getTimezoneId(request);
      if(userLocale==null) { userLocale = NLSUtils.getCurrentLocale(request); }
      ByteArrayOutputStream baos = null;

      ComponentRenderer cr = new ComponentRenderer(ComponentRenderer.Type.TABLE_FILTER);
      cr.setEngineType(ctx.useBinaryData() ? ComponentRenderer.EngineType.ENGINE2 : ComponentRenderer.EngineType.XSLT);
      cr.setCacheKey(tableKey);
      cr.setDataContainer(dc);
      cr.setDataFieldPath(dataFieldPath);
      cr.setDataTypeMap(dataType);
      cr.setFilterPath(ctx.getFilterPaths());
      cr.setFilterValue(ctx.getFilterValues());
      cr.setLayout(xptIs);
      cr.setLocale(userLocale);
      // Caps the list at 1000 values, less than the MAX_NUMBER_OF_ROWS used for other components.
      cr.setMaxValue(1000);
      cr.setTimeZoneId(timezoneId);
      cr.setColumnIndex(colIdx);
    
      response.setContentType("text/xml");
      response.setCharacterEncoding(ENCODING);
    
      baos = new ByteArrayOutputStream();
      cr.render(baos);
      // Unlike the other renderers, the result is written to the cache with no null check on key.
      synchronized(this) {
        InputStream is = null;
        try {
          is=writeCacheFile(request,key,baos.toByteArray());
          _outStream(out,is);
        } finally {
          IOUtil.closeInputStream(is);
        }
      }
    } finally {
      IOUtil.closeInputStream(xptIs);
      DataContainerManager.getInstance().release(ctx);
    }
  }

  /**
   * Copies in to out in 2 KB chunks and then closes both streams. A caller that passes the
   * response stream cannot write to it afterwards. A null stream makes it return without copying,
   * and errors while closing are ignored.
   */
  protected static void _outStream(
      OutputStream out, InputStream in) throws IOException {
    if(out==null || in==null)return;
    BufferedInputStream bis = new BufferedInputStream(in,1000000);
    try {
      byte[] data = new byte[2048];
      int len=0;
      while((len=bis.read(data))!=-1) {
        out.write(data,0,len);
      }
    } finally {
      try {
        bis.close();
        out.close();
      } catch (Exception e) {
      }
    }
  }

  /**
   * Reads indexed parameters prefix1..prefixN, where N comes from fc. A missing or empty fc gives
   * an empty array, and a non-numeric fc throws NumberFormatException.
   */
  protected static String[] getNodepathList(
      HttpServletRequest request, String prefix) throws IOException, NumberFormatException {
    String fc = request.getParameter(PARAM_FILTERCOUNT);
    if(fc==null || (fc.length()==0)) return new String[0];
    int itemCount = Integer.parseInt(fc);
    int paramCount = request.getParameterMap().size();
    // Caps N at the total parameter count: fc=50 with only 7 request parameters yields 7 entries.
    // Paths and values get the same cap, so the two arrays keep equal length.
    if(itemCount > paramCount) itemCount = paramCount;
    String[] output = new String[itemCount];
    for(int index=1;index<=itemCount;index++) {
      String v=request.getParameter(prefix+String.valueOf(index));
      // A missing index leaves a null entry, so positions stay aligned between the path and value
      // arrays.
      if(v!=null) {
        output[index-1]=v;
      }
      else {
        output[index-1]=null;
      }
    }
    return output;
  }

  /**
   * Builds a slash path from the name attributes of elem and its ancestors, stopping below the
   * first ancestor named "output". Names under output/A/B/C give "/A/B/C". The element must have
   * an "output" ancestor.
   */
  private String _createCompleteXPath(Element elem)
  {
    Vector<String> pathElems = new Vector<String>();
    pathElems.add(elem.getAttribute("name"));
    elem = (Element)elem.getParentNode();
    while(!"output".equalsIgnoreCase(elem.getNodeName()))
    {
      String path = elem.getAttribute("name");
      if(path!=null) pathElems.add(path);
      elem=(Element)elem.getParentNode();
    }
    StringBuffer sbuf = new StringBuffer();
    int size = pathElems.size();
    for(int i=size-1;i>=0;i--)
    {
      sbuf.append("/");
      sbuf.append(pathElems.get(i));
    }
    return sbuf.toString();
  }
  
  
  /***
   * Returns whether the data can be read from cache or not.
   * @param request
   * @param key
   * @return
   */
  protected boolean canReadFromCache(HttpServletRequest request,String key) {
    // Checks the shared data set cache first, then the session calculation cache, so a key is
    // served from whichever holds it.
    if(key==null) return false;
    
    if(_canReadFromSystemCache(key)) return true;
    
    return _canReadFromCalcCache(request,key);
  }
  
  /**
   * An entry counts only once its status is "CREATED", which writeCacheFile sets after the data is
   * fully written, so entries still being written are skipped.
   */
  private boolean _canReadFromSystemCache(String key) {
    if(key==null)return false;
    Cache cache = GlobalContext.getDataSetCache();
    Entry entry = cache.get(key);
    return entry!=null && "CREATED".equals(entry.getProperty("status"));
  }
  
  private boolean _canReadFromCalcCache(HttpServletRequest request, String key) {
    HttpSession session = request.getSession();
    Hashtable<String, String> hashtable = (Hashtable<String, String>)
        session.getAttribute(CACHE_KEY_CALCRESULT);
    // Creating the table here means later session lookups in this request find a non-null table.
    if(hashtable==null) {
      hashtable = new Hashtable<String, String>();
      session.setAttribute(CACHE_KEY_CALCRESULT, hashtable);
    }
    
    return hashtable.containsKey(key);
  }
  
  /**
   * Serves the system cache when its entry is complete; otherwise it falls back to the session
   * cache. In both cases _outStream closes out.
   */
  protected void readFromCache(HttpServletRequest request,String key,OutputStream out) throws IOException {
    if(_canReadFromSystemCache(key)) {
      _readFromSystemCache(key,out);
      return;
    }
    
    _readFromCalcCache(request, key, out);
  }
  
  /**
   * Streams the completed system cache entry for key into out; a null stream writes nothing.
   */
  private void _readFromSystemCache(String key,OutputStream out) throws IOException {
    InputStream is = null;
    try{
      is = _getSystemCacheInputStream(key);
      if(is!=null) {
        _outStream(out,is);
        IOUtil.closeInputStream(is);
      }
    }finally{
      IOUtil.closeInputStream(is);
    }
  }
  
  /**
   * Looks up the temporary file for key in the session table and streams it, writing nothing when
   * the key has no file.
   */
  private void _readFromCalcCache(HttpServletRequest request,String key,OutputStream out) throws IOException {
    if(key==null) return;
    
    InputStream is = null;
    try{
      is = _getCalcCacheInputStream(request,key);
      if(is!=null)
      {
        _outStream(out,is);
      }
    }finally{
      IOUtil.closeInputStream(is);
    }
  }
  
  
  /**
   * Returns the cache key for table, crosstab, data field and list requests, or null when the
   * report cannot be loaded or hashing fails. Null turns caching off for the request.
   */
  protected String getCacheKey(HttpServletRequest request) throws IOException {
    String xdoFilePath = request.getParameter(PARAM_XDO);
    String tid = request.getParameter(PARAM_TRANSACTION_ID);
    
    Report report;
    try {
      report = ReportRepository.getReport(xdoFilePath);
    } catch (CreateException e1) {
      Logger.log(e1);
      return null;
    }
    
    String key = _getHashKeyFromRequest(request);
    if(key==null) return null;

    ReportContext reportContext = report.getReportContext();
    
    // A shared "system_" key is used only when the report caches data, caches it for all users,
    // and has cacheDocument set to "true". Otherwise the transaction id is prepended, for example
    // "42" + hash, so each transaction gets its own entry.
    if(!reportContext.isDataCached() || reportContext.isCachePerUser() ||
        !"true".equalsIgnoreCase(reportContext.getProperty("cacheDocument")))
      key = tid+key;
    else
      key = SYSTEM_CACHE_KEY_PREFIX+key;
    
    return key;
  }
  
  /**
   * Hashes every input that changes the rendered output: locale, saved query, layout, filters, the
   * optional view parameters and the data mode. Two requests that differ in any of these get
   * different keys, and any exception gives null.
   */
  private String _getHashKeyFromRequest(HttpServletRequest request) {
    String tid = request.getParameter(PARAM_TRANSACTION_ID);
    final StringBuffer keyBuf = new StringBuffer();
    String key=null;
        
    try{
      
      keyBuf.append(request.getParameter(PARAM_LOCALE));
      keyBuf.append(",");
      
      String query = getCache(request,tid,CACHE_KEY_DATAQUERRY);
      if(query!=null)
      {
        // Sorting makes the key independent of parameter order: "b=2&a=1&" and "a=1&b=2&" both
        // contribute "a=1&b=2&".
        String[] params = query.split("&");
        Arrays.sort(params);
        for(int i=0;i<params.length;i++)
        {
          keyBuf.append(params[i]);
          keyBuf.append("&");
        }
      }
      keyBuf.append(",");
      
      keyBuf.append(request.getParameter(PARAM_XPT));
      keyBuf.append(",");

      // Each filter adds ",path=value"; missing entries appear as "null" text, which still keeps
      // keys distinct.
      String[] filterPath = getNodepathList(request, PARAM_FILTERPATH_PREFIX);
      String[] filterValue = getNodepathList(request, PARAM_FILTERVALUE_PREFIX);
      for(int i=0;i<filterPath.length;i++)
      {
        keyBuf.append(",");
        keyBuf.append(filterPath[i]);
        keyBuf.append("=");
        keyBuf.append(filterValue[i]);
      }

      keyBuf.append(_getParameterStr(PARAM_COLIDX,request.getParameter(PARAM_COLIDX)));
      keyBuf.append(_getParameterStr(PARAM_PATH,request.getParameter(PARAM_PATH)));
      keyBuf.append(_getParameterStr(PARAM_SORTINGORDER,request.getParameter(PARAM_SORTINGORDER)));
      keyBuf.append(_getParameterStr(PARAM_FORMATSTYLE,request.getParameter(PARAM_FORMATSTYLE)));
      keyBuf.append(_getParameterStr(PARAM_FORMATMASK,request.getParameter(PARAM_FORMATMASK)));
      keyBuf.append(_getParameterStr(PARAM_CACHEKEY,request.getParameter(PARAM_CACHEKEY)));
      // Includes the data mode so binary-engine and XSLT renderings of the same request never
      // share a cache entry.
      keyBuf.append(_getParameterStr("mode",canUseBinaryData(request)?"bin":"xml"));
      
      // The MD5 hex digest keeps keys a fixed 32 characters however large the layout XML is.
      key = _getHash(keyBuf.toString());
      
    }catch(Exception e)
    {
      return null;
    }
    
    return key;
  }
  
  /**
   * Returns ",name=value" for a present value and "" for null, so absent parameters add nothing:
   * ("colIdx","3") gives ",colIdx=3".
   */
  private String _getParameterStr(String key,String value)
  {
    StringBuffer keyBuf = new StringBuffer();
    if(value!=null)
    {
      keyBuf.append(",");
      keyBuf.append(key);
      keyBuf.append("=");
      keyBuf.append(value);
    }
    return keyBuf.toString();
  }
  
  
  /**
   * Unlike getCacheKey, a non-shared chart key gets no transaction id prefix. Session entries are
   * then told apart only by the hash of locale, query, size, layout and format.
   */
  protected String getChartCacheKey(HttpServletRequest request) {
    String xdoFilePath = request.getParameter(PARAM_XDO);
    
    Report report;
    try {
      report = ReportRepository.getReport(xdoFilePath);
    } catch (CreateException e1) {
      Logger.log(e1);
      return null;
    }
    
    String key = _getChartHashCacheKeyFromRequest(request);
    if(key==null) return null;

    ReportContext reportContext = report.getReportContext();
    
    if(reportContext.isDataCached() && !reportContext.isCachePerUser() &&
        "true".equalsIgnoreCase(reportContext.getProperty("cacheDocument")))
      key = SYSTEM_CACHE_KEY_PREFIX+key;
    
    return key;
  }
  
  /**
   * Hashes locale, sorted saved query, width, height, layout and format; filters and the data mode
   * are not part of chart keys.
   */
  private String _getChartHashCacheKeyFromRequest(HttpServletRequest request) {
    String tid = request.getParameter(PARAM_TRANSACTION_ID);
    final StringBuffer keyBuf = new StringBuffer();
    String key=null;
        
    try{
      
      keyBuf.append(request.getParameter(PARAM_LOCALE));
      keyBuf.append(",");
      
      String query = getCache(request,tid,CACHE_KEY_DATAQUERRY);
      if(query!=null)
      {
        String[] params = query.split("&");
        Arrays.sort(params);
        for(int i=0;i<params.length;i++)
        {
          keyBuf.append(params[i]);
          keyBuf.append("&");
        }
      }
      keyBuf.append(",");
      
      keyBuf.append(request.getParameter(PARAM_WIDTH));
      keyBuf.append(",");

      keyBuf.append(request.getParameter(PARAM_HEIGHT));
      keyBuf.append(",");

      keyBuf.append(request.getParameter(PARAM_XPT));
      keyBuf.append(",");

      keyBuf.append(request.getParameter(PARAM_FORMAT));
      keyBuf.append(",");
      
      key = _getHash(keyBuf.toString());
    }catch(Exception e)
    {
      return null;
    }
    
    return key;
  }

  /**
   * Returns the MD5 digest of the UTF-8 bytes as lowercase hex, two digits per byte.
   */
  private static String _getHash(String data) throws Exception
  {
    MessageDigest md = MessageDigest.getInstance("MD5");
    byte[] dat = data.getBytes("utf-8");
    md.update(dat);
    byte[] digest = md.digest();
    StringBuffer sb = new StringBuffer();
    int d;
    for(int i=0;i<digest.length;i++)
    {
      d=digest[i];
      // Bytes are signed in Java, so -1 becomes 255 and prints "ff"; values under 16 get a leading
      // zero, so 10 prints "0a", not "a".
      if(d<0) d+=256;
      if(d<16) sb.append("0");
      sb.append(Integer.toString(d,16));
    }
    return sb.toString();
  }
  
  /**
   * The key prefix alone chooses the store: "system_" keys go to the shared cache and all others
   * to session temporary files.
   */
  protected InputStream getCacheInputStream(HttpServletRequest request , String key) throws
      IOException
  {
    if(key.startsWith(SYSTEM_CACHE_KEY_PREFIX))
    {
      return _getSystemCacheInputStream(key);
    }
    return _getCalcCacheInputStream(request, key);
  }
  
  private InputStream _getSystemCacheInputStream(String key) throws
  IOException
  {
    if(key==null) return null;
    Cache cache = GlobalContext.getDataSetCache();
    // The entry from createNewEntry only decides whether to go on; the stream is read from the
    // entry already stored under key.
    Entry entry = cache.createNewEntry(key);
    if(entry!=null) {
      entry = cache.get(key);
      return new BufferedInputStream(entry.getInputStream(),BUFFER_SIZE);
    }
    return null;
  }
  
  private InputStream _getCalcCacheInputStream(HttpServletRequest request, String key) throws IOException {
    if(key==null) return null;
    
    HttpSession session = request.getSession();
    Hashtable<String, String> hashtable = (Hashtable<String, String>)
        session.getAttribute(CACHE_KEY_CALCRESULT);
    
    // Assumes the session table exists, which canReadFromCache guarantees for callers that check
    // it first.
    String fileName = hashtable.get(key);
    if(fileName==null)
      return null;
    return new BufferedInputStream(TemporaryStorage.getInputStream(fileName),BUFFER_SIZE);
  }
  
  /**
   * Chooses the writable store by key prefix, matching getCacheInputStream so reads find what was
   * written.
   */
  protected OutputStream getCacheOutputStream(HttpServletRequest request,String key) throws IOException {
    if(key.startsWith(SYSTEM_CACHE_KEY_PREFIX))
    {
      return _getSystemCacheOutputStream(key);
    }
    return _getCalcCacheOutputStream(request,key);
  }
  
  private OutputStream _getSystemCacheOutputStream(String key) throws IOException {
    Cache cache = GlobalContext.getDataSetCache();
    Entry entry = cache.get(key);
    if(entry==null)
    {
      entry = cache.createNewEntry(key);
      cache.put(key,entry);
      // A new entry starts as "NEW" and is not readable until writeCacheFile marks it "CREATED".
      entry.setProperty("status", "NEW");
    }
    
    return new BufferedOutputStream(entry.getOutputStream(),BUFFER_SIZE);
  }
  
  /**
   * Returns a stream to the temporary file recorded for key, creating and recording a new file on
   * first use, or null when the file cannot be written.
   */
  private OutputStream _getCalcCacheOutputStream(HttpServletRequest request,String key) throws IOException {
    if(key==null) return null;
    
    HttpSession session = request.getSession();
    Hashtable<String, String> hashtable = (Hashtable<String, String>)
        session.getAttribute(CACHE_KEY_CALCRESULT);
    if(hashtable==null) {
      hashtable=new Hashtable<String, String>();
      session.setAttribute(CACHE_KEY_CALCRESULT, hashtable);
    }

    String fileName = hashtable.get(key);
    File cacheFile = null;
    // Only the file name is kept in the session; TemporaryStorage resolves it back to a file for
    // later reads and for close.
    if(fileName==null) {
      cacheFile=TemporaryStorage.getFile();
      hashtable.put(key,cacheFile.getName());
    } else {
      cacheFile = TemporaryStorage.getFile(fileName);
    }
    
    // FileOutputStream truncates an existing file, so rewriting a key replaces its old contents.
    if(cacheFile==null || !cacheFile.canWrite()) return null;
    try {
      return new BufferedOutputStream(new FileOutputStream(cacheFile),BUFFER_SIZE);
    } catch (FileNotFoundException e) {
      return null;
    }
  }

  
  /**
   * Writes data under key, closes the stream, marks system entries complete, and returns a fresh
   * stream over the stored copy. It is synchronized on the servlet, so all cache writes through it
   * are serialized.
   */
  protected synchronized InputStream writeCacheFile(HttpServletRequest request, String key, byte[] data) throws IOException, XDOException {
    OutputStream cacheStream=null;
    try {
      cacheStream=getCacheOutputStream(request,key);
      cacheStream.write(data);
    } finally {
      IOUtil.closeOutputStream(cacheStream);
    }
    // Marked only after the stream is closed, so readers that check for "CREATED" never see
    // partial data.
    if(key.startsWith(SYSTEM_CACHE_KEY_PREFIX))
    {
      Cache cache = GlobalContext.getDataSetCache();
      Entry entry = cache.get(key);
      entry.setProperty("status", "CREATED");
    }
    // Returning the cached copy lets callers serve exactly what later cache hits will return.
    return getCacheInputStream(request,key);
  }
  
  
  /**
   * The request argument is not consulted; the zone comes from the saved user context.
   */
  protected static String getTimezoneId(HttpServletRequest request) {
    String tzId = UserContextSaver.getUserContextSaver().getReportTimeZoneId();
    // a user with no saved time zone gets the server's
    return tzId != null ? tzId : TimeZone.getDefault().getID();
  }
  /**
   * Joins entries as URL-encoded "key=value" pairs separated by "&", in the map's iteration order:
   * {a=1, b=x y} gives "a=1&b=x+y". A null value would fail in URLEncoder.encode.
   */
  protected static String mapToString(Map<String,String> map) throws UnsupportedEncodingException {
    StringBuffer str = new StringBuffer();
    Iterator<String> itr = map.keySet().iterator();
    int i=0;
    while(itr.hasNext()) {
      String key = itr.next();
      String value = map.get(key);
      String param = URLEncoder.encode(key,"UTF-8")+"="+URLEncoder.encode(value,"UTF-8");
      str.append((i==0?"":"&")+param);
      i++;
    }
    return str.toString();
  }
  /**
   * Parses "a=1&b=x%3Dy&c" into {a=1, b=x=y}. Each pair splits only at its first '=', and pieces
   * without '=' such as "c" are skipped. Null input gives an empty map; UTF-8 is always supported,
   * so the null return is not reached in practice.
   */
  protected static Map<String,String> stringToMap(String str) {
    Map<String,String> map = new HashMap<String,String>();

    if(str==null) return map;
    try {
      String[] params = str.split("&");
      for(int i=0;i<params.length;i++) {
        String param = params[i];
        String[] keyValue=param.split("=",2);
        if(keyValue.length!=2) continue;
        String key = URLDecoder.decode(keyValue[0],"UTF-8");
        String value = URLDecoder.decode(keyValue[1],"UTF-8");
        map.put(key,value);
      }
    } catch(UnsupportedEncodingException e ) {
      Logger.log(e);
      return null;
    }
    return map;
  }
  
  /**
   * Gathers everything the data layer needs from the request and session into one
   * DataCacheContext: report path, layout, transaction id, locale, time zone, saved query, data
   * types, filters and the semantic layer, republish, binary and sample flags.
   */
  protected static DataCacheContext getDataCacheContext(HttpServletRequest request) throws XDOException {
    String xdoFilePath = request.getParameter(ViewerIO.PARAM_XDO);
    String xptXML = request.getParameter(ViewerIO.PARAM_XPT);
    String tid = request.getParameter(ViewerIO.PARAM_TRANSACTION_ID);
    Locale userLocale = (Locale) JsUtil.unmarshalData(PARAM_LOCALE, request.getParameter(PARAM_LOCALE));
    // Null until createReportViewData has saved a query for this transaction.
    String queryString = getCache(request, tid, CACHE_KEY_DATAQUERRY);
    if (userLocale == null) {
      userLocale = NLSUtils.getCurrentLocale(request);
    }
    String tzId = getTimezoneId(request);

    Map<String, String> dataTypes = null;
    DataTypeCacheContext cctx = new DataTypeCacheContext();
    cctx.setSerlvetRequest(request);
    cctx.setTransactionId(tid);
    cctx.setLocale(userLocale);
    cctx.setReportPath(xdoFilePath);
    cctx.setTimeZoneId(tzId);
    try {
      // Failure here is not fatal; the client-supplied datatypes parameter is tried next.
      dataTypes = DataTypeCache.getDataTypeMap(cctx);
    } catch (XDOException e) {
    }
    
    if (dataTypes == null) {
      // The map must be non-null after both attempts, otherwise no context is built.
      dataTypes = DesignerIO.stringToMap(request.getParameter(PARAM_DATATYPES));
    }
    if (dataTypes == null) {
      throw new XDOException("Failed to get the data type map.");
    }
    
    String[] filterPath = null;
    String[] filterValue = null;
    
    try {
      filterPath = getNodepathList(request, PARAM_FILTERPATH_PREFIX);
      filterValue = getNodepathList(request, PARAM_FILTERVALUE_PREFIX);
    } catch (IOException e) {
      throw new XDOException(
          "Failed to get the filter values", e);
    }
    boolean isSemanticLayerDataModel = false;
    
    // Without an xdo path, the report is treated as not using the semantic layer and no path map
    // is set.
    if (xdoFilePath != null) {
      try {
        Report report = ReportRepository.getReport(xdoFilePath);
        isSemanticLayerDataModel = DataProcessorFactory.isSemanticLayerDataModel(report.getReportContext().getReportAbsPath());
      } catch(Exception e) {
        throw new XDOException(e);
      }
    }
    
    DataCacheContext ctx = new DataCacheContext(request);
    ctx.setReportPath(xdoFilePath);
    ctx.setLayoutXml(xptXML);
    ctx.setDataTypeMap(dataTypes);
    ctx.setTransactionId(tid);
    ctx.setLocale(userLocale);
    ctx.setQueryString(queryString);
    ctx.setTimeZoneId(tzId);
    ctx.setFilterPaths(filterPath);
    ctx.setFilterValues(filterValue);
    ctx.setUseSemanticLayer(isSemanticLayerDataModel);
    ctx.setRepublish(isRepublish(request));
    ctx.setUseBinaryData(canUseBinaryData(request));

    // The path map lets callers translate field paths to converted names, as getTableFilterItems
    // does with getKey.
    if (isSemanticLayerDataModel) {
      ctx.setPathMap(DataTypeCache.getPathMap(cctx));
    }
    String useSample = request.getParameter(PARAM_USE_SAMPLE_DATA);
    // Only the exact lowercase string "true" enables sample data.
    if ("true".equals(useSample)) {
      ctx.setUseSampleData(true);
    }
    return ctx;
  }

  /**
   * Returns true whenever "_xrepub" appears anywhere in the saved query. When a pair is named
   * exactly "_xrepub", its still URL-encoded value is also stored in the session:
   * "a=1&_xrepub=abc&" stores "abc".
   */
  private static boolean isRepublish(HttpServletRequest request) {
    String tid = request.getParameter(PARAM_TRANSACTION_ID);
    String cache = getCache(request, tid, CACHE_KEY_DATAQUERRY);
    if(cache!=null && cache.indexOf("_xrepub")!=-1)
    {
      String[] params = cache.split("&");
      for(String p:params)
      {
        String[] nv = p.split("=");
        if(nv.length==2 && nv[0].equals("_xrepub"))
        {
          request.getSession().setAttribute("_xrepub",nv[1]);
          break;
        }
      }
      return true;
    }
    return false;
  }

  /**
   * Binary data is used unless the report is in compatibility mode; a report that cannot be loaded
   * surfaces as an XDOException.
   */
  private static boolean canUseBinaryData(HttpServletRequest request) throws XDOException {
    try {
      String xdoFilePath = request.getParameter(ViewerIO.PARAM_XDO);
      return !ReportHelper.isCompatibilityMode(xdoFilePath);
    } catch (CreateException e) {
      throw new XDOException(e);
    }
  }
}
