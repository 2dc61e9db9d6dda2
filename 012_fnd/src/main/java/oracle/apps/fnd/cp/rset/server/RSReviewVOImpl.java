/*
 * Declares a view object class with an empty constructor and a version header recorded with
 * VersionInfo at class load, relying on OAViewObjectImpl for everything else.
 */
package oracle.apps.fnd.cp.rset.server;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.server.OAViewObjectImpl;

public class RSReviewVOImpl extends OAViewObjectImpl
{
	
	public static final String RCS_ID ="$Header: RSReviewVOImpl.java 120.0 2005/08/19 10:09:54 builduser noship $";
	public static final boolean RCS_ID_RECORDED = VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.cp.rset.server");
	public RSReviewVOImpl()
	{
}

}
