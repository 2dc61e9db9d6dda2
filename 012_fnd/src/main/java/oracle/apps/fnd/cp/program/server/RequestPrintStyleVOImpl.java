package oracle.apps.fnd.cp.program.server;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.server.OAViewObjectImpl;
import oracle.jbo.Row;

/**
 * View Object to display the request output print styles
 */
public class RequestPrintStyleVOImpl extends OAViewObjectImpl
{
    /**
     * This is the default constructor (do not remove)
     */
    public RequestPrintStyleVOImpl()
    {
    }
          
    /**
     * Initializes the view object by clearing the where clause and binding
     * the passed in parameters
     * @param outputPrintStyle The output print style based on which the
     * query should be initialized
     */
    public void initQuery(String outputPrintStyle)
    {
      // The query runs only when the view object is not already prepared for execution. Otherwise
      // the current filter and rows are kept, and a different style passed later has no effect.
      if (!isPreparedForExecution())
      {      
        setWhereClause(null);
        setWhereClauseParams(null);
        // A null or empty style leaves the query unfiltered, so all print styles are fetched.
        if (outputPrintStyle != null && !outputPrintStyle.equals("")) 
        {
          setWhereClause(" printer_style_name = :1 ");
          setWhereClauseParam(0, outputPrintStyle);
        }
        executeQuery();
      }
    }

    /**
     * Returns the user style name of the first queried printer style
     * @return String The user printer style name
     */
    public String getUserPrinterStyle() 
    {
      // Returns null if the query has not run or found no rows.
      if (this.isExecuted()) 
      {
        // Reset so the first row is read regardless of earlier navigation.
        reset();
        Row styleVORow = getRowAtRangeIndex(0);
        if (styleVORow != null) 
        {
          String userPrinterStyle = 
            (String)styleVORow.getAttribute("UserPrinterStyleName");
          return userPrinterStyle;
        }
      }
      return null;
    } 
    
    public static final String RCS_ID = "$Header: RequestPrintStyleVOImpl.java 120.0 2005/05/07 07:03:01 appldev noship $";
    public static final boolean RCS_ID_RECORDED = VersionInfo.recordClassVersion(RCS_ID, "%packagename%");
}
