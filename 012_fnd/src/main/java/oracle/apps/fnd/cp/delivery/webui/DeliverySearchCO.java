/*
 * Runs the delivery option search page. It turns two result-table columns into icon buttons and
 * handles deletes in two steps through a Yes/No dialog. A delete click arrives with "deleteOnly"
 * and no dialog button, so processRequest redirects to a dialog whose buttons post DialogYesButton
 * or DialogNoButton back to this page. processFormRequest handles Yes by calling
 * deleteDeliveryRecord and storing "Y" or "N" in DELETE_SUCCESS; either answer forwards to the
 * search page. The next render shows the matching message and removes the value, so the message
 * appears once.
 */
package oracle.apps.fnd.cp.delivery.webui;

import java.io.Serializable;

import oracle.apps.fnd.common.MessageToken;
import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.OAApplicationModule;
import oracle.apps.fnd.framework.OAException;
import oracle.apps.fnd.framework.webui.AttributeSet;
import oracle.apps.fnd.framework.webui.OAControllerImpl;
import oracle.apps.fnd.framework.webui.OADialogPage;
import oracle.apps.fnd.framework.webui.OAPageContext;
import oracle.apps.fnd.framework.webui.beans.OAWebBean;
import oracle.apps.fnd.framework.webui.beans.table.OATableBean;
import oracle.cabo.ui.data.DataObjectList;
import oracle.cabo.ui.data.DictionaryData;

/**
 * Controller for searching and deleting delivery options.
 */
public class DeliverySearchCO extends OAControllerImpl
{
    public static final String RCS_ID = "$Header: DeliverySearchCO.java 120.0.12010000.1 2010/04/13 07:36:01 jdoe noship $";
    public static final boolean RCS_ID_RECORDED = VersionInfo.recordClassVersion(RCS_ID, "%packagename%");

    /**
     * Layout and page setup logic for a region.
     * @param pageContext the current OA page context
     * @param webBean     the web bean corresponding to the region
     */
    public void processRequest(OAPageContext pageContext, OAWebBean webBean)
    {
        super.processRequest(pageContext, webBean);
        // Update & Delete icon creation
       OATableBean resultTable = (OATableBean)webBean.findIndexedChildRecursive("DeliveryOptionsTblRN");

       // Called before the column formats are read. Each format entry is then located by the child
       // index of its named column.
       resultTable.prepareForRendering(pageContext);

       DataObjectList columnFormats = resultTable.getColumnFormats();

       DictionaryData updateColumnFormat = (DictionaryData)columnFormats.getItem(pageContext.findChildIndex(resultTable, "UpdateDeliveryOptions"));

       // Setting columnDataFormat to iconButtonFormat renders the update column's cells as icon
       // buttons; the delete column gets the same format below.
       updateColumnFormat.put("columnDataFormat", "iconButtonFormat");

       DictionaryData deleteColumnFormat = (DictionaryData)columnFormats.getItem(pageContext.findChildIndex(resultTable, "DeleteDeliveryOptions"));

       deleteColumnFormat.put("columnDataFormat", "iconButtonFormat");

       // Used as the DELIVERY token in the delete question and again in the result message after
       // the post-back.
       String deliName = pageContext.getParameter("DeliveryName");   
       
       // The question is shown only on the first delete request. When Yes or No posts back, one of
       // the button parameters is present, so the dialog is not shown again.
       if (pageContext.getParameter("DialogYesButton") == null &&
          pageContext.getParameter("DialogNoButton") == null && pageContext.getParameter("deleteOnly") != null){
          
	          MessageToken[]    tokens          = { new MessageToken("DELIVERY", deliName) };
		      OAException       msg             = new OAException("FND", "CONC-DELETE ASK DELIVERY", tokens);
		      
		      OADialogPage dialogPage = new OADialogPage((byte) 1,msg,null,"","");   
		     
          //Setting Yes and No Buttons  
		      AttributeSet attrSet = new AttributeSet(pageContext, "/oracle/apps/fnd/attributesets/Buttons/Yes");
		      // The button labels come from the shared Yes and No attribute set prompts rather
		      // than fixed text.
		      String yes = (String)attrSet.getAttributeValue(pageContext,PROMPT_ATTR);
		      
		      attrSet = new AttributeSet(pageContext, "/oracle/apps/fnd/attributesets/Buttons/No");
		      String no = (String)attrSet.getAttributeValue(pageContext,PROMPT_ATTR);
		            
		      // Both buttons post back to this page under the item names that processRequest and
		      // processFormRequest test for.
		      dialogPage.setOkButtonItemName("DialogYesButton");
		      dialogPage.setOkButtonToPost(true);
		      dialogPage.setNoButtonToPost(true);
	        dialogPage.setNoButtonItemName("DialogNoButton");
	        dialogPage.setPostToCallingPage(true);
	        dialogPage.setOkButtonLabel(yes);
	        dialogPage.setNoButtonLabel(no);
  	    
	    	  pageContext.redirectToDialogPage(dialogPage);
        
	      // Returns so the delete-result messages below are not added on the same request that
	      // shows the question.
	      return;
	      }	      
        // show the outcome of a previous deletion
	      Object obj = pageContext.getSessionValue("DELETE_SUCCESS");
	      // A value of "Y" shows the confirmation and "N" shows the rejection, each removed after
	      // use. Any other value is left in the session and shows nothing.
	      if(obj !=null && obj.equals("Y"))
	      {
	             MessageToken[]    tokens          = { new MessageToken("DELIVERY",deliName) };
               OAException       msg             = new OAException("FND", "CONC-DELETE CONFIRM DELIVERY",tokens, (byte) 3, null);
               pageContext.putDialogMessage(msg);          
             
               pageContext.removeSessionValue("DELETE_SUCCESS");
      }
      else if(obj !=null && obj.equals("N")){
    
          MessageToken[]    tokens          = { new MessageToken("DELIVERY",deliName) };
          OAException       msg             = new OAException("FND", "CONC-DELETE REJECT DELIVERY",tokens, (byte) 0, null);
          pageContext.putDialogMessage(msg);          
        
          pageContext.removeSessionValue("DELETE_SUCCESS");
      }
}

    /**
     * Procedure to handle form submissions for form elements in
     * a region.
     * @param pageContext the current OA page context
     * @param webBean     the web bean corresponding to the region
     */
    public void processFormRequest(OAPageContext pageContext, OAWebBean webBean)
    {
        super.processFormRequest(pageContext, webBean);
    
        OAApplicationModule am = pageContext.getApplicationModule(webBean);

        if (pageContext.getParameter("DialogYesButton") !=null)
        {  
           // The id posted back with the dialog answer is passed as the only argument to
           // deleteDeliveryRecord.
           String delId = pageContext.getParameter("DeliveryId");
           Serializable[] applicationParameters = {delId};
           
           pageContext.getParameter("ippDeliveryId"); 
           
           Boolean obj = false; 

           // The Boolean returned by the module decides the stored flag: true stores "Y", false
           // stores "N", and processRequest reads the flag after the forward.
           obj =(Boolean)am.invokeMethod("deleteDeliveryRecord", applicationParameters);
           
           if(obj)
             pageContext.putSessionValue("DELETE_SUCCESS", "Y");           
           else
             pageContext.putSessionValue("DELETE_SUCCESS", "N");
          
           //forward to main page          
           pageContext.forwardImmediately("OA.jsp?page=/oracle/apps/fnd/cp/delivery/webui/CPDeliverySearchPG", null, (byte) 0, null, null, false, "N");
         }      
        else if(pageContext.getParameter("DialogNoButton")!=null)
            pageContext.forwardImmediately("OA.jsp?page=/oracle/apps/fnd/cp/delivery/webui/CPDeliverySearchPG", null, (byte) 0, null, null, false, "N");
       
        pageContext.getParameter("event");
    }
}
