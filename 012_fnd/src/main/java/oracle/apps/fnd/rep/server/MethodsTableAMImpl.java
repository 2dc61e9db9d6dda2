/*
 * Application module that looks up, by instance name, the methods table view object, the grants
 * view object and the view link joining them. initMethodsTable passes the caller's object id and
 * five filter flags straight to the methods view object's initQuery, which clears its cache and
 * rebinds every query parameter. main starts the framework tester with a local configuration.
 */
package oracle.apps.fnd.rep.server;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.server.OAApplicationModuleImpl;
import oracle.jbo.domain.Number;
import oracle.jbo.server.ViewLinkImpl;

public class MethodsTableAMImpl extends OAApplicationModuleImpl {

    public static final String RCS_ID = "$Header: MethodsTableAMImpl.java 120.1 2005/09/02 10:02:36 devuser3 noship $";
    public static final boolean RCS_ID_RECORDED =
        VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.rep.server");

  /**
   * Container's getter for MethodsTableUIVO.
   */
  public MethodsTableUIVOImpl getMethodsTableUIVO() {
    // The instance name must match the one declared for this module.
    return (MethodsTableUIVOImpl)findViewObject("MethodsTableUIVO");
  }


  /**
   * Container's getter for MethodsGrantTableUIVO.
   */
  public MethodsGrantTableUIVOImpl getMethodsGrantTableUIVO() {
    return (MethodsGrantTableUIVOImpl)findViewObject("MethodsGrantTableUIVO");
  }

  /**
   * Container's getter for MethodToGrantsVL1.
   */
  public ViewLinkImpl getMethodToGrantsVL1() {
    return (ViewLinkImpl)findViewLink("MethodToGrantsVL1");
  }

  /*
   * Initializes the Methods VO query with the passed filter.
   */
    public void initMethodsTable(Number objectId,
                                Boolean isPrivateAllowed,
                                Boolean isInternalAllowed, 
                                Boolean isDeprecatedAllowed,
                                Boolean isPlannedAllowed,
                                Boolean isObsoleteAllowed) {
        MethodsTableUIVOImpl
            vo = getMethodsTableUIVO();
            // Each flag is unboxed there, so a null flag throws NullPointerException; with all
            // five false, the three scope binds are PUBLIC and the four lifecycle binds ACTIVE.
            vo.initQuery(objectId,
                         isPrivateAllowed,
                         isInternalAllowed,
                         isDeprecatedAllowed,
                         isPlannedAllowed,
                         isObsoleteAllowed);
    }

  /**
   * Sample main to run AM inside the tester
   */
  public static void main(String[] args) {
      launchTester("oracle.apps.fnd.rep.server", /* package name */
          "MethodsTableAMLocal" /* Configuration Name */
      );
  }
}
