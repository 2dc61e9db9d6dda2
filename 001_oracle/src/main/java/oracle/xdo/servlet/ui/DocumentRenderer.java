/*
 * Builds the report viewer page as a tree of web beans. The HTML root has a head with the title,
 * stylesheet and three scripts. Its body stacks an optional control form, a thin coloured strip, a
 * loading image, an optional message frame and two content frames. One frame is for HTML output
 * and one for binary output; the requested format decides which is shown, which comes first and
 * which receives the report. getPageTree calls addTable for the form, and addTable relies on the
 * inherited addHiddenFields.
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
import oracle.cabo.ui.beans.layout.StackLayoutBean;
import oracle.cabo.ui.beans.layout.TableLayoutBean;
import oracle.cabo.ui.html.HTMLWebBean;
import oracle.xdo.servlet.GlobalUser;
import oracle.xdo.servlet.HttpReportRequest;
import oracle.xdo.servlet.ReportContext;
import oracle.xdo.servlet.SystemProperties;
import oracle.xdo.servlet.security.XDOPrincipal;

public class DocumentRenderer extends HideParametersRenderer {
	protected UINode getPageTree(HttpReportRequest request,
								 ReportContext ctx,
								 HttpServletRequest req, LocaleContext localeContext) throws IOException {
		int direction = localeContext.getReadingDirection();
		// A current principal must be set, because hasRole is called on it without a null check.
		XDOPrincipal user = (XDOPrincipal)GlobalUser.get();
		boolean isOnline = "true".equals(ctx.getProperty("online"));
		boolean isXmlDefined = ctx.isXmlDefined();

		boolean isReportComplete = (ctx.getDefaultTemplate () != null) && isXmlDefined;
		boolean isGuest = user.hasRole("XMLP_GUEST");
		HttpSession session = req.getSession();
		String viewerHeight = (String )session.getAttribute("REPORT_VIEWER_HEIGHT");
		// When the session holds REPORT_VIEWER_HEIGHT, it overrides m_viewFrameHeight. The value
		// is placed as is into the binary frame's CSS height.
		viewerHeight = (viewerHeight == null)?m_viewFrameHeight:viewerHeight;

		String contextPath = request.getContextPath();
		String requestURL = req.getRequestURL().toString();

		StackLayoutBean stack = new StackLayoutBean();
		addTable(stack, request, req, ctx, requestURL, user, isOnline, isGuest, direction);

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
		String isFrameRefreshStr = request.getParameter("_xpf");
		// Any non-blank "_xpf" marks a frame refresh. A message frame pointing to submit.jsp is
		// added, the binary frame is hidden, and no report content is loaded.
		if (isFrameRefreshStr != null && isFrameRefreshStr.trim().length() > 0)  {
			isFrameRefresh = true;
		}

		boolean isViewFormatHTML = false;
		String viewFormat = request.getParameter("_xf");
		// A missing or blank "_xf" falls back to the report's default output format. "html" is
		// matched ignoring case, so "HTML" also selects HTML mode.
		if (viewFormat == null || viewFormat.trim().length() < 1)
			viewFormat = ctx.getDefaultOutputFormat();
		if ("html".equalsIgnoreCase(viewFormat))
			isViewFormatHTML = true;

		// Each script source joins the context path, the xdo-servlet-jslib-dir property and a file
		// name, with no separator added between them.
		ScriptBean m_script = new ScriptBean();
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
		BodyBean root = new BodyBean();
		CSSStyle css = new CSSStyle();
		css.setProperty("margin", "0px");
		root.setInlineStyle(css);
		root.addIndexedChild(stack);
		addLoadingImage(root, contextPath, isViewFormatHTML, req);

		HTMLWebBean msgframe;
		if(isFrameRefresh){
			msgframe = new HTMLWebBean("iframe");
			msgframe.setHTMLAttributeValue("id", "xdo-message");
			msgframe.setHTMLAttributeValue("name", "xdo-message");
			msgframe.setHTMLAttributeValue("style",
								"display:block;width:100%;height:100%;overflow:hidden");
			msgframe.setHTMLAttributeValue("src", contextPath + "/submit.jsp");
			msgframe.setHTMLAttributeValue("scrolling", "no");
			msgframe.setHTMLAttributeValue("frameborder", "0");
			root.addIndexedChild(msgframe);
		} 

		HTMLWebBean iframe = new HTMLWebBean("iframe");
		iframe.setHTMLAttributeValue("id", "xdo-report-body");
		iframe.setHTMLAttributeValue("name", "xdo-report-body");
		iframe.setHTMLAttributeValue("frameborder", "0");
		iframe.setHTMLAttributeValue("style",
								"display:none;overflow:hidden");
		iframe.setHTMLAttributeValue("scrolling", "no");
		iframe.setHTMLAttributeValue("onload", "dyniframesize(true);");

		HTMLWebBean pdfframe = new HTMLWebBean("iframe");
		pdfframe.setHTMLAttributeValue("id", "xdo-bin-body");
		pdfframe.setHTMLAttributeValue("name", "xdo-bin-body");
		pdfframe.setHTMLAttributeValue("frameborder", "0");
		pdfframe.setHTMLAttributeValue("scrolling", "yes");
		// For example, with _xf=pdf and no _xpf, the binary frame is shown at the viewer height,
		// ahead of the hidden HTML frame. In HTML mode, or on a refresh, both frames start hidden
		// with the HTML frame first, and its onload calls dyniframesize.
		if (isViewFormatHTML || isFrameRefresh) {
			pdfframe.setHTMLAttributeValue("style",
							"display:none;width:100%;overflow:auto;height:"+viewerHeight);
			root.addIndexedChild(iframe);
			root.addIndexedChild(pdfframe);
		} else {
			pdfframe.setHTMLAttributeValue("style",
							"display:block;width:100%;overflow:auto;height:"+viewerHeight);
			root.addIndexedChild(pdfframe);
			root.addIndexedChild(iframe);
		}

		String reportAbsPath = request.getReportAbsPath();

		// The frame that will not receive the report is pointed at blank.html here; the target
		// frame gets its source below.
		HTMLWebBean targetFrame = pdfframe;
		if(isViewFormatHTML){
			targetFrame = iframe;
		pdfframe.setHTMLAttributeValue("src", contextPath + "/blank.html");
		}else {
		iframe.setHTMLAttributeValue("src", contextPath + "/blank.html");
		}

		// Content is requested only for an online, complete report (default template and XML
		// defined) whose path ends in ".xdo", and never on a refresh. Otherwise the target is
		// blank too, so a refresh in either mode leaves both frames blank.
		if (isOnline && isReportComplete && !isFrameRefresh && reportAbsPath != null && (reportAbsPath.endsWith(".xdo"))) {
			renderReportContent(targetFrame, request, reportAbsPath);
		} else {
			targetFrame.setHTMLAttributeValue("src", contextPath + "/blank.html");
		}

		HTMLWebBean html = new HTMLWebBean("HTML");
		// 1 = left to right, 2 = right to left
		if(direction == 1) {
		  html.setHTMLAttributeValue("dir", "ltr");
		}else
		if(direction == 2) {
		  html.setHTMLAttributeValue("dir", "rtl");
		} 

		HeadBean head = new HeadBean();
		head.setTitle(SystemProperties.getProperty("PAGE_TITLE"));

		HTMLWebBean xdoCSS = new HTMLWebBean("link");
		xdoCSS.setHTMLAttributeValue("rel", "stylesheet");
		xdoCSS.setHTMLAttributeValue("type", "text/css");
		xdoCSS.setHTMLAttributeValue("href",
								contextPath + "/xdo/styles/xdo.css");
		head.addIndexedChild(xdoCSS);
		head.addIndexedChild(m_script);
        head.addIndexedChild(chainSelect);
        head.addIndexedChild(dropMenu);

		html.addIndexedChild(head);
		html.addIndexedChild(root);

		return html;
	}

	/**
	 * Adds the control form only when the report property showControls is exactly "true";
	 * otherwise this adds nothing to the stack.
	 */
	protected void addTable(BaseWebBean stack, HttpReportRequest request,
								   HttpServletRequest servletReq, ReportContext ctx,
								   String requestURL, XDOPrincipal currentUser, boolean isOnline,
								   boolean isGuest, int direction) throws IOException {

		boolean showControls = "true".equals(ctx.getProperty("showControls"));

		if (showControls) {
			// The form posts back to the request URL in the same frame and carries the hidden
			// fields. It wraps a full-width table styled OraPromptText, with no border or padding
			// and one-pixel cell spacing.
			FormBean formBean = new FormBean();
			formBean.setMethod("POST");
			formBean.setName("xdoRptForm");
			formBean.setID("xdoRptForm");
			formBean.setDestination(requestURL);
			formBean.setTargetFrame("_self");
			addHiddenFields(formBean, request, ctx);

			TableLayoutBean tbean = new TableLayoutBean("100%");
			tbean.setBorderWidth(0);
			tbean.setCellPadding(0);
			tbean.setCellSpacing(1);

			tbean.setStyleClass("OraPromptText");

			formBean.addIndexedChild(tbean);

			stack.addIndexedChild(formBean);
		} 
	}
}
