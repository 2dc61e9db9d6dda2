package oracle.apps.fnd.server;

import oracle.apps.fnd.framework.server.OAViewRowImpl;
import oracle.jbo.domain.Date;
import oracle.jbo.server.AttributeDefImpl;

/**
 * View Row Implementation for the FND_LOB_ACCESS table.
 */
public class FndLobAccessVORowImpl extends OAViewRowImpl
{
  public static final String RCS_ID="$Header: FndLobAccessVORowImpl.java 120.4 2005/10/10 06:38 msmith noship $";

  /**
   * Indices must match the view attribute order. ACCESS_ID has the same value, 0, as ACCESSID in
   * FndLobAccessImpl, but the names differ, so a search for one will not find the other.
   */
  protected static final int ACCESS_ID = 0;
  protected static final int FILEID = 1;
  protected static final int TIMESTAMP = 2;

  /**
   * This is the default constructor (do not remove).
   */
  public FndLobAccessVORowImpl()
  {
  }



  /**
   * Gets the associated entity FndLobAccess.
   */
  public FndLobAccessImpl getFndLobAccess()
  {
    // Returns the first entity behind this row; the cast fails if that entity is not an
    // FndLobAccessImpl.
    return (FndLobAccessImpl)getEntity(0);
  }



  /**
   * @return the attribute ACCESS_ID
   */
  public oracle.jbo.domain.Number getACCESS_ID()
  {
    return (oracle.jbo.domain.Number)getAttributeInternal(ACCESS_ID);
  }

  /**
   * Sets <code>value</code> as attribute ACCESS_ID.
   * @param value value to set the  ACCESS_ID
   */
  public void setACCESS_ID(oracle.jbo.domain.Number value)
  {
    setAttributeInternal(ACCESS_ID, value);
  }

  /**
   * Gets the attribute value for TIMESTAMP using the alias name TIMESTAMP
   */
  public Date getTimestamp()
  {
    return (Date)getAttributeInternal(TIMESTAMP);
  }

  /**
   * Sets <code>value</code> as attribute value for TIMESTAMP using the alias name TIMESTAMP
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
    switch (index)
    {
      // The access ID is served by getACCESS_ID, not getAccessId as in the entity.
      case ACCESS_ID:
        return getACCESS_ID();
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
    switch (index)
    {
      // Values of the wrong type fail the cast with ClassCastException.
      case ACCESS_ID:
        setACCESS_ID((oracle.jbo.domain.Number)value);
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
   * Gets the attribute value for FILEID using the alias name FILEID
   */
  public oracle.jbo.domain.Number getFileId()
  {
    return (oracle.jbo.domain.Number)getAttributeInternal(FILEID);
  }

  /**
   * Sets <code>value</code> as attribute value for FILEID using the alias name FILEID
   */
  public void setFileId(oracle.jbo.domain.Number value)
  {
    setAttributeInternal(FILEID, value);
  }
}
