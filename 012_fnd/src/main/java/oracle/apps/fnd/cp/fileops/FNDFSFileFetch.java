package oracle.apps.fnd.cp.fileops;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.math.BigInteger;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.sql.Connection;
import java.sql.SQLException;
import java.sql.Types;

import oracle.apps.fnd.common.VersionInfo;
import oracle.jdbc.OracleCallableStatement;

/**
 *  FNDFSFileFetch.java: Fetches a page of a file through FNDFS.
 *
 *  The URL to FNDWRR is obtained from fnd_webfile.get_url using the
 *  values held by the FNDFSFileInfo. If no page size is set, the page
 *  size is taken from the OAM_LINES_PER_PAGE profile option. Page
 *  number -1 requests the last page.
 **/
public class FNDFSFileFetch {
  public static final String RCS_ID="$Header: FNDFSFileFetch.java 120.6 2005/12/08 02:32:37 devuser noship $";
  public static final boolean RCS_ID_RECORDED = VersionInfo.recordClassVersion (RCS_ID, "oracle.apps.fnd.oam.cp.fileops");

  private FNDFSFileInfo m_fileInfo;
  private static final String PAGE_SIZE_PROFILE_OPTION    = "OAM_LINES_PER_PAGE";
  private static final String FNDWRR_OFFSET_HEADER        = "Page-Number";
  private static final String FNDWRR_LENGTH_HEADER        = "Page-Length";
  private static final String FNDWRR_EOF_HEADER           = "EOF-Flag";
  private static final String FNDWRR_FNDFS_ERROR_HEADER   = "FNDFS-Error";
  private static final String FNDWRR_CONTENT_TYPE_HEADER  = "Content-Type";

  /**
   * The cast requires an FNDFSFileInfo; any other FileInfo fails here with a ClassCastException.
   */
  public FNDFSFileFetch(FileInfo fileInfo) {
    m_fileInfo = (FNDFSFileInfo) fileInfo;
  }

  /**
   * Returns the page for the FileInfo's current page number. When a line count is requested, a
   * second request for the last page is also made.
   */
  public PageInfo getPage(Connection conn)
  throws FileFetchException,
         SQLException,
         IOException,
         EmptyFileException {
    FNDFSPageInfo _pageInfo, _lpageInfo;

    // Offset and length are obtained from the FNDWRR response headers

    _pageInfo = getPageInternal(conn);

    // Fetch the last page to compute the line count
    if (m_fileInfo.isLineCountRequested() == true ) {
      // This overwrites the caller's page number, so after a line-count request the FileInfo is
      // left asking for the last page.
      m_fileInfo.setOffset(BigInteger.valueOf(-1));
      BigInteger _length = m_fileInfo.getLength() != null ? m_fileInfo.getLength() : _pageInfo.getLength();
      _lpageInfo = getPageInternal(conn);
      // Last page number times page size; for example, last page 7 with 50 lines per page gives
      // 350.
      _pageInfo.setLineCount(_lpageInfo.getOffset().multiply(_length));
      _lpageInfo.openPageStream();
      _lpageInfo.closePageStream();
    }

    // The lineCount will be -1 if not requested
    return _pageInfo;
  }

  /**
   * On success the HTTP connection stays open and is handed to the page info. The reader must
   * close it through closePageStream(). A status outside 200-299 and 400-599 is not treated as an
   * error and yields null offset, length and encoding.
   */
  private FNDFSPageInfo getPageInternal(Connection conn)
  throws FileFetchException, SQLException, IOException, EmptyFileException
  {
    String _url = null;
    HttpURLConnection _pageStream = null;
    BigInteger _offset = null;
    BigInteger _length = null;
    String     _charset = null;
    FNDFSPageInfo _pageInfo = null;

    try {
      _url = constructURLFromFileInfo(conn);

      if (_url == null || _url.equals("")) 
      {
        throw new FileFetchException("FNDFS", "FND_WEBFILE", "INVALID",
                                     "Invalid URL to FNDWRR.");
      }

      URL _localURL = new URL(_url);
      _pageStream = ((HttpURLConnection) _localURL.openConnection());
      int _responseCode = _pageStream.getResponseCode();

      // The HTTP status becomes the error code, with an empty message.
      if (_responseCode >= 400 && _responseCode <= 599)
      {
        throw new FileFetchException("FNDFS", "HTTP", Integer.toString(_responseCode),"");
      } 
      else if (_responseCode >= 200 && _responseCode <=299) 
      {
        // check for FNDFS errors
        checkForFNDFSErrors(_pageStream);

        // get FNDFS-specific header data
        _offset = getHeaderValue(_pageStream.getHeaderField(FNDWRR_OFFSET_HEADER),
                FNDWRR_OFFSET_HEADER );

        _length = getHeaderValue(_pageStream.getHeaderField(FNDWRR_LENGTH_HEADER),
                FNDWRR_LENGTH_HEADER );

         // extract the charset info from the Content-Type header
        _charset = getCharset( _pageStream.getHeaderField( FNDWRR_CONTENT_TYPE_HEADER ) );
      } // response codes 200 - 299
    } // try
    catch (EmptyFileException efE) {
      if (_pageStream != null) {
        _pageStream.disconnect();
      }
      throw efE;
    }
    catch (MalformedURLException muE) {
      // No connection has been opened yet when the URL is malformed, so there is nothing to
      // disconnect.
      throw new FileFetchException("FNDFS", "FND_WEBFILE", "INCORRECT_URL", muE.getMessage());
    }
    catch (IOException ioE) {
      // The page info never receives the connection on these paths, so it must be released here.
      if (_pageStream != null) {
        _pageStream.disconnect();
      }
      throw ioE;
    }
    catch (FileFetchException ffE) {
      if (_pageStream != null) {
        _pageStream.disconnect();
      }
      throw ffE;
    }
    catch (SQLException sqlE) {
      if (_pageStream != null) {
        _pageStream.disconnect();
      }
      throw sqlE;
    }

    // Create/Contruct a page info to send as output
    _pageInfo = new FNDFSPageInfo(m_fileInfo.getSourceNodeName(),
                                  m_fileInfo.getSourceFileName());

    _pageInfo.setOffset(_offset);
    _pageInfo.setLength(_length);
    // Ownership of the open connection passes to the page info here.
    _pageInfo.setPageConnection(_pageStream);
    _pageInfo.setPageEncoding(_charset);

    // The lineCount will be -1 if not requested
    return _pageInfo;
  } // getPageInternal

  /**
   * Drops only the file info. The connection given to the page info is left open.
   */
  public void releaseAllResources() {
    m_fileInfo = null;
  } // releaseAllResources

  /**
   * Asks fnd_webfile.get_url for the FNDWRR URL. The result may be null or empty, which the caller
   * rejects.
   */
  private String constructURLFromFileInfo(Connection conn)
                 throws SQLException {
    String _url = null;
    OracleCallableStatement _cStmt = null;

    try {
      _cStmt =
        (OracleCallableStatement) conn.prepareCall(
          "begin :1 := " +
          "fnd_webfile.get_url(" +
	        "file_type => :2, " +
	        "id => :3, " +
	        "gwyuid => :4, " +
	        "two_task => :5, " +
	        "expire_time => :6, " +
	        "source_file => :7, " +
          "source_node => :8, " +
          "page_no => :9, " +
          "page_size => nvl(:10, fnd_profile.value(:11)), " +
          "dest_file => :12, " +
          "dest_node => :13); " +
          "end;");

      // We have already checked the value of file type when we set it.
      _cStmt.setInt(2, m_fileInfo.getFileType());
      _cStmt.setBigDecimal(3, m_fileInfo.getID());
      _cStmt.setString(4, m_fileInfo.getGwyUID());
      _cStmt.setString(5, m_fileInfo.getTwoTask());
      // The expiry time is always bound as 5; the FileInfo's expiry time is not used here.
      _cStmt.setInt(6, 5);
      _cStmt.setString(7, m_fileInfo.getSourceFileName());
      _cStmt.setString(8, m_fileInfo.getSourceNodeName());
      // intValue keeps only the low 32 bits of the page number.
      _cStmt.setInt(9, m_fileInfo.getPageNumber().intValue());
      if (m_fileInfo.getLength() == null) {
        _cStmt.setNull(10, Types.INTEGER);
      } else {
        _cStmt.setInt(10, m_fileInfo.getLength().intValue());
      }
      _cStmt.setString(11, PAGE_SIZE_PROFILE_OPTION);
      _cStmt.setString(12, null);
      _cStmt.setString(13, null);
      
      // The returned URL may be at most 512 characters.
      _cStmt.registerOutParameter(1, Types.VARCHAR, 0, 512);
      _cStmt.executeQuery();
      _url = _cStmt.getString(1);

    } finally {
      try {
        // If prepareCall failed, _cStmt is null. The exception from closing it is swallowed, so
        // the original SQLException still propagates.
        _cStmt.close();
      } catch (Exception ignoreit) {}
    }

    return _url;
  } // constructURLFromFileInfo

  /**
   * A missing FNDFS-Error header or a value of "0" means no error. Otherwise the first line of the
   * response body becomes the error message.
   */
  private void checkForFNDFSErrors(HttpURLConnection pageStream)
  throws FileFetchException, EmptyFileException
  {
    String _errorHeader = pageStream.getHeaderField(FNDWRR_FNDFS_ERROR_HEADER);
    String _errorHeaderValue = pageStream.getHeaderField(FNDWRR_FNDFS_ERROR_HEADER);
    String _errorMsg;
    BufferedReader _reader;

    if (_errorHeader != null && !_errorHeaderValue.equals("0" )) {
      try {
        _reader = new BufferedReader(new InputStreamReader(pageStream.getInputStream()));
        _errorMsg = _reader.readLine();
        _reader.close();

        // error code 41 on one of the default page numbers (1 or -1)
        // is treated as a file containing no data rather than an error

        BigInteger pageNo = m_fileInfo.getPageNumber();
        // Code 41 on page 1 or -1 means an empty file. On any other page it is reported as a
        // normal FNDFS error.
        if(_errorHeader.equals("41") && (0 == pageNo.compareTo(one) || 0 == pageNo.compareTo(negativeOne) ) )
        {
          throw new EmptyFileException();
        }
        throw new FileFetchException("FNDFS", "FNDFS", _errorHeader, _errorMsg);
      } catch (IOException ioE) {
        // I/O errors while reading the error message are reported with the FNDFS error code
        throw new FileFetchException("FNDFS", "FNDFS", _errorHeader, ioE.getMessage());
      }
    }
  } // checkForFNDFSErrors


  /**
   * A missing header yields -1. A non-numeric value fails with the header name as the code and the
   * raw value as the message.
   */
  private BigInteger getHeaderValue(String input, String header)
                     throws FileFetchException {
    BigInteger _bInt = null;

    try {
      _bInt = input != null ? new BigInteger(input) : new BigInteger("-1");
    } catch (NumberFormatException nfE) {
      throw new FileFetchException("FNDFS", "FNDFS", header, input);
    }
    return _bInt;
  } // getHeaderValue

  /**
   * Takes everything after "charset=", trimmed; "text/plain; charset=UTF-8" gives "UTF-8". Returns
   * null when no charset is given.
   */
  private String getCharset( String contentType ) {
      String _charset = null;
      
      int _csIndex = contentType.indexOf( "charset=" );
      if( _csIndex != -1 ) {
	        _charset = contentType.substring( _csIndex + 8 ).trim();
      }
	    return _charset;
  } // getCharset

  /**
   * These are the two default page numbers checked for the empty-file case.
   */
  private static final BigInteger one = new BigInteger("1");
  private static final BigInteger negativeOne = new BigInteger("-1");
} // class FNDFSFileFetch
