package com.garsaza.jdbcacc;

import com.garsaza.access.BinaryField;
import com.garsaza.access.BitField;
import com.garsaza.access.DataAccessException;
import com.garsaza.access.DateField;
import com.garsaza.access.DecimalField;
import com.garsaza.access.DoubleField;
import com.garsaza.access.Field;
import com.garsaza.access.IntegerField;
import com.garsaza.access.LongBinaryField;
import com.garsaza.access.Row;
import com.garsaza.access.RowsetAdapter;
import com.garsaza.access.TextField;

import java.util.Date;

/**
 * This is an implementation of RowsetAdapter for the JDBC data source
 *
 */
public class JDBCRowset 
    extends RowsetAdapter
    implements JDBCacc
{
    private static final String classname = JDBCRowset.class.getName();

    /* underlying JDBC result set object for this Rowset. */
    private java.sql.ResultSet m_resultSet;

    /* number of records if this is a rowcount derived rowset */
    private int m_recordCount;

    /* current row in this rowset */
    private JDBCRow m_currentRow;

    /* cursor that holds the execution of the derived query */
    private JDBCCursor m_cursor;

    /* this is set for queries such as COUNT(*) which doesn't have a resultSet */
    private boolean m_rowcountRowset;

    /* this tells us that the value of a query such as COUNT(*) was already fetched */
    private boolean m_rowcountRowsetValueFetched;

    /**
     * Constructor for the JDBC rowset.
     * @param resultSet the JDBC result set returned from the query.
     * @param cursor the cursor that executed the query
     * @throws DataAccessException error processing the result set
     */
    protected JDBCRowset(java.sql.ResultSet resultSet, JDBCCursor cursor)
        throws DataAccessException
    {
        m_resultSet = resultSet;
		m_cursor = cursor;
        m_currentRow = new JDBCRow();
		// A null result set is allowed. No fields are allocated, and since m_rowcountRowset is
		// false, next() returns false on its first call.
		if (m_resultSet != null) {
			allocateFields();
		}
        m_rowcountRowset = false;
    }

    /**
	 * Alternate Constructor for the JDBC rowset. This constructor handles 
     * the case where a SQL COUNT query was issued rather than a SELECT. 
     * The rowset then holds a single row with a single COUNT field.
     * @param recordCount the number of records counted by the query
     */
    protected JDBCRowset(int recordCount) {
        m_recordCount = recordCount;
        m_cursor = null;
        m_currentRow = new JDBCRow();
        // The single field is named COUNT. Its value is set only by the first next(), not here.
        IntegerField f = new IntegerField("COUNT");
        m_currentRow.addField(f);
        m_rowcountRowset = true;
        // With m_resultSet left null, next() returns true exactly once for this rowset and false
        // afterwards.
        m_rowcountRowsetValueFetched = false;
    }

    /**
     * Gets the next row (i.e., record) of the rowset
     * @return true if there is another record, false if end-of-rowset
     */
    @Override
    public boolean next()
		throws DataAccessException
	{
		boolean more = false;
        // A result set takes precedence. The count branch only runs when there is none.
        if (m_resultSet != null) {
		    more = getNextRecordValues();
        }
        else {
            // For a count rowset, the first call copies m_recordCount into field 0 and reports one
            // row. Later calls return false.
            if (m_rowcountRowset && !m_rowcountRowsetValueFetched) {
                ((IntegerField) m_currentRow.getField(0)).
                    setValue(m_recordCount);
                m_rowcountRowsetValueFetched = true;
                more = true;
            }
        }
		return more;
	}
	
    /**
     * Gets the current row
     * @return the current row
     */
    @Override
    public Row getRow() {
        // The same JDBCRow object is returned for every record, and each next() overwrites its
        // field values. Callers must copy values they need to keep.
        return m_currentRow;
    }

    /**
     * Close the rowset; only logs the call
     */
    @Override
    public void close() {
        JDBCConnection.logstuff("calling Rowset close" + 
                                        m_resultSet);
    }

    /**
     * Return the result set metadata
     */
    public java.sql.ResultSetMetaData getResultSetMetaData() {
        // Returns null instead of throwing when the driver raises SQLException.
        java.sql.ResultSetMetaData rsmd = null;
        try {
            rsmd = m_resultSet.getMetaData();
        }
        catch (java.sql.SQLException e) {
        }
        return rsmd;
    }

    /**
     * Return the column count
     */
    public int 
        getResultSetColumnCount(java.sql.ResultSetMetaData rsmd)
    {
        // Returns 0 if the driver throws, which looks the same as a result with no columns.
        int cnt = 0;
        try {
            cnt = rsmd.getColumnCount();
        }
        catch (java.sql.SQLException e) {
        }
        return cnt;
    }
    
    /**
     * Return the column name for a column number
     */
    public String 
        getResultSetColumnName(java.sql.ResultSetMetaData rsmd, int column)
    {
        // Returns null if the driver throws.
        String name = null;
        try {
            name = rsmd.getColumnName(column);
        }
        catch (java.sql.SQLException e) {
        }
        return name;
    }

    /**
     * Return the JDBC column type for a column number
     */
    public int getResultSetColumnType
        (java.sql.ResultSetMetaData rsmd, int column)
    {
        // Returns 0 on error. That is also the value of java.sql.Types.NULL, so an error can't be
        // told apart from a NULL-typed column.
        int type = 0;
        try {
            type = rsmd.getColumnType(column);
        }
        catch (java.sql.SQLException e) {
        }
        return type;
    }

    /**
     * Return the JDBC column type name (as defined by the JDBC driver) 
     * for a column number
     */
    public String getResultSetColumnTypeName
        (java.sql.ResultSetMetaData rsmd, int column)
    {
        // Returns null if the driver throws.
        String typename = null;
        try {
            typename = rsmd.getColumnTypeName(column);
        }
        catch (java.sql.SQLException e) {
        }
        return typename;
    }

    /* building methods */
    // allocating Fields based on the data table in JDBC has order, 
    // so we allocate in that order first
    private void allocateFields()
        throws DataAccessException
    {
        try {
            java.sql.ResultSetMetaData rsmd = m_resultSet.getMetaData();
            int cnt = rsmd.getColumnCount();
            // JDBC columns are numbered from 1, and each one is appended as the next field. Field
            // i-1 therefore matches column i, which getNextRecordValues relies on.
            for (int i=1; i<=cnt; i++) {
                String name = rsmd.getColumnName(i);
                int type = rsmd.getColumnType(i);
                int maxlen = rsmd.getColumnDisplaySize(i);
                int precision = rsmd.getPrecision(i);
                int scale = rsmd.getScale(i);
                boolean isCurrency = rsmd.isCurrency(i);
                int isNullable = rsmd.isNullable(i);
                m_currentRow.addField(allocateField(type, name,
                    maxlen, precision, scale, isCurrency, isNullable));
            }
        }
        catch (java.sql.SQLException e) {
            // The driver message is rethrown as a DataAccessException. Fields added before the
            // failure stay on the row.
            DataAccessException.rethrow("SQLException", new Object[]
                { classname, "allocateFields", e.getMessage() }
                );
        }
    }   // end of method allocateFields()

    //
    // the method maps the JDBC types to the access Field types, 
    // narrowing down to our own limited set of data types.
    protected static Field allocateField(int type, String name, int maxlen, 
		int precision, int scale, boolean isCurrency, int isNullable) 
		throws DataAccessException
    {
		// Several JDBC types collapse into one Field class. For example, TINYINT, SMALLINT and
		// INTEGER all become IntegerField, while BIGINT becomes DecimalField.
		switch (type) {
		// Raw code -11 is handled like BINARY and VARBINARY.
		case -11: case java.sql.Types.VARBINARY: case java.sql.Types.BINARY:
			return new BinaryField( name, maxlen, isNullable );
		// Raw codes -10, -9 and -8, and NULL-typed columns, become text fields sized by the
		// display size.
		case -10: case -9: case -8:
		case java.sql.Types.LONGVARCHAR: case java.sql.Types.NULL:
		case java.sql.Types.CHAR: case java.sql.Types.VARCHAR:
			return new TextField( name, maxlen, isNullable );
		// BIT leaves the switch and reaches the BitField return below.
		case java.sql.Types.BIT:
			break;
		case java.sql.Types.TINYINT: case java.sql.Types.INTEGER:
		case java.sql.Types.SMALLINT:
			return new IntegerField( name, isNullable );
		case java.sql.Types.BIGINT: case java.sql.Types.NUMERIC:
		// OTHER is held as a decimal, keeping precision, scale and the currency flag.
		case java.sql.Types.DECIMAL: case java.sql.Types.OTHER:
			{
				DecimalField df = new DecimalField( name, maxlen, precision, 
				                                    scale, isNullable );
				df.setCurrency( isCurrency );
				return df;
			}
		case java.sql.Types.LONGVARBINARY:
			// only BinaryField is allocated here, not LongBinaryField
			return new BinaryField( name, maxlen, isNullable );
		case java.sql.Types.FLOAT: case java.sql.Types.REAL:
		case java.sql.Types.DOUBLE:
			return new DoubleField( name, isNullable );
		// DATE and TIMESTAMP both become DateField; their values are later read through
		// getTimestamp.
		case java.sql.Types.DATE: case java.sql.Types.TIMESTAMP:
			return new DateField( name, maxlen, isNullable );
		// TIME columns are rejected with SQLUnsupportedType.
		case java.sql.Types.TIME:
			DataAccessException.rethrow("SQLUnsupportedType", new
                    Object[] { classname, "allocateField", "TIME" });
			break;
    	default:
    		// Any other type code is rejected, with the code passed in the message as a decimal
    		// string.
    		DataAccessException.rethrow("SQLUnsupportedType", new
                    Object[] { classname, "allocateField", 
                        new Integer(type).toString() });
	        return null;
		}

        // BIT columns get a BitField
        return new BitField( name, maxlen, isNullable );

    }   // end of method allocateField

    private boolean getNextRecordValues() 
                        throws DataAccessException {

		boolean more = true;

        JDBCConnection.logstuff("in getNextRecordValues" + m_resultSet.toString());

        try {
            // The assignment inside the condition keeps the cursor result in more, so the finally
            // block can see it. If next() throws, more is still true and close() is not called.
            if ( more = m_resultSet.next() ) {
                    // Update the Fields on each move next.

                    int cnt = getFieldCount();
                    // Column rsidx fills field rsidx-1. This holds only while fields were added in
                    // column order by allocateFields.
                    for( int rsidx = 1; rsidx <= cnt; rsidx++ ) {
                        Field f = getField( rsidx - 1 );
                        switch ( f.getType() ) {
                            case 1: // text, including bit values
                                // A BitField's string is normalized ignoring case, so "TRUE"
                                // becomes "1" and "false" becomes "0".
                                if (f instanceof BitField) {
                                    ((BitField) f).setValue(m_resultSet.getString(rsidx));	
                                    if ( f.getValue() == null ) {
                                        f.setNull( true );
                                        break;
                                    }
                                    if ( f.getValue().
                                            toString().equalsIgnoreCase( "false" ) ) {
                                        f.setValue( "0" );
                                    }
                                    if ( f.getValue().
                                            toString().equalsIgnoreCase( "true" ) ) {
                                        f.setValue( "1" );
                                    }
                                    break;
                                }
                                ((TextField) f).setValue
					(m_resultSet.getString( rsidx ));
                                // A null string marks the field null here, before the wasNull()
                                // check below.
                                if ( f.getValue() == null ) {
					    f.setNull( true );
                                }
                                break;

                            case 2: // date, read as timestamp
                                // Reading a timestamp keeps the time of day. Only getTime() is
                                // copied, so precision below a millisecond is dropped.
                                java.sql.Timestamp ts = m_resultSet.getTimestamp( rsidx );
                                if (ts == null) {
                                    f.setNull( true );
                                }
                                else {
                                    long time = ts.getTime();
                                    ((DateField) f).setValue (new Date(time));
                                }
                                break;

                            // The getter follows the Field class. getDouble and getInt return 0
                            // for SQL NULL, so only the wasNull() check below marks those fields
                            // null.
                            case 3: // numeric
                                if (f instanceof DecimalField) {
                                    ((DecimalField) f).setValue
					(m_resultSet.getBigDecimal(rsidx));
                                }
                                else if (f instanceof DoubleField) {
                                    ((DoubleField) f).setValue
					(m_resultSet.getDouble( rsidx ));
                                }
                                else if (f instanceof IntegerField) {
                                    ((IntegerField) f).setValue
					(m_resultSet.getInt( rsidx ));
                                }
                                break;

                            case 4: // binary
                                // LongBinaryField values are not read here.
                                if (!(f instanceof LongBinaryField)) {
                                    try {
                                        ((BinaryField) f).setValue
                                            ( m_resultSet.getBytes( rsidx ) );
                                    }
                                    catch(RuntimeException e) { }
                                }
                                break;

                            default:
                                break;
			}

                        // This runs after every getter, so any column that read SQL NULL is
                        // flagged null whatever its field type.
                        if ( m_resultSet.wasNull() ) {
                            f.setNull( true );
                        }
                    }
            }   // end of "if (m_resultSet.next())"
        } catch ( Exception e ) {
            // Any failure, including driver errors and cast errors, is wrapped in a
            // DataAccessException.
            DataAccessException.rethrow( "Exception", new Object[]
               { classname, "getNextRecordsValues", e.getMessage() }
                );
        } finally {
            // close() is called once next() reports that no rows remain.
            if (!more) {
                close();
            }
        }
        return more;

    }   // end of method getNextRecordValues 

    /**
     * Maps a JDBC type code to 1 text, 2 date, 3 numeric, 4 binary, 5 bit, or 8 for OTHER.
     * Unlisted codes fall back to 1 (text) instead of failing as they do in allocateField.
     */
    public static int translateType(int iJdbcType) {
        int type = 1;
        switch (iJdbcType) {
        case java.sql.Types.CHAR: case java.sql.Types.LONGVARCHAR: 
		case java.sql.Types.VARCHAR:
            type = 1; // text
            break;

        case -11: case java.sql.Types.BINARY: case java.sql.Types.VARBINARY:
			case java.sql.Types.LONGVARBINARY:
            type = 4; // binary
            break;

        case java.sql.Types.BIT:
            type = 5;
            break;

        case java.sql.Types.SMALLINT: case java.sql.Types.TINYINT:
        case java.sql.Types.INTEGER: case java.sql.Types.BIGINT: 
        case java.sql.Types.FLOAT: case java.sql.Types.NUMERIC: 
        case java.sql.Types.REAL: case java.sql.Types.DECIMAL: 
		case java.sql.Types.DOUBLE:
            type = 3; // numeric
            break;

        // Raw code 11 is grouped with DATE and TIMESTAMP.
        case 11: case java.sql.Types.DATE: 
        case java.sql.Types.TIMESTAMP:
            type = 2; // date
            break;

		case java.sql.Types.OTHER:
			type = 8;
			break;

        default:
            break;
        }

        return type;
    }   // end of method translateType()  

}   /*  end of class JDBCRowset  */
