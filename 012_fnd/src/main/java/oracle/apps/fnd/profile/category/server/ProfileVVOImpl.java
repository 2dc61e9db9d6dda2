package oracle.apps.fnd.profile.category.server;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.server.OAViewObjectImpl;

public class ProfileVVOImpl extends OAViewObjectImpl 
{

  /**
   *
   * This is the default constructor (do not remove)
   */
  public ProfileVVOImpl()
  {
  }

  /**
   * Executes the query to get all the profiles which belong to the given input param profileOptionId 
   * and applicationId
   */
  public void initQuery(oracle.jbo.domain.Number profileOptionId,oracle.jbo.domain.Number applicationId )
  {
    // Clearing all bind values first drops any left from an earlier call. Position 0 then takes
    // the profile option id and position 1 the application id, both as Number.
    this.setWhereClauseParams(null);
    this.setWhereClauseParam(0, profileOptionId);
    this.setWhereClauseParam(1, applicationId);
    executeQuery();
  }

  public static final String  RCS_ID = "$Header: ProfileVVOImpl.java 120.1 2005/08/16 12:18:58 devuser noship $";
  public static final boolean RCS_ID_RECORDED =
        VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.profile.category.server");   
}
