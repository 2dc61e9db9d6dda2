package oracle.apps.fnd.cp.schedule.server;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.server.OAViewObjectImpl;
import oracle.jbo.Row;

public class ScheduleWeekDayVOImpl extends OAViewObjectImpl
{
  public static final String  RCS_ID = "$Header: ScheduleWeekDayVOImpl.java 120.0.12010000.1 2009/08/12 09:01:43 jsmith noship $";
  public static final boolean RCS_ID_RECORDED = VersionInfo.recordClassVersion(RCS_ID, "%packagename%");

  /**This is the container for the days of the week, it is used where ever there is */
  /**a need for a fixed LOV */
  public ScheduleWeekDayVOImpl()
  {

  }

  /** This method returns the days of the week as a string array */
  public String[] getValuesArray(){

      // The array is sized from the row count and filled in row order from the first row. An empty
      // VO gives an empty array.
      int  size = this.getRowCount();
      String[]  meaningInfo = new String[size];
      this.reset();
      int i=0;
      while (this.hasNext()) {

        Row voRow = this.next();
        meaningInfo[i++] = (String)voRow.getAttribute("Meaning");
      }
      return meaningInfo;

  }
}
