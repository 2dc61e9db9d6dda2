/*
 * Binds a primitive boolean at its position through setBoolean.
 */
package oracle.xdo.servlet.data.server;

import java.sql.PreparedStatement;
import java.sql.SQLException;

/**
 * A truth value bound to a statement.
 */
public class SQLParamBoolean extends SQLParam
{
  private final boolean m_value;

  public SQLParamBoolean(int position, boolean value)
  {
    super(position);
    m_value = value;
  }

  public void set(PreparedStatement statement) throws SQLException
  {
    statement.setBoolean(m_position, m_value);
  }

  protected Object getValue()
  {
    // Boxed here, so a param at position 2 holding true shows as 2=true in toString.
    return m_value;
  }
}
