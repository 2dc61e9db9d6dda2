package oracle.apps.fnd.cp.program.server;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.server.OAViewObjectImpl;
import oracle.jbo.Row;
import oracle.jbo.domain.Number;

/*
* Extending OAViewObjectImpl makes this a
* business component view object.
*/
public class AnnotationRowCountVOImpl extends OAViewObjectImpl 
{

  public static final String RCS_ID = 
    "$Header: AnnotationRowCountVOImpl.java 120.0 2005/05/07 07:01:06 appldev noship $";

  public static final boolean RCS_ID_RECORDED =
    VersionInfo.recordClassVersion(RCS_ID, "%packagename%");

  /**
   * This method is used to check whether an annotation
   * row exists for the given program.
   * The query returns its count in the RowCount attribute.
   */
  public Boolean ifAnnotationRowExists(String progApplicationId,
                                        String concProgramId)
  {
     // Cleared first so values bound by an earlier call are not reused when either id is null or
     // empty; in that case the query runs with no values bound.
     setWhereClauseParams(null);

     //set the values in the bind variables
     if (progApplicationId != null && !progApplicationId.equals("") && 
                     (concProgramId != null && !concProgramId.equals("")))
     {
       // Both ids must parse as integers; a non-numeric string throws NumberFormatException here.
       setWhereClauseParam(0, new Integer(progApplicationId));
       setWhereClauseParam(1, new Integer(concProgramId));
     }
 
     //execute the query
     executeQuery();
     // Moves back before the first row so next() returns the first row of the result.
     reset();
     
     //the result will be returned by this query . Check the value of 
     //rowCount
     Row row = next();
     // The result is read as a single row whose RowCount is zero when no annotation exists for the
     // program.
     Number count = (Number)row.getAttribute("RowCount");
    
     //now check whether not any row is returned
     if (count.intValue() == 0)
     {
        return new Boolean(false);
     }     
      

     return new Boolean(true);
     
  } //end ifAnnotationRowExists  

}
