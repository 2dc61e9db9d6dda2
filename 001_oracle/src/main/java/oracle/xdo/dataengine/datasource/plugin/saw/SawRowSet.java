package oracle.xdo.dataengine.datasource.plugin.saw;

import oracle.xdo.dataengine.datasource.plugin.DataAccessException;
import oracle.xdo.dataengine.datasource.plugin.MetaData;
import oracle.xdo.dataengine.datasource.plugin.RowSet;
import oracle.xdo.dataengine.datasource.xml.XMLDataSource;

/**
 * RowSet implementation for Saw Data Source.
 *
 */
public class SawRowSet implements RowSet {
    
    private XMLDataSource defaultDataSet = null;
    private MetaData m_metadata = null;
    
    /**
     * Constructor for SawRowSet.
     */
    public SawRowSet() {        
    }

    /**
     * Constructor for SawRowSet.
     */
    public SawRowSet(RowSet result) {
        // The passed RowSet must be an XMLDataSource, or this cast throws ClassCastException.
        // Every data call below delegates to it.
        defaultDataSet = (XMLDataSource) result;        
    }
    
    /**
     * Assigns result of query and assign it for querying
     * In case of SAW Data source it assigns the XMLDataSource implementation  
     * 
     * @param rowset result of query
     */
    public void setRowSet(RowSet rowset) {
        defaultDataSet = (XMLDataSource) rowset;
    }
    
    /**
     * Sets MetaData for SawRowSet
     * 
     * @param md Metadata of Saw query
     */
    public void setMetaData(MetaData md) {
        this.m_metadata = md;
    }

    /**
     * @return number of columns.
     */
    public int getColumnCount() throws DataAccessException {
        // Any failure, including a data set never assigned through the constructor or setRowSet,
        // is passed on to the caller.
        return defaultDataSet.getColumnCount();
    }

    /**
     * Implemented from RowSet
     * @return index of column name passed
     */
    public int getColumnIndex(String columnName) throws DataAccessException {
        return 0;
    }

    /**
     * Implemented from RowSet
     * @return name of column at passed column index
     */
    public String getColumnName(int column) throws DataAccessException {
        return defaultDataSet.getColumnName(column);
    }

    /**
     * called obe time by other consumers for loading results of SAW Query  
     */
    public String getData() throws DataAccessException {
        return defaultDataSet.getData();
    }

    /**
     * @return MetaData of query
     */
    public MetaData getMetaData() throws DataAccessException {
        return m_metadata;
    }

    /**
     * Implemented from RowSet
     * @return Object of column index passed
     */
    public Object getObject(int columnIndex) throws DataAccessException {
        return defaultDataSet.getObject(columnIndex);
    }

    /**
     * Implemented from RowSet
     * @return null  
     */
    public Object getObject(String columnName) throws DataAccessException {        
        return null;
    }

    /**
     * Implemented from RowSet
     * @return String representation of data at passed column name  
     */
    public String getString(String columnName) throws DataAccessException {
        // A null column name returns null without touching the data set.
        String colName = null;
        if (columnName != null) {
            // The name is first looked up as a column ID in the metadata, so setMetaData must have
            // supplied a SawMetaData before this is called. If no mapping exists, the name is
            // passed through unchanged.
            String key =
                ((SawMetaData) m_metadata).getColumnForID(columnName);
            if (key != null) {
                colName = defaultDataSet.getString(key);
            } else {
                colName = defaultDataSet.getString(columnName);
            }
        }
        return colName;
    }

    /**
     * Implemented from RowSet
     * @return String representation of data at passed column index  
     */
    public String getString(int columnIndex) throws DataAccessException {
        return defaultDataSet.getString(columnIndex);
    }

    /**
     * next record of DataSet
     * 
     * @return status
     * @throws oracle.xdo.dataengine.datasource.plugin.DataAccessException
     */
    public boolean next() throws DataAccessException {
        // Delegates cursor movement. A data set must already be assigned, as with getString and
        // getObject.
        return defaultDataSet.next();
    }

    /**
     * @return 0
     */
    public int getColumnName(String columnName) throws DataAccessException {
        return 0;
    }
    
    /**
     * Cleans up the resources created by the class.
     * @throws oracle.xdo.dataengine.datasource.plugin.DataAccessException
     */
    public void close() throws DataAccessException {        
    }
}
