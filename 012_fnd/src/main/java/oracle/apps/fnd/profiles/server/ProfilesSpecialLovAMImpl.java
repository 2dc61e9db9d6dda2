/*
 * Application module giving access to five list-of-values view objects: each getter looks up its
 * instance by name with findViewObject and casts the result to OAViewObjectImpl. The class keeps
 * no state of its own.
 */
package oracle.apps.fnd.profiles.server;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.server.OAApplicationModuleImpl;
import oracle.apps.fnd.framework.server.OAViewObjectImpl;

public class ProfilesSpecialLovAMImpl extends OAApplicationModuleImpl {
    public static final String RCS_ID =
        "$Header: ProfilesSpecialLovAMImpl.java 120.0 2005/05/07 10:45:16 appldev noship $";
    public static final boolean RCS_ID_RECORDED =
        VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.profiles.server");

  public ProfilesSpecialLovAMImpl()
  {
  }

      public OAViewObjectImpl getPrinterLovVO() {
        return (OAViewObjectImpl)findViewObject("PrinterLovVO");
      }

      /**
       * Container's getter for GLSetOfBooksLovVO
       */
      public OAViewObjectImpl getGLSetOfBooksLovVO() {
          return (OAViewObjectImpl)findViewObject("GLSetOfBooksLovVO");
      }

      /**
       * Container's getter for PerSecurityProfileLovVO
       */
      public OAViewObjectImpl getPerSecurityProfileLovVO() {
          return (OAViewObjectImpl)findViewObject("PerSecurityProfileLovVO");
      }

      /**
       * Container's getter for AxApplicationNameLovVO
       */
      public OAViewObjectImpl getAxApplicationNameLovVO() {
          return (OAViewObjectImpl)findViewObject("AxApplicationNameLovVO");
      }

      /**
       * Container's getter for FaSecurityProfileIdLovVO
       */
      public OAViewObjectImpl getFaSecurityProfileIdLovVO() {
          return (OAViewObjectImpl)findViewObject("FaSecurityProfileIdLovVO");
      }

  /**
   * Command-line entry that passes the package and the ProfilesSpecialLOVLocal configuration name
   * to launchTester, as ProfilesLovAMImpl does with its own configuration name.
   */
  public static void main(String[] args) {
    launchTester("oracle.apps.fnd.profiles.server", "ProfilesSpecialLOVLocal");
  }


}
