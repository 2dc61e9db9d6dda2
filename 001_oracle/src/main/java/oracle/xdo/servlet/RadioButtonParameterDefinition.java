/*
 * Defines a single-choice report parameter shown as a group of radio buttons, with labels and
 * values taken from a value set in the report context. getValue packages the prompt, labels,
 * values and current value into a SelectParameter. renderHTML writes the buttons as HTML with a
 * cascade onchange handler and passes back a script that sizes their container. Both paths call
 * getValues, which also stores the allowed values and a first value in the user context under the
 * report's path. An optional All choice uses the value *.
 */
package oracle.xdo.servlet;

import java.io.IOException;
import java.io.PrintWriter;
import java.util.HashSet;
import java.util.Locale;
import java.util.Properties;

import javax.servlet.http.HttpServletRequest;

import oracle.xdo.servlet.data.DataException;
import oracle.xdo.servlet.data.bind.StringBoundValue;
import oracle.xdo.servlet.data.server.ValueSet;
import oracle.xdo.servlet.security.XDOPrincipal;
import oracle.xdo.servlet.ui.NLSUtils;
import oracle.xdo.servlet.util.HTMLUtil;

public class RadioButtonParameterDefinition extends ParameterDefinition {
    private static final long serialVersionUID = -5858249767991691068L;

    /**
     * Id of the value set that supplies labels and values; if the context finds no set for it, a
     * DataException is thrown.
     */
    private String m_valueSetId = null;
    private StringBoundValue m_promptBV;
    
    public RadioButtonParameterDefinition() {
        m_paramType = ParamType.RADIO_BUTTONS;
    }
    
    /**
     * Radio button parameters are never reported as hidden, even though getValue copies m_visible
     * into the parameter.
     */
    public boolean isHidden() {
        return false;
    }
    /**
     * The current value is read from the context under the parameter name. isMultiple is forced to
     * false because only one button can be checked.
     */
    public Parameter getValue(ReportRequest request, ReportContext ctx) throws DataException {
        SelectParameter p = new SelectParameter();
        p.setName(m_name);
        p.setSubmitOnChange(m_submitOnChange);
        p.m_prompt = getPrompt(request, ctx);
        p.m_labels = getLabels(request,ctx);
        p.m_values = getValues(request,ctx);
        p.m_defaultValue = ctx.getString(m_name, request);
        p.m_dataType = m_dataType;
        p.m_isVisible = m_visible;
        p.m_isMultiple = false;

        return p;
    }
    /**
     * Keeps the raw prompt and a bound value built from it. getPrompt reads only the bound value
     * and returns an empty string until this method has been called.
     */
    public void setPrompt(String prompt) {
        m_prompt = prompt;
        m_promptBV = new StringBoundValue(prompt);
    }
    public void setValueSetId(String valueSetId) { m_valueSetId = valueSetId; }
    public void sethasAllOption(boolean hasAllOption) { m_allOption = hasAllOption; }
    
    // Returns the prompt translated to the UI locale when a translation exists.
    public String getPrompt(ReportRequest request, ReportContext ctx) throws DataException {
        if( m_promptBV == null )
          return "";

        // The UI locale comes from the _xuil request attribute, or else from the current user's
        // USER_UI_LOCALE property. When both are absent, locale stays null and the untranslated
        // prompt is returned.
        Locale locale = (Locale)request.getAttribute("_xuil");
        if( locale == null ) {
            XDOPrincipal user = (XDOPrincipal)GlobalUser.get();
            String uiLocale = user.getProperty("USER_UI_LOCALE");
            if( uiLocale != null ) {
                locale = NLSUtils.buildLocale(uiLocale);
            }    
        }

        String prompt = null;
        // A translation keyed by the parameter name is tried only for a locale other than the
        // default one. A missing translation falls back to the bound prompt.
        if( (locale != null ) && !m_defautlLocale.equals(locale) ) {
            ReportTranslation translation = ctx.getTranslation(locale);
            if( translation != null ) {
                prompt = translation.getTranslation(m_name);
            }
            if( prompt == null ) {
                prompt = (String)m_promptBV.getValue(request, ctx, 30);
            }
        } else {
            prompt = (String)m_promptBV.getValue(request, ctx, 30);      
        }
        return prompt;
    }  

    public String[] getLabels(ReportRequest request, ReportContext ctx) throws DataException {
        // Labels and values are looked up from the value set separately in each method, and
        // renderOptions pairs them by index.
        ValueSet vs = ctx.getValueSet(m_valueSetId, request);
        if( vs == null ) { throw new DataException("Value set does not exist: " + m_valueSetId); }
        return vs.getLabels();
    }
 
    public String[] getValues(ReportRequest request, ReportContext ctx) throws DataException {
        ValueSet vs = ctx.getValueSet(m_valueSetId, request);
        if( vs == null ) { throw new DataException("Value set does not exist: " + m_valueSetId); }
        String[] values = vs.getValues();     
        
        // Each call also refreshes the user context, so getValue and renderHTML both register the
        // list of values.
        addLOVToUserContext(request, values);
        return values;
    }
       
    // Registers the allowed values (and the first value) in the user context.
    private void addLOVToUserContext(ReportRequest request, String[] values) {
        UserContext userContext = request.getUserContext();
        // Nothing is recorded when there is no user context or the value set is empty, so
        // values[0] below always exists.
        if( (userContext != null) && (values != null) && (values.length > 0) ) {
            HashSet<String> lov = new HashSet<String>(values.length);
            for(int i=0; i<values.length; i++) {
                lov.add(values[i]);
            }
            String absPath = request.getReportAbsPath();
            String name = getName();
            // With the All option, * joins the allowed set and becomes the first value; otherwise
            // the set's first value is used. Example: values {A, B} with All give the set {A, B,
            // *} and the first value *.
            if( hasAllOption() ) {
                lov.add("*");
                userContext.setLOVFirstValue(absPath, name, "*");
            } else {
                userContext.setLOVFirstValue(absPath, name, values[0]);
            }
            userContext.setLOV(absPath, name, lov);
        }  
    }
    
    public int getUIType() {
        return 6;
    }

    /**
     * Renders the radio buttons for this parameter as HTML.
     * 
     * @param out, writer for the HTML
     * @param request, ReportRequest
     * @param ctx, ReportContext
     * @param req, HttpServletRequest
     * @param currentUser, XDOPrincipal
     * @param prop, properties contains javascript information
     *
     */
    public void renderHTML(PrintWriter out, ReportRequest request, ReportContext ctx, HttpServletRequest req,
            XDOPrincipal currentUser, Properties prop, boolean isRepublish) throws IOException {
        // This name serves as the container id, the radio group name and the element id used by
        // the sizing script.
        String name = super.getHtmlParameterId(prop);
        String currentValue;
        String prompt;
        String[] labelList;
        String[] valueList;

        try {
            currentValue = ctx.getString(getName(), request);
            prompt = getPrompt(request,ctx);
            labelList = getLabels(request,ctx);
            valueList = getValues(request,ctx);
        } catch (DataException e) {
            // Data errors are rethrown as IOException with the parameter name added, to fit this
            // method's signature.
            throw new IOException("Parameter name: " + getName() + " " + e.getMessage(), e);
        }

        // Construct a dynamic container.
        StringBuilder sb = new StringBuilder(1000);
        sb.append("<div id='").append(name).append("' class='radioButtonParam'>");
                    
        //render each radio button,
        //wrap each radio button with prefix and suffix tags
        StringBuilder prefix = renderPrefix(ctx,prop,isRepublish);
        // Closes the span and div opened by the prefix around each button.
        String suffix = "</span></div>";
        
        CharSequence options = renderOptions(name, req, prefix,  suffix, labelList, valueList, currentValue);
        sb.append(options);
        sb.append("</div>");    // close the container

        String jsFunc = buildJsFunc(name);
        // The sizing script is handed back through prop instead of being written to out.
        prop.setProperty("jsRendererInitFunction", jsFunc);

        out.print(ParameterDefinitionUtil.displayParameter(ctx, req, name, 
            prompt, sb.toString(), isRepublish, prop));
    }

     private CharSequence renderOptions(String name, HttpServletRequest req, StringBuilder prefix, String suffix,
            String labelList[], String valueList[], String currentValue) {
        if (labelList == null || labelList.length == 0 || valueList == null || valueList.length == 0)
            return "";
        StringBuilder sb = new StringBuilder(200);
        // Labels and values are paired by index, and entries past the end of the shorter array are
        // dropped. For example, 3 labels and 2 values render 2 buttons.
        int len = Math.min(labelList.length, valueList.length);
        
        // A current value that is not among the rendered values (or *, when All is offered) is
        // treated as no value, so a default button is checked instead.
        if (!found(currentValue, valueList, len))
            currentValue = null;
        
        if (currentValue == null) {
            // Selection is optionally used within radio buttons,
            // unlike <select> boxes. Default is to have first item checked.
            int init = 0;
            
            // With All and no current value, All is checked and the loop below starts at 0, so
            // every real value is rendered unchecked. Without All, the first value is checked and
            // init becomes 1, so that value is not rendered twice.
            if ((hasAllOption())) {
                // The first item is 'All', checked by default.
                sb.append(prefix).append("checked='checked' name=\"").append(name) 
                  .append("\" value=\"*\" /><span>") 
                  .append(NLSUtils.getString(req, "REPORT_PARAMETER_ALL", "All"))
                  .append("</span>").append(suffix);
            } else {
              if (len > 0) {
                String val = null;
                // Values go through JavaScript escaping and then HTML escaping, while labels get
                // only HTML escaping.
                try {val = escapeHTML(HTMLUtil.escapeJSString(valueList[0]));} catch (IOException e)  {}
               sb.append(prefix).append("checked='checked' name=\"")
                    .append(name).append("\" value=\"")
                    .append(val)
                    .append("\" /><span>").append(escapeHTML(labelList[0])).append("</span>").append(suffix);
                init = 1;
            } 
          }
          // Render 'unchecked' buttons for the rest of the options
          for (int i = init; i < len; i++) {
            String val = null;
            try {val = escapeHTML(HTMLUtil.escapeJSString(valueList[i]));} catch (IOException e)  {}
           sb.append(prefix).append("name=\"").append(name).append("\" value=\"")
                  .append(val)    
                  .append("\" /><span>").append(escapeHTML(labelList[i])).append("</span>").append(suffix);
                 
          } 
        } else {
				    // Set checked button according to current value
            if ((hasAllOption())) {
                // With a valid current value, each button whose value equals it is checked: the
                // All button when the value is *, otherwise the matching entries. Example: values
                // {A, B} with current value B render A unchecked and B checked.
                String forceChecked = "";
                if (currentValue.equals("*")) {
                    forceChecked = "checked='checked' ";
                }
                sb.append(prefix).append(forceChecked).append("name=\"").append(name) 
                  .append("\" value=\"*\" /><span>") 
                  .append(NLSUtils.getString(req, "REPORT_PARAMETER_ALL", "All"))
                  .append("</span>").append(suffix);
            }
            for (int i = 0; i < len; i++) {
                String forceChecked = "";
                if (currentValue.equals(valueList[i])) {
                    forceChecked = "checked='checked' ";
                }
                String val = null;
                try {val = escapeHTML(HTMLUtil.escapeJSString(valueList[i]));} catch (IOException e)  {}
                sb.append(prefix).append(forceChecked).append("name=\"").append(name).
                    append("\" value=\"").append(val)
                    .append("\" /><span>").
                    append(escapeHTML(labelList[i])).append("</span>").
                    append(suffix);
            }
        }
        return sb;
    }


    /**
     * Only the first len values are searched, the same entries that renderOptions renders.
     */
    private boolean found(String currentValue, String[] valueList, int len) {
        assert(valueList != null);
        assert(len >= 0);
        if (currentValue != null) {
            if (hasAllOption() && currentValue.equals("*"))
                return true;
            for (int i = 0; i < len; i++) {
                if (currentValue.equals(valueList[i]))
                    return true;
            }
        }
        return false;
    }
    
    /**
     * Returns null for null. Both quote characters are escaped so the text fits in either kind of
     * quoted attribute. For example, Tom's <b> becomes Tom&#39;s &lt;b&gt;.
     */
    private static String escapeHTML(String s) {
        if (s == null)
            return null;
        StringBuilder b = new StringBuilder(s.length() + 16);
        for (int i = 0; i < s.length(); i++) {
            char c = s.charAt(i);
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
     * Builds script that sets the container's width to its widest child's width plus 25 pixels.
     */
    private String buildJsFunc(String name) {
        StringBuilder builder = new StringBuilder();
        
        builder.append("var maxWidth = parseInt(ParameterUtil.getMaxChildrenWidth('").append(name).append("')) + ").append(25).append("; \n");
        builder.append("document.getElementById('").append(name).append("').style.width = maxWidth + 'px';\n");
        
        return builder.toString();
    }

    /**
     * Returns an input tag left open: callers append the checked, name and value attributes and
     * close it with />. Republished reports get disabled buttons, and the onchange handler comes
     * from buildCascadeHandler.
     */
    private StringBuilder renderPrefix(ReportContext ctx, Properties prop, boolean isRepublish) {
        StringBuilder prefixBuilder = new StringBuilder("<div><span><input type='radio' class='radio' ");
        
        if (isRepublish) {
            prefixBuilder.append("disabled='disabled' ");
        }
        prefixBuilder.append("onchange=\"").append(ParameterDefinitionUtil.buildCascadeHandler(this, ctx, prop, 2)).append("\" ");

        return prefixBuilder;
    }

}
