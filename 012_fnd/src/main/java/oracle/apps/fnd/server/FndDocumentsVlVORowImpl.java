package oracle.apps.fnd.server;

import oracle.apps.fnd.framework.OAApplicationModule;
import oracle.apps.fnd.framework.OANLSServices;
import oracle.apps.fnd.framework.server.OADBTransactionImpl;
import oracle.apps.fnd.framework.server.OAExceptionUtils;
import oracle.apps.fnd.framework.server.OAViewRowImpl;
import oracle.jbo.RowIterator;
import oracle.jbo.domain.Date;
import oracle.jbo.server.AttributeDefImpl;

/**
 * View row for documents. Most attributes are read by alias name and the rest by the index
 * constants below. FileNameSort and UserLastUpdateDate are worked out on every read instead of
 * returning the stored value.
 */
public class FndDocumentsVlVORowImpl extends OAViewRowImpl {

  /**
   * Returns the first entity behind this row. The cast throws ClassCastException if entity 0 is
   * not an FndDocumentsVlEOImpl.
   */
  public FndDocumentsVlEOImpl getFD(){
    return  (FndDocumentsVlEOImpl)this.getEntity(0);
  }

  /**
   * These indices must match the attribute order in the view definition, because the index-based
   * accessors and both dispatch switches rely on them. Renumbering one without changing the
   * definition sends reads and writes to the wrong attribute.
   */
  protected static final int DOCUMENTID = 0;
  protected static final int DATATYPEID = 1;
  protected static final int DATATYPENAME = 2;
  protected static final int DESCRIPTION = 3;
  protected static final int FILENAME = 4;
  protected static final int MEDIAID = 5;
  protected static final int STORAGETYPE = 6;
  protected static final int CATEGORYID = 7;
  protected static final int SECURITYTYPE = 8;
  protected static final int SECURITYID = 9;
  protected static final int IMAGETYPE = 10;
  protected static final int USAGETYPE = 11;
  protected static final int STARTDATEACTIVE = 12;
  protected static final int ENDDATEACTIVE = 13;
  protected static final int REQUESTID = 14;
  protected static final int PROGRAMAPPLICATIONID = 15;
  protected static final int PROGRAMID = 16;
  protected static final int LASTUPDATEDATE = 17;
  protected static final int CREATEDBY = 18;
  protected static final int CREATIONDATE = 19;
  protected static final int LASTUPDATEDBY = 20;
  protected static final int LASTUPDATEDBYNAME = 21;
  protected static final int UPDATEDBYUSERID = 22;
  protected static final int CREATEDBYUSERNAME = 23;
  protected static final int CREATEDBYUSERID = 24;
  protected static final int USAGETYPEDESCR = 25;
  protected static final int CATEGORYDESCRIPTION = 26;
  protected static final int SELECTFLAG = 27;
  protected static final int PUBLISHFLAG = 28;
  protected static final int FILENAMESORT = 29;
  protected static final int USERLASTUPDATEDATE = 30;
  protected static final int URL = 31;
  protected static final int TITLE = 32;
  /**
   * Indices 33 to 35 are view link accessors. They have getters but no setters, so writes to them
   * fall through to the superclass.
   */
  protected static final int FNDLOBSVO = 33;
  protected static final int FNDDOCUMENTSLONGTEXTVO = 34;
  protected static final int FNDDOCUMENTSSHORTTEXTVO = 35;

  /**
   * Header string exposed as a public constant; nothing in this class reads it.
   */
  public static final String RCS_ID = "$Header: FndDocumentsVlVORowImpl.java 120.2 2005/09/27 07:28:20 jdoe noship $";

  /**
   * This is the default constructor (do not remove)
   */
  public FndDocumentsVlVORowImpl() {
  }

  /**
   * Gets the attribute value for DocumentId using the alias name DocumentId
   */
  public oracle.jbo.domain.Number getDocumentId() {
    // Looked up by alias name rather than index, so a renamed attribute in the view definition
    // fails only at run time.
    return (oracle.jbo.domain.Number)getAttributeInternal("DocumentId");
  }

  /**
   * Sets <code>value</code> as attribute value for DocumentId using the alias name DocumentId
   */
  public void setDocumentId(oracle.jbo.domain.Number value) {
    // Written by alias name; the name must match the view attribute exactly.
    setAttributeInternal("DocumentId", value);
  }

  /**
   * Gets the attribute value for DatatypeId using the alias name DatatypeId
   */
  public oracle.jbo.domain.Number getDatatypeId() {
    return (oracle.jbo.domain.Number)getAttributeInternal("DatatypeId");
  }

  /**
   * Sets <code>value</code> as attribute value for DatatypeId using the alias name DatatypeId
   */
  public void setDatatypeId(oracle.jbo.domain.Number value) {
    setAttributeInternal("DatatypeId", value);
  }

  /**
   * Gets the attribute value for DatatypeName using the alias name DatatypeName
   */
  public String getDatatypeName() {
    return (String)getAttributeInternal("DatatypeName");
  }

  /**
   * Sets <code>value</code> as attribute value for DatatypeName using the alias name DatatypeName
   */
  public void setDatatypeName(String value) {
    setAttributeInternal("DatatypeName", value);
  }

  /**
   * Gets the attribute value for Description using the alias name Description
   */
  public String getDescription() {
    return (String)getAttributeInternal("Description");
  }

  /**
   * Sets <code>value</code> as attribute value for Description using the alias name Description
   */
  public void setDescription(String value) {
    setAttributeInternal("Description", value);
  }

  /**
   * Gets the attribute value for FileName using the alias name FileName
   */
  public String getFileName() {
    return (String)getAttributeInternal("FileName");
  }

  /**
   * Sets <code>value</code> as attribute value for FileName using the alias name FileName
   */
  public void setFileName(String value) {
    setAttributeInternal("FileName", value);
  }

  /**
   * Gets the attribute value for MediaId using the alias name MediaId
   */
  public oracle.jbo.domain.Number getMediaId() {
    return (oracle.jbo.domain.Number)getAttributeInternal("MediaId");
  }

  /**
   * Sets <code>value</code> as attribute value for MediaId using the alias name MediaId
   */
  public void setMediaId(oracle.jbo.domain.Number value) {
    setAttributeInternal("MediaId", value);
  }

  /**
   * Gets the attribute value for StorageType using the alias name StorageType
   */
  public oracle.jbo.domain.Number getStorageType() {
    return (oracle.jbo.domain.Number)getAttributeInternal("StorageType");
  }

  /**
   * Sets <code>value</code> as attribute value for StorageType using the alias name StorageType
   */
  public void setStorageType(oracle.jbo.domain.Number value) {
    setAttributeInternal("StorageType", value);
  }

  /**
   * Gets the attribute value for CategoryId using the alias name CategoryId
   */
  public oracle.jbo.domain.Number getCategoryId() {
    return (oracle.jbo.domain.Number)getAttributeInternal("CategoryId");
  }

  /**
   * Sets <code>value</code> as attribute value for CategoryId using the alias name CategoryId
   */
  public void setCategoryId(oracle.jbo.domain.Number value) {
    setAttributeInternal("CategoryId", value);
  }

  /**
   * Gets the attribute value for SecurityType using the alias name SecurityType
   */
  public oracle.jbo.domain.Number getSecurityType() {
    return (oracle.jbo.domain.Number)getAttributeInternal("SecurityType");
  }

  /**
   * Sets <code>value</code> as attribute value for SecurityType using the alias name SecurityType
   */
  public void setSecurityType(oracle.jbo.domain.Number value) {
    setAttributeInternal("SecurityType", value);
  }

  /**
   * Gets the attribute value for SecurityId using the alias name SecurityId
   */
  public oracle.jbo.domain.Number getSecurityId() {
    return (oracle.jbo.domain.Number)getAttributeInternal("SecurityId");
  }

  /**
   * Sets <code>value</code> as attribute value for SecurityId using the alias name SecurityId
   */
  public void setSecurityId(oracle.jbo.domain.Number value) {
    setAttributeInternal("SecurityId", value);
  }

  /**
   * Gets the attribute value for ImageType using the alias name ImageType
   */
  public String getImageType() {
    return (String)getAttributeInternal("ImageType");
  }

  /**
   * Sets <code>value</code> as attribute value for ImageType using the alias name ImageType
   */
  public void setImageType(String value) {
    setAttributeInternal("ImageType", value);
  }

  /**
   * Gets the attribute value for UsageType using the alias name UsageType
   */
  public String getUsageType() {
    return (String)getAttributeInternal("UsageType");
  }

  /**
   * Sets <code>value</code> as attribute value for UsageType using the alias name UsageType
   */
  public void setUsageType(String value) {
    setAttributeInternal("UsageType", value);
  }

  /**
   * Gets the attribute value for StartDateActive using the alias name StartDateActive
   */
  public Date getStartDateActive() {
    return (Date)getAttributeInternal("StartDateActive");
  }

  /**
   * Sets <code>value</code> as attribute value for StartDateActive using the alias name StartDateActive
   */
  public void setStartDateActive(Date value) {
    setAttributeInternal("StartDateActive", value);
  }

  /**
   * Gets the attribute value for EndDateActive using the alias name EndDateActive
   */
  public Date getEndDateActive() {
    return (Date)getAttributeInternal("EndDateActive");
  }

  /**
   * Sets <code>value</code> as attribute value for EndDateActive using the alias name EndDateActive
   */
  public void setEndDateActive(Date value) {
    setAttributeInternal("EndDateActive", value);
  }

  /**
   * Gets the attribute value for RequestId using the alias name RequestId
   */
  public oracle.jbo.domain.Number getRequestId() {
    return (oracle.jbo.domain.Number)getAttributeInternal("RequestId");
  }

  /**
   * Sets <code>value</code> as attribute value for RequestId using the alias name RequestId
   */
  public void setRequestId(oracle.jbo.domain.Number value) {
    setAttributeInternal("RequestId", value);
  }

  /**
   * Gets the attribute value for ProgramApplicationId using the alias name ProgramApplicationId
   */
  public oracle.jbo.domain.Number getProgramApplicationId() {
    return (oracle.jbo.domain.Number)getAttributeInternal("ProgramApplicationId");
  }

  /**
   * Sets <code>value</code> as attribute value for ProgramApplicationId using the alias name ProgramApplicationId
   */
  public void setProgramApplicationId(oracle.jbo.domain.Number value) {
    setAttributeInternal("ProgramApplicationId", value);
  }

  /**
   * Gets the attribute value for ProgramId using the alias name ProgramId
   */
  public oracle.jbo.domain.Number getProgramId() {
    return (oracle.jbo.domain.Number)getAttributeInternal("ProgramId");
  }

  /**
   * Sets <code>value</code> as attribute value for ProgramId using the alias name ProgramId
   */
  public void setProgramId(oracle.jbo.domain.Number value) {
    setAttributeInternal("ProgramId", value);
  }


  /**
   * Gets the associated <code>RowIterator</code> object using master-detail link FndLobsVO
   */
  public RowIterator getFndLobsVO() {
    // Returns the detail rows linked to this document through the FndLobsVO view link, not a
    // stored column value.
    return (RowIterator)getAttributeInternal("FndLobsVO");
  }

  /**
   * Gets the associated <code>RowIterator</code> object using master-detail link FndDocumentsLongTextVO
   */
  public RowIterator getFndDocumentsLongTextVO() {
    return (RowIterator)getAttributeInternal("FndDocumentsLongTextVO");
  }

  /**
   * Gets the associated <code>RowIterator</code> object using master-detail link FndDocumentsShortTextVO
   */
  public RowIterator getFndDocumentsShortTextVO() {
    return (RowIterator)getAttributeInternal("FndDocumentsShortTextVO");
  }

  /**
   * Example exportable method; does nothing.
   */
  public void sampleFndDocumentsVlVORowImplExportable() {
  }


  /**
   * Example exportable method with a parameter; does nothing.
   * @param testParam1 parameter for test
   */
  public void sampleFndDocumentsVlVORowImplExportable2(String testParam1) {
  }


/**
 * Gets the attribute value for LastUpdateDate using the alias name LastUpdateDate
   * @return the LastUpdateDate
   */
  public Date getLastUpdateDate() {
    // Read by index; LASTUPDATEDATE must stay at 17 in the view definition, or this returns
    // another attribute.
    return (Date) getAttributeInternal(LASTUPDATEDATE);
  }

  /**
   * Sets <code>value</code> as attribute value for LastUpdateDate.
   * @param value value to set the LastUpdateDate
   */
  public void setLastUpdateDate(Date value) {
    setAttributeInternal(LASTUPDATEDATE, value);
  }

/**
 * Gets the attribute value for CreatedBy using the alias name CreatedBy
   * @return the CreatedBy
   */
  public oracle.jbo.domain.Number getCreatedBy() {
    return (oracle.jbo.domain.Number) getAttributeInternal(CREATEDBY);
  }

  /**
   * Sets <code>value</code> as attribute value for CreatedBy.
   * @param value value to set the CreatedBy
   */
  public void setCreatedBy(oracle.jbo.domain.Number value) {
    setAttributeInternal(CREATEDBY, value);
  }

/**
 * Gets the attribute value for CreationDate using the alias name CreationDate
   * @return the CreationDate
   */
  public Date getCreationDate() {
    return (Date) getAttributeInternal(CREATIONDATE);
  }

  /**
   * Sets <code>value</code> as attribute value for CreationDate.
   * @param value value to set the CreationDate
   */
  public void setCreationDate(Date value) {
    setAttributeInternal(CREATIONDATE, value);
  }

/**
 * Gets the attribute value for LastUpdatedBy using the alias name LastUpdatedBy
   * @return the LastUpdatedBy
   */
  public oracle.jbo.domain.Number getLastUpdatedBy() {
    return (oracle.jbo.domain.Number) getAttributeInternal(LASTUPDATEDBY);
  }

  /**
   * Sets <code>value</code> as attribute value for LastUpdatedBy.
   * @param value value to set the LastUpdatedBy
   */
  public void setLastUpdatedBy(oracle.jbo.domain.Number value) {
    setAttributeInternal(LASTUPDATEDBY, value);
  }

  /**
   * getAttrInvokeAccessor: generated method. Do not modify.
   * @param index the index identifying the attribute
   * @param attrDef the attribute AttributeDefImpl object
   */
  protected Object getAttrInvokeAccessor(int index, AttributeDefImpl attrDef) throws Exception {
    // Maps a framework attribute index to its typed getter, so generic reads run the same code as
    // direct calls, including the computed getFileNameSort and getUserLastUpdateDate.
    switch(index) {
      case DOCUMENTID:
        return getDocumentId();
      case DATATYPEID:
        return getDatatypeId();
      case DATATYPENAME:
        return getDatatypeName();
      case DESCRIPTION:
        return getDescription();
      case FILENAME:
        return getFileName();
      case MEDIAID:
        return getMediaId();
      case STORAGETYPE:
        return getStorageType();
      case CATEGORYID:
        return getCategoryId();
      case SECURITYTYPE:
        return getSecurityType();
      case SECURITYID:
        return getSecurityId();
      case IMAGETYPE:
        return getImageType();
      case USAGETYPE:
        return getUsageType();
      case STARTDATEACTIVE:
        return getStartDateActive();
      case ENDDATEACTIVE:
        return getEndDateActive();
      case REQUESTID:
        return getRequestId();
      case PROGRAMAPPLICATIONID:
        return getProgramApplicationId();
      case PROGRAMID:
        return getProgramId();
      case LASTUPDATEDATE:
        return getLastUpdateDate();
      case CREATEDBY:
        return getCreatedBy();
      case CREATIONDATE:
        return getCreationDate();
      case LASTUPDATEDBY:
        return getLastUpdatedBy();
      case LASTUPDATEDBYNAME:
        return getLastUpdatedByName();
      case UPDATEDBYUSERID:
        return getUpdatedByUserId();
      case CREATEDBYUSERNAME:
        return getCreatedByUserName();
      case CREATEDBYUSERID:
        return getCreatedByUserId();
      case USAGETYPEDESCR:
        return getUsageTypeDescr();
      case CATEGORYDESCRIPTION:
        return getCategoryDescription();
      case SELECTFLAG:
        return getSelectFlag();
      case PUBLISHFLAG:
        return getPublishFlag();
      case FILENAMESORT:
        return getFileNameSort();
      // Computed value, not the stored one; see getUserLastUpdateDate.
      case USERLASTUPDATEDATE:
        return getUserLastUpdateDate();
      case URL:
        return getUrl();
      case TITLE:
        return getTitle();
      // View link accessors return a RowIterator over detail rows rather than a column value.
      case FNDLOBSVO:
        return getFndLobsVO();
      case FNDDOCUMENTSLONGTEXTVO:
        return getFndDocumentsLongTextVO();
      case FNDDOCUMENTSSHORTTEXTVO:
        return getFndDocumentsShortTextVO();
      // Indices outside 0 to 35 are handled by the superclass.
      default:
        return super.getAttrInvokeAccessor(index, attrDef);
    }
  }

  /**
   * setAttrInvokeAccessor: generated method. Do not modify.
   * @param index the index identifying the attribute
   * @param value the value to assign to the attribute
   * @param attrDef the attribute AttributeDefImpl object
   */
  protected void setAttrInvokeAccessor(int index, Object value, AttributeDefImpl attrDef) throws Exception {
    // Maps an index to its typed setter. USERLASTUPDATEDATE and the three view link indices have
    // no case here and go to the superclass.
    switch(index) {
      case DOCUMENTID:
        setDocumentId((oracle.jbo.domain.Number)value);
        return;
      case DATATYPEID:
        setDatatypeId((oracle.jbo.domain.Number)value);
        return;
      case DATATYPENAME:
        setDatatypeName((String)value);
        return;
      case DESCRIPTION:
        setDescription((String)value);
        return;
      case FILENAME:
        setFileName((String)value);
        return;
      case MEDIAID:
        setMediaId((oracle.jbo.domain.Number)value);
        return;
      case STORAGETYPE:
        setStorageType((oracle.jbo.domain.Number)value);
        return;
      case CATEGORYID:
        setCategoryId((oracle.jbo.domain.Number)value);
        return;
      case SECURITYTYPE:
        setSecurityType((oracle.jbo.domain.Number)value);
        return;
      case SECURITYID:
        setSecurityId((oracle.jbo.domain.Number)value);
        return;
      case IMAGETYPE:
        setImageType((String)value);
        return;
      case USAGETYPE:
        setUsageType((String)value);
        return;
      case STARTDATEACTIVE:
        setStartDateActive((Date)value);
        return;
      case ENDDATEACTIVE:
        setEndDateActive((Date)value);
        return;
      case REQUESTID:
        setRequestId((oracle.jbo.domain.Number)value);
        return;
      case PROGRAMAPPLICATIONID:
        setProgramApplicationId((oracle.jbo.domain.Number)value);
        return;
      case PROGRAMID:
        setProgramId((oracle.jbo.domain.Number)value);
        return;
      case LASTUPDATEDATE:
        setLastUpdateDate((Date)value);
        return;
      case CREATEDBY:
        setCreatedBy((oracle.jbo.domain.Number)value);
        return;
      case CREATIONDATE:
        setCreationDate((Date)value);
        return;
      case LASTUPDATEDBY:
        setLastUpdatedBy((oracle.jbo.domain.Number)value);
        return;
      case LASTUPDATEDBYNAME:
        setLastUpdatedByName((String)value);
        return;
      case UPDATEDBYUSERID:
        setUpdatedByUserId((oracle.jbo.domain.Number)value);
        return;
      case CREATEDBYUSERNAME:
        setCreatedByUserName((String)value);
        return;
      case CREATEDBYUSERID:
        setCreatedByUserId((oracle.jbo.domain.Number)value);
        return;
      case USAGETYPEDESCR:
        setUsageTypeDescr((String)value);
        return;
      case CATEGORYDESCRIPTION:
        setCategoryDescription((String)value);
        return;
      case SELECTFLAG:
        setSelectFlag((String)value);
        return;
      case PUBLISHFLAG:
        setPublishFlag((String)value);
        return;
      case FILENAMESORT:
        // The value stored here is never returned by getFileNameSort, which recomputes it on every
        // call.
        setFileNameSort((String)value);
        return;
      case URL:
        setUrl((String)value);
        return;
      case TITLE:
        setTitle((String)value);
        return;
      default:
        super.setAttrInvokeAccessor(index, value, attrDef);
        return;
    }
  }

/**
 * Gets the attribute value for UpdatedByUserId using the alias name UpdatedByUserId
   * @return the UpdatedByUserId
   */
  public oracle.jbo.domain.Number getUpdatedByUserId() {
    return (oracle.jbo.domain.Number) getAttributeInternal(UPDATEDBYUSERID);
  }

  /**
   * Sets <code>value</code> as attribute value for UpdatedByUserId.
   * @param value value to set the UpdatedByUserId
   */
  public void setUpdatedByUserId(oracle.jbo.domain.Number value) {
    setAttributeInternal(UPDATEDBYUSERID, value);
  }

/**
 * Gets the attribute value for CreatedByUserName using the alias name CreatedByUserName
   * @return the CreatedByUserName
   */
  public String getCreatedByUserName() {
    return (String) getAttributeInternal(CREATEDBYUSERNAME);
  }

  /**
   * Sets <code>value</code> as attribute value for CreatedByUserName.
   * @param value value to set the CreatedByUserName
   */
  public void setCreatedByUserName(String value) {
    setAttributeInternal(CREATEDBYUSERNAME, value);
  }

/**
 * Gets the attribute value for CreatedByUserId using the alias name CreatedByUserId
   * @return the CreatedByUserId
   */
  public oracle.jbo.domain.Number getCreatedByUserId() {
    return (oracle.jbo.domain.Number) getAttributeInternal(CREATEDBYUSERID);
  }

  /**
   * Sets <code>value</code> as attribute value for CreatedByUserId.
   * @param value value to set the CreatedByUserId
   */
  public void setCreatedByUserId(oracle.jbo.domain.Number value) {
    setAttributeInternal(CREATEDBYUSERID, value);
  }

/**
 * Gets the attribute value for LastUpdatedByName using the alias name LastUpdatedByName
   * @return the LastUpdatedByName
   */
  public String getLastUpdatedByName() {
    return (String) getAttributeInternal(LASTUPDATEDBYNAME);
  }

  /**
   * Sets <code>value</code> as attribute value for LastUpdatedByName.
   * @param value value to set the LastUpdatedByName
   */
  public void setLastUpdatedByName(String value) {
    setAttributeInternal(LASTUPDATEDBYNAME, value);
  }

/**
 * Gets the attribute value for UsageTypeDescr using the alias name UsageTypeDescr
   * @return the UsageTypeDescr
   */
  public String getUsageTypeDescr() {
    return (String) getAttributeInternal(USAGETYPEDESCR);
  }

  /**
   * Sets <code>value</code> as attribute value for UsageTypeDescr.
   * @param value value to set the UsageTypeDescr
   */
  public void setUsageTypeDescr(String value) {
    setAttributeInternal(USAGETYPEDESCR, value);
  }

/**
 * Gets the attribute value for CategoryDescription using the alias name CategoryDescription
   * @return the CategoryDescription
   */
  public String getCategoryDescription() {
    return (String) getAttributeInternal(CATEGORYDESCRIPTION);
  }

  /**
   * Sets <code>value</code> as attribute value for CategoryDescription.
   * @param value value to set the CategoryDescription
   */
  public void setCategoryDescription(String value) {
    setAttributeInternal(CATEGORYDESCRIPTION, value);
  }

  /**
   * Gets the attribute value for SelectFlag using the alias name SelectFlag
   * @return the SelectFlag
   */
  public String getSelectFlag() {
    return (String) getAttributeInternal(SELECTFLAG);
  }

  /**
   * Sets <code>value</code> as attribute value for SelectFlag.
   * @param value value to set the SelectFlag
   */
  public void setSelectFlag(String value) {
    setAttributeInternal(SELECTFLAG, value);
  }

  /**
   * Gets the attribute value for PublishFlag using the alias name PublishFlag
   * @return the PublishFlag
   */
  public String getPublishFlag() {
    return (String) getAttributeInternal(PUBLISHFLAG);
  }

  /**
   * Sets <code>value</code> as attribute value for PublishFlag.
   * @param value value to set the PublishFlag
   */
  public void setPublishFlag(String value) {
    setAttributeInternal(PUBLISHFLAG, value);
  }

  /**
   * Computes the display name used for sorting, based on the datatype:
   * the title (or description) with a URL excerpt for datatype 5, the title
   * or file name for datatype 6, and the title or an "undefined" message
   * for datatypes 1 and 2.
   * @return the FileNameSort
   */
  public String getFileNameSort() {
    // Starts from the title, and each datatype branch replaces it only when needed. Datatypes not
    // handled below return the title as it is, null included.
    String fileNameSort = getTitle();
    // The constant is the receiver, so no method is called on a null DatatypeId.
    if(new oracle.jbo.domain.Number(5).equals(getDatatypeId())){
      String tempTitle = fileNameSort;
      // Falls back from the title to the description, then to the empty string. The StringBuffer
      // constructor throws on null, so tempTitle must not be null below.
      if( tempTitle == null ) {
        tempTitle = getDescription();
      }

      if( tempTitle == null ) {
        tempTitle = "";
      }

      String url = getUrl();
      if( url != null ){
        if ( url.length() > 15 ) {
          fileNameSort =
            new StringBuffer(tempTitle).append("(").append(url.substring(0,
            15)).append("...)").toString();
        } else {
          fileNameSort =
            new StringBuffer(tempTitle).append("(").append(url).append(")").toString();
        }
      }else {
        // With no URL the result is the title or the description alone, or an empty string, but
        // never null.
        fileNameSort = tempTitle;
      }
    }else if(new oracle.jbo.domain.Number(6).equals(getDatatypeId())){
      // Datatype 6 falls back to the file name, which may itself be null.
      if(fileNameSort == null){
        fileNameSort = getFileName();
      }
    }else if((new oracle.jbo.domain.Number(1).equals(getDatatypeId())) ||
             (new oracle.jbo.domain.Number(2).equals(getDatatypeId())) ){
      // Datatypes 1 and 2 fall back to the FND_UNDEFINED message read from the database. The
      // lookup runs on every call. The application module must be an OAApplicationModule whose
      // transaction is an OADBTransactionImpl, or the casts fail.
      if(fileNameSort == null){
        fileNameSort =
            OAExceptionUtils.getMessageFromDB((OADBTransactionImpl)
                                              ((OAApplicationModule)getApplicationModule()).getOADBTransaction(),
                                              "FND", "FND_UNDEFINED", null);
      }
    }

    // May be null for datatype 6 when both title and file name are null, and for any other
    // datatype without a title.
    return fileNameSort;
  }

  /**
   * Sets <code>value</code> as attribute value for FileNameSort.
   * @param value value to set the FileNameSort
   */
  public void setFileNameSort(String value) {
    setAttributeInternal(FILENAMESORT, value);
  }

  /**
   * Returns the last update date converted to the user's time zone and formatted as a string.
   * @return the UserLastUpdateDate
   */
  public String getUserLastUpdateDate() {
    // Always recomputed from LastUpdateDate; a value stored through setUserLastUpdateDate is not
    // returned here.
    Date lastUpdateDate = getLastUpdateDate();

    // Needs the row's application module to be an OAApplicationModule; any other module type fails
    // the cast.
    OANLSServices nlsService = ((OAApplicationModule)this.getApplicationModule()).getOADBTransaction().getOANLSServices();
    // Converts to the user's date before formatting, so the text follows the user's settings
    // rather than the raw stored date.
    java.util.Date serverDate = nlsService.getUserDate(lastUpdateDate);
    return nlsService.dateToString(serverDate);
  }

  /**
   * Sets <code>value</code> as attribute value for UserLastUpdateDate.
   * @param value value to set the UserLastUpdateDate
   */
  public void setUserLastUpdateDate(String value) {
    // Stored but never read back by getUserLastUpdateDate, and the index-based
    // setAttrInvokeAccessor never reaches this setter.
    setAttributeInternal(USERLASTUPDATEDATE, value);
  }

/**
 * Gets the attribute value for Url using the alias name Url
   * @return the Url
   */
  public String getUrl() {
    return (String) getAttributeInternal(URL);
  }

  /**
   * Sets <code>value</code> as attribute value for Url.
   * @param value value to set the Url
   */
  public void setUrl(String value) {
    setAttributeInternal(URL, value);
  }

  /**
   * Gets the attribute value for Title using the alias name Title
   * @return the Title
   */
  public String getTitle() {
    return (String) getAttributeInternal(TITLE);
  }

  /**
   * Sets <code>value</code> as attribute value for Title.
   * @param value value to set the Title
   */
  public void setTitle(String value) {
    setAttributeInternal(TITLE, value);
  }
}
