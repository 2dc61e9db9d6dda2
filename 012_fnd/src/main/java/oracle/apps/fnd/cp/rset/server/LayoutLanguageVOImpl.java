package oracle.apps.fnd.cp.rset.server;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.server.OAViewObjectImpl;

/*
 * Implementation of VO LayoutLanguageVO.
 */
public class LayoutLanguageVOImpl extends OAViewObjectImpl
{
    
    //Rivision Control Header
    public static final String  RCS_ID = 
        "$Header: LayoutLanguageVOImpl.java 120.2 2008/05/27 08:49:40 asmith ship $";
    //Variable for tracking whether entire class has been recorded.
    public static final boolean RCS_ID_RECORDED =
        VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.cp.rset.server");

    /**
     * This is the default constructor (do not remove).
     */
    public LayoutLanguageVOImpl()
    {
    }

    /**
     * Binds template code at position 0 and application short name at position 1. This order must
     * match the bind variables in the view object's query.
     */
    public void initQuery(String appl_short_name, String template_code)
    {

        setWhereClauseParams(null);
        setWhereClauseParam(0, template_code);
        setWhereClauseParam(1, appl_short_name);
        executeQuery();
    }
}
