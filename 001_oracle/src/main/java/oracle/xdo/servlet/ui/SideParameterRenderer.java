/*
 * Renders report parameters as a single-column side panel. preRender opens a hidden container div
 * that only postRender closes, so the two must run as a pair. postRender can add an apply button
 * and queues script that targets the container and runs the renderer's init functions after a
 * zero-delay timeout. The global script also defines showParam and closeParam, which open or close
 * the panel by clicking the divider link.
 */
package oracle.xdo.servlet.ui;

import java.io.IOException;
import java.io.PrintWriter;
import java.util.Collections;
import java.util.List;
import java.util.Properties;

import javax.servlet.http.HttpServletRequest;

import oracle.xdo.servlet.ParameterDefinition;
import oracle.xdo.servlet.ParameterDefinitionUtil;
import oracle.xdo.servlet.ReportContext;
import oracle.xdo.servlet.ReportDisplayOptions;
import oracle.xdo.servlet.ReportRequest;
import oracle.xdo.servlet.security.XDOPrincipal;

public class SideParameterRenderer extends ParameterRenderer
{
    @Override
    protected int getColumns(List<ParameterDefinition> parameters,
                             ReportRequest request,
                             ReportContext ctx,
                             HttpServletRequest req,
                             XDOPrincipal currentUser,
                             Properties prop) throws IOException
    {
        // The side panel always lays parameters out in one column, whatever the parameters or
        // properties.
        return 1;
    }
    
    @Override
    protected boolean isDisplayRowEnabled(List<ParameterDefinition> parameters)
    {
        // This override returns false, so this renderer never uses the row layout, even when
        // parameters define rows.
        return false;
    }
    
    @Override
    protected List<ParameterDefinition> getVisibleParameters(ParameterDefinition[] params)
    {
        List<ParameterDefinition> list = ParameterDefinitionUtil.getVisibleParameters(params);
        // A null or empty result gives an immutable empty list.
        if(list != null && list.size() > 0) {
            // Calls the base class's check on purpose, because this class's own override always
            // returns false. The list is still sorted by display row when the base rule allows it.
            if(super.isDisplayRowEnabled(list))
                Collections.sort(list, ParameterDefinitionUtil.DISPLAY_ROW_COMPARATOR);
            // Wrapped so callers cannot reorder or change the list that was just sorted.
            return Collections.unmodifiableList(list); 
        } else
            return Collections.emptyList();
    }
    
    @Override
    protected void preRender(PrintWriter out,
                             ReportRequest request,
                             ReportContext ctx,
                             HttpServletRequest req,
                             XDOPrincipal currentUser,
                             Properties prop,
                             boolean isRepublish) throws IOException
    {
        // Starts hidden; the script queued at the end of postRender targets this element id.
        out.println("<div id='xdo:parametersCtnr' style='display: none;'>");
        String contextPath = req.getContextPath();
        // A 1×10 spacer image adds vertical space above the first parameter.
        out.println("<div><img src='" + contextPath + "/resource/blafplus/generic/spacer.gif' alt='' width='1' height='10px' border='0'/></div>");
    }
    
    @Override
    protected void postRender(PrintWriter out,
                              ReportRequest request,
                              ReportContext ctx,
                              HttpServletRequest req,
                              XDOPrincipal currentUser,
                              Properties prop,
                              boolean isRepublish) throws IOException
    {
        // The button is shown only when this property equals "true", ignoring case. When the
        // property is missing, no button table is written.
        if("true".equalsIgnoreCase(prop.getProperty("SHOW_APPLY_BUTON"))) {
            out.println("<table border='0' cellspacing='0' cellpadding='0' class='fieldText parameters'><tbody>");
            out.println("<tr>");
            ReportDisplayOptions displayOptions = ctx.getDisplayOptions();
            // For this prompt location an empty first cell comes before the button cell.
            if(displayOptions != null && 2 == displayOptions.getParameterPromptLocation())
            {
                out.println("<td>");//empty cell
                out.println("</td>");
            }
            out.println("<td>");
            out.println(renderApply(req, prop, isRepublish));
            out.println("</td>");
            out.println("</tr>");
            out.println("</tbody></table>");
        }
        // Closes the container opened in preRender, whether or not the button was written.
        out.println("</div>");//end xdo:parametersCtnr
        
        m_jsInitFunctions.append(UIUtils.renderJsElementDisplay("xdo:parametersCtnr", (short) 1));
        // Renderer init code runs inside setTimeout(..., 0), so it runs after the current script
        // block finishes; when it is null or empty, nothing is added.
        if (m_jsRendererInitFunctions != null && m_jsRendererInitFunctions.length() > 0) 
            m_jsInitFunctions.append("setTimeout(function(){").append(m_jsRendererInitFunctions).append("}, 0);");
    }
    
    private String renderApply(HttpServletRequest req,
                                Properties prop,
                                boolean isRepublish)
    {
        // START and END come from the caller's properties and are written directly into the inline
        // style as text-align and float.
        String alignStart = prop.getProperty("START");
        String alignEnd = prop.getProperty("END");
        StringBuilder builder = new StringBuilder();
        builder.append("<div class='SideParamApplyButtonCtnr' style='text-align: ").append(alignStart).append("; float: ").append(alignEnd).append("; '>");
        builder.append(ParameterDefinitionUtil.addApplyButton(req, isRepublish));
        builder.append("</div>");
        return builder.toString();
    }
    
    @Override
    protected void renderJsGlobalFunctions(PrintWriter out,
                                           ReportRequest request,
                                           ReportContext ctx,
                                           HttpServletRequest req,
                                           XDOPrincipal currentUser,
                                           Properties prop,
                                           boolean isRepublish)
    {
        // The base class's global script is written first, and this block's definitions follow it.
        super.renderJsGlobalFunctions(out, request, ctx, req, currentUser, prop, isRepublish);
        out.print("<script language='JavaScript' type='text/javascript'>");
        out.println("var showParam = function(){");
        out.println("    EventUtils.fireEvent('leftcol_dividerlink', 'click', 'MouseEvents');");
        out.println("}");
        // Opening and closing both trigger the same divider click, so one function serves for both
        // names.
        out.println("var closeParam = showParam;");
        out.print("</script>");
    }
}
