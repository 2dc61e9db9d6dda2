package oracle.apps.fnd.common.server;

import oracle.apps.fnd.framework.server.OAApplicationModuleImpl;

/**
 * Custom method implementations for the requiresRestartAM can be
 * implemented here.
 */
public class requiresRestartAMImpl extends OAApplicationModuleImpl
{
  public static final String RCS_ID="$Header: requiresRestartAMImpl.java 120.0 2005/05/07 09:31:31 buildacct noship $";


  /**This is the default constructor (do not remove).
   */
  public requiresRestartAMImpl()
  {
  }

  /**
   * <p>The attached fndMessagesVO, looked up on first use.</p>
   */
  protected fndMessagesVOImpl fndMessagesVO;




  public fndMessagesVOImpl getfndMessagesVO()
  {
    // The view object is cached after the first successful lookup. If it is not found, the field
    // stays null and each call looks again.
    if (fndMessagesVO == null)
    {
      fndMessagesVO = (fndMessagesVOImpl)findViewObject("fndMessagesVO");
    }

    return fndMessagesVO;
  }

  /**
   * A sample custom public method
   */
  public void samplerequiresRestartAMImplExportable()
  {
  }

  /**
   * A sample custom public method
   */
  public void samplerequiresRestartAMImplExportable2(String testParam1)
  {
  }

  /**
   * Sample main for debugging Business Components code using the tester.
   */
  public static void main(String[] args)
  {
    // The package and configuration name passed here select which business components
    // configuration the tester launches.
    launchTester("oracle.apps.fnd.common.server", "requiresRestartAMLocal");
  }

}
