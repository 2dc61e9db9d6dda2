package com.garsaza.access;

import com.garsaza.comutil.PropertySheet;

import java.io.Serializable;
import java.util.Vector;

/**
  Extended multidimensional selector of columns from a table.
*/
public class ExtMDSelector extends MDSelector implements Serializable {

    private static final String classname = MDSelector.class.getName();

    private static final String WHERE_PROP = "MDSelector.Where";
    private static final String PROPERTIES_PROP = "MDSelector.DimensionProperties";
    private static final String SORTORDER_PROP = "MDSelector.SortOrder";
    private static final String FILTER_PROP = "MDSelector.Filter";
    private static final String EXCEPT_PROP = "MDSelector.Except";

    private static final String SQLCOMMAND = "MDSelector.SQLCommand";

    private String m_tokenString = null;

    /**
     * Each vector is indexed by column position and may contain null gaps where no entry was set.
     */
    private Vector m_where = new Vector();         // Vector<SchemaObjectColumns>
    private Vector m_properties = new Vector();
    private Vector m_sortorder = new Vector();
    private Vector m_filters = new Vector();       // Vector<SchemaObjectColumns>
    private Vector m_excepts = new Vector();       // Vector<SchemaObjectColumns>

    private Connection m_connection;

/**
* Construct a MDSelector object.
* @param connection Connection object to optimize connection usage.
* @exception DataAccessException if an exception occurs.
*/
    public ExtMDSelector(Connection connection) throws DataAccessException {
        super(connection);
    }

/**
* Create a multidimensional selector object and optionally initialize that object using a
* selector and property sheet
* @param connection connection to check if the database supports MDSelector.
* @param selector selector used to initialize MDSelector.
* @param propertySheet propertySheet object used to load multidimensional attributes.
* @exception DataAccessException if an exception occurs.
*/
    public ExtMDSelector(Connection connection,
                    Selector selector, PropertySheet propertySheet) throws DataAccessException {
        this(connection);
        // Columns are included in the selector's order before attributes are applied, so positions
        // match those of the source selector. A null selector throws NullPointerException.
        setObject(selector.getObject());
        for (int i = 0, count = selector.getColumnsCount(); i < count; i++)
            includeColumn(selector.getColumn(i));
        if (propertySheet != null)
            setMDAttributes(propertySheet);
    }

/**
* Clears the multidimensional selector.
*/
    public void clearColumns() {
        super.clearColumns();

        // The per-column vectors are cleared along with the columns, so old entries cannot attach
        // to new positions.
        m_where.removeAllElements();
        m_properties.removeAllElements();
        m_sortorder.removeAllElements();
        m_filters.removeAllElements();
        m_excepts.removeAllElements();
    }

    // Returns the next text enclosed in braces; a non-null argument restarts the scan on that string.
    private String nextToken(String str) {
        // Scan state lives in m_tokenString, so "{a}x{b}" yields "a", then "b", then null,
        // skipping text outside braces. An unmatched "{" ends the scan and clears the state.
        // Braces do not nest: "{a{b}c}" yields "a{b".
        int ind1, ind2;
        String token = null;
        if (str != null)
            m_tokenString = str;
        if (m_tokenString != null && (m_tokenString.length() > 0)) {
            ind1 = m_tokenString.indexOf("{");
            if (ind1 >= 0)
                ind2 = m_tokenString.indexOf("}", ind1 + 1);
            else
                ind2 = -1;
            if (ind1 >= 0 && ind2 >= 0) {
                token = m_tokenString.substring(ind1 + 1, ind2);
                m_tokenString = m_tokenString.substring(ind2 + 1);
            }
            else {
                m_tokenString = null;
            }
        }
        return token;
    }

/**
* Set the column filters for dimension members using index.
* @param index column index.
* @param filters column filters.
*/
    public void setColumnFilters(int index, SchemaObjectColumns filters) {
        // Grows the vector with null slots as needed: with size 1, index 3 makes the size 4 and
        // leaves slots 1 and 2 null. A negative index throws ArrayIndexOutOfBoundsException.
        if (m_filters.size() <= index)
            m_filters.setSize(index+1);
        m_filters.setElementAt(filters,index);
    }

/**
* Set the column exceptions for dimension members using index.
* @param index column index.
* @param excepts column exceptions.
*/
    public void setColumnExcepts(int index, SchemaObjectColumns excepts) {
        if (m_excepts.size() <= index)
            m_excepts.setSize(index+1);
        m_excepts.setElementAt(excepts,index);
    }

/**
* Set the where clause for dimension members using index.
* @param index column index.
* @param where column where clause.
*/
    public void setColumnWhere(int index, SchemaObjectColumns where) {
        if (m_where.size() <= index)
            m_where.setSize(index+1);
        m_where.setElementAt(where,index);
    }

/**
* Set PropertySheet properties to Selector.
* @param propertysheet property sheet
* @exception DataAccessException if properties are not found.
*/
    public void setMDAttributes(PropertySheet propertySheet) throws DataAccessException {
        // Base attributes are applied before the extension properties are read.
        super.setMDAttributes(propertySheet);
    // MDSelector extensions
        propertySheet.getProperty(WHERE_PROP);
        propertySheet.getProperty(PROPERTIES_PROP);
        propertySheet.getProperty(SORTORDER_PROP);
        propertySheet.getProperty(FILTER_PROP);
        propertySheet.getProperty(EXCEPT_PROP);
        getColumnsCount();
    }

}
