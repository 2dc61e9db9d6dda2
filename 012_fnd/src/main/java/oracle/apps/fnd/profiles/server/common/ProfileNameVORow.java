/*
 * Declares the client-side row type for profile names, adding no typed getters to Row, so callers
 * reach its values through generic attribute access.
 */
package oracle.apps.fnd.profiles.server.common;

import oracle.apps.fnd.common.VersionInfo;
import oracle.jbo.Row;

// ---------------------------------------------------------------------
// ---  View Row Interface: ProfileNameVORow
// ---    Interface class for view row - ProfileNameVORow
// ---------------------------------------------------------------------
public interface ProfileNameVORow extends Row
{
  public static final String   RCS_ID="$Header: ProfileNameVORow.java 120.0 2005/05/07 10:45:50 appldev noship $";
  /**
   * Set when the interface loads, by recording RCS_ID for this package.
   */
  public static final boolean RCS_ID_RECORDED=VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.profiles.server.common");
  

}
