/*
 * Holds a query's name, owner type and connected-query flag exactly as passed to the constructor
 * and hands them back through the QueryObject getters, with no checks, so nulls pass straight
 * through.
 */
package oracle.xdo.service.report.qas.impl;

import oracle.xdo.service.report.qas.QueryObject;

public class QueryObjectImp implements QueryObject {

    private String mQueryName;
    private String mOwnerType;
    /**
     * Kept as the string given, not parsed into a boolean.
     */
    private String mIsConnectedQuery;

    public QueryObjectImp(String queryName, String ownerType, String isConnectedQuery) {
        mQueryName = queryName;
        mOwnerType = ownerType;
        mIsConnectedQuery = isConnectedQuery;
    }

    public String getQueryName() {
        return mQueryName;
    }

    public String getOwnerType() {
        return mOwnerType;
    }

    public String getIsConnectedQuery() {
        return mIsConnectedQuery;
    }
}
