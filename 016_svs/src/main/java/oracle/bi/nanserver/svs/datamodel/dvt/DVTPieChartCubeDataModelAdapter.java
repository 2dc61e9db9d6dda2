package oracle.bi.nanserver.svs.datamodel.dvt;

import oracle.bi.nanserver.svs.datamodel.CellProperty;
import oracle.bi.nanserver.svs.datamodel.CubeDataModel;
import oracle.bi.nanserver.svs.metadata.chart.ChartViewDefn;
import oracle.bi.nanserver.svs.model.EdgeType;
import oracle.dss.util.ColumnOutOfRangeException;
import oracle.dss.util.RowOutOfRangeException;

/**
 * The cube of a pie chart: each data row is a slice (a group of the chart, labelled by the row
 * edge's headers) and each data column a pie (a series, labelled by the column edge's headers).
 */
public class DVTPieChartCubeDataModelAdapter extends BaseDVTCubeDataModelAdapter
{
    private double[][] m_percentages = new double[0][];

    public DVTPieChartCubeDataModelAdapter(CubeDataModel cube)
    {
        super(cube);
    }

    @Override
    public int getEdge(EdgeType type)
    {
        return type == EdgeType.ROW_EDGE ? 0 : 1;
    }

    @Override
    public int getEdgeExtent(int edge)
    {
        return super.getEdgeExtent(edge == 0 ? 1 : 0);
    }

    @Override
    public int getMappedColumnSliceForXML(int g)
    {
        return super.getMappedRowSliceForXML(g);
    }

    @Override
    public int getMappedRowSliceForXML(int s)
    {
        return super.getMappedColumnSliceForXML(s);
    }

    @Override
    public Object getValue(int series, int group, String type) throws RowOutOfRangeException, ColumnOutOfRangeException
    {
        return super.getValue(group, series, type);
    }

    @Override
    public String getSliceLabel(int edge, int slice)
    {
        return super.getSliceLabel(edge == 0 ? 1 : 0, slice);
    }

    @Override
    public String getMember(int series, int group, String dimension)
    {
        return super.getMember(group, series, dimension);
    }

    /** Works out each slice's share of its pie, from the values of the pie's positive slices. */
    public void populatePiePercentageValues(ChartViewDefn viewDefn)
    {
        int pies = getEdgeExtent(1), slices = getEdgeExtent(0);
        m_percentages = new double[pies][slices];
        for (int p = 0; p < pies; p++)
        {
            double total = 0;
            for (int s = 0; s < slices; s++)
                total += positive(m_cube.getValue(EdgeType.DATA_EDGE, p, s, CellProperty.DEFAULT_VALUE));
            for (int s = 0; s < slices; s++)
                m_percentages[p][s] = total == 0 ? 0
                    : positive(m_cube.getValue(EdgeType.DATA_EDGE, p, s, CellProperty.DEFAULT_VALUE)) / total;
        }
    }

    private static double positive(Object value)
    {
        return value instanceof Number && ((Number)value).doubleValue() > 0 ? ((Number)value).doubleValue() : 0;
    }

    /** The share (0 to 1) of a slice of a pie, once the percentages are worked out. */
    public double getPiePercentage(int pie, int slice)
    {
        return m_percentages[pie][slice];
    }
}
