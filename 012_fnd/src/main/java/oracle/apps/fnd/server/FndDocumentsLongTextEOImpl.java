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
import oracle.jbo.server.EntityDefImpl;
import oracle.jbo.server.TransactionEvent;

// ---------------------------------------------------------------------
// ---    Custom code may be added to this class.
// ---    Warning: Do not modify method signatures of generated methods.
// ---------------------------------------------------------------------
public class FndDocumentsLongTextEOImpl extends OAEntityImpl 
{

  /**
   * Positions of the attributes in the entity definition. getAttributeInternal(MEDIAID) reads by
   * position, so reordering the definition changes what each accessor returns.
   */
  protected static final int MEDIAID = 0;
  protected static final int LONGTEXT = 1;
  protected static final int APPSOURCEVERSION = 2;


  /**

   *This is the default constructor (do not remove)
   */
  public FndDocumentsLongTextEOImpl()
  {
  }

  /**
   * Retrieves the entity definition object for this entity.
   */
  public static synchronized EntityDefImpl getDefinitionObject()
  {
    // The definition is cached after the first lookup. Because the method is synchronized,
    // concurrent first calls perform the lookup only once.
    if (mDefinitionObject == null)
    {
      mDefinitionObject = (OAEntityDefImpl)EntityDefImpl.findDefObject("oracle.apps.fnd.server.FndDocumentsLongTextEO");
    }
    return mDefinitionObject;
  }

  /**
   * Add attribute defaulting logic in this method.
   */
  public void create(AttributeList attributeList)
  {
    // The superclass create runs first, so the new row exists before its key and version are set.
    super.create(attributeList);
    OADBTransactionImpl txn = (OADBTransactionImpl)this.getOADBTransaction();
    // Each create draws a new sequence value. A value drawn for an entity that is never committed
    // is not reused, so gaps in MediaId are expected.
    String sql = "select fnd_documents_long_text_s.nextval from dual";
    try
    {
      ViewObject fndLongTextSeqVO = txn.createViewObjectFromQueryStmt(sql);
      oracle.jbo.domain.Number mediaId = null;
      // The loop keeps the value from the last row; the query yields a single row.
      while (fndLongTextSeqVO.hasNext())
      {
        Row flRow = fndLongTextSeqVO.next();
        mediaId = (oracle.jbo.domain.Number)flRow.getAttribute(0);
      }
      // No row means no key. An error is raised instead of leaving an entity without a MediaId.
      if (mediaId == null)
      {
        throw new OAException("AK", "AK_CANNOT_GET_LONGTEXTID");
      }
      this.setMediaId(mediaId);
      this.setAppSourceVersion("OA Phase 4.3"); 
      // The temporary view object is dropped once the value has been read.
      fndLongTextSeqVO.remove();
    }
    catch (Exception e)
    {
      // Any failure above, including the missing-value error, is rethrown with the same message
      // and the original exception as its cause.
      throw new OAException("AK", "AK_CANNOT_GET_LONGTEXTID", e); 
    }    
  }

  /**
   * Removes this entity.
   */
  public void remove()
  {
    super.remove();
  }
	
	/**
   * 
   * Used by the composite view to trap the case of a user who
   * (disabled and) re-enabled an image after having pressed the
   * delete button.
   * If a flag is set in the transaction to signal "parent file was
   * successfully deleted", the 'DELETED' error is trapped here.
   * The error is thrown in any other case.
   */
  public void lock()
  {
    try
    {
      super.lock();
    }
    catch(OAException oae)
    {  
      // Only the deleted-record error from product FND is examined. Every other lock failure
      // propagates unchanged.
      if ("FND_RECORD_DELETED_ERROR".equals(oae.getMessageName()) && "FND".equals(oae.getProductCode()) )
      {  
         // keep the session value / don't remove it
         // unless the flag says 'delete was performed)
        String parentDeleted = (String)getOADBTransaction().getValue("oaFndAttachDocDeleteSuccess");
        // The flag is only read here, not cleared, so doDML can still see it for the delete that
        // follows.
        if ("Y".equals(parentDeleted))    
        {
          // don't throw!! this is a semaphore for the 
         // fact that we are in the delete-then-reactivate case
        }
        else
        {
          throw oae;
        }
      }
      else
      {
        throw oae;
      } 
    }  
  }
	
  /**
   * 
   * Used by the composite view for the delete-then-reactivate case:
   * if the transaction flag signals that the parent file was
   * successfully deleted, the delete is skipped and the flag is cleared.
   * @param dmlOperation
   * @param e
   */
  public void doDML(int dmlOperation, TransactionEvent e)
  {  
    // normal checking of dep. child rows on deletion of master
    // will fail if the view obj. row has only been (re)activated in the
    // session; it's not enough to reset the flag in FndAttachDocVOImpl/FndAttachDocEOImpl
    // but rather it's necessary to check the flag here so that to allow delete.
    String parentDeleted = (String)getOADBTransaction().getValue("oaFndAttachDocDeleteSuccess");
    // 3 is the delete operation code (EntityImpl.DML_DELETE). Inserts and updates always run the
    // normal DML.
    if (3 == dmlOperation && "Y".equals(parentDeleted))
    {    
      // Clearing the flag means only the first delete that sees it is skipped. A later delete in
      // the same transaction runs normally.
      getOADBTransaction().removeValue("oaFndAttachDocDeleteSuccess");
    }
    else
    {
      super.doDML(dmlOperation, e);
    }
  }
  
	/**
	 * Gets the attribute value for MediaId, using the alias name MediaId
	 */
	public oracle.jbo.domain.Number getMediaId() {
		return (oracle.jbo.domain.Number)getAttributeInternal(MEDIAID);
	}

	/**
	 * Sets <code>value</code> as the attribute value for MediaId
	 */
	public void setMediaId(oracle.jbo.domain.Number value) {
		setAttributeInternal(MEDIAID, value);
	}

	/**
	 * Gets the attribute value for LongText, using the alias name LongText
	 */
	public String getLongText() {
		return (String)getAttributeInternal(LONGTEXT);
	}

	/**
	 * Sets <code>value</code> as the attribute value for LongText
	 */
	public void setLongText(String value) {
		setAttributeInternal(LONGTEXT, value);
	}

	/**
	 * Gets the attribute value for AppSourceVersion, using the alias name AppSourceVersion
	 */
	public String getAppSourceVersion() {
		return (String)getAttributeInternal(APPSOURCEVERSION);
	}

	/**
	 * Sets <code>value</code> as the attribute value for AppSourceVersion
	 */
	public void setAppSourceVersion(String value) {
		setAttributeInternal(APPSOURCEVERSION, value);
	}


	/**
	 * The who-column setters are empty, so any value passed to them is discarded.
	 */
	public void setCreationDate(Date _cmcCreationDate) {}

	public void setCreatedBy(oracle.jbo.domain.Number _cmcCreatedBy) {}

	public void setLastUpdateDate(Date _cmcLastUpdateDate) {}

	public void setLastUpdatedBy(oracle.jbo.domain.Number _cmcLastUpdatedBy) {}

	public void setLastUpdateLogin(oracle.jbo.domain.Number _cmcLastUpdateLogin) {}


	/**
	 * @param mediaId key constituent

	 * @return a Key object based on given key constituents.
	 */
	public static Key createPrimaryKey(oracle.jbo.domain.Number mediaId) {
		// This is a single-part key matching the one key attribute, MediaId. A null argument gives
		// a key holding null.
		return new Key(new Object[] {mediaId}
					   );
	}

  private static OAEntityDefImpl mDefinitionObject;

  public static final String RCS_ID="$Header: FndDocumentsLongTextEOImpl.java 120.1 2006/05/24 13:58:00 devuser1 noship $";


}
