package oracle.apps.fnd.oid;

import java.io.BufferedReader;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStreamReader;

/**
 * Reads the entries of an LDIF file (RFC 2849 content records): entries are separated by blank
 * lines, a line starting with one space continues the one before, '#' starts a comment, "name:
 * value" is text and "name:: value" is base64. A line that doesn't fit is an
 * InvalidLDIFRecordException naming its line.
 */
public class LDIFReader
{
  private BufferedReader mIn;
  private int mLineNo = 0;
  private int mLogicalLineNo = 0;
  private String mPending;

  public LDIFReader(String pFileName) throws IOException
  {
    mIn = new BufferedReader(new InputStreamReader(new FileInputStream(pFileName), "UTF-8"));
  }

  /** The next logical line (continuations joined), or null at the end. */
  private String logicalLine() throws IOException
  {
    String line = mPending != null ? mPending : nextPhysical();
    mPending = null;
    if( line == null )
    {
      return null;
    }
    mLogicalLineNo = mLineNo;
    StringBuffer sb = new StringBuffer(line);
    String next;
    while( (next = nextPhysical()) != null && next.startsWith(" ") )
    {
      sb.append(next.substring(1));
    }
    mPending = next;
    return sb.toString();
  }

  private String nextPhysical() throws IOException
  {
    String l = mIn.readLine();
    if( l != null )
    {
      mLineNo++;
    }
    return l;
  }

  /**
   * The next entry, or null at the end of the file.
   */
  public LDIFRecord nextRecord() throws IOException
  {
    LDIFRecord record = null;
    String line;
    while( (line = logicalLine()) != null )
    {
      if( line.startsWith("#") )
      {
        continue;
      }
      if( line.trim().length() == 0 )
      {
        if( record != null )
        {
          return record;
        }
        continue;
      }
      int c = line.indexOf(':');
      if( c <= 0 )
      {
        throw new InvalidLDIFRecordException(mLogicalLineNo, line);
      }
      String name = line.substring(0, c).trim();
      byte[] value;
      if( line.startsWith(":", c + 1) )
      {
        value = java.util.Base64.getMimeDecoder().decode(line.substring(c + 2).trim());
      }
      else
      {
        value = line.substring(c + 1).trim().getBytes("UTF-8");
      }
      if( record == null )
      {
        if( name.equalsIgnoreCase("version") )
        {
          continue;
        }
        if( !name.equalsIgnoreCase("dn") )
        {
          throw new InvalidLDIFRecordException(mLogicalLineNo, line);
        }
        record = new LDIFRecord(new String(value, "UTF-8"));
      }
      else
      {
        record.addValue(name, value);
      }
    }
    return record;
  }

  public void close() throws IOException
  {
    mIn.close();
  }
}
