/*
 * Declares operations for building tabular data one data set at a time: select a set, alias and
 * look up columns, insert rows and set cells by index, load or append XML from streams, write XML
 * out, and close.
 */
package oracle.xdo.dataengine;

import java.io.InputStream;
import java.io.OutputStream;

import oracle.xdo.XDOException;

public interface StructurePoolList
{
    void selectDataSet(String dataSetName) throws XDOException;
    void setColumnName(String name, String alias) throws XDOException;
    int getColumnByField(String name);
    void insertRow() throws XDOException;
    void setString(int i, String val) throws XDOException;
    void setObject(int i, Object obj) throws XDOException;
    void insertXML(InputStream is) throws XDOException;
    void close() throws XDOException;
    void setXML(InputStream is) throws XDOException;
    void writeXML(OutputStream os) throws XDOException;
}
