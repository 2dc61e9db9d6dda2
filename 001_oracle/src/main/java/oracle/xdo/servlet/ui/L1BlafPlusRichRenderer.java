/*
 * Builds the HTML for the product's page chrome: a branding bar with search, admin, login and help
 * links, a second row with a title tab, navigation links and drop-down menus, and the nested
 * content-box frames around each page. The constructor assembles five template strings once,
 * holding %NAME% style slots for both left-to-right and right-to-left layouts (dir 2). Per
 * request, getBrandingHtml and getHeaderSecondRowHtml copy the right template, fill the slots from
 * localized labels, the current principal and the user agent, and append an initMenu script. The
 * render* methods write matching opening and closing div tags, so each Start call must be paired
 * with its End call in nesting order.
 */
package oracle.xdo.servlet.ui;

import java.io.IOException;
import java.io.OutputStream;
import java.io.Writer;
import java.util.regex.Matcher;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpSession;

import oracle.xdo.servlet.GlobalContext;
import oracle.xdo.servlet.GlobalUser;
import oracle.xdo.servlet.config.runtime.BuildInfo;
import oracle.xdo.servlet.help.HelpUtil;
import oracle.xdo.servlet.security.AdminUser;
import oracle.xdo.servlet.security.GuestUser;
import oracle.xdo.servlet.security.Privilege;
import oracle.xdo.servlet.security.SecurityHandler;
import oracle.xdo.servlet.security.SecurityUtil;
import oracle.xdo.servlet.security.XDOPrincipal;

public class L1BlafPlusRichRenderer
  implements L1Renderer
{
  /**
   * Each template is built once here and kept in a field with its slots unfilled; %CTXPATH% is
   * filled by the getRaw* methods and every other slot by getBrandingHtml or
   * getHeaderSecondRowHtml, so a slot added here needs a matching replacement there or its literal
   * text reaches the page.
   */
  public L1BlafPlusRichRenderer()
  {
    // Tab row.
      StringBuffer html = new StringBuffer(1024);
      // Left-to-right second row: a title tab on the start side, then a right-aligned table of
      // links and menu openers separated by separator images.
      html.append("<div id=\"xdo:firstLevelTabRow\" class=\"l1TabRow\">");
      html.append("<div class=\"l1TabContainer\">");
      html.append("<div class=\"l1TabContent\">");
      html.append("<div class=\"tabStartA1L\"></div>");
      html.append("<div class=\"tabBGA1L\">");
      html.append("<div style=\"vertical-align:top;margin:-2px 0 0 0;padding:0\">");
      html.append("<span id=\"xdo:headerTabTitle\" title=\"\" class=\"tabLink1LSelected\">%TITLE%"
                  + "&nbsp;&nbsp;</span>");
      html.append("</div>");
      html.append("</div>");
      html.append("<div class=\"tabEndA1L\"></div>");
      html.append("</div>");
      html.append("</div>");
      html.append("<div class=\"l1LinkContainer\">");
      html.append("<table align=\"right\" cellpadding=\"0\" cellspacing=\"0\" border=\"0\"><tr><td nowrap=\"nowrap\">");
      // %HOME_CLASS% and %CATALOG_CLASS% later become CurrentGlobalLink or GlobalLink depending on
      // whether the page title equals the localized Home or Catalog label.
      html.append("<span style=\"margin:0 5px 0 5px;\"><a tabindex=\"3\" class=\"%HOME_CLASS%\" style=\"display:inline\" href=\"%CTXPATH%/servlet/home\">%HOME%</a></span>");
      // separator
      html.append("<img style=\"vertical-align:middle;\" border=\"0\" alt=\"\" src=\"%CTXPATH%/resource/blafplus/branding/navPane_gSeparator.gif\"/>");
      // The same tabindex 3 is used on each header link, so the browser tabs through them in
      // document order after the tabindex 1 skip link.
      html.append("<span style=\"margin:0 5px 0 5px;\"><a tabindex=\"3\" class=\"%CATALOG_CLASS%\" style=\"display:inline\" href=\"%CTXPATH%/servlet/catalog\">"
                  + "%CATALOG%"
                  + "</a></span>");
      html.append("<img style=\"vertical-align:middle;\" border=\"0\" alt=\"\" src=\"%CTXPATH%/resource/blafplus/branding/navPane_gSeparator.gif\"/>");

      // new menu
      html.append("<span dir=\"ltr\" style=\"margin:0 5px 0 5px;\"><a onclick=\"EventUtils.stopAll(event);globalmenunew.setStartLink('xdo:globalmenunew');globalmenunew.drawStartMenu(event);\" tabindex=\"3\" id=\"xdo:globalmenunew\" class=\"globalmenubaritem\" href=\"javascript:void(0)\"><img alt=\"\" style=\"border:0;vertical-align:middle;\" src=\"%CTXPATH%"
	          + "/resource/blafplus/toolbar/new_ena.png\"  onmouseover=\"this.src='%CTXPATH%"
	          + "/resource/blafplus/toolbar/new_ovr.png'\" onmouseout=\"this.src='%CTXPATH%"
	          + "/resource/blafplus/toolbar/new_ena.png'\" onmouseup=\"this.src='%CTXPATH%"
	          + "/resource/blafplus/toolbar/new_ena.png'\" onmousedown=\"this.src='%CTXPATH%"
	          + "/resource/blafplus/toolbar/new_dwn.png'\"/><img alt=\"\" width=\"3px\" border=\"0\" src=\"%CTXPATH%"
	          + "/resource/blafplus/generic/spacer.gif\"/>%NEW%<img alt=\"\" width=\"3px\" border=\"0\" src=\"%CTXPATH%"
	          + "/resource/blafplus/generic/spacer.gif\"/><img alt=\"\" style=\"border:0;vertical-align:middle;\" src=\"%CTXPATH%"
              + "/resource/blafplus/toolbar/dropdown_g_n.png\"/></a></span>");

      html.append("<img style=\"vertical-align:middle;\" border=\"0\" alt=\"\" src=\"%CTXPATH%/resource/blafplus/branding/navPane_gSeparator.gif\"/>");

      // open menu
      html.append("<span dir=\"ltr\" style=\"margin:0 5px 0 5px;\"><a onclick=\"EventUtils.stopAll(event);menuopen.setStartLink('xdo:globalmenuopen');menuopen.drawStartMenu(event);\" tabindex=\"3\" id=\"xdo:globalmenuopen\" class=\"globalmenubaritem\" href=\"javascript:void(0)\"><img alt=\"\" style=\"border:0;vertical-align:middle;\" src=\"%CTXPATH%"
	          + "/resource/blafplus/tree/folderopen_ena.png\"/><img alt=\"\" width=\"3px\" border=\"0\" src=\"%CTXPATH%"
              + "/resource/blafplus/generic/spacer.gif\"/>%OPEN%<img alt=\"\" width=\"3px\" border=\"0\" src=\"%CTXPATH%"
              + "/resource/blafplus/generic/spacer.gif\"/><img alt=\"\" style=\"border:0;vertical-align:middle;\" src=\"%CTXPATH%"
              + "/resource/blafplus/toolbar/dropdown_g_n.png\"/></a></span>");

      html.append("<img style=\"vertical-align:middle;\" border=\"0\" alt=\"\" src=\"%CTXPATH%/resource/blafplus/branding/navPane_gSeparator.gif\"/>");

      // pref menu
      html.append(
        "<span dir=\"ltr\" style=\"margin-left:5px;font-family:Tahoma,sans-serif;font-size:11px;color:#C5FFFF\" >%SIGNED_IN_AS%</span>");
      // The user name link opens prefmenu, which initMenu creates only for signed-in, non-guest
      // users.
      html.append(
        "<span dir=\"ltr\" style=\"font-weight:bold;font-family:Tahoma,sans-serif;font-size:11px;color:#C5FFFF;margin-right:10px;\"><a tabindex=\"3\" onclick=\"prefmenu.setStartLink('xdo:prefmenu');prefmenu.drawStartMenu(event);\" id=\"xdo:prefmenu\" href=\"javascript:void(0)\" class=\"globalmenubaritem\" >%USER_NAME%"
          + "<img alt=\"\" width=\"3px\" border=\"0\" src=\"%CTXPATH%/resource/blafplus/generic/spacer.gif\"/><img alt=\"\" style=\"border:0;vertical-align:middle;\" src=\"%CTXPATH%"
          + "/resource/blafplus/toolbar/dropdown_g_n.png\"/></a></span>");

      html.append("</td></tr></table>");
      html.append("</div>");
      html.append("</div>");
      // Stored unresolved; getRawHeaderSecondRowHtml swaps %CTXPATH% on a copy, so this field is
      // reused unchanged across requests.
      m_tabRow = html.toString();


      // Tab row BiDi.
      StringBuffer htmlBidi = new StringBuffer(1024);
      // Right-to-left variant of the tab row: the _bidi CSS classes, a table that orders the tab's
      // start, middle and end cells, a left-aligned link table and dir="rtl" on the menu spans.
      htmlBidi.append("<div id=\"xdo:firstLevelTabRow\" class=\"l1TabRow_bidi\">");
      htmlBidi.append("<div class=\"l1TabContainer_bidi\">");
      htmlBidi.append("<div class=\"l1TabContent_bidi\">");
      // The tab start and end pieces sit in fixed-width cells (10px and 20px) so they keep their
      // order when the row direction is flipped.
      htmlBidi.append("<table cellpadding=\"0\" cellspacing=\"0\"><tr><td width=\"10px\">");
      htmlBidi.append("<div class=\"tabStartA1L_bidi\"></div>");
      htmlBidi.append("</td><td>");
      htmlBidi.append("<div class=\"tabBGA1L_bidi\">");
      htmlBidi.append("<div style=\"vertical-align:top;margin:-2px 0 0 0;padding:0\">");
      htmlBidi.append("<span id=\"xdo:headerTabTitle\" title=\"\" class=\"tabLink1LSelected\">%TITLE%"
                      + "&nbsp;&nbsp;</span>");
      htmlBidi.append("</div>");
      htmlBidi.append("</div>");
      htmlBidi.append("</td><td width=\"20px\">");
      htmlBidi.append("<div class=\"tabEndA1L_bidi\"></div>");
      htmlBidi.append("</td></tr></table>");
      htmlBidi.append("</div>");
      htmlBidi.append("</div>");
      htmlBidi.append("<div class=\"l1LinkContainer_bidi\">");
      // Aligned left, mirroring the right-aligned link table of the left-to-right row.
      htmlBidi.append("<table align=\"left\" cellpadding=\"0\" cellspacing=\"0\" border=\"0\"><tr><td nowrap=\"nowrap\">");
      htmlBidi.append("<span style=\"margin:0 5px 0 5px;\"><a tabindex=\"3\" class=\"%HOME_CLASS%\" href=\"%CTXPATH%/servlet/home\">%HOME%</a></span>");
      // separator
      htmlBidi.append("<img style=\"vertical-align:middle;\" border=\"0\" alt=\"\" src=\"%CTXPATH%/resource/blafplus/branding/navPane_gSeparator.gif\"/>");
      htmlBidi.append("<span style=\"margin:0 5px 0 5px;\"><a tabindex=\"3\" class=\"%CATALOG_CLASS%\" href=\"%CTXPATH%/servlet/catalog\">"
                      + "%CATALOG%"
                      + "</a></span>");
      htmlBidi.append("<img style=\"vertical-align:middle;\" border=\"0\" alt=\"\" src=\"%CTXPATH%/resource/blafplus/branding/navPane_gSeparator.gif\"/>");

      // new menu
      htmlBidi.append("<span dir=\"rtl\" style=\"margin:0 5px 0 5px;\"><a onclick=\"EventUtils.stopAll(event);globalmenunew.setStartLink('xdo:globalmenunew');globalmenunew.drawStartMenu(event);\" tabindex=\"3\" id=\"xdo:globalmenunew\" class=\"globalmenubaritem\" href=\"javascript:void(0)\"><img alt=\"\" style=\"border:0;vertical-align:middle;\" src=\"%CTXPATH%"
	          + "/resource/blafplus/toolbar/new_ena.png\"  onmouseover=\"this.src='%CTXPATH%"
	          + "/resource/blafplus/toolbar/new_ovr.png'\" onmouseout=\"this.src='%CTXPATH%"
	          + "/resource/blafplus/toolbar/new_ena.png'\" onmouseup=\"this.src='%CTXPATH%"
	          + "/resource/blafplus/toolbar/new_ena.png'\" onmousedown=\"this.src='%CTXPATH%"
	          + "/resource/blafplus/toolbar/new_dwn.png'\"/><img alt=\"\" width=\"3px\" border=\"0\" src=\"%CTXPATH%"
	          + "/resource/blafplus/generic/spacer.gif\"/>%NEW%<img alt=\"\" width=\"3px\" border=\"0\" src=\"%CTXPATH%"
	          + "/resource/blafplus/generic/spacer.gif\"/><img alt=\"\" style=\"border:0;vertical-align:middle;\" src=\"%CTXPATH%"
              + "/resource/blafplus/toolbar/dropdown_g_n.png\"/></a></span>");

      htmlBidi.append("<img style=\"vertical-align:middle;\" border=\"0\" alt=\"\" src=\"%CTXPATH%/resource/blafplus/branding/navPane_gSeparator.gif\"/>");

      // open menu
      htmlBidi.append("<span dir=\"rtl\" style=\"margin:0 5px 0 5px;\"><a onclick=\"EventUtils.stopAll(event);menuopen.setStartLink('xdo:globalmenuopen');menuopen.drawStartMenu(event);\" tabindex=\"3\" id=\"xdo:globalmenuopen\" class=\"globalmenubaritem\" href=\"javascript:void(0)\"><img alt=\"\" style=\"border:0;vertical-align:middle;\" src=\"%CTXPATH%"
	          + "/resource/blafplus/tree/folderopen_ena.png\"/><img alt=\"\" width=\"3px\" border=\"0\" src=\"%CTXPATH%"
              + "/resource/blafplus/generic/spacer.gif\"/>%OPEN%<img alt=\"\" width=\"3px\" border=\"0\" src=\"%CTXPATH%"
              + "/resource/blafplus/generic/spacer.gif\"/><img alt=\"\" style=\"border:0;vertical-align:middle;\" src=\"%CTXPATH%"
              + "/resource/blafplus/toolbar/dropdown_g_n.png\"/></a></span>");

      htmlBidi.append("<img style=\"vertical-align:middle;\" border=\"0\" alt=\"\" src=\"%CTXPATH%/resource/blafplus/branding/navPane_gSeparator.gif\"/>");

      // pref menu
      htmlBidi.append(
        "<span dir=\"rtl\" style=\"margin-right:5px;color:#C5FFFF\">%SIGNED_IN_AS%</span>");
      // The margin sits on the left here, where the left-to-right row uses margin-right, so the
      // gap stays at the row's outer edge.
      htmlBidi.append(
        "<span dir=\"rtl\" style=\"font-weight:bold;font-family:Tahoma,sans-serif;font-size:11px;color:#C5FFFF;margin-left:10px;\"><a tabindex=\"3\" onclick=\"prefmenu.setStartLink('xdo:prefmenu');prefmenu.drawStartMenu(event);\" id=\"xdo:prefmenu\" href=\"javascript:void(0)\" class=\"globalmenubaritem\" >%USER_NAME%"
          + "<img alt=\"\" width=\"3px\" border=\"0\" src=\"%CTXPATH%/resource/blafplus/generic/spacer.gif\"/><img alt=\"\" style=\"border:0;vertical-align:middle;\" src=\"%CTXPATH%"
          + "/resource/blafplus/toolbar/dropdown_g_n.png\"/></a></span>");

      htmlBidi.append("</td></tr></table>");
      htmlBidi.append("</div>");
      htmlBidi.append("</div>");
      // Chosen over m_tabRow by getRawHeaderSecondRowHtml when dir is 2.
      m_tabRowBidi = htmlBidi.toString();


      // Header branding BiDi.
      StringBuffer brandingHTMLBidi = new StringBuffer(1024);
      // Right-to-left branding bar; it differs from the left-to-right one mainly in CSS classes,
      // left alignment and the _rtl variants of the search button images.
      brandingHTMLBidi.append("<table cellpadding=\"0\" cellspacing=\"0\" class=\"productBrandingTopBidi\"><tr>");
      // %PRODUCTVERSION% becomes either nothing or a whole title attribute, so the logo shows a
      // version tooltip only on the admin page.
      brandingHTMLBidi.append(
        "<td class=\"productBrandingLogo\"><a tabindex=\"-1\" href=\"%CTXPATH%/servlet/home\"><img border=\"0\" alt=\"Oracle\" %PRODUCTVERSION% src=\"%CTXPATH%/resource/blafplus/branding/oracleLogo.png\"/></a></td>");
      brandingHTMLBidi.append(
        "<td class=\"productBrandingCell\"><a tabindex=\"-1\" href=\"%CTXPATH%/servlet/home\"><img border=\"0\" alt=\"\" src=\"%CTXPATH%/adf/images/gradient-none-white.png\"/><span class=\"productBrandingNameBidi\">%PRODUCTNAME%</span></a></td>");
      brandingHTMLBidi.append("<td align=\"left\" height=\"25px\" nowrap=\"nowrap\">");
      brandingHTMLBidi.append(
        "<table summary=\"\" width=\"100%\" border=\"0\" cellpadding=\"0\" cellspacing=\"0\">");
      brandingHTMLBidi.append(
        "<tr valign=\"top\"><td nowrap=\"nowrap\" style=\"text-align:left\" valign=\"top\">");
      brandingHTMLBidi.append("<span style=\"margin:0;%VERTICAL_ALIGN%\">");
      brandingHTMLBidi.append("<label class=\"prompt\" for=\"xdo:root_multilist_input\">");
      brandingHTMLBidi.append("<span style=\"color:#C5FFFF;margin:3px;\">%SEARCH%</span>");
      brandingHTMLBidi.append("</label>");
      brandingHTMLBidi.append("%OPTIONS%");
      brandingHTMLBidi.append(
        "<img alt=\"\" height=\"1\" width=\"3\" border=\"0\" src=\"%CTXPATH%/resource/blafplus/generic/spacer.gif\"/>");
      brandingHTMLBidi.append("<label class=\"ariaLabel\" for=\"qkey\">%NAME%</label>");
      // Pressing Enter (key code 13) in the search box copies its text into the hidden q field,
      // runs the %SET_FILTER% script, submits the search form and returns false to stop the
      // default key action; any other key returns true and is typed normally.
      brandingHTMLBidi.append(
        "<input tabindex=\"3\" maxlength=\"2048\" class=\"inputbox\" id=\"qkey\" name=\"qkey\" type=\"text\" style=\"%QKEY_STYLE%\" onkeypress=\"var code = EventUtils.getKeyCode(event); if(code == 13) {var key=document.getElementById('qkey');var qform=document.forms['search'];%SET_FILTER%if (key) qform.q.value=key.value;qform.submit(); return false;} else {return true;}\"onclick=\"var key=document.getElementById('qkey'); key.focus();\"/></span>");
      // The go image does the same as Enter in the search box, so both paths share the
      // %SET_FILTER% slot, which is why getBrandingHtml replaces that slot with replaceAll.
      brandingHTMLBidi.append(
        "<a tabindex=\"-1\" onclick=\"var filter=document.getElementById('qtype');var key=document.getElementById('qkey');var qform=document.forms['search'];%SET_FILTER%if (key) qform.q.value=key.value;qform.submit();return false;\" href=\"#\">");
      brandingHTMLBidi.append(
        "<img alt=\"\" width=\"3px\" border=\"0\" src=\"%CTXPATH%/resource/blafplus/generic/spacer.gif\"/><img tabindex=\"3\" border=\"0\" title=\"%SEARCH%\" alt=\"%SEARCH%\" src=\"%CTXPATH%/adf/images/go_ena_rtl.png\" onmouseover=\"this.src='%CTXPATH%/adf/images/go_ovr_rtl.png'\" onmouseout=\"this.src='%CTXPATH%/adf/images/go_ena_rtl.png'\" onmousedown=\"this.src='%CTXPATH%/adf/images/go_dwn_rtl.png'\" style=\"color:#A9DFF5;\"/></a>");

      brandingHTMLBidi.append(
        "<img alt=\"\" height=\"1\" width=\"5px\" border=\"0\" src=\"%CTXPATH%/resource/blafplus/generic/spacer.gif\"/>");
      // These two slots become either an empty string or a separator plus a link, depending on
      // admin rights, accessibility mode and configuration.
      brandingHTMLBidi.append("%ADMINISTRATIONLINK%");
      brandingHTMLBidi.append("%SMARTSPACELINK%");
      brandingHTMLBidi.append(
        "<img border=\"0\" alt=\"\" src=\"%CTXPATH%/resource/blafplus/branding/navPane_gSeparator.gif\"/>");
      brandingHTMLBidi.append(
        "<span style=\"margin:0 5px 0 5px;%VERTICAL_ALIGN%\"><a tabindex=\"3\" onclick=\"EventUtils.stopAll(event);helpmenu.setStartLink('xdo:helpmenu');helpmenu.drawStartMenu(event);\" id=\"xdo:helpmenu\" href=\"javascript:void(0)\" class=\"globalmenubaritem\" >%HELP%<img alt=\"\" width=\"3px\" border=\"0\" src=\"%CTXPATH%/resource/blafplus/generic/spacer.gif\"/><img alt=\"\" style=\"border:0;vertical-align:middle;\" src=\"%CTXPATH%"
          + "/resource/blafplus/toolbar/dropdown_g_n.png\"/></a></span>");
      brandingHTMLBidi.append(
        "<img border=\"0\" alt=\"\" src=\"%CTXPATH%/resource/blafplus/branding/navPane_gSeparator.gif\"/>");
      // %LOGINLINK% is filled with a Sign In link for guests and a Sign Out link for everyone
      // else.
      brandingHTMLBidi.append(
        "<span style=\"margin:0 7px 0 8px;%VERTICAL_ALIGN%\">%LOGINLINK%</span>");
      brandingHTMLBidi.append(
        "<img class=\"productBrandingPageStatusBidi\" id=\"xdo:pagestatus\" border=\"0\" alt=\"\" src=\"%CTXPATH%/adf/images/page_lev_connected.gif\"/>");
      brandingHTMLBidi.append("</td><td>");
      // A hidden GET form to /servlet/search; the search box and go link write into its q and
      // filter fields before submitting it.
      brandingHTMLBidi.append(
        "<form action=\"%CTXPATH%/servlet/search\" name=\"search\" method=\"get\">");
        brandingHTMLBidi.append("<input id=\"q\" name=\"q\" type=\"hidden\"/>");
        brandingHTMLBidi.append("<input id=\"filter\" name=\"filter\" type=\"hidden\"/>");
        brandingHTMLBidi.append("</form></td></tr></table>");
        brandingHTMLBidi.append("</td></tr></table>");
        // Chosen over m_branding by getRawBrandingHtml when dir is 2.
        m_brandingBidi = brandingHTMLBidi.toString();


        // Header branding LTR.
        {
      // Left-to-right branding bar, with the same slots as the right-to-left one so
      // getBrandingHtml can fill either without knowing which one it got.
      StringBuffer brandingHTML = new StringBuffer();
      brandingHTML.append(
        "<table cellpadding=\"0\" cellspacing=\"0\" class=\"productBrandingTop\"><tr>");
      brandingHTML.append(
        "<td class=\"productBrandingLogo\"><a tabindex=\"-1\" href=\"%CTXPATH%/servlet/home\"><img border=\"0\" alt=\"Oracle\" %PRODUCTVERSION% src=\"%CTXPATH%/resource/blafplus/branding/oracleLogo.png\"/></a></td>");
      brandingHTML.append(
        "<td class=\"productBrandingCell\"><a tabindex=\"-1\" href=\"%CTXPATH%/servlet/home\"><img border=\"0\" alt=\"\" src=\"%CTXPATH%/adf/images/gradient-white-none.png\"/><span class=\"productBrandingName\">%PRODUCTNAME%</span></a></td>");
      // Right-aligned cell holding the search box and global links, the mirror of the left-aligned
      // cell in the right-to-left bar.
      brandingHTML.append("<td align=\"right\" height=\"25px\" nowrap=\"nowrap\">");
      brandingHTML.append(
        "<table summary=\"\" width=\"100%\" border=\"0\" cellpadding=\"0\" cellspacing=\"0\">");
      brandingHTML.append(
        "<tr valign=\"top\"><td nowrap=\"nowrap\" style=\"text-align:right\" valign=\"top\">");
      brandingHTML.append("<span style=\"margin:0;%VERTICAL_ALIGN%\">");
      brandingHTML.append("<label class=\"prompt\" for=\"xdo:root_multilist_input\">");
      brandingHTML.append("<span style=\"color:#C5FFFF;margin:3px;\">%SEARCH%</span>");
      brandingHTML.append("</label>");
      brandingHTML.append("%OPTIONS%");
      brandingHTML.append(
        "<img alt=\"\" height=\"1\" width=\"3\" border=\"0\" src=\"%CTXPATH%/resource/blafplus/generic/spacer.gif\"/>");
      brandingHTML.append("<label class=\"ariaLabel\" for=\"qkey\">%NAME%</label>");
      brandingHTML.append(
        "<input tabindex=\"3\" maxlength=\"2048\" class=\"inputbox\" id=\"qkey\" name=\"qkey\" type=\"text\" style=\"%QKEY_STYLE%\" onkeypress=\"var code = EventUtils.getKeyCode(event); if(code == 13) {var key=document.getElementById('qkey');var qform=document.forms['search'];%SET_FILTER%if (key) qform.q.value=key.value;qform.submit(); return false;} else {return true;}\"onclick=\"var key=document.getElementById('qkey'); key.focus();\"/></span>");
      brandingHTML.append(
        "<a tabindex=\"-1\" onclick=\"var filter=document.getElementById('qtype');var key=document.getElementById('qkey');var qform=document.forms['search'];%SET_FILTER%if (key) qform.q.value=key.value;qform.submit();return false;\" href=\"#\">");
      brandingHTML.append(
        "<img alt=\"\" width=\"3px\" border=\"0\" src=\"%CTXPATH%/resource/blafplus/generic/spacer.gif\"/><img tabindex=\"3\" border=\"0\" title=\"%SEARCH%\" alt=\"%SEARCH%\" src=\"%CTXPATH%/adf/images/go_ena.png\" onmouseover=\"this.src='%CTXPATH%/adf/images/go_ovr.png'\" onmouseout=\"this.src='%CTXPATH%/adf/images/go_ena.png'\" onmousedown=\"this.src='%CTXPATH%/adf/images/go_dwn.png'\" style=\"color:#A9DFF5;\"/></a>");

      brandingHTML.append(
        "<img alt=\"\" height=\"1\" width=\"5px\" border=\"0\" src=\"%CTXPATH%/resource/blafplus/generic/spacer.gif\"/>");
      brandingHTML.append("%ADMINISTRATIONLINK%");
      brandingHTML.append("%SMARTSPACELINK%");
      brandingHTML.append(
        "<img border=\"0\" alt=\"\" src=\"%CTXPATH%/resource/blafplus/branding/navPane_gSeparator.gif\"/>");
      brandingHTML.append(
        "<span style=\"margin:0 5px 0 5px;%VERTICAL_ALIGN%\"><a tabindex=\"3\" onclick=\"EventUtils.stopAll(event);helpmenu.setStartLink('xdo:helpmenu');helpmenu.drawStartMenu(event);\" id=\"xdo:helpmenu\" href=\"javascript:void(0)\" class=\"globalmenubaritem\" >%HELP%<img alt=\"\" width=\"3px\" border=\"0\" src=\"%CTXPATH%/resource/blafplus/generic/spacer.gif\"/><img alt=\"\" style=\"border:0;vertical-align:middle;\" src=\"%CTXPATH%"
          + "/resource/blafplus/toolbar/dropdown_g_n.png\"/></a></span>");
      brandingHTML.append(
        "<img border=\"0\" alt=\"\" src=\"%CTXPATH%/resource/blafplus/branding/navPane_gSeparator.gif\"/>");
      brandingHTML.append(
        "<span style=\"margin:0 7px 0 8px;%VERTICAL_ALIGN%\">%LOGINLINK%</span>");
      brandingHTML.append(
        "<img class=\"productBrandingPageStatus\" id=\"xdo:pagestatus\" border=\"0\" alt=\"\" src=\"%CTXPATH%/adf/images/page_lev_connected.gif\"/>");
      brandingHTML.append("</td><td>");
      brandingHTML.append(
        "<form action=\"%CTXPATH%/servlet/search\" name=\"search\" method=\"get\">");
        brandingHTML.append("<input id=\"q\" name=\"q\" type=\"hidden\"/>");
        brandingHTML.append("<input id=\"filter\" name=\"filter\" type=\"hidden\"/>");
        brandingHTML.append("</form></td></tr></table>");
        brandingHTML.append("</td></tr></table>");
        // Read by getRawBrandingHtml for any dir other than 2.
        m_branding = brandingHTML.toString();
    }




    // Client script for the preference dialog's OK button: republish posts the preference form and
    // processXML reads the XML reply; getHeaderSecondRowHtml embeds it only for non-guest users.
    StringBuilder preferenceBuilder = new StringBuilder(1024);

    preferenceBuilder.append("function republish()");
    preferenceBuilder.append("{").append("\n");
    preferenceBuilder.append("var ifr = window.frames['xdo:preferenceiframe'];");
    preferenceBuilder.append("var prefForm = ifr.document.forms['xdo:preferenceform'];");
    // The request body starts with action=_pref, followed by the serialized fields of the form
    // inside the xdo:preferenceiframe frame.
    preferenceBuilder.append("var formValues = \"action=_pref\";");
    preferenceBuilder.append("formValues += Form.serialize(prefForm);");
    // The post is synchronous, so republish returns only after the reply has been handled.
    preferenceBuilder.append("var ajax = new Ajax({async: false});");
    preferenceBuilder.append("var url = \"%CTXPATH%/servlet/action\";");

    preferenceBuilder.append("ajax.doPost(url, formValues, function(response){");
    preferenceBuilder.append("var data = processXML(response);");
    preferenceBuilder.append("var resultCode = data[0];");
    // A result code of 100 reloads the current page so the saved preferences take effect; any
    // other code keeps the dialog open and shows the error texts.
    preferenceBuilder.append("if(resultCode + \"\" == \"100\"){");
    preferenceBuilder.append("window.location=window.location;");
    preferenceBuilder.append("return true;");
    preferenceBuilder.append("}");
    preferenceBuilder.append("else{");
    // Each error text is followed by a line break and one more break is added at the end before
    // the block is shown in the preferenceMessage element of the frame.
    preferenceBuilder.append("var errorMessages = data[1];");
    preferenceBuilder.append("var messageString = \"\";");
    preferenceBuilder.append("for(var message in errorMessages){");
    preferenceBuilder.append("messageString += errorMessages[message] + '<br>';");
    preferenceBuilder.append("}");
    preferenceBuilder.append("messageString += '<br>';");
    preferenceBuilder.append(
        "var elt = window.frames['xdo:preferenceiframe'].document.getElementById('preferenceMessage');");
    preferenceBuilder.append("if(elt){");
    preferenceBuilder.append("elt.innerHTML = messageString;");
    preferenceBuilder.append("elt.style.display = 'block';");
    preferenceBuilder.append("}");
    preferenceBuilder.append("return false;");
    preferenceBuilder.append("}");
    preferenceBuilder.append("});");
    preferenceBuilder.append("return false;");
    preferenceBuilder.append("}");
    preferenceBuilder.append("\n\n");

    // Parses the reply text as XML and returns a two-element array of the resultCode element's
    // text and a map of error texts keyed 0, 1, 2 and so on.
    preferenceBuilder.append("function processXML(responseText){");
    preferenceBuilder.append("var xml;");
    // Uses the ActiveX XML parser where window.ActiveXObject exists, else DOMParser, else alerts
    // and returns false.
    preferenceBuilder.append("if (window.ActiveXObject) {");
    preferenceBuilder.append("xml = new ActiveXObject('Microsoft.XMLDOM');");
    preferenceBuilder.append("xml.loadXML(responseText);");
    preferenceBuilder.append("}");
    preferenceBuilder.append(
        "else if(document.implementation && document.implementation.createDocument){");
    preferenceBuilder.append("xml = (new DOMParser()).parseFromString(responseText, 'text/xml');");
    preferenceBuilder.append("}");
    preferenceBuilder.append("else{");
    preferenceBuilder.append("alert('Your browser can not handle the script');");
    preferenceBuilder.append("return false;");
    preferenceBuilder.append("}");

    preferenceBuilder.append("if(xml){");
    preferenceBuilder.append("var code;");
    // If the reply has no resultCode element, code stays undefined and the error map stays empty.
    preferenceBuilder.append("var tag = xml.getElementsByTagName('resultCode');");
    preferenceBuilder.append("if (tag != null && tag.length > 0) {");
    preferenceBuilder.append("code = tag[0].firstChild.data;");
    preferenceBuilder.append("}");
    preferenceBuilder.append("var errorMessages = {};");
    // Error elements are read only when the code is -1; for example a reply with code -1 and two
    // error elements yields [-1, {0: first text, 1: second text}].
    preferenceBuilder.append("if(code == -1){");
    preferenceBuilder.append("var errors = xml.getElementsByTagName('error');");
    preferenceBuilder.append("if(errors != null){");
    preferenceBuilder.append("for(var i = 0, len = errors.length; i < len; i++){");
    preferenceBuilder.append("errorMessages[i] = errors[i].firstChild.nodeValue;");
    preferenceBuilder.append("}");
    preferenceBuilder.append("}");
    preferenceBuilder.append("}");
    preferenceBuilder.append("return [code, errorMessages];");
    preferenceBuilder.append("}");
    // Reached only when parsing produced no document; the caller then sees code -1 with no
    // messages.
    preferenceBuilder.append("return [-1, []];");
    preferenceBuilder.append("}");
    // Still holds %CTXPATH%, which getHeaderSecondRowHtml replaces before embedding.
    m_preference = preferenceBuilder.toString();
  }

  /**
   * Writes a skip-to-content link only when the session attribute _accessible is the string
   * "true"; in all other cases nothing is written.
   */
  private void renderSkipLinks(Writer out,
                               HttpServletRequest request) throws IOException
  {
    String strAccessible =
      (String)request.getSession().getAttribute("_accessible");
    // request.getSession() creates a session if the request has none, so this check can start one.
    if (strAccessible != null && "true".equals(strAccessible))
    {
      StringBuffer skipLinks = new StringBuffer(300);
      skipLinks.append("<a id=\"xdo:SkipLinks\" class=\"SkipLinks\" " +
          "href=\"javascript:void(0);\"");
        // The link sits off-screen at top -999px and moves to 2px only while it has keyboard
        // focus, so sighted mouse users never see it.
        skipLinks.append(" onfocus=\"this.style.top='2px';\"");
        skipLinks.append(" onblur=\"this.style.top='-999px';\"");
        // Clicking moves focus to the xdo:content element by calling Element.simulateTAB and hides
        // the link again; returning false stops the javascript:void href.
        skipLinks.append(" onclick=\"Element.simulateTAB('xdo:content');this.style.top='-999px';return false;\"");
        skipLinks.append(" onkeydown=\"return EventUtils.enterToClick(event,this)\"");
        // tabindex 1 puts this link ahead of all header links, which use tabindex 3.
        skipLinks.append(" tabindex=\"1\"");
        skipLinks.append(">").
          append(NLSUtils.getString(request, "SKIP_LINKS", "Skip to content")).
          append("</a>");
        out.write(skipLinks.toString());
    }
  }

  /*
   *  Allow user to choose to have the page header shown or hidden.
   *  Once the user choose the setting, it'll be saved in the session and
   *  be applied to all other pages until he choose to change it again.
   *
   *  The mode is set by the parameter 'pgheader' ('show' or 'hide').
   */
  private static final String PARAM_PAGE_HEADER_MODE = "pgheader";
  private static final String PAGE_HEADER_SHOW = "show";
  private static final String PAGE_HEADER_HIDE = "hide";

  /**
   * Decides whether the header is hidden and stores the choice in the session: pgheader=show
   * clears the stored value, pgheader=hide stores "hide", and without the parameter the stored
   * value is used. A pgheader value other than show or hide leaves the session unchanged and
   * counts as not hidden for this request only.
   */
  private boolean statefulHide(HttpServletRequest request) {
      HttpSession session = request.getSession();
      String pgHeaderMode = request.getParameter(PARAM_PAGE_HEADER_MODE);
      // Both show and hide are compared ignoring case, so pgheader=HIDE behaves like
      // pgheader=hide.
      if (pgHeaderMode != null) {
          if (pgHeaderMode.equalsIgnoreCase(PAGE_HEADER_SHOW)) {
              session.removeAttribute(PARAM_PAGE_HEADER_MODE);
          } else if (pgHeaderMode.equalsIgnoreCase(PAGE_HEADER_HIDE)) {
              session.setAttribute(PARAM_PAGE_HEADER_MODE, PAGE_HEADER_HIDE);
          }
      } else {
          // Without the parameter the session value decides, so a hide set on an earlier request
          // carries over to later pages.
          pgHeaderMode = (String)session.getAttribute(PARAM_PAGE_HEADER_MODE);
      }

      // For example pgheader=hide returns true now and on later requests until a pgheader=show
      // request removes the stored value.
      return (pgHeaderMode != null && PAGE_HEADER_HIDE.equalsIgnoreCase(pgHeaderMode));
  }

  /**
   * Writes the skip link, branding bar and second row for admin pages, using the same hide rules
   * as renderPageStart but without opening a bodyPane div, so no renderPageEnd call pairs with it.
   */
  public void renderAdminPageHeader(Writer out, String title, int dir,
      HttpServletRequest request) throws IOException
  {
    //admin page renderAdminPageHeader
    String _xmode = getParam(request, "_xmode");
    String hideHD = request.getParameter("hideHd");
    // _xmode is read from the parameter or a request attribute; because || stops at the first true
    // test, statefulHide runs, and so records a pgheader choice in the session, only when _xmode
    // is not 2 and hideHd is not y.
    boolean hideHeader = ((_xmode != null && _xmode.equals("2")) || "y".equalsIgnoreCase(hideHD)
        || statefulHide(request));
    if (!hideHeader) {
        String ctxPath = request.getContextPath();
        //get current user
        XDOPrincipal user = (XDOPrincipal)GlobalUser.get();

        // The skip link is written before the branding bar so it is the first focusable element on
        // the page.
        renderSkipLinks(out, request);
        out.write("<div id=\"xdo:branding\" class=\"branding\">");
        out.write(getBrandingHtml(title, dir, ctxPath, user, request));
        out.write("</div>");//end branding
        out.write(getHeaderSecondRowHtml(title, dir, ctxPath, user, request));
    }
  }

  /**
   * Opens the bodyPane div and, unless the header is hidden, writes the skip link, the branding
   * bar and the second row with its menu script.
   */
  public void renderPageStart(Writer out,
                              String title,
                              int dir,
                              HttpServletRequest request) throws IOException
  {
    String ctxPath = request.getContextPath();
    //get current user
    XDOPrincipal user = (XDOPrincipal)GlobalUser.get();

    String _xmode = getParam(request, "_xmode");
    String hideHD = request.getParameter("hideHd");
    // The header is hidden for _xmode 2, for hideHd=y in any case, or for a pgheader hide choice;
    // the short-circuit means statefulHide is skipped once an earlier test is true.
    boolean hideHeader = ((_xmode != null && _xmode.equals("2")) || "y".equalsIgnoreCase(hideHD)
        || statefulHide(request));

    // The bodyPane div is opened whether or not the header is shown, so renderPageEnd must be
    // called in both cases to close it.
    out.write("<div id=\"xdo:bodyPane\" class=\"bodyPane\">");

      if(!hideHeader)
      {
        renderSkipLinks(out, request);
        out.write("<div id=\"xdo:branding\" class=\"branding\">");
        out.write(getBrandingHtml(title, dir, ctxPath, user, request));
        out.write("</div>");//end branding
        out.write(getHeaderSecondRowHtml(title, dir, ctxPath, user, request));
      }
  }

  /**
   * Closes the bodyPane div opened by renderPageStart.
   */
  public void renderPageEnd(Writer out) throws IOException
  {
    out.write("</div>");//end bodyPane
  }

  /**
   * Returns the request parameter named key, falling back to a request attribute of the same name
   * when the parameter is missing or empty; an attribute that is not a String is ignored and the
   * parameter value, null or empty, is returned.
   */
  private String getParam(HttpServletRequest request, String key) 
  {
    String value = request.getParameter(key);
      
    // For example _xmode="" with a String attribute "2" yields "2", while an Integer attribute
    // leaves the result "".
    if (value == null || value.length() == 0) 
    {
      Object object = request.getAttribute(key);
      if (object instanceof String) {
        value = (String)object;
      }
    }

    return value;
 }

  /**
   * Opens three nested divs (xdo:content, l1ContentR2 and l1ContentR3) that renderLayer1End
   * closes, and writes a script that makes the body visible.
   */
  public void renderLayer1Start(Writer out, int dir,
      HttpServletRequest request) throws IOException
  {
    String _xmode = getParam(request, "_xmode");
    // This test hides the header for more modes than renderPageStart does: _xmode 1, 2, 3, 4, 6 or
    // 7, but not 5; statefulHide runs only when _xmode matches none of them.
    boolean hideHeader = ((_xmode != null && (_xmode.equals("2") || _xmode.equals("1") ||
        _xmode.equals("3") || _xmode.equals("4") || _xmode.equals("6") || _xmode.equals("7"))) ||
        statefulHide(request));

    String hideHD = request.getParameter("hideHd");
    // hideHd=y hides the header here too, checked only after the mode and session tests.
    if (!hideHeader && "y".equalsIgnoreCase(hideHD)) {
        hideHeader = true;
    }

    // With the header hidden, the content is pinned to the top (top:0) and the inner div is
    // stretched to the start edge and bottom, since no header takes up space.
    if (hideHeader)
    {
      out.write("<script type=\"text/javascript\" language=\"javascript\">");
      out.write("document.body.style.visibility='visible';");
      out.write("</script>");
      out.write("<div id=\"xdo:content\" class=\"l1ContentR1\" style=\"top:0\">");
    }
    else
    {
      // With the header shown, a page loaded inside a frame replaces the top window with itself
      // instead of becoming visible; only a top-level page sets the body visible.
      out.write("<script type=\"text/javascript\" language=\"javascript\">");
      out.write(
        "if (top==self) {document.body.style.visibility='visible';} else {top.location.href = self.location.href;}");
      out.write("</script>");
      out.write("<div id=\"xdo:content\" class=\"l1ContentR1\">");
    }
    // dir 2 picks the right-to-left classes and anchors the inner div on the right; any other
    // value is treated as left-to-right.
    if(dir == 2) //Bidi
    {
      if (hideHeader)
      {
        out.write("<div class=\"l1ContentR2_bidi\" style=\"right:0;bottom:0;\">");
      }
      else
      {
        out.write("<div class=\"l1ContentR2_bidi\">");
      }
    }
    else{ //LTR
      if (hideHeader)
      {
        out.write("<div class=\"l1ContentR2\" style=\"left:0;bottom:0;\">");
      }
      else
      {
        out.write("<div class=\"l1ContentR2\">");
      }
    }
    // Stays open for the toolbar markup that the caller writes between this call and
    // renderLayer1ContentStart.
    out.write("<div class=\"l1ContentR3\">");
    out.write("<!-- Start of Tool Bar  -->");
  }

  /**
   * Closes, in reverse order, the three divs opened by renderLayer1Start; it must come after
   * renderLayer1ContentEnd so the tags nest.
   */
  public void renderLayer1End(Writer out) throws IOException
  {
    out.write("</div>");
    out.write("</div>");
    out.write("</div>");
  }

  /**
   * Ends the toolbar area and opens the l1ContentR4 div that renderLayer1ContentEnd closes.
   */
  public void renderLayer1ContentStart(Writer out, int height) throws IOException
  {
    out.write("<!-- End of Tool Bar  -->");
    // A positive height offsets the content below the toolbar, for example height 40 writes style
    // top:40px; zero or a negative height writes no inline style and leaves placement to the
    // class.
    if (height > 0)
      out.write("<div class=\"l1ContentR4\" style=\"top:" + height + "px\">");
    else
      out.write("<div class=\"l1ContentR4\">");
  }


  public void renderLayer1ContentEnd(Writer out) throws IOException
  {
    out.write("</div>");
  }

  /**
   * Writes the decorated frame around page content; four divs stay open afterwards
   * (xdo:contentBox, center-r, center and the scrolling center-p), and renderLayer1ContentBoxEnd
   * closes exactly four.
   */
  public void renderLayer1ContentBoxStart(Writer out, int dir) throws IOException
  {
    out.write("<!-- start of xdo:content box -->");
    if(dir == 2) //Bidi
    {
      out.write("<div id=\"xdo:contentBox\" class=\"l1ContentBox_bidi\">");
      out.write("<div class=\"l1ContentBox_top-start_bidi\"><span style=\"display: block;\"></span></div>");
      out.write("<div class=\"l1ContentBox_top-middle_bidi\">");
      out.write("<div class=\"l1ContentBox_top-middleR1_bidi\">");
      out.write("<div class=\"l1ContentBox_top-middleR2_bidi\"></div>");
      out.write("</div>");
      out.write("<div class=\"l1ContentBox_top-middleR3_bidi\"></div>");
      out.write("</div>");
      out.write("<div class=\"l1ContentBox_top-end_bidi\"><span style=\"display: block;\"></span></div>");
      out.write("<div class=\"l1ContentBox_start_bidi\"><span style=\"display: block;\"></span></div>");
      out.write("<div class=\"l1ContentBox_center-r_bidi\">");
      out.write("<div class=\"l1ContentBox_center_bidi\">");
      // The scrolling div's id combines a fixed prefix with the class name, giving a separate id
      // for the right-to-left variant.
      out.write("<div id=\"xdo_center_scroll_" +
                  "l1ContentBox_center-p_bidi\"" +
                  " class=\"l1ContentBox_center-p_bidi\">");
      out.write("<!-- start of xdo:content -->");
    }
    else{ //LTR
      out.write("<div id=\"xdo:contentBox\" class=\"l1ContentBox\">");
      out.write("<div class=\"l1ContentBox_top-start\"><span style=\"display: block;\"></span></div>");
      out.write("<div class=\"l1ContentBox_top-middle\">");
      out.write("<div class=\"l1ContentBox_top-middleR1\">");
      out.write("<div class=\"l1ContentBox_top-middleR2\"></div>");
      out.write("</div>");
      out.write("<div class=\"l1ContentBox_top-middleR3\"></div>");
      out.write("</div>");
      out.write("<div class=\"l1ContentBox_top-end\"><span style=\"display: block;\"></span></div>");
      out.write("<div class=\"l1ContentBox_start\"><span style=\"display: block;\"></span></div>");
      out.write("<div class=\"l1ContentBox_center-r\">");
      out.write("<div class=\"l1ContentBox_center\">");
      out.write("<div id=\"xdo_center_scroll_l1ContentBox_center-p\" class=\"l1ContentBox_center-p\">");
      out.write("<!-- start of xdo:content -->");
    }
  }


  /**
   * Closes the three inner center divs, then xdo:contentBox, matching renderLayer1ContentBoxStart
   * for either direction.
   */
  public void renderLayer1ContentBoxEnd(Writer out) throws IOException
  {
    out.write("<!-- end of xdo:content -->");
    out.write("</div></div></div>");
    out.write("</div>");
    out.write("<!-- end of xdo:content box -->");

  }

  /**
   * Fills the branding template for one request. Slots that a replacement inserts, such as
   * %VERTICAL_ALIGN%, %ADMIN_CLASS%, %OPTIONS_STYLE% and %MULTI_LIST_ID%, are filled later in this
   * method, so the order of the replacements matters; moving a later replacement above the one
   * that inserts its slot leaves raw placeholder text in the page.
   */
  protected String getBrandingHtml(String title, int dir,
                                   String ctxPath, XDOPrincipal user, HttpServletRequest request)
  {
    // Works on a fresh copy with %CTXPATH% already filled in, so the cached template is never
    // changed.
    String template = getRawBrandingHtml(dir, ctxPath);
    String searchSTR = null;
    String nameSTR = null;
    String helpSTR = null;
    String signinSTR = null;
    String signoutSTR = null;
    String adminSTR = null;

    // guest or signed in user
    boolean isGuest = false;

    //SECURITY: isGuest only if user is null or user has XMLP_GUEST role
    if (user == null ||
        user.hasRole("XMLP_GUEST"))
      isGuest = true;


    // A null user is a guest and never an admin; a user can be both guest and admin if it holds
    // both roles, giving an admin link together with a Sign In link.
    boolean isAdmin = false;
    //Admin is user is not null and is Admin.
    if (user != null && SecurityUtil.isAdmin(user))
      isAdmin = true;

    // Accessible mode is on only when the session attribute is exactly "true".
    String strAccessible =
      (String)request.getSession().getAttribute("_accessible");
    boolean isAccessible = false;
    if (strAccessible != null && "true".equals(strAccessible))
    {
      isAccessible = true;
    }

    // Labels are passed through escapeJSString, which puts a backslash before each ' or ", so a
    // label with a quote keeps the inline onclick scripts and attribute values well formed.
    searchSTR =
        escapeJSString(NLSUtils.getString(request, "NAVIGATOR_SEARCH_HEADER",
                                          "Search"));
    nameSTR = escapeJSString(NLSUtils.getString(request, "NAME", "Name"));
    helpSTR = escapeJSString(NLSUtils.getString(request, "HELP_LINK", "Help"));
    signinSTR =
        escapeJSString(NLSUtils.getString(request, "SIGNIN_LINK", "Sign In"));
    signoutSTR =
        escapeJSString(NLSUtils.getString(request, "SIGNOUT_LINK", "Sign Out"));
    adminSTR =
        escapeJSString(NLSUtils.getString(request, "ADMIN_LINK", "Administration"));

    //Administration link is only needed when user is not null
    // Disabled admin link for accessible mode
    if (isAdmin && !isAccessible)
    {
      //replace administration place holder.
      StringBuffer adminLink = new StringBuffer(300);
      //separator
      adminLink.append(
          "<img border=\"0\" alt=\"\" src=\"").append(ctxPath).append(
          "/resource/blafplus/branding/navPane_gSeparator.gif\"/>");

      // The link's margins are swapped by direction: dir 2 gives 0 7px 0 5px and any other dir
      // gives 0 5px 0 7px, keeping the wider gap on the same side relative to reading order.
      adminLink.append("<span style=\"margin:");
      adminLink.append(dir == 2 ? "0 7px 0 5px" : "0 5px 0 7px");
      adminLink.append(";%VERTICAL_ALIGN%\"><a tabindex=\"3\" " +
          "class=\"%ADMIN_CLASS%\" href=\"").
            append(ctxPath).append("/servlet/admin\">");
      adminLink.append(adminSTR).append("</a></span>");
      // The inserted link brings in %VERTICAL_ALIGN% and %ADMIN_CLASS%, which are filled further
      // down; the template is a snapshot taken here, so anything appended to adminLink after this
      // line does not reach the page.
      template = template.replaceFirst("%ADMINISTRATIONLINK%", adminLink.toString());

      adminLink.append("<a tabindex=\"3\" class=\"tabLink1LSelected\" href=\"").append(ctxPath).append("/servlet/admin\">");
      adminLink.append(adminSTR).append("</a>");
    }
    else
    {
      // Non-admins and accessible-mode users get no administration link; the empty replacement
      // also removes the slot so later %ADMIN_CLASS% replacement finds nothing.
      template = template.replaceFirst("%ADMINISTRATIONLINK%", "");
    }


    //Adding link for SmartSpace.
    //check whether it's enabled. It must be both SMTSP_SERVER and SMTSP_PORT
    //configured.
    String smartSpaceServer = GlobalContext.getProperty("SMTSP_SERVER");
    String smartSpacePort = GlobalContext.getProperty("SMTSP_PORT");
    // The extra link appears only when both SMTSP_SERVER and SMTSP_PORT have values; one without
    // the other leaves the slot empty.
    boolean isSmartSpaceEnabled =
      smartSpaceServer != null && smartSpacePort != null;
    if (isSmartSpaceEnabled)
    {
      StringBuffer smartSpaceLink = new StringBuffer(300);

      smartSpaceLink.append(
          "<img border=\"0\" alt=\"\" src=\"").append(ctxPath).append(
          "/resource/blafplus/branding/navPane_gSeparator.gif\"/>");

      smartSpaceLink.append("<span style=\"margin:");
      smartSpaceLink.append(dir == 2 ? "0 7px 0 5px" : "0 5px 0 7px");
      smartSpaceLink.append("; %VERTICAL_ALIGN%\"><a tabindex=\"3\" class=\"GlobalLink\" href=\"#\" ");
      // The link opens a new window on the configured server and port; the returned false keeps
      // the href="#" from scrolling the page.
      smartSpaceLink.append("onclick=\"smtspwin=window.open('http://").
            append(smartSpaceServer).append(":").append(smartSpacePort)
          .append("/SmartSpace/start.html', 'smtspwin', 'width=800,height=600,toolbar=yes,location=no,directories=no,status=yes,scrollbars=yes,resizable=yes');smtspwin.focus();return false;\">");
      smartSpaceLink.append(NLSUtils.getString(request, "SMARTSPACE_LINK",
      "Oracle Smart Space")).append("</a></span>");
      template = template.replaceFirst("%SMARTSPACELINK%", smartSpaceLink.
                                       toString());
    }
    else
    {
      // The slot is still removed when the feature is off so its placeholder text never shows.
      template = template.replaceFirst("%SMARTSPACELINK%", "");
    }


    //update the signin/signout link in branding
    if (isGuest)
    {
      // Guests get a Sign In link to login.jsp, everyone else a Sign Out link to signout.jsp.
      template =
          template.replaceFirst("%LOGINLINK%",
                                "<a tabindex=\"3\" class=\"GlobalLink\" href=\"" + ctxPath +
                                "/login.jsp\">" + signinSTR +
                                "</a>");
    }
    else
    {
      template =
          template.replaceFirst("%LOGINLINK%",
                                "<a tabindex=\"3\" class=\"GlobalLink\" style=\"display:inline;\" href=\"" + ctxPath +
                                "/signout.jsp\">" + signoutSTR +
                                "</a>");
    }

    // Set the product name and version
    String productSTR =
        NLSUtils.getString(request, "XML_PUBLISHER_PRODUCT_NAME",
                           "BI Publisher Enterprise");

    // The version stays empty unless the title equals the localized Administration label, so
    // %PRODUCTVERSION% is removed on every other page.
    String version = "";
    if (adminSTR.equals(title))
    { // only show the version on admin page.
      version = "Oracle BI Publisher 11.1.1.7.180717";

      //Set the build number to version info.
      String buildno =
        BuildInfo.getBuildInfo(request.getSession().getServletContext()).
        getBuildNumber();

      // With build number 1234 the value becomes the version text plus " (Build 1234)" wrapped as
      // title = "...", an attribute for the logo image; a null build number adds nothing.
      version += (buildno == null ? "" : " (Build " + buildno + ")");
      version = "title = \"" + version + "\"";
    }

    // %PRODUCTNAME% and %PRODUCTVERSION% each appear once in the template, so replaceFirst is
    // enough for them.
    template = template.replaceFirst("%PRODUCTNAME%", productSTR);
    template = template.replaceFirst("%PRODUCTVERSION%", version);

    // %SEARCH% occurs several times (label, button title and alt), so the literal replace, which
    // changes every occurrence, is used here instead of replaceFirst.
    template = template.replace("%SEARCH%", searchSTR);
    template = template.replace("%NAME%", nameSTR);

    //placeholder for options generated from multichoicelist
    template =
        template.replaceFirst("%OPTIONS%",
                              "<span id=\'root_multilist\' class=\'searchList\'" +
                              " style=\'%OPTIONS_STYLE%\'></span>");

    // Script inserted into both search triggers: it collects the checked opformat boxes of the
    // root_multilist form and passes them to the hidden filter field.
    StringBuilder filterBuilder = new StringBuilder(100);

    //get the post searchtype from the multichoicelist root_multilist_form element.
    filterBuilder.append(
        "var multiChoiceForm = document.forms[\'xdo:%MULTI_LIST_ID%_form\'];");
    filterBuilder.append("var filter = \'\';");
    // For example with two boxes checked whose values are a and b, filter becomes a&b&; the
    // trailing & is kept as built.
    filterBuilder.append(
        "for(var i = 0; i < multiChoiceForm.opformat.length; i++){" +
        "if (multiChoiceForm.opformat[i].checked){" +
        "filter += multiChoiceForm.opformat[i].value + '&'}}");

    // With nothing checked, the filter field is left as it is.
    filterBuilder.append("if(filter.length > 0){ qform.filter.value=filter; }");

    // replaceAll because %SET_FILTER% appears twice, once in the search box keypress handler and
    // once in the go link.
    template =
        template.replaceAll("%SET_FILTER%", filterBuilder.toString());
    // Must follow the %SET_FILTER% replacement, since that script is what brings %MULTI_LIST_ID%
    // into the template; root_multilist matches the span id inserted for %OPTIONS% and the list
    // created in initMenu.
    template =
        template.replaceAll("%MULTI_LIST_ID%", "root_multilist");
    // Help
    template = template.replaceFirst("%HELP%", helpSTR);

    // Only has an effect when the admin link was inserted above; then the link is marked current
    // on the admin page itself.
    template =
        template.replaceFirst("%ADMIN_CLASS%", title.equals(adminSTR) ?
                              "CurrentGlobalLink" : "GlobalLink");

    // IE6 and IE7 get their own alignment styles
    String userAgent = request.getHeader("user-agent");
    // A missing user-agent header skips straight to the default styles below.
    if(userAgent != null)
    {
      userAgent = userAgent.toLowerCase();
      // Both tests reject agents that mention opera; for example "mozilla/4.0 (compatible; msie
      // 7.0; windows nt 5.1)" gives IE and IE7 true, while "msie 6.0" gives IE true and IE7 false.
      boolean IE = userAgent.indexOf("msie") != -1 && userAgent.indexOf("opera") == -1;
      boolean IE7 = userAgent.indexOf("msie 7") != -1 && userAgent.indexOf("opera") == -1;
      if(IE)
      {
        // msie agents other than msie 7 get top alignment for every %VERTICAL_ALIGN% and zoom on
        // the options span; this includes msie versions above 7.
        if(!IE7){//IE 6
          template = template.replace("%VERTICAL_ALIGN%", "vertical-align:top;");	
          template =  template.replaceFirst("%OPTIONS_STYLE%", "zoom:1;");                         
        }
        else{//IE 7
          // msie 7 agents get a vertically centred search box; %VERTICAL_ALIGN% is left for the
          // default below.
          template =
              template.replaceFirst("%QKEY_STYLE%",
                                    "width:100px;vertical-align:middle;margin-top:2px;");
          template = template.replaceFirst("%OPTIONS_STYLE%", "zoom:1;vertical-align:top;");
        }          
      }
    }
    
    // Default values fill whatever slots the branches above left, so after this no
    // %VERTICAL_ALIGN% or %QKEY_STYLE% text remains for any agent.
    template = template.replace("%VERTICAL_ALIGN%", "vertical-align:20%;");
    template =
        template.replaceFirst("%QKEY_STYLE%", "width:100px;");      

    //for other IE versions or non-IE browser
    template =
        template.replaceFirst("%OPTIONS_STYLE%", "");

    // The returned markup still needs the surrounding branding div, which the render methods write
    // around it.
    return template;
  }

  /**
   * dir 2 returns the right-to-left template and any other value the left-to-right one, in each
   * case with every %CTXPATH% replaced by the context path.
   */
  protected String getRawBrandingHtml(int dir, String ctxPath)
  {
    if (dir == 2)
    {
      return m_brandingBidi.replace("%CTXPATH%", ctxPath);
    }
    else
    {
      return m_branding.replace("%CTXPATH%", ctxPath);
    }
  }


  /**
   * Fills the tab row template and appends a script block whose initMenu function, run on window
   * load, builds the New, Open, preference and help menus, the open dialog and the search option
   * list; which menu entries are flagged depends on the user's roles.
   */
  protected String getHeaderSecondRowHtml(String title, int dir,
                                          String ctxPath, XDOPrincipal user,
                                          HttpServletRequest request)
  {
    // A copy of the cached row with %CTXPATH% already filled in.
    String template = getRawHeaderSecondRowHtml(dir, ctxPath);
    // Now perform variable substitution

    String homeSTR = NLSUtils.getString(request, "HOME_PAGE_LINK", "Home");
    String catalogSTR = NLSUtils.getString(request, "CATALOG_TAB", "Catalog");
    String openSTR = NLSUtils.getString(request, "GLOBAL_OPEN_LINK", "Open");
    String signedInAsSTR =
        NLSUtils.getString(request, "SIGNED_IS_AS_MSG", "Signed In As");


    String homeReportJobs =
        NLSUtils.getString(request, "REPORT_JOBS", "Report Jobs");
    String homeOpen3Dot =
        NLSUtils.getString(request, "OPEN_3DOT", "Open...");
    String homeReportJobHistory = NLSUtils.getString(request, "REPORT_JOB_HISTORY", "Report Job History");
    String strTipNew = NLSUtils.getString(request, "NAVIGATOR_TIP_NEW", "New");
    String strFloatMenuDir = (dir == 2) ? "right" : "left";


    // The title is HTML-escaped and then passed through Matcher.quoteReplacement, so a title
    // containing $ or \ is inserted literally instead of being read as a regex group reference.
    template = template.replaceFirst("%TITLE%",
                                     Matcher.quoteReplacement(escapeHtml(title)));
    template = template.replaceFirst("%HOME%", homeSTR);
    template = template.replaceFirst("%CATALOG%", catalogSTR);
    template = template.replaceFirst("%OPEN%", openSTR);
    template = template.replaceFirst("%SIGNED_IN_AS%", signedInAsSTR);

    // A null user leaves the name empty; the name is escaped the same way as the title.
    template =
        template.replaceFirst("%USER_NAME%", user != null ? Matcher.quoteReplacement(escapeHtml(user.getName())) : "");

    template = template.replaceFirst("%NEW%", strTipNew);

    //update the class attribute of the tab
    template = template.replaceFirst("%HOME_CLASS%",
        title.equals(homeSTR) ?
            "CurrentGlobalLink" : "GlobalLink");
    // A tab is marked current only when the page title equals its localized label exactly.
    template = template.replaceFirst("%CATALOG_CLASS%",
        title.equals(catalogSTR) ?
            "CurrentGlobalLink" : "GlobalLink");

    // admin check
    boolean hasAdminRole = SecurityUtil.isAdmin(user);
    // The role flags stay false for a null user, so every role-gated flag below is true for that
    // user unless SecurityUtil.isAdmin says otherwise.
    boolean hasDevReportRole = false;
    boolean hasDevModelRole = false;
    boolean hasSchRole = false;
    boolean isGuest = false;
    if (user != null)
    {
      hasDevReportRole = user.hasRole(Privilege.DEVELOP_REPORT.getName());
      hasDevModelRole = user.hasRole(Privilege.DEVELOP_MODEL.getName());
      hasSchRole = user.hasRole(Privilege.SCHEDULE_REPORT.getName());
      isGuest = user.hasRole("XMLP_GUEST");
    }
    // The menu variables are declared as page globals because the onclick handlers in the tab row
    // and branding bar call them by name.
    StringBuilder s_headerScript = new StringBuilder(1024);
    s_headerScript.append("var globalmenunew=null;\n");
    s_headerScript.append("var helpmenu=null;\n");
    s_headerScript.append("var prefmenu=null;\n");
    s_headerScript.append("var menuopen=null;\n");




    s_headerScript.append("var openanydialog=null;\n");
    // Everything up to the closing brace appended near the end lives inside initMenu, including
    // openanyclose, republish, processXML and launchPrefDialog, so those functions are reachable
    // only through the menus and dialogs created here.
    s_headerScript.append("function initMenu() {\n");


    // open menu
    s_headerScript.append(
      "menuopen = new FloatMenu({startLink:'xdo:globalmenuopen',isroot:'true',pdfTop:true,dir:'" +
      strFloatMenuDir + "'});\n");
    // Open... draws the catalog dialog created further down in initMenu; by the time a user can
    // click, initMenu has finished and openanydialog is set.
    s_headerScript.append("menuopen.addItem('1', false, '").append(escapeJSString(homeOpen3Dot)).
      append(
        "', function(e){EventUtils.stopAll(e);openanydialog.draw(); return false;}, '/resource/blafplus/tree/folderopen_ena.png', false, true);\n");

    // The trailing flag is true only when the user has neither the scheduling role nor admin
    // rights.
    s_headerScript.append("menuopen.addItem('2', false, '").append(escapeJSString(homeReportJobs)).
            append(
              "', function(e){EventUtils.stopAll(e);self.location.href='%CTXPATH%/servlet/myjob'; return false;}, '/resource/blafplus/object/scheduler_ena.png', false, false, ").
                append(!hasSchRole && !hasAdminRole).append(");\n");

                // The job history item is added with no role flag, so it is given the same way to
                // every user.
                s_headerScript.append("menuopen.addItem('3', false, '").append(escapeJSString(homeReportJobHistory)).
                    append(
                      "', function(e){EventUtils.stopAll(e);self.location.href='%CTXPATH%/servlet/viewHistory'; return false;}, '/resource/blafplus/object/scheduleddocument_ena.png');\n");

    // new menu
    s_headerScript.append(
      "globalmenunew = new FloatMenu({startLink:'xdo:globalmenunew',pdfTop:true,dir:'" +
      strFloatMenuDir + "'});\n");
    // The New menu labels are escaped once here because they are pasted between single quotes in
    // the addItem calls.
    String reportSTR =
        escapeJSString(NLSUtils.getString(request, "REPORT", "Report"));
    String modelSTR =
        escapeJSString(NLSUtils.getString(request, "NAVIGATOR_NEW_DATA_MODEL",
                                          "Data Model"));
    String reportJobSTR =
        escapeJSString(NLSUtils.getString(request, "REPORT_JOB", "Report Job"));
    String styleTemplateSTR =
        escapeJSString(NLSUtils.getString(request,
                                          "NAVIGATOR_NEW_STYLE_TEMPLATE",
                                          "Style Template"));
    String subTemplateSTR =
        escapeJSString(NLSUtils.getString(request,
                                          "NAVIGATOR_NEW_SUB_TEMPLATE",
                                          "Sub Template"));

    // direction and strFloatMenuDir both come out as right for dir 2 and left otherwise.
    String direction = (dir == 2) ? "right" : "left";
    // The Report item's sub-menu position depends on direction: 140,26,'right' for right-to-left
    // pages and -46,26,'left' otherwise.
    String posReportMenu = direction == "right" ? "140,26,'right'" : "-46,26,'left'";
    // devDM is passed to the report sub-menu as a literal true or false telling it whether the
    // user may develop data models or is an admin.
    String devDM = (hasDevModelRole || hasAdminRole) ? "true" : "false";

    // The trailing flag of each New item is true when the user lacks the role that item needs and
    // is not an admin: report development for Report, Style Template and Sub Template, scheduling
    // for Report Job and model development for Data Model.
    s_headerScript.append("globalmenunew.addItem('1', false, '").
      append(reportSTR).append(
        "', function(e){EventUtils.stopAll(e);ExpressReportMenu.showAtElement('xdo:globalmenunew',"+posReportMenu+","+devDM+"); return false},'/resource/blafplus/object/report_ena.png', false, false, ").
          append(!hasDevReportRole && !hasAdminRole).append(");\n");

    s_headerScript.append("globalmenunew.addItem('2', false, '").
      append(reportJobSTR).append(
        "', function(e){EventUtils.stopAll(e);self.location.href='").append(
          ctxPath).append("/servlet/schedule'; return false},'/resource/blafplus/object/scheduler_ena.png', false, false, ").
          append(!hasSchRole && !hasAdminRole).append(");\n");

    s_headerScript.append("globalmenunew.addItem('3', false, '").
      append(modelSTR).append(
        "', function(e){EventUtils.stopAll(e);self.location.href='").append(ctxPath).
          append(
            "/xdmeditor.jsp?f=rpType=0'; return false},'/resource/blafplus/object/datamodel_ena.png', false, false, ").
            append(!hasDevModelRole && !hasAdminRole).append(");\n");

    s_headerScript.append("globalmenunew.addItem('4', false, '").
      append(styleTemplateSTR).append(
        "', function(e){EventUtils.stopAll(e);self.location.href='").append(ctxPath)
          .append(
            "/servlet/editor/layout'; return false},'/resource/blafplus/object/masterstyletemplate_ena.png', false, false, ").
            append(!hasDevReportRole && !hasAdminRole).append(");\n");

    s_headerScript.append("globalmenunew.addItem('5', false, '").
      append(subTemplateSTR).append(
        "', function(e){EventUtils.stopAll(e);self.location.href='").append(
          ctxPath).
          append(
            "/servlet/editor/layout?layoutType=sub'; return false},'/resource/blafplus/object/subtemplate_qualifier.png', false, false,").
            append(!hasDevReportRole && !hasAdminRole).append(");\n");


    // Items that use %CTXPATH% instead of the ctxPath value are resolved at the end, when the
    // whole script has the placeholder replaced.
    s_headerScript.append("\n");
    //open any dialog
    s_headerScript.append(
      "openanydialog = new CatalogDialog({id:'openanydialog',pdfTop:true,dir:'").
      append(direction).append(
        "',title:RES_OPEN,action:'open_any',closeFunction:openanyclose,hideNameAndDesc:true});\n");
    // openanyclose is named in the dialog options before its declaration text; this works because
    // a JavaScript function declaration is hoisted to the top of the enclosing initMenu.
    s_headerScript.append("openanydialog.create();\n");
    // Called when the open dialog closes, with o the object's catalog path and n its name without
    // extension; it navigates to the editor or viewer that fits the extension.
    s_headerScript.append("function openanyclose(f,o,n,d){");


    // The extension is the last 4 characters of object path.
    s_headerScript.append("var eidx = o.length - 4;");
    // The encoded full path
    s_headerScript.append("var eo = encodeURIComponent(o);");
    // encode name of object (without extention)
    s_headerScript.append("var en = encodeURIComponent(n);");
    // Use lowercase extension for robust comparisons to handle various
    // things such as '.XDO' , '.XDo', '.xDM', etc
    s_headerScript.append("var lo = o.toLowerCase();");

    // An extension matches only at the last four characters: for o = "/Sales/Q1.xdo" (13
    // characters) eidx is 9 and lastIndexOf('.xdo') is 9, so the report itself is opened; a path
    // with any other ending matches no branch and nothing happens.
    s_headerScript.append("if (lo.lastIndexOf('.xdo') == eidx){");
    s_headerScript.append(
      "self.location.href=xdo.constants.CONTEXT_PATH+encodeURI(o);}");
    // Sub templates and style templates open the layout editor with the encoded path and the name
    // plus its extension, and sub templates also pass layoutType=sub.
    s_headerScript.append("else if (lo.lastIndexOf('.xsb') == eidx){");
    s_headerScript.append(
      "self.location.href=xdo.constants.CONTEXT_PATH+'/servlet/editor/layout?source=catalog&layoutPath='+eo+'&layoutName='+en+'.xsb&layoutType=sub'}");
    s_headerScript.append("else if (lo.lastIndexOf('.xss') == eidx){");
    s_headerScript.append(
      "self.location.href=xdo.constants.CONTEXT_PATH+'/servlet/editor/layout?source=catalog&layoutPath='+eo+'&layoutName='+en+'.xss'}");
    // Data models open the data model editor with the encoded path as its f parameter.
    s_headerScript.append("else if (lo.lastIndexOf('.xdm') == eidx){");
    s_headerScript.append("self.location.href=xdo.constants.CONTEXT_PATH+'/xdmeditor.jsp?f='+eo;}");
    s_headerScript.append("};\n");

    // Guests, including a null user since isGuest stays false only for non-null users without the
    // guest role, get no preference script; in that case prefmenu is never created and stays null.
    if (!isGuest)
    {
      String helpFilePreferences  = null;

      // Any failure looking up the help target leaves helpURL empty instead of failing the whole
      // header.
      try {
        helpFilePreferences = HelpUtil.getHelpFileTarget(request, "setting_prefs");
      }
      catch (Exception e)
      {
        helpFilePreferences = "";
      }

      // Passed to the dialog as its setFirstFocus option; it calls setFirstFocus in the preference
      // frame only when the frame defines it.
      String setFirstFocus = "function(){"                                                             +
                               "if(window.frames['xdo:preferenceiframe'].setFirstFocus)" +
                                       "window.frames['xdo:preferenceiframe'].setFirstFocus();" +
                               "}";
                              
      // The preference script's %CTXPATH% is filled here because it is appended to the shared
      // script before the final replacement runs.
      s_headerScript.append(m_preference.replace("%CTXPATH%", ctxPath));
      s_headerScript.append("\n");
      
      // prefDialog starts false so launchPrefDialog builds the dialog on its first call only and
      // just redraws it afterwards.
      s_headerScript.append("var prefDialog = false; ");
      // The dialog is 640 by 350 with the localized My Account title, the help target looked up
      // above and the page's direction.
      s_headerScript.append(
          "function launchPrefDialog() { if (!prefDialog) { prefDialog = new FloatDialog({id:'xdo:preference', title:'");
        s_headerScript.append(escapeJSString(NLSUtils.getString(request, "MY_ACCOUNT_LINK", "My Account"))).
          append("', width:640, height:350, pdfTop:true, helpURL:'").append(helpFilePreferences).
            append("', dir: '").append(direction).append("', setFirstFocus: ").append(setFirstFocus).append("});");
      s_headerScript.append("\n");
      // OK calls republish, which posts the form and reloads the page on success.
      s_headerScript.append(
        "prefDialog.addButton('" +
        escapeJSString(NLSUtils.getString(request, "OK_BUTTON", "OK")) + "', republish);");
      s_headerScript.append("\n");
      // Cancel asks the preference frame to reset its form and returns true.
      s_headerScript.append("prefDialog.addButton('" + 
                           escapeJSString(NLSUtils.getString(request, "CANCEL", "Cancel")) + "', " +
                           "function(){" +
                           "window.frames['xdo:preferenceiframe'].resetPreferenceForm();" +
                           "return true;});");
      s_headerScript.append("\n");
      s_headerScript.append("prefDialog.create();");
      s_headerScript.append(
              "var dialogBody = document.getElementById('xdo:preference_dialogBody');");
          // The dialog body is an iframe named xdo:preferenceiframe loading pref.jsp; republish,
          // processXML and the Cancel handler all find the form through this frame name.
          s_headerScript.append(
              "dialogBody.innerHTML = '<div style=\"overflow: auto;\"><iframe id=\"xdo:preferenceiframe\" name=\"xdo:preferenceiframe\" src=\"" +
              ctxPath +
              "/pref.jsp\" frameborder=0 style=\"width:100%;height:280px; overflow:auto;\"></iframe></div>';");

      
      s_headerScript.append("} prefDialog.draw(); }");
      s_headerScript.append("\n\n");



      //pref menu

      s_headerScript.append(
        "prefmenu = new FloatMenu({startLink:'xdo:prefmenu',dir:'" +
        strFloatMenuDir + "'});\n");
      // The single My Account item opens the preference dialog through launchPrefDialog.
      s_headerScript.append("prefmenu.addItem('1', false, '").
        append(escapeJSString(NLSUtils.getString(request, "MY_ACCOUNT_LINK",
                                                 "My Account"))).append(
            "', function(e){launchPrefDialog(); return false;}, false, false, false, false, false, 1);\n");
    }



    //help menu
    s_headerScript.append(
      "helpmenu = new FloatMenu({startLink:'xdo:helpmenu',dir:'" +
      strFloatMenuDir + "'});\n");
    // Help Contents opens the help page of this application in a window named helpwin.
    s_headerScript.append("helpmenu.addItem('1', false, '").
      append(escapeJSString(NLSUtils.getString(request, "HELP_CONTENTS",
                                               "Help Contents"))).
        append(
          "', function(e){EventUtils.stopAll(e);var helpwin=window.open('").
          append(ctxPath).append(
            "/help/help.jsp', 'helpwin', 'width=800,height=600,toolbar=no," +
            "location=no,directories=no,status=yes,scrollbars=yes,resizable=yes');" +
            "return false});\n");
    // The second help item opens a fixed external page in a window named OTNwindow.
    s_headerScript.append("helpmenu.addItem('2', false, '").
      append(escapeJSString(NLSUtils.getString(request, "HELP_OTN", "OTN...")))
        .
          append(
            "', function(e){EventUtils.stopAll(e);var helpwin=window.open('http://www.oracle.com/technology/products" +
            "/xml-publisher/index.html', 'OTNwindow', 'width=800,height=600,toolbar=no," +
            "location=no,directories=no,status=yes,scrollbars=yes,resizable=yes');" +
            "return false});\n");

    // search options: label and search type
    StringBuilder builder32 = new StringBuilder();
    // Each option is a two-element array of the escaped label and the search type name; all but
    // the last end with a comma so the joined text forms a valid array body.
    builder32.append("['").
      append(escapeJSString(NLSUtils.getString(request,
                                               "SEARCH_OPTION_FOLDERS",
                                               "Folders"))).
      append("', '").
      append(Constants.SearchType.FOLDER.getName()).
      append("'],");
    builder32.append("['").
      append(escapeJSString(NLSUtils.getString(request,
                                               "SEARCH_OPTION_REPORTS",
                                               "Reports"))).
      append("', '").
      append(Constants.SearchType.REPORT.getName()).
      append("'],");
    builder32.append("['").
      append(escapeJSString(NLSUtils.getString(request,
                                               "SEARCH_OPTION_DATAMODELS",
                                               "Data Models"))).
      append("', '").
      append(Constants.SearchType.DATAMODEL.getName()).
      append("'],");
    builder32.append("['").
      append(escapeJSString(NLSUtils.getString(request,
                                               "SEARCH_OPTION_STYLE_TEMPLATES",
                                               "Style Templates"))).
      append("', '").
      append(Constants.SearchType.STYLE_TEMPLATE.getName()).
      append("'],");
    builder32.append("['").
      append(escapeJSString(NLSUtils.getString(request,
                                               "SEARCH_OPTION_SUB_TEMPLATES",
                                               "Sub Templates"))).
      append("', '").
      append(Constants.SearchType.SUB_TEMPLATE.getName()).
      append("']");

    // Creates the search option list in the root_multilist span, with the opformat field name read
    // back by the %SET_FILTER% script and ['*'] as its fourth argument.
    s_headerScript.append("new MultiChoiceList('root_multilist', 'opformat'," +

                          " [" + builder32.toString() + "], " +

                          "['*'], " +

                          "'%CTXPATH%');\n");

    // Under the "FND" security model, a signed-in user who either has an empty EBS_CURRENT_RESP,
    // or is neither AdminUser nor GuestUser and has no EBS_CURRENT_RESP value, gets the preference
    // dialog opened as soon as initMenu runs.
    if ("FND".equals(SecurityHandler.getHandler().getSecurityModel()) && user != null &&
        ((!(GlobalUser.get() instanceof AdminUser) &&
         !(GlobalUser.get() instanceof GuestUser) &&
         user.getProperty("EBS_CURRENT_RESP") == null) ||
        "".equals(user.getProperty("EBS_CURRENT_RESP"))))
    {
      // The return ends initMenu at this point; since this is the last step inside it, nothing
      // after it is skipped.
      s_headerScript.append(
        " launchPrefDialog(); return false;");
    }
    // Closes initMenu; the listener below runs it on window load, once the menu anchors in the
    // header exist.
    s_headerScript.append("}\n");
    s_headerScript.append("\n");

    s_headerScript.append("EventUtils.addListener(window, \"load\", initMenu);\n");


    // The script is appended after the row markup, so the header's anchors are in the page before
    // the script runs.
    StringBuffer sb = new StringBuffer(template.length() + 1000);
    sb.append(template);
    sb.append(
      "<script language=\"JavaScript\" type=\"text/JavaScript\">\n");
    // A single replace fills every remaining %CTXPATH% in the script, including the menu item URLs
    // and the MultiChoiceList argument.
    String script = s_headerScript.toString().replace("%CTXPATH%", ctxPath);
    sb.append(script);
    sb.append("</script>\n");
    return sb.toString();
  }

  /**
   * Picks the right-to-left tab row for dir 2 and the left-to-right one otherwise, returning a
   * copy with every %CTXPATH% replaced.
   */
  protected String getRawHeaderSecondRowHtml(int dir, String ctxPath)
  {
    if (dir == 2)
    {
      return m_tabRowBidi.replace("%CTXPATH%", ctxPath);
    }
    else
    {
      return m_tabRow.replace("%CTXPATH%", ctxPath);
    }
  }

  public void render(OutputStream out) throws IOException
  {
  }

  /**
   * Left-to-right branding template built by the constructor; read only through
   * getRawBrandingHtml.
   */
  private String m_branding;
  /**
   * Right-to-left counterpart of m_branding, used when dir is 2.
   */
  private String m_brandingBidi;
  /**
   * Left-to-right tab row template; getRawHeaderSecondRowHtml copies it per request.
   */
  private String m_tabRow;
  /**
   * Right-to-left tab row template, used when dir is 2.
   */
  private String m_tabRowBidi;
  /**
   * Preference dialog script with an unfilled %CTXPATH%, embedded for non-guest users only.
   */
  private String m_preference;

  /**
   * Replaces the five characters with meaning in HTML text and attribute values; for example, Tom
   * & "Jo" becomes Tom &amp; &quot;Jo&quot;. Null becomes the empty string.
   */
  private static String escapeHtml(String str)
  {
    if (str == null)
    {
      return "";
    }
    StringBuilder sb = new StringBuilder(str.length() + 16);
    for (int i = 0; i < str.length(); i++)
    {
      char c = str.charAt(i);
      switch (c)
      {
        case '&': sb.append("&amp;"); break;
        case '<': sb.append("&lt;"); break;
        case '>': sb.append("&gt;"); break;
        case '"': sb.append("&quot;"); break;
        case '\'': sb.append("&#39;"); break;
        default: sb.append(c);
      }
    }
    return sb.toString();
  }

  /**
   * Makes a value fit inside a single- or double-quoted JavaScript string by putting a backslash
   * before each ' and "; every other character is copied unchanged and null becomes the empty
   * string.
   */
  protected String escapeJSString(String str) 
  {
     if (str==null) 
     {
      return "";
     }
      
     StringBuffer sbuf  = new StringBuffer();
     int len = str.length();

     for (int i = 0; i < len; i++) 
     {
     int ch = str.charAt(i);
     // For example It's "new" becomes It\'s \"new\".
     if (ch == '\'')
       sbuf.append("\\'");
     else if (ch == '"')
       sbuf.append("\\\"");
     else
       sbuf.append((char)ch);
     }
     
     return sbuf.toString();
  }

}
