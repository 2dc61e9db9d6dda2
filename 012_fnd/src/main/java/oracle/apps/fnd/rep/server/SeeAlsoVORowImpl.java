package oracle.apps.fnd.rep.server;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.server.OAViewRowImpl;
import oracle.apps.fnd.rep.schema.server.FndChildAnnotationsEOImpl;
import oracle.jbo.server.AttributeDefImpl;

/**
 * Row of the SeeAlso view. Attributes are read and written by position through the index constants
 * below. Entity usage 0 is FndChildAnnotationsEO.
 */
public class SeeAlsoVORowImpl extends OAViewRowImpl
{
  /**
   * These positions must match the attribute order of the view definition, because the accessor
   * switches and getAttributeInternal look attributes up by index. Reordering attributes without
   * renumbering these returns the wrong column.
   */
  protected static final int PARENTID = 0;
  protected static final int PARENTFLAG = 1;
  protected static final int CHILDFLAG = 2;
  protected static final int VALUE = 3;
  protected static final int PARENTID2 = 4;
  public static final String RCS_ID="$Header: SeeAlsoVORowImpl.java 120.0 2005/05/07 08:45:53 devuser noship $";
  /**
   * Evaluated once when the class loads, recording RCS_ID under the given package name.
   */
  public static final boolean RCS_ID_RECORDED =
    VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.rep");

  /**This is the default constructor (do not remove)
   */
  public SeeAlsoVORowImpl()
  {
  }

  /**
   * Gets FndChildAnnotationsEO entity object.
   * @return the FndChildAnnotationsEO
   */
  public FndChildAnnotationsEOImpl getFndChildAnnotationsEO()
  {
    // Entity usage 0 is taken to be the child annotations entity. If the view's first usage is of
    // another type, this cast throws ClassCastException.
    return (FndChildAnnotationsEOImpl)getEntity(0);
  }

  /**
   * getAttrInvokeAccessor: generated method. Do not modify.
   * @param index the index identifying the attribute
   * @param attrDef the attribute definition
   * @return the attribute value
   * @throws Exception
   */
  protected Object getAttrInvokeAccessor(int index,
                                         AttributeDefImpl attrDef) throws Exception
  {
    // Positions this class does not handle, anything past PARENTID2, are passed to the superclass.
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
    case PARENTID2:
      return getParentId2();
    default:
      return super.getAttrInvokeAccessor(index, attrDef);
    }
  }

  /**
   * setAttrInvokeAccessor: generated method. Do not modify.
   * @param index the index identifying the attribute
   * @param value the value to assign to the attribute
   * @param attrDef the attribute definition
   * @throws Exception
   */
  protected void setAttrInvokeAccessor(int index, Object value,
                                       AttributeDefImpl attrDef) throws Exception
  {
    // Each cast throws ClassCastException when the value has the wrong type. A null value passes
    // the cast and is stored as null.
    switch (index)
    {
    case PARENTID:
      setParentId((oracle.jbo.domain.Number)value);
      return;
    case PARENTFLAG:
      setParentFlag((String)value);
      return;
    case CHILDFLAG:
      setChildFlag((String)value);
      return;
    case VALUE:
      setValue((String)value);
      return;
    case PARENTID2:
      setParentId2((oracle.jbo.domain.Number)value);
      return;
    default:
      super.setAttrInvokeAccessor(index, value, attrDef);
      return;
    }
  }

  /**
   * Gets the attribute value for ParentId, using the alias name ParentId.
   * @return the value of ParentId
   */
  public oracle.jbo.domain.Number getParentId()
  {
    return (oracle.jbo.domain.Number)getAttributeInternal(PARENTID);
  }

  /**
   * Sets <code>value</code> as attribute value for ParentId, using the alias name ParentId.
   * @param value value to set the ParentId
   */
  public void setParentId(oracle.jbo.domain.Number value)
  {
    setAttributeInternal(PARENTID, value);
  }

  /**
   * Gets the attribute value for ParentFlag, using the alias name ParentFlag.
   * @return the value of ParentFlag
   */
  public String getParentFlag()
  {
    return (String )getAttributeInternal(PARENTFLAG);
  }

  /**
   * Sets <code>value</code> as attribute value for ParentFlag, using the alias name ParentFlag.
   * @param value value to set the ParentFlag
   */
  public void setParentFlag(String value)
  {
    setAttributeInternal(PARENTFLAG, value);
  }

  /**
   * Gets the attribute value for ChildFlag, using the alias name ChildFlag.
   * @return the value of ChildFlag
   */
  public String getChildFlag()
  {
    return (String )getAttributeInternal(CHILDFLAG);
  }

  /**
   * Sets <code>value</code> as attribute value for ChildFlag, using the alias name ChildFlag.
   * @param value value to set the ChildFlag
   */
  public void setChildFlag(String value)
  {
    setAttributeInternal(CHILDFLAG, value);
  }

  /**
   * Gets the attribute value for ParentId2, using the alias name ParentId2.
   * @return the value of ParentId2
   */
  public oracle.jbo.domain.Number getParentId2()
  {
    return (oracle.jbo.domain.Number)getAttributeInternal(PARENTID2);
  }

  /**
   * Sets <code>value</code> as attribute value for ParentId2, using the alias name ParentId2.
   * @param value value to set the ParentId2
   */
  public void setParentId2(oracle.jbo.domain.Number value)
  {
    setAttributeInternal(PARENTID2, value);
  }

  /**
   * Gets the attribute value for Value, using the alias name Value.
   * @return the value of Value
   */
  public String getValue()
  {
    return (String )getAttributeInternal(VALUE);
  }

  /**
   * Sets <code>value</code> as attribute value for Value, using the alias name Value.
   * @param value value to set the Value
   */
  public void setValue(String value)
  {
    setAttributeInternal(VALUE, value);
  }
}
