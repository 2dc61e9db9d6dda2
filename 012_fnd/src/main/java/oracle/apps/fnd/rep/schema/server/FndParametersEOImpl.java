/*
 * Holds one parameter row of a function as a framework entity, identified by function id, sequence
 * and overload sequence together. Besides the key, the row carries a name, direction, type,
 * precision, default value and flags. Typed accessors read and write slots 0 to 13 in the
 * inherited attribute storage, and getAttrInvokeAccessor and setAttrInvokeAccessor route access by
 * index to them. The who-column setters have empty bodies, so calls to them change nothing. Slot
 * 13 holds a related FndIrepFunctionFlavorsEOImpl entity, which is readable by index but written
 * by index only through the superclass.
 */
package oracle.apps.fnd.rep.schema.server;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.server.OAEntityDefImpl;
import oracle.apps.fnd.framework.server.OAEntityImpl;
import oracle.jbo.Key;
import oracle.jbo.domain.Date;
import oracle.jbo.server.AttributeDefImpl;
import oracle.jbo.server.EntityDefImpl;

/**
 * Row values live in the inherited attribute storage; the static state here is the cached
 * definition and the version constants.
 */
public class FndParametersEOImpl extends OAEntityImpl
{
  /**
   * Positions 0 to 13 address the slots and all appear in the getter switch, while the setter
   * switch has cases for 0 to 12 only. The numbers must stay in step with the attribute order of
   * the definition that getDefinitionObject loads.
   */
  protected static final int FUNCTIONID=0;
  protected static final int SEQUENCE=1;
  protected static final int INNERTYPESEQUENCE=2;
  protected static final int NAME=3;
  protected static final int DIRECTION=4;
  protected static final int OPTIONAL=5;
  protected static final int TYPE=6;
  protected static final int PRECISION=7;
  protected static final int NULLALLOWED=8;
  protected static final int DESCRIPTION=9;
  protected static final int DEFAULTVALUE=10;
  protected static final int DISPLAYEDFLAG=11;
  protected static final int FNOVERLOADSEQUENCE=12;
  /**
   * Slot 13 holds an entity object rather than a scalar; its accessors type it as
   * FndIrepFunctionFlavorsEOImpl.
   */
  protected static final int FNDIREPFUNCTIONFLAVORSEO=13;


  /**This is the default constructor (do not remove)
   */
  public FndParametersEOImpl()
  {
  }


  /**Gets FunctionId attribute value.
   */
  public oracle.jbo.domain.Number getFunctionId()
  {
    return (oracle.jbo.domain.Number)getAttributeInternal(FUNCTIONID);
  }

  /**Sets FunctionId attribute value.
   */
  public void setFunctionId(oracle.jbo.domain.Number value)
  {
    setAttributeInternal(FUNCTIONID, value);
  }

  /**Gets Sequence attribute value.
   */
  public oracle.jbo.domain.Number getSequence()
  {
    // Sequence is one of the three key parts; together with FunctionId and FnOverloadSequence it
    // identifies the row in createPrimaryKey.
    return (oracle.jbo.domain.Number)getAttributeInternal(SEQUENCE);
  }

  /**Sets Sequence attribute value.
   */
  public void setSequence(oracle.jbo.domain.Number value)
  {
    setAttributeInternal(SEQUENCE, value);
  }

  /**Gets Name attribute value.
   */
  public String getName()
  {
    return (String)getAttributeInternal(NAME);
  }

  /**Sets Name attribute value.
   */
  public void setName(String value)
  {
    setAttributeInternal(NAME, value);
  }

  /**Gets Direction attribute value.
   */
  public String getDirection()
  {
    return (String)getAttributeInternal(DIRECTION);
  }

  /**Sets Direction attribute value.
   */
  public void setDirection(String value)
  {
    setAttributeInternal(DIRECTION, value);
  }

  /**Gets Optional attribute value.
   */
  public String getOptional()
  {
    return (String)getAttributeInternal(OPTIONAL);
  }

  /**Sets Optional attribute value.
   */
  public void setOptional(String value)
  {
    setAttributeInternal(OPTIONAL, value);
  }

  /**Gets Precision attribute value.
   */
  public oracle.jbo.domain.Number getPrecision()
  {
    return (oracle.jbo.domain.Number)getAttributeInternal(PRECISION);
  }

  /**Sets Precision attribute value.
   */
  public void setPrecision(oracle.jbo.domain.Number value)
  {
    setAttributeInternal(PRECISION, value);
  }

  /**Gets NullAllowed attribute value.
   */
  public String getNullAllowed()
  {
    return (String)getAttributeInternal(NULLALLOWED);
  }

  /**Sets NullAllowed attribute value.
   */
  public void setNullAllowed(String value)
  {
    setAttributeInternal(NULLALLOWED, value);
  }

  /**Gets Description attribute value.
   */
  public String getDescription()
  {
    return (String)getAttributeInternal(DESCRIPTION);
  }

  /**Sets Description attribute value.
   */
  public void setDescription(String value)
  {
    setAttributeInternal(DESCRIPTION, value);
  }

  /**getAttrInvokeAccessor: generated method. Do not modify.
   */
  protected Object getAttrInvokeAccessor(int index,
                                         AttributeDefImpl attrDef) throws Exception
  {
    switch (index)
    {
      case FUNCTIONID: return getFunctionId();
      case SEQUENCE: return getSequence();
      case INNERTYPESEQUENCE: return getInnertypeSequence();
      case NAME: return getName();
      case DIRECTION: return getDirection();
      case OPTIONAL: return getOptional();
      case TYPE: return getType();
      case PRECISION: return getPrecision();
      case NULLALLOWED: return getNullAllowed();
      case DESCRIPTION: return getDescription();
      case DEFAULTVALUE: return getDefaultValue();
      case DISPLAYEDFLAG: return getDisplayedFlag();
      case FNOVERLOADSEQUENCE: return getFnOverloadSequence();
      case FNDIREPFUNCTIONFLAVORSEO: return getFndIrepFunctionFlavorsEO();
      default:   return super.getAttrInvokeAccessor(index, attrDef);
    }
  }

  /**setAttrInvokeAccessor: generated method. Do not modify.
   */
  protected void setAttrInvokeAccessor(int index, Object value,
                                       AttributeDefImpl attrDef) throws Exception
  {
    switch (index)
    {
      case FUNCTIONID:
        setFunctionId((oracle.jbo.domain.Number)value);
        return;
      case SEQUENCE:
        setSequence((oracle.jbo.domain.Number)value);
        return;
      case INNERTYPESEQUENCE:
          setInnertypeSequence((oracle.jbo.domain.Number)value);
          return;
      case NAME:
        setName((String)value);
        return;
      case DIRECTION:
        setDirection((String)value);
        return;
      case OPTIONAL:
        setOptional((String)value);
        return;
      case TYPE:
          setType((String)value);
          return;
      case PRECISION:
        setPrecision((oracle.jbo.domain.Number)value);
        return;
      case NULLALLOWED:
        setNullAllowed((String)value);
        return;
      case DESCRIPTION:
        setDescription((String)value);
        return;
      case DEFAULTVALUE:
          setDefaultValue((String)value);
          return;
      case DISPLAYEDFLAG:
          setDisplayedFlag((String)value);
          return;
      case FNOVERLOADSEQUENCE:
          setFnOverloadSequence((oracle.jbo.domain.Number)value);
          return;
      // Index 13 has no case here, so a write to FndIrepFunctionFlavorsEO by index reaches the
      // superclass rather than setFndIrepFunctionFlavorsEO.
      default: super.setAttrInvokeAccessor(index, value, attrDef);
               return;
    }
  }

  /**RCS version header. Do not modify.
   */
  public static final String RCS_ID="$Header: FndParametersEOImpl.java 120.0 2005/05/07 08:56:00 appldev noship $";

  /**Static initializer for the version info. Do not modify.
   */
  public static final boolean RCS_ID_RECORDED=
  VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.rep.schema.server");



   /**
    * This setter and the next four have empty bodies, and the class declares no slot index for any
    * who-column. Created-by, creation date, last-update date, last-updated-by and
    * last-update-login values passed in are therefore discarded.
    */
   public void setCreatedBy(oracle.jbo.domain.Number createdBy)
  {
   // do nothing
  }

  public void setCreationDate(Date creationDate)
  {
   // do nothing
  }

  public void setLastUpdateDate(Date lastUpdateDate)
  {
   // do nothing
  }

  public void setLastUpdatedBy(oracle.jbo.domain.Number lastUpdatedBy)
  {
   // do nothing
  }

  public void setLastUpdateLogin(oracle.jbo.domain.Number lastUpdateLogin)
  {
   // do nothing
  }




  /**Cached definition object.
   */
  private static OAEntityDefImpl mDefinitionObject;

  /**Retrieves definition object. Do not modify.
   */
  public synchronized static EntityDefImpl getDefinitionObject()
  {
    // Synchronized lazy lookup by full name. If the lookup yields null, the field stays null and
    // the next call tries again; otherwise the cached object is reused.
    if (mDefinitionObject == null)
    {
      mDefinitionObject = (OAEntityDefImpl)EntityDefImpl.findDefObject("oracle.apps.fnd.rep.schema.server.FndParametersEO");
    }
    return mDefinitionObject;
  }

public String getType()
{
    return (String) getAttributeInternal(TYPE);
}

public void setType(String value)
{
    setAttributeInternal(TYPE, value);
}

/**
 * InnertypeSequence is a numeric slot at position 2 and is not one of the three parts of the key
 * that createPrimaryKey builds.
 */
public oracle.jbo.domain.Number getInnertypeSequence()
{
    return (oracle.jbo.domain.Number) getAttributeInternal(INNERTYPESEQUENCE);
}

public void setInnertypeSequence(oracle.jbo.domain.Number value)
{
    setAttributeInternal(INNERTYPESEQUENCE, value);
}

public String getDefaultValue()
{
    return (String) getAttributeInternal(DEFAULTVALUE);
}

public void setDefaultValue(String value)
{
    setAttributeInternal(DEFAULTVALUE, value);
}

public String getDisplayedFlag()
{
    return (String) getAttributeInternal(DISPLAYEDFLAG);
}

public void setDisplayedFlag(String value)
{
    setAttributeInternal(DISPLAYEDFLAG, value);
}

public oracle.jbo.domain.Number getFnOverloadSequence()
{
    return (oracle.jbo.domain.Number) getAttributeInternal(FNOVERLOADSEQUENCE);
}

public void setFnOverloadSequence(oracle.jbo.domain.Number value)
{
    setAttributeInternal(FNOVERLOADSEQUENCE, value);
}


public FndIrepFunctionFlavorsEOImpl getFndIrepFunctionFlavorsEO()
{
    // The cast expects the stored object to be an FndIrepFunctionFlavorsEOImpl; an entity of
    // another class in this slot would throw ClassCastException.
    return (FndIrepFunctionFlavorsEOImpl)getAttributeInternal(FNDIREPFUNCTIONFLAVORSEO);
}

public void setFndIrepFunctionFlavorsEO(FndIrepFunctionFlavorsEOImpl value)
{
    setAttributeInternal(FNDIREPFUNCTIONFLAVORSEO, value);
}


/**Primary Key
 */
public static Key createPrimaryKey(oracle.jbo.domain.Number functionId, oracle.jbo.domain.Number sequence, oracle.jbo.domain.Number fnOverloadSequence)
{
    // Key parts are in the order functionId, sequence, fnOverloadSequence. For example, function
    // 10, sequence 2 and overload 1 give the key [10, 2, 1], so callers must pass the parts in
    // that order.
    return new Key(new Object[] { functionId, sequence, fnOverloadSequence }
    );
}

}
