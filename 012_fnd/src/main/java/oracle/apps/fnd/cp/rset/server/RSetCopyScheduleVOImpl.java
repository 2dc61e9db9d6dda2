/*
 * Queries schedule rows for a parent id, then passes the first row's values to the application
 * module's copySchedule method as a ten-slot parameter array. The view instance named
 * RSetCopyScheduleVO1 must be queried before insertDataByRSetProgramVO runs; if it has no row,
 * nothing is copied.
 */
package oracle.apps.fnd.cp.rset.server;

import java.io.Serializable;

import oracle.apps.fnd.common.MessageToken;
import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.OAException;
import oracle.apps.fnd.framework.OAViewObject;
import oracle.apps.fnd.framework.server.OAApplicationModuleImpl;
import oracle.apps.fnd.framework.server.OAViewObjectImpl;

public class RSetCopyScheduleVOImpl extends OAViewObjectImpl
{
  public static final String RCS_ID = "$Header: RSetCopyScheduleVOImpl.java 120.0.12010000.2 2009/08/12 15:02:15 devuser ship $";
  public static final boolean RCS_ID_RECORDED = VersionInfo.recordClassVersion(RCS_ID,"%packagename%");


  public void initQuery(String parentId)
  {
    setWhereClauseParams(null);
    setWhereClauseParam(0,parentId);
    executeQuery();
  }
  
  public void insertDataByRSetProgramVO()
  {
    // Finds the instance by name instead of using this. reset() moves before the first row, so
    // next() returns the first row, or null when the query found none.
    RSetCopyScheduleVOImpl copySchVO = (RSetCopyScheduleVOImpl)getApplicationModule().findViewObject("RSetCopyScheduleVO1");
    copySchVO.reset();
    RSetCopyScheduleVORowImpl copySchVORow = (RSetCopyScheduleVORowImpl) copySchVO.next();
    
    if (copySchVORow != null)
    {
      OAViewObject schVO = (OAViewObject)getApplicationModule().findViewObject("ScheduleVO");
      if (schVO == null)
      {
        MessageToken[] errTokens = { new MessageToken("VONAME", "ScheduleVO") };
        throw new OAException("FND","FND_VIEWOBJECT_NOT_FOUND",errTokens);
      }
      // ScheduleVO must be present in the module or an OAException naming it is thrown. Its cache
      // is cleared before copySchedule runs.
      schVO.clearCache();
      
      
      String frequency   = copySchVORow.getScheduleDate1();
      String interval_   = null;
      String timeX       = copySchVORow.getScheduleName();
      String day         = copySchVORow.getClassInfo();
      String repeat_by   = copySchVORow.getScheduleDate2();
      String run_type    = copySchVORow.getClassType();
      String incompat_id = copySchVORow.getScheduleName();
      String completion_val = copySchVORow.getScheduleApplName();
      String appl_shortname = copySchVORow.getUserScheduleName();
      // copySchedule reads the parameters by position. Here interval_ is always null, and timeX
      // fills both the fourth and the seventh slot.
      Serializable[]  params = {run_type,frequency,interval_,timeX,day,repeat_by,timeX,incompat_id,completion_val,appl_shortname};
      ((OAApplicationModuleImpl)getApplicationModule()).invokeMethod("copySchedule",params);
    }
  }
}
