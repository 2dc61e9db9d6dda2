/*
 * Static helpers for the servlet UI's report and data-model pages. Most of the code turns a
 * catalog path into breadcrumb navigation. It does this either as an HTML string, built by
 * buildBaseNavBreadCrumb or buildBreadCrumb with two shared construct helpers, or as a cabo bean
 * tree with action links; the order of pieces is reversed when the reading direction is 2. Other
 * groups build the parameter form and its chooser script, render error pages, encode paths, strip
 * script from parameters, store locale and accessibility choices in session and cookie, read
 * report XML, translate catalog paths and test the User-Agent header. The only shared state is
 * s_helpLocales, set from outside, and s_bipsLink, cached on first use.
 */
package oracle.xdo.servlet.ui;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.PrintWriter;
import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Set;
import java.util.Vector;
import java.util.regex.Pattern;

import javax.servlet.ServletConfig;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;

import oracle.cabo.share.nls.LocaleContext;
import oracle.cabo.style.CSSStyle;
import oracle.cabo.ui.ServletRenderingContext;
import oracle.cabo.ui.UINode;
import oracle.cabo.ui.beans.BaseWebBean;
import oracle.cabo.ui.beans.BodyBean;
import oracle.cabo.ui.beans.FormattedTextBean;
import oracle.cabo.ui.beans.HeadBean;
import oracle.cabo.ui.beans.ScriptBean;
import oracle.cabo.ui.beans.StyleSheetBean;
import oracle.cabo.ui.beans.StyledTextBean;
import oracle.cabo.ui.beans.form.ChoiceBean;
import oracle.cabo.ui.beans.form.FormBean;
import oracle.cabo.ui.beans.form.FormValueBean;
import oracle.cabo.ui.beans.layout.CellFormatBean;
import oracle.cabo.ui.beans.layout.HeaderBean;
import oracle.cabo.ui.beans.layout.RowLayoutBean;
import oracle.cabo.ui.beans.layout.SeparatorBean;
import oracle.cabo.ui.beans.layout.SpacerBean;
import oracle.cabo.ui.beans.layout.StackLayoutBean;
import oracle.cabo.ui.beans.layout.TableLayoutBean;
import oracle.cabo.ui.beans.message.MessageBoxBean;
import oracle.cabo.ui.beans.nav.LinkBean;
import oracle.cabo.ui.html.HTMLWebBean;
import oracle.xdo.common.log.Logger;
import oracle.xdo.service.report.saw.SawUtil;
import oracle.xdo.servlet.GlobalContext;
import oracle.xdo.servlet.GlobalUser;
import oracle.xdo.servlet.HttpReportRequest;
import oracle.xdo.servlet.LayoutTemplate;
import oracle.xdo.servlet.ReportContext;
import oracle.xdo.servlet.SystemProperties;
import oracle.xdo.servlet.XDOCookie;
import oracle.xdo.servlet.metadata.ObjectMetaData;
import oracle.xdo.servlet.metadata.ReportMetaData;
import oracle.xdo.servlet.resources.CatalogXLIFFUtil;
import oracle.xdo.servlet.resources.ResourceServiceUtil;
import oracle.xdo.servlet.resources.catalog.CatalogObject;
import oracle.xdo.servlet.resources.catalog.CatalogService;
import oracle.xdo.servlet.resources.catalog.Folder;
import oracle.xdo.servlet.resources.catalog.Load;
import oracle.xdo.servlet.resources.catalog.Xliff;
import oracle.xdo.servlet.security.SecurityUtil;
import oracle.xdo.servlet.security.XDOPrincipal;
import oracle.xdo.servlet.ui.schedule.ScheduleServlet;
import oracle.xdo.servlet.util.IOUtil;
import oracle.xml.parser.v2.DOMParser;
import oracle.xml.parser.v2.XMLDocument;
import oracle.xml.parser.v2.XMLParseException;

import org.w3c.dom.NamedNodeMap;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.xml.sax.SAXException;

/**
 * Every member is static. The only mutable state is s_helpLocales, replaced through
 * setHelpLocales, and s_bipsLink, filled once by getBIPSLink; neither is guarded by
 * synchronization.
 */
public class UIUtils
{
  /**
   * Page identifiers passed as the page argument of buildBreadCrumbAndLinks. That method compares
   * VIEW, SCHEDULE, HISTORY and CONFIGURE against it and renders the matching action as plain text
   * instead of a link.
   */
  public static final int VIEW_REPORT_PAGE = 0x0001;
  public static final int SCHEDULE_REPORT_PAGE = 0x0002;
  public static final int HISTORY_REPORT_PAGE = 0x0003;
  public static final int EDIT_REPORT_PAGE = 0x0004;
  public static final int CONFIGURE_REPORT_PAGE = 0x0005;

  /**
   * Used as both the name and the id of the form built by buildReportParameterUI.
   * getTemplateFormatScript hard-codes document.parameterForm in its script, so the constant and
   * that literal must be changed together.
   */
  public static final String SCHEDULE_FORM_NAME = "parameterForm";

  /**
   * A single comma-separated display string kept in a one-element array, with backslashes doubled
   * for display; the actual check is done by ILLEGAL_CHARACTERS_PATTERN.
   */
  public static final String[] ILLEGAL_CHARACTERS = {"~, !, #, $, %, ^, &, *, +, `, |, :, \\\", \\\\\\\\, <, >, ?, ,, /"};
  /**
   * Matches a whole string that contains at least one of ~ ! # $ % ^ & * + ` | : " < > ? , / or
   * backslash. For example "Sales/Q1" matches because of the slash, so validateCatalogPath returns
   * false for it, while "Sales Q1" does not match.
   */
  public static final Pattern ILLEGAL_CHARACTERS_PATTERN = Pattern
      .compile("^.*[~!#$%^&*+`|\\:\"\\<>?,/\\\\]+.*$");
  /**
   * None of these characters occur in ILLEGAL_CHARACTERS_PATTERN's class, so a name containing
   * them passes validateCatalogPath and is kept in this separate list instead.
   */
  public static final char[] CHARACTERS_NEEDS_TO_BE_ESCAPED = {'@', '(', ')', '=','{', '}', '[', ']', ';', '\''};
  /**
   * Same class as ILLEGAL_CHARACTERS_PATTERN except that the single quote is added and the comma
   * is dropped, so "a,b" passes as a user name while "o'b" does not.
   */
  public static final Pattern ILLEGAL_USERNAME_CHARACTERS_PATTERN =
     Pattern.compile("^.*[~!#$%^&*+`|\\:\"'\\<>?/\\\\]+.*$");
  /**
   * Display counterpart of ILLEGAL_PARAMETER_CHARACTERS_PATTERN, stored the same way as
   * ILLEGAL_CHARACTERS.
   */
  public static final String[] ILLEGAL_PARAMETER_CHARACTERS =
    { "~, !, #, $, %, ^, &, *, +, `, |, \\\",\\', \\\\\\\\, <, >, ?, ,, /" };
  /**
   * Like the catalog pattern but without the colon and comma and with the single quote added, so a
   * parameter value such as "a:b,c" passes while "a'b" is rejected.
   */
  public static final Pattern ILLEGAL_PARAMETER_CHARACTERS_PATTERN =
    Pattern.compile("^.*[~!#$%^&*+`|\"'\\<>?/\\\\]+.*$");
  /**
   * Display list for ILLEGAL_PATH_CHARACTERS_PATTERN; it omits the slash, unlike
   * ILLEGAL_CHARACTERS.
   */
  public static final String ILLEGAL_PATH_CHARACTERS = "~, !, #, $, %, ^, &, *, +, `, |, :, \\\", \\\\\\\\, <, >, ?, ,,";
  /**
   * Same class as ILLEGAL_CHARACTERS_PATTERN minus the slash, so a multi-segment path like
   * "/Sales/Q1" passes while "/Sales/Q1?" is rejected.
   */
  public static final Pattern ILLEGAL_PATH_CHARACTERS_PATTERN = Pattern
      .compile("^.*[~!#$%^&*+`|\\:\"\\<>?,\\\\]+.*$");
  public static final int DESCRIPTION_LIMIT = 400;
  public static final Pattern EMAIL_PATTERN = Pattern
      .compile("^[A-Za-z0-9_\\-\\.]+@[A-Za-z0-9_\\-\\.]+([.][A-Za-z]{2,4})+$");
  /**
   * Session attribute key that handleCookie sets to Boolean.TRUE once XDOCookie.writeCookie
   * reports success.
   */
  public static final String PREFERENCE_LOADED = "preference_loaded";
  
  /**
   * Used by encodeObjectPath to turn the %2F produced by URL encoding back into a literal slash.
   */
  public static final Pattern SLASH_PATTERN = Pattern.compile("%2F");
  /**
   * Paired by index with ENCODE_URI_COMPONENT_CHARACTERS: entry i of the URLEncoder output is
   * replaced by entry i of that array. The two arrays must keep the same length and order, or
   * encodeURIComponent will index past the shorter one or swap the wrong characters.
   */
  private static final Pattern[] URLENCODED_STRING_PATTERNS = {
    Pattern.compile("[+]"),Pattern.compile("%7E"),Pattern.compile("%21"),Pattern.compile("%27"),
    Pattern.compile("%28"),Pattern.compile("%29")
  };
  /**
   * Replacements giving JavaScript encodeURIComponent-style output. For example "a b(1)" is
   * encoded by URLEncoder as "a+b%281%29" and ends up as "a%20b(1)".
   */
  private static final String[] ENCODE_URI_COMPONENT_CHARACTERS = {
      "%20", "~", "!", "'", "(", ")"  
  };
  
  /**
   * Locales for which help files exist; the value is null until setHelpLocales is called, and
   * while it is null getHelpLocale always answers "en".
   */
  private static HashSet<String/*help locale*/> s_helpLocales;
  /**
   * Lazily built dashboard link. Once set, even to the empty string for an unconfigured server, it
   * is never recomputed.
   */
  private static String s_bipsLink;
  
  /**
   * Help files only get released for these locales.
   * @param locale
   * @return English help locale for other locales
   */
  public static String getHelpLocale(String locale)
  {
    // Any locale that is not in the set, or any locale at all while the set is null, falls back to
    // "en". For example "fr" in the set gives "fr", "de" not in the set gives "en", and "en_US" in
    // the set also gives "en" because Locale.US.toString() is "en_US".
    if (s_helpLocales != null && s_helpLocales.contains(locale))
    {
      if(Locale.US.toString().equals(locale))
        return "en";
      else
        return locale;
    }
    return "en";
  }
  
  /**
   * Stores the caller's set by reference, so later changes the caller makes to that set are seen
   * by getHelpLocale.
   */
  public static void setHelpLocales(HashSet<String> helpLocales)
  {
    s_helpLocales = helpLocales;
  }

  /**
   * Builds an HTML breadcrumb for the search results page. An empty path yields Home > Search
   * Result, and "userhome" yields Home > Users > Search Result in left-to-right mode. Any other
   * non-null path, and "userhome" when the direction is 2, yields an empty string because nothing
   * is appended.
   */
  public static String buildSpecialSearchBreadCrumb(HttpServletRequest request, String currentPath, String ctxPath, int direction)
  {
    if(currentPath == null)
      return "";
    StringBuffer bc = new StringBuffer(500);
    if(currentPath.length() == 0)
    {
      // Direction 2 is right-to-left, matching renderError's mapping of 2 to dir="rtl". Pieces are
      // inserted at position 0 in reverse order: label, then Home link, then opening span. The
      // finished markup therefore reads the same as the else branch.
      if(direction == 2)
      {
        bc.insert(0, NLSUtils.getString(request, "BREAD_CRUMB_LABEL_SEARCH_RESULT", "Search Result"));
        StringBuffer sb = new StringBuffer(100);
        sb.append("<a class=\"breadCrumbs\" href=\"")
          .append(ctxPath + "/servlet/report").append("?f=")
          .append("\">"+NLSUtils.getString(request, "HOME_PAGE_LINK", "Home")+"</a>&nbsp;&gt;&nbsp;");
        bc.insert(0, sb);
        bc.insert(0, "<span class=\"breadCrumbsRoot\">");
        bc.append("</span>");
      }
      else
        bc.append("<span class=\"breadCrumbsRoot\">")
        .append("<a class=\"breadCrumbs\" href=\"")
        .append(ctxPath + "/servlet/report").append("?f=")
        .append("\">"+NLSUtils.getString(request, "HOME_PAGE_LINK", "Home")+"</a>&nbsp;&gt;&nbsp;")
        .append(NLSUtils.getString(request, "BREAD_CRUMB_LABEL_SEARCH_RESULT", "Search Result"))
        .append("</span>");
    }
    else if(currentPath.equals("userhome") &&
        direction != 2)
    {
      // The Home link targets f= with an empty value and the Users link targets f=userhome; the
      // search label stays plain text at the end.
      bc.append("<span class=\"breadCrumbsRoot\">")
        .append("<a class=\"breadCrumbs\" href=\"")
        .append(ctxPath + "/servlet/report").append("?f=")
        .append("\">"+NLSUtils.getString(request, "HOME_PAGE_LINK", "Home")+"</a>&nbsp;&gt;&nbsp;");
      bc.append("<a class=\"breadCrumbs\" href=\"")
        .append(ctxPath + "/servlet/report").append("?f=userhome")
        .append("\">"+NLSUtils.getString(request, "USERS_FOLDER_LINK", "Users")+"</a>&nbsp;&gt;&nbsp;")
        .append(NLSUtils.getString(request, "BREAD_CRUMB_LABEL_SEARCH_RESULT", "Search Result"))
        .append("</span>");
    }
    return bc.toString();
}
  /**
   * Data-model variant: every link produced points at the model servlet instead of the report
   * servlet.
   */
  public static String buildDataModelNavBreadCrumb(HttpServletRequest req, String currentPath, String ctxPath, int direction)
  {
    return buildBaseNavBreadCrumb(req, currentPath, ctxPath, direction, "/servlet/model");
  }
  /**
   * Report variant of the folder breadcrumb: links point at the report servlet.
   */
  public static String buildNavBreadCrumb(HttpServletRequest req, String currentPath, String ctxPath, int direction)
  {
    return buildBaseNavBreadCrumb(req, currentPath, ctxPath, direction, "/servlet/report");
  }
 /**
   * Build breadcrumb by path
   */
  public static String buildBaseNavBreadCrumb(HttpServletRequest req, String currentPath, String ctxPath, int direction, String type)
  {
    // Breadcrumb for a folder page, built as one HTML string. Home folders ("/~name...") and
    // shared folders take separate branches. Direction 2 prepends pieces through
    // constructRightToLeft, while other directions append them through constructLeftToRight. A
    // null or empty path gives only the welcome text.
    if(currentPath == null || currentPath.length() == 0)
    {
      StringBuffer breadCrumb = new StringBuffer(100);
      breadCrumb.append("<span class=\"breadCrumbsRoot\">")
        .append(NLSUtils.getString(req, "WELCOME_MESSAGE", "Welcome to Oracle BI Publisher"))
        .append("</span>");
      return breadCrumb.toString();
    }
    // The principal is dereferenced only in the "/~" branch, so a home-folder path requires a
    // current user bound in GlobalUser.
    XDOPrincipal user = (XDOPrincipal) GlobalUser.get();
    // Capacity is only a sizing hint of five characters of markup per path character; the buffer
    // grows as needed.
    StringBuffer breadCrumb = new StringBuffer(currentPath.length()*5);
    // A leading "/~" marks a user home folder. With current user u1, "/~u1/Sales/Q1" splits into
    // folderPath "/~u1" and currentPath "/Sales/Q1". Another user's "/~u2/Sales" splits at the
    // slash after "/~u2", and a bare "/~u2" leaves currentPath empty.
    if(currentPath.startsWith("/~"))
    {
      boolean isHomeFolder = true;
      String folderPath = null;
      String homeFolderPath = "/~"+user.getName();
      // Checking for the trailing slash, or for exact equality, keeps "/~u10" from being taken as
      // the home folder of user "u1".
      if(currentPath.startsWith(homeFolderPath+"/") || currentPath.equals(homeFolderPath))
      {
        currentPath = currentPath.substring(homeFolderPath.length());
        folderPath = homeFolderPath;
      }
      else
      {
        isHomeFolder = false;
        // The search starts after "/~" so the leading slash is skipped; for "/~u2/Sales" it finds
        // index 4.
        int ind = currentPath.indexOf("/", "/~".length());
        if(ind > 0)
        {
          folderPath = currentPath.substring(0, ind);
          currentPath = currentPath.substring(ind);         
        }
        else
        {
          folderPath = currentPath;
          currentPath = "";
        }
      }
      // The link buffer starts with the folder prefix, and each helper appends one "/segment" per
      // name, so every href carries the full path from the home folder down.
      StringBuffer link = new StringBuffer(300);
      link.append(folderPath);
      // Splitting "/Sales/Q1" gives ["", "Sales", "Q1"], and splitting "" gives [""]. The
      // construct helpers skip empty entries, so the leading empty string produces no piece.
      String[] names = currentPath.split("/");

      if(direction == 2)
      {
        StringBuffer myFolderLink = new StringBuffer();
        // An empty remainder means the page shows the home folder itself. For the current user
        // that is an unlinked "My Folders"; for another user it is the bare user name followed by
        // a link back to Users.
        if(currentPath.length() == 0)
        {
          if(isHomeFolder)
            myFolderLink.append("<a class='breadCrumbs'>")
                    .append(NLSUtils.getString(req, "MY_FOLDER_LINK", "My Folders"))
                    .append("</a>");
          else
          {
            // Strips the "/~" prefix so only the owner's name is shown, for example "u2" for
            // "/~u2".
            myFolderLink.append(folderPath.substring("/~".length()));

            myFolderLink.append("&nbsp;&lt;&nbsp;").append("<a class=\"breadCrumbs\" href=\"")
                    .append(ctxPath + type).append("?f=userhome")
                    .append("\">"+NLSUtils.getString(req, "USERS_FOLDER_LINK", "Users")+"</a>");
          }
        }
        else
        {
          // With a remainder, the folder level becomes a link to folderPath, preceded by the
          // right-to-left separator "&nbsp;&lt;&nbsp;" because later pieces are inserted to its
          // left.
          if(isHomeFolder)
          {
            myFolderLink.append("&nbsp;&lt;&nbsp;").append("<a class=\"breadCrumbs\" href=\"")
                    .append(ctxPath + type).append("?f="+folderPath)
                    .append("\">"+NLSUtils.getString(req, "MY_FOLDER_LINK", "My Folders")+"</a>");
          }
          else
          {
             myFolderLink.append("&nbsp;&lt;&nbsp;").append("<a class=\"breadCrumbs\" href=\"")
             .append(ctxPath + type).append("?f="+folderPath)
             .append("\">"+folderPath.substring("/~".length())+"</a>");
             myFolderLink.append("&nbsp;&lt;&nbsp;").append("<a class=\"breadCrumbs\" href=\"")
             .append(ctxPath + type).append("?f=userhome")
             .append("\">"+NLSUtils.getString(req, "USERS_FOLDER_LINK", "Users")+"</a>");
          }
        }
        // The folder group must be in the buffer before constructRightToLeft runs, because that
        // helper prepends each segment and finally Home and the opening span in front of it.
        breadCrumb.insert(0, myFolderLink.toString());
        // Offset 0 shows every segment of the remainder, with the last one as an unlinked anchor.
        constructRightToLeft(0, names, breadCrumb, link, ctxPath, req, type);
      }
      else
      {
        // Left-to-right order is Home, then My Folders or Users plus the owner name, then the
        // segments. The span is opened here and closed by constructLeftToRight.
        breadCrumb.append("<span class=\"breadCrumbsRoot\">");
        breadCrumb.append("<a class=\"breadCrumbs\" href=\"")
                  .append(ctxPath + type).append("?f=")
                  .append("\">"+NLSUtils.getString(req, "HOME_PAGE_LINK", "Home")+"</a>&nbsp;&gt;&nbsp;");
        // Even with an empty remainder, constructLeftToRight is still called below; it then only
        // appends the closing span, because the only name is the empty string.
        if(currentPath.length() == 0)
        {
          if(isHomeFolder)
            breadCrumb.append("<a class='breadCrumbs'>")
                    .append(NLSUtils.getString(req, "MY_FOLDER_LINK", "My Folders"))
                    .append("</a>");
          else
          {
            breadCrumb.append("<a class=\"breadCrumbs\" href=\"")
                    .append(ctxPath + type).append("?f=userhome")
                    .append("\">"+NLSUtils.getString(req, "USERS_FOLDER_LINK", "Users")+"</a>&nbsp;&gt;&nbsp;");
            breadCrumb.append(folderPath.substring("/~".length()));
          }
        }
        else
        {
          // The separator "&nbsp;&gt;&nbsp;" follows the folder link because segments are appended
          // after it.
          if(isHomeFolder)
          {
            breadCrumb.append("<a class=\"breadCrumbs\" href=\"")
                    .append(ctxPath + type).append("?f="+folderPath)
                    .append("\">"+NLSUtils.getString(req, "MY_FOLDER_LINK", "My Folders")+"</a>&nbsp;&gt;&nbsp;");
          }
          else
          {
             breadCrumb.append("<a class=\"breadCrumbs\" href=\"")
             .append(ctxPath + type).append("?f=userhome")
             .append("\">"+NLSUtils.getString(req, "USERS_FOLDER_LINK", "Users")+"</a>&nbsp;&gt;&nbsp;");
             breadCrumb.append("<a class=\"breadCrumbs\" href=\"")
             .append(ctxPath + type).append("?f="+folderPath)
             .append("\">"+folderPath.substring("/~".length())+"</a>&nbsp;&gt;&nbsp;");
          }
        }
        // Closes the span opened above after appending the segments in path order.
        constructLeftToRight(0, names, breadCrumb, link, ctxPath, type);
      }
    }
    else  if(currentPath.equals("/"))
    {
      // The shared root gives Home > Shared Folders for both directions, with the label as an
      // anchor that has no href.
      breadCrumb.append("<span class=\"breadCrumbsRoot\">");
      breadCrumb.append("<a class=\"breadCrumbs\" href=\"")
                  .append(ctxPath + type).append("?f=")
                  .append("\">"+NLSUtils.getString(req, "HOME_PAGE_LINK", "Home")+"</a>&nbsp;&gt;&nbsp;");
      breadCrumb.append("<a class=\"breadCrumbs\">").append(NLSUtils.getString(req, "SHARED_FOLDER", "Shared Folders")).append("</a>");
      breadCrumb.append("</span>");
    }
    else
    {
      // For a shared path such as "/Sales/Q1" the link buffer starts empty, so the first segment's
      // href carries f=%2FSales.
      String[] names = currentPath.split("/");
      StringBuffer link = new StringBuffer();
      // Right-to-left: the Shared Folders link with its leading "&lt;" goes in first, and the
      // helper then prepends the segments, Home and the span.
      if(direction == 2)
      {
        StringBuffer sharedFolderLink = new StringBuffer();
        sharedFolderLink.append("&nbsp;&lt;&nbsp;").append("<a class=\"breadCrumbs\" href=\"")
                   .append(ctxPath + type).append("?f=/")
                   .append("\">"+NLSUtils.getString(req, "SHARED_FOLDER_LINK", "Shared Folders")+"</a>");
        breadCrumb.insert(0, sharedFolderLink.toString());
        constructRightToLeft(0, names, breadCrumb, link, ctxPath, req, type);
      }
      else
      {
        // Left-to-right: Home > Shared Folders > segments, with the span closed by
        // constructLeftToRight.
        breadCrumb.append("<span class=\"breadCrumbsRoot\">");
        breadCrumb.append("<a class=\"breadCrumbs\" href=\"")
                  .append(ctxPath + type).append("?f=")
                  .append("\">"+NLSUtils.getString(req, "HOME_PAGE_LINK", "Home")+"</a>&nbsp;&gt;&nbsp;");
        breadCrumb.append("<a class=\"breadCrumbs\" href=\"")
                  .append(ctxPath + type).append("?f=/")
                  .append("\">"+NLSUtils.getString(req, "SHARED_FOLDER_LINK", "Shared Folders")+"</a>&nbsp;&gt;&nbsp;");
        constructLeftToRight(0, names, breadCrumb, link, ctxPath, type);
      }
    }
    return breadCrumb.toString();
  }

  /**
   * Data-model wrapper for buildBreadCrumb; the metadata argument is passed through unchanged.
   */
  public static String buildDataModelBreadCrumb(HttpServletRequest req, String currentPath, String ctxPath,
      ReportMetaData mdata, int direction)
  {
return buildBreadCrumb(req, currentPath, ctxPath, mdata, direction, "/servlet/model");
  }
  /**
   * Report wrapper for buildBreadCrumb, linking to the report servlet.
   */
  public static String buildReportBreadCrumb(HttpServletRequest req, String currentPath, String ctxPath,
      ReportMetaData mdata, int direction)
  {
    return buildBreadCrumb(req, currentPath, ctxPath, mdata, direction, "/servlet/report");
  }
  /**
   * Build breadcrumb by path
   */
  public static String buildBreadCrumb(HttpServletRequest req, String currentPath, String ctxPath,
      ObjectMetaData mdata, int direction, String type)
  {
    // Same folder logic as buildBaseNavBreadCrumb, but both helpers are called with offset 1. The
    // last path segment, the object being shown, is left out, and the segment before it becomes
    // the unlinked final piece. For "/Sales/Q1/Rev" the result is Home > Shared Folders > Sales >
    // Q1, with Q1 unlinked. The metadata argument is not read here.
    if(currentPath == null || currentPath.length() == 0)
    {
      StringBuffer breadCrumb = new StringBuffer(100);
      breadCrumb.append("<span class=\"breadCrumbsRoot\">")
        .append(NLSUtils.getString(req, "WELCOME_MESSAGE", "Welcome to Oracle BI Publisher"))
        .append("</span>");
      return breadCrumb.toString();
    }
    XDOPrincipal user = (XDOPrincipal) GlobalUser.get();
    StringBuffer breadCrumb = new StringBuffer(currentPath.length()*5);
    // Home-folder split is the same as in buildBaseNavBreadCrumb, so "/~u1/Rev" leaves currentPath
    // "/Rev".
    if(currentPath.startsWith("/~"))
    {
      boolean isHomeFolder = true;
      String folderPath = null;
      String homeFolderPath = "/~"+user.getName();
      if(currentPath.startsWith(homeFolderPath+"/") || currentPath.equals(homeFolderPath))
      {
        currentPath = currentPath.substring(homeFolderPath.length());
        folderPath = homeFolderPath;
      }
      else
      {
        isHomeFolder = false;
        int ind = currentPath.indexOf("/", "/~".length());
        if(ind > 0)
        {
          folderPath = currentPath.substring(0, ind);
          currentPath = currentPath.substring(ind);
        }
        else
        {
          folderPath = currentPath;
          currentPath = "";
        }
      }
      // With offset 1, "/Rev" splits into ["", "Rev"] and the loop stops before "Rev", so no
      // segment piece is added after the folder level.
      String[] names = currentPath.split("/");
      StringBuffer link = new StringBuffer(300);
      link.append(folderPath);

      if(direction == 2)
      {
        StringBuffer myFolderLink = new StringBuffer();
        if(currentPath.length() == 0)
        {
          if(isHomeFolder)
            myFolderLink.append("<a class='breadCrumbs'>")
                        .append(NLSUtils.getString(req, "MY_FOLDER_LINK", "My Folders"))
                        .append("</a>");
          else
          {
            myFolderLink.append(folderPath.substring("/~".length()));

            myFolderLink.append("&nbsp;&lt;&nbsp;").append("<a class=\"breadCrumbs\" href=\"")
                   .append(ctxPath + type).append("?f=userhome")
                   .append("\">"+NLSUtils.getString(req, "USERS_FOLDER_LINK", "Users")+"</a>");
          }
        }
        else
        {
          if(isHomeFolder)
            myFolderLink.append("&nbsp;&lt;&nbsp;").append("<a class=\"breadCrumbs\" href=\"")
                   .append(ctxPath + type).append("?f="+folderPath)
                   .append("\">"+NLSUtils.getString(req, "MY_FOLDER_LINK", "My Folders")+"</a>");
          else
          {
             myFolderLink.append("&nbsp;&lt;&nbsp;").append("<a class=\"breadCrumbs\" href=\"")
             .append(ctxPath + type).append("?f="+folderPath)
             .append("\">"+folderPath.substring("/~".length())+"</a>");
             myFolderLink.append("&nbsp;&lt;&nbsp;").append("<a class=\"breadCrumbs\" href=\"")
             .append(ctxPath + type).append("?f=userhome")
             .append("\">"+NLSUtils.getString(req, "USERS_FOLDER_LINK", "Users")+"</a>");
          }
        }
        breadCrumb.insert(0, myFolderLink.toString());
        // Offset 1 drops the object's own name, as described above.
        constructRightToLeft(1, names, breadCrumb, link, ctxPath, req, type);
      }
      else
      {
        breadCrumb.append("<span class=\"breadCrumbsRoot\">");
        breadCrumb.append("<a class=\"breadCrumbs\" href=\"")
                  .append(ctxPath + type).append("?f=")
                  .append("\">"+NLSUtils.getString(req, "HOME_PAGE_LINK", "Home")+"</a>&nbsp;&gt;&nbsp;");
        if(currentPath.length() == 0)
        {
          if(isHomeFolder)
            breadCrumb.append("<a class='breadCrumbs'>")
                        .append(NLSUtils.getString(req, "MY_FOLDER_LINK", "My Folders"))
                        .append("</a>");
          else
          {
            breadCrumb.append("<a class=\"breadCrumbs\" href=\"")
                      .append(ctxPath + type).append("?f=userhome")
                      .append("\">"+NLSUtils.getString(req, "USERS_FOLDER_LINK", "Users")+"</a>&nbsp;&gt;&nbsp;");
            breadCrumb.append(folderPath.substring("/~".length()));
          }
        }
        else
        {
          if(isHomeFolder)
            breadCrumb.append("<a class=\"breadCrumbs\" href=\"")
                      .append(ctxPath + type).append("?f="+folderPath)
                      .append("\">"+NLSUtils.getString(req, "MY_FOLDER_LINK", "My Folders")+"</a>&nbsp;&gt;&nbsp;");
          else
          {
             breadCrumb.append("<a class=\"breadCrumbs\" href=\"")
                       .append(ctxPath + type).append("?f=userhome")
                       .append("\">"+NLSUtils.getString(req, "USERS_FOLDER_LINK", "Users")+"</a>&nbsp;&gt;&nbsp;");
             breadCrumb.append("<a class=\"breadCrumbs\" href=\"")
                       .append(ctxPath + type).append("?f="+folderPath)
                       .append("\">"+folderPath.substring("/~".length())+"</a>&nbsp;&gt;&nbsp;");
          }
        }
        // Offset 1 again, so the left-to-right trail ends at the containing folder.
        constructLeftToRight(1, names, breadCrumb, link, ctxPath, type);
      }
    }
    else  if(currentPath.equals("/"))
    {
      breadCrumb.append("<span class=\"breadCrumbsRoot\">");
      breadCrumb.append("<a class=\"breadCrumbs\" href=\"")
                .append(ctxPath + type).append("?f=")
                .append("\">"+NLSUtils.getString(req, "HOME_PAGE_LINK", "Home")+"</a>&nbsp;&gt;&nbsp;");
      // Unlike buildBaseNavBreadCrumb, the Shared Folders label here is plain text with no anchor.
      breadCrumb.append(NLSUtils.getString(req, "SHARED_FOLDER", "Shared Folders"));
      breadCrumb.append("</span>");
    }
    else
    {
      // Shared path handling mirrors the home case, with the link buffer starting empty.
      String[] names = currentPath.split("/");
      StringBuffer link = new StringBuffer();
      if(direction == 2)
      {
        StringBuffer sharedFolderLink = new StringBuffer();
        sharedFolderLink.append("&nbsp;&lt;&nbsp;").append("<a class=\"breadCrumbs\" href=\"")
                   .append(ctxPath + type).append("?f=/")
                   .append("\">"+NLSUtils.getString(req, "SHARED_FOLDER_LINK", "Shared Folders")+"</a>");
        breadCrumb.insert(0, sharedFolderLink.toString());
        // Right-to-left shared trail with the object's own name dropped.
        constructRightToLeft(1, names, breadCrumb, link, ctxPath, req, type);
      }
      else
      {
        breadCrumb.append("<span class=\"breadCrumbsRoot\">");
        breadCrumb.append("<a class=\"breadCrumbs\" href=\"")
                  .append(ctxPath + type).append("?f=")
                  .append("\">"+NLSUtils.getString(req, "HOME_PAGE_LINK", "Home")+"</a>&nbsp;&gt;&nbsp;");
        breadCrumb.append("<a class=\"breadCrumbs\" href=\"")
                  .append(ctxPath + type).append("?f=/")
                  .append("\">"+NLSUtils.getString(req, "SHARED_FOLDER_LINK", "Shared Folders")+"</a>&nbsp;&gt;&nbsp;");
        constructLeftToRight(1, names, breadCrumb, link, ctxPath, type);
      }
    }
    return breadCrumb.toString();
  }

  /**
   * Builds a one-row table: the left cell holds a breadcrumb span of cabo beans, the right cell
   * holds the View, Schedule, History, Edit and Configure actions chosen by role and current page.
   * currentPath must be non-null, because startsWith is called on it directly. The user comes from
   * the argument, not from GlobalUser. Like buildBreadCrumb, it omits the last path segment.
   */
  public static UINode buildBreadCrumbAndLinks(HttpServletRequest req, String currentPath, String ctxPath, XDOPrincipal user,
      int direction, int page, String type)
  {
    // One spacer instance of each width is added as a child many times instead of creating a new
    // bean per gap.
    SpacerBean m_space5 = new SpacerBean();
    m_space5.setWidth(5);
    m_space5.setHeight(1);

    SpacerBean m_space10 = new SpacerBean();
    m_space10.setWidth(10);
    m_space10.setHeight(1);

    // All breadcrumb pieces become children of this span. Right-to-left code inserts at index 0,
    // so each insertion lands to the left of what is already there.
    HTMLWebBean breadCrumb = new HTMLWebBean("span");
    breadCrumb.setHTMLAttributeValue("class", "breadCrumbs");
    if(currentPath.startsWith("/~"))
    {
      boolean isHomeFolder = true;
      String folderPath = null;
      String homeFolderPath = "/~"+user.getName();
      // childPath is split off separately so currentPath stays the full object path, which is
      // encoded below for the action URLs.
      String childPath = currentPath;
      if(currentPath.startsWith(homeFolderPath+"/") || currentPath.equals(homeFolderPath))
      {
        childPath = currentPath.substring(homeFolderPath.length());
        folderPath = homeFolderPath;
      }
      else
      {
        isHomeFolder = false;
        // As in the string builders, "/~u2/Sales/r" splits into folderPath "/~u2" and childPath
        // "/Sales/r".
        int ind = currentPath.indexOf("/", "/~".length());
        if(ind > 0)
        {
          folderPath = currentPath.substring(0, ind);
          childPath = currentPath.substring(ind);
        }
        else
        {
          folderPath = currentPath;
          childPath = "";
        }
      }
      // For "/Sales/Q1/Rev" this gives ["", "Sales", "Q1", "Rev"]. The loops below stop before
      // "Rev", link "Sales" and show "Q1" as plain text.
      String[] names = childPath.split("/");
      StringBuffer link = new StringBuffer(300);
      link.append(folderPath);

      // Each group of piece, space, arrow and space is inserted at 0 in that order, so it reads as
      // space, arrow, space, piece from the left. After all insertions the row reads Home > title
      // < folder < ... < My Folders from the left.
      if(direction == 2)
      {
        // The one "<" bean is reused for every right-to-left separator.
        StyledTextBean arrow = new StyledTextBean();
        arrow.setText("<");
        FormattedTextBean myFolder = new FormattedTextBean();
        // For the current user's home, one linked "My Folders" piece is added. For another user's
        // home, the owner name link is added first and the Users link is then inserted in front of
        // it.
        if(isHomeFolder)
        {
          myFolder.setText("<a class='breadCrumbs' href='" + ctxPath + type +"?f="+folderPath+"'>"
              + NLSUtils.getString(req, "MY_FOLDER_LINK", "My Folders") + "</a>");
          breadCrumb.addIndexedChild(0,myFolder);
          breadCrumb.addIndexedChild(0,m_space5);
          breadCrumb.addIndexedChild(0,arrow);
          breadCrumb.addIndexedChild(0,m_space5);
        }
        else
        {
          StringBuffer sb1 = new StringBuffer(100);
          sb1.append("<a class=\"breadCrumbs\" href=\"")
         .append(ctxPath + type).append("?f="+folderPath)
         .append("\">"+folderPath.substring("/~".length()) + "</a>");
          myFolder.setText(sb1.toString());
          breadCrumb.addIndexedChild(0,myFolder);
          breadCrumb.addIndexedChild(0,m_space5);
          breadCrumb.addIndexedChild(0,arrow);
          breadCrumb.addIndexedChild(0,m_space5);

          StringBuffer userhome = new StringBuffer(200);
          userhome.append("<a class=\"breadCrumbs\" href=\"")
          .append(ctxPath + type).append("?f=userhome")
          .append("\">" + NLSUtils.getString(req, "USERS_FOLDER_LINK", "Users") + "</a>");
          FormattedTextBean userHomeLink = new FormattedTextBean();
          userHomeLink.setText(userhome.toString());
          breadCrumb.addIndexedChild(0,userHomeLink);
          breadCrumb.addIndexedChild(0,m_space5);
          breadCrumb.addIndexedChild(0,arrow);
          breadCrumb.addIndexedChild(0,m_space5);
        }

        // The loop stops at names.length-1, so the last name is never shown. Index names.length-2
        // becomes the plain title, and earlier names become folder links built from the growing
        // link buffer.
        for(int i = 0; i < names.length-1; i++)
        {
          // Empty entries, such as the one before a leading slash, are skipped without advancing
          // the link.
          if(names[i] == null || names[i].length() <= 0)
            continue;
          link.append("/").append(names[i]);
          if(i == names.length-2)
          {
            StyledTextBean reportTitle = new StyledTextBean();
            reportTitle.setText(names[i]);
            reportTitle.setStyleClass("breadCrumbs");
            breadCrumb.addIndexedChild(0,reportTitle);
          }
          else
          {
            FormattedTextBean folder = new FormattedTextBean();
            try
            {
              // The href uses URLEncoder, so "/~u1/Sales" becomes %2F%7Eu1%2FSales. UTF-8 is a
              // charset every Java platform must support, so the catch is not expected to run; if
              // it did, the bean would be added with no text.
              folder.setText("<a class='breadCrumbs' href='"+ctxPath + type + "?f="+URLEncoder.encode(link.toString(), "UTF-8")+"'>"+names[i]+"</a>");
            }
            catch(UnsupportedEncodingException e)
            {
              Logger.log(e, Logger.EXCEPTION);
            }
            breadCrumb.addIndexedChild(0,folder);
            breadCrumb.addIndexedChild(0,m_space5);
            breadCrumb.addIndexedChild(0,arrow);
            breadCrumb.addIndexedChild(0,m_space5);
          }
        }
        // Home is inserted last and therefore ends up leftmost, followed by a ">" separator.
        FormattedTextBean bean = new FormattedTextBean();
      bean.setText("<a class=\"breadCrumbs\" href='"+ctxPath+type+"?f="+"'>"
              +NLSUtils.getString(req, "HOME_PAGE_LINK", "Home")
              +"</a>");
        StyledTextBean arrow1 = new StyledTextBean();
        arrow1.setText(">");
        breadCrumb.addIndexedChild(0,m_space5);
        breadCrumb.addIndexedChild(0,arrow1);
        breadCrumb.addIndexedChild(0,m_space5);
        breadCrumb.addIndexedChild(0,bean);
      }
      else
      {
        // Left-to-right: beans are appended in reading order with ">" separators, starting with
        // Home.
        StyledTextBean arrow1 = new StyledTextBean();
        arrow1.setText(">");
        FormattedTextBean bean = new FormattedTextBean();
       bean.setText("<a class=\"breadCrumbs\" href='"+ctxPath+type+"?f="+"'>"
               +NLSUtils.getString(req, "HOME_PAGE_LINK", "Home")
               +"</a>");
        breadCrumb.addIndexedChild(bean);
        breadCrumb.addIndexedChild(m_space5);
        breadCrumb.addIndexedChild(arrow1);
        breadCrumb.addIndexedChild(m_space5);
        FormattedTextBean myFolder = new FormattedTextBean();
        // The current user's home gets a My Folders link. Another user's home gets the Users link
        // followed by a link labelled with the owner name.
        if(isHomeFolder)
          myFolder.setText("<a class=\"breadCrumbs\" href='"+ctxPath+type+"?f="+folderPath+"'>"
                  +NLSUtils.getString(req, "MY_FOLDER_LINK", "My Folders")
                  +"</a>");
        else
        {
          StringBuffer userhome = new StringBuffer(200);
          userhome.append("<a class=\"breadCrumbs\" href=\"")
          .append(ctxPath + type).append("?f=userhome")
          .append("\">" + NLSUtils.getString(req, "USERS_FOLDER_LINK", "Users") + "</a>");
          FormattedTextBean userHomeLink = new FormattedTextBean();
          userHomeLink.setText(userhome.toString());
          breadCrumb.addIndexedChild(userHomeLink);
          breadCrumb.addIndexedChild(m_space5);
          breadCrumb.addIndexedChild(arrow1);
          breadCrumb.addIndexedChild(m_space5);

          StringBuffer sb2 = new StringBuffer(200);
          sb2.append("<a class=\"breadCrumbs\" href=\"")
          .append(ctxPath + type).append("?f="+folderPath)
          .append("\">"+folderPath.substring("/~".length()) + "</a>");
          myFolder.setText(sb2.toString());
        }
        breadCrumb.addIndexedChild(myFolder);
        breadCrumb.addIndexedChild(m_space5);
        breadCrumb.addIndexedChild(arrow1);
        breadCrumb.addIndexedChild(m_space5);
        // Same loop bounds and title rule as the right-to-left loop, but appending. A fresh ">"
        // bean is created for each separator after a folder link.
        for(int i = 0; i < names.length-1; i++)
        {
          if(names[i] == null || names[i].length() <= 0)
            continue;
          link.append("/").append(names[i]);
          if(i == names.length-2)
          {
            StyledTextBean reportTitle = new StyledTextBean();
            reportTitle.setText(names[i]);
            reportTitle.setStyleClass("breadCrumbs");
            breadCrumb.addIndexedChild(reportTitle);
          }
          else
          {
            FormattedTextBean test = new FormattedTextBean();
            try
            {
              test.setText("<a class='breadCrumbs' href='"+ctxPath + type + "?f="+URLEncoder.encode(link.toString(), "UTF-8")+"'>"+names[i]+"</a>");
            }
            catch(UnsupportedEncodingException e)
            {
              Logger.log(e, Logger.EXCEPTION);
            }
            breadCrumb.addIndexedChild(test);
            StyledTextBean arrow = new StyledTextBean();
            arrow.setText(">");
            breadCrumb.addIndexedChild(m_space5);
            breadCrumb.addIndexedChild(arrow);
            breadCrumb.addIndexedChild(m_space5);
          }
        }
      }
    }
    else  if(currentPath.equals("/"))
    {
      // Shared root: only Home and Shared Folders, with no arrows or spacers.
      StyledTextBean sharedFolder = new StyledTextBean();
      sharedFolder.setText(NLSUtils.getString(req, "SHARED_FOLDER_LINK", "Shared Folders"));

      FormattedTextBean homeLink = new FormattedTextBean();
      homeLink.setText("<a class=\"breadCrumbs\" href='"+ctxPath+type+"?f="+"'>"
              +NLSUtils.getString(req, "HOME_PAGE_LINK", "Home")
              +"</a>");
      // Both branches end with Home first and Shared Folders second. One appends in that order,
      // and the other inserts Shared Folders and then Home at index 0.
      if(direction == 2)
      {
        breadCrumb.addIndexedChild(homeLink);
        breadCrumb.addIndexedChild(sharedFolder);
      }
      else
      {
        breadCrumb.addIndexedChild(0,sharedFolder);
        breadCrumb.addIndexedChild(0,homeLink);
      }
    }
    else
    {
      // For shared paths the link buffer starts empty, so folder hrefs carry paths such as
      // "/Sales".
      String[] names = currentPath.split("/");
      StringBuffer link = new StringBuffer();
      // Right-to-left shared trail, built with the same prepend pattern as the home-folder case.
      if(direction == 2)
      {
        StyledTextBean arrow = new StyledTextBean();
        arrow.setText("<");
        FormattedTextBean sharedFolder = new FormattedTextBean();
        sharedFolder.setText("<a class='breadCrumbs' href='"+ctxPath+type+"?f=/"+"'>"
                  +NLSUtils.getString(req, "SHARED_FOLDER_LINK", "Shared Folders")
                  +"</a>");
        breadCrumb.addIndexedChild(0,sharedFolder);
        breadCrumb.addIndexedChild(0,m_space5);
        breadCrumb.addIndexedChild(0,arrow);
        breadCrumb.addIndexedChild(0,m_space5);
        for(int i = 0; i < names.length-1; i++)
        {
          if(names[i] == null || names[i].length() <= 0)
            continue;
          link.append("/").append(names[i]);
          if(i == names.length-2)
          {
            StyledTextBean reportTitle = new StyledTextBean();
            reportTitle.setText(names[i]);
            reportTitle.setStyleClass("breadCrumbs");
            breadCrumb.addIndexedChild(0,reportTitle);
          }
          else
          {
            FormattedTextBean folder = new FormattedTextBean();
            try
            {
              folder.setText("<a class='breadCrumbs' href='"+ctxPath + type + "?f="+URLEncoder.encode(link.toString(), "UTF-8")+"'>"+names[i]+"</a>");
            }
            catch(UnsupportedEncodingException e)
            {
              Logger.log(e, Logger.EXCEPTION);
            }
            breadCrumb.addIndexedChild(0,folder);
            breadCrumb.addIndexedChild(0,m_space5);
            breadCrumb.addIndexedChild(0,arrow);
            breadCrumb.addIndexedChild(0,m_space5);
          }
        }
        FormattedTextBean bean = new FormattedTextBean();
      bean.setText("<a class=\"breadCrumbs\" href='"+ctxPath+type+"?f="+"'>"
              +NLSUtils.getString(req, "HOME_PAGE_LINK", "Home")
              +"</a>");
        StyledTextBean arrow1 = new StyledTextBean();
        arrow1.setText(">");
        breadCrumb.addIndexedChild(0,m_space5);
        breadCrumb.addIndexedChild(0,arrow1);
        breadCrumb.addIndexedChild(0,m_space5);
        breadCrumb.addIndexedChild(0,bean);
      }
      else
      {
        // Left-to-right shared trail: Home > Shared Folders > folders > title.
        StyledTextBean arrow1 = new StyledTextBean();
        arrow1.setText(">");
        FormattedTextBean bean = new FormattedTextBean();
        bean.setText("<a class=\"breadCrumbs\" href='"+ctxPath+type+"?f="+"'>"
                +NLSUtils.getString(req, "HOME_PAGE_LINK", "Home")
                +"</a>");
        breadCrumb.addIndexedChild(bean);
        breadCrumb.addIndexedChild(m_space5);
        breadCrumb.addIndexedChild(arrow1);
        breadCrumb.addIndexedChild(m_space5);
        FormattedTextBean sharedFolder = new FormattedTextBean();
        sharedFolder.setText("<a class=\"breadCrumbs\" href='"+ctxPath+type+"?f=/"+"'>"
                  +NLSUtils.getString(req, "SHARED_FOLDER_LINK", "Shared Folders")
                  +"</a>");
        breadCrumb.addIndexedChild(sharedFolder);
        breadCrumb.addIndexedChild(m_space5);
        breadCrumb.addIndexedChild(arrow1);
        breadCrumb.addIndexedChild(m_space5);
        for(int i = 0; i < names.length-1; i++)
        {
          if(names[i] == null || names[i].length() <= 0)
            continue;
          link.append("/").append(names[i]);
          if(i == names.length-2)
          {
              StyledTextBean reportTitle = new StyledTextBean();
              reportTitle.setText(names[i]);
              reportTitle.setStyleClass("breadCrumbs");
              breadCrumb.addIndexedChild(reportTitle);
          }
          else
          {
            FormattedTextBean test = new FormattedTextBean();
            try {
                test.setText("<a class='breadCrumbs' href='"+ctxPath + type + "?f="+URLEncoder.encode(link.toString(), "UTF-8")+"'>"+names[i]+"</a>");
              } catch (UnsupportedEncodingException e) {
                Logger.log(e, Logger.EXCEPTION);
              }
              breadCrumb.addIndexedChild(test);
            StyledTextBean arrow = new StyledTextBean();
            arrow.setText(">");
            breadCrumb.addIndexedChild(m_space5);
            breadCrumb.addIndexedChild(arrow);
            breadCrumb.addIndexedChild(m_space5);
          }
        }
      }
    }
    // encode keeps slashes and encodes each segment, for example "/My Reports/r" becomes
    // "/My+Reports/r". If encoding fails, the raw path is used in the action URLs.
    String encodedPath = currentPath;
    try {
      encodedPath = encode(currentPath, "UTF-8");
    } catch (UnsupportedEncodingException e) {
      Logger.log(e, Logger.EXCEPTION);
    }
    // Outer layout table; cell1 carries the breadcrumb and cell2 the action links.
    HTMLWebBean tf = new HTMLWebBean("table");
    tf.setHTMLAttributeValue("border", "0");
    tf.setHTMLAttributeValue("cellSpacing", "0");
    tf.setHTMLAttributeValue("cellPadding", "0");
    tf.setHTMLAttributeValue("width", "100%");
    tf.setHTMLAttributeValue("style", "background-color:#EAEFF5");
    HTMLWebBean row = new HTMLWebBean("tr");
    row.setHTMLAttributeValue("valign", "top");

    HTMLWebBean cell1 = new HTMLWebBean("td");
    cell1.addIndexedChild(breadCrumb);
    cell1.setHTMLAttributeValue("valign", "TOP");
    HTMLWebBean cell2 = new HTMLWebBean("td");
    cell2.setHTMLAttributeValue("valign", "TOP");

    // The current page's own action is shown as inactive plain text, and the other actions are
    // shown as links.
    String viewPrompt = NLSUtils.getString(req, "VIEW_REPORT", "View");
    if (VIEW_REPORT_PAGE == page)
    {
      StyledTextBean viewLink = new StyledTextBean();
      viewLink.setText(viewPrompt);
      viewLink.setStyleClass("OraFieldText");

      cell2.addIndexedChild(viewLink);
    }
    else
    {
      LinkBean viewLink = new LinkBean();
      viewLink.setText(viewPrompt);
      viewLink.setStyleClass("OraLinkText");
      // The View destination is the context path followed by the encoded report path.
      viewLink.setDestination(ctxPath + encodedPath);
      cell2.addIndexedChild(viewLink);
    }
    
    // Every action is followed by a 10-pixel spacer, whether it is a link or plain text.
    cell2.addIndexedChild(m_space10);

    // Only users passing SecurityUtil.isScheduler see Schedule at all. It is a link only when the
    // current page is not the schedule page and the scheduler is configured; otherwise it is plain
    // text.
    if(SecurityUtil.isScheduler(user))
    {
      if(SCHEDULE_REPORT_PAGE != page && ScheduleServlet.isSchedulerConfigured())
      {
        StringBuffer schedulerURL = new StringBuffer(250);
        schedulerURL.append(ctxPath+"/servlet/reportjob?report_url="+encodedPath);
        LinkBean scheduleLink = new LinkBean();
        scheduleLink.setText(NLSUtils.getString(req, "SCHEDULE", "Schedule"));
        scheduleLink.setStyleClass("OraALinkText");
        scheduleLink.setDestination(schedulerURL.toString());
        cell2.addIndexedChild(scheduleLink);
        cell2.addIndexedChild(m_space10);
      }
      else
      {
        StyledTextBean scheduleLink = new StyledTextBean();
        scheduleLink.setText(NLSUtils.getString(req, "SCHEDULE", "Schedule"));
        scheduleLink.setStyleClass("OraFieldText");
        cell2.addIndexedChild(scheduleLink);
        cell2.addIndexedChild(m_space10);
      }
    }
    // History is shown to every user, as a link unless the current page is history or no scheduler
    // is configured.
    if (HISTORY_REPORT_PAGE != page && ScheduleServlet.isSchedulerConfigured())
    {
      LinkBean historyLink = new LinkBean();
      historyLink.setText(NLSUtils.getString(req, "REPORT_HISTORY", "History"));
      historyLink.setStyleClass("OraALinkText");
      historyLink.setDestination(ctxPath + "/servlet/reporthistory?report_url=" + encodedPath);
      cell2.addIndexedChild(historyLink);
      cell2.addIndexedChild(m_space10);
    }
    else
    {
      StyledTextBean historyLink = new StyledTextBean();
      historyLink.setText(NLSUtils.getString(req, "REPORT_HISTORY", "History"));
      historyLink.setStyleClass("OraFieldText");
      cell2.addIndexedChild(historyLink);
      cell2.addIndexedChild(m_space10);
    }
    // Report developers also get Edit and Configure. Configure links to the admin configuration
    // servlet with the encoded path, unless the current page is the configure page.
    if(SecurityUtil.isReportDeveloper(user))
    {
      LinkBean editLink = new LinkBean();
      editLink.setText(NLSUtils.getString(req, "EDIT_REPORT", "Edit"));
      editLink.setStyleClass("OraALinkText");
      // buildReportBreadCrumbAndLinks passes this same literal, so report pages get the editor JSP
      // with an _xdo parameter. The model type gets its own servlet with e=1&r= and the path.
      if(type == "/servlet/report")
        editLink.setDestination(ctxPath + "/editor/report.jsp?"+"_xdo"+"="+ encodedPath );
      else
        editLink.setDestination(ctxPath + type +"?e=1&r=" + encodedPath);
      cell2.addIndexedChild(editLink);
      cell2.addIndexedChild(m_space10);
      String configurePrompt = NLSUtils.getString(req, "EDIT_CONFIGURATION", "Configure");
      if (CONFIGURE_REPORT_PAGE == page)
      {
        StyledTextBean viewLink = new StyledTextBean();
        viewLink.setText(configurePrompt);
        viewLink.setStyleClass("OraFieldText");

        cell2.addIndexedChild(viewLink);
      }
      else
      {
        LinkBean configLink = new LinkBean();
        configLink.setText(configurePrompt);
        configLink.setStyleClass("OraALinkText");
        configLink.setDestination(
            ctxPath + "/servlet/adm/config/xdocfg" + "?path=" +
            encodedPath);
        cell2.addIndexedChild(configLink);
      }
      cell2.addIndexedChild(m_space10);
    }
    // In right-to-left layout the breadcrumb cell is right-aligned and the action cell
    // left-aligned; otherwise the opposite.
    if (direction == 2)
    {
      cell1.setHTMLAttributeValue("align", "right");
      cell2.setHTMLAttributeValue("align", "left");
    }
    else
    {
      cell1.setHTMLAttributeValue("align", "left");
      cell2.setHTMLAttributeValue("align", "right");
    }

    row.addIndexedChild(cell1);
    row.addIndexedChild(cell2);
    tf.addIndexedChild(row);
    return tf;
  }
  /**
   * Data-model wrapper; the Edit link then targets the model servlet.
   */
  public static UINode buildDataModelBreadCrumbAndLinks(HttpServletRequest req, String currentPath, String ctxPath, XDOPrincipal user,
      int direction, int page)
  {
    return buildBreadCrumbAndLinks(req, currentPath, ctxPath, user, direction, page, "/servlet/model");
  }
  /**
   * Report wrapper; the Edit link then targets the report editor JSP.
   */
  public static UINode buildReportBreadCrumbAndLinks(HttpServletRequest req, String currentPath, String ctxPath, XDOPrincipal user,
      int direction, int page)
  {
    return buildBreadCrumbAndLinks(req, currentPath, ctxPath, user, direction, page, "/servlet/report");
  }
  /**
   * Builds a GET form named parameterForm that targets the parent frame. It holds a header with an
   * empty div#parameter, filled on the client by loadDoc from parameter.jsp, and the template and
   * format footer. Hidden fields _xmode=0 and _xdo, the report's absolute path, go with each
   * submission.
   */
  public static UINode buildReportParameterUI(HttpServletRequest req, HttpReportRequest request, ReportContext ctx)
  {
    // The reading direction comes from the current request locale and is passed to addFooter.
    LocaleContext lc = new LocaleContext(NLSUtils.getCurrentLocale(req));
    int direction = lc.getReadingDirection();
		String contextPath = req.getContextPath();
    HeaderBean subheader = new HeaderBean();
    subheader.setText(NLSUtils.getString(req, "REPORT_PARAMETERS", "Report Parameters"));
    StackLayoutBean stack = new StackLayoutBean();
    HTMLWebBean navigatorDiv = new HTMLWebBean("div");
    navigatorDiv.setHTMLAttributeValue("id","parameter");
    stack.addIndexedChild(navigatorDiv);

    // The footer goes into the stack after the div, so the choosers render below the loaded
    // parameters.
    addFooter(stack, request, req, ctx, direction);
    subheader.addIndexedChild(stack);

    ScriptBean navigatorScript = new ScriptBean();
    // The current query string is forwarded to parameter.jsp, so the loaded parameters see the
    // same request values; a missing query string becomes empty.
    String qs = req.getQueryString();
    // The query string is escaped because it sits inside a single-quoted JavaScript literal in a
    // script element.
    navigatorScript.setText("loadDoc('"+contextPath+"/parameter.jsp?"+escapeJsString(qs == null ? "" : qs)+"', 'parameter')");
    subheader.addIndexedChild(navigatorScript);

    FormBean formBean = new FormBean();
    formBean.setMethod("GET");
    formBean.setName(SCHEDULE_FORM_NAME);
    formBean.setID(SCHEDULE_FORM_NAME);

    formBean.setDestination("");
    formBean.setTargetFrame("_parent");

    formBean.addIndexedChild(subheader);

    // _xmode=0 is sent on submit, unlike the embedded value "2" that renderError checks for.
    FormValueBean hidden2 = new FormValueBean("_xmode", "0");
    formBean.addIndexedChild(hidden2);

    // The report's absolute path goes in _xdo so the submitted form addresses the same report.
    FormValueBean hidden3 = new FormValueBean("_xdo", request.getReportAbsPath());
    formBean.addIndexedChild(hidden3);

    return formBean;
  }
  /**
   * Escapes text for use inside a quoted JavaScript string within a script element. For example
   * a'b<c becomes a\'b\x3Cc. A null input returns null.
   */
  private static String escapeJsString(String s)
  {
    if (s == null)
      return null;
    // Sized at the input length plus 16, because most characters are copied unchanged and each
    // escape adds only a few.
    StringBuilder sb = new StringBuilder(s.length() + 16);
    for (int i = 0; i < s.length(); i++)
    {
      char c = s.charAt(i);
      switch (c)
      {
        case '\\': sb.append("\\\\"); break;
        case '\'': sb.append("\\'"); break;
        case '"': sb.append("\\\""); break;
        // Angle brackets become \x3C and \x3E so the text cannot form a closing script tag inside
        // the enclosing element.
        case '<': sb.append("\\x3C"); break;
        case '>': sb.append("\\x3E"); break;
        case '\n': sb.append("\\n"); break;
        case '\r': sb.append("\\r"); break;
        // U+2028 and U+2029 are line terminators in older JavaScript string literals, so they are
        // escaped like \n and \r.
        case '\u2028': sb.append("\\u2028"); break;
        case '\u2029': sb.append("\\u2029"); break;
        default: sb.append(c);
      }
    }
    return sb.toString();
  }
  /**
   * Adds a separator and a one-row table holding the Template chooser _xt and the Format chooser
   * _xf. The choosers start empty. When the report is complete, a script from
   * getTemplateFormatScript fills them on the client; otherwise the template chooser is disabled
   * and Format offers only Data.
   */
  protected static void addFooter(BaseWebBean form, HttpReportRequest request, HttpServletRequest servletReq, ReportContext ctx, int direction)
  {
    // Complete means a default template exists and the report has XML data defined; both are
    // required before any template choice is offered.
    boolean isReportComplete = ctx.getDefaultTemplate() != null && ctx.isXmlDefined();
    TableLayoutBean tf = new TableLayoutBean();
    tf.setBorderWidth(0);
    tf.setCellPadding(0);
    tf.setCellSpacing(0);
    tf.setStyleClass("OraPromptText");
    tf.setWidth("100%");
    RowLayoutBean row = new RowLayoutBean();

    StyledTextBean prompt = new StyledTextBean("OraInstructionTextStrong");
    prompt.setText(NLSUtils.getString(servletReq, "REPORT_TEMPLATE", "Template"));


    SpacerBean m_space5 = new SpacerBean();
    m_space5.setWidth(5);
    m_space5.setHeight(1);
    SpacerBean m_space20 = new SpacerBean();
    m_space20.setWidth(20);
    m_space20.setHeight(1);

    // The chooser name _xt must match the document.parameterForm._xt reference in the generated
    // script.
    ChoiceBean templates = new ChoiceBean();
    templates.setName("_xt");
    // A submitted _xt is trimmed and URL-decoded. Without one, the default template's name is
    // preselected, or nothing if there is no default.
    String selectedTemplateName = request.getParameter("_xt");

    if(selectedTemplateName == null)
    {
      LayoutTemplate t = ctx.getDefaultTemplate();
      if(t != null)
        selectedTemplateName = t.getName();
    }
    else
    {
      try
      {
        // Decoding turns "My+Layout" into "My Layout", so it can equal a template name in
        // getTemplateFormatScript.
        selectedTemplateName = URLDecoder.decode(selectedTemplateName.trim(), "UTF-8");
      }
      catch(UnsupportedEncodingException e)
      {
        Logger.log(e, Logger.EXCEPTION);
      }
    }
    CellFormatBean cell1 = new CellFormatBean();
    CellFormatBean cell2 = new CellFormatBean();
    StyledTextBean formatPrompt = new StyledTextBean("OraInstructionTextStrong");
    formatPrompt.setText(NLSUtils.getString(servletReq, "OUTPUT_FORMAT", "Format"));
    ChoiceBean viewFormats = new ChoiceBean();
    viewFormats.setName("_xf");
    // The selected format is used as submitted, without decoding, and is compared with each
    // format's value in the script.
    String selectedViewFormat = request.getParameter("_xf");

    if(!isReportComplete)
    {
      templates.setDisabled(true);
      // The only option offered in this case has the label Data and the value xml.
      viewFormats.addOption("Data", "xml");
    }

    cell1.addIndexedChild(prompt);
    cell1.addIndexedChild(m_space5);
    cell1.addIndexedChild(templates);
    cell1.addIndexedChild(m_space20);
    cell2.addIndexedChild(formatPrompt);
    cell2.addIndexedChild(m_space5);
    cell2.addIndexedChild(viewFormats);
    cell1.setVAlign("top");
    cell1.setHAlign("start");
    cell1.setWidth("10%");
    cell1.setWrappingDisabled(true);

    row.addIndexedChild(cell1);
    row.addIndexedChild(cell2);
    row.setHAlign("start");
    row.setVAlign("TOP");
    tf.addIndexedChild(row);

    SeparatorBean separator = new SeparatorBean();

    form.addIndexedChild(separator);
    form.addIndexedChild(tf);

    // The script is added only for complete reports; an incomplete report keeps the single static
    // Data option.
    if (isReportComplete)
    {
      ScriptBean templateScript = new ScriptBean();
      templateScript.setText(getTemplateFormatScript(selectedTemplateName, selectedViewFormat, ctx));
      form.addIndexedChild(templateScript);
    }
  }
  /**
   * Generates client calls that register each template in the list group together with its
   * formats, marking the selected template and format with a trailing 1. For templates ["A","B"],
   * selected "B", B formats [["PDF","pdf"]] and selected "pdf", the output includes
   * addList("templates", "B", "B", "1", 1); and addOption("1", "PDF", "pdf", 1);. The template
   * index ties each addOption to its addList.
   */
  private static String getTemplateFormatScript(String selectedTemplateName, String selectedFormat, ReportContext ctx)
  {
    StringBuffer configJS = new StringBuffer(1024);
    // The group must be declared before any addList or addOption call refers to it.
    configJS.append("addListGroup(\"layoutmenu\", \"templates\");");
    String[] templateNames = ctx.getTemplateNames();
    if (templateNames != null)
    {
      for (int i = 0; i < templateNames.length; i++)
      {

        if(templateNames[i].equals(selectedTemplateName))
        {
          configJS.append("addList(\"templates\", \"").append(templateNames[i])
              .append("\", \"").append(templateNames[i]).append("\", \"")
              .append(i)
              .append("\", 1);");
        }
        else
        {
         configJS.append("addList(\"templates\", \"").append(templateNames[i])
              .append("\", \"").append(templateNames[i]).append("\", \"")
              .append(i)
              .append("\");");
        }
        // Every name from getTemplateNames must resolve to a template, because getFormats is
        // called on the result without a null check.
        LayoutTemplate layout = ctx.getTemplate(templateNames[i]);
        // A template's own formats take precedence; only when it has none are the report-level
        // output formats used. Element 1 of each pair is the value compared with the selection,
        // and element 0 is the label.
        String[][] formats = layout.getFormats();
        if (formats == null)
        {
          formats = ctx.getOutputFormats();
        }
        if (formats != null)
        {
          for(int j = 0; j < formats.length; j++)
          {
            if(formats[j][1].equals(selectedFormat))
            {
              configJS.append("addOption(\"")
              .append(i).append("\", \"")
              .append(formats[j][0]).append("\", \"")
              .append(formats[j][1])
              .append("\", 1);");
            }
            else
            {
              configJS.append("addOption(\"")
              .append(i).append("\", \"")
              .append(formats[j][0]).append("\", \"")
              .append(formats[j][1])
              .append("\");");
            }
          }
        }
      }
    }
    // Runs last, binding the registered lists to the form's _xt and _xf fields once everything has
    // been added.
    configJS.append(
        "initListGroup('layoutmenu', document.parameterForm._xt, document.parameterForm._xf);");
    return configJS.toString();
  }
  /**
   * Encodes the whole string encodeURIComponent-style and then turns %2F back into slashes. For
   * example "/Shared Folder/a(1)" becomes "/Shared%20Folder/a(1)".
   */
  public static String encodeObjectPath(String s) throws UnsupportedEncodingException {
    return SLASH_PATTERN.matcher(encodeURIComponent(s, "UTF-8")).replaceAll("/");
  }
  /**
   * Encodes each slash-separated segment with URLEncoder, so spaces become +, and keeps the
   * slashes. A null or "/" input is returned unchanged.
   */
  public static String encode(String s, String enc) throws UnsupportedEncodingException {
    if (s == null || s.equals("/"))
        return s;
    // split drops trailing empty strings, so "/a/" gives ["", "a"]. The trailing slash is restored
    // by the endsWith check below.
    String[] ss = s.split("/");
    StringBuffer sb = new StringBuffer(s.length() + 10);
    for (int k = 0; k < ss.length; k++) {
        sb.append(URLEncoder.encode(ss[k], enc));
        sb.append("/");
    }
    // A slash is appended after every segment, and the last one is removed unless the input itself
    // ended with a slash. Thus "/My Reports/r" becomes "/My+Reports/r", and "" stays "".
    if (!s.endsWith("/"))
        sb.deleteCharAt(sb.length() - 1);
    return sb.toString();
}
  /**
   * Null and empty strings are returned as given, without encoding.
   */
  public static String encodeURIComponent(String s, String enc) throws UnsupportedEncodingException {
    if (s == null || s.length() == 0)
      return s;
    // URLEncoder output is post-processed by the paired pattern arrays, so "+" becomes %20 and ~ !
    // ' ( ) come back as literal characters.
    String string = URLEncoder.encode(s, enc);
    int len = URLENCODED_STRING_PATTERNS.length;
    for(int i = 0; i<len; i++){
      string = URLENCODED_STRING_PATTERNS[i].matcher(string).replaceAll(ENCODE_URI_COMPONENT_CHARACTERS[i]);
    }
    return string;
  }
  /**
   * URLDecoder also turns + into a space, so it reverses both encode and encodeURIComponent
   * output. Malformed % escapes make it throw IllegalArgumentException.
   */
  public static String decodeURIComponent(String s, String enc) throws UnsupportedEncodingException {
    if (s == null || s.length() == 0)
      return s;
    return URLDecoder.decode(s, enc);
  }
  /**
   * Prepends each segment in front of what the caller already put in the buffer. The last counted
   * segment becomes an unlinked anchor, and each earlier one becomes "&lt;" plus a link to the
   * accumulated path. Home, "&gt;" and the opening span are then put in front, and the closing
   * span is appended. For "/Sales/Q1" with offset 0 the result reads Home > Q1 < Sales < caller's
   * folder group.
   */
  private static void constructRightToLeft(int offset, String[] names, StringBuffer breadCrumb, StringBuffer link, String ctxPath, HttpServletRequest request,String type)
  {
    // offset 1 excludes the last name, so the name before it becomes the unlinked end piece.
    for(int i = 0; i < names.length-offset; i++)
    {
      if(names[i] == null || names[i].length() <= 0)
        continue;
      link.append("/").append(names[i]);
      // Index names.length-1-offset is the last counted name. It is compared by position, so an
      // empty last entry would simply be skipped instead of taking this branch.
      if(i == names.length-1-offset)
        breadCrumb.insert(0, ("<a class=\"breadCrumbs\">" + names[i] + "</a>"));
      else
      {
        try
        {
          StringBuffer sb = new StringBuffer(120);
          // The link buffer grows before this point, so each href targets the path down to and
          // including this segment, URL-encoded as one value.
          sb.append("&nbsp;&lt;&nbsp;").append("<a class=\"breadCrumbs\" href=\"")
            .append(ctxPath + type).append("?f=").append(URLEncoder.encode(link.toString(), "UTF-8"))
            .append("\">").append(names[i]).append("</a>");
          breadCrumb.insert(0, sb.toString());
        }
        catch(UnsupportedEncodingException e)
        {
          Logger.log(e, Logger.EXCEPTION);
        }
      }
    }
    // Home and the opening span go in front only after the loop, so they end up before every
    // segment.
    StringBuffer sb = new StringBuffer(100);
    sb.append("<a class=\"breadCrumbs\" href=\"")
      .append(ctxPath+type).append("?f=")
      .append("\">"+NLSUtils.getString(request, "HOME_PAGE_LINK", "Home")+"</a>&nbsp;&gt;&nbsp;");
    breadCrumb.insert(0, sb);
    breadCrumb.insert(0, "<span class=\"breadCrumbsRoot\">");
    breadCrumb.append("</span>");
  }
  /**
   * Appends segments in path order with "&gt;" separators and ends by closing the span. The caller
   * must have opened the span and already added Home and the folder level.
   */
  private static void constructLeftToRight(int offset, String[] names, StringBuffer breadCrumb, StringBuffer link, String ctxPath, String type)
  {
    for(int i = 0; i < names.length-offset; i++)
    {
      if(names[i] == null || names[i].length() <= 0)
        continue;
      link.append("/").append(names[i]);
      // The last counted segment is shown as an anchor without href and gets no trailing
      // separator.
      if(i == names.length-1-offset)
        breadCrumb.append("<a class=\"breadCrumbs\">").append(names[i]).append("</a>");
      else
      {
        try
        {
          // Each intermediate segment links to its accumulated path, for example f=%2FSales for
          // the first shared segment.
          breadCrumb.append("<a class=\"breadCrumbs\" href=\"")
            .append(ctxPath+type).append("?f=").append(URLEncoder.encode(link.toString(),"UTF-8"))
            .append("\">").append(names[i]).append("</a>").append("&nbsp;&gt;&nbsp;");
        }
        catch(UnsupportedEncodingException e)
        {
          Logger.log(e, Logger.EXCEPTION);
        }
      }
    }
    // Closes the breadcrumbsRoot span opened by the caller.
    breadCrumb.append("</span>");
  }

  /**
   * Writes an error page as raw HTML. It reads the request attributes errormsg, errordetail,
   * errorheader and backbutton. errorheader set to "false" drops the page frame, so only the
   * dialog fragment is written. The name argument is handed to the layer-1 renderer, and the
   * config argument is not read.
   */
  public static void renderError(HttpServletRequest request, HttpServletResponse response,
      ServletConfig config, String name) throws IOException
  {
    String contextPath = request.getContextPath();
    Locale locale = NLSUtils.getCurrentLocale(request);

    LocaleContext lc = new LocaleContext(locale);
    int direction = lc.getReadingDirection();
    // Turns a locale such as en_US into the language tag form en-US for the lang attribute.
    String uilang = locale.toString().replace('_', '-');
    response.setContentType("text/html;charset=UTF-8");
    PrintWriter out = null;
    // getWriter throws IllegalStateException when the output stream was already taken, so the
    // fallback wraps that stream in a PrintWriter. If the stream is unavailable too, nothing is
    // written.
    try
    {
      out = response.getWriter();
    }
    catch(IllegalStateException ise)
    {
      // getWriter() throws IllegalStateException when getOutputStream() was already called
      Logger.log("UIUTils.renderError: " +  ise.getMessage(), Logger.EXCEPTION);
      try
      {
        OutputStream outStream = response.getOutputStream();
        if (outStream == null)
        {
          Logger.log("UIUTils.renderError: response.getOutputStream is null", Logger.EXCEPTION);
          return;
        }
        out = new PrintWriter(outStream);
      }
      catch(IllegalStateException ise2)
      {
          Logger.log("UIUTils.renderError: " +  ise2.getMessage(), Logger.EXCEPTION);
          return;
      }
    }
    // Direction 2 means right-to-left; every other value is written as ltr.
    String dir = direction == 2 ? "rtl" : "ltr";

    // Only the literal string "false" disables the frame; a missing attribute or any other value
    // keeps it.
    boolean showHeader = !("false".equals(request.getAttribute("errorheader")));
    if (showHeader)
    {
    out.println("<!DOCTYPE html PUBLIC \"-//W3C//DTD XHTML 1.0 Transitional//EN\" \"http://www.w3.org/TR/xhtml1/DTD/xhtml1-transitional.dtd\">");
    out.print("<html lang=\""+uilang+"\" dir=\""+dir+"\"><head>" + "<title>"
        + SystemProperties.getProperty("PAGE_TITLE") + "</title>");

    out.print("<link href=\"" + contextPath + "/xdo/styles/blafplus-rich.css" + "\" type=\"text/css\" rel=\"stylesheet\">");
    out.print("<link href=\"" + contextPath + "/xdo/styles/calendar.css" + "\" type=\"text/css\" rel=\"stylesheet\">");
    String jslib = SystemProperties.getProperty("xdo-servlet-jslib-dir");
    out.print("<script language=\"javascript\" type=\"text/javascript\" src=\"" + contextPath + jslib + "/viewer.js" + "\"></script>");
    out.print("<script language=\"javascript\" type=\"text/javascript\" src=\"" + contextPath + jslib + "/chain.js" + "\"></script>");
    out.print("<script language=\"javascript\" type=\"text/javascript\" src=\"" + contextPath + jslib + "/dropmenu.js" + "\"></script>");
    out.print("<script language=\"javascript\" type=\"text/javascript\" src=\"" + contextPath + "/jsconstants.jsp"  + "\"></script>");
    out.print("<script language=\"javascript\" type=\"text/javascript\" src=\"" + contextPath + "/jstrans.jsp"  + "\"></script>");
    out.print("<script language=\"javascript\" type=\"text/javascript\" src=\"" + contextPath + jslib + "/utils.js" + "\"></script>");
    out.print("<script language=\"javascript\" type=\"text/javascript\" src=\"" + contextPath + jslib + "/panes.js" + "\"></script>");
    out.print("<script language=\"javascript\" type=\"text/javascript\" src=\"" + contextPath + jslib + "/widget.js" + "\"></script>");
    out.print("<script language=\"javascript\" type=\"text/javascript\" src=\"" + contextPath + jslib + "/ajax.js" + "\"></script>");
    out.print("<script language=\"javascript\" type=\"text/javascript\" src=\"" + contextPath + jslib + "/cookies.js" + "\"></script>");
    out.print("<script language=\"javascript\" type=\"text/javascript\" src=\"" + contextPath + jslib + "/catalog.js" + "\"></script>");
    out.print("<script language=\"javaScript\" type=\"text/javascript\" src=\"" + contextPath + "/js/Base.js" + "\"></script>");
    out.print("<script language=\"javaScript\" type=\"text/javascript\" src=\"" + contextPath + "/js/AJAXFactory.js" + "\"></script>");
    out.print("<script language=\"javaScript\" type=\"text/javascript\" src=\"" + contextPath + "/js/calendar.js" + "\"></script>");

    out.print("</head>");
    String mode = request.getParameter("_xmode");

    // _xmode 2 is the embedded report mode and gets the embeddedBody class.
    if(mode != null && "2".equals(mode)) // report embedded mode
    {
      out.print("<body class=\"embeddedBody\">");
    }
    else // regular report
    {
      out.print("<body>");
    }
    // The page start and layer-1 markup come from the renderer factory and are skipped together
    // with the rest of the frame.
    RendererFactory.getL1Renderer().renderPageStart(out, name, direction, request);
    RendererFactory.getL1Renderer().renderLayer1Start(out,direction, request);
    }
    // This div is closed at the end of the method in both frame and fragment modes.
    out.println("<div style='clear: both;'>");
    out.print("<table style='background=color: #d9e5ef; margin-top: 10px;' width='100%' cellspacing='0' cellpadding='0' border='0' summary=''>");
    out.print("<tbody>");
    out.print("<tr>");

    // For direction 1 the start and end cells appear in natural order; otherwise they are swapped,
    // so the dialog corners mirror in right-to-left layout.
    if(direction == 1)
    {
      out.print("<td class='error_dialog_header-start'></td>");
      out.print("<td class='error_dialog_header'></td>");
      out.print("<td class='error_dialog_header-end'></td>");
    }
    else
    {
      out.print("<td class='error_dialog_header-end'></td>");
      out.print("<td class='error_dialog_header'></td>");
      out.print("<td class='error_dialog_header-start'></td>");
    }
    out.print("</tr>");
    out.print("<tr>");
    if(direction == 1)
    {
      out.print("<td class='error_dialog_content-start'></td>");
    }
    else
    {
      out.print("<td class='error_dialog_content-end'></td>");
    }
    out.print("<td class='error_dialog_content'>");
    out.print("<div>");    
    out.print("<div style='margin: 4px 0 2px;'>");
    out.print("<span><img height='18px' border='0' alt='' src='" + contextPath + "/cabo/images/swan/errorl.gif'/></span>");
    out.print("<span><img src='" + contextPath + "/resource/blafplus/generic/spacer.gif' width='5px' height='1px' alt=''></span>");
    out.print("<span class='errorMessage'>" + NLSUtils.getString(request, "ERROR", "Error") + "</span>");
    out.print("</div>");
    out.print("<div style='margin: 4px 0 2px;' class='statusText'>");
    // The message is printed verbatim inside the status div; a missing message prints nothing.
    String message = (String)request.getAttribute("errormsg");
    out.print(message != null ? message : "");
    out.print("</div>");

    // The Error Detail link only reveals div#errordetail, which is written hidden after the back
    // button.
    String detail = (String)request.getAttribute("errordetail");
    if (detail != null && detail.length() > 0)
    {
      out.print("<div style='margin: 8px 10px 2px;' class='statusText'>");
      out.print("<a class='dataLink' href='#' onclick=\"javascript:document.getElementById('errordetail').style.display='block';return false;\">");
      out.print(NLSUtils.getString(request, "ERROR_DETAIL", "Error Detail"));
      out.print("</a>");
      out.print("</div>");
    }
      out.print("</div>");
      out.print("</td>"); //content end

      if(direction == 1)
      {
        out.print("<td class='error_dialog_content-end'>");
      }
      else
      {
        out.print("<td class='error_dialog_content-start'>");
      }
      out.print("</td>");
      out.print("</tr>");

      out.print("<tr>");
      if(direction == 1)
      {
        out.print("<td class='error_dialog_footer-start'></td>");
        out.print("<td class='error_dialog_footer'></td>");
        out.print("<td class='error_dialog_footer-end'></td>");
      }
      else
      {
        out.print("<td class='error_dialog_footer-end'></td>");
        out.print("<td class='error_dialog_footer'></td>");
        out.print("<td class='error_dialog_footer-start'></td>");
      }
      out.print("</tr>");
      out.print("</tbody>");
      out.print("</table>");
      // The back button is shown unless the backbutton attribute is the string "false"; it calls
      // history.back(), and Enter triggers its click.
      if (!("false".equals(request.getAttribute("backbutton"))))
      {
      String strBack = NLSUtils.getString(request, "BACK", "Back");
      out.print("<div style='margin-top: 10px;'>");
      out.print("<input id='backButton' type='button' class='button' onclick='history.back()' onmouseover=\"this.className='button_mo'\" onmousedown=\"this.className='button_md'\" onmouseup=\"this.className='button'\" onmouseout=\"this.className='button'\" style='cursor: pointer;'");
      out.print("value=\"" + strBack + "\" title=\"" + strBack + "\" onkeydown=\"if(EventUtils.getKeyCode(event)==13){document.getElementById('backButton').click();return false;}else{return true;}\">");
      out.print("</input>");
      out.print("</div>");
      }
      // The detail text goes in hidden, with display none, and the link above switches it to
      // block.
      if (detail != null && detail.length() > 0)
      {
      out.print("<div class='errorMessage' id='errordetail' style='display: none; margin-top: 10px;'>");
      out.print(detail);
      out.print("</div>");
    }
    
    // Closes the clear:both wrapper div opened before the dialog table.
    out.print("</div>");

    // The closing body and html tags are written only when the frame was opened.
    if (showHeader)
    {
    out.print("</body></html>");
    }
    // The writer is flushed but not closed, leaving the response open to the container.
    out.flush();
  }

  /**
   * Renders the error page as a cabo bean tree through a ServletRenderingContext, in UTF-8.
   * errormsg goes in an error MessageBoxBean. The detail link, the back button and the hidden
   * detail table are built only inside the errordetail branch, so without a detail there is no
   * back button either.
   */
  public static void renderError(HttpServletRequest request, HttpServletResponse response,
      ServletConfig config) throws IOException
  {
    XDOPrincipal user = (XDOPrincipal)GlobalUser.get();
    String contextPath = request.getContextPath();
    ServletRenderingContext context =
      new ServletRenderingContext(request, response, config);
    LocaleContext lc = new LocaleContext(NLSUtils.getCurrentLocale(request));
    context.setLocaleContext(lc);
    // The response must be prepared before anything is rendered into the context.
    context.prepareResponse("UTF-8", true);
    BodyBean body = new BodyBean();
    /*
     * build the container first, all following elements is a child of this one
     */
    HTMLWebBean container = new HTMLWebBean("div");
    container.setHTMLAttributeValue("style", "clear:both;");

    /*
     * create the header of the page
     */
    boolean showHeader = !("false".equals(request.getAttribute("errorheader")));
    // With errorheader other than "false", RootRenderer.createHeader receives the body bean. The
    // container is added to body only later, so it follows whatever that call placed there.
    if (showHeader)
    {
    RootRenderer.createHeader(request, body, contextPath, user,
                  request.getRequestURL().toString(),
                  5);
    }
    //error messages
    String message = (String)request.getAttribute("errormsg");
    // The message box is always added, even when errormsg is null.
    MessageBoxBean mesgBean = new MessageBoxBean();
    mesgBean.setMessage(message);
    mesgBean.setMessageType("error");
    container.addIndexedChild(mesgBean);

    //error details
    String detail = (String)request.getAttribute("errordetail");
    // The detail link reveals div#errordetail, which is built further down in this same branch.
    if (detail != null && detail.length() > 0)
    {
      LinkBean link = new LinkBean();
      link.setText(NLSUtils.getString(request, "ERROR_DETAIL", "Error Detail"));
      link.setDestination("#");
      link.setOnClick("javascript:" +
        "document.getElementById('errordetail').style.display='block';" +
        "return false;");

      mesgBean.addIndexedChild(link);
      //back button
    if (!("false".equals(request.getAttribute("backbutton"))))
      {
      // The button gets its hover and press classes through inline event attributes, and a 2px
      // left and top padding through an inline style on the stack.
      StackLayoutBean st = new StackLayoutBean();
      HTMLWebBean bt = new HTMLWebBean("input");
      bt.setHTMLAttributeValue("id", "backButton");
      bt.setHTMLAttributeValue("type", "button");
      bt.setHTMLAttributeValue("class", "button");
      bt.setHTMLAttributeValue("value", NLSUtils.getString(request, "BACK", "Back"));
      bt.setHTMLAttributeValue("title", NLSUtils.getString(request, "BACK", "Back"));
      bt.setHTMLAttributeValue("onmouseover", "this.className='button_mo'");
      bt.setHTMLAttributeValue("onmousedown", "this.className='button_md'");
      bt.setHTMLAttributeValue("onmouseout", "this.className='button'");
      bt.setHTMLAttributeValue("onkeydown",
        "if(EventUtils.getKeyCode(event)==13){document.getElementById('backButton').click();return false;}else{return true;}");
      bt.setHTMLAttributeValue("onclick", "history.back();");
      st.addIndexedChild(bt);
      CSSStyle contentStyle = new CSSStyle();

      contentStyle.setProperty("padding-left","2px");
      contentStyle.setProperty("padding-top","2px");
      BaseWebBean.setInlineStyle(st, contentStyle);
      container.addIndexedChild(st);
      }
      //error detail
      HTMLWebBean detailDiv = new HTMLWebBean("div");
      // Starts hidden; the link's onclick sets it to block. The detail is wrapped in pre so its
      // line breaks survive.
      detailDiv.setHTMLAttributeValue("id", "errordetail");
      detailDiv.setHTMLAttributeValue("style", "display:none");
      FormattedTextBean detailText = new FormattedTextBean();
      detailText.setText("<pre><span style=\"font-size:9pt\">" + detail + "</span></pre>");

      detailText.setStyleClass("OraInlineErrorText");
      detailDiv.addIndexedChild(detailText);
      HTMLWebBean detailtable = new HTMLWebBean("table");
      detailtable.setHTMLAttributeValue("id", "errordetailtable");
      detailtable.setHTMLAttributeValue("border", "0");
      detailtable.setHTMLAttributeValue("cellSpacing", "0");
      detailtable.setHTMLAttributeValue("cellPadding", "5");
      detailtable.setHTMLAttributeValue("width", "90%");


      HTMLWebBean row = new HTMLWebBean("tr");
      row.setHTMLAttributeValue("valign", "top");


      HTMLWebBean cell = new HTMLWebBean("td");
      cell.addIndexedChild(detailDiv);

      row.addIndexedChild(cell);
      detailtable.addIndexedChild(row);
      container.addIndexedChild(detailtable);
    }

    // The lang attribute uses the same en-US form as the other renderError. Direction 1 gives ltr,
    // 2 gives rtl, and any other value leaves dir unset.
    HTMLWebBean html = new HTMLWebBean("HTML");
    html.setHTMLAttributeValue("lang",NLSUtils.getCurrentLocale(request).toString().replace('_','-'));
    int direction = lc.getReadingDirection();
    if(direction == 1)
    html.setHTMLAttributeValue("dir","ltr");
    else if (direction == 2)
    html.setHTMLAttributeValue("dir","rtl");
    HeadBean head = new HeadBean();

    //add xdo.css file
    HTMLWebBean xdoCSS = new HTMLWebBean("link");
    xdoCSS.setHTMLAttributeValue("rel", "stylesheet");
    xdoCSS.setHTMLAttributeValue("type", "text/css");
    xdoCSS.setHTMLAttributeValue("href", contextPath+"/xdo/styles/xdo.css");
    head.addIndexedChild(xdoCSS);

    ScriptBean m_script = new ScriptBean();
    m_script.setSource(contextPath+SystemProperties.getProperty("xdo-servlet-jslib-dir")+"/xdo.js");
    head.addIndexedChild(m_script);
    // Head and body are attached only now, after all content has been added to the container.
    body.addIndexedChild(container);
    html.addIndexedChild(head);
    html.addIndexedChild(body);
    // finishResponse must follow render to complete the output started by prepareResponse.
    html.render(context);
    context.finishResponse();
  }
  /**
   * Builds the dashboard link from the SAW_SERVER, SAW_PORT, SAW_PROTOCOL and SAW_URL_SUFFIX
   * properties on the first call and caches it in s_bipsLink. Property changes made after that
   * call are not picked up.
   */
  public static String getBIPSLink()
  {
    if (s_bipsLink == null)
    {
      String sawServer = GlobalContext.getProperty("SAW_SERVER");
      String sawPort = GlobalContext.getProperty("SAW_PORT");
      String sawProtocol = GlobalContext.getProperty("SAW_PROTOCOL");
      String sawURLSuffix = GlobalContext.getProperty("SAW_URL_SUFFIX");

      // Without a server name the empty string is cached, so every later call also returns ""
      // without reading the properties again.
      if (sawServer != null && sawServer.length() > 0 )
      {
        s_bipsLink = SawUtil.getSawServerPrefix(sawServer, sawPort, sawProtocol, sawURLSuffix) + SawUtil.DASHBOARD_SUFFIX;
      }
      else
      {
        s_bipsLink = "";
      }
    }
    return s_bipsLink;
  }
  
  /**
   * Parses a raw query string into a map from decoded name to a Vector of decoded values, in order
   * of appearance. For "a=1&a=2&b=&=x&c" it gives a=[1, 2] and b=[""]. "=x" is dropped because its
   * name is empty, and "c" because it has no equals sign. A null argument throws
   * NullPointerException at the split.
   */
  public static HashMap getParameterMapFromString(String queryString)
  {
    String[] parameters = queryString.split("&");
    HashMap paramValues = new HashMap();
    for (int i = 0; i < parameters.length; i++)
    {
      if((parameters[i] != null) && (parameters[i].length() > 0))
      {
        int equalIndex = parameters[i].indexOf("=");
        // equalIndex must be greater than 0, so an entry beginning with "=" is ignored as well as
        // one without any "=".
        if(equalIndex > 0)
        {
          try
          {
            // URLDecoder turns + into a space and throws IllegalArgumentException for a malformed
            // % escape; that exception is not caught here.
            String name = URLDecoder.decode(parameters[i].substring(0, equalIndex), "UTF-8");
            String value = URLDecoder.decode(parameters[i].substring(equalIndex+1), "UTF-8");
            // The first value for a name creates its Vector, and repeated names append to it, so
            // duplicates keep every value.
            Object values = paramValues.get(name);
            if (values == null)
            {
              values = new Vector();
              paramValues.put(name, values);
            }
            ((Vector) values).addElement(value);
          } 
          catch (UnsupportedEncodingException e)
          {
            Logger.log(e, Logger.EXCEPTION);
          }
        }
      }
    }
    return paramValues;
  }
  
  /**
   * Rebuilds a query string from the request's parameters, leaving out any name in filters. Names
   * and values are URL-encoded and joined with &. For a=["x y"] and b=["1"] with filters ["b"] the
   * result is "a=x+y". The order follows the container's getParameterNames enumeration.
   */
  public static String getParameters(HttpServletRequest request, String[] filters)
  {
    // A null or empty filters array means no parameter is excluded.
    Set<String> filterSet = new HashSet<String>();
    if(filters != null && filters.length > 0)
    {
      for(int i = 0; i < filters.length; i++)
        filterSet.add(filters[i]);
    }
    StringBuilder builder = new StringBuilder(1000);
    Enumeration<?> e = request.getParameterNames();
    if(e != null)
    {
      while(e.hasMoreElements())
      {
        String pName = (String)e.nextElement();
        String[] values = request.getParameterValues(pName);
        // Parameters with no values are skipped as well as the filtered ones.
        if(values != null && values.length > 0 && !filterSet.contains(pName))
        {
          try
          {
            pName = URLEncoder.encode(pName,"UTF-8");
            for(int i = 0; i < values.length; i++)
            {
              builder.append(pName).append("=").append(URLEncoder.encode(values[i], "UTF-8")).append("&");
            }
          }
          catch(UnsupportedEncodingException uee)
          {
            Logger.log(uee, Logger.EXCEPTION);
          }
        }
      }
    }
    // Removes the trailing & left by the loop; when nothing was added, the result is "".
    if(builder.length() > 0)
      builder.deleteCharAt(builder.length()-1);
    String string = builder.toString();
    if(Logger.isEnabled(Logger.STATEMENT))
      Logger.log("Parameters: " +string, Logger.STATEMENT);
    return string;
  }
  
  /**
   * Resolves the UI locale, data locale and accessibility flag for the session and persists them
   * in the XDO cookie. The UI locale comes from the first non-blank of: ssoloc, or else the _xuil
   * request parameter; the session's _xuil; the cookie. Session attributes _xuil, _xl and
   * _accessible are set, and PREFERENCE_LOADED is set when the cookie is written.
   */
  public static void handleCookie(HttpServletRequest request, HttpServletResponse response,
                                  HttpSession session, Locale ssoloc)
  {
    XDOCookie cookie = XDOCookie.getXDOCookie(request, response);
    String uilang = request.getParameter("_xuil");
    if(Logger.isEnabled(Logger.STATEMENT))
      Logger.log("request ui locale: "+uilang, Logger.STATEMENT);

    // A non-null SSO locale overrides any _xuil request parameter.
    if(ssoloc != null)
    {
      uilang = ssoloc.toString();
      if(Logger.isEnabled(Logger.STATEMENT))
        Logger.log("sso locale: "+uilang, Logger.STATEMENT);
    }

    // The assignment inside the condition trims uilang, so a value of only spaces counts as
    // missing and the next source is tried.
    if(uilang == null || (uilang = uilang.trim()).length() == 0)
    {
      Locale sessionLocale = (Locale)session.getAttribute("_xuil");
      if(sessionLocale != null)
      {
        uilang = sessionLocale.toString();
        if(Logger.isEnabled(Logger.STATEMENT))
          Logger.log("session ui locale: "+uilang, Logger.STATEMENT);
      }
    }

    if(uilang == null || (uilang = uilang.trim()).length() == 0)
    {
      uilang = cookie.getUILocale();
      if(Logger.isEnabled(Logger.STATEMENT))
        Logger.log("profile ui locale: "+uilang, Logger.STATEMENT);
    }

    // Whatever was found, possibly null, is passed through NLSUtils.getUILocale. Its result is
    // then used, so it must never be null.
    Locale validUILocale = NLSUtils.getUILocale(uilang);
    uilang = validUILocale.toString();
    if(Logger.isEnabled(Logger.STATEMENT))
     Logger.log("default ui locale: "+uilang, Logger.STATEMENT);
    // The session stores the Locale object, while the cookie stores its string form.
    if(uilang != null && uilang.length() > 1)
    {
      cookie.setUILocale(uilang);
      session.setAttribute("_xuil", validUILocale);
    }

    // The data locale is taken from the request's own locale only when the cookie has none. It is
    // remapped through NLSUtils.localeMappings when an entry exists and then saved to the cookie.
    String locale = cookie.getLocale();
    if(locale == null || locale.length() == 0)
    {
      locale=request.getLocale().toString();
      String mappedLocale = NLSUtils.localeMappings.get(locale);
      if (mappedLocale != null)
      {
        locale = mappedLocale;
      }
      cookie.setLocale(locale);
    }

    if(locale != null && locale.length() > 0)
    {
      session.setAttribute("_xl", locale);
    }

    boolean enableAccessible;
    String signinName ="SUBMIT_BUTTON";
    String guestName="GUEST_BUTTON";
    String signinValue =request.getParameter(signinName);
    String guestValue = request.getParameter(guestName);
    String accessibleValue = request.getParameter("_accessible");
    // Neither sign-in button parameter means no login form was posted, so the stored cookie
    // preference stands. Otherwise _accessible equal to "1" decides, and the choice is saved to
    // the cookie.
    if(signinValue==null&&guestValue==null) // no sign-in form submission
    {
      enableAccessible = cookie.isAccessible();
    }
    else// sign-in form submission
    {
      enableAccessible = "1".equals(accessibleValue);
      cookie.setAccessibility(enableAccessible);
    }
    // Stored as the string "true" or "false", not as a Boolean.
    session.setAttribute("_accessible", ""+enableAccessible);

    // PREFERENCE_LOADED is set only when writeCookie reports success; otherwise the attribute is
    // left as it was.
    if (cookie.writeCookie(request.getServerName()))
    {
      session.setAttribute(PREFERENCE_LOADED, Boolean.TRUE);
    }
  }
  /**
   * Renders a generic report error message box, with an optional hidden detail block, straight
   * into the response as a bean tree without html, head or body wrappers. The shared style sheet
   * is rendered first so the message box classes are styled.
   */
  public static void writeException(HttpServletRequest request, HttpServletResponse response, String detail,
      ServletConfig servletConfig) throws IOException
  {
      ServletRenderingContext context =
      new ServletRenderingContext(request, response, servletConfig);

      LocaleContext lc = new LocaleContext(NLSUtils.getCurrentLocale(request));
      context.setLocaleContext(lc);
      context.prepareResponse("UTF-8", true);
      // The style sheet is rendered into the same context before the message, so its output
      // precedes the error markup.
      StyleSheetBean.sharedInstance().render(context);
      
      StackLayoutBean stack = new StackLayoutBean();
      String message = NLSUtils.getString(request, "REPORT_ERROR_MSG",
          "The report cannot be rendered because of an error, please contact the administrator.");
      MessageBoxBean mesgBean = new MessageBoxBean();
      mesgBean.setMessage(message);
      mesgBean.setMessageType("error");
      stack.addIndexedChild(mesgBean);
      // As in renderError, the link only reveals the hidden div#errordetail; here the detail table
      // has a fixed height of 1000 and there is no back button.
      if (detail != null && detail.length() > 0)
      {
        LinkBean link = new LinkBean();
        link.setText("Error Detail");
        link.setDestination("#");
        link.setOnClick("javascript:" +
          "document.getElementById('errordetail').style.display='block';" +
          "return false;");

        mesgBean.addIndexedChild(link);
        
        HTMLWebBean detailDiv = new HTMLWebBean("div");
        detailDiv.setHTMLAttributeValue("id", "errordetail");
        detailDiv.setHTMLAttributeValue("style", "display:none");
        FormattedTextBean detailText = new FormattedTextBean();
        detailText.setText("<pre><span style=\"font-size:9pt\">" + detail + "</span></pre>");
        detailText.setStyleClass("OraInlineErrorText");
        detailDiv.addIndexedChild(detailText);
        HTMLWebBean detailtable = new HTMLWebBean("table");
        detailtable.setHTMLAttributeValue("id", "errordetailtable");
        detailtable.setHTMLAttributeValue("border", "0");
        detailtable.setHTMLAttributeValue("cellSpacing", "0");
        detailtable.setHTMLAttributeValue("cellPadding", "5");
        detailtable.setHTMLAttributeValue("width", "90%");
        detailtable.setHTMLAttributeValue("height", "1000");

        HTMLWebBean row = new HTMLWebBean("tr");
        row.setHTMLAttributeValue("valign", "top");
        HTMLWebBean cell = new HTMLWebBean("td");
        cell.addIndexedChild(detailDiv);
        row.addIndexedChild(cell);
        detailtable.addIndexedChild(row);
        stack.addIndexedChild(detailtable);
        
      }
      UINode rootNode = stack;
      rootNode.render(context);
      context.finishResponse();
  }
  
  /**
   * Checks a single catalog name: null or blank gives false. Otherwise the trimmed value passes
   * only if it has none of the ILLEGAL_CHARACTERS_PATTERN characters, so "Sales Q1" gives true and
   * "a/b" false.
   */
  public static boolean validateCatalogPath(String name)
  {
    if(name != null && (name = name.trim()).length() != 0)
    {
      return !ILLEGAL_CHARACTERS_PATTERN.matcher(name).matches();
    }
    return false;
  }
  
  /**
   * Matches only lowercase "alert", optional whitespace and a parenthesised part. The .* is greedy
   * with DOTALL, so it runs to the last ")" in the value; "alert(1) and (2)" is removed entirely.
   */
  private static Pattern ALERT_PATTERN = Pattern.compile("[a][l][e][r][t][\\s]*\\((.*)\\)", Pattern.DOTALL);
  /**
   * Case-insensitive, letter by letter, for "eval", and just as greedy up to the last closing
   * parenthesis.
   */
  private static Pattern EVAL_PATTERN = Pattern.compile("[eE][vV][aA][lL][\\s]*\\((.*)\\)", Pattern.DOTALL);
  /**
   * Removes everything from the first opening script tag to the last closing one, across lines,
   * with any case and optional spaces inside the tags.
   */
  private static Pattern SCRIPT_PATTERN = Pattern.compile("[<][\\s]*[sS][cC][rR][iI][pP][tT][\\s]*[>](.*)[<][/][\\s]*[sS][cC][rR][iI][pP][tT][\\s]*[>]", Pattern.DOTALL);
  /**
   * Matches a quote, optional whitespace and "javascript:", then greedily everything up to the
   * last quote of either kind.
   */
  private static Pattern JAVASCRIPT_PATTERN = Pattern.compile("[\\\"\\\'][\\s]*[jJ][aA][vV][aA][sS][cC][rR][iI][pP][tT]:(.*)[\\\"\\\']", Pattern.DOTALL);
  /**
   * Double quote, percent, ampersand and plus are deleted outright rather than escaped.
   */
  private static Pattern SPECIAL_CHAR_PATTERN = Pattern.compile("[\"%&+]");
  /**
   * Angle brackets left after the removals are escaped, not deleted; restoreSpecialCharacters
   * reverses only this step.
   */
  private static Pattern LESS_THAN_PATTERN = Pattern.compile("<");
  private static Pattern GREATER_THAN_PATTERN = Pattern.compile(">");
  /**
   * Strip script fragments and ", %, &amp;, + to avoid script injection
   */
  public static String getCleanParameter(HttpServletRequest request, String name)
  {
    // Absent parameters stay null, while present ones go through cleanXss, so a blank value comes
    // back as "".
    String value = request.getParameter(name);
    if(value != null)
      value = cleanXss(value);
    return value;
  }

  /**
   * Strip script fragments and ", %, &amp;, + to avoid script injection
   */
  public static String getCleanEncodedParameter(HttpServletRequest request, String name)
  {
    // Defaults the decoding charset to UTF-8.
    return getCleanEncodedParameter(request, name, "UTF-8");
  }
  
  /**
   * Strip script fragments and ", %, &amp;, + to avoid script injection
   */
  public static String getCleanEncodedParameter(HttpServletRequest request, String name, String encoding)
  {
    // Decodes before cleaning, so encoded input like %3Cscript%3E is seen by the script pattern.
    // Any decoding exception is swallowed, and the raw value is then cleaned instead.
    String value = request.getParameter(name);
    try {
      if(value != null)
        value = URLDecoder.decode(value, encoding);
    } catch (Exception e) {
    }
    if(value != null)
      value = cleanXss(value);
    return value;
  }

  
  /**
   * Trims the value, returns "" for null or blank, then applies the removals in order: alert,
   * eval, script blocks, javascript: in quotes, then the special characters. For example
   * "<script>x</script>5 & 6" loses the script block and the ampersand and becomes "5  6".
   */
  public static String cleanXss(String value)
  {
    if(value == null || (value = value.trim()).length() == 0)
      return "";
    // The angle brackets must stay raw until the script pattern has run, which is why they are
    // escaped last.
    value = ALERT_PATTERN.matcher(value).replaceAll("");
    value = EVAL_PATTERN.matcher(value).replaceAll("");
    value = SCRIPT_PATTERN.matcher(value).replaceAll("");
    value = JAVASCRIPT_PATTERN.matcher(value).replaceAll("");
    value = SPECIAL_CHAR_PATTERN.matcher(value).replaceAll("");
    value = LESS_THAN_PATTERN.matcher(value).replaceAll("&lt;");
    value = GREATER_THAN_PATTERN.matcher(value).replaceAll("&gt;");
    return value;
  }
  
  /**
   * Decode &lt; and &gt; to < and >
   * @param value
   * @return
   */
  public static String restoreSpecialCharacters(String value)
  {
    // Reverses only cleanXss's last two steps; deleted characters and removed fragments are not
    // restored. Null or blank input is returned unchanged rather than as "".
    if(value == null || value.trim().length() == 0)
      return value;
    value = value.replaceAll("&lt;", "<");
    value = value.replaceAll("&gt;", ">");
    return value;
  }

  /*
   * remove CR, LF chars from a string
   */
  private static final Pattern CR_LF_PATTERN = Pattern.compile("\n|\r", Pattern.MULTILINE);
  /**
   * Removes every carriage return and line feed character, for example "a\r\nb" becomes "ab". Null
   * passes through as null.
   */
  public static String removeCrLf(String value)
  {
    return (value != null ? CR_LF_PATTERN.matcher(value).replaceAll("") : value);
  }
  
  /**
   * Returns the URL-decoded text of the first description element whose first child is a text or
   * CDATA node, or "" when none qualifies. Decoding turns "Q1+Sales%21" into "Q1 Sales!". A
   * malformed escape makes URLDecoder throw IllegalArgumentException out of this method.
   */
  public static String extractDescription(XMLDocument xml) 
  {
    String description = "";
    NodeList nodeList = xml.getElementsByTagName("description");
    if (nodeList != null && nodeList.getLength() > 0) 
    {
      int len = nodeList.getLength();
      for (int i = 0; i < len; i++) 
      {
        Node node = nodeList.item(i);
        if (node != null) 
        {
          // Only the first child is read, so a description starting with a comment or element is
          // skipped in favour of later description elements.
          Node child = node.getFirstChild();
          if (child != null && (
              child.getNodeType() == Node.CDATA_SECTION_NODE || 
              child.getNodeType() == Node.TEXT_NODE)) 
          {
            description = child.getNodeValue();
            try {
              return URLDecoder.decode(description, "UTF-8");
            } catch (UnsupportedEncodingException e) {
              Logger.log(e, Logger.EXCEPTION);
            }
          }
        }
      }
    }
    return description;
  }
  
  /**
   * Modes for renderJsElementDisplay; any other value renders as none.
   */
  public static final short DISPLAY_NONE = 0;
  public static final short DISPLAY_BLOCK = 1;
  public static final short DISPLAY_INLINE = 2;
 
  /**
   * Shortcut for the property named online; the result follows extractReportProperty's rules.
   */
  public static String extractIsOnline(XMLDocument xml)
  {
    return extractReportProperty(xml, "online");
  }
  
  /**
   * Scans property elements in document order and returns the trimmed value attribute of the first
   * one whose name attribute equals propertyName. A matching element without a value attribute is
   * skipped, and "" is returned when nothing matches. Null arguments throw NullPointerException
   * with a message.
   */
  public static String extractReportProperty(XMLDocument xml, String propertyName)
  {
    if (xml == null)
    {
      throw new NullPointerException("Null xml");
    }
    if (propertyName == null)
    {
      throw new NullPointerException("Null property name");
    }
    if (Logger.isEnabled(Logger.STATEMENT))
    {
      Logger.log("extractReportProperty [property name: " + propertyName + "]", Logger.STATEMENT);
    }
    String result = "";
    NodeList nodeList = xml.getElementsByTagName("property");
    if (nodeList != null && nodeList.getLength() > 0) 
    {
      int len = nodeList.getLength();
      for (int i = 0; i < len; i++) 
      {
        Node node = nodeList.item(i);
        if (node != null && node.hasAttributes()) 
        {
          NamedNodeMap attributes = node.getAttributes();
          if (attributes != null) 
          {
            Node nameNode = attributes.getNamedItem("name");
            if (nameNode != null && propertyName.equals(nameNode.getNodeValue())) 
            {
              Node valueNode = attributes.getNamedItem("value");    
              if (valueNode != null) 
              {
                result = valueNode.getNodeValue();
                if (Logger.isEnabled(Logger.STATEMENT))
                {
                  Logger.log("extractReportProperty [value: " + result + "]", Logger.STATEMENT);
                }
                return (result != null ? result.trim() : null);
              }
            }
          }
        }
      }
    }
    return result;
  }

  /**
   * Builds a display path for a catalog object, translated for the locale through each ancestor
   * folder's XLIFF. Each folder's translation renames the child one level below it, and the names
   * are prepended so the result reads from top to bottom. A null object gives null. A null locale
   * or a blank absolute path returns that path untranslated.
   */
  public static String getTranslatedPath(CatalogObject catalogObject, Locale locale) 
  throws IOException, XMLParseException, SAXException
  {
    if(catalogObject == null)
    {
      if(Logger.isEnabled(Logger.STATEMENT))
      {
        Logger.log("UIUtils.getTranslatedPath: null catalog object", Logger.STATEMENT);
      }
      return null;
    }
    if(locale == null)
    {
      if(Logger.isEnabled(Logger.STATEMENT))
      {
        Logger.log("UIUtils.getTranslatedPath: null locale", Logger.STATEMENT);
      }
      return catalogObject.getAbsolutePath();
    }
    String absPath = catalogObject.getAbsolutePath();
    if(absPath == null || (absPath = absPath.trim()).length() == 0)
    {
      if(Logger.isEnabled(Logger.STATEMENT))
      {
        Logger.log("UIUtils.getTranslatedPath: empty absPath", Logger.STATEMENT);
      }
      return absPath;
    }
    CatalogService catalogService = GlobalContext.getCatalogService();
    StringBuilder builder = new StringBuilder();
    String path = absPath;
    // The loop collects each ancestor, nearest first, until getParentPath returns the path it was
    // given. The top path itself is added to the list, but its own name is never placed in the
    // result.
    String parentPath = ResourceServiceUtil.getParentPath(absPath,
        ResourceServiceUtil.PathOption.RETURN_ROOT_AS_STRING);
    List<String> absPaths = new ArrayList<String>();
    while(!path.equals(parentPath))
    {
      path = parentPath;
      absPaths.add(path);
      parentPath = ResourceServiceUtil.getParentPath(path,
          ResourceServiceUtil.PathOption.RETURN_ROOT_AS_STRING);
    }
    // All ancestors are fetched in one catalog call; each result is then cast to Folder, so the
    // call must return only folders.
    List<CatalogObject> parents = catalogService.get(absPaths, Load.Basic, Load.Translation,
        Load.SkipMostRecent, Load.SkipReadOnly);
    if (parents != null && parents.size() > 0)
    {
      // co starts as the object itself and moves up one level per parent. Each parent's XLIFF
      // translates the name of the object directly below it, so /A/B/r yields the names r, B and A
      // in turn.
      CatalogObject co = catalogObject;
      for(CatalogObject parent : parents)
      {
        // Checked only when assertions are enabled; otherwise a null entry fails at the
        // getTranslation call.
        assert parent != null;
        Folder parentFolder = (Folder)parent;
        // When a folder has no translation for the locale, the child keeps its untranslated
        // display name.
        Xliff xliff = parentFolder.getTranslation(locale);
        if(xliff != null)
        {
          InputStream xliffIS = null;
          try
          {
            DOMParser parser = new DOMParser();
            xliffIS = xliff.getInputStream();
            parser.parse(xliffIS);
            XMLDocument xml = parser.getDocument();
            co = (CatalogObject)new CatalogXLIFFUtil().applyDisplayNameAndDescription(co, xml);
          }
          finally
          {
            // The XLIFF stream is closed even when parsing throws; the parse exceptions themselves
            // propagate to the caller.
            IOUtil.closeInputStream(xliffIS);
          }
        }
        // Prepending keeps the order top-down, since the walk goes from the object upward.
        builder.insert(0, "/"+co.getDisplayName());
        co = parentFolder;
      }
    }
    XDOPrincipal user = (XDOPrincipal)GlobalUser.get();
    // When the walk ended at the current user's home folder, its raw path is put in front, because
    // the loop never adds the top level's own name.
    if(user != null && parentPath.equals("/~"+user.getName()))
    {
      builder.insert(0, parentPath);
    }
    
    if(Logger.isEnabled(Logger.STATEMENT))
    {
      Logger.log("UIUtils.getTranslatedPath: path: " + absPath +
          ", Locale: " + locale + ", translated path: " + builder.toString(), Logger.STATEMENT);
    }
    return builder.toString();
  }
  
  private static String getUserAgent(HttpServletRequest request)
  {
    // Lower-casing lets every check below use lowercase tokens. A missing header becomes "", so
    // every check returns false.
    String userAgent = request.getHeader("user-agent");
    return userAgent != null ? userAgent.toLowerCase() : "";
  }

  /**
   * True when the agent contains "msie" but not "opera", since some agents include both tokens.
   */
  public static final boolean isIE(HttpServletRequest request)
  {
    String userAgent = getUserAgent(request);
    return userAgent.indexOf("msie") != -1 && userAgent.indexOf("opera") == -1; 
  }
  
  /**
   * Version checks are plain substring tests on the lower-cased agent, such as "msie 7" here, with
   * the same "opera" exclusion.
   */
  public static final boolean isIE7(HttpServletRequest request)
  {
    String userAgent = getUserAgent(request);
    return userAgent.indexOf("msie 7") != -1 && userAgent.indexOf("opera") == -1; 
  }

  public static final boolean isIE8(HttpServletRequest request)
  {
    String userAgent = getUserAgent(request);
    return userAgent.indexOf("msie 8") != -1 && userAgent.indexOf("opera") == -1; 
  }

  public static final boolean isIE9(HttpServletRequest request)
  {
    String userAgent = getUserAgent(request);
    return userAgent.indexOf("msie 9") != -1 && userAgent.indexOf("opera") == -1; 
  }
  
  /**
   * Plain substring test on the lower-cased agent.
   */
  public static final boolean isOpera(HttpServletRequest request)
  {
    return getUserAgent(request).indexOf("opera") != -1;
  }
  
  /**
   * Any agent containing "like gecko" also matches, because this is a substring search.
   */
  public static final boolean isGecko(HttpServletRequest request)
  {
    return getUserAgent(request).indexOf("gecko") != -1;
  }

  /**
   * Requires both "gecko" and "rv:2" anywhere in the lower-cased agent.
   */
  public static final boolean isGecko2(HttpServletRequest request)
  {
    String userAgent = getUserAgent(request);
    return userAgent.indexOf("gecko") != -1 && userAgent.indexOf("rv:2") != -1;
  }

  /**
   * Substring test only, so any agent string that includes "safari" matches.
   */
  public static final boolean isSafari(HttpServletRequest request)
  {
    return getUserAgent(request).indexOf("safari") != -1;
  }
  
  public static final boolean isChrome(HttpServletRequest request)
  {
    return getUserAgent(request).indexOf("chrome") != -1;
  }
  
  public static final boolean isAndroid(HttpServletRequest request)
  {
    return getUserAgent(request).indexOf("android") != -1;
  }

  /**
   * Both "ipad" and "apple" must appear; the iPhone check below follows the same rule.
   */
  public static final boolean isIpad(HttpServletRequest request)
  {
    String userAgent = getUserAgent(request);
    return userAgent.indexOf("ipad") != -1 && userAgent.indexOf("apple") != -1;
  }

  public static final boolean isIphone(HttpServletRequest request)
  {
    String userAgent = getUserAgent(request);
    return userAgent.indexOf("iphone") != -1 && userAgent.indexOf("apple") != -1;
  }


  /**
   * Returns a JavaScript statement that sets an element's display style, for example
   * ("errordetail", DISPLAY_BLOCK) gives document.getElementById('errordetail').style.display =
   * 'block';.
   */
  public static final String renderJsElementDisplay(String id, short mode)
  {
    String string = "none";
    // Block and inline are the only recognised modes; DISPLAY_NONE and any unknown value both
    // produce none.
    if(mode == DISPLAY_BLOCK)
      string = "block";
    else if(mode == DISPLAY_INLINE)
      string = "inline";
    return "document.getElementById('"+id+"').style.display = '"+string+"';";
  }
}
