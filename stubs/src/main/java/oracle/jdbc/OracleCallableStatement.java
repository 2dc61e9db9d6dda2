/*
 * Stand-in for the database maker's JDBC extensions, which no registry may serve here:
 * interfaces and small classes over java.sql, run on the PostgreSQL JDBC driver.
 */
package oracle.jdbc;

import java.sql.CallableStatement;
import java.sql.SQLException;

import oracle.sql.ARRAY;
import oracle.sql.DATE;
import oracle.sql.NUMBER;
import oracle.sql.ROWID;

public interface OracleCallableStatement extends CallableStatement, OraclePreparedStatement
{
  DATE getDATE(int index) throws SQLException;

  NUMBER getNUMBER(int index) throws SQLException;

  ROWID getROWID(int index) throws SQLException;

  ARRAY getARRAY(int index) throws SQLException;

  /** Registers an out parameter of the type; scale and maxLength are the driver's to decide. */
  void registerOutParameter(int index, int sqlType, int scale, int maxLength) throws SQLException;

  /** Registers an out parameter that comes back as an array of elemSqlType. */
  void registerIndexTableOutParameter(int index, int maxLen, int elemSqlType, int elemMaxLen)
    throws SQLException;

  /** The array of a parameter registered by registerIndexTableOutParameter. */
  Object getPlsqlIndexTable(int index) throws SQLException;
}
