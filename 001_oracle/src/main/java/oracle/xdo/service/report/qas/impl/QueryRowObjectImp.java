/*
 * Pairs a row number with the array of row elements passed in; both are stored and returned as
 * given, with no copying or checks.
 */
package oracle.xdo.service.report.qas.impl;

import oracle.xdo.service.report.qas.QueryRowObject;

public class QueryRowObjectImp implements QueryRowObject {

    private int mRowNumber;
    private RowElement[] mContent;

    public QueryRowObjectImp(int rowNumber, RowElement[] elements) {
        mRowNumber = rowNumber;
        mContent = elements;
    }
    
    public int getRowNumber() {
        return mRowNumber;
    }


    public RowElement[] getRowContent() {
        return mContent;
    }
}
