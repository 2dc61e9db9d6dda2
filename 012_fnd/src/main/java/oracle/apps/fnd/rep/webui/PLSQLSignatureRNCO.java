/*
 * Builds a PL/SQL-style declaration for the current method and shows it as HTML text, one
 * parameter per line. processRequest reads the first method details row, the first function return
 * row and the parameter rows from the nested parameters module. It first assembles a flat
 * signature, using addParam for each top-level parameter. It then splits the text between the
 * parentheses and joins it again with line breaks into the MethodPartText bean. If the method view
 * object has not been executed, no text is set.
 */
package oracle.apps.fnd.rep.webui;

import java.util.StringTokenizer;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.OAException;
import oracle.apps.fnd.framework.webui.OAControllerImpl;
import oracle.apps.fnd.framework.webui.OAPageContext;
import oracle.apps.fnd.framework.webui.beans.OAFormattedTextBean;
import oracle.apps.fnd.framework.webui.beans.OAWebBean;
import oracle.apps.fnd.rep.server.FunctionReturnVOImpl;
import oracle.apps.fnd.rep.server.FunctionReturnVORowImpl;
import oracle.apps.fnd.rep.server.IntegrationRepositoryUIAMImpl;
import oracle.apps.fnd.rep.server.MethodDetailsUIVOImpl;
import oracle.apps.fnd.rep.server.MethodDetailsUIVORowImpl;
import oracle.apps.fnd.rep.server.ParametersTableAMImpl;
import oracle.apps.fnd.rep.server.ParametersTableUIVOImpl;
import oracle.apps.fnd.rep.server.ParametersTableUIVORowImpl;

/**
 * Controller for the PL/SQL signature region.
 */
public class PLSQLSignatureRNCO extends OAControllerImpl
{
  public static final String RCS_ID="$Header: PLSQLSignatureRNCO.java 120.0 2005/05/07 08:50:40 appldev noship $";
  public static final boolean RCS_ID_RECORDED = VersionInfo.recordClassVersion(RCS_ID, "%packagename%");

  private static final int NUM_CHARS_IN_ROW = 50;

  /**
   * Layout and page setup logic for a region.
   * @param pageContext the current OA page context
   * @param webBean the web bean corresponding to the region
   */
  public void processRequest(OAPageContext pageContext, OAWebBean webBean)
  {
    super.processRequest(pageContext, webBean);

    // Collects the parameter and return type information from the parameter view object
    IntegrationRepositoryUIAMImpl am = (IntegrationRepositoryUIAMImpl) pageContext.getApplicationModule(webBean);
    MethodDetailsUIVOImpl methodVO = am.getMethodDetailsUIVO();
    if (!methodVO.isExecuted())
      return;

    // An executed view object with no rows counts as an error rather than an empty signature.
    MethodDetailsUIVORowImpl methodRow = (MethodDetailsUIVORowImpl) methodVO.first();
    if (methodRow == null)
      throw new  OAException("Method is missing.");

    methodRow.getIrepMethodName();

    ParametersTableAMImpl paramsAM = (ParametersTableAMImpl)am.getParametersTableAM();
    ParametersTableUIVOImpl paramsVO = paramsAM.getParametersTableUIVO();

    ParametersTableUIVORowImpl paramRow = (ParametersTableUIVORowImpl)paramsVO.first();

    String returnType = "";
    StringBuffer buf = new StringBuffer();

    FunctionReturnVOImpl returnVO = paramsAM.getFunctionReturnVO();
    FunctionReturnVORowImpl returnRow = (FunctionReturnVORowImpl)returnVO.first();

    // The presence of a return row chooses the keyword: a row with type NUMBER leads to "FUNCTION
    // name(... ) RETURN NUMBER;", while no row gives "PROCEDURE name(...);".
    if (returnRow == null)
      buf.append("PROCEDURE ");
    else
    {
      buf.append("FUNCTION ");
      returnType = returnRow.getType();
    }
    buf.append(methodRow.getIrepMethodName()  + "(");

    boolean hasParams = false;
    while (paramRow != null)
    {
      // Skips members of inner types
      if (paramRow.getInnertypeSequence().intValue() != 0)
      {
        paramRow = (ParametersTableUIVORowImpl)paramsVO.next();
        continue;
      }
      // Sequence 1 marks the first parameter, which gets a leading space; every later one gets a
      // comma separator, which the tokenizer below splits on.
      if (paramRow.getSequence().intValue() == 1)
      {
        buf.append(" ");
        addParam(buf, paramRow);
      }
      else
      {
        buf.append(", ");
        addParam(buf, paramRow);
      }

      paramRow = (ParametersTableUIVORowImpl)paramsVO.next();
      // Set only after a top-level parameter is appended, so the line break after "(" appears only
      // when the list is non-empty.
      hasParams = true;
    }

    // An empty return type ends the list without a RETURN clause, the same as for a procedure.
    if (!returnType.equals(""))
    {
      buf.append(") RETURN ");
      buf.append(returnType);
      buf.append(";");
    }
    else
      buf.append(");");

    // Lays out the signature with one parameter per line
    String signature = buf.toString();
    // The first "(" and last ")" bound the list. For example, "PROCEDURE p( a IN NUMBER, b OUT
    // DATE);" gives the tokens " a IN NUMBER" and " b OUT DATE", and signatureEnd is ";".
    int paramStartIndex = signature.indexOf("(");
    int paramEndIndex = signature.lastIndexOf(")");
    String signatureEnd = signature.substring(paramEndIndex+1);
    // The delimiters ",;" split on any comma or semicolon inside the list, including ones inside a
    // default value.
    StringTokenizer signTokenizer = new StringTokenizer(signature.substring(paramStartIndex+1, paramEndIndex), ",;");
    StringBuffer paramBuf = new StringBuffer();
    OAFormattedTextBean methodPartText = (OAFormattedTextBean)webBean.findChildRecursive("MethodPartText");
    paramBuf.append(signature.substring(0, paramStartIndex) + "(");
    if(hasParams)
       paramBuf.append("<br>");

    while(signTokenizer.hasMoreTokens())
    {
      paramBuf.append("&nbsp;&nbsp;");
      String paramString = signTokenizer.nextToken();
      paramBuf.append(paramString);
      // A comma is restored after each token except the last, and each token ends with a line
      // break.
      if(signTokenizer.hasMoreTokens())
         paramBuf.append(",");
      paramBuf.append("<br>");
    }

    paramBuf.append(")");
    paramBuf.append(signatureEnd);
    methodPartText.setText(paramBuf.toString());
  }

  /**
   * Appends one parameter as name, mode and type. The direction codes I, O and B map to IN, OUT
   * and IN OUT; any other code adds no mode text.
   */
  private void addParam(StringBuffer buf, ParametersTableUIVORowImpl row)
  {
    buf.append(row.getName());

    if (row.getDirection().equals("I"))
    {
      buf.append(" IN ");
    }
    else if (row.getDirection().equals("O"))
    {
      buf.append(" OUT ");
    }
    else if (row.getDirection().equals("B"))
    {
      buf.append(" IN OUT ");
    }
    buf.append(row.getType());

    // A default is shown as " := value" only when it is non-null and non-empty.
    if ((row.getDefaultValue() == null) || row.getDefaultValue().equals(""))
    {}
    else
    {
      buf.append(" := ");
      buf.append(row.getDefaultValue());
    }
  }

  /**
   * Handles form submissions for the region.
   * @param pageContext the current OA page context
   * @param webBean the web bean corresponding to the region
   */
  public void processFormRequest(OAPageContext pageContext, OAWebBean webBean)
  {
    super.processFormRequest(pageContext, webBean);
  }
}
