package oracle.apps.fnd.cp.rset.server;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.server.OAViewRowImpl;
import oracle.jbo.server.AttributeDefImpl;

/**
 * View row pairing a shared parameter name at index 0 with its value at index 1.
 */
public class SharedValuesVORowImpl extends OAViewRowImpl 
{
    //============================================================================
    // Constants 
    public static final String RCS_ID =
        "$Header: SharedValuesVORowImpl.java 120.0 2005/08/19 10:13:31 devuser3 noship $";
    public static final boolean RCS_ID_RECORDED =
        VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.cp.rset.server");


    /**
     * These indices must match the attribute positions of the view definition; the switches below
     * handle only 0 and 1 and pass every other index to the superclass.
     */
    protected static final int SHAREDPARAMETERNAME     = 0;
    protected static final int VALUE = 1;

    /**
     * 
     * Gets Shared Parameter Name attribute value.
     * @return the value of Shared Parameter Name
     */
    public String getSharedParameterName() 
    {
        return (String) getAttributeInternal(SHAREDPARAMETERNAME);
    }

    /**
     * 
     * Sets <code>value</code> as attribute value for Shared Parameter Name
     * @param value value to set the Shared Parameter Name
     */
    public void setSharedParameterName(String value) 
    {
        setAttributeInternal(SHAREDPARAMETERNAME, value);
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
        switch (index) 
        {
        case SHAREDPARAMETERNAME:
            return getSharedParameterName();
        case VALUE:
            return getValue();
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
        // Both attributes are Strings; a value of another type throws ClassCastException before
        // anything is stored.
        switch (index) 
        {
        case SHAREDPARAMETERNAME:
            setSharedParameterName((String)value);
            return;
        case VALUE:
            setValue((String)value);
            return;
        default:
            super.setAttrInvokeAccessor(index, value, attrDef);
            return;
        }
    }
    
    /**
     *  
     * Gets Shared Parameter Value attribute value.
     * @return the value of Shared Parameter Value
     */
    public String getValue() 
    {
        // Reads attribute index 1 and returns the stored String as is, null included.
        return (String) getAttributeInternal(VALUE);
    }

    /**
     * 
     * Sets <code>value</code> as attribute value for Shared Parameter Value
     * @param value value to set the Shared Parameter Value
     */
    public void setValue(String value) 
    {
        setAttributeInternal(VALUE, value);
    }
}
