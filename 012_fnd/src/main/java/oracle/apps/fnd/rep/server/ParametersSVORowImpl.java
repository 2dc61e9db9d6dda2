package oracle.apps.fnd.rep.server;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.server.OAViewRowImpl;
import oracle.apps.fnd.rep.schema.server.FndParametersEOImpl;
import oracle.jbo.server.AttributeDefImpl;

/**
 * Row of the parameter view, with thirteen attributes at indexes 0 to 12.
 */
public class ParametersSVORowImpl extends OAViewRowImpl
{


  /**
   * This order differs from the other row classes in this package. Here METHODID is 0 and SEQUENCE
   * is 2, while in the matcher row TYPE is 0 and in the table row FUNCTIONID is 0. So these
   * constants can never be shared between row classes. Each value must equal the attribute's
   * position in this view's definition.
   */
  protected static final int METHODID  = 0;
  protected static final int FNOVERLOADSEQUENCE  = 1;
  protected static final int SEQUENCE  = 2;
  protected static final int INNERTYPESEQUENCE = 3;
  protected static final int NAME  = 4;
  protected static final int DIRECTION  = 5;
  protected static final int OPTIONAL  = 6;
  protected static final int TYPE  = 7;
  protected static final int PRECISION  = 8;
  protected static final int NULLALLOWED  = 9;
  protected static final int DESCRIPTION  = 10;
  protected static final int DEFAULTVALUE  = 11;
  protected static final int DISPLAYEDFLAG = 12 ;

  /**This is the default constructor (do not remove)
   */
  public ParametersSVORowImpl()
  {
  }

  public FndParametersEOImpl getFndParametersEO()
  {
    // Entity usage 0 backs the row. The cast fails if that usage is of another entity type.
    return (FndParametersEOImpl)getEntity(0);
  }





  public oracle.jbo.domain.Number getSequence()
  {
    return (oracle.jbo.domain.Number)getAttributeInternal(SEQUENCE);
  }

  /**Sets <code>value</code> as attribute value for Sequence
   */
  public void setSequence(oracle.jbo.domain.Number value)
  {
    setAttributeInternal(SEQUENCE, value);
  }

  /**Gets the attribute value for the calculated attribute InnertypeSequence
   */
  public oracle.jbo.domain.Number getInnertypeSequence()
  {
    return (oracle.jbo.domain.Number)getAttributeInternal(INNERTYPESEQUENCE);
  }

  /**Sets <code>value</code> as attribute value for the calculated attribute InnertypeSequence
   */
  public void setInnertypeSequence(oracle.jbo.domain.Number value)
  {
    setAttributeInternal(INNERTYPESEQUENCE, value);
  }


  /**Gets the attribute value for the calculated attribute Name
   */
  public String getName()
  {
    return (String)getAttributeInternal(NAME);
  }

  /**Sets <code>value</code> as attribute value for the calculated attribute Name
   */
  public void setName(String value)
  {
    setAttributeInternal(NAME, value);
  }

  /**Gets the attribute value for the calculated attribute Direction
   */
  public String getDirection()
  {
    return (String)getAttributeInternal(DIRECTION);
  }

  /**Sets <code>value</code> as attribute value for the calculated attribute Direction
   */
  public void setDirection(String value)
  {
    setAttributeInternal(DIRECTION, value);
  }

  /**Gets the attribute value for the calculated attribute Optional
   */
  public String getOptional()
  {
    return (String)getAttributeInternal(OPTIONAL);
  }

  /**Sets <code>value</code> as attribute value for the calculated attribute Optional
   */
  public void setOptional(String value)
  {
    setAttributeInternal(OPTIONAL, value);
  }

  /**Gets the attribute value for the calculated attribute Type
   */
  public String getType()
  {
    return (String)getAttributeInternal(TYPE);
  }

  /**Sets <code>value</code> as attribute value for the calculated attribute Type
   */
  public void setType(String value)
  {
    setAttributeInternal(TYPE, value);
  }

  /**Gets the attribute value for the calculated attribute Precision
   */
  public oracle.jbo.domain.Number getPrecision()
  {
    return (oracle.jbo.domain.Number)getAttributeInternal(PRECISION);
  }

  /**Sets <code>value</code> as attribute value for the calculated attribute Precision
   */
  public void setPrecision(oracle.jbo.domain.Number value)
  {
    setAttributeInternal(PRECISION, value);
  }

  /**Gets the attribute value for the calculated attribute NullAllowed
   */
  public String getNullAllowed()
  {
    return (String)getAttributeInternal(NULLALLOWED);
  }

  /**Sets <code>value</code> as attribute value for the calculated attribute NullAllowed
   */
  public void setNullAllowed(String value)
  {
    setAttributeInternal(NULLALLOWED, value);
  }

  /**Gets the attribute value for the calculated attribute Description
   */
  public String getDescription()
  {
    return (String)getAttributeInternal(DESCRIPTION);
  }

  /**Sets <code>value</code> as attribute value for the calculated attribute Description
   */
  public void setDescription(String value)
  {
    setAttributeInternal(DESCRIPTION, value);
  }

  /**getAttrInvokeAccessor: generated method. Do not modify.
   */
  protected Object getAttrInvokeAccessor(int index, AttributeDefImpl attrDef) throws Exception
  {
    // DEFAULTVALUE and DISPLAYEDFLAG are cases here too. Each constant needs a case in this switch
    // and in setAttrInvokeAccessor. Otherwise the index falls to the superclass, and framework
    // reads and writes skip these getters and setters.
    switch (index)
    {
      case METHODID:
        return getMethodId();
      case FNOVERLOADSEQUENCE:
        return getFnOverloadSequence();
      case SEQUENCE:
        return getSequence();
      case INNERTYPESEQUENCE:
        return getInnertypeSequence();
      case NAME:
        return getName();
      case DIRECTION:
        return getDirection();
      case OPTIONAL:
        return getOptional();
      case TYPE:
        return getType();
      case PRECISION:
        return getPrecision();
      case NULLALLOWED:
        return getNullAllowed();
      case DESCRIPTION:
        return getDescription();
      case DEFAULTVALUE:
        return getDefaultValue();
      case DISPLAYEDFLAG :
      	return getDisplayedFlag();
      default:
        return super.getAttrInvokeAccessor(index, attrDef);
    }
  }

  /**setAttrInvokeAccessor: generated method. Do not modify.
   */
  protected void setAttrInvokeAccessor(int index, Object value, AttributeDefImpl attrDef) throws Exception
  {
    // Each cast must match the attribute's type: Number for ids, sequences and precision, String
    // for the rest. A wrong type throws ClassCastException before the value is stored. A null
    // passes the cast.
    switch (index)
    {
      case METHODID:
        setMethodId((oracle.jbo.domain.Number)value);
        return;

      case FNOVERLOADSEQUENCE:
        setFnOverloadSequence((oracle.jbo.domain.Number)value);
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

      case DISPLAYEDFLAG :
        setDisplayedFlag((String)value);
        return;

      default:
        super.setAttrInvokeAccessor(index, value, attrDef);
        return;
    }
  }

  /**Gets the attribute value for the calculated attribute DefaultValue
   */
  public String getDefaultValue()
  {
    return (String)getAttributeInternal(DEFAULTVALUE);
  }

  /**Sets <code>value</code> as attribute value for the calculated attribute DefaultValue
   */
  public void setDefaultValue(String value)
  {
    setAttributeInternal(DEFAULTVALUE, value);
  }

  /**Gets the attribute value for the calculated attribute MethodId
   */
  public oracle.jbo.domain.Number getMethodId()
  {
    return (oracle.jbo.domain.Number)getAttributeInternal(METHODID);
  }

  /**Sets <code>value</code> as attribute value for the calculated attribute MethodId
   */
  public void setMethodId(oracle.jbo.domain.Number value)
  {
    setAttributeInternal(METHODID, value);
  }

  /**
   * The flag is kept as a String. No check on its allowed values is made here.
   */
  public String getDisplayedFlag()
  {
    return (String)getAttributeInternal(DISPLAYEDFLAG );
  }

  /**Sets <code>value</code> as attribute value for the calculated attribute DisplayedFlag
   */
  public void setDisplayedFlag(String value)
  {
    setAttributeInternal(DISPLAYEDFLAG , value);
  }

  /**Gets the attribute value for the calculated attribute FnOverloadSequence
   */
  public oracle.jbo.domain.Number getFnOverloadSequence()
  {
    return (oracle.jbo.domain.Number)getAttributeInternal(FNOVERLOADSEQUENCE);
  }

  /**Sets <code>value</code> as attribute value for the calculated attribute FnOverloadSequence
   */
  public void setFnOverloadSequence(oracle.jbo.domain.Number value)
  {
    setAttributeInternal(FNOVERLOADSEQUENCE, value);
  }

  public static final String RCS_ID = "$Header: ParametersSVORowImpl.java 120.0 2005/05/07 08:44:58 builduser noship $";
  public static final boolean RCS_ID_RECORDED = VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.rep.server");
}
