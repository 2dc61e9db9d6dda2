package oracle.apps.fnd.rep.ws.server;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.server.OAViewRowImpl;
import oracle.apps.fnd.rep.ws.schema.server.FndFormFunctionsEOImpl;
import oracle.jbo.domain.ClobDomain;
import oracle.jbo.server.AttributeDefImpl;

/**
 * View row for one interface function. Its attributes are addressed by the protected index
 * constants, so subclasses in this package can use them but outside callers must go through the
 * typed getters and setters.
 */
public class InterfaceFunctionsSVORowImpl extends OAViewRowImpl 
{
  /**
   * Indexes 0 to 23 without gaps. Each must equal its attribute's position in the view definition,
   * and the switches in both accessor methods depend on these values.
   */
  protected static final int FUNCTIONID = 0;
  protected static final int FUNCTIONNAME = 1;
  protected static final int APPLICATIONID = 2;
  protected static final int PARAMETERS = 3;
  protected static final int TYPE = 4;
  protected static final int USERFUNCTIONNAME = 5;
  protected static final int DESCRIPTION = 6;
  protected static final int OBJECTID = 7;
  protected static final int REGIONAPPLICATIONID = 8;
  protected static final int REGIONCODE = 9;
  protected static final int MAINTENANCEMODESUPPORT = 10;
  protected static final int CONTEXTDEPENDENCE = 11;
  protected static final int IREPMETHODNAME = 12;
  protected static final int IREPOVERLOADSEQUENCE = 13;
  protected static final int IREPSCOPE = 14;
  protected static final int IREPLIFECYCLE = 15;
  protected static final int IREPDESCRIPTION = 16;
  protected static final int IREPCOMPATIBILITY = 17;
  protected static final int IREPINBOUNDXMLDESCRIPTION = 18;
  protected static final int IREPOUTBOUNDXMLDESCRIPTION = 19;
  protected static final int IREPSYNCHRO = 20;
  protected static final int IREPDIRECTION = 21;
  protected static final int IREPASSOCFUNCTIONNAME = 22;
  /**
   * IREPCLASSID is the last index. Any attribute added after it needs a new constant, a getter and
   * setter pair, and a case in both switches.
   */
  protected static final int IREPCLASSID = 23;

  /**
   * This is the default constructor (do not remove)
   */
  public InterfaceFunctionsSVORowImpl() {
  }

  /**
   * Gets FndFormFunctionsEO entity object.
   */
  public FndFormFunctionsEOImpl getFndFormFunctions() {
    // FUNCTIONID is 0 and is reused as the entity-usage index. Renumbering it would make this
    // method return a different entity usage.
    return (FndFormFunctionsEOImpl)getEntity(FUNCTIONID);
  }

  /**
   * Gets the attribute value for FunctionId using the alias name FunctionId
   */
  public oracle.jbo.domain.Number getFunctionId() {
    // A null value passes the cast unchanged. Callers that unbox the Number must check for null
    // first.
    return (oracle.jbo.domain.Number)getAttributeInternal(FUNCTIONID);
  }

  /**
   * Sets <code>value</code> as attribute value for FunctionId using the alias name FunctionId
   */
  public void setFunctionId(oracle.jbo.domain.Number value) {
    setAttributeInternal(FUNCTIONID, value);
  }

  /**
   * Gets the attribute value for FunctionName using the alias name FunctionName
   */
  public String getFunctionName() {
    return (String)getAttributeInternal(FUNCTIONNAME);
  }

  /**
   * Sets <code>value</code> as attribute value for FunctionName using the alias name FunctionName
   */
  public void setFunctionName(String value) {
    setAttributeInternal(FUNCTIONNAME, value);
  }

  /**
   * Gets the attribute value for ApplicationId using the alias name ApplicationId
   */
  public oracle.jbo.domain.Number getApplicationId() {
    return (oracle.jbo.domain.Number)getAttributeInternal(APPLICATIONID);
  }

  /**
   * Sets <code>value</code> as attribute value for ApplicationId using the alias name ApplicationId
   */
  public void setApplicationId(oracle.jbo.domain.Number value) {
    setAttributeInternal(APPLICATIONID, value);
  }

  /**
   * Gets the attribute value for Parameters using the alias name Parameters
   */
  public String getParameters() {
    return (String)getAttributeInternal(PARAMETERS);
  }

  /**
   * Sets <code>value</code> as attribute value for Parameters using the alias name Parameters
   */
  public void setParameters(String value) {
    setAttributeInternal(PARAMETERS, value);
  }

  /**
   * Gets the attribute value for Type using the alias name Type
   */
  public String getType() {
    return (String)getAttributeInternal(TYPE);
  }

  /**
   * Sets <code>value</code> as attribute value for Type using the alias name Type
   */
  public void setType(String value) {
    setAttributeInternal(TYPE, value);
  }

  /**
   * Gets the attribute value for UserFunctionName using the alias name UserFunctionName
   */
  public String getUserFunctionName() {
    return (String)getAttributeInternal(USERFUNCTIONNAME);
  }

  /**
   * Sets <code>value</code> as attribute value for UserFunctionName using the alias name UserFunctionName
   */
  public void setUserFunctionName(String value) {
    setAttributeInternal(USERFUNCTIONNAME, value);
  }

  /**
   * Gets the attribute value for Description using the alias name Description
   */
  public String getDescription() {
    // Description is a String in this row, while IrepDescription below and the Description
    // attribute of the class row are ClobDomain. Copying between them needs a conversion.
    return (String)getAttributeInternal(DESCRIPTION);
  }

  /**
   * Sets <code>value</code> as attribute value for Description using the alias name Description
   */
  public void setDescription(String value) {
    setAttributeInternal(DESCRIPTION, value);
  }

  /**
   * Gets the attribute value for ObjectId using the alias name ObjectId
   */
  public oracle.jbo.domain.Number getObjectId() {
    return (oracle.jbo.domain.Number)getAttributeInternal(OBJECTID);
  }

  /**
   * Sets <code>value</code> as attribute value for ObjectId using the alias name ObjectId
   */
  public void setObjectId(oracle.jbo.domain.Number value) {
    setAttributeInternal(OBJECTID, value);
  }

  /**
   * Gets the attribute value for RegionApplicationId using the alias name RegionApplicationId
   */
  public oracle.jbo.domain.Number getRegionApplicationId() {
    return (oracle.jbo.domain.Number)getAttributeInternal(REGIONAPPLICATIONID);
  }

  /**
   * Sets <code>value</code> as attribute value for RegionApplicationId using the alias name RegionApplicationId
   */
  public void setRegionApplicationId(oracle.jbo.domain.Number value) {
    setAttributeInternal(REGIONAPPLICATIONID, value);
  }

  /**
   * Gets the attribute value for RegionCode using the alias name RegionCode
   */
  public String getRegionCode() {
    return (String)getAttributeInternal(REGIONCODE);
  }

  /**
   * Sets <code>value</code> as attribute value for RegionCode using the alias name RegionCode
   */
  public void setRegionCode(String value) {
    setAttributeInternal(REGIONCODE, value);
  }

  /**
   * Gets the attribute value for MaintenanceModeSupport using the alias name MaintenanceModeSupport
   */
  public String getMaintenanceModeSupport() {
    return (String)getAttributeInternal(MAINTENANCEMODESUPPORT);
  }

  /**
   * Sets <code>value</code> as attribute value for MaintenanceModeSupport using the alias name MaintenanceModeSupport
   */
  public void setMaintenanceModeSupport(String value) {
    setAttributeInternal(MAINTENANCEMODESUPPORT, value);
  }

  /**
   * Gets the attribute value for ContextDependence using the alias name ContextDependence
   */
  public String getContextDependence() {
    return (String)getAttributeInternal(CONTEXTDEPENDENCE);
  }

  /**
   * Sets <code>value</code> as attribute value for ContextDependence using the alias name ContextDependence
   */
  public void setContextDependence(String value) {
    setAttributeInternal(CONTEXTDEPENDENCE, value);
  }

  /**
   * Gets the attribute value for IrepMethodName using the alias name IrepMethodName
   */
  public String getIrepMethodName() {
    return (String)getAttributeInternal(IREPMETHODNAME);
  }

  /**
   * Sets <code>value</code> as attribute value for IrepMethodName using the alias name IrepMethodName
   */
  public void setIrepMethodName(String value) {
    setAttributeInternal(IREPMETHODNAME, value);
  }

  /**
   * Gets the attribute value for IrepOverloadSequence using the alias name IrepOverloadSequence
   */
  public oracle.jbo.domain.Number getIrepOverloadSequence() {
    return (oracle.jbo.domain.Number)getAttributeInternal(IREPOVERLOADSEQUENCE);
  }

  /**
   * Sets <code>value</code> as attribute value for IrepOverloadSequence using the alias name IrepOverloadSequence
   */
  public void setIrepOverloadSequence(oracle.jbo.domain.Number value) {
    setAttributeInternal(IREPOVERLOADSEQUENCE, value);
  }

  /**
   * Gets the attribute value for IrepScope using the alias name IrepScope
   */
  public String getIrepScope() {
    return (String)getAttributeInternal(IREPSCOPE);
  }

  /**
   * Sets <code>value</code> as attribute value for IrepScope using the alias name IrepScope
   */
  public void setIrepScope(String value) {
    setAttributeInternal(IREPSCOPE, value);
  }

  /**
   * Gets the attribute value for IrepLifecycle using the alias name IrepLifecycle
   */
  public String getIrepLifecycle() {
    return (String)getAttributeInternal(IREPLIFECYCLE);
  }

  /**
   * Sets <code>value</code> as attribute value for IrepLifecycle using the alias name IrepLifecycle
   */
  public void setIrepLifecycle(String value) {
    setAttributeInternal(IREPLIFECYCLE, value);
  }

  /**
   * Gets the attribute value for IrepDescription using the alias name IrepDescription
   */
  public ClobDomain getIrepDescription() {
    // IrepDescription and both XML descriptions are ClobDomain. Code that treats them as String
    // through the index-based accessors will fail the cast in setAttrInvokeAccessor.
    return (ClobDomain)getAttributeInternal(IREPDESCRIPTION);
  }

  /**
   * Sets <code>value</code> as attribute value for IrepDescription using the alias name IrepDescription
   */
  public void setIrepDescription(ClobDomain value) {
    setAttributeInternal(IREPDESCRIPTION, value);
  }

  /**
   * Gets the attribute value for IrepCompatibility using the alias name IrepCompatibility
   */
  public String getIrepCompatibility() {
    return (String)getAttributeInternal(IREPCOMPATIBILITY);
  }

  /**
   * Sets <code>value</code> as attribute value for IrepCompatibility using the alias name IrepCompatibility
   */
  public void setIrepCompatibility(String value) {
    setAttributeInternal(IREPCOMPATIBILITY, value);
  }

  /**
   * Gets the attribute value for IrepInboundXmlDescription using the alias name IrepInboundXmlDescription
   */
  public ClobDomain getIrepInboundXmlDescription() {
    // The inbound and outbound XML descriptions are separate attributes (18 and 19). Each has its
    // own index and must not be swapped.
    return (ClobDomain)getAttributeInternal(IREPINBOUNDXMLDESCRIPTION);
  }

  /**
   * Sets <code>value</code> as attribute value for IrepInboundXmlDescription using the alias name IrepInboundXmlDescription
   */
  public void setIrepInboundXmlDescription(ClobDomain value) {
    setAttributeInternal(IREPINBOUNDXMLDESCRIPTION, value);
  }

  /**
   * Gets the attribute value for IrepOutboundXmlDescription using the alias name IrepOutboundXmlDescription
   */
  public ClobDomain getIrepOutboundXmlDescription() {
    return (ClobDomain)getAttributeInternal(IREPOUTBOUNDXMLDESCRIPTION);
  }

  /**
   * Sets <code>value</code> as attribute value for IrepOutboundXmlDescription using the alias name IrepOutboundXmlDescription
   */
  public void setIrepOutboundXmlDescription(ClobDomain value) {
    setAttributeInternal(IREPOUTBOUNDXMLDESCRIPTION, value);
  }

  /**
   * Gets the attribute value for IrepSynchro using the alias name IrepSynchro
   */
  public String getIrepSynchro() {
    return (String)getAttributeInternal(IREPSYNCHRO);
  }

  /**
   * Sets <code>value</code> as attribute value for IrepSynchro using the alias name IrepSynchro
   */
  public void setIrepSynchro(String value) {
    setAttributeInternal(IREPSYNCHRO, value);
  }

  /**
   * Gets the attribute value for IrepDirection using the alias name IrepDirection
   */
  public String getIrepDirection() {
    return (String)getAttributeInternal(IREPDIRECTION);
  }

  /**
   * Sets <code>value</code> as attribute value for IrepDirection using the alias name IrepDirection
   */
  public void setIrepDirection(String value) {
    setAttributeInternal(IREPDIRECTION, value);
  }

  /**
   * Gets the attribute value for IrepAssocFunctionName using the alias name IrepAssocFunctionName
   */
  public String getIrepAssocFunctionName() {
    return (String)getAttributeInternal(IREPASSOCFUNCTIONNAME);
  }

  /**
   * Sets <code>value</code> as attribute value for IrepAssocFunctionName using the alias name IrepAssocFunctionName
   */
  public void setIrepAssocFunctionName(String value) {
    setAttributeInternal(IREPASSOCFUNCTIONNAME, value);
  }

  /**
   * Gets the attribute value for IrepClassId using the alias name IrepClassId
   */
  public oracle.jbo.domain.Number getIrepClassId() {
    return (oracle.jbo.domain.Number)getAttributeInternal(IREPCLASSID);
  }

  /**
   * Sets <code>value</code> as attribute value for IrepClassId using the alias name IrepClassId
   */
  public void setIrepClassId(oracle.jbo.domain.Number value) {
    setAttributeInternal(IREPCLASSID, value);
  }

  /**
   * getAttrInvokeAccessor: generated method. Do not modify.
   */
  protected Object getAttrInvokeAccessor(int index, 
                                         AttributeDefImpl attrDef) throws Exception {
    // Every index 0 to 23 has a case. Other indexes go to OAViewRowImpl, so nothing beyond 23 is
    // resolved here.
    switch (index) {
    case FUNCTIONID: 
      return getFunctionId();
    case FUNCTIONNAME: 
      return getFunctionName();
    case APPLICATIONID: 
      return getApplicationId();
    case PARAMETERS: 
      return getParameters();
    case TYPE: 
      return getType();
    case USERFUNCTIONNAME: 
      return getUserFunctionName();
    case DESCRIPTION: 
      return getDescription();
    case OBJECTID: 
      return getObjectId();
    case REGIONAPPLICATIONID: 
      return getRegionApplicationId();
    case REGIONCODE: 
      return getRegionCode();
    case MAINTENANCEMODESUPPORT: 
      return getMaintenanceModeSupport();
    case CONTEXTDEPENDENCE: 
      return getContextDependence();
    case IREPMETHODNAME: 
      return getIrepMethodName();
    case IREPOVERLOADSEQUENCE: 
      return getIrepOverloadSequence();
    case IREPSCOPE: 
      return getIrepScope();
    case IREPLIFECYCLE: 
      return getIrepLifecycle();
    case IREPDESCRIPTION: 
      return getIrepDescription();
    case IREPCOMPATIBILITY: 
      return getIrepCompatibility();
    case IREPINBOUNDXMLDESCRIPTION: 
      return getIrepInboundXmlDescription();
    case IREPOUTBOUNDXMLDESCRIPTION: 
      return getIrepOutboundXmlDescription();
    case IREPSYNCHRO: 
      return getIrepSynchro();
    case IREPDIRECTION: 
      return getIrepDirection();
    case IREPASSOCFUNCTIONNAME: 
      return getIrepAssocFunctionName();
    case IREPCLASSID: 
      return getIrepClassId();
    // Reached only for indexes this row does not define. The superclass decides how to handle
    // them.
    default:
      return super.getAttrInvokeAccessor(index, attrDef);
    }
  }

  /**
   * setAttrInvokeAccessor: generated method. Do not modify.
   */
  protected void setAttrInvokeAccessor(int index, Object value, 
                                       AttributeDefImpl attrDef) throws Exception {
    // Each case casts the Object to the declared attribute type before calling the setter. The
    // wrong type throws a ClassCastException and leaves the attribute unchanged, while null is
    // stored as given.
    switch (index) {
    case FUNCTIONID: 
      setFunctionId((oracle.jbo.domain.Number)value);
      return;
    case FUNCTIONNAME: 
      setFunctionName((String)value);
      return;
    case APPLICATIONID: 
      setApplicationId((oracle.jbo.domain.Number)value);
      return;
    case PARAMETERS: 
      setParameters((String)value);
      return;
    case TYPE: 
      setType((String)value);
      return;
    case USERFUNCTIONNAME: 
      setUserFunctionName((String)value);
      return;
    case DESCRIPTION: 
      setDescription((String)value);
      return;
    case OBJECTID: 
      setObjectId((oracle.jbo.domain.Number)value);
      return;
    case REGIONAPPLICATIONID: 
      setRegionApplicationId((oracle.jbo.domain.Number)value);
      return;
    case REGIONCODE: 
      setRegionCode((String)value);
      return;
    case MAINTENANCEMODESUPPORT: 
      setMaintenanceModeSupport((String)value);
      return;
    case CONTEXTDEPENDENCE: 
      setContextDependence((String)value);
      return;
    case IREPMETHODNAME: 
      setIrepMethodName((String)value);
      return;
    case IREPOVERLOADSEQUENCE: 
      setIrepOverloadSequence((oracle.jbo.domain.Number)value);
      return;
    case IREPSCOPE: 
      setIrepScope((String)value);
      return;
    case IREPLIFECYCLE: 
      setIrepLifecycle((String)value);
      return;
    case IREPDESCRIPTION: 
      setIrepDescription((ClobDomain)value);
      return;
    case IREPCOMPATIBILITY: 
      setIrepCompatibility((String)value);
      return;
    case IREPINBOUNDXMLDESCRIPTION: 
      setIrepInboundXmlDescription((ClobDomain)value);
      return;
    case IREPOUTBOUNDXMLDESCRIPTION: 
      setIrepOutboundXmlDescription((ClobDomain)value);
      return;
    case IREPSYNCHRO: 
      setIrepSynchro((String)value);
      return;
    case IREPDIRECTION: 
      setIrepDirection((String)value);
      return;
    case IREPASSOCFUNCTIONNAME: 
      setIrepAssocFunctionName((String)value);
      return;
    case IREPCLASSID: 
      setIrepClassId((oracle.jbo.domain.Number)value);
      return;
    // Unlike the class row, every defined index has a setter case, so only unknown indexes reach
    // the superclass.
    default:
      super.setAttrInvokeAccessor(index, value, attrDef);
      return;
    }
  }
    /**
     * Declared at the end of the class, but it is a compile-time constant, so it already has its
     * value when the flag below is initialised.
     */
    public static final String RCS_ID=
    "$Header: InterfaceFunctionsSVORowImpl.java 120.2 2006/04/28 04:16 devtwo noship $";
/**
 * Runs during class initialisation and registers the header string with VersionInfo. The boolean
 * keeps whatever recordClassVersion returns.
 */
public static final boolean RCS_ID_RECORDED = 
      VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.rep.ws.server");
  
}
