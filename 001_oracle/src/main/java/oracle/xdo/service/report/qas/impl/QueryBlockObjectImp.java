/*
 * Describes one block of a query result by its block number, the row range it covers and its
 * content.
 */
package oracle.xdo.service.report.qas.impl;

import oracle.xdo.service.report.qas.QueryBlockContentObject;
import oracle.xdo.service.report.qas.QueryBlockObject;

public class QueryBlockObjectImp implements QueryBlockObject {

    private int mBlockNum;
    private RowRange mRowRange;
    private QueryBlockContentObject mContent;

    public QueryBlockObjectImp(int blockNumber, RowRange rowRange, QueryBlockContentObject content) {
        mBlockNum = blockNumber;
        // Copies start and end rows into a fresh RowRange, so later changes to the caller's object
        // are not seen; a null rowRange throws NullPointerException. getRowRange returns this copy
        // itself.
        mRowRange = new RowRange();
        mRowRange.mStartRow = rowRange.mStartRow;
        mRowRange.mEndRow = rowRange.mEndRow;
        mContent = content;
    }
    
    public int getBlockNumber() {
        return mBlockNum;
    }


    public RowRange getRowRange() {
        return mRowRange;
    }


    public QueryBlockContentObject getBlockContent() {
        return mContent;
    }
}
