/*
 * Declares a view object class that adds nothing to OAViewObjectImpl beyond recording its version
 * header string with VersionInfo when the class initializes.
 */
package oracle.apps.fnd.cp.delivery.server;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.server.OAViewObjectImpl;

public class DeliveryPVOImpl extends OAViewObjectImpl
{

  public static final String RCS_ID = "$Header: DeliveryPVOImpl.java 120.0.12010000.1 2010/04/13 06:50:13 devuser noship $";
  public static final boolean RCS_ID_RECORDED =
    VersionInfo.recordClassVersion(RCS_ID , "%packagename%");

  /**This is the default constructor (do not remove)
   */
  public DeliveryPVOImpl()
  {
  }


}
