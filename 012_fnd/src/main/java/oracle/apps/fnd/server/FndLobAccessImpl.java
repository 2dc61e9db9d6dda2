package oracle.apps.fnd.server;

import oracle.apps.fnd.framework.server.OAEntityDefImpl;
import oracle.apps.fnd.framework.server.OAEntityImpl;
import oracle.jbo.AttributeList;
import oracle.jbo.Key;
import oracle.jbo.domain.Date;
import oracle.jbo.server.AttributeDefImpl;
import oracle.jbo.server.EntityDefImpl;
import oracle.jbo.server.TransactionEvent;

/**
 * Entity object for the FND_LOB_ACCESS table.
 * The standard WHO column setters do nothing for this entity.
 */
public class FndLobAccessImpl extends OAEntityImpl
{
  /**
   * Attribute indices; they must follow the attribute order of the FndLobAccess entity definition,
   * since the accessors and both dispatch switches read by index.
   */
  protected static final int ACCESSID = 0;
  protected static final int FILEID = 1;
  protected static final int TIMESTAMP = 2;

  public static final String RCS_ID="$Header: FndLobAccessImpl.java 120.4 2005/10/11 04:22 msmith noship $";

  /**
   * This is the default constructor (do not remove).
   */
  public FndLobAccessImpl()
  {
  }

  /**
   * Cached definition, loaded once on first use and shared by all instances.
   */
  private static OAEntityDefImpl mDefinitionObject;

  /**
   * Returns the definition object for this entity.
   */
  public static synchronized EntityDefImpl getDefinitionObject()
  {
    // The method is synchronized, so concurrent first calls load the definition only once.
    if (mDefinitionObject == null)
    {
      // Looked up by full definition name, which must match the entity definition's name.
      mDefinitionObject = (OAEntityDefImpl)EntityDefImpl.findDefObject("oracle.apps.fnd.server.FndLobAccess");
    }
    return mDefinitionObject;
  }



  /**
   * Gets the attribute value for ACCESS_ID
   */
  public oracle.jbo.domain.Number getAccessId()
  {
    return (oracle.jbo.domain.Number)getAttributeInternal(ACCESSID);
  }

  /**
   * Sets <code>value</code> as attribute value for ACCESS_ID
   */
  public void setAccessId(oracle.jbo.domain.Number value)
  {
    setAttributeInternal(ACCESSID, value);
  }

  /**
   * Gets the attribute value for FILE_ID
   */
  public oracle.jbo.domain.Number getFileId()
  {
    return (oracle.jbo.domain.Number)getAttributeInternal(FILEID);
  }

  /**
   * Sets <code>value</code> as attribute value for FILE_ID
   */
  public void setFileId(oracle.jbo.domain.Number value)
  {
    setAttributeInternal(FILEID, value);
  }

  /**
   * Gets the attribute value for TIMESTAMP
   */
  public Date getTimestamp()
  {
    return (Date)getAttributeInternal(TIMESTAMP);
  }

  /**
   * Sets <code>value</code> as attribute value for TIMESTAMP
   */
  public void setTimestamp(Date value)
  {
    setAttributeInternal(TIMESTAMP, value);
  }

  /**
   * getAttrInvokeAccessor: generated method. Do not modify.
   */
  protected Object getAttrInvokeAccessor(int index, AttributeDefImpl attrDef) throws Exception
  {
    // Maps framework indices to typed getters; indices other than 0 to 2 go to the superclass.
    switch (index)
    {
      case ACCESSID:
        return getAccessId();
      case FILEID:
        return getFileId();
      case TIMESTAMP:
        return getTimestamp();
      default:
        return super.getAttrInvokeAccessor(index, attrDef);
    }
  }

  /**
   * setAttrInvokeAccessor: generated method. Do not modify.
   */
  protected void setAttrInvokeAccessor(int index, Object value, AttributeDefImpl attrDef) throws Exception
  {
    // Each value is cast to the attribute's type; a value of another type throws
    // ClassCastException.
    switch (index)
    {
      case ACCESSID:
        setAccessId((oracle.jbo.domain.Number)value);
        return;
      case FILEID:
        setFileId((oracle.jbo.domain.Number)value);
        return;
      case TIMESTAMP:
        setTimestamp((Date)value);
        return;
      default:
        super.setAttrInvokeAccessor(index, value, attrDef);
        return;
    }
  }

  /**
   * Ignored; this entity does not store the WHO column.
   * @param lastUpdateLogin ignored
   */
  public void setLastUpdateLogin(oracle.jbo.domain.Number lastUpdateLogin)
  {
  }

  /**
   * Ignored; this entity does not store the WHO column.
   * @param lastUpdatedBy ignored
   */
  public void setLastUpdatedBy(oracle.jbo.domain.Number lastUpdatedBy)
  {
  }

  /**
   * Ignored; this entity does not store the WHO column.
   * @param lastUpdateDate ignored
   */
  public void setLastUpdateDate(Date lastUpdateDate)
  {
  }

  /**
   * Ignored; this entity does not store the WHO column.
   * @param createdBy ignored
   */
  public void setCreatedBy(oracle.jbo.domain.Number createdBy)
  {
  }

  /**
   * Ignored; this entity does not store the WHO column.
   * @param creationdate ignored
   */
  public void setCreationDate(Date creationdate)
  {
  }

/**
   * Create a primary key from the input parameters.  Especially useful
   * when building Entity finders.
   * @param accessId The attribute input parameter of type oracle.jbo.domain.Number
   * @return Key - the constructed key from the input parameters.
   */
  public static Key createPrimaryKey(oracle.jbo.domain.Number accessId)
  {
    // The key holds only the access ID, so that attribute alone identifies a row.
    return new Key(new Object[] {accessId});
  }

  /**
   * Initializes a new entity with the default behavior.
   * @param attributeList  list of items containing name/value pairs to insert into object.
   */
  public void create(AttributeList attributeList)
  {
       // Delegates unchanged to the superclass, as do remove, validateEntity and lock below.
       super.create(attributeList);
  }

  /**
   * Removes the entity with the default behavior.
   */
  public void remove()
  {
       super.remove();
  }

  /**
   * Performs the default entity-level validation.
   */
  protected void validateEntity() {
    super.validateEntity();
  }

  /**
   * Locks the entity with the default behavior.
   */
  public void lock()
  {
    super.lock();
  }

  /**
   * doDML: operation = DML_INSERT means create, DML_UPDATE means update, DML_DELETE means delete.
   * @param operation the DML operation
   * @param e TransactionEvent from framework by which this method is called.
   */
  protected void doDML(int operation, TransactionEvent e)
  {
    // The WHO setters in this class are empty, so values the framework assigns to those columns
    // never reach the entity before this DML runs. The rest is the superclass default.
    super.doDML(operation,e);
  }
}
