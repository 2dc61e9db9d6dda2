package oracle.bi.nanserver.svs.datamodel.dvt;

import java.util.ArrayList;
import java.util.List;

import oracle.bi.nanserver.svs.datamodel.CubeDataModel;
import oracle.bi.nanserver.svs.model.EdgeType;

/**
 * The cube of a micro chart: its data items are the first data column's values, one per data
 * row, in the cube's order.
 */
public class MicroChartDataModelAdapter
{
    private final List<Object> m_dataItems = new ArrayList<Object>();

    public MicroChartDataModelAdapter(CubeDataModel cube)
    {
        if (cube.hasEdge(EdgeType.DATA_EDGE))
        {
            for (int row = 0; row < cube.getEdgeExtent(EdgeType.DATA_EDGE); row++)
                m_dataItems.add(cube.getValue(EdgeType.DATA_EDGE, 0, row));
        }
    }

    public List<Object> getDataItems()
    {
        return m_dataItems;
    }
}
