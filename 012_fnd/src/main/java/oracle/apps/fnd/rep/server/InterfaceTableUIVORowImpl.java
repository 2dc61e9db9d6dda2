package oracle.apps.fnd.rep.server;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.server.OAViewRowImpl;
import oracle.apps.fnd.rep.schema.server.FndIrepClassesVLEOImpl;
import oracle.apps.fnd.rep.schema.server.FndLookupsEOImpl;
import oracle.apps.fnd.rep.schema.server.FndObjectsVLEOImpl;
import oracle.jbo.server.AttributeDefImpl;

/**
 * Row class of InterfaceTableUIVO, giving typed getters and setters over the attribute indexes
 * below.
 */
public class InterfaceTableUIVORowImpl extends OAViewRowImpl
  {
    /**
     * Attribute indexes are positions in the view object's attribute list. Both accessor switches
     * and every getter and setter address attributes through these constants. If attributes are
     * reordered, added or removed in the view definition, these numbers must be changed to match,
     * or reads and writes land on the wrong column.
     */
    protected static final int LOOKUPTYPE = 0;
    protected static final int LOOKUPCODE = 1;
    protected static final int MEANING = 2;
    protected static final int CLASSID = 3;
    protected static final int DISPLAYNAME = 4;
    protected static final int CLASSTYPE = 5;
    protected static final int PRODUCTCODE = 6;
    protected static final int LIFECYCLEMODE = 7;
    protected static final int SCOPETYPE = 8;
    protected static final int IREPNAME = 9;
    protected static final int ASSOCCLASSID = 10;
    protected static final int DISPLAYINTERFACETYPE = 11;
    protected static final int DESCRIPTIONTL = 12;
    protected static final int RELEASE = 13;

    public static final String RCS_ID = "$Header: InterfaceTableUIVORowImpl.java 120.0 2005/05/07 08:42:09 builder01 noship $";
    /**
     * Runs once, when the class is initialised, and records this class's version header under the
     * package name.
     */
    public static final boolean RCS_ID_RECORDED = VersionInfo.recordClassVersion
      (RCS_ID, "oracle.apps.fnd.rep.server");

    /**
     * 
     * This is the default constructor.
     */
    public InterfaceTableUIVORowImpl()
    {
    }

    /**
     * 
     * Gets the attribute value for the given index through its accessor.
     * 
     */

    protected Object getAttrInvokeAccessor(int index, AttributeDefImpl attrDef) throws Exception
    {
        // Called by the framework when an attribute is read by index. Any index without a case is
        // passed to the superclass.
        switch (index) {
        case LOOKUPTYPE:
            return getLookupType();
        case LOOKUPCODE:
            return getLookupCode();
        case MEANING:
            return getMeaning();
        case CLASSID:
            return getClassId();
        case DISPLAYNAME:
            return getDisplayName();
        case CLASSTYPE:
            return getClassType();
        case PRODUCTCODE:
            return getProductCode();
        case LIFECYCLEMODE:
            return getLifecycleMode();
        case SCOPETYPE:
            return getScopeType();
        case IREPNAME:
            return getIrepName();
        case ASSOCCLASSID:
            return getAssocClassId();
        case DISPLAYINTERFACETYPE:
            return getDisplayInterfaceType();
        case DESCRIPTIONTL:
            return getDescriptiontl();
        case RELEASE:
            return getRelease();
        default:
          return super.getAttrInvokeAccessor(index, attrDef);
        }
    }

    /**
     * 
     * Sets <code>value</code> as the attribute value for the given index through its accessor.
     * @param value value to set
     * 
     */
    protected void setAttrInvokeAccessor(int index, Object value, AttributeDefImpl attrDef)
                throws Exception
    {
        // Each cast throws ClassCastException if the value has the wrong type. For example,
        // ClassId and AssocClassId require oracle.jbo.domain.Number, not java.lang.Integer.
        // Indexes without a case go to the superclass.
        switch (index) {
        case LOOKUPTYPE:
            setLookupType((String) value);
            return;
        case LOOKUPCODE:
            setLookupCode((String) value);
            return;
        case MEANING:
            setMeaning((String) value);
            return;
        case CLASSID:
            setClassId((oracle.jbo.domain.Number) value);
            return;
        case DISPLAYNAME:
            setDisplayName((String) value);
            return;
        case CLASSTYPE:
            setClassType((String) value);
            return;
        case PRODUCTCODE:
            setProductCode((String) value);
            return;
        case LIFECYCLEMODE:
            setLifecycleMode((String) value);
            return;
        case SCOPETYPE:
            setScopeType((String) value);
            return;
        case IREPNAME:
            setIrepName((String) value);
            return;
        case ASSOCCLASSID:
            setAssocClassId((oracle.jbo.domain.Number) value);
            return;
        case DESCRIPTIONTL:
            setDescriptiontl((String) value);
            return;
        default:
            super.setAttrInvokeAccessor(index, value, attrDef);
            return;
        }
    }

    /**
     * 
     * Gets the associated <code>Entity</code> object.
     */
    public FndLookupsEOImpl getFndLookupsEO()
    {
        // The argument is the entity usage's position in the view definition. The cast fails at
        // run time if the usage at that position is of another entity type.
        return (FndLookupsEOImpl) getEntity(1);
    }
    
    /**
     * 
     * Gets the associated <code>Entity</code> object.
     */
    public FndLookupsEOImpl getFndLookupsEO2()
    {
        return (FndLookupsEOImpl) getEntity(1);
    }
    
    /**
     * 
     * Gets the associated <code>Entity</code> object.
     */
    public FndLookupsEOImpl getFndLookupsEO1()
    {
        return (FndLookupsEOImpl) getEntity(2);
    }
    
    /**
     * 
     * Gets the associated <code>Entity</code> object.
     */
    public FndLookupsEOImpl getFndLookupsEO3()
    {
        return (FndLookupsEOImpl) getEntity(1);
    }
    

    /**
     * 
     * Gets attribute value for LookupType using the alias name LookupType.
     * 
     */
    public String getLookupType()
    {
        // getAttributeInternal reads the stored value directly, not through getAttrInvokeAccessor.
        // That method itself calls this getter, so going through it here would recurse.
        return (String) getAttributeInternal(LOOKUPTYPE);
    }

    /**
     * 
     * Sets <code>value</code> as attribute value for LookupType using the alias name LookupType.
     * 
     * @param value value to sets the LookupType
     * 
     */
    public void setLookupType(String value)
    {
        // setAttributeInternal stores the value directly. Routing through setAttrInvokeAccessor
        // would call back into this setter.
        setAttributeInternal(LOOKUPTYPE, value);
    }

    /**
     * 
     * Gets attribute value for LookupCode using the alias name LookupCode.
     * 
     */
    public String getLookupCode()
    {
        return (String) getAttributeInternal(LOOKUPCODE);
    }

    /**
     * 
     * Sets <code>value</code> as attribute value for LookupCode using the alias name LookupCode.
     * 
     * @param value value to sets the LookupCode
     * 
     */
    public void setLookupCode(String value)
    {
        setAttributeInternal(LOOKUPCODE, value);
    }

    /**
     * 
     * Gets attribute value for Meaning using the alias name Meaning.
     * 
     */
    public String getMeaning()
    {
        return (String) getAttributeInternal(MEANING);
    }

    /**
     * 
     * Sets <code>value</code> as attribute value for Meaning using the alias name Meaning.
     * 
     * @param value value to sets the Meaning
     * 
     */
    public void setMeaning(String value)
    {
        setAttributeInternal(MEANING, value);
    }

    /**
     * 
     * Gets the associated <code>Entity</code> object.
     */
    public FndObjectsVLEOImpl getFndObjectsVLEO()
    {
        return (FndObjectsVLEOImpl) getEntity(1);
    }
    
    /**
     * 
     * Gets the associated <code>Entity</code> object.
     */
    public FndIrepClassesVLEOImpl getFndIrepClassesVLEO()
    {
        return (FndIrepClassesVLEOImpl) getEntity(1);
    }
    
    
    /**
     * 
     * Gets attribute value for ClassId using the alias name ClassId.
     * 
     */
    public oracle.jbo.domain.Number getClassId()
    {
        // Held as oracle.jbo.domain.Number, so callers must convert Java numbers before calling
        // setClassId.
        return (oracle.jbo.domain.Number) getAttributeInternal(CLASSID);
    }

    /**
     * 
     * Sets <code>value</code> as attribute value for ClassId using the alias name ClassId.
     * 
     * @param value value to sets the ClassId
     * 
     */
    public void setClassId(oracle.jbo.domain.Number value)
    {
        setAttributeInternal(CLASSID, value);
    }

    /**
     * 
     * Gets attribute value for DisplayName using the alias name DisplayName.
     * 
     */
    public String getDisplayName()
    {
        return (String) getAttributeInternal(DISPLAYNAME);
    }

    /**
     * 
     * Sets <code>value</code> as attribute value for DisplayName using the alias name DisplayName.
     * 
     * @param value value to sets the DisplayName
     * 
     */
    public void setDisplayName(String value)
    {
        setAttributeInternal(DISPLAYNAME, value);
    }

    /**
     * 
     * Gets attribute value for ClassType using the alias name ClassType.
     * 
     */
    public String getClassType()
    {
        return (String) getAttributeInternal(CLASSTYPE);
    }

    /**
     * 
     * Sets <code>value</code> as attribute value for ClassType using the alias name ClassType.
     * 
     * @param value value to sets the ClassType
     * 
     */
    public void setClassType(String value)
    {
        setAttributeInternal(CLASSTYPE, value);
    }

    /**
     * 
     * Gets attribute value for ProductCode using the alias name ProductCode.
     * 
     */
    public String getProductCode()
    {
        return (String) getAttributeInternal(PRODUCTCODE);
    }

    /**
     * 
     * Sets <code>value</code> as attribute value for ProductCode using the alias name ProductCode.
     * 
     * @param value value to sets the ProductCode
     * 
     */
    public void setProductCode(String value)
    {
        setAttributeInternal(PRODUCTCODE, value);
    }

    /**
     * 
     * Gets attribute value for LifecycleMode using the alias name LifecycleMode.
     * 
     */
    public String getLifecycleMode()
    {
       
        // Maps the stored lifecycle code to a display label by its first three letters,
        // case-sensitive. For example "DEPRECATED" gives "Deprecated" and "PLANNED" gives
        // "Planned". Null, lower-case values such as "obsolete", and any other prefix all give
        // "Active". Because the setter stores the raw value, a read after setLifecycleMode("OBS")
        // returns "Obsolete", not the value that was set.
        String lifecycle;
        lifecycle = (String) getAttributeInternal(LIFECYCLEMODE);
        if(lifecycle == null)
        {
          return "Active";
        }
        else if(lifecycle.startsWith("ACT"))
        {
          return "Active";
        }
        else if(lifecycle.startsWith("DEP"))
        {
          return "Deprecated";  
        }
        else if(lifecycle.startsWith("OBS"))
        {
          return "Obsolete";
        }
        else if(lifecycle.startsWith("PLA"))
        {
          return "Planned";
        }
        else
        {
          return "Active";
        }
    }

    /**
     * 
     * Sets <code>value</code> as attribute value for LifecycleMode using the alias name LifecycleMode.
     * 
     * @param value value to sets the LifecycleMode
     * 
     */
    public void setLifecycleMode(String value)
    {
        setAttributeInternal(LIFECYCLEMODE, value);
    }

    /**
     * 
     * Gets attribute value for ScopeType using the alias name ScopeType.
     * 
     */
    public String getScopeType()
    {
        return (String) getAttributeInternal(SCOPETYPE);
    }

    /**
     * 
     * Sets <code>value</code> as attribute value for ScopeType using the alias name ScopeType.
     * 
     * @param value value to sets the ScopeType
     * 
     */
    public void setScopeType(String value)
    {
        setAttributeInternal(SCOPETYPE, value);
    }

    /**
     * 
     * Gets attribute value for IrepName using the alias name IrepName.
     * 
     */
    public String getIrepName()
    {
        return (String) getAttributeInternal(IREPNAME);
    }

    /**
     * 
     * Sets <code>value</code> as attribute value for IrepName using the alias name IrepName.
     * 
     * @param value value to sets the IrepName
     * 
     */
    public void setIrepName(String value)
    {
        setAttributeInternal(IREPNAME, value);
    }
    
    /**
     * 
     * Gets attribute value for AssocClassId using the alias name AssocClassId.
     * 
     */
    public oracle.jbo.domain.Number getAssocClassId()
    {
        return (oracle.jbo.domain.Number) getAttributeInternal(ASSOCCLASSID);
    }
    
    /**
     * 
     * Sets <code>value</code> as attribute value for AssocClassId using the alias name AssocClassId.
     * 
     * @param value value to sets the AssocClassId
     * 
     */
    public void setAssocClassId(oracle.jbo.domain.Number value)
    {
        setAttributeInternal(ASSOCCLASSID, value);
    }
    
    /**
     * 
     * Gets attribute value for DisplayInterfaceType using the alias name DisplayInterfaceType.
     * 
     */
    public String getDisplayInterfaceType()
    {
        return (String) getAttributeInternal(DISPLAYINTERFACETYPE);
    }
    
    /**
     * 
     * Sets <code>value</code> as attribute value for DisplayInterfaceType using the alias name DisplayInterfaceType.
     * 
     * @param value value to sets the DisplayInterfaceType
     * 
     */
    public void setDisplayInterfaceType(String value)
    {
        setAttributeInternal(DISPLAYINTERFACETYPE, value);
    }
    
    /**
     * 
     * Gets attribute value for Descriptiontl using the alias name Descriptiontl.
     * 
     */
    public String getDescriptiontl()
    {
        return (String) getAttributeInternal(DESCRIPTIONTL);
    }
    
    /**
     * 
     * Sets <code>value</code> as attribute value for Descriptiontl using the alias name Descriptiontl.
     * 
     * @param value value to sets the Descriptiontl
     * 
     */
    public void setDescriptiontl(String value)
    {
        setAttributeInternal(DESCRIPTIONTL, value);
    }
    
    /**
     * 
     * Gets attribute value for Release using the alias name Release.
     * 
     */
    public String getRelease()
    {
        return (String) getAttributeInternal(RELEASE);
    }
    
    /**
     * 
     * Sets <code>value</code> as attribute value for Release using the alias name Release.
     * 
     * @param value value to sets the Release
     * 
     */
    public void setRelease(String value)
    {
        setAttributeInternal(RELEASE, value);
    }
   
}
