package oracle.apps.fnd.common.logging;

import java.io.IOException;
import java.sql.SQLException;

/**
 * Writes text attached to a logged message (by its log sequence). The text is encoded in the
 * attachment's character set (UTF-8 when none is given) and stored through a
 * BinaryAttachmentWriter, the rest of it when the writer is closed.
 */
public class AttachmentWriter
{
  private BinaryAttachmentWriter mWriter;
  private String mCharset;

  public AttachmentWriter(int pSeq, DebugEventManager pDebugMgr)
  {
    this(pSeq, pDebugMgr, "UTF-8", "text/plain", null, null, "txt", null);
  }

  public AttachmentWriter(int pSeq, DebugEventManager pDebugMgr, String pCharset, String pMimeType,
                          String pEncoding, String pLang, String pFileExtn, String pDesc)
  {
    mCharset = pCharset == null ? "UTF-8" : pCharset;
    mWriter = new BinaryAttachmentWriter(pSeq, pDebugMgr, mCharset, pMimeType, pEncoding, pLang,
                                         pFileExtn, pDesc);
  }

  public void print(String pText) throws SQLException, IOException
  {
    if( pText != null )
    {
      byte[] b = pText.getBytes(mCharset);
      mWriter.write(b, 0, b.length);
    }
  }

  public void println(String pText) throws SQLException, IOException
  {
    print(pText == null ? System.getProperty("line.separator")
                        : pText + System.getProperty("line.separator"));
  }

  public void close() throws SQLException, IOException
  {
    mWriter.close();
  }
}
