/*
 * A cursor over rows that is itself a Row: next advances, getRow returns the current row.
 */
package com.garsaza.access;

import java.io.Serializable;

public interface Rowset extends Row, Serializable
{
    public boolean next() throws DataAccessException;
    public Row getRow();
    public void close();
}
