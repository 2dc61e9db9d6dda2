package com.garsaza.essacc;

import com.garsaza.access.DataAccessException;
import com.garsaza.access.DoubleField;
import com.garsaza.access.Row;
import com.garsaza.access.RowsetAdapter;
import com.garsaza.access.TextField;
import com.garsaza.access.VectorRow;

/**
 * Reads tab-separated Ralnetia output lines. When headings are requested, the leading heading lines
 * are turned into fields before the first data row.
 */
public class EssRowset extends RowsetAdapter implements Essacc {
	private static final String classname = EssRowset.class.getName();

	private EssConnection m_connection;
	private VectorRow m_currentRow;
    private boolean m_withHeading;
    private boolean m_firstRow = true;
    private String m_heading;
    private int m_numOfHeadings = 0;
    
	public EssRowset(EssConnection pConnection, boolean withHeading) {
		m_connection = pConnection;
		m_currentRow = new VectorRow();
        m_withHeading = withHeading;
	}

	/**
	 * This method gets the next row of Ralnetia data and advances it into
	 * the current row of the rowset. If there are no more rows in the
	 * rowset, it returns false.
	 * 
	 * @return <code>boolean</code> true when the current row is valid
	 */
	@Override
	public boolean next() throws DataAccessException {
		int status;

		// heading lines are counted and skipped until the first data row
		while ((status = m_connection.getRow(this)) > 0 && m_firstRow && m_withHeading) {
            ++m_numOfHeadings;
		}
        
		// Reaching the end releases the connection's active rowset before returning false.
		if (status == 0) {
			// no more rows
			this.close();
			return false;
		} else if (status == -1) {
			String err = m_connection.getLastErrorMessage();
			DataAccessException.rethrow("FetchFailed", new Object[] {
					classname, "next", err });
        }
		return true;
	}

	/**
	 * Process one line from the getRow buffer, putting the field values
	 * into the
	 * <code>m_currentRow</code>.
	 * <p>
	 * Assumes fields are tab separated.
	 * 
	 */
	protected void processLine(String line) {
		int i, fIdx = 0;
        
		while ((i = line.indexOf('\t')) >= 0) {
			String value = line.substring(0, i);
            // A line whose first field is empty is a heading, and only the last one is kept. The
            // first line with a non-empty first field triggers heading processing and then is
            // stored as data.
            if (m_withHeading && m_firstRow) {
                if (value.length() == 0) {
                    m_heading = line;
                    return;
                } else {
                    if (m_heading != null) {
                        processHeading(m_heading);
                    }
                    m_firstRow = false;
                }
            }
            if (!m_withHeading || !m_firstRow) {
                try {
                    setField(fIdx, value);
                } catch (Exception e) {}
            }
			line = line.substring(i + 1);
			fIdx++;
		}
        // Fields beyond this line's last value are set null, so values from a longer previous row
        // do not remain.
        try {
            setField(fIdx, line);
            ++fIdx;
            while (fIdx < m_currentRow.getFieldCount()) {
                m_currentRow.getField(fIdx++).setNull(true);
            }
            return;
        } catch (Exception e) {}
	}
    
	private void processHeading(String line) {
	    int i, fIdx = 0;
        boolean hasAddedField = false;
        while ((i = line.indexOf('\t')) >= 0) {
            String value = line.substring(0, i);
            if (value.length() > 0) {
                try {
                    // With exactly one heading line, only the first non-empty heading cell is
                    // written. Empty cells are skipped but still advance the index.
                    if (!hasAddedField || m_numOfHeadings != 1) {
                        setField(fIdx, value);
                    }
                } catch (Exception e) {}
                hasAddedField = true;
            }
            line = line.substring(i + 1);
            fIdx++;
        }
        try {
            if (!hasAddedField || m_numOfHeadings != 1) {
                setField(fIdx, line);
            }
        } catch (Exception e) {}
        ++fIdx;
        try {
            while (fIdx < m_currentRow.getFieldCount()) {
                m_currentRow.getField(fIdx++).setNull(true);
            }
            return;
        } catch (Exception e) {}
    }
	
	/**
	 * Set a field value in the
	 * <code>m_currentRow</code>.
	 * 
	 * @param index
	 *            of field.
	 * @param value
	 *            to set into index field.
	 */
	private void setField(int index, String value) throws DataAccessException {
		if (m_currentRow.getFieldCount() <= index) {
            // Field types are fixed when a field is first created. Fields added during heading
            // processing are DoubleFields; later ones are 2000-character TextFields.
            if (m_firstRow && m_withHeading) {
                DoubleField f = new DoubleField(value);
                m_currentRow.addField(f);
            } else {
                TextField f = new TextField("", 2000);
                m_currentRow.addField(f);
            }
		}
        
        // An empty value becomes null; other values are trimmed.
        if (value.length() == 0) {
            m_currentRow.getField(index).setNull(true);
        } else {
            m_currentRow.getField(index).setValue(value.trim());
        }
	}

	/**
	 * get Current row of result data
	 * 
	 * @return Row Result row of data
	 */
	@Override
	public Row getRow() {
	  return m_currentRow;
	}

	/**
	 * free Rowset (clean up) by closing the connection's active rowset.
	 */
	@Override
	public void close() {
		m_connection.closeActiveRowset();
	}
}
