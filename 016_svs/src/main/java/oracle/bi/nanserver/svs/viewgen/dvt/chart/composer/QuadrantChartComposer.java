/*
 * Configures a quadrant chart on a DVT graph. Both initDataSource and setChartSpecificProperties
 * call isBubbleBasedQuadrant, so the data adapter and the graph type always agree: bubble adapter
 * with type 89, or scatter adapter with type 61. setChartSpecificProperties then styles ticks,
 * hides tick labels and draws reference lines through setThresholdLine.
 */
package oracle.bi.nanserver.svs.viewgen.dvt.chart.composer;

import java.awt.Color;

import oracle.bi.nanserver.fwk.exception.BISvsException;
import oracle.bi.nanserver.svs.datamodel.CubeDataModel;
import oracle.bi.nanserver.svs.datamodel.dvt.BubbleDataModelAdapter;
import oracle.bi.nanserver.svs.datamodel.dvt.ScatterDataModelAdapter;
import oracle.bi.nanserver.svs.metadata.chart.BaseGraphViewDefn;
import oracle.bi.nanserver.svs.metadata.chart.ChartSelections;
import oracle.dss.graph.CommonGraph;
import oracle.dss.graph.ReferenceObject;

/**
 * This implementation of the {@code DvtChartComposer} interface populates quadrant charts.
 * This class does not query or connect to any data source, instead it will use a {@code BubbleDataModelAdapter}
 * or a {@code ScatterDataModelAdapter} to populate the content.
 * 
 */
public class QuadrantChartComposer extends XYChartComposer {
	
	public QuadrantChartComposer() {
		
	}

	/**
	 * @param graph  A valid DVT graph object
	 * @param gvDefn Container of the users View Definition (selection)
	 * @param dataModel CubeDataModel containing data for 
	 *  this view.
   * @throws BISvsException
	 */
	public QuadrantChartComposer(CommonGraph graph,
			BaseGraphViewDefn gvDefn,
			CubeDataModel dataModel) throws BISvsException {
			super(graph, gvDefn, dataModel);
	}
	
	 /** {@inheritDoc} */
	 @Override
	 protected void initDataSource() throws BISvsException{
     // The same measure column list is both tested here and passed to whichever adapter is built.
     if(isBubbleBasedQuadrant()){ 
     	m_dataSource = new BubbleDataModelAdapter(m_cubeDataModel, m_cvDefn.getSelections().getMeasureColumns());
     }
     else
     	m_dataSource = new ScatterDataModelAdapter(m_cubeDataModel, m_cvDefn.getSelections().getMeasureColumns());
	 }
		
	/** {@inheritDoc} */
	@Override
	protected void setChartSpecificProperties() {
		
	   if(isBubbleBasedQuadrant()){
	     m_graph.setGraphType(89);
	     m_graph.getQuadrantLine().setVisible(false);
	   }
	   else
	     m_graph.setGraphType(61);
	   
	   m_graph.getX1MajorTick().setTickStyle(6);
     m_graph.getX1MinorTick().setTickStyle(6);
     m_graph.getY1MajorTick().setTickStyle(6);
     m_graph.getY1MinorTick().setTickStyle(6);
     
     m_graph.getX1TickLabel().setVisible(false);
     m_graph.getY1TickLabel().setVisible(false);
     
     // Called before any of the reference objects below are created.
     m_graph.destroyReferenceObjects(87);
     _setDefaultQuadrantLines();
     // Gray, width 1 and kept out of the legend, these lines sit at each axis maximum, unlike the
     // width 2 midpoint lines.
     setThresholdLine(41, m_graph.getX1Axis().getAxisMaxValue(), Color.GRAY, 1, false);
     setThresholdLine(46, m_graph.getY1Axis().getAxisMaxValue(), Color.GRAY, 1, false);
	   
	}
	
  /** {@inheritDoc} */
	@Override
	protected void setDefaultLegendPosition(int noOfRowSlices, int noOfColumnSlices){
		// Two row slices and one column slice still hide the legend; a third row slice or a second
		// column slice shows it at position 2.
		if(noOfRowSlices <= 2 && noOfColumnSlices <= 1)
	      m_graph.getLegendArea().setVisible(false);
	    else
	      m_graph.getLegendArea().setPosition(2);
	}	
	
	/**
	 * Checks every measure and does not stop early, so one Z measure anywhere is enough; an empty
	 * list yields false and a scatter quadrant.
	 */
	private boolean isBubbleBasedQuadrant(){
		boolean is3Measures = false;
		for(ChartSelections.MeasureColumn measure : m_cvDefn.getSelections().getMeasureColumns())
		{
			if(measure.measureType.equals(ChartSelections.MeasureType.Z) ) //We have 3 Measures
				is3Measures = true;
		}
		return is3Measures;
	}
	
	 private void _setDefaultQuadrantLines() 
   {
	  // Called before the axis minimum and maximum values are read.
	  m_graph.calculatePlacement();
    // X axis
	  double minAxisValue = m_graph.getX1Axis().getAxisMinValue();
	  double range = m_graph.getX1Axis().getAxisMaxValue() - minAxisValue;
    // For an axis from -20 to 80 the range is 100, so the midpoint is -20 + 50 = 30.
    double xMid = minAxisValue + (range/2);
     
     // Y axis
    minAxisValue = m_graph.getY1Axis().getAxisMinValue();
    range = m_graph.getY1Axis().getAxisMaxValue() - minAxisValue;
    double yMid = minAxisValue + (range/2);     
     
    // The fourth argument is alpha, so 100 of 255 makes the blue lines partly transparent.
    Color quadrantLineColor = new Color(0,0,255,100);
    setThresholdLine(41, xMid, quadrantLineColor, 2, false);
    setThresholdLine(46, yMid, quadrantLineColor, 2, false);
  }

   /**
    * Adds a new reference object on each call; only directions 41 and 46 set an association and
    * label text, e.g. 30.0 on 41 gives "X1 Threshold Line : 30.0". The lineStyle flag controls
    * legend display.
    */
   protected void setThresholdLine(int direction,double thresholdValue,Color lineColor, int lineWeight, boolean lineStyle) {
     ReferenceObject refObject = m_graph.createReferenceObject();
     refObject.setType(0);
     refObject.setLineValue(thresholdValue);
     refObject.setLineWidth(lineWeight);
     refObject.setColor(lineColor);
     refObject.setDisplayedInLegend(lineStyle);
      	
     switch (direction)
     {
       case 41:
          refObject.setAssociation(41);
          refObject.setText("X1 Threshold Line : "+thresholdValue);
       break;
       case 46:
         refObject.setAssociation(46);
         refObject.setText("Y1 Threshold Line : "+thresholdValue);
         break;
      }
   }

 
}
