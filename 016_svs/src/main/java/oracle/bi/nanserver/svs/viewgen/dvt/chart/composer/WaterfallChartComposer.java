/*
 * Builds a waterfall chart on the DVT graph. The constructor loads the given values into a
 * waterfall data adapter, and the overridden hooks then set the graph type, the bar colors taken
 * from the view's waterfall format, the legend colors and visibility, and the tooltip and
 * data-label callbacks. Series come from the row edge and categories from the column edge. Several
 * methods cast m_dataSource to the adapter that initDataSource creates, so they all depend on it
 * keeping that type.
 */
package oracle.bi.nanserver.svs.viewgen.dvt.chart.composer;

import java.awt.Color;
import java.util.ArrayList;

import oracle.bi.nanserver.fwk.exception.BISvsException;
import oracle.bi.nanserver.svs.datamodel.CubeDataModel;
import oracle.bi.nanserver.svs.datamodel.CubeDataModelBuilder;
import oracle.bi.nanserver.svs.datamodel.Edge;
import oracle.bi.nanserver.svs.datamodel.Layer;
import oracle.bi.nanserver.svs.datamodel.dvt.DVTWaterfallChartCubeDataModelAdapter;
import oracle.bi.nanserver.svs.metadata.chart.BaseGraphViewDefn;
import oracle.bi.nanserver.svs.metadata.chart.ChartDisplay;
import oracle.bi.nanserver.svs.metadata.chart.ChartFormatSpec;
import oracle.bi.nanserver.svs.metadata.chart.ChartViewDefn;
import oracle.bi.nanserver.svs.model.EdgeType;
import oracle.bi.nanserver.svs.viewgen.dvt.chart.support.datalabels.CustomDVTMarkerTextCallback;
import oracle.bi.nanserver.svs.viewgen.dvt.chart.support.tooltips.CustomDVTToolTipCallback;
import oracle.bi.nanserver.svs.viewgen.dvt.chart.support.tooltips.WaterfallTooltipCallback;
import oracle.bi.nanserver.svs.viewgen.dvt.chart.util.ChartUtils;
import oracle.dss.graph.CommonGraph;
import oracle.dss.util.SeriesOutOfRangeException;

/**
 * Adaptation implementation for WaterfallChart
 */
public class WaterfallChartComposer extends BLAChartComposer {

    /**
     * The color-mode values below are compared with the waterfall format's value in
     * _setWaterfallFormat; an empty value is treated the same as INC_DEC_BAL.
     */
    public static final String INC_DEC_BAL       = "incdecbal";
    public static final String FIR_INC_DEC_BAL   = "firincdecbal";
    public static final String SINGLE_COLOR      = "singlecolor";
    public static final String DUAL_COLOR        = "dualcolor";
    public static final String CUSTOM            = "custom";
    /**
     * Custom mode looks up the first bar's color under this key, and the other colors under the
     * literal keys inc, dec and running.
     */
    public static final String FIRST             = "first";
    public static final String INCREASE          = "increase";
    public static final String DECREASE          = "decrease";
    public static final String TOTAL             = "total";
    public static final String SUBTOTAL          = "subtotal";
    public static final Color GREEN             = new Color(0x669933);
    public static final Color RED               = new Color(0xcc3300);
    public static final Color BLUE_DEFAULT      = new Color(0x006699);
    public static final Color BLUE_DUAL_COLOR   = new Color(0x69abdc);

    private Color firstBarColor;
    private Color increasingBarColor;
    private Color decreasingBarColor;
    private Color runningBalanceColor;
    /**
     * This defaults to true and is overwritten from the waterfall format before
     * _setWaterfallFormat runs; in custom mode, only a false value lets the first bar take its own
     * custom color.
     */
    private boolean m_bIsUseIncDecColor = true;

    public WaterfallChartComposer()
    {
        super();
    }

    public WaterfallChartComposer(CommonGraph graph,
                                  BaseGraphViewDefn cvDefn,
                                  CubeDataModel cubeDataModel,
                                  String[] values)
            throws BISvsException
    {
        // The cast relies on m_dataSource holding the DVTWaterfallChartCubeDataModelAdapter that
        // initDataSource builds; the raw values and the view definition are passed to it to fill
        // the waterfall data.
        super(graph, cvDefn, cubeDataModel);
        ((DVTWaterfallChartCubeDataModelAdapter)m_dataSource).populateWaterfallData(values, (ChartViewDefn)m_cvDefn);
    }

	/*
	 * Reverse all underlying DVT Chart series color
	 *
	 * @throws BISvsException Error reversing DVT series color
	 */
    private void _reverseSeriesColors() throws BISvsException
    {
        // The count is the row-edge extent from getSeriesCount, which is zero when there is no row
        // edge.
        int count = getSeriesCount();

        reverseDVTSeriesColors(0, count);
    }


    @Override
    protected void setChartSpecificProperties() throws BISvsException
    {
        // With no subtype, every step below is skipped: graph type, bar style, waterfall colors
        // and the stacked color reversal.
        if ( ChartUtils.isNull(m_subType)) return;

        // Both branches choose the same graph type, so the subtype only matters for the color
        // reversal further down.
        switch ( m_subType )
        {
            case STACKED:
                m_graph.setGraphType(95);
                break;
            default:
                m_graph.setGraphType(95);
                break;
        }

        if (!ChartUtils.isNull(m_cvDefn.getChartDisplay()) &&
                !ChartUtils.isNull(m_cvDefn.getChartDisplay().getWaterfallFormat()))
        {
            if (!ChartUtils.isNull(m_cvDefn.getChartDisplay().getWaterfallFormat()))
            {
                // This is read before _setWaterfallFormat because custom mode checks it; without a
                // waterfall format the flag keeps its earlier value.
                m_bIsUseIncDecColor = m_cvDefn.getChartDisplay().getWaterfallFormat().useIncDecColor;
            }
        }
        ChartUtils.setBarStyleProperties(m_graph, m_cvDefn);

        // The colors are set before the stacked reversal, so the reversal acts on the colors
        // already assigned.
        _setWaterfallFormat();
        if ( m_subType == ChartDisplay.ChartSubType.STACKED )
        {
            // for stacked bars, correspondence of color to series has to be reversed
            _reverseSeriesColors();
        }
    }

    /**
     * Get Category Axis title. For single-attribute value in groupby edge, it's member caption. For multi-attribute values
     * in groupby edge, it's a comma-separated list of member captions.
     *
     * @return Category Axis title
     * @throws BISvsException
     *             if Category Axis title cannot be retrieved from data model.
     */
    @Override
    protected String getCategoryAxisName() throws BISvsException
    {
        StringBuilder categoryAxisTitle = new StringBuilder();
        EdgeType groupByEdntType = getGroupByEdge();
        if ( !m_cubeDataModel.hasEdge(groupByEdntType) )
        {
            return categoryAxisTitle.toString();
        }
        Edge groupByEdge = ((CubeDataModelBuilder)m_cubeDataModel).getEdge(groupByEdntType);
        int layerCount = groupByEdge.getLayerCount();
        // The loop stops one short, so the column edge's last layer is never used; for layers A,
        // B, C with display names, the title is "A, B". A null name adds neither text nor a
        // separator, and a single-layer edge gives an empty title.
        for ( int i = 0 ; i < layerCount - 1 ; i++ )
        {
            Layer groupByLayer = groupByEdge.getLayer(i);
            Object layerDisplayName =
                    groupByLayer.getPropValue(Layer.LayerProperty.LAYER_DISPLAYNAME);
            if ( !ChartUtils.isNull(layerDisplayName) )
            {
                if ( categoryAxisTitle.length() > 0 )
                {
                    categoryAxisTitle.append(", ");
                }
                categoryAxisTitle.append(layerDisplayName);
            }
        }
        return categoryAxisTitle.toString();
    }

    @Override
    protected void setMarkerTextCallbackForDataLabels() throws BISvsException
    {
        ChartFormatSpec.DataLabels dataLabels =
                m_cvDefn.getFormat().getCanvasFormat().dataLabels;
        CustomDVTMarkerTextCallback callback = new CustomDVTMarkerTextCallback(
                m_type, m_dataSource);
        // The waterfallValueAs setting tells the label callback which waterfall value each data
        // label shows.
        callback.setWaterfallProperties(dataLabels.waterfallValueAs);
        m_graph.setCustomMarkerTextCallback(callback);
    }

    @Override
    protected void setLegendFormatProperties()
    {
        super.setLegendFormatProperties();
        try
        {
            // Legend item i colors series i+1, so series 0 is never recolored here; with three
            // items, series 1 to 3 are colored and the legend shows three series starting at 1. If
            // setColor throws, the remaining colors, the legend count and the legend start are all
            // skipped and only the message is printed.
            ArrayList legendItems = ((DVTWaterfallChartCubeDataModelAdapter)m_dataSource).getLegendItemPairs();
            for ( int i = 0; i < legendItems.size(); i++ )
            {
                m_graph.getSeries().setColor(((DVTWaterfallChartCubeDataModelAdapter.LegendLabelColorPair)legendItems.get(i)).getColor() , i+1);
            }
            m_graph.setLegendSeriesCount(legendItems.size());
            m_graph.setLegendSeriesStart(1);
        }
        catch (SeriesOutOfRangeException e)
        {
            System.err.println(e.getMessage());
        }
        // The arguments are ignored by the override below, so the legend is hidden only when its
        // position is NONE.
        if (!isLegendVisible(1, 1))
        {
            m_graph.getLegendArea().setVisible(false);
        }
    }

    @Override
    protected void setBaseChartLayoutAwareProperties() throws BISvsException
    {
        super.setBaseChartLayoutAwareProperties();
        // if only one 'series' exists, hide the legend
        if ( ((DVTWaterfallChartCubeDataModelAdapter)m_dataSource).getLegendItemsSize() == 1
                && m_graph.getReferenceObjects(46).isEmpty() )
        {
            m_graph.getLegendArea().setVisible(false);
        }
    }

    @Override
    protected boolean isLegendVisible(int seriesCount, int extent)
    {
        // Both arguments are unused; the result is true unless the legend position is NONE, and it
        // is also true when the format, legend or position is null.
        ChartFormatSpec format = m_cvDefn.getFormat();
        boolean bLegendVisible = true;
        if (!ChartUtils.isNull(format))
        {
            ChartFormatSpec.LegendFormat legend =
                    format.getLegendFormat();
            if (!ChartUtils.isNull(legend) && !ChartUtils.isNull(legend.position))
            {
                switch (legend.position)
                {
                case NONE:
                    bLegendVisible = false;
                    break;
                default:
                    break;
                }
            }
        }
        return bLegendVisible;
    }

    @Override
    protected void setDefaultLegendPosition(int seriesCount, int extent)
    {
        // The position is always 2 and the legend is made visible, whatever the series count or
        // extent; setLegendFormatProperties may hide it afterwards.
        m_graph.getLegendArea().setPosition(2);
        m_graph.getLegendArea().setVisible(true);
    }
    @Override
    protected boolean isMeasureLabelsInGroupBy(EdgeType edgeType)
    {
        // Measure labels count as part of the group-by only on the column edge, which matches
        // getGroupByEdge.
        return (edgeType == EdgeType.COLUMN_EDGE);
    }

    @Override
    protected EdgeType getGroupByEdge()
    {
        return EdgeType.COLUMN_EDGE;
    }

    @Override
    protected int getSeriesCount()
    {

        EdgeType rowEdgeType = EdgeType.ROW_EDGE;
        int count = 0;
        if ( m_cubeDataModel.hasEdge(rowEdgeType) )
        {
            // The series count is the number of row-edge members; without a row edge it stays 0.
            count = m_cubeDataModel.getEdgeExtent(rowEdgeType);
        }
        return count;
    }

    @Override
    protected void initDataSource() throws BISvsException
    {
        // Other methods cast m_dataSource to this adapter type, so creating any other type here
        // would make those casts throw ClassCastException.
        m_dataSource = new DVTWaterfallChartCubeDataModelAdapter(m_cubeDataModel);
    }

    @Override
    protected CustomDVTToolTipCallback getTooltipCallBack()
    {
        // The waterfall tooltip is given the same data source and the composer's locale.
        return new WaterfallTooltipCallback(m_dataSource, m_locale);
    }

    /**
     * Set bar colors from the waterfall format.
     */
    private  void _setWaterfallFormat()
    {
        ChartDisplay.WaterfallChartFormat waterfallChartFormat = m_cvDefn.getChartDisplay().getWaterfallFormat();
        // If there is no waterfall format, the mode stays empty and the default increase-decrease
        // colors apply; a mode that matches none of the branches leaves all four colors unchanged.
        String waterfallChartColorMode = "";
        if (!ChartUtils.isNull(waterfallChartFormat))
        {
            waterfallChartColorMode = waterfallChartFormat.getFormatValue();
        }
        // default Increase-Decrease Balance
        if ( waterfallChartColorMode.equals("") || waterfallChartColorMode.equals(INC_DEC_BAL) )
        {
            firstBarColor = increasingBarColor = GREEN;
            decreasingBarColor = RED;
            runningBalanceColor = BLUE_DEFAULT;
        }
        else if ( waterfallChartColorMode.equals(FIR_INC_DEC_BAL) )
        {
            firstBarColor = runningBalanceColor = BLUE_DEFAULT;
            increasingBarColor = GREEN;
            decreasingBarColor = RED;
        }
        else if ( waterfallChartColorMode.equals(SINGLE_COLOR) )
        {
            firstBarColor = increasingBarColor = decreasingBarColor = runningBalanceColor = BLUE_DEFAULT;
        }
        else if ( waterfallChartColorMode.equals(DUAL_COLOR) )
        {
            firstBarColor = runningBalanceColor = BLUE_DEFAULT;
            increasingBarColor = decreasingBarColor = BLUE_DUAL_COLOR;
        }
        else if ( waterfallChartColorMode.equals(CUSTOM) )
        {
            // If the flag is true, firstBarColor is left with whatever value it already had.
            // Color.decode accepts strings such as "#669933" and throws NumberFormatException on
            // text it cannot parse.
            if (!m_bIsUseIncDecColor)
            {
                firstBarColor = Color.decode(waterfallChartFormat.getCustomBarFormats().get(FIRST).value);
            }
            increasingBarColor = Color.decode(waterfallChartFormat.getCustomBarFormats().get("inc").value);
            decreasingBarColor = Color.decode(waterfallChartFormat.getCustomBarFormats().get("dec").value);
            runningBalanceColor = Color.decode(waterfallChartFormat.getCustomBarFormats().get("running").value);
        }

    }
}
