package oracle.bi.nanserver.svs.datamodel.dvt;

import java.awt.Color;
import java.util.ArrayList;

import oracle.bi.nanserver.svs.datamodel.CubeDataModel;
import oracle.bi.nanserver.svs.metadata.chart.ChartDisplay;
import oracle.bi.nanserver.svs.metadata.chart.ChartViewDefn;
import oracle.bi.nanserver.svs.model.EdgeType;
import oracle.bi.nanserver.svs.viewgen.dvt.chart.composer.WaterfallChartComposer;
import oracle.dss.util.ColumnOutOfRangeException;
import oracle.dss.util.RowOutOfRangeException;

/**
 * The cube of a waterfall chart, drawn as stacked bars. The groups are the data rows, each
 * showing the change of the first data column's value, and a last group showing the total. Series
 * 0 is the hidden base a bar stands on (the running total before it), series 1 the increases,
 * series 2 the decreases and series 3 the total. For example, values 10, -4 and 6 give bases 0, 6
 * and 6, increases 10, 0 and 6, decreases 0, 4 and 0, and a total of 12.
 */
public class DVTWaterfallChartCubeDataModelAdapter extends BaseDVTCubeDataModelAdapter
{
    /** A legend entry: the label of a series and the color of its bars. */
    public static class LegendLabelColorPair
    {
        private final String m_label;
        private final Color m_color;

        public LegendLabelColorPair(String label, Color color)
        {
            m_label = label;
            m_color = color;
        }

        public Color getColor()
        {
            return m_color;
        }
    }

    private final double[] m_actual;
    private final double[] m_running;
    private final ArrayList<LegendLabelColorPair> m_legendItems = new ArrayList<LegendLabelColorPair>();
    private String m_totalLabel = "";

    public DVTWaterfallChartCubeDataModelAdapter(CubeDataModel cube)
    {
        super(cube);
        int rows = cube.hasEdge(EdgeType.DATA_EDGE) ? cube.getEdgeExtent(EdgeType.DATA_EDGE) : 0;
        m_actual = new double[rows];
        m_running = new double[rows];
        double running = 0;
        for (int r = 0; r < rows; r++)
        {
            Object v = cube.getValue(EdgeType.DATA_EDGE, 0, r);
            m_actual[r] = v instanceof Number ? ((Number)v).doubleValue() : 0;
            running += m_actual[r];
            m_running[r] = running;
        }
    }

    /**
     * Names the increase, decrease and total series by values[0], values[1] and values[2] (the
     * last also labels the total bar), and colors them as the view's waterfall format asks.
     */
    public void populateWaterfallData(String[] values, ChartViewDefn cvDefn)
    {
        ChartDisplay.WaterfallChartFormat format =
            cvDefn.getChartDisplay() == null ? null : cvDefn.getChartDisplay().getWaterfallFormat();
        String mode = format == null ? "" : format.getFormatValue();
        Color inc = WaterfallChartComposer.GREEN, dec = WaterfallChartComposer.RED,
            total = WaterfallChartComposer.BLUE_DEFAULT;
        if (WaterfallChartComposer.SINGLE_COLOR.equals(mode))
            inc = dec = WaterfallChartComposer.BLUE_DEFAULT;
        else if (WaterfallChartComposer.DUAL_COLOR.equals(mode))
            inc = dec = WaterfallChartComposer.BLUE_DUAL_COLOR;
        else if (WaterfallChartComposer.CUSTOM.equals(mode))
        {
            inc = Color.decode(format.getCustomBarFormats().get("inc").value);
            dec = Color.decode(format.getCustomBarFormats().get("dec").value);
            total = Color.decode(format.getCustomBarFormats().get("running").value);
        }
        m_legendItems.clear();
        m_legendItems.add(new LegendLabelColorPair(values[0], inc));
        m_legendItems.add(new LegendLabelColorPair(values[1], dec));
        m_legendItems.add(new LegendLabelColorPair(values[2], total));
        m_totalLabel = values[2];
    }

    public ArrayList getLegendItemPairs()
    {
        return m_legendItems;
    }

    public int getLegendItemsSize()
    {
        return m_legendItems.size();
    }

    /** The change a group shows: its own value, or the total for the last group. */
    public double getActualValue(int group)
    {
        return group < m_actual.length ? m_actual[group] : getRunningTotal(group);
    }

    /** The running total after a group; the total for the last group. */
    public double getRunningTotal(int group)
    {
        return m_running.length == 0 ? 0 : m_running[Math.min(group, m_running.length - 1)];
    }

    @Override
    public int getEdgeExtent(int edge)
    {
        return edge == 0 ? m_actual.length + 1 : 4;
    }

    @Override
    public Object getValue(int series, int group, String type) throws RowOutOfRangeException, ColumnOutOfRangeException
    {
        if (series < 0 || series > 3)
            throw new RowOutOfRangeException("Row " + series + " is out of range");
        if (group < 0 || group > m_actual.length)
            throw new ColumnOutOfRangeException("Column " + group + " is out of range");
        if (type != null)
            return null;
        if (group == m_actual.length)
            return series == 3 ? getRunningTotal(group) : 0.0;
        double v = m_actual[group];
        double before = m_running[group] - v;
        switch (series)
        {
            case 0:
                return v >= 0 ? before : before + v;
            case 1:
                return v >= 0 ? v : 0.0;
            case 2:
                return v < 0 ? -v : 0.0;
            default:
                return 0.0;
        }
    }

    @Override
    public String getSliceLabel(int edge, int slice)
    {
        if (edge == 0)
            return slice < m_actual.length ? super.getSliceLabel(1, slice) : m_totalLabel;
        return slice == 0 || slice > m_legendItems.size() ? "" : m_legendItems.get(slice - 1).m_label;
    }
}
