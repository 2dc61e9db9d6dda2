/*
 * Data side of a component. It maps field IDs to data field views, counts records, reads cells by
 * row and column as string, double or int, and builds data views, optionally of a given template
 * type. Filtering returns lists of record indices. Sorting works on those indices: sort field
 * views are added with an order, and sortRecordSubset returns IndexedRecord entries. The compareTo
 * of each entry calls compare here with getSortColumnSequence and getSortDirection.
 */
package oracle.xdo.template.online.dms.api.internal;

import java.util.Comparator;
import java.util.List;
import java.util.Map;

import oracle.xdo.template.online.dms.api.IViewContext;
import oracle.xdo.template.online.dms.common.BusinessContext;
import oracle.xdo.template.online.dms.common.IData;
import oracle.xdo.template.online.dms.common.IDataView;
import oracle.xdo.template.online.dms.common.IPredicate;
import oracle.xdo.template.online.dms.common.IViewAccessor;
import oracle.xdo.template.online.dms.common.XDODmsException;
import oracle.xdo.template.online.dms.common.internal.DMSFilter;
import oracle.xdo.template.online.dms.common.internal.IDataFieldView;
import oracle.xdo.template.online.dms.common.internal.IFieldView;
import oracle.xdo.template.online.dms.dataset.DataSetImpl;

public interface IComponentData extends IData {

    public String getContextPath();

    public IDataFieldView getDataFieldView(String fieldID) throws XDODmsException;

    public Map<String, IDataFieldView> getDataFieldViewMap();

    public int getRecordCount();

    public BusinessContext getBusinessContext();

    public boolean hasTemplate();

    public Template getTemplate();

    public IDataView createDataView() throws XDODmsException;

    public IDataView createDataView(Template.TYPE viewType) throws XDODmsException;

    public IDataSet getDataSet();

    public DataSetImpl getDataSetImpl();

    public List<IFieldView> getTemplateFieldViews();

    public String getString(int row, int column);

    public double getDoubleValue(int row, int column);

    public int getIntValue(int row, int column);

    public List<Integer> filterData(IViewContext viewContext);

    /**
     * Narrows a given list of record indices by one filter; the other two overloads start from a
     * view context or a view accessor.
     */
    public List<Integer> filterData(List<Integer> recordIndices, DMSFilter dmsFilter);
	
    public List<Integer> filterData(IViewAccessor viewAccessor);


    public IFieldView[] getSortFieldViews();

    /**
     * Adds a field view to the sort fields under the given sort order value.
     */
    public void addSortFieldView(Integer sort_order, IFieldView dfv);

    public List<IndexedRecord> sortRecordSubset(List<Integer> recordIndices);


    public IFieldView getTemplateFieldView(String fieldID);


    /**
     * Compares two records given by index, using a column sequence array and a direction array.
     * IndexedRecord.compareTo passes this object's own sort sequence and directions and returns
     * the result unchanged, so the sign of the result decides the record order.
     */
    public int compare(int val1,
                       int val2,
                       int[] columnSequence,
                       int[] columnDirection);

    public int[] getSortColumnSequence();

    public int[] getSortDirection();

    public void populateDataFieldViewMap(FieldTemplate fieldTemplate);

    public void setPredicateView(IPredicate predicateView);

    /**
     * Reverses natural order: compare(a, b) returns b.compareTo(a), so a sort with this comparator
     * puts the highest view first.
     */
    public static class ReverseComparator implements Comparator<IDataSummaryView> {
        public int compare(IDataSummaryView o1, IDataSummaryView o2) {
            return o2.compareTo(o1);
        }
    }

}
