/*
 * Declares a view object that relies entirely on OAViewObjectImpl, adding only a version header
 * that is recorded when the class initializes.
 */
package oracle.apps.fnd.rep.server;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.server.OAViewObjectImpl;

public class FndIrepFunctionFlavorsVOImpl extends OAViewObjectImpl
{
  public static final String RCS_ID = "$Header: FndIrepFunctionFlavorsVOImpl.java 120.1 2006/02/26 23:42:42 devtwo noship $";
  /**
   * Evaluated once, during class initialization, so the header is recorded before any instance
   * exists.
   */
  public static final boolean RCS_ID_RECORDED = VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.rep.server" );

  /**This is the default constructor (do not remove)
   */
  public FndIrepFunctionFlavorsVOImpl()
  {
  }
}
