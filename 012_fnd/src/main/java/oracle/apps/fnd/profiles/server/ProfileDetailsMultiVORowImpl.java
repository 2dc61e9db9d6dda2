package oracle.apps.fnd.profiles.server;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.server.OAViewRowImpl;
import oracle.jbo.domain.Number;
import oracle.jbo.server.AttributeDefImpl;

/**
 * ------------------------------------------------------------------------------------------------
 * --    The ViewRowImpl for querying ProfileDetailsMultiEO
 * ------------------------------------------------------------------------------------------------
 */
public class ProfileDetailsMultiVORowImpl extends OAViewRowImpl
{
    /**
     * Recorded once when the class is initialized; the boolean holds the result of that
     * registration.
     */
    public static final String RCS_ID = "$Header: ProfileDetailsMultiVORowImpl.java 120.0 2005/05/07 10:44:22 appldev noship $";
    public static final boolean RCS_ID_RECORDED =
            VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.profiles.server");


    //Packag Level attribute index
    protected static final int APPLICATIONID = 0;
    /**
     * Each index, starting with APPLICATIONID at 0, is the attribute's position in the view
     * definition. Inserting or reordering attributes there requires renumbering here, or the
     * getters and both switches read the wrong slot.
     */
    protected static final int TYPE = 1;
    protected static final int ID = 2;
    protected static final int RESPAPPID = 3;
    protected static final int PROFILEOPTIONNAME = 4;
    protected static final int VALUE = 5;
    protected static final int SQLVALIDATION = 6;
    protected static final int VALUECONTEXT = 7;
    protected static final int VALUETYPE = 8;
    protected static final int READONLY = 9;
    protected static final int DERIVEDOPTION = 10;
    protected static final int DERIVEDVALUE = 11;
    protected static final int UPDATED = 12;
    protected static final int LEVELIMAGE = 13;

    /**
     * This is the default constructor (do not remove)
     */
    public ProfileDetailsMultiVORowImpl()
    {
    }

    /**
     * Gets the attribute value for the attribute at <code>index</code>
     */
    protected Object getAttrInvokeAccessor(int index,
                                           AttributeDefImpl attrDef) throws Exception
    {
            // Indexes 0 to 13 go to the typed getters, so any logic in them also runs on framework
            // reads. Any other index is handled by the superclass.
            switch (index)
            {
                case APPLICATIONID:
                        return getApplicationId();
                case TYPE:
                        return getType();
                case ID:
                        return getId();
                case RESPAPPID:
                        return getRespAppId();
                case PROFILEOPTIONNAME:
                        return getProfileOptionName();
                case VALUE:
                        return getValue();
                case SQLVALIDATION:
                        return getSqlValidation();
                case VALUECONTEXT:
                        return getValueContext();
                case VALUETYPE:
                        return getValueType();
                case READONLY:
                        return getReadOnly();
                case DERIVEDOPTION:
                        return getDerivedOption();
                case DERIVEDVALUE:
                        return getDerivedValue();
                case UPDATED:
                        return getUpdated();
                case LEVELIMAGE:
                        return getLevelImage();
                default:
                        return super.getAttrInvokeAccessor(index, attrDef);
            }
    }

    /**
     * Sets <code>value</code> as the value of the attribute at <code>index</code>
     */
    protected void setAttrInvokeAccessor(int index,
                                         Object value,
                                         AttributeDefImpl attrDef) throws Exception
    {
                // Each cast follows the attribute's declared type: ApplicationId takes an
                // oracle.jbo.domain.Number, ReadOnly a Boolean, and all others a String. A value
                // of another type throws ClassCastException; null passes every cast.
                switch (index)
                {
                    case APPLICATIONID:
                            setApplicationId((Number)value);
                            return;
                    case TYPE:
                            setType((String)value);
                            return;
                    case ID:
                            setId((String)value);
                            return;
                    case RESPAPPID:
                            setRespAppId((String)value);
                            return;
                    case PROFILEOPTIONNAME:
                            setProfileOptionName((String)value);
                            return;
                    case VALUE:
                            // Routed through setValue rather than setAttributeInternal, so
                            // framework writes also flag the row as updated.
                            setValue((String)value);
                            return;
                    case SQLVALIDATION:
                            setSqlValidation((String)value);
                            return;
                    case VALUECONTEXT:
                            setValueContext((String)value);
                            return;
                    case VALUETYPE:
                            setValueType((String)value);
                            return;
                    case READONLY:
                            // ReadOnly is the only Boolean attribute on this row.
                            setReadOnly((Boolean)value);
                            return;
                    case DERIVEDOPTION:
                            setDerivedOption((String)value);
                            return;
                    case DERIVEDVALUE:
                            setDerivedValue((String)value);
                            return;
                    case UPDATED:
                            setUpdated((String)value);
                            return;
                    case LEVELIMAGE:
                            setLevelImage((String)value);
                            return;
                    default:
                            super.setAttrInvokeAccessor(index, value, attrDef);
                            return;
                }
    }

   /**
    * @return ProfileDetailsMultiEOImpl multirow entity object
    */
    public ProfileDetailsMultiEOImpl getProfileDetailsMultiEO()
    {
        // Entity usage 0 is cast to ProfileDetailsMultiEOImpl. If the view's first entity usage is
        // another entity type, this throws ClassCastException.
        return (ProfileDetailsMultiEOImpl)getEntity(0);
    }


    /**
     * Gets the attribute value for ApplicationId, using the alias name ApplicationId
     */
    public Number getApplicationId()
    {
        return (Number)getAttributeInternal(APPLICATIONID);
    }

    /**
     * Sets <code>value</code> as attribute value for ApplicationId
     */
    public void setApplicationId(Number value)
    {
        setAttributeInternal(APPLICATIONID, value);
    }

    /**
     * Gets the attribute value for calculated attribute Type
     */
    public String getType()
    {
        return (String)getAttributeInternal(TYPE);
    }

    /**
     * Sets <code>value</code> as the attribute value for calculated attribute Type
     */
    public void setType(String value)
    {
        setAttributeInternal(TYPE, value);
    }

    /**
     * Gets the attribute value for calculated attribute Id
     */
    public String getId()
    {
        return (String)getAttributeInternal(ID);
    }

    /**
     * Sets <code>value</code> as the attribute value for calculated attribute Id
     */
    public void setId(String value)
    {
        setAttributeInternal(ID, value);
    }

    /**
     * Gets the attribute value for calculated attribute RespAppid
     */
    public String getRespAppId()
    {
        return (String)getAttributeInternal(RESPAPPID);
    }

    /**
     * Sets <code>value</code> as the attribute value for calculated attribute RespAppid
     */
    public void setRespAppId(String value)
    {
        setAttributeInternal(RESPAPPID, value);
    }

    /**
     * Gets the attribute value for calculated attribute ValueContext
     */
    public String getValueContext()
    {
        return (String)getAttributeInternal(VALUECONTEXT);
    }

    /**
     * Sets <code>value</code> as the attribute value for calculated attribute ValueContext
     */
    public void setValueContext(String value)
    {
        setAttributeInternal(VALUECONTEXT, value);
    }

    /**
     * Gets the attribute value for calculated attribute ValueType
     */
    public String getValueType()
    {
        return (String)getAttributeInternal(VALUETYPE);
    }

    /**
     * Sets <code>value</code> as the attribute value for calculated attribute ValueType
     */
    public void setValueType(String value)
    {
        setAttributeInternal(VALUETYPE, value);
    }

    /**
     * Gets the attribute value for the calculated attribute ProfileOptionName
     */
    public String getProfileOptionName()
    {
        return (String)getAttributeInternal(PROFILEOPTIONNAME);
    }

    /**
     * Sets <code>value</code> as the attribute value for the calculated attribute ProfileOptionName
     */
    public void setProfileOptionName(String value)
    {
        setAttributeInternal(PROFILEOPTIONNAME, value);
    }

    /**
     * Gets the attribute value for the calculated attribute Value
     */
    public String getValue()
    {
        return (String)getAttributeInternal(VALUE);
    }

    /**
     * Sets <code>value</code> as the attribute value for the calculated attribute Value
     */
    public void setValue(String value)
    {
        setAttributeInternal(VALUE, value);
        // Every write through setValue also sets Updated to "Y". This includes framework writes
        // routed through setAttrInvokeAccessor. A write to VALUE made directly with
        // setAttributeInternal leaves Updated unchanged.
        setUpdated("Y");
    }

    /**
     * Gets the attribute value for the calculated attribute SqlValidation
     */
    public String getSqlValidation()
    {
        return (String)getAttributeInternal(SQLVALIDATION);
    }

    /**
     * Sets <code>value</code> as the attribute value for the calculated attribute SqlValidation
     */
    public void setSqlValidation(String value)
    {
        setAttributeInternal(SQLVALIDATION, value);
    }

    /**
     * Gets the attribute value for the calculated attribute ReadOnly
     */
    public Boolean getReadOnly()
    {
        // Held as a Boolean object, so it may be null. Callers must check before unboxing.
        return (Boolean)getAttributeInternal(READONLY);
    }

    /**
     * Sets <code>value</code> as the attribute value for the calculated attribute ReadOnly
     */
    public void setReadOnly(Boolean value)
    {
        setAttributeInternal(READONLY, value);
    }

    /**
     * Gets the attribute value for the calculated attribute DerivedOption
     */
    public String getDerivedOption()
    {
        return (String)getAttributeInternal(DERIVEDOPTION);
    }

    /**
     * Sets <code>value</code> as the attribute value for the calculated attribute DerivedOption
     */
    public void setDerivedOption(String value)
    {
        setAttributeInternal(DERIVEDOPTION, value);
    }

    /**
     * Gets the attribute value for the calculated attribute DerivedValue
     */
    public String getDerivedValue()
    {
        return (String)getAttributeInternal(DERIVEDVALUE);
    }

   /**
     * Sets <code>value</code> as the attribute value for the calculated attribute DerivedValue
     */
    public void setDerivedValue(String value)
    {
        setAttributeInternal(DERIVEDVALUE, value);
    }

    /**
     * Gets the attribute value for calculated attribute Updated
     */
    public String getUpdated()
    {
        return (String)getAttributeInternal(UPDATED);
    }

    /**
     * Sets <code>value</code> as the attribute value for calculated attribute Updated
     */
    public void setUpdated(String value)
    {
        // setValue sets this to "Y"; nothing in this class sets it back.
        setAttributeInternal(UPDATED, value);
    }


    /**
     * Gets the attribute value for calculated attribute LevelImage
     */
    public String getLevelImage()
    {
        return (String)getAttributeInternal(LEVELIMAGE);
    }

    /**
     * Sets <code>value</code> as the attribute value for calculated attribute LevelImage
     */
    public void setLevelImage(String value)
    {
        setAttributeInternal(LEVELIMAGE, value);
    }



}
