/*
 * Fills the executable fields of a concurrent program region and keeps them filled across
 * list-of-values round trips, using the transaction value "LovEventOccured" as a three-state flag.
 * On any LOV event, processFormRequest sets the flag to "true" and forwards to the same page.
 * processRequest then copies the LOV results into the visible fields and sets the flag to "false",
 * after which each later request rebuilds the visible fields from the hidden form beans. While the
 * flag is absent, processRequest loads the executable by key when the program state is "Updation"
 * or "View", and otherwise hides and blanks the fields.
 */
package oracle.apps.fnd.cp.program.webui;

import java.io.Serializable;
import java.util.Hashtable;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.OAApplicationModule;
import oracle.apps.fnd.framework.OAViewObject;
import oracle.apps.fnd.framework.webui.OAControllerImpl;
import oracle.apps.fnd.framework.webui.OAPageContext;
import oracle.apps.fnd.framework.webui.beans.OAWebBean;
import oracle.apps.fnd.framework.webui.beans.form.OAFormValueBean;
import oracle.apps.fnd.framework.webui.beans.message.OAMessageLovInputBean;
import oracle.apps.fnd.framework.webui.beans.message.OAMessageTextInputBean;

/**
 * Executable region's controller
 */
public class ExecutableRNCO extends OAControllerImpl
{
  public static final String RCS_ID="$Header: ExecutableRNCO.java 120.3 2006/05/01 01:07:42 devuser1 noship $";
  public static final boolean RCS_ID_RECORDED = VersionInfo.recordClassVersion(RCS_ID, "%packagename%");

/**
 * Layout and page setup logic for a region.
 * @param pageContext the current OA page context
 * @param webBean the web bean corresponding to the region
 */
  public void processRequest(OAPageContext pageContext, OAWebBean webBean)
  {
    super.processRequest(pageContext, webBean);
    
    //Check if the LOV Event has occured
	String lovEventOccured = (String)pageContext.getTransactionValue("LovEventOccured");
	
	// A null flag means no LOV round trip has happened yet in this transaction, so the region
	// loads from the database or starts empty. A value other than "true" or "false" matches
	// neither inner branch and leaves every field untouched.
	if(lovEventOccured != null)
	{
	 if( lovEventOccured.equals("true"))
	 {
	  // Each LOV return resets the transaction value "tRequestTabVisited" to "false" before the
	  // selection is copied in.
	  pageContext.putTransactionValue("tRequestTabVisited","false");
	  //Retrieve the lov Results from the Session
	  Hashtable lovResults = pageContext.getLovResultsFromSession(pageContext.getParameter("source"));

      // The results are looked up by the "source" request parameter. Each of the five keys is
      // copied only if the LOV returned it, so a missing key leaves that visible field with its
      // previous value, except for the file path below.
      if(lovResults.containsKey("ExecShortNameHidden"))
      {
       OAMessageTextInputBean shortName = (OAMessageTextInputBean)webBean.findIndexedChildRecursive("ExecShortName");
       shortName.setValue(pageContext,lovResults.get("ExecShortNameHidden"));
      }

      if(lovResults.containsKey("ExecApplicationHidden"))
      {
       OAMessageTextInputBean application = (OAMessageTextInputBean)webBean.findIndexedChildRecursive("ExecApplication");
       application.setValue(pageContext,lovResults.get("ExecApplicationHidden"));
      }

      if(lovResults.containsKey("ExecMethodHidden"))
      {
       OAMessageTextInputBean method = (OAMessageTextInputBean)webBean.findIndexedChildRecursive("ExecMethod");
       method.setValue(pageContext,lovResults.get("ExecMethodHidden"));
      }

      if(lovResults.containsKey("ExecFileNameHidden"))
      {
       OAMessageTextInputBean fileName = (OAMessageTextInputBean)webBean.findIndexedChildRecursive("ExecFileName");
       fileName.setValue(pageContext,lovResults.get("ExecFileNameHidden"));
      }

      if(lovResults.containsKey("ExecFilePathHidden"))
      {
       OAMessageTextInputBean filePath = (OAMessageTextInputBean)webBean.findIndexedChildRecursive("ExecFilePath");
       filePath.setValue(pageContext,lovResults.get("ExecFilePathHidden"));
      }
	  else
	  {
        // With no file path in the results, the path is blanked so that a path left from an
        // earlier executable is not shown beside the newly chosen one.
        OAMessageTextInputBean filePath = (OAMessageTextInputBean)webBean.findIndexedChildRecursive("ExecFilePath");
		filePath.setValue(pageContext,"");
	  }

	  //Set the Flag back to the default value so that it does not interfere with the behaviour of the application.
	  pageContext.putTransactionValue("LovEventOccured","false");
	 }
	 else if(lovEventOccured.equals("false"))
	 {
      //Get the values from the hidden fields
      OAFormValueBean shortName = (OAFormValueBean)webBean.findChildRecursive("ExecShortNameHidden");
      // Once the flag is "false", each later request comes here. The five hidden form beans are
      // the only source for the visible fields, so whatever they hold is what the user sees.
      String shortNameValue = (String)shortName.getValue(pageContext);
      
	  OAFormValueBean appname = (OAFormValueBean)webBean.findChildRecursive("ExecApplicationHidden");
	  String appnameValue = (String)appname.getValue(pageContext);
	  
	  OAFormValueBean methodname = (OAFormValueBean)webBean.findChildRecursive("ExecMethodHidden");
	  String methodValue = (String)methodname.getValue(pageContext);
	  
	  OAFormValueBean filename = (OAFormValueBean)webBean.findChildRecursive("ExecFileNameHidden");
	  String fileNameValue = (String)filename.getValue(pageContext);
	  
	  OAFormValueBean filepath = (OAFormValueBean)webBean.findChildRecursive("ExecFilePathHidden");
	  String filePathValue = (String)filepath.getValue(pageContext);
	  
      //Update the fields accordingly
      OAMessageTextInputBean shortNameBean = (OAMessageTextInputBean)webBean.findIndexedChildRecursive("ExecShortName");
      // Each visible field takes its hidden counterpart's value, and all five are then made
      // visible again. This undoes the hiding done when the region started blank.
      shortNameBean.setValue(pageContext,shortNameValue);
      OAMessageTextInputBean appnameBean = (OAMessageTextInputBean)webBean.findIndexedChildRecursive("ExecApplication");
      appnameBean.setValue(pageContext,appnameValue);
      OAMessageTextInputBean methodBean = (OAMessageTextInputBean)webBean.findIndexedChildRecursive("ExecMethod");
      methodBean.setValue(pageContext,methodValue);
      OAMessageTextInputBean fileNameBean = (OAMessageTextInputBean)webBean.findIndexedChildRecursive("ExecFileName");
      fileNameBean.setValue(pageContext,fileNameValue);
      OAMessageTextInputBean filePathBean = (OAMessageTextInputBean)webBean.findIndexedChildRecursive("ExecFilePath");
      filePathBean.setValue(pageContext,filePathValue);

      //Set the rendered property
      webBean.findIndexedChildRecursive("ExecShortName").setRendered(true);
      webBean.findIndexedChildRecursive("ExecApplication").setRendered(true);
      webBean.findIndexedChildRecursive("ExecMethod").setRendered(true);
      webBean.findIndexedChildRecursive("ExecFileName").setRendered(true);
      webBean.findIndexedChildRecursive("ExecFilePath").setRendered(true);
	 }
    }
	else
	{
	 // With no LOV round trip yet, "tProgramState" decides between showing a stored executable and
	 // starting blank. Putting the constant first in the equals calls sends a null state to the
	 // blanking branch instead of throwing.
	 String programMode = (String)pageContext.getTransactionValue("tProgramState");
	 if(("Updation".equals(programMode)) || ("View".equals(programMode)))
	 {
	  //Query the VO based on primary key
      OAFormValueBean execApplicationId = (OAFormValueBean)webBean.findChildRecursive("ExecApplicationIdHidden");
	  // The application id, executable id and method code from hidden beans form the key. They are
	  // passed positionally to the view object's initQuery, so their order must match that
	  // method's parameters.
	  String execApplIdValue = (String)execApplicationId.getValue(pageContext);
	  OAFormValueBean execId = (OAFormValueBean)webBean.findChildRecursive("ExecIdHidden");
	  String execIdValue = (String)execId.getValue(pageContext);
      OAFormValueBean execMethodCode = (OAFormValueBean)webBean.findChildRecursive("ExecMethodCodeHidden");
	  String execMCValue = (String)execMethodCode.getValue(pageContext);

      Serializable[] execParams={execApplIdValue,execIdValue,execMCValue};
      OAApplicationModule am = pageContext.getApplicationModule(webBean);
	  OAViewObject execVO = (OAViewObject)am.findViewObject("ExecutableNameVO");
      execVO.invokeMethod("initQuery",execParams);
	  // getExecutableInfo yields a Hashtable of named values or null. On null, no bean is changed
	  // and the region keeps whatever it already held.
	  Hashtable executableInfo = (Hashtable)execVO.invokeMethod("getExecutableInfo");

      if(executableInfo != null)
	  {
	   //Get the executable information from the VO
	   String execName = (String)executableInfo.get("ExecutableName");
	   String execShortName = (String)executableInfo.get("ExecutableShortName");
	   String execApplication = (String)executableInfo.get("ApplicationName");
	   String execMethod = (String)executableInfo.get("ExecutionMethod");
	   String execFileName = (String)executableInfo.get("ExecutionFileName");
	   String execFilePath = (String)executableInfo.get("ExecutionFilePath");
       //Set the executable information in relevant fields
       OAMessageLovInputBean execNameBean = (OAMessageLovInputBean)webBean.findIndexedChildRecursive("ExecName");
	   // The executable name is an LOV input rather than a text input, and unlike the other five
	   // values it gets no hidden copy below.
	   execNameBean.setValue(pageContext,execName);
      
	   OAMessageTextInputBean execShortNameBean = (OAMessageTextInputBean)webBean.findIndexedChildRecursive("ExecShortName");
       execShortNameBean.setValue(pageContext,execShortName);
       
       OAMessageTextInputBean execApplicationBean = (OAMessageTextInputBean)webBean.findIndexedChildRecursive("ExecApplication");
	   execApplicationBean.setValue(pageContext,execApplication);
      
	   OAMessageTextInputBean execMethodBean = (OAMessageTextInputBean)webBean.findIndexedChildRecursive("ExecMethod");
       execMethodBean.setValue(pageContext,execMethod);
       
       OAMessageTextInputBean execFileNameBean = (OAMessageTextInputBean)webBean.findIndexedChildRecursive("ExecFileName");
	   execFileNameBean.setValue(pageContext,execFileName);
      
	   OAMessageTextInputBean execFilePathBean = (OAMessageTextInputBean)webBean.findIndexedChildRecursive("ExecFilePath");
       execFilePathBean.setValue(pageContext,execFilePath);
       //Set the rendered property to true
       webBean.findIndexedChildRecursive("ExecShortName").setRendered(true);
       webBean.findIndexedChildRecursive("ExecApplication").setRendered(true);
       webBean.findIndexedChildRecursive("ExecMethod").setRendered(true);
       webBean.findIndexedChildRecursive("ExecFileName").setRendered(true);
       webBean.findIndexedChildRecursive("ExecFilePath").setRendered(true);
	   //Update the hidden field
       //Get the value of short name field and update the hidden
       OAFormValueBean execShortNameHidden = (OAFormValueBean)webBean.findIndexedChildRecursive("ExecShortNameHidden");
	   // The "false" branch reads these hidden beans, so writing the loaded values here gives it
	   // the stored executable to restore after a later LOV round trip.
	   execShortNameHidden.setValue(pageContext,execShortName);
	   OAFormValueBean execAppHidden = (OAFormValueBean)webBean.findIndexedChildRecursive("ExecApplicationHidden");
	   execAppHidden.setValue(pageContext,execApplication);
	   //Get the value of method field and update the hidden
	   OAFormValueBean execMethodHidden = (OAFormValueBean)webBean.findIndexedChildRecursive("ExecMethodHidden");
	   execMethodHidden.setValue(pageContext,execMethod);
	   //Get the value of Filename field and update the hidden
	   OAFormValueBean execFileNameHidden = (OAFormValueBean)webBean.findIndexedChildRecursive("ExecFileNameHidden");
   	   execFileNameHidden.setValue(pageContext,execFileName);
	   //Get the value of Filepath field and update the hidden
	   OAFormValueBean execFilePathHidden = (OAFormValueBean)webBean.findIndexedChildRecursive("ExecFilePathHidden");
	   execFilePathHidden.setValue(pageContext,execFilePath);
	  }
	 }
     else
	 {

	  //Set the rendered property to false
	  webBean.findIndexedChildRecursive("ExecShortName").setRendered(false);
	  webBean.findIndexedChildRecursive("ExecApplication").setRendered(false);
	  webBean.findIndexedChildRecursive("ExecMethod").setRendered(false);
	  webBean.findIndexedChildRecursive("ExecFileName").setRendered(false);
	  webBean.findIndexedChildRecursive("ExecFilePath").setRendered(false);

	  //Clear all the fields on the executable region
	  //Get the bean reference of the Executable Name
	  OAMessageLovInputBean execNameBean = (OAMessageLovInputBean)webBean.findIndexedChildRecursive("ExecName");
	  // Outside "Updation" and "View", a missing state included, the region starts blank. The five
	  // detail fields above are hidden, and every field, the name LOV included, is set to an empty
	  // string instead of keeping a value the beans may carry.
	  execNameBean.setValue(pageContext,"");
	  OAMessageTextInputBean execShortNameBean = (OAMessageTextInputBean)webBean.findIndexedChildRecursive("ExecShortName");
      execShortNameBean.setValue(pageContext,"");
      OAMessageTextInputBean execAppBean = (OAMessageTextInputBean)webBean.findIndexedChildRecursive("ExecApplication");
      execAppBean.setValue(pageContext,"");
      OAMessageTextInputBean execMethodBean = (OAMessageTextInputBean)webBean.findIndexedChildRecursive("ExecMethod");
      execMethodBean.setValue(pageContext,"");
      OAMessageTextInputBean execFileNameBean = (OAMessageTextInputBean)webBean.findIndexedChildRecursive("ExecFileName");
      execFileNameBean.setValue(pageContext,"");
      OAMessageTextInputBean execFilePathBean = (OAMessageTextInputBean)webBean.findIndexedChildRecursive("ExecFilePath");
      execFilePathBean.setValue(pageContext,"");
	 }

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
	
	//Check if the LOV Event Has Occured
	if(pageContext.isLovEvent())
	{
	 // Any LOV event reported by the page context sets the flag. The forward re-renders this page,
	 // so the next processRequest takes the "true" branch and copies the selection in.
	 pageContext.putTransactionValue("LovEventOccured","true");
     // The true argument keeps the application module, so the transaction value set just above is
     // still present when processRequest runs for the forwarded page.
     pageContext.forwardImmediatelyToCurrentPage(null,true ,"Y");
	}
  }
}
