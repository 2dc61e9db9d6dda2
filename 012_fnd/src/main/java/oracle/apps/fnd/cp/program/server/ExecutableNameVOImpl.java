/*
 * Restricts the executable view to one row by application id, executable id and execution method
 * code, runs that query, and copies the first row's name, short name, application, method, file
 * name and file path attributes into a Hashtable. initQuery must run before getExecutableInfo,
 * which returns null if the view was never executed or has no first row. initQuery does nothing
 * when the view is already prepared for execution.
 */
package oracle.apps.fnd.cp.program.server;

import java.util.Hashtable;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.server.OAViewObjectImpl;
import oracle.jbo.Row;

public class ExecutableNameVOImpl extends OAViewObjectImpl {

  /**
   * This is the default constructor.
   */
  public ExecutableNameVOImpl() {
  }

  /**
   * 
   * To set query for executable name.
   */
   public void initQuery(String execApplId, String execId, String execMethodCode) {
    if (!isPreparedForExecution()) {
      // Clearing the where clause and its params first means that when any argument is null or
      // empty, the query runs with no filter instead of reusing an earlier one.
      setWhereClause(null);
      setWhereClauseParams(null);
      if ((execApplId != null && !execApplId.equals(""))
	  && (execId != null && !execId.equals("")) 
	  && (execMethodCode != null && !execMethodCode.equals("")))
      {
	setWhereClause(" application_id = :1 and executable_id = :2 and execution_method_code = :3");
	// The ids are parsed with new Integer, so a non-numeric id such as "abc" throws
	// NumberFormatException before the query runs.
	setWhereClauseParam(0, new Integer(execApplId));
	setWhereClauseParam(1, new Integer(execId));   
        setWhereClauseParam(2, execMethodCode);	
      }
      
      executeQuery();
    }  

  }
  
   /**
   * 
   * Method to populate executable name information.
   */
  
  public Hashtable getExecutableInfo() {
    Hashtable executableInfo = null;  
    String execName = "";
    String execShortName = "";
    String execApplication = "";
    String execMethod = "";
    String execFileName = "";
    String execFilePath = "";
    if (isExecuted())  {
         // reset rewinds the row set so that range index 0 is the first fetched row.
         reset();
         Row execVORow = getRowAtRangeIndex(0);
         if(execVORow != null) {
            executableInfo = new Hashtable();
             execName = (String)execVORow.getAttribute("ExecutableName");
             execShortName = (String)execVORow.getAttribute("ExecutableShortName");
             execApplication = (String)execVORow.getAttribute("ApplicationName");
             execMethod = (String)execVORow.getAttribute("ExecutionMethod");
             execFileName = (String)execVORow.getAttribute("ExecutionFileName");
             execFilePath = (String)execVORow.getAttribute("ExecutionFilePath");
         
          // Hashtable rejects null values, so each attribute is added only when non-null; a
          // missing key means a null column.
          if (execName != null) {
            executableInfo.put("ExecutableName", execName);
          } 
          if (execShortName != null) {
            executableInfo.put("ExecutableShortName", execShortName);
          }
          if (execApplication != null) {
            executableInfo.put("ApplicationName", execApplication);
          }
          if (execMethod != null) {
            executableInfo.put("ExecutionMethod", execMethod);
          }
          if (execFileName != null) {
            executableInfo.put("ExecutionFileName", execFileName);
          }
          if (execFilePath != null) {
            executableInfo.put("ExecutionFilePath", execFilePath);
          }
         }
    }

     return  executableInfo;
  }
  public static final String RCS_ID=
  "$Header: ExecutableNameVOImpl.java 120.0 2005/05/07 07:01:46 appldev noship $";
public static final boolean RCS_ID_RECORDED =
  VersionInfo.recordClassVersion(RCS_ID, "%packagename%");
}
