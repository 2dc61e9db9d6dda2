package oracle.xdo.dataengine.datasource.vows;

import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;

import oracle.xdo.dataengine.datasource.plugin.DataAccessException;
import oracle.xdo.dataengine.datasource.plugin.MetaData;
import oracle.xdo.dataengine.datasource.plugin.RowSet;

/**
 * This is the main datastructure that is used to return data.
 * The rows are read from the associated rowset queue, selected by
 * group name and group level.
 */
public class VOWSRowSet implements RowSet {
	/**
	 * Actual data source where data is stored.
	 * This variable represents the instance of the 
	 * datasource / rowsetqueue from which the data can be obtained.
	 */
	protected VOWSRowSetQueue m_queue = null;
	
	/**
	 * Contains a vector of Hashtable that is returned to the client
	 */
	protected Vector m_row; 
	/**
	 * Contains the current column that is currently being processed.
	 */
	protected Hashtable m_column = null;
	/**
	 * metadata object that is used to define the structure of the 
	 * rowset / variously mean the group in vows
	 */
	protected MetaData m_metadata = null;
	/**
	 * Contains the row count of the current rowset.
	 */
	protected int	  m_rowcount = 0;
	/**
	 * Unique group name.
	 */
	protected  String m_rowSetName ="";
	
	/**
	 * Keeps track of the currentrow in the group.
	 */
	protected int m_currentRow = 1;
	/**
	 * Contains the group level.
	 */
	protected int m_grouplevel = 1;
		
	/**
	 * Contains the row count of the dataSource 
	 * to which this rowset is linked.see creation
	 * of the rowset
	 */
	protected int m_dsRowcount = 0;

	/**
	 * Implementation that associates the rowset with the meta data.
	 * @see oracle.xdo.dataengine.datasource.plugin.RowSet#setMetaData(MetaData)
	 */
	public void setMetaData(MetaData md) {
		this.m_metadata = md;
	}
	
	/**
	 * Implementation that returns the column count.
	 * @see oracle.xdo.dataengine.datasource.plugin.RowSet#getColumnCount()
	 */
	public int getColumnCount() throws DataAccessException {
		
		int columnCount = 0;

		try {
			// Counts keys of the current row in m_column. If m_column is null, the exception is
			// swallowed and 0 is returned.
			columnCount = m_column.size();
		} catch (Exception e) {
		}
		return columnCount;
	}

	/**
	 * Implementation currently not defined.
	 * @see oracle.xdo.dataengine.datasource.plugin.RowSet#getColumnIndex(String)
	 */
	public int getColumnIndex(String columnName) throws DataAccessException {
		return 0;
	}

	/**
	 * Implementation that does a lookup using the column position and returns the
	 * column name.
	 * @see oracle.xdo.dataengine.datasource.plugin.RowSet#getColumnName(int)
	 */
	public String getColumnName(int column) throws DataAccessException {
		// Positions are 1-based and follow Hashtable key enumeration order, which need not match
		// the order columns were added. A position past the last key returns null. Before next()
		// has run, m_column is null and this throws.
		int i = 1;
		String columnName = null;

		for (Enumeration enu = m_column.keys(); enu.hasMoreElements();) {
			String key = (String) enu.nextElement();
			if (column == i) {

				columnName = key;
				break;
			}
			i++;
		}
		return columnName;
	}// getColumnName

	/**
	 * Not implemented; always returns null.
	 * @see oracle.xdo.dataengine.datasource.plugin.RowSet#getData()
	 */
	public String getData() throws DataAccessException {
		return null;
	}

	/**
	 * Metadata that is associated with it.
	 * 
	 * @see oracle.xdo.dataengine.datasource.plugin.RowSet#getMetaData()
	 */
	public MetaData getMetaData() throws DataAccessException {
		return m_metadata;
	}

	/**
	 * Implementation.This will first look up the hashtable.If its not found will 
	 * return null. Else the value of the entry will be returned.
	 * @see oracle.xdo.dataengine.datasource.plugin.RowSet#getObject(String)
	 */
	public Object getObject(String columnName) throws DataAccessException {
		// Stored values are Strings put by VOWSRowSetQueue.addColumns, so the cast holds for queue
		// data.
		if (m_column != null)
			return (String) m_column.get(columnName);
		return null;
	}

	/**
	 * Implementation.This will first look up the hashtable.If its not found will 
	 * return null. Else the value of the entry will be returned.
	 * @see oracle.xdo.dataengine.datasource.plugin.RowSet#getString(String)
	 */
	public String getString(String columnName) throws DataAccessException {

		if (m_column != null)
			return (String) m_column.get(columnName);

		return null;
	}

	/**
	 * Implementation.Returns null if there is no current row, else the result
	 * of getObject(int) for the index.
	 * @see oracle.xdo.dataengine.datasource.plugin.RowSet#getString(int)
	 */
	public String getString(int columnIndex) throws DataAccessException {
		if (m_column != null) {
			return (String) getObject(columnIndex);
		}
		return null;
	}

	/**
	 * Implementation that will get the next row of the current rowset
	 * from the queue.
	 * <br>Returns true if the row holds any data.
	 * @see oracle.xdo.dataengine.datasource.plugin.RowSet#next()
	 */
	public boolean next() throws DataAccessException {
		boolean flag = false;

		// m_dsRowcount goes into the queue's currentRow parameter and m_currentRow into rowcount,
		// and getRowData reads neither. The call blocks until two rows are queued or parsing has
		// ended.
		m_column = m_queue.getRowData(m_grouplevel, m_rowSetName, m_dsRowcount,
				m_currentRow);
		
		// An empty table means the queue is drained after end(), or the head row belongs to
		// another group. A row that received no columns also ends iteration.
		if (m_column.size() > 0) {
			flag = true;
		}
		return flag;

	}

	/**
	 * Implementation currently not defined.
	 * @see oracle.xdo.dataengine.datasource.plugin.RowSet#getColumnName(String)
	 */
	public int getColumnName(String columnName) throws DataAccessException {
		return 0;
	}

	/**
	 * Implementation of close of the rowset.
	 * @see oracle.xdo.dataengine.datasource.plugin.RowSet#close()
	 */
	public void close() throws DataAccessException {
	
	}

	/**
	 * Updates the fields based on which the data will be obtained
	 * and returns this rowset.
	 * 
	 * @see oracle.xdo.dataengine.datasource.plugin.RowSet#getRowSet(int, String, int)
	 */
	public RowSet getRowSet(int level, String srcColumn,int currentRow) {
		// Returns this same instance reconfigured, so every holder of this rowset now reads the
		// new group. The third argument is stored as m_dsRowcount.
		m_grouplevel = level;
		m_rowSetName = srcColumn;
		m_dsRowcount = currentRow;
		return this;
	}

	/**
	 * Returns null or the value.
	 * @see oracle.xdo.dataengine.datasource.plugin.RowSet#getObject(int)
	 */
	public Object getObject(int columnIndex) {

		String name = null;
		try {
			name = getColumnName(columnIndex);
		} catch (DataAccessException e) {
			
		}

		if (null == name)
			return null;

		return m_column.get(name);

	}

	/**
	 * Sets the queue.
	 * @param m_defaultDataSet The m_defaultDataSet to set.
	 */
	public void setM_defaultDataSet(VOWSRowSetQueue m_defaultDataSet) {
		// Must be set before next(), which otherwise throws on the null queue.
		this.m_queue = m_defaultDataSet;
	}

}
