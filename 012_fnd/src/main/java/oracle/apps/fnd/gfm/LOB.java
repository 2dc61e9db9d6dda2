/*
 * Holds one row of the file table, as read by GenericFileManager.downloadLOBFromDB: the id, name,
 * content type and whole content in bytes, set once and then only read.
 */
package oracle.apps.fnd.gfm;

import java.io.IOException;
import java.io.OutputStream;

/**
 * A file held in the file table (FND_LOBS): name, content type and data.
 */
public class LOB
{
  private int mFileId;
  private String mFileName;
  private String mContentType;
  private byte[] mData;

  public LOB(int pFileId, String pFileName, String pContentType, byte[] pData)
  {
    mFileId = pFileId;
    mFileName = pFileName;
    mContentType = pContentType;
    mData = pData;
  }

  public int getFileId()
  {
    return mFileId;
  }

  public String getFileName()
  {
    return mFileName;
  }

  public String getFileContentType()
  {
    return mContentType;
  }

  /**
   * A row whose data column was SQL NULL has null here, and then nothing is written to the stream.
   */
  public void writeDataTo(OutputStream pOut) throws IOException
  {
    if( mData != null )
    {
      pOut.write(mData);
    }
  }
}
