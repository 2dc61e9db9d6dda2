/*
 * Writes the HTML for a report's parameter panel: a table of the visible parameters, then hidden
 * inputs that carry the values of the hidden ones, then a script block of collected global
 * JavaScript. Cells are laid out by each parameter's display row number, or in a fixed number of
 * columns when no display rows are set. Each parameter writes its own markup through renderHTML
 * and hands back JavaScript fragments through keys in the shared Properties; add moves these into
 * the instance buffers. Subclasses hook in through preRender, postRender, preAddParameter and
 * postAddParameter.
 */
package oracle.xdo.servlet.ui;

import java.io.IOException;
import java.io.PrintWriter;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Properties;

import javax.servlet.http.HttpServletRequest;

import oracle.xdo.servlet.ParameterDefinition;
import oracle.xdo.servlet.ParameterDefinitionUtil;
import oracle.xdo.servlet.ReportContext;
import oracle.xdo.servlet.ReportRequest;
import oracle.xdo.servlet.data.BoundValue;
import oracle.xdo.servlet.data.ConnectionMap;
import oracle.xdo.servlet.data.DataException;
import oracle.xdo.servlet.data.DataSourceConnections;
import oracle.xdo.servlet.data.bind.ReportParameterBoundValue;
import oracle.xdo.servlet.security.XDOPrincipal;
import oracle.xdo.servlet.util.HTMLUtil;

/**
 * Renderer to render parameters of a report.
 */

public class ParameterRenderer {
  protected final static String PARAM_SECTION_ID = "xdo:parametersTable";
  protected final static String REPORT_FORM_NAME = "xdoRptForm";

  /**
   * Copied into the "useParentWindow" property as "true" or "false" before any parameter renders,
   * so each parameter's renderHTML can read it.
   */
  protected boolean m_useParentWindow = false;

  /**
   * Holds space-separated fragments from each parameter's "jsInitFunction" property. Nothing here
   * clears it, so a renderer used for several renders keeps the fragments from all of them.
   */
  protected StringBuffer m_jsInitFunctions = new StringBuffer(2000);
  /**
   * Stored with its surrounding double quotes, so it can be placed directly as an HTML attribute
   * value.
   */
  protected String m_applyParameterChangeJSFunction = "\"applyParameterChange();return false;\"";
  /**
   * Holds fragments from the "jsGlobalFunction" property; renderJsGlobalFunctions writes them
   * inside a script element after the table.
   */
  protected StringBuffer m_jsGlobalFunctions = new StringBuffer(1000);
  /**
   * Holds fragments from the "jsRendererInitFunction" property, collected the same way as the
   * other two buffers.
   */
  protected StringBuilder m_jsRendererInitFunctions = new StringBuilder();
  public static final String GET_XML_PAGE_PARAMAS = "getXmlPageParams";

  public ParameterRenderer() {
  }

  public void setUseParentWindow(boolean state) {
    m_useParentWindow = state;
  }

  public boolean getUseParentWindow() {
    return m_useParentWindow;
  }

  public String getJsInitFunctions() {
    return m_jsInitFunctions.toString();
  }

  /**
   * Renders every parameter definition held by the report context.
   */
  public final void render(PrintWriter out, ReportRequest request,
                              ReportContext ctx,
                              HttpServletRequest req,
                              XDOPrincipal currentUser,
                              Properties prop, boolean isRepublish) throws IOException {
    ParameterDefinition[] params = ctx.getParameterDefinitions();
    render(params, out, request, ctx, req, currentUser, prop, isRepublish);
  }


  /**
   * Runs in this order: preRender, the table, the hidden inputs, postRender, then the global
   * script. When params is null, only the hooks and the script are written.
   */
  public final void render(ParameterDefinition[] params, PrintWriter out, ReportRequest request,
                              ReportContext ctx,
                              HttpServletRequest req,
                              XDOPrincipal currentUser,
                              Properties prop, boolean isRepublish) throws IOException {
    // The finally block releases the connections from DataSourceConnections even when a
    // DataException is rethrown as an IOException part way through the panel.
    try {
      preRender(out, request, ctx, req, currentUser, prop, isRepublish);
      if (params != null) {
        out.println("<table class=\"fieldText parameters\" summary=\"\" cellspacing=\"0\" >");
        // Set before any parameter is added, because renderHTML reads it from this same Properties
        // object.
        prop.setProperty("useParentWindow", Boolean.toString(m_useParentWindow));
        List<ParameterDefinition> parameters = getVisibleParameters(params);
        // The layout depends only on the first visible parameter, which has already been sorted
        // into place by getVisibleParameters.
        if(isDisplayRowEnabled(parameters)) {
          renderByDisplayRow(parameters, out, request, ctx, req, currentUser, prop, isRepublish);
        } else {
          renderByColumns(parameters, out, request, ctx, req, currentUser, prop, isRepublish);
        }
        // change isChanged flag to false
        for (ParameterDefinition param : parameters) {
          param.setIsChanged(false);
        }
        out.println("</table>");
        // A count mismatch means some definitions were kept out of the table. Each one that
        // reports itself not visible is written as a hidden input so its value still goes with the
        // form.
        if (parameters.size() != params.length) {
          StringBuilder sb = new StringBuilder(512);
          for (ParameterDefinition paramDef : params) {
            if (!paramDef.isVisible()) {
              BoundValue bv;
              // The id and the name are the same, for example "_paramsdept" for a parameter named
              // "dept".
              String name = "_params" + paramDef.getName();
              String value = null;
              try {
                // For a menu, the default of a report-parameter bound value wins. Without one, the
                // first list-of-values entry is used, and an empty list leaves the value null.
                if (paramDef.getParamType() == ParameterDefinition.ParamType.MENU) {
                  bv = ctx.getBoundValue(paramDef.getName());
                  if (bv != null && bv instanceof ReportParameterBoundValue) {
                    value = ((ReportParameterBoundValue)bv).getDefaultValue();
                  }
                  if (value == null) {
                    String[] values = paramDef.getLOVValues(request, ctx);
                    if ( (values != null) && (values.length > 0) ) {
                      value = values[0];
                    }
                  }
                } else {
                  value = ctx.getString(paramDef.getName(), request);
                }
              } catch (DataException e) {
                // The parameter name is added to the message so the failing parameter can be
                // found. The finally block still releases the connections.
                throw new IOException("Parameter name: " + paramDef.getName() + " " + e.getMessage());
              }
              // A hidden input always gets a value, with "*" standing in when none was found.
              if (value == null) {
                value = "*";
              }
              sb.append("<input id=\"").append(name).append("\" name=\"").append(name).
                append("\" type=\"hidden\" value=\"").append(HTMLUtil.escapeHTMLElement(value)).append("\" />");
            }
          }
          out.println(sb.toString());
        }
      }
      // postRender runs whether or not any parameters existed.
      postRender(out, request, ctx, req, currentUser, prop, isRepublish);

      renderJsGlobalFunctions(out, request, ctx, req, currentUser, prop, isRepublish);
    } finally {
      ConnectionMap.releaseConnections(DataSourceConnections.get());
    }
  }


  /**
   * Relies on the list being sorted by display row, so that equal row numbers are next to each
   * other. A new tr starts whenever the number changes: rows 1, 1, 2 give two cells and then one.
   * An empty list writes nothing.
   */
  private void renderByDisplayRow(List<ParameterDefinition> parameters, PrintWriter out, ReportRequest request,
                              ReportContext ctx,
                              HttpServletRequest req,
                              XDOPrincipal currentUser,
                              Properties prop, boolean isRepublish)
  throws IOException {
    assert (parameters != null);
    int size = parameters.size();
    if(size>0) {
      ParameterDefinition parameter;
      // The "END" property becomes the CSS class of every cell in the table.
      String alignEnd = prop.getProperty("END");
      int currRowNumber = parameters.get(0).getDisplayRowNumber();
      int curr = 0;
      out.println("<tr>");
      Iterator<ParameterDefinition> iter = parameters.iterator();
      while(iter.hasNext()) {
        parameter = iter.next();
        int rowNumber = parameter.getDisplayRowNumber();
        if(currRowNumber != rowNumber) {
          out.println("</tr>");
          out.println("<tr>");
          currRowNumber = rowNumber;
        }
        out.println(renderTd(alignEnd));
        // curr is the parameter's position in the sorted visible list, which the hooks can use to
        // look at its neighbours.
        preAddParameter(parameters, curr, out, request, ctx, req, currentUser, prop, isRepublish);
        add(parameter, out, request, ctx, req, currentUser, prop, isRepublish);
        postAddParameter(parameters, curr, out, request, ctx, req, currentUser, prop, isRepublish);
        out.println("</td>");
        curr++;
      }
      out.println("</tr>");
    }
  }

  /**
   * Writes full rows of cols cells, then one shorter row for any leftovers. With 5 parameters and
   * 2 columns, rows hold indexes 0–1 and 2–3, k ends at 3, and index 4 goes into a last row by
   * itself.
   */
  private void renderByColumns(List<ParameterDefinition> parameters, PrintWriter out, ReportRequest request,
                              ReportContext ctx,
                              HttpServletRequest req,
                              XDOPrincipal currentUser,
                              Properties prop, boolean isRepublish) throws IOException {
    ParameterDefinition p;
    String alignEnd = prop.getProperty("END");
    int columns = getColumns(parameters, request, ctx, req, currentUser, prop);
    // getColumns is protected and may be overridden, so any result below 1 falls back to two
    // columns.
    int cols = columns < 1 ? 2 : columns;
    int k = -1;
    int len = parameters.size();
    for (int i = 0; i + cols <= len; i += cols) {
      out.println("<tr>");
      for (int j = 0; j < cols; j++) {
        k = i + j;
        p = parameters.get(k);
        out.println(renderTd(alignEnd));
        preAddParameter(parameters, k, out, request, ctx, req, currentUser, prop, isRepublish);
        add(p, out, request, ctx, req, currentUser, prop, isRepublish);
        postAddParameter(parameters, k, out, request, ctx, req, currentUser, prop, isRepublish);
        out.println("</td>");
      }
      out.println("</tr>");
    }
    // deal with the remainings if any
    if (k != parameters.size() - 1) {
      out.println("<tr>");
      int len1 = parameters.size();
      for (int j = k + 1; j < len1; j++) {
        p = parameters.get(j);
        out.println(renderTd(alignEnd));
        preAddParameter(parameters, j, out, request, ctx, req, currentUser, prop, isRepublish);
        add(p, out, request, ctx, req, currentUser, prop, isRepublish);
        postAddParameter(parameters, j, out, request, ctx, req, currentUser, prop, isRepublish);
        out.println("</td>");
      }
      out.println("</tr>");
    }
  }

  /**
   * Single quotes around the class value keep the string free of escaped double quotes.
   */
  private String renderTd(String alignEnd) {
    return "<td class='"+ alignEnd + "'>";
  }

  /**
   * preRender and postRender do nothing here; subclasses override them to write output before and
   * after the panel.
   */
  protected void preRender(PrintWriter out, ReportRequest request,
                              ReportContext ctx,
                              HttpServletRequest req,
                              XDOPrincipal currentUser,
                              Properties prop, boolean isRepublish) throws IOException {}

  protected void postRender(PrintWriter out, ReportRequest request,
                              ReportContext ctx,
                              HttpServletRequest req,
                              XDOPrincipal currentUser,
                              Properties prop, boolean isRepublish) throws IOException {}

  /**
   * Empty hooks called just inside each cell, before and after the parameter's markup, with the
   * parameter's index in the list.
   */
  protected void preAddParameter(List<ParameterDefinition> parameters, int currentIndex, PrintWriter out, ReportRequest request,
                              ReportContext ctx,
                              HttpServletRequest req,
                              XDOPrincipal currentUser,
                              Properties prop, boolean isRepublish) throws IOException {}

  protected void postAddParameter(List<ParameterDefinition> parameters, int currentIndex, PrintWriter out, ReportRequest request,
                              ReportContext ctx,
                              HttpServletRequest req,
                              XDOPrincipal currentUser,
                              Properties prop, boolean isRepublish) throws IOException {}

  /**
   * Counts parameters per display row and returns the largest count. For example, rows 1, 1, 2 map
   * to {1:2, 2:1} and give 2. Callers must pass a non-empty list, because Collections.max throws
   * on an empty collection.
   */
  private int countColumns(List<ParameterDefinition> parameterDefs) {
    assert (parameterDefs != null);
    ParameterDefinition paramDef;
    Integer count;
    Map<Integer, Integer> map = new HashMap<Integer, Integer>();
    for(ParameterDefinition paramDefIter : parameterDefs) {
      paramDef = paramDefIter;
      int rowNumber = paramDef.getDisplayRowNumber();
      count = map.get(rowNumber);
      if(count == null) {
        map.put(rowNumber, 1);
      } else {
        map.put(rowNumber, count+1);
      }
    }
    int max = Collections.max(map.values());
    return max > 0 ? max : 1;
  }

  /**
   * In display-row mode the widest row sets the column count. Otherwise the context's column count
   * is used when it is positive, else 1.
   */
  protected int getColumns(List<ParameterDefinition> parameters, ReportRequest request,
                              ReportContext ctx,
                              HttpServletRequest req,
                              XDOPrincipal currentUser,
                              Properties prop) throws IOException {
    int result = 0;
    if(isDisplayRowEnabled(parameters)) {
      return countColumns(parameters);
    } else {
      return ctx != null && (result = ctx.getNumOfColumns()) > 0 ? result : 1;
    }
  }

  /**
   * Only the first parameter decides, and a display row number of 0 or less means the fixed-column
   * layout.
   */
  protected boolean isDisplayRowEnabled(List<ParameterDefinition> parameters) {
    ParameterDefinition paramDef;
    if (parameters != null && parameters.size() > 0 && (paramDef = parameters.get(0)) != null) {
      return paramDef.getDisplayRowNumber() > 0;
    } else {
      return false;
    }
  }

  /**
   * After the parameter renders itself, each of the three JavaScript properties is moved into its
   * buffer and removed. Without the removal, the next parameter would pick up the same fragment
   * again if it set none of its own. A null parameter writes nothing.
   */
  protected final void add(ParameterDefinition p, PrintWriter out, ReportRequest request,
                              ReportContext ctx,
                              HttpServletRequest req,
                              XDOPrincipal currentUser,
                              Properties prop, boolean isRepublish) throws IOException {
    if (p != null) {
      p.renderHTML(out, request, ctx, req, currentUser, prop, isRepublish);
      String jsInitFunc = prop.getProperty("jsInitFunction", "");
      if (jsInitFunc != null && jsInitFunc.length() > 0) {
        m_jsInitFunctions.append(jsInitFunc).append(" ");
      }
      prop.remove("jsInitFunction");

      String jsGlobalFunc = prop.getProperty("jsGlobalFunction", "");
      if (jsGlobalFunc != null && jsGlobalFunc.length() > 0) {
        m_jsGlobalFunctions.append(jsGlobalFunc).append(" ");
      }
      prop.remove("jsGlobalFunction");
      String jsRendererFunc = prop.getProperty("jsRendererInitFunction","");
      if (jsRendererFunc != null && jsRendererFunc.length() > 0) {
        m_jsRendererInitFunctions.append(jsRendererFunc).append(" ");
      }
      prop.remove("jsRendererInitFunction");
    }
  }

  /**
   * Sorting by display row only happens when the first unsorted entry has a positive row number.
   * The result is unmodifiable, and a null result from the util becomes an empty list.
   */
  protected List<ParameterDefinition> getVisibleParameters(ParameterDefinition[] params) {
     List<ParameterDefinition> list = ParameterDefinitionUtil.getVisibleParameters(params);
     if (list != null) {
       if(isDisplayRowEnabled(list))
         Collections.sort(list, ParameterDefinitionUtil.DISPLAY_ROW_COMPARATOR);
       return Collections.unmodifiableList(list);
     }
     return Collections.emptyList();
  }


  /**
   * Always writes a script element, which is empty when no parameter gave a global function.
   */
  protected void renderJsGlobalFunctions(PrintWriter out, ReportRequest request,
                              ReportContext ctx,
                              HttpServletRequest req,
                              XDOPrincipal currentUser,
                              Properties prop, boolean isRepublish) {
      out.print("<script language='JavaScript' type='text/javascript'>");
      if (m_jsGlobalFunctions != null &&
          m_jsGlobalFunctions.length() > 0) {
        out.println(m_jsGlobalFunctions.toString());
      }
      out.print("</script>");
    }

}
