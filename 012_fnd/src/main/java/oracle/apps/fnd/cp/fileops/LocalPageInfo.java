package oracle.apps.fnd.cp.fileops;

import java.io.IOException;
import java.io.InputStream;
import java.math.BigInteger;

import oracle.apps.fnd.common.VersionInfo;

/**
 * The class <font color="#FF0000">LocalPageInfo</font> encapsulates the page information
 */

public class LocalPageInfo implements PageInfo
{
    public final static String RCS_ID = "$Header: LocalPageInfo.java 120.0 2005/05/07 07:03:32 appldev noship $";
    public final static boolean RCS_ID_RECORDED = VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.oam.cp.fileops");

    //-------------------------------------------------------------------------   
    //                              Instance Variables
    //-------------------------------------------------------------------------     
    /**
    * File name of the page source.
    */
    private String         m_fileName;

    /**
    * <font color="#FF0000">Page Number (Offset) for the page.</font>
    */
    private BigInteger     m_offset;

    /**
    * <FONT COLOR="#FF0000">Page size (Length) for the page</FONT>
    */
    private BigInteger     m_length;

    /**
    * <FONT COLOR="#FF0000">InputStream for the page.</FONT>
    */
    private InputStream    m_pageStream;

    /**
     * <FONT COLOR="#FF0000">Encoding for the page.</FONT>
    */
    private String         m_encoding;

    /**
    * <FONT COLOR="#FF0000">Line count in the page.</FONT>
    */
    private BigInteger     m_lineCount;

    //-------------------------------------------------------------------------   
    //                              Constructors
    //-------------------------------------------------------------------------
    
    public LocalPageInfo( String fileName )
    {
        // Offset, length, stream and encoding stay null until the fetch fills them. Line count
        // starts at -1, meaning not counted.
        this.m_fileName  = fileName;
        this.m_offset    = null;
        this.m_length    = null;
        this.m_pageStream= null;
        this.m_lineCount = BigInteger.valueOf(-1);
    }

    //-------------------------------------------------------------------------   
    //                              Methods
    //-------------------------------------------------------------------------

    /**
    * This retrieves the offset(page number) for the current page.
    * @return <FONT COLOR="#FF0000">offset ( page number )</FONT>
    */
    public BigInteger getOffset()
    {
        return this.m_offset;
    }
    
    /**
     * This sets the offset ( page number ) for the current page.
     * @param newoffset <FONT COLOR="#FF0000">offset ( page number ) to be set.</FONT>
     */                      
    public void setOffset( BigInteger newOffset )
    {
        // After a local fetch this is the resolved page number, so a last-page request reports the
        // real number rather than -1.
        this.m_offset = newOffset;
    }
    
    /**
     * This gets the current line count( page size ). 
     * @return <FONT COLOR="#FF0000">line count ( page size )</FONT>
     */                          
    public BigInteger getLength()
    {
        return this.m_length;
    }
    /**
     * This sets the line count( page size ) for offset.
     * @param newLength <FONT COLOR="#FF0000">line count ( page size )</FONT>
     */                      
    public void setLength( BigInteger newLength )
    {
        // LocalFileFetch sets this from the lines scanned minus the lines skipped.
        this.m_length = newLength;
    }
    
    /**
     * <FONT COLOR="#FF0000">This method returns an inputStream containing the page. </FONT>
     * @return <FONT COLOR="#FF0000">pageStream- An InputStream to access the data.</FONT>
     * @exception IOException <FONT COLOR="#FF0000">IO error</FONT>
     */
    public InputStream openPageStream()
        throws IOException
    {
        // This returns the stored stream itself, not a fresh one, so its data can be read only
        // once. After closePageStream it returns null.
        return this.m_pageStream;
    }

    /**
     * This will set the page stream that would be available through openPageStream()
     * @param InputStream <FONT COLOR="#FF0000">the page stream which will contain data for the page.</FONT>
     */                          
    public void setPageStream( InputStream newPageStream )
    {
        this.m_pageStream = newPageStream;
    }

    /**
     * <FONT COLOR="#FF0000">This method will close the inputstream opened earlier by openPageStream()</FONT>
     * @exception IOException <FONT COLOR="#FF0000">IO error</FONT>
     */
    public void closePageStream()
        throws IOException
    {
        // Call this once per page: a second call finds the stream null and throws
        // NullPointerException.
        this.m_pageStream.close();
        this.m_pageStream = null;
    }
    /**
    * <font color="#FF0000">Get the encoding of the text stream.</font>
    * @return <FONT COLOR="#FF0000">Encodeing for the page stream.</FONT>
     */                          
    public String getPageEncoding()
    {
        // This is null when no encoding was set; FileFetchTest then reads with the platform
        // default charset.
        return this.m_encoding;
    }
    
    /**
     * <FONT COLOR="#FF0000">This method sets the encoding for page stream. </FONT>
     * @param newEncoding <FONT COLOR="#FF0000">page stream encoding.
     */                          
    public void setPageEncoding( String newEncoding )
    {
        this.m_encoding = newEncoding;
    }

    /**
    * <FONT COLOR="#FF0000">Get the line count for the page.</FONT>
    * @return <FONT COLOR="#FF0000">line count for the page. May be -1 if line count was not requested.</FONT>
    */                          
    public BigInteger  getLineCount()
    {
        // This is -1 when the count was not requested. Otherwise it is the number of lines in the
        // whole source file, as counted by LocalFileFetch.
        return this.m_lineCount;
    }
    
    /**
     * Set the line count for the page.
     * @param BigInteger <FONT COLOR="#FF0000">Line count to be set.</FONT>
     */                          
    public void setLineCount( BigInteger newLineCount )
    {
        this.m_lineCount = newLineCount;
    }
}
