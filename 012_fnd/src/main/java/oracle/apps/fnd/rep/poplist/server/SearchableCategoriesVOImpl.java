package oracle.apps.fnd.rep.poplist.server;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.server.OAViewObjectImpl;

/**
 * This query retrieves the Searchable Categories Poplist contents.
 */
public class SearchableCategoriesVOImpl extends OAViewObjectImpl
{

  public static final String RCS_ID = "$Header: SearchableCategoriesVOImpl.java 120.0 2005/05/07 08:53:57 builder noship $";
  /**
   * Runs once, when the class is initialized. The package argument is passed exactly as written.
   */
  public static final boolean RCS_ID_RECORDED = VersionInfo.recordClassVersion(RCS_ID, "%packagename%");

  /**
   * This is the default constructor (do not remove).
   */
  public SearchableCategoriesVOImpl()
  {
  }
 
  /**
   * Binds the given code as the first where clause parameter and executes the query.
   */
  public void initQuery(String code)
  {
    // Binds at index 0, so the query needs at least one bind. The code is passed through with no
    // null or blank check.
    setWhereClauseParam(0, code);
    executeQuery();
  }
}
