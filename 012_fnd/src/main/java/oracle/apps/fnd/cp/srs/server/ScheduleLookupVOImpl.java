/*
 * Queries lookup rows for one lookup type and returns their Meaning values as a string array;
 * initQuery must run before getValuesArray, so the row set reflects the wanted type.
 */
package oracle.apps.fnd.cp.srs.server;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.server.OAViewObjectImpl;
import oracle.jbo.Row;

public class ScheduleLookupVOImpl extends OAViewObjectImpl
{
  public static final String RCS_ID=
    "$Header: ScheduleLookupVOImpl.java 120.0 2005/05/07 06:56:25 devtwo noship $";

  public static final boolean RCS_ID_RECORDED =
    VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.cp.srs.server");

  /**This is the default constructor
   */
  public ScheduleLookupVOImpl()
  {
  }

    public void initQuery(String lookupType)   {
        setWhereClauseParams(null);
        setWhereClauseParam(0, lookupType);
        executeQuery();  // Executes the query
    }

    /**
     * The array is sized from getRowCount and filled in iteration order after reset moves before
     * the first row; for example, three rows give a length-3 array in row order.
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
