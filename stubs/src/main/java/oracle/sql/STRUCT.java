/*
 * Stand-in for the database maker's JDBC extensions, which no registry may serve here:
 * interfaces and small classes over java.sql, run on the PostgreSQL JDBC driver.
 */
package oracle.sql;

/** A value of a structured type; the code only makes arrays of them. */
public class STRUCT
{
}
