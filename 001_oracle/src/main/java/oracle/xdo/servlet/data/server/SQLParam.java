package oracle.xdo.servlet.data.server;

import java.sql.PreparedStatement;
import java.sql.SQLException;

/**
 * A value bound to one position (from 1) of a statement. Its text form takes part in the key of
 * a cached data set.
 */
public abstract class SQLParam
{
  protected final int m_position;

  protected SQLParam(int position)
  {
    m_position = position;
  }

  public int getPosition()
  {
    return m_position;
  }

  /**
   * Binds the value to the statement.
   */
  public abstract void set(PreparedStatement statement) throws SQLException;

  protected abstract Object getValue();

  public String toString()
  {
    return m_position + "=" + getValue();
  }
}
