/*
 * Runs the advanced search region for request summaries. processRequest builds the region only
 * when the transaction value hideSearch is Y. It then refuses a blind query, sets up the result
 * table and the lookup view objects, can blank the fields, and restores the search type and day
 * count. On the AdvanceSearch event, processFormRequest saves SEARCH_TYPE and REQUEST_DAYS as
 * transaction values, which the next processRequest reads back. It then calls initSummary on
 * RequestSummarySearchVO with four arguments, or with eleven when the search type is S.
 */
package oracle.apps.fnd.cp.viewreq.webui;

import java.io.Serializable;
import java.util.Date;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.OAException;
import oracle.apps.fnd.framework.OAViewObject;
import oracle.apps.fnd.framework.server.OAViewObjectImpl;
import oracle.apps.fnd.framework.webui.OAControllerImpl;
import oracle.apps.fnd.framework.webui.OAPageContext;
import oracle.apps.fnd.framework.webui.beans.OAWebBean;
import oracle.apps.fnd.framework.webui.beans.message.OAMessageCheckBoxBean;
import oracle.apps.fnd.framework.webui.beans.message.OAMessageChoiceBean;
import oracle.apps.fnd.framework.webui.beans.message.OAMessageDateFieldBean;
import oracle.apps.fnd.framework.webui.beans.message.OAMessageLovInputBean;
import oracle.apps.fnd.framework.webui.beans.message.OAMessageRadioGroupBean;
import oracle.apps.fnd.framework.webui.beans.message.OAMessageTextInputBean;
import oracle.apps.fnd.framework.webui.beans.table.OATableBean;
import oracle.cabo.ui.data.DataObjectList;
import oracle.cabo.ui.data.DictionaryData;

public class AdvancedSearchCO extends OAControllerImpl
{
  public static final String RCS_ID="$Header: AdvancedSearchCO.java 120.7.12010000.2 2008/12/20 13:27:50 satukuri ship $";
  public static final boolean RCS_ID_RECORDED =
        VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.cp.viewreq.webui");


  /**
   * Layout and page setup logic for a region.
   * @param pageContext the current OA page context
   * @param webBean the web bean corresponding to the region
   */
  public void processRequest(OAPageContext pageContext, OAWebBean webBean)
  {
    super.processRequest(pageContext, webBean);
    
    String hideSearch = (String) pageContext.getTransactionValue("hideSearch");
    // The Y check ignores case, so y also shows the region. A null or any other value skips all
    // the setup below and hides the region at the else branch.
    if(hideSearch!=null && hideSearch.equalsIgnoreCase("Y"))
    {
      webBean.setRendered(true);
  
      // A True flag ends setup with the FND_BLIND_QUERY message. The flag is set back to False
      // first, because throwing leaves no later step in this method to reset it.
      if("True".equals(pageContext.getParameter("AreAllFieldsNull")))
      {
        pageContext.putParameter("AreAllFieldsNull", "False");
        throw new OAException("FND", "FND_BLIND_QUERY");
      }
    
      OATableBean resultTable =(OATableBean)webBean.findIndexedChildRecursive("RequestSummarySearchVO");
      // The table is prepared here so that getColumnFormats returns a format entry for each of its
      // columns.
      resultTable.prepareForRendering(pageContext);
  
      DataObjectList columnFormats = resultTable.getColumnFormats();
      
      // Get the Output column
      DictionaryData outputColumnFormat = (DictionaryData) columnFormats.getItem(pageContext.findChildIndex(resultTable, "Fndcpadvreqoutputswitcher"));
      // The formats list is indexed by the child's position from findChildIndex. Putting
      // iconButtonFormat under columnDataFormat changes how that column's cells are drawn.
      outputColumnFormat.put("columnDataFormat", "iconButtonFormat");
  
      // Get the Republish column
      DictionaryData republishColumnFormat = (DictionaryData) columnFormats.getItem(pageContext.findChildIndex(resultTable, "Fndcpadvreqrepublishswitcher"));
      republishColumnFormat.put("columnDataFormat", "iconButtonFormat");
      
      // Table settings are applied on each render of the region, not only when it is first
      // created.
      resultTable.setSortable(true);
      resultTable.setWidth("100%");
      
      ((OAViewObjectImpl)((OAViewObjectImpl)pageContext.getApplicationModule(webBean).findViewObject("RequestAdvSearchTypeVO"))).invokeMethod("initQuery");
  
      ((OAViewObjectImpl)((OAViewObjectImpl)pageContext.getApplicationModule(webBean).findViewObject("RequestPhaseVO"))).invokeMethod("initQuery");
      ((OAViewObjectImpl)((OAViewObjectImpl)pageContext.getApplicationModule(webBean).findViewObject("RequestStatusVO"))).invokeMethod("initQuery");
      ((OAViewObjectImpl)((OAViewObjectImpl)pageContext.getApplicationModule(webBean).findViewObject("RequestSearchOrderByVO"))).invokeMethod("initQuery");
   
      // clear the value of each field
      
      String clear = pageContext.getParameter("clear");
      // Unlike hideSearch, clear must be exactly Y (upper case). Any other value leaves the
      // entered criteria as they are.
      if (clear!=null && clear.equals("Y"))
      {
        OAMessageTextInputBean reqid = (OAMessageTextInputBean)webBean.findChildRecursive("AdvSearchRequestId");
        reqid.setText("");
  
        OAMessageTextInputBean progname = (OAMessageTextInputBean)webBean.findChildRecursive("Fndcpadvprogramname");
        progname.setText("");
        
        OAMessageTextInputBean progdesc = (OAMessageTextInputBean)webBean.findChildRecursive("Fndcpadvprogramdesc");
        progdesc.setText("");
  
        OAMessageLovInputBean requestor = (OAMessageLovInputBean)webBean.findChildRecursive("FndCPRequestor");
        requestor.setText("");
  
        OAMessageDateFieldBean startdate = (OAMessageDateFieldBean)webBean.findChildRecursive("Fndcpadvschsdate");
        startdate.setText("");
  
        OAMessageDateFieldBean enddate = (OAMessageDateFieldBean)webBean.findChildRecursive("Fndcpadvschedate");
        enddate.setText("");
  
        OAMessageChoiceBean phasecode = (OAMessageChoiceBean)webBean.findChildRecursive("FndCPPhase");
        // Choice fields are blanked through the page context form of setText, unlike the text, LOV
        // and date fields above.
        phasecode.setText(pageContext, "");
  
        OAMessageChoiceBean statuscode = (OAMessageChoiceBean)webBean.findChildRecursive("FndCPStatus");
        statuscode.setText(pageContext, "");
      
        OAMessageCheckBoxBean includeStage = (OAMessageCheckBoxBean)webBean.findChildRecursive("FndCPIncludeStage");
        // The include-stage box is reset by unchecking it, since it holds a checked state rather
        // than text.
        includeStage.setChecked(false);
        
        OAMessageChoiceBean orderBy = (OAMessageChoiceBean)webBean.findChildRecursive("FndCPOrderBy");
        orderBy.setText(pageContext, "");
      }
      
      OAMessageRadioGroupBean options = (OAMessageRadioGroupBean)webBean.findChildRecursive("FndCPSearchTypeGrp");
      // SEARCH_TYPE is written by processFormRequest on the previous AdvanceSearch submit.
      String searchType = (String) pageContext.getTransactionValue("SEARCH_TYPE");
      Serializable[] params = new Serializable[1];
      // A null or empty stored type falls back to A. The same value selects the radio button and
      // becomes the single argument in params, so the two always agree.
      if(searchType != null && !searchType.equals(""))
      {
        options.setSelectedValue(searchType);
        params[0] = searchType;
      }else
      {
        options.setSelectedValue("A");
        params[0] = "A";
      }
  
      // init_ppr is called before handleSearchSelection, and both go to the region's application
      // module.
      pageContext.getApplicationModule(webBean).invokeMethod("init_ppr");
      pageContext.getApplicationModule(webBean).invokeMethod("handleSearchSelection", params);
      
      String days = (String) pageContext.getTransactionValue("REQUEST_DAYS");
      // A day count saved from the last search wins over the profile. For example, with
      // REQUEST_DAYS null and FND_DEFAULT_REQUEST_DAYS 7, days becomes 7.
      if(days==null || days.equals(""))
      {
        days = pageContext.getProfile("FND_DEFAULT_REQUEST_DAYS");
         
      }
      // When both the saved value and the profile are empty, the days field is left untouched
      // rather than blanked.
      if (days!=null && !days.equals(""))
      {
        OAMessageTextInputBean daysBean = (OAMessageTextInputBean)webBean.findIndexedChildRecursive("FndCPDaysToView");
        daysBean.setText(days);
      }
    }
    else
    {
      // Nothing else runs in this case: no view object is initialised and no field is changed.
      webBean.setRendered(false);
    }	
  }

  /**
   * Procedure for handling events on a region for a form submission
   * @param pageContext the current OA page context
   * @param webBean the web bean corresponding to the region
   */
  public void processFormRequest(OAPageContext pageContext, OAWebBean webBean)
  {
    super.processFormRequest(pageContext, webBean);
    // Any other event does nothing beyond the superclass handling.
    if("AdvanceSearch".equals(pageContext.getParameter("event")))
    {
      String searchType = pageContext.getParameter("FndCPSearchTypeGrp");
      // The type is saved even when null, so the next processRequest defaults the radio group to A
      // in that case.
      pageContext.putTransactionValue("SEARCH_TYPE",searchType);
      String includeStage = pageContext.getParameter("FndCPIncludeStage");
      String orderBy = pageContext.getParameter("FndCPOrderBy");
      String requestDays = pageContext.getParameter("FndCPDaysToView");
      // The day count is saved as typed, untrimmed, and restored into FndCPDaysToView on the next
      // render.
      pageContext.putTransactionValue("REQUEST_DAYS", requestDays);
      
      // Any non-null type other than S takes the short four-argument search. A null type matches
      // neither branch, so no query runs.
      if(searchType != null && !searchType.equals("S"))
      {
        Serializable[] params =
        {
			    searchType,
			    includeStage,
			    orderBy,		    
          requestDays
        };
        
        // Passing explicit types lets invokeMethod pick the four-String signature of initSummary,
        // even if some values are null.
        Class[] paramTypes =
        {
          String.class,
          String.class,
          String.class,
          String.class
        };
  		
        ((OAViewObject)pageContext.getApplicationModule(webBean).findViewObject("RequestSummarySearchVO")).invokeMethod("initSummary", params, paramTypes);
      } 
      else if(searchType != null && searchType.equals("S"))
      {
        String requestId = pageContext.getParameter("AdvSearchRequestId");
      	// Only the request id is trimmed. Program name, description and the other fields reach
      	// initSummary exactly as submitted.
      	if(requestId!=null)
      	  requestId=requestId.trim();				
        String progName = pageContext.getParameter("Fndcpadvprogramname");
        String progDesc = pageContext.getParameter("Fndcpadvprogramdesc");
        // The requestor is sent as FndCPRequestorUserID, not the displayed text of the
        // FndCPRequestor LOV that processRequest clears.
        String userId = pageContext.getParameter("FndCPRequestorUserID");
        String phaseCode = pageContext.getParameter("FndCPPhase");
        String statusCode = pageContext.getParameter("FndCPStatus");   
  
        // Map the selected status to the status code matching the selected phase
        if (statusCode != null && (statusCode.equals("A") || statusCode.equals("C")))
        {
          // C with phase P becomes I, and with phase R becomes R. A with phase R becomes Z. Any
          // other phase, including null, keeps the code as submitted. For example, C with phase C
          // stays C and A with phase C stays A.
          if (statusCode.equals("C"))
          {
            if ((phaseCode != null) && phaseCode.equals("P")) // If Phase is Pending then Status is Inactive
              statusCode = "I";
            else if ((phaseCode != null) && phaseCode.equals("R")) // If Phase is Running then Status is Running
              statusCode = "R";
            else if ((phaseCode != null) && phaseCode.equals("C")) // If Phase is Completed then Status is Normal
              statusCode = "C";
          }
          else if (statusCode.equals("A"))
          {
            if ((phaseCode != null) && phaseCode.equals("P")) // If Phase is Pending then Status is Need Approval
              statusCode = "A";
            else if ((phaseCode != null) && phaseCode.equals("R")) // If Phase is Running then Status is On Hold
              statusCode = "Z";
          }
        }
        OAMessageDateFieldBean sBean = null;
        Date sDt = null;
        // The dates come from the beans' typed values, not raw parameters. Either stays null when
        // its bean is missing or empty.
        sBean = (OAMessageDateFieldBean)webBean.findIndexedChildRecursive("Fndcpadvschsdate");
        if (sBean !=null)
        {
          sDt = (Date)sBean.getValue(pageContext);
        }
        OAMessageDateFieldBean eBean = null;
        Date eDt = null;
        eBean = (OAMessageDateFieldBean)webBean.findIndexedChildRecursive("Fndcpadvschedate");
        if (eBean !=null)
        {
          eDt = (Date)eBean.getValue(pageContext);
        }
        // The check needs both dates. Equal dates pass because before is strict, so a start of the
        // 5th and an end of the 5th is accepted, while an end of the 4th raises
        // FND_CONC_SEARCH_DATE_ERROR.
        if (sDt!=null&&eDt!=null && eDt.before(sDt)){
          throw new OAException("FND","FND_CONC_SEARCH_DATE_ERROR");
        }
        
        // The eleven values must stay in this order, matching paramTypes below position by
        // position.
        Serializable[] params =
        {
        		requestId,			
        		progName,
        		progDesc,
        		sDt,
        		eDt,
        		userId,
        		phaseCode,
        		statusCode,
        		includeStage,
        		orderBy,
        		requestDays
        };
        
        // Positions four and five are Date and the rest are String. Any change to params needs the
        // same change here.
        Class[] paramTypes =
        {
        		String.class,					
        		String.class,
        		String.class,
        		Date.class,
        		Date.class,
        		String.class,
        		String.class,
        		String.class,
        		String.class,
        		String.class,
        		String.class
        };
        
        ((OAViewObject)pageContext.getApplicationModule(webBean).findViewObject("RequestSummarySearchVO")).invokeMethod("initSummary", params, paramTypes);
      }
    }  
  }
}
