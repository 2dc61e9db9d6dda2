/*
 * Holds a cube as it is filled in: header edges kept by edge type, data rows as lists of cells,
 * and property specs by name. Reads on DATA_EDGE go to the rows, where the position picks the row
 * and the cell index is the column. Reads on other edges go to the Edge objects.
 */
package oracle.bi.nanserver.svs.datamodel;

import java.util.ArrayList;
import java.util.EnumMap;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import oracle.bi.nanserver.svs.model.EdgeType;
import oracle.bi.nanserver.svs.model.PropertySpec;

/** A cube built edge by edge and row by row. */
public class CubeDataModelBuilder extends AbstractDataModel implements CubeDataModel
{
    /**
     * An EnumMap keyed by edge type; entries appear only through getEdge.
     */
    private final Map<EdgeType, Edge> edges = new EnumMap<EdgeType, Edge>(EdgeType.class);
    /**
     * Each row is a list of cells and each cell a map of its properties. The first row's length is
     * taken as the column count for all rows.
     */
    private final List<List<Map<CellProperty, Object>>> rows = new ArrayList<List<Map<CellProperty, Object>>>();
    private final Map<String, PropertySpec> propertySpecs = new HashMap<String, PropertySpec>();

    /** The edge of that type, made empty on first use. */
    public Edge getEdge(EdgeType type)
    {
        Edge e = edges.get(type);
        if (e == null)
        {
            e = new Edge(type);
            edges.put(type, e);
        }
        return e;
    }

    public void addDataRow(List<Map<CellProperty, Object>> row)
    {
        rows.add(row);
    }

    public void addPropertySpec(PropertySpec spec)
    {
        // Keyed by the spec's name; a second spec with the same name replaces the first.
        propertySpecs.put(spec.getName(), spec);
    }

    public PropertySpec getPropertySpec(String id)
    {
        return propertySpecs.get(id);
    }

    public int getEdgeExtent(EdgeType edge)
    {
        // With two rows of three cells, DATA_EDGE has extent 2 and layer count 3. An edge that was
        // never fetched counts 0 and is not created.
        if (edge == EdgeType.DATA_EDGE)
            return rows.size();
        Edge e = edges.get(edge);
        return e == null ? 0 : e.getExtent();
    }

    public int getLayerCount(EdgeType edge)
    {
        if (edge == EdgeType.DATA_EDGE)
            return rows.isEmpty() ? 0 : rows.get(0).size();
        Edge e = edges.get(edge);
        return e == null ? 0 : e.getLayerCount();
    }

    public Map<CellProperty, Object> getValuesPropEnum(EdgeType edge, int layerOrColumn, int position)
    {
        // The position picks the row and layerOrColumn picks the cell. A header edge is fetched
        // through getEdge, which adds an empty edge when it is absent.
        if (edge == EdgeType.DATA_EDGE)
            return rows.get(position).get(layerOrColumn);
        return getEdge(edge).getLayer(layerOrColumn).getValues(position);
    }

    public boolean hasEdge(EdgeType edge)
    {
        // True once a header edge has a layer, or once DATA_EDGE has a first row with at least one
        // cell.
        return getLayerCount(edge) > 0;
    }

    public Object getValue(EdgeType edge, int layerOrColumn, int position)
    {
        return getValue(edge, layerOrColumn, position, CellProperty.DEFAULT_VALUE);
    }

    public Object getValue(EdgeType edge, int layerOrColumn, int position, CellProperty property)
    {
        Map<CellProperty, Object> values = getValuesPropEnum(edge, layerOrColumn, position);
        return values == null ? null : values.get(property);
    }

    public Object getValue(EdgeType edge, int layerOrColumn, int position, String property)
    {
        // Only the name "formatSpecId" is known; any other name gives null.
        return "formatSpecId".equals(property) ? getValue(edge, layerOrColumn, position, CellProperty.FORMAT_SPEC_ID) : null;
    }

    public boolean isMeasureListLayer(EdgeType edge, int layer)
    {
        // The layer bound check runs before getEdge, so asking about an absent edge returns false
        // without adding that edge.
        return edge != EdgeType.DATA_EDGE && layer < getLayerCount(edge) && getEdge(edge).getLayer(layer).isMeasure();
    }

    /** The model holds the data of a single section, which every slice shows. */
    public void setEdgeCurrentSlice(EdgeType edge, int position)
    {
    }

    public boolean isEmpty()
    {
        // Empty only when there are no rows and both the row edge and the column edge have no
        // positions; other edges are not checked.
        return rows.isEmpty() && getEdgeExtent(EdgeType.ROW_EDGE) == 0 && getEdgeExtent(EdgeType.COLUMN_EDGE) == 0;
    }
}
