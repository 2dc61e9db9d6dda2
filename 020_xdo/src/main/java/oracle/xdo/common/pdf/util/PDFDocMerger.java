package oracle.xdo.common.pdf.util;

import java.io.InputStream;
import java.io.OutputStream;
import java.util.Properties;

import oracle.xdo.XDOException;

import org.apache.pdfbox.io.MemoryUsageSetting;
import org.apache.pdfbox.multipdf.PDFMergerUtility;

/**
 * Merges PDF documents into one, in the order given. The PDF work is
 * handed on to Apache PDFBox.
 */
public class PDFDocMerger
{
  private final InputStream[] mInputs;
  private final OutputStream mOutput;
  private Properties mConfig = new Properties();

  public PDFDocMerger(InputStream[] inputs, OutputStream output)
  {
    mInputs = inputs;
    mOutput = output;
  }

  public void setConfig(Properties config)
  {
    mConfig = (config == null) ? new Properties() : config;
  }

  /**
   * Writes the merged document; with no documents nothing is written.
   *
   * @return true when a document was written
   */
  public boolean process() throws XDOException
  {
    if (mInputs == null || mInputs.length == 0)
      return false;
    try
    {
      PDFMergerUtility merger = new PDFMergerUtility();
      for (InputStream in : mInputs)
        if (in != null)
          merger.addSource(in);
      merger.setDestinationStream(mOutput);
      merger.mergeDocuments(MemoryUsageSetting.setupMainMemoryOnly());
      mOutput.flush();
      return true;
    }
    catch (Exception e)
    {
      throw new XDOException(e);
    }
  }
}
