/*
 * Restricts this view object's query to one territory: initQuery clears old binds, replaces the
 * where clause with nls_territory = :1, binds the territory at position 0 and executes.
 */
package oracle.apps.fnd.cp.srs.server;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.server.OAViewObjectImpl;

public class NLSTerritoryVOImpl extends OAViewObjectImpl
{
  public static final String RCS_ID="$Header: NLSTerritoryVOImpl.java 120.0.12010000.2 2010/05/18 09:36:06 duser ship $";
  public static final boolean RCS_ID_RECORDED = VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.cp.srs.server");


public void initQuery(String territory)
{	
   	setWhereClauseParams(null);
	setWhereClause("nls_territory = :1");
	setWhereClauseParam(0, territory); 
	executeQuery();    
}
}
