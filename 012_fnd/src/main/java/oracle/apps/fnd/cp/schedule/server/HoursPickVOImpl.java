/*
 * Fills an in-memory list of hour choices, 00 to 12, once, giving each choice display text and an
 * integer value. Later calls find the rows already present and return without changes.
 */
package oracle.apps.fnd.cp.schedule.server;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.server.OAViewObjectImpl;
import oracle.apps.fnd.framework.server.OAViewRowImpl;

public class HoursPickVOImpl extends OAViewObjectImpl
{
  public static final String RCS_ID = "$Header: HoursPickVOImpl.java 120.0.12010000.1 2009/08/12 09:01:25 jsmith noship $";
  public static final boolean RCS_ID_RECORDED = VersionInfo.recordClassVersion(RCS_ID, "%packagename%");

  /**This is the default constructor (do not remove)
   */
  public HoursPickVOImpl()
  {
  }
  public void initHours()
  {
      // A max fetch size of 0 keeps the query from fetching any database rows.
      setMaxFetchSize(0);

      if(getRowCount() > 0){
          return;
      }

      // Builds thirteen rows, 0 through 12 inclusive; single digits get a leading zero, so 7 shows
      // as "07".
      for(int i = 0;  i <= 12; i++)
      {
          OAViewRowImpl row = (OAViewRowImpl)createRow();
          if(i < 10)
              row.setAttribute("Hour", "0"+i);
          else
              row.setAttribute("Hour",Integer.toString(i));
          row.setAttribute("HourValue", new Integer(i));
          getDefaultRowSet().insertRowAt(i,row);
      }

  }
}
