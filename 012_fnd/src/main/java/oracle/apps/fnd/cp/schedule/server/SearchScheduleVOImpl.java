package oracle.apps.fnd.cp.schedule.server;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.server.OAViewObjectImpl;

public class SearchScheduleVOImpl extends OAViewObjectImpl
{
  public static final String  RCS_ID = "$Header: SearchScheduleVOImpl.java 120.0.12010000.1 2009/08/12 09:01:49 jsmith noship $";
  public static final boolean RCS_ID_RECORDED = VersionInfo.recordClassVersion(RCS_ID, "%packagename%");


  /**This is a dummy view object, it will be refreshed and initiated for every */
  /**query searching for the schedule                                        */

  public SearchScheduleVOImpl()
  {

  }

  /** This method initiates the query */
  public void initQuery(){

     // Drops any where clause and bind values left by earlier use, so the query returns every row
     // the VO definition selects.
     setWhereClause(null);
     setWhereClauseParams(null);
     executeQuery();

  }
}
