package com.brinera.ap.adm;

import com.brinera.ap.APException;
import com.brinera.ap.IAPMdDimension;
import com.brinera.ap.IAPNamedObject;
import com.brinera.ap.IAPQryCubeViewEdge;
import com.brinera.ap.IAPQryMemberSelection;
import com.brinera.ap.dataquery.EdgeCellProperty;
import com.brinera.ap.dataquery.LayerProperty;

/** Stores layer data for an edge. */
public class HssQryCubeViewEdgeLayerData {
    /** The session. */
    private HssConnSessionWrapper m_rSession;
    /** The edge. */
    private HssQryCubeViewEdge m_rEdge;
    /** The total tuple count of the last fetch. */
    private int m_iFetchedTotalTupleCount;
    /** The page number of the start queried. */
    private int m_iFetchingStartPage;
    /** The start tuple of the last fetch. */
    private int m_iFetchingStartTuple;
    /** The page count of the last fetch. */
    private int m_iFetchedPageCount;
    /** The tuple count of each fetched page. */
    private int[] m_aiFetchedTupleCount;
    /** The additional settings for data retrieval. */
    AdditionalDataInfoHelper m_rAdditionalDataInfo;

    /**
     * Constructor.
     *
     * @param rEdge The edge.
     * @param session The session.
     * @param rAdditionalDataInfo The additional data flags.
     */
    public HssQryCubeViewEdgeLayerData(HssQryCubeViewEdge rEdge, HssConnSessionWrapper session, AdditionalDataInfoHelper rAdditionalDataInfo) {
        m_rEdge = rEdge;
        m_rSession = session;
        m_rAdditionalDataInfo = rAdditionalDataInfo;
    }

    /**
     * Gets layer data.
     *
     * @param layer The layer number.
     * @return The layer data.
     * @throws APException
     */
    public LayerProperty[] getLayerProperties(int layer) throws APException {
        // The outer array is sized from the layer count on first use. It is not resized if the
        // layer count changes later.
        if (m_aarLayerProperties == null) {
            m_aarLayerProperties = new EdgeLayerProperty[m_rEdge.getLayerCount()][];
        }

        if (m_aarLayerProperties[layer] == null) {
            loadLayerProperty(layer);
        }

        return m_aarLayerProperties[layer];
    }

    /**
     * Load layer data, and remember it in memory.
     *
     * @param layer The layer that is fetching.
     * @throws APException
     */
    private void loadLayerProperty(int layer) throws APException {
        int[] piPropCount = new int[1];
        m_rSession.HssQryGetLayerPropertyCount(getCVCursor(), m_rEdge.getEdgeType(), layer, piPropCount);

        // When the server reports no layer properties, a single "Dimension Name" property holding
        // the dimension's name is built. If the layer is not a member selection with a dimension,
        // the slot stays null, so the next call asks the server again.
        if (piPropCount[0] == 0) {
            Object rMemSel = m_rEdge.getLayerAsObject(layer);
            if (rMemSel == null) {
                return;
            }

            if (rMemSel instanceof IAPQryMemberSelection) {
                IAPMdDimension rDim = ((IAPQryMemberSelection) rMemSel).getDimension();
                if (rDim == null) {
                    return;
                }

                String strID = "Dimension Name";
                String strDisplayName = "Dimension Name";
                int iType = 3;
                String[] strValue = new String[1];
                strValue[0] = ((IAPNamedObject) rDim).getName();

                m_aarLayerProperties[layer] = new EdgeLayerProperty[1];
                m_aarLayerProperties[layer][0] = new EdgeLayerProperty(strID, strDisplayName, iType, strValue, m_rSession.getLocale());
            }

            return;
        }

        String[] arstrID = new String[piPropCount[0]];
        String[] arstrDisplayName = new String[piPropCount[0]];
        int[] ariType = new int[piPropCount[0]];
        // The array is stored only after it is filled, so if a property call throws, this layer
        // stays null and is loaded again on the next call.
        EdgeLayerProperty[] arProperties = new EdgeLayerProperty[piPropCount[0]];

        m_rSession.HssQryGetLayerPropertyTypes(getCVCursor(), m_rEdge.getEdgeType(), layer, arstrID, arstrDisplayName, ariType);
        for (int k = 0; k < piPropCount[0]; k++) {
            Object[] arValue = new Object[1];
            // A value slot typed for the property is allocated before the session fills
            // arValue[0].
            arValue[0] = EdgeLayerProperty.allocateMemory(ariType[k], m_rSession.getLocale());
            m_rSession.HssQryGetLayerProperty(getCVCursor(), m_rEdge.getEdgeType(), layer, arstrID[k], arValue);

            arProperties[k] = new EdgeLayerProperty(arstrID[k], arstrDisplayName[k], ariType[k], arValue[0], m_rSession.getLocale());
        }
        m_aarLayerProperties[layer] = arProperties;
    }

    /**
     * Fetch edge cell data.
     *
     * @param startPage The start page number to fetched.
     * @param startRow The start tuple count.
     * @param count The maximum number of tuples to fetch.
     * @return The total tuple count of the fetch.
     * @throws APException
     */
    public int fetchEdgeCells(int startPage, int startRow, int count) throws APException {
        int[] piEndPage = new int[1];
        int[][] aai_tupleCount = new int[1][];

        // Cached per-page properties belong to the previous fetch, so all pages are dropped before
        // fetching again.
        clearPropertyBuffer(0);
        m_iFetchedTotalTupleCount = m_rSession.HssQryFetchEdgeCells(getCVCursor(), startPage, m_rEdge.getEdgeType(), startRow, count,
                piEndPage, aai_tupleCount);

        // -1 means nothing was fetched. The range is reset so getFetchedTupleCount returns 0 for
        // every page.
        if (m_iFetchedTotalTupleCount == -1) {
            m_iFetchingStartPage = 0;
            m_iFetchingStartTuple = 0;
            m_iFetchedPageCount = 0;
            m_aiFetchedTupleCount = null;
        } else {
            // Shared rows (edge type 0) or shared columns (type 1) mean one tuple count applies to
            // every page. The range then starts at page 0 and spans the page edge's result count,
            // or 1 if there is no page edge.
            if (((m_rEdge.getEdgeType() == 0) && m_rAdditionalDataInfo.isSameRowsOnAllPages())
                    || ((m_rEdge.getEdgeType() == 1) && m_rAdditionalDataInfo.isSameColumnsOnAllPages())) {
                m_iFetchingStartPage = 0;
                m_iFetchedPageCount = 1;
                IAPQryCubeViewEdge rPageEdge = ((HssQryCubeView) m_rEdge.getParent()).getEdge(2);
                if (rPageEdge != null) {
                    m_iFetchedPageCount = rPageEdge.getResultCount();
                }
            } else {
                m_iFetchingStartPage = startPage;
                m_iFetchedPageCount = piEndPage[0];
            }
            m_iFetchingStartTuple = startRow;
            m_aiFetchedTupleCount = aai_tupleCount[0];
        }
        return m_iFetchedTotalTupleCount;
    }

    /**
     * Gets the fetched page count of this edge.
     *
     * @return The fetched page count of this edge.
     * @throws APException
     */
    public int getFetchedPageCount() throws APException {
        return m_iFetchedPageCount;
    }

    /**
     * Gets the tuple count of a specific page.
     *
     * @param page The page number.
     * @return The tuple count of a specific page.
     * @throws APException
     */
    public int getFetchedTupleCount(int page) throws APException {
        if (m_aiFetchedTupleCount == null) {
            return 0;
        }
        // Any page outside the fetched range, or no successful fetch, reports zero tuples rather
        // than failing.
        if (m_iFetchedPageCount == -1) {
            return 0;
        }
        if (page < m_iFetchingStartPage) {
            return 0;
        }
        if (page >= (m_iFetchedPageCount + m_iFetchingStartPage)) {
            return 0;
        }

        if (((m_rEdge.getEdgeType() == 0) && m_rAdditionalDataInfo.isSameRowsOnAllPages())
                || ((m_rEdge.getEdgeType() == 1) && m_rAdditionalDataInfo.isSameColumnsOnAllPages())) {
            return m_aiFetchedTupleCount[0];
        }
        // Counts are stored relative to the fetch start. With start page 2, page 4 reads index 2.
        return m_aiFetchedTupleCount[page - m_iFetchingStartPage];
    }

    /**
     * Gets all edge cell data.
     *
     * @param page The page number of the member.
     * @param layer The layer number of the member.
     * @param tuple The tuple number of the member.
     * @return The cell data.
     * @throws APException
     */
    public EdgeCellProperty[] getEdgeCellProperties(int page, int layer, int tuple) throws APException {
        EdgeCellProperty[] rProperty;

        if (m_rAdditionalDataInfo.isEdgeCellUse70InterfaceOnly()) {
            /* Under the 70 driver -> 70 interface*/
            EdgeCell1LayerPropertyTypes rPropertyTypes = get1LayerPropertyTypes(layer);
            EdgeCell1Layer1PageProperties rProperties = get1Layer1PageProperties(page, layer);

            int i70PropertiesCount = rPropertyTypes.getEdgeCellPropertiesCount();
            int iMoreProperty = 0;

            boolean bContainsSegment = true;
            EdgeCell1LayerPropertyTypes.PropertyType rType = rPropertyTypes.getEdgeCellPropertyType("Segment");
            if (rType == null) {
                bContainsSegment = false;
                iMoreProperty++;
            }

            // When the 70 types lack "Segment", a constant segment is inserted at index 1. The
            // first 70 property stays at index 0 and the rest shift up by one.
            rProperty = new EdgeCellProperty[i70PropertiesCount + iMoreProperty];
            rProperty[0] = new EdgeCell70Property(rProperties, rPropertyTypes.getEdgeCellPropertyType(0), tuple);
            if (!bContainsSegment) {
                rProperty[1] = EdgeCellConstSegmentProperty.SingleInstance;
            }

            for (int i = 1; i < i70PropertiesCount; i++) {
                rProperty[i + iMoreProperty] = new EdgeCell70Property(rProperties, rPropertyTypes.getEdgeCellPropertyType(i),
                        tuple);
            }
        } else if (m_rAdditionalDataInfo.isEdgeCellUseBoth70AndPre70()) {
            /* Both the 70 driver & 70 interface and the pre 70 driver & 70 interface are called.*/
            EdgeCell1LayerPropertyTypes rPropertyTypes = get1LayerPropertyTypes(layer);
            EdgeCell1Layer1PageProperties rPropertyTuples = get1Layer1PageProperties(page, layer);

            int i70PropertiesCount = rPropertyTypes.getEdgeCellPropertiesCount();

            String[] rstName = new String[1];
            int[] piSegment = new int[1];
            int[] piPreDefinedPropertyCount = new int[1];

            // Drivers below version 3 use the call without a page argument, so page has no effect
            // there.
            if (m_rSession.getDriverVersion() < 3) {
                m_rSession.HssQryGetEdgeCell(getCVCursor(), m_rEdge.getEdgeType(), layer, tuple, rstName, piSegment, piPreDefinedPropertyCount);

            } else {
                m_rSession.HssQryGetEdgeCellEx(getCVCursor(), 2, page, m_rEdge.getEdgeType(), layer, tuple, rstName, piSegment,
                        piPreDefinedPropertyCount);
            }

            /* instantiate edge cell properties with the 70 properties count plus two pre-70 properties names and segment
             */
            rProperty = new EdgeCellProperty[i70PropertiesCount + 2 + piPreDefinedPropertyCount[0]];
            rProperty[0] = new EdgeCellPre70NameProperty(rstName[0]);
            // The raw segment number fills both arguments here, whereas the pre-70-only branch
            // passes the parsed segment name first.
            rProperty[1] = new EdgeCellPre70SegmentProperty(piSegment[0], piSegment[0]);

            String[] rstPropertyType = new String[1];
            String[] rstPropertyValue = new String[1];
            for (int i = 0; i < piPreDefinedPropertyCount[0]; i++) {
                m_rSession.HssQryGetEdgeCellPropertyEx(getCVCursor(), 2, page, m_rEdge.getEdgeType(), layer, tuple, i,
                        rstPropertyType, rstPropertyValue);

                rProperty[2 + i] = new EdgeCellPre70OtherProperty(rstPropertyType[0], rstPropertyValue[0]);
            }
            for (int i = 0; i < i70PropertiesCount; i++) {
                rProperty[2 + piPreDefinedPropertyCount[0] + i] = new EdgeCell70Property(rPropertyTuples,
                        rPropertyTypes.getEdgeCellPropertyType(i), tuple);
            }
        } else {
            /* Under the pre 70 driver -> 70 interface*/
            String[] rstName = new String[1];
            int[] piSegment = new int[1];
            int[] piPreDefinedPropertyCount = new int[1];

            // Drivers below version 3 use the call without a page argument, so page has no effect
            // there.
            if (m_rSession.getDriverVersion() < 3) {
                m_rSession.HssQryGetEdgeCell(getCVCursor(), m_rEdge.getEdgeType(), layer, tuple, rstName, piSegment, piPreDefinedPropertyCount);
            } else {
                m_rSession.HssQryGetEdgeCellEx(getCVCursor(), 2, page, m_rEdge.getEdgeType(), layer, tuple, rstName, piSegment,
                        piPreDefinedPropertyCount);
            }

            rProperty = new EdgeCellProperty[2 + piPreDefinedPropertyCount[0]];
            rProperty[0] = new EdgeCellPre70NameProperty(rstName[0]);

            String rstSegmentName = m_rEdge.getSegmentName(piSegment[0]);
            // The segment name must parse as an integer, or NumberFormatException is thrown.
            rProperty[1] = new EdgeCellPre70SegmentProperty(Integer.parseInt(rstSegmentName), piSegment[0]);

            String[] rstPropertyType = new String[1];
            String[] rstPropertyValue = new String[1];
            for (int i = 0; i < piPreDefinedPropertyCount[0]; i++) {
                m_rSession.HssQryGetEdgeCellPropertyEx(getCVCursor(), 2, page, m_rEdge.getEdgeType(), layer, tuple, i,
                        rstPropertyType, rstPropertyValue);

                rProperty[2 + i] = new EdgeCellPre70OtherProperty(rstPropertyType[0], rstPropertyValue[0]);
            }
        }
        return rProperty;
    }

    /**
     * Gets an edge cell property.
     *
     * @param strPropertyID The property ID.
     * @param page The page number.
     * @param layer The layer number.
     * @param tuple The tuple number.
     * @return The cell property.
     * @throws APException
     */
    public EdgeCellProperty getEdgeCellProperty(String strPropertyID, int page, int layer, int tuple) throws APException {
        EdgeCell1LayerPropertyTypes rPropertyTypes = get1LayerPropertyTypes(layer);
        EdgeCell1Layer1PageProperties rPropertyTuples = get1Layer1PageProperties(page, layer);

        EdgeCell1LayerPropertyTypes.PropertyType rType = rPropertyTypes.getEdgeCellPropertyType(strPropertyID);
        // A property known to the 70 interface takes precedence over any pre-70 lookup.
        if (rType != null) {
            return new EdgeCell70Property(rPropertyTuples, rType, tuple);
        }

        // In 70-only mode the pre-70 calls are never made. "Segment" and "Relative Generation"
        // (exact case) map to constants, and any other unknown ID throws 7032.
        if (m_rAdditionalDataInfo.isEdgeCellUse70InterfaceOnly()) {

            if (strPropertyID.equals("Segment")) {
                return EdgeCellConstSegmentProperty.SingleInstance;
            } else if (strPropertyID.equals("Relative Generation")) {
                return EdgeCellConst70RelativeGenProperty.SingleInstance;
            } else {
                String[] args = new String[1];
                args[0] = strPropertyID;
                throw HssEnvironment.createException(this, "7032", args, m_rEdge.getLocale());
            }
        }

        String[] rstName = new String[1];
        int[] piSegment = new int[1];
        int[] piPreDefinedPropertyCount = new int[1];

        // Drivers below version 3 use the call without a page argument, so page has no effect
        // there.
        if (m_rSession.getDriverVersion() < 3) {
            m_rSession.HssQryGetEdgeCell(getCVCursor(), m_rEdge.getEdgeType(), layer, tuple, rstName, piSegment, piPreDefinedPropertyCount);

        } else {
            m_rSession.HssQryGetEdgeCellEx(getCVCursor(), 2, page, m_rEdge.getEdgeType(), layer, tuple, rstName, piSegment,
                    piPreDefinedPropertyCount);
        }

        // The pre-70 names are matched case-insensitively, unlike the exact-case checks in 70-only
        // mode.
        if (strPropertyID.equalsIgnoreCase("Name")) {
            return new EdgeCellPre70NameProperty(rstName[0]);
        }
        if (strPropertyID.equalsIgnoreCase("Segment")) {
            String rstSegmentName = m_rEdge.getSegmentName(piSegment[0]);
            // The segment name must parse as an integer, or NumberFormatException is thrown.
            return new EdgeCellPre70SegmentProperty(Integer.parseInt(rstSegmentName), piSegment[0]);
        }

        String[] rstPropertyType = new String[1];
        String[] rstPropertyValue = new String[1];
        for (int i = 0; i < piPreDefinedPropertyCount[0]; i++) {
            m_rSession.HssQryGetEdgeCellPropertyEx(getCVCursor(), 2, page, m_rEdge.getEdgeType(), layer, tuple, i,
                    rstPropertyType, rstPropertyValue);

            if (strPropertyID.equalsIgnoreCase(rstPropertyType[0])) {
                return new EdgeCellPre70OtherProperty(rstPropertyType[0], rstPropertyValue[0]);
            }
        }

        // Returns null when no pre-70 predefined property matches the ID.
        return null;
    }

    /**
     * Clears all buffered edge cell properties; the page number is ignored.
     *
     * @param page The page number.
     */
    public void clearPropertyBuffer(int page) {
        m_aarProperties = null;
    }

    /**
     * Closes edge layer data.
     */
    public void close() {
        // After close, any call that reaches the edge or session throws NullPointerException.
        m_aarProperties = null;
        m_arEdgeLayerDataTypes = null;
        m_rEdge = null;
        m_rSession = null;
    }

    /**
     * Gets query cursor of the edge.
     *
     * @return The query cursor.
     */
    private Object getCVCursor() {
        // The cursor is read from the parent on every call, so a replaced cursor is picked up.
        return ((HssQryCubeView) m_rEdge.getParent()).m_cursor;
    }

    /**
     * Gets the edge cell property tuples .
     *
     * @param page The page number.
     * @param layer The layer number.
     * @return The edge cell property tuples.
     * @throws APException
     */
    private EdgeCell1Layer1PageProperties get1Layer1PageProperties(int page, int layer) throws APException {
        // Without shared rows or columns, each page of the page edge gets its own cache slot.
        // Otherwise one slot serves all pages.
        int iPageCount = 1;
        if (((m_rEdge.getEdgeType() == 0) && !m_rAdditionalDataInfo.isSameRowsOnAllPages())
                || ((m_rEdge.getEdgeType() == 1) && !m_rAdditionalDataInfo.isSameColumnsOnAllPages())) {
            IAPQryCubeViewEdge rPageEdge = ((HssQryCubeView) m_rEdge.getParent()).getEdge(2);
            if (rPageEdge != null) {
                iPageCount = rPageEdge.getResultCount();
            }
        }

        if (m_aarProperties == null) {
            m_aarProperties = new EdgeCell1Layer1PageProperties[iPageCount][];
        }

        // Pages past the cache size share the last slot. With three pages, page 5 uses slot 2.
        // When rows or columns are shared across pages, the size is 1, so every page uses slot 0.
        int iPage = iPageCount > page ? page : iPageCount - 1;

        if (m_aarProperties[iPage] == null) {
            m_aarProperties[iPage] = new EdgeCell1Layer1PageProperties[m_rEdge.getLayerCount()];
        }

        if (m_aarProperties[iPage][layer] == null) {
            EdgeCell1LayerPropertyTypes rPropertyTypes = get1LayerPropertyTypes(layer);

            // Only the page at which the last fetch started begins at the fetched start tuple.
            // Every other page begins at tuple 0.
            if (m_iFetchingStartPage == iPage) {
                m_aarProperties[iPage][layer] = new EdgeCell1Layer1PageProperties(m_rEdge, m_rSession, m_rAdditionalDataInfo, rPropertyTypes,
                        2, iPage, layer, m_iFetchingStartTuple);
            } else {
                m_aarProperties[iPage][layer] = new EdgeCell1Layer1PageProperties(m_rEdge, m_rSession, m_rAdditionalDataInfo, rPropertyTypes,
                        2, iPage, layer, 0);
            }
        }
        return m_aarProperties[iPage][layer];
    }

    /**
     * Gets defined property types for all members on this layer.
     *
     * @param layer The layer number.
     * @return Defined property types for all members.
     * @throws APException
     */
    private EdgeCell1LayerPropertyTypes get1LayerPropertyTypes(int layer) throws APException {
        if (m_arEdgeLayerDataTypes == null) {
            m_arEdgeLayerDataTypes = new EdgeCell1LayerPropertyTypes[m_rEdge.getLayerCount()];
        }

        if (m_arEdgeLayerDataTypes[layer] == null) {
            m_arEdgeLayerDataTypes[layer] = new EdgeCell1LayerPropertyTypes(m_rSession, m_rEdge, layer, m_rAdditionalDataInfo);
        }

        return m_arEdgeLayerDataTypes[layer];
    }

    /** Fetched edge cell data. */
    EdgeCell1Layer1PageProperties[][] m_aarProperties;
    /** Defined property types for all members on this layer. */
    EdgeCell1LayerPropertyTypes[] m_arEdgeLayerDataTypes;
    /** Layer data. */
    EdgeLayerProperty[][] m_aarLayerProperties;
}
