/*
 * Exposes one attached-document row to the view layer as typed getters and setters over twenty
 * attributes, from the attached-document id through the program update date. The constants 0 to 19
 * are the positions the framework passes to getAttrInvokeAccessor and setAttrInvokeAccessor. The
 * switches in those two methods send each position to the matching typed method, and any other
 * position goes to the superclass. The typed methods reach the stored value either by attribute
 * name or by position. getFAD gives access to the first backing entity. No state is held here
 * beyond what the superclass keeps.
 */
package oracle.apps.fnd.server;

import oracle.apps.fnd.framework.server.OAViewRowImpl;
import oracle.jbo.server.AttributeDefImpl;

/**
 * View row for attached documents, backed by the FndAttachedDocumentsEO entity.
 */
public class FndAttachedDocumentsVORowImpl extends OAViewRowImpl
{

  /**
   * Attribute positions 0 to 19. Each value must equal the attribute's index in the view
   * definition, because both accessor switches and the position-based getters and setters depend
   * on that match.
   */
  protected static final int  ATTACHEDDOCUMENTID =0;
 
  protected static final int  DOCUMENTID =1;
 
  protected static final int  SEQNUM     =2;
 
  protected static final int  ENTITYNAME =3;
 
  protected static final int  PK1VALUE   =4;
 
  protected static final int  PK2VALUE   =5;
 
  protected static final int  PK3VALUE   =6;
 
  protected static final int  PK4VALUE   =7;
 
  protected static final int  PK5VALUE   =8;
 
  protected static final int  AUTOMATICALLYADDEDFLAG =9;
 
  protected static final int  PROGRAMAPPLICATIONID= 10;
 
  protected static final int  PROGRAMID           =11;
 
  protected static final int  REQUESTID           =12;
 
  /**
   * CREATIONDATE through LASTUPDATELOGIN are also passed directly to getAttributeInternal and
   * setAttributeInternal. Changing one of them changes which stored attribute those methods read
   * and write.
   */
  protected static final int  CREATIONDATE        =13;
 
  protected static final int  CREATEDBY           =14;
 
  protected static final int LASTUPDATEDATE       =15;
 
  protected static final int LASTUPDATEDBY        =16;
 
  protected static final int LASTUPDATELOGIN      =17;
 
  /**
   * ATTACHMENTCATEGORYID and PROGRAMUPDATEDATE must stay 18 and 19. Their getters and setters pass
   * those literal numbers, not the constants, so the switch cases and the stored slot would drift
   * apart if only the constant changed.
   */
  protected static final int ATTACHMENTCATEGORYID =18;
 
  protected static final int PROGRAMUPDATEDATE    =19;
 
 public static final String RCS_ID=
"$Header: FndAttachedDocumentsVORowImpl.java 120.0 2005/05/07 11:08:36 appldev noship $";
 

  /**
   * Returns the entity at usage index 0. The cast throws ClassCastException if the first entity
   * usage is not an FndAttachedDocumentsEOImpl.
   */
  public FndAttachedDocumentsEOImpl getFAD()
  {
    return (FndAttachedDocumentsEOImpl)
      this.getEntity(0);
  }
  
  /**
   * Reads by attribute name, so the framework looks the name up to find its position. The
   * name-based methods from here through setRequestId keep working if positions are renumbered,
   * unlike the position-based methods further down.
   */
  public oracle.jbo.domain.Number getAttachedDocumentId()
  {
   return (oracle.jbo.domain.Number) getAttributeInternal("AttachedDocumentId");
  }

  public void setAttachedDocumentId(oracle.jbo.domain.Number value)
  {
    setAttributeInternal("AttachedDocumentId", value);
  }

  public oracle.jbo.domain.Number getDocumentId()
  {
     return (oracle.jbo.domain.Number) getAttributeInternal("DocumentId");
  }

  public void setDocumentId(oracle.jbo.domain.Number value)
  {
    setAttributeInternal("DocumentId", value);
  }

  public oracle.jbo.domain.Number getSeqNum()
  {
     return (oracle.jbo.domain.Number) getAttributeInternal("SeqNum");
  }

  public void setSeqNum(oracle.jbo.domain.Number value)
  {
      setAttributeInternal("SeqNum", value);
  }

  public String getEntityName()
  {
     return (String) getAttributeInternal("EntityName");
  }

  public void setEntityName(String value)
  {
    setAttributeInternal("EntityName", value);
  }

  /**
   * Pk1Value to Pk5Value are typed as String here and in setAttrInvokeAccessor, which casts to
   * String for each of these five positions.
   */
  public String getPk1Value()
  {
   return (String) getAttributeInternal("Pk1Value");
  }

  public void setPk1Value(String value)
  {
    setAttributeInternal("Pk1Value", value);
  }

  public String getPk2Value()
  {
       return (String) getAttributeInternal("Pk2Value");
  }

  public void setPk2Value(String value)
  {
    setAttributeInternal("Pk2Value", value);
  }

  public String getPk3Value()
  {
      return (String) getAttributeInternal("Pk3Value");
  }

  public void setPk3Value(String value)
  {
    setAttributeInternal("Pk3Value", value);
  }

  public String getPk4Value()
  {
    return (String) getAttributeInternal("Pk4Value");
  }

  public void setPk4Value(String value)
  {
        setAttributeInternal("Pk4Value", value);
  }

  public String getPk5Value()
  {
      return (String) getAttributeInternal("Pk5Value");
  }

  public void setPk5Value(String value)
  {
     setAttributeInternal("Pk5Value", value);
  }

  public String getAutomaticallyAddedFlag()
  {
    return (String) getAttributeInternal("AutomaticallyAddedFlag");
  }

  public void setAutomaticallyAddedFlag(String value)
  {
      setAttributeInternal("AutomaticallyAddedFlag", value);
  }

  public oracle.jbo.domain.Number getProgramApplicationId()
  {
     return (oracle.jbo.domain.Number) getAttributeInternal("ProgramApplicationId");
  }

  public void setProgramApplicationId(oracle.jbo.domain.Number value)
  {
     setAttributeInternal("ProgramApplicationId", value);
  }

  public oracle.jbo.domain.Number getProgramId()
  {
     return (oracle.jbo.domain.Number) getAttributeInternal("ProgramId");
  }

  public void setProgramId(oracle.jbo.domain.Number value)
  {
     setAttributeInternal("ProgramId", value);
  }

  public oracle.jbo.domain.Number getRequestId()
  {
      return (oracle.jbo.domain.Number) getAttributeInternal("RequestId");
  }

  public void setRequestId(oracle.jbo.domain.Number value)
  {
       setAttributeInternal("RequestId", value);
  }

  public void sampleFndAttachedDocumentsVORowImplExportable()
  {
  }

  public void sampleFndAttachedDocumentsVORowImplExportable2(String testParam1)
  {
  }

  /**Gets FND_ATTACHED_DOCUMENTS.CREATION_DATE using accessor method
  */
  public oracle.jbo.domain.Date getCreationDate()
  {
    // Reads by position CREATIONDATE (13) and skips the name lookup. The audit getters and setters
    // below work the same way.
    return (oracle.jbo.domain.Date)  getAttributeInternal(CREATIONDATE);
  }

  /**Sets <code>value</code> as the value of FND_ATTACHED_DOCUMENTS.CREATION_DATE
  */
  public void setCreationDate(oracle.jbo.domain.Date value)
  {
    setAttributeInternal(CREATIONDATE ,
                               value);
  }

  /**Gets FND_ATTACHED_DOCUMENTS.CREATED_BY using accessor method
  */
  public oracle.jbo.domain.Number getCreatedBy()
  {
    return (oracle.jbo.domain.Number)  getAttributeInternal(CREATEDBY);
  }

  /**Sets <code>value</code> as the value of FND_ATTACHED_DOCUMENTS.CREATED_BY
  */
  public void setCreatedBy(oracle.jbo.domain.Number value)
  {
    setAttributeInternal(CREATEDBY,
                               value);
  }

  /**Gets FND_ATTACHED_DOCUMENTS.LAST_UPDATE_DATE using accessor method
  */
  public oracle.jbo.domain.Date getLastUpdateDate()
  {
    return (oracle.jbo.domain.Date)  getAttributeInternal(LASTUPDATEDATE);
  }

  /**Sets <code>value</code> as the value of FND_ATTACHED_DOCUMENTS.LAST_UPDATE_DATE
  */
  public void setLastUpdateDate(oracle.jbo.domain.Date value)
  {
    setAttributeInternal(LASTUPDATEDATE,
                               value);
  }

  /**Gets FND_ATTACHED_DOCUMENTS.LAST_UPDATED_BY using accessor method
  */
  public oracle.jbo.domain.Number getLastUpdatedBy()
  {
    return (oracle.jbo.domain.Number)  getAttributeInternal(LASTUPDATEDBY);
  }

  /**Sets <code>value</code> as the value of FND_ATTACHED_DOCUMENTS.LAST_UPDATED_BY
  */
  public void setLastUpdatedBy(oracle.jbo.domain.Number value)
  {
    setAttributeInternal(LASTUPDATEDBY,
                               value);
  }

  /**Gets FND_ATTACHED_DOCUMENTS.LAST_UPDATE_LOGIN using accessor method
  */
  public oracle.jbo.domain.Number getLastUpdateLogin()
  {
    return (oracle.jbo.domain.Number)  getAttributeInternal(LASTUPDATELOGIN);
  }

  /**Sets <code>value</code> as the value of FND_ATTACHED_DOCUMENTS.LAST_UPDATE_LOGIN
  */
  public void setLastUpdateLogin(oracle.jbo.domain.Number value)
  {
     setAttributeInternal(LASTUPDATELOGIN,
                               value);
  }                              

  /**
   * Called by the framework with an attribute position, and each case returns through the typed
   * getter. For example, index 18 goes to getAttachmentCategoryId, which reads
   * getAttributeInternal(18). Every case returns, so only an unlisted index reaches the default.
   */
  @Override
  protected Object getAttrInvokeAccessor(int index, AttributeDefImpl attrDef)
                     throws Exception
  {
    switch (index)
          {
               
     case ATTACHEDDOCUMENTID : return getAttachedDocumentId();
     case DOCUMENTID        :  return getDocumentId();
     case  SEQNUM            : return getSeqNum();
     case ENTITYNAME         :return getEntityName();
     case PK1VALUE           : return getPk1Value();
     case PK2VALUE           : return getPk2Value();
     case PK3VALUE           :return getPk3Value();
     case PK4VALUE           : return getPk4Value();
     case PK5VALUE           :return getPk5Value();
     case AUTOMATICALLYADDEDFLAG: return getAutomaticallyAddedFlag();
     case  PROGRAMAPPLICATIONID: return getProgramApplicationId();
     case PROGRAMID            : return getProgramId();
     case REQUESTID            : return getRequestId();
     case CREATIONDATE : return getCreationDate();
     case CREATEDBY : return getCreatedBy();
     case LASTUPDATEDATE : return getLastUpdateDate();
     case LASTUPDATEDBY : return getLastUpdatedBy();
     case LASTUPDATELOGIN : return getLastUpdateLogin();
     case ATTACHMENTCATEGORYID : return getAttachmentCategoryId();
     case  PROGRAMUPDATEDATE :return getProgramUpdateDate();           
     // Indexes outside 0 to 19, such as 20, are passed to the superclass with the same attribute
     // definition.
     default:return super.getAttrInvokeAccessor(index,attrDef);
    
  }
  }
  
  /**
   * Write counterpart of getAttrInvokeAccessor. The value is cast to the type the setter takes, so
   * a wrongly typed value throws ClassCastException before anything is stored. A null passes every
   * cast and is stored.
   */
  @Override
  protected void setAttrInvokeAccessor(int index, Object value,
                   AttributeDefImpl attrDef)throws Exception
  {
    switch (index)
          {
                   
     case ATTACHEDDOCUMENTID : setAttachedDocumentId((oracle.jbo.domain.Number)value);
    // Each case ends with break, so one write reaches exactly one setter.
    break;
    case DOCUMENTID :   setDocumentId((oracle.jbo.domain.Number)value);
    break;
    case SEQNUM :       setSeqNum((oracle.jbo.domain.Number)value);
    break;
    case ENTITYNAME :   setEntityName((String)value);
    break;
    case PK1VALUE :     setPk1Value((String)value);
    break;
    case PK2VALUE :      setPk2Value((String)value);
    break;
    case PK3VALUE :      setPk3Value((String)value);
    break;
    case PK4VALUE :      setPk4Value((String)value);
    break;
    case PK5VALUE :      setPk5Value((String)value);
    break;
    case AUTOMATICALLYADDEDFLAG : setAutomaticallyAddedFlag((String)value);
    break;
    case PROGRAMAPPLICATIONID :  setProgramApplicationId((oracle.jbo.domain.Number)value);
    break;
    case PROGRAMID :     setProgramId((oracle.jbo.domain.Number)value);
    break;
    case REQUESTID :     setRequestId((oracle.jbo.domain.Number)value);
    break;
    case CREATIONDATE : setCreationDate((oracle.jbo.domain.Date)value);
    break;
    case CREATEDBY: setCreatedBy((oracle.jbo.domain.Number)value);
    break;
    case LASTUPDATEDATE : setLastUpdateDate((oracle.jbo.domain.Date)value);
    break;
    case LASTUPDATEDBY : setLastUpdatedBy((oracle.jbo.domain.Number)value);
    break;
    case LASTUPDATELOGIN : setLastUpdateLogin((oracle.jbo.domain.Number)value);
    break;
    case ATTACHMENTCATEGORYID : setAttachmentCategoryId((oracle.jbo.domain.Number)value);
    break;
    case PROGRAMUPDATEDATE :  setProgramUpdateDate((oracle.jbo.domain.Date)value);
    break;
    // Any position not listed is handed to the superclass unchanged.
    default:super.setAttrInvokeAccessor(index,value,attrDef);
  }
  }

  /**Gets FND_ATTACHED_DOCUMENTS.ATTACHMENT_CATEGORY_ID using accessor method
  */
  public oracle.jbo.domain.Number getAttachmentCategoryId()
  {
    // The literal 18 equals ATTACHMENTCATEGORYID, the switch case that routes here.
    return (oracle.jbo.domain.Number)  getAttributeInternal(18);
  }

  /**Sets <code>value</code> as the value of FND_ATTACHED_DOCUMENTS.ATTACHMENT_CATEGORY_ID
  */
  public void setAttachmentCategoryId(oracle.jbo.domain.Number value)
  {
    setAttributeInternal(18 ,
                               value);
  }

  /**Gets FND_ATTACHED_DOCUMENTS.PROGRAM_UPDATE_DATE using accessor method
  */
  public oracle.jbo.domain.Date getProgramUpdateDate()
  {
    // The literal 19 equals PROGRAMUPDATEDATE, the switch case that routes here.
    return (oracle.jbo.domain.Date)  getAttributeInternal(19);
  }

  /**Sets <code>value</code> as the value of FND_ATTACHED_DOCUMENTS.PROGRAM_UPDATE_DATE
  */
  public void setProgramUpdateDate(oracle.jbo.domain.Date value)
  {
    setAttributeInternal(19 ,
                               value);
  }

}
