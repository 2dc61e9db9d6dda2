/*
 * Stand-in for the database maker's JDBC extensions, which no registry may serve here:
 * interfaces and small classes over java.sql, run on the PostgreSQL JDBC driver.
 */
package oracle.sql;

/** A timestamp value; the code only looks the class up, to find its optional zone conversion. */
public class TIMESTAMP
{
}
