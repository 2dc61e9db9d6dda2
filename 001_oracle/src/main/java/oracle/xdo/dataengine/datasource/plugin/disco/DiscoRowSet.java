/*
 * Adapts an XMLDataSource to the RowSet interface by passing row movement and column reads through
 * to it. It also keeps a separately supplied MetaData that is not derived from the data. The data
 * source must be set, by the constructor or setRowSet, before any delegating call, because the
 * no-argument constructor leaves it null.
 */
package oracle.xdo.dataengine.datasource.plugin.disco;

import oracle.xdo.dataengine.datasource.plugin.MetaData;
import oracle.xdo.dataengine.datasource.plugin.RowSet;
import oracle.xdo.dataengine.datasource.xml.XMLDataSource;

public class DiscoRowSet implements RowSet {

	private XMLDataSource defaultDataSet = null;
	private MetaData m_metadata = null;

    public DiscoRowSet() {
	}

    /**
     * Because of the cast, any RowSet that is not an XMLDataSource fails here with
     * ClassCastException; setRowSet casts the same way.
     */
    public DiscoRowSet(RowSet result) {
		defaultDataSet = (XMLDataSource) result;
	}
    
    public void setRowSet(RowSet rowset) {
    	defaultDataSet = (XMLDataSource) rowset;
    }
    
    public void setMetaData(MetaData md) {
    	m_metadata = md;
    }

	/**
	 *
    * @see oracle.xdo.dataengine.datasource.plugin.RowSet#next()
	 */
	public boolean next() {
		return defaultDataSet.next();
	}

	public String getString(String columnName) {
        String colName = null;
        // A null name returns null without asking the data source.
        if( columnName != null ) {
            colName = defaultDataSet.getString(columnName);
        }
        return colName;
	}

	public String getString(int columnIndex) {
		return defaultDataSet.getString(columnIndex);
	}

	public Object getObject(int columnIndex) {
		return defaultDataSet.getObject(columnIndex);
	}

	/**
	 * Lookup by column name is not supported; always returns null.
	 */
	public Object getObject(String columnName) {
        return null;
	}

	/**
     * 
	 * @see oracle.xdo.dataengine.datasource.plugin.RowSet#getColumnCount()
	 */
	public int getColumnCount() {
    int columnCount = 0;
    // Any failure, including an unset data source, reads as zero columns.
    try {
      columnCount = defaultDataSet.getColumnCount();
    } catch(Exception e ) {
      // keep colCount as 0         
    }

    return columnCount;        
	}

	/**
	 * Lookup by column name is not supported; always returns 0.
	 *
	 * @see oracle.xdo.dataengine.datasource.plugin.RowSet#getColumnIndex(String)
	 */
	public int getColumnIndex(String columnName) {
		return 0;
	}

	/**
	 *
	 * @see oracle.xdo.dataengine.datasource.plugin.RowSet#getColumnName(int)
	 */
	public String getColumnName(int column) {
		return defaultDataSet.getColumnName(column);
	}
    
    public String getData() {
        return defaultDataSet.getData();
    }
    
    /**
     * Does not close the wrapped data source.
     */
    public void close() {
    }

    public MetaData getMetaData() {
        return m_metadata;
    }
}
