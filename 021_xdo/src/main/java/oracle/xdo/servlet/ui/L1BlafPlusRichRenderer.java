/*
 * Renders the page chrome around each page: an optional skip link, a branding bar with search,
 * administration, help and sign-in/out links, a first-level tab row with home, catalog, new, open
 * and user menus, and the nested div containers that wrap page content. The constructor builds the
 * HTML templates once, in left-to-right and right-to-left variants, plus the preference-dialog
 * script; each holds %NAME% placeholders that per-request methods fill on copies, so the fields
 * never change after construction. renderPageStart and renderAdminPageHeader decide whether to
 * hide the header from _xmode, hideHd and a session-stored pgheader flag, then write branding and
 * tab row, the latter followed by a script that builds the menus on window load. The start and end
 * methods open and close matching divs and must be called in pairs: renderPageStart with
 * renderPageEnd, renderLayer1Start with renderLayer1End, and so on; a direction of 2 selects the
 * right-to-left markup.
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

/**
 * L1Renderer that renders the page header: skip link, branding bar with
 * search, administration, help and sign in/out links, and the first-level
 * tab row with home, catalog, new, open and current user menus.
 */
public class L1BlafPlusRichRenderer implements L1Renderer {

    /**
     * Left-to-right branding bar template; getRawBrandingHtml returns a copy with %CTXPATH% filled
     * and getBrandingHtml fills every other placeholder.
     */
    private String  m_branding;
    /**
     * Right-to-left branding bar template, chosen when the direction argument is 2; same
     * placeholders as m_branding but mirrored alignment and images.
     */
    private String  m_brandingBidi; 

    /**
     * Left-to-right first-level tab row template; getHeaderSecondRowHtml fills its placeholders
     * and appends the menu script after it.
     */
    private String  m_tabRow;
    /**
     * Right-to-left tab row template, selected by direction 2 in getRawHeaderSecondRowHtml.
     */
    private String  m_tabRowBidi;

    /**
     * JavaScript source defining republish and processXML; it still contains %CTXPATH% and is
     * added to the header script only for users without the XMLP_GUEST role.
     */
    private String  m_preference;

    // Parameter page header display
    private static final String PARAM_PAGE_HEADER_MODE = "pgheader";
    /**
     * Values of the pgheader parameter, matched case-insensitively in statefulHide; only the hide
     * value is ever stored in the session.
     */
    private static final String PAGE_HEADER_SHOW = "show";
    private static final String PAGE_HEADER_HIDE = "hide";

    /**
     * Builds the four HTML templates and the preference script once per instance; since later
     * methods only call replace and replaceFirst, which return new strings, the fields stay
     * unchanged and can be shared by concurrent requests.
     */
    public L1BlafPlusRichRenderer() { 
        StringBuffer html = new StringBuffer(1024);

    		  //now the TabRow html template
        html.append("<div id=\"xdo:firstLevelTabRow\" class=\"l1TabRow\">");

        //tabRow content
        html.append("<div class=\"l1TabContainer\">");
        html.append("<div class=\"l1TabContent\">");
        html.append("<div class=\"tabStartA1L\"></div>");
        html.append("<div class=\"tabBGA1L\">");
        html.append("<div style=\"vertical-align:top;margin:-2px 0 0 0;padding:0\">");
        // %TITLE% receives the HTML-escaped page title in getHeaderSecondRowHtml.
        html.append("<span id=\"xdo:headerTabTitle\" title=\"\" class=\"tabLink1LSelected\">%TITLE%&nbsp;&nbsp;</span>");
        html.append("</div>");
        html.append("</div>");
        html.append("<div class=\"tabEndA1L\"></div>");
        html.append("</div>");
        html.append("</div>");

        //links at the right end
        html.append("<div class=\"l1LinkContainer\">");
        html.append("<table align=\"right\" cellpadding=\"0\" cellspacing=\"0\" border=\"0\"><tr><td nowrap=\"nowrap\">");
        // %HOME_CLASS% becomes CurrentGlobalLink only when the page title equals the translated
        // Home label, which highlights the current tab.
        html.append("<span style=\"margin:0 5px 0 5px;\"><a tabindex=\"3\" class=\"%HOME_CLASS%\" style=\"display:inline\" href=\"%CTXPATH%/servlet/home\">%HOME%</a></span>");
        html.append("<img style=\"vertical-align:middle;\" border=\"0\" alt=\"\" src=\"%CTXPATH%/resource/blafplus/branding/navPane_gSeparator.gif\"/>");
        html.append("<span style=\"margin:0 5px 0 5px;\"><a tabindex=\"3\" class=\"%CATALOG_CLASS%\" style=\"display:inline\" href=\"%CTXPATH%/servlet/catalog\">%CATALOG%</a></span>");
        html.append("<img style=\"vertical-align:middle;\" border=\"0\" alt=\"\" src=\"%CTXPATH%/resource/blafplus/branding/navPane_gSeparator.gif\"/>");
        // The onclick handler calls the page-global globalmenunew, which the header script
        // declares as null and assigns only when initMenu runs on window load.
        html.append("<span dir=\"ltr\" style=\"margin:0 5px 0 5px;\"><a onclick=\"EventUtils.stopAll(event);globalmenunew.setStartLink('xdo:globalmenunew');globalmenunew.drawStartMenu(event);\" tabindex=\"3\" id=\"xdo:globalmenunew\" class=\"globalmenubaritem\" href=\"javascript:void(0)\"><img alt=\"\" style=\"border:0;vertical-align:middle;\" src=\"%CTXPATH%/resource/blafplus/toolbar/new_ena.png\"  onmouseover=\"this.src='%CTXPATH%/resource/blafplus/toolbar/new_ovr.png'\" onmouseout=\"this.src='%CTXPATH%/resource/blafplus/toolbar/new_ena.png'\" onmouseup=\"this.src='%CTXPATH%/resource/blafplus/toolbar/new_ena.png'\" onmousedown=\"this.src='%CTXPATH%/resource/blafplus/toolbar/new_dwn.png'\"/><img alt=\"\" width=\"3px\" border=\"0\" src=\"%CTXPATH%/resource/blafplus/generic/spacer.gif\"/>%NEW%<img alt=\"\" width=\"3px\" border=\"0\" src=\"%CTXPATH%/resource/blafplus/generic/spacer.gif\"/><img alt=\"\" style=\"border:0;vertical-align:middle;\" src=\"%CTXPATH%/resource/blafplus/toolbar/dropdown_g_n.png\"/></a></span>");
        html.append("<img style=\"vertical-align:middle;\" border=\"0\" alt=\"\" src=\"%CTXPATH%/resource/blafplus/branding/navPane_gSeparator.gif\"/>");
        html.append("<span dir=\"ltr\" style=\"margin:0 5px 0 5px;\"><a onclick=\"EventUtils.stopAll(event);menuopen.setStartLink('xdo:globalmenuopen');menuopen.drawStartMenu(event);\" tabindex=\"3\" id=\"xdo:globalmenuopen\" class=\"globalmenubaritem\" href=\"javascript:void(0)\"><img alt=\"\" style=\"border:0;vertical-align:middle;\" src=\"%CTXPATH%/resource/blafplus/tree/folderopen_ena.png\"/><img alt=\"\" width=\"3px\" border=\"0\" src=\"%CTXPATH%/resource/blafplus/generic/spacer.gif\"/>%OPEN%<img alt=\"\" width=\"3px\" border=\"0\" src=\"%CTXPATH%/resource/blafplus/generic/spacer.gif\"/><img alt=\"\" style=\"border:0;vertical-align:middle;\" src=\"%CTXPATH%/resource/blafplus/toolbar/dropdown_g_n.png\"/></a></span>");
        html.append("<img style=\"vertical-align:middle;\" border=\"0\" alt=\"\" src=\"%CTXPATH%/resource/blafplus/branding/navPane_gSeparator.gif\"/>");
        // %SIGNED_IN_AS% and %USER_NAME% are filled in getHeaderSecondRowHtml; the user name is
        // HTML-escaped and empty when there is no principal.
        html.append("<span dir=\"ltr\" style=\"margin-left:5px;font-family:Tahoma,sans-serif;font-size:11px;color:#C5FFFF\" >%SIGNED_IN_AS%</span>");
        // Opens prefmenu, a menu object that initMenu creates only for non-guest users.
        html.append("<span dir=\"ltr\" style=\"font-weight:bold;font-family:Tahoma,sans-serif;font-size:11px;color:#C5FFFF;margin-right:10px;\"><a tabindex=\"3\" onclick=\"prefmenu.setStartLink('xdo:prefmenu');prefmenu.drawStartMenu(event);\" id=\"xdo:prefmenu\" href=\"javascript:void(0)\" class=\"globalmenubaritem\" >%USER_NAME%<img alt=\"\" width=\"3px\" border=\"0\" src=\"%CTXPATH%/resource/blafplus/generic/spacer.gif\"/><img alt=\"\" style=\"border:0;vertical-align:middle;\" src=\"%CTXPATH%/resource/blafplus/toolbar/dropdown_g_n.png\"/></a></span>");
        html.append("</td></tr></table>");
        html.append("</div>");

        html.append("</div>");

        // The template keeps its placeholders; nothing here depends on the request.
        m_tabRow = html.toString();

        StringBuffer htmlBidi = new StringBuffer(1024);

        //now the TabRow html template
        htmlBidi.append("<div id=\"xdo:firstLevelTabRow\" class=\"l1TabRow_bidi\">");
        //tabRow content
        htmlBidi.append("<div class=\"l1TabContainer_bidi\">");
        htmlBidi.append("<div class=\"l1TabContent_bidi\">");
        
        // The right-to-left tab places the start, body and end pieces in three table cells of
        // fixed 10px and 20px end widths.
        htmlBidi.append("<table cellpadding=\"0\" cellspacing=\"0\"><tr><td width=\"10px\">");

        htmlBidi.append("<div class=\"tabStartA1L_bidi\"></div>");
        htmlBidi.append("</td><td>");
        htmlBidi.append("<div class=\"tabBGA1L_bidi\">");
        htmlBidi.append("<div style=\"vertical-align:top;margin:-2px 0 0 0;padding:0\">");
        htmlBidi.append("<span id=\"xdo:headerTabTitle\" title=\"\" class=\"tabLink1LSelected\">%TITLE%&nbsp;&nbsp;</span>");
        htmlBidi.append("</div>");
        htmlBidi.append("</div>");
        htmlBidi.append("</td><td width=\"20px\">");
        htmlBidi.append("<div class=\"tabEndA1L_bidi\"></div>");
        htmlBidi.append("</td></tr></table>");

        htmlBidi.append("</div>");
        htmlBidi.append("</div>");

        //links at the left end
        htmlBidi.append("<div class=\"l1LinkContainer_bidi\">");
        // Mirror of the left-to-right link container: the table is aligned left instead of right.
        htmlBidi.append("<table align=\"left\" cellpadding=\"0\" cellspacing=\"0\" border=\"0\"><tr><td nowrap=\"nowrap\">");
        htmlBidi.append("<span style=\"margin:0 5px 0 5px;\"><a tabindex=\"3\" class=\"%HOME_CLASS%\" href=\"%CTXPATH%/servlet/home\">%HOME%</a></span>");
        htmlBidi.append("<img style=\"vertical-align:middle;\" border=\"0\" alt=\"\" src=\"%CTXPATH%/resource/blafplus/branding/navPane_gSeparator.gif\"/>");
        htmlBidi.append("<span style=\"margin:0 5px 0 5px;\"><a tabindex=\"3\" class=\"%CATALOG_CLASS%\" href=\"%CTXPATH%/servlet/catalog\">%CATALOG%</a></span>");
        htmlBidi.append("<img style=\"vertical-align:middle;\" border=\"0\" alt=\"\" src=\"%CTXPATH%/resource/blafplus/branding/navPane_gSeparator.gif\"/>");
        htmlBidi.append("<span dir=\"rtl\" style=\"margin:0 5px 0 5px;\"><a tabindex=\"3\" id=\"xdo:globalmenunew\" class=\"globalmenubaritem\" href=\"javascript:void(0)\"><img alt=\"\" style=\"border:0;vertical-align:middle;\" src=\"%CTXPATH%/resource/blafplus/toolbar/new_ena.png\"  onmouseover=\"this.src='%CTXPATH%/resource/blafplus/toolbar/new_ovr.png'\" onmouseout=\"this.src='%CTXPATH%/resource/blafplus/toolbar/new_ena.png'\" onmouseup=\"this.src='%CTXPATH%/resource/blafplus/toolbar/new_ena.png'\" onmousedown=\"this.src='%CTXPATH%/resource/blafplus/toolbar/new_dwn.png'\"/><img alt=\"\" width=\"3px\" border=\"0\" src=\"%CTXPATH%/resource/blafplus/generic/spacer.gif\"/>%NEW%<img alt=\"\" width=\"3px\" border=\"0\" src=\"%CTXPATH%/resource/blafplus/generic/spacer.gif\"/><img alt=\"\" style=\"border:0;vertical-align:middle;\" src=\"%CTXPATH%/resource/blafplus/toolbar/dropdown_g_n.png\"/></a></span>");
        htmlBidi.append("<img style=\"vertical-align:middle;\" border=\"0\" alt=\"\" src=\"%CTXPATH%/resource/blafplus/branding/navPane_gSeparator.gif\"/>");
        htmlBidi.append("<span dir=\"rtl\" style=\"margin:0 5px 0 5px;\"><a tabindex=\"3\" id=\"xdo:globalmenuopen\" class=\"globalmenubaritem\" href=\"javascript:void(0)\"><img alt=\"\" style=\"border:0;vertical-align:middle;\" src=\"%CTXPATH%/resource/blafplus/tree/folderopen_ena.png\"/><img alt=\"\" width=\"3px\" border=\"0\" src=\"%CTXPATH%/resource/blafplus/generic/spacer.gif\"/>%OPEN%<img alt=\"\" width=\"3px\" border=\"0\" src=\"%CTXPATH%/resource/blafplus/generic/spacer.gif\"/><img alt=\"\" style=\"border:0;vertical-align:middle;\" src=\"%CTXPATH%/resource/blafplus/toolbar/dropdown_g_n.png\"/></a></span>");
        htmlBidi.append("<img style=\"vertical-align:middle;\" border=\"0\" alt=\"\" src=\"%CTXPATH%/resource/blafplus/branding/navPane_gSeparator.gif\"/>");
        htmlBidi.append("<span dir=\"rtl\" style=\"margin-right:5px;color:#C5FFFF\">%SIGNED_IN_AS%</span>");
        htmlBidi.append("<span dir=\"rtl\" style=\"font-weight:bold;font-family:Tahoma,sans-serif;font-size:11px;color:#C5FFFF;margin-left:10px;\"><a tabindex=\"3\" id=\"xdo:prefmenu\" href=\"javascript:void(0)\" class=\"globalmenubaritem\" >%USER_NAME%<img alt=\"\" width=\"3px\" border=\"0\" src=\"%CTXPATH%/resource/blafplus/generic/spacer.gif\"/><img alt=\"\" style=\"border:0;vertical-align:middle;\" src=\"%CTXPATH%/resource/blafplus/toolbar/dropdown_g_n.png\"/></a></span>");
        htmlBidi.append("</td></tr></table>");
        htmlBidi.append("</div>");

        htmlBidi.append("</div>");

        m_tabRowBidi = htmlBidi.toString();

        //bidi branding html
        StringBuffer brandingHTMLBidi = new StringBuffer(1024);
        // Right-to-left branding bar: same placeholders as the left-to-right one, with rtl
        // go-button images and left alignment.
        brandingHTMLBidi.append("<table cellpadding=\"0\" cellspacing=\"0\" class=\"productBrandingTopBidi\"><tr>");
        // %PRODUCTVERSION% becomes either nothing or a title attribute on the logo, so it sits
        // between other attributes and must expand to valid attribute text.
        brandingHTMLBidi.append("<td class=\"productBrandingLogo\"><a tabindex=\"-1\" href=\"%CTXPATH%/servlet/home\"><img border=\"0\" alt=\"Oracle\" %PRODUCTVERSION% src=\"%CTXPATH%/resource/blafplus/branding/oracleLogo.png\"/></a></td>");
        brandingHTMLBidi.append("<td class=\"productBrandingCell\"><a tabindex=\"-1\" href=\"%CTXPATH%/servlet/home\"><img border=\"0\" alt=\"\" src=\"%CTXPATH%/adf/images/gradient-none-white.png\"/><span class=\"productBrandingNameBidi\">%PRODUCTNAME%</span></a></td>");

        // This cell holds search, administration, smart-space, help and sign-in links; its inner
        // second cell holds the hidden search form.
        brandingHTMLBidi.append("<td align=\"left\" height=\"25px\" nowrap=\"nowrap\">");
        brandingHTMLBidi.append("<table summary=\"\" width=\"100%\" border=\"0\" cellpadding=\"0\" cellspacing=\"0\">");
        brandingHTMLBidi.append("<tr valign=\"top\"><td nowrap=\"nowrap\" style=\"text-align:left\" valign=\"top\">");
        brandingHTMLBidi.append("<span style=\"margin:0;%VERTICAL_ALIGN%\">");
        brandingHTMLBidi.append("<label class=\"prompt\" for=\"xdo:root_multilist_input\">");
        brandingHTMLBidi.append("<span style=\"color:#C5FFFF;margin:3px;\">%SEARCH%</span>");
        brandingHTMLBidi.append("</label>");
        // %OPTIONS% becomes the root_multilist span that the MultiChoiceList script later fills
        // with search-type checkboxes.
        brandingHTMLBidi.append("%OPTIONS%");
        brandingHTMLBidi.append("<img alt=\"\" height=\"1\" width=\"3\" border=\"0\" src=\"%CTXPATH%/resource/blafplus/generic/spacer.gif\"/>");
        brandingHTMLBidi.append("<label class=\"ariaLabel\" for=\"qkey\">%NAME%</label>");
        // On Enter (key code 13) the handler copies the qkey text into the hidden q field of the
        // search form, runs the %SET_FILTER% script to fill the filter field, submits and returns
        // false so the key press does nothing else; other keys return true.
        brandingHTMLBidi.append("<input tabindex=\"3\" maxlength=\"2048\" class=\"inputbox\" id=\"qkey\" name=\"qkey\" type=\"text\" style=\"%QKEY_STYLE%\" onkeypress=\"var code = EventUtils.getKeyCode(event); if(code == 13) {var key=document.getElementById('qkey');var qform=document.forms['search'];%SET_FILTER%if (key) qform.q.value=key.value;qform.submit(); return false;} else {return true;}\"onclick=\"var key=document.getElementById('qkey'); key.focus();\"/></span>");

        // The go link repeats the Enter-key logic, so both paths submit the same q and filter
        // values.
        brandingHTMLBidi.append("<a tabindex=\"-1\" onclick=\"var filter=document.getElementById('qtype');var key=document.getElementById('qkey');var qform=document.forms['search'];%SET_FILTER%if (key) qform.q.value=key.value;qform.submit();return false;\" href=\"#\">");
        brandingHTMLBidi.append("<img alt=\"\" width=\"3px\" border=\"0\" src=\"%CTXPATH%/resource/blafplus/generic/spacer.gif\"/><img tabindex=\"3\" border=\"0\" title=\"%SEARCH%\" alt=\"%SEARCH%\" src=\"%CTXPATH%/adf/images/go_ena_rtl.png\" onmouseover=\"this.src='%CTXPATH%/adf/images/go_ovr_rtl.png'\" onmouseout=\"this.src='%CTXPATH%/adf/images/go_ena_rtl.png'\" onmousedown=\"this.src='%CTXPATH%/adf/images/go_dwn_rtl.png'\" style=\"color:#A9DFF5;\"/></a>");

        brandingHTMLBidi.append("<img alt=\"\" height=\"1\" width=\"5px\" border=\"0\" src=\"%CTXPATH%/resource/blafplus/generic/spacer.gif\"/>");
        // %ADMINISTRATIONLINK% and %SMARTSPACELINK% are replaced by markup or by an empty string
        // in getBrandingHtml, so they never remain in the output.
        brandingHTMLBidi.append("%ADMINISTRATIONLINK%");
        brandingHTMLBidi.append("%SMARTSPACELINK%");

        brandingHTMLBidi.append("<img border=\"0\" alt=\"\" src=\"%CTXPATH%/resource/blafplus/branding/navPane_gSeparator.gif\"/>");
        brandingHTMLBidi.append("<span style=\"margin:0 5px 0 5px;%VERTICAL_ALIGN%\"><a tabindex=\"3\" onclick=\"EventUtils.stopAll(event);helpmenu.setStartLink('xdo:helpmenu');helpmenu.drawStartMenu(event);\" id=\"xdo:helpmenu\" href=\"javascript:void(0)\" class=\"globalmenubaritem\" >%HELP%<img alt=\"\" width=\"3px\" border=\"0\" src=\"%CTXPATH%/resource/blafplus/generic/spacer.gif\"/><img alt=\"\" style=\"border:0;vertical-align:middle;\" src=\"%CTXPATH%/resource/blafplus/toolbar/dropdown_g_n.png\"/></a></span>");
        brandingHTMLBidi.append("<img border=\"0\" alt=\"\" src=\"%CTXPATH%/resource/blafplus/branding/navPane_gSeparator.gif\"/>");
        // %LOGINLINK% becomes a sign-in link for guests and a sign-out link otherwise.
        brandingHTMLBidi.append("<span style=\"margin:0 7px 0 8px;%VERTICAL_ALIGN%\">%LOGINLINK%</span>");
        // The xdo:pagestatus image is written unconditionally with the connected image.
        brandingHTMLBidi.append("<img class=\"productBrandingPageStatusBidi\" id=\"xdo:pagestatus\" border=\"0\" alt=\"\" src=\"%CTXPATH%/adf/images/page_lev_connected.gif\"/>");
        brandingHTMLBidi.append("</td><td>");
        // The search form is submitted with GET to /servlet/search, carrying only the hidden q and
        // filter fields that the handlers above fill in.
        brandingHTMLBidi.append("<form action=\"%CTXPATH%/servlet/search\" name=\"search\" method=\"get\">");
        brandingHTMLBidi.append("<input id=\"q\" name=\"q\" type=\"hidden\"/>");
        brandingHTMLBidi.append("<input id=\"filter\" name=\"filter\" type=\"hidden\"/>");
        brandingHTMLBidi.append("</form></td></tr></table>");
        brandingHTMLBidi.append("</td></tr></table>");
        m_brandingBidi = brandingHTMLBidi.toString();

        //branding html
        StringBuffer brandingHTML = new StringBuffer();
        brandingHTML.append("<table cellpadding=\"0\" cellspacing=\"0\" class=\"productBrandingTop\"><tr>");
        brandingHTML.append("<td class=\"productBrandingLogo\"><a tabindex=\"-1\" href=\"%CTXPATH%/servlet/home\"><img border=\"0\" alt=\"Oracle\" %PRODUCTVERSION% src=\"%CTXPATH%/resource/blafplus/branding/oracleLogo.png\"/></a></td>");
        brandingHTML.append("<td class=\"productBrandingCell\"><a tabindex=\"-1\" href=\"%CTXPATH%/servlet/home\"><img border=\"0\" alt=\"\" src=\"%CTXPATH%/adf/images/gradient-white-none.png\"/><span class=\"productBrandingName\">%PRODUCTNAME%</span></a></td>");

        brandingHTML.append("<td align=\"right\" height=\"25px\" nowrap=\"nowrap\">");
        brandingHTML.append("<table summary=\"\" width=\"100%\" border=\"0\" cellpadding=\"0\" cellspacing=\"0\">");
        brandingHTML.append("<tr valign=\"top\"><td nowrap=\"nowrap\" style=\"text-align:right\" valign=\"top\">");
        brandingHTML.append("<span style=\"margin:0;%VERTICAL_ALIGN%\">");
        brandingHTML.append("<label class=\"prompt\" for=\"xdo:root_multilist_input\">");
        brandingHTML.append("<span style=\"color:#C5FFFF;margin:3px;\">%SEARCH%</span>");
        brandingHTML.append("</label>");
        brandingHTML.append("%OPTIONS%");
        brandingHTML.append("<img alt=\"\" height=\"1\" width=\"3\" border=\"0\" src=\"%CTXPATH%/resource/blafplus/generic/spacer.gif\"/>");
        brandingHTML.append("<label class=\"ariaLabel\" for=\"qkey\">%NAME%</label>");
        brandingHTML.append("<input tabindex=\"3\" maxlength=\"2048\" class=\"inputbox\" id=\"qkey\" name=\"qkey\" type=\"text\" style=\"%QKEY_STYLE%\" onkeypress=\"var code = EventUtils.getKeyCode(event); if(code == 13) {var key=document.getElementById('qkey');var qform=document.forms['search'];%SET_FILTER%if (key) qform.q.value=key.value;qform.submit(); return false;} else {return true;}\"onclick=\"var key=document.getElementById('qkey'); key.focus();\"/></span>");
        brandingHTML.append("<a tabindex=\"-1\" onclick=\"var filter=document.getElementById('qtype');var key=document.getElementById('qkey');var qform=document.forms['search'];%SET_FILTER%if (key) qform.q.value=key.value;qform.submit();return false;\" href=\"#\">");
        brandingHTML.append("<img alt=\"\" width=\"3px\" border=\"0\" src=\"%CTXPATH%/resource/blafplus/generic/spacer.gif\"/><img tabindex=\"3\" border=\"0\" title=\"%SEARCH%\" alt=\"%SEARCH%\" src=\"%CTXPATH%/adf/images/go_ena.png\" onmouseover=\"this.src='%CTXPATH%/adf/images/go_ovr.png'\" onmouseout=\"this.src='%CTXPATH%/adf/images/go_ena.png'\" onmousedown=\"this.src='%CTXPATH%/adf/images/go_dwn.png'\" style=\"color:#A9DFF5;\"/></a>");
        brandingHTML.append("<img alt=\"\" height=\"1\" width=\"5px\" border=\"0\" src=\"%CTXPATH%/resource/blafplus/generic/spacer.gif\"/>");
        brandingHTML.append("%ADMINISTRATIONLINK%");
        brandingHTML.append("%SMARTSPACELINK%");

        brandingHTML.append("<img border=\"0\" alt=\"\" src=\"%CTXPATH%/resource/blafplus/branding/navPane_gSeparator.gif\"/>");
        brandingHTML.append("<span style=\"margin:0 5px 0 5px;%VERTICAL_ALIGN%\"><a tabindex=\"3\" onclick=\"EventUtils.stopAll(event);helpmenu.setStartLink('xdo:helpmenu');helpmenu.drawStartMenu(event);\" id=\"xdo:helpmenu\" href=\"javascript:void(0)\" class=\"globalmenubaritem\" >%HELP%<img alt=\"\" width=\"3px\" border=\"0\" src=\"%CTXPATH%/resource/blafplus/generic/spacer.gif\"/><img alt=\"\" style=\"border:0;vertical-align:middle;\" src=\"%CTXPATH%/resource/blafplus/toolbar/dropdown_g_n.png\"/></a></span>");
        brandingHTML.append("<img border=\"0\" alt=\"\" src=\"%CTXPATH%/resource/blafplus/branding/navPane_gSeparator.gif\"/>");
        brandingHTML.append("<span style=\"margin:0 7px 0 8px;%VERTICAL_ALIGN%\">%LOGINLINK%</span>");
        brandingHTML.append("<img class=\"productBrandingPageStatus\" id=\"xdo:pagestatus\" border=\"0\" alt=\"\" src=\"%CTXPATH%/adf/images/page_lev_connected.gif\"/>");
        brandingHTML.append("</td><td>");
        brandingHTML.append("<form action=\"%CTXPATH%/servlet/search\" name=\"search\" method=\"get\">");
        brandingHTML.append("<input id=\"q\" name=\"q\" type=\"hidden\"/>");
        brandingHTML.append("<input id=\"filter\" name=\"filter\" type=\"hidden\"/>");
        brandingHTML.append("</form></td></tr></table>");
        brandingHTML.append("</td></tr></table>");

        m_branding = brandingHTML.toString();

        // Preference-dialog script: republish posts the preference form from the iframe, and
        // processXML turns the XML reply into a [resultCode, messages] pair.
        StringBuilder preferenceBuilder = new StringBuilder(1024);
        preferenceBuilder.append("function republish()");
        preferenceBuilder.append("{").append("\n");
        //get the pref iframe
        preferenceBuilder.append("var ifr = window.frames['xdo:preferenceiframe'];");
        //get the pref iframe form
        preferenceBuilder.append("var prefForm = ifr.document.forms['xdo:preferenceform'];");
        //set the variable values
        preferenceBuilder.append("var formValues = \"action=_pref\";");
        //append the form values
        preferenceBuilder.append("formValues += Form.serialize(prefForm);");
        //create the ajax object
        preferenceBuilder.append("var ajax = new Ajax({async: false});");
        //URL for action servlet
        preferenceBuilder.append("var url = \"%CTXPATH%/servlet/action\";");
        //post call to action servlet
        preferenceBuilder.append("ajax.doPost(url, formValues, function(response){");
        //process the XML String to DOM
        preferenceBuilder.append("var data = processXML(response);");

        //get the result code
        preferenceBuilder.append("var resultCode = data[0];");
        // Result code 100 reloads the page by reassigning window.location; any other code shows
        // the returned messages inside the dialog.
        preferenceBuilder.append("if(resultCode + \"\" == \"100\"){");
        preferenceBuilder.append("window.location=window.location;");
        preferenceBuilder.append("return true;");
        preferenceBuilder.append("}");
        preferenceBuilder.append("else{");
        //get the error messages
        preferenceBuilder.append("var errorMessages = data[1];");
        preferenceBuilder.append("var messageString = \"\";");
        // errorMessages is an object keyed 0, 1, 2, so the for-in loop visits each message once;
        // each is followed by a line break and one extra break ends the list.
        preferenceBuilder.append("for(var message in errorMessages){");
        preferenceBuilder.append("messageString += errorMessages[message] + '<br>';");
        preferenceBuilder.append("}");
        preferenceBuilder.append("messageString += '<br>';");
        //display the error messages on the dialog
        preferenceBuilder.append("var elt = window.frames['xdo:preferenceiframe'].document.getElementById('preferenceMessage');");
        preferenceBuilder.append("if(elt){");
        preferenceBuilder.append("elt.innerHTML = messageString;");
        preferenceBuilder.append("elt.style.display = 'block';");
        preferenceBuilder.append("}");

        preferenceBuilder.append("return false;");
        preferenceBuilder.append("}");
        preferenceBuilder.append("});");

        // republish returns false itself whatever the callback returns.
        preferenceBuilder.append("return false;");
        preferenceBuilder.append("}");
        //process response text and return Document object
        preferenceBuilder.append("\n\n");
        // Parses the reply with ActiveXObject where that exists, otherwise with DOMParser; with
        // neither, it alerts and returns false instead of an array.
        preferenceBuilder.append("function processXML(responseText){");
        preferenceBuilder.append("var xml;");
        preferenceBuilder.append("if (window.ActiveXObject) {");
        preferenceBuilder.append("xml = new ActiveXObject('Microsoft.XMLDOM');");
        preferenceBuilder.append("xml.loadXML(responseText);");
        preferenceBuilder.append("}");
        preferenceBuilder.append("else if(document.implementation && document.implementation.createDocument){");
        preferenceBuilder.append("xml = (new DOMParser()).parseFromString(responseText, 'text/xml');");
        preferenceBuilder.append("}");
        preferenceBuilder.append("else{");
        preferenceBuilder.append("alert('Your browser can not handle the script');");
        preferenceBuilder.append("return false;");
        preferenceBuilder.append("}");

        //traverse the Document and read the resultCode
        //read error messages if resultCode is -1 and return an array that
        //contains resultCode and error messages
        preferenceBuilder.append("if(xml){");
        // Defaults to -1 so a reply without a resultCode element is treated as an error.
        preferenceBuilder.append("var code = -1;");
        preferenceBuilder.append("var tag = xml.getElementsByTagName('resultCode');");
        // If the response has no resultCode tag, code stays -1.
        preferenceBuilder.append("if (tag != null && tag.length > 0) {");
        preferenceBuilder.append("code = tag[0].firstChild.data;");
        preferenceBuilder.append("}");
        preferenceBuilder.append("var errorMessages = {};");
        // The tag value is text, so a reply containing -1 compares equal to the number -1 under
        // the loose equality; errors are collected only in that case.
        preferenceBuilder.append("if(code == -1){");
        preferenceBuilder.append("var errors = xml.getElementsByTagName('error');");
        preferenceBuilder.append("if(errors != null){");
        preferenceBuilder.append("for(var i = 0, len = errors.length; i < len; i++){");
        preferenceBuilder.append("errorMessages[i] = errors[i].firstChild.nodeValue;");
        preferenceBuilder.append("}");
        preferenceBuilder.append("}");
        preferenceBuilder.append("}");
        preferenceBuilder.append("return [code, errorMessages];");
        preferenceBuilder.append("}"); //if(xml)
        // Reached only when parsing produced no document, giving code -1 and no messages.
        preferenceBuilder.append("return [-1, []];");
        preferenceBuilder.append("}"); //function
        m_preference = preferenceBuilder.toString();
    }

    /**
     * This method renders the skip links only if the _accessible session
     * attribute is set to true.
     *
     * @param  out Writer to render the skip links onto
     * @param  request HttpServletRequest information of the current request
     * @throws IOException if an I/O error occurs
     */
    private void renderSkipLinks(Writer out, HttpServletRequest request)
    throws IOException
    {
        // getSession() creates a session if none exists, so this call never sees a null session.
        String strAccessible =
            (String)request.getSession().getAttribute("_accessible");

        // Only the exact string true enables the skip link; TRUE or any other value leaves it out.
        if (strAccessible != null &&
            "true".equals(strAccessible))
        {
            StringBuffer skipLinks = new StringBuffer(300);
            // The link starts off-screen, appears at top 2px when it receives focus and moves back
            // to -999px on blur; tabindex 1 puts it first in keyboard order.
            skipLinks.append("<a id=\"xdo:SkipLinks\" class=\"SkipLinks\" href=\"javascript:void(0);\"");
            skipLinks.append(" onfocus=\"this.style.top='2px';\"");
            skipLinks.append(" onblur=\"this.style.top='-999px';\"");
            // Clicking moves focus into xdo:content and hides the link again; returning false
            // keeps the javascript:void href from acting.
            skipLinks.append(" onclick=\"Element.simulateTAB('xdo:content');this.style.top='-999px';return false;\"");
            skipLinks.append(" onkeydown=\"return EventUtils.enterToClick(event,this)\"");
            skipLinks.append(" tabindex=\"1\"");
            skipLinks.append(">").append(NLSUtils.getString(request, "SKIP_LINKS", "Skip to content")).append("</a>");
            out.write(skipLinks.toString());
        }
    }

    /**
     * Return true if the header should be hidden depending on state.
     */
    private boolean statefulHide(HttpServletRequest request) {
        // A pgheader parameter wins and updates the session; without it the session value decides.
        // For example, ?pgheader=hide stores hide and returns true, a later request with no
        // parameter returns true from the session, and ?pgheader=show removes the attribute and
        // returns false; any other value returns false for this request and leaves the session as
        // it was.
        HttpSession session   = request.getSession();
        String pgHeaderMode   = request.getParameter(PARAM_PAGE_HEADER_MODE);

        if (pgHeaderMode != null) {
            if (pgHeaderMode.equalsIgnoreCase(PAGE_HEADER_SHOW)) {
                session.removeAttribute(PARAM_PAGE_HEADER_MODE);
            }
            else if (pgHeaderMode.equalsIgnoreCase(PAGE_HEADER_HIDE)) {
                session.setAttribute(PARAM_PAGE_HEADER_MODE, PAGE_HEADER_HIDE);
            }
        }
        else {
            pgHeaderMode = (String)session.getAttribute(PARAM_PAGE_HEADER_MODE);
        }

        return (pgHeaderMode != null && pgHeaderMode.equals(PAGE_HEADER_HIDE));
    }

    /**
     * Render the top banner and the tabs row for an administration page.
     */
    public void renderAdminPageHeader(Writer out, String title, int direction,
      HttpServletRequest request)
    throws IOException
    {
        // The header is hidden when _xmode is 2, hideHd is y, or statefulHide says so; because ||
        // short-circuits, statefulHide, and so its session update, runs only when the first two
        // tests are false.
        String _xmode = getParam(request, "_xmode");
        // The hideHd parameter also hides the header.
        String hideHD = request.getParameter("hideHd");
        boolean hideHeader =(_xmode != null && _xmode.equals("2")) ||
            "y".equalsIgnoreCase(hideHD) || statefulHide(request);

        // Render the header.
        if(!hideHeader)
        {
            // GlobalUser.get() may give null; getBrandingHtml then treats the request as a guest.
            String ctxPath  = request.getContextPath();
            XDOPrincipal user = (XDOPrincipal)GlobalUser.get();

            // Render Skip Links if _accessible is set to true
            renderSkipLinks(out, request);

            // Render the top banner.
            out.write("<div id=\"xdo:branding\" class=\"branding\">");
            out.write(getBrandingHtml(title, direction, ctxPath, user, request));
            out.write("</div>");

            // Render the tabs/commands area.
            out.write(getHeaderSecondRowHtml(title, direction, ctxPath, user, request));
        }
    }

    /**
     * Render the top banner and the two tabs row.
     */
    public void renderPageStart(Writer out, String title, int direction,
      HttpServletRequest request)
    throws IOException
    {
        // Unlike renderAdminPageHeader, this method always opens the xdo:bodyPane container, which
        // renderPageEnd closes.
        String ctxPath  = request.getContextPath();
        XDOPrincipal user = (XDOPrincipal)GlobalUser.get();

        String _xmode = getParam(request, "_xmode");
        // The hideHd parameter also hides the header.
        String hideHD = request.getParameter("hideHd");
        // Same hide rule as renderAdminPageHeader: _xmode 2, hideHd y, or the stored pgheader
        // flag.
        boolean hideHeader =(_xmode != null && _xmode.equals("2")) ||
            "y".equalsIgnoreCase(hideHD) || statefulHide(request);

        // All content renders inside this container.
        out.write("<div id=\"xdo:bodyPane\" class=\"bodyPane\">");
        // Render the header.
        if(!hideHeader)
        {
            // Render Skip Links if _accessible is set to true
            renderSkipLinks(out, request);

            // Render the top banner.
            out.write("<div id=\"xdo:branding\" class=\"branding\">");
            out.write(getBrandingHtml(title, direction, ctxPath, user, request));
            out.write("</div>");

            // Render the tabs/commands area.
            out.write(getHeaderSecondRowHtml(title, direction, ctxPath, user, request));
        }
    }

    /**
     * Emit closing tags for the page.
     */
    public void renderPageEnd(Writer out)
    throws IOException
    {
        // Closes the xdo:bodyPane div opened by renderPageStart.
        out.write("</div>");
    }

    /**
     * Read a request parameter, falling back to a String request attribute
     * when the parameter is missing or empty.
     */
    private String getParam(HttpServletRequest request, String key)
    {
        // An empty parameter counts as missing, so ?_xmode= falls back to the request attribute; a
        // non-String attribute is ignored and the empty or null parameter value is returned.
        String value = request.getParameter(key);
        if (value == null || value.length()==0) {
          Object object = request.getAttribute(key);
          if (object instanceof String) {
              value = (String)object;
          }
        }
        return value;
    }

    /**
     * Emit starting tags and opening layer 1 content area.
     */
    public void renderLayer1Start(Writer out, int direction,
      HttpServletRequest request)
    throws IOException
    {
        // The content area hides its header offset for more modes than the page header does:
        // _xmode 1, 2, 3, 4, 6 or 7, or the stored pgheader flag; statefulHide runs only if _xmode
        // is not one of these.
        String _xmode= getParam(request, "_xmode");
        boolean hideHeader =(_xmode!=null && (_xmode.equals("2") || _xmode.equals("1") ||
                             _xmode.equals("3") || _xmode.equals("4") ||
                             _xmode.equals("6") || _xmode.equals("7") )) ||
                             statefulHide(request);
        // hideHd=y is applied after the mode test and only raises hideHeader, never lowers it.
        String hideHD = request.getParameter("hideHd");
        if(!hideHeader)
            if("y".equalsIgnoreCase(hideHD))
                hideHeader=true;

        if(hideHeader){
            // With the header hidden, the body is made visible unconditionally and the content div
            // is pinned to top 0.
            out.write("<script type=\"text/javascript\" language=\"javascript\">");
            out.write("document.body.style.visibility='visible';");
            out.write("</script>");
            out.write("<div id=\"xdo:content\" class=\"l1ContentR1\" style=\"top:0\">");
        }else{
            out.write("<script type=\"text/javascript\" language=\"javascript\">");
            // With the header shown, the body becomes visible only when the page is the top
            // window; inside a frame the script instead loads this page's URL into the top window.
            out.write("if (top==self) {document.body.style.visibility='visible';} else {top.location.href = self.location.href;}");
            out.write("</script>");
            out.write("<div id=\"xdo:content\" class=\"l1ContentR1\">");
        }
        // Direction 2 uses the right-to-left class; when hidden, the inner div is pinned to the
        // right or left edge and the bottom.
        if (direction == 2)
        {
            if(hideHeader)
                out.write("<div class=\"l1ContentR2_bidi\" style=\"right:0;bottom:0;\">");
            else
               out.write("<div class=\"l1ContentR2_bidi\">");
        }
        else
        {
            if(hideHeader)
                out.write("<div class=\"l1ContentR2\" style=\"left:0;bottom:0;\">");
            else
                out.write("<div class=\"l1ContentR2\">");
        }
        // Three divs are now open (l1ContentR1, l1ContentR2, l1ContentR3); renderLayer1End closes
        // exactly three.
        out.write("<div class=\"l1ContentR3\">");
        out.write("<!-- Start of Tool Bar  -->");
    }

    /**
     * Close all tags. No error processing is done here.
     */
    public void renderLayer1End(Writer out)
    throws IOException
    {
        // Must follow renderLayer1Start; this order matches the three divs it opened, innermost
        // first.
        out.write("</div>"); //l1ContentR3
        out.write("</div>"); //l1ContentR2
        out.write("</div>"); //l1ContentR1
    }

    /**
     * Emit html indicating content area is coming right up.
     */
    public void renderLayer1ContentStart(Writer out, int height)
    throws IOException
    {
        out.write("<!-- End of Tool Bar  -->");
        // A positive height offsets the content area, for example 40 gives top:40px; zero or a
        // negative value leaves the position to the CSS class.
        if(height>0) {
          out.write("<div class=\"l1ContentR4\" style=\"top:"+height+"px\">");
        } else {
          out.write("<div class=\"l1ContentR4\">");
        }
    } 

    /**
     * Emit html end tags for content area.
     */
    public void renderLayer1ContentEnd(Writer out)
    throws IOException
    {
        // Closes the l1ContentR4 div opened by renderLayer1ContentStart.
        out.write("</div>");
    }

    /**
     * Emit html to render the xdo:content box.
     */
    public void renderLayer1ContentBoxStart(Writer out, int direction)
    throws IOException
    {
        // Each branch closes its corner and edge divs inline and leaves four open: xdo:contentBox,
        // the center-r div, the center div and the scrolling center-p div, which
        // renderLayer1ContentBoxEnd closes.
        out.write("<!-- start of xdo:content box -->");
        if (direction == 2)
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
            out.write("<div id=\"xdo_center_scroll_l1ContentBox_center-p_bidi\" class=\"l1ContentBox_center-p_bidi\">");
            out.write("<!-- start of xdo:content -->");
        }
        else
        {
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
     * End content box. Close all the tags. There are no error checks.
     */
    public void renderLayer1ContentBoxEnd(Writer out)
    throws IOException
    {
        out.write("<!-- end of xdo:content -->");
        // Closes the center-p, center and center-r divs in that order.
        out.write("</div></div></div>"); //divs l1ContentBox_center-r, l1ContentBox_center, l1ContentBox_centerp
        // Closes xdo:contentBox, the last of the four divs opened by renderLayer1ContentBoxStart.
        out.write("</div>");
        out.write("<!-- end of xdo:content box -->");
    }

    /**
     * Fills the branding template in a fixed order: inserted markup such as the admin and
     * smart-space links carries %VERTICAL_ALIGN% and %ADMIN_CLASS%, and the filter script carries
     * %MULTI_LIST_ID%, so those placeholders are replaced only after the pieces that contain them.
     */
    protected String getBrandingHtml(String title, int dir,
      String ctxPath, XDOPrincipal user, HttpServletRequest request)
    {
        // Works on a copy with %CTXPATH% already filled, chosen by direction.
        String template = getRawBrandingHtml(dir, ctxPath);

        // A null user counts as a guest and never as an admin.
        boolean isGuest = (user == null || user.hasRole("XMLP_GUEST"));
        boolean isAdmin = (user != null && SecurityUtil.isAdmin(user));
        String strAccessible =
            (String)request.getSession().getAttribute("_accessible");
        // Same _accessible rule as renderSkipLinks: only the exact string true.
        boolean isAccessible = (strAccessible != null &&
                                "true".equals(strAccessible));

        // translated link labels
        String searchSTR = escapeJSString(NLSUtils.getString(request,
                    "NAVIGATOR_SEARCH_HEADER", "Search"));
        // Each label passes through escapeJSString, which puts a backslash before single and
        // double quotes.
        String nameSTR = escapeJSString(NLSUtils.getString(request, "NAME",
                    "Name"));
        String helpSTR = escapeJSString(NLSUtils.getString(request, "HELP_LINK",
                    "Help"));
        String signinSTR = escapeJSString(NLSUtils.getString(request,
                    "SIGNIN_LINK", "Sign In"));
        String signoutSTR = escapeJSString(NLSUtils.getString(request,
                    "SIGNOUT_LINK", "Sign Out"));
        String adminSTR = escapeJSString(NLSUtils.getString(request,
                    "ADMIN_LINK", "Administration"));

        // The administration link is not shown in accessibility mode.
        if (isAdmin && !isAccessible)
        {
            // The admin link is a separator image followed by a link to /servlet/admin, whose
            // class is set later through %ADMIN_CLASS%.
            StringBuffer adminLink = new StringBuffer(300);

            adminLink.append("<img border=\"0\" alt=\"\" src=\"").append(
                    ctxPath).append(
                    "/resource/blafplus/branding/navPane_gSeparator.gif\"/>");
            // Margins are mirrored for direction 2, with the wider 7px gap on the side facing the
            // next element.
            adminLink.append("<span style=\"margin:").append((dir == 2) ? "0 7px 0 5px" : "0 5px 0 7px").append(";%VERTICAL_ALIGN%\"><a tabindex=\"3\" class=\"%ADMIN_CLASS%\" href=\"").append(
                    ctxPath).append("/servlet/admin\">").append(adminSTR).append(
                    "</a></span>");

            template = template.replaceFirst("%ADMINISTRATIONLINK%",
                    adminLink.toString());
            adminLink.append(
                    "<a tabindex=\"3\" class=\"tabLink1LSelected\" href=\"").append(
                    ctxPath).append("/servlet/admin\">").append(adminSTR)
                             .append("</a>");
        } else {
            // Non-admins and accessibility mode get no administration link; the placeholder is
            // removed so it never reaches the page.
            template = template.replaceFirst("%ADMINISTRATIONLINK%", "");
        }

	//smartspace servername info
	String smartSpaceServer = GlobalContext.getProperty("SMTSP_SERVER");
	String smartSpacePort = GlobalContext.getProperty("SMTSP_PORT");
	boolean isSmartSpaceEnabled = (smartSpaceServer != null && smartSpacePort != null);

        if (isSmartSpaceEnabled)
        {
            StringBuffer smartSpaceLink = new StringBuffer(300);

            smartSpaceLink.append("<img border=\"0\" alt=\"\" src=\"").append(ctxPath).append("/resource/blafplus/branding/navPane_gSeparator.gif\"/>");
            // The popup URL is built from the configured server and port over http.
            smartSpaceLink.append("<span style=\"margin:").append((dir == 2) ? "0 7px 0 5px" : "0 5px 0 7px").append("; %VERTICAL_ALIGN%\"><a tabindex=\"3\" class=\"GlobalLink\" href=\"#\" onclick=\"smtspwin=window.open('http://"+smartSpaceServer+":"+smartSpacePort+"/SmartSpace/start.html', 'smtspwin', 'width=800,height=600,toolbar=yes,location=no,directories=no,status=yes,scrollbars=yes,resizable=yes');smtspwin.focus();return false;\">").append(NLSUtils.getString(request, "SMARTSPACE_LINK", "Oracle Smart Space")).append("</a></span>"); 
            template = template.replaceFirst("%SMARTSPACELINK%", smartSpaceLink.toString());

        } else {
            template = template.replaceFirst("%SMARTSPACELINK%", "");
        }

        // Guests, including a null user, get a sign-in link to login.jsp; everyone else gets a
        // sign-out link to signout.jsp.
        if (isGuest)
        {
            template = template.replaceFirst("%LOGINLINK%", 
                "<a tabindex=\"3\" class=\"GlobalLink\" href=\""+ctxPath+"/login.jsp\">"+signinSTR+"</a>");
        }
        else
        {
            template = template.replaceFirst("%LOGINLINK%", 
                "<a tabindex=\"3\" class=\"GlobalLink\" style=\"display:inline;\" href=\""+ctxPath+"/signout.jsp\">"+signoutSTR+"</a>");
        }

        // Product name.
        String productSTR = NLSUtils.getString(request,"XML_PUBLISHER_PRODUCT_NAME","BI Publisher Enterprise");
        // The version text is used only when the page title equals the translated Administration
        // label; it becomes a title attribute, with the build number in parentheses when BuildInfo
        // supplies one and nothing more when it is null.
        String version = "";
        if (adminSTR.equals(title)) {
            version="Oracle BI Publisher 11.1.1.7.181016";
            String buildno = BuildInfo.getBuildInfo(request.getSession().getServletContext()).getBuildNumber();
            version += (buildno==null)?"":" (Build "+buildno+")";
            version="title = \""+version+"\"";
        }

        // The product name and version placeholders each occur once, so replaceFirst covers them.
        template = template.replaceFirst("%PRODUCTNAME%", productSTR);
        template = template.replaceFirst("%PRODUCTVERSION%", version);
        // replace rather than replaceFirst, because %SEARCH% occurs three times: the label text,
        // the go button's title and its alt.
        template = template.replace("%SEARCH%", searchSTR);
        template = template.replace("%NAME%", nameSTR);

        // The inserted span brings its own %OPTIONS_STYLE% placeholder, filled by the browser
        // checks below.
        template = template.replaceFirst("%OPTIONS%", "<span id='root_multilist' class='searchList' style='%OPTIONS_STYLE%'></span>");

        // Prepare MultiChoice List selection box Javascript 
        StringBuilder filterBuilder = new StringBuilder(100);
        // The generated script collects the value of each checked opformat box followed by &, so
        // boxes a and b yield a&b&, and sets the filter field only when at least one box is
        // checked.
        filterBuilder.append("var multiChoiceForm = document.forms['xdo:%MULTI_LIST_ID%_form'];");
        filterBuilder.append("var filter = '';");
        filterBuilder.append("for(var i = 0; i < multiChoiceForm.opformat.length; i++){if (multiChoiceForm.opformat[i].checked){filter += multiChoiceForm.opformat[i].value + '&'}}");
        filterBuilder.append("if(filter.length > 0){ qform.filter.value=filter; }");
        // replaceAll because %SET_FILTER% occurs twice, in the Enter handler and the go link;
        // %MULTI_LIST_ID%, introduced by this script, is replaced next, naming the form
        // xdo:root_multilist_form.
        template = template.replaceAll("%SET_FILTER%", filterBuilder.toString());
        template = template.replaceAll("%MULTI_LIST_ID%", "root_multilist");

        // %ADMIN_CLASS% exists only if the admin link was inserted; otherwise this replaceFirst
        // has nothing to match.
        template = template.replaceFirst("%HELP%", helpSTR);
        template = template.replaceFirst("%ADMIN_CLASS%", title.equals(adminSTR) ? "CurrentGlobalLink" : "GlobalLink");

        // IE UI improvement
        String userAgent = request.getHeader("user-agent");
        if(userAgent != null) {
            userAgent = userAgent.toLowerCase();
            boolean IE = userAgent.indexOf("msie") != -1 &&
                userAgent.indexOf("opera") == -1;
            boolean IE7 = userAgent.indexOf("msie 7") != -1 &&
		userAgent.indexOf("opera") == -1;
            if(IE) {
                if (!IE7)
                {
                    template = template.replace("%VERTICAL_ALIGN%", "vertical-align:top;");
                    template = template.replaceFirst("%OPTIONS_STYLE%", "zoom:1;");
                }
                else
                {
                    template = template.replaceFirst("%QKEY_STYLE%", "width:100px;vertical-align:middle;margin-top:2px;");
                    template = template.replaceFirst("%OPTIONS_STYLE%", "zoom:1;vertical-align:top;");
                    
                }
            }
        }
        // Fills whatever placeholders remain with defaults; values already set for Internet
        // Explorer are untouched because their placeholders are gone.
        template = template.replace("%VERTICAL_ALIGN%", "vertical-align:20%;");
        template = template.replaceFirst("%QKEY_STYLE%", "width:100px;");
        template = template.replaceFirst("%OPTIONS_STYLE%", "");


        // No placeholder is left, since every one in the template has been replaced above.
        return template;
    }

    /**
     * Direction 2 selects the right-to-left template and any other value the left-to-right one;
     * every %CTXPATH% is replaced by the context path.
     */
    protected String getRawBrandingHtml(int dir, String ctxPath)
    {
        if(dir == 2)
        {
            return m_brandingBidi.replace("%CTXPATH%",ctxPath);
        }
        else
        {
            return m_branding.replace("%CTXPATH%",ctxPath);
        }
    }

    /**
     * Fills the tab row template, then appends a script block that declares the menu globals,
     * defines initMenu to build the open, new, preference and help menus and the open dialog, and
     * registers initMenu for window load.
     */
    protected String getHeaderSecondRowHtml(String title, int dir,
      String ctxPath, XDOPrincipal user, HttpServletRequest request)
    {
        String template = getRawHeaderSecondRowHtml(dir, ctxPath);

        // first-level tab and links translation
        String homeSTR = NLSUtils.getString(request,"HOME_PAGE_LINK","Home");
        String catalogSTR = NLSUtils.getString(request,"CATALOG_TAB", "Catalog");
        String openSTR = NLSUtils.getString(request,"GLOBAL_OPEN_LINK","Open");
        String signedInAsSTR = NLSUtils.getString(request, "SIGNED_IS_AS_MSG", "Signed In As");
        String homeReportJobs = escapeJSString(NLSUtils.getString(request,"REPORT_JOBS","Report Jobs"));
        String homeOpen3Dot = escapeJSString(NLSUtils.getString(request,"OPEN_3DOT","Open..."));
        String homeReportJobHistory = escapeJSString(NLSUtils.getString(request, "REPORT_JOB_HISTORY", "Report Job History"));
        String strTipNew = NLSUtils.getString(request,"NAVIGATOR_TIP_NEW","New");

        // Direction for the float menus: right for direction 2, left otherwise.
        String strFloatMenuDir = (dir==2)?"right":"left";

        // The title is HTML-encoded and quoted so that regex replacement characters are kept literally.
        template = template.replaceFirst("%TITLE%", Matcher.quoteReplacement(escapeHTMLText(title)));

        // Each of these placeholders occurs once in the tab templates, and %HOME% does not match
        // inside %HOME_CLASS%, so replaceFirst fills the right one.
        template = template.replaceFirst("%HOME%",    homeSTR);
        template = template.replaceFirst("%CATALOG%", catalogSTR);
        template = template.replaceFirst("%OPEN%",    openSTR);
        template = template.replaceFirst("%SIGNED_IN_AS%", signedInAsSTR);
        // A null user leaves the name empty; otherwise the name is HTML-escaped and quoted for the
        // regex replacement.
        template = template.replaceFirst("%USER_NAME%", (user != null)?Matcher.quoteReplacement(escapeHTMLText(user.getName())):"");

        template = template.replaceFirst("%NEW%", strTipNew);

        // A tab link gets the CurrentGlobalLink class only when the page title equals its
        // translated label.
        template = template.replaceFirst("%HOME_CLASS%", title.equals(homeSTR) ? "CurrentGlobalLink" : "GlobalLink");
        template = template.replaceFirst("%CATALOG_CLASS%", title.equals(catalogSTR) ? "CurrentGlobalLink" : "GlobalLink");

        boolean hasAdminRole = SecurityUtil.isAdmin(user);
        boolean hasDevReportRole = false;
        boolean hasDevModelRole = false;
        boolean hasSchRole = false;
        boolean isGuest = false;

        // With no user, every role flag, including the guest flag, stays false.
        if(user != null){
            hasDevReportRole = user.hasRole(Privilege.DEVELOP_REPORT.getName());
            hasDevModelRole = user.hasRole(Privilege.DEVELOP_MODEL.getName());
            hasSchRole = user.hasRole(Privilege.SCHEDULE_REPORT.getName());
            isGuest = user.hasRole("XMLP_GUEST");
        }

        // Script that builds the header menus and dialogs on page load.
        StringBuilder s_headerScript = new StringBuilder(1024);

        // These globals start as null; the onclick handlers in the template call them, so they
        // work only after initMenu has run on load.
        s_headerScript.append("var globalmenunew=null;\n");
        s_headerScript.append("var helpmenu=null;\n");
        s_headerScript.append("var prefmenu=null;\n");
        s_headerScript.append("var menuopen=null;\n");
        s_headerScript.append("var openanydialog=null;\n");
        
        s_headerScript.append("function initMenu() {\n");

        //open menu
        s_headerScript.append("menuopen = new FloatMenu({startLink:'xdo:globalmenuopen',isroot:'true',pdfTop:true,dir:'"+strFloatMenuDir+"'});\n");
        // Open... shows the open-any dialog that initMenu creates below.
        s_headerScript.append("menuopen.addItem('1', false, '").append(homeOpen3Dot).append("', function(e){EventUtils.stopAll(e);openanydialog.draw(); return false;}, '/resource/blafplus/tree/folderopen_ena.png', false, true);\n");
        // The final argument is !hasSchRole && !hasAdminRole, which is true only when the user has
        // neither role.
        s_headerScript.append("menuopen.addItem('2', false, '").append(homeReportJobs).append("', function(e){EventUtils.stopAll(e);self.location.href='%CTXPATH%/servlet/myjob'; return false;}, '/resource/blafplus/object/scheduler_ena.png', false, false, ").append(!hasSchRole && !hasAdminRole).append(");\n");
        s_headerScript.append("menuopen.addItem('3', false, '").append(homeReportJobHistory).append("', function(e){EventUtils.stopAll(e);self.location.href='%CTXPATH%/servlet/viewHistory'; return false;}, '/resource/blafplus/object/scheduleddocument_ena.png');\n");

        s_headerScript.append("globalmenunew = new FloatMenu({startLink:'xdo:globalmenunew',pdfTop:true,dir:'"+strFloatMenuDir+"'});\n");
        String reportSTR = escapeJSString(NLSUtils.getString(request,"REPORT","Report"));
        String modelSTR = escapeJSString(NLSUtils.getString(request,"NAVIGATOR_NEW_DATA_MODEL","Data Model"));
        String reportJobSTR = escapeJSString(NLSUtils.getString(request, "REPORT_JOB", "Report Job"));
        String styleTemplateSTR = escapeJSString(NLSUtils.getString(request, "NAVIGATOR_NEW_STYLE_TEMPLATE", "Style Template"));
        String subTemplateSTR = escapeJSString(NLSUtils.getString(request, "NAVIGATOR_NEW_SUB_TEMPLATE", "Sub Template"));
             
        // Position of the report menu depends on text direction.
        String direction = (dir == 2)? "right" : "left";
        // Menu offset and anchor side passed to ExpressReportMenu.showAtElement: 140,26 anchored
        // right for direction 2, -46,26 anchored left otherwise.
        String posReportMenu = direction == "right" ? "140,26,'right'" : "-46,26,'left'";

        // The string true is passed when the user may develop data models or is an admin, false
        // otherwise.
        String devDM = !hasDevModelRole && !hasAdminRole?"false":"true";
        
        // Each new-menu item gets a trailing flag that is true when the user lacks both the
        // matching develop or schedule role and the admin role.
        s_headerScript.append("globalmenunew.addItem('1', false, '").append(reportSTR).append("', function(e){EventUtils.stopAll(e);ExpressReportMenu.showAtElement('xdo:globalmenunew',").append(posReportMenu).append(","+devDM+"); return false},'/resource/blafplus/object/report_ena.png', false, false, ").append(!hasDevReportRole && !hasAdminRole).append(");\n");
        s_headerScript.append("globalmenunew.addItem('2', false, '").append(reportJobSTR).append("', function(e){EventUtils.stopAll(e);self.location.href='").append(ctxPath).append("/servlet/schedule'; return false},'/resource/blafplus/object/scheduler_ena.png', false, false, ").append(!hasSchRole && !hasAdminRole).append(");\n");
        s_headerScript.append("globalmenunew.addItem('3', false, '").append(modelSTR).append("', function(e){EventUtils.stopAll(e);self.location.href='").append(ctxPath).append("/xdmeditor.jsp?f=rpType=0'; return false},'/resource/blafplus/object/datamodel_ena.png', false, false, ").append(!hasDevModelRole && !hasAdminRole).append(");\n");

        s_headerScript.append("globalmenunew.addItem('4', false, '").append(styleTemplateSTR).append("', function(e){EventUtils.stopAll(e);self.location.href='").append(ctxPath).append("/servlet/editor/layout'; return false},'/resource/blafplus/object/masterstyletemplate_ena.png', false, false, ").append(!hasDevReportRole && !hasAdminRole).append(");\n");
        s_headerScript.append("globalmenunew.addItem('5', false, '").append(subTemplateSTR).append("', function(e){EventUtils.stopAll(e);self.location.href='").append(ctxPath).append("/servlet/editor/layout?layoutType=sub'; return false},'/resource/blafplus/object/subtemplate_qualifier.png', false, false,").append(!hasDevReportRole && !hasAdminRole).append(");\n");

        s_headerScript.append("\n");
        // The open-any dialog calls openanyclose with the chosen path in o and the name in n.
        s_headerScript.append("openanydialog = new CatalogDialog({id:'openanydialog',pdfTop:true,dir:'"+direction+"',title:RES_OPEN,action:'open_any',closeFunction:openanyclose,hideNameAndDesc:true});\n");
        s_headerScript.append("openanydialog.create();\n");
        s_headerScript.append("function openanyclose(f,o,n,d){");
        // The extension must be the last four characters of the path; the test uses the
        // lower-cased path, so .XDM matches, while the URL uses the original o. For example
        // /a/b.xdm opens xdmeditor.jsp with f set to the encoded path.
        s_headerScript.append("var eidx = o.length - 4;");
        s_headerScript.append("var eo = encodeURIComponent(o);");
        s_headerScript.append("var en = encodeURIComponent(n);");
        s_headerScript.append("var lo = o.toLowerCase();");
        s_headerScript.append("if (lo.lastIndexOf('.xdo') == eidx){self.location.href=xdo.constants.CONTEXT_PATH+encodeURI(o);}");
        s_headerScript.append("else if (lo.lastIndexOf('.xsb') == eidx){self.location.href=xdo.constants.CONTEXT_PATH+'/servlet/editor/layout?source=catalog&layoutPath='+eo+'&layoutName='+en+'.xsb&layoutType=sub'}");
        s_headerScript.append("else if (lo.lastIndexOf('.xss') == eidx){self.location.href=xdo.constants.CONTEXT_PATH+'/servlet/editor/layout?source=catalog&layoutPath='+eo+'&layoutName='+en+'.xss'}");
	s_headerScript.append("else if (lo.lastIndexOf('.xdm') == eidx){self.location.href=xdo.constants.CONTEXT_PATH+'/xdmeditor.jsp?f='+eo;}");
        s_headerScript.append("};\n");

        // Guests get neither the preference dialog nor the user menu, so prefmenu stays null for
        // them.
        if (!isGuest) { 
          String helpFilePreferences = null;
          try { 
              // Any failure to find the help target leaves helpURL empty instead of stopping the
              // page.
              helpFilePreferences = HelpUtil.getHelpFileTarget(request, "setting_prefs");
          } catch (Exception e) {
              helpFilePreferences = "";
          } 

          // Function source handed to FloatDialog; it calls setFirstFocus in the preference iframe
          // only if the iframe defines it.
          String setFirstFocus =
              "function(){"
              + "if(window.frames['xdo:preferenceiframe'].setFirstFocus)"
              + "window.frames['xdo:preferenceiframe'].setFirstFocus();"
              + "}";

          //preference dialog script
          s_headerScript.append(m_preference.replace("%CTXPATH%",ctxPath));
          s_headerScript.append("\n");

          // prefDialog is created on the first launchPrefDialog call and reused afterwards; each
          // call draws it.
          s_headerScript.append("var prefDialog = false; ");  
          s_headerScript.append("function launchPrefDialog() { if (!prefDialog) { prefDialog = new FloatDialog({id:'xdo:preference', title:'").append(escapeJSString(NLSUtils.getString(request, "MY_ACCOUNT_LINK", "My Account"))).append("', width:640, height:350, pdfTop:true, helpURL:'").append(helpFilePreferences).append("', dir: '").append(direction).append("', setFirstFocus: ").append(setFirstFocus).append("});");
          s_headerScript.append("\n");
          // The OK button runs republish, which posts the iframe's preference form.
          s_headerScript.append("prefDialog.addButton('"+escapeJSString(NLSUtils.getString(request, "OK_BUTTON", "OK"))+"', republish);");
          s_headerScript.append("\n");
          // Cancel resets the form inside the preference iframe and returns true.
          s_headerScript.append("prefDialog.addButton('").append(escapeJSString(NLSUtils.getString(request, "CANCEL", "Cancel"))).append("', function(){").append("window.frames['xdo:preferenceiframe'].resetPreferenceForm();").append("return true;").append("});");
          s_headerScript.append("\n");
          s_headerScript.append("prefDialog.create();");
          s_headerScript.append("var dialogBody = document.getElementById('xdo:preference_dialogBody');");
          // The dialog body holds an iframe named xdo:preferenceiframe loading pref.jsp; republish
          // and the Cancel button find the form through this frame name.
          s_headerScript.append("dialogBody.innerHTML = '<div style=\"overflow: auto;\"><iframe id=\"xdo:preferenceiframe\" name=\"xdo:preferenceiframe\" src=\"").append(ctxPath).append("/pref.jsp\" frameborder=0 style=\"width:100%;height:280px; overflow:auto;\"></iframe></div>';");
          s_headerScript.append("} prefDialog.draw(); }");

          s_headerScript.append("\n\n");
          s_headerScript.append("prefmenu = new FloatMenu({startLink:'xdo:prefmenu',dir:'" + strFloatMenuDir + "'});\n");
          s_headerScript.append("prefmenu.addItem('1', false, '").append(escapeJSString(NLSUtils.getString(request,"MY_ACCOUNT_LINK", "My Account"))).append("', function(e){launchPrefDialog(); return false;}, false, false, false, false, false, 1);\n");

        }

        // The help menu is built for every user, guest or not.
        s_headerScript.append("helpmenu = new FloatMenu({startLink:'xdo:helpmenu',dir:'"+strFloatMenuDir+"'});\n"); 
        s_headerScript.append("helpmenu.addItem('1', false, '").append(escapeJSString(NLSUtils.getString(request, "HELP_CONTENTS", "Help Contents"))).append("', function(e){EventUtils.stopAll(e);var helpwin=window.open('").append(ctxPath).append("/help/help.jsp', 'helpwin', 'width=800,height=600,toolbar=no,location=no,directories=no,status=yes,scrollbars=yes,resizable=yes');return false});\n");
        s_headerScript.append("helpmenu.addItem('2', false, '").append(escapeJSString(NLSUtils.getString(request, "HELP_OTN", "OTN...") )).append("', function(e){EventUtils.stopAll(e);var helpwin=window.open('http://www.publisher.example/technology/products/xml-publisher/index.html', 'OTNwindow', 'width=800,height=600,toolbar=no,location=no,directories=no,status=yes,scrollbars=yes,resizable=yes');return false});\n");

	//MultiChoiceList
   	StringBuilder searchOptionsBuilder = new StringBuilder();
    	// Each option is a pair of translated label and search type name; the last entry has no
    	// trailing comma so the array stays well formed.
    	searchOptionsBuilder.append("['").append(escapeJSString(NLSUtils.getString(request, "SEARCH_OPTION_FOLDERS", "Folders"))).append("', '").append(Constants.SearchType.FOLDER.getName()).append("'],");
	searchOptionsBuilder.append("['").append(escapeJSString(NLSUtils.getString(request, "SEARCH_OPTION_REPORTS", "Reports"))).append("', '").append(Constants.SearchType.REPORT.getName()).append("'],");
	searchOptionsBuilder.append("['").append(escapeJSString(NLSUtils.getString(request, "SEARCH_OPTION_DATAMODELS", "Data Models"))).append("', '").append(Constants.SearchType.DATAMODEL.getName()).append("'],");
	searchOptionsBuilder.append("['").append(escapeJSString(NLSUtils.getString(request, "SEARCH_OPTION_STYLE_TEMPLATES", "Style Templates"))).append("', '").append(Constants.SearchType.STYLE_TEMPLATE.getName()).append("'],");
	searchOptionsBuilder.append("['").append(escapeJSString(NLSUtils.getString(request, "SEARCH_OPTION_SUB_TEMPLATES", "Sub Templates"))).append("', '").append(Constants.SearchType.SUB_TEMPLATE.getName()).append("']");
	// The multi-choice list fills the root_multilist span from getBrandingHtml with checkboxes
	// named opformat, which the %SET_FILTER% script reads; ['*'] is passed as the initial
	// selection.
	s_headerScript.append("new MultiChoiceList('root_multilist', 'opformat', [").append(searchOptionsBuilder.toString()).append("], ['*'], '%CTXPATH%');\n");


        // This applies under the FND security model. For a signed-in user who is neither AdminUser
        // nor GuestUser and whose EBS_CURRENT_RESP is missing or empty, it makes initMenu end by
        // opening the preference dialog. The call is appended
        // after all menus and dialogs are set up.
        if("FND".equals(SecurityHandler.getHandler().getSecurityModel()) && user != null && (!(GlobalUser.get() instanceof AdminUser) && !(GlobalUser.get() instanceof GuestUser) && (user.getProperty("EBS_CURRENT_RESP")==null || "".equals(user.getProperty("EBS_CURRENT_RESP"))))) {
            s_headerScript.append( " launchPrefDialog(); return false;");
        }
        // Closes initMenu, so every menu and dialog above is created inside it on load.
        s_headerScript.append("}\n");
        s_headerScript.append("\n");

    //  Register initMenu() to run on window load.
        s_headerScript.append("EventUtils.addListener(window, \"load\", initMenu);\n");

        // Sized to the template plus room for the script to limit buffer growth.
        StringBuffer sb = new StringBuffer(template.length() + 1000);
        sb.append(template);
        sb.append("<script language=\"JavaScript\" type=\"text/JavaScript\">\n");
        String script = s_headerScript.toString();
        // Replaces %CTXPATH% in the menu URLs and the MultiChoiceList call, which were appended
        // with the placeholder.
        script = script.replace("%CTXPATH%",ctxPath);
        sb.append(script);
        sb.append("</script>\n");
        return sb.toString();
    }

    /**
     * Direction 2 selects the right-to-left tab row; any other value the left-to-right one, with
     * %CTXPATH% filled.
     */
    protected String getRawHeaderSecondRowHtml(int dir, String ctxPath)
    {
      if(dir == 2)
      {
        return m_tabRowBidi.replace("%CTXPATH%",ctxPath);
      }
      else
      {
        return m_tabRow.replace("%CTXPATH%",ctxPath);
      }
    }


    /**
     * The body is empty, so this method writes nothing to the stream; page output comes from the
     * Writer-based methods.
     */
    public void render(OutputStream out) throws IOException
    {
    }

    /**
     * This escapes the five HTML-special characters so text can go in element content or in a
     * quoted attribute; for example, a<b becomes a&lt;b. Null yields an empty string.
     */
    private static String escapeHTMLText(String str)
    {
        if (str == null) return "";

        // Sixteen extra characters give room for a few entity expansions before the builder must
        // grow.
        StringBuilder sbuf = new StringBuilder(str.length() + 16);
        for (int i = 0, length = str.length(); i < length; i++)
        {
            char ch = str.charAt(i);
            switch (ch)
            {
                case '&': sbuf.append("&amp;"); break;
                case '<': sbuf.append("&lt;"); break;
                case '>': sbuf.append("&gt;"); break;
                case '"': sbuf.append("&quot;"); break;
                case '\'': sbuf.append("&#39;"); break;
                default: sbuf.append(ch);
            }
        }
        return sbuf.toString();
    }

    /**
     * Puts a backslash before each single and double quote so the text can sit inside a quoted
     * JavaScript string; for example It's becomes It\'s, other characters pass through unchanged,
     * and null yields an empty string.
     */
    protected String escapeJSString(String str)
    {
        if(str == null) return "";

        StringBuffer sbuf = new StringBuffer();
        for (int i=0, length=str.length(); i<length; i++)
        {
            char ch = str.charAt(i);
            if (ch=='\'')
            {
                sbuf.append("\\\'");
            }
            else if (ch == '"')
            {
                sbuf.append("\\\"");
            }
            else
                sbuf.append(ch);
        }
        return sbuf.toString();
    }

}
