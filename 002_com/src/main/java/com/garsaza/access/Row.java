/*
 * Declares a serializable, cloneable row whose fields are counted by getFieldCount and read by
 * position or by name.
 */
package com.garsaza.access;

import java.io.Serializable;

public interface Row extends Access, Serializable, Cloneable
{
    public int getFieldCount();

    Field getField( int index ) throws DataAccessException;

    Field getField( String name ) throws DataAccessException;

    public Object clone() throws CloneNotSupportedException;
}
