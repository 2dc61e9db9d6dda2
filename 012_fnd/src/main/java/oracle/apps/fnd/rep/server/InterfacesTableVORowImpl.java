package oracle.apps.fnd.rep.server;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.OAApplicationModule;
import oracle.apps.fnd.framework.server.OAViewRowImpl;
import oracle.apps.fnd.rep.util.TextConversionUtil;
import oracle.jbo.server.AttributeDefImpl;

/**
 * View row for the interfaces table. The framework reads and writes attributes by position, so
 * each index constant here must match the attribute order of the view definition, with no gaps or
 * repeats.
 */
public class InterfacesTableVORowImpl extends OAViewRowImpl {
  public static final int CLASSID = 0;
  /**
   * Header string recorded with VersionInfo when the class is loaded; RCS_ID_RECORDED keeps the
   * result of that call.
   */
  public static final String RCS_ID = "$Header: InterfacesTableVORowImpl.java 120.1 2008/03/13 02:45:04 jsmith ship $";
  public static final boolean RCS_ID_RECORDED = VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.rep.server");
  public static final int CLASSNAME = 1;
  public static final int IREPNAME = 2;
  public static final int CLASSTYPE = 3;
  public static final int LIFECYCLEMODE = 4;
  public static final int SHORTDESCRIPTION = 5;
  public static final int PRODUCTCODE = 6;
  public static final int DISPLAYNAME = 7;
  public static final int MEANING = 8;
  public static final int LOOKUPTYPE = 9;
  public static final int LOOKUPCODE = 10;
  public static final int ASSOCCLASSID = 11;
  public static final int DISPLAYINTERFACETYPE = 12;
  public static final int SRCTABLE = 13;
  public static final int DISPLAYPRODUCTNAME = 14;
  public static final int LIFECYCLEDISPLAY = 15;
  public static final int LOOKUPTYPE1 = 16;
  public static final int LOOKUPCODE1 = 17;
  public static final int NEWDISPLAYNAME = 18;
  /**
   * InterfaceSource is the last index. Its accessors sit at the end of the class, but it still
   * needs a case in both dispatch switches.
   */
  public static final int INTERFACESOURCE = 19;
  

  /**This is the default constructor (do not remove)
   */
  public InterfacesTableVORowImpl() {
  }


  /**Gets the attribute value for ClassId, using the alias name ClassId
   */
  public oracle.jbo.domain.Number getClassId() {
    // ClassId is held as an oracle.jbo.domain.Number, and this cast throws ClassCastException if
    // the stored value has any other type.
    return (oracle.jbo.domain.Number)getAttributeInternal(CLASSID);
  }

  /**Sets <code>value</code> as accessor method for setting the attribute value for ClassId using the alias name ClassId
   */
  public void setClassId(oracle.jbo.domain.Number value) {
    setAttributeInternal(CLASSID, value);
  }

  /**Gets the attribute value for ClassName using the alias name ClassName
   */
  public String getClassName() {
    return (String)getAttributeInternal(CLASSNAME);
  }

  /**Sets <code>value</code> as accessor method for setting the attribute value for ClassName using the alias name ClassName
   */
  public void setClassName(String value) {
    setAttributeInternal(CLASSNAME, value);
  }

  /**Gets the attribute value for IrepName using the alias name IrepName
   */
  public String getIrepName() {
    return (String)getAttributeInternal(IREPNAME);
  }

  /**Sets <code>value</code> as accessor method for setting the attribute value for IrepName using the alias name IrepName
   */
  public void setIrepName(String value) {
    setAttributeInternal(IREPNAME, value);
  }

  /**Gets the attribute value for ClassType using the alias name ClassType
   */
  public String getClassType() {
    return (String)getAttributeInternal(CLASSTYPE);
  }

  /**Sets <code>value</code> as accessor method for setting the attribute value for ClassType using the alias name ClassType
   */
  public void setClassType(String value) {
    setAttributeInternal(CLASSTYPE, value);
  }

  /**Gets the attribute value for LifecycleMode using the alias name LifecycleMode
   */
  public String getLifecycleMode() {
    return (String)getAttributeInternal(LIFECYCLEMODE);
  }

  /**Sets <code>value</code> as accessor method for setting the attribute value for LifecycleMode using the alias name LifecycleMode
   */
  public void setLifecycleMode(String value) {
    setAttributeInternal(LIFECYCLEMODE, value);
  }

  /**Gets the attribute value for ShortDescription using the alias name ShortDescription,
   * with its inline links converted; the converted text is stored back into the row.
   */
  public String getShortDescription() {      
      // The raw value is read by index here, because calling getShortDescription from inside
      // itself would recurse.
      String sDesc = (String)getAttributeInternal(SHORTDESCRIPTION);
      OAApplicationModule am = (OAApplicationModule)getApplicationModule();
      // The conversion is given this row's IrepName and ClassType and the owning application
      // module together with the stored text.
      String converted = TextConversionUtil.replaceInlineLinks(sDesc, getIrepName(), getClassType(), am);
      // The converted text replaces the stored value, so every later read passes that stored
      // result through the conversion again.
      setShortDescription(converted);
      return converted;
  }

  /**Sets <code>value</code> as accessor method for setting the attribute value for ShortDescription using the alias name ShortDescription
   */
  public void setShortDescription(String value) {
    // populateAttribute stores the value without running attribute validation and without marking
    // the row as changed. A read through getShortDescription therefore does not make the row
    // dirty.
    populateAttribute(SHORTDESCRIPTION, value);
  }

  /**Gets the attribute value for ProductCode using the alias name ProductCode
   */
  public String getProductCode() {
    return (String)getAttributeInternal(PRODUCTCODE);
  }

  /**Sets <code>value</code> as accessor method for setting the attribute value for ProductCode using the alias name ProductCode
   */
  public void setProductCode(String value) {
    setAttributeInternal(PRODUCTCODE, value);
  }

  /**Gets the attribute value for DisplayName using the alias name DisplayName
   */
  public String getDisplayName() {
    return (String)getAttributeInternal(DISPLAYNAME);
  }

  /**Sets <code>value</code> as accessor method for setting the attribute value for DisplayName using the alias name DisplayName
   */
  public void setDisplayName(String value) {
    setAttributeInternal(DISPLAYNAME, value);
  }

  /**Gets the attribute value for Meaning using the alias name Meaning
   */
  public String getMeaning() {
    return (String)getAttributeInternal(MEANING);
  }

  /**Sets <code>value</code> as accessor method for setting the attribute value for Meaning using the alias name Meaning
   */
  public void setMeaning(String value) {
    setAttributeInternal(MEANING, value);
  }

  /**Gets the attribute value for LookupType using the alias name LookupType
   */
  public String getLookupType() {
    return (String)getAttributeInternal(LOOKUPTYPE);
  }

  /**Sets <code>value</code> as accessor method for setting the attribute value for LookupType using the alias name LookupType
   */
  public void setLookupType(String value) {
    setAttributeInternal(LOOKUPTYPE, value);
  }

  /**Gets the attribute value for LookupCode using the alias name LookupCode
   */
  public String getLookupCode() {
    return (String)getAttributeInternal(LOOKUPCODE);
  }

  /**Sets <code>value</code> as accessor method for setting the attribute value for LookupCode using the alias name LookupCode
   */
  public void setLookupCode(String value) {
    setAttributeInternal(LOOKUPCODE, value);
  }

  /**Gets the attribute value for AssocClassId using the alias name AssocClassId
   */
  public oracle.jbo.domain.Number getAssocClassId() {
    // AssocClassId uses the same oracle.jbo.domain.Number type as ClassId, and the cast fails in
    // the same way on any other type.
    return (oracle.jbo.domain.Number)getAttributeInternal(ASSOCCLASSID);
  }

  /**Sets <code>value</code> as accessor method for setting the attribute value for AssocClassId using the alias name AssocClassId
   */
  public void setAssocClassId(oracle.jbo.domain.Number value) {
    setAttributeInternal(ASSOCCLASSID, value);
  }

  /**Gets the attribute value for DisplayInterfaceType using the alias name DisplayInterfaceType
   */
  public String getDisplayInterfaceType() {
    return (String)getAttributeInternal(DISPLAYINTERFACETYPE);
  }

  /**Sets <code>value</code> as accessor method for setting the attribute value for DisplayInterfaceType using the alias name DisplayInterfaceType
   */
  public void setDisplayInterfaceType(String value) {
    setAttributeInternal(DISPLAYINTERFACETYPE, value);
  }

  /**Gets the attribute value for SrcTable using the alias name SrcTable
   */
  public String getSrcTable() {
    return (String)getAttributeInternal(SRCTABLE);
  }

  /**Sets <code>value</code> as accessor method for setting the attribute value for SrcTable using the alias name SrcTable
   */
  public void setSrcTable(String value) {
    setAttributeInternal(SRCTABLE, value);
  }

  /**Gets the attribute value for DisplayProductName using the alias name DisplayProductName
   */
  public String getDisplayProductName() {
    return (String)getAttributeInternal(DISPLAYPRODUCTNAME);
  }

  /**Sets <code>value</code> as accessor method for setting the attribute value for DisplayProductName using the alias name DisplayProductName
   */
  public void setDisplayProductName(String value) {
    setAttributeInternal(DISPLAYPRODUCTNAME, value);
  }

  /**Gets the attribute value for LifecycleDisplay using the alias name LifecycleDisplay
   */
  public String getLifecycleDisplay() {
    return (String)getAttributeInternal(LIFECYCLEDISPLAY);
  }

  /**Sets <code>value</code> as accessor method for setting the attribute value for LifecycleDisplay using the alias name LifecycleDisplay
   */
  public void setLifecycleDisplay(String value) {
    setAttributeInternal(LIFECYCLEDISPLAY, value);
  }

  /**Gets the attribute value for LookupType1 using the alias name LookupType1
   */
  public String getLookupType1() {
    return (String)getAttributeInternal(LOOKUPTYPE1);
  }

  /**Sets <code>value</code> as accessor method for setting the attribute value for LookupType1 using the alias name LookupType1
   */
  public void setLookupType1(String value) {
    setAttributeInternal(LOOKUPTYPE1, value);
  }

  /**Gets the attribute value for LookupCode1 using the alias name LookupCode1
   */
  public String getLookupCode1() {
    return (String)getAttributeInternal(LOOKUPCODE1);
  }

  /**Sets <code>value</code> as accessor method for setting the attribute value for LookupCode1 using the alias name LookupCode1
   */
  public void setLookupCode1(String value) {
    setAttributeInternal(LOOKUPCODE1, value);
  }

  /**Gets the attribute value for NewDisplayName using the alias name NewDisplayName
   */
  public String getNewDisplayName() {
    return (String)getAttributeInternal(NEWDISPLAYNAME);
  }

  /**Sets <code>value</code> as accessor method for setting the attribute value for NewDisplayName using the alias name NewDisplayName
   */
  public void setNewDisplayName(String value) {
    setAttributeInternal(NEWDISPLAYNAME, value);
  }

  /**@param index, the index identifier for the attribute. One of the constants in this class
   */
  protected Object getAttrInvokeAccessor(int index, 
                                         AttributeDefImpl attrDef) throws Exception {
    // Generic reads by index or by name come through here. An index without a case falls through
    // to the superclass, so each new constant needs a case.
    switch (index) {
    case CLASSID:
        return getClassId();
    case CLASSNAME:
        return getClassName();
    case IREPNAME:
        return getIrepName();
    case CLASSTYPE:
        return getClassType();
    case LIFECYCLEMODE:
        return getLifecycleMode();
    case SHORTDESCRIPTION:
        // A generic read of ShortDescription also goes through the converting getter. It also
        // writes the converted text back into the row.
        return getShortDescription();
    case PRODUCTCODE:
        return getProductCode();
    case DISPLAYNAME:
        return getDisplayName();
    case MEANING:
        return getMeaning();
    case LOOKUPTYPE:
        return getLookupType();
    case LOOKUPCODE:
        return getLookupCode();
    case ASSOCCLASSID:
        return getAssocClassId();
    case DISPLAYINTERFACETYPE:
        return getDisplayInterfaceType();
    case SRCTABLE:
        return getSrcTable();
    case DISPLAYPRODUCTNAME:
        return getDisplayProductName();
    case LIFECYCLEDISPLAY:
        return getLifecycleDisplay();
    case LOOKUPTYPE1:
        return getLookupType1();
    case LOOKUPCODE1:
        return getLookupCode1();
    case NEWDISPLAYNAME:
        return getNewDisplayName();
    case INTERFACESOURCE:
        return getInterfaceSource();
    default:
        return super.getAttrInvokeAccessor(index, attrDef);
    }
  }

  /**@param index, the index identifier for the attribute. One of the constants in this class
   */
  protected void setAttrInvokeAccessor(int index, 
                                       Object value, 
                                       AttributeDefImpl attrDef) throws Exception {
    // Generic writes come through here. The value must be null or the cast type of that attribute,
    // otherwise the cast throws ClassCastException.
    switch (index) {
    case CLASSID:
        setClassId((oracle.jbo.domain.Number)value);
        return;
    case CLASSNAME:
        setClassName((String)value);
        return;
    case IREPNAME:
        setIrepName((String)value);
        return;
    case CLASSTYPE:
        setClassType((String)value);
        return;
    case LIFECYCLEMODE:
        setLifecycleMode((String)value);
        return;
    case SHORTDESCRIPTION:
        // A write by index or by name lands in populateAttribute as well, so it is stored without
        // validation in the same way.
        setShortDescription((String)value);
        return;
    case PRODUCTCODE:
        setProductCode((String)value);
        return;
    case DISPLAYNAME:
        setDisplayName((String)value);
        return;
    case MEANING:
        setMeaning((String)value);
        return;
    case LOOKUPTYPE:
        setLookupType((String)value);
        return;
    case LOOKUPCODE:
        setLookupCode((String)value);
        return;
    case ASSOCCLASSID:
        setAssocClassId((oracle.jbo.domain.Number)value);
        return;
    case DISPLAYINTERFACETYPE:
        setDisplayInterfaceType((String)value);
        return;
    case SRCTABLE:
        setSrcTable((String)value);
        return;
    case DISPLAYPRODUCTNAME:
        setDisplayProductName((String)value);
        return;
    case LIFECYCLEDISPLAY:
        setLifecycleDisplay((String)value);
        return;
    case LOOKUPTYPE1:
        setLookupType1((String)value);
        return;
    case LOOKUPCODE1:
        setLookupCode1((String)value);
        return;
    case NEWDISPLAYNAME:
        setNewDisplayName((String)value);
        return;
    case INTERFACESOURCE:
        setInterfaceSource((String)value);
        return;
    default:
        super.setAttrInvokeAccessor(index, value, attrDef);
        return;
    }
  }

    /**Gets the attribute value for InterfaceSource using the alias name InterfaceSource
   */
  public String getInterfaceSource() {
      return (String)getAttributeInternal(INTERFACESOURCE);
  }

  /**Sets <code>value</code> as accessor method for setting the attribute value for InterfaceSource using the alias name InterfaceSource
   */
  public void setInterfaceSource(String value) {
      setAttributeInternal(INTERFACESOURCE, value);
  }  
}
