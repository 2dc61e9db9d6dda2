/*
 * Reads one page of a local text file into memory. A page is a run of lines whose size is the file
 * info's length and whose 1-based number is its offset, with -1 standing for the last page.
 * getPage delegates to getPageInternal, which resolves -1 through a full counting pass in
 * getLastPageNumber. It then reopens the file, skips earlier pages, buffers the page into a
 * byte-array stream and, if asked, counts the rest of the file. releaseAllResources drops the file
 * info, after which getPage fails with a NullPointerException.
 */
package oracle.apps.fnd.cp.fileops;

import java.io.BufferedReader;
import java.io.ByteArrayInputStream;
import java.io.FileNotFoundException;
import java.io.FileReader;
import java.io.IOException;
import java.math.BigInteger;

import oracle.apps.fnd.common.VersionInfo;

/**
 * <FONT COLOR="#FF0000">Genric interface that reads pages from a local file into an stream.</font>
 */
public class LocalFileFetch
{
    public final static String RCS_ID = "$Header: LocalFileFetch.java 120.0 2005/05/07 07:03:29 appldev noship $";
    public final static boolean RCS_ID_RECORDED = VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.oam.cp.fileops");

    //-------------------------------------------------------------------------   
    //                              Instance Variables
    //-------------------------------------------------------------------------                            
    /**
    * File Info Data Object
    */
    private LocalFileInfo        m_fileInfo;

    /**
     * <FONT COLOR="#FF0000">Default constructor</FONT>
     * @param fileInfo<FONT COLOR="#FF0000"> File Information for the page.</FONT>
     */
    public LocalFileFetch( FileInfo fileInfo )
    {
         // The cast means any FileInfo other than a LocalFileInfo fails here with
         // ClassCastException.
         this.m_fileInfo = (LocalFileInfo)fileInfo;
    }

    //-------------------------------------------------------------------------   
    //                              Methods
    //-------------------------------------------------------------------------

    /**
     * <FONT COLOR="#FF0000">This method will read the file described by fileInfo, and populate the
     * page attributes ( page stream, content type, offset ...) and return
     * the PageInfo to the caller.</FONT>
     * @return <FONT COLOR="#FF0000">pageInfo - Page information with stream etc. populated.</FONT>
     * @exception FileFetchException            <FONT COLOR="#FF0000">File cannot be read/file not found one of the
     * reasons the file cannot be fetched for console.</FONT>
     * @exception IOException                   <FONT COLOR="#FF0000">IO error.</FONT>
     */
    public PageInfo getPage()
        throws FileFetchException,
               IOException
    {
        LocalPageInfo _pageInfo = getPageInternal();
        return _pageInfo;
    }

    private LocalPageInfo getPageInternal()
        throws FileFetchException,
               IOException
    {
        LocalPageInfo               _pageInfo   = null;
        String                      _charset    = null;
        BigInteger                  _length     = null;
        BigInteger                  _offset     = null;
        java.io.ByteArrayInputStream _pageStream = null;
        long                        _lineCount  = 0;
        java.io.FileReader          _fReader    = null;
        java.io.BufferedReader      _reader     = null;
        String                      _lineSep    =
        java.lang.System.getProperty("line.separator");
        // -1 is replaced in the file info itself, so the returned page and callers reading its
        // offset see the real page number. Example: 1,200 lines at 500 per page gives ceil(2.4) =
        // 3.
        if ( m_fileInfo.getOffset().intValue() == -1 )
        {
            long _lastPage = getLastPageNumber();
            if ( _lastPage == -1 )
            {
                throw new FileFetchException( "Local",
                                              "FILE_READER",
                                              "INVALID LAST PAGE",
                                              "Unable to determine last page number." );
            }
            else
            {
                this.m_fileInfo.setOffset( BigInteger.valueOf( _lastPage ) );
                System.out.println( m_fileInfo.getOffset().toString() );
            }
        }
        try
        {
            _fReader =
             new java.io.FileReader(this.m_fileInfo.getSourceFileName());
            _reader =
             new java.io.BufferedReader( _fReader );
            long _skipLines =
             this.m_fileInfo.getOffset()
                 .subtract( s_valueOne )
                 .multiply(this.m_fileInfo.getLength()).longValue();
            System.out.println(_skipLines);
            long _scannedLines =0;
            String _tmp =null;

            for ( _scannedLines =0;
                  _scannedLines <=_skipLines;
                  _scannedLines = _scannedLines + 1 )
            {
               _tmp = _reader.readLine();
               if (_tmp == null)
               { 
                  _reader.close();
                  throw new FileFetchException( "Local",
                                                "FILE_READER",
                                                "INVALID PAGE NUMBER",
                                                "Invalid Page number provided." );
               }
            }
            System.out.println(_scannedLines);
            long _readLimit =
             this.m_fileInfo.getOffset()
                 .multiply( m_fileInfo.getLength()).longValue();
            System.out.println(_readLimit);
            java.lang.StringBuffer _buf = _tmp == null ? new StringBuffer() : new StringBuffer( _tmp ).append( _lineSep );
            while ( _scannedLines <_readLimit )
            {
                _tmp = _reader.readLine();
                if ( _tmp == null )
                {
                    break;
                }
                _buf.append( _tmp );
                _buf.append( _lineSep );
                _scannedLines = _scannedLines + 1;
            }
            _pageStream =
            new java.io.ByteArrayInputStream( _buf.toString().getBytes() );
            _length = BigInteger.valueOf( _scannedLines - _skipLines );
            _charset = _fReader.getEncoding();
            // Reading continues past the page, so the count is the total number of lines in the
            // file, 1,200 in the example above, not the number on the page.
            if ( this.m_fileInfo.isLineCountRequested() )
            {
                while ( _reader.readLine() != null )
                {
                    _scannedLines = _scannedLines + 1;
                }
            _lineCount = _scannedLines;

            }
            _reader.close();
        }
        catch ( java.io.FileNotFoundException fnfE )
        {
            // A missing file is rethrown before any reader exists; the other two handlers close
            // the reader first.
            _fReader = null;
            throw fnfE;
        }
        catch ( java.io.IOException ioE )
        {
            _reader.close();
            throw ioE;
        }
        catch ( FileFetchException ffE )
        {
            _reader.close();
            throw ffE;
        }

        _pageInfo = new LocalPageInfo( m_fileInfo.getSourceFileName() );
        _pageInfo.setOffset( m_fileInfo.getOffset() );
        _pageInfo.setLength( _length );
        _pageInfo.setPageStream( _pageStream );
        _pageInfo.setPageEncoding( _charset );
        // Without a request, the line count stays at -1, the value LocalPageInfo's constructor
        // sets.
        if ( m_fileInfo.isLineCountRequested() )
        {
            _pageInfo.setLineCount( BigInteger.valueOf( _lineCount ) );
        }
        return _pageInfo;
    }

     /**
      * <FONT COLOR="#FF0000">Releases held resources.</FONT>
     */
    public void releaseAllResources()
    {
        m_fileInfo = null;
    }


    /**
     * <FONT COLOR="#FF0000">Returns the number of the last page.</FONT>
     * @return <FONT COLOR="#FF0000">lastPage - Last page number</FONT>
     */
    private long getLastPageNumber()
    {
        // Counts every line in one pass and divides by the page length, rounding up through double
        // arithmetic; an empty file yields 0. Any failure to open or read the file returns -1,
        // which getPageInternal reports as INVALID LAST PAGE.
        long  _lastPage    = 0;
        double _numLines    = 0;
        java.io.FileReader     _fReader   = null;
        java.io.BufferedReader _reader    = null;
        try
        {
            _fReader =
            new java.io.FileReader(this.m_fileInfo.getSourceFileName());
            _reader =
            new java.io.BufferedReader(_fReader);
            while ( _reader.readLine() != null )
            {
                _numLines++;
            }
            _reader.close();
            _lastPage =
            (long)Math.ceil( _numLines /
                             this.m_fileInfo.getLength().doubleValue() );
        }
        catch ( java.io.FileNotFoundException fnfE)
        {
            _fReader = null;
            _lastPage = -1;
        }
        catch ( java.io.IOException ioE )
        {
            _reader = null;
            _lastPage = -1;
        }
        return _lastPage;
    }

    /**
     * Subtracted from the 1-based page number to get the number of whole pages to skip.
     */
    private static BigInteger s_valueOne = new BigInteger("1");
    private static final String PAGE_SIZE_PROFILE_OPTION = "OAM_LINES_PER_PAGE";
}
