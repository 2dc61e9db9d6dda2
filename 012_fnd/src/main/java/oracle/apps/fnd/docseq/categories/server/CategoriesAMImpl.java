package oracle.apps.fnd.docseq.categories.server;

import oracle.apps.az.fwk.server.BEApplicationModuleImpl;
import oracle.apps.fnd.common.VersionInfo;

public class CategoriesAMImpl extends BEApplicationModuleImpl  
{
    public static final String RCS_ID=
        "$Header: CategoriesAMImpl.java 120.0 2005/05/07 12:46:09 builder noship $";
    public static final boolean RCS_ID_RECORDED =
        VersionInfo.recordClassVersion(RCS_ID, 
                                       "oracle.apps.fnd.docseq.categories.server");

  /**
   *
   * This is the default constructor (do not remove)
   */
  public CategoriesAMImpl()
  {
      // The name registered here must match the one getCategoriesVO looks up, or the getter cannot
      // find the view object.
      addVO("CategoriesVO");
  }

  /**
   *
   * Container's getter for CategoriesVO
   */
  public CategoriesVOImpl getCategoriesVO()
  {
      return (CategoriesVOImpl) findViewObject("CategoriesVO");
  }

  /**
   *
   * Sample main for debugging Business Components code using the tester.
   */
  public static void main(String[] args)
  {
      launchTester("oracle.apps.fnd.docseq.categories.server", "CategoriesAMLocal");
  }

  /**
   * CategoriesVOImpl.getUpdateRow looks up this same instance name, so renaming it breaks the
   * ApplicationId lookup there.
   */
  public ValidateCategoriesVOImpl getValidateCategoriesVO()
  {
    return (ValidateCategoriesVOImpl) findViewObject("ValidateCategoriesVO");
  }
}
