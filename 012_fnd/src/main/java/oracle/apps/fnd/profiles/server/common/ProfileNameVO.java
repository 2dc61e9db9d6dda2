/*
 * Declares the client-side view object type for profile names; it adds nothing to ViewObject
 * beyond recording its version string.
 */
package oracle.apps.fnd.profiles.server.common;

import oracle.apps.fnd.common.VersionInfo;
import oracle.jbo.ViewObject;

// ---------------------------------------------------------------------
// ---  View Object Interface: ProfileNameVO
// ---    Interface class for view object - ProfileNameVO
// ---------------------------------------------------------------------
public interface ProfileNameVO extends ViewObject
{
  public static final String   RCS_ID="$Header: ProfileNameVO.java 120.0 2005/05/07 10:45:49 appldev noship $";
  /**
   * Evaluated once at interface load, registering RCS_ID with VersionInfo.
   */
  public static final boolean RCS_ID_RECORDED=VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.profiles.server.common");
  

}
