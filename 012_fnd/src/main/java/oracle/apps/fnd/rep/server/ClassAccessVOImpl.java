/*
 * Runs this view object's query for a single class: initClassAccess clears the bind values, binds
 * the class id at position 0, then executes, leaving the matching rows ready to read.
 */
package oracle.apps.fnd.rep.server;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.server.OAViewObjectImpl;
import oracle.jbo.domain.Number;

public class ClassAccessVOImpl extends OAViewObjectImpl 
{
  public static final String RCS_ID="$Header: ClassAccessVOImpl.java 120.0 2005/05/07 08:37:15 appldev noship $";
  public static final boolean RCS_ID_RECORDED = VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.rep.server");

  /**
   * 
   * This is the default constructor (do not remove)
   */
  public ClassAccessVOImpl() 
  {
  }




  /**
   * Call this before reading rows, because it is where the class id is bound and the query is run.
   */
  public void initClassAccess(Number classId)
  {
    
    // Clearing first drops bind values left from an earlier call, so only the new class id is
    // bound.
    this.setWhereClauseParams(null);
    this.setWhereClauseParam(0, classId);
    this.executeQuery();
  }
}
