/*
 * Stand-in for the database maker's JDBC extensions, which no registry may serve here:
 * interfaces and small classes over java.sql, run on the PostgreSQL JDBC driver.
 */
package oracle.sql;

import java.io.File;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.sql.SQLException;

/** A file outside the database that a column points at; read from the file system here. */
public class BFILE
{
  private final File file;
  private boolean open;

  public BFILE(File file)
  {
    this.file = file;
  }

  public void openFile() throws SQLException
  {
    if (!file.canRead())
      throw new SQLException("Cannot read " + file);
    open = true;
  }

  public void closeFile() throws SQLException
  {
    open = false;
  }

  public long length() throws SQLException
  {
    return file.length();
  }

  /** Up to length bytes from the 1-based position pos. */
  public byte[] getBytes(long pos, int length) throws SQLException
  {
    if (!open)
      throw new SQLException("The BFILE is not open");
    try
    {
      RandomAccessFile in = new RandomAccessFile(file, "r");
      try
      {
        in.seek(pos - 1);
        byte[] b = new byte[(int)Math.max(0, Math.min(length, in.length() - pos + 1))];
        in.readFully(b);
        return b;
      }
      finally
      {
        in.close();
      }
    }
    catch (IOException e)
    {
      throw new SQLException(e);
    }
  }
}
