/*
 * Holds an entity row of four String attributes: a lookup type and code, and a parent lookup type
 * and code. Framework reads and writes by index pass through getAttrInvokeAccessor and
 * setAttrInvokeAccessor to typed accessors backed by getAttributeInternal and
 * setAttributeInternal. All four attributes make up the primary key. The entity definition is
 * found by name on first request and cached, and the five who-column setters drop their arguments.
 */
package oracle.apps.fnd.rep.schema.server;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.server.OAEntityDefImpl;
import oracle.apps.fnd.framework.server.OAEntityImpl;
import oracle.jbo.Key;
import oracle.jbo.domain.Date;
import oracle.jbo.server.AttributeDefImpl;
import oracle.jbo.server.EntityDefImpl;

public class FndLookupParentAssignsEOImpl extends  OAEntityImpl 
{
  /**
   * Indexes 0 to 3 are shared by the dispatch switches and the internal accessors. Each must equal
   * the attribute's position in the entity definition.
   */
  protected static final int LOOKUPTYPE           = 0;
  protected static final int LOOKUPCODE           = 1;
  protected static final int PARENTLOOKUPTYPE     = 2;
  protected static final int PARENTLOOKUPCODE     = 3;


  /**
   * This is the default constructor.
   */
  public FndLookupParentAssignsEOImpl()
  {
  }

  public static final String RCS_ID = "$Header: FndLookupParentAssignsEOImpl.java 120.0 2005/05/07 08:55:41 builduser noship $";
  /**
   * The static final field makes this registration run once, when the class is initialized.
   */
  public static final boolean RCS_ID_RECORDED =
                                   VersionInfo.recordClassVersion(RCS_ID,
                                   "oracle.apps.fnd.rep.schema.server");

  /**
   * Looks up the definition by full name on the first call and caches it under synchronization. A
   * null result is looked up again on the next call, and a definition that is not an
   * OAEntityDefImpl fails the cast.
   */
  public static synchronized EntityDefImpl getDefinitionObject()
  {
    if (mDefinitionObject == null)
    {
      mDefinitionObject = (OAEntityDefImpl)EntityDefImpl.findDefObject("oracle.apps.fnd.rep.schema.server.FndLookupParentAssignsEO");
    }
    return mDefinitionObject;
  }
  private static OAEntityDefImpl mDefinitionObject;

  public String getLookupType()
  {
    return (String)getAttributeInternal(LOOKUPTYPE);
  }

  public void setLookupType(String value)
  {
    setAttributeInternal(LOOKUPTYPE, value);
  }

  public String getLookupCode()
  {
    return (String)getAttributeInternal(LOOKUPCODE);
  }

  public void setLookupCode(String value)
  {
    setAttributeInternal(LOOKUPCODE, value);
  }

  public String getParentLookupType()
  {
    return (String)getAttributeInternal(PARENTLOOKUPTYPE);
  }

  public void setParentLookupType(String value)
  {
    setAttributeInternal(PARENTLOOKUPTYPE, value);
  }

  public String getParentLookupCode()
  {
    return (String)getAttributeInternal(PARENTLOOKUPCODE);
  }

  public void setParentLookupCode(String value)
  {
    setAttributeInternal(PARENTLOOKUPCODE, value);
  }

  // Who-column setters are intentionally no-ops for this entity.
  public void setCreatedBy(oracle.jbo.domain.Number createdBy)
  {
  }

  /**
   * Returns without calling setAttributeInternal, so the passed value is discarded and no
   * attribute changes.
   */
  public void setCreationDate(Date creationDate)
  {
  }

  public void setLastUpdateDate(Date lastUpdateDate)
  {
  }

  public void setLastUpdatedBy(oracle.jbo.domain.Number lastUpdatedBy)
  {
  }

  public void setLastUpdateLogin(oracle.jbo.domain.Number lastUpdateLogin)
  {
  }

  /**
   * Returns the typed getter's value for indexes 0 to 3, for example attr 3 gives
   * getParentLookupCode(). Other indexes go to the superclass.
   */
  protected Object getAttrInvokeAccessor(int attr, 
                                         AttributeDefImpl attrDef) throws
    Exception
  {
    switch (attr) {
    case LOOKUPTYPE: 
      return getLookupType();
    case LOOKUPCODE: 
      return getLookupCode();
    case PARENTLOOKUPTYPE: 
      return getParentLookupType();
    case PARENTLOOKUPCODE: 
      return getParentLookupCode();
    default: 
      return super.getAttrInvokeAccessor(attr, attrDef);
    }
  }

  /**
   * Every handled attribute is a String, so any non-String value throws ClassCastException at the
   * cast, and null passes through. Unknown indexes go to the superclass.
   */
  protected void setAttrInvokeAccessor(int attr, Object value, 
                                       AttributeDefImpl attrDef) throws
    Exception
  {
    switch (attr) {
    case LOOKUPTYPE: 
      setLookupType((String)value);
      return;
    case LOOKUPCODE: 
      setLookupCode((String)value);
      return;
    case PARENTLOOKUPTYPE: 
      setParentLookupType((String)value);
      return;
    case PARENTLOOKUPCODE: 
      setParentLookupCode((String)value);
      return;
    default: 
      super.setAttrInvokeAccessor(attr, value, attrDef);
      return;
    }
  }

  /**
   * Add primary key definition that can be used to find a specific row.
   */
  public static Key createPrimaryKey(String lookupType, String lookupCode,
                                     String parentLookupType,
                                     String parentLookupCode)
  {
    // Key order is lookupType, lookupCode, parentLookupType, parentLookupCode. Example: ("A", "X",
    // "B", "Y") finds the row linking A/X to parent B/Y, and the same code under a different
    // parent gives a different key.
    return new Key(new Object[]
      {
        lookupType, lookupCode, parentLookupType, parentLookupCode
      });
  }
}
