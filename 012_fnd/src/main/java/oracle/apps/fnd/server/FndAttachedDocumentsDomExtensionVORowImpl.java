package oracle.apps.fnd.server;

import oracle.apps.fnd.framework.OAApplicationModule;
import oracle.apps.fnd.framework.OANLSServices;
import oracle.apps.fnd.framework.server.OADBTransactionImpl;
import oracle.apps.fnd.framework.server.OAExceptionUtils;
import oracle.apps.fnd.framework.server.OAViewRowImpl;
import oracle.jbo.RowIterator;
import oracle.jbo.domain.Date;
import oracle.jbo.server.AttributeDefImpl;
import oracle.jbo.server.EntityImpl;

/*
** Description         :  View Dom Extension
**                       Consolidate all attribute information of attachments
**                       attribute, source of which is
**                       FndAttachedDocumentsEO,
**                       FndDocumentsVlEO,
**                       FndDocumentEntitiesVlEO
*/


public class FndAttachedDocumentsDomExtensionVORowImpl extends OAViewRowImpl 
{ 

  /**
   * Each constant is the attribute index used by getAttributeInternal, setAttributeInternal and
   * the two accessor switches below. A value must stay equal to its attribute's position in the
   * view's attribute list, or reads and writes land on the wrong attribute.
   */
  public static final int ATTACHEDDOCUMENTID = 0;
    public static final int DOCUMENTID = 1;
    public static final int LASTUPDATEDATE = 2;
    public static final int LASTUPDATEDBY = 3;
    public static final int LASTUPDATEDBYNAME = 4;
    public static final int ENTITYNAME = 5;
    public static final int PK1VALUE = 6;
    public static final int PK2VALUE = 7;
    public static final int PK3VALUE = 8;
    public static final int PK4VALUE = 9;
    public static final int PK5VALUE = 10;
    public static final int LOCATION = 11;
    public static final int DOCUMENTID1 = 12;
    public static final int DATATYPEID = 13;
    public static final int DATATYPENAME = 14;
    public static final int DESCRIPTION = 15;
    public static final int FILENAME = 16;
    public static final int MEDIAID = 17;
    public static final int DMTYPE = 18;
    public static final int DMNODE = 19;
    public static final int DMFOLDERPATH = 20;
    public static final int DATAOBJECTCODE = 21;
    public static final int DOCUMENTENTITYID = 22;
    public static final int ALLOWATTACHUPDATE = 23;
    public static final int ALLOWATTACHDELETE = 24;
    public static final int ATTACHMENTCATEGORYID = 25;
    public static final int ATTACHMENTCATEGORYNAME = 26;
    public static final int STATUS = 27;
    public static final int CREATIONDATE = 28;
    public static final int ATTACHEDBYNAME = 29;
    public static final int FILENAMESORT = 30;
    public static final int USAGETYPE = 31;
    public static final int SECURITYID = 32;
    public static final int SECURITYTYPE = 33;
    public static final int PUBLISHFLAG = 34;
    public static final int CATEGORYIDQUERY = 35;
    public static final int SEQNUM = 36;
    public static final int URL = 37;
    public static final int TITLE = 38;
    public static final int SELECTFLAG = 39;
	  public static final int USERLASTUPDATEDATE = 40;
    protected static final int FAKEATTACHEDDOCIDFNDATTACHEDDOCUMENTSDOMEXTENSIONVO = 41;

  /**
   This is the default constructor (do not remove)
   */
  public FndAttachedDocumentsDomExtensionVORowImpl() 
  {
  }

  /**
   Gets FndAttachedDocumentsEO entity object.
   */
  public FndAttachedDocumentsEOImpl getad() 
  {
    // The entity at usage index 0 is cast to FndAttachedDocumentsEOImpl. isMatchingRowByEntity
    // also reads index 0 as this entity, so the usage order must not change.
    return (FndAttachedDocumentsEOImpl)getEntity(0);
  }

  /**
   Gets FndDocumentsVlEO entity object.
   */
  public FndDocumentsVlEOImpl getd() 
  {
    // Usage index 1 must hold the FndDocumentsVlEO entity, or this cast throws ClassCastException.
    return (FndDocumentsVlEOImpl)getEntity(1);
  }
  
  /**
   Gets FndDocumentEntitiesVlEO entity object.
   */
  public FndDocumentEntitiesVlEOImpl gete() 
  {
    // Usage index 2 must hold the FndDocumentEntitiesVlEO entity, or this cast throws
    // ClassCastException.
    return (FndDocumentEntitiesVlEOImpl)getEntity(2);
  }
  
  //  --- Start Attributes --- generated attribute methods 
  /**
   Gets the attribute value for the calculated attribute AttachedDocumentId
   */
  public oracle.jbo.domain.Number getAttachedDocumentId() { return (oracle.jbo.domain.Number)getAttributeInternal(ATTACHEDDOCUMENTID); }
  /**
   Sets the calculated attribute AttachedDocumentId
   */
  public void setAttachedDocumentId(oracle.jbo.domain.Number value) { setAttributeInternal(ATTACHEDDOCUMENTID, value); }
  /**
   Gets the attribute value for the calculated attribute DocumentId
   */
  public oracle.jbo.domain.Number getDocumentId() { return (oracle.jbo.domain.Number)getAttributeInternal(DOCUMENTID); }
  /**
   Sets the calculated attribute DocumentId
   */
  public void setDocumentId(oracle.jbo.domain.Number value) { setAttributeInternal(DOCUMENTID, value); }
  /**
   Gets the attribute value for the calculated attribute LastUpdateDate
   */
  public Date getLastUpdateDate() { return (Date)getAttributeInternal(LASTUPDATEDATE); }
  /**
   Sets the calculated attribute LastUpdateDate
   */
  public void setLastUpdateDate(Date value) { setAttributeInternal(LASTUPDATEDATE, value); }
  /**
   Gets the attribute value for the calculated attribute LastUpdatedBy
   */
  public oracle.jbo.domain.Number getLastUpdatedBy() { return (oracle.jbo.domain.Number)getAttributeInternal(LASTUPDATEDBY); }
  /**
   Sets the calculated attribute LastUpdatedBy
   */
  public void setLastUpdatedBy(oracle.jbo.domain.Number value) { setAttributeInternal(LASTUPDATEDBY, value); }
  /**
   Gets the attribute value for the calculated attribute LastUpdatedByName
   */
  public String getLastUpdatedByName() { return (String)getAttributeInternal(LASTUPDATEDBYNAME); }
  /**
   Sets the calculated attribute LastUpdatedByName
   */
  public void setLastUpdatedByName(String value) { setAttributeInternal(LASTUPDATEDBYNAME, value); }
  /**
   Gets the attribute value for the calculated attribute EntityName
   */
  public String getEntityName() { return (String)getAttributeInternal(ENTITYNAME); }
  /**
   Sets the calculated attribute EntityName
   */
  public void setEntityName(String value) { setAttributeInternal(ENTITYNAME, value); }
  /**
   Gets the attribute value for the calculated attribute Pk1Value
   */
  public String getPk1Value() { return (String)getAttributeInternal(PK1VALUE); }
  /**
   Sets the calculated attribute Pk1Value
   */
  public void setPk1Value(String value) { setAttributeInternal(PK1VALUE, value); }
  /**
   Gets the attribute value for the calculated attribute Pk2Value
   */
  public String getPk2Value() { return (String)getAttributeInternal(PK2VALUE); }
  /**
   Sets the calculated attribute Pk2Value
   */
  public void setPk2Value(String value) { setAttributeInternal(PK2VALUE, value); }
  /**
   Gets the attribute value for the calculated attribute Pk3Value
   */
  public String getPk3Value() { return (String)getAttributeInternal(PK3VALUE); }
  /**
   Sets the calculated attribute Pk3Value
   */
  public void setPk3Value(String value) { setAttributeInternal(PK3VALUE, value); }
  /**
   Gets the attribute value for the calculated attribute Pk4Value
   */
  public String getPk4Value() { return (String)getAttributeInternal(PK4VALUE); }
  /**
   Sets the calculated attribute Pk4Value
   */
  public void setPk4Value(String value) { setAttributeInternal(PK4VALUE, value); }
  /**
   Gets the attribute value for the calculated attribute Pk5Value
   */
  public String getPk5Value() { return (String)getAttributeInternal(PK5VALUE); }
  /**
   Sets the calculated attribute Pk5Value
   */
  public void setPk5Value(String value) { setAttributeInternal(PK5VALUE, value); }
  /**
   Gets the attribute value for the calculated attribute Location
   */
  public String getLocation() { return (String)getAttributeInternal(LOCATION); }
  /**
   Sets the calculated attribute Location
   */
  public void setLocation(String value) { setAttributeInternal(LOCATION, value); }
  /**
   Gets the attribute value for the calculated attribute DocumentId1
   */
  public oracle.jbo.domain.Number getDocumentId1() { return (oracle.jbo.domain.Number)getAttributeInternal(DOCUMENTID1); }
  /**
   Ignores the value; DocumentId1 is read-only
   */
  public void setDocumentId1(oracle.jbo.domain.Number value) { }
  /**
   Gets the attribute value for the calculated attribute DatatypeId
   */
  public oracle.jbo.domain.Number getDatatypeId() { return (oracle.jbo.domain.Number)getAttributeInternal(DATATYPEID); }
  /**
   Ignores the value; DatatypeId is read-only
   */
  public void setDatatypeId(oracle.jbo.domain.Number value) { }
  /**
   Gets the attribute value for the calculated attribute DatatypeName
   */
  public String getDatatypeName() { return (String)getAttributeInternal(DATATYPENAME); }
  /**
   Ignores the value; DatatypeName is read-only
   */
  public void setDatatypeName(String value) { }
  /**
   Gets the attribute value for the calculated attribute Description
   */
  public String getDescription() { return (String)getAttributeInternal(DESCRIPTION); }
  /**
   Ignores the value; Description is read-only
   */
  public void setDescription(String value) { }
  /**
   Gets the attribute value for the calculated attribute FileName
   */
  public String getFileName() { return (String)getAttributeInternal(FILENAME); }
  /**
   Sets the calculated attribute FileName
   */
  public void setFileName(String value) { setAttributeInternal(FILENAME, value); }
  /**
   Gets the attribute value for the calculated attribute MediaId
   */
  public oracle.jbo.domain.Number getMediaId() { return (oracle.jbo.domain.Number)getAttributeInternal(MEDIAID); }
  /**
   Ignores the value; MediaId is read-only
   */
  public void setMediaId(oracle.jbo.domain.Number value) { }
  /**
   Gets the attribute value for the calculated attribute DmType
   */
  public String getDmType() { return (String)getAttributeInternal(DMTYPE); }
  /**
   Ignores the value; DmType is read-only
   */
  public void setDmType(String value) { }
  /**
   Gets the attribute value for the calculated attribute DmNode
   */
  public oracle.jbo.domain.Number getDmNode() { return (oracle.jbo.domain.Number)getAttributeInternal(DMNODE); }
  /**
   Ignores the value; DmNode is read-only
   */
  public void setDmNode(oracle.jbo.domain.Number value) { }
  /**
   Gets the attribute value for the calculated attribute DmFolderPath
   */
  public String getDmFolderPath() { return (String)getAttributeInternal(DMFOLDERPATH); }
  /**
   Ignores the value; DmFolderPath is read-only
   */
  public void setDmFolderPath(String value) { }
  /**
   Gets the attribute value for the calculated attribute DataObjectCode
   */
  public String getDataObjectCode() { return (String)getAttributeInternal(DATAOBJECTCODE); }
  /**
   Ignores the value; DataObjectCode is read-only
   */
  public void setDataObjectCode(String value) { }
  /**
   Gets the attribute value for the calculated attribute DocumentEntityId
   */
  public oracle.jbo.domain.Number getDocumentEntityId() { return (oracle.jbo.domain.Number)getAttributeInternal(DOCUMENTENTITYID); }
  /**
   Ignores the value; DocumentEntityId is read-only
   */
  public void setDocumentEntityId(oracle.jbo.domain.Number value) { }
  /**
   Gets the attribute value for the calculated attribute AllowAttachUpdate
   */
  public String getAllowAttachUpdate() { return (String)getAttributeInternal(ALLOWATTACHUPDATE); }
  /**
   Sets the calculated attribute AllowAttachUpdate
   */
  public void setAllowAttachUpdate(String value) { setAttributeInternal(ALLOWATTACHUPDATE, value); }
  /**
   Gets the attribute value for the calculated attribute AllowAttachDelete
   */
  public String getAllowAttachDelete() { return (String)getAttributeInternal(ALLOWATTACHDELETE); }
  /**
   Sets the calculated attribute AllowAttachDelete
   */
  public void setAllowAttachDelete(String value) { setAttributeInternal(ALLOWATTACHDELETE, value); }
  /**
   Gets the attribute value for the calculated attribute SelectFlag
   */
  public String getSelectFlag() { return (String)getAttributeInternal(SELECTFLAG); }
  /**
   Sets the calculated attribute SelectFlag
   */
  public void setSelectFlag(String value) { setAttributeInternal(SELECTFLAG, value); }
    
  /**
   Gets the attribute value for the calculated attribute AttachmentCategoryId
   */
  public oracle.jbo.domain.Number getAttachmentCategoryId() { return (oracle.jbo.domain.Number)getAttributeInternal(ATTACHMENTCATEGORYID); }
  /**
   Sets the calculated attribute AttachmentCategoryId
   */
  public void setAttachmentCategoryId(oracle.jbo.domain.Number value) { setAttributeInternal(ATTACHMENTCATEGORYID, value); }
  /**
   Gets the attribute value for the calculated attribute AttachmentCategoryName
   */
  public String getAttachmentCategoryName() { return (String)getAttributeInternal(ATTACHMENTCATEGORYNAME); }
  /**
   Sets the calculated attribute AttachmentCategoryName
   */
  public void setAttachmentCategoryName(String value) { setAttributeInternal(ATTACHMENTCATEGORYNAME, value); }
  /**
   Gets the attribute value for the calculated attribute Status
   */
  public String getStatus() { return (String)getAttributeInternal(STATUS); }
  /**
   Sets the calculated attribute Status
   */
  public void setStatus(String value) { setAttributeInternal(STATUS, value); }
  /**
   Gets the attribute value for the calculated attribute CreationDate
   */
  public Date getCreationDate() { return (Date)getAttributeInternal(CREATIONDATE); }
  /**
   Sets the calculated attribute CreationDate
   */
  public void setCreationDate(Date value) { setAttributeInternal(CREATIONDATE, value); }
  /**
   Gets the attribute value for the calculated attribute AttachedByName
   */
  public String getAttachedByName() { return (String)getAttributeInternal(ATTACHEDBYNAME); }
  /**
   Sets the calculated attribute AttachedByName
   */
  public void setAttachedByName(String value) { setAttributeInternal(ATTACHEDBYNAME, value); }

  /**
   * Gets attribute value for dynamic attribute
   */
  protected Object getAttrInvokeAccessor(int index, AttributeDefImpl attrDef) throws Exception 
  {
    // Sends framework reads by index to the typed getters. Because of this, FileNameSort and
    // UserLastUpdateDate return values derived on each read rather than stored ones. An index with
    // no case goes to the superclass.
    switch (index) 
    {
    case ATTACHEDDOCUMENTID: return getAttachedDocumentId();
    case DOCUMENTID: return getDocumentId();
    case LASTUPDATEDATE: return getLastUpdateDate();
    case LASTUPDATEDBY: return getLastUpdatedBy();
    case LASTUPDATEDBYNAME: return getLastUpdatedByName();
    case ENTITYNAME: return getEntityName();
    case PK1VALUE: return getPk1Value();
    case PK2VALUE: return getPk2Value();
    case PK3VALUE: return getPk3Value();
    case PK4VALUE: return getPk4Value();
    case PK5VALUE: return getPk5Value();
    case LOCATION: return getLocation();
    case DOCUMENTID1: return getDocumentId1();
    case DATATYPEID: return getDatatypeId();
    case DATATYPENAME: return getDatatypeName();
    case DESCRIPTION: return getDescription();
    case FILENAME: return getFileName();
    case MEDIAID: return getMediaId();
    case DMTYPE: return getDmType();
    case DMNODE: return getDmNode();
    case DMFOLDERPATH: return getDmFolderPath();
    case DATAOBJECTCODE: return getDataObjectCode();
    case DOCUMENTENTITYID: return getDocumentEntityId();
    case ALLOWATTACHUPDATE: return getAllowAttachUpdate();
    case ALLOWATTACHDELETE: return getAllowAttachDelete();
    case ATTACHMENTCATEGORYID: return getAttachmentCategoryId();
    case ATTACHMENTCATEGORYNAME: return getAttachmentCategoryName();
    case STATUS: return getStatus();
    case CREATIONDATE: return getCreationDate();
    case ATTACHEDBYNAME: return getAttachedByName();
    case FILENAMESORT: return getFileNameSort();
    case USAGETYPE: return getUsageType();      
    case SECURITYID: return getSecurityId();      
    case SECURITYTYPE: return getSecurityType();      
    case PUBLISHFLAG: return getPublishFlag();      
    case CATEGORYIDQUERY: return getCategoryIdQuery();      
    case SEQNUM: return getSeqNum();
    case URL: return getUrl();
    case TITLE: return getTitle();
    case SELECTFLAG: return getSelectFlag();  
    case USERLASTUPDATEDATE: return getUserLastUpdateDate();
    default: return super.getAttrInvokeAccessor(index, attrDef);
    }
  }

  /**
   * Sets <code>value</code> as attribute value for name
   */
  protected void setAttrInvokeAccessor(int index, Object value, AttributeDefImpl attrDef) throws Exception 
  {
    // Sends framework writes by index to the typed setters. Each cast throws ClassCastException if
    // the value has another type. For DocumentId1, DatatypeId, DatatypeName, Description, MediaId,
    // DmType, DmNode, DmFolderPath, DataObjectCode and DocumentEntityId, the setter drops the
    // value without error. An index with no case goes to the superclass.
    switch (index) 
    {
    case ATTACHEDDOCUMENTID: setAttachedDocumentId((oracle.jbo.domain.Number)value); return;
    case DOCUMENTID: setDocumentId((oracle.jbo.domain.Number)value); return;
    case LASTUPDATEDATE: setLastUpdateDate((Date)value); return;
    case LASTUPDATEDBY: setLastUpdatedBy((oracle.jbo.domain.Number)value); return;
    case LASTUPDATEDBYNAME: setLastUpdatedByName((String)value); return;
    case ENTITYNAME: setEntityName((String)value); return;
    case PK1VALUE: setPk1Value((String)value); return;
    case PK2VALUE: setPk2Value((String)value); return;
    case PK3VALUE: setPk3Value((String)value); return;
    case PK4VALUE: setPk4Value((String)value); return;
    case PK5VALUE: setPk5Value((String)value); return;
    case LOCATION: setLocation((String)value); return;
    case DOCUMENTID1: setDocumentId1((oracle.jbo.domain.Number)value); return;
    case DATATYPEID: setDatatypeId((oracle.jbo.domain.Number)value); return;
    case DATATYPENAME: setDatatypeName((String)value); return;
    case DESCRIPTION: setDescription((String)value); return;
    case FILENAME: setFileName((String)value); return;
    case MEDIAID: setMediaId((oracle.jbo.domain.Number)value); return;
    case DMTYPE: setDmType((String)value); return;
    case DMNODE: setDmNode((oracle.jbo.domain.Number)value); return;
    case DMFOLDERPATH: setDmFolderPath((String)value); return;
    case DATAOBJECTCODE: setDataObjectCode((String)value); return;
    case DOCUMENTENTITYID: setDocumentEntityId((oracle.jbo.domain.Number)value); return;
    case ALLOWATTACHUPDATE: setAllowAttachUpdate((String)value); return;
    case ALLOWATTACHDELETE: setAllowAttachDelete((String)value); return;
    case ATTACHMENTCATEGORYID: setAttachmentCategoryId((oracle.jbo.domain.Number)value); return;
    case ATTACHMENTCATEGORYNAME: setAttachmentCategoryName((String)value); return;
    case STATUS: setStatus((String)value); return;
    case ATTACHEDBYNAME: setAttachedByName((String)value); return;
    case FILENAMESORT: setFileNameSort((String)value); return;
    case USAGETYPE: setUsageType((String)value); return;      
    case SECURITYID: setSecurityId((String)value); return;      
    case SECURITYTYPE: setSecurityType((String)value); return;      
    case PUBLISHFLAG: setPublishFlag((String)value); return;      
    case CATEGORYIDQUERY: setCategoryIdQuery((oracle.jbo.domain.Number)value); return;      
    case SEQNUM: setSeqNum((oracle.jbo.domain.Number)value); return;
    case URL: setUrl((String)value); return;
    case TITLE: setTitle((String)value); return;
    case SELECTFLAG: setSelectFlag((String)value); return;    
    default: super.setAttrInvokeAccessor(index, value, attrDef); return;
    }
  }


    /**
     * 
     * To identify if the row in view object rows collection matches EO.
     * Matching is based on the same entity and corresponding primary key.
     * 
     * The attached document entity must be in state 0 and the entity names
     * must be the same; each non-null pk value then sets the result to
     * whether it equals the corresponding pk attribute of this row.
     *
     * @param entityId  entity name to match
     * @param pkValues  primary key values to match, at most five are compared
     *   
     * @return true if the row matches the entity
     */

    public boolean isMatchingRowByEntity(String entityId, String[] pkValues)
    {
        // Stays false when the entity check fails, when pkValues is empty, or when every compared
        // key is null.
        boolean isMatched = false;

        // Index 0 is the same entity usage that getad returns.
        EntityImpl adEntityImpl = getEntity(0); 
        // The state check runs first, so entityId is only dereferenced when the state is 0. From
        // that point entityId must be non-null, and pkValues must be non-null once the names
        // match.
        if ( (adEntityImpl.getEntityState() == 0) && 
                entityId.equals(this.getEntityName()) ) 

        {
            // Only positions 0 to 4 have a case, and entries past the fifth are skipped by the
            // switch. A matching non-null key sets the result to true, and a non-matching one
            // returns false at once. A null key leaves the previous result as it was. For example,
            // keys {"A", "B"} against a row with Pk1Value "X" and Pk2Value "B" give false.
            for ( int i=0; i < pkValues.length; i++ )
            {
                switch (i)
                {
                    case 0 :
                        // The comparison uses String.equals, so it is case-sensitive, and a null
                        // row value never matches a non-null key.
                        if ( pkValues[i] != null && pkValues[i].equals(this.getPk1Value()) )
			{
                            isMatched = true;
			}
			else if ( pkValues[i] != null && ! pkValues[i].equals(this.getPk1Value()) )
			{
			    return false;
			}
                        break ;
                        
                    case 1 :
                        if ( pkValues[i] != null && pkValues[i].equals(this.getPk2Value()) )
			{
                            isMatched = true;
			}
			else if ( pkValues[i] != null && ! pkValues[i].equals(this.getPk2Value()) )
			{
			    return false;
			}

                        break ;

                     case 2 :
                        if ( pkValues[i] != null && pkValues[i].equals(this.getPk3Value()) )
			{
                            isMatched = true;
			}
			else if ( pkValues[i] != null && ! pkValues[i].equals(this.getPk3Value()) )
			{
			    return false;
			}

                        break ;

                     case 3 :
                        if ( pkValues[i] != null && pkValues[i].equals(this.getPk4Value()) )
			{
                            isMatched = true;
			}
			else if ( pkValues[i] != null && ! pkValues[i].equals(this.getPk4Value()) )
			{
			    return false;
			}

                        break ;

                     case 4 :
                        if ( pkValues[i] != null && pkValues[i].equals(this.getPk5Value()) )
			{
                            isMatched = true;
			}
			else if ( pkValues[i] != null && ! pkValues[i].equals(this.getPk5Value()) )
			{
			    return false;
			}

                        break ;                                                
                 }
            }
        }
        return isMatched;        
    }

    /**
     *  Returns the dummy attached document attribute of this row as a row iterator.
     */

    public RowIterator getFakeAttachedDocIdFndAttachedDocumentsDomExtensionVO()
    {
        // The cast throws ClassCastException if the stored attribute value is not a RowIterator.
        return (RowIterator)getAttributeInternal(FAKEATTACHEDDOCIDFNDATTACHEDDOCUMENTSDOMEXTENSIONVO);
    }

    /**
     * Builds the value on every call from Title, Description, Url and FileName, with the choice
     * depending on DatatypeId. The stored FileNameSort attribute is not read. A DatatypeId other
     * than 1, 2, 5 or 6 returns Title unchanged, including null.
     */
    public String getFileNameSort()
    {
        String fileNameSort =  this.getTitle();
        // Datatype 5 gives a label followed by the URL in parentheses. The label is Title when
        // non-empty, otherwise Description, otherwise "". An empty Description is kept as the
        // label, because only null falls through to "".
        if (new oracle.jbo.domain.Number(5).equals(this.getDatatypeId()))
        {
            String tempTitle = fileNameSort;
            if (tempTitle == null || "".equals(tempTitle))
            {
                tempTitle = this.getDescription();
            }
            if (tempTitle == null)
            {
                tempTitle = "";
            }
            // Only the first 15 characters of the URL are kept. For example, title "Spec" and URL
            // "abcdefghijklmnopqrst" (20 characters) give "Spec(abcdefghijklmno...)". A URL of 15
            // characters or fewer is appended whole, without the ellipsis.
            if (this.getUrl() != null && this.getUrl().length() > 15)
            {
                fileNameSort = (new StringBuffer(tempTitle)).append("(").append(this.getUrl().substring(0, 15)).append("...)").toString();
            }
            else
            {
                fileNameSort = (new StringBuffer(tempTitle)).append("(").append(this.getUrl()).append(")").toString();
            }
        }
        else if (new oracle.jbo.domain.Number(6).equals(this.getDatatypeId()))
        {
            // Datatype 6 replaces a null or empty Title with FileName, which may itself be null.
            if (fileNameSort == null || "".equals(fileNameSort))
            {
                fileNameSort = this.getFileName();
            }
        }
        else if (new oracle.jbo.domain.Number(1).equals(this.getDatatypeId()) || new oracle.jbo.domain.Number(2).equals(this.getDatatypeId()))
        {
            // Datatypes 1 and 2 replace a null or empty Title with the FND_UNDEFINED message text,
            // read through the database transaction. This branch therefore needs the row's
            // application module to be an OAApplicationModule.
            if (fileNameSort == null || "".equals(fileNameSort))
            {
                // set fileNameSort to UnDefined
                fileNameSort = OAExceptionUtils.getMessageFromDB((OADBTransactionImpl)((OAApplicationModule)getApplicationModule()).getOADBTransaction(),
                            "FND", "FND_UNDEFINED", null);
            }
        }
                return fileNameSort;
    }

    public void setFileNameSort(String value)
    {
        setAttributeInternal(FILENAMESORT, value);
    }


    public String getUsageType()
    { 
      return  (String)getAttributeInternal(USAGETYPE);
    }

    public void setUsageType(String value) 
    {
      setAttributeInternal(USAGETYPE, value);
    }

    public String getSecurityId()
    { 
      return  (String)getAttributeInternal(SECURITYID);
    }

    public void setSecurityId(String value) 
    {
      setAttributeInternal(SECURITYID, value);
    }

    public String getSecurityType()
    { 
      return  (String)getAttributeInternal(SECURITYTYPE);
    }

    public void setSecurityType(String value) 
    {
      setAttributeInternal(SECURITYTYPE, value);
    }

    public String getPublishFlag()
    { 
      return  (String)getAttributeInternal(PUBLISHFLAG);
    }

    public void setPublishFlag(String value) 
    {
      setAttributeInternal(PUBLISHFLAG, value);
    }

    public String getUserLastUpdateDate()
    {
        // Reads LastUpdateDate, converts it with getUserDate from the transaction's NLS services,
        // and formats it with dateToString, so the text follows those services' settings. The
        // stored UserLastUpdateDate attribute is not read. This needs the row's application module
        // to be an OAApplicationModule.
        Date lastUpdateDate =  getLastUpdateDate();
        OAApplicationModule am = (OAApplicationModule)getApplicationModule();
        OANLSServices nlsService = am.getOADBTransaction().getOANLSServices();
        java.util.Date serverDate = nlsService.getUserDate(lastUpdateDate);

        return nlsService.dateToString(serverDate);
    }

    public void setUserLastUpdateDate(String value)
    {
        setAttributeInternal(USERLASTUPDATEDATE, value);
    }

    public oracle.jbo.domain.Number getCategoryIdQuery()
    { 
        return  (oracle.jbo.domain.Number)getAttributeInternal(CATEGORYIDQUERY);
    }

    public void setCategoryIdQuery(oracle.jbo.domain.Number value) 
    {
        setAttributeInternal(CATEGORYIDQUERY, value);
    }

    public oracle.jbo.domain.Number getSeqNum()
    { 
        return  (oracle.jbo.domain.Number)getAttributeInternal(SEQNUM);
    }

    public void setSeqNum(oracle.jbo.domain.Number value) 
    {
        setAttributeInternal(SEQNUM, value);
    }

    public String getUrl()
    { 
        return  (String)getAttributeInternal(URL);
    }

    public void setUrl(String value) 
    {
        setAttributeInternal(URL, value);
    }

    public String getTitle()
    { 
      return  (String)getAttributeInternal(TITLE);
    }

    public void setTitle(String value) 
    {
      setAttributeInternal(TITLE, value);
    }

    // Framework version information. 
    public static final String RCS_ID="$Header: FndAttachedDocumentsDomExtensionVORowImpl.java 120.3 2006/08/29 09:52:05 jdoe noship $"; 

}
