package com.garsaza.msmdacc;

import com.garsaza.access.DataAccessException;
import com.garsaza.access.Row;
import com.garsaza.access.RowsetAdapter;
import com.garsaza.access.VectorRow;

//----------------------------------------------------------
// class : MsmdRowset
// purpose: extends interface class for the rowset for MSMD
//---------------------------------------------------------- 
public class MsmdRowset extends RowsetAdapter implements Msmdacc {
    
    /**
     * Reads rows of a native result set through JNI, one at a time, into a single reused row.
     */
    private static final String classname = MsmdRowset.class.getName();
    //Fills the next available row from this result set of records
    // Returns 0 if no more rows exist.
    // throws DataAccessException - if a database access error occurs
    // xGetRow() - For JNI
    private native int xGetRow(int cnnHandle, int rsHandle, VectorRow row, int irowcount) throws DataAccessException;
    private native synchronized int xCloseResultset(int cnnHandle, int rsHandle) throws DataAccessException;
    
    private MsmdConnection m_connection;
    private VectorRow      m_currentRow;
    private int            m_nativeCnnHandle;
    private int            m_nativeRsHandle;
    private int            m_currentRowCount;
        
    /**
     * Constructor
     * @param pConnection MsmdConnection
     * @param rsHandle int
     */
    public MsmdRowset( MsmdConnection pConnection, int rsHandle) {
        m_connection            = pConnection;
        m_currentRowCount       = 0;
        m_currentRow            = new VectorRow();
        m_nativeCnnHandle = m_connection.m_nativeHandle;
        m_nativeRsHandle  = rsHandle;
    }
    
    /**
     * Returns the next available row from this result set of records
     * throws DataAccessException - if a database access error occurs
     * @return boolean
     */
    public boolean next() throws DataAccessException {
        int status = 0;
        try{
            // The same VectorRow is filled on every call, so a row returned by getRow is
            // overwritten by the next call. The count passed in is the number of rows already
            // read.
            status = xGetRow( m_nativeCnnHandle,m_nativeRsHandle,m_currentRow,m_currentRowCount );}
        catch(Throwable t){
            System.out.println(t.getClass().toString());
            System.out.println(t.getLocalizedMessage());
            System.out.println(t.getMessage());
            close();
            if (t instanceof DataAccessException) throw (DataAccessException)t;
            if (t instanceof Error) throw (Error)t;
            if (t instanceof RuntimeException) throw (RuntimeException)t;
            return false;
        }
        // Status 0 means no more rows, and the native result set is closed at once.
        if (status == 0)
        {
        	close();
        	return false;
        }
        m_currentRowCount++;
        return true;
    }
    
    /**
     * Method getRow
     * return the row which was acquired using next
     * @return Row
     * @see next()
     */
    public Row getRow(){return m_currentRow;}
    
    /**
     * close the result set
     */
    public void close() {
        try{
            xCloseResultset(m_nativeCnnHandle, m_nativeRsHandle);
            // The handle is zeroed only when the native close succeeds; finalize closes again with
            // whatever handle is left, possibly 0.
            m_nativeRsHandle = 0;
        }catch(DataAccessException e){}
    }
    
    /**
     * finalize
     */
    protected void finalize() {
        try{
            xCloseResultset(m_nativeCnnHandle, m_nativeRsHandle);
        }catch(DataAccessException e){}
    }
}
