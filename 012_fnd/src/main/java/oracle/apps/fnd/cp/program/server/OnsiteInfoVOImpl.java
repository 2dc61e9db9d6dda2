/*
 * Filters the view to one concurrent program by application id and program id, skipping execution
 * when the view is already prepared with the same two ids. The String overload converts both ids
 * to numbers and rethrows a conversion SQLException as an OAException.
 */
package oracle.apps.fnd.cp.program.server;

import java.sql.SQLException;

import oracle.apps.fnd.common.MessageToken;
import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.OAException;
import oracle.apps.fnd.framework.server.OAViewObjectImpl;

public class OnsiteInfoVOImpl extends OAViewObjectImpl
{
  public static final String RCS_ID = "$Header: OnsiteInfoVOImpl.java 120.1 2007/12/07 22:30:01 devuser ship $";
  public static final boolean RCS_ID_RECORDED = VersionInfo.recordClassVersion(RCS_ID, "%packagename%");

  /**This is the default constructor (do not remove)
   */
  public OnsiteInfoVOImpl()
  {
  }


  public void initQuery(oracle.jbo.domain.Number progApplicationId, oracle.jbo.domain.Number concProgramId) 
  {
    // If the view is already prepared for execution with the same ids, the method returns without
    // re-querying. A later call with different ids runs the query again with the new filter.
    Object[] params = getWhereClauseParams();
    if (isPreparedForExecution() && params != null && params.length == 2 &&
        progApplicationId != null && concProgramId != null &&
        progApplicationId.equals(params[0]) && concProgramId.equals(params[1])) return;
    // Clearing first means a call with a null id leaves no stale filter, so the query then runs
    // unfiltered.
    setWhereClause(null);
    setWhereClauseParams(null);
   
    if (progApplicationId != null && !progApplicationId.equals("")&&
        concProgramId != null && !concProgramId.equals(""))
        {
        setWhereClause(" program_application_id = :1 "+" and "+
                       "concurrent_program_id = :2");    
        // Bind index 0 must hold the application id and index 1 the program id, because the
        // early-return check compares params[0] and params[1] in that order.
        setWhereClauseParam(0, progApplicationId);
        setWhereClauseParam(1, concProgramId);
        }
        executeQuery();   
  }


public void initQuery(String progApplicationId, String concProgramId) 
  {
   try
   {
     // Any SQLException thrown while converting the strings to numbers is caught below.
     initQuery(new oracle.jbo.domain.Number(progApplicationId), 
               new oracle.jbo.domain.Number(concProgramId));
   }
   catch (SQLException e)
   {
     // The tokens carry the SQL error code, its message and the routine name into the
     // SQL_PLSQL_ERROR message.
     MessageToken[] tokens = {
      new MessageToken("ERRNO", String.valueOf(e.getErrorCode())),
      new MessageToken("REASON", e.getMessage()),
      new MessageToken("ROUTINE", "initQuery") };
      throw new OAException("FND","SQL_PLSQL_ERROR",tokens, e);
   }
  }
}
