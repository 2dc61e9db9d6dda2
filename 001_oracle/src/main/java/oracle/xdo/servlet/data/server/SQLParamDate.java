/*
 * Binds a java.util.Date as an SQL timestamp at its position.
 */
package oracle.xdo.servlet.data.server;

import java.sql.PreparedStatement;
import java.sql.SQLException;
import java.sql.Types;

/**
 * A date and time bound to a statement; null binds SQL NULL.
 */
public class SQLParamDate extends SQLParam
{
  private final java.util.Date m_value;

  public SQLParamDate(int position, java.util.Date value)
  {
    super(position);
    m_value = value;
  }

  public void set(PreparedStatement statement) throws SQLException
  {
    // Building the Timestamp from getTime keeps the time of day down to the millisecond.
    if (m_value == null)
      statement.setNull(m_position, Types.TIMESTAMP);
    else
      statement.setTimestamp(m_position, new java.sql.Timestamp(m_value.getTime()));
  }

  protected Object getValue()
  {
    // Returned as is, so toString prints the Date's own text, or 3=null for a null value at
    // position 3.
    return m_value;
  }
}
