package oracle.apps.fnd.server;

import oracle.apps.fnd.framework.OAException;
import oracle.apps.fnd.framework.server.OADBTransactionImpl;
import oracle.apps.fnd.framework.server.OAEntityDefImpl;
import oracle.apps.fnd.framework.server.OAEntityImpl;
import oracle.jbo.AttributeList;
import oracle.jbo.Key;
import oracle.jbo.Row;
import oracle.jbo.ViewObject;
import oracle.jbo.domain.Date;
import oracle.jbo.domain.Number;
import oracle.jbo.server.AttributeDefImpl;
import oracle.jbo.server.DBTransaction;
import oracle.jbo.server.EntityDefImpl;
import oracle.jbo.server.TransactionEvent;
import oracle.jbo.server.java.util.Iterator;

/**
 * Entity for fnd_attached_documents rows. Each row links a document to a business entity by entity
 * name plus up to five key values, with SeqNum ordering the attachments of one key.
 */
public class FndAttachedDocumentsEOImpl extends OAEntityImpl
{
  /**
   * These indexes must match the attribute order of the entity definition and the cases in both
   * accessor switches below. FNDDOCUMENTSVLEO is the association accessor.
   */
  protected static final int ATTACHEDDOCUMENTID = 0;
  protected static final int DOCUMENTID = 1;
  protected static final int CREATIONDATE = 2;
  protected static final int CREATEDBY = 3;
  protected static final int LASTUPDATEDATE = 4;
  protected static final int LASTUPDATEDBY = 5;
  protected static final int LASTUPDATELOGIN = 6;
  protected static final int SEQNUM = 7;
  protected static final int ENTITYNAME = 8;
  protected static final int PK1VALUE = 9;
  protected static final int PK2VALUE = 10;
  protected static final int PK3VALUE = 11;
  protected static final int PK4VALUE = 12;
  protected static final int PK5VALUE = 13;
  protected static final int AUTOMATICALLYADDEDFLAG = 14;
  protected static final int PROGRAMAPPLICATIONID = 15;
  protected static final int PROGRAMID = 16;
  protected static final int PROGRAMUPDATEDATE = 17;
  protected static final int REQUESTID = 18;
  protected static final int ATTRIBUTECATEGORY = 19;
  protected static final int ATTRIBUTE1 = 20;
  protected static final int ATTRIBUTE2 = 21;
  protected static final int ATTRIBUTE3 = 22;
  protected static final int ATTRIBUTE4 = 23;
  protected static final int ATTRIBUTE5 = 24;
  protected static final int ATTRIBUTE6 = 25;
  protected static final int ATTRIBUTE7 = 26;
  protected static final int ATTRIBUTE8 = 27;
  protected static final int ATTRIBUTE9 = 28;
  protected static final int ATTRIBUTE10 = 29;
  protected static final int ATTRIBUTE11 = 30;
  protected static final int ATTRIBUTE12 = 31;
  protected static final int ATTRIBUTE13 = 32;
  protected static final int ATTRIBUTE14 = 33;
  protected static final int ATTRIBUTE15 = 34;
  protected static final int COLUMN1 = 35;
  protected static final int APPSOURCEVERSION = 36;
  protected static final int ATTACHMENTCATEGORYID = 37;
  protected static final int STATUS = 38;
  protected static final int FNDDOCUMENTSVLEO = 39;

  public static final String RCS_ID="$Header: FndAttachedDocumentsEOImpl.java 120.3 2006/03/14 02:33:30 devuser noship $";

  private static OAEntityDefImpl mDefinitionObject;
  /**
   * Looks up the entity definition once and caches it. Callers from several threads are
   * serialized, so the lookup happens at most once.
   */
  public static synchronized EntityDefImpl getDefinitionObject()
  {
    if (mDefinitionObject == null)
    {
      mDefinitionObject = (OAEntityDefImpl)EntityDefImpl.findDefObject("oracle.apps.fnd.server.FndAttachedDocumentsEO");
    }
    return mDefinitionObject;
  }

  /**
   * Add attribute defaulting logic in this method.
   * @param attributeList list of attribute names/value pairs to be initialized after create
   */
  public void create(AttributeList attributeList)
  {
    super.create(attributeList);
    OADBTransactionImpl oadbtransactionimpl = (OADBTransactionImpl)getOADBTransaction();

    // The primary key comes from the database sequence at creation time, so the row has a key
    // before it is posted. If the query returns nothing, no key is set and the create fails with
    // AK_CANNOT_GET_ATTACHDOCID.
    String sql = "select FND_ATTACHED_DOCUMENTS_S.nextval from dual";
    ViewObject attachDocSeqVO = 
       oadbtransactionimpl.createViewObjectFromQueryStmt(sql);
    Number fileID = null;
    // The sequence query yields one row, and the last row read wins.
    while (attachDocSeqVO.hasNext()) { 
      Row faRow = attachDocSeqVO.next();
      fileID = (Number)faRow.getAttribute(0);
    }

    if (fileID != null) { 
       setAttachedDocumentId(fileID);
    }
    else { 
       throw new OAException("AK", "AK_CANNOT_GET_ATTACHDOCID");
    }
    // The temporary view object is discarded only after the key has been set.
    attachDocSeqVO.remove();

    setAutomaticallyAddedFlag("N");
    // -1 marks SeqNum as not yet chosen. validateEntity and postChanges replace it with a computed
    // value. A caller that sets any other number keeps that number.
    setSeqNum( new Number(-1) );
  }



  /**
   * Add delete constraint logic in this method.
   */
  public void remove()
  {
    super.remove();
  }

  /**
   * Add database locking logic in this method.
   */
  public void lock()
  {
    super.lock();
  }


  /**
   * Custom DML update/insert/delete logic here.
   * @param operation the operation type to process
   * @param e the transaction event that triggered this operaiton
   */
  public void doDML(int operation, TransactionEvent e)
  {
    // On insert SeqNum is written back with its current value. By then validateEntity or
    // postChanges has replaced the -1 placeholder.
    if( operation == DML_INSERT )
    {
      Number calculatedSeqNum = this.getSeqNum( );
      this.setSeqNum( calculatedSeqNum );
    }
    super.doDML(operation, e);
  }


  /**
   * Gets the attribute value for AttachedDocumentId, using the alias name AttachedDocumentId
   */
  public Number getAttachedDocumentId()
  {
    return (Number)getAttributeInternal(ATTACHEDDOCUMENTID);
  }
  /**
   * Sets <code>value</code> as the attribute value for AttachedDocumentId
   */
  public void setAttachedDocumentId(Number value)
  {
    setAttributeInternal(ATTACHEDDOCUMENTID, value);
  }
  /**
   * Gets the attribute value for DocumentId, using the alias name DocumentId
   */
  public Number getDocumentId()
  {
    return (Number)getAttributeInternal(DOCUMENTID);
  }
  /**
   * Sets <code>value</code> as the attribute value for DocumentId
   */
  public void setDocumentId(Number value)
  {
    setAttributeInternal(DOCUMENTID, value);
  }
  /**
   * Gets the attribute value for CreationDate, using the alias name CreationDate
   */
  public Date getCreationDate()
  {
    return (Date)getAttributeInternal(CREATIONDATE);
  }
  /**
   * Sets <code>value</code> as the attribute value for CreationDate
   */
  public void setCreationDate(Date value)
  {
    setAttributeInternal(CREATIONDATE, value);
  }
  /**
   * Gets the attribute value for CreatedBy, using the alias name CreatedBy
   */
  public Number getCreatedBy()
  {
    return (Number)getAttributeInternal(CREATEDBY);
  }
  /**
   * Sets <code>value</code> as the attribute value for CreatedBy
   */
  public void setCreatedBy(Number value)
  {
    setAttributeInternal(CREATEDBY, value);
  }
  /**
   * Gets the attribute value for LastUpdateDate, using the alias name LastUpdateDate
   */
  public Date getLastUpdateDate()
  {
    return (Date)getAttributeInternal(LASTUPDATEDATE);
  }
  /**
   * Sets <code>value</code> as the attribute value for LastUpdateDate
   */
  public void setLastUpdateDate(Date value)
  {
    setAttributeInternal(LASTUPDATEDATE, value);
  }
  /**
   * Gets the attribute value for LastUpdatedBy, using the alias name LastUpdatedBy
   */
  public Number getLastUpdatedBy()
  {
    return (Number)getAttributeInternal(LASTUPDATEDBY);
  }
  /**
   * Sets <code>value</code> as the attribute value for LastUpdatedBy
   */
  public void setLastUpdatedBy(Number value)
  {
    setAttributeInternal(LASTUPDATEDBY, value);
  }
  /**
   * Gets the attribute value for LastUpdateLogin, using the alias name LastUpdateLogin
   */
  public Number getLastUpdateLogin()
  {
    return (Number)getAttributeInternal(LASTUPDATELOGIN);
  }
  /**
   * Sets <code>value</code> as the attribute value for LastUpdateLogin
   */
  public void setLastUpdateLogin(Number value)
  {
    setAttributeInternal(LASTUPDATELOGIN, value);
  }
  /**
   * Gets the attribute value for SeqNum, using the alias name SeqNum
   */
  public Number getSeqNum()
  {
    return (Number)getAttributeInternal(SEQNUM);
  }
  /**
   * Sets <code>value</code> as the attribute value for SeqNum
   */
  public void setSeqNum(Number value)
  {
    setAttributeInternal(SEQNUM, value);
  }
  /**
   * Gets the attribute value for EntityName, using the alias name EntityName
   */
  public String getEntityName()
  {
    return (String)getAttributeInternal(ENTITYNAME);
  }
  /**
   * Sets <code>value</code> as the attribute value for EntityName
   */
  public void setEntityName(String value)
  {
    setAttributeInternal(ENTITYNAME, value);
  }
  /**
   * Gets the attribute value for Pk1Value, using the alias name Pk1Value
   */
  public String getPk1Value()
  {
    return (String)getAttributeInternal(PK1VALUE);
  }
  /**
   * Sets <code>value</code> as the attribute value for Pk1Value
   */
  public void setPk1Value(String value)
  {
    setAttributeInternal(PK1VALUE, value);
  }
  /**
   * Gets the attribute value for Pk2Value, using the alias name Pk2Value
   */
  public String getPk2Value()
  {
    return (String)getAttributeInternal(PK2VALUE);
  }
  /**
   * Sets <code>value</code> as the attribute value for Pk2Value
   */
  public void setPk2Value(String value)
  {
    setAttributeInternal(PK2VALUE, value);
  }
  /**
   * Gets the attribute value for Pk3Value, using the alias name Pk3Value
   */
  public String getPk3Value()
  {
    return (String)getAttributeInternal(PK3VALUE);
  }
  /**
   * Sets <code>value</code> as the attribute value for Pk3Value
   */
  public void setPk3Value(String value)
  {
    setAttributeInternal(PK3VALUE, value);
  }
  /**
   * Gets the attribute value for Pk4Value, using the alias name Pk4Value
   */
  public String getPk4Value()
  {
    return (String)getAttributeInternal(PK4VALUE);
  }
  /**
   * Sets <code>value</code> as the attribute value for Pk4Value
   */
  public void setPk4Value(String value)
  {
    setAttributeInternal(PK4VALUE, value);
  }
  /**
   * Gets the attribute value for Pk5Value, using the alias name Pk5Value
   */
  public String getPk5Value()
  {
    return (String)getAttributeInternal(PK5VALUE);
  }
  /**
   * Sets <code>value</code> as the attribute value for Pk5Value
   */
  public void setPk5Value(String value)
  {
    setAttributeInternal(PK5VALUE, value);
  }
  /**
   * Gets the attribute value for AutomaticallyAddedFlag, using the alias name AutomaticallyAddedFlag
   */
  public String getAutomaticallyAddedFlag()
  {
    return (String)getAttributeInternal(AUTOMATICALLYADDEDFLAG);
  }
  /**
   * Sets <code>value</code> as the attribute value for AutomaticallyAddedFlag
   */
  public void setAutomaticallyAddedFlag(String value)
  {
    setAttributeInternal(AUTOMATICALLYADDEDFLAG, value);
  }
  /**
   * Gets the attribute value for ProgramApplicationId, using the alias name ProgramApplicationId
   */
  public Number getProgramApplicationId()
  {
    return (Number)getAttributeInternal(PROGRAMAPPLICATIONID);
  }
  /**
   * Sets <code>value</code> as the attribute value for ProgramApplicationId
   */
  public void setProgramApplicationId(Number value)
  {
    setAttributeInternal(PROGRAMAPPLICATIONID, value);
  }
  /**
   * Gets the attribute value for ProgramId, using the alias name ProgramId
   */
  public Number getProgramId()
  {
    return (Number)getAttributeInternal(PROGRAMID);
  }
  /**
   * Sets <code>value</code> as the attribute value for ProgramId
   */
  public void setProgramId(Number value)
  {
    setAttributeInternal(PROGRAMID, value);
  }
  /**
   * Gets the attribute value for ProgramUpdateDate, using the alias name ProgramUpdateDate
   */
  public Date getProgramUpdateDate()
  {
    return (Date)getAttributeInternal(PROGRAMUPDATEDATE);
  }
  /**
   * Sets <code>value</code> as the attribute value for ProgramUpdateDate
   */
  public void setProgramUpdateDate(Date value)
  {
    setAttributeInternal(PROGRAMUPDATEDATE, value);
  }
  /**
   * Gets the attribute value for RequestId, using the alias name RequestId
   */
  public Number getRequestId()
  {
    return (Number)getAttributeInternal(REQUESTID);
  }
  /**
   * Sets <code>value</code> as the attribute value for RequestId
   */
  public void setRequestId(Number value)
  {
    setAttributeInternal(REQUESTID, value);
  }
  /**
   * Gets the attribute value for AttributeCategory, using the alias name AttributeCategory
   */
  public String getAttributeCategory()
  {
    return (String)getAttributeInternal(ATTRIBUTECATEGORY);
  }
  /**
   * Sets <code>value</code> as the attribute value for AttributeCategory
   */
  public void setAttributeCategory(String value)
  {
    setAttributeInternal(ATTRIBUTECATEGORY, value);
  }
  /**
   * Gets the attribute value for Attribute1, using the alias name Attribute1
   */
  public String getAttribute1()
  {
    return (String)getAttributeInternal(ATTRIBUTE1);
  }
  /**
   * Sets <code>value</code> as the attribute value for Attribute1
   */
  public void setAttribute1(String value)
  {
    setAttributeInternal(ATTRIBUTE1, value);
  }
  /**
   * Gets the attribute value for Attribute2, using the alias name Attribute2
   */
  public String getAttribute2()
  {
    return (String)getAttributeInternal(ATTRIBUTE2);
  }
  /**
   * Sets <code>value</code> as the attribute value for Attribute2
   */
  public void setAttribute2(String value)
  {
    setAttributeInternal(ATTRIBUTE2, value);
  }
  /**
   * Gets the attribute value for Attribute3, using the alias name Attribute3
   */
  public String getAttribute3()
  {
    return (String)getAttributeInternal(ATTRIBUTE3);
  }
  /**
   * Sets <code>value</code> as the attribute value for Attribute3
   */
  public void setAttribute3(String value)
  {
    setAttributeInternal(ATTRIBUTE3, value);
  }
  /**
   * Gets the attribute value for Attribute4, using the alias name Attribute4
   */
  public String getAttribute4()
  {
    return (String)getAttributeInternal(ATTRIBUTE4);
  }
  /**
   * Sets <code>value</code> as the attribute value for Attribute4
   */
  public void setAttribute4(String value)
  {
    setAttributeInternal(ATTRIBUTE4, value);
  }
  /**
   * Gets the attribute value for Attribute5, using the alias name Attribute5
   */
  public String getAttribute5()
  {
    return (String)getAttributeInternal(ATTRIBUTE5);
  }
  /**
   * Sets <code>value</code> as the attribute value for Attribute5
   */
  public void setAttribute5(String value)
  {
    setAttributeInternal(ATTRIBUTE5, value);
  }
  /**
   * Gets the attribute value for Attribute6, using the alias name Attribute6
   */
  public String getAttribute6()
  {
    return (String)getAttributeInternal(ATTRIBUTE6);
  }
  /**
   * Sets <code>value</code> as the attribute value for Attribute6
   */
  public void setAttribute6(String value)
  {
    setAttributeInternal(ATTRIBUTE6, value);
  }
  /**
   * Gets the attribute value for Attribute7, using the alias name Attribute7
   */
  public String getAttribute7()
  {
    return (String)getAttributeInternal(ATTRIBUTE7);
  }
  /**
   * Sets <code>value</code> as the attribute value for Attribute7
   */
  public void setAttribute7(String value)
  {
    setAttributeInternal(ATTRIBUTE7, value);
  }
  /**
   * Gets the attribute value for Attribute8, using the alias name Attribute8
   */
  public String getAttribute8()
  {
    return (String)getAttributeInternal(ATTRIBUTE8);
  }
  /**
   * Sets <code>value</code> as the attribute value for Attribute8
   */
  public void setAttribute8(String value)
  {
    setAttributeInternal(ATTRIBUTE8, value);
  }
  /**
   * Gets the attribute value for Attribute9, using the alias name Attribute9
   */
  public String getAttribute9()
  {
    return (String)getAttributeInternal(ATTRIBUTE9);
  }
  /**
   * Sets <code>value</code> as the attribute value for Attribute9
   */
  public void setAttribute9(String value)
  {
    setAttributeInternal(ATTRIBUTE9, value);
  }
  /**
   * Gets the attribute value for Attribute10, using the alias name Attribute10
   */
  public String getAttribute10()
  {
    return (String)getAttributeInternal(ATTRIBUTE10);
  }
  /**
   * Sets <code>value</code> as the attribute value for Attribute10
   */
  public void setAttribute10(String value)
  {
    setAttributeInternal(ATTRIBUTE10, value);
  }
  /**
   * Gets the attribute value for Attribute11, using the alias name Attribute11
   */
  public String getAttribute11()
  {
    return (String)getAttributeInternal(ATTRIBUTE11);
  }
  /**
   * Sets <code>value</code> as the attribute value for Attribute11
   */
  public void setAttribute11(String value)
  {
    setAttributeInternal(ATTRIBUTE11, value);
  }
  /**
   * Gets the attribute value for Attribute12, using the alias name Attribute12
   */
  public String getAttribute12()
  {
    return (String)getAttributeInternal(ATTRIBUTE12);
  }
  /**
   * Sets <code>value</code> as the attribute value for Attribute12
   */
  public void setAttribute12(String value)
  {
    setAttributeInternal(ATTRIBUTE12, value);
  }
  /**
   * Gets the attribute value for Attribute13, using the alias name Attribute13
   */
  public String getAttribute13()
  {
    return (String)getAttributeInternal(ATTRIBUTE13);
  }
  /**
   * Sets <code>value</code> as the attribute value for Attribute13
   */
  public void setAttribute13(String value)
  {
    setAttributeInternal(ATTRIBUTE13, value);
  }
  /**
   * Gets the attribute value for Attribute14, using the alias name Attribute14
   */
  public String getAttribute14()
  {
    return (String)getAttributeInternal(ATTRIBUTE14);
  }
  /**
   * Sets <code>value</code> as the attribute value for Attribute14
   */
  public void setAttribute14(String value)
  {
    setAttributeInternal(ATTRIBUTE14, value);
  }
  /**
   * Gets the attribute value for Attribute15, using the alias name Attribute15
   */
  public String getAttribute15()
  {
    return (String)getAttributeInternal(ATTRIBUTE15);
  }
  /**
   * Sets <code>value</code> as the attribute value for Attribute15
   */
  public void setAttribute15(String value)
  {
    setAttributeInternal(ATTRIBUTE15, value);
  }
  /**
   * Gets the attribute value for Column1, using the alias name Column1
   */
  public String getColumn1()
  {
    return (String)getAttributeInternal(COLUMN1);
  }
  /**
   * Sets <code>value</code> as the attribute value for Column1
   */
  public void setColumn1(String value)
  {
    setAttributeInternal(COLUMN1, value);
  }
  /**
   * Gets the attribute value for AppSourceVersion, using the alias name AppSourceVersion
   */
  public String getAppSourceVersion()
  {
    return (String)getAttributeInternal(APPSOURCEVERSION);
  }
  /**
   * Sets <code>value</code> as the attribute value for AppSourceVersion
   */
  public void setAppSourceVersion(String value)
  {
    setAttributeInternal(APPSOURCEVERSION, value);
  }

  /**
   * Reports which pending changes in the transaction touch attachments of one entity key. The
   * result has three characters: position 1 is A if a matching row is new, position 2 is D if one
   * is deleted, and position 3 is M if a document behind an unchanged match was modified.
   * Otherwise each position is X. Example: one new match and one modified document give "AXM".
   * entityName and pk1Value must not be null, since equals is called on them. The method is static
   * synchronized, so calls from all transactions run one at a time.
   */
  public static synchronized String getAttachmentStatus(DBTransaction tran, String entityName,
                 String pk1Value, String pk2Value, String pk3Value, String pk4Value, String pk5Value)
  {
    String status = "XXX"; // Pos 1: A vs. X, Pos 2: D vs. X, Pos 3: M vs. X
    boolean create = false;
    boolean remove = false;
    boolean modify = false;

    boolean equalEntityName = false;
    boolean equalPk1Val = false;
    boolean equalPk2Val = false;
    boolean equalPk3Val = false;
    boolean equalPk4Val = false;
    boolean equalPk5Val = false;

    FndAttachedDocumentsEOImpl attachedDocEO = null;

    EntityDefImpl attachedDocEntityDef = FndAttachedDocumentsEOImpl.getDefinitionObject();
    // getAllEntityInstances walks the rows cached in this transaction, so only pending state is
    // seen here, not the whole table.
    Iterator attachedDocIterator = attachedDocEntityDef.getAllEntityInstances(tran);
    EntityDefImpl docVlEntityDef = FndDocumentsVlEOImpl.getDefinitionObject();
    EntityDefImpl longTextEntityDef = FndDocumentsLongTextEOImpl.getDefinitionObject();
    EntityDefImpl lobsEntityDef = FndLobsEOImpl.getDefinitionObject();

    while( attachedDocIterator.hasNext() )
    {
        equalEntityName = false;
        equalPk1Val = false;
        equalPk2Val = false;
        equalPk3Val = false;
        equalPk4Val = false;
        equalPk5Val = false;

        attachedDocEO = (FndAttachedDocumentsEOImpl)attachedDocIterator.next();

        if ( entityName.equals( attachedDocEO.getEntityName() ) )
            equalEntityName = true;

        if ( pk1Value.equals(attachedDocEO.getPk1Value()) )
            equalPk1Val = true;

        // A null key only matches a null key. Two non-null keys match only when they are equal.
        if ( ( pk2Value == null ) && ( attachedDocEO.getPk2Value() == null ) )
        {
          equalPk2Val = true;
        }
        else if ( ( pk2Value != null ) && ( attachedDocEO.getPk2Value() != null ) &&
                  ( pk2Value.equals( attachedDocEO.getPk2Value() ) ) )
        {
          equalPk2Val = true;
        }

        if ( ( pk3Value == null ) && ( attachedDocEO.getPk3Value() == null ) )
        {
          equalPk3Val = true;
        }
        else if ( ( pk3Value != null ) && ( attachedDocEO.getPk3Value() != null ) &&
                  ( pk3Value.equals( attachedDocEO.getPk3Value() ) ) )
        {
          equalPk3Val = true;
        }

        if ( ( pk4Value == null ) && ( attachedDocEO.getPk4Value() == null ) )
        {
          equalPk4Val = true;
        }
        else if ( ( pk4Value != null ) && ( attachedDocEO.getPk4Value() != null ) &&
                  ( pk4Value.equals( attachedDocEO.getPk4Value() ) ) )
        {
          equalPk4Val = true;
        }

        if ( ( pk5Value == null ) && ( attachedDocEO.getPk5Value() == null ) )
        {
          equalPk5Val = true;
        }
        else if ( ( pk5Value != null ) && ( attachedDocEO.getPk5Value() != null ) &&
                  ( pk5Value.equals( attachedDocEO.getPk5Value() ) ) )
        {
          equalPk5Val = true;
        }

       if ( equalEntityName && equalPk1Val && equalPk2Val && equalPk3Val && equalPk4Val && equalPk5Val )
       {
          // A new row sets the A flag and a deleted row sets the D flag. Only rows in neither
          // state go on to the document checks below.
          if ( attachedDocEO.getEntityState() == STATUS_NEW )
          {
            create = true;      // NEW and not removed == new record
          }
          else if ( attachedDocEO.getEntityState() == STATUS_DELETED )
          {
            remove = true;      // existing record removed
          }
          else
          {
            // Any exception in this lookup, including a null DocumentId, DatatypeId or MediaId, is
            // swallowed. That match then contributes no M, and the scan carries on with the next
            // row.
            try
            {

            Number documentId = attachedDocEO.getDocumentId();
            boolean documentDetermined = false;
            FndDocumentsVlEOImpl documentVlEO = null;
            Number mediaId = null;
            Number datatypeId = null;

            Iterator docVlIterator = docVlEntityDef.getAllEntityInstances(tran);
            // Only the first cached document with this DocumentId is examined. If it is not cached
            // in this transaction, modify stays false.
            while( ( docVlIterator.hasNext() ) && ( !documentDetermined ) )
            {
              documentVlEO = (FndDocumentsVlEOImpl)docVlIterator.next();
              
              if ( documentId.equals( documentVlEO.getDocumentId() ) )
              {
                documentDetermined = true;
                mediaId = documentVlEO.getMediaId( );
                datatypeId = documentVlEO.getDatatypeId();
                
                // For datatype 5, only the document row's own state decides M. Datatypes 2 and 6
                // look at the long text or lob row found through MediaId instead. Any other
                // datatype never sets M.
                if ( datatypeId.equals( new Number("5") ) )
                {
                  if ( documentVlEO.getEntityState() == STATUS_MODIFIED )
                  {
                    modify = true;      // existing record modified
                  }
                }
                else if ( datatypeId.equals( new Number("2") ) )  //long text datatype
                {
                  boolean determinedLngTxt = false;
                  FndDocumentsLongTextEOImpl longTextEO = null;
                  Iterator longTextIterator = longTextEntityDef.getAllEntityInstances(tran);
                  while( ( longTextIterator.hasNext() ) && ( !determinedLngTxt ) )
                  {
                    longTextEO = (FndDocumentsLongTextEOImpl)longTextIterator.next();

                    // The first long text row with the same MediaId decides. The lob branch below
                    // does the same by matching MediaId to FileId.
                    if ( mediaId.equals( longTextEO.getMediaId() ) )
                     {
                        determinedLngTxt = true;
                        if ( longTextEO.getEntityState() == STATUS_MODIFIED )
                        {
                          modify = true;      // existing record modified
                        }
                     }
                  }
                }
                else if ( datatypeId.equals( new Number("6") ) )  //lob datatype
                {
                  boolean determinedLobs = false;
                  FndLobsEOImpl lobsEO = null;
                  Iterator lobsIterator = lobsEntityDef.getAllEntityInstances(tran);
                  while( ( lobsIterator.hasNext() ) && ( !determinedLobs ) )
                  {
                    lobsEO = (FndLobsEOImpl)lobsIterator.next();
                    if ( mediaId.equals( lobsEO.getFileId() ) )
                    {
                      determinedLobs = true;
                      if ( lobsEO.getEntityState() == STATUS_MODIFIED )
                      {
                        modify = true;      // existing record modified
                      }
                    }
                  }
                }
              }
            }
            }
            catch (Exception e)
            {
              //do nothing
            }
          }
       }
    }

    // The flags only ever change X to a letter, so the order of these three updates does not
    // matter.
    if( create )
      status = "A" + status.substring(1);

    if( remove )
      status = status.substring(0,1) + "D" + status.substring(2);

    if( modify )
      status = status.substring(0,2) + "M";

    return(status);
  }

    /**
     * getAttrInvokeAccessor: generated method. Do not modify.
     */
    protected Object getAttrInvokeAccessor(int index,
                                           AttributeDefImpl attrDef) throws Exception
    {
        switch (index)
        {
        case ATTACHEDDOCUMENTID:
            return getAttachedDocumentId();
        case DOCUMENTID:
            return getDocumentId();
        case CREATIONDATE:
            return getCreationDate();
        case CREATEDBY:
            return getCreatedBy();
        case LASTUPDATEDATE:
            return getLastUpdateDate();
        case LASTUPDATEDBY:
            return getLastUpdatedBy();
        case LASTUPDATELOGIN:
            return getLastUpdateLogin();
        case SEQNUM:
            return getSeqNum();
        case ENTITYNAME:
            return getEntityName();
        case PK1VALUE:
            return getPk1Value();
        case PK2VALUE:
            return getPk2Value();
        case PK3VALUE:
            return getPk3Value();
        case PK4VALUE:
            return getPk4Value();
        case PK5VALUE:
            return getPk5Value();
        case AUTOMATICALLYADDEDFLAG:
            return getAutomaticallyAddedFlag();
        case PROGRAMAPPLICATIONID:
            return getProgramApplicationId();
        case PROGRAMID:
            return getProgramId();
        case PROGRAMUPDATEDATE:
            return getProgramUpdateDate();
        case REQUESTID:
            return getRequestId();
        case ATTRIBUTECATEGORY:
            return getAttributeCategory();
        case ATTRIBUTE1:
            return getAttribute1();
        case ATTRIBUTE2:
            return getAttribute2();
        case ATTRIBUTE3:
            return getAttribute3();
        case ATTRIBUTE4:
            return getAttribute4();
        case ATTRIBUTE5:
            return getAttribute5();
        case ATTRIBUTE6:
            return getAttribute6();
        case ATTRIBUTE7:
            return getAttribute7();
        case ATTRIBUTE8:
            return getAttribute8();
        case ATTRIBUTE9:
            return getAttribute9();
        case ATTRIBUTE10:
            return getAttribute10();
        case ATTRIBUTE11:
            return getAttribute11();
        case ATTRIBUTE12:
            return getAttribute12();
        case ATTRIBUTE13:
            return getAttribute13();
        case ATTRIBUTE14:
            return getAttribute14();
        case ATTRIBUTE15:
            return getAttribute15();
        case COLUMN1:
            return getColumn1();
        case APPSOURCEVERSION:
            return getAppSourceVersion();
        case ATTACHMENTCATEGORYID:
            return getAttachmentCategoryId();
        case STATUS:
            return getStatus();
        case FNDDOCUMENTSVLEO:
            return getFndDocumentsVlEO();
        
        default:
            return super.getAttrInvokeAccessor(index, attrDef);
        }
    }

    /**
     * setAttrInvokeAccessor: generated method. Do not modify.
     */
    protected void setAttrInvokeAccessor(int index,
                                         Object value,
                                         AttributeDefImpl attrDef) throws Exception
    {
        switch (index)
        {
        case ATTACHEDDOCUMENTID:
            setAttachedDocumentId((Number)value);
            return;
        case DOCUMENTID:
            setDocumentId((Number)value);
            return;
        case CREATIONDATE:
            setCreationDate((Date)value);
            return;
        case CREATEDBY:
            setCreatedBy((Number)value);
            return;
        case LASTUPDATEDATE:
            setLastUpdateDate((Date)value);
            return;
        case LASTUPDATEDBY:
            setLastUpdatedBy((Number)value);
            return;
        case LASTUPDATELOGIN:
            setLastUpdateLogin((Number)value);
            return;
        case SEQNUM:
            setSeqNum((Number)value);
            return;
        case ENTITYNAME:
            setEntityName((String)value);
            return;
        case PK1VALUE:
            setPk1Value((String)value);
            return;
        case PK2VALUE:
            setPk2Value((String)value);
            return;
        case PK3VALUE:
            setPk3Value((String)value);
            return;
        case PK4VALUE:
            setPk4Value((String)value);
            return;
        case PK5VALUE:
            setPk5Value((String)value);
            return;
        case AUTOMATICALLYADDEDFLAG:
            setAutomaticallyAddedFlag((String)value);
            return;
        case PROGRAMAPPLICATIONID:
            setProgramApplicationId((Number)value);
            return;
        case PROGRAMID:
            setProgramId((Number)value);
            return;
        case PROGRAMUPDATEDATE:
            setProgramUpdateDate((Date)value);
            return;
        case REQUESTID:
            setRequestId((Number)value);
            return;
        case ATTRIBUTECATEGORY:
            setAttributeCategory((String)value);
            return;
        case ATTRIBUTE1:
            setAttribute1((String)value);
            return;
        case ATTRIBUTE2:
            setAttribute2((String)value);
            return;
        case ATTRIBUTE3:
            setAttribute3((String)value);
            return;
        case ATTRIBUTE4:
            setAttribute4((String)value);
            return;
        case ATTRIBUTE5:
            setAttribute5((String)value);
            return;
        case ATTRIBUTE6:
            setAttribute6((String)value);
            return;
        case ATTRIBUTE7:
            setAttribute7((String)value);
            return;
        case ATTRIBUTE8:
            setAttribute8((String)value);
            return;
        case ATTRIBUTE9:
            setAttribute9((String)value);
            return;
        case ATTRIBUTE10:
            setAttribute10((String)value);
            return;
        case ATTRIBUTE11:
            setAttribute11((String)value);
            return;
        case ATTRIBUTE12:
            setAttribute12((String)value);
            return;
        case ATTRIBUTE13:
            setAttribute13((String)value);
            return;
        case ATTRIBUTE14:
            setAttribute14((String)value);
            return;
        case ATTRIBUTE15:
            setAttribute15((String)value);
            return;
        case COLUMN1:
            setColumn1((String)value);
            return;
        case APPSOURCEVERSION:
            setAppSourceVersion((String)value);
            return;
        case ATTACHMENTCATEGORYID:
            setAttachmentCategoryId((Number)value);
            return;
        case STATUS:
            setStatus((String)value);
            return;
        
        // FNDDOCUMENTSVLEO has no case here, so setting the association by index is handled by the
        // superclass.
        default:
            super.setAttrInvokeAccessor(index, value, attrDef);
            return;
        }
    }

              
  /**
   * Gets the associated entity FndDocumentsVlEO.
   */
  public FndDocumentsVlEOImpl getFndDocumentsVlEO()

  {
    return (FndDocumentsVlEOImpl)getAttributeInternal(FNDDOCUMENTSVLEO);
  }

  /**
   * Sets <code>value</code> as the associated entity FndDocumentsVlEO.
   */
  public void setFndDocumentsVlEO(FndDocumentsVlEOImpl value)

  {
    setAttributeInternal(FNDDOCUMENTSVLEO, value);
  }
  
  /**
   * Gets the attribute value for AttachmentCategoryId, using the alias name AttachmentCategoryId
   */
  public Number getAttachmentCategoryId()
  {
    return (Number)getAttributeInternal(ATTACHMENTCATEGORYID);
  }

  /**
   * Sets <code>value</code> as the attribute value for AttachmentCategoryId
   */
  public void setAttachmentCategoryId(Number value)
  {
    setAttributeInternal(ATTACHMENTCATEGORYID, value);
  }
  
    /**
   * Gets the attribute value for Status, using the alias name Status
   */
  public String getStatus()
  {
    return (String)getAttributeInternal(STATUS);
  }

  /**
   * Sets <code>value</code> as the attribute value for Status
   */
  public void setStatus(String value)
  {
    setAttributeInternal(STATUS, value);
  }
  
  /**
   * @param attachedDocumentId key constituent
   */
  public static Key createPrimaryKey(Number attachedDocumentId)
  {
    // The primary key has only one part, AttachedDocumentId.
    return new Key(new Object [] {attachedDocumentId});
  }
  
  
  protected void validateEntity()
  {
    Number initSeqNum = getSeqNum( );
    
    // -1 is the placeholder set in create. Either it or null means no number has been chosen yet,
    // so one is computed before the entity validation below runs. Any other value is kept as
    // given.
    if ( initSeqNum == null || initSeqNum.equals( new Number(-1) ) )
    {
      Number sequenceNum = calculateSeqNum( );
      this.populateAttribute( SEQNUM, sequenceNum );
    }
    
    super.validateEntity();
  }
  
  public void postChanges(TransactionEvent e)
  {
    Number initSeqNum = getSeqNum( );
    
    // This repeats the check in validateEntity, so a row that reaches posting with SeqNum still
    // null or -1 gets a number before its insert.
    if ( initSeqNum == null || initSeqNum.equals( new Number(-1) ) )
    {
      Number sequenceNum = calculateSeqNum( );
      this.populateAttribute( SEQNUM, sequenceNum );
    }
    
    super.postChanges(e);
  }
  
  /**
   * Returns the next SeqNum for this row's key. It is one more than the highest value among stored
   * rows and other new rows in this transaction with the same key. It is only ever called while
   * SeqNum is null or -1.
   */
  private Number calculateSeqNum()
  {
    OADBTransactionImpl oadbtransactionimpl = (OADBTransactionImpl)getOADBTransaction();

    StringBuffer sql = new StringBuffer("select max(seq_num) from fnd_attached_documents ")
         .append("where entity_name = :1").append(" and pk1_value = :2");

    // Entity name and Pk1Value are always bound. Each non-null Pk2 to Pk5 adds one more condition
    // and one more bind. A null key adds no condition, so it matches stored rows with any value in
    // that column.
    int queryParamCnt=2;   
    if ( this.getPk2Value() != null )
    {
      sql.append(" and pk2_value  = :3");
      queryParamCnt++;
    }
    if ( this.getPk3Value() != null)
    {
      sql.append(" and pk3_value  = :" + (queryParamCnt + 1));
      queryParamCnt++;
    }
    if ( this.getPk4Value() != null )
    {
      sql.append(" and pk4_value  = :" + (queryParamCnt + 1));
      queryParamCnt++;
    }
    if ( this.getPk5Value() != null )
    {
      sql.append(" and pk5_value  = :" + (queryParamCnt + 1));
      queryParamCnt++;
    }
    
    ViewObject seqNumVO =
            oadbtransactionimpl.createViewObjectFromQueryStmt(sql.toString());

    String[] queryParamValues = new String[ queryParamCnt ];
    queryParamValues[0] = this.getEntityName();
    queryParamValues[1] = this.getPk1Value();

    String[] pkValues = { this.getPk2Value(), this.getPk3Value(),
                          this.getPk4Value(), this.getPk5Value() };
    int pkIdx = 0;
    for ( int i = 2; i < queryParamCnt; i++ )
    {
      while ( pkValues[pkIdx] == null )
        pkIdx++;
      queryParamValues[i] = pkValues[pkIdx++];
    }
    
    seqNumVO.setWhereClauseParams(null); //clear out the previous bind values
    seqNumVO.setWhereClauseParams(queryParamValues);    
     
     Number sequenceNum = new Number(1);
     
     // seqNum and sequenceNum are kept in step, and seqNum is what the loop below compares
     // against. Both start at 1 for the case where the query returns no row. Example: a stored max
     // of 4 gives 5.
     int seqNum = 1;
     if ( seqNumVO.hasNext() )
     {
       Row seqRow = seqNumVO.next();
       sequenceNum = (Number)seqRow.getAttribute(0);
       
       if ( sequenceNum != null )
       {
         seqNum = sequenceNum.intValue();
         seqNum++;
         sequenceNum = new Number(seqNum);
       }
       else
       {
         // max() over no matching rows returns a single null row, so the first attachment for a
         // key gets 1.
         sequenceNum = new Number(1);
       }
     }
         
    seqNumVO.remove();
    
    //new attached documents are not yet in the database, so their
    //sequence numbers are also taken from the cached entity instances.
    EntityDefImpl attachedDocEntityDef = FndAttachedDocumentsEOImpl.getDefinitionObject();
    Iterator attachedDocIterator = attachedDocEntityDef.getAllEntityInstances(oadbtransactionimpl);
    FndAttachedDocumentsEOImpl attachEO = null;
    
    while( attachedDocIterator.hasNext() )
    {
      attachEO = (FndAttachedDocumentsEOImpl)attachedDocIterator.next();

      //if the EO state is New and it is not the current attachedDocEO
      if ( ( attachEO.getEntityState() == STATUS_NEW ) &&
           ( !this.getAttachedDocumentId().equals( attachEO.getAttachedDocumentId() ) ) )
      {
        //if EO pk(except attchDocId) matches the current attachedDocEO pk
        if (     ( this.getEntityName().equals( attachEO.getEntityName() ) ) &&
                 ( this.getPk1Value().equals( attachEO.getPk1Value() ) ) &&
                 ( ( ( this.getPk2Value() == null ) && ( attachEO.getPk2Value() == null ) ) ||
                   ( ( this.getPk2Value() != null ) && ( attachEO.getPk2Value() != null ) &&
                     ( this.getPk2Value().equals( attachEO.getPk2Value() ) ) ) ) &&
                 ( ( ( this.getPk3Value() == null ) && ( attachEO.getPk3Value() == null ) ) ||
                   ( ( this.getPk3Value() != null ) && ( attachEO.getPk3Value() != null ) &&
                     ( this.getPk3Value().equals( attachEO.getPk3Value() ) ) ) ) &&
                 ( ( ( this.getPk4Value() == null ) && ( attachEO.getPk4Value() == null ) ) ||
                   ( ( this.getPk4Value() != null ) && ( attachEO.getPk4Value() != null ) &&
                     ( this.getPk4Value().equals( attachEO.getPk4Value() ) ) ) ) &&
                 ( ( ( this.getPk5Value() == null ) && ( attachEO.getPk5Value() == null ) ) ||
                   ( ( this.getPk5Value() != null ) && ( attachEO.getPk5Value() != null ) &&
                     ( this.getPk5Value().equals( attachEO.getPk5Value() ) )   ) ) )
        {
          Number tempSeqNum = attachEO.getSeqNum();
          if ( ( tempSeqNum != null ) && ( tempSeqNum.intValue() >= seqNum ) )
          {
            seqNum = tempSeqNum.intValue();
            seqNum++;
            sequenceNum = new Number(seqNum);
          }
        }
      }
    }
    
    return sequenceNum;
  }

}
