/*
 * Declares the client-side contract of an application module with one operation, getDisplayed,
 * which takes a type and a code and returns a String.
 */
package oracle.apps.fnd.profiles.server.common;

import oracle.apps.fnd.common.VersionInfo;
import oracle.jbo.ApplicationModule;

// ---------------------------------------------------------------------
// ---  Application Module Interface: ProfilesLovAM
// ---    Interface class for application module - ProfilesLovAM
// ---------------------------------------------------------------------
public interface ProfilesLovAM extends ApplicationModule
{
  public static final String   RCS_ID="$Header: ProfilesLovAM.java 120.0 2005/05/07 10:45:54 appldev noship $";
  /**
   * Registers RCS_ID with VersionInfo when the interface is first loaded.
   */
  public static final boolean RCS_ID_RECORDED=VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.profiles.server.common");


  String getDisplayed(String type, String code);

}
