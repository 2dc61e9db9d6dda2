package oracle.xdo.das.query.impl.OBIEE;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;

import oracle.xdo.das.DASException;
import oracle.xdo.das.query.DataQueryResult;
import oracle.xdo.das.query.impl.XMLResultImp;

/**
 * The DataQueryResult object that wraps JDBCDataQueryResultImp and return result as an XML Document.
 */
public class JDBCXMLResultImp extends XMLResultImp {

    /**
     * fetchSize 0 makes each nextObject call read to the end of the result set. A positive value
     * caps the rows read per call.
     */
    public JDBCXMLResultImp( DataQueryResult dataQryResult, int fetchSize)
        throws DASException {

        super.init(dataQryResult);
        mFetchSize = fetchSize;
    }

    /**
     * Collect the column names by delegating to collectFieldNames().
     */
    protected void collectColNames() {

        super.collectFieldNames();
    }

   /**
    * Get the next bunch of result. The number of row to be materialize is determined
    * by mFetchSize.
    */
    public void nextObject() throws DASException {
        if (mParent.hasClosed()) {
            String msg = "The resultset has been closed in JDBCXMLResultImp:nextObject().";
            throw new DASException (msg);
        }
        // Once the end is reached, every later call leaves mRows empty, so an empty batch means no
        // rows are left.
        if (mParent.reachEnd()) {
            mRows.clear();
            return;
        }
        ResultSet rs = ((JDBCDataQueryResultImp) mParent).getResultSet();

        int colCount = mAllSpecs.getColumnCount();

        // clean up the row vector
        mRows.clear();

        // If unbounded fetch, keep on fetching until reach the end.
        if (mFetchSize == 0) {
            while(!mParent.reachEnd()) {
                nextRow(rs,colCount);
            }
        }
        else {
            // The loop stops early once nextRow marks the end, so the last batch may hold fewer
            // than mFetchSize rows. The read that finds the end adds no row.
            for(int rowIndex=0; rowIndex < mFetchSize; rowIndex++) {
                if (mParent.reachEnd())
                    break;
                nextRow(rs, colCount);
            }
        }
    }


    /**
     * Appends one row with every column read as a string. When rs.next() returns false it only
     * sets the end flag. SQLException is rethrown as DASException with the cause kept.
     */
    private void nextRow(ResultSet rs, int colCount) throws DASException {
        try {
            boolean hasNext = rs.next();
            if (hasNext) {
                ColumnData colData = new ColumnData();
                colData.mCols = new ArrayList();
                // JDBC column indexes are 1-based, so the loop runs from 1 to colCount inclusive.
                for(int i=1; i<=colCount; i++) {
                    colData.mCols.add(rs.getString(i));
                }
                mRows.add(colData);
            }
            else {
                mParent.setReachEnd(true);
            }
            return;
        }
        catch (SQLException e) {
            String msg = "Get SQLException when retrieving next row in JDBCXMLResultImp:nextRow().";
            throw new DASException (msg, e);
        }
    }
}
