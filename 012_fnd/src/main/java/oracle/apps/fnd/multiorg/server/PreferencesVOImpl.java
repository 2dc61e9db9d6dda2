/*
 * Adds no behavior to its framework base class, and only records its version string when the class
 * loads, through the RCS_ID_RECORDED initializer.
 */
package oracle.apps.fnd.multiorg.server;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.server.OAViewObjectImpl;

/**
 This is ViewObjectImpl class for the PreferencesVO.
 */
public class PreferencesVOImpl extends OAViewObjectImpl
{
  public static final String RCS_ID = "$Header: PreferencesVOImpl.java 120.1 2005/06/03 21:22:38 asmith noship $";
  public static final boolean RCS_ID_RECORDED = VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.multiorg.server");
}
