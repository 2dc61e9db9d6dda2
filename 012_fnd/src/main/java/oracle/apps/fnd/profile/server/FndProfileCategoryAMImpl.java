/*
 * Application module that finds the view object instance FndProfileCategoryVO1 by name and adds
 * rows to it or removes its current row.
 */
package oracle.apps.fnd.profile.server;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.OAViewObject;
import oracle.apps.fnd.framework.server.OAApplicationModuleImpl;
import oracle.apps.fnd.framework.server.OAViewObjectImpl;
import oracle.jbo.Row;

// ---------------------------------------------------------------------------------------
// ---    File: FndProfileCategoryAMImpl
// ---------------------------------------------------------------------------------------
public class FndProfileCategoryAMImpl extends OAApplicationModuleImpl {

  public static final String RCS_ID = "$Header: FndProfileCategoryAMImpl.java 120.3 2005/11/03 14:47 devone noship $";

  public static final boolean RCS_ID_RECORDED =
   VersionInfo.recordClassVersion(RCS_ID,
                                                  "oracle.apps.fnd.profile.server");

  /**
   *
   * This is the default constructor (do not remove)
   */
  public FndProfileCategoryAMImpl() {

  }

  /**
   *
   * <p>Container's getter for FndProfileCategoryVO1
   */
  public oracle.apps.fnd.framework.server.OAViewObjectImpl getFndProfileCategoryVO1() {
    return (oracle.apps.fnd.framework.server.OAViewObjectImpl)findViewObject("FndProfileCategoryVO1");
  }

  /**
   *
   * Sample main for debugging Business Components code using the tester.
   */
  public static void main(String[] args) {
    launchTester("oracle.apps.fnd.profile.server", "FndProfileCategoryAMLocal");
  }


  /**
   * Creates a new profile category.
   */
  public void createCategory(String profileOptionName, String pageReadOnly){
    OAViewObject vo = getFndProfileCategoryVO1();
    if (!vo.isPreparedForExecution())
    {
      // The profile option name is bound as the first where-clause parameter only when the view
      // object is not yet prepared, so a later call with a different name reuses the earlier
      // binding and does not requery.
      vo.setWhereClauseParam(0, profileOptionName);
      vo.executeQuery();
    }
    Row row = vo.createRow();
    // The new row is created but not inserted here, and is marked initialized so it counts as a
    // blank new row.
    row.setNewRowState(Row.STATUS_INITIALIZED);
  } // createCategory

  /**
   * Removes the current profile category
   *
   */
  public void removeCategory(){
    OAViewObject vo = getFndProfileCategoryVO1();
    // Acts on whichever row is current in FndProfileCategoryVO1.
    vo.removeCurrentRow();
  } // removeCategory


}
