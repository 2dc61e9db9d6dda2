/*
 * Builds a comma-separated list of links, one for each row of the region's
 * EntitiesAndMiscellaneousVO, and each link opens InterfaceListPG filtered by that row's lookup
 * code. Rows are walked with first and next. A separator label is added only when another row
 * follows, so separators appear between links and never after the last one. A counter gives each
 * generated bean a unique id and afterwards picks the prompt: plural for several rows, singular
 * for one, and the region is hidden for none.
 */
package oracle.apps.fnd.rep.webui;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.OAApplicationModule;
import oracle.apps.fnd.framework.webui.OAControllerImpl;
import oracle.apps.fnd.framework.webui.OAPageContext;
import oracle.apps.fnd.framework.webui.OAUrl;
import oracle.apps.fnd.framework.webui.beans.OAStaticStyledTextBean;
import oracle.apps.fnd.framework.webui.beans.OAWebBean;
import oracle.apps.fnd.framework.webui.beans.layout.OAFlowLayoutBean;
import oracle.apps.fnd.framework.webui.beans.message.OAMessageLayoutBean;
import oracle.apps.fnd.framework.webui.beans.nav.OALinkBean;
import oracle.apps.fnd.rep.server.EntitiesAndMiscellaneousVOImpl;
import oracle.apps.fnd.rep.server.EntitiesAndMiscellaneousVORowImpl;

/**
 *  Controller for Business Entities
 */
public class BusinessEntitiesRNCO extends OAControllerImpl
{
  public static final String RCS_ID="$Header: BusinessEntitiesRNCO.java 120.0 2005/05/07 08:48:40 appsbuild noship $";
  /**
   * Evaluated once at class load, registering RCS_ID with VersionInfo.
   */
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

    OAMessageLayoutBean beLayout = (OAMessageLayoutBean)webBean.findChildRecursive("BusinessEntitiesLayout");
    beLayout.setVAlign("top");
    OAFlowLayoutBean beFlow = (OAFlowLayoutBean)beLayout.findChildRecursive("BusinessEntitiesFlow");
    // Each render starts from an empty flow, so links added in an earlier pass are not appended
    // again.
    beFlow.clearIndexedChildren();
    OAApplicationModule am = pageContext.getApplicationModule(webBean);
    EntitiesAndMiscellaneousVOImpl beVO = (EntitiesAndMiscellaneousVOImpl)am.findViewObject("EntitiesAndMiscellaneousVO");
    // An unexecuted view object leaves the flow empty and the prompt unset, and the region stays
    // rendered.
    if (!beVO.isExecuted())
        return;
    EntitiesAndMiscellaneousVORowImpl row =(EntitiesAndMiscellaneousVORowImpl)beVO.first();
    int cntr = 0;
    while (row != null) {
      // The counter suffix keeps bean ids unique, for example BusinessEntityText0 and
      // BusinessEntityText1.
      OALinkBean beLinkBean = (OALinkBean)createWebBean(pageContext, "LINK_BEAN", null, "BusinessEntityText" + cntr);
      String beText = "";
      String lookupCode=row.getLookupCode();
      String meaning = row.getMeaning();
      beLinkBean.setCSSClass("OraLinkText");
      // The link text falls back to the lookup code when the row has no meaning.
      if(meaning==null)
        beText=lookupCode;
      else
        beText=meaning;
      beLinkBean.setText(beText);
      OAUrl url = new OAUrl(meaning);
      // Only the title value is passed through encode; the BusinessEntity value is appended as the
      // raw lookup code.
      meaning=url.encode(pageContext,meaning);
      String strUrl = null;
      // When the encoded meaning is null, the title becomes the upper-cased lookup code, so a
      // lookup code of "po" gives Title=PO.
      if (meaning !=null) {
          strUrl = "OA.jsp?page=/" + "oracle/apps/fnd/rep/webui/InterfaceListPG" 
                   + "&BusinessEntity=" +lookupCode + "&Title=" + meaning +"&retainAM=Y&addBreadCrumb=Y";
      } else {
          strUrl = "OA.jsp?page=/" + "oracle/apps/fnd/rep/webui/InterfaceListPG" 
                   + "&BusinessEntity=" +lookupCode + "&Title=" + lookupCode.toUpperCase() +"&retainAM=Y&addBreadCrumb=Y";
      }
      beLinkBean.setDestination(strUrl);
      beFlow.addIndexedChild(beLinkBean);
      // The row is advanced before the separator decision, so three rows produce link, " , ",
      // link, " , ", link.
      row = (EntitiesAndMiscellaneousVORowImpl)beVO.next();
      if (row !=null) {
        OAStaticStyledTextBean beTextBean = (OAStaticStyledTextBean)createWebBean(pageContext, "LABEL", null, "BusinessEntitySeparator" + cntr);
        String beText1 = " , ";
        beTextBean.setCSSClass("OraDataText");
        beTextBean.setText(beText1);
        beFlow.addIndexedChild(beTextBean);
      }
      ++cntr;
    }
    // By this point cntr equals the number of rows turned into links.
    if (cntr >1)
      beLayout.setPrompt("Business Entities");
    else {
        String beRequired=pageContext.getParameter("IsBusinessEntityRequired");
        // Either branch hides the region when no rows were found, whatever
        // IsBusinessEntityRequired holds; exactly one row gets the singular prompt.
        if (beRequired!=null&& beRequired.equals("No") && cntr==0)
        {
            webBean.setRendered(false);
        }
        else if(cntr==0)
        {

            webBean.setRendered(false);
        }
        else
            beLayout.setPrompt("Business Entity");
    }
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
