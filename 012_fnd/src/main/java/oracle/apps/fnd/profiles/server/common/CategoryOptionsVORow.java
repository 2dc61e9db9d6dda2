/*
 * Declares the client-side row type for category options, adding a single row id getter to the
 * framework Row contract.
 */
package oracle.apps.fnd.profiles.server.common;

import oracle.apps.fnd.common.VersionInfo;
import oracle.jbo.Row;
import oracle.jbo.domain.RowID;

// ---------------------------------------------------------------------
// ---  View Row Interface: CategoryOptionsVORow
// ---    Interface class for categoryOptionsVORow
// ---------------------------------------------------------------------
public interface CategoryOptionsVORow extends Row
{
  public static final String   RCS_ID="$Header: CategoryOptionsVORow.java 120.0 2005/05/07 10:45:48 appldev noship $";
  /**
   * Initialised when the interface loads, by registering RCS_ID under this package name.
   */
  public static final boolean RCS_ID_RECORDED=VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.profiles.server.common");
  

  public RowID getRowId1();

}
