/*
 * Typed row for the copy-program details view, where the framework keeps each attribute in a
 * numbered slot. Each getter or setter reads or writes its slot through getAttributeInternal or
 * setAttributeInternal and casts to String or oracle.jbo.domain.Number. The framework calls
 * getAttrInvokeAccessor and setAttrInvokeAccessor with a slot index, and these route generic
 * attribute access to the typed methods; indexes they do not list go to OAViewRowImpl. The index
 * constants, both switch statements and the attribute order of the view must agree, or reads and
 * writes land in the wrong slot.
 */
package oracle.apps.fnd.cp.rset.server;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.server.OAViewRowImpl;
import oracle.jbo.server.AttributeDefImpl;

public class RSetCopyProgramDetailsVORowImpl extends OAViewRowImpl 
{

  /**
   * Registering the header with VersionInfo happens in the static initializer, so it runs once
   * when the class loads, and the boolean result is kept in RCS_ID_RECORDED.
   */
  public static final String RCS_ID="$Header: RSetCopyProgramDetailsVORowImpl.java 120.0 2008/01/15 08:06:06 devuser noship $";
  public static final boolean RCS_ID_RECORDED = VersionInfo.recordClassVersion(RCS_ID, "%packagename%");


  /** Attribute indexes of this view row.
   */
  public static final int APPLICATIONID = 0;
  /**
   * Indexes run from 0 to 40 with no gaps. Adding or reordering an attribute means renumbering
   * every later constant and checking both dispatch switches, since they match on these values.
   */
  public static final int APPLICATIONSHORTNAME = 1;
  public static final int REQUESTSETID = 2;
  public static final int PARENTREQUESTID = 3;
  public static final int CONCURRENTPROGRAMID = 4;
  public static final int CONCURRENTPROGRAMNAME = 5;
  public static final int USERCONCURRENTPROGRAMNAME = 6;
  public static final int PROGRAMAPPLICATIONID = 7;
  public static final int DESCRIPTIVEFLEXFIELDNAME = 8;
  public static final int SRSFLAG = 9;
  public static final int PRINTERNAME = 10;
  public static final int OUTPUTPRINTSTYLE = 11;
  public static final int REQUIREDSTYLE = 12;
  public static final int SAVEOUTPUTFLAG = 13;
  public static final int NLSCOMPLIANT = 14;
  public static final int EXECUTIONMETHODCODE = 15;
  public static final int MLSEXECUTABLEID = 16;
  public static final int MLSEXECUTABLEAPPID = 17;
  public static final int STAGENAME = 18;
  public static final int USERSTAGENAME = 19;
  /**
   * This is the slot that RSetCopyProgramDetailsVOImpl.initQuery sets by name to Y on the first
   * queried row.
   */
  public static final int SELECTFLAG = 20;
  public static final int SHOWHIDE = 21;
  public static final int MULTIORGSWITCHER = 22;
  public static final int OPERATINGUNIT = 23;
  public static final int OPERATINGUNITNAME = 24;
  public static final int REQUESTSETPROGRAMID = 25;
  public static final int PROGRAMAPPLICATIONSHORTNAME = 26;
  public static final int PRINTER = 27;
  public static final int PRINTSTYLE = 28;
  public static final int NUMBEROFCOPIES = 29;
  public static final int SAVEOUTPUTFLAGFRSP = 30;
  public static final int LANGUAGE = 31;
  public static final int NLSLANGUAGE = 32;
  public static final int NLSTERRITORY = 33;
  public static final int NUMERICCHARACTERS = 34;
  /**
   * ORGID holds an oracle.jbo.domain.Number, while OPERATINGUNITID below holds a String. Code that
   * moves an org id between the two slots must convert the value, or the cast in the getter fails.
   */
  public static final int ORGID = 35;
  public static final int FCPPRINTER = 36;
  public static final int FCPPRINTSTYLE = 37;
  public static final int OPERATINGUNITID = 38;
  /**
   * The last two indexes, 39 and 40. setAttrInvokeAccessor has no case for either.
   */
  public static final int CSELECTFLAG = 39;
  public static final int CSHOWHIDE = 40;

  /**
   * Writes slot 39 directly. Generic writes to this index skip this method, because the dispatch
   * switch sends them to the superclass.
   */
  public void setCSelectFlag(String value) {
    setAttributeInternal(CSELECTFLAG, value);
  }

  /**
   * Getters in this class all read the raw slot and cast it. An unset slot returns null, and a
   * value of another type throws ClassCastException at the cast.
   */
  public String getNumericCharacters() {
    return (String)getAttributeInternal(NUMERICCHARACTERS);
  }

  public String getCSelectFlag() {
    return (String)getAttributeInternal(CSELECTFLAG);
  }

  public String getFcpPrinter() {
    return (String)getAttributeInternal(FCPPRINTER);
  }

  /**
   * Returns the framework's oracle.jbo.domain.Number, not java.lang.Number, so callers needing a
   * primitive must convert it.
   */
  public oracle.jbo.domain.Number getRequestSetProgramId() {
    return (oracle.jbo.domain.Number)getAttributeInternal(REQUESTSETPROGRAMID);
  }

  public oracle.jbo.domain.Number getProgramApplicationId() {
    return (oracle.jbo.domain.Number)getAttributeInternal(PROGRAMAPPLICATIONID);
  }

  /**
   * Generic writes to index 20 reach this method through setAttrInvokeAccessor after a cast to
   * String.
   */
  public void setSelectFlag(String value) {
    setAttributeInternal(SELECTFLAG, value);
  }

  public String getShowHide() {
    return (String)getAttributeInternal(SHOWHIDE);
  }

  /**
   * setAttrInvokeAccessor has no case for SHOWHIDE, so only direct calls use this setter.
   */
  public void setShowHide(String value) {
    setAttributeInternal(SHOWHIDE, value);
  }

  public oracle.jbo.domain.Number getNumberOfCopies() {
    return (oracle.jbo.domain.Number)getAttributeInternal(NUMBEROFCOPIES);
  }

  public String getOperatingUnit() {
    return (String)getAttributeInternal(OPERATINGUNIT);
  }

  public oracle.jbo.domain.Number getRequestSetId() {
    return (oracle.jbo.domain.Number)getAttributeInternal(REQUESTSETID);
  }

  public void setOperatingUnit(String value) {
    setAttributeInternal(OPERATINGUNIT, value);
  }

  public String getNlsTerritory() {
    return (String)getAttributeInternal(NLSTERRITORY);
  }

  public void setNumberOfCopies(oracle.jbo.domain.Number value) {
    setAttributeInternal(NUMBEROFCOPIES, value);
  }

  public void setUserConcurrentProgramName(String value) {
    setAttributeInternal(USERCONCURRENTPROGRAMNAME, value);
  }

  public void setLanguage(String value) {
    setAttributeInternal(LANGUAGE, value);
  }

  public void setNlsCompliant(String value) {
    setAttributeInternal(NLSCOMPLIANT, value);
  }

  public String getNlsLanguage() {
    return (String)getAttributeInternal(NLSLANGUAGE);
  }

  public String getSaveOutputFlagFrsp() {
    return (String)getAttributeInternal(SAVEOUTPUTFLAGFRSP);
  }

  public String getDescriptiveFlexfieldName() {
    return (String)getAttributeInternal(DESCRIPTIVEFLEXFIELDNAME);
  }

  /**
   * Returns a String, unlike getOrgId, which returns a Number. The slot must hold a String or the
   * cast fails.
   */
  public String getOperatingUnitId() {
    return (String)getAttributeInternal(OPERATINGUNITID);
  }

  public oracle.jbo.domain.Number getMlsExecutableId() {
    return (oracle.jbo.domain.Number)getAttributeInternal(MLSEXECUTABLEID);
  }

  public void setDescriptiveFlexfieldName(String value) {
    setAttributeInternal(DESCRIPTIVEFLEXFIELDNAME, value);
  }

  public String getExecutionMethodCode() {
    return (String)getAttributeInternal(EXECUTIONMETHODCODE);
  }

  /**
   * The value must be an oracle.jbo.domain.Number, because getOrgId casts the slot back to that
   * type.
   */
  public void setOrgId(oracle.jbo.domain.Number value) {
    setAttributeInternal(ORGID, value);
  }

  public void setProgramApplicationShortName(String value) {
    setAttributeInternal(PROGRAMAPPLICATIONSHORTNAME, value);
  }

  public String getPrinterName() {
    return (String)getAttributeInternal(PRINTERNAME);
  }

  public String getUserStageName() {
    return (String)getAttributeInternal(USERSTAGENAME);
  }

  public String getCShowHide() {
    return (String)getAttributeInternal(CSHOWHIDE);
  }

  public String getUserConcurrentProgramName() {
    return (String)getAttributeInternal(USERCONCURRENTPROGRAMNAME);
  }

  public String getMultiOrgSwitcher() {
    return (String)getAttributeInternal(MULTIORGSWITCHER);
  }

  public void setExecutionMethodCode(String value) {
    setAttributeInternal(EXECUTIONMETHODCODE, value);
  }

  public void setPrinterName(String value) {
    setAttributeInternal(PRINTERNAME, value);
  }

  public String getConcurrentProgramName() {
    return (String)getAttributeInternal(CONCURRENTPROGRAMNAME);
  }

  public void setNlsLanguage(String value) {
    setAttributeInternal(NLSLANGUAGE, value);
  }

  public void setMlsExecutableAppId(oracle.jbo.domain.Number value) {
    setAttributeInternal(MLSEXECUTABLEAPPID, value);
  }

  public String getOperatingUnitName() {
    return (String)getAttributeInternal(OPERATINGUNITNAME);
  }

  public oracle.jbo.domain.Number getApplicationId() {
    return (oracle.jbo.domain.Number)getAttributeInternal(APPLICATIONID);
  }

  /**
   * setAttrInvokeAccessor has no case for REQUESTSETPROGRAMID, so generic writes to index 25
   * bypass this method.
   */
  public void setRequestSetProgramId(oracle.jbo.domain.Number value) {
    setAttributeInternal(REQUESTSETPROGRAMID, value);
  }

  public String getPrintStyle() {
    return (String)getAttributeInternal(PRINTSTYLE);
  }

  public void setMlsExecutableId(oracle.jbo.domain.Number value) {
    setAttributeInternal(MLSEXECUTABLEID, value);
  }

  /**
   * Generic writes to APPLICATIONID (index 0) have no case in setAttrInvokeAccessor and go to the
   * superclass, so this setter is reached only by direct calls.
   */
  public void setApplicationId(oracle.jbo.domain.Number value) {
    setAttributeInternal(APPLICATIONID, value);
  }

  public void setOperatingUnitId(String value) {
    setAttributeInternal(OPERATINGUNITID, value);
  }

  /**
   * Like setApplicationId, index 2 has no setAttrInvokeAccessor case, so only direct callers use
   * this method.
   */
  public void setRequestSetId(oracle.jbo.domain.Number value) {
    setAttributeInternal(REQUESTSETID, value);
  }

  public oracle.jbo.domain.Number getOrgId() {
    return (oracle.jbo.domain.Number)getAttributeInternal(ORGID);
  }

  public String getStageName() {
    return (String)getAttributeInternal(STAGENAME);
  }

  public void setOperatingUnitName(String value) {
    setAttributeInternal(OPERATINGUNITNAME, value);
  }

  public void setPrintStyle(String value) {
    setAttributeInternal(PRINTSTYLE, value);
  }

  /**
   * Index 7 is also missing from the setter dispatch, so this method runs only when called by
   * name.
   */
  public void setProgramApplicationId(oracle.jbo.domain.Number value) {
    setAttributeInternal(PROGRAMAPPLICATIONID, value);
  }

  /**
   * MULTIORGSWITCHER (index 22) has no case in setAttrInvokeAccessor.
   */
  public void setMultiOrgSwitcher(String value) {
    setAttributeInternal(MULTIORGSWITCHER, value);
  }

  public void setNlsTerritory(String value) {
    setAttributeInternal(NLSTERRITORY, value);
  }

  public String getNlsCompliant() {
    return (String)getAttributeInternal(NLSCOMPLIANT);
  }

  public String getRequiredStyle() {
    return (String)getAttributeInternal(REQUIREDSTYLE);
  }

  public void setSaveOutputFlag(String value) {
    setAttributeInternal(SAVEOUTPUTFLAG, value);
  }

  public String getSrsFlag() {
    return (String)getAttributeInternal(SRSFLAG);
  }

  public void setApplicationShortName(String value) {
    setAttributeInternal(APPLICATIONSHORTNAME, value);
  }

  public String getSelectFlag() {
    return (String)getAttributeInternal(SELECTFLAG);
  }

  public void setRequiredStyle(String value) {
    setAttributeInternal(REQUIREDSTYLE, value);
  }

  public String getApplicationShortName() {
    return (String)getAttributeInternal(APPLICATIONSHORTNAME);
  }

  public void setFcpPrinter(String value) {
    setAttributeInternal(FCPPRINTER, value);
  }

  public void setStageName(String value) {
    setAttributeInternal(STAGENAME, value);
  }

  public String getLanguage() {
    return (String)getAttributeInternal(LANGUAGE);
  }

  public void setSaveOutputFlagFrsp(String value) {
    setAttributeInternal(SAVEOUTPUTFLAGFRSP, value);
  }

  public oracle.jbo.domain.Number getConcurrentProgramId() {
    return (oracle.jbo.domain.Number)getAttributeInternal(CONCURRENTPROGRAMID);
  }

  public String getProgramApplicationShortName() {
    return (String)getAttributeInternal(PROGRAMAPPLICATIONSHORTNAME);
  }

  public void setConcurrentProgramId(oracle.jbo.domain.Number value) {
    setAttributeInternal(CONCURRENTPROGRAMID, value);
  }

  public String getOutputPrintStyle() {
    return (String)getAttributeInternal(OUTPUTPRINTSTYLE);
  }

  public void setFcpPrintStyle(String value) {
    setAttributeInternal(FCPPRINTSTYLE, value);
  }

  public String getFcpPrintStyle() {
    return (String)getAttributeInternal(FCPPRINTSTYLE);
  }

  public oracle.jbo.domain.Number getParentRequestId() {
    return (oracle.jbo.domain.Number)getAttributeInternal(PARENTREQUESTID);
  }

  /**
   * CSHOWHIDE (index 40) has no case in setAttrInvokeAccessor, so generic writes reach the
   * superclass instead of this method.
   */
  public void setCShowHide(String value) {
    setAttributeInternal(CSHOWHIDE, value);
  }

  public void setOutputPrintStyle(String value) {
    setAttributeInternal(OUTPUTPRINTSTYLE, value);
  }

  public void setSrsFlag(String value) {
    setAttributeInternal(SRSFLAG, value);
  }

  public void setUserStageName(String value) {
    setAttributeInternal(USERSTAGENAME, value);
  }

  public oracle.jbo.domain.Number getMlsExecutableAppId() {
    return (oracle.jbo.domain.Number)getAttributeInternal(MLSEXECUTABLEAPPID);
  }

  public void setConcurrentProgramName(String value) {
    setAttributeInternal(CONCURRENTPROGRAMNAME, value);
  }

  public String getSaveOutputFlag() {
    return (String)getAttributeInternal(SAVEOUTPUTFLAG);
  }

  public String getPrinter() {
    return (String)getAttributeInternal(PRINTER);
  }

  public void setPrinter(String value) {
    setAttributeInternal(PRINTER, value);
  }

  /**getAttrInvokeAccessor: dispatches attribute reads to the typed getters.
   * @param index
   * @param attrDef
   * @return
   * @throws Exception
   */
  @Override
  protected Object getAttrInvokeAccessor(int index, 
                                         AttributeDefImpl attrDef) throws Exception {
    // Every declared index from 0 to 40 has a case, so reads of any declared attribute come from
    // the typed getters. For example, index 29 returns getNumberOfCopies(), the Number stored at
    // NUMBEROFCOPIES.
    switch (index) {
    case APPLICATIONID: 
      return getApplicationId();
    case APPLICATIONSHORTNAME: 
      return getApplicationShortName();
    case REQUESTSETID: 
      return getRequestSetId();
    case PARENTREQUESTID: 
      return getParentRequestId();
    case CONCURRENTPROGRAMID: 
      return getConcurrentProgramId();
    case CONCURRENTPROGRAMNAME: 
      return getConcurrentProgramName();
    case USERCONCURRENTPROGRAMNAME: 
      return getUserConcurrentProgramName();
    case PROGRAMAPPLICATIONID: 
      return getProgramApplicationId();
    case DESCRIPTIVEFLEXFIELDNAME: 
      return getDescriptiveFlexfieldName();
    case SRSFLAG: 
      return getSrsFlag();
    case PRINTERNAME: 
      return getPrinterName();
    case OUTPUTPRINTSTYLE: 
      return getOutputPrintStyle();
    case REQUIREDSTYLE: 
      return getRequiredStyle();
    case SAVEOUTPUTFLAG: 
      return getSaveOutputFlag();
    case NLSCOMPLIANT: 
      return getNlsCompliant();
    case EXECUTIONMETHODCODE: 
      return getExecutionMethodCode();
    case MLSEXECUTABLEID: 
      return getMlsExecutableId();
    case MLSEXECUTABLEAPPID: 
      return getMlsExecutableAppId();
    case STAGENAME: 
      return getStageName();
    case USERSTAGENAME: 
      return getUserStageName();
    case SELECTFLAG: 
      return getSelectFlag();
    case SHOWHIDE: 
      return getShowHide();
    case MULTIORGSWITCHER: 
      return getMultiOrgSwitcher();
    case OPERATINGUNIT: 
      return getOperatingUnit();
    case OPERATINGUNITNAME: 
      return getOperatingUnitName();
    case REQUESTSETPROGRAMID: 
      return getRequestSetProgramId();
    case PROGRAMAPPLICATIONSHORTNAME: 
      return getProgramApplicationShortName();
    case PRINTER: 
      return getPrinter();
    case PRINTSTYLE: 
      return getPrintStyle();
    case NUMBEROFCOPIES: 
      return getNumberOfCopies();
    case SAVEOUTPUTFLAGFRSP: 
      return getSaveOutputFlagFrsp();
    case LANGUAGE: 
      return getLanguage();
    case NLSLANGUAGE: 
      return getNlsLanguage();
    case NLSTERRITORY: 
      return getNlsTerritory();
    case NUMERICCHARACTERS: 
      return getNumericCharacters();
    case ORGID: 
      return getOrgId();
    case FCPPRINTER: 
      return getFcpPrinter();
    case FCPPRINTSTYLE: 
      return getFcpPrintStyle();
    case OPERATINGUNITID: 
      return getOperatingUnitId();
    case CSELECTFLAG: 
      return getCSelectFlag();
    case CSHOWHIDE: 
      return getCShowHide();
    // Only an index outside 0 to 40 gets here, and it is handed to OAViewRowImpl unchanged.
    default: 
      return super.getAttrInvokeAccessor(index, attrDef);
    }
  }

  /**setAttrInvokeAccessor: dispatches attribute writes to the typed setters.
   * @param index
   * @param value
   * @param attrDef
   * @throws Exception
   */
  @Override
  protected void setAttrInvokeAccessor(int index, Object value, 
                                       AttributeDefImpl attrDef) throws Exception {
    // Each case casts value to the slot's declared type before calling the setter, so a value of
    // the wrong type throws ClassCastException here. Indexes 0, 2, 7, 21, 22, 25, 39 and 40 have
    // no case and go to the default branch.
    switch (index) {
    case APPLICATIONSHORTNAME: 
      setApplicationShortName((String)value);
      return;
    case PARENTREQUESTID: 
      setParentRequestId((oracle.jbo.domain.Number)value);
      return;
    case CONCURRENTPROGRAMID: 
      setConcurrentProgramId((oracle.jbo.domain.Number)value);
      return;
    case CONCURRENTPROGRAMNAME: 
      setConcurrentProgramName((String)value);
      return;
    case USERCONCURRENTPROGRAMNAME: 
      setUserConcurrentProgramName((String)value);
      return;
    case DESCRIPTIVEFLEXFIELDNAME: 
      setDescriptiveFlexfieldName((String)value);
      return;
    case SRSFLAG: 
      setSrsFlag((String)value);
      return;
    case PRINTERNAME: 
      setPrinterName((String)value);
      return;
    case OUTPUTPRINTSTYLE: 
      setOutputPrintStyle((String)value);
      return;
    case REQUIREDSTYLE: 
      setRequiredStyle((String)value);
      return;
    case SAVEOUTPUTFLAG: 
      setSaveOutputFlag((String)value);
      return;
    case NLSCOMPLIANT: 
      setNlsCompliant((String)value);
      return;
    case EXECUTIONMETHODCODE: 
      setExecutionMethodCode((String)value);
      return;
    case MLSEXECUTABLEID: 
      setMlsExecutableId((oracle.jbo.domain.Number)value);
      return;
    case MLSEXECUTABLEAPPID: 
      setMlsExecutableAppId((oracle.jbo.domain.Number)value);
      return;
    case STAGENAME: 
      setStageName((String)value);
      return;
    case USERSTAGENAME: 
      setUserStageName((String)value);
      return;
    case SELECTFLAG: 
      setSelectFlag((String)value);
      return;
    case OPERATINGUNIT: 
      setOperatingUnit((String)value);
      return;
    case OPERATINGUNITNAME: 
      setOperatingUnitName((String)value);
      return;
    case PROGRAMAPPLICATIONSHORTNAME: 
      setProgramApplicationShortName((String)value);
      return;
    case PRINTER: 
      setPrinter((String)value);
      return;
    case PRINTSTYLE: 
      setPrintStyle((String)value);
      return;
    case NUMBEROFCOPIES: 
      setNumberOfCopies((oracle.jbo.domain.Number)value);
      return;
    case SAVEOUTPUTFLAGFRSP: 
      setSaveOutputFlagFrsp((String)value);
      return;
    case LANGUAGE: 
      setLanguage((String)value);
      return;
    case NLSLANGUAGE: 
      setNlsLanguage((String)value);
      return;
    case NLSTERRITORY: 
      setNlsTerritory((String)value);
      return;
    case NUMERICCHARACTERS: 
      setNumericCharacters((String)value);
      return;
    case ORGID: 
      setOrgId((oracle.jbo.domain.Number)value);
      return;
    case FCPPRINTER: 
      setFcpPrinter((String)value);
      return;
    case FCPPRINTSTYLE: 
      setFcpPrintStyle((String)value);
      return;
    case OPERATINGUNITID: 
      setOperatingUnitId((String)value);
      return;
    default: 
      // Both undeclared indexes and the declared indexes missing above reach the superclass with
      // the same value and attribute definition.
      super.setAttrInvokeAccessor(index, value, attrDef);
      return;
    }
  }

  /**
   * Although placed after the dispatchers, this setter is the target of the NUMERICCHARACTERS case
   * and takes a String, matching getNumericCharacters.
   */
  public void setNumericCharacters(String value) {
    setAttributeInternal(NUMERICCHARACTERS, value);
  }

  /**
   * Target of the PARENTREQUESTID case in setAttrInvokeAccessor. It stores an
   * oracle.jbo.domain.Number that getParentRequestId casts back.
   */
  public void setParentRequestId(oracle.jbo.domain.Number value) {
    setAttributeInternal(PARENTREQUESTID, value);
  }

}
