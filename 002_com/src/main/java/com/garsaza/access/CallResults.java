package com.garsaza.access;

//------------------------------------------------------------------------------
// The CallResults interface holds the results of a procedure call: the
// output parameter row, the output rowset and the return value.
//------------------------------------------------------------------------------

public interface CallResults extends Access {

    /**
     * Each accessor can fail with DataAccessException after the call itself has returned.
     */
    public Row getOutputParams() 
    throws DataAccessException;

    public Row getReturnValue() 
    throws DataAccessException;

    public Rowset getOutputRowset() 
    throws DataAccessException;

    public void close();

    /**
     * Unlike close, destroy may fail and declares DataAccessException.
     */
    public void destroy()
    throws DataAccessException;

}
