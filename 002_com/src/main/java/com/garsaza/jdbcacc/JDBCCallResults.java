/*
 * Exposes the results of an executed stored-procedure call: output parameters as a row, the return
 * value as a one-field row, and each result set in turn as a rowset. All values are read from the
 * CallableStatement held by the cursor, using JDBC's 1-based parameter positions, with position 1
 * taken by the return value when the metadata declares one. getOutputParams and getReturnValue
 * build their rows on first use and cache them, while getOutputRowset moves one result further on
 * each call. Once close has released the cursor, every getter returns null.
 */
package com.garsaza.jdbcacc;

import com.garsaza.access.BinaryField;
import com.garsaza.access.CallResults;
import com.garsaza.access.DataAccessException;
import com.garsaza.access.DateField;
import com.garsaza.access.DecimalField;
import com.garsaza.access.DoubleField;
import com.garsaza.access.Field;
import com.garsaza.access.IntegerField;
import com.garsaza.access.ProcedureMetaData;
import com.garsaza.access.Row;
import com.garsaza.access.Rowset;
import com.garsaza.access.RowsetField;
import com.garsaza.access.SchemaProcedureColumn;
import com.garsaza.access.TextField;
import com.garsaza.access.VectorRow;

import java.sql.CallableStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Timestamp;
import java.util.Date;

public class JDBCCallResults implements JDBCacc, CallResults
  {
  private static final String classname = CallResults.class.getName();

  private JDBCRow m_outputParams;
  private VectorRow m_returnValue;
  private JDBCCursor m_cursor;
  private CallableStatement m_stmt;
  private ProcedureMetaData m_meta;
  /**
   * Starts as the caller's report of whether execution produced a result set, and is turned off
   * once the results run out, so later getOutputRowset calls return null without touching the
   * statement.
   */
  private boolean m_resultSetIsAvailable;
  /**
   * Counts getOutputRowset calls that passed the availability checks: the first uses the current
   * result, and every later one advances with getMoreResults first.
   */
  private int m_resultSetCount;


  public JDBCCallResults(JDBCCursor cursor,
                         ProcedureMetaData meta,
                         boolean resultSetIsAvailable)
    {
    m_cursor = cursor;
    m_meta = meta;
    m_resultSetIsAvailable = resultSetIsAvailable;
    // The cast needs a statement prepared as a call, which JDBCCursorPool.prepareStatement gives
    // for statement text starting with '{'.
    m_stmt = (CallableStatement) cursor.getStatement();
    m_resultSetCount = 0;
    }

  /**
   * Releasing marks the cursor free so the pool may hand it out or reopen it for another command,
   * so the field is nulled and later getters return null instead of reading a statement now in
   * other use.
   */
  public void close() {
	  m_cursor.release();
	  m_cursor = null;
  }
  
  public void destroy() throws DataAccessException {
	  
  }
  
  /**
    * Returns a row that contains any output parameters returned 
    * from the command call.  If the procedure has no output parameters, 
    * null is returned.
    * @return Row
    */
  public Row getOutputParams() throws DataAccessException
    {
    // Populate the output parameters row, if necessary.
    if (m_cursor == null) return null;
    if (m_outputParams != null) return m_outputParams;

    m_outputParams = new JDBCRow();

    int index;
    // Example: with a return value and parameters A (input-only) then B (output), A sits at
    // position 2 and is skipped, index moves to 3, and B is read from 3; without a return value B
    // would be read from 2.
    index = (m_meta.getReturnValue() == null)? 1 : 2;
    for (int idx =0; ;idx++)
      {
      SchemaProcedureColumn r;
      if ((r = m_meta.getParameter(idx)) == null)
        break;
      // Use 2 marks an input-only parameter.
      if (r.getUse() != 2)
        {
        Field fld;
        // A parameter whose type name is REF CURSOR, in any letter case, gets a RowsetField that
        // setParameterFieldValue fills with a rowset; any other type gets a field built from its
        // type, size, precision and scale.
        if (r.getDBTypeName().equalsIgnoreCase("REF CURSOR"))
          fld = new RowsetField((Rowset) null);
        else
          fld = JDBCRowset.allocateField(r.getDBType(),
                                         r.getName(),
                                         r.getSize(),
                                         r.getPrecision(),
                                         r.getScale(),
                                         false,
                                         0);

        setParameterFieldValue(fld, index);
        m_outputParams.addField(fld);
        }
      // The index advances for input-only parameters too, so it stays on the parameter's position
      // in the call.
      index++;
      }

    // An empty row is replaced by null and so is not cached: a procedure with only input
    // parameters builds the row again on each call.
    if (m_outputParams.getFieldCount() == 0) m_outputParams = null;
    return m_outputParams;
    }

  /** Returns the next rowset from the procedure call.
   * 
   * @returns Rowset
   */
  public Rowset getOutputRowset() throws DataAccessException
    {
    if (m_cursor == null) return null;
    if (!m_resultSetIsAvailable) return null;

    try
      {
      // The post-increment lets the first call see 0 and use the current result set; under JDBC,
      // getMoreResults closes the current result set, so a rowset returned earlier is no longer
      // readable once the next one is asked for.
      if (m_resultSetCount++ > 0)
        {
        m_resultSetIsAvailable = m_stmt.getMoreResults();
        if (!m_resultSetIsAvailable)
          return null;
        }
      ResultSet rs = m_stmt.getResultSet();
      // A null result set means the current result is an update count or there are none, so the
      // flag is cleared for later calls.
      if (rs == null)
        {
        m_resultSetIsAvailable = false;
        return null;
        }
      return new JDBCRowset(rs, null);
      } catch (SQLException e)
          {
          throw new DataAccessException(e.getMessage());
          }
    }

  /**  Returns the callable procedure's return value.
   * 
   * @returns Row
   */
  public Row getReturnValue() throws DataAccessException
    {
    // Populate the return value row, if necessary.
    if (m_cursor == null) return null;
    // Without a declared return value nothing is cached, and the metadata is consulted again on
    // each call.
    if (m_returnValue != null) return m_returnValue;

    SchemaProcedureColumn r;
    if ((r = m_meta.getReturnValue()) != null)
      {
      Field fld;
      if (r.getDBTypeName().equalsIgnoreCase("REF CURSOR"))
        fld = new RowsetField((Rowset) null);
      else
        fld = JDBCRowset.allocateField(r.getDBType(),
                                       r.getName(),
                                       r.getSize(),
                                       r.getPrecision(),
                                       r.getScale(),
                                       false,
                                       0);

      // The return value always occupies position 1 of the call.
      setParameterFieldValue(fld, 1);

      m_returnValue = new VectorRow();
      m_returnValue.addField(fld);
      }

    return m_returnValue;
    }


  /**
   * Reads the value at the given statement position into the field, chosen by the field's type
   * code; codes other than those handled below leave the field unchanged, and SQL errors come back
   * as DataAccessException carrying only the message.
   */
  private void setParameterFieldValue(Field f, int index)
    throws DataAccessException
    {
    try
      {
      // Switch on the type of the field, and set the data value.
      //
      switch (f.getType())
        {
        case 1 : // text
          ((TextField) f).setValue(m_stmt.getString(index));
          break;

        case 2 : // date/time
          Timestamp ts;
          // A SQL NULL marks the field null; otherwise the Timestamp becomes a Date through its
          // millisecond value, which drops any nanoseconds below a millisecond.
          ts = m_stmt.getTimestamp(index);
          if (ts == null)
            {
            f.setNull(true);
            break;
            }
          long time;
          time = ts.getTime();
          ((DateField) f).setValue(new Date(time));
          break;

        case 3 : // number
          // getDouble and getInt return 0 for SQL NULL, so wasNull marks such fields null.
          if (f instanceof DecimalField)
            ((DecimalField) f).setValue(m_stmt.getBigDecimal(
                                        index,
                                        ((DecimalField)f).getScale()));
          else if (f instanceof DoubleField)
            ((DoubleField) f).setValue(m_stmt.getDouble(index));
          else if (f instanceof IntegerField)
            ((IntegerField) f).setValue(m_stmt.getInt(index));
          if (m_stmt.wasNull()) f.setNull(true);
          break;

        case 4 : // binary
        	// A RuntimeException here is reported as a DataAccessException.
        	try {
        		((BinaryField) f).setValue(m_stmt.getBytes(index));
        	} catch(RuntimeException r) {
        		throw new DataAccessException(r.getMessage());
        	}
          break;

        case 6 : // rowset

          // Fetch the REF CURSOR.
          //
          ResultSet rs;
          // A REF CURSOR comes back as a ResultSet; if it is null, the field keeps the null rowset
          // it was built with.
          rs = (ResultSet) m_stmt.getObject(index);
          if (rs == null) break;
          Rowset rowset;
          rowset = new JDBCRowset(rs, null);
          ((RowsetField) f).setValue(rowset);
          break;

        }
      }
    catch (SQLException e)
      {
      throw new DataAccessException(e.getMessage());
      }
    }

  }
