package oracle.apps.fnd.profile.server;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.server.OAViewObjectImpl;

/***************************************************************************
 * Provides the java implementation for FndProfileValueServerRespVO
 ***************************************************************************
 */
public class FndProfileValueServerRespVOImpl extends OAViewObjectImpl
{
  public static final String RCS_ID =
 "$Header: FndProfileValueServerRespVOImpl.java 120.1 2005/10/30 23:20 asmith noship $";

  /**
   * Evaluated when the class loads, so the version is recorded once with VersionInfo. This class
   * adds no behaviour beyond OAViewObjectImpl.
   */
  public static final boolean RCS_ID_RECORDED =
          VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.profile.server");

  /***************************************************************************
   * public constructor Provides standard constructor for creating a
   * FndProfileValueServerRespVOImpl It performs any initialisation needed for a
   * ViewObject
   ***************************************************************************
   */
  public FndProfileValueServerRespVOImpl()
  {
    super();
  }
}
