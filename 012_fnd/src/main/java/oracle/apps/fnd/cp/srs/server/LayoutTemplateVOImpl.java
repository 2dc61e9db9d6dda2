/*
 * Reruns this view object's query for one program, binding the application short name at position
 * 0 and the program short name at position 1 after clearing earlier binds.
 */
package oracle.apps.fnd.cp.srs.server;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.server.OAViewObjectImpl;

public class LayoutTemplateVOImpl extends OAViewObjectImpl
{
  public static final String RCS_ID="$Header: LayoutTemplateVOImpl.java 120.1 2005/09/20 14:14:47 auser noship $";
  public static final boolean RCS_ID_RECORDED = VersionInfo.recordClassVersion(RCS_ID, "%packagename%");

public void initQuery(String application_short_name, String program_short_name)
{
	try{
		setWhereClauseParams(null);
		setWhereClauseParam(0,application_short_name);
		setWhereClauseParam(1,program_short_name);
		executeQuery();
	}
	catch (Exception e)
	{
		// Runtime exceptions pass through unchanged; checked ones are wrapped.
		if (e instanceof RuntimeException) throw (RuntimeException)e;
		throw new RuntimeException(e);
	}
	
}
}
