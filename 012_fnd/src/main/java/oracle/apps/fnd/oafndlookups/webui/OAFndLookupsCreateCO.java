/*
 * Creates a new lookup type from a form holding type, application, meaning, description and
 * customization level. Each render clears four input fields. A post from the save button requires
 * a non-empty type, application id and meaning, then invokes addRow by name on OAFndLookupTypesVO
 * with the upper-cased type and the current user id, and commits. Success is reported by throwing
 * an OAException that carries the type name.
 */
package oracle.apps.fnd.oafndlookups.webui;

import java.io.Serializable;

import oracle.apps.fnd.common.MessageToken;
import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.OAException;
import oracle.apps.fnd.framework.server.OAViewObjectImpl;
import oracle.apps.fnd.framework.webui.OAControllerImpl;
import oracle.apps.fnd.framework.webui.OAPageContext;
import oracle.apps.fnd.framework.webui.beans.OAWebBean;
import oracle.apps.fnd.framework.webui.beans.message.OAMessageChoiceBean;
import oracle.apps.fnd.framework.webui.beans.message.OAMessageTextInputBean;
import oracle.apps.fnd.framework.OAFwkConstants;

public class OAFndLookupsCreateCO extends OAControllerImpl {

  public static final String RCS_ID = "$Header: OAFndLookupsCreateCO.java 120.0 2005/05/07 09:46:48 appldev ship $";
  public static final boolean RCS_ID_RECORDED = VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.oafndlookups.webui");

/* <summary>
   * Process Requests for a page, lead by a regular form post, when customer or user presses submit
   **<summary>
   *@param OAPageContext
   *@param OAWebBean
   */

  public void processFormRequest(OAPageContext pageContext, OAWebBean webBean) {
    final String METHOD_NAME = "processFormRequest";
    
    pageContext.startTimedProcedure( this, METHOD_NAME );
    
    super.processFormRequest(pageContext, webBean);
    
    //LookupType, AppId and Meaning need to be valued.
    String lookupType = "";
    String applicationId = "";
    String userName = "";
    String description = "";
    
    // Each value is read directly from the request parameter named after its input field; the
    // empty-string initial values above are always overwritten.
    applicationId = pageContext.getParameter("AkAttributeApplId");    
    lookupType = pageContext.getParameter("FndLookupType");
    userName = pageContext.getParameter("FndMeaning");
    description = pageContext.getParameter("FndDescription");
      
    // The entry level code goes to addRow without any check here.
    String custLevel = pageContext.getParameter("FndEntryLevelCode");    
    
    // Nothing is checked or saved unless the save button posted the form.
    if (pageContext.getParameter("FndSave")!=null) 
    {
      // Checks run in the order type, application, meaning and stop at the first empty one, so
      // only one missing field is reported per post; each check closes timing before throwing.
      if ("".equals(lookupType)) 
      {
        pageContext.endTimedProcedure(this, METHOD_NAME);
        throw new OAException("FND", "FND_LOOKUP_LOOKUPTYPE");
      }
      if ("".equals(applicationId)) 
      {
        pageContext.endTimedProcedure(this, METHOD_NAME);
        throw new OAException("FND", "FND_LOOKUP_APPID");
      }
      if ("".equals(userName)) 
      {
        pageContext.endTimedProcedure(this, METHOD_NAME);
        throw new OAException("FND", "FND_LOOKUP_MEANING");
      }             

      // The creating user's id comes from the database transaction, not from the form, and is
      // passed to addRow as a string.
      Integer user = new Integer(pageContext.getApplicationModule(webBean).getOADBTransaction().getUserId());
      
      String langCodes = "0";
      // These are positional arguments, so their order must match addRow's parameters. The type is
      // upper-cased here, so an entry such as my_type is stored as MY_TYPE.
      Serializable[] createparameters = {lookupType.toUpperCase(), langCodes, applicationId, custLevel, userName, description, user.toString()};
      
      if (pageContext.isLoggingEnabled(OAFwkConstants.STATEMENT))
      {
        pageContext.writeDiagnostics(this, "Creating Lookup Type LookupType: " + lookupType.toUpperCase() + " ApplicationId: " + 
                                applicationId + " Meaning: " + userName + " Description: " + description + " CustomizationLevel: " +
                                custLevel, OAFwkConstants.STATEMENT);      
      }
             
      OAViewObjectImpl savingvo = null;
      try 
      {
        savingvo = (OAViewObjectImpl)pageContext.getApplicationModule(webBean).findViewObject("OAFndLookupTypesVO");
        savingvo.invokeMethod("addRow", createparameters);           
        // The commit sits inside the try, so a failure in either addRow or the commit goes through
        // the same wrapping below.
        pageContext.getApplicationModule(webBean).getOADBTransaction().commit();
      } 
      catch (Exception e) 
      {
        // Any caught exception is rethrown as an OAException.
        throw OAException.wrapperException(e);
      }       
            
      pageContext.endTimedProcedure(this, METHOD_NAME);
      // The message gets the same upper-cased type through its LOOKUPTYPE token, so it names
      // exactly what was saved.
      MessageToken[] tokens = {new MessageToken("LOOKUPTYPE", lookupType.toUpperCase())};
      // The success message is raised as an exception only after the commit, so the new row stays
      // saved.
      throw new OAException("FND", "FND_LOOKUP_CREATE_CONFIRM", tokens, (byte) 3, null);
    } 
  }

/* <summary>
   * Process Requests for a page, intended for page setup like ADD/REMOVE bean and Render Method
   **<summary>
   *@param OAPageContext
   *@param OAWebBean
*/
  
  public void processRequest(OAPageContext pageContext, OAWebBean webBean) {
    final String METHOD_NAME = "processRequest";
    
    pageContext.startTimedProcedure( this, METHOD_NAME );
    
    super.processRequest(pageContext, webBean);
    
    // Clear values from message components
    OAMessageTextInputBean meanBean = (OAMessageTextInputBean)webBean.findIndexedChildRecursive("FndMeaning");
    // These beans are looked up under this controller's region, so each id must exist there with
    // the cast type, or the setValue calls below fail.
    OAMessageTextInputBean descBean = (OAMessageTextInputBean)webBean.findIndexedChildRecursive("FndDescription");
    OAMessageTextInputBean typeBean = (OAMessageTextInputBean)webBean.findIndexedChildRecursive("FndLookupType");
    OAMessageChoiceBean appBean = (OAMessageChoiceBean)webBean.findIndexedChildRecursive("AkAttributeApplId");
    // Every render blanks all four fields, so values from an earlier create do not reappear on the
    // form.
    meanBean.setValue(pageContext, "");
    descBean.setValue(pageContext, "");
    typeBean.setValue(pageContext, "");
    appBean.setValue(pageContext, "");
    
    pageContext.endTimedProcedure( this, METHOD_NAME );

  }
}
