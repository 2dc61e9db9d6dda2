package oracle.bi.nanserver.svs.viewgen.dvt.chart.composer;

import oracle.bi.nanserver.fwk.exception.BISvsException;
import oracle.bi.nanserver.svs.datamodel.CubeDataModel;
import oracle.bi.nanserver.svs.metadata.chart.BaseGraphViewDefn;
import oracle.bi.nanserver.svs.metadata.chart.ChartDisplay;
import oracle.dss.graph.BaseTitle;
import oracle.dss.graph.CommonGraph;
import oracle.dss.graph.GraphFont;

/**
 * Adaptation implementation for XY charts
 */
public abstract class XYChartComposer extends AxisChartComposer {

	public XYChartComposer()
    {
    	super();
    }

    /**
     * @param graph The CommonGraph to populate
     * @param cvDefn The chart view definition
     * @param cubeDataModel The cube data model
     */
    public XYChartComposer(CommonGraph graph,
            BaseGraphViewDefn cvDefn,
            CubeDataModel cubeDataModel) throws BISvsException
    {
    	super(graph, cvDefn, cubeDataModel);
    }

    /******* CHART-SPECIFIC SETTINGS FOLLOW ********/
    /**
     * Gridlines taken from the Y1 (horizontal) and X1 (vertical) ticks.
     */
    @Override
    protected BIGraphGridlines getBIGraphGridlines(GridLineAttributes hMajorAttrs,
            GridLineAttributes hMinorAttrs,
            GridLineAttributes vMajorAttrs,
            GridLineAttributes vMinorAttrs)
    {
        BIGraphGridlines biGraphGridlines = new BIGraphGridlines();
        // Y1 ticks drive the horizontal gridlines and X1 ticks the vertical ones.
        biGraphGridlines.hMajor = m_graph.getY1MajorTick();
        biGraphGridlines.hMajorAttrs = hMajorAttrs;
        biGraphGridlines.hMinor = m_graph.getY1MinorTick();
        biGraphGridlines.hMinorAttrs = hMinorAttrs;
        biGraphGridlines.vMajor = m_graph.getX1MajorTick();
        biGraphGridlines.vMajorAttrs = vMajorAttrs;
        biGraphGridlines.vMinor = m_graph.getX1MinorTick();
        biGraphGridlines.vMinorAttrs = vMinorAttrs;

        // workaround for a DVT bug: force both axes visible
        m_graph.getY1Axis().setVisible(true);
        m_graph.getX1Axis().setVisible(true);

        return biGraphGridlines;
    }

    /**
     *  adjust depth angle and radius, then apply the default animation and effects
     */
    @Override
    protected void setAnimationAndEffects(){
    	
        // increase 'depth'a bit with viewing angle
        m_graph.setDepthAngle(m_graph.getDepthAngle() >= 180 ? 45 : m_graph.getDepthAngle() + 90);
        // The angle resets to 45 at 180 or more and otherwise grows by 90, so 30 becomes 120 and
        // 170 becomes 260. The radius resets to 25 at 100 or more and otherwise grows by 50, so 40
        // becomes 90.
        m_graph.setDepthRadius(m_graph.getDepthRadius() >= 100 ? 25 : m_graph.getDepthRadius() + 50);
        super.setAnimationAndEffects();
    }

    /**
     *  chart dependent scrollbar presence rule for X and Y axis
     */
    @Override
    protected void setScrollbarPresence()
    {
        ChartDisplay chartDisplay = m_cvDefn.getChartDisplay();
        // Each axis gets a scrollbar only when its live scrolling is enabled. Otherwise its
        // presence setting is left as it was. A chart display must be present.
        if (chartDisplay.isXAxisLiveScrollingEnabled())
        {
            m_graph.setScrollbarPresenceX1(3);
        }
        if (chartDisplay.isYAxisLiveScrollingEnabled())
        {
            m_graph.setScrollbarPresenceY1(3);
        }
    }

    @Override
    protected BaseTitle getDVTX1AxisTitle()
    {
        return m_graph.getX1Title();
    }

    @Override
    protected GraphFont getDVTX1AxisTitleFont()
    {
        // Returns the font of the same X1 title that getDVTX1AxisTitle returns.
        return m_graph.getX1Title().getGraphFont();
    }
}
