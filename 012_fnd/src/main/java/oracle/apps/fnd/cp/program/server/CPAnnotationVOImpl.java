package oracle.apps.fnd.cp.program.server;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.server.OAViewObjectImpl;
import oracle.jbo.Row;

/*
 * CPAnnotationVO, this VO is a list of all the annotations
 * for the currently selected program
 */

public class CPAnnotationVOImpl extends OAViewObjectImpl 
{

  public static final String RCS_ID = 
    "$Header: CPAnnotationVOImpl.java 120.0 2005/05/07 07:01:21 appldev noship $";

  public static final boolean RCS_ID_RECORDED =
    VersionInfo.recordClassVersion(RCS_ID, "%packagename%");

  /**
   * This method is used for creating a new row.
   * Before inserting it set the applicationId and concurrentProgramId
   */
  public void insertNewRow()
  {
     //create empty rows
     Row newRow = createRow();

     //get the current row of CP VO
     Row cpRow = getApplicationModule().findViewObject("ConcurrentProgramVO").getCurrentRow();

     //set the applId and conPrgId
     newRow.setAttribute("ApplicationId", cpRow.getAttribute("ApplicationId"));
     // Requires ConcurrentProgramVO in the same application module, with a current row. The new
     // annotation takes that program's application and program ids.
     newRow.setAttribute("ConcurrentProgramId", cpRow.getAttribute("ConcurrentProgramId"));

     //insert the rows
     insertRow(newRow);
  }

  /**
   * This method is used to initalize the query parameter
   * for the first time
   */

  public void initQuery(String progApplicationId,
                        String concProgramId)
  {
     // Runs only while the query is not yet prepared. Later calls keep the existing query and rows
     // and ignore their arguments.
     if (!isPreparedForExecution())
     {

         // Cleared first, so when either id is null or empty the query runs with no filter and
         // returns every annotation row.
         setWhereClause(null);
         setWhereClauseParams(null);

         //set the values in the bind variables
         if (progApplicationId != null && !progApplicationId.equals("") &&
             (concProgramId != null && !concProgramId.equals("")))
         {
            //set the where clause
            setWhereClause(" application_id = :1 "+
                             " and concurrent_program_id = :2");        
            // The ids must parse as integers; a non-numeric string throws NumberFormatException.
            setWhereClauseParam(0, new Integer(progApplicationId));
            setWhereClauseParam(1, new Integer(concProgramId));
         }

         //execute the query
         executeQuery();
     }
  }

}
