/*
 * Chooses which navigation tree the region shows (product family, interface type, standard, or
 * none for the display-product view) and loads its data. processRequest reads the TREE_TYPE
 * request parameter, falls back to the value saved in the root application module, renders only
 * the matching tree bean, saves the choice back, and asks the region's application module to build
 * that tree with three scope strings from getScopes. processFormRequest handles the ChangeTree
 * event by copying the TreeView choice into the TREE_TYPE parameter and forwarding to the current
 * page, so processRequest runs again with the new choice.
 */
package oracle.apps.fnd.rep.webui;

import java.io.Serializable;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.server.OAApplicationModuleImpl;
import oracle.apps.fnd.framework.webui.OAControllerImpl;
import oracle.apps.fnd.framework.webui.OAPageContext;
import oracle.apps.fnd.framework.webui.beans.OAWebBean;
import oracle.apps.fnd.framework.webui.beans.message.OAMessageChoiceBean;
import oracle.apps.fnd.framework.webui.beans.nav.OATreeBean;
import oracle.apps.fnd.rep.server.IntegrationRepositoryUIAMImpl;
import oracle.apps.fnd.rep.util.IrepUtil;
import oracle.apps.fnd.rep.util.PermissionsUtil;

public class NavigationTreeRNCO extends OAControllerImpl
{
  public static final String RCS_ID="$Header: NavigationTreeRNCO.java 120.2 2006/08/16 06:26:14 asmith noship $";
  public static final boolean RCS_ID_RECORDED =
        VersionInfo.recordClassVersion(RCS_ID, "%packagename%");

  /**
   * Serves as both the request parameter name and the key of the value kept in the root
   * application module, so both sources are read under the same name.
   */
  private final String TREE_TYPE = "TREE_TYPE";


  /**
   * Layout and page setup logic for a region.
   * @param pageContext the current OA page context
   * @param webBean the web bean corresponding to the region
   */
  public void processRequest(OAPageContext pageContext, OAWebBean webBean)
  {
    super.processRequest(pageContext, webBean);
    OAApplicationModuleImpl am = (OAApplicationModuleImpl)pageContext.getRootApplicationModule();

    IntegrationRepositoryUIAMImpl interfaceam = (IntegrationRepositoryUIAMImpl)pageContext.getApplicationModule(webBean);
    // External and guest users lose the interface-type view before the tree choice is applied.
    if(IrepUtil.isExternalOrGuestUser(pageContext)){
        interfaceam.invokeMethod("removeInterfaceTypeView");
    }

    OAMessageChoiceBean treeChoice = (OAMessageChoiceBean)webBean.findChildRecursive("TreeView");
    String treeType = pageContext.getParameter(TREE_TYPE);
    OATreeBean  interfaceTypeTree = (OATreeBean)webBean.findChildRecursive("InterfaceTypeTree");
    OATreeBean  productTree = (OATreeBean)webBean.findChildRecursive("ProductFamilyTree");
    OATreeBean  standardTree = (OATreeBean)webBean.findChildRecursive("StandardTree");        
    // The tree type is kept in the root AM so it is preserved for navigation between pages in a session
    String currentTreeType = (String)am.getValue(TREE_TYPE);
    // A request parameter wins over the stored value; the stored value is used only when no
    // parameter was sent.
    if(treeType==null&&currentTreeType!=null)
    {
      treeType = currentTreeType;
    }
    // With neither a parameter nor a stored value, the product family tree is the default, e.g. on
    // the first visit in a session.
    if(treeType==null||treeType.equals("PRODUCT_FAMILY"))
    {
        treeChoice.setValue(pageContext,"PRODUCT_FAMILY");
        // Saving the choice lets later requests that carry no TREE_TYPE parameter show the same
        // tree again.
        am.putValue(TREE_TYPE,"PRODUCT_FAMILY");
        interfaceTypeTree.setRendered(false);
        productTree.setRendered(true);
        standardTree.setRendered(false);
        String scopes[] = getScopes(pageContext, am);
        // The init methods take the three scopes positionally, in the order getScopes fills them.
        Serializable params[]={scopes[0],scopes[1],scopes[2]};
        interfaceam.invokeMethod("initProductFamilyTree",params);
    }
    else if(treeType.equals("INTERFACE_TYPE"))
    {
        treeChoice.setValue(pageContext,"INTERFACE_TYPE");
        am.putValue(TREE_TYPE,"INTERFACE_TYPE");
        interfaceTypeTree.setRendered(true);
        productTree.setRendered(false);
        standardTree.setRendered(false);
        String scopes[] = getScopes(pageContext, am);
        String lifycycles[]=getLifecycles(pageContext, am);
        Serializable params[]={scopes[0],scopes[1],scopes[2]};
		interfaceam.invokeMethod("initInterfacesTypeTree",params);
    }
    else if(treeType.equals("DISPLAY_PRODUCT"))
    {
        // No tree is rendered for the "Display Product" view
        treeChoice.setValue(pageContext,"DISPLAY_PRODUCT");
        // Only the choice is recorded here; no init method is invoked, since all three tree beans
        // stay hidden.
        am.putValue(TREE_TYPE,"DISPLAY_PRODUCT");
        
        interfaceTypeTree.setRendered(false);
        productTree.setRendered(false);
        standardTree.setRendered(false);
    }

    else if(treeType.equals("STANDARD"))
    {
        treeChoice.setValue(pageContext,"STANDARD");
        am.putValue(TREE_TYPE,"STANDARD");
        interfaceTypeTree.setRendered(false);
        productTree.setRendered(false);
        standardTree.setRendered(true);
        String scopes[] = getScopes(pageContext, am);
        Serializable params[]={scopes[0],scopes[1],scopes[2]};
        interfaceam.invokeMethod("initStandardsTree",params);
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

    String event=pageContext.getParameter("event");
    if("ChangeTree".equals(event))
    {
      String treeType = pageContext.getParameter("TreeView");
      // Only these four values set TREE_TYPE and forward; any other value leaves the request to
      // finish without a forward.
      if(treeType.equals("INTERFACE_TYPE"))
      {
        pageContext.putParameter(TREE_TYPE,treeType);
        // The forward reruns processRequest on the same page, where the TREE_TYPE parameter put
        // just above selects the tree.
        pageContext.setForwardURLToCurrentPage(null, true,"N",  (byte) 99);
      }
      else if(treeType.equals("PRODUCT_FAMILY"))
      {
        pageContext.putParameter(TREE_TYPE,treeType);
        pageContext.setForwardURLToCurrentPage(null, true,"N",  (byte) 99);
      }
      else if(treeType.equals("DISPLAY_PRODUCT"))
      {
        pageContext.putParameter(TREE_TYPE,treeType);
        pageContext.setForwardURLToCurrentPage(null, true,"N",  (byte) 99);
      }
      else if(treeType.equals("STANDARD"))
      {
        pageContext.putParameter(TREE_TYPE,treeType);
        pageContext.setForwardURLToCurrentPage(null, true,"N",  (byte) 99);
      }
    }
  }

  /**
    * Method to provide Scope values according to permssions.
    * @param pageContext
    * @param am
    * @return the current scopes available for the user,
    *         based on his permissions.
    */
    private String[] getScopes(OAPageContext pageContext, OAApplicationModuleImpl am)
    {
        // The array always has three entries; a scope the user may not see is filled with PUBLIC
        // rather than left null, so callers can pass every slot. Example: private allowed but
        // internal not gives {PUBLIC, PRIVATE, PUBLIC}.
        String scopes[] = new String[3];
        scopes[0] = "PUBLIC";

        if(PermissionsUtil.getIsPrivateAllowed(pageContext, am)){
            scopes[1] = "PRIVATE";
        }
        else{
            scopes[1] = "PUBLIC";
        }


        if(PermissionsUtil.getIsInternalAllowed(pageContext, am)){
            scopes[2] = "INTERNAL";
        }
        else{
            scopes[2] = "PUBLIC";
        }

        return scopes;
    }


  /**
   * Method to provide Lifecycle values according to permssions.
   * @param pageContext
   * @param am
   * @return the current lifecycles available for the user,
   *         based on his permissions.
   */
   private String[] getLifecycles(OAPageContext pageContext, OAApplicationModuleImpl am)
   {
       // Each of the four slots holds either its own lifecycle or ACTIVE when the permission check
       // fails, so no slot is null. Example: only deprecated allowed gives {ACTIVE, DEPRECATED,
       // ACTIVE, ACTIVE}.
       String lifecycles[] = new String[4];
       lifecycles[0] = "ACTIVE";

       if(PermissionsUtil.getIsDeprecatedAllowed(pageContext, am)){
           lifecycles[1] = "DEPRECATED";
       }
       else{
           lifecycles[1] = "ACTIVE";
       }

       if(PermissionsUtil.getIsObsoleteAllowed(pageContext, am)){
           lifecycles[2] = "OBSOLETE";
       }
       else{
           lifecycles[2] = "ACTIVE";
       }

       if(PermissionsUtil.getIsPlannedAllowed(pageContext, am)){
           lifecycles[3] = "PLANNED";
       }
       else{
           lifecycles[3] = "ACTIVE";
       }
       return lifecycles;
   }

}
