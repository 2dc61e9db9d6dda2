package oracle.apps.fnd.cp.fileops;

import java.math.BigInteger;

import oracle.apps.fnd.common.VersionInfo;

/**
 * The <a href="oracle/apps/fnd/cp/fileops/LocalFileInfo.html">LocalFileInfo</a> class is responsible for encapsulating source file 
 * information and parameters required for local file fetches.
 */
public class LocalFileInfo implements FileInfo {
    public final static String RCS_ID = "$Header: LocalFileInfo.java 120.0 2005/05/07 07:03:31 appldev noship $";
    public final static boolean RCS_ID_RECORDED = VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.oam.cp.fileops");

    //-------------------------------------------------------------------------   
    //                              Instance Variables
    //-------------------------------------------------------------------------    
    /**
    * File name (including path) of the source file.
    */
    private String m_sourceFileName;
    /**
    * Page Number of the target  file.
    */
    private BigInteger   m_pageNumber;
    /**
    * Line Count for the page
    */
    private BigInteger  m_pageSize;
    /**
     * Line count requested flag.
     */
    private boolean m_lineCountRequested;
    /**
     * To store seek point
     */
    private int m_seekPoint;
    /**
     * Fetch Method
     */
    private int m_fetchMethod;

    /**
     * Line count is off by default and the fetch method starts as 2. Page size stays null until
     * setLength is called, and LocalFileFetch needs it before any fetch.
     */
    public LocalFileInfo() {
        this.m_lineCountRequested = false;
        this.m_fetchMethod        = 2; 
    }
    //-------------------------------------------------------------------------   
    //                              Methods
    //-------------------------------------------------------------------------
    /**
     * This will set the source file information against the file to be read.
     * @param  sourceFileName   File name with the complete path.
     * @param  pageNumber       Page number of the file.
     * @exception   IllegalArgumentException    Thrown when the argument is invalid.
     */
    public void setSourceFileInfo( String sourceFileName,
                                    int pageNumber)
             throws IllegalArgumentException {
        // The int page number is widened to BigInteger. LocalFileFetch reads -1 as "last page".
        setSourceFileName( sourceFileName );
        setPageNumber( BigInteger.valueOf( pageNumber ) );
    }

    /**
     * Obtain the file name.
     * @return  File name with complete path.
     */
    public String getSourceFileName() {
        return this.m_sourceFileName;
    }

    /**
     * Set source filename.
     * @param  newSourceFileName  File name ( including path) as a string.
     */                      
    public void setSourceFileName( String newSourceFileName ) {
        this.m_sourceFileName = newSourceFileName;
    }


    /**
     * Get the page number to read.
     * @return  Page nunber ( offset) to read
     */
    public BigInteger getPageNumber() {
        return this.m_pageNumber;
    }
    
    /**
     * Set the page number
     * @param  Page nunber to be updated.
     */                    
    public void setPageNumber( BigInteger newPageNumber ) {
        this.m_pageNumber = newPageNumber;
    }
    
    /**
     * This sets the offset ( page number ) to be read.
     * @param newoffset <FONT COLOR="#FF0000">offset ( page number ) to be set.</FONT>
     */                      
    public void setOffset( BigInteger newOffset ) {
        // Offset and page number share one field, so setOffset overwrites what setPageNumber
        // stored, and the reverse.
        this.m_pageNumber = newOffset;
    }
    
    /**
     * This gets the current offset ( page number ). 
     * @return <FONT COLOR="#FF0000">offset ( page number )</FONT>
     */                          
    public BigInteger getOffset() {
        return this.m_pageNumber;
    }
    
    /**
     * This sets the line count( page size ) for offset.
     * @param newLength <FONT COLOR="#FF0000">line count ( page size )</FONT>
     */                      
    public void setLength( BigInteger newLength ) {
        // This is the number of lines per page. LocalFileFetch multiplies it by the page number
        // and divides the file's line count by it.
        this.m_pageSize = newLength;
    }

    /**
     * This gets the current line count( page size ). 
     * @return <FONT COLOR="#FF0000">line count ( page size)</FONT>
     */                          
    public BigInteger getLength() {
        return this.m_pageSize;
    }

    /**
     * Check if a line count is required.
     * @return <FONT COLOR="#FF0000">true/false  If true number of lines would be counted.</FONT>
     */                  
    public boolean isLineCountRequested () {
        return this.m_lineCountRequested;
    }


    public void requestLineCount( boolean newLineCountRequested ) {
        // When true, LocalFileFetch reads the file to its end to count every line.
        this.m_lineCountRequested = newLineCountRequested;
    }


    /**
     * Gets the file access mechanism.
     * @return <FONT COLOR="#FF0000">Handler for the fetch mechanism.</FONT>
     */                  
    public int getFetchMethod() {
        return this.m_fetchMethod;
    }
        
    /**
     * Sets the file access mechanism.
     * @param <FONT COLOR="#FF0000">Handler for the fetch mechanism.</FONT>
     */                      
    public void setFetchMethod( int newFetchMethod ) {
        this.m_fetchMethod = newFetchMethod;
    }
}
