/*
 * View object that adds no behavior to OAViewObjectImpl beyond recording its version header when
 * the class loads.
 */
package oracle.apps.fnd.oafndlookups.server;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.server.OAViewObjectImpl;

// ---------------------------------------------------------------------
// ---    File: OAFndLookupAccessLevelVOImpl.java
// ---------------------------------------------------------------------
public class OAFndLookupAccessLevelVOImpl extends OAViewObjectImpl 
{
  public OAFndLookupAccessLevelVOImpl() {
  }

  public static final String RCS_ID = "$Header: OAFndLookupAccessLevelVOImpl.java 120.0 2005/05/07 09:46:13 devacct noship $";
  /**
   * Initialized at class load, this passes RCS_ID and the package name to
   * VersionInfo.recordClassVersion and keeps the boolean it returns.
   */
  public static final boolean RCS_ID_RECORDED = VersionInfo.recordClassVersion
    (RCS_ID, "oracle.apps.fnd.oafndlookups.server");
}
