package oracle.apps.fnd.rep.server;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.server.OAViewRowImpl;
import oracle.apps.fnd.rep.schema.server.FndIrepClassesVLEOImpl;
import oracle.apps.fnd.rep.schema.server.FndLookupsEOImpl;
import oracle.jbo.server.AttributeDefImpl;

/**
 * Row of a view that joins FndIrepClassesVLEO and FndLookupsEO. Each getter and setter reads or
 * writes one attribute slot through its index constant.
 */
public class DerivedInterfacesListVORowImpl extends OAViewRowImpl 
{
  /**
   * Attribute positions 0 to 9. getAttributeInternal and both accessor switches find values by
   * these numbers, so renumbering one changes which value every accessor returns.
   */
  public static final int CLASSID = 0;
  public static final String RCS_ID = "$Header: DerivedInterfacesListVORowImpl.java 120.1 2008/03/13 02:41:50 devone ship $";
  /**
   * Evaluated once when the class loads, so loading it passes the header string and package name
   * to VersionInfo.recordClassVersion.
   */
  public static final boolean RCS_ID_RECORDED = VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.rep.server" );
  public static final int IREPNAME = 1;
  public static final int MEANING = 2;
  public static final int LOOKUPTYPE = 3;
  public static final int LOOKUPCODE = 4;
  public static final int CLASSTYPE = 5;
  public static final int GENERATEDFLAG = 6;
  public static final int DEPLOYEDFLAG = 7;
  public static final int SERVICESTATUS = 8;
  public static final int SERVICEMEANING = 9;

  /**This is the default constructor (do not remove)
   */
  public DerivedInterfacesListVORowImpl() {
  }


  /**Gets FndLookupsEO entity object.
   */
  public FndLookupsEOImpl getFndLookupsEO() {
    // The argument is an entity usage index in the row, not an attribute index.
    return (FndLookupsEOImpl)getEntity(1);
  }

  /**Gets the attribute value for Meaning using the alias name Meaning
   */
  public String getMeaning() {
    return (String)getAttributeInternal(MEANING/*2*/);
  }

  /**Sets <code>value</code> as attribute value for Meaning using the alias name Meaning
   */
  public void setMeaning(String value) {
    setAttributeInternal(MEANING/*2*/, value);
  }

  /**Gets the attribute value for LookupType using the alias name LookupType
   */
  public String getLookupType() {
    return (String)getAttributeInternal(LOOKUPTYPE/*3*/);
  }

  /**Sets <code>value</code> as attribute value for LookupType using the alias name LookupType
   */
  public void setLookupType(String value) {
    setAttributeInternal(LOOKUPTYPE/*3*/, value);
  }

  /**Gets the attribute value for LookupCode using the alias name LookupCode
   */
  public String getLookupCode() {
    return (String)getAttributeInternal(LOOKUPCODE/*4*/);
  }

  /**Sets <code>value</code> as attribute value for LookupCode using the alias name LookupCode
   */
  public void setLookupCode(String value) {
    setAttributeInternal(LOOKUPCODE/*4*/, value);
  }

  /**getAttrInvokeAccessor: generated method. Do not modify.
   */
  protected Object getAttrInvokeAccessor(int index, 
                                         AttributeDefImpl attrDef) throws Exception {
    // Dispatch on attribute index. Any index not listed is passed to the superclass, which decides
    // the result.
    switch (index) {
    case SERVICEMEANING /*9*/: return getServiceMeaning();
    case SERVICESTATUS /*8*/: return getServiceStatus();
    case DEPLOYEDFLAG /*7*/: return getDeployedFlag();
    case GENERATEDFLAG /*6*/: return getGeneratedFlag();
    case CLASSTYPE /*5*/: return getClassType();
    case LOOKUPCODE /*4*/: return getLookupCode();
    case LOOKUPTYPE /*3*/: return getLookupType();
    case MEANING /*2*/: return getMeaning();
    case IREPNAME /*1*/: return getIrepName();
    case CLASSID /*0*/: return getClassId();
    default: return super.getAttrInvokeAccessor(index, attrDef);
    }
  }

  /**setAttrInvokeAccessor: generated method. Do not modify.
   */
  protected void setAttrInvokeAccessor(int index, Object value, 
                                       AttributeDefImpl attrDef) throws Exception {
    // Only the indexes listed here are routed to this class's setters; any other index goes to the
    // superclass with the value unchanged. Each cast throws ClassCastException when the value is
    // neither a String nor null.
    switch (index) {
    case SERVICESTATUS /*8*/: setServiceStatus((String)value); return;
    case GENERATEDFLAG /*6*/: setGeneratedFlag((String)value); return;
    case CLASSTYPE /*5*/: setClassType((String)value); return;
    case LOOKUPCODE /*4*/: setLookupCode((String)value); return;
    case LOOKUPTYPE /*3*/: setLookupType((String)value); return;
    case MEANING /*2*/: setMeaning((String)value); return;
    case DEPLOYEDFLAG /*7*/: setDeployedFlag((String)value); return;
    case SERVICEMEANING /*9*/: setServiceMeaning((String)value); return;
    default: super.setAttrInvokeAccessor(index, value, attrDef); return;
    }
  }

  /**Gets FndIrepClassesVLEO entity object.
   */
  public FndIrepClassesVLEOImpl getFndIrepClassesVLEO() {
    return (FndIrepClassesVLEOImpl)getEntity(0);
  }

  /**Gets the attribute value for ClassId using the alias name ClassId
   */
  public oracle.jbo.domain.Number getClassId() {
    // Returns the framework's oracle.jbo.domain.Number type, not java.lang.Number, so callers must
    // import or qualify that type.
    return (oracle.jbo.domain.Number)getAttributeInternal(CLASSID/*0*/);
  }

  /**Sets <code>value</code> as attribute value for ClassId using the alias name ClassId
   */
  public void setClassId(oracle.jbo.domain.Number value) {
    setAttributeInternal(CLASSID/*0*/, value);
  }

  /**Gets the attribute value for IrepName using the alias name IrepName
   */
  public String getIrepName() {
    return (String)getAttributeInternal(IREPNAME/*1*/);
  }

  /**Sets <code>value</code> as attribute value for IrepName using the alias name IrepName
   */
  public void setIrepName(String value) {
    setAttributeInternal(IREPNAME/*1*/, value);
  }

  /**Gets the attribute value for ClassType using the alias name ClassType
   */
  public String getClassType() {
    return (String)getAttributeInternal(CLASSTYPE/*5*/);
  }

  /**Sets <code>value</code> as attribute value for ClassType using the alias name ClassType
   */
  public void setClassType(String value) {
    setAttributeInternal(CLASSTYPE/*5*/, value);
  }

  /**Gets the attribute value for GeneratedFlag
   */
  public String getGeneratedFlag() {
    return (String)getAttributeInternal(GENERATEDFLAG/*6*/);
  }

  /**Sets <code>value</code> as attribute value for GeneratedFlag
   */
  public void setGeneratedFlag(String value) {
    setAttributeInternal(GENERATEDFLAG/*6*/, value);
  }

  /**Gets the attribute value for DeployedFlag
   */
  public String getDeployedFlag() {
    return (String)getAttributeInternal(DEPLOYEDFLAG/*7*/);
  }

  /**Sets <code>value</code> as attribute value for DeployedFlag
   */
  public void setDeployedFlag(String value) {
    setAttributeInternal(DEPLOYEDFLAG/*7*/, value);
  }

  /**Gets the attribute value for ServiceStatus using the alias name ServiceStatus
   */
  public String getServiceStatus() {
    return (String)getAttributeInternal(SERVICESTATUS/*8*/);
  }

  /**Sets <code>value</code> as attribute value for ServiceStatus using the alias name ServiceStatus
   */
  public void setServiceStatus(String value) {
    setAttributeInternal(SERVICESTATUS/*8*/, value);
  }

  /**Gets the attribute value for ServiceMeaning using the alias name ServiceMeaning
   */
  public String getServiceMeaning() {
    return (String)getAttributeInternal(SERVICEMEANING/*9*/);
  }

  /**Sets <code>value</code> as attribute value for ServiceMeaning using the alias name ServiceMeaning
   */
  public void setServiceMeaning(String value) {
    setAttributeInternal(SERVICEMEANING/*9*/, value);
  }
}
