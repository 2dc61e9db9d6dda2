package oracle.apps.fnd.server;

import oracle.apps.fnd.framework.server.OAViewRowImpl;
import oracle.jbo.domain.BlobDomain;
import oracle.jbo.domain.Date;
import oracle.jbo.domain.Number;

/**
 * Oracle code generator: row implementation class for FndLobsVO.
 *
 */
public class FndLobsVORowImpl extends OAViewRowImpl
{
  /**
   * Oracle code generator: column index constants
   */ 
  protected static final int FILEID = 0;
  /**
   * These indexes follow the same order as FndLobsEOImpl, from FILEID at 0 to FILEFORMAT at 10.
   * The accessors below address attributes by name rather than by these indexes.
   */
  protected static final int FILENAME = 1;
  protected static final int FILECONTENTTYPE = 2;
  protected static final int UPLOADDATE = 3;
  protected static final int EXPIRATIONDATE = 4;
  protected static final int PROGRAMNAME = 5;
  protected static final int PROGRAMTAG = 6;
  protected static final int FILEDATA = 7;
  protected static final int LANGUAGE = 8;
  protected static final int ORACLECHARSET = 9;
  protected static final int FILEFORMAT = 10;

  public static final String RCS_ID="$Header: FndLobsVORowImpl.java 120.0 2005/05/07 11:10:14 appldev noship $";

  public FndLobsVORowImpl()
  {
  }

  /**
   * 
   * Gets FndLobsEO entity object.
   */
  public FndLobsEOImpl getFL()
  {
    // Returns the entity usage at index 0, cast to FndLobsEOImpl. The view must keep FndLobsEO as
    // its first entity usage, or this cast throws ClassCastException.
    return (FndLobsEOImpl)getEntity(0);
  }

  /**
   * 
   * Gets the attribute value for FileId
   */
  public Number getFileId()
  {
    // Attributes are looked up by name. Renaming an attribute in the view definition requires
    // changing these strings to match, and a mismatch shows up only at run time.
    return (Number)getAttributeInternal("FileId");
  }

  /**
   * 
   * Sets <code>value</code> as the attribute value for FileId
   */
  public void setFileId(Number value)
  {
    // Setting FileId here draws no sequence value; only FndLobsEOImpl.create does that. A value
    // set here replaces whatever key the row already held.
    setAttributeInternal("FileId", value);
  }






  /**
   * 
   * Gets the attribute value for FileName
   */
  public String getFileName()
  {
    return (String)getAttributeInternal("FileName");
  }

  /**
   * 
   * Sets <code>value</code> as the attribute value for FileName
   */
  public void setFileName(String value)
  {
    setAttributeInternal("FileName", value);
  }






  /**
   * 
   * Gets the attribute value for FileContentType
   */
  public String getFileContentType()
  {
    return (String)getAttributeInternal("FileContentType");
  }

  /**
   * 
   * Sets <code>value</code> as the attribute value for FileContentType
   */
  public void setFileContentType(String value)
  {
    setAttributeInternal("FileContentType", value);
  }






  /**
   * 
   * Gets the attribute value for UploadDate
   */
  public Date getUploadDate()
  {
    return (Date)getAttributeInternal("UploadDate");
  }

  /**
   * 
   * Sets <code>value</code> as the attribute value for UploadDate
   */
  public void setUploadDate(Date value)
  {
    setAttributeInternal("UploadDate", value);
  }






  /**
   * 
   * Gets the attribute value for ExpirationDate
   */
  public Date getExpirationDate()
  {
    return (Date)getAttributeInternal("ExpirationDate");
  }

  /**
   * 
   * Sets <code>value</code> as the attribute value for ExpirationDate
   */
  public void setExpirationDate(Date value)
  {
    setAttributeInternal("ExpirationDate", value);
  }






  /**
   * 
   * Gets the attribute value for ProgramName
   */
  public String getProgramName()
  {
    return (String)getAttributeInternal("ProgramName");
  }

  /**
   * 
   * Sets <code>value</code> as the attribute value for ProgramName
   */
  public void setProgramName(String value)
  {
    setAttributeInternal("ProgramName", value);
  }






  /**
   * 
   * Gets the attribute value for ProgramTag
   */
  public String getProgramTag()
  {
    return (String)getAttributeInternal("ProgramTag");
  }

  /**
   * 
   * Sets <code>value</code> as the attribute value for ProgramTag
   */
  public void setProgramTag(String value)
  {
    setAttributeInternal("ProgramTag", value);
  }






  /**
   * 
   * Gets the attribute value for FileData
   */
  public BlobDomain getFileData()
  {
    // The BLOB content is returned as a BlobDomain. A row whose FileData is empty returns null
    // from this cast.
    return (BlobDomain)getAttributeInternal("FileData");
  }

  /**
   * 
   * Sets <code>value</code> as the attribute value for FileData
   */
  public void setFileData(BlobDomain value)
  {
    setAttributeInternal("FileData", value);
  }






  /**
   * 
   * Gets the attribute value for Language
   */
  public String getLanguage()
  {
    return (String)getAttributeInternal("Language");
  }

  /**
   * 
   * Sets <code>value</code> as the attribute value for Language
   */
  public void setLanguage(String value)
  {
    setAttributeInternal("Language", value);
  }






  /**
   * 
   * Gets the attribute value for OracleCharset
   */
  public String getOracleCharset()
  {
    return (String)getAttributeInternal("OracleCharset");
  }

  /**
   * 
   * Sets <code>value</code> as the attribute value for OracleCharset
   */
  public void setOracleCharset(String value)
  {
    setAttributeInternal("OracleCharset", value);
  }






  /**
   * 
   * Gets the attribute value for FileFormat
   */
  public String getFileFormat()
  {
    return (String)getAttributeInternal("FileFormat");
  }

  /**
   * 
   * Sets <code>value</code> as the attribute value for FileFormat
   */
  public void setFileFormat(String value)
  {
    // This setter adds no charset handling of its own. The rule that sets OracleCharset for a
    // "text" format lives in FndLobsEOImpl.setFileFormat.
    setAttributeInternal("FileFormat", value);
  }



 /**
  * 
  * Empty sample custom method.
  */
  public void sampleFndLobsVORowImplExportable()
  {
  }


 /**
  * 
  * Empty sample custom method.
  */
  public void sampleFndLobsVORowImplExportable2(String testParam1)
  {
  }

}
