/*
 * Runs this view object's query for one LOB. initQuery drops earlier bindings, then binds the LOB
 * type, application short name and LOB code to where-clause positions 0, 1 and 2, in that order,
 * before executing.
 */
package oracle.apps.fnd.cp.srs.server;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.server.OAViewObjectImpl;

public class XDOLobLayoutVOImpl extends OAViewObjectImpl
{
    public static final String RCS_ID=
      "$Header: XDOLobLayoutVOImpl.java 120.1.12010000.1 2009/06/15 07:14:34 devfive noship $";

    public static final boolean RCS_ID_RECORDED =
      VersionInfo.recordClassVersion(RCS_ID, "%packagename%");

    /**This is the default constructor
   */
    public XDOLobLayoutVOImpl()
    {
    }

    /**
     * Declared to throw Exception, so callers must catch or declare it.
     */
    public void initQuery(String lob_type, String application_short_name, String lob_code) throws Exception{
        setWhereClauseParams(null);  // Always reset
        setWhereClauseParam(0, lob_type);
        setWhereClauseParam(1, application_short_name);
        setWhereClauseParam(2, lob_code);
        executeQuery();  // Executes the query
    }
}
