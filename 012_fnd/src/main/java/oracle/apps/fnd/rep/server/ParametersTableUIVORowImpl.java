package oracle.apps.fnd.rep.server;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.server.OAViewRowImpl;
import oracle.apps.fnd.rep.schema.server.FndLookupsEOImpl;
import oracle.apps.fnd.rep.util.TextConversionUtil;
import oracle.jbo.server.AttributeDefImpl;

/**
 * Row of the parameter table, with 24 attributes at indexes 0 to 23. It is backed by entity usage
 * 0 and three lookup entity usages.
 */
public class ParametersTableUIVORowImpl extends OAViewRowImpl
{

  /**
   * These indexes must equal the attribute order in the view definition. The lookup pairs are
   * 12/13, 15/16 and 19/20. REQUIRED at 14 and the flags at 17 and 18 sit between them. Inserting
   * an attribute shifts every later constant.
   */
  protected static final int FUNCTIONID  = 0;
  protected static final int SEQUENCE  = 1;
  protected static final int INNERTYPESEQUENCE = 2;
  protected static final int NAME  = 3;
  protected static final int DIRECTION  = 4;
  protected static final int OPTIONAL  = 5;
  protected static final int TYPE  = 6;
  protected static final int PRECISION  = 7;
  protected static final int NULLALLOWED  = 8;
  protected static final int DESCRIPTION  = 9;
  protected static final int DEFAULTVALUE  = 10;
  protected static final int DISPLAYDIRECTION  = 11;
  protected static final int LOOKUPTYPE = 12 ;
  protected static final int LOOKUPCODE = 13 ;
  protected static final int REQUIRED = 14;
  protected static final int LOOKUPTYPE1 = 15;
  protected static final int LOOKUPCODE1 = 16;
  protected static final int DISPLAYEDFLAG = 17;
  protected static final int DISPLAYDISPLAYEDFLAG = 18;
  protected static final int LOOKUPTYPE2 = 19;
  protected static final int LOOKUPCODE2 = 20;
  protected static final int FNOVERLOADSEQUENCE = 21;
  protected static final int IREPNAME = 22;
  protected static final int CLASSTYPE = 23;

  /**This is the default constructor (do not remove)
   */
  public ParametersTableUIVORowImpl()
  {
  }

  /**getAttrInvokeAccessor: generated method. Do not modify.
   */
  protected Object getAttrInvokeAccessor(int index, AttributeDefImpl attrDef) throws Exception
  {
    // DESCRIPTION goes through getDescription, so framework reads of that attribute also run the
    // text conversion and write the result back.
    switch (index)
    {
      case FUNCTIONID:
        return getFunctionId();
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
      case DISPLAYDIRECTION:
          return getDisplayDirection();
      case LOOKUPTYPE :
         return getLookupType();
      case LOOKUPCODE :
         return getLookupCode();
      case LOOKUPTYPE1 :
           return getLookupType1();
      case LOOKUPCODE1 :
          return getLookupCode1();
      case REQUIRED :
          return getRequired();
      case DISPLAYEDFLAG :
        return getDisplayedFlag();
      case DISPLAYDISPLAYEDFLAG :
        return getDisplayDisplayedFlag();
      case LOOKUPTYPE2 :
      return getLookupType2();
      case LOOKUPCODE2 :
      return getLookupCode2();
      case FNOVERLOADSEQUENCE  :
      return getFnOverloadSequence();
      case IREPNAME :
       return getIrepName();
      case CLASSTYPE :
       return getClassType();

      default:
         return super.getAttrInvokeAccessor(index, attrDef);
    }
  }

  /**setAttrInvokeAccessor: generated method. Do not modify.
   */
  protected void setAttrInvokeAccessor(int index, Object value, AttributeDefImpl attrDef) throws Exception
  {
    // Each cast must match the attribute type: Number for FunctionId, Sequence, InnertypeSequence,
    // Precision and FnOverloadSequence, String for the rest. Any other type throws
    // ClassCastException.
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
      case DISPLAYDIRECTION:
        setDisplayDirection((String)value);
        return;
      case LOOKUPTYPE :
        setLookupType((String)value);
        return;
      case LOOKUPCODE :
        setLookupCode((String)value);
        return;
      case LOOKUPTYPE1 :
         setLookupType1((String)value);
         return;
      case LOOKUPCODE1 :
         setLookupCode1((String)value);
         return;
      case REQUIRED :
         setRequired((String)value);
         return;
      case DISPLAYEDFLAG :
         setDisplayedFlag((String)value);
         return;
      case DISPLAYDISPLAYEDFLAG :
         setDisplayDisplayedFlag((String)value);
         return;
      case LOOKUPTYPE2 :
         setLookupType2((String)value);
          return;
      case LOOKUPCODE2 :
           setLookupCode2((String)value);
           return;
      case FNOVERLOADSEQUENCE  :
           setFnOverloadSequence((oracle.jbo.domain.Number)value);
           return;
      case IREPNAME :
           setIrepName((String)value);
           return;
      case CLASSTYPE :
           setClassType((String)value);
           return;
      default:
         super.setAttrInvokeAccessor(index, value, attrDef);
        return;
    }
  }

  public FndLookupsEOImpl getFndLookupsEO()
  {
    // Entity usages 1, 2 and 3 are the three lookup usages, in that order. Each getter casts and
    // fails if the usage at its index is not an FndLookupsEOImpl.
    return (FndLookupsEOImpl)getEntity(1);
  }

  public FndLookupsEOImpl getFndLookupsEO1()
  {
    return (FndLookupsEOImpl)getEntity(2);
  }

  public FndLookupsEOImpl getFndLookupsEO2()
  {
    return (FndLookupsEOImpl)getEntity(3);
  }




  /**Gets the attribute value for the calculated attribute FunctionId
   */
  public oracle.jbo.domain.Number getFunctionId()
  {
    return (oracle.jbo.domain.Number)getAttributeInternal(FUNCTIONID);
  }

  /**Sets <code>value</code> as attribute value for the calculated attribute FunctionId
   */
  public void setFunctionId(oracle.jbo.domain.Number value)
  {
    setAttributeInternal(FUNCTIONID, value);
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
      // Each call converts the stored text and writes the result back. The next read then converts
      // text that is already converted. So the conversion must return its input unchanged when
      // applied to its own output, or the description drifts on every read.
      String desc = (String)getAttributeInternal(DESCRIPTION);
      // The cast requires this row's view to live in ParametersTableAMImpl. In any other module
      // the read throws ClassCastException.
      ParametersTableAMImpl am = (ParametersTableAMImpl) getApplicationModule();
      // IrepName and ClassType are read from this same row. They must hold their values before
      // Description is read, or the conversion gets nulls.
      String convertedDesc = TextConversionUtil.convertParamDescription(desc, getIrepName(), getClassType(), am);
      // This write goes through setAttributeInternal, so a plain read of the description also
      // changes the row's stored value.
      setDescription(convertedDesc);
      return convertedDesc;
  }

  /**Sets <code>value</code> as attribute value for the calculated attribute Description
   */
  public void setDescription(String value)
  {
    setAttributeInternal(DESCRIPTION, value);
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

  /**Gets the attribute value for the calculated attribute LookupType
   */
  public String getLookupType()
  {
    return (String)getAttributeInternal(LOOKUPTYPE);
  }

  /**Sets <code>value</code> as attribute value for the calculated attribute LookupType
   */
  public void setLookupType(String value)
  {
    setAttributeInternal(LOOKUPTYPE, value);
  }

  /**Gets the attribute value for the calculated attribute LookupCode
   */
  public String getLookupCode()
  {
    return (String)getAttributeInternal(LOOKUPCODE);
  }

  /**Sets <code>value</code> as attribute value for the calculated attribute LookupCode
   */
  public void setLookupCode(String value)
  {
    setAttributeInternal(LOOKUPCODE, value);
  }


  /**Gets the attribute value for the calculated attribute LookupType1
   */
  public String getLookupType1()
  {
    return (String)getAttributeInternal(LOOKUPTYPE1);
  }

  /**Sets <code>value</code> as attribute value for the calculated attribute LookupType1
   */
  public void setLookupType1(String value)
  {
    setAttributeInternal(LOOKUPTYPE1, value);
  }

  /**Gets the attribute value for the calculated attribute LookupCode1
   */
  public String getLookupCode1()
  {
    return (String)getAttributeInternal(LOOKUPCODE1);
  }

  /**Sets <code>value</code> as attribute value for the calculated attribute LookupCode1
   */
  public void setLookupCode1(String value)
  {
    setAttributeInternal(LOOKUPCODE1, value);
  }

  /**Gets the attribute value for the calculated attribute DisplayedFlag
   */
  public String getDisplayedFlag()
  {
    return (String)getAttributeInternal(DISPLAYEDFLAG);
  }

  /**Sets <code>value</code> as attribute value for the calculated attribute DisplayedFlag
   */
  public void setDisplayedFlag(String value)
  {
    setAttributeInternal(DISPLAYEDFLAG, value);
  }

  /**Gets the attribute value for the calculated attribute LookupType2
   */
  public String getLookupType2()
  {
    return (String)getAttributeInternal(LOOKUPTYPE2);
  }

  /**Sets <code>value</code> as attribute value for the calculated attribute LookupType2
   */
  public void setLookupType2(String value)
  {
    setAttributeInternal(LOOKUPTYPE2, value);
  }

  /**Gets the attribute value for the calculated attribute LookupCode2
   */
  public String getLookupCode2()
  {
    return (String)getAttributeInternal(LOOKUPCODE2);
  }

  /**Sets <code>value</code> as attribute value for the calculated attribute LookupCode2
   */
  public void setLookupCode2(String value)
  {
    setAttributeInternal(LOOKUPCODE2, value);
  }

  /**Gets the attribute value for the calculated attribute FnOverloadSequence
   */
  public oracle.jbo.domain.Number getFnOverloadSequence()
  {
    return (oracle.jbo.domain.Number)getAttributeInternal(FNOVERLOADSEQUENCE);
  }

  public void setFnOverloadSequence(oracle.jbo.domain.Number value)
  {
    setAttributeInternal(FNOVERLOADSEQUENCE, value);
  }

  /**
   * Passed to the description conversion as one of its inputs.
   */
  public String getIrepName()
  {
    return (String) getAttributeInternal(IREPNAME);
  }


  public void setIrepName(String value)
  {
    setAttributeInternal(IREPNAME, value);
  }

  /**Gets the attribute value for the calculated attribute ClassType
     */
    public String getClassType()
    {
      // Also passed to the description conversion, together with IrepName.
      return (String)getAttributeInternal(CLASSTYPE);
    }

    /**Sets <code>value</code> as attribute value for the calculated attribute ClassType
     */
    public void setClassType(String value)
    {
      setAttributeInternal(CLASSTYPE, value);
    }

  /**Gets the attribute value for the calculated attribute Sequence
   */
  public oracle.jbo.domain.Number getSequence()
  {
    return (oracle.jbo.domain.Number)getAttributeInternal(SEQUENCE);
  }

  /**Sets <code>value</code> as attribute value for the calculated attribute Sequence
   */
  public void setSequence(oracle.jbo.domain.Number value)
  {
    setAttributeInternal(SEQUENCE, value);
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

  /**Gets the attribute value for the calculated attribute DisplayDirection
   */
  public String getDisplayDirection()
  {
    return (String)getAttributeInternal(DISPLAYDIRECTION);
  }

  /**Sets <code>value</code> as attribute value for the calculated attribute DisplayDirection
   */
  public void setDisplayDirection(String value)
  {
    setAttributeInternal(DISPLAYDIRECTION, value);
  }

   /**Gets the attribute value for the calculated attribute Required
   */
  public String getRequired()
  {
    return (String)getAttributeInternal(REQUIRED);
  }

  /**Sets <code>value</code> as attribute value for the calculated attribute Required
   */
  public void setRequired(String value)
  {
    setAttributeInternal(REQUIRED, value);
  }

  /**Gets the attribute value for the calculated attribute DisplayDisplayedFlag
   */
  public String getDisplayDisplayedFlag()
  {
    return (String)getAttributeInternal(DISPLAYDISPLAYEDFLAG);
  }

  /**Sets <code>value</code> as attribute value for the calculated attribute DisplayDisplayedFlag
   */
  public void setDisplayDisplayedFlag(String value)
  {
    setAttributeInternal(DISPLAYDISPLAYEDFLAG, value);
  }

  public static final String RCS_ID = "$Header: ParametersTableUIVORowImpl.java 120.0 2005/05/07 08:45:10 builduser noship $";
  public static final boolean RCS_ID_RECORDED = VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.rep.server");
}
