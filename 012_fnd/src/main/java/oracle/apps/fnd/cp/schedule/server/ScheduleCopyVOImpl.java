package oracle.apps.fnd.cp.schedule.server;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.server.OAViewObjectImpl;

public class ScheduleCopyVOImpl extends OAViewObjectImpl
{
  public static final String  RCS_ID = "$Header: ScheduleCopyVOImpl.java 120.0.12010000.1 2009/08/12 09:01:34 jsmith noship $";
  public static final boolean RCS_ID_RECORDED = VersionInfo.recordClassVersion(RCS_ID, "%packagename%");


  /**This is a dummy view object, it will be refreshed and initiated for every */
  /**query searching for the schedule                                        */
  public ScheduleCopyVOImpl()
  {

  }

  /** This method initiates the query */
  public void initQuery(String scheduleName){

    // Clears earlier bind values before binding the schedule name at position 0, so each search
    // runs on this name alone.
    setWhereClauseParams(null);
    setWhereClauseParam(0, scheduleName);
    executeQuery();
  }
}
