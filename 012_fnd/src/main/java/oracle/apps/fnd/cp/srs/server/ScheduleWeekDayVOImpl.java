/*
 * Returns the Meaning attribute of every row in this view object's current row set as a string
 * array; no query is run here, so the rows come from the view object's last execution.
 */
package oracle.apps.fnd.cp.srs.server;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.server.OAViewObjectImpl;
import oracle.jbo.Row;

public class ScheduleWeekDayVOImpl extends OAViewObjectImpl
{
  public static final String RCS_ID=
    "$Header: ScheduleWeekDayVOImpl.java 120.0 2005/05/07 06:56:34 devtwo noship $";

  public static final boolean RCS_ID_RECORDED =
    VersionInfo.recordClassVersion(RCS_ID, "%packagename%");

  /**This is the default constructor
   */
  public ScheduleWeekDayVOImpl()
  {
  }

    /**
     * reset moves before the first row so collection starts at row one, and the array length
     * equals the row count.
     */
    public String[] getValuesArray()
    {
        int size = getRowCount();
        String[] meaningInfo = new String[size];
        reset();
        int i = 0;
        while(hasNext())
        {
            Row voRow = next();
            meaningInfo[i++] = (String)voRow.getAttribute("Meaning");
        }
        return meaningInfo;
    }
}
