package oracle.apps.fnd.rep.server;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.server.OAViewRowImpl;
import oracle.jbo.server.AttributeDefImpl;

/**
 * Row for the interface details view. Each attribute is reached by a fixed index, so the
 * constants, both dispatch switches and the literal indexes in the accessors must agree on one
 * numbering.
 */
public class InterfaceDetailsUIVORowImpl extends OAViewRowImpl 
 {

  /**
   * Attribute indexes 0 to 46 must match each attribute's position in the view. Inserting or
   * removing an attribute shifts every later index, so the constants and the literal numbers in
   * the getters and setters below must be renumbered together.
   */
  public static final int CLASSID = 0;
  public static final int CLASSNAME = 1;
  public static final int IREPNAME = 2;
  public static final int CLASSTYPE = 3;
  public static final int PRODUCTCODE = 4;
  public static final int IMPLEMENTATIONNAME = 5;
  public static final int DEPLOYEDFLAG = 6;
  public static final int GENERATEDFLAG = 7;
  public static final int COMPATIBILITYFLAG = 8;
  /**
   * CLASSID and ASSOCCLASSID are the two attributes typed oracle.jbo.domain.Number; their getters
   * and setters cast to that type rather than to String.
   */
  public static final int ASSOCCLASSID = 9;
  public static final int SCOPETYPE = 10;
  public static final int LIFECYCLEMODE = 11;
  public static final int SOURCEFILEPRODUCT = 12;
  public static final int SOURCEFILEPATH = 13;
  public static final int SOURCEFILENAME = 14;
  public static final int SOURCEFILEVERSION = 15;
  /**
   * DESCRIPTION and XMLDESCRIPTION hold oracle.jbo.domain.ClobDomain values, not String.
   */
  public static final int DESCRIPTION = 16;
  public static final int XMLDESCRIPTION = 17;
  public static final int STANDARDTYPE = 18;
  public static final int STANDARDVERSION = 19;
  public static final int STANDARDSPEC = 20;
  public static final int DISPLAYNAME = 21;
  public static final int SHORTDESCRIPTION = 22;
  public static final int LOADERR = 23;
  public static final int OPENINTERFACEFLAG = 24;
  public static final int LOADERRMSGS = 25;
  public static final int OWNERPRODUCTNAME = 26;
  /**
   * From index 27 the attributes come in groups of three: a display value, then a lookup type and
   * a lookup code. The groups are lifecycle 27 to 29, compatibility 30 to 32, scope 33 to 35,
   * deployed 36 to 38 and interface type 39 to 41.
   */
  public static final int LIFECYCLEDISPLAY = 27;
  public static final int LOOKUPTYPE = 28;
  public static final int LOOKUPCODE = 29;
  public static final int COMPATIBILITYDISPLAY = 30;
  public static final int LOOKUPTYPE1 = 31;
  public static final int LOOKUPCODE1 = 32;
  public static final int SCOPEDISPLAY = 33;
  public static final int LOOKUPTYPE2 = 34;
  public static final int LOOKUPCODE2 = 35;
  public static final int DEPLOYEDDISPLAY = 36;
  public static final int LOOKUPTYPE3 = 37;
  public static final int LOOKUPCODE3 = 38;
  public static final int INTERFACETYPEDISPLAY = 39;
  public static final int LOOKUPTYPE4 = 40;
  public static final int LOOKUPCODE4 = 41;
  /**
   * The last five indexes, 42 to 46, are plain String attributes outside the lookup groups.
   */
  public static final int FULLSOURCEFILE = 42;
  public static final int PARENTCLASSNAME = 43;
  public static final int INTERFACECLASS = 44;
  public static final int INTERFACESOURCE = 45;
  public static final int DTDFILENAME = 46;
  
	public static final String RCS_ID="$Header: InterfaceDetailsUIVORowImpl.java 120.2 2008/03/13 02:43:38 devuser ship $";
  /**
   * This runs once when the class loads, so the version string is recorded before any row is
   * built. The boolean only holds the result of that call.
   */
  public static final boolean RCS_ID_RECORDED =     VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.rep.server");


  /**This is the default constructor (do not remove)
   */
  public InterfaceDetailsUIVORowImpl () 
  {
  }

  /**getAttrInvokeAccessor: generated method. Do not modify.
   */
  protected Object getAttrInvokeAccessor (int index, AttributeDefImpl attrDef) throws Exception 
  {
    // The framework reads attributes by index through this switch. Each case must call the getter
    // whose literal index equals the constant in its label, or a read by index returns another
    // attribute's value.
    switch (index) 
    {
    case CLASSID:
        return getClassId ();
    case CLASSNAME:
        return getClassName ();
    case IREPNAME:
        return getIrepName ();
    case CLASSTYPE:
        return getClassType ();
    case PRODUCTCODE:
        return getProductCode ();
    case IMPLEMENTATIONNAME:
        return getImplementationName ();
    case DEPLOYEDFLAG:
        return getDeployedFlag ();
    case GENERATEDFLAG:
        return getGeneratedFlag ();
    case COMPATIBILITYFLAG:
        return getCompatibilityFlag ();
    case ASSOCCLASSID:
        return getAssocClassId ();
    case SCOPETYPE:
        return getScopeType ();
    case LIFECYCLEMODE:
        return getLifecycleMode ();
    case SOURCEFILEPRODUCT:
        return getSourceFileProduct ();
    case SOURCEFILEPATH:
        return getSourceFilePath ();
    case SOURCEFILENAME:
        return getSourceFileName ();
    case SOURCEFILEVERSION:
        return getSourceFileVersion ();
    case DESCRIPTION:
        return getDescription ();
    case XMLDESCRIPTION:
        return getXmlDescription ();
    case STANDARDTYPE:
        return getStandardType ();
    case STANDARDVERSION:
        return getStandardVersion ();
    case STANDARDSPEC:
        return getStandardSpec ();
    case DISPLAYNAME:
        return getDisplayName ();
    case SHORTDESCRIPTION:
        return getShortDescription ();
    case LOADERR:
        return getLoadErr ();
    case OPENINTERFACEFLAG:
        return getOpenInterfaceFlag ();
    case LOADERRMSGS:
        return getLoadErrMsgs ();
    case OWNERPRODUCTNAME:
        return getOwnerProductName ();
    case LIFECYCLEDISPLAY:
        return getLifecycleDisplay ();
    case LOOKUPTYPE:
        return getLookupType ();
    case LOOKUPCODE:
        return getLookupCode ();
    case COMPATIBILITYDISPLAY:
        return getCompatibilityDisplay ();
    case LOOKUPTYPE1:
        return getLookupType1 ();
    case LOOKUPCODE1:
        return getLookupCode1 ();
    case SCOPEDISPLAY:
        return getScopeDisplay ();
    case LOOKUPTYPE2:
        return getLookupType2 ();
    case LOOKUPCODE2:
        return getLookupCode2 ();
    case DEPLOYEDDISPLAY:
        return getDeployedDisplay ();
    case LOOKUPTYPE3:
        return getLookupType3 ();
    case LOOKUPCODE3:
        return getLookupCode3 ();
    case INTERFACETYPEDISPLAY:
        return getInterfaceTypeDisplay ();
    case LOOKUPTYPE4:
        return getLookupType4 ();
    case LOOKUPCODE4:
        return getLookupCode4 ();
    case FULLSOURCEFILE:
        return getFullSourceFile ();
    case PARENTCLASSNAME:
        return getParentClassName ();
    case INTERFACECLASS:
        return getInterfaceClass ();
    case INTERFACESOURCE:
        return getInterfaceSource ();
    case DTDFILENAME:
        return getDtdFileName ();
    // Indexes outside 0 to 46 are left to OAViewRowImpl.
    default:
        return super.getAttrInvokeAccessor (index, attrDef);
    }
  }

  /**setAttrInvokeAccessor: generated method. Do not modify.
   */
  protected void setAttrInvokeAccessor (int index, Object value, AttributeDefImpl attrDef) throws Exception 
  {
    // The cast in each case fixes the type a caller may pass for that index. A value of another
    // type fails here with ClassCastException before anything is stored, while null passes every
    // cast and is stored.
    switch (index) 
    {
    case CLASSID:
        // Index 0 and index 9 take oracle.jbo.domain.Number; passing a String or a boxed Java
        // number fails the cast.
        setClassId ((oracle.jbo.domain.Number)value);
        return;
    case CLASSNAME:
        setClassName ((String)value);
        return;
    case IREPNAME:
        setIrepName ((String)value);
        return;
    case CLASSTYPE:
        setClassType ((String)value);
        return;
    case PRODUCTCODE:
        setProductCode ((String)value);
        return;
    case IMPLEMENTATIONNAME:
        setImplementationName ((String)value);
        return;
    case DEPLOYEDFLAG:
        setDeployedFlag ((String)value);
        return;
    case GENERATEDFLAG:
        setGeneratedFlag ((String)value);
        return;
    case COMPATIBILITYFLAG:
        setCompatibilityFlag ((String)value);
        return;
    case ASSOCCLASSID:
        setAssocClassId ((oracle.jbo.domain.Number)value);
        return;
    case SCOPETYPE:
        setScopeType ((String)value);
        return;
    case LIFECYCLEMODE:
        setLifecycleMode ((String)value);
        return;
    case SOURCEFILEPRODUCT:
        setSourceFileProduct ((String)value);
        return;
    case SOURCEFILEPATH:
        setSourceFilePath ((String)value);
        return;
    case SOURCEFILENAME:
        setSourceFileName ((String)value);
        return;
    case SOURCEFILEVERSION:
        setSourceFileVersion ((String)value);
        return;
    case DESCRIPTION:
        // Indexes 16 and 17 take ClobDomain; passing a String for either fails the cast.
        setDescription ((oracle.jbo.domain.ClobDomain)value);
        return;
    case XMLDESCRIPTION:
        setXmlDescription ((oracle.jbo.domain.ClobDomain)value);
        return;
    case STANDARDTYPE:
        setStandardType ((String)value);
        return;
    case STANDARDVERSION:
        setStandardVersion ((String)value);
        return;
    case STANDARDSPEC:
        setStandardSpec ((String)value);
        return;
    case DISPLAYNAME:
        setDisplayName ((String)value);
        return;
    case SHORTDESCRIPTION:
        setShortDescription ((String)value);
        return;
    case LOADERR:
        setLoadErr ((String)value);
        return;
    case OPENINTERFACEFLAG:
        setOpenInterfaceFlag ((String)value);
        return;
    case LOADERRMSGS:
        setLoadErrMsgs ((String)value);
        return;
    case OWNERPRODUCTNAME:
        setOwnerProductName ((String)value);
        return;
    case LOOKUPTYPE:
        setLookupType ((String)value);
        return;
    case LOOKUPCODE:
        setLookupCode ((String)value);
        return;
    case COMPATIBILITYDISPLAY:
        setCompatibilityDisplay ((String)value);
        return;
    case LOOKUPTYPE1:
        setLookupType1 ((String)value);
        return;
    case LOOKUPCODE1:
        setLookupCode1 ((String)value);
        return;
    case SCOPEDISPLAY:
        setScopeDisplay ((String)value);
        return;
    case LOOKUPTYPE2:
        setLookupType2 ((String)value);
        return;
    case LOOKUPCODE2:
        setLookupCode2 ((String)value);
        return;
    case DEPLOYEDDISPLAY:
        setDeployedDisplay ((String)value);
        return;
    case LOOKUPTYPE3:
        setLookupType3 ((String)value);
        return;
    case LOOKUPCODE3:
        setLookupCode3 ((String)value);
        return;
    case INTERFACETYPEDISPLAY:
        setInterfaceTypeDisplay ((String)value);
        return;
    case LOOKUPTYPE4:
        setLookupType4 ((String)value);
        return;
    case LOOKUPCODE4:
        setLookupCode4 ((String)value);
        return;
    case FULLSOURCEFILE:
        setFullSourceFile ((String)value);
        return;
    case PARENTCLASSNAME:
        setParentClassName ((String)value);
        return;
    case INTERFACECLASS:
        setInterfaceClass ((String)value);
        return;
    case INTERFACESOURCE:
        setInterfaceSource ((String)value);
        return;
    case DTDFILENAME:
        setDtdFileName ((String)value);
        return;
    default:
    // Any index not matched above is handed to OAViewRowImpl.
    super.setAttrInvokeAccessor (index, value, attrDef);
    return;
    }
  }

  /**Gets the value for the ClassId using the alias name ClassId
   */
  public oracle.jbo.domain.Number getClassId () 
  {
    // The getters and setters use literal indexes, not the constants. Each literal must stay equal
    // to its constant, here 0 for CLASSID.
    return (oracle.jbo.domain.Number)getAttributeInternal(0);
  }

  /**Sets <code>value</code> as the attribute value for ClassId
   */
  public void setClassId (oracle.jbo.domain.Number value) 
  {
    setAttributeInternal(0, value);
  }

  /**Gets the value for the ClassName using the alias name ClassName
   */
  public String getClassName () 
  {
    return (String)getAttributeInternal(1);
  }

  /**Sets <code>value</code> as the attribute value for ClassName
   */
  public void setClassName (String value) 
  {
    setAttributeInternal(1, value);
  }

  /**Gets the value for the IrepName using the alias name IrepName
   */
  public String getIrepName () 
  {
    return (String)getAttributeInternal(2);
  }

  /**Sets <code>value</code> as the attribute value for IrepName
   */
  public void setIrepName (String value) 
  {
    setAttributeInternal(2, value);
  }

  /**Gets the value for the ClassType using the alias name ClassType
   */
  public String getClassType () 
  {
    return (String)getAttributeInternal(3);
  }

  /**Sets <code>value</code> as the attribute value for ClassType
   */
  public void setClassType (String value) 
  {
    setAttributeInternal(3, value);
  }

  /**Gets the value for the ProductCode using the alias name ProductCode
   */
  public String getProductCode () 
  {
    return (String)getAttributeInternal(4);
  }

  /**Sets <code>value</code> as the attribute value for ProductCode
   */
  public void setProductCode (String value) 
  {
    setAttributeInternal(4, value);
  }

  /**Gets the value for the ImplementationName using the alias name ImplementationName
   */
  public String getImplementationName () 
  {
    return (String)getAttributeInternal(5);
  }

  /**Sets <code>value</code> as the attribute value for ImplementationName
   */
  public void setImplementationName (String value) 
  {
    setAttributeInternal(5, value);
  }

  /**Gets the value for the DeployedFlag using the alias name DeployedFlag
   */
  public String getDeployedFlag () 
  {
    return (String)getAttributeInternal(6);
  }

  /**Sets <code>value</code> as the attribute value for DeployedFlag
   */
  public void setDeployedFlag (String value) 
  {
    setAttributeInternal(6, value);
  }

  /**Gets the value for the GeneratedFlag using the alias name GeneratedFlag
   */
  public String getGeneratedFlag () 
  {
    return (String)getAttributeInternal(7);
  }

  /**Sets <code>value</code> as the attribute value for GeneratedFlag
   */
  public void setGeneratedFlag (String value) 
  {
    setAttributeInternal(7, value);
  }

  /**Gets the value for the CompatibilityFlag using the alias name CompatibilityFlag
   */
  public String getCompatibilityFlag () 
  {
    return (String)getAttributeInternal(8);
  }

  /**Sets <code>value</code> as the attribute value for CompatibilityFlag
   */
  public void setCompatibilityFlag (String value) 
  {
    setAttributeInternal(8, value);
  }

  /**Gets the value for the AssocClassId using the alias name AssocClassId
   */
  public oracle.jbo.domain.Number getAssocClassId () 
  {
    // Like ClassId, this attribute is read as oracle.jbo.domain.Number, so a value of any other
    // type in the row fails this cast.
    return (oracle.jbo.domain.Number)getAttributeInternal(9);
  }

  /**Sets <code>value</code> as the attribute value for AssocClassId
   */
  public void setAssocClassId (oracle.jbo.domain.Number value) 
  {
    setAttributeInternal(9, value);
  }

  /**Gets the value for the ScopeType using the alias name ScopeType
   */
  public String getScopeType () 
  {
    return (String)getAttributeInternal(10);
  }

  /**Sets <code>value</code> as the attribute value for ScopeType
   */
  public void setScopeType (String value) 
  {
    setAttributeInternal(10, value);
  }

  /**Gets the value for the LifecycleMode using the alias name LifecycleMode
   */
  public String getLifecycleMode () 
  {
    return (String)getAttributeInternal(11);
  }

  /**Sets <code>value</code> as the attribute value for LifecycleMode
   */
  public void setLifecycleMode (String value) 
  {
    setAttributeInternal(11, value);
  }

  /**Gets the value for the SourceFileProduct using the alias name SourceFileProduct
   */
  public String getSourceFileProduct () 
  {
    return (String)getAttributeInternal(12);
  }

  /**Sets <code>value</code> as the attribute value for SourceFileProduct
   */
  public void setSourceFileProduct (String value) 
  {
    setAttributeInternal(12, value);
  }

  /**Gets the value for the SourceFilePath using the alias name SourceFilePath
   */
  public String getSourceFilePath () 
  {
    return (String)getAttributeInternal(13);
  }

  /**Sets <code>value</code> as the attribute value for SourceFilePath
   */
  public void setSourceFilePath (String value) 
  {
    setAttributeInternal(13, value);
  }

  /**Gets the value for the SourceFileName using the alias name SourceFileName
   */
  public String getSourceFileName () 
  {
    return (String)getAttributeInternal(14);
  }

  /**Sets <code>value</code> as the attribute value for SourceFileName
   */
  public void setSourceFileName (String value) 
  {
    setAttributeInternal(14, value);
  }

  /**Gets the value for the SourceFileVersion using the alias name SourceFileVersion
   */
  public String getSourceFileVersion () 
  {
    return (String)getAttributeInternal(15);
  }

  /**Sets <code>value</code> as the attribute value for SourceFileVersion
   */
  public void setSourceFileVersion (String value) 
  {
    setAttributeInternal(15, value);
  }

  /**Gets the value for the Description using the alias name Description
   */
  public oracle.jbo.domain.ClobDomain getDescription () 
  {
    // The description comes back as a ClobDomain; callers wanting text must convert it themselves.
    return (oracle.jbo.domain.ClobDomain)getAttributeInternal(16);
  }

  /**Sets <code>value</code> as the attribute value for Description
   */
  public void setDescription (oracle.jbo.domain.ClobDomain value) 
  {
    setAttributeInternal(16, value);
  }

  /**Gets the value for the XmlDescription using the alias name XmlDescription
   */
  public oracle.jbo.domain.ClobDomain getXmlDescription () 
  {
    return (oracle.jbo.domain.ClobDomain)getAttributeInternal(17);
  }

  /**Sets <code>value</code> as the attribute value for XmlDescription
   */
  public void setXmlDescription (oracle.jbo.domain.ClobDomain value) 
  {
    setAttributeInternal(17, value);
  }

  /**Gets the value for the StandardType using the alias name StandardType
   */
  public String getStandardType () 
  {
    return (String)getAttributeInternal(18);
  }

  /**Sets <code>value</code> as the attribute value for StandardType
   */
  public void setStandardType (String value) 
  {
    setAttributeInternal(18, value);
  }

  /**Gets the value for the StandardVersion using the alias name StandardVersion
   */
  public String getStandardVersion () 
  {
    return (String)getAttributeInternal(19);
  }

  /**Sets <code>value</code> as the attribute value for StandardVersion
   */
  public void setStandardVersion (String value) 
  {
    setAttributeInternal(19, value);
  }

  /**Gets the value for the StandardSpec using the alias name StandardSpec
   */
  public String getStandardSpec () 
  {
    return (String)getAttributeInternal(20);
  }

  /**Sets <code>value</code> as the attribute value for StandardSpec
   */
  public void setStandardSpec (String value) 
  {
    setAttributeInternal(20, value);
  }

  /**Gets the value for the DisplayName using the alias name DisplayName
   */
  public String getDisplayName () 
  {
    return (String)getAttributeInternal(21);
  }

  /**Sets <code>value</code> as the attribute value for DisplayName
   */
  public void setDisplayName (String value) 
  {
    setAttributeInternal(21, value);
  }

  /**Gets the value for the LoadErr using the alias name LoadErr
   */
  public String getLoadErr () 
  {
    // LoadErr is index 23. ShortDescription (22) and DtdFileName (46) are declared further down,
    // so the accessors are not in index order and their positions here say nothing about their
    // indexes.
    return (String)getAttributeInternal(23);
  }

  /**Sets <code>value</code> as the attribute value for LoadErr
   */
  public void setLoadErr (String value) 
  {
    setAttributeInternal(23, value);
  }

  /**Gets the value for the OpenInterfaceFlag using the alias name OpenInterfaceFlag
   */
  public String getOpenInterfaceFlag () 
  {
    return (String)getAttributeInternal(24);
  }

  /**Sets <code>value</code> as the attribute value for OpenInterfaceFlag
   */
  public void setOpenInterfaceFlag (String value) 
  {
    setAttributeInternal(24, value);
  }

  /**Gets the value for the LoadErrMsgs using the alias name LoadErrMsgs
   */
  public String getLoadErrMsgs () 
  {
    return (String)getAttributeInternal(25);
  }

  /**Sets <code>value</code> as the attribute value for LoadErrMsgs
   */
  public void setLoadErrMsgs (String value) 
  {
    setAttributeInternal(25, value);
  }

  /**Gets the value for the DtdFileName using the alias name DtdFileName
   */
  public String getDtdFileName () 
  {
    // 46 is the highest index, DTDFILENAME, even though this accessor sits among the low-numbered
    // ones.
    return (String)getAttributeInternal(46);
  }

  /**Sets <code>value</code> as the attribute value for DtdFileName
   */
  public void setDtdFileName (String value) 
  {
    setAttributeInternal(46, value);
  }

  /**Gets the value for the ShortDescription using the alias name ShortDescription
   */
  public String getShortDescription () 
  {
    // Index 22 lies between DISPLAYNAME (21) and LOADERR (23) in the numbering.
    return (String)getAttributeInternal(22);
  }

  /**Sets <code>value</code> as the attribute value for ShortDescription
   */
  public void setShortDescription (String value) 
  {
    setAttributeInternal(22, value);
  }

  /**Gets the value for the OwnerProductName using the alias name OwnerProductName
   */
  public String getOwnerProductName () 
  {
    return (String)getAttributeInternal(26);
  }

  /**Sets <code>value</code> as the attribute value for OwnerProductName
   */
  public void setOwnerProductName (String value) 
  {
    setAttributeInternal(26, value);
  }

  /**Gets the value for the LifecycleDisplay using the alias name LifecycleDisplay
   */
  public String getLifecycleDisplay () 
  {
    // LifecycleDisplay, index 27, opens the first group of display value, lookup type and lookup
    // code.
    return (String)getAttributeInternal(27);
  }

  /**Sets <code>value</code> as the attribute value for LifecycleDisplay
   */
  public void setLifecycleDisplay (String value) 
  {
    setAttributeInternal(27, value);
  }

  /**Gets the value for the LookupType using the alias name LookupType
   */
  public String getLookupType () 
  {
    // LookupType and LookupCode, indexes 28 and 29, carry no suffix; the later pairs are numbered
    // 1 to 4.
    return (String)getAttributeInternal(28);
  }

  /**Sets <code>value</code> as the attribute value for LookupType
   */
  public void setLookupType (String value) 
  {
    setAttributeInternal(28, value);
  }

  /**Gets the value for the LookupCode using the alias name LookupCode
   */
  public String getLookupCode () 
  {
    return (String)getAttributeInternal(29);
  }

  /**Sets <code>value</code> as the attribute value for LookupCode
   */
  public void setLookupCode (String value) 
  {
    setAttributeInternal(29, value);
  }

  /**Gets the value for the CompatibilityDisplay using the alias name CompatibilityDisplay
   */
  public String getCompatibilityDisplay () 
  {
    // CompatibilityDisplay, index 30, opens the second group; its lookup pair is LookupType1 and
    // LookupCode1.
    return (String)getAttributeInternal(30);
  }

  /**Sets <code>value</code> as the attribute value for CompatibilityDisplay
   */
  public void setCompatibilityDisplay (String value) 
  {
    setAttributeInternal(30, value);
  }

  /**Gets the value for the LookupType1 using the alias name LookupType1
   */
  public String getLookupType1 () 
  {
    return (String)getAttributeInternal(31);
  }

  /**Sets <code>value</code> as the attribute value for LookupType1
   */
  public void setLookupType1 (String value) 
  {
    setAttributeInternal(31, value);
  }

  /**Gets the value for the LookupCode1 using the alias name LookupCode1
   */
  public String getLookupCode1 () 
  {
    return (String)getAttributeInternal(32);
  }

  /**Sets <code>value</code> as the attribute value for LookupCode1
   */
  public void setLookupCode1 (String value) 
  {
    setAttributeInternal(32, value);
  }

  /**Gets the value for the ScopeDisplay using the alias name ScopeDisplay
   */
  public String getScopeDisplay () 
  {
    // ScopeDisplay, index 33, opens the third group, paired with LookupType2 and LookupCode2.
    return (String)getAttributeInternal(33);
  }

  /**Sets <code>value</code> as the attribute value for ScopeDisplay
   */
  public void setScopeDisplay (String value) 
  {
    setAttributeInternal(33, value);
  }

  /**Gets the value for the LookupType2 using the alias name LookupType2
   */
  public String getLookupType2 () 
  {
    return (String)getAttributeInternal(34);
  }

  /**Sets <code>value</code> as the attribute value for LookupType2
   */
  public void setLookupType2 (String value) 
  {
    setAttributeInternal(34, value);
  }

  /**Gets the value for the LookupCode2 using the alias name LookupCode2
   */
  public String getLookupCode2 () 
  {
    return (String)getAttributeInternal(35);
  }

  /**Sets <code>value</code> as the attribute value for LookupCode2
   */
  public void setLookupCode2 (String value) 
  {
    setAttributeInternal(35, value);
  }

  /**Gets the value for the DeployedDisplay using the alias name DeployedDisplay
   */
  public String getDeployedDisplay () 
  {
    // DeployedDisplay, index 36, opens the fourth group, paired with LookupType3 and LookupCode3.
    return (String)getAttributeInternal(36);
  }

  /**Sets <code>value</code> as the attribute value for DeployedDisplay
   */
  public void setDeployedDisplay (String value) 
  {
    setAttributeInternal(36, value);
  }

  /**Gets the value for the LookupType3 using the alias name LookupType3
   */
  public String getLookupType3 () 
  {
    return (String)getAttributeInternal(37);
  }

  /**Sets <code>value</code> as the attribute value for LookupType3
   */
  public void setLookupType3 (String value) 
  {
    setAttributeInternal(37, value);
  }

  /**Gets the value for the LookupCode3 using the alias name LookupCode3
   */
  public String getLookupCode3 () 
  {
    return (String)getAttributeInternal(38);
  }

  /**Sets <code>value</code> as the attribute value for LookupCode3
   */
  public void setLookupCode3 (String value) 
  {
    setAttributeInternal(38, value);
  }

  /**Gets the value for the InterfaceTypeDisplay using the alias name InterfaceTypeDisplay
   */
  public String getInterfaceTypeDisplay () 
  {
    // InterfaceTypeDisplay, index 39, opens the last group, paired with LookupType4 and
    // LookupCode4.
    return (String)getAttributeInternal(39);
  }

  /**Sets <code>value</code> as the attribute value for InterfaceTypeDisplay
   */
  public void setInterfaceTypeDisplay (String value) 
  {
    setAttributeInternal(39, value);
  }

  /**Gets the value for the LookupType4 using the alias name LookupType4
   */
  public String getLookupType4 () 
  {
    return (String)getAttributeInternal(40);
  }

  /**Sets <code>value</code> as the attribute value for LookupType4
   */
  public void setLookupType4 (String value) 
  {
    setAttributeInternal(40, value);
  }

  /**Gets the value for the LookupCode4 using the alias name LookupCode4
   */
  public String getLookupCode4 () 
  {
    return (String)getAttributeInternal(41);
  }

  /**Sets <code>value</code> as the attribute value for LookupCode4
   */
  public void setLookupCode4 (String value) 
  {
    setAttributeInternal(41, value);
  }

  /**Gets the value for the FullSourceFile using the alias name FullSourceFile
   */
  public String getFullSourceFile () 
  {
    // FullSourceFile, index 42, is kept separate from SourceFilePath (13) and SourceFileName (14);
    // setting one does not change the others.
    return (String)getAttributeInternal(42);
  }

  /**Sets <code>value</code> as the attribute value for FullSourceFile
   */
  public void setFullSourceFile (String value) 
  {
    setAttributeInternal(42, value);
  }

  /**Gets the value for the ParentClassName using the alias name ParentClassName
   */
  public String getParentClassName () 
  {
    return (String)getAttributeInternal(43);
  }

  /**Sets <code>value</code> as the attribute value for ParentClassName
   */
  public void setParentClassName (String value) 
  {
    setAttributeInternal(43, value);
  }

  /**Gets the value for the InterfaceClass using the alias name InterfaceClass
   */
  public String getInterfaceClass () 
  {
    return (String)getAttributeInternal(44);
  }

  /**Sets <code>value</code> as the attribute value for InterfaceClass
   */
  public void setInterfaceClass (String value) 
  {
    setAttributeInternal(44, value);
  }

  /**Gets the value for the InterfaceSource using the alias name InterfaceSource
   */
  public String getInterfaceSource () 
  {
    return (String)getAttributeInternal(45);
  }

  /**Sets <code>value</code> as the attribute value for InterfaceSource
   */
  public void setInterfaceSource (String value) 
  {
    setAttributeInternal(45, value);
  }


}
