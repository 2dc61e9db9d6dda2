/*
 * Builds the UIX page tree for a report viewer that starts with its parameters hidden. The page
 * holds an optional POST form that carries the report path and parameter values as hidden fields,
 * a loading banner, and two iframes: one for HTML output and one for binary formats such as PDF or
 * RTF. getPageTree reads the _xf and _xpf request parameters to decide which frame is shown and
 * which one receives the report. It then wraps everything in an HTML element with head scripts and
 * a stylesheet. addTable builds the form only when the showControls context property is "true",
 * and fills it through addHiddenFields.
 */
package oracle.xdo.servlet.ui;

import java.io.IOException;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpSession;

import oracle.cabo.share.nls.LocaleContext;
import oracle.cabo.style.CSSStyle;
import oracle.cabo.ui.UINode;
import oracle.cabo.ui.beans.BaseWebBean;
import oracle.cabo.ui.beans.BodyBean;
import oracle.cabo.ui.beans.HeadBean;
import oracle.cabo.ui.beans.ScriptBean;
import oracle.cabo.ui.beans.form.FormBean;
import oracle.cabo.ui.beans.form.FormValueBean;
import oracle.cabo.ui.beans.layout.StackLayoutBean;
import oracle.cabo.ui.beans.layout.TableLayoutBean;
import oracle.cabo.ui.html.HTMLWebBean;
import oracle.xdo.common.log.Logger;
import oracle.xdo.servlet.GlobalUser;
import oracle.xdo.servlet.HttpReportRequest;
import oracle.xdo.servlet.ParameterDefinition;
import oracle.xdo.servlet.ReportContext;
import oracle.xdo.servlet.ReportRequest;
import oracle.xdo.servlet.SystemProperties;
import oracle.xdo.servlet.data.DataException;
import oracle.xdo.servlet.security.XDOPrincipal;

/**
 * 
 * Renderer to handle hide-first parameter viewing. <P>
 */
public class HideParametersRenderer extends UIX2Renderer 
{
  @Override
  protected UINode getPageTree(HttpReportRequest request, ReportContext ctx, HttpServletRequest req, LocaleContext localeContext)
  	throws IOException
  {
    // The direction value is tested near the end: 1 gives dir="ltr", 2 gives dir="rtl", and any
    // other value leaves the dir attribute off.
    int direction = localeContext.getReadingDirection();
    XDOPrincipal user = (XDOPrincipal) GlobalUser.get();
    boolean isOnline = "true".equals(ctx.getProperty("online"));
    boolean isAutoRun = "true".equals(ctx.getProperty("autoRun"));
    boolean isXmlDefined = ctx.isXmlDefined();
    // A report counts as complete only when it has both a default template and an XML definition,
    // and auto-run below requires this.
    boolean isReportComplete = (ctx.getDefaultTemplate() != null && isXmlDefined);
    boolean isGuest = user.hasRole("XMLP_GUEST");
    HttpSession session = req.getSession();
    
    // read frame height from http session
    String viewerHeight = (String)session.getAttribute("REPORT_VIEWER_HEIGHT");
    // The height stored in the session wins over the inherited m_viewFrameHeight. It is pasted
    // verbatim after "height:" in the binary frame's style, so it must already be a valid CSS
    // length.
    viewerHeight = (viewerHeight != null) ? viewerHeight : m_viewFrameHeight;
    String contextPath = request.getContextPath();   

    // The full request URL becomes the form's POST destination, so submitting the form reposts to
    // this same page.
    String requestURL = req.getRequestURL().toString();     

    // Now generate the html for the page
    StackLayoutBean stack = new StackLayoutBean();

    // add table
    addTable(stack, request, req, ctx, requestURL, user, isOnline, isGuest, direction);
    
    // An empty, full-width table with id loadingTable, holding one row and one coloured cell, is
    // placed in the stack right after the form.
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
    
    boolean isFrameRefresh = false;
    // If _xpf is "" or not present in request report should not run 
    // in a separate frame.
    String isFrameRefreshStr = request.getParameter("_xpf");
    // Any non-blank _xpf value, e.g. " 1 ", switches to frame-refresh mode; null, "" and
    // whitespace-only values leave it off. The form built in addHiddenFields sends _xpf as an
    // empty value.
    if(isFrameRefreshStr != null && isFrameRefreshStr.trim().length() > 0)
    {
      isFrameRefresh = true;
    }

    boolean isViewFormatHTML = false;
    // fall back to the report's default output format
    String viewFormat = request.getParameter("_xf");
    // A missing or blank _xf falls back to the report's default output format. Only "html", in any
    // case, selects the HTML frame, so e.g. "pdf" or "rtf" use the binary frame.
    if (viewFormat == null || viewFormat.trim().length() < 1) 
    {
      viewFormat = ctx.getDefaultOutputFormat();
    }

    if ("html".equalsIgnoreCase(viewFormat)) 
    {
      isViewFormatHTML = true;
    }

    // Each script path is the context path, then the xdo-servlet-jslib-dir system property, then
    // the file name. The three beans are attached to the head near the end.
    ScriptBean m_script = new ScriptBean();
    m_script.setSource(contextPath + SystemProperties.getProperty("xdo-servlet-jslib-dir") + "/xdo.js");

    ScriptBean chainSelect = new ScriptBean();
    chainSelect.setSource(contextPath + SystemProperties.getProperty("xdo-servlet-jslib-dir") + "/chain.js");

    ScriptBean dropMenu = new ScriptBean();
    dropMenu.setSource(contextPath + SystemProperties.getProperty("xdo-servlet-jslib-dir") + "/dropmenu.js");

    BodyBean root = new BodyBean();
    CSSStyle style = new CSSStyle();
    style.setProperty("margin", "0px");
    root.setInlineStyle(style);

    root.addIndexedChild(stack);

    // add loading image
    addLoadingImage(root, contextPath, isViewFormatHTML, req);
    
    // In frame-refresh mode an extra full-size, borderless iframe loading submit.jsp is added
    // ahead of the two report frames.
    if (isFrameRefresh)
    {
      HTMLWebBean msgframe = new HTMLWebBean("iframe");
      msgframe.setHTMLAttributeValue("id", "xdo-message");
      msgframe.setHTMLAttributeValue("name", "xdo-message");
      msgframe.setHTMLAttributeValue("style", "display:block;width:100%;height:100%;overflow:hidden");
      msgframe.setHTMLAttributeValue("src", contextPath + "/submit.jsp");
      msgframe.setHTMLAttributeValue("scrolling", "no");
      msgframe.setHTMLAttributeValue("frameborder", "0");
      root.addIndexedChild(msgframe);
    }

    //
    // iframe for regular html rendering the actual report is done
    // into this frame.
    //
    HTMLWebBean iframe = new HTMLWebBean("iframe");
    iframe.setHTMLAttributeValue("id", "xdo-report-body");
    iframe.setHTMLAttributeValue("name", "xdo-report-body");
    iframe.setHTMLAttributeValue("frameborder", "0");
    // The HTML frame starts hidden, and its onload handler resizes it through dyniframesize(true).
    iframe.setHTMLAttributeValue("style", "display:none;overflow:hidden");
    iframe.setHTMLAttributeValue("scrolling", "no");
    iframe.setHTMLAttributeValue("onload", "dyniframesize(true);");

    //
    // iframe for rendering PDF/RTF.
    //
    HTMLWebBean pdfframe = new HTMLWebBean("iframe");
    pdfframe.setHTMLAttributeValue("id", "xdo-bin-body");
    pdfframe.setHTMLAttributeValue("name", "xdo-bin-body");
    pdfframe.setHTMLAttributeValue("frameborder", "0");
    pdfframe.setHTMLAttributeValue("scrolling", "yes");

    //
    // based on viewformat output add the corresponding frame
    // in display.
    //
    if (isViewFormatHTML || isFrameRefresh) 
    {
      // For HTML output or a frame refresh, the binary frame is hidden and placed after the HTML
      // frame. Otherwise the binary frame is shown first at the viewer height, followed by the
      // still-hidden HTML frame.
      pdfframe.setHTMLAttributeValue("style", "display:none;width:100%;overflow:auto;height:" + viewerHeight);
      root.addIndexedChild(iframe);
      root.addIndexedChild(pdfframe);
    } 
    else 
    {
      pdfframe.setHTMLAttributeValue("style", "display:block;width:100%;overflow:auto;height:" + viewerHeight);
      root.addIndexedChild(pdfframe);
      root.addIndexedChild(iframe);
    }

    String reportAbsPath = request.getReportAbsPath();
    // targetFrame is the frame meant to hold the report: the HTML frame for html output, otherwise
    // the binary frame. The other frame is pointed at blank.html.
    HTMLWebBean targetFrame = pdfframe;

    //
    // set the src of the frame to complete the rendering
    // of PDF RTF reports
    //
    if (isViewFormatHTML) 
    {
      targetFrame = iframe;
      pdfframe.setHTMLAttributeValue("src", contextPath + "/blank.html");
    }
    else 
    {
      iframe.setHTMLAttributeValue("src", contextPath + "/blank.html");
    }

    // The report is rendered into the target frame only when online, autoRun and complete are all
    // true, no frame refresh is requested, and the path ends with ".xdo". For example, a path
    // ending in ".xml" or a null path leaves the target frame on blank.html.
    if (isOnline && isAutoRun && isReportComplete && !isFrameRefresh
        && reportAbsPath != null && reportAbsPath.endsWith(".xdo")) 
    {
      renderReportContent(targetFrame, request, reportAbsPath);
    } 
    else 
    {
      targetFrame.setHTMLAttributeValue("src", contextPath + "/blank.html");
    }

    HTMLWebBean html = new HTMLWebBean("HTML");
    if(direction == 1)
    {	  
      html.setHTMLAttributeValue("dir", "ltr");
    }
    else if(direction == 2)
    {
      html.setHTMLAttributeValue("dir", "rtl");
    }	  

    HeadBean head = new HeadBean();
    head.setTitle(SystemProperties.getProperty("PAGE_TITLE"));
    
    HTMLWebBean xdoCSS = new HTMLWebBean("link");
    xdoCSS.setHTMLAttributeValue("rel", "stylesheet");
    xdoCSS.setHTMLAttributeValue("type", "text/css");
    xdoCSS.setHTMLAttributeValue("href", contextPath + "/xdo/styles/xdo.css");
    head.addIndexedChild(xdoCSS);
    
    head.addIndexedChild(m_script);

    head.addIndexedChild(chainSelect);
    head.addIndexedChild(dropMenu);

    html.addIndexedChild(head);
    html.addIndexedChild(root);

    return html;
  }
  
  /**
   * Add parameters to a report's FORM tag.
   */
  @Override
  protected void addTable(BaseWebBean stack, HttpReportRequest request, 
                   HttpServletRequest servletReq, ReportContext ctx,
                   String requestURL, XDOPrincipal currentUser, boolean isOnline, 
                   boolean isGuest, int direction) throws IOException
  {
    // Only the exact string "true" enables controls. For any other value, or none, nothing is
    // added to the stack, so the page gets no xdoRptForm and no addDHTML logic.
    boolean showControls = "true".equals(ctx.getProperty("showControls"));
    
    if (showControls == true) 
    {
      FormBean formBean = new FormBean();
      formBean.setMethod("POST");
      formBean.setName("xdoRptForm");
      formBean.setID("xdoRptForm");
      formBean.setDestination(requestURL);
      formBean.setTargetFrame("_self");
      
      // add hidden parameters
      addHiddenFields(formBean, request, ctx);
      
      // The table is added empty, and addFooter then appends to the form after it.
      TableLayoutBean tbean = new TableLayoutBean("100%");            
      tbean.setBorderWidth(0);
      tbean.setCellPadding(0);
      tbean.setCellSpacing(1);
      tbean.setStyleClass("OraPromptText");           
      
      formBean.addIndexedChild(tbean);    

      // add footer to the above table
      addFooter(formBean, request, servletReq, ctx, requestURL, currentUser, isOnline, isGuest);    

      stack.addIndexedChild(formBean);
 
      // add client-side logic
      addDHTML(stack, servletReq.getContextPath(), servletReq);
    }
  }  
  
  /**
   * Set the hidden fields for the page. 
   */
  @Override
  protected void addHiddenFields(FormBean form, ReportRequest request, ReportContext ctx)
  {
    // hidden form fields carrying the request state
    FormValueBean hidden1 = new FormValueBean("_xpf", "");
    // _xpf and _xpt start empty, _xdo carries the report path and _xmode is fixed at "1". These
    // four fields precede any parameter fields.
    FormValueBean hidden2 = new FormValueBean("_xpt", "");
    FormValueBean hidden3 = new FormValueBean("_xdo", request.getReportAbsPath());    
    FormValueBean hidden4 = new FormValueBean("_xmode", "1");
    form.addIndexedChild(hidden1);
    form.addIndexedChild(hidden2);
    form.addIndexedChild(hidden3);
    form.addIndexedChild(hidden4);
    
    // pass the initial parameter values as hidden fields
    ParameterDefinition[] params = ctx.getParameterDefinitions();
    // A null definition array adds no parameter fields.
    if (params != null)
    {
      for (int i=0; i<params.length; i++)
      {
        String paramName = params[i].getName();
        String paramValue = null;
        try 
        {
          // A DataException is logged and leaves paramValue null, which the branches below handle.
          paramValue = ctx.getString(paramName, request);
        } catch (DataException e) 
        {
          Logger.log(e, Logger.EXCEPTION);
        }
        // Hidden parameters are always sent, with null becoming "". Visible ones are sent only
        // when non-blank and are then trimmed, so "  10 " becomes "10" and "   " is skipped.
        if (params[i].isHidden())
        {
          paramValue = (paramValue == null) ? "" : paramValue;
          FormValueBean hidden = new FormValueBean(paramName, paramValue);
          form.addIndexedChild(hidden);
        }
        else if (paramValue != null && paramValue.trim().length() > 0)
        {
          FormValueBean hidden = new FormValueBean(paramName, paramValue.trim());
          form.addIndexedChild(hidden);          
        }
      }
    }
  }
}
