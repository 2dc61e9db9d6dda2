package oracle.apps.fnd.upload.webui;

import java.io.Serializable;
import java.util.Date;

import oracle.apps.fnd.common.MessageToken;
import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.OAApplicationModule;
import oracle.apps.fnd.framework.OAException;
import oracle.apps.fnd.framework.OARow;
import oracle.apps.fnd.framework.OAViewObject;
import oracle.apps.fnd.framework.webui.OAControllerImpl;
import oracle.apps.fnd.framework.webui.OADataBoundValueViewObject;
import oracle.apps.fnd.framework.webui.OAPageContext;
import oracle.apps.fnd.framework.webui.beans.OAWebBean;
import oracle.apps.fnd.framework.webui.beans.form.OAFormBean;
import oracle.apps.fnd.framework.webui.beans.message.OAMessageFileUploadBean;
import oracle.apps.fnd.server.FndLobsVORowImpl;
import oracle.cabo.ui.data.DataObject;
import oracle.jbo.Row;
import oracle.jbo.ViewObject;

/*
 * Controller for the file upload region.
 */

public class UploadRNCO extends OAControllerImpl
{
  public static final String RCS_ID="$Header: UploadRNCO.java 120.13.12010000.2 2010/04/06 10:51:48 buser ship $";
  public static final boolean RCS_ID_RECORDED =
        VersionInfo.recordClassVersion(RCS_ID, "%packagename%");

  /**
   * 
   * Layout and page setup logic for a region.
   * @param pageContext the current request
   * @param webBean the web bean corresponding to the region
   */
  public void processRequest(OAPageContext pageContext, OAWebBean webBean)
  {
    super.processRequest(pageContext, webBean);
    pageContext.removeDialogMessages();  // Clean up our dialog messages.

    OAFormBean form = (OAFormBean)pageContext.findFormBean("DefaultFormName");
    if (form != null)
      form.setUsesUpload(true);

    OAApplicationModule am =
      pageContext.getApplicationModule(webBean);

    OAViewObject vo = (OAViewObject)am.findViewObject("FndLobsVO");
      vo.executeQuery();
      Row r = vo.createRow();
      //set default value for "FileContentType" Attribute
      r.setAttribute("FileContentType", "Text");
      //set default value for FileFormat Attribute so that a not null error is not
      //thrown
      r.setAttribute("FileFormat", "text");
      vo.insertRow(r);

    OADataBoundValueViewObject displayNameBoundValue = new OADataBoundValueViewObject(webBean, "FileName", "FndLobsVO");
    
    OAMessageFileUploadBean upload =
      (OAMessageFileUploadBean) webBean.findChildRecursive("Upload");
    upload.setAttributeValue(DOWNLOAD_FILE_NAME, displayNameBoundValue);
 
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

    OAApplicationModule am =
      pageContext.getApplicationModule(webBean);

    // On Remove (Clear), set the flag in the transient row and
    // reload the current page.
    String event = pageContext.getParameter("event");

	if ("ClearUploadFileEvent".equals(event))
	{
	    ViewObject transientVO = am.findViewObject("FndLobTransientVO");	        
           
	    Row firstRow = transientVO.first();
	            
	    if (firstRow == null) {
	     firstRow = transientVO.createRow();
	     transientVO.insertRow(firstRow);
	    }
	            
	    firstRow.setAttribute(0, java.lang.Boolean.TRUE);
	    
	    pageContext.forwardImmediatelyToCurrentPage(null, false, "N");
    }

    if(pageContext.getParameter("Submit") != null) {
        ViewObject transientVO = am.findViewObject("FndLobTransientVO");	        
           
        Row firstRow = transientVO.first();
                
        if (firstRow == null) {
         firstRow = transientVO.createRow();
         transientVO.insertRow(firstRow);
        }
                
        firstRow.setAttribute(0, java.lang.Boolean.FALSE);
    }

    // Get the value of the currently uploaded file via the DataObject

    String authParam = pageContext.getParameter("access_id");

    String fileName = null;
    DataObject fileUploadData = pageContext.getNamedDataObject("Upload");
    if (fileUploadData != null) {

       fileName =
         (String)fileUploadData.selectValue(null, "UPLOAD_FILE_NAME");
        // Get other attributes as well.
       String contentType =
         (String)fileUploadData.selectValue(null, "UPLOAD_FILE_MIME_TYPE");
       String fileFormat = "binary";
       if (contentType.toLowerCase().startsWith("text/")) {
         fileFormat = "text";
       }

       // Set the value of the attachment into view object
       OAViewObject vo = (OAViewObject)am.findViewObject("FndLobsVO");
       //set the file name content type and format
       Date uploadDate = pageContext.getCurrentDBDate();
       vo.getCurrentRow().setAttribute("FileContentType", contentType);
       vo.getCurrentRow().setAttribute("FileName", fileName);
       vo.getCurrentRow().setAttribute("FileFormat", fileFormat);
       // Add program name and upload date
       vo.getCurrentRow().setAttribute("ProgramName", "FNDATTCH");
       vo.getCurrentRow().setAttribute("UploadDate", uploadDate);
       OARow row = (OARow) vo.getCurrentRow();
       String fileId =  ((FndLobsVORowImpl)row).getFileId().toString(); 
       String authId = null;   
 	   if(authParam == null){	    
 	 	  Serializable param[] = {fileId};	 	  
 	 	  authId = (String)am.invokeMethod("insertFndLobAccess", param); 	    	  
 	   }      
 	   else {
 	      // The access id is the first token of the parameter
 	      String [] xparams = authParam.split("%20");
	      if(xparams == null) authId = null;
	      else    
	         {
		     	String[] xparams2 = xparams[0].split("\\s");
		     	authId = xparams2[0];
	 	     }
	 	       
	 	   Serializable param[] = {fileId};
	 	   if (authId == null) {	 	   
   	   		authId = (String)am.invokeMethod("insertFndLobAccess", param); 
   	   	   }
   	   	   else {
   	   	   	 	Serializable param1[] = {fileId, authId};
   	   	   		am.invokeMethod("updateFndLobAccess", param1);
   	   		 }	
 	   }
 	   pageContext.getRootApplicationModule().getTransaction().commit();       
    }
		  
      String undo = pageContext.getParameter("undo"); 
      // flag to identify the call is from formweb only if CallFromForm value is passed.
      String formCall = pageContext.getParameter("CallFromForm");       
      if ( authParam != null && ("FALSE".equalsIgnoreCase(undo) || (formCall != null)) )
      	pageContext.forwardImmediately("OA.jsp?page=/oracle/apps/fnd/upload/webui/SucessfulLoad", "", (byte) 0, "", null, true, "N");
      if (fileName != null) {
      MessageToken[] tokens = { new MessageToken("FILE_NAME", fileName) };
      OAException message =
      new OAException("FND", "GFM_UPLOAD_CONFIRM", tokens, (byte) 3, null);
      pageContext.putDialogMessage(message);
      }
   } // end processFormRequest
  
}
