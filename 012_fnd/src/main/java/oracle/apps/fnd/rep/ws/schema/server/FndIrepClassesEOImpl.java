package oracle.apps.fnd.rep.ws.schema.server;

import oracle.apps.fnd.framework.server.OAEntityDefImpl;
import oracle.apps.fnd.framework.server.OAEntityImpl;
import oracle.jbo.Key;
import oracle.jbo.RowIterator;
import oracle.jbo.domain.ClobDomain;
import oracle.jbo.domain.Date;
import oracle.jbo.domain.RowID;
import oracle.jbo.server.AttributeDefImpl;
import oracle.jbo.server.EntityDefImpl;

/**
 * This entity maps one row per class, keyed by ClassId, through typed accessors over index-based
 * attribute storage.
 */
public class FndIrepClassesEOImpl extends OAEntityImpl
{
    public static final String  RCS_ID="$Header: FndIrepClassesEOImpl.java 120.3 2006/05/01 00:42:32 devuser noship $";
  /**
   * Attribute indices for identifying attributes and accessors.
   */
  protected static final int ROWID1 = 0;
  /**
   * These indices are positions in the entity definition returned by getDefinitionObject, and
   * getAttributeInternal and setAttributeInternal look attributes up by position. They run 0 to 34
   * with no gaps and must keep the definition's order. Inserting, removing or reordering one
   * shifts every later index and silently binds accessors to the wrong column.
   */
  protected static final int CLASSID = 1;
  protected static final int CLASSNAME = 2;
  protected static final int IREPNAME = 3;
  protected static final int CREATEDBY = 4;
  protected static final int CREATIONDATE = 5;
  protected static final int LASTUPDATEDBY = 6;
  protected static final int LASTUPDATEDATE = 7;
  protected static final int LASTUPDATELOGIN = 8;
  protected static final int SECURITYGROUPID = 9;
  protected static final int CLASSTYPE = 10;
  protected static final int PRODUCTCODE = 11;
  protected static final int IMPLEMENTATIONNAME = 12;
  protected static final int DEPLOYEDFLAG = 13;
  protected static final int GENERATEDFLAG = 14;
  protected static final int COMPATIBILITYFLAG = 15;
  protected static final int ASSOCCLASSID = 16;
  protected static final int SCOPETYPE = 17;
  protected static final int LIFECYCLEMODE = 18;
  protected static final int SOURCEFILEPRODUCT = 19;
  protected static final int SOURCEFILEPATH = 20;
  protected static final int SOURCEFILENAME = 21;
  protected static final int SOURCEFILEVERSION = 22;
  protected static final int DESCRIPTION = 23;
  protected static final int XMLDESCRIPTION = 24;
  protected static final int STANDARDTYPE = 25;
  protected static final int STANDARDVERSION = 26;
  protected static final int STANDARDSPEC = 27;
  protected static final int LOADERR = 28;
  protected static final int LOADERRMSGS = 29;
  protected static final int OPENINTERFACEFLAG = 30;
  protected static final int MAPCODE = 31;
  protected static final int DISPLAYNAME = 32;
  protected static final int SHORTDESCRIPTION = 33;
  protected static final int FNDFORMFUNCTIONS = 34;

  /**
   * This holds the lazily loaded definition and is set only inside getDefinitionObject, under its
   * lock.
   */
  private static OAEntityDefImpl mDefinitionObject;

  /**
   * This is the default constructor.
   */
  public FndIrepClassesEOImpl()
  {
  }


  /**
   * Retrieves the definition object for this instance class.
   */
  public static synchronized EntityDefImpl getDefinitionObject()
  {
    // The definition is looked up once and cached in a static field shared by every instance. The
    // method is synchronized so that concurrent first calls cannot each run the lookup and race on
    // the assignment.
    if (mDefinitionObject == null)
    {
      // The name must match the fully qualified name of the entity definition. The cast requires
      // that definition to be an OAEntityDefImpl, and any other definition type throws
      // ClassCastException here.
      mDefinitionObject = (OAEntityDefImpl)EntityDefImpl.findDefObject("oracle.apps.fnd.rep.ws.schema.server.FndIrepClassesEO");
    }
    return mDefinitionObject;
  }

  /**
   * Gets the attribute value for RowId1 using the alias name RowId1
   */
  public RowID getRowId1()
  {
    // RowId1 sits at index 0 ahead of the key attribute, so other indices count from 1 for
    // ClassId.
    return (RowID)getAttributeInternal(ROWID1);
  }

  /**
   * Sets <code>value</code> as attribute value for RowId1 using the alias name RowId1
   */
  public void setRowId1(RowID value)
  {
    setAttributeInternal(ROWID1, value);
  }

  /**
   * Gets the attribute value for ClassId using the alias name ClassId
   */
  public oracle.jbo.domain.Number getClassId()
  {
    // Numeric attributes use the fully qualified framework Number type. java.lang is implicitly
    // imported, so an unqualified Number would resolve to java.lang.Number and the cast would not
    // match the stored domain value.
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
   * Gets the attribute value for ClassName using the alias name ClassName
   */
  public String getClassName()
  {
    return (String)getAttributeInternal(CLASSNAME);
  }

  /**
   * Sets <code>value</code> as attribute value for ClassName using the alias name ClassName
   */
  public void setClassName(String value)
  {
    setAttributeInternal(CLASSNAME, value);
  }

  /**
   * Gets the attribute value for IrepName using the alias name IrepName
   */
  public String getIrepName()
  {
    return (String)getAttributeInternal(IREPNAME);
  }

  /**
   * Sets <code>value</code> as attribute value for IrepName using the alias name IrepName
   */
  public void setIrepName(String value)
  {
    setAttributeInternal(IREPNAME, value);
  }

  /**
   * Gets the attribute value for CreatedBy using the alias name CreatedBy
   */
  public oracle.jbo.domain.Number getCreatedBy()
  {
    return (oracle.jbo.domain.Number)getAttributeInternal(CREATEDBY);
  }

  /**
   * Sets <code>value</code> as attribute value for CreatedBy using the alias name CreatedBy
   */
  public void setCreatedBy(oracle.jbo.domain.Number value)
  {
    setAttributeInternal(CREATEDBY, value);
  }

  /**
   * Gets the attribute value for CreationDate using the alias name CreationDate
   */
  public Date getCreationDate()
  {
    // Date here is the imported framework domain type, not java.util.Date. Values passed in or
    // cast to it must be of this domain type.
    return (Date)getAttributeInternal(CREATIONDATE);
  }

  /**
   * Sets <code>value</code> as attribute value for CreationDate using the alias name CreationDate
   */
  public void setCreationDate(Date value)
  {
    setAttributeInternal(CREATIONDATE, value);
  }

  /**
   * Gets the attribute value for LastUpdatedBy using the alias name LastUpdatedBy
   */
  public oracle.jbo.domain.Number getLastUpdatedBy()
  {
    return (oracle.jbo.domain.Number)getAttributeInternal(LASTUPDATEDBY);
  }

  /**
   * Sets <code>value</code> as attribute value for LastUpdatedBy using the alias name LastUpdatedBy
   */
  public void setLastUpdatedBy(oracle.jbo.domain.Number value)
  {
    setAttributeInternal(LASTUPDATEDBY, value);
  }

  /**
   * Gets the attribute value for LastUpdateDate using the alias name LastUpdateDate
   */
  public Date getLastUpdateDate()
  {
    return (Date)getAttributeInternal(LASTUPDATEDATE);
  }

  /**
   * Sets <code>value</code> as attribute value for LastUpdateDate using the alias name LastUpdateDate
   */
  public void setLastUpdateDate(Date value)
  {
    setAttributeInternal(LASTUPDATEDATE, value);
  }

  /**
   * Gets the attribute value for LastUpdateLogin using the alias name LastUpdateLogin
   */
  public oracle.jbo.domain.Number getLastUpdateLogin()
  {
    return (oracle.jbo.domain.Number)getAttributeInternal(LASTUPDATELOGIN);
  }

  /**
   * Sets <code>value</code> as attribute value for LastUpdateLogin using the alias name LastUpdateLogin
   */
  public void setLastUpdateLogin(oracle.jbo.domain.Number value)
  {
    setAttributeInternal(LASTUPDATELOGIN, value);
  }

  /**
   * Gets the attribute value for SecurityGroupId using the alias name SecurityGroupId
   */
  public oracle.jbo.domain.Number getSecurityGroupId()
  {
    return (oracle.jbo.domain.Number)getAttributeInternal(SECURITYGROUPID);
  }

  /**
   * Sets <code>value</code> as attribute value for SecurityGroupId using the alias name SecurityGroupId
   */
  public void setSecurityGroupId(oracle.jbo.domain.Number value)
  {
    setAttributeInternal(SECURITYGROUPID, value);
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
   * Gets the attribute value for ProductCode using the alias name ProductCode
   */
  public String getProductCode()
  {
    return (String)getAttributeInternal(PRODUCTCODE);
  }

  /**
   * Sets <code>value</code> as attribute value for ProductCode using the alias name ProductCode
   */
  public void setProductCode(String value)
  {
    setAttributeInternal(PRODUCTCODE, value);
  }

  /**
   * Gets the attribute value for ImplementationName using the alias name ImplementationName
   */
  public String getImplementationName()
  {
    return (String)getAttributeInternal(IMPLEMENTATIONNAME);
  }

  /**
   * Sets <code>value</code> as attribute value for ImplementationName using the alias name ImplementationName
   */
  public void setImplementationName(String value)
  {
    setAttributeInternal(IMPLEMENTATIONNAME, value);
  }

  /**
   * Gets the attribute value for DeployedFlag using the alias name DeployedFlag
   */
  public String getDeployedFlag()
  {
    return (String)getAttributeInternal(DEPLOYEDFLAG);
  }

  /**
   * Sets <code>value</code> as attribute value for DeployedFlag using the alias name DeployedFlag
   */
  public void setDeployedFlag(String value)
  {
    setAttributeInternal(DEPLOYEDFLAG, value);
  }

  /**
   * Gets the attribute value for GeneratedFlag using the alias name GeneratedFlag
   */
  public String getGeneratedFlag()
  {
    return (String)getAttributeInternal(GENERATEDFLAG);
  }

  /**
   * Sets <code>value</code> as attribute value for GeneratedFlag using the alias name GeneratedFlag
   */
  public void setGeneratedFlag(String value)
  {
    setAttributeInternal(GENERATEDFLAG, value);
  }

  /**
   * Gets the attribute value for CompatibilityFlag using the alias name CompatibilityFlag
   */
  public String getCompatibilityFlag()
  {
    return (String)getAttributeInternal(COMPATIBILITYFLAG);
  }

  /**
   * Sets <code>value</code> as attribute value for CompatibilityFlag using the alias name CompatibilityFlag
   */
  public void setCompatibilityFlag(String value)
  {
    setAttributeInternal(COMPATIBILITYFLAG, value);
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
   * Gets the attribute value for ScopeType using the alias name ScopeType
   */
  public String getScopeType()
  {
    return (String)getAttributeInternal(SCOPETYPE);
  }

  /**
   * Sets <code>value</code> as attribute value for ScopeType using the alias name ScopeType
   */
  public void setScopeType(String value)
  {
    setAttributeInternal(SCOPETYPE, value);
  }

  /**
   * Gets the attribute value for LifecycleMode using the alias name LifecycleMode
   */
  public String getLifecycleMode()
  {
    return (String)getAttributeInternal(LIFECYCLEMODE);
  }

  /**
   * Sets <code>value</code> as attribute value for LifecycleMode using the alias name LifecycleMode
   */
  public void setLifecycleMode(String value)
  {
    setAttributeInternal(LIFECYCLEMODE, value);
  }

  /**
   * Gets the attribute value for SourceFileProduct using the alias name SourceFileProduct
   */
  public String getSourceFileProduct()
  {
    return (String)getAttributeInternal(SOURCEFILEPRODUCT);
  }

  /**
   * Sets <code>value</code> as attribute value for SourceFileProduct using the alias name SourceFileProduct
   */
  public void setSourceFileProduct(String value)
  {
    setAttributeInternal(SOURCEFILEPRODUCT, value);
  }

  /**
   * Gets the attribute value for SourceFilePath using the alias name SourceFilePath
   */
  public String getSourceFilePath()
  {
    return (String)getAttributeInternal(SOURCEFILEPATH);
  }

  /**
   * Sets <code>value</code> as attribute value for SourceFilePath using the alias name SourceFilePath
   */
  public void setSourceFilePath(String value)
  {
    setAttributeInternal(SOURCEFILEPATH, value);
  }

  /**
   * Gets the attribute value for SourceFileName using the alias name SourceFileName
   */
  public String getSourceFileName()
  {
    return (String)getAttributeInternal(SOURCEFILENAME);
  }

  /**
   * Sets <code>value</code> as attribute value for SourceFileName using the alias name SourceFileName
   */
  public void setSourceFileName(String value)
  {
    setAttributeInternal(SOURCEFILENAME, value);
  }

  /**
   * Gets the attribute value for SourceFileVersion using the alias name SourceFileVersion
   */
  public String getSourceFileVersion()
  {
    return (String)getAttributeInternal(SOURCEFILEVERSION);
  }

  /**
   * Sets <code>value</code> as attribute value for SourceFileVersion using the alias name SourceFileVersion
   */
  public void setSourceFileVersion(String value)
  {
    setAttributeInternal(SOURCEFILEVERSION, value);
  }

  /**
   * Gets the attribute value for Description using the alias name Description
   */
  public ClobDomain getDescription()
  {
    // Description and XmlDescription are held as ClobDomain rather than String. Callers must wrap
    // and unwrap text through that type.
    return (ClobDomain)getAttributeInternal(DESCRIPTION);
  }

  /**
   * Sets <code>value</code> as attribute value for Description using the alias name Description
   */
  public void setDescription(ClobDomain value)
  {
    setAttributeInternal(DESCRIPTION, value);
  }

  /**
   * Gets the attribute value for XmlDescription using the alias name XmlDescription
   */
  public ClobDomain getXmlDescription()
  {
    return (ClobDomain)getAttributeInternal(XMLDESCRIPTION);
  }

  /**
   * Sets <code>value</code> as attribute value for XmlDescription using the alias name XmlDescription
   */
  public void setXmlDescription(ClobDomain value)
  {
    setAttributeInternal(XMLDESCRIPTION, value);
  }

  /**
   * Gets the attribute value for StandardType using the alias name StandardType
   */
  public String getStandardType()
  {
    return (String)getAttributeInternal(STANDARDTYPE);
  }

  /**
   * Sets <code>value</code> as attribute value for StandardType using the alias name StandardType
   */
  public void setStandardType(String value)
  {
    setAttributeInternal(STANDARDTYPE, value);
  }

  /**
   * Gets the attribute value for StandardVersion using the alias name StandardVersion
   */
  public String getStandardVersion()
  {
    return (String)getAttributeInternal(STANDARDVERSION);
  }

  /**
   * Sets <code>value</code> as attribute value for StandardVersion using the alias name StandardVersion
   */
  public void setStandardVersion(String value)
  {
    setAttributeInternal(STANDARDVERSION, value);
  }

  /**
   * Gets the attribute value for StandardSpec using the alias name StandardSpec
   */
  public String getStandardSpec()
  {
    return (String)getAttributeInternal(STANDARDSPEC);
  }

  /**
   * Sets <code>value</code> as attribute value for StandardSpec using the alias name StandardSpec
   */
  public void setStandardSpec(String value)
  {
    setAttributeInternal(STANDARDSPEC, value);
  }

  /**
   * Gets the attribute value for LoadErr using the alias name LoadErr
   */
  public String getLoadErr()
  {
    return (String)getAttributeInternal(LOADERR);
  }

  /**
   * Sets <code>value</code> as attribute value for LoadErr using the alias name LoadErr
   */
  public void setLoadErr(String value)
  {
    setAttributeInternal(LOADERR, value);
  }

  /**
   * Gets the attribute value for LoadErrMsgs using the alias name LoadErrMsgs
   */
  public String getLoadErrMsgs()
  {
    return (String)getAttributeInternal(LOADERRMSGS);
  }

  /**
   * Sets <code>value</code> as attribute value for LoadErrMsgs using the alias name LoadErrMsgs
   */
  public void setLoadErrMsgs(String value)
  {
    setAttributeInternal(LOADERRMSGS, value);
  }

  /**
   * Gets the attribute value for OpenInterfaceFlag using the alias name OpenInterfaceFlag
   */
  public String getOpenInterfaceFlag()
  {
    return (String)getAttributeInternal(OPENINTERFACEFLAG);
  }

  /**
   * Sets <code>value</code> as attribute value for OpenInterfaceFlag using the alias name OpenInterfaceFlag
   */
  public void setOpenInterfaceFlag(String value)
  {
    setAttributeInternal(OPENINTERFACEFLAG, value);
  }

  /**
   * Gets the attribute value for MapCode using the alias name MapCode
   */
  public String getMapCode()
  {
    return (String)getAttributeInternal(MAPCODE);
  }

  /**
   * Sets <code>value</code> as attribute value for MapCode using the alias name MapCode
   */
  public void setMapCode(String value)
  {
    setAttributeInternal(MAPCODE, value);
  }

  /**
   * Gets the attribute value for DisplayName using the alias name DisplayName
   */
  public String getDisplayName()
  {
    return (String)getAttributeInternal(DISPLAYNAME);
  }

  /**
   * Sets <code>value</code> as attribute value for DisplayName using the alias name DisplayName
   */
  public void setDisplayName(String value)
  {
    setAttributeInternal(DISPLAYNAME, value);
  }

  /**
   * Gets the attribute value for ShortDescription using the alias name ShortDescription
   */
  public String getShortDescription()
  {
    return (String)getAttributeInternal(SHORTDESCRIPTION);
  }

  /**
   * Sets <code>value</code> as attribute value for ShortDescription using the alias name ShortDescription
   */
  public void setShortDescription(String value)
  {
    setAttributeInternal(SHORTDESCRIPTION, value);
  }

  /**
   * Retrieves the rows of the associated 'FndFormFunctions' accessor.
   */
  public RowIterator getFndFormFunctions()
  {
    // This is an association accessor, not a column. It yields the related FndFormFunctions rows
    // as an iterator and has no setter.
    return (RowIterator)getAttributeInternal(FNDFORMFUNCTIONS);
  }

  /**
   * getAttrInvokeAccessor: generated method. Do not modify.
   */
  @Override
  protected Object getAttrInvokeAccessor(int index,
                                         AttributeDefImpl attrDef) throws Exception
  {
    {
      // The framework calls this when it reads an attribute by index, so each case must return the
      // getter for the same index. A mismatched pair would return one column's value under
      // another's name.
      switch (index)
      {
      case ROWID1:
        return getRowId1();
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
      case LOADERR:
        return getLoadErr();
      case LOADERRMSGS:
        return getLoadErrMsgs();
      case OPENINTERFACEFLAG:
        return getOpenInterfaceFlag();
      case MAPCODE:
        return getMapCode();
      case DISPLAYNAME:
        return getDisplayName();
      case SHORTDESCRIPTION:
        return getShortDescription();
      // This is the only non-column index. Returning the iterator lets generic, index-based reads
      // traverse the association like any attribute.
      case FNDFORMFUNCTIONS:
        return getFndFormFunctions();
      default:
        // Indices outside 0 to 34 belong to the superclass, so unknown positions are never
        // answered with null here.
        return super.getAttrInvokeAccessor(index, attrDef);
      }
    }
  }

  /**
   * setAttrInvokeAccessor: generated method. Do not modify.
   */
  @Override
  protected void setAttrInvokeAccessor(int index,
                                       Object value,
                                       AttributeDefImpl attrDef) throws Exception
  {
    {
      // Each cast runs before the setter, so a value of the wrong type throws ClassCastException
      // and the attribute is left unchanged. FndFormFunctions has no case here and no setter, so
      // writes to that index fall to the default branch.
      switch (index)
      {
      case ROWID1:
        setRowId1((RowID)value);
        return;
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
      case LOADERR:
        setLoadErr((String)value);
        return;
      case LOADERRMSGS:
        setLoadErrMsgs((String)value);
        return;
      case OPENINTERFACEFLAG:
        setOpenInterfaceFlag((String)value);
        return;
      case MAPCODE:
        setMapCode((String)value);
        return;
      case DISPLAYNAME:
        setDisplayName((String)value);
        return;
      case SHORTDESCRIPTION:
        setShortDescription((String)value);
        return;
      default:
        // This handles FndFormFunctions and any index not listed above. A new attribute added to
        // the definition must get a case here, or its writes bypass the typed setter.
        super.setAttrInvokeAccessor(index, value, attrDef);
        return;
      }
    }
  }

  /**
   * Creates the primary key for the given class id.
   * @param classId
   */
  public static Key createPrimaryKey(oracle.jbo.domain.Number classId)
  {
    // The key holds one element because ClassId is the only primary-key attribute. For example,
    // createPrimaryKey(new Number(42)) builds a key over {42} for a lookup such as
    // findByPrimaryKey. A composite key would need every key attribute in definition order.
    return new Key(new Object[]
                              {
                              classId}
    );
  }

}
