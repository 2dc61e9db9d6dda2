package oracle.apps.fnd.cp.rset.server;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.server.OAViewRowImpl;
import oracle.jbo.domain.Number;
import oracle.jbo.server.AttributeDefImpl;

/**
 * View row for a shared parameter of a request set, with five attributes at indices 0 to 4.
 */
public class SharedParamsVORowImpl extends OAViewRowImpl 
{
    //============================================================================
    // Constants 
    public static final String RCS_ID =
        "$Header: SharedParamsVORowImpl.java 120.0 2005/08/19 10:13:16 devuser3 noship $";
    public static final boolean RCS_ID_RECORDED =
        VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.cp.rset.server");


    /**
     * The indices must match the attribute positions of the view definition. Index 0 holds an
     * oracle.jbo.domain.Number; indices 1 to 4 hold Strings, and the accessors cast accordingly.
     */
    protected static final int REQUESTSETPROGRAMID    = 0;
    protected static final int DESCRIPTIVEFLEXFIELDNAME = 1;
    protected static final int APPLICATIONCOLUMNNAME = 2;
    protected static final int DEFAULTVALUE = 3;
    protected static final int SHAREDPARAMETERNAME = 4;

    /**
     * 
     * Sets <code>value</code> as attribute value for Request Set Program Id
     * @param value value to set the Request Set Program Id
     */
    public void setRequestSetProgramId(Number value) 
    {
        setAttributeInternal(REQUESTSETPROGRAMID, value);
    }
    /**
     * A null attribute comes back as null; a value of any type other than Number throws
     * ClassCastException.
     */
    public Number getRequestSetProgramId()
    {
        return (Number)getAttributeInternal(REQUESTSETPROGRAMID);
    }
    
    /**
     * 
     * Gets the attribute value for Descriptive Flexfield Name
     * @return the Descriptive Flexfield Name
     */
    public String getDescriptiveFlexfieldName() 
    {
        return (String) getAttributeInternal(DESCRIPTIVEFLEXFIELDNAME);
    }

    /**
     * 
     * Sets <code>value</code> as the attribute value for Descriptive Flexfield Name
     * @param value value to set the Descriptive Flexfield Name
     */
    public void setDescriptiveFlexfieldName(String value) 
    {
        setAttributeInternal(DESCRIPTIVEFLEXFIELDNAME, value);
    }

    /**
     * 
     * Gets the attribute value for Application Column Name
     * @return the Application Column Name
     */
    public String getApplicationColumnName() 
    {
        return (String) getAttributeInternal(APPLICATIONCOLUMNNAME);
    }

    /**
     * 
     * Sets <code>value</code> as the attribute value for Application Column Name
     * @param value value to set the Application Column Name
     */
    public void setApplicationColumnName(String value) 
    {
        setAttributeInternal(APPLICATIONCOLUMNNAME,value);
    }

    /**
     * 
     * Gets the attribute value for Default Value
     * @return the Default Value
     */
    public String getDefaultValue() 
    {
        // The default is held as a String whatever the parameter's type; no conversion happens
        // here.
        return (String) getAttributeInternal(DEFAULTVALUE);
    }

    /**
     * 
     * Sets <code>value</code> as the attribute value for Default Value
     * @param value value to set the Default Value
     */
    public void setDefaultValue(String value) 
    {
        setAttributeInternal(DEFAULTVALUE, value);
    }
    
    
    /**
     * 
     * Gets the attribute value for Shared Parameter Name
     * @return the Shared Parameter Name
     */
    public String getSharedParameterName() 
    {
        // SHAREDPARAMETERNAME is index 4 here, while SharedValuesVORowImpl uses the same name for
        // index 0; the constants belong to each class and cannot be swapped.
        return (String) getAttributeInternal(SHAREDPARAMETERNAME);
    }

    /**
     * 
     * Sets <code>value</code> as the attribute value for Shared Parameter Name
     * @param value value to set the Shared Parameter Name
     */
    public void setSharedParameterName(String value) 
    {
        setAttributeInternal(SHAREDPARAMETERNAME,value);
    }    
    /**
     * getAttrInvokeAccessor: generated method. Do not modify.
     * @param index index
     * @param attrDef attrDef
     * @return attrInvoke
     * @throws Exception
     */
    protected Object getAttrInvokeAccessor(int index, AttributeDefImpl attrDef)
                               throws Exception 
    {
        // Maps each of indices 0 to 4 to its typed getter; any other index goes to the superclass.
        switch (index) 
        {
          case REQUESTSETPROGRAMID :
              return getRequestSetProgramId();          
        case DESCRIPTIVEFLEXFIELDNAME:
            return getDescriptiveFlexfieldName();
        case APPLICATIONCOLUMNNAME:
            return getApplicationColumnName();
        case DEFAULTVALUE:
            return getDefaultValue();
        case SHAREDPARAMETERNAME:
            return getSharedParameterName();
        default:
            return super.getAttrInvokeAccessor(index, attrDef);
        }
    }

    /**
     * setAttrInvokeAccessor: generated method. Do not modify.
     * @param index index
     * @param value value
     * @param attrDef attrDef
     * @throws Exception
     */
    protected void setAttrInvokeAccessor(int index, Object value,
                             AttributeDefImpl attrDef)
                            throws Exception 
    {
        // Index 0 is cast to Number and the rest to String, so a value of the wrong type throws
        // ClassCastException before the setter runs and nothing is stored.
        switch (index) 
        {
          case REQUESTSETPROGRAMID :
              setRequestSetProgramId((Number)value);
              return;
        case DESCRIPTIVEFLEXFIELDNAME:
            setDescriptiveFlexfieldName((String)value);
            return;
        case APPLICATIONCOLUMNNAME:
            setApplicationColumnName((String)value);
            return;
        case DEFAULTVALUE:
            setDefaultValue((String)value);
            return;
        case SHAREDPARAMETERNAME:
            setSharedParameterName((String)value);
            return;
        default:
            super.setAttrInvokeAccessor(index, value, attrDef);
            return;
        }
    }
    
}
