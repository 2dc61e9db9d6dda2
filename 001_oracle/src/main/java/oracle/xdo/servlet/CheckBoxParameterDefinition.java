/*
 * Defines a report parameter shown as a group of HTML check boxes that always accepts several
 * values. getValue builds a SelectParameter from the prompt, labels, values and stored default.
 * renderHTML reads the current values from the context and writes a div with an optional "All" box
 * (value "*") and one box per value. It wires onclick handlers that clear "All" when an item is
 * unchecked and run the cascade handler, and it stores a script in the Properties to size the div.
 * The result is passed through ParameterDefinitionUtil.displayParameter for the final markup.
 */
package oracle.xdo.servlet;

import java.io.IOException;
import java.io.PrintWriter;
import java.util.Arrays;
import java.util.HashSet;
import java.util.Properties;

import javax.servlet.http.HttpServletRequest;

import oracle.xdo.servlet.data.DataException;
import oracle.xdo.servlet.security.XDOPrincipal;
import oracle.xdo.servlet.ui.NLSUtils;
import oracle.xdo.servlet.util.HTMLUtil;

public class CheckBoxParameterDefinition
    extends SelectParameterDefinitionV11
{

    private static final long serialVersionUID = 9005230321334709913L;

    public CheckBoxParameterDefinition() {
        super();
        m_paramType = ParameterDefinition.ParamType.CHECK_BOXES;
    }

    @Override
    public Parameter getValue(ReportRequest request,
                              ReportContext ctx) throws DataException {
        // Labels and values come from the same getters renderHTML uses, so both views show the
        // same list.
        SelectParameter p = new SelectParameter();
        p.setName(m_name);
        p.setSubmitOnChange(m_submitOnChange);
        p.m_hasAll = m_allOption;

        p.m_prompt = getPrompt(request, ctx);
        p.m_labels = getLabels(request, ctx);
        p.m_values = getValues(request, ctx);
        // The default is read as a single string from the context, even though the parameter holds
        // many values.
        p.m_defaultValue = ctx.getString(m_name, request);
        p.m_dataType = m_dataType;
        p.m_isVisible = m_visible;

        // update the isMultiple flag
        p.m_isMultiple = true;

        return p;
    }

    // Check boxes always allow multiple values
    @Override
    public void setMultiple(boolean isMultiple) {
    }

    /**
     * Always true, and setMultiple ignores its argument, so callers cannot turn this off.
     */
    @Override
    public boolean isMultiple() {
        return true;
    }

    @Override
    public int getUIType() {
        return 7;
    }

    @Override
    public void renderHTML(PrintWriter out,
                           ReportRequest request,
                           ReportContext ctx,
                           HttpServletRequest req,
                           XDOPrincipal currentUser,
                           Properties prop,
                           boolean isRepublish) throws IOException {
        // Stays null when the context holds no values, and then no box starts checked.
        HashSet<String> currentValues = null;
        // Used as the div id, as the shared input name of every box, and as the prefix of the
        // "All" box id.
        String name = super.getHtmlParameterId(prop);
        String prompt;
        String[] labelList;
        String[] valueList;

        try {
            prompt = getPrompt(request, ctx);
            String[] defaultList = ctx.getStringArray(this.getName(), request);
            if (defaultList != null) {
                currentValues = new HashSet<String>(defaultList.length);
                for (int i = 0; i < defaultList.length; i++) {
                    // Null entries are skipped, so they can never match a value.
                    if (defaultList[i] != null) {
                        currentValues.add(defaultList[i]);
                    }
                }
            }
            labelList = getLabels(request, ctx);
            valueList = getValues(request, ctx);

        } catch (DataException e) {
            // Wrapped so that data errors fit the IOException signature, with the parameter name
            // added to the message.
            throw new IOException("Parameter name: " + this.getName() + " " +
                                  e.getMessage(), e);
        }

        // Render the HTML output
        StringBuilder sb = new StringBuilder(1000);
        // Start the parent DIV
        sb.append("<div id='").append(name).append("' class='checkboxParam'>");

        // Common prefix for all options
        StringBuilder prefix =
            new StringBuilder("<div><span><input type='checkbox' class='checkbox' ");
        // The prefix is shared by every box, so on republish all of them, "All" included, are
        // disabled.
        if (isRepublish) {
            prefix.append("disabled='disabled' ");
        }

        String cascadeFunc =
            "" + ParameterDefinitionUtil.buildCascadeHandler(this, ctx, prop,
                                                             2);
        if (cascadeFunc != null &&
            cascadeFunc.indexOf("applyParameterChange();return false;") >=
            0) {
            cascadeFunc =
                    cascadeFunc.replaceFirst("applyParameterChange();return false;",
                                             "applyParameterChange();");
        }
        String suffix = "</span></div>";
        // Extra labels or values are ignored. Three labels with two values render two boxes.
        int len = Math.min(labelList.length, valueList.length);

        // check to see if the values for all options are checked
        boolean hasAllValue =
            (currentValues != null &&
             (currentValues.contains("*") || currentValues.containsAll(Arrays.asList(valueList))));

        // Stays null when the "All" option is hidden, and it is read only inside the hasAll()
        // branches.
        String allOptId = null;

        // display the all option if requested
        if (hasAll()) {

            // Append options for ALL Option
            allOptId = name + "_all";
            // Sets every box in this group to the "All" box's new state.
            String onCheckAllFunc =
                "ParameterUtil.checkAllCheckboxes('" + name +
                "', this.checked);";

            // Update to check the individual item
            String cascadeFuncForAll = "if (this.checked) {" + cascadeFunc + ";}";

            // The "All" box is checked when the stored values contain "*" or every value. Its
            // cascade runs only when it becomes checked, and its label comes from the NLS key with
            // "All" as the fallback.
            sb.append(prefix).append((hasAllValue ? "checked='checked' " :
                                      "")).append("name=\"").append(name).append("\" ").append("id=\"").append(allOptId).append("\" ").append("onclick=\"").append(onCheckAllFunc).append(cascadeFuncForAll).append("\" ").append("value=\"*\" ").append("/><span>").append(NLSUtils.getString(req,
                                                                                                                                                                                                                                                                                                                                                                                                                   "REPORT_PARAMETER_ALL",
                                                                                                                                                                                                                                                                                                                                                                                                                   "All")).append("</span>").append(suffix);
        }

        // Now show the individual items
        StringBuilder optPrefix = new StringBuilder(prefix);

        // Update the onclick handler to check the all option
        if (hasAll()) {
            // Unchecking any item clears the "All" box, but checking the last item does not check
            // it again.
            optPrefix.append("onclick=\"");
            optPrefix.append("var allOpt = document.getElementById('").append(allOptId).append("'); ");
            optPrefix.append("if(allOpt != null && this.checked == false){");
            optPrefix.append("allOpt.checked = false;");
            optPrefix.append("}");
            if (cascadeFunc != null && cascadeFunc.length() > 0) {
                optPrefix.append(cascadeFunc).append(";");
            }
            optPrefix.append("\" ");
        } else if (cascadeFunc != null && cascadeFunc.length() > 0) {
            // Without an "All" option, an item's click only runs the cascade handler.
            optPrefix.append("onclick=\"").append(cascadeFunc).append(";\" ");
        }

        // Generate all the items
        for (int i = 0; i < len; i++) {
            // With current {"A"} and values {A, B}, only A is checked, while current {"*"} checks
            // both.
            boolean toCheck =
                (currentValues != null && currentValues.contains(valueList[i])) ||
                hasAllValue;
            // Values and labels are escaped because they come from data, whereas name is written
            // as is.
            sb.append(optPrefix).append((toCheck ? "checked='checked' " :
                                         "")).append("name=\"").append(name).append("\" value=\"").append(escapeHtmlText(valueList[i])).append("\" ").append("/><span>").append(escapeHtmlText(labelList[i])).append("</span>").append(suffix);
        }

        //end parent div
        sb.append("</div>");

        // Now set a JS function in the prop/context which will be called to initialize this control
        String jsFunc = buildJsFunc(name);
        // Each render replaces this entry, so the Properties carry only the script of the last
        // parameter rendered with them.
        prop.setProperty("jsRendererInitFunction",
                                              jsFunc);

        // Render the final HTML
        out.print(ParameterDefinitionUtil.displayParameter(ctx, req, name,
                                                           prompt,
                                                           sb.toString(),
                                                           isRepublish, prop));
    }

    /**
     * Encodes the HTML special characters of a label text.
     */
    private static String escapeHtmlText(String s) {
        // Null input stays null.
        if (s == null) {
            return null;
        }
        // The 16 extra chars leave room for a few entities before the builder has to grow.
        StringBuilder b = new StringBuilder(s.length() + 16);
        for (int i = 0; i < s.length(); i++) {
            char c = s.charAt(i);
            // These five replacements make the text safe inside single- or double-quoted
            // attributes and inside element text.
            switch (c) {
            case '&': b.append("&amp;"); break;
            case '<': b.append("&lt;"); break;
            case '>': b.append("&gt;"); break;
            case '"': b.append("&quot;"); break;
            case '\'': b.append("&#39;"); break;
            default: b.append(c);
            }
        }
        return b.toString();
    }

    /**
     * When the parameter displays, execute the JavaScript function to set the width of DIV
     */
    private String buildJsFunc(String name) {
        StringBuilder builder = new StringBuilder();
        // The width is the widest child plus 25 px. A widest child of 180 gives a 205px div.
        builder.append("var maxWidth = parseInt(ParameterUtil.getMaxChildrenWidth('").append(name).append("')) + ").append(25).append("; \n");
        builder.append("document.getElementById('").append(name).append("').style.width = maxWidth + 'px';\n");

        return builder.toString();
    }
}
