/*
 * Serves as the application module for the list-of-values view objects. Each getter fetches a view
 * object by its instance name through findViewObject and casts it to the expected class.
 * invokeInterfacesLOVVO does more than a lookup: it fetches the interfaces view object and passes
 * the caller's three filter values to its initQuery, which binds them for a later execution.
 */
package oracle.apps.fnd.rep.lov.server;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.server.OAApplicationModuleImpl;
import oracle.apps.fnd.framework.server.OAViewObjectImpl;

public class IntegrationRepositoryLOVAMImpl extends OAApplicationModuleImpl {
  public static final String RCS_ID =
    "$Header: IntegrationRepositoryLOVAMImpl.java 120.1 2005/09/02 13:52:00 devuser noship $";

  public static final boolean RCS_ID_RECORDED =
    VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.rep.lov.server");

  /**This is the default constructor (do not remove)
   */
  public IntegrationRepositoryLOVAMImpl() {
  }
    
  /**
   * pPrivate and pInternal pass through as boxed Booleans, and initQuery unboxes them on the paths
   * that test them, so callers should pass non-null values there.
   */
  public void invokeInterfacesLOVVO(String pClassType, Boolean pPrivate, Boolean pInternal)
  {
     InterfacesLOVVOImpl vo =  getInterfacesLOVVO();
     vo.initQuery(pClassType, pPrivate, pInternal);
  }
  
  public OAViewObjectImpl getBusinessEntitiesLOVVO() {
        return (OAViewObjectImpl)findViewObject("BusinessEntitiesLOVVO");
  }

  /**Sample main for debugging Business Components code using the tester.
   */
  public static void main(String[] args) {
    // Starts the tester against the IntegrationRepositoryLOVAMLocal configuration of this package.
    launchTester("oracle.apps.fnd.rep.lov.server", "IntegrationRepositoryLOVAMLocal");
  }
  public InterfacesLOVVOImpl getInterfacesLOVVO()
  {
    return (InterfacesLOVVOImpl)findViewObject("InterfacesLOVVO");
  }
  
  public OAViewObjectImpl getStandardSpecsLOVVO() {
        return (OAViewObjectImpl)findViewObject("StandardSpecsLOVVO");
    }

    public OAViewObjectImpl getUsersVO() {
        return (OAViewObjectImpl)findViewObject("UsersVO");
    }

    public OAViewObjectImpl getGroupsVO() {
        return (OAViewObjectImpl)findViewObject("GroupsVO");
    }
  
}
