package oracle.apps.fnd.cp.program.server;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.server.OAViewObjectImpl;
import oracle.jbo.domain.Number;

 /*****************************************************************
 * ConcProgNameVVO API for checking whether conc prog name exists
 * or user prog name exists for CP application module.
 *****************************************************************/
public class ConcProgNameVVOImpl extends OAViewObjectImpl 
{

  public static final String RCS_ID = 
    "$Header: ConcProgNameVVOImpl.java 120.0 2005/05/07 07:01:28 appldev noship $";

  public static final boolean RCS_ID_RECORDED =
    VersionInfo.recordClassVersion(RCS_ID, "%packagename%");

  /*
   * This query is used to see whether conc prog name exists
   * or not, or user prog name exists or not
   */

  public void initQuery(Number applId, Number conProgId,
                         String progName, boolean isShortName)
  {
      // Both are reset on every call, so each check builds its filter afresh from the current
      // arguments.
      setWhereClause(null);
      setWhereClauseParams(null);

      //short name is compared in upper case, user name as given
      if (isShortName)
      {
         // concurrent_program_id <> :2 leaves out the program being checked, so it never matches
         // its own name. Any row returned means another program in the application already uses
         // the name.
         setWhereClause(" application_id = :1"+
                        " and concurrent_program_id <> :2"+
                        " and concurrent_program_name = :3");
         setWhereClauseParam(0, applId);
         setWhereClauseParam(1, conProgId);
         // The short name is upper-cased before comparison; progName must not be null.
         setWhereClauseParam(2, progName.toUpperCase());
      }
      else
      {
         setWhereClause(" application_id = :1"+
                        " and concurrent_program_id <> :2"+
                        " and user_concurrent_program_name = :3");
         setWhereClauseParam(0, applId);
         setWhereClauseParam(1, conProgId);
         // The user name is bound exactly as given, with no case change.
         setWhereClauseParam(2, progName);
      }

      executeQuery();
  }

}
