/*
 * Gives empty versions of the StringList and StructurePoolList methods it declares, so a subclass
 * such as InteractivePoolList overrides only what it uses. No method stores data: size() reports
 * 0, get() null and the rest return nothing. The inherited StringList constructor still runs the
 * session setup.
 */
package oracle.xdo.dataengine.perf.structure;

import java.io.InputStream;
import java.io.OutputStream;

import oracle.xdo.XDOException;
import oracle.xdo.dataengine.StructurePoolList;
import oracle.xdo.dataengine.perf.StringList;

public class StructureList extends StringList implements StructurePoolList {

    /* (non-Javadoc)
     * @see oracle.xdo.dataengine.perf.StringList#add(java.lang.String)
     */
    public void add(String str)  {

    }

    /* (non-Javadoc)
     * @see oracle.xdo.dataengine.perf.StringList#add(java.lang.String, java.lang.String, java.lang.String)
     */
    public void add(String elm1, String elm2, String elm3)  {

    }

    /* (non-Javadoc)
     * @see oracle.xdo.dataengine.perf.StringList#addAll(oracle.xdo.dataengine.perf.StringList)
     */
    public void addAll(StringList anotherList)  {

    }

    /* (non-Javadoc)
     * @see oracle.xdo.dataengine.perf.StringList#remove(int)
     */
    public void remove(int indexToRemove)  {

    }

    /* (non-Javadoc)
     * @see oracle.xdo.dataengine.perf.StringList#size()
     */
    public int size()  {
        return 0;
    }

    /* (non-Javadoc)
     * @see oracle.xdo.dataengine.perf.StringList#get(int)
     */
    public String get(int index)  {
        return null;
    }

    /* (non-Javadoc)
     * @see oracle.xdo.dataengine.perf.StringList#removeAllElements()
     */
    public void removeAllElements()  {

    }


    public void selectDataSet(final String xpath) throws XDOException {

    }

    public void setColumnName(final String columnName, final String datatype) throws XDOException {

    }

    /**
     * Returns column 0 for every name.
     */
    public int getColumnByField(final String columnName)  {
        return 0;
    }

    /**
     * No row is written, and setString and setObject below likewise store nothing.
     */
    public void insertRow() throws XDOException {

    }

    public void setString(final int columnId, final String value) throws XDOException {

    }

    public void setObject(final int columnId, final Object value) throws XDOException {

    }

    public void close() throws XDOException {

    }

    public void insertXML(final InputStream fin) throws XDOException {
        
    }

    /**
     * Overrides StringList.cleanup, so calling it does not remove the session state.
     */
    public void cleanup() {
        
    }

    public void setXML(final InputStream fin) throws XDOException {
        
    }
    
    /**
     * Nothing is written to the given stream.
     */
    public void writeXML(final OutputStream out) throws XDOException {
        
    }
}
