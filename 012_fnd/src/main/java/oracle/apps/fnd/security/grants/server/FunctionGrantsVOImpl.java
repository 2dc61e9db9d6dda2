package oracle.apps.fnd.security.grants.server;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.server.OAViewObjectImpl;

public class FunctionGrantsVOImpl extends OAViewObjectImpl {

public FunctionGrantsVOImpl() {
    super();
}

/**
 * Name:        initQuery
 * Description: Initialize and execute query for this VO
 * @param  appName Used to limit the query to those records.
 */
public void initQuery(String appName){

    // Apply a WHERE clause to limit the records to only the passed in appName
        setWhereClauseParams(null);
	setWhereClauseParam(0,appName);
	executeQuery();
}


    public static final String RCS_ID="$Header: FunctionGrantsVOImpl.java 120.0 2005/05/07 11:01:15 appldev noship $";
    public static final boolean RCS_ID_RECORDED =
        VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.security.grants.server");

}
