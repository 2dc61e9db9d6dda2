/*
 * Drives the tree-view chooser. processRequest sets the TreeView choice from the TREE_TYPE request
 * parameter. For the interface-type tree, it also runs the module's initInterfacesTypeTree once,
 * with scope and lifecycle filters derived from the user's permissions. processFormRequest handles
 * the ChangeTree event by storing the chosen type as TREE_TYPE and forwarding to the matching tree
 * page with the module retained. That forward leads back into processRequest with the new
 * parameter.
 */
package oracle.apps.fnd.rep.webui;

import java.io.Serializable;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.OAViewObject;
import oracle.apps.fnd.framework.server.OAApplicationModuleImpl;
import oracle.apps.fnd.framework.webui.OAControllerImpl;
import oracle.apps.fnd.framework.webui.OAPageContext;
import oracle.apps.fnd.framework.webui.beans.OAWebBean;
import oracle.apps.fnd.framework.webui.beans.message.OAMessageChoiceBean;
import oracle.apps.fnd.rep.util.PermissionsUtil;

public class SearchTreeRNCO extends OAControllerImpl
{
  public static final String RCS_ID = "$Header: SearchTreeRNCO.java 120.0 2005/05/07 08:51:03 devuser3 noship $";
  public static final boolean RCS_ID_RECORDED =
    VersionInfo.recordClassVersion(RCS_ID, "%packagename%");
  /**
   * Parameter name shared by processRequest and by the forwards in processFormRequest.
   */
  private final String TREE_TYPE = "TREE_TYPE";

  public void processRequest(OAPageContext pageContext, OAWebBean webBean)
  {
    super.processRequest(pageContext, webBean);

    OAApplicationModuleImpl am = (OAApplicationModuleImpl)pageContext.getRootApplicationModule();
    OAMessageChoiceBean treeChoice = (OAMessageChoiceBean)
                                     webBean.findChildRecursive("TreeView");

    String treeType = pageContext.getParameter(TREE_TYPE);
    // A missing TREE_TYPE defaults to the interface-type tree; the null test has to come first so
    // equals is never called on null.
    if((treeType == null) || (treeType.equals("INTERFACE_TYPE")))
    {
      treeChoice.setValue(pageContext, "INTERFACE_TYPE");
      OAViewObject vo = (OAViewObject)am.findViewObject("InterfaceTypeTreeVO");
      // The tree is built only when InterfaceTypeTreeVO has not yet run; because the forwards
      // retain the module, a later visit reuses the built tree.
      if(!vo.isExecuted())
      {
        String scopes[] = getScopes(pageContext, am);
        String lifecycles[] = getLifecycles(pageContext, am);
        // Seven positional arguments: three scopes followed by four lifecycles.
        Serializable params[] = { scopes[0], scopes[1], scopes[2],
                                lifecycles[0], lifecycles[1],lifecycles[2], lifecycles[3]};

        am.invokeMethod("initInterfacesTypeTree", params);
      }
    }
    else if (treeType.equals("PRODUCT"))
    {
      // The product trees only get the chooser value here, and this controller initialises no view
      // object for them. Any other TREE_TYPE value leaves the choice as it is.
      treeChoice.setValue(pageContext, "PRODUCT");
    }    
    else if (treeType.equals("DISPLAY_PRODUCT"))
    {
      treeChoice.setValue(pageContext, "DISPLAY_PRODUCT");
    }

  }

  public void processFormRequest(OAPageContext pageContext, OAWebBean webBean)
  {
    super.processFormRequest(pageContext, webBean);

    //handle the events
    String event=pageContext.getParameter("event");
    if("ChangeTree".equals(event))
    {
      // The branches differ only in the target page; a value matching none of them causes no
      // forward.
      String treeType = pageContext.getParameter("TreeView");
      if (treeType.equals("INTERFACE_TYPE"))
      {
        pageContext.putParameter(TREE_TYPE, treeType);
        pageContext.setForwardURL
          ( "OA.jsp?page=/oracle/apps/fnd/rep/webui/InterfaceTypeTreePG",
              null,
              (byte)0,
              null,
              null,
              true, // Retain AM
              "N",
              (byte)99);
      }
      else if (treeType.equals("PRODUCT"))
      {
        pageContext.putParameter(TREE_TYPE, treeType);
        pageContext.setForwardURL
          ( "OA.jsp?page=/oracle/apps/fnd/rep/webui/ProductTreePG",
              null,
              (byte)0,
              null,
              null,
              true, // Retain AM
              "N",
              (byte)99);
      }
      else if (treeType.equals("DISPLAY_PRODUCT"))
      {
        pageContext.putParameter(TREE_TYPE, treeType); 
        pageContext.setForwardURL
          (
               "OA.jsp?page=/oracle/apps/fnd/rep/webui/DisplayProductTreePG",
               null,
               (byte)0,
               null,
               null,
               true, // Retain AM
               "N",
               (byte)99);
      }    
    }

  }

  /**
   * Always returns three entries, and a missing permission repeats PUBLIC so the list keeps a
   * fixed length. A user allowed private but not internal gets PUBLIC, PRIVATE, PUBLIC.
   */
  private String[] getScopes(OAPageContext pageContext, OAApplicationModuleImpl am)
  {
    String[] scopes = new String[3];
    scopes[0] = "PUBLIC";
    if (PermissionsUtil.getIsPrivateAllowed(pageContext, am))
    {
      scopes[1] = "PRIVATE";
    }
    else
    {
      scopes[1] = "PUBLIC";
    }
    if (PermissionsUtil.getIsInternalAllowed(pageContext, am))
    {
      scopes[2] = "INTERNAL";
    }
    else
    {
      scopes[2] = "PUBLIC";
    }
    return scopes;
  }

  /**
   * Same pattern with four slots that default to ACTIVE. A user allowed only deprecated gets
   * ACTIVE, DEPRECATED, ACTIVE, ACTIVE.
   */
  private String[] getLifecycles(OAPageContext pageContext, OAApplicationModuleImpl am)
  {
    String[] lifecycles = new String[4];
    lifecycles[0] = "ACTIVE";
    if (PermissionsUtil.getIsDeprecatedAllowed(pageContext, am))
    {
      lifecycles[1] = "DEPRECATED";
    }
    else
    {
      lifecycles[1] = "ACTIVE";
    }
    if (PermissionsUtil.getIsObsoleteAllowed(pageContext, am))
    {
      lifecycles[2] = "OBSOLETE";
    }
    else
    {
      lifecycles[2] = "ACTIVE";
    }
    if (PermissionsUtil.getIsPlannedAllowed(pageContext, am))
    {
      lifecycles[3] = "PLANNED";
    }
    else
    {
      lifecycles[3] = "ACTIVE";
    }
    return lifecycles;
  }
}
