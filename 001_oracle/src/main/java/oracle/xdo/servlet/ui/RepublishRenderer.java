/*
 * Builds the republish page, starting with a breadcrumb bar that links back to the report history
 * and names the report. Only when the context property showControls is "true" does it add a POST
 * form with hidden fields, the parameter table, the footer buttons and DHTML support. getInstance
 * returns one shared object, whose constructor sets the inherited m_republish and m_scheduler
 * flags. The export button embeds the report path in script through escapeJsString.
 */
package oracle.xdo.servlet.ui;

import java.io.IOException;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpSession;

import oracle.cabo.ui.UINode;
import oracle.cabo.ui.beans.BaseWebBean;
import oracle.cabo.ui.beans.FormattedTextBean;
import oracle.cabo.ui.beans.StyledTextBean;
import oracle.cabo.ui.beans.form.FormBean;
import oracle.cabo.ui.beans.form.FormValueBean;
import oracle.cabo.ui.beans.layout.TableLayoutBean;
import oracle.cabo.ui.beans.nav.ButtonBean;
import oracle.cabo.ui.html.HTMLWebBean;
import oracle.xdo.servlet.HttpReportRequest;
import oracle.xdo.servlet.ReportContext;
import oracle.xdo.servlet.ReportRequest;
import oracle.xdo.servlet.security.XDOPrincipal;

/**
 * The RepublishRenderer sets up the report page
 */
public class RepublishRenderer extends UIX2Renderer
{
  /**
   * Created at class load; getInstance hands this same object to every caller.
   */
  private static RepublishRenderer s_renderer = new RepublishRenderer();
  
  public RepublishRenderer()
  {
    m_republish = true;
    m_scheduler = false;
  }

  public static RootRenderer getInstance()
  {
    return s_renderer;
  }
  
  @Override
  protected void addTable(BaseWebBean stack, HttpReportRequest request, 
                          HttpServletRequest servletReq, ReportContext ctx, 
                          String requestURL, XDOPrincipal currentUser, 
                          boolean isOnline, boolean isGuest, int direction)
    throws IOException
  {
    String reportAbsPath = request.getReportAbsPath();
    
    HttpSession session = servletReq.getSession();
    // getSession() creates a session when none exists. A stored back URL is relative, so the
    // context path is prefixed to it. When it is missing or empty, the link falls back to the
    // report servlet with h=1 and the UTF-8 encoded report path.
    String backURL = (String)session.getAttribute(
      "_republish_back_url");
    
    if (backURL != null && backURL.length() > 0)
    {
      // add context path
      backURL = servletReq.getContextPath() + backURL;
    }
    else
    {
      backURL = servletReq.getContextPath() + "/servlet/report?h=1&r=" +
                UIUtils.encode(reportAbsPath, "UTF-8");
    }
    
    // Takes the text after the last '/', or the whole path when there is none, because lastIndexOf
    // returns -1; for example "/Sales/emp.xdo" gives "emp.xdo".
    String reportName =
      reportAbsPath.substring(reportAbsPath.lastIndexOf("/") + 1);
    
    // The extension test ignores case, so "emp.xdo" and "EMP.XDO" both lose their last four
    // characters and become "emp" and "EMP".
    if (reportName.toLowerCase().endsWith(".xdo"))
      reportName = reportName.substring(0, reportName.length() - 4);
    
    HTMLWebBean breadCrumb = new HTMLWebBean("span");
    breadCrumb.setHTMLAttributeValue("class", "OraBreadCrumbs");
    
    // 1. History
    StringBuffer sb = new StringBuffer(300);
    sb.append("<a class=\"OraBreadCrumbs\" href=\"").append(backURL).append("\">" + NLSUtils.getString(servletReq, "REPORT_HISTORY", "History") + "</a>");
    FormattedTextBean bean = new FormattedTextBean();
    bean.setText(sb.toString());
    
    // 2. > (arrow)
    StyledTextBean arrow1 = new StyledTextBean();
    arrow1.setText(">");
    
    // The breadcrumb order is the History link, a gap, the '>' arrow, another gap, and then the
    // republish label.
    breadCrumb.addIndexedChild(bean);
    breadCrumb.addIndexedChild(m_space5);
    breadCrumb.addIndexedChild(arrow1);
    breadCrumb.addIndexedChild(m_space5);
    
    // 3. Republish: Report Name, eg. Republish: employees
    StyledTextBean republish = new StyledTextBean();
    republish.setText(NLSUtils.getString(servletReq, "Republish", "Republish") 
      + ": " + reportName);
    republish.setStyleClass("OraBreadCrumbs");
    breadCrumb.addIndexedChild(republish);
    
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
    cell1.setHTMLAttributeValue("valign","TOP");
    
    row.addIndexedChild(cell1);
    tf.addIndexedChild(row);
    
    stack.addIndexedChild(tf);
    stack.addIndexedChild(m_space5);
    
    // A missing property compares as false, so the page then holds only the breadcrumb bar and a
    // spacer.
    boolean showControls = "true".equals(ctx.getProperty(
      "showControls"));
    
    if (showControls)
    {
      FormBean formBean = new FormBean();
      formBean.setMethod("POST");
      // The name and id match the form name that the export button passes to exportReport.
      formBean.setName("xdoRptForm");
      formBean.setID("xdoRptForm");
      formBean.setDestination(requestURL);
      formBean.setTargetFrame("_self");

      addHiddenFields(formBean, request, ctx);
      
      // details
      TableLayoutBean tbean = new TableLayoutBean("100%");
      tbean.setBorderWidth(0);
      tbean.setCellPadding(0);
      tbean.setCellSpacing(1);
      tbean.setStyleClass("OraPromptText");
      
      // add parameters
      addParameters(tbean, request, ctx, servletReq, currentUser);
      
      formBean.addIndexedChild(tbean);
      
      // apply button
      addFooter(formBean, request, servletReq, ctx, requestURL, currentUser, 
                isOnline, isGuest);
      
      stack.addIndexedChild(formBean);
      addDHTML(stack, servletReq.getContextPath(), servletReq);
    }
  }
  
  /**
   * Adds hidden fields to the report form for republish report.
   */
  @Override
  protected void addHiddenFields(FormBean form, ReportRequest request, ReportContext ctx)
  {
    // Overrides the base hidden fields: _xpf and _xpt start empty, _xdo carries the report path,
    // and _xrepub echoes the incoming request parameter of the same name.
    FormValueBean hidden1 = new FormValueBean("_xpf", "");
    FormValueBean hidden2 = new FormValueBean("_xpt", "");
    FormValueBean hidden3 = new FormValueBean("_xdo", 
      request.getReportAbsPath());    
    FormValueBean hidden4 = new FormValueBean("_xrepub", 
      request.getParameter("_xrepub"));
    
    form.addIndexedChild(hidden1);
    form.addIndexedChild(hidden2);
    form.addIndexedChild(hidden3);
    form.addIndexedChild(hidden4);
  }
  
  @Override
  protected UINode getExportButton(HttpServletRequest servletReq,                                
                                   String requestURL, HttpReportRequest request, 
                                   boolean isOnline)
  {
    ButtonBean export = new ButtonBean();
    export.setText(NLSUtils.getString(servletReq, "EXPORT_REPORT", "Export"));
    // The path is escaped because it sits inside a single-quoted JavaScript string within an HTML
    // attribute, where an unescaped quote or angle bracket would end the literal.
    export.setOnClick( 
      "return exportReport('xdoRptForm', '" +
      escapeJsString(servletReq.getContextPath() + request.getReportAbsPath()) +
      "');");
    // The button is still rendered when isOnline is false, but disabled.
    export.setDisabled(!isOnline);
    
    return export;
  } 
  
  /**
   * Escapes a value for use inside a single or double quoted JavaScript
   * string literal.
   */
  private static String escapeJsString(String s)
  {
    StringBuilder sb = new StringBuilder(s.length() + 16);
    for (int i = 0; i < s.length(); i++)
    {
      char c = s.charAt(i);
      if (c < 0x20 || c == '\'' || c == '"' || c == '\\' || c == '<' ||
          c == '>' || c == '&' || c == '\u2028' || c == '\u2029')
        sb.append(String.format("\\u%04x", (int) c));
      else
        sb.append(c);
    }
    return sb.toString();
  }
}
