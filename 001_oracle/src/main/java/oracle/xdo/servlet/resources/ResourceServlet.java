package oracle.xdo.servlet.resources;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.PrintWriter;
import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.regex.Matcher;
import javax.servlet.ServletException;
import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import oracle.i18n.util.OraLocaleInfo;
import oracle.xdo.common.log.Logger;
import oracle.xdo.servlet.GlobalContext;
import oracle.xdo.servlet.resources.catalog.BipObjectFactory;
import oracle.xdo.servlet.resources.catalog.CatalogService;
import oracle.xdo.servlet.resources.catalog.CatalogServiceUtil;
import oracle.xdo.servlet.resources.catalog.DataModel;
import oracle.xdo.servlet.resources.catalog.ResourceType;
import oracle.xdo.servlet.ui.NLSUtils;
import oracle.xdo.servlet.ui.TimeZoneBean;
import oracle.xdo.servlet.ui.TimeZoneUtil;
import oracle.xdo.servlet.ui.UIUtils;

public final class ResourceServlet extends HttpServlet
{
  @Deprecated
  private ResourceProvider provider = GlobalContext.getResourceProvider();
  /**
   * Both services are taken from GlobalContext once, when the servlet instance is created.
   */
  private CatalogService service = GlobalContext.getCatalogService();
  private static final String DM_ITEM_SAMPLE = "sample";
  private static final String DM_ITEM_SCHEMA = "schema";
  private static final String DM_ITEM_EXCEL = "xls";
  private static final String DM_ITEM_XML = "xml";
  private static final String DM_ITEM_CSV = "csv";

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
   * Field initializers run before the constructor body whatever their position in the source, so
   * this table already exists when the constructor fills it.
   */
  Hashtable<String, String> mime = new Hashtable<>();

  public void service(HttpServletRequest request, HttpServletResponse response)
    throws ServletException, IOException
  {
    try
    {
      // This must run before the first getParameter call. Once parameters are parsed, the
      // container ignores the encoding and decodes them with its default charset.
      request.setCharacterEncoding("UTF-8");
      // Default reply type for every command; handlers may override it.
      response.setContentType("text/xml; charset=UTF-8");
      response.setHeader("Cache-Control",
                         "no-cache");
      response.setHeader("Pragma",
                         "no-cache");
      response.setDateHeader("Expires", 0);
      String strin = request.getParameter("cmd");
      // A missing cmd and cmd=xdo take the same path. When both are present, "f" wins over "s".
      // When neither holds text, nothing is written beyond the headers.
      if (strin == null || strin.equals("xdo")) // Needed for load XDO mode
      {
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
        // An unrecognized cmd matches no branch and ends with only the headers set.
        this.cloneToCustom(request,response); 
      }
      
    }
    catch (Throwable throwable)
    {
      Logger.log(this,
                 throwable,
                 4);
      throw new ServletException(throwable);
    }
  }
  
  private List<String> getMonthNames(Locale locale)
  {
    final String[] monthKeys = {"JANUARY", "FEBRUARY", "MARCH", "APRIL", 
                          "MAY", "JUNE", "JULY", "AUGUST", 
                          "SEPTEMBER", "OCTOBER", "NOVEMBER", "DECEMBER"};
    List<String> monthNames = new ArrayList<>(monthKeys.length);
    for (int i = 0, len = monthKeys.length; i < len; i++)
    {
      // The key itself is the fallback, so a missing translation shows the upper-case key, such as
      // "JANUARY". The lists below use English defaults instead.
      monthNames.add(NLSUtils.getString(locale, monthKeys[i], monthKeys[i]));
    }
    return monthNames;
  }
  
  private List<String> getMonthAbbrNames(Locale locale)
  {
    final String[] monthAbbrKeys        = {"JANUARY_ABBREVIATED", "FEBRUARY_ABBREVIATED", "MARCH_ABBREVIATED", 
                                      "APRIL_ABBREVIATED", "MAY_ABBREVIATED", "JUNE_ABBREVIATED", 
                                      "JULY_ABBREVIATED", "AUGUST_ABBREVIATED", "SEPTEMBER_ABBREVIATED", 
                                      "OCTOBER_ABBREVIATED", "NOVEMBER_ABBREVIATED", "DECEMBER_ABBREVIATED"};
    // These defaults must stay in the same order as the keys above, one per month.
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
  
  private List<String> getDayHeaders(Locale locale)
  {
    // Index 0 is Sunday whatever weekStartDay reports. The client must apply the week start
    // itself.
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
    // The week start comes from the locale's NLS data. The other strings come from the message
    // bundles.
    OraLocaleInfo oli = OraLocaleInfo.getInstance(locale);
    builder.append("<weekStartDay><![CDATA[").append(oli.getStartDayOfTheWeek()).append("]]></weekStartDay>\n");
    builder.append("<ampm>");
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
    // The check avoids joining the whole XML into a log string when level 1 is off.
    if (Logger.isEnabled(1)) 
    {
      Logger.log(this, "init calendar xml: "+xml, 1);
    }
    PrintWriter out = response.getWriter();
    out.println(xml);
    out.flush();
  }
  
  private void createDataModelV2(HttpServletRequest request, HttpServletResponse response) throws IOException
  {
    // This header differs from the one in the other overload only in version="2.0". The reference
    // header keeps the TARGET_REPORT placeholder that the shared overload replaces.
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

  private void createDataModel
  (HttpServletRequest request,
   HttpServletResponse response) throws IOException
  {
    // Same layout as the V2 headers but with version="1.1". contentFooter closes the title and the
    // dataModel element that the header opened.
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
  

  private void createDataModel
  (HttpServletRequest request,
   HttpServletResponse response, 
   String contentHeader, 
   String contentFooter, 
   String referenceContentHeader) throws IOException
  {
    List<String> errorMessages = new ArrayList<String>();
    String originalPath = request.getParameter("f");
    if (originalPath != null) {
      // The container has already decoded the parameter once; this decodes it again. A '+' becomes
      // a space, and a malformed '%' sequence throws IllegalArgumentException, which reaches the
      // catch in service and becomes a ServletException.
      originalPath = URLDecoder.decode(originalPath, "UTF-8");
    }
    String path = originalPath;
    // the root folder contributes no prefix to the new path
    if ("/".equals(path)) {      
      path="";
    }
    String newDataModelName = request.getParameter("name");
    String newDataModelDesc = request.getParameter("desc");  
    // The trim and the emptiness check act on the value before it is URL-decoded. A name that is
    // blank here gets the empty-name message, not the invalid-characters one.
    if (newDataModelName != null && (newDataModelName = newDataModelName.trim()).length()> 0) {
      newDataModelName = URLDecoder.decode(newDataModelName, "UTF-8");
      // 7 is the data model resource type
      String absPath = 
                      path + "/" + newDataModelName + "/" + 
                      newDataModelName + ResourceTypes.getExtension((short) 7);
      
      // Only the name is checked for illegal characters; the folder path is used as sent.
      if (UIUtils.validateCatalogPath(newDataModelName)) {
        String refDataModelPath = request.getParameter("path");
        try {
          // A value made only of spaces still takes this branch. After trimming, it gives
          // parent="".
          if (refDataModelPath != null && refDataModelPath.length() >= 1) {
            refDataModelPath = refDataModelPath.trim();
            String part1 = 
              referenceContentHeader.replaceFirst("TARGET_REPORT",
                                                  Matcher.quoteReplacement(escapeXml(refDataModelPath)));
            String catalogServicePath = CatalogServiceUtil.toCatalogServicePath(absPath);
            DataModel dm = BipObjectFactory.getInstance().createDataModel(catalogServicePath);
            dm.setInputStream(
              new ByteArrayInputStream((part1 + escapeXml(newDataModelName) + contentFooter).getBytes("UTF-8")));
            if (newDataModelDesc != null)
              dm.setDescription(URLDecoder.decode(newDataModelDesc, "UTF-8"));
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
                     4);
          errorMessages.add(NLSUtils.getString(request,
                                               "NAVIGATOR_DUPLICATE_OBJECT",
                                               "An object with the same name already exists")); // i18n
        } catch (OperationFailedException e) {
          Logger.log(this,
                     e,
                     4);
          errorMessages.add(NLSUtils.getString(request,
                                               "NAVIGATOR_OPERATION_FAILURE",
                                               "Operation failed")); // i18n
        } catch (IOException e) {
          Logger.log(this,
                     e,
                     4);
          errorMessages.add(NLSUtils.getString(request,
                                               "NAVIGATOR_OPERATION_FAILURE",
                                               "Operation failed")); // i18n
        } catch (SecurityException e) {
          Logger.log(this,
                     e,
                     4);
          errorMessages.add(NLSUtils.getString(request,
                                               "NAVIGATOR_OBJECT_NO_PRIVILEGE",
                                               "You do not have privilege to access this object")); // i18n
        }
      }
      else {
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
    // Handlers may change the content type that service set as a default, so it is set again
    // before writing.
    response.setContentType("text/xml; charset=UTF-8");
    String responseMessage = getResponseXml(errorMessages);
    if (Logger.isEnabled(1)) {
      Logger.log(this,
                 "Response: " + responseMessage,
                 1);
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
    // The extra 16 chars leave room for a few entity expansions before the builder has to grow.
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
    // -1 is the value returned on every failure. Callers should look at errorMessages rather than
    // rely on the number alone.
    short resourceType = -1;
    String resourceTypeString = request.getParameter("resType");
    if (resourceTypeString != null) {
      // The value is passed through cleanXss before it is trimmed and parsed.
      resourceTypeString = UIUtils.cleanXss(resourceTypeString);
    }
    if (resourceTypeString == null || (resourceTypeString = resourceTypeString.trim()).length() == 0) {
      errorMessages.add("Unknown resource type");
    } else {
      try {
        // Accepts an optional sign and values from -32768 to 32767. For example, "007" gives 7,
        // while "70000" throws and is reported below.
        resourceType = Short.parseShort(resourceTypeString);
      } catch (NumberFormatException e) {
        errorMessages.add("Unknown resource type: " + resourceTypeString);
        return resourceType;
      }
    }
    return resourceType;
  }
}
