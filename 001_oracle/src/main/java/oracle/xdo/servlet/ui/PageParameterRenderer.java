/*
 * Renders the page-parameter panel inside a container that starts hidden, followed by OK and
 * Cancel buttons and the showParam and closeParam scripts that swap it with the tabs and report
 * pane. The base render calls preRender, writes the parameter table, then calls postRender and
 * renderJsGlobalFunctions. So by the time these hooks run, add has already collected every
 * control's init functions in m_jsRendererInitFunctions.
 */
package oracle.xdo.servlet.ui;

import java.io.IOException;
import java.io.PrintWriter;
import java.util.Properties;

import javax.servlet.http.HttpServletRequest;

import oracle.xdo.servlet.ReportContext;
import oracle.xdo.servlet.ReportRequest;
import oracle.xdo.servlet.security.XDOPrincipal;

/**
 * Extends from the ParameterRenderer to render the parameter renderer for
 * the report page parameters.
 */
public final class PageParameterRenderer extends ParameterRenderer
{
  @Override
  protected void preRender(PrintWriter out, ReportRequest request,
                           ReportContext ctx, HttpServletRequest req,
                           XDOPrincipal currentUser, Properties prop,
                           boolean isRepublish)
    throws IOException
  {
    // showParam and closeParam toggle this id, and the inline display none keeps the panel hidden
    // until showParam runs.
    out.println("<div id='xdo:parametersCtnr' style='display: none;'>");
  }
  
  @Override
  protected void postRender(PrintWriter out, ReportRequest request,
                            ReportContext ctx, HttpServletRequest req,
                            XDOPrincipal currentUser, Properties prop,
                            boolean isRepublish)
    throws IOException
  {
    out.println(renderButtons(request, ctx, req, prop, isRepublish));
    out.println("</div>");
    
    if (!isRepublish)
    {
      // Outside republish the panel opens during page initialization, and the collected control
      // init functions are queued right after showParam; each entry from add already ends in a
      // space, so they join without a separator.
      m_jsInitFunctions.append("showParam();");
      if (m_jsRendererInitFunctions != null &&
          m_jsRendererInitFunctions.length() > 0)
        m_jsInitFunctions.append(m_jsRendererInitFunctions);
    }
  }
  
  /**
   * prop must hold START and END, which become text-align and float; for example START "left" and
   * END "right" give 'text-align: left; float: right'.
   */
  private CharSequence renderButtons(ReportRequest request,
                                     ReportContext ctx, HttpServletRequest req,
                                     Properties prop, boolean isRepublish)
    throws IOException
  {
    StringBuilder builder = new StringBuilder();
    String contextPath = req.getContextPath();
    
    // Retrieve the HTML align property
    String alignStart = prop.getProperty("START");  
    String alignEnd = prop.getProperty("END");
    
    // buttons div starts
    builder.append(
      "<div class='PageParamApplyButtonCtnr' style='text-align: ").
      append(alignStart).append("; float: ").append(alignEnd).append("'>");
    
    // 1. render buttons 
    // Button-1, show Ok button.
    String applyText = NLSUtils.getString(req, "OK_BUTTON", "OK");
    // In republish mode OK is shown disabled, which leaves Cancel as the only way to close the
    // panel from this row.
    if (isRepublish)
    {
      builder.append(RendererUtil.renderDisabledButton(applyText));
    }
    else
    {
      // Hides the panel, then the handler returns whatever run() returns.
      String onClickFunction = "closeParam();\n return run();";
      builder.append(RendererUtil.renderButton(applyText, onClickFunction));
    }
    
    // gap
    builder.append("<img src='").append(contextPath).
      append("/resource/blafplus/generic/spacer.gif' ").append("alt='' width='2px' height='1' border='0'/>");
    
    // Button-2, show Cancel button.
    String cancelText = NLSUtils.getString(req, "CANCEL_BUTTON", "Cancel");
    // Cancel only hides the panel and never calls run().
    String onClickFunction = "closeParam();";
    builder.append(
      RendererUtil.renderButton("cancelButton", cancelText, onClickFunction));
    
    // button div ends
    builder.append("</div>");
    
    return builder;
  }
  
  @Override
  protected void renderJsGlobalFunctions(PrintWriter out, ReportRequest request,
                                         ReportContext ctx,
                                         HttpServletRequest req,
                                         XDOPrincipal currentUser,
                                         Properties prop,
                                         boolean isRepublish)
  {
    // The base class first writes a script block with the components' global functions, and a
    // second block follows here for showParam and closeParam.
    super.renderJsGlobalFunctions(out, request, ctx, req, currentUser,
                                  prop, isRepublish);
    
    out.println("<script language='JavaScript' type='text/javascript'>");
    
    // Show parameters, hide toolbar and report pane
    out.println("var showParam = function(){");
    // showParam passes 1 for the container and 0 for tabs and pane, and closeParam passes the
    // reverse, so each undoes the other.
    out.println(UIUtils.renderJsElementDisplay("xdo:parametersCtnr",
                                               (short) 1));
    out.println(UIUtils.renderJsElementDisplay("tabs", (short) 0));
    out.println(UIUtils.renderJsElementDisplay("pane", (short) 0));
    // The page must contain an element with id 'toolbar'; its parent is made a scrollable white
    // area and is scrolled to the top each time the panel opens.
    out.println(
      "var toolbarParent = document.getElementById('toolbar').parentNode;"); 
    out.println("toolbarParent.style.overflow = 'auto';");
    out.println("toolbarParent.style.backgroundColor = 'white';");
    
    // In republish mode postRender queues nothing, so the control init functions are written into
    // showParam here and run on every call to it.
    out.println("toolbarParent.scrollTop = 0;");
    
    // Invoke initialization function for each parameter component
    if (isRepublish &&
        m_jsRendererInitFunctions != null &&
        m_jsRendererInitFunctions.length() > 0)
      out.println(m_jsRendererInitFunctions.toString());
    
    out.println("}");
    
    // Hide the parameters, show toolbar and report pane
    out.println("var closeParam = function(){");
    out.println(UIUtils.renderJsElementDisplay("xdo:parametersCtnr",
                                               (short) 0));
    out.println(UIUtils.renderJsElementDisplay("tabs", (short) 1));
    out.println(UIUtils.renderJsElementDisplay("pane", (short) 1));
    out.println(
      "var toolbarParent = document.getElementById('toolbar').parentNode;"); 
    // Empty strings clear the inline overflow and background that showParam set, so the stylesheet
    // values apply again.
    out.println("toolbarParent.style.overflow = '';");
    out.println("toolbarParent.style.backgroundColor = '';");
    out.println("toolbarParent.scrollTop = 0;");
    out.println("}");
    
    out.println("</script>");
  }
}
