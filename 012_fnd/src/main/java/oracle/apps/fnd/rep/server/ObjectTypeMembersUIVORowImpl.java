package oracle.apps.fnd.rep.server;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.server.OAViewRowImpl;
import oracle.apps.fnd.rep.schema.server.FndLookupsEOImpl;
import oracle.apps.fnd.rep.schema.server.FndObjectTypeMembersEOImpl;
import oracle.jbo.server.AttributeDefImpl;

/**
 * UI View Row class for UIViewObject
 *
 */
public class ObjectTypeMembersUIVORowImpl extends OAViewRowImpl
{
  /**
   * Attribute indices 0 to 7. Each must equal the attribute's position in the view object, since
   * the accessors and both dispatch switches work by index.
   */
  protected static final int MEMBERNAME = 0;
  protected static final int TYPE = 1;
  protected static final int PRECISION = 2;
  protected static final int DATALENGTH = 3;
  protected static final int DATASCALE = 4;
  protected static final int REQUIRED = 5;
  protected static final int DESCRIPTION = 6;
  protected static final int OWNER = 7;


  /**
   * 
   * This is the default constructor (do not remove)
   */
  public ObjectTypeMembersUIVORowImpl()
  {
  }

  /**
   * 
   * Gets the associated <code>Entity</code> FndObjectTypeMembersEOImpl.
   */
  public FndObjectTypeMembersEOImpl getFndObjectTypeMembersEO()
  {
    // Entity usage 0 is FndObjectTypeMembersEO. The index must follow the order of entity usages
    // in the view object.
    return (FndObjectTypeMembersEOImpl)getEntity(0);
  }

  /**
   * 
   * Gets the attribute value for MemberName using the alias name MemberName
   */
  public String getMemberName()
  {
      return (String)getAttributeInternal(MEMBERNAME);
  }
  
  /**
   * 
   * Sets <code>value</code> as attribute value for MemberName using the alias name MemberName
   */
  public void setMemberName(String value)
  {
      setAttributeInternal(MEMBERNAME, value);
  }
  
  /**
   * 
   * Gets the attribute value for DataLength using the alias name DataLength
   */
  public oracle.jbo.domain.Number getDataLength()
  {
      // DataLength, DataScale and Precision are oracle.jbo.domain.Number; the cast fails if any
      // other type is stored.
      return (oracle.jbo.domain.Number)getAttributeInternal(DATALENGTH);
  }
  
  /**
   * 
   * Sets <code>value</code> as attribute value for DataLength using the alias name DataLength
   */
  public void setDataLength(oracle.jbo.domain.Number value)
  {
      setAttributeInternal(DATALENGTH, value);
  }
  
  /**
   * 
   * Gets the attribute value for DataScale using the alias name DataScale
   */
  public oracle.jbo.domain.Number getDataScale()
  {
      return (oracle.jbo.domain.Number)getAttributeInternal(DATASCALE);
  }
  
  /**
   * 
   * Sets <code>value</code> as attribute value for DataScale using the alias name DataScale
   */
  public void setDataScale(oracle.jbo.domain.Number value)
  {
      setAttributeInternal(DATASCALE, value);
  }
  
  /**
   * 
   * Gets the attribute value for Description using the alias name Description
   */
  public String getDescription()
  {
      return (String)getAttributeInternal(DESCRIPTION);
  }
  
  /**
   * 
   * Sets <code>value</code> as attribute value for Description using the alias name Description
   */
  public void setDescription(String value)
  {
      setAttributeInternal(DESCRIPTION, value);
  }
  
  /**
   * 
   * Gets the attribute value for Owner using the alias name Owner
   */
  public String getOwner()
  {
      return (String)getAttributeInternal(OWNER);
  }
  
  /**
   * 
   * Sets <code>value</code> as attribute value for Owner using the alias name Owner
   */
  public void setOwner(String value)
  {
      setAttributeInternal(OWNER, value);
  }
  
  /**
   * getAttrInvokeAccessor: generated method. Do not modify.
   * @param index the index identifying the attribute
   * @param attrDef the attribute
   */
  protected Object getAttrInvokeAccessor(int index, AttributeDefImpl attrDef) throws Exception 
  {
      // Maps indices to typed getters. TYPE, PRECISION and REQUIRED reach getters declared later
      // in the class.
      switch(index) 
      {
        case MEMBERNAME: 
          return getMemberName();
        case TYPE: 
          return getType();
        case PRECISION: 
          return getPrecision();
        case DATALENGTH: 
          return getDataLength();
        case DATASCALE: 
          return getDataScale();
        case REQUIRED: 
          return getRequired();
        case DESCRIPTION: 
          return getDescription();
        case OWNER: 
          return getOwner();
        default:
          // Indices beyond 7 go to the superclass unchanged.
          return super.getAttrInvokeAccessor(index, attrDef);
      }
  }
  
  /**
   * setAttrInvokeAccessor: generated method. Do not modify.
   * @param index the index identifying the attribute
   * @param value the value to assign to the attribute
   */
  protected void setAttrInvokeAccessor(int index, Object value, AttributeDefImpl attrDef) throws Exception 
  {
      // Each cast must match the setter's parameter type. A wrong type throws ClassCastException
      // before anything is stored, while null passes.
      switch(index) 
      {
        case MEMBERNAME: 
          setMemberName((String)value);
          return;
        case TYPE: 
          setType((String)value);
          return;
        case PRECISION: 
          setPrecision(((oracle.jbo.domain.Number)value));
          return;
        case DATALENGTH: 
          setDataLength(((oracle.jbo.domain.Number)value));
          return;
        case DATASCALE: 
          setDataScale(((oracle.jbo.domain.Number)value));
          return;
        case REQUIRED: 
          setRequired((String)value);
          return;
        case DESCRIPTION: 
          setDescription((String)value);
          return;
        case OWNER: 
          setOwner((String)value);
          return;
        default:
          super.setAttrInvokeAccessor(index, value, attrDef);
          return;
      }
  }

  /**
   * 
   * Gets the associated <code>Entity</code> FndLookupsEOImpl.
   */
  public FndLookupsEOImpl getFndLookupsEO()
  {
    // Entity usage 1 is FndLookupsEO. Swapping the two usages would make both entity casts fail
    // with ClassCastException.
    return (FndLookupsEOImpl)getEntity(1);
  }

  /**
   * 
   * Gets the attribute value for Type using the alias name Type
   */
  public String getType()
  {
    return (String)getAttributeInternal(TYPE);
  }

  /**
   * 
   * Sets <code>value</code> as the attribute value for Type using the
   * alias name Type
   */
  public void setType(String value)
  {
    setAttributeInternal(TYPE, value);
  }

  /**
   * 
   * Gets the attribute value for Precision using the alias name Precision
   */
  public oracle.jbo.domain.Number getPrecision()
  {
    return (oracle.jbo.domain.Number)getAttributeInternal(PRECISION);
  }

  /**
   * 
   * Sets <code>value</code> as the attribute value for Precision using the
   * alias name Precision
   */
  public void setPrecision(oracle.jbo.domain.Number value)
  {
    setAttributeInternal(PRECISION, value);
  }


  /**
   * 
   * Gets the attribute value for Required using the alias name Required
   */
  public String getRequired()
  {
    return (String)getAttributeInternal(REQUIRED);
  }

  /**
   * 
   * Sets <code>value</code> as the attribute value for Required using the
   * alias name Required
   */
  public void setRequired(String value)
  {
    setAttributeInternal(REQUIRED, value);
  }



  public static final String RCS_ID = "$Header: ObjectTypeMembersUIVORowImpl.java 120.0 2005/05/07 08:44:31 builder noship $";
  /**
   * Initializing this constant calls recordClassVersion once, when the class is initialized,
   * registering RCS_ID under this package. The boolean only holds the result.
   */
  public static final boolean RCS_ID_RECORDED = 
    VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.rep.server");

}
