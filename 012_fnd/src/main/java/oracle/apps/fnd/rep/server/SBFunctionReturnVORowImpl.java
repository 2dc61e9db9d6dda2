/*
 * Row class for a view object that holds one parameter or return entry of a function, with fifteen
 * attributes indexed 0 to 14. Values are read and written by index through getAttributeInternal
 * and setAttributeInternal, all with no conversion. The generic getAttrInvokeAccessor and
 * setAttrInvokeAccessor hand every one of the fifteen indices to its typed accessor. Two extra
 * getters return the entity objects behind the row; they pass the OBJECTID and IREPNAME constants
 * as entity-usage positions. Loading the class registers its version string with VersionInfo.
 */
package oracle.apps.fnd.rep.server;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.server.OAViewRowImpl;
import oracle.apps.fnd.rep.schema.server.FndObjectsVLEOImpl;
import oracle.apps.fnd.rep.schema.server.FndParametersEOImpl;
import oracle.jbo.server.AttributeDefImpl;

public class SBFunctionReturnVORowImpl extends OAViewRowImpl
{

    /**
     * getEntity takes the position of an entity usage, not an attribute index. Passing OBJECTID
     * (value 0) fetches the first entity usage, which is then cast to FndObjectsVLEOImpl. If that
     * usage is of another type, the cast throws ClassCastException.
     */
    public FndObjectsVLEOImpl getFndObjectsVLEO()
    {
        return (FndObjectsVLEOImpl)getEntity(OBJECTID);
    }
    /**
     * IREPNAME has the value 1 and is used here as the position of the second entity usage, which
     * is cast to FndParametersEOImpl. Changing the value of IREPNAME would also change which
     * entity this returns.
     */
    public FndParametersEOImpl getFndParametersEO()
    {
        return (FndParametersEOImpl)getEntity(IREPNAME);
    }
     /**
      * The type is the BC4J domain Number, not java.lang.Number. The other numeric attributes
      * (function id, the three sequences and precision) use the same type, and
      * setAttrInvokeAccessor casts to it.
      */
     public oracle.jbo.domain.Number getObjectId() {
            return (oracle.jbo.domain.Number)getAttributeInternal(OBJECTID);
        }

        
     public void setObjectId(oracle.jbo.domain.Number value) {
            setAttributeInternal(OBJECTID, value);
        }

        
     public String getIrepName() {
            return (String)getAttributeInternal(IREPNAME);
        }

        
     public void setIrepName(String value) {
            setAttributeInternal(IREPNAME, value);
        }

        
     /**
      * This is the function id that SBFunctionReturnVOImpl.initQuery binds as its single where
      * clause parameter, so rows fetched by that query carry the id passed in.
      */
     public oracle.jbo.domain.Number getFunctionId() {
            return (oracle.jbo.domain.Number)getAttributeInternal(FUNCTIONID);
        }

        
     public void setFunctionId(oracle.jbo.domain.Number value) {
            setAttributeInternal(FUNCTIONID, value);
        }

        
     public oracle.jbo.domain.Number getParamSequence() {
            return (oracle.jbo.domain.Number)getAttributeInternal(PARAMSEQUENCE);
        }

        
     public void setParamSequence(oracle.jbo.domain.Number value) {
            setAttributeInternal(PARAMSEQUENCE, value);
        }

        
     /**
      * Returned as stored, with no check against the other sequence attributes.
      */
     public oracle.jbo.domain.Number getFnOverloadSequence() {
            return (oracle.jbo.domain.Number)getAttributeInternal(FNOVERLOADSEQUENCE);
        }

        
     public void setFnOverloadSequence(oracle.jbo.domain.Number value) {
            setAttributeInternal(FNOVERLOADSEQUENCE, value);
        }

        
     public oracle.jbo.domain.Number getInnertypeSequence() {
            return (oracle.jbo.domain.Number)getAttributeInternal(INNERTYPESEQUENCE);
        }

        
     public void setInnertypeSequence(oracle.jbo.domain.Number value) {
            setAttributeInternal(INNERTYPESEQUENCE, value);
        }

        
     public String getParamName() {
            return (String)getAttributeInternal(PARAMNAME);
        }

        
     public void setParamName(String value) {
            setAttributeInternal(PARAMNAME, value);
        }

        
     /**
      * The direction, optional and null-allowed flags are all kept as plain Strings with no
      * validation in this class.
      */
     public String getParamDirection() {
            return (String)getAttributeInternal(PARAMDIRECTION);
        }

        
     public void setParamDirection(String value) {
            setAttributeInternal(PARAMDIRECTION, value);
        }

        
     public String getParamOptional() {
            return (String)getAttributeInternal(PARAMOPTIONAL);
        }

        
     public void setParamOptional(String value) {
            setAttributeInternal(PARAMOPTIONAL, value);
        }

        
     public String getParameterType() {
            return (String)getAttributeInternal(PARAMETERTYPE);
        }

        
     public void setParameterType(String value) {
            setAttributeInternal(PARAMETERTYPE, value);
        }

        
     public oracle.jbo.domain.Number getParamPrecision() {
            return (oracle.jbo.domain.Number)getAttributeInternal(PARAMPRECISION);
        }

        
     public void setParamPrecision(oracle.jbo.domain.Number value) {
            setAttributeInternal(PARAMPRECISION, value);
        }

        
     public String getNullAllowed() {
            return (String)getAttributeInternal(NULLALLOWED);
        }

        
     public void setNullAllowed(String value) {
            setAttributeInternal(NULLALLOWED, value);
        }

        
     public String getDescription() {
            return (String)getAttributeInternal(DESCRIPTION);
        }

        
     public void setDescription(String value) {
            setAttributeInternal(DESCRIPTION, value);
        }

        
     public String getDefaultValue() {
            return (String)getAttributeInternal(DEFAULTVALUE);
        }

        
     public void setDefaultValue(String value) {
            setAttributeInternal(DEFAULTVALUE, value);
        }

        
     /**
      * Every one of the fifteen indices, 0 to 14, has a case here, so the superclass only sees
      * indices outside that range. Adding an attribute means adding a constant and a case in both
      * switches.
      */
     protected Object getAttrInvokeAccessor(int index, AttributeDefImpl  attrDef) throws Exception{
            switch (index) {
            case OBJECTID:
                return getObjectId();
            case IREPNAME:
                return getIrepName();
            case FUNCTIONID:
                return getFunctionId();
            case PARAMSEQUENCE:
                return getParamSequence();
            case FNOVERLOADSEQUENCE:
                return getFnOverloadSequence();
            case INNERTYPESEQUENCE:
                return getInnertypeSequence();
            case PARAMNAME:
                return getParamName();
            case PARAMDIRECTION:
                return getParamDirection();
            case PARAMOPTIONAL:
                return getParamOptional();
            case PARAMETERTYPE:
                return getParameterType();
            case PARAMPRECISION:
                return getParamPrecision();
            case NULLALLOWED:
                return getNullAllowed();
            case DESCRIPTION:
                return getDescription();
            case DEFAULTVALUE:
                return getDefaultValue();
            // This case calls a getter declared after the two switches; it reads index 14 like the
            // rest.
            case ATTRIBUTESET:
                return getAttributeSet();
            default:
                return super.getAttrInvokeAccessor(index, attrDef);  
            }
        }

        
     /**
      * Each case casts the value to the attribute's declared type. The cast is to domain Number
      * for indices 0, 2, 3, 4, 5 and 10 and to String for the rest. A value of the wrong type
      * throws ClassCastException before setAttributeInternal runs, so the row is left unchanged.
      */
     protected void setAttrInvokeAccessor(int index, Object value, AttributeDefImpl  attrDef) throws Exception{
            switch (index) {
            case OBJECTID:
                setObjectId((oracle.jbo.domain.Number)value);
                return;
            case IREPNAME:
                setIrepName((String)value);
                return;
            case FUNCTIONID:
                setFunctionId((oracle.jbo.domain.Number)value);
                return;
            case PARAMSEQUENCE:
                setParamSequence((oracle.jbo.domain.Number)value);
                return;
            case FNOVERLOADSEQUENCE:
                setFnOverloadSequence((oracle.jbo.domain.Number)value);
                return;
            case INNERTYPESEQUENCE:
                setInnertypeSequence((oracle.jbo.domain.Number)value);
                return;
            case PARAMNAME:
                setParamName((String)value);
                return;
            case PARAMDIRECTION:
                setParamDirection((String)value);
                return;
            case PARAMOPTIONAL:
                setParamOptional((String)value);
                return;
            case PARAMETERTYPE:
                setParameterType((String)value);
                return;
            case PARAMPRECISION:
                setParamPrecision((oracle.jbo.domain.Number)value);
                return;
            case NULLALLOWED:
                setNullAllowed((String)value);
                return;
            case DESCRIPTION:
                setDescription((String)value);
                return;
            case DEFAULTVALUE:
                setDefaultValue((String)value);
                return;
            case ATTRIBUTESET:
                setAttributeSet((String)value);
                return;
            default:
                super.setAttrInvokeAccessor(index, value, attrDef);
                return;
            }
        }

        
     /**
      * Stored at index 14, the last attribute; it is kept as a String.
      */
     public String getAttributeSet() {
        return (String)getAttributeInternal(ATTRIBUTESET);
    }

        
     public void setAttributeSet(String value) {
        setAttributeInternal(ATTRIBUTESET, value);
    }

    
     /**
      * These are positions in the view object's attribute list, and they must match its order for
      * getAttributeInternal to find the right value. OBJECTID and IREPNAME are also reused as
      * entity-usage positions by the two entity getters above.
      */
     protected static final int OBJECTID = 0;   
     protected static final int IREPNAME = 1;   
     protected static final int FUNCTIONID = 2;   
     protected static final int PARAMSEQUENCE = 3;   
     protected static final int FNOVERLOADSEQUENCE = 4;   
     protected static final int INNERTYPESEQUENCE = 5;   
     protected static final int PARAMNAME = 6;   
     protected static final int PARAMDIRECTION = 7;   
     protected static final int PARAMOPTIONAL = 8;   
     protected static final int PARAMETERTYPE = 9;   
     protected static final int PARAMPRECISION = 10;   
     protected static final int NULLALLOWED = 11;   
     protected static final int DESCRIPTION = 12;   
     protected static final int DEFAULTVALUE = 13;   
     protected static final int ATTRIBUTESET = 14;   

    /**
     * Version header string; the next field registers it.
     */
    public static final String RCS_ID = "$Header: SBFunctionReturnVORowImpl.java 120.2 2005/11/02 21:06:39 devuser noship $";
    /**
     * The initializer runs once, when the class is initialized. It calls
     * VersionInfo.recordClassVersion with RCS_ID and the package name, and keeps the boolean
     * result.
     */
    public static final boolean RCS_ID_RECORDED = VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.rep.server");
}
