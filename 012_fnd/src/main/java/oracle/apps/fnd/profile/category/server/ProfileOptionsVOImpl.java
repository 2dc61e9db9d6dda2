package oracle.apps.fnd.profile.category.server;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.server.OAViewObjectImpl;

public class ProfileOptionsVOImpl extends OAViewObjectImpl 
{

  /**
   *
   * This is the default constructor (do not remove)
   */
  public ProfileOptionsVOImpl()
  {
  }

  /**
   * Executes the query to get all the profiles which belong to the given category
   */
  public void initQuery(String categoryName, String applicationId )
  {
    // Clearing all bind values first drops any left from an earlier call, so position 0 always
    // takes the category name and position 1 the application id.
    this.setWhereClauseParams(null);
    this.setWhereClauseParam(0, categoryName);
    this.setWhereClauseParam(1, applicationId);
    executeQuery();
  }

  public static final String  RCS_ID = "$Header: ProfileOptionsVOImpl.java 120.1 2005/08/16 12:15:06 devuser noship $";
  public static final boolean RCS_ID_RECORDED =
        VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.profile.category.server");  
}
