package oracle.xdo.common.io;

import java.io.IOException;
import java.io.OutputStream;
import java.io.UncheckedIOException;
import java.util.Properties;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

/**
 * Writes a set of PDF documents as one zip archive (PDFZ). The first write
 * starts document 1; close() ends the current document, createDoc() starts
 * the next one, and a close() when no document is open (after the
 * generator's own close) finishes the archive. Entries are named
 * doc1.pdf, doc2.pdf, ...
 */
public class PDFZOutputStreams extends OutputStream
{
  private ZipOutputStream mZip;
  private Properties mProps;
  private String mLocale;
  private int mDocCount = 0;
  private boolean mDocOpen = false;
  private boolean mFinished = false;

  public PDFZOutputStreams(OutputStream out, Properties props)
  {
    mZip = new ZipOutputStream(out);
    mProps = props;
  }

  public void setLocale(String locale)
  {
    mLocale = locale;
  }

  /** Starts the next document of the archive. */
  public void createDoc()
  {
    try
    {
      if (mDocOpen)
        mZip.closeEntry();
      mZip.putNextEntry(new ZipEntry("doc" + (++mDocCount) + ".pdf"));
      mDocOpen = true;
    }
    catch (IOException e)
    {
      throw new UncheckedIOException(e);
    }
  }

  public void write(int b) throws IOException
  {
    if (!mDocOpen)
      createDoc();
    mZip.write(b);
  }

  public void write(byte[] b, int off, int len) throws IOException
  {
    if (!mDocOpen)
      createDoc();
    mZip.write(b, off, len);
  }

  public void flush() throws IOException
  {
    mZip.flush();
  }

  /** Ends the current document; with none open, finishes the archive. */
  public void close()
  {
    try
    {
      if (mDocOpen)
      {
        mZip.closeEntry();
        mDocOpen = false;
      }
      else if (!mFinished)
      {
        mFinished = true;
        mZip.close();
      }
    }
    catch (IOException e)
    {
      throw new UncheckedIOException(e);
    }
  }
}
