/*
 * Carries the parameters of one FNDFS page request: connection details, source file and node, file
 * type, ID, page number and page size, plus the line-count flag and fetch method. FNDFSFileFetch
 * reads these to bind the fnd_webfile.get_url call. When it fetches the last page for a line
 * count, it writes the page number back through setOffset.
 */
package oracle.apps.fnd.cp.fileops;

import java.math.BigDecimal;
import java.math.BigInteger;

import oracle.apps.fnd.common.VersionInfo;

/**
 *  FNDFSFileInfo.java: This is an implementation of FileInfo for FNDFS.
 *
 *  Holds the file type, ID, gateway user id, two task, source file and
 *  node names, page number and page size used to build the FNDWRR URL.
 **/
public class FNDFSFileInfo implements FileInfo {
  public static final String RCS_ID="$Header: FNDFSFileInfo.java 120.0 2005/05/07 07:03:18 appldev noship $";
  public static final boolean RCS_ID_RECORDED = VersionInfo.recordClassVersion (RCS_ID, "oracle.apps.fnd.oam.cp.fileops");

  /**
   * File type, kept within 1 to 13 by setFileType; it stays 0 until that setter is called.
   */
  private int     m_fileType;
  private BigDecimal    m_ID;
  private String  m_gwyUID;
  private String  m_twoTask;
  private BigDecimal    m_expiryTime;
  private String  m_sourceFileName;
  private String  m_sourceNodeName;
  /**
   * Page number sent to get_url, where 1 is the first page and -1 the last; setOffset and
   * getOffset read and write this same field.
   */
  private BigInteger    m_pageNumber;
  /**
   * Page size in lines, shared with setLength and getLength; when null, FNDFSFileFetch binds NULL
   * and the page size comes from the OAM_LINES_PER_PAGE profile value instead.
   */
  private BigInteger    m_pageSize;
  private boolean m_lineCountRequested;
  private int     m_seekPoint;
  private int     m_fetchMethod;

  /**
   * Defaults are no line count and fetch method 1, which FileFetch routes to FNDFSFileFetch.
   */
  public FNDFSFileInfo() {
    m_lineCountRequested = false;
    m_fetchMethod = 1;
  }

  public void setConnectionInfo(String    gatewayUID,
                                String    twoTask,
                                BigDecimal      expiryTime) {
    setGwyUID(gatewayUID);
    setTwoTask(twoTask);
    setExpiryTime(expiryTime);
  } // setConnectionInfo

  /**
   * The setters run in order, so an invalid fileType throws after node and file name are stored
   * but before page number and ID change.
   */
  public void setSourceFileInfo(String    sourceNodeName,
                                String    sourceFileName,
                                int       fileType,
                                int       pageNumber,
                                BigDecimal      fileorconcID)
                                throws IllegalArgumentException {
    setSourceNodeName(sourceNodeName);
    setSourceFileName(sourceFileName);
    setFileType(fileType);
    setPageNumber(BigInteger.valueOf(pageNumber));
    setID(fileorconcID);
  } // setSourceFileInfo

  public int getFileType() {
    return m_fileType;
  }

  /**
   * Both bounds are inclusive: 1 and 13 are accepted, while 0 or 14 throw and leave the previous
   * type in place.
   */
  public void setFileType(int newFileType) throws IllegalArgumentException {
    if (newFileType >= 1 && newFileType <= 13) {
      m_fileType = newFileType;
    } else {
      throw new IllegalArgumentException("Invalid file type specified.");
    }
  } // setFileType

  public BigDecimal getID() {
    return m_ID;
  }

  public void setID(BigDecimal newID) {
    m_ID = newID;
  }

  public String getGwyUID() {
    return m_gwyUID;
  }

  public void setGwyUID(String newGwyUID) {
    m_gwyUID = newGwyUID;
  }

  public String getTwoTask() {
    return m_twoTask;
  }

  public void setTwoTask(String newTwoTask) {
    m_twoTask = newTwoTask;
  }

  public BigDecimal getExpiryTime() {
    return m_expiryTime;
  }

  public void setExpiryTime(BigDecimal newExpiryTime) {
    m_expiryTime = newExpiryTime;
  }

  public String getSourceFileName() {
    return m_sourceFileName;
  }

  public void setSourceFileName(String newSourceFileName) {
    m_sourceFileName = newSourceFileName;
  }

  public String getSourceNodeName() {
    return m_sourceNodeName;
  }

  public void setSourceNodeName(String newSourceNodeName) {
    m_sourceNodeName = newSourceNodeName;
  }

  public BigInteger getPageNumber() {
    return m_pageNumber;
  }

  public void setPageNumber(BigInteger newPageNumber) {
    m_pageNumber = newPageNumber;
  }


  /**
   * Offset is the page number under another name; FileFetch.getLastPage sets -1 here, replacing
   * any page number set before.
   */
  public void setOffset( BigInteger newOffset ){
    this.m_pageNumber = newOffset;
  }

  public BigInteger getOffset(){
    return this.m_pageNumber;
  }

  public void setLength(BigInteger newLength ){
    this.m_pageSize = newLength;
  }

  public BigInteger getLength(){
    return this.m_pageSize;
  }  
  public boolean isLineCountRequested() {
    return m_lineCountRequested;
  }

  /**
   * When true, FNDFSFileFetch makes a second request for page -1 and overwrites the page number,
   * so afterwards this object no longer holds the page first asked for.
   */
  public void requestLineCount(boolean newLineCountRequested) {
    m_lineCountRequested = newLineCountRequested;
  }

  public int getFetchMethod() {
    return m_fetchMethod;
  }

  public void setFetchMethod(int newFetchMethod) {
    m_fetchMethod = newFetchMethod;
  }

} // End class
