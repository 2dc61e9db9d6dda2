package oracle.xdo.xdoaccess;

import com.ralnetia.api.base.EssException;
import com.garsaza.access.DataAccessException;
import com.garsaza.access.DoubleField;
import com.garsaza.access.Row;
import com.garsaza.access.RowsetAdapter;
import com.garsaza.access.TextField;
import com.garsaza.access.VectorRow;

import java.util.ArrayList;
import java.util.List;

import oracle.olapi.data.cursor.CompoundCursor;
import oracle.olapi.data.cursor.Cursor;
import oracle.olapi.data.cursor.CursorManager;
import oracle.olapi.data.cursor.ValueCursor;
import oracle.olapi.data.source.SQLCursorManager;
import oracle.olapi.data.source.Source;
import oracle.olapi.transaction.NotCommittableException;
import oracle.olapi.transaction.TransactionProvider;

public class AWRowset extends RowsetAdapter {
	private static final long serialVersionUID = 1L;
	private AWConnection connection = null;
	private Source querySource = null;
	private AWQuerySource query = null;
	private CursorManager cursorMngr = null;
	private Cursor resultCursor = null;
	private boolean bUseLocalValue = false;
	private boolean bEncapsulateTuples = false;
	private boolean bEndOfQueryResults = false;
	private boolean debugMode = false;
	private ArrayList<Object> rowDataList = new ArrayList<Object>();

	private boolean m_Header = false;
	private boolean m_firstRow = true;
	private String m_heading;
	private int m_numOfHeadings = 0;
	private boolean m_withHeading = false;
	private ArrayList<String> columnNames = new ArrayList<String>();
	private VectorRow m_currentRow;

	// Constructors
	public AWRowset(AWConnection conn, Source queryResults) {
		this.connection = conn;
		this.querySource = queryResults;
		this.bUseLocalValue = false;
		this.bEncapsulateTuples = false;
		this.init();
	}

	public AWRowset(AWConnection conn, Source queryResults,
			AWQuerySource query, boolean bLocalValue, boolean bEncapsulate) {
		this.connection = conn;
		this.querySource = queryResults;
		this.bUseLocalValue = bLocalValue;
		this.bEncapsulateTuples = bEncapsulate;
		this.query = query;
		this.init();
	}

	// Private methods
	private void init() {
		this.debugMode = this.connection.getDebugMode();

		///////////////////////////////////////////////////////////
		// Prepare and commit the current transaction before
		// creating the cursor
		///////////////////////////////////////////////////////////
		TransactionProvider tp = connection.getTransactionProvider();
		// A failed prepare is only printed, so the commit below still runs before the cursor
		// manager is created.
		try {
			tp.prepareCurrentTransaction();
		} catch (NotCommittableException e) {
			System.out
					.println("Cannot prepare the current Transaction. " + e);
		}
		tp.commitCurrentTransaction();

		if (this.debugMode)
			System.out.println("in aw_ResultSet init source_ID: "
					+ this.querySource.getID());
		this.cursorMngr = connection.getDataProvider().createCursorManager(
				this.querySource);
		this.resultCursor = this.cursorMngr.createCursor();
	}

	@SuppressWarnings("unused")
	private void displayCompoundCursor(CompoundCursor rootCursor) {
		ValueCursor baseValueCursor = rootCursor.getValueCursor();
		List outputs = rootCursor.getOutputs();
		// At least one output is required, or get(0) throws.
		ValueCursor output1 = (ValueCursor) outputs.get(0);

		System.out.println("CompoundCursor Output ValueCursor "
				+ "   ValueCursor");
		System.out.println("  position      position | value  position | value");
		String sp6 = "      ";
		String sp7 = "       ";
		String sp13 = "             ";
		// Printing starts at the current position and leaves the cursor past its last row.
		do {
			System.out.println(sp6 + rootCursor.getPosition() + sp13
					+ output1.getPosition() + sp7
					+ getLocalValue(output1.getCurrentString()) + sp7
					+ baseValueCursor.getPosition() + sp7
					+ getLocalValue(baseValueCursor.getCurrentValue().toString()));
		} while (rootCursor.next());
	}

	// Public methods

	/**
	 * Iterates through the result and advances to the next row
	 */
	public String nextRow() {
		StringBuffer rowData = new StringBuffer();

		// Every row string starts with a tab, ahead of the first value.
		rowData.append("\t");

		if (this.bEndOfQueryResults) {
			// we're at the end of the results
			return null;
		}

		if (this.resultCursor instanceof CompoundCursor) {
			rowData.append(this.createTuple((CompoundCursor) this.resultCursor));
		} else {
			rowData.append(this.processValueCursor((ValueCursor) this.resultCursor));
		}

		// The current row is read before advancing. When no row follows, the cursor manager is
		// closed and later calls return null.
		if (!this.resultCursor.next()) {
			this.bEndOfQueryResults = true;
			this.cursorMngr.close();
		}

		return rowData.toString();
	}

	/**
	 * Iterates through the result and advances to the next row
	 */
	public ArrayList<Object> nextRowList() {
		if (this.bEndOfQueryResults) {
			// we're at the end of the results
			return null;
		}
		// The same list instance is cleared and returned on every call. Callers must copy it
		// before calling again or its contents change.
		this.rowDataList.clear();

		if (this.resultCursor instanceof CompoundCursor) {
			this.addTupleToRowList((CompoundCursor) this.resultCursor);
		} else {
			this.addValueToRowList((ValueCursor) this.resultCursor);
		}

		if (!this.resultCursor.next()) {
			this.bEndOfQueryResults = true;
			this.cursorMngr.close();
		}

		return this.rowDataList;
	}

	/*
	 * Create a Tuple recursively.
	 */
	private String createTuple(CompoundCursor cc) {
		StringBuffer data = new StringBuffer();

		// open bracket '('
		if (this.bEncapsulateTuples) {
			data.append("(");
		}

		List outputCursors = cc.getOutputs(); // Returns a List of
												// output Cursors

		for (int idx = 0; idx < outputCursors.size(); idx++) {
			Cursor cursorOutput = (Cursor) outputCursors.get(idx);
			if (idx > 0) {
				data.append("\t");
			}

			if (cursorOutput instanceof CompoundCursor) {
				data.append(this.createTuple((CompoundCursor) cursorOutput));
			} else if (cursorOutput instanceof ValueCursor) {
				data.append(this.processValueCursor((ValueCursor) cursorOutput));
			} else {
				data.append("NA");
			}
		}

		ValueCursor valueCursor = cc.getValueCursor();

		if (valueCursor instanceof CompoundCursor) {
			data.append(this.createTuple((CompoundCursor) valueCursor));
		} else {
			// The cell value always gets a leading tab, even when there are no outputs. Outputs
			// "a" and "b" with cell 5 give "a\tb\t5", wrapped in parentheses when tuples are
			// encapsulated.
			data.append("\t");
			data.append(this.processValueCursor(valueCursor));
		}

		// close bracket ')'
		if (this.bEncapsulateTuples) {
			data.append(")");
		}
		return data.toString();
	}

	/*
	 * Process the valueCursor to get the cell data.
	 */
	private String processValueCursor(ValueCursor cursor) {
		// A missing value becomes an empty string here, while addValueToRowList adds null for the
		// same case.
		String retValue = "";
		if (cursor.hasCurrentValue()) {
			Object value = cursor.getCurrentValue();
			if (value instanceof String) {
				if (this.bUseLocalValue) {
					retValue = this.getLocalValue(value.toString());
				} else {
					retValue = value.toString();
				}
			} else {
				retValue = value.toString();
			}

		}
		return retValue;
	}

	/*
	 * Create a Tuple in the row list (recursively).
	 */
	private void addTupleToRowList(CompoundCursor cc) {
		List outputCursors = cc.getOutputs(); // Returns a List of
												// output Cursors

		for (int idx = 0; idx < outputCursors.size(); idx++) {
			Cursor cursorOutput = (Cursor) outputCursors.get(idx);

			if (cursorOutput instanceof CompoundCursor) {
				this.addTupleToRowList((CompoundCursor) cursorOutput);
			} else if (cursorOutput instanceof ValueCursor) {
				this.addValueToRowList((ValueCursor) cursorOutput);
			} else {
				this.rowDataList.add("NA");
			}
		}

		ValueCursor valueCursor = cc.getValueCursor();

		if (valueCursor instanceof CompoundCursor) {
			this.addTupleToRowList((CompoundCursor) valueCursor);
		} else {
			this.addValueToRowList(valueCursor);
		}

	}

	/*
	 * Add the Object to the row list.
	 */
	private void addValueToRowList(ValueCursor cursor) {
		Object value = null;
		if (cursor.hasCurrentValue()) {
			value = cursor.getCurrentValue();
			if (value instanceof String) {
				if (this.bUseLocalValue) {
					value = this.getLocalValue(value.toString());
				}
			}
		}
		this.rowDataList.add(value);
	}

	/**
	 * The Multi-Dimensional query is processed and column data for each
	 * dimension is added to an ArrayList.<br>
	 * The data placed in each Dimensional ArrayList is String (or null).<br>
	 * The cell data is added as the last ArrayList.
	 */
	public ArrayList getMDDataArrayList() {
		ValueCursor valueCursor = null;
		ArrayList<ArrayList<Object>> retArray = new ArrayList<ArrayList<Object>>();

		if (this.resultCursor instanceof CompoundCursor) {
			CompoundCursor cc = (CompoundCursor) this.resultCursor;
			valueCursor = cc.getValueCursor(); // Returns the ValueCursor
												// associated with this
												// CompoundCursor.
			List outputs = cc.getOutputs();
			int nOutputs = outputs.size();
			// Outputs are walked from last to first, so the returned list holds the dimension
			// columns in reverse output order with the cell data added last. Any output that is
			// not a ValueCursor makes the whole call return null.
			for (int idx = nOutputs; idx > 0; idx--) {
				Cursor outputCursor = (Cursor) outputs.get(idx - 1);
				// if the currentCursor is NOT a ValueCursor, then
				// we don't know what to do
				if (!(outputCursor instanceof ValueCursor)) {
					// we don't know how to process this resultSet
					return null;
				}
				ArrayList dimArray = this.fetchDataIntoArray(outputCursor, true);
				retArray.add(dimArray);
			} // end for
		} else {
			// it's possible that this is the valueCursor already
			valueCursor = (ValueCursor) this.resultCursor;
		}

		if (valueCursor instanceof ValueCursor) {
			// The root cursor is passed, not the value cursor, so a CompoundCursor is advanced row
			// by row and its value cursor is read at each position.
			ArrayList cellDataArray = this.fetchDataIntoArray(this.resultCursor, true);
			retArray.add(cellDataArray);

			return retArray;
		}
		return null;
	}

	/*
	 * Fetches all the data from a Cursor and returns it as a list.
	 */
	private ArrayList fetchDataIntoArray(Cursor cursorIn, boolean bUseStringValue) {
		ValueCursor dataCursor = null;
		CompoundCursor cc = null;

		if (cursorIn instanceof CompoundCursor) {
			cc = (CompoundCursor) cursorIn;
			// Positions start at 1. Resetting here rewinds a cursor already moved by nextRow or
			// nextRowList, so fetching always starts from the first row.
			cc.setPosition(1); // position to the first row
			dataCursor = cc.getValueCursor();
		} else {
			dataCursor = (ValueCursor) cursorIn;
			dataCursor.setPosition(1); // position to the first row
		}

		ArrayList retArray = new ArrayList();
		boolean bHaveMoreData = true;
		while (bHaveMoreData) {
			Object valueObj = null;
			if (dataCursor.hasCurrentValue()) {
				valueObj = dataCursor.getCurrentValue();

				if (valueObj instanceof String) {
					String value = null;
					if (this.bUseLocalValue) {
						value = this.getLocalValue(valueObj.toString());
					} else {
						value = (String) valueObj;
					}
					retArray.add(value);
				} else if (bUseStringValue) {
					retArray.add(valueObj.toString());
				} else {
					retArray.add(valueObj);
				}
			} else {
				retArray.add(null);
			}

			// The compound cursor is advanced when there is one, because its value cursor only
			// follows the compound cursor's current row.
			if (cc != null)
				bHaveMoreData = cc.next();
			else
				bHaveMoreData = cursorIn.next();
		}

		return retArray;
	}

	/*
	 * Return just the Local value of the uniqueValue.
	 */
	protected String getLocalValue(String uniqueValue) {
		// Only the text after the last "::" is kept, so "A::B::C" gives "C". A separator at index
		// 0 or none at all returns the input unchanged, so "::C" stays "::C".
		int idx = uniqueValue.lastIndexOf("::"); // the local value follows
													// the last "::"
													// separator
		if (idx > 0) {
			String localValue = uniqueValue.substring(idx + 2, uniqueValue
					.length());
			return localValue;
		}

		return uniqueValue; // return original if failure
	}

	/**
	 * Returns the generated SQL statement that the result cursor is using.
	 */
	public String getSQL() {
		String sqlString = null;

		if (this.querySource != null) {
			try {
				// A separate SQL cursor manager is used for the text and closed straight away. Any
				// exception leaves the result null.
				SQLCursorManager sqlCursorManager = connection
						.getDataProvider()
						.createSQLCursorManager(this.querySource);
				sqlString = sqlCursorManager.generateSQL();
				sqlCursorManager.close();
			} catch (Exception e) {
			}
		}
		return sqlString;
	}

	public void close() {
		this.cursorMngr.close();
	}

	@Override
	public Row getRow() {
		return null;
	}

	@Override
	public boolean next() throws DataAccessException {
		boolean more = false;
		return more;
	}

	/*
	 * Resets the row list and reads either the header info or the detail
	 * info into it.
	 */
	public ArrayList<Object> readData() throws Exception {
		// A new list is made here, so lists returned by earlier calls are left untouched.
		this.rowDataList = new ArrayList();

		if (this.m_Header == false) {
			this.getHeaderInfo();
		} else {
			this.getDetailInfo();
		}

		return this.rowDataList;

	}

	public void getHeaderInfo() throws Exception {
		ArrayList<AWColumnInfo> colHeaders = this.query.getColumnHeaders();
		AWColumnInfo colInfoTemp = null;

		////////////////////////////////////////////////////
		// Use this to determine column title and type
		////////////////////////////////////////////////////

		System.out.println("\n\nHere are the row headers:");
		int nSize = colHeaders.size();
		for (int i = 0; i < nSize; i++) {
			colInfoTemp = colHeaders.get(i);
			System.out.println("Column " + (i + 1) + ": "
					+ colInfoTemp.getColumnTitle() + " ("
					+ colInfoTemp.getColumnType() + ")");

		}

	}

	public void getDetailInfo() throws Exception {

	}

	private void processHeading(String line) throws DataAccessException {
		// split the heading into its column names
		String value;
		int fIdx = 0;
		int i;
		// Each tab ends a column name, and the text after the last tab becomes the final column.
		// "a\tb" gives two names, and a line with no tab gives one.
		while ((i = line.indexOf('\t')) >= 0) {
			value = line.substring(0, i);
			this.setField(fIdx, value);
			this.columnNames.add(value);
			line = line.substring(i + 1);
			fIdx++;
		}
		this.setField(fIdx, line);
		this.columnNames.add(line);
		fIdx++;
	}

	public void processLine(ArrayList line) throws DataAccessException,
			EssException {
		int fIdx = 0;

		m_currentRow = new VectorRow();

		for (int cnt = 0; cnt < line.size(); cnt++) {
			// The first line is taken only as the heading and no data fields are set from it.
			if (m_firstRow) {
				m_heading = line.toString();
				processHeading(line);
				m_firstRow = false;
				break;// we're done if firstRow
			}
			if ((!this.m_withHeading) && (!this.m_firstRow)) {
				// Elements are typed as Object, so this goes to the Object overload of setField,
				// which handles String, DoubleField and TextField values and ignores all other
				// types.
				this.setField(fIdx, line.get(cnt));
			}
			fIdx++;
		}
	}

	// For array as arguement
	private void processHeading(ArrayList line) throws DataAccessException {
		int fIdx = 0;
		for (int cnt = 0; cnt < line.size(); cnt++) {
			// Every heading element must be a String, or the cast throws ClassCastException. The
			// call below then goes to the String overload of setField.
			String value = (String) line.get(cnt);
			this.setField(fIdx, value);
			this.columnNames.add(value);
			fIdx++;
		}
	}

	/**
	 * Splits a tab-separated line of data into the Fields of the current
	 * Row. The first line is treated as the heading.
	 * 
	 * @param line
	 *            the line to process
	 * @exception DataAccessException
	 *                is thrown on error
	 */

	protected void processLine(String line) throws DataAccessException {
		String value = "";
		if (this.m_currentRow == null) {
			this.m_currentRow = new VectorRow();
		}

		/////////////////////////////////////////////////////////
		// split the line into its values on the tab character.
		/////////////////////////////////////////////////////////
		int fIdx = 0;
		int i;
		while ((i = line.indexOf('\t')) >= 0) {
			value = line.substring(0, i);
			if (this.m_firstRow) {
				this.m_heading = line;
				processHeading(this.m_heading);
				this.m_firstRow = false;
				return;// we're done if firstRow
			}
			if ((!this.m_withHeading) || (!this.m_firstRow))
				this.setField(fIdx, value);
			line = line.substring(i + 1);
			fIdx++;
		}
		this.setField(fIdx, line);

		fIdx++;
	}

	private void setField(int index, Object value) throws DataAccessException,
			EssException {

		// The index is not used here. Fields are appended in call order, so callers must pass
		// values in column order.
		if (value instanceof String) {
			TextField f = new TextField("", 8096);

			f.setValue((String) value);
			f.setName((String) value);
			f.setType(1);
			this.m_currentRow.addField(f);

		} else if (value instanceof DoubleField) {
			// The field's value comes from the DoubleField's toString, and its name and type are
			// copied from the DoubleField.
			DoubleField dbl = (DoubleField) value;
			TextField field = new TextField("", 8096);
			field.setValue(value.toString());
			field.setName(dbl.getName());
			field.setType(dbl.getType());
			this.m_currentRow.addField(field);
		} else if (value instanceof TextField) {
			this.m_currentRow.addField((TextField) value);
		}
	}

	private void setField(int index, String value) throws DataAccessException {
		// An index at or past the current field count appends a new field whose name and value are
		// both the given text. In heading mode after the first row, an empty field is appended
		// instead.
		if (this.m_currentRow.getFieldCount() <= index) {
			if ((this.m_withHeading) && (!this.m_firstRow)) {
				TextField t = new TextField("");

				this.m_currentRow.addField(t);
				return;
			}

			TextField f = new TextField("", 8096);

			f.setValue(value);
			f.setName(value);
			this.m_currentRow.addField(f);

			return;
		}
		// An empty value marks the existing field as null rather than storing "". Non-empty values
		// are trimmed before they are stored.
		if (value.length() == 0) {
			this.m_currentRow.getField(index).setNull(true);
			// A field is renamed only when a heading name exists for its index.
			if ((index < this.columnNames.size())
					&& ((!this.m_firstRow) || (!this.m_withHeading))) {
				this.m_currentRow.getField(index).setName(
						this.columnNames.get(index));
			}

		} else {
			this.m_currentRow.getField(index).setValue(value.trim());
			if ((index < this.columnNames.size())
					&& ((!this.m_firstRow) || (!this.m_withHeading))) {
				this.m_currentRow.getField(index).setName(
						this.columnNames.get(index));
			}
		}
	}
}
