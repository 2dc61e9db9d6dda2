package oracle.xdo.common.pdf.filter;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.zip.DataFormatException;
import java.util.zip.Inflater;

/**
 * The PDF FlateDecode filter: zlib (deflate) data.
 */
public class InflateFilter
{
  private InflateFilter()
  {
  }

  /**
   * Inflates the data; of broken data, what could be inflated before the
   * error is returned.
   */
  public static byte[] inflate(byte[] data) throws IOException
  {
    Inflater inf = new Inflater();
    inf.setInput(data);
    ByteArrayOutputStream out = new ByteArrayOutputStream(data.length * 3);
    byte[] buf = new byte[8192];
    try
    {
      while (!inf.finished())
      {
        int n = inf.inflate(buf);
        if (n == 0 && (inf.needsInput() || inf.needsDictionary()))
          break;
        out.write(buf, 0, n);
      }
    }
    catch (DataFormatException e)
    {
      if (out.size() == 0)
        throw new IOException(e);
    }
    finally
    {
      inf.end();
    }
    return out.toByteArray();
  }
}
