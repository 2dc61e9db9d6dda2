/*
 * Describes one fetched page and owns the HTTP connection it came from, exposing the body as a
 * stream. FNDFSFileFetch fills offset, length, encoding and connection from the response headers.
 * Callers then call openPageStream, read the page, and call closePageStream, which also ends the
 * connection.
 */
package oracle.apps.fnd.cp.fileops;

import java.io.IOException;
import java.io.InputStream;
import java.math.BigInteger;
import java.net.HttpURLConnection;

import oracle.apps.fnd.common.VersionInfo;

/**
 *  FNDFSPageInfo.java: This is an implementation of PageInfo for FNDFS.
 *
 *  Holds the offset, length, encoding, line count and the connection
 *  from which the page stream is read.
 **/
public class FNDFSPageInfo implements PageInfo {
  public static final String RCS_ID="$Header: FNDFSPageInfo.java 120.0 2005/05/07 07:03:19 appldev noship $";
  public static final boolean RCS_ID_RECORDED = VersionInfo.recordClassVersion (RCS_ID, "oracle.apps.fnd.oam.cp.fileops");
  
  private String m_fileName;
  private String m_fileNode;
  private BigInteger   m_offset;
  private BigInteger   m_length;
  private InputStream m_pageStream;
  private HttpURLConnection m_urlConn;
  private String m_encoding;
  /**
   * Starts at -1 and stays -1 when no line count was requested.
   */
  private BigInteger m_lineCount;
  
  public FNDFSPageInfo(String fileNode, String fileName) {
    m_fileNode    = fileNode;
    m_fileName    = fileName;
    m_offset      = null;
    m_length      = null;
    m_pageStream  = null;
    m_lineCount   = BigInteger.valueOf(-1);
  }

  public BigInteger getOffset() {
    return m_offset;
  }

  public void setOffset(BigInteger newOffset) {
    m_offset = newOffset;
  }

  public BigInteger getLength() {
    return m_length;
  }

  public void setLength(BigInteger newLength) {
    m_length = newLength;
  }

  /**
   * Opens lazily; repeated calls return the same stream until closePageStream clears it, and after
   * that the connection is null, so the page cannot be reopened.
   */
  public InputStream openPageStream() throws IOException {
    if (m_pageStream == null) {
      m_pageStream = m_urlConn.getInputStream();
    }
    return m_pageStream;
  }
  /**
   * A stream set here is returned by openPageStream without touching the connection.
   */
  public void setPageStream(InputStream newPageStream) {
    m_pageStream = newPageStream; 
  }

  /**
   * Needs both an open stream and a connection; calling it before openPageStream, or twice, fails
   * on the null field.
   */
  public void closePageStream() throws IOException {
    m_pageStream.close();
    m_pageStream = null;
    m_urlConn.disconnect();
    m_urlConn = null;
  }

  public void setPageConnection(HttpURLConnection urlConn) {
    m_urlConn = urlConn;
  }

  public String getPageEncoding() {
    return m_encoding;
  }

  public void setPageEncoding(String newEncoding) {
    m_encoding = newEncoding;
  }
  
  public BigInteger getLineCount() {
    return m_lineCount;
  }

  public void setLineCount(BigInteger newLineCount) {
    m_lineCount = newLineCount;
  }

}
