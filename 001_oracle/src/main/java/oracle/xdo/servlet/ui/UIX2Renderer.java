/*
 * Builds and renders the HTML report viewer page from UIX beans. render sets up a UTF-8 servlet
 * rendering context and renders the tree that getPageTree assembles: an optional header, a control
 * pane holding a POST form of report parameters, template and format menus and a More Actions
 * menu, then the iframes that receive the report output. Many form parts are empty shells that
 * generated JavaScript fills on the client, so element ids and names written here must match the
 * strings embedded in those scripts. Each instance builds its spacer beans and style sheet once
 * and shares them across every page it renders.
 */
package oracle.xdo.servlet.ui;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Enumeration;
import java.util.Properties;

import javax.servlet.ServletConfig;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;

import oracle.bali.share.collection.ArrayMap;
import oracle.cabo.share.nls.LocaleContext;
import oracle.cabo.style.CSSStyle;
import oracle.cabo.style.StyleConstants;
import oracle.cabo.style.UserStyleSheet;
import oracle.cabo.ui.RenderingContext;
import oracle.cabo.ui.ServletRenderingContext;
import oracle.cabo.ui.UINode;
import oracle.cabo.ui.beans.BaseWebBean;
import oracle.cabo.ui.beans.BodyBean;
import oracle.cabo.ui.beans.HeadBean;
import oracle.cabo.ui.beans.ImageBean;
import oracle.cabo.ui.beans.ScriptBean;
import oracle.cabo.ui.beans.StyledTextBean;
import oracle.cabo.ui.beans.form.ChoiceBean;
import oracle.cabo.ui.beans.form.DateFieldBean;
import oracle.cabo.ui.beans.form.FormBean;
import oracle.cabo.ui.beans.form.FormValueBean;
import oracle.cabo.ui.beans.form.ListBean;
import oracle.cabo.ui.beans.form.LovFieldBean;
import oracle.cabo.ui.beans.form.TextInputBean;
import oracle.cabo.ui.beans.layout.CellFormatBean;
import oracle.cabo.ui.beans.layout.PageHeaderLayoutBean;
import oracle.cabo.ui.beans.layout.RowLayoutBean;
import oracle.cabo.ui.beans.layout.SpacerBean;
import oracle.cabo.ui.beans.layout.StackLayoutBean;
import oracle.cabo.ui.beans.layout.TableLayoutBean;
import oracle.cabo.ui.beans.nav.ButtonBean;
import oracle.cabo.ui.beans.nav.GlobalButtonBarBean;
import oracle.cabo.ui.beans.nav.GlobalHeaderBean;
import oracle.cabo.ui.beans.nav.LinkBean;
import oracle.cabo.ui.beans.nav.TabBarBean;
import oracle.cabo.ui.html.HTMLWebBean;
import oracle.cabo.ui.state.DefaultMultipleSelection;
import oracle.cabo.ui.validate.DateValidater;
import oracle.xdo.common.log.Logger;
import oracle.xdo.servlet.DateParameterDefinition;
import oracle.xdo.servlet.GlobalContext;
import oracle.xdo.servlet.GlobalUser;
import oracle.xdo.servlet.HttpReportRequest;
import oracle.xdo.servlet.LayoutTemplate;
import oracle.xdo.servlet.ParameterDefinition;
import oracle.xdo.servlet.ReportContext;
import oracle.xdo.servlet.ReportRequest;
import oracle.xdo.servlet.SearchLovParameterDefinition;
import oracle.xdo.servlet.SelectParameterDefinition;
import oracle.xdo.servlet.SystemProperties;
import oracle.xdo.servlet.TextInputParameterDefinition;
import oracle.xdo.servlet.data.ConnectionMap;
import oracle.xdo.servlet.data.DataException;
import oracle.xdo.servlet.data.DataSourceConnections;
import oracle.xdo.servlet.help.HelpUtil;
import oracle.xdo.servlet.security.SecurityUtil;
import oracle.xdo.servlet.security.XDOPrincipal;
import oracle.xdo.servlet.ui.schedule.ScheduleServlet;

/**
 * Renderer for the report viewer page. Each instance holds the shared spacers and the tip style
 * sheet, plus three flags (republish, scheduler, header) that change what later calls to
 * getPageTree produce.
 */
public class UIX2Renderer extends RootRenderer
{
    /**
     * Style sheet with a single rule that styles div#tipDiv as an absolutely placed, initially
     * hidden tooltip box. It is built once in createResuableComponents and handed to a rendering
     * context only by addStyles.
     */
    protected UserStyleSheet m_styleSheet;
    /**
     * Spacer beans are created once and reused: the same instance is added under many parents, for
     * example m_space5 up to four times in one footer row, so changing one changes every place it
     * appears. The number in each name is its width in pixels.
     */
    protected SpacerBean m_space3;
    protected SpacerBean m_space5;
    protected SpacerBean m_space8;
    protected SpacerBean m_space10;
    protected SpacerBean m_space50;
    /**
     * Height for the binary report frame, read from the REPORT_VIEWER_HEIGHT global property at
     * construction. A session attribute of the same name overrides it for each request in
     * getPageTree.
     */
    protected String     m_viewFrameHeight;
    /**
     * When true, every parameter field that the add*Bean methods create is rendered disabled, so
     * the values are shown but cannot be changed.
     */
    protected boolean m_republish = false;
    /**
     * Together with the user's scheduler rights, gates the Schedule entry of the More Actions
     * menu.
     */
    protected boolean m_scheduler = true;
    /**
     * Only getPageTree reads this flag, so a change takes effect on the next page built.
     */
    protected boolean m_header = true; /* decide if the header should be rendered */
    
    /**
     * Id and name of the small form inside the Link to this report popup that addDHTML builds.
     */
    protected static final String REPORT_LINK_FORM = "rlform";
    /**
     * Id and name of the main parameter form. The same name also appears as a literal in generated
     * JavaScript (document.xdoRptForm in getTemplateFormatScript, 'xdoRptForm' in
     * getExportButton), so renaming it means changing those strings as well.
     */
    protected static final String REPORT_FORM_NAME = "xdoRptForm";
    
    public UIX2Renderer ()
    {
        super ();

        // The spacers and the style sheet must exist before any page is built, because the
        // page-building methods add these shared instances directly.
        createResuableComponents ();
        
        // Only null falls back to DEFAULT_VIEWER_HEIGHT. The property is read once, so a later
        // change to it is not seen by this instance.
        m_viewFrameHeight = GlobalContext.getProperty("REPORT_VIEWER_HEIGHT");
        if (m_viewFrameHeight == null)
          m_viewFrameHeight = DEFAULT_VIEWER_HEIGHT;
          
    }

    public UIX2Renderer (boolean header)
    {
        // Runs the default constructor first so the spacers and viewer height are set, then
        // overrides the header flag. Passing false yields pages without addHeader's branding,
        // buttons and tabs.
        this();
        
        m_header = header;
    }
    
    public void setRenderHeader(boolean renderHeader)
    {
      // Pages built before this call keep their header choice, because the flag is read only while
      // getPageTree runs.
      m_header = renderHeader;
    }
    
    /**
     * Builds the five fixed-size spacers (width x height in pixels: 8x1, 10x1, 50x3, 3x1, 5x1) and
     * the tooltip style sheet.
     */
    private void createResuableComponents()
    {
        m_space8 = new SpacerBean();
        m_space8.setWidth( 8);
        m_space8.setHeight( 1);

        m_space10= new SpacerBean();
        m_space10.setWidth( 10);
        m_space10.setHeight(1);
        
        m_space50 = new SpacerBean();
        m_space50.setWidth( 50);
        m_space50.setHeight( 3);
        
        m_space3 = new SpacerBean();
        m_space3.setWidth( 3);
        m_space3.setHeight( 1);
        
        m_space5= new SpacerBean();
        m_space5.setWidth( 5);
        m_space5.setHeight(1);
        
        /* the tip CSS style */
        CSSStyle style = new CSSStyle();
        // Absolute placement at 0,0 with hidden visibility keeps the tip out of the layout. Its
        // z-index of 10000 lies above the link popup (9999) and the drop menu div (2000) that this
        // class also builds.
        style.setProperty ("position", "absolute");
        style.setProperty ("visibility", "hidden");
        style.setProperty ("left", "0");
        style.setProperty ("top", "0");
        style.setProperty ("z-index", "10000");
        style.setProperty ("background-color", "#dee7f7");
        style.setProperty ("border", "1px solid #336");
        style.setProperty ("padding", "4px");
        style.setProperty ("color", "#000");
        style.setProperty ("font-size", "11px");    
        style.setProperty ("line-height", "1.2");
        // One entry maps the selector div#tipDiv to the style. The same map is passed as both
        // style arguments of the UserStyleSheet.
        ArrayMap map = new ArrayMap (1);
        map.put("div#tipDiv", style);

        m_styleSheet = new UserStyleSheet("xdostyle", map, map);
    }
    
    @Override
    public void render(
        HttpServletRequest  req, 
        HttpServletResponse res, 
        HttpReportRequest   request, 
        ReportContext       ctx, 
        ServletConfig       config)
        throws IOException
    {
        // The locale context is attached to the rendering context and is also passed to
        // getPageTree, which takes the reading direction from it. prepareResponse fixes UTF-8
        // output before any bean writes, and finishResponse ends the response only after the whole
        // tree has rendered.
        ServletRenderingContext context = 
          new ServletRenderingContext(req, res, config);
        LocaleContext localeContext = 
          new LocaleContext(NLSUtils.getCurrentLocale(req));
        context.setLocaleContext(localeContext);
        context.prepareResponse("UTF-8", true);

        UINode rootNode = getPageTree (request, ctx, req, localeContext);
        rootNode.render (context);
        
        context.finishResponse();
    }
    
    /**
     * Header entry with the same signature as addHeader. It passes only the stack, request, user
     * and context path to addMainTable, together with 0. getPageTree calls addHeader, not this
     * method.
     */
    protected void addHeaderNew (
      HttpServletRequest  request, 
      StackLayoutBean stack, 
      String            contextPath, 
      XDOPrincipal      user,
      String            requestURL,
      ReportContext     ctx,
      boolean           isGuest)
    {
      addMainTable(stack, request, user, contextPath, 0);
    }
    
    /**
     * Adds the header to the stack bean.
     */
    protected void addHeader (
      HttpServletRequest  request, 
      StackLayoutBean stack, 
      String            contextPath, 
      XDOPrincipal      user,
      String            requestURL,
      ReportContext     ctx,
      boolean           isGuest)
    {
        // Assembles a page header layout from three parts: a branding table (hide-pane arrow,
        // logo, product name and a skip link), a global button bar whose entries depend on
        // isGuest, and, for signed-in users, a tab bar. The finished PageHeaderLayoutBean is the
        // only child added to the stack, so nothing shows until the final line runs.
        PageHeaderLayoutBean page = new PageHeaderLayoutBean();
        
        // Create the product branding bean.
        TableLayoutBean productBranding = new TableLayoutBean ();

        RowLayoutBean row = new RowLayoutBean ();
        row.setVAlign ("top");

        // Cell Format for hide link
        CellFormatBean cell0 = new CellFormatBean ();
        cell0.setHAlign ("start");
        cell0.setVAlign ("top");
        
        HTMLWebBean hideLink = new HTMLWebBean ("a");
        hideLink.setHTMLAttributeValue ("href", "#");             
        // HideControlPane receives the ids of the control-pane div and the show-link div that
        // getPageTree creates. Both ids must stay in step with those elements.
        hideLink.setHTMLAttributeValue ("onClick", "HideControlPane('xdoControlPane','showLink');");
        HTMLWebBean hideImage = new HTMLWebBean ("img");
        hideImage.setHTMLAttributeValue ("src", contextPath + "/xdo/images/hidearrow.gif");
        hideImage.setHTMLAttributeValue ("border", "0");          
        hideImage.setHTMLAttributeValue ("alt", NLSUtils.getString(request, "TIP_HIDE_CONTROL_PANE", "Hide Control Pane"));
        hideLink.addIndexedChild (hideImage);
        cell0.addIndexedChild (hideLink);        

        CellFormatBean cell1 = new CellFormatBean ();
        cell1.setVAlign ("middle");
        CellFormatBean cell2 = new CellFormatBean ();
        cell2.setVAlign ("top");
        
        // The same localized product name serves as the logo's short description and as the
        // visible branding text.
        String productName = NLSUtils.getString(request, "XML_PUBLISHER_PRODUCT_NAME", "BI Publisher Enterprise");
        ImageBean i = new ImageBean ();
        // The logo path comes from the report context and is joined directly to the context path,
        // with no separator added.
        i.setSource (contextPath + ctx.getLogo ());
        i.setShortDesc (productName);
        cell1.addIndexedChild (i);
        
        cell1.addIndexedChild (m_space8);
        
        StyledTextBean t = new StyledTextBean();
        t.setStyleClass ("p_OraProductBrandingCompactText");
        t.setText (productName);
        
        HTMLWebBean skipLink = new HTMLWebBean("a");
        // Points at the maincontent anchor that addTable places just before the control panel, so
        // keyboard users can skip the header.
        skipLink.setHTMLAttributeValue("href", "#maincontent");
        skipLink.setHTMLAttributeValue ("title", "Skip Navigation");
    
        ImageBean transparentImg = new ImageBean();
        transparentImg.setSource (contextPath + "/cabo/images/swan/t.gif");
        transparentImg.setShortDesc ("Skip navigation links");
        skipLink.addIndexedChild (transparentImg);
        
        
        cell2.addIndexedChild (t);
        cell2.addIndexedChild (skipLink);

        // Keeps the product name and the skip link on one line.
        cell2.setWrappingDisabled (true);

        row.addIndexedChild (cell0);         
        row.addIndexedChild (cell1);       
        row.addIndexedChild (cell2);

        productBranding.addRowLayout (row);
        productBranding.setBorderWidth (0);
        productBranding.setCellPadding (0);

        // Create the global buttons
        GlobalButtonBarBean gButtonBar = new GlobalButtonBarBean ();
        gButtonBar.addIndexedChild (m_space8);
        
        // Guests get no welcome text. For other users the user name fills placeholder {0} of the
        // localized message, so "Welcome, {0}" becomes "Welcome, user1" for a user named user1.
        if (! isGuest)
        {
          StyledTextBean account = new StyledTextBean();
          String welcomeMessage = NLSUtils.getString(request, "WELCOME_USER_MESSAGE", "Welcome, {0}", 
            new String[] {user.getName()});
          account.setText (welcomeMessage);
          account.setStyleClass ("OraGlobalHeaderSeparator");

          gButtonBar.addIndexedChild (account);
        }
        String bipsLink = null;
        // The Dashboards link is added only when UIUtils.getBIPSLink returns a non-empty value. A
        // click sends the window to that value and returns false, which stops the anchor's own
        // navigation. Guests do not see the link because setRendered hides it.
        if ((bipsLink = UIUtils.getBIPSLink()) != null && bipsLink.length() > 0)
        {
            LinkBean productLink = new LinkBean();
            String link = NLSUtils.getString(request, "BI_PRESENTATION_SERVER", "Dashboards");
            productLink.setText (link);
            productLink.setStyleClass ("OraGlobalButtonText");
            productLink.setOnClick ("window.location.href='" + bipsLink + "';return false;");
            productLink.setRendered (!isGuest);
            gButtonBar.addIndexedChild (productLink);
        }          
                        
        LinkBean prefLink = new LinkBean();
        String desc = NLSUtils.getString(request, "MY_ACCOUNT_LINK", 
          "My Account");
        prefLink.setText (desc);
        prefLink.setStyleClass ("OraGlobalButtonText");
        // Opens preference.jsp in a 640x400 popup named prefwin and gives it focus; returning
        // false stops the default navigation. The link is built for guests as well, but it is not
        // rendered for them.
        prefLink.setOnClick ("var prefwin=window.open('" + contextPath 
           + "/preference.jsp', 'prefwin', 'width=640,height=400,toolbar=no,location=no,directories=no,status=yes,scrollbars=yes,resizable=yes');prefwin.focus();return false;");
        prefLink.setTargetFrame("_parent"); 
        prefLink.setRendered (!isGuest);
        gButtonBar.addIndexedChild (prefLink);
        
        // Exactly one of two links is added: Sign In (to login.jsp) for guests, or Sign Out (to
        // signout.jsp) for everyone else.
        if (isGuest)
        {
          LinkBean signInLink = new LinkBean();
          String signInText = NLSUtils.getString(request, "SIGNIN_LINK", "Sign In");
          signInLink.setText (signInText);
          signInLink.setStyleClass ("OraGlobalButtonText");
          signInLink.setDestination (contextPath + "/login.jsp");
          gButtonBar.addIndexedChild (signInLink);
        }
        else
        {
          LinkBean signOutLink = new LinkBean();
          String signOutText = NLSUtils.getString(request, "SIGNOUT_LINK", "Sign Out");
          signOutLink.setText (signOutText);
          signOutLink.setStyleClass ("OraGlobalButtonText");
          signOutLink.setDestination (contextPath + "/signout.jsp");
          gButtonBar.addIndexedChild (signOutLink);
        }
        String helpFileToc = null;
        // If the help target cannot be resolved, the string is left empty. The Help link is still
        // built, and window.open then receives an empty URL instead of the page failing.
        try
        {
          helpFileToc = HelpUtil.getHelpFileTarget (request, "toc");
        }
        catch (Exception e)
        {
          helpFileToc = "";
        }
        LinkBean helpLink = new LinkBean();
        String helpText = NLSUtils.getString(request, "HELP_LINK", "Help");
        helpLink.setText (helpText);
        helpLink.setStyleClass ("OraGlobalButtonText");
        // The help window is an 800x600 popup named helpwin. Because the name is reused, repeated
        // clicks load into the same window.
        helpLink.setOnClick ("window.open('" 
           + helpFileToc + "', 'helpwin', 'width=800,height=600,toolbar=yes,location=no,directories=no,status=yes,scrollbars=yes,resizable=yes');return false;");
        gButtonBar.addIndexedChild (helpLink);
        
        page.setGlobalButtons (gButtonBar);
        page.setCorporateBranding (productBranding);
        
        
        // Tabs are only for signed-in users. Reports is always present, Schedules is disabled
        // while ScheduleServlet reports no configured scheduler, and Admin appears only when
        // SecurityUtil.isAdmin is true.
        if (! isGuest)
        {
          TabBarBean tab = new TabBarBean ();
          tab.addLink (NLSUtils.getString(request, "REPORTS_TAB", 
            "Reports"), contextPath + "/servlet/report");
            LinkBean lnk = new LinkBean ( NLSUtils.getString(request, "SCHEDULES_TAB", 
              "Schedules"), contextPath + "/servlet/myhistory");
            lnk.setDisabled( !ScheduleServlet.isSchedulerConfigured() );
          tab.addLink (lnk);
            
          if (SecurityUtil.isAdmin (user))
          tab.addLink (NLSUtils.getString(request, "ADMIN_TAB", "Admin"), 
            contextPath + "/servlet/admin");
          // Index 0 is always the Reports tab because it is added first, so the viewer always
          // shows Reports as the selected tab.
          tab.setSelectedIndex (0);
          page.setTabs (tab);
        }
        
        // An empty GlobalHeaderBean fills the page header slot.
        GlobalHeaderBean header = new GlobalHeaderBean();
        page.setPageHeader (header);
          
        stack.addIndexedChild (page);
    }
    /**
     * Builds the page tree with the control pane and the report frames.
     */
    protected UINode getPageTree (
      HttpReportRequest request, 
      ReportContext     ctx,
      HttpServletRequest req, 
      LocaleContext localeContext)
      throws IOException
    {
        // Builds the full HTML tree. The head holds the title, a style sheet and three scripts;
        // the body holds the show-pane link, the control pane (header, report table and a thin
        // bar) and the report frames. Request parameters _xpf and _xf decide which frames appear,
        // in what order, and whether renderReportContent loads the report at once. The reading
        // direction sets the dir attribute of the html element.
        int direction = localeContext.getReadingDirection();
        
        // The principal from GlobalUser supplies the roles checked here and in the menus, and its
        // name in addHeader.
        XDOPrincipal user = (XDOPrincipal)GlobalUser.get();
        
        // Only the exact string "true" counts for these report properties; any other value, or
        // null, means false.
        boolean isOnline  = "true".equals(ctx.getProperty("online"));
        boolean isAutoRun = "true".equals(ctx.getProperty("autoRun"));
        
        boolean isXmlDefined = ctx.isXmlDefined ();
        // A report counts as complete only when it has both a default template and defined XML
        // data. Incomplete reports are never auto-run.
        boolean isReportComplete = (ctx.getDefaultTemplate() != null) && isXmlDefined;
        
        // Guest status depends solely on the XMLP_GUEST role.
        boolean isGuest = user.hasRole ("XMLP_GUEST");
        
        HttpSession session = req.getSession();
        // A per-session REPORT_VIEWER_HEIGHT wins over the instance default. Either value is
        // inserted verbatim after height: in the binary frame's style, so it must be a CSS length.
        String viewerHeight = (String) session.getAttribute("REPORT_VIEWER_HEIGHT");
        viewerHeight = viewerHeight==null?m_viewFrameHeight:viewerHeight;
        
        String contextPath = request.getContextPath();
        String requestURL = req.getRequestURL().toString();

        StackLayoutBean stack = new StackLayoutBean ();
        
          // The header, when enabled, is added before the report table so it renders above it.
          if (m_header)
             addHeader (req, stack, contextPath, user, requestURL, ctx, isGuest);
          
        addTable (stack, request, req, ctx, requestURL, user, isOnline, isGuest, direction);

        // bar below the control pane
        HTMLWebBean endline = new HTMLWebBean("table");
        // This bar uses the id loadingTable, the same id that addLoadingImage gives its table.
        endline.setHTMLAttributeValue("id", "loadingTable");
        endline.setHTMLAttributeValue("border", "0");
        endline.setHTMLAttributeValue("cellSpacing", "0");
        endline.setHTMLAttributeValue("cellPadding", "0");
        endline.setHTMLAttributeValue("width", "100%");
        endline.setHTMLAttributeValue("summary", "");
        HTMLWebBean row = new HTMLWebBean("tr");
        row.setHTMLAttributeValue("valign", "top");
        HTMLWebBean cell = new HTMLWebBean("td");
        cell.setHTMLAttributeValue("style", "background-color:#cccc99");
        row.addIndexedChild(cell);
        endline.addIndexedChild(row);
        stack.addIndexedChild(endline);

        // Wrapping the whole stack in the xdoControlPane div lets HideControlPane and
        // ShowControlPane hide and show the header and the controls together.
        HTMLWebBean hideshowContainer = new HTMLWebBean("div");
        hideshowContainer.setHTMLAttributeValue("id","xdoControlPane");
        hideshowContainer.addIndexedChild(stack);

        boolean isFrameRefresh = false;
        boolean isCallingAnalyzer = false;
        // Any non-blank _xpf marks a frame refresh. addHiddenFields renders _xpf empty, so a plain
        // submit of the main form leaves it blank.
        String isFrameRefreshStr = request.getParameter ("_xpf");
        if (isFrameRefreshStr != null && isFrameRefreshStr.trim().length() > 0)
          isFrameRefresh = true;
          
        boolean isViewFormatHTML = false;
        // The output format comes from _xf, or from the report's default when _xf is blank. A
        // value of html (in any case) targets the HTML frame, analyze sets isCallingAnalyzer, and
        // any other value, pdf for example, targets the binary frame.
        String viewFormat = request.getParameter("_xf");
        if (viewFormat == null || viewFormat.trim().length() < 1)
          viewFormat = ctx.getDefaultOutputFormat();
        if ("html".equalsIgnoreCase(viewFormat))
          isViewFormatHTML = true;
        else if ("analyze".equalsIgnoreCase(viewFormat))
          isCallingAnalyzer = true;

        HTMLWebBean showLink = new HTMLWebBean ("a");
        showLink.setHTMLAttributeValue ("href", "#");
        showLink.setHTMLAttributeValue ("onClick", "ShowControlPane('xdoControlPane','showLink');");
        HTMLWebBean showImage = new HTMLWebBean ("img");
        showImage.setHTMLAttributeValue ("src", contextPath + "/xdo/images/showarrow.gif");
        showImage.setHTMLAttributeValue ("border", "0");
        showImage.setHTMLAttributeValue ("alt", NLSUtils.getString(req, "TIP_SHOW_CONTROL_PANE", "Show Control Pane"));
        showLink.addIndexedChild (showImage);  
        HTMLWebBean showLinkDiv = new HTMLWebBean("div");
        showLinkDiv.setHTMLAttributeValue ("id","showLink");
        // display:none keeps the show arrow out of sight on first render. Its id, showLink, is the
        // one both pane toggles receive.
        showLinkDiv.setHTMLAttributeValue ("style","display:none;padding-left:8pt;padding-top:8pt;");
        showLinkDiv.addIndexedChild (showLink);
        ScriptBean m_script = new ScriptBean();
        // Each of the three script URLs joins the context path with the xdo-servlet-jslib-dir
        // system property, so that property must start with a slash for the paths to resolve.
        m_script.setSource (contextPath + SystemProperties.getProperty ("xdo-servlet-jslib-dir") + "/xdo.js");
        ScriptBean chainSelect = new ScriptBean();
        chainSelect.setSource (contextPath + SystemProperties.getProperty ("xdo-servlet-jslib-dir") + "/chain.js");
        ScriptBean dropMenu = new ScriptBean();
        dropMenu.setSource (contextPath + SystemProperties.getProperty("xdo-servlet-jslib-dir") + "/dropmenu.js");

        BodyBean root = new BodyBean();
        CSSStyle style = new CSSStyle();
        style.setProperty("margin", "0px");
        root.setInlineStyle (style);

        root.addIndexedChild(showLinkDiv);
        root.addIndexedChild(hideshowContainer);

        // During a frame refresh, a message frame that loads submit.jsp is placed before the
        // report frames.
        if (isFrameRefresh)
        {
          HTMLWebBean msgframe = new HTMLWebBean("iframe");
          msgframe.setHTMLAttributeValue("id", "xdo-message");
          msgframe.setHTMLAttributeValue("name", "xdo-message");
          msgframe.setHTMLAttributeValue("style", "display:block;width:100%;height:100%;overflow:hidden");
          msgframe.setHTMLAttributeValue("src", contextPath + "/submit.jsp");
          msgframe.setHTMLAttributeValue("scrolling", "no");
          msgframe.setHTMLAttributeValue("frameborder", "0");
          msgframe.setHTMLAttributeValue("title", "message");
          root.addIndexedChild(msgframe);
        }
        
        // The HTML frame starts hidden and calls dyniframesize(true) every time a document loads
        // into it.
        HTMLWebBean iframe = new HTMLWebBean("iframe");
        iframe.setHTMLAttributeValue("id","xdo-report-body");
        iframe.setHTMLAttributeValue("name","xdo-report-body");
        iframe.setHTMLAttributeValue("frameborder", "0");
        iframe.setHTMLAttributeValue("style", "display:none;overflow:hidden");
        iframe.setHTMLAttributeValue ("scrolling","no");
        iframe.setHTMLAttributeValue("title", "report");
        iframe.setHTMLAttributeValue("onload","dyniframesize(true);");
        
        HTMLWebBean pdfframe = new HTMLWebBean("iframe");
        pdfframe.setHTMLAttributeValue("id","xdo-bin-body");
        pdfframe.setHTMLAttributeValue("name", "xdo-bin-body");
        pdfframe.setHTMLAttributeValue("title","report");
        pdfframe.setHTMLAttributeValue("frameborder", "0");
        pdfframe.setHTMLAttributeValue("scrolling", "yes");
        // For a non-HTML format without a frame refresh, the binary frame is shown and comes
        // first. Otherwise the HTML frame comes first and the binary frame is hidden. Both frames
        // are always present.
        if (!isViewFormatHTML && !isFrameRefresh)
        {
          pdfframe.setHTMLAttributeValue("style", "display:block;width:100%;overflow:auto;height:" + viewerHeight);
          root.addIndexedChild(pdfframe);
          root.addIndexedChild(iframe);
        }
        else
        {
          pdfframe.setHTMLAttributeValue("style", "display:none;width:100%;overflow:auto;height:" + viewerHeight);
          root.addIndexedChild(iframe);
          root.addIndexedChild(pdfframe);
        }

        String reportAbsPath = request.getReportAbsPath();
        
        // Exactly one frame is the report target, and the other frame gets blank.html. The
        // target's own src is set below, to either the report URL or blank.html.
        HTMLWebBean targetFrame = pdfframe;
        if (isViewFormatHTML)
        {
          targetFrame = iframe;
          pdfframe.setHTMLAttributeValue("src", contextPath + "/blank.html");
        }
        else
          iframe.setHTMLAttributeValue("src", contextPath + "/blank.html");
        
        // Auto-run needs every one of these: online, autoRun, a complete report, no frame refresh,
        // and a path ending in .xdo. For example, /Finance/Sales.xdo with autoRun true loads at
        // once, but the same report reached through a frame refresh shows a blank frame.
        if (isOnline && isAutoRun && isReportComplete && !isFrameRefresh
            && reportAbsPath != null && reportAbsPath.endsWith (".xdo"))
          renderReportContent (targetFrame, request, reportAbsPath);
        else
          targetFrame.setHTMLAttributeValue("src", contextPath + "/blank.html");

        
        HTMLWebBean html = new HTMLWebBean("HTML");
        // Reading direction 1 writes ltr and 2 writes rtl; for any other value no dir attribute is
        // written.
        if (direction == 1)
        {
          html.setHTMLAttributeValue("dir","ltr");
        }
        else if (direction == 2)
        {
          html.setHTMLAttributeValue("dir","rtl");
        }
        
        HeadBean head = new HeadBean();
        // The page title comes from the PAGE_TITLE system property.
        head.setTitle(SystemProperties.getProperty("PAGE_TITLE"));

        HTMLWebBean xdoCSS = new HTMLWebBean("link");
        xdoCSS.setHTMLAttributeValue("rel", "stylesheet");
        xdoCSS.setHTMLAttributeValue("type", "text/css");
        xdoCSS.setHTMLAttributeValue("href", contextPath + "/xdo/styles/xdo.css");

        head.addIndexedChild(xdoCSS);
        head.addIndexedChild (m_script);
        head.addIndexedChild (chainSelect);
        head.addIndexedChild (dropMenu);

        // The html element holds only the head and the body, and render emits this tree as
        // returned.
        html.addIndexedChild(head);     
        html.addIndexedChild(root);     
        
        return html;
    }

    /**
     * Sets the frame's src to the report servlet URL carrying the current parameters. With no
     * query string, one is rebuilt from all parameters: each name and value is UTF-8 URL-encoded
     * and followed by &, so a=1 and b=x y give "a=1&b=x+y&". The report path is encoded too,
     * turning /Finance/Sales.xdo into %2FFinance%2FSales.xdo. _xdo is prepended only when the
     * request has no _xdo parameter of its own.
     */
    protected void renderReportContent(HTMLWebBean iframe, HttpReportRequest request, 
      String reportAbsPath)
    {
      String qstr = request.getQueryString();
      boolean xdo = (request.getParameter("_xdo")!= null);
      
      if (qstr == null || qstr.trim().length() == 0)
      { 
        StringBuffer qString = new StringBuffer (1000);
        Enumeration e = request.getParameterNames();
        // A parameter with several values adds one name=value pair per value, in the order that
        // getParameterValues returns them.
        while (e.hasMoreElements())
        {
          String pName = (String)e.nextElement();
          String[] values = request.getParameterValues (pName);
          if (values != null)
            for (int i = 0; i < values.length; i++)
            {
              try
              {
                qString.append(URLEncoder.encode(pName, "UTF-8"))
                  .append("=")
                  .append(URLEncoder.encode(values[i], "UTF-8"))
                  .append("&");
              }
              catch(UnsupportedEncodingException uee)
              {
                // The Java platform always supports UTF-8, so this branch only logs, and the pair
                // that failed is left out.
                Logger.log(uee, Logger.EXCEPTION);
              }
            }
        }
        qstr = qString.toString();
      }
      try
      {
        reportAbsPath = URLEncoder.encode(reportAbsPath, "UTF-8"); 
      }
      catch (UnsupportedEncodingException e)
      {
        Logger.log(e, Logger.EXCEPTION);
      }
      if(qstr != null)
      {
          // A query string of 1900 or more characters is not put in src; the frame loads
          // submit.jsp instead. So a 2000-character query switches to submit.jsp, while a
          // 300-character one goes straight to /servlet/xdo.
          if(qstr.length() < 1900)
            iframe.setHTMLAttributeValue("src", request.getContextPath() + "/servlet/xdo?" + (xdo? "":("_xdo="+ reportAbsPath+"&")) + qstr);
          else           
            iframe.setHTMLAttributeValue("src", request.getContextPath() + "/submit.jsp");            
      }
      else
        iframe.setHTMLAttributeValue("src", request.getContextPath() + "/servlet/xdo?_xdo=" + reportAbsPath);
    }
    
    /**
     * Adds a centered processing indicator (animated image, localized text and a cancel link)
     * inside an absolutely placed div with id xdoLoading. With hideClock true it renders with
     * display:none; with false it shows at once. The cancel link calls parent.cancleRequest with
     * the cancelrun.jsp URL, so the page must sit in a frame whose parent defines that function.
     */
    protected void addLoadingImage ( BodyBean root, String contextPath, boolean hideClock, HttpServletRequest req)
    {
        StyledTextBean loadingText = new StyledTextBean();
        loadingText.setText (NLSUtils.getString(req, "NAVIGATOR_PROCESSING", "Processing...... To cancel, click") + " ");
        loadingText.setStyleClass("OraPromptText");
        LinkBean cancelLink = new LinkBean();
        cancelLink.setText(NLSUtils.getString(req, "CANCEL_PROCESS_LINK", "here"));
        cancelLink.setOnClick("return parent.cancleRequest('" + contextPath + "/cancelrun.jsp');");
        
        HTMLWebBean loadingImage = new HTMLWebBean("img");
        loadingImage.setHTMLAttributeValue("src", contextPath + "/cabo/images/swan/process_animation.gif");
        loadingImage.setHTMLAttributeValue("border","0");
        loadingImage.setHTMLAttributeValue("alt","Loading ...");

        HTMLWebBean loadingTable = new HTMLWebBean("table");
        loadingTable.setHTMLAttributeValue("id", "loadingTable");
        loadingTable.setHTMLAttributeValue("border", "0");
        loadingTable.setHTMLAttributeValue("cellSpacing", "0");
        // A cell padding of 100 surrounds the indicator with wide empty space inside the
        // full-width table.
        loadingTable.setHTMLAttributeValue("cellPadding", "100");
        loadingTable.setHTMLAttributeValue("width", "100%");
        loadingTable.setHTMLAttributeValue("summary", "Loading ...");
        
        HTMLWebBean loadingRow = new HTMLWebBean("tr");
        loadingRow.setHTMLAttributeValue("align", "center");
        loadingRow.setHTMLAttributeValue("valign", "middle");
        
        HTMLWebBean loadingCell = new HTMLWebBean("td");
        loadingCell.setHTMLAttributeValue("align", "center");
        loadingCell.addIndexedChild(loadingImage);
        loadingCell.addIndexedChild(loadingText);
        loadingCell.addIndexedChild(cancelLink);
        loadingRow.addIndexedChild(loadingCell);
        loadingTable.addIndexedChild(loadingRow);

        HTMLWebBean loadingImageDiv = new HTMLWebBean("div");
        loadingImageDiv.setHTMLAttributeValue("id","xdoLoading");
        if ( hideClock )
          loadingImageDiv.setHTMLAttributeValue("style", "display:none;position:absolute");
        else
          loadingImageDiv.setHTMLAttributeValue("style", "display:block;position:absolute");
        loadingImageDiv.addIndexedChild(loadingTable);
        root.addIndexedChild(loadingImageDiv);
    }

    private void addStyles(RenderingContext context)
    {
       // Registers m_styleSheet as the user style sheet of the given rendering context, under the
       // UIX style namespace, so the div#tipDiv rule is available when that context renders.
       context.setProperty ("http://xmlns.oracle.com/uix/style",
                            StyleConstants.USER_STYLE_SHEET_PROPERTY,
                            m_styleSheet);
    }
    
    /**
     * Adds the standard table.
     */
    protected void addTable(
      BaseWebBean         stack, 
      HttpReportRequest   request, 
      HttpServletRequest  servletReq,
      ReportContext       ctx, 
      String              requestURL,
      XDOPrincipal        currentUser, 
      boolean             isOnline, 
      boolean             isGuest,
      int                 direction)
      throws IOException
    {
          
       // Adds, in order: the breadcrumb and link bar from UIUtils, a 5-pixel spacer, and the
       // maincontent anchor that the header's skip link targets. Only when the report property
       // showControls is "true" does it then add the parameter form and the link popup; otherwise
       // the pane shows just the breadcrumbs.
       stack.addIndexedChild(UIUtils.buildReportBreadCrumbAndLinks(servletReq, ctx.getReportAbsPath(), 
                                    request.getContextPath(), currentUser, direction, 1));
        
        stack.addIndexedChild(m_space5);
        
        HTMLWebBean maincontent = new HTMLWebBean("a");
        maincontent.setHTMLAttributeValue("name", "maincontent");
        maincontent.setHTMLAttributeValue("id", "maincontent");
        stack.addIndexedChild(maincontent);
        
        // add the control panel
        boolean showControls = "true".equals(ctx.getProperty("showControls"));
        
        if (showControls)
        {
          // The form posts back to the current request URL into the same frame. Its name and id
          // are REPORT_FORM_NAME, which the generated scripts look up.
          FormBean form = new FormBean ();
          form.setMethod ("POST");
          form.setName(REPORT_FORM_NAME);
          form.setID(REPORT_FORM_NAME);
          form.setDestination (requestURL);
          form.setTargetFrame ("_self");
          // Hidden fields go in first, so _xpf, _xpt, _xdo and the hidden report parameters are
          // submitted with every post.
          addHiddenFields (form, request, ctx);   
       
          TableLayoutBean tbean = new TableLayoutBean ("100%");
          tbean.setBorderWidth (0);
          tbean.setCellPadding (0);
          tbean.setCellSpacing (1); 
          tbean.setStyleClass ("OraPromptText");
          tbean.setSummary ("");
          // parameters
          addParameters (tbean, request, ctx, servletReq, currentUser);

          form.addIndexedChild (tbean);
          // The footer sits inside the form after the parameter table, so its menus and buttons
          // are submitted together with the parameter values.
          addFooter (form, request, servletReq, ctx, requestURL, currentUser, isOnline, isGuest);
          stack.addIndexedChild(form);
          // The link popup is added to the stack outside the main form, so its input is not posted
          // with the parameters.
          addDHTML (stack, servletReq.getContextPath(), servletReq);
        }
    }

    protected void addDHTML(BaseWebBean bean, String contextPath, HttpServletRequest request)
    {
        // Builds the hidden Link to this report popup: a div with id reportLinkDiv that holds a
        // form named REPORT_LINK_FORM. The form has a header row (title and close image) and a row
        // with a 320-pixel text input, rlink, that starts empty. The close link hides the div by
        // id and returns false.
        HTMLWebBean linkDIV = new HTMLWebBean("div");
        linkDIV.setHTMLAttributeValue("id","reportLinkDiv");
        // Absolute placement with z-index 9999 keeps the popup above the page content.
        linkDIV.setHTMLAttributeValue("style","display:none;width:333px;height:63px;position:absolute;padding:5px;margin-top:45px;background-color:#D9E5EF;border:1px solid #A3B3D8;z-index:9999;");
        HTMLWebBean form = new HTMLWebBean("form");
        form.setHTMLAttributeValue("id", REPORT_LINK_FORM);
        form.setHTMLAttributeValue("name", REPORT_LINK_FORM);
        
        HTMLWebBean table = new HTMLWebBean("table");
        table.setHTMLAttributeValue("border", "0");      
        table.setHTMLAttributeValue("cellSpacing", "0");       
        table.setHTMLAttributeValue("cellPadding", "2");      
        table.setHTMLAttributeValue("width", "100%");  

        HTMLWebBean line1 = new HTMLWebBean("tr");
        
        HTMLWebBean cell1 = new HTMLWebBean("td");
        cell1.setHTMLAttributeValue("class", "reportLinkHeader");
        StyledTextBean text = new StyledTextBean();
        text.setText(NLSUtils.getString(request, "LINK_TO_REPORT", "Link to this report"));
        cell1.addIndexedChild(text);
        
        line1.addIndexedChild(cell1);
        
        HTMLWebBean cell2 = new HTMLWebBean("td");
        cell2.setHTMLAttributeValue("style", "text-align:right;vertical-align:TOP");
        HTMLWebBean closeLink = new HTMLWebBean("a");
        closeLink.setHTMLAttributeValue("href", "#");
        closeLink.setHTMLAttributeValue("onClick","document.getElementById('reportLinkDiv').style.display='none';return false;");
        HTMLWebBean closeImage = new HTMLWebBean("img");
        closeImage.setHTMLAttributeValue("src", contextPath + "/resource/close.gif");
        closeImage.setHTMLAttributeValue("border", "0");
        closeImage.setHTMLAttributeValue("alt", NLSUtils.getString(request, "CLOSE_WINDOW", "Close"));
        closeLink.addIndexedChild(closeImage);
        cell2.addIndexedChild(closeLink);
        line1.addIndexedChild(cell2);

        HTMLWebBean line2 = new HTMLWebBean("tr");
        
        HTMLWebBean cell3 = new HTMLWebBean("td");
        cell3.setHTMLAttributeValue("class", "reportLinkText");
        cell3.setHTMLAttributeValue("colspan","2");
        
        HTMLWebBean input = new HTMLWebBean("input");
        input.setHTMLAttributeValue("id", "rlink");
        input.setHTMLAttributeValue("type", "text");
        input.setHTMLAttributeValue("style", "width:320px;");
        input.setHTMLAttributeValue("value", "");
        cell3.addIndexedChild(input);
        
        line2.addIndexedChild(cell3);
        
        table.addIndexedChild(line1);
        table.addIndexedChild(line2);

        form.addIndexedChild(table);

        linkDIV.addIndexedChild(form);
        
        bean.addIndexedChild(linkDIV);
    }
    
    protected void addReportMenu(HttpServletRequest req, BaseWebBean node)
    {
        // Adds a folder choice, a required report choice named _xdo and a Go button, none of the
        // choices filled with options here. The button script reads both lists through
        // document.xdoRptSwitch, so node must sit inside a form named xdoRptSwitch. A
        // selectedIndex of 0 in either list counts as no selection and raises an alert; otherwise
        // the form is submitted into the parent frame.
        ChoiceBean folders = new ChoiceBean();
        folders.setName("_foldermenu");
        node.addIndexedChild(folders);  
        ChoiceBean reports = new ChoiceBean();
        reports.setRequired("yes");
        reports.setName("_xdo");
        CSSStyle style = new CSSStyle();
        style.setProperty ("margin", "0px");
        style.setProperty ("width","200px");
        style.setProperty ("overflow", "visible");
        reports.setInlineStyle (style);
        reports.setStyleClass ("OraInstructionText");
        node.addIndexedChild(reports);  
        
        ButtonBean submitBean = new ButtonBean();
        submitBean.setText(NLSUtils.getString(req, "GO_BUTTON", "Go"));
        submitBean.setOnClick ("if (document.xdoRptSwitch._foldermenu.selectedIndex == 0 || document.xdoRptSwitch._xdo.selectedIndex == 0)" +
                       "{alert('Please select a report.'); return false;} document.xdoRptSwitch.target='_parent';document.xdoRptSwitch.submit();");
        node.addIndexedChild(submitBean); 
    }
        
    /**
     * Adds the visible report parameters to the table, cols per row.
     */
    protected void addParameters(TableLayoutBean table, ReportRequest request, ReportContext ctx, 
      HttpServletRequest req, XDOPrincipal currentUser)
      throws IOException
    { 
      // Lays out the visible parameters in rows of cols parameters, each parameter taking two
      // cells (label and field). Full rows are built first while k records the last index placed;
      // any leftover parameters then go into one shorter row. Diagnostics and the republish flag
      // are passed on to every field builder.
      boolean diagnostics = 
        "true".equals(ctx.getProperty ("diagnostics"));
      ParameterDefinition[] parameters = ctx.getParameterDefinitions();
    
      
      try
      {
        if (parameters != null)
      {
            int columns = ctx.getNumOfColumns();
        // The column count comes from the report, and any value below 1 means 2. So 0 or -3 give 2
        // columns, and 3 gives 3.
        int cols = (columns < 1) ? 2 : columns;
        
            int k = -1;
            // With 5 parameters and 2 columns, the rows hold indexes 0-1 and 2-3. The loop stops
            // at i=4 because 4+2>5, leaving k at 3, so index 4 forms the trailing row. With 4
            // parameters k ends at 3, which equals length-1, so no extra row. With 1 parameter the
            // loop never runs and k stays -1, so the trailing row starts at 0. An empty array
            // leaves k at -1, which equals length-1, so no row is added.
            for (int i=0; i + cols <= parameters.length; i += cols)
            {
                RowLayoutBean r = new RowLayoutBean ();
                for (int j = 0; j < cols; j++)
        {
				k = i+j;
                  ParameterDefinition p = parameters[k];
                  // An invisible parameter adds no cells but still uses its slot, so a row can
                  // hold fewer fields than cols.
                  if (p.isVisible())
                  {
                      // The type tests run in this order and the first match wins. A definition of
                      // none of these types adds nothing.
                      if (p instanceof TextInputParameterDefinition)
                      {
                          addTextInputBean (r, (TextInputParameterDefinition)p, 
                                request, ctx, diagnostics, currentUser, m_republish);
                      }
                      else if (p instanceof SelectParameterDefinition &&
                               ((SelectParameterDefinition)p).isMultiple())
                      {
                          addListBean (r, (SelectParameterDefinition)p, 
                      request, ctx, req, diagnostics, currentUser, m_republish);
                      }
                      else if (p instanceof SelectParameterDefinition &&
                               ! ((SelectParameterDefinition) p).isMultiple())
                      {
                          addChoiceBean (r, (SelectParameterDefinition)p, 
                      request, ctx, req, diagnostics, currentUser, m_republish);
                      }
                      else if (p instanceof SearchLovParameterDefinition)
                      {
                          addLovSearchBean (r, 
                                    (SearchLovParameterDefinition)p, 
                                request, ctx, req, diagnostics, currentUser, m_republish);
                      }
                      else if (p instanceof DateParameterDefinition)
                      {
                          addDateFieldBean (r, 
                                (DateParameterDefinition)p, 
                                request, ctx, diagnostics, currentUser, m_republish);
                      }
                  }
                }
                table.addIndexedChild (r);
            }

            // remaining parameters that don't fill a whole row
            if (k != parameters.length - 1)
            {
            RowLayoutBean r = new RowLayoutBean ();

              // The trailing row starts after the last placed index, so each parameter is handled
              // exactly once across the two loops.
              for (int j = k + 1; j < parameters.length; j++)
        {
                  ParameterDefinition p = parameters[j];
                  if (p.isVisible())
                  {
                      if (p instanceof TextInputParameterDefinition)
                      {
                          addTextInputBean (r, (TextInputParameterDefinition)p, 
                                request, ctx, diagnostics, currentUser, m_republish);
                      }
                      else if (p instanceof SelectParameterDefinition &&
                               ((SelectParameterDefinition)p).isMultiple())
                      {
                          addListBean (r, (SelectParameterDefinition)p, 
                      request, ctx, req, diagnostics, currentUser, m_republish);
                      }
                      else if (p instanceof SelectParameterDefinition &&
                               ! ((SelectParameterDefinition) p).isMultiple())
                      {
                          addChoiceBean (r, (SelectParameterDefinition)p, 
                      request, ctx, req, diagnostics, currentUser, m_republish);
                      }
                      else if (p instanceof SearchLovParameterDefinition)
                      {
                          addLovSearchBean (r, 
                                    (SearchLovParameterDefinition)p, 
                                request, ctx, req, diagnostics, currentUser, m_republish);
                      }
                      else if (p instanceof DateParameterDefinition)
            {
                          addDateFieldBean (r, 
                                (DateParameterDefinition)p, 
                                request, ctx, diagnostics, currentUser, m_republish);
            }
                  }
                }
                table.addIndexedChild (r);
            }
        }
      }
      finally
      {
        // The release runs in finally, so whatever DataSourceConnections.get() holds is handed
        // back through ConnectionMap even when a field builder throws an IOException.
        ConnectionMap.releaseConnections(
            DataSourceConnections.get());
      }
    }
    
  /**
   * Adds a label cell and a date field for a date parameter. The report's date style is the only
   * pattern used, both for the submit validator and for parsing the maximum, minimum and current
   * values. The label's for attribute and the field's name and id are all the parameter name.
   */
  protected void addDateFieldBean(
    RowLayoutBean            row,
    DateParameterDefinition  p,
    ReportRequest            request,
    ReportContext            ctx, 
    boolean                  diagnostics,
    XDOPrincipal             user,
    boolean                  republish)
    throws IOException
  {       
    String prompt = null;
    String value  = null;

    try
    {
      prompt = p.getLabel(request, ctx);
      value  = ctx.getString(p.getName(), request);
    }
    catch (DataException e)
    {
      // A data lookup failure becomes an IOException that carries only the original message. This
      // ends addParameters, which still releases its connections.
      throw new IOException(e.getMessage());
    }

    StyledTextBean text = new StyledTextBean("OraPromptText");
    text.setText(prompt);

    HTMLWebBean label = new HTMLWebBean("label");
		label.setHTMLAttributeValue("for", p.getName());
    label.addIndexedChild(text);
        
    CellFormatBean cell1 = new CellFormatBean();
    cell1.addIndexedChild(label);
    cell1.setVAlign ("middle");
    cell1.setHAlign ("end");
    cell1.setWrappingDisabled (true);

    DateFieldBean dateBean = new DateFieldBean();
    dateBean.setName(p.getName());
    dateBean.setID(p.getName());
    // A size of 0 or less falls back to 15 columns.
    dateBean.setColumns(p.getSize() > 0 ? p.getSize():15);
    String pattern = p.getDateStyle();
    DateValidater validater = new DateValidater(pattern);
    dateBean.setOnSubmitValidater(validater);
    try
    {
      // Parsing stops at the first bad value. If the maximum fails to parse, the minimum and the
      // current value are not set either; the error is logged and the field is still added.
      SimpleDateFormat sdf = new SimpleDateFormat(pattern);
      if (p.getMaxValue() != null)
        dateBean.setMaxValue(sdf.parse(p.getMaxValue()));
      if (p.getMinValue() != null)
        dateBean.setMinValue(sdf.parse(p.getMinValue()));
      // A null or blank value leaves the field empty instead of being parsed.
      if (value != null && value.trim().length()>0)
      {
        dateBean.setValue(sdf.parse(value));
      }
    }
    catch (ParseException e)
    { // bad dates aren't fatal
      Logger.log(e, Logger.EXCEPTION);
    }

    if (republish)
        dateBean.setDisabled(true);
        

    CellFormatBean cell2 = new CellFormatBean();
    cell2.addIndexedChild(dateBean);
    cell2.setVAlign ("middle");
    cell2.setHAlign ("start");

    row.addIndexedChild (cell1);
    row.addIndexedChild (cell2);

    
  }
  
  /**
   * Adds the footer to the form bean.
   */
  protected void addFooter(
    FormBean           form,
    HttpReportRequest  request,
    HttpServletRequest servletReq,
    ReportContext      ctx, 
    String             requestURL,
    XDOPrincipal       currentUser,
    boolean            isOnline,
    boolean            isGuest)
  {
        
    // Builds the footer row under the parameters: a template choice (_xt), a format choice (_xf),
    // View and Export buttons, and the More Actions trigger with its drop-menu div. A separator
    // table comes before the row, and script imports follow it. The choices are empty here: for a
    // complete report a generated script fills them; otherwise only a Data (xml) option is offered
    // and the template list is disabled.
    String contextPath = request.getContextPath();

    boolean isXmlDefined = ctx.isXmlDefined ();
    boolean isReportComplete = (ctx.getDefaultTemplate() != null) && isXmlDefined;
    
    TableLayoutBean tf = new TableLayoutBean ();
    tf.setBorderWidth (0);
    tf.setCellPadding (0);
    tf.setCellSpacing (0);
    tf.setStyleClass ("OraPromptText");
    tf.setWidth ("100%");
    tf.setSummary ("");
    
    RowLayoutBean row = new RowLayoutBean();
    CellFormatBean cell1 = new CellFormatBean();
        cell1.setWrappingDisabled (true);


    StyledTextBean prompt = new StyledTextBean("OraHeaderSub");
    prompt.setText(NLSUtils.getString(servletReq, "REPORT_TEMPLATE", "Template"));

    HTMLWebBean label = new HTMLWebBean("label");
		label.setHTMLAttributeValue("for", "_xt");
    label.addIndexedChild(prompt);

    cell1.addIndexedChild(label);
        
    cell1.addIndexedChild(m_space5);
 
    // Template menu
    ChoiceBean templates = new ChoiceBean();
    templates.setName("_xt");
    templates.setID("_xt");
    // The selected template is the request's _xt, trimmed and UTF-8 URL-decoded, so
    // _xt=Sales%20Summary selects Sales Summary. When _xt is absent, the default template's name
    // is used, or null when there is no default.
    String selectedTemplateName = request.getParameter("_xt");

    if (selectedTemplateName == null)
    {
      LayoutTemplate t = ctx.getDefaultTemplate();
      if (t != null)
      {
        selectedTemplateName = t.getName();
      }
    }
    else
    {
        try
    {
          selectedTemplateName = URLDecoder.decode(selectedTemplateName.trim(), "UTF-8");
        }
        catch (UnsupportedEncodingException e)
        {
          Logger.log(e, Logger.EXCEPTION);
    }
    }
    cell1.addIndexedChild(templates);
        
        cell1.addIndexedChild(m_space3);
 
    // View As Menu    
    ChoiceBean viewFormats = new ChoiceBean();
    viewFormats.setName("_xf");
    viewFormats.setID("_xf");
    // _xf is passed on without decoding; getTemplateFormatScript marks the format whose value
    // equals it.
    String selectedViewFormat = request.getParameter("_xf");

    if (!isReportComplete)
    {
      templates.setDisabled(true);
      viewFormats.addOption("Data", "xml");
    }

    cell1.addIndexedChild(viewFormats);

        cell1.addIndexedChild(m_space5);

    ButtonBean submitBean = new ButtonBean();
        
    String viewText = NLSUtils.getString(servletReq, "VIEW_REPORT", "View");
    submitBean.setText (viewText);
    submitBean.setShortDesc (NLSUtils.getString(servletReq, "NAVIGATOR_TIP_VIEW_REPORT", "View Report"));
   
    // viewReport receives the context path. The View button is disabled when the report is not
    // online.
    submitBean.setOnClick ("return viewReport('" + contextPath + "')");
    
        
       submitBean.setDisabled (!isOnline);

        
        
    cell1.addIndexedChild(submitBean);

        cell1.addIndexedChild(m_space5);
    
    //export button
    UINode export = getExportButton(servletReq, requestURL, request, isOnline);        
    cell1.addIndexedChild(export);

        cell1.addIndexedChild(m_space5);

        cell1.setVAlign("top");
        cell1.setHAlign("start");

        row.addIndexedChild(cell1);

        // Cell2 for more buttons
    String floatMenuId = "reportViewMenu";
        // The div's id, reportViewMenu, is the floatMenuId handed to getFloatMenuScript, where
        // FloatMenu uses it as startLink, so the two must stay equal.
        HTMLWebBean moreActions = new HTMLWebBean("div");
        moreActions.setHTMLAttributeValue("id", floatMenuId);
        moreActions.setHTMLAttributeValue("class", "promptText clickable");
        moreActions.setHTMLAttributeValue("style", "width: 5; height: 1");
        moreActions.addIndexedChild(NLSUtils.getString(servletReq, "MORE_ACTIONS", "More Actions"));
        HTMLWebBean downimg = new HTMLWebBean("img");
        downimg.setHTMLAttributeValue("src", contextPath + "/xdo/images/arrowdown.gif");
        downimg.setHTMLAttributeValue("border", "0");  
        downimg.setHTMLAttributeValue("alt", "");  
        moreActions.addIndexedChild(downimg);

        CellFormatBean cell2 = new CellFormatBean();
        cell2.setWrappingDisabled (true);
        cell2.setVAlign("BOTTOM");
        cell2.setHAlign("end");

        cell2.addIndexedChild(m_space10);
        cell2.addIndexedChild(m_space5);

        cell2.addIndexedChild(moreActions);

        // dmdiv, with class dropmenudiv, starts hidden. Its mouse handlers call the client
        // functions clearhidemenu and delayhidemenu.
        HTMLWebBean dmdiv = new HTMLWebBean("div");
        dmdiv.setHTMLAttributeValue("id", "dmdiv");
        dmdiv.setHTMLAttributeValue("class", "dropmenudiv");
        dmdiv.setHTMLAttributeValue("style", "display:none;width:160px;text-align:left;z-index:2000");
        dmdiv.setHTMLAttributeValue("onMouseover", "clearhidemenu()");
        dmdiv.setHTMLAttributeValue("onMouseout", "delayhidemenu()");        
        cell2.addIndexedChild(dmdiv);

    row.addIndexedChild(cell2);
    row.setHAlign("start");
    row.setVAlign("BOTTOM");

    tf.addIndexedChild(row);

    //add separator
    HTMLWebBean separator = new HTMLWebBean("table");
    // A table row 11 pixels high with separator.gif as its background draws the line between the
    // parameters and the footer. It is added to the form before the footer table.
    separator.setHTMLAttributeValue("border", "0");
    separator.setHTMLAttributeValue("cellSpacing", "0");
    separator.setHTMLAttributeValue("cellPadding", "0");
    separator.setHTMLAttributeValue("width", "100%"); 
    separator.setHTMLAttributeValue("background", contextPath + "/xdo/images/separator.gif");
    separator.setHTMLAttributeValue("summary", "");
    HTMLWebBean line = new HTMLWebBean("tr");
    line.setHTMLAttributeValue("valign", "top");
    HTMLWebBean cell = new HTMLWebBean("td");
    cell.setHTMLAttributeValue("height", "11");
    line.addIndexedChild(cell);
    separator.addIndexedChild(line);
    form.addIndexedChild(separator);

    form.addIndexedChild(tf);
    
    //template format table's java script
    if (isReportComplete)
    {
      // The template script calls initListGroup with document.xdoRptForm._xt and _xf, so it is
      // added after the footer table that holds those choices.
      ScriptBean templateScript = new ScriptBean();
      templateScript.setText(getTemplateFormatScript(selectedTemplateName, selectedViewFormat, ctx, servletReq));
      form.addIndexedChild(templateScript);
    }
    
    ScriptBean utilsImport = new ScriptBean();
        // utils.js and widget.js are located through xdo-servlet-jslib-dir, while AJAXFactory,
        // InfoBar and myFavorite use xdo-servlet-js-dir, a separate system property.
        utilsImport.setSource (contextPath + SystemProperties.getProperty ("xdo-servlet-jslib-dir") + "/utils.js");
        
    form.addIndexedChild(utilsImport);

    ScriptBean constantImport = new ScriptBean();
        constantImport.setSource (contextPath + "/jsconstants.jsp");
        
    form.addIndexedChild(constantImport);

    ScriptBean transImport = new ScriptBean();
        transImport.setSource (contextPath + "/jstrans.jsp");
        
    form.addIndexedChild(transImport);
    
    ScriptBean widgetImport = new ScriptBean();
        widgetImport.setSource (contextPath + SystemProperties.getProperty ("xdo-servlet-jslib-dir") + "/widget.js");
        
    form.addIndexedChild(widgetImport);
    
    // Add AJAXFactory js
    ScriptBean ajaxFactoryImport = new ScriptBean();
    ajaxFactoryImport.setSource(contextPath + SystemProperties.getProperty("xdo-servlet-js-dir") + "/AJAXFactory.js");
    form.addIndexedChild(ajaxFactoryImport);

    // Add InfoBar Js
    ScriptBean infoBarImport = new ScriptBean();
    infoBarImport.setSource(contextPath + SystemProperties.getProperty("xdo-servlet-js-dir") + "/InfoBar.js");
    form.addIndexedChild(infoBarImport);
        
    // Add myFavorite Js
    ScriptBean myfavoriteImport = new ScriptBean();
    myfavoriteImport.setSource(contextPath + SystemProperties.getProperty("xdo-servlet-js-dir") + "/myFavorite.js");
    form.addIndexedChild(myfavoriteImport);

    //cell2 "more actions" drop down menu items
    String moreActionsScript = getFloatMenuScript(request, servletReq, ctx, requestURL, currentUser, isOnline, isGuest, floatMenuId);
    // getFloatMenuScript always writes the FloatMenu constructor line, so this script is always
    // added, and it comes last, after every import.
    if (moreActionsScript != null && moreActionsScript.length() > 0)
    {
        ScriptBean floatMenuScript = new ScriptBean();
        floatMenuScript.setText(moreActionsScript);
        form.addIndexedChild(floatMenuScript);
    }
  }  

    /**
     * Generates the JavaScript for the More Actions menu: optional favorites setup, a FloatMenu
     * bound to floatMenuId, then one addItem call per action the user may use. Item ids count from
     * 1 in the order added, so they shift with the user's rights. For example, an online user with
     * scheduler rights but no admin gets Add to My Favorite as 1, Send as 2 and Schedule as 3. The
     * second argument of addItem is false for a top-level item, or otherwise the parent item's id.
     */
    protected String getFloatMenuScript(HttpReportRequest request, HttpServletRequest servletReq,
 ReportContext ctx, String requestURL, XDOPrincipal currentUser, boolean isOnline, boolean isGuest, String floatMenuId)
    {
    
    String contextPath = request.getContextPath();
    
    boolean isXmlDefined = ctx.isXmlDefined ();
    // Layout Builder, Analyzer and Analyzer for Excel are disabled for reports that are not online
    // or have no XML data.
    boolean disableButton = !isOnline || !isXmlDefined; 
    String schedulerURL = null;
    try
    {
      // The report path is URL-encoded so it survives as the report_url query value. Send adds
      // _xsend=true to this URL.
      schedulerURL = contextPath + "/servlet/newschedule?report_url=" + (URLEncoder.encode(request.getReportAbsPath(), "UTF-8"));
    }
    catch (UnsupportedEncodingException e)
    {
      Logger.log(e, Logger.EXCEPTION);
    }
    
      StringBuilder builder = new StringBuilder(2048);
      
      //Add to My Favorite
      if(isOnline) {
          // Only online reports get the favorites object. Its add callback shows the message in an
          // InfoBar on the parent document's infobar element, passing 4000 as the last argument to
          // show.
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
      
      // A right-to-left locale (reading direction 2) opens the menu to the right; every other
      // locale opens it to the left.
      LocaleContext localeContext = new LocaleContext(NLSUtils.getCurrentLocale(servletReq));
      String  floatMenuDir = "left";
      
      // right-to-left reading direction
      if (localeContext.getReadingDirection() == 2)
        floatMenuDir = "right";
      int menuIndex = 1;
      builder.append("var floatMenu = new FloatMenu({startLink:'").append(floatMenuId).append("', pdfTop: true, dir:'" + floatMenuDir + "'});\n");
    
     // The favorites item uses the same online test as the setup above, because its handler calls
     // myFavorite, which exists only in that case.
     if (isOnline) {
            builder.append("floatMenu.addItem('").append(menuIndex)
              .append("', false, '")
              .append(escapeJSString(NLSUtils.getString(servletReq, "ADD_TO_MY_FAVORITE", "Add to My Favorite")))
              .append("', ");
            builder.append("  function(e){ return myFavorite.add(");
            builder.append("    '").append(escapeJSString(request.getReportAbsPath())).append("');");
            builder.append("  }");
            builder.append(", false, false);\n");
            menuIndex ++;       
     } 
    
      //Send report menu item
      if (SecurityUtil.isScheduler(currentUser) || SecurityUtil.isAdmin(currentUser)) {
            // Send is shown to schedulers and admins, but it is disabled when there is no XML
            // data, no configured scheduler, or the user is a guest. The trailing boolean of
            // addItem carries that disabled state.
            boolean isDisabled = (!isXmlDefined || !ScheduleServlet.isSchedulerConfigured() || isGuest);
          builder.append("floatMenu.addItem('").append(menuIndex)
              .append("', false, '")
              .append(escapeJSString(NLSUtils.getString(servletReq, "SEND_REPORT", "Send")))
              .append("', ");
          builder.append("  function(e){ return callScheduler(");
          builder.append("    '").append(schedulerURL).append('&').append("_xsend").append("=true', '").append(REPORT_FORM_NAME).append("');");
          builder.append("  }");
          builder.append(", false, false, false, ").append(isDisabled).append(");\n");
        menuIndex ++;
      }
      // Schedule report menu item        
      if (m_scheduler && SecurityUtil.isScheduler(currentUser)) {
            // Schedule needs both the m_scheduler flag and scheduler rights; admin rights alone do
            // not add it, unlike Send.
            boolean isDisabled = (!isXmlDefined || !ScheduleServlet.isSchedulerConfigured() || isGuest);
          builder.append("floatMenu.addItem('").append(menuIndex)
              .append("', false, '")
              .append(escapeJSString(NLSUtils.getString(servletReq, "SCHEDULE", "Schedule")))
              .append("', ");
          builder.append("  function(e){ return createNewSchedule(");
          builder.append("    '").append(schedulerURL).append("', ").append("'").append(REPORT_FORM_NAME).append("');");
          builder.append("  }");
          builder.append(", false, false, false, ").append(isDisabled).append(");\n");
        menuIndex ++;
      }

      // Layout builder
      if ("true".equals(GlobalContext.getProperty("ONLINE_TEMPLATE_BUILDER"))
          && currentUser.hasRole("XMLP_TEMPLATE_DESIGNER"))
      {
        // Layout Builder needs the ONLINE_TEMPLATE_BUILDER global property to be exactly "true"
        // and the XMLP_TEMPLATE_DESIGNER role. If encoding fails, the item is skipped and
        // menuIndex does not advance.
        String designerURL = null;
        try
        {
            boolean isDisabled = (disableButton || isGuest);
          designerURL = contextPath + "/designer.jsp?" + "_xdo" + "="+ URLEncoder.encode(request.getReportAbsPath(), "UTF-8");
          builder.append("floatMenu.addItem('").append(menuIndex)
              .append("', false, '")
              .append(escapeJSString(NLSUtils.getString(servletReq, "LAYOUT_BUILDER", "Layout Builder")))
              .append("', ");
          builder.append("  function(e){return callDesigner(");
          builder.append("    '").append(designerURL).append("'");
          builder.append("  );");
            builder.append("}");
              builder.append(", false, false, false, ").append(isDisabled).append(");\n");
          menuIndex ++;
        }
        catch(UnsupportedEncodingException uee)
        {
          Logger.log(uee, Logger.EXCEPTION);
        }
      }
      
      if (SecurityUtil.isOnlineAnalyzer (currentUser))
      {
        // online analyzer
            boolean isDisabled = (disableButton || isGuest);
          // The Analyzer item calls callServer with the crosstab.jsp URL and false as its second
          // argument.
          builder.append("floatMenu.addItem('").append(menuIndex)
              .append("', false, '")
              .append(escapeJSString(NLSUtils.getString(servletReq, "ONLINE_ANALYZER_BUTTON", "Analyzer")))
              .append("', ");
          builder.append("  function(e){return callServer(");
          builder.append("    '").append(contextPath).append("/crosstab.jsp', false");
          builder.append("  );");
            builder.append("}");
              builder.append(", false, false, false, ").append(isDisabled).append(");\n");
        menuIndex ++;
      }

      if (SecurityUtil.isExcelAnalyzer (currentUser))
        {
          //excel analyzer
        Properties prop = System.getProperties();
            // Analyzer for Excel is also disabled when the report-service-servlet-context system
            // property is absent.
            boolean isDisabled = (disableButton || prop == null 
              || prop.get("report-service-servlet-context") == null || isGuest);
            String excelAnalyzerURL = null;
          try
          {
            excelAnalyzerURL = contextPath + "/LaunchExcelAnalyzer.jsp?reportPath="
                + URLEncoder.encode(request.getReportAbsPath(), "UTF-8");
          builder.append("floatMenu.addItem('").append(menuIndex)
              .append("', false, '")
              .append(escapeJSString(NLSUtils.getString(servletReq, "EXCEL_ANALYZER_BUTTON", "Analyzer for Excel")))
              .append("', ");
          builder.append("  function(e){return callExcelAnalyzer(");
          builder.append("    '").append(excelAnalyzerURL).append("', '").append(REPORT_FORM_NAME).append("'");
          builder.append("  );");
            builder.append("}");
              builder.append(", false, false, false, ").append(isDisabled).append(");\n");
          menuIndex ++;
          }
          catch (UnsupportedEncodingException e)
          {
              Logger.log(e, Logger.EXCEPTION);
          }
        } 
        
      //Report Links items
      boolean isShowReportLinks 
        = "true".equals(ctx.getProperty("showReportLinks"));
      if (isShowReportLinks)
      {
        // The link items form a submenu. The parent, Link to this report, has no handler. Its four
        // children pass its id as their parent and call linkToReport with the modes current,
        // noheader, noparams and bodyonly, so if the parent is item 4 the children are 5 to 8.
        int linkToReportIndex = menuIndex;
        builder.append("floatMenu.addItem('").append(linkToReportIndex)
            .append("', false, '");
          builder.append(escapeJSString(NLSUtils.getString(servletReq, "LINK_TO_REPORT", "Link to this report")))
              .append("', false, false, false);\n");
        menuIndex ++;
       
        StringBuffer url = servletReq.getRequestURL();
        String ctxPath = servletReq.getContextPath();
        // Subtracting the request URI's length from the request URL's length isolates the scheme,
        // host and port prefix. The context path and the report's absolute path are then appended
        // to it. A negative difference leaves the link empty.
        int idx = url.length() - servletReq.getRequestURI().length();
        String reportURL = "";
          if(idx >= 0){
              reportURL = url.substring(0, idx) + ctxPath + ctx.getReportAbsPath();
          }
        // Escaped because the link is placed inside single-quoted JavaScript strings.
        reportURL = escapeJSString(reportURL);
        builder.append("floatMenu.addItem('").append(menuIndex)
            .append("', ").append(linkToReportIndex).append(", '");
          builder.append(escapeJSString(NLSUtils.getString(servletReq, "CURRENT_PAGE", "Current Page"))).append("', ");
        builder.append("function(e){ return linkToReport('").append(reportURL).append("', '").append("current").append("'); }").append(", ");
        builder.append("false, false);\n");
        menuIndex ++;
        
        builder.append("floatMenu.addItem('").append(menuIndex)
            .append("', ").append(linkToReportIndex).append(", '");
          builder.append(escapeJSString(NLSUtils.getString(servletReq, "NO_HEADER", "No Header"))).append("', ");
        builder.append("function(e){ return linkToReport('").append(reportURL).append("', '").append("noheader").append("'); }").append(", ");
        builder.append("false, false);\n");
        menuIndex ++;
        
        builder.append("floatMenu.addItem('").append(menuIndex)
            .append("', ").append(linkToReportIndex).append(", '");
          builder.append(escapeJSString(NLSUtils.getString(servletReq, "NO_PARAMETERS", "No Parameters"))).append("', ");
        builder.append("function(e){ return linkToReport('").append(reportURL).append("', '").append("noparams").append("'); }").append(", ");
        builder.append("false, false);\n");
        menuIndex ++;
        
        builder.append("floatMenu.addItem('").append(menuIndex)
            .append("', ").append(linkToReportIndex).append(", '");
          builder.append(escapeJSString(NLSUtils.getString(servletReq, "DOCUMENT_ONLY", "Document Only"))).append("', ");
        builder.append("function(e){ return linkToReport('").append(reportURL).append("', '").append("bodyonly").append("'); }").append(", ");
        builder.append("false, false);\n");
        menuIndex ++;
      }

        return builder.toString();
    }    

  protected UINode getExportButton(HttpServletRequest servletReq, String requestURL,
                                    HttpReportRequest request, boolean isOnline)
  {
    // Export calls exportReport with the main form name and the escaped request URL. Like View, it
    // is disabled for reports that are not online.
    ButtonBean export = new ButtonBean();
    String exportText = NLSUtils.getString(servletReq, "EXPORT_REPORT", "Export");
    export.setText (exportText);
    export.setShortDesc (exportText);
    export.setOnClick ("return exportReport('xdoRptForm', '" + escapeJSString(requestURL) + "');");
    export.setDisabled (!isOnline);
    
    return export;
  }

  private String escapeJSString(String str)
  {
    // Escapes a value for use inside a quoted JavaScript string literal. Backslash, single quote
    // and double quote get a preceding backslash, CR and LF become \r and \n, and all other
    // characters pass through unchanged. For example, It's "x" becomes It\'s \"x\". Null becomes
    // the empty string.
    if (str == null) return "";

    StringBuffer sbuf = new StringBuffer();
    int length = str.length();
    for (int i=0; i<length; i++)
    {
      char ch = str.charAt(i);
      if (ch == '\\')
      {
        sbuf.append("\\\\");
      }
      else if (ch == '\n')
      {
        sbuf.append("\\n");
      }
      else if (ch == '\r')
      {
        sbuf.append("\\r");
      }
      else if (ch == '\'')
      {
        sbuf.append("\\'");
      }
      else if (ch == '"')
      {
        sbuf.append("\\\"");
      }
      else
      {
        sbuf.append(ch);
      }
    }
    return sbuf.toString();
  }

    /**
     * @param selectedTemplateName the previous selected template name.
     * @return the script to managed the template menu.
     */
    protected String getTemplateFormatScript(String selectedTemplateName, String selectedFormat,
                                 ReportContext ctx, HttpServletRequest servletReq)
    {
      // Builds the script that fills the template and format menus. Each template becomes an
      // addList entry whose value is its index i in getTemplateNames, and generateFormatScript
      // adds that template's formats under the same index; the selected template gets a trailing
      // 1. Analyzer templates (type xpa) are collected apart, under a group label, and placed
      // after all others. The script then sets analyzerGroup and a localized message, calls
      // initListGroup on _xt and _xf, and defines tfn, the [template name, file name] pairs in
      // index order.
      StringBuffer configJS = new StringBuffer (2048);
      StringBuffer analyzerJS = new StringBuffer (1024);
      configJS.append ("addListGroup(\"layoutmenu\", \"templates\");");
      String[] templateNames = ctx.getTemplateNames();
      String[] filenames = null;
      // The label for the analyzer group; with the default text it reads -- Analyzer --.
      String analyzerText = "-- " + NLSUtils.getString(servletReq, "ONLINE_ANALYZER_BUTTON", "Analyzer") + " --";
      if(templateNames != null)
      {
        filenames = new String[templateNames.length];
        for (int i = 0; i < templateNames.length; i++)
        {
          LayoutTemplate layout = ctx.getTemplate(templateNames[i]);
          // The layout is used with no null check, so every listed name must resolve to a
          // template. Its type decides which buffer receives the entry.
          if ("xpa".equals (layout.getType()))
          {
            //Add templateName to analyzer list
            if (templateNames[i].equals(selectedTemplateName))
              analyzerJS.append("addList(\"templates\", \"").append(escapeJSString(templateNames[i])).append("\", \"")
                  .append(escapeJSString(templateNames[i])).append("\", \"" ).append(i).append("\", 1,\"").append(analyzerText ) .append("\");");
            else
              analyzerJS.append("addList(\"templates\", \"").append(escapeJSString(templateNames[i])).append("\", \"")
                .append(escapeJSString(templateNames[i])).append("\", \"" ).append(i).append("\",null,\"").append(analyzerText ) .append("\");");
            generateFormatScript (layout, ctx, selectedFormat, analyzerJS, i, servletReq);
          }
          else
          {
            if (templateNames[i].equals(selectedTemplateName))
                configJS.append("addList(\"templates\", \"").append(escapeJSString(templateNames[i])).append("\", \"")
                    .append(escapeJSString(templateNames[i])).append("\", \"" ).append(i).append("\", 1);");
            else
              configJS.append("addList(\"templates\", \"").append(escapeJSString(templateNames[i])).append("\", \"")
                  .append(escapeJSString(templateNames[i])).append("\", \"" ).append(i).append("\");");
            generateFormatScript (layout, ctx, selectedFormat, configJS, i, servletReq);
          }
          // filenames keeps each template's file name at the same index as templateNames, which
          // the tfn loop below relies on.
          filenames[i] = layout.getFileName();
       }
      }
      //Add analyzer templates to the end of menu
      configJS.append (analyzerJS);
      configJS.append ("analyzerGroup='").append(analyzerText).append("';");
            String NOT_SUPPORTED = escapeJSString(NLSUtils.getString(servletReq, "ANALYZER_TEMPLATE_OPERATION_NOT_SUPPORTED", "This operation is not supported for Analyzer template."));
    configJS.append("ANALYZER_TEMPLATE_OPERATION_NOT_SUPPORTED='").append(NOT_SUPPORTED).append("';");
      configJS.append ("initListGroup('layoutmenu', document.xdoRptForm._xt, document.xdoRptForm._xf);");
      
      // When getTemplateNames returns null, no tfn array is written.
      if(filenames != null)
    {
       configJS.append("var tfn = new Array(").append(filenames.length).append(");");
       for(int i=0;i<filenames.length;i++)
       {
         configJS.append("tfn[").append(i).append("] = new Array(2);");
         configJS.append("tfn[").append(i).append("][0]='").append(escapeJSString(templateNames[i])).append("';");
         configJS.append("tfn[").append(i).append("][1]='").append(escapeJSString(filenames[i])).append("';");
       }
    }
        
      return configJS.toString();
    }
    
        protected void generateFormatScript (LayoutTemplate layout, ReportContext ctx, 
               String selectedFormat, StringBuffer sb, int i, HttpServletRequest servletReq)
        {
          // Appends one addOption call per format for template index i, using the layout's own
          // format table or, when it has none, the report's. Each row holds a label key at [0] and
          // a value at [1]. The label is looked up as FORMAT_ plus the upper-cased key, with the
          // key itself as fallback, so a row keyed html uses FORMAT_HTML. The option whose value
          // equals selectedFormat gets a trailing 1.
          String[][] formats = layout.getFormats();
          if (formats == null)
            formats = ctx.getOutputFormats();
          if (formats != null)
          {
            for (int j = 0; j < formats.length; j++)
            {
              String formatLabel = NLSUtils.getString(servletReq, "FORMAT_" + formats[j][0].toUpperCase(), formats[j][0]);
              if (formats[j][1].equals (selectedFormat))
                sb.append("addOption(\"").append(i).append("\", \"").append(formatLabel).append("\", \"")
                    .append(formats[j][1]).append("\", 1);");
              else 
                sb.append("addOption(\"").append(i).append("\", \"").append(formatLabel).append("\", \"")
                    .append(formats[j][1]).append("\");");
            }
          }
        }
        
    /**
     * Adds the XML Publisher parameters as hidden fields to the form bean.
     */
    protected void addHiddenFields(FormBean form, ReportRequest request, ReportContext ctx)
    {
        // Adds _xpf and _xpt as empty hidden fields and _xdo with the report's absolute path. It
        // then adds one hidden field for each parameter marked hidden, carrying that parameter's
        // current value. A lookup failure is logged, and the field is still added with a null
        // value.
        FormValueBean hidden1 = new FormValueBean("_xpf", "");
        FormValueBean hidden2 = new FormValueBean("_xpt", "");
        FormValueBean hidden3 = new FormValueBean("_xdo", request.getReportAbsPath());
        form.addIndexedChild (hidden1);
        form.addIndexedChild (hidden2);
        form.addIndexedChild (hidden3);
       
        ParameterDefinition[] params = ctx.getParameterDefinitions ();        
        if (params != null)
          for (int i = 0; i < params.length; i++)
          {
            if (params[i].isHidden())
            {
              String hiddenName = params[i].getName();
              String hiddenValue = null;
              try
              {
                hiddenValue = ctx.getString(hiddenName, request);
              }
              catch (DataException e)
              {
                Logger.log (e, Logger.EXCEPTION);
              }
              FormValueBean hidden = new FormValueBean (hiddenName, hiddenValue);
              form.addIndexedChild (hidden);     
            }
          }
    }

    /**
     * Adds a text input bean of a text input parameter definition.
     */
    protected void addTextInputBean(RowLayoutBean row, TextInputParameterDefinition p, 
      ReportRequest request, 
      ReportContext ctx, 
      boolean       diagnostics, 
      XDOPrincipal  user, 
      boolean       republish)
      throws IOException
    {
      // Adds a label cell and a text input for a text parameter. The label's for attribute and the
      // input's name and id are all the parameter name, which ties them together and makes the
      // name the submitted key. The width is the parameter size, or 15 columns when the size is 0
      // or less. A DataException becomes an IOException prefixed with the parameter name.
      String prompt = null;
      String value = null;
      try
      {
        prompt = p.getLabel(request, ctx);
        value = ctx.getString(p.getName(), request);
      }
      catch (DataException e)
      {
        throw new IOException("Parameter name: " + p.getName() + " "+ e.getMessage());
      }
      
      StyledTextBean text = new StyledTextBean("OraPromptText");
      text.setText(prompt);

      HTMLWebBean label = new HTMLWebBean("label");
			label.setHTMLAttributeValue("for", p.getName());
      label.addIndexedChild(text);
      CellFormatBean cell1 = new CellFormatBean();
      cell1.addIndexedChild(label);
      cell1.setVAlign ("middle");
      cell1.setHAlign ("end");
      cell1.setWrappingDisabled (true);

      TextInputBean inputBean = new TextInputBean();
      inputBean.setName(p.getName());
      inputBean.setID(p.getName());
      inputBean.setColumns(p.getSize() > 0 ? p.getSize():15);
      inputBean.setText(value);
      
      if (republish)
         inputBean.setDisabled(true);
         
      // For parameters marked submit-on-change, onParameterChange runs when the field loses focus,
      // not on each keystroke.
      if (p.isSubmitOnChange())
          inputBean.setOnBlur ("onParameterChange();");

      CellFormatBean cell2 = new CellFormatBean();
      cell2.addIndexedChild(inputBean);
      cell2.setVAlign ("middle");
      cell2.setHAlign ("start");

      row.addIndexedChild (cell1);
      row.addIndexedChild (cell2);
    }
    
    /**
     * Adds a choice bean of a select parameter definition.
     */
    protected void addChoiceBean(RowLayoutBean row, SelectParameterDefinition p, 
      ReportRequest request, ReportContext ctx, 
      HttpServletRequest req, 
      boolean            diagnostics,
      XDOPrincipal       user, 
      boolean            republish)
      throws IOException
    {
      // Adds a label cell and a single-select list whose selected value is the parameter's current
      // value from the report context. The options are an optional All entry with value * first,
      // then label/value pairs up to the shorter of the two lists, so 3 labels and 2 values give 2
      // pairs. When the parameter asks for it, a change of selection calls onParameterChange.
      String currentValue = null;
      String prompt = null;
      
      CellFormatBean cell1 = new CellFormatBean();
      try
      {
        prompt =  p.getPrompt(request, ctx);
        StyledTextBean text = new StyledTextBean ("OraPromptText");
        text.setText (prompt);

        HTMLWebBean label = new HTMLWebBean("label");
				label.setHTMLAttributeValue("for", p.getName());
        label.addIndexedChild(text);
        cell1.addIndexedChild(label);
        cell1.setVAlign ("middle");
        cell1.setHAlign ("end");
        cell1.setWrappingDisabled (true);

        // currentValue is still null at this point, so the value always comes from ctx.getString.
        if (currentValue == null || currentValue.length() < 1)
          currentValue = ctx.getString(p.getName(), request);
      }
      catch (DataException e)
      {
        throw new IOException("Parameter name: " + p.getName()+ " "+ e.getMessage());
      }
      
      String[] labelList = null;
      String[] valueList = null;
      try
      {
        // The label and value lists come from separate calls and are paired by position.
        labelList  = p.getLabels(request, ctx);
        valueList  = p.getValues(request, ctx);
      }
      catch (DataException e)
      {
        throw new IOException("Parameter name: " + p.getName()+ " "+ e.getMessage());
      }

      ChoiceBean choiceBean = new ChoiceBean();
      choiceBean.setName(p.getName());
      choiceBean.setID(p.getName());
      choiceBean.setSelectedValue(currentValue);

      if (p.hasAll())
        choiceBean.addOption(NLSUtils.getString(req, "REPORT_PARAMETER_ALL", "All"), "*");
      int len = Math.min(labelList.length, valueList.length);
      for (int i = 0; i < len; i++)
        choiceBean.addOption(labelList[i], valueList[i]);
      
      if (p.isSubmitOnChange())
        choiceBean.setOnChange ("onParameterChange();");

      if (republish)
        choiceBean.setDisabled(true);

      CellFormatBean cell2 = new CellFormatBean();
      cell2.addIndexedChild(choiceBean);
      cell2.setVAlign ("middle");
      cell2.setHAlign ("start");

      row.addIndexedChild (cell1);
      row.addIndexedChild (cell2);
    }
    
    /**
     * Adds a search (lov) bean of a search lov parameter definition.
     */
    protected void addLovSearchBean(RowLayoutBean row, SearchLovParameterDefinition p, 
      ReportRequest request, 
      ReportContext ctx, 
      HttpServletRequest req, 
      boolean diagnostics, 
      XDOPrincipal user, 
      boolean republish)
      throws IOException
    {       
      // Adds a prompt cell and a 15-column LOV field for a search parameter. Unlike the other
      // fields, the prompt is plain text, not a label element. Clicking the field calls
      // LovSearchWin with a lovSearch.jsp URL that carries the URL-encoded prompt and the
      // parameter name, plus REPORT_FORM_NAME as a second argument.
      String currentValue = null;
      String prompt       = null;
      String m_contextPath= req.getContextPath();
      CellFormatBean cell1 = new CellFormatBean();
      
      try
      {
        prompt =  p.getPrompt(request, ctx);
        StyledTextBean text = new StyledTextBean ("OraPromptText");
        text.setText (prompt);
        cell1.addIndexedChild(text);
        cell1.setVAlign ("middle");
        cell1.setHAlign ("end");
        cell1.setWrappingDisabled (true);

        if (currentValue == null || currentValue.length() < 1)
          currentValue = ctx.getString(p.getName(), request);
      }
      catch (DataException e)
      {
        throw new IOException("Parameter name: " + p.getName() + " "+ e.getMessage());
      }
      
      LovFieldBean inputBean = new LovFieldBean();
      inputBean.setName(p.getName());
      inputBean.setID(p.getName());
      inputBean.setColumns(15);
      
      // String.valueOf turns a null prompt into the text null, so the encoder never receives null.
      inputBean.setOnClick ("return LovSearchWin('" + m_contextPath 
               +"/lovSearch.jsp?prompt=" + URLEncoder.encode(String.valueOf(prompt), "UTF-8") +"&paramName=" +p.getName() + "', '" + REPORT_FORM_NAME + "');");
      
      inputBean.setText(currentValue);

      if (republish)
         inputBean.setDisabled(true);

      CellFormatBean cell2 = new CellFormatBean();
      cell2.addIndexedChild(inputBean);
      cell2.setVAlign ("middle");
      cell2.setHAlign ("start");
      cell2.setWrappingDisabled(true);

      row.addIndexedChild (cell1);
      row.addIndexedChild (cell2);
    }
    
    /**
     * Adds a multi-select list bean of a multi-select parameter definition.
     */

    protected void addListBean(RowLayoutBean row, SelectParameterDefinition p, 
      ReportRequest request, 
      ReportContext ctx, 
      HttpServletRequest req, 
      boolean diagnostics, 
      XDOPrincipal user, 
      boolean republish)
      throws IOException
    {
      // Adds a label cell and a multi-select list. The current selection is the string array from
      // the report context; when that array is null, no selection is set. The options are an
      // optional All entry (*) followed by label/value pairs up to the shorter of the two lists.
      String prompt = null;
      String[] currentValue = null;
      
      CellFormatBean cell1 = new CellFormatBean();
      try
      {
        prompt = p.getPrompt(request, ctx);
        StyledTextBean text = new StyledTextBean ("OraPromptText");
        text.setText (prompt);
        HTMLWebBean label = new HTMLWebBean("label");
				label.setHTMLAttributeValue("for", p.getName());
        label.addIndexedChild(text);
        cell1.addIndexedChild(label);
        cell1.setVAlign ("middle");
        cell1.setHAlign ("end");
        cell1.setWrappingDisabled (true);
        
        String[] defaultList = ctx.getStringArray(p.getName(), request);
        if (defaultList != null)
          currentValue = defaultList;
      }
      catch (DataException e)
      {
        throw new IOException("Parameter name: " + p.getName() + " "+ e.getMessage());
      }
      
      String[] labelList = null;
      String[] valueList = null;
      try
      {
        labelList  = p.getLabels(request, ctx);
        valueList  = p.getValues(request, ctx);
      }
      catch (DataException e)
      {
        throw new IOException("Parameter name: " + p.getName()+ " "+ e.getMessage());
      }

      int len = Math.min(labelList.length, valueList.length);
      ListBean listBean = new ListBean();
      listBean.setMultiple(true);
      listBean.setName(p.getName());
      listBean.setID(p.getName());
      // The visible row count is the pair count when it is 4 or less, and 5 otherwise, so 3 pairs
      // give 3 rows and 12 give 5. The All entry is not counted, so with All and 3 pairs, four
      // options share three rows.
      listBean.setSize(len > 4 ? 5:len);
      if (currentValue != null)
      {
        DefaultMultipleSelection sel = new DefaultMultipleSelection ();
        sel.setSelectedValues (currentValue);
        listBean.setSelection (sel);
      }
      
      if (p.hasAll())
        listBean.addOption(NLSUtils.getString(req, "REPORT_PARAMETER_ALL", "All"), "*");

      for (int i = 0; i < len; i++)
        listBean.addOption(labelList[i], valueList[i]);
      
      if (p.isSubmitOnChange())
        listBean.setOnChange ("onParameterChange();");
      
      if (republish)
        listBean.setDisabled(true);

      CellFormatBean cell2 = new CellFormatBean();
      cell2.addIndexedChild(listBean);
      cell2.setVAlign ("middle");
      cell2.setHAlign ("start");

      row.addIndexedChild (cell1);
      row.addIndexedChild (cell2);
    }

}
