/*
 * Fills an in-memory list of minute choices, 00 to 59, once, giving each choice display text and
 * an integer value. Later calls find the rows already present and return.
 */
package oracle.apps.fnd.cp.schedule.server;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.server.OAViewObjectImpl;
import oracle.apps.fnd.framework.server.OAViewRowImpl;

public class MinutePickVOImpl extends OAViewObjectImpl
{
  public static final String  RCS_ID = "$Header: MinutePickVOImpl.java 120.0.12010000.1 2009/08/12 09:01:28 jsmith noship $";
  public static final boolean RCS_ID_RECORDED = VersionInfo.recordClassVersion(RCS_ID, "%packagename%");

  /**
   * This is the default constructor (do not remove)
   */
  public MinutePickVOImpl()
  {
  }

  public void initMinutes()
  {
      // A max fetch size of 0 keeps database rows out of the list built below.
      setMaxFetchSize(0);

      if(getRowCount() > 0){
          return;
      }

      // Builds sixty rows; 5 shows as "05", while its MinuteValue stays the integer 5.
      for(int i = 0;  i < 60; i++)
      {
          OAViewRowImpl row = (OAViewRowImpl)createRow();

          if(i < 10)
              row.setAttribute("Minute", "0"+i);
          else
              row.setAttribute("Minute",Integer.toString(i));
          row.setAttribute("MinuteValue", new Integer(i));
          getDefaultRowSet().insertRowAt(i,row);
      }
  }
}
