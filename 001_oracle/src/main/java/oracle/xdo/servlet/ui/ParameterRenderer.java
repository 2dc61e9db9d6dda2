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
 * The rendering class for report parameter and page parameter.
 * The rendering is implemented based on the underlying 
 * ParameterDefinition#renderHTML interface.
 */
public class ParameterRenderer
{
  // parameter section id
  protected static final String PARAM_SECTION_ID = "xdo:parametersTable";
  
  // report form name
  protected static final String REPORT_FORM_NAME = "xdoRptForm";
  
  /**
   * Written into prop as "useParentWindow" before any parameter renders, so each
   * ParameterDefinition can read it.
   */
  protected boolean m_useParentWindow = false;
  
  /** collect javascript functions that need to be executed in the window.onload event */
  protected StringBuffer m_jsInitFunctions = new StringBuffer(2000);
  
  /**
   * The value carries its own double quotes, so it can be written out as a complete HTML attribute
   * value.
   */
  protected String m_applyParameterChangeJSFunction = "\"applyParameterChange();return false;\"";
  
  /** global js functions used by the params components (like lov and applet) */
  protected StringBuffer m_jsGlobalFunctions = new StringBuffer(1000);
  
  // js functions used to initialize each control
  protected StringBuilder m_jsRendererInitFunctions = new StringBuilder();
  
  public static final String GET_XML_PAGE_PARAMAS = "getXmlPageParams";

  public ParameterRenderer()
  {
    super();
  }
  
  public void setUseParentWindow(boolean state)
  {
    m_useParentWindow = state;
  }
  
  public boolean getUseParentWindow()
  {
    return m_useParentWindow;
  }
  
  /**
   * Returns everything collected so far: each parameter's jsInitFunction plus whatever subclasses
   * append in postRender, separated by spaces.
   */
  public String getJsInitFunctions()
  {
    return m_jsInitFunctions.toString();
  }
  
  /**
   * Render method
   * The prop is used as a template variable map to pass the data related to 
   * rendering. Currently the prop contains two properties:
   * - START: "left" or "right" based on the component orientation
   * - END: "right" or "left" based on the component orientation, if the 
   *        START is "left", it should be "right"; vise side, it should be "left"
   * 
   * @param out PrintWriter used to print the HTML content
   * @param request ReportRequest
   * @param ctx ReportContext
   * @param req HttpServletRequest
   * @param currentUser XDOPrincipal
   * @param prop properties
   */
  public final void render(PrintWriter out,
                           ReportRequest request,
                           ReportContext ctx,
                           HttpServletRequest req,
                           XDOPrincipal currentUser,
                           Properties prop,
                           boolean isRepublish) throws IOException
  {
    // Renders the parameters the context defines. A null array still produces the pre/post content
    // and the scripts.
    ParameterDefinition[] params = ctx.getParameterDefinitions();
    render(params, out, request, ctx, req, currentUser, prop, isRepublish);
  }
  
  /**
   * Render method
   * The prop is used as a template variable map to pass the data related to 
   * rendering. Currently the prop contains two properties:
   * - START: "left" or "right" based on the component orientation
   * - END: "right" or "left" based on the component orientation, if the 
   *        START is "left", it should be "right"; vise side, it should be "left"
   * 
   * @param params ParameterDefinition[]
   * @param out PrintWriter used to print the HTML content
   * @param request ReportRequest
   * @param ctx ReportContext
   * @param req HttpServletRequest
   * @param currentUser XDOPrincipal
   * @param prop properties
   */
  public final void render(ParameterDefinition[] params,
                           PrintWriter out,
                           ReportRequest request,
                           ReportContext ctx,
                           HttpServletRequest req,
                           XDOPrincipal currentUser,
                           Properties prop,
                           boolean isRepublish) throws IOException
  {
    // Order matters. preRender, the table, hidden inputs and postRender run before the scripts, so
    // subclass wrappers enclose the table and the scripts hold every function collected by add.
    // The finally block releases the JDBC connections even when rendering throws.
    try
    {
      preRender(out, request, ctx, req, currentUser, prop, isRepublish);
      
      // prop must be non-null from here on. It is written to, and it carries script fragments back
      // from each parameter.
      if (params != null)
      {   
        // open table tag
        out.println(
          "<table class=\"fieldText parameters\" summary=\"\" cellspacing=\"0\" >"); 
        
        // register useParentWindow flag
        prop.setProperty("useParentWindow", Boolean.toString(m_useParentWindow));
        
        // get list of visible params
        List<ParameterDefinition> parameters = getVisibleParameters(params);
        
        // Display-row layout applies when the first visible parameter has a row number above 0.
        // Otherwise parameters flow into a fixed column count.
        if (isDisplayRowEnabled(parameters))
        {
          // render by display row
          renderByDisplayRow(parameters, out, request, ctx, req, currentUser,
                             prop, isRepublish);
        }
        else
        {
          // render by columns
          renderByColumns(parameters, out, request, ctx, req, currentUser,
                          prop, isRepublish);
        }
        
        // close table tag
        out.println("</table>");
        
        // If there are hidden parameters, output hidden elements on the form.
        if (parameters.size() != params.length)
        {
          // The visible list is built from params, so a shorter list means some parameters are
          // hidden. Each hidden one becomes an input named "_params" + name, so its value is still
          // posted with the form.
          StringBuilder sb = new StringBuilder(512);
          
          for (ParameterDefinition paramDef : params)
          {
            if (!paramDef.isVisible())
            {
              String name = "_params" + paramDef.getName(); 
              String value = null;
              try
              {
                // A MENU parameter takes its bound default value, else the first LOV value. Other
                // types take their current value from the context.
                if (paramDef.getParamType() == ParameterDefinition.ParamType.MENU)
                {
                  BoundValue bv = ctx.getBoundValue(paramDef.getName());
                  if (bv != null && bv instanceof ReportParameterBoundValue)
                  {
                    value = ((ReportParameterBoundValue)bv).getDefaultValue();
                  }

                  if (value == null)
                  {
                    String[] values = paramDef.getLOVValues(request, ctx);
                    if (values != null && values.length > 0)
                    {
                      value = values[0];
                    }
                  }
                }
                else
                {
                  value = ctx.getString(paramDef.getName(), request);
                }
              }
              catch(DataException e)
              {
                // Data errors are rethrown as IOException with the parameter name added. The
                // finally block still releases the connections.
                throw new IOException(
                  "Parameter name: " + paramDef.getName() + " " +
                   e.getMessage());
              }
              // A hidden parameter with no value at all is posted as "*".
              if (value == null)
                value = "*"; // set default value
              // The value is HTML-escaped because it comes from defaults, LOV data or the context
              // and is placed inside a quoted attribute.
              sb.append("<input id=\"").append(name).append("\" name=\"").append(name)
                    .append("\" type=\"hidden\" value=\"").append(HTMLUtil.escapeHTMLElement(value)).append("\" />");  
            }
          }
          out.println(sb.toString());
        }
      }      
      
      postRender(out, request, ctx, req, currentUser, prop, isRepublish);
      
      renderJsGlobalFunctions(out, request, ctx, req, currentUser, prop, isRepublish);
    }
    finally
    {
      // Release the JDBC connections
      ConnectionMap.releaseConnections((ConnectionMap)DataSourceConnections.get());
    }
  }
  
  
  /**
   * Render parameters by display rows.
   * 
   * @param parameters list of parameters
   * @param out PrintWriter used to print the HTML content
   * @param request ReportRequest
   * @param ctx ReportContext
   * @param req HttpServletRequest
   * @param currentUser XDOPrincipal
   * @param prop properties
   */
  private void renderByDisplayRow(List<ParameterDefinition> parameters,
                                  PrintWriter out, ReportRequest request,
                                  ReportContext ctx,
                                  HttpServletRequest req,
                                  XDOPrincipal currentUser, Properties prop,
                                  boolean isRepublish)
      throws IOException
  {
    assert parameters != null;
    
    int size = parameters.size();
    if (size > 0)
    {
      // Retrieve the HTML align property
      String alignEnd = prop.getProperty("END");  
      
      // Relies on the list being sorted by display row (getVisibleParameters sorts it), so equal
      // row numbers are contiguous. Example: rows 1, 1, 2 give one row of two cells, then a row of
      // one.
      int currRowNumber = parameters.get(0).getDisplayRowNumber();
      
      int curr = 0;
      
      out.println("<tr>");
      Iterator<ParameterDefinition> iter = parameters.iterator();
      while (iter.hasNext())
      {
        ParameterDefinition parameter = iter.next();
        int rowNumber = parameter.getDisplayRowNumber();
        // A change of row number closes the current row and opens a new one. The first parameter
        // never triggers this, because currRowNumber starts at its row.
        if (currRowNumber != rowNumber)
        {
          out.println("</tr>");
          out.println("<tr>");
          currRowNumber = rowNumber;
        }
        
        out.println(renderTd(alignEnd));
        // curr is the position in the whole list. It is passed to the hooks so subclasses can tell
        // where the parameter sits.
        preAddParameter(parameters, curr, out, request, ctx, req, currentUser,
                        prop, isRepublish);
        add(parameter, out, request, ctx, req, currentUser, prop, isRepublish);
        postAddParameter(parameters, curr, out, request, ctx, req, currentUser,
                         prop, isRepublish);
        out.println("</td>");
        
        curr++;
      }
      out.println("</tr>");
    }
  }
  
  /**
   * Render parameters by columns.
   * 
   * @param parameters list of parameters
   * @param out PrintWriter used to print the HTML content
   * @param request ReportRequest
   * @param ctx ReportContext
   * @param req HttpServletRequest
   * @param currentUser XDOPrincipal
   * @param prop properties
   */
  private void renderByColumns(List<ParameterDefinition> parameters,
                               PrintWriter out, ReportRequest request,
                               ReportContext ctx,
                               HttpServletRequest req,
                               XDOPrincipal currentUser, Properties prop,
                               boolean isRepublish)
      throws IOException
  {
    // Retrieve the HTML align property
    String alignEnd = prop.getProperty("END");
    
    int columns =
        getColumns(parameters, request, ctx, req, currentUser, prop);
    // A column count below 1, which only an override could return, falls back to 2 per row.
    int cols = (columns < 1 ? 2 : columns);
    
    int k = -1;
    int len = parameters.size();

    // Writes full rows only. Example: 5 parameters in 2 columns give rows [0,1] and [2,3] with k =
    // 3. The remainder row below then holds index 4.
    for (int i = 0; (i + cols) <= len; i += cols) 
    {
      out.println("<tr>");
      
      for (int j = 0; j < cols; j++) 
      {
        k = i + j;
        ParameterDefinition p = parameters.get(k);
        out.println(renderTd(alignEnd));
        
        preAddParameter(parameters, k, out, request, ctx, req, currentUser,
                        prop, isRepublish);
        add(p, out, request, ctx, req, currentUser, prop, isRepublish);
        postAddParameter(parameters, k, out, request, ctx, req, currentUser,
                         prop, isRepublish);
        
        out.println("</td>");
      }
      
      out.println("</tr>");
    }

    // k is the last index placed in a full row. It stays -1 when no row fits (fewer parameters
    // than columns), so every parameter goes into this one row. For an empty list, -1 equals size
    // - 1 and nothing is written.
    if (k != parameters.size() - 1) 
    {
      out.println("<tr>");
      int len1 = parameters.size();
      for (int j = k + 1; j < len1; j++) 
      {
        ParameterDefinition p = parameters.get(j);
        out.println(renderTd(alignEnd));
        
        preAddParameter(parameters, j, out, request, ctx, req, currentUser,
                        prop, isRepublish);
        add(p, out, request, ctx, req, currentUser, prop, isRepublish);
        postAddParameter(parameters, j, out, request, ctx, req, currentUser,
                         prop, isRepublish);
        
        out.println("</td>");
      }
      out.println("</tr>");
    }
  }
  
  /**
   * Render TD element.
   * @param alignEnd
   * @return the default rendered <TD> element
   */
  private String renderTd(String alignEnd)
  {
    // alignEnd is used as the CSS class name, not as a style value.
    return "<td class='" + alignEnd + "'>";
  }
  
  /**
   * Renders pre-processing content
   * @param out PrintWriter used to print the HTML content
   * @param request ReportRequest
   * @param ctx ReportContext
   * @param req HttpServletRequest
   * @param currentUser XDOPrincipal
   * @param prop properties
   * @throws IOException
   */
  protected void preRender(PrintWriter out,
                           ReportRequest request,
                           ReportContext ctx, HttpServletRequest req,
                           XDOPrincipal currentUser, Properties prop,
                           boolean isRepublish)
    throws IOException
  {
    // This is an empty method. Subclasses should override this method for
    // their special pre-processing.
  }
  
  /**
   * Renders post-processing content
   * @param out PrintWriter used to print the HTML content
   * @param request ReportRequest
   * @param ctx ReportContext
   * @param req HttpServletRequest
   * @param currentUser XDOPrincipal
   * @param prop properties
   * @throws IOException
   */
  protected void postRender(PrintWriter out,
                            ReportRequest request,
                            ReportContext ctx, HttpServletRequest req,
                            XDOPrincipal currentUser, Properties prop,
                            boolean isRepublish)
    throws IOException
  {
    // This is an empty method. Subclasses should override this method for
    // their special post-processing.
  }  
  
    /**
     * Renders pre-add parameter content
     * @param parameters list of parameters.
     * @param currentIndex current index of the parameter in the
     *                     <code>parameters</code>
     * @param out PrintWriter used to print the HTML content
     * @param request ReportRequest
     * @param ctx ReportContext
     * @param req HttpServletRequest
     * @param currentUser XDOPrincipal
     * @param prop properties
     * @throws IOException
     */
  protected void preAddParameter(List<ParameterDefinition> parameters,
                                 int currentIndex, PrintWriter out,
                                 ReportRequest request,
                                 ReportContext ctx, HttpServletRequest req,
                                 XDOPrincipal currentUser, Properties prop,
                                 boolean isRepublish)
    throws IOException
  {
    // This is an empty method. Subclasses should override this method for
    // their special pre-processsing.
  }
  
    /**
     * Renders post-add parameter content
     * @param parameters list of parameters.
     * @param currentIndex current index of the parameter in the
     *                     <code>parameters</code>
     * @param out PrintWriter used to print the HTML content
     * @param request ReportRequest
     * @param ctx ReportContext
     * @param req HttpServletRequest
     * @param currentUser XDOPrincipal
     * @param prop properties
     * @throws IOException
     */
  protected void postAddParameter(List<ParameterDefinition> parameters,
                                  int currentIndex, PrintWriter out,
                                  ReportRequest request,
                                  ReportContext ctx, HttpServletRequest req,
                                  XDOPrincipal currentUser, Properties prop,
                                  boolean isRepublish)
    throws IOException
  {
    // This is an empty method. Subclasses should override this method for
    // their special post-processsing.
  }
  
  /**
   * Count columns for each row and return the max.
   * @param parameterDefs
   * @return Max count of columns for each row
   */
  private int countColumns(List<ParameterDefinition> parameterDefs)
  {
    assert parameterDefs != null;
    
    Map<Integer, Integer> map = new HashMap<Integer, Integer>();
    
    // Example: row numbers 1, 1, 2, 2, 2 give counts {1: 2, 2: 3} and a result of 3.
    for (ParameterDefinition paramDef : parameterDefs)
    {
      int rowNumber = paramDef.getDisplayRowNumber();
      
      Integer count = map.get(rowNumber);
      if (count == null)
      {
        map.put(rowNumber, 1);
      }
      else
      {
        map.put(rowNumber, count.intValue() + 1);
      }
    }
    
    // Collections.max throws on an empty map. This is only reached after isDisplayRowEnabled,
    // which requires at least one parameter.
    int max = Collections.max(map.values()).intValue();
    
    return max > 0 ? max : 1;
  }
  
  /**
   * Get the total columns.
   * The default implementation will call <code>ctx.getNumOfColumns</code>.
   * @param parameters parameters  
   * @param request ReportRequest
   * @param ctx ReportContext
   * @param req HttpServletRequest
   * @param currentUser XDOPrincipal
   * @param prop properties  
   * @return total columns
   * @throws IOException
   */
  protected int getColumns(List<ParameterDefinition> parameters,
                           ReportRequest request,
                           ReportContext ctx, HttpServletRequest req,
                           XDOPrincipal currentUser, Properties prop)
    throws IOException
  {
    int result = 0;
    
    // Display-row layout takes the widest row. Otherwise it uses the context's column count, or 1
    // when ctx is null or the count is 0 or less.
    if (isDisplayRowEnabled(parameters))
    {
      // Returns columns count for each row
      return countColumns(parameters);
    }
    else
    {
      // Default implementation, falls back to one column.
      return (ctx != null &&
              (result = ctx.getNumOfColumns()) > 0) ? result : 1;
    }
  }
  
  /**
   * Return true if display row numbers are enabled for rendering parameters.
   * @param parameters parameters
   * @return true if display row numbers are enabled for rendering parameters
   */
  protected boolean isDisplayRowEnabled(List<ParameterDefinition> parameters)
  {
    // The decision rests on the first parameter alone. A row number of 0 or less means no display
    // rows.
    if (parameters != null && parameters.size() > 0)
    {
      ParameterDefinition paramDef = parameters.get(0);
      return (paramDef != null && paramDef.getDisplayRowNumber() > 0);
    }
    
    return false;
  }
  
  // invoke the one to render and collect the inital JS functions
  protected final void add(ParameterDefinition p, 
                           PrintWriter out,
                           ReportRequest request, 
                           ReportContext ctx,
                           HttpServletRequest req,
                           XDOPrincipal currentUser,
                           Properties prop,
                           boolean isRepublish) throws IOException
  {
    // Null entries are skipped and leave their cell empty.
    if (p == null)
      return;
    
    // render the component
    p.renderHTML(out, request, ctx, req, currentUser, prop, isRepublish);
    
    // renderHTML hands its script fragments back through prop. Each fragment is read, appended
    // with a trailing space as separator, then removed so the next parameter does not append it
    // again.
    String jsInitFunc = prop.getProperty("jsInitFunction", "");
    if (jsInitFunc != null && jsInitFunc.length() > 0)
      m_jsInitFunctions.append(jsInitFunc).append(" ");
    prop.remove("jsInitFunction");
    
    String jsGlobalFunc = prop.getProperty("jsGlobalFunction", "");
    if (jsGlobalFunc != null && jsGlobalFunc.length() > 0)
      m_jsGlobalFunctions.append(jsGlobalFunc).append(" ");
    prop.remove("jsGlobalFunction");
    
    String jsRendererFunc = prop.getProperty("jsRendererInitFunction", "");
    if (jsRendererFunc != null && jsRendererFunc.length() > 0)
      m_jsRendererInitFunctions.append(jsRendererFunc).append(" ");
    prop.remove("jsRendererInitFunction");
  }
  
  /**
   * Retrieve the list of parameters which are visible.
   * 
   * @param params An array of ParameterDefinition containing the parameter
   *               definitions for the report, as defined in the template.
   * @return The list of parameters which are visible
   */
  protected List<ParameterDefinition> getVisibleParameters(
    ParameterDefinition[] params)
  {
    // The list is sorted before it is wrapped, because the returned list is unmodifiable. This
    // method never returns null.
    List<ParameterDefinition> list =
          ParameterDefinitionUtil.getVisibleParameters(params);
    
    if (list != null)
    {
      if (isDisplayRowEnabled(list))
      {
        Collections.sort(list, ParameterDefinitionUtil.DISPLAY_ROW_COMPARATOR);
      }
      
      return Collections.unmodifiableList(list);
    }
    else 
    {
      return Collections.emptyList();
    }
  }
  
  /**
   * Renders JavaScript global function definition. In default implementation, 
   * the JavaScript global function definition is retrieved from the 
   * <code>m_jsGlobalFunctions</code> field.
   * 
   * @param out PrintWriter used to print the HTML content
   * @param request ReportRequest
   * @param ctx ReportContext
   * @param req HttpServletRequest
   * @param currentUser XDOPrincipal
   * @param prop properties
   */
  protected void renderJsGlobalFunctions(PrintWriter out,
                                         ReportRequest request,
                                         ReportContext ctx,
                                         HttpServletRequest req,
                                         XDOPrincipal currentUser,
                                         Properties prop,
                                         boolean isRepublish)
  {
    // render the global js functions
    out.print("<script language='JavaScript' type='text/javascript'>");
    
    // With no collected functions, an empty script element is still written.
    if (m_jsGlobalFunctions != null && m_jsGlobalFunctions.length() > 0)
      out.println(m_jsGlobalFunctions.toString());

    out.print("</script>");
  }
}
