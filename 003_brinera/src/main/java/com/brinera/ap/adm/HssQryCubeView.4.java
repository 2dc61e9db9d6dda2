package com.brinera.ap.adm;

import com.brinera.ap.APException;
import com.brinera.ap.IAPIterator;
import com.brinera.ap.IAPMdDataCell;
import com.brinera.ap.IAPQryBase;
import com.brinera.ap.IAPQryCubeView;
import com.brinera.ap.IAPQryCubeViewEdge;
import com.brinera.ap.IAPQryCubeViewFilter;
import com.brinera.ap.IAPQryCubeViewPropertySelection;
import com.brinera.ap.IAPQryCubeViewSort;
import com.brinera.ap.IAPQryMemberSelection;
import com.brinera.ap.IAPQrySupportExpressions;
import com.brinera.ap.adm.mdx.HssQryExprMDXInterpreter;
import com.brinera.ap.dataquery.CubeView;
import com.brinera.ap.dataquery.EdgeView;
import com.brinera.ap.prompts.IAPQryPrompt;
import com.brinera.utility.HssLoggerUtility;
import com.brinera.utility.Level;
import com.brinera.utility.xml.dom.IADMXMLNode;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;

import org.w3c.dom.Node;

/**
 * Implements a CubeView object.
 */
public class HssQryCubeView extends HssCompositeObject implements IAPQryCubeView, IAPQryBase,
	IAPQrySupportExpressions, CubeView {

    /** Access attribute bit for read-only access. */
    public static int READONLY = 1;

    /** Access attribute bit for read/write access. */
    public static int READWRITE = 2;

    protected HssQryBase m_queryBase;

    protected HssQryCubeViewFilter m_filter;

    protected HssQryCubeViewPropertySelection m_propertySelection;

    protected HssQryCubeViewSort m_sort;

    protected Object m_cursor;

    protected int[] m_dataSize;

    protected int m_maxEdges;

    /**
     * Maps keys of the form R<row>C<column>P<page>S<slicer> to IAPMdDataCell values, as parsed by
     * isDirty.
     */
    Hashtable m_dataCache;

    private IADMXMLNode m_xmlTree;

    private String m_aleString;

    private String m_ralnetiaReportScript;

    private String m_mdxString;

    private String m_xmlString;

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

	// A coordinate of -1 is a wildcard. Only three coordinates are required here, but the slicer
	// test further down also reads index 3.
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
	// With a column wildcard the result has one entry per column of the page, indexed by column
	// number. Otherwise it has a single entry for the requested column.
	int size = columnNumber == -1 ? colSize : 1;
	boolean[] dirty = new boolean[size];
	String key;
	if (m_dataCache.size() > 0) {
	    Enumeration admEnum = m_dataCache.keys();
	    while (admEnum.hasMoreElements()) {
		// keys have the form R<row>C<column>P<page>S<slicer>
		key = (String) admEnum.nextElement();
		// Parses keys of the form R<row>C<column>P<page>S<slicer>. For example, "R2C5P0S1" gives
		// row 2, column 5, page 0 and slicer 1.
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

		IAPMdDataCell cell = (IAPMdDataCell) m_dataCache.get(key);
		// With a fixed column, the first matching cached cell decides the answer and the scan
		// stops there.
		if (size == 1) {
		    dirty[0] = cell.isDirty();
		    return dirty;
		}
		// With a column wildcard, a later matching key for the same column overwrites an earlier
		// one. Columns with no cached cell stay false.
		dirty[column] = cell.isDirty();

	    }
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
	int colSize = rColEdge.getResultCount(2, page);
	// Row count
	IAPQryCubeViewEdge rRowEdge = getEdge(0);
	int rowSize = rRowEdge.getResultCount(2, page);

	// Covers the whole page, starting at row 0 and column 0 and spanning every row and column.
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

	// Drill-through needs fetched results, so it fails with 2120 until a cursor exists.
	if (m_cursor == null) {
	    throw HssEnvironment.createException(this, "2120", getLocale());
	}

	// Column count
	IAPQryCubeViewEdge rColEdge = getEdge(1);
	int colSize = rColEdge.getResultCount(2, page);
	// Row count
	IAPQryCubeViewEdge rRowEdge = getEdge(0);
	int rowSize = rRowEdge.getResultCount(2, page);

	if (startRow < 0 || startRow >= rowSize) {
	    Object[] args = {Integer.toString(startRow)};
	    throw HssEnvironment.createException(this, "2100", args, getLocale());
	}
	if (startColumn < 0 || startColumn >= colSize) {
	    Object[] args = {Integer.toString(startColumn)};
	    throw HssEnvironment.createException(this, "2100", args, getLocale());
	}
	// The region must fit inside the page. For example, with 10 rows, startRow 8 allows
	// numberOfRows of 1 or 2, while 3 fails with 2121.
	if (numberOfRows <= 0 || startRow + numberOfRows > rowSize) {
	    Object[] args = {Integer.toString(numberOfRows)};
	    throw HssEnvironment.createException(this, "2121", args, getLocale());
	}
	if (numberOfColumns <= 0 || startColumn + numberOfColumns > colSize) {
	    Object[] args = {Integer.toString(numberOfColumns)};
	    throw HssEnvironment.createException(this, "2122", args, getLocale());
	}

	String cubeViewId = Integer.toString(m_dataSize[11]);
	String path = getPath();
	// For example, page 0, start row 2, start column 3, 4 rows and 5 columns append
	// "<id>,0,2,3,4,5" and then "\DT".
	path = path + cubeViewId + "," + page + "," + startRow + "," + startColumn + "," + numberOfRows
		+ "," + numberOfColumns;
	// add DT sub collection to the path
	path += "\\DT";
	// Now open a PAS cursor.
	HssCollection coll = new HssCollection("DT", null, getSession());
	Object cursor = null;
	try {
	    cursor = getSession().OpenObjectQueryCursor(path, "");
	    // A return value of 0 from NextObject means another drill-through object is available.
	    boolean hasMore = (getSession().NextObject(cursor) == 0);
	    while (hasMore) {
		// Each GetObjectPropertyValues call fills at most five name/value pairs, so the inner loop
		// repeats until the call returns non-zero.
		String[][] prop = new String[5][1];
		String[][] value = new String[5][1];
		HssMultiCellDrillThrough dt = new HssMultiCellDrillThrough(getSession(), path, this);
		while (true) {
		    // Fetch the next batch of properties from the PAS cursor
		    boolean fDone = getSession()
			    .GetObjectPropertyValues(cursor, prop[0], value[0], prop[1], value[1], prop[2],
				    value[2], prop[3], value[3], prop[4], value[4]) != 0;
		    if (fDone) {
			break;
		    }

		    // An empty property name ends the current batch early.
		    for (int i = 0; i < 5 && prop[i][0].length() > 0; i++) {
			// "Path" is skipped. "ClassType" is stored as received, and every other value goes
			// through getPropertyExternalValue before it is stored.
			if (prop[i][0].equals("Path")) {
			    continue;
			}
			if (prop[i][0].equals("ClassType")) {
			    dt.setPropertyValue0(prop[i][0], value[i][0]);
			    continue;
			}
			dt.setPropertyValue0(prop[i][0], dt.getPropertyExternalValue(prop[i][0],
				value[i][0]));
			if (prop[i][0].equals("Name")) {
			    ((HssNamedObject) dt).setName(value[i][0]);
			}

		    }
		}
		coll.add(dt);
		hasMore = getSession().NextObject(cursor) == 0;
	    }
	} catch (APException e) {
	    // On an APException the cursor is closed before rethrowing. On normal exit it is closed
	    // below, so neither path leaves the cursor open.
	    if (cursor != null) {
		getSession().CloseObjectQueryCursor(cursor);
	    }
	    throw e;
	}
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

	// Valid edge types run from 0 to 3. A value outside that range fails with 2001 before any edge
	// is examined.
	if (edgeType < 0 || edgeType >= 4) {
	    throw HssEnvironment.createException(this, "2001", getLocale());
	}

	IAPIterator it = getEdges();
	// If there is no edge iterator at all, the result is null. If edges exist but none has this
	// type, the method fails with 3520.
	if (it == null) {
	    return null;
	}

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
	if (getSession().isLogEnabled(1, Level.DEBUG)) {
	    String debug = "Entering HssQryCubeView.setExpressionString( ) with";
	    getSession().logMessage(1, Level.DEBUG, debug);
	    debug = "grammarType = " + grammarType;
	    getSession().logMessage(1, Level.DEBUG, debug);
	    debug = "expressionString = " + expressionString;
	    getSession().logMessage(1, Level.DEBUG, debug);
	}
	// The query state is reset before the empty check, so a null or empty expression clears the
	// query and still returns true.
	resetQueryState();
	if (expressionString == null || expressionString.length() == 0) {
	    return true;
	}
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
	// Grammar 6 is only stored and never parsed, so it does not rebuild the edges.
	m_grammarType = grammarType;
	if (grammarType == 6) {
	    return true;
	}
	// XML takes precedence over ALE. Whichever text form is parsed, the other is nulled so that
	// getExpressionString regenerates it from the tree.
	if (m_xmlString != null) {
	    m_xmlTree = HssXMLHelper.convertXmlStringToXmlTree(m_xmlString, getLocale());
	    m_aleString = null;
	} else if (m_aleString != null) {
	    m_xmlTree = HssQryExprALEInterpreter.normalize("CubeDataQuery", m_aleString,
		    getSession());
	    m_xmlString = null;
	} else if (m_mdxString != null) {
	    // MDX input cannot be converted into a query tree
	    throw HssEnvironment.createException(null, "3100",
		    "HssQryCubeView.setExpressionString(EAPQryGrammarType.MDX)", getLocale());
	}
	try {
	    generateCubeViewFromXML(m_xmlTree);
	} catch (APException e) {
	    throw e;
	} catch (Exception e) {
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
	if (getSession().isLogEnabled(1, Level.DEBUG)) {
	    Object[] args = {new Integer(grammarType)};
	    String debugMsg = HssLoggerUtility.buildMethodCall("getExpressionString", args);
	    getSession().logMessage(1, Level.DEBUG, debugMsg);
	}
	// Text forms are generated lazily from the normalized query and cached in the string fields
	// until the next reset.
	normalize();
	if (!isQuerySet()) {
	    return null;
	}
	String query = null;

	switch (grammarType) {
	case 0:
	    if (m_aleString == null) {
		m_aleString = HssQryExprALEInterpreter.denormalize(this, getLocale());
	    }
	    query = m_aleString;
	    break;
	case 1:
	    if (m_xmlString == null) {
		normalize();
		m_xmlString = HssXMLHelper.convertXmlTreeToXmlString(m_xmlTree);
	    }
	    query = m_xmlString;
	    break;
	case 3:
	// Grammars 3 and 7 share the single cached MDX string, so whichever form is generated first is
	// returned for both.
	case 7:
	    if (m_mdxString == null) {
		String tmp[] = null;
		tmp = HssQryExprMDXInterpreter.denormalize(this, getLocale(), grammarType,
			getPerformTopNCountMDXConversion());
		m_mdxString = tmp[0];
	    }
	    query = m_mdxString;
	    break;
	// Grammars 4 and 5 are regenerated on every call and never cached.
	case 4:
	    query = generateDescriptive();
	    break;
	case 5:
	    query = generateXMLFOROP();
	    break;
	case 6:
	    // Returns the stored script as is. It is null unless it was set through grammar 6.
	    query = m_ralnetiaReportScript;
	    break;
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
	StringBuffer result = new StringBuffer();
	// Content must not be null. "None" yields header and footer only, and "Schema" yields the
	// schema header and footer. "Data" adds OLAP info, axes and cells under the plain header, and
	// any other value does the same under the schema header.
	if (Content.equals("None")) {
	    result.append(getMDDatasetHeader());
	    result.append(getMDDatasetFooter());
	} else if (Content.equals("Schema")) {
	    result.append(getMDDatasetSchemaHeader());
	    result.append(getMDDatasetFooter());
	} else if (Content.equals("Data")) {
	    result.append(getMDDatasetHeader());
	    result.append(getMDDatasetOlapInfo());
	    if (tupleFormat) {
		result.append(getTupleFormatAxes());
	    } else {
		result.append(getCrossProductAxes());
	    }
	    result.append(getCellData(beginRange, endRange));
	    result.append(getMDDatasetFooter());
	} else {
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
	// Double.MAX_VALUE is the marker compared against for a missing value.
	return value == Double.MAX_VALUE;
    }

    /**
     * Indicates whether the object or member has No Access permissions assigned to it.
     * @param attribute int
     * @return <B>boolean</B> True if permission is no access. <B>false</B> Otherwise.
     */
    @Override
    public boolean isNoAccess(int attribute) {
	// No access means neither bit is set. For example, 0 is no access, and 3 counts as both
	// read-only and read-write.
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
	// The prompts array must follow the order of getPrompts(): property selection, then filter,
	// then sort, then edge, segment and layer. It must also hold at least as many entries, or
	// indexing past its end throws.
	Vector psPrompts = m_propertySelection.getPrompts();
	int psLength = psPrompts.size();
	Vector fPrompts = m_filter.getPrompts();
	int fLength = fPrompts.size();
	Vector sPrompts = m_sort.getPrompts();
	int sLength = sPrompts.size();
	int curIndex = 0;
	// Section sizes are captured before each vector is cleared, so each section takes exactly as
	// many prompts as it held before.
	psPrompts.removeAllElements();
	for (int i = 0; i < psLength; i++) {
	    IAPQryPrompt prompt = prompts[curIndex];
	    psPrompts.addElement(prompt);
	    curIndex++;
	}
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
			// A member selection takes as many prompts as it currently reports, keeping the same
			// count as getPrompts().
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
		} else {
		    // only one segment
		    int cntLayers = segment.getLayerCount();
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
	// The traversal order here defines the positions that setPrompts relies on. Changing one order
	// without the other misassigns prompts.
	Vector allPrompts = new Vector();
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
			    // A layer that is not a member selection is added as a whole object, one entry per
			    // layer.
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
	// Returns a zero-length array when the cube view has no prompts.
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

}
