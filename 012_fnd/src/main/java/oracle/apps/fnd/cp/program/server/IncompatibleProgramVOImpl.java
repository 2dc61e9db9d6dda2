/*
 * Numbers each row of this view object with a CurrRowId counter that is kept in the transaction
 * under LAST_INCOMP_ROW_ID. executeQuery renumbers fetched rows from 1 and stores the next free
 * number, and createRow hands out that number and advances it. initQuery filters by the running
 * program when both ids are given, insertEmptyRow adds one blank row when nothing was fetched, and
 * insertData builds a row from supplied values.
 */
package oracle.apps.fnd.cp.program.server;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.server.OADBTransactionImpl;
import oracle.apps.fnd.framework.server.OAViewObjectImpl;
import oracle.jbo.AttributeList;
import oracle.jbo.NameValuePairs;
import oracle.jbo.Row;
import oracle.jbo.domain.Number;

public class IncompatibleProgramVOImpl extends OAViewObjectImpl {

    public static final String RCS_ID =
        "$Header: IncompatibleProgramVOImpl.java 120.1 2006/05/30 05:04:04 devuser noship $";
    public static final boolean RCS_ID_RECORDED =
        VersionInfo.recordClassVersion(RCS_ID, "%packagename%");

    public void executeQuery() {
        super.executeQuery();
        Row rowIter = null;
        // Worked example: three fetched rows get 1, 2 and 3, and the counter is stored as 4.
        int lastRowId = 1;
        //set the CurrRowId attribute for all rows that have been fetched.
        reset();
        while (hasNext()) {
            rowIter = next();
            rowIter.setAttribute("CurrRowId", new Number(lastRowId++));
        }
        ((OADBTransactionImpl)getDBTransaction()).putValue("LAST_INCOMP_ROW_ID",
                                                           new Number(lastRowId));
    }

    public Row createRow() {
        Row ipVORow = super.createRow();
        //set the CurrRowId to the next row id, starting at 1
        Number lastRowId =
            (Number)((OADBTransactionImpl)getDBTransaction()).getValue("LAST_INCOMP_ROW_ID");
        // No counter exists until a query or earlier createRow in this transaction stores one, so
        // numbering starts at 1.
        if (lastRowId == null) {
            lastRowId = new Number(1);
        }
        ipVORow.setAttribute("CurrRowId", lastRowId);
        // A stored 4 gives this row 4 and leaves 5 for the next new row.
        Number newLastRowId = new Number(lastRowId.intValue() + 1);
        ((OADBTransactionImpl)getDBTransaction()).putValue("LAST_INCOMP_ROW_ID",
                                                           newLastRowId);
        return ipVORow;
    }

    /**
     * Method which inserts an empty row if no rows have been fetched.
     * The RunningType is set to "S" by default.
     */
    public void insertEmptyRow() {
        if (getFetchedRowCount() == 0) {
            // A fetch size of zero makes the following executeQuery read no database rows. The
            // createRow call consumes one counter value.
            setMaxFetchSize(0);
            insertRow(createRow());
            executeQuery();
        }
    }

    public void initQuery(String progApplicationId, String concProgramId) {
        // An already prepared query is left as is; the where clause is cleared first so empty ids
        // query every row unfiltered.
        if (!isPreparedForExecution()) {
            setWhereClause(null);
            setWhereClauseParams(null);

            if ((progApplicationId != null) && (!progApplicationId.equals("")) &&
                (concProgramId != null) && (!concProgramId.equals(""))) {

                //this is not a new row, we must set where clause parameters
                setWhereClause(" running_application_id = :1  " +
                               "and running_concurrent_program_id = :2");
                // new Integer throws NumberFormatException when an id is not numeric text.
                setWhereClauseParam(0, new Integer(progApplicationId));
                setWhereClauseParam(1, new Integer(concProgramId));

            }
            // -1 lifts the zero fetch limit that insertEmptyRow may have set.
            setMaxFetchSize(-1);
            executeQuery();

        }
    }

    public void insertData(Number runningConcurrentProgramId,
                           Number runningApplicationId, String runningType,
                           Number toRunConcurrentProgramId,
                           Number toRunApplicationId,
                           String incompatibilityType, int rowIndex) {
        AttributeList attrList = new NameValuePairs();
        attrList.setAttribute("RunningConcurrentProgramId",
                              runningConcurrentProgramId);
        attrList.setAttribute("RunningApplicationId", runningApplicationId);
        attrList.setAttribute("RunningType", runningType);
        attrList.setAttribute("ToRunConcurrentProgramId",
                              toRunConcurrentProgramId);
        attrList.setAttribute("ToRunApplicationId", toRunApplicationId);
        attrList.setAttribute("IncompatibilityType", incompatibilityType);
        // rowIndex is a position within the current range, not an absolute row number.
        insertRowAtRangeIndex(rowIndex, createAndInitRow(attrList));
    }


}
