/*
 * Stand-in for the database maker's JDBC extensions, which no registry may serve here:
 * interfaces and small classes over java.sql, run on the PostgreSQL JDBC driver.
 */
package oracle.jdbc;

import java.sql.PreparedStatement;
import java.sql.SQLException;

import oracle.sql.ARRAY;
import oracle.sql.CLOB;
import oracle.sql.DATE;
import oracle.sql.NUMBER;
import oracle.sql.ROWID;

public interface OraclePreparedStatement extends PreparedStatement, OracleStatement
{
  /** Binds every place where :name stands in the statement's SQL. */
  void setStringAtName(String name, String value) throws SQLException;

  void setDATE(int index, DATE value) throws SQLException;

  void setNUMBER(int index, NUMBER value) throws SQLException;

  void setCLOB(int index, CLOB value) throws SQLException;

  void setROWID(int index, ROWID value) throws SQLException;

  void setARRAY(int index, ARRAY value) throws SQLException;

  /** A batching hint: each execute runs at once here. */
  void setExecuteBatch(int batchValue) throws SQLException;
}
