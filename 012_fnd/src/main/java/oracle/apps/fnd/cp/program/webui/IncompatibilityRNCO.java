/*
 * Prepares the incompatible-programs table of a concurrent program page and applies deletions to
 * it, with the transaction value "tProgramState" choosing between a new and an existing program.
 * For "NewCreation", processRequest stops the flexfield column view object from fetching and adds
 * one empty incompatibility row. Otherwise it queries both view objects with the application and
 * program taken from the transaction. processFormRequest deletes the row named in the request, and
 * it calls removeNullIncompatibility when the user switches to a subtab other than index 2.
 */
package oracle.apps.fnd.cp.program.webui;

import java.io.Serializable;
import java.util.Hashtable;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.OAApplicationModule;
import oracle.apps.fnd.framework.OAViewObject;
import oracle.apps.fnd.framework.webui.OAControllerImpl;
import oracle.apps.fnd.framework.webui.OAPageContext;
import oracle.apps.fnd.framework.webui.OAUrl;
import oracle.apps.fnd.framework.webui.beans.OAWebBean;
import oracle.apps.fnd.framework.webui.beans.layout.OASubTabLayoutBean;
import oracle.apps.fnd.framework.webui.beans.message.OAMessageChoiceBean;
import oracle.apps.fnd.framework.webui.beans.table.OATableBean;
import oracle.cabo.ui.data.DataObjectList;
import oracle.cabo.ui.data.DictionaryData;

/**
 * Controller for the program incompatibilities region.
 */
public class IncompatibilityRNCO extends OAControllerImpl
{
  public static final String RCS_ID="$Header: IncompatibilityRNCO.java 120.4 2006/05/30 04:58:57 devuser2 noship $";
  public static final boolean RCS_ID_RECORDED = VersionInfo.recordClassVersion(RCS_ID, "%packagename%");

/**
 * Layout and page setup logic for a region.
 * @param pageContext the current OA page context
 * @param webBean the web bean corresponding to the region
 */
  public void processRequest(OAPageContext pageContext, OAWebBean webBean)
  {
    super.processRequest(pageContext, webBean);
	//Disable the pick list cache flag, so that the list is retrieved from the VO.
	OAMessageChoiceBean domFlexParamChoice = (OAMessageChoiceBean)webBean.findIndexedChildRecursive("ConfDomParam");
	// With the pick-list cache off, the "ConfDomParam" choice list is built from the view object's
	// current rows, which the queries below change for each program.
	domFlexParamChoice.setPickListCacheEnabled(false);

    String progState = (String)pageContext.getTransactionValue("tProgramState");
    if("NewCreation".equals(progState))
	{
	 OAViewObject descFlexVO = (OAViewObject)pageContext.getApplicationModule(webBean).findViewObject("ParamDescFlexColVO");
     // A max fetch size of 0 keeps this view object from fetching rows for a program that does not
     // exist yet.
     descFlexVO.setMaxFetchSize(0);
    }
	else
	{
     String applId = (String)pageContext.getTransactionValue("tSelectedApplicationId");

     OAViewObject cpVO=(OAViewObject)pageContext.getApplicationModule(webBean).
                                              findViewObject("ConcurrentProgramVO");
	                                          
     //Get the concurrent program information
     Hashtable cpInfo = (Hashtable)cpVO.invokeMethod("getConcProgInfo");
     // The program name stays "" when getConcProgInfo returns null, so initQuery still receives
     // two arguments.
     String concProgName = "";
     if(cpInfo != null)
	 {
      concProgName =  (String)cpInfo.get("ConcurrentProgramName");
	 }
     Serializable[] descFlexParam = {applId, concProgName};
	 OAViewObject descFlexVO = (OAViewObject)pageContext.getApplicationModule(webBean).findViewObject("ParamDescFlexColVO");
     descFlexVO.invokeMethod("initQuery",descFlexParam);
	}
    OATableBean incompTable = (OATableBean)webBean.findChildRecursive("ProgramTableRN");
    // Column formats are read after prepareForRendering. The "IncompApplication" column is located
    // by its child index in the table and given "textFormat".
    incompTable.prepareForRendering(pageContext);
    DataObjectList columnFormats = incompTable.getColumnFormats();
    DictionaryData applColumnFormat = (DictionaryData)columnFormats.getItem(pageContext.
                                        findChildIndex(incompTable,"IncompApplication"));
    applColumnFormat.put("columnDataFormat","textFormat");
	if("NewCreation".equals(pageContext.getTransactionValue("tProgramState")))
	{
	 // A new program gets one empty row to fill in. An existing one loads its incompatibilities
	 // keyed by application id and program id, both read as strings from the transaction.
	 OAApplicationModule am = pageContext.getApplicationModule(webBean);
	 OAViewObject vo = (OAViewObject) am.findViewObject("IncompatibleProgramVO");
     vo.invokeMethod("insertEmptyRow");
	}
	else
    {
	 String applicationId = (String)pageContext.getTransactionValue("tSelectedApplicationId");
	 String concProgId = (String)pageContext.getTransactionValue("tSelectedConcProgId");
	 Serializable[] params = {applicationId,concProgId};
     OAApplicationModule am = pageContext.getApplicationModule(webBean);
	 OAViewObject vo = (OAViewObject) am.findViewObject("IncompatibleProgramVO");
     vo.invokeMethod("initQuery",params);
	}
    // The table accepts new rows in every state except "View", a null state included.
    if(!"View".equals(pageContext.getTransactionValue("tProgramState")))
    {
	 OATableBean table = (OATableBean)webBean.findIndexedChildRecursive("ProgramTableRN");
	 table.setInsertable(true);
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

    //Handle 'Delete' event.
	String incompEvent = pageContext.getParameter("incompEvent");

	if("DELETE".equals(incompEvent))
	{
	 // The row id arrives URL-encoded in "incompCurrRowId" and is decoded before
	 // deleteIncompatibility receives it.
	 String selectRowId = pageContext.getParameter("incompCurrRowId");
	 selectRowId = OAUrl.decode(pageContext,selectRowId);
	 Serializable[] params = {selectRowId};
     OAApplicationModule am = pageContext.getApplicationModule(webBean);
	 am.invokeMethod("deleteIncompatibility",params);
	}

    OASubTabLayoutBean subTab = (OASubTabLayoutBean)pageContext.getRootWebBean().
                                       findIndexedChildRecursive("CreateConcProgSubTabRN");
    // This check runs on every form request, after any delete above. removeNullIncompatibility is
    // called only when a subtab click selects a tab other than index 2.
    if((subTab.getSelectedIndex(pageContext) != 2) && (subTab.isSubTabClicked(pageContext)))
    {
     OAApplicationModule am = pageContext.getApplicationModule(webBean);
	 am.invokeMethod("removeNullIncompatibility");
	}
  }
}
