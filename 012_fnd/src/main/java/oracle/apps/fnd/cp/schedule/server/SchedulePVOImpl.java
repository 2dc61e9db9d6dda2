package oracle.apps.fnd.cp.schedule.server;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.server.OAViewObjectImpl;

/**
 * Holds one row whose SCH_VIEW_ONLY and SCH_BTN_RENDER flags are set by ScheduleAMImpl.
 */
public class SchedulePVOImpl extends OAViewObjectImpl
{
  public static final String  RCS_ID = "$Header: SchedulePVOImpl.java 120.0.12010000.1 2009/08/12 09:01:37 jsmith noship $";
  public static final boolean RCS_ID_RECORDED = VersionInfo.recordClassVersion(RCS_ID, "%packagename%");

  /**This is a page level vo, it will be used to track some of the ui elements for PPR refreshes */
  public SchedulePVOImpl()
  {
  }

}
