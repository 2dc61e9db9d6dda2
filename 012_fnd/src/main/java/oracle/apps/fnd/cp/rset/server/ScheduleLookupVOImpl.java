package oracle.apps.fnd.cp.rset.server;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.server.OAViewObjectImpl;
import oracle.jbo.Row;

public class ScheduleLookupVOImpl extends OAViewObjectImpl 
{
  /**
   * This is the default constructor (do not remove).
   */
  public ScheduleLookupVOImpl() 
  {
  }
  /**
   * Source control header of this class, recorded with the class version registry.
   */
  public static final String RCS_ID="$Header: ScheduleLookupVOImpl.java 120.1 2005/11/28 02:27:53 userthree noship $";
  public static final boolean RCS_ID_RECORDED = 
         VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.cp.rset.server");

  /**
   * Despite its name, whereClause is a bind value for position 0, not SQL text.
   */
  public void initQuery(String whereClause)
  {
    // Call setWhereClauseParam for each bind variable in the query

    setWhereClauseParams(null);
    setWhereClauseParam(0, whereClause);     

    executeQuery();    
  }
   /**
    * Returns the Meaning attribute of every row in iteration order, sized from getRowCount. Gives
    * an empty array when there are no rows.
    */
   public String[] getValuesArray() {
     int totalRows = this.getRowCount();
     String[] values = new String[totalRows];
     // Moves back before the first row so the loop starts at the beginning, whatever the current
     // position is.
     reset();
     int i = 0;
     while(this.hasNext())
     {
       Row row = this.next();
       values[i++] = (String)row.getAttribute("Meaning");
     }
     return values;
   }

}
