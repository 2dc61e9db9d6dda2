package oracle.xdo.common.io;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import oracle.xdo.common.log.Logger;

/**
 * Stream helpers.
 */
public class IOUtil
{
  private IOUtil()
  {
  }

  /** Copies in to out, to the end of in; neither is closed. */
  public static void readWrite(InputStream in, OutputStream out) throws IOException
  {
    byte[] buf = new byte[8192];
    int n;
    while ((n = in.read(buf)) != -1)
      out.write(buf, 0, n);
  }

  /** Reads the stream to its end as UTF-8 text, and closes it. */
  public static String read(InputStream in) throws IOException
  {
    ByteArrayOutputStream out = new ByteArrayOutputStream();
    try
    {
      readWrite(in, out);
    }
    finally
    {
      in.close();
    }
    return out.toString("UTF-8");
  }

  /** Closes the stream when there is one; a failure is only logged. */
  public static void closeInputStream(InputStream in)
  {
    if (in == null)
      return;
    try
    {
      in.close();
    }
    catch (IOException e)
    {
      Logger.log(e, Logger.EXCEPTION);
    }
  }

  /** Flushes and closes the stream when there is one; a failure is only logged. */
  public static void closeOutputStream(OutputStream out)
  {
    if (out == null)
      return;
    try
    {
      out.flush();
      out.close();
    }
    catch (IOException e)
    {
      Logger.log(e, Logger.EXCEPTION);
    }
  }
}
