/*
 * Maps one row of an entity with ten indexed attributes to typed getters and setters for the
 * Oracle Business Components framework. The framework calls getAttrInvokeAccessor and
 * setAttrInvokeAccessor with an attribute index. Each switch sends that index to the matching
 * typed method, which reads or writes the row's stored value through getAttributeInternal or
 * setAttributeInternal using the same index constant. Indexes 8 and 9 reach related rows rather
 * than columns of this row. The entity definition is looked up by name on first request and cached
 * in a static field, and the five who-column setters accept a value and drop it.
 */
package oracle.apps.fnd.rep.schema.server;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.server.OAEntityDefImpl;
import oracle.apps.fnd.framework.server.OAEntityImpl;
import oracle.jbo.Key;
import oracle.jbo.RowIterator;
import oracle.jbo.domain.ClobDomain;
import oracle.jbo.domain.Date;
import oracle.jbo.server.AttributeDefImpl;
import oracle.jbo.server.EntityDefImpl;

public class FndIrepFunctionFlavorsEOImpl extends  OAEntityImpl
{
  /**
   * These indexes are shared by both dispatch switches and every getAttributeInternal or
   * setAttributeInternal call. Each must equal the attribute's position in the entity definition,
   * or a getter would return another attribute's value.
   */
  protected static final int FUNCTIONID           = 0;
  protected static final int USERFLAVORNAME       = 1;
  protected static final int LIFECYCLEMODE        = 2;
  protected static final int SHORTDESCRIPTION     = 3;
  protected static final int DESCRIPTION          = 4;
  protected static final int SCOPETYPE            = 5;
  protected static final int OVERLOADSEQ          = 6;
  protected static final int COMPATIBILITYFLAG    = 7;
  /**
   * Indexes 8 and 9 are accessor attributes: 8 yields one related FndFormFunctionsVLEOImpl row,
   * and 9 yields an iterator over related rows.
   */
  protected static final int FNDFORMFUNCTIONSVLEO = 8;
  protected static final int FNDPARAMETERSEO      = 9;

    
  /**
   * This is the default constructor.
   */
  public FndIrepFunctionFlavorsEOImpl()
  {
  }

  public static final String RCS_ID = "$Header: FndIrepFunctionFlavorsEOImpl.java 120.0 2005/05/07 08:55:34 builduser noship $";
  /**
   * Because the result is held in a static final field, the registration call runs once, when the
   * class is initialized.
   */
  public static final boolean RCS_ID_RECORDED = 
                                   VersionInfo.recordClassVersion(RCS_ID, 
                                   "oracle.apps.fnd.rep.schema.server");

  /**
   * Finds the entity definition by its full name on the first call and caches it. The method is
   * synchronized so that concurrent first calls do not race on the null check and the store. If
   * the lookup returns null, the next call looks it up again. The cast throws ClassCastException
   * if the definition is not an OAEntityDefImpl.
   */
  public static synchronized EntityDefImpl getDefinitionObject()
  {
    if (mDefinitionObject == null)
    {
      mDefinitionObject = (OAEntityDefImpl)EntityDefImpl.findDefObject("oracle.apps.fnd.rep.schema.server.FndIrepFunctionFlavorsEO");
    }
    return mDefinitionObject;
  }
  
  /**
   * Shared by all instances and written only inside the synchronized getDefinitionObject.
   */
  private static OAEntityDefImpl mDefinitionObject;

  // Who-column setters are intentionally no-ops for this entity.
  public void setLastUpdateLogin(oracle.jbo.domain.Number value)
  {    
  }

  /**
   * Like the other empty who-column setters, this returns without calling setAttributeInternal, so
   * the call changes no attribute value.
   */
  public void setLastUpdatedBy(oracle.jbo.domain.Number value)
  {    
  }

  public void setCreationDate(Date value)
  {    
  }

  public void setLastUpdateDate(Date value)
  {    
  }

  public void setCreatedBy(oracle.jbo.domain.Number value)
  {    
  }

  /**
   * Returns the typed getter's result for indexes 0 to 9, and passes any other index to the
   * superclass. Example: attr 6 returns getOverloadSeq(), and attr 9 returns the RowIterator from
   * getFndParametersEO().
   */
  protected Object getAttrInvokeAccessor(int attr, 
                                         AttributeDefImpl attrDef) throws
    Exception
  {
    switch (attr) 
    {
    case FUNCTIONID: 
      return getFunctionId();
    case USERFLAVORNAME: 
      return getUserFlavorName();
    case LIFECYCLEMODE: 
      return getLifecycleMode();
    case SHORTDESCRIPTION: 
      return getShortDescription();
    case DESCRIPTION: 
      return getDescription();
    case SCOPETYPE: 
      return getScopeType();
    case OVERLOADSEQ: 
      return getOverloadSeq();
    case COMPATIBILITYFLAG: 
      return getCompatibilityFlag();
    case FNDFORMFUNCTIONSVLEO:
      return getFndFormFunctionsVLEO();
    case FNDPARAMETERSEO: 
      return getFndParametersEO();
    default: 
      return super.getAttrInvokeAccessor(attr, attrDef);
    }
  }

  /**
   * Casts value to the attribute's type before calling its setter. A value of the wrong type
   * throws ClassCastException, while null passes through the cast unchanged. Indexes 8 and 9 have
   * no case here and go to the superclass.
   */
  protected void setAttrInvokeAccessor(int attr, Object value, 
                                       AttributeDefImpl attrDef) throws
    Exception
  {
    switch (attr) {
    case FUNCTIONID: 
      setFunctionId((oracle.jbo.domain.Number)value);
      return;
    case USERFLAVORNAME: 
      setUserFlavorName((String)value);
      return;
    case LIFECYCLEMODE: 
      setLifecycleMode((String)value);
      return;
    case SHORTDESCRIPTION: 
      setShortDescription((String)value);
      return;
    case DESCRIPTION: 
      setDescription((ClobDomain)value);
      return;
    case SCOPETYPE: 
      setScopeType((String)value);
      return;
    case OVERLOADSEQ: 
      setOverloadSeq((oracle.jbo.domain.Number)value);
      return;
    case COMPATIBILITYFLAG: 
      setCompatibilityFlag((String)value);
      return;
    default: 
      super.setAttrInvokeAccessor(attr, value, attrDef);
      return;
    }
  }

  public oracle.jbo.domain.Number getFunctionId()
  {
    return (oracle.jbo.domain.Number)getAttributeInternal(FUNCTIONID);
  }

  public void setFunctionId(oracle.jbo.domain.Number value)
  {
    setAttributeInternal(FUNCTIONID, value);
  }

  public String getLifecycleMode()
  {
    return (String)getAttributeInternal(LIFECYCLEMODE);
  }

  public void setLifecycleMode(String value)
  {
    setAttributeInternal(LIFECYCLEMODE, value);
  }

  /**
   * Description is held as a ClobDomain, unlike ShortDescription, which is a plain String.
   */
  public ClobDomain getDescription()
  {
    return (ClobDomain)getAttributeInternal(DESCRIPTION);
  }

  public void setDescription(ClobDomain value)
  {
    setAttributeInternal(DESCRIPTION, value);
  }

  /**
   * Returns the related row reached through index 8, not a column value of this row.
   */
  public FndFormFunctionsVLEOImpl getFndFormFunctionsVLEO()
  {
    return (FndFormFunctionsVLEOImpl)getAttributeInternal(FNDFORMFUNCTIONSVLEO);
  }

  public void setFndFormFunctionsVLEO(FndFormFunctionsVLEOImpl value)
  {
    setAttributeInternal(FNDFORMFUNCTIONSVLEO, value);
  }

  public String getScopeType()
  {
    return (String)getAttributeInternal(SCOPETYPE);
  }

  public void setScopeType(String value)
  {
    setAttributeInternal(SCOPETYPE, value);
  }

  public oracle.jbo.domain.Number getOverloadSeq()
  {
    return (oracle.jbo.domain.Number)getAttributeInternal(OVERLOADSEQ);
  }

  public void setOverloadSeq(oracle.jbo.domain.Number value)
  {
    setAttributeInternal(OVERLOADSEQ, value);
  }

  public String getCompatibilityFlag()
  {
    return (String)getAttributeInternal(COMPATIBILITYFLAG);
  }

  public void setCompatibilityFlag(String value)
  {
    setAttributeInternal(COMPATIBILITYFLAG, value);
  }

  /**
   * Returns an iterator over the related rows at index 9; this attribute has no matching typed
   * setter.
   */
  public RowIterator getFndParametersEO()
  {
    return (RowIterator)getAttributeInternal(FNDPARAMETERSEO);
  }

  public String getUserFlavorName()
  {
    return (String)getAttributeInternal(USERFLAVORNAME);
  }

  public void setUserFlavorName(String value)
  {
    setAttributeInternal(USERFLAVORNAME, value);
  }

  public String getShortDescription()
  {
    return (String)getAttributeInternal(SHORTDESCRIPTION);
  }

  public void setShortDescription(String value)
  {
    setAttributeInternal(SHORTDESCRIPTION, value);
  }
  
  /**
   * Add primary key definition that can be used to find a specific row.
   */
  public static Key createPrimaryKey(
    oracle.jbo.domain.Number functionId,
    oracle.jbo.domain.Number overloadSeq)
  {
    // Values go into the Key in the order functionId, overloadSeq. A lookup with Key [f, s]
    // matches the row whose FunctionId is f and OverloadSeq is s, so swapping the arguments would
    // look for a different row.
    return new Key(new Object[]
      {
        functionId, overloadSeq
      });
  }
}
