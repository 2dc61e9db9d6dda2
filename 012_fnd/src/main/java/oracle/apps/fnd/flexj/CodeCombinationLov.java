package oracle.apps.fnd.flexj;

import com.sun.java.util.collections.ArrayList;

import oracle.apps.fnd.common.VersionInfo;

/**
 * <p>
 *   This class encapsulates a statement for searching for code combinations values.
 * </p>
 *
 * @product FND
 */
public class CodeCombinationLov {

    public static final String RCS_ID="$Header: CodeCombinationLov.java 120.0.12010000.1 2008/07/25 08:07:09 builder ship $";
    public static final boolean RCS_ID_RECORDED = VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.flexj");

    // SQL clauses for search
    private String selectClause;
    private String fromClause;
    private String whereClause;
    private String likeClauses[];
    private String orderByClause;

    /**
     * Where-clause binds come first and partial-query binds after them. getBindValue relies on
     * this order.
     */
    private ArrayList bindValues;     // bind values for where clauses

    // like clause bind values and indices
    private int likeClauseCount;
    /**
     * Parallel to likeClauseBinds. Only the first likeClauseCount entries are live, and each
     * segment index appears at most once.
     */
    private int likeClauseIndices[];
    private String likeClauseBinds[];

    // columns in SELECT clause
    private Column ccidColumn;
    private Column[] segmentColumns;
    private Column concatenatedDisplayColumn;

    /**
     * Instantiates a code combination LOV. The constructor for this class is package-protected. 
     *
     * @param selectClause Select clause of the query.
     * @param fromClause From clause of the query.
     * @param whereClause Where clause of the query.
     * @param likeClauses Set of like clauses which follow the "AND" operator in the where clause, each used for filtering 
     *   on a certain segment.
     * @param orderByClause The order by clause of the query.
     * @param bindValues List of values of the bind variables used in the query.
     * @param ccidColumn CCID column in the query.
     * @param segmentColumns Columns of the query that contain values for the segments.
     * @param concatenatedDisplayColumn Column of the query that contains the concatenated displayed value of the code 
     *   combination.
     */
    CodeCombinationLov(String selectClause, 
                       String fromClause, 
                       String whereClause, 
                       String likeClauses[], 
                       String orderByClause, 
                       ArrayList bindValues, 
                       Column ccidColumn, 
                       Column[] segmentColumns, 
                       Column concatenatedDisplayColumn) {

        this.selectClause = selectClause;
        this.fromClause = fromClause;
        this.whereClause = whereClause;
        this.likeClauses = likeClauses;
        this.orderByClause = orderByClause;
        this.bindValues = bindValues;
        this.ccidColumn = ccidColumn;
        this.segmentColumns = segmentColumns;
        this.concatenatedDisplayColumn = concatenatedDisplayColumn;
        this.likeClauseCount = 0;
        // Sized to likeClauses, so every segment can hold one partial-query value. likeClauses
        // must not be null.
        this.likeClauseIndices = new int[likeClauses.length];
        this.likeClauseBinds = new String[likeClauses.length];
    }

    /**
     * <p>
     *   Returns the actual SQL query string. The returned string is a complete SQL query.
     * </p>
     *
     * @return The SQL query string.
     */
    public String getQuery() {
        // Keywords are appended with no separator before them, so the select, from and where
        // clauses must each end in whitespace.
        String sql = "select " + getSelectClause() + 
                     "from " + getFromClause() + 
                     "where " + getWhereClause();

        String orderBy = getOrderByClause();
        if (orderBy != null && !orderBy.trim().equals(""))
            sql += "order by " + orderBy;
        
        return sql;
    }

    /**
     * <p>
     *   Returns the number of bind values used in the query.
     * </p>
     *
     * @return The number of bind values in the query.
     */
    public int getBindCount() {
        return bindValues.size() + likeClauseCount;
    }

    /**
     * <p>
     *   Returns the value of the bind value specified by the given index. 
     * </p>
     *
     * <p>See also: setPartialQueryValue()</p>
     *
     * @param index The index of the bind value. Use getBindCount() to find the number of bind values. The first 
     *   bind value has index 0.
     * @return The value of the bind variable.
     */
    public String getBindValue(int index) {
        String bindValue = null;
        // index must be in [0, getBindCount()). Indexes past the where binds map to partial-query
        // binds in live order.
        if (index < bindValues.size()) {
            bindValue = (String) bindValues.get(index);
        }
        else {
            bindValue = likeClauseBinds[index - bindValues.size()];
        }

        return bindValue;
    }

    /**
     * <p>
     *   Allows you to specify a partial query value for the segment specified by the given index. This value,
     *   if not null, will be used as an additional bind in the statement. A null value removes a previously 
     *   set partial query value.
     * </p>
     *
     * @param index The index of the segment.
     * @param val The value of the partial query bind. 
     */
    public void setPartialQueryValue(int index, String val) {
        // index is a segment index into likeClauses. A null val for a segment that has no entry
        // does nothing.
        int j = -1;
        for (int i=0; i < likeClauseCount; i++) {
            if (likeClauseIndices[i] == index) {
                j = i;
                break;
            }
        }
        if (j == -1) {
            if (val != null) {
                likeClauseIndices[likeClauseCount] = index;
                likeClauseBinds[likeClauseCount] = val;
                likeClauseCount++;
            }
        }
        else if (val == null) {
            // Removal moves the last live entry into the gap, so the order changes but each like
            // clause stays paired with its bind. Example: segments [0,2,3], remove 0, gives [3,2].
            // getWhereClause walks the same order, so the nth added clause matches the nth partial
            // bind.
            likeClauseIndices[j] = likeClauseIndices[likeClauseCount - 1];
            likeClauseBinds[j] = likeClauseBinds[likeClauseCount - 1];
            likeClauseCount--;
        }
        else {
            likeClauseBinds[j] = val;
        }
    }

    /**
     * <p>
     *   Gets the column containing the CCID, allowing you to find the particular code combination
     *   that the user selected in the LOV. 
     * </p>
     *
     * @return The column containing the CCID.
     */
    public Column getCCIDColumn() {
        return ccidColumn;
    }

    /**
     * <p>
     *   Gets the number of columns that contain segment information in the code combination query. 
     * </p>
     *
     * @return The number of columns that contain segment information in the code combination query.
     */
    public int getSegmentColumnCount() {
        return segmentColumns.length;
    }

    /**
     * <p>
     *   Gets the column that matches the segment by the given index. 
     * </p>
     *
     * @param index The index of the segment.
     * @return The column that matches the segment.
     */
    public Column getSegmentColumn(int index) {
        // index must be in [0, getSegmentColumnCount()).
        return segmentColumns[index];
    }

    /**
     * <p>
     *   Gets the column containing the concatenated displayed value of the code combination value.
     * </p>
     *
     * @return The column containing the concatenated displayed value of the code combination value.
     */
    public Column getConcatenatedDisplayColumn() {
        return concatenatedDisplayColumn;
    }

    /**
     * <p>
     *   Gets the select clause of the query. 
     * </p>
     *
     * @return The select clause of the query.
     */
    public String getSelectClause() {
        return selectClause;
    }

    /**
     * <p>
     *   Gets the from clause of the query.
     * </p>
     * 
     * @return The from clause of the query.
     */
    public String getFromClause() {
        return fromClause;
    }

    private String getBaseWhereClause() {
        return whereClause;
    }

    /**
     * <p>
     *   Gets the where clause of the query, including a like clause for each segment that has a partial 
     *   query value.
     * <p>
     *
     * @return The where clause of the query.
     */
    public String getWhereClause() {
        String completeWhereClause = getBaseWhereClause();
        for (int i=0; i < likeClauseCount; i++) {
            int j = likeClauseIndices[i];
            // The base clause must end in whitespace, because "and " is appended directly after
            // it. The clauses are added in live order, which matches the bind order in
            // getBindValue.
            completeWhereClause += "and " + likeClauses[j] + "\n";
        }
        return completeWhereClause;
    }

    /**
     * <p>
     *   Gets the order by clause of the query.
     * <p>
     *
     * @return The order by clause.
     */
    public String getOrderByClause() {
        return orderByClause;
    }

    /**
     * <p>
     *   Represents a column in a code combination query. The column may be for the code combination ID, a segment,
     *   or the concatenated display.
     * </p>
     *
     * <p>See also: getCCIDColumn(), getSegmentColumn(), getConcatenatedDisplayColumn(), CodeCombinationLov
     *   </p>
     */
    public final static class Column {
        private String alias;
        private String heading;
        private int width;
        private boolean displayed;
        Column(String alias, String heading, int width, boolean displayed) {
            this.alias = alias;
            this.heading = heading;
            this.width = width;
            this.displayed = displayed;
        }
       /**
         * <p>
         *   Gets the column alias. 
         * </p>
         *
         * @return The column's alias.
         */
        public String getAlias() {
            return alias;
        }
        /**
         * <p>
         *   Gets the column's heading. 
         * </p>
         *
         * @return The column's heading.
         */
        public String getHeading() {
            return heading;
        }
        /**
         * <p>
         *   Gets the column's width. 
         * </p>
         *
         * @return The column's width.
         */
        public int getWidth() {
            return width;
        }
        /**
         * <p>
         *   Indicates whether the column should be displayed to the user. 
         * </p>
         *
         * @return true if the column should be displayed, false otherwise.
         */
        public boolean isDisplayed() {
            return displayed;
        }
    }
}
