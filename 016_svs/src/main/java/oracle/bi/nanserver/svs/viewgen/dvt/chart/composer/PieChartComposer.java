package oracle.bi.nanserver.svs.viewgen.dvt.chart.composer;

import oracle.bi.nanserver.fwk.exception.BISvsException;
import oracle.bi.nanserver.svs.datamodel.CubeDataModel;
import oracle.bi.nanserver.svs.datamodel.dvt.DVTPieChartCubeDataModelAdapter;
import oracle.bi.nanserver.svs.metadata.chart.BaseGraphViewDefn;
import oracle.bi.nanserver.svs.metadata.chart.ChartFormatSpec.DataLabels;
import oracle.bi.nanserver.svs.metadata.chart.ChartFormatSpec.DataLabels.DataLabelsLabel;
import oracle.bi.nanserver.svs.metadata.chart.ChartFormatSpec.DataLabels.DataLabelsValueAs;
import oracle.bi.nanserver.svs.metadata.chart.ChartViewDefn;
import oracle.bi.nanserver.svs.metadata.chart.SimpleChartFormatSpec;
import oracle.bi.nanserver.svs.metadata.chart.format.SimpleNumericFormatBase;
import oracle.bi.nanserver.svs.model.EdgeType;
import oracle.bi.nanserver.svs.viewgen.dvt.chart.support.datalabels.CustomDVTMarkerTextCallback;
import oracle.bi.nanserver.svs.viewgen.dvt.chart.support.tooltips.CustomDVTToolTipCallback;
import oracle.bi.nanserver.svs.viewgen.dvt.chart.support.tooltips.PieTooltipCallback;
import oracle.bi.nanserver.svs.viewgen.dvt.chart.util.ChartUtils;
import oracle.dss.dataView.managers.ViewFormat;
import oracle.dss.graph.CommonGraph;
import oracle.dss.graph.GraphFont;
import oracle.dss.graph.SliceLabel;

/**
 * This implementation of the {@code DvtChartComposer} interface populates pie charts.
 * This class does not query or connect to any data source, instead it will use a {@code DVTPieChartCubeDataModelAdapter}
 * to populate the content.
 * 
 * This class also provides the data labels for Pie charts.
 * 
 */
public class PieChartComposer extends BaseChartComposer {
	
	public PieChartComposer() {
		
	}

	/**
	 * @param graph  A valid DVT graph object
	 * @param gvDefn Container of the users View Definition (selection)
	 * @param dataModel CubeDataModel containing data for 
	 *  this view.
   * @throws BISvsException
	 */
	public PieChartComposer(CommonGraph graph,
			BaseGraphViewDefn gvDefn,
			CubeDataModel dataModel) throws BISvsException {
		// The cast requires m_dataSource to be the DVTPieChartCubeDataModelAdapter that
		// initDataSource creates. Pie percentage values are filled in only after the super
		// constructor has returned.
		super(graph, gvDefn, dataModel);
    ((DVTPieChartCubeDataModelAdapter)m_dataSource).populatePiePercentageValues((ChartViewDefn)m_cvDefn);
	}

	/** {@inheritDoc} */
	@Override
	protected void initDataSource() throws BISvsException {
    m_dataSource = new DVTPieChartCubeDataModelAdapter(m_cubeDataModel);
	}

  /** {@inheritDoc} */
	@Override
	protected void setChartSpecificProperties() throws BISvsException {
		m_graph.setGraphType(57);
		m_graph.setDisplayGroups(0); 
		ChartUtils.setFillStyleProperties(m_graph,m_cvDefn);
	}

	/**
	 * Data labels for Pie are set via the sliceLabel.
	 * {@inheritDoc}
	 */	
	@Override
	protected void setDataLabelsVisibility(boolean visibility) {
		// Pie data labels are drawn as slice labels, so visibility is switched on the slice label.
		m_graph.getSliceLabel().setVisible(visibility);
	}

  /** {@inheritDoc} */
	@Override
	protected void setMarkerTextCallbackForDataLabels() throws BISvsException {
	  DataLabels dataLabels = m_cvDefn.getFormat().getCanvasFormat().dataLabels;
		
    // Only labels shown as values get the custom text callback. Every other valueAs, null
    // included, keeps the graph's own percentage text and only has its number format adjusted.
    if (dataLabels.valueAs == DataLabelsValueAs.VALUE) // callback required only in the form of value
    {
    	CustomDVTMarkerTextCallback labelCallBack = new CustomDVTMarkerTextCallback(m_type,m_dataSource);
    	labelCallBack.setPieProperties(dataLabels.label, dataLabels.valueAs);
      m_graph.setCustomMarkerTextCallback(labelCallBack);
    }
    else
    {
    	 _setDataFormatForPercentageDataLabels();
    }
	}

	/**
	 * Reset the slice label viewFormat with data format from propertySpec.
	 * @throws BISvsException 
	 */
	private void _setDataFormatForPercentageDataLabels() throws BISvsException
	{	
    // Only the format spec of data edge position 0,0 is read, and it formats every slice label. If
    // there is no spec id, the labels are left unchanged.
    Object formatSpecId = m_cubeDataModel.getValue(EdgeType.DATA_EDGE,0,0,"formatSpecId");
		if (formatSpecId != null)
		{
			// This assumes the property spec is a SimpleChartFormatSpec, or the cast fails.
			SimpleChartFormatSpec chartFormatSpec = (SimpleChartFormatSpec)m_cubeDataModel.getPropertySpec((String) formatSpecId);
			if (chartFormatSpec != null)
			{
				// apply the configured data labels format, if any
        SimpleNumericFormatBase dataLabelsFormat = chartFormatSpec.getDataLabelsFormat();
	      // Both the configured format and the slice label must be present. Otherwise the slice
	      // label format is left as it was.
	      if (!ChartUtils.isNull(dataLabelsFormat) && !ChartUtils.isNull(m_graph.getSliceLabel())){
	      	ViewFormat viewFormat = m_graph.getSliceLabel().getViewFormat();
	        _setPieDataFormat(viewFormat,dataLabelsFormat);
	      }
			}
		}
	}
	
	/**
	 * Set the formats to data labels on the Pie chart
	 * @param viewFormat
	 * @param dataLabelsFormat
	 */
	private void _setPieDataFormat(ViewFormat viewFormat,
                                 SimpleNumericFormatBase dataLabelsFormat) 
  {
    // If there is no view format, nothing is changed.
    if(ChartUtils.isNull(viewFormat))
      return;
    viewFormat.setDecimalDigit(dataLabelsFormat.nMaxDecimalDigits); // max number of decimal digits
    viewFormat.setDecimalSeparator('.');
  }

	@Override
	protected GraphFont getMarkerTextGraphFont() {
		// The marker text font comes from the slice label, because pie data labels are slice
		// labels.
		return m_graph.getSliceLabel().getGraphFont();
	}
	
	@Override
	protected void setAdvDataLabelsOptions() {
	  DataLabels dataLabels = m_cvDefn.getFormat().getCanvasFormat().dataLabels;
		  
		// With a null label no text type is set here, so the slice label keeps its existing one.
		if (!ChartUtils.isNull(dataLabels.label))
		{
		  // NAME always gets the same text type and ignores valueAs. The other labels depend on
		  // valueAs as well.
		  switch(dataLabels.label) {
		  	case DEFAULT:
        case NAME_VALUE:
			  case VALUE:
		  		_setAdvDataLabels(dataLabels.label,dataLabels.valueAs,m_graph.getSliceLabel());
          break;
		  	case NAME:
			    m_graph.getSliceLabel().setTextType(2);
          break;
		  }
		}
	}
	
  /** {@inheritDoc} */
	@Override
	protected CustomDVTToolTipCallback getTooltipCallBack() 
	{
		// Unlike the scatter tooltip, this one also receives the canvas data label settings.
		return new PieTooltipCallback(m_dataSource,m_locale,m_cvDefn.getFormat().getCanvasFormat().dataLabels);
	}

	/**
	 * Applies the advanced data labels options to the slice label.
	 * @param label {@code DataLabelsLabel}
	 * @param valueAs {@code DataLabelsValueAs}
	 * @param sliceLabel {@code SliceLabel}
	 */	
	private void _setAdvDataLabels(DataLabelsLabel label,DataLabelsValueAs valueAs,SliceLabel sliceLabel) 
  {
    // A missing valueAs is treated as PERCENTAGE.
    if (valueAs == null)
      valueAs = DataLabelsValueAs.PERCENTAGE;

    // The text type comes from the pair (valueAs, label). For example, VALUE with NAME_VALUE gives
    // 4, and PERCENTAGE with VALUE gives 1.
    switch (valueAs) {
      case VALUE: 
        if ((label == DataLabelsLabel.VALUE)||(label == DataLabelsLabel.DEFAULT))
        {
          sliceLabel.setTextType(0);
        }
        else if (label == DataLabelsLabel.NAME_VALUE)
        {
          sliceLabel.setTextType(4);
        }
      break;

      case PERCENTAGE:
      case DEFAULT:
        if ((label == DataLabelsLabel.VALUE)||(label == DataLabelsLabel.DEFAULT))
        {
          sliceLabel.setTextType(1);
        }
        else if (label == DataLabelsLabel.NAME_VALUE)
        {
          sliceLabel.setTextType(3);
        }
        // Percentage labels always enable decimal digits, whatever the label.
        sliceLabel.getViewFormat().setDecimalDigitUsed(true);  // Used for percentage
      break;
    }
  }
     
	@Override
	protected void setDefaultLegendPosition(int noOfRowSlices, int noOfColumnSlices) 
	{
		// Pie placement depends only on whether the row edge has layers. The slice counts passed
		// in are not used.
		if (m_cubeDataModel.getLayerCount(EdgeType.ROW_EDGE) > 0) { 
			m_graph.getLegendArea().setPosition(2);
		} else {
			m_graph.getLegendArea().setVisible(false);
		}
	}

  /**
   * {@inheritDoc} <br/>
   * The legend is visible when there is more than one row slice
   * or at least one column slice.
   */
  @Override
	protected boolean isLegendVisible(int noOfRowSlices, int noOfColumnSlices) {
		// For example, one row slice and no column slices hide the legend, while two row slices
		// show it.
		boolean isLegend = false;
		if(noOfRowSlices > 1 || noOfColumnSlices > 0)
    {
		 isLegend = true;
		}
		return isLegend ;
	}	
}
