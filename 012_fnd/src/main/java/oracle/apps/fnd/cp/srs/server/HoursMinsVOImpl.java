package oracle.apps.fnd.cp.srs.server;

import oracle.apps.fnd.framework.server.OAViewObjectImpl;
import oracle.apps.fnd.framework.server.OAViewRowImpl;

/** The hour, minute and AM or PM of a schedule's start and end, as the schedule step shows them. */
public class HoursMinsVOImpl extends OAViewObjectImpl
{
  public HoursMinsVOImpl()
  {
  }

  /** Keeps the one row of these times in place of the last. */
  public void insert(Integer startHour, Integer startMin, Integer endHour, Integer endMin, String startAMPM,
                     String endAMPM)
  {
    setMaxFetchSize(0);
    clearCache();
    OAViewRowImpl row = (OAViewRowImpl)createRow();
    row.setAttribute("startHour", startHour);
    row.setAttribute("startMin", startMin);
    row.setAttribute("endHour", endHour);
    row.setAttribute("endMin", endMin);
    row.setAttribute("startAMPM", startAMPM);
    row.setAttribute("endAMPM", endAMPM);
    insertRow(row);
  }
}
