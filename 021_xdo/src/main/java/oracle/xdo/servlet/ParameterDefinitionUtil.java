/*
 * Builds the HTML and JavaScript fragments used to show report parameters. displayParameter picks
 * a top-label or side-label layout from the context's display options. Both layouts escape the
 * parameter name and prompt. When the property ENABLE_APPLY_BUTTON is "true", they wrap the
 * supplied control markup with Apply and Send buttons from addApplyButton and addSendButton.
 * buildCascadeHandler produces the onChange script for a parameter, getVisibleParameters filters a
 * parameter array, and DISPLAY_ROW_COMPARATOR orders parameters by display row.
 */
package oracle.xdo.servlet;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Properties;

import javax.servlet.http.HttpServletRequest;

import oracle.xdo.servlet.ui.NLSUtils;
import oracle.xdo.servlet.ui.RendererUtil;

/**
 * A utility for parameters
 *
 */
public final class ParameterDefinitionUtil
{
    public static final String PROPERTY_USE_PARENT_WINDOW =
        "useParentWindow";
    public static final String PROPERTY_JS_INIT_FUNCTION =
        "jsInitFunction";
    public static final String PROPERTY_JS_GLOBAL_FUNCTION =
        "jsGlobalFunction";
    public static final String PROPERTY_JS_RENDERER_INIT_FUNCTION =
        "jsRendererInitFunction";
    public static final String PROPERTY_BASE_Z_INDEX =
        "baseZIndex";
    /**
     * Both display layouts compare this property with "true": the side layout is case-sensitive
     * and the top layout ignores case, so "TRUE" enables the buttons only in the top layout.
     */
    public static final String PROPERTY_ENABLE_APPLY =
            "ENABLE_APPLY_BUTTON";

    /**
     * trimmedPrompt adds one to this buffer, giving a 26-character limit on prompt text.
     */
    static final int PARAMETER_WIDTH_BUFFER = 25;

    /**
     * Values for the mode argument of buildCascadeHandler. Only AS_VAR is tested there, so any
     * other value behaves like AS_FUNC.
     */
    static final int CASCADE_HANDLER_AS_VAR = 1;
    static final int CASCADE_HANDLER_AS_FUNC = 2;

    static CharSequence displayParameter(ReportContext ctx, final HttpServletRequest req, final String name,
                                         final String prompt, final String content,boolean isRepublish, Properties prop)
        throws IOException
    {
        final ReportDisplayOptions options = ctx.getDisplayOptions();
        // Only location 1 puts the label above the control. Every other value, including an unset
        // default, falls through to the side layout.
        if (options.getParameterPromptLocation() == 1)
        {

            return displayTopLabelParam(ctx, req,  name, prompt, content, isRepublish, prop);
        }
        else
        {
            //prompt on side (default)
            return displaySideLabelParam(ctx, req,  name, prompt, content, isRepublish,prop);
        }

    }

    /**
     * The output starts inside a table cell that the caller has already opened. It closes that
     * cell after the label and opens a second cell for the control, which is left open for the
     * caller to close.
     */
    private static CharSequence displaySideLabelParam(ReportContext ctx,final HttpServletRequest req, final String name,
                                                      final String prompt, final String content,boolean isRepublish, Properties prop)
    {
        final String alignStart = prop.getProperty("START");
        StringBuilder builder = new StringBuilder(200);
        builder.append("<div>");
        //vertical spacer above the label
        builder.append("<img src='").append(req.getContextPath()).append("/resource/blafplus/generic/spacer.gif' alt='' width='1' height='3' border='0'/>");
        builder.append("</div>");
        builder.append("<label for=\"" + escapeHtml(name) +"\">");
        builder.append("<span class=\"prompt\" title='").append(escapeHtml(prompt)).append("'>").append(escapeHtml(prompt)).append("</span>");
        builder.append("</label>");
        builder.append("</td>");
        // The START property is used directly as a CSS class name here, while the top layout uses
        // it as an alignment value.
        builder.append("<td class='").append(alignStart).append("'>");
        builder.append("\n");
        if ("true".equals(prop.getProperty(PROPERTY_ENABLE_APPLY)))
        {
            builder.append(displayContentWithApply(req, content, isRepublish,alignStart));
        }
        else
        {
            builder.append(content);
        }
        return builder;
    }

    /**
     * Unlike the side layout, this builds a complete nested two-row table: the label row sits
     * above the control row. It can therefore be placed in any cell.
     */
    private static CharSequence displayTopLabelParam(final ReportContext ctx,final HttpServletRequest req, final String name,
            final String prompt, final String content, boolean isRepublish, Properties prop)
    {
        final String alignStart = prop.getProperty("START");
        final StringBuilder builder = new StringBuilder(200);

        builder.append("<table width='100%' border='0' cellspacing='0' cellpadding='0'>");
        builder.append("<tbody>");
        builder.append("<tr>");
        builder.append("<td align=\""+alignStart+"\" valign=\"top\" nowrap>");
        builder.append("\n");
        builder.append("<label for=\"" + escapeHtml(name) +"\">");
        builder.append("<span class=\"prompt\" title='");
        builder.append(escapeHtml(prompt)).append("'>")
        .append(escapeHtml(prompt))
        .append("</span></label>");
        builder.append("</td>");
        builder.append("</tr>");
        builder.append("<tr>");
        // The 3px top padding separates the control from the label row above it.
        builder.append("<td style='text-align: "+alignStart+"; vertical-align: top; padding-top: 3px;' >");
        builder.append("\n");
        if ("true".equalsIgnoreCase(prop.getProperty(PROPERTY_ENABLE_APPLY)))
        {
            builder.append(displayContentWithApply(req, content, isRepublish,alignStart));
        }
        else
        {
            builder.append(content);
        }
        builder.append("</td>");
        builder.append("</tr>");
        builder.append("</tbody>");
        builder.append("</table>");
        return builder;
    }

    /**
     * Places the control and the buttons in two cells of one row. The buttons cell is
     * bottom-aligned so they line up with the bottom edge of a multi-line control. The single
     * isRepublish flag decides whether both buttons are disabled.
     */
    private static CharSequence displayContentWithApply(final HttpServletRequest req,
                                                        final String content, boolean isRepublish, String alignStart)
    {
        final StringBuilder builder = new StringBuilder(100);
        builder.append("<table cellspacing='0' cellpadding='0' border='0'><tbody><tr>");
        builder.append("<td>");
        builder.append("<div style='float: left;'>");
        builder.append(content);
        builder.append("</div>");
        builder.append("</td>");
        builder.append("<td style='vertical-align: bottom;'>");
        builder.append("<div style='text-align: ").append(alignStart).append("; display: inline; padding-left: 5px; padding-right: 5px; width: 100px;'>");
        final String applyButton = addApplyButton(req, isRepublish);
        final String sendButton = addSendButton(req,isRepublish);
        builder.append(applyButton);
        builder.append(sendButton);
        builder.append("</div>");
        builder.append("</td>");
        builder.append("</tr></tbody></table>");
        return builder;
    }

    /**
     * A null input gives a null result, which a StringBuilder appends as the text "null". Both
     * quote styles are covered because the attributes built here use single and double quotes. For
     * example, a<b"c becomes a&lt;b&quot;c.
     */
    private static String escapeHtml(final String s)
    {
        if (s == null)
        {
            return null;
        }
        final StringBuilder sb = new StringBuilder(s.length() + 16);
        for (int i = 0; i < s.length(); i++)
        {
            final char c = s.charAt(i);
            switch (c)
            {
                case '&': sb.append("&amp;"); break;
                case '<': sb.append("&lt;"); break;
                case '>': sb.append("&gt;"); break;
                case '"': sb.append("&quot;"); break;
                case '\'': sb.append("&#39;"); break;
                default: sb.append(c);
            }
        }
        return sb.toString();
    }

    private static String escapeJs(final String s)
    {
        if (s == null)
        {
            return null;
        }
        final StringBuilder sb = new StringBuilder(s.length() + 16);
        for (int i = 0; i < s.length(); i++)
        {
            final char c = s.charAt(i);
            if (Character.isLetterOrDigit(c) || c == '_' || c == '-' || c == '.' || c == ' ')
            {
                sb.append(c);
            }
            else
            {
                sb.append(String.format("\\u%04x", (int) c));
            }
        }
        return sb.toString();
    }

    /**
     * Requires a non-null prompt because length() is called on it.
     */
    private static String trimmedPrompt(final String prompt)
    {
        final int limit = PARAMETER_WIDTH_BUFFER + 1;
        if (prompt.length() > limit)
        {
            // With the limit at 26, a 30-character prompt keeps its first 23 characters plus
            // "...", which makes 26 in total. A prompt of exactly 26 characters is returned
            // unchanged.
            return prompt.substring(0, limit - 3) + "...";
        }
        else
        {
            return prompt;
        }
    }

    public static final String addApplyButton(final HttpServletRequest req, boolean disableButton)
    {
        final String applyText = NLSUtils.getString(req, "APPLY_PARAMETERS", "Apply");
        final StringBuilder builder = new StringBuilder(100);
        // A disabled button is rendered without any click handler.
        if (disableButton)
        {
            builder.append(RendererUtil.renderDisabledButton(applyText));
        }
        else
        {
            // The handler returns the result of run(), so the button's default action is blocked
            // when run() returns false.
            final String onClickFunction = "return run();";
            builder.append(RendererUtil.renderButton(applyText,onClickFunction));
        }
        return builder.toString();
    }

    public static final String addSendButton(final HttpServletRequest req,boolean disableButton)
    {
        final String sendText = NLSUtils.getString(req, "SEND_PARAMETERS", "Send");
        final StringBuilder builder = new StringBuilder(100);
        if (disableButton)
        {
            builder.append(RendererUtil.renderDisabledButton(sendText));

        }
        else
        {
            // Submits the form named xdoRptForm to the schedule servlet through callSchedulerMail,
            // passing two true flags.
            final String onClickFunction =
                    "return callSchedulerMail('/xmlpserver/servlet/schedule', 'xdoRptForm', true, true);";

            builder.append(RendererUtil.renderButton(sendText,onClickFunction));
        }
        return builder.toString();
    }

    public static final String addCancelButton(final HttpServletRequest req,boolean disableButton)
    {
        final String cancelText = NLSUtils.getString(req, "CANCEL_BUTTON", "Cancel");
        final StringBuilder builder = new StringBuilder(100);
        // The button closes the parameter area through closeParam().
        String onClickFunction = "closeParam();";
        builder.append(RendererUtil.renderButton(cancelText,onClickFunction));
        return builder.toString();
    }


    static final CharSequence buildCascadeHandler(final ParameterDefinition param, ReportContext ctx,Properties prop, final int mode)
    {
        final ReportDisplayOptions options = ctx.getDisplayOptions();
        final int parameterLocation = options.getParameterLocation();
        // Parameter locations 2 and 3 force the apply path, even when showApply is off.
        final boolean isShowApply =
                options.showApply()
                || parameterLocation == 3
                || parameterLocation == 2;


        if (isShowApply)
        {
            //if apply is on, onChange handlers are only emitted for submit-on-change params
            if (param.isSubmitOnChange())
            {

                // With getXmlPageParams set, AS_VAR mode gives "function()
                // {XDODataModel.refreshParameter('p'); return false;}" for a parameter named p.
                // Any other mode gives "function() {XDODataModel.refreshParameter()}", which
                // passes no name.
                if ("true".equals(prop.getProperty("getXmlPageParams")))
                {
                    return "function() {XDODataModel.refreshParameter"
                    + (mode == CASCADE_HANDLER_AS_VAR
                        ? "('" + escapeJs(param.getName()) + "'); return false;"
                    : "()") + "}";
                }
                else if (param.getUIType() != 2)
                {
                    // For a parameter named p, AS_VAR mode yields a function expression, and
                    // AS_FUNC mode yields the bare call onParameterChange('p').
                    return mode == CASCADE_HANDLER_AS_VAR
                    ? "function(){onParameterChange('" + escapeJs(param.getName()) + "'); return false;}"
                    : "onParameterChange('" + escapeJs(param.getName()) + "')";
                }

            }
            // Reached when the parameter does not submit on change, or has UI type 2 without
            // getXmlPageParams. The literal "false" is returned as the handler text.
            return "false";
        }
        else
        {

            // Without the apply path, every parameter gets a handler. Submit-on-change parameters
            // pass true to applyParameterChange, and others call it with no argument. In AS_VAR
            // mode the body is wrapped as "function(){...}".
            final boolean asVariable = mode == CASCADE_HANDLER_AS_VAR;
            final StringBuilder builder =
                new StringBuilder(asVariable ? "function(){" : "");
            if (param.isSubmitOnChange())
            {
                builder.append("applyParameterChange(true);return false;");
            }
            else
            {
                builder.append("applyParameterChange();return false;");
            }
            builder.append(asVariable ? "}" : "");
            return builder;
        }
    }

    public static List<ParameterDefinition> getVisibleParameters(final ParameterDefinition[] params)
    {
        // A null or empty array gives the shared immutable empty list. Otherwise the result is a
        // new ArrayList that the caller may modify.
        if (params == null || params.length <= 0)
        {
            return Collections.emptyList();
        }
        else
        {
            final List<ParameterDefinition> list = new ArrayList<ParameterDefinition>();

            for (int i = 0; i < params.length; i++)
            {
                // Null entries are skipped, and visible ones keep their array order.
                if (params[i] != null && params[i].isVisible())
                {
                    list.add(params[i]);
                }
            }

            return list;
        }
    }

    /**
     * A Comparator for comparing rows to determine appropriate display order.
     */
    public static final Comparator<ParameterDefinition> DISPLAY_ROW_COMPARATOR =
        new Comparator<ParameterDefinition>()
        {
            @Override
            public int compare(final ParameterDefinition o1, final ParameterDefinition o2)
            {
                // Sorts in ascending row order. For example, rows 2 and 5 give -3, so the
                // parameter on row 2 comes first. Equal rows give 0, and a stable sort such as
                // Collections.sort keeps their existing order.
                return o1.getDisplayRowNumber() - o2.getDisplayRowNumber();
            }
        };

}
