package oracle.cabo.ui;

import java.io.IOException;
import java.io.PrintWriter;
import java.io.Writer;

/**
 * A PrintWriter for one rendering thread: it writes straight through to
 * its writer, without taking the lock of each call.
 */
public class UnsynchronizedPrintWriter extends PrintWriter
{
  public UnsynchronizedPrintWriter(Writer out)
  {
    super(out, false);
    _out = out;
  }

  @Override
  public void write(int c)
  {
    try
    {
      _out.write(c);
    }
    catch (IOException e)
    {
      setError();
    }
  }

  @Override
  public void write(char[] text, int offset, int length)
  {
    try
    {
      _out.write(text, offset, length);
    }
    catch (IOException e)
    {
      setError();
    }
  }

  @Override
  public void write(String text, int offset, int length)
  {
    try
    {
      _out.write(text, offset, length);
    }
    catch (IOException e)
    {
      setError();
    }
  }

  private final Writer _out;
}
