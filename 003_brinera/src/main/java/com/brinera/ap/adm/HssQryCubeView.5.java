package com.brinera.ap.adm;

import com.brinera.ap.APException;
import com.brinera.ap.IAPBase;
import com.brinera.ap.IAPLeafObject;
import com.brinera.ap.IAPQryBase;
import com.brinera.ap.IAPQryCubeView;
import com.brinera.ap.IAPQryCubeViewEdge;
import com.brinera.ap.IAPQryCubeViewFilter;
import com.brinera.ap.IAPQryCubeViewPropertySelection;
import com.brinera.ap.IAPQryCubeViewSort;
import com.brinera.ap.IAPQryOperation;
import com.brinera.ap.IAPQrySegment;
import com.brinera.ap.IAPQrySupportExpressions;
import com.brinera.ap.adm.cache.HssPooledConnSessionWrapper;
import com.brinera.ap.adm.prompts.HssQryADMMSPrompt;
import com.brinera.ap.dataquery.CubeView;
import com.brinera.ap.prompts.IAPQryADMMSPrompt;
import com.brinera.utility.Level;
import com.brinera.utility.xml.dom.IADMXMLNode;
import java.util.Hashtable;

import org.w3c.dom.Node;

/**
 * Query cube view that builds a query from edges, filter, sort and property selection, runs it
 * through the session and holds the result cursor until closeQuery.
 */
public class HssQryCubeView extends HssCompositeObject implements IAPQryCubeView, IAPQryBase, IAPQrySupportExpressions,
        CubeView {

    /**
     * Bit 7 of an attribute word; hasDrillThrough tests only this bit.
     */
    public static int HASDRILLTHROUGH = 128;
    /**
     * Mask 120 spans bits 3 to 6 (8 + 16 + 32 + 64), so hasLRO is true when any one of them is
     * set.
     */
    public static int HASLRO = 120;

    protected HssQryCubeViewEdgeCollection m_EdgeCollection;
    protected HssQryCubeViewFilter m_filter;
    protected HssQryCubeViewPropertySelection m_propertySelection;
    protected HssQryCubeViewSort m_sort;

    /**
     * Always returns true; failures surface only as an exception from deleteChild0.
     */
    public boolean removeEdge(IAPQryCubeViewEdge a_edge) throws APException {
        notifyOfQueryMod();
        deleteChild0((IAPBase) a_edge);
        return true;

    }

    public boolean hasDrillThrough(int attribute) {
        return (attribute & HASDRILLTHROUGH) != 0;
    }

    public boolean hasLRO(int options) {
        return (options & HASLRO) != 0;
    }

    /**
     * The edge type is set before addChild0 so the edge is never in the child list without a type.
     */
    public IAPQryCubeViewEdge createEdge(int edgeType) throws APException, Exception {
        getSession().logMessage(1, Level.DEBUG, "Entering HssQryCubeView.createEdge( )");

        notifyOfQueryMod();
        HssQryCubeViewEdge edge = (HssQryCubeViewEdge) createChild("CubeViewEdge");
        edge.setEdgeType(edgeType);

        addChild0(edge, true);

        getSession().logMessage(1, Level.DEBUG, "Exiting HssQryCubeView.createEdge( )");
        return edge;
    }

    /**
     * Each call replaces any earlier filter; the previous instance is no longer held by this view.
     */
    public IAPQryCubeViewFilter createFilter() throws APException {
        notifyOfQueryMod();
        m_filter = new HssQryCubeViewFilter(getSession(), this);
        return m_filter;
    }

    public IAPQryCubeViewSort createSort() throws APException {
        notifyOfQueryMod();
        m_sort = new HssQryCubeViewSort(getSession(), this);
        return m_sort;
    }

    public IAPQryCubeViewPropertySelection createPropertySelection() throws APException {
        notifyOfQueryMod();
        m_propertySelection = new HssQryCubeViewPropertySelection(getSession(), this);
        return m_propertySelection;
    }

    /**
     * Only prompt type 4 is supported; every other type raises error 3101.
     */
    public IAPQryADMMSPrompt createPrompt(String name, String prompt, String value, int promptType)
            throws APException {
        if (promptType == 4) {
            return new HssQryADMMSPrompt(getSession(), name, prompt, value);
        } else {
            throw HssEnvironment.createException(this, "3101", getLocale());
        }
    }

    protected Object m_cursor;
    protected int m_dataSize[];
    protected int m_numberEdgeLayers[];
    HssQryCubeViewData m_rCubeViewData = null;

    /**
     * The async form is not supported and always raises error 1022.
     */
    @Override
    public boolean performOp(boolean async) throws APException {
        throw HssEnvironment.createException(this, "1022", getLocale());
    }

    public boolean performOp() throws APException {
        IAPQryOperation operation = null;
        return performOp(operation, false);
    }

    public boolean performOp(IAPQryOperation a_Operation, boolean reserved) throws APException {
        // The ALE string is rendered first only to decide whether the TopN/Count MDX conversion
        // applies, which the branch below relies on.
        final String tmpQuery = getExpressionString(5);
        setPerformTopNCountMDXConversion(evaluateTopNCountMDXConditions(tmpQuery));
        prepareCVForQuery();

        boolean bRet = true;
        // report scripts are not validated
        if (m_grammarType != 6)
            validate();

        if (bRet == false)
            return bRet;

        String curQuery = null;
        String[] curQueryArray = null;
        if (m_grammarType == 6) {
            curQuery = m_ralnetiaReportScript;
        }
        else if (driverSupportsALE() && !driverSupportsMDX()) {
            curQuery = getExpressionString(5);
        } else if (driverSupportsMDX() && !driverSupportsALE()) {
            // The MDX form is taken only when the second array element is null; otherwise curQuery
            // stays null.
            curQueryArray = getMDXExpressionString(7);
            if (curQueryArray[1] == null)
                curQuery = curQueryArray[0];
        } else {
            // With both grammars supported, ALE is used unless legacy conversion or the TopN/Count
            // conversion asks for MDX.
            if (!m_convertLegacyDQToMDX && !getPerformTopNCountMDXConversion())
                curQuery = getExpressionString(5);
            else {
                curQueryArray = getMDXExpressionString(7);
                if (curQueryArray[1] == null)
                    curQuery = curQueryArray[0];

                if (getPerformTopNCountMDXConversion()) {
                    final String msg = "Acme Converted Query: ";
                    getSession().logMessage(1, Level.DEBUG, msg + curQuery);
                }
            }
        }

        if (getSession().isLogEnabled(10, Level.INFO)) {
            final String auditMsg = "Performing query " + curQuery;
            getSession().logMessage(10, Level.INFO, auditMsg);
        }

        // m_dataSize and m_numberEdgeLayers are passed as output buffers for the session to fill
        // before processEdgeInfo reads them.
        m_cursor = getSession().HssQryPerformOperation(((IAPLeafObject) getCube()).getKey(), curQuery,
                m_dataSize, m_numberEdgeLayers);
        processEdgeInfo();

        // The view is registered before the result set is loaded, so the pooled wrapper can tie
        // the rows to this view.
        if (getSession() instanceof HssPooledConnSessionWrapper) {
            ((HssPooledConnSessionWrapper) getSession()).setCubeView(this);
            ((HssPooledConnSessionWrapper) getSession()).loadDQResultSet(m_cursor);
        }
        // Reset the check if we have applied the
        // custom conversion to MDX previously
        setPerformTopNCountMDXConversion(false);

        return bRet;
    }

    public void pivotDimension(int fromEdgeType, int fromLayerIndex, int toEdgeType, int toLayerIndex)
            throws APException {
        notifyOfQueryMod();
        IAPQryCubeViewEdge edgeFrom = getEdgeByType(fromEdgeType);
        IAPQryCubeViewEdge edgeTo = getEdgeByType(toEdgeType);
        Object layer = null;
        // Every segment of the source edge moves the same layer, so the target edge receives one
        // layer per segment.
        int numSegments = edgeFrom.getSegmentCount();
        // Edge type 3 accepts a pivot only from a single-segment edge; otherwise error 3522.
        if (edgeTo.getEdgeType() == 3 && numSegments > 1)
            throw HssEnvironment.createException(this, "3522", getLocale());
        for (int segmentIndex = 0; segmentIndex < numSegments; segmentIndex++) {
            IAPQrySegment segmentFrom = edgeFrom.getSegment(segmentIndex);
            // The layer is read before removeLayer, which would otherwise shift a different layer
            // into fromLayerIndex.
            layer = segmentFrom.getLayerAsObject(fromLayerIndex);
            segmentFrom.removeLayer(fromLayerIndex);
            edgeTo.createLayer(toLayerIndex, layer, segmentIndex);
        }
    }

    /**
     * True only if every cell matches at least one accepted state; an empty coordinate result
     * gives true.
     */
    public boolean dataCellsAllHaveState(int[] a_coordinates, boolean a_acceptZero, boolean a_acceptMissing,
            boolean a_acceptNoAccess) throws APException {
        double[] data = null;

        data = getDataCellsViaCoordinates(a_coordinates);

        for (int index = 0; index < data.length; ++index) {
            boolean found = false;
            if (a_acceptZero && data[index] == 0.0)
                found = true;
            // missing cells
            if (a_acceptMissing && data[index] == Double.MAX_VALUE)
                found = true;
            // no-access cells
            if (a_acceptNoAccess && data[index] == 1.7976931348623155E308)
                found = true;

            if (found == false)
                return false;
        }

        return true;
    }

    Hashtable m_dataCache;

    public void close() throws APException {
        closeQuery();
    }

    /**
     * Order matters: cached data is closed before the server cursor, then edge results are
     * cleared.
     */
    public void closeQuery() throws APException {
        if (m_rCubeViewData != null) {
            m_rCubeViewData.close();
            m_rCubeViewData = null;
        }
        if (m_cursor != null) {
            int ruRet = getSession().HssQryCloseOperation(m_cursor);
            // The cursor is dropped before the return code is checked, so a failed close is not
            // retried on the next call.
            m_cursor = null;
            if (ruRet != 0) {
                throw HssEnvironment.createException(this, "1084", ruRet, getLocale());
            }
        }
        // Creating the collections here means removeAll below never runs on a null collection.
        if (m_EdgeCollection == null) {
            createChildCollections();
        }
        if (m_EdgeCollection.getCount() != 0) {
            int edgeCount = m_EdgeCollection.getCount();
            for (int j = 0; j < edgeCount; j++) {
                HssQryCubeViewEdge edge = (HssQryCubeViewEdge) m_EdgeCollection.getAt(j);
                if (edge != null) {
                    edge.clearResults();
                }
            }
        }
        m_EdgeCollection.removeAll();
    }

    /**
     * queryFormat 0 and 1 are stored and re-rendered as ALE (5) or MDX (7); 3 goes verbatim unless
     * the driver has ALE only; 6 always goes verbatim; anything else raises 3100.
     */
    public void execute(int queryFormat, String query) throws APException {

        setPerformTopNCountMDXConversion(evaluateTopNCountMDXConditions(query));
        prepareCVForQuery();

        String curQuery = null;

        if (getSession().isLogEnabled(10, Level.INFO)) {
            // This logs the caller's input query, not the converted one sent to the server.
            final String auditMsg = "Performing query " + query;
            getSession().logMessage(10, Level.INFO, auditMsg);
        }

        if (queryFormat == 0) {
            if (driverSupportsALE() && !driverSupportsMDX()) {
                setExpressionString(0, query);
                curQuery = getExpressionString(5);
            } else if (driverSupportsMDX() && !driverSupportsALE()) {
                setExpressionString(0, query);
                curQuery = getExpressionString(7);
            } else {
                setExpressionString(0, query);

                if (!m_convertLegacyDQToMDX && !getPerformTopNCountMDXConversion())
                    curQuery = getExpressionString(5); // ALE
                else
                    curQuery = getExpressionString(7); // MDX
            }
        } else if (queryFormat == 3) {
            if (driverSupportsALE() && !driverSupportsMDX()) {
                setExpressionString(3, query);
                curQuery = getExpressionString(5);
            } else if (driverSupportsMDX() && !driverSupportsALE()) {
                curQuery = query;
            } else {
                curQuery = query;
            }
        } else if (queryFormat == 1) {
            if (driverSupportsALE() && !driverSupportsMDX()) {
                setExpressionString(1, query);
                curQuery = getExpressionString(5);

            } else if (driverSupportsMDX() && !driverSupportsALE()) {
                setExpressionString(1, query);
                curQuery = getExpressionString(7);
            } else {
                setExpressionString(1, query);

                if (!m_convertLegacyDQToMDX && !getPerformTopNCountMDXConversion())
                    curQuery = getExpressionString(5); // ALE
                else
                    curQuery = getExpressionString(7); // MDX

            }
        } else if (queryFormat == 6) {
            curQuery = query;

        } else {
            throw HssEnvironment.createException(this, "3100", getLocale());
        }

        m_cursor = getSession().HssQryPerformOperation(((IAPLeafObject) getCube()).getKey(), curQuery,
                m_dataSize, m_numberEdgeLayers);
        processEdgeInfo();

        if (getSession() instanceof HssPooledConnSessionWrapper) {
            ((HssPooledConnSessionWrapper) getSession()).setCubeView(this);
            ((HssPooledConnSessionWrapper) getSession()).loadDQResultSet(m_cursor);
        }
        // Reset the check if we have applied the
        // custom conversion to MDX previously
        setPerformTopNCountMDXConversion(false);
    }

    /**
     * Keeps only the given rows and columns on the page, passing options 0.
     */
    public int keepOnly(int lPage, int edgeType, int tupleNumber, int layerNumber, int numberOfRows,
            int numberOfColumns) throws APException {
        return keepOnly(lPage, edgeType, tupleNumber, layerNumber, numberOfRows, numberOfColumns, 0);
    }

    public int keepOnly(int lPage, int edgeType, int tupleNumber, int layerNumber, int numberOfRows,
            int numberOfColumns, int options) throws APException {
        int rowOffset;
        int columnOffset;
        // The page buffer is cleared first because the keepram call below changes which cells it
        // holds.
        if (m_rCubeViewData != null) {
            m_rCubeViewData.clearBuffer(lPage);
        }
        boolean keepRemove = true;
        if (edgeType == 0) {
            IAPQryCubeViewEdge edge = getEdge(1);
            // The offset adds edge 1's layer count to the tuple number; tuple 3 with 2 layers on
            // edge 1 gives rowOffset 5.
            rowOffset = tupleNumber + edge.getLayerCount();
            columnOffset = layerNumber;
        } else if (edgeType == 1) {
            IAPQryCubeViewEdge edge = getEdge(0);
            rowOffset = layerNumber;
            columnOffset = tupleNumber + edge.getLayerCount();
        } else {
            throw HssEnvironment.createException(this, "2110", getLocale());
        }
        // This runs before HssKeepram so any pending zoom state is handled on the cursor first.
        zoomAndKeepramHandle();

        int rRet = getSession().HssKeepram(m_cursor, lPage, keepRemove, options,
                rowOffset, columnOffset, numberOfRows, numberOfColumns);
        if (edgeType == 0) {
            IAPQryCubeViewEdge edge = getEdge(0);
            // Clears only bit 0 of the flags word in m_dataSize[6]; other bits are kept.
            m_dataSize[6] &= ~1;
            ((HssQryCubeViewEdge) edge).resetRowCounts(lPage);
        } else
        {
            IAPQryCubeViewEdge edge = getEdge(1);
            m_dataSize[6] &= ~2;
            ((HssQryCubeViewEdge) edge).resetColCounts(lPage);
        }
        // Both edges drop their cell buffers, since keeping rows also changes the column headers
        // and vice versa.
        IAPQryCubeViewEdge edge0 = getEdge(0);
        ((HssQryCubeViewEdge) edge0).resetEdgeCellBuffer(lPage);
        IAPQryCubeViewEdge edge1 = getEdge(1);
        ((HssQryCubeViewEdge) edge1).resetEdgeCellBuffer(lPage);
        // Cached cells refer to the old layout and would be wrong after the keepram call.
        m_dataCache.clear();

        if (getSession() instanceof HssPooledConnSessionWrapper) {
            ((HssPooledConnSessionWrapper) getSession()).setCubeView(this);
            ((HssPooledConnSessionWrapper) getSession()).loadDQResultSet(m_cursor);
        }

        return rRet;
    }

    /**
     * Single-cell form: one row and one column at the given tuple and layer.
     */
    public int keepOnly(int lPage, int edgeType, int tupleNumber, int layerNumber) throws APException {
        return KeepOnly(lPage, edgeType, tupleNumber, layerNumber, 1, 1);
    }

    public int removeOnly(int lPage, int edgeType, int tupleNumber, int layerNumber, int numberOfRows,
            int numberOfColumns) throws APException {
        return removeOnly(lPage, edgeType, tupleNumber, layerNumber, numberOfRows, numberOfColumns, 0);
    }

    /**
     * Same offsets and resets as keepOnly, but with keepRemove false so the selected cells are
     * removed.
     */
    public int removeOnly(int lPage, int edgeType, int tupleNumber, int layerNumber, int numberOfRows,
            int numberOfColumns, int options) throws APException {
        notifyOfQueryMod();
        int rowOffset = 0;
        int columnOffset = 0;
        if (m_rCubeViewData != null) {
            m_rCubeViewData.clearBuffer(lPage);
        }
        boolean keepRemove = false;
        if (edgeType == 0) {
            IAPQryCubeViewEdge edge = getEdge(1);
            rowOffset = tupleNumber + edge.getLayerCount();
            columnOffset = layerNumber;
        } else if (edgeType == 1) {
            IAPQryCubeViewEdge edge = getEdge(0);
            rowOffset = layerNumber;
            columnOffset = tupleNumber + edge.getLayerCount();
        } else {
            throw HssEnvironment.createException(this, "2110", getLocale());
        }
        zoomAndKeepramHandle();
        int rRet = getSession().HssKeepram(m_cursor, lPage, keepRemove, options,
                rowOffset, columnOffset, numberOfRows, numberOfColumns);
        if (edgeType == 0) {
            IAPQryCubeViewEdge edge = getEdge(0);
            m_dataSize[6] &= ~1;
            ((HssQryCubeViewEdge) edge).resetRowCounts(lPage);
        } else
        {
            IAPQryCubeViewEdge edge = getEdge(1);
            // Clears only bit 1 of the flags word in m_dataSize[6].
            m_dataSize[6] &= ~2;
            ((HssQryCubeViewEdge) edge).resetColCounts(lPage);
        }

        IAPQryCubeViewEdge edge0 = getEdge(0);
        ((HssQryCubeViewEdge) edge0).resetEdgeCellBuffer(lPage);
        IAPQryCubeViewEdge edge1 = getEdge(1);
        ((HssQryCubeViewEdge) edge1).resetEdgeCellBuffer(lPage);
        m_dataCache.clear();

        if (getSession() instanceof HssPooledConnSessionWrapper) {
            ((HssPooledConnSessionWrapper) getSession()).setCubeView(this);
            ((HssPooledConnSessionWrapper) getSession()).loadDQResultSet(m_cursor);
        }

        return rRet;
    }

    public int removeOnly(int lPage, int edgeType, int tupleNumber, int layerNumber) throws APException {
        return RemoveOnly(lPage, edgeType, tupleNumber, layerNumber, 1, 1);
    }

    /**
     * Capitalized forms only forward to the lower-case methods with the same arguments.
     */
    public int KeepOnly(int lPage, int edgeType, int tupleNumber, int layerNumber, int numberOfRows,
            int numberOfColumns) throws APException {
        return keepOnly(lPage, edgeType, tupleNumber, layerNumber, numberOfRows, numberOfColumns);
    }

    public int KeepOnly(int lPage, int edgeType, int tupleNumber, int layerNumber) throws APException {
        return keepOnly(lPage, edgeType, tupleNumber, layerNumber);
    }

    public int RemoveOnly(int lPage, int edgeType, int tupleNumber, int layerNumber, int numberOfRows,
            int numberOfColumns) throws APException {
        return removeOnly(lPage, edgeType, tupleNumber, layerNumber, numberOfRows, numberOfColumns);
    }

    public int RemoveOnly(int lPage, int edgeType, int tupleNumber, int layerNumber) throws APException {
        return removeOnly(lPage, edgeType, tupleNumber, layerNumber);
    }

    public int ZoomIn(int lPage, int edgeType, int tupleNumber, int layerNumber, int numberOfRows, int numberOfColumns,
            int options) throws APException {
        return zoomIn(lPage, edgeType, tupleNumber, layerNumber, numberOfRows, numberOfColumns, options);
    }

    public int ZoomIn(int lPage, int edgeType, int tupleNumber, int layerNumber) throws APException {
        return zoomIn(lPage, edgeType, tupleNumber, layerNumber);
    }

    public int ZoomOut(int lPage, int edgeType, int tupleNumber, int layerNumber, int numberOfRows, int numberOfColumns)
            throws APException {
        return zoomOut(lPage, edgeType, tupleNumber, layerNumber, numberOfRows, numberOfColumns);
    }

    public int ZoomOut(int lPage, int edgeType, int tupleNumber, int layerNumber) throws APException {
        return zoomOut(lPage, edgeType, tupleNumber, layerNumber);
    }

    public Node getXmlTree() throws APException {
        getSession().logMessage(1, Level.DEBUG, "Entering HssQryCubeView.getXmlTree( )");

        // Returns null when no query is set; normalize runs first so the tree reflects the current
        // edges.
        if (!isQuerySet()) {
            return null;
        }
        normalize();
        getSession().logMessage(1, Level.DEBUG, "Exiting HssQryCubeView.getXmlTree( )");
        return m_xmlTree.getNode();
    }

    private IADMXMLNode m_xmlTree;
    private String m_ralnetiaReportScript;
    private boolean m_convertLegacyDQToMDX = false;
    private int m_grammarType;

    public void clearQueryExpression() throws APException {
        resetQueryState();
    }

}
