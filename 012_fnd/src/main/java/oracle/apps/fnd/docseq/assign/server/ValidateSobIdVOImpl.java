/*
 * Declares a view object class with only a version record and an empty constructor; AssignVOImpl
 * uses the instance named ValidateSOBIdVO to turn a set of books name into its id.
 */
package oracle.apps.fnd.docseq.assign.server;

import oracle.apps.az.fwk.server.BEViewObjectImpl;
import oracle.apps.fnd.common.VersionInfo;

public class ValidateSobIdVOImpl extends BEViewObjectImpl
{
  public static final String RCS_ID="$Header: ValidateSobIdVOImpl.java 120.0 2005/05/07 12:47:04 builder noship $";
  public static final boolean RCS_ID_RECORDED =
      VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.docseq.assign.server");

  public ValidateSobIdVOImpl()
  {
  }

}
