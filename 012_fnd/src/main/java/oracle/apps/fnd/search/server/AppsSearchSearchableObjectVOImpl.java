package oracle.apps.fnd.search.server;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.server.OAViewObjectImpl;

public class AppsSearchSearchableObjectVOImpl extends OAViewObjectImpl 
{

  public static final String RCS_ID = "$Header: AppsSearchSearchableObjectVOImpl.java 120.2.12010000.2 2008/08/07 20:47:22 devuser2 ship $"; 
  public static final boolean RCS_ID_RECORDED = VersionInfo.recordClassVersion(RCS_ID, "%packagename%");

  /*
   * This is the default constructor (do not remove)
   */
  public AppsSearchSearchableObjectVOImpl() {
  }

  /*
   * Initializes the query with the parameter values
   */
  public void initQuery(String objectId)
  {
    this.setWhereClause(null);
    StringBuffer whereCondition = new StringBuffer();
    whereCondition.append("OBJECT_ID = :1");
    
    this.setWhereClause(whereCondition.toString());
    // Bind the object id instead of concatenating it into the SQL
    this.setWhereClauseParams(null);
    this.setWhereClauseParam(0, objectId);
    this.executeQuery();
  }


}
