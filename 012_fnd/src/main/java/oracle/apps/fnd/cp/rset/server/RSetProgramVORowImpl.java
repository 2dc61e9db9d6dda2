package oracle.apps.fnd.cp.rset.server;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.server.OAViewRowImpl;
import oracle.jbo.server.AttributeDefImpl;

/**
 * View row for request set programs. Every attribute is held as a String, ids and counts included,
 * and is addressed by one of the index constants below.
 */
public class RSetProgramVORowImpl extends OAViewRowImpl 
{
  /**
   * Indexes are positions in the view object's attribute list. getAttributeInternal and
   * setAttributeInternal go by position, so changing a constant without matching the definition
   * reads or writes a different attribute.
   */
  public static final int PROGRAMNAME = 0;

  /**
   * This is the default constructor (do not remove).
   */
  public RSetProgramVORowImpl() {
  }

  /**
   * Source control header of this class, recorded with the class version registry.
   */
  public static final String RCS_ID="$Header: RSetProgramVORowImpl.java 120.5 2008/03/07 09:41:23 userone ship $";
  /**
   * Runs when the class is initialized, so the header is registered as soon as the class loads.
   * The boolean is kept only to force that call.
   */
  public static final boolean RCS_ID_RECORDED = 
         VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.cp.rset.server");
  public static final int TEMPLATEID1 = RSetProgramVORowImpl.TEMPLATEID1_1;
  public static final int APPLICATIONSHORTNAME1 = RSetProgramVORowImpl.APPLICATIONSHORTNAME1_1;
  /**
   * APPLICATIONNAME through REQUESTSETID take indexes 1 to 23 in declaration order, following
   * PROGRAMNAME at 0.
   */
  public static final int APPLICATIONNAME = 1;
  public static final int DESCRIPTION = 2;
  public static final int APPLICATIONID = 3;
  public static final int PROGRAMID = 4;
  public static final int PRINTER = 5;
  public static final int OUTPUTSTYLE = 6;
  public static final int REQUIREDSTYLE = 7;
  public static final int SAVEOUTPUT = 8;
  public static final int USERPROGRAMNAME = 9;
  public static final int HASARGS = 10;
  public static final int REQUESTMODE = 11;
  public static final int REQUESTID = 12;
  public static final int OUTPUTFILETYPE = 13;
  public static final int TEMPLATEID = 14;
  public static final int TEMPLATENAME = 15;
  public static final int TEMPLATECODE = 16;
  public static final int APPLICATIONSHORTNAME = 17;
  public static final int STAGENAME = 18;
  public static final int LAYOUT = 19;
  public static final int REQUESTSETPROGRAMID = 20;
  public static final int NUMBEROFCOPIES = 21;
  public static final int USERSTAGENAME = 22;
  public static final int REQUESTSETID = 23;
  public static final int PARENTREQUESTID = 24;
  public static final int TEMPLATEID1_1 = 25;
  public static final int APPLICATIONSHORTNAME1_1 = 26;

  /**
   * Gets the attribute value for the attribute Programname.
   * @return the Programname
   */
  public String getProgramname() {
    // The cast assumes the attribute is defined as a String. Any other stored type throws
    // ClassCastException here rather than at the caller.
    return (String)getAttributeInternal(PROGRAMNAME);
  }

  /**
   * Sets <code>value</code> as attribute value for the attribute Programname.
   * @param value value to set the  Programname
   */
  public void setProgramname(String value) {
    // Stores straight into slot PROGRAMNAME. The other setters of this class follow the same
    // pattern with their own constant.
    setAttributeInternal(PROGRAMNAME, value);
  }

  /**
   * Gets the attribute value for the attribute Applicationname.
   * @return the Applicationname
   */
  public String getApplicationname() {
    return (String)getAttributeInternal(APPLICATIONNAME);
  }

  /**
   * Sets <code>value</code> as attribute value for the attribute Applicationname.
   * @param value value to set the  Applicationname
   */
  public void setApplicationname(String value) {
    setAttributeInternal(APPLICATIONNAME, value);
  }

  /**
   * Gets the attribute value for the attribute Description.
   * @return the Description
   */
  public String getDescription() {
    return (String)getAttributeInternal(DESCRIPTION);
  }

  /**
   * Sets <code>value</code> as attribute value for the attribute Description.
   * @param value value to set the  Description
   */
  public void setDescription(String value) {
    setAttributeInternal(DESCRIPTION, value);
  }

  /**
   * Gets the attribute value for the attribute Applicationid.
   * @return the Applicationid
   */
  public String getApplicationid() {
    // Ids are exposed as text, so callers compare or parse them as strings.
    return (String)getAttributeInternal(APPLICATIONID);
  }

  /**
   * Sets <code>value</code> as attribute value for the attribute Applicationid.
   * @param value value to set the  Applicationid
   */
  public void setApplicationid(String value) {
    setAttributeInternal(APPLICATIONID, value);
  }

  /**
   * Gets the attribute value for the attribute Programid.
   * @return the Programid
   */
  public String getProgramid() {
    return (String)getAttributeInternal(PROGRAMID);
  }

  /**
   * Sets <code>value</code> as attribute value for the attribute Programid.
   * @param value value to set the  Programid
   */
  public void setProgramid(String value) {
    setAttributeInternal(PROGRAMID, value);
  }

  /**
   * Gets the attribute value for the attribute Printer.
   * @return the Printer
   */
  public String getPrinter() {
    return (String)getAttributeInternal(PRINTER);
  }

  /**
   * Sets <code>value</code> as attribute value for the attribute Printer.
   * @param value value to set the  Printer
   */
  public void setPrinter(String value) {
    setAttributeInternal(PRINTER, value);
  }

  /**
   * Gets the attribute value for the attribute Outputstyle.
   * @return the Outputstyle
   */
  public String getOutputstyle() {
    return (String)getAttributeInternal(OUTPUTSTYLE);
  }

  /**
   * Sets <code>value</code> as attribute value for the attribute Outputstyle.
   * @param value value to set the  Outputstyle
   */
  public void setOutputstyle(String value) {
    setAttributeInternal(OUTPUTSTYLE, value);
  }

  /**
   * Gets the attribute value for the attribute Requiredstyle.
   * @return the Requiredstyle
   */
  public String getRequiredstyle() {
    return (String)getAttributeInternal(REQUIREDSTYLE);
  }

  /**
   * Sets <code>value</code> as attribute value for the attribute Requiredstyle.
   * @param value value to set the  Requiredstyle
   */
  public void setRequiredstyle(String value) {
    setAttributeInternal(REQUIREDSTYLE, value);
  }

  /**
   * Gets the attribute value for the attribute Saveoutput.
   * @return the Saveoutput
   */
  public String getSaveoutput() {
    return (String)getAttributeInternal(SAVEOUTPUT);
  }

  /**
   * Sets <code>value</code> as attribute value for the attribute Saveoutput.
   * @param value value to set the  Saveoutput
   */
  public void setSaveoutput(String value) {
    setAttributeInternal(SAVEOUTPUT, value);
  }

  /**
   * Gets the attribute value for the attribute Userprogramname.
   * @return the Userprogramname
   */
  public String getUserprogramname() {
    return (String)getAttributeInternal(USERPROGRAMNAME);
  }

  /**
   * Sets <code>value</code> as attribute value for the attribute Userprogramname.
   * @param value value to set the  Userprogramname
   */
  public void setUserprogramname(String value) {
    setAttributeInternal(USERPROGRAMNAME, value);
  }

  /**
   * Gets the attribute value for the attribute Hasargs.
   * @return the Hasargs
   */
  public String getHasargs() {
    return (String)getAttributeInternal(HASARGS);
  }

  /**
   * Sets <code>value</code> as attribute value for the attribute Hasargs.
   * @param value value to set the  Hasargs
   */
  public void setHasargs(String value) {
    setAttributeInternal(HASARGS, value);
  }

  /**
   * Gets the attribute value for the attribute Requestmode.
   * @return the Requestmode
   */
  public String getRequestmode() {
    return (String)getAttributeInternal(REQUESTMODE);
  }

  /**
   * Sets <code>value</code> as attribute value for the attribute Requestmode.
   * @param value value to set the  Requestmode
   */
  public void setRequestmode(String value) {
    setAttributeInternal(REQUESTMODE, value);
  }

  /**
   * Gets the attribute value for the attribute Requestid.
   * @return the Requestid
   */
  public String getRequestid() {
    return (String)getAttributeInternal(REQUESTID);
  }

  /**
   * Sets <code>value</code> as attribute value for the attribute Requestid.
   * @param value value to set the  Requestid
   */
  public void setRequestid(String value) {
    setAttributeInternal(REQUESTID, value);
  }

  /**
   * Gets the attribute value for the attribute Outputfiletype.
   * @return the Outputfiletype
   */
  public String getOutputfiletype() {
    return (String)getAttributeInternal(OUTPUTFILETYPE);
  }

  /**
   * Sets <code>value</code> as attribute value for the attribute Outputfiletype.
   * @param value value to set the  Outputfiletype
   */
  public void setOutputfiletype(String value) {
    setAttributeInternal(OUTPUTFILETYPE, value);
  }

  /**
   * Gets the attribute value for the attribute TemplateId.
   * @return the TemplateId
   */
  public String getTemplateId() {
    return (String)getAttributeInternal(TEMPLATEID);
  }

  /**
   * Sets <code>value</code> as attribute value for the attribute TemplateId.
   * @param value value to set the  TemplateId
   */
  public void setTemplateId(String value) {
    setAttributeInternal(TEMPLATEID, value);
  }

  /**
   * Gets the attribute value for the attribute TemplateName.
   * @return the TemplateName
   */
  public String getTemplateName() {
    return (String)getAttributeInternal(TEMPLATENAME);
  }

  /**
   * Sets <code>value</code> as attribute value for the attribute TemplateName.
   * @param value value to set the  TemplateName
   */
  public void setTemplateName(String value) {
    setAttributeInternal(TEMPLATENAME, value);
  }

  /**
   * Gets the attribute value for the attribute TemplateCode.
   * @return the TemplateCode
   */
  public String getTemplateCode() {
    return (String)getAttributeInternal(TEMPLATECODE);
  }

  /**
   * Sets <code>value</code> as attribute value for the attribute TemplateCode.
   * @param value value to set the  TemplateCode
   */
  public void setTemplateCode(String value) {
    setAttributeInternal(TEMPLATECODE, value);
  }

  /**
   * Gets the attribute value for the attribute ApplicationShortName.
   * @return the ApplicationShortName
   */
  public String getApplicationShortName() {
    return (String)getAttributeInternal(APPLICATIONSHORTNAME);
  }

  /**
   * Sets <code>value</code> as attribute value for the attribute ApplicationShortName.
   * @param value value to set the  ApplicationShortName
   */
  public void setApplicationShortName(String value) {
    setAttributeInternal(APPLICATIONSHORTNAME, value);
  }

  /**
   * Gets the attribute value for the attribute StageName.
   * @return the StageName
   */
  public String getStageName() {
    return (String)getAttributeInternal(STAGENAME);
  }

  /**
   * Sets <code>value</code> as attribute value for the attribute StageName.
   * @param value value to set the  StageName
   */
  public void setStageName(String value) {
    setAttributeInternal(STAGENAME, value);
  }

  /**
   * Gets the attribute value for the attribute Layout.
   * @return the Layout
   */
  public String getLayout() {
    return (String)getAttributeInternal(LAYOUT);
  }

  /**
   * Sets <code>value</code> as attribute value for the attribute Layout.
   * @param value value to set the  Layout
   */
  public void setLayout(String value) {
    setAttributeInternal(LAYOUT, value);
  }

  /**
   * getAttrInvokeAccessor: returns the attribute value through its accessor.
   * @param index the index identifying the attribute
   * @param attrDef the attribute
   * @return the attribute value
   * @throws Exception
   */
  protected Object getAttrInvokeAccessor(int index, AttributeDefImpl attrDef) throws Exception {
    // Index dispatch used when an attribute is read by index or name. Routing each case through
    // its typed getter means a change to a getter also changes what generic attribute reads
    // return.
    switch (index) {
    case PROGRAMNAME:
      return getProgramname();

    case APPLICATIONNAME:
      return getApplicationname();

    case DESCRIPTION:
      return getDescription();

    case APPLICATIONID:
      return getApplicationid();

    case PROGRAMID:
      return getProgramid();

    case PRINTER:
      return getPrinter();

    case OUTPUTSTYLE:
      return getOutputstyle();

    case REQUIREDSTYLE:
      return getRequiredstyle();

    case SAVEOUTPUT:
      return getSaveoutput();

    case USERPROGRAMNAME:
      return getUserprogramname();

    case HASARGS:
      return getHasargs();

    case REQUESTMODE:
      return getRequestmode();

    case REQUESTID:
      return getRequestid();

    case OUTPUTFILETYPE:
      return getOutputfiletype();

    case TEMPLATEID:
      return getTemplateId();

    case TEMPLATENAME:
      return getTemplateName();

    case TEMPLATECODE:
      return getTemplateCode();

    case APPLICATIONSHORTNAME:
      return getApplicationShortName();

    case STAGENAME:
      return getStageName();

    case LAYOUT:
      return getLayout();

    // From here the getters carry a _2 suffix. The case label, not the method name, is what ties
    // each one to its index.
    case REQUESTSETPROGRAMID:
      return getRequestSetProgramId_2();
      
    case NUMBEROFCOPIES:
        return getNumberOfCopies();

    case USERSTAGENAME:
            return getUserStageName();
    
    case REQUESTSETID:
     return getRequestsetid_2();
    
    case PARENTREQUESTID:
      return getParentrequestid_2();
    
    case TEMPLATEID1_1:
     return getTemplateId1_1();
  
    case APPLICATIONSHORTNAME1_1:
     return getApplicationShortName1_1();
   
   // Any index without a case here is resolved by the superclass.
   default:
      return super.getAttrInvokeAccessor(index, attrDef);
    }
  }

  /**
   * setAttrInvokeAccessor: sets the attribute value through its accessor.
   * @param index the index identifying the attribute
   * @param value the value to assign to the attribute
   * @param attrDef the attribute
   * @throws Exception
   */
  protected void setAttrInvokeAccessor(int index, Object value, AttributeDefImpl attrDef) throws Exception {
    // Every value is cast to String before storing, so a non-String value for a listed index fails
    // with ClassCastException and nothing is stored.
    switch (index) {
    case PROGRAMNAME:
      setProgramname((String)value);
      return;

    case APPLICATIONNAME:
      setApplicationname((String)value);
      return;

    case DESCRIPTION:
      setDescription((String)value);
      return;

    case APPLICATIONID:
      setApplicationid((String)value);
      return;

    case PROGRAMID:
      setProgramid((String)value);
      return;

    case PRINTER:
      setPrinter((String)value);
      return;

    case OUTPUTSTYLE:
      setOutputstyle((String)value);
      return;

    case REQUIREDSTYLE:
      setRequiredstyle((String)value);
      return;

    case SAVEOUTPUT:
      setSaveoutput((String)value);
      return;

    case USERPROGRAMNAME:
      setUserprogramname((String)value);
      return;

    case HASARGS:
      setHasargs((String)value);
      return;

    case REQUESTMODE:
      setRequestmode((String)value);
      return;

    case REQUESTID:
      setRequestid((String)value);
      return;

    case OUTPUTFILETYPE:
      setOutputfiletype((String)value);
      return;

    case TEMPLATEID:
      setTemplateId((String)value);
      return;

    case TEMPLATENAME:
      setTemplateName((String)value);
      return;

    case TEMPLATECODE:
      setTemplateCode((String)value);
      return;

    case APPLICATIONSHORTNAME:
      setApplicationShortName((String)value);
      return;

    case STAGENAME:
      setStageName((String)value);
      return;

    case LAYOUT:
      setLayout((String)value);
      return;
    
    case REQUESTSETPROGRAMID:
       setRequestSetProgramId((String)value);
       return;

    case NUMBEROFCOPIES:
        setNumberOfCopies((String) value);        
        return;

    case USERSTAGENAME:
          setUserStageName((String)value);
          return;   
    
    case REQUESTSETID:
          setRequestsetid((String)value);
          return;
          
    case PARENTREQUESTID:
        setParentrequestid((String)value);
        return;

    default:
      // Indexes without a case are left to the superclass to assign.
      super.setAttrInvokeAccessor(index, value, attrDef);
      return;
    }
  }
  
  /**
   * Gets the value of attr(REQUESTSETPROGRAMID).
   * @return attribute value
   */
  public String getRequestSetProgramId_2() {
    // Read side of REQUESTSETPROGRAMID. The matching setter is setRequestSetProgramId, without the
    // suffix.
    String rsProgId = null;
    rsProgId = (String)getAttributeInternal(REQUESTSETPROGRAMID);   
    return rsProgId;
  }

  /**
   * Sets the value of attr(REQUESTSETPROGRAMID).
   * @param rsProgID value to set
   */
  public void setRequestSetProgramId(String rsProgID) {
    setAttributeInternal(REQUESTSETPROGRAMID, rsProgID);
  } 
  /**
   * Gets the value of attr(NUMBEROFCOPIES).
   * @return attribute value
   */
  public String getNumberOfCopies() {
    String numOfCopies = null;
    // The copy count is kept as text; no numeric conversion happens on read.
    numOfCopies = (String)getAttributeInternal(NUMBEROFCOPIES);   
    return numOfCopies;
  }

  /**
   * Sets the value of attr(NUMBEROFCOPIES).
   * @param noCopies value to set
   */
  public void setNumberOfCopies(String noCopies) {
    // No check is made that the value is numeric, so any text is stored and returned as given.
    setAttributeInternal(NUMBEROFCOPIES, noCopies);
  }  
  
  /**
   * Gets the value of attr(USERSTAGENAME).
   * @return attribute value
   */
  public String getUserStageName()
  {
      String userStage = null;
      userStage = (String)getAttributeInternal(USERSTAGENAME);
      return userStage;
  }

  /**
   * Sets the value of attr(USERSTAGENAME).
   * @param userStage value to set
   */
  
  public void setUserStageName(String userStage)
  {
     // Write side of USERSTAGENAME, paired with getUserStageName.
     setAttributeInternal(USERSTAGENAME, userStage);   
  }

  /**
 * Set the value for REQUESTSETID
 * @param requestsetid
 */
  public void setRequestsetid(String requestsetid) {
    // Write side of REQUESTSETID. The read side is getRequestsetid_2.
    setAttributeInternal(REQUESTSETID, requestsetid);
  }

/**
 * Gets the value for REQUESTSETID
 * @return attribute value
 */
public String getRequestsetid_2() {
    return (String)getAttributeInternal(REQUESTSETID);
}

  public String getTemplateId1() {
    return (String)getAttributeInternal(TEMPLATEID1);
 }

 public void setTemplateId1(String value) {
      setAttributeInternal(TEMPLATEID1, value);
 }
 
 public String getApplicationShortName1() {
     return (String)getAttributeInternal(APPLICATIONSHORTNAME1);
 }

 public void setApplicationShortName1(String value) {
      setAttributeInternal(APPLICATIONSHORTNAME1, value);
 }

/*
 * Fetches the value for attr 24
 */
public String getParentrequestid_2() {
    return (String)getAttributeInternal(PARENTREQUESTID);
}

  /*
   * Sets the value for attr 24
   */
  public void setParentrequestid(String value) {
    setAttributeInternal(PARENTREQUESTID, value);
  }

/*
 * Fetches the value for attr 25
 */
public String getTemplateId1_1() {
    return (String)getAttributeInternal(TEMPLATEID1_1);
}

  /*
   * Sets the value for attr 25
   */
  public void setTemplateId1_1(String value) {
    setAttributeInternal(TEMPLATEID1_1, value);
  }

/*
 * Fetches the value for attr 26
 */
public String getApplicationShortName1_1() {
    return (String)getAttributeInternal(APPLICATIONSHORTNAME1_1);
}

  /*
   * Sets the value for attr 26
   */
  public void setApplicationShortName1_1(String value) {
    setAttributeInternal(APPLICATIONSHORTNAME1_1, value);
  }
}
