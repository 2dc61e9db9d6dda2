/*
 * Buffers characters in a fixed char array and hands them to the wrapped writer in blocks, so one
 * rendering pass makes few calls on that writer. The count field marks how many characters wait in
 * the buffer. Every path that writes past them, and flush and close, empties the buffer first,
 * which keeps the output in the order it was written.
 */
package oracle.cabo.ui;

import java.io.IOException;
import java.io.Writer;

/**
 * A buffered writer for one rendering thread: it takes no locks.
 */
public class UnsynchronizedBufferedWriter extends Writer
{
  public UnsynchronizedBufferedWriter(Writer out)
  {
    this(out, 2048);
  }

  public UnsynchronizedBufferedWriter(Writer out, int size)
  {
    _out = out;
    _buffer = new char[size];
  }

  @Override
  public void write(int c) throws IOException
  {
    if (_count == _buffer.length)
      _flushBuffer();
    _buffer[_count++] = (char)c;
  }

  @Override
  public void write(char[] text, int offset, int length) throws IOException
  {
    // An array at least as long as the whole buffer skips copying: pending characters go out
    // first, then the array in one call, so a 4096-char array with a 2048-char buffer is a single
    // write.
    if (length >= _buffer.length)
    {
      _flushBuffer();
      _out.write(text, offset, length);
      return;
    }
    // A shorter array is flushed ahead only when it would not fit: with 2000 pending, 100 more
    // gives 2100 > 2048, so the 2000 go out before the copy.
    if (_count + length > _buffer.length)
      _flushBuffer();
    System.arraycopy(text, offset, _buffer, _count, length);
    _count += length;
  }

  @Override
  public void write(String text, int offset, int length) throws IOException
  {
    // Strings are copied in pieces that fill the buffer, flushing each time it is full, so a
    // string of any length passes through the buffer.
    while (length > 0)
    {
      if (_count == _buffer.length)
        _flushBuffer();
      int n = Math.min(length, _buffer.length - _count);
      text.getChars(offset, offset + n, _buffer, _count);
      _count += n;
      offset += n;
      length -= n;
    }
  }

  @Override
  public void flush() throws IOException
  {
    _flushBuffer();
    _out.flush();
  }

  @Override
  public void close() throws IOException
  {
    _flushBuffer();
    _out.close();
  }

  private void _flushBuffer() throws IOException
  {
    if (_count > 0)
    {
      _out.write(_buffer, 0, _count);
      _count = 0;
    }
  }

  private final Writer _out;
  private final char[] _buffer;
  private int _count;
}
