/*
 * Application module that returns its view object instance named ProfileOptionsLOVVO1. Its main
 * method passes this package and ProfileOptionsLOVAMLocal to launchTester.
 */
package oracle.apps.fnd.profile.category.server;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.server.OAApplicationModuleImpl;

/*
+==================================================================+
| File Name     :ProfileOptionsLOVAMImpl.java    
|                                                                 
+==================================================================+
*/

public class ProfileOptionsLOVAMImpl extends OAApplicationModuleImpl 
{

  public static void main(String[] args)
  {
    launchTester("oracle.apps.fnd.profile.category.server", "ProfileOptionsLOVAMLocal");
  }


  /**This is the default constructor (do not remove)
   */
  public ProfileOptionsLOVAMImpl()
  {
  }

  /**Container's getter for ProfileOptionsLOVVO1
   */
  public ProfileOptionsLOVVOImpl getProfileOptionsLOVVO1()
  {
    // The lookup is by instance name. The cast throws ClassCastException if that instance is not a
    // ProfileOptionsLOVVOImpl.
    return (ProfileOptionsLOVVOImpl)findViewObject("ProfileOptionsLOVVO1");
  }
 public static final String RCS_ID="$Header: ProfileOptionsLOVAMImpl.java 120.0 2005/05/07 08:33:33 builduser noship $";
     /**
      * Runs when the class initializes, recording the version once per class load.
      */
     public static final boolean RCS_ID_RECORDED = VersionInfo.recordClassVersion(RCS_ID,"oracle.apps.fnd.profile.category.server");
  
}
