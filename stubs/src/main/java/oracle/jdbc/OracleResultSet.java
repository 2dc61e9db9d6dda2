/*
 * Stand-in for the database maker's JDBC extensions, which no registry may serve here:
 * interfaces and small classes over java.sql, run on the PostgreSQL JDBC driver.
 */
package oracle.jdbc;

import java.sql.ResultSet;
import java.sql.SQLException;

import oracle.sql.CLOB;
import oracle.sql.DATE;
import oracle.sql.NUMBER;

public interface OracleResultSet extends ResultSet
{
  CLOB getCLOB(int column) throws SQLException;

  DATE getDATE(int column) throws SQLException;

  DATE getDATE(String column) throws SQLException;

  NUMBER getNUMBER(int column) throws SQLException;

  NUMBER getNUMBER(String column) throws SQLException;
}
