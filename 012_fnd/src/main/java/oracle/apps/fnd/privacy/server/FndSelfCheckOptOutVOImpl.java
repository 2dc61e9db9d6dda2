package oracle.apps.fnd.privacy.server;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.server.OAViewObjectImpl;

public class FndSelfCheckOptOutVOImpl extends OAViewObjectImpl
{

  public static final String RCS_ID="$Header: FndSelfCheckOptOutVOImpl.java 120.0 2005/05/07 08:56:54 appldev noship $";
  public static final boolean RCS_ID_RECORDED = VersionInfo.recordClassVersion(RCS_ID, "%packagename%");

  /**This is the default constructor (do not remove).
   */
  public FndSelfCheckOptOutVOImpl()
  {
  }
   /**
    * Runs the opt-out check for one party bound at slot 0. Params are cleared first so nothing
    * bound by an earlier call remains.
    */
   public void initCheckOptOut(String party)
    {
        setWhereClauseParams(null); //Always reset bind params to null first
        setWhereClauseParam(0,party);
        executeQuery();
    }

}
