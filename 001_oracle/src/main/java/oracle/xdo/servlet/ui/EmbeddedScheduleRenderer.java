/*
 * Builds the UIX component tree for an embedded schedule-report page. The head loads the
 * translated-string script, xdo.js and chain.js. The body holds a Schedule Report header with a
 * parameter form, the scheduler controls from ScheduleUIUtil, a shaded divider and a Submit/Cancel
 * button row. The parameter area starts as a placeholder div showing loading text. A script at the
 * end of the body calls loadDoc with parameter.jsp and the request's query string, escaped by
 * escapeJavaScriptString, and names that div as its target. The locale's reading direction sets
 * the dir attribute on the html element.
 */
package oracle.xdo.servlet.ui;

import java.io.IOException;

import javax.servlet.ServletConfig;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import oracle.cabo.share.nls.LocaleContext;
import oracle.cabo.style.CSSStyle;
import oracle.cabo.ui.UINode;
import oracle.cabo.ui.beans.BodyBean;
import oracle.cabo.ui.beans.HeadBean;
import oracle.cabo.ui.beans.ScriptBean;
import oracle.cabo.ui.beans.StyledTextBean;
import oracle.cabo.ui.beans.form.FormBean;
import oracle.cabo.ui.beans.form.FormValueBean;
import oracle.cabo.ui.beans.layout.CellFormatBean;
import oracle.cabo.ui.beans.layout.HeaderBean;
import oracle.cabo.ui.beans.layout.RowLayoutBean;
import oracle.cabo.ui.beans.layout.SpacerBean;
import oracle.cabo.ui.beans.layout.StackLayoutBean;
import oracle.cabo.ui.beans.nav.ButtonBean;
import oracle.cabo.ui.html.HTMLWebBean;
import oracle.xdo.servlet.GlobalUser;
import oracle.xdo.servlet.HttpReportRequest;
import oracle.xdo.servlet.ReportContext;
import oracle.xdo.servlet.SystemProperties;
import oracle.xdo.servlet.security.XDOPrincipal;
import oracle.xdo.servlet.ui.scheduler.ScheduleUIUtil;

/**
Class:          EmbeddedScheduleRenderer
Description:    EmbeddedScheduleRenderer is in charge of rendering the
                new evolved schedule page
 */
public class EmbeddedScheduleRenderer extends NewScheduleRenderer
{

    @Override
    protected UINode getPageTree( HttpReportRequest request,
                                  ReportContext ctx,
                                  HttpServletRequest req,
                                  HttpServletResponse response,
                                  ServletConfig config, 
                                  LocaleContext localeContext )throws IOException 
    {
        String  contextPath = req.getContextPath();
        // getQueryString returns null when the request has no query. escapeJavaScriptString then
        // turns it into the four characters null through String.valueOf.
        String queryString = req.getQueryString();
        XDOPrincipal  user = (XDOPrincipal)GlobalUser.get();
        int direction = localeContext.getReadingDirection();
        // body
        BodyBean body = new BodyBean();
        // The onload script is built by ScheduleUIUtil from this same request and attached to the
        // body, so it runs once the browser has loaded the page.
        body.setOnLoad(ScheduleUIUtil.generateSchedulerOnloadScript(req));
        CSSStyle style = new CSSStyle();
        style.setProperty("margin", "0px" );
        style.setProperty("padding-top", "8px");    
        style.setProperty("padding-left", "5px");    
        style.setProperty("padding-right", "5px");    
            
        body.setInlineStyle(style);
            
        // msg
        UINode msg = ScheduleUIUtil.getMessage(req);
            
        // cell0 places the request's message at the start side of the button row, opposite the
        // buttons.
        CellFormatBean cell0 = new CellFormatBean();
        cell0.setVAlign("top");
        cell0.setHAlign("start");
        cell0.addIndexedChild(msg);
            
        //submit / cancel layout = row         
            
        RowLayoutBean row = new RowLayoutBean();
        row.setWidth ("100%");
            
        ButtonBean submit = new ButtonBean();
        submit.setText(NLSUtils.getString(req, "SUBMIT_BUTTON", "Submit"));
        // Submit only calls the client-side function submitNewSchedule and is not wired to a form
        // submission itself. Cancel closes the browser window.
        submit.setOnClick("submitNewSchedule();");
        ButtonBean cancel = new ButtonBean();
        cancel.setText(NLSUtils.getString(req, "CANCEL_BUTTON", "Cancel"));
        cancel.setOnClick("window.close();");
        SpacerBean space = new SpacerBean();
        space.setWidth(5);
        space.setHeight (10);
            
        // The end-aligned cell holds Cancel, a 5px spacer, then Submit. In a left-to-right page
        // this puts Submit at the far right edge.
        CellFormatBean cell = new CellFormatBean();
        cell.setVAlign("top");
        cell.setHAlign("end");
        cell.addIndexedChild(cancel);
        cell.addIndexedChild(space);
        cell.addIndexedChild(submit);
            
        row.addIndexedChild(cell0);
        row.addIndexedChild(cell);
            
        // header parameters
        HeaderBean header = new HeaderBean();
        header.setText(NLSUtils.getString(req, "SCHEDULE_REPORT", "Schedule Report"));
            
        // This same row instance is appended to the body again further down. The message and
        // buttons are therefore attached both under the header and at the bottom of the page.
        header.addIndexedChild(row);
            
        // subheader
        HeaderBean subheader = new HeaderBean();
        subheader.setText(NLSUtils.getString(req, "REPORT_PARAMETERS", "Report Parameters"));
            
        StackLayoutBean stack;
        stack = new StackLayoutBean();
            
        // The id parameter matches the second argument passed to loadDoc in the script near the
        // end of the body. The loading text below is the div's initial content.
        HTMLWebBean parameterDiv = new HTMLWebBean("div");
        parameterDiv.setHTMLAttributeValue("id", "parameter");
        // loading ....
        StyledTextBean loadingText = new StyledTextBean();
            
        loadingText.setText(NLSUtils.getString(req, "NAVIGATOR_LOADING_REPORT_PARAMETERS", 
                                               "Loading Report Parameters")+" ...");
        loadingText.setStyleClass("OraPromptText");
            
        HTMLWebBean span = new HTMLWebBean("span");
        span.setHTMLAttributeValue("style",
                                   "width:100%;text-align:center;padding-left:10px;padding-right:10px");
        span.addIndexedChild(loadingText);
        parameterDiv.addIndexedChild(span);
            
        stack.addIndexedChild(parameterDiv);
            
        // addFooter is inherited and called with the reading direction. It appends its content to
        // the stack after the parameter div.
        addFooter(stack,request,req,ctx,direction);
            
        subheader.addIndexedChild(stack);
            
        // The form submits by GET to an empty destination, which browsers resolve to the current
        // page URL, and it targets the parent frame. Its hidden fields set _xmode to 1 and _xdo to
        // the report's absolute path.
        FormBean formBean = new FormBean();
        formBean.setMethod("GET");
        formBean.setName("parameterForm");
        formBean.setID("parameterForm");
        formBean.setDestination("");
        formBean.setTargetFrame("_parent");
        formBean.addIndexedChild(subheader);
        
        String inputName;
        String value;
            
        inputName="_xmode";
        value = "1";
        FormValueBean hidden2 = new FormValueBean(inputName, value);
        formBean.addIndexedChild(hidden2);            
            
        /* Pass report called to the parameter page */
        inputName="_xdo";
        value = request.getReportAbsPath();
        FormValueBean hidden3 = new FormValueBean(inputName, value);
        formBean.addIndexedChild(hidden3);            

        header.addIndexedChild(formBean);
            
        SpacerBean space10 = new SpacerBean();
        space10.setWidth(10);
        space10.setHeight(10);
            
        header.addIndexedChild(space10);
            
        // The scheduler controls follow the form and a 10px spacer, so they come after the
        // parameter section in the header.
        header.addIndexedChild(ScheduleUIUtil.getScheduleUI(req,response,config, ctx, request, true));         
            
        body.addIndexedChild(header);
            
        // A borderless, full-width table with one shaded empty cell sits between the header and
        // the bottom button row. Its id, loadingTable, lets page scripts find it.
        HTMLWebBean endline =  new HTMLWebBean("table");
        endline.setHTMLAttributeValue("id", "loadingTable");
        endline.setHTMLAttributeValue("border", "0");
        endline.setHTMLAttributeValue("cellSpacing", "0");
        endline.setHTMLAttributeValue("cellPadding", "0");
        endline.setHTMLAttributeValue("width", "100%");
            
        HTMLWebBean endlinerow =  new HTMLWebBean("tr");
        endlinerow.setHTMLAttributeValue("valign", "top");
        HTMLWebBean endlinecell =  new HTMLWebBean("td");
            
        endlinecell.setHTMLAttributeValue("style", "background-color:#cccc99");
        endlinerow.addIndexedChild(endlinecell);
        endline.addIndexedChild(endlinerow);
            
        body.addIndexedChild(endline);
            
        body.addIndexedChild(row);
            
        ScriptBean navigatorScript = new ScriptBean();
        navigatorScript.setText( "loadDoc('" 
                                 + contextPath + "/parameter.jsp?" 
                                 + escapeJavaScriptString(queryString)
                                 + "', 'parameter')" );
        body.addIndexedChild(navigatorScript);
            
            //Html - HEAD, BODY
        HTMLWebBean html = new HTMLWebBean( "HTML" );
        // 1 = left to right, 2 = right to left
        if( direction == 1 )
            {
                // Direction values other than 1 and 2 fall through both branches and leave dir
                // unset, so the browser default applies.
                html.setHTMLAttributeValue("dir", "ltr");
            }    
        else if( direction == 2 )
            {
                html.setHTMLAttributeValue("dir", "rtl");
            }
            
        HeadBean head = new HeadBean();
            
        head.setTitle( SystemProperties.getProperty( "PAGE_TITLE" ));         
        ScriptBean m_script = new ScriptBean();
        // Both library paths are the context path followed by the directory named in the
        // xdo-servlet-jslib-dir system property.
        m_script.setSource(contextPath + SystemProperties.getProperty( "xdo-servlet-jslib-dir" )+ "/xdo.js");    
        ScriptBean translatedScript = new ScriptBean();
        translatedScript.setSource(contextPath + "/translatedjs.jsp");    
            //chainSelect
        ScriptBean chainSelect = new ScriptBean();
        chainSelect.setSource(contextPath + SystemProperties.getProperty( "xdo-servlet-jslib-dir" )+ "/chain.js");

        // Head scripts load in document order. The translated strings therefore load before xdo.js
        // and chain.js, whatever order the beans were created in above.
        head.addIndexedChild(translatedScript);
        head.addIndexedChild(m_script);
        head.addIndexedChild(chainSelect);    
            
        html.addIndexedChild(head);        
            
        html.addIndexedChild(body);
            
        return html;
    }

    private static String escapeJavaScriptString(String s)
    {
        String str = String.valueOf(s);
        StringBuilder sb = new StringBuilder(str.length());
        for (int i = 0; i < str.length(); i++)
        {
            char c = str.charAt(i);
            if (c == '\'' || c == '"' || c == '\\' || c == '<' || c == '>'
                || c == '&' || c < 0x20 || c == '\u2028' || c == '\u2029')
            {
                sb.append(String.format("\\u%04x", (int) c));
            }
            else
            {
                sb.append(c);
            }
        }
        return sb.toString();
    }
}
