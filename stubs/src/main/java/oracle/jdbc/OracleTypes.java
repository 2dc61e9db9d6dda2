/*
 * Stand-in for the database maker's JDBC extensions, which no registry may serve here:
 * interfaces and small classes over java.sql, run on the PostgreSQL JDBC driver.
 */
package oracle.jdbc;

import java.sql.Types;

/** Type codes: those of java.sql.Types where one exists. */
public class OracleTypes
{
  public static final int INTEGER = Types.INTEGER;
  public static final int NUMERIC = Types.NUMERIC;
  public static final int NUMBER = Types.NUMERIC;
  public static final int VARCHAR = Types.VARCHAR;
  public static final int TIMESTAMP = Types.TIMESTAMP;
  public static final int RAW = Types.VARBINARY;
  public static final int ROWID = Types.ROWID;
  public static final int CLOB = Types.CLOB;
  /** A reference to a file outside the database. */
  public static final int BFILE = Types.DATALINK;
  /** A result set returned as a value: out parameters of this type are read with getObject. */
  public static final int CURSOR = Types.REF_CURSOR;
}
