/*
 * Builds report rows from fetched query result lines, which arrive either as tab-separated strings
 * or as lists of strings, members and fields. next() asks the connection for a row, passing this
 * rowset. The first line handled by either processLine becomes the heading: its values fill
 * columnNames, which later name the fields of data rows. m_firstRow, m_currentRow and columnNames
 * are shared by every method, so the heading must be handled before data lines for fields to be
 * named.
 */
package oracle.xdo.essjdbcacc;

import com.ralnetia.api.base.EssException;
import com.ralnetia.api.dataquery.EssMdMember;
import com.garsaza.access.DataAccessException;
import com.garsaza.access.DoubleField;
import com.garsaza.access.Row;
import com.garsaza.access.RowsetAdapter;
import com.garsaza.access.TextField;
import com.garsaza.access.VectorRow;

import java.util.ArrayList;

/** 
* Rowset over Ralnetia query results, built on RowsetAdapter.
*	@see com.garsaza.access.RowsetAdapter
*
*/
public class EssJdbcRowset extends RowsetAdapter implements EssJdbcacc 
{
	private static final String classname = EssJdbcRowset.class.getName();

	private EssJdbcConnection m_connection = null;

	private VectorRow m_currentRow = null;
	/**
	 * When true and the first row is still pending, next() keeps fetching, and each fetch adds one
	 * to m_numOfHeadings.
	 */
	private boolean m_withHeading = false;
	private boolean m_firstRow = true;
	private String m_heading = null;
	private int m_numOfHeadings = 0;
	/**
	 * Heading names by position; a data field at index i is named from entry i if it exists.
	 */
	private ArrayList columnNames;

	private static final int ESS_CAT_NONE                  = 0x00000000;
	private static final int ESS_CAT_ACCOUNTS              = 0x00000001;
	private static final int ESS_CAT_TIME                  = 0x00000002;
	private static final int ESS_CAT_ATTRIBUTE             = 0x00000006;
	private static final int ESS_CAT_ATTRCALC              = 0x00000007;

	public static final int Measures	= 0x0000000f;
	/**
	 * Set as the database type of fields built from dimension members in setField(int, Object).
	 */
	public static final int Dimension	= 0x00000010;
	public static final int Attribute	= 0x00000011;


	/**
     * Constructor
     *	@param pConnection	Database Connection
     */

	public EssJdbcRowset (EssJdbcConnection pConnection, boolean withHeading)
	{
		m_connection = pConnection;
		m_currentRow = new VectorRow();
		m_withHeading = withHeading;
		columnNames = new ArrayList();

	}

	/**
     * Advances to the next row in the rowset. A false return code
     * indicates the end of the rowset.
     *
     *	@return false if the end of the rowset has been reached,
     *                else true
     */

	public boolean next() throws DataAccessException {

		int status = 0;
		try{ 
			// The connection is called before the flags are checked, so once m_firstRow is false
			// exactly one fetch happens per call.
			while ((status = m_connection.getRow(this)) > 0 && m_firstRow && m_withHeading) {
				++ m_numOfHeadings;
			}
		} catch(EssException e){
			// Ralnetia errors surface as the same FetchFailed error as a -1 status.
			DataAccessException.rethrow (
				"FetchFailed", new Object[] {classname, "next", null});
		}

		// A status of 0 means no more rows; a positive status means a row is ready.
		if (status == 0) {
			close();
			return false;
		}
		else if (status == -1) {
			DataAccessException.rethrow(
				"FetchFailed", new Object[] {classname, "next", null});
		}

		return true;
	}


	protected void processLine (ArrayList line)
	throws DataAccessException, EssException {
		int fIdx = 0;
		// A fresh row is built for each list line, so no fields carry over from the previous line.
		m_currentRow = new VectorRow();
		for (int cnt=0; cnt<line.size(); ++ cnt) {
			// The first list line is taken as the heading whether or not m_withHeading is set, and
			// the loop then stops.
			if (m_firstRow) {
				m_heading = line.toString();
				processHeading(line);
				m_firstRow = false;
				break;
			}
			else if (!m_withHeading || !m_firstRow) {
				// line.get returns Object, so this calls setField(int, Object), which ignores the
				// index and appends.
				setField(fIdx,line.get(cnt));
			}
			++ fIdx;
		}
	}

	//	process heading line
	private void processHeading (ArrayList line) throws DataAccessException {
		int fIdx = 0;
		for (int cnt=0; cnt<line.size(); ++ cnt) {
			// Each heading entry is cast to String, so a list heading must contain only strings.
			String value = (String)line.get(cnt);
			setField(fIdx, value);
			columnNames.add(value);
			++ fIdx;
		}
	}



	//	process data line
	protected void processLine (String line) throws DataAccessException {

		int i;
		int fIdx = 0;
		// Example: "a\tb\tc" yields "a" and "b" here, then "c" after the loop.
		while ((i = line.indexOf('\t')) >= 0) {
			String value = line.substring(0, i);
			// The whole line is passed on, so the heading is split again by
			// processHeading(String).
			if (m_firstRow) {
				m_heading = line;
				processHeading(m_heading);
				m_firstRow = false;
				return;
			}
			else if (!m_withHeading || !m_firstRow) {
				setField(fIdx, value);
			}
			line = line.substring(i + 1);
			++ fIdx;
		}

		setField(fIdx, line);
		++ fIdx;
		// The row is reused across string lines; fields past the last value, say field 2 after
		// "a\tb", are set to null.
		while (fIdx < m_currentRow.getFieldCount())
			m_currentRow.getField(fIdx ++).setNull(true);
	}

	//	process heading line
	private void processHeading (String line) throws DataAccessException {

		int i;
		int fIdx = 0;
		while ((i = line.indexOf('\t')) >= 0) {
			String value = line.substring(0, i);
			setField(fIdx, value);
			columnNames.add(value);
			line = line.substring(i + 1);
			++ fIdx;
		}

		setField(fIdx, line);
		columnNames.add(line);
		++ fIdx;
		while (fIdx < m_currentRow.getFieldCount())
			m_currentRow.getField(fIdx ++).setNull(true);
	}

	
	/**
	 * Appends one TextField per value; values of any other type add nothing.
	 */
	private void setField(int index, Object value) throws DataAccessException, EssException {
		if (value instanceof String) {
			TextField f = new TextField ("",2000);
			f.setValue((String)value);
			f.setName((String)value);
            f.setType (1);
            m_currentRow.addField(f);
			return;
		} else if (value instanceof EssMdMember) {
			// Member fields hold the member name as value and the dimension name as field name.
			String dimName = ((EssMdMember)value).getDimension().getName();
			String name = ((EssMdMember)value).getName();
			TextField field = new TextField("", 2000);
			field.setDBType(Dimension);
			field.setValue(name);
			field.setName(dimName);
			field.setType (1);
			m_currentRow.addField (field);
			return;
		}else if(value instanceof DoubleField){
			DoubleField dbl = (DoubleField)value;
            
			TextField field = new TextField("", 2000);
			// The text comes from the DoubleField's own toString; its name and type are copied.
			field.setValue(value.toString());
			field.setName(dbl.getName());
			field.setType(dbl.getType());
           
            m_currentRow.addField(field);
			return;
		}else if(value instanceof TextField){
			m_currentRow.addField((TextField)value);
		}
	}
	
	
	private void setField(int index, String value)
	throws DataAccessException {

        // An index past the row's size grows the row by one field.
        if(m_currentRow.getFieldCount()<=index){
            // After the heading, new fields start empty rather than holding the value.
            if (m_withHeading && !m_firstRow) {
				TextField t = new TextField("");
                m_currentRow.addField(t);
				return;
			}
			TextField f = new TextField ("",2000);
            f.setValue (value);
            f.setName (value);
            m_currentRow.addField (f);
            return;
        }
        
		// An empty value makes the field null instead of storing an empty string.
		if (value.length() == 0){
			m_currentRow.getField(index).setNull (true);
			if(index<columnNames.size() && (!m_firstRow || !m_withHeading))
				m_currentRow.getField(index).setName ((String)columnNames.get(index));
		}

		else {
			// Values are trimmed, so " 42 " is stored as "42".
			m_currentRow.getField(index).setValue (value.trim());
			if(index<columnNames.size() && (!m_firstRow || !m_withHeading))
				m_currentRow.getField(index).setName ((String)columnNames.get(index));
		}
	}

	/**
     * returns current row
     *
     * @return current row in rowset
     */
	public Row			getRow ()		{ return m_currentRow; }

	/**
     * Closes the rowset
     *
     */
	public void close(){} 
	
	
}
