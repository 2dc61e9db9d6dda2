/*
 * Builds the embedded report-viewer page as a tree of UIX beans and returns it from getPageTree as
 * an html element holding a head with styles and scripts and a body with a controls form, a
 * loading band and report iframes. getPageTree calls addTable, which builds the POST form only
 * when the showControls property is "true". That form gets hidden fields from addHiddenFields and
 * a toolbar from addFooter, and addFooter appends the More Actions menu script built by
 * getFloatMenuScript. Request parameters steer the page: _xf picks the view format, _xpf marks a
 * frame refresh, _xt picks the template, and _xframeheight and _xframewidth size the report frame.
 * Menu labels and link URLs go through escapeJavaScript before they are put into script literals,
 * and frame sizes go through escapeCssValue before they are put into inline styles.
 */
package oracle.xdo.servlet.ui;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.net.URLEncoder;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpSession;

import oracle.cabo.share.nls.LocaleContext;
import oracle.cabo.style.CSSStyle;
import oracle.cabo.ui.UINode;
import oracle.cabo.ui.beans.BaseWebBean;
import oracle.cabo.ui.beans.BodyBean;
import oracle.cabo.ui.beans.HeadBean;
import oracle.cabo.ui.beans.ScriptBean;
import oracle.cabo.ui.beans.StyledTextBean;
import oracle.cabo.ui.beans.form.ChoiceBean;
import oracle.cabo.ui.beans.form.FormBean;
import oracle.cabo.ui.beans.form.FormValueBean;
import oracle.cabo.ui.beans.layout.CellFormatBean;
import oracle.cabo.ui.beans.layout.RowLayoutBean;
import oracle.cabo.ui.beans.layout.StackLayoutBean;
import oracle.cabo.ui.beans.layout.TableLayoutBean;
import oracle.cabo.ui.beans.nav.ButtonBean;
import oracle.cabo.ui.html.HTMLWebBean;
import oracle.xdo.common.log.Logger;
import oracle.xdo.servlet.GlobalUser;
import oracle.xdo.servlet.HttpReportRequest;
import oracle.xdo.servlet.LayoutTemplate;
import oracle.xdo.servlet.ParameterDefinition;
import oracle.xdo.servlet.ReportContext;
import oracle.xdo.servlet.ReportRequest;
import oracle.xdo.servlet.SystemProperties;
import oracle.xdo.servlet.data.DataException;
import oracle.xdo.servlet.security.SecurityUtil;
import oracle.xdo.servlet.security.XDOPrincipal;
import oracle.xdo.servlet.ui.schedule.ScheduleServlet;

/**
 * Overrides the page, table, hidden-field, footer and menu-script hooks of UIX2Renderer, and
 * relies on inherited members such as the m_space spacer beans, m_viewFrameHeight, addDHTML,
 * addLoadingImage, renderReportContent and getTemplateFormatScript.
 */
public class EmbeddedRenderer extends UIX2Renderer {
  @Override
  protected UINode getPageTree(HttpReportRequest request, ReportContext ctx,
                               HttpServletRequest req, LocaleContext localeContext) throws IOException {

    // The values 1 and 2 are the only ones acted on below: they pick an ltr or rtl dir attribute
    // for the html element.
    int direction = localeContext.getReadingDirection();
    // The current user is cast to XDOPrincipal because the code below makes role checks on it
    // (hasRole here, and the SecurityUtil checks in the menu script).
    XDOPrincipal user = (XDOPrincipal)GlobalUser.get();
    // The property must equal the exact lowercase string "true"; null, "TRUE" or "yes" all give
    // false.
    boolean isOnline = "true".equals(ctx.getProperty("online"));
    boolean isAutoRun = "true".equals(ctx.getProperty("autoRun"));

    // Check if XML is defined
    boolean isXmlDefined = ctx.isXmlDefined();
    // A report counts as complete only when a default template exists and XML is defined. For
    // example, with XML defined but no default template the result is false, so no report content
    // is rendered into the frame.
    boolean isReportComplete = (ctx.getDefaultTemplate() == null) ? false : isXmlDefined;

    // The guest role feeds into the disabled flags of the Send, Schedule, Layout Builder and
    // Analyzer menu items.
    boolean isGuest = user.hasRole("XMLP_GUEST");

    // Determine the path to be used in context.
    String contextPath = request.getContextPath();

    // Determine the request URL.
    String requestURL = req.getRequestURL().toString();

    //
    // create the layout view
    // use stack layout to hold the controls form
    // and the loading table.
    //
    StackLayoutBean stack = new StackLayoutBean();

    //
    // Create the form with the report controls.
    //
    addTable(stack, request, req, ctx, requestURL, user, isOnline, isGuest, direction);

    // A full-width table with one empty cell tinted #cccc99. It is added to the stack after the
    // controls form, so it sits as a band under the toolbar.
    HTMLWebBean endline = new HTMLWebBean("table");
    endline.setHTMLAttributeValue("id", "loadingTable");
    endline.setHTMLAttributeValue("border", "0");
    endline.setHTMLAttributeValue("cellSpacing", "0");
    endline.setHTMLAttributeValue("cellPadding", "0");
    endline.setHTMLAttributeValue("width", "100%");
    HTMLWebBean row = new HTMLWebBean("tr");
    row.setHTMLAttributeValue("valign", "top");
    HTMLWebBean cell = new HTMLWebBean("td");
    cell.setHTMLAttributeValue("style", "background-color:#cccc99");
    row.addIndexedChild(cell);
    endline.addIndexedChild(row);

    stack.addIndexedChild(endline);

    // Frame-refresh mode turns on only for a non-blank _xpf value. A value of spaces counts as
    // absent, and the form's own _xpf hidden field starts empty.
    boolean isFrameRefresh = false;
    String isFrameRefreshStr = request.getParameter("_xpf");
    if ((isFrameRefreshStr != null) && (isFrameRefreshStr.trim().length() > 0)) {
        isFrameRefresh = true;
    }

    boolean isViewFormatHTML = false;
    String viewFormat =
      request.getParameter("_xf");
    // A blank or whitespace-only _xf falls back to the context's default output format. addFooter
    // checks only null or empty, so a value of "  " falls back here but not there.
    if ((viewFormat == null) || (viewFormat.trim().length() < 1)) {
        viewFormat = ctx.getDefaultOutputFormat();
    }
    // The match ignores case, so "HTML" and "html" both select HTML view mode, which is passed to
    // addLoadingImage.
    if ("html".equalsIgnoreCase(viewFormat)) {
        isViewFormatHTML = true;
    }

    //
    // Create the script imports and the body bean.
    // The body bean will hold all the generated
    // UI-X tree elements.
    //
    ScriptBean m_script = new ScriptBean();
    // Script URLs are the context path, then the configured jslib directory, then the file name.
    // For example "/ctx" + "/js" + "/xdo.js" gives "/ctx/js/xdo.js".
    m_script.setSource(contextPath +
                       SystemProperties.getProperty("xdo-servlet-jslib-dir") +
                       "/xdo.js");
    ScriptBean chainSelect = new ScriptBean();
    chainSelect.setSource(contextPath +
                                SystemProperties.getProperty("xdo-servlet-jslib-dir") +
                                "/chain.js");
    ScriptBean dropMenu = new ScriptBean();
    dropMenu.setSource(contextPath +
                                SystemProperties.getProperty("xdo-servlet-jslib-dir") +
                                "/dropmenu.js");

    // The body gets a zero margin with 8px top and 5px side padding, applied as an inline style.
    BodyBean root = new BodyBean();
    CSSStyle style = new CSSStyle();
    style.setProperty("margin", "0px");
    style.setProperty("padding-top", "8px");
    style.setProperty("padding-left", "5px");
    style.setProperty("padding-right", "5px");
    root.setInlineStyle(style);

    // Push all elements to the body bean.
    root.addIndexedChild(stack);


    // Add code to support animated img
    addLoadingImage(root, contextPath, isViewFormatHTML, req);

    // Create the information frame.
    if (isFrameRefresh) {
        // The message frame loads submit.jsp and is added only in frame-refresh mode, ahead of the
        // report frames.
        HTMLWebBean msgframe = new HTMLWebBean("iframe");
        msgframe.setHTMLAttributeValue("id", "xdo-message");
        msgframe.setHTMLAttributeValue("name", "xdo-message");
        msgframe.setHTMLAttributeValue("style",
                                       "display:block;width:100%;height:100%;overflow:hidden");
        msgframe.setHTMLAttributeValue("src",
                                       request.getContextPath() + "/submit.jsp");
        msgframe.setHTMLAttributeValue("scrolling", "no");
        msgframe.setHTMLAttributeValue("frameborder", "0");
        root.addIndexedChild(msgframe);
    }

    // Create the iframe where the response will be displayed.
    HTMLWebBean iframe = new HTMLWebBean("iframe");
    // The HTML report frame starts hidden (display:none), and its onload handler calls
    // dyniframesize(true).
    iframe.setHTMLAttributeValue("id", "xdo-report-body");
    iframe.setHTMLAttributeValue("name", "xdo-report-body");
    iframe.setHTMLAttributeValue("frameborder", "0");
    iframe.setHTMLAttributeValue("style", "display:none;overflow:hidden");
    iframe.setHTMLAttributeValue("scrolling", "no");
    iframe.setHTMLAttributeValue("onload", "dyniframesize(true);");

    // This frame is the one that receives rendered report content (see targetFrame below). It is
    // shown as a block with scrollbars enabled.
    HTMLWebBean pdfframe = new HTMLWebBean("iframe");
    pdfframe.setHTMLAttributeValue("id", "xdo-bin-body");
    pdfframe.setHTMLAttributeValue("name", "xdo-bin-body");
    pdfframe.setHTMLAttributeValue("frameborder", "0");
    pdfframe.setHTMLAttributeValue("scrolling", "yes");

    //support external frame height and width
    String frameHeight =
      request.getParameter("_xframeheight");
    // Height is resolved in this order: the _xframeheight parameter, then the session attribute
    // REPORT_VIEWER_HEIGHT, then the inherited m_viewFrameHeight. getSession() creates a session
    // if none exists.
    if ((frameHeight == null) || (frameHeight.trim().length() < 1)) {
        HttpSession session = req.getSession();
        frameHeight =
                (String)session.getAttribute("REPORT_VIEWER_HEIGHT");
    }
    // Only null triggers the inherited default here. An empty string stored in the session is kept
    // and ends up as an empty height.
    frameHeight = frameHeight == null ?
      m_viewFrameHeight : frameHeight;
    String frameWidth =
      request.getParameter("_xframewidth");
    if ((frameWidth == null) || (frameWidth.trim().length() < 1)) {
        frameWidth = "100%";
    }
    // Both sizes are escaped before being joined into the style string. For example
    // "600px;color:red" becomes "600px\3b color\3a red", which cannot start a second declaration.
    frameHeight = escapeCssValue(frameHeight);
    frameWidth = escapeCssValue(frameWidth);

    // Whichever branch runs, the binary frame gets the computed width and height and is appended
    // before the hidden HTML frame.
    if (isViewFormatHTML || isFrameRefresh) {
        pdfframe.setHTMLAttributeValue("style",
                                       "display:block;width:" + frameWidth +
                                       ";overflow:auto;" +
                                       "height:" + frameHeight);
        root.addIndexedChild(pdfframe);
        root.addIndexedChild(iframe);
    } else {
        pdfframe.setHTMLAttributeValue("style",
                                       "display:block;width:" + frameWidth +
                                       ";overflow:auto;" +
                                       "height:" + frameHeight);
        root.addIndexedChild(pdfframe);
        root.addIndexedChild(iframe);
    }

    // The report path may be null; the render condition below checks for null before calling
    // endsWith.
    String reportAbsPath =
      request.getReportAbsPath();

    // Report content always goes into the binary frame; this alias is what the rendering branch
    // below uses.
    HTMLWebBean targetFrame = pdfframe;


    if (isViewFormatHTML) {
        // The HTML frame starts on blank.html in both view modes.
        iframe.setHTMLAttributeValue("src", contextPath + "/blank.html");

    } else {
        iframe.setHTMLAttributeValue("src", contextPath + "/blank.html");
    }

    // Render the report content only for a complete, online report.
    if (isOnline && isReportComplete && !isFrameRefresh && reportAbsPath!=null &&
        reportAbsPath.endsWith(".xdo")) {
        // Content is rendered only when the page is online, the report is complete, the request is
        // not a frame refresh, and the path ends in .xdo (for example "/Sales/Revenue.xdo"). In
        // every other case the frame shows blank.html.
        renderReportContent(targetFrame, request, reportAbsPath);

    } else {
        // The fallback keeps the frame's src valid whenever content is not rendered, including
        // offline pages, incomplete reports and refreshes.
        targetFrame.setHTMLAttributeValue("src", contextPath + "/blank.html");
    }


    // Any reading direction other than 1 or 2 leaves the element without a dir attribute.
    HTMLWebBean html = new HTMLWebBean("HTML");

    // 1 = left-to-right, 2 = right-to-left
    if (direction == 1) {
        html.setHTMLAttributeValue("dir", "ltr");
    } else if (direction == 2) {
        html.setHTMLAttributeValue("dir", "rtl");
    }

    HeadBean head = new HeadBean();
    // The page title comes from the PAGE_TITLE system property, not from the report.
    head.setTitle(SystemProperties.getProperty("PAGE_TITLE"));

    // Add CSS file
    HTMLWebBean xdoCSS = new HTMLWebBean("link");
    // The shared stylesheet at /xdo/styles/xdo.css is linked ahead of the scripts.
    xdoCSS.setHTMLAttributeValue("rel", "stylesheet");
    xdoCSS.setHTMLAttributeValue("type", "text/css");
    xdoCSS.setHTMLAttributeValue("href",
                                 contextPath + "/xdo/styles/xdo.css");
    head.addIndexedChild(xdoCSS);


    // The head loads xdo.js, chain.js and dropmenu.js in that order, after the stylesheet link.
    head.addIndexedChild(m_script);
    head.addIndexedChild(chainSelect);
    head.addIndexedChild(dropMenu);

    // Head comes before body in the returned tree; the caller renders this single root.
    html.addIndexedChild(head);
    html.addIndexedChild(root);

    return html;
}

/**
 * Adds nothing unless the showControls property is exactly "true". Otherwise the stack holds only
 * the loading band, and no form, hidden fields, toolbar or menu script are produced.
 */
@Override
protected void addTable(BaseWebBean stack, HttpReportRequest request,
                        HttpServletRequest servletReq, ReportContext ctx,
                        String requestURL, XDOPrincipal currentUser,
                        boolean isOnline, boolean isGuest, int direction) throws IOException {

  boolean showControls = "true".equals(ctx.getProperty("showControls"));

  if (showControls) {

    // The form posts back to the current request URL in the same frame. Its name xdoRptForm is
    // also passed as a string to the export, send and schedule handlers.
    FormBean formBean = new FormBean();
    formBean.setMethod("POST");
    formBean.setName("xdoRptForm");
    formBean.setID("xdoRptForm");
    formBean.setDestination(requestURL);
    formBean.setTargetFrame("_self");

    // Hidden fields are added first, so they come before the layout table and toolbar in the form.
    addHiddenFields(formBean, request, ctx);

    //
    // create the table layout.
    //
    TableLayoutBean tbean =  new TableLayoutBean("100%");
    // The table has no border or padding, 1px cell spacing and the OraPromptText style class.
    tbean.setBorderWidth(0);
    tbean.setCellPadding(0);
    tbean.setCellSpacing(1);
    tbean.setStyleClass("OraPromptText");


    //
    // Push the table into the form.
    //
    formBean.addIndexedChild(tbean);


    // addFooter appends the separator, the toolbar row and all toolbar scripts to the form after
    // this table.
    addFooter(formBean, request, servletReq, ctx, requestURL, currentUser, isOnline, isGuest);



    //
    // Push the form into the stack layout.
    //
    stack.addIndexedChild(formBean);

    // Add DHTML
    super.addDHTML(stack, servletReq.getContextPath(), servletReq);
  }
}

/**
 * Always emits _xpf and _xpt as empty values, _xdo as the report path and _xmode as "1". It then
 * emits one field per parameter definition, following the rules below.
 */
@Override
protected void addHiddenFields(FormBean form,
                               ReportRequest request,
                               ReportContext ctx) {
    FormValueBean hidden1 = new FormValueBean("_xpf", "");
    FormValueBean hidden2 = new FormValueBean("_xpt", "");
    FormValueBean hidden3 = new FormValueBean("_xdo", request.getReportAbsPath());
    FormValueBean hidden4 = new FormValueBean("_xmode", "1");

    form.addIndexedChild(hidden1);
    form.addIndexedChild(hidden2);
    form.addIndexedChild(hidden3);
    form.addIndexedChild(hidden4);

    // A null definitions array emits only the four fixed fields.
    ParameterDefinition[] params = ctx.getParameterDefinitions();

    if (params != null) {
        for (int i = 0; i < params.length; i++) {
            String paramName = params[i].getName();

            String paramValue = null;
            // A DataException is logged and leaves paramValue null. A hidden parameter then still
            // posts as an empty value, while a visible one is skipped.
            try {

                // May return null
                paramValue = ctx.getString(paramName, request);

            } catch (DataException e) {
                Logger.log(e, Logger.EXCEPTION);
            }
            // Hidden parameters are always posted, with null turned into "" and the value left
            // untrimmed. For example a null hidden "dept" is posted as dept="".
            if (params[i].isHidden()) {
                paramValue = paramValue == null ? "" : paramValue;
                FormValueBean hidden = new FormValueBean(paramName, paramValue);
                form.addIndexedChild(hidden);
                // Only the _dashboardexpr parameter has its value logged, at STATEMENT level.
                if ("_dashboardexpr".equals(paramName))
                    Logger.log("Report Viewer Dashboard Prompt ==> " + paramName + " = " + paramValue, Logger.STATEMENT);
            } else if (paramValue != null && paramValue.trim().length() > 0) {
              // Visible parameters are posted only when non-blank, and their values are trimmed: "
              // 10 " posts as "10", while "   " posts nothing.
              FormValueBean hidden = new FormValueBean(paramName, paramValue.trim());
              form.addIndexedChild(hidden);
            }
        }
    }
}



/**
 * Appends a separator, then a one-row table to the form. The left cell holds the template and
 * format choices plus the View and Export buttons; the right cell holds the More Actions trigger
 * and its menu container. Script imports and generated scripts follow.
 */
@Override
protected void addFooter(FormBean form, HttpReportRequest request, HttpServletRequest servletReq,
                         ReportContext ctx, String requestURL, XDOPrincipal currentUser, boolean isOnline,
                         boolean isGuest) {

    String contextPath = request.getContextPath();

    // Check if XML is defined
    boolean isXmlDefined = ctx.isXmlDefined();
    // Same completeness rule as in getPageTree: a default template must exist and XML must be
    // defined.
    boolean isReportComplete = (ctx.getDefaultTemplate() == null) ? false : isXmlDefined;



    // content table
    TableLayoutBean tf = new TableLayoutBean();
            // The toolbar table is full width with no border, padding or spacing.
            tf.setBorderWidth(0);
            tf.setCellPadding(0);
            tf.setCellSpacing(0);
            tf.setStyleClass("OraPromptText");
            tf.setWidth("100%");

    // Add the content row.
    RowLayoutBean row = new RowLayoutBean();

    //Add templates.
    CellFormatBean cell1  =  new CellFormatBean();
    cell1.setWrappingDisabled(true);
    // Labels are localized through NLSUtils, with the English text as the fallback.
    StyledTextBean prompt = new StyledTextBean("OraHeaderSub");
        prompt.setText(NLSUtils.getString(servletReq, "REPORT_TEMPLATE", "Template"));
    cell1.addIndexedChild(prompt);
    // The inherited spacer beans are reused as children in several places in this toolbar.
    cell1.addIndexedChild(m_space5);

    ChoiceBean templates = new
            ChoiceBean();
    // The name _xt matches the request parameter read just below. The selected template computed
    // here is passed to getTemplateFormatScript.
    templates.setName("_xt");

    // Determine the selected template.
    String selectedTemplateName = request.getParameter("_xt");

    // With no _xt parameter the default template's name is used, and it stays null if there is no
    // default. A supplied value is trimmed and URL-decoded, for example " My%20Layout" becomes "My
    // Layout", and "+" also becomes a space.
    if (selectedTemplateName == null) {
      LayoutTemplate t = ctx.getDefaultTemplate();
      if (t != null) {
          selectedTemplateName = t.getName();
      }
    } else {
        // URL-decode the template name
        try {
            selectedTemplateName =
                    URLDecoder.decode(selectedTemplateName.trim(), "UTF-8");
        } catch (UnsupportedEncodingException e) {
            // If decoding fails, the exception is logged and the trimmed but undecoded name
            // remains.
            Logger.log(e, Logger.EXCEPTION);
        }
    }

    cell1.addIndexedChild(templates);
    cell1.addIndexedChild(m_space3);

    // Add view formats
    ChoiceBean viewFormats = new ChoiceBean();

    // The name _xf matches the parameter getPageTree reads to decide HTML view mode.
    viewFormats.setName("_xf");

    String selectedViewFormat =
    request.getParameter("_xf"); // get user selection.

    // Unlike getPageTree, this check does not trim, so a whitespace-only value is kept as the
    // selected format.
    if (selectedViewFormat == null || selectedViewFormat.length() < 1) {
        selectedViewFormat = ctx.getDefaultOutputFormat();
    }

    // For an incomplete report the template choice is disabled and a single "Data" option with
    // value "xml" is added to the format choice.
    if (!isReportComplete) {
       templates.setDisabled(true);
       viewFormats.addOption("Data", "xml");
    }

    cell1.addIndexedChild(viewFormats);
    cell1.addIndexedChild(m_space3);

    // Add viewReport button
    ButtonBean submitBean = new ButtonBean();

    // The onclick returns viewReport's result, so a false return cancels the button's default
    // action. The button is disabled when offline.
    submitBean.setText(NLSUtils.getString(servletReq, "VIEW_REPORT",  "View"));
    submitBean.setOnClick("return viewReport('" + contextPath + "')");
    submitBean.setDisabled(!isOnline);
                cell1.addIndexedChild(submitBean);

    cell1.addIndexedChild(m_space5);

    // Add export button
    ButtonBean export = new ButtonBean();
    export.setText(NLSUtils.getString(servletReq, "EXPORT_REPORT",  "Export"));
    // The request URL is JavaScript-escaped because it is placed inside a single-quoted literal in
    // the handler.
    export.setOnClick("exportReport('xdoRptForm', '" + escapeJavaScript(requestURL.toString()) + "')");
    export.setDisabled(!isOnline);

    cell1.addIndexedChild(export);

    cell1.addIndexedChild(m_space5);
    cell1.setVAlign("top");
    cell1.setHAlign("start");
    row.addIndexedChild(cell1);
    // second cell
    // More Actions
    String floatMenuId = "reportViewMenu";
    // The id set here is passed to FloatMenu as startLink in getFloatMenuScript, which links this
    // div to the menu.
    HTMLWebBean moreActions = new HTMLWebBean("div");
    moreActions.setHTMLAttributeValue("id", floatMenuId);
    moreActions.setHTMLAttributeValue("class", "promptText clickable");
    moreActions.setHTMLAttributeValue("style","width: 5; height: 1;");
    moreActions.addIndexedChild(NLSUtils.getString(servletReq, "MORE_ACTIONS", "More Actions"));
    HTMLWebBean downimg = new HTMLWebBean("img");
       downimg.setHTMLAttributeValue("src", contextPath + "/xdo/images/arrowdown.gif");
       downimg.setHTMLAttributeValue("border", "0");
       downimg.setHTMLAttributeValue("alt", "");
    moreActions.addIndexedChild(downimg);

    // The right cell is bottom-aligned to the end side, so it follows the reading direction.
    CellFormatBean cell2 = new CellFormatBean();
       cell2.setWrappingDisabled(true);
       cell2.setVAlign("BOTTOM");
       cell2.setHAlign("end");
    cell2.addIndexedChild(m_space10);
    cell2.addIndexedChild(m_space5);
    cell2.addIndexedChild(moreActions);
    cell2.addIndexedChild(m_space10);

    // Drop-down menu container used by the 'More Actions' menu.
    HTMLWebBean dmdiv = new HTMLWebBean("div");
    // The menu container starts hidden. Its mouse handlers call clearhidemenu and delayhidemenu
    // while the pointer is over it or leaves it.
    dmdiv.setHTMLAttributeValue("id", "dmdiv");
    dmdiv.setHTMLAttributeValue("class", "dropmenudiv");
    dmdiv.setHTMLAttributeValue("style", "display:none;width:160px;text-align:left;z-index:2000");
    dmdiv.setHTMLAttributeValue("onMouseover", "clearhidemenu()");
    dmdiv.setHTMLAttributeValue("onMouseout", "delayhidemenu()");
    cell2.addIndexedChild(dmdiv);
    row.addIndexedChild(cell2);
    // The row is start-aligned and top-aligned.
    row.setHAlign("start");
    row.setVAlign("TOP");

    tf.addIndexedChild(row);

    // HTMLWeb for Insert horizontal line
    HTMLWebBean separator = new HTMLWebBean("table");
    // The separator is a full-width table with separator.gif as its background and one 11px-high
    // cell, which draws a horizontal line.
    separator.setHTMLAttributeValue("border", "0");
    separator.setHTMLAttributeValue("cellSpacing", "0");
    separator.setHTMLAttributeValue("cellPadding", "0");
    separator.setHTMLAttributeValue("width", "100%");
    separator.setHTMLAttributeValue("background",
                                    contextPath +
                                    "/xdo/images/separator.gif");
    separator.setHTMLAttributeValue("summary",
                                    "");
    HTMLWebBean line = new HTMLWebBean("tr");
    line.setHTMLAttributeValue("valign", "top");
    HTMLWebBean cell = new HTMLWebBean("td");
    cell.setHTMLAttributeValue("height", "11");
    line.addIndexedChild(cell);
    separator.addIndexedChild(line);

    // The separator is added before the toolbar table, so the line sits above the controls.
    form.addIndexedChild(separator);
    form.addIndexedChild(tf);

    //Generate the template format JavaScript and add it to the form.
    if (isReportComplete) {
      // The template/format script is emitted only for complete reports, using the selected
      // template and format computed above.
      ScriptBean templateScript = new ScriptBean();
      templateScript.setText(getTemplateFormatScript(selectedTemplateName,
                                                 selectedViewFormat, ctx,
                                                 servletReq));
      form.addIndexedChild(templateScript);

            }

    // Add JavaScript for dynamic functionality.
    ScriptBean utilsImport = new ScriptBean();
                  // These imports mix two configured directories: xdo-servlet-jslib-dir for
                  // utils.js and widget.js, and xdo-servlet-js-dir for AJAXFactory.js, InfoBar.js
                  // and myFavorite.js.
                  utilsImport.setSource(contextPath +
                                                  SystemProperties.getProperty("xdo-servlet-jslib-dir") +
                                                  "/utils.js");
      form.addIndexedChild(utilsImport);
      ScriptBean constantImport = new ScriptBean();
      constantImport.setSource(contextPath + "/jsconstants.jsp");
      form.addIndexedChild(constantImport);
      ScriptBean transImport = new ScriptBean();
      transImport.setSource(contextPath + "/jstrans.jsp");
      form.addIndexedChild(transImport);
       ScriptBean widgetImport = new ScriptBean();
       widgetImport.setSource(contextPath +
                                       SystemProperties.getProperty("xdo-servlet-jslib-dir") +
                                       "/widget.js");
       form.addIndexedChild(widgetImport);
       ScriptBean ajaxFactoryImport = new ScriptBean();
       ajaxFactoryImport.setSource(contextPath +
                                      SystemProperties.getProperty("xdo-servlet-js-dir") +
                                      "/AJAXFactory.js");
      form.addIndexedChild(ajaxFactoryImport);
      ScriptBean infoBarImport = new ScriptBean();
      infoBarImport.setSource(contextPath +
                                     SystemProperties.getProperty("xdo-servlet-js-dir") +
                                     "/InfoBar.js");
       form.addIndexedChild(infoBarImport);
       ScriptBean myfavoriteImport = new ScriptBean();
       myfavoriteImport.setSource(contextPath +
                                      SystemProperties.getProperty("xdo-servlet-js-dir") +
                                      "/myFavorite.js");
      form.addIndexedChild(myfavoriteImport);

    // The menu script is appended last in the form, after every script import above it.
    String moreActionsScript = getFloatMenuScript(request, servletReq, ctx, requestURL, currentUser, isOnline, isGuest, floatMenuId);
    // In the override shown here the FloatMenu construction line is always appended, so this check
    // always passes.
    if (moreActionsScript != null && moreActionsScript.length() > 0) {
      ScriptBean floatMenuScript = new ScriptBean();
      floatMenuScript.setText(moreActionsScript);
      form.addIndexedChild(floatMenuScript);
    }
  }



/**
 * Builds inline JavaScript that creates the More Actions FloatMenu and adds items numbered from 1
 * by menuIndex. Each item appears only when its request flag equals "1" and the user has the
 * matching role; the favorites item appears when online, and the link items when showReportLinks
 * is "true".
 */
@Override
protected String getFloatMenuScript(HttpReportRequest request, HttpServletRequest servletReq,
                                    ReportContext ctx, String requestURL, XDOPrincipal currentUser,
                                    boolean isOnline, boolean isGuest, String floatMenuId) {
  String contextPath = request.getContextPath();

    boolean isXmlDefined = ctx.isXmlDefined();
    // Layout Builder and Analyzer are disabled when offline or when XML is undefined; guests are
    // also disabled.
    boolean disableButton = !isOnline || !isXmlDefined;

    String schedulerURL = null;
    try {
      // The report path is URL-encoded into the query string, for example "/Sales/Rev.xdo" becomes
      // "%2FSales%2FRev.xdo". If encoding fails, the exception is logged and schedulerURL stays
      // null.
      schedulerURL = contextPath + "/servlet/emschedule?report_url=" +
                    URLEncoder.encode(request.getReportAbsPath(), "UTF-8");
    } catch (UnsupportedEncodingException e) {
      Logger.log(e, Logger.EXCEPTION);
    }

  // 2048 is only the starting capacity; the builder grows as needed.
  StringBuilder builder = new StringBuilder(2048);

  // Online pages define a MyFavorite instance and a displayMessage callback. The callback shows
  // the message with an info icon in the parent document's infobar for 4000 ms.
  if (isOnline) {
    builder.append("var myFavorite = new MyFavorite();\n");
    builder.append("myFavorite.setContextPath('").append(contextPath).append("');\n");
    builder.append("var displayMessage = function(type, message, paths){").append("\n");
    builder.append("  var infobar = new InfoBar(parent.document.getElementById('infobar'), 0, 105, true);\n");
    builder.append("  var image = \"<img style='vertical-align: text-bottom; width: 18px;' alt='Information ' src='").append(contextPath).append("/resource/editor/infoicon_pagetitle.gif'/>\";").append("\n");
    builder.append("  var text = image + \" \" + message;\n");
    builder.append("  infobar.show(text, '', 4000);\n");
    builder.append("}\n");

    builder.append("myFavorite.init({onAdd:displayMessage});\n");
  }

  // Instantiate the float menu; 2 = right-to-left reading direction
  LocaleContext localeContext = new LocaleContext(NLSUtils.getCurrentLocale(servletReq));
  // Reading direction 2 opens the menu to the right; every other value opens it to the left.
  String floatMenuDir = localeContext.getReadingDirection() == 2 ? "right" : "left";
  int menuIndex = 1;
  // The menu is created whatever the flags and roles are, so the script always contains at least
  // this line.
  builder.append("var floatMenu = new FloatMenu({startLink:'").append(floatMenuId).append("', pdfTop: true, dir:'" + floatMenuDir + "'});" + "\n");

  if (isOnline) {
    // Being the first item, the favorites entry takes index 1 whenever the page is online. It adds
    // the escaped report path to favorites.
    builder.append("floatMenu.addItem('").append(menuIndex).append("', false, '").append(escapeJavaScript(NLSUtils.getString(servletReq, "ADD_TO_MY_FAVORITE", "Add to My Favorite"))).append("', ");

    builder.append("  function(e){ return myFavorite.add(");
    builder.append("    '").append(escapeJavaScript(request.getReportAbsPath())).append("');");
    builder.append("  }");

    // This call passes no disabled flag, unlike the Send, Schedule, Builder and Analyzer items,
    // which pass it as the last argument.
    builder.append(", false, false);" + "\n");
    menuIndex++;
  }

  // For Send option
  if ("1".equals(request.getParameter("_xbsend")) &&
      (SecurityUtil.isScheduler(currentUser) || SecurityUtil.isAdmin(currentUser))) {

    // Send is disabled when XML is undefined, when the scheduler is not configured, or for guests.
    boolean isDisabled = !isXmlDefined || (!ScheduleServlet.isSchedulerConfigured()) || isGuest;

    builder.append("floatMenu.addItem('").append(menuIndex).append("', false, '")
    .append(escapeJavaScript(NLSUtils.getString(servletReq, "SEND_REPORT",  "Send")))
    .append("', ");

    builder.append("  function(e){ return callScheduler(");
    // The Send URL is the scheduler URL with "&_xsend=true" appended, and the form name is passed
    // so the handler can use the form.
    builder.append("    '").append(schedulerURL).append('&').append("_xsend").append("=true', 'xdoRptForm');");
    builder.append("  }");

    builder.append(", false, false, false, ")
    .append(isDisabled)
    .append(");" + "\n");
    menuIndex++;
  }
  // For schedule option
  if ("1".equals(request.getParameter("_xbscheduler")) &&
      (SecurityUtil.isScheduler(currentUser))) {
    // Schedule uses the same disable rule as Send, but only requires the scheduler role and not
    // the admin alternative.
    boolean isDisabled = !isXmlDefined || (!ScheduleServlet.isSchedulerConfigured()) || isGuest;


    builder.append("floatMenu.addItem('").append(menuIndex).append("', false, '")
    .append(escapeJavaScript(NLSUtils.getString(servletReq, "SCHEDULE", "Schedule")))
    .append("', ");

    builder.append("  function(e){ return createNewSchedule(");
    builder.append("    '").append(schedulerURL).append("', ")
    .append("'xdoRptForm');");
    builder.append("  }");

    builder.append(", false, false, false, ")
    .append(isDisabled)
    .append(");" + "\n");
    menuIndex++;
  }

  // For Layout Builder option
  if ("1".equals(servletReq.getParameter("_xbbuilder")) &&
      currentUser.hasRole("XMLP_TEMPLATE_DESIGNER")) {

      String designerURL = null;
      try {
          // The Layout Builder and Analyzer flags are read from the servlet request, while Send
          // and Schedule read theirs from the report request.
          boolean isDisabled = (disableButton || isGuest);
          // The designer URL carries the URL-encoded report path as _xdo, for example
          // "/ctx/designer.jsp?_xdo=%2FSales%2FRev.xdo".
          designerURL =
               contextPath + "/designer.jsp?" +
              "_xdo" + "=" +
              URLEncoder.encode(request.getReportAbsPath(), "UTF-8");

          builder.append("floatMenu.addItem('").append(menuIndex).append("', false, '")
          .append(escapeJavaScript(NLSUtils.getString(servletReq, "LAYOUT_BUILDER", "Layout Builder")))
          .append("', ");

          builder.append("  function(e){return callDesigner(");
          builder.append("    '").append(designerURL).append("'");
          builder.append("  );");
          builder.append("}");

          builder.append(", false, false, false, ")
          .append(isDisabled)
          .append(");").append("\n");
          // The index advances only after the item is fully appended, so an encoding failure
          // leaves no gap in the numbering.
          menuIndex++;
      } catch (UnsupportedEncodingException e) {
          Logger.log(e, Logger.EXCEPTION);
      }

  }

  // For Online Analyzer option
  if ("1".equals(servletReq.getParameter("_xbanalyzer")) &&
      SecurityUtil.isOnlineAnalyzer(currentUser)) {
    // The Analyzer item posts to crosstab.jsp under the context path.
    boolean isDisabled = (disableButton || isGuest);
    builder.append("floatMenu.addItem('").append(menuIndex).append("', false, '")
    .append(escapeJavaScript(NLSUtils.getString(servletReq, "ONLINE_ANALYZER_BUTTON", "Analyzer")))
    .append("', ");

    builder.append("  function(e){return callServer(");
    builder.append("    '").append(contextPath).append("/crosstab.jsp', false");
    builder.append("  );");
    builder.append("}");

    builder.append(", false, false, false, ")
    .append(isDisabled)
    .append(");").append("\n");
    menuIndex++;
  }


  // For report link option
  boolean isShowReportLinks = "true".equals(ctx.getProperty("showReportLinks"));
  // Adds a parent item and four child items that pass the parent's index. For example, online with
  // no other flags gives favorites as 1, the parent as 2 and the children as 3 to 6.
  if (isShowReportLinks) {
    // The parent's index is saved because every child's addItem call refers to it as the second
    // argument.
    int linkToReportIndex = menuIndex;
    builder.append("floatMenu.addItem('").append(linkToReportIndex).append("', false, '");
    builder.append(escapeJavaScript(NLSUtils.getString(servletReq, "LINK_TO_REPORT", "Link to this report"))).append("', false, false, false);").append("\n");
    menuIndex++;

    StringBuffer url = servletReq.getRequestURL();
    String ctxPath = servletReq.getContextPath();
    int idx = url.length() - servletReq.getRequestURI().length();
    String reportURL = "";
    // The report link is the scheme, host and port, then the context path, then the report path,
    // escaped for the script literal. A negative idx leaves an empty link.
    if (idx >= 0) {
      reportURL = escapeJavaScript(url.substring(0, idx) + ctxPath + ctx.getReportAbsPath());
    }

    builder.append("floatMenu.addItem('").append(menuIndex).append("', ").append(linkToReportIndex).append(", '");
    builder.append(escapeJavaScript(NLSUtils.getString(servletReq, "CURRENT_PAGE", "Current Page"))).append("', ");
    // The four children call linkToReport with the same URL and the modes current, noheader,
    // noparams and bodyonly in that order.
    builder.append("function(e){ return linkToReport('").append(reportURL).append("', 'current'); }").append(", ");
    builder.append("false, false);").append("\n");
    menuIndex++;

    builder.append("floatMenu.addItem('").append(menuIndex).append("', ").append(linkToReportIndex).append(", '");
    builder.append(escapeJavaScript(NLSUtils.getString(servletReq, "NO_HEADER", "No Header"))).append("', ");
    builder.append("function(e){ return linkToReport('").append(reportURL).append("', 'noheader'); }").append(", ");
    builder.append("false, false);").append("\n");
    menuIndex++;

    builder.append("floatMenu.addItem('").append(menuIndex).append("', ").append(linkToReportIndex).append(", '");
    builder.append(escapeJavaScript(NLSUtils.getString(servletReq, "NO_PARAMETERS", "No Parameters"))).append("', ");
    builder.append("function(e){ return linkToReport('").append(reportURL).append("', 'noparams'); }").append(", ");
    builder.append("false, false);").append("\n");
    menuIndex++;

    builder.append("floatMenu.addItem('").append(menuIndex).append("', ").append(linkToReportIndex).append(", '");
    builder.append(escapeJavaScript(NLSUtils.getString(servletReq, "DOCUMENT_ONLY", "Document Only"))).append("', ");
    builder.append("function(e){ return linkToReport('").append(reportURL).append("', 'bodyonly'); }").append(", ");
    builder.append("false, false);").append("\n");
    menuIndex++;
  }

  // The script uses \n between statements; it is emitted as the text of one ScriptBean.
  return builder.toString();
}

/**
 * Escapes text for use inside a JavaScript string literal; null passes through as null. For
 * example "O'Neil <b>" becomes "O\'Neil \x3Cb\x3E".
 */
private static String escapeJavaScript(String value) {
  if (value == null) {
    return null;
  }
  StringBuilder sb = new StringBuilder(value.length() + 16);
  for (int i = 0; i < value.length(); i++) {
    char c = value.charAt(i);
    switch (c) {
      case '\\': sb.append("\\\\"); break;
      case '\'': sb.append("\\'"); break;
      case '"': sb.append("\\\""); break;
      case '\n': sb.append("\\n"); break;
      case '\r': sb.append("\\r"); break;
      // The characters <, > and & become hex escapes, so the text cannot close the surrounding
      // script element or form markup while the string still decodes to the same characters.
      case '<': sb.append("\\x3C"); break;
      case '>': sb.append("\\x3E"); break;
      case '&': sb.append("\\x26"); break;
      default:
        if (c < 0x20 || c == 0x2028 || c == 0x2029) {
          sb.append(String.format("\\u%04x", (int) c));
        } else {
          sb.append(c);
        }
    }
  }
  return sb.toString();
}

  /** Escapes a size for an inline style, so that it stays one CSS value: 600 and 100% stay, ; becomes \3b . */
  private static String escapeCssValue(String value) {
    // Character.isLetterOrDigit also keeps non-ASCII letters and digits. Any other character
    // becomes a backslash, its hex code and a space, so "a b" becomes "a\20 b".
    StringBuilder sb = new StringBuilder();
    for (char c : value.toCharArray()) {
      if (Character.isLetterOrDigit(c) || c == '.' || c == '%' || c == '-')
        sb.append(c);
      else
        sb.append('\\').append(Integer.toHexString(c)).append(' ');
    }
    // An empty input returns an empty string, which leaves the CSS property with no value.
    return sb.toString();
  }
}
