package oracle.apps.fnd.rep.schema.server;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.server.OAEntityDefImpl;
import oracle.apps.fnd.framework.server.OAEntityImpl;
import oracle.jbo.Key;
import oracle.jbo.domain.Date;
import oracle.jbo.server.AttributeDefImpl;
import oracle.jbo.server.EntityDefImpl;

/**
 * Generated Entity Object Implementation file.
 *
 */
public class FndIrepDocumentsInterfacesEOImpl extends OAEntityImpl
{
  /**
   * Generated constants to use when accessing attributes by index
   */
  protected static final int CLASSID = 0;
  /**
   * These positions are what getAttributeInternal, setAttributeInternal and both switches hand to
   * the framework. Each must equal the attribute's position in the FndIrepDocumentsInterfacesEO
   * definition. This entity has no who attributes and no Description or XmlDescription, so names
   * shared with the classes view entity carry different numbers here. For example, ClassType is 3
   * here and 9 there.
   */
  protected static final int CLASSNAME = 1;
  protected static final int IREPNAME = 2;
  protected static final int CLASSTYPE = 3;
  protected static final int PRODUCTCODE = 4;
  protected static final int IMPLEMENTATIONNAME = 5;
  protected static final int DEPLOYEDFLAG = 6;
  protected static final int GENERATEDFLAG = 7;
  protected static final int COMPATIBILITYFLAG = 8;
  protected static final int ASSOCCLASSID = 9;
  protected static final int SCOPETYPE = 10;
  protected static final int LIFECYCLEMODE = 11;
  protected static final int SOURCEFILEPRODUCT = 12;
  protected static final int SOURCEFILEPATH = 13;
  protected static final int SOURCEFILENAME = 14;
  protected static final int SOURCEFILEVERSION = 15;
  protected static final int STANDARDTYPE = 16;
  protected static final int STANDARDVERSION = 17;
  protected static final int STANDARDSPEC = 18;
  protected static final int DISPLAYNAME = 19;
  protected static final int SHORTDESCRIPTION = 20;
  /**
   * OpenInterfaceFlag comes before LoadErr here, the reverse of the classes view entity.
   */
  protected static final int OPENINTERFACEFLAG = 21;
  protected static final int LOADERR = 22;
  protected static final int LOADERRMSGS = 23;
  /**
   * SRCTABLE is the highest index, 24. The 25 values from 0 to 24 have no gaps, and both switches
   * cover each one, so larger indices go to the superclass.
   */
  protected static final int SRCTABLE = 24;

  /**
   * The header string is handed unchanged to VersionInfo with the package name when the class is
   * initialized.
   */
  public static final String RCS_ID="$Header: FndIrepDocumentsInterfacesEOImpl.java 120.0 2005/05/07 08:55:32 appldev noship $";
  public static final boolean RCS_ID_RECORDED =
        VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.rep.schema.server");

  /**
   * This field is shared by all instances and filled lazily. Read it only through
   * getDefinitionObject, which holds the class lock.
   */
  private static OAEntityDefImpl mDefinitionObject;

  /**
   * @return the definition object for this instance class.
   */
  public static synchronized EntityDefImpl getDefinitionObject()
  {
    // A null lookup result is not cached, so a later call tries again. Synchronization keeps two
    // threads from both assigning the field.
    if (mDefinitionObject == null)
    {
      // The name must be this entity definition's full name. A definition that is not an
      // OAEntityDefImpl makes the cast throw before anything is cached.
      mDefinitionObject =
        (OAEntityDefImpl)
          EntityDefImpl.findDefObject("oracle.apps.fnd.rep.schema.server.FndIrepDocumentsInterfacesEO");
    }
    return mDefinitionObject;
  }



  /**
   * Gets the attribute value for CLASS_ID using the alias name ClassId
   * @return the CLASS_ID
   */
  public oracle.jbo.domain.Number getClassId()
  {
    // Returns null when ClassId holds no value. A value of another type fails here with
    // ClassCastException.
    return (oracle.jbo.domain.Number) getAttributeInternal(CLASSID);
  }

  /**
   * Sets <code>value</code> as attribute value for CLASS_ID using the alias name ClassId
   * @param value value to set the CLASS_ID
   */
  public void setClassId(oracle.jbo.domain.Number value)
  {
    // Writing by index through setAttributeInternal gives the same result as a set by index
    // through setAttrInvokeAccessor.
    setAttributeInternal(CLASSID, value);
  }

  /**
   * Gets the attribute value for CLASS_NAME using the alias name ClassName
   * @return the CLASS_NAME
   */
  public String getClassName()
  {
    return (String) getAttributeInternal(CLASSNAME);
  }

  /**
   * Sets <code>value</code> as attribute value for CLASS_NAME using the alias name ClassName
   * @param value value to set the CLASS_NAME
   */
  public void setClassName(String value)
  {
    setAttributeInternal(CLASSNAME, value);
  }

  /**
   * Gets the attribute value for IREP_NAME using the alias name IrepName
   * @return the IREP_NAME
   */
  public String getIrepName()
  {
    return (String) getAttributeInternal(IREPNAME);
  }

  /**
   * Sets <code>value</code> as attribute value for IREP_NAME using the alias name IrepName
   * @param value value to set the IREP_NAME
   */
  public void setIrepName(String value)
  {
    setAttributeInternal(IREPNAME, value);
  }

  /**
   * Gets the attribute value for CLASS_TYPE using the alias name ClassType
   * @return the CLASS_TYPE
   */
  public String getClassType()
  {
    return (String) getAttributeInternal(CLASSTYPE);
  }

  /**
   * Sets <code>value</code> as attribute value for CLASS_TYPE using the alias name ClassType
   * @param value value to set the CLASS_TYPE
   */
  public void setClassType(String value)
  {
    setAttributeInternal(CLASSTYPE, value);
  }

  /**
   * Gets the attribute value for PRODUCT_CODE using the alias name ProductCode
   * @return the PRODUCT_CODE
   */
  public String getProductCode()
  {
    return (String) getAttributeInternal(PRODUCTCODE);
  }

  /**
   * Sets <code>value</code> as attribute value for PRODUCT_CODE using the alias name ProductCode
   * @param value value to set the PRODUCT_CODE
   */
  public void setProductCode(String value)
  {
    setAttributeInternal(PRODUCTCODE, value);
  }

  /**
   * Gets the attribute value for IMPLEMENTATION_NAME using the alias name ImplementationName
   * @return the IMPLEMENTATION_NAME
   */
  public String getImplementationName()
  {
    return (String) getAttributeInternal(IMPLEMENTATIONNAME);
  }

  /**
   * Sets <code>value</code> as attribute value for IMPLEMENTATION_NAME using the alias name ImplementationName
   * @param value value to set the IMPLEMENTATION_NAME
   */
  public void setImplementationName(String value)
  {
    setAttributeInternal(IMPLEMENTATIONNAME, value);
  }

  /**
   * Gets the attribute value for DEPLOYED_FLAG using the alias name DeployedFlag
   * @return the DEPLOYED_FLAG
   */
  public String getDeployedFlag()
  {
    return (String) getAttributeInternal(DEPLOYEDFLAG);
  }

  /**
   * Sets <code>value</code> as attribute value for DEPLOYED_FLAG using the alias name DeployedFlag
   * @param value value to set the DEPLOYED_FLAG
   */
  public void setDeployedFlag(String value)
  {
    setAttributeInternal(DEPLOYEDFLAG, value);
  }

  /**
   * Gets the attribute value for GENERATED_FLAG using the alias name GeneratedFlag
   * @return the GENERATED_FLAG
   */
  public String getGeneratedFlag()
  {
    return (String) getAttributeInternal(GENERATEDFLAG);
  }

  /**
   * Sets <code>value</code> as attribute value for GENERATED_FLAG using the alias name GeneratedFlag
   * @param value value to set the GENERATED_FLAG
   */
  public void setGeneratedFlag(String value)
  {
    setAttributeInternal(GENERATEDFLAG, value);
  }

  /**
   * Gets the attribute value for COMPATIBILITY_FLAG using the alias name CompatibilityFlag
   * @return the COMPATIBILITY_FLAG
   */
  public String getCompatibilityFlag()
  {
    return (String) getAttributeInternal(COMPATIBILITYFLAG);
  }

  /**
   * Sets <code>value</code> as attribute value for COMPATIBILITY_FLAG using the alias name CompatibilityFlag
   * @param value value to set the COMPATIBILITY_FLAG
   */
  public void setCompatibilityFlag(String value)
  {
    setAttributeInternal(COMPATIBILITYFLAG, value);
  }

  /**
   * Gets the attribute value for ASSOC_CLASS_ID using the alias name AssocClassId
   * @return the ASSOC_CLASS_ID
   */
  public oracle.jbo.domain.Number getAssocClassId()
  {
    return (oracle.jbo.domain.Number) getAttributeInternal(ASSOCCLASSID);
  }

  /**
   * Sets <code>value</code> as attribute value for ASSOC_CLASS_ID using the alias name AssocClassId
   * @param value value to set the ASSOC_CLASS_ID
   */
  public void setAssocClassId(oracle.jbo.domain.Number value)
  {
    setAttributeInternal(ASSOCCLASSID, value);
  }

  /**
   * Gets the attribute value for SCOPE_TYPE using the alias name ScopeType
   * @return the SCOPE_TYPE
   */
  public String getScopeType()
  {
    return (String) getAttributeInternal(SCOPETYPE);
  }

  /**
   * Sets <code>value</code> as attribute value for SCOPE_TYPE using the alias name ScopeType
   * @param value value to set the SCOPE_TYPE
   */
  public void setScopeType(String value)
  {
    setAttributeInternal(SCOPETYPE, value);
  }

  /**
   * Gets the attribute value for LIFECYCLE_MODE using the alias name LifecycleMode
   * @return the LIFECYCLE_MODE
   */
  public String getLifecycleMode()
  {
    return (String) getAttributeInternal(LIFECYCLEMODE);
  }

  /**
   * Sets <code>value</code> as attribute value for LIFECYCLE_MODE using the alias name LifecycleMode
   * @param value value to set the LIFECYCLE_MODE
   */
  public void setLifecycleMode(String value)
  {
    setAttributeInternal(LIFECYCLEMODE, value);
  }

  /**
   * Gets the attribute value for SOURCE_FILE_PRODUCT using the alias name SourceFileProduct
   * @return the SOURCE_FILE_PRODUCT
   */
  public String getSourceFileProduct()
  {
    return (String) getAttributeInternal(SOURCEFILEPRODUCT);
  }

  /**
   * Sets <code>value</code> as attribute value for SOURCE_FILE_PRODUCT using the alias name SourceFileProduct
   * @param value value to set the SOURCE_FILE_PRODUCT
   */
  public void setSourceFileProduct(String value)
  {
    setAttributeInternal(SOURCEFILEPRODUCT, value);
  }

  /**
   * Gets the attribute value for SOURCE_FILE_PATH using the alias name SourceFilePath
   * @return the SOURCE_FILE_PATH
   */
  public String getSourceFilePath()
  {
    return (String) getAttributeInternal(SOURCEFILEPATH);
  }

  /**
   * Sets <code>value</code> as attribute value for SOURCE_FILE_PATH using the alias name SourceFilePath
   * @param value value to set the SOURCE_FILE_PATH
   */
  public void setSourceFilePath(String value)
  {
    setAttributeInternal(SOURCEFILEPATH, value);
  }

  /**
   * Gets the attribute value for SOURCE_FILE_NAME using the alias name SourceFileName
   * @return the SOURCE_FILE_NAME
   */
  public String getSourceFileName()
  {
    return (String) getAttributeInternal(SOURCEFILENAME);
  }

  /**
   * Sets <code>value</code> as attribute value for SOURCE_FILE_NAME using the alias name SourceFileName
   * @param value value to set the SOURCE_FILE_NAME
   */
  public void setSourceFileName(String value)
  {
    setAttributeInternal(SOURCEFILENAME, value);
  }

  /**
   * Gets the attribute value for SOURCE_FILE_VERSION using the alias name SourceFileVersion
   * @return the SOURCE_FILE_VERSION
   */
  public String getSourceFileVersion()
  {
    return (String) getAttributeInternal(SOURCEFILEVERSION);
  }

  /**
   * Sets <code>value</code> as attribute value for SOURCE_FILE_VERSION using the alias name SourceFileVersion
   * @param value value to set the SOURCE_FILE_VERSION
   */
  public void setSourceFileVersion(String value)
  {
    setAttributeInternal(SOURCEFILEVERSION, value);
  }

  /**
   * Gets the attribute value for STANDARD_TYPE using the alias name StandardType
   * @return the STANDARD_TYPE
   */
  public String getStandardType()
  {
    return (String) getAttributeInternal(STANDARDTYPE);
  }

  /**
   * Sets <code>value</code> as attribute value for STANDARD_TYPE using the alias name StandardType
   * @param value value to set the STANDARD_TYPE
   */
  public void setStandardType(String value)
  {
    setAttributeInternal(STANDARDTYPE, value);
  }

  /**
   * Gets the attribute value for STANDARD_VERSION using the alias name StandardVersion
   * @return the STANDARD_VERSION
   */
  public String getStandardVersion()
  {
    return (String) getAttributeInternal(STANDARDVERSION);
  }

  /**
   * Sets <code>value</code> as attribute value for STANDARD_VERSION using the alias name StandardVersion
   * @param value value to set the STANDARD_VERSION
   */
  public void setStandardVersion(String value)
  {
    setAttributeInternal(STANDARDVERSION, value);
  }

  /**
   * Gets the attribute value for STANDARD_SPEC using the alias name StandardSpec
   * @return the STANDARD_SPEC
   */
  public String getStandardSpec()
  {
    return (String) getAttributeInternal(STANDARDSPEC);
  }

  /**
   * Sets <code>value</code> as attribute value for STANDARD_SPEC using the alias name StandardSpec
   * @param value value to set the STANDARD_SPEC
   */
  public void setStandardSpec(String value)
  {
    setAttributeInternal(STANDARDSPEC, value);
  }

  /**
   * Gets the attribute value for DISPLAY_NAME using the alias name DisplayName
   * @return the DISPLAY_NAME
   */
  public String getDisplayName()
  {
    return (String) getAttributeInternal(DISPLAYNAME);
  }

  /**
   * Sets <code>value</code> as attribute value for DISPLAY_NAME using the alias name DisplayName
   * @param value value to set the DISPLAY_NAME
   */
  public void setDisplayName(String value)
  {
    setAttributeInternal(DISPLAYNAME, value);
  }

  /**
   * Gets the attribute value for SHORT_DESCRIPTION using the alias name ShortDescription
   * @return the SHORT_DESCRIPTION
   */
  public String getShortDescription()
  {
    // ShortDescription is a String. This entity has no ClobDomain attribute, so every cast in the
    // set switch is to Number or String.
    return (String) getAttributeInternal(SHORTDESCRIPTION);
  }

  /**
   * Sets <code>value</code> as attribute value for SHORT_DESCRIPTION using the alias name ShortDescription
   * @param value value to set the SHORT_DESCRIPTION
   */
  public void setShortDescription(String value)
  {
    setAttributeInternal(SHORTDESCRIPTION, value);
  }

    // The who-column setters below ignore their value; this entity has no such attributes.
    public void setCreatedBy(oracle.jbo.domain.Number createdBy)
    {
    }

    /**
     * None of these setters has an index constant or a getter. Neither switch ever reaches them,
     * and a set by index for a who attribute falls through to the superclass.
     */
    public void setCreationDate(Date creationDate)
    {
    }

    public void setLastUpdateDate(Date lastUpdateDate)
    {
    }

    public void setLastUpdatedBy(oracle.jbo.domain.Number lastUpdatedBy)
    {
    }

    public void setLastUpdateLogin(oracle.jbo.domain.Number lastUpdateLogin)
    {
    }

  /**
   * getAttrInvokeAccessor: generated method. Do not modify.
   * @param index the index identifying the attribute
   * @param attrDef The attribute definition object
   * @return the attribute value
   * @throws Exception
   */
  protected Object getAttrInvokeAccessor(int index,
                                         AttributeDefImpl attrDef) throws Exception
  {
    // Each case calls the typed getter, so overriding a getter also changes what a read by index
    // returns.
    switch (index)
    {
    case CLASSID:
      return getClassId();
    case CLASSNAME:
      return getClassName();
    case IREPNAME:
      return getIrepName();
    case CLASSTYPE:
      return getClassType();
    case PRODUCTCODE:
      return getProductCode();
    case IMPLEMENTATIONNAME:
      return getImplementationName();
    case DEPLOYEDFLAG:
      return getDeployedFlag();
    case GENERATEDFLAG:
      return getGeneratedFlag();
    case COMPATIBILITYFLAG:
      return getCompatibilityFlag();
    case ASSOCCLASSID:
      return getAssocClassId();
    case SCOPETYPE:
      return getScopeType();
    case LIFECYCLEMODE:
      return getLifecycleMode();
    case SOURCEFILEPRODUCT:
      return getSourceFileProduct();
    case SOURCEFILEPATH:
      return getSourceFilePath();
    case SOURCEFILENAME:
      return getSourceFileName();
    case SOURCEFILEVERSION:
      return getSourceFileVersion();
    case STANDARDTYPE:
      return getStandardType();
    case STANDARDVERSION:
      return getStandardVersion();
    case STANDARDSPEC:
      return getStandardSpec();
    case DISPLAYNAME:
      return getDisplayName();
    case SHORTDESCRIPTION:
      return getShortDescription();
    case OPENINTERFACEFLAG:
      return getOpenInterfaceFlag();
    case LOADERR:
      return getLoadErr();
    case LOADERRMSGS:
      return getLoadErrMsgs();
    case SRCTABLE:
      return getSrcTable();
    default:
      // Only indices outside 0 to 24 reach the superclass.
      return super.getAttrInvokeAccessor(index, attrDef);
    }
  }

  /**
   * setAttrInvokeAccessor: generated method. Do not modify.
   * @param index the index identifying the attribute
   * @param attrDef The attribute definition object
   * @throws Exception
   */
  protected void setAttrInvokeAccessor(int index,
                                       Object value,
                                       AttributeDefImpl attrDef) throws Exception
  {
    // Each cast must match the getter's return type. Null passes, but a value of another type
    // throws ClassCastException before its setter runs, and nothing is stored.
    switch (index)
    {
    case CLASSID:
      setClassId((oracle.jbo.domain.Number)value);
      return;
    case CLASSNAME:
      setClassName((String)value);
      return;
    case IREPNAME:
      setIrepName((String)value);
      return;
    case CLASSTYPE:
      setClassType((String)value);
      return;
    case PRODUCTCODE:
      setProductCode((String)value);
      return;
    case IMPLEMENTATIONNAME:
      setImplementationName((String)value);
      return;
    case DEPLOYEDFLAG:
      setDeployedFlag((String)value);
      return;
    case GENERATEDFLAG:
      setGeneratedFlag((String)value);
      return;
    case COMPATIBILITYFLAG:
      setCompatibilityFlag((String)value);
      return;
    case ASSOCCLASSID:
      setAssocClassId((oracle.jbo.domain.Number)value);
      return;
    case SCOPETYPE:
      setScopeType((String)value);
      return;
    case LIFECYCLEMODE:
      setLifecycleMode((String)value);
      return;
    case SOURCEFILEPRODUCT:
      setSourceFileProduct((String)value);
      return;
    case SOURCEFILEPATH:
      setSourceFilePath((String)value);
      return;
    case SOURCEFILENAME:
      setSourceFileName((String)value);
      return;
    case SOURCEFILEVERSION:
      setSourceFileVersion((String)value);
      return;
    case STANDARDTYPE:
      setStandardType((String)value);
      return;
    case STANDARDVERSION:
      setStandardVersion((String)value);
      return;
    case STANDARDSPEC:
      setStandardSpec((String)value);
      return;
    case DISPLAYNAME:
      setDisplayName((String)value);
      return;
    case SHORTDESCRIPTION:
      setShortDescription((String)value);
      return;
    case OPENINTERFACEFLAG:
      setOpenInterfaceFlag((String)value);
      return;
    case LOADERR:
      setLoadErr((String)value);
      return;
    case LOADERRMSGS:
      setLoadErrMsgs((String)value);
      return;
    case SRCTABLE:
      setSrcTable((String)value);
      return;
    default:
      // Indices this class does not define go to the superclass to set or reject.
      super.setAttrInvokeAccessor(index, value, attrDef);
      return;
    }
  }

  /**
   * Gets the attribute value for OPEN_INTERFACE_FLAG using the alias name OpenInterfaceFlag
   * @return the OPEN_INTERFACE_FLAG
   */
  public String getOpenInterfaceFlag() {
    // These accessors follow the switches in the source, but their indices, 21 to 24, still fix
    // their attribute positions.
    return (String)getAttributeInternal(OPENINTERFACEFLAG);
  }

  /**
   * Sets <code>value</code> as attribute value for OPEN_INTERFACE_FLAG using the alias name OpenInterfaceFlag
   * @param value value to set the OPEN_INTERFACE_FLAG
   */
  public void setOpenInterfaceFlag(String value) {
    setAttributeInternal(OPENINTERFACEFLAG, value);
  }

  /**
   * Gets the attribute value for LOAD_ERR using the alias name LoadErr
   * @return the LOAD_ERR
   */
  public String getLoadErr() {
    return (String)getAttributeInternal(LOADERR);
  }

  /**
   * Sets <code>value</code> as attribute value for LOAD_ERR using the alias name LoadErr
   * @param value value to set the LOAD_ERR
   */
  public void setLoadErr(String value) {
    setAttributeInternal(LOADERR, value);
  }

  /**
   * Gets the attribute value for LOAD_ERR_MSGS using the alias name LoadErrMsgs
   * @return the LOAD_ERR_MSGS
   */
  public String getLoadErrMsgs() {
    return (String)getAttributeInternal(LOADERRMSGS);
  }

  /**
   * Sets <code>value</code> as attribute value for LOAD_ERR_MSGS using the alias name LoadErrMsgs
   * @param value value to set the LOAD_ERR_MSGS
   */
  public void setLoadErrMsgs(String value) {
    setAttributeInternal(LOADERRMSGS, value);
  }

  /**
   * Gets the attribute value for SRC_TABLE using the alias name SrcTable
   * @return the SRC_TABLE
   */
  public String getSrcTable() {
    // SrcTable, index 24, exists only in this entity, not in the classes view entity.
    return (String)getAttributeInternal(SRCTABLE);
  }

  /**
   * Sets <code>value</code> as attribute value for SRC_TABLE using the alias name SrcTable
   * @param value value to set the SRC_TABLE
   */
  public void setSrcTable(String value) {
    setAttributeInternal(SRCTABLE, value);
  }

  /**
   * Returns the input key value using the alias name ClassId
   * @return the ClassId key value
   */
  public static Key createPrimaryKey(oracle.jbo.domain.Number classId)
  {
    // The key holds ClassId alone and must match the definition's key attributes in length and
    // order. A null classId still yields a key with a null element.
    return new Key(new Object[]{classId});
  }
}
