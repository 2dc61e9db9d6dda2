/*
 * Declares a view object class with only a version record and an empty constructor; AssignVOImpl
 * uses the instance named ValidateAppIdVO to turn an application short name into an id.
 */
package oracle.apps.fnd.docseq.assign.server;

import oracle.apps.az.fwk.server.BEViewObjectImpl;
import oracle.apps.fnd.common.VersionInfo;

public class ValidateAppIdVOImpl extends BEViewObjectImpl
{
  public static final String RCS_ID="$Header: ValidateAppIdVOImpl.java 120.0 2005/05/07 12:46:52 builder noship $";
  public static final boolean RCS_ID_RECORDED =
      VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.docseq.assign.server");

  public ValidateAppIdVOImpl()
  {
  }
}
