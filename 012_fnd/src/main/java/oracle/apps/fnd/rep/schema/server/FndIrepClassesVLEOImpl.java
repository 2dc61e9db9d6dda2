package oracle.apps.fnd.rep.schema.server;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.server.OAEntityDefImpl;
import oracle.apps.fnd.framework.server.OAEntityImpl;
import oracle.jbo.Key;
import oracle.jbo.domain.ClobDomain;
import oracle.jbo.domain.Date;
import oracle.jbo.server.AttributeDefImpl;
import oracle.jbo.server.EntityDefImpl;

/**
 * Generated Entity Object Implementation file.
 *
 */
public class FndIrepClassesVLEOImpl extends OAEntityImpl
{
  /**
   * Generated constants to use when accessing attributes by index
   */
  protected static final int CLASSID = 0;
  /**
   * These positions are what getAttributeInternal, setAttributeInternal and both accessor switches
   * hand to the framework. Each one must equal the attribute's position in the FndIrepClassesVLEO
   * definition. If one shifts, its getter and setter reach a different attribute and nothing fails
   * to compile.
   */
  protected static final int CLASSNAME = 1;
  protected static final int IREPNAME = 2;
  /**
   * The who attributes sit at 3 to 7 in this entity, between IrepName and SecurityGroupId. Other
   * entities in this package number the same names differently, so never copy a constant across
   * classes.
   */
  protected static final int CREATEDBY = 3;
  protected static final int CREATIONDATE = 4;
  protected static final int LASTUPDATEDBY = 5;
  protected static final int LASTUPDATEDATE = 6;
  protected static final int LASTUPDATELOGIN = 7;
  protected static final int SECURITYGROUPID = 8;
  protected static final int CLASSTYPE = 9;
  protected static final int PRODUCTCODE = 10;
  protected static final int IMPLEMENTATIONNAME = 11;
  protected static final int DEPLOYEDFLAG = 12;
  protected static final int GENERATEDFLAG = 13;
  protected static final int COMPATIBILITYFLAG = 14;
  protected static final int ASSOCCLASSID = 15;
  protected static final int SCOPETYPE = 16;
  protected static final int LIFECYCLEMODE = 17;
  protected static final int SOURCEFILEPRODUCT = 18;
  protected static final int SOURCEFILEPATH = 19;
  protected static final int SOURCEFILENAME = 20;
  protected static final int SOURCEFILEVERSION = 21;
  protected static final int DESCRIPTION = 22;
  protected static final int XMLDESCRIPTION = 23;
  protected static final int STANDARDTYPE = 24;
  protected static final int STANDARDVERSION = 25;
  protected static final int STANDARDSPEC = 26;
  protected static final int DISPLAYNAME = 27;
  protected static final int DESCRIPTIONTL = 28;
  /**
   * Here LoadErr, OpenInterfaceFlag and LoadErrMsgs follow Descriptiontl, with OpenInterfaceFlag
   * between the other two. The interfaces entity puts OpenInterfaceFlag before LoadErr, so these
   * three values are not interchangeable between the classes.
   */
  protected static final int LOADERR = 29;
  protected static final int OPENINTERFACEFLAG = 30;
  /**
   * LOADERRMSGS is the highest index, 31. The 32 values from 0 to 31 have no gaps, and each has a
   * case in both switches. So any index outside that range goes to the superclass.
   */
  protected static final int LOADERRMSGS = 31;

  /**
   * The header string is handed unchanged to VersionInfo together with the package name. Being a
   * final constant, it cannot differ from what was recorded.
   */
  public static final String RCS_ID="$Header: FndIrepClassesVLEOImpl.java 120.0 2005/05/07 08:55:30 appldev noship $";
  /**
   * The recording call runs once, during class initialization, before any instance exists. This
   * flag only keeps the call's result.
   */
  public static final boolean RCS_ID_RECORDED =
        VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.rep.schema.server");

  /**
   * This field is shared by every instance and filled lazily. Read it only through
   * getDefinitionObject, which holds the class lock for both the check and the assignment.
   */
  private static OAEntityDefImpl mDefinitionObject;


  /**
   * @return the definition object for this instance class.
   */
  public static synchronized EntityDefImpl getDefinitionObject()
  {
    // If findDefObject returns null, the field stays null, so the next call looks the definition
    // up again instead of caching the failure. Because the method is synchronized, two threads
    // cannot both run the lookup at the same moment.
    if (mDefinitionObject == null)
    {
      // The name must be the full name of this entity's definition. If the definition found is not
      // an OAEntityDefImpl, the cast throws ClassCastException and nothing is cached.
      mDefinitionObject =
        (OAEntityDefImpl)
          EntityDefImpl.findDefObject("oracle.apps.fnd.rep.schema.server.FndIrepClassesVLEO");
    }
    return mDefinitionObject;
  }



  /**
   * Gets the attribute value for CLASS_ID using the alias name ClassId
   * @return the CLASS_ID
   */
  public oracle.jbo.domain.Number getClassId()
  {
    // Returns null when the attribute holds no value. A stored value of another type fails here
    // with ClassCastException, not later in the caller.
    return (oracle.jbo.domain.Number) getAttributeInternal(CLASSID);
  }

  /**
   * Sets <code>value</code> as attribute value for CLASS_ID using the alias name ClassId
   * @param value value to set the CLASS_ID
   */
  public void setClassId(oracle.jbo.domain.Number value)
  {
    // This goes through setAttributeInternal by index, the same path a set by index takes through
    // setAttrInvokeAccessor, so both routes have the same effect.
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
   * Gets the attribute value for CREATED_BY using the alias name CreatedBy
   * @return the CREATED_BY
   */
  public oracle.jbo.domain.Number getCreatedBy()
  {
    return (oracle.jbo.domain.Number) getAttributeInternal(CREATEDBY);
  }

  /**
   * Sets <code>value</code> as attribute value for CREATED_BY using the alias name CreatedBy
   * @param value value to set the CREATED_BY
   */
  public void setCreatedBy(oracle.jbo.domain.Number value)
  {
    setAttributeInternal(CREATEDBY, value);
  }

  /**
   * Gets the attribute value for CREATION_DATE using the alias name CreationDate
   * @return the CREATION_DATE
   */
  public Date getCreationDate()
  {
    return (Date) getAttributeInternal(CREATIONDATE);
  }

  /**
   * Sets <code>value</code> as attribute value for CREATION_DATE using the alias name CreationDate
   * @param value value to set the CREATION_DATE
   */
  public void setCreationDate(Date value)
  {
    setAttributeInternal(CREATIONDATE, value);
  }

  /**
   * Gets the attribute value for LAST_UPDATED_BY using the alias name LastUpdatedBy
   * @return the LAST_UPDATED_BY
   */
  public oracle.jbo.domain.Number getLastUpdatedBy()
  {
    return (oracle.jbo.domain.Number) getAttributeInternal(LASTUPDATEDBY);
  }

  /**
   * Sets <code>value</code> as attribute value for LAST_UPDATED_BY using the alias name LastUpdatedBy
   * @param value value to set the LAST_UPDATED_BY
   */
  public void setLastUpdatedBy(oracle.jbo.domain.Number value)
  {
    setAttributeInternal(LASTUPDATEDBY, value);
  }

  /**
   * Gets the attribute value for LAST_UPDATE_DATE using the alias name LastUpdateDate
   * @return the LAST_UPDATE_DATE
   */
  public Date getLastUpdateDate()
  {
    return (Date) getAttributeInternal(LASTUPDATEDATE);
  }

  /**
   * Sets <code>value</code> as attribute value for LAST_UPDATE_DATE using the alias name LastUpdateDate
   * @param value value to set the LAST_UPDATE_DATE
   */
  public void setLastUpdateDate(Date value)
  {
    setAttributeInternal(LASTUPDATEDATE, value);
  }

  /**
   * Gets the attribute value for LAST_UPDATE_LOGIN using the alias name LastUpdateLogin
   * @return the LAST_UPDATE_LOGIN
   */
  public oracle.jbo.domain.Number getLastUpdateLogin()
  {
    return (oracle.jbo.domain.Number) getAttributeInternal(LASTUPDATELOGIN);
  }

  /**
   * Sets <code>value</code> as attribute value for LAST_UPDATE_LOGIN using the alias name LastUpdateLogin
   * @param value value to set the LAST_UPDATE_LOGIN
   */
  public void setLastUpdateLogin(oracle.jbo.domain.Number value)
  {
    setAttributeInternal(LASTUPDATELOGIN, value);
  }

  /**
   * Gets the attribute value for SECURITY_GROUP_ID using the alias name SecurityGroupId
   * @return the SECURITY_GROUP_ID
   */
  public oracle.jbo.domain.Number getSecurityGroupId()
  {
    return (oracle.jbo.domain.Number) getAttributeInternal(SECURITYGROUPID);
  }

  /**
   * Sets <code>value</code> as attribute value for SECURITY_GROUP_ID using the alias name SecurityGroupId
   * @param value value to set the SECURITY_GROUP_ID
   */
  public void setSecurityGroupId(oracle.jbo.domain.Number value)
  {
    setAttributeInternal(SECURITYGROUPID, value);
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
   * Gets the attribute value for DESCRIPTION using the alias name Description
   * @return the DESCRIPTION
   */
  public ClobDomain getDescription()
  {
    // Description and XmlDescription are held as ClobDomain, unlike the String Descriptiontl. A
    // caller that casts either one to String fails.
    return (ClobDomain) getAttributeInternal(DESCRIPTION);
  }

  /**
   * Sets <code>value</code> as attribute value for DESCRIPTION using the alias name Description
   * @param value value to set the DESCRIPTION
   */
  public void setDescription(ClobDomain value)
  {
    setAttributeInternal(DESCRIPTION, value);
  }

  /**
   * Gets the attribute value for XML_DESCRIPTION using the alias name XmlDescription
   * @return the XML_DESCRIPTION
   */
  public ClobDomain getXmlDescription()
  {
    return (ClobDomain) getAttributeInternal(XMLDESCRIPTION);
  }

  /**
   * Sets <code>value</code> as attribute value for XML_DESCRIPTION using the alias name XmlDescription
   * @param value value to set the XML_DESCRIPTION
   */
  public void setXmlDescription(ClobDomain value)
  {
    setAttributeInternal(XMLDESCRIPTION, value);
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
   * Gets the attribute value using the alias name Descriptiontl
   * @return the Descriptiontl
   */
  public String getDescriptiontl()
  {
    // The doc comment here names no column. Like every other attribute, it is reached only through
    // its index, 28.
    return (String) getAttributeInternal(DESCRIPTIONTL);
  }

  /**
   * Sets <code>value</code> as attribute value using the alias name Descriptiontl
   * @param value value to set the Descriptiontl
   */
  public void setDescriptiontl(String value)
  {
    setAttributeInternal(DESCRIPTIONTL, value);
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
    // Each case calls the typed getter rather than getAttributeInternal. An override of a getter
    // therefore also changes what a read by index returns.
    switch (index)
    {
    case CLASSID:
      return getClassId();
    case CLASSNAME:
      return getClassName();
    case IREPNAME:
      return getIrepName();
    case CREATEDBY:
      return getCreatedBy();
    case CREATIONDATE:
      return getCreationDate();
    case LASTUPDATEDBY:
      return getLastUpdatedBy();
    case LASTUPDATEDATE:
      return getLastUpdateDate();
    case LASTUPDATELOGIN:
      return getLastUpdateLogin();
    case SECURITYGROUPID:
      return getSecurityGroupId();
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
    case DESCRIPTION:
      return getDescription();
    case XMLDESCRIPTION:
      return getXmlDescription();
    case STANDARDTYPE:
      return getStandardType();
    case STANDARDVERSION:
      return getStandardVersion();
    case STANDARDSPEC:
      return getStandardSpec();
    case DISPLAYNAME:
      return getDisplayName();
    case DESCRIPTIONTL:
      return getDescriptiontl();
    case LOADERR:
      return getLoadErr();
    case OPENINTERFACEFLAG:
      return getOpenInterfaceFlag();
    case LOADERRMSGS:
      return getLoadErrMsgs();
    default:
      // Only indices this class does not define reach the superclass.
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
    // Each cast must match the type its getter returns. A null value passes any cast. A value of
    // the wrong type throws ClassCastException before the setter runs, so nothing is written.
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
    case CREATEDBY:
      setCreatedBy((oracle.jbo.domain.Number)value);
      return;
    case CREATIONDATE:
      setCreationDate((Date)value);
      return;
    case LASTUPDATEDBY:
      setLastUpdatedBy((oracle.jbo.domain.Number)value);
      return;
    case LASTUPDATEDATE:
      setLastUpdateDate((Date)value);
      return;
    case LASTUPDATELOGIN:
      setLastUpdateLogin((oracle.jbo.domain.Number)value);
      return;
    case SECURITYGROUPID:
      setSecurityGroupId((oracle.jbo.domain.Number)value);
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
    case DESCRIPTION:
      setDescription((ClobDomain)value);
      return;
    case XMLDESCRIPTION:
      setXmlDescription((ClobDomain)value);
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
    case DESCRIPTIONTL:
      setDescriptiontl((String)value);
      return;
    case LOADERR:
      setLoadErr((String)value);
      return;
    case OPENINTERFACEFLAG:
      setOpenInterfaceFlag((String)value);
      return;
    case LOADERRMSGS:
      setLoadErrMsgs((String)value);
      return;
    default:
      // Indices this class does not define are left to the superclass to set or reject.
      super.setAttrInvokeAccessor(index, value, attrDef);
      return;
    }
  }

  /**
   * Gets the attribute value for LOAD_ERR using the alias name LoadErr
   * @return the LOAD_ERR
   */
  public String getLoadErr()
  {
    // This accessor sits after the switches, but it still uses index 29. Source order here has no
    // bearing on attribute order.
    return (String) getAttributeInternal(LOADERR);
  }

  /**
   * Sets <code>value</code> as attribute value for LOAD_ERR using the alias name LoadErr
   * @param value value to set the LOAD_ERR
   */
  public void setLoadErr(String value)
  {
    setAttributeInternal(LOADERR, value);
  }

  /**
   * Gets the attribute value for OPEN_INTERFACE_FLAG using the alias name OpenInterfaceFlag
   * @return the OPEN_INTERFACE_FLAG
   */
  public String getOpenInterfaceFlag()
  {
    return (String) getAttributeInternal(OPENINTERFACEFLAG);
  }

  /**
   * Sets <code>value</code> as attribute value for OPEN_INTERFACE_FLAG using the alias name OpenInterfaceFlag
   * @param value value to set the OPEN_INTERFACE_FLAG
   */
  public void setOpenInterfaceFlag(String value)
  {
    setAttributeInternal(OPENINTERFACEFLAG, value);
  }

  /**
   * Gets the attribute value for LOAD_ERR_MSGS using the alias name LoadErrMsgs
   * @return the LOAD_ERR_MSGS
   */
  public String getLoadErrMsgs()
  {
    return (String) getAttributeInternal(LOADERRMSGS);
  }

  /**
   * Sets <code>value</code> as attribute value for LOAD_ERR_MSGS using the alias name LoadErrMsgs
   * @param value value to set the LOAD_ERR_MSGS
   */
  public void setLoadErrMsgs(String value)
  {
    setAttributeInternal(LOADERRMSGS, value);
  }

  /**
   * Returns the input key value using the alias name ClassId
   * @return the ClassId key value
   */
  public static Key createPrimaryKey(oracle.jbo.domain.Number classId)
  {
    // The key holds ClassId alone, so its length and order must match the key attributes of the
    // definition. A null classId still produces a key, with a null element.
    return new Key(new Object[]{classId});
  }
}
