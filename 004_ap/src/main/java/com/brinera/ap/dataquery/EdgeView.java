/*
 * Declares access to the headers along a result's edges: per-edge-type tuple counts and fetching,
 * lookup of edge-cell properties by edge type, tuple index and top offset, and the layer
 * properties of each tuple.
 */
package com.brinera.ap.dataquery;

import com.brinera.ap.APException;

public interface EdgeView {


    /**
     * Edge type codes run 0 to 3 with TOTAL_EDGE_TYPES as their count, so a loop from 0 to below
     * TOTAL_EDGE_TYPES visits each edge type once.
     */
    public static final int EDGE_TYPE_ROW=0;
    public static final int EDGE_TYPE_COLUMN=1;
    public static final int EDGE_TYPE_PAGE=2;
    public static final int EDGE_TYPE_SLICER=3;
    public static final int TOTAL_EDGE_TYPES=4;

    public EdgeCellProperty[] getEdgeCellProperties(int edgeType, int tupleIndex, int topOffset)
                              throws APException;
    public EdgeCellProperty getEdgeCellProperty(String propertyID, int edgeType, int tupleIndex, int topOffset)
                            throws APException;
    public String getEdgeCellPropertyStringValue(String propertyID, int edgeType, int tupleIndex, int topOffset)
                                         throws APException;
    public int getLayerCount()
               throws APException;
    public LayerProperty[] getLayerProperties(int tupleIndex)
                   throws APException;

    public int getTupleCount(int edgeType)
               throws APException;

    public int fetchEdgeCells(int edgeType, int firstTuple, int tupleCount)
                       throws APException;
    public int getFetchedPageCount()
               throws APException;
    public int getFetchedTupleCount(int edgeType)
               throws APException;
}
