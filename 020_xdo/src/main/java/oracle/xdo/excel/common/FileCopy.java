/*
 * Copies a file into a stream, or a stream into a file, through one 8192-byte buffer. Each method
 * opens and closes its own file but leaves the caller's stream open.
 */
package oracle.xdo.excel.common;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Copies between files and streams.
 */
public class FileCopy
{
  public static void copy(File from, OutputStream out) throws IOException
  {
    InputStream in = new FileInputStream(from);
    try
    {
      copy(in, out);
    }
    finally
    {
      in.close();
    }
  }

  public static void copy(InputStream in, File to) throws IOException
  {
    OutputStream out = new FileOutputStream(to);
    try
    {
      copy(in, out);
    }
    finally
    {
      out.close();
    }
  }

  private static void copy(InputStream in, OutputStream out) throws IOException
  {
    byte[] buf = new byte[8192];
    int n;
    // The loop runs until read reports the end of the stream, then flushes the output.
    while ((n = in.read(buf)) > 0)
      out.write(buf, 0, n);
    out.flush();
  }
}
