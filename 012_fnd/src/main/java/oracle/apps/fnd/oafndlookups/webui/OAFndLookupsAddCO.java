/*
 * Drives a table of lookup codes for one lookup type, working through the OAFndLookupCodesVO view
 * object by calling its methods by name. On each render it uses the hidden CustLevel and CreatedBy
 * values to decide whether new rows may be inserted. It then either deletes one code, when
 * DeleteCode is Y, or runs initQuery for the type and application passed in. On each form post it
 * runs prepareCommit, commits and clears the entity cache; a post from the save button then ends
 * with a message raised as an exception.
 */
package oracle.apps.fnd.oafndlookups.webui;

import java.io.Serializable;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.OAException;
import oracle.apps.fnd.framework.server.OAViewObjectImpl;
import oracle.apps.fnd.framework.webui.OAControllerImpl;
import oracle.apps.fnd.framework.webui.OAPageContext;
import oracle.apps.fnd.framework.webui.beans.OAWebBean;
import oracle.apps.fnd.framework.webui.beans.form.OAFormValueBean;
import oracle.apps.fnd.framework.webui.beans.table.OATableBean;
import oracle.apps.fnd.framework.OAFwkConstants;

public class OAFndLookupsAddCO extends OAControllerImpl {

  public static final String RCS_ID = "$Header: OAFndLookupsAddCO.java 120.1 2005/10/19 12:52:45 pferguso noship $";
  public static final boolean RCS_ID_RECORDED = VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.oafndlookups.webui");
  

  public void processFormRequest(OAPageContext pageContext, OAWebBean webBean) {
    final String METHOD_NAME = "processFormRequest";
    pageContext.startTimedProcedure( this, METHOD_NAME );

    
    super.processFormRequest(pageContext, webBean);
    // invokeMethod calls the view object's method by its name, so renaming prepareCommit on the
    // view object breaks this call only at run time.
    OAViewObjectImpl processvo = (OAViewObjectImpl)pageContext.getApplicationModule(webBean).findViewObject("OAFndLookupCodesVO");
    processvo.invokeMethod("prepareCommit");
    // The commit and cache clear run on every form post, before the FndSave check, so posted
    // changes are saved whichever control submitted the form.
    pageContext.getApplicationModule(webBean).getOADBTransaction().commit();
    // This runs only after commit returns; if commit throws, the cache is left as it was.
    pageContext.getApplicationModule(webBean).getOADBTransaction().clearEntityCache(null);
    
    
    if (pageContext.getParameter("FndSave")!=null) {
        if (pageContext.isLoggingEnabled(OAFwkConstants.EVENT))
        {
          pageContext.writeDiagnostics(this, "Saving Lookup Codes", OAFwkConstants.EVENT);
        }
        
        // Timing is closed before the throw, because the exception leaves the method and skips the
        // closing call below.
        pageContext.endTimedProcedure(this, METHOD_NAME);
        // The saved message reaches the user as a thrown OAException, but the commit has already
        // completed, so the throw does not undo the save.
        throw new OAException("FND", "FND_LOOKUP_CODES_SAVED", null, (byte) 3, null);
    }
    pageContext.endTimedProcedure(this, METHOD_NAME);
  }

  public void processRequest(OAPageContext pageContext, OAWebBean webBean) {
    final String METHOD_NAME = "processRequest";
    pageContext.startTimedProcedure( this, METHOD_NAME );

    // The casts to OATableBean assume this controller is attached to a table region.
    super.processRequest(pageContext, webBean);
    ((OATableBean)webBean).setWidth("100%");
    
    /* The entity CustLevel specifies the Level of Access granted to a particular Lookup */
    OAFormValueBean custLevelBean = (OAFormValueBean)pageContext.getRootWebBean().findIndexedChildRecursive("CustLevel");
    // Both values are turned into strings and compared as text; a null value here would make
    // toString throw.
    String custLevel = custLevelBean.getValue(pageContext).toString();
    
    /* The entity createdby specifies the user_id of the user who created this lookup */
    /* The seeded 'SEED' user_id is 1. */
    OAFormValueBean createdByBean = (OAFormValueBean)pageContext.getRootWebBean().findIndexedChildRecursive("CreatedBy");
    String createdBy = createdByBean.getValue(pageContext).toString();
    
    // Insertion is turned off in only one case: level S with creator 1. For example, S with
    // creator 5, level E, or any other level all leave the table insertable.
    if ((custLevel.equals("S"))) {
      if (pageContext.isLoggingEnabled(OAFwkConstants.STATEMENT))
      {
        pageContext.writeDiagnostics(this, "System Level Lookup Code; changing properties accordingly", OAFwkConstants.STATEMENT);
      }      
      
      if ((createdBy.equals("1"))) 
      {
        if (pageContext.isLoggingEnabled(OAFwkConstants.STATEMENT))
        {
          pageContext.writeDiagnostics(this, "System Level Lookup Code; Created by SEED", OAFwkConstants.STATEMENT);
        }             
        
        ((OATableBean)webBean).setInsertable(false);
      } 
      else 
      {
        if (pageContext.isLoggingEnabled(OAFwkConstants.STATEMENT))
        {
          pageContext.writeDiagnostics(this, "System Level Lookup Code; Not created by SEED", OAFwkConstants.STATEMENT);
        }     
        ((OATableBean)webBean).setInsertable(true);                  
      }
    } 
    /* Extensible level Lookups allow new codes */
    else if (custLevel.equals("E"))
    { 
      if (pageContext.isLoggingEnabled(OAFwkConstants.STATEMENT))
      {
        pageContext.writeDiagnostics(this, "Extensible Level Lookup Code; changing properties accordingly", OAFwkConstants.STATEMENT);
      }      
      ((OATableBean)webBean).setInsertable(true);                  
    } 
    /* Any other (User level) Lookups allow new codes */
    else 
    {
      if (pageContext.isLoggingEnabled(OAFwkConstants.STATEMENT))
      {
        pageContext.writeDiagnostics(this, "User Level Lookup Code; changing properties accordingly", OAFwkConstants.STATEMENT);
      }
      ((OATableBean)webBean).setInsertable(true);             
    }
    
    /* If the delete button was clicked, delete the requested lookup code */
    if ((pageContext.getParameter("DeleteCode")!=null) && (pageContext.getParameter("DeleteCode").equals("Y")))
    {
      String deleteLookupCode = pageContext.getParameter("DeleteLookupCode");
      if (pageContext.isLoggingEnabled(OAFwkConstants.EVENT))
      {
        pageContext.writeDiagnostics(this, "Deleting Lookup Code: " + deleteLookupCode, OAFwkConstants.EVENT);
      }  
      
      // invokeMethod passes arguments by position, so the order (code, then level) must match
      // deleteRow on the view object.
      Serializable[] parameters = {deleteLookupCode, custLevel};
      OAViewObjectImpl lookupsvo = (OAViewObjectImpl)pageContext.getApplicationModule(webBean).findViewObject("OAFndLookupCodesVO");
      lookupsvo.invokeMethod("deleteRow", parameters);      
      // DeleteCode is reset to N so that later reads of it in this request no longer see a delete
      // request.
      pageContext.putParameter("DeleteCode","N");
    } 
    /* Regular query initialization */
    else
    {   
      // A delete request skips this branch, so initQuery does not run in the same pass as a
      // delete.
      String lookupType = pageContext.getParameter("InfoLookupType");
      String appId = pageContext.getParameter("InfoAppId");
      String sourceLang = pageContext.getApplicationModule(webBean).getOADBTransaction().getCurrentLanguage();
      
      if (pageContext.isLoggingEnabled(OAFwkConstants.STATEMENT))
      {
        pageContext.writeDiagnostics(this, "Initialize Lookup Codes Table lookupType: " + lookupType +
                                           " appId: " + appId + " sourceLang: " + sourceLang, OAFwkConstants.STATEMENT);
      } 
      
      // initQuery takes its arguments by position: type, language, application id. This differs
      // from the order in which they were read above.
      Serializable[] parameters = {lookupType, sourceLang, appId};
      OAViewObjectImpl lookupsvo = (OAViewObjectImpl)pageContext.getApplicationModule(webBean).findViewObject("OAFndLookupCodesVO");
      lookupsvo.invokeMethod("initQuery", parameters);
    }
    
    pageContext.endTimedProcedure( this, METHOD_NAME );

  }
}
