/*
 * Declares a plain class with no superclass or methods; its only work is recording its version
 * header when initialized.
 */
package oracle.apps.fnd.rep.server;

import oracle.apps.fnd.common.VersionInfo;

public class FndParametersVODR
{
  public static final String RCS_ID = "$Header: FndParametersVODR.java 120.1 2006/02/26 23:59:34 devtwo noship $";
  public static final boolean RCS_ID_RECORDED = VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.rep.server" );

  /**This is the default constructor (do not remove)
   */
  public FndParametersVODR()
  {
  }
}
