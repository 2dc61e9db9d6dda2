package oracle.apps.fnd.rep.webui;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.OAException;
import oracle.apps.fnd.framework.webui.OAControllerImpl;
import oracle.apps.fnd.framework.webui.OAPageContext;
import oracle.apps.fnd.framework.webui.beans.OARawTextBean;
import oracle.apps.fnd.framework.webui.beans.OAWebBean;
import oracle.apps.fnd.wf.ws.server.wsdl.WSDLGenerator;

/**
 * Controller for the page that displays the generated WSDL of a class.
 */
public class WSDLPGCO extends OAControllerImpl {

    public static final String RCS_ID="$Header: WSDLPGCO.java 120.0 2005/09/22 12:42:18 asmith noship $";
    public static final boolean RCS_ID_RECORDED = VersionInfo.recordClassVersion(RCS_ID, "%packagename%");

    /**
     * Layout and page setup logic for a region.
     * @param pageContext the current OA page context
     * @param webBean the web bean corresponding to the region
     */
    public void processRequest(OAPageContext pageContext, OAWebBean webBean) {
        super.processRequest(pageContext, webBean);


        String classIdString = pageContext.getParameter("ClassId");
        oracle.jbo.domain.Number classId = null;
        String wsdlText;

        try {
            // Any failure to parse ClassId is reported as a non-numeric id before generation is
            // attempted.
            classId = new oracle.jbo.domain.Number(classIdString);
            wsdlText = null;
        } catch (Exception e) {
            throw new OAException("Class id is not numeric.");
        }

        try {
            wsdlText = (new WSDLGenerator()).generateWSDL(classId);
        } catch (Exception e) {
            // Only the generator's message is passed on, not its exception type.
            throw new OAException(e.getMessage());
        }

        OARawTextBean wsdlTextBean = (OARawTextBean)webBean.findIndexedChildRecursive("WSDLText");

        // A null WSDL leaves the text bean unchanged.
        if (wsdlText != null) {
            // Escapes ampersands and angle brackets so the markup is displayed inside pre rather than
            // parsed, for example "<a>" becomes "&lt;a&gt;".
            String strXml=replaceSubstr(replaceSubstr(wsdlText, "&", "&amp;"), "<", "&lt;");
            wsdlTextBean.setText(replaceSubstr(strXml, ">", "&gt;"));
            wsdlTextBean.setPreText("<pre>");
            wsdlTextBean.setPostText("</pre>");
        }

    }

    /*
     * Method to do substring replacement in a string
     * -----------------------------------------------------------------------------------------
     * str - string to replace in
     * pattern - substring to search for
     * replace - replacement string
     */

     private String replaceSubstr(String str, String pattern, String replace)
     {
        // Replaces every occurrence from left to right. The search resumes just after each match,
        // so inserted text is never scanned again, for example ("a<b<c", "<", "&lt;") gives
        // "a&lt;b&lt;c".
        int s = 0;
        int e = 0;
        StringBuffer result = new StringBuffer();

        while ((e = str.indexOf(pattern, s)) >= 0)
        {
           result.append(str.substring(s, e));
           result.append(replace);

           s = e+pattern.length();
        }

        // Appends the text after the last match, or the whole string when there is no match.
        result.append(str.substring(s));
        return result.toString();
     }


    /**
     * Procedure to handle form submissions for form elements in
     * a region.
     * @param pageContext the current OA page context
     * @param webBean the web bean corresponding to the region
     */
    public void processFormRequest(OAPageContext pageContext, OAWebBean webBean) {
        super.processFormRequest(pageContext, webBean);
    }

}
