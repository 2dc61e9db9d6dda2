/*
 * Stand-in for the database maker's JDBC extensions, which no registry may serve here:
 * interfaces and small classes over java.sql, run on the PostgreSQL JDBC driver.
 */
package oracle.sql;

import java.io.ByteArrayInputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.Reader;
import java.io.StringReader;
import java.io.Writer;
import java.nio.charset.StandardCharsets;
import java.sql.Clob;
import java.sql.Connection;
import java.sql.SQLException;

/**
 * Character data: either the driver's Clob, to which the calls are handed on, or text held here
 * (a temporary or empty one, or a text column read as a CLOB).
 */
public class CLOB implements Clob
{
  public static final int DURATION_SESSION = 10;
  public static final int MODE_READWRITE = 1;

  private final Clob clob;
  private StringBuilder text;
  private boolean open;
  /** A CLOB of a row selected for update: its connection, the update that writes it, the row. */
  private Connection rowConnection;
  private String rowUpdate;
  private String row;

  public CLOB(Clob clob)
  {
    this.clob = clob;
    if (clob == null)
      text = new StringBuilder();
  }

  /** An empty CLOB. */
  public static CLOB empty_lob()
  {
    return new CLOB(null);
  }

  /** A CLOB that lives in this program; cache and duration do not matter here. */
  public static CLOB createTemporary(Connection conn, boolean cache, int duration)
    throws SQLException
  {
    return new CLOB(null);
  }

  /**
   * Makes the text written through the character stream go back to its row: update takes the
   * text and the row and returns the row.
   */
  public void writeBack(Connection conn, String update, String row)
  {
    rowConnection = conn;
    rowUpdate = update;
    this.row = row;
  }

  public boolean isEmptyLob() throws SQLException
  {
    return length() == 0;
  }

  public void open(int mode) throws SQLException
  {
    if (open)
      throw new SQLException("The CLOB is already open");
    open = true;
  }

  public void close() throws SQLException
  {
    if (!open)
      throw new SQLException("The CLOB is not open");
    open = false;
  }

  public void freeTemporary() throws SQLException
  {
    free();
  }

  public String stringValue() throws SQLException
  {
    return getSubString(1, (int)length());
  }

  public Reader characterStreamValue() throws SQLException
  {
    return getCharacterStream();
  }

  /** A writer from the start of the CLOB. */
  public Writer getCharacterOutputStream() throws SQLException
  {
    return setCharacterStream(1);
  }

  public long length() throws SQLException
  {
    return clob != null ? clob.length() : text.length();
  }

  public String getSubString(long pos, int length) throws SQLException
  {
    if (clob != null)
      return clob.getSubString(pos, length);
    int from = (int)Math.min(pos - 1, text.length());
    return text.substring(from, Math.min(from + length, text.length()));
  }

  public Reader getCharacterStream() throws SQLException
  {
    return clob != null ? clob.getCharacterStream() : new StringReader(text.toString());
  }

  public Reader getCharacterStream(long pos, long length) throws SQLException
  {
    return clob != null ? clob.getCharacterStream(pos, length)
                        : new StringReader(getSubString(pos, (int)length));
  }

  public InputStream getAsciiStream() throws SQLException
  {
    return clob != null ? clob.getAsciiStream()
                        : new ByteArrayInputStream(text.toString().getBytes(StandardCharsets.US_ASCII));
  }

  public long position(String searchstr, long start) throws SQLException
  {
    if (clob != null)
      return clob.position(searchstr, start);
    int i = text.indexOf(searchstr, (int)start - 1);
    return i < 0 ? -1 : i + 1;
  }

  public long position(Clob searchstr, long start) throws SQLException
  {
    return position(searchstr.getSubString(1, (int)searchstr.length()), start);
  }

  public int setString(long pos, String str) throws SQLException
  {
    return setString(pos, str, 0, str.length());
  }

  public int setString(long pos, String str, int offset, int len) throws SQLException
  {
    if (clob != null)
      return clob.setString(pos, str, offset, len);
    int at = (int)pos - 1;
    while (text.length() < at)
      text.append(' ');
    text.replace(at, Math.min(at + len, text.length()), str.substring(offset, offset + len));
    return len;
  }

  public OutputStream setAsciiStream(long pos) throws SQLException
  {
    if (clob != null)
      return clob.setAsciiStream(pos);
    throw new SQLException("Write text through getCharacterOutputStream");
  }

  public Writer setCharacterStream(final long pos) throws SQLException
  {
    if (clob != null)
      return clob.setCharacterStream(pos);
    return new Writer()
    {
      private long at = pos;
      private boolean written;

      public void write(char[] cbuf, int off, int len) throws java.io.IOException
      {
        try
        {
          at += setString(at, new String(cbuf, off, len));
          written = true;
        }
        catch (SQLException e)
        {
          throw new java.io.IOException(e);
        }
      }

      public void flush() throws java.io.IOException
      {
        if (rowUpdate == null || !written)
          return;
        written = false;
        try
        {
          java.sql.PreparedStatement ps = rowConnection.prepareStatement(rowUpdate);
          try
          {
            ps.setString(1, text.toString());
            ps.setString(2, row);
            java.sql.ResultSet rs = ps.executeQuery();
            if (rs.next())
              row = rs.getString(1);
          }
          finally
          {
            ps.close();
          }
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
    if (clob != null)
      clob.truncate(len);
    else
      text.setLength((int)len);
  }

  public void free() throws SQLException
  {
    if (clob != null)
      clob.free();
    else
      text.setLength(0);
  }
}
