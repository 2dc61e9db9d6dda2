package oracle.bi.nanserver.svs.datamodel.dvt;

import oracle.bi.nanserver.svs.datamodel.CellProperty;
import oracle.bi.nanserver.svs.datamodel.CubeDataModel;
import oracle.bi.nanserver.svs.model.EdgeType;
import oracle.dss.util.ColumnOutOfRangeException;
import oracle.dss.util.DataAccess;
import oracle.dss.util.EdgeOutOfRangeException;
import oracle.dss.util.LayerOutOfRangeException;
import oracle.dss.util.RowOutOfRangeException;
import oracle.dss.util.SliceOutOfRangeException;

/**
 * Shows a cube to the chart library: series are the cube's data rows and groups its data
 * columns, in the cube's order. Edge 1 of the chart is the cube's row edge, edge 0 its column
 * edge; series are labelled by the row edge's headers and groups by the column edge's.
 */
public class BaseDVTCubeDataModelAdapter implements DataAccess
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

    /** The data column a group of the chart shows. */
    public int getMappedColumnSlice(int g)
    {
        return g;
    }

    /** The cube's edge of a chart edge: 1 the row edge, 0 the column edge. */
    protected static EdgeType edgeType(int edge) throws EdgeOutOfRangeException
    {
        if (edge == 0)
            return EdgeType.COLUMN_EDGE;
        if (edge == 1)
            return EdgeType.ROW_EDGE;
        throw new EdgeOutOfRangeException("Edge " + edge + " is out of range");
    }

    /** The cube's edge of a chart edge, as getEdge maps them. */
    private EdgeType cubeEdge(int edge) throws EdgeOutOfRangeException
    {
        EdgeType e = edgeType(edge);
        return getEdge(e) == edge ? e : e == EdgeType.ROW_EDGE ? EdgeType.COLUMN_EDGE : EdgeType.ROW_EDGE;
    }

    /** The chart edge of a cube edge: 1 for the row edge, 0 for the column edge. */
    public int getEdge(EdgeType type)
    {
        return type == EdgeType.ROW_EDGE ? 1 : 0;
    }

    public int getEdgeExtent(int edge)
    {
        return edge == 1 ? m_cube.getEdgeExtent(EdgeType.DATA_EDGE) : m_cube.getLayerCount(EdgeType.DATA_EDGE);
    }

    /** The value of a data cell; type null asks for the value itself, else "formattedValue". */
    public Object getValue(int row, int column, String type) throws RowOutOfRangeException, ColumnOutOfRangeException
    {
        if (row < 0 || row >= m_cube.getEdgeExtent(EdgeType.DATA_EDGE))
            throw new RowOutOfRangeException("Row " + row + " is out of range");
        if (column < 0 || column >= m_cube.getLayerCount(EdgeType.DATA_EDGE))
            throw new ColumnOutOfRangeException("Column " + column + " is out of range");
        return m_cube.getValue(EdgeType.DATA_EDGE, column, row,
            "formattedValue".equals(type) ? CellProperty.FORMATTED_VALUE : CellProperty.DEFAULT_VALUE);
    }

    /** The headers of all layers of a chart edge at a slice, joined by " - ". */
    public String getSliceLabel(int edge, int slice)
    {
        EdgeType type = edge == 1 ? EdgeType.ROW_EDGE : EdgeType.COLUMN_EDGE;
        StringBuilder label = new StringBuilder();
        if (!m_cube.hasEdge(type))
            return "";
        for (int layer = 0; layer < m_cube.getLayerCount(type); layer++)
        {
            if (label.length() > 0)
                label.append(" - ");
            label.append(m_cube.getValue(type, layer, slice, CellProperty.FORMATTED_VALUE));
        }
        return label.toString();
    }

    /**
     * The member of a data item in a dimension: for MEASURES the measure's key, otherwise the
     * header of the layer of that name on the series' or the group's edge; null when there is none.
     */
    public String getMember(int series, int group, String dimension)
    {
        for (EdgeType type : new EdgeType[] { EdgeType.ROW_EDGE, EdgeType.COLUMN_EDGE })
        {
            int slice = type == EdgeType.ROW_EDGE ? series : group;
            for (int layer = 0; m_cube.hasEdge(type) && layer < m_cube.getLayerCount(type); layer++)
            {
                boolean measure = m_cube.isMeasureListLayer(type, layer);
                if (measure ? "MEASURES".equals(dimension) : layerNamed(type, layer, dimension))
                    return String.valueOf(m_cube.getValue(type, layer, slice, measure ? CellProperty.KEY_VALUE : CellProperty.DEFAULT_VALUE));
            }
        }
        return null;
    }

    private boolean layerNamed(EdgeType type, int layer, String name)
    {
        return m_cube instanceof oracle.bi.nanserver.svs.datamodel.CubeDataModelBuilder
            && name.equals(((oracle.bi.nanserver.svs.datamodel.CubeDataModelBuilder)m_cube).getEdge(type).getLayer(layer).getName());
    }

    /** The edge that lists the measures: the column edge unless only the row edge has them. */
    public EdgeType getMeasureEdgeType()
    {
        for (int layer = 0; layer < m_cube.getLayerCount(EdgeType.ROW_EDGE); layer++)
            if (m_cube.isMeasureListLayer(EdgeType.ROW_EDGE, layer))
                return EdgeType.ROW_EDGE;
        return EdgeType.COLUMN_EDGE;
    }

    public EdgeType getNonMeasureEdgeType()
    {
        return getMeasureEdgeType() == EdgeType.ROW_EDGE ? EdgeType.COLUMN_EDGE : EdgeType.ROW_EDGE;
    }

    public int getMeasureEdge()
    {
        return getEdge(getMeasureEdgeType());
    }

    /** The chart edge other than the measure edge. */
    public int getCategoryEdge(int measureEdge)
    {
        return measureEdge == 1 ? 0 : 1;
    }

    /** The layer of an edge that lists the measures, or 0. */
    public int getMeasureLayer(int edge) throws EdgeOutOfRangeException
    {
        EdgeType type = cubeEdge(edge);
        for (int layer = 0; layer < m_cube.getLayerCount(type); layer++)
            if (m_cube.isMeasureListLayer(type, layer))
                return layer;
        return 0;
    }

    /** The edge holding a layer of that name; the non-measure edge when none does. */
    public EdgeType getCategoryEdgeType(String name)
    {
        for (EdgeType type : new EdgeType[] { EdgeType.ROW_EDGE, EdgeType.COLUMN_EDGE })
            for (int layer = 0; layer < m_cube.getLayerCount(type); layer++)
                if (layerNamed(type, layer, name))
                    return type;
        return getNonMeasureEdgeType();
    }

    /** A header of an edge: "value" its formatted value, "rawValue" its value. */
    public Object getMemberMetadata(int edge, int layer, int slice, String type)
        throws EdgeOutOfRangeException, LayerOutOfRangeException, SliceOutOfRangeException
    {
        EdgeType e = cubeEdge(edge);
        if (layer < 0 || layer >= m_cube.getLayerCount(e))
            throw new LayerOutOfRangeException("Layer " + layer + " is out of range");
        if (slice < 0 || slice >= m_cube.getEdgeExtent(e))
            throw new SliceOutOfRangeException("Slice " + slice + " is out of range");
        return m_cube.getValue(e, layer, slice, "rawValue".equals(type) ? CellProperty.DEFAULT_VALUE : CellProperty.FORMATTED_VALUE);
    }
}
