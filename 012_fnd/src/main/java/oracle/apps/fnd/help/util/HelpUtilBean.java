/*
 * Builds the pages of a help-utility web screen and hands download, upload and report requests to
 * a HelpUtilData object that owns the output writer, the web context and all data access. A caller
 * runs init first, which creates that HelpUtilData and derives the user language and the OA_HTML
 * and OA_MEDIA base URLs. getMainHTML then writes the selection form, getActionHTML checks the
 * submitted fields and dispatches on the action, and getErrorHTML writes the context's error
 * stack. Every public page method returns at once while m_data is null. All output goes through
 * print and flush to whichever writer was last given to the HelpUtilData.
 */
package oracle.apps.fnd.help.util;

import java.io.Writer;
import java.util.Enumeration;

import oracle.apps.fnd.common.ErrorStack;
import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.common.WebAppsContext;

public class HelpUtilBean
{
  /**
   * The version string is written into the page as an HTML comment by generateComments, and
   * assigning RCS_ID_RECORDED runs the version registration when the class loads.
   */
  public final static String RCS_ID="$Header: HelpUtilBean.java 120.0 2005/05/07 09:42:37 appldev ship $";
  public final static boolean RCS_ID_RECORDED =
         VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.help.util");

  /**
   * m_dbc is also written, escaped, into the back link that getActionHTML adds at the end of its
   * page.
   */
  private String m_dbc;
  /**
   * Holds the language from the user environment, or "US" when that is null, and generateHTMLTag
   * turns it into the lang and dir attributes.
   */
  private String m_language;
  private String m_mediaBase;
  /**
   * Prefix for the stylesheet and image URLs; init sets it to the web server base followed by
   * OA_HTML/.
   */
  private String m_htmlBase;
  private String m_sessionID;

  private WebAppsContext m_context;
  private ErrorStack m_errorStack;
  /**
   * Null before init first creates it; print, flush and getMessageText silently do nothing or
   * return null while it is null.
   */
  private HelpUtilData m_data;

  private boolean m_initSucceededFlag = false;
  /**
   * When set, generateErrorHTML skips the page header, so one page never gets two <html> openings.
   */
  private boolean m_generatedErrorFlag = false;

  /**
   * Null dbc or null writer returns false before anything is built, so m_data from an earlier call
   * stays. A DBC that fails to load also returns false, but by then m_data, m_context and
   * m_errorStack are set, so getErrorHTML can still report.
   */
  public boolean init(String dbc,        String sessionID,
                      String serverName, int    serverPort, Writer out)
  {
    // Both flags are reset so a reused bean does not keep the success or error state of an earlier
    // request.
    m_initSucceededFlag = false;
    m_generatedErrorFlag = false;

    m_dbc = dbc;
    if (m_dbc == null)
    {
      return false;
    }

    if (out == null)
    {
      return false;
    }

    m_sessionID = sessionID;
    // The context and error stack come from the new HelpUtilData, so it must be created before the
    // two lines below.
    m_data = new HelpUtilData(m_dbc, m_sessionID, serverName, serverPort, out);
    m_context = m_data.getContext();
    m_errorStack = m_context.getErrorStack();

    if (!m_data.dbcLoaded())
    {
      return false;
    }

    m_language = m_data.getUserenvLang();
    if (m_language == null)
    {
      m_language = "US";
    }

    // No separator is added, so a server base ending in a slash, such as …/, yields …/OA_MEDIA/
    // and …/OA_HTML/.
    String htmlbase = m_context.getURLUtils().webServer("APPS");
    m_mediaBase = htmlbase + "OA_MEDIA/";
    m_htmlBase = htmlbase + "OA_HTML/";

    m_initSucceededFlag = true;

    return true;
  }

  public boolean getInitSucceededFlag()
  {
    return m_initSucceededFlag;
  }

  public void getMainHTML(Writer out)
  {
    if (m_data == null)
    {
      return;
    }

    // The writer passed here replaces the one given to init, and all printing below goes to it.
    m_data.setOut(out);

    // The page is built as one string and printed once; the version and environment comments come
    // before the <html> tag.
    String mainHTML = generateComments() +
                      generateHTMLTag() + "\n" +
                      "<head><title>" +
                      getMessageText("FND", "HELP_UTIL_TITLE") +
                      "</title>" +
                      "<link rel=stylesheet type=\"text/css\" href=\"" +
                      m_htmlBase +
                      "webtools/images/cabo_styles.css\">" +
                      "</head>" + "\n" +
                      "<body class=appswindow>" + "\n" +
                      generateSelfServiceHTML() +
                      "</body></html>" + "\n";

    print(mainHTML);
    flush();
  }

  /**
   * All five request values must be non-null. Otherwise only an error page is written.
   * compareTo(...) == 0 is an exact, case-sensitive match, so an unknown action writes just the
   * header and the back link.
   */
  public void getActionHTML(String action,   String report,
                            String custom_level, String language, String product, Writer out)
  {
    if (m_data == null)
    {
      return;
    }

    m_data.setOut(out);

    if (action == null || report == null || custom_level == null ||
        language == null || product == null)
    {
      // The error flag is still unset here unless an earlier error on this bean set it, so a
      // complete error page with its own header is written.
      generateErrorHTML(getMessageText("FND", "HELP_UTIL_ERROR_ACTION"), false);
      return;
    }

    String mainHTML = generateHTMLTag() + "\n" +
                      "<head><title>" +
                      getMessageText("FND", "HELP_UTIL_TITLE") +
                      "</title></head>" + "\n" +
                      "<body bgcolor=white text=black>";
    print(mainHTML);
    // The page header is already written, so an error below adds only its message.
    m_generatedErrorFlag = true;

    if (action.compareTo("report") == 0)
    {
      generateReportHTML(report, product);
    }
    else if (action.compareTo("download") == 0)
    {
      // "%" is the all-products option that generateProductListHTML appends. Download and upload
      // refuse it, while the report branch passes it on.
      if (product.compareTo("%") == 0)
      {
        generateErrorHTML(getMessageText("FND", "HELP_UTIL_ERROR_PRODUCT"), false);
        // Each early exit closes the body itself because it skips the back link and closing tags
        // at the end of the method.
        print("</body></html>" + "\n");
        flush();
        return;
      }

      // A null directory for the language and product stops the request before
      // generateDownloadHTML runs.
      if (m_data.getProductDownloadDirectory(language, product) == null)
      {
        generateErrorHTML(getMessageText("FND", "HELP_UTIL_ERROR_DIR"), false);
        print("</body></html>" + "\n");
        flush();
        return;
      }

      generateDownloadHTML(custom_level, language, product);
    }
    else if (action.compareTo("upload") == 0)
    {
      if (product.compareTo("%") == 0)
      {
        generateErrorHTML(getMessageText("FND", "HELP_UTIL_ERROR_PRODUCT"), false);
        print("</body></html>" + "\n");
        flush();
        return;
      }

      if (m_data.getProductUploadDirectory(language, product) == null)
      {
        generateErrorHTML(getMessageText("FND", "HELP_UTIL_ERROR_DIR"), false);
        print("</body></html>" + "\n");
        flush();
        return;
      }

      generateUploadHTML(language, product);
    }

    // m_dbc is escaped because it sits inside a quoted href attribute.
    mainHTML = "<a href=\"fndhelputil.jsp?dbc=" + escapeAttribute(m_dbc) + "\">" +
               getMessageText("FND", "HELP_UTIL_BACK_MAIN") + "</a>" +
               "\n" +
               "</body></html>" + "\n";

    print(mainHTML);
    flush();
  }

  public void getErrorHTML(Writer out)
  {
    if (m_data == null)
    {
      return;
    }

    // When the DBC did not load, the plain message goes to the writer still held from init,
    // because setOut has not yet been called.
    if (!m_data.dbcLoaded())
    {
      print("DBC file is invalid.");
      return;
    }

    m_data.setOut(out);

    // With a null message and true, only the header and each entry of the context's error stack
    // are written.
    generateErrorHTML(null, true);
    flush();
  }

  public String getClientEncoding()
  {
    // Stays null until init has set a context; after that it is the profile value, which can
    // itself be null.
    String client_encoding = null;
    if (m_context != null)
    {
      client_encoding = m_context.getProfileStore().getProfile("ICX_CLIENT_IANA_ENCODING");
    }
    return client_encoding;
  }

  public void cleanup()
  {
    if (m_data != null)
    {
      // Does nothing when init returned before creating the HelpUtilData.
      m_data.cleanup();
    }
  }

  private String generateLanguageListHTML()
  {
    String languageListHTML = nbsp(1) + "<select id=language size=1 name=language>" +
                              "\n";

    Enumeration languages = m_data.getLanguageList();
    // A null list gives an empty string, so the form shows its label with no select at all.
    if (languages == null)
    {
      return "";
    }

    while (languages.hasMoreElements())
    {
      // Each element is a String used both as the option value and as its visible text.
      String language = (String)languages.nextElement();
      languageListHTML += "<option value=\"" + language + "\">" + language + "</option>" + "\n";
    }

    languageListHTML += "</select>" + "\n";

    return languageListHTML;
  }

  private String generateProductListHTML()
  {
    String productListHTML = nbsp(1) + "<select id=product size=1 name=product>" +
                             "\n";

    Enumeration products = m_data.getProductList();
    if (products == null)
    {
      return "";
    }

    while (products.hasMoreElements())
    {
      // Each element is a String array of code then name. An entry {"AB","Name"} becomes value AB
      // with label "Name - AB".
      String product[] = (String[])products.nextElement();
      productListHTML += "<option value=\"" + product[0] + "\">" + product[1] + " - " + product[0] + "</option>" + "\n";
    }

    productListHTML += "<option value=%>" + getMessageText("FND", "HELP_UTIL_ALL_PRODUCTS") + "</option>" + "\n" +
                       "</select>" + "\n";

    return productListHTML;
  }

  private void generateReportHTML(String report, String product)
  {
    // Only these two report names do anything, and any other value writes nothing. Return values
    // of the data calls, if any, are not used.
    if (report.compareTo("target_to_file") == 0)
    {
      m_data.getTargetToFileReportData(product);
    }
    else if (report.compareTo("file_to_target") == 0)
    {
      m_data.getFileToTargetReportData(product);
    }
  }

  private void generateDownloadHTML(String custom_level, String language, String product)
  {
    m_data.download(custom_level, language, product);
  }

  private void generateUploadHTML(String language, String product)
  {
    m_data.upload(language, product);
  }

  private void generateErrorHTML(String message, boolean printStackTrace)
  {
    String errorHTML = "";

    // The first call after the flag was cleared writes the html tag, title, heading and the
    // generic error text, then sets the flag. Later calls add only the message and stack lines.
    if (!m_generatedErrorFlag)
    {
      errorHTML += generateHTMLTag() + "\n" +
                   "<head><title>" +
                   getMessageText("FND", "HELP_UTIL_ERROR_TITLE") +
                   "</title></head>" + "\n" +
                   "<body>" + "\n" +
                   "<h1>" + getMessageText("FND", "HELP_UTIL_ERROR_TITLE") + "</h1>" + "\n" +
                   "<hr>" + "\n" +
                   getMessageText("FND", "HELP_UTIL_ERROR_MESSAGE") + "<p>" + "\n";

      m_generatedErrorFlag = true;
    }

    if (message != null)
    {
      errorHTML += message + "<p>" + "\n";
    }

    if (printStackTrace)
    {
      // The count is taken once before the loop, and nextMessage is then called exactly that many
      // times.
      int count = m_errorStack.getMessageCount();
      for (int i = 0; i < count; i++)
      {
        errorHTML += m_errorStack.nextMessage() + "<p>" + "\n";
      }
    }

    print(errorHTML);
  }

  /**
   * Draws the rounded toolbar with the title and a help link to the FND o_helputil URL, which
   * opens in a window named help, and then the white panel that holds the form. It needs m_context
   * and m_htmlBase from a successful init.
   */
  private String generateSelfServiceHTML()
  {
    String selfServiceHTML =
      // This table contains the title and roundrect.
      "<table summary=\" \" cellpadding=0 cellspacing=0 border=0><tr><td>" + "\n" +

      // Adding the roundrect.
      "<table summary=\" \" cellpadding=0 cellspacing=0 border=0><tr><td rowspan=3>" + "\n" +
      "<img alt=\"\" src=\"" + m_htmlBase + "webtools/images/toolbar_left.gif\">" +
      "</td><td class=highlight height=1 colspan=2>" + "\n" +
      "<img alt=\"\" src=\"" + m_htmlBase + "webtools/images/pixel_color6.gif\">" +
      "</td><td rowspan=3>" +
      "\n" +
      "<img alt=\"\" src=\"" + m_htmlBase + "webtools/images/toolbar_right.gif\">" +
      "</td></tr><tr>" + "\n" +


      "<td class=toolbar nowrap height=30 align=middle> " +
      getMessageText("FND", "HELP_UTIL_TITLE") +
      " </td>" + "\n" +

      "<td class=toolbar nowrap height=30 align=middle>" +
      "<img alt=\"\" src=\"" + m_htmlBase + "webtools/images/toolbar_divider.gif\" align=absmiddle>" +
      "\n" +
      "<a href=\"" + m_context.getURLUtils().getURL("FND","o_helputil") + "\" target=help>" + "\n" +
      "<img alt=\"\" src=\"" + m_htmlBase + "webtools/images/toolbar_icon_help.gif\" " +
      "align=absmiddle border=0 alt=\"" +
      getMessageText("FND", "HELP_UTIL_HELP") +
      "\"></a></td></tr>" + "\n" +


      "<tr><td class=shadow height=1 colspan=5>" + "\n" +
      "<img alt=\"\" src=\"" + m_htmlBase + "webtools/images/pixel_gray2.gif\"></td></tr></table></td>" + "\n" +

      "<td rowspan=5 width=100% align=right>" + "\n" +
      "<img alt=\"\" src=\"" + m_htmlBase + "webtools/FNDLWAPP.gif\"></td></tr></table><p>" +
      "\n" +
      // Finished adding the roundrect.

      // Creating the containting white table.
      "<table summary=\" \" cellpadding=0 cellspacing=0 " +
      "border=0 width=100%>" + "\n" +
      "<td class=paneltitle rowspan=2 valign=top width=1>" + "\n" +
      "<img alt=\"\" src=\"" + m_htmlBase + "webtools/images/container_top_left_notabs.gif\">" + "\n" +
      "<td class=highlight width=10000 height=1>" + "\n" +
      "<img alt=\"\" src=\"" + m_htmlBase + "webtools/images/pixel_color6.gif\" height=1></td>" + "\n" +
      "<td rowspan=2 class=paneltitle valign=top width=1>" + "\n" +
      "<img alt=\"\" src=\"" + m_htmlBase + "webtools/images/container_top_right_notabs.gif\">" +
      "</td></tr>" + "\n" +
      "<tr><td class=paneltitle valign=top>" +
      getMessageText("FND", "HELP_UTIL_TITLE") +
      "</td></tr>" + "\n" +
      "<tr><td class=highlight colspan=3 height=1>" + "\n" +
      "<img alt=\"\" src=\"" + m_htmlBase + "webtools/images/pixel_color6.gif\"></td></tr>" + "\n" +
      "<tr><td class=panel colspan=3  height=100 valign=top>" + "\n" +

      "<br>" +

      generateFormHTML() +

      "</td></tr></table>" + "\n";

    return selfServiceHTML;
  }

  private String generateFormHTML()
  {
    // Posts back to fndhelputil.jsp with a hidden mode=submit. The field names action, report,
    // custom_level, language and product match the values getActionHTML takes, and the report
    // action is checked by default.
    String formHTML = "<form name=fndhelputil action=fndhelputil.jsp method=post>" + "\n" +
                      "<b>" + getMessageText("FND", "HELP_UTIL_ACTION") + "</b><p>" + "\n" +
                      "<input type=hidden name=mode value=submit>" + "\n" +

                      "<input id=download type=radio name=action value=download>" +
                      "<label for=download>" +
                      getMessageText("FND", "HELP_UTIL_DOWNLOAD") +
                      "</label><p>" + "\n" +

                      "<dl><dd>" +
                      "<label for=custom_level>" +
                      getMessageText("FND", "HELP_UTIL_CUSTOM_LEVEL") +
                      "</label>" + "\n" +
                      "<label for=dummy1>" + nbsp(1) + "</label>" + "\n" +
                      "<select id=dummy1 size=1 name=custom_level>" + "\n" +
                      "<option value=\"" + 100 + "\">" + 100 + "</option>" + "\n" +
                      "<option value=\"" + 10 + "\">" + 10 + "</option>" + "\n" +
                      "</select>" + "\n" +
                      "</dd></dl>" + "\n" +

                      "<p>" + "\n" +

                      "<input id=upload type=radio name=action value=upload>" +
                      "<label for=upload>" +
                      getMessageText("FND", "HELP_UTIL_UPLOAD") +
                      "</label><p>" + "\n" +

                      "<input id=report type=radio name=action value=report checked=true>" +
                      "<label for=report>" +
                      getMessageText("FND", "HELP_UTIL_REPORTS") +
                      "</label>" + "\n" +

                      "<label for=dummy2>" + nbsp(1) + "</label>" + "\n" +
                      "<select id=dummy2 size=1 name=report>" + "\n" +
                      "<option value=target_to_file>" + getMessageText("FND", "HELP_UTIL_TAR_FILE") + "</option>" + "\n" +
                      "<option value=file_to_target>" + getMessageText("FND", "HELP_UTIL_FILE_TAR") + "</option>" + "\n" +
                      "</select><p>" + "\n" +

                      "<b>" +
                      "<label for=language>" +
                      getMessageText("FND", "HELP_UTIL_LANGUAGE") +
                      "</label></b><p>" + "\n" +
                      generateLanguageListHTML() + "<p>" + "\n" +

                      "<b>" +
                      "<label for=product>" +
                      getMessageText("FND", "HELP_UTIL_PRODUCT") +
                      "</label></b><p>" + "\n" +
                      generateProductListHTML() + "<p>" + "\n" +

                      nbsp(1) +
                      "<input type=submit value=\"" +
                      getMessageText("FND", "HELP_UTIL_FINISH") +
                      "\"></input>" + "\n" +

                      "</form>";

    return formHTML;
  }

  private String generateHTMLTag()
  {
    String HTMLTag = null;

    // These four values add dir=rtl, so "AR" gives <html lang="AR" dir=rtl>. A null language is
    // concatenated as lang="null".
    String language = m_language;
    if (language != null &&
        (language.compareTo("ARABIC") == 0 || language.compareTo("AR") == 0 ||
         language.compareTo("HEBREW") == 0 || language.compareTo("IW") == 0))
    {
      HTMLTag = "<html lang=\"" + language + "\" dir=rtl>";
    }
    else
    {
      HTMLTag = "<html lang=\"" + language + "\">";
    }

    return HTMLTag;
  }

  private String generateComments()
  {
    String comments = "";

    // Returns an empty string unless the context and both of its stores are present, so a page
    // built before init carries no comments.
    if (m_context == null ||
        m_context.getProfileStore() == null ||
        m_context.getEnvStore() == null)
    {
      return comments;
    }

    // Writes both version strings plus responsibility, user and several profile values as HTML
    // comments, which the browser does not display.
    comments = "<!-- " + RCS_ID + " -->" + "\n" +
               "<!-- " + getRCS("oracle.apps.fnd.help.util.HelpUtilData") + " -->" + "\n" +
               "<!-- RESP_ID = " + m_context.getEnvStore().getEnv("RESP_ID") + " -->" + "\n" +
               "<!-- RESP_APPL_ID = " + m_context.getEnvStore().getEnv("RESP_APPL_ID") + " -->" + "\n" +
               "<!-- USER_ID = " + m_context.getEnvStore().getEnv("USER_ID") + " -->" + "\n" +
               "<!-- HELP_UTIL_DL_PATH = " + m_context.getProfileStore().getProfile("HELP_UTIL_DL_PATH") + " -->" + "\n" +
               "<!-- HELP_UTIL_UL_PATH = " + m_context.getProfileStore().getProfile("HELP_UTIL_UL_PATH") + " -->" + "\n" +
               "<!-- APPS_SERVLET_AGENT = " + m_context.getProfileStore().getProfile("APPS_SERVLET_AGENT") + " -->" + "\n" +
               "<!-- APPS_WEB_AGENT = " + m_context.getProfileStore().getProfile("APPS_WEB_AGENT") + " -->" + "\n" +
               "<!-- HELP_WEB_AGENT = " + m_context.getProfileStore().getProfile("HELP_WEB_AGENT") + " -->" +
               "\n" + "\n";

    return comments;
  }

  private String getMessageText(String applicationName,
                                String messageName)
  {
    // Returns null without m_data, and string concatenation then puts the text "null" into the
    // page.
    if (m_data == null)
    {
      return null;
    }

    return m_data.getMessageText(applicationName, messageName);
  }

  private String getRCS(String className)
  {
    String rcs = null;
    try
    {
      // Reads the static RCS_ID field by reflection. A missing class or field, or a value that is
      // not a String, is caught and gives null.
      Class c = Class.forName(className);
      rcs = (String)c.getDeclaredField("RCS_ID").get(null);
    }
    catch (Exception e)
    {
    }
    return rcs;
  }

  private void print(String output)
  {
    // Output is dropped silently when no HelpUtilData exists.
    if (m_data != null)
    {
      m_data.print(output);
    }
  }

  private void flush()
  {
    if (m_data != null)
    {
      // Until flush, output may stay buffered in the HelpUtilData's writer. Each page method
      // flushes only after its last print.
      m_data.flush();
    }
  }

  /**
   * Each character is replaced at most once, so existing entities are not re-escaped. For example,
   * x&y<"z" becomes x&amp;y&lt;&quot;z&quot;. Null comes back as null.
   */
  private String escapeAttribute(String text)
  {
    if (text == null)
    {
      return null;
    }

    StringBuffer escaped = new StringBuffer(text.length());
    for (int i = 0; i < text.length(); i++)
    {
      char c = text.charAt(i);
      switch (c)
      {
        case '&':  escaped.append("&amp;");  break;
        case '<':  escaped.append("&lt;");   break;
        case '>':  escaped.append("&gt;");   break;
        case '"':  escaped.append("&quot;"); break;
        case '\'': escaped.append("&#39;");  break;
        default:   escaped.append(c);
      }
    }
    return escaped.toString();
  }

  /**
   * nbsp(2) gives "&nbsp&nbsp", and zero or a negative count gives an empty string.
   */
  private String nbsp(int num)
  {
    String nbspString = "";

    for (int i = 0; i < num; i++)
    {
      nbspString += "&nbsp";
    }

    return nbspString;
  }
}
