/*
 * Node in a tree of summary views. Each node has a parent, children, a level, an ID tuple, a path
 * of tuples, the record indices it covers, aggregate values, size, span and its own position.
 * Nodes compare to one another.
 */
package oracle.xdo.template.online.dms.api.internal;

import java.util.Comparator;
import java.util.List;

import oracle.xdo.template.online.dms.common.IData;
import oracle.xdo.template.online.dms.common.internal.BindingInfo;
import oracle.xdo.template.online.dms.common.internal.DataTuple;

public interface IDataSummaryView extends IData, Comparable<IDataSummaryView> {

    public BindingInfo getBindingInfo();

    public DataTuple getViewID();

    public int getLevel();

    public IDataSummaryView getParent();

    public DataTuple getViewTupleID();

    public List<IDataSummaryView> getChildren();

    public List<Integer> getViewIndices();

    public DataTuple[] getViewIDPath();

    public List<Object> getAggregateValues();

    public int getViewSize();

    public int getViewSpan();

    public IDataSetView getDataSetView();

    public IDataSummaryView getSubview();

    /**
     * Finds values where a path of view ID tuples intersects, limited to the levels from
     * startLevel to endLevel.
     */
    public List<Object> findIntersectionValues(DataTuple[] viewIDs, int startLevel, int endLevel);


    public int getSpanOffset();

    public String getFieldID();

    public IData.TYPE getFieldType();

    /* Get and set index of self */
    public int getSelfPosition();

    public void setSelfPosition(int position);

    /**
     * Same reversal as IComponentData.ReverseComparator: compare(a, b) returns b.compareTo(a).
     */
    public static class ReverseComparator implements Comparator<IDataSummaryView> {
        public int compare(IDataSummaryView o1, IDataSummaryView o2) {
            return o2.compareTo(o1);
        }
    }

}
