/*
 * A node in a tree of summary views that records span offsets for tables, grids and crosstabs and
 * computes how many cells each node spans. init reads the component template. For tables it takes
 * the group depth, a subtotal-row offset and the leaf record count. For grids it takes the column
 * depth, and for non-composite crosstabs it also takes the subtotal-column offsets. The compute
 * methods recurse through the children, adding each child's span plus an offset, and stop at nodes
 * whose level equals the depth.
 */
package oracle.xdo.template.online.dms.data;

import java.util.List;
import java.util.logging.Logger;

import oracle.xdo.template.online.dms.api.internal.CrosstabTemplate;
import oracle.xdo.template.online.dms.api.internal.GridTemplate;
import oracle.xdo.template.online.dms.api.internal.IDataSetView;
import oracle.xdo.template.online.dms.api.internal.IDataSummaryView;
import oracle.xdo.template.online.dms.api.internal.TableTemplate;
import oracle.xdo.template.online.dms.common.DMSLoggerManager;

/**
 * Summary View implementation
 * 
 */
public class SimpleSummaryView extends DataSummaryView
{ 
  
  protected static Logger sLog = DMSLoggerManager.getLogger(
    "oracle.xdo.template.online.dms.data"); 

 private int mSpanOffset = 0;
 private int mStartIndex = 0;
 int mDepth = 0;
 int mIndentOffset = 0;
 
 public SimpleSummaryView(IDataSetView dataSetView, Object idObject, String fieldID, 
   List<Integer>indices, int level)
 {
   super(dataSetView, idObject, fieldID, indices, level);
   init(dataSetView, idObject, fieldID, indices, level, true); 
 }
 
 public SimpleSummaryView(IDataSetView dataSetView, Object idObject, String fieldID, 
    List<Integer>indices, int level, boolean isComposite) 
 {
   super(dataSetView, idObject, fieldID, indices, level, isComposite);
   init(dataSetView, idObject, fieldID, indices, level, isComposite); 
 }
 
 private void init(IDataSetView dataSetView, Object idObject, String fieldID, 
   List<Integer>indices, int level, boolean isComposite) 
 {
   if (mComponentTemplate instanceof TableTemplate)
   {
     // A non-composite node below the root starts at its first record index. The root and
     // composite nodes keep 0.
     if (!isComposite && level > 0 && indices != null && indices.size() > 0)
       mStartIndex = indices.get(0);
     
     TableTemplate tt = (TableTemplate)mComponentTemplate;
     mDepth = tt.getNumberOfGroups();
     // A level that has a subtotal row adds one row after each child.
     mSpanOffset = tt.hasSubtotalRowAt(level) ? 1 : 0;
     if (mDepth == level)
     {
       // leaf node
       mViewSize = indices == null ? dataSetView.getRecordCount() : indices.size();
     }
   }
   else if (mComponentTemplate instanceof GridTemplate)
   {
     GridTemplate gt = (GridTemplate)mComponentTemplate;
     mDepth = gt.getColumnFieldCount(); 
     
     if (!isComposite && mComponentTemplate instanceof CrosstabTemplate)
     {
       // offset subtotal column
       CrosstabTemplate ct = (CrosstabTemplate)mComponentTemplate;
       // With horizontal measure headers, a subtotal column takes one cell per summary measure,
       // otherwise one cell. For example, 3 measures shown horizontally give an offset of 3.
       int measureOffset = 
         "horizontal".equals(ct.measureHeaderDisplay()) ?
           mSummaryMeasureCount : 1 ;
       // The span offset applies when the next level shows a subtotal column without indent. The
       // indent offset applies when this non-leaf level shows one with indent.
       mSpanOffset = ct.showSubtotalColumn(level+1) 
         && !ct.hasSubtotalColumnIndent() ?
         measureOffset : 0; 
       mIndentOffset = (level < mDepth) && ct.showSubtotalColumn(level) 
           && ct.hasSubtotalColumnIndent() ?
           measureOffset : 0; 
       
     }
   }
 }
 
 public int getStartIndex()
 {
   return mStartIndex;
 }
 
 public boolean isComposite()
 {
   return false;
 }
 
 public IDataSummaryView getSubview()
 {
   return null;
 }
 
 public int getSpanOffset()
 {
   return mSpanOffset;
 }
 
 
  int getLeafNodeViewSpan()
  {
    // Crosstabs use the measure span and charts use the summary measure count. Any other view uses
    // the record count.
    mViewSpan = getViewSize();
    if (mDataSetView instanceof CrosstabView)
      mViewSpan = mMeasureViewSpan;
    else if (mDataSetView instanceof ChartView)
      mViewSpan = mSummaryMeasureCount;
    return mViewSpan;
  }
 
  int computeColumnViewSpan()
  {
    int cumSpan = 0;
    if (mLevel == mDepth)
      mViewSpan = mMeasureViewSpan;
    else
    {
      List<IDataSummaryView> vli = getChildren();
      if (vli != null)
      {       
        for (IDataSummaryView isv : vli)
        {
          int currSpan = ((SimpleSummaryView)isv).computeColumnViewSpan();
          // This node's own span offset is added after each child. For example, children spanning
          // 4 and 2, with offset 1 and indent 0, give 4+1+2+1 = 6.
          cumSpan += currSpan + getSpanOffset();
        }
      }
      mViewSpan = cumSpan + mIndentOffset;
    }
    return mViewSpan;
  }
  
  int computeTableRowSummaryViewSpan(boolean allGrouped)
  {
    int cumSpan = 0;
    if (mLevel == mDepth)
      mViewSpan = allGrouped ? 1 : mViewSize;
    else
    {
      List<IDataSummaryView> vli = getChildren();
      if (vli != null)
      {       
        for (IDataSummaryView isv : vli)
        {
          SimpleSummaryView sisv = (SimpleSummaryView)isv;
          int currSpan = sisv.computeTableRowSummaryViewSpan(allGrouped);
          // Unlike the column version, this adds each child's own offset. For example, children
          // spanning 3 and 2 that each have a subtotal row give 3+1+2+1 = 7.
          cumSpan += currSpan + sisv.getSpanOffset();
        }
      }
      mViewSpan = cumSpan;
    }
    return mViewSpan;
  }

}
