package oracle.apps.fnd.rep.ws.schema.server;

import oracle.apps.fnd.framework.server.OAEntityDefImpl;
import oracle.apps.fnd.framework.server.OAEntityImpl;
import oracle.jbo.Key;
import oracle.jbo.domain.ClobDomain;
import oracle.jbo.domain.Date;
import oracle.jbo.domain.RowID;
import oracle.jbo.server.AttributeDefImpl;
import oracle.jbo.server.EntityDefImpl;

/*****************************************************************************
 * Entity Object Implementation for FND form functions
 * ***************************************************************************
 */

public class FndFormFunctionsEOImpl extends OAEntityImpl {
    public static final String RCS_ID = "$Header: FndFormFunctionsEOImpl.java 120.3 2006/05/01 00:37:06 jdoe noship $";

    /**
     * Each constant is the index that getAttributeInternal and setAttributeInternal take for one
     * attribute. Both accessor switches below key on the same constants, so a renumbering has to
     * be the same everywhere they are used. The values run from 0 to 38 with no gaps. Two
     * constants with the same value would stop the class from compiling, because the switch case
     * labels must be distinct.
     */
    protected static final int ROWID1 = 0;
    protected static final int WEBHOSTNAME = 1;
    protected static final int WEBAGENTNAME = 2;
    protected static final int WEBHTMLCALL = 3;
    protected static final int WEBENCRYPTPARAMETERS = 4;
    protected static final int WEBSECURED = 5;
    protected static final int WEBICON = 6;
    protected static final int FUNCTIONID = 7;
    protected static final int FUNCTIONNAME = 8;
    protected static final int APPLICATIONID = 9;
    protected static final int FORMID = 10;
    protected static final int PARAMETERS = 11;
    protected static final int CREATIONDATE = 12;
    protected static final int CREATEDBY = 13;
    protected static final int LASTUPDATEDATE = 14;
    protected static final int LASTUPDATEDBY = 15;
    protected static final int LASTUPDATELOGIN = 16;
    protected static final int TYPE = 17;
    protected static final int USERFUNCTIONNAME = 18;
    protected static final int DESCRIPTION = 19;
    protected static final int OBJECTID = 20;
    protected static final int REGIONAPPLICATIONID = 21;
    protected static final int REGIONCODE = 22;
    protected static final int MAINTENANCEMODESUPPORT = 23;
    protected static final int CONTEXTDEPENDENCE = 24;
    protected static final int JRADREFPATH = 25;
    protected static final int IREPMETHODNAME = 26;
    protected static final int IREPOVERLOADSEQUENCE = 27;
    protected static final int IREPSCOPE = 28;
    protected static final int IREPLIFECYCLE = 29;
    protected static final int IREPDESCRIPTION = 30;
    protected static final int IREPCOMPATIBILITY = 31;
    protected static final int IREPINBOUNDXMLDESCRIPTION = 32;
    protected static final int IREPOUTBOUNDXMLDESCRIPTION = 33;
    protected static final int IREPSYNCHRO = 34;
    protected static final int IREPDIRECTION = 35;
    protected static final int IREPASSOCFUNCTIONNAME = 36;
    protected static final int IREPCLASSID = 37;
    /**
     * Index 38 is not a column value but the accessor for the associated FndIrepClassesEO entity.
     * It comes after every persistent attribute, and only the read switch has a case for it.
     */
    protected static final int FNDIREPCLASSESEO = 38;
    
    /**
     * This is the default constructor
     */
    public FndFormFunctionsEOImpl() {
    }

    /**
     * Looks up the entity definition by its full name and caches it in mDefinitionObject for every
     * later call. The method is synchronized on the class, so the null check and the assignment
     * happen as one step, and every thread sees the cached value.
     */
    public static synchronized EntityDefImpl getDefinitionObject() {
        // If the lookup leaves the field null, the next call repeats the lookup instead of
        // returning a cached result.
        if (mDefinitionObject == null) {
            // The string must match the entity's fully qualified definition name. The cast
            // requires the definition found to be an OAEntityDefImpl, otherwise ClassCastException
            // is thrown here and nothing is cached.
            mDefinitionObject = 
                    (OAEntityDefImpl)EntityDefImpl.findDefObject("oracle.apps.fnd.rep.ws.schema.server.FndFormFunctionsEO");
        }
        return mDefinitionObject;
    }

    /**
     * Gets the attribute value for Rowid1
     * 
     * @return the Rowid1
     */
    public RowID getRowId1() {
        // Getters cast the stored object to the attribute's declared type. A null value passes the
        // cast and is returned as null, while a stored value of another type throws
        // ClassCastException here.
        return (RowID)getAttributeInternal(ROWID1);
    }

    /**
     * Sets <code>value</code> as the attribute value for Rowid1
     * 
     * @param value value to set the Rowid1
     */
    public void setRowId1(RowID value) {
        // Setters add no checks of their own. Null, or any value of the declared type, is passed
        // straight to setAttributeInternal.
        setAttributeInternal(ROWID1, value);
    }

    /**
     * Gets the attribute value for WebHostName
     * 
     * @return the WebHostName
     */
    public String getWebHostName() {
        return (String)getAttributeInternal(WEBHOSTNAME);
    }

    /**
     * Sets <code>value</code> as the attribute value for WebHostName
     * 
     * @param value value to set the WebHostName
     */
    public void setWebHostName(String value) {
        setAttributeInternal(WEBHOSTNAME, value);
    }

    /**
     * Gets the attribute value for WebAgentName
     * 
     * @return the WebAgentName
     */
    public String getWebAgentName() {
        return (String)getAttributeInternal(WEBAGENTNAME);
    }

    /**
     * Sets <code>value</code> as the attribute value for WebAgentName
     * 
     * @param value value to set the WebAgentName
     */
    public void setWebAgentName(String value) {
        setAttributeInternal(WEBAGENTNAME, value);
    }

    /**
     * Gets the attribute value for WebHtmlCall
     * 
     * @return the WebHtmlCall
     */
    public String getWebHtmlCall() {
        return (String)getAttributeInternal(WEBHTMLCALL);
    }

    /**
     * Sets <code>value</code> as the attribute value for WebHtmlCall
     * 
     * @param value value to set the WebHtmlCall
     */
    public void setWebHtmlCall(String value) {
        setAttributeInternal(WEBHTMLCALL, value);
    }

    /**
     * Gets the attribute value for WebEncryptParameters
     * 
     * @return the WebEncryptParameters
     */
    public String getWebEncryptParameters() {
        return (String)getAttributeInternal(WEBENCRYPTPARAMETERS);
    }

    /**
     * Sets <code>value</code> as the attribute value for WebEncryptParameters
     * 
     * @param value value to set the WebEncryptParameters
     */
    public void setWebEncryptParameters(String value) {
        setAttributeInternal(WEBENCRYPTPARAMETERS, value);
    }

    /**
     * Gets the attribute value for WebSecured
     * 
     * @return the WebSecured
     */
    public String getWebSecured() {
        return (String)getAttributeInternal(WEBSECURED);
    }

    /**
     * Sets <code>value</code> as the attribute value for WebSecured
     * 
     * @param value value to set the WebSecured
     */
    public void setWebSecured(String value) {
        setAttributeInternal(WEBSECURED, value);
    }

    /**
     * Gets the attribute value for WebIcon
     * 
     * @return the WebIcon
     */
    public String getWebIcon() {
        return (String)getAttributeInternal(WEBICON);
    }

    /**
     * Sets <code>value</code> as the attribute value for WebIcon
     * 
     * @param value value to set the WebIcon
     */
    public void setWebIcon(String value) {
        setAttributeInternal(WEBICON, value);
    }

    /**
     * Gets the attribute value for FunctionId from database table
     * 
     * @return the FunctionId
     */
    public oracle.jbo.domain.Number getFunctionId() {
        // The fully qualified oracle.jbo.domain.Number is needed because an unqualified Number
        // would resolve to java.lang.Number, which every Java file imports implicitly.
        return (oracle.jbo.domain.Number)getAttributeInternal(FUNCTIONID);
    }

    /**
     * Sets <code>value</code> as the attribute value for FunctionId
     * 
     * @param value value to set the FunctionId
     */
    public void setFunctionId(oracle.jbo.domain.Number value) {
        setAttributeInternal(FUNCTIONID, value);
    }

    /**
     * Gets the attribute value for FunctionName from database table
     * 
     * @return the FunctionName
     */
    public String getFunctionName() {
        return (String)getAttributeInternal(FUNCTIONNAME);
    }

    /**
     * Sets <code>value</code> as the attribute value for FunctionName
     * 
     * @param value value to set the FunctionName
     */
    public void setFunctionName(String value) {
        setAttributeInternal(FUNCTIONNAME, value);
    }

    /**
     * Gets the attribute value for ApplicationId from database table
     * 
     * @return the ApplicationId
     */
    public oracle.jbo.domain.Number getApplicationId() {
        return (oracle.jbo.domain.Number)getAttributeInternal(APPLICATIONID);
    }

    /**
     * Sets <code>value</code> as the attribute value for ApplicationId
     * 
     * @param value value to set the ApplicationId
     */
    public void setApplicationId(oracle.jbo.domain.Number value) {
        setAttributeInternal(APPLICATIONID, value);
    }

    /**
     * Gets the attribute value for FormId from database table
     * 
     * @return the FormId
     */
    public oracle.jbo.domain.Number getFormId() {
        return (oracle.jbo.domain.Number)getAttributeInternal(FORMID);
    }

    /**
     * Sets <code>value</code> as the attribute value for FormId
     * 
     * @param value value to set the FormId
     */
    public void setFormId(oracle.jbo.domain.Number value) {
        setAttributeInternal(FORMID, value);
    }

    /**
     * Gets the attribute value for Parameters from database table
     * 
     * @return the Parameters
     */
    public String getParameters() {
        return (String)getAttributeInternal(PARAMETERS);
    }

    /**
     * Sets <code>value</code> as the attribute value for Parameters
     * 
     * @param value value to set the Parameters
     */
    public void setParameters(String value) {
        setAttributeInternal(PARAMETERS, value);
    }

    /**
     * Gets the attribute value for CreationDate from database table
     * 
     * @return the CreationDate
     */
    public Date getCreationDate() {
        // Date here is oracle.jbo.domain.Date from the imports, not java.util.Date. Callers must
        // pass and expect that type.
        return (Date)getAttributeInternal(CREATIONDATE);
    }

    /**
     * Sets <code>value</code> as the attribute value for CreationDate
     * 
     * @param value value to set the CreationDate
     */
    public void setCreationDate(Date value) {
        setAttributeInternal(CREATIONDATE, value);
    }

    /**
     * Gets the attribute value for CreatedBy from database table
     * 
     * @return the CreatedBy
     */
    public oracle.jbo.domain.Number getCreatedBy() {
        return (oracle.jbo.domain.Number)getAttributeInternal(CREATEDBY);
    }

    /**
     * Sets <code>value</code> as the attribute value for CreatedBy
     * 
     * @param value value to set the CreatedBy
     */
    public void setCreatedBy(oracle.jbo.domain.Number value) {
        setAttributeInternal(CREATEDBY, value);
    }

    /**
     * Gets the attribute value for LastUpdateDate from database table
     * 
     * @return the LastUpdateDate
     */
    public Date getLastUpdateDate() {
        return (Date)getAttributeInternal(LASTUPDATEDATE);
    }

    /**
     * Sets <code>value</code> as the attribute value for LastUpdateDate
     * 
     * @param value value to set the LastUpdateDate
     */
    public void setLastUpdateDate(Date value) {
        setAttributeInternal(LASTUPDATEDATE, value);
    }

    /**
     * Gets the attribute value for LastUpdatedBy from database table
     * 
     * @return the LastUpdatedBy
     */
    public oracle.jbo.domain.Number getLastUpdatedBy() {
        return (oracle.jbo.domain.Number)getAttributeInternal(LASTUPDATEDBY);
    }

    /**
     * Sets <code>value</code> as the attribute value for LastUpdatedBy
     * 
     * @param value value to set the LastUpdatedBy
     */
    public void setLastUpdatedBy(oracle.jbo.domain.Number value) {
        setAttributeInternal(LASTUPDATEDBY, value);
    }

    /**
     * Gets the attribute value for LastUpdateLogin from database table
     * 
     * @return the LastUpdateLogin
     */
    public oracle.jbo.domain.Number getLastUpdateLogin() {
        return (oracle.jbo.domain.Number)getAttributeInternal(LASTUPDATELOGIN);
    }

    /**
     * Sets <code>value</code> as the attribute value for LastUpdateLogin
     * 
     * @param value value to set the LastUpdateLogin
     */
    public void setLastUpdateLogin(oracle.jbo.domain.Number value) {
        setAttributeInternal(LASTUPDATELOGIN, value);
    }

    /**
     * Gets the attribute value for Type from database table
     * 
     * @return the Type
     */
    public String getType() {
        return (String)getAttributeInternal(TYPE);
    }

    /**
     * Sets <code>value</code> as the attribute value for Type
     * 
     * @param value value to set the Type
     */
    public void setType(String value) {
        setAttributeInternal(TYPE, value);
    }

    /**
     * Gets the attribute value for UserFunctionName from database table
     * 
     * @return the UserFunctionName
     */
    public String getUserFunctionName() {
        return (String)getAttributeInternal(USERFUNCTIONNAME);
    }

    /**
     * Sets <code>value</code> as the attribute value for UserFunctionName
     * 
     * @param value value to set the UserFunctionName
     */
    public void setUserFunctionName(String value) {
        setAttributeInternal(USERFUNCTIONNAME, value);
    }

    /**
     * Gets the attribute value for Description from database table
     * 
     * @return the Description
     */
    public String getDescription() {
        return (String)getAttributeInternal(DESCRIPTION);
    }

    /**
     * Sets <code>value</code> as the attribute value for Description
     * 
     * @param value value to set the Description
     */
    public void setDescription(String value) {
        setAttributeInternal(DESCRIPTION, value);
    }

    /**
     * Gets the attribute value for ObjectId from database table
     * 
     * @return the ObjectId
     */
    public oracle.jbo.domain.Number getObjectId() {
        return (oracle.jbo.domain.Number)getAttributeInternal(OBJECTID);
    }

    /**
     * Sets <code>value</code> as the attribute value for ObjectId
     * 
     * @param value value to set the ObjectId
     */
    public void setObjectId(oracle.jbo.domain.Number value) {
        setAttributeInternal(OBJECTID, value);
    }

    /**
     * Gets the attribute value for RegionApplicationId from database table
     * 
     * @return the RegionApplicationId
     */
    public oracle.jbo.domain.Number getRegionApplicationId() {
        return (oracle.jbo.domain.Number)getAttributeInternal(REGIONAPPLICATIONID);
    }

    /**
     * Sets <code>value</code> as the attribute value for RegionApplicationId
     * 
     * @param value value to set the RegionApplicationId
     */
    public void setRegionApplicationId(oracle.jbo.domain.Number value) {
        setAttributeInternal(REGIONAPPLICATIONID, value);
    }

    /**
     * Gets the attribute value for RegionCode from database table
     * 
     * @return the RegionCode
     */
    public String getRegionCode() {
        return (String)getAttributeInternal(REGIONCODE);
    }

    /**
     * Sets <code>value</code> as the attribute value for RegionCode
     * 
     * @param value value to set the RegionCode
     */
    public void setRegionCode(String value) {
        setAttributeInternal(REGIONCODE, value);
    }

    /**
     * Gets the attribute value for MaintenanceModeSupport from database table
     * 
     * @return the MaintenanceModeSupport
     */
    public String getMaintenanceModeSupport() {
        return (String)getAttributeInternal(MAINTENANCEMODESUPPORT);
    }

    /**
     * Sets <code>value</code> as the attribute value for MaintenanceModeSupport
     * 
     * @param value value to set the MaintenanceModeSupport
     */
    public void setMaintenanceModeSupport(String value) {
        setAttributeInternal(MAINTENANCEMODESUPPORT, value);
    }

    /**
     * Gets the attribute value for ContextDependence from database table
     * 
     * @return the ContextDependence
     */
    public String getContextDependence() {
        return (String)getAttributeInternal(CONTEXTDEPENDENCE);
    }

    /**
     * Sets <code>value</code> as the attribute value for ContextDependence
     * 
     * @param value value to set the ContextDependence
     */
    public void setContextDependence(String value) {
        setAttributeInternal(CONTEXTDEPENDENCE, value);
    }

    /**
     * Gets the attribute value for JradRefPath from database table
     * 
     * @return the JradRefPath
     */
    public String getJradRefPath() {
        return (String)getAttributeInternal(JRADREFPATH);
    }

    /**
     * Sets <code>value</code> as the attribute value for JradRefPath
     * 
     * @param value value to set the JradRefPath
     */
    public void setJradRefPath(String value) {
        setAttributeInternal(JRADREFPATH, value);
    }

    /**
     * Gets the attribute value for IrepMethodName from database table
     * 
     * @return the IrepMethodName
     */
    public String getIrepMethodName() {
        return (String)getAttributeInternal(IREPMETHODNAME);
    }

    /**
     * Sets <code>value</code> as the attribute value for IrepMethodName
     * 
     * @param value value to set the IrepMethodName
     */
    public void setIrepMethodName(String value) {
        setAttributeInternal(IREPMETHODNAME, value);
    }

    /**
     * Gets the attribute value for IrepOverloadSequence from database table
     * 
     * @return the IrepOverloadSequence
     */
    public oracle.jbo.domain.Number getIrepOverloadSequence() {
        return (oracle.jbo.domain.Number)getAttributeInternal(IREPOVERLOADSEQUENCE);
    }

    /**
     * Sets <code>value</code> as the attribute value for IrepOverloadSequence
     * 
     * @param value value to set the IrepOverloadSequence
     */
    public void setIrepOverloadSequence(oracle.jbo.domain.Number value) {
        setAttributeInternal(IREPOVERLOADSEQUENCE, value);
    }

    /**
     * Gets the attribute value for IrepScope from database table
     * 
     * @return the IrepScope
     */
    public String getIrepScope() {
        return (String)getAttributeInternal(IREPSCOPE);
    }

    /**
     * Sets <code>value</code> as the attribute value for IrepScope
     * 
     * @param value value to set the IrepScope
     */
    public void setIrepScope(String value) {
        setAttributeInternal(IREPSCOPE, value);
    }

    /**
     * Gets the attribute value for IrepLifecycle from database table
     * 
     * @return the IrepLifecycle
     */
    public String getIrepLifecycle() {
        return (String)getAttributeInternal(IREPLIFECYCLE);
    }

    /**
     * Sets <code>value</code> as the attribute value for IrepLifecycle
     * 
     * @param value value to set the IrepLifecycle
     */
    public void setIrepLifecycle(String value) {
        setAttributeInternal(IREPLIFECYCLE, value);
    }

    /**
     * Gets the attribute value for IrepDescription from database table
     * 
     * @return the IrepDescription
     */
    public ClobDomain getIrepDescription() {
        // IrepDescription and the two XML description attributes are held as ClobDomain, not
        // String. Code reading or writing them has to use ClobDomain values, and a String passed
        // through the generic setter fails the cast.
        return (ClobDomain)getAttributeInternal(IREPDESCRIPTION);
    }

    /**
     * Sets <code>value</code> as the attribute value for IrepDescription
     * 
     * @param value value to set the IrepDescription
     */
    public void setIrepDescription(ClobDomain value) {
        setAttributeInternal(IREPDESCRIPTION, value);
    }

    /**
     * Gets the attribute value for IrepCompatibility from database table
     * 
     * @return the IrepCompatibility
     */
    public String getIrepCompatibility() {
        return (String)getAttributeInternal(IREPCOMPATIBILITY);
    }

    /**
     * Sets <code>value</code> as the attribute value for IrepCompatibility
     * 
     * @param value value to set the IrepCompatibility
     */
    public void setIrepCompatibility(String value) {
        setAttributeInternal(IREPCOMPATIBILITY, value);
    }

    /**
     * Gets the attribute value for IrepInboundXmlDescription from database table
     * 
     * @return the IrepInboundXmlDescription
     */
    public ClobDomain getIrepInboundXmlDescription() {
        return (ClobDomain)getAttributeInternal(IREPINBOUNDXMLDESCRIPTION);
    }

    /**
     * Sets <code>value</code> as the attribute value for IrepInboundXmlDescription
     * 
     * @param value value to set the IrepInboundXmlDescription
     */
    public void setIrepInboundXmlDescription(ClobDomain value) {
        setAttributeInternal(IREPINBOUNDXMLDESCRIPTION, value);
    }

    /**
     * Gets the attribute value for IrepOutboundXmlDescription from database table
     * 
     * @return the IrepOutboundXmlDescription
     */
    public ClobDomain getIrepOutboundXmlDescription() {
        return (ClobDomain)getAttributeInternal(IREPOUTBOUNDXMLDESCRIPTION);
    }

    /**
     * Sets <code>value</code> as the attribute value for IrepOutboundXmlDescription
     * 
     * @param value value to set the IrepOutboundXmlDescription
     */
    public void setIrepOutboundXmlDescription(ClobDomain value) {
        setAttributeInternal(IREPOUTBOUNDXMLDESCRIPTION, value);
    }

    /**
     * Gets the attribute value for IrepSynchro from database table
     * 
     * @return the IrepSynchro
     */
    public String getIrepSynchro() {
        return (String)getAttributeInternal(IREPSYNCHRO);
    }

    /**
     * Sets <code>value</code> as the attribute value for IrepSynchro
     * 
     * @param value value to set the IrepSynchro
     */
    public void setIrepSynchro(String value) {
        setAttributeInternal(IREPSYNCHRO, value);
    }

    /**
     * Gets the attribute value for IrepDirection from database table
     * 
     * @return the IrepDirection
     */
    public String getIrepDirection() {
        return (String)getAttributeInternal(IREPDIRECTION);
    }

    /**
     * Sets <code>value</code> as the attribute value for IrepDirection
     * 
     * @param value value to set the IrepDirection
     */
    public void setIrepDirection(String value) {
        setAttributeInternal(IREPDIRECTION, value);
    }

    /**
     * Gets the attribute value for IrepAssocFunctionName from database table
     * 
     * @return the IrepAssocFunctionName
     */
    public String getIrepAssocFunctionName() {
        return (String)getAttributeInternal(IREPASSOCFUNCTIONNAME);
    }

    /**
     * Sets <code>value</code> as the attribute value for IrepAssocFunctionName
     * 
     * @param value value to set the IrepAssocFunctionName
     */
    public void setIrepAssocFunctionName(String value) {
        setAttributeInternal(IREPASSOCFUNCTIONNAME, value);
    }

    /**
     * Gets the attribute value for IrepClassId from database table
     * 
     * @return the IrepClassId
     */
    public oracle.jbo.domain.Number getIrepClassId() {
        return (oracle.jbo.domain.Number)getAttributeInternal(IREPCLASSID);
    }

    /**
     * Sets <code>value</code> as the attribute value for IrepClassId
     * 
     * @param value value to set the IrepClassId
     */
    public void setIrepClassId(oracle.jbo.domain.Number value) {
        setAttributeInternal(IREPCLASSID, value);
    }


    /**
     * getAttrInvokeAccessor: generated method. Do not modify.
     */
    @Override
    protected Object getAttrInvokeAccessor(int index, AttributeDefImpl attrDef) throws Exception {
        // Generic reads by index are routed to the typed getters in this class, so logic added to
        // a getter also applies when the framework reads that attribute by index. Each case
        // returns directly, so no case falls through into the next.
        switch (index) {
        case ROWID1: 
            return getRowId1();
        case WEBHOSTNAME: 
            return getWebHostName();
        case WEBAGENTNAME: 
            return getWebAgentName();
        case WEBHTMLCALL: 
            return getWebHtmlCall();
        case WEBENCRYPTPARAMETERS: 
            return getWebEncryptParameters();
        case WEBSECURED: 
            return getWebSecured();
        case WEBICON: 
            return getWebIcon();
        case FUNCTIONID: 
            return getFunctionId();
        case FUNCTIONNAME: 
            return getFunctionName();
        case APPLICATIONID: 
            return getApplicationId();
        case FORMID: 
            return getFormId();
        case PARAMETERS: 
            return getParameters();
        case CREATIONDATE: 
            return getCreationDate();
        case CREATEDBY: 
            return getCreatedBy();
        case LASTUPDATEDATE: 
            return getLastUpdateDate();
        case LASTUPDATEDBY: 
            return getLastUpdatedBy();
        case LASTUPDATELOGIN: 
            return getLastUpdateLogin();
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
        case JRADREFPATH: 
            return getJradRefPath();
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
        case FNDIREPCLASSESEO: 
            return getFndIrepClassesEO();
        default: 
            return super.getAttrInvokeAccessor(index, attrDef);
        }
    }

    /**
     * setAttrInvokeAccessor: generated method. Do not modify.
     */
    @Override
    protected void setAttrInvokeAccessor(int index, Object value, AttributeDefImpl attrDef) throws Exception {
        // Generic writes by index are routed to the typed setters. The value is cast before the
        // setter is called, so a value of the wrong type throws ClassCastException here and the
        // setter is never reached.
        switch (index) {
        case ROWID1: 
            setRowId1((RowID)value);
            return;
        case WEBHOSTNAME: 
            setWebHostName((String)value);
            return;
        case WEBAGENTNAME: 
            setWebAgentName((String)value);
            return;
        case WEBHTMLCALL: 
            setWebHtmlCall((String)value);
            return;
        case WEBENCRYPTPARAMETERS: 
            setWebEncryptParameters((String)value);
            return;
        case WEBSECURED: 
            setWebSecured((String)value);
            return;
        case WEBICON: 
            setWebIcon((String)value);
            return;
        case FUNCTIONID: 
            setFunctionId((oracle.jbo.domain.Number)value);
            return;
        case FUNCTIONNAME: 
            setFunctionName((String)value);
            return;
        case APPLICATIONID: 
            setApplicationId((oracle.jbo.domain.Number)value);
            return;
        case FORMID: 
            setFormId((oracle.jbo.domain.Number)value);
            return;
        case PARAMETERS: 
            setParameters((String)value);
            return;
        case CREATIONDATE: 
            setCreationDate((Date)value);
            return;
        case CREATEDBY: 
            setCreatedBy((oracle.jbo.domain.Number)value);
            return;
        case LASTUPDATEDATE: 
            setLastUpdateDate((Date)value);
            return;
        case LASTUPDATEDBY: 
            setLastUpdatedBy((oracle.jbo.domain.Number)value);
            return;
        case LASTUPDATELOGIN: 
            setLastUpdateLogin((oracle.jbo.domain.Number)value);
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
        case JRADREFPATH: 
            setJradRefPath((String)value);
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
        // FNDIREPCLASSESEO has no case in this switch, so writing index 38 through this method
        // goes to the superclass by this branch rather than to setFndIrepClassesEO.
        default: 
            super.setAttrInvokeAccessor(index, value, attrDef);
            return;
        }
    }

    /**
     * Gets the association accessor attribute for FndIrepClassesEO
     * 
     * @return the FndIrepClassesEO
     */
    public FndIrepClassesEOImpl getFndIrepClassesEO() {
        // Returns the associated FndIrepClassesEO entity read through index 38. The cast requires
        // the stored object to be an FndIrepClassesEOImpl.
        return (FndIrepClassesEOImpl)getAttributeInternal(FNDIREPCLASSESEO);
    }

    /**
     * Sets <code>value</code> as the association accessor attribute for FndIrepClassesEO
     * 
     * @param value value to set the FndIrepClassesEO
     */
    public void setFndIrepClassesEO(FndIrepClassesEOImpl value) {
        // Stores the associated entity through the same index 38 that the getter reads.
        setAttributeInternal(FNDIREPCLASSESEO, value);
    }

    /**
     * Creates the primary key for this entity.
     * 
     * @param functionId the function id forming the key
     */
    public static Key createPrimaryKey(oracle.jbo.domain.Number functionId) {
        // The key holds exactly one value, functionId, at position 0. For example, a function id
        // of 1001 gives a Key over the one-element array {1001}. A key built here therefore
        // identifies a row by FunctionId alone.
        return new Key(new Object[] { functionId });
    }
    /**
     * Starts as null and is filled only by getDefinitionObject. It is read and written only inside
     * that synchronized method.
     */
    private static OAEntityDefImpl mDefinitionObject;
}
