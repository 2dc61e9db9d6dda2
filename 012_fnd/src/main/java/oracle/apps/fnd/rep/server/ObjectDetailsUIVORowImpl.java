package oracle.apps.fnd.rep.server;

import oracle.apps.fnd.framework.server.OAViewRowImpl;
import oracle.jbo.domain.ClobDomain;
import oracle.jbo.server.AttributeDefImpl;

/**
 * UI View Row class for UIViewObject
 *
 */
public class ObjectDetailsUIVORowImpl extends OAViewRowImpl
{
  /**
   * Attribute indices for this row. Each value must equal the attribute's position in the view
   * object's attribute list, counting from 0, because every accessor and both dispatch switches
   * read and write by index. Inserting or reordering an attribute means renumbering every constant
   * after it.
   */
  protected static final int OBJECTID = 0;
  protected static final int OBJNAME = 1;
  protected static final int DISPLAYNAME = 2;
  protected static final int DESCRIPTION = 3;
  protected static final int IREPNAME = 4;
  protected static final int IREPOBJECTTYPE = 5;
  protected static final int IREPPRODUCT = 6;
  protected static final int IREPCOMPATIBILITY = 7;
  protected static final int IREPSCOPE = 8;
  protected static final int IREPLIFECYCLE = 9;
  protected static final int IREPSOURCEFILEPRODUCT = 10;
  protected static final int IREPSOURCEFILEPATH = 11;
  protected static final int IREPSOURCEFILENAME = 12;
  protected static final int IREPSOURCEFILEVERSION = 13;
  protected static final int IREPDESCRIPTION = 14;
  protected static final int IREPXMLDESCRIPTION = 15;
  protected static final int IREPSTANDARD = 16;
  protected static final int IREPSTANDARDVERSION = 17;
  protected static final int IREPSTANDARDSPEC = 18;
  protected static final int LOADERR = 19;
  protected static final int LOADERRMSGS = 20;
  protected static final int OWNERPRODUCTNAME = 21;
  protected static final int IREPCLASSNAME = 22;
  protected static final int IREPDEFCLASS = 23;
  protected static final int IREPISEXPRESSION = 24;
  protected static final int IREPISFILTER = 25;
  /**
   * From here on, each display attribute is followed by a LookupType/LookupCode pair. The
   * unsuffixed pair comes after LIFECYCLEDISPLAY, and the pairs suffixed 1, 2 and 3 come after the
   * compatibility, scope and interface-type displays.
   */
  protected static final int LIFECYCLEDISPLAY = 26;
  protected static final int LOOKUPTYPE = 27;
  protected static final int LOOKUPCODE = 28;
  protected static final int COMPATIBILITYDISPLAY = 29;
  protected static final int LOOKUPTYPE1 = 30;
  protected static final int LOOKUPCODE1 = 31;
  protected static final int SCOPEDISPLAY = 32;
  protected static final int LOOKUPTYPE2 = 33;
  protected static final int LOOKUPCODE2 = 34;
  protected static final int INTERFACETYPEDISPLAY = 35;
  protected static final int LOOKUPTYPE3 = 36;
  protected static final int LOOKUPCODE3 = 37;
  protected static final int FULLSOURCEFILE = 38;
  /**
   * DTDFILENAME is the last index, 39, so this row exposes 40 attributes. Its accessors are
   * declared at the end of the class, after the dispatch methods.
   */
  protected static final int DTDFILENAME = 39;


  /**
   * 
   * This is the default constructor (do not remove)
   */
  public ObjectDetailsUIVORowImpl()
  {
  }

  /**
   * 
   * Gets the attribute value for ObjectId using the alias name ObjectId
   */
  public oracle.jbo.domain.Number getObjectId()
  {
    // The cast must match the attribute's Java type. A stored value of another type throws
    // ClassCastException here, while null passes through unchanged.
    return (oracle.jbo.domain.Number)getAttributeInternal(OBJECTID);
  }

  /**
   * 
   * Sets <code>value</code> as the attribute value for ObjectId using the
   * alias name ObjectId
   */
  public void setObjectId(oracle.jbo.domain.Number value)
  {
    // Writes by index, so the OBJECTID constant, not the method name, decides which attribute is
    // changed.
    setAttributeInternal(OBJECTID, value);
  }

  /**
   * 
   * Gets the attribute value for ObjName using the alias name ObjName
   */
  public String getObjName()
  {
    return (String)getAttributeInternal(OBJNAME);
  }

  /**
   * 
   * Sets <code>value</code> as the attribute value for ObjName using the
   * alias name ObjName
   */
  public void setObjName(String value)
  {
    setAttributeInternal(OBJNAME, value);
  }


  /**
   * 
   * Gets the attribute value for DisplayName using the alias name DisplayName
   */
  public String getDisplayName()
  {
    return (String)getAttributeInternal(DISPLAYNAME);
  }

  /**
   * 
   * Sets <code>value</code> as the attribute value for DisplayName using the
   * alias name DisplayName
   */
  public void setDisplayName(String value)
  {
    setAttributeInternal(DISPLAYNAME, value);
  }

  /**
   * 
   * Gets the attribute value for Description using the alias name Description
   */
  public String getDescription()
  {
    return (String)getAttributeInternal(DESCRIPTION);
  }

  /**
   * 
   * Sets <code>value</code> as the attribute value for Description using the
   * alias name Description
   */
  public void setDescription(String value)
  {
    setAttributeInternal(DESCRIPTION, value);
  }

  /**
   * 
   * Gets the attribute value for IrepName using the alias name IrepName
   */
  public String getIrepName()
  {
    return (String)getAttributeInternal(IREPNAME);
  }

  /**
   * 
   * Sets <code>value</code> as the attribute value for IrepName using the
   * alias name IrepName
   */
  public void setIrepName(String value)
  {
    setAttributeInternal(IREPNAME, value);
  }

  /**
   * 
   * Gets the attribute value for IrepObjectType using the alias name IrepObjectType
   */
  public String getIrepObjectType()
  {
    return (String)getAttributeInternal(IREPOBJECTTYPE);
  }

  /**
   * 
   * Sets <code>value</code> as the attribute value for IrepObjectType using the
   * alias name IrepObjectType
   */
  public void setIrepObjectType(String value)
  {
    setAttributeInternal(IREPOBJECTTYPE, value);
  }

  /**
   * 
   * Gets the attribute value for IrepProduct using the alias name IrepProduct
   */
  public String getIrepProduct()
  {
    return (String)getAttributeInternal(IREPPRODUCT);
  }

  /**
   * 
   * Sets <code>value</code> as the attribute value for IrepProduct using the
   * alias name IrepProduct
   */
  public void setIrepProduct(String value)
  {
    setAttributeInternal(IREPPRODUCT, value);
  }

  /**
   * 
   * Gets the attribute value for IrepCompatibility using the alias name IrepCompatibility
   */
  public String getIrepCompatibility()
  {
    return (String)getAttributeInternal(IREPCOMPATIBILITY);
  }

  /**
   * 
   * Sets <code>value</code> as the attribute value for IrepCompatibility using the
   * alias name IrepCompatibility
   */
  public void setIrepCompatibility(String value)
  {
    setAttributeInternal(IREPCOMPATIBILITY, value);
  }

  /**
   * 
   * Gets the attribute value for IrepScope using the alias name IrepScope
   */
  public String getIrepScope()
  {
    return (String)getAttributeInternal(IREPSCOPE);
  }

  /**
   * 
   * Sets <code>value</code> as the attribute value for IrepScope using the
   * alias name IrepScope
   */
  public void setIrepScope(String value)
  {
    setAttributeInternal(IREPSCOPE, value);
  }

  /**
   * 
   * Gets the attribute value for IrepLifecycle using the alias name IrepLifecycle
   */
  public String getIrepLifecycle()
  {
    return (String)getAttributeInternal(IREPLIFECYCLE);
  }

  /**
   * 
   * Sets <code>value</code> as the attribute value for IrepLifecycle using the
   * alias name IrepLifecycle
   */
  public void setIrepLifecycle(String value)
  {
    setAttributeInternal(IREPLIFECYCLE, value);
  }

  /**
   * 
   * Gets the attribute value for IrepSourceFileProduct using the alias name IrepSourceFileProduct
   */
  public String getIrepSourceFileProduct()
  {
    return (String)getAttributeInternal(IREPSOURCEFILEPRODUCT);
  }

  /**
   * 
   * Sets <code>value</code> as the attribute value for IrepSourceFileProduct using the
   * alias name IrepSourceFileProduct
   */
  public void setIrepSourceFileProduct(String value)
  {
    setAttributeInternal(IREPSOURCEFILEPRODUCT, value);
  }

  /**
   * 
   * Gets the attribute value for IrepSourceFilePath using the alias name IrepSourceFilePath
   */
  public String getIrepSourceFilePath()
  {
    return (String)getAttributeInternal(IREPSOURCEFILEPATH);
  }

  /**
   * 
   * Sets <code>value</code> as the attribute value for IrepSourceFilePath using the
   * alias name IrepSourceFilePath
   */
  public void setIrepSourceFilePath(String value)
  {
    setAttributeInternal(IREPSOURCEFILEPATH, value);
  }

  /**
   * 
   * Gets the attribute value for IrepSourceFileName using the alias name IrepSourceFileName
   */
  public String getIrepSourceFileName()
  {
    return (String)getAttributeInternal(IREPSOURCEFILENAME);
  }

  /**
   * 
   * Sets <code>value</code> as the attribute value for IrepSourceFileName using the
   * alias name IrepSourceFileName
   */
  public void setIrepSourceFileName(String value)
  {
    setAttributeInternal(IREPSOURCEFILENAME, value);
  }

  /**
   * 
   * Gets the attribute value for IrepSourceFileVersion using the alias name IrepSourceFileVersion
   */
  public String getIrepSourceFileVersion()
  {
    return (String)getAttributeInternal(IREPSOURCEFILEVERSION);
  }

  /**
   * 
   * Sets <code>value</code> as the attribute value for IrepSourceFileVersion using the
   * alias name IrepSourceFileVersion
   */
  public void setIrepSourceFileVersion(String value)
  {
    setAttributeInternal(IREPSOURCEFILEVERSION, value);
  }

  /**
   * 
   * Gets the attribute value for IrepDescription using the alias name IrepDescription
   */
  public ClobDomain getIrepDescription()
  {
    // IrepDescription is held as a ClobDomain, not a String, so callers that need text have to
    // convert it themselves.
    return (ClobDomain)getAttributeInternal(IREPDESCRIPTION);
  }

  /**
   * 
   * Sets <code>value</code> as the attribute value for IrepDescription using the
   * alias name IrepDescription
   */
  public void setIrepDescription(ClobDomain value)
  {
    setAttributeInternal(IREPDESCRIPTION, value);
  }

  /**
   * 
   * Gets the attribute value for IrepXmlDescription using the alias name IrepXmlDescription
   */
  public ClobDomain getIrepXmlDescription()
  {
    // Like IrepDescription, this attribute is a ClobDomain. Its index is 15, directly after
    // IREPDESCRIPTION at 14.
    return (ClobDomain)getAttributeInternal(IREPXMLDESCRIPTION);
  }

  /**
   * 
   * Sets <code>value</code> as the attribute value for IrepXmlDescription using the
   * alias name IrepXmlDescription
   */
  public void setIrepXmlDescription(ClobDomain value)
  {
    setAttributeInternal(IREPXMLDESCRIPTION, value);
  }

  /**
   * 
   * Gets the attribute value for IrepStandard using the alias name IrepStandard
   */
  public String getIrepStandard()
  {
    return (String)getAttributeInternal(IREPSTANDARD);
  }

  /**
   * 
   * Sets <code>value</code> as the attribute value for IrepStandard using the
   * alias name IrepStandard
   */
  public void setIrepStandard(String value)
  {
    setAttributeInternal(IREPSTANDARD, value);
  }


  /**
   * 
   * Gets the attribute value for IrepStandardVersion using the alias name IrepStandardVersion
   */
  public String getIrepStandardVersion()
  {
    return (String)getAttributeInternal(IREPSTANDARDVERSION);
  }

  /**
   * 
   * Sets <code>value</code> as the attribute value for IrepStandardVersion using the
   * alias name IrepStandardVersion
   */
  public void setIrepStandardVersion(String value)
  {
    setAttributeInternal(IREPSTANDARDVERSION, value);
  }

  /**
   * 
   * Gets the attribute value for IrepStandardSpec using the alias name IrepStandardSpec
   */
  public String getIrepStandardSpec()
  {
    return (String)getAttributeInternal(IREPSTANDARDSPEC);
  }

  /**
   * 
   * Sets <code>value</code> as the attribute value for IrepStandardSpec using the
   * alias name IrepStandardSpec
   */
  public void setIrepStandardSpec(String value)
  {
    setAttributeInternal(IREPSTANDARDSPEC, value);
  }


  /**
   * 
   * Gets the attribute value for LoadErr using the alias name LoadErr
   */
  public String getLoadErr()
  {
    return (String)getAttributeInternal(LOADERR);
  }

  /**
   * 
   * Sets <code>value</code> as the attribute value for LoadErr using the
   * alias name LoadErr
   */
  public void setLoadErr(String value)
  {
    setAttributeInternal(LOADERR, value);
  }

  /**
   * Gets the attribute value for LoadErrMsgs, index 20, as a String.
   */
  public String getLoadErrMsgs()
  {
    return (String)getAttributeInternal(LOADERRMSGS);
  }

  /**
   * Sets LoadErrMsgs by index 20. A non-String value arriving through setAttrInvokeAccessor fails
   * the cast there, before this method runs.
   */
  public void setLoadErrMsgs(String value)
  {
    setAttributeInternal(LOADERRMSGS, value);
  }

  /**
   * 
   * Gets the attribute value for OwnerProductName using the alias name OwnerProductName
   */
  public String getOwnerProductName()
  {
    return (String)getAttributeInternal(OWNERPRODUCTNAME);
  }

  /**
   * 
   * Sets <code>value</code> as the attribute value for OwnerProductName using the
   * alias name OwnerProductName
   */
  public void setOwnerProductName(String value)
  {
    setAttributeInternal(OWNERPRODUCTNAME, value);
  }

  /**
   * 
   * Gets the attribute value for IrepClassName using the alias name IrepClassName
   */
  public String getIrepClassName()
  {
    return (String)getAttributeInternal(IREPCLASSNAME);
  }

  /**
   * 
   * Sets <code>value</code> as the attribute value for IrepClassName using the
   * alias name IrepClassName
   */
  public void setIrepClassName(String value)
  {
    setAttributeInternal(IREPCLASSNAME, value);
  }


  /**
   * 
   * Gets the attribute value for IrepDefClass using the alias name IrepDefClass
   */
  public String getIrepDefClass()
  {
    return (String)getAttributeInternal(IREPDEFCLASS);
  }

  /**
   * 
   * Sets <code>value</code> as the attribute value for IrepDefClass using the
   * alias name IrepDefClass
   */
  public void setIrepDefClass(String value)
  {
    setAttributeInternal(IREPDEFCLASS, value);
  }

  /**
   * 
   * Gets the attribute value for IrepIsExpression using the alias name IrepIsExpression
   */
  public String getIrepIsExpression()
  {
    return (String)getAttributeInternal(IREPISEXPRESSION);
  }

  /**
   * 
   * Sets <code>value</code> as the attribute value for IrepIsExpression using the
   * alias name IrepIsExpression
   */
  public void setIrepIsExpression(String value)
  {
    setAttributeInternal(IREPISEXPRESSION, value);
  }


  /**
   * 
   * Gets the attribute value for IrepIsFilter using the alias name IrepIsFilter
   */
  public String getIrepIsFilter()
  {
    return (String)getAttributeInternal(IREPISFILTER);
  }

  /**
   * 
   * Sets <code>value</code> as the attribute value for IrepIsFilter using the
   * alias name IrepIsFilter
   */
  public void setIrepIsFilter(String value)
  {
    setAttributeInternal(IREPISFILTER, value);
  }


  /**
   * 
   * Gets the attribute value for LifecycleDisplay using the alias name LifecycleDisplay
   */
  public String getLifecycleDisplay()
  {
    return (String)getAttributeInternal(LIFECYCLEDISPLAY);
  }

  /**
   * 
   * Sets <code>value</code> as the attribute value for LifecycleDisplay using the
   * alias name LifecycleDisplay
   */
  public void setLifecycleDisplay(String value)
  {
    setAttributeInternal(LIFECYCLEDISPLAY, value);
  }

  /**
   * 
   * Gets the attribute value for LookupType using the alias name LookupType
   */
  public String getLookupType()
  {
    return (String)getAttributeInternal(LOOKUPTYPE);
  }

  /**
   * 
   * Sets <code>value</code> as the attribute value for LookupType using the
   * alias name LookupType
   */
  public void setLookupType(String value)
  {
    setAttributeInternal(LOOKUPTYPE, value);
  }

  /**
   * 
   * Gets the attribute value for LookupCode using the alias name LookupCode
   */
  public String getLookupCode()
  {
    return (String)getAttributeInternal(LOOKUPCODE);
  }

  /**
   * 
   * Sets <code>value</code> as the attribute value for LookupCode using the
   * alias name LookupCode
   */
  public void setLookupCode(String value)
  {
    setAttributeInternal(LOOKUPCODE, value);
  }

  /**
   * 
   * Gets the attribute value for CompatibilityDisplay using the alias name CompatibilityDisplay
   */
  public String getCompatibilityDisplay()
  {
    return (String)getAttributeInternal(COMPATIBILITYDISPLAY);
  }

  /**
   * 
   * Sets <code>value</code> as the attribute value for CompatibilityDisplay using the
   * alias name CompatibilityDisplay
   */
  public void setCompatibilityDisplay(String value)
  {
    setAttributeInternal(COMPATIBILITYDISPLAY, value);
  }

  /**
   * 
   * Gets the attribute value for LookupType1 using the alias name LookupType1
   */
  public String getLookupType1()
  {
    return (String)getAttributeInternal(LOOKUPTYPE1);
  }

  /**
   * 
   * Sets <code>value</code> as the attribute value for LookupType1 using the
   * alias name LookupType1
   */
  public void setLookupType1(String value)
  {
    setAttributeInternal(LOOKUPTYPE1, value);
  }

  /**
   * 
   * Gets the attribute value for LookupCode1 using the alias name LookupCode1
   */
  public String getLookupCode1()
  {
    return (String)getAttributeInternal(LOOKUPCODE1);
  }

  /**
   * 
   * Sets <code>value</code> as the attribute value for LookupCode1 using the
   * alias name LookupCode1
   */
  public void setLookupCode1(String value)
  {
    setAttributeInternal(LOOKUPCODE1, value);
  }

  /**
   * 
   * Gets the attribute value for ScopeDisplay using the alias name ScopeDisplay
   */
  public String getScopeDisplay()
  {
    return (String)getAttributeInternal(SCOPEDISPLAY);
  }

  /**
   * 
   * Sets <code>value</code> as the attribute value for ScopeDisplay using the
   * alias name ScopeDisplay
   */
  public void setScopeDisplay(String value)
  {
    setAttributeInternal(SCOPEDISPLAY, value);
  }

  /**
   * 
   * Gets the attribute value for LookupType2 using the alias name LookupType2
   */
  public String getLookupType2()
  {
    return (String)getAttributeInternal(LOOKUPTYPE2);
  }

  /**
   * 
   * Sets <code>value</code> as the attribute value for LookupType2 using the
   * alias name LookupType2
   */
  public void setLookupType2(String value)
  {
    setAttributeInternal(LOOKUPTYPE2, value);
  }

  /**
   * 
   * Gets the attribute value for LookupCode2 using the alias name LookupCode2
   */
  public String getLookupCode2()
  {
    return (String)getAttributeInternal(LOOKUPCODE2);
  }

  /**
   * 
   * Sets <code>value</code> as the attribute value for LookupCode2 using the
   * alias name LookupCode2
   */
  public void setLookupCode2(String value)
  {
    setAttributeInternal(LOOKUPCODE2, value);
  }

  /**
   * 
   * Gets the attribute value for InterfaceTypeDisplay using the alias name InterfaceTypeDisplay
   */
  public String getInterfaceTypeDisplay()
  {
    return (String)getAttributeInternal(INTERFACETYPEDISPLAY);
  }

  /**
   * 
   * Sets <code>value</code> as the attribute value for InterfaceTypeDisplay using the
   * alias name InterfaceTypeDisplay
   */
  public void setInterfaceTypeDisplay(String value)
  {
    setAttributeInternal(INTERFACETYPEDISPLAY, value);
  }

  /**
   * 
   * Gets the attribute value for LookupType3 using the alias name LookupType3
   */
  public String getLookupType3()
  {
    return (String)getAttributeInternal(LOOKUPTYPE3);
  }

  /**
   * 
   * Sets <code>value</code> as the attribute value for LookupType3 using the
   * alias name LookupType3
   */
  public void setLookupType3(String value)
  {
    setAttributeInternal(LOOKUPTYPE3, value);
  }

  /**
   * 
   * Gets the attribute value for LookupCode3 using the alias name LookupCode3
   */
  public String getLookupCode3()
  {
    return (String)getAttributeInternal(LOOKUPCODE3);
  }

  /**
   * 
   * Sets <code>value</code> as the attribute value for LookupCode3 using the
   * alias name LookupCode3
   */
  public void setLookupCode3(String value)
  {
    setAttributeInternal(LOOKUPCODE3, value);
  }

  /**
   * 
   * Gets the attribute value for FullSourceFile using the alias name FullSourceFile
   */
  public String getFullSourceFile()
  {
    return (String)getAttributeInternal(FULLSOURCEFILE);
  }

  /**
   * 
   * Sets <code>value</code> as the attribute value for FullSourceFile using the
   * alias name FullSourceFile
   */
  public void setFullSourceFile(String value)
  {
    setAttributeInternal(FULLSOURCEFILE, value);
  }

  /**
   * getAttrInvokeAccessor: generated method. Do not modify.
   * @param index the index identifying the attribute
   * @param attrDef the attribute
   */
  protected Object getAttrInvokeAccessor(int index,
                                         AttributeDefImpl attrDef) throws Exception
  {
    // Maps an attribute index to its typed getter, so generic reads by index go through the same
    // methods as direct calls. Each case must call the getter for the attribute whose constant it
    // uses; a mismatched pair silently returns another attribute's value.
    switch (index)
    {
      case OBJECTID:
        return getObjectId();
      case OBJNAME:
        return getObjName();
      case DISPLAYNAME:
        return getDisplayName();
      case DESCRIPTION:
        return getDescription();
      case IREPNAME:
        return getIrepName();
      case IREPOBJECTTYPE:
        return getIrepObjectType();
      case IREPPRODUCT:
        return getIrepProduct();
      case IREPCOMPATIBILITY:
        return getIrepCompatibility();
      case IREPSCOPE:
        return getIrepScope();
      case IREPLIFECYCLE:
        return getIrepLifecycle();
      case IREPSOURCEFILEPRODUCT:
        return getIrepSourceFileProduct();
      case IREPSOURCEFILEPATH:
        return getIrepSourceFilePath();
      case IREPSOURCEFILENAME:
        return getIrepSourceFileName();
      case IREPSOURCEFILEVERSION:
        return getIrepSourceFileVersion();
      // Indices 14 and 15 return ClobDomain objects. OBJECTID returns oracle.jbo.domain.Number,
      // and every other case in this switch returns a String.
      case IREPDESCRIPTION:
        return getIrepDescription();
      case IREPXMLDESCRIPTION:
        return getIrepXmlDescription();
      case IREPSTANDARD:
         return getIrepStandard();
      case IREPSTANDARDVERSION:
         return getIrepStandardVersion();
      case IREPSTANDARDSPEC:
         return getIrepStandardSpec();
      case LOADERR:
         return getLoadErr();
      case LOADERRMSGS:
         return getLoadErrMsgs();
      case OWNERPRODUCTNAME:
         return getOwnerProductName();
      case IREPCLASSNAME:
         return getIrepClassName();
      case IREPDEFCLASS:
         return getIrepDefClass();
      case IREPISEXPRESSION:
         return getIrepIsExpression();
      case IREPISFILTER:
         return getIrepIsFilter();
      case LIFECYCLEDISPLAY:
         return getLifecycleDisplay();
      case LOOKUPTYPE:
         return getLookupType();
      case LOOKUPCODE:
         return getLookupCode();
      case COMPATIBILITYDISPLAY:
         return getCompatibilityDisplay();
      case LOOKUPTYPE1:
         return getLookupType1();
      case LOOKUPCODE1:
         return getLookupCode1();
      case SCOPEDISPLAY:
         return getScopeDisplay();
      case LOOKUPTYPE2:
         return getLookupType2();
      case LOOKUPCODE2:
         return getLookupCode2();
      case INTERFACETYPEDISPLAY:
         return getInterfaceTypeDisplay();
      case LOOKUPTYPE3:
         return getLookupType3();
      case LOOKUPCODE3:
         return getLookupCode3();
      case FULLSOURCEFILE:
         return getFullSourceFile();
      // DTDFILENAME is handled here even though its getter is declared after this method, since
      // Java resolves members regardless of declaration order.
      case DTDFILENAME:
         return getDtdFileName();
      // Any index outside 0 to 39 is passed to the superclass unchanged.
      default:
        return super.getAttrInvokeAccessor(index, attrDef);
    }
  }

  /**
   * setAttrInvokeAccessor: generated method. Do not modify.
   * @param index the index identifying the attribute
   * @param value the value to assign to the attribute
   */
  protected void setAttrInvokeAccessor(int index, Object value,
                                       AttributeDefImpl attrDef) throws Exception
  {
    // Maps an attribute index to its typed setter. The cast in each case must match the setter's
    // parameter type. A value of the wrong type throws ClassCastException before anything is
    // stored, while null passes every cast.
    switch (index)
    {
      case OBJECTID:
        setObjectId((oracle.jbo.domain.Number)value);
        return;
      case OBJNAME:
        setObjName((String)value);
        return;
      case DISPLAYNAME:
        setDisplayName((String)value);
        return;
      case DESCRIPTION:
        setDescription((String)value);
        return;
      case IREPNAME:
        setIrepName((String)value);
        return;
      case IREPOBJECTTYPE:
        setIrepObjectType((String)value);
        return;
      case IREPPRODUCT:
        setIrepProduct((String)value);
        return;
      case IREPCOMPATIBILITY:
        setIrepCompatibility((String)value);
        return;
      case IREPSCOPE:
        setIrepScope((String)value);
        return;
      case IREPLIFECYCLE:
        setIrepLifecycle((String)value);
        return;
      case IREPSOURCEFILEPRODUCT:
        setIrepSourceFileProduct((String)value);
        return;
      case IREPSOURCEFILEPATH:
        setIrepSourceFilePath((String)value);
        return;
      case IREPSOURCEFILENAME:
        setIrepSourceFileName((String)value);
        return;
      case IREPSOURCEFILEVERSION:
        setIrepSourceFileVersion((String)value);
        return;
      // Only ClobDomain values, or null, are accepted for the two description attributes at 14 and
      // 15; passing a String here fails the cast.
      case IREPDESCRIPTION:
        setIrepDescription((ClobDomain)value);
        return;
      case IREPXMLDESCRIPTION:
        setIrepXmlDescription((ClobDomain)value);
        return;
      case IREPSTANDARD:
         setIrepStandard((String)value);
         return;
      case IREPSTANDARDVERSION:
         setIrepStandardVersion((String)value);
         return;
      case IREPSTANDARDSPEC:
         setIrepStandardSpec((String)value);
         return;
      case LOADERR:
         setLoadErr((String)value);
         return;
      case LOADERRMSGS:
         setLoadErrMsgs((String)value);
         return;
      case OWNERPRODUCTNAME:
         setOwnerProductName((String)value);
         return;
      case IREPCLASSNAME:
         setIrepClassName((String)value);
         return;
      case IREPDEFCLASS:
         setIrepDefClass((String)value);
         return;
      case IREPISEXPRESSION:
         setIrepIsExpression((String)value);
         return;
      case IREPISFILTER:
         setIrepIsFilter((String)value);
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
      case COMPATIBILITYDISPLAY:
         setCompatibilityDisplay((String)value);
         return;
      case LOOKUPTYPE1:
         setLookupType1((String)value);
         return;
      case LOOKUPCODE1:
         setLookupCode1((String)value);
         return;
      case SCOPEDISPLAY:
         setScopeDisplay((String)value);
         return;
      case LOOKUPTYPE2:
         setLookupType2((String)value);
         return;
      case LOOKUPCODE2:
         setLookupCode2((String)value);
         return;
      case INTERFACETYPEDISPLAY:
         setInterfaceTypeDisplay((String)value);
         return;
      case LOOKUPTYPE3:
         setLookupType3((String)value);
         return;
      case LOOKUPCODE3:
         setLookupCode3((String)value);
         return;
      case FULLSOURCEFILE:
         setFullSourceFile((String)value);
         return;
      // This is the last handled index. Adding an attribute means a new constant after 39 plus a
      // case here and in the getter switch.
      case DTDFILENAME:
         setDtdFileName((String)value);
         return;
      // Indices with no case here are delegated to the superclass implementation.
      default:
        super.setAttrInvokeAccessor(index, value, attrDef);
        return;
    }
  }

  /**
   * Version header string for this class. Unlike the other classes in this package, it is not
   * passed to VersionInfo.recordClassVersion.
   */
  public static final String RCS_ID = "$Header: ObjectDetailsUIVORowImpl.java 120.3 2005/10/07 06:40:26 jsmith noship $";

  /**
   * Gets DtdFileName, index 39, as a String. It is declared after the dispatch methods but reached
   * through them like every other attribute.
   */
  public String getDtdFileName()
  {
    return (String)getAttributeInternal(DTDFILENAME);
  }

  /**
   * Sets DtdFileName by index 39.
   */
  public void setDtdFileName(String value)
  {
    setAttributeInternal(DTDFILENAME, value);
  }
}
