package oracle.xdo.servlet.resources;

import java.io.InputStream;
import java.sql.Connection;

import oracle.xdo.common.log.Logger;
import oracle.xdo.servlet.data.DataException;

/**
 * Blob resource backed by a metadata file; its path and name are exposed
 * without the metadata extension.
 */
public final class XdbMetaBlobResource extends XDBBlobResource{

  // length of the extension of resource type 23
  private static final int META_EXT_LENGTH = 
          ResourceTypes.getExtension((short) 23).length();
  /**
   * Full path including the metadata extension, used to read the metadata content. The exposed
   * absolute path has the extension removed.
   */
  private String metaRealPath = null;

  /** {@inheritDoc} */
  @Override
  protected void setAbsolutePath(String realPath) {
      metaRealPath= realPath;
      // The last META_EXT_LENGTH characters are dropped; with a length of 5, "/R/x.abcde" becomes
      // "/R/x". A path shorter than the extension throws.
      String defaultTemplateRealPath = realPath.substring(0, realPath.length() - META_EXT_LENGTH);
      super.setAbsolutePath(defaultTemplateRealPath);
  }

  /**
   * Sets the file name.
   * @param fileName String
   */
  @Override
  protected void setFileName(String fileName) {
      // A null name is ignored, leaving the inherited name unchanged.
      if (fileName != null) {
        super.setFileName(fileName.substring(0, fileName.length() - META_EXT_LENGTH));
      }
  }

  /**
   * Get the blob input stream of the metadata file
   *
   * @return the InputStream of the metadata file
   */

  InputStream getMetaInputStream() {
    // Reads from metaRealPath, not the exposed path. Returns null on any failure, and the
    // connection is released before the stream is read.
    Connection conn = null;
    try {
        if (m_dataSource != null) {
            conn = m_dataSource.getConnection();
        }
        if (conn == null) {
            throw new DataException("Can not establish database connection: unable to connect to XDB repository");
        }
        return XDBUtil.getBlobContent(conn, metaRealPath);
    } catch (Exception e) {
        Logger.log( e, Logger.EXCEPTION);
    }
    finally
    {
      if(m_dataSource!=null)
      {
        m_dataSource.releaseConnection(conn);
      }
    }
    return null;
  }
}
