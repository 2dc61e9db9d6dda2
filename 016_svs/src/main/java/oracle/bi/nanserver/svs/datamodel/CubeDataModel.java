package oracle.bi.nanserver.svs.datamodel;

import java.util.Map;

import oracle.bi.nanserver.svs.model.EdgeType;
import oracle.bi.nanserver.svs.model.PropertySpec;

/**
 * The data of a table, pivot table or chart: edges of headers and the data cells between them.
 * On a header edge, a cell is found by layer and position; on DATA_EDGE, by column and row.
 */
public interface CubeDataModel extends DataModel
{
    /** Positions along a header edge; rows of data for DATA_EDGE. */
    int getEdgeExtent(EdgeType edge);

    /** Layers of a header edge; columns of data for DATA_EDGE. */
    int getLayerCount(EdgeType edge);

    Map<CellProperty, Object> getValuesPropEnum(EdgeType edge, int layerOrColumn, int position);

    /** Whether the model has that edge, with at least one layer (one column for DATA_EDGE). */
    boolean hasEdge(EdgeType edge);

    /** The value (DEFAULT_VALUE) of a cell. */
    Object getValue(EdgeType edge, int layerOrColumn, int position);

    /** A property of a cell, or null when the cell does not carry it. */
    Object getValue(EdgeType edge, int layerOrColumn, int position, CellProperty property);

    /**
     * A property of a cell by the name the server gives it ("formatSpecId": FORMAT_SPEC_ID), or
     * null when the cell does not carry it.
     */
    Object getValue(EdgeType edge, int layerOrColumn, int position, String property);

    /** Whether that layer of a header edge lists the measures. */
    boolean isMeasureListLayer(EdgeType edge, int layer);

    /** Makes the slice at that position of the edge the one the model's views show. */
    void setEdgeCurrentSlice(EdgeType edge, int position);

    /** A property, such as a format, the server attached to the model under a name; or null. */
    PropertySpec getPropertySpec(String id);
}
