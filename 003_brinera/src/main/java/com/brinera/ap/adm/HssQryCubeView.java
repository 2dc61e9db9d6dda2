/*
 * Holds a multidimensional data query over one cube and runs it through the session. The query is
 * made of a property selection, a filter, a sort and typed edges (0 row, 1 column, 2 page, 3
 * slicer). It can also be held as ALE, XML, MDX or report-script text plus an XML operation tree,
 * which normalize rebuilds from the live objects whenever m_xmlNeedsUpdating is set. performOp and
 * execute reset old results, send the query form the driver supports, keep the server cursor in
 * m_cursor and size the edges from m_dataSize and m_numberEdgeLayers. Cell reads go through a
 * lazily built HssQryCubeViewData, with edited cells from m_dataCache laid over them, and zoom,
 * keep-only and remove-only calls change the result on the server and clear those caches. Results
 * can be written as XML for Analysis SOAP responses, either as one string, streamed to a Writer,
 * or as an mddataset with a chosen content part and cell range.
 */
package com.brinera.ap.adm;

import com.brinera.ap.APException;
import com.brinera.ap.HssDataAttributeHelper;
import com.brinera.ap.IAPBase;
import com.brinera.ap.IAPComposite;
import com.brinera.ap.IAPDomain;
import com.brinera.ap.IAPIterator;
import com.brinera.ap.IAPLeafObject;
import com.brinera.ap.IAPMdCube;
import com.brinera.ap.IAPMdDataCell;
import com.brinera.ap.IAPMdDimension;
import com.brinera.ap.IAPMdHierarchy;
import com.brinera.ap.IAPMdHierarchyRelation;
import com.brinera.ap.IAPMdNamedGroup;
import com.brinera.ap.IAPNamedObject;
import com.brinera.ap.IAPPropertiedInstance;
import com.brinera.ap.IAPQryBase;
import com.brinera.ap.IAPQryCubeView;
import com.brinera.ap.IAPQryCubeViewEdge;
import com.brinera.ap.IAPQryCubeViewFilter;
import com.brinera.ap.IAPQryCubeViewPropertySelection;
import com.brinera.ap.IAPQryCubeViewSort;
import com.brinera.ap.IAPQryMemberSelection;
import com.brinera.ap.IAPQryOperation;
import com.brinera.ap.IAPQrySegment;
import com.brinera.ap.IAPQrySupportExpressions;
import com.brinera.ap.adm.cache.HssPooledConnSessionWrapper;
import com.brinera.ap.adm.mdx.HssQryExprMDXInterpreter;
import com.brinera.ap.adm.prompts.HssQryADMMSPrompt;
import com.brinera.ap.adm.prompts.HssQryPromptUtil;
import com.brinera.ap.dataquery.CubeView;
import com.brinera.ap.dataquery.DataCell;
import com.brinera.ap.dataquery.DataCellsProperty;
import com.brinera.ap.dataquery.EdgeView;
import com.brinera.ap.prompts.IAPQryADMMSPrompt;
import com.brinera.ap.prompts.IAPQryPrompt;
import com.brinera.utility.HssLoggerUtility;
import com.brinera.utility.Level;
import com.brinera.utility.xml.HssXMLFactory;
import com.brinera.utility.xml.dom.IADMXMLDocument;
import com.brinera.utility.xml.dom.IADMXMLElement;
import com.brinera.utility.xml.dom.IADMXMLNode;
import com.brinera.utility.xml.dom.IADMXMLNodeList;
import com.brinera.utility.xml.dom.IADMXMLText;
import com.brinera.utility.xml.parsers.IADMXMLDocumentBuilder;
import java.io.BufferedInputStream;
import java.io.FileWriter;
import java.io.IOException;
import java.io.InputStream;
import java.io.PrintWriter;
import java.io.Writer;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.List;
import java.util.Properties;
import java.util.StringTokenizer;
import java.util.Vector;
import org.w3c.dom.Node;

/**
 * Cube view query whose result can be serialized as XML axes, axis metadata and cell values.
 *
 * Implements a CubeView object.
 *
 * Query cube view that builds a query from edges, filter, sort and property selection, runs it
 * through the session and holds the result cursor until closeQuery.
 *
 * Query cube view built from edges (row, column and optional page) over one cube; zooms and cell
 * reads go through the session against m_cursor.
 *
 * A cube view query whose private helpers build the parts of an XML for Analysis ExecuteResponse:
 * header, OlapInfo, Axes, CellData and footer.
 *
 * Builds the XML/A multidimensional dataset schema text and its SOAP response header.
 *
 * Cube data query that builds an XML operation tree from its edges, property selection, filter and
 * sort, and fills in prompt values before the query runs.
 *
 * Cube view query object. Its select, filter, sort and edge clauses are held in the XML tree
 * m_xmlTree, which resolvePrompts rewrites in place.
 */
public class HssQryCubeView
        extends HssCompositeObject
        implements IAPQryCubeView,
        IAPQryBase,
        IAPQrySupportExpressions, CubeView {

    /**
     * Edge collection holding the cube view edges. It stays null until createChildCollections
     * runs; getCountEdges, closeQuery and processEdgeInfo call it on demand, so code that reads
     * this field directly must allow for null.
     */
    protected HssQryCubeViewEdgeCollection m_EdgeCollection;
    /**
     * The filter, property selection and sort are built in the constructor and replaced by
     * createFilter, createSort, createPropertySelection and resetQueryState. Their prompt vectors
     * are the first three groups in the prompt order that getPrompts and setPrompts share.
     */
    protected HssQryCubeViewFilter m_filter;
    protected HssQryCubeViewPropertySelection m_propertySelection;
    protected HssQryCubeViewSort m_sort;
    /**
     * Read only by getStatus in the code shown here.
     */
    protected HssQryBase m_queryBase;
    /**
     * Server-side result handle returned by HssQryPerformOperation in performOp or execute. Zoom,
     * keep, remove and drill-through calls pass it back to the session, and closeQuery closes it
     * and sets it to null; getDrillThroughReports refuses to run while it is null.
     */
    protected Object m_cursor;
    /**
     * Fourteen sizes filled by the session during HssQryPerformOperation and zeroed by
     * prepareCVForQuery. Indexes 0 to 3 are read as the tuple count of the edge with that type, 2
     * and 3 also as page and slicer counts, and 11 as the id put into drill-through paths. Bits 1
     * and 2 of index 6 are cleared after row and column edge changes, index 12 is set when a calc
     * script is requested, and index 13 is read as the string list count.
     */
    protected int[] m_dataSize;
    /**
     * Layer count per edge type, filled by the session with the query. processEdgeInfo indexes it
     * by edge type, both to build missing edges and to pass layer counts to each edge.
     */
    protected int[] m_numberEdgeLayers;
    protected int m_countCells;
    protected int m_maxEdges;
    /**
     * Cells handed out by getDataCell, keyed "R<row>C<column>P<page>S<slicer>" by genKey.
     * getDataCellsViaCoordinates lays their values over server data and isDirty reads their flags.
     * Zoom, keep and remove calls clear it, and prepareCVForQuery and resetQueryState replace it,
     * so edits held here do not survive those calls.
     */
    Hashtable m_dataCache;
    /**
     * Built on first use by the five data-cell accessors below from the session and
     * getAdditionalDataInfo. closeQuery and prepareCVForQuery close it and set it to null, so the
     * next accessor builds one for the new cursor.
     */
    HssQryCubeViewData m_rCubeViewData = null;
    /**
     * Used only when the parent is not an HssMdCube; see setCube and getCube.
     */
    private IAPMdCube m_cube;
    /**
     * Chooses MDX (grammar 7) over the grammar 5 XML form when the driver reports both ALE and MDX
     * support, or neither; see performOp and execute.
     */
    private boolean m_convertLegacyDQToMDX = false;
    /**
     * Set by setUseCalcScript and read by prepareCVForQuery, which then puts 1 into m_dataSize[12]
     * before the query is sent.
     */
    private boolean m_bCalc;

    /**
     * convertToMDX is kept in m_convertLegacyDQToMDX. The session becomes the one used by every
     * helper object created here and by every query call.
     */
    public HssQryCubeView(boolean convertToMDX, HssConnSessionWrapper session) throws APException {
        super(session);

        m_cube = null;

        // Default edge limit; only getMaxEdges reads it.
        m_maxEdges = 4;
        m_countCells = 0;
        m_queryBase = new HssQryBase();

        m_EdgeCollection = null;

        // Each clause object is given this cube view as its owner. setExpressionString replaces
        // all three through resetQueryState before parsing a new query.
        m_propertySelection = new HssQryCubeViewPropertySelection(getSession(), this);
        m_filter = new HssQryCubeViewFilter(getSession(), this);
        m_sort = new HssQryCubeViewSort(getSession(), this);

        m_cursor = null;

        // Maybe not set this, but something the server decides on?
        m_dataSize = new int[14];
        // One slot per edge type 0 to 3, filled by the session when a query runs.
        m_numberEdgeLayers = new int[4];
        m_dataCache = new Hashtable();
        m_convertLegacyDQToMDX = convertToMDX;
    }

    /**
     * Returns the value of key from /ADM.properties on the classpath. The result
     * is null if the resource or key is absent, and "" if an exception is thrown before the
     * lookup.
     */
    public static String getADMPropertiesValue(String key) {
        // Starts as "" so that an exception before the lookup returns the empty string rather than
        // null.
        String value = "";
        try {
            String xmlaPropertyFileName = "/ADM.properties";
            Properties xmlaProperty = new Properties();
            // The leading slash makes the lookup start at the classpath root, not at this class's
            // package.
            InputStream rInputStream = HssQryCubeView.class.getResourceAsStream(xmlaPropertyFileName);
            if (rInputStream != null) {
                rInputStream = new BufferedInputStream(rInputStream);
                try {
                    // Loads only when the resource exists; otherwise the Properties object stays
                    // empty and getProperty returns null.
                    xmlaProperty.load(rInputStream);
                } finally {
                    // Closed in finally so a failed load still releases the stream before the
                    // outer catch handles the exception.
                    rInputStream.close();
                }
            }
            value = xmlaProperty.getProperty(key);
            FileWriter fw = new FileWriter("C:/temp/propertiesValue.txt", true);
            PrintWriter pw = new PrintWriter(fw);
            pw.println("*****Start getADMPropertiesValue() method****");
            pw.flush();
            pw.println("*****The level Number****");
            pw.flush();
            pw.println(key);
            pw.flush();
            pw.close();
        } catch (Exception rException) {
            // Exceptions from loading or writing are printed and swallowed, so the caller receives
            // whatever value held at that moment.
            rException.printStackTrace();
        }
        return value;
    }
    
    public int getCountCells() {
        return m_countCells;
    }
    
    // IAPQryCubeView queryInterface
    @Override
    public int getCountEdges() {
        // The collection is created lazily, so the first count triggers createChildCollections; if
        // that fails the collection stays null and getCount throws.
        if (m_EdgeCollection == null) {
            createChildCollections();
        }
        return m_EdgeCollection.getCount();
    }

    /**
     * Sets the Cube the current QueryCubeView hangs under
     * @param cube the cube
     * @return always true
     */
    public boolean setCube(IAPMdCube cube) {
        // When the parent is already a cube, the given cube is ignored, so a cube view built under
        // a cube cannot be moved by this call.
        if (getParent() instanceof HssMdCube) {
            return true;
        }
        // m_cube is only read by getCube when the parent is not an HssMdCube, which setParent on
        // the next line makes true for an HssMdCube argument.
        m_cube = cube;
        setParent((IAPBase) cube);

        return true;
    }

    /**
     * Get cube that this QueryCubeView object sits under
     * @return Cube
     */
    @Override
    public IAPMdCube getCube() {
        // The parent wins over m_cube, so after setCube with an HssMdCube both lead to the same
        // object.
        if (getParent() instanceof HssMdCube) {
            return (IAPMdCube) getParent();
        } else {
            return m_cube;
        }
    }

    public DataCell getDataCell(int iPage, int iRow, int iColumn) throws APException {
        // Coordinates are ordered row, column, page, slicer to match genKey; the slicer slot stays
        // 0. For page 1, row 2, column 3 the array is {2, 3, 1, 0} and the cache key is
        // "R2C3P1S0".
        int[] coordinate = new int[4];
        coordinate[0] = iRow;
        coordinate[1] = iColumn;
        coordinate[2] = iPage;

        return (DataCell) getDataCell(coordinate);
    }

    // IAPQryCubeView queryInterface
    @Override
    public IAPMdDataCell getDataCell(int[] coordinate) throws APException {
        // Exactly four coordinates are required here, unlike the other coordinate methods, which
        // accept three or more.
        if (coordinate.length != 4) {
            throw HssEnvironment.createException(this, "1090", getLocale());
        }
        // A cache hit returns the same cell object given out before, so an edited value is
        // returned rather than the server value.
        IAPMdDataCell cell = (IAPMdDataCell) m_dataCache.get(genKey(coordinate));

        if (cell == null) {
            // With a column of 0 or more the helper returns a one-element array, so datas[0] is
            // the cell value; with column -1 it returns the whole row and datas[0] is the first
            // column's value.
            double[] datas = getDataCellsViaCoordinates(coordinate);
            double data = datas[0];
            if (getCube() == null) {
                throw HssEnvironment.createException(this, "1092", getLocale());
            }
            // The cell path starts at the cube's path and gets one "|"-separated part per member
            // of the tuple this coordinate picks on each edge.
            String path = ((HssCompositeObject) getCube()).getPath();
            IAPIterator it = getEdges();
            while (!it.done()) {
                IAPQryCubeViewEdge edge = (IAPQryCubeViewEdge) it.item();
                // The edge type doubles as the index into the coordinate array: the row edge reads
                // coordinate[0], the column edge coordinate[1], the page edge coordinate[2] and
                // the slicer edge coordinate[3].
                int i = edge.getEdgeType();
                IAPIterator it1 = edge.getIndexMembers(coordinate[i]);
                while (!it1.done()) {
                    HssQryMemberReference mem = (HssQryMemberReference) it1.item();
                    IAPMdDimension dim = mem.getDimension();
                    // Member names are escaped before they go into the path. For a member Jan of a
                    // dimension with local path \Dim\Year, the part added is "|\Dim\Year\Mem\Jan".
                    String memPath = "Mem\\" + HssLeafObject.escapeName(mem.getName());
                    if (dim != null) {
                        path = path + '|' + ((HssLeafObject) dim).getLocalPath() + '\\' + memPath;
                    } else {
                        // A member without a dimension object gets the generic "\Dim\" prefix
                        // instead of a dimension path.
                        path = path + '|' + "\\Dim\\" + memPath;
                    }
                    it1.next();
                }
                it.next();
            }

            cell = new HssMdDataCell(path, getSession(), data);
            // Caching the new cell makes later reads, getDataCellsViaCoordinates overlays and
            // isDirty checks see the same object.
            m_dataCache.put(genKey(coordinate), cell);
            return cell;
        } else {
            return cell;
        }
    }

    /**
     * <p>Description: DataCell Attribute property, via the coordinates obtain
     * the corresponding READ_WRITE property.</p>
     */
    @Override
    public int[] getDataCellAttributesViaCoordinates(int[] coordinates) throws APException {
        // Only three coordinates are read here; a fourth slicer value is ignored.
        if (coordinates.length < 3) {
            throw HssEnvironment.createException(this, "1026", getLocale());
        }

        // To check the Coordinates called by Client is right or not, using the row,
        // column and pageNumber number of this CubeView to test it.
        IAPQryCubeViewEdge rColEdge = getEdge(1);
        int pageNumber = coordinates[2];
        // Column and row counts are both taken for the page in coordinates[2] and bound the row
        // and column checks below.
        int colSize = rColEdge.getResultCount(2, pageNumber);

        IAPQryCubeViewEdge rRowEdge = getEdge(0);
        int rowSize = rRowEdge.getResultCount(2, pageNumber);

        int rowNumber = coordinates[0];
        // Rows must lie in 0 to rowSize-1; with a row count of 5, row 5 fails with 2100 and the
        // bad index as argument.
        if (rowNumber < 0 || rowNumber >= rowSize) {
            Object[] args = {Integer.toString(rowNumber)};
            throw HssEnvironment.createException(this, "2100", args, getLocale());
        }

        int columnNumber = coordinates[1];
        // A column of -1 skips the range check and selects the whole row below.
        if (columnNumber != -1) {
            if (columnNumber < 0 || columnNumber >= colSize) {
                Object[] args = {Integer.toString(columnNumber)};
                throw HssEnvironment.createException(this, "2100", args, getLocale());
            }
        }

        // Get the attribute property of this cubeView dataCell
        int[] attribute = null;
        // The "Attribute" property row for this page and row, when the data helper has one.
        DataCellsProperty rProperty = getDataCellsProperty("Attribute");
        if (rProperty != null) {
            attribute = rProperty.getIntRow(pageNumber, coordinates[0]);
        }

        // Without attribute data every column is reported READONLY; with 4 columns this gives {1,
        // 1, 1, 1}.
        if (attribute == null) {
            attribute = new int[colSize];
            for (int i = 0; i < colSize; i++) {
                attribute[i] = HssDataAttributeHelper.READONLY;
            }
        }

        // Column -1 returns the whole row; any other column returns a one-element array, so for
        // column 2 of {1, 2, 1, 1} the result is {2}.
        if (columnNumber == -1) {
            return attribute;
        } else {
            int[] singleAttr = new int[1];
            singleAttr[0] = attribute[columnNumber];
            return singleAttr;
        }
    }


    public DataCellsProperty[] getDataCellsProperties() throws APException {
        // This method and the four after it share one lazily built data helper; it is dropped only
        // by closeQuery or prepareCVForQuery.
        if (m_rCubeViewData == null) {
            m_rCubeViewData = new HssQryCubeViewData(this, getSession(), getAdditionalDataInfo());
        }

        return m_rCubeViewData.getDataCellsProperties();
    }

    public int fetchDataCells(int iStartPage, int iStartRow, int iMaxRowCount) throws APException {
        // The fetch runs against the current cursor through the shared data helper; its return
        // value is passed back unchanged.
        if (m_rCubeViewData == null) {
            m_rCubeViewData = new HssQryCubeViewData(this, getSession(), getAdditionalDataInfo());
        }

        return m_rCubeViewData.fetchDataCells(iStartPage, iStartRow, iMaxRowCount);
    }

    public int getFetchedPageCount() throws APException {
        if (m_rCubeViewData == null) {
            m_rCubeViewData = new HssQryCubeViewData(this, getSession(), getAdditionalDataInfo());
        }

        return m_rCubeViewData.getFetchedPageCount();
    }

    public int getFetchedRowCount(int iPage) throws APException {
        if (m_rCubeViewData == null) {
            m_rCubeViewData = new HssQryCubeViewData(this, getSession(), getAdditionalDataInfo());
        }

        return m_rCubeViewData.getFetchedRowCount(iPage);
    }

    public DataCellsProperty getDataCellsProperty(String rstPropertyID) throws APException {
        if (m_rCubeViewData == null) {
            m_rCubeViewData = new HssQryCubeViewData(this, getSession(), getAdditionalDataInfo());
        }
        return m_rCubeViewData.getDataCellsProperty(rstPropertyID);
    }

    @Override
    public double[] getDataCellsViaCoordinates(int[] coordinates) throws APException {
        // Three coordinates pass this check, but the overlay loop below also reads coordinates[3]
        // once any edited cell is cached.
        if (coordinates.length < 3) {
            throw HssEnvironment.createException(this, "1026", getLocale());
        }

        // To check the Coordinates called by Client is right or not, using the row,
        // column and pageNumber number of this CubeView to test it.
        IAPQryCubeViewEdge rColEdge = getEdge(1);
        // Column and row counts are taken for the requested page, as in
        // getDataCellAttributesViaCoordinates.
        int pageNumber = coordinates[2];
        int colSize = rColEdge.getResultCount(2, pageNumber);
        IAPQryCubeViewEdge rRowEdge = getEdge(0);
        int rowSize = rRowEdge.getResultCount(2, pageNumber);
        int rowNumber = coordinates[0];

        // Rows outside 0 to rowSize-1 fail with 2100 and the row index as argument.
        if (rowNumber < 0 || rowNumber >= rowSize) {
            Object[] args = {Integer.toString(rowNumber)};
            throw HssEnvironment.createException(this, "2100", args, getLocale());
        }

        int columnNumber = coordinates[1];
        // A column of -1 skips the range check and selects the whole row.
        if (columnNumber != -1) {
            if (columnNumber < 0 || columnNumber >= colSize) {
                Object[] args = {Integer.toString(columnNumber)};
                throw HssEnvironment.createException(this, "2100", args, getLocale());
            }
        }

        // Server values come from the "Value" property row for this page and row.
        DataCellsProperty rProperty = getDataCellsProperty("Value");
        double[] data = rProperty.getDoubleRow(pageNumber, coordinates[0]);

        // must overwrite data if user has updated and/or paste new data
        if (m_dataCache.size() > 0) {
            // Each cached key is parsed back into its four numbers and compared with the request,
            // where -1 in the request matches any value.
            Enumeration admEnum = m_dataCache.keys();
            while (admEnum.hasMoreElements()) {
                String key = (String) admEnum.nextElement();
                // chk row
                int index = key.indexOf("C");
                // For the key "R12C3P0S0", index points at "C" (3), so the row is the text between
                // positions 1 and 3, "12".
                int row = Integer.parseInt(key.substring(1, index));
                if (coordinates[0] == -1 || row == coordinates[0]) {
                    // chk col
                    int index1 = key.indexOf("P");
                    // The column is the text between "C" and "P" ("3" in the example) and the page
                    // the text between "P" and "S" ("0").
                    int column = Integer.parseInt(key.substring(index + 1, index1));
                    if (coordinates[1] == -1 || column == coordinates[1]) {
                        // chk page
                        index = key.indexOf("S");
                        int page = Integer.parseInt(key.substring(index1 + 1, index));
                        if (coordinates[2] == -1 || page == coordinates[2]) {
                            // chk slicer
                            int slicer = Integer.parseInt(key.substring(index + 1));
                            // The slicer is everything after "S"; a request slicer of -1 accepts
                            // any cached slicer.
                            if (coordinates[3] == -1 || slicer == coordinates[3]) {
                                IAPMdDataCell cell = (IAPMdDataCell) m_dataCache.get(key);
                                // overwrite
                                int pos = column;
                                // The cached value replaces the server value at the cached column
                                // index, so edits made through getDataCell show up in later row
                                // reads.
                                data[pos] = cell.getValue();
                            }
                        }
                    }
                }
            }
        }


        // Column -1 returns the full row; otherwise only data[columnNumber] is copied into a
        // one-element array.
        if (columnNumber == -1) {
            return data;
        } else {
            double[] singleData = new double[1];
            singleData[0] = data[columnNumber];
            return singleData;
        }
    }


    /*
     * Builds the XML result string for a cube view query: the axes, their metadata and the cell values.
     * stringType 0 wraps the result in the SOAP envelope, 1 returns the bare content.
     */
    public String getDataQueryResult(int stringType) throws APException
    {
      // space[n] holds n+1 blanks and sets the indentation of each XML line.
      String[] space = {" ", "  ","   ", "    ", "     ","      ","       ","        ","         ","          "};
      StringBuffer XMLStringR = new StringBuffer();
      // Axis bodies and axis infos are built per edge type under the keys CAxis/RAxis/PAxis/SAxis
      // and CAxisInfo/RAxisInfo/PAxisInfo/SAxisInfo, then put together in a fixed order below.
      Hashtable HAxes = new Hashtable();
      Hashtable HAxesInfo = new Hashtable();
      StringBuffer OlapInfo = new StringBuffer();
      StringBuffer Axes = new StringBuffer();
      StringBuffer CellData = new StringBuffer();

      // The one-element ordinal array is passed to every item call here and in the loops below.
      int[] ordinal = new int[1];
      IAPIterator edges = getEdges();
      edges.first();
      // Go through the edges
      while (! edges.done())
      {
        IAPQryCubeViewEdge edge = (IAPQryCubeViewEdge) edges.item(ordinal);
        // column edge
        if (edge.getEdgeType() == 1)
        {
          // The column edge becomes Axis0; its AxisInfo and Axis are filled in one pass over the
          // tuples.
          StringBuffer ColAxisInfo= new StringBuffer();
          StringBuffer ColAxis = new StringBuffer();
          // Dimension names already given a HierarchyInfo, so each dimension is described once
          // even though every tuple repeats it.
          Vector Vdims = new Vector();
          ColAxisInfo.append(space[6]+"<AxisInfo name=\"Axis0\">" +"\n");
          ColAxis.append(space[5]+"<Axis name=\"Axis0\">" +"\n");
          ColAxis.append(space[6]+"<Tuples>" +"\n");		                    
          //Category
          for (int i = 0; i < edge.getResultCount(); i++)
          {
            // One Tuple per result index; getIndexMembers(i) yields that tuple's members in layer
            // order.
            ColAxis.append(space[8]+"<Tuple>" +"\n");
            IAPIterator tuples = edge.getIndexMembers(i);
            tuples.first();			
            //Category-members
            while (! tuples.done())
            {
              IAPBase mem = tuples.item(ordinal);
              //Category-Dimensions
              IAPNamedObject dim = (IAPNamedObject)((HssQryMemberReference)mem).getDimension();
              //getNames of the dim
              String dimName = HssXMLHelper.escape(dim.getName());
              String memName = HssXMLHelper.escape(((IAPNamedObject)mem).getName());
              // Only the first tuple that shows a dimension adds a HierarchyInfo entry; later
              // tuples add just Member elements.
              if (!Vdims.contains(dimName))
              {
                Vdims.addElement(dimName);
                ColAxisInfo.append(space[7]+"<HierarchyInfo name=\""+dimName+"\""+">" +"\n");
                ColAxisInfo.append(space[8]+"<UName name=\"" +"[" + dimName+"].[MEMBER_UNIQUE_NAME]" +"\">"+ "</UName>"+"\n");
                ColAxisInfo.append(space[8]+"<Caption name=\"" +"[" + dimName+"].[MEMBER_CAPTION]" +"\">"+ "</Caption>"+"\n");
                ColAxisInfo.append(space[8]+"<LName name=\"" +"[" + dimName+"].[LEVEL_UNIQUE_NAME]" +"\">"+ "</LName>"+"\n");
                ColAxisInfo.append(space[8]+"<LNum name=\"" +"[" + dimName+"].[LEVEL_NUMBER]" +"\">"+ "</LNum>"+"\n");
                ColAxisInfo.append(space[8]+"<DisplayInfo name=\"" +"[" + dimName+"].[DISPLAY_INFO]" +"\">"+ "</DisplayInfo>"+"\n");
                ColAxisInfo.append(space[7]+"</HierarchyInfo>" +"\n");
              }
              //Now for the member details
              ColAxis.append(space[8]+"<Member Hierarchy=\""+dimName+"\""+">"+"\n");
              // Unique names are built as "[dimension].[member]" and level names as
              // "[dimension].[dimension + sLevel]", with level number and display info fixed at 0.
              // For dimension Year and member Jan this gives "[Year].[Jan]" and
              // "[Year].[YearsLevel]".
              ColAxis.append(space[9]+"<UName>" +"[" + dimName+"].[" + memName+"]"+ "</UName>"+"\n");
              ColAxis.append(space[9]+"<Caption>" + memName+ "</Caption>"+"\n");
              ColAxis.append(space[9]+"<LName>" +"[" + dimName+"].[" +dimName+"sLevel]" + "</LName>"+"\n");
              ColAxis.append(space[9]+"<LNum>" + "0" + "</LNum>" +"\n");
              ColAxis.append(space[9]+"<DisplayInfo>" + "0" +"</DisplayInfo>"+"\n");
			  ColAxis.append(space[8]+"</Member>" +"\n");
              tuples.next();	
            }
            ColAxis.append(space[7]+"</Tuple>" +"\n");
          }
          ColAxis.append(space[6]+"</Tuples>" +"\n");
          ColAxisInfo.append(space[6]+"</AxisInfo>" +"\n");
          ColAxis.append(space[5]+"</Axis>" +"\n");
          HAxes.put("CAxis", ColAxis);
          HAxesInfo.put("CAxisInfo", ColAxisInfo);		  
        }
        // row edge
        else if (edge.getEdgeType() == 0)
        {
          // The row edge becomes Axis1 and is written with the same member layout as the column
          // edge.
          StringBuffer RowAxisInfo= new StringBuffer();
          StringBuffer RowAxis = new StringBuffer();
          Vector Vdims = new Vector();
          RowAxisInfo.append(space[6]+"<AxisInfo name=\"Axis1\">"+"\n");
          RowAxis.append(space[5]+"<Axis name=\"Axis1\">" +"\n");
          RowAxis.append(space[6]+"<Tuples>" +"\n");
          //Category
          for (int i = 0; i < edge.getResultCount(); i++)
          {
            RowAxis.append(space[7]+"<Tuple>" +"\n");
            IAPIterator tuples = edge.getIndexMembers(i);
            tuples.first();	
            //Category-Members
            while (! tuples.done())
            {
              IAPBase mem = tuples.item(ordinal);
              //Category-Dimensions
              IAPNamedObject dim = (IAPNamedObject)((HssQryMemberReference)mem).getDimension();
              String dimName = HssXMLHelper.escape(dim.getName());
              String memName = HssXMLHelper.escape(((IAPNamedObject)mem).getName());
              if (!Vdims.contains(dimName))
              {
                Vdims.addElement(dimName);
                RowAxisInfo.append(space[7]+"<HierarchyInfo name=\""+dimName+"\""+">" +"\n");
                RowAxisInfo.append(space[8]+"<UName name=\"" +"[" + dimName+"].[MEMBER_UNIQUE_NAME]" +"\">"+ "</UName>"+"\n");
                RowAxisInfo.append(space[8]+"<Caption name=\"" +"[" + dimName+"].[MEMBER_CAPTION]" +"\">"+ "</Caption>"+"\n");
                RowAxisInfo.append(space[8]+"<LName name=\"" +"[" + dimName+"].[LEVEL_UNIQUE_NAME]" +"\">"+ "</LName>"+"\n");
                RowAxisInfo.append(space[8]+"<LNum name=\"" +"[" + dimName+"].[LEVEL_NUMBER]" +"\">"+ "</LNum>"+"\n");
                RowAxisInfo.append(space[8]+"<DisplayInfo name=\"" +"[" + dimName+"].[DISPLAY_INFO]" +"\">"+ "</DisplayInfo>"+"\n");
                RowAxisInfo.append(space[7]+"</HierarchyInfo>" +"\n");
              }
              //Now for the member details
              RowAxis.append(space[8]+"<Member Hierarchy=\""+dimName+"\""+">"+"\n");
              RowAxis.append(space[9]+"<UName>" +"[" + dimName+"].[" + memName+"]"+ "</UName>"+"\n");
              RowAxis.append(space[9]+"<Caption>" + memName+ "</Caption>"+"\n");
              RowAxis.append(space[9]+"<LName>" +"[" + dimName+"].[" +dimName+"sLevel]" + "</LName>"+"\n");
              RowAxis.append(space[9]+"<LNum>" + "0" + "</LNum>" +"\n");
              RowAxis.append(space[9]+"<DisplayInfo>" + "0" +"</DisplayInfo>"+"\n");
			  RowAxis.append(space[8]+"</Member>" +"\n");
              tuples.next();	
            }
            RowAxis.append(space[7]+"</Tuple>" +"\n");
          }
          RowAxis.append(space[6]+"</Tuples>" +"\n");
          RowAxisInfo.append(space[6]+"</AxisInfo>" +"\n");
          RowAxis.append(space[5]+"</Axis>" +"\n");
          HAxes.put("RAxis", RowAxis);
          HAxesInfo.put("RAxisInfo", RowAxisInfo);		  
        }
        // page edge
        else if (edge.getEdgeType() == 2)
        {
          // The page edge, when present, becomes Axis2 with the same layout.
          StringBuffer PageAxisInfo= new StringBuffer();
          StringBuffer PageAxis = new StringBuffer();
          Vector Vdims = new Vector();
          PageAxisInfo.append(space[6]+"<AxisInfo name=\"Axis2\">"+"\n");
          PageAxis.append(space[5]+"<Axis name=\"Axis2\">" +"\n");
          PageAxis.append(space[6]+"<Tuples>" +"\n");
          //Category
          for (int i = 0; i < edge.getResultCount(); i++)
          {
            PageAxis.append(space[7]+"<Tuple>" +"\n");
            IAPIterator tuples = edge.getIndexMembers(i);
            tuples.first();		
            //Category-Members
            while (! tuples.done())
            {
              IAPBase mem = tuples.item(ordinal);
              //Category-Dimensions
              IAPNamedObject dim = (IAPNamedObject)((HssQryMemberReference)mem).getDimension();
              String dimName = HssXMLHelper.escape(dim.getName());
              String memName = HssXMLHelper.escape(((IAPNamedObject)mem).getName());
              if (!Vdims.contains(dimName))
              {
                Vdims.addElement(dimName);
                PageAxisInfo.append(space[7]+"<HierarchyInfo name=\""+dimName+"\""+">" +"\n");
                PageAxisInfo.append(space[8]+"<UName name=\"" +"[" + dimName+"].[MEMBER_UNIQUE_NAME]" +"\">"+ "</UName>"+"\n");
                PageAxisInfo.append(space[8]+"<Caption name=\"" +"[" + dimName+"].[MEMBER_CAPTION]" +"\">"+ "</Caption>"+"\n");
                PageAxisInfo.append(space[8]+"<LName name=\"" +"[" + dimName+"].[LEVEL_UNIQUE_NAME]" +"\">"+ "</LName>"+"\n");
                PageAxisInfo.append(space[8]+"<LNum name=\"" +"[" + dimName+"].[LEVEL_NUMBER]" +"\">"+ "</LNum>"+"\n");
                PageAxisInfo.append(space[8]+"<DisplayInfo name=\"" +"[" + dimName+"].[DISPLAY_INFO]" +"\">"+ "</DisplayInfo>"+"\n");
                PageAxisInfo.append(space[7]+"</HierarchyInfo>" +"\n");
              }
              //Now for the member details
              PageAxis.append(space[8]+"<Member Hierarchy=\""+dimName+"\""+">"+"\n");
              PageAxis.append(space[9]+"<UName>" +"[" + dimName+"].[" + memName+"]"+ "</UName>"+"\n");
              PageAxis.append(space[9]+"<Caption>" + memName+ "</Caption>"+"\n");
              PageAxis.append(space[9]+"<LName>" +"[" + dimName+"].[" +dimName+"sLevel]" + "</LName>"+"\n");
              PageAxis.append(space[9]+"<LNum>" + "0" + "</LNum>" +"\n");
              PageAxis.append(space[9]+"<DisplayInfo>" + "0" +"</DisplayInfo>"+"\n");
			  PageAxis.append(space[8]+"</Member>" +"\n");
              tuples.next();	
            }
            PageAxis.append(space[7]+"</Tuple>" +"\n");
          }
          PageAxis.append(space[6]+"</Tuples>" +"\n");
          PageAxisInfo.append(space[6]+"</AxisInfo>" +"\n");		  
          PageAxis.append(space[5]+"</Axis>" +"\n");
          HAxes.put("PAxis", PageAxis);
          HAxesInfo.put("PAxisInfo", PageAxisInfo);		  
        }
        // slicer edge
        else if (edge.getEdgeType() == 3)
        {
          // The slicer edge becomes SlicerAxis. Only its first tuple is read, and every member of
          // it gets a HierarchyInfo without the duplicate check used for the other edges.
          StringBuffer SliAxisInfo= new StringBuffer();
          StringBuffer SliAxis = new StringBuffer();
          SliAxisInfo.append(space[6]+"<AxisInfo name=\"SlicerAxis\">"+"\n");
          SliAxis.append(space[6]+"<Axis name=\"SlicerAxis\">"+"\n");	
          SliAxis.append(space[6]+"<Tuples>" +"\n");
          SliAxis.append(space[7]+"<Tuple>" +"\n");
          // Index 0 is the single slicer tuple taken here.
          IAPIterator tuples = edge.getIndexMembers(0);
          tuples.first();		
          //Category-Members
          while (!tuples.done())
          {
            IAPBase mem = tuples.item(ordinal);
            //Category-Dimensions
            IAPNamedObject dim = (IAPNamedObject)((HssQryMemberReference)mem).getDimension();
            String dimName = HssXMLHelper.escape(dim.getName());
            String memName = HssXMLHelper.escape(((IAPNamedObject)mem).getName());
            SliAxisInfo.append(space[7]+"<HierarchyInfo name=\""+dimName+"\""+">" +"\n");
            SliAxisInfo.append(space[8]+"<UName name=\"" +"[" + dimName+"].[MEMBER_UNIQUE_NAME]" +"\">"+ "</UName>"+"\n");
            SliAxisInfo.append(space[8]+"<Caption name=\"" +"[" + dimName+"].[MEMBER_CAPTION]" +"\">"+ "</Caption>"+"\n");
            SliAxisInfo.append(space[8]+"<LName name=\"" +"[" + dimName+"].[LEVEL_UNIQUE_NAME]" +"\">"+ "</LName>"+"\n");
            SliAxisInfo.append(space[8]+"<LNum name=\"" +"[" + dimName+"].[LEVEL_NUMBER]" +"\">"+ "</LNum>"+"\n");
            SliAxisInfo.append(space[8]+"<DisplayInfo name=\"" +"[" + dimName+"].[DISPLAY_INFO]" +"\">"+ "</DisplayInfo>"+"\n");
            SliAxisInfo.append(space[7]+"</HierarchyInfo>" +"\n");

            //Now for the member details
            SliAxis.append(space[8]+"<Member Hierarchy=\""+dimName+"\""+">"+"\n");
            SliAxis.append(space[9]+"<UName>" +"[" + dimName+"].[" + memName+"]"+ "</UName>"+"\n");
            SliAxis.append(space[9]+"<Caption>" + memName+ "</Caption>"+"\n");
            SliAxis.append(space[9]+"<LName>" +"[" + dimName+"].[" +dimName+"sLevel]" + "</LName>"+"\n");
            SliAxis.append(space[9]+"<LNum>" + "0" + "</LNum>" +"\n");
            SliAxis.append(space[9]+"<DisplayInfo>" + "0" +"</DisplayInfo>"+"\n");
            SliAxis.append(space[8]+"</Member>" +"\n");
            tuples.next();	
          }
          SliAxis.append(space[7]+"</Tuple>" +"\n");		
          SliAxis.append(space[6]+"</Tuples>" +"\n");	
          SliAxisInfo.append(space[6]+"</AxisInfo>" +"\n");		  
          SliAxis.append(space[5]+"</Axis>" +"\n");	  
          HAxes.put("SAxis", SliAxis);
          HAxesInfo.put("SAxisInfo", SliAxisInfo);
        }
        edges.next();	
      }

      //OLAPInfo Loop
      OlapInfo.append(space[4]+"<OlapInfo>" +"\n");
      // The column and row infos are fetched without a containsKey check, so a cube view needs
      // both a row and a column edge; without one, get returns null and toString throws.
      OlapInfo.append(space[5]+"<AxesInfo>" +"\n");
      OlapInfo.append(HAxesInfo.get("CAxisInfo").toString());
      OlapInfo.append(HAxesInfo.get("RAxisInfo").toString());
      if (HAxesInfo.containsKey("PAxisInfo"))
      {
        // Page and slicer infos are optional and appear only if such an edge exists.
        OlapInfo.append(HAxesInfo.get("PAxisInfo").toString());	
      }
      if (HAxesInfo.containsKey("SAxisInfo"))
      {
        OlapInfo.append(HAxesInfo.get("SAxisInfo").toString());		
      }
      OlapInfo.append(space[5]+"</AxesInfo>" +"\n");

      OlapInfo.append(space[5]+"<CellInfo>" +"\n");
      // Only the VALUE cell property is declared, matching the single Value element written for
      // each cell below.
      OlapInfo.append(space[6]+"<Value name=\"VALUE\"></Value>" +"\n");
      OlapInfo.append(space[5]+"</CellInfo>" +"\n");
      OlapInfo.append(space[4]+"</OlapInfo>" +"\n");
      //AXIS Loops

      Axes.append(space[4]+"<Axes>" +"\n");
      // Axes follow the same order as AxesInfo: Axis0 columns, Axis1 rows, then the optional page
      // and slicer axes.
      Axes.append(HAxes.get("CAxis").toString());
      Axes.append(HAxes.get("RAxis").toString());
      if (HAxes.containsKey("PAxis"))
      {
        Axes.append(HAxes.get("PAxis").toString());	
      }
      if (HAxes.containsKey("SAxis"))
      {
        Axes.append(HAxes.get("SAxis").toString());		
      }

      Axes.append(space[4]+"</Axes>" +"\n");

      // cell set loop
      CellData.append(space[4]+"<CellData>" +"\n");
      // The edges are looked up again by type to size the cell loops; the slicer edge is not
      // needed for them.
      IAPQryCubeViewEdge rPageEdge = null;
      IAPQryCubeViewEdge rRowEdge = null;
      IAPQryCubeViewEdge rColEdge = null;

      IAPIterator arEdges = getEdges();
      arEdges.first();
      while (! arEdges.done()) {
        ordinal[0] = 0;
        IAPQryCubeViewEdge curEdge = (IAPQryCubeViewEdge) arEdges.item(ordinal);
        if (curEdge.getEdgeType() == 2) {
          rPageEdge = curEdge;
        }
        if (curEdge.getEdgeType() == 0) {         
          rRowEdge = curEdge;
        }
        if (curEdge.getEdgeType() == 1) {        
          rColEdge = curEdge;
        }
        arEdges.next();
      }
      // Row and column edges are required here as well; a missing edge leaves the variable null
      // and the call throws.
      int iRowNum = rRowEdge.getResultCount();
      rColEdge.getResultCount();
      // Without a page edge the cells are read as one page.
      int iPageNum = 1;
      if (rPageEdge != null)
      {
        iPageNum = rPageEdge.getResultCount();
      }
      //For calculating the coordinates
      int[] coordinates = new int[4];
      // for cell data
      int n = 0; 
      // Cell ordinals run page by page, row by row, then column by column, counting every value
      // returned. With 3 rows and 4 columns, page 1, row 0, column 2 gets ordinal 1*12 + 0*4 + 2 =
      // 14.
      for (int i = 0; i < iPageNum; i++)
      {
        for (int j = 0; j < iRowNum; j++)
        {
          // Column -1 asks for the whole row, so one call per row returns every column's value.
          // The slicer slot keeps the array's default 0.
          coordinates[1]= -1;
          coordinates[2] = i;
          coordinates[0] = j;
          double[] data = getDataCellsViaCoordinates(coordinates);
          for (int curData = 0; curData < data.length; curData++)
          {
            CellData.append(space[5]+"<Cell CellOrdinal=\"" + n + "\">" +"\n");
            CellData.append(space[6]+"<Value xsi:type=\"xsd:double\">" +data[curData]+"</Value>"+"\n");
            CellData.append(space[5]+"</Cell>" +"\n");
            n++;
          }
        }
      }
      CellData.append(space[4]+"</CellData>" +"\n");
      // The type is checked only after the whole result is built: 0 prepends the SOAP header, 1
      // adds nothing, and any other value throws 1091 with the work discarded.
      if (stringType == 0)
      {
        String Header = getXMLStringHeader();
        XMLStringR.append(Header + "\n");
      }
      else if (stringType == 1)
      {
      }
      else
      {
        throw HssEnvironment.createException(this, "1091",
                                             getLocale());
      }

      XMLStringR.append(OlapInfo.toString());
      XMLStringR.append(Axes.toString());
      XMLStringR.append(CellData.toString());

      // These closing tags close the elements opened by getXMLStringHeader, so header and footer
      // are written only together.
      if (stringType == 0)
      {
        XMLStringR.append(space[3]+"</root>" +"\n");
        XMLStringR.append(space[2]+"</m:return>" +"\n");
        XMLStringR.append(space[1]+"</m:ExecuteResponse>" +"\n");
        XMLStringR.append(space[0]+"</SOAP-ENV:Body>" +"\n");
        XMLStringR.append("</SOAP-ENV:Envelope>" + "\n");
      }
      return XMLStringR.toString();
    }


	/*
	 * Stream the cube view data query result in xml format to external writer. All
	 * data cell values are double type. A stringType of 0 wraps the result in the
	 * SOAP envelope, 1 writes the result without it.
	 */
	public void getDataQueryResult(int stringType, Writer out) throws java.io.IOException, APException {
		
		// Unlike the String variant, the type is checked before anything is written, so a bad type
		// leaves the writer untouched.
		if (stringType != 0 && stringType != 1)
			throw HssEnvironment.createException(this, "1091", getLocale());

			String offset1 = " ";
			String offset2 = "  ";
			String offset3 = "   ";
			String offset4 = "    ";
			String offset5 = "     ";
			String offset6 = "      ";
			String offset7 = "       ";
			String offset8 = "        ";
			String offset9 = "         ";
			String offset10 = "          ";
			// space[n] holds n+1 blanks.
			String[] space = { offset1, offset2, offset3, offset4, offset5, offset6, offset7, offset8, offset9, offset10 };

			// Create XML Header
			if (stringType == 0) {
				// The header is written and flushed first, so the client sees output before the
				// result is complete.
				String Header = getXMLStringHeader();
				out.write(Header, 0, Header.length());
				out.flush();
			}
			// edges of the cube view by type
			IAPQryCubeViewEdge rSliEdge = null;
			// Edges are taken by type; when two edges share a type the later one in iteration
			// order is kept.
			IAPQryCubeViewEdge rPageEdge = null;
			IAPQryCubeViewEdge rRowEdge = null;
			IAPQryCubeViewEdge rColEdge = null;
			// define used variables
			int iPageNum;
			int iRowNum;
			int[] ordinal = new int[1];
			String memName = "";
			String dimName = "";
			IAPIterator arEdges;

			// Get all the edges to build up the tree of members on the different axes
			// (edge types: 0 rows, 1 columns, 2 pages, 3 slicer)
			arEdges = getEdges();
			arEdges.first();
			while (!arEdges.done()) {
				ordinal[0] = 0;
				IAPQryCubeViewEdge curEdge = (IAPQryCubeViewEdge) arEdges.item(ordinal);
				if (curEdge.getEdgeType() == 2) {
					rPageEdge = curEdge;
				}
				if (curEdge.getEdgeType() == 0) {
					rRowEdge = curEdge;
				}
				if (curEdge.getEdgeType() == 1) {
					rColEdge = curEdge;
				}
				if (curEdge.getEdgeType() == 3) {
					rSliEdge = curEdge;
				}
				arEdges.next();
			}

			// Row and column edges must exist; the result count calls throw on a null edge.
			iRowNum = rRowEdge.getResultCount();
			rColEdge.getResultCount();

			// Without a page edge the cell loop runs once.
			iPageNum = 1;
			if (rPageEdge != null) {
				iPageNum = rPageEdge.getResultCount();
			}

			// OlapInfo section

			out.write(space[4] + "<OlapInfo>" + "\n");
			// AxisInfo is built from tuple 0 of each edge: every member of that tuple adds one
			// HierarchyInfo, so there is one entry per layer.
			out.write(space[5] + "<AxesInfo>" + "\n");
			out.write(space[6] + "<AxisInfo name=\"Axis0\">" + "\n");
			out.flush();
			IAPIterator tuples;
			tuples = rColEdge.getIndexMembers(0);
			tuples.first();
			while (!tuples.done()) {
				IAPBase mem = tuples.item(ordinal);
				dimName = ((IAPNamedObject) ((HssQryMemberReference) mem).getDimension()).getName();
				
				out.write(space[7] + "<HierarchyInfo name=\"" + dimName + "\"" + ">" + "\n");
				out.write(space[8] + "<UName name=\"" + "[" + dimName + "].[MEMBER_UNIQUE_NAME]\">" + "</UName>" + "\n");
				out.write(space[8] + "<Caption name=\"" + "[" + dimName + "].[MEMBER_CAPTION]\">" + "</Caption>" + "\n");
				out.write(space[8] + "<LName name=\"" + "[" + dimName + "].[LEVEL_UNIQUE_NAME]\">" + "</LName>" + "\n");
				out.write(space[8] + "<LNum name=\"" + "[" + dimName + "].[LEVEL_NUMBER]\">" + "</LNum>" + "\n");
				out.write(space[8] + "<DisplayInfo name=\"" + "[" + dimName + "].[DISPLAY_INFO]\">" + "</DisplayInfo>" + "\n");
				out.write(space[7] + "</HierarchyInfo>" + "\n");

				// Each member is flushed as it is written, so a large axis streams out instead of
				// collecting in memory.
				out.flush();
				tuples.next();
			}
			out.write(space[6] + "</AxisInfo>" + "\n");
			out.write(space[6] + "<AxisInfo name=\"Axis1\">" + "\n");
			out.flush();
			tuples = rRowEdge.getIndexMembers(0);
			tuples.first();
			while (!tuples.done()) {
				IAPBase mem = tuples.item(ordinal);
				dimName = ((IAPNamedObject) ((HssQryMemberReference) mem).getDimension()).getName();

				out.write(space[7] + "<HierarchyInfo name=\"" + dimName + "\"" + ">" + "\n");
				out.write(space[8] + "<UName name=\"" + "[" + dimName + "].[MEMBER_UNIQUE_NAME]\">" + "</UName>" + "\n");
				out.write(space[8] + "<Caption name=\"" + "[" + dimName + "].[MEMBER_CAPTION]\">" + "</Caption>" + "\n");
				out.write(space[8] + "<LName name=\"" + "[" + dimName + "].[LEVEL_UNIQUE_NAME]\">" + "</LName>" + "\n");
				out.write(space[8] + "<LNum name=\"" + "[" + dimName + "].[LEVEL_NUMBER]\">" + "</LNum>" + "\n");
				out.write(space[8] + "<DisplayInfo name=\"" + "[" + dimName + "].[DISPLAY_INFO]\">" + "</DisplayInfo>" + "\n");
				out.write(space[7] + "</HierarchyInfo>" + "\n");

				out.flush();
				tuples.next();
			}
			out.write(space[6] + "</AxisInfo>" + "\n");
			// Axis2 info is written only when a page edge exists.
			if (rPageEdge != null) {
				out.write(space[6] + "<AxisInfo name=\"Axis2\">" + "\n");
				out.flush();
				tuples = rPageEdge.getIndexMembers(0);
				tuples.first();
				while (!tuples.done()) {
					IAPBase mem = tuples.item(ordinal);
					dimName = ((IAPNamedObject) ((HssQryMemberReference) mem).getDimension()).getName();
									
					out.write(space[7] + "<HierarchyInfo name=\"" + dimName + "\"" + ">" + "\n");
					out.write(space[8] + "<UName name=\"" + "[" + dimName + "].[MEMBER_UNIQUE_NAME]\">" + "</UName>" + "\n");
					out.write(space[8] + "<Caption name=\"" + "[" + dimName + "].[MEMBER_CAPTION]\">" + "</Caption>" + "\n");
					out.write(space[8] + "<LName name=\"" + "[" + dimName + "].[LEVEL_UNIQUE_NAME]\">" + "</LName>" + "\n");
					out.write(space[8] + "<LNum name=\"" + "[" + dimName + "].[LEVEL_NUMBER]\">" + "</LNum>" + "\n");
					out.write(space[8] + "<DisplayInfo name=\"" + "[" + dimName + "].[DISPLAY_INFO]\">" + "</DisplayInfo>" + "\n");
					out.write(space[7] + "</HierarchyInfo>" + "\n");

					out.flush();
					tuples.next();
				}
				out.write(space[6] + "</AxisInfo>" + "\n");
			}
			
			//Do the Slicer Dim if present
			if (rSliEdge != null) {
				// Unlike the String variant, the slicer info comes from the slicer edge's first
				// tuple in the same way as the other axes.
				out.write(space[6] + "<AxisInfo name=\"SlicerAxis\">" + "\n");
				out.flush();
				tuples = rSliEdge.getIndexMembers(0);
				tuples.first();
				while (!tuples.done()) {
					IAPBase mem = tuples.item(ordinal);
					dimName = ((IAPNamedObject) ((HssQryMemberReference) mem).getDimension()).getName();
						
					out.write(space[7] + "<HierarchyInfo name=\"" + dimName + "\"" + ">" + "\n");
					out.write(space[8] + "<UName name=\"" + "[" + dimName + "].[MEMBER_UNIQUE_NAME]\">" + "</UName>" + "\n");
					out.write(space[8] + "<Caption name=\"" + "[" + dimName + "].[MEMBER_CAPTION]\">" + "</Caption>" + "\n");
					out.write(space[8] + "<LName name=\"" + "[" + dimName + "].[LEVEL_UNIQUE_NAME]\">" + "</LName>" + "\n");
					out.write(space[8] + "<LNum name=\"" + "[" + dimName + "].[LEVEL_NUMBER]\">" + "</LNum>" + "\n");
					out.write(space[8] + "<DisplayInfo name=\"" + "[" + dimName + "].[DISPLAY_INFO]\">" + "</DisplayInfo>" + "\n");
					out.write(space[7] + "</HierarchyInfo>" + "\n");
	
					out.flush();
					tuples.next();
				}
				out.write(space[6] + "</AxisInfo>" + "\n");
			}
			
			out.write(space[5] + "</AxesInfo>" + "\n");
			out.write(space[5] + "<CellInfo>" + "\n");
			out.write(space[6] + "<Value name=\"VALUE\"></Value>" + "\n");
			out.write(space[5] + "</CellInfo>" + "\n");
			out.write(space[4] + "</OlapInfo>" + "\n");

			// Axes are written in the same order as AxesInfo: columns, rows, pages, slicer.
			out.write(space[4] + "<Axes>" + "\n");
			out.write(space[5] + "<Axis name=\"Axis0\">" + "\n"); 
			out.write(space[6] + "<Tuples>" + "\n");
			out.flush();
			// Every column tuple becomes a Tuple with one Member per layer, using the same naming
			// as the String variant.
			for (int iCol = 0; iCol < rColEdge.getResultCount(); iCol++) {
				out.write(space[7] + "<Tuple>" + "\n");
				tuples = rColEdge.getIndexMembers(iCol);
				tuples.first();
				while (!tuples.done()) {
					IAPBase mem = tuples.item(ordinal);
					dimName = ((IAPNamedObject) ((HssQryMemberReference) mem).getDimension()).getName();
					memName = ((IAPNamedObject) mem).getName();
					
					out.write(space[8] + "<Member Hierarchy=\"" + dimName + "\"" + ">" + "\n");
					out.write(space[9] + "<UName>" + "[" + dimName + "].[" + memName + "]" + "</UName>" + "\n");
					out.write(space[9] + "<Caption>" + memName + "</Caption>" + "\n");
					out.write(space[9] + "<LName>" + "[" + dimName + "].[" + dimName + "sLevel]" + "</LName>" + "\n");
					out.write(space[9] + "<LNum>" + "0" + "</LNum>" + "\n");
					out.write(space[9] + "<DisplayInfo>" + "0" + "</DisplayInfo>" + "\n");
					out.write(space[8] + "</Member>" + "\n");
					out.flush();
					tuples.next();
				}
				out.write(space[7] + "</Tuple>" + "\n");
				out.flush();
			}
			out.write(space[6] + "</Tuples>" + "\n");
			out.write(space[5] + "</Axis>" + "\n");
			out.write(space[5] + "<Axis name=\"Axis1\">" + "\n");
			out.write(space[6] + "<Tuples>" + "\n");
			out.flush();
			for (int iRow = 0; iRow < rRowEdge.getResultCount(); iRow++) {
				out.write(space[7] + "<Tuple>" + "\n");
				tuples = rRowEdge.getIndexMembers(iRow);
				tuples.first();
				while (!tuples.done()) {
					IAPBase mem = tuples.item(ordinal);
					dimName = ((IAPNamedObject) ((HssQryMemberReference) mem).getDimension()).getName();
					memName = ((IAPNamedObject) mem).getName();
									
					out.write(space[8] + "<Member Hierarchy=\"" + dimName + "\"" + ">" + "\n");
					out.write(space[9] + "<UName>" + "[" + dimName + "].[" + memName + "]" + "</UName>" + "\n");
					out.write(space[9] + "<Caption>" + memName + "</Caption>" + "\n");
					out.write(space[9] + "<LName>" + "[" + dimName + "].[" + dimName + "sLevel]" + "</LName>" + "\n");
					out.write(space[9] + "<LNum>" + "0" + "</LNum>" + "\n");
					out.write(space[9] + "<DisplayInfo>" + "0" + "</DisplayInfo>" + "\n");
					out.write(space[8] + "</Member>" + "\n");
					out.flush();
					tuples.next();
				}
				out.write(space[7] + "</Tuple>" + "\n");
				out.flush();
			}
			out.write(space[6] + "</Tuples>" + "\n");
			out.write(space[5] + "</Axis>" + "\n");
			out.flush();
			if (rPageEdge != null) {
				out.write(space[5] + "<Axis name=\"Axis2\">" + "\n");
				out.write(space[6] + "<Tuples>" + "\n");
				out.flush();
				for (int iPage = 0; iPage < rPageEdge.getResultCount(); iPage++) {
					out.write(space[7] + "<Tuple>" + "\n");
					tuples = rPageEdge.getIndexMembers(iPage);
					out.flush();
					tuples.first();
					while (!tuples.done()) {
						IAPBase mem = tuples.item(ordinal);
						dimName = ((IAPNamedObject) ((HssQryMemberReference) mem).getDimension()).getName();
						memName = ((IAPNamedObject) mem).getName();
				
						out.write(space[8] + "<Member Hierarchy=\"" + dimName + "\"" + ">" + "\n");
						out.write(space[9] + "<UName>" + "[" + dimName + "].[" + memName + "]" + "</UName>" + "\n");
						out.write(space[9] + "<Caption>" + memName + "</Caption>" + "\n");
						out.write(space[9] + "<LName>" + "[" + dimName + "].[" + dimName + "sLevel]" + "</LName>" + "\n");
						out.write(space[9] + "<LNum>" + "0" + "</LNum>" + "\n");
						out.write(space[9] + "<DisplayInfo>" + "0" + "</DisplayInfo>" + "\n");
						out.write(space[8] + "</Member>" + "\n");
						out.flush();
						tuples.next();
					}
					out.write(space[7] + "</Tuple>" + "\n");
					out.flush();
				}
				out.write(space[6] + "</Tuples>" + "\n");
				out.write(space[5] + "</Axis>" + "\n");
				out.flush();
			}
			
			//Do the Slicer Dim if present
			if (rSliEdge != null) {
				out.write(space[5] + "<Axis name=\"SlicerAxis\">" + "\n");
				out.write(space[6] + "<Tuples>" + "\n");
				out.flush();
				// Every slicer tuple is written here, while the String variant writes only the
				// first.
				for (int iSli = 0; iSli < rSliEdge.getResultCount(); iSli++) {

					out.write(space[7] + "<Tuple>" + "\n");
					tuples = rSliEdge.getIndexMembers(iSli);
					tuples.first();
					while (!tuples.done()) {
						IAPBase mem = tuples.item(ordinal);
						dimName = ((IAPNamedObject) ((HssQryMemberReference) mem).getDimension()).getName();
						memName = ((IAPNamedObject) mem).getName();
			
						out.write(space[8] + "<Member Hierarchy=\"" + dimName + "\"" + ">" + "\n");
						out.write(space[9] + "<UName>" + "[" + dimName + "].[" + memName + "]" + "</UName>" + "\n");
						out.write(space[9] + "<Caption>" + memName + "</Caption>" + "\n");
						out.write(space[9] + "<LName>" + "[" + dimName + "].[" + dimName + "sLevel]" + "</LName>" + "\n");
						out.write(space[9] + "<LNum>" + "0" + "</LNum>" + "\n");
						out.write(space[9] + "<DisplayInfo>" + "0" + "</DisplayInfo>" + "\n");
						out.write(space[8] + "</Member>" + "\n");
						out.flush();
						tuples.next();
					}
					out.write(space[7] + "</Tuple>" + "\n");
					out.flush();
				}
				out.write(space[6] + "</Tuples>" + "\n");
				out.write(space[5] + "</Axis>" + "\n");
				out.flush();
			}

			out.write(space[4] + "</Axes>" + "\n");
			// Cell values are streamed row by row after all axes.
			out.write(space[4] + "<CellData>" + "\n");
			out.flush();
			double[] data;
			int[] coordinates = new int[4];
			// The ordinal counter runs across all pages and rows, as in the String variant.
			int ordinalnum = 0;
			for (int iPage = 0; iPage < iPageNum; iPage++) {
				for (int iRow = 0; iRow < iRowNum; iRow++) {
					// -1 on the column axis fetches the whole row of cells
					coordinates[1] = -1;
					coordinates[2] = iPage;
					coordinates[0] = iRow;
					data = getDataCellsViaCoordinates(coordinates);
					for (int curData = 0; curData < data.length; curData++) {
						out.write(space[5] + "<Cell CellOrdinal=\"" + ordinalnum + "\"" + ">" + "\n");
						out.write(space[6] + "<Value xsi:type=\"xsd:double\">" + data[curData] + "</Value>" + "\n");
						out.write(space[5] + "</Cell>" + "\n");
						out.flush();
						ordinalnum++;
					}
				}
			}

			out.write(space[4] + "</CellData>" + "\n");
			out.flush();
			// The closing tags are written only for type 0, matching the header written at the
			// start.
			if (stringType == 0) {
				out.write(space[3] + "</root>" + "\n");
				out.write(space[2] + "</m:return>" + "\n");
				out.write(space[1] + "</m:ExecuteResponse>" + "\n");
				out.write(space[0] + "</SOAP-ENV:Body>" + "\n");
				out.write("</SOAP-ENV:Envelope>\n");
				out.flush();
			}

		}


    /** Access attribute bit for read-only access. */
    public static int READONLY = 1;

    /** Access attribute bit for read/write access. */
    public static int READWRITE = 2;

    /**
     * Operation tree of the query. setExpressionString or normalize builds it, resolvePrompts
     * rewrites it in place, and generateXMLFOROP sets it to null after a prompted run so that it
     * is rebuilt.
     */
    private IADMXMLNode m_xmlTree;

    /**
     * Cached ALE text. It is built lazily by getExpressionString(0) and cleared whenever normalize
     * rebuilds the tree.
     */
    private String m_aleString;

    /**
     * Report script kept as given by setExpressionString with grammar 6; performOp sends it
     * unchanged.
     */
    private String m_ralnetiaReportScript;

    /**
     * Cached MDX text shared by grammars 3 and 7 in getExpressionString.
     */
    private String m_mdxString;

    /**
     * Cached XML text. Set from input by setExpressionString or lazily by getExpressionString(1)
     * and generateXMLFOROP.
     */
    private String m_xmlString;

    /**
     * Grammar of the last expression set. A value of 6 makes performOp send the report script and
     * skip validate.
     */
    private int m_grammarType;

    /**
     * Indicates which elements within the cached data cells are dirty.
     * <p>
     * A coordinate of -1 matches any value along that coordinate.
     * </p>
     * @param coordinates An array of integers giving row, column, page and slicer.
     * @return An array of boolean values indicating which cells are dirty.
     * @exception APException 1026 - too few coordinates; 2100 - column coordinate out of range
     */
    @Override
    public boolean[] isDirty(int[] coordinates) throws APException {

	// Three coordinates pass this check, but cached keys are matched against coordinates[3] as
	// well, so callers pass four once cells are cached.
	if (coordinates.length < 3) {
	    throw HssEnvironment.createException(this, "1026", getLocale());
	}
	IAPQryCubeViewEdge rColEdge = getEdge(1);
	int pageNumber = coordinates[2];
	int colSize = rColEdge.getResultCount(2, pageNumber);
	int columnNumber = coordinates[1];
	if (columnNumber != -1) {
	    if (columnNumber < 0 || columnNumber >= colSize) {
		Object[] args = {Integer.toString(columnNumber)};
		throw HssEnvironment.createException(this, "2100", args, getLocale());
	    }
	}
	// The result has one flag per column for column -1, else a single flag. Cells never cached
	// stay false.
	int size = columnNumber == -1 ? colSize : 1;
	boolean[] dirty = new boolean[size];
	String key;
	// Keys are parsed as in getDataCellsViaCoordinates, and any coordinate other than -1 must
	// match exactly.
	if (m_dataCache.size() > 0) {
	    Enumeration admEnum = m_dataCache.keys();
	    while (admEnum.hasMoreElements()) {
		// keys have the form R<row>C<column>P<page>S<slicer>
		key = (String) admEnum.nextElement();
		// For "R2C3P0S1", index is 2 and the row is "2".
		int index = key.indexOf("C");
		int row = Integer.parseInt(key.substring(1, index));
		if (coordinates[0] != -1) {
		    if (row != coordinates[0]) {
			continue;
		    }
		}
		int index1 = key.indexOf("P");
		int column = Integer.parseInt(key.substring(index + 1, index1));
		if (coordinates[1] != -1) {
		    if (column != coordinates[1]) {
			continue;
		    }
		}
		index = key.indexOf("S");
		int page = Integer.parseInt(key.substring(index1 + 1, index));
		if (coordinates[2] != -1) {
		    if (page != coordinates[2]) {
			continue;
		    }
		}
		int slicer = Integer.parseInt(key.substring(index + 1));
		if (coordinates[3] != -1) {
		    if (slicer != coordinates[3]) {
			continue;
		    }
		}

		// A cached cell that passes every filter supplies its dirty flag.
		IAPMdDataCell cell = (IAPMdDataCell) m_dataCache.get(key);
		// For a single column the first matching cell answers at once.
		if (size == 1) {
		    dirty[0] = cell.isDirty();
		    return dirty;
		}
		// For a whole row the flag goes into the cached cell's column slot. With request {2, -1,
		// 0, -1} and a dirty cell "R2C3P0S0", dirty[3] becomes true.
		dirty[column] = cell.isDirty();

	    }
	    // Returns the flags gathered from the cache; when the cache is empty, the line below
	    // returns all false.
	    return dirty;
	}
	return dirty;
    }

    /**
     * Returns all drill through reports available for a page of this multi-dimensional dataset.
     * @param page Page index
     * @return An <b>IAPIterator</b> that can be used to iterate over the DT Report
     * @exception APException
     */
    public IAPIterator getDrillThroughReports(int page) throws APException {
	// Column count
	IAPQryCubeViewEdge rColEdge = getEdge(1);
	// Column and row counts of the page bound the full range passed on below.
	int colSize = rColEdge.getResultCount(2, page);
	// Row count
	IAPQryCubeViewEdge rRowEdge = getEdge(0);
	int rowSize = rRowEdge.getResultCount(2, page);

	// Asks for the whole page, so the range checks in the five-argument form pass unless the page
	// is empty.
	return getDrillThroughReports(page, 0, 0, rowSize, colSize);
    }

    /**
     * Returns the drill through reports available for a specific range of this multi-dimensional
     * dataset.
     * <P>
     * This query object must have been successfully fetched prior to calling
     * getDrillThroughReports().
     * </P>
     * @param page Page index for the dimension in the PAGE edge
     * @param startRow Start index along the Row edge
     * @param startColumn Start index along the Column edge
     * @param numberOfRows Number of rows for the multi-cell DT Region
     * @param numberOfColumns Number of columns for the multi-cell DT Region
     * @return IAPIterator reference to iterate over contained IAPDrillThroughs
     * @exception APException For an invalid range or multi-cell drill region.
     */
    public IAPIterator getDrillThroughReports(int page, int startRow, int startColumn,
	    int numberOfRows, int numberOfColumns) throws APException {

	// A query must have been run first, because the report path refers to the live cube view.
	if (m_cursor == null) {
	    throw HssEnvironment.createException(this, "2120", getLocale());
	}

	// Column count
	IAPQryCubeViewEdge rColEdge = getEdge(1);
	// Counts are taken for the requested page and bound the range checks below.
	int colSize = rColEdge.getResultCount(2, page);
	// Row count
	IAPQryCubeViewEdge rRowEdge = getEdge(0);
	int rowSize = rRowEdge.getResultCount(2, page);

	// Start indexes must lie inside the page.
	if (startRow < 0 || startRow >= rowSize) {
	    Object[] args = {Integer.toString(startRow)};
	    throw HssEnvironment.createException(this, "2100", args, getLocale());
	}
	if (startColumn < 0 || startColumn >= colSize) {
	    Object[] args = {Integer.toString(startColumn)};
	    throw HssEnvironment.createException(this, "2100", args, getLocale());
	}
	// Counts must be positive and stay inside the page. With 10 rows, a start of 8 and 3 rows
	// gives 11 > 10 and throws 2121.
	if (numberOfRows <= 0 || startRow + numberOfRows > rowSize) {
	    Object[] args = {Integer.toString(numberOfRows)};
	    throw HssEnvironment.createException(this, "2121", args, getLocale());
	}
	if (numberOfColumns <= 0 || startColumn + numberOfColumns > colSize) {
	    Object[] args = {Integer.toString(numberOfColumns)};
	    throw HssEnvironment.createException(this, "2122", args, getLocale());
	}

	// The id from m_dataSize[11] and the range make up the object path. For id 7, page 0 and a 10
	// by 5 range from 0,0, the suffix is "7,0,0,0,10,5\DT".
	String cubeViewId = Integer.toString(m_dataSize[11]);
	String path = getPath();
	path = path + cubeViewId + "," + page + "," + startRow + "," + startColumn + "," + numberOfRows
		+ "," + numberOfColumns;
	// add DT sub collection to the path
	path += "\\DT";
	// Now open a PAS cursor.
	HssCollection coll = new HssCollection("DT", null, getSession());
	// The cursor is kept outside the try so the catch can close it.
	Object cursor = null;
	try {
	    cursor = getSession().OpenObjectQueryCursor(path, "");
	    // A NextObject result of 0 means another drill-through object is available.
	    boolean hasMore = (getSession().NextObject(cursor) == 0);
	    while (hasMore) {
		// Each GetObjectPropertyValues call returns up to five name/value pairs in these
		// one-element arrays.
		String[][] prop = new String[5][1];
		String[][] value = new String[5][1];
		// One drill-through object is built per server object, with the same path and this cube
		// view as owner.
		HssMultiCellDrillThrough dt = new HssMultiCellDrillThrough(getSession(), path, this);
		// Property batches are read until GetObjectPropertyValues returns non-zero.
		while (true) {
		    // Fetch the next batch of properties from the PAS cursor
		    boolean fDone = getSession()
			    .GetObjectPropertyValues(cursor, prop[0], value[0], prop[1], value[1], prop[2],
				    value[2], prop[3], value[3], prop[4], value[4]) != 0;
		    if (fDone) {
			break;
		    }

		    // An empty property name ends the batch before five pairs are used.
		    for (int i = 0; i < 5 && prop[i][0].length() > 0; i++) {
			// Path is skipped, ClassType is stored as given, and every other value goes through
			// getPropertyExternalValue first.
			if (prop[i][0].equals("Path")) {
			    continue;
			}
			if (prop[i][0].equals("ClassType")) {
			    dt.setPropertyValue0(prop[i][0], value[i][0]);
			    continue;
			}
			dt.setPropertyValue0(prop[i][0], dt.getPropertyExternalValue(prop[i][0],
				value[i][0]));
			// Name also becomes the object's name so it can be found by name in the collection.
			if (prop[i][0].equals("Name")) {
			    ((HssNamedObject) dt).setName(value[i][0]);
			}

		    }
		}
		// Each object is added after all its property batches are read.
		coll.add(dt);
		hasMore = getSession().NextObject(cursor) == 0;
	    }
	} catch (APException e) {
	    // On failure the cursor is closed before the exception is rethrown, so the session does
	    // not keep it open.
	    if (cursor != null) {
		getSession().CloseObjectQueryCursor(cursor);
	    }
	    throw e;
	}
	// On success the cursor is closed once the collection is complete.
	getSession().CloseObjectQueryCursor(cursor);
	return coll.getIterator();
    }

    /**
     * Returns the edge of this cube view that has the given edge type.
     * @param edgeType Edge type, from 0 to 3
     * @return The matching edge, or null if there are no edges.
     * @throws APException 2001 - edge type out of range; 3520 - no edge of that type
     */
    public IAPQryCubeViewEdge getEdgeByType(int edgeType) throws APException {

	// Only types 0 to 3 are accepted.
	if (edgeType < 0 || edgeType >= 4) {
	    throw HssEnvironment.createException(this, "2001", getLocale());
	}

	IAPIterator it = getEdges();
	// A null iterator returns null; otherwise a missing edge type throws 3520, unlike getEdge,
	// which returns null.
	if (it == null) {
	    return null;
	}

	// The first edge with the requested type is returned.
	it.first();
	while (!it.done()) {
	    IAPQryCubeViewEdge edge = (IAPQryCubeViewEdge) it.item();
	    if (edge.getEdgeType() == edgeType) {
		return edge;
	    }
	    it.next();
	}

	throw HssEnvironment.createException(this, "3520", getLocale());
    }

    /**
     * Obtains the edge for the specified edge type as an EdgeView.
     * @param edgeType Edge to be obtained from this cube view.
     * @return The edge as an EdgeView.
     * @exception APException Thrown if unable to obtain edge from Cubeview
     */
    public EdgeView getEdgeView(int edgeType) throws APException {
	// Goes through getEdge, so a missing edge gives null rather than an exception.
	return (EdgeView) getEdge(edgeType);
    }

    /**
     * Obtains an iterator over all edges of the CubeView.
     * @return A IAPIterator reference to iterate over contained IAPCubeViewEdges.
     * @exception APException Thrown if the edges can't be obtained.
     * @see com.brinera.ap.IAPQryCubeViewEdge
     */
    @Override
    public IAPIterator getEdges() throws APException {
	// Edges are the "CubeViewEdge" children, the same ones getEdge and the XML builders walk.
	return getChildIterator("CubeViewEdge");
    }

    /**
     * Accepts a query expression to be parsed for information that will define the
     * IEAPQryCubeView.
     * @param grammarType Grammar the query expression is using.
     * @param expressionString A string formatted according to the grammar reflected in grammarType.
     * @return true
     * @exception APException 3100 - unsupported grammar; 1048 - unable to build the cube view
     * @see com.brinera.ap.IAPQrySupportExpressions#getExpressionString(int)
     */
    @Override
    public boolean setExpressionString(int grammarType, String expressionString) throws APException {
	// Input is logged only when debug logging is on for this channel.
	if (getSession().isLogEnabled(1, Level.DEBUG)) {
	    String debug = "Entering HssQryCubeView.setExpressionString( ) with";
	    getSession().logMessage(1, Level.DEBUG, debug);
	    debug = "grammarType = " + grammarType;
	    getSession().logMessage(1, Level.DEBUG, debug);
	    debug = "expressionString = " + expressionString;
	    getSession().logMessage(1, Level.DEBUG, debug);
	}
	// The reset happens first, so edges, cached cells, prompts and all clause objects are
	// discarded even when the new string is empty.
	resetQueryState();
	// An empty or null string leaves the cube view with no query and no edges.
	if (expressionString == null || expressionString.length() == 0) {
	    return true;
	}
	// Each accepted grammar stores its text in its own field; any other grammar throws 3100.
	switch (grammarType) {
	case 0:
	    m_aleString = expressionString;
	    break;
	case 1:
	    m_xmlString = expressionString;
	    break;
	case 3:
	    m_mdxString = expressionString;
	    break;
	case 6:
	    m_ralnetiaReportScript = expressionString;
	    break;
	default:
	    throw HssEnvironment.createException(this, "3100", getLocale());
	}
	// The grammar is recorded only after it has been accepted.
	m_grammarType = grammarType;
	// A report script is kept as text only; no edges are built for it.
	if (grammarType == 6) {
	    return true;
	}
	// resetQueryState cleared every text field, so only the one set above is non-null here.
	if (m_xmlString != null) {
	    m_xmlTree = HssXMLHelper.convertXmlStringToXmlTree(m_xmlString, getLocale());
	    m_aleString = null;
	} else if (m_aleString != null) {
	    // ALE text is parsed into the same operation tree shape as XML input.
	    m_xmlTree = HssQryExprALEInterpreter.normalize("CubeDataQuery", m_aleString,
		    getSession());
	    m_xmlString = null;
	} else if (m_mdxString != null) {
	    // MDX input cannot be converted into a query tree
	    throw HssEnvironment.createException(null, "3100",
		    "HssQryCubeView.setExpressionString(EAPQryGrammarType.MDX)", getLocale());
	}
	try {
	    // Building edges and clauses from the tree validates its structure; APExceptions pass
	    // through unchanged.
	    generateCubeViewFromXML(m_xmlTree);
	} catch (APException e) {
	    throw e;
	} catch (Exception e) {
	    // Other exceptions are printed and wrapped as 1048 with the cause attached.
	    e.printStackTrace();
	    throw HssEnvironment.createException(e, "1048", getLocale());
	}
	getSession().logMessage(1, Level.DEBUG,
		"Exiting HssQryCubeView.setExpressionString( )");
	return true;
    }

    /**
     * Returns an expression formatted according to grammarType which defines this IEAPQryCubeView.
     * @param grammarType Grammar that should be used to format the query expression.
     * @return A string formatted according to the grammar reflected in grammarType, or null if no
     *         query is set.
     * @exception APException Thrown if unable to get query string
     * @see com.brinera.ap.IAPQrySupportExpressions#setExpressionString(int, java.lang.String)
     */
    @Override
    public String getExpressionString(int grammarType) throws APException {
	// The requested grammar is logged only when debug logging is on.
	if (getSession().isLogEnabled(1, Level.DEBUG)) {
	    Object[] args = {new Integer(grammarType)};
	    String debugMsg = HssLoggerUtility.buildMethodCall("getExpressionString", args);
	    getSession().logMessage(1, Level.DEBUG, debugMsg);
	}
	// normalize first, so an edit since the last call rebuilds the tree and clears every cached
	// text form before any is returned.
	normalize();
	// With no query set, any grammar returns null.
	if (!isQuerySet()) {
	    return null;
	}
	String query = null;

	switch (grammarType) {
	// ALE text is built from the live objects on first request and cached until the next normalize
	// clears it.
	case 0:
	    if (m_aleString == null) {
		m_aleString = HssQryExprALEInterpreter.denormalize(this, getLocale());
	    }
	    query = m_aleString;
	    break;
	case 1:
	    // XML text is the serialized tree, cached the same way.
	    if (m_xmlString == null) {
		normalize();
		m_xmlString = HssXMLHelper.convertXmlTreeToXmlString(m_xmlTree);
	    }
	    query = m_xmlString;
	    break;
	// Grammars 3 and 7 share the cached MDX text, so whichever is asked first decides the text
	// both return until the cache is cleared. Only the first element of the denormalized result is
	// kept.
	case 3:
	case 7:
	    if (m_mdxString == null) {
		String tmp[] = null;
		tmp = HssQryExprMDXInterpreter.denormalize(this, getLocale(), grammarType,
			getPerformTopNCountMDXConversion());
		m_mdxString = tmp[0];
	    }
	    query = m_mdxString;
	    break;
	// Grammar 4 builds a readable description on every call.
	case 4:
	    query = generateDescriptive();
	    break;
	// Grammar 5 is the form sent to the server; it may resolve prompts and reset the tree, see
	// generateXMLFOROP.
	case 5:
	    query = generateXMLFOROP();
	    break;
	case 6:
	    query = m_ralnetiaReportScript;
	    break;
	// Any other grammar throws HssNotImplException.
	default:
	    throw new HssNotImplException(null,
		    "HssQryExpressionNode::getExpressionString(Invalid Grammar)", getLocale());
	}
	if (getSession().isLogEnabled(1, Level.DEBUG)) {
	    String debugMsg = "returning " + query;
	    getSession().logMessage(1, Level.DEBUG, debugMsg);
	}
	return query;
    }

    /**
     * Returns the IEAPQryCubeViewFilter object associated with this IEAPQryCubeView.
     * @return Returns a EAPQryCubeViewFilter associated with this IEAPQryCubeView.
     */
    @Override
    public IAPQryCubeViewFilter getFilter() {
	return m_filter;
    }

    /**
     * Returns a Multi-dimensional Dataset Format
     * @return String
     */
    public String getMDDataset(String Content, boolean tupleFormat, int beginRange, int endRange)
	    throws APException {
	// The parts come in XML for Analysis order: SOAP envelope with an optional inline schema,
	// OlapInfo, Axes, CellData, and closing tags.
	StringBuffer result = new StringBuffer();
	// Content is compared with equals, so it must be non-null; "None" gives only the empty
	// envelope.
	if (Content.equals("None")) {
	    result.append(getMDDatasetHeader());
	    result.append(getMDDatasetFooter());
	} else if (Content.equals("Schema")) {
	    // "Schema" returns the envelope with the inline schema and no data.
	    result.append(getMDDatasetSchemaHeader());
	    result.append(getMDDatasetFooter());
	} else if (Content.equals("Data")) {
	    // "Data" returns data without the schema.
	    result.append(getMDDatasetHeader());
	    result.append(getMDDatasetOlapInfo());
	    // tupleFormat selects Tuple lists per axis; otherwise each axis is written as CrossProduct
	    // member lists per layer.
	    if (tupleFormat) {
		result.append(getTupleFormatAxes());
	    } else {
		result.append(getCrossProductAxes());
	    }
	    result.append(getCellData(beginRange, endRange));
	    result.append(getMDDatasetFooter());
	} else {
	    // Any other Content value returns schema and data together. beginRange and endRange are
	    // inclusive cell ordinals, with -1 leaving that end open.
	    result.append(getMDDatasetSchemaHeader());
	    result.append(getMDDatasetOlapInfo());
	    if (tupleFormat) {
		result.append(getTupleFormatAxes());
	    } else {
		result.append(getCrossProductAxes());
	    }
	    result.append(getCellData(beginRange, endRange));
	    result.append(getMDDatasetFooter());
	}
	return result.toString();
    }

    /**
     * Sets the maximum number of edges required for this cube view.
     * @param maxEdges An integer.
     */
    public void setMaxEdges(int maxEdges) {
	m_maxEdges = maxEdges;
    }

    /**
     * Indicates the maximum number of edges required for this cube view.
     * @return maxEdge
     */
    public int getMaxEdges() {
	return m_maxEdges;
    }

    /**
     * Returns a boolean value of whether or not the data retrieved is missing.
     * @param value The data value to be checked.
     * @return <b>true</b> A retrieved parameter is missing. <b> false</b> Otherwise.
     */
    public boolean isMissing(double value) {
	// Double.MAX_VALUE in a cell marks a missing value.
	return value == Double.MAX_VALUE;
    }

    /**
     * Indicates whether the object or member has No Access permissions assigned to it.
     * @param attribute int
     * @return <B>boolean</B> True if permission is no access. <B>false</B> Otherwise.
     */
    @Override
    public boolean isNoAccess(int attribute) {
	// An attribute with neither access bit set means no access; for example 0 or 4 give true,
	// while 1, 2 or 3 give false.
	return (attribute & READONLY) == 0 && (attribute & READWRITE) == 0;
    }

    /**
     * Accepts an array of prompts to be associated with this IEAPQryCubeView, in the order
     * returned by getPrompts().
     * @param prompts Array containing the prompts to be associated with this IEAPQryCubeView.
     * @exception APException Thrown if the prompts can't be applied.
     * @see com.brinera.ap.prompts.IAPQryPrompt
     */
    public void setPrompts(IAPQryPrompt[] prompts) throws APException {
	// Prompts are taken from the array in the order getPrompts returns them: property selection,
	// filter, sort, then every edge, segment and layer. The array must hold at least that many
	// entries, or indexing runs past its end.
	Vector psPrompts = m_propertySelection.getPrompts();
	int psLength = psPrompts.size();
	Vector fPrompts = m_filter.getPrompts();
	int fLength = fPrompts.size();
	Vector sPrompts = m_sort.getPrompts();
	int sLength = sPrompts.size();
	// curIndex walks the array across all groups and is never reset.
	int curIndex = 0;
	// Each clause's prompt vector is emptied and refilled with as many entries as it held before.
	psPrompts.removeAllElements();
	for (int i = 0; i < psLength; i++) {
	    IAPQryPrompt prompt = prompts[curIndex];
	    psPrompts.addElement(prompt);
	    curIndex++;
	}
	// The refilled vector is handed back to its clause.
	m_propertySelection.setPrompts(psPrompts);
	fPrompts.removeAllElements();
	for (int i = 0; i < fLength; i++) {
	    IAPQryPrompt prompt = prompts[curIndex];
	    fPrompts.addElement(prompt);
	    curIndex++;
	}
	m_filter.setPrompts(fPrompts);
	sPrompts.removeAllElements();
	for (int i = 0; i < sLength; i++) {
	    IAPQryPrompt prompt = prompts[curIndex];
	    sPrompts.addElement(prompt);
	    curIndex++;
	}
	m_sort.setPrompts(sPrompts);
	// extract a list of segments to iterate over
	IAPIterator edges = getChildIterator("CubeViewEdge");
	// The edge, segment and layer walk matches getPrompts exactly, so each array slot lands on the
	// layer it came from.
	int[] ordinal = new int[1];
	edges.first();
	while (!edges.done()) {
	    HssQryCubeViewEdge edge = (HssQryCubeViewEdge) edges.item(ordinal);
	    // Segments of each edge are visited in iterator order.
	    IAPIterator segments = edge.getSegments();
	    int cntSegments = segments.getCount();
	    segments.first();
	    while (!segments.done()) {
		HssQrySegment segment = (HssQrySegment) segments.item(ordinal);
		// Edges with several segments and edges with one segment are handled the same way here.
		if (cntSegments > 1) {
		    // more than one segment
		    int cntLayers = segment.getLayerCount();
		    // Layers are visited by index within the segment.
		    for (int layerIdx = 0; layerIdx < cntLayers; layerIdx++) {
			Object memSel = segment.getLayerAsObject(layerIdx);
			if (memSel instanceof HssQryMemberSelection) {
			    // if memberselection we have to set the prompts
			    // within
			    IAPQryPrompt[] msPrompts = ((IAPQryMemberSelection) memSel).getPrompts();
			    // A member selection keeps its object and gets its own prompt slots replaced in
			    // place, one array entry each.
			    for (int i = 0; i < msPrompts.length; i++) {
				msPrompts[i] = prompts[curIndex];
				curIndex++;
			    }
			    ((IAPQryMemberSelection) memSel).setPrompts(msPrompts);
			} else {
			    // otherwise we have to replace the entire
			    // object
			    segment.removeLayer(layerIdx);
			    // A prompt layer is removed and recreated at the same index from the next array
			    // entry. For example, with one property-selection prompt, a member selection
			    // holding two prompts and one prompt layer, the array reads {ps0, ms0, ms1,
			    // layer}.
			    segment.createLayer(layerIdx, prompts[curIndex]);
			    curIndex++;
			}
		    }
		} else {
		    // only one segment
		    int cntLayers = segment.getLayerCount();
		    // The single-segment path follows the same rules as the multi-segment one above.
		    for (int layerIdx = 0; layerIdx < cntLayers; layerIdx++) {
			Object memSel = segment.getLayerAsObject(layerIdx);
			IADMXMLNode msNode = null;
			if (memSel instanceof HssQryMemberSelection) {
			    // if memberselection we have to set the prompts
			    // within
			    IAPQryPrompt[] msPrompts = ((IAPQryMemberSelection) memSel).getPrompts();
			    for (int i = 0; i < msPrompts.length; i++) {
				msPrompts[i] = prompts[curIndex];
				curIndex++;
			    }
			    ((IAPQryMemberSelection) memSel).setPrompts(msPrompts);
			} else {
			    // otherwise we have to replace the entire
			    // object
			    segment.removeLayer(layerIdx);
			    segment.createLayer(layerIdx, prompts[curIndex]);
			    curIndex++;
			}
		    }
		}
		segments.next();
	    }
	    edges.next();
	}
    }

    /**
     * Returns the property selection, filter, sort and segment prompts. The segment prompts are
     * collected in the order of the subtree traversal: Edge -> Segment-> layer
     * @return Array of all prompts in the cube view. Zero sized array if there are no prompts.
     * @exception APException Thrown if the prompts can't be collected.
     * @see com.brinera.ap.IAPIterator
     */
    public IAPQryPrompt[] getPrompts() throws APException {
	// Prompts are gathered into one vector in the fixed order that setPrompts expects.
	Vector allPrompts = new Vector();
	// The clause prompt vectors are copied entry by entry, so changing the returned array does not
	// change them.
	Vector prompts = m_propertySelection.getPrompts();
	Enumeration promptEnum = prompts.elements();
	while (promptEnum.hasMoreElements()) {
	    allPrompts.addElement(promptEnum.nextElement());
	}
	prompts = m_filter.getPrompts();
	promptEnum = prompts.elements();
	while (promptEnum.hasMoreElements()) {
	    allPrompts.addElement(promptEnum.nextElement());
	}
	prompts = m_sort.getPrompts();
	promptEnum = prompts.elements();
	while (promptEnum.hasMoreElements()) {
	    allPrompts.addElement(promptEnum.nextElement());
	}
	// extract a list of segments to iterate over
	IAPIterator edges = getChildIterator("CubeViewEdge");
	// Edges are walked edge by edge, segment by segment and layer by layer.
	int[] ordinal = new int[1];
	edges.first();
	while (!edges.done()) {
	    HssQryCubeViewEdge edge = (HssQryCubeViewEdge) edges.item(ordinal);
	    IAPIterator segments = edge.getSegments();
	    int cntSegments = segments.getCount();
	    segments.first();
	    while (!segments.done()) {
		HssQrySegment segment = (HssQrySegment) segments.item(ordinal);
		if (cntSegments > 1) {
		    // more than one segment
		    int cntLayers = segment.getLayerCount();
		    for (int layerIdx = 0; layerIdx < cntLayers; layerIdx++) {
			Object memSel = segment.getLayerAsObject(layerIdx);
			if (memSel instanceof HssQryMemberSelection) {
			    IAPQryPrompt[] promptsArray = ((IAPQryMemberSelection) memSel).getPrompts();
			    for (int i = 0; i < promptsArray.length; i++) {
				allPrompts.addElement(promptsArray[i]);
			    }
			} else {
			    // A layer that is not a member selection is itself the prompt and is added as it
			    // is.
			    allPrompts.addElement(memSel);
			}
		    }
		} else {
		    // only one segment
		    int cntLayers = segment.getLayerCount();
		    for (int layerIdx = 0; layerIdx < cntLayers; layerIdx++) {
			Object memSel = segment.getLayerAsObject(layerIdx);
			IADMXMLNode msNode = null;
			if (memSel instanceof HssQryMemberSelection) {
			    IAPQryPrompt[] promptsArray = ((IAPQryMemberSelection) memSel).getPrompts();
			    for (int i = 0; i < promptsArray.length; i++) {
				allPrompts.addElement(promptsArray[i]);
			    }
			} else {
			    allPrompts.addElement(memSel);
			}
		    }
		}
		segments.next();
	    }
	    edges.next();
	}
	// Returns an array of length zero when no prompts exist.
	IAPQryPrompt[] retArray = new IAPQryPrompt[allPrompts.size()];
	allPrompts.copyInto(retArray);
	return retArray;
    }

    /**
     * Returns a IEAPQryCubeViewPropertySelection object representing the property selection for
     * this CubeView.
     * @return A IEAPQryCubeViewPropertySelection object representing the property selection for this
     *         CubeView.
     */
    @Override
    public IAPQryCubeViewPropertySelection getPropertySelection() {
	return m_propertySelection;
    }

    /**
     * Returns the query expression formatted according to the grammar specified.
     * @param iType Grammar that should be used to format the query expression.
     * @return A string formatted according to the grammar reflected in iType.
     * @exception APException Thrown if unable to get query string
     * @see com.brinera.ap.IAPQrySupportExpressions
     */
    public String getQuery(int iType) throws APException {
	return getExpressionString(iType);
    }

    /**
     * Indicates whether the object or member has Read Only permissions assigned to it.
     * @param attribute int
     * @return <B>boolean</B> True if permission is readonly. <b>false</B> Otherwise.
     */
    @Override
    public boolean isReadOnly(int attribute) {
	return (attribute & READONLY) != 0;
    }

    /**
     * Indicates whether the object or member has Read Write permissions assigned to it.
     * @param attribute int
     * @return <B>boolean</B> True if permission is read write. <b>false</B> Otherwise.
     */
    @Override
    public boolean isReadWrite(int attribute) {
	return ((attribute & READWRITE) != 0);
    }

    /**
     * Returns the Sort object associated with this IEAPQryCubeView.
     * @return Returns a EAPQryCubeViewSort associated with this IEAPQryCubeView.
     */
    @Override
    public IAPQryCubeViewSort getSort() {
	return m_sort;
    }

    /**
     * Returns the current status for this IEAPQryCubeView.
     * @return Returns a status code indicating the current status of a IEAPQryCubeView.
     */
    public int getStatus() {
	// Status is taken from the query base object.
	return m_queryBase.getStatus();
    }

    /**
     * Setting the query from a DOM tree is not supported.
     * @param xmlTree A DOM node
     * @return Always false
     * @exception APException never thrown here
     */
    public boolean setXmlTree(Node xmlTree) throws APException {
	return false;
    }


    /**
     * hasDrillThrough tests bit 128 of a cell attribute; for example 129 gives true and 1 gives
     * false.
     */
    public static int HASDRILLTHROUGH = 128;
    /**
     * hasLRO tests the mask 120, so any of the bits 8, 16, 32 or 64 gives true; for example 16
     * gives true and 128 gives false.
     */
    public static int HASLRO = 120;

    public boolean removeEdge(IAPQryCubeViewEdge a_edge) throws APException {
        // The XML form is marked stale before the edge goes, so the next normalize rebuilds the
        // tree without it.
        notifyOfQueryMod();
        deleteChild0((IAPBase) a_edge);
        return true;

    }

    /**
     * The mask test returns true when the attribute has the HASDRILLTHROUGH bit set.
     */
    public boolean hasDrillThrough(int attribute) {
        return (attribute & HASDRILLTHROUGH) != 0;
    }

    /**
     * Any overlap with HASLRO counts; see the field above for worked values.
     */
    public boolean hasLRO(int options) {
        return (options & HASLRO) != 0;
    }

    public IAPQryCubeViewEdge createEdge(int edgeType) throws APException, Exception {
        // Entry and exit are logged at debug level.
        getSession().logMessage(1, Level.DEBUG, "Entering HssQryCubeView.createEdge( )");

        // Marks the XML stale so the new edge appears in the next rebuilt tree.
        notifyOfQueryMod();
        HssQryCubeViewEdge edge = (HssQryCubeViewEdge) createChild("CubeViewEdge");
        // No check is made for an existing edge of the same type; callers such as
        // generateCubeViewFromXML look one up with getEdge first.
        edge.setEdgeType(edgeType);

        // addChild0 attaches the edge so getEdges and getEdge can find it.
        addChild0(edge, true);

        getSession().logMessage(1, Level.DEBUG, "Exiting HssQryCubeView.createEdge( )");
        return edge;
    }

    public IAPQryCubeViewFilter createFilter() throws APException {
        // The new filter replaces the old one, including its prompts; the XML is marked stale
        // first. createSort and createPropertySelection below work the same way.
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

    public IAPQryADMMSPrompt createPrompt(String name, String prompt, String value, int promptType)
            throws APException {
        // Only prompt type 4 is supported; any other type throws 3101.
        if (promptType == 4) {
            return new HssQryADMMSPrompt(getSession(), name, prompt, value);
        } else {
            throw HssEnvironment.createException(this, "3101", getLocale());
        }
    }

    @Override
    public boolean performOp(boolean async) throws APException {
        // The asynchronous form is not supported and throws 1022 whatever the flag.
        throw HssEnvironment.createException(this, "1022", getLocale());
    }

    public boolean performOp() throws APException {
        // Runs synchronously with no operation object.
        IAPQryOperation operation = null;
        return performOp(operation, false);
    }

    public boolean performOp(IAPQryOperation a_Operation, boolean reserved) throws APException {
        // The grammar 5 text is built only to test for the TopN conversion condition; building it
        // may resolve prompts and reset the tree.
        final String tmpQuery = getExpressionString(5);
        // The flag set here is read by MDX denormalization and reset after the query runs.
        setPerformTopNCountMDXConversion(evaluateTopNCountMDXConditions(tmpQuery));
        // Old results, cached cells and sizes are cleared before the new cursor is opened.
        prepareCVForQuery();

        boolean bRet = true;
        // report scripts are not validated
        if (m_grammarType != 6)
            validate();

        // validate throws on failure, so this return is reached only through the flag set above.
        if (bRet == false)
            return bRet;

        String curQuery = null;
        String[] curQueryArray = null;
        // A report script is sent as given.
        if (m_grammarType == 6) {
            curQuery = m_ralnetiaReportScript;
        }
        else if (driverSupportsALE() && !driverSupportsMDX()) {
            // A driver that supports only ALE is sent the grammar 5 XML.
            curQuery = getExpressionString(5);
        } else if (driverSupportsMDX() && !driverSupportsALE()) {
            // A driver that supports only MDX is sent MDX. Only the first element of the result is
            // used, and only when the second element is null; otherwise curQuery stays null.
            curQueryArray = getMDXExpressionString(7);
            if (curQueryArray[1] == null)
                curQuery = curQueryArray[0];
        } else {
            // When the driver reports both or neither, MDX is used only if legacy conversion or
            // the TopN conversion is on; otherwise grammar 5 XML is sent.
            if (!m_convertLegacyDQToMDX && !getPerformTopNCountMDXConversion())
                curQuery = getExpressionString(5);
            else {
                curQueryArray = getMDXExpressionString(7);
                if (curQueryArray[1] == null)
                    curQuery = curQueryArray[0];

                // The converted query is logged at debug level so it can be compared with the
                // input.
                if (getPerformTopNCountMDXConversion()) {
                    final String msg = "Acme Converted Query: ";
                    getSession().logMessage(1, Level.DEBUG, msg + curQuery);
                }
            }
        }

        // The query text goes to the audit channel at info level.
        if (getSession().isLogEnabled(10, Level.INFO)) {
            final String auditMsg = "Performing query " + curQuery;
            getSession().logMessage(10, Level.INFO, auditMsg);
        }

        // The query runs against the cube's key, and the session fills m_dataSize and
        // m_numberEdgeLayers.
        m_cursor = getSession().HssQryPerformOperation(((IAPLeafObject) getCube()).getKey(), curQuery,
                m_dataSize, m_numberEdgeLayers);
        // Edges get their tuple and layer counts from the new sizes; edges missing on the client
        // are created from the reported layer counts.
        processEdgeInfo();

        // A pooled session keeps this cube view and loads the new result set from the cursor.
        if (getSession() instanceof HssPooledConnSessionWrapper) {
            ((HssPooledConnSessionWrapper) getSession()).setCubeView(this);
            ((HssPooledConnSessionWrapper) getSession()).loadDQResultSet(m_cursor);
        }
        // Reset the check if we have applied the
        // custom conversion to MDX previously
        setPerformTopNCountMDXConversion(false);

        // The result is true whenever no exception was thrown.
        return bRet;
    }

    public void pivotDimension(int fromEdgeType, int fromLayerIndex, int toEdgeType, int toLayerIndex)
            throws APException {
        // Marks the XML stale; both edges must exist, since getEdgeByType throws for a missing
        // type.
        notifyOfQueryMod();
        IAPQryCubeViewEdge edgeFrom = getEdgeByType(fromEdgeType);
        IAPQryCubeViewEdge edgeTo = getEdgeByType(toEdgeType);
        Object layer = null;
        // The layer moves segment by segment, so each segment of the source edge gives one layer
        // to the same segment index of the target.
        int numSegments = edgeFrom.getSegmentCount();
        // A layer may move to the slicer edge only when the source has one segment.
        if (edgeTo.getEdgeType() == 3 && numSegments > 1)
            throw HssEnvironment.createException(this, "3522", getLocale());
        // With two segments, moving row layer 1 to column layer 0 takes layer 1 out of both row
        // segments and inserts it at column layer 0 of segments 0 and 1.
        for (int segmentIndex = 0; segmentIndex < numSegments; segmentIndex++) {
            IAPQrySegment segmentFrom = edgeFrom.getSegment(segmentIndex);
            // The layer object is read before removal so the same object can be inserted on the
            // target edge.
            layer = segmentFrom.getLayerAsObject(fromLayerIndex);
            segmentFrom.removeLayer(fromLayerIndex);
            edgeTo.createLayer(toLayerIndex, layer, segmentIndex);
        }
    }

    public boolean dataCellsAllHaveState(int[] a_coordinates, boolean a_acceptZero, boolean a_acceptMissing,
            boolean a_acceptNoAccess) throws APException {
        double[] data = null;

        // Coordinates follow getDataCellsViaCoordinates, so column -1 tests a whole row and any
        // other column tests one cell.
        data = getDataCellsViaCoordinates(a_coordinates);

        // Every value must match at least one accepted state; an empty result returns true.
        for (int index = 0; index < data.length; ++index) {
            boolean found = false;
            // Exact comparisons with 0.0, Double.MAX_VALUE and the no-access constant decide each
            // state.
            if (a_acceptZero && data[index] == 0.0)
                found = true;
            // missing cells
            if (a_acceptMissing && data[index] == Double.MAX_VALUE)
                found = true;
            // no-access cells
            if (a_acceptNoAccess && data[index] == 1.7976931348623155E308)
                found = true;

            // The first value that matches no accepted state ends the check with false.
            if (found == false)
                return false;
        }

        return true;
    }

    public void close() throws APException {
        // Same as closeQuery.
        closeQuery();
    }

    public void closeQuery() throws APException {
        // The data helper is closed before the cursor it reads from.
        if (m_rCubeViewData != null) {
            m_rCubeViewData.close();
            m_rCubeViewData = null;
        }
        // The field is cleared before the return code is checked, so a failed close is not
        // attempted again.
        if (m_cursor != null) {
            int ruRet = getSession().HssQryCloseOperation(m_cursor);
            m_cursor = null;
            // A non-zero code throws 1084 with the code; edge results are then left in place.
            if (ruRet != 0) {
                throw HssEnvironment.createException(this, "1084", ruRet, getLocale());
            }
        }
        // The collection is created if needed so the edge loop below can run.
        if (m_EdgeCollection == null) {
            createChildCollections();
        }
        // Each edge drops its cached results before the edges themselves are removed.
        if (m_EdgeCollection.getCount() != 0) {
            int edgeCount = m_EdgeCollection.getCount();
            for (int j = 0; j < edgeCount; j++) {
                HssQryCubeViewEdge edge = (HssQryCubeViewEdge) m_EdgeCollection.getAt(j);
                if (edge != null) {
                    edge.clearResults();
                }
            }
        }
        // All edges are removed, so a later query gets its edges from processEdgeInfo or from a
        // new expression.
        m_EdgeCollection.removeAll();
    }

    public void execute(int queryFormat, String query) throws APException {

        // The TopN condition is tested on the caller's query text, not on a converted form.
        setPerformTopNCountMDXConversion(evaluateTopNCountMDXConditions(query));
        // Results from the previous query are cleared first.
        prepareCVForQuery();

        String curQuery = null;

        // The raw query is what goes to the audit log.
        if (getSession().isLogEnabled(10, Level.INFO)) {
            final String auditMsg = "Performing query " + query;
            getSession().logMessage(10, Level.INFO, auditMsg);
        }

        // ALE input (format 0) is parsed into edges and clauses, then sent as grammar 5 XML or
        // grammar 7 MDX, by the same driver rules as performOp.
        if (queryFormat == 0) {
            // ALE-only drivers are sent the grammar 5 XML form.
            if (driverSupportsALE() && !driverSupportsMDX()) {
                setExpressionString(0, query);
                curQuery = getExpressionString(5);
            } else if (driverSupportsMDX() && !driverSupportsALE()) {
                setExpressionString(0, query);
                curQuery = getExpressionString(7);
            } else {
                // setExpressionString resets the query state before parsing, so the converted form
                // comes only from this query.
                setExpressionString(0, query);

                // As in performOp, MDX is sent only when legacy conversion or the TopN conversion
                // is on.
                if (!m_convertLegacyDQToMDX && !getPerformTopNCountMDXConversion())
                    curQuery = getExpressionString(5); // ALE
                else
                    curQuery = getExpressionString(7); // MDX
            }
        } else if (queryFormat == 3) {
            // MDX input (format 3) goes through setExpressionString only for an ALE-only driver.
            if (driverSupportsALE() && !driverSupportsMDX()) {
                setExpressionString(3, query);
                curQuery = getExpressionString(5);
            } else if (driverSupportsMDX() && !driverSupportsALE()) {
                // Other drivers are sent the MDX text as given, without building edges;
                // processEdgeInfo then creates edges from the server's layer counts.
                curQuery = query;
            } else {
                curQuery = query;
            }
        } else if (queryFormat == 1) {
            // XML input (format 1) follows the same driver rules as ALE input.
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
            // A report script (format 6) is sent as given.
            curQuery = query;

        } else {
            // Any other format throws 3100 before the server is called.
            throw HssEnvironment.createException(this, "3100", getLocale());
        }

        // Same query call and edge sizing as performOp.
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

    public int keepOnly(int lPage, int edgeType, int tupleNumber, int layerNumber, int numberOfRows,
            int numberOfColumns) throws APException {
        // Options default to 0.
        return keepOnly(lPage, edgeType, tupleNumber, layerNumber, numberOfRows, numberOfColumns, 0);
    }

    public int keepOnly(int lPage, int edgeType, int tupleNumber, int layerNumber, int numberOfRows,
            int numberOfColumns, int options) throws APException {
        int rowOffset;
        int columnOffset;
        // Cached cell data for the page is dropped before the server changes the result.
        if (m_rCubeViewData != null) {
            m_rCubeViewData.clearBuffer(lPage);
        }
        // true asks the server to keep the range; removeOnly passes false.
        boolean keepRemove = true;
        // Offsets count the other edge's layers first. For the row edge with a 2-layer column
        // edge, tuple 5 of layer 1 gives row offset 7 and column offset 1.
        if (edgeType == 0) {
            IAPQryCubeViewEdge edge = getEdge(1);
            // The column edge's layer count is added to the row tuple number.
            rowOffset = tupleNumber + edge.getLayerCount();
            columnOffset = layerNumber;
        } else if (edgeType == 1) {
            IAPQryCubeViewEdge edge = getEdge(0);
            rowOffset = layerNumber;
            columnOffset = tupleNumber + edge.getLayerCount();
        } else {
            // Only the row and column edges can be kept; other types throw 2110.
            throw HssEnvironment.createException(this, "2110", getLocale());
        }
        // Newer clients get the extra HssZoomAndKeepramEx call before the keep.
        zoomAndKeepramHandle();

        // The server return code is passed back to the caller unchanged.
        int rRet = getSession().HssKeepram(m_cursor, lPage, keepRemove, options,
                rowOffset, columnOffset, numberOfRows, numberOfColumns);
        if (edgeType == 0) {
            IAPQryCubeViewEdge edge = getEdge(0);
            // Bit 1 of m_dataSize[6] is cleared for a row change and bit 2 for a column change,
            // and the changed edge's counts for the page are reset.
            m_dataSize[6] &= ~1;
            ((HssQryCubeViewEdge) edge).resetRowCounts(lPage);
        } else
        {
            IAPQryCubeViewEdge edge = getEdge(1);
            m_dataSize[6] &= ~2;
            ((HssQryCubeViewEdge) edge).resetColCounts(lPage);
        }
        // Both edges drop their buffered header cells for the page, since either layout may have
        // moved.
        IAPQryCubeViewEdge edge0 = getEdge(0);
        ((HssQryCubeViewEdge) edge0).resetEdgeCellBuffer(lPage);
        IAPQryCubeViewEdge edge1 = getEdge(1);
        ((HssQryCubeViewEdge) edge1).resetEdgeCellBuffer(lPage);
        // Cached and edited cells are discarded because their coordinates may now point at other
        // members.
        m_dataCache.clear();

        // A pooled session reloads the changed result set.
        if (getSession() instanceof HssPooledConnSessionWrapper) {
            ((HssPooledConnSessionWrapper) getSession()).setCubeView(this);
            ((HssPooledConnSessionWrapper) getSession()).loadDQResultSet(m_cursor);
        }

        // Unlike removeOnly, this method does not mark the XML form stale.
        return rRet;
    }

    public int keepOnly(int lPage, int edgeType, int tupleNumber, int layerNumber) throws APException {
        // The call goes through KeepOnly, then the six- and seven-argument forms, for a 1 by 1
        // range with options 0.
        return KeepOnly(lPage, edgeType, tupleNumber, layerNumber, 1, 1);
    }

    public int removeOnly(int lPage, int edgeType, int tupleNumber, int layerNumber, int numberOfRows,
            int numberOfColumns) throws APException {
        return removeOnly(lPage, edgeType, tupleNumber, layerNumber, numberOfRows, numberOfColumns, 0);
    }

    public int removeOnly(int lPage, int edgeType, int tupleNumber, int layerNumber, int numberOfRows,
            int numberOfColumns, int options) throws APException {
        // Marks the XML stale, unlike keepOnly.
        notifyOfQueryMod();
        int rowOffset = 0;
        int columnOffset = 0;
        if (m_rCubeViewData != null) {
            m_rCubeViewData.clearBuffer(lPage);
        }
        // false asks the server to remove the range.
        boolean keepRemove = false;
        // Offsets are computed as in keepOnly.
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
        // The call goes through RemoveOnly, then the six- and seven-argument forms, for a 1 by 1
        // range with options 0.
        return RemoveOnly(lPage, edgeType, tupleNumber, layerNumber, 1, 1);
    }

    /**
     * The capitalized methods below only forward to the lower-case ones.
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
        // Forwards to zoomIn with the same range and options.
        return zoomIn(lPage, edgeType, tupleNumber, layerNumber, numberOfRows, numberOfColumns, options);
    }

    public int ZoomIn(int lPage, int edgeType, int tupleNumber, int layerNumber) throws APException {
        // Forwards to zoomIn(4 args), which zooms 1 by 1 with options 1.
        return zoomIn(lPage, edgeType, tupleNumber, layerNumber);
    }

    public int ZoomOut(int lPage, int edgeType, int tupleNumber, int layerNumber, int numberOfRows, int numberOfColumns)
            throws APException {
        // Forwards to zoomOut with options 0.
        return zoomOut(lPage, edgeType, tupleNumber, layerNumber, numberOfRows, numberOfColumns);
    }

    public int ZoomOut(int lPage, int edgeType, int tupleNumber, int layerNumber) throws APException {
        // Forwards to zoomOut(4 args), which zooms 1 by 1 with options 0.
        return zoomOut(lPage, edgeType, tupleNumber, layerNumber);
    }

    public Node getXmlTree() throws APException {
        // Entry and exit are logged at debug level.
        getSession().logMessage(1, Level.DEBUG, "Entering HssQryCubeView.getXmlTree( )");

        // Returns null when no query has been set.
        if (!isQuerySet()) {
            return null;
        }
        // normalize first so the tree reflects edits made since it was last built.
        normalize();
        getSession().logMessage(1, Level.DEBUG, "Exiting HssQryCubeView.getXmlTree( )");
        // The underlying DOM node is returned, so changes made to it bypass the stale flag.
        return m_xmlTree.getNode();
    }

    public void clearQueryExpression() throws APException {
        // Drops every form of the query and all edges, as setExpressionString does before parsing.
        resetQueryState();
    }


  /**
   * Wraps m_dataSize for the data helper. prepareCVForQuery sets it to null, so each query gets a
   * new wrapper.
   */
  AdditionalDataInfoHelper m_rPerformOpInfo = null;
  /**
   * Built on first use by getDocBuilder.
   */
  private IADMXMLDocumentBuilder m_docBuilder = null;

  @Override
  public boolean validate() throws APException
  {
    // Edges, then the cube's dimensions, then each edge are checked in turn; any failure throws.
    IAPIterator curEdge = getEdges();

    // no edges, but the query is held as a string or an XML tree
    if ((curEdge.getCount() == 0) && ((m_aleString != null) || (m_xmlString != null) || (m_xmlTree != null)))
    {
      // A query held only as text or as a tree passes without a cube check.
      return true;
    }

    // Verify that a valid cube is assigned
    if (getCube() == null)
    {
      // A query with edges needs a cube to compare dimensions against.
      throw HssEnvironment.createException(this, "1017", getLocale());
    }
    getSession().GetClassFactory();
    // Dimensions of every layer on every edge are gathered here.
    HssCollection dimColl = new HssCollection("", null, null);
    int[] ordinal = new int[1];

    curEdge.first();
    while (!curEdge.done())
    {
      IAPQryCubeViewEdge edge = (IAPQryCubeViewEdge) curEdge.item(ordinal);

      IAPIterator curDim = null;
      HssCollection coll = new HssCollection("", (IAPBase) null, getSession());
      // Layers are read from the edge, one per index.
      int iMax = edge.getLayerCount();
      for (int i = 0; i < iMax; i++)
      {
        Object memSel = edge.getLayerAsObject(i);

        // A layer that is not a member selection (a prompt layer) returns true at once, so the
        // dimension and edge checks below are skipped for such queries.
        if (!(memSel instanceof IAPQryMemberSelection))
        {
          return true;
        }

        // Each member selection adds its dimension; the same dimension may appear more than once.
        IAPMdDimension dim = ((IAPQryMemberSelection) memSel).getDimension();
        coll.add((IAPBase) dim);
      }

      // The edge's dimensions are copied into the shared collection.
      curDim = coll.getIterator();
      curDim.first();
      while (!curDim.done())
      {
        // gather the dimensions of every edge into one collection
        dimColl.add(curDim.item(ordinal));
        curDim.next();
      }
      curEdge.next();
    }

    // Every cube dimension not marked optional must appear on some edge, compared by key.
    IAPIterator curDim = getCube().getDimensions();
    curDim.first();
    while (!curDim.done())
    {
      IAPLeafObject dim1 = (IAPLeafObject) curDim.item(ordinal);
      //
      // get the dimensions for the cube and make sure ALL are included if they are not marked as Optional
      //
      if (!(((IAPMdDimension) dim1).getIsOptional()))
      {
        // A linear search by key over the gathered dimensions.
        boolean bFound = false;
        for (int i = 0; i < dimColl.getCount(); i++)
        {
          IAPLeafObject dim2 = (IAPLeafObject) dimColl.getAt(i);
          // Keys are compared with equals, so two objects for the same dimension match.
          if (dim2.getKey().equals(dim1.getKey()))
          {
            bFound = true;
            break;
          }
        }
        if (!bFound)
        {
          // A missing required dimension is printed by name, then 1029 is thrown.
          System.out.println("All dimensions not included in query: " + ((IAPNamedObject) dim1).getName());
          throw HssEnvironment.createException(this, "1029", getLocale());
        }
      }
      curDim.next();
    }

    // Validate the CubeViewEdges
    curEdge.first();
    // Each edge validates itself once the dimension cover is confirmed.
    while (!curEdge.done())
    {
      IAPQryCubeViewEdge edge = (IAPQryCubeViewEdge) curEdge.item(ordinal);
      ((IAPBase) edge).validate();
      curEdge.next();
    }

    // If all validations are true it's a success
    return true;
  }


  public int zoomIn(int lPage, int edgeType, int tupleNumber, int layerNumber,
    int numberOfRows, int numberOfColumns, int options) throws APException
  {
    // Cached cell data for the page is dropped before the zoom changes the result.
    if (m_rCubeViewData != null)
    {
      m_rCubeViewData.clearBuffer(lPage);
    }

    // true zooms in; zoomOut passes false.
    boolean isZoomIn = true;
    int lRowStart, lColumnStart;
    // Offsets are built as in keepOnly: for the row edge, the column edge's layer count plus the
    // tuple number gives the row start and the layer number gives the column start.
    if (edgeType == 0)
    {
      IAPQryCubeViewEdge edge = getEdge(1);
      lRowStart = tupleNumber + edge.getLayerCount();
      lColumnStart = layerNumber;
    }
    else if (edgeType == 1)
    {
      // For the column edge the roles swap: the layer number gives the row start and the row
      // edge's layer count plus the tuple number gives the column start.
      IAPQryCubeViewEdge edge = getEdge(0);
      lRowStart = layerNumber;
      lColumnStart = tupleNumber + edge.getLayerCount();
    }
    else
    {
      // Only the row and column edges can be zoomed; other types throw 2106.
      throw HssEnvironment.createException(this, "2106", getLocale());
    }

    // Newer clients get HssZoomAndKeepramEx before the zoom.
    zoomAndKeepramHandle();

    // clients of version 3.5 and later zoom member by member first
    int majorVersion = getSession().getClientMajorVersion();
    int minorVersion = getSession().getClientMinorVersion();
    // Major 3 and minor 5 give 35 and pass; major 2 and minor 9 give 29 and skip the
    // member-by-member step.
    int version = 10*majorVersion+minorVersion;
	if(version >=35)
    { 
    // One-element arrays receive the edge cell text, segment and properties from
    // HssQryGetEdgeCellEx.
    String [] sCell = new String[1];
    int [] segment = new int [1];
    int [] properties = new int [1];

    // The cube name goes with every member zoom.
    IAPMdCube cube = getCube();
    String cubeName = ((IAPNamedObject)cube).getName();

    // rows
    if(edgeType == 0)
    {
        // On the row edge, numberOfColumns counts layers and numberOfRows counts tuples. For
        // example, layer 0, tuple 4 with 2 rows and 1 column zooms cells (0,4) and (0,5).
        IAPQryCubeViewEdge edge = getEdge(0);
        for(int i=0; i<numberOfColumns; i++)
        {
            // Only layers the session reports through doGetProperty are zoomed member by member.
            boolean doGetProperty = getSession().doGetProperty(edgeType, layerNumber + i);
            if(doGetProperty)
            {
            // The layer's dimension name is used both as dimension and as hierarchy name.
            IAPQryMemberSelection memSel = edge.getLayer(layerNumber + i); 
            String dimName = ((IAPNamedObject)memSel.getDimension()).getName();
            String hieName = dimName;
            for(int j=0; j<numberOfRows; j++)
            {
                // The member text of the edge cell at this layer and tuple is read first, then
                // zoomed.
                int iRet2 = getSession().HssQryGetEdgeCellEx(m_cursor, 2, lPage, edgeType,
                  layerNumber + i,
                  tupleNumber + j,
                  sCell,
                  segment,
                  properties);
                // The segment returned by the read is replaced with 0 before the member zoom.
                segment[0] = 0;
                // Return codes of the member calls are not checked; the rectangle zoom below
                // supplies the method's result.
                iRet2 = getSession().HssZoomEx(m_cursor, cubeName, dimName, hieName, sCell[0], segment[0], lPage, edgeType, layerNumber + i, tupleNumber + j, options, isZoomIn);
            }
            }
        }
    }
    // columns
    else
    {
        // On the column edge the loops swap: numberOfRows counts layers and numberOfColumns counts
        // tuples.
        IAPQryCubeViewEdge edge = getEdge(1);
        for(int i=0; i<numberOfRows; i++)
        {
            boolean doGetProperty = getSession().doGetProperty(edgeType, layerNumber + i);
            if(doGetProperty)
            {
            IAPQryMemberSelection memSel = edge.getLayer(layerNumber + i); 
            String dimName = ((IAPNamedObject)memSel.getDimension()).getName();
            String hieName = dimName;
            for(int j=0; j<numberOfColumns; j++)
            {
                int iRet2 = getSession().HssQryGetEdgeCellEx(m_cursor, 2, lPage, edgeType,
                  layerNumber + i,
                  tupleNumber + j,
                  sCell,
                  segment,
                  properties);
                segment[0] = 0;
                iRet2 = getSession().HssZoomEx(m_cursor, cubeName, dimName, hieName, sCell[0], segment[0], lPage, edgeType, layerNumber + i, tupleNumber + j, options, isZoomIn);
            }
            }
        }
    }
    }

    // The rectangle zoom runs for every client version after any member-by-member step.
    int iRet = getSession().HssZoom(m_cursor, lPage, isZoomIn, options, lRowStart, lColumnStart,
      numberOfRows, numberOfColumns);
    if (edgeType == 0)
    {
      IAPQryCubeViewEdge edge = getEdge(0);
      // 0xffffffff ^ 1 equals ~1, so this clears bit 1 for the row edge as keepOnly does; the
      // column branch clears bit 2.
      m_dataSize[6] &= (0xffffffff ^ (1));
      ((HssQryCubeViewEdge) edge).resetRowCounts(lPage);
    }
    else
    {
      IAPQryCubeViewEdge edge = getEdge(1);
      m_dataSize[6] &= (0xffffffff ^ (2));
      ((HssQryCubeViewEdge) edge).resetColCounts(lPage);
    }
    // Both edges drop their buffered header cells for the page.
    IAPQryCubeViewEdge edge = getEdge(0);
    ((HssQryCubeViewEdge) edge).resetEdgeCellBuffer(lPage);

    edge = getEdge (1);
    ((HssQryCubeViewEdge) edge).resetEdgeCellBuffer(lPage);

    // Cached and edited cells are discarded after the zoom.
    m_dataCache.clear();

    // A pooled session reloads the changed result set.
    if (getSession() instanceof HssPooledConnSessionWrapper)
    {
      ((HssPooledConnSessionWrapper) getSession()).setCubeView(this);
      ((HssPooledConnSessionWrapper) getSession()).loadDQResultSet(m_cursor);
    }

    // Returns the code of the rectangle zoom.
    return iRet;

  }


  public int zoomIn(int lPage, int edgeType, int tupleNumber, int layerNumber)
    throws APException
  {
    // Zooms one cell with options 1, unlike the short zoomOut, which uses options 0.
    return ZoomIn(lPage, edgeType, tupleNumber, layerNumber, 1, 1, 1);
  }


  public int zoomOut(int lPage, int edgeType, int tupleNumber, int layerNumber, int numberOfRows, int numberOfColumns)
    throws APException
  {
    // Options default to 0.
    return zoomOut(lPage, edgeType, tupleNumber, layerNumber, numberOfRows, numberOfColumns, 0);
  }


  public int zoomOut(int lPage, int edgeType, int tupleNumber, int layerNumber, int numberOfRows, int numberOfColumns, int options)
    throws APException
  {
    // Same steps as zoomIn with the zoom direction set to out; the XML form is not marked stale.
    if (m_rCubeViewData != null)
    {
      m_rCubeViewData.clearBuffer(lPage);
    }

    // false zooms out.
    boolean isZoomIn = false;
    int lRowStart, lColumnStart;
    if (edgeType == 0)
    {
      IAPQryCubeViewEdge edge = getEdge(1);
      lRowStart = tupleNumber + edge.getLayerCount();
      lColumnStart = layerNumber;
    }
    else if (edgeType == 1)
    {
      IAPQryCubeViewEdge edge = getEdge(0);
      lRowStart = layerNumber;
      lColumnStart = tupleNumber + edge.getLayerCount();
    }
    else
    {
      throw HssEnvironment.createException(this, "2106", getLocale());
    }

    // Newer clients get HssZoomAndKeepramEx before the zoom.
    zoomAndKeepramHandle();

    // clients of version 3.5 and later zoom member by member first
    int majorVersion = getSession().getClientMajorVersion();
    // The same version gate as zoomIn: 10 * major + minor must reach 35.
    int minorVersion = getSession().getClientMinorVersion();
    int version = 10*majorVersion+minorVersion;
	if(version >=35)
    { 

    String [] sCell = new String[1];
    int [] segment = new int [1];
    int [] properties = new int [1];

    IAPMdCube cube = getCube();
    String cubeName = ((IAPNamedObject)cube).getName();

    // rows
    if(edgeType == 0)
    {
        IAPQryCubeViewEdge edge = getEdge(0);
        for(int i=0; i<numberOfColumns; i++)
        {
            boolean doGetProperty = getSession().doGetProperty(edgeType, layerNumber + i);
            if(doGetProperty)
            {
            IAPQryMemberSelection memSel = edge.getLayer(layerNumber + i); 
            String dimName = ((IAPNamedObject)memSel.getDimension()).getName();
            String hieName = dimName;
            for(int j=0; j<numberOfRows; j++)
            {
                int iRet2 = getSession().HssQryGetEdgeCellEx(m_cursor, 2, lPage, edgeType,
                  layerNumber + i,
                  tupleNumber + j,
                  sCell,
                  segment,
                  properties);
                segment[0] = 0;
                iRet2 = getSession().HssZoomEx(m_cursor, cubeName, dimName, hieName, sCell[0], segment[0], lPage, edgeType, layerNumber + i, tupleNumber + j, options, isZoomIn);
            }
            }
        }
    }
    // columns
    else
    {
        IAPQryCubeViewEdge edge = getEdge(1);
        for(int i=0; i<numberOfRows; i++)
        {
            boolean doGetProperty = getSession().doGetProperty(edgeType, layerNumber + i);
            if(doGetProperty)
            {
            IAPQryMemberSelection memSel = edge.getLayer(layerNumber + i); 
            String dimName = ((IAPNamedObject)memSel.getDimension()).getName();
            String hieName = dimName;
            for(int j=0; j<numberOfColumns; j++)
            {
                int iRet2 = getSession().HssQryGetEdgeCellEx(m_cursor, 2, lPage, edgeType,
                  layerNumber + i,
                  tupleNumber + j,
                  sCell,
                  segment,
                  properties);
                segment[0] = 0;
                iRet2 = getSession().HssZoomEx(m_cursor, cubeName, dimName, hieName, sCell[0], segment[0], lPage, edgeType, layerNumber + i, tupleNumber + j, options, isZoomIn);
            }
            }
        }
    }
    }

    // The rectangle zoom out runs for every client version.
    int iRet = getSession().HssZoom(m_cursor, lPage, isZoomIn, options, lRowStart, lColumnStart,
      numberOfRows, numberOfColumns);
    if (edgeType == 0)
    {
      IAPQryCubeViewEdge edge = getEdge(0);
      m_dataSize[6] &= (0xffffffff ^ (1));
      ((HssQryCubeViewEdge) edge).resetRowCounts(lPage);
    }
    else
    {
      IAPQryCubeViewEdge edge = getEdge(1);
      m_dataSize[6] &= (0xffffffff ^ (2));
      ((HssQryCubeViewEdge) edge).resetColCounts(lPage);

    }
    IAPQryCubeViewEdge edge = getEdge(0);
    ((HssQryCubeViewEdge) edge).resetEdgeCellBuffer(lPage);

    edge = getEdge (1);
    ((HssQryCubeViewEdge) edge).resetEdgeCellBuffer(lPage);
    m_dataCache.clear();

    if (getSession() instanceof HssPooledConnSessionWrapper)
    {
      ((HssPooledConnSessionWrapper) getSession()).setCubeView(this);
      ((HssPooledConnSessionWrapper) getSession()).loadDQResultSet(m_cursor);
    }

    return iRet;
  }


  public int zoomOut(int lPage, int edgeType, int tupleNumber, int layerNumber)
    throws APException
  {
    // Zooms one cell out with options 0.
    return zoomOut(lPage, edgeType, tupleNumber, layerNumber, 1, 1);
  }


  protected IADMXMLDocumentBuilder getDocBuilder()
  {
    // The builder is created once and reused for every new document.
    if (m_docBuilder == null)
    {
      m_docBuilder = HssXMLFactory.createDocumentBuilder();
    }
    return m_docBuilder;
  }


  protected IAPQryCubeViewEdge getEdge(int edgeType)
    throws APException
  {

    // Returns the first edge of the requested type, or null when none exists. Most callers here
    // dereference the result, so those callers need the edge to exist.
    IAPQryCubeViewEdge edge = null;
    // Walks the same "CubeViewEdge" children as getEdges.
    IAPIterator it = getChildIterator("CubeViewEdge");

    int[] ordinal = new int[1];
    it.first();
    while (!it.done())
    {
      IAPQryCubeViewEdge curEdge = (IAPQryCubeViewEdge) it.item(ordinal);
      // The first match wins; later edges of the same type are not seen.
      if (curEdge.getEdgeType() == edgeType)
      {
        edge = curEdge;
        break;
      }

      it.next();
    }
    return edge;

  }


  /* Overrides Base Class methods */
  @Override
  protected void createChildCollections()
  {
    // Failures are printed and swallowed, which leaves m_EdgeCollection null.
    try
    {
      getSession().GetClassFactory();
      m_EdgeCollection = new HssQryCubeViewEdgeCollection(this, getSession());
      // The collection is registered with the base class through registerChildClass.
      registerChildClass(m_EdgeCollection);
    }
    catch (APException e)
    {
      System.out.println("createChildCollections: exception");
      e.printMessageStack();
    }
  }


  /**
   * Empty override; nothing is released at finalization.
   */
  @Override
  protected void finalize()
    throws APException
  {
  }


  /**
   * Sets the stale flag so the next normalize rebuilds the tree from the live objects.
   */
  protected void notifyOfQueryMod()
  {
    // flag the XML form of the query as stale
    if (!XMLNeedsUpdating())
    {
      setXMLNeedsUpdating(true);
    }
  }


  AdditionalDataInfoHelper getAdditionalDataInfo()
  {
    // Wraps the same m_dataSize array that the session fills.
    if (m_rPerformOpInfo == null)
    {
      m_rPerformOpInfo = new AdditionalDataInfoHelper(m_dataSize);
    }
    return m_rPerformOpInfo;
  }


  /**
   * Package access for helpers that need the raw cursor.
   */
  Object getCursor()
  {
    return m_cursor;
  }


  /**
   * Builds the HierarchyInfo entries of one edge for getMDDatasetOlapInfo.
   */
  private String getAxisInfo(
    IAPQryCubeViewEdge edge
    )
    throws APException
  {
    // space[n] holds n+1 blanks.
    String[] space =
    { " ", "  ", "   ", "    ", "     ", "      ", "       ", "        ", "         ", "          ", "           ", "            ", "             ", "              ", "               ", "                ", "                 ", "                  ", "                   " };
    StringBuffer axisInfo = new StringBuffer();
    int[] ordinal = new int[1];
    IAPBase mem;
    // Members of the first tuple give one HierarchyInfo per layer.
    IAPIterator tuples = edge.getIndexMembers(0);
    tuples.first();
    while (!tuples.done())
    {
      mem = tuples.item(ordinal);
      IAPNamedObject dim = (IAPNamedObject) ((HssQryMemberReference) mem).getDimension();
      String dimName = null;
      // A member without a dimension object carries its dimension's name in the "Dimension Name"
      // property.
      if (dim == null)
      {
        dimName = ((IAPPropertiedInstance) mem).getPropertyValue("Dimension Name");
      }
      else
      {
        dimName = dim.getName();
      }
      axisInfo.append(space[7] + "<HierarchyInfo name=" + '"' + HssXMLHelper.escape(dimName) + '"' + '>' + "\n");
      // Every HierarchyInfo uses the same fixed property names; only the hierarchy name varies.
      axisInfo.append(space[8] + "<UName name=" + '"' + "Name" + '"' + ">" + "</UName>" + "\n");
      axisInfo.append(space[8] + "<Caption name=" + '"' + "Name" + '"' + ">" + "</Caption>" + "\n");
      axisInfo.append(space[8] + "<LName name=\"NGGenName\">"  + "</LName>" + "\n");
      axisInfo.append(space[8] + "<LNum name=\"Gen\">"  + "</LNum>" + "\n");
      axisInfo.append(space[8] + "<DisplayInfo name=" + '"' + "[DISPLAY_INFO]" + '"' + ">" + "</DisplayInfo>" + "\n");
      axisInfo.append(space[7] + "</HierarchyInfo>" + "\n");
      tuples.next();

    }
    return axisInfo.toString();
  }

  private String getCellData(int beginRange, int endRange)
    throws APException
  {
    // a begin of -1 starts at the first cell; an open end is left to getCellData1
    if (beginRange == -1)
    {
      // A begin of -1 is the same as starting at ordinal 0.
      beginRange = 0;
    }
    // An open end is handled by getCellData1, which has no upper bound.
    if (endRange == -1)
    {
      return getCellData1(beginRange, endRange);
    }
    // space[n] holds n+1 blanks.
    String[] space =
    { " ", "  ", "   ", "    ", "     ", "      ", "       ", "        ", "         ", "          ", "           ", "            ", "             ", "              ", "               ", "                ", "                 ", "                  ", "                   " };

    StringBuffer cellData = new StringBuffer();
    cellData.append(space[3 + 1] + "<CellData>" + "\n");
    IAPQryCubeViewEdge rPageEdge = null, rRowEdge = null, rColEdge = null, curEdge;
    int[] ordinal = new int[1];

    // Page, row and column edges are found by type; the row and column edges must exist.
    IAPIterator arEdges = getEdges();
    arEdges.first();
    while (!arEdges.done())
    {
      ordinal[0] = 0;
      curEdge = (IAPQryCubeViewEdge) arEdges.item(ordinal);
      if (curEdge.getEdgeType() == 2)
      {
        rPageEdge = curEdge;
      }
      if (curEdge.getEdgeType() == 0)
      {
        rRowEdge = curEdge;
      }
      if (curEdge.getEdgeType() == 1)
      {
        rColEdge = curEdge;
      }
      arEdges.next();
    }

    int iRowNum, iColumnNum;
    int iPageNum;
    iRowNum = rRowEdge.getResultCount();
    iColumnNum = rColEdge.getResultCount();
    // Without a page edge the cells are read as one page.
    iPageNum = 1;
    if (rPageEdge != null)
    {
      iPageNum = rPageEdge.getResultCount();
    }
    double[] data = null;
    int[] coordinates = new int[4];

    // n is the ordinal of the next cell, counted over all pages and rows whether or not the cell
    // is written.
    int curData = 0;
    int n = 0; //for iteration whole starting from 0
    // The range is applied at page, row and cell level, so pages and rows wholly before beginRange
    // are counted without a server read.
    for (int i = 0; i < iPageNum; i++)   //page
    {
      // skip whole pages that lie before the requested range
      if(n + iColumnNum * iRowNum < beginRange)
          n = n + iColumnNum * iRowNum;
          else if(n > endRange)
              break;
          else
      for (int j = 0; j < iRowNum; j++)    //row
      {
        // Column -1 asks for the whole row. With 3 rows, 4 columns and range 20 to 30, page 0 adds
        // 12 without reads; on page 1, row 0 moves n to 16 without a read, row 1 reads cells 16 to
        // 19 and writes none, and row 2 writes 20 to 23.
        coordinates[1] = -1;
        coordinates[2] = i;  //page
        coordinates[0] = j;  //row
        // skip whole rows that lie before the requested range
        if(n+iColumnNum < beginRange)
          n = n + iColumnNum;
        else if(n >endRange)
            break;
        else
        {
        // A row is read only when part of it might fall in range.
        data = getDataCellsViaCoordinates(coordinates);
        for (curData = 0; curData < data.length; curData++)
        {
          // Both ends are inclusive.
          if (n >= beginRange && n <= endRange)
          {
            cellData.append(space[5] + "<Cell CellOrdinal=" + '"' + n + '"' + ">" + "\n");
            cellData.append(space[6] + '<' + "Value xsi:type=" + '"' + "xsd:double" + '"' + ">" + data[curData] + "</Value>" + "\n");
            // FmtValue repeats the raw double text; no formatting is applied.
            cellData.append(space[6] + "<FmtValue>" + data[curData] + "</FmtValue>" + "\n");
            cellData.append(space[5] + "</Cell>" + "\n");
          }

          // Every returned value advances the ordinal, written or not.
          n = n + 1;
        }
      }
    }
    }
    cellData.append(space[3 + 1] + "</CellData>" + "\n");
    return cellData.toString();
  }


	/**
	 * Writes cells from beginRange to the last cell, with the same ordinal numbering as
	 * getCellData.
	 */
	private String getCellData1(int beginRange, int endRange) throws APException {
		String space[]={" ", "  ", "   ", "    ", "     ", "      ", "       ", "        ", 
				   		"         ", "          ", "           ","            ", 
				   		"             ", "              ", "               ", 
				   		"                ", "                 ","                  ",
				   		"                   "};
		
		StringBuffer cellData = new StringBuffer();
		// Indentation matches getCellData.
		cellData.append(space[4] + "<CellData>" + "\n");
		
		int ordinal[] = new int[1];
		
		IAPQryCubeViewEdge rPageEdge = null;
		IAPQryCubeViewEdge rRowEdge = null;
		IAPQryCubeViewEdge rColEdge = null;
		IAPQryCubeViewEdge curEdge;
		
		IAPIterator arEdges = this.getEdges();
		
		// edge types: 0 = row, 1 = column, 2 = page
		for (arEdges.first(); !arEdges.done(); arEdges.next()) {
			// The ordinal slot is reset before each item call.
			ordinal[0]=0;
			curEdge  = (IAPQryCubeViewEdge)arEdges.item(ordinal);
	        if (curEdge.getEdgeType() == 2)
	            rPageEdge = curEdge;
	        if (curEdge.getEdgeType() == 0)
	            rRowEdge = curEdge;
	        if (curEdge.getEdgeType() == 1)
	            rColEdge = curEdge;
		}
		
		// get results size of columns, rows and pages
	    int iRowNum;
	    int iColumnNum;
	    int iPageNum;
	        
	    // Row and column edges must exist.
	    iRowNum = rRowEdge.getResultCount();
	    iColumnNum = rColEdge.getResultCount();
	    iPageNum = 1;
	    if (rPageEdge != null)
	        iPageNum = rPageEdge.getResultCount();
	    
	    double[] data;
	    int[] coordinates = new int[4];
	    // n counts ordinals across all pages and rows.
	    int n = 0;
	    int curData;
	    
	    for (int i = 0; i < iPageNum; i++) {
	    	// Whole pages before beginRange are counted and skipped without reading.
	    	if (n + iColumnNum * iRowNum < beginRange) {
	    		n = n + iColumnNum * iRowNum;
	    		continue;
	    	}
	    	
	        for (int j = 0; j < iRowNum; j++) {
	        	// Column -1 requests the whole row.
	        	int crossProdIndex = -1;
	        	coordinates[1] = crossProdIndex;
	            coordinates[2] = i;
	            coordinates[0] = j;
	            // Whole rows before beginRange are skipped. With 4 columns and begin 5, row 0
	            // moves n to 4; row 1 is read, cell 4 is skipped and cells 5 to 7 are written.
	            if (n + iColumnNum < beginRange) {
		    		n = n + iColumnNum;
		    		continue;
		    	}
	            data = getDataCellsViaCoordinates(coordinates);
	            for (curData = 0; curData < data.length; curData++) {
	            	// Cells of a partly covered row are counted until beginRange is reached.
	            	if (n < beginRange){
	            		n++;
	            		continue;
	            	}
	            	
	            	// Each written cell carries its ordinal, the raw value and the same text as
	            	// FmtValue.
	            	cellData.append(space[5] + "<Cell CellOrdinal=" + "\"" + n + "\">" + "\n");
	            	cellData.append(space[6] + "<Value xsi:type=" + "\"xsd:double\">" + data[curData] + "</Value>" + "\n");
	            	cellData.append(space[6] + "<FmtValue>" + data[curData] + "</FmtValue>" + "\n");
	            	cellData.append(space[5] + "</Cell>" + "\n");
	            	n++;
	            }
	        }
	    }
		
		cellData.append(space[4] + "</CellData>" + "\n");
		return cellData.toString();
	}
	
	// Axis0 holds the columns, Axis1 the rows, Axis2 the pages, then the slicer axis
	private String getCrossProductAxes() throws APException {
		// space[n] holds n+1 blanks.
		String space[]={" ", "  ", "   ", "    ", "     ", "      ", "       ", "        ", "         ", "          ", "           ","            ", "             ", "              ", "               ", "                ", "                 ","                  ","                   "};

		StringBuffer axes = new StringBuffer();
		
		IAPQryCubeViewEdge curEdge;
		int ordinal[] = new int[1];
		
	    IAPQryCubeViewEdge rSliEdge = null;
	    IAPQryCubeViewEdge rPageEdge = null;
	    IAPQryCubeViewEdge rRowEdge = null;
	    IAPQryCubeViewEdge rColEdge = null;
	    
	    IAPIterator arEdges = this.getEdges();
	    		
	    // edge types: 0 = row, 1 = column, 2 = page, 3 = slicer
	    for (arEdges.first(); !arEdges.done(); arEdges.next()) {
	    	ordinal[0]=0;
	        curEdge  = (IAPQryCubeViewEdge)arEdges.item(ordinal);
	        if (curEdge.getEdgeType() == 2)
	            rPageEdge = curEdge;
	        if (curEdge.getEdgeType() == 0)
	            rRowEdge = curEdge;
	        if (curEdge.getEdgeType() == 1)
	            rColEdge = curEdge;
	        if (curEdge.getEdgeType() == 3)
	            rSliEdge = curEdge;
	    }
	    
	    // Row and column axes are written unconditionally, so both edges must exist; page and
	    // slicer axes are optional.
	    axes.append(space[4] + "<Axes>" + "\n");
	    axes.append(space[5] + "<Axis name=\"Axis0\">" + "\n");
	    axes.append(this.getCrossProductAxisData(rColEdge));
	    axes.append(space[5] + "</Axis>" + "\n");
	    
	    axes.append(space[5] + "<Axis name=\"Axis1\">" + "\n");
	    axes.append(this.getCrossProductAxisData(rRowEdge));
	    axes.append(space[5] + "</Axis>" + "\n");

	    // Axis2 appears only when a page edge exists, and SlicerAxis only when a slicer edge
	    // exists.
	    if (rPageEdge != null) {
	    	axes.append(space[5] + "<Axis name=\"Axis2\">" + "\n");
	    	axes.append(this.getCrossProductAxisData(rPageEdge));
	    	axes.append(space[5] + "</Axis>" + "\n");
	    }
	    
	    if (rSliEdge != null) {
	    	axes.append(space[5] + "<Axis name=\"SlicerAxis\">" + "\n");
	    	axes.append(this.getCrossProductAxisData(rSliEdge));
	    	axes.append(space[5] + "</Axis>" + "\n");
	    }
	    
		axes.append(space[4] + "</Axes>" + "\n");
		return axes.toString();
	}
	
	private String getCrossProductAxisData(IAPQryCubeViewEdge edge) throws APException {
		String space[]={" ", "  ", "   ", "    ", "     ", "      ", "       ", "        ", "         ", "          ", "           ","            ", "             ", "              ", "               ", "                ", "                 ","                  ","                   "};
		StringBuffer axisData = new StringBuffer();
		
		// The edge's members grouped by segment index, then by layer index, each layer holding a
		// Vector of member references.
		Hashtable segLayMembers = ((HssQryCubeViewEdge)edge).getSegLayMembers();
	    // One CrossProduct element is written per segment.
	    int iSegNum = edge.getSegmentCount();
	    
	    for (int seg = 0; seg < iSegNum; seg++) {
	    	// Every segment is assumed to have the edge's layer count.
	    	int iLayNum = edge.getLayerCount();
	    	Hashtable segMembers = (Hashtable)segLayMembers.get(new Integer(seg));
	    	// Size is the product of the layer member counts; layers of 3 and 4 members give Size
	    	// 12.
	    	int size = this.getSegTupleCount(segMembers);
	    	axisData.append(space[6] + "<CrossProduct Size = " +"\"" + size + "\"" + ">" + "\n");
	    	for (int segLay=0; segLay < iLayNum; segLay++) {
	    		Vector layMembers = (Vector)segMembers.get(new Integer(segLay));
	    		// A prompt layer has no member selection; its members carry the resolved dimension.
	    		IAPQryMemberSelection layer = edge.getLayer(segLay, seg);
	    		// A prompt layer has no member selection, so the dimension comes from the layer's
	    		// first member, which must exist.
	    		IAPMdDimension dim = layer != null ? layer.getDimension() : ((HssQryMemberReference)layMembers.elementAt(0)).getDimension();
	    		String dimName = ((IAPNamedObject)dim).getName();
	    		axisData.append(space[7] + "<Members Hierarchy=\"" + HssXMLHelper.escape(dimName) + "\"" + ">" + "\n");
	    		
	    		// Members are written in stored order, with level number and name looked up per
	    		// member.
	    		for (int memIndex=0; memIndex<layMembers.size(); memIndex++) {
	    			HssQryMemberReference mem = (HssQryMemberReference)layMembers.elementAt(memIndex);
	    			String memName = ((IAPNamedObject)mem).getName();
	    			// The unique name is "dimension.member", built without brackets.
	    			String memUName = this.getUName(mem, dimName);
	    			// Each member costs one member-selection query on the server to find its
	    			// generation; see getLevelNumber.
	    			String levNum = this.getLevelNumber(mem);
	    			// The level name is resolved from the generation named groups of the
	    			// dimension's hierarchies.
	    			String levName = this.getLevelName(mem, levNum);
	    			
	    			axisData.append(space[8] + "<Member>" + "\n");
	    			axisData.append(space[9] + "<UName>" + HssXMLHelper.escape(memUName) + "</UName>" + "\n");
	    			axisData.append(space[9] + "<Caption>" + HssXMLHelper.escape(memName) + "</Caption>" + "\n");
	    			axisData.append(space[9] + "<LName>" + HssXMLHelper.escape(levName) + "</LName>" + "\n");
	    			axisData.append(space[9] + "<LNum>" + levNum + "</LNum>" + "\n");
	    			axisData.append(space[9] + "<DisplayInfo>" + "0" + "</DisplayInfo>" + "\n");
	    			axisData.append(space[8] + "</Member>" + "\n");
	    		}
	    		axisData.append(space[7] + "</Members>" + "\n");
	    	}
	    	axisData.append(space[6] + "</CrossProduct>" + "\n");
	    }
		return axisData.toString();
	}
	
	/**
	 * Returns the name of the generation group whose number is the level number plus one, or null
	 * if none matches.
	 */
	private String getLevelName(IAPBase mem, String levelNumber) throws APException {
		IAPMdDimension dim = ( (HssQryMemberReference)mem ).getDimension();
		// An empty or null level number gives "".
		if (levelNumber == null || levelNumber.length() == 0) {
			return "";
		}
		
		// A member without a dimension object is resolved by its "Dimension Name" property under
		// the cube's "Dim" children.
		if (dim == null) {
			String dimName = ((IAPPropertiedInstance)mem).getPropertyValue("Dimension Name");
			dim = (IAPMdDimension)((IAPComposite)getCube()).getChild(null, dimName, "Dim");	
		}
		
		String levelName = null;
		
		// the generation number is the level number plus one
		int gen = Integer.parseInt(levelNumber) + 1;
		// Level "2" gives generation 3, which is matched against the text "3".
		String gene = "" + gen;
		
		// All hierarchies of the dimension are searched.
		IAPIterator hierIterator = dim.getHierarchies();
		int[] ordinal = new int[1];
		
		for (hierIterator.first(); !hierIterator.done(); hierIterator.next()) {
			IAPMdHierarchy hier = (IAPMdHierarchy)hierIterator.item(ordinal);
			IAPIterator groupIterator = hier.getNamedGroups();
			for (groupIterator.first(); !groupIterator.done(); groupIterator.next()) {
				IAPMdNamedGroup group = (IAPMdNamedGroup)groupIterator.item(ordinal);
				// Only groups whose Type is "Generation" are compared; if several match, the last
				// one found wins.
				if (((IAPPropertiedInstance)group).getPropertyValue("Type").equals("Generation")) {
					if ( ((IAPPropertiedInstance)group).getPropertyValue("Number").equals(gene)) {
						levelName = ((IAPNamedObject)group).getName();
					}
				}
			}
		}       
		// Null when no generation group matches, which the XML escape call then receives.
		return levelName;
	}
	
	private String getLevelNumber(IAPBase mem) throws APException {
		// Resolves the member's dimension as getLevelName does.
		IAPNamedObject dim = (IAPNamedObject)(( (HssQryMemberReference)mem ).getDimension());
		String dimName = null;
		if (dim == null) {
			dimName = ((IAPPropertiedInstance)mem).getPropertyValue("Dimension Name");
			dim = (IAPNamedObject)((IAPComposite)getCube()).getChild(null, dimName, "Dim");
		}
		else
			dimName = dim.getName();
		// Names are wrapped in double quotes for the ALE text below; quotes inside a name are not
		// escaped.
		dimName = "\"" + dimName + "\"";
		
		String memName = ((IAPNamedObject)mem).getName();
		memName = "\"" + memName + "\"";
		String whereCause = "Member(" + memName + ", " + dimName + ")";
		// For member Jan of dimension Year the query is SELECT name FROM "Year" WHERE
		// Member("Jan", "Year").
		String aleString = "SELECT name FROM "	+ dimName + " WHERE " + whereCause;
		
		// A fresh member selection runs the query synchronously on the member selection object.
		IAPQryMemberSelection memSelection = ((IAPMdDimension)dim).createMemberSelection();
		
		((IAPQrySupportExpressions)memSelection).setExpressionString(0, aleString);
		((IAPQryBase)memSelection).performOp(false);
		// Only the first hierarchy relation is read; an empty result leaves nothing to read.
		IAPIterator hrIterator = memSelection.getHierarchyRelations();
		
		hrIterator.first();
		
		int[] ordinal = new int[1];
		
		IAPMdHierarchyRelation hr = (IAPMdHierarchyRelation)hrIterator.item(ordinal);
		
		mem = (IAPBase)hr.getMember();
		int gen = hr.getGeneration();
		// Level number is the generation minus one, so generation 3 gives "2".
		int levelNumber = gen-1;
		return "" + levelNumber;
	}
	
	/**
	 * Closes the root, return, ExecuteResponse, Body and Envelope elements opened by
	 * getMDDatasetHeader or getMDDatasetSchemaHeader.
	 */
	private String getMDDatasetFooter() {
		String space[]={" ", "  ", "   ", "    ", "     ", "      ", "       ", "        ", "         ", "          ", "           ","            ", "             ", "              ", "               ", "                ", "                 ","                  ","                   "};
		StringBuffer footer = new StringBuffer();
		footer.append(space[3] + "</root>" + "\n");
		footer.append(space[2] + "</m:return>" + "\n");
		footer.append(space[1] + "</m:ExecuteResponse>" + "\n");
		footer.append(space[0] + "</SOAP-ENV:Body>" + "\n");
		footer.append("</SOAP-ENV:Envelope>\n");
		
		return footer.toString();
		
	}
	
	/**
	 * Opens the SOAP envelope up to the mddataset root element without a schema;
	 * getMDDatasetFooter closes it.
	 */
	private String getMDDatasetHeader() {
		String space[]={" ", "  ", "   ", "    ", "     ", "      ", "       ", "        ", "         ", "          ", "           ","            ", "             ", "              ", "               ", "                ", "                 ","                  ","                   "};
		StringBuffer header = new StringBuffer();
		header.append("<?xml version=\"1.0\"?>\n");
		header.append("<SOAP-ENV:Envelope\n");
		header.append(space[0] + "xmlns:SOAP-ENV=\"http://schemas.xmlsoap.org/soap/envelope/\"" + "\n");
		header.append(space[0] + "xmlns:xsi=\"http://www.w3.org/2001/XMLSchema-instance\"" + "\n");
		header.append(space[0] + "xmlns:xsd=\"http://www.w3.org/2001/XMLSchema\"" + "\n");
		header.append(space[0] + "SOAP-ENV:encodingStyle=\"http://schemas.xmlsoap.org/soap/encoding/\">" + "\n");
		header.append(space[0] + "<SOAP-ENV:Body>" + "\n");
		header.append(space[1] + "<m:ExecuteResponse" + "\n");
		header.append(space[2] + "xmlns:m=\"urn:schemas-microsoft-com:xml-analysis\">" + "\n");
		header.append(space[2] + "<m:return>" + "\n");
		// The root element is left open for OlapInfo, Axes and CellData.
		header.append(space[3] + "<root xmlns=\"urn:schemas-microsoft-com:xml-analysis:mddataset\"" + "\n");
		header.append(space[3] + "xmlns:xsi=\"http://www.w3.org/2001/XMLSchema-instance\"" + "\n");
		header.append(space[3] + "xmlns:xsd=\"http://www.w3.org/2001/XMLSchema\""+ ">" + "\n");
		return header.toString();
	}
	
	/**
	 * Builds OlapInfo with the cube name, one AxisInfo per edge and the cell properties.
	 */
	private String getMDDatasetOlapInfo() throws APException {
		String space[]={" ", "  ", "   ", "    ", "     ", "      ", "       ", "        ", "         ", "          ", "           ","            ", "             ", "              ", "               ", "                ", "                 ","                  ","                   "};
		StringBuffer olapInfo = new StringBuffer();
		
		// The cube must be set; its name is escaped into CubeName.
		String cubename = ((IAPNamedObject)getCube()).getName();
		
		olapInfo.append(space[4] + "<OlapInfo>" + "\n");
		olapInfo.append(space[5] + "<CubeInfo>" + "\n");
		olapInfo.append(space[6] + "<Cube>" + "\n");
		olapInfo.append(space[7] + "<CubeName>" + HssXMLHelper.escape(cubename) + "</CubeName>" + "\n");
		olapInfo.append(space[6] + "</Cube>" + "\n");
		olapInfo.append(space[5] + "</CubeInfo>" + "\n");
		
		// Edges are found by type as in the other builders.
		olapInfo.append(space[5] + "<AxesInfo>" + "\n");
		
	    IAPQryCubeViewEdge curEdge;
	    int ordinal[] = new int[1];
	    
	    IAPQryCubeViewEdge rSliEdge = null;
	    IAPQryCubeViewEdge rPageEdge = null;
	    IAPQryCubeViewEdge rRowEdge = null;
	    IAPQryCubeViewEdge rColEdge = null;
	    
	    IAPIterator arEdges = this.getEdges();
	    
	    // edge types: 0 = row, 1 = column, 2 = page, 3 = slicer
	    for (arEdges.first(); !arEdges.done(); arEdges.next()) {
	    	ordinal[0]=0;
	        curEdge  = (IAPQryCubeViewEdge)arEdges.item(ordinal);
	        if (curEdge.getEdgeType() == 2)
	            rPageEdge = curEdge;
	        if (curEdge.getEdgeType() == 0)
	            rRowEdge = curEdge;
	        if (curEdge.getEdgeType() == 1)
	            rColEdge = curEdge;
	        if (curEdge.getEdgeType() == 3)
	            rSliEdge = curEdge;
	    }
		
	    // Axis numbering matches getCrossProductAxes: columns, then rows, then the optional page
	    // and slicer edges.
	    olapInfo.append(space[6] + "<AxisInfo name=\"Axis0\">" + "\n");
	    // Row and column edges must exist; page and slicer entries are optional.
	    olapInfo.append(this.getAxisInfo(rColEdge));
	    olapInfo.append(space[6] + "</AxisInfo>" + "\n");
	    
	    olapInfo.append(space[6] + "<AxisInfo name=\"Axis1\">" + "\n");
	    olapInfo.append(this.getAxisInfo(rRowEdge));
	    olapInfo.append(space[6] + "</AxisInfo>" + "\n");
	    
	    if (rPageEdge != null) {
	    	olapInfo.append(space[6] + "<AxisInfo name=\"Axis2\">" + "\n");
	    	olapInfo.append(this.getAxisInfo(rPageEdge));
	    	olapInfo.append(space[6] + "</AxisInfo>" + "\n");
	    }
	    
	    if (rSliEdge != null) {
	    	olapInfo.append(space[6] + "<AxisInfo name=\"SlicerAxis\">" + "\n");
	    	olapInfo.append(this.getAxisInfo(rSliEdge));
	    	olapInfo.append(space[6] + "</AxisInfo>" + "\n");
	    }
	    
	    olapInfo.append(space[5] + "</AxesInfo>" + "\n");
	    
	    // VALUE and FORMATTED_VALUE match the Value and FmtValue elements written by getCellData
	    // and getCellData1.
	    olapInfo.append(space[5] + "<CellInfo>" + "\n");
	    olapInfo.append(space[6] + "<Value name=\"VALUE\"></Value>" + "\n");
	    olapInfo.append(space[6] + "<FmtValue name=\"FORMATTED_VALUE\"></FmtValue>" + "\n");
	    olapInfo.append(space[5] + "</CellInfo>" + "\n");
	    
		olapInfo.append(space[4] + "</OlapInfo>" + "\n");
		
		return olapInfo.toString();
	}


	/**
	 * Returns the inline XSD for the mddataset root, with OlapInfo, Axes and CellData types, for
	 * schema responses.
	 */
	private String getMDDatasetSchema(){
		// Indentation strings: space[n] holds n+1 blanks.
		String[] space = {" ", "  ", "   ", "    ", "     ", "      ", "       ", "        ", "         ", "          ",
				"           ", "            ", "             ", "              ", "               ", "                ",
				"                 ", "                  ", "                   "};

		// The schema text is fixed and does not depend on the query.
		StringBuffer sb = new StringBuffer();

//			Declare the schema and its namespace:
		sb.append( space[2]+"<xs:schema" + "\n" );
		sb.append( space[3]+"xmlns:xs=\"http://www.w3.org/2001/XMLSchema\">" + "\n" );

		sb.append( space[3]+"<xs:import namespace=\"http://www.w3.org/2001/XMLSchema\"/>" + "\n" );
		sb.append( space[3]+"<xs:annotation>" + "\n" );
		sb.append( space[4]+"<xs:documentation>" + "\n" );
		sb.append( space[5]+"This is a schema draft for the base XML/A 1.1 dataset format." + "\n" );
		sb.append( space[5]+"It doesn't yet address the following issues:" + "\n" );
		sb.append( space[5]+"1. Extensibility and forward compatibility. (other than custom member and cell properties)" + "\n" );
		sb.append( space[5]+"2. Cell errors." + "\n" );
		sb.append( space[4]+"</xs:documentation>" + "\n" );
		sb.append( space[3]+"</xs:annotation>" + "\n" );

		sb.append( space[3]+"<xs:complexType name=\"MemberType\">" + "\n" );
		sb.append( space[4]+"<xs:sequence>" + "\n" );
		sb.append( space[5]+"<xs:element name=\"UName\" type=\"xs:string\"/>" + "\n" );
		sb.append( space[5]+"<xs:element name=\"Caption\"\ttype=\"xs:string\"/>" + "\n" );
		sb.append( space[5]+"<xs:element name=\"LName\" type=\"xs:string\"/>" + "\n" );
		sb.append( space[5]+"<xs:element name=\"LNum\" type=\"xs:unsignedInt\"/>" + "\n" );
		sb.append( space[4]+"</xs:sequence>" + "\n" );
		sb.append( space[4]+"<xs:attribute name=\"Hierarchy\" type=\"xs:string\"/>" + "\n" );
		sb.append( space[3]+"</xs:complexType>" + "\n" );

		sb.append( space[3]+"<xs:complexType name=\"PropType\">" + "\n" );
		sb.append( space[4]+"<xs:sequence>" + "\n" );
		sb.append( space[5]+"<xs:element name=\"Default\" minOccurs=\"0\"/>" + "\n" );
		sb.append( space[4]+"</xs:sequence>" + "\n" );
		sb.append( space[4]+"<xs:attribute name=\"name\" type=\"xs:string\"/>" + "\n" );
		sb.append( space[3]+"</xs:complexType>" + "\n" );

		sb.append( space[3]+"<xs:complexType name=\"TupleType\">" + "\n" );
		sb.append( space[4]+"<xs:sequence>" + "\n" );
		sb.append( space[5]+"<xs:element name=\"Member\" type=\"MemberType\" maxOccurs=\"unbounded\"/>" + "\n" );
		sb.append( space[4]+"</xs:sequence>" + "\n" );
		sb.append( space[3]+"</xs:complexType>" + "\n" );

		sb.append( space[3]+"<xs:complexType name=\"MembersType\">" + "\n" );
		sb.append( space[4]+"<xs:sequence>" + "\n" );
		sb.append( space[5]+"<xs:element name=\"Member\" type=\"MemberType\" minOccurs=\"0\" maxOccurs=\"unbounded\"/>" + "\n" );
		sb.append( space[4]+"</xs:sequence>" + "\n" );
		sb.append( space[4]+"<xs:attribute name=\"Hierarchy\" type=\"xs:string\"/>" + "\n" );
		sb.append( space[3]+"</xs:complexType>" + "\n" );

		sb.append( space[3]+"<xs:complexType name=\"TuplesType\">" + "\n" );
		sb.append( space[4]+"<xs:sequence>" + "\n" );
		sb.append( space[5]+"<xs:element name=\"Tuple\" type=\"TupleType\" minOccurs=\"0\" maxOccurs=\"unbounded\"/>" + "\n" );
		sb.append( space[4]+"</xs:sequence>" + "\n" );
		sb.append( space[3]+"</xs:complexType>" + "\n" );

		sb.append( space[3]+"<xs:complexType name=\"CrossProductType\">" + "\n" );
		sb.append( space[4]+"<xs:sequence>" + "\n" );
		sb.append( space[5]+"<xs:element name=\"Members\" type=\"MembersType\" minOccurs=\"0\" maxOccurs=\"unbounded\"/>" + "\n" );
		sb.append( space[4]+"</xs:sequence>" + "\n" );
		sb.append( space[4]+"<xs:attribute use=\"optional\" name=\"Size\" type=\"xs:unsignedInt\"/>" + "\n" );
		sb.append( space[3]+"</xs:complexType>" + "\n" );

		sb.append( space[3]+"<xs:complexType name=\"OlapInfo\">" + "\n" );
		sb.append( space[4]+"<xs:sequence>" + "\n" );
		sb.append( space[5]+"<xs:element name=\"CubeInfo\" minOccurs=\"0\">" + "\n" );
		sb.append( space[6]+"<xs:complexType>" + "\n" );
		sb.append( space[7]+"<xs:sequence>" + "\n" );
		sb.append( space[8]+"<xs:element name=\"Cube\" maxOccurs=\"unbounded\">" + "\n" );
		sb.append( space[9]+"<xs:complexType>" + "\n" );
		sb.append( space[10]+"<xs:sequence>" + "\n" );
		sb.append( space[11]+"<xs:element name=\"CubeName\" type=\"xs:string\"/>" + "\n" );
		sb.append( space[10]+"</xs:sequence>" + "\n" );
		sb.append( space[9]+"</xs:complexType>" + "\n" );
		sb.append( space[8]+"</xs:element>" + "\n" );
		sb.append( space[7]+"</xs:sequence>" + "\n" );
		sb.append( space[6]+"</xs:complexType>" + "\n" );
		sb.append( space[5]+"</xs:element>" + "\n" );
		sb.append( space[5]+"<xs:element name=\"AxesInfo\">" + "\n" );
		sb.append( space[6]+"<xs:complexType>" + "\n" );
		sb.append( space[7]+"<xs:sequence>" + "\n" );
		sb.append( space[8]+"<xs:element name=\"AxisInfo\" maxOccurs=\"unbounded\">" + "\n" );
		sb.append( space[9]+"<xs:complexType>" + "\n" );
		sb.append( space[10]+"<xs:sequence>" + "\n" );
		sb.append( space[11]+"<xs:element name=\"HierarchyInfo\" minOccurs=\"0\" maxOccurs=\"unbounded\">" + "\n" );
		sb.append( space[12]+"<xs:complexType>" + "\n" );
		sb.append( space[13]+"<xs:sequence>" + "\n" );
		sb.append( space[14]+"<xs:element name=\"UName\" type=\"PropType\"/>" + "\n" );
		sb.append( space[14]+"<xs:element name=\"Caption\" type=\"PropType\"/>" + "\n" );
		sb.append( space[14]+"<xs:element name=\"LName\" type=\"PropType\"/>" + "\n" );
		sb.append( space[14]+"<xs:element name=\"LNum\" type=\"PropType\"/>" + "\n" );
		sb.append( space[13]+"</xs:sequence>" + "\n" );
		sb.append( space[13]+"<xs:attribute name=\"name\" type=\"xs:string\"/>" + "\n" );
		sb.append( space[12]+"</xs:complexType>" + "\n" );
		sb.append( space[11]+"</xs:element>" + "\n" );
		sb.append( space[10]+"</xs:sequence>" + "\n" );
		sb.append( space[10]+"<xs:attribute name=\"name\" type=\"xs:string\"/>" + "\n" );
		sb.append( space[9]+"</xs:complexType>" + "\n" );
		sb.append( space[8]+"</xs:element>" + "\n" );
		sb.append( space[7]+"</xs:sequence>" + "\n" );
		sb.append( space[6]+"</xs:complexType>" + "\n" );
		sb.append( space[5]+"</xs:element>" + "\n" );
		sb.append( space[5]+"<xs:element name=\"CellInfo\">" + "\n" );
		sb.append( space[6]+"<xs:complexType>" + "\n" );
		sb.append( space[7]+"<xs:choice minOccurs=\"0\" maxOccurs=\"unbounded\">" + "\n" );
		sb.append( space[8]+"<xs:element name=\"Value\" type=\"PropType\"/>" + "\n" );
		sb.append( space[8]+"<xs:element name=\"FmtValue\" type=\"PropType\"/>" + "\n" );
		sb.append( space[8]+"<xs:element name=\"CellOrdinal\" type=\"PropType\"/>" + "\n" );
		sb.append( space[8]+"<xs:element name=\"BackColor\" type=\"PropType\"/>" + "\n" );
		sb.append( space[8]+"<xs:element name=\"ForeColor\" type=\"PropType\"/>" + "\n" );
		sb.append( space[7]+"</xs:choice>" + "\n" );
		sb.append( space[6]+"</xs:complexType>" + "\n" );
		sb.append( space[5]+"</xs:element>" + "\n" );
		sb.append( space[4]+"</xs:sequence>" + "\n" );
		sb.append( space[3]+"</xs:complexType>" + "\n" );

		sb.append( space[3]+"<xs:complexType name=\"Axes\">" + "\n" );
		sb.append( space[4]+"<xs:sequence>" + "\n" );
		sb.append( space[5]+"<xs:element name=\"Axis\" maxOccurs=\"unbounded\">" + "\n" );
		sb.append( space[6]+"<xs:complexType>" + "\n" );
		sb.append( space[7]+"<xs:choice minOccurs=\"0\" maxOccurs=\"unbounded\">" + "\n" );
		sb.append( space[8]+"<xs:element name=\"Tuples\" type=\"TuplesType\"/>" + "\n" );
		sb.append( space[8]+"<xs:element name=\"CrossProduct\" type=\"CrossProductType\"/>" + "\n" );
		sb.append( space[7]+"</xs:choice>" + "\n" );
		sb.append( space[7]+"<xs:attribute name=\"name\" type=\"xs:string\"/>" + "\n" );
		sb.append( space[6]+"</xs:complexType>" + "\n" );
		sb.append( space[5]+"</xs:element>" + "\n" );
		sb.append( space[4]+"</xs:sequence>" + "\n" );
		sb.append( space[3]+"</xs:complexType>" + "\n" );

		sb.append( space[3]+"<xs:complexType name=\"CellData\">" + "\n" );
		sb.append( space[4]+"<xs:sequence>" + "\n" );
		sb.append( space[5]+"<xs:element name=\"Cell\" minOccurs=\"0\" maxOccurs=\"unbounded\">" + "\n" );
		sb.append( space[6]+"<xs:complexType>" + "\n" );
		sb.append( space[7]+"<xs:sequence>" + "\n" );
		sb.append( space[8]+"<xs:element minOccurs=\"0\" nillable=\"true\" name=\"Value\"/>" + "\n" );
		sb.append( space[8]+"<xs:element minOccurs=\"0\" nillable=\"true\" name=\"FmtValue\" type=\"xs:string\"/>" + "\n" );
		sb.append( space[8]+"<xs:element minOccurs=\"0\" nillable=\"true\" name=\"BackColor\" type=\"xs:unsignedInt\"/>" + "\n" );
		sb.append( space[8]+"<xs:element minOccurs=\"0\" nillable=\"true\" name=\"ForeColor\" type=\"xs:unsignedInt\"/>" + "\n" );
		sb.append( space[7]+"</xs:sequence>" + "\n" );
		sb.append( space[7]+"<xs:attribute name=\"CellOrdinal\" type=\"xs:unsignedInt\"/>" + "\n" );
		sb.append( space[6]+"</xs:complexType>" + "\n" );
		sb.append( space[5]+"</xs:element>" + "\n" );
		sb.append( space[4]+"</xs:sequence>" + "\n" );
		sb.append( space[3]+"</xs:complexType>" + "\n" );

		// The root element allows OlapInfo, Axes and CellData in that order.
		sb.append( space[3]+"<xs:element name=\"root\">" + "\n" );
		sb.append( space[4]+"<xs:complexType>" + "\n" );
		sb.append( space[5]+"<xs:sequence minOccurs=\"0\">" + "\n" );
		sb.append( space[6]+"<xs:element name=\"OlapInfo\" type=\"OlapInfo\"/>" + "\n" );
		sb.append( space[6]+"<xs:element name=\"Axes\" type=\"Axes\"/>" + "\n" );
		sb.append( space[6]+"<xs:element name=\"CellData\" type=\"CellData\"/>" + "\n" );
		sb.append( space[5]+"</xs:sequence>" + "\n" );
		sb.append( space[4]+"</xs:complexType>" + "\n" );
		sb.append( space[3]+"</xs:element>" + "\n" );

		sb.append( space[2]+"</xs:schema>" + "\n" );

		return sb.toString();
	}

	/**
	 * Same envelope as getMDDatasetHeader with the inline schema added after the opening root
	 * element.
	 */
	private String getMDDatasetSchemaHeader(){
		// Indentation strings: space[n] holds n+1 blanks.
		String[] space = {" ", "  ", "   ", "    ", "     ", "      ", "       ", "        ", "         ", "          ",
				"           ", "            ", "             ", "              ", "               ", "                ",
				"                 ", "                  ", "                   "};
		StringBuffer sb = new StringBuffer();


		sb.append( "<?xml version=\"1.0\"?>" + "\n" );

		sb.append( "<SOAP-ENV:Envelope" + "\n" );
		sb.append( space[0]+"xmlns:SOAP-ENV=\"http://schemas.xmlsoap.org/soap/envelope/\"" + "\n" );
		sb.append( space[0]+"xmlns:xsi=\"http://www.w3.org/2001/XMLSchema-instance\"" + "\n" );
		sb.append( space[0]+"xmlns:xsd=\"http://www.w3.org/2001/XMLSchema\"" + "\n" );
		sb.append( space[0]+"SOAP-ENV:encodingStyle=\"http://schemas.xmlsoap.org/soap/encoding/\">" + "\n" );

		sb.append( space[0]+"<SOAP-ENV:Body>" + "\n" );
		sb.append( space[1]+"<m:ExecuteResponse" + "\n" );
		sb.append( space[2]+"xmlns:m=\"urn:schemas-microsoft-com:xml-analysis\">" + "\n" );
		sb.append( space[2]+"<m:return>" + "\n" );
		sb.append( space[3]+"<root xmlns=\"urn:schemas-microsoft-com:xml-analysis:mddataset\"" + "\n" );
		sb.append( space[3]+"xmlns:xsi=\"http://www.w3.org/2001/XMLSchema-instance\"" +"\n" );
		sb.append( space[3]+"xmlns:xsd=\"http://www.w3.org/2001/XMLSchema\">" + "\n" );


		// The root element stays open; the caller appends data and the footer.
		sb.append( getMDDatasetSchema() );

		return sb.toString();
	}

  
    /**
     * A query counts as set when it has a tree, XML or ALE text, filter XML or at least one edge;
     * MDX or report-script text alone does not count.
     */
    private boolean isQuerySet() throws APException {
   		// getCountEdges may create the edge collection as a side effect.
   		if ((m_xmlTree == null) && (m_xmlString==null) && (m_aleString == null) && (m_filter.getXML() == null) && (getCountEdges() == 0)) {
   			return false;
		} else {
			return true;
		}
    }
    
    /**
     * Number of tuples one segment produces: the product of its layer member counts.
     */
    private int getSegTupleCount(Hashtable segMembers) throws APException {
		int size =1;
		int layNum = segMembers.size();
		// A segment with no layers has 0 tuples rather than the empty product 1.
		if (layNum < 1)
			return 0;
		
		// Layers with 2, 3 and 5 members give 30 tuples.
		for (int lay=0; lay<layNum; lay++ ) {
			Vector layMembers = (Vector) segMembers.get(new Integer(lay));
			size *= layMembers.size();
		}
		return size;
	} 
    
    /**
     * Get XML for tuple format across the column, row and (if present) page axes.
     * @return An XML string with tuple format for the query.
     * @throws APException
     */
	 private String getTupleFormatAxes() throws APException {
		// space[n] holds n+1 blanks.
		String[] space =  {" ", "  ", "   ", "    ", "     ", "      " ,"       ", "        ", "         ", "          ", "           ", "            ", "             ", 
		"              ", "               ", "                ", "                 ", "                  ", "                   " };
		StringBuffer axes = new StringBuffer();
		
		int[] ordinal = new int[1];
		IAPQryCubeViewEdge rSliEdge, rPageEdge,rRowEdge,rColEdge;
			
		rSliEdge=rPageEdge=rRowEdge=rColEdge=null;
		//Detect the row, col, page and slice edges
		IAPIterator arEdges = this.getEdges();
		arEdges.first();
			
		// Edges are found by type; the last edge of each type wins.
		while (!arEdges.done()) {
			ordinal[0]=0;
			IAPQryCubeViewEdge curEdge = (IAPQryCubeViewEdge) arEdges.item(ordinal);
			// edge types: 0 = row, 1 = column, 2 = page, 3 = slice
			if (curEdge.getEdgeType()==2) {
				rPageEdge = curEdge;
			}
			if (curEdge.getEdgeType()==0) {
				rRowEdge = curEdge;
			}
			if (curEdge.getEdgeType()==1) {
				rColEdge = curEdge;
			}
			if (curEdge.getEdgeType()==3) {
				rSliEdge = curEdge;
			}
			arEdges.next();
		}

			// Column edge becomes Axis0 and row edge Axis1. Axis2 is written only when a page edge
			// exists, and SlicerAxis only when a slice edge exists.
			axes.append (space[4]+"<Axes>"+"\n");
			// Row and column axes are written unconditionally and need both edges.
			axes.append(space[5]+"<Axis name=\"Axis0\">"+"\n");
			axes.append(getTupleFormatAxisData(rColEdge));
			axes.append(space[5]+"</Axis>"+"\n");
			axes.append(space[5]+"<Axis name=\"Axis1\">"+"\n");
			axes.append(getTupleFormatAxisData(rRowEdge));
			axes.append(space[5]+"</Axis>"+"\n");
			if (rPageEdge != null) {
				axes.append(space[5]+"<Axis name=\"Axis2\">"+"\n");
				axes.append(getTupleFormatAxisData(rPageEdge));
				axes.append(space[5]+"</Axis>"+"\n");
			}
			if (rSliEdge != null) {
				axes.append(space[5]+"<Axis name=\"SlicerAxis\">"+"\n");
				axes.append(getTupleFormatAxisData(rSliEdge));
				axes.append(space[5]+"</Axis>"+"\n");
			}
			axes.append(space[4]+"</Axes>"+"\n");
	
			return axes.toString();
    } 
	
	/**
	 * Writes one Tuple per result index, each with an Ordinal attribute and one Member per layer.
	 */
	private String getTupleFormatAxisData(IAPQryCubeViewEdge edge) throws APException {
		String[] space =  {" ", "  ", "   ", "    ", "     ", "      " ,"       ", "        ", "         ", "          ", "           ", "            ", "             ", 
		"              ", "               ", "                ", "                 ", "                  ", "                   " };
		StringBuffer axisData = new StringBuffer();
		
		int[] ordinal = new int[1];
		IAPBase mem;
		IAPNamedObject dim;
		String dimName,memName,memUName, levNum, levName;

		// Tuple ordinals start at 0 and follow result order.
		axisData.append(space[6]+"<Tuples>"+"\n");
		for(int tuple=0;tuple<edge.getResultCount(); tuple++) {
				axisData.append(space[7]+"<Tuple Ordinal=\""+tuple+"\">"+"\n");
				// getIndexMembers returns the members of one result tuple in layer order.
				IAPIterator Ctuples = edge.getIndexMembers(tuple); 
				for (Ctuples.first(); !Ctuples.done(); Ctuples.next()) {
					mem= Ctuples.item(ordinal);
					dim= (IAPNamedObject) ((HssQryMemberReference)mem).getDimension();
					dimName = null;
					if (dim == null) {//Need to retrieve dim by property
						dimName = ((IAPPropertiedInstance) (mem)).getPropertyValue("Dimension Name");
					} else {
						dimName = dim.getName();
					}
					memName = ((IAPNamedObject)mem).getName();
					// Unique name, level number and level name are derived per member; the level
					// lookups query the server each time.
					memUName = getUName(mem, dimName);
					// The level name is based on this level number, so a member missing from its
					// dimension affects both.
					levNum = getLevelNumber(mem);
					levName = getLevelName(mem, levNum);
					axisData.append(space[8]+"<Member Hierarchy=\""+HssXMLHelper.escape(dimName)+"\""+">"+"\n");
					axisData.append(space[9]+"<UName>"+HssXMLHelper.escape(memUName)+"</UName>"+"\n");
					axisData.append(space[9]+"<Caption>"+HssXMLHelper.escape(memName)+"</Caption>"+"\n");
					axisData.append(space[9]+"<LName>"+HssXMLHelper.escape(levName)+"</LName>"+"\n");
					axisData.append(space[9]+"<LNum>"+levNum+"</LNum>"+"\n");
					axisData.append(space[9]+"<DisplayInfo>"+"0"+"</DisplayInfo>"+"\n");
					axisData.append(space[8]+"</Member>"+"\n");
				}  //Foreach member on the tuple
				axisData.append (space[7]+"</Tuple>"+"\n");
			}  //for tuple
		axisData.append (space[6]+"</Tuples>"+"\n");
		return axisData.toString();
	}

	/**
	 * Joins dimension and member names with a dot; for Year and Jan this gives "Year.Jan".
	 */
	private String getUName(IAPBase mem, String dimName) throws APException {
		String Uname = dimName +"."+ ((IAPNamedObject)mem).getName();
		return Uname;
	}

	
	  /**
	   * The flag controls whether normalize rebuilds the tree.
	   */
	  private void setXMLNeedsUpdating(boolean needsUpdating) {
	    	m_xmlNeedsUpdating = needsUpdating;
	    }
    /**
     * Starts true so the first normalize builds the tree.
     */
    private boolean m_xmlNeedsUpdating = true;


    /*
     * Builds the SOAP envelope opening and the XML for Analysis mddataset schema
     * that precede the result data.
     */
    private String getXMLStringHeader()
    {
        // Opens the SOAP envelope, ExecuteResponse, return and mddataset root, then writes an
        // inline xsd:schema; the String and Writer result methods write the matching closing tags.
        String space[] = {" ", "  ", "   ", "    ", "     ", "      ", "       ", "        ", "         ",
                          "          ", "           ", "            ", "             ", "              ", "               ",
                          "                ", "                 ", "                  ", "                   "
                         };
        StringBuffer header = new StringBuffer();
        // The declaration is written without an encoding.
        header.append("<?xml version=\"1.0\"?>\n");
        header.append("<SOAP-ENV:Envelope\n");
        header.append(space[0] + "xmlns:SOAP-ENV=\"http://schemas.xmlsoap.org/soap/envelope/\"" + "\n");
        header.append(space[0] + "SOAP-ENV:encodingStyle=" + "\n");
        header.append(space[0] + "\"http://schemas.xmlsoap.org/soap/encoding/\">" + "\n");
        header.append(space[0] + "<SOAP-ENV:Body>" + "\n");
        header.append(space[1] + "<m:ExecuteResponse" + "\n");
        header.append(space[2] + "xmlns:m=\"urn:schemas-microsoft-com:xml-analysis\">" + "\n");
        header.append(space[2] + "<m:return  SOAP-ENV:encodingStyle=" + "\n");
        header.append(space[3] + "\"http://schemas.xmlsoap.org/soap/encoding/\">" + "\n");
        // The root element stays open for the result content.
        header.append(space[3] + "<root xmlns=\"urn:schemas-microsoft-com:xml-analysis:mddataset\"" + "\n");

        header.append(space[4] + "xmlns:xsi=\"http://www.w3.org/2001/XMLSchema-instance\"" + "\n");
        header.append(space[4] + "xmlns:xsd=\"http://www.w3.org/2001/XMLSchema\">" + "\n");
        // The schema targets the mddataset namespace, so it describes the elements that follow it.
        header.append(space[4] + "<xsd:schema targetNamespace=\"urn:schemas-microsoft-com:xml-analysis:mddataset\"" + "\n");
        header.append(space[5] + "elementFormDefault=\"qualified\" xmlns:sql=\"urn:schemas-microsoft-com:xml-sql\">" + "\n");
        header.append(space[5] + "<xsd:complexType name=\"MemberType\">" + "\n");
        header.append(space[6] + "<xsd:attribute name=\"Hierarchy\" type=\"xsd:string\" />" + "\n");
        header.append(space[6] + "<xsd:sequence>" + "\n");
        header.append(space[7] + "<xsd:element name=\"UName\" type=\"xsd:string\" />" + "\n");
        header.append(space[7] + "<xsd:element name=\"Caption\" type=\"xsd:string\" />" + "\n");
        header.append(space[7] + "<xsd:element name=\"LName\" type=\"xsd:string\" />" + "\n");
        header.append(space[7] + "<xsd:element name=\"LNum\" type=\"xsd:unsignedInt\" />" + "\n");
        header.append(space[7] + "<xsd:element name=\"DisplayInfo\" type=\"xsd:unsignedInt\" />" + "\n");
        header.append(space[7] + "<xsd:sequence maxOccurs=\"unbounded\" minOccurs=\"0\">" + "\n");
        header.append(space[8] + "<xsd:any processContents=\"lax\" maxOccurs=\"unbounded\" />" + "\n");
        header.append(space[7] + "</xsd:sequence>" + "\n");

        header.append(space[6] + "</xsd:sequence>" + "\n");
        header.append(space[5] + "</xsd:complexType>" + "\n");

        header.append(space[5] + "<xsd:complexType name=\"PropType\">" + "\n");
        header.append(space[6] + "<xsd:attribute name=\"name\" type=\"xsd:string\" />" + "\n");
        header.append(space[5] + "</xsd:complexType>" + "\n");

        header.append(space[5] + "<xsd:complexType name=\"TupleType\">" + "\n");
        header.append(space[6] + "<xsd:sequence maxOccurs=\"unbounded\">" + "\n");
        header.append(space[7] + "<xsd:element name=\"Member\" type=\"MemberType\" />" + "\n");
        header.append(space[6] + "</xsd:sequence>" + "\n");
        header.append(space[5] + "</xsd:complexType>" + "\n");

        header.append(space[5] + "<xsd:complexType name=\"MembersType\">" + "\n");

        header.append(space[6] + "<xsd:attribute name=\"Hierarchy\" type=\"xsd:string\" />" + "\n");
        header.append(space[6] + "<xsd:sequence maxOccurs=\"unbounded\">" + "\n");
        header.append(space[7] + "<xsd:element name=\"Member\" type=\"MemberType\" />" + "\n");
        header.append(space[6] + "</xsd:sequence>" + "\n");
        header.append(space[5] + "</xsd:complexType>" + "\n");

        header.append(space[5] + "<xsd:complexType name=\"TuplesType\">" + "\n");
        header.append(space[6] + "<xsd:sequence maxOccurs=\"unbounded\">" + "\n");
        header.append(space[7] + "<xsd:element name=\"Tuple\" type=\"TupleType\" />" + "\n");
        header.append(space[6] + "</xsd:sequence>" + "\n");
        header.append(space[5] + "</xsd:complexType>" + "\n");

        header.append(space[5] + "<xsd:complexType name=\"CrossProductType\">" + "\n");
        header.append(space[6] + "<xsd:choice minOccurs=\"0\" maxOccurs=\"unbounded\">" + "\n");
        header.append(space[7] + "<xsd:element name=\"Members\" type=\"MembersType\" />" + "\n");
        header.append(space[7] + "<xsd:element name=\"Tuples\" type=\"TuplesType\" />" + "\n");
        header.append(space[6] + "</xsd:choice>" + "\n");
        header.append(space[5] + "</xsd:complexType>" + "\n");

        header.append(space[5] + "<xsd:complexType name=\"OlapInfo\">" + "\n");
        header.append(space[6] + "<xsd:sequence maxOccurs=\"unbounded\">" + "\n");
        header.append(space[7] + "<xsd:element name=\"AxesInfo\">" + "\n");
        header.append(space[8] + "<xsd:complexType>" + "\n");
        header.append(space[9] + "<xsd:sequence maxOccurs=\"unbounded\">" + "\n");
        header.append(space[10] + "<xsd:element name=\"AxisInfo\">" + "\n");
        header.append(space[11] + "<xsd:complexType>" + "\n");
        header.append(space[12] + "<xsd:attribute name=\"name\" type=\"xsd:string\" />" + "\n");
        header.append(space[12] + "<xsd:sequence maxOccurs=\"unbounded\">" + "\n");
        header.append(space[13] + "<xsd:element name=\"HierarchyInfo\">" + "\n");
        header.append(space[14] + "<xsd:complexType>" + "\n");
        header.append(space[15] + "<xsd:attribute name=\"name\" type=\"xsd:string\" />" + "\n");
        header.append(space[15] + "<xsd:sequence>" + "\n");

        header.append(space[16] + "<xsd:sequence maxOccurs=\"unbounded\">" + "\n");
        header.append(space[17] + "<xsd:element name=\"UName\" type=\"PropType\" />" + "\n");
        header.append(space[17] + "<xsd:element name=\"Caption\" type=\"PropType\" />" + "\n");
        header.append(space[17] + "<xsd:element name=\"LName\" type=\"PropType\" /> " + "\n");
        header.append(space[17] + "<xsd:element name=\"LNum\" type=\"PropType\" />" + "\n");
        header.append(space[17] + "<xsd:element name=\"DisplayInfo\" type=\"PropType\" />" + "\n");
        header.append(space[16] + "</xsd:sequence>" + "\n");

        header.append(space[16] + "<xsd:sequence maxOccurs=\"unbounded\" minOccurs=\"0\">" + "\n");
        header.append(space[17] + "<xsd:any processContents=\"lax\"" + "\n");
        header.append(space[18] + "maxOccurs=\"unbounded\" />" + "\n");
        header.append(space[16] + "</xsd:sequence>" + "\n");

        header.append(space[15] + "</xsd:sequence>" + "\n");
        header.append(space[14] + "</xsd:complexType>" + "\n");
        header.append(space[13] + "</xsd:element>" + "\n");
        header.append(space[12] + "</xsd:sequence>" + "\n");
        header.append(space[11] + "</xsd:complexType>" + "\n");
        header.append(space[10] + "</xsd:element>" + "\n");
        header.append(space[9] + "</xsd:sequence>" + "\n");
        header.append(space[8] + "</xsd:complexType>" + "\n");
        header.append(space[7] + "</xsd:element>" + "\n");
        header.append(space[7] + "<xsd:element name=\"CellInfo\">" + "\n");
        header.append(space[8] + "<xsd:complexType>" + "\n");
        header.append(space[9] + "<xsd:sequence>" + "\n");
        header.append(space[10] + "<xsd:sequence maxOccurs=\"unbounded\">" + "\n");
        header.append(space[11] + "<xsd:choice>" + "\n");
        header.append(space[12] + "<xsd:element name=\"Value\" type=\"PropType\" />" + "\n");
        header.append(space[12] + "<xsd:element name=\"FmtValue\" type=\"PropType\" />" + "\n");
        header.append(space[12] + "<xsd:element name=\"BackColor\" type=\"PropType\" />" + "\n");
        header.append(space[12] + "<xsd:element name=\"ForeColor\" type=\"PropType\" />" + "\n");
        header.append(space[12] + "<xsd:element name=\"FontName\" type=\"PropType\" />" + "\n");
        header.append(space[12] + "<xsd:element name=\"FontSize\" type=\"PropType\" />" + "\n");
        header.append(space[12] + "<xsd:element name=\"FontFlags\" type=\"PropType\" />" + "\n");
        header.append(space[12] + "<xsd:element name=\"FormatString\" type=\"PropType\" />" + "\n");
        header.append(space[12] + "<xsd:element name=\"NonEmptyBehavior\" type=\"PropType\" />" + "\n");
        header.append(space[12] + "<xsd:element name=\"SolveOrder\" type=\"PropType\" />" + "\n");
        header.append(space[12] + "<xsd:element name=\"Updateable\" type=\"PropType\" />" + "\n");
        header.append(space[12] + "<xsd:element name=\"Visible\" type=\"PropType\" />" + "\n");
        header.append(space[12] + "<xsd:element name=\"Expression\" type=\"PropType\" />" + "\n");
        header.append(space[11] + "</xsd:choice>" + "\n");
        header.append(space[10] + "</xsd:sequence>" + "\n");
        header.append(space[10] + "<xsd:sequence maxOccurs=\"unbounded\" minOccurs=\"0\">" + "\n");
        header.append(space[11] + "<xsd:any processContents=\"lax\" maxOccurs=\"unbounded\" />" + "\n");
        header.append(space[10] + "</xsd:sequence>" + "\n");
        header.append(space[9] + "</xsd:sequence>" + "\n");
        header.append(space[8] + "</xsd:complexType>" + "\n");
        header.append(space[7] + "</xsd:element>" + "\n");
        header.append(space[6] + "</xsd:sequence>" + "\n");
        header.append(space[5] + "</xsd:complexType>" + "\n");

        header.append(space[5] + "<xsd:complexType name=\"Axes\">" + "\n");
        header.append(space[6] + "<xsd:sequence maxOccurs=\"unbounded\">" + "\n");
        header.append(space[7] + "<xsd:element name=\"Axis\">" + "\n");
        header.append(space[8] + "<xsd:complexType>" + "\n");
        header.append(space[9] + "<xsd:attribute name=\"name\" type=\"xsd:string\" />" + "\n");
        header.append(space[9] + "<xsd:choice minOccurs=\"0\" maxOccurs=\"unbounded\">" + "\n");
        header.append(space[10] + "<xsd:element name=\"CrossProduct\" type=\"CrossProductType\" />" + "\n");
        header.append(space[10] + "<xsd:element name=\"Tuples\" type=\"TuplesType\" />" + "\n");
        header.append(space[10] + "<xsd:element name=\"Members\" type=\"MembersType\" />" + "\n");
        header.append(space[9] + "</xsd:choice>" + "\n");
        header.append(space[8] + "</xsd:complexType>" + "\n");
        header.append(space[7] + "</xsd:element>" + "\n");
        header.append(space[6] + "</xsd:sequence>" + "\n");
        header.append(space[5] + "</xsd:complexType>" + "\n");

        header.append(space[5] + "<xsd:complexType name=\"CellData\">" + "\n");
        header.append(space[6] + "<xsd:sequence maxOccurs=\"unbounded\">" + "\n");
        header.append(space[7] + "<xsd:element name=\"Cell\">" + "\n");
        header.append(space[8] + "<xsd:complexType>" + "\n");
        header.append(space[9] + "<xsd:attribute name=\"CellOrdinal\" type=\"xsd:unsignedInt\" />" + "\n");
        header.append(space[9] + "<xsd:sequence maxOccurs=\"unbounded\">" + "\n");
        header.append(space[10] + "<xsd:choice>" + "\n");
        header.append(space[11] + "<xsd:element name=\"Value\" />" + "\n");
        header.append(space[11] + "<xsd:element name=\"FmtValue\" type=\"xsd:string\" />" + "\n");
        header.append(space[11] + "<xsd:element name=\"BackColor\" type=\"xsd:unsignedInt\" />" + "\n");
        header.append(space[11] + "<xsd:element name=\"ForeColor\" type=\"xsd:unsignedInt\" />" + "\n");
        header.append(space[11] + "<xsd:element name=\"FontName\" type=\"xsd:string\" />" + "\n");
        header.append(space[11] + "<xsd:element name=\"FontSize\" type=\"xsd:unsignedShort\" />" + "\n");
        header.append(space[11] + "<xsd:element name=\"FontFlags\" type=\"xsd:unsignedInt\" />" + "\n");
        header.append(space[11] + "<xsd:element name=\"FormatString\" type=\"xsd:string\" />" + "\n");
        header.append(space[11] + "<xsd:element name=\"NonEmptyBehavior\" type=\"xsd:unsignedShort\" />" + "\n");
        header.append(space[11] + "<xsd:element name=\"SolveOrder\" type=\"xsd:unsignedInt\" />" + "\n");
        header.append(space[11] + "<xsd:element name=\"Updateable\" type=\"xsd:unsignedInt\" />" + "\n");
        header.append(space[11] + "<xsd:element name=\"Visible\" type=\"xsd:unsignedInt\" />" + "\n");
        header.append(space[11] + "<xsd:element name=\"Expression\" type=\"xsd:string\" />" + "\n");
        header.append(space[10] + "</xsd:choice>" + "\n");
        header.append(space[9] + "</xsd:sequence>" + "\n");
        header.append(space[8] + "</xsd:complexType>" + "\n");
        header.append(space[7] + "</xsd:element>" + "\n");
        header.append(space[6] + "</xsd:sequence>" + "\n");
        header.append(space[5] + "</xsd:complexType>" + "\n");

        header.append(space[5] + "<xsd:element name=\"root\">" + "\n");
        header.append(space[6] + "<xsd:complexType>" + "\n");
        header.append(space[7] + "<xsd:sequence maxOccurs=\"unbounded\">" + "\n");
        header.append(space[8] + "<xsd:element name=\"OlapInfo\" type=\"OlapInfo\" />" + "\n");
        header.append(space[8] + "<xsd:element name=\"Axes\" type=\"Axes\" />" + "\n");
        header.append(space[8] + "<xsd:element name=\"CellData\" type=\"CellData\" />" + "\n");
        header.append(space[7] + "</xsd:sequence>" + "\n");
        header.append(space[6] + "</xsd:complexType>" + "\n");
        header.append(space[5] + "</xsd:element>" + "\n");

        header.append(space[4] + "</xsd:schema>" + "\n");
        return header.toString();
    }


    /**
     * Reads the stale flag used by normalize and notifyOfQueryMod.
     */
    private boolean XMLNeedsUpdating() {
        return m_xmlNeedsUpdating;
    }
    /**
     * No parameter checks are made; the method returns true.
     */
    private boolean checkParameters() throws APException {
        return true;
    }
    /**
     * The answer is cached in m_supportsMDX after the first call.
     */
    private boolean driverSupportsMDX() {
        if (m_supportsMDX == null) {
            try {
                // First check the Driver Capabilities object
                IAPComposite adm = getSession().getADM();
                // Driver capabilities are read from the ADM's DriverCapabilities child.
                IAPPropertiedInstance  dc = (IAPPropertiedInstance) adm.getChild (null, "DriverCapabilities", "DriverCapabilities");
                // The value is compared without regard to case; anything other than "true" means
                // no MDX support.
                String supportsMDX = dc.getPropertyValue("Is Support MDX");
                if (supportsMDX.equalsIgnoreCase("true"))
                    m_supportsMDX = Boolean.TRUE;
                else
                    m_supportsMDX = Boolean.FALSE;
        
            } catch (APException e) {
                // A lookup failure counts as no MDX support.
                m_supportsMDX = Boolean.FALSE;
            }
        }

        return m_supportsMDX;
    }
    /**
     * The answer is cached in m_supportsALE after the first call.
     */
    private boolean driverSupportsALE() {
        if (m_supportsALE == null) {
            try {
                // First check the Driver Capabilities object
                IAPComposite adm = getSession().getADM();
                IAPPropertiedInstance  dc = (IAPPropertiedInstance) adm.getChild (null, "DriverCapabilities", "DriverCapabilities");
                String supportsALE = dc.getPropertyValue("Is Support ALE");
                if (supportsALE.equalsIgnoreCase("true"))
                    m_supportsALE = Boolean.TRUE;
                else
                    m_supportsALE = Boolean.FALSE;

            } catch (APException e) {
                // A lookup failure counts as ALE support, so with both lookups failing performOp
                // and execute take the ALE-only path.
                m_supportsALE = Boolean.TRUE;
            }
        }

        // The cached Boolean is unboxed on return.
        return m_supportsALE;
    }
    /**************************************
     * This method takes in the integer row, column, page, and slicer cooridnates and
     * returns a String in the format of 'RxCxPxSx', where each 'x' is substituted with
     * the respective input parameter.
     **************************************/
    private String genKey(int row, int column, int page, int slicer) {
        // Row 4, column 0, page 2, slicer 1 give "R4C0P2S1".
        String key = "R" + row + "C" + column + "P" + page + "S" + slicer;
        return key;
    }
    /**************************************
     * This method takes in an integer array that represents the row, column, page,
     * and slicer coordinates of a map entry, and returns a String in the format
     * of 'RnnCnnPnnSnn', where each n is substituted with the respective number
     * in the input coordinate array.
     **************************************/
    private String genKey(int[] coordinate) {
        // Letters follow the coordinate order, so the array may hold at most four entries;
        // getDataCell passes exactly four, giving keys with all four parts.
        String[] key_names = { "R", "C", "P", "S" };
        String key = "";
        int i;
        // Numbers are written in decimal with a sign, so -1 gives "R-1".
        for (i = 0; i < coordinate.length; i++)
            key = key + key_names[i] + coordinate[i];
        return key;
    }
    /**************************************
     * This method builds the cube view from its XML form.
     **************************************/
    private void generateCubeViewFromXML(IADMXMLNode rootNode) throws APException,Exception {
        // Reads the clauses of a cube data query tree into the clause objects and edges, and ties
        // the cube view to the cube named in the From clause.
        IADMXMLNode cubeDataQueryClause = HssXMLHelper.getFirstIgnorableWhitespaceChild(rootNode);

        // skip document type and processing instruction nodes
        int iType = cubeDataQueryClause.getNodeType();
        // Node type constants come from org.w3c.dom.Node.
        while ( iType == org.w3c.dom.Node.DOCUMENT_TYPE_NODE || iType == org.w3c.dom.Node.PROCESSING_INSTRUCTION_NODE) {
            cubeDataQueryClause = HssXMLHelper.getNextIgnorableWhitespaceSibling(cubeDataQueryClause);
            iType = cubeDataQueryClause.getNodeType();
        }
        // The query element must exist past any declarations.
        if (cubeDataQueryClause == null){
        	throw new Exception("cubeDataQueryClause == null");
        }
        try {
            String cubeName = null;
            // The cube name is read from the query's From clause.
            cubeName = HssXMLHelper.getFromClauseObject(cubeDataQueryClause);
            
            // cube may not be set by setCube(), so we must set it.
            IAPMdCube cube = getCube();
            // An existing cube is needed to reach its parent, where the named cube is looked up.
            if ( cube == null ) {
                // create exception object and throw the exception
                throw HssEnvironment.createException(this, "1017", getLocale());
            }
            
            // The named cube is looked up among the siblings of the current cube.
            IAPComposite adm = (IAPComposite) ((IAPLeafObject)cube).getParent();
            IAPMdCube realCube = (IAPMdCube) adm.getChild(null, cubeName, "Cube");
            
            // setCube keeps the old cube when the parent is already an HssMdCube.
            setCube (realCube);
        } catch (Exception e) {
            e.printStackTrace();
            throw e;
        }

        //Get the select, where, sortby and with nodes
        String[] nodeType = new String[1];
        // One-element arrays receive node kind, type and name from getNodeInfo for each node
        // examined.
        String[] type = new String[1];
        String[] name = new String[1];

        //Process Select clause
        boolean bFound = false;
        // Each clause search starts from the first child; whitespace nodes are stepped over.
        int i = 0;
        // The same child list is searched once for each clause kind.
        IADMXMLNodeList nodeList = cubeDataQueryClause.getChildNodes();
        // The search stops at the first Select or ADMCVSelectPrompt node.
        do {
            IADMXMLNode selectClause = nodeList.item(i);
            //skip any malformed text inserted by SE
            if (HssXMLHelper.isIgnorableWhiteSpace(selectClause)) i++;
            else {
               HssXMLHelper.getNodeInfo(selectClause, nodeType, type, name);
               if ((type[0] != null && type[0].equalsIgnoreCase("Select")) ||
                   (type[0] != null && type[0].equalsIgnoreCase("ADMCVSelectPrompt"))){
                   bFound = true;
                   // take off the From clause of the select clause
                   IADMXMLNode selectNodeTemp = selectClause.cloneNode(true);
                   // The clone is stripped of its last child, the From clause, so the stored
                   // selection holds only the property list while the original tree keeps its
                   // From.
                   IADMXMLNode fromNode = HssXMLHelper.getLastIgnorableWhitespaceChild(selectNodeTemp);
                   selectNodeTemp.removeChild(fromNode);
                   // The property selection takes the trimmed clone as its XML.
                   m_propertySelection.setXML((IADMXMLElement)selectNodeTemp);
               }
               i++;
            }
        } while (bFound == false && i < nodeList.getLength());
        // A query without a select clause throws 1044.
        if (bFound == false)
            throw HssEnvironment.createException(this, "1044", getLocale());
        //Process Where clause
        bFound = false;
        // The filter is optional; the first Filter or ADMCVFilterPrompt node is used.
        i = 0;
        do {
            IADMXMLNode filterClause = nodeList.item(i);
            //skip any malformed text inserted by SE
            if (HssXMLHelper.isIgnorableWhiteSpace(filterClause)) i++;
            else {
                HssXMLHelper.getNodeInfo(filterClause, nodeType, type, name);
                if ((type[0] != null && type[0].equalsIgnoreCase("Filter")) ||
                    (type[0] != null && type[0].equalsIgnoreCase("ADMCVFilterPrompt"))){
                    bFound = true;
                    // The filter keeps the node from the query tree itself, not a copy.
                    m_filter.setXML(filterClause);
                }
                i++;
            }
        } while (bFound == false && i < nodeList.getLength());
        //Process order-By clause
        bFound = false;
        // The sort is optional; the first OrderBy or ADMCVSortPrompt node is used.
        i = 0;
        do {
            IADMXMLNode orderByClause = nodeList.item(i);
            //skip any malformed text inserted by SE
            if (HssXMLHelper.isIgnorableWhiteSpace(orderByClause)) i++;
            else {
                HssXMLHelper.getNodeInfo(orderByClause,nodeType,type,name);
                if ((type[0] != null && type[0].equalsIgnoreCase("OrderBy")) ||
                    (type[0] != null && type[0].equalsIgnoreCase("ADMCVSortPrompt"))){
                    bFound = true;
                    // The sort keeps the node from the query tree itself.
                    m_sort.setXML(orderByClause);
                }
                i++;
            }
        } while (bFound == false && i < nodeList.getLength());
        //Process With clause
        bFound = false;
        // Names of dimensions already placed on an edge, used to reject a dimension that appears
        // twice.
        List dims = new ArrayList();
        // Every Project clause is processed, not only the first.
        for(i = 0; i < nodeList.getLength(); i++) {
            IADMXMLNode projectClause = nodeList.item(i);
            //skip any malformed text inserted by SE
            if (HssXMLHelper.isIgnorableWhiteSpace(projectClause)) continue;
            HssXMLHelper.getNodeInfo(projectClause, nodeType, type, name);
            // A Project clause holds one child per edge.
            if (type[0] != null && type[0].equalsIgnoreCase("Project")) {
                bFound = true;
                // Each child of the Project clause describes one edge by name.
                IADMXMLNodeList edgeList = projectClause.getChildNodes();
                for(int j = 0; j < edgeList.getLength(); j++) {
                    IADMXMLNode edgeClause = edgeList.item(j);
                    //skip any malformed text inserted by SE
                    if (HssXMLHelper.isIgnorableWhiteSpace(edgeClause)) continue;
                    // name[0] holds the edge name, which edgeStringToInt turns into an edge type.
                    HssXMLHelper.getNodeInfo(edgeClause, nodeType, type, name);
                    // Extract the edge name string
                    String currentEdge = name[0];
                    // Check if the next node is a Segment tag or Dimension tag
                    IADMXMLNode segmentClause = HssXMLHelper.getFirstIgnorableWhitespaceChild(edgeClause);
                    // if segmentClause is null, means there is no segment tag
                    if (segmentClause == null) {
                        // An edge element with no children only makes sure an edge of that type
                        // exists.
                        int edgeType = HssXMLHelper.edgeStringToInt(currentEdge);
                        IAPQryCubeViewEdge edge = getEdge(edgeType);
                        if (edge == null)
                            edge = createEdge(edgeType);
                    } else {
                        HssXMLHelper.getNodeInfo(segmentClause, nodeType, type, name);

                        // Examine the segmentClause for a SEGMENT tag and handle appropriately
                        if (type[0].equalsIgnoreCase("SEGMENT")) {
                            // Each SEGMENT child adds its member selections to the same edge under
                            // the segment's name.
                            IADMXMLNodeList segmentList = edgeClause.getChildNodes();
                            // Only the first segment's dimensions are checked against dims, since
                            // later segments repeat the same dimensions.
                            boolean firstSegment = true;
                            for (int k = 0; k < segmentList.getLength(); k++) {
                                segmentClause = segmentList.item(k);

                                //skip any malformed text inserted by SE
                                if (HssXMLHelper.isIgnorableWhiteSpace(segmentClause)) continue;

                                // Get the string representation of the segment
                                HssXMLHelper.getNodeInfo(segmentClause, nodeType, type, name);
                                // name[0] now holds the segment name.
                                String segment = name[0];

                                if (currentEdge == null)
                                    throw HssEnvironment.createException(this, "1044", getLocale());

                                // The edge is looked up or created for each segment of the same
                                // edge element.
                                int edgeType = HssXMLHelper.edgeStringToInt(currentEdge);
                                IAPQryCubeViewEdge edge = getEdge(edgeType);
                                if (edge == null)
                                    edge = createEdge(edgeType);

                                // Duplicate checks apply to the first segment only.
                                if (firstSegment) {   // only check for duplicates on first segment
                                    firstSegment = false;
                                    generateMemberSelectionsFromXML(segmentClause, edge, segment, dims);
                                } else {
                                    generateMemberSelectionsFromXML(segmentClause, edge, segment, null);
                                }
                            }
                        } else {
                            // Without SEGMENT tags the member selections sit directly under the
                            // edge and go into segment "0".
                            if (currentEdge == null)
                                throw HssEnvironment.createException(this, "1044", getLocale());
                            int edgeType = HssXMLHelper.edgeStringToInt(currentEdge);
                            IAPQryCubeViewEdge edge = getEdge(edgeType);
                            if (edge == null)
                                edge = createEdge(edgeType);

                            // Dimensions are checked for duplicates across all edges through the
                            // shared list.
                            generateMemberSelectionsFromXML(edgeClause, edge, "0", dims);
                        }
                    }
                }
            }
        }
        // A query without a Project clause throws 1044.
        if (bFound == false)
            throw HssEnvironment.createException(this, "1044", getLocale());
        // The tree and the objects built from it now agree, so the tree is not stale.
        setXMLNeedsUpdating(false);
    }
    /**************************************
     * This method generates a string describing the contents of the query.
     **************************************/
    private String generateDescriptive() throws APException {
        // Assembles a localized sentence from the grammar 4 text of each clause and each edge's
        // layers.
        StringBuffer returnBuffer = new StringBuffer();

        // Add the Select clause to the return String
        String tmpString = m_propertySelection.getExpressionString(4);
        // Keywords come from HssEnvironment's localized strings for the current locale.
        returnBuffer.append(HssEnvironment.getLocalizedString("SELECT", getLocale()));
        returnBuffer.append(" " + tmpString + " ");

        // Add the Where clause to the return String
        tmpString = m_filter.getExpressionString (4);
        // The WHERE part is left out when the filter has no description.
        if (tmpString != null) {
            returnBuffer.append(HssEnvironment.getLocalizedString("WHERE", getLocale()));
            returnBuffer.append(" " + tmpString + " ");
        }

        // Add the Sort By clause to the return String
        tmpString = m_sort.getExpressionString(4);
        if (tmpString != null) {
            returnBuffer.append(HssEnvironment.getLocalizedString("SORTBY", getLocale()));
            returnBuffer.append(" " + tmpString);
        }

        int[] ordinal = new int[1];
        // Each edge adds a WITH part listing its dimensions, its edge keyword and how each
        // dimension's members are chosen.
        IAPIterator edgeIt = getEdges();
        for (edgeIt.first(); !edgeIt.done(); ) {
            IAPQryCubeViewEdge edge = (IAPQryCubeViewEdge)edgeIt.item(ordinal);
            // Add the With clause and list the dimensions
            returnBuffer.append(" " + HssEnvironment.getLocalizedString("WITH", getLocale()));

            // Only member selection layers are described; prompt layers add nothing.
            int numLayers = edge.getLayerCount();
            boolean firstTimeThrough = true;
            for (int i = 0; i < numLayers; i++) {
                Object ms = edge.getLayerAsObject(i);
                if (ms instanceof IAPQryMemberSelection) {
                    returnBuffer.append(" " + HssEnvironment.getLocalizedString("DIMENSION", getLocale()));
                    String dimName = ((IAPNamedObject)((IAPQryMemberSelection)ms).getDimension()).getName();
                    returnBuffer.append(" " + dimName);
                    // AND is placed between layers by index.
                    if (i < numLayers - 1) returnBuffer.append(" " + HssEnvironment.getLocalizedString("AND", getLocale()));
                }
            }

            // Add in whether this is row, column, page, or slicer
            if (edge.getEdgeType() == 0)
                returnBuffer.append(" " + HssEnvironment.getLocalizedString("ON_EDGE_ROW", getLocale()));
            else if(edge.getEdgeType() == 1)
                returnBuffer.append(" " + HssEnvironment.getLocalizedString("ON_EDGE_COLUMN", getLocale()));
            else if(edge.getEdgeType() == 2)
                returnBuffer.append(" " + HssEnvironment.getLocalizedString("ON_EDGE_PAGE", getLocale()));
            else if(edge.getEdgeType() == 3)
                returnBuffer.append(" " + HssEnvironment.getLocalizedString("ON_EDGE_SLICER", getLocale()));

            // The second pass over the layers describes how each dimension's members are chosen.
            returnBuffer.append(" " + HssEnvironment.getLocalizedString("WHERE", getLocale()));

            firstTimeThrough = true;
            for (int i = 0; i < numLayers; i++) {
                Object ms = edge.getLayerAsObject(i);
                if (ms instanceof IAPQryMemberSelection) {
                    String dimName = ((IAPNamedObject) ((IAPQryMemberSelection) ms).getDimension()).getName();
                    returnBuffer.append(" " + dimName);
                    returnBuffer.append(" " + HssEnvironment.getLocalizedString("DIM_MEMS_DETERMINED_BY", getLocale()));
                    // Each member selection describes itself in grammar 4.
                    String msDesc = ((IAPQrySupportExpressions)ms).getExpressionString(4);
                    returnBuffer.append(" " + msDesc);
                    if (i < numLayers - 1)
                        returnBuffer.append(" " + HssEnvironment.getLocalizedString("AND", getLocale()));
                }
            }
            edgeIt.next();
        }
        return returnBuffer.toString();
    }
    /**
     * Turns each member selection or prompt node under parentNode into a layer on the edge in the
     * given segment; dims, when not null, collects dimension names to reject duplicates.
     */
    private void generateMemberSelectionsFromXML(IADMXMLNode parentNode, IAPQryCubeViewEdge edge, String segmentName, List dims) throws APException {
        // Create one layer on the edge for each member selection or prompt node
        int curLayer = 0;
        // Layers are numbered from 0 within each call, so each segment's layers start at index 0.
        IADMXMLNodeList memSelList = parentNode.getChildNodes();
        for (int i = 0; i < memSelList.getLength(); i++) {
            IADMXMLNode tmpNode = memSelList.item(i);
            if (HssXMLHelper.isIgnorableWhiteSpace(tmpNode)) continue;
            IADMXMLElement memSel = (IADMXMLElement)tmpNode;

            if (HssXMLHelper.isIgnorableWhiteSpace(memSel)) continue;

            // An ADMMSPrompt node becomes a prompt layer instead of a member selection.
            if (memSel.getAttribute("TYPE").equalsIgnoreCase("ADMMSPrompt")) {
                // The prompt is built from its XML with this cube view as owner.
                IAPQryPrompt prompt = HssQryPromptUtil.createPromptFromXML (memSel, this);
                // The prompt is also recorded in m_memberSelectionPrompts.
                m_memberSelectionPrompts.addElement(prompt);
                // The prompt itself becomes the layer, which getPrompts and setPrompts later treat
                // as a prompt layer.
                edge.createLayer(curLayer, prompt, segmentName);
                curLayer++;
            } else {
                // The member selection's dimension comes from its From clause.
                String dimName = HssXMLHelper.getFromClauseObject(memSel);
                // A dimension seen before throws 7120 with its name.
                if (dims != null) {
                    if (dims.contains(dimName)) {
                        Object[] args = {new String(dimName)};
                        throw HssEnvironment.createException(null, "7120", args, getLocale());
                    } else {
                        dims.add(dimName);
                    }
                }
                IAPComposite cube = (IAPComposite) getCube();
                // The dimension is found by name among the cube's "Dim" children.
                IAPBase dimension = cube.getChild(null, dimName, "Dim");

                // The member selection gets a deep copy in a new document, so it owns a tree
                // separate from the query tree.
                IADMXMLDocument root = getDocBuilder().newDocument();
                /**
                 * Import the member selection node as a child of the new document.
                 **/
                IADMXMLNode memSelCopy = root.importNode(memSel, true);
                root.appendChild(memSelCopy);
                // The dimension creates the member selection, which then takes the copied tree.
                IAPQryMemberSelection memberSelection = ((IAPMdDimension) dimension).createMemberSelection();

                ((HssQryMemberSelection)memberSelection).internalSetXmlTree(root);

                // Prompts inside the member selection are recorded as well.
                IAPQryPrompt[] prompts = memberSelection.getPrompts();
                for (int j = 0; j < prompts.length; j++) {
                    m_memberSelectionPrompts.addElement(prompts[j]);
                }
                // The member selection becomes the next layer of the segment.
                edge.createLayer(curLayer, memberSelection, segmentName);
                curLayer++;
            }
        }
    }
    /**
     * Produces the grammar 5 XML sent to the server.
     */
    private String generateXMLFOROP() throws APException{
        String retStr = null;
        // normalize makes sure the tree matches the current objects.
        normalize();
        // with resolved prompts the tree is used once and rebuilt later
        if (HssConnSessionWrapper.enablePrompting() && resolvePrompts()) {
            // When prompting is enabled and prompts exist, resolvePrompts has already written
            // their values into the tree, which is serialized here.
            retStr = HssXMLHelper.convertXmlTreeToXmlString(m_xmlTree);
            // The resolved tree is dropped and the XML marked stale, so the next normalize builds
            // a fresh tree with the prompts back in place.
            m_xmlTree = null;
            setXMLNeedsUpdating(true);
        }
        else {
            // Without prompts, cached XML text is preferred over serializing the tree.
            if (m_xmlString != null)
                retStr =  m_xmlString;
            else
                retStr = HssXMLHelper.convertXmlTreeToXmlString(m_xmlTree);
        }
        return retStr;
    }
    /**
     * Prompts found while parsing member selections; resetQueryState empties it.
     */
    protected Vector m_memberSelectionPrompts = new Vector();
    
    /**
     * Null until driverSupportsMDX or driverSupportsALE first reads the capability.
     */
    private Boolean m_supportsMDX = null;
    private Boolean m_supportsALE = null;


  /**
   * Builds the operation tree from the live objects in the shape generateCubeViewFromXML reads:
   * select with a trailing From, optional filter and sort, and a Project with one Edge per edge.
   */
  private IADMXMLNode generateXMLFromCubeView()
    throws APException
  {
    IADMXMLElement xmlRootElement;
    // Each build uses a new document from the shared builder.
    IADMXMLDocument xmlTree = getDocBuilder().newDocument();

    // The root is a COMPOSITEOPERATION of type CubeDataQuery.
    xmlRootElement = xmlTree.createElement("COMPOSITEOPERATION");
    xmlRootElement.setAttribute("TYPE", "CubeDataQuery");

    xmlTree.appendChild(xmlRootElement);

    // The select clause is imported as a deep copy, so the property selection's own XML is left
    // unchanged.
    IADMXMLElement xmlSelectElement = (IADMXMLElement)xmlTree.importNode(m_propertySelection.getXML(), true);
    xmlRootElement.appendChild(xmlSelectElement);

    // The cube is needed for the From clause.
    if(getCube() == null)
      throw HssEnvironment.createException(this, "1017", getLocale());

    // The From clause is a STRING element holding the cube name, appended as the select's last
    // child; generateCubeViewFromXML removes it on the way back.
    IADMXMLElement xmlFromElement = xmlTree.createElement("STRING");
    xmlSelectElement.appendChild(xmlFromElement);

    IADMXMLText xmlFromText = xmlTree.createTextNode(((IAPNamedObject)getCube()).getName());
    xmlFromElement.appendChild(xmlFromText);

    // Filter and sort are added only when they have XML.
    if(m_filter.getXML() != null)
    {
      IADMXMLElement xmlFilterElement = (IADMXMLElement)xmlTree.importNode(m_filter.getXML(), true);
      xmlRootElement.appendChild(xmlFilterElement);
    }
    if(m_sort.getXML() != null)
    {
      IADMXMLElement xmlOrderByElement = (IADMXMLElement)xmlTree.importNode(m_sort.getXML(), true);
      xmlRootElement.appendChild(xmlOrderByElement);
    }

    // The Project element collects one Edge element per edge.
    IADMXMLElement xmlProjectElement = xmlTree.createElement("COMPOSITEOPERATION");
    xmlProjectElement.setAttribute("TYPE", "Project");

    xmlRootElement.appendChild(xmlProjectElement);

    // Edges are written in child order.
    IAPIterator edges = getChildIterator("CubeViewEdge");

    IAPIterator segments = null;

    HssQryCubeViewEdge edge = null;

    HssQrySegment segment = null;

    int[] ordinal = new int[1];

    int cntSegments = 0;
    int cntLayers = 0;
    IADMXMLNode msNode = null;
    IADMXMLElement xmlEdgeElement;
    for(edges.first(); !edges.done(); edges.next())
    {
      // Each edge becomes a COMPOSITEOPERATION of type Edge named after its type.
      edge = (HssQryCubeViewEdge)edges.item(ordinal);
      xmlEdgeElement = xmlTree.createElement("COMPOSITEOPERATION");
      xmlProjectElement.appendChild(xmlEdgeElement);
      xmlEdgeElement.setAttribute("TYPE", "Edge");

      String edgeName;
      // Types 0 to 3 map to row, column, page and slicer; any other type throws 1160.
      switch(edge.getEdgeType())
      {
      case 0:
        edgeName = "row"; break;
      case 1:
        edgeName = "column"; break;
      case 2:
        edgeName = "page"; break;
      case 3:
        edgeName = "slicer"; break;
      default:
        throw HssEnvironment.createException(this, "1160", getLocale());
      }
      xmlEdgeElement.setAttribute("NAME", edgeName);
      // Segments of the edge are written in iterator order.
      segments = edge.getSegments();
      cntSegments = segments.getCount();

      for(segments.first(); !segments.done(); segments.next())
      {
        segment = (HssQrySegment)segments.item(ordinal);
        // Several segments each get a named Segment element; a single segment puts its layers
        // directly under the edge.
        if(cntSegments > 1)
        {
          IADMXMLElement xmlSegmentElement = 
            xmlTree.createElement("COMPOSITEOPERATION");
          xmlEdgeElement.appendChild(xmlSegmentElement);
          xmlSegmentElement.setAttribute("TYPE", "Segment");
          // The segment name is stored so that parsing puts layers back into the same segment.
          xmlSegmentElement.setAttribute("NAME", segment.getName());
          cntLayers = segment.getLayerCount();
          for(int layerIdx = 0; layerIdx < cntLayers; layerIdx++)
          {
            Object memSel = segment.getLayerAsObject(layerIdx);
            msNode = null;
            if((memSel instanceof HssQryMemberSelection))
            {
              // A member selection embeds its own XML node built in this document.
              msNode = ((HssQryMemberSelection)memSel).getEmbeddableXmlNode(xmlTree);
              xmlSegmentElement.appendChild(msNode);
            }
            else
            {
              // A prompt layer is written as its prompt XML.
              msNode = HssQryPromptUtil.createXMLFromPrompt((IAPQryPrompt)memSel, xmlTree);
              xmlSegmentElement.appendChild(msNode);
            }

          }

        }
        else
        {
          // Layers of a single segment go straight under the Edge element.
          cntLayers = segment.getLayerCount();
          for(int layerIdx = 0; layerIdx < cntLayers; layerIdx++)
          {
            Object memSel = segment.getLayerAsObject(layerIdx);
            msNode = null;
            if((memSel instanceof HssQryMemberSelection))
            {
              msNode = ((HssQryMemberSelection)memSel).getEmbeddableXmlNode(xmlTree);
              xmlEdgeElement.appendChild(msNode);
            }
            else
            {
              msNode = HssQryPromptUtil.createXMLFromPrompt((IAPQryPrompt)memSel, xmlTree);
              xmlEdgeElement.appendChild(msNode);
            }
          }
        }
      }
    }
    // The document itself is returned as the tree root.
    return xmlTree;
  }

  /**
   * Replaces each ADMPrompt operation under xmlCurNode with a value element holding the next
   * prompt's resolved text, and recurses into other operations.
   */
  private void handleLeafNode(IADMXMLNode xmlCurNode, Enumeration promptEnum)
    throws APException
  {
    // m_xmlTree is the document that creates the replacement nodes.
    IADMXMLDocument xmlTree = (IADMXMLDocument)m_xmlTree;

    String opName = null;
    IADMXMLText xmlParamValueText;
    IADMXMLElement xmlParamValue;
    // The child list is read through its index, and each replacement keeps the number of children
    // the same.
    IADMXMLNodeList xmlParams = xmlCurNode.getChildNodes();

    IADMXMLNode xmlCurParam = null;
    int i = 0;

    int[] ordinal = new int[1];

    // The loop bound is fixed before any replacement; swapping one node for one node keeps later
    // indexes in step.
    int numParams = xmlParams.getLength();
    for(i = 0; i < numParams; i++)
    {
      xmlCurParam = xmlParams.item(i);

      // whitespace-only nodes carry no parameter
      if(HssXMLHelper.isIgnorableWhiteSpace(xmlCurParam)) {
        continue;
      }
      // A missing child ends the walk.
      if(xmlCurParam == null) {
        break;
      }
      // Only OPERATION children are examined; other elements are left as they are.
      if(xmlCurParam.getNodeName().equalsIgnoreCase("OPERATION"))
      {
        // The TYPE attribute must exist on every OPERATION node.
        opName = xmlCurParam.getAttributes().getNamedItem("TYPE").getNodeValue();

        if(opName.equalsIgnoreCase("ADMPrompt"))
        {
          // Prompts are consumed in enumeration order, so the tree walk must meet them in the same
          // order getPrompts lists them.
          IAPQryPrompt prompt = (IAPQryPrompt)promptEnum.nextElement();

          // The prompt's resolved value becomes the new node's text.
          String str = HssQryPromptUtil.resolvePrompt(prompt);

          // The prompt's data type chooses the replacement element.
          String dataType = prompt.getDataType();

          xmlParamValue = null;

          // Known data types map to STRING, TUPLE, CONSTANT, IDENTIFIER or BOOLEAN; any other type
          // falls back to STRING.
          if(dataType.equals("String"))
            xmlParamValue = xmlTree.createElement("STRING");
          else if(dataType.equals("Tuple"))
            xmlParamValue = xmlTree.createElement("TUPLE");
          else if(dataType.equals("Constant"))
            xmlParamValue = xmlTree.createElement("CONSTANT");
          else if(dataType.equals("Identifier"))
            xmlParamValue = xmlTree.createElement("IDENTIFIER");
          else if(dataType.equals("Boolean"))
            xmlParamValue = xmlTree.createElement("BOOLEAN");
          else {
            xmlParamValue = xmlTree.createElement("STRING");
          }

          // The resolved value becomes the text of the new element.
          xmlParamValueText = xmlTree.createTextNode(str);

          xmlParamValue.appendChild(xmlParamValueText);

          // The value is inserted before the prompt and the prompt removed, so it takes the
          // prompt's position.
          xmlCurNode.insertBefore(xmlParamValue, xmlCurParam);
          xmlCurNode.removeChild(xmlCurParam);
        }
        else
        {
          // A nested operation that is not a prompt is searched the same way.
          handleLeafNode(xmlCurParam, promptEnum);
        }
      }
    }
  }

  /**
   * Dispatches by node name; nodes that are neither OPERATION nor COMPOSITEOPERATION are ignored.
   */
  private void handleNode(IADMXMLNode xmlCurNode, Enumeration promptEnum)
    throws APException
  {
    // Plain operations go to handleLeafNode and composite ones to handleParentNode.
    if(xmlCurNode.getNodeName().equalsIgnoreCase("OPERATION"))
      handleLeafNode(xmlCurNode, promptEnum);
    else if(xmlCurNode.getNodeName().equalsIgnoreCase("COMPOSITEOPERATION"))
      handleParentNode(xmlCurNode, promptEnum);
  }

  private void handleParentNode(IADMXMLNode xmlCurNode, Enumeration promptEnum)
    throws APException
  {
    // The TYPE attribute decides which children are searched for prompts.
    String opType = xmlCurNode.getAttributes().getNamedItem("TYPE").getNodeValue();

    String opTypeConverted = "";

    if(opType.equalsIgnoreCase("AND"))
      opTypeConverted = "&";
    else if(opType.equalsIgnoreCase("OR"))
      opTypeConverted = "|";
    else if(opType.equalsIgnoreCase("LIST"))
      opTypeConverted = "||";
    else if(opType.equalsIgnoreCase("NOT"))
      opTypeConverted = "!";
    else {
      opTypeConverted = "";
    }
    // AND and OR search their first two non-whitespace children.
    if((opType.equalsIgnoreCase("AND")) || (opType.equalsIgnoreCase("OR")))
    {
      // The second child is looked up only when a first child exists.
      IADMXMLNode xml1stChild = HssXMLHelper.getFirstIgnorableWhitespaceChild(xmlCurNode);

      IADMXMLNode xml2ndChild = null;
      if(xml1stChild != null) {
        xml2ndChild = HssXMLHelper.getNextIgnorableWhitespaceSibling(xml1stChild);
      }
      handleNode(xml1stChild, promptEnum);
      handleNode(xml2ndChild, promptEnum);
    }
    else if(opType.equalsIgnoreCase("LIST"))
    {
      // LIST searches every child except Orientation nodes.
      IADMXMLNodeList xmlChildNodes = xmlCurNode.getChildNodes();

      for(int idx = 0; idx < xmlChildNodes.getLength(); idx++)
      {
        IADMXMLNode node = xmlChildNodes.item(idx);

        if(HssXMLHelper.isIgnorableWhiteSpace(node))
          continue;
        // The TYPE attribute of each child is read to skip Orientation nodes.
        String tmpString = ((IADMXMLElement)node).getAttribute("TYPE");
        if(tmpString.equalsIgnoreCase("Orientation")) {
          continue;
        }
        // Each remaining child is searched in document order.
        handleNode(node, promptEnum);
      }
    }
    else if(opType.equalsIgnoreCase("NOT"))
    {
      // NOT searches its single child; any other composite type is not searched, so prompts under
      // it are not consumed.
      IADMXMLNode xmlChild = HssXMLHelper.getFirstIgnorableWhitespaceChild(xmlCurNode);
      handleNode(xmlChild, promptEnum);
    }
  }

  /**
   * Rebuilds the operation tree from the live objects when the stale flag is set.
   */
  private void normalize()
    throws APException
  {
    // Nothing happens when the tree is current.
    if(!XMLNeedsUpdating()) {
      return;
    }

    // Every cached text form is cleared first, so each is regenerated on its next request.
    m_xmlString = null;
    m_aleString = null;
    m_mdxString = null;
    m_ralnetiaReportScript = null;

    // With no query set the flag stays set and the tree is left as it was.
    if(isQuerySet())
    {
      if(m_xmlString != null)
      {
        m_xmlTree = HssXMLHelper.convertXmlStringToXmlTree(m_xmlString, getLocale());
        m_aleString = null;
      }
      else if(m_aleString != null)
      {
        m_xmlTree = HssQryExprALEInterpreter.normalize("CubeDataQuery", m_aleString, getSession());
        m_xmlString = null;
      }
      else if(m_mdxString != null)
      {
        HssCompositeObject cube = (HssCompositeObject)getCube();
        m_xmlTree = HssQryExprMDXInterpreter.normalize("CubeDataQuery", cube, m_mdxString, getSession());
        m_xmlString = null;
      }
      else
      {
        // The tree is built from the live property selection, filter, sort and edges.
        m_xmlTree = generateXMLFromCubeView();

        m_xmlString = null;
        m_aleString = null;
        m_mdxString = null;
      }
      // The flag is cleared only after a successful rebuild.
      setXMLNeedsUpdating(false);
    }
  }

  /**
   * Takes effect at the next prepareCVForQuery, which runs before each query.
   */
  public void setUseCalcScript(boolean bCalc)
  {
    m_bCalc = bCalc;
  }

  /**
   * Clears every result-related state so the next query starts clean.
   */
  private void prepareCVForQuery()
    throws APException
  {
    // The data helper is closed before the cursor it reads from is replaced.
    if(m_rCubeViewData != null)
    {
      m_rCubeViewData.close();
      m_rCubeViewData = null;
    }

    // Each edge drops its cached results but keeps its definition.
    if(m_EdgeCollection != null && m_EdgeCollection.getCount() != 0)
    {
      int iMax = m_EdgeCollection.getCount();
      for(int curEdge = 0; curEdge < iMax; ++curEdge)
      {
        HssQryCubeViewEdge edge = (HssQryCubeViewEdge)m_EdgeCollection.getAt(curEdge);
        if(edge != null)
        {
          edge.clearResults();
        }
      }
    }
    // The sizes wrapper is rebuilt on the next getAdditionalDataInfo.
    m_rPerformOpInfo = null;
    // Edited cells are discarded with the old results.
    m_dataCache = new Hashtable();

    // Sizes are zeroed in place; the same array is handed to the session for the new query.
    for(int i = 0; i < m_dataSize.length; i++)
    {
      m_dataSize[i] = 0;
    }
    if(m_bCalc)
    {
      // Index 12 asks for calc-script handling on the next query.
      m_dataSize[12] = 1;
    }
  }

  /**
   * Gives each edge its counts from the sizes the server returned, creating edges first when none
   * exist.
   */
  private void processEdgeInfo()
    throws APException
  {
    // The collection is created if needed.
    if(m_EdgeCollection == null) {
      createChildCollections();
    }
    // With no edges on the client, as after running MDX or report-script text directly, edges are
    // created from the server's layer counts.
    if(m_EdgeCollection.getCount() == 0)
    {
      for(int curEdge = 0; curEdge < 4; ++curEdge)
      {
        // Only edge types with at least one layer are created. Layer counts {2, 1, 0, 0} give a
        // row edge with two layers and a column edge with one.
        if(m_numberEdgeLayers[curEdge] > 0)
        {
          HssQryCubeViewEdge edge = new HssQryCubeViewEdge(getSession());
          edge.setEdgeType(curEdge);
          addChild0(edge, true);
          for(int i = 0; i < m_numberEdgeLayers[curEdge]; ++i)
          {
            // Each layer is an empty member selection placed in segment "0".
            HssQryMemberSelection mem = new HssQryMemberSelection(getSession());
            edge.createLayer(i, mem, "0");
          }
        }
      }
    }

    // Every edge receives its counts, whether it came from the query or was created above.
    for(int curEdge = 0; curEdge < m_EdgeCollection.getCount(); ++curEdge)
    {
      HssQryCubeViewEdge edge = (HssQryCubeViewEdge)m_EdgeCollection.getAt(curEdge);
      int edgeType = edge.getEdgeType();
      // The tuple count is m_dataSize indexed by the edge's type.
      edge.setTupleCount(m_dataSize[edgeType]);
      if(edgeType == 0)
      {
        // Page and slicer counts of 0 count as 1, so row counts are kept per page and slicer pair.
        // Three pages and no slicer give 3.
        int pageCount = m_dataSize[2] == 0 ? 1 : m_dataSize[2];
        int slicerCount = m_dataSize[3] == 0 ? 1 : m_dataSize[3];
        edge.setRowCounts(pageCount * slicerCount);
      }

      // The column edge keeps its counts the same way.
      if(edgeType == 1)
      {
        int pageCount = m_dataSize[2] == 0 ? 1 : m_dataSize[2];
        int slicerCount = m_dataSize[3] == 0 ? 1 : m_dataSize[3];
        edge.setColCounts(pageCount * slicerCount);
      }

      // The edge reads its layer information through the cursor.
      edge.SetLayerInfo(m_cursor, m_numberEdgeLayers[edgeType], m_dataSize[edgeType]);
    }
  }

  /**
   * Drops every form of the query, all edges, cached cells and prompts, and starts new empty
   * clause objects.
   */
  private void resetQueryState()
    throws APException
  {
    // All text forms and the tree are cleared together so none can be out of step with the others.
    m_xmlTree = null;
    m_xmlString = null;
    m_aleString = null;
    m_mdxString = null;
    m_ralnetiaReportScript = null;

    // Edges are removed but the collection is kept.
    if(m_EdgeCollection != null)
    {
      m_EdgeCollection.removeAll();
    }
    // Edited cells are discarded.
    m_dataCache = new Hashtable();

    // Prompts recorded during parsing are dropped.
    m_memberSelectionPrompts.removeAllElements();

    // New clause objects replace the old ones, so references callers held earlier stop affecting
    // this query.
    m_propertySelection = new HssQryCubeViewPropertySelection(getSession(), this);
    m_filter = new HssQryCubeViewFilter(getSession(), this);
    m_sort = new HssQryCubeViewSort(getSession(), this);
    // The flag is cleared, so nothing is rebuilt until an edit marks the query stale.
    setXMLNeedsUpdating(false);
  }

  /**
   * Returns true only when every condition below holds; each failing check logs why at debug
   * level.
   */
  private boolean evaluateTopNCountMDXConditions(String query)
    throws APException
  {
    // A null query never qualifies.
    if(query == null)
    {
      getSession().logMessage(1, Level.DEBUG, "evaluateTopNCountMDXConditions - query == null - conversion disabled");
      return false;
    }

    // The feature must be switched on with the value "1".
    String enable = HssAdm.getAdmProperty("ENABLE_TOPNCOUNT_MDX_ENHANCEMENT", "0");

    if(!enable.equals("1"))
    {
      getSession().logMessage(1, Level.DEBUG, "evaluateTopNCountMDXConditions - conversion disabled in adm.properties - conversion disabled");
      return false;
    }

    // The list of cubes is a colon-separated property with no default.
    String cubesToConvert = HssAdm.getAdmProperty("TOPNCOUNT_MDX_CONVERSION_CUBES");

    if(cubesToConvert == null)
    {
      getSession().logMessage(1, Level.DEBUG, "evaluateTopNCountMDXConditions - no cubes specified in adm.properties - conversion disabled");
      return false;
    }

    boolean found = false;

    // The cube name is read from the current cube, which must be set.
    String cubeName = ((HssNamedObject)getCube()).getName();

    // Names are compared without regard to case, so a list "Sales:Budget" matches a cube named
    // "sales".
    StringTokenizer st = new StringTokenizer(cubesToConvert, ":", false);
    while(st.hasMoreTokens())
    {
      String token = st.nextToken();
      if(cubeName.equalsIgnoreCase(token))
      {
        found = true;
        break;
      }
    }

    if(!found)
    {
      getSession().logMessage(1, Level.DEBUG, "evaluateTopNCountMDXConditions - cube: " + cubeName + " not specified in adm.properties - conversion disabled");

      return false;
    }

    // The query text must contain "Topmost", matched with case.
    int index = query.indexOf("Topmost");
    if(index < 0)
    {
      getSession().logMessage(1, Level.DEBUG, "evaluateTopNCountMDXConditions - no Topmost in query - conversion disabled");
      return false;
    }

    // The cube's domain must report IsASO as "true", compared without regard to case.
    IAPDomain adm = getCube().getDomain();
    String isASO = ((IAPPropertiedInstance)adm).getPropertyValue("IsASO");

    // Any other IsASO value turns the conversion off.
    if(!isASO.equalsIgnoreCase("true"))
    {
      getSession().logMessage(1, Level.DEBUG, "evaluateTopNCountMDXConditions - isASO = " + isASO + " - conversion disabled");
      return false;
    }

    getSession().logMessage(1, Level.DEBUG, "evaluateTopNCountMDXConditions - conversion enabled");

    return true;
  }


    /**
     * Writes every prompt's resolved value into m_xmlTree in place and returns false when there
     * are no prompts.
     */
    private boolean resolvePrompts()
        throws APException
    {
        // Prompts are collected in getPrompts order: select, filter, sort, then edges.
        IAPQryPrompt promptArray[] = getPrompts();

        // With no prompts the tree is left untouched.
        if (promptArray.length == 0)
        {
            return false;
        }
        else
        {
            // The prompts are copied into a Vector so one enumeration can hand them out in order.
            Vector promptVector = new Vector();

            for (int i=0;i<promptArray.length;i++)
            {
                promptVector.addElement(promptArray[i]);
            }

            // The enumeration is consumed in the same order the tree is walked below.
            Enumeration promptEnum = promptVector.elements();

            // m_xmlTree is the document that creates the replacement nodes.
            IADMXMLDocument xmlTree = (IADMXMLDocument) m_xmlTree;
            IADMXMLElement xmlElement=null;
            String value = null;
            IADMXMLNodeList childNodes=null;

            // The first child that is not whitespace is taken as the query element.
            IADMXMLNode xmlRootElement = HssXMLHelper.getFirstIgnorableWhitespaceChild(m_xmlTree);
            int iType = xmlRootElement.getNodeType();
            while (iType == 10 || iType == 7)
            {// skip all processing instructions (7) and doctype declaration (10); theoretically there could be more than 1
                xmlRootElement = HssXMLHelper.getNextIgnorableWhitespaceSibling(xmlRootElement);
                iType = xmlRootElement.getNodeType();
            }

            // Root children are read by position with no whitespace skipping, so the clauses must
            // follow each other directly, as generateXMLFromCubeView writes them.
            int rootChildIndex=0;
            IADMXMLNodeList rootChildNodes = xmlRootElement.getChildNodes();
            // The first child is the select clause.
            xmlElement = (IADMXMLElement)rootChildNodes.item(rootChildIndex++);
            value = xmlElement.getAttribute("TYPE");

            // A Select clause holds its properties in its first child; only ADMPrompt entries
            // there are replaced.
            if (value.equalsIgnoreCase("Select"))
            {
                // The first non-whitespace child holds the selected properties.
                IADMXMLElement xmlMVElement = (IADMXMLElement) HssXMLHelper.getFirstIgnorableWhitespaceChild(xmlElement);

                childNodes = xmlMVElement.getChildNodes();
                int numChildren = childNodes.getLength();

                // Children are visited by index.
                for (int i=0;i<numChildren;i++)
                {
                    IADMXMLElement selPropEle = (IADMXMLElement)childNodes.item(i);
                    if (HssXMLHelper.isIgnorableWhiteSpace(selPropEle))
                    {
                        continue;
                    }
                    value = selPropEle.getAttribute("TYPE");

                    // Each property prompt becomes a STRING element holding the resolved name.
                    if (value.equalsIgnoreCase("ADMPrompt"))
                    {
                        IAPQryPrompt prompt = (IAPQryPrompt) promptEnum.nextElement();
                        value = HssQryPromptUtil.resolvePrompt(prompt);

                        IADMXMLElement xmlSelectParamValue = xmlTree.createElement("STRING");
                        IADMXMLText xmlSelectParamValueText = xmlTree.createTextNode(value);
                        xmlSelectParamValue.appendChild(xmlSelectParamValueText);

                        // The STRING element takes the prompt's place.
                        xmlMVElement.insertBefore(xmlSelectParamValue, selPropEle);
                        xmlMVElement.removeChild(selPropEle);
                    }
                }
            }
            else
            {
                //whole select clause is a prompt: rebuild it from the resolved value
                IADMXMLElement fromElement = (IADMXMLElement) HssXMLHelper.getLastIgnorableWhitespaceChild(xmlElement);
                // A whole-clause select prompt is resolved and parsed as ALE.
                IAPQryPrompt prompt = (IAPQryPrompt) promptEnum.nextElement();
                value = HssQryPromptUtil.resolvePrompt(prompt);

                // The parsed select is imported into this document, given the old From clause and
                // put in place of the prompt element.
                IADMXMLElement selectElement = (IADMXMLElement) HssQryExprALEInterpreter.normalize("CubeViewSelectClause",value,getSession());
                selectElement = (IADMXMLElement) xmlTree.importNode(selectElement, true);
                // The old From element is moved into the new select.
                selectElement.appendChild(fromElement);
                xmlRootElement.insertBefore(selectElement,xmlElement);
                xmlRootElement.removeChild(xmlElement);
            }

            //filter info
            xmlElement = (IADMXMLElement)rootChildNodes.item(rootChildIndex++);
            // The filter is optional; when present it consumes its prompts next.
            if (xmlElement != null)
            {
                value = xmlElement.getAttribute("TYPE");

                // A Filter clause has the prompts inside its expression resolved through
                // handleNode.
                if (value.equalsIgnoreCase("Filter"))
                {
                    // The filter expression tree is searched for prompts.
                    resolvePromptsInFilter(xmlElement, promptEnum);
                    xmlElement = (IADMXMLElement)rootChildNodes.item(rootChildIndex++);
                }
                else if (value.equalsIgnoreCase("ADMCVFilterPrompt"))
                {
                    // A whole-clause filter prompt is resolved, parsed as ALE and put in place of
                    // the prompt element.
                    IAPQryPrompt prompt = (IAPQryPrompt) promptEnum.nextElement();
                    value = HssQryPromptUtil.resolvePrompt(prompt);

                    // The resolved text is parsed as a filter clause.
                    IADMXMLElement filterElement = (IADMXMLElement) HssQryExprALEInterpreter.normalize("CubeViewFilterClause",value,getSession());
                    filterElement = (IADMXMLElement) xmlTree.importNode(filterElement, true);
                    xmlRootElement.insertBefore(filterElement,xmlElement);
                    xmlRootElement.removeChild(xmlElement);

                    xmlElement = (IADMXMLElement)rootChildNodes.item(rootChildIndex++);
                }
            }

            //sort info
            if (xmlElement != null)
            {
                // The sort is optional.
                value = xmlElement.getAttribute("TYPE");

                // An OrderBy clause holds sort criteria whose first three children are tuple
                // number, property and direction.
                if (value.equalsIgnoreCase("OrderBy"))
                {
                    IADMXMLNodeList xmlSortList = xmlElement.getChildNodes();

                    for (int i=0; i<xmlSortList.getLength();i++)
                    {
                        IADMXMLElement sortCriteriaElement = (IADMXMLElement)xmlSortList.item(i);
                        if (HssXMLHelper.isIgnorableWhiteSpace(sortCriteriaElement))
                        {
                            continue;
                        }
                        // Orientation entries carry no prompts and are skipped.
                        value = sortCriteriaElement.getAttribute("TYPE");

                        if (value.equalsIgnoreCase("Orientation"))
                            continue;

                        // Each criterion's children are read by position.
                        IADMXMLNodeList xmlSortCriteriaList = sortCriteriaElement.getChildNodes();

                        //resolve prompt in tuple #
                        IADMXMLElement tupleNumElement = (IADMXMLElement)xmlSortCriteriaList.item(0);
                        // A tuple-number prompt becomes a TUPLE element.
                        if (tupleNumElement.getAttribute("TYPE").equalsIgnoreCase("ADMPrompt"))
                        {
                            IAPQryPrompt prompt = (IAPQryPrompt) promptEnum.nextElement();
                            value = HssQryPromptUtil.resolvePrompt(prompt);

                            IADMXMLElement xmlSortParamValue = xmlTree.createElement("TUPLE");
                            IADMXMLText xmlSortParamValueText = xmlTree.createTextNode(value);
                            xmlSortParamValue.appendChild(xmlSortParamValueText);

                            sortCriteriaElement.insertBefore(xmlSortParamValue, tupleNumElement);
                            sortCriteriaElement.removeChild(tupleNumElement);
                        }

                        //resolve prompt in property
                        IADMXMLElement propertyElement = (IADMXMLElement)xmlSortCriteriaList.item(1);
                        // A property prompt becomes a PROPERTY element.
                        if (propertyElement.getAttribute("TYPE").equalsIgnoreCase("ADMPrompt"))
                        {
                            IAPQryPrompt prompt = (IAPQryPrompt) promptEnum.nextElement();
                            value = HssQryPromptUtil.resolvePrompt(prompt);

                            IADMXMLElement xmlSortParamValue = xmlTree.createElement("PROPERTY");
                            IADMXMLText xmlSortParamValueText = xmlTree.createTextNode(value);
                            xmlSortParamValue.appendChild(xmlSortParamValueText);

                            sortCriteriaElement.insertBefore(xmlSortParamValue, propertyElement);
                            sortCriteriaElement.removeChild(propertyElement);
                        }

                        //resolve prompt in direction
                        IADMXMLElement directionElement = (IADMXMLElement)xmlSortCriteriaList.item(2);
                        // A direction prompt becomes a DIRECTION element.
                        if (directionElement.getAttribute("TYPE").equalsIgnoreCase("ADMPrompt"))
                        {
                            IAPQryPrompt prompt = (IAPQryPrompt) promptEnum.nextElement();
                            value = HssQryPromptUtil.resolvePrompt(prompt);

                            IADMXMLElement xmlSortParamValue = xmlTree.createElement("DIRECTION");
                            IADMXMLText xmlSortParamValueText = xmlTree.createTextNode(value);
                            xmlSortParamValue.appendChild(xmlSortParamValueText);

                            sortCriteriaElement.insertBefore(xmlSortParamValue, directionElement);
                            sortCriteriaElement.removeChild(directionElement);
                        }
                    }

                    // Moves on to the next root child, which is expected to be the Project clause.
                    xmlElement = (IADMXMLElement)rootChildNodes.item(rootChildIndex++);
                }

                else if (value.equalsIgnoreCase("ADMCVSortPrompt")) // whole sort clause is a prompt: rebuild it
                {
                    // A whole-clause sort prompt is resolved, parsed as ALE and put in place of
                    // the prompt element.
                    IAPQryPrompt prompt = (IAPQryPrompt) promptEnum.nextElement();
                    value = HssQryPromptUtil.resolvePrompt(prompt);

                    // The resolved text is parsed as a sort clause.
                    IADMXMLElement sortElement = (IADMXMLElement) HssQryExprALEInterpreter.normalize("CubeViewSortClause",value,getSession());
                    sortElement = (IADMXMLElement) xmlTree.importNode(sortElement, true);
                    xmlRootElement.insertBefore(sortElement,xmlElement);
                    xmlRootElement.removeChild(xmlElement);
                    xmlElement = (IADMXMLElement)rootChildNodes.item(rootChildIndex++);
                }
            }

            //remove the existing children before the edges are rebuilt
            IADMXMLNode child;
            // xmlElement now holds the Project clause.
            while ( (child=HssXMLHelper.getFirstIgnorableWhitespaceChild(xmlElement)) != null){
            	xmlElement.removeChild(child);
            }

            //rebuild all edges with their prompts resolved
            IAPIterator edges = getChildIterator("CubeViewEdge");
            // Edges are written again from the live objects with every prompt resolved.
            int[] ordinal = new int[1];
            for (edges.first();!edges.done(); edges.next())
            {
                HssQryCubeViewEdge edge = (HssQryCubeViewEdge) edges.item(ordinal);

                // Each edge gets an Edge element named after its type.
                IADMXMLElement xmlEdgeElement = xmlTree.createElement("COMPOSITEOPERATION");
                xmlElement.appendChild(xmlEdgeElement);
                xmlEdgeElement.setAttribute("TYPE", "Edge");

                String edgeName;
                // Types 0 to 3 map to row, column, page and slicer; any other type throws 1160.
                switch (edge.getEdgeType())
                {
                    case 0:
                        edgeName = "row";
                        break;

                    case 1:
                        edgeName = "column";
                        break;

                    case 2:
                        edgeName = "page";
                        break;

                    case 3:
                        edgeName = "slicer";
                        break;

                   default:
                        throw HssEnvironment.createException(this, "1160",getLocale());

                }
                xmlEdgeElement.setAttribute("NAME", edgeName);

                // Segment layout follows generateXMLFromCubeView: Segment elements only when an
                // edge has several segments.
                IAPIterator segments = edge.getSegments();
                int cntSegments = segments.getCount();
                for (segments.first();!segments.done(); segments.next())
                {
                    HssQrySegment segment = (HssQrySegment) segments.item(ordinal);

                    IADMXMLNode msNode = null;
                    // Several segments each get a named Segment element.
                    if(cntSegments > 1)
                    {
                        IADMXMLElement xmlSegmentElement = xmlTree.createElement("COMPOSITEOPERATION");
                        xmlEdgeElement.appendChild(xmlSegmentElement);
                        xmlSegmentElement.setAttribute("TYPE", "Segment");
                        xmlSegmentElement.setAttribute("NAME", segment.getName());

                        int cntLayers = segment.getLayerCount();
                        for (int layerIdx = 0; layerIdx < cntLayers; layerIdx++)
                        {
                            Object memSel = segment.getLayerAsObject(layerIdx);
                            msNode = null;
                            if (memSel instanceof HssQryMemberSelection)
                            {
                                // A member selection writes its XML with its own prompts already
                                // resolved.
                                msNode = ((HssQryMemberSelection)memSel).getEmbeddableXmlNodePromptsResolved(xmlTree);
                                xmlSegmentElement.appendChild(msNode);
                            }
                            else
                            {
                                // A prompt layer is resolved directly from the layer object rather
                                // than from the enumeration.
                                value=HssQryPromptUtil.resolvePrompt((IAPQryPrompt)memSel);

                                //the layer is a prompt: add its resolved value as ALE
                                IADMXMLElement promptMemSelElement = (IADMXMLElement) HssQryExprALEInterpreter.normalize("CubeViewMemberSelection",value,getSession());
                                // The parsed member selection is imported into this document
                                // before it is appended.
                                promptMemSelElement = (IADMXMLElement) xmlTree.importNode(promptMemSelElement, true);
                                xmlSegmentElement.appendChild(promptMemSelElement);
                            }
                        }
                    }
                    else
                    {
                        int cntLayers = segment.getLayerCount();
                        for (int layerIdx = 0; layerIdx < cntLayers; layerIdx++)
                        {
                            Object memSel = segment.getLayerAsObject(layerIdx);
                            msNode = null;
                            if (memSel instanceof HssQryMemberSelection)
                            {
                                // The single-segment case puts layers directly under the Edge
                                // element.
                                msNode = ((HssQryMemberSelection)memSel).getEmbeddableXmlNodePromptsResolved(xmlTree);
                                xmlEdgeElement.appendChild(msNode);
                            }
                            else
                            {
                                // Prompt layers are resolved and parsed the same way here.
                                value=HssQryPromptUtil.resolvePrompt((IAPQryPrompt)memSel);
                                IADMXMLElement promptMemSelElement = (IADMXMLElement) HssQryExprALEInterpreter.normalize("CubeViewMemberSelection",value,getSession());
                                promptMemSelElement = (IADMXMLElement) xmlTree.importNode(promptMemSelElement, true);
                                xmlEdgeElement.appendChild(promptMemSelElement);
                            }
                        }
                    }
                }
            }

            // Reaching here means at least one prompt existed and the tree now holds resolved
            // values.
            return true;
        }
    }

    /**
     * Starts prompt replacement at the filter's first non-whitespace child.
     */
    private void resolvePromptsInFilter(IADMXMLNode xmlFilterElement, Enumeration promptEnum)
        throws APException
    {
        // That child is the root of the filter expression.
        IADMXMLNode xmlCurNode = HssXMLHelper.getFirstIgnorableWhitespaceChild(xmlFilterElement);
        handleNode(xmlCurNode,promptEnum);

    }

    /**
     * Tells the server about a coming zoom or keep, for clients of version 3.5 and later.
     */
    private int zoomAndKeepramHandle() throws APException
    {
        // Returns 0 for older clients, who get no call.
        int ret = 0;

       	int majorVersion = getSession().getClientMajorVersion();
        int minorVersion = getSession().getClientMinorVersion();

        // The version number is 10 * major + minor; 3.5 gives 35.
        int version = 10 * majorVersion + minorVersion;
		if (version >= 35)
        {
            // Callers ignore this return code.
            ret = getSession().HssZoomAndKeepramEx(m_cursor);
        }

        return ret;
    }


    /**
     * Returns the MDX forms from denormalization, or null when no query is set.
     */
    private String[] getMDXExpressionString(int grammarType)
        throws APException
    {
        // The tree is brought up to date first.
        normalize();

        // The null result has no elements for callers to read.
        if(!isQuerySet())
        {
        	return null;
        }

        String[] queries=null;

        // Not cached, unlike getExpressionString(3); the TopN flag set for this run is passed
        // along.
        queries = HssQryExprMDXInterpreter.denormalize(this,getLocale(), grammarType, getPerformTopNCountMDXConversion());

        return queries;
    }

    /**
     * The same separators getDataCell uses between dimension parts ('|') and between path elements
     * ('\\').
     */
    public static final char DIM_SEPARATOR='|';
    public static final char ELEMENT_SEPARATOR='\\';
    /**
     * Set at the start of performOp and execute, read during MDX conversion, and reset to false
     * after the query runs.
     */
    private boolean m_performTopNCountMDXConversion = false;

    /**Determine whether or not Top/BottomN conversion should be performed during MDX conversion
    @param performConversion the boolean flag whether to perform the Top/Bottom conversion or not
    */
    private void setPerformTopNCountMDXConversion(boolean performConversion) {
        // Only performOp and execute change the flag.
        m_performTopNCountMDXConversion = performConversion;
    }

    /**Check if the Top/BottomN conversion should be performed during MDX conversions
    @return true if the Top/BottomN conversion is required to be performed, else false
    */
    private boolean getPerformTopNCountMDXConversion() {
        // Read by the MDX conversion and by the query-form choice in performOp and execute.
        return m_performTopNCountMDXConversion;
    }

    // index 13 of m_dataSize holds the variant data count
    boolean hasVariantDataType() { return m_dataSize[13] > 0; }

    /**
    * Number of points in string pooling vector
    */
    int getStringListCount()  { return m_dataSize[13]; }
}
