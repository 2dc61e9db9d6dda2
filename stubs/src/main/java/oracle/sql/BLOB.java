/*
 * Stand-in for the database maker's JDBC extensions, which no registry may serve here:
 * interfaces and small classes over java.sql, run on the PostgreSQL JDBC driver.
 */
package oracle.sql;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.sql.Blob;
import java.sql.Connection;
import java.sql.SQLException;
import java.util.Arrays;

/**
 * Binary data: either the driver's Blob, to which the calls are handed on, or bytes held here
 * (a temporary one, or a bytea column read as a BLOB).
 */
public class BLOB implements Blob
{
  public static final int DURATION_SESSION = 10;

  private final Blob blob;
  private byte[] bytes = new byte[0];

  public BLOB(Blob blob)
  {
    this.blob = blob;
  }

  /** A BLOB that lives in this program; cache and duration do not matter here. */
  public static BLOB createTemporary(Connection conn, boolean cache, int duration)
    throws SQLException
  {
    return new BLOB(null);
  }

  /** A stream that writes from the start of the BLOB. */
  public OutputStream getBinaryOutputStream() throws SQLException
  {
    return setBinaryStream(1);
  }

  public long length() throws SQLException
  {
    return blob != null ? blob.length() : bytes.length;
  }

  public byte[] getBytes(long pos, int length) throws SQLException
  {
    if (blob != null)
      return blob.getBytes(pos, length);
    int from = (int)Math.min(pos - 1, bytes.length);
    return Arrays.copyOfRange(bytes, from, Math.min(from + length, bytes.length));
  }

  public InputStream getBinaryStream() throws SQLException
  {
    return blob != null ? blob.getBinaryStream() : new ByteArrayInputStream(bytes);
  }

  public InputStream getBinaryStream(long pos, long length) throws SQLException
  {
    return blob != null ? blob.getBinaryStream(pos, length)
                        : new ByteArrayInputStream(getBytes(pos, (int)length));
  }

  public long position(byte[] pattern, long start) throws SQLException
  {
    if (blob != null)
      return blob.position(pattern, start);
    outer:
    for (int i = (int)start - 1; i + pattern.length <= bytes.length; i++)
    {
      for (int j = 0; j < pattern.length; j++)
        if (bytes[i + j] != pattern[j])
          continue outer;
      return i + 1;
    }
    return -1;
  }

  public long position(Blob pattern, long start) throws SQLException
  {
    return position(pattern.getBytes(1, (int)pattern.length()), start);
  }

  public int setBytes(long pos, byte[] b) throws SQLException
  {
    return setBytes(pos, b, 0, b.length);
  }

  public int setBytes(long pos, byte[] b, int offset, int len) throws SQLException
  {
    if (blob != null)
      return blob.setBytes(pos, b, offset, len);
    int at = (int)pos - 1;
    if (bytes.length < at + len)
      bytes = Arrays.copyOf(bytes, at + len);
    System.arraycopy(b, offset, bytes, at, len);
    return len;
  }

  public OutputStream setBinaryStream(final long pos) throws SQLException
  {
    if (blob != null)
      return blob.setBinaryStream(pos);
    return new ByteArrayOutputStream()
    {
      private long at = pos;

      public void flush() throws java.io.IOException
      {
        try
        {
          at += setBytes(at, toByteArray());
          reset();
        }
        catch (SQLException e)
        {
          throw new java.io.IOException(e);
        }
      }

      public void close() throws java.io.IOException
      {
        flush();
      }
    };
  }

  public void truncate(long len) throws SQLException
  {
    if (blob != null)
      blob.truncate(len);
    else
      bytes = Arrays.copyOf(bytes, (int)len);
  }

  public void free() throws SQLException
  {
    if (blob != null)
      blob.free();
    else
      bytes = new byte[0];
  }
}
