/*
 * Lets a Rowset act as a Row by forwarding the field count and field lookups to whatever getRow
 * returns, so subclasses only supply next, getRow and close.
 */
package com.garsaza.access;

public abstract class RowsetAdapter implements Access, Rowset
{
    private static final String classname = RowsetAdapter.class.getName();

    /**
     * Reports 0 fields whenever getRow returns null.
     */
    public int getFieldCount()
    {
        Row row = getRow();
        return row == null ? 0 : getRow().getFieldCount();
    }

    /**
     * Any failure, including a null current row, is passed to DataAccessException.rethrow with
     * this class and method name.
     */
    public Field getField( int index ) throws DataAccessException
    {
        Field field = null;
        try
        {
            field = getRow().getField( index );
        }
        catch ( Exception e )
        {
            DataAccessException.rethrow( "ExceptionCaught", new Object[] { classname, "getField", e.getMessage() }, e );
        }

        return field;
    }

    public Field getField( String name ) throws DataAccessException
    {
        Field field = null;
        try
        {
            field = getRow().getField( name );
        }
        catch ( Exception e )
        {
            DataAccessException.rethrow( "ExceptionCaught", new Object[] { classname, "getField", e.getMessage() }, e );
        }

        return field;
    }

    /**
     * Always refuses, which is why RowsetField.clone falls back to sharing a rowset of this kind.
     */
    public Object clone() throws CloneNotSupportedException
    {
        throw new CloneNotSupportedException();
    }
}
