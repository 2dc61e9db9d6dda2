/*
 * Drives an advanced request search region. On render it turns two result-table columns into
 * icon-button columns and makes the table sortable at full width. It then calls initQuery on four
 * list view objects, and calls the application module's init_ppr and then handleSearchSelection
 * with "C". On submit it acts only when the search panel is current and its Go button was pressed.
 * It reads the request id, program name, program description and a date range, rejects an end date
 * earlier than the start date, and passes the five values to initSummary on
 * RequestSummarySearchVO.
 */
package oracle.apps.fnd.cp.viewreq.webui;

import java.io.Serializable;
import java.util.Date;
import java.util.Dictionary;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.OAException;
import oracle.apps.fnd.framework.OAViewObject;
import oracle.apps.fnd.framework.server.OAViewObjectImpl;
import oracle.apps.fnd.framework.webui.OAControllerImpl;
import oracle.apps.fnd.framework.webui.OAPageContext;
import oracle.apps.fnd.framework.webui.beans.OAWebBean;
import oracle.apps.fnd.framework.webui.beans.layout.OAQueryBean;
import oracle.apps.fnd.framework.webui.beans.message.OAMessageDateFieldBean;
import oracle.apps.fnd.framework.webui.beans.table.OATableBean;
import oracle.cabo.ui.data.DataObjectList;
import oracle.cabo.ui.data.DictionaryData;

/**
*  Controller for Advanced Search Page
*/
public class RequestSearchCO extends OAControllerImpl
{
  public static final String RCS_ID="$Header: RequestSearchCO.java 120.3.12010000.2 2008/12/20 13:29:30 devuser2 ship $";
  public static final boolean RCS_ID_RECORDED =
        VersionInfo.recordClassVersion(RCS_ID, "%packagename%");
  /**
   * Layout and page setup logic for a region.
   * @param pageContext The current page context
   * @param webBean The web bean corresponding to the region
   */
  public void processRequest(OAPageContext pageContext, OAWebBean webBean)
  {
      super.processRequest(pageContext, webBean);
      // The results table is found by the id RequestSummarySearchVO. prepareForRendering is called
      // before getColumnFormats so that the table's column format list is populated when it is
      // read.
      OATableBean resultTable = (OATableBean)webBean.findIndexedChildRecursive("RequestSummarySearchVO");
      resultTable.prepareForRendering(pageContext);
      DataObjectList columnFormats = resultTable.getColumnFormats();
      // Column formats are indexed by child position, so findChildIndex must find
      // Fndcpadvreqoutputswitcher among the table's children for the right format entry to be
      // changed.
      DictionaryData outputColumnFormat = (DictionaryData)columnFormats.
                       getItem(pageContext.findChildIndex(resultTable,
                       "Fndcpadvreqoutputswitcher"));
      outputColumnFormat.put("columnDataFormat", "iconButtonFormat");
      DictionaryData republishColumnFormat = (DictionaryData)columnFormats.
                       getItem(pageContext.findChildIndex(resultTable,
                       "Fndcpadvreqrepublishswitcher"));
      republishColumnFormat.put("columnDataFormat", "iconButtonFormat");
      resultTable.setSortable(true);
      resultTable.setWidth("100%");
      ((OAViewObjectImpl)((OAViewObjectImpl)pageContext.getApplicationModule(webBean).findViewObject("RequestAdvSearchTypeVO"))).invokeMethod("initQuery");
      ((OAViewObjectImpl)((OAViewObjectImpl)pageContext.getApplicationModule(webBean).findViewObject("RequestPhaseVO"))).invokeMethod("initQuery");
      ((OAViewObjectImpl)((OAViewObjectImpl)pageContext.getApplicationModule(webBean).findViewObject("RequestStatusVO"))).invokeMethod("initQuery");
      ((OAViewObjectImpl)((OAViewObjectImpl)pageContext.getApplicationModule(webBean).findViewObject("RequestSearchOrderByVO"))).invokeMethod("initQuery");
      // The value "C" is passed unchanged to handleSearchSelection, after init_ppr has run.
      Serializable[] params = {"C"};
      pageContext.getApplicationModule(webBean).invokeMethod("init_ppr");
      pageContext.getApplicationModule(webBean).invokeMethod("handleSearchSelection",params);
  }

  /**
   * Procedure to handle form submissions for form elements in
   * a region.
   * @param pageContext The current page context
   * @param webBean The web bean corresponding to the region
   */
  public void processFormRequest(OAPageContext pageContext, OAWebBean webBean)
  {
    super.processFormRequest(pageContext, webBean);
    OAQueryBean queryRN = (OAQueryBean)webBean;
    String currentPanel = queryRN.getCurrentSearchPanel();
    String sDate = (String)pageContext.getParameter("Fndcpadvschsdate");
    String eDate = (String)pageContext.getParameter("Fndcpadvschedate");
    String requestId =(String)pageContext.getParameter("AdvSearchRequestId");
    // The request id is trimmed so that surrounding spaces do not reach initSummary; a missing
    // parameter stays null.
    if(requestId != null)
    requestId = requestId.trim();
    String progName = (String)pageContext.getParameter("Fndcpadvprogramname");
    String progDesc = (String)pageContext.getParameter("Fndcpadvprogramdesc");
    // Any other submission, such as a panel switch, runs only the parent handling and does not
    // requery.
    if ("search".equals(currentPanel)&&
     (pageContext.getParameter(queryRN.getGoButtonName()) != null))
    {
        Dictionary[] dic = queryRN.getCriteria(pageContext);
         int size = dic.length;
         String whereClause = "";
         OAViewObject vo = (OAViewObject)pageContext.getApplicationModule(webBean).findViewObject("RequestSummarySearchVO");
         Date sDt = null;
         Date eDt = null;
        // The dates are taken from the date field beans as typed Date values. Each stays null when
        // its bean is not found or its field is empty.
        OAMessageDateFieldBean sBean =
            (OAMessageDateFieldBean)
               webBean.findIndexedChildRecursive("Fndcpadvschsdate");
        if(sBean != null)
        {
            sDt = (Date)sBean.getValue(pageContext);
        }
        OAMessageDateFieldBean eBean =
              (OAMessageDateFieldBean)
                     webBean.findIndexedChildRecursive("Fndcpadvschedate");
        if(eBean != null)
        {
            eDt = (Date)eBean.getValue(pageContext);
          }
        // The range is checked only when both dates are present. For example, a start of 10 March
        // and an end of 9 March throws FND_CONC_SEARCH_DATE_ERROR, and the query is not run. Equal
        // dates pass, because before is strict.
        if((sDt != null) && (eDt != null))
        {
            if(eDt.before(sDt))
            {
                throw new OAException("FND","FND_CONC_SEARCH_DATE_ERROR");
            }
        }
        // The explicit paramTypes array lets initSummary be resolved even when some of these
        // values are null, since a null argument carries no type of its own. Its order must match
        // params.
        Serializable[] params = {requestId,progName,progDesc,sDt,eDt};
        Class[] paramTypes = {String.class,String.class,String.class,Date.class,Date.class};
        ((OAViewObject)pageContext.getApplicationModule(webBean).findViewObject("RequestSummarySearchVO")).invokeMethod("initSummary",params,paramTypes);
    }
  }
}
