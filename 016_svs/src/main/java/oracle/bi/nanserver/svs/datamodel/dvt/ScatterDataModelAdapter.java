package oracle.bi.nanserver.svs.datamodel.dvt;

import java.util.ArrayList;
import java.util.List;

import oracle.bi.nanserver.svs.datamodel.CellProperty;
import oracle.bi.nanserver.svs.datamodel.CubeDataModel;
import oracle.bi.nanserver.svs.metadata.chart.ChartSelections;
import oracle.bi.nanserver.svs.model.EdgeType;
import oracle.dss.util.ColumnOutOfRangeException;
import oracle.dss.util.RowOutOfRangeException;

/**
 * The cube of a scatter chart: each data row is a point (a series, labelled by the row edge's
 * headers) whose groups are its X and Y measures, taken from the data columns whose measure
 * header carries those measures' column IDs.
 */
public class ScatterDataModelAdapter extends BaseDVTCubeDataModelAdapter
{
    /** The data column of each group: X, then Y (then Z for bubbles). */
    protected final List<Integer> m_measureColumns = new ArrayList<Integer>();

    public ScatterDataModelAdapter(CubeDataModel cube, List<ChartSelections.MeasureColumn> measures)
    {
        super(cube);
        addMeasure(measures, ChartSelections.MeasureType.X);
        addMeasure(measures, ChartSelections.MeasureType.Y);
    }

    /** Adds the data column of the measure of that type, when the cube has it. */
    protected void addMeasure(List<ChartSelections.MeasureColumn> measures, ChartSelections.MeasureType type)
    {
        for (ChartSelections.MeasureColumn m : measures)
            if (m.measureType == type)
                for (int c = 0; c < m_cube.getEdgeExtent(EdgeType.COLUMN_EDGE); c++)
                    for (int layer = 0; layer < m_cube.getLayerCount(EdgeType.COLUMN_EDGE); layer++)
                        if (m_cube.isMeasureListLayer(EdgeType.COLUMN_EDGE, layer)
                            && m.getColumnId().equals(m_cube.getValue(EdgeType.COLUMN_EDGE, layer, c, CellProperty.KEY_VALUE)))
                            m_measureColumns.add(c);
    }

    @Override
    public int getEdgeExtent(int edge)
    {
        return edge == 0 ? m_measureColumns.size() : super.getEdgeExtent(edge);
    }

    @Override
    public int getMappedColumnSlice(int g)
    {
        return m_measureColumns.get(g);
    }

    @Override
    public Object getValue(int row, int column, String type) throws RowOutOfRangeException, ColumnOutOfRangeException
    {
        if (column < 0 || column >= m_measureColumns.size())
            throw new ColumnOutOfRangeException("Column " + column + " is out of range");
        return super.getValue(row, m_measureColumns.get(column), type);
    }

    @Override
    public String getSliceLabel(int edge, int slice)
    {
        return super.getSliceLabel(edge, edge == 0 ? m_measureColumns.get(slice) : slice);
    }
}
