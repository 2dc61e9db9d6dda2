/*
 * Describes a join from a parent query to a child query: the column on each side and an optional
 * condition string. The five private fields start as null and each has a plain getter and setter.
 * The protected link statement, include and sort fields have no accessors in this class and start
 * as null and false.
 */
package oracle.xdo.dataengine;

public class QueryLink {
    public static final String RCS_ID =
        "$Header: xdo/src/oracle/xdo/dataengine/QueryLink.java /main/7 2008/10/10 17:22:02 devuser2 Exp $";
    private String parentQuery = null;
    private String childQuery = null;
    private String parentColumn = null;
    private String childColumn = null;
    private String condition = null;

    /**
     * Read and written directly by code in this package or subclasses, since no getters or setters
     * exist for them here.
     */
    protected String linkStatement = null;
    protected boolean include = false;
    protected boolean sort = false;

    public String getParentQuery() {
        return parentQuery;
    }

    public void setParentQuery(String parentQuery) {
        this.parentQuery = parentQuery;
    }

    public String getChildQuery() {
        return childQuery;
    }

    public void setChildQuery(String childQuery) {
        this.childQuery = childQuery;
    }

    public String getParentColumn() {
        return parentColumn;
    }

    public void setParentColumn(String parentColumn) {
        this.parentColumn = parentColumn;
    }

    public String getChildColumn() {
        return childColumn;
    }

    public void setChildColumn(String childColumn) {
        this.childColumn = childColumn;
    }

    public String getCondition() {
        return condition;
    }

    public void setCondition(String condition) {
        this.condition = condition;
    }
}
