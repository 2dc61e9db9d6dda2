package oracle.apps.fnd.rep.webui;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.OAApplicationModule;
import oracle.apps.fnd.framework.OAViewObject;
import oracle.apps.fnd.framework.webui.OAControllerImpl;
import oracle.apps.fnd.framework.webui.OAPageContext;
import oracle.apps.fnd.framework.webui.OAUrl;
import oracle.apps.fnd.framework.webui.beans.OAStaticStyledTextBean;
import oracle.apps.fnd.framework.webui.beans.OAWebBean;
import oracle.apps.fnd.framework.webui.beans.layout.OAFlowLayoutBean;
import oracle.apps.fnd.framework.webui.beans.message.OAMessageLayoutBean;
import oracle.apps.fnd.framework.webui.beans.nav.OALinkBean;
import oracle.apps.fnd.rep.server.MethodBusinessEntitiesVORowImpl;

// This controller queries the database for business entity
// lookup codes and their meanings to create a layout of links
// and plain text elements for displaying in the UI.

public class MethodBusinessEntitiesRNCO extends OAControllerImpl
{

  public static final String RCS_ID="$Header: MethodBusinessEntitiesRNCO.java 120.0 2005/05/07 08:50:06 appldev noship $";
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

    OAMessageLayoutBean beLayout = (OAMessageLayoutBean) webBean.findChildRecursive("BusinessEntitiesLayout");
    beLayout.setVAlign("top");
    OAFlowLayoutBean beFlow = (OAFlowLayoutBean) beLayout.findChildRecursive("BusinessEntitiesFlow");
    // The flow is cleared first so that a repeated request does not append a second set of links.
    beFlow.clearIndexedChildren();

    OAApplicationModule am = pageContext.getApplicationModule(webBean);

    OAViewObject beVO = (OAViewObject) am.findViewObject("MethodBusinessEntitiesVO1");
    // If the query has not run, the flow stays empty and the prompt and rendered state are left
    // unchanged.
    if (!beVO.isExecuted()) return;

    // Obtain the business entities of the method
    MethodBusinessEntitiesVORowImpl row = (MethodBusinessEntitiesVORowImpl) beVO.first();
    int cntr = 0;
    while (row != null)
    {
      // The counter keeps link IDs distinct, e.g. BusinessEntityText0, BusinessEntityText1.
      OALinkBean beLinkBean = (OALinkBean) createWebBean(pageContext, "LINK_BEAN", null, "BusinessEntityText" + cntr);
      String beText = "";

      String lookupCode = row.getLookupCode();
      String meaning    = row.getMeaning();

      beLinkBean.setCSSClass("OraLinkText");
      // The link shows the meaning, or the lookup code when there is no meaning.
      if (meaning == null)
      {
        beText = lookupCode;
      } // end if
      else
      {
        beText = meaning;
      } // end else
      beLinkBean.setText(beText);
      new OAUrl(meaning); 
      // The encoded meaning becomes the Title; without a meaning, the upper-cased lookup code is
      // used instead.
      meaning = OAUrl.encode(pageContext, meaning);
      String strUrl = null;

      if (meaning != null)
      {
	strUrl = "OA.jsp?page=/oracle/apps/fnd/rep/webui/InterfaceListPG"+
                     "&BusinessEntity="+lookupCode;
        strUrl = strUrl + "&Title="+meaning + "&retainAM=Y&addBreadCrumb=Y";
        
      } // end if
      else
      {
	strUrl = "OA.jsp?page=/oracle/apps/fnd/rep/webui/InterfaceListPG"+
                     "&BusinessEntity="+lookupCode;
        strUrl = strUrl + "&Title="+lookupCode.toUpperCase() + "&retainAM=Y&addBreadCrumb=Y";
      } // end else
      beLinkBean.setDestination(strUrl);

      beFlow.addIndexedChild(beLinkBean);

      row = (MethodBusinessEntitiesVORowImpl) beVO.next();
      // A " , " separator is added only when another row follows, so none trails the last link.
      if (row != null)
      {
        OAStaticStyledTextBean beTextBean = (OAStaticStyledTextBean) createWebBean(pageContext, "LABEL", null, "BusinessEntitySeparator" + cntr);
        String beText1 = " , ";
        beTextBean.setCSSClass("OraDataText");
        beTextBean.setText(beText1);
        beFlow.addIndexedChild(beTextBean);
      } // end if
      cntr++;
    } // end while

    // Two or more entities get the plural prompt and one gets the singular. With none, the region
    // is hidden whatever IsBusinessEntityRequired says.
    if (cntr > 1) 
    {
      beLayout.setPrompt("Business Entities");
    }
    else
    {
      String beRequired = pageContext.getParameter("IsBusinessEntityRequired");
      if (beRequired != null && (beRequired.equals("No")) && (cntr == 0))
      {
        webBean.setRendered(false);
      } // if
      else
      {
        if (cntr == 0) 
        {
           webBean.setRendered(false);
        } // end if
        else
        {
          beLayout.setPrompt("Business Entity");
        } // end else
      }
    } // end else
  } // end processRequest

  /**
   * ADF BC call back method to process any form submission requests.
   */
  public void processFormRequest(OAPageContext pageContext, OAWebBean webBean)
  {
    super.processFormRequest(pageContext, webBean);
  }
}
