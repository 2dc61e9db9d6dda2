/*
 * Binds a primitive float at its position through setFloat.
 */
package oracle.xdo.servlet.data.server;

import java.sql.PreparedStatement;
import java.sql.SQLException;

/**
 * A decimal number bound to a statement.
 */
public class SQLParamFloat extends SQLParam
{
  private final float m_value;

  public SQLParamFloat(int position, float value)
  {
    super(position);
    m_value = value;
  }

  public void set(PreparedStatement statement) throws SQLException
  {
    statement.setFloat(m_position, m_value);
  }

  /**
   * Boxed as Float, so a value of 2.5 at position 1 shows as 1=2.5 in toString.
   */
  protected Object getValue()
  {
    return m_value;
  }
}
