/*
 * A data object that holds thirty extra named attributes on top of those its parent class already
 * defines. Each attribute lives at a fixed integer index, and its name is kept at that same index
 * in a shared static name table. Typed getters and setters read and write those slots through the
 * inherited getSVCProperty and setSVCProperty. Two index-based accessor methods map a slot number
 * to the matching typed method, so generic code that knows only an index still goes through the
 * typed casts. The static initializer must finish building the name tables before any instance is
 * constructed, because the constructor installs those tables.
 */
package oracle.apps.fnd.rep.ws;

import oracle.apps.fnd.common.VersionInfo;
import oracle.svc.DataObjectImpl;

public class InterfaceClass extends oracle.svc.DataObjectImpl{

    /**
     * Version header text. It is handed to the version recorder in the next field's initializer.
     */
    public static final String RCS_ID=
        "$Header: InterfaceClass.java 120.3 2008/05/23 06:15:17 jdoe ship $";
    /**
     * Because this is a static initializer expression, recordClassVersion runs once, when the
     * class is initialized, and its boolean result is kept here. RCS_ID is a compile-time
     * constant, so it already holds its value at that point.
     */
    public static final boolean RCS_ID_RECORDED =
        VersionInfo.recordClassVersion(RCS_ID,"oracle.apps.fnd.rep.ws");
    /**
     * Slash-separated form of this class's package and simple name.
     */
    public final static String QUALIFIED_NAME ="/oracle/apps/fnd/rep/ws/InterfaceClass";
    private static final long serialVersionUID = 1L;

    /**
     * Own attributes are numbered from the end of the parent's name table, so they never overlap
     * inherited slots. For example, if the parent defined 5 names, ClassId would be slot 5,
     * InterfaceFunction slot 34, and both tables would have length 35.
     */
    private static final int BASE_ATTRIBUTE_POSITION = DataObjectImpl.ATTRIBUTE_NAMES.length;
    /**
     * The 30 must equal the number of SVC_ATTR constants below, which run from offset 0 to 29. If
     * an attribute is added without raising this size, the static block fails with
     * ArrayIndexOutOfBoundsException when the class loads.
     */
    private static final String[] ATTRIBUTE_NAMES = new String[BASE_ATTRIBUTE_POSITION + 30];
    /**
     * Parallel to ATTRIBUTE_NAMES, but only the InterfaceFunction slot is filled. Every other
     * entry, including the inherited positions, which are not copied from the parent, stays null.
     */
    private static final String[] ATTRIBUTE_INNER_CLASS = new String[BASE_ATTRIBUTE_POSITION + 30];
    /**
     * Each constant is a slot index shared by both tables, by the typed accessors and by the two
     * dispatch methods. Renumbering one means updating all of those places together.
     */
    private static final int SVC_ATTR_CLASS_ID = BASE_ATTRIBUTE_POSITION + 0;
    private static final int SVC_ATTR_CLASS_NAME = BASE_ATTRIBUTE_POSITION + 1;
    private static final int SVC_ATTR_IREP_NAME = BASE_ATTRIBUTE_POSITION + 2;
    private static final int SVC_ATTR_SECURITY_GROUP_ID = BASE_ATTRIBUTE_POSITION + 3;
    private static final int SVC_ATTR_CLASS_TYPE = BASE_ATTRIBUTE_POSITION + 4;
    private static final int SVC_ATTR_PRODUCT_CODE = BASE_ATTRIBUTE_POSITION + 5;
    private static final int SVC_ATTR_IMPLEMENTATION_NAME = BASE_ATTRIBUTE_POSITION + 6;
    private static final int SVC_ATTR_DEPLOYED_FLAG = BASE_ATTRIBUTE_POSITION + 7;
    private static final int SVC_ATTR_GENERATED_FLAG = BASE_ATTRIBUTE_POSITION + 8;
    private static final int SVC_ATTR_COMPATIBILITY_FLAG = BASE_ATTRIBUTE_POSITION + 9;
    /**
     * Holds a Number like ClassId and SecurityGroupId; the other attributes up to Description are
     * Strings.
     */
    private static final int SVC_ATTR_ASSOC_CLASS_ID = BASE_ATTRIBUTE_POSITION + 10;
    private static final int SVC_ATTR_SCOPE_TYPE = BASE_ATTRIBUTE_POSITION + 11;
    private static final int SVC_ATTR_LIFECYCLE_MODE = BASE_ATTRIBUTE_POSITION + 12;
    private static final int SVC_ATTR_SOURCE_FILE_PRODUCT = BASE_ATTRIBUTE_POSITION + 13;
    private static final int SVC_ATTR_SOURCE_FILE_PATH = BASE_ATTRIBUTE_POSITION + 14;
    private static final int SVC_ATTR_SOURCE_FILE_NAME = BASE_ATTRIBUTE_POSITION + 15;
    private static final int SVC_ATTR_SOURCE_FILE_VERSION = BASE_ATTRIBUTE_POSITION + 16;
    /**
     * Description and XmlDescription are the only ClobDomain-typed slots; the list-typed slot is
     * InterfaceFunction.
     */
    private static final int SVC_ATTR_DESCRIPTION = BASE_ATTRIBUTE_POSITION + 17;
    private static final int SVC_ATTR_XML_DESCRIPTION = BASE_ATTRIBUTE_POSITION + 18;
    private static final int SVC_ATTR_STANDARD_TYPE = BASE_ATTRIBUTE_POSITION + 19;
    private static final int SVC_ATTR_STANDARD_VERSION = BASE_ATTRIBUTE_POSITION + 20;
    private static final int SVC_ATTR_STANDARD_SPEC = BASE_ATTRIBUTE_POSITION + 21;
    private static final int SVC_ATTR_LOAD_ERR = BASE_ATTRIBUTE_POSITION + 22;
    private static final int SVC_ATTR_LOAD_ERR_MSGS = BASE_ATTRIBUTE_POSITION + 23;
    private static final int SVC_ATTR_OPEN_INTERFACE_FLAG = BASE_ATTRIBUTE_POSITION + 24;
    private static final int SVC_ATTR_MAP_CODE = BASE_ATTRIBUTE_POSITION + 25;
    private static final int SVC_ATTR_DISPLAY_NAME = BASE_ATTRIBUTE_POSITION + 26;
    private static final int SVC_ATTR_SHORT_DESCRIPTION = BASE_ATTRIBUTE_POSITION + 27;
    private static final int SVC_ATTR_WSDLURL = BASE_ATTRIBUTE_POSITION + 28;
    /**
     * Last offset, 29. It is the only slot given an inner-class name in the static block.
     */
    private static final int SVC_ATTR_INTERFACE_FUNCTION = BASE_ATTRIBUTE_POSITION + 29;

    static { // copy super class attributes
        // The parent's names are copied first, so that inherited indices resolve to the same names
        // in this larger table. The remaining 30 entries are then filled by the assignments that
        // follow.
        System.arraycopy(DataObjectImpl.ATTRIBUTE_NAMES, 0 , ATTRIBUTE_NAMES, 0 , BASE_ATTRIBUTE_POSITION);
        ATTRIBUTE_NAMES[SVC_ATTR_CLASS_ID] = "ClassId";
        ATTRIBUTE_NAMES[SVC_ATTR_CLASS_NAME] = "ClassName";
        ATTRIBUTE_NAMES[SVC_ATTR_IREP_NAME] = "IrepName";
        ATTRIBUTE_NAMES[SVC_ATTR_SECURITY_GROUP_ID] = "SecurityGroupId";
        ATTRIBUTE_NAMES[SVC_ATTR_CLASS_TYPE] = "ClassType";
        ATTRIBUTE_NAMES[SVC_ATTR_PRODUCT_CODE] = "ProductCode";
        ATTRIBUTE_NAMES[SVC_ATTR_IMPLEMENTATION_NAME] = "ImplementationName";
        ATTRIBUTE_NAMES[SVC_ATTR_DEPLOYED_FLAG] = "DeployedFlag";
        ATTRIBUTE_NAMES[SVC_ATTR_GENERATED_FLAG] = "GeneratedFlag";
        ATTRIBUTE_NAMES[SVC_ATTR_COMPATIBILITY_FLAG] = "CompatibilityFlag";
        ATTRIBUTE_NAMES[SVC_ATTR_ASSOC_CLASS_ID] = "AssocClassId";
        ATTRIBUTE_NAMES[SVC_ATTR_SCOPE_TYPE] = "ScopeType";
        ATTRIBUTE_NAMES[SVC_ATTR_LIFECYCLE_MODE] = "LifecycleMode";
        ATTRIBUTE_NAMES[SVC_ATTR_SOURCE_FILE_PRODUCT] = "SourceFileProduct";
        ATTRIBUTE_NAMES[SVC_ATTR_SOURCE_FILE_PATH] = "SourceFilePath";
        ATTRIBUTE_NAMES[SVC_ATTR_SOURCE_FILE_NAME] = "SourceFileName";
        ATTRIBUTE_NAMES[SVC_ATTR_SOURCE_FILE_VERSION] = "SourceFileVersion";
        ATTRIBUTE_NAMES[SVC_ATTR_DESCRIPTION] = "Description";
        ATTRIBUTE_NAMES[SVC_ATTR_XML_DESCRIPTION] = "XmlDescription";
        ATTRIBUTE_NAMES[SVC_ATTR_STANDARD_TYPE] = "StandardType";
        ATTRIBUTE_NAMES[SVC_ATTR_STANDARD_VERSION] = "StandardVersion";
        ATTRIBUTE_NAMES[SVC_ATTR_STANDARD_SPEC] = "StandardSpec";
        ATTRIBUTE_NAMES[SVC_ATTR_LOAD_ERR] = "LoadErr";
        ATTRIBUTE_NAMES[SVC_ATTR_LOAD_ERR_MSGS] = "LoadErrMsgs";
        ATTRIBUTE_NAMES[SVC_ATTR_OPEN_INTERFACE_FLAG] = "OpenInterfaceFlag";
        ATTRIBUTE_NAMES[SVC_ATTR_MAP_CODE] = "MapCode";
        ATTRIBUTE_NAMES[SVC_ATTR_DISPLAY_NAME] = "DisplayName";
        ATTRIBUTE_NAMES[SVC_ATTR_SHORT_DESCRIPTION] = "ShortDescription";
        ATTRIBUTE_NAMES[SVC_ATTR_WSDLURL] = "WSDLUrl";
        ATTRIBUTE_NAMES[SVC_ATTR_INTERFACE_FUNCTION] = "InterfaceFunction";
        // Records an element class name for the one list-valued attribute. A lookup in this table
        // for any other slot returns null.
        ATTRIBUTE_INNER_CLASS[SVC_ATTR_INTERFACE_FUNCTION] = "oracle.apps.fnd.rep.ws.InterfaceFunction";
    }
    /**
     * Every instance points at the same two static tables rather than at copies. Writing into
     * either table from an instance would therefore change it for all instances of this class.
     */
    public InterfaceClass() {
        super();
        // Replaces the parent's name table with this class's longer one, so that inherited code
        // which looks names up by index also sees the 30 added attributes.
        super.mAttributeNames= ATTRIBUTE_NAMES;
        // Installs the inner-class table in the same way. It must have the same length as the name
        // table so that indices line up.
        super.mAttributeInnerClasses = ATTRIBUTE_INNER_CLASS;
    }

    /**
     * Each getter casts whatever sits in its slot. A null passes through unchanged, while a value
     * of another type stored through the untyped setSVCProperty throws ClassCastException here.
     */
    public oracle.jbo.domain.Number getClassId(){
        return (oracle.jbo.domain.Number)getSVCProperty(SVC_ATTR_CLASS_ID);
    }
    /**
     * Each setter stores its argument as given, null included. The parameter type is the only
     * check made on the value.
     */
    public void setClassId(oracle.jbo.domain.Number value){
        setSVCProperty(SVC_ATTR_CLASS_ID, value);
    }
    public String getClassName(){
        return (String)getSVCProperty(SVC_ATTR_CLASS_NAME);
    }
    public void setClassName(String value){
        setSVCProperty(SVC_ATTR_CLASS_NAME, value);
    }
    public String getIrepName(){
        return (String)getSVCProperty(SVC_ATTR_IREP_NAME);
    }
    public void setIrepName(String value){
        setSVCProperty(SVC_ATTR_IREP_NAME, value);
    }
    public oracle.jbo.domain.Number getSecurityGroupId(){
        return (oracle.jbo.domain.Number)getSVCProperty(SVC_ATTR_SECURITY_GROUP_ID);
    }
    public void setSecurityGroupId(oracle.jbo.domain.Number value){
        setSVCProperty(SVC_ATTR_SECURITY_GROUP_ID, value);
    }
    public String getClassType(){
        return (String)getSVCProperty(SVC_ATTR_CLASS_TYPE);
    }
    public void setClassType(String value){
        setSVCProperty(SVC_ATTR_CLASS_TYPE, value);
    }
    public String getProductCode(){
        return (String)getSVCProperty(SVC_ATTR_PRODUCT_CODE);
    }
    public void setProductCode(String value){
        setSVCProperty(SVC_ATTR_PRODUCT_CODE, value);
    }
    public String getImplementationName(){
        return (String)getSVCProperty(SVC_ATTR_IMPLEMENTATION_NAME);
    }
    public void setImplementationName(String value){
        setSVCProperty(SVC_ATTR_IMPLEMENTATION_NAME, value);
    }
    /**
     * DeployedFlag, GeneratedFlag, CompatibilityFlag and OpenInterfaceFlag are stored as Strings,
     * not booleans. No value is checked or converted here.
     */
    public String getDeployedFlag(){
        return (String)getSVCProperty(SVC_ATTR_DEPLOYED_FLAG);
    }
    public void setDeployedFlag(String value){
        setSVCProperty(SVC_ATTR_DEPLOYED_FLAG, value);
    }
    public String getGeneratedFlag(){
        return (String)getSVCProperty(SVC_ATTR_GENERATED_FLAG);
    }
    public void setGeneratedFlag(String value){
        setSVCProperty(SVC_ATTR_GENERATED_FLAG, value);
    }
    public String getCompatibilityFlag(){
        return (String)getSVCProperty(SVC_ATTR_COMPATIBILITY_FLAG);
    }
    public void setCompatibilityFlag(String value){
        setSVCProperty(SVC_ATTR_COMPATIBILITY_FLAG, value);
    }
    public oracle.jbo.domain.Number getAssocClassId(){
        return (oracle.jbo.domain.Number)getSVCProperty(SVC_ATTR_ASSOC_CLASS_ID);
    }
    public void setAssocClassId(oracle.jbo.domain.Number value){
        setSVCProperty(SVC_ATTR_ASSOC_CLASS_ID, value);
    }
    public String getScopeType(){
        return (String)getSVCProperty(SVC_ATTR_SCOPE_TYPE);
    }
    public void setScopeType(String value){
        setSVCProperty(SVC_ATTR_SCOPE_TYPE, value);
    }
    public String getLifecycleMode(){
        return (String)getSVCProperty(SVC_ATTR_LIFECYCLE_MODE);
    }
    public void setLifecycleMode(String value){
        setSVCProperty(SVC_ATTR_LIFECYCLE_MODE, value);
    }
    public String getSourceFileProduct(){
        return (String)getSVCProperty(SVC_ATTR_SOURCE_FILE_PRODUCT);
    }
    public void setSourceFileProduct(String value){
        setSVCProperty(SVC_ATTR_SOURCE_FILE_PRODUCT, value);
    }
    public String getSourceFilePath(){
        return (String)getSVCProperty(SVC_ATTR_SOURCE_FILE_PATH);
    }
    public void setSourceFilePath(String value){
        setSVCProperty(SVC_ATTR_SOURCE_FILE_PATH, value);
    }
    public String getSourceFileName(){
        return (String)getSVCProperty(SVC_ATTR_SOURCE_FILE_NAME);
    }
    public void setSourceFileName(String value){
        setSVCProperty(SVC_ATTR_SOURCE_FILE_NAME, value);
    }
    public String getSourceFileVersion(){
        return (String)getSVCProperty(SVC_ATTR_SOURCE_FILE_VERSION);
    }
    public void setSourceFileVersion(String value){
        setSVCProperty(SVC_ATTR_SOURCE_FILE_VERSION, value);
    }
    /**
     * Returns the stored ClobDomain object itself, not text read from it.
     */
    public oracle.jbo.domain.ClobDomain getDescription(){
        return (oracle.jbo.domain.ClobDomain)getSVCProperty(SVC_ATTR_DESCRIPTION);
    }
    public void setDescription(oracle.jbo.domain.ClobDomain value){
        setSVCProperty(SVC_ATTR_DESCRIPTION, value);
    }
    public oracle.jbo.domain.ClobDomain getXmlDescription(){
        return (oracle.jbo.domain.ClobDomain)getSVCProperty(SVC_ATTR_XML_DESCRIPTION);
    }
    public void setXmlDescription(oracle.jbo.domain.ClobDomain value){
        setSVCProperty(SVC_ATTR_XML_DESCRIPTION, value);
    }
    public String getStandardType(){
        return (String)getSVCProperty(SVC_ATTR_STANDARD_TYPE);
    }
    public void setStandardType(String value){
        setSVCProperty(SVC_ATTR_STANDARD_TYPE, value);
    }
    public String getStandardVersion(){
        return (String)getSVCProperty(SVC_ATTR_STANDARD_VERSION);
    }
    public void setStandardVersion(String value){
        setSVCProperty(SVC_ATTR_STANDARD_VERSION, value);
    }
    public String getStandardSpec(){
        return (String)getSVCProperty(SVC_ATTR_STANDARD_SPEC);
    }
    public void setStandardSpec(String value){
        setSVCProperty(SVC_ATTR_STANDARD_SPEC, value);
    }
    public String getLoadErr(){
        return (String)getSVCProperty(SVC_ATTR_LOAD_ERR);
    }
    public void setLoadErr(String value){
        setSVCProperty(SVC_ATTR_LOAD_ERR, value);
    }
    public String getLoadErrMsgs(){
        return (String)getSVCProperty(SVC_ATTR_LOAD_ERR_MSGS);
    }
    public void setLoadErrMsgs(String value){
        setSVCProperty(SVC_ATTR_LOAD_ERR_MSGS, value);
    }
    public String getOpenInterfaceFlag(){
        return (String)getSVCProperty(SVC_ATTR_OPEN_INTERFACE_FLAG);
    }
    public void setOpenInterfaceFlag(String value){
        setSVCProperty(SVC_ATTR_OPEN_INTERFACE_FLAG, value);
    }
    public String getMapCode(){
        return (String)getSVCProperty(SVC_ATTR_MAP_CODE);
    }
    public void setMapCode(String value){
        setSVCProperty(SVC_ATTR_MAP_CODE, value);
    }
    public String getDisplayName(){
        return (String)getSVCProperty(SVC_ATTR_DISPLAY_NAME);
    }
    public void setDisplayName(String value){
        setSVCProperty(SVC_ATTR_DISPLAY_NAME, value);
    }
    public String getShortDescription(){
        return (String)getSVCProperty(SVC_ATTR_SHORT_DESCRIPTION);
    }
    public void setShortDescription(String value){
        setSVCProperty(SVC_ATTR_SHORT_DESCRIPTION, value);
    }
    /**
     * The getter and setter are named WSDLUrl, matching the attribute name registered at the same
     * slot.
     */
    public String getWSDLUrl(){
        return (String)getSVCProperty(SVC_ATTR_WSDLURL);
    }
    public void setWSDLUrl(String value){
        setSVCProperty(SVC_ATTR_WSDLURL, value);
    }
    /**
     * Raw List. Neither this getter nor its setter checks the element type; only the inner-class
     * table above names one for this slot.
     */
    public java.util.List getInterfaceFunction(){
        return (java.util.List)getSVCProperty(SVC_ATTR_INTERFACE_FUNCTION);
    }
    public void setInterfaceFunction(java.util.List value){
        setSVCProperty(SVC_ATTR_INTERFACE_FUNCTION, value);
    }
    /**
     * Lets index-based callers write a slot through the typed setter, so a wrongly typed value
     * fails with ClassCastException before anything is stored. For example, index
     * BASE_ATTRIBUTE_POSITION + 29 casts the value to List and calls setInterfaceFunction. The
     * chain is checked in declaration order, at most 30 comparisons per call.
     */
    public void setPropertyInvokeAccessor(int index, Object value ) {
        if (index == SVC_ATTR_CLASS_ID ) {
            // The cast runs before the setter is called, so a String passed for this Number slot
            // throws and leaves the slot unchanged.
            setClassId((oracle.jbo.domain.Number)value);
        }
        else if (index == SVC_ATTR_CLASS_NAME ) {
            setClassName((String)value);
        }
        else if (index == SVC_ATTR_IREP_NAME ) {
            setIrepName((String)value);
        }
        else if (index == SVC_ATTR_SECURITY_GROUP_ID ) {
            setSecurityGroupId((oracle.jbo.domain.Number)value);
        }
        else if (index == SVC_ATTR_CLASS_TYPE ) {
            setClassType((String)value);
        }
        else if (index == SVC_ATTR_PRODUCT_CODE ) {
            setProductCode((String)value);
        }
        else if (index == SVC_ATTR_IMPLEMENTATION_NAME ) {
            setImplementationName((String)value);
        }
        else if (index == SVC_ATTR_DEPLOYED_FLAG ) {
            setDeployedFlag((String)value);
        }
        else if (index == SVC_ATTR_GENERATED_FLAG ) {
            setGeneratedFlag((String)value);
        }
        else if (index == SVC_ATTR_COMPATIBILITY_FLAG ) {
            setCompatibilityFlag((String)value);
        }
        else if (index == SVC_ATTR_ASSOC_CLASS_ID ) {
            setAssocClassId((oracle.jbo.domain.Number)value);
        }
        else if (index == SVC_ATTR_SCOPE_TYPE ) {
            setScopeType((String)value);
        }
        else if (index == SVC_ATTR_LIFECYCLE_MODE ) {
            setLifecycleMode((String)value);
        }
        else if (index == SVC_ATTR_SOURCE_FILE_PRODUCT ) {
            setSourceFileProduct((String)value);
        }
        else if (index == SVC_ATTR_SOURCE_FILE_PATH ) {
            setSourceFilePath((String)value);
        }
        else if (index == SVC_ATTR_SOURCE_FILE_NAME ) {
            setSourceFileName((String)value);
        }
        else if (index == SVC_ATTR_SOURCE_FILE_VERSION ) {
            setSourceFileVersion((String)value);
        }
        else if (index == SVC_ATTR_DESCRIPTION ) {
            // The value must already be a ClobDomain; a plain String at this index throws
            // ClassCastException.
            setDescription((oracle.jbo.domain.ClobDomain)value);
        }
        else if (index == SVC_ATTR_XML_DESCRIPTION ) {
            setXmlDescription((oracle.jbo.domain.ClobDomain)value);
        }
        else if (index == SVC_ATTR_STANDARD_TYPE ) {
            setStandardType((String)value);
        }
        else if (index == SVC_ATTR_STANDARD_VERSION ) {
            setStandardVersion((String)value);
        }
        else if (index == SVC_ATTR_STANDARD_SPEC ) {
            setStandardSpec((String)value);
        }
        else if (index == SVC_ATTR_LOAD_ERR ) {
            setLoadErr((String)value);
        }
        else if (index == SVC_ATTR_LOAD_ERR_MSGS ) {
            setLoadErrMsgs((String)value);
        }
        else if (index == SVC_ATTR_OPEN_INTERFACE_FLAG ) {
            setOpenInterfaceFlag((String)value);
        }
        else if (index == SVC_ATTR_MAP_CODE ) {
            setMapCode((String)value);
        }
        else if (index == SVC_ATTR_DISPLAY_NAME ) {
            setDisplayName((String)value);
        }
        else if (index == SVC_ATTR_SHORT_DESCRIPTION ) {
            setShortDescription((String)value);
        }
        else if (index == SVC_ATTR_WSDLURL ) {
            setWSDLUrl((String)value);
        }
        else if (index == SVC_ATTR_INTERFACE_FUNCTION ) {
            // Only the List type is checked; the element types are not.
            setInterfaceFunction((java.util.List)value);
        }
        else {
          // Any index that matches none of the 30 offsets, such as an inherited slot below
          // BASE_ATTRIBUTE_POSITION, is written untyped straight to setSVCProperty.
          setSVCProperty(index, value);
        }
    }
    /**
     * The read counterpart of setPropertyInvokeAccessor. For the 30 own slots it returns the same
     * object that getSVCProperty would, but through the typed getter's cast, so a wrongly typed
     * stored value throws here instead of being returned.
     */
    public Object getPropertyInvokeAccessor(int index ) {
        if (index == SVC_ATTR_CLASS_ID ) {
            // Returns immediately, so no other branch is evaluated once an index matches.
            return getClassId();
        }
        else if (index == SVC_ATTR_CLASS_NAME ) {
            return getClassName();
        }
        else if (index == SVC_ATTR_IREP_NAME ) {
            return getIrepName();
        }
        else if (index == SVC_ATTR_SECURITY_GROUP_ID ) {
            return getSecurityGroupId();
        }
        else if (index == SVC_ATTR_CLASS_TYPE ) {
            return getClassType();
        }
        else if (index == SVC_ATTR_PRODUCT_CODE ) {
            return getProductCode();
        }
        else if (index == SVC_ATTR_IMPLEMENTATION_NAME ) {
            return getImplementationName();
        }
        else if (index == SVC_ATTR_DEPLOYED_FLAG ) {
            return getDeployedFlag();
        }
        else if (index == SVC_ATTR_GENERATED_FLAG ) {
            return getGeneratedFlag();
        }
        else if (index == SVC_ATTR_COMPATIBILITY_FLAG ) {
            return getCompatibilityFlag();
        }
        else if (index == SVC_ATTR_ASSOC_CLASS_ID ) {
            return getAssocClassId();
        }
        else if (index == SVC_ATTR_SCOPE_TYPE ) {
            return getScopeType();
        }
        else if (index == SVC_ATTR_LIFECYCLE_MODE ) {
            return getLifecycleMode();
        }
        else if (index == SVC_ATTR_SOURCE_FILE_PRODUCT ) {
            return getSourceFileProduct();
        }
        else if (index == SVC_ATTR_SOURCE_FILE_PATH ) {
            return getSourceFilePath();
        }
        else if (index == SVC_ATTR_SOURCE_FILE_NAME ) {
            return getSourceFileName();
        }
        else if (index == SVC_ATTR_SOURCE_FILE_VERSION ) {
            return getSourceFileVersion();
        }
        else if (index == SVC_ATTR_DESCRIPTION ) {
            // The ClobDomain is returned as an Object, and the caller must cast it again to use
            // it.
            return getDescription();
        }
        else if (index == SVC_ATTR_XML_DESCRIPTION ) {
            return getXmlDescription();
        }
        else if (index == SVC_ATTR_STANDARD_TYPE ) {
            return getStandardType();
        }
        else if (index == SVC_ATTR_STANDARD_VERSION ) {
            return getStandardVersion();
        }
        else if (index == SVC_ATTR_STANDARD_SPEC ) {
            return getStandardSpec();
        }
        else if (index == SVC_ATTR_LOAD_ERR ) {
            return getLoadErr();
        }
        else if (index == SVC_ATTR_LOAD_ERR_MSGS ) {
            return getLoadErrMsgs();
        }
        else if (index == SVC_ATTR_OPEN_INTERFACE_FLAG ) {
            return getOpenInterfaceFlag();
        }
        else if (index == SVC_ATTR_MAP_CODE ) {
            return getMapCode();
        }
        else if (index == SVC_ATTR_DISPLAY_NAME ) {
            return getDisplayName();
        }
        else if (index == SVC_ATTR_SHORT_DESCRIPTION ) {
            return getShortDescription();
        }
        else if (index == SVC_ATTR_WSDLURL ) {
            return getWSDLUrl();
        }
        else if (index == SVC_ATTR_INTERFACE_FUNCTION ) {
            // The list is returned as stored, so changes a caller makes to it show up in this
            // object's slot.
            return getInterfaceFunction();
        }
        // Reached only when no own offset matched, for example for inherited indices. It returns
        // the raw stored Object without a cast.
        return getSVCProperty(index);
    }

}
