/*
 * Field whose value is a Rowset held by reference, paired with the inherited null flag that
 * setValue(Rowset) sets for null. String input only marks the field null, and objects that are not
 * a Rowset are ignored.
 */
package com.garsaza.access;

import java.io.Serializable;

public class RowsetField extends Field implements Serializable
{
    private Rowset m_value;

    public RowsetField( String name, int maxlen )
    {
        super( name, 6, maxlen );
    }

    public RowsetField( Rowset value )
    {
        super( "", 6, 0 );
        setValue( value );
    }

    public RowsetField( String value )
    {
        super( "", 6, 0 );
        setValue( value );
    }

    /**
     * Runs the (name, maxlen) constructor with length 0 before storing the rowset.
     */
    public RowsetField( String name, Rowset rowset )
    {
        this( name, 0 );
        setValue( rowset );
    }

    public void setValue( Rowset value )
    {
        setNull( value == null );
        m_value = value;
    }

    public void setValue( String value )
    {
        setNull( true );
    }

    public void setValue( Object pValue )
    {
        if ( pValue instanceof Rowset )
            setValue( ( Rowset )pValue );
    }

    public Object getValue()
    {
        return m_value;
    }

    public String toString()
    {
        return "";
    }

    public Rowset rowsetValue() throws DataAccessException
    {
        if ( isNull() )
            return null;
        else
            return m_value;
    }

    /**
     * Tries to clone the rowset; if it refuses, as RowsetAdapter.clone does, the new field shares
     * the same rowset object, so advancing one advances both.
     */
    public Object clone() throws CloneNotSupportedException
    {
        Rowset rowset = null;
        try
        {
            if ( m_value != null )
                rowset = (Rowset) m_value.clone();
        }
        catch ( CloneNotSupportedException e )
        {
            rowset = m_value;
        }

        RowsetField rowsetField = new RowsetField( getName(), rowset );
        return rowsetField;
    }
}
