package oracle.apps.fnd.cp.rset.server;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.server.OAViewObjectImpl;

/*
 * Implementation of VO LayoutTemplateVO.
 */
public class LayoutTemplateVOImpl extends OAViewObjectImpl
{
    //Rivision Control Header
    public static final String  RCS_ID = 
        "$Header: LayoutTemplateVOImpl.java 120.0 2005/08/19 10:08:52 bjones noship $";
    //Variable for tracking whether entire class has been recorded.
    public static final boolean RCS_ID_RECORDED =
        VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.cp.rset.server");

    /**
     * This is the default constructor (do not remove).
     */
    public LayoutTemplateVOImpl()
    {
    }

    /**
     * Binds application short name at position 0 and program short name at position 1, then
     * queries. Any exception raised here is passed on to the caller.
     */
    public void initQuery(String application_short_name, String program_short_name)
    {

    try{
        setWhereClauseParams(null);
        setWhereClauseParam(0, application_short_name);
        setWhereClauseParam(1, program_short_name);
	executeQuery();
    }
    catch(Exception e){
		if (e instanceof RuntimeException) throw (RuntimeException)e;
		throw new RuntimeException(e);
		}
}
}
