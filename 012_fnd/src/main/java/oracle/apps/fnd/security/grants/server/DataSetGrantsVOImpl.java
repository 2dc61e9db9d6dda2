package oracle.apps.fnd.security.grants.server;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.server.OAViewObjectImpl;

public class DataSetGrantsVOImpl extends OAViewObjectImpl {



    public DataSetGrantsVOImpl() {
        super();
    }

/**
 * Name:        initQuery
 * Description: Initialize and execute query for this VO
 * @param  applicationShortName Used to limit the query to those records.
 */
public void initQuery(String applicationShortName){

    // Apply a WHERE clause to limit the records to only the passed in applicationShortName

        setWhereClauseParams(null);
	setWhereClauseParam(0,applicationShortName);
	executeQuery();

}


    public static final String RCS_ID="$Header: DataSetGrantsVOImpl.java 120.0 2005/05/07 11:01:10 appldev noship $";
    public static final boolean RCS_ID_RECORDED =
        VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.security.grants.server");

}
