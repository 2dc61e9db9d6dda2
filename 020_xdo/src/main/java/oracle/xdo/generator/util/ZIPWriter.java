package oracle.xdo.generator.util;

import java.io.BufferedOutputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.zip.ZipOutputStream;

/**
 * A zip stream that the document generators write their packages with:
 * entries are opened and closed as in ZipOutputStream, and text is printed
 * into the current entry as UTF-8.
 */
public class ZIPWriter extends ZipOutputStream
{
  private static final byte[] NEWLINE = { '\n' };

  public ZIPWriter(OutputStream out)
  {
    super(out);
  }

  public ZIPWriter(String path) throws FileNotFoundException
  {
    this(new BufferedOutputStream(new FileOutputStream(path)));
  }

  /**
   * Writes the text into the current entry in UTF-8.
   */
  public void print(String text) throws IOException
  {
    write(String.valueOf(text).getBytes("UTF-8"));
  }

  /**
   * Writes the text and a line feed into the current entry in UTF-8.
   */
  public void println(String text) throws IOException
  {
    print(text);
    write(NEWLINE);
  }
}
