/*
 * Binds one user name to a shared QasQryServiceHelper, so callers can query without passing the
 * user each time. Every list, lookup and execute method forwards to the helper with the stored
 * user name as its first argument, and returns the helper's result or exception unchanged. Only
 * the header and footer calls leave the user out. Instances are created by
 * QasQryServiceImp.openConnection after the helper's login has returned true.
 */
package oracle.xdo.service.report.qas.impl;

import oracle.xdo.service.report.qas.PromptValueObject;
import oracle.xdo.service.report.qas.QasQryConnection;
import oracle.xdo.service.report.qas.QueryBlockContentObject;
import oracle.xdo.service.report.qas.QueryBlockObject;
import oracle.xdo.service.report.qas.QueryDetailObject;
import oracle.xdo.service.report.qas.QueryObject;
import oracle.xdo.service.report.qas.QueryPromptObject;
import oracle.xdo.service.report.qas.RoleObject;
import oracle.xdo.service.report.qas.XLATObject;

public class QasQryConnectionImp implements QasQryConnection {

    /**
     * Helper shared with the QasQryServiceImp that created this connection; it is captured at
     * construction, so a later swap of the service's helper does not reach this object.
     */
    private QasQryServiceHelper mQasSvrHelper;
    /**
     * Sent as the first argument of every user-scoped helper call, and also the value
     * QasQryServiceImp.close passes to logout.
     */
    private String mUsername;

    public QasQryConnectionImp(QasQryServiceHelper qasSvrHelper,
                               String username) {
        mQasSvrHelper = qasSvrHelper;
        mUsername = username;
    }
    
    public String getUsername(){
        return mUsername;
    }    
    public QueryObject[] getQueryList() throws Exception {
        return mQasSvrHelper.getQueryList(mUsername);
    }

    public QueryObject[] getQueryList(String searchString) throws Exception {
        return mQasSvrHelper.getQueryList(mUsername, searchString);
    }

    public RoleObject[] getRoleList() throws Exception {
        return mQasSvrHelper.getRoleList(mUsername);
    }

    public RoleObject[] getRoleList(String searchString) throws Exception {
        return mQasSvrHelper.getRoleList(mUsername, searchString);
    }

    public RoleObject[] getUserRoleList() throws Exception {
        return mQasSvrHelper.getUserRoleList(mUsername);
    }

    public QueryPromptObject[] getQueryPromptList(String queryName) throws Exception {
        return mQasSvrHelper.getQueryPromptList(mUsername, queryName);
    }

    public PromptValueObject[] getPromptTableValues(String promptTableName) throws Exception {
        return mQasSvrHelper.getPromptTableValues(mUsername, promptTableName);
    }

    public XLATObject[] getTranslateValues(String fieldName) throws Exception {
        return mQasSvrHelper.getTranslateValues(mUsername, fieldName);
    }

    public QueryDetailObject getQueryDetail(String queryName) throws Exception {
        return mQasSvrHelper.getQueryDetail(mUsername, queryName);
    }

    /**
     * The prompt values go to the helper as given; nothing here checks their count against the
     * query's prompts.
     */
    public String executeQuery(QueryObject queryObj,
                               String[] promptFieldVals) throws Exception {
        return mQasSvrHelper.executeQuery(mUsername, queryObj, promptFieldVals);
    }

    /**
     * The block size in bytes and the row limit pass through unchecked, so any range rule for them
     * is applied by the helper.
     */
    public String executeQueryByBlock(QueryObject queryObj,
                                      String[] promptFieldVals,
                                      int blockSizeByte,
                                      int maxRow) throws Exception {
        return mQasSvrHelper.executeQueryByBlock(mUsername, queryObj, promptFieldVals, blockSizeByte, maxRow);
    }


    public QueryBlockObject getQueryBlock(String queryInstanceID,
                                          int blockNumber,
                                          QueryBlockContentObject.ContentType contentType) throws Exception {
        return mQasSvrHelper.getQueryBlock(mUsername, queryInstanceID, blockNumber, contentType);
    }


    /**
     * Header and footer are not user-scoped, so the stored user name is not sent.
     */
    public String getQueryHeader() {
        return mQasSvrHelper.getQueryHeader();
    }


    public String getQueryFooter() {
        return mQasSvrHelper.getQueryFooter();
    }

}
