package oracle.apps.fnd.rep.webui;

import java.util.Vector;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.OAException;
import oracle.apps.fnd.framework.server.OAApplicationModuleImpl;
import oracle.apps.fnd.framework.webui.OAControllerImpl;
import oracle.apps.fnd.framework.webui.OAPageContext;
import oracle.apps.fnd.framework.webui.beans.OAWebBean;
import oracle.apps.fnd.rep.server.InterfaceLocatorVOImpl;
import oracle.apps.fnd.rep.server.InterfaceLocatorVORowImpl;
import oracle.apps.fnd.rep.server.MethodLocatorVOImpl;
import oracle.apps.fnd.rep.server.MethodLocatorVORowImpl;
import oracle.apps.fnd.rep.server.ParametersMatcherVOImpl;
import oracle.apps.fnd.rep.server.ParametersMatcherVORowImpl;
import oracle.apps.fnd.rep.util.PageForwarderUtil;

// Determines the page to forward to by looking up the same
// information as the locator name. If there is no page to show,
// it shows an error message.

public class LinkRedirectPGCO extends OAControllerImpl
{

  public static final String RCS_ID="$Header: LinkRedirectPGCO.java 120.0 2005/05/07 08:50:02 appldev noship $";
  public static final boolean RCS_ID_RECORDED =
        VersionInfo.recordClassVersion(RCS_ID, "%packagename%");

  /**
   * Layout and page setup logic for a region.
   * @param pageContext the current OA page context
   * @param webBean the web bean corresponding to the region
   */
  public void processRequest(OAPageContext pageContext, OAWebBean webBean)
  {
    super.processRequest(pageContext, webBean);

    // Get the information to search the business instance with.
    String interfaceType = pageContext.getParameter("InterfaceType");
    String interfaceName = pageContext.getParameter("InterfaceName"); 
    String methodName = pageContext.getParameter("MethodName");
    String errorMessage = "";
    // With neither a method nor an interface name, both lookups below are skipped and this message
    // is what the final dialog shows.
    if (interfaceName == null && methodName == null) 
    {
      errorMessage = "The locator can only refer to other interfaces or methods in the Integration Repository.";
    } // end if

    Vector parameters = new Vector(10);
    String param = null;
    // Parameters are read as Param1, Param2, … up to the first missing index, so a gap ends the
    // list; Param1 and Param3 alone give a one-element list.
    for (int cntr = 1; (param = pageContext.getParameter("Param"+cntr)) != null; cntr++)
    {
      parameters.addElement(param);
    } // end for
     
    // Find the corresponding business instance (method, object) by means of querying
    // over the locator VO. Get a row back and, if there is something, redirect the 
    // customer to that page. Otherwise, set an error message.
    OAApplicationModuleImpl am = (OAApplicationModuleImpl)pageContext.getRootApplicationModule();

    // Determine if we are dealing with a method or an interface.
    if (methodName != null)
    {
      // For interface "Foo" and method "bar" this binds "%:Foo:bar"; the bare method name is bound
      // separately as the second parameter.
      String functionName = "%:"+interfaceName+":"+methodName;

      MethodLocatorVOImpl methodVO = (MethodLocatorVOImpl)am.findViewObject("MethodLocatorVO");
      // The view object is shared through the root application module, so earlier bind values are
      // cleared before positions 0 and 1 are set.
      methodVO.setWhereClauseParams(null);
      methodVO.setWhereClauseParam(0, functionName);
      methodVO.setWhereClauseParam(1, methodName);
      methodVO.executeQuery();

      MethodLocatorVORowImpl bestMatchingRow = null;
      MethodLocatorVORowImpl methodRow = (MethodLocatorVORowImpl)methodVO.next();
      if (methodRow != null)
      {
        // Parameter matching runs only when the first row's overload sequence is above 1 and the
        // caller passed parameters; otherwise the first row is taken as is.
        if (methodRow.getOverloadSeq().intValue() > 1 && 
            parameters.size() > 0)
        {
          // overloading could (and should) be considered.
          ParametersMatcherVOImpl paramVO = 
            (ParametersMatcherVOImpl)am.findViewObject("ParametersMatcherVO");

          while (methodRow != null)
          {
            oracle.jbo.domain.Number functionId = methodRow.getFunctionId();
            oracle.jbo.domain.Number seqId = methodRow.getOverloadSeq();             

            if (matchParams(paramVO, functionId, seqId, parameters))
            {
              // it is a match. See if it is of the requested interface type...
              if (interfaceType != null && methodRow.getFunctionName().startsWith(interfaceType))
              {          
                //we have the match
                bestMatchingRow = methodRow;
                // A match whose function name starts with the requested type ends the search. A
                // match of another type is kept but replaced by any later match, so without a
                // typed match the last matching row wins.
                break;
              } // end if
              else
              {
                //we have a match but we will continue iterating, just in case
                bestMatchingRow = methodRow;
              }
            } // end if 
            methodRow = (MethodLocatorVORowImpl)methodVO.next();
          } // end while
        } // end if
        else
        {
          // no overloading, so we have a match and redirect to that one.
          bestMatchingRow = methodRow;
        } // end else
      } // end if
 
      // Redirect only if we found a row. Otherwise, notify the user.
      if (bestMatchingRow != null)
      {
        // forward to the corresponding page using the locator VO
        PageForwarderUtil.forwardToMethodDetailsPage(bestMatchingRow.getFunctionId(),
                                                     bestMatchingRow.getOverloadSeq(),
                                                     interfaceType,
                                                     pageContext);
      } // end if
      else
      {
        errorMessage = "There were no methods matching the method locator.";
      } // end else
    } // end if 
    else if (interfaceName != null) 
    {
      InterfaceLocatorVOImpl intVO = (InterfaceLocatorVOImpl)am.findViewObject("InterfaceLocatorVO");
      intVO.setWhereClauseParams(null);
      intVO.setWhereClauseParam(0, interfaceName);
      intVO.executeQuery();

      InterfaceLocatorVORowImpl intRow = (InterfaceLocatorVORowImpl)intVO.first();
      if (intRow != null)
      {
        // When a type is requested and the first row has another class type, the remaining rows
        // are scanned; the last row of that type wins, and if none has it the first row is kept.
        if (interfaceType != null && !interfaceType.equals(intRow.getClassType()))
        {
          InterfaceLocatorVORowImpl tempIntRow = null;
          while ((tempIntRow = (InterfaceLocatorVORowImpl)intVO.next()) != null)
          {
            if (tempIntRow.getClassType().equals(interfaceType)) intRow = tempIntRow;
          } // end while
        } // end if

        // Only these two source tables lead to a forward; any other value falls through to the
        // dialog with the message still "".
        if (intRow.getSrcTable().equals("FND_IREP_CLASSES"))
        {
          // forward to the corresponding IREP interface page
          PageForwarderUtil.forwardToInterfaceDetailsPage(intRow.getClassId(),
                                                          pageContext);
        } // end if
        else if (intRow.getSrcTable().equals("FND_OBJECTS"))
        {
          // forward to the corresponding object page
          PageForwarderUtil.forwardToObjectDetailsPage(intRow.getClassId(),
                                                       pageContext);
        } // end else if      
      } // end if
      else
      {
        errorMessage = "There were no interfaces matching the interface locator.";
      } // end else         
    } //end if

    // In any case, show a dialog with the error message.
    OAException e = new OAException(errorMessage);
    // A forward above ends the request there; on every other path the dialog message is added, its
    // text "" when the interface's source table leads to no page.
    pageContext.putDialogMessage(e);
  } // end processRequest

  /**
   * True only when the stored parameter types for this function and overload pair one-to-one, in
   * query order, with the given names, and each type ends with its name ignoring case. For
   * example, "java.lang.String" matches "string". Extra stored or extra given parameters both
   * fail.
   */
  private boolean matchParams(ParametersMatcherVOImpl paramVO,
                              oracle.jbo.domain.Number functionId, oracle.jbo.domain.Number seqId,
                              Vector parameters)
  {
    // get the parameters selecting by function and seq_number
    paramVO.setWhereClauseParams(null);
    paramVO.setWhereClauseParam(0, functionId);
    paramVO.setWhereClauseParam(1, seqId);
    paramVO.executeQuery();

    // loop on both lists and check the parameter data types match,
    // relying on both lists being in the same order.
    int cntr = 0;
    boolean match = true;
    ParametersMatcherVORowImpl paramRow = null;
    String param = null;
    while ((paramRow = (ParametersMatcherVORowImpl)paramVO.next()) != null)
    {
      // More stored parameters than given ones: the null forces the mismatch branch below.
      if (cntr >= parameters.size()) 
      {
        // we do not have as many parameters, so there is no match.
        param = null;
      } // end if
      else
      {
        param = (String)parameters.elementAt(cntr);
      } // end else

      // Compare case-insensitively.
      if ((param != null) &&
          (paramRow.getType().toLowerCase().endsWith(param.toLowerCase())))
      {
        cntr++;
      } // end if
      else
      {
        match = false;
        break;
      } // end else
    } // end while
    
    // All the given parameters must have been matched too.
    if (match && parameters.size() != cntr) 
    {
      match = false;
    } // end if

    return match;
  } // end matchParams

  /**
   * ADF BC call back method to process any form submission requests.
   */
  public void processFormRequest(OAPageContext pageContext, OAWebBean webBean)
  {
    super.processFormRequest(pageContext, webBean);
   
    // Nothing to do here, since there should be no event coming through the page.
  } // end processFormRequest

} // LinkRedirectPGCO
