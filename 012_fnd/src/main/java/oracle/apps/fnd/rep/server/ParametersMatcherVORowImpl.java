package oracle.apps.fnd.rep.server;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.server.OAViewRowImpl;
import oracle.apps.fnd.rep.schema.server.FndParametersEOImpl;
import oracle.jbo.server.AttributeDefImpl;

/**
 * Row of the matcher view. Each of its five attributes is reached by the index constants below,
 * not by name.
 */
public class ParametersMatcherVORowImpl extends OAViewRowImpl
{


  /**
   * These indexes must equal each attribute's position in the view definition.
   * getAttributeInternal and both accessor switches go by position, so reordering one side alone
   * returns another attribute's value or fails a cast.
   */
  protected static final int TYPE  = 0;
  protected static final int FUNCTIONID  = 1;
  protected static final int SEQUENCE  = 2;
  protected static final int INNERTYPESEQUENCE = 3;
  protected static final int FNOVERLOADSEQUENCE  =4;

  /**
   * This is the default constructor (do not remove).
   */
  public ParametersMatcherVORowImpl ()
  {
  }

  public FndParametersEOImpl getFndParametersEO()
  {
    // The row is backed by entity usage 0. The cast fails if that usage is not an
    // FndParametersEOImpl.
    return (FndParametersEOImpl)getEntity(0);
  }

  /**
   * getAttrInvokeAccessor: generated method. Do not modify.
   */
  protected Object getAttrInvokeAccessor(int index,
    AttributeDefImpl attrDef) throws Exception
  {
    // Any index without a case here goes to the superclass. A new attribute needs a constant and a
    // case in both switches.
    switch (index)
    {
      case TYPE:
        return getType();
      case FUNCTIONID:
        return getFunctionId();
      case SEQUENCE:
        return getSequence();
      case INNERTYPESEQUENCE:
        return getInnertypeSequence();
      case FNOVERLOADSEQUENCE:
        return getFnOverloadSequence();
      default:
        return super.getAttrInvokeAccessor(index, attrDef);
    }
  }

  /**
   * setAttrInvokeAccessor: generated method. Do not modify.
   */
  protected void setAttrInvokeAccessor(int index,
    Object value,
    AttributeDefImpl attrDef) throws Exception
  {
    // Each cast must match the attribute's Java type. A value of another type throws
    // ClassCastException and nothing is stored. A null passes the cast and is stored.
    switch (index)
    {
      case TYPE:
        setType((String)value);
          return;
      case FUNCTIONID:
        setFunctionId((oracle.jbo.domain.Number)value);
        return;
      case SEQUENCE:
        setSequence((oracle.jbo.domain.Number)value);
        return;
      case INNERTYPESEQUENCE:
        setInnertypeSequence((oracle.jbo.domain.Number)value);
        return;
      case FNOVERLOADSEQUENCE:
        setFnOverloadSequence((oracle.jbo.domain.Number)value);
        return;
      default:
          super.setAttrInvokeAccessor(index, value, attrDef);
        return;
    }
  }


  /**
   * Gets the attribute value for the calculated attribute FunctionId.
   * @return the FunctionId
   */
  public oracle.jbo.domain.Number getFunctionId()
  {
    return (oracle.jbo.domain.Number)getAttributeInternal(FUNCTIONID);
  }

  /**
   * Sets <code>value</code> as the attribute value for the calculated attribute FunctionId.
   * @param value value to set the FunctionId
   */
  public void setFunctionId(oracle.jbo.domain.Number value)
  {
    setAttributeInternal(FUNCTIONID, value);
  }

  /**
   * Gets the attribute value for the calculated attribute InnertypeSequence.
   * @return the InnertypeSequence
   */
  public oracle.jbo.domain.Number getInnertypeSequence()
  {
    return (oracle.jbo.domain.Number)getAttributeInternal(INNERTYPESEQUENCE);
  }

  /**
   * Sets <code>value</code> as the attribute value for the calculated attribute InnertypeSequence.
   * @param value value to set the InnertypeSequence
   */
  public void setInnertypeSequence(oracle.jbo.domain.Number value)
  {
    setAttributeInternal(INNERTYPESEQUENCE, value);
  }

  /**
   * Gets the attribute value for the calculated attribute FnOverloadSequence.
   * @return the FnOverloadSequence
   */
  public oracle.jbo.domain.Number getFnOverloadSequence()
  {
    return (oracle.jbo.domain.Number)getAttributeInternal(FNOVERLOADSEQUENCE);
  }

  /**
   * Sets <code>value</code> as the attribute value for the calculated attribute FnOverloadSequence.
   * @param value value to set the FnOverloadSequence
   */
  public void setFnOverloadSequence(oracle.jbo.domain.Number value)
  {
    setAttributeInternal(FNOVERLOADSEQUENCE, value);
  }

  /**
   * Gets the attribute value for the calculated attribute Type.
   * @return the Type
   */
  public String getType()
  {
    return (String)getAttributeInternal(TYPE);
  }

  /**
   * Sets <code>value</code> as the attribute value for the calculated attribute Type.
   * @param value value to set the Type
   */
  public void setType(String value)
  {
    setAttributeInternal(TYPE, value);
  }

  /**
   * Gets the attribute value for the calculated attribute Sequence.
   * @return the Sequence
   */
  public oracle.jbo.domain.Number getSequence()
  {
    return (oracle.jbo.domain.Number)getAttributeInternal(SEQUENCE);
  }

  /**
   * Sets <code>value</code> as the attribute value for the calculated attribute Sequence.
   * @param value value to set the Sequence
   */
  public void setSequence(oracle.jbo.domain.Number value)
  {
    setAttributeInternal(SEQUENCE, value);
  }

  public static final String RCS_ID = "$Header: ParametersMatcherVORowImpl.java 120.0 2005/05/07 08:44:50 builduser noship $";
  /**
   * This runs when the class is initialised, so the version is recorded once, on first load.
   */
  public static final boolean RCS_ID_RECORDED = VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.rep.server");
}
