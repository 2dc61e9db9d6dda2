package com.garsaza.jdbcacc;

import com.garsaza.access.RowAdapter;

/**
 * The JDBCRow is an instance of a com.garsaza.access.RowAdapter. 
 *
 */
public class JDBCRow
    extends RowAdapter
    implements JDBCacc
{
    private static final String classname = JDBCRow.class.getName();
    
    /**
     * Base constructor invoked by a JDBCRowset.
     */
    public JDBCRow() {
        // The class name is passed to RowAdapter; the fields of this row are added and filled by
        // JDBCRowset.
        super(classname);
    }
}
