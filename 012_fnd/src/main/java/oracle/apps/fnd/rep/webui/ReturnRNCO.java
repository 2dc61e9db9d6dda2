/*
 * Fills the return-type region of a method details page and routes clicks on linked types.
 * processRequest picks a view object by the InterfaceType request parameter. For service beans,
 * the first SBFunctionReturnVO row becomes the return type, shown as an SDODetails link when it
 * carries an object id, and every later row is added as an inner type to a comma-separated flow.
 * For other interfaces, the first FunctionReturnVO row supplies plain type text and a generated
 * description. processFormRequest handles the SDODetails event those links fire, turning the
 * DocumentId parameter into a number and forwarding to the object details page.
 */
package oracle.apps.fnd.rep.webui;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.OAException;
import oracle.apps.fnd.framework.webui.OAControllerImpl;
import oracle.apps.fnd.framework.webui.OAPageContext;
import oracle.apps.fnd.framework.webui.beans.OAFormattedTextBean;
import oracle.apps.fnd.framework.webui.beans.OAWebBean;
import oracle.apps.fnd.framework.webui.beans.layout.OAFlowLayoutBean;
import oracle.apps.fnd.framework.webui.beans.message.OAMessageLayoutBean;
import oracle.apps.fnd.framework.webui.beans.message.OAMessageStyledTextBean;
import oracle.apps.fnd.framework.webui.beans.nav.OALinkBean;
import oracle.apps.fnd.rep.server.FunctionReturnVOImpl;
import oracle.apps.fnd.rep.server.FunctionReturnVORowImpl;
import oracle.apps.fnd.rep.server.ParametersTableAMImpl;
import oracle.apps.fnd.rep.server.SBFunctionReturnVOImpl;
import oracle.apps.fnd.rep.server.SBFunctionReturnVORowImpl;
import oracle.apps.fnd.rep.util.IrepUtil;
import oracle.apps.fnd.rep.util.PageForwarderUtil;
import oracle.apps.fnd.rep.util.TextConversionUtil;
import oracle.cabo.ui.action.FireAction;
import oracle.cabo.ui.collection.Parameter;

/**
 * This class is for rendering the return type on method details page.
 */


public class ReturnRNCO extends OAControllerImpl
{
   public static final String RCS_ID="$Header: ReturnRNCO.java 120.3 2005/11/02 22:36:13 jdoe noship $";
   /**
    * Runs at class load, registering the header string with VersionInfo; the flag only keeps the
    * call's result.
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
      
    // Both view objects are looked up on the application module attached to this region, not on
    // the root module.
    ParametersTableAMImpl am = (ParametersTableAMImpl)pageContext.getApplicationModule(webBean);
    
    // Fetched before the branch because both paths set its rendered state, and the non-service
    // path always hides it.
    OAMessageLayoutBean layout = (OAMessageLayoutBean)webBean.findChildRecursive("InnertypesLayout");
    
    // In case of ServiceDocumentType, SBFunctionReturnVO should be populated 
    String interfaceType = pageContext.getParameter("InterfaceType");
    if ("SERVICEBEAN".equals(interfaceType)){
        SBFunctionReturnVOImpl vo = (SBFunctionReturnVOImpl)am.findViewObject("SBFunctionReturnVO");
        // If the query has not run, the region's render state and children are left as they were.
        if (!vo.isExecuted()) return;
        
        // Only the first row describes the return type itself; any rows after it are treated as
        // inner types below.
        SBFunctionReturnVORowImpl row = (SBFunctionReturnVORowImpl)vo.first();      
        if (row == null){
          webBean.setRendered(false);
        }else{
          webBean.setRendered(true);  
          
          OAFormattedTextBean returnType = (OAFormattedTextBean)webBean.findChildRecursive("ReturnTypeText");
          OALinkBean returnLink = (OALinkBean)webBean.findChildRecursive("ReturnTypeLink");         
          OAMessageStyledTextBean returnDesc = (OAMessageStyledTextBean)webBean.findChildRecursive("ReturnDescription");
          
          // A non-null object id means the type has its own document page, so the link replaces
          // the plain text.
          if (row.getObjectId() != null){
            returnType.setRendered(false);
            returnLink.setRendered(true);
            
            // The second argument true makes the action submit the form; processFormRequest reads
            // the DocumentId parameter set here.
            FireAction action = new FireAction("SDODetails",true);
            Parameter param = new Parameter();
            param.setKey("DocumentId");
            param.setValue(row.getObjectId().toString());           
	          action.setParameters(new Parameter[] {param});
	          returnLink.setPrimaryClientAction(action);
	          returnLink.setCSSClass("OraLinkText");
	          returnLink.setText(row.getParameterType());  
          }else{
            returnType.setRendered(true);  
            returnLink.setRendered(false);  
            returnType.setText(row.getParameterType());        
          }
          
          returnDesc.setRendered(true);
          // The description is resolved by IrepUtil through the row's attribute set rather than
          // shown as stored.
          returnDesc.setText(pageContext, 
              IrepUtil.getAttributeSetDesc(pageContext, row.getDescription(), row.getAttributeSet()));
          
          // The cursor sits on the first row here, so hasNext tells whether any inner types
          // follow.
          if (vo.hasNext()){
            layout.setRendered(true);
            
            //render inner types
            int cnt = 0;
            OAFlowLayoutBean flow = (OAFlowLayoutBean)layout.findChildRecursive("InnerTypesFlow");           
            // Removes children from an earlier render so inner types are not added twice when the
            // page is rebuilt.
            flow.clearIndexedChildren();
            
            // Each created bean gets an id suffixed with cnt, which keeps the ids unique within
            // the flow.
            while((row = (SBFunctionReturnVORowImpl)vo.next())!= null){
              cnt ++;
              
              if (row.getObjectId()== null){                
                OAFormattedTextBean nonlink = (OAFormattedTextBean)createWebBean(pageContext, "FORMATTED_TEXT_BEAN", null, "InnertypeNonlink"+cnt);                
                nonlink.setCSSClass("OraFieldText");
                nonlink.setText(row.getParameterType());
                flow.addIndexedChild(nonlink);
              }else{
                OALinkBean link = (OALinkBean)createWebBean(pageContext,"LINK_BEAN",null,"InnerTypeLink"+cnt);
                FireAction action = new FireAction("SDODetails",true);
                Parameter param = new Parameter();
                param.setKey("DocumentId");
                param.setValue(row.getObjectId().toString());
                action.setParameters(new Parameter[] {param});
                link.setPrimaryClientAction(action);
                link.setText(row.getParameterType());                
                link.setCSSClass("OraLinkText");
                
                flow.addIndexedChild(link);                
              }            
            
              // A comma is appended only when another row follows, so none trails the last type;
              // three inner types give type, comma, type, comma, type.
              if (vo.hasNext()){
                OAFormattedTextBean comma = (OAFormattedTextBean)createWebBean(pageContext, "FORMATTED_TEXT_BEAN", null, "InnertypeComma"+cnt);                
                comma.setCSSClass("OraFieldText");
                comma.setText(", ");
                flow.addIndexedChild(comma);  
              }
              
              
            }
            
            // cnt counts inner types only: two rows in total give cnt 1 and the singular prompt,
            // while three rows give cnt 2 and "Inner types".
            if (cnt == 1){
               layout.setPrompt("Inner type"); 
            } else{
              layout.setPrompt("Inner types"); 
            }
          }else{
            layout.setRendered(false);  
          }
          
        }
        
        // Runs even when no row was found; the service-bean display uses ReturnDescription instead
        // of the DescLayout region.
        webBean.findChildRecursive("DescLayout").setRendered(false);
    }else{
        FunctionReturnVOImpl vo = (FunctionReturnVOImpl)am.findViewObject("FunctionReturnVO");
        if (!vo.isExecuted()) return;
        
        FunctionReturnVORowImpl row = (FunctionReturnVORowImpl)vo.first();
        if (row == null){
          webBean.setRendered(false);
        }else{
          webBean.setRendered(true);  
          // For non-service interfaces the inner-types layout is hidden and the return type is
          // always plain text, never a link.
          layout.setRendered(false);
          
          OAFormattedTextBean returnType = (OAFormattedTextBean)webBean.findChildRecursive("ReturnTypeText");
          OALinkBean returnLink = (OALinkBean)webBean.findChildRecursive("ReturnTypeLink");
          returnLink.setRendered(false);
          returnType.setText(row.getType());
          
          OAFlowLayoutBean flowLayout = (OAFlowLayoutBean)webBean.findChildRecursive("FormattedDesc");
          // Builds the description into the FormattedDesc flow, passing the row's name and class
          // type and this controller for creating beans.
          TextConversionUtil.generateDescription(row.getDescription(), row.getIrepName(), row.getClassType(), 
                                                 flowLayout, pageContext, this, "MethodReturnDescText");    
          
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
    
    String event = pageContext.getParameter("event");
    // Raised by the links built in processRequest, which carry the DocumentId parameter.
    if (event!=null && ("SDODetails".equals(event))){
     String docIdString = pageContext.getParameter("DocumentId");
     oracle.jbo.domain.Number docId = null;
     try
     {
        docId = new oracle.jbo.domain.Number(docIdString);
     }
     catch (Exception exp)
      {
        // Any failure to parse the id, such as letters in it, becomes a user-facing OAException
        // and the forward is skipped.
        throw new OAException("Document id is not numeric.");
      }
     PageForwarderUtil.forwardToObjectDetailsPage(docId, pageContext);
    }
  }
}
