package oracle.apps.fnd.rep.schema.server;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.server.OAEntityDefImpl;
import oracle.apps.fnd.framework.server.OAEntityImpl;
import oracle.jbo.Key;
import oracle.jbo.domain.Date;
import oracle.jbo.server.AttributeDefImpl;
import oracle.jbo.server.EntityDefImpl;

// ---------------------------------------------------------------------
// ---    Entity Object Implementation
// ---------------------------------------------------------------------

public class FndChildAnnotationsEOImpl extends OAEntityImpl
{
  public static final String RCS_ID = "$Header: FndChildAnnotationsEOImpl.java 120.0 2005/05/07 08:55:22 builder noship $";
  /**
   * Evaluated once, when the class is initialized, which records the version string for this
   * package.
   */
  public static final boolean RCS_ID_RECORDED = VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.rep.schema.server");

  public FndChildAnnotationsEOImpl()
  {
  }


  /**
   * definition object
   */
  private static OAEntityDefImpl mDefinitionObject;

  /**
   * Returns the entity definition object, looking it up on first use.
   */
  public static synchronized EntityDefImpl getDefinitionObject()
  {
    // The method is synchronized on the class, so the first lookup happens once and its result is
    // shared. If the lookup returns null, it is retried on the next call.
    if (mDefinitionObject == null)
    {
      mDefinitionObject = (OAEntityDefImpl) EntityDefImpl.findDefObject("oracle.apps.fnd.rep.schema.server.FndChildAnnotationsEO");
    }
    return mDefinitionObject;
  }



  /**Gets attribute value for ParentId
   */
  public oracle.jbo.domain.Number getParentId()
  {
    // The stored value must be the framework Number domain type, or this cast throws.
    return (oracle.jbo.domain.Number) getAttributeInternal(PARENTID);
  }

  /**Sets <code>value</code> as attribute value for ParentId
   */
  public void setParentId(oracle.jbo.domain.Number value)
  {
    setAttributeInternal(PARENTID, value);
  }

  /**Gets attribute value for ParentFlag
   */
  public String getParentFlag()
  {
    return (String) getAttributeInternal(PARENTFLAG);
  }

  /**Sets <code>value</code> as attribute value for ParentFlag
   */
  public void setParentFlag(String value)
  {
    setAttributeInternal(PARENTFLAG, value);
  }

  /**Gets attribute value for ChildFlag
   */
  public String getChildFlag()
  {
    return (String) getAttributeInternal(CHILDFLAG);
  }

  /**Sets <code>value</code> as attribute value for ChildFlag
   */
  public void setChildFlag(String value)
  {
    setAttributeInternal(CHILDFLAG, value);
  }

  /**Gets attribute value for Value
   */
  public String getValue()
  {
    return (String) getAttributeInternal(VALUE);
  }

  /**Sets <code>value</code> as attribute value for Value
   */
  public void setValue(String value)
  {
    setAttributeInternal(VALUE, value);
  }

  // This entity has no who-columns; the following setters ignore their values.

  public void setCreatedBy(oracle.jbo.domain.Number value)
  {
  }

  public void setCreationDate(Date value)
  {
  }

  public void setLastUpdateDate(Date value)
  {
  }

  public void setLastUpdatedBy(oracle.jbo.domain.Number value)
  {
  }

  public void setLastUpdateLogin(oracle.jbo.domain.Number value)
  {
  }

  /**getAttrInvokeAccessor: returns the attribute at the given index through its getter.
   */
  protected Object getAttrInvokeAccessor(int index,
    AttributeDefImpl attrDef) throws Exception
  {
    switch (index)
    {
      case PARENTID:
        return getParentId();
      case PARENTFLAG:
        return getParentFlag();
      case CHILDFLAG:
        return getChildFlag();
      case VALUE:
        return getValue();
      // PARENTID2 is index 4, placed after VALUE, even though it is the fourth part of the key.
      case PARENTID2:
        return getParentId2();
      default:
        return super.getAttrInvokeAccessor(index, attrDef);
    }
  }

  /**setAttrInvokeAccessor: sets the attribute at the given index through its setter.
   */
  protected void setAttrInvokeAccessor(int index,
    Object value,
    AttributeDefImpl attrDef) throws Exception
  {
    // Values are cast before the setters run. A wrong type throws a ClassCastException, and null
    // passes through.
    switch (index)
    {
      case PARENTID:
        setParentId((oracle.jbo.domain.Number) value);
        return;
      case PARENTFLAG:
        setParentFlag((String) value);
        return;
      case CHILDFLAG:
        setChildFlag((String) value);
        return;
      case VALUE:
        setValue((String) value);
        return;
      case PARENTID2:
        setParentId2((oracle.jbo.domain.Number) value);
        return;
      default:
        super.setAttrInvokeAccessor(index, value, attrDef);
        return;
    }
  }

  /**Gets attribute value for ParentId2
   */
  public oracle.jbo.domain.Number getParentId2()
  {
    return (oracle.jbo.domain.Number) getAttributeInternal(PARENTID2);
  }

  /**Sets <code>value</code> as attribute value for ParentId2
   */
  public void setParentId2(oracle.jbo.domain.Number value)
  {
    setAttributeInternal(PARENTID2, value);
  }

  /**createPrimaryKey: builds the compound primary key from its four parts.
   */
  public static Key createPrimaryKey(oracle.jbo.domain.Number parentId,
    String parentFlag,
    String childFlag,
    oracle.jbo.domain.Number parentId2)
  {
    // Key order is parentId, parentFlag, childFlag, parentId2, and Value is not part of it. So key
    // positions differ from attribute indexes: parentId2 is attribute 4 but key position 3.
    return new Key(new Object[] { parentId, parentFlag, childFlag, parentId2
      });
  }


  // Entity attribute indexes.
  protected static final int PARENTID = 0;
  protected static final int PARENTFLAG = 1;
  protected static final int CHILDFLAG = 2;
  protected static final int VALUE = 3;
  /**
   * Indexes run from 0 to 4. A new attribute needs a constant plus a case in both accessor
   * switches.
   */
  protected static final int PARENTID2 = 4;

}
