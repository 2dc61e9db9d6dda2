/*
 * Application module that exposes three list view objects, each found by instance name through
 * findViewObject. Only the printer style one is kept in a field after its first lookup; the
 * notification and printer getters look theirs up on every call.
 */
package oracle.apps.fnd.cp.rset.server;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.server.OAApplicationModuleImpl;

public class PrinterStyleLOVAMImpl extends OAApplicationModuleImpl
{
  public static final String RCS_ID ="$Header: PrinterStyleLOVAMImpl.java 120.1.12010000.2 2009/08/28 07:58:05 devuser ship $";
  public static final boolean RCS_ID_RECORDED =
        VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.cp.rset.server");

  /**
   * 
   * This is the default constructor (do not remove)
   */
  public PrinterStyleLOVAMImpl()
  {
  }

  /**
   * Filled lazily by getPrinterStyleLOVVO. If a lookup finds nothing, the field stays null and the
   * next call looks again.
   */
  protected PrinterStyleLOVVOImpl PrinterStyleLOVVO;
  public PrinterStyleLOVVOImpl getPrinterStyleLOVVO()
  {
      if (PrinterStyleLOVVO == null)
      {
	PrinterStyleLOVVO = (PrinterStyleLOVVOImpl)findViewObject("PrinterStyleLOVVO");
      }
      return PrinterStyleLOVVO;
  }


  /**
   * 
   * Sample main for debugging Business Components code using the tester.
   */
  public static void main(String[] args)
  {
    // Starts the Business Components tester against the PrinterStyleLOVAMLocal configuration in
    // this package.
    launchTester("oracle.apps.fnd.cp.rset.server", "PrinterStyleLOVAMLocal");
  }


  /**
   * 
   * Container's getter for NotificationLOVVO
   */
  public NotificationLOVVOImpl getNotificationLOVVO()
  {
    return (NotificationLOVVOImpl)findViewObject("NotificationLOVVO");
  }

  /**
   * 
   * Container's getter for PrinterLOVVO
   */
  public PrinterLOVVOImpl getPrinterLOVVO()
  {
    return (PrinterLOVVOImpl)findViewObject("PrinterLOVVO");
  }



}
