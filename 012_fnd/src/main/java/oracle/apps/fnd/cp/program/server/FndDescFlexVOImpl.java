/*
 * Runs this view object's query restricted to one application id and descriptive flexfield name;
 * each call resets the filter, so calls can repeat with new values.
 */
package oracle.apps.fnd.cp.program.server;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.server.OAViewObjectImpl;
import oracle.jbo.domain.Number;

//---------------------------------------------------------------------------------
//---    File:  FndDescFlexVOImpl.java
//---------------------------------------------------------------------------------
public class FndDescFlexVOImpl extends OAViewObjectImpl
{
  public static final String RCS_ID="$Header: FndDescFlexVOImpl.java 120.0 2005/05/07 07:02:01 appldev noship $";
  public static final boolean RCS_ID_RECORDED = 
    VersionInfo.recordClassVersion(RCS_ID, "%packagename%");

  /**This is the default constructor (do not remove)
   */
  public FndDescFlexVOImpl()
  {
  }

  public void initQuery(Number appId, String descFlexFieldName) {
    // Reset before setting so bind values from a previous call do not linger.
    setWhereClause(null);
    setWhereClauseParams(null);
    setWhereClause("application_id=:1 and descriptive_flexfield_name=:2");
    // Index 0 fills :1 and index 1 fills :2.
    setWhereClauseParam(0, appId);
    setWhereClauseParam(1, descFlexFieldName);
    executeQuery();
  }
  
}
