/*
 * Opens connections by checking credentials with the helper and wrapping the user name in a
 * QasQryConnectionImp; close logs that user out again. A connection exists only after login
 * returned true; otherwise openConnection returns null rather than throwing.
 */
package oracle.xdo.service.report.qas.impl;

import oracle.xdo.service.report.qas.QasQryConnection;
import oracle.xdo.service.report.qas.QasQryService;

public class QasQryServiceImp implements QasQryService {

    private QasQryServiceHelper mQasSvrHelper;

    public QasQryServiceImp(QasQryServiceHelper qasSvrHelper) {
        mQasSvrHelper = qasSvrHelper;
    }

    /**
     * Replaces the held helper with the one the helper returns and returns this; connections
     * opened earlier keep the old helper.
     */
    public QasQryService getQasQryService() {
        mQasSvrHelper = mQasSvrHelper.getQasQryServiceHelper();
        return this;
    }
    
    public QasQryConnection openConnection(String userName,
                                           String password)  throws Exception {
        QasQryConnection conn = null;
        boolean valid = mQasSvrHelper.login(userName, password);

        if (valid) {
            conn = new QasQryConnectionImp(mQasSvrHelper, userName);
        }
        
        return conn;
    }

    public QasQryConnection getConnection(String userName) {
        return mQasSvrHelper.getConnection(userName);
    }
    
    public void close(QasQryConnection conn) {

        if (conn != null) {
            mQasSvrHelper.logout(conn.getUsername());
        }
    }
}
