package oracle.apps.fnd.rep.server;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.server.OAViewRowImpl;
import oracle.jbo.domain.ClobDomain;
import oracle.jbo.server.AttributeDefImpl;

// ***************************************************************
// File: MethodDetailsUIVORowImpl.java
// $Header: MethodDetailsUIVORowImpl.java 120.0 2005/05/07 08:43:30 appldev noship $ 
// $Revision: 120.0 $
//
// ***************************************************************
/**
 * View row class for view object : MethodDetailsUIVO
 */

public class MethodDetailsUIVORowImpl extends OAViewRowImpl 
{
  //Attribute Index of the attributes
  protected static final int FUNCTIONID = 0;
  /**
   * FunctionId1 is its own attribute at index 1, with its own getter and setter; writing
   * FunctionId at index 0 leaves it unchanged.
   */
  protected static final int FUNCTIONID1 = 1;
  protected static final int FUNCTIONNAME = 2;
  protected static final int USERFUNCTIONNAME = 3;
  protected static final int DESCRIPTION = 4;
  protected static final int OBJECTID = 5;
  protected static final int IREPMETHODNAME = 6;
  protected static final int IREPOVERLOADSEQUENCE = 7;
  protected static final int IREPSCOPE = 8;
  protected static final int IREPLIFECYCLE = 9;
  protected static final int IREPDESCRIPTION = 10;
  protected static final int IREPCOMPATIBILITY = 11;
  protected static final int IREPINBOUNDXMLDESCRIPTION = 12;
  protected static final int IREPOUTBOUNDXMLDESCRIPTION = 13;
  protected static final int IREPSYNCHRO = 14;
  protected static final int IREPDIRECTION = 15;
  protected static final int IREPCLASSID = 16;
  protected static final int INBOUNDXMLNAME = 17;
  protected static final int OUTBOUNDXMLNAME = 18;
  protected static final int IREPASSOCFUNCTIONNAME = 19;
  /**
   * From here on, each display attribute (20, 23, 26, 29, 32) is followed by a
   * LookupType/LookupCode pair. The suffix 1 to 4 tells the pairs apart, so a LookupCodeN is read
   * or set only through its own index.
   */
  protected static final int LIFECYCLEDISPLAY = 20;
  protected static final int LOOKUPTYPE = 21;
  protected static final int LOOKUPCODE = 22;
  protected static final int COMPATIBILITYDISPLAY = 23;
  protected static final int LOOKUPTYPE1 = 24;
  protected static final int LOOKUPCODE1 = 25;
  protected static final int SCOPEDISPLAY = 26;
  protected static final int LOOKUPTYPE2 = 27;
  protected static final int LOOKUPCODE2 = 28;
  protected static final int DISPLAYSYNCHRONICITY = 29;
  protected static final int LOOKUPTYPE3 = 30;
  protected static final int LOOKUPCODE3 = 31;
  protected static final int DISPLAYDIRECTION = 32;
  protected static final int LOOKUPTYPE4 = 33;
  protected static final int LOOKUPCODE4 = 34;
  protected static final int USERFLAVORNAME = 35;
  protected static final int IREPNAME = 36;
  protected static final int INTERFACETYPEDISPLAY = 37;
  /**
   * Indexes run from 0 to 38 with no gaps, one per attribute in the view's order. Both switches
   * below list every one of them. A new attribute needs a constant here and a case in each switch,
   * or it falls to the superclass.
   */
  protected static final int CLASSTYPE = 38;
	
    /**
     * Header string that VersionInfo records for this class.
     */
    public static final String RCS_ID = "$Header: MethodDetailsUIVORowImpl.java 120.0 2005/05/07 08:43:30 appldev noship $";
    /**
     * Evaluated once at class load, so the version is registered before any row is built.
     */
    public static final boolean RCS_ID_RECORDED = 
	VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.rep.server");

    /**
     * This is the default constructor required to create an instance
     * of MethodDetailsUIVORowImpl 
     */
    public MethodDetailsUIVORowImpl() {
    }

    //Accessor for the attribute: FunctionId
    public oracle.jbo.domain.Number getFunctionId() {
	// The fully qualified name is needed because java.lang.Number is imported implicitly; the
	// plain name Number would mean that class and the cast would not match the stored domain
	// value.
	return (oracle.jbo.domain.Number)getAttributeInternal(FUNCTIONID);
    }

    //Setter for the attribute: FunctionId
    public void setFunctionId(oracle.jbo.domain.Number value) {
	setAttributeInternal(FUNCTIONID, value);
    }

    //Accessor for the attribute: FunctionId1
    public oracle.jbo.domain.Number getFunctionId1() {
	return (oracle.jbo.domain.Number)getAttributeInternal(FUNCTIONID1);
    }

    //Setter for the attribute: FunctionId1
    public void setFunctionId1(oracle.jbo.domain.Number value) {
	setAttributeInternal(FUNCTIONID1, value);
    }

    //Accessor for the attribute: FunctionName
    public String getFunctionName() {
	return (String)getAttributeInternal(FUNCTIONNAME);
    }

    //Setter for the attribute: FunctionName
    public void setFunctionName(String value) {
	setAttributeInternal(FUNCTIONNAME, value);
    }

    //Accessor for the attribute: UserFunctionName
    public String getUserFunctionName() {
	return (String)getAttributeInternal(USERFUNCTIONNAME);
    }

    //Setter for the attribute: UserFunctionName
    public void setUserFunctionName(String value) {
	setAttributeInternal(USERFUNCTIONNAME, value);
    }

    //Accessor for the attribute: Description
    public String getDescription() {
	return (String)getAttributeInternal(DESCRIPTION);
    }

    //Setter for the attribute: Description
    public void setDescription(String value) {
	setAttributeInternal(DESCRIPTION, value);
    }

    //Accessor for the attribute: ObjectId
    public oracle.jbo.domain.Number getObjectId() {
	return (oracle.jbo.domain.Number)getAttributeInternal(OBJECTID);
    }

    //Setter for the attribute: ObjectId
    public void setObjectId(oracle.jbo.domain.Number value) {
	setAttributeInternal(OBJECTID, value);
    }

    //Accessor for the attribute: IrepMethodName
    public String getIrepMethodName() {
	return (String)getAttributeInternal(IREPMETHODNAME);
    }

    //Setter for the attribute: IrepMethodName
    public void setIrepMethodName(String value) {
	setAttributeInternal(IREPMETHODNAME, value);
    }

    //Accessor for the attribute: IrepOverloadSequence
    public oracle.jbo.domain.Number getIrepOverloadSequence() {
	// The overload sequence is a domain Number like the ids, not a String. Code that compares it
	// must use the Number type, not text.
	return (oracle.jbo.domain.Number)getAttributeInternal(IREPOVERLOADSEQUENCE);
    }

    //Setter for the attribute: IrepOverloadSequence
    public void setIrepOverloadSequence(oracle.jbo.domain.Number value) {
	setAttributeInternal(IREPOVERLOADSEQUENCE, value);
    }

    //Accessor for the attribute: IrepScope
    public String getIrepScope() {
	return (String)getAttributeInternal(IREPSCOPE);
    }

    //Setter for the attribute: IrepScope
    public void setIrepScope(String value) {
	setAttributeInternal(IREPSCOPE, value);
    }

    //Accessor for the attribute: IrepLifecycle
    public String getIrepLifecycle() {
	return (String)getAttributeInternal(IREPLIFECYCLE);
    }

    //Setter for the attribute: IrepLifecycle
    public void setIrepLifecycle(String value) {
	setAttributeInternal(IREPLIFECYCLE, value);
    }

    //Accessor for the attribute: IrepDescription
    public ClobDomain getIrepDescription() {
	// The three description attributes at 10, 12 and 13 are ClobDomain, not String. Callers read
	// their content through ClobDomain, and a String stored at these indexes fails the cast here.
	return (ClobDomain)getAttributeInternal(IREPDESCRIPTION);
    }

    //Setter for the attribute: IrepDescription
    public void setIrepDescription(ClobDomain value) {
	setAttributeInternal(IREPDESCRIPTION, value);
    }

    //Accessor for the attribute: IrepCompatibility
    public String getIrepCompatibility() {
	return (String)getAttributeInternal(IREPCOMPATIBILITY);
    }

    //Setter for the attribute: IrepCompatibility
    public void setIrepCompatibility(String value) {
	setAttributeInternal(IREPCOMPATIBILITY, value);
    }

    //Accessor for the attribute: IrepInboundXmlDescription
    public ClobDomain getIrepInboundXmlDescription() {
	return (ClobDomain)getAttributeInternal(IREPINBOUNDXMLDESCRIPTION);
    }

    //Setter for the attribute: IrepInboundXmlDescription
    public void setIrepInboundXmlDescription(ClobDomain value) {
	setAttributeInternal(IREPINBOUNDXMLDESCRIPTION, value);
    }

    //Accessor for the attribute: IrepOutboundXmlDescription
    public ClobDomain getIrepOutboundXmlDescription() {
	return (ClobDomain)getAttributeInternal(IREPOUTBOUNDXMLDESCRIPTION);
    }

    //Setter for the attribute: IrepOutboundXmlDescription
    public void setIrepOutboundXmlDescription(ClobDomain value) {
	setAttributeInternal(IREPOUTBOUNDXMLDESCRIPTION, value);
    }

    //Accessor for the attribute: IrepSynchro
    public String getIrepSynchro() {
	return (String)getAttributeInternal(IREPSYNCHRO);
    }

    //Setter for the attribute: IrepSynchro
    public void setIrepSynchro(String value) {
	setAttributeInternal(IREPSYNCHRO, value);
    }

    //Accessor for the attribute: IrepDirection
    public String getIrepDirection() {
	return (String)getAttributeInternal(IREPDIRECTION);
    }

    //Setter for the attribute: IrepDirection
    public void setIrepDirection(String value) {
	setAttributeInternal(IREPDIRECTION, value);
    }

    //Accessor for the attribute: IrepClassId
    public oracle.jbo.domain.Number getIrepClassId() {
	return (oracle.jbo.domain.Number)getAttributeInternal(IREPCLASSID);
    }

    //Setter for the attribute: IrepClassId
    public void setIrepClassId(oracle.jbo.domain.Number value) {
	setAttributeInternal(IREPCLASSID, value);
    }

    //Accessor for the attribute: InboundXmlName
    public String getInboundXmlName() {
	return (String)getAttributeInternal(INBOUNDXMLNAME);
    }

    //Setter for the attribute: InboundXmlName
    public void setInboundXmlName(String value) {
	setAttributeInternal(INBOUNDXMLNAME, value);
    }

    //Accessor for the attribute: OutboundXmlName
    public String getOutboundXmlName() {
	return (String)getAttributeInternal(OUTBOUNDXMLNAME);
    }

    //Setter for the attribute: OutboundXmlName
    public void setOutboundXmlName(String value) {
	setAttributeInternal(OUTBOUNDXMLNAME, value);
    }

    //Accessor for the attribute: IrepAssocFunctionName
    public String getIrepAssocFunctionName() {
	return (String)getAttributeInternal(IREPASSOCFUNCTIONNAME);
    }

    //Setter for the attribute: IrepAssocFunctionName
    public void setIrepAssocFunctionName(String value) {
	setAttributeInternal(IREPASSOCFUNCTIONNAME, value);
    }

    //Accessor for the attribute: LookupType
    public String getLookupType() {
	return (String)getAttributeInternal(LOOKUPTYPE);
    }

    //Setter for the attribute: LookupType
    public void setLookupType(String value) {
	setAttributeInternal(LOOKUPTYPE, value);
    }

    //Accessor for the attribute: LookupCode
    public String getLookupCode() {
	return (String)getAttributeInternal(LOOKUPCODE);
    }

    //Setter for the attribute: LookupCode
    public void setLookupCode(String value) {
	setAttributeInternal(LOOKUPCODE, value);
    }

    //Accessor for the attribute: LookupType1
    public String getLookupType1() {
	return (String)getAttributeInternal(LOOKUPTYPE1);
    }

    //Setter for the attribute: LookupType1
    public void setLookupType1(String value) {
	setAttributeInternal(LOOKUPTYPE1, value);
    }

    //Accessor for the attribute: LookupCode1
    public String getLookupCode1() {
	return (String)getAttributeInternal(LOOKUPCODE1);
    }

    //Setter for the attribute: LookupCode1
    public void setLookupCode1(String value) {
	setAttributeInternal(LOOKUPCODE1, value);
    }

    //Accessor for the attribute: LookupType2
    public String getLookupType2() {
	return (String)getAttributeInternal(LOOKUPTYPE2);
    }

    //Setter for the attribute: LookupType2
    public void setLookupType2(String value) {
	setAttributeInternal(LOOKUPTYPE2, value);
    }

    //Accessor for the attribute: LookupCode2
    public String getLookupCode2() {
	return (String)getAttributeInternal(LOOKUPCODE2);
    }

    //Setter for the attribute: LookupCode2
    public void setLookupCode2(String value) {
	setAttributeInternal(LOOKUPCODE2, value);
    }

    //Accessor for the attribute: LookupType3
    public String getLookupType3() {
	return (String)getAttributeInternal(LOOKUPTYPE3);
    }

    //Setter for the attribute: LookupType3
    public void setLookupType3(String value) {
	setAttributeInternal(LOOKUPTYPE3, value);
    }

    //Accessor for the attribute: LookupCode3
    public String getLookupCode3() {
	return (String)getAttributeInternal(LOOKUPCODE3);
    }

    //Setter for the attribute: LookupCode3
    public void setLookupCode3(String value) {
	setAttributeInternal(LOOKUPCODE3, value);
    }

    //Accessor for the attribute: LookupType4
    public String getLookupType4() {
	return (String)getAttributeInternal(LOOKUPTYPE4);
    }

    //Setter for the attribute: LookupType4
    public void setLookupType4(String value) {
	setAttributeInternal(LOOKUPTYPE4, value);
    }

    //Accessor for the attribute: LookupCode4
    public String getLookupCode4() {
	return (String)getAttributeInternal(LOOKUPCODE4);
    }

    //Setter for the attribute: LookupCode4
    public void setLookupCode4(String value) {
	setAttributeInternal(LOOKUPCODE4, value);
    }

    /**
     * oracle.jbo.server.AttributeDefImpl corresponding to this ViewRow might
     * not have getter/setter defined.
     */
    protected Object getAttrInvokeAccessor(int index, AttributeDefImpl attrDef) throws Exception {
	// Dispatches by index to the typed getters. Indexes 20, 23, 26, 29, 32 and 35 to 38 use
	// getters declared after this method; their place in the file has no effect.
	switch (index) {
	case FUNCTIONID: return getFunctionId();
	case FUNCTIONID1: return getFunctionId1();
	case FUNCTIONNAME: return getFunctionName();
	case USERFUNCTIONNAME: return getUserFunctionName();
	case DESCRIPTION: return getDescription();
	case OBJECTID: return getObjectId();
	case IREPMETHODNAME: return getIrepMethodName();
	case IREPOVERLOADSEQUENCE: return getIrepOverloadSequence();
	case IREPSCOPE: return getIrepScope();
	case IREPLIFECYCLE: return getIrepLifecycle();
	case IREPDESCRIPTION: return getIrepDescription();
	case IREPCOMPATIBILITY: return getIrepCompatibility();
	case IREPINBOUNDXMLDESCRIPTION: return getIrepInboundXmlDescription();
	case IREPOUTBOUNDXMLDESCRIPTION: return getIrepOutboundXmlDescription();
	case IREPSYNCHRO: return getIrepSynchro();
	case IREPDIRECTION: return getIrepDirection();
	case IREPCLASSID: return getIrepClassId();
	case INBOUNDXMLNAME: return getInboundXmlName();
	case OUTBOUNDXMLNAME: return getOutboundXmlName();
	case IREPASSOCFUNCTIONNAME: return getIrepAssocFunctionName();
	case LIFECYCLEDISPLAY: return getLifecycleDisplay();
	case LOOKUPTYPE: return getLookupType();
	case LOOKUPCODE: return getLookupCode();
	case COMPATIBILITYDISPLAY: return getCompatibilityDisplay();
	case LOOKUPTYPE1: return getLookupType1();
	case LOOKUPCODE1: return getLookupCode1();
	case SCOPEDISPLAY: return getScopeDisplay();
	case LOOKUPTYPE2: return getLookupType2();
	case LOOKUPCODE2: return getLookupCode2();
	case DISPLAYSYNCHRONICITY: return getDisplaySynchronicity();
	case LOOKUPTYPE3: return getLookupType3();
	case LOOKUPCODE3: return getLookupCode3();
	case DISPLAYDIRECTION: return getDisplayDirection();
	case LOOKUPTYPE4: return getLookupType4();
	case LOOKUPCODE4: return getLookupCode4();
	case USERFLAVORNAME: return getUserFlavorName();
	case IREPNAME: return getIrepName();
	case INTERFACETYPEDISPLAY: return getInterfaceTypeDisplay();
	case CLASSTYPE: return getClassType();
	// Indexes above 38, or any not listed, go to the superclass.
	default: return super.getAttrInvokeAccessor(index, attrDef);
	}
    }

    /**
     * oracle.jbo.server.AttributeDefImpl corresponding to this ViewRow might
     * not have getter/setter defined.
     */
    protected void setAttrInvokeAccessor(int index, Object value, AttributeDefImpl attrDef) throws Exception {
	// Each case returns at once, so no case falls into the next. The cast must match the
	// attribute's type: domain Number for 0, 1, 5, 7 and 16, ClobDomain for 10, 12 and 13, and
	// String for every other index. A mismatched value throws ClassCastException before the setter
	// runs; null passes every cast.
	switch (index) {
	case FUNCTIONID: setFunctionId((oracle.jbo.domain.Number)value); return;
	case FUNCTIONID1: setFunctionId1((oracle.jbo.domain.Number)value); return;
	case FUNCTIONNAME: setFunctionName((String)value); return;
	case USERFUNCTIONNAME: setUserFunctionName((String)value); return;
	case DESCRIPTION: setDescription((String)value); return;
	case OBJECTID: setObjectId((oracle.jbo.domain.Number)value); return;
	case IREPMETHODNAME: setIrepMethodName((String)value); return;
	case IREPOVERLOADSEQUENCE: setIrepOverloadSequence((oracle.jbo.domain.Number)value); return;
	case IREPSCOPE: setIrepScope((String)value); return;
	case IREPLIFECYCLE: setIrepLifecycle((String)value); return;
	// ClobDomain cast; a String here fails even if it holds the same text.
	case IREPDESCRIPTION: setIrepDescription((ClobDomain)value); return;
	case IREPCOMPATIBILITY: setIrepCompatibility((String)value); return;
	case IREPINBOUNDXMLDESCRIPTION: setIrepInboundXmlDescription((ClobDomain)value); return;
	case IREPOUTBOUNDXMLDESCRIPTION: setIrepOutboundXmlDescription((ClobDomain)value); return;
	case IREPSYNCHRO: setIrepSynchro((String)value); return;
	case IREPDIRECTION: setIrepDirection((String)value); return;
	case IREPCLASSID: setIrepClassId((oracle.jbo.domain.Number)value); return;
	case INBOUNDXMLNAME: setInboundXmlName((String)value); return;
	case OUTBOUNDXMLNAME: setOutboundXmlName((String)value); return;
	case IREPASSOCFUNCTIONNAME: setIrepAssocFunctionName((String)value); return;
	case LIFECYCLEDISPLAY: setLifecycleDisplay((String)value); return;
	case LOOKUPTYPE: setLookupType((String)value); return;
	case LOOKUPCODE: setLookupCode((String)value); return;
	case COMPATIBILITYDISPLAY: setCompatibilityDisplay((String)value); return;
	case LOOKUPTYPE1: setLookupType1((String)value); return;
	case LOOKUPCODE1: setLookupCode1((String)value); return;
	case SCOPEDISPLAY: setScopeDisplay((String)value); return;
	case LOOKUPTYPE2: setLookupType2((String)value); return;
	case LOOKUPCODE2: setLookupCode2((String)value); return;
	case DISPLAYSYNCHRONICITY: setDisplaySynchronicity((String)value); return;
	case LOOKUPTYPE3: setLookupType3((String)value); return;
	case LOOKUPCODE3: setLookupCode3((String)value); return;
	case DISPLAYDIRECTION: setDisplayDirection((String)value); return;
	case LOOKUPTYPE4: setLookupType4((String)value); return;
	case LOOKUPCODE4: setLookupCode4((String)value); return;
	case USERFLAVORNAME: setUserFlavorName((String)value); return;
	case IREPNAME: setIrepName((String)value); return;
	case INTERFACETYPEDISPLAY: setInterfaceTypeDisplay((String)value); return;
	case CLASSTYPE: setClassType((String)value); return;
	// Indexes outside 0 to 38 are set through the superclass.
	default: super.setAttrInvokeAccessor(index, value, attrDef); return;
	}
    }

    //Accessor for the attribute: LifecycleDisplay
    public String getLifecycleDisplay() {
	// Display attributes hold text separate from the code attributes such as IrepLifecycle.
	// Setting one does not change the other.
	return (String)getAttributeInternal(LIFECYCLEDISPLAY);
    }

    //Setter for the attribute: LifecycleDisplay
    public void setLifecycleDisplay(String value) {
	setAttributeInternal(LIFECYCLEDISPLAY, value);
    }

    //Accessor for the attribute: CompatibilityDisplay
    public String getCompatibilityDisplay() {
	return (String)getAttributeInternal(COMPATIBILITYDISPLAY);
    }

    //Setter for the attribute: CompatibilityDisplay
    public void setCompatibilityDisplay(String value) {
	setAttributeInternal(COMPATIBILITYDISPLAY, value);
    }

    //Accessor for the attribute: ScopeDisplay
    public String getScopeDisplay() {
	return (String)getAttributeInternal(SCOPEDISPLAY);
    }

    //Setter for the attribute: ScopeDisplay
    public void setScopeDisplay(String value) {
	setAttributeInternal(SCOPEDISPLAY, value);
    }

    //Accessor for the attribute: DisplaySynchronicity
    public String getDisplaySynchronicity() {
	return (String)getAttributeInternal(DISPLAYSYNCHRONICITY);
    }

    //Setter for the attribute: DisplaySynchronicity
    public void setDisplaySynchronicity(String value) {
	setAttributeInternal(DISPLAYSYNCHRONICITY, value);
    }

    //Accessor for the attribute: DisplayDirection
    public String getDisplayDirection() {
	return (String)getAttributeInternal(DISPLAYDIRECTION);
    }

    //Setter for the attribute: DisplayDirection
    public void setDisplayDirection(String value) {
	setAttributeInternal(DISPLAYDIRECTION, value);
    }

    //Accessor for the attribute: UserFlavorName
    public String getUserFlavorName() {
	return (String)getAttributeInternal(USERFLAVORNAME);
    }

    //Setter for the attribute: UserFlavorName
    public void setUserFlavorName(String value) {
	setAttributeInternal(USERFLAVORNAME, value);
    }

    //Accessor for the attribute: IrepName
    public String getIrepName() {
	return (String)getAttributeInternal(IREPNAME);
    }

    //Setter for the attribute: IrepName
    public void setIrepName(String value) {
	setAttributeInternal(IREPNAME, value);
    }

    //Accessor for the attribute: InterfaceTypeDisplay
    public String getInterfaceTypeDisplay() {
	return (String)getAttributeInternal(INTERFACETYPEDISPLAY);
    }

    //Setter for the attribute: InterfaceTypeDisplay
    public void setInterfaceTypeDisplay(String value) {
	setAttributeInternal(INTERFACETYPEDISPLAY, value);
    }

    //Accessor for the attribute: ClassType
    public String getClassType() {
	return (String)getAttributeInternal(CLASSTYPE);
    }

    //Setter for the attribute: ClassType
    public void setClassType(String value) {
	setAttributeInternal(CLASSTYPE, value);
    }

}
