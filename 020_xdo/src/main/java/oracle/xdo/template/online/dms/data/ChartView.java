/*
 * Builds the summary tree behind a chart: row fields become nested groups, and column fields plus
 * measures form a flat section beneath them. Construction reads the ChartTemplate once and works
 * out, for each row level, which fields repeat in a leaf and where the column fields sit among
 * them. populateView then filters the records and builds and aggregates the tree through
 * createSummaryView. It records the row and column spans, then sorts the root and its subview.
 */
package oracle.xdo.template.online.dms.data;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import oracle.xdo.template.online.dms.api.IViewContext;
import oracle.xdo.template.online.dms.api.internal.ChartTemplate;
import oracle.xdo.template.online.dms.api.internal.ComponentTemplate;
import oracle.xdo.template.online.dms.api.internal.IChartView;
import oracle.xdo.template.online.dms.api.internal.IComponentData;
import oracle.xdo.template.online.dms.api.internal.IDataSummaryView;
import oracle.xdo.template.online.dms.common.IDataView;
import oracle.xdo.template.online.dms.common.XDODmsException;
import oracle.xdo.template.online.dms.common.internal.BindingInfo;
import oracle.xdo.template.online.dms.common.internal.IDataFieldView;

public class ChartView extends DataSetView implements IChartView {
	/**
	 * Set only by initialize; every row, column and measure field list is read through it.
	 */
	ChartTemplate mChartTemplate = null;
	/**
	 * Row and column counts stay 1 unless populateView builds a tree with row or column fields.
	 */
	int mRowCount  = 1;
	int mColCount  = 1;
	
	private List<String> mColumnSectionFieldIDs = null;  // measure fields are included for chart view here.
	/**
	 * Maps a row level to the fields that repeat under it. Level 0 holds only the column fields,
	 * and is null when the template returns none. Level i holds the first i row fields, followed
	 * by each column field not already among them.
	 */
	Map<Integer, List<String>> mRepeatableFieldMap = new TreeMap<Integer, List<String>>();
	/**
	 * Maps a row level, from 1 up, to one index per column field giving its position in that
	 * level's repeatable list; filled only when column fields exist.
	 */
	private Map<Integer, List<Integer>> mCol2RepFldIndicesMap = new TreeMap<Integer, List<Integer>>();
	
	protected ChartView(IComponentData componentData) {
		super((ComponentData) componentData);
		// Passing null makes initialize cast the template the superclass already holds.
		initialize(null);
	}

	public ChartView(IComponentData componentData, ComponentTemplate template) {
		super((ComponentData) componentData);
		initialize(template);
	}
	
	private void initialize(ComponentTemplate template) {
		if (template != null) {
			mTemplate = template;
			mChartTemplate = (ChartTemplate) template;
		}
		else {
			mChartTemplate = (ChartTemplate) mTemplate;
		}
		
		int numRowFields = mChartTemplate.getRowFieldCount();
		List<String> colFields        = mChartTemplate.getColumnFieldIDs();        // could be null
		List<String> repeatableFields = mChartTemplate.getRowFieldIDs();
		
		mRepeatableFieldMap.put(0, mChartTemplate.getColumnFieldIDs());
		
		// Example: rows [A,B] and columns [B,C]. Level 1 gives [A,B,C] with indices [1,2]. Level 2
		// also gives [A,B,C]; B reuses position 1, so the indices are again [1,2].
		for (int i = 1; i <= numRowFields; i++) {
			List<String> rflds = new ArrayList<String>();
			List<Integer> indices = new ArrayList<Integer>();
			for (int r = 0; r < i; r++)
				rflds.add(repeatableFields.get(r));
			
			if (colFields != null) {
				for (int j = 0; j < colFields.size(); j++) {
					// Records the slot the field would take if appended; set(j, ...) below
					// overwrites this same slot, since exactly j+1 indices exist at that point.
					indices.add(rflds.size());
					String cfld = colFields.get(j);
					int idx = rflds.indexOf(cfld); // comparing strings
					if (idx < 0) // not found
						rflds.add(cfld);
					else
						indices.set(j, idx); // reuse
				}
				mCol2RepFldIndicesMap.put(i, indices);
			}
			mRepeatableFieldMap.put(i, rflds);
		}
		
    	if (mChartTemplate.getColumnFieldCount()> 0) {
    		// Copied so that appending the measures below leaves the template's own list
    		// unchanged.
    		mColumnSectionFieldIDs = new ArrayList<String> (getColumnFieldIDs());
    	}
    	else {
    		mColumnSectionFieldIDs = new ArrayList<String>();
    	}

		if (getMeasureFieldIDs() != null)  // measure fields are appended after the column fields.
			mColumnSectionFieldIDs.addAll(getMeasureFieldIDs());
	}
	
	
	List<BindingInfo> getColBindingInfoList() {
		return mChartTemplate.getColLabelsBindingInfoList();
	}
	
	public void populateView(IViewContext vctx) throws XDODmsException {
		int numRowFields = mChartTemplate.getRowFieldCount();
		
		// An active view accessor takes precedence over the context when choosing which record
		// indices survive filtering.
		List<Integer> indices = mCurrentViewAccessor != null? 
				mComponentData.filterData(mCurrentViewAccessor):
				mComponentData.filterData(vctx);
		List<String> fieldSequence = numRowFields > 0? new ArrayList<String>(getRowFieldIDs()) : new ArrayList<String>();
		// Counts only the row fields as nesting levels, since the measures are appended after this
		// count is taken.
		int numGroups = fieldSequence.size();
		
		if (mChartTemplate.getMeasureFieldCount() > 0)
			fieldSequence.addAll(getMeasureFieldIDs());
		
		if (fieldSequence != null && fieldSequence.size() > 0) {
			mDataSummaryView = createSummaryView("root", fieldSequence, 0, numGroups, indices);
	    	// With no row fields there are no nested rows, so the span is fixed at 1; otherwise it
	    	// is summed bottom-up from the leaves.
	    	mRowCount = numRowFields == 0? 1: ((CompositeSummaryView) mDataSummaryView).computeRowViewSpan();
	    	IDataSummaryView isv = mDataSummaryView.getSubview(); // 1st leaf
	    	// The root's simple subview holds the column fields plus measures, so its column span
	    	// gives the chart's column count.
	    	mColCount = mChartTemplate.getColumnFieldCount() == 0? 1: ((SimpleSummaryView) isv).computeColumnViewSpan();
	    	DataSummaryView.sortSummaryView(mDataSummaryView, false);
	    	DataSummaryView columnView = (DataSummaryView) mDataSummaryView.getSubview();
	    	if (columnView != null)
	    		DataSummaryView.sortSummaryView(columnView, false);
		}

	}

	public int getRowCount()  {return mRowCount;}
	public int getColCount()  {return mColCount;}
	public String getRowCountAttribute() {return String.valueOf(mRowCount);};
	public String getColCountAttribute() {return String.valueOf(mColCount);};
	
    public List<String> getRowFieldIDs() {return mChartTemplate.getRowFieldIDs();}
    public List<String> getColumnFieldIDs() {return mChartTemplate.getColumnFieldIDs();}
    public List<String> getMeasureFieldIDs() {return mChartTemplate.getMeasureFieldIDs();};

	@Override
	int getMeasureCellStart(int level) {
		return mChartTemplate.getRowFieldCount();
	}


	@Override
	int getSubviewDepth() {
		return 0;
	}


	@Override
	List<String> getSubviewFieldSequence() {
		return null;
	}

	public int getRowSummaryDepth() {
		return mChartTemplate.getRowFieldCount();
	}

	@Override
	public int getRowFieldCount() {return mChartTemplate.getRowFieldCount();}

	@Override
	public int getColumnFieldCount() {
		return mChartTemplate.getColumnFieldCount();
	}

	@Override
	public List<String> getRepeatableFieldIDsAtLevel(int rowLevel) {
		return mRepeatableFieldMap.get(rowLevel);
	}
	
	
    /**
     * Builds one node per value path. Aggregation runs over the node's indices; below depth, those
     * indices are split by the values of this level's row field, and each group recurses one level
     * deeper. Example with depth 2: the root gets one child per value of the first row field, and
     * each child gets one per value of the second.
     */
    CompositeSummaryView createSummaryView(Object viewID, List<String> fieldSequence, int level, int depth, List<Integer> indices)  throws XDODmsException {
		CompositeSummaryView summaryView = new CompositeSummaryView(this, viewID, fieldSequence.get(level), indices, level);
		summaryView.runAggregation(indices, fieldSequence);

		int numRowFields = mChartTemplate.getRowFieldCount();
        // for nesting levels only
		if (level < depth && numRowFields > 0) {
			BindingInfo bindingInfo = mChartTemplate.getRowLabelsBindingInfoList().get(level);
			summaryView.setBindingInfo(bindingInfo);
			String fieldID = summaryView.getFieldID();
			IDataFieldView df = getDataFieldView(fieldID);
			// A row field missing from the dataset stops the whole build with an exception rather
			// than producing an empty group.
			if (df == null) {
				String errMsg = "Dataset doesn't contain this path: " + fieldID;
				sLog.severe(errMsg);
				throw new XDODmsException(errMsg);
			}
			Map<Object, List<Integer>> subViewIndicesMap = ((DataFieldView) df).getLOVsSubIndicesMap(indices);

			int viewSpan = subViewIndicesMap.size();
			summaryView.setChildrenCount(viewSpan);
			
			for (Map.Entry<Object, List<Integer>> ent : subViewIndicesMap.entrySet()) {
				Object subView = ent.getKey();
				List<Integer> subIndices = ent.getValue();
				CompositeSummaryView ts = createSummaryView(subView, fieldSequence, level+1, depth, subIndices); // recursive
				summaryView.addChild(ts);
			}
		}

		// Only the root and the deepest nodes get a simple subview. The root's covers the column
		// fields, and a leaf's covers the row fields plus the column fields; each is followed by
		// the measures.
		if (level <= depth && (level == depth || level == 0)) {
			List<String> fldIDs = getRepeatableFieldIDsAtLevel(level);
	   		if (fldIDs != null)
	   		{
		   		List<String> subviewSequence = fldIDs != null? new ArrayList<String>(fldIDs) : new ArrayList<String>();
		   		int subviewDepth = summaryView.getSubviewDepth();
		   		List<String> measureFields = getMeasureFieldIDs();
		   		subviewSequence.addAll(measureFields);
		   		SimpleSummaryView subView = createSimpleSummaryView(viewID, subviewSequence, level, subviewDepth, indices, false);
		   		if (subView != null)
		   			summaryView.addSimpleSummaryView(subView);
	   		}
	   	}
		
        return summaryView;
    }
    
    /**
     * Returns the map from row level to the positions of the column fields in the repeatable fields.
     */
    public Map<Integer, List<Integer>> getIntersectionIndices() {
    	return mCol2RepFldIndicesMap;
    }
    
    public Map<Integer, List<String>> getRepeatableFieldMap() {
    	return mRepeatableFieldMap;
    }

    public int getColumnSummaryDepth() {
    	return mChartTemplate.getColumnFieldCount();
    }

	@Override
	public IDataView.TYPE getViewType() {
		return IDataView.TYPE.CHART;
	}
}
