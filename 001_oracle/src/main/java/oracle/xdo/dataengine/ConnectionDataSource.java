/*
 * Holds a connection context whose name and type are fixed by the two-argument constructor, while
 * the connection value and the mode can be changed later, with the mode starting at primary.
 */
package oracle.xdo.dataengine;

/**
 * Data source for data-template's artifact. 
 */

public class ConnectionDataSource implements ConnectionContext {
    /**
     * Leaves the name, type and value null, and no setter exists for the type afterwards.
     */
    public ConnectionDataSource () {
    }

    private Object m_value=null;
    private String m_connType;
    private String m_connName=null;
    private int m_mode=PRIMARY_DATASOURCE;

    public ConnectionDataSource(String name, String type) {
        m_connName = name;
        m_connType = type;
    }

    public String getConnectionName() {
        return m_connName;
    }
    
    public Object getConnectionValue() {
        return m_value;
    }
    
    public void setConnectionValue(Object value) {
        m_value = value;
    }

    public boolean isSqlType() {
        // Makes an exact, case-sensitive match against "sqlQuery", so the type must be non-null.
        return ((m_connType.equals(TYPE_DATASOURCE_JDBC))?true:false);
    }

    public String getConnectionType() {
        return m_connType;
    }

    public void setConnectionMode(int mode) {
        m_mode = mode;
    }

    public int getConnectionMode() {
        return m_mode;
    }
}
