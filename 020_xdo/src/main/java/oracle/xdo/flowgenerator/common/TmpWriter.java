package oracle.xdo.flowgenerator.common;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;

/**
 * Text output that is kept until it is copied to a stream, so that text
 * can still be put in at a marked position (a table's start, written once
 * all its rows are known). The text is held in memory; a temporary file
 * given to it is removed when the writer is closed.
 */
public class TmpWriter
{
  private StringBuilder mBuf = new StringBuilder();
  private String mCharset;
  private File mFile;
  private int mInsertPos = -1;

  public TmpWriter(String charset)
  {
    mCharset = charset;
  }

  public TmpWriter(File file, String charset)
  {
    this(charset);
    mFile = file;
  }

  public void print(String s)
  {
    if (s == null)
      s = "null";
    if (mInsertPos >= 0)
    {
      mBuf.insert(mInsertPos, s);
      mInsertPos += s.length();
    }
    else
      mBuf.append(s);
  }

  public void println(String s)
  {
    print(s + "\r\n");
  }

  /**
   * Returns the current end of the text, to insert at later.
   */
  public int mark()
  {
    return mBuf.length();
  }

  /**
   * Sends what is printed from now on to the marked position, until
   * endInsert().
   */
  public void startInsert(int mark)
  {
    mInsertPos = mark;
  }

  public void endInsert()
  {
    mInsertPos = -1;
  }

  public void outputTo(OutputStream out) throws IOException
  {
    out.write(mBuf.toString().getBytes(mCharset));
  }

  public void close() throws IOException
  {
    mBuf = new StringBuilder();
    if (mFile != null && mFile.exists() && !mFile.delete())
      mFile.deleteOnExit();
    mFile = null;
  }
}
