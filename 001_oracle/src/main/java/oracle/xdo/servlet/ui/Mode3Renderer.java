/*
 * Renders the embedded report page with the parameter area hidden, reusing the Mode2 page layout
 * and swapping in its own form-building steps. The constructor sets m_hideParameters, and the two
 * parameter renderers check it together with the MODE property. Each renderer writes the
 * maincontent anchor and the DHTML menu, then a p_region div holding the xdoRptForm form that
 * posts to REQUEST_URL. The form gets its hidden fields from addHiddenFields and, depending on
 * SHOW_CONTROL and the MODE characters, a footer. The form is written even when p_region is
 * hidden, because the page script reads document.forms['xdoRptForm'] on load.
 */
package oracle.xdo.servlet.ui;

import java.io.IOException;
import java.io.PrintWriter;
import java.util.Properties;

import javax.servlet.http.HttpServletRequest;

import oracle.xdo.common.log.Logger;
import oracle.xdo.servlet.HttpReportRequest;
import oracle.xdo.servlet.ParameterDefinition;
import oracle.xdo.servlet.ReportContext;
import oracle.xdo.servlet.ReportRequest;
import oracle.xdo.servlet.config.paramvo.PVOProvider;
import oracle.xdo.servlet.config.paramvo.ProviderConfigHandler;
import oracle.xdo.servlet.security.XDOPrincipal;

/**
 * Renderer for Mode3 (hide header/parameters)
 */
public class Mode3Renderer extends Mode2Renderer
{
  /**
   * This flag is combined with the MODE test in both parameter renderers, so it hides the visible
   * parameter area only when MODE is set; when MODE is null, parameters still render.
   */
  public Mode3Renderer()
  {
    m_hideParameters = true;
  }

  @Override
  protected void renderPvoParameters(PrintWriter out,
                                     HttpReportRequest request,
                                     HttpServletRequest servletReq,
                                     ReportContext ctx,
                                     XDOPrincipal currentUser,
                                     Properties prop) {
    // The level check comes first so that no log message is built when statement logging is off.
    if (Logger.isEnabled(Logger.STATEMENT)) {
      Logger.log(this, "rendering PVO parameters", Logger.STATEMENT);
    }

    out.print("<a id=\"maincontent\" name=\"maincontent\"></a>"); // placeholder, must be rendered before any control
    out.print("<div>");
    // add main menu
    // must call in this moment
    // especially for a original mode 2 report
    addDHTML(out, servletReq, prop);

    out.print("</div>");
    // Only the exact string "true" shows the controls; null or any other value takes the hidden
    // branch below.
    String showControl = prop.getProperty("SHOW_CONTROL");

    if ("true".equals(showControl)) {
      out.print("<div id=\"p_region\">");  // holds parameters

      String mode = prop.getProperty("MODE");

      // Because && binds tighter than ||, a null MODE makes this true whatever m_hideParameters
      // holds; otherwise it is true only when the second MODE character is not '0' and the flag is
      // off, so for MODE "21" in this class it is false.
      boolean showParam =
        (mode == null
          || (mode == null || mode.length() <= 1 || mode.charAt(1) != '0')
           && !m_hideParameters);

      // create space for param printing
      if (showParam) {
        // A missing or empty provider name, a provider that cannot be found, or an empty URI each
        // only log an error and leave out the iframe; the form below is still written.
        String providerName = ctx.getProducerName();
        // ---------- PVO PARAMETER ----------
        if (providerName != null && providerName.length() > 0) {
          PVOProvider provider = ProviderConfigHandler.getPVOProvider(providerName);
          if (provider != null) {
            String uri = provider.getUri();
            if (uri != null && uri.length() > 0) {
              // Render IFrame which embeds PVO URL
              out.print("<iframe id='pvoFrame' src='" + uri + "' height='100px' width='100%' frameborder='0'></iframe>");
            } else if (Logger.isEnabled(Logger.ERROR)) {
              Logger.log(this, "Provider URI for " + providerName + " is undefined", Logger.ERROR);
            }
          } else {
            if (Logger.isEnabled(Logger.ERROR)) {
              Logger.log(this, "Provider (" + providerName + ") is not found", Logger.ERROR);
            }
          }
        } else {
          if (Logger.isEnabled(Logger.ERROR)) {
            Logger.log(this, "Provider name (" + providerName + ") is empty.", Logger.ERROR);
          }
        }
      }

      // <form> </form>
      {
        StringBuilder fbuf = new StringBuilder(256);
        fbuf.append("<form id=\"").append("xdoRptForm");
        fbuf.append("\" name=\"").append("xdoRptForm");
        fbuf.append("\" method=\"POST\" action=\"").append(prop.getProperty("REQUEST_URL"));
        fbuf.append("\" target=\"_self\" style=\"margin:0;padding:0;\">");

        out.print(fbuf.toString());

        // Hidden fields go inside the form so they are posted with it.
        addHiddenFields(out, request, ctx, prop);

        // When showParam is false, MODE is non-null, so mode.length() cannot fail here; the footer
        // is added when MODE has fewer than three characters or its third character is '1', so
        // "21" and "211" get a footer and "210" does not.
        if (showParam || (mode.length() < 3 || (mode.length() > 2 && mode.charAt(2) == '1'))) {
          addFooter(out, request, servletReq, ctx, currentUser, prop);
        }

        out.println("</form>");
      }
      out.println("</div>");
    } else {
      // The hidden branch still writes the form, its hidden fields and the footer, so scripts that
      // read the form's fields, such as _xdo, keep working when the controls are not shown.
      out.print("<div id=\"p_region\" style=\"display:none\">");  // holds parameters

      StringBuffer buf = new StringBuffer(1000);
      buf.append("<form id=\"").append("xdoRptForm");
      buf.append("\" name=\"").append("xdoRptForm");
      buf.append("\" method=\"POST\" action=\"").append(prop.getProperty("REQUEST_URL"));
      buf.append("\" target=\"_self\" style=\"margin:0;padding:0;\">");

      out.println(buf.toString());

      addHiddenFields(out, request, ctx, prop);

      addFooter(out, request, servletReq, ctx, currentUser, prop);

      out.println("</form>");
      // close param form and parameters div

      out.print("</div>");
    }
  }

  // renders the report form and, when allowed, the BIP parameter area
  protected void renderBipParameters(PrintWriter out,
                                        HttpReportRequest request,
                                        HttpServletRequest servletReq,
                                        ReportContext ctx,
                                        XDOPrincipal currentUser,
                                        Properties prop)
          throws IOException {
    // render menu and parameters

    String showControl = prop.getProperty("SHOW_CONTROL");
    // Any SHOW_CONTROL value other than "true", including null, renders the hidden form instead.
    boolean show = "true".equals(showControl);

    // MUST use dummy anchor before banner object
    out.print("<a id=\"maincontent\" name=\"maincontent\"></a>");

    // <div1>
    out.print("<div>");

    // add main menu
    // must call in this moment
    // especially for a original mode 2 report
    addDHTML(out, servletReq, prop);

    // <div1/>
    out.print("</div>");

    if (show) {
      out.print("<div id=\"p_region\">");

      StringBuffer buf = new StringBuffer(1000);
      buf.append("<form id=\"").append("xdoRptForm");
      buf.append("\" name=\"").append("xdoRptForm");
      buf.append("\" method=\"POST\" action=\"").append(prop.getProperty("REQUEST_URL"));
      buf.append("\" target=\"_self\" style=\"margin:0;padding:0;\">");

      out.println(buf.toString());
      addHiddenFields(out, request, ctx, prop);

      String mode = prop.getProperty("MODE");

      /* If mode is not defined, we render parameter UI */
      if (mode != null) {
        // The mode == null test is always false inside this branch; with the flag set by this
        // class's constructor, showParam is false, so the footer rule in the else-if decides the
        // output.
        boolean showParam =
          (mode == null
               || mode.length() <= 1
               || mode.charAt(1) != '0'
          ) && !m_hideParameters;

        if (showParam) {
          // sets a target for rendering parameters
          out.print("<div id=\"xdo:parameters\" class='xdoParameters'>");
          out.print("</div>");

          addFooter(out, request, servletReq, ctx, currentUser, prop);
        } else if (mode.length() < 3 || (mode.length() > 2 && mode.charAt(2) == '1')) { // a '1' at the third mode position shows the footer
          addFooter(out, request, servletReq, ctx, currentUser, prop);
        }
      } else {
        /* If mode is not defined, render parameter. */
        out.print("<div id=\"xdo:parameters\" class='xdoParameters'>");
        out.print("</div>");

        addFooter(out, request, servletReq, ctx, currentUser, prop);
      }

      out.println("</form>");

      // closes div for parameters
      out.print("</div>");
    } else {
      // render HIDDEN form
      out.print("<div id=\"p_region\" style=\"display:none\">");

      StringBuffer buf = new StringBuffer(1000);
      buf.append("<form id=\"").append("xdoRptForm");
      buf.append("\" name=\"").append("xdoRptForm");
      buf.append("\" method=\"POST\" action=\"").append(prop.getProperty("REQUEST_URL"));
      buf.append("\" target=\"_self\" style=\"margin:0;padding:0;\">");

      out.println(buf.toString());
      addHiddenFields(out, request, ctx, prop);

      addFooter(out, request, servletReq, ctx, currentUser, prop);

      out.println("</form>");
      out.print("</div>");
    }

  }

  /**
   * adds hidden fields.
   * @param out Writer
   * @param request report request
   * @param ctx report context
   * @param prop properties
   */
  @Override
  protected void addHiddenFields(PrintWriter out,
                                 ReportRequest request,
                                 ReportContext ctx,
                                 Properties prop)
  {
    // The request parameter wins over the property; only null falls back, so an empty request
    // value suppresses the field rather than using the property.
    String republishID = request.getParameter("_xrepub");
    if (republishID == null) {
      republishID = prop.getProperty("_xrepub");
    }

    if (republishID != null && republishID.length() > 0)
      out.print("<input type=\"hidden\" name=\"_xrepub\" value=\"" + UIUtils.cleanXss(republishID) + "\">");

    // These two fields are always written with empty values.
    out.print("<input type=\"hidden\" value=\"\" name=\"_xpf\">");
    out.print("<input type=\"hidden\" value=\"\" name=\"_xpt\">");

    // The page's load script reads _xdo.value to derive the folder for the last-open-folder
    // cookie.
    out.print("<input type=\"hidden\" value=\"" + UIUtils.cleanXss(request.getReportAbsPath()) + "\" name=\"" + "_xdo" + "\">");

    // Has mode
    String mode = prop.getProperty("MODE");
    if (mode != null) {
      out.print("<input type=\"hidden\" value=\"" + UIUtils.cleanXss(mode) + "\" name=\"" + "_xmode" + "\">");
    }

    // Has Locale
    String localStr = prop.getProperty("REPORT_LOCALE");
    if (localStr != null)
      out.print("<input type=\"hidden\" value=\"" + UIUtils.cleanXss(localStr) + "\" name=\"" + "_xl" + "\">");

    // One hidden field is written for each parameter definition, in array order; null or empty
    // definitions add none.
    ParameterDefinition[] params = ctx.getParameterDefinitions();
    if (params != null && params.length>0) {
      for (int i = 0; i < params.length; ++i) {
        String hiddenField = RendererUtil.addHiddenField(request, ctx, prop, params[i]);
        out.print(hiddenField);
      }
    }
  }


}
