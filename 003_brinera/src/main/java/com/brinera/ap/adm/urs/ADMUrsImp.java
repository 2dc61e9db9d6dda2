/*
 * Presents a cube view query object as a grid of pages, each with rows, columns and cells, plus
 * named properties at view, page, page-label, row, column and cell level. Each page grid has
 * column-edge member names in its top rows and row-edge member names in its left columns, with a
 * blank corner block where the two header bands meet. Every other cell is a data cell: its grid
 * position minus the header counts gives the data coordinates passed to HsApUtility. Property
 * access follows one pattern throughout: a count, a name by index (fixed constant names first,
 * then names from metadata or the member's property iterator), and a value by index that resolves
 * the name and delegates to the value-by-name overload. The only state is the cube view and an
 * optional transaction: with no view, every accessor returns its default, and writes and commits
 * depend on the transaction.
 */
package com.brinera.ap.adm.urs;

import com.brinera.ap.IAPClassType;
import com.brinera.ap.IAPEdgeCellProperty;
import com.brinera.ap.IAPIterator;
import com.brinera.ap.IAPLeafObject;
import com.brinera.ap.IAPMdDataCell;
import com.brinera.ap.IAPNamedObject;
import com.brinera.ap.IAPPropertiedInstance;
import com.brinera.ap.IAPPropertyType;
import com.brinera.ap.IAPQryCubeView;
import com.brinera.ap.IAPQryCubeViewEdge;
import com.brinera.ap.IAPQryMemberReference;
import com.brinera.ap.IAPQrySupportExpressions;
import com.brinera.ap.IAPTransaction;

import java.util.Hashtable;

/**
 * The ADM Urs implementation backed by an IAPQryCubeView.
 */
public class ADMUrsImp extends ADMUrs {

	// Constants

	public static final String CUBE_VIEW_PROPERTY_NAME = "Name";
	public static final String CUBE_VIEW_PROPERTY_DESCRIPTION = "Description";
	public static final String CUBE_VIEW_PROPERTY_ALE_EXPRESSION = "ALEExpression";
	public static final String CUBE_VIEW_PROPERTY_XML_EXPRESSION = "XMLExpression";
	public static final String CUBE_VIEW_PROPERTY_DESCRIPTIVE_EXPRESSION = "DescriptiveExpression";
	/**
	 * getPropertyValue maps these four layer-count names to edge types 3, 2, 0 and 1 in that
	 * order, and reports 0 when the view has no edge of that type.
	 */
	public static final String CUBE_VIEW_PROPERTY_SLICER_LAYER_COUNT = "SlicerLayerCount";
	public static final String CUBE_VIEW_PROPERTY_PAGE_LAYER_COUNT = "PageLayerCount";
	public static final String CUBE_VIEW_PROPERTY_ROW_LAYER_COUNT = "RowLayerCount";
	public static final String CUBE_VIEW_PROPERTY_COLUMN_LAYER_COUNT = "ColumnLayerCount";
	public static final String CUBE_VIEW_PROPERTY_SLICER_MEMBER_NAMES = "SlicerMemberNames";
	public static final String CUBE_VIEW_PROPERTY_CUBE = "Cube";
	/**
	 * Fixed view-level names in index order: getPropertyName returns entries 0 to 10 from here,
	 * and index 11 onward comes from the view's metadata class type. getPropertyValue matches
	 * these names ignoring case.
	 */
	public static final String[] CUBE_VIEW_PROPERTIES = {
		CUBE_VIEW_PROPERTY_NAME,
		CUBE_VIEW_PROPERTY_DESCRIPTION,
		CUBE_VIEW_PROPERTY_ALE_EXPRESSION,
		CUBE_VIEW_PROPERTY_XML_EXPRESSION,
		CUBE_VIEW_PROPERTY_DESCRIPTIVE_EXPRESSION,
		CUBE_VIEW_PROPERTY_SLICER_LAYER_COUNT,
		CUBE_VIEW_PROPERTY_PAGE_LAYER_COUNT,
		CUBE_VIEW_PROPERTY_ROW_LAYER_COUNT,
		CUBE_VIEW_PROPERTY_COLUMN_LAYER_COUNT,
		CUBE_VIEW_PROPERTY_SLICER_MEMBER_NAMES,
		CUBE_VIEW_PROPERTY_CUBE
	};

	/**
	 * Names reported for pages, data rows and data columns. Header rows and header columns report
	 * no properties at all.
	 */
	public static final String CUBE_VIEW_EDGE_PROPERTY_SEGMENT_NAME = "SegmentName";
	public static final String CUBE_VIEW_EDGE_PROPERTY_MEMBER_NAMES = "MemberNames";
	/**
	 * Index 0 is the segment name and index 1 the member-names table, in every page, row and
	 * column property lookup.
	 */
	public static final String[] CUBE_VIEW_EDGE_PROPERTIES = {
		CUBE_VIEW_EDGE_PROPERTY_SEGMENT_NAME,
		CUBE_VIEW_EDGE_PROPERTY_MEMBER_NAMES
	};

	/**
	 * Properties of the member behind a header cell or page label. Indent is derived from the
	 * member's "Relative Generation" value minus one, and Dimension comes from the member
	 * reference itself.
	 */
	public static final String CUBE_VIEW_MEMBER_PROPERTY_INDENT = "Indent";
	public static final String CUBE_VIEW_MEMBER_PROPERTY_DIMENSION = "Dimension";
	/**
	 * These two names occupy indexes 0 and 1, ahead of the member's own properties from its
	 * property iterator, which start at index 2.
	 */
	public static final String[] CUBE_VIEW_MEMBER_PROPERTIES = {
		CUBE_VIEW_MEMBER_PROPERTY_INDENT,
		CUBE_VIEW_MEMBER_PROPERTY_DIMENSION
	};

	/**
	 * Properties of a data cell. The boolean ones are computed from the cell value or its
	 * attribute on every call, not stored.
	 */
	public static final String CUBE_VIEW_CELL_PROPERTY_VALUE = "Value"; 
	public static final String CUBE_VIEW_CELL_PROPERTY_TEXT = "Text"; 
	public static final String CUBE_VIEW_CELL_PROPERTY_MISSING = "Missing"; 
	public static final String CUBE_VIEW_CELL_PROPERTY_NO_ACCESS = "NoAccess"; 
	public static final String CUBE_VIEW_CELL_PROPERTY_READ_ONLY = "ReadOnly"; 
	public static final String CUBE_VIEW_CELL_PROPERTY_READ_WRITE = "ReadWrite"; 
	public static final String CUBE_VIEW_CELL_PROPERTY_CHANGED = "Changed"; 
	public static final String CUBE_VIEW_CELL_PROPERTY_ZERO = "Zero"; 
	public static final String CUBE_VIEW_CELL_PROPERTY_MEMBER_NAMES = "MemberNames";
	/**
	 * Nine fixed names occupy indexes 0 to 8; getCellPropertyName maps index 9 and above onto the
	 * data cell's metadata class type.
	 */
	public static final String[] CUBE_VIEW_CELL_PROPERTIES = {
		CUBE_VIEW_CELL_PROPERTY_VALUE,
		CUBE_VIEW_CELL_PROPERTY_TEXT,
		CUBE_VIEW_CELL_PROPERTY_MISSING,
		CUBE_VIEW_CELL_PROPERTY_NO_ACCESS,
		CUBE_VIEW_CELL_PROPERTY_READ_ONLY,
		CUBE_VIEW_CELL_PROPERTY_READ_WRITE,
		CUBE_VIEW_CELL_PROPERTY_CHANGED,
		CUBE_VIEW_CELL_PROPERTY_ZERO,
		CUBE_VIEW_CELL_PROPERTY_MEMBER_NAMES
	};

	// Members
	
	protected IAPQryCubeView m_rCubeView = null;
	/**
	 * The view held above is the only data source; with it null, counts return 0, names and values
	 * return null, and the boolean cell checks fall back to their initial defaults. This
	 * transaction is optional: with it null, areCellsWriteable and haveCellsChanged return false,
	 * and commit and abort do nothing.
	 */
	protected IAPTransaction m_rTransaction = null;
	
	
	// Methods
	
	public void setCubeView(IAPQryCubeView rCubeView) {
		// Replaces the view outright; nothing is cached, so every later call reads from the new
		// view.
		m_rCubeView          = rCubeView;
	}
	
	/**
	 * Returns whatever view was last set, or null if none was set.
	 */
	public IAPQryCubeView getCubeView() {
		return m_rCubeView;
	}
	
	/**
	 * Nothing in this class begins a newly set transaction; only commitChangedCells and
	 * abortChangedCells call begin, after ending the current one.
	 */
	public void setTransaction(IAPTransaction rTransaction) {
		m_rTransaction       = rTransaction;
	}
	
	/**
	 * Returns the transaction last set, or null.
	 */
	public IAPTransaction getTransaction() {
		return m_rTransaction;
	}
	
	/**
	 * No setup or teardown is needed, because every accessor reads the view directly on each call.
	 */
	@Override
	public void initialize() throws Exception {}
	/**
	 * No resources are released here; the view and transaction remain whatever the setters last
	 * assigned.
	 */
	@Override
	public void terminate() throws Exception {}

	/**
	 * Nothing is preloaded: page, row, column and cell data are fetched through HsApUtility each
	 * time they are asked for.
	 */
	@Override
	public void load() throws Exception {}
	
	/**
	 * Reports write support for the grid as a whole, separately from the per-cell isCellWriteable
	 * check.
	 */
	@Override
	public boolean areCellsWriteable() throws Exception {
		// Depends only on a transaction being present; whether a given cell accepts a value is
		// decided by its attribute in isCellWriteable.
		return m_rTransaction != null;
	}
	
	/**
	 * Reports whether the transaction holds uncommitted changes.
	 */
	@Override
	public boolean haveCellsChanged() throws Exception {
		// Starts false, so a missing transaction reads as "nothing changed".
		boolean bCellsChanged = false;
		if (m_rTransaction != null)
			bCellsChanged = m_rTransaction.hasChanges();
		return bCellsChanged;
	}
	
	/**
	 * Commits pending cell edits through the held transaction.
	 */
	@Override
	public void commitChangedCells() throws Exception {
		// Without a transaction there is nothing to commit, and the call returns quietly.
		if (m_rTransaction != null) {
			m_rTransaction.commit();
			// Begins again straight after the commit, so the same transaction object stays open
			// for further edits.
			m_rTransaction.begin();
		}
	}
	
	/**
	 * Discards pending cell edits through the held transaction.
	 */
	@Override
	public void abortChangedCells() throws Exception {
		if (m_rTransaction != null) {
			m_rTransaction.abort();
			// Begins again after the abort, so editing can continue on the same transaction
			// object.
			m_rTransaction.begin();
		}
	}
	
	/**
	 * Counts the view-level properties as the 11 fixed names plus the property types of the view's
	 * metadata class. For example, a class type with 4 property types gives 15; with no class type
	 * the count is 11, and with no view it is 0.
	 */
	@Override
	public int getPropertyCount() throws Exception {

		int iPropertyCount = 0;
		if (m_rCubeView != null) {
			iPropertyCount += CUBE_VIEW_PROPERTIES.length;
			// Casts the view to IAPLeafObject to reach its class type; the same cast appears in
			// getPropertyName and getPropertyValue.
			IAPClassType rClassType = ((IAPLeafObject)m_rCubeView).getMetaClassType();
			if (rClassType != null)
				iPropertyCount += rClassType.getPropertyTypeCount();
		}
		return iPropertyCount;
	}

	/**
	 * Maps an index to a name: indexes below 11 come from CUBE_VIEW_PROPERTIES, and higher ones
	 * are shifted down by 11 into the class type.
	 */
	@Override
	public String getPropertyName(int iPropertyIndex) throws Exception {

		String rstPropertyName = null;
		if (m_rCubeView != null) {
			if (iPropertyIndex < CUBE_VIEW_PROPERTIES.length)
				rstPropertyName = CUBE_VIEW_PROPERTIES[iPropertyIndex];
			else {
				// For example, index 12 becomes class-type index 1. An index past the class type's
				// count, or a missing class type, leaves the name null.
				iPropertyIndex = iPropertyIndex - CUBE_VIEW_PROPERTIES.length;
				IAPClassType rClassType = ((IAPLeafObject)m_rCubeView).getMetaClassType();
				if (rClassType != null && iPropertyIndex < rClassType.getPropertyTypeCount())
					rstPropertyName = rClassType.getPropertyType(iPropertyIndex).getName();
			}
		}
		return rstPropertyName;
	}

	/**
	 * Goes through getPropertyName, so lookups by index and by name always resolve to the same
	 * property.
	 */
	@Override
	public Object getPropertyValue(int iPropertyIndex) throws Exception {

		return getPropertyValue(getPropertyName(iPropertyIndex));
	}

	/**
	 * Compares the name against each fixed name, ignoring case, and computes that value from the
	 * view. Any other name falls through to the view's metadata properties.
	 */
	@Override
	public Object getPropertyValue(String rstPropertyName) throws Exception {

		Object rPropertyValue = null;
		if (m_rCubeView != null) {
			if (rstPropertyName.equalsIgnoreCase(CUBE_VIEW_PROPERTY_NAME))
				rPropertyValue = ((IAPNamedObject)m_rCubeView).getName();
			else if (rstPropertyName.equalsIgnoreCase(CUBE_VIEW_PROPERTY_DESCRIPTION))
				rPropertyValue = ((IAPNamedObject)m_rCubeView).getDescription();
			else if (rstPropertyName.equalsIgnoreCase(CUBE_VIEW_PROPERTY_ALE_EXPRESSION))
				rPropertyValue = ((IAPQrySupportExpressions)m_rCubeView).getExpressionString(0);
			else if (rstPropertyName.equalsIgnoreCase(CUBE_VIEW_PROPERTY_XML_EXPRESSION))
				rPropertyValue = ((IAPQrySupportExpressions)m_rCubeView).getExpressionString(1);
			else if (rstPropertyName.equalsIgnoreCase(CUBE_VIEW_PROPERTY_DESCRIPTIVE_EXPRESSION))
				rPropertyValue = ((IAPQrySupportExpressions)m_rCubeView).getExpressionString(4);
			else if (rstPropertyName.equalsIgnoreCase(CUBE_VIEW_PROPERTY_SLICER_LAYER_COUNT)) {
				// Edge type 3 is used for the slicer layer count here and for the slicer member
				// names below.
				IAPQryCubeViewEdge rCubeViewEdge = HsApUtility.getCubeViewEdgeByType(m_rCubeView, 3);
				// A missing edge counts as 0 layers rather than null, so callers always get an
				// Integer back.
				rPropertyValue = new Integer(rCubeViewEdge == null ? 0 : rCubeViewEdge.getLayerCount());
			}
			else if (rstPropertyName.equalsIgnoreCase(CUBE_VIEW_PROPERTY_PAGE_LAYER_COUNT)) {
				IAPQryCubeViewEdge rCubeViewEdge = HsApUtility.getCubeViewEdgeByType(m_rCubeView, 2);
				rPropertyValue = new Integer(rCubeViewEdge == null ? 0 : rCubeViewEdge.getLayerCount());
			}
			else if (rstPropertyName.equalsIgnoreCase(CUBE_VIEW_PROPERTY_ROW_LAYER_COUNT)) {
				IAPQryCubeViewEdge rCubeViewEdge = HsApUtility.getCubeViewEdgeByType(m_rCubeView, 0);
				rPropertyValue = new Integer(rCubeViewEdge == null ? 0 : rCubeViewEdge.getLayerCount());
			}
			else if (rstPropertyName.equalsIgnoreCase(CUBE_VIEW_PROPERTY_COLUMN_LAYER_COUNT)) {
				IAPQryCubeViewEdge rCubeViewEdge = HsApUtility.getCubeViewEdgeByType(m_rCubeView, 1);
				rPropertyValue = new Integer(rCubeViewEdge == null ? 0 : rCubeViewEdge.getLayerCount());
			}
			else if (rstPropertyName.equalsIgnoreCase(CUBE_VIEW_PROPERTY_SLICER_MEMBER_NAMES)) {
				// The member-names table is built only when the slicer edge exists and the view
				// has at least one page; otherwise the value stays null.
				IAPQryCubeViewEdge rCubeViewEdge = HsApUtility.getCubeViewEdgeByType(m_rCubeView, 3);
				if (rCubeViewEdge != null && HsApUtility.getCubeViewPageCount(m_rCubeView) > 0) {
					Hashtable rDimensionNameToMemberNameHashtable = new Hashtable();
					// Passes -1 for page, row and column and sets only the first of the four
					// flags. The helper fills the new table that is returned.
					HsApUtility.fillCubeViewCellMemberNames(
						m_rCubeView, -1, -1, -1,
						true, false, false, false,
						rDimensionNameToMemberNameHashtable);
					rPropertyValue = rDimensionNameToMemberNameHashtable;
				}
			}
			else if (rstPropertyName.equalsIgnoreCase(CUBE_VIEW_PROPERTY_CUBE))
				rPropertyValue = m_rCubeView.getCube();
			else {
				// Fallback for names not in the fixed list: a readable metadata property with at
				// least one value returns a String[] of all its values in order if the type is
				// multi-valued, otherwise a single value. A property that is unreadable or has no
				// values returns null.
				IAPClassType rClassType = ((IAPLeafObject)m_rCubeView).getMetaClassType();
				if (rClassType != null) {
					IAPPropertyType rPropertyType = rClassType.getPropertyType(rstPropertyName);
					IAPPropertiedInstance rPropertiedInstance = (IAPPropertiedInstance)m_rCubeView;
					if (rPropertyType.isReadable()) {
						int iPropertyValueCount;
						// The value count is read once and reused as the array length, so each
						// index from 0 to count-1 is fetched exactly once.
						if ((iPropertyValueCount = rPropertiedInstance.getPropertyValueCount(rstPropertyName)) > 0) {
							if (rPropertyType.isMultiValue()) {
								String[] rastPropertyValue = new String[iPropertyValueCount];
								for (int iPropertyValue = 0; iPropertyValue < rastPropertyValue.length; iPropertyValue++)
									rastPropertyValue[iPropertyValue] = rPropertiedInstance.getPropertyValue(rstPropertyName, iPropertyValue);
								rPropertyValue = rastPropertyValue;
							}
							else
								rPropertyValue = rPropertiedInstance.getPropertyValue(rstPropertyName);
						}
					}
				}
			}
		}
		return rPropertyValue;
	}

	/**
	 * Delegates to HsApUtility; with no view the grid has 0 pages.
	 */
	@Override
	public int getPageCount() throws Exception {

		int iPageCount = 0;
		if (m_rCubeView != null)
			iPageCount = HsApUtility.getCubeViewPageCount(m_rCubeView);
		return iPageCount;
	}

	/**
	 * Every page has the same two properties, so the page index is not consulted.
	 */
	@Override
	public int getPagePropertyCount(int iPageIndex) throws Exception {

		int iPagePropertyCount = 0;
		if (m_rCubeView != null) {
			iPagePropertyCount += CUBE_VIEW_EDGE_PROPERTIES.length;
		}
		return iPagePropertyCount;
	}

	/**
	 * Index 0 gives SegmentName and index 1 gives MemberNames; any other index, or a null view,
	 * gives null.
	 */
	@Override
	public String getPagePropertyName(int iPageIndex, int iPropertyIndex) throws Exception {

		String rstPagePropertyName = null;
		if (m_rCubeView != null && iPropertyIndex < CUBE_VIEW_EDGE_PROPERTIES.length)
			rstPagePropertyName = CUBE_VIEW_EDGE_PROPERTIES[iPropertyIndex];
		return rstPagePropertyName;
	}

	/**
	 * Resolves the name first and reuses the by-name lookup.
	 */
	@Override
	public Object getPagePropertyValue(int iPageIndex, int iPropertyIndex) throws Exception {

		return getPagePropertyValue(iPageIndex, getPagePropertyName(iPageIndex, iPropertyIndex));
	}

	/**
	 * Handles the two edge property names, ignoring case; any other name returns null.
	 */
	@Override
	public Object getPagePropertyValue(int iPageIndex, String rstPropertyName) throws Exception {

		Object rPagePropertyValue = null;
		if (m_rCubeView != null) {
			if (rstPropertyName.equalsIgnoreCase(CUBE_VIEW_EDGE_PROPERTY_SEGMENT_NAME)) {
				// Takes the segment name from the same member reference that getPageLabel would
				// return for label 0 of this page.
				IAPQryMemberReference rMemberReference = HsApUtility.getCubeViewMemberReference(
					m_rCubeView, 2, iPageIndex, 0);
				if (rMemberReference != null)
					rPagePropertyValue = rMemberReference.getSegmentName();
			}
			else
				if (rstPropertyName.equalsIgnoreCase(CUBE_VIEW_EDGE_PROPERTY_MEMBER_NAMES)) {
					// As with the slicer, the table is built only when the edge of type 2 exists
					// and the view has pages. It is filled for this page with only the second flag
					// set.
					IAPQryCubeViewEdge rCubeViewEdge = HsApUtility.getCubeViewEdgeByType(m_rCubeView, 2);
					if (rCubeViewEdge != null && HsApUtility.getCubeViewPageCount(m_rCubeView) > 0) {
						Hashtable rDimensionNameToMemberNameHashtable = new Hashtable();
						HsApUtility.fillCubeViewCellMemberNames(
							m_rCubeView, iPageIndex, -1, -1,
							false, true, false, false,
							rDimensionNameToMemberNameHashtable);
						rPagePropertyValue = rDimensionNameToMemberNameHashtable;
					}
				}
		}
		return rPagePropertyValue;
	}
	
	/**
	 * The label count is the layer count of edge type 2, so it is the same for every page; a
	 * missing edge gives 0.
	 */
	@Override
	public int getPageLabelCount() throws Exception {

		int iPageLabelCount = 0;
		IAPQryCubeViewEdge rCubeViewEdge;
		if (m_rCubeView != null && (rCubeViewEdge = HsApUtility.getCubeViewEdgeByType(m_rCubeView, 2)) != null)
			iPageLabelCount = rCubeViewEdge.getLayerCount();
		return iPageLabelCount;
	}

	/**
	 * Returns the name of the member at the given label position of the page, or null when no
	 * member reference is found.
	 */
	@Override
	public String getPageLabel(int iPageIndex, int iPageLabelIndex) throws Exception {

		String rstPageLabel = null;
		if (m_rCubeView != null) {
			IAPQryMemberReference rMemberReference = HsApUtility.getCubeViewMemberReference(
				m_rCubeView, 2, iPageIndex, iPageLabelIndex);
			if (rMemberReference != null)
				rstPageLabel = ((IAPNamedObject)rMemberReference).getName();
		}
		return rstPageLabel;
	}

	/**
	 * A page label has the 2 fixed member properties plus one per item in the member's property
	 * iterator. For example, 3 iterator items give 5; no member reference gives 0.
	 */
	@Override
	public int getPageLabelPropertyCount(int iPageIndex, int iPageLabelIndex) throws Exception {

		int iPageLabelPropertyCount = 0;
		if (m_rCubeView != null) {
			IAPQryMemberReference rMemberReference = HsApUtility.getCubeViewMemberReference(
				m_rCubeView, 2, iPageIndex, iPageLabelIndex);
			if (rMemberReference != null) {
				iPageLabelPropertyCount += CUBE_VIEW_MEMBER_PROPERTIES.length;
				IAPIterator rPropertyIterator = ((IAPPropertiedInstance)rMemberReference).getPropertyIterator();
				iPageLabelPropertyCount += rPropertyIterator.getCount();
			}
		}
		return iPageLabelPropertyCount;
	}

	/**
	 * Maps an index to a name: index 0 is Indent and index 1 is Dimension. Higher indexes are
	 * shifted down by 2 and looked up in the member's property iterator, using the item's type as
	 * the name.
	 */
	@Override
	public String getPageLabelPropertyName(int iPageIndex, int iPageLabelIndex, int iPropertyIndex) throws Exception {

		String rstPageLabelPropertyName = null;
		if (m_rCubeView != null) {
			IAPQryMemberReference rMemberReference = HsApUtility.getCubeViewMemberReference(
				m_rCubeView, 2, iPageIndex, iPageLabelIndex);
			if (rMemberReference != null) {
				if (iPropertyIndex < CUBE_VIEW_MEMBER_PROPERTIES.length)
					rstPageLabelPropertyName = CUBE_VIEW_MEMBER_PROPERTIES[iPropertyIndex];
				else {
					iPropertyIndex = iPropertyIndex - CUBE_VIEW_MEMBER_PROPERTIES.length;
					IAPIterator rPropertyIterator = ((IAPPropertiedInstance)rMemberReference).getPropertyIterator();
					if (rPropertyIterator != null) {
						if (iPropertyIndex < rPropertyIterator.getCount()) {
							// For example, index 5 skips the iterator to position 3. An index at
							// or past the iterator count leaves the name null.
							rPropertyIterator.skipTo(iPropertyIndex);
							rstPageLabelPropertyName = ((IAPEdgeCellProperty)rPropertyIterator.item()).getType();
						}
					}
				}
			}
		}
		return rstPageLabelPropertyName;
	}

	@Override
	public Object getPageLabelPropertyValue(int iPageIndex, int iPageLabelIndex, int iPropertyIndex) throws Exception {

		// Resolves the index to a name with the same page and label, then delegates to the by-name
		// overload.
		return getPageLabelPropertyValue(iPageIndex, iPageLabelIndex, getPageLabelPropertyName(iPageIndex, iPageLabelIndex, iPropertyIndex));
	}

	@Override
	public Object getPageLabelPropertyValue(int iPageIndex, int iPageLabelIndex, String rstPropertyName) throws Exception {

		Object rPageLabelPropertyValue = null;
		if (m_rCubeView != null) {
			IAPQryMemberReference rMemberReference = HsApUtility.getCubeViewMemberReference(
				m_rCubeView, 2, iPageIndex, iPageLabelIndex);
			if (rMemberReference != null) {
				// Indent is "Relative Generation" minus one; for example, "3" gives 2. A value
				// that is absent or not numeric makes the parse fail, the exception is dropped,
				// and the result stays null.
				if (rstPropertyName.equalsIgnoreCase(CUBE_VIEW_MEMBER_PROPERTY_INDENT)) {
					try {
						rPageLabelPropertyValue = new Integer(
							Integer.parseInt(((IAPPropertiedInstance)rMemberReference).getPropertyValue("Relative Generation")) - 1);
					} catch (Exception rException) {}
				}
				else if (rstPropertyName.equalsIgnoreCase(CUBE_VIEW_MEMBER_PROPERTY_DIMENSION))
					rPageLabelPropertyValue = rMemberReference.getDimension();
				else {
					IAPPropertiedInstance rPropertiedInstance = (IAPPropertiedInstance)rMemberReference;
					int iPropertyValueCount;
					if ((iPropertyValueCount = rPropertiedInstance.getPropertyValueCount(rstPropertyName)) > 0) {
						// Unlike the view-level fallback, which checks isMultiValue, this chooses
						// an array by the actual count: two or more values give a String[], and
						// exactly one value gives that value alone.
						if (iPropertyValueCount > 1) {
							String[] rastPropertyValue = new String[iPropertyValueCount];
							for (int iPropertyValue = 0; iPropertyValue < rastPropertyValue.length; iPropertyValue++)
								rastPropertyValue[iPropertyValue] = rPropertiedInstance.getPropertyValue(rstPropertyName, iPropertyValue);
							rPageLabelPropertyValue = rastPropertyValue;
						} else
							rPageLabelPropertyValue = rPropertiedInstance.getPropertyValue(rstPropertyName);
					}
				}
			}
		}
		return rPageLabelPropertyValue;
	}

	/**
	 * Total grid rows are the page's data rows on edge type 0 plus the column-header rows, which
	 * equal the column edge's layer count. For example, 10 data rows and 2 column layers give 12.
	 * If there are no data rows the result is 0, and no header rows are added.
	 */
	@Override
	public int getRowCount(int iPageIndex) throws Exception {

		int iRowCount = 0;
		IAPQryCubeViewEdge rCubeViewEdge;
		if (m_rCubeView != null && (rCubeViewEdge = HsApUtility.getCubeViewEdgeByType(m_rCubeView, 0)) != null) {
			if ((iRowCount = rCubeViewEdge.getResultCount(2, iPageIndex)) > 0) {
				if ((rCubeViewEdge = HsApUtility.getCubeViewEdgeByType(m_rCubeView, 1)) != null)
					iRowCount += rCubeViewEdge.getLayerCount();
			}
		}
		return iRowCount;
	}

	/**
	 * One header column per layer of the row edge, so a row edge with 3 layers puts row-header
	 * names in grid columns 0 to 2.
	 */
	@Override
	public int getRowHeaderColumnCount(int iPageIndex) throws Exception {

		int iRowHeaderColumnCount = 0;
		IAPQryCubeViewEdge rCubeViewEdge;
		if (m_rCubeView != null && (rCubeViewEdge = HsApUtility.getCubeViewEdgeByType(m_rCubeView, 0)) != null)
			iRowHeaderColumnCount = rCubeViewEdge.getLayerCount();
		return iRowHeaderColumnCount;
	}

	/**
	 * Grid rows inside the column-header band have no properties; every row below it has the 2
	 * edge properties.
	 */
	@Override
	public int getRowPropertyCount(int iPageIndex, int iRowIndex) throws Exception {

		int iRowPropertyCount = 0;
		if (m_rCubeView != null) {
			int iColumnHeaderRowCount = getColumnHeaderRowCount(iPageIndex);
			if (iRowIndex >= iColumnHeaderRowCount)
				iRowPropertyCount += CUBE_VIEW_EDGE_PROPERTIES.length;
		}
		return iRowPropertyCount;
	}

	/**
	 * Same band check as the count, so a header row returns null for every index.
	 */
	@Override
	public String getRowPropertyName(int iPageIndex, int iRowIndex, int iPropertyIndex) throws Exception {

		String rstRowPropertyName = null;
		if (m_rCubeView != null) {
			int iColumnHeaderRowCount = getColumnHeaderRowCount(iPageIndex);
			if (iRowIndex >= iColumnHeaderRowCount && iPropertyIndex < CUBE_VIEW_EDGE_PROPERTIES.length)
				rstRowPropertyName = CUBE_VIEW_EDGE_PROPERTIES[iPropertyIndex];
		}
		return rstRowPropertyName;
	}

	/**
	 * Resolves the name for this grid row and delegates to the by-name overload.
	 */
	@Override
	public Object getRowPropertyValue(int iPageIndex, int iRowIndex, int iPropertyIndex) throws Exception {

		return getRowPropertyValue(iPageIndex, iRowIndex, getRowPropertyName(iPageIndex, iRowIndex, iPropertyIndex));
	}

	/**
	 * Converts the grid row to a data row by subtracting the header rows. For example, with 2
	 * column layers, grid row 5 is data row 3. Header rows and unknown names return null.
	 */
	@Override
	public Object getRowPropertyValue(int iPageIndex, int iRowIndex, String rstPropertyName) throws Exception {

		Object rRowPropertyValue = null;
		if (m_rCubeView != null) {
			int iColumnHeaderRowCount = getColumnHeaderRowCount(iPageIndex);
			if (iRowIndex >= iColumnHeaderRowCount) {
				if (rstPropertyName.equalsIgnoreCase(CUBE_VIEW_EDGE_PROPERTY_SEGMENT_NAME)) {
					IAPQryMemberReference rMemberReference = HsApUtility.getCubeViewMemberReference(
						m_rCubeView,
						iPageIndex, 0, iRowIndex - iColumnHeaderRowCount, 0);
					if (rMemberReference != null)
						rRowPropertyValue = rMemberReference.getSegmentName();
				}
				else
					if (rstPropertyName.equalsIgnoreCase(CUBE_VIEW_EDGE_PROPERTY_MEMBER_NAMES)) {
						// The table is filled for this page and data row with only the third flag
						// set, and only when the row edge exists and the view has pages.
						IAPQryCubeViewEdge rCubeViewEdge = HsApUtility.getCubeViewEdgeByType(m_rCubeView, 0);
						if (rCubeViewEdge != null && HsApUtility.getCubeViewPageCount(m_rCubeView) > 0) {
							Hashtable rDimensionNameToMemberNameHashtable = new Hashtable();
							HsApUtility.fillCubeViewCellMemberNames(
								m_rCubeView, iPageIndex, iRowIndex - iColumnHeaderRowCount, -1,
								false, false, true, false,
								rDimensionNameToMemberNameHashtable);
							rRowPropertyValue = rDimensionNameToMemberNameHashtable;
						}
					}
			}
		}
		return rRowPropertyValue;
	}

	/**
	 * Mirrors getRowCount: the page's data columns on edge type 1 plus one leading column per
	 * row-edge layer, or 0 when the page has no data columns.
	 */
	@Override
	public int getColumnCount(int iPageIndex) throws Exception {

		int iColumnCount = 0;
		IAPQryCubeViewEdge rCubeViewEdge;
		if (m_rCubeView != null && (rCubeViewEdge = HsApUtility.getCubeViewEdgeByType(m_rCubeView, 1)) != null) {
			if ((iColumnCount = rCubeViewEdge.getResultCount(2, iPageIndex)) > 0) {
				if ((rCubeViewEdge = HsApUtility.getCubeViewEdgeByType(m_rCubeView, 0)) != null)
					iColumnCount += rCubeViewEdge.getLayerCount();
			}
		}
		return iColumnCount;
	}

	/**
	 * One header row per layer of the column edge; getRowCount and every cell method use this as
	 * the row offset of the data area.
	 */
	@Override
	public int getColumnHeaderRowCount(int iPageIndex) throws Exception {

		int iColumnHeaderRowCount = 0;
		IAPQryCubeViewEdge rCubeViewEdge;
		if (m_rCubeView != null && (rCubeViewEdge = HsApUtility.getCubeViewEdgeByType(m_rCubeView, 1)) != null)
			iColumnHeaderRowCount = rCubeViewEdge.getLayerCount();
		return iColumnHeaderRowCount;
	}

	/**
	 * Grid columns inside the row-header band have no properties; every column to their right has
	 * the 2 edge properties.
	 */
	@Override
	public int getColumnPropertyCount(int iPageIndex, int iColumnIndex) throws Exception {

		int iColumnPropertyCount = 0;
		if (m_rCubeView != null) {
			int iRowHeaderColumnCount = getRowHeaderColumnCount(iPageIndex);
			if (iColumnIndex >= iRowHeaderColumnCount) {
				iColumnPropertyCount += CUBE_VIEW_EDGE_PROPERTIES.length;
			}
		}
		return iColumnPropertyCount;
	}

	/**
	 * Uses the same band check as the count, so a header column returns null for every index.
	 */
	@Override
	public String getColumnPropertyName(int iPageIndex, int iColumnIndex, int iPropertyIndex) throws Exception {

		String rstColumnPropertyName = null;
		if (m_rCubeView != null) {
			int iRowHeaderColumnCount = getRowHeaderColumnCount(iPageIndex);
			if (iColumnIndex >= iRowHeaderColumnCount && iPropertyIndex < CUBE_VIEW_EDGE_PROPERTIES.length)
				rstColumnPropertyName = CUBE_VIEW_EDGE_PROPERTIES[iPropertyIndex];
		}
		return rstColumnPropertyName;
	}

	/**
	 * Resolves the name for this grid column and delegates to the by-name overload.
	 */
	@Override
	public Object getColumnPropertyValue(int iPageIndex, int iColumnIndex, int iPropertyIndex) throws Exception {

		return getColumnPropertyValue(iPageIndex, iColumnIndex, getColumnPropertyName(iPageIndex, iColumnIndex, iPropertyIndex));
	}

	/**
	 * Converts the grid column to a data column by subtracting the header columns. For example,
	 * with 3 row layers, grid column 4 is data column 1.
	 */
	@Override
	public Object getColumnPropertyValue(int iPageIndex, int iColumnIndex, String rstPropertyName) throws Exception {

		Object rColumnPropertyValue = null;
		if (m_rCubeView != null) {
			int iRowHeaderColumnCount = getRowHeaderColumnCount(iPageIndex);
			if (iColumnIndex >= iRowHeaderColumnCount) {
				if (rstPropertyName.equalsIgnoreCase(CUBE_VIEW_EDGE_PROPERTY_SEGMENT_NAME)) {
					IAPQryMemberReference rMemberReference = HsApUtility.getCubeViewMemberReference(
						m_rCubeView,
						iPageIndex, 1, iColumnIndex - iRowHeaderColumnCount, 0);
					if (rMemberReference != null)
						rColumnPropertyValue = rMemberReference.getSegmentName();
				}
				else
					if (rstPropertyName.equalsIgnoreCase(CUBE_VIEW_EDGE_PROPERTY_MEMBER_NAMES)) {
						// The table is filled for this page and data column with only the fourth
						// flag set, when the column edge exists and the view has pages.
						IAPQryCubeViewEdge rCubeViewEdge = HsApUtility.getCubeViewEdgeByType(m_rCubeView, 1);
						if (rCubeViewEdge != null && HsApUtility.getCubeViewPageCount(m_rCubeView) > 0) {
							Hashtable rDimensionNameToMemberNameHashtable = new Hashtable();
							HsApUtility.fillCubeViewCellMemberNames(
								m_rCubeView, iPageIndex, -1, iColumnIndex - iRowHeaderColumnCount,
								false, false, false, true,
								rDimensionNameToMemberNameHashtable);
							rColumnPropertyValue = rDimensionNameToMemberNameHashtable;
						}
					}
			}
		}
		return rColumnPropertyValue;
	}

	/**
	 * Header and corner cells are always readable. A data cell is readable unless its attribute is
	 * no-access, and with no view the result is true.
	 */
	@Override
	public boolean isCellReadable(int iPageIndex, int iRowIndex, int iColumnIndex) throws Exception {

		boolean bCellReadable = true;
		if (m_rCubeView != null) {
			int iRowHeaderColumnCount = getRowHeaderColumnCount(iPageIndex);
			int iColumnHeaderRowCount = getColumnHeaderRowCount(iPageIndex);
			if (iRowIndex >= iColumnHeaderRowCount && iColumnIndex >= iRowHeaderColumnCount) {
				int iCellAttribute = HsApUtility.getCubeViewCellAttribute(m_rCubeView, iPageIndex,
																		  iRowIndex - iColumnHeaderRowCount, iColumnIndex - iRowHeaderColumnCount);
				bCellReadable = !m_rCubeView.isNoAccess(iCellAttribute);
			}
			else
				bCellReadable = true;
		}
		return bCellReadable;
	}

	/**
	 * Only data cells can be writable, and only when their attribute is read-write. Header cells
	 * and a null view give false, and the transaction is not consulted here.
	 */
	@Override
	public boolean isCellWriteable(int iPageIndex, int iRowIndex, int iColumnIndex) throws Exception {

		boolean bCellWriteable = false;
		if (m_rCubeView != null) {
			int iRowHeaderColumnCount = getRowHeaderColumnCount(iPageIndex);
			int iColumnHeaderRowCount = getColumnHeaderRowCount(iPageIndex);
			if (iRowIndex >= iColumnHeaderRowCount && iColumnIndex >= iRowHeaderColumnCount) {
				int iCellAttribute = HsApUtility.getCubeViewCellAttribute(m_rCubeView, iPageIndex,
																		  iRowIndex - iColumnHeaderRowCount, iColumnIndex - iRowHeaderColumnCount);
				bCellWriteable = m_rCubeView.isReadWrite(iCellAttribute);
			}
			else
				bCellWriteable = false;
		}
		return bCellWriteable;
	}

	/**
	 * A data cell is missing when its value equals Double.MAX_VALUE, the same marker setCellObject
	 * writes for null. Header cells give false, and a null view gives true.
	 */
	@Override
	public boolean isCellMissing(int iPageIndex, int iRowIndex, int iColumnIndex) throws Exception {

		boolean bCellMissing = true;
		if (m_rCubeView != null) {
			int iRowHeaderColumnCount = getRowHeaderColumnCount(iPageIndex);
			int iColumnHeaderRowCount = getColumnHeaderRowCount(iPageIndex);
			if (iRowIndex >= iColumnHeaderRowCount && iColumnIndex >= iRowHeaderColumnCount) {
				double dCellValue = HsApUtility.getCubeViewCellValue(m_rCubeView, iPageIndex,
																	 iRowIndex - iColumnHeaderRowCount, iColumnIndex - iRowHeaderColumnCount);
				bCellMissing = dCellValue == Double.MAX_VALUE;
			}
			else
				bCellMissing = false;
		}
		return bCellMissing;
	}

	/**
	 * Reports the helper's dirty flag for data cells; header cells and a null view give false.
	 */
	@Override
	public boolean isCellChanged(int iPageIndex, int iRowIndex, int iColumnIndex) throws Exception {

		boolean bCellChanged = false;
		if (m_rCubeView != null) {
			int iRowHeaderColumnCount = getRowHeaderColumnCount(iPageIndex);
			int iColumnHeaderRowCount = getColumnHeaderRowCount(iPageIndex);
			if (iRowIndex >= iColumnHeaderRowCount && iColumnIndex >= iRowHeaderColumnCount)
				bCellChanged = HsApUtility.getCubeViewCellDirty(m_rCubeView, iPageIndex,
																iRowIndex - iColumnHeaderRowCount, iColumnIndex - iRowHeaderColumnCount);
			else
				bCellChanged = false;
		}
		return bCellChanged;
	}

	/**
	 * Returns 7 for data cells, 9 for header and corner cells, and 0 with no view.
	 */
	@Override
	public int getCellType(int iPageIndex, int iRowIndex, int iColumnIndex) throws Exception {

		int iCellType = 0;
		if (m_rCubeView != null) {
			int iRowHeaderColumnCount = getRowHeaderColumnCount(iPageIndex);
			int iColumnHeaderRowCount = getColumnHeaderRowCount(iPageIndex);
			if (iRowIndex >= iColumnHeaderRowCount && iColumnIndex >= iRowHeaderColumnCount) {
				iCellType = 7;
			}
			else
				iCellType = 9;
		}
		return iCellType;
	}

	/**
	 * Returns 3 for data cells, 1 for header and corner cells, and 0 with no view.
	 */
	@Override
	public int getCellFormat(int iPageIndex, int iRowIndex, int iColumnIndex) throws Exception {

		int iCellFormat = 0;
		if (m_rCubeView != null) {
			int iRowHeaderColumnCount = getRowHeaderColumnCount(iPageIndex);
			int iColumnHeaderRowCount = getColumnHeaderRowCount(iPageIndex);
			if (iRowIndex >= iColumnHeaderRowCount && iColumnIndex >= iRowHeaderColumnCount)
				iCellFormat = 3;
			else
				iCellFormat = 1;
		}
		return iCellFormat;
	}

	/**
	 * Writes only to data cells whose attribute is accessible and read-write; header cells and
	 * other cells are ignored silently. A null object means "missing", and any object that is not
	 * a Double fails the cast. bFormatted is not used.
	 */
	@Override
	public void setCellObject(int iPageIndex, int iRowIndex, int iColumnIndex, boolean bFormatted, Object rCellObject) throws Exception {

		if (m_rCubeView != null) {
			int iRowHeaderColumnCount = getRowHeaderColumnCount(iPageIndex);
			int iColumnHeaderRowCount = getColumnHeaderRowCount(iPageIndex);
			if (iRowIndex >= iColumnHeaderRowCount && iColumnIndex >= iRowHeaderColumnCount) {
				IAPMdDataCell rDataCell = HsApUtility.getCubeViewCell(m_rCubeView, iPageIndex, iRowIndex - iColumnHeaderRowCount, iColumnIndex - iRowHeaderColumnCount);
				int iCellAttribute = HsApUtility.getCubeViewCellAttribute(m_rCubeView, iPageIndex,
																		  iRowIndex - iColumnHeaderRowCount, iColumnIndex - iRowHeaderColumnCount);
				// Writing is gated on the same read-write attribute that isCellWriteable reports.
				if (!m_rCubeView.isNoAccess(iCellAttribute) && m_rCubeView.isReadWrite(iCellAttribute)) {
					// Double.MAX_VALUE stands for a missing cell, 1.7976931348623155E308 for a no-access cell
					double dCellValue;
					if (rCellObject == null)
						dCellValue = Double.MAX_VALUE;
					else
						dCellValue = ((Double)rCellObject).doubleValue();
					// Leaves the cell untouched when the new value equals its current value. A
					// missing value clears the data, and any other value is stored unless it
					// matches one of the two marker values.
					if (dCellValue != rDataCell.getValue()) {
							if (dCellValue == Double.MAX_VALUE)
								rDataCell.clearData();
							else {
							if (dCellValue != Double.MAX_VALUE && dCellValue != 1.7976931348623155E308)
								rDataCell.setValue(dCellValue);
						}
					}
				}
			}
		}
	}

	/**
	 * Returns a value by region: the corner block gives "", a column-header cell gives the name of
	 * the column-edge member at that layer, and a row-header cell gives the name of the row-edge
	 * member. A data cell gives its value, as text if formatted or as a Double otherwise.
	 */
	@Override
	public Object getCellObject(int iPageIndex, int iRowIndex, int iColumnIndex, boolean bFormatted) throws Exception {

		Object rCellObject = null;
		if (m_rCubeView != null) {
			int iRowHeaderColumnCount = getRowHeaderColumnCount(iPageIndex);
			int iColumnHeaderRowCount = getColumnHeaderRowCount(iPageIndex);
			if (iRowIndex < iColumnHeaderRowCount && iColumnIndex < iRowHeaderColumnCount)
				rCellObject = "";
			else if (iRowIndex < iColumnHeaderRowCount) {
				// For a column header, the data column is the offset into the edge and the grid
				// row is the layer. For example, with 3 row layers, grid cell (1, 5) asks for
				// column 2, layer 1.
				IAPQryMemberReference rMemberReference = HsApUtility.getCubeViewMemberReference(
					m_rCubeView, iPageIndex, 1, iColumnIndex - iRowHeaderColumnCount, iRowIndex);
				if (rMemberReference != null)
					rCellObject = ((IAPNamedObject)rMemberReference).getName();
			}
			else if (iColumnIndex < iRowHeaderColumnCount) {
				IAPQryMemberReference rMemberReference = HsApUtility.getCubeViewMemberReference(
					m_rCubeView, iPageIndex, 0, iRowIndex - iColumnHeaderRowCount, iColumnIndex);
				if (rMemberReference != null)
					rCellObject = ((IAPNamedObject)rMemberReference).getName();
			}
			else {
				double dCellValue = HsApUtility.getCubeViewCellValue(m_rCubeView, iPageIndex,
																	 iRowIndex - iColumnHeaderRowCount, iColumnIndex - iRowHeaderColumnCount);
				// Missing and no-access markers become null, so callers never see the sentinel
				// doubles as numbers.
				if (dCellValue != Double.MAX_VALUE && dCellValue != 1.7976931348623155E308) {
					if (bFormatted)
						rCellObject = Double.toString(dCellValue);
					else
						rCellObject = new Double(dCellValue);
				}
				else
					rCellObject = null;
			}
		}
		return rCellObject;
	}

	/**
	 * The corner cell (0, 0) spans every header row, and the other corner cells report 0 because
	 * they are covered. A row-header cell spans as many rows as the helper reports repeats of its
	 * member along edge 0, and all other cells span 1.
	 */
	@Override
	public int getCellRowSpan(int iPageIndex, int iRowIndex, int iColumnIndex) throws Exception {

		int iCellRowSpan = 1;
		if (m_rCubeView != null) {
			int iRowHeaderColumnCount = getRowHeaderColumnCount(iPageIndex);
			int iColumnHeaderRowCount = getColumnHeaderRowCount(iPageIndex);
			if (iRowIndex < iColumnHeaderRowCount && iColumnIndex < iRowHeaderColumnCount) {
				if (iRowIndex == 0 && iColumnIndex == 0)
					iCellRowSpan = iColumnHeaderRowCount;
				else
					iCellRowSpan = 0;
			}
			else if (iRowIndex < iColumnHeaderRowCount)
				iCellRowSpan = 1;
			else if (iColumnIndex < iRowHeaderColumnCount)
				iCellRowSpan = HsApUtility.getCubeViewMemberRepeat(
					m_rCubeView, iPageIndex, 0,
					iRowIndex - iColumnHeaderRowCount, iColumnIndex, true);
			else
				iCellRowSpan = 1;
		}
		return iCellRowSpan;
	}

	/**
	 * Mirrors getCellRowSpan across the other axis. The corner cell (0, 0) spans every header
	 * column, and a column-header cell spans its member's repeat count along edge 1.
	 */
	@Override
	public int getCellColumnSpan(int iPageIndex, int iRowIndex, int iColumnIndex) throws Exception {

		int iCellColumnSpan = 1;
		if (m_rCubeView != null) {
			int iRowHeaderColumnCount = getRowHeaderColumnCount(iPageIndex);
			int iColumnHeaderRowCount = getColumnHeaderRowCount(iPageIndex);
			if (iRowIndex < iColumnHeaderRowCount && iColumnIndex < iRowHeaderColumnCount) {
				if (iRowIndex == 0 && iColumnIndex == 0)
					iCellColumnSpan = iRowHeaderColumnCount;
				else
					iCellColumnSpan = 0;
			}
			else if (iRowIndex < iColumnHeaderRowCount)
				iCellColumnSpan = HsApUtility.getCubeViewMemberRepeat(
					m_rCubeView, iPageIndex, 1,
					iColumnIndex - iRowHeaderColumnCount, iRowIndex, true);
			else if (iColumnIndex < iRowHeaderColumnCount)
				iCellColumnSpan = 1;
			else
				iCellColumnSpan = 1;
		}
		return iCellColumnSpan;
	}

	/**
	 * Returns 2 for the corner block and column headers, 1 for row headers, 3 for data cells, and
	 * 0 with no view.
	 */
	@Override
	public int getCellHorizontalAlignment(int iPageIndex, int iRowIndex, int iColumnIndex) throws Exception {

		int iCellHorizontalAlignment = 0;
		if (m_rCubeView != null) {
			int iRowHeaderColumnCount = getRowHeaderColumnCount(iPageIndex);
			int iColumnHeaderRowCount = getColumnHeaderRowCount(iPageIndex);
			if (iRowIndex < iColumnHeaderRowCount && iColumnIndex < iRowHeaderColumnCount)
				iCellHorizontalAlignment = 2;
			else if (iRowIndex < iColumnHeaderRowCount)
				iCellHorizontalAlignment = 2;
			else if (iColumnIndex < iRowHeaderColumnCount)
				iCellHorizontalAlignment = 1;
			else
				iCellHorizontalAlignment = 3;
		}
		return iCellHorizontalAlignment;
	}

	/**
	 * Returns 4 for column-header cells and 5 for every other region, or 0 with no view.
	 */
	@Override
	public int getCellVerticalAlignment(int iPageIndex, int iRowIndex, int iColumnIndex) throws Exception {

		int iCellVerticalAlignment = 0;
		if (m_rCubeView != null) {
			int iRowHeaderColumnCount = getRowHeaderColumnCount(iPageIndex);
			int iColumnHeaderRowCount = getColumnHeaderRowCount(iPageIndex);
			if (iRowIndex < iColumnHeaderRowCount && iColumnIndex < iRowHeaderColumnCount)
				iCellVerticalAlignment = 5;
			else if (iRowIndex < iColumnHeaderRowCount)
				iCellVerticalAlignment = 4;
			else if (iColumnIndex < iRowHeaderColumnCount)
				iCellVerticalAlignment = 5;
			else
				iCellVerticalAlignment = 5;
		}
		return iCellVerticalAlignment;
	}

	/**
	 * Only row-header cells get a horizontal indent: their member's "Relative Generation" minus
	 * one. Corner, column-header and data cells, or a failed parse, give 0.
	 */
	@Override
	public int getCellHorizontalIndent(int iPageIndex, int iRowIndex, int iColumnIndex) throws Exception {

		int iCellHorizontalIndent = 0;
		if (m_rCubeView != null) {
			int iRowHeaderColumnCount = getRowHeaderColumnCount(iPageIndex);
			int iColumnHeaderRowCount = getColumnHeaderRowCount(iPageIndex);
			if ((iRowIndex >= iColumnHeaderRowCount || iColumnIndex >= iRowHeaderColumnCount)) {
				if (iRowIndex >= iColumnHeaderRowCount && iColumnIndex < iRowHeaderColumnCount) {
					IAPQryMemberReference rMemberReference = HsApUtility.getCubeViewMemberReference(
						m_rCubeView, iPageIndex, 0, iRowIndex - iColumnHeaderRowCount, iColumnIndex);
					if (rMemberReference != null) {
						try {
							iCellHorizontalIndent = Integer.parseInt(
								((IAPPropertiedInstance)rMemberReference).getPropertyValue("Relative Generation")) - 1;
						} catch (Exception rException) {
						}
					}
				}
			}
		}
		return iCellHorizontalIndent;
	}

	/**
	 * The outer test excludes the corner block, so the inner test matches only column-header
	 * cells. Their vertical indent is "Relative Generation" minus one, and failure gives 0.
	 */
	@Override
	public int getCellVerticalIndent(int iPageIndex, int iRowIndex, int iColumnIndex) throws Exception {

		int iCellVerticalIndent = 0;
		if (m_rCubeView != null) {
			int iRowHeaderColumnCount = getRowHeaderColumnCount(iPageIndex);
			int iColumnHeaderRowCount = getColumnHeaderRowCount(iPageIndex);
			if ((iRowIndex >= iColumnHeaderRowCount || iColumnIndex >= iRowHeaderColumnCount)) {
				if (iRowIndex < iColumnHeaderRowCount) {
					IAPQryMemberReference rMemberReference = HsApUtility.getCubeViewMemberReference(
						m_rCubeView, iPageIndex, 1, iColumnIndex - iRowHeaderColumnCount, iRowIndex);
					if (rMemberReference != null) {
						try {
							iCellVerticalIndent = Integer.parseInt(
								((IAPPropertiedInstance)rMemberReference).getPropertyValue("Relative Generation")) - 1;
						} catch (Exception rException) {
						}
					}
				}
			}
		}
		return iCellVerticalIndent;
	}

	/**
	 * A data cell counts 9 fixed names plus its metadata class's property types. A header cell
	 * counts 2 member names plus its iterator items, and a corner cell counts 0.
	 */
	@Override
	public int getCellPropertyCount(int iPageIndex, int iRowIndex, int iColumnIndex) throws Exception {

		int iCellPropertyCount = 0;
		if (m_rCubeView != null) {
			int iRowHeaderColumnCount = getRowHeaderColumnCount(iPageIndex);
			int iColumnHeaderRowCount = getColumnHeaderRowCount(iPageIndex);
			if (iRowIndex >= iColumnHeaderRowCount || iColumnIndex >= iRowHeaderColumnCount) {
				if (iRowIndex >= iColumnHeaderRowCount && iColumnIndex >= iRowHeaderColumnCount) {
					IAPMdDataCell rDataCell = HsApUtility.getCubeViewCell(m_rCubeView, iPageIndex, iRowIndex - iColumnHeaderRowCount, iColumnIndex - iRowHeaderColumnCount);
					if (rDataCell != null) {
						iCellPropertyCount += CUBE_VIEW_CELL_PROPERTIES.length;
						IAPClassType rClassType = ((IAPLeafObject)rDataCell).getMetaClassType();
						if (rClassType != null)
							iCellPropertyCount += rClassType.getPropertyTypeCount();
					}
				}
				else {
					// Picks the row edge (0) when the cell is in the row-header band, and
					// otherwise the column edge (1), using the same coordinates as getCellObject.
					IAPQryMemberReference rMemberReference;
					if (iColumnIndex < iRowHeaderColumnCount)
						rMemberReference = HsApUtility.getCubeViewMemberReference(
							m_rCubeView, iPageIndex, 0, iRowIndex - iColumnHeaderRowCount, iColumnIndex);
					else
						rMemberReference = HsApUtility.getCubeViewMemberReference(
							m_rCubeView, iPageIndex, 1, iColumnIndex - iRowHeaderColumnCount, iRowIndex);
					if (rMemberReference != null) {
						iCellPropertyCount += CUBE_VIEW_MEMBER_PROPERTIES.length;
						IAPIterator rPropertyIterator = ((IAPPropertiedInstance)rMemberReference).getPropertyIterator();
						iCellPropertyCount += rPropertyIterator.getCount();
					}
				}
			}
		}
		return iCellPropertyCount;
	}

	/**
	 * Uses the same regions and index split as getCellPropertyCount, so every index below that
	 * count resolves to a name.
	 */
	@Override
	public String getCellPropertyName(int iPageIndex, int iRowIndex, int iColumnIndex, int iPropertyIndex) throws Exception {

		String rstCellPropertyName = null;
		if (m_rCubeView != null) {
			int iRowHeaderColumnCount = getRowHeaderColumnCount(iPageIndex);
			int iColumnHeaderRowCount = getColumnHeaderRowCount(iPageIndex);
			if (iRowIndex >= iColumnHeaderRowCount || iColumnIndex >= iRowHeaderColumnCount) {
				if (iRowIndex >= iColumnHeaderRowCount && iColumnIndex >= iRowHeaderColumnCount) {
					IAPMdDataCell rDataCell = HsApUtility.getCubeViewCell(m_rCubeView, iPageIndex, iRowIndex - iColumnHeaderRowCount, iColumnIndex - iRowHeaderColumnCount);
					if (rDataCell != null) {
						if (iPropertyIndex < CUBE_VIEW_CELL_PROPERTIES.length)
							rstCellPropertyName = CUBE_VIEW_CELL_PROPERTIES[iPropertyIndex];
						else {
							// For example, index 11 becomes class-type index 2; an index beyond
							// the class type's count gives null.
							iPropertyIndex = iPropertyIndex - CUBE_VIEW_CELL_PROPERTIES.length;
							IAPClassType rClassType = ((IAPLeafObject)rDataCell).getMetaClassType();
							if (rClassType != null && iPropertyIndex < rClassType.getPropertyTypeCount())
								rstCellPropertyName = rClassType.getPropertyType(iPropertyIndex).getName();
						}
					}
				}
				else {
					IAPQryMemberReference rMemberReference;
					if (iColumnIndex < iRowHeaderColumnCount)
						rMemberReference = HsApUtility.getCubeViewMemberReference(
							m_rCubeView, iPageIndex, 0, iRowIndex - iColumnHeaderRowCount, iColumnIndex);
					else
						rMemberReference = HsApUtility.getCubeViewMemberReference(
							m_rCubeView, iPageIndex, 1, iColumnIndex - iRowHeaderColumnCount, iRowIndex);
					if (rMemberReference != null) {
						if (iPropertyIndex < CUBE_VIEW_MEMBER_PROPERTIES.length)
							rstCellPropertyName = CUBE_VIEW_MEMBER_PROPERTIES[iPropertyIndex];
						else {
							iPropertyIndex = iPropertyIndex - CUBE_VIEW_MEMBER_PROPERTIES.length;
							IAPIterator rPropertyIterator = ((IAPPropertiedInstance)rMemberReference).getPropertyIterator();
							if (rPropertyIterator != null) {
								if (iPropertyIndex < rPropertyIterator.getCount()) {
									// Header-cell names past the two fixed ones come from the
									// iterator item at the shifted position; for example, index 3
									// reads item 1.
									rPropertyIterator.skipTo(iPropertyIndex);
									rstCellPropertyName = ((IAPEdgeCellProperty)rPropertyIterator.item()).getType();
								}
							}
						}
					}
				}
			}
		}
		return rstCellPropertyName;
	}

	/**
	 * Resolves the name for the same cell and delegates, so index order matches
	 * getCellPropertyName.
	 */
	@Override
	public Object getCellPropertyValue(int iPageIndex, int iRowIndex, int iColumnIndex, int iPropertyIndex) throws Exception {

		return getCellPropertyValue(iPageIndex, iRowIndex, iColumnIndex, getCellPropertyName(iPageIndex, iRowIndex, iColumnIndex, iPropertyIndex));
	}

	/**
	 * Dispatches by region and then by name. Data cells compute the fixed properties from the
	 * value or attribute and otherwise fall back to metadata, while header cells use the member
	 * reference. Corner cells and a null view give null.
	 */
	@Override
	public Object getCellPropertyValue(int iPageIndex, int iRowIndex, int iColumnIndex, String rstPropertyName) throws Exception {

		Object rCellPropertyValue = null;
		if (m_rCubeView != null) {
			int iRowHeaderColumnCount = getRowHeaderColumnCount(iPageIndex);
			int iColumnHeaderRowCount = getColumnHeaderRowCount(iPageIndex);
			if (iRowIndex >= iColumnHeaderRowCount || iColumnIndex >= iRowHeaderColumnCount) {
				if (iRowIndex >= iColumnHeaderRowCount && iColumnIndex >= iRowHeaderColumnCount) {
					// Value returns the raw double wrapped as a Double, including the missing and
					// no-access markers, unlike getCellObject, which maps them to null.
					if (rstPropertyName.equalsIgnoreCase(CUBE_VIEW_CELL_PROPERTY_VALUE)) {
						double dCellValue = HsApUtility.getCubeViewCellValue(m_rCubeView, iPageIndex, iRowIndex - iColumnHeaderRowCount, iColumnIndex - iRowHeaderColumnCount);
						rCellPropertyValue = new Double(dCellValue);
					}
					else if (rstPropertyName.equalsIgnoreCase(CUBE_VIEW_CELL_PROPERTY_TEXT)) {
						// Text is the plain Double.toString form, or "" for either marker value.
						double dCellValue = HsApUtility.getCubeViewCellValue(m_rCubeView, iPageIndex, iRowIndex - iColumnHeaderRowCount, iColumnIndex - iRowHeaderColumnCount);
						if (dCellValue != Double.MAX_VALUE && dCellValue != 1.7976931348623155E308)
							rCellPropertyValue = Double.toString(dCellValue);
						else
							rCellPropertyValue = "";
					}
					else if (rstPropertyName.equalsIgnoreCase(CUBE_VIEW_CELL_PROPERTY_MISSING) ||
						rstPropertyName.equalsIgnoreCase(CUBE_VIEW_CELL_PROPERTY_NO_ACCESS) ||
						rstPropertyName.equalsIgnoreCase(CUBE_VIEW_CELL_PROPERTY_READ_ONLY) ||
						rstPropertyName.equalsIgnoreCase(CUBE_VIEW_CELL_PROPERTY_READ_WRITE) ||
						rstPropertyName.equalsIgnoreCase(CUBE_VIEW_CELL_PROPERTY_CHANGED) ||
						rstPropertyName.equalsIgnoreCase(CUBE_VIEW_CELL_PROPERTY_ZERO)) {
						// Each flag is computed fresh and returned as a Boolean. Missing and
						// NoAccess compare the value against their respective markers, ReadOnly
						// and ReadWrite test the attribute, and Zero compares the value with 0.
						boolean bState = false;
						if (rstPropertyName.equalsIgnoreCase(CUBE_VIEW_CELL_PROPERTY_MISSING)) {
							double dCellValue = HsApUtility.getCubeViewCellValue(m_rCubeView, iPageIndex, iRowIndex - iColumnHeaderRowCount, iColumnIndex - iRowHeaderColumnCount);
							bState = dCellValue == Double.MAX_VALUE;
						}
						else if (rstPropertyName.equalsIgnoreCase(CUBE_VIEW_CELL_PROPERTY_NO_ACCESS)) {
							double dCellValue = HsApUtility.getCubeViewCellValue(m_rCubeView, iPageIndex, iRowIndex - iColumnHeaderRowCount, iColumnIndex - iRowHeaderColumnCount);
							bState = dCellValue == 1.7976931348623155E308;
						}
						else if (rstPropertyName.equalsIgnoreCase(CUBE_VIEW_CELL_PROPERTY_READ_ONLY)) {
							int iCellAttribute = HsApUtility.getCubeViewCellAttribute(
								m_rCubeView, iPageIndex, iRowIndex - iColumnHeaderRowCount, iColumnIndex - iRowHeaderColumnCount);
							bState = m_rCubeView.isReadOnly(iCellAttribute);
						}
						else if (rstPropertyName.equalsIgnoreCase(CUBE_VIEW_CELL_PROPERTY_READ_WRITE)) {
							int iCellAttribute = HsApUtility.getCubeViewCellAttribute(
								m_rCubeView, iPageIndex, iRowIndex - iColumnHeaderRowCount, iColumnIndex - iRowHeaderColumnCount);
							bState = m_rCubeView.isReadWrite(iCellAttribute);
						}
						else if (rstPropertyName.equalsIgnoreCase(CUBE_VIEW_CELL_PROPERTY_CHANGED))
							bState = HsApUtility.getCubeViewCellDirty(m_rCubeView, iPageIndex, iRowIndex - iColumnHeaderRowCount, iColumnIndex - iRowHeaderColumnCount);
						else if (rstPropertyName.equalsIgnoreCase(CUBE_VIEW_CELL_PROPERTY_ZERO)) {
							double dCellValue = HsApUtility.getCubeViewCellValue(m_rCubeView, iPageIndex,
								iRowIndex - iColumnHeaderRowCount, iColumnIndex - iRowHeaderColumnCount);
							bState = dCellValue == 0;
						}
						rCellPropertyValue = bState ? Boolean.TRUE : Boolean.FALSE;
					}
					else
						if (rstPropertyName.equalsIgnoreCase(CUBE_VIEW_CELL_PROPERTY_MEMBER_NAMES)) {
							// Fills the table for the page, data row and data column with all four
							// flags set, so it covers every edge. It is built only when the view
							// has pages.
							if (HsApUtility.getCubeViewPageCount(m_rCubeView) > 0) {
								Hashtable rDimensionNameToMemberNameHashtable = new Hashtable();
								HsApUtility.fillCubeViewCellMemberNames(
									m_rCubeView, iPageIndex, iRowIndex - iColumnHeaderRowCount, iColumnIndex - iRowHeaderColumnCount,
									true, true, true, true,
									rDimensionNameToMemberNameHashtable);
								rCellPropertyValue = rDimensionNameToMemberNameHashtable;
							}
						}
					else {
						// Metadata fallback for data cells, resolved as in getPropertyValue: a
						// multi-valued type gives a String[], otherwise a single value, and no
						// values gives null.
						IAPMdDataCell rDataCell = HsApUtility.getCubeViewCell(m_rCubeView, iPageIndex, iRowIndex - iColumnHeaderRowCount, iColumnIndex - iRowHeaderColumnCount);
						IAPClassType rClassType = ((IAPLeafObject)rDataCell).getMetaClassType();
						if (rClassType != null) {
							IAPPropertyType rPropertyType = rClassType.getPropertyType(rstPropertyName);
							IAPPropertiedInstance rPropertiedInstance = (IAPPropertiedInstance)rDataCell;
							if (rPropertyType.isReadable()) {
								int iPropertyValueCount;
								if ((iPropertyValueCount = rPropertiedInstance.getPropertyValueCount(rstPropertyName)) > 0) {
									if (rPropertyType.isMultiValue()) {
										String[] rastPropertyValue = new String[iPropertyValueCount];
										for (int iPropertyValue = 0; iPropertyValue < rastPropertyValue.length; iPropertyValue++)
											rastPropertyValue[iPropertyValue] = rPropertiedInstance.getPropertyValue(rstPropertyName, iPropertyValue);
										rCellPropertyValue = rastPropertyValue;
									}
									else
										rCellPropertyValue = rPropertiedInstance.getPropertyValue(rstPropertyName);
								}
							}
						}
					}
				}
				else {
					// Header cells resolve their member reference exactly as getCellObject does,
					// then use Indent, Dimension, or the member's own properties.
					IAPQryMemberReference rMemberReference;
					if (iColumnIndex < iRowHeaderColumnCount)
						rMemberReference = HsApUtility.getCubeViewMemberReference(
							m_rCubeView, iPageIndex, 0, iRowIndex - iColumnHeaderRowCount, iColumnIndex);
					else
						rMemberReference = HsApUtility.getCubeViewMemberReference(
							m_rCubeView, iPageIndex, 1, iColumnIndex - iRowHeaderColumnCount, iRowIndex);
					if (rMemberReference != null) {
						if (rstPropertyName.equalsIgnoreCase(CUBE_VIEW_MEMBER_PROPERTY_INDENT)) {
							try {
								rCellPropertyValue = new Integer(
									Integer.parseInt(((IAPPropertiedInstance)rMemberReference).getPropertyValue("Relative Generation")) - 1);
							} catch (Exception rException) {}
						}
						else if (rstPropertyName.equalsIgnoreCase(CUBE_VIEW_MEMBER_PROPERTY_DIMENSION))
							rCellPropertyValue = rMemberReference.getDimension();
						else {
							IAPPropertiedInstance rPropertiedInstance = (IAPPropertiedInstance)rMemberReference;
							int iPropertyValueCount;
							if ((iPropertyValueCount = rPropertiedInstance.getPropertyValueCount(rstPropertyName)) > 0) {
								// As for page labels, two or more values give a String[] and
								// exactly one gives the value itself, regardless of the property's
								// declared type.
								if (iPropertyValueCount > 1) {
									String[] rastPropertyValue = new String[iPropertyValueCount];
									for (int iPropertyValue = 0; iPropertyValue < rastPropertyValue.length; iPropertyValue++)
										rastPropertyValue[iPropertyValue] = rPropertiedInstance.getPropertyValue(rstPropertyName, iPropertyValue);
									rCellPropertyValue = rastPropertyValue;
								} else
									rCellPropertyValue = rPropertiedInstance.getPropertyValue(rstPropertyName);
							}
						}
					}
				}
			}
		}
		return rCellPropertyValue;
	}
}
