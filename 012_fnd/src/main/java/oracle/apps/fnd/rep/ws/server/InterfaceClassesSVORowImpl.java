package oracle.apps.fnd.rep.ws.server;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.server.OAViewRowImpl;
import oracle.apps.fnd.rep.ws.schema.server.FndIrepClassesEOImpl;
import oracle.apps.fnd.soa.provider.wsdl.WSDLGenerator;
import oracle.jbo.RowIterator;
import oracle.jbo.domain.ClobDomain;
import oracle.jbo.server.AttributeDefImpl;

/**
 * View row for one interface class. Each attribute is read and written by its index constant, so
 * every constant must match its attribute's position in the view definition. WSDLUrl is derived,
 * and InterfaceFunction yields the detail rows of the function link.
 */
public class InterfaceClassesSVORowImpl extends OAViewRowImpl 
{
  /**
   * CLASSID is 0 and doubles as the entity-usage index in getFndIrepClassesEO. Renumbering it
   * would change which entity that method returns, not only which attribute getClassId reads.
   */
  public static final int CLASSID = 0;

  public static final String RCS_ID="$Header: InterfaceClassesSVORowImpl.java 120.3 2008/05/23 06:12:46 devone ship $";
  /**
   * Evaluated once, when the class is initialised, so the header string is passed to VersionInfo
   * as a side effect of loading. The flag holds whatever recordClassVersion returns.
   */
  public static final boolean RCS_ID_RECORDED = 
        VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.rep.ws.server");
 /** 
     * This is the default constructor (do not remove)
     */
    public InterfaceClassesSVORowImpl() {
    }
      /**
   * Gets FndIrepClassesEO entity object.
   */
  public FndIrepClassesEOImpl getFndIrepClassesEO() {
    // Passes CLASSID only because it equals 0, the first entity usage. The cast assumes that usage
    // is based on FndIrepClassesEOImpl.
    return (FndIrepClassesEOImpl)getEntity(CLASSID);
  }

  /**
   * Gets the attribute value for ClassId using the alias name ClassId
   */
  public oracle.jbo.domain.Number getClassId() {
    // A null attribute value passes through the cast unchanged. Callers such as getWSDLUrl that
    // unbox with intValue must handle null.
    return (oracle.jbo.domain.Number)getAttributeInternal(CLASSID);
  }

  /**
   * Sets <code>value</code> as attribute value for ClassId using the alias name ClassId
   */
  public void setClassId(oracle.jbo.domain.Number value) {
    // Goes through setAttributeInternal, so the framework's attribute handling runs rather than
    // the field being written directly.
    setAttributeInternal(CLASSID, value);
  }

  /**
   * Gets the attribute value for ClassName using the alias name ClassName
   */
  public String getClassName() {
    return (String)getAttributeInternal(CLASSNAME);
  }

  /**
   * Sets <code>value</code> as attribute value for ClassName using the alias name ClassName
   */
  public void setClassName(String value) {
    setAttributeInternal(CLASSNAME, value);
  }

  /**
   * Gets the attribute value for IrepName using the alias name from View Layer
   */
  public String getIrepName() {
    return (String)getAttributeInternal(IREPNAME);
  }

  /**
   * Sets <code>value</code> as attribute value for IrepName using the alias name from View Layer
   */
  public void setIrepName(String value) {
    setAttributeInternal(IREPNAME, value);
  }

  /**
   * Gets the attribute value for SecurityGroupId using the alias name from View Layer
   */
  public oracle.jbo.domain.Number getSecurityGroupId() {
    return (oracle.jbo.domain.Number)getAttributeInternal(SECURITYGROUPID);
  }

  /**
   * Sets <code>value</code> as attribute value for SecurityGroupId using the alias name from View Layer
   */
  public void setSecurityGroupId(oracle.jbo.domain.Number value) {
    setAttributeInternal(SECURITYGROUPID, value);
  }

  /**
   * Gets the attribute value for ClassType using the alias name from View Layer
   */
  public String getClassType() {
    return (String)getAttributeInternal(CLASSTYPE);
  }

  /**
   * Sets <code>value</code> as attribute value for ClassType using the alias name from View Layer
   */
  public void setClassType(String value) {
    setAttributeInternal(CLASSTYPE, value);
  }

  /**
   * Gets the attribute value for ProductCode using the alias name ProductCode
   */
  public String getProductCode() {
    return (String)getAttributeInternal(PRODUCTCODE);
  }

  /**
   * Sets <code>value</code> as attribute value for ProductCode using the alias name ProductCode
   */
  public void setProductCode(String value) {
    setAttributeInternal(PRODUCTCODE, value);
  }

  /**
   * Gets the attribute value for ImplementationName using the alias name ImplementationName
   */
  public String getImplementationName() {
    return (String)getAttributeInternal(IMPLEMENTATIONNAME);
  }

  /**
   * Sets <code>value</code> as attribute value for ImplementationName using the alias name ImplementationName
   */
  public void setImplementationName(String value) {
    setAttributeInternal(IMPLEMENTATIONNAME, value);
  }

  /**
   * Gets the attribute value for DeployedFlag using the alias name from View Layer
   */
  public String getDeployedFlag() {
    return (String)getAttributeInternal(DEPLOYEDFLAG);
  }

  /**
   * Sets <code>value</code> as attribute value for DeployedFlag using the alias name from View Layer
   */
  public void setDeployedFlag(String value) {
    setAttributeInternal(DEPLOYEDFLAG, value);
  }

  /**
   * Gets the attribute value for GeneratedFlag using the alias name from View Layer
   */
  public String getGeneratedFlag() {
    return (String)getAttributeInternal(GENERATEDFLAG);
  }

  /**
   * Sets <code>value</code> as attribute value for GeneratedFlag using the alias name from View Layer
   */
  public void setGeneratedFlag(String value) {
    setAttributeInternal(GENERATEDFLAG, value);
  }

  /**
   * Gets the attribute value for CompatibilityFlag using the alias name from View Layer
   */
  public String getCompatibilityFlag() {
    return (String)getAttributeInternal(COMPATIBILITYFLAG);
  }

  /**
   * Sets <code>value</code> as attribute value for CompatibilityFlag using the alias name from View Layer
   */
  public void setCompatibilityFlag(String value) {
    setAttributeInternal(COMPATIBILITYFLAG, value);
  }

  /**
   * Gets the attribute value for AssocClassId using the alias name from View Layer
   */
  public oracle.jbo.domain.Number getAssocClassId() {
    return (oracle.jbo.domain.Number)getAttributeInternal(ASSOCCLASSID);
  }

  /**
   * Sets <code>value</code> as attribute value for AssocClassId using the alias name from View Layer
   */
  public void setAssocClassId(oracle.jbo.domain.Number value) {
    setAttributeInternal(ASSOCCLASSID, value);
  }

  /**
   * Gets the attribute value for ScopeType using the alias name from View Layer
   */
  public String getScopeType() {
    return (String)getAttributeInternal(SCOPETYPE);
  }

  /**
   * Sets <code>value</code> as attribute value for ScopeType using the alias name from View Layer
   */
  public void setScopeType(String value) {
    setAttributeInternal(SCOPETYPE, value);
  }

  /**
   * Gets the attribute value for LifecycleMode using the alias name from View Layer
   */
  public String getLifecycleMode() {
    return (String)getAttributeInternal(LIFECYCLEMODE);
  }

  /**
   * Sets <code>value</code> as attribute value for LifecycleMode using the alias name from View Layer
   */
  public void setLifecycleMode(String value) {
    setAttributeInternal(LIFECYCLEMODE, value);
  }

  /**
   * Gets the attribute value for SourceFileProduct using the alias name from View Layer
   */
  public String getSourceFileProduct() {
    return (String)getAttributeInternal(SOURCEFILEPRODUCT);
  }

  /**
   * Sets <code>value</code> as attribute value for SourceFileProduct using the alias name from View Layer
   */
  public void setSourceFileProduct(String value) {
    setAttributeInternal(SOURCEFILEPRODUCT, value);
  }

  /**
   * Gets the attribute value for SourceFilePath using the alias name from View Layer
   */
  public String getSourceFilePath() {
    return (String)getAttributeInternal(SOURCEFILEPATH);
  }

  /**
   * Sets <code>value</code> as attribute value for SourceFilePath using the alias name from View Layer
   */
  public void setSourceFilePath(String value) {
    setAttributeInternal(SOURCEFILEPATH, value);
  }

  /**
   * Gets the attribute value for SourceFileName using the alias name from View Layer
   */
  public String getSourceFileName() {
    return (String)getAttributeInternal(SOURCEFILENAME);
  }

  /**
   * Sets <code>value</code> as attribute value for SourceFileName using the alias name from View Layer
   */
  public void setSourceFileName(String value) {
    setAttributeInternal(SOURCEFILENAME, value);
  }

  /**
   * Gets the attribute value for SourceFileVersion using the alias name from View Layer
   */
  public String getSourceFileVersion() {
    return (String)getAttributeInternal(SOURCEFILEVERSION);
  }

  /**
   * Sets <code>value</code> as attribute value for SourceFileVersion using the alias name from View Layer
   */
  public void setSourceFileVersion(String value) {
    setAttributeInternal(SOURCEFILEVERSION, value);
  }

  /**
   * Gets the attribute value for Description using the alias name from View Layer
   */
  public ClobDomain getDescription() {
    // Description and XmlDescription are ClobDomain here, not String. Callers must read the CLOB
    // contents rather than cast the value to String.
    return (ClobDomain)getAttributeInternal(DESCRIPTION);
  }

  /**
   * Sets <code>value</code> as attribute value for Description using the alias name from View Layer
   */
  public void setDescription(ClobDomain value) {
    setAttributeInternal(DESCRIPTION, value);
  }

  /**
   * Gets the attribute value for XmlDescription using the alias name from View Layer
   */
  public ClobDomain getXmlDescription() {
    return (ClobDomain)getAttributeInternal(XMLDESCRIPTION);
  }

  /**
   * Sets <code>value</code> as attribute value for XmlDescription using the alias name from View Layer
   */
  public void setXmlDescription(ClobDomain value) {
    setAttributeInternal(XMLDESCRIPTION, value);
  }

  /**
   * Gets the attribute value for StandardType using the alias name from View Layer
   */
  public String getStandardType() {
    return (String)getAttributeInternal(STANDARDTYPE);
  }

  /**
   * Sets <code>value</code> as attribute value for StandardType using the alias name from View Layer
   */
  public void setStandardType(String value) {
    setAttributeInternal(STANDARDTYPE, value);
  }

  /**
   * Gets the attribute value for StandardVersion using the alias name from View Layer
   */
  public String getStandardVersion() {
    return (String)getAttributeInternal(STANDARDVERSION);
  }

  /**
   * Sets <code>value</code> as attribute value for StandardVersion using the alias name from View Layer
   */
  public void setStandardVersion(String value) {
    setAttributeInternal(STANDARDVERSION, value);
  }

  /**
   * Gets the attribute value for StandardSpec using the alias name from View Layer
   */
  public String getStandardSpec() {
    return (String)getAttributeInternal(STANDARDSPEC);
  }

  /**
   * Sets <code>value</code> as attribute value for StandardSpec using the alias name from View Layer
   */
  public void setStandardSpec(String value) {
    setAttributeInternal(STANDARDSPEC, value);
  }

  /**
   * Gets the attribute value for LoadErr using the alias name from View Layer
   */
  public String getLoadErr() {
    return (String)getAttributeInternal(LOADERR);
  }

  /**
   * Sets <code>value</code> as attribute value for LoadErr using the alias name from View Layer
   */
  public void setLoadErr(String value) {
    setAttributeInternal(LOADERR, value);
  }

  /**
   * Gets the attribute value for LoadErrMsgs using the alias name from View Layer
   */
  public String getLoadErrMsgs() {
    return (String)getAttributeInternal(LOADERRMSGS);
  }

  /**
   * Sets <code>value</code> as attribute value for LoadErrMsgs using the alias name from View Layer
   */
  public void setLoadErrMsgs(String value) {
    setAttributeInternal(LOADERRMSGS, value);
  }

  /**
   * Gets the attribute value for OpenInterfaceFlag using the alias name from View Layer
   */
  public String getOpenInterfaceFlag() {
    return (String)getAttributeInternal(OPENINTERFACEFLAG);
  }

  /**
   * Sets <code>value</code> as attribute value for OpenInterfaceFlag using the alias name from View Layer
   */
  public void setOpenInterfaceFlag(String value) {
    setAttributeInternal(OPENINTERFACEFLAG, value);
  }

  /**
   * Gets the attribute value for MapCode using the alias name from View Layer
   */
  public String getMapCode() {
    return (String)getAttributeInternal(MAPCODE);
  }

  /**
   * Sets <code>value</code> as attribute value for MapCode using the alias name from View Layer
   */
  public void setMapCode(String value) {
    setAttributeInternal(MAPCODE, value);
  }

  /**
   * Gets the attribute value for DisplayName using the alias name from View Layer
   */
  public String getDisplayName() {
    return (String)getAttributeInternal(DISPLAYNAME);
  }

  /**
   * Sets <code>value</code> as attribute value for DisplayName using the alias name from View Layer
   */
  public void setDisplayName(String value) {
    setAttributeInternal(DISPLAYNAME, value);
  }

  /**
   * Gets the attribute value for ShortDescription using the alias name from View Layer
   */
  public String getShortDescription() {
    return (String)getAttributeInternal(SHORTDESCRIPTION);
  }

  /**
   * Sets <code>value</code> as attribute value for ShortDescription using the alias name from View Layer
   */
  public void setShortDescription(String value) {
    setAttributeInternal(SHORTDESCRIPTION, value);
  }

  /**
   * getAttrInvokeAccessor: generated method. Do not modify.
   */
  protected Object getAttrInvokeAccessor(int index, 
                                         AttributeDefImpl attrDef) throws Exception {
    // Maps each index to its typed getter so that reads by index, for example from bindings, take
    // the same path as direct calls. Each case must name the getter of the attribute at that
    // position.
    switch (index) {
    case CLASSID: 
      return getClassId();
    case CLASSNAME: 
      return getClassName();
    case IREPNAME: 
      return getIrepName();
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
    // Not a stored read: index 28 always returns the URL that getWSDLUrl computes from
    // DeployedFlag and ClassId. A value written with setWSDLUrl is never returned through this
    // path.
    case WSDLURL:
      return getWSDLUrl();
    // Index 29 returns the RowIterator of the detail rows, not a scalar value.
    case INTERFACEFUNCTION: 
      return getInterfaceFunction();
    // Indexes with no case here are resolved by OAViewRowImpl.
    default:
      return super.getAttrInvokeAccessor(index, attrDef);
    }
  }

  /**
   * setAttrInvokeAccessor: generated method. Do not modify.
   */
  protected void setAttrInvokeAccessor(int index, Object value, 
                                       AttributeDefImpl attrDef) throws Exception {
    // Each case casts the incoming Object to the attribute's declared type. A value of the wrong
    // type fails with a ClassCastException before anything is stored, while null passes the cast.
    switch (index) {
    case CLASSID: 
      setClassId((oracle.jbo.domain.Number)value);
      return;
    case CLASSNAME: 
      setClassName((String)value);
      return;
    case IREPNAME: 
      setIrepName((String)value);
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
    // Stores the value through setWSDLUrl, but a read of index 28 through getAttrInvokeAccessor
    // still recomputes the URL and ignores what was stored here.
    case WSDLURL:
      setWSDLUrl((String)value);
      return;
    // This also catches INTERFACEFUNCTION (29), which has no setter case, so writes to that index
    // are left to the superclass.
    default:
      super.setAttrInvokeAccessor(index, value, attrDef);
      return;
    }
  }

  /**
   * Gets the associated <code>RowIterator</code> using master-detail link InterfaceFunctions
   */
  

  public RowIterator getInterfaceFunction()
  {return (RowIterator)getAttributeInternal(INTERFACEFUNCTION);
  }
  
  /**
   * Indexes 1 to 29 follow CLASSID (0) without gaps. They are declared after their use, which Java
   * allows because they are compile-time constants. Inserting an attribute means shifting every
   * later value and the switch cases together.
   */
  public static final int CLASSNAME = 1;
  public static final int IREPNAME = 2;
  public static final int SECURITYGROUPID = 3;
  public static final int CLASSTYPE = 4;
  public static final int PRODUCTCODE = 5;
  public static final int IMPLEMENTATIONNAME = 6;
  public static final int DEPLOYEDFLAG = 7;
  public static final int GENERATEDFLAG = 8;
  public static final int COMPATIBILITYFLAG = 9;
  public static final int ASSOCCLASSID = 10;
  public static final int SCOPETYPE = 11;
  public static final int LIFECYCLEMODE = 12;
  public static final int SOURCEFILEPRODUCT = 13;
  public static final int SOURCEFILEPATH = 14;
  public static final int SOURCEFILENAME = 15;
  public static final int SOURCEFILEVERSION = 16;
  public static final int DESCRIPTION = 17;
  public static final int XMLDESCRIPTION = 18;
  public static final int STANDARDTYPE = 19;
  public static final int STANDARDVERSION = 20;
  public static final int STANDARDSPEC = 21;
  public static final int LOADERR = 22;
  public static final int LOADERRMSGS = 23;
  public static final int OPENINTERFACEFLAG = 24;
  public static final int MAPCODE = 25;
  public static final int DISPLAYNAME = 26;
  public static final int SHORTDESCRIPTION = 27;
  /**
   * WSDLURL sits after the persistent attributes and just before the InterfaceFunction link
   * accessor.
   */
  public static final int WSDLURL = 28;
  /**
   * INTERFACEFUNCTION is the last index. It is read through getInterfaceFunction and has no
   * setter.
   */
  public static final int INTERFACEFUNCTION = 29;

  /**
  * Method to get the WSDL url; null when the class is not deployed
  * or the url cannot be generated.
  */
  public String getWSDLUrl()
  {
      // Starts as null, so every path that does not reach the assignment below returns null.
      String wsdlUrl = null;
      try
      {
          // A new generator is built on every call, including calls where DeployedFlag is not "Y"
          // and the generator goes unused.
          WSDLGenerator wsdlGen = new WSDLGenerator();
          // The literal comes first, so a null DeployedFlag compares false instead of throwing.
          // The match is exact and case-sensitive: only "Y" counts, while "y" or "N" leave the URL
          // null.
          if ("Y".equals(this.getDeployedFlag()))
          {
            // A null ClassId makes intValue throw a NullPointerException. The catch below turns
            // that into a null result, like any failure inside getSOAPWSDLURL.
            wsdlUrl = wsdlGen.getSOAPWSDLURL(this.getClassId().intValue());
          }
      }
      catch(Exception e){}
      // Null when the class is not deployed, when ClassId is null, or when generation threw. The
      // exception itself is discarded, so callers cannot tell these cases apart.
      return wsdlUrl;
  }

  /**
   * The stored value is reachable only through getAttributeInternal(WSDLURL), because getWSDLUrl
   * and the index-based read both compute the URL instead.
   */
  public void setWSDLUrl(String value) {
    setAttributeInternal(WSDLURL, value);
  }

}
