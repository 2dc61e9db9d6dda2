/*
 * Wraps a source rowset and exposes only the columns a Selector names, in the selector's order, or
 * every column when the selector is null. The constructor builds a redirect table once; each next
 * advances the source and copies the selected fields into one reused VectorRow, and close passes
 * through to the source.
 */
package com.garsaza.access;

public class RowsetFilter extends RowsetAdapter implements Access
{
    private static final String classname = RowsetFilter.class.getName();

    private VectorRow m_row;

    private Rowset    m_source;

    /**
     * Indexed by source column: the m_row slot that column fills, or -1 when not selected.
     * Example: source A,B,C with selector C,A gives redirect [1,-1,0] and m_row C,A.
     */
    private int []    redirect;

    public RowsetFilter( Rowset source, Selector selector ) throws DataAccessException
    {
        m_source = source;
        setupRedirect( selector );
    }

    private void setupRedirect( Selector selector ) throws DataAccessException
    {
        // The column count is read once here, so the source must already report its fields; a
        // RowsetAdapter source with no current row reports 0.
        redirect = new int[ m_source.getFieldCount() ];

        if ( selector != null )
        {
            for ( int i = 0; i < redirect.length; i++ )
                redirect[ i ] = -1;

            m_row = new VectorRow();
            for ( int i = 0; i < selector.getColumnsCount(); i++ )
            {
                int j = getFieldIndex( selector.getColumn( i ).getName() );
                if ( j < 0 )
                    DataAccessException.rethrow( "InvalidColumnName", new Object []{ classname, "setupRedirect", selector.getColumn( i ) } );

                m_row.addField( m_source.getField( j ) );
                redirect[ j ] = i;
            }
        }
        else
        {
            m_row = new VectorRow();
            for ( int i = 0; i < redirect.length; i++ )
            {
                redirect[ i ] = i;
                m_row.addField( m_source.getField( i ) );
            }
        }
    }

    public boolean next() throws DataAccessException
    {
        if ( !m_source.next() )
            return false;

        for ( int i = 0; i < redirect.length; i++ )
        {
            int index = redirect[ i ];
            if ( index >= 0 )
                m_row.setField( m_source.getField( i ), index );
        }

        return true;
    }

    public Row getRow()
    {
        return m_row;
    }

    public void close()
    {
        m_source.close();
    }

    private int getFieldIndex( String name ) throws DataAccessException
    {
        for ( int i = 0; i < m_source.getFieldCount(); i++ )
            if ( m_source.getField( i ).getName().equalsIgnoreCase( name ) )
                return i;

        return -1;
    }
}
