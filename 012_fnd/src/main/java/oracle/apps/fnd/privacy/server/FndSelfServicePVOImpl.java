/*
 * A view object class that adds nothing to OAViewObjectImpl except a no-argument constructor and a
 * recorded version string, so all of its query and row behaviour comes from the framework base
 * class.
 */
package oracle.apps.fnd.privacy.server;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.server.OAViewObjectImpl;

// ---------------------------------------------------------------------------
// ---    File: FndSelfServicePVOImpl.java
// ---------------------------------------------------------------------------
public class FndSelfServicePVOImpl extends OAViewObjectImpl {
  /**
   * This is the default constructor for the FndSelfServicePVOImpl
   *  object
   */
  public FndSelfServicePVOImpl() 
  {
  }

  public static final String RCS_ID="$Header: FndSelfServicePVOImpl.java 120.0 2005/05/07 08:57:19 appldev noship $";
  /**
   * Initialising this static field passes RCS_ID to VersionInfo.recordClassVersion when the class
   * is loaded.
   */
  public static final boolean RCS_ID_RECORDED = VersionInfo.recordClassVersion(RCS_ID, "%packagename%");
  
}
