package com.brinera.ap.adm;

import com.brinera.ap.APException;

public abstract class HssRemoteSessionRoot extends HssSessionRoot
{
    /**
     * Edges 0 and 1 cache names per fixed-edge tuple, while edge n of 2 or more uses slot n-2.
     * Names are fetched only on first request.
     */
    public int HssQryGetEdgeCellEx(Object ocursor, int fixedEdge,
            int fixedEdgeTuple, int edge, int layer, int cell, String[] sCell,
            int[] segment, int[] properties) throws APException
    {
        RemoteCubeViewCursor cursor = (RemoteCubeViewCursor) ocursor;
        String [] names = null;

        // edge 0 is rows, edge 1 is columns, higher edges are pages
        if (edge == 0)
            names = cursor.m_rowNames[fixedEdgeTuple];
        else if (edge == 1)
            names = cursor.m_columnNames[fixedEdgeTuple];
        else
            names = cursor.m_edgeNames[edge-2];
        
        if (names == null)
        {
            // Fetches the edge cells into the cursor, then reads the cached names again.
            HssQryGetEdgeCells(ocursor, fixedEdgeTuple, edge);
            
            if (edge == 0)
                names = cursor.m_rowNames[fixedEdgeTuple];
            else if (edge == 1)
                names = cursor.m_columnNames[fixedEdgeTuple];
            else
                names = cursor.m_edgeNames[edge-2];
        }
        
        // Names are stored cell by cell, with m_layers[edge] entries per cell. With 3 layers, cell
        // 2 layer 1 is index 7.
        int index = (cell * cursor.m_layers[edge]) + layer;
        sCell[0] = names[index];
        
        if (edge == 0)
        {
            // The segment lookup uses the cell number, but the property count uses the flat name
            // index.
            segment[0] = getSegmentNumber(cursor.m_rowSegments[fixedEdgeTuple], cell);
            properties[0] = getPropertyCount(cursor.m_rowEdgeCellProperties[fixedEdgeTuple], index);
        }
        else if (edge == 1)
        {
            segment[0] = getSegmentNumber(cursor.m_columnSegments[fixedEdgeTuple], cell);
            properties[0] = getPropertyCount(cursor.m_columnEdgeCellProperties[fixedEdgeTuple], index);
        }
        else
        {
            segment[0] = getSegmentNumber(cursor.m_segments[edge-2], cell);
            properties[0] = getPropertyCount(cursor.m_edgeCellProperties[edge-2], index);
        }
        
        return 0;
    }
    
    public abstract int HssQryGetEdgeCells(Object ocursor, int fixedEdgeTuple,
            int edge) throws APException;

    /**
     * Get the number of properties of the member selection object
     * identified by cell in properties. The list of properties
     * contains pairs of number of properties and the index of the
     * exclusive end of cells. For example {2, 2, 3, 5} means, cells
     * 0 and 1 have 2 properties. Cells 2, 3, and 4 have 3 properties.
     * 
     * @param properties The property list.
     * @param cell The index of the current cell.
     * @return The number of properties of the current cell.
     */
    private int getPropertyCount(int[] properties, int cell)
    {
        int i = 0;
        for (; i+1 < properties.length; i += 2)
        {
            if (cell < properties[i+1] )
            {
                break;
            }
        }
        
        return properties[i];
    }
    
    /**
     * Get the number of segment of the member selection object
     * identified by cell. The list of segment contains the
     * exclusive end index of items of this segment for each segment 
     * in the edge.
     * 
     * @param segment The segment list.
     * @param cell The index of the current cell.
     * @return The number of segment of the current cell.
     */
    private int getSegmentNumber(int[] segment, int cell)
    {
        // A first entry of 0 puts every cell in segment 0. Otherwise, with {n, 5, 8}, cells 0 to 4
        // give 0 and cells 5 to 7 give 1. A cell at or past the last end gives length - 1.
        if (segment[0] == 0)
            return 0;
        
        int i = 1;
        for (; i < segment.length; ++i)
        {
            if (cell < segment[i] )
            {
                break;
            }
        }
        
        return i - 1;
    }
}
