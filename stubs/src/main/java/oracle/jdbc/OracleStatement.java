/*
 * Stand-in for the database maker's JDBC extensions, which no registry may serve here:
 * interfaces and small classes over java.sql, run on the PostgreSQL JDBC driver.
 */
package oracle.jdbc;

import java.sql.SQLException;
import java.sql.Statement;

public interface OracleStatement extends Statement
{
  /** Says which type a column is fetched as: a hint, the driver takes the types from the server. */
  void defineColumnType(int column, int type) throws SQLException;

  void defineColumnType(int column, int type, int maxSize) throws SQLException;

  void clearDefines() throws SQLException;
}
