/*
 * Declares a view object class that adds nothing to OAViewObjectImpl except its version header,
 * recorded with VersionInfo when the class loads.
 */
package oracle.apps.fnd.cp.rset.server;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.server.OAViewObjectImpl;

public class NLSTerritoryVOImpl extends OAViewObjectImpl
{
	
	public static final String RCS_ID="$Header: NLSTerritoryVOImpl.java 120.0.12010000.1 2009/06/20 08:35:33 devuser noship $";
	public static final boolean RCS_ID_RECORDED =
		   VersionInfo.recordClassVersion(RCS_ID, "%packagename%");
}
