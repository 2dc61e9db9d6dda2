/*
 * Creates access grants for a set of methods picked earlier and kept in the session value
 * "WFMethodList", a colon-separated list of functionId-overloadSeq pairs. On render it defaults
 * the grantee type to USER, initialises the admin view object through the nested IrepAdminAM, and
 * clears the user and group LOV inputs. It then queries AdminMethodsVO for the listed pairs and
 * flags a row as overloaded when its function id occurs more than once in the list. On submit, a
 * grantee type change goes to the nested module. Apply creates one grant per pair, commits once,
 * posts a confirmation and forwards to the interface details page, while Cancel forwards there
 * without changes.
 */
package oracle.apps.fnd.rep.webui;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.StringTokenizer;

import oracle.apps.fnd.common.MessageToken;
import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.OAApplicationModule;
import oracle.apps.fnd.framework.OAException;
import oracle.apps.fnd.framework.OARow;
import oracle.apps.fnd.framework.OAViewObject;
import oracle.apps.fnd.framework.server.OAApplicationModuleImpl;
import oracle.apps.fnd.framework.webui.OAControllerImpl;
import oracle.apps.fnd.framework.webui.OAPageContext;
import oracle.apps.fnd.framework.webui.beans.OAWebBean;
import oracle.apps.fnd.framework.webui.beans.layout.OAPageLayoutBean;
import oracle.apps.fnd.framework.webui.beans.message.OAMessageChoiceBean;
import oracle.apps.fnd.framework.webui.beans.message.OAMessageLovInputBean;
import oracle.apps.fnd.rep.util.NavigationUtil;
import oracle.apps.fnd.rep.util.PageForwarderUtil;

/**
 *   Page controller class for supporting grant creation page.
 * <BR>
 */
public class CreateGrantPGCO extends OAControllerImpl
{
  public static final String RCS_ID="$Header: CreateGrantPGCO.java 120.5.12010000.4 2010/04/20 09:21:03 devuser ship $";
  public static final boolean RCS_ID_RECORDED =
        VersionInfo.recordClassVersion(RCS_ID, "%packagename%");

  /**
   *
   * Constructor
   */
  public CreateGrantPGCO()
  {
  }

  /**
   * Page processing to render a page to the client.
   * @param pageContext
   * @param webBean
   */
  public void processRequest(OAPageContext pageContext, OAWebBean webBean)
  {
    super.processRequest(pageContext, webBean);

    OAApplicationModuleImpl rootAM = (OAApplicationModuleImpl)(pageContext.getApplicationModule(webBean));
    OAApplicationModuleImpl irepAM = (OAApplicationModuleImpl)rootAM.findApplicationModule("IrepAdminAM");

    OAMessageChoiceBean granteeTypeBean = (OAMessageChoiceBean)webBean.findIndexedChildRecursive("GranteeType");

    //Default Selection of grantee type
    granteeTypeBean.setSelectionValue(pageContext, "USER");

    //Initialize IrepAdminPVO
    irepAM.invokeMethod("initIrepAdminPVO");

    //Clear out the values in the user and group LOV fields
    clearLovFields(pageContext, webBean);

    ArrayList methodArrList = new ArrayList();

    ArrayList duplicateArrList = new ArrayList();

    String methodId = "";
    String overloadSeq = "";

    OAViewObject methodDetailVO = (OAViewObject)irepAM.findViewObject("AdminMethodsVO");

    // Expected shape is like "101-1:101-2:205-1"; every colon token must hold a dash, because two
    // nextToken calls follow without a hasMoreTokens check.
    String methodListRaw = (String)pageContext.getSessionValue("WFMethodList");


    String methodList="";

    if (methodListRaw!=null)
    {
      StringTokenizer tokens = new StringTokenizer(methodListRaw, ":");
      int count = tokens.countTokens();

      while (tokens.hasMoreTokens())
      {
        String temp = tokens.nextToken();
        StringTokenizer ovloadSeqTokens = new StringTokenizer(temp, "-");

        if (!methodList.equals(""))
          methodList = methodList + ",";

        methodId = ovloadSeqTokens.nextToken().toString();
        overloadSeq = ovloadSeqTokens.nextToken().toString();

        // For "101-1:101-2" the loop builds methodList "(101,1),(101,2)", a list of pairs for the
        // IN clause below.
        String querySegment="("+methodId+","+overloadSeq+")";

        methodList = methodList + querySegment;

        // The first time an id is seen it goes into methodArrList, and every later time into
        // duplicateArrList; in the example, 101 ends up in duplicateArrList, which is what marks
        // it overloaded.
        if (methodArrList.contains(methodId))
        {
          duplicateArrList.ensureCapacity(duplicateArrList.size()+1);
          duplicateArrList.add(methodId);
        }
        else
        {
          methodArrList.ensureCapacity(methodArrList.size()+1);
          methodArrList.add(methodId);
        }

      }

      // Matches the composite key (FUNCTION_ID, OVERLOAD_SEQ) against the pair list, so only the
      // selected overloads are returned, not every overload of a function.
      methodDetailVO.setWhereClause("(FUNCTION_ID,OVERLOAD_SEQ) IN (" +methodList+ ")");
      methodDetailVO.executeQuery();
      // Positions the view object before its first row so the first next() in the loop returns row
      // one; the reset after the loop does the same for later readers.
      methodDetailVO.reset();

      for (int i = 0; i < methodDetailVO.getRowCount(); i++)
      {
        OARow row = (OARow)methodDetailVO.next();
        oracle.jbo.domain.Number temp = (oracle.jbo.domain.Number)row.getAttribute("FunctionId");
        // Compares the Number's string form with the ids taken from the session text, so
        // FunctionId 101 matches "101".
        if (duplicateArrList.contains(temp.stringValue()))
        {
          row.setAttribute("isOverloaded", "TRUE");
        }
        else
        {
          row.setAttribute("isOverloaded", "FALSE");
        }
      }
      methodDetailVO.reset();

      // When no id repeats, the whole isOverloaded item is hidden, not just left with FALSE
      // values.
      if (duplicateArrList.isEmpty())
      {
      OAWebBean isOverloaded = (OAWebBean)webBean.findIndexedChildRecursive("isOverloaded");
      isOverloaded.setRendered(Boolean.FALSE);
      }

    }

    //
    // Initialise navigation mode for processing.
    //
    NavigationUtil.initializeNavigationMode(pageContext, (OAPageLayoutBean)webBean,
                                            rootAM, this);

  }

  /**
   * Handle Form Submission for rendering a page to the client.
   * @param pageContext
   * @param webBean
   */
  public void processFormRequest(OAPageContext pageContext, OAWebBean webBean)
  {
    super.processFormRequest(pageContext, webBean);

    //
    // Check whether any action taken on the page.
    //
    OAApplicationModuleImpl rootAM = (OAApplicationModuleImpl)(pageContext.getApplicationModule(webBean));
    OAApplicationModuleImpl am = (OAApplicationModuleImpl)rootAM.findApplicationModule("IrepAdminAM");

    String event = pageContext.getParameter("event");
    String granteeType = pageContext.getParameter("GranteeType");

    // Clears the LOVs after the nested module handles the new type, so a user or group picked
    // under the previous type is not submitted with the new one.
    if ("granteeTypeChange".equals(event))
    {
      Serializable[] parameters = { granteeType };
      am.invokeMethod("handleGranteeTypeChangeEvent",parameters);
      clearLovFields(pageContext, webBean);
    }


    String granteeKey = null;

    //If the grantee is a global grantee then set grantee key to 'GLOBAL'
    if ("GLOBAL".equals(granteeType))
    {
      // The literal key lets a GLOBAL grant pass the blank-key check at Apply without any user or
      // group being selected.
      granteeKey = "GLOBAL";
    }
    else //Get the value of grantee key
    {
      granteeKey = pageContext.getParameter("GranteeKey");
    }

    String interfaceIdStr = (String)pageContext.getSessionValue("InterfaceId");
    oracle.jbo.domain.Number interfaceId = null;

    try
    {
    // If the session value is missing or not numeric, the exception is swallowed and interfaceId
    // stays null for the forwards below.
    interfaceId = new oracle.jbo.domain.Number(interfaceIdStr);
    }
    catch (Exception e)
    {
    }

    if (pageContext.getParameter("Apply") != null)
    {
      String methodList;

      // A missing or blank key stops Apply with IREP_SELECT_GRANTEE before the session method list
      // is read or removed.
      if (granteeKey == null || granteeKey.trim().equals(""))
        throw new OAException("FND","IREP_SELECT_GRANTEE");

      methodList = (String)pageContext.getSessionValue("WFMethodList");
      // Removed as soon as it is read, so the list is used by one Apply only.
      pageContext.removeSessionValue("WFMethodList");

      if ("".equals(methodList) || methodList == null)
        PageForwarderUtil.forwardToInterfaceDetailsPage(interfaceId, pageContext, true);

      StringTokenizer st = new StringTokenizer(methodList,":");
      while (st.hasMoreTokens())
      {
        String temp = st.nextToken();
        StringTokenizer ovloadSeqTokens = new StringTokenizer(temp, "-");
        String functionId = ovloadSeqTokens.nextToken();
        String overloadSeqID = ovloadSeqTokens.nextToken();

        if (functionId!=null)
        {
          // Arguments go in the order key, type, function id, overload sequence, all as strings.
          Serializable[] grantparams = { granteeKey, granteeType, functionId, overloadSeqID};
          am.invokeMethod("createGrant",grantparams);
        }
        // After each grant, if the transaction holds GrantVAM, ValGrantIdVO is cleared and
        // requeried so it sees the grants created so far.
        OAApplicationModule vam= (OAApplicationModule)rootAM.getOADBTransaction().findApplicationModule("GrantVAM");
        if(vam!= null)
        {
          OAViewObject gidVO = (OAViewObject)vam.findViewObject("ValGrantIdVO");
          gidVO.clearCache(); //clearCache
          gidVO.executeQuery(); // re-execute the query
        }
      }

      // A single commit after the loop, so all grants from this Apply are committed together.
      rootAM.getOADBTransaction().commit();

      String methodNameList = (String)pageContext.getSessionValue("WFMethodNameList");
      pageContext.removeSessionValue("WFMethodNameList");

      // The OPERATION_NAME token takes the method names from "WFMethodNameList", which is also
      // removed from the session once read.
      pageContext.putDialogMessage(new OAException("FND",
                                                   "FND_SOA_GRANT_CREATED", new MessageToken[]{new MessageToken ("OPERATION_NAME", methodNameList)},
                                                   (byte) 2,
                                                   null));

      PageForwarderUtil.forwardToInterfaceDetailsPage(interfaceId, pageContext, true);

    }

    if (pageContext.getParameter ("Cancel") != null)
    {
      PageForwarderUtil.forwardToInterfaceDetailsPage(interfaceId, pageContext, true);
    }

  }

  //
  // This is a convenient method that can be used to clear the value returned
  // from the LOV.
  //
  public void clearLovFields(OAPageContext pageContext, OAWebBean webBean)
  {
    //Clear User LOV Field
    OAMessageLovInputBean userBean = (OAMessageLovInputBean)webBean.findIndexedChildRecursive("User");
    // Called on first render and after a grantee type change; both the User and the Group input
    // are emptied whatever the current type.
    userBean.setValue(pageContext, "");

    //Clear Group LOV Field
    OAMessageLovInputBean groupBean = (OAMessageLovInputBean)webBean.findIndexedChildRecursive("Group");
    groupBean.setValue(pageContext, "");
  }

}
