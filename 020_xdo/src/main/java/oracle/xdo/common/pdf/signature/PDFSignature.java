package oracle.xdo.common.pdf.signature;

import java.io.IOException;
import java.io.InputStream;

import org.apache.pdfbox.pdmodel.PDDocument;

/**
 * A PDF document read for its signatures (through Apache PDFBox).
 */
public class PDFSignature
{
  private PDDocument mDoc;

  public PDFSignature(InputStream in) throws IOException
  {
    mDoc = PDDocument.load(in);
  }

  public SignatureFields getSignatureFields()
  {
    return new SignatureFields(mDoc);
  }

  /** Releases the document. */
  public void cleanup()
  {
    if (mDoc != null)
    {
      try
      {
        mDoc.close();
      }
      catch (IOException e)
      {
      }
      mDoc = null;
    }
  }
}
