package oracle.apps.fnd.rep.server;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.server.OAViewRowImpl;
import oracle.apps.fnd.rep.schema.server.FndIrepClassesVLEOImpl;
import oracle.apps.fnd.rep.schema.server.FndIrepDocumentsInterfacesEOImpl;
import oracle.apps.fnd.rep.schema.server.FndObjectsVLEOImpl;
import oracle.jbo.server.AttributeDefImpl;

/**
 * Row for the interface locator view, with four attributes addressed by index 0 to 3.
 */
public class InterfaceLocatorVORowImpl extends OAViewRowImpl 
{
  /**
   * These indexes must follow the order of the view's attributes. Unlike the details row, the
   * accessors below use these constants, so renumbering here is enough to keep them in step.
   */
  protected static final int CLASSID = 0;
  protected static final int ASSOCCLASSID = 1;
  protected static final int CLASSTYPE = 2;
  protected static final int SRCTABLE = 3;

	public static final String RCS_ID="$Header: InterfaceLocatorVORowImpl.java 120.0 2005/05/07 08:42:00 appldev noship $";
  public static final boolean RCS_ID_RECORDED =     VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.rep.server");
  /**
   * This is the default constructor (do not remove)
   */
  public InterfaceLocatorVORowImpl() 
  {
  }

  /**
   * Gets FndObjectsVLEO entity object.
   */
  public FndObjectsVLEOImpl getFndObjectsVLEO() 
  {
    return (FndObjectsVLEOImpl)getEntity(0);
  }

  /**
   * getAttrInvokeAccessor: generated method. Do not modify.
   */
  protected Object getAttrInvokeAccessor(int index, 
    AttributeDefImpl attrDef) throws Exception 
  {
    // Indexes 0 to 3 are handled here, and every other index goes to OAViewRowImpl.
    switch (index) 
    {
    case CLASSID:
        return getClassId();
    case ASSOCCLASSID:
        return getAssocClassId();
    case CLASSTYPE:
        return getClassType();
    case SRCTABLE:
        return getSrcTable();
    default:
        return super.getAttrInvokeAccessor(index, attrDef);
    }
  }

  /**
   * setAttrInvokeAccessor: generated method. Do not modify.
   */
  protected void setAttrInvokeAccessor(int index, Object value, 
    AttributeDefImpl attrDef) throws Exception 
  {
    // The cast fixes the accepted type per index: Number for CLASSID and ASSOCCLASSID, String for
    // the rest. A value of another type throws ClassCastException before it is stored.
    switch (index) 
    {
    case CLASSID:
        setClassId((oracle.jbo.domain.Number)value);
        return;
    case ASSOCCLASSID:
        setAssocClassId((oracle.jbo.domain.Number)value);
        return;
    case CLASSTYPE:
        setClassType((String)value);
        return;
    case SRCTABLE:
        setSrcTable((String)value);
        return;
    default:
        super.setAttrInvokeAccessor(index, value, attrDef);
        return;
    }
  }

  /**
   * Gets FndIrepClassesVLEO entity object.
   */
  public FndIrepClassesVLEOImpl getFndIrepClassesVLEO() 
  {
    return (FndIrepClassesVLEOImpl)getEntity(1);
  }

  /**
   * Gets FndIrepDocumentsInterfacesEO entity object.
   */
  public FndIrepDocumentsInterfacesEOImpl getFndIrepDocumentsInterfacesEO() 
  {
    return (FndIrepDocumentsInterfacesEOImpl)getEntity(2);
  }

  /**
   * Gets the attribute value for ClassId using the alias name ClassId
   */
  public oracle.jbo.domain.Number getClassId() 
  {
    return (oracle.jbo.domain.Number)getAttributeInternal(CLASSID);
  }

  /**
   * Sets <code>value</code> as attribute value for ClassId using the alias name ClassId
   */
  public void setClassId(oracle.jbo.domain.Number value) 
  {
    setAttributeInternal(CLASSID, value);
  }

  /**
   * Gets the attribute value for AssocClassId using the alias name AssocClassId
   */
  public oracle.jbo.domain.Number getAssocClassId() 
  {
    return (oracle.jbo.domain.Number)getAttributeInternal(ASSOCCLASSID);
  }

  /**
   * Sets <code>value</code> as attribute value for AssocClassId using the alias name AssocClassId
   */
  public void setAssocClassId(oracle.jbo.domain.Number value) 
  {
    setAttributeInternal(ASSOCCLASSID, value);
  }

  /**
   * Gets the attribute value for ClassType using the alias name ClassType
   */
  public String getClassType() 
  {
    return (String)getAttributeInternal(CLASSTYPE);
  }

  /**
   * Sets <code>value</code> as attribute value for ClassType using the alias name ClassType
   */
  public void setClassType(String value) 
  {
    setAttributeInternal(CLASSTYPE, value);
  }

  /**
   * Gets the attribute value for SrcTable using the alias name SrcTable
   */
  public String getSrcTable() 
  {
    return (String)getAttributeInternal(SRCTABLE);
  }

  /**
   * Sets <code>value</code> as attribute value for SrcTable using the alias name SrcTable
   */
  public void setSrcTable(String value) 
  {
    setAttributeInternal(SRCTABLE, value);
  }
}
