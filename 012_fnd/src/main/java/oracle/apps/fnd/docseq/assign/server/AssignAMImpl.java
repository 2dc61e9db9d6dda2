package oracle.apps.fnd.docseq.assign.server;

import oracle.apps.az.fwk.server.BEApplicationModuleImpl;
import oracle.apps.fnd.common.VersionInfo;

public class AssignAMImpl extends BEApplicationModuleImpl
{
  public static final String RCS_ID="$Header: AssignAMImpl.java 120.0 2005/05/07 12:46:42 builder noship $";
  /**
   * Evaluated when the class loads, which records the version header under this package.
   */
  public static final boolean RCS_ID_RECORDED =
      VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.docseq.assign.server");


  /** 
   *This is the default constructor (do not remove)
   */
  public AssignAMImpl()
  {
    // Registers AssignVO under this name; getAssignVO looks it up by the same string.
    addVO("AssignVO");
    setCommitWithWarnings(true);
  }

  /**
   * Sample main for debugging Business Components code using the tester.
   */
  public static void main(String[] args)
  {
    launchTester("oracle.apps.fnd.docseq.assign.server", /* package name */
                 "AssignAMLocal" /* Configuration Name */);
  }

  /**
   * Container's getter for AssignVO
   */
  public AssignVOImpl getAssignVO()
  {
    return (AssignVOImpl)findViewObject("AssignVO");
  }

  /**
   * Container's getter for ValidateAppIdVO
   */
  public ValidateAppIdVOImpl getValidateAppIdVO()
  {
    return (ValidateAppIdVOImpl)findViewObject("ValidateAppIdVO");
  }

  /**
   * Container's getter for ValidateDocSeqIdVO
   */
  public ValidateDocSeqIdVOImpl getValidateDocSeqIdVO()
  {
    return (ValidateDocSeqIdVOImpl)findViewObject("ValidateDocSeqIdVO");
  }

  /**
   * Container's getter for ValidateSobIdVO
   */
  public ValidateSobIdVOImpl getValidateSOBIdVO()
  {
    // The lookup name is spelled ValidateSOBIdVO, as in AssignVOImpl.getUpdateRow; both must match
    // the registered view object name.
    return (ValidateSobIdVOImpl)findViewObject("ValidateSOBIdVO");
  }

}
