package oracle.apps.fnd.server;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.server.OAViewRowImpl;
import oracle.jbo.domain.BlobDomain;
import oracle.jbo.server.AttributeDefImpl;

/**
 * View row class: FndAttachBulkUploadVORowImpl
 */

public class FndAttachBulkUploadVORowImpl extends OAViewRowImpl
{
  public static final String RCS_ID = "$Header: FndAttachBulkUploadVORowImpl.java 120.2.12010000.3 2009/08/28 10:47:31 devuser ship $";
  /**
   * Evaluated at class initialization, so this class's version is recorded once.
   */
  public static final boolean RCS_ID_RECORDED = VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.server");
  /**
   * Attribute indexes of the rows of FndAttachBulkUploadVO.
   */
  public static final int FILENAME = 0;
  /**
   * Indexes start at 0 here rather than after a parent offset. They must follow the order of the
   * view object's attribute definitions, since getAttributeInternal and setAttributeInternal work
   * by position.
   */
  public static final int CONTENTTYPE = 1;
  public static final int FILECONTENT = 2;
  public static final int PK1_VALUE = 3;
  public static final int PK2_VALUE = 4;
  public static final int PK3_VALUE = 5;
  public static final int PK4_VALUE = 6;
  public static final int PK5_VALUE = 7;
  public static final int CATEGORYNAME = 8;
  public static final int ENTITYID = 9;
  public static final int DESCRIPTION = 10;
  public static final int STATUS = 11;
  /**
   * This is the highest index. A new attribute needs a constant here plus a case in both accessor
   * switches, or it falls through to the superclass.
   */
  public static final int ATTACHMENTDOCUMENTID  = 12;

  /**
   * This is the default constructor
   */
  public FndAttachBulkUploadVORowImpl()
  {
  }

  /**
   * Gets the attribute value for the attribute fileName
   */
  public String getfileName()
  {
    // Reads by index without going through getAttrInvokeAccessor. The cast throws
    // ClassCastException if another type was stored at this index.
    return (String)getAttributeInternal(FILENAME);
  }

  /**
   * Sets <code>value</code> as attribute value for attribute fileName
   */
  public void setfileName(String value)
  {
    setAttributeInternal(FILENAME, value);
  }

  /**
   * Gets the attribute value for the attribute contentType
   */
  public String getcontentType()
  {
    return (String)getAttributeInternal(CONTENTTYPE);
  }

  /**
   * Sets <code>value</code> as attribute value for attribute contentType
   */
  public void setcontentType(String value)
  {
    setAttributeInternal(CONTENTTYPE, value);
  }

  /**
   * Gets the attribute value for the attribute fileContent
   */
  public BlobDomain getfileContent()
  {
    // File content is held as a BlobDomain, not as a String like the other text attributes.
    return (BlobDomain)getAttributeInternal(FILECONTENT);
  }

  /**
   * Sets <code>value</code> as attribute value for attribute fileContent
   */
  public void setfileContent(BlobDomain value)
  {
    setAttributeInternal(FILECONTENT, value);
  }

  /**
   * Gets the attribute value for the attribute pk1_Value
   */
  public String getpk1_Value()
  {
    return (String)getAttributeInternal(PK1_VALUE);
  }

  /**
   * Sets <code>value</code> as attribute value for attribute pk1_Value
   */
  public void setpk1_Value(String value)
  {
    setAttributeInternal(PK1_VALUE, value);
  }

  /**
   * Gets the attribute value for the attribute pk2_Value
   */
  public String getpk2_Value()
  {
    return (String)getAttributeInternal(PK2_VALUE);
  }

  /**
   * Sets <code>value</code> as attribute value for attribute pk2_Value
   */
  public void setpk2_Value(String value)
  {
    setAttributeInternal(PK2_VALUE, value);
  }

  /**
   * Gets the attribute value for the attribute pk3_Value
   */
  public String getpk3_Value()
  {
    return (String)getAttributeInternal(PK3_VALUE);
  }

  /**
   * Sets <code>value</code> as attribute value for attribute pk3_Value
   */
  public void setpk3_Value(String value)
  {
    setAttributeInternal(PK3_VALUE, value);
  }

  /**
   * Gets the attribute value for the attribute pk4_Value
   */
  public String getpk4_Value()
  {
    return (String)getAttributeInternal(PK4_VALUE);
  }

  /**
   * Sets <code>value</code> as attribute value for attribute pk4_Value
   */
  public void setpk4_Value(String value)
  {
    setAttributeInternal(PK4_VALUE, value);
  }

  /**
   * Gets the attribute value for the attribute pk5_Value
   */
  public String getpk5_Value()
  {
    return (String)getAttributeInternal(PK5_VALUE);
  }

  /**
   * Sets <code>value</code> as attribute value for attribute pk5_Value
   */
  public void setpk5_Value(String value)
  {
    setAttributeInternal(PK5_VALUE, value);
  }

  /**
   * Gets the attribute value for the attribute categoryName
   */
  public String getcategoryName()
  {
    return (String)getAttributeInternal(CATEGORYNAME);
  }

  /**
   * Sets <code>value</code> as attribute value for attribute categoryName
   */
  public void setcategoryName(String value)
  {
    setAttributeInternal(CATEGORYNAME, value);
  }

  /**
   * Gets the attribute value for the attribute entityId
   */
  public String getentityId()
  {
    return (String)getAttributeInternal(ENTITYID);
  }

  /**
   * Sets <code>value</code> as attribute value for attribute entityId
   */
  public void setentityId(String value)
  {
    setAttributeInternal(ENTITYID, value);
  }

  /**
   * Gets the attribute value for the attribute description
   */
  public String getdescription()
  {
    return (String)getAttributeInternal(DESCRIPTION);
  }

  /**
   * Sets <code>value</code> as attribute value for attribute description
   */
  public void setdescription(String value)
  {
    setAttributeInternal(DESCRIPTION, value);
  }

  /** getAttrInvokeAccessor
   * @param index index
   * @param attrDef  attribute definition
   * @exception Exception exception
   */
  @Override
  protected Object getAttrInvokeAccessor(int index, AttributeDefImpl attrDef)
        throws Exception
  {
    // Called for index-based reads, so each read goes through its typed getter. Indexes with no
    // case here are handled by the superclass.
    switch (index)
    {
      case FILENAME:
        return getfileName();
      case CONTENTTYPE:
        return getcontentType();
      case FILECONTENT:
        return getfileContent();
      case PK1_VALUE:
        return getpk1_Value();
      case PK2_VALUE:
        return getpk2_Value();
      case PK3_VALUE:
        return getpk3_Value();
      case PK4_VALUE:
        return getpk4_Value();
      case PK5_VALUE:
        return getpk5_Value();
      case CATEGORYNAME:
        return getcategoryName();
      case ENTITYID:
        return getentityId();
      case DESCRIPTION:
        return getdescription();
      // getstatus and getAttachmentDocumentId are declared further down; Java does not require a
      // method to be declared before it is used.
      case STATUS:
        return getstatus();
      case ATTACHMENTDOCUMENTID:
          return getAttachmentDocumentId();
      default:
        return super.getAttrInvokeAccessor(index, attrDef);
    }
  }

  /** setAttrInvokeAccessor
   * @param index index
   * @param value  value
   * @param attrDef  attribute definition
   * @exception Exception exception
   */
  @Override
  protected void setAttrInvokeAccessor(int index,
                                       Object value,
                                       AttributeDefImpl attrDef)
      throws Exception
  {
    // Index-based writes go through the typed setters. A value of the wrong type throws
    // ClassCastException from the cast, while null passes the cast and is stored.
    switch (index)
    {
      case FILENAME:
        setfileName((String)value);
        return;
      case CONTENTTYPE:
        setcontentType((String)value);
        return;
      case FILECONTENT:
        setfileContent((BlobDomain)value);
        return;
      case PK1_VALUE:
        setpk1_Value((String)value);
        return;
      case PK2_VALUE:
        setpk2_Value((String)value);
        return;
      case PK3_VALUE:
        setpk3_Value((String)value);
        return;
      case PK4_VALUE:
        setpk4_Value((String)value);
        return;
      case PK5_VALUE:
        setpk5_Value((String)value);
        return;
      case CATEGORYNAME:
        setcategoryName((String)value);
        return;
      case ENTITYID:
        setentityId((String)value);
        return;
      case DESCRIPTION:
        setdescription((String)value);
        return;
     case STATUS:
        setstatus((String)value);
        return;
      case ATTACHMENTDOCUMENTID:
          setAttachmentDocumentId((oracle.jbo.domain.Number)value);
          return;
      default:
        super.setAttrInvokeAccessor(index, value, attrDef);
        return;
    }
  }

  /**
   * Gets the attribute value for the attribute status
   */
  public String getstatus()
  {
    return (String)getAttributeInternal(STATUS);
  }

  /**
   * Sets <code>value</code> as attribute value for attribute status
   */
  public void setstatus(String value)
  {
    setAttributeInternal(STATUS, value);
  }

  /**
   * Gets the attribute value for the attribute AttachmentDocumentId
   */
  public oracle.jbo.domain.Number getAttachmentDocumentId()
  {
    // The type is written out in full because a bare Number would resolve to java.lang.Number.
    return (oracle.jbo.domain.Number)getAttributeInternal(ATTACHMENTDOCUMENTID);
  }

  /**
   * Sets <code>value</code> as attribute value for attribute AttachmentDocumentId
   */
  public void setAttachmentDocumentId(oracle.jbo.domain.Number value)
  {
    setAttributeInternal(ATTACHMENTDOCUMENTID, value);
  }

}
