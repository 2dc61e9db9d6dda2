/*
 * Stand-in for the database maker's JDBC extensions, which no registry may serve here:
 * interfaces and small classes over java.sql, run on the PostgreSQL JDBC driver.
 */
package oracle.jdbc.driver;

/** The same driver under its older name. */
public class OracleDriver extends oracle.jdbc.OracleDriver
{
}
