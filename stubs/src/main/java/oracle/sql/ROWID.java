/*
 * Stand-in for the database maker's JDBC extensions, which no registry may serve here:
 * interfaces and small classes over java.sql, run on the PostgreSQL JDBC driver.
 */
package oracle.sql;

/** A row address as the database gives it, kept as its bytes. */
public class ROWID
{
  private final byte[] bytes;

  public ROWID(byte[] bytes)
  {
    this.bytes = bytes.clone();
  }

  public byte[] getBytes()
  {
    return bytes.clone();
  }

  public String stringValue()
  {
    return new String(bytes);
  }

  public String toString()
  {
    return stringValue();
  }
}
