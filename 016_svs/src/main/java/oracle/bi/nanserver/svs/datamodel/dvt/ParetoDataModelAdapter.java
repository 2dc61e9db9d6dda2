package oracle.bi.nanserver.svs.datamodel.dvt;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import oracle.bi.nanserver.svs.datamodel.CubeDataModel;
import oracle.bi.nanserver.svs.model.EdgeType;
import oracle.dss.util.ColumnOutOfRangeException;
import oracle.dss.util.RowOutOfRangeException;

/**
 * The cube of a Pareto chart: the data rows (the groups) in descending order of the first data
 * column's absolute value; series 0 is that value, series 1 the cumulative percentage of the
 * total up to and including the row.
 */
public class ParetoDataModelAdapter extends BaseDVTCubeDataModelAdapter
{
    /**
     * Entry g is the cube data row shown as group g.
     */
    private final List<Integer> m_order = new ArrayList<Integer>();
    /**
     * Entry g is the cumulative percentage after group g, from 0 to 100.
     */
    private final double[] m_cumulative;

    public ParetoDataModelAdapter(CubeDataModel cube)
    {
        super(cube);
        int rows = cube.getEdgeExtent(EdgeType.DATA_EDGE);
        for (int r = 0; r < rows; r++)
            m_order.add(r);
        // The sort is stable, so rows with equal absolute values keep their cube order. Comparing
        // b to a gives descending order.
        Collections.sort(m_order, new Comparator<Integer>()
        {
            public int compare(Integer a, Integer b)
            {
                return Double.compare(value(b), value(a));
            }
        });
        m_cumulative = new double[rows];
        double total = 0, running = 0;
        // The total is of absolute values, so with a nonzero total the last percentage is 100. For
        // example, values 3, -5 and 2 give order 1, 0, 2, a total of 10 and percentages 50, 80 and
        // 100.
        for (int r = 0; r < rows; r++)
            total += value(r);
        for (int g = 0; g < rows; g++)
        {
            running += value(m_order.get(g));
            // A zero total, such as when every cell is zero or not a number, makes every
            // percentage 0.
            m_cumulative[g] = total == 0 ? 0 : running * 100 / total;
        }
    }

    private double value(int row)
    {
        Object v = m_cube.hasEdge(EdgeType.DATA_EDGE) ? m_cube.getValue(EdgeType.DATA_EDGE, 0, row) : null;
        // A cell that is not a Number counts as 0.
        return v instanceof Number ? Math.abs(((Number)v).doubleValue()) : 0;
    }

    @Override
    public int getEdgeExtent(int edge)
    {
        // Edge 0 has one group per data row. Edge 1 has the two series.
        return edge == 0 ? m_order.size() : 2;
    }

    @Override
    public Object getValue(int series, int group, String type) throws RowOutOfRangeException, ColumnOutOfRangeException
    {
        // The series is not range-checked, so any series other than 1 reads the value.
        if (group < 0 || group >= m_order.size())
            throw new ColumnOutOfRangeException("Column " + group + " is out of range");
        if (series == 1)
            return m_cumulative[group];
        // This reads the sorted row's first data column through the base checks on row and column.
        return super.getValue(m_order.get(group), 0, type);
    }

    @Override
    public String getSliceLabel(int edge, int slice)
    {
        if (edge == 0)
            return super.getSliceLabel(1, m_order.get(slice));
        // Series 0 is labelled by the column edge headers at slice 0; series 1 is labelled "%".
        return slice == 0 ? super.getSliceLabel(0, 0) : "%";
    }
}
