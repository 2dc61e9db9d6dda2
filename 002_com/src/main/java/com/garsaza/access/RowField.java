/*
 * Field whose value is a whole row, kept as a VectorRow beside the inherited null flag. setValue
 * turns any Row into a VectorRow, while the String form only marks the field null and a non-Row
 * Object is ignored.
 */
package com.garsaza.access;

import java.io.Serializable;

public class RowField extends Field implements Serializable
{
    private VectorRow m_value;

    public RowField( String name, int maxlen )
    {
        super( name, 7, maxlen );
    }

    public RowField( Row value )
    {
        super( "", 7, 0 );
        setValue( value );
    }

    public RowField( String pName, Row value )
    {
        super( pName, 7, 0 );
        setValue( value );
    }

    public RowField( String value )
    {
        super( "", 7, -1 );
        setValue( value );
    }

    /**
     * A VectorRow is stored by reference; any other Row has its Field objects added, not cloned,
     * to a fresh VectorRow. A null row sets the null flag and leaves an empty VectorRow; an
     * exception while copying ends the copy, keeping the fields added so far.
     */
    public void setValue( Row value )
    {
        setNull( value == null );
        if ( value instanceof VectorRow )
            m_value = ( VectorRow )value;
        else
        {
            m_value = new VectorRow();
            int idx = 0;
            try
            {
                while ( value != null && idx < value.getFieldCount() )
                    m_value.addField( value.getField( idx++ ) );
            }
            catch ( Exception e )
            {
            }
        }
    }

    public void setValue( Object pValue )
    {
        if ( pValue instanceof Row )
            setValue( ( Row )pValue );
    }

    public void setValue( String value )
    {
        setNull( true );
    }

    public Object getValue()
    {
        return m_value;
    }

    public String toString()
    {
        return "";
    }

    public Row rowValue() throws DataAccessException
    {
        if ( isNull() )
            return null;
        else
            return m_value;
    }

    public Object clone() throws CloneNotSupportedException
    {
        // The clone carries a cloned VectorRow, or a null row, which the constructor turns back
        // into a set null flag.
        Row row = ( isNull() || m_value == null ) ? null : (Row) m_value.clone();
        RowField rowField = new RowField( getName(), row );
        return rowField;
    }
}
