/*
 * Builds the HTML pages for scheduling a single report, scheduling a report set and sending a
 * report, by assembling trees of UI beans and rendering them into the servlet response. doGet (and
 * doPost, which delegates to it) first requires the scheduler to be configured, then dispatches on
 * request parameters: a report-set path in _xdo, _xsend=true for the send page, _xsend=done for
 * the status page, and otherwise a single report named by report_url; every branch except the
 * status page checks the SCHEDULE_REPORT privilege first and redirects to deny.jsp on failure. The
 * single-report page renders a loading placeholder that a script fills from parameter.jsp, while
 * the report-set page builds its parameter rows on the server through addReportSetParameters and
 * the add*Bean helpers. Template and format menus are emitted as JavaScript built by
 * getTemplateFormatScript and generateFormatScript, bound to form fields named _xt and _xf, with
 * the member index appended for report sets.
 */
package oracle.xdo.servlet.ui;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Enumeration;
import java.util.Vector;

import javax.servlet.ServletConfig;
import javax.servlet.ServletException;
import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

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
import oracle.cabo.ui.beans.form.DateFieldBean;
import oracle.cabo.ui.beans.form.FormBean;
import oracle.cabo.ui.beans.form.FormValueBean;
import oracle.cabo.ui.beans.form.ListBean;
import oracle.cabo.ui.beans.form.TextInputBean;
import oracle.cabo.ui.beans.layout.CellFormatBean;
import oracle.cabo.ui.beans.layout.HeaderBean;
import oracle.cabo.ui.beans.layout.RowLayoutBean;
import oracle.cabo.ui.beans.layout.SeparatorBean;
import oracle.cabo.ui.beans.layout.SpacerBean;
import oracle.cabo.ui.beans.layout.StackLayoutBean;
import oracle.cabo.ui.beans.layout.TableLayoutBean;
import oracle.cabo.ui.beans.nav.BreadCrumbsBean;
import oracle.cabo.ui.beans.nav.ButtonBean;
import oracle.cabo.ui.beans.nav.LinkBean;
import oracle.cabo.ui.html.HTMLWebBean;
import oracle.cabo.ui.state.DefaultMultipleSelection;
import oracle.cabo.ui.validate.DateValidater;
import oracle.xdo.common.log.Logger;
import oracle.xdo.service.scheduling.SchedulerUtil;
import oracle.xdo.servlet.DateParameterDefinition;
import oracle.xdo.servlet.GlobalUser;
import oracle.xdo.servlet.HttpReportRequest;
import oracle.xdo.servlet.LayoutTemplate;
import oracle.xdo.servlet.ParameterDefinition;
import oracle.xdo.servlet.Report;
import oracle.xdo.servlet.ReportContext;
import oracle.xdo.servlet.ReportRepository;
import oracle.xdo.servlet.ReportRequest;
import oracle.xdo.servlet.SelectParameterDefinition;
import oracle.xdo.servlet.SystemProperties;
import oracle.xdo.servlet.TextInputParameterDefinition;
import oracle.xdo.servlet.data.DataException;
import oracle.xdo.servlet.metadata.MetaDataStore;
import oracle.xdo.servlet.metadata.ReportMetaData;
import oracle.xdo.servlet.reportset.MemberReport;
import oracle.xdo.servlet.reportset.Parameter;
import oracle.xdo.servlet.reportset.ReportSet;
import oracle.xdo.servlet.reportset.ReportSetRepository;
import oracle.xdo.servlet.security.Privilege;
import oracle.xdo.servlet.security.SecurityHandler;
import oracle.xdo.servlet.security.SecurityUtil;
import oracle.xdo.servlet.security.XDOPrincipal;
import oracle.xdo.servlet.ui.scheduler.ScheduleUIUtil;
import oracle.xdo.servlet.ui.schedule.ScheduleServlet;
import oracle.xdo.servlet.ui.scheduler.UIUtil;

/**
 * Holds no per-request fields, only string constants, so each render method creates its own
 * rendering context and bean tree for the request it is handling.
 */
public class NewScheduleRenderer extends HttpServlet
{
  /**
   * Generated scripts address fields as document.parameterForm._xt, and the forms and
   * refreshParameters call use the literal "parameterForm", so this value must stay equal to that
   * literal.
   */
  public final static String SCHEDULE_FORM_NAME = "parameterForm";
  
  /**
   * Id of the div that the loadDoc call fills and refreshParameters targets; the report-set page
   * appends the member position to it for each member, giving ids such as parameter0 and
   * parameter1.
   */
  public static final String PARAMETER_DIV_NAME = "parameter"; //used for refresh
  /**
   * Id of the div that wraps the template and format menus; addReportSetFooter appends the member
   * index, so member 2 gets format2.
   */
  public static final String FORMAT_DIV_NAME = "format";
  /**
   * Id of the bursting hint div, which both page trees render with display:none.
   */
  public static final String HINT_DIV_NAME = "hint";

  public void doGet(HttpServletRequest request,
                    HttpServletResponse response)
        throws ServletException, IOException
  {
    if (!ScheduleServlet.isSchedulerConfigured())
    {
      UIUtil.showSchedulerConfigError(request, response, true);
      return;
    }
    
    // Set only after the configuration check, so the configuration error page is written by UIUtil
    // without this header.
    response.setContentType("text/html;charset=UTF-8");
    
    String reportAbsPath;
    
    // Decides the branch on the raw, undecoded _xdo value; this branch is tested first, so it wins
    // even when _xsend is also present.
    if(SchedulerUtil.isReportSet(request.getParameter("_xdo")))
    {
      reportAbsPath = request.getParameter("_xdo");
      // Decoding runs only when the parameter is present; a missing parameter leaves the path null
      // and passes it as is to checkAccess.
      if (reportAbsPath != null)
        reportAbsPath = URLDecoder.decode(reportAbsPath.trim(), "UTF-8");
      
      if(!checkAccess(reportAbsPath))
      {
        // Returning right after the redirect keeps any page content from being written into the
        // redirected response.
        response.sendRedirect(request.getContextPath() + "/deny.jsp");
        return;
      }
      
      ReportSet reportSet = null;
      try
      {
        // When the repository returns null for the path, nothing is rendered and the response is
        // left empty apart from its content type.
        reportSet = ReportSetRepository.getReportSet(reportAbsPath);
        if (reportSet != null)
        {
          // Wraps the servlet request so the renderers can read parameters through the report
          // request API.
          HttpReportRequest req = new HttpReportRequest(request);
          if (req != null)
            renderRepoetSet(request, response, req, getServletConfig());
        }
      }
      catch (SecurityException se)
      {
        // A SecurityException raised while loading or rendering is logged and then forwarded on
        // the server to deny.jsp, unlike the failed privilege check above, which sends a client
        // redirect.
        Logger.log(se, Logger.EXCEPTION);
        request.getRequestDispatcher("/deny.jsp").forward(request,
                                                          response);
      }
      catch (Exception ce)
      {
        // Any other failure is logged and rethrown wrapped in a ServletException, leaving the
        // error response to the container.
        Logger.log(ce, Logger.EXCEPTION);
        throw new ServletException(ce);
      }
    }
    else if ("true".equals(request.getParameter("_xsend")))
    {
      // The send branch reads the path from report_url, not _xdo, and decodes it without trimming,
      // unlike the other two branches.
      reportAbsPath = request.getParameter("report_url");
      if (reportAbsPath != null)
        reportAbsPath = URLDecoder.decode(reportAbsPath, "UTF-8");
      if(!checkAccess(reportAbsPath))
      {
        response.sendRedirect(request.getContextPath() + "/deny.jsp");
        return;
      }
      renderSend(request, response, getServletConfig());
    }
    else if ("done".equals(request.getParameter("_xsend")))
    {
      // The status page has no privilege check; it only shows the text passed in _xsendmsg and a
      // Close button.
      renderSendStatus(request, response, getServletConfig());
    }
    else
    {
      // Default branch: a single report identified by report_url, trimmed and decoded before the
      // check.
      reportAbsPath = request.getParameter("report_url");
      
      if (reportAbsPath != null)
        reportAbsPath = URLDecoder.decode(reportAbsPath.trim(), "UTF-8");
      
      if(!checkAccess(reportAbsPath))
      {
        response.sendRedirect(request.getContextPath() + "/deny.jsp");
        return;
      }
      
      Report report = null;
      try
      {
        // A null report leaves the response empty, the same way as a missing report set above.
        report = ReportRepository.getReport(reportAbsPath);
        if (report != null)
        {
          // render receives the report's own ReportContext, which drives the template menu and the
          // schedule UI.
          HttpReportRequest req = new HttpReportRequest(request);
          if (req != null)
            render(request, response, req, report.getReportContext(),
                   getServletConfig());
        }
      }
      catch (SecurityException se)
      {
        Logger.log(se, Logger.EXCEPTION);
        request.getRequestDispatcher("/deny.jsp").forward(request,
                                                          response);
      }
      catch (Exception ce)
      {
        Logger.log(ce, Logger.EXCEPTION);
        throw new ServletException(ce);
      }
    }

  }

  public void doPost(HttpServletRequest request,
                     HttpServletResponse response)
        throws ServletException, IOException
  {
    // POST requests go through the same parameter dispatch, so form fields posted to this servlet
    // select the branch exactly as query parameters do.
    doGet(request, response);
  }

  /**
   * Writes the Send Report page: a header holding a Submit and Cancel row, the schedule UI built
   * with no report context, a bottom bar and the button row again, inside an HTML root with xdo.js
   * in the head.
   */
  public void renderSend(HttpServletRequest req, HttpServletResponse res,
                         ServletConfig config) throws IOException
  {
    // A fresh rendering context per call ties the bean output to this request and response and to
    // the locale from NLSUtils.
    ServletRenderingContext context =
      new ServletRenderingContext(req, res, config);

    LocaleContext localeContext =
      new LocaleContext(NLSUtils.getCurrentLocale(req));

    context.setLocaleContext(localeContext);
    // Prepares the UTF-8 response before anything is rendered; every render call below writes
    // through this context and finishResponse closes it.
    context.prepareResponse("UTF-8", true);

    req.getContextPath();
    // The shared stylesheet bean is rendered straight away, so its output precedes the HTML root
    // rendered at the end of the method.
    StyleSheetBean.sharedInstance().render(context);
    BodyBean body = new BodyBean();

    // The onload script comes from ScheduleUIUtil, which builds the scheduling controls this page
    // embeds.
    body.setOnLoad(ScheduleUIUtil.generateSchedulerOnloadScript(req));

    CSSStyle style = new CSSStyle();
    style.setProperty("margin","0px");
    
    body.setInlineStyle(style);

    HeaderBean header = new HeaderBean();
    header.setText(NLSUtils.getString(req, "SEND_REPORT_TITLE", "Send Report"));
    RowLayoutBean row = new RowLayoutBean();
    row.setWidth("100%");

    ButtonBean submit = new ButtonBean();
    submit.setText(NLSUtils.getString(req, "SUBMIT_BUTTON", "Submit"));
    // Submit runs the client-side submitNewSchedule() function, while Cancel only closes the
    // browser window instead of navigating anywhere.
    submit.setOnClick("submitNewSchedule();");

    ButtonBean cancel = new ButtonBean();
    cancel.setText(NLSUtils.getString(req, "CANCEL_BUTTON", "Cancel"));
    cancel.setOnClick("window.close();");

    SpacerBean space = new SpacerBean();
    space.setWidth(5);
    space.setHeight(10);

    // Aligning the cell to the end edge puts the buttons on the trailing side, in the order
    // Cancel, spacer, Submit.
    CellFormatBean cell = new CellFormatBean();
    cell.setVAlign("top");
    cell.setHAlign("end");
    cell.addIndexedChild(cancel);
    cell.addIndexedChild(space);
    cell.addIndexedChild(submit);
    row.addIndexedChild(cell);
    header.addIndexedChild(row);
    // Here getScheduleUI receives null for both the report context and the report request and
    // false for its last flag, unlike the schedule pages, which pass the report's data and true.
    header.addIndexedChild(ScheduleUIUtil.getScheduleUI(req, res,
                                                  getServletConfig(), null, null, false));
    body.addIndexedChild(header);

    // bottom end line
    HTMLWebBean endline = new HTMLWebBean("table");
    // A borderless full-width table with one empty cell and a background colour draws a horizontal
    // bar under the content.
    endline.setHTMLAttributeValue("border", "0");
    endline.setHTMLAttributeValue("cellSpacing", "0");
    endline.setHTMLAttributeValue("cellPadding", "0");
    endline.setHTMLAttributeValue("width", "100%");

    HTMLWebBean endlinerow = new HTMLWebBean("tr");
    endlinerow.setHTMLAttributeValue("valign", "top");
    HTMLWebBean endlinecell = new HTMLWebBean("td");
    endlinecell.setHTMLAttributeValue("style", "background-color:#cccc99");
    endlinerow.addIndexedChild(endlinecell);
    endline.addIndexedChild(endlinerow);
    header.addIndexedChild(endline);

    // The same row bean is added to the header a second time, so the Submit and Cancel buttons
    // render again below the bar.
    header.addIndexedChild(row);

    HTMLWebBean html = new HTMLWebBean("HTML");
    // Reading direction 1 sets dir="ltr", 2 sets dir="rtl" and any other value leaves the
    // attribute off so the browser default applies.
    int direction = localeContext.getReadingDirection();
    if (direction == 1)
      html.setHTMLAttributeValue("dir", "ltr");
    else if (direction == 2)
      html.setHTMLAttributeValue("dir", "rtl");

    HeadBean head = new HeadBean();
    // The page title comes from the PAGE_TITLE system property rather than the localized strings.
    head.setTitle(SystemProperties.getProperty("PAGE_TITLE"));
    ScriptBean script = new ScriptBean();
    // Script URLs are built from the context path plus the xdo-servlet-jslib-dir property; for
    // example a context path "/app" and a property "/js" give "/app/js/xdo.js".
    script.setSource(req.getContextPath() + SystemProperties.getProperty("xdo-servlet-jslib-dir") + "/xdo.js");
    head.addIndexedChild(script);
    html.addIndexedChild(head);

    html.addIndexedChild(body);
    UINode rootNode = html;

    // finishResponse must follow render so the prepared response is completed.
    rootNode.render(context);
    context.finishResponse();
  }

  /**
   * Writes the status page that follows a send: spacing rows, the optional _xsendmsg text, a
   * bottom bar and a Close button, with no scripts in the head.
   */
  public void renderSendStatus(HttpServletRequest req, 
                               HttpServletResponse res,
                               ServletConfig config) throws IOException
  {
    ServletRenderingContext context =
      new ServletRenderingContext(req, res, config);

    LocaleContext localeContext =
      new LocaleContext(NLSUtils.getCurrentLocale(req));

    context.setLocaleContext(localeContext);
    context.prepareResponse("UTF-8", true);

    req.getContextPath();
    StyleSheetBean.sharedInstance().render(context);
    BodyBean body = new BodyBean();

    CSSStyle style = new CSSStyle();
    style.setProperty("margin","0px");
    
    body.setInlineStyle(style);

    HeaderBean header = new HeaderBean();
    header.setText(NLSUtils.getString(req, "SEND_REPORT_TITLE", "Send Report"));
    
    SpacerBean space = new SpacerBean();
    space.setWidth(5);
    space.setHeight(10);
    
    // This one row and its spacer are reused: the row is added before and after the message, and
    // the spacer is also added to the header directly, to give vertical spacing.
    RowLayoutBean emptyrow = new RowLayoutBean();
    emptyrow.setWidth("100%");
    emptyrow.addIndexedChild(space);
    header.addIndexedChild(emptyrow);
    
    header.addIndexedChild(space);

    // The message comes straight from the request; when it is absent the page shows only spacing,
    // the bar and the Close button.
    String message = req.getParameter("_xsendmsg");
    
    if(message != null)
    {
      StyledTextBean msg = new StyledTextBean();
      msg.setText(message);
      msg.setStyleClass("OraInstructionText");
      header.addIndexedChild(msg);
    }
    
    header.addIndexedChild(emptyrow);
    
    RowLayoutBean row = new RowLayoutBean();
    row.setWidth("100%");

    ButtonBean cancel = new ButtonBean();
    cancel.setText(NLSUtils.getString(req, "CLOSE_WINDOW", "Close"));
    cancel.setOnClick("window.close();");

    CellFormatBean cell = new CellFormatBean();
    cell.setVAlign("top");
    cell.setHAlign("end");
    cell.addIndexedChild(cancel);
    
    row.addIndexedChild(cell);
    
    // bottom end line
    HTMLWebBean endline = new HTMLWebBean("table");
    // The bar table carries the id loadingTable, the same id used for the bar on the single-report
    // and report-set pages.
    endline.setHTMLAttributeValue("id", "loadingTable");
    endline.setHTMLAttributeValue("border", "0");
    endline.setHTMLAttributeValue("cellSpacing", "0");
    endline.setHTMLAttributeValue("cellPadding", "0");
    endline.setHTMLAttributeValue("width", "100%");

    HTMLWebBean endlinerow = new HTMLWebBean("tr");
    endlinerow.setHTMLAttributeValue("valign", "top");
    HTMLWebBean endlinecell = new HTMLWebBean("td");
    endlinecell.setHTMLAttributeValue("style", "background-color:#cccc99");
    endlinerow.addIndexedChild(endlinecell);
    endline.addIndexedChild(endlinerow);
    header.addIndexedChild(endline);

    // The Close row is appended after the bar, so it appears at the bottom of the page.
    header.addIndexedChild(row);

    HTMLWebBean html = new HTMLWebBean("HTML");
    int direction = localeContext.getReadingDirection();
    if (direction == 1)
      html.setHTMLAttributeValue("dir", "ltr");
    else if (direction == 2)
      html.setHTMLAttributeValue("dir", "rtl");

    HeadBean head = new HeadBean();
    head.setTitle(SystemProperties.getProperty("PAGE_TITLE"));
    // The head holds only the title; the Close button needs no script because it calls
    // window.close().
    html.addIndexedChild(head);
    
    body.addIndexedChild(header);
    html.addIndexedChild(body);
    UINode rootNode = html;

    rootNode.render(context);
    context.finishResponse();
  }


  /**
   * Renders the single-report schedule page: the bean tree comes from getPageTree, and this method
   * only sets up the locale-aware context and writes the tree out.
   */
  public void render(HttpServletRequest req, HttpServletResponse res,
                     HttpReportRequest request, ReportContext ctx, ServletConfig config) throws IOException
  {

    ServletRenderingContext context =
      new ServletRenderingContext(req, res, config);

    LocaleContext localeContext =
      new LocaleContext(NLSUtils.getCurrentLocale(req));

    context.setLocaleContext(localeContext);
    context.prepareResponse("UTF-8", true);

    UINode rootNode = getPageTree(request, ctx, req, res, config, localeContext);

    rootNode.render(context);
    context.finishResponse();
  }


  /**
   * Assembles the single-report schedule page: the site header and float menu, a Schedule Report
   * header with button rows, a GET form holding the parameter placeholder, template and format
   * menus and hidden fields, the schedule UI, a bottom bar, and a loadDoc script that pulls
   * parameter.jsp into the placeholder.
   */
  protected UINode getPageTree(HttpReportRequest request,
                               ReportContext ctx, HttpServletRequest req,
                               HttpServletResponse response,
                               ServletConfig config,
                               LocaleContext localeContext) throws IOException
  {
    // The _report_set flag is read so it can be added to the query string when that string is
    // rebuilt from the parameter map below.
    String reportSetFlag = request.getParameter("_report_set");

    String contextPath = req.getContextPath();
    // The current user from GlobalUser is needed only for RootRenderer.createHeader.
    XDOPrincipal user = (XDOPrincipal)GlobalUser.get();

    // Right-to-left locales (direction 2) open the float menu to the right; every other value
    // opens it to the left.
    int direction = localeContext.getReadingDirection();
    String floatMenuDir;
    if (direction == 2)
      floatMenuDir = "right";
    else 
      floatMenuDir = "left";
    
    BodyBean body = new BodyBean();
    
    // The same onload script as the send page, so scheduler client code starts on page load here
    // too.
    body.setOnLoad(ScheduleUIUtil.generateSchedulerOnloadScript(req));

    CSSStyle style = new CSSStyle();
    style.setProperty("margin","0px");
    
    body.setInlineStyle(style);
    

    //top of the page
    RootRenderer.createHeader(req, body, contextPath, user, req.getRequestURL().toString(), 
      1);
    
    // hidden float menu
    ScriptBean openMenuScript = new ScriptBean();

    // Emits an inline initOpenMenu function that creates a FloatMenu anchored at the element
    // globalmenuopen with one localized Schedules item leading to /servlet/myhistory, and
    // registers it for window load through EventUtils, so both must be defined by the head scripts
    // by the time load fires.
    openMenuScript.setText("function initOpenMenu() {" +
                           "var menuopen = new FloatMenu({startLink:'globalmenuopen', dir:'" + floatMenuDir + "'});" +
                           "menuopen.addItem('1', false, '" + NLSUtils.getString(req, "SCHEDULES_TAB", "Schedules") + "', function(e){self.location.href='" + 
                           contextPath + "/servlet/myhistory'; return false;});" + 
                           "}" + "EventUtils.addListener(window, \"load\", initOpenMenu);");
    
    body.addIndexedChild(openMenuScript);
    
    // line under item menu
    SeparatorBean separator = new SeparatorBean();
    body.addIndexedChild(separator);
    
    RowLayoutBean row = new RowLayoutBean();
    row.setWidth("100%");

    ButtonBean submit = new ButtonBean();
    submit.setText(NLSUtils.getString(req, "SUBMIT_BUTTON", "Submit"));
    // Submit calls the client-side submitNewSchedule(), which is expected to read the
    // parameterForm and schedule fields rendered below.
    submit.setOnClick("submitNewSchedule();");
    ButtonBean cancel = new ButtonBean();
    cancel.setText(NLSUtils.getString(req, "CANCEL_BUTTON", "Cancel"));
    
    // Cancel's target depends on the Referer header so the user returns to the page they came
    // from; a missing header falls through to the folder view.
    String referer = req.getHeader("referer");

    // A referer containing /servlet/scheduler returns to monitor mode for this report, and one
    // ending in .xdo in any letter case returns to the report URL itself.
    if (referer != null &&
        referer.indexOf("/servlet/scheduler") != -1)
      cancel.setDestination(contextPath + "/servlet/scheduler?mode=monitor&report_url=" +
                            UIUtils.encode(request.getReportAbsPath(), "UTF-8"));
    else if (referer != null &&
             referer.toLowerCase().endsWith(".xdo"))
      cancel.setDestination(contextPath + UIUtils.encode(request.getReportAbsPath(),
                                                         "UTF-8"));
    else
    {
      // Otherwise the path is cut back twice at "/"; for example "/Sales/Monthly/Monthly.xdo"
      // becomes "/Sales/Monthly" and then "/Sales", while a one-level path such as "/Top/R.xdo"
      // ends as the empty string.
      String reportAbsPath = request.getReportAbsPath();
      String folderPath = "/";
      int index = reportAbsPath.lastIndexOf("/");
      if (index >= 0)
        folderPath = reportAbsPath.substring(0, index);
      index = folderPath.lastIndexOf("/");
      if (index >= 0)
        folderPath = folderPath.substring(0, index);
      // The folder path is encoded with UIUtils.encode and passed as the f parameter of the report
      // browser servlet.
      cancel.setDestination(contextPath + "/servlet/report" + "?f=" +
                            UIUtils.encode(folderPath, "UTF-8"));
    }

    SpacerBean space = new SpacerBean();
    space.setWidth(5);
    space.setHeight(10);

    // Same end-aligned Cancel, spacer, Submit order as on the send page; this row bean is added to
    // the header now and to the body again after the bottom bar.
    CellFormatBean cell = new CellFormatBean();
    cell.setVAlign("top");
    cell.setHAlign("end");
    cell.addIndexedChild(cancel);
    cell.addIndexedChild(space);
    cell.addIndexedChild(submit);

    row.addIndexedChild(cell);


    HeaderBean header = new HeaderBean();
    header.setText(NLSUtils.getString(req, "SCHEDULE_REPORT", "Schedule Report"));
    header.addIndexedChild(row);
    CSSStyle contentStyle = new CSSStyle();
    contentStyle.setProperty("padding-left", "5px");
    contentStyle.setProperty("padding-right", "5px");
    // Five pixels of left and right padding keep the header content off the window edges.
    BaseWebBean.setInlineStyle(header, contentStyle);

    HeaderBean subheader = new HeaderBean();
    subheader.setText(NLSUtils.getString(req, "REPORT_PARAMETERS",
                                         "Report Parameters"));

    // The stack holds, in order, the parameter div, the separator and format div from addFooter,
    // and the hidden hint div.
    StackLayoutBean stack = new StackLayoutBean();
    // add a div under paramater header to hold report parameters
    HTMLWebBean parameterDiv = new HTMLWebBean("div");
    // The loadDoc script added at the end of the body targets this div by the same
    // PARAMETER_DIV_NAME id.
    parameterDiv.setHTMLAttributeValue("id", PARAMETER_DIV_NAME);

    // Until that script runs, the div shows a localized loading prompt followed by " ...".
    StyledTextBean loadingText = new StyledTextBean();
    loadingText.setText(NLSUtils.getString(req,
                                           "NAVIGATOR_LOADING_REPORT_PARAMETERS",
                                           "Loading Report Parameters") +
                        " ...");
    loadingText.setStyleClass("OraPromptText");
    HTMLWebBean span = new HTMLWebBean("span");
    span.setHTMLAttributeValue("style",
                               "width:100%;text-align:center;padding-left:10px;padding-right:10px");
    span.addIndexedChild(loadingText);

    parameterDiv.addIndexedChild(span);

    stack.addIndexedChild(parameterDiv);

    // addFooter gets the report's context, so the template and format menus depend on whether the
    // report has a default template and defined XML data.
    addFooter(stack, request, req, ctx, direction);

    // output format hint
    HTMLWebBean hintDiv = new HTMLWebBean("div");
    hintDiv.setHTMLAttributeValue("id", HINT_DIV_NAME);
    hintDiv.setHTMLAttributeValue("style", "display : none;");
    StyledTextBean hint =
      new StyledTextBean(NLSUtils.getString(req, "OUTPUT_HINT_FOR_BURSTING",
                                            "Output format and layout template definition should be defined in the bursting configuration if you burst the report."),
                         "OraFieldText");
    hintDiv.addIndexedChild(hint);
    stack.addIndexedChild(hintDiv);

    // add parameter div here
    subheader.addIndexedChild(stack);

    // A GET form named and identified as parameterForm, with an empty destination and the _parent
    // target frame; wrapping the subheader puts the parameter, template and format fields inside
    // it.
    FormBean formBean = new FormBean();
    formBean.setMethod("GET");
    formBean.setName("parameterForm");
    formBean.setID("parameterForm");
    formBean.setDestination("");
    formBean.setTargetFrame("_parent");
    formBean.addIndexedChild(subheader);

    // hidden fields
    FormValueBean hidden2 = new FormValueBean("_xmode", "0");
    // _xmode is always 0 here, and the _xdo field carries the report path so the submitted form
    // identifies the report.
    formBean.addIndexedChild(hidden2);

    FormValueBean hidden3 = new FormValueBean("_xdo", request.getReportAbsPath());
    formBean.addIndexedChild(hidden3);

    // The form sits inside the header after the button row; the schedule UI is added after the
    // form rather than inside it.
    header.addIndexedChild(formBean);
    
    SpacerBean space10 = new SpacerBean();
    space10.setWidth(10);
    space10.setHeight(10);
    header.addIndexedChild(space10);

    // The schedule UI gets the report's context and request and true, unlike the send page, which
    // passes null, null and false.
    header.addIndexedChild(ScheduleUIUtil.getScheduleUI(req, response, config, ctx, request, true));

    body.addIndexedChild(header);

    // bottom end line
    HTMLWebBean endline = new HTMLWebBean("table");
    endline.setHTMLAttributeValue("id", "loadingTable");
    endline.setHTMLAttributeValue("border", "0");
    endline.setHTMLAttributeValue("cellSpacing", "0");
    endline.setHTMLAttributeValue("cellPadding", "0");
    endline.setHTMLAttributeValue("width", "100%");

    HTMLWebBean endlinerow = new HTMLWebBean("tr");
    endlinerow.setHTMLAttributeValue("valign", "top");
    HTMLWebBean endlinecell = new HTMLWebBean("td");
    endlinecell.setHTMLAttributeValue("style", "background-color:#cccc99");
    endlinerow.addIndexedChild(endlinecell);
    endline.addIndexedChild(endlinerow);
    // Here the bar is appended to the body, after the header, and the button row follows it.
    body.addIndexedChild(endline);

    body.addIndexedChild(row);

    ScriptBean navigatorScript = new ScriptBean();
    
    // When the browser sent a query string it is forwarded to parameter.jsp unchanged; otherwise,
    // for example on a POST, one is rebuilt from the parameter map.
    String qs = req.getQueryString();
    if (qs == null || qs.trim().length() == 0)
    {
      StringBuffer qString = new StringBuffer(1000);
      Enumeration e = req.getParameterNames();
      while (e.hasMoreElements())
      {
        String pName = (String)e.nextElement();
        String[] values = req.getParameterValues(pName);
        if (values != null)
        {
          for (int i = 0; i < values.length; i++)
          {
            try
            {
              // Each value becomes an encoded name=value pair followed by "&"; for example a=1 and
              // b="x y" give "a=1&b=x+y&", in whatever order the names enumerate, with the
              // trailing "&" kept.
              qString.append(URLEncoder.encode(pName, "UTF-8")).append("=").
                append(URLEncoder.encode(values[i], "UTF-8")).append("&");
            }
            catch (UnsupportedEncodingException uee)
            {
              // UTF-8 is a charset every Java platform must support, so this handler does not run
              // for it in practice.
              Logger.log(uee, Logger.EXCEPTION);
            }
          }
        }
      }
      // When the _report_set flag is "true" it is appended as "_report_set=true&", so
      // parameter.jsp can see the flag.
      if ("true".equals(reportSetFlag))
        qString.append("_report_set").append("=").append(reportSetFlag).
          append("&");
      
      qs = qString.toString();
    }
    // keep the raw query string from breaking out of the script literal
    qs = qs.replace("\\", "%5C").replace("'", "%27").replace("<", "%3C");
    // Produces a call such as loadDoc('/app/parameter.jsp?a=1', 'parameter'), which loads the
    // parameter form into the placeholder div.
    navigatorScript.setText("loadDoc('" + contextPath + "/parameter.jsp?" +
                            qs + "', '" +
                            PARAMETER_DIV_NAME + "')");
    body.addIndexedChild(navigatorScript);

    HTMLWebBean html = new HTMLWebBean("HTML");

    // The same direction mapping as the other pages: 1 gives ltr, 2 gives rtl, other values set
    // nothing.
    if (direction == 1)
      html.setHTMLAttributeValue("dir", "ltr");
    else if (direction == 2)
      html.setHTMLAttributeValue("dir", "rtl");
     
    HeadBean head = new HeadBean();
    head.setTitle(SystemProperties.getProperty("PAGE_TITLE"));
    
    // Links the xdo.css stylesheet from the context path; the head also holds the title and script
    // tags.
    HTMLWebBean xdoCSS = new HTMLWebBean("link");
    xdoCSS.setHTMLAttributeValue("rel", "stylesheet");  
    xdoCSS.setHTMLAttributeValue("type", "text/css");
    xdoCSS.setHTMLAttributeValue("href", (contextPath + "/xdo/styles/xdo.css"));
  
    head.addIndexedChild(xdoCSS);

    ScriptBean m_script = new ScriptBean();
    m_script.setSource(contextPath + 
                       SystemProperties.getProperty("xdo-servlet-jslib-dir") +
                       "/xdo.js");

    ScriptBean translatedScript = new ScriptBean();
    translatedScript.setSource(contextPath + "/translatedjs.jsp");

    ScriptBean chainSelect = new ScriptBean();
    chainSelect.setSource(contextPath + 
                          SystemProperties.getProperty("xdo-servlet-jslib-dir") +
                          "/chain.js");  
    ScriptBean m_script1 = new ScriptBean();
    m_script1.setSource(contextPath + "/jsconstants.jsp");
    ScriptBean m_script1a = new ScriptBean();
    m_script1a.setSource(contextPath + "/jstrans.jsp");
        
    ScriptBean m_script2 = new ScriptBean();
    m_script2.setSource(contextPath + 
                        SystemProperties.getProperty("xdo-servlet-jslib-dir") +
                        "/utils.js");
        
    ScriptBean m_script3 = new ScriptBean();
    m_script3.setSource(contextPath + 
                        SystemProperties.getProperty("xdo-servlet-jslib-dir") +
                        "/panes.js");
        
    ScriptBean m_script4 = new ScriptBean();
    m_script4.setSource(contextPath + 
                        SystemProperties.getProperty("xdo-servlet-jslib-dir") +
                        "/widget.js");

    // Browsers run head scripts in document order, so translatedjs.jsp runs first, then xdo.js,
    // chain.js, jsconstants.jsp, jstrans.jsp, utils.js, panes.js and widget.js; reordering changes
    // which definitions exist when each later script and the body scripts run.
    head.addIndexedChild(translatedScript);
    head.addIndexedChild(m_script);
    head.addIndexedChild(chainSelect);
    head.addIndexedChild(m_script1);
    head.addIndexedChild(m_script1a);
    head.addIndexedChild(m_script2);
    head.addIndexedChild(m_script3);
    head.addIndexedChild(m_script4);
      
    html.addIndexedChild(head);


    html.addIndexedChild(body);
    UINode rootNode = html;
    return rootNode;
  }

  /**
   * Appends a separator and a format div holding a one-row table with the Template choice (_xt)
   * and Format choice (_xf), and for complete reports a script that fills both menus through
   * getTemplateFormatScript.
   */
  protected void addFooter(BaseWebBean form, HttpReportRequest request,
                           HttpServletRequest servletReq, ReportContext ctx,
                           int direction)
  {
    // A report counts as complete only when it has a default template and its XML data is defined;
    // incomplete reports get a disabled template choice, a single Data/xml format option and no
    // menu script.
    boolean isReportComplete =
      (ctx.getDefaultTemplate() != null && ctx.isXmlDefined());

    TableLayoutBean tf = new TableLayoutBean();
    tf.setBorderWidth(0);
    tf.setCellPadding(0);
    tf.setCellSpacing(0);
    tf.setStyleClass("OraPromptText");
    tf.setWidth("100%");

    RowLayoutBean row = new RowLayoutBean();
    //prompt
    StyledTextBean prompt = new StyledTextBean("OraInstructionTextStrong");
    prompt.setText(NLSUtils.getString(servletReq, "REPORT_TEMPLATE", "Template"));
    SpacerBean m_space5 = new SpacerBean();
    m_space5.setWidth(5);
    m_space5.setHeight(1);

    SpacerBean m_space20 = new SpacerBean();
    m_space20.setWidth(20);
    m_space20.setHeight(1);

    ChoiceBean templates = new ChoiceBean();
    // The field name _xt matches the document.parameterForm._xt reference that the menu script
    // binds to when reportIndex is 100.
    templates.setName("_xt");
    // The selected template comes from the request's _xt value, trimmed and URL-decoded, or else
    // from the default template's name; it stays null when neither exists.
    String selectedTemplateName = request.getParameter("_xt");
    if (selectedTemplateName == null)
    {
      LayoutTemplate t = ctx.getDefaultTemplate();
      if (t != null)
        selectedTemplateName = t.getName();
    }
    else {
      try {
        selectedTemplateName =
            URLDecoder.decode(selectedTemplateName.trim(), "UTF-8");
        } catch (UnsupportedEncodingException e) {
        // If decoding throws, the selected name keeps the raw request value, because the
        // assignment never happens.
        Logger.log(e, Logger.EXCEPTION);
      }
    }

    //prepare to add layout and format menu
    CellFormatBean cell1 = new CellFormatBean();
    CellFormatBean cell2 = new CellFormatBean();

    StyledTextBean formatPrompt =
      new StyledTextBean("OraInstructionTextStrong");
    formatPrompt.setText(NLSUtils.getString(servletReq, "OUTPUT_FORMAT",
                                            "Format"));

    ChoiceBean viewFormats = new ChoiceBean();
    viewFormats.setName("_xf");

    // The selected format is taken from _xf as sent, without decoding, and is later compared
    // against format codes in generateFormatScript.
    String selectedViewFormat = request.getParameter("_xf");
    // only data output when the report has no template or data
    if (!isReportComplete)
    {
      templates.setDisabled(true);
      viewFormats.addOption("Data", "xml");
    }

    // The same five-pixel spacer instance is added to both cells.
    cell1.addIndexedChild(prompt);
    cell1.addIndexedChild(m_space5);
    cell1.addIndexedChild(templates);
    cell1.addIndexedChild(m_space20);
    cell2.addIndexedChild(formatPrompt);
    cell2.addIndexedChild(m_space5);
    cell2.addIndexedChild(viewFormats);

    cell1.setVAlign("top");
    cell1.setHAlign("start");
    // The template cell takes 10% of the width with wrapping disabled, so the prompt and choice
    // stay on one line.
    cell1.setWidth("10%");
    cell1.setWrappingDisabled(true);
    row.addIndexedChild(cell1);
    row.addIndexedChild(cell2);
    row.setHAlign("start");
    row.setVAlign("TOP");
        
    tf.addIndexedChild(row);

    SeparatorBean separator = new SeparatorBean();
    // The separator goes into the caller's container directly, ahead of the format div.
    form.addIndexedChild(separator);

    //add a div for output format
    HTMLWebBean formatDiv = new HTMLWebBean("div");
    formatDiv.setHTMLAttributeValue("id", FORMAT_DIV_NAME);
    formatDiv.addIndexedChild(tf);
    form.addIndexedChild(formatDiv);

    // The menu script is added after the format div, and 100 is passed as the index so
    // initListGroup binds to the unsuffixed _xt and _xf fields.
    if (isReportComplete)
    {
      ScriptBean templateScript = new ScriptBean();
      templateScript.setText(getTemplateFormatScript(selectedTemplateName,
                                                     selectedViewFormat,
                                                     ctx, servletReq, 100));
      form.addIndexedChild(templateScript);
    }
  }

  /**
   * Report-set version of addFooter: the choice names and the div id carry the member index, and
   * the menu script is placed inside the format div instead of after it.
   */
  protected void addReportSetFooter(BaseWebBean form, HttpReportRequest request,
                                    HttpServletRequest servletReq, ReportContext ctx,
                                    int direction,
                                    int reportIndex)
  {
    boolean isReportComplete =
      (ctx.getDefaultTemplate() != null && ctx.isXmlDefined());

    TableLayoutBean tf = new TableLayoutBean();
    tf.setBorderWidth(0);
    tf.setCellPadding(0);
    tf.setCellSpacing(0);
    tf.setStyleClass("OraPromptText");
    tf.setWidth("100%");
    
    RowLayoutBean row = new RowLayoutBean();
    //prompt
    StyledTextBean prompt = new StyledTextBean("OraInstructionTextStrong");
    prompt.setText(NLSUtils.getString(servletReq, "REPORT_TEMPLATE",
                                      "Template"));
    SpacerBean m_space5 = new SpacerBean();
    m_space5.setWidth(5);
    m_space5.setHeight(1);
    
    SpacerBean m_space20 = new SpacerBean();
    m_space20.setWidth(20);
    m_space20.setHeight(1);
    
    ChoiceBean templates = new ChoiceBean();
    // For member 2 the fields become _xt2 and _xf2 and the div becomes format2, so each member
    // keeps its own menus inside the one form.
    templates.setName("_xt" + reportIndex);
    
    // The initial selections still come from the unsuffixed _xt and _xf request values, so one
    // value in the request preselects the same template and format for every member.
    String selectedTemplateName = request.getParameter("_xt");
    if (selectedTemplateName == null)
    {
      LayoutTemplate t = ctx.getDefaultTemplate();
      if (t != null)
        selectedTemplateName = t.getName();
    }
    else 
    {
      try 
      {
        selectedTemplateName = URLDecoder.decode(selectedTemplateName.trim(), 
                                                   "UTF-8");
      } catch (UnsupportedEncodingException e) 
      {
        Logger.log(e, Logger.EXCEPTION);
      }
    }
    
    //prepare to add layout and format menu    
    CellFormatBean cell1 = new CellFormatBean();
    CellFormatBean cell2 = new CellFormatBean();
    
    StyledTextBean formatPrompt =
      new StyledTextBean("OraInstructionTextStrong");
    formatPrompt.setText(NLSUtils.getString(servletReq, "OUTPUT_FORMAT",
                                              "Format"));
    
    ChoiceBean viewFormats = new ChoiceBean();
    viewFormats.setName("_xf" + reportIndex);
    
    String selectedViewFormat = request.getParameter("_xf");
    
    // only data output when the report has no template or data
    if (!isReportComplete)
    {
      templates.setDisabled(true);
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

    //add a div for output format
    HTMLWebBean formatDiv = new HTMLWebBean("div");
    formatDiv.setHTMLAttributeValue("id", FORMAT_DIV_NAME + reportIndex);
    formatDiv.addIndexedChild(tf);
    form.addIndexedChild(formatDiv);
    
    if (isReportComplete)
    {
      ScriptBean templateScript = new ScriptBean();
      templateScript.setText(getTemplateFormatScript(selectedTemplateName,
                                                     selectedViewFormat,
                                                     ctx, servletReq, reportIndex));
      System.out.println(reportIndex + ": \n" + templateScript.getText());
      // The menu script sits inside this member's own format div rather than after it.
      formatDiv.addIndexedChild(templateScript);
    }     
  }


  /**
   * Builds the JavaScript that fills the chained template and format menus, as a string of
   * addListGroup, addList, addOption and initListGroup calls.
   */
  private String getTemplateFormatScript(String selectedTemplateName,
                                         String selectedFormat,
                                         ReportContext ctx,
                                         HttpServletRequest servletReq,
                                         int reportIndex)
  {
    StringBuffer configJS = new StringBuffer(1024);

    // Opens the list group "layoutmenu", whose top level is the list "templates".
    configJS.append("  addListGroup(\"layoutmenu\", \"templates\");");

    // templates
    String[] templateNames = ctx.getTemplateNames();
    if (templateNames != null)
    {
      for (int i = 0; i < templateNames.length; i++)
      {
        // Each template adds addList("templates", name, name, "i"), with a trailing 1 on the one
        // whose name equals the selected name; with templates A and B and B selected, the script
        // has addList("templates", "A", "A", "0"); and addList("templates", "B", "B", "1", 1);.
        if (templateNames[i].equals(selectedTemplateName))
          configJS.append("addList(\"templates\", \"").
            append(templateNames[i]).append("\", \"").
            append(templateNames[i]).append("\", \"").
            append(i).append("\", 1);");
        else
          configJS.append("addList(\"templates\", \"").
            append(templateNames[i]).append("\", \"").
            append(templateNames[i]).append("\", \"").
            append(i).append("\");");
        // The template's index i is passed on as the list key, so its format options are emitted
        // right after it and keyed by the same index.
        LayoutTemplate layout = ctx.getTemplate(templateNames[i]);
        generateFormatScript(layout, ctx, selectedFormat, configJS, i,
                             servletReq);
      }
    }

    // an index above 99 means a single report without numbered fields
    if(reportIndex > 99)
      configJS.append("initListGroup('layoutmenu', "+
                    "document." + SCHEDULE_FORM_NAME + "._xt, " +
                    "document." + SCHEDULE_FORM_NAME + "._xf);");
    else
    configJS.append("initListGroup('layoutmenu', "+
                    "document." + SCHEDULE_FORM_NAME + "._xt" +
                     reportIndex + ", " +
                    "document." + SCHEDULE_FORM_NAME + "._xf" +
                    reportIndex + ");");
    
    // For reportIndex 3 the script ends with initListGroup('layoutmenu',
    // document.parameterForm._xt3, document.parameterForm._xf3); for 100 it binds to ._xt and
    // ._xf.
    return configJS.toString();
  }
  
  /**
   * Appends one addOption call per output format of a template to the script buffer, keyed by the
   * template's index i.
   */
  protected void generateFormatScript(LayoutTemplate layout,
                                      ReportContext ctx,
                                      String selectedFormat,
                                      StringBuffer sb, int i,
                                      HttpServletRequest servletReq)
  {

    // Each format row is read as a label key in column 0 and a value code in column 1; the
    // template's own formats are used first and the report's output formats only when the template
    // has none.
    String[][] formats = layout.getFormats();
    if (formats == null)
      formats = ctx.getOutputFormats();
    if (formats != null)
    {
      for (int j = 0; j < formats.length; j++)
      {
        // Rows whose code is "analyze" get no menu option.
        if(formats[j][1].equals("analyze"))
          continue;

        // The label is looked up as FORMAT_ plus the upper-cased first column, falling back to the
        // raw first column; a row starting with "html" uses the key FORMAT_HTML.
        String formatLabel = NLSUtils.getString(servletReq, "FORMAT_" + formats[j][0].toUpperCase(), formats[j][0]);
        
        // The option whose code equals the selected format gets a trailing 1; when no format was
        // requested (null), no option is marked.
        if (formats[j][1].equals(selectedFormat))
          sb.append("addOption(\"").append(i).append("\", \"").
            append(formatLabel).append("\", \"").
            append(formats[j][1]).append("\", 1);");
        else
          sb.append("addOption(\"").append(i).append("\", \"").
            append(formatLabel).append("\", \"").
            append(formats[j][1]).append("\");");
      }
    }
  }

  /**
   * Builds a BreadCrumbsBean for a report path: a disabled Home link for "/", otherwise a Home
   * link, one link per folder and a title link followed by an "end" link.
   */
  private BreadCrumbsBean buildUIXBreadCrumb(HttpServletRequest req,
                                     String currentPath,
                                     String ctxPath, int direction)
  {
    //Build the bread crumbs
    BreadCrumbsBean breadCrumb = new BreadCrumbsBean();
    // The bean's direction is set only for reading direction 1 (ltr) or 2 (rtl).
    if(direction == 1)
      BaseWebBean.setDirection(breadCrumb, "ltr");
    else if(direction == 2)
      BaseWebBean.setDirection(breadCrumb, "rtl");
        
    if (currentPath.equals("/"))
    {
      String home = NLSUtils.getString(req, "HOME_PAGE_LINK", "Home");
      LinkBean homeLink = new LinkBean();
      homeLink.setText(home);
      homeLink.setDisabled(true);
      breadCrumb.addLink(homeLink);
    }
    else
    {
      // Splitting "/Sales/Report/Report.xdo" on "/" gives "", "Sales", "Report" and "Report.xdo";
      // the empty first element is skipped by the length test below.
      String[] names = currentPath.split("/");
      StringBuffer link = new StringBuffer();
      LinkBean homeLink = new LinkBean();
      homeLink.setDestination(ctxPath + "/servlet/report" + "?f=/");
      homeLink.setText(NLSUtils.getString(req, "HOME_PAGE_LINK", "Home"));
      breadCrumb.addLink(homeLink);

      // The loop stops before the last element, so the file name itself never appears; in the
      // example "Sales" links to ?f=/Sales and "Report" becomes the title.
      for (int i = 0; i < names.length - 1; i++)
      {
        if (names[i] != null && names[i].length() > 0)
        {
          link.append("/").append(names[i]);
          // The second-to-last element is the title; its link points at the root folder, and an
          // "end" link with no destination follows it.
          if (i == names.length - 2) //report title
          {
            LinkBean reportTitle = new LinkBean();
            reportTitle.setText(names[i]);
            reportTitle.setDestination(ctxPath + "/servlet/report" + "?f=/");
            breadCrumb.addLink(reportTitle);

            LinkBean end = new LinkBean();
            end.setText("end");
            breadCrumb.addLink(end);
          }
          else
          {
            LinkBean alink = new LinkBean();
            alink.setDestination(ctxPath + "/servlet/report" + "?f=" +
                                 link.toString());
            alink.setText(names[i]);
            breadCrumb.addLink(alink);
          }
        }
      }
    }
    return breadCrumb;
  }

  
  /**
   * Appends a one-row table to the page, with the breadcrumb trail in one cell and the View,
   * Schedule, History, Edit and Configure actions in the other, chosen by metadata and the user's
   * roles.
   */
  protected void buildReportBreadCrumb(HttpServletRequest req,
                                       BaseWebBean page,
                                       String currentPath,
                                       String ctxPath,
                                       XDOPrincipal user,
                                       int direction)
  {
    // Report metadata for the path decides below whether a View link is shown.
    ReportMetaData mdata = MetaDataStore.getReportMetaData(currentPath);
    SpacerBean m_space5 = new SpacerBean();
    m_space5.setWidth(5);
    m_space5.setHeight(1);
    SpacerBean m_space10 = new SpacerBean();
    m_space10.setWidth(10);
    m_space10.setHeight(1);

    HTMLWebBean breadCrumb = new HTMLWebBean("span");
    breadCrumb.setHTMLAttributeValue("class", "OraBreadCrumbs");
    if (currentPath.equals("/"))
    {
      StyledTextBean home = new StyledTextBean();
      home.setText(NLSUtils.getString(req, "HOME_PAGE_LINK", "Home"));
      breadCrumb.addIndexedChild(home);
    }
    else
    {
      String[] names =
        currentPath.split("/");
      StringBuffer link = new StringBuffer(300);
      // For right-to-left, folders and arrows are inserted at index 0 so the trail comes out
      // reversed; "/Sales/Report/Report.xdo" yields Report, <, Sales, <, Home, with spacers
      // between the parts.
      if (direction == 2)
      {
        for (int i = 0; i < names.length - 1; i++)
        {
          if (names[i] != null && names[i].length() > 0)
          {
            link.append("/").append(names[i]);
            if (i == names.length - 2) //report title
            {
              StyledTextBean reportTitle = new StyledTextBean();
              reportTitle.setText(names[i]);
              reportTitle.setStyleClass("OraBreadCrumbs");
              breadCrumb.addIndexedChild(0, reportTitle);
            }
            else
            {
              FormattedTextBean folder = new FormattedTextBean();
              // Each folder link points at the report browser with f set to the accumulated path,
              // for example ?f=/Sales.
              folder.setText("<a class='OraBreadCrumbs' href='" + ctxPath + "/servlet/report" +
                                   "?f=" + link.toString() + "'>" + names[i] + "</a>");
              breadCrumb.addIndexedChild(0, folder);
              StyledTextBean arrow = new StyledTextBean();
              arrow.setText("<");
              breadCrumb.addIndexedChild(0, m_space5);
              breadCrumb.addIndexedChild(0, arrow);
              breadCrumb.addIndexedChild(0, m_space5);
            }
          }
        }
        StyledTextBean arrow = new StyledTextBean();
        arrow.setText("<");
        breadCrumb.addIndexedChild(m_space5);
        breadCrumb.addIndexedChild(arrow);
        breadCrumb.addIndexedChild(m_space5);
        FormattedTextBean bean = new FormattedTextBean();
        // Home goes last in right-to-left order and links to ?f= with an empty folder value.
        bean.setText("<a class=\"OraBreadCrumbs\" href='" + ctxPath + "/servlet/report" +
                     "?f=" + "'>" + NLSUtils.getString(req, "HOME_PAGE_LINK",
                             "Home") + "</a>");
        breadCrumb.addIndexedChild(bean);
      }
      else
      {
        // Left-to-right order starts with Home and appends each folder with a ">" separator,
        // ending with the title as plain styled text.
        FormattedTextBean bean = new FormattedTextBean();
        bean.setText("<a class=\"OraBreadCrumbs\" href='" + ctxPath + "/servlet/report" +
                     "?f=" + "'>" + NLSUtils.getString(req, "HOME_PAGE_LINK",
                             "Home") + "</a>");
        breadCrumb.addIndexedChild(bean);
        StyledTextBean arrow = new StyledTextBean();
        arrow.setText(">");
        breadCrumb.addIndexedChild(m_space5);
        breadCrumb.addIndexedChild(arrow);
        breadCrumb.addIndexedChild(m_space5);
        for (int i = 0; i < names.length - 1; i++)
       {
         if (names[i] != null && names[i].length() > 0)
         {
           link.append("/").append(names[i]);
           if (i == names.length - 2) //report title
           {
             StyledTextBean reportTitle = new StyledTextBean();
             reportTitle.setText(names[i]);
             reportTitle.setStyleClass("OraBreadCrumbs");
             breadCrumb.addIndexedChild(reportTitle);
           }
           else
           {
             FormattedTextBean test = new FormattedTextBean();
             test.setText("<a class='OraBreadCrumbs' href='" + ctxPath + "/servlet/report" +
                          "?f=" + link.toString() + "'>" + names[i] + "</a>");
             breadCrumb.addIndexedChild(test);
             StyledTextBean arrow1 = new StyledTextBean();
             arrow1.setText(">");
             breadCrumb.addIndexedChild(m_space5);
             breadCrumb.addIndexedChild(arrow1);
             breadCrumb.addIndexedChild(m_space5);
           }
         }
       }
      }
    }


    // If encoding throws, the raw path is used in the action links.
    String encodedPath = currentPath;
    try
    {
      encodedPath = UIUtils.encode(currentPath, "UTF-8");
    }
    catch (UnsupportedEncodingException e)
    {
      Logger.log(e, Logger.EXCEPTION);
    }

    HTMLWebBean tf = new HTMLWebBean("table");
    tf.setHTMLAttributeValue("border", "0");
    tf.setHTMLAttributeValue("cellSpacing", "0");
    tf.setHTMLAttributeValue("cellPadding", "0");
    tf.setHTMLAttributeValue("width", "100%");
    // The breadcrumb table is full width with no border, spacing or padding and a fixed background
    // colour.
    tf.setHTMLAttributeValue("style", "background-color:#EAEFF5");

    HTMLWebBean row = new HTMLWebBean("tr");
    row.setHTMLAttributeValue("valign", "top");
    HTMLWebBean cell1 = new HTMLWebBean("td");
    cell1.addIndexedChild(breadCrumb);
    cell1.setHTMLAttributeValue("valign", "TOP");
    HTMLWebBean cell2 = new HTMLWebBean("td");
    cell2.setHTMLAttributeValue("valign", "TOP");

    // View appears only when metadata exists for the path and is flagged online; it links straight
    // to the encoded report path.
    if (mdata != null && mdata.online)
    {
      LinkBean viewLink = new LinkBean();
      viewLink.setText(NLSUtils.getString(req, "VIEW_REPORT", "View"));
      viewLink.setStyleClass("OraLinkText");
      viewLink.setDestination(ctxPath + encodedPath);
      cell2.addIndexedChild(viewLink);
      cell2.addIndexedChild(m_space10);
    }

    // schedule
    if (SecurityUtil.isScheduler(user))
    {
      // For scheduler users, Schedule is shown as plain text rather than a link, followed by a
      // History link with h=1 and the encoded path in r.
      StyledTextBean scheduleLink = new StyledTextBean();
      scheduleLink.setText(NLSUtils.getString(req, "SCHEDULE", "Schedule"));
      scheduleLink.setStyleClass("OraFieldText");
      cell2.addIndexedChild(scheduleLink);
      cell2.addIndexedChild(m_space10);

      LinkBean historyLink = new LinkBean();
      historyLink.setText(NLSUtils.getString(req, "REPORT_HISTORY", "History"));
      historyLink.setStyleClass("OraLinkText");
      historyLink.setDestination(ctxPath + "/servlet/report" + "?h=1&r=" +
                                 encodedPath);
      cell2.addIndexedChild(historyLink);
      cell2.addIndexedChild(m_space10);
    }
    
    // Report developers also get Edit (e=1 with the path in r) and Configure, which passes the
    // path to the configuration servlet.
    if(SecurityUtil.isReportDeveloper(user))
    {
      LinkBean editLink = new LinkBean();
      editLink.setText(NLSUtils.getString(req, "EDIT_REPORT", "Edit"));
      editLink.setStyleClass("OraLinkText");
      editLink.setDestination(ctxPath + "/servlet/report" + "?e=1&r=" +
                              encodedPath);
      cell2.addIndexedChild(editLink);
      cell2.addIndexedChild(m_space10);

      LinkBean configLink = new LinkBean();
      configLink.setText(NLSUtils.getString(req, "EDIT_CONFIGURATION",
                                          "Configure"));
      configLink.setStyleClass("OraLinkText");
      configLink.setDestination(ctxPath +
                                 "/servlet/adm/config/xdocfg" +
                                 "?path=" + encodedPath);
      cell2.addIndexedChild(configLink);
      cell2.addIndexedChild(m_space10);
    }

    // The trail cell aligns to the reading start and the actions cell to the reading end, swapped
    // for right-to-left.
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

    page.addIndexedChild(tf);
  }

  /**
   * Returns true only when a current user exists and the security handler grants SCHEDULE_REPORT
   * on the given path; with no user it returns false without asking the handler.
   */
  private boolean checkAccess(String reportAbsPath)
  {
    XDOPrincipal user = (XDOPrincipal)GlobalUser.get();
    SecurityHandler sm = SecurityHandler.getHandler();
    if(user != null && sm.checkPermission(user, reportAbsPath, 
                          Privilege.SCHEDULE_REPORT))
      return true;
    return false;
  }

  // report set page
  public void renderRepoetSet(HttpServletRequest req, 
                              HttpServletResponse res,
                              HttpReportRequest request, 
                              ServletConfig config) throws IOException
  {
    // Same context setup as render, but the tree comes from getReportSetPageTree, which is given a
    // null ReportContext because a report set has no single context.
    ServletRenderingContext context =
      new ServletRenderingContext(req, res, config);

    LocaleContext localeContext =
      new LocaleContext(NLSUtils.getCurrentLocale(req));

    context.setLocaleContext(localeContext);
    context.prepareResponse("UTF-8", true);

    UINode rootNode = getReportSetPageTree(request, null, req, res, config, localeContext);

    rootNode.render(context);
    context.finishResponse();
  }

  /**
   * Report-set variant of getPageTree: its header call passes 0 instead of 1, it has no float
   * menu, it builds every parameter row on the server instead of loading parameter.jsp, and its
   * head loads only the stylesheet, translatedjs.jsp, xdo.js and chain.js.
   */
  protected UINode getReportSetPageTree(HttpReportRequest request,
                                        ReportContext ctx, HttpServletRequest req,
                                        HttpServletResponse response,
                                        ServletConfig config,
                                        LocaleContext localeContext) throws IOException
  {
    // Read for the query-string rebuild further down, as in getPageTree.
    String reportSetFlag = request.getParameter("_report_set");
    
    String contextPath = req.getContextPath();
    XDOPrincipal user = (XDOPrincipal)GlobalUser.get();

    int direction = localeContext.getReadingDirection();

    BodyBean body = new BodyBean();
    
    body.setOnLoad(ScheduleUIUtil.generateSchedulerOnloadScript(req));

    CSSStyle style = new CSSStyle();
    style.setProperty("margin","0px");
    
    body.setInlineStyle(style);
    

    //top of the page
    RootRenderer.createHeader(req, body, contextPath, user, req.getRequestURL().toString(), 
      0);

    // line under item menu
    SeparatorBean separator = new SeparatorBean();
    body.addIndexedChild(separator);

    RowLayoutBean row = new RowLayoutBean();
    row.setWidth("100%");

    ButtonBean submit = new ButtonBean();
    submit.setText(NLSUtils.getString(req, "SUBMIT_BUTTON", "Submit"));
    submit.setOnClick("submitNewSchedule();");
    ButtonBean cancel = new ButtonBean();
    cancel.setText(NLSUtils.getString(req, "CANCEL_BUTTON", "Cancel"));

    String referer = req.getHeader("referer");

    // The Cancel target follows the same referer rules as the single-report page, with the
    // report-set path in place of the report path.
    if (referer != null &&
        referer.indexOf("/servlet/scheduler") != -1)
      cancel.setDestination(contextPath + "/servlet/scheduler?mode=monitor&report_url=" +
                            UIUtils.encode(request.getReportAbsPath(), "UTF-8"));
    else if (referer != null &&
             referer.toLowerCase().endsWith(".xdo"))
      cancel.setDestination(contextPath + UIUtils.encode(request.getReportAbsPath(),
                                                         "UTF-8"));
    else
    {
      String reportAbsPath = request.getReportAbsPath();
      String folderPath = "/";
      int index = reportAbsPath.lastIndexOf("/");
      if (index >= 0)
        folderPath = reportAbsPath.substring(0, index);
      index = folderPath.lastIndexOf("/");
      if (index >= 0)
        folderPath = folderPath.substring(0, index);
      cancel.setDestination(contextPath + "/servlet/report" + "?f=" +
                            UIUtils.encode(folderPath, "UTF-8"));
    }

    SpacerBean space = new SpacerBean();
    space.setWidth(5);
    space.setHeight(10);

    CellFormatBean cell = new CellFormatBean();
    cell.setVAlign("top");
    cell.setHAlign("end");
    cell.addIndexedChild(cancel);
    cell.addIndexedChild(space);
    cell.addIndexedChild(submit);

    row.addIndexedChild(cell);

    
    HeaderBean header = new HeaderBean();
    header.setText(NLSUtils.getString(req, "SCHEDULE_REPORT", "Schedule Report"));
    header.addIndexedChild(row);
    CSSStyle contentStyle = new CSSStyle();
    contentStyle.setProperty("padding-left", "5px");
    contentStyle.setProperty("padding-right", "5px");
    BaseWebBean.setInlineStyle(header, contentStyle);

    HeaderBean subheader = new HeaderBean();
    subheader.setText(NLSUtils.getString(req, "REPORT_SET_PARAMETERS",
                                         "Report Set Parameters"));

    StackLayoutBean stack = new StackLayoutBean();
    // add a div under paramater header to hold report parameters
    HTMLWebBean parameterDiv = new HTMLWebBean("div");
    // This div holds the common parameter table followed by one header per member report, each
    // member having its own div named parameter0, parameter1 and so on.
    parameterDiv.setHTMLAttributeValue("id", PARAMETER_DIV_NAME);

    stack.addIndexedChild(parameterDiv);
    
    // Server-side filling replaces the loading placeholder and loadDoc script used on the
    // single-report page.
    addReportSetParameters(req, parameterDiv);

    // output format hint
    HTMLWebBean hintDiv = new HTMLWebBean("div");
    hintDiv.setHTMLAttributeValue("id", HINT_DIV_NAME);
    hintDiv.setHTMLAttributeValue("style", "display : none;");
    StyledTextBean hint =
      new StyledTextBean(NLSUtils.getString(req, "OUTPUT_HINT_FOR_BURSTING",
                                            "Output format and layout template definition should be defined in the bursting configuration if you burst the report."),
                         "OraFieldText");
    hintDiv.addIndexedChild(hint);
    stack.addIndexedChild(hintDiv);

    // add parameter div here
    subheader.addIndexedChild(stack);

    // The same parameterForm as the single-report page, so the page scripts and the per-member _xt
    // and _xf names resolve against one form.
    FormBean formBean = new FormBean();
    formBean.setMethod("GET");
    formBean.setName("parameterForm");
    formBean.setID("parameterForm");
    formBean.setDestination("");
    formBean.setTargetFrame("_parent");
    formBean.addIndexedChild(subheader);

    // hidden fields
    FormValueBean hidden2 = new FormValueBean("_xmode", "0");
    formBean.addIndexedChild(hidden2);

    // _xdo carries the report-set path, which doGet recognizes as a report set when the form is
    // submitted.
    FormValueBean hidden3 = new FormValueBean("_xdo", request.getReportAbsPath());
    formBean.addIndexedChild(hidden3);

    header.addIndexedChild(formBean);
    
    SpacerBean space10 = new SpacerBean();
    space10.setWidth(10);
    space10.setHeight(10);
    header.addIndexedChild(space10);

    // The null context passed in from renderRepoetSet reaches getScheduleUI here, with the report
    // request and true.
    header.addIndexedChild(ScheduleUIUtil.getScheduleUI(req, response, config, ctx, request, true));

    body.addIndexedChild(header);

    // bottom end line
    HTMLWebBean endline = new HTMLWebBean("table");
    endline.setHTMLAttributeValue("id", "loadingTable");
    endline.setHTMLAttributeValue("border", "0");
    endline.setHTMLAttributeValue("cellSpacing", "0");
    endline.setHTMLAttributeValue("cellPadding", "0");
    endline.setHTMLAttributeValue("width", "100%");

    HTMLWebBean endlinerow = new HTMLWebBean("tr");
    endlinerow.setHTMLAttributeValue("valign", "top");
    HTMLWebBean endlinecell = new HTMLWebBean("td");
    endlinecell.setHTMLAttributeValue("style", "background-color:#cccc99");
    endlinerow.addIndexedChild(endlinecell);
    endline.addIndexedChild(endlinerow);
    body.addIndexedChild(endline);

    body.addIndexedChild(row);

    new ScriptBean();

    String qs = req.getQueryString();
    if (qs == null || qs.trim().length() == 0)
    {
      StringBuffer qString = new StringBuffer(1000);
      Enumeration e = req.getParameterNames();
      while (e.hasMoreElements())
      {
        String pName = (String)e.nextElement();
        String[] values = req.getParameterValues(pName);
        if (values != null)
        {
          for (int i = 0; i < values.length; i++)
          {
            try
            {
              qString.append(URLEncoder.encode(pName, "UTF-8")).append("=").
                append(URLEncoder.encode(values[i], "UTF-8")).append("&");
            }
            catch (UnsupportedEncodingException uee)
            {
              Logger.log(uee, Logger.EXCEPTION);
            }
          }
        }
      }
      if ("true".equals(reportSetFlag))
        qString.append("_report_set").append("=").append(reportSetFlag).
          append("&");

      qs = qString.toString();
    }
    HTMLWebBean html = new HTMLWebBean("HTML");

    if (direction == 1)
      html.setHTMLAttributeValue("dir", "ltr");
    else if (direction == 2)
      html.setHTMLAttributeValue("dir", "rtl");

    HeadBean head = new HeadBean();
    head.setTitle(SystemProperties.getProperty("PAGE_TITLE"));

    HTMLWebBean xdoCSS = new HTMLWebBean("link");
    xdoCSS.setHTMLAttributeValue("rel", "stylesheet");
    xdoCSS.setHTMLAttributeValue("type", "text/css");
    xdoCSS.setHTMLAttributeValue("href", (contextPath + "/xdo/styles/xdo.css"));

    head.addIndexedChild(xdoCSS);

    ScriptBean m_script = new ScriptBean();
    m_script.setSource(contextPath +
                       SystemProperties.getProperty("xdo-servlet-jslib-dir") +
                       "/xdo.js");

    ScriptBean translatedScript = new ScriptBean();
    translatedScript.setSource(contextPath + "/translatedjs.jsp");

    ScriptBean chainSelect = new ScriptBean();
    chainSelect.setSource(contextPath +
                          SystemProperties.getProperty("xdo-servlet-jslib-dir") +
                          "/chain.js");
    head.addIndexedChild(translatedScript);
    head.addIndexedChild(m_script);
    head.addIndexedChild(chainSelect);
    html.addIndexedChild(head);

    html.addIndexedChild(body);
    UINode rootNode = html;
    
    return rootNode;
  }

  /**
   * Loads the report set named by _xdo and fills the parameter div with a table of common
   * parameters, then one header per member report holding that member's parameter table and
   * template/format footer.
   */
  private void addReportSetParameters(HttpServletRequest request,
                                      HTMLWebBean paramBean) throws IOException
  {
    String reportAbsPath = request.getParameter("_xdo");
    ReportSet reportSet = null;
    
    // The path is trimmed and URL-decoded the same way doGet does before checking access.
    if (reportAbsPath != null)
      reportAbsPath = URLDecoder.decode(reportAbsPath.trim(), "UTF-8");
    
    Vector reports = null;
    
    try
    {
      reportSet = ReportSetRepository.getReportSet(reportAbsPath);
      reports = reportSet.getReports();
    }
    catch(Exception e)
    {
      // Failures while loading the set or its member list are logged here and not rethrown.
      Logger.log(e);
    }

    HttpReportRequest req = new HttpReportRequest(request);
    LocaleContext localeContext =
      new LocaleContext(NLSUtils.getCurrentLocale(request));

    // The direction is computed from the request locale for the member footers.
    int direction = localeContext.getReadingDirection();

    //add report set common parameters
    TableLayoutBean table = new TableLayoutBean("100%");
    table.setBorderWidth(0);
    table.setCellPadding(0);
    table.setCellSpacing(1);
    // Common parameters come first, in their own full-width table with one-pixel cell spacing.
    addReportSetCommonParameters(table, request, reportSet);
    paramBean.addIndexedChild(table);

    // Members whose getReport() is null are skipped but still use up their position, so with no
    // report at position 1 the page has parameter0 and parameter2, and fields _xt0 and _xt2.
    for (int i = 0; i < reports.size(); i++)
    {
      MemberReport mreport = (MemberReport)reports.get(i);
      Report report = mreport.getReport();
      if (report != null)
      {
        TableLayoutBean table1 = new TableLayoutBean("100%");
        table1.setBorderWidth(0);
        table1.setCellPadding(0);
        table1.setCellSpacing(1);
        // Passing no report-set parameter makes the field names and labels come from each member's
        // own definitions.
        addParameters(table1, req, report.getReportContext(), request);

        HeaderBean reportheader = new HeaderBean();
        reportheader.setText(report.getReportContext().getTitle());
        StackLayoutBean stack = new StackLayoutBean();
        // add a div under paramater header to hold report parameters
        HTMLWebBean parameterDiv = new HTMLWebBean("div");
        parameterDiv.setHTMLAttributeValue("id", PARAMETER_DIV_NAME + i);
        parameterDiv.addIndexedChild(table1);
        stack.addIndexedChild(parameterDiv);
        // The member's position i becomes the footer index that suffixes its template and format
        // fields.
        addReportSetFooter(stack, req, request, report.getReportContext(),
                           direction, i);
        reportheader.addIndexedChild(stack);    
        UINode rootNode = (UINode) reportheader;
        paramBean.addIndexedChild(rootNode);        
       
      }
    }
  }

  /**
   * Lays out a report's parameter definitions in rows of cols parameters, each parameter taking a
   * prompt cell and an input cell; full rows are built first and a final row takes the remainder.
   */
  private void addParameters(TableLayoutBean table,
                             HttpReportRequest request, ReportContext ctx,
                             HttpServletRequest req) throws IOException
  {
    ParameterDefinition[] parameters = ctx.getParameterDefinitions();
    if (parameters != null)
    {
      int columns = ctx.getNumOfColumns();
      // The column count comes from the report and falls back to 2 when it is below 1.
      int cols = columns < 1 ? 2 : columns;
      int k = -1;
      // With 5 parameters and 2 columns the loop builds rows for indexes 0-1 and 2-3 and stops at
      // 4, because 4 + 2 > 5, leaving k at 3.
      for (int i = 0; i + cols <= parameters.length; i += cols)
      {
        RowLayoutBean r = new RowLayoutBean();
        for (int j = 0; j < cols; j++)
        {
          k = i + j;
          ParameterDefinition p = parameters[k];
          // Mapped parameters get no cells, so a row containing one is shorter than the others.
          if (!p.isMappedParameter())
          {
            // Checks run in order: text input, multi-select list, single choice, date; a
            // definition of any other type adds no cells.
            if (p instanceof TextInputParameterDefinition)
              addTextInputBean(r, (TextInputParameterDefinition)p, request, ctx, null);
            else if (p instanceof SelectParameterDefinition &&
                ((SelectParameterDefinition)p).isMultiple())
              addListBean(r, (SelectParameterDefinition)p, request, ctx, req, null);
            else if (p instanceof SelectParameterDefinition &&
                     !((SelectParameterDefinition)p).isMultiple())
              addChoiceBean(r, (SelectParameterDefinition)p, request, ctx, req, null);
          else if (p instanceof DateParameterDefinition)
              addDateFieldBean(r, (DateParameterDefinition)p, request, ctx, null);
          }
        } // for j
        table.addIndexedChild(r);
      } // for i
      // k ends at 3 of 4 in the 5-parameter example, so parameter 4 gets a row of its own; with 4
      // parameters k is 3, which equals length - 1, so no extra row, and with 0 parameters k stays
      // -1 and nothing is added.
      if (k != parameters.length - 1)
      {
        RowLayoutBean r = new RowLayoutBean();
        for (int j = k + 1; j < parameters.length; j++)
        {
          ParameterDefinition p = parameters[j];
          if (!p.isMappedParameter())
          {
            if (p instanceof TextInputParameterDefinition)
              addTextInputBean(r, (TextInputParameterDefinition)p,
                               request, ctx, null);
            else if (p instanceof SelectParameterDefinition &&
                ((SelectParameterDefinition)p).isMultiple())
              addListBean(r, (SelectParameterDefinition)p, request, ctx, req, null);
            else if (p instanceof SelectParameterDefinition &&
                     !((SelectParameterDefinition)p).isMultiple())
              addChoiceBean(r, (SelectParameterDefinition)p, request, ctx, req, null);
            else if (p instanceof DateParameterDefinition)
              addDateFieldBean(r, (DateParameterDefinition)p, request, ctx, null);
          }
        }
        table.addIndexedChild(r);
      }
    } // if
  }

  /**
   * Builds the row of report-set common parameters and always appends a hidden _xrs=rs field, even
   * when there are none.
   */
  private void addReportSetCommonParameters(TableLayoutBean table, 
                                            HttpServletRequest req, 
                                            ReportSet reportSet) throws IOException
  {
    Vector parameters = reportSet.getReportSetCommonParameters();
    HttpReportRequest request = new HttpReportRequest(req);
    
    if (parameters != null)
    {
      // The column count equals the number of common parameters, so all of them share one row;
      // with 3 parameters the loop runs once and k ends at 2, so the remainder branch does not
      // run.
      int columns = parameters.size();
      int cols = columns < 1 ? 2 : columns;
      int k = -1;
      for (int i = 0; i + cols <= parameters.size(); i += cols)
      {
        RowLayoutBean r = new RowLayoutBean();
        for (int j = 0; j < cols; j++)
        {
          k = i + j;
          Parameter refParameter = (Parameter)parameters.get(k);
          // The input type comes from the first mapped parameter's definition and the default
          // values from that member report's context, while the label and field name come from the
          // common parameter itself.
          ParameterDefinition p = ((Parameter)refParameter.getMappedParameters().get(0)).getParameterDefinition();
          //for get default value, label order only.
          ReportContext ctx = ((Parameter)refParameter.getMappedParameters().get(0)).getParentReport().getReport().getReportContext();
          if (p instanceof TextInputParameterDefinition)
            addTextInputBean(r, (TextInputParameterDefinition)p, request, ctx, refParameter);
          else if (p instanceof SelectParameterDefinition &&
              ((SelectParameterDefinition)p).isMultiple())
            addListBean(r, (SelectParameterDefinition)p, request, ctx, req, refParameter);
          else if (p instanceof SelectParameterDefinition &&
                   !((SelectParameterDefinition)p).isMultiple())
            addChoiceBean(r, (SelectParameterDefinition)p, request, ctx, req, refParameter);
        else if (p instanceof DateParameterDefinition)
            addDateFieldBean(r, (DateParameterDefinition)p, request, ctx, refParameter);
        } // for j
        table.addIndexedChild(r);
      } // for i
      if(k != parameters.size()-1)
      {
        RowLayoutBean r = new RowLayoutBean();
        for(int j = k+1; j < parameters.size(); j++)
        {
          Parameter refParameter = (Parameter)parameters.get(j);
          ParameterDefinition p = ((Parameter)refParameter.getMappedParameters().get(0)).getParameterDefinition();
          ReportContext ctx = ((Parameter)refParameter.getMappedParameters().get(0)).getParentReport().getReport().getReportContext();
          if (p instanceof TextInputParameterDefinition)
            addTextInputBean(r, (TextInputParameterDefinition)p,
                             request, ctx, refParameter);
          else if (p instanceof SelectParameterDefinition &&
              ((SelectParameterDefinition)p).isMultiple())
            addListBean(r, (SelectParameterDefinition)p, request, ctx, req, refParameter);
          else if (p instanceof SelectParameterDefinition &&
                   !((SelectParameterDefinition)p).isMultiple())
            addChoiceBean(r, (SelectParameterDefinition)p, request, ctx, req, refParameter);
          else if (p instanceof DateParameterDefinition)
            addDateFieldBean(r, (DateParameterDefinition)p, request, ctx, refParameter);
        }
        table.addIndexedChild(r);
      }
    } // if
    
    // hidden field
    FormValueBean hiddenBean = new FormValueBean("_xrs", "rs");
    // The _xrs=rs field is added as a child of the common parameter table and ends up inside the
    // form.
    table.addIndexedChild(hiddenBean);
  }

  /**
   * Adds a prompt cell and a text input cell for one text parameter; when a report-set parameter
   * is given, its label and id replace the definition's label and name.
   */
  private void addTextInputBean(RowLayoutBean row,
                                TextInputParameterDefinition p,
                                HttpReportRequest request, ReportContext ctx,
                                Parameter rsp) throws IOException
  {
    String prompt = null;
    String value = null;
    String name = null;
    try
    {
      if(rsp != null)
      {
        prompt = rsp.getLabel();
        name = rsp.getId();
      }
      else
      {
        prompt = p.getLabel(request, ctx);
        name = p.getName();
      }
      
      // The value always comes from the context by the definition's own name, even when the field
      // is named after the report-set parameter's id.
      value = ctx.getString(p.getName(), request);
      
    }
    catch (DataException e)
    {
      // A DataException is rethrown as an IOException that keeps only its message.
      throw new IOException(e.getMessage());
    }
    
    StyledTextBean text = new StyledTextBean("OraPromptText");
    
    text.setText(prompt);
    CellFormatBean cell1 = new CellFormatBean();
    cell1.addIndexedChild(text);
    cell1.setVAlign("middle");
    cell1.setHAlign("end");
    cell1.setWrappingDisabled(true);

    TextInputBean inputBean = new TextInputBean();
    inputBean.setName(name);
    // A definition size of 0 or less falls back to 15 columns.
    inputBean.setColumns(p.getSize() > 0 ? p.getSize() : 15);
    inputBean.setText(value);
    
    CellFormatBean cell2 = new CellFormatBean();
    cell2.addIndexedChild(inputBean);
    cell2.setVAlign("middle");
    cell2.setHAlign("start");          

    row.addIndexedChild(cell1);
    row.addIndexedChild(cell2);
  }

  /**
   * Adds a prompt cell and a single-selection choice for one select parameter, with an optional
   * All entry whose value is "*".
   */
  private void addChoiceBean(RowLayoutBean row,
                             SelectParameterDefinition p,
                             HttpReportRequest request, ReportContext ctx, HttpServletRequest req,
                             Parameter rsp) throws IOException
  {   
    String currentValue = null;
    String prompt = null;
    String name = null;
    
    CellFormatBean cell1 = new CellFormatBean();
    try
    {
      if(rsp != null)
      {
        prompt = rsp.getLabel();
        name = rsp.getId();
      }
      else
      {
        prompt = p.getPrompt(request, ctx);
        name = p.getName();
      }
      
      StyledTextBean text = new StyledTextBean("OraPromptText");
      text.setText(prompt);
      
      cell1.addIndexedChild(text);
      cell1.setVAlign("middle");
      cell1.setHAlign("end");
      cell1.setWrappingDisabled(true);
      
      // currentValue is still null at this point, so the default is always read from the context
      // by the definition's name.
      if (currentValue == null || currentValue.length() < 1)
      {
        currentValue = ctx.getString(p.getName(), request);
      }
    }
    catch (DataException e)
    {
      throw new IOException(e.getMessage());
    }

    String[] labelList = null;
    String[] valueList = null;

    try
    {
      // Labels and values come from two separate calls and are paired only by position.
      labelList = p.getLabels(request, ctx);
      valueList = p.getValues(request, ctx);
    }
    catch (DataException e)
    {
      throw new IOException(e.getMessage());
    }

    ChoiceBean choiceBean = new ChoiceBean();
    choiceBean.setName(name);
    choiceBean.setSelectedValue(currentValue);
    // The All option is added before the data options, so it is listed first.
    if (p.hasAll())
      choiceBean.addOption(NLSUtils.getString(req,
                                              "REPORT_PARAMETER_ALL", "All"),
                           "*");

    // Only as many options as the shorter array are added; 3 labels and 2 values give 2 options.
    int len = Math.min(labelList.length, valueList.length);
    
    for (int i = 0; i < len; i++)
      choiceBean.addOption(labelList[i], valueList[i]);

    // Submit-on-change choices call refreshParameters with parameter.jsp, the parameterForm and
    // the unsuffixed parameter div id, including on the report-set page.
    if (p.isSubmitOnChange())
      choiceBean.setOnChange("refreshParameters('" +
                             request.getContextPath() + "/parameter.jsp', '" +
                             "parameterForm" + "', '" +
                             PARAMETER_DIV_NAME + "');");    

    CellFormatBean cell2 = new CellFormatBean();
    cell2.addIndexedChild(choiceBean);
    cell2.setVAlign("middle");
    cell2.setHAlign("start");          

    row.addIndexedChild(cell1);
    row.addIndexedChild(cell2);
  }

  /**
   * Adds a prompt cell and a multi-select list for a select parameter that allows multiple values.
   */
  private void addListBean(RowLayoutBean row,
                           SelectParameterDefinition p,
                           HttpReportRequest request, ReportContext ctx, HttpServletRequest req,
                           Parameter rsp) throws IOException
  {
    String prompt = null;
    String name = null;
    String[] currentValue = null;
    
    CellFormatBean cell1 = new CellFormatBean();
    try
    {
      if(rsp != null)
      {
        prompt = rsp.getLabel();
        name = rsp.getId();
      }
      else
      {
        prompt = p.getPrompt(request, ctx);
        name = p.getName();
      }
      
      StyledTextBean text = new StyledTextBean("OraPromptText");
      text.setText(prompt);
      
      cell1.addIndexedChild(text);
      cell1.setVAlign("middle");
      cell1.setHAlign("end");
      cell1.setWrappingDisabled(true);
      
      // Defaults come as an array from the context; when it is null no selection is set on the
      // list.
      String[] defaultList = ctx.getStringArray(p.getName(), request);
      if (defaultList != null)
      {
        currentValue = defaultList;
      }
    }  
    catch (DataException e)
    {
      throw new IOException(e.getMessage());
    }
    
    String[] labelList = null;
    String[] valueList = null;

    try
    {
      labelList = p.getLabels(request, ctx);
      valueList = p.getValues(request, ctx);
    }
    catch (DataException e)
    {
      throw new IOException(e.getMessage());
    }

    int len = Math.min(labelList.length, valueList.length);

    ListBean listBean = new ListBean();
    listBean.setMultiple(true);
    listBean.setName(name);
    // The list shows at most 5 rows: 3 options give a height of 3, while 12 give 5; the All option
    // is not counted in len.
    listBean.setSize( (len > 4) ? 5 : len);
    if (currentValue != null)
    {
      DefaultMultipleSelection sel = new DefaultMultipleSelection();
      sel.setSelectedValues(currentValue);
      listBean.setSelection(sel);
    }

    if (p.hasAll())
      listBean.addOption(NLSUtils.getString(req,
                                              "REPORT_PARAMETER_ALL", "All"),
                           "*");
    
    for (int i = 0; i < len; i++)
      listBean.addOption(labelList[i], valueList[i]);
    
    CellFormatBean cell2 = new CellFormatBean();
    cell2.addIndexedChild(listBean);
    cell2.setVAlign("middle");
    cell2.setHAlign("start");          

    row.addIndexedChild(cell1);
    row.addIndexedChild(cell2);
  }

  /**
   * Adds a prompt cell and a date field whose value, limits and validation all use the
   * definition's date style pattern.
   */
  private void addDateFieldBean(RowLayoutBean row,
                                DateParameterDefinition p,
                                ReportRequest request, ReportContext ctx, Parameter rsp) throws IOException
  {
    String prompt = null;
    String value = null;
    String name = null;
    try
    {
      if(rsp != null)
      {
        prompt = rsp.getLabel();
        name = rsp.getId();
      }
      else
      {
        prompt = p.getLabel(request, ctx);
        name = p.getName();
      }
      
      value = ctx.getString(p.getName(), request);
      
    }
    catch (DataException e)
    {
      throw new IOException(e.getMessage());
    }
    
    StyledTextBean text = new StyledTextBean("OraPromptText");
    
    text.setText(prompt);
    CellFormatBean cell1 = new CellFormatBean();
    cell1.addIndexedChild(text);
    cell1.setVAlign("middle");
    cell1.setHAlign("end");
    cell1.setWrappingDisabled(true);

    DateFieldBean dateBean = new DateFieldBean();
    dateBean.setName(name);
    dateBean.setColumns(p.getSize() > 0 ? p.getSize() : 15);

    // The same pattern drives the on-submit validation and the SimpleDateFormat that parses the
    // value, maximum and minimum.
    String pattern = p.getDateStyle();
    DateValidater validater = new DateValidater(pattern);
    
    dateBean.setOnSubmitValidater(validater);
    
    try
    {
      SimpleDateFormat sdf = new SimpleDateFormat(pattern);

      // A blank value leaves the field empty rather than being parsed.
      if(value != null && value.trim().length() > 0)
      {
        dateBean.setValue(sdf.parse(value));
      }
      if(p.getMaxValue() != null)
      {
        dateBean.setMaxValue(sdf.parse(p.getMaxValue()));
      }      
      if(p.getMinValue() != null)
      {
        dateBean.setMinValue(sdf.parse(p.getMinValue()));
      }
    }
    catch(ParseException e)
    {
      // A parse failure is only logged, and it skips the settings after it, so an unparsable value
      // also leaves the maximum and minimum unset.
      Logger.log(e, Logger.EXCEPTION);
    }
    
    CellFormatBean cell2 = new CellFormatBean();
    cell2.addIndexedChild(dateBean);
    cell2.setVAlign("middle");
    cell2.setHAlign("start");          

    row.addIndexedChild(cell1);
    row.addIndexedChild(cell2);
  }
}
