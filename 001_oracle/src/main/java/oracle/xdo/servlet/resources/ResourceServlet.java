/*
 * Serves catalog and resource requests over HTTP. service reads the cmd parameter and hands each
 * request to exactly one private handler. With no cmd, or cmd=xdo, a non-blank f selects load and
 * a non-blank s selects xdosave. Handlers read paths and names from request parameters, URL-decode
 * them, and act through the shared CatalogService field or the older ResourceProvider field; both
 * are taken from GlobalContext when the servlet is built. Multipart bodies are parsed either by
 * commons-fileupload or by readMultiTypeHeader plus a loop that copies each part up to the next
 * boundary. Most handlers collect localized messages and answer with result code 100 on success or
 * -1 on failure.
 */
package oracle.xdo.servlet.resources;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.PrintWriter;
import java.io.StringReader;
import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.rmi.RemoteException;
import java.text.DateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Date;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.StringTokenizer;
import java.util.TimeZone;
import java.util.Vector;
import java.util.regex.Matcher;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;
import java.util.zip.ZipInputStream;
import javax.naming.NamingException;
import javax.servlet.ServletException;
import javax.servlet.ServletInputStream;
import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;
import oracle.apps.fnd.i18n.common.util.MimeUtil;
import oracle.i18n.util.OraLocaleInfo;
import oracle.jbo.Variable;
import oracle.xdo.common.image.ImageReader;
import oracle.xdo.common.lang.LocaleUtil;
import oracle.xdo.common.log.Logger;
import oracle.xdo.common.xliff.XDMXLIFFUtil;
import oracle.xdo.common.xliff.XDOXLIFFUtil;
import oracle.xdo.common.xliff.XPTXLIFFUtil;
import oracle.xdo.dataengine.util.layout.DefaultLayout;
import oracle.xdo.service.client.scan.Message;
import oracle.xdo.service.client.scan.ScanException;
import oracle.xdo.service.util.ServletInputStreamAdaptor;
import oracle.xdo.servlet.GlobalContext;
import oracle.xdo.servlet.GlobalUser;
import oracle.xdo.servlet.ReportHelper;
import oracle.xdo.servlet.ReportImpl;
import oracle.xdo.servlet.ReportRepository;
import oracle.xdo.servlet.TemporaryStorage;
import oracle.xdo.servlet.XDOCookie;
import oracle.xdo.servlet.data.DataSource;
import oracle.xdo.servlet.data.JBODataSource;
import oracle.xdo.servlet.resources.catalog.BipFile;
import oracle.xdo.servlet.resources.catalog.BipObject;
import oracle.xdo.servlet.resources.catalog.BipObjectFactory;
import oracle.xdo.servlet.resources.catalog.CatalogObject;
import oracle.xdo.servlet.resources.catalog.CatalogService;
import oracle.xdo.servlet.resources.catalog.CatalogServiceUtil;
import oracle.xdo.servlet.resources.catalog.DataModel;
import oracle.xdo.servlet.resources.catalog.Exists;
import oracle.xdo.servlet.resources.catalog.Folder;
import oracle.xdo.servlet.resources.catalog.Layout;
import oracle.xdo.servlet.resources.catalog.Load;
import oracle.xdo.servlet.resources.catalog.Report;
import oracle.xdo.servlet.resources.catalog.ResourceType;
import oracle.xdo.servlet.resources.catalog.Template;
import oracle.xdo.servlet.resources.catalog.Update;
import oracle.xdo.servlet.resources.catalog.UpdateRequest;
import oracle.xdo.servlet.resources.catalog.Xliff;
import oracle.xdo.servlet.resources.scan.ScanUtils;
import oracle.xdo.servlet.security.FolderPermissionUtil;
import oracle.xdo.servlet.security.FusionSecurityHandler;
import oracle.xdo.servlet.security.Privilege;
import oracle.xdo.servlet.security.SecurityHandler;
import oracle.xdo.servlet.security.XDOPrincipal;
import oracle.xdo.servlet.ui.NLSUtils;
import oracle.xdo.servlet.ui.TimeZoneBean;
import oracle.xdo.servlet.ui.TimeZoneUtil;
import oracle.xdo.servlet.ui.UIUtils;
import oracle.xdo.servlet.util.DataXmlVisualizer;
import oracle.xdo.servlet.util.HTMLUtil;
import oracle.xdo.servlet.util.IOUtil;
import oracle.xdo.servlet.util.ejb.JBOEJBClient;
import oracle.xdo.template.RTFProcessor;
import oracle.xml.parser.v2.DOMParser;
import oracle.xml.parser.v2.XMLDocument;
import oracle.xml.parser.v2.XMLParseException;
import org.apache.commons.fileupload.DiskFileUpload;
import org.apache.commons.fileupload.FileItem;
import org.apache.commons.fileupload.FileUpload;
import org.apache.commons.fileupload.FileUploadException;
import org.xml.sax.EntityResolver;
import org.xml.sax.InputSource;
import org.xml.sax.SAXException;

/**
 * Servlet for catalog cut, copy and rename actions; each answers with a small HTML or XML document
 * holding a result code and any localized error messages.
 *
 * Resource servlet
 *
 * Servlet for resource access.
 *
 * This servlet is used to process HTTP requests about XDO resources.
 * This servlet will invoke more fine grained resource APIs.
 *
 * <p>Java servlet which handles resource operations.</p>
 *
 * This servlet handles resource related HTTP requests.
 */
public final class ResourceServlet extends HttpServlet
{
  /** Application directory manager. */
  @Deprecated
  private ResourceProvider provider = GlobalContext.getResourceProvider();
  /**
   * Catalog service shared by all requests this instance serves. It is read once when the servlet
   * is built. Handlers create, copy, rename, update, delete and look up catalog objects through
   * it. The older ResourceProvider above it is still used for plain file-style reads and writes.
   */
  private CatalogService service = GlobalContext.getCatalogService();
  /**
   * Item kinds that clients send in the t parameter for data-model items. sample and xml share the
   * sample-data list, schema uses the schema list, and xls and csv share the model-data list. The
   * handlers compare t against string literals with the same values.
   */
  private static final String DM_ITEM_SAMPLE = "sample";
  private static final String DM_ITEM_SCHEMA = "schema";
  private static final String DM_ITEM_EXCEL = "xls";
  private static final String DM_ITEM_XML = "xml";
  private static final String DM_ITEM_CSV = "csv";

  /**
   * Fills the extension-to-content-type table that getContentType reads. The mime field is
   * declared further down, but Java runs field initializers before a constructor body, so the
   * table already exists when these puts run. Keys carry the leading dot because getContentType
   * looks up the text from the last dot onward; report.xml is looked up as .xml and gets text/xml.
   */
  public ResourceServlet()
  {
    mime.put(".swf", "application/x-shockwave-flash");
    mime.put(".jpg", "image/jpeg");
    mime.put(".gif", "image/gif");
    mime.put(".gif", "image/gif");
    mime.put(".png", "image/png");
    mime.put(".rtf", "application/rtf");
    mime.put(".xls", "application/vnd.ms-excel");
    mime.put(".css", "text/css");
    mime.put(".txt", "text/plain");
    mime.put(".html", "text/html");
    mime.put(".xdo", "text/xml");
    mime.put(".xdm", "text/xml");
    mime.put(".xsl", "text/xml");
    mime.put(".xml", "text/xml");
    mime.put(".xsd", "text/xml");
    mime.put(".js", "text/javascript");
    mime.put(".grv", "text/plain");
    mime.put(".xlf", "text/xml");
  }

  /**
   * Per-instance table from a lowercase extension with its dot to a content type. Only the
   * constructor writes to it, so concurrent requests only read it. Hashtable's synchronized get
   * also makes each read consistent.
   */
  Hashtable<String, String> mime = new Hashtable<>();

  /**
   * Sets UTF-8 request decoding, an XML content type and no-cache headers before dispatching, so
   * every handler inherits them unless it sets its own type. Each branch returns right after its
   * handler. A cmd that matches no branch falls through and writes nothing. Any Throwable from a
   * handler, including runtime exceptions, is logged and rethrown inside a ServletException so the
   * container sees the failure.
   */
  public void service(HttpServletRequest request, HttpServletResponse response)
    throws ServletException, IOException
  {
    try
    {
      // This must run before the first getParameter call, because the container decodes form
      // parameters with whatever encoding is set at that moment. Calling it later would leave
      // non-ASCII names decoded in the container default.
      request.setCharacterEncoding("UTF-8");
      // Default answer type. Handlers that write HTML pages or downloads replace it before they
      // fetch the writer or output stream, which is when a content type still takes effect.
      response.setContentType("text/xml; charset=UTF-8");
      response.setHeader("Cache-Control",
                         "no-cache");
      response.setHeader("Pragma",
                         "no-cache");
      // An Expires date of 0, together with the two no-cache headers, tells browsers and proxies
      // not to reuse an earlier answer. Existence checks, lists and read-only flags change as the
      // catalog changes, so a cached answer would be stale.
      response.setDateHeader("Expires", 0);
      String strin = request.getParameter("cmd");
      // A null cmd or cmd=xdo selects the load/save pair. A non-blank f wins over s. If neither is
      // present the method returns with only the headers set.
      if (strin == null || strin.equals("xdo")) // Needed for load XDO mode
      {
        // f and s are only tested here for being non-blank; load and xdosave read, trim and decode
        // them again themselves.
        strin = request.getParameter("f");
        if (strin != null && strin.trim().length() > 0)
        {
          this.load(request,
                    response);
          return;
        }
        strin = request.getParameter("s");
        if (strin != null && strin.trim().length() > 0)
        {
          this.xdosave(request,
                       response);
          return;
        }
        return;
      }
      else if (strin.equals("get"))
      {
        this.getResource(request,
                         response);
        return;
      }
      else if (strin.equals("ds"))
      {
        this.getDataSources(request,
                            response);
        return;
      }
      else if (strin.equals("tmpllist"))
      {
        this.getTemplateList(request,
                             response);
        return;
      }
      else if (strin.equals("xlflist"))
      {
        this.getXLIFFList(request,
                          response);
        return;
      }
      else if (strin.equalsIgnoreCase("localizedTemplateList")
              )
      {
        // Only this command name is matched ignoring case; every other cmd value must match
        // exactly, including its case.
        this.getLocalizedTemplateList(request,
                                      response);
        return;
      }
      else if (strin.equals("samplelist"))
      {
        this.getSampleList(request,
                           response);
        return;
      }
      else if (strin.equals("dmitemslist"))
      {
        this.getDMItemList(request,
                           response);
        return;
      }
      else if (strin.equals("dmitem"))
      {
        this.getDMItem(request,
                       response);
        return;
      }
      else if (strin.equals("up"))
      {
        this.save(request,
                  response);
        return;
      }
      else if (strin.equals("upsample"))
      {
        this.saveSample(request,
                        response);
        return;
      }
      else if (strin.equals("updmitms"))
      {
        this.saveDataModelItems(request,
                                response);
        return;
      }
      else if (strin.equals("saveassample"))
      {
        this.saveAsSampleData(request,
                              response);
        return;
      }
      else if (strin.equals("mvdmitms"))
      {
        this.moveDataModelItems(request,
                                response);
        return;
      }
      else if (strin.equals("del"))
      {
        this.delete(request,
                    response);
        return;
      }
      else if (strin.equals("deldmitems"))
      {
        this.deleteDataModelItems(request,
                                  response);
        return;
      }
      else if (strin.equals("delres"))
      {
        this.deleteResource(request,
                            response);
        return;
      }
      else if (strin.equals("resexist"))
      {
        this.isResourceExist(request,
                             response);
        return;
      }
      else if (strin.equals("readonly"))
      {
        this.isResourceReadOnly(request,
                                response);
        return;
      }
      else if (strin.equals("xliff"))
      {
        this.extractReportDefinitionXLIFF(request,
                                          response);
        return;
      }
      else if (strin.equals("extractXliff"))
      {
        this.extractXliffFromRTFTemplate(request,
                                         response);
        return;
      }
      else if (strin.equals("xdmxliff"))
      {
        this.extractDataModelXLIFF(request,
                                   response);
        return;
      }
      else if (strin.equals("addXliff"))
      {
        this.saveXliffFile(request,
                           response);
        return;
      }
      else if (strin.equals("autolayout"))
      {
        this.createAutoLayout(request,
                              response);
        return;
      }
      else if (strin.equals("reportset"))
      {
        this.reportSet(request,
                       response);
        return;
      }
      else if (strin.equals("bookbinder"))
      {
        this.saveBookbinderTemplate(request,
                                    response);
        return;
        
      }
      // load list of sub templates for parent Bookbinder
      else if (strin.equals("bookbindingtemplates"))
      {
        this.loadBBTemplates(request,
                             response);
        return;
      }
      else if (strin.equals("upTemplateLocale"))
      {
        this.saveTemplateFile(request,
                              response);
        return;
      }
      // folder creation
      else if (strin.equals("createReportFolder") || strin.equals("createDataCenterFolder") ||
               strin.equals("createTemplateFolder"))
      {
        // Three command names share one handler. createFolder reads only p, newFolder and
        // folderDesc, so the folder kind in the command name does not change what is created.
        this.createFolder(request,
                          response);
        return;
      }
      else if (strin.equals("voList"))
      {
        getViewObjectsList(request,
                           response);
        return;
      }
      else if (strin.equals("voParams"))
      {
        getViewObjectInputParameters(request,
                                     response);
        return;
      }
      else if (strin.equals("addTranslation"))
      {
        this.addTranslation(request,
                            response);
        return;
      }
      else if (strin.equals("rename"))
      {
        this.rename(request, response);
        return;
      }
      else if (strin.equals("copyPaste"))
      {
        this.copyPaste(request, response);
        return;
      }
      else if (strin.equals("cutPaste"))
      {
        this.cutPaste(request, response);
        return;
      }
      else if (strin.equals("upCatalogObject"))
      {
        this.uploadCatalogObject(request,
                                 response);
        return;
      }
      else if (strin.equals("upDataModel"))
      {
        // The archive type and inner type passed here decide which extension uploadReportItem
        // looks for inside the zip, which target path it builds, and whether uploadZip creates a
        // report or a data model.
        this.uploadReportItem(request,
                              response, ResourceType.ReportItem, ResourceType.DataModel);
        return;
      }
      else if (strin.equals("createDataModel"))
      {
        this.createDataModel(request, response);
        return;
      }
      else if (strin.equals("createDataModelV2"))
      {
        this.createDataModelV2(request, response);
        return;
      }
      else if (strin.equals("initCalendar"))
      {
        this.initCalendar(request, response);
        return;
      }
      else if(strin.equals("createTempObj")){
        this.createTemporaryObject(request, response);
        return;
      }
      else if (strin.equals("allowCustom")) 
      {
        this.allowCustom(request,response);  
        return;
      }
      else if (strin.equals("cloneToCustom")) 
      {
        this.cloneToCustom(request,response); 
      }
      
    }
    catch (Throwable throwable)
    {
      // The log line keeps the full stack trace in the server log even when the container reports
      // only the wrapper. Wrapping in ServletException lets checked and unchecked failures leave
      // through the declared exception types.
      Logger.log(this,
                 throwable,
                 Logger.EXCEPTION);
      throw new ServletException(throwable);
    }
  }
  
  /**
   * Returns twelve localized month names in calendar order. When the bundle lacks a key,
   * NLSUtils.getString is given the key itself as the default, so an untranslated January comes
   * back as JANUARY.
   */
  private List<String> getMonthNames(Locale locale)
  {
    final String[] monthKeys = {"JANUARY", "FEBRUARY", "MARCH", "APRIL", 
                          "MAY", "JUNE", "JULY", "AUGUST", 
                          "SEPTEMBER", "OCTOBER", "NOVEMBER", "DECEMBER"};
    List<String> monthNames = new ArrayList<>(monthKeys.length);
    for (int i = 0, len = monthKeys.length; i < len; i++)
    {
      monthNames.add(NLSUtils.getString(locale, monthKeys[i], monthKeys[i]));
    }
    return monthNames;
  }
  
  /**
   * Same lookup as getMonthNames, but with three-letter English defaults. A missing key still
   * yields a readable label such as Jan instead of the bundle key.
   */
  private List<String> getMonthAbbrNames(Locale locale)
  {
    final String[] monthAbbrKeys        = {"JANUARY_ABBREVIATED", "FEBRUARY_ABBREVIATED", "MARCH_ABBREVIATED", 
                                      "APRIL_ABBREVIATED", "MAY_ABBREVIATED", "JUNE_ABBREVIATED", 
                                      "JULY_ABBREVIATED", "AUGUST_ABBREVIATED", "SEPTEMBER_ABBREVIATED", 
                                      "OCTOBER_ABBREVIATED", "NOVEMBER_ABBREVIATED", "DECEMBER_ABBREVIATED"};
    final String[] monthAbbrDefaults = {"Jan", "Feb", "Mar", "Apr", "May", "Jun", 
                                        "Jul", "Aug", "Sep", "Oct", "Nov", "Dec"};
    // init abbreviated month names
    List<String> monthAbbrNames = new ArrayList<>(monthAbbrKeys.length);
    for (int i = 0, len = monthAbbrKeys.length; i < len; i++)
    {
      monthAbbrNames.add(NLSUtils.getString(locale, monthAbbrKeys[i], monthAbbrDefaults[i]));
    }
    return monthAbbrNames;
  }
  
  /**
   * Returns seven abbreviated day names in order, starting with Sunday. initCalendar sends the
   * locale's first day of the week separately in weekStartDay, so the client can rotate this list
   * rather than the server reordering it.
   */
  private List<String> getDayHeaders(Locale locale)
  {
    final String[] dayHeaderKeys        = {"SUNDAY_ABBREVIATED", "MONDAY_ABBREVIATED", "TUESDAY_ABBREVIATED", 
                                     "WEDNESDAY_ABBREVIATED", "THURSDAY_ABBREVIATED", "FRIDAY_ABBREVIATED", 
                                     "SATURDAY_ABBREVIATED"};
    final String[] dayHeaderDefaults = {"Sun", "Mon", "Tue", "Wed", "Thu", "Fri", "Sat"};
    List<String> dayHeaders = new ArrayList<>(dayHeaderKeys.length);
    for (int i = 0, len = dayHeaderKeys.length; i < len; i++)
    {
      dayHeaders.add(NLSUtils.getString(locale, dayHeaderKeys[i], dayHeaderDefaults[i]));
    }
    return dayHeaders;
  }
  
  /**
   * Builds everything the date picker needs in one XML answer: month names, abbreviated months,
   * day headers, time zones, first day of week, AM and PM labels, and the OK, Cancel and title
   * strings. The month and day lists use the Locale resolved at the start; the remaining strings
   * are looked up from the request directly.
   */
  private void initCalendar(HttpServletRequest request, HttpServletResponse response) throws IOException
  {
    Locale locale = NLSUtils.getCurrentLocale(request);
    List<String> monthNames = getMonthNames(locale);
    List<String> monthAbbrNames = getMonthAbbrNames(locale);
    List<String> dayHeaders = getDayHeaders(locale);
    List<TimeZoneBean> timeZones = TimeZoneUtil.getTimeZone(request);
    // build xml
    StringBuilder builder = new StringBuilder((monthNames.size() + monthAbbrNames.size() + dayHeaders.size() + timeZones.size()) * 100 + 100);
    builder.append("<?xml version=\"1.0\" encoding=\"UTF-8\" standalone=\"yes\" ?><root><entries>");
    if (monthNames != null) 
    {
      builder.append("<monthNames>");
      for (Iterator<String> iter = monthNames.iterator(); iter.hasNext(); ) 
      {
        // Each value goes inside CDATA, so localized text containing ampersands or angle brackets
        // does not break the XML structure.
        builder.append("<mn><![CDATA[").append(iter.next()).append("]]></mn>\n");
      }
      builder.append("</monthNames>\n");
    }
    if (monthAbbrNames != null) 
    {
      builder.append("<monthAbbrNames>");
      for (Iterator<String> iter = monthAbbrNames.iterator(); iter.hasNext(); ) 
      {
        builder.append("<ma><![CDATA[").append(iter.next()).append("]]></ma>\n");
      }
      builder.append("</monthAbbrNames>\n");
    }
    if (dayHeaders != null) 
    {
      builder.append("<dayHeader>");
      for (Iterator<String> iter = dayHeaders.iterator(); iter.hasNext(); ) 
      {
        builder.append("<dh><![CDATA[").append(iter.next()).append("]]></dh>\n");
      }
      builder.append("</dayHeader>\n");
    } 
    // Each zone becomes a key/value pair: the display name shown in the picker and the value the
    // client sends back when a zone is chosen.
    if (timeZones != null) 
    {
      builder.append("<timezone>");
      for (Iterator<TimeZoneBean> iter = timeZones.iterator(); iter.hasNext(); ) 
      {
        TimeZoneBean bean = iter.next();
        builder.append("<tz>");
        builder.append("<key><![CDATA[").append(bean.getDisplayName()).append("]]></key>");
        builder.append("<value><![CDATA[").append(bean.getValue()).append("]]></value>");
        builder.append("</tz>\n");
      }
      builder.append("</timezone>\n");
    }
    // The first day of the week comes from the locale data in OraLocaleInfo rather than from a
    // message bundle, so it follows the locale's own convention, for example Monday for many
    // European locales.
    OraLocaleInfo oli = OraLocaleInfo.getInstance(locale);
    builder.append("<weekStartDay><![CDATA[").append(oli.getStartDayOfTheWeek()).append("]]></weekStartDay>\n");
    builder.append("<ampm>");
    // The AM/PM labels and the button and title strings use the request-based lookup, with English
    // defaults used when a key is missing from the bundle.
    builder.append("<am><![CDATA[").append(NLSUtils.getString(request, "AM", "AM")).append("]]></am>");
    builder.append("<pm><![CDATA[").append(NLSUtils.getString(request, "PM", "PM")).append("]]></pm>");
    builder.append("</ampm>");
    builder.append("<string>");
    builder.append("<ok><![CDATA[").append(NLSUtils.getString(request, "OK_BUTTON", "OK")).append("]]></ok>");
    builder.append("<cancel><![CDATA[").append(NLSUtils.getString(request, "CANCEL_BUTTON", "Cancel")).append("]]></cancel>");
    builder.append("<title><![CDATA[").append(NLSUtils.getString(request, "SELECT_DATE_AND_TIME", "Select Date and Time")).append("]]></title>");
    builder.append("</string>");
    builder.append("</entries></root>");
    String xml = builder.toString();
    // The log message is only assembled when statement-level logging is on. The XML itself is
    // always built, because it is also the response body.
    if (Logger.isEnabled(Logger.STATEMENT)) 
    {
      Logger.log(this, "init calendar xml: "+xml, Logger.STATEMENT);
    }
    // The content type is still the text/xml with UTF-8 that service set, so the UTF-8 declaration
    // at the top of the XML matches the bytes sent.
    PrintWriter out = response.getWriter();
    out.println(xml);
    out.flush();
  }
  
  /**
   * Same flow as createDataModel, but the generated skeleton declares version 2.0. The two header
   * strings differ only in the parent attribute whose TARGET_REPORT placeholder the shared
   * overload fills in.
   */
  private void createDataModelV2(HttpServletRequest request, HttpServletResponse response) throws IOException
  {
    String content1_V2 =
      "<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n"
          + "<dataModel xmlns=\"http://xmlns.oracle.com/oxp/xmlp\" " + "xmlns:xsd=\"http://wwww.w3.org/2001/XMLSchema\" version=\"2.0\">"
          + "<title>";
    String content2_V2 = "</title></dataModel>";
    String referenceContent1_V2 =
      "<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n" 
      + "<dataModel xmlns=\"http://xmlns.oracle.com/oxp/xmlp\" " 
      + "xmlns:xsd=\"http://wwww.w3.org/2001/XMLSchema\" parent=\"TARGET_REPORT\" version=\"2.0\">"
          + "<title>";
    createDataModel(request, response, content1_V2, content2_V2, referenceContent1_V2);
  }

  /**
   * Supplies the version 1.1 skeleton: an empty dataModel element whose title is the new name. The
   * reference header carries a parent attribute set to TARGET_REPORT, which the shared overload
   * replaces with the path parameter when one is given.
   */
  private void createDataModel
  (HttpServletRequest request,
   HttpServletResponse response) throws IOException
  {
    String content1 =
    "<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n" +
    "<dataModel xmlns=\"http://xmlns.oracle.com/oxp/xmlp\" " +
    "xmlns:xsd=\"http://wwww.w3.org/2001/XMLSchema\" version=\"1.1\">"+
    "<title>";
  String content2 = "</title></dataModel>";
  String referenceContent1 =
    "<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n"+
    "<dataModel xmlns=\"http://xmlns.oracle.com/oxp/xmlp\" " +
    "xmlns:xsd=\"http://wwww.w3.org/2001/XMLSchema\" parent=\"TARGET_REPORT\" version=\"1.1\">"+
    "<title>";
    createDataModel(request, response, content1, content2, referenceContent1);
  }
  

  /**
   * Creates an empty data model inside a folder of its own name. Validation runs in order: an
   * empty name first, then illegal characters; only when both pass is the catalog touched. Each
   * known failure becomes one localized message. The result is written with getResponseXml at the
   * end, so the client sees resultCode 100, or -1 with the messages.
   */
  private void createDataModel
  (HttpServletRequest request,
   HttpServletResponse response, 
   String contentHeader, 
   String contentFooter, 
   String referenceContentHeader) throws IOException
  {
    List<String> errorMessages = new ArrayList<String>();
    // f is the parent folder. It arrives URL-encoded on top of normal parameter decoding, which is
    // why it is decoded once more here.
    String originalPath = request.getParameter("f");
    if (originalPath != null) {
      originalPath = URLDecoder.decode(originalPath, "UTF-8");
    }
    String path = originalPath;
    // the root folder contributes no prefix to the new path
    if ("/".equals(path)) {      
      path="";
    }
    String newDataModelName = request.getParameter("name");
    String newDataModelDesc = request.getParameter("desc");  
    if (newDataModelName != null && (newDataModelName = newDataModelName.trim()).length()> 0) {
      // The name is trimmed before it is decoded, so encoded spaces at its ends survive the trim.
      // The object goes into a folder of its own name: with f=/Sales and name Orders the path
      // becomes /Sales/Orders/Orders plus the data-model extension, and with f=/ it becomes
      // /Orders/Orders plus that extension.
      newDataModelName = URLDecoder.decode(newDataModelName, "UTF-8");
      // 7 is the data model resource type
      String absPath = 
                      path + "/" + newDataModelName + "/" + 
                      newDataModelName + ResourceTypes.getExtension((short) 7);
      
      // Only the bare name is checked for illegal characters here. The folder part of the path
      // came from the client's folder selection and is not rechecked.
      if (UIUtils.validateCatalogPath(newDataModelName)) {
        String refDataModelPath = request.getParameter("path");
        try {
          // A non-empty path parameter makes the new model point to an existing one. Its trimmed,
          // XML-escaped value replaces TARGET_REPORT in the parent attribute of the reference
          // header.
          if (refDataModelPath != null && refDataModelPath.length() >= 1) {
            refDataModelPath = refDataModelPath.trim();
            // quoteReplacement is needed because replaceFirst treats $ and backslash in the
            // replacement text as group references. escapeXml runs first, so a quote in the path
            // cannot end the attribute early.
            String part1 = 
              referenceContentHeader.replaceFirst("TARGET_REPORT",
                                                  Matcher.quoteReplacement(escapeXml(refDataModelPath)));
            // The slash-separated path is converted to the catalog service form with
            // CatalogServiceUtil before the factory builds the object. Both branches do this the
            // same way.
            String catalogServicePath = CatalogServiceUtil.toCatalogServicePath(absPath);
            DataModel dm = BipObjectFactory.getInstance().createDataModel(catalogServicePath);
            // The body is the header, then the XML-escaped name as the title, then the footer. It
            // is encoded as UTF-8 to match the encoding declared in the header.
            dm.setInputStream(
              new ByteArrayInputStream((part1 + escapeXml(newDataModelName) + contentFooter).getBytes("UTF-8")));
            if (newDataModelDesc != null)
              dm.setDescription(URLDecoder.decode(newDataModelDesc, "UTF-8"));
            // A DuplicateResourceException from create is caught below and reported as
            // NAVIGATOR_DUPLICATE_OBJECT instead of reaching service.
            this.service.create(dm);
            
          } else {
            String catalogServicePath = CatalogServiceUtil.toCatalogServicePath(absPath);
            DataModel dm = BipObjectFactory.getInstance().createDataModel(catalogServicePath);
            if (newDataModelDesc != null)
              dm.setDescription(URLDecoder.decode(newDataModelDesc, "UTF-8"));
            dm.setInputStream(
              new ByteArrayInputStream((contentHeader + escapeXml(newDataModelName) + contentFooter).getBytes("UTF-8")));
            this.service.create(dm);
          }
  
        } catch (DuplicateResourceException e) {
          Logger.log(this,
                     e,
                     Logger.EXCEPTION);
          errorMessages.add(NLSUtils.getString(request,
                                               "NAVIGATOR_DUPLICATE_OBJECT",
                                               "An object with the same name already exists")); // i18n
        } catch (OperationFailedException e) {
          Logger.log(this,
                     e,
                     Logger.EXCEPTION);
          errorMessages.add(NLSUtils.getString(request,
                                               "NAVIGATOR_OPERATION_FAILURE",
                                               "Operation failed")); // i18n
        } catch (IOException e) {
          Logger.log(this,
                     e,
                     Logger.EXCEPTION);
          errorMessages.add(NLSUtils.getString(request,
                                               "NAVIGATOR_OPERATION_FAILURE",
                                               "Operation failed")); // i18n
        } catch (SecurityException e) {
          // SecurityException is unchecked, so it is caught by name here. That maps it to the
          // no-privilege message instead of letting it reach service and be wrapped in
          // ServletException.
          Logger.log(this,
                     e,
                     Logger.EXCEPTION);
          errorMessages.add(NLSUtils.getString(request,
                                               "NAVIGATOR_OBJECT_NO_PRIVILEGE",
                                               "You do not have privilege to access this object")); // i18n
        }
      }
      else {
        // The message includes UIUtils.ILLEGAL_CHARACTERS, so the user sees which characters to
        // remove from the name.
        errorMessages.add
          (NLSUtils.getString
           (request, 
            "INVALID_CHARACTERS", 
            "Invalid characters ({0})", 
            UIUtils.ILLEGAL_CHARACTERS));  
      }
    } else {
      errorMessages.add(NLSUtils.getString(request,
                                           "NAVIGATOR_EMPTY_NAME",
                                           "Please enter a value: name can not be empty.")); // i18n 
    }
    response.setContentType("text/xml; charset=UTF-8");
    // Any message collected above makes resultCode -1; an empty list gives 100 with no errors
    // element.
    String responseMessage = getResponseXml(errorMessages);
    if (Logger.isEnabled(Logger.STATEMENT)) {
      Logger.log(this,
                 "Response: " + responseMessage,
                 Logger.STATEMENT);
    }
    PrintWriter out = response.getWriter();
    out.println(responseMessage);
  } // end of createDataModel()

  /**
   * Replaces the five characters that XML predefines as entities, so the value can sit in element
   * text or in a quoted attribute. For example, a<b"c becomes a&lt;b&quot;c. A null value throws
   * NullPointerException.
   */
  private static String escapeXml(String value)
  {
    // The sixteen extra characters of capacity cover a few escapes before the builder has to grow.
    // Each escape adds three to five characters.
    StringBuilder sb = new StringBuilder(value.length() + 16);
    for (int i = 0; i < value.length(); i++)
    {
      char c = value.charAt(i);
      switch (c)
      {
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
   * Reads the "resType" request parameter as a resource type.
   *
   * @param request the request holding the parameter
   * @param errorMessages receives a message when the type is missing or not a number
   * @return the resource type, or -1 when it can not be read
   */
  short getResourceType(HttpServletRequest request, List<String> errorMessages)
  {
    short resourceType = -1;
    String resourceTypeString = request.getParameter("resType");
    if (resourceTypeString != null) {
      // The raw value goes through UIUtils.cleanXss before the blank test, the trim and the number
      // parse.
      resourceTypeString = UIUtils.cleanXss(resourceTypeString);
    }
    if (resourceTypeString == null || (resourceTypeString = resourceTypeString.trim()).length() == 0) {
      errorMessages.add("Unknown resource type");
    } else {
      try {
        // Short.parseShort also rejects values outside -32768..32767, so "40000" is reported the
        // same way as "abc". A surrounding space was already trimmed above.
        resourceType = Short.parseShort(resourceTypeString);
      } catch (NumberFormatException e) {
        errorMessages.add("Unknown resource type: " + resourceTypeString);
        // The early return and the final return both give -1. A parameter of "-1" parses to the
        // same value without adding a message, so callers decide by the message list, not by the
        // number alone.
        return resourceType;
      }
    }
    return resourceType;
  }


  /**
   * Implements move as a copy followed by a delete of the source. service.copy places the object
   * in dst, then the source is deleted through a factory object of the kind chosen by resType. Any
   * validation message blocks both steps, so a rejected request changes nothing. If the delete
   * fails after the copy succeeded, the copy stays in dst. The answer is built by getResponseXml.
   */
  private void cutPaste(HttpServletRequest request,
                        HttpServletResponse response) throws IOException {
        String sourcePath = request.getParameter("src");
        String destPath = request.getParameter("dst");

        String resourceTypeString = request.getParameter("resType");
        String resourceProviderTypeString =
            request.getParameter("rpType");

        if (Logger.isEnabled(Logger.STATEMENT))
            Logger.log(this,
                       "Cut Paste (source path: " + sourcePath + "; " +
                       "resource type: " + resourceTypeString + "; " +
                       "dest path: " + destPath + "; " +
                       "resource provider type: " +
                       resourceProviderTypeString, Logger.STATEMENT);

        List<String> errorMessages = new ArrayList<String>();

        // Trimming happens inside the condition, so later code sees the trimmed value. A null or
        // blank src still continues to the destination checks below, so every problem is reported
        // at once.
        if (sourcePath == null ||
            (sourcePath = sourcePath.trim()).length() == 0)
            errorMessages.add(NLSUtils.getString(request,
                                                 "SELECT_A_RESOURCE",
                                                 "Please select a resource"));

        if (destPath == null || (destPath = destPath.trim()).length() == 0)
            errorMessages.add(NLSUtils.getString(request,
                                                 "SELECT_A_FOLDER",
                                                 "Please select a folder."));
        // Both paths are decoded only when both are present. The containment test and the
        // destination lookup below then compare decoded text.
        if (sourcePath != null && destPath != null) {
          sourcePath = URLDecoder.decode(sourcePath, "UTF-8");
          destPath = URLDecoder.decode(destPath, "UTF-8");
        }
        // startsWith on the decoded strings stops moving a folder into itself or into one of its
        // descendants: src=/A with dst=/A or dst=/A/B is refused.
        if (sourcePath != null && destPath != null && destPath.startsWith(sourcePath)) {
          errorMessages.add(NLSUtils.getString(request,
                                               "NAVIGATOR_PASTE_ERROR",
                                               "Can not copy: The destination folder is the same as or a subfolder of the source folder."));
        }

        BipObjectFactory factory = BipObjectFactory.getInstance();
        // The destination is loaded with basic data only, which is enough to read its read-only
        // flag. A destination that does not exist returns null and passes this check.
        CatalogObject catalogObject = destPath == null ? null : service.get(destPath, Load.Basic);
        if(catalogObject != null && catalogObject.isReadOnly()) {
               //The destination is readonly, throw an error.
               errorMessages.add(NLSUtils.getString(request,
                                             "NAVIGATOR_COPY_ERROR_READ_ONLY",
                                             "Can not copy: The destination folder is read only."));
            }

        // The resource type is read after the other checks, so its message, if any, is appended
        // last. A missing resType blocks the move like any other error.
        short resourceType = getResourceType(request, errorMessages);

      try {
        if (errorMessages.size() == 0) {
          // The copy uses the path converted to catalog service form. The report and data-model
          // deletions reuse that converted path, while the template and folder branches pass the
          // decoded path to the factory.
          String catalogServiceSrcPath = CatalogServiceUtil.toCatalogServicePath(sourcePath);
          service.copy(catalogServiceSrcPath, destPath, null);
          // resType 2 takes the report branch and 7 the data-model branch. Layout templates and
          // type 1 folders are handled below. Any other value throws IllegalArgumentException,
          // which the generic catch turns into the server-error message after the copy has already
          // been made.
          if (2 == resourceType) {
            Report report = factory.createReport(catalogServiceSrcPath);
            service.delete(report);
          } 
          else if (7 == resourceType) {
            DataModel dm = factory.createDataModel(catalogServiceSrcPath);
            service.delete(dm);
          }
          else if (ResourceTypes.isLayoutTemplate(resourceType)) {
            String ext = ResourceServiceUtil.getExtension(sourcePath);
            ResourceType type = ResourceType.getType(ext);

            Layout layout = null;
            if (ResourceType.StyleTemplate == type) {
              Template template = factory.createTemplate(ResourceType.getType(ResourceTypes.getExtension(resourceType)));
              layout = factory.createStyleTemplate(sourcePath);
              layout.setDefaultTemplate(template);
            } else if (ResourceType.SubTemplate == type) {
              Template template = factory.createTemplate(ResourceType.getType(ResourceTypes.getExtension(resourceType)));
              layout = factory.createSubTemplate(sourcePath);
              layout.setDefaultTemplate(template);
            } 
            if (layout != null) {
              service.delete(layout);
            }
          } else if (1 == resourceType) {
            Folder folder = factory.createFolder(sourcePath);
            service.delete(folder);
          } else
            throw new IllegalArgumentException("Unknown resource type: " +
                                               ResourceTypes.getExtension(resourceType) + ", path: " +
                                               sourcePath);
          }
        } catch (SecurityException se) {
          // Each failure kind maps to its own localized message. The final Exception catch takes
          // everything else, including the unknown-type IllegalArgumentException thrown above.
          Logger.log(this, se, Logger.EXCEPTION);

          errorMessages.add(NLSUtils.getString(request,
                                       "NAVIGATOR_OBJECT_NO_PRIVILEGE",
                                       "You do not have privilege to access this object"));
        } catch (ResourceNotExistException rnee) {
            Logger.log(this, rnee, Logger.EXCEPTION);

            errorMessages.add(NLSUtils.getString(request,
                                       "NAVIGATOR_OBJECT_NOT_EXIST",
                                       "Object does not exists"));
        } catch (DuplicateResourceException dre) {
            Logger.log(this, dre, Logger.EXCEPTION);

            errorMessages.add(NLSUtils.getString(request,
                                       "NAVIGATOR_DUPLICATE_OBJECT",
                                       "An object with the same name already exists"));

        } catch (IOException ie) {
            Logger.log(this, ie, Logger.EXCEPTION);

            errorMessages.add(NLSUtils.getString(request,
                                                 "FAILED_IO_ERROR",
                                                 "Failed - IO error."));
        } catch (Exception e) {
            Logger.log(this, e, Logger.EXCEPTION);

            errorMessages.add(NLSUtils.getString(request,
                                                 "FAILED_SERVER_ERROR",
                                                 "Failed - server error."));
        }
        response.setContentType("text/html; charset=UTF-8");
        String responseMessage = getResponseXml(errorMessages);
        if (Logger.isEnabled(Logger.STATEMENT))
            Logger.log(this,
                       "Response: " + responseMessage, Logger.STATEMENT);
        PrintWriter out = response.getWriter();
        out.println(responseMessage);
    }

    /**
     * Copies src into dst. When dst is the source's own parent folder, a localized Copy of name is
     * used so the copy does not collide with the original. Checks run first: blank inputs, a
     * destination inside the source, and a read-only destination. service.copy runs only if none
     * of them added a message. Each failure kind maps to one message in the XML answer.
     */
    private void copyPaste(HttpServletRequest request,
                           HttpServletResponse response) throws IOException {
        String sourcePath = request.getParameter("src");
        String destPath = request.getParameter("dst");
        String resourceProviderTypeString =
            request.getParameter("rpType");

        if (Logger.isEnabled(Logger.STATEMENT))
         Logger.log(this,
                    "Copy Paste (source path: " + sourcePath + "; " +
                    "dest path: " + destPath + "; " +
                    "resource provider type: " + resourceProviderTypeString,
                    Logger.STATEMENT);

        List<String> errorMessages = new ArrayList<String>();

        if (sourcePath == null ||
            (sourcePath = sourcePath.trim()).length() == 0)
            errorMessages.add(NLSUtils.getString(request,
                                                 "SELECT_A_RESOURCE",
                                                 "Please select a resource"));

        if (destPath == null || (destPath = destPath.trim()).length() == 0)
            errorMessages.add(NLSUtils.getString(request,
                                                 "SELECT_A_FOLDER",
                                                 "Please select a folder."));
        sourcePath = URLDecoder.decode(sourcePath, "UTF-8");
        destPath = URLDecoder.decode(destPath, "UTF-8");
        // Same containment rule as cutPaste: copying /A into /A or into /A/B is refused with
        // NAVIGATOR_PASTE_ERROR.
        if (destPath.startsWith(sourcePath)) {
          errorMessages.add(NLSUtils.getString(request,
                                               "NAVIGATOR_PASTE_ERROR",
                                               "Can not copy: The destination folder is the same as or a subfolder of the source folder."));
        }

        // Check for read-only destination
        BipObject bipObject = service.get(destPath, Load.Basic);
        // The instanceof test guards the cast, since get returns a BipObject that need not be a
        // CatalogObject carrying a read-only flag. A missing destination passes.
        if(bipObject != null && 
           bipObject instanceof CatalogObject && 
           ((CatalogObject)bipObject).isReadOnly()){
               //The destination is readonly, throw an error.
               errorMessages.add(NLSUtils.getString(request,
                                             "NAVIGATOR_COPY_ERROR_READ_ONLY",
                                             "Can not copy: The destination folder is read only."));
        }

        // Both branches compute the same parent folder and fall back to / for a top-level item, so
        // it compares equal to a dst of /. They differ only in how the name is taken: report items
        // and layout templates use getNameFromPath, other types use getName.
        if (errorMessages.size() == 0) {
          String extension = ResourceServiceUtil.getExtension(sourcePath);
          short type = ResourceTypes.getType(extension);
          String srcFolder = null;
          String origName = null;
          if (ResourceTypes.isReportItem(type) ||
              ResourceTypes.isLayoutTemplate(type)) {
            origName = ResourceServiceUtil.getNameFromPath(sourcePath);
            srcFolder = ResourceServiceUtil.getParentPath(sourcePath);
            if (srcFolder.length() == 0)
              srcFolder = "/";
          } else {
            origName = ResourceServiceUtil.getName(sourcePath, null);
            srcFolder = ResourceServiceUtil.getParentPath(sourcePath);
            if (srcFolder.length() == 0) {
              srcFolder = "/";
            }
          }

          // pasting into the source folder itself gets a "Copy of" name
          String newName = null;
          // Copying an item from /Sales into /Sales passes a name built from
          // DUPLICATE_COPY_PREFIX, by default Copy of followed by the item's name. Copying into
          // any other folder passes null as the new name.
          if (srcFolder != null && origName != null && srcFolder.equals(destPath)) {          
             newName = NLSUtils.getString(request, "DUPLICATE_COPY_PREFIX",
                                                   "Copy of {0}", new String[] {ResourceServiceUtil.getNameFromPath(origName)});        
          }

          try {
            String csSourcePath = CatalogServiceUtil.toCatalogServicePath(sourcePath);
            service.copy(csSourcePath, destPath, newName);
        } catch (SecurityException se) {
          Logger.log(this, se, Logger.EXCEPTION);

          errorMessages.add(NLSUtils.getString(request,
                                       "NAVIGATOR_OBJECT_NO_PRIVILEGE",
                                       "You do not have privilege to access this object"));
        } catch (ResourceNotExistException rnee) {
            Logger.log(this, rnee, Logger.EXCEPTION);

            errorMessages.add(NLSUtils.getString(request,
                                       "NAVIGATOR_OBJECT_NOT_EXIST",
                                       "Object does not exists"));
        } catch (DuplicateResourceException dre) {
            Logger.log(this, dre, Logger.EXCEPTION);

            errorMessages.add(NLSUtils.getString(request,
                                       "NAVIGATOR_DUPLICATE_OBJECT",
                                       "An object with the same name already exists"));

        } catch (IOException ie) {
            Logger.log(this, ie, Logger.EXCEPTION);

            errorMessages.add(NLSUtils.getString(request,
                                                 "FAILED_IO_ERROR",
                                                 "Failed - IO error."));
        } catch (Exception e) {
            Logger.log(this, e, Logger.EXCEPTION);

            errorMessages.add(NLSUtils.getString(request,
                                                 "FAILED_SERVER_ERROR",
                                                 "Failed - server error."));
        }
        }
        
        response.setContentType("text/html; charset=UTF-8");
        String responseMessage = getResponseXml(errorMessages);
        if (Logger.isEnabled(Logger.STATEMENT))
            Logger.log(this,
                       "Response: " + responseMessage, Logger.STATEMENT);
        PrintWriter out = response.getWriter();
        out.println(responseMessage);
    }

    /**
     * Renames a folder, report, data model, or style or sub template in place. resType decides
     * which factory object stands for the path, and the new name must be non-blank and free of
     * illegal characters. After the catalog rename succeeds, folder permissions recorded under the
     * old path are moved to the computed new path. The answer uses the HTML format of getResponse.
     */
    private void rename(HttpServletRequest request,
                        HttpServletResponse response) throws SecurityException,
                              IOException {
        String resourcePath = request.getParameter("p");
        String resourceTypeString = request.getParameter("resType");
        String newName = request.getParameter("newName"),
               resourceProviderTypeString =
            request.getParameter("rpType");

        if (Logger.isEnabled(Logger.STATEMENT))
            Logger.log(this,
                       "Rename (resource path: " + resourcePath + "; " +
                       "resource type: " + resourceTypeString + "; " +
                       "new name: " + newName + "; " +
                       "resource provider type: " +
                       resourceProviderTypeString, Logger.STATEMENT);

        List<String> errorMessages = new ArrayList<String>();
        
        if (resourcePath == null ||     
            (resourcePath = resourcePath.trim()).length() == 0)
            errorMessages.add(NLSUtils.getString(request,
                                                 "SELECT_A_RESOURCE",
                                                 "Please select a resource"));

        // Validation runs on the still-encoded new name. Decoding happens only after all checks
        // pass, just before the catalog objects are built.
        if (newName == null || (newName = newName.trim()).length() == 0)
            errorMessages.add(NLSUtils.getString(request,
                                                 "NAVIGATOR_NEW_NAME",
                                                 "Enter New Name"));
        else if (!UIUtils.validateCatalogPath(newName))
            errorMessages.add(NLSUtils.getString(request, "INVALID_CHARACTERS",
                "Invalid characters ({0})", UIUtils.ILLEGAL_CHARACTERS));

        short resourceType = getResourceType(request, errorMessages);
        // A bad resType leaves -1. Because getResourceType has then added a message, none of the
        // branches below run for it.
        ResourceType type = ResourceType.getType(
          ResourceTypes.getExtension(resourceType));
        if (errorMessages.size() == 0) {
          resourcePath = URLDecoder.decode(resourcePath, "UTF-8");
          newName = URLDecoder.decode(newName, "UTF-8");
          String originalName = ResourceServiceUtil.getName(resourcePath, null);
          // Reports, data models and templates get their catalog extension appended to the new
          // name for the comparison and path below. Folders keep the empty extension.
          String extension = "";          
          
          BipObjectFactory factory = BipObjectFactory.getInstance();
          try {
            CatalogObject catalogObject = null;            
            if (ResourceType.Folder == type) {
               catalogObject = factory.createFolder(resourcePath);
            }
            else if (ResourceType.Report == type) {  
              String catalogServicePath = CatalogServiceUtil.toCatalogServicePath(resourcePath);           
              catalogObject = factory.createReport(catalogServicePath);
              extension = ResourceType.Report.getExtension();
            } 
            else if (ResourceType.DataModel == type) {      
               String catalogServicePath = CatalogServiceUtil.toCatalogServicePath(resourcePath);
               catalogObject = factory.createDataModel(catalogServicePath);
               extension = ResourceType.DataModel.getExtension();
            } 
            else if (ResourceTypes.isLayoutTemplate(resourceType)) {
              String catalogServicePath = CatalogServiceUtil.toCatalogServicePath(resourcePath);           
              String ext = ResourceServiceUtil.getExtension(catalogServicePath);
              ResourceType parentType = ResourceType.getType(ext);

              Template template = factory.createTemplate(type);
              Layout layout = null; 

              if (ResourceType.StyleTemplate == parentType) {
                layout = factory.createStyleTemplate(catalogServicePath);
                extension = ResourceType.StyleTemplate.getExtension();
              } else if (ResourceType.SubTemplate == parentType) {
                layout = factory.createSubTemplate(catalogServicePath);
                extension = ResourceType.SubTemplate.getExtension();
              } 
              if (layout != null) {
                layout.setDefaultTemplate(template);
                catalogObject = layout;
              }
            }
            // originalName includes the extension, so a report stored as X plus the report
            // extension, renamed to X, compares equal. The user is then asked for a new name and
            // nothing is renamed.
            if(originalName.equals(newName + extension)) {              
              errorMessages.add(NLSUtils.getString(request,
                      "NAVIGATOR_NEW_NAME",
                      "Enter New Name"));
            }
            else if (catalogObject != null) {
              String currentPath = catalogObject.getAbsolutePath();
              String currentName = catalogObject.getFilename();
              // The new path is derived before renaming by replacing the last occurrence of the
              // current file name in the current path. If the path is /Sales/Orders and the file
              // name is Orders, a folder renamed to Q1 gets /Sales/Q1. If the name is not found in
              // the path, the new path equals the old one.
              int nameIndex = currentPath.lastIndexOf(currentName);
              String newPath = nameIndex < 0 ? currentPath :
                currentPath.substring(0, nameIndex) + newName + extension +
                currentPath.substring(nameIndex + currentName.length());
              service.rename(catalogObject, newName);
              // Permissions move only after service.rename returns without throwing, so a failed
              // rename leaves them under the old path.
              FolderPermissionUtil.renameFolderPermission(currentPath, newPath);
            }
          } catch (DuplicateResourceException dre) {
                Logger.log(this, dre, Logger.EXCEPTION);

                errorMessages.add(NLSUtils.getString(request,
                                           "NAVIGATOR_DUPLICATE_OBJECT",
                                           "An object with the same name already exists"));
          } catch (SecurityException se) {
              Logger.log(this, se, Logger.EXCEPTION);

              errorMessages.add(NLSUtils.getString(request,
                                             "NAVIGATOR_OBJECT_NO_PRIVILEGE",
                                             "You do not have privilege to access this object"));
          }  catch (IOException ie) {
              Logger.log(this, ie, Logger.EXCEPTION);

              errorMessages.add(NLSUtils.getString(request,
                                                   "FAILED_IO_ERROR",
                                                   "Failed - IO error."));
          } catch (Exception e) {
              Logger.log(this, e, Logger.EXCEPTION);

              errorMessages.add(NLSUtils.getString(request,
                                                   "FAILED_SERVER_ERROR",
                                                   "Failed - server error."));
          }

        }

        response.setContentType("text/html; charset=UTF-8");
        // getResponse places messages inside div elements as they are. Messages here come from the
        // localized bundle rather than from request text.
        String responseMessage = getResponse(errorMessages);
        if (Logger.isEnabled(Logger.STATEMENT))
            Logger.log(this,
                       "Response: " + responseMessage, Logger.STATEMENT);
        PrintWriter out = response.getWriter();
        out.println(responseMessage);
    }

    /**
     * Builds the HTML result page: a leading div holding 0, then either an errors div followed by
     * a -1 div, or just a 100 div. The last div carries the result code. Messages are inserted
     * without escaping; addTranslation escapes request-derived text with escapeHtml before adding
     * it.
     */
    public static String getResponse(List<String> errorMessages) {
        StringBuilder builder = new StringBuilder();
        builder.append("<html><body>");
        builder.append("<div>0</div>");
        if (errorMessages.size() > 0) {
            builder.append("<div id='errors'>");
            for (String message : errorMessages) {
                builder.append("<div>");
                builder.append(message);
                builder.append("</div>");
            }
            builder.append("</div>");
            builder.append("<div>-1</div>");
        } else
            builder.append("<div>100</div>");
        builder.append("</body></html>");
        return builder.toString();
    }

    /**
     * XML form of the result: each message sits in CDATA inside an error element under errors,
     * followed by resultCode -1. An empty list yields only resultCode 100. The standalone
     * declaration says no external DTD is needed to read the document.
     */
    public static String getResponseXml(List<String> errorMessages) {
        StringBuilder builder = new StringBuilder("<?xml version=\"1.0\" encoding=\"UTF-8\" standalone=\"yes\" ?><root>");
        // resultCode
        if (errorMessages.size() > 0) {
            builder.append("<errors>");
            for (String message : errorMessages) {
                builder.append("<error><![CDATA[");
                builder.append(message);
                builder.append("]]></error>");
            }
            builder.append("</errors>");
            builder.append("<resultCode>-1</resultCode>");
        } else
            builder.append("<resultCode>100</resultCode>");
        builder.append("</root>");
        return builder.toString();
    }


  /**
   * This method adds a translation
   * @param request HttpServletRequest
   * @param response HttpServletResponse
   * @throws IOException
   */
  private void addTranslation(HttpServletRequest request, 
                              HttpServletResponse response) throws IOException
  {
    // Takes a multipart upload of translation files and attaches each one to a layout for the
    // target locale. For style and sub templates the file is added to the base template, after
    // first making the template whose locale matches translocale the base if it is not already.
    // For a report, the layout called name gets its base template's translation for that locale
    // updated or added. The whole body is scanned with ScanUtils before parsing.
    String resourcePath = request.getParameter("p");
    String localeStr = request.getParameter("locale");
    String baseLocaleStr = request.getParameter("translocale");
    String name = request.getParameter("name");

    if (Logger.isEnabled(Logger.STATEMENT))
    {
      String logMessage =
        "Add XLIFF file (resource path: " + resourcePath + "; locale: " +
        localeStr + "; translation template locale: " + baseLocaleStr + ")";

      Logger.log(this, logMessage, Logger.STATEMENT);
    }

    List<String> errorMessages = new ArrayList<String>();

    if (resourcePath == null || 
        (resourcePath = resourcePath.trim()).length() == 0)
    {
      errorMessages.add(NLSUtils.getString(request, "SELECT_A_RESOURCE", 
                                           "Please select a resource"));
    }

    if (baseLocaleStr == null || 
        (baseLocaleStr = baseLocaleStr.trim()).length() == 0)
    {
      errorMessages.add(NLSUtils.getString(request, 
                                           "SELECT_A_TRANSLATION_TEMPLATE", 
                                           "Please select a translation template"));
    }

    if (localeStr == null || 
        (localeStr = localeStr.trim()).length() == 0)
    {
      errorMessages.add(NLSUtils.getString(request, "SELECT_A_LOCALE", 
                                           "Please select a locale"));
    }

    // These three are closed, and the temporary file released, in the finally block whatever path
    // the method takes, including early failures.
    File tempFile = null;
    InputStream tempInputStream = null;
    ServletInputStreamAdaptor inputStreamAdaptor = null;

    try
    {
      if (errorMessages.size() == 0)
      {
        ServletInputStream is = request.getInputStream();
        // The whole request body is spooled to a temporary file first, so it can be scanned before
        // any part is parsed and then read again from the file.
        tempFile = TemporaryStorage.getFile(is);
        Message message =
          ScanUtils.scan(tempFile);

        // A scan result whose code type is not 1 aborts the upload. The detailed log text goes to
        // the server log, and the user-visible message carries the code and the short message.
        if (message != null && 
            message.getCodeType() != 1)
        {
          String logMessage = message.getCode() + ": " + message.getLogMessage();
          Logger.log(this, logMessage, Logger.EXCEPTION);
          throw new ScanException(message.getCode() + ": " +
                                  message.getMessage());
        }

        tempInputStream = new FileInputStream(tempFile);
        // The adaptor gives the file stream the ServletInputStream readLine method that
        // readMultiTypeHeader and the part loop below depend on.
        inputStreamAdaptor = new ServletInputStreamAdaptor(tempInputStream);

        String contentType = request.getHeader("content-type");

        // The boundary is everything after boundary= in the content-type header, prefixed by the
        // two dashes that start each delimiter line. A header ending in boundary=abc gives --abc.
        // A header without boundary= makes the substring start near the beginning of the header.
        String boundary =
          "--" + contentType.substring(contentType.indexOf("boundary=") + 
                                       "boundary=".length());
        String filename = null;
        StringBuilder sbuf = new StringBuilder();
        byte[] buf = new byte[2048];
        int size = 0;
        ByteArrayInputStream bais = null;
        
        // readMultiTypeHeader returns the uploaded file's name, an empty string for a part without
        // a file name, or null at the closing boundary or the end of data; null ends the loop.
        while ((filename = 
                readMultiTypeHeader(inputStreamAdaptor, boundary, "")) != null)
        {
          // Parts with no file name, or whose name fails the catalog character check, are passed
          // over without adding a message.
          if (filename != null && filename.length() > 0) 
          {
            if (!UIUtils.validateCatalogPath(filename))          
              continue;
          }
          else
            continue; // skip empty uploads
          // Only names ending in the extension of resource type 4 are accepted. The first file
          // with another ending stops the loop with Not a translation file, and later parts are
          // not read.
          if (!filename.endsWith(ResourceTypes
                                 .getExtension((short) 4)))
          {

            errorMessages.add(NLSUtils.getString(request, "FILE_NOT_TRANSLATION", 
                                                 "Not a translation file"));
            break;
          }

          // StringBuilder.delete clamps an end past the current length to the length, so passing
          // the capacity empties the buffer for the next part.
          sbuf.delete(0, sbuf.capacity());

          // Lines are decoded as ISO-8859-1 because it maps each byte to exactly one char.
          // Converting back with the same charset restores the exact bytes, so UTF-8 or binary
          // content passes through unchanged. A line longer than 2048 bytes arrives in several
          // chunks that are appended in order.
          while ((size = inputStreamAdaptor.readLine(buf, 0, buf.length)) > 
                 0)
          {
            String line = new String(buf, 0, size, "iso-8859-1");

            if (line.startsWith(boundary))
              break;

            sbuf.append(line);
          }

          // The last two characters are the CRLF that precedes the boundary line, not file
          // content. An empty body still has that CRLF and yields zero bytes.
          String data = sbuf.substring(0, sbuf.length() - 2);
          byte[] bytes = data.getBytes("iso-8859-1");
          Locale locale = getLocale(localeStr);

          if (locale != null)
          {
            bais = new ByteArrayInputStream(bytes);

            try
            {
              String extension =
                ResourceServiceUtil.getExtension(resourcePath);

              // A resource path without an extension is treated as a folder, and name is appended
              // as the object inside it: p=/Sales and name X give /Sales/X, and p=/Sales/ gives
              // the same path.
              if (extension == null || extension.length() == 0)
              {
                resourcePath =
                  resourcePath + 
                  (resourcePath.endsWith("/") ? name : ('/' + name));
              }

              // Loads the default template, the base template and the translations along with the
              // basic data, because both branches below read templates and their translation
              // lists.
              CatalogObject catalogObject =
                service.get(resourcePath, Load.Basic, Load.DefaultTemplate, 
                            Load.BaseTemplate, Load.Xliff);

              if (catalogObject != null)
              {
                ResourceType type = catalogObject.getResourceType();
                ResourceType subType = catalogObject.getResourceSubType();
                BipObjectFactory factory =
                    BipObjectFactory.getInstance();

                // Style and sub templates are layouts in their own right, while reports hold named
                // layouts. The first case is chosen by type, the report case by subType; anything
                // else is reported as an unknown type.
                if (ResourceType.StyleTemplate == type || 
                    ResourceType.SubTemplate == type)
                {
                  Layout layout = (Layout) catalogObject;
                  List<UpdateRequest> requests = new ArrayList<UpdateRequest>();
                  Xliff xliff = factory.createXliff();
                  xliff.setInputStream(bais);
                  xliff.setLocale(locale);
                  Template base = layout.getBaseTemplate();
                  Locale baseLocale = getLocale(baseLocaleStr);

                  // If the base template's locale is not translocale, the default template becomes
                  // the base when its locale matches, otherwise the first localized template with
                  // that locale. The layout's properties are then saved so a new base choice
                  // persists. If none matches, base keeps its earlier value, which may be null.
                  if (base == null || 
                      !baseLocale.equals(base.getLocale()))
                  {
                    Template defaultTemplate = layout.getDefaultTemplate();

                    if (defaultTemplate != null &&
                        baseLocale.equals(defaultTemplate.getLocale()))
                    {
                      layout.setBaseTemplate(defaultTemplate);
                      base = defaultTemplate;
                    }
                    else
                    {
                      List<Template> templates =
                        layout.getLocalizedTemplates();

                      if (templates != null && templates.size() > 0)
                      {
                        for (Template t : templates)
                        {
                          if (baseLocale.equals(t.getLocale()))
                          {
                            layout.setBaseTemplate(t);
                            base = t;
                            break;
                          }
                        }
                      }
                    }

                    // The property update is queued before the add, so the base change and the new
                    // translation go to the service in one update call and in that order.
                    UpdateRequest propertiesRequest =
                        BipObjectFactory.getInstance().createUpdateObject();
                    propertiesRequest.setUpdate(Update.UpdateProperties);
                    propertiesRequest.setBipObjects(layout);
                    requests.add(propertiesRequest);
                  }

                  if (base != null)
                  {
                    List<Xliff> xliffs = base.getXliffs();
                    // The new translation is also added to the base template's list, so the
                    // in-memory layout matches what the Add request creates.
                    xliffs.add(xliff);
                    UpdateRequest addRequest =
                        factory.createUpdateObject();
                    addRequest.setUpdate(Update.Add);
                    addRequest.setBipObjects(xliff);
                    requests.add(addRequest);
                    service.update(layout, requests);
                  }
                  else
                  {
                    errorMessages.add(escapeHtml("Translation template locale not found: " +
                                      baseLocale + "(" + resourcePath + ")"));
                    // After recording the message, the loop moves on to the next uploaded part.
                    continue;
                  }
                }
                else if (ResourceType.Report == subType)
                {
                  Report report = (Report) catalogObject;
                  // The layout is found by the name parameter, the layout's file name within the
                  // report.
                  Layout layout = report.getLayout(name);

                  if (layout != null)
                  {
                    Template baseTemplate = layout.getBaseTemplate();

                    if (baseTemplate != null)
                    {
                      // The equality test guards against getXliff handing back a translation for
                      // another locale. It decides between updating the matching translation and
                      // adding a new one for this locale to the base template.
                      Xliff xliff = baseTemplate.getXliff(locale);
                      Update update = Update.UpdateObject;

                      if (xliff == null || 
                          !locale.equals(xliff.getLocale()))
                      {
                        xliff = factory.createXliff();
                        xliff.setLocale(locale);
                        update = Update.Add;
                        baseTemplate.getXliffs().add(xliff);
                      }

                      xliff.setInputStream(bais);

                      UpdateRequest updateRequest =
                          factory.createUpdateObject();
                      updateRequest.setBipObjects(xliff);
                      updateRequest.setUpdate(update);

                      // Only the translation request is sent, with the report passed as the owning
                      // object.
                      service.update(report, updateRequest);
                    }
                    else
                    {
                      String baseTemplateMessage =
                        "Base template is not found in layout: " + name +
                        " of report: " + resourcePath;
                      Logger.log(this, baseTemplateMessage, Logger.EXCEPTION);
                      // A layout without a base template is a hard failure. The RuntimeException
                      // is caught by the per-part handler just below, and its message is escaped
                      // and reported.
                      throw new RuntimeException(baseTemplateMessage);
                    }

                  }
                  else
                  {
                    errorMessages.add(escapeHtml("Layout: " + name + " not found in report: " +
                                      resourcePath));
                  }
                }
                else
                {
                  errorMessages.add(escapeHtml("Unknown type: " + resourcePath));
                }
              }
              else
              {
                errorMessages.add(escapeHtml("Object not found: " + resourcePath));
              }
            }
            catch (Exception e)
            {
              // A failure in one part is recorded and the loop continues with the next part, so
              // several files can each report their own problem.
              Logger.log(this, e, Logger.EXCEPTION);
              errorMessages.add(escapeHtml(e.getMessage()));
            }
          }
          else
          {
            errorMessages.add("Target locale not found: " + locale);
          }
        }
      }
    }
    catch (Exception e)
    {
      // Failures outside a single part, such as a scan rejection or an unreadable body, end
      // processing. The message is escaped because it can contain path text taken from the
      // request.
      Logger.log(this, e, Logger.EXCEPTION);
      errorMessages.add(escapeHtml(e.getMessage()));
    }
    finally
    {
      IOUtil.closeInputStream(tempInputStream);
      IOUtil.closeInputStream(inputStreamAdaptor);

      TemporaryStorage.close(tempFile);
    }

    String responseMessage = getResponse(errorMessages);

    if (Logger.isEnabled(Logger.STATEMENT))
    {
      String logMessage = "Response: " + responseMessage;
      Logger.log(this, logMessage, Logger.STATEMENT);
    }

    // The content type is set before getWriter is called, which is when its UTF-8 charset still
    // takes effect for the writer.
    response.setContentType("text/html; charset=UTF-8");
    PrintWriter out = response.getWriter();
    out.println(responseMessage);
  }

  /**
   * Reads the target locale from the target-language attribute of XLIFF data
   * @param data String
   * @return Locale
   * @throws IllegalArgumentException
   */
  Locale getTargetLocale(String data) throws IllegalArgumentException
  {
    Locale locale = null;
    String targetLanguage = "target-language=\"";
    // Returns null when the attribute is absent, and also when the match sits at index 0, because
    // only positive indexes are accepted.
    int index = data.indexOf(targetLanguage);

    if (index > 0)
    {
      String targetLocale =
        data.substring(index + targetLanguage.length());
      // The value runs to the next double quote. Without a closing quote, indexOf gives -1 and
      // substring throws StringIndexOutOfBoundsException.
      targetLocale =
          targetLocale.substring(0, targetLocale.indexOf("\""));
      StringTokenizer tokenizer =
          new StringTokenizer(targetLocale, "_");
      List<String> tokens = new ArrayList<String>();

      while (tokenizer.hasMoreTokens())
        tokens.add(tokenizer.nextToken());

      // Tokens map to language, country and variant: de_DE gives de and DE, and a three-part value
      // fills all three. Tokens after the third are dropped. An empty value, or one made only of
      // underscores, has no tokens and throws IllegalArgumentException.
      switch (tokens.size())
      {
      case 0:
        throw new IllegalArgumentException("Target locale is not found");
      case 1:
        locale = new Locale(tokens.get(0));
        break;
      case 2:
        locale = new Locale(tokens.get(0), tokens.get(1));
        break;
      case 3:
        locale = new Locale(tokens.get(0), tokens.get(1), tokens.get(2));
        break;
      default:
        locale = new Locale(tokens.get(0), tokens.get(1), tokens.get(2));
      }
    }

    return locale;
  }

  /**
   * Creates one folder named newFolder under the folder p. All checks run before any write: p
   * present, the name present and free of illegal characters, and the parent not read-only. The
   * description arrives hex-encoded and is decoded here. Each failure becomes a localized message
   * in the XML answer.
   */
  private void createFolder(HttpServletRequest request, 
                            HttpServletResponse response) throws SecurityException,
                                                                 IOException
  {
    String resourcePath = request.getParameter("p");
    String newFolder = request.getParameter("newFolder");
    String folderDesc =
      request.getParameter("folderDesc");
    folderDesc = (folderDesc == null) ? "" : folderDesc.trim();
    List<String> errorMessages = new ArrayList<String>();

    if (resourcePath == null || 
        (resourcePath = resourcePath.trim()).length() == 0)
    {
      errorMessages.add(NLSUtils.getString(request, 
                                           "SELECT_A_FOLDER", 
                                           "Please select a folder."));
    }

    if ((newFolder != null && 
         (newFolder = newFolder.trim()).length() != 0))
    {
      if (!UIUtils.validateCatalogPath(newFolder))
        errorMessages.add(NLSUtils.getString(request, "INVALID_CHARACTERS", 
                                             "Invalid characters ({0})", 
                                             UIUtils.ILLEGAL_CHARACTERS));
    }
    else
    {
      errorMessages.add(NLSUtils.getString(request, 
                                           "NAVIGATOR_ENTER_FOLDER_NAME", 
                                           "Enter Folder Name"));
    }

    // When p is missing these stay null, and the error already recorded stops creation below.
    String root = resourcePath == null ? null :
      URLDecoder.decode(resourcePath, "UTF-8");
    String catalogServicePath = root == null ? null :
      CatalogServiceUtil.toCatalogServicePath(root);
    Folder rootFolder = root == null ? null :
      (Folder) service.get(catalogServicePath, Load.Basic);

    // A parent that cannot be found passes this check; only an existing read-only parent blocks
    // creation.
    if (rootFolder != null)
    {
      if (rootFolder.isReadOnly())
        errorMessages.add(NLSUtils.getString(request, 
                                             "NAVIGATOR_CREATE_FOLDER_ERROR_READ_ONLY", 
                                             "Can not create new folder in read only folder."));
    }

    if (errorMessages.size() == 0)
    {
      // Joins the parent and the decoded name with exactly one slash: / with Q1 gives /Q1, and
      // /Sales with Q1 gives /Sales/Q1.
      String absPath = 
        root.endsWith("/") ? root +
        URLDecoder.decode(newFolder, "UTF-8") : root + "/" +
        URLDecoder.decode(newFolder, "UTF-8");

      String newFolderName =
        ResourceServiceUtil.getName(absPath, null);

      // The decoded name is checked again, since encoded illegal characters only appear after
      // decoding. If it fails, nothing is created and no message is added.
      if (UIUtils.validateCatalogPath(newFolderName))
      {
        try
        {
          Folder folder =
            BipObjectFactory.getInstance().createFolder(absPath);
          String folderDescription = "";
          // the description arrives as a sequence of 4-digit hex character codes
          for (int nIndex = 0; nIndex < folderDesc.length(); nIndex += 4)
          {
            // Each group of four hex digits is one UTF-16 code unit: 00480069 gives Hi. A length
            // not divisible by four, or a non-hex digit, throws inside the try, and the generic
            // catch reports it as a server error.
            char ch =
              (char) Integer.parseInt(folderDesc.substring(nIndex, 
                                                           nIndex + 4), 16);
            folderDescription += ch;
          }

          folder.setDescription(folderDescription);
          service.create(folder);
        }
        catch (SecurityException e)
        {
          Logger.log(this, e, Logger.EXCEPTION);
          errorMessages.add(NLSUtils.getString(request, 
                                               "EDITOR_INSUFFICIENT_PRIVILEGE", 
                                               "Insufficient privilege"));
        }
        catch (DuplicateResourceException e)
        {
          Logger.log(this, e, Logger.EXCEPTION);
          errorMessages.add(NLSUtils.getString(request, 
                                               "NAVIGATOR_DUPLICATE_OBJECT", 
                                               "An object with the same name already exists"));
        }
        catch (IOException e)
        {
          Logger.log(this, e, Logger.EXCEPTION);
          errorMessages.add(NLSUtils.getString(request, 
                                               "FAILED_IO_ERROR", 
                                               "Failed - IO error."));
        }
        catch (Exception e)
        {
          Logger.log(this, e, Logger.EXCEPTION);
          errorMessages.add(NLSUtils.getString(request, 
                                               "FAILED_SERVER_ERROR", 
                                               "Failed - server error."));
        }
      }
   }

    response.setContentType("text/xml; charset=UTF-8");
    String responseMessage = getResponseXml(errorMessages);

    if (Logger.isEnabled(Logger.STATEMENT))
    {
      String logMessage = "Response: " + responseMessage;
      Logger.log(this, logMessage, Logger.STATEMENT);
    }

    PrintWriter out = response.getWriter();
    out.println(responseMessage);
  }

  /**
   * Messages embed request-derived paths and are written into an HTML response, so the five markup
   * characters are escaped: "a<b" becomes "a&lt;b". A null input returns null.
   */
  private static String escapeHtml(String text)
  {
    if (text == null)
      return null;

    StringBuilder sb = new StringBuilder(text.length());

    for (int i = 0; i < text.length(); i++)
    {
      char c = text.charAt(i);

      switch (c)
      {
      case '<':
        sb.append("&lt;");
        break;
      case '>':
        sb.append("&gt;");
        break;
      case '&':
        sb.append("&amp;");
        break;
      case '"':
        sb.append("&quot;");
        break;
      case '\'':
        // The numeric form &#39; is used for the apostrophe because HTML parsers understand it
        // everywhere, while &apos; is not defined in HTML 4.
        sb.append("&#39;");
        break;
      default:
        sb.append(c);
      }
    }

    return sb.toString();
  }


  /**
   * Stores an uploaded template file for a locale. For style and sub templates, chosen by the
   * extension of name, it replaces the template of that locale or adds a new one, and creates the
   * layout if it does not exist yet. For a report path it writes into the named layout's default,
   * base or localized template, or adds a new layout. The body is scanned before parsing, and the
   * answer is an HTML page with a message div and a result code.
   */
  private void saveTemplateFile(HttpServletRequest request, HttpServletResponse response) throws IOException {
    String resourcePath = request.getParameter("p");
    String templateLocale=request.getParameter("locale");
    String layoutName=request.getParameter("name");
    String resultCode="100";
    String resultMessage="";
    ResourceType type = ResourceType.UNKNOWN;

    // type comes from the extension of name, not from the uploaded file's name. It stays UNKNOWN
    // when name is missing or blank.
    if (layoutName!=null) {
      layoutName = layoutName.trim();
      if (layoutName.length()>0) {
        type = ResourceType.getType(ResourceServiceUtil.getExtension(layoutName));
      }
    }

    if (Logger.isEnabled(Logger.STATEMENT)) {
      Logger.log(this, "ResourceServlet.saveTemplateFile resourcePath: " + resourcePath, Logger.STATEMENT);
      Logger.log(this, "ResourceServlet.saveTemplateFile layoutName: " + layoutName, Logger.STATEMENT);
      Logger.log(this, "ResourceServlet.saveTemplateFile templateLocale: " + templateLocale, Logger.STATEMENT);
    }

    ByteArrayInputStream bais=null;
    File tempFile=null;
    InputStream tempInputStream=null;
    ServletInputStreamAdaptor inputStreamAdaptor=null;
    try {
      if (resourcePath!=null && resourcePath.trim().length()>0) {
        String currentPath = URLDecoder.decode(resourcePath.trim(), "UTF-8");
        // Both the folder and the layout name are rejected if any segment is .., which keeps every
        // path built from them under the requested folder.
        if (hasParentSegment(currentPath) || hasParentSegment(layoutName)) {
          throw new IllegalArgumentException("Invalid resource path");
        }
        // The trailing slash is added here and removed again by whichever branch builds a catalog
        // path, so p with or without a trailing slash behaves the same.
        if (!currentPath.endsWith("/")) {
          currentPath = currentPath + "/";
        }

        //Scan uploaded file
        ServletInputStream is = request.getInputStream();
        tempFile = TemporaryStorage.getFile(is);
        Message message = ScanUtils.scan(tempFile);
        if(message != null && message.getCodeType() != 1){
            Logger.log(this, message.getCode() + ": " + message.getLogMessage(), Logger.EXCEPTION);
            throw new ScanException(message.getCode() + ": " + message.getMessage());
        }
        tempInputStream = new FileInputStream(tempFile);
        inputStreamAdaptor = new ServletInputStreamAdaptor(tempInputStream);

        String contentType = request.getHeader("content-type");
        String boundary = "--" + contentType.substring(contentType.indexOf("boundary=") + "boundary=".length());
        String filename = null;
        StringBuilder sbuf = new StringBuilder();
        byte buf[] = new byte[2048];
        int size = 0;

        while ((filename=readMultiTypeHeader(inputStreamAdaptor,
                                            boundary, "")) != null) {
          if (filename != null && filename.length()>0) {
            sbuf.delete(0, sbuf.capacity());

            while ((size=inputStreamAdaptor.readLine(buf, 0, buf.length)) > 0) {
              String str = new String(buf, 0, size, "iso-8859-1");
              if (str.startsWith(boundary)) {
                break;
              }
              sbuf.append(str);
            }
            String data = sbuf.substring(0, sbuf.length() - 2); // Trim the trailing CRLF
            byte[] bytes = data.getBytes("iso-8859-1");
            bais=new ByteArrayInputStream(bytes);

            Locale locale=null;
            if (templateLocale!=null && templateLocale.trim().length()>0) {
              templateLocale=templateLocale.trim();
              // Locale text is parsed by position: en gives language en; en_US gives en and US;
              // en_US_POSIX also gets variant POSIX. A value shorter than two characters, or en_U,
              // makes substring throw, which is reported as -1.
              String language=templateLocale.substring(0, 2);
              String country="";
              String variant="";
              int idx=templateLocale.indexOf("_");
              if (idx==2) {
                country=templateLocale.substring(3, 5);
                idx=templateLocale.indexOf("_", 3);
                if (idx==5) {
                  variant=templateLocale.substring(6);
                }
              }

              locale=new Locale(language, country, variant);
            }

            // Sub templates and style templates are stored as their own layout objects; other templates are written into the report.
            if (ResourceType.StyleTemplate==type || ResourceType.SubTemplate==type) {
              BipObjectFactory factory=BipObjectFactory.getInstance();
              // currentPath loses its trailing slash. If it already ends with the layout name it
              // is taken as the layout's own path; otherwise name is appended, so /Shared with
              // Header plus its extension gives /Shared/Header plus that extension.
              currentPath=currentPath.substring(0, currentPath.length() - 1);
              String absPath = currentPath.endsWith(layoutName)?currentPath:currentPath+"/"+layoutName;
              String ext = ResourceServiceUtil.getExtension(filename);
              ResourceType templateSubType = ResourceType.getType(ext);
              // The uploaded file's extension must be an allowed child kind of the layout kind, as
              // decided by isChildren. A mismatch throws, and the page reports -1 with a message
              // naming both.
              if (!type.isChildren(templateSubType)) {
                throw new IllegalArgumentException("Invalid template type (" + templateSubType.getExtension() + ") in " +(type==ResourceType.StyleTemplate?"Style template":"Sub template"));
              }

              if (service.exists(absPath, Exists.Object)) {
                if (Logger.isEnabled(Logger.STATEMENT)) {
                  Logger.log(this, "ResourceServlet.saveTemplateFile Layout object exists: " + absPath, Logger.STATEMENT);
                }

                // An existing layout is loaded in full, so its localized templates can be searched
                // by locale.
                Layout layout = (Layout)service.get(absPath, Load.Entire);
                Template existing = layout.getLocalizedTemplate(locale);
                // A template already stored for the same locale has its content replaced.
                // Otherwise a new localized template of the uploaded kind is added and sent with
                // an Add request.
                if (existing!=null && locale.equals(existing.getLocale())) {
                  existing.setInputStream(bais);
                  List<UpdateRequest> requests = new ArrayList<UpdateRequest>();
                  UpdateRequest req = factory.createUpdateObject();
                  req.setUpdate(Update.UpdateObject);
                  req.setBipObjects(existing);
                  requests.add(req);
                  service.update(layout, requests);
                } else {
                  Template t=factory.createTemplate(templateSubType);
                  t.setLocale(locale);
                  t.setInputStream(bais);
                  List<Template> tl = layout.getLocalizedTemplates();
                  tl.add(t);
                  List<UpdateRequest> requests = new ArrayList<UpdateRequest>();
                  UpdateRequest req = factory.createUpdateObject();
                  req.setUpdate(Update.Add);
                  req.setBipObjects(t);
                  requests.add(req);
                  service.update(layout, requests);
                }
              } else {
                // A layout that does not exist yet is created with this file as its default
                // template, and the upload's file name is recorded on the layout.
                Layout layout = ResourceType.SubTemplate==type?factory.createSubTemplate(absPath):factory.createStyleTemplate(absPath);
                layout.setUploadFilename(filename);
                Template t=factory.createTemplate(templateSubType);
                t.setLocale(locale);
                t.setInputStream(bais);
                layout.setDefaultTemplate(t);
                service.create(layout);
              }
            } else {
              // Other layout types are stored only when p ends with the report extension. For any
              // other p the part is read, nothing is stored, and the result stays 100.
              if (resourcePath.endsWith(ResourceType.Report.getExtension())) {
                if (Logger.isEnabled(Logger.STATEMENT)) {
                  Logger.log(this, "saveTemplateFile: writing template " +layoutName+" to report: " + currentPath, Logger.STATEMENT);
                }

                BipObjectFactory factory=BipObjectFactory.getInstance();
                // Removes the slash added earlier, except for a bare /.
                currentPath = currentPath.length()>1&&currentPath.endsWith("/")?currentPath.substring(0, currentPath.length()-1):currentPath;
                CatalogObject catalogObject = service.get(currentPath, Load.Basic, Load.DefaultTemplate, Load.LocalizedTemplate);
                if (catalogObject!=null && ResourceType.Report==catalogObject.getResourceSubType()) {
                  Report report=(Report)catalogObject;
                  Layout layout=report.getLayout(layoutName);
                  if (layout!=null) {
                    // Without a locale, the layout's default template is overwritten. A layout
                    // without a default template is logged and reported as -1.
                    if (locale==null) {
                      Template defaultTemplate=layout.getDefaultTemplate();
                      if (defaultTemplate!=null) {
                        defaultTemplate.setInputStream(bais);
                        UpdateRequest updateRequest = factory.createUpdateObject();
                        updateRequest.setBipObjects(defaultTemplate);
                        updateRequest.setUpdate(Update.UpdateObject);
                        service.update(report, updateRequest);
                      } else {
                        Logger.log(this, "Missing default template in layout: " + layoutName + " of report: " + currentPath, Logger.ERROR);
                        resultCode="-1";
                      }
                    } else {
                      // With a locale, the target is searched in order: default, then base, then
                      // the localized template, each used only if its locale matches exactly. The
                      // first match is overwritten.
                      Template theTemplate=null;
                      Template defaultTemplate=layout.getDefaultTemplate();
                      if (defaultTemplate!=null && locale.equals(defaultTemplate.getLocale())) {
                        theTemplate=defaultTemplate;
                      } else {
                        Template baseTemplate=layout.getBaseTemplate();
                        if (baseTemplate!=null && locale.equals(baseTemplate.getLocale())) {
                          theTemplate=baseTemplate;
                        } else {
                          Template localTemplate=layout.getLocalizedTemplate(locale);
                          if (localTemplate!=null && locale.equals(localTemplate.getLocale())) {
                            theTemplate=localTemplate;
                          }
                        }
                      }

                      if (theTemplate!=null) {
                        theTemplate.setInputStream(bais);
                        UpdateRequest updateRequest = factory.createUpdateObject();
                        updateRequest.setBipObjects(theTemplate);
                        updateRequest.setUpdate(Update.UpdateObject);
                        service.update(report, updateRequest);
                      } else {
                        // No template matches the locale, so a new localized template is added.
                        // Its kind is the type taken from the extension of name.
                        theTemplate=factory.createTemplate(type);
                        theTemplate.setInputStream(bais);
                        theTemplate.setLocale(locale);
                        layout.getLocalizedTemplates().add(theTemplate);
                        UpdateRequest updateRequest = factory.createUpdateObject();
                        updateRequest.setBipObjects(theTemplate);
                        updateRequest.setUpdate(Update.Add);
                        service.update(report, updateRequest);
                      }
                    }
                  } else {
                    // A layout name the report does not have yet gets a new report layout, with
                    // this file as its default template for the given locale.
                    Template template=factory.createTemplate(type);
                    template.setInputStream(bais);
                    template.setLocale(locale);
                    layout=factory.createReportLayout();
                    layout.setDefaultTemplate(template);
                    layout.setFilename(layoutName);
                    UpdateRequest updateRequest = factory.createUpdateObject();
                    updateRequest.setBipObjects(layout);
                    updateRequest.setUpdate(Update.Add);
                    report.getLayouts().add(layout);
                    service.update(report, updateRequest);
                  }
                }
              }
            }
          }
        }
      }
    } catch(Exception e) {
      // Any failure, including the .. check and a scan rejection, sets -1 and puts the exception
      // message into the page.
      Logger.log(this, e, Logger.EXCEPTION);
      resultCode="-1";
      resultMessage=e.getMessage();
    } finally {
      // close the bais
      if (bais!=null) {
        bais.close();
      }
      IOUtil.closeInputStream(tempInputStream);
      IOUtil.closeInputStream(inputStreamAdaptor);
      TemporaryStorage.close(tempFile);
    }

    response.setContentType("text/html; charset=UTF-8");
    PrintWriter out = response.getWriter();
    out.println("<html><body>");
    out.println("<div>0</div>");
    out.println("<div>"+resultMessage+"</div>");
    out.println("<div>"+resultCode+"</div>");
    out.println("</body></html>");
  }

  /**
   * Writes uploaded translation parts through the older ResourceProvider. If p names a report
   * folder, meaning p/name.xdo exists where name is p's last segment, the file is stored next to
   * the report as p/layout.xlf. Otherwise it is stored as p/layout/layout.xlf for a standalone
   * layout. A locale parameter, when given, is passed on to writeResource.
   */
  private void saveXliffFile(HttpServletRequest request, HttpServletResponse response)
      throws IOException {
    String resourcePath = request.getParameter("p");
    String templateLocale=request.getParameter("locale");
    String layoutName=request.getParameter("name");
    String resultCode="100";

    ByteArrayInputStream bais=null;
    try {
      if (resourcePath!=null && resourcePath.trim().length()>0) {
        resourcePath=resourcePath.trim();
        String currentPath = URLDecoder.decode(resourcePath, "UTF-8");
        if (hasParentSegment(currentPath) || hasParentSegment(layoutName)) {
          throw new IllegalArgumentException("Invalid resource path");
        }
        if (!currentPath.endsWith("/")) {
          currentPath = currentPath + "/";
        }
        boolean isStandAlone=true;
        // The last path segment is taken as the report name: /Sales/Orders/ gives Orders and a
        // report path of /Sales/Orders/Orders.xdo.
        int index = currentPath.substring(0, currentPath.length()-1).lastIndexOf("/");
        String reportName = currentPath.substring(index+1, currentPath.length()-1);
        String reportAbsPath = currentPath + reportName + ".xdo";
        if (provider.resourceExists(reportAbsPath)) {
          isStandAlone=false;
        }

        ServletInputStream is = request.getInputStream();
        String filename = null;

        String contentType=request.getHeader("content-type");
        String boundary="--"+contentType.substring(contentType.indexOf("boundary=")+"boundary=".length());
        while ((filename=readMultiTypeHeader(is, boundary, "")) != null) {
          if (filename != null && filename.length()>0) {
            StringBuilder sbuf = new StringBuilder();
            byte buf[] = new byte[2048];
            int size = 0;
            String line = null;
            while ((size=is.readLine(buf, 0, buf.length)) > 0) {
                line = new String(buf, 0, size, "iso-8859-1");

                if (line.startsWith(boundary)) {
                    break;
                }

                sbuf.append(line);
            }
            String data = sbuf.toString();
            // Removes the CRLF that precedes the boundary line.
            data = data.substring(0, data.length()-2);
            byte[] bytes = data.getBytes("iso-8859-1");
            bais=new ByteArrayInputStream(bytes);
            Locale locale=null;
            if (templateLocale!=null && templateLocale.trim().length()>0) {
              templateLocale=templateLocale.trim();
              String language=templateLocale.substring(0, 2);
              String country="";
              String variant="";
              int idx=templateLocale.indexOf("_");
              if (idx==2) {
                country=templateLocale.substring(3, 5);
                idx=templateLocale.indexOf("_", 3);
                if (idx==5) {
                  variant=templateLocale.substring(6);
                }
              }
              locale=new Locale(language, country, variant);
            }

            if (isStandAlone) {
               // With p=/Sales/Orders/ and name Header, the standalone case gives
               // /Sales/Orders/Header/Header.xlf and the report-folder case gives
               // /Sales/Orders/Header.xlf.
               String absPath = currentPath+layoutName + "/" + layoutName+ ".xlf";
               if (locale==null) {
                  provider.writeResource(absPath, bais);
               } else {
                  provider.writeResource(absPath, bais, locale);
               }
            } else {
               String absPath = currentPath+layoutName + ".xlf";
               if (locale==null) {
                  provider.writeResource(absPath, bais);
               } else {
                  provider.writeResource(absPath, bais, locale);
               }
            }
          }
        }
      }
    } catch(Exception e) {
      // Failures only set -1; this page carries no message text.
      Logger.log(this, e, Logger.EXCEPTION);
      resultCode="-1";
    } finally {
      // close the bais
      if (bais!=null) {
        bais.close();
      }
    }

    response.setContentType("text/html; charset=UTF-8");
    PrintWriter out = response.getWriter();
    out.println("<html><body>");
    out.println("<div>0</div>");
    out.println("<div>"+resultCode+"</div>");
    out.println("</body></html>");
  }

  /**
   * Returns null when the definition parses as a report, otherwise an error message. Text
   * containing a DOCTYPE or ENTITY declaration is refused before any parsing, so no DTD is
   * processed. The text is then read again through ReportHelper.configureReport into a throwaway
   * ReportImpl, and the message of any exception becomes the result.
   */
  private String validateReport(InputStream xdoInputStream, HttpServletRequest request) {
    String xdmStr=null;
    InputStream is=null;
    try {
      xdmStr=IOUtil.read(xdoInputStream);
      if (xdmStr!=null && (xdmStr.indexOf("<!DOCTYPE")>-1 || xdmStr.indexOf("<!ENTITY")>-1)) {
        throw new IOException(NLSUtils.getString(request, "DTD_NOT_SUPPORTED_FOR_CATALOG_OJBECTS", "DTD is not supported for catalog objects"));
      }
      if (xdmStr!=null) {
        is=new ByteArrayInputStream(xdmStr.getBytes());
      }
      oracle.xdo.servlet.Report r=new ReportImpl();
      ReportHelper.configureReport(r, is);
    } catch(Exception e) {
      return e.getMessage();
    } finally {
      IOUtil.closeInputStream(is);
    }

    return null;
  }

  /**
   * Splits on both slash kinds and reports whether any trimmed segment is exactly ..: /a/../b and
   * a\..\b give true, while /a/..b and null give false.
   */
  private static boolean hasParentSegment(String path) {
    if (path == null) {
      return false;
    }
    for (String segment : path.split("[/\\\\]")) {
      if ("..".equals(segment.trim())) {
        return true;
      }
    }
    return false;
  }

  /**
   * Returns the UTF-8 value of the first form field with the given name among the parsed upload
   * items, or null when there is none. File parts are passed over even if their field name
   * matches.
   */
  private String getValue(List items, String targetFieldName) throws UnsupportedEncodingException {
    if (items!=null) {
      for (Iterator it=items.iterator(); it.hasNext();) {
        FileItem item=(FileItem)it.next();
        if (item.isFormField()) {
          String fieldName=item.getFieldName();

          if (targetFieldName.equals(fieldName)) {
            return item.getString("UTF-8");
          }
        }
      }
    }

    return null;
  }


  /**
   * Zip input stream whose close() only logs; the stream is really closed
   * through realClose().
   */
  private static class MyZipInputStream extends ZipInputStream {
    MyZipInputStream(InputStream in) {
      super(in);
    }

    /**
     * uploadZip hands this stream to a report or data model and then keeps reading further
     * entries. Making close() only log means a close from whoever reads one entry cannot end the
     * archive mid-loop.
     */
    public void close() throws IOException {
      if (Logger.isEnabled(Logger.STATEMENT))
        Logger.log(this, "close()", Logger.STATEMENT);
    }

    /**
     * Called from finally blocks to release the underlying stream once all entries have been read.
     */
    public void realClose() throws IOException {
      super.close();
    }
  }

  /**
   * Accepts only entry names that stay below the target folder: no leading slash or backslash, no
   * colon, and no .. segment. docs/a.txt passes, while /etc/x, C:x, a/../../b and null fail.
   */
  private static boolean isRelativeEntryName(String name) {
    if (name == null || name.startsWith("/") || name.startsWith("\\") ||
        name.indexOf(':') >= 0) {
      return false;
    }
    for (String part : name.split("[/\\\\]")) {
      if ("..".equals(part.trim())) {
        return false;
      }
    }
    return true;
  }

  /*
   * ==================== REPORT UPLOAD
   * ==============================================================
   */
  /**
   * Upload a BIP Report or Data Model or Style Template.
   *
   * @param request  The Http Servlet Request, not parsed yet.
   * @param response The Http Servlet Response.
   * @param type     The archive resource type to upload
   * @param subType  The resource type of the object inside the archive
   */
  @SuppressWarnings({"deprecation","unchecked"})
  @Deprecated
  private void uploadReportItem(HttpServletRequest request,
                                HttpServletResponse response, ResourceType type,
                                ResourceType subType) throws IOException {
    // Return result codes.
    String resultCode = "100";
    // Handles a multipart upload of a report archive. Form fields give the folder f and the
    // overwrite flag. Each file in field xdoFileName with the archive type's extension is checked
    // first (the definition entry must exist and parse), then stored through uploadZip, and its
    // remaining entries are written under folder/name/. A file with another known suffix goes to
    // uploadResource.
    List<String> errorMessages = new ArrayList<String>();

    if (FileUpload.isMultipartContent(request)) {
      try {
        DiskFileUpload upload = new DiskFileUpload();
        upload.setHeaderEncoding("UTF-8");
        // Parts up to 1,000,000 bytes are kept in memory; larger ones are spooled to disk by
        // DiskFileUpload.
        upload.setSizeThreshold(1000000);
        // The whole request is capped at 10,000,000 bytes unless FILE_UPLOAD_MAX_SIZE holds a
        // valid integer. An unparsable setting falls back to the same default.
        int fileMaxSize = 10000000;
        String maxSize =
          GlobalContext.getProperty("FILE_UPLOAD_MAX_SIZE");
        if (maxSize != null && maxSize.trim().length() > 0) {
          try {
            fileMaxSize = Integer.parseInt(maxSize.trim());
          } catch (NumberFormatException nfe) {
            fileMaxSize = 10000000;
          }
        }
        upload.setSizeMax(fileMaxSize);
        List items = null;
        try {
          items = upload.parseRequest(request);
        } catch (FileUploadException e) {
          throw new ServletException(e);
        }

        String overwrite = getValue(items, "overwrite");
        // Only y or Y, after trimming, enables overwrite. An absent field or any other value means
        // no overwrite.
        boolean allowOverwrite =
          (overwrite == null) ? false :
          ((overwrite = overwrite.trim()).equalsIgnoreCase("y"));
        String folderPath = getValue(items, "f");
        if (folderPath == null || (folderPath = folderPath.trim()).length() == 0) {
          resultCode = "-1";
          errorMessages.add(NLSUtils.getString(request, "SELECT_A_FOLDER",
                                               "Please select a folder."));
        }
        folderPath = URLDecoder.decode(folderPath, "UTF-8");
        BipObject bipObject = service.get(folderPath, Load.Basic);
        // Creating in a read-only folder is refused with a message naming the object kind. The
        // kind is chosen from subType for reports and data models and from type for style and sub
        // templates, with Object as the fallback.
        if (bipObject != null &&
            bipObject.getResourceType() == ResourceType.Folder &&
            ((Folder)bipObject).isReadOnly()) {
          resultCode = "-1";
          String objectType =
            NLSUtils.getString(request, "EDITOR_LABEL_OBJECT", "Object");
          if (subType == ResourceType.Report)
            objectType = NLSUtils.getString(request, "REPORT", "Report");
          else if (subType == ResourceType.DataModel)
            objectType =
                NLSUtils.getString(request, "NAVIGATOR_NEW_DATA_MODEL", "Data Model");
          else if (type == ResourceType.StyleTemplate)
            objectType =
                NLSUtils.getString(request, "NAVIGATOR_NEW_STYLE_TEMPLATE",
                                   "Style Template");
          else if (type == ResourceType.SubTemplate)
            objectType =
                NLSUtils.getString(request, "NAVIGATOR_NEW_SUB_TEMPLATE",
                                   "Sub Template");
          errorMessages.add(NLSUtils.getString(request, "READ_ONLY_CANNOT_CREATE",
                                               "This folder is read only. You cannot create a {0} here.",
                                               new Object[] { objectType }));
        }
        // The root becomes an empty prefix, so joined paths start with a single slash: folder /
        // and name X give /X.
        if ("/".equals(folderPath))
          folderPath = "";
        if (errorMessages.size() == 0) {
          Iterator iter = items.iterator();
          while (iter.hasNext()) {
            FileItem item = (FileItem)iter.next();
            // Process a file upload
            if (!item.isFormField()) {
              String fieldName = item.getFieldName();
              if ("xdoFileName".equals(fieldName)) {
                String fileName = item.getName();
                if (fileName != null && fileName.trim().length() > 0) {
                  // fileName may be URL encoded, must decode
                  fileName = URLDecoder.decode(fileName, "UTF-8");
                  
                  fileName = fileName.trim();
                  // Browsers may send a full client path. Keeping only the text after the last
                  // slash or backslash turns C:\dir\Sales.zip into Sales.zip.
                  int index1 = fileName.lastIndexOf("/");
                  int index2 = fileName.lastIndexOf("\\");
                  if (index2 > index1) {
                    fileName = fileName.substring(index2 + 1);
                  } else if (index1 > index2) {
                    fileName = fileName.substring(index1 + 1);
                  }
                  String lowerCaseFileName = fileName.toLowerCase();
                  // suffix is the last four characters in lower case, such as .zip or .xdo. Names
                  // of four characters or fewer give an empty suffix, which no resource type
                  // matches.
                  String suffix =
                    (lowerCaseFileName.length() > 4) ? lowerCaseFileName.substring(lowerCaseFileName.length() -
                                                                                    4) :
                    "";
                  String extension =
                    ResourceServiceUtil.getExtension(lowerCaseFileName);
                  ResourceType fileResourceType = ResourceType.getType(extension);
                  if (type == fileResourceType) {
                    // The report name drops the last four characters, the length of a dot plus
                    // three letters: Sales.zip gives Sales.
                    String reportName =
                      fileName.substring(0, fileName.length() - 4);
                    InputStream in1 = null;
                    InputStream in2 = null;
                    OutputStream tempFileOut = null;
                    ZipFile zip = null;
                    File tempFile = null;
                    ZipInputStream zipInputStream = null;
                    try {
                      // When the archive type has no extension of its own, the inner object's
                      // extension is used for the target path and for finding the definition
                      // entry.
                      String ext = type.getExtension();
                      if (ext == null || ext.length() == 0) {
                        ext = subType.getExtension();
                      }
                      String path = folderPath + "/" + reportName + ext;
                      // check duplicate object
                      boolean exist = service.exists(path, Exists.Object);
                      if (!allowOverwrite && exist) {
                        throw new ServletException(NLSUtils.getString(request,
                                                                     "NAVIGATOR_ERROR_2",
                                                                     "Report already exists:") +
                                                   " " + reportName);
                      }

                      // ------------------------------------------------------------
                      // Phase 1: Check XX.xdo.
                      //


                      tempFile = TemporaryStorage.getFile();
                      // Phase 1 copies the upload to a temporary file because ZipFile needs random
                      // access to find the definition entry. If no temporary file is available,
                      // this validation is skipped.
                      if (tempFile != null) {

                        in1 = item.getInputStream();
                        tempFileOut = new FileOutputStream(tempFile);
                        // The upload is copied in full and both streams are closed before ZipFile
                        // opens the temporary file.
                        IOUtil.readWrite(in1, tempFileOut);
                        tempFileOut.close();
                        in1.close();

                        zip = new ZipFile(tempFile);
                        // An empty name pattern means the first entry whose name ends with ext is
                        // taken as the definition.
                        ZipEntry xdoFile = getZipEntry(zip, new String[] {}, ext);
                        if (xdoFile == null || xdoFile.isDirectory()) {
                          throw new ServletException(NLSUtils.getString(request,
                                                                        "ERROR_INVALID_REPORT_DEFINITION",
                                                                        "Invalid report definition") +
                                                     ": " + reportName +
                                                     ext
                                                     + NLSUtils.getString(request,
                                                                          "NAVIGATOR_ERROR_MISSING",
                                                                          "missing"));
                        }

                        String message = null;
                        // The definition entry's own stream feeds validateReport, which reads it
                        // fully and parses it as a report. A returned message aborts the upload
                        // before anything is stored.
                        if ((message = validateReport(zip.getInputStream(xdoFile),
                                                      request)) != null) {
                          throw new ServletException(NLSUtils.getString(request,
                                                                        "ERROR_INVALID_REPORT_DEFINITION",
                                                                        "Invalid report definition") +
                                                     ": " + message);
                        }

                        zip.close();
                      }

                      // ------------------------------------------------------------
                      // Phase 2: Upload XX.xdo.
                      //
                      uploadZip(item, type, subType, path, exist);


                      // ------------------------------------------------------------
                      // Phase 3: Store the remaining entries of the archive.
                      //
                      String dirPath =
                        folderPath + "/" + reportName + "/";
                      // Phase 3 reads the upload again from the start through a fresh stream,
                      // since Phase 2 consumed its own stream.
                      in2 = item.getInputStream();
                      zipInputStream = new ZipInputStream(in2);

                      ZipEntry entry;
                      while ((entry = zipInputStream.getNextEntry()) != null) {
                        String currentEntryName = entry.getName().toLowerCase();
                        // Skipped entries are directories, .exe and .bat files, entries ending in
                        // the inner object's extension (already stored by uploadZip), and names
                        // that are absolute or climb with .. segments. Everything else is written
                        // under folder/name/ by its relative entry name.
                        if (entry.isDirectory() ||
                            currentEntryName.endsWith(".exe") ||
                            currentEntryName.endsWith(".bat") ||
                            currentEntryName.endsWith(subType.getExtension()) ||
                            !isRelativeEntryName(entry.getName())) {
                          // skip folders, executables, the definition itself and
                          // entries that would leave the report folder
                        } else {
                          // Example: entry images/logo.png in Sales.zip uploaded to /Shared is
                          // written to /Shared/Sales/images/logo.png.
                          String absPath = dirPath + entry.getName();
                          provider.writeResource(absPath, zipInputStream);
                        }
                        zipInputStream.closeEntry();
                      }


                    } finally {
                      IOUtil.closeInputStream(in1);
                      IOUtil.closeInputStream(in2);
                      IOUtil.closeOutputStream(tempFileOut);
                      if (zip != null)
                        zip.close();
                      TemporaryStorage.close(tempFile);
                      IOUtil.closeInputStream(zipInputStream);
                      // item.delete removes any disk copy DiskFileUpload made, after all readers
                      // are closed.
                      item.delete();
                    }


                  } else if (ResourceTypes.contains(suffix)) {

                    /**
                     * If the suffix matches a resource type, upload
                     * the resource directly.
                     */
                    uploadResource(request, item, folderPath, fileName, allowOverwrite);
                  } else {
                    throw new ServletException(NLSUtils.getString(request,
                                                                   "NAVIGATOR_ERROR_3",
                                                                   "File name must end with .zip or .xdo, please retry."));
                  }
                }
              }
            }
          }
        }
      } catch (Exception e) {
        // Any failure, including the localized ServletExceptions thrown above, ends here as -1
        // without adding a message, so the page's error list only carries the pre-checks.
        Logger.log(this, e, Logger.EXCEPTION);
        resultCode = "-1";
      }

    }

    // Response Return
    response.setContentType("text/html; charset=UTF-8");
    PrintWriter out = response.getWriter();
    out.println("<html><body>");
    out.println("<div>0</div>");
    out.println("<div>" + resultCode + "</div>");
    out.println("<errors>");
    for (String message : errorMessages) {
      out.println("<error>");
      out.println(message);
      out.println("</error>");
    }
    out.println("</errors>");
    out.println("</body></html>");

  }

  /*
   * ==================== CATALOG OBJECT UPLOAD
   * ==============================================================
   */

  private void uploadCatalogObject(HttpServletRequest request,
                                   HttpServletResponse response) throws IOException {

    // Return result codes.
    String resultCode = "100";
    // Imports an exported catalog archive. The upload's extension decides the handling. A folder
    // archive is written straight to the catalog, honoring overwrite. Report and data-model
    // archives are scanned, their definition entry is checked with validateReport, and then they
    // are imported. Style and sub template archives are imported after an existence check. The
    // answer is an HTML page with a code and error elements.
    List<String> errorMessages = new ArrayList<String>();

    if (FileUpload.isMultipartContent(request)) {
      try {
        DiskFileUpload upload = new DiskFileUpload();
        upload.setHeaderEncoding("UTF-8");
        upload.setSizeThreshold(1000000);
        // -1 removes the overall request size limit for this upload.
        upload.setSizeMax(-1);
        List items = Collections.emptyList();
        try {
          items = upload.parseRequest(request);
        } catch (FileUploadException e) {
          throw new ServletException(e);
        }

        String overwrite = getValue(items, "overwrite");
        boolean allowOverwrite =
          (overwrite == null) ? false :
          ((overwrite = overwrite.trim()).equalsIgnoreCase("y"));

        String folderPath = getValue(items, "f");
        if (folderPath == null || (folderPath = folderPath.trim()).length() == 0) {
          resultCode = "-1";
          errorMessages.add(NLSUtils.getString(request, "SELECT_A_FOLDER",
                                               "Please select a folder."));
        }
        folderPath = URLDecoder.decode(folderPath, "UTF-8");
        BipObject bipObject = service.get(folderPath, Load.Basic);
        if (bipObject != null &&
            bipObject.getResourceType() == ResourceType.Folder &&
            ((Folder)bipObject).isReadOnly()) {
          resultCode = "-1";
          String objectType =
            NLSUtils.getString(request, "EDITOR_LABEL_OBJECT", "Object");
          errorMessages.add(NLSUtils.getString(request, "READ_ONLY_CANNOT_CREATE",
                                               "This folder is read only. You cannot create a {0} here.",
                                               new Object[] { objectType }));
        }
        if ("/".equals(folderPath))
          folderPath = "";

        if (errorMessages.size() == 0) {
          Iterator iter = items.iterator();
          while (iter.hasNext()) {
            FileItem item = (FileItem)iter.next();
            // Process a file upload
            if (!item.isFormField()) {
              String fieldName = item.getFieldName();

              if ("xdoFileName".equals(fieldName)) {
                String uploadFileName = item.getName();
                if (uploadFileName != null && uploadFileName.trim().length() > 0) {
                  uploadFileName = URLDecoder.decode(uploadFileName, "UTF-8");
                  uploadFileName = uploadFileName.trim();
                  int index1 = uploadFileName.lastIndexOf("/");
                  int index2 = uploadFileName.lastIndexOf("\\");
                  if (index2 > index1) {
                    uploadFileName = uploadFileName.substring(index2 + 1);
                  } else if (index1 > index2) {
                    uploadFileName = uploadFileName.substring(index1 + 1);
                  }
                  String lowerCaseFileName = uploadFileName.toLowerCase();

                  String uploadExtension =
                    ResourceServiceUtil.getExtension(lowerCaseFileName);

                  ResourceType uploadResourceType =
                    ResourceType.getType(uploadExtension);
                  String extension = null;
                  ResourceType fileResourceType = null;
                  String fileName = null;
                  // The non-folder archive extensions are the object's own extension with one
                  // extra trailing character. Dropping that character gives both the object
                  // extension and the object's file name. The folder archive instead drops its
                  // whole extension and stands for a folder.
                  if (ResourceType.ImportExport.isChildren(uploadResourceType)) {
                    if (ResourceType.FolderZip == uploadResourceType) {
                      extension = "";
                      fileResourceType = ResourceType.Folder;
                      fileName =
                          uploadFileName.substring(0, uploadFileName.length() -
                                                   ResourceType.FolderZip.getExtension().length());
                    } else {
                      extension =
                          uploadExtension.substring(0, uploadExtension.length() -
                                                    1);
                      fileResourceType = ResourceType.getType(extension);
                      fileName =
                          uploadFileName.substring(0, uploadFileName.length() -
                                                   1);
                    }

                    // For report items, as decided by isChildren, the upload is kept in a
                    // temporary file so it can be scanned and validated before
                    // CatalogServiceUtil.writeZipToCatalog imports it.
                    if (ResourceType.ReportItem.isChildren(fileResourceType)) {
                      String reportName =
                        fileName.substring(0, fileName.length() - extension.length());
                      InputStream in1 = null;
                      InputStream in2 = null;
                      OutputStream tempFileOut = null;
                      ZipFile zip = null;
                      File tempFile = null;
                      MyZipInputStream zipInputStream = null;
                      try {
                        String path = folderPath + "/" + fileName;
                        // check duplicate object
                        boolean exist = service.exists(path, Exists.Object);
                        if (!allowOverwrite && exist) {
                          throw new ServletException(NLSUtils.getString(request,
                                                                        "NAVIGATOR_DUPLICATE_OBJECT",
                                                                        "An object with the same name already exists") +
                                                     ": " + reportName);
                        }

                        // ------------------------------------------------------------
                        // Phase 1: Check XX.xdo.
                        //

                        tempFile = TemporaryStorage.getFile();
                        if (tempFile != null) {

                          in1 = item.getInputStream();
                          tempFileOut = new FileOutputStream(tempFile);
                          try {
                            IOUtil.readWrite(in1, tempFileOut);
                          } finally {
                            IOUtil.closeOutputStream(tempFileOut);
                            IOUtil.closeInputStream(in1);
                          }
                          
                          // scan file
                          Message scanMessage = ScanUtils.scan(tempFile);
                          // A scan code type other than 1 aborts the import, with the scanner's
                          // code and message as the error shown to the user.
                          if(scanMessage != null && scanMessage.getCodeType() != 1) {                              
                              Logger.log(this, scanMessage.getCode() + ": " + scanMessage.getLogMessage(), Logger.EXCEPTION);
                              throw new ServletException(scanMessage.getCode() + ": " + scanMessage.getMessage());
                          }

                          zip = new ZipFile(tempFile);
                          ZipEntry xdoFile =
                            getZipEntry(zip, new String[] {}, extension);
                          if (xdoFile == null || xdoFile.isDirectory()) {
                            throw new ServletException(NLSUtils.getString(request,
                                                                          "ERROR_INVALID_OBJECT_DEFINITION",
                                                                          "Invalid object definition") +
                                                       ": " + reportName +
                                                       extension
                                                       + NLSUtils.getString(request,
                                                                            "NAVIGATOR_ERROR_MISSING",
                                                                            "missing"));
                          }

                          String message = null;
                          if ((message =
                               validateReport(zip.getInputStream(xdoFile),
                                              request)) != null) {
                            throw new ServletException(NLSUtils.getString(request,
                                                                          "ERROR_INVALID_OBJECT_DEFINITION",
                                                                          "Invalid object definition") +
                                                       ": " + message);
                          }

                          zip.close();

                          
                        }

                        // ------------------------------------------------------------
                        // Phase 2: Write the uploaded archive to the catalog.
                        //
                        CatalogServiceUtil.writeZipToCatalog(uploadFileName,
                                                             folderPath,
                                                             tempFile,
                                                             oracle.xdo.servlet.resources.catalog.Constants.Import.OverWriteNone);

                      } finally {
                        IOUtil.closeInputStream(in1);
                        IOUtil.closeInputStream(in2);
                        IOUtil.closeOutputStream(tempFileOut);
                        if (zip != null)
                          zip.close();
                        TemporaryStorage.close(tempFile);
                        IOUtil.closeInputStream(zipInputStream);
                        if (zipInputStream != null) {
                          try {
                            zipInputStream.realClose();
                          } catch (IOException ioe) {
                            Logger.log(this, ioe, Logger.EXCEPTION);
                          }
                        }
                        item.delete();
                      }
                    } else if (ResourceType.StyleTemplate ==
                               fileResourceType || ResourceType.SubTemplate ==
                               fileResourceType) {

                      String absPath = folderPath + "/" + fileName;
                      // A null result means nothing exists at that path, which allows the import
                      // even without overwrite.
                      Layout layout =
                        (Layout)service.get(absPath, Load.Basic);
                      boolean exists = (layout != null);

                      if (!allowOverwrite && exists) {
                        throw new ServletException(NLSUtils.getString(request,
                                                                      "NAVIGATOR_DUPLICATE_OBJECT",
                                                                      "An object with the same name already exists"));
                      } else {
                        File tempFile = null;
                        InputStream in1 = null;
                        OutputStream tempFileOut = null;
                        try {

                          // store the uploaded zip in a temp file
                          tempFile = TemporaryStorage.getFile();
                          if (tempFile != null) {
                            in1 = item.getInputStream();
                            tempFileOut = new FileOutputStream(tempFile);
                            try {
                              IOUtil.readWrite(in1, tempFileOut);
                            } catch (Exception ex) {
                              Logger.log(this, ex, Logger.ERROR);
                              throw ex;
                            } finally {
                              IOUtil.closeOutputStream(tempFileOut);
                              IOUtil.closeInputStream(in1);
                            }

                            CatalogServiceUtil.writeZipToCatalog(uploadFileName,
                                                                 folderPath,
                                                                 tempFile,
                                                                 oracle.xdo.servlet.resources.catalog.Constants.Import.OverWriteNone);

                          }
                        } finally {
                          TemporaryStorage.close(tempFile);
                        }
                      }

                    } else if (ResourceType.Folder == fileResourceType) {

                      // Folder archives map the overwrite flag onto the import option: y gives
                      // OverWriteAll, anything else OverWriteNone. They are streamed straight from
                      // the upload.
                      oracle.xdo.servlet.resources.catalog.Constants.Import importOption =
                          (allowOverwrite) ?
                          oracle.xdo.servlet.resources.catalog.Constants.Import.OverWriteAll :
                          oracle.xdo.servlet.resources.catalog.Constants.Import.OverWriteNone;
                      InputStream inStream = null;

                      try {
                        inStream = item.getInputStream();
                        CatalogServiceUtil.writeZipToCatalog(uploadFileName,
                                                             folderPath,
                                                             inStream,
                                                             importOption);
                      } finally {
                        IOUtil.closeInputStream(inStream);
                      }

                    } else {
                      // Unsupported upload types get a message listing the five accepted archive
                      // extensions.
                      String token =
                        ResourceType.ReportZip.getExtension() + " / " +
                        ResourceType.DataModelZip.getExtension() + " / " +
                        ResourceType.StyleTemplateZip.getExtension() + " / " +
                        ResourceType.SubTemplateZip.getExtension() + " / " +
                        ResourceType.FolderZip.getExtension();
                      throw new ServletException(NLSUtils.getString(request,
                                                                    "NAVIGATOR_ERROR_3B",
                                                                    "File name must end with {0}, please retry.",
                                                                    new String[] { token }));
                    }

                  } else {
                    String token =
                      ResourceType.ReportZip.getExtension() + " / " +
                      ResourceType.DataModelZip.getExtension() + " / " +
                      ResourceType.StyleTemplateZip.getExtension() + " / " +
                      ResourceType.SubTemplateZip.getExtension() + " / " +
                      ResourceType.FolderZip.getExtension();
                    throw new ServletException(NLSUtils.getString(request,
                                                                  "NAVIGATOR_ERROR_3B",
                                                                  "File name must end with {0}, please retry.",
                                                                  new String[] { token }));
                  }
                }
              }
            }
          }
        }

      } catch (SecurityException e) {
        // Privilege failures and ServletExceptions add a message to the page; other exceptions
        // only set -1.
        Logger.log(this, e, Logger.EXCEPTION);
        resultCode = "-1";
        errorMessages.add(NLSUtils.getString(request,
                                             "EDITOR_INSUFFICIENT_PRIVILEGE",
                                             "Insufficient privilege"));
      } catch (ServletException e) {
        Logger.log(this, e, Logger.EXCEPTION);
        resultCode = "-1";
        errorMessages.add(e.getMessage());
      } catch (Exception e) {
        Logger.log(this, e, Logger.EXCEPTION);
        resultCode = "-1";
      }

    }

    // Response Return
    response.setContentType("text/html; charset=UTF-8");
    PrintWriter out = response.getWriter();
    out.println("<html><body>");
    out.println("<div>0</div>");
    out.println("<div>" + resultCode + "</div>");
    out.println("<errors>");
    for (String message : errorMessages) {
      out.println("<error>");
      out.println(message);
      out.println("</error>");
    }
    out.println("</errors>");
    out.println("</body></html>");
  }


  /**
   * Message key used by uploadResource when the target already exists and overwrite is off.
   */
  private static final String MSG_RESOURCE_EXISTS = "NAVIGATOR_ERROR_RES";

  /* --- Upload ----------------------------------------------------- */

  private ZipEntry getZipEntry(ZipFile zip, String[] namePattern, String ext) {
    // Returns the first entry whose name ends with ext and, when patterns are given, also contains
    // every pattern; returns null when no entry does. Both loops walk the archive's entries in the
    // order ZipFile reports them.
    assert zip != null : "invalid zip";
    assert ext != null : "invalid ext";

    if (namePattern != null && namePattern.length > 0) {
      Enumeration<? extends ZipEntry> enu1 = zip.entries();
      while (enu1.hasMoreElements()) {
        ZipEntry entry = enu1.nextElement();
        String name = entry.getName();
        if (name.endsWith(ext) && match(name, namePattern)) return entry;
      }
    } else {
      Enumeration<? extends ZipEntry> enu2 = zip.entries();
      while (enu2.hasMoreElements()) {
        ZipEntry entry = enu2.nextElement();
        String name = entry.getName();
        if (name.endsWith(ext)) return entry;
      }
    }

    return null;
  }

  /**
   * True only when baseName contains every key as a substring; the asserts require a non-empty key
   * array.
   */
  private boolean match(String baseName, String[] keys) {
    assert baseName != null : "invalid base name";
    assert keys != null : "invalid keys";
    assert keys.length > 0 : "invalid keys length";

    for (String key: keys) {
      if (!baseName.contains(key)) return false;
    }
    return true;
  }

  /**
   * Upload a BIP zip file and returns the last BIP resource it created.
   * 
   * @param item uploaded file
   * @param type type of folder
   * @param subType type of resource creating
   * @param folderPath absolute path of folder in catalog service.
   * @param overwrite true: if there is exist resource in the path, overwrite
   *           it.
   * @return BIP resource object created by this action.
   * @throws IOException
   */
  @SuppressWarnings("resource")
  private BipObject uploadZip(FileItem item,
                              ResourceType type,
                              ResourceType subType,
                              String folderPath,
                              boolean overwrite) throws IOException {

    assert item != null : "invalid file item";

    InputStream is1 = null;
    MyZipInputStream zipIs = null;
    InputStream is2 = null;
    ZipInputStream zipIs2 = null;

    // Two passes over the archive. The first stores each entry whose extension names subType as a
    // report or data model at folderPath, creating or updating it depending on overwrite. The
    // second runs only if something was stored: it imports the first METADATA entry into the last
    // stored object and saves its properties.
    try {
      is1 = item.getInputStream();
      CatalogObject lastResource = null;
      BipObjectFactory factory = BipObjectFactory.getInstance();

      // MyZipInputStream is used so the report or data model that reads the entry cannot close the
      // archive stream partway through the loop.
      zipIs = new MyZipInputStream(is1);
      ZipEntry entry;
      while ((entry = zipIs.getNextEntry()) != null) {
        String currentEntryName = entry.getName();
        if (entry.isDirectory() ||
            currentEntryName.toLowerCase().endsWith(".exe") ||
            currentEntryName.toLowerCase().endsWith (".bat"))
          ; // skip
        else {
          String ext = ResourceServiceUtil.getExtension(currentEntryName);
          ResourceType currSubType = ResourceType.getType(ext);
          // Entries of other kinds are ignored here; uploadReportItem writes the other entries
          // afterwards.
          if (subType != currSubType) {
            ; // skip -- unknown
          } else {
            CatalogObject resource;
            if (subType == ResourceType.Report) {
              // Every matching entry is stored at the same folderPath, so an archive with two
              // matching entries writes that path twice.
              resource = factory.createReport(folderPath);
              Report report = (Report) resource;
              report.setInputStream(zipIs);
            } else if (subType == ResourceType.DataModel) {
              resource = factory.createDataModel(folderPath);
              DataModel dataModel = (DataModel) resource;
              dataModel.setInputStream(zipIs);
            } else {
              throw new IllegalArgumentException("Unknown type: " + type +
                  ", subType: " + subType);
            }
            lastResource = resource;

            // overwrite is the caller's existence flag: an existing object is updated with its new
            // content, while a new one is created.
            if (overwrite) {
              UpdateRequest updateRequest =
                factory.createUpdateObject();
              updateRequest.setUpdate(Update.UpdateObject);
              updateRequest.setBipObjects(resource);
              service.update(resource, updateRequest);
            } else {
              service.create(resource);
            }
          }
        }
        zipIs.closeEntry();
      }
      
      if (lastResource != null) {
        is2 = item.getInputStream();
        zipIs2 = new ZipInputStream(is2);
        while ((entry = zipIs2.getNextEntry()) != null) {
          String currentEntryName = entry.getName();
          if (entry.isDirectory() ||
              currentEntryName.toLowerCase().endsWith(".exe") ||
              currentEntryName.toLowerCase().endsWith (".bat"))
            ; // skip
          else {
            String ext = ResourceServiceUtil.getExtension(currentEntryName);
            ResourceType currSubType = ResourceType.getType(ext);
            if (ResourceType.METADATA != currSubType)
              ; // skip -- unknown
            else {
              // The import returns the object to save; only its properties are updated, and the
              // loop stops after the first METADATA entry.
              lastResource = 
                  GlobalContext.getMetadataImportExportService().imports(lastResource, 
                                                                   zipIs2);
              UpdateRequest updateRequest = factory.createUpdateObject();
              updateRequest.setUpdate(Update.UpdateProperties);
              updateRequest.setBipObjects(lastResource);
              service.update(lastResource, updateRequest);
              break;
            }
          }
        }  
        zipIs.closeEntry();
      }
      // Returns null when no entry matched subType.
      return (BipObject) lastResource;
      
    } finally {
      IOUtil.closeInputStream(is1);
      IOUtil.closeInputStream(zipIs);
      if (zipIs != null) {
        try {
          zipIs.realClose();
        }
        catch (IOException ioe) {
          Logger.log(this, ioe, Logger.EXCEPTION);
        }
      }
      IOUtil.closeInputStream(is2);
      IOUtil.closeInputStream(zipIs2);
    }
  }

  @SuppressWarnings("resource")
  private void uploadResource(HttpServletRequest req, final FileItem item,
                              final String folderPath, final String subPath,
                              boolean overwrite) throws IOException,
                                                        ServletException {
    // Writes one uploaded file to folderPath/subPath through ResourceProvider. It refuses when a
    // resource already exists there and overwrite is off. The upload's disk copy is deleted
    // afterwards, even when the write fails.
    final String absPath = folderPath + "/" + subPath;
    Resource resource = provider.getResource(absPath);
    if (resource != null && !overwrite)
    {
      throw new ServletException(NLSUtils.getString (req,
                              MSG_RESOURCE_EXISTS,
                              "Resource already exists:") +
                      " " + subPath);
    }

    InputStream is = null;
    try {
      is = item.getInputStream();
      provider.writeResource(absPath, is);
    }
    finally {
      IOUtil.closeInputStream(is);
      item.delete();
    }
  }

  
  /**
   * Extract XLIFF Document from a specified RTF Template.
   * 
   * @param request HttpServletRequest object
   * @param response HttpServletResponse object
   * @throws IOException
   */
  private void extractXliffFromRTFTemplate(
    HttpServletRequest request,
    HttpServletResponse response) throws IOException{
    String resourcePath = request.getParameter("p");
    String name = request.getParameter("name");
    String localeStr = request.getParameter("locale");
    // Streams a translation file extracted from a layout's template as translation.xlf. The layout
    // is either the style or sub template at p, or the layout called name in the report at p. With
    // a locale, the template of that locale is used; without one, the base template, falling back
    // to the default. Errors are only logged, which leaves an empty response.
    if(resourcePath != null && resourcePath.trim().length() > 0){
      
      if (name != null)
        name = URLDecoder.decode(name.trim(),"UTF-8");
      String currentPath = URLDecoder.decode(resourcePath.trim(),"UTF-8");

      InputStream is = null;
      try{
        Locale locale = null;
        if(localeStr != null)
          locale = getLocale(localeStr);
        Layout layout = null;
        
        CatalogObject co = 
              this.service.get(currentPath, 
                    Load.Basic, 
                    Load.DefaultTemplate,
                    Load.BaseTemplate, 
                    Load.Xliff);
        
        if(co != null){
          ResourceType type = co.getResourceType();
          ResourceType subType = co.getResourceSubType();
          if(ResourceType.StyleTemplate == type || 
             ResourceType.SubTemplate == type){
            layout = (Layout)co;
          }else if(ResourceType.Report ==  subType){
            Report report = (Report)co;
            layout = report.getLayout(name);
          }
        }        
        
        if(layout!= null){
          
          Template defaultT = layout.getDefaultTemplate();
          Template target = layout.getBaseTemplate();
          
          // Locale order: a match with the default template wins; then a match with the base keeps
          // the base; otherwise the localized template for that locale is used. That template may
          // be null and then falls back to the default.
          if(locale != null){
            if(!locale.equals(defaultT.getLocale())){
              if(!locale.equals(target.getLocale()))
                target = layout.getLocalizedTemplate(locale);
            }else
              target = defaultT;
          }
          if(target == null)
            target = defaultT;
          
          response.setContentType("text/xml");
          response.setHeader("content-disposition",
                             "attachment; filename=\"" +
                             "translation.xlf\"");
          OutputStream os = response.getOutputStream();
          is = target.getInputStream();
          // XPT layouts go through XPTXLIFFUtil. Everything else is treated as RTF and processed
          // by RTFProcessor in extraction mode, which writes straight to the response.
          if (layout.getResourceSubType() == ResourceType.XPT) {
            XPTXLIFFUtil extractor = new XPTXLIFFUtil();
            XMLDocument xliff = 
                extractor.extractXLIFFFromInputStream (is);
            xliff.print (os);
          }
          else {
            RTFProcessor processor = new RTFProcessor(is);
            processor.setExtractXLIFF(true);
            processor.setXLIFFOutput(os);
            processor.process();
          }
          os.flush();
        }
      }catch(Exception e){
        Logger.log(this, e, Logger.EXCEPTION);
      } finally{
        IOUtil.closeInputStream(is);
      }    
    }
  }
  
  /**
   * Parses locale text by fixed positions: a two-letter language, then the country at 3..5 if an
   * underscore sits at index 2, then everything after index 6 as the variant if another underscore
   * sits at 5. fr gives fr, fr_CA gives fr and CA, and ja_JP_JP gives ja, JP and JP. Text shorter
   * than two characters throws StringIndexOutOfBoundsException, and null throws
   * NullPointerException.
   */
  private Locale getLocale(String localeStr){
    localeStr = localeStr.trim();
    String language = localeStr.substring(0,2);
    String country = "";
    String variant = "";
    
    int idx = localeStr.indexOf("_");
    if(idx == 2){
      country = localeStr.substring(3,5);
      idx = localeStr.indexOf("_",3);
      if(idx == 5)
        variant = localeStr.substring(6);
    }
    return new Locale(language,country,variant);    
  }
  
  /**
   * Downloads a translation file built from the data model at f, named after its display name plus
   * .xlf. The model is read through ResourceProvider, parsed with external entities ignored, and
   * converted by XDMXLIFFUtil.
   */
  private void extractDataModelXLIFF(HttpServletRequest request,
                                    HttpServletResponse response) throws IOException{
    
                                               
      final String resourcePath = request.getParameter("f");
      if(resourcePath != null && resourcePath.trim().length() > 0){
          
          // Over HTTPS the no-cache headers set in service are blanked, because some browsers
          // refuse to save downloads received over HTTPS with those headers.
          if (request.getScheme().equalsIgnoreCase("https"))
          {
            response.setHeader("Cache-Control", "");
            response.setHeader("Pragma", "");
          }

          String currentPath = URLDecoder.decode(resourcePath.trim(),"UTF-8");
          Resource r = this.provider.getResource(currentPath);
          String name = r.getDisplayName();
          OutputStream os = response.getOutputStream();
          
          // The file name is encoded for the Content-Disposition header according to the browser;
          // see getEncodedFileName.
          String fname = getEncodedFileName(request, name + ".xlf");
          
          response.setContentType("application/download");
          response.setHeader("Content-Disposition",
                            "attachment; filename=\"" + fname + "\"");

          InputStream xdmFile = null;
          try{
            xdmFile = r.getInputStream();         

            // Parse the data model and print the XLIFF through XMLDocument.print
            DOMParser parser = new DOMParser();
            // The resolver returns empty input for every external entity, so entity references in
            // the model expand to nothing instead of being fetched.
            ignoreExternalEntities(parser);
            parser.parse (xdmFile);
            XMLDocument xdm = (XMLDocument)parser.getDocument();

            XDMXLIFFUtil extractor = new XDMXLIFFUtil();
            extractor.setOriginal (name + ".xdm");
            XMLDocument xliff = extractor.extractXLIFF (xdm);
            xliff.print (os);
          }catch(Exception ex){
            Logger.log(this, ex.getMessage(), Logger.EXCEPTION);
          } finally{
            IOUtil.closeInputStream(xdmFile);
            // Closing the output stream ends the response. A failure after the headers were set
            // yields an empty download.
            IOUtil.closeOutputStream(os);
          }        
      }
  }
  /**
   * Extract the XLIFF document from the report definition.
   * 
   * @param request HttpServletRequest object
   * @param response HttpServletResponse object
   * @throws IOException
   */
  private void extractReportDefinitionXLIFF(HttpServletRequest request,
                                    HttpServletResponse response) throws IOException{   
      final String resourcePath = request.getParameter("f");
      if(resourcePath != null && resourcePath.trim().length() > 0){
          if (request.getScheme().equalsIgnoreCase("https"))
          {
            response.setHeader("Cache-Control", "");
            response.setHeader("Pragma", "");
          }

          String currentPath = URLDecoder.decode(resourcePath.trim(),"UTF-8");
          // The object at f is cast to Report. Another kind, or no object at all, throws out of
          // this handler into service.
          Report r = ((Report)this.service.get(currentPath, Load.Basic));
          String name = r.getDisplayName();
        
          DOMParser parser = new DOMParser();
          InputStream xdoFile = null;
          try{
              xdoFile = r.getInputStream();
              parser.parse(xdoFile);
              XMLDocument xdo = (XMLDocument)parser.getDocument();
              XDOXLIFFUtil extractor = new XDOXLIFFUtil();
              extractor.setOriginal(name + ".xdo");
              XMLDocument xliff = extractor.extractXLIFF(xdo);            
              
              String fname = getEncodedFileName(request, name + ".xlf");
                
              response.setContentType("application/download");
              response.setHeader("Content-Disposition",
                              "attachment; filename=\"" + fname + "\"");              
              OutputStream os = response.getOutputStream();
              // Headers are set only after extraction succeeds, so a parse failure leaves the
              // earlier text/xml type and an empty body.
              IOUtil.printPrettyXML(xliff, os);                
          }catch(SAXException e){
              Logger.log(this, e, Logger.EXCEPTION);
          } finally{
              IOUtil.closeInputStream(xdoFile);
          }

      }
  }   
  /**
   * Create RTF template based on the specified data model.
   * 
   * @param request HttpServletRequest object.
   * @param response HttpServletResponse object
   * @throws IOException
   * @throws ServletException
   */

  private void createAutoLayout(HttpServletRequest request,
                                HttpServletResponse response)
    throws IOException, ServletException {

    // Generates an RTF layout from the data model at f with DefaultLayout and adds it to the
    // report at p under a unique name based on n. It then answers with the chosen name in a
    // layouts element. Any failure is rethrown as ServletException, which service logs and wraps
    // again.
    String dataModelPath = request.getParameter("f");
    String reportPath = request.getParameter("p");
    String name = request.getParameter("n");
    
    if(name != null && name.trim().length() > 0){
        name = URLDecoder.decode(name.trim(),"UTF-8");
    }
    if(dataModelPath != null && dataModelPath.trim().length() > 0){
        String currentPath = URLDecoder.decode(dataModelPath.trim(),"UTF-8") ;         
        if(!currentPath.endsWith("/")){
            currentPath += "/";
        }
      
        InputStream dmIs = null;
        try{
          
          // The data model is loaded with its translations from the catalog service form of f.
          currentPath = CatalogServiceUtil.toCatalogServicePath(URLDecoder.decode(dataModelPath.trim(),"UTF-8"));
          DataModel dm = (DataModel)service.get(currentPath, Load.DataModel, Load.Translation);
          if (dm == null) {
            throw new IOException("Data Model not found");
          }
          
          dmIs = dm.getInputStream();
         
          ByteArrayOutputStream baos = new ByteArrayOutputStream();
          
          // DefaultLayout is created with fixed arguments, reads the data model from dmIs, and
          // writes the RTF into memory.
          DefaultLayout defaultLayout = 
              DefaultLayout.createDefaultLayout(1, 1);
          defaultLayout.setInput(dmIs);
          defaultLayout.writeLayout(baos);

          baos.close();
          
          // The name is made unique against the children of the data-model path as
          // ResourceProvider lists them.
          String fname = 
              getAutoLayoutName(provider,currentPath,name);

          CatalogObject r = this.service.get(reportPath,
                                             Load.Basic, Load.DefaultTemplate,
                                             Load.LocalizedTemplate);

          Report report = (Report)r;
          BipObjectFactory factory = BipObjectFactory.getInstance();
          Template defaultT = factory.createTemplate(ResourceType.RTF);
          defaultT.setInputStream(
              new ByteArrayInputStream(baos.toByteArray()));
          Layout reportLayout = factory.createReportLayout();
          reportLayout.setDefaultTemplate(defaultT);
          reportLayout.setFilename(fname);
          UpdateRequest updateRequest = factory.createUpdateObject();
          updateRequest.setBipObjects(reportLayout);
          updateRequest.setUpdate(Update.Add); 
          report.getLayouts().add(reportLayout);
                    
          this.service.update(report, updateRequest);
          
          PrintWriter pw = response.getWriter();
          // The name is escaped because it is built from the n parameter.
          pw.write("<layouts><layout>" + escapeXml(fname) + "</layout></layouts>");
      } catch (Exception e) {
          throw new ServletException(e);
      } finally{
          IOUtil.closeInputStream(dmIs);
      }         
    }
  }

  /**
   * Picks basename.rtf, or basename (2).rtf, (3) and so on: the first name not among the children
   * of path. The names are sorted once so each try is a binary search. With Sales.rtf and Sales
   * (2).rtf present, basename Sales gives Sales (3).rtf.
   */
  private static String getAutoLayoutName(ResourceProvider provider,
                                          String path,
                                          String basename) throws IOException {
    String layoutName = null;
  
    Resource[] r = provider.getChildren(path, null);
    String[] names = new String[r.length];
    for (int i = 0; i < r.length; i++)
    {
      names[i] = r[i].getFileName();
    }
  
    if (names.length > 0)
    {
      Arrays.sort(names);
    }
  
    layoutName = basename + ".rtf";
    int cnt = 2;
    while(Arrays.binarySearch(names, layoutName) >= 0)
    {
      layoutName = basename
                   + " ("+ cnt +")"
                   + ".rtf";
      cnt++;
    }

    return layoutName;
  }
  
  /**
   * For user agents containing IE, the name is URL-encoded and each + is turned into %20, since
   * URLEncoder writes spaces as +: My Report.xlf becomes My%20Report.xlf. Other agents get
   * MimeUtil.encodeHeader output with UTF-8 and the B encoding.
   */
  public static String getEncodedFileName(HttpServletRequest request, String fileName) throws IOException {

    String encodedFile = null;
    String user_agent = request.getHeader("User-Agent");
    if(user_agent != null && user_agent.indexOf("IE") != -1 ){
      encodedFile = URLEncoder.encode(fileName, "UTF-8");
      StringBuffer sbuf = new StringBuffer();
      for(int i=0; i<encodedFile.length(); i++) {
        char ch = encodedFile.charAt(i);
        if(ch == '+')
          sbuf.append("%20");
        else
          sbuf.append(ch);
      }
      encodedFile = sbuf.toString(); 
    } else {
      encodedFile = MimeUtil.encodeHeader(fileName, "UTF-8", "B");
    }
    return encodedFile;
  }


    /**
     * Loads a resource from the server.
     * 
     * The loaded resource may be a report, a data model or a layout.
     *
     * @param request HttpServletRequest
     * @param response HttpServletResponse
     * @exception IOException if file operation fails
     */
    private void load (
        HttpServletRequest request,
        HttpServletResponse response
        ) throws IOException {
    
        String type = request.getParameter("t");
        String resourcePath = request.getParameter("f");
        String folderType = request.getParameter("ft");
        
        // Data models (ft=d, or a path containing .xdm) are loaded with their translations, and
        // the translation for the user's UI locale is applied before printing. Other objects
        // stream their stored definition or default template unchanged. t=bin sends the content as
        // a download, and t=img detects the image type from the first bytes.
        if (resourcePath != null && resourcePath.trim().length() > 0) {
            String currentPath = URLDecoder.decode(resourcePath.trim(),"UTF-8");
            
            /*
               If type is "bin", set header to file name.
               */
            if ((type != null) && (type.equals("bin"))) {
                if (request.getScheme().equalsIgnoreCase("https")) {
                    response.setHeader("Cache-Control", "");
                    response.setHeader("Pragma","");
                }
                
                // The download name is the last path segment with CR and LF removed, so it cannot
                // split the header, then encoded for the browser: /Sales/Orders.xdo gives
                // Orders.xdo.
                String fname = currentPath;
                fname = fname.replace('\\','/');
                if (fname.lastIndexOf("/") != -1) {
                    fname = fname.substring(fname.lastIndexOf("/") + 1);
                }
                fname = UIUtils.removeCrLf(fname);
                fname = ResourceServlet.getEncodedFileName(request, fname);
                response.setContentType("application/download");
                response.setHeader("Content-Disposition", "attachment; filename=\"" + fname + "\"");
            }
            
            InputStream is = null;
            InputStream xliffIs = null;
            OutputStream os = null;          
            DataModel dm = null;
            CatalogObject co = null;
            // && binds tighter than ||, so the test reads (ft is d) or (the path contains .xdm).
            if ((folderType != null) && folderType.equals("d")
                || currentPath.indexOf(".xdm") > -1) {              
                currentPath = CatalogServiceUtil.toCatalogServicePath(currentPath);
                dm = (DataModel) service.get(currentPath, Load.DataModel, Load.Translation);
                if (null == dm) {
                    throw new IOException("Resource not found");
                }
            } else {
                co = service.get(currentPath, Load.Basic);
                if (null == co) {
                    throw new IOException("Resource not found");
                }
            }

            os = response.getOutputStream();
          
            // get the user locale info. 
			             
            Locale locale = (Locale)request.getSession().getAttribute("USER_UI_LOCALE");
            // UI locale precedence: the session attribute USER_UI_LOCALE, then the principal's
            // USER_UI_LOCALE property, then the cookie's UI locale, then en_US.
            String uiLocale = null;
            if (null != locale ) {
               uiLocale = locale.toString();
            }
            else {
               uiLocale = ((XDOPrincipal)GlobalUser.get()).getProperty("USER_UI_LOCALE");
            }
            if (null == uiLocale) {
               XDOCookie cookie = XDOCookie.getXDOCookie(request,response);
               uiLocale = cookie.getUILocale();
               if (null== uiLocale) {
                   uiLocale = "en_US";
               }
            }
    
            if (null == dm) {
            
                /*
                  Get input stream of the resource and write the content to 
                  the output stream.
                */
                try {
					ResourceType rt = co.getResourceType();
					ResourceType subType = co.getResourceSubType();
					// Reports and data models are told apart by subType, layouts by type. Any
					// other object is logged, and the return still runs the finally that closes
					// the output stream.
					if(subType == ResourceType.Report) {
						is = ((Report)co).getInputStream();
					}
					else if(subType == ResourceType.DataModel) {
						is = ((DataModel)co).getInputStream();
					}
					else if(rt == ResourceType.Layout) {
						is = ((Layout) co).getDefaultTemplate().getInputStream();
					}
					else {
						Logger.log(this, "Unrecognized type: " + rt + ", sub type: " + subType + " for path: " + currentPath, Logger.ERROR);
						return;
					}

					// For images, the first read of up to 256 bytes both identifies the type and
					// is written out before the rest is copied.
					if ("img".equals(type)) {
						byte[] buf = new byte[256];
						int size = is.read(buf);
						String sImageType = checkImageType(buf);
						response.setContentType(sImageType);
						os.write(buf, 0, size);
					}

                    // Write to the output stream
                    int ch;
                    // Copies one byte per call until end of stream. The finally block then closes
                    // both streams, which ends the response.
                    while ((ch = is.read()) != -1) {
                        os.write(ch);
                    }                    
                }
                catch (IOException e) {
                    Logger.log(this, e, Logger.EXCEPTION);
                }
                finally {
                    try {
                        IOUtil.closeInputStream(is);
                        IOUtil.closeOutputStream(os);
                    }
                    catch (Exception e1) {
                        // Ignore, as we are done with the output.
                    }
                }
            }
            else {
                        
                try {
                    is = dm.getInputStream();
                    DOMParser parser = new DOMParser();
                    ignoreExternalEntities(parser);
                    parser.parse(is);
                    XMLDocument xdm = parser.getDocument();
    
                    if (uiLocale != null) {
                        // When a translation exists for the UI locale it is merged into the model
                        // before printing; without one, the model prints untranslated.
                        Xliff xliff = dm.getTranslation(LocaleUtil.getLocale(uiLocale));
                        if(xliff != null) {
                            xliffIs = xliff.getInputStream();
                            // The same parser is reused. getDocument now returns the translation
                            // document, while xdm still holds the model parsed earlier.
                            parser.parse(xliffIs);
                            XMLDocument xliffDoc = parser.getDocument();
                            XDMXLIFFUtil xliffUtil = new XDMXLIFFUtil();
                            xliffUtil.applyXLIFF(xdm, xliffDoc);
                            xdm.print(os);
                            // The return inside the try still runs the finally below, which closes
                            // both input streams and the output.
                            return;
                        }
                    }
                    xdm.print(os);
                }
                catch (Exception ex) {
                    Logger.log(this, ex.getMessage(), Logger.EXCEPTION);
                }
                finally {
                    try {
                        IOUtil.closeInputStream(is);
                        IOUtil.closeInputStream(xliffIs);
                        IOUtil.closeOutputStream(os);
                    }
                    catch (Exception e1) {
                        // Ignore...
                    }
                }
            }
        }       
    }
    //end of the load
    
    private static void ignoreExternalEntities(DOMParser parser) {
        // Every external entity resolves to an empty input, so parsing never opens the referenced
        // system or public IDs.
        parser.setEntityResolver(new EntityResolver() {
            public InputSource resolveEntity(String publicId, String systemId) {
                return new InputSource(new StringReader(""));
            }
        });
    }
    
    

    /**
     * Maps the code from ImageReader.checkFormat to a MIME type: -2 gives image/error, 0 to 5 give
     * the listed formats, and any other code gives application/download plus a log entry.
     */
    private static String checkImageType(byte[] fileheader) {
		String sImageType = "";
		int imagetype = ImageReader.checkFormat(fileheader);
		switch (imagetype) {
		case -2:
			sImageType = "image/error";
			break;
		case 0:
			sImageType = "image/jpeg";
			break;
		case 1:
			sImageType = "image/gif";
			break;
		case 2:
			sImageType = "image/png";
			break;
		case 3:
			sImageType = "image/bmp";
			break;
		case 4:
			sImageType = "image/dib";
			break;
		case 5:
			sImageType = "image/pnm";
			break;
		default:
			sImageType = "application/download";
			Logger.log("ResourceServlet.checkImageType: Unknown image type found: " + imagetype, 6);
			break;
		}
		return sImageType;
	}
    
    /**
     * Creates a temporary object within the catalog.
     * 
     * @param request HttpServletRequest
     * @param response HttpServletResponse
     * @exception IOException if file operation fails
     */
    private void createTemporaryObject(
        HttpServletRequest request,
        HttpServletResponse response
        ) throws IOException {

        // Creates a data model or report with no given path from the XML body. The text is refused
        // if it contains DOCTYPE or ENTITY, then parsed, printed again as UTF-8, and stored. The
        // answer is a url element with the new object's path, or a Failed status. Other objType
        // values parse the body and store nothing.
        String objectType = request.getParameter("objType");
        PrintWriter out = response.getWriter();
        DOMParser xmlParser = new DOMParser();
        xmlParser.retainCDATASection(true);
        ignoreExternalEntities(xmlParser);

        InputStream is = request.getInputStream();

        try {
            // Reject DTDs so that no external entities get resolved
            String xmlStr = IOUtil.read(is);
            if ((xmlStr != null) && ((xmlStr.indexOf("<!DOCTYPE") > -1) || (xmlStr.indexOf("<!ENTITY") > -1))) {
                throw new IOException(NLSUtils.getString(request,"DTD_NOT_SUPPORTED_FOR_CATALOG_OJBECTS", "DTD is not supported for catalog objects"));
            }
            if (xmlStr != null) {
                xmlParser.parse(new ByteArrayInputStream(xmlStr.getBytes("UTF-8")));
            }
            else {
                // If IOUtil.read returned null, the parser reads the original stream instead.
                xmlParser.parse(is);
            }
            XMLDocument xml = xmlParser.getDocument();
            // The document is printed again rather than stored as sent, so the stored bytes match
            // the UTF-8 encoding declared in it.
            xml.setEncoding("utf-8");

            ByteArrayOutputStream baos = new ByteArrayOutputStream();
            xml.print(baos);
            baos.close();
            is.close();

            ByteArrayInputStream bais = new ByteArrayInputStream(baos.toByteArray());

            
            if( "dataModel".equalsIgnoreCase(objectType)) {    
				// The object is created with a null path, and its absolute path is read back after
				// create for the answer.
				DataModel dm = BipObjectFactory.getInstance().createDataModel(null);
				dm.setInputStream(bais);
				service.create(dm);
				out.print("<url>" + dm.getAbsolutePath() + "</url>");
			}
			else if ("report".equalsIgnoreCase(objectType)) {
				Report report=BipObjectFactory.getInstance().createReport(null);
				report.setInputStream(bais);
				service.create(report);
				out.print("<url>" + report.getAbsolutePath() + "</url>");
			}
        }
        catch (XMLParseException xpe) {
            out.print("<status>Failed</status>");
            Logger.log(this, xpe.getMessage(), Logger.ERROR);
        }
        catch (SAXException se) {
            out.print("<status>Failed</status>");
            Logger.log(this, se.getMessage(), Logger.ERROR);
        }
        catch (IOException ioe) {
            out.print("<status>Failed</status>");
            Logger.log(this, ioe.getMessage(), Logger.ERROR);
        }
        catch (IllegalArgumentException iae) {
            out.print("<status>Failed</status>");
            Logger.log(this, iae.getMessage(), Logger.ERROR);
        }

    }
    //end of function createTemporaryObject();
        
    /**
     * Uploads a resource to the server. 
     * 
     * The resource may be a data model, a report or another resource.
     * If the resource already exists on the server, it will be overwritten.
     *
     * @param request HttpServletRequest
     * @param response HttpServletResponse
     * @exception IOException if file operation fails
     */
    private void xdosave (
        HttpServletRequest request,
        HttpServletResponse response
        ) throws IOException {

        // Saves an XML body to the path in s. The body is refused if it declares a DTD, then
        // parsed and printed again as UTF-8. If the object exists, a data model is updated in
        // full, while any other type is written through ResourceProvider and dropped from
        // ReportRepository. If it does not exist, reports and data models are created in the
        // catalog and other types written through ResourceProvider. The answer is status OK or
        // Failed.
        if (Logger.isEnabled(Logger.STATEMENT)) {
            Logger.log(this, "xdo save", Logger.STATEMENT);
        }

        String resourcePath = request.getParameter("s");
        String description = request.getParameter("desc");
        // The path is decoded twice, so the client sends it doubly encoded: %252F becomes %2F and
        // then /.
        if (resourcePath != null && resourcePath.trim().length() > 0) {
       
            // The path is URL decoded twice.
            String currentPath = URLDecoder.decode(
               URLDecoder.decode(resourcePath.trim(), "UTF-8"), "UTF-8");
            
           
            PrintWriter out = response.getWriter();
            DOMParser xmlParser = new DOMParser();
            xmlParser.retainCDATASection(true);
            ignoreExternalEntities(xmlParser);
            InputStream tempis = request.getInputStream();
            
            String xdmStr = null;
            InputStream is = null;
            try {
                xdmStr = IOUtil.read(tempis);
                if ((xdmStr != null) && ((xdmStr.indexOf("<!DOCTYPE") > -1) || (xdmStr.indexOf("<!ENTITY") > -1))) {
                    throw new IOException(NLSUtils.getString(request,"DTD_NOT_SUPPORTED_FOR_CATALOG_OJBECTS", "DTD is not supported for catalog objects"));
                }
                
                if (xdmStr != null) {
                    is = new ByteArrayInputStream(xdmStr.getBytes("UTF-8"));
                }           
          
                xmlParser.parse(is);
                XMLDocument xml = xmlParser.getDocument();
                xml.setEncoding("utf-8");

                /*
                   Serialize the parsed document.
                   */
                ByteArrayOutputStream baos = new ByteArrayOutputStream();
                xml.print(baos);
                // The description embedded in the document is used when the desc parameter is
                // absent or empty.
                String dmDescription = UIUtils.extractDescription(xml);
                IOUtil.closeOutputStream(baos);
                IOUtil.closeInputStream(is);
    
                ByteArrayInputStream bais = new ByteArrayInputStream(baos.toByteArray());
                
                ResourceProvider resourceProvider = provider;

                if( service.exists(currentPath, Exists.Object)) {
					String extension=CatalogServiceUtil.getExtension(currentPath);
					ResourceType subType=ResourceType.DataModel;
					// Data models are matched by extension ignoring case, then loaded in full
					// before the new definition and description are set.
					if(subType.getExtension().equalsIgnoreCase(extension)) {
						DataModel dm = (DataModel) service.get(currentPath, Load.Entire);
						dm.setInputStream(bais);
						if (description != null && !"".equalsIgnoreCase(description)) {
							dm.setDescription(URLDecoder.decode(description, "UTF-8"));
						}
						else if (dmDescription != null) {
							dm.setDescription(dmDescription);
						}
						List<UpdateRequest> list = new ArrayList<UpdateRequest>(1);
						UpdateRequest req = BipObjectFactory.getInstance().createUpdateObject();
						req.setUpdate(Update.UpdateObject);
						req.setBipObjects(dm);
						list.add(req);
						service.update(dm, list);
                    }
                    else {
                        if (Logger.isEnabled(Logger.STATEMENT)) {
                            Logger.log(this, "***********************************", Logger.STATEMENT);
                            Logger.log(this, "xdosave - update writeResource (path: " + currentPath + ")", Logger.STATEMENT);
                            Logger.log(this, "***********************************", Logger.STATEMENT);
                        }
                        resourceProvider.writeResource(
                            currentPath, 
                            bais
                        );
                        // The cached entry in ReportRepository is removed after the rewrite, so
                        // the next use reads the new file.
                        ReportRepository.remove(CatalogServiceUtil.toCatalogServicePath(currentPath));
                    }
                }
                else {
					String extension=ResourceServiceUtil.getExtension(currentPath);
					short resourceType = ResourceTypes.getType(extension);
					// Type 2 is created as a report and type 7 as a data model; other types are
					// written as plain resources.
					if (2 == resourceType) {
						String catalogServicePath = CatalogServiceUtil.toCatalogServicePath(currentPath);
						Report report=BipObjectFactory.getInstance().createReport(catalogServicePath);
						report.setInputStream(bais);
						// A null desc is stored as null, while an empty one is decoded to an empty
						// description.
						report.setDescription(description == null ? null : URLDecoder.decode(description, "UTF-8"));
						service.create(report);
					}
                    else if(7 == resourceType) {
						DataModel dm = BipObjectFactory.getInstance().createDataModel(currentPath);
						dm.setInputStream(bais);
						if (description != null && !"".equalsIgnoreCase(description)) {
							dm.setDescription(URLDecoder.decode(description, "UTF-8"));
						}
						else if (dmDescription != null) {
							dm.setDescription(dmDescription);
						}
						service.create(dm);					
					}
					else {
                        if (Logger.isEnabled(Logger.STATEMENT)) {
                            Logger.log(this, "***********************************", Logger.STATEMENT);
                            Logger.log(this, "xdosave - create writeResource (path: " + currentPath + ")", Logger.STATEMENT);
                            Logger.log(this, "***********************************", Logger.STATEMENT);
                        }
						resourceProvider.writeResource(
							currentPath,
							bais
							);
					}
                }
                bais.close();    
            }
            catch (XMLParseException xpe) {
                out.print("<status>Failed</status>");
                Logger.log(this, xpe.getMessage(), Logger.ERROR);
                return;
            }
            catch (SAXException se) {
                out.print("<status>Failed</status>");
                Logger.log(this, se.getMessage(), Logger.ERROR);
                return;
            }
            catch (IOException ioe) {
                out.print("<status>Failed</status>");
                Logger.log(this, ioe.getMessage(), Logger.ERROR);
                return;
            }
            catch (IllegalArgumentException iae) {
                out.print("<status>Failed</status>");
                Logger.log(this, iae.getMessage(), Logger.ERROR);
                return;
            }
            finally {
                IOUtil.closeInputStream(tempis);
            }

            // OK is printed only when no handled exception occurred, since each catch returns
            // right after printing Failed.
            out.print("<status>OK</status>");
        }
    }
    // end of the xdoSave(...)
     
      
      
    
    
    /**
     * Get the view objects of a JBO data source.
     *
     * @param request HttpServletRequest
     * @param response HttpServletResponse
     * @exception IOException if file operation fails
     */
    private void getViewObjectsList (
        HttpServletRequest request,
        HttpServletResponse response
        ) throws IOException {

        // Lists the view object names of the JBO data source dsName as viewobject elements.
        // Without a JNDI context name, the client is built from environment details for the
        // current user; otherwise from the context name and the application module name. An
        // unknown data source writes nothing.
        String dsName = request.getParameter("dsName");

        DataSourceConfig dsConfig = GlobalContext.getConfigProvider().getDataSourceConfig();
        DataSource ds = dsConfig.getJboDataSource(dsName);

        JBOEJBClient client = null;
        
        try {
			String contextName = "";
			if(ds != null) {
				contextName = ((JBODataSource)ds).getJboJndiContextName();
				if (contextName == null || "".equals(contextName)) {
					//Need to do dynamic lookup
					String userName = ((XDOPrincipal)GlobalUser.get()).getName();
					String pwd = "";
					SecurityHandler handler = SecurityHandler.getHandler();
					if (handler instanceof FusionSecurityHandler) {
						
					}

					Hashtable env = ((JBODataSource)ds).getEnvDetails(userName, pwd);
					client = new JBOEJBClient(env);
				}
				else {
					String appModule=((JBODataSource)ds).getAmDefinitionName();
					client = new JBOEJBClient(contextName, appModule);
				}
			}
			if(client == null) {//means look up failure
				return;
			}

			String[] voNames = client.getViewObjectNames();
			PrintWriter out = response.getWriter();
			out.print("<viewOjbects>");
			for(int i = 0; i < voNames.length; i++) {
				out.print("<viewobject>" + voNames[i] + "</viewobject>\n");
			}
			out.print("</viewOjbects>");
		}
        catch (NamingException e) {
            e.printStackTrace();
        }
        catch (Exception e) {
            e.printStackTrace();
        }
		finally {
			if (client != null) {
				// cleanup runs whenever a client was built, even after a failure while listing
				// names.
				client.cleanup();
			}
		}

    }
    //end of the getViewObjectList
    
    
    private void getViewObjectInputParameters (
        HttpServletRequest request,
        HttpServletResponse response
        ) throws IOException {

        // Lists the bind variable names of view object voName in data source dsName, building the
        // client the same way as getViewObjectsList.
        String dsName = request.getParameter("dsName");
        String voName = request.getParameter("voName");

        DataSourceConfig dsConfig = GlobalContext.getConfigProvider().getDataSourceConfig();
        DataSource ds = dsConfig.getJboDataSource(dsName);
		JBOEJBClient client = null;
		try {
            String contextName = ((JBODataSource)ds).getJboJndiContextName();
			if (contextName == null || "".equals(contextName)) {
				//Need to do dynamic lookup
				String userName = ((XDOPrincipal)GlobalUser.get()).getName();
				String pwd = "";
				SecurityHandler handler = SecurityHandler.getHandler();
				if (handler instanceof FusionSecurityHandler) {
					
				}

				Hashtable env = ((JBODataSource)ds).getEnvDetails(userName, pwd);
				client = new JBOEJBClient(env);
			}
			else {
				String appModule=((JBODataSource)ds).getAmDefinitionName();
				client = new JBOEJBClient(contextName, appModule);
			}
			if(client == null) {//means look up failure
				return;
			}

			Variable[] vars = client.getViewObjectInputParams(voName);
			PrintWriter out = response.getWriter();
			out.print("<bindVariables>");
			for(int i = 0; i < vars.length; i++) {
				out.print("<bindvariable> " + vars[i].getName() + "</bindvariable>\n");
			}
			out.print("</bindVariables>");
		}
        catch (NamingException ne) {
            ne.printStackTrace();
        }
        catch (Exception ex) {
            ex.printStackTrace();
        }
		finally {
			if (client != null) {
				client.cleanup();
			}
		}

	}
    //end of the getViewObjectsInputParameters

    
    
    
    /**
     * print the data source names into the response out. 
     * @param request HttpServletRequest
     * @param response HttpServletResponse
     *
     */
    private void getDataSources(
        HttpServletRequest request,
        HttpServletResponse response
        ) throws IOException {

        // The type code picks the list: f file, l LDAP, o OLAP, j JBO, wsdl, http, pvo for JBO
        // sources that have a JNDI context name, and anything else all secured sources.
        String type = request.getParameter("type");

        String[] names;

        String packages = "";//currently not used

        DataSourceConfig dsConfig = GlobalContext.getConfigProvider().getDataSourceConfig();
		
        if( "f".equals(type)) {
            names = dsConfig.getSecuredFileDataSourceNames();
        }
        else if ("l".equals(type)) {
            names = dsConfig.getSecuredLdapDataSourceNames();
        }
        else if ("o".equals(type)) {
            names = dsConfig.getSecuredOlapDataSourceNames();
        }
        else if ("j".equals(type)) {
            names = dsConfig.getSecuredJboDataSourceNames();
        }
        else if("wsdl".equals(type)) {
			names = dsConfig.getSecuredWSDLDataSourceNames();
		}
		else if("http".equals(type)) {
			names = dsConfig.getSecuredHTTPDataSourceNames();
		}
		else if ("pvo".equals(type)) {
            // pvo keeps only JBO sources whose data source object exists and has a non-null JNDI
            // context name; with none it sends an empty list.
            String[] tempnames = dsConfig.getSecuredJboDataSourceNames();
            int counter = 0;
            Vector<String> holder = new Vector<String>();
            for (int i=0; i<tempnames.length; i++) {
 				JBODataSource ds = (JBODataSource)dsConfig.getJboDataSource(tempnames[i]);
	 			if (ds != null && ds.getJboJndiContextName() != null) {
                    holder.add(tempnames[i]);
                }
            }
            if (holder.size() > 0) {
                names = new String[holder.size()];
                for (int i=0; i<holder.size(); i++) {
                    names[i] = holder.get(i);
                }
            } else {
                names = new String[0];
            }
		}
		else {
			names = dsConfig.getSecuredDataSourceNames();
		}

        PrintWriter out = response.getWriter();

        // Names are sorted ignoring case and escaped, and islocal is set to whatever
        // isMyLocalDataSource returns for each name.
        Arrays.sort(names, String.CASE_INSENSITIVE_ORDER);
        out.print("<datasources>\n");
        for (int i=0; i<names.length; i++) {
            boolean islocal = dsConfig.isMyLocalDataSource(names[i]);
            out.print("<datasource islocal=\""+ islocal +"\">" +
                      HTMLUtil.escape(names[i]) + "</datasource>\n");
        }
        out.print("</datasources>\n");

    }

    /**
     * Lists the layout templates of the report in "f".
     */
    private void getTemplateList(HttpServletRequest request, HttpServletResponse response) throws IOException {
        // Writes one template element per layout file name of the report at f. A missing object or
        // a non-report gives an empty templates element.
        String resourcePath = request.getParameter("f");
        StringBuilder builder = new StringBuilder("<templates>\n");
        if (resourcePath != null && resourcePath.trim().length() > 0) {
            String currentPath = CatalogServiceUtil.toCatalogServicePath(URLDecoder.decode(resourcePath.trim(), "UTF-8"));
            CatalogObject catalogObject = service.get(currentPath, Load.Basic, Load.DefaultTemplate);
            if (catalogObject != null && ResourceType.Report == catalogObject.getResourceSubType()) {
                for (Layout layout : ((Report)catalogObject).getLayouts())
                    builder.append("<template>").append(HTMLUtil.escape(layout.getFilename())).append("</template>\n");
            }
        }
        builder.append("</templates>");
        response.getWriter().print(builder.toString());
    }
    
    
    /**
     * Lists translations as xliff elements, with the locale as an attribute and the file name as
     * text. A null list gives an empty xliffs element.
     */
    private String toXliffListResponse(List<Xliff> xliffs) {
        StringBuilder builder = new StringBuilder(1024);
        builder.append("<xliffs>\n");
        if (xliffs != null) {
            for (Xliff xliff : xliffs) {
                builder.append("<xliff locale=\"").append(xliff.getLocale()).
                        append("\">").append(xliff.getFilename()).append("</xliff>\n");
            }
        }
        builder.append("</xliffs>");
        String result = builder.toString();
        if (Logger.isEnabled(Logger.STATEMENT)) {
            Logger.log(this, "xml: " + result, Logger.STATEMENT);
        }
        return result;
    }


    /**
     * For style and sub templates, the default template is listed first, marked default and also
     * base when the base template has the same locale; a base with a different locale gets its own
     * entry. Every localized template follows. Report layouts list only their localized templates.
     * A null layout yields just the wrapper with the two date attributes.
     */
    private String toLocalizedTemplateListResponse(Layout layout, String startDate, String endDate)
    {
        StringBuilder builder = new StringBuilder(1024);
        builder.append("<localizedTemplates startDate=\"" + startDate + "\" endDate=\"" + endDate + "\">");
        if(layout != null)
        {
            ResourceType type = layout.getResourceType();
            if(ResourceType.StyleTemplate == type
               || ResourceType.SubTemplate == type)
            {
                Template defaultTemplate = layout.getDefaultTemplate();
                Template baseTemplate = layout.getBaseTemplate();
                
                if(defaultTemplate != null)
                {
                    if(baseTemplate != null)
                    {
                        Locale defaultLocale = defaultTemplate.getLocale();
                        Locale baseLocale = baseTemplate.getLocale();
                        if(defaultLocale.equals(baseLocale))
                        {
                            builder.append("<localizedTemplate default=\"true\" base=\"true\" locale=\"")
                                   .append(defaultTemplate.getLocale())
                                   .append("\">")
                                   .append(defaultTemplate.getFilename())
                                   .append("</localizedTemplate>\n");
                        }else
                        {
                            builder.append("<localizedTemplate default=\"true\" locale=\"")
                                   .append(defaultTemplate.getLocale())
                                   .append("\">")
                                   .append(defaultTemplate.getFilename())
                                   .append("</localizedTemplate>\n");
                                                                          
                            builder.append("<localizedTemplate base=\"true\" locale=\"")
                               .append(baseTemplate.getLocale())
                               .append("\">")
                               .append(baseTemplate.getFilename())
                               .append("</localizedTemplate>\n"); 
                        }
                    }else
                    {  
                        builder.append("<localizedTemplate default=\"true\" locale=\"")
                               .append(defaultTemplate.getLocale())
                               .append("\">")
                               .append(defaultTemplate.getFilename())
                               .append("</localizedTemplate>\n");					   
                    }
                }else
                {
                     Logger.log(this, "layout: " + layout.getAbsolutePath() + " has no default template",
                              Logger.ERROR);
                }

                List<Template> localizedTemplates = layout.getLocalizedTemplates();
                if(localizedTemplates != null){
                    for(Template template : localizedTemplates)
                    {
                        builder.append("<localizedTemplate locale=\"" + template.getLocale() + "\">" 
                                        + template.getFilename() + "</localizedTemplate>\n");
                    }
                }
            }else if(ResourceType.ReportLayout == type)
            {
                List<Template> localizedTemplates = layout.getLocalizedTemplates();
                if(localizedTemplates != null)
                {
                    for(Template template : localizedTemplates)
                    {
                        builder.append("<localizedTemplate locale=\"" + template.getLocale() + "\">" 
                                        + template.getFilename() + "</localizedTemplate>\n");
                    }
                }
            }
        }
        builder.append("</localizedTemplates>");

        String reponse = builder.toString();
        if(Logger.isEnabled(Logger.STATEMENT))
        {
            Logger.log(this, "response: " + reponse, Logger.STATEMENT);
        }

        return reponse;
    }

    /**
     * Style and sub templates list the base template's translations, report layouts the default
     * template's. Anything else yields an empty body.
     */
    private void getXLIFFList(HttpServletRequest request, HttpServletResponse response)
        throws IOException
    {
        String resourcePath = request.getParameter("f");
        String layoutName = request.getParameter("layoutName");

        String xml = "";
        if(resourcePath != null && resourcePath.trim().length() > 0)
        {
            String currentPath = URLDecoder.decode(resourcePath.trim(), "UTF-8");

            CatalogObject catalogObject = service.get(currentPath, Load.Basic, Load.DefaultTemplate, Load.BaseTemplate, Load.Xliff);
            if(catalogObject != null) {
                ResourceType type = catalogObject.getResourceType();
                if(ResourceType.StyleTemplate == type
                   || ResourceType.SubTemplate == type)
                {
                    Layout layout = (Layout) catalogObject;
                    Template baseTemplate = layout.getBaseTemplate();
                    if(baseTemplate != null)
                    {
                        xml = this.toXliffListResponse(baseTemplate.getXliffs());
                    }
                }else if(ResourceType.Report == catalogObject.getResourceSubType())
               {
                    Report report = (Report) catalogObject;
                    Layout layout = report.getLayout(layoutName);
                    if(layout != null)
                    {
                        Template defaultTemplate = layout.getDefaultTemplate();
                        if(defaultTemplate != null)
                        {
                            xml = this.toXliffListResponse(defaultTemplate.getXliffs());
                        }
                    }  
                }else {
                    Logger.log(this, "Unknown object: " + resourcePath, Logger.ERROR);
                }
            }else {
                Logger.log(this, "Object not found: " + currentPath, Logger.EXCEPTION);
            }
        }

        PrintWriter out = response.getWriter();
        out.print(xml);
    }


       /**
        * Only style and sub templates carry start and end dates. They are formatted in the request
        * locale and, when the session holds _xtz, in that time zone; zero or negative times give
        * empty strings.
        */
       private void getLocalizedTemplateList(HttpServletRequest request, HttpServletResponse response)
        throws IOException
       {
           String resourcePath = request.getParameter("f");
           String layoutName = request.getParameter("layoutName");

           String xml = "";
           if(resourcePath != null && resourcePath.trim().length() > 0)
           {
               String currentPath = URLDecoder.decode(resourcePath.trim(), "UTF-8");
               if(currentPath.endsWith("/") && currentPath.length() > 1)
               {
                   currentPath = currentPath.substring(0, currentPath.length() - 1);
               }

               String startDate = "";
               String endDate = "";

               CatalogObject catalogObject = service.get(CatalogServiceUtil.toCatalogServicePath(currentPath), Load.Basic, Load.LocalizedTemplate);
               if(catalogObject != null) {
                   ResourceType type = catalogObject.getResourceType();
                   ResourceType subType = catalogObject.getResourceSubType();
                   if(ResourceType.StyleTemplate == type
                      || ResourceType.SubTemplate == type)
                   {
                       Layout layout = (Layout) catalogObject;
                       long startTime = layout.getStartDateTime();
                       long endTime = layout.getEndDateTime();
                       Locale locale = NLSUtils.getCurrentLocale(request);
                       DateFormat dateFormat = DateFormat.getDateTimeInstance(DateFormat.MEDIUM, DateFormat.MEDIUM, locale);

                       //use the time zone from the session if it is set
                       HttpSession session = request.getSession();
                       String tzId = (String) session.getAttribute("_xtz");
                       if(tzId != null)
                       {
                           // TimeZone.getTimeZone never returns null; an unknown ID falls back to
                           // GMT.
                           TimeZone tz = TimeZone.getTimeZone(tzId);
                           if(tz != null){
                               dateFormat.setTimeZone(tz);
                           }
                       }
                       //If startTime or endTime is not set, pass ""
                       startDate = startTime > 0 ? dateFormat.format(new Date(startTime)) : "";							
                       endDate = endTime > 0 ? dateFormat.format(new Date(endTime)) : "";							
                       xml = this.toLocalizedTemplateListResponse(layout, startDate, endDate);
                   }else if(ResourceType.Report == subType){
                       Report report = (Report) catalogObject;
                       Layout layout = report.getLayout(layoutName);
                       xml = this.toLocalizedTemplateListResponse(layout, startDate, endDate);
                   }
               }
          
           }

           PrintWriter out = response.getWriter();
           out.println(xml);
       }

       /**
        * Buffers the whole stream in memory so Content-Length can be set before writing, with the
        * content type taken from the extension of resourcePath. A write failure is swallowed, and
        * the output stream is closed.
        */
       private void setOutputStream(HttpServletRequest request,
                                    HttpServletResponse response,
                                    String resourcePath,
                                    InputStream is)throws IOException
       {
           java.io.ByteArrayOutputStream baos = null;

           response.setContentType(getContentType(resourcePath));

           try{
               baos = new java.io.ByteArrayOutputStream();
               int cnt = 0;
               byte[] dat = new byte[8192];

               // A read of 0 bytes passes the >= 0 test; the loop ends only at -1.
               while ( (cnt=is.read(dat)) >= 0 ) {
                   baos.write(dat, 0, cnt);
               }
           }catch (IOException e){
               throw e;
           }finally{
               try{
                   baos.close();
               }catch (Exception ignored) {}
           }

           response.setCharacterEncoding("UTF-8");  
           response.setHeader("Content-Length", Integer.toString(baos.size()));
           OutputStream os = null;
           try {
               os = response.getOutputStream();
               os.write(baos.toByteArray());
           }catch (IOException e){

           }finally{
               try{
                   os.close();
               }catch (Exception ignored) {}
           }
       }

       /**
        * Sends one stored item of the data model at f. n gives the item name, of which only the
        * last segment is used, and t gives the kind. sample and xml share the sample list, while
        * xls and csv share the model-data list. A name matches either exactly or with the
        * _xdo_local. prefix, ignoring case.
        */
       private void getDMItem(HttpServletRequest request, HttpServletResponse response)
        throws IOException
       {
           String resourcePath = request.getParameter("f");
           String itemPath = request.getParameter("n");
           String itemType = request.getParameter("t");

           InputStream is= null;

           if(resourcePath != null && resourcePath.trim().length() > 0)
           {
               try
               {
                   String currentPath = URLDecoder.decode(resourcePath.trim(), "UTF-8");
                   // A null n throws here; the catch below logs it and leaves an empty response.
                   String fileName = itemPath.substring(itemPath.lastIndexOf("/")+1,
                                                        itemPath.length());

                   CatalogObject obj =
                       service.get(CatalogServiceUtil.toCatalogServicePath(currentPath), 
                                   Load.DataModel,
                                   Load.SampleData,
                                   Load.Schema,
                                   Load.ModelData);

                   List<BipFile> items = null;

                   if("sample".equals(itemType) || "xml".equals(itemType))
                   {
                       items = ((DataModel)obj).getSampleData();
                   }else if("schema".equals(itemType))
                   {
                       items = ((DataModel)obj).getSchemas();
                   }else if("xls".equals(itemType) || "csv".equals(itemType))
                   {
                       items = ((DataModel)obj).getModelData();
                   }

                   if(items != null)
                   {
                       for(int i=0; i<items.size(); i++)
                       {
                           if(fileName.equalsIgnoreCase(items.get(i).getFilename())
                              ||
                             ("_xdo_local."+fileName).equalsIgnoreCase(items.get(i).getFilename()))
                           {
                               is = items.get(i).getInputStream();

                               // A sample without the local prefix can be turned into an HTML view
                               // with htmlview=true. Adding .html to the path makes
                               // setOutputStream send text/html.
                               if("sample".equals(itemType) && !("_xdo_local."+fileName).equalsIgnoreCase(items.get(i).getFilename()) 
                                   && request.getParameter("htmlview") != null
                                    && request.getParameter("htmlview").equals("true")) { 
                                    is = DataXmlVisualizer.visualizeInHtml(is);
                                    resourcePath += ".html";
                               }
                               // Spreadsheet and CSV items are typed by their own file name,
                               // others by the request path.
                               String path = "xls".equals(itemType) || "csv".equals(itemType) ? fileName : resourcePath;
                               this.setOutputStream(request, response, path, is);
                               break;
                           }
                       }
                   }
               }catch(Exception ex)
               {
                   Logger.log(this, ex.getMessage(), Logger.ERROR);
               }finally{
                   if(is != null) is.close();
               }
           }
       }

       /**
        * Lists the item names of one kind as XML, with tag names chosen by t. For sample only the
        * first entry without the _xdo_local. prefix is listed and the loop stops. xml lists the
        * prefixed entries with the prefix removed, schema lists all, and xls and csv filter the
        * model data by extension. An unknown t writes only the XML declaration and empty lines.
        */
       private void getDMItemList(HttpServletRequest request, HttpServletResponse response)
        throws IOException
       {
           PrintWriter out = response.getWriter();
           String resourcePath = request.getParameter("f");
           String itemType = request.getParameter("t");

           String rootTagStart = "";
           String rootTagEnd = "";
           String elemTagStart = "";
           String elemTagEnd = "";
           boolean isSample = false;
           boolean isSchema = false;
           boolean isExcel = false;
           boolean isXml = false;
           boolean isCsv = false;
           if("sample".equals(itemType))
           {
               isSample = true;
               rootTagStart = "<samples>";
               rootTagEnd = "</samples>";
               elemTagStart = "<sample>";
               elemTagEnd = "</sample>";
           }else if("schema".equals(itemType))
           {
               isSchema = true;
               rootTagStart = "<schemas>";
               rootTagEnd = "</schemas>";
               elemTagStart = "<schema>";
               elemTagEnd = "</schema>";
           }else if("xls".equals(itemType))
           {
               isExcel = true;
               rootTagStart = "<xlss>";
               rootTagEnd = "</xlss>";
               elemTagStart = "<xls>";
               elemTagEnd = "</xls>";
           }else if("csv".equals(itemType))
           {
               isCsv = true;
               rootTagStart = "<csvs>";
               rootTagEnd = "</csvs>";
               elemTagStart = "<csv>";
               elemTagEnd = "</csv>";
           } else if("xml".equals(itemType))
           {
               isXml = true;
               rootTagStart = "<xmls>";
               rootTagEnd = "</xmls>";
               elemTagStart = "<xml>";
               elemTagEnd = "</xml>";
           }

           if(resourcePath != null && resourcePath.trim().length() > 0)
           {
               try
               {
                   String currentPath = URLDecoder.decode(resourcePath.trim(), "UTF-8");

                   CatalogObject obj =
                       service.get(CatalogServiceUtil.toCatalogServicePath(currentPath), 
                                Load.DataModel,
                                Load.SampleData,
                                Load.Schema,
                                Load.ModelData);

                   List<BipFile> items = null;
                   if(isSample || isXml)
                   {
                       items = ((DataModel)obj).getSampleData();
                   }else if(isSchema)
                   {
                       items = ((DataModel)obj).getSchemas();
                   }else if(isExcel || isCsv)
                   {
                       items = ((DataModel)obj).getModelData();
                   }

                   out.print("<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n");
                   out.print(rootTagStart + "\n");

                   if(items != null)
                   {
                       for(int j=0; j<items.size(); j++)
                       {
                           String fileName = items.get(j).getFilename();
                           if(isSample && !fileName.startsWith("_xdo_local.")) {
                             out.print(elemTagStart + fileName + elemTagEnd + "\n");
                             break;
                           }else if(isXml && fileName.startsWith("_xdo_local.")) {
                             out.print(elemTagStart + fileName.replace("_xdo_local.", "") + elemTagEnd + "\n");
                           }else if(isSchema || 
                              (isExcel && fileName.endsWith(ResourceType.XLS.getExtension())) || 
                              (isCsv && fileName.endsWith(ResourceType.CSV.getExtension())) )
                           {
                               out.print(elemTagStart + fileName + elemTagEnd + "\n");
                           }
                       }
                   }

                   out.print(rootTagEnd + "\n");
               }catch(Exception ex)
               {
                   Logger.log(this, ex.getMessage(), Logger.ERROR);
               }
           }
       }

       /**
        * Reports whether folder f holds a sample.xml, through ResourceProvider, as a samples
        * element with zero or one entry.
        */
       private void getSampleList(HttpServletRequest request, HttpServletResponse response)
        throws IOException
       {
           PrintWriter out = response.getWriter();
           String resourcePath = request.getParameter("f");
           if(resourcePath != null && resourcePath.trim().length() > 0) {
               String currentPath = URLDecoder.decode(resourcePath.trim(), "UTF-8");
               if(!currentPath.endsWith("/")) {
                   currentPath += "/";
               }

               Resource sample = provider.getResource(currentPath + "sample.xml");

               out.print("<samples>\n");
               if (sample != null) {
                   out.print("<sample>sample.xml</sample>\n");
               }

               out.print("</samples>\n");
          }
       }

       /**
        * Reads part header lines until the blank line that ends them, and returns currentPath plus
        * the part's file name, or an empty string if the part has no filename. Returns null at the
        * closing boundary (the boundary followed by --) or at the end of the stream. Each line is
        * read up to 2048 bytes and decoded as UTF-8 without its last two bytes, the CRLF.
        */
       private String readMultiTypeHeader(ServletInputStream is, String boundary, String currentPath) 
        throws IOException
       {
           byte[] buf = new byte[2048];
           String path = "";

           int size;
           // readLine gives -1 at the end of the stream. A line of 0 or 1 byte also stops the
           // header loop.
           while ((size = is.readLine(buf, 0, buf.length)) >= 2) {
               String line =  new String(buf, 0, size - 2, "utf-8");
               if (line.startsWith("Content-Disposition:")) {
                   if(line.indexOf("filename=") != -1)
                   {
                       // The name is the text between filename=" and the last character of the
                       // line: filename="a.xml" gives a.xml. A client path like C:\dir\a.xml has
                       // its backslashes turned into slashes and its drive removed, and
                       // File.getName keeps only a.xml.
                       String fileName = line.substring(line.indexOf("filename=")+"filename=".length()+1, line.length()-1);
                       int pos = fileName.indexOf(':');
                       if(pos == 1 && fileName.indexOf('\\') != -1) {
                           fileName = fileName.replace('\\','/');
                           fileName = fileName.substring(pos+1);
                       }
                       java.io.File f = new java.io.File(fileName);
                       fileName = f.getName();
                       path = currentPath + fileName;
                       continue;
                   }
               }

               // The blank line ends the headers; the caller then reads the body lines.
               if (line.length() == 0) {
                    return path;
               }

               if (line.startsWith(boundary+"--")) {
                   return null;
               }
           }

           // Only a true end of stream returns null; a short line returns an empty string, which
           // callers treat as a part without a file.
           if (size == -1) return null;
           return ""; 
       }

       /**
        * Stores uploaded files under folder p through ResourceProvider. It first creates a minimal
        * report definition folder/name.xdo if absent, where name is p's last segment. Each part is
        * written to p plus its file name. Any failure gives -1 without detail.
        */
       private void save(HttpServletRequest request, HttpServletResponse response) throws IOException {
           String resourcePath = request.getParameter("p");

           String resultCode = "100";
           response.setContentType("text/html; charset=UTF-8");
           PrintWriter out = response.getWriter();
           out.println("<html><body>");
           out.println("<div>0</div>");

           try {
               if (resourcePath != null && resourcePath.trim().length() > 0) {
                   String currentPath = URLDecoder.decode(resourcePath.trim(), "UTF-8");
                   if (hasParentSegment(currentPath)) {
                       throw new IOException("Invalid resource path: " + currentPath);
                   }
                   if (!currentPath.endsWith("/")) {
                       currentPath += "/";
                   }
                   int index = currentPath.substring(0, currentPath.length() - 1).lastIndexOf("/");
                   String reportName = currentPath.substring(index + 1, currentPath.length() - 1);

                   String reportAbsPath = currentPath + reportName + ".xdo";
                   // p=/Sales/Orders gives a report path of /Sales/Orders/Orders.xdo, created with
                   // an empty report element when it does not exist.
                   if(!provider.resourceExists(reportAbsPath))
                   {
                       String content = "<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n" +
                            "<report xmlns=\"http://xmlns.oracle.com/oxp/xmlp\" xmlns:xsd=\"http://wwww.w3.org/2001/XMLSchema\" version=\"2.0\" dataModel=\"true\"></report>";

                       provider.createReport(reportAbsPath, new java.io.ByteArrayInputStream(content.getBytes("UTF-8")));
                   }

                   ServletInputStream is = request.getInputStream();
                   String contentType = request.getHeader("content-type");
                   String boundary = "--"+contentType.substring(contentType.indexOf("boundary=")+"boundary=".length());

                   String resPath = null;
                   StringBuffer sbuf = null;
                   byte[] buf = new byte[2048];
                   int size = 0;
                   while ((resPath = readMultiTypeHeader(is, boundary, currentPath)) != null) {
                       if (resPath.length() > 0) {
                           sbuf = new StringBuffer();
                           while ((size = is.readLine(buf, 0, buf.length)) > 0) {

                               String line =  new String(buf, 0, size, "iso-8859-1");
                               if (line.startsWith(boundary)) {
                                   break;
                               }
                               sbuf.append(line);
                           }

                           String data = sbuf.toString();
                           data = data.substring(0, data.length() - 2);
                           if (hasParentSegment(resPath)) {
                               throw new IOException("Invalid resource path: " + resPath);
                           }
                           java.io.ByteArrayInputStream bais = new java.io.ByteArrayInputStream(data.getBytes("iso-8859-1"));
                           provider.writeResource(resPath, bais);
                           bais.close();

                       }
                   }
                }


           }catch(Exception e) {
              resultCode = "-1";
           }

           out.println("<div>" + resultCode + "</div>");
           out.println("</body></html>");
       }


    /**
     * Adds the sample data, schemas and model data of one data model to another.
     */
    private void moveDataModelItems(HttpServletRequest request, HttpServletResponse response)
    throws IOException {
        // Copies all sample data, schema and model-data files of data model o into data model n,
        // sending the Add requests in one update; the source is left as it is. If either model is
        // not found, nothing is copied and OK is still returned.
        String oldPath  = request.getParameter("o");
        String newPath  = request.getParameter("n");

        PrintWriter out = response.getWriter();

        try {
            oldPath = URLDecoder.decode(oldPath, "UTF-8");
            newPath = URLDecoder.decode(newPath, "UTF-8");

            DataModel oldDataModel = (DataModel)service.get(CatalogServiceUtil.toCatalogServicePath(oldPath),
                                                            Load.Entire );
            DataModel newDataModel = (DataModel)service.get(CatalogServiceUtil.toCatalogServicePath(newPath),
                                                            Load.Entire );

            if ( oldDataModel != null && newDataModel != null ) {
                List<BipFile> sampleDataFiles = oldDataModel.getSampleData();
                List<UpdateRequest> list = new ArrayList<UpdateRequest>(3);
                if(sampleDataFiles != null && sampleDataFiles.size() > 0) { 
                    BipObject[] sampleDataObjects = new BipObject[sampleDataFiles.size()];    
                    for(int i = 0; i < sampleDataFiles.size(); i++) {
                        sampleDataObjects[i] = sampleDataFiles.get(i);
                    }
                    UpdateRequest req = BipObjectFactory.getInstance().createUpdateObject();
                    req.setUpdate(Update.Add);
                    req.setBipObjects(sampleDataObjects);
                    list.add(req);
                }
                List<BipFile> schemaFiles = oldDataModel.getSchemas();
                if(schemaFiles != null && schemaFiles.size() > 0) { 
                    BipObject[] schemaObjects = new BipObject[schemaFiles.size()];    
                    for(int i = 0; i < schemaFiles.size(); i++) {
                        schemaObjects[i] = schemaFiles.get(i);
                    }
                    UpdateRequest req = BipObjectFactory.getInstance().createUpdateObject();
                    req.setUpdate(Update.Add);
                    req.setBipObjects(schemaObjects);
                    list.add(req);
                }
                List<BipFile> xlsFiles = oldDataModel.getModelData();
                if(xlsFiles != null && xlsFiles.size() > 0) { 
                    BipObject[] xlsObjects = new BipObject[xlsFiles.size()];    
                    for(int i = 0; i < xlsFiles.size(); i++) {
                        xlsObjects[i] = xlsFiles.get(i);
                    }
                    UpdateRequest req = BipObjectFactory.getInstance().createUpdateObject();
                    req.setUpdate(Update.Add);
                    req.setBipObjects(xlsObjects);
                    list.add(req);
                }
                service.update(newDataModel, list);
            }
        } catch ( SecurityException e1 ) {
            e1.printStackTrace();
            out.print("<status>Failed</status>");
            return;
        } catch ( IOException e1 ) {
            e1.printStackTrace();
            out.print("<status>Failed</status>");
            return;
        }

        out.print("<status>OK</status>");
        return;
    }
    /**
     * Save uploaded xml as sample.xml in the given folder.
     */
    private void saveSample(HttpServletRequest request, HttpServletResponse response)
        throws IOException {
           // Writes each uploaded xml part as sample.xml in folder p, so with several parts the
           // last one is what remains. A non-xml file gives -2, other failures -1.
           String resourcePath  = request.getParameter("p");
            String resultCode = "100";

        response.setContentType("text/html; charset=UTF-8");
        PrintWriter out = response.getWriter();

        out.println("<html><body>");
        out.println("<div>0</div>");

        try {
            if (resourcePath != null && resourcePath.trim().length() > 0) {
                String currentPath = URLDecoder.decode(resourcePath.trim(), "UTF-8");
                if (!currentPath.endsWith("/")) {
                    currentPath += "/";
                }

                ServletInputStream is = request.getInputStream();
                String contentType = request.getHeader("content-type");
                String boundary = "--" + contentType.substring(contentType.indexOf("boundary=")
                                                               + "boundary=".length());
                String resPath = null;
                StringBuffer sbuf = null;

                byte[] buf = new byte[2048];
                int size = 0;
                while ((resPath = readMultiTypeHeader(is, boundary, currentPath)) != null) {
                    if (resPath.length() > 0) {
                        if (hasParentSegment(currentPath)) {
                            throw new IOException("Invalid resource path: " + currentPath);
                        }
                        // The extension is whatever follows the last dot, compared ignoring case:
                        // data.XML passes, while data.xml.txt and a name without a dot fail.
                        int fileSeparater = resPath.lastIndexOf(".");
                        // only xml files are accepted
                        if (!"xml".equalsIgnoreCase(resPath.substring(fileSeparater + 1))) {
                           throw new ServletException();
                        }

                        sbuf = new StringBuffer();
                        while ((size = is.readLine(buf, 0, buf.length)) > 0) {
                            String line = new String(buf, 0, size, "iso-8859-1");
                            if (line.startsWith(boundary)) {
                                break;
                            }
                            sbuf.append(line);
                        }

                        String data = sbuf.toString();
                        data = data.substring(0, data.length() - 2);
                        ByteArrayInputStream bais
                            = new ByteArrayInputStream(data.getBytes("iso-8859-1"));
                        provider.writeResource(currentPath + "sample.xml", bais);
                        bais.close();
                    }
                }
            }
        } catch(ServletException ex) {
            resultCode = "-2";
        } catch(Exception e) {
            resultCode = "-1";
        }

        out.println("<div>" + resultCode + "</div>");
        out.println("</body></html>");
    }    
    /**
     * Save the posted xml as sample data of a data model
     */
    private void saveAsSampleData(HttpServletRequest request, HttpServletResponse response)
        throws IOException {
        // Parses the XML body with external entities suppressed, prints it again as UTF-8, and
        // adds it as sample.xml to the data model at p through one Add update.
        String dataModelPath = request.getParameter("p");

        dataModelPath = URLDecoder.decode(dataModelPath.trim(), "UTF-8");

        PrintWriter out = response.getWriter();

        DOMParser xmlParser = new DOMParser();
        xmlParser.retainCDATASection(true );
        // external entities are not resolved
        xmlParser.setEntityResolver((publicId, systemId) -> new InputSource(new StringReader("")));

        InputStream is = request.getInputStream();
        ByteArrayOutputStream baos = null;

        try {
            xmlParser.parse(is);
            XMLDocument xml = xmlParser.getDocument();
            xml.setEncoding("utf-8");
            baos = new ByteArrayOutputStream();
            xml.print(baos);
            ByteArrayInputStream bais = new ByteArrayInputStream(baos.toByteArray());
            CatalogObject obj = service.get(CatalogServiceUtil.toCatalogServicePath(dataModelPath), Load.Entire );
            BipFile item = null;
            item = BipObjectFactory.getInstance().createFile(ResourceType.XML);
            item.setInputStream(bais);
            item.setFilename("sample.xml");
            ((DataModel)obj).getSampleData().add(item);
            List<UpdateRequest> list = new ArrayList<UpdateRequest>(1);
            UpdateRequest req = BipObjectFactory.getInstance().createUpdateObject();
            req.setUpdate(Update.Add);
            req.setBipObjects(item);
            list.add(req);
            service.update((DataModel)obj, list);
        } catch ( Exception e ) {
            Logger.log(this, e.getMessage(), Logger.ERROR);
            out.print("<status>Failed</status>");
            return;
        } finally {
            if ( baos != null ) {
                baos.close();
            }
            if ( is != null ) {
                is.close();
            }
        }

        out.print("<status>OK</status>");
        return;
    }    
    /**
     * Save uploaded files as items of a data model
     */
    private void saveDataModelItems(HttpServletRequest request, HttpServletResponse response)
        throws IOException {
        // Adds uploaded files to the data model at p as sample, local xml, schema, xls or csv
        // items, according to t. The body is spooled to a temporary file, limited to 104,857,600
        // bytes (100 MiB), and scanned before parsing. A wrong extension gives -2, other failures
        // -1 with their message.
        String dataModelPath        = request.getParameter("p");

        dataModelPath = URLDecoder.decode(dataModelPath.trim(), "UTF-8");
        // resourcePath is the model's parent folder: /Sales/Orders.xdm gives /Sales, and a
        // top-level model gives /.
        String resourcePath = dataModelPath.substring(0,dataModelPath.lastIndexOf("/"));

        if("".equals(resourcePath)) {
            resourcePath = "/";
        }
        String itemType             = request.getParameter("t");
        String resultCode = "100";
        String resultMessage = "";

        response.setContentType("text/html; charset=UTF-8");
        PrintWriter out = response.getWriter();

        out.println("<html><body>");
        out.println("<div>0</div>");

        ByteArrayInputStream bais = null;
        File tempFile = null;
        InputStream tempInputStream = null;
        ServletInputStream inputStreamAdaptor = null;
        try {
            if (resourcePath != null && resourcePath.trim().length() > 0) {
                String currentPath = URLDecoder.decode(resourcePath.trim(), "UTF-8");
                if (!currentPath.endsWith("/")) {
                    currentPath += "/";
                }

                ServletInputStream is = request.getInputStream();

                tempFile = TemporaryStorage.getFile(is);
                if (tempFile.length() > 104857600L) {
                    throw new Exception(NLSUtils.getString(request, "FILE_SIZE_TOO_LARGE",
                            "Local Data Source File is too large."));
                }
                Message message = ScanUtils.scan(tempFile);
                if (message != null && message.getCodeType() != 1) {
                    Logger.log(this, message.getCode() + ": " + message.getLogMessage(), Logger.EXCEPTION);
                    throw new ScanException(message.getCode() + ": " + message.getMessage());
                }
                tempInputStream = new FileInputStream(tempFile);
                inputStreamAdaptor = new ServletInputStreamAdaptor(tempInputStream);

                String contentType = request.getHeader("content-type");
                String boundary = "--" + contentType.substring(contentType.indexOf("boundary=")
                                                               + "boundary=".length());
                String resPath = null;
                StringBuffer sbuf = null;

                byte[] buf = new byte[2048];
                int size = 0;
                while ((resPath = readMultiTypeHeader(inputStreamAdaptor, boundary, currentPath)) != null) {
                    if (resPath.length() > 0) {
                        int fileSeparater = resPath.lastIndexOf(".");
                        int resFileSeparator = resPath.lastIndexOf("/");
                        // Each part is stored under its own file name, except that sample always
                        // becomes sample.xml and xml gets the _xdo_local. prefix.
                        String resFileName = resPath.substring(resFileSeparator + 1, resPath.length());
                        // the file extension has to fit the item type
                        if ("sample".equals(itemType) || "xml".equals(itemType)) {
                            if(!"xml".equalsIgnoreCase(resPath.substring(fileSeparater + 1))) 
                              throw new ServletException();
                        }

                        // Unlike the sample check, the schema, xls and csv extension checks are
                        // case-sensitive.
                        if (("schema".equals(itemType)) && !"xsd".equals(resPath.substring(fileSeparater + 1))) {
                          throw new ServletException();
                        }  

                        if(("xls".equals(itemType)) && !"xls".equals(resPath.substring(fileSeparater + 1))) {
                          throw new ServletException();
                        }

                        if(("csv".equals(itemType)) && !"csv".equals(resPath.substring(fileSeparater + 1))) {
                          throw new ServletException("File extension is not csv");
                        }
                        sbuf = new StringBuffer();
                        while ((size = inputStreamAdaptor.readLine(buf, 0, buf.length)) > 0) {
                            String line = new String(buf, 0, size, "iso-8859-1");
                            if (line.startsWith(boundary)) {
                                break;
                            }
                            sbuf.append(line);
                        }

                        String data = sbuf.toString();
                        data = data.substring(0, data.length() - 2);
                        bais = new ByteArrayInputStream(data.getBytes("iso-8859-1"));
                        // The model is loaded again for every part, so each update starts from the
                        // current stored state.
                        CatalogObject obj = service.get(CatalogServiceUtil.toCatalogServicePath(dataModelPath), Load.Entire );
                        BipFile item = null;
                        if ("xls".equalsIgnoreCase(itemType)){
                            item = BipObjectFactory.getInstance().createFile(ResourceType.XLS);
                        } else if ("csv".equalsIgnoreCase(itemType)){
                            item = BipObjectFactory.getInstance().createFile(ResourceType.CSV);
                        } else{
                            item = BipObjectFactory.getInstance().createFile(ResourceType.XML);
                        }
                        item.setInputStream(bais);

                        if ("sample".equals(itemType)) {
                          resFileName = "sample.xml";
                        } else if ("xml".equals(itemType)) {
                          resFileName = "_xdo_local."+resFileName;
                        }
                           item.setFilename(resFileName);                  

                        if ("sample".equals(itemType) || "xml".equals(itemType)) {
                            ((DataModel)obj).getSampleData().add(item);
                        } else if ("schema".equals(itemType)){
                            ((DataModel)obj).getSchemas().add(item);
                        }else if ("xls".equals(itemType) || "csv".equals(itemType)){
                            ((DataModel)obj).getModelData().add(item);
                        }

                        List<UpdateRequest> list = new ArrayList<UpdateRequest>(1);
                        UpdateRequest req = BipObjectFactory.getInstance().createUpdateObject();
                        req.setUpdate(Update.Add);
                        req.setBipObjects(item);
                        list.add(req);
                        service.update((DataModel)obj, list);
                    }
                }
            }
        } catch(ServletException ex) {
            resultCode = "-2";
        } catch(Exception e) {
            resultCode = "-1";
            resultMessage = e.getMessage();
        } finally {
            if (bais != null) {
               bais.close();
            }
            IOUtil.closeInputStream(tempInputStream);
            IOUtil.closeInputStream(inputStreamAdaptor);
            TemporaryStorage.close(tempFile);
        }
        out.println("<div>" + resultMessage + "</div>");
        out.println("<div>" + resultCode + "</div>");
        out.println("</body></html>");
    }
    
    /**
     * Deletes nothing; only answers OK.
     */
    @Deprecated
    private void delete(HttpServletRequest request, HttpServletResponse response)
        throws IOException {


        PrintWriter out = response.getWriter();
        
        out.println("<html><body>");
        out.println("<div>OK</div>");
        out.println("</body></html>");

        return;
    }
    /**
     * Remove a file item from a data model.
     */
    private void deleteDataModelItems(HttpServletRequest request, HttpServletResponse response)
        throws IOException {
        // Removes the first item of kind t named fn from the data model at f; for t=xml the stored
        // name carries the _xdo_local. prefix. A missing model or missing t writes no answer.
        // Otherwise OK is written even if no item matched.
        String resourcePath   = request.getParameter("f");
        String type           = request.getParameter("t");
        String currentPath    = URLDecoder.decode(resourcePath.trim(), "UTF-8");
        String fileName       = request.getParameter("fn");

        CatalogObject obj = service.get( CatalogServiceUtil.toCatalogServicePath(currentPath), Load.Entire );
        List<BipFile> items = null;
        PrintWriter out = response.getWriter();

        if(obj != null) {
           if (type == null) {
               return;
           }
           if ("sample".equals(type) || "xml".equals(type)) {
              items = ((DataModel)obj).getSampleData();
           } else if ("schema".equalsIgnoreCase(type)){
              items = ((DataModel)obj).getSchemas();
           } else if("xls".equalsIgnoreCase(type) || "csv".equalsIgnoreCase(type)){
              items = ((DataModel)obj).getModelData();
           } 
           // For xml items the client sends the name without the prefix, the way getDMItemList
           // shows it.
           fileName = "xml".equals(type)? "_xdo_local."+fileName : fileName;
           if(items != null) {
              int size = items.size();
              List<UpdateRequest> list = new ArrayList<UpdateRequest>(1);
              for(int i = 0; i < size; i++) {
                  String itemFileName = items.get(i).getFilename();
                  if(itemFileName.equals(fileName)) {
                         UpdateRequest req = BipObjectFactory.getInstance().createUpdateObject();
                         req.setUpdate(Update.Remove);
                         req.setBipObjects(items.get(i));
                         list.add(req);
                         break;
                  }
              }
           // An empty request list is still sent when nothing matched.
           service.update((DataModel)obj, list);
           }
           out.println("<html><body>");
           out.println("<div>OK</div>");
           out.println("</body></html>");
           return;
        }
    }
    /**
     * Delete resource as file.
     */
    private void deleteResource(HttpServletRequest request, HttpServletResponse response)
        throws IOException {
        // Deletes the catalog object at f if it exists, and answers OK once delete returns.
        String resourcePath   = request.getParameter("f");

        String currentPath    = URLDecoder.decode(resourcePath.trim(), "UTF-8");

        CatalogObject obj = service.get(CatalogServiceUtil.toCatalogServicePath(currentPath), Load.Entire );
        if(obj != null)
          service.delete(obj);

        PrintWriter out = response.getWriter();

        out.println("<html><body>");
        out.println("<div>OK</div>");
        out.println("</body></html>");

        return;
    }
    /**
     * Returns the content type for the extension of the name.
     */
    private String getContentType(String name) {
        // Looks up the text from the last dot, after trimming, in the mime table: report.xml gives
        // text/xml. a.PNG gives application/octet-stream because the keys are lowercase, and a
        // name without a dot also gives octet-stream.
        name = name.trim();
        int dot = name.lastIndexOf('.');
        if (dot < 0) {
            return "application/octet-stream";
        }
        name = name.substring(dot);

        String result = this.mime.get(name);

        if (result == null) {
            result = "application/octet-stream";
        }

        return result;
    }
    /**
     * checks resource exists or not.
     */
    private void isResourceExist(HttpServletRequest request, HttpServletResponse response)
        throws IOException {

        String resourcePath = request.getParameter("f");

        // A null or blank f is passed on undecoded; otherwise it is decoded with
        // UIUtils.decodeURIComponent.
        resourcePath = (resourcePath!=null && (resourcePath=resourcePath.trim()).length() > 0) ? UIUtils.decodeURIComponent(resourcePath, "UTF-8") : resourcePath;

        String catalogpath = CatalogServiceUtil.toCatalogServicePath(resourcePath);
        boolean isResourceExist = service.exists(catalogpath, Exists.Object );

        PrintWriter out = response.getWriter();

        out.println("<html><body>");
        out.println("<div>"+isResourceExist+"</div>");
        out.println("</body></html>");
        return;
    }
    /**
     * checks resource is read-only or not.
     */
    private void isResourceReadOnly(HttpServletRequest request, HttpServletResponse response)
        throws IOException {

        String resourcePath = request.getParameter("f");

        resourcePath = (resourcePath!=null && (resourcePath=resourcePath.trim()).length() > 0) ? UIUtils.decodeURIComponent(resourcePath, "UTF-8") : resourcePath;

        String catalogpath = CatalogServiceUtil.toCatalogServicePath(resourcePath);
        CatalogObject obj = service.get(catalogpath, Load.Basic );
        // Read-only is reported when the object says so or, if not, when the current user lacks
        // WRITE permission on the path. An object that is not found is judged by permission alone.
        boolean isResourceReadOnly = obj!=null ? obj.isReadOnly() : false;

        if(!isResourceReadOnly) {
            isResourceReadOnly = !SecurityHandler.getHandler().checkPermission((XDOPrincipal)GlobalUser.get(),catalogpath, Privilege.WRITE);
        }


        PrintWriter out = response.getWriter();

        out.println("<html><body>");
        out.println("<div>"+isResourceReadOnly+"</div>");
        out.println("</body></html>");
        return;
    }
    /**
     * Sends a resource as attachment.
     */
    private void getResource(HttpServletRequest request, HttpServletResponse response) {
        // Sends the ResourceProvider resource at f as an attachment, buffered in memory so
        // Content-Length is known. A blank f, a decoding error or a missing resource returns with
        // an empty response.
        String resourcePath = request.getParameter("f");
        if(resourcePath == null || (resourcePath=resourcePath.trim()).length() == 0) {
            return;
        }

        try {
             resourcePath = URLDecoder.decode(resourcePath, "UTF-8");        
        } catch(UnsupportedEncodingException e1) {
            Logger.log(this, e1, Logger.EXCEPTION);
            return;
        }

        Resource resource = provider.getResource(resourcePath);
        if(resource == null) {
            return;
        }

        InputStream is = resource.getInputStream();
        ByteArrayOutputStream baos = null;

        response.setContentType(getContentType(resourcePath));

        try {
            response.setHeader(
                "content-disposition",
                "attachment; filename=\"" + getEncodedFileName(request, resource.getFileName()) + "\"");

            baos = new ByteArrayOutputStream();

            int cnt = 0;
            byte[] dat = new byte[8192];

            while ((cnt = is.read(dat)) >= 0) {
                baos.write(dat, 0, cnt);
            }
        } catch (IOException e) {
            Logger.log(this, e, Logger.EXCEPTION);
        } finally {
            try {
                is.close();
                baos.close();
            } catch(Exception e1) {;}
        }

        response.setHeader("Content-Length", Integer.toString(baos.size()));

        OutputStream os = null;

        try {
            os = response.getOutputStream();
            os.write(baos.toByteArray());
        } catch (IOException e) {
            return;
        } finally {
            try {
                os.close();
            } catch(Exception e1) {;}
        }
    }

    /**
     * Copies in to out in 8 KB chunks until the end of the stream; neither stream is closed or
     * flushed.
     */
    public static void io(InputStream in, OutputStream out)
        throws IOException {
        byte[] buffer = new byte[8192];
        int amount = 0;
        while ((amount = in.read(buffer)) >= 0) {
            out.write(buffer, 0, amount);
        }
    }


  ////////////////////////////////////////////////////////////

	/**
	 * Dispatches a report set request either to a load or to a save.
	 */
	private void reportSet(HttpServletRequest request, HttpServletResponse response)
		throws ServletException, IOException
	{
		// if we have the parameter "f" or File name then we do load request
		String filePath = request.getParameter("f");

		// f selects load and s selects xdosave, the same rule as the no-cmd case in service; with
		// neither, nothing is written.
		if (filePath != null && filePath.trim().length() > 0)
		{
			load(request, response);
		}
		else
		{
			// if we are saving the xdo
			filePath = request.getParameter("s");
			if( filePath != null && filePath.trim().length() > 0){
				xdosave(request, response);
			}
		}
		
	}

  /**
   * Saves the uploaded multipart parts as BookBinder templates.
   */
  private void saveBookbinderTemplate(HttpServletRequest request, HttpServletResponse response) throws IOException
  {
    // Writes uploaded parts under the fixed folder /Scheduler/BookBinder/ through the config
    // provider, and each part path must stay inside that folder. Failures give -1.
    String pathRequestValue ="/Scheduler/BookBinder/";
    String resultCode = "100";

    // use response writter to populate the response data
    response.setContentType("text/html; charset=UTF-8");
    PrintWriter out = response.getWriter();
    out.println("<html><body>");

    out.println("<div>0</div>");

    try
    {
        if( pathRequestValue == null || pathRequestValue.trim().length() == 0)
        {
        }
        else
        {
            String currentPath = URLDecoder.decode(pathRequestValue.trim(), "UTF-8");

            // far end could be either slash or no slash. if filepath is only a
            // path name then we obviously need a slash, if it is a file name
            // then there is no harm to add one more slash.

            if(!currentPath.endsWith("/"))
                currentPath += "/";

            ServletInputStream is = request.getInputStream();
            String contentType = request.getHeader("content-type");
            String boundary =  "--"
                                    + contentType.substring(contentType
                                    .indexOf("boundary=") + "boundary=".length());
            String resPath= null;
            StringBuffer sbuf = null;
            byte [] buf = new byte[2048];
            int size = 0;


            while ((resPath = readMultiTypeHeader(is, boundary, currentPath)) != null)
            {
                if (resPath.length() > 0)
                {
                    // isWithinFolder refuses a part path that leaves the prefix or has a ..
                    // segment after it, and the whole upload then ends as -1.
                    if (!isWithinFolder(resPath, currentPath))
                        throw new IOException("Invalid resource path: " + resPath);

                    sbuf = new StringBuffer();

                    while ((size = is.readLine(buf, 0, buf.length)) > 0)
                    {
                        String line = new String(buf, 0, size, "iso-8859-1");

                        if (line.startsWith(boundary)) break;
                        sbuf.append(line);
                    }

                    String data = sbuf.toString();
                    data = data.substring(0, data.length() - 2);

                    ByteArrayInputStream bais = new ByteArrayInputStream(data.getBytes("iso-8859-1"));
                    // save resouce
                    GlobalContext.getConfigProvider().writeResource(resPath, bais);
                    bais.close();
            }
        }
        } //end of else
    }
    catch (Exception e)
    {
        resultCode = "-1";
    }

    out.println("<div>" + resultCode + "</div>");
    out.println("</body></html>");
  }

  /**
   * True when path starts with folder and no trimmed segment after that prefix is ..: /x/a.rtf
   * within /x/ passes, while /x/../y and /y/a.rtf fail.
   */
  private static boolean isWithinFolder(String path, String folder)
  {
    if (!path.startsWith(folder))
      return false;
    String[] parts = path.substring(folder.length()).replace('\\', '/').split("/");
    for (int i = 0; i < parts.length; i++)
    {
      if ("..".equals(parts[i].trim()))
        return false;
    }
    return true;
  }

/**
 * Lists the file names in the BookBinder folder under the admin folder as template elements. A
 * missing or empty folder gives an empty templates element. File.list does not promise any order,
 * so entries come in the order the file system returns them.
 */
private String getBBTemplateXML() throws IOException
  {
    String templatePath = GlobalContext.getAdminFolder() + "/Scheduler/BookBinder/";

    //create the xml output document
    StringBuffer templateXML = new StringBuffer();
    templateXML.append("<templates>");

    File templateDir = new File(templatePath);
    if (templateDir.exists() && templateDir.isDirectory() && templateDir.list().length > 0)
    {
          for (int i = 0; i < (templateDir.list()).length; i++)
          {
            templateXML.append("<template>" + templateDir.list()[i] + "</template>");
          }
    }
    templateXML.append("</templates>");
    return templateXML.toString();
  }

  /**
   * Writes the list of BookBinder templates to the response.
   */
  private void loadBBTemplates(HttpServletRequest request, HttpServletResponse response) throws IOException
  {
      request.getParameter("t");
      String resourcePath = "/";
      request.getParameter("ft");

      // The XML is turned into bytes with the platform default charset and copied byte by byte to
      // the response.
      InputStream is = new ByteArrayInputStream(getBBTemplateXML().getBytes());
      OutputStream os = response.getOutputStream();

      try
      {
          int ch;

          while ((ch = is.read()) != -1)
          {
              os.write(ch);
          }
      }
      catch (IOException ie)
      {
      }
      finally
      {
          try
          {
              IOUtil.closeInputStream(is);
              os.close();
          }
          catch (Exception e)
          {
          }
      }

  }
  /**
   * Copies the report at src into its custom folder, creating that folder first if needed. If the
   * custom copy already exists, nothing is copied and success is returned. The custom path and its
   * parent folder come from CatalogServiceUtil. The answer from generateCustomResponse carries the
   * custom report path on success.
   */
  private void cloneToCustom(HttpServletRequest request,
          HttpServletResponse response) throws IOException
{
    // get parameter for the source object that allows user to customize
    String sourcePath = request.getParameter("src");

    List<String> errorMessages = new ArrayList<String>();

    if (sourcePath == null
            || (sourcePath = sourcePath.trim()).length() == 0)
    {
        errorMessages.add(
                NLSUtils.getString( request, "NO_SOURCE_REPORT_TO_COPY_FROM",
                                         "Can not copy report to custom folder. No report to copy from." ));
    }

   sourcePath = URLDecoder.decode(sourcePath, "UTF-8");
    
    String custReportPath = CatalogServiceUtil
            .getCustomReportPath(sourcePath);

    String destFolder = CatalogServiceUtil
            .getCustomReportParentFolder(sourcePath);

    if (errorMessages.size() == 0)
    {
        try
        {
            // create destination custom folder and the object
            
            boolean folderExist = service.exists(destFolder, Exists.Object);
            
            // The custom folder is created only when it does not exist; a failure creating it
            // stops before the copy and is reported through the catches below.
            if( !folderExist){
                Folder folder = BipObjectFactory.getInstance().createFolder(destFolder);
                service.create(folder);
                
                if(Logger.isEnabled(Logger.STATEMENT))
                    Logger.log(this, "Created folder " + destFolder, Logger.STATEMENT);
            }
            
            boolean custReportExist = service.exists(custReportPath, Exists.Object);

            // if the customized version exists already, do not generate
            // any error. Just return
            if (!custReportExist)
            {
                // check the write permission of the destFolder
                // (i.e. whether if we can write into this folder)
                BipObject f = service.get(destFolder, Load.Basic);
                
                // A read-only custom folder blocks the copy with a message naming that folder.
                if( f!=null && f instanceof CatalogObject && ((CatalogObject)f).isReadOnly() ){
                    errorMessages.add(
                            NLSUtils.getString(request, "CUSTOM_FOLDER_READ_ONLY",
                                    "Can not create customized report. Custom folder {0} is read only.",
                                    new String[]{ destFolder }));
                }else{
                    String csSourcePath = CatalogServiceUtil.toCatalogServicePath(sourcePath);
                    // null as the new name is passed to the copy, which is placed in destFolder.
                    service.copy(csSourcePath, destFolder, null);
                    
                    custReportPath = CatalogServiceUtil.getCustomReportPath(sourcePath);
                    
                    if(Logger.isEnabled(Logger.STATEMENT))
                       Logger.log( this, "Copied report to custom folder (source path: " + sourcePath + "; " 
                          + "dest path: " + custReportPath + ") ", Logger.STATEMENT);
                }
            }
        }
        catch (SecurityException se)
        {
            Logger.log(this, se, Logger.EXCEPTION);
            
            errorMessages.add(
                    NLSUtils.getString( request, "NO_PRIVILEGE_TO_CREATE_CUSTOM",
                                             "You do not have enough privilege to customize" +
                                             " report. Please check the permission for the custom folders" ));
        }
        catch ( ResourceNotExistException rnee )
        {
        	Logger.log( this, rnee, Logger.EXCEPTION );
            errorMessages.add( 
            		NLSUtils.getString( request, "SOURCE_OBJECT_NOT_EXIST",
            				"The source object does not exist" ));
        }
        catch ( DuplicateResourceException dre )
        {
        	Logger.log( this, dre, Logger.EXCEPTION );
            errorMessages.add( 
            		NLSUtils.getString( request, "NAVIGATOR_DUPLICATE_OBJECT",
            				"An object with the same name already exists" ) );
        }
        catch ( RemoteException ie )
        {
        	Logger.log( this, ie, Logger.EXCEPTION );
            errorMessages.add( 
            		NLSUtils.getString( request, "FAILED_REMOTE_ERROR",
            				"Operation failed due to remote expection. Check report access privileges." ));
        }
        catch ( IOException ie )
        {
        	Logger.log( this, ie, Logger.EXCEPTION );
            errorMessages.add( 
            		NLSUtils.getString( request, "FAILED_IO_ERROR",
            				"Failed - IO error." ));
        }
        catch ( Exception e )
        {
        	Logger.log( this, e, Logger.EXCEPTION );
            errorMessages.add(
                    NLSUtils.getString( request, "FAILED_TO_CREATE_CUSTOM_REPORT",
                                             "Failed to create custom report."));
        }
    }

    
    response.setContentType("text/html; charset=UTF-8");
    String responseMessage = generateCustomResponse(errorMessages,
            custReportPath);
    if(Logger.isEnabled(Logger.STATEMENT)){
       Logger.log( this, "Response: " + responseMessage, Logger.STATEMENT);
    }
    PrintWriter out = response.getWriter();

    out.println(responseMessage);

}

/**
 * Generate the response when a report is cloned to custom folder. This can be
 * used when clone succeed or fail. <br>
 * Example of success response:
 * 
 * <pre>
 *    &lt;?xml version=&quot;1.0&quot; encoding=&quot;UTF-8&quot; standalone=&quot;yes&quot; ?&gt;
 *    &lt;root&gt;
 *        &lt;resultCode&gt;100&lt;/resultCode&gt;
 *        &lt;customReportPath&gt;customReportPath&lt;/customReportPath&gt;
 *    &lt;/root&gt;
 * </pre>
 * 
 * <br>
 * Example of failure response:<br>
 * 
 * <pre>
 *  &lt;?xml version=&quot;1.0&quot; encoding=&quot;UTF-8&quot; standalone=&quot;yes&quot; ?&gt;
 *  &lt;root&gt;
 *      &lt;errors&gt;
 *          &lt;error&gt;&lt;![CDATA[error message 1]]&gt;&lt;/error&gt;
 *          &lt;error&gt;&lt;![CDATA[error message 2]]&gt;&lt;/error&gt;
 *      &lt;/errors&gt;
 *      &lt;resultCode&gt;-1&lt;/resultCode&gt;
 *  &lt;/root&gt;
 * </pre>
 * 
 * @param errorMessages
 *            error messages. The length must be zero for success result.
 * @param customReportPath
 *            path to custom report
 * @return XML response to be sent to browser
 */
public static String generateCustomResponse(List<String> errorMessages,
        String customReportPath)
{
    StringBuilder builder =
        new StringBuilder(
                "<?xml version=\"1.0\" encoding=\"UTF-8\" standalone=\"yes\" ?>"
                        + "<root>");
    if (errorMessages.size() > 0)
    {
        builder.append("<errors>");
        for (Iterator<String> iter = errorMessages.iterator(); iter.hasNext();)
        {
            String error = iter.next();
            builder.append("<error>");
            builder.append("<![CDATA[");
            builder.append(error);
            builder.append("]]>");
            builder.append("</error>");
        }
        builder.append("</errors>");
        builder.append("<resultCode>");
        builder.append("-1");
        builder.append("</resultCode>");
    }
    else
    {
        builder.append("<resultCode>");

        builder.append("100");
        builder.append("</resultCode>");
        builder.append("<customReportPath>");
        builder.append(customReportPath);
        builder.append("</customReportPath>");
    }
    builder.append("</root>");
    return builder.toString();
}

/**
 * Answers the plain text true or false from CatalogServiceUtil.allowCustomize for src; the path is
 * passed on undecoded.
 */
private void allowCustom(HttpServletRequest request,
        HttpServletResponse response) throws IOException
{
    // get parameter for the source object that allows user to customize
    String sourcePath = request.getParameter("src");

    boolean allow = CatalogServiceUtil.allowCustomize(sourcePath);

    String responseMessage = allow ? "true" : "false";
    if(Logger.isEnabled(Logger.STATEMENT)){
        Logger.log( this, "Response: " + responseMessage, Logger.STATEMENT);
    }
    PrintWriter out = response.getWriter();

    out.println(responseMessage);

}
}
