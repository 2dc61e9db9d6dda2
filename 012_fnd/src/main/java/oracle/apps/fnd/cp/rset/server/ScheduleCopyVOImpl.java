package oracle.apps.fnd.cp.rset.server;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.server.OAViewObjectImpl;

public class ScheduleCopyVOImpl extends OAViewObjectImpl
{
  /**
   * This is the default constructor (do not remove).
   */
  public ScheduleCopyVOImpl()
  {
  }
  /**
   * Source control header of this class, recorded with the class version registry.
   */
    public static final String  RCS_ID="$Header: ScheduleCopyVOImpl.java 120.0.12010000.1 2009/08/12 14:55:23 userone noship $";
    public static final boolean RCS_ID_RECORDED = VersionInfo.recordClassVersion(RCS_ID, "%packagename%");
	/**
	 * scheduleName is passed as a bind value, not SQL text, and fills bind position 0. Previous
	 * binds are cleared first.
	 */
	public void initQuery(String scheduleName){
		setWhereClauseParams(null);		
		setWhereClauseParam(0, scheduleName);
		executeQuery();
	}
 }
