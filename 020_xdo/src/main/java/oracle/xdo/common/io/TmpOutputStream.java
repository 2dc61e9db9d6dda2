package oracle.xdo.common.io;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.List;

/**
 * Holds generated output until it is copied out with outputTo. Text is
 * written in UTF-8. A mark taken during writing lets later output be
 * inserted at that place: startInsert(mark) sends the writes there until
 * endInsert().
 */
public class TmpOutputStream extends OutputStream
{
  private static final Charset UTF8 = Charset.forName("UTF-8");

  // the output in order; each mark owns an (initially empty) piece of its own
  private List<ByteArrayOutputStream> mPieces = new ArrayList<ByteArrayOutputStream>();
  private ByteArrayOutputStream mCurrent;

  public TmpOutputStream()
  {
    mCurrent = new ByteArrayOutputStream();
    mPieces.add(mCurrent);
  }

  public void write(int b)
  {
    mCurrent.write(b);
  }

  public void write(byte[] b, int off, int len)
  {
    mCurrent.write(b, off, len);
  }

  public void print(String s)
  {
    byte[] b = String.valueOf(s).getBytes(UTF8);
    mCurrent.write(b, 0, b.length);
  }

  public void println(String s)
  {
    print(s);
    mCurrent.write('\n');
  }

  /** Marks the current end of the output, for a later insert there. */
  public int mark()
  {
    int mark = mPieces.size();
    mPieces.add(new ByteArrayOutputStream());
    mCurrent = new ByteArrayOutputStream();
    mPieces.add(mCurrent);
    return mark;
  }

  /** Sends the following writes to the place of the mark. */
  public void startInsert(int mark)
  {
    mCurrent = mPieces.get(mark);
  }

  /** Sends the following writes to the end of the output again. */
  public void endInsert()
  {
    mCurrent = mPieces.get(mPieces.size() - 1);
  }

  /** Copies the whole output to out. */
  public void outputTo(OutputStream out) throws IOException
  {
    for (ByteArrayOutputStream piece : mPieces)
      piece.writeTo(out);
  }

  public void close()
  {
  }
}
