/*
 * Application module holding one view object instance, which the getter finds by instance name and
 * casts to its class. Its main method starts the BC4J tester with the named configuration.
 */
package oracle.apps.fnd.cp.rt.server;

import oracle.apps.fnd.framework.server.OAApplicationModuleImpl;

public class RegressionTestAMImpl extends OAApplicationModuleImpl
{
  public static final String RCS_ID = "$Header: RegressionTestAMImpl.java 120.0 2005/10/28 05:05 builduser noship $";

  /**
   * This is the default constructor (do not remove)
   */
  public RegressionTestAMImpl()
  {
  }

  public static void main(String[] args)
  {
    launchTester("oracle.apps.fnd.cp.rt.server", "RegressionTestAMLocal");
  }

  public RegressionTestVOImpl getRegressionTestVO()
  {
    return (RegressionTestVOImpl)findViewObject("RegressionTestVO");
  }
}
