/*
 * Prepares and executes the spec's logical SQL on the given connection inside the constructor,
 * binding the filter values as parameters. The open result set is exposed through getResultSet for
 * the XML result to read, and close() releases the result set and then the statement.
 */
package oracle.xdo.das.query.impl.OBIEE;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;

import oracle.xdo.common.log.Logger;
import oracle.xdo.das.DASConnection;
import oracle.xdo.das.DASException;
import oracle.xdo.das.query.DataQuerySpec;
import oracle.xdo.das.query.impl.DataQueryResultImp;

/**
 * Runs the statement of a JDBC query spec on the connection and hands its result set to the XML
 * result, which reads it in batches of the fetch size.
 */
public class JDBCDataQueryResultImp extends DataQueryResultImp
{
    private PreparedStatement mStmt;
    private ResultSet mResultSet;

    public JDBCDataQueryResultImp(DataQuerySpec qrySpec, DASConnection.QutputType type,
                                  int fetchSize, Connection sqlConn) throws DASException
    {
        super.init(qrySpec, type, fetchSize);
        JDBCDataQuerySpecImp jdbcSpec = (JDBCDataQuerySpecImp) qrySpec;
        // Building the statement also refills the spec's bind values, so getBindValues must be
        // read only after this call.
        String stmt = jdbcSpec.getQueryStatement();
        try
        {
            mStmt = sqlConn.prepareStatement(stmt);
            ArrayList<Object> values = jdbcSpec.getBindValues();
            // JDBC parameters start at 1. A filter with members A and B adds IN (?, ?), and its
            // values at list index 0 and 1 are bound as parameters 1 and 2.
            for (int i = 0; i < values.size(); i++)
                mStmt.setObject(i + 1, values.get(i));
            // A fetch size of zero or less leaves the driver's default in place.
            if (fetchSize > 0)
                mStmt.setFetchSize(fetchSize);
            mResultSet = mStmt.executeQuery();
        }
        catch (SQLException e)
        {
            close();
            String msg = "Fail to execute the query: " + stmt;
            Logger.log(this, msg, Logger.EXCEPTION);
            throw new DASException(msg, e);
        }
        if (type == DASConnection.QutputType.flatXML)
            mXMLResult = new JDBCXMLResultImp(this, fetchSize);
    }

    public ResultSet getResultSet()
    {
        return mResultSet;
    }

    public void close()
    {
        try
        {
            if (mResultSet != null)
                mResultSet.close();
            if (mStmt != null)
                mStmt.close();
        }
        catch (SQLException e)
        {
            Logger.log(this, "Fail to close the result set: " + e.getMessage(), Logger.EXCEPTION);
        }
        // The fields are cleared and the result is marked closed even after a logged SQLException,
        // so a repeated call finds nothing left to close.
        mResultSet = null;
        mStmt = null;
        setClosed();
    }
}
