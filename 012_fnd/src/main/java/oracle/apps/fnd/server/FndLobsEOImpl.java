package oracle.apps.fnd.server;

import oracle.apps.fnd.framework.OAException;
import oracle.apps.fnd.framework.server.OADBTransactionImpl;
import oracle.apps.fnd.framework.server.OAEntityDefImpl;
import oracle.apps.fnd.framework.server.OAEntityImpl;
import oracle.jbo.AttributeList;
import oracle.jbo.Key;
import oracle.jbo.Row;
import oracle.jbo.ViewObject;
import oracle.jbo.domain.BlobDomain;
import oracle.jbo.domain.Date;
import oracle.jbo.domain.Number;
import oracle.jbo.server.EntityDefImpl;
import oracle.jbo.server.TransactionEvent;

/**
 * Entity object for file rows. FileId comes from the fnd_lobs_s sequence when the entity is
 * created. Deletes coordinate with the attachment document through the transaction value
 * "oaFndAttachDocDeleteSuccess". Setting FileFormat to "text" also sets OracleCharset.
 */
public class FndLobsEOImpl extends OAEntityImpl
{
  // Oracle code generator: column index constants
  protected static final int FILEID = 0;
  /**
   * Each index, starting with FILEID at 0, is passed to getAttributeInternal or
   * setAttributeInternal. The order must keep matching the attribute order of the FndLobsEO
   * definition, up to FILEFORMAT at 10.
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

  public static final String RCS_ID="$Header: FndLobsEOImpl.java 120.1 2006/05/24 14:01:20 akbansal noship $";

  public FndLobsEOImpl()
  {
  }

  // Oracle code generator: definition object cached at the entity level
  private static OAEntityDefImpl mDefinitionObject;

  /**
   * 
   * Return the definition object for this Entity Object.
   */
  public static synchronized EntityDefImpl getDefinitionObject()
  {
    // The method is synchronized, so concurrent first calls look the definition up only once.
    // Later calls return the cached static instance.
    if (mDefinitionObject == null)
    {
      mDefinitionObject = (OAEntityDefImpl) EntityDefImpl.findDefObject("oracle.apps.fnd.server.FndLobsEO");
    }
    return mDefinitionObject;
  }

  /**
   * 
   * Creates the entity and assigns its primary key.
   */
  public void create(AttributeList attributeList)
  {
    // The base create runs first so the new row exists before its primary key is assigned.
    super.create(attributeList);
    // Use FND_LOBS_S sequence to get my primary key!
    try
    {
      OADBTransactionImpl transaction = (OADBTransactionImpl)getOADBTransaction();
      // Each create draws a new sequence value. A value drawn for an entity that is never posted
      // is not given back to the sequence.
      String sqlStmt = "select fnd_lobs_s.nextval from dual";
      ViewObject fndLobsSeqVO = transaction.createViewObjectFromQueryStmt(sqlStmt);
      Row flRow;
      Number fileId = null;
      // Selecting from dual yields one row. If no row comes back, fileId stays null and the check
      // below throws.
      while( fndLobsSeqVO.hasNext() ){
        flRow = (Row)fndLobsSeqVO.next();
        fileId = (Number)flRow.getAttribute(0);
      }
      if(fileId == null){
        // This is thrown inside the try, so the catch below wraps it again. Callers see
        // AK_FND_LOBS_NOT_CREATED with this exception as the cause.
        throw new OAException("AK", "AK_CANNOT_GET_FILEID");
      }
      setFileId(fileId);
      // Removes the one-off view object built only to read the sequence value.
      fndLobsSeqVO.remove();
    }
    catch(Exception e){
      // Any failure while getting or setting the key surfaces as AK_FND_LOBS_NOT_CREATED, with the
      // original exception kept as the cause.
      throw new OAException("AK", "AK_FND_LOBS_NOT_CREATED", e);
    }
  }

  public void remove(){
    super.remove();
  }


  /**
   * Only a record-deleted error from FND is swallowed, and only while the transaction value is
   * "Y". Any other exception, or the same error without the flag, is rethrown. The flag is read
   * here but not cleared.
   */
  public void lock() {
    try {
        super.lock();
    } catch (OAException oae) {
        /*
         * A record-deleted error is ignored when the parent attachment
         * document has already been deleted successfully.
         */
        if(("FND_RECORD_DELETED_ERROR")
            .equals(oae.getMessageName())
            && ("FND").equals(oae.getProductCode())) {

                String parentDeleted = (String)
                    getOADBTransaction()
                        .getValue("oaFndAttachDocDeleteSuccess");
                // Only the exact string "Y" counts. A null or any other value falls through to the
                // rethrow.
                if("Y".equals(parentDeleted))
                    return;
        }
        throw oae;
    }
  }

  /**
   * 
   * @param operation
   * @param e
   */

  public void doDML(int operation, TransactionEvent e)
  {

  /*
   * When the parent attachment document has already been deleted, the
   * delete is skipped and the flag is cleared from the transaction.
   */
    String parentDeleted = (String)
        getOADBTransaction()
            .getValue("oaFndAttachDocDeleteSuccess");

    // Only deletes are skipped, and only while the flag is "Y". Removing the flag makes the skip
    // apply once, so later deletes in the same transaction reach the database. Inserts and updates
    // always go to super.doDML.
    if ( (DML_DELETE == operation) && "Y".equals(parentDeleted))
        getOADBTransaction()
            .removeValue("oaFndAttachDocDeleteSuccess");
    else
        super.doDML(operation, e);
  }




  /**
   * 
   * Gets the attribute value for FileId.
   */
  public Number getFileId()
  {
    return (Number)getAttributeInternal(FILEID);
  }

  /**
   * 
   * Sets <code>value</code> as attribute value for FileId.
   * 
   * @param value
   *            value to set the FileId
   */
  public void setFileId(Number value)
  {
    setAttributeInternal(FILEID, value);
  }

  /**
   * 
   * Gets the attribute value for FileName.
   */
  public String getFileName()
  {
    return (String)getAttributeInternal(FILENAME);
  }

  /**
   * 
   * Sets <code>value</code> as attribute value for FileName.
   * 
   * @param value
   *            value to set the FileName
   */
  public void setFileName(String value)
  {
    setAttributeInternal(FILENAME, value);
  }

  /**
   * 
   * Gets the attribute value for FileContentType.
   */
  public String getFileContentType()
  {
    return (String)getAttributeInternal(FILECONTENTTYPE);
  }

  /**
   * 
   * Sets <code>value</code> as attribute value for
   * FileContentType.
   * 
   * @param value
   *            value to set the FileContentType
   */
  public void setFileContentType(String value)
  {
    setAttributeInternal(FILECONTENTTYPE, value);
  }

  /**
   * 
   * Gets the attribute value for UploadDate.
   */
  public Date getUploadDate()
  {
    return (Date)getAttributeInternal(UPLOADDATE);
  }

  /**
   * 
   * Sets <code>value</code> as attribute value for UploadDate.
   * 
   * @param value
   *            value to set the UploadDate
   */
  public void setUploadDate(Date value)
  {
    setAttributeInternal(UPLOADDATE, value);
  }

  /**
   * 
   * Gets the attribute value for ExpirationDate.
   */
  public Date getExpirationDate()
  {
    return (Date)getAttributeInternal(EXPIRATIONDATE);
  }

  /**
   * 
   * Sets <code>value</code> as attribute value for
   * ExpirationDate.
   * 
   * @param value
   *            value to set the ExpirationDate
   */
  public void setExpirationDate(Date value)
  {
    setAttributeInternal(EXPIRATIONDATE, value);
  }

  /**
   * 
   * Gets the attribute value for ProgramName.
   */
  public String getProgramName()
  {
    return (String)getAttributeInternal(PROGRAMNAME);
  }

  /**
   * 
   * Sets <code>value</code> as attribute value for ProgramName.
   * 
   * @param value
   *            value to set the ProgramName
   */
  public void setProgramName(String value)
  {
    setAttributeInternal(PROGRAMNAME, value);
  }

  /**
   * 
   * Gets the attribute value for ProgramTag.
   */
  public String getProgramTag()
  {
    return (String)getAttributeInternal(PROGRAMTAG);
  }

  /**
   * 
   * Sets <code>value</code> as attribute value for ProgramTag.
   * 
   * @param value
   *            value to set the ProgramTag
   */
  public void setProgramTag(String value)
  {
    setAttributeInternal(PROGRAMTAG, value);
  }

  /**
   * 
   * Gets the attribute value for FileData.
   */
  public BlobDomain getFileData()
  {
    return (BlobDomain)getAttributeInternal(FILEDATA);
  }

  /**
   * 
   * Sets <code>value</code> as attribute value for FileData.
   * 
   * @param value
   *            value to set the FileData
   */
  public void setFileData(BlobDomain value)
  {
    setAttributeInternal(FILEDATA, value);
  }

  /**
   * 
   * Gets the attribute value for Language.
   */
  public String getLanguage()
  {
    return (String)getAttributeInternal(LANGUAGE);
  }

  /**
   * 
   * Sets <code>value</code> as attribute value for Language.
   * 
   * @param value
   *            value to set the Language
   */
  public void setLanguage(String value)
  {
    setAttributeInternal(LANGUAGE, value);
  }

  /**
   * 
   * Gets the attribute value for OracleCharset.
   */
  public String getOracleCharset()
  {
    return (String)getAttributeInternal(ORACLECHARSET);
  }

  /**
   * 
   * Sets <code>value</code> as attribute value for
   * OracleCharset.
   * 
   * @param value
   *            value to set the OracleCharset
   */
  public void setOracleCharset(String value)
  {
    setAttributeInternal(ORACLECHARSET, value);
  }

  /**
   * 
   * Gets the attribute value for FileFormat.
   */
  public String getFileFormat()
  {
    return (String)getAttributeInternal(FILEFORMAT);
  }

  /**
   * 
   * Sets <code>value</code> as attribute value for FileFormat.
   * 
   * @param value
   *            value to set the FileFormat
   */
  public void setFileFormat(String value)
  {
    // A "text" format stamps OracleCharset from the FND_NATIVE_CLIENT_ENCODING profile before
    // FileFormat itself is stored. Any other format leaves OracleCharset as it was.
    if ("text".equals(value)){ //If text, set charset to client encoding.
        String fenc = getOADBTransaction().getProfile("FND_NATIVE_CLIENT_ENCODING");
        // A missing or empty profile value falls back to the fixed default charset.
        if(fenc==null || "".equals(fenc))
            fenc = "WE8ISO8859P1";
        setOracleCharset(fenc);
    }

    setAttributeInternal(FILEFORMAT, value);
  }

  /**
   * 
   * Intentionally ignores the value.
   */
  public void setCreationDate(Date creationDate)
  {
  }

  /**
   * 
   * Intentionally ignores the value.
   */
  public void setCreatedBy(Number createdBy)
  {
  }

  /**
   * 
   * Intentionally ignores the value.
   */
  public void setLastUpdateDate(Date lastUpdateDate)
  {
  }

  /**
   * 
   * Intentionally ignores the value.
   */
  public void setLastUpdatedBy(Number lastUpdatedBy)
  {
  }

  /**
   * 
   * Intentionally ignores the value.
   */
  public void setLastUpdateLogin(Number lastUpdateLogin)
  {
  }

  /**
   * 
   * Creates a Key object based on given key constituents
   */
  public static Key createPrimaryKey(Number fileId)
  {
    // The key holds the single attribute FileId. A null fileId goes into the key as given.
    return new Key(new Object[] { fileId });
  }




  public void postChanges(TransactionEvent e)
  {
    super.postChanges(e);
  }
}
