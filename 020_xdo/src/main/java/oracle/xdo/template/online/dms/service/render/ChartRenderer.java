/*
 * Renders a chart's data as XML elements, using the chart template for settings and the
 * summary-view tree for data. The constructor reads dimension counts, label separators, the
 * top/bottom filter and the graph type, and decides whether the chart is a time series. With a
 * top/bottom filter the calls must run in this order: processTopOrBottomFilterIfAny collects leaf
 * labels and their ranking values, then populatePriorityBufferIfAny ranks them, then
 * writeRowOrColumnLabels writes the chosen labels and stores their indices, and
 * renderCompositeSummaryView uses those indices to pick measure presenters. renderSubview builds
 * the column presenters and updateMeasureValues refreshes them for each row view. Subclasses
 * supply the chart properties and the data output.
 */
package oracle.xdo.template.online.dms.service.render;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Set;
import java.util.TreeSet;
import java.util.logging.Logger;

import javax.xml.stream.XMLStreamException;

import oracle.xdo.template.online.dms.api.IViewContext;
import oracle.xdo.template.online.dms.api.internal.ChartTemplate;
import oracle.xdo.template.online.dms.api.internal.IChartView;
import oracle.xdo.template.online.dms.api.internal.IDataSummaryView;
import oracle.xdo.template.online.dms.api.internal.PriorityRecordBuffer;
import oracle.xdo.template.online.dms.common.DMSLoggerManager;
import oracle.xdo.template.online.dms.common.IData;
import oracle.xdo.template.online.dms.common.IPredicate;
import oracle.xdo.template.online.dms.common.internal.DMSFilter;
import oracle.xdo.template.online.dms.common.internal.DMSPredicate;
import oracle.xdo.template.online.dms.common.internal.DataTuple;
import oracle.xdo.template.online.dms.service.xpt.XPTChart;
import oracle.xdo.template.online.dms.util.DMSDataUtil;

/**
 * The base class for all chart renderers.
 * 
 */
public abstract class ChartRenderer extends GridRenderer
{
  protected static Logger sLog = DMSLoggerManager.getLogger("oracle.xdo.template.online.dms.service.render");

  /**
   * Graph types that can be time series; the constructor counts one only when it also has a single
   * column dimension of DATE type.
   */
  static Set<String> sTimeSeriesTypes = new TreeSet<String>();
  String mGraphType = "";
  List<MeasurePresenter> mMeasurePresenterList = null;
  
  /**
   * Non-null only when the template has a top/bottom filter, and the other methods use that as
   * their test for the filter.
   */
  List<String> mFieldLabels = null;    //holds the evaluated row labels or if columns defined, col labels
  List<String> mRowFieldLabels = null; //holds the actual row field labels
  /**
   * Ranking value for each entry of mFieldLabels at the same index, which is the first aggregate
   * value of that leaf.
   */
  List<Object> mMappedValues = null;
  /**
   * Positions into mFieldLabels and the presenter list, in priority order; set by
   * writeRowOrColumnLabels and read by renderCompositeSummaryView.
   */
  List<Integer> mTopOrBottomIndices = null;
  PriorityRecordBuffer mPriorityBuffer = null;
  DMSFilter mFilter = null;
  /**
   * N from the top/bottom predicate, or Integer.MAX_VALUE when there is no such filter.
   */
  int mTopOrBottomFilterSize = Integer.MAX_VALUE;


  IChartView mChartView = null;
  ChartTemplate mChartTemplate = null;
   
  //column/row counts for a pivot crosstab view, kept as strings
  String mColCount = null;
  String mRowCount = null;
  
    //when view is a Pivot crosstab, store the delimiter of the row/col labels: e.g. [us, 2010] 
  String mRowLabelsSeparator = null;
  String mColLabelsSeparator = null;

   
   private boolean bIsTimeSeries = false;
   boolean bIsPieOrRing = false;
   
   static
   {
     sTimeSeriesTypes.add("LINE_VERT_ABS");
   }
  
   
   public ChartRenderer(IChartView chartView, ChartTemplate xptChart)
   {
    super(chartView.getBusinessContext());
    mChartView = chartView;
    mChartTemplate = xptChart;
    
    
    mRowLabelsSeparator = xptChart.getChartLegendLabelSeparator();
    mColLabelsSeparator = xptChart.getChartX1Separator();

    //check for top/bottom
    mFilter = mChartTemplate.getFilter();
    if(mFilter != null)
    {
      DMSPredicate p = mFilter.getTopOrBottomPredicate();
      if(p != null)
      {
        // Integer.parseInt throws NumberFormatException if the predicate value is not an integer.
        mTopOrBottomFilterSize = Integer.parseInt(p.getValue());
      }
    }
    
    mNumRows = xptChart.getRowFieldCount();
    mNumColumns = xptChart.getColumnFieldCount();
    mNumMeasures = xptChart.getMeasureFieldCount();
    mIntersectionIndices = chartView.getIntersectionIndices();
    mRepeatableFieldMap = chartView.getRepeatableFieldMap();
    
    // Allocating these two lists turns on the top/bottom path in processTopOrBottomFilterIfAny and
    // writeRowOrColumnLabels.
    if (xptChart.hasTopOrBottomFilter())
    {
      mFieldLabels = new ArrayList<String>();
      mMappedValues = new ArrayList<Object>();
    }
    
    
    mGraphType = mChartTemplate.getGraphType(); 
    if (mGraphType != null)
    {
      bIsPieOrRing = mGraphType.equals("PIE")
                  || mGraphType.equals("RING");
    }
    
    //the current criteria to determine time series nature:
    //- series is a single column (singular dimension)
    //- the column is a time field
    if( mGraphType != null && sTimeSeriesTypes.contains(mGraphType)
      && mNumColumns == 1)
    {
      IData.TYPE type = mChartTemplate.getColLabelsTypeAt(0);
      if ( IData.TYPE.DATE == type )
      {
        bIsTimeSeries = true;
      }
    }    
    
    // A chart that fails the graph-type and date-column test can still be a time series if the
    // template declares a time axis.
    if(!bIsTimeSeries)
    {
      bIsTimeSeries = mChartTemplate.hasTimeAxis();
    }
   } 
   
   boolean isTimeSeries()
   {
     return bIsTimeSeries;
   }
   
   /**
    * Expects the template to be an XPTChart, because of the cast. It fills the buffer with every
    * collected value keyed by its list index, so it must run after processTopOrBottomFilterIfAny.
    * The buffer keeps up to N entries in natural order, or reversed for BOTTOM_N.
    */
   void populatePriorityBufferIfAny(IDataSummaryView summaryView)
   {
    DMSFilter filter = ((XPTChart)mChartTemplate).getFilter();
    if( filter != null)
    {
      //check for top/bottom
      DMSPredicate p = filter.getTopOrBottomPredicate();
      if( p != null)
      {
        int bufferSize = Integer.valueOf(p.getValue()); 
        boolean naturalOrder = (p.getOperator() != IPredicate.OPERATOR.BOTTOM_N);
        mPriorityBuffer = new PriorityRecordBuffer(bufferSize, naturalOrder);
        if( mFieldLabels != null)
        {
          int cnt = mFieldLabels.size();
          for(int j= 0; j < cnt; j++)
          {
            Object v = mMappedValues.get(j);
            mPriorityBuffer.insert(v, j);
          }
        }
      }
    }
   }
   
   private String getSeparator(boolean forRowLabels)
   {
    return forRowLabels? mRowLabelsSeparator : mColLabelsSeparator;
   }
   
  /**
   * <p>Evaluates Top/Bottom filter and prepares related data structures.</p>
   * <p>This method is used for pivot tables only.</p>
   *
   */
  void processTopOrBottomFilterIfAny(IDataSummaryView parentView, String parenLabel, boolean forRowLabels)
  {
    // Walks the tree depth first and joins labels with the separator. For example, with separator
    // "-", a parent "US" and a leaf "2010" give the label "US-2010". The recursive call passes the
    // label without the separator, and the separator is added at the start of that call only when
    // the label is non-empty.
    if( mFieldLabels != null )
    {
      //collect leaf labels and their first aggregate values
      List<IDataSummaryView> valList = parentView.getChildren();
      if( parenLabel.length() > 0 )
      {
       parenLabel += getSeparator(forRowLabels);
      }
      
      for( IDataSummaryView idsv : valList )
      {
       List<IDataSummaryView> children = idsv.getChildren();      
       DataTuple tuple = idsv.getViewID();
       
       String valStr = tuple.serializeAt(0);
         
       //format double values without decimals
       boolean isDouble = (tuple.get(0) instanceof Double);
       valStr = isDouble? DMSDataUtil.formatDoubleZeroDecimal(valStr) : valStr;
         
       if (children != null && children.size() > 0)
       {
        processTopOrBottomFilterIfAny(idsv, parenLabel + valStr, forRowLabels);
       }
       else
       {
        // Only leaves are recorded, so the label and value lists stay the same length and aligned
        // by index.
        String valStr0 = parenLabel + valStr;
        Object v = idsv.getAggregateValues().get(0);
        mFieldLabels.add(valStr0); 
        mMappedValues.add(v);
       }  
      }
      
      
     }
   }
   

   
   /**
    * Recurses one row dimension per level. When level+1 equals mNumRows it wraps each child's
    * output in a RowData element. XMLStreamException is printed and not rethrown, so the caller
    * gets no sign of a partly written document.
    */
   void renderCompositeSummaryView(IDataSummaryView summaryView, IViewContext viewContext, int level)
   {
    try
    {
      // When mNumRows is 0, this branch is taken at once on the first call.
      if (level >= mNumRows)
      {
       //allows single-row and column only summary  
       
       if( mNumRows == 0)
       {

        //columns only. 
        List<MeasurePresenter> mps = mMeasurePresenterList;
        // With more than one measure, group presenters (those with a group tag) are left out, so
        // the indices from mTopOrBottomIndices refer to this filtered list.
        if( mNumMeasures > 1)
        {
          // create list from mMeasurePresenters, skipping group presenters
          mps = new ArrayList<MeasurePresenter>();
          for(int i=0;i<mMeasurePresenters.size(); i++)
          {
            if( mMeasurePresenters.get(i).getGroupTag() == null)
            {
              mps.add(mMeasurePresenters.get(i));   
            }
          }
        }
          
        // Writes one RowData per measure, with one cell per presenter, or only the top/bottom
        // presenters in priority order when those indices are set.
        for(int j=0; j < mNumMeasures; j++)
        {
          mXmlStreamWriter.writeStartElement("RowData");
          int sz = mTopOrBottomIndices != null ? mTopOrBottomIndices.size() : mps.size();

          for(int h=0; h < sz; h++) 
          {
            int idx = h;
            if(mTopOrBottomIndices != null)
            {
              idx = mTopOrBottomIndices.get(h);
            }
            
            MeasurePresenter mp = mps.get(idx);
            mp.renderMeasureCellAt(mXmlStreamWriter, j);
          }
          mXmlStreamWriter.writeEndElement();
        }
       }
       else
       {
        List<MeasurePresenter> mps = mMeasurePresenters;
        if( mNumMeasures > 1)
        {
          // create list from mMeasurePresenters, skipping group presenters
          mps = new ArrayList<MeasurePresenter>();
          for(int i=0;i<mMeasurePresenters.size(); i++)
          {
            if( mMeasurePresenters.get(i).getGroupTag() == null)
            {
              mps.add(mMeasurePresenters.get(i));   
            }
          }
        }
       
        renderMeasureRow(summaryView, viewContext);
       }
      }    
      else
      {
       List<IDataSummaryView> children = summaryView.getChildren();
       for(IDataSummaryView child : children)
       {
        if( mNumRows == (level+1))
        {
          mXmlStreamWriter.writeStartElement("RowData");
        }
        
        renderCompositeSummaryView(child, viewContext, level+1); 
        if( mNumRows == (level+1))
        {
          mXmlStreamWriter.writeEndElement();
        }
       }
      }
    }
    catch(XMLStreamException e)
    {
      e.printStackTrace();
    }
   }
   

   /**
    * Builds one MeasurePresenter per node, down the column dimensions in pre-order. The last
    * argument is 0 at the root, 1 for levels below mNumColumns and 2 otherwise. Each child's tuple
    * ID is appended to mColumnTuples before its subtree, so tuples and presenters follow the same
    * depth-first order.
    */
   @Override
   void renderSubview(IDataSummaryView summaryView, IViewContext viewContext, int level) throws XMLStreamException
   {
    List<Object> vals = summaryView.getAggregateValues();
    DataTuple[] tps = summaryView.getViewIDPath();
    vals = summaryView.getAggregateValues();
    tps = summaryView.getViewIDPath();

   
    MeasurePresenter mp = null;
      
    if( level == 0)
    {
      mp = new MeasurePresenter(mChartTemplate, tps, mNumMeasures, 0);
    }
    else if( level < mNumColumns) //intermediate columns 
    {
      mp = new MeasurePresenter(mChartTemplate, tps, mNumMeasures, 1);
    }
    else
    {
      mp = new MeasurePresenter(mChartTemplate, tps, mNumMeasures, 2);
    }
   
    
    mp.setGlobalValues(vals);
    mp.setValues(vals);
    mMeasurePresenters.add(mp);
      
    // Recursion stops at level mNumColumns, so the leaves are the innermost column values.
    if(level < mNumColumns)
    {
      List<IDataSummaryView> children = summaryView.getChildren();
      if( children != null )
      {
        for(IDataSummaryView child : children)
        {
          DataTuple tupleID = child.getViewTupleID();
          mColumnTuples.add(tupleID);
      
         renderSubview(child, viewContext, level+1);
        }
      }
    }
   }

   /**
    * Updates the measure presenter
    * @param sv IDataSummaryView
    */
   void updateMeasureValues(IDataSummaryView sv)
   {
    int cnt = mMeasurePresenters.size();
    
    // With no columns, one presenter with no tuple path is created on the first call and then
    // reused. It takes the view's aggregates, and its parent's aggregates as global values when a
    // parent exists. At the root the earlier global values are kept.
    if( mNumColumns == 0)
    {
      //without columns a single presenter is created once and reused
      if( cnt == 0)
      {
        MeasurePresenter mp = new MeasurePresenter(mChartTemplate, null, mNumMeasures, 2);
        mMeasurePresenters.add(mp);
      }
      
      IDataSummaryView parentSV = sv.getParent();
      List<Object> globalValues = parentSV != null? parentSV.getAggregateValues() : null;
      List<Object> values = sv.getAggregateValues();
      MeasurePresenter mp = mMeasurePresenters.get(0);
      mp.setValues(values);
      if (globalValues != null)
      {
        mp.setGlobalValues(globalValues);
      }
    }
    else
    {
      // Uses the intersection indices for the view's level. Total-column presenters take the
      // view's aggregates directly, and the others are updated through updateValues. If there are
      // no indices for the level or no presenters, nothing changes.
      List<Integer> intIndices = mIntersectionIndices.get(sv.getLevel());
      if( intIndices != null && cnt > 0)
      {
        Integer[] indices = mIntersectionIndices.get(sv.getLevel()).toArray(new Integer[0]);
       
        for(int i=0; i < cnt; i++)
        {
          MeasurePresenter mp = mMeasurePresenters.get(i);
          if( mp.isTotalColumn())
          {
            List<Object> values = sv.getAggregateValues();
            mp.setValues(values);
          }
          else
          {
            updateValues(sv, mp, indices);
          }
        }
      }
    }
   }
   
   /**
    * Renders chart series labels.
    * @throws XMLStreamException
    */
   void renderLabelTexts() throws XMLStreamException
   {
     // Writes one Label element per measure field label, in template order; it writes nothing when
     // the template returns null.
     List<String>fldLabels = mChartTemplate.getMeasureFieldLabels();
     if( fldLabels != null)
     {
       for(int j=0; j < fldLabels.size(); j++)
       {
         mXmlStreamWriter.writeStartElement("Label");
         mXmlStreamWriter.writeCharacters(fldLabels.get(j));
         mXmlStreamWriter.writeEndElement();
       }
     }
   }
   
   /**
    * Expects mMeasurePresenterList to have been assigned a list first, since the field starts as
    * null. The list is rebuilt in place without group presenters.
    */
   void updatePresenterList(List<MeasurePresenter> presenters)
   {
     mMeasurePresenterList.clear();
     for( MeasurePresenter pr : presenters)
     {
       if( pr.getGroupTag() == null)
       {
         mMeasurePresenterList.add(pr);
       }
     }
   }
   
   
   /**
   * Populates the given list with row labels
   * @param parentView
   * @param parenLabel
   * @param labels
   * @throws XMLStreamException
   */
   void populateRowLabelsFields(IDataSummaryView parentView, String parenLabel, List<String> labels) throws XMLStreamException
   {
    // Always joins with the row-label separator. Above the last row level a null key becomes an
    // empty string, and at the leaf the key is serialized with serializeAt(0) and added to labels.
    int level = parentView.getLevel();
    List<IDataSummaryView> summaries =  parentView.getChildren(); 
    
    if( parenLabel.length() > 0)
    {
      parenLabel += getSeparator(true);
    }
    
    for(IDataSummaryView idsv : summaries )
    {
      
    if( level + 1 < mNumRows)
    {
      Object val = idsv.getViewID().get(0);
      String valStr = val == null ? "" : val.toString();
      populateRowLabelsFields(idsv, parenLabel + valStr, labels);
    }
    else
    {
      //label from main tuple
      DataTuple tuple = idsv.getViewID();
      String valStr = parenLabel + tuple.serializeAt(0);

      labels.add(valStr);
      }
    }
   }
   
   
   void writeRowOrColumnLabels(IDataSummaryView parentView, String parenLabel, boolean forRowLabels) throws XMLStreamException
   {
    // Without a top/bottom filter, labels are built from the tree with values formatted by field
    // type. Only leaves produce Label elements, each carrying its full joined path.
    if( mFieldLabels == null )
    {
      List<IDataSummaryView> valList = parentView.getChildren();
      //append the separator to a non-empty parent label
      if( parenLabel.length() > 0 )
      {
        parenLabel += getSeparator(forRowLabels);
      }      
      IData.TYPE fldType = parentView.getFieldType(); 
      boolean isTimeSeries = isTimeSeries();
      
      for( IDataSummaryView idsv : valList )
      {
       List<IDataSummaryView> children = idsv.getChildren();
       if (children != null && children.size() > 0)
       {
        String valStr = DMSDataUtil.convertViewValue(idsv.getViewID().get(0), fldType, null);
        writeRowOrColumnLabels(idsv, parenLabel + valStr, forRowLabels);
       }
       else
       {
        mXmlStreamWriter.writeStartElement("Label");
        String valStr = DMSDataUtil.convertViewValue(idsv.getViewID().get(0), fldType, null);
        //handle time series conversion
        if(isTimeSeries)
        {
          Date dt = DMSDataUtil.xsdStringToDate(valStr);
          valStr = String.valueOf(dt.getTime());
        }
        mXmlStreamWriter.writeCharacters(parenLabel + valStr);
        mXmlStreamWriter.writeEndElement();
       }  
      }
    }
    else
    {
      //Top or bottom filter
      if( mPriorityBuffer != null)
      {
        // Stores the ranked indices for renderCompositeSummaryView to reuse, so that the labels
        // and the data cells appear in the same order.
        mTopOrBottomIndices = mPriorityBuffer.getPriorityRecordIndices();
        for(int k= 0; k < mTopOrBottomIndices.size(); k++)
        {
          mXmlStreamWriter.writeStartElement("Label");
          mXmlStreamWriter.writeCharacters(mFieldLabels.get(mTopOrBottomIndices.get(k)));
          mXmlStreamWriter.writeEndElement();
        }
      }
      else
      {
        //use mRowFieldLabels instead of mFieldLabels when available
        List<String> labels = mRowFieldLabels != null ? mRowFieldLabels : mFieldLabels;
        for(String fld : labels)
        {
          mXmlStreamWriter.writeStartElement("Label");
          mXmlStreamWriter.writeCharacters(fld);
          mXmlStreamWriter.writeEndElement();
        }
      }
    }
  }
  
  /**
  * Pure virtual method - renders chart properties
  * @throws XMLStreamException
  */
  abstract void renderChartProperties(IViewContext viewContext) throws XMLStreamException;
  /**
  * Pure virtual method - renders user data
  * @throws XMLStreamException
  */
  abstract void renderChartData(IViewContext viewContext) throws XMLStreamException;
}
