package oracle.apps.fnd.cp.rset.server;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.server.OAViewObjectImpl;

public class SchRepeatIntervalVOImpl extends OAViewObjectImpl 
{
  /**
   * This is the default constructor (do not remove).
   */
  public SchRepeatIntervalVOImpl() {
  }
  /**
   * Source control header of this class, recorded with the class version registry.
   */
  public static final String  RCS_ID="$Header: SchRepeatIntervalVOImpl.java 120.1.12010000.1 2009/06/20 06:07:11 userone noship $";
  public static final boolean RCS_ID_RECORDED = VersionInfo.recordClassVersion(RCS_ID, "%packagename%");


  /**
   * Clearing the bind values first leaves the lookup type as the only bind at position 0 for this
   * execution.
   */
  public void initQuery(){
    // bind the repeat interval lookup type
    setWhereClauseParams(null);
    setWhereClauseParam(0, "FNDCPSCHRPTINTERVAL");
    executeQuery();
  }
}
