/*
 * Presents one binary column of a live ResultSet as a long binary field, reading the column at its
 * stored index only when asked, not copying it when built. The stream is fetched once and cached,
 * and isNull tests that stream; binaryValue reads the bytes again on each call. Values come from
 * whichever row the result set is on at the time of the call.
 */
package com.garsaza.jdbcacc;

import com.garsaza.access.DataAccessException;
import com.garsaza.access.LongBinaryField;

import java.io.InputStream;
import java.sql.ResultSet;
import java.sql.SQLException;

public class JDBCLongBinaryField
  extends LongBinaryField
  implements JDBCacc
  {
  private static final String classname = JDBCLongBinaryField.class.getName();

  private InputStream m_inputStream;
  private boolean m_streamAlreadyFetched = false;
  private ResultSet m_rs;
  private int m_index;

  public JDBCLongBinaryField(String name, ResultSet rs, int index)
    {
    super(name);
    m_rs = rs;
    m_index = index;
    }

  public boolean isNull() {
    try {
      // isNull triggers the stream fetch, so a later getBinaryStream returns the same cached
      // stream; an error is taken as not null.
      if (getBinaryStream() == null)
        return true;
    } catch (DataAccessException e) {
      // Do nothing, assume it is NOT null if an error occurs.
    }
    return false;
  }
  
  public InputStream getBinaryStream()
    throws DataAccessException
    {
    if (!m_streamAlreadyFetched)
      {
      try
        {
        m_inputStream = m_rs.getBinaryStream(m_index);
        }
      catch (SQLException e)
        {
        DataAccessException.rethrow("SQLException",
        new Object[] {classname, "getBinaryStream", e.getMessage()});
        }

      // The flag, not a null check, marks the fetch as done, so a column whose stream is null is
      // not read again.
      m_streamAlreadyFetched = true;
      }

    return m_inputStream;
    }

  public byte[] binaryValue()
    throws DataAccessException
    {
    try
      {
      return m_rs.getBytes(m_index);
      }
    catch (SQLException e)
      {
      DataAccessException.rethrow("SQLException",
      new Object[] {classname, "binaryValue", e.getMessage()});
      }

    return null;
    }

  }
