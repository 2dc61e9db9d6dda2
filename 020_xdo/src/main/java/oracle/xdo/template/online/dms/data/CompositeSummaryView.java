/*
 * A nested row node in the summary tree, holding its child row nodes and at most one flat
 * SimpleSummaryView subview. The constructor derives the node's repeatable fields and, for
 * crosstab templates, the extra rows that subtotals add. computeRowViewSpan then sums child spans
 * bottom-up to size every node.
 */
package oracle.xdo.template.online.dms.data;

import java.util.ArrayList;
import java.util.List;

import oracle.xdo.template.online.dms.api.internal.CrosstabTemplate;
import oracle.xdo.template.online.dms.api.internal.GridTemplate;
import oracle.xdo.template.online.dms.api.internal.IDataSummaryView;

public class CompositeSummaryView extends DataSummaryView {
    private SimpleSummaryView  mSubview = null;
    private List<String>       mRepeatableFields = null;
    int mSubviewDepth = 0;
    private int mSpanOffset = 0;
    int mDepth = 0;
    int mIndentOffset = 0;
    
    public CompositeSummaryView(DataSetView dataSetView, Object idObject, String fieldID, List<Integer> indices, int level) {
		super(dataSetView, idObject, fieldID, indices, level);
		mRepeatableFields = dataSetView.getRepeatableFieldIDsAtLevel(level);
		if (mRepeatableFields != null)
			mSubviewDepth = mRepeatableFields.size();

		// A node at the last row level is a leaf and spans a single row.
		if (level == dataSetView.getRowFieldCount()) {
			mViewSize = 1;
	        mViewSpan = 1;
		}
		if (mComponentTemplate instanceof GridTemplate) {
			GridTemplate gt = (GridTemplate) mComponentTemplate;
			mDepth = gt.getRowFieldCount();
			mSummaryMeasureCount  = gt.getMeasureFieldCount();
			if (mComponentTemplate instanceof CrosstabTemplate) {
				CrosstabTemplate ct = (CrosstabTemplate) mComponentTemplate;
				// Example: with vertical measure headers and 3 measures, a non-indented subtotal
				// under each child adds 3 rows per child; with any other header display, each
				// subtotal adds 1.
				int measureOffset = "vertical".equals(ct.measureHeaderDisplay()) ? mSummaryMeasureCount: 1;
				mSpanOffset = ct.showSubtotalRow(level+1) && !ct.hasSubtotalRowIndent()? measureOffset: 0;
				mIndentOffset = (level < mDepth) && ct.showSubtotalRow(level) && ct.hasSubtotalRowIndent()? measureOffset: 0;
			}
		}
	}
    
	List<String> getSubviewFieldSequence() {
		List<String> subviewSequence = new ArrayList<String>(mRepeatableFields);
   		// The owning data set view must be a CrosstabView, because of this cast.
   		subviewSequence.addAll( ((CrosstabView) mDataSetView).getMeasureFieldIDs());
		return subviewSequence;
	}
    
    public int getSubviewDepth() {return mSubviewDepth;}
	@Override
	public boolean isComposite() {return true;}
	public IDataSummaryView getSubview() {return mSubview;}
    
    void addChild(DataSummaryView view) {
    	if (mChildren == null)
    		mChildren = new ArrayList<>();
    	
    	// The position is the child count before insertion, so children are numbered 0, 1, 2 in
    	// the order they are added.
    	view.setSelfPosition(mChildren.size());
		if (view instanceof CompositeSummaryView)
    		mChildren.add((CompositeSummaryView) view);
		else
			mSubview = (SimpleSummaryView) view; // Crosstab only!
    	
    	view.setParent(this);
		view.setLevel(mLevel+1);
	}

    void addSimpleSummaryView(SimpleSummaryView sv)	{
    	mSubview = sv; sv.setParent(this);
    }
    
    @Override
    public int getSpanOffset() {return mSpanOffset;}

    @Override
    int getLeafNodeViewSpan() {return 1;}
    
	int computeRowViewSpan() { // bottom-up
		int cumSpan = 0;
    	
		if (mLevel == mDepth)
			mViewSpan = mMeasureViewSpan;
		else {
			List<IDataSummaryView> vli = getChildren();
	        if (vli != null) {
	        	for (IDataSummaryView isv: vli) {
					int currSpan = ((CompositeSummaryView) isv).computeRowViewSpan();    	
					// Example: children spanning 2 and 3, with a span offset of 1 and no indent,
					// give 2+1+3+1 = 7.
					cumSpan += currSpan + getSpanOffset();
				}
			}		
			mViewSpan = cumSpan + mIndentOffset;
		}
		return mViewSpan;
	}


}
