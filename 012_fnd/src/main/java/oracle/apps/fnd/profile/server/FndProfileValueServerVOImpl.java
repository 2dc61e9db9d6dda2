package oracle.apps.fnd.profile.server;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.server.OAViewObjectImpl;

/***************************************************************************
 * Provides the java implementation for FndProfileValueServerVO
 ***************************************************************************
 */
public class FndProfileValueServerVOImpl extends OAViewObjectImpl
{
  public static final String RCS_ID =
 "$Header: FndProfileValueServerVOImpl.java 120.1 2005/10/30 23:22 asmith noship $";

  /**
   * Evaluated when the class loads, registering the version once. The class adds nothing to
   * OAViewObjectImpl, so row behaviour comes from its view object definition.
   */
  public static final boolean RCS_ID_RECORDED =
          VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.profile.server");

  /***************************************************************************
   * public constructor Provides standard constructor for creating a
   * FndProfileValueServerVOImpl It performs any initialisation needed for a
   * ViewObject
   ***************************************************************************
   */
  public FndProfileValueServerVOImpl()
  {
    super();
  }
}
