package oracle.apps.fnd.search.server;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.server.OAViewObjectImpl;

/**
 * View object implementation class for AppsSearchPermissionSetVO.
 */
public class AppsSearchPermissionSetVOImpl extends OAViewObjectImpl {
    /**
     * This is the default constructor for the AppsSearchPermissionSetVOImpl
     * object.
     */
    public AppsSearchPermissionSetVOImpl() {
    }
  public final static String RCS_ID = 
    "$Header: AppsSearchPermissionSetVOImpl.java 120.2.12010000.2 2008/08/07 20:45:37 devuser1 ship $";
  public final static boolean RCS_ID_RECORDED = 
    VersionInfo.recordClassVersion(RCS_ID, 
                                   "%packagename%");
   
   public void initQuery(String menuName)
   {
       // Resets the clause before the new condition is set.
       setWhereClause(null);       
       // Double single quotes so the name stays inside the SQL literal
       String safeMenuName = menuName == null ? null : menuName.replace("'", "''");
       // For example, A'B becomes MENU_NAME ='A''B'. A null name is written as the text null
       // between the quotes.
       setWhereClause("MENU_NAME ='" +safeMenuName+"'");
       // Runs the query straight away with the new clause.
       executeQuery();
   }
   
}
