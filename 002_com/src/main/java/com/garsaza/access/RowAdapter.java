/*
 * Holds a row as an ordered Vector of Field objects, in the order addField appended them. Lookups
 * by position and by name both read that Vector, and toString and clone walk it from index 0
 * upward; the optional derived-class name only changes the toString header.
 */
package com.garsaza.access;

import com.garsaza.comutil.ApplicationLog;

import java.util.Vector;

public class RowAdapter implements Access, Row
{
    private static final String classname = RowAdapter.class.getName();

    /**
     * Name of a subclass, shown in toString after this class's name; null when the no-argument
     * constructor is used.
     */
    private String pclassname;

    protected Vector m_fields;

    public RowAdapter()
    {
        pclassname = null;
        m_fields   = new Vector();
    }

    public RowAdapter( String pClassname )
    {
        pclassname = pClassname;
        m_fields   = new Vector();
    }

    public void addField( Field field )
    {
        m_fields.addElement( field );
    }

    public int getFieldCount()
    {
        return m_fields.size();
    }

    /**
     * Vector.elementAt throws ArrayIndexOutOfBoundsException for an index outside 0 to
     * getFieldCount()-1.
     */
    public Field getField( int index )
    {
        return ( Field )m_fields.elementAt( index );
    }

    /**
     * Case-insensitive linear search; with duplicate names the lowest index wins, and null means
     * no field matched.
     */
    public Field getField( String name )
    {
        for ( int i = 0; i < getFieldCount(); i++ )
            if ( getField( i ).getName().equalsIgnoreCase( name ) )
                return getField( i );

        return null;
    }

    public String toString()
    {
        StringBuffer buff = new StringBuffer( classname );

        if ( pclassname != null )
            buff.append(  new StringBuilder().append( " for derived class, " ).append( pclassname ).toString() );

        buff.append( "\n" );

        int size = getFieldCount();
        for ( int idx = 0 ; idx < size ; idx++ )
        {
            Field field = getField( idx );
            buff.append(  new StringBuilder().append( "Field[" ).append( idx ).append( "]: " ).append( field.fieldToString() ).append( "\n" ).toString() );
        }

        return buff.toString();
    }

    /**
     * Clones each field into a new RowAdapter with the same derived-class name; a field whose
     * clone throws is logged and left out, so the copy can hold fewer fields than this row.
     */
    public Object clone() throws CloneNotSupportedException
    {
        RowAdapter newrow = new RowAdapter( pclassname );

        int count = getFieldCount();
        for ( int i = 0; i < count; i++ )
            try
            {
                Field field = getField( i );
                Field newfield = (Field) field.clone();
                newrow.addField( newfield );
            }
            catch ( Throwable e )
            {
                ApplicationLog.logMsg( classname, "ExceptionCaught", new Object []{ classname, "clone", e.getMessage() } );
            }

        return newrow;
    }
}
