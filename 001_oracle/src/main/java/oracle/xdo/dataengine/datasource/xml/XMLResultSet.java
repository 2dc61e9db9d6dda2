/*
 * Declares a forward-moving row cursor over data built from XML, where each column value of the
 * current row can be fetched as a string or an object, by column name or by index.
 */
package oracle.xdo.dataengine.datasource.xml;

import oracle.xdo.dataengine.datasource.plugin.RowSet;

/**
 * Interface for data source that was generated from XML.
 */
public interface XMLResultSet extends RowSet
{
    public final static String RCS_ID =
        "$Header: xdo/src/oracle/xdo/dataengine/datasource/xml/XMLResultSet.java /main/9 2008/10/10 17:22:03 devuser Exp $";
    public boolean next();
    public String getString(String columnName);
    public String getString(int columnIndex);
    public Object getObject(int columnIndex);
    public Object getObject(String columnName);
    public int getColumnCount();
    public String getColumnName(int columnIndex);
}
