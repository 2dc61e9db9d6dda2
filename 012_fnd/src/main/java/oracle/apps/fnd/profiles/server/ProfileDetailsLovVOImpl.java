/*
 * View object class for the profile details list of values. It adds nothing to OAViewObjectImpl
 * beyond recording its version header when the class is loaded.
 */
package oracle.apps.fnd.profiles.server;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.server.OAViewObjectImpl;

public class ProfileDetailsLovVOImpl extends OAViewObjectImpl 
{
  public static final String RCS_ID="$Header: ProfileDetailsLovVOImpl.java 120.0 2005/05/07 10:44:08 appldev noship $";
  public static final boolean RCS_ID_RECORDED = 
        VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.profiles.server");

  /**This is the default constructor (do not remove)
   */
  public ProfileDetailsLovVOImpl()
  {
  }
}
