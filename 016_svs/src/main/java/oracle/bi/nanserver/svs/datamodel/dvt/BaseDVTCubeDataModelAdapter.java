package oracle.bi.nanserver.svs.datamodel.dvt;

import oracle.bi.nanserver.svs.datamodel.CubeDataModel;
import oracle.bi.nanserver.svs.model.EdgeType;

/**
 * Shows a cube to the chart library: series are the cube's data rows and groups its data
 * columns, in the cube's order.
 */
public class BaseDVTCubeDataModelAdapter
{
    protected final CubeDataModel m_cube;

    public BaseDVTCubeDataModelAdapter(CubeDataModel cube)
    {
        m_cube = cube;
    }

    public CubeDataModel getCubeDataModel()
    {
        return m_cube;
    }

    /** The data row of series s of the chart's XML, or -1 when there is none. */
    public int getMappedRowSliceForXML(int s)
    {
        return s >= 0 && s < m_cube.getEdgeExtent(EdgeType.DATA_EDGE) ? s : -1;
    }

    /** The data column of group g of the chart's XML, or -1 when there is none. */
    public int getMappedColumnSliceForXML(int g)
    {
        return g >= 0 && g < m_cube.getLayerCount(EdgeType.DATA_EDGE) ? g : -1;
    }
}
