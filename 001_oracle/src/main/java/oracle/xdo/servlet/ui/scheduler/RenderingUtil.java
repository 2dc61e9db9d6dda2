/*
 * Builds the scheduler's HTML pages and streams stored job outputs back to the browser. renderPage
 * wraps caller-supplied content in a full document: a global header from RootRenderer, an optional
 * breadcrumb, a message box and shared spacers, plus the head's stylesheet and script imports. It
 * then renders either the whole page or, for a partial-page request, only the registered partial
 * target. renderDownloadPage looks up an output by ID, checks that the current user owns it or
 * that it is shared, and copies the stored file to the response while logging a monitor event. The
 * two detail-page methods assemble a document around UI trees that DetailUIUtil returns, and route
 * any exception to UIUtil.handleUnexpectedException.
 */
package oracle.xdo.servlet.ui.scheduler;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URLDecoder;
import java.util.Vector;

import javax.servlet.ServletConfig;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import oracle.cabo.share.nls.LocaleContext;
import oracle.cabo.style.CSSStyle;
import oracle.cabo.ui.BaseMutableUINode;
import oracle.cabo.ui.ServletRenderingContext;
import oracle.cabo.ui.UINode;
import oracle.cabo.ui.beans.BodyBean;
import oracle.cabo.ui.beans.DocumentBean;
import oracle.cabo.ui.beans.HeadBean;
import oracle.cabo.ui.beans.PartialRootBean;
import oracle.cabo.ui.beans.ScriptBean;
import oracle.cabo.ui.beans.StyleSheetBean;
import oracle.cabo.ui.beans.layout.FlowLayoutBean;
import oracle.cabo.ui.beans.layout.PageHeaderLayoutBean;
import oracle.cabo.ui.beans.layout.SpacerBean;
import oracle.cabo.ui.beans.layout.StackLayoutBean;
import oracle.cabo.ui.beans.message.MessageBoxBean;
import oracle.cabo.ui.html.HTMLWebBean;
import oracle.cabo.ui.partial.PartialPageContext;
import oracle.cabo.ui.partial.PartialPageUtils;
import oracle.xdo.common.log.Logger;
import oracle.xdo.servlet.GlobalUser;
import oracle.xdo.servlet.SystemProperties;
import oracle.xdo.servlet.TemporaryStorage;
import oracle.xdo.servlet.monitor.ReportDataDownloadEvent;
import oracle.xdo.servlet.monitor.ReportDownloadEvent;
import oracle.xdo.servlet.monitor.XDOOccurrence;
import oracle.xdo.servlet.scheduler.Constants;
import oracle.xdo.servlet.scheduler.DataHandler;
import oracle.xdo.servlet.scheduler.DataHandlerFactory;
import oracle.xdo.servlet.scheduler.DataList;
import oracle.xdo.servlet.scheduler.OutputInfo;
import oracle.xdo.servlet.scheduler.ProcessingException;
import oracle.xdo.servlet.security.XDOPrincipal;
import oracle.xdo.servlet.ui.NLSUtils;
import oracle.xdo.servlet.ui.RootRenderer;
import oracle.xdo.servlet.ui.schedule.ScheduleServlet;

/**
 * Utility class for rendering the scheduler pages and outputs.
 */
public class RenderingUtil
  implements Constants
{
  /**
   * Spacer beans shared by every request, named by width x height in pixels; the static block
   * below sets their sizes once at class load.
   */
  public static SpacerBean SPACER1x1;
  public static SpacerBean SPACER1x5 = new SpacerBean();
  public static SpacerBean SPACER1x25;
  public static SpacerBean SPACER10x5;

  /**
   * SPACER1x5 is created in its declaration, while the other three are created here before their
   * sizes are set.
   */
  static
  {
    SPACER1x5.setWidth(1);
    SPACER1x5.setHeight(5);

    SPACER1x25 = new SpacerBean();
    SPACER1x25.setWidth(1);
    SPACER1x25.setHeight(25);
    
    SPACER1x1 = new SpacerBean();
    SPACER1x1.setWidth(1);
    SPACER1x1.setHeight(1);

    SPACER10x5 = new SpacerBean();
    SPACER10x5.setWidth(10);
    SPACER10x5.setHeight(5);
  }


  /**
   * ID given to the layout that wraps the message box, so that a partial-page request can name it
   * as the region to refresh.
   */
  private static final String MESSAGE_BOX_ID = "MESSAGE_BOX_ID";

  /**
   * Renders a scheduler page with the global header, message box and the given content.
   */
  public static void renderPage(HttpServletRequest req,
                                ServletRenderingContext ctx,
                                BaseMutableUINode content,
                                MessageBoxBean msgbox,
                                UINode globalHeader,
                                UINode breadcrumb,
                                Vector bc,
                                int tabIndex)
          throws IOException
  {
    XDOPrincipal user = (XDOPrincipal) GlobalUser.get();
    String contextPath = req.getContextPath();

    // Report URL from the request, an empty value is treated as absent
    String reportUrl = req.getParameter("report_url");
    if ((reportUrl != null) && (reportUrl.length() == 0))
    {
      reportUrl = null;
    }

    String encoding = "UTF-8";
    ctx.setLocaleContext(new LocaleContext(NLSUtils.getCurrentLocale(req)));
    // Prepares the response as UTF-8 after the locale context is set, before any node is rendered
    // into ctx.
    ctx.prepareResponse(encoding, true);

    // determine direction of the current language
    LocaleContext localeContext = new LocaleContext(NLSUtils.getCurrentLocale(req));
    // The reading direction chooses the float menu side below and the html dir attribute later.
    int direction = localeContext.getReadingDirection();

    // Left-to-right and any other direction value keep the menu on the left; only value 2 switches
    // it.
    String floatMenuDir = "left";
    // 2 = right-to-left reading direction
    if (direction == 2)
    {
        // use right float menus
        floatMenuDir = "right";
    }
    // check to see if this is a partial request
    PartialPageContext partialPageContext =
            PartialPageUtils.getPartialPageContext(ctx);

    // Create the global header
    BodyBean body = new BodyBean();
    CSSStyle style = new CSSStyle();
    style.setProperty("margin","0px");
    body.setInlineStyle(style);

    RootRenderer.createHeader(req, body, contextPath, user, req.getRequestURL().toString() , tabIndex);

    ScriptBean openMenuScript = new ScriptBean();
    // Defines initOpenMenu, which builds a float menu anchored at the element 'globalmenuopen'
    // with two localized items linking to the myjob and viewHistory servlets, and registers it to
    // run on window load.
    openMenuScript.setText("function initOpenMenu() {var menuopen = new " +
            "FloatMenu({startLink:'globalmenuopen', dir:'" +
            floatMenuDir + "'});menuopen.addItem('1', false, '" +
            NLSUtils.getString(req, "SCHEDULES_TAB", "Schedules") +
            "', function(e){self.location.href='" + contextPath +
            "/servlet/myjob'; return false;});menuopen.addItem('2', false, '" +
            NLSUtils.getString(req, "HISTORY", "History") +
            "', function(e){self.location.href='" + contextPath +
            "/servlet/viewHistory'; return false;});} EventUtils.addListener(window, \"load\", initOpenMenu);");
    // Appended after the nodes that createHeader added, so it does not shift the child indices
    // that the lookup below walks through.
    body.addIndexedChild(openMenuScript);

    // A syndicated session's page is rendered without the page's own header
    if (req.getSession().getAttribute("syndicate") != null)
    {
      // Clearing globalHeader makes the PageHeaderLayoutBean step below keep whatever header
      // createHeader put there.
      globalHeader = null;
    }

    // Walks a fixed path into the tree that createHeader built: the body's second child, then the
    // first child twice; the instanceof check skips the header replacement if the node found there
    // is not a page header layout.
    UINode node = body.getIndexedChild(ctx, 1).getIndexedChild(ctx, 0).getIndexedChild(ctx, 0);
    if(node != null && node instanceof PageHeaderLayoutBean)
    {
        if (globalHeader != null)
        {
            ((PageHeaderLayoutBean)node).setPageHeader(globalHeader);
        }
    }
    

    // The breadcrumb is optional and, when present, sits between the header nodes and the message
    // box.
    if(breadcrumb != null)
    {
      body.addIndexedChild(breadcrumb);
    }

    FlowLayoutBean messageBoxLayout = new FlowLayoutBean();
    messageBoxLayout.setID(MESSAGE_BOX_ID);

    // The message box layout is always added, even when empty, so its ID exists as a partial
    // target.
    if(msgbox != null)
    {
      messageBoxLayout.addIndexedChild(msgbox);
    }

    // check to see if this is the partial request and create partial root.
    if (partialPageContext != null)
    {
      // For a partial request the message box, spacer and content go under a PartialRootBean, but
      // only MESSAGE_BOX_ID is registered, so the partial render sends back the message box
      // region.
      PartialRootBean partialRoot = new PartialRootBean();
      partialRoot.addIndexedChild(messageBoxLayout);
      partialRoot.addIndexedChild(SPACER1x5);
      partialRoot.addIndexedChild(content);
      body.addIndexedChild(partialRoot);
      partialPageContext.addPartialTarget(MESSAGE_BOX_ID);
    }
    else
    {
      body.addIndexedChild(messageBoxLayout);
      body.addIndexedChild(SPACER1x5);
      body.addIndexedChild(content);
    }

    // Create the html root and head bean
    HTMLWebBean html = new HTMLWebBean("HTML");

    // check the reading direction: 1 = left-to-right, 2 = right-to-left
    if (direction == 1)
    {
        // A direction value other than 1 or 2 leaves the dir attribute unset, so the browser
        // default applies.
        html.setHTMLAttributeValue("dir", "ltr");
    }
    else if (direction == 2)
    {
        html.setHTMLAttributeValue("dir", "rtl");
    }
    

    HeadBean head = new HeadBean();
    head.setTitle("Oracle BI Publisher");


    // Include css link.
    HTMLWebBean xdoCSS = new HTMLWebBean("link");
    xdoCSS.setHTMLAttributeValue("rel", "stylesheet");
    xdoCSS.setHTMLAttributeValue("type", "text/css");  
    xdoCSS.setHTMLAttributeValue("href", contextPath +
        "/xdo/styles/xdo.css"); 

    head.addIndexedChild(xdoCSS);

    // Import xdo.js
    ScriptBean xdoScript = new ScriptBean();
    // Script URLs are the context path, the configured script directory and a file name; for
    // example, context path "/app" and directory "/lib" give "/app/lib/xdo.js".
    xdoScript.setSource(contextPath+
                SystemProperties.getProperty("xdo-servlet-jslib-dir")+
                "/xdo.js");

    // Import jsconstants.jsp
    ScriptBean constantsScript = new ScriptBean();
    constantsScript.setSource(contextPath + "/jsconstants.jsp");

    // Import jstrans.jsp
    ScriptBean transScript = new ScriptBean();
    transScript.setSource(contextPath + "/jstrans.jsp");

    // Create imports for js files
    ScriptBean utilsScript = new ScriptBean();
    utilsScript.setSource(contextPath+
                SystemProperties.getProperty("xdo-servlet-jslib-dir")+
                "/utils.js");

    ScriptBean panesScript = new ScriptBean();
    panesScript.setSource(contextPath+
                SystemProperties.getProperty("xdo-servlet-jslib-dir")+
                "/panes.js");

    ScriptBean widgetScript = new ScriptBean();
    widgetScript.setSource(contextPath+
                SystemProperties.getProperty("xdo-servlet-jslib-dir")+
                "/widget.js");

    ScriptBean catalogScript = new ScriptBean();
    catalogScript.setSource(contextPath+
                SystemProperties.getProperty("xdo-servlet-jslib-dir")+
                "/catalog.js");

    ScriptBean cookiesScript = new ScriptBean();
    cookiesScript.setSource(contextPath+
                SystemProperties.getProperty("xdo-servlet-jslib-dir")+
                "/cookies.js");

    // Add script files to header
    head.addIndexedChild(xdoScript);
    // Scripts are emitted in the order they are added: xdo.js, jsconstants.jsp, jstrans.jsp, then
    // utils, panes, widget, catalog and cookies.
    head.addIndexedChild(constantsScript);
    head.addIndexedChild(transScript);
    head.addIndexedChild(utilsScript);
    head.addIndexedChild(panesScript);
    head.addIndexedChild(widgetScript);
    head.addIndexedChild(catalogScript);
    head.addIndexedChild(cookiesScript);

    html.addIndexedChild(head);
    html.addIndexedChild(body);

    // A full request renders the whole html tree; a partial one hands the same tree to
    // PartialPageUtils together with the registered targets.
    if (partialPageContext == null)
    {
      html.render(ctx);
    }
    else
    {
      PartialPageUtils.renderPartialPage(ctx, html, partialPageContext);
    }

    // Completes the response that prepareResponse opened at the start of the method.
    ctx.finishResponse();
  }

  /**************************************************
   * Streams a scheduled output or its XML data to the response.
   **************************************************/
  public static void renderDownloadPage( HttpServletRequest req,
                                  HttpServletResponse res,
                                  ServletConfig config )
  {
    // Declared outside the try block so that the finally block can close the input stream and
    // release the temporary file.
    OutputStream out = null;
    File tempFile = null;
    InputStream in = null;
    String target = null;
    String outputId = null;
    String contentType = null;
    DataHandler dh = DataHandlerFactory.getDataHandler();
    new ServletRenderingContext(req, res, config);
    DataList list = null;
    XDOOccurrence event = null;

    try 
    {
      // dl_target selects the XML data when it equals "dataxml"; any other non-empty value serves
      // the rendered document.
      target = req.getParameter("dl_target");
      outputId = req.getParameter("outputid");
      contentType = req.getParameter("content_type");

      if (target == null ||
          target.length()==0 ||
          outputId == null || 
          outputId.length() == 0)
      {
        throw new ProcessingException("Missing information to identify the output.");
      }

      // get output info
      list = dh.getOutput(new int[] { Integer.parseInt(outputId) }, 
                          -1, 
                          null, 
                          null, 
                          null, 
                          1, 
                          1, 
                          null, 
                          true , 
                          true, 
                          true  );

      // Integer.parseInt throws NumberFormatException for a non-numeric outputid, which the catch
      // block passes to handleUnexpectedException.
      list = dh.getOutput(new int[] { Integer.parseInt(outputId) }, 
                          -1, 
                          null, 
                          null, 
                          null, 
                          1, 
                          1, 
                          null, 
                          true, 
                          true, 
                          true  );

      // Only the first entry of the list is used below; an empty list means the ID is unknown.
      if (list.size() == 0)
      {
        throw new ProcessingException("No output data found in the repository. "+
                                      "[ID]=[" + outputId + "]");
      }

      OutputInfo info = (OutputInfo)list.get(0);

      // check permission for the current user
      if( (!info.getUsername().equals(ScheduleServlet.getUsername(req))) && (!info.isShared()))
      {
        // Access is granted only when the output's owner equals the requesting username or the
        // output is marked shared.
        throw new ProcessingException("You have no permission to view this output. "+
                                      "[ID]=[" + outputId + "]");
      }

      // The output stream is obtained only after the permission check passes, so a rejected
      // request has written nothing through it.
      out = res.getOutputStream();
    
      if (target.equals("dataxml"))
      {
        res.setContentType("text/xml");
        // XML data is always served inline under the fixed name data.xml, whatever the report's
        // format.
        res.setHeader("Content-Disposition", "inline; filename=data.xml");

        // set the event before getting file
        // uses report_url and username from the output to log under report_url and username
        ReportDataDownloadEvent dataEvent =
                new ReportDataDownloadEvent( info.getReportURL(), info.getUsername());
        // The event is created before the file is fetched, so a failure from this point on is
        // recorded through event.errored in the catch block.
        dataEvent.setOutputId(outputId);

        // save event to be logged later
        event = dataEvent;
        
        // A null file leaves in as null, which leads to the "No output file found" exception
        // below.
        tempFile = dh.getXMLDataFile( Integer.parseInt(outputId));
        if (tempFile != null)
        {
          in = new BufferedInputStream(new FileInputStream(tempFile));
        }
      }
      else
      {
        res.setContentType(contentType);

        // The file extension comes from OutputInfo.getSuffix applied to the content_type
        // parameter, which is also used as the response type.
        res.setHeader( "Content-Disposition",
                       "inline; filename=report" + OutputInfo.getSuffix(contentType));

        // set the event before getting file
        // uses report_url and username from the output to log under report_url and username
        ReportDownloadEvent reportEvent =
                new ReportDownloadEvent(info.getReportURL(), info.getUsername());
        reportEvent.setFormat(contentType);
        reportEvent.setOutputId(outputId);

        // save event to be logged later
        event = reportEvent;

        tempFile = dh.getDocumentDataFile( Integer.parseInt(outputId));
        if (tempFile != null)
        {
          in = new BufferedInputStream(new FileInputStream(tempFile));
        }
      }

      // Covers both download branches, because each one opens in only when its file lookup
      // returned a file.
      if (in == null)
      {
        throw new ProcessingException("No output file found in the repository. "+
                                      "[ID]=[" + outputId + "]");
      }

      // Write to output stream
      byte[] b = new byte[8*1024];
      // Copies in 8 KB chunks and writes only the len bytes read each time; a 20000-byte file is
      // sent as 8192, 8192 and 3616 bytes before read returns -1.
      int len = 0;
      while( (len = in.read(b)) != -1)
      {
        out.write(b, 0, len);
      }
      out.flush();

      // log event if there was no exception
      if (event != null)
      {
        // Marks the event as occurred only after the whole file has been copied and flushed.
        event.occurred();
      }
    }
    catch (Exception e)
    {
      // log error event
      if (event != null)
      {
        // Failures before a download branch is chosen, such as missing parameters or a permission
        // refusal, have no event yet and are only passed to the handler.
        event.errored(e);
      }

      UIUtil.handleUnexpectedException(e, req, res, config);
    }
    finally
    {
      if (in != null)
      {
        // Close errors are ignored, so they cannot hide the outcome already written to the
        // response.
        try { in.close(); } catch (Exception e) {}
      }
      in = null;
      // The response stream is not closed here; only the local reference is dropped.
      out = null;
      try
      {
        // Release errors are logged instead of thrown, since the response has already been written
        // or handled.
        TemporaryStorage.close(tempFile);
      }
      catch (Exception ex)
      {
        Logger.log(ex, Logger.EXCEPTION);
      }
    }
  }


  /**
   * Renders the monitor detail page.
   */
  public static void renderMonitorDetailPage(HttpServletRequest req,
                                             HttpServletResponse res,
                                             ServletConfig config) 
  {
    XDOPrincipal user = (XDOPrincipal) GlobalUser.get();

    ServletRenderingContext context = new ServletRenderingContext(req, res, config);
    context.setLocaleContext(new LocaleContext(NLSUtils.getCurrentLocale(req)));
    // The HTML content type is set before anything is rendered into the context.
    res.setContentType("text/html");

    LocaleContext localeContext = new LocaleContext(NLSUtils.getCurrentLocale(req));
    context.setLocaleContext(localeContext);
    // The reading direction is passed on to the breadcrumb builder.
    int direction = localeContext.getReadingDirection();
    
   
    String reportUrl = req.getParameter("report_url");
    try
    {
      // Without report_url the page cannot build its breadcrumb, so the request goes to the
      // exception handler instead.
      if (reportUrl == null)
      {
        throw new ProcessingException("Report is not specified.");
      }

      
      // The shared stylesheet is rendered into the context before the document tree.
      StyleSheetBean.sharedInstance().render(context);

      DocumentBean root = new DocumentBean();
      HeadBean head = new HeadBean();

      // Include css link.
      HTMLWebBean xdoCSS = new HTMLWebBean("link");
      xdoCSS.setHTMLAttributeValue("rel", "stylesheet");
      xdoCSS.setHTMLAttributeValue("type", "text/css");  
      xdoCSS.setHTMLAttributeValue("href", req.getContextPath() +
                                           "/xdo/styles/xdo.css"); 
      head.addIndexedChild(xdoCSS);

      root.addIndexedChild(head);
      
      BodyBean body = new BodyBean();
      // Create the global header
      RootRenderer.createHeader(req, body, req.getContextPath(), user, req.getRequestURL().toString(), 0);

      StackLayoutBean breadStack = new StackLayoutBean();
      // report_url is URL-decoded as UTF-8 before it is used in the breadcrumb; for example,
      // "%2FSales%2FReport" becomes "/Sales/Report".
      RootRenderer.buildReportBreadCrumb(req, breadStack, URLDecoder.decode(reportUrl, "UTF-8"), req.getContextPath(), user, 1, direction);
      body.addIndexedChild(breadStack);
      // The monitor detail content follows the breadcrumb stack, after the header nodes added by
      // createHeader.
      body.addIndexedChild(DetailUIUtil.getMonitorDetailUI(req, res, config));

      root.addIndexedChild(body);
      
      // finishResponse runs only after a successful render; on an exception the handler below
      // writes the response.
      root.render(context);
      context.finishResponse();

    }
    catch (Exception e)
    {
      UIUtil.handleUnexpectedException(e, req, res, config);
    }
  }

  /**************************************************
   * Renders output detail page.
   **************************************************/
  static void renderOutputDetailPage( HttpServletRequest req,
                                      HttpServletResponse res,
                                      ServletConfig config )
  {
    ServletRenderingContext context = new ServletRenderingContext(req, res, config);
    context.setLocaleContext(new LocaleContext(NLSUtils.getCurrentLocale(req)));
    res.setContentType("text/html");

    try 
    {
      String encoding = "UTF-8";
      // The response is prepared as UTF-8 inside the try, so a failure here also reaches the
      // exception handler.
      context.prepareResponse(encoding, true);

      DocumentBean root = new DocumentBean();
      root.addIndexedChild(new HeadBean());
      BodyBean body = new BodyBean();
      // As in the monitor page, the stylesheet is rendered before the document, and the document
      // gets an empty head with no extra links or scripts.
      StyleSheetBean.sharedInstance().render(context);
      // The body holds only the output detail UI, with no global header or breadcrumb.
      body.addIndexedChild(DetailUIUtil.getOutputDetailUI(req, res, config));
      root.addIndexedChild(body);
      root.render(context);
      context.finishResponse();
    }
    catch (Exception e)
    {
      // Any failure while building or rendering the page is passed to the shared handler together
      // with the request and response.
      UIUtil.handleUnexpectedException(e, req, res, config);
    }
  }
}
