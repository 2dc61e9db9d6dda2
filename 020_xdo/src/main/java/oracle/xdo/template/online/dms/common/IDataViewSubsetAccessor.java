/*
 * Declares accessors over subsets of a data view that can create descendant accessors from index
 * arrays, expose a DataTuple ID and sort by their natural order.
 */
package oracle.xdo.template.online.dms.common;

import java.util.Comparator;

import oracle.xdo.template.online.dms.common.internal.DataTuple;

public interface IDataViewSubsetAccessor extends IViewAccessor,
    Comparable<IDataViewSubsetAccessor> {

    IDataViewSubsetAccessor createDescendantAccessor(int[] indices);

    public DataTuple getAccessorID();

    public static class ReverseComparator 
    implements Comparator<IDataViewSubsetAccessor>
    {
      public int compare(IDataViewSubsetAccessor o1, IDataViewSubsetAccessor o2)
      {
        // Swapping the arguments inverts the natural ordering, which gives a descending sort.
        return o2.compareTo(o1);
      }
    }
}
