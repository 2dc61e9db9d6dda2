package oracle.apps.fnd.server;

import oracle.apps.fnd.framework.server.OAViewObjectImpl;

/**
 * View Object Implementation for the FND_LOB_ACCESS table.
 */
public class FndLobAccessVOImpl extends OAViewObjectImpl
{
  /**
   * This view object adds nothing to OAViewObjectImpl beyond this header constant.
   */
  public static final String RCS_ID="$Header: FndLobAccessVOImpl.java 120.3 2005/10/04 07:09 msmith noship $";

  /**
   * This is the default constructor (do not remove).
   */
  public FndLobAccessVOImpl()
  {
  }
}
