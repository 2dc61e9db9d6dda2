/*
 * Holds one sort entry: a column name, a sort type and a field order, all set by the constructor.
 * Only the field order has a public setter; the other two can change only through protected
 * setters.
 */
package oracle.xdo.dataengine;

public class OrderBy {
    private String mColumnName;
    private int mSortType;
    private int mOrder;

    public OrderBy(String name, int type, int order) {
        mColumnName = name;
        mSortType = type;
        mOrder = (order);
    }

    public String getColumnName() {
        return mColumnName;
    }

    protected void setColumnName(String mColumnName) {
        this.mColumnName = mColumnName;
    }

    public int getSortType() {
        return mSortType;
    }

    protected void setSortType(int mSortType) {
        this.mSortType = mSortType;
    }

    public int getFieldOrder() {
        return mOrder;
    }

    public void setFieldOrder(int mOrder) {
        this.mOrder = mOrder;
    }

}
