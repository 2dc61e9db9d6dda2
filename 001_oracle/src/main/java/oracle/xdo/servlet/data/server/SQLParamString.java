/*
 * Binds text at its position, choosing setNull for a null value and setString otherwise.
 */
package oracle.xdo.servlet.data.server;

import java.sql.PreparedStatement;
import java.sql.SQLException;
import java.sql.Types;

/**
 * A text bound to a statement; null binds SQL NULL.
 */
public class SQLParamString extends SQLParam
{
  private final String m_value;

  public SQLParamString(int position, String value)
  {
    super(position);
    m_value = value;
  }

  public void set(PreparedStatement statement) throws SQLException
  {
    // With no string to bind, the VARCHAR type tells the driver which kind of NULL to send.
    if (m_value == null)
      statement.setNull(m_position, Types.VARCHAR);
    else
      statement.setString(m_position, m_value);
  }

  protected Object getValue()
  {
    // A value abc at position 2 reads 2=abc in toString.
    return m_value;
  }
}
