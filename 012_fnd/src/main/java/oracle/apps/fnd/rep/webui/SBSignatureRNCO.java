package oracle.apps.fnd.rep.webui;

import java.util.StringTokenizer;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.OAException;
import oracle.apps.fnd.framework.webui.OAControllerImpl;
import oracle.apps.fnd.framework.webui.OAPageContext;
import oracle.apps.fnd.framework.webui.beans.OAFormattedTextBean;
import oracle.apps.fnd.framework.webui.beans.OAWebBean;
import oracle.apps.fnd.framework.webui.beans.layout.OAHideShowHeaderBean;
import oracle.apps.fnd.rep.server.IntegrationRepositoryUIAMImpl;
import oracle.apps.fnd.rep.server.MethodDetailsUIVOImpl;
import oracle.apps.fnd.rep.server.MethodDetailsUIVORowImpl;
import oracle.apps.fnd.rep.server.ParametersTableAMImpl;
import oracle.apps.fnd.rep.server.SBFunctionReturnVOImpl;
import oracle.apps.fnd.rep.server.SBFunctionReturnVORowImpl;
import oracle.apps.fnd.rep.server.SBParametersVOImpl;
import oracle.apps.fnd.rep.server.SBParametersVORowImpl;

/**
 * Renders the method signature region as two formatted texts: everything up to and including "(",
 * then the parameter list, wrapped with <br> tags.
 */
public class SBSignatureRNCO extends OAControllerImpl
{
  public static final String RCS_ID=
    "$Header: SBSignatureRNCO.java 120.1 2005/09/14 14:19:58 asmith noship $";
  public static final boolean RCS_ID_RECORDED = 
    VersionInfo.recordClassVersion(RCS_ID, "%packagename%");

  
  //Length of the string to be displayed on each line in the Method Signature
  //Region - The actual size will be this minus however many characters are
  //taken up by the "public {return type} {method name}(
  private final static int NUM_CHARS_IN_ROW = 70; 

  /**
   * Layout and page setup logic for a region.
   * @param pageContext the current OA page context
   * @param webBean the web bean corresponding to the region
   */
  public void processRequest(OAPageContext pageContext, OAWebBean webBean)  
  {
    super.processRequest(pageContext, webBean);

    IntegrationRepositoryUIAMImpl am = 
          (IntegrationRepositoryUIAMImpl)pageContext.getApplicationModule(webBean);

    OAHideShowHeaderBean hideShow = 
      (OAHideShowHeaderBean)webBean.findChildRecursive("SignHideShow");
    
    // Lets this header re-render on its own during partial page rendering.
    hideShow.setPartialRenderMode("self");
    
    String setUndisclosed = pageContext.getParameter("SetUndisclosed");
    // With SetUndisclosed=T the header is only collapsed. The signature is not built, so the text
    // beans are left unset.
    if ((setUndisclosed!=null)&&(setUndisclosed.equals("T")))
    {
      hideShow.setDefaultDisclosed(pageContext, new Boolean(false));
      return;
    } 
    
    MethodDetailsUIVOImpl methodVO = am.getMethodDetailsUIVO();
    
    // If either view object has not been executed, the region is returned without signature text.
    if (!methodVO.isExecuted())
      return;
    
    MethodDetailsUIVORowImpl methodRow = (MethodDetailsUIVORowImpl)methodVO.first();
 
    if (methodRow == null)
      throw new OAException("Method is missing.");
    
    String methodAbsName = methodRow.getIrepMethodName();
  
    //Do all the getsettings of the BCs HERE.
    ParametersTableAMImpl paramsAM = (ParametersTableAMImpl)am.getParametersTableAM();

    SBParametersVOImpl paramsVO = paramsAM.getSBParametersVO();
    
    if (!paramsVO.isExecuted())
      return;

    SBParametersVORowImpl paramRow = (SBParametersVORowImpl)paramsVO.first();
    
    StringBuffer buf = new StringBuffer();

    SBFunctionReturnVOImpl returnVO = paramsAM.getSBFunctionReturnVO();

    SBFunctionReturnVORowImpl returnRow = (SBFunctionReturnVORowImpl)returnVO.first();

    if (returnRow == null)
    {
      buf.append("public void");
    }
    else
    {
      buf.append("public ");
      // Drops the package prefix, so "java.lang.String" shows as "String". A type with no period
      // is used as is.
      int lastPeriod = returnRow.getParameterType().lastIndexOf(".");
      if (lastPeriod < 0)
        buf.append(returnRow.getParameterType());
      else
        buf.append(returnRow.getParameterType().substring(lastPeriod+1));
    }
    
    buf.append(" "+methodRow.getIrepMethodName()+"(");
    
    // Every row must move on with next(), including skipped ones, or the loop never ends.
    while (paramRow != null)
    {  
      //Innertypes of 0 are the top level parameters.
      if (paramRow.getInnertypeSequence().intValue() != 0)
      {
        paramRow = (SBParametersVORowImpl)paramsVO.next();
        continue;
      }
      
      // Sequence 1 is written without a leading ", ". The comma placement therefore relies on the
      // first top-level parameter having sequence 1.
      if (paramRow.getSequence().intValue() == 1)
      {
          int lastPeriod = paramRow.getType().lastIndexOf(".");
          if (lastPeriod < 0)
            buf.append(paramRow.getType());
          else
            buf.append(paramRow.getType().substring(lastPeriod+1));
          
          buf.append(" "+paramRow.getName());
      }
      else
      {
        int lastPeriod = paramRow.getType().lastIndexOf(".");
        if (lastPeriod < 0)
          buf.append(", "+paramRow.getType());
        else
          buf.append(", "+paramRow.getType().substring(lastPeriod+1));
        
        buf.append(" "+paramRow.getName());
      }   
      paramRow = (SBParametersVORowImpl)paramsVO.next();
    } 

    buf.append(");");

    String signature = buf.toString();
    
    // This is the length of the prefix, e.g. 15 for "public void foo(". Every line's count starts
    // from it.
    int paramStartIndex = signature.indexOf("(");

    //Now that I have the signature, I need to set the part that comes before the 
    //"(" to MethodPartText, then set the rest, separating each parameter individually and 
    //remembering to remove the ")" and ";" at the end so that I can replace them again.
    
    
    StringTokenizer signTokenizer = new StringTokenizer(signature,"(),;");

    StringBuffer paramBuf = new StringBuffer();  
    OAFormattedTextBean methodPartText = 
      (OAFormattedTextBean)webBean.findChildRecursive("MethodPartText");
    methodPartText.setText(signTokenizer.nextToken()+"(");  

    int rowCount = paramStartIndex;
    String paramString;
    while (signTokenizer.hasMoreTokens())
    {
       paramString = signTokenizer.nextToken();
       paramBuf.append(paramString);
       
       //If there's another parameter, put a comma after this one.
       if (signTokenizer.hasMoreTokens())
         paramBuf.append(",");
       
       // The +1 is for the comma. Starting at 15, the token "String name" (11 characters) brings
       // the count to 27.
       rowCount = rowCount + paramString.length() + 1;
       
       // The check runs only after a parameter is appended, so a line can run past 70 characters.
       // No break is added after the last parameter.
       if ( ( rowCount > NUM_CHARS_IN_ROW) &&
            (signTokenizer.hasMoreTokens()))
       {
         paramBuf.append("<br>");   
         // Each new line counts from the prefix width, not from 0.
         rowCount = paramStartIndex;
       }
    }
   
    // Puts back the ")" and ";" that the tokenizer removed.
    paramBuf.append(");");
    
    OAFormattedTextBean signText = 
      (OAFormattedTextBean)webBean.findChildRecursive("ParamPartText");
    signText.setText(paramBuf.toString());
  }

  /**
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
