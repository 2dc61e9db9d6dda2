/*
 * Binds a primitive int at its position through setInt.
 */
package oracle.xdo.servlet.data.server;

import java.sql.PreparedStatement;
import java.sql.SQLException;

/**
 * A whole number bound to a statement.
 */
public class SQLParamInteger extends SQLParam
{
  private final int m_value;

  public SQLParamInteger(int position, int value)
  {
    super(position);
    m_value = value;
  }

  public void set(PreparedStatement statement) throws SQLException
  {
    statement.setInt(m_position, m_value);
  }

  /**
   * Boxed as Integer, so a value of 42 at position 1 shows as 1=42 in toString.
   */
  protected Object getValue()
  {
    return m_value;
  }
}
