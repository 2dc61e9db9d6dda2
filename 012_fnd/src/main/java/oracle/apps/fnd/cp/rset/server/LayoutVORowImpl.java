package oracle.apps.fnd.cp.rset.server;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.server.OAViewRowImpl;
import oracle.jbo.server.AttributeDefImpl;

/*
 * Implementation of VO row LayoutVORow.
 */
public class LayoutVORowImpl extends OAViewRowImpl
{
    //Revision Control Header
    public static final String  RCS_ID = 
        "$Header: LayoutVORowImpl.java 120.2 2008/06/13 08:42:21 asmith ship $";
    //Variable for tracking whether entire class has been recorded.
    public static final boolean RCS_ID_RECORDED =
        VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.cp.rset.server");

    /**
     * Attribute indexes in the order of the view object's attribute list. The accessors and both
     * switches depend on these numbers, so they must stay in step with that list.
     */
    public static final int TEMPLATE = 0;
    public static final int LANGUAGE = 1;
    public static final int OUTPUTFORMAT = 2;
    public static final int TERRITORY = 3;
    public static final int LANGTERR = 4;
    public static final int APPLSHORTNAME = 5;
    public static final int PROGRAMSHORTNAME = 6;
    public static final int REQUESTSETPROGRAMID = 7;
	public static final int TEMPLATECODE = 8;
    public static final int TEMPLATETYPECODE = 9;

    /**
     * This is the default constructor (do not remove).
     */
    public LayoutVORowImpl()
    {
    }

    /**
     * Gets the attribute value for the calculated attribute Template.
     * @return the Template
     */
    public String getTemplate()
    {
        // Every getter casts the stored value to String. A value of another type stored at this
        // index would throw ClassCastException.
        return (String)getAttributeInternal(TEMPLATE);
    }

    /**
     * Sets <code>value</code> as the attribute value for the calculated attribute Template.
     * @param value value to set the Template
     */
    public void setTemplate(String value)
    {
        // setAttributeInternal writes by index without going through setAttrInvokeAccessor, so
        // these setters do not loop back into the switch.
        setAttributeInternal(TEMPLATE, value);
    }

    /**
     * Gets the attribute value for the calculated attribute Language.
     * @return the Language
     */
    public String getLanguage()
    {
        // In rows built by LayoutVOImpl, this holds the copied layout's Argument3.
        return (String)getAttributeInternal(LANGUAGE);
    }

    /**
     * Sets <code>value</code> as the attribute value for the calculated attribute Language.
     * @param value value to set the Language
     */
    public void setLanguage(String value)
    {
        setAttributeInternal(LANGUAGE, value);
    }

    /**
     * Gets the attribute value for the calculated attribute Outputformat.
     * @return the Outputformat
     */
    public String getOutputformat()
    {
        // In rows built by LayoutVOImpl, this holds the copied layout's Argument5.
        return (String)getAttributeInternal(OUTPUTFORMAT);
    }

    /**
     * Sets <code>value</code> as the attribute value for the calculated attribute Outputformat.
     * @param value value to set the Outputformat
     */
    public void setOutputformat(String value)
    {
        setAttributeInternal(OUTPUTFORMAT, value);
    }

    /**
     * Gets the attribute value for the calculated attribute Territory.
     * @return the Territory
     */
    public String getTerritory()
    {
        // In rows built by LayoutVOImpl, this holds the copied layout's Argument4.
        return (String)getAttributeInternal(TERRITORY);
    }

    /**
     * Sets <code>value</code> as the attribute value for the calculated attribute Territory.
     * @param value value to set the Territory
     */
    public void setTerritory(String value)
    {
        setAttributeInternal(TERRITORY, value);
    }

    /**
     * Gets the attribute value for the calculated attribute Langterr.
     * @return the Langterr
     */
    public String getLangterr()
    {
        // Holds the language name and territory name joined by a colon, as built in LayoutVOImpl.
        return (String)getAttributeInternal(LANGTERR);
    }

    /**
     * Sets <code>value</code> as the attribute value for the calculated attribute Langterr.
     * @param value value to set the Langterr
     */
    public void setLangterr(String value)
    {
        setAttributeInternal(LANGTERR, value);
    }

    /**
     * Gets the attribute value for the calculated attribute Applshortname.
     * @return the Applshortname
     */
    public String getApplshortname()
    {
        // LayoutVOImpl fills this from the program row's application name.
        return (String)getAttributeInternal(APPLSHORTNAME);
    }

    /**
     * Sets <code>value</code> as the attribute value for the calculated attribute Applshortname.
     * @param value value to set the Applshortname
     */
    public void setApplshortname(String value)
    {
        setAttributeInternal(APPLSHORTNAME, value);
    }

    /**
     * Gets the attribute value for the calculated attribute Programshortname.
     * @return the Programshortname
     */
    public String getProgramshortname()
    {
        // LayoutVOImpl fills this from the program row's program name.
        return (String)getAttributeInternal(PROGRAMSHORTNAME);
    }

    /**
     * Sets <code>value</code> as the attribute value for the calculated attribute Programshortname.
     * @param value value to set the Programshortname
     */
    public void setProgramshortname(String value)
    {
        setAttributeInternal(PROGRAMSHORTNAME, value);
    }

    /**
     * getAttrInvokeAccessor: generated method. Do not modify.
     */
    protected Object getAttrInvokeAccessor(int index, AttributeDefImpl attrDef) throws Exception
    {
        // Maps an attribute index to its typed getter. Indexes not listed fall through to the
        // superclass.
        switch (index)
        {
            case TEMPLATE: 
                return getTemplate();
            case LANGUAGE: 
                return getLanguage();
            case OUTPUTFORMAT: 
                return getOutputformat();
            case TERRITORY: 
                return getTerritory();
            case LANGTERR: 
                return getLangterr();
            case APPLSHORTNAME: 
                return getApplshortname();
            case PROGRAMSHORTNAME: 
                return getProgramshortname();
            case REQUESTSETPROGRAMID: 
                // The getter for this index carries a _2 suffix, so this case calls
                // getRequestSetProgramId_2.
                return getRequestSetProgramId_2();
            case TEMPLATECODE: 
                return getTemplatecode();
            case TEMPLATETYPECODE: 
                return getTemplatetypecode();
            default: 
                return super.getAttrInvokeAccessor(index, attrDef);
        }
    }

    /**
     * setAttrInvokeAccessor: generated method. Do not modify.
     */
    protected void setAttrInvokeAccessor(int index, Object value, AttributeDefImpl attrDef) throws Exception
    {
        // Each value is cast to String before its setter runs. Any other type fails with
        // ClassCastException.
        switch (index)
        {
            case TEMPLATE: 
                setTemplate((String)value);
                return;
            case LANGUAGE: 
                setLanguage((String)value);
                return;
            case OUTPUTFORMAT: 
                setOutputformat((String)value);
                return;
            case TERRITORY: 
                setTerritory((String)value);
                return;
            case LANGTERR: 
                setLangterr((String)value);
                return;
            case APPLSHORTNAME: 
                setApplshortname((String)value);
                return;
            case PROGRAMSHORTNAME: 
                setProgramshortname((String)value);
                return;
            case REQUESTSETPROGRAMID: 
                setRequestSetProgramId((String)value);
                return;
			case TEMPLATECODE: 
                setTemplatecode((String)value);
                return;
            case TEMPLATETYPECODE: 
                setTemplatetypecode((String)value);
                return;
            default: 
                super.setAttrInvokeAccessor(index, value, attrDef);
                return;
        }
    }

    /**
     * Gets the attribute value for the calculated attribute RequestSetProgramId.
     * @return the RequestSetProgramId
     */
    public String getRequestSetProgramId_2()
    {
        // The name differs from its setter, setRequestSetProgramId, so callers must use this exact
        // name to read index 7.
        return (String)getAttributeInternal(REQUESTSETPROGRAMID);
    }

    /**
     * Sets <code>value</code> as the attribute value for the calculated attribute RequestSetProgramId.
     * @param value value to set the RequestSetProgramId
     */
    public void setRequestSetProgramId(String value)
    {
        setAttributeInternal(REQUESTSETPROGRAMID, value);
    }

    /**
     * Gets the attribute value for the calculated attribute Templatecode.
     * @return the Templatecode
     */
    public String getTemplatecode() {
        return (String) getAttributeInternal(TEMPLATECODE);
    }

    /**
     * Sets <code>value</code> as the attribute value for the calculated attribute Templatecode.
     * @param value value to set the Templatecode
     */
    public void setTemplatecode(String value) {
        setAttributeInternal(TEMPLATECODE, value);
    }

    /**
     * Gets the attribute value for the calculated attribute Templatetypecode.
     * @return the Templatetypecode
     */
    public String getTemplatetypecode() {
        // insertData in LayoutVOImpl does not set this attribute.
        return (String) getAttributeInternal(TEMPLATETYPECODE);
    }

    /**
     * Sets <code>value</code> as the attribute value for the calculated attribute Templatetypecode.
     * @param value value to set the Templatetypecode
     */
    public void setTemplatetypecode(String value) {
        setAttributeInternal(TEMPLATETYPECODE, value);
    }

}
