/*
 * Builds a Java-style method signature and splits it into a method part and a parameter part. The
 * parameter part gets HTML line breaks so that long parameter lists wrap. Data comes from the
 * region's IntegrationRepositoryUIAM: MethodDetailsUIVO supplies the method name, and the nested
 * ParametersTableAM supplies the parameter rows and the return type. Type names are cut to the
 * text after their last period. A SetUndisclosed value of "T" collapses the hide/show header and
 * skips building.
 */
package oracle.apps.fnd.rep.webui;

import java.util.StringTokenizer;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.OAException;
import oracle.apps.fnd.framework.webui.OAControllerImpl;
import oracle.apps.fnd.framework.webui.OAPageContext;
import oracle.apps.fnd.framework.webui.beans.OAFormattedTextBean;
import oracle.apps.fnd.framework.webui.beans.OAWebBean;
import oracle.apps.fnd.framework.webui.beans.layout.OAHideShowHeaderBean;
import oracle.apps.fnd.rep.server.FunctionReturnVOImpl;
import oracle.apps.fnd.rep.server.FunctionReturnVORowImpl;
import oracle.apps.fnd.rep.server.IntegrationRepositoryUIAMImpl;
import oracle.apps.fnd.rep.server.MethodDetailsUIVOImpl;
import oracle.apps.fnd.rep.server.MethodDetailsUIVORowImpl;
import oracle.apps.fnd.rep.server.ParametersTableAMImpl;
import oracle.apps.fnd.rep.server.ParametersTableUIVOImpl;
import oracle.apps.fnd.rep.server.ParametersTableUIVORowImpl;

public class JavaSignatureRNCO extends OAControllerImpl
{
  public static final String RCS_ID="$Header: JavaSignatureRNCO.java 120.0 2005/05/07 08:49:58 buildusr noship $";
  public static final boolean RCS_ID_RECORDED = VersionInfo.recordClassVersion(RCS_ID, "%packagename%");

  /**
   * Character budget for one displayed line of the signature, counted from the position of the
   * opening parenthesis.
   */
  private static final int NUM_CHARS_IN_ROW = 70;
/**
 * Layout and page setup logic for a region.
 * @param pageContext the current OA page context
 * @param webBean the web bean corresponding to the region
 */
  public void processRequest(OAPageContext pageContext, OAWebBean webBean)
  {
    super.processRequest(pageContext, webBean);
    IntegrationRepositoryUIAMImpl am = (IntegrationRepositoryUIAMImpl)pageContext.getApplicationModule(webBean);
    OAHideShowHeaderBean hideShow = (OAHideShowHeaderBean)webBean.findChildRecursive("SignHideShow");
    // With "self", the hide/show header refreshes only itself through partial page rendering.
    hideShow.setPartialRenderMode("self");
    String setUndisclosed = pageContext.getParameter("SetUndisclosed");
    // Only "T" collapses the header. The return leaves both text beans with whatever text they
    // already had.
    if ((setUndisclosed != null) && (setUndisclosed.equals("T"))){
      hideShow.setDefaultDisclosed(pageContext, new Boolean(false));
      return;
    }

    MethodDetailsUIVOImpl methodVO = am.getMethodDetailsUIVO();
    // Unlike the page controllers, an unexecuted method view object ends processing silently, with
    // no message.
    if (!methodVO.isExecuted()){
      return;
    }
    MethodDetailsUIVORowImpl methodRow = (MethodDetailsUIVORowImpl)methodVO.first();
    
    
    if (methodRow == null){
      throw new OAException("Method is missing.");
    }
    methodRow.getIrepMethodName();
    ParametersTableAMImpl paramsAM = (ParametersTableAMImpl)am.getParametersTableAM();
    ParametersTableUIVOImpl paramsVO = paramsAM.getParametersTableUIVO();
    ParametersTableUIVORowImpl paramRow = (ParametersTableUIVORowImpl)paramsVO.first();
    StringBuffer buf = new StringBuffer();
    FunctionReturnVOImpl returnVO = paramsAM.getFunctionReturnVO();
    FunctionReturnVORowImpl returnRow = (FunctionReturnVORowImpl)returnVO.first();
    // With no return row the signature starts "public void". Otherwise "java.lang.String" becomes
    // "String", and a type without a period, such as "int", is kept whole.
    if (returnRow == null){
      buf.append("public void");
    }
    else{
      buf.append("public ");
      int lastPeriod = returnRow.getType().lastIndexOf(".");
      if (lastPeriod<0){
        buf.append(returnRow.getType());
      }
      else{
        buf.append(returnRow.getType().substring(lastPeriod+1));
      }
    }
    buf.append(" " + methodRow.getIrepMethodName() + "(");
    // Only rows with inner type sequence 0 become parameters. Sequence 1 is written without a
    // leading comma and every other sequence with ", ". For example, rows (1, java.lang.String
    // name) and (2, int count) give "String name, int count".
    while (paramRow != null){
      if (paramRow.getInnertypeSequence().intValue() != 0){
        paramRow = (ParametersTableUIVORowImpl)paramsVO.next();
        continue;
      }
      if (paramRow.getSequence().intValue()==1){
        int lastPeriod = paramRow.getType().lastIndexOf(".");
        if (lastPeriod < 0){
  	      buf.append(paramRow.getType());
        }
        else{
          buf.append(paramRow.getType().substring(lastPeriod+1));
        }
  	    buf.append(" " + paramRow.getName());
      }
      else{
        int lastPeriod = paramRow.getType().lastIndexOf(".");
        if (lastPeriod<0){
  	      buf.append(", " + paramRow.getType());
        }
        else{
          buf.append(", " + paramRow.getType().substring(lastPeriod+1));
        }
  	    buf.append(" " + paramRow.getName());
      }
      paramRow = (ParametersTableUIVORowImpl)paramsVO.next();
    }
    buf.append(");");
    
    // Sets the text for the SignatureText: Making sure that wrapping happens
    // at appropriate places
    String signature = buf.toString();
    // This index equals the length of the method part, e.g. 17 for "public String foo(".
    int paramStartIndex = signature.indexOf("(");
    // The tokenizer drops every "(", ")", "," and ";" and skips empty tokens. The first token is
    // "public Type name", and each later token is one parameter, keeping the space that followed
    // its comma.
    StringTokenizer signTokenizer = new StringTokenizer(signature, "(),;");
    StringBuffer paramBuf = new StringBuffer();
    OAFormattedTextBean methodPartText = (OAFormattedTextBean)webBean.findChildRecursive("MethodPartText");
    // With no parameters, such as "public void run();", only this token exists, the loop never
    // runs, and the parameter part is just ");".
    methodPartText.setText(signTokenizer.nextToken()+"(");
    // Each parameter adds its length plus one for the comma that follows it.
    int rowCount = paramStartIndex;
    while(signTokenizer.hasMoreTokens()) {
        String paramString = signTokenizer.nextToken();
        paramBuf.append(paramString);
        if(signTokenizer.hasMoreTokens()){
            paramBuf.append(",");
        }
        rowCount += (paramString.length() + 1);
        // Once the count passes 70 and parameters remain, a break goes after the comma and the
        // count restarts at paramStartIndex. With paramStartIndex 30 and two 20-character
        // parameters: 30+21=51, then 51+21=72, so the break follows the second parameter.
        if((rowCount > NUM_CHARS_IN_ROW) && (signTokenizer.hasMoreTokens())){
            paramBuf.append("<br>");
            rowCount = paramStartIndex;
        }
    }
    // The closing ");" is added back because the tokenizer removed it. The "<br>" markup is why
    // formatted text beans hold both parts.
    paramBuf.append(");");
    OAFormattedTextBean signText = (OAFormattedTextBean)webBean.findChildRecursive("ParamPartText");
    signText.setText(paramBuf.toString());
  }

/**
 *
 * Procedure to handle form submissions for form elements in
 * a region.
 * @param pageContext the current OA page context
 * @param webBean the web bean corresponding to the region
 */
  public void processFormRequest(OAPageContext pageContext, OAWebBean webBean)
  {
    super.processFormRequest(pageContext, webBean);
  }

}
