package oracle.apps.fnd.rep.server;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.OAApplicationModule;
import oracle.apps.fnd.framework.server.OAViewRowImpl;
import oracle.apps.fnd.rep.util.TextConversionUtil;
import oracle.jbo.RowIterator;
import oracle.jbo.domain.Number;
import oracle.jbo.server.AttributeDefImpl;

/**
 * Row of the methods table display view object.
 */
public class MethodsTableUIVORowImpl extends OAViewRowImpl {
 
    
    public static final String RCS_ID = "$Header: MethodsTableUIVORowImpl.java 120.2 2006/09/12 06:09:27 devuser4 noship $";
    public static final boolean RCS_ID_RECORDED =
        VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.rep.server");

    /**
     * Attribute indices. Each must equal the attribute's position in the view definition, and both
     * accessor switches dispatch on these values. A gap or duplicate would send reads and writes
     * to the wrong attribute.
     */
    public static final int FUNCTIONID = 0;
    public static final int FUNCTIONID1 = 1;
    public static final int IREPOVERLOADSEQUENCE = 2;
    public static final int USERFUNCTIONNAME = 3;  
    public static final int IREPMETHODNAME = 4;
    public static final int IREPLIFECYCLE = 5;
    public static final int DESCRIPTION = 6;
    public static final int IREPCLASSID = 7;      
    public static final int LIFECYCLEDISPLAY = 8;      
    public static final int LOOKUPTYPE = 9;      
    public static final int LOOKUPCODE = 10;      
    public static final int USERFLAVORNAME = 11;      
 
    public static final int SHORTDESCRIPTION = 12; 
    public static final int IREPNAME = 13;      
    public static final int CLASSTYPE = 14;      
    public static final int PERMISSIONSETNAME = 15;   
    public static final int ISDETAIL = 16;   
    public static final int SELECTFLAG = 17;  
    /**
     * Accessor attribute that holds detail rows; it has a getter but no setter.
     */
    public static final int METHODSGRANTTABLEUIVO = 18;

    /**
     * Gets the attribute value for FunctionId using the alias name FunctionId
     */
    public Number getFunctionId() {
        // Number here is oracle.jbo.domain.Number from the import, not java.lang.Number.
        return (Number)getAttributeInternal(FUNCTIONID);
    }

    /**
     * Sets <code>value</code> as the attribute value for FunctionId
     * using the alias name FunctionId.
     */
    public void setFunctionId(Number value) {
        setAttributeInternal(FUNCTIONID, value);
    }

    /**
     * Gets the attribute value for FunctionId1 using the alias name FunctionId1
     */
    public Number getFunctionId1() {
        return (Number)getAttributeInternal(FUNCTIONID1);
    }

    /**
     * Sets <code>value</code> as the attribute value for FunctionId1
     * using the alias name FunctionId1.
     */
    public void setFunctionId1(Number value) {
        setAttributeInternal(FUNCTIONID1, value);
    }




    /**
     * Gets the attribute value for IrepOverloadSequence using the alias name IrepOverloadSequence
     */
    public Number getIrepOverloadSequence() {
        return (Number)getAttributeInternal(IREPOVERLOADSEQUENCE);
    }

    /**
     * Sets <code>value</code> as the attribute value for IrepOverloadSequence
     * using the alias name IrepOverloadSequence.
     */
    public void setIrepOverloadSequence(Number value) {
        setAttributeInternal(IREPOVERLOADSEQUENCE, value);
    }

    /**
     * Gets the attribute value for UserFunctionName using the alias name UserFunctionName
     */
    public String getUserFunctionName() {
        return (String)getAttributeInternal(USERFUNCTIONNAME);
    }

    /**
     * Sets <code>value</code> as the attribute value for UserFunctionName
     * using the alias name UserFunctionName.
     */
    public void setUserFunctionName(String value) {
        setAttributeInternal(USERFUNCTIONNAME, value);
    }
  
    /**
     * Gets the attribute value for IrepMethodName using the alias name IrepMethodName
     */
    public String getIrepMethodName() {
        return (String)getAttributeInternal(IREPMETHODNAME);
    }

    /**
     * Sets <code>value</code> as the attribute value for IrepMethodName
     * using the alias name IrepMethodName.
     */
    public void setIrepMethodName(String value) {
        setAttributeInternal(IREPMETHODNAME, value);
    }

    /**
     * Gets the attribute value for IrepLifecycle using the alias name IrepLifecycle
     */
    public String getIrepLifecycle() {
        return (String)getAttributeInternal(IREPLIFECYCLE);
    }

    /**
     * Sets <code>value</code> as the attribute value for IrepLifecycle
     * using the alias name IrepLifecycle.
     */
    public void setIrepLifecycle(String value) {
        setAttributeInternal(IREPLIFECYCLE, value);
    }

    /**
     * Gets the attribute value for Description using the alias name Description
     */
    public String getDescription() {
        return (String)getAttributeInternal(DESCRIPTION);
    }

    /**
     * Sets <code>value</code> as the attribute value for Description
     * using the alias name Description.
     */
    public void setDescription(String value) {
        setAttributeInternal(DESCRIPTION, value);
    }

    /**
     * Gets the attribute value for LookupType using the alias name LookupType
     */
    public String getLookupType() {
        return (String)getAttributeInternal(LOOKUPTYPE);
    }

    /**
     * Sets <code>value</code> as the attribute value for LookupType
     * using the alias name LookupType.
     */
    public void setLookupType(String value) {
        setAttributeInternal(LOOKUPTYPE, value);
    }

    /**
     * Gets the attribute value for LookupCode using the alias name LookupCode
     */
    public String getLookupCode() {
        return (String)getAttributeInternal(LOOKUPCODE);
    }

    /**
     * Sets <code>value</code> as the attribute value for LookupCode
     * using the alias name LookupCode.
     */
    public void setLookupCode(String value) {
        setAttributeInternal(LOOKUPCODE, value);
    }

    /**
     * getAttrInvokeAccessor: dispatches to the getter for the attribute index.
     */
    protected Object getAttrInvokeAccessor(int index,
                                           AttributeDefImpl attrDef) throws Exception {
        // Reads by index go through the public getters. Reading SHORTDESCRIPTION this way
        // therefore also runs the link conversion and stores the result back. Unknown indices go
        // to the superclass.
        switch (index) {
        case FUNCTIONID:
            return getFunctionId();
        case FUNCTIONID1:
             return getFunctionId1();
        case IREPOVERLOADSEQUENCE:
            return getIrepOverloadSequence();
        case USERFUNCTIONNAME:
            return getUserFunctionName();
        case IREPMETHODNAME:
            return getIrepMethodName();
        case IREPLIFECYCLE:
            return getIrepLifecycle();
        case DESCRIPTION:
            return getDescription();
        case IREPCLASSID:
            return getIrepClassId();
        case LIFECYCLEDISPLAY:
            return getLifecycleDisplay();
        case LOOKUPTYPE:
            return getLookupType();
        case LOOKUPCODE:
            return getLookupCode();
        case USERFLAVORNAME:
            return getUserFlavorName();
        case SHORTDESCRIPTION:
            return getShortDescription();
        case IREPNAME:
            return getIrepName();
        case CLASSTYPE:
            return getClassType();
        case PERMISSIONSETNAME:
            return getPermissionSetName();
        case ISDETAIL:
            return getIsDetail();
        case SELECTFLAG:
            return getSelectFlag();
        case METHODSGRANTTABLEUIVO:
            return getMethodsGrantTableUIVO();
        default:
            return super.getAttrInvokeAccessor(index, attrDef);
        }
    }

    /**
     * setAttrInvokeAccessor: dispatches to the setter for the attribute index.
     */
    protected void setAttrInvokeAccessor(int index, Object value,
                                         AttributeDefImpl attrDef) throws Exception {
        // Each cast throws ClassCastException when the value has another type, for example a
        // String passed for IREPCLASSID. Indices with no case here, USERFLAVORNAME and
        // METHODSGRANTTABLEUIVO among them, fall through to the superclass.
        switch (index) {
        case FUNCTIONID:
            setFunctionId((Number)value);
            return;
        case FUNCTIONID1:
            setFunctionId1((Number)value);
            return;
        case IREPOVERLOADSEQUENCE:
            setIrepOverloadSequence((Number)value);
            return;
        case USERFUNCTIONNAME:
            setUserFunctionName((String)value);
            return;
        case IREPMETHODNAME:
            setIrepMethodName((String)value);
            return;
        case IREPLIFECYCLE:
            setIrepLifecycle((String)value);
            return;
        case DESCRIPTION:
            setDescription((String)value);
            return;
        case IREPCLASSID:
            setIrepClassId((Number)value);
            return;
        case LIFECYCLEDISPLAY:
            setLifecycleDisplay((String)value);
            return;
        case LOOKUPTYPE:
            setLookupType((String)value);
            return;
        case LOOKUPCODE:
            setLookupCode((String)value);
            return;
        case SHORTDESCRIPTION:
            setShortDescription((String)value);
            return;
        case IREPNAME:
            setIrepName((String)value);
            return;
        case CLASSTYPE:
            setClassType((String)value);
            return;
        case PERMISSIONSETNAME:
            setPermissionSetName((String)value);
            return;
        case ISDETAIL:
            setIsDetail((String)value);
            return;
        case SELECTFLAG:
            setSelectFlag((String)value);
            return;
        default:
            super.setAttrInvokeAccessor(index, value, attrDef);
            return;
        }
    }
   
  
    /**
     * Gets the attribute value for IrepClassId using the alias name IrepClassId
     */
    public Number getIrepClassId() {
        return (Number)getAttributeInternal(IREPCLASSID);
    }

    /**
     * Sets <code>value</code> as the attribute value for IrepClassId
     * using the alias name IrepClassId.
     */
    public void setIrepClassId(Number value) {
        setAttributeInternal(IREPCLASSID, value);
    }
   
    /**
     * Gets the attribute value for LifecycleDisplay using the alias name LifecycleDisplay
     */
    public String getLifecycleDisplay() {
        return (String)getAttributeInternal(LIFECYCLEDISPLAY);
    }

    /**
     * Sets <code>value</code> as the attribute value for LifecycleDisplay
     * using the alias name LifecycleDisplay.
     */
    public void setLifecycleDisplay(String value) {
        setAttributeInternal(LIFECYCLEDISPLAY, value);
    }
    
      /**
     * Gets the attribute value for UserFlavorName using the alias name UserFlavorName
     */
    public String getUserFlavorName() {
        return (String)getAttributeInternal(USERFLAVORNAME);
    }

    /**
     * Sets <code>value</code> as the attribute value for UserFlavorName
     * using the alias name UserFlavorName.
     */
    public void setUserFlavorName(String value) {
        setAttributeInternal(USERFLAVORNAME, value);
    }

    /**
     * Gets the attribute value for ShortDescription using the alias name ShortDescription,
     * with inline links converted; the converted value is stored back on the row.
     */
    public String getShortDescription() {
        // This is the stored text. Because every read stores its result back, it may already be
        // converted text from an earlier read.
        String desc = (String)getAttributeInternal(SHORTDESCRIPTION);
        // The cast requires the owning application module to implement OAApplicationModule.
        OAApplicationModule am = (OAApplicationModule)getApplicationModule();
                   
        // The conversion uses this row's IrepName and ClassType, so changing either one changes
        // the output on the next read.
        String convertedDesc = 
            TextConversionUtil.replaceInlineLinks(desc,
                  getIrepName(),
                  getClassType(),
                  am);
        // Because the converted text is stored, the next read converts that text rather than the
        // raw value. Anything written through setShortDescription is also converted again when
        // read.
        setShortDescription(convertedDesc);
        return convertedDesc;
    }

    /**
     * Sets <code>value</code> as the attribute value for ShortDescription
     * using the alias name ShortDescription.
     */
    public void setShortDescription(String value) {
        setAttributeInternal(SHORTDESCRIPTION, value);
    }
 
     /**
     * Gets the attribute value for IrepName using the alias name IrepName
     */
    public String getIrepName() {
        return (String)getAttributeInternal(IREPNAME);
    }

    /**
     * Sets <code>value</code> as the attribute value for IrepName
     * using the alias name IrepName.
     */
    public void setIrepName(String value) {
        setAttributeInternal(IREPNAME, value);
    }
     
   /**
     * Gets the attribute value for ClassType using the alias name ClassType
     */
    public String getClassType() {
        return (String)getAttributeInternal(CLASSTYPE);
    }

    /**
     * Sets <code>value</code> as the attribute value for ClassType
     * using the alias name ClassType.
     */
    public void setClassType(String value) {
        setAttributeInternal(CLASSTYPE, value);
    }
  
   /**
     * Gets the attribute value for IsDetail using the alias name IsDetail
     */
    public String getIsDetail() {
        return (String)getAttributeInternal(ISDETAIL);
    }

    /**
     * Sets <code>value</code> as the attribute value for IsDetail
     * using the alias name IsDetail.
     */
    public void setIsDetail(String value) {
        setAttributeInternal(ISDETAIL, value);
    }
   
    /**
     * Gets the attribute value for PermissionSetName using the alias name PermissionSetName
     */
    public String getPermissionSetName() {
        return (String)getAttributeInternal(PERMISSIONSETNAME);
    }

    /**
     * Sets <code>value</code> as the attribute value for PermissionSetName
     * using the alias name PermissionSetName.
     */
    public void setPermissionSetName(String value) {
        setAttributeInternal(PERMISSIONSETNAME, value);
    }
   
    /**
     * Gets the view accessor <code>RowIterator</code> MethodsGrantTableUIVO.
     */
    public RowIterator getMethodsGrantTableUIVO() {
        // This is not a column. The framework supplies a RowIterator over the detail rows, and
        // this row only reads it.
        return (RowIterator)getAttributeInternal(METHODSGRANTTABLEUIVO);
    }
 
   /**
     * Gets the attribute value for SelectFlag using the alias name SelectFlag
     */
    public String getSelectFlag() {
        return (String)getAttributeInternal(SELECTFLAG);
    }

    /**
     * Sets <code>value</code> as the attribute value for SelectFlag
     * using the alias name SelectFlag.
     */
    public void setSelectFlag(String value) {
        setAttributeInternal(SELECTFLAG, value);
    }
}
