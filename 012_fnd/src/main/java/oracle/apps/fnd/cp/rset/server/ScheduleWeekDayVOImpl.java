/*
 * Builds a plain string array from the rows of this view object. getValuesArray sizes the array
 * from the row count, rewinds the row set and copies each row's Meaning attribute in iteration
 * order.
 */
package oracle.apps.fnd.cp.rset.server;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.server.OAViewObjectImpl;
import oracle.jbo.Row;

public class ScheduleWeekDayVOImpl extends OAViewObjectImpl 
{
  
      //============================================================================
      // Constants
 public static final String RCS_ID =
      "$Header: ScheduleWeekDayVOImpl.java 120.2 2005/11/28 02:29:00 devuser2 noship $";
    public static final boolean RCS_ID_RECORDED =
        VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.cp.rset.server");        			      
    
    
/**This is the default constructor (do not remove)
     */
    public ScheduleWeekDayVOImpl() {
        
    }
    
    /**
     * Collects the "Meaning" attribute of every row into an array.
     */
    public String[] getValuesArray()
    {
      int size = getRowCount(); 
      String[] meaningInfo = new String[size];
      // Rewinding puts the current-row pointer before the first row, so the loop starts at the top
      // even if the rows were already iterated; with zero rows the array is empty and the loop
      // never runs.
      reset();
      int i=0;
      Row voRow = null;
      while(hasNext())
      {
          voRow = next();
          meaningInfo[i++] = (String)voRow.getAttribute("Meaning");
      }
      return meaningInfo;    
    }
}
