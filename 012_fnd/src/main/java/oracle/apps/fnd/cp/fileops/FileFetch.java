package oracle.apps.fnd.cp.fileops;

import java.io.IOException;
import java.math.BigInteger;
import java.sql.Connection;
import java.sql.SQLException;

import oracle.apps.fnd.common.VersionInfo;

/**
 *  FileFetch.java: Entry point for the clients of the FileFetch framework.
 *
 *  Construct a FileFetch, instantiate a FileInfo specifying the file to be
 *  fetched, then call getPage(), getFirstPage() or getLastPage(). The
 *  returned PageInfo holds the details of the page, including the page
 *  stream. The fetch method of the FileInfo selects the file service used.
 *
 *  Call releaseConnection() or releaseAllResources() when done.
 **/
public class FileFetch {
  public static final String RCS_ID="$Header: FileFetch.java 120.1 2005/12/08 02:33:49 devuser noship $";
  public static final boolean RCS_ID_RECORDED = VersionInfo.recordClassVersion (RCS_ID, "oracle.apps.fnd.oam.cp.fileops");
   
  private FileInfo m_fileInfo = null;
  private PageInfo m_pageInfo = null;
  private Connection m_conn;

  private static final int FNDFS_FETCH_METHOD = 1;
  private static final int LOCAL_FETCH_METHOD = 2;

  public FileFetch() {
  }

  /**
   * The connection is used only by the FNDFS fetch method.
   */
  public FileFetch(Connection conn) {
    m_conn = conn;
  }

  /**
   * Uses whatever page number the FileInfo already holds; nothing is changed on it.
   */
  public PageInfo getPage(FileInfo fileInfo)
  throws FileFetchException, SQLException, IOException, EmptyFileException {
    return getPageInternal(fileInfo);
  }

  /**
   * Sets page 1 on the caller's FileInfo, and that value remains after the call.
   */
  public PageInfo getFirstPage(FileInfo fileInfo)
  throws FileFetchException, SQLException, IOException, EmptyFileException {
    m_fileInfo = fileInfo;
    m_fileInfo.setOffset(BigInteger.valueOf(1));
    return getPage(m_fileInfo);
  }

  /**
   * Page -1 asks for the last page; the caller's FileInfo keeps -1.
   */
  public PageInfo getLastPage(FileInfo fileinfo)
  throws FileFetchException, SQLException, IOException, EmptyFileException {
    m_fileInfo = fileinfo;
    m_fileInfo.setOffset(BigInteger.valueOf(-1));
    return getPage(m_fileInfo);
  }

  /**
   * Only references are dropped. Neither the JDBC connection nor an open page stream is closed
   * here.
   */
  public void releaseAllResources() {
    m_conn = null;
    m_fileInfo = null;
    m_pageInfo = null;
  } // releaseAllResources

  public void setConnection(Connection conn) {
    m_conn = conn;
  } // setConnection

  public void releaseConnection() {
    m_conn = null;
  } // releaseConnection

  private PageInfo getPageInternal(FileInfo fileInfo)
  throws FileFetchException, SQLException, IOException, EmptyFileException {

    // Method 1 fetches through FNDFS and method 2 reads locally. Any other value fails before
    // anything is fetched.
    switch (fileInfo.getFetchMethod()) {
      case FNDFS_FETCH_METHOD:
        FNDFSFileFetch _fndfsFetch = new FNDFSFileFetch(fileInfo);
        m_pageInfo = _fndfsFetch.getPage(m_conn);
        // The fetcher is released, but the returned page info still holds its open stream.
        _fndfsFetch.releaseAllResources();
        break;
      case LOCAL_FETCH_METHOD:
        LocalFileFetch _localFetch = new LocalFileFetch(fileInfo);
        m_pageInfo = _localFetch.getPage();
        _localFetch.releaseAllResources();
        break;
      default:
        throw new FileFetchException("NONE", "NONE", "NONE", "Unknown fetch method.");
    } // switch

    return m_pageInfo;
  } // getPageInternal
}
