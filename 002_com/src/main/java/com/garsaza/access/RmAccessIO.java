/*
 * An AccessIO whose reader and writer never open: openReader and openWriter return false, both
 * close methods do nothing, every name counts as a leaf and listDir returns null.
 */
package com.garsaza.access;

import java.util.Vector;

class RmAccessIO extends AccessIO
{
    public RmAccessIO( String pType, String pName )
    {
        super( pType, pName );
    }

    protected boolean openReader() throws DataAccessException
    {
        return false;
    }

    protected boolean openWriter() throws DataAccessException
    {
        return false;
    }

    public void closeReader() throws DataAccessException
    {

    }

    public void closeWriter() throws DataAccessException
    {

    }

    /**
     * Builds the new AccessIO through the inherited two-argument factory, reusing this object's
     * own type.
     */
    public AccessIO createAccessIO( String pName ) throws DataAccessException
    {
        return createAccessIO( getType(), pName );
    }

    public boolean isLeaf( String pName ) throws DataAccessException
    {
        return true;
    }

    public Vector listDir() throws DataAccessException
    {
        Vector names = null;

        return names;
    }
}
