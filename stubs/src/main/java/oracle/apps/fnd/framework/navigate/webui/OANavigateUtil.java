/*
 * Stand-in for the maker's page framework, which is not served:
 * only the members that the project's files call.
 */
package oracle.apps.fnd.framework.navigate.webui;

import java.util.ArrayList;
import java.util.List;

import oracle.apps.fnd.functionSecurity.FunctionSecurity;
import oracle.apps.fnd.functionSecurity.Node;
import oracle.apps.fnd.functionSecurity.Resp;

/** The navigator's view of the user's responsibilities and their menus. */
public class OANavigateUtil
{
  /** The user's self-service (web, version W) responsibilities. */
  public static Resp[] getSSWAResponsibilities(FunctionSecurity fs)
  {
    List<Resp> web = new ArrayList<Resp>();
    for (Resp r : fs.getUserResps())
      if ("W".equals(r.getVersion()))
        web.add(r);
    return web.toArray(new Resp[web.size()]);
  }

  /**
   * The menu tree of the responsibility under the security group; a negative depth takes the
   * default depth. The node to start from is the menu's root (the last argument names no other).
   */
  public static Node getMenuTreeforSelectedNode(FunctionSecurity fs, long respId, long respAppId, long secGrpId,
                                                int maxDepth, int selectedNode)
  {
    return fs.getMenuTree(fs.getResp(respId, respAppId), fs.getSecurityGroup(secGrpId),
                          maxDepth < 0 ? FunctionSecurity.DEFAULT_MAX_MENU_TREE_DEPTH : maxDepth);
  }
}
