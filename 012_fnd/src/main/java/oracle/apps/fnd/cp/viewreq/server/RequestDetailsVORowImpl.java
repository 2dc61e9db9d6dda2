package oracle.apps.fnd.cp.viewreq.server;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.server.OAApplicationModuleImpl;
import oracle.apps.fnd.framework.server.OADBTransaction;
import oracle.apps.fnd.framework.server.OADBTransactionImpl;
import oracle.apps.fnd.framework.server.OAExceptionUtils;
import oracle.apps.fnd.framework.server.OAViewRowImpl;
import oracle.jbo.domain.Date;
import oracle.jbo.server.AttributeDefImpl;

/**
 * Row class for the request details view object. Every attribute lives in a framework slot
 * addressed by the int constants below. The typed getters and setters wrap getAttributeInternal
 * and setAttributeInternal, and the two InvokeAccessor methods route generic index-based access
 * through those typed methods. Only getSaveFileDesc computes its value; every other accessor reads
 * or writes its slot as it stands.
 */
public class RequestDetailsVORowImpl extends OAViewRowImpl 
{

  /**
   * Each constant is the attribute's position in this row. getAttributeInternal and
   * setAttributeInternal are called with these numbers, and both accessor switches dispatch on
   * them. Positions run from 0 to 133 without gaps. Renumbering or reordering one constant moves
   * every accessor that uses it onto a different slot.
   */
  protected static final int USERCONCURRENTPROGRAMNAME = 0;
  protected static final int PROGRAM = 1;
  protected static final int PROGRAMSHORTNAME = 2;
  protected static final int APPLICATIONSHORTNAME = 3;
  protected static final int REQUESTEDSTARTDATE = 4;
  protected static final int REQUESTID = 5;
  protected static final int SCHEDULEINFO = 6;
  protected static final int USERPHASE = 7;
  protected static final int USERSTATUS = 8;
  protected static final int USERPRINTSTYLE = 9;
  protected static final int SAVEOUTPUTFLAG = 10;
  protected static final int NUMBEROFARGUMENTS = 11;
  /**
   * ATTRIBUTE1 to ATTRIBUTE100 form a run of 100 String slots at positions 12 to 111, so
   * ATTRIBUTEn sits at n + 11. For example, ATTRIBUTE1 is 12, ATTRIBUTE50 is 61 and ATTRIBUTE100
   * is 111.
   */
  protected static final int ATTRIBUTE1 = 12;
  protected static final int ATTRIBUTE2 = 13;
  protected static final int ATTRIBUTE3 = 14;
  protected static final int ATTRIBUTE4 = 15;
  protected static final int ATTRIBUTE5 = 16;
  protected static final int ATTRIBUTE6 = 17;
  protected static final int ATTRIBUTE7 = 18;
  protected static final int ATTRIBUTE8 = 19;
  protected static final int ATTRIBUTE9 = 20;
  protected static final int ATTRIBUTE10 = 21;
  protected static final int ATTRIBUTE11 = 22;
  protected static final int ATTRIBUTE12 = 23;
  protected static final int ATTRIBUTE13 = 24;
  protected static final int ATTRIBUTE14 = 25;
  protected static final int ATTRIBUTE15 = 26;
  protected static final int ATTRIBUTE16 = 27;
  protected static final int ATTRIBUTE17 = 28;
  protected static final int ATTRIBUTE18 = 29;
  protected static final int ATTRIBUTE19 = 30;
  protected static final int ATTRIBUTE20 = 31;
  protected static final int ATTRIBUTE21 = 32;
  protected static final int ATTRIBUTE22 = 33;
  protected static final int ATTRIBUTE23 = 34;
  protected static final int ATTRIBUTE24 = 35;
  protected static final int ATTRIBUTE25 = 36;
  protected static final int ATTRIBUTE26 = 37;
  protected static final int ATTRIBUTE27 = 38;
  protected static final int ATTRIBUTE28 = 39;
  protected static final int ATTRIBUTE29 = 40;
  protected static final int ATTRIBUTE30 = 41;
  protected static final int ATTRIBUTE31 = 42;
  protected static final int ATTRIBUTE32 = 43;
  protected static final int ATTRIBUTE33 = 44;
  protected static final int ATTRIBUTE34 = 45;
  protected static final int ATTRIBUTE35 = 46;
  protected static final int ATTRIBUTE36 = 47;
  protected static final int ATTRIBUTE37 = 48;
  protected static final int ATTRIBUTE38 = 49;
  protected static final int ATTRIBUTE39 = 50;
  protected static final int ATTRIBUTE40 = 51;
  protected static final int ATTRIBUTE41 = 52;
  protected static final int ATTRIBUTE42 = 53;
  protected static final int ATTRIBUTE43 = 54;
  protected static final int ATTRIBUTE44 = 55;
  protected static final int ATTRIBUTE45 = 56;
  protected static final int ATTRIBUTE46 = 57;
  protected static final int ATTRIBUTE47 = 58;
  protected static final int ATTRIBUTE48 = 59;
  protected static final int ATTRIBUTE49 = 60;
  protected static final int ATTRIBUTE50 = 61;
  protected static final int ATTRIBUTE51 = 62;
  protected static final int ATTRIBUTE52 = 63;
  protected static final int ATTRIBUTE53 = 64;
  protected static final int ATTRIBUTE54 = 65;
  protected static final int ATTRIBUTE55 = 66;
  protected static final int ATTRIBUTE56 = 67;
  protected static final int ATTRIBUTE57 = 68;
  protected static final int ATTRIBUTE58 = 69;
  protected static final int ATTRIBUTE59 = 70;
  protected static final int ATTRIBUTE60 = 71;
  protected static final int ATTRIBUTE61 = 72;
  protected static final int ATTRIBUTE62 = 73;
  protected static final int ATTRIBUTE63 = 74;
  protected static final int ATTRIBUTE64 = 75;
  protected static final int ATTRIBUTE65 = 76;
  protected static final int ATTRIBUTE66 = 77;
  protected static final int ATTRIBUTE67 = 78;
  protected static final int ATTRIBUTE68 = 79;
  protected static final int ATTRIBUTE69 = 80;
  protected static final int ATTRIBUTE70 = 81;
  protected static final int ATTRIBUTE71 = 82;
  protected static final int ATTRIBUTE72 = 83;
  protected static final int ATTRIBUTE73 = 84;
  protected static final int ATTRIBUTE74 = 85;
  protected static final int ATTRIBUTE75 = 86;
  protected static final int ATTRIBUTE76 = 87;
  protected static final int ATTRIBUTE77 = 88;
  protected static final int ATTRIBUTE78 = 89;
  protected static final int ATTRIBUTE79 = 90;
  protected static final int ATTRIBUTE80 = 91;
  protected static final int ATTRIBUTE81 = 92;
  protected static final int ATTRIBUTE82 = 93;
  protected static final int ATTRIBUTE83 = 94;
  protected static final int ATTRIBUTE84 = 95;
  protected static final int ATTRIBUTE85 = 96;
  protected static final int ATTRIBUTE86 = 97;
  protected static final int ATTRIBUTE87 = 98;
  protected static final int ATTRIBUTE88 = 99;
  protected static final int ATTRIBUTE89 = 100;
  protected static final int ATTRIBUTE90 = 101;
  protected static final int ATTRIBUTE91 = 102;
  protected static final int ATTRIBUTE92 = 103;
  protected static final int ATTRIBUTE93 = 104;
  protected static final int ATTRIBUTE94 = 105;
  protected static final int ATTRIBUTE95 = 106;
  protected static final int ATTRIBUTE96 = 107;
  protected static final int ATTRIBUTE97 = 108;
  protected static final int ATTRIBUTE98 = 109;
  protected static final int ATTRIBUTE99 = 110;
  protected static final int ATTRIBUTE100 = 111;
  /**
   * HASARGS follows directly at 112, one past ATTRIBUTE100. The named attributes after it continue
   * the count up to REQUESTTYPE at 133.
   */
  protected static final int HASARGS = 112;
  protected static final int REQELAPSEDTIME = 113;
  protected static final int ARGUMENTTEXT = 114;
  protected static final int DIAGNOSTICS = 115;
  protected static final int RECIPIENTS = 116;
  protected static final int PHASECODE = 117;
  protected static final int STATUSCODE = 118;
  protected static final int HOLDFLAG = 119;
  protected static final int STRUCTURECOLUMN = 120;
  protected static final int DESCRIPTION = 121;
  protected static final int REQUESTEDBY = 122;
  protected static final int RESPONSIBILITYID = 123;
  protected static final int RESPONSIBILITYAPPLICATIONID = 124;
  protected static final int SAVEFILEDESC = 125;
  protected static final int PARAMETERTEXT = 126;
  protected static final int FILENAME = 127;
  protected static final int NODENAME = 128;
  /**
   * OUTPUTFILESIZE sits at 129, between NODENAME and ACTUALCOMPLETIONDATE, while its accessors are
   * declared after getActualCompletionDate. The number here decides the slot, not the order in
   * which the methods appear.
   */
  protected static final int OUTPUTFILESIZE = 129;
  protected static final int ACTUALCOMPLETIONDATE = 130;
  /**
   * ORGANIZATIONID is typed String in its accessors, while REQUESTID, REQUESTEDBY and
   * RESPONSIBILITYID are oracle.jbo.domain.Number. A Number passed through setAttrInvokeAccessor
   * for this index throws ClassCastException.
   */
  protected static final int ORGANIZATIONID = 131;
  protected static final int ORGANIZATIONNAME = 132;
  protected static final int REQUESTTYPE = 133;

  public RequestDetailsVORowImpl()
  {
  }

  /**
   *
   * Gets UserConcurrentProgramName attribute
   */
  public String getUserConcurrentProgramName()
  {
    return (String)getAttributeInternal(USERCONCURRENTPROGRAMNAME);
  }

  /**
   *
   * Sets <code>value</code> as attribute value for UserConcurrentProgramName
   */
  public void setUserConcurrentProgramName(String value)
  {
    setAttributeInternal(USERCONCURRENTPROGRAMNAME, value);
  }

  /**
   *
   * Gets Program attribute
   */
  public String getProgram()
  {
    return (String)getAttributeInternal(PROGRAM);
  }

  /**
   *
   * Sets <code>value</code> as attribute value for Program
   */
  public void setProgram(String value)
  {
    setAttributeInternal(PROGRAM, value);
  }

  /**
   *
   * Gets ProgramShortName attribute
   */
  public String getProgramShortName()
  {
    return (String)getAttributeInternal(PROGRAMSHORTNAME);
  }

  /**
   *
   * Sets <code>value</code> as attribute value for ProgramShortName
   */
  public void setProgramShortName(String value)
  {
    setAttributeInternal(PROGRAMSHORTNAME, value);
  }

  /**
   *
   * Gets ApplicationShortName attribute
   */
  public String getApplicationShortName()
  {
    return (String)getAttributeInternal(APPLICATIONSHORTNAME);
  }

  /**
   *
   * Sets <code>value</code> as attribute value for ApplicationShortName
   */
  public void setApplicationShortName(String value)
  {
    setAttributeInternal(APPLICATIONSHORTNAME, value);
  }

  /**
   *
   * Gets RequestedStartDate attribute
   */
  public Date getRequestedStartDate()
  {
    // Date is oracle.jbo.domain.Date from the imports, not java.util.Date. A null slot comes back
    // as null.
    return (Date)getAttributeInternal(REQUESTEDSTARTDATE);
  }

  /**
   *
   * Sets <code>value</code> as attribute value for RequestedStartDate
   */
  public void setRequestedStartDate(Date value)
  {
    setAttributeInternal(REQUESTEDSTARTDATE, value);
  }

  /**
   *
   * Gets RequestId attribute
   */
  public oracle.jbo.domain.Number getRequestId()
  {
    // RequestId is read as oracle.jbo.domain.Number. The qualified name is needed because an
    // unqualified Number in this file means java.lang.Number.
    return (oracle.jbo.domain.Number)getAttributeInternal(REQUESTID);
  }

  /**
   *
   * Sets <code>value</code> as attribute value for RequestId
   */
  public void setRequestId(oracle.jbo.domain.Number value)
  {
    setAttributeInternal(REQUESTID, value);
  }

  /**
   *
   * Gets Scheduleinfo attribute
   */
  public String getScheduleinfo()
  {
    return (String)getAttributeInternal(SCHEDULEINFO);
  }

  /**
   *
   * Sets <code>value</code> as attribute value for Scheduleinfo
   */
  public void setScheduleinfo(String value)
  {
    setAttributeInternal(SCHEDULEINFO, value);
  }

  /**
   *
   * Gets Userphase attribute
   */
  public String getUserphase()
  {
    return (String)getAttributeInternal(USERPHASE);
  }

  /**
   *
   * Sets <code>value</code> as attribute value for Userphase
   */
  public void setUserphase(String value)
  {
    setAttributeInternal(USERPHASE, value);
  }

  /**
   *
   * Gets Userstatus attribute
   */
  public String getUserstatus()
  {
    return (String)getAttributeInternal(USERSTATUS);
  }

  /**
   *
   * Sets <code>value</code> as attribute value for Userstatus
   */
  public void setUserstatus(String value)
  {
    setAttributeInternal(USERSTATUS, value);
  }

  /**
   *
   * Gets UserPrintStyle attribute
   */
  public String getUserPrintStyle()
  {
    return (String)getAttributeInternal(USERPRINTSTYLE);
  }

  /**
   *
   * Sets <code>value</code> as attribute value for UserPrintStyle
   */
  public void setUserPrintStyle(String value)
  {
    setAttributeInternal(USERPRINTSTYLE, value);
  }

  /**
   *
   * Gets SaveOutputFlag attribute
   */
  public String getSaveOutputFlag()
  {
    // Only the exact value "Y" makes getSaveFileDesc return the saved-files text. Any other value,
    // including null, gives the deleted-files text.
    return (String)getAttributeInternal(SAVEOUTPUTFLAG);
  }

  /**
   *
   * Sets <code>value</code> as attribute value for SaveOutputFlag
   */
  public void setSaveOutputFlag(String value)
  {
    // A new flag value shows in SaveFileDesc on that attribute's next read, because the
    // description is recomputed on every call rather than stored once.
    setAttributeInternal(SAVEOUTPUTFLAG, value);
  }

  /**
   *
   * Gets NumberOfArguments attribute
   */
  public oracle.jbo.domain.Number getNumberOfArguments()
  {
    // NumberOfArguments and HasArgs are separate slots. Nothing in this class keeps the count and
    // the flag consistent with each other.
    return (oracle.jbo.domain.Number)getAttributeInternal(NUMBEROFARGUMENTS);
  }

  /**
   *
   * Sets <code>value</code> as attribute value for NumberOfArguments
   */
  public void setNumberOfArguments(oracle.jbo.domain.Number value)
  {
    setAttributeInternal(NUMBEROFARGUMENTS, value);
  }

  /**
   *
   * Gets Attribute1 attribute
   */
  public String getAttribute1()
  {
    return (String)getAttributeInternal(ATTRIBUTE1);
  }

  /**
   *
   * Sets <code>value</code> as attribute value for Attribute1
   */
  public void setAttribute1(String value)
  {
    // Attribute1 to Attribute100 accept any String. This class applies no length, format or null
    // check to them.
    setAttributeInternal(ATTRIBUTE1, value);
  }

  /**
   *
   * Gets Attribute2 attribute
   */
  public String getAttribute2()
  {
    return (String)getAttributeInternal(ATTRIBUTE2);
  }

  /**
   *
   * Sets <code>value</code> as attribute value for Attribute2
   */
  public void setAttribute2(String value)
  {
    setAttributeInternal(ATTRIBUTE2, value);
  }

  /**
   *
   * Gets Attribute3 attribute
   */
  public String getAttribute3()
  {
    return (String)getAttributeInternal(ATTRIBUTE3);
  }

  /**
   *
   * Sets <code>value</code> as attribute value for Attribute3
   */
  public void setAttribute3(String value)
  {
    setAttributeInternal(ATTRIBUTE3, value);
  }

  /**
   *
   * Gets Attribute4 attribute
   */
  public String getAttribute4()
  {
    return (String)getAttributeInternal(ATTRIBUTE4);
  }

  /**
   *
   * Sets <code>value</code> as attribute value for Attribute4
   */
  public void setAttribute4(String value)
  {
    setAttributeInternal(ATTRIBUTE4, value);
  }

  /**
   *
   * Gets Attribute5 attribute
   */
  public String getAttribute5()
  {
    return (String)getAttributeInternal(ATTRIBUTE5);
  }

  /**
   *
   * Sets <code>value</code> as attribute value for Attribute5
   */
  public void setAttribute5(String value)
  {
    setAttributeInternal(ATTRIBUTE5, value);
  }

  /**
   *
   * Gets Attribute6 attribute
   */
  public String getAttribute6()
  {
    return (String)getAttributeInternal(ATTRIBUTE6);
  }

  /**
   *
   * Sets <code>value</code> as attribute value for Attribute6
   */
  public void setAttribute6(String value)
  {
    setAttributeInternal(ATTRIBUTE6, value);
  }

  /**
   *
   * Gets Attribute7 attribute
   */
  public String getAttribute7()
  {
    return (String)getAttributeInternal(ATTRIBUTE7);
  }

  /**
   *
   * Sets <code>value</code> as attribute value for Attribute7
   */
  public void setAttribute7(String value)
  {
    setAttributeInternal(ATTRIBUTE7, value);
  }

  /**
   *
   * Gets Attribute8 attribute
   */
  public String getAttribute8()
  {
    return (String)getAttributeInternal(ATTRIBUTE8);
  }

  /**
   *
   * Sets <code>value</code> as attribute value for Attribute8
   */
  public void setAttribute8(String value)
  {
    setAttributeInternal(ATTRIBUTE8, value);
  }

  /**
   *
   * Gets Attribute9 attribute
   */
  public String getAttribute9()
  {
    return (String)getAttributeInternal(ATTRIBUTE9);
  }

  /**
   *
   * Sets <code>value</code> as attribute value for Attribute9
   */
  public void setAttribute9(String value)
  {
    setAttributeInternal(ATTRIBUTE9, value);
  }

  /**
   *
   * Gets Attribute10 attribute
   */
  public String getAttribute10()
  {
    return (String)getAttributeInternal(ATTRIBUTE10);
  }

  /**
   *
   * Sets <code>value</code> as attribute value for Attribute10
   */
  public void setAttribute10(String value)
  {
    setAttributeInternal(ATTRIBUTE10, value);
  }

  /**
   *
   * Gets Attribute11 attribute
   */
  public String getAttribute11()
  {
    return (String)getAttributeInternal(ATTRIBUTE11);
  }

  /**
   *
   * Sets <code>value</code> as attribute value for Attribute11
   */
  public void setAttribute11(String value)
  {
    setAttributeInternal(ATTRIBUTE11, value);
  }

  /**
   *
   * Gets Attribute12 attribute
   */
  public String getAttribute12()
  {
    return (String)getAttributeInternal(ATTRIBUTE12);
  }

  /**
   *
   * Sets <code>value</code> as attribute value for Attribute12
   */
  public void setAttribute12(String value)
  {
    setAttributeInternal(ATTRIBUTE12, value);
  }

  /**
   *
   * Gets Attribute13 attribute
   */
  public String getAttribute13()
  {
    return (String)getAttributeInternal(ATTRIBUTE13);
  }

  /**
   *
   * Sets <code>value</code> as attribute value for Attribute13
   */
  public void setAttribute13(String value)
  {
    setAttributeInternal(ATTRIBUTE13, value);
  }

  /**
   *
   * Gets Attribute14 attribute
   */
  public String getAttribute14()
  {
    return (String)getAttributeInternal(ATTRIBUTE14);
  }

  /**
   *
   * Sets <code>value</code> as attribute value for Attribute14
   */
  public void setAttribute14(String value)
  {
    setAttributeInternal(ATTRIBUTE14, value);
  }

  /**
   *
   * Gets Attribute15 attribute
   */
  public String getAttribute15()
  {
    return (String)getAttributeInternal(ATTRIBUTE15);
  }

  /**
   *
   * Sets <code>value</code> as attribute value for Attribute15
   */
  public void setAttribute15(String value)
  {
    setAttributeInternal(ATTRIBUTE15, value);
  }

  /**
   *
   * Gets Attribute16 attribute
   */
  public String getAttribute16()
  {
    return (String)getAttributeInternal(ATTRIBUTE16);
  }

  /**
   *
   * Sets <code>value</code> as attribute value for Attribute16
   */
  public void setAttribute16(String value)
  {
    setAttributeInternal(ATTRIBUTE16, value);
  }

  /**
   *
   * Gets Attribute17 attribute
   */
  public String getAttribute17()
  {
    return (String)getAttributeInternal(ATTRIBUTE17);
  }

  /**
   *
   * Sets <code>value</code> as attribute value for Attribute17
   */
  public void setAttribute17(String value)
  {
    setAttributeInternal(ATTRIBUTE17, value);
  }

  /**
   *
   * Gets Attribute18 attribute
   */
  public String getAttribute18()
  {
    return (String)getAttributeInternal(ATTRIBUTE18);
  }

  /**
   *
   * Sets <code>value</code> as attribute value for Attribute18
   */
  public void setAttribute18(String value)
  {
    setAttributeInternal(ATTRIBUTE18, value);
  }

  /**
   *
   * Gets Attribute19 attribute
   */
  public String getAttribute19()
  {
    return (String)getAttributeInternal(ATTRIBUTE19);
  }

  /**
   *
   * Sets <code>value</code> as attribute value for Attribute19
   */
  public void setAttribute19(String value)
  {
    setAttributeInternal(ATTRIBUTE19, value);
  }

  /**
   *
   * Gets Attribute20 attribute
   */
  public String getAttribute20()
  {
    return (String)getAttributeInternal(ATTRIBUTE20);
  }

  /**
   *
   * Sets <code>value</code> as attribute value for Attribute20
   */
  public void setAttribute20(String value)
  {
    setAttributeInternal(ATTRIBUTE20, value);
  }

  /**
   *
   * Gets Attribute21 attribute
   */
  public String getAttribute21()
  {
    return (String)getAttributeInternal(ATTRIBUTE21);
  }

  /**
   *
   * Sets <code>value</code> as attribute value for Attribute21
   */
  public void setAttribute21(String value)
  {
    setAttributeInternal(ATTRIBUTE21, value);
  }

  /**
   *
   * Gets Attribute22 attribute
   */
  public String getAttribute22()
  {
    return (String)getAttributeInternal(ATTRIBUTE22);
  }

  /**
   *
   * Sets <code>value</code> as attribute value for Attribute22
   */
  public void setAttribute22(String value)
  {
    setAttributeInternal(ATTRIBUTE22, value);
  }

  /**
   *
   * Gets Attribute23 attribute
   */
  public String getAttribute23()
  {
    return (String)getAttributeInternal(ATTRIBUTE23);
  }

  /**
   *
   * Sets <code>value</code> as attribute value for Attribute23
   */
  public void setAttribute23(String value)
  {
    setAttributeInternal(ATTRIBUTE23, value);
  }

  /**
   *
   * Gets Attribute24 attribute
   */
  public String getAttribute24()
  {
    return (String)getAttributeInternal(ATTRIBUTE24);
  }

  /**
   *
   * Sets <code>value</code> as attribute value for Attribute24
   */
  public void setAttribute24(String value)
  {
    setAttributeInternal(ATTRIBUTE24, value);
  }

  /**
   *
   * Gets Attribute25 attribute
   */
  public String getAttribute25()
  {
    return (String)getAttributeInternal(ATTRIBUTE25);
  }

  /**
   *
   * Sets <code>value</code> as attribute value for Attribute25
   */
  public void setAttribute25(String value)
  {
    setAttributeInternal(ATTRIBUTE25, value);
  }

  /**
   *
   * Gets Attribute26 attribute
   */
  public String getAttribute26()
  {
    return (String)getAttributeInternal(ATTRIBUTE26);
  }

  /**
   *
   * Sets <code>value</code> as attribute value for Attribute26
   */
  public void setAttribute26(String value)
  {
    setAttributeInternal(ATTRIBUTE26, value);
  }

  /**
   *
   * Gets Attribute27 attribute
   */
  public String getAttribute27()
  {
    return (String)getAttributeInternal(ATTRIBUTE27);
  }

  /**
   *
   * Sets <code>value</code> as attribute value for Attribute27
   */
  public void setAttribute27(String value)
  {
    setAttributeInternal(ATTRIBUTE27, value);
  }

  /**
   *
   * Gets Attribute28 attribute
   */
  public String getAttribute28()
  {
    return (String)getAttributeInternal(ATTRIBUTE28);
  }

  /**
   *
   * Sets <code>value</code> as attribute value for Attribute28
   */
  public void setAttribute28(String value)
  {
    setAttributeInternal(ATTRIBUTE28, value);
  }

  /**
   *
   * Gets Attribute29 attribute
   */
  public String getAttribute29()
  {
    return (String)getAttributeInternal(ATTRIBUTE29);
  }

  /**
   *
   * Sets <code>value</code> as attribute value for Attribute29
   */
  public void setAttribute29(String value)
  {
    setAttributeInternal(ATTRIBUTE29, value);
  }

  /**
   *
   * Gets Attribute30 attribute
   */
  public String getAttribute30()
  {
    return (String)getAttributeInternal(ATTRIBUTE30);
  }

  /**
   *
   * Sets <code>value</code> as attribute value for Attribute30
   */
  public void setAttribute30(String value)
  {
    setAttributeInternal(ATTRIBUTE30, value);
  }

  /**
   *
   * Gets Attribute31 attribute
   */
  public String getAttribute31()
  {
    return (String)getAttributeInternal(ATTRIBUTE31);
  }

  /**
   *
   * Sets <code>value</code> as attribute value for Attribute31
   */
  public void setAttribute31(String value)
  {
    setAttributeInternal(ATTRIBUTE31, value);
  }

  /**
   *
   * Gets Attribute32 attribute
   */
  public String getAttribute32()
  {
    return (String)getAttributeInternal(ATTRIBUTE32);
  }

  /**
   *
   * Sets <code>value</code> as attribute value for Attribute32
   */
  public void setAttribute32(String value)
  {
    setAttributeInternal(ATTRIBUTE32, value);
  }

  /**
   *
   * Gets Attribute33 attribute
   */
  public String getAttribute33()
  {
    return (String)getAttributeInternal(ATTRIBUTE33);
  }

  /**
   *
   * Sets <code>value</code> as attribute value for Attribute33
   */
  public void setAttribute33(String value)
  {
    setAttributeInternal(ATTRIBUTE33, value);
  }

  /**
   *
   * Gets Attribute34 attribute
   */
  public String getAttribute34()
  {
    return (String)getAttributeInternal(ATTRIBUTE34);
  }

  /**
   *
   * Sets <code>value</code> as attribute value for Attribute34
   */
  public void setAttribute34(String value)
  {
    setAttributeInternal(ATTRIBUTE34, value);
  }

  /**
   *
   * Gets Attribute35 attribute
   */
  public String getAttribute35()
  {
    return (String)getAttributeInternal(ATTRIBUTE35);
  }

  /**
   *
   * Sets <code>value</code> as attribute value for Attribute35
   */
  public void setAttribute35(String value)
  {
    setAttributeInternal(ATTRIBUTE35, value);
  }

  /**
   *
   * Gets Attribute36 attribute
   */
  public String getAttribute36()
  {
    return (String)getAttributeInternal(ATTRIBUTE36);
  }

  /**
   *
   * Sets <code>value</code> as attribute value for Attribute36
   */
  public void setAttribute36(String value)
  {
    setAttributeInternal(ATTRIBUTE36, value);
  }

  /**
   *
   * Gets Attribute37 attribute
   */
  public String getAttribute37()
  {
    return (String)getAttributeInternal(ATTRIBUTE37);
  }

  /**
   *
   * Sets <code>value</code> as attribute value for Attribute37
   */
  public void setAttribute37(String value)
  {
    setAttributeInternal(ATTRIBUTE37, value);
  }

  /**
   *
   * Gets Attribute38 attribute
   */
  public String getAttribute38()
  {
    return (String)getAttributeInternal(ATTRIBUTE38);
  }

  /**
   *
   * Sets <code>value</code> as attribute value for Attribute38
   */
  public void setAttribute38(String value)
  {
    setAttributeInternal(ATTRIBUTE38, value);
  }

  /**
   *
   * Gets Attribute39 attribute
   */
  public String getAttribute39()
  {
    return (String)getAttributeInternal(ATTRIBUTE39);
  }

  /**
   *
   * Sets <code>value</code> as attribute value for Attribute39
   */
  public void setAttribute39(String value)
  {
    setAttributeInternal(ATTRIBUTE39, value);
  }

  /**
   *
   * Gets Attribute40 attribute
   */
  public String getAttribute40()
  {
    return (String)getAttributeInternal(ATTRIBUTE40);
  }

  /**
   *
   * Sets <code>value</code> as attribute value for Attribute40
   */
  public void setAttribute40(String value)
  {
    setAttributeInternal(ATTRIBUTE40, value);
  }

  /**
   *
   * Gets Attribute41 attribute
   */
  public String getAttribute41()
  {
    return (String)getAttributeInternal(ATTRIBUTE41);
  }

  /**
   *
   * Sets <code>value</code> as attribute value for Attribute41
   */
  public void setAttribute41(String value)
  {
    setAttributeInternal(ATTRIBUTE41, value);
  }

  /**
   *
   * Gets Attribute42 attribute
   */
  public String getAttribute42()
  {
    return (String)getAttributeInternal(ATTRIBUTE42);
  }

  /**
   *
   * Sets <code>value</code> as attribute value for Attribute42
   */
  public void setAttribute42(String value)
  {
    setAttributeInternal(ATTRIBUTE42, value);
  }

  /**
   *
   * Gets Attribute43 attribute
   */
  public String getAttribute43()
  {
    return (String)getAttributeInternal(ATTRIBUTE43);
  }

  /**
   *
   * Sets <code>value</code> as attribute value for Attribute43
   */
  public void setAttribute43(String value)
  {
    setAttributeInternal(ATTRIBUTE43, value);
  }

  /**
   *
   * Gets Attribute44 attribute
   */
  public String getAttribute44()
  {
    return (String)getAttributeInternal(ATTRIBUTE44);
  }

  /**
   *
   * Sets <code>value</code> as attribute value for Attribute44
   */
  public void setAttribute44(String value)
  {
    setAttributeInternal(ATTRIBUTE44, value);
  }

  /**
   *
   * Gets Attribute45 attribute
   */
  public String getAttribute45()
  {
    return (String)getAttributeInternal(ATTRIBUTE45);
  }

  /**
   *
   * Sets <code>value</code> as attribute value for Attribute45
   */
  public void setAttribute45(String value)
  {
    setAttributeInternal(ATTRIBUTE45, value);
  }

  /**
   *
   * Gets Attribute46 attribute
   */
  public String getAttribute46()
  {
    return (String)getAttributeInternal(ATTRIBUTE46);
  }

  /**
   *
   * Sets <code>value</code> as attribute value for Attribute46
   */
  public void setAttribute46(String value)
  {
    setAttributeInternal(ATTRIBUTE46, value);
  }

  /**
   *
   * Gets Attribute47 attribute
   */
  public String getAttribute47()
  {
    return (String)getAttributeInternal(ATTRIBUTE47);
  }

  /**
   *
   * Sets <code>value</code> as attribute value for Attribute47
   */
  public void setAttribute47(String value)
  {
    setAttributeInternal(ATTRIBUTE47, value);
  }

  /**
   *
   * Gets Attribute48 attribute
   */
  public String getAttribute48()
  {
    return (String)getAttributeInternal(ATTRIBUTE48);
  }

  /**
   *
   * Sets <code>value</code> as attribute value for Attribute48
   */
  public void setAttribute48(String value)
  {
    setAttributeInternal(ATTRIBUTE48, value);
  }

  /**
   *
   * Gets Attribute49 attribute
   */
  public String getAttribute49()
  {
    return (String)getAttributeInternal(ATTRIBUTE49);
  }

  /**
   *
   * Sets <code>value</code> as attribute value for Attribute49
   */
  public void setAttribute49(String value)
  {
    setAttributeInternal(ATTRIBUTE49, value);
  }

  /**
   *
   * Gets Attribute50 attribute
   */
  public String getAttribute50()
  {
    return (String)getAttributeInternal(ATTRIBUTE50);
  }

  /**
   *
   * Sets <code>value</code> as attribute value for Attribute50
   */
  public void setAttribute50(String value)
  {
    setAttributeInternal(ATTRIBUTE50, value);
  }

  /**
   *
   * Gets Attribute51 attribute
   */
  public String getAttribute51()
  {
    return (String)getAttributeInternal(ATTRIBUTE51);
  }

  /**
   *
   * Sets <code>value</code> as attribute value for Attribute51
   */
  public void setAttribute51(String value)
  {
    setAttributeInternal(ATTRIBUTE51, value);
  }

  /**
   *
   * Gets Attribute52 attribute
   */
  public String getAttribute52()
  {
    return (String)getAttributeInternal(ATTRIBUTE52);
  }

  /**
   *
   * Sets <code>value</code> as attribute value for Attribute52
   */
  public void setAttribute52(String value)
  {
    setAttributeInternal(ATTRIBUTE52, value);
  }

  /**
   *
   * Gets Attribute53 attribute
   */
  public String getAttribute53()
  {
    return (String)getAttributeInternal(ATTRIBUTE53);
  }

  /**
   *
   * Sets <code>value</code> as attribute value for Attribute53
   */
  public void setAttribute53(String value)
  {
    setAttributeInternal(ATTRIBUTE53, value);
  }

  /**
   *
   * Gets Attribute54 attribute
   */
  public String getAttribute54()
  {
    return (String)getAttributeInternal(ATTRIBUTE54);
  }

  /**
   *
   * Sets <code>value</code> as attribute value for Attribute54
   */
  public void setAttribute54(String value)
  {
    setAttributeInternal(ATTRIBUTE54, value);
  }

  /**
   *
   * Gets Attribute55 attribute
   */
  public String getAttribute55()
  {
    return (String)getAttributeInternal(ATTRIBUTE55);
  }

  /**
   *
   * Sets <code>value</code> as attribute value for Attribute55
   */
  public void setAttribute55(String value)
  {
    setAttributeInternal(ATTRIBUTE55, value);
  }

  /**
   *
   * Gets Attribute56 attribute
   */
  public String getAttribute56()
  {
    return (String)getAttributeInternal(ATTRIBUTE56);
  }

  /**
   *
   * Sets <code>value</code> as attribute value for Attribute56
   */
  public void setAttribute56(String value)
  {
    setAttributeInternal(ATTRIBUTE56, value);
  }

  /**
   *
   * Gets Attribute57 attribute
   */
  public String getAttribute57()
  {
    return (String)getAttributeInternal(ATTRIBUTE57);
  }

  /**
   *
   * Sets <code>value</code> as attribute value for Attribute57
   */
  public void setAttribute57(String value)
  {
    setAttributeInternal(ATTRIBUTE57, value);
  }

  /**
   *
   * Gets Attribute58 attribute
   */
  public String getAttribute58()
  {
    return (String)getAttributeInternal(ATTRIBUTE58);
  }

  /**
   *
   * Sets <code>value</code> as attribute value for Attribute58
   */
  public void setAttribute58(String value)
  {
    setAttributeInternal(ATTRIBUTE58, value);
  }

  /**
   *
   * Gets Attribute59 attribute
   */
  public String getAttribute59()
  {
    return (String)getAttributeInternal(ATTRIBUTE59);
  }

  /**
   *
   * Sets <code>value</code> as attribute value for Attribute59
   */
  public void setAttribute59(String value)
  {
    setAttributeInternal(ATTRIBUTE59, value);
  }

  /**
   *
   * Gets Attribute60 attribute
   */
  public String getAttribute60()
  {
    return (String)getAttributeInternal(ATTRIBUTE60);
  }

  /**
   *
   * Sets <code>value</code> as attribute value for Attribute60
   */
  public void setAttribute60(String value)
  {
    setAttributeInternal(ATTRIBUTE60, value);
  }

  /**
   *
   * Gets Attribute61 attribute
   */
  public String getAttribute61()
  {
    return (String)getAttributeInternal(ATTRIBUTE61);
  }

  /**
   *
   * Sets <code>value</code> as attribute value for Attribute61
   */
  public void setAttribute61(String value)
  {
    setAttributeInternal(ATTRIBUTE61, value);
  }

  /**
   *
   * Gets Attribute62 attribute
   */
  public String getAttribute62()
  {
    return (String)getAttributeInternal(ATTRIBUTE62);
  }

  /**
   *
   * Sets <code>value</code> as attribute value for Attribute62
   */
  public void setAttribute62(String value)
  {
    setAttributeInternal(ATTRIBUTE62, value);
  }

  /**
   *
   * Gets Attribute63 attribute
   */
  public String getAttribute63()
  {
    return (String)getAttributeInternal(ATTRIBUTE63);
  }

  /**
   *
   * Sets <code>value</code> as attribute value for Attribute63
   */
  public void setAttribute63(String value)
  {
    setAttributeInternal(ATTRIBUTE63, value);
  }

  /**
   *
   * Gets Attribute64 attribute
   */
  public String getAttribute64()
  {
    return (String)getAttributeInternal(ATTRIBUTE64);
  }

  /**
   *
   * Sets <code>value</code> as attribute value for Attribute64
   */
  public void setAttribute64(String value)
  {
    setAttributeInternal(ATTRIBUTE64, value);
  }

  /**
   *
   * Gets Attribute65 attribute
   */
  public String getAttribute65()
  {
    return (String)getAttributeInternal(ATTRIBUTE65);
  }

  /**
   *
   * Sets <code>value</code> as attribute value for Attribute65
   */
  public void setAttribute65(String value)
  {
    setAttributeInternal(ATTRIBUTE65, value);
  }

  /**
   *
   * Gets Attribute66 attribute
   */
  public String getAttribute66()
  {
    return (String)getAttributeInternal(ATTRIBUTE66);
  }

  /**
   *
   * Sets <code>value</code> as attribute value for Attribute66
   */
  public void setAttribute66(String value)
  {
    setAttributeInternal(ATTRIBUTE66, value);
  }

  /**
   *
   * Gets Attribute67 attribute
   */
  public String getAttribute67()
  {
    return (String)getAttributeInternal(ATTRIBUTE67);
  }

  /**
   *
   * Sets <code>value</code> as attribute value for Attribute67
   */
  public void setAttribute67(String value)
  {
    setAttributeInternal(ATTRIBUTE67, value);
  }

  /**
   *
   * Gets Attribute68 attribute
   */
  public String getAttribute68()
  {
    return (String)getAttributeInternal(ATTRIBUTE68);
  }

  /**
   *
   * Sets <code>value</code> as attribute value for Attribute68
   */
  public void setAttribute68(String value)
  {
    setAttributeInternal(ATTRIBUTE68, value);
  }

  /**
   *
   * Gets Attribute69 attribute
   */
  public String getAttribute69()
  {
    return (String)getAttributeInternal(ATTRIBUTE69);
  }

  /**
   *
   * Sets <code>value</code> as attribute value for Attribute69
   */
  public void setAttribute69(String value)
  {
    setAttributeInternal(ATTRIBUTE69, value);
  }

  /**
   *
   * Gets Attribute70 attribute
   */
  public String getAttribute70()
  {
    return (String)getAttributeInternal(ATTRIBUTE70);
  }

  /**
   *
   * Sets <code>value</code> as attribute value for Attribute70
   */
  public void setAttribute70(String value)
  {
    setAttributeInternal(ATTRIBUTE70, value);
  }

  /**
   *
   * Gets Attribute71 attribute
   */
  public String getAttribute71()
  {
    return (String)getAttributeInternal(ATTRIBUTE71);
  }

  /**
   *
   * Sets <code>value</code> as attribute value for Attribute71
   */
  public void setAttribute71(String value)
  {
    setAttributeInternal(ATTRIBUTE71, value);
  }

  /**
   *
   * Gets Attribute72 attribute
   */
  public String getAttribute72()
  {
    return (String)getAttributeInternal(ATTRIBUTE72);
  }

  /**
   *
   * Sets <code>value</code> as attribute value for Attribute72
   */
  public void setAttribute72(String value)
  {
    setAttributeInternal(ATTRIBUTE72, value);
  }

  /**
   *
   * Gets Attribute73 attribute
   */
  public String getAttribute73()
  {
    return (String)getAttributeInternal(ATTRIBUTE73);
  }

  /**
   *
   * Sets <code>value</code> as attribute value for Attribute73
   */
  public void setAttribute73(String value)
  {
    setAttributeInternal(ATTRIBUTE73, value);
  }

  /**
   *
   * Gets Attribute74 attribute
   */
  public String getAttribute74()
  {
    return (String)getAttributeInternal(ATTRIBUTE74);
  }

  /**
   *
   * Sets <code>value</code> as attribute value for Attribute74
   */
  public void setAttribute74(String value)
  {
    setAttributeInternal(ATTRIBUTE74, value);
  }

  /**
   *
   * Gets Attribute75 attribute
   */
  public String getAttribute75()
  {
    return (String)getAttributeInternal(ATTRIBUTE75);
  }

  /**
   *
   * Sets <code>value</code> as attribute value for Attribute75
   */
  public void setAttribute75(String value)
  {
    setAttributeInternal(ATTRIBUTE75, value);
  }

  /**
   *
   * Gets Attribute76 attribute
   */
  public String getAttribute76()
  {
    return (String)getAttributeInternal(ATTRIBUTE76);
  }

  /**
   *
   * Sets <code>value</code> as attribute value for Attribute76
   */
  public void setAttribute76(String value)
  {
    setAttributeInternal(ATTRIBUTE76, value);
  }

  /**
   *
   * Gets Attribute77 attribute
   */
  public String getAttribute77()
  {
    return (String)getAttributeInternal(ATTRIBUTE77);
  }

  /**
   *
   * Sets <code>value</code> as attribute value for Attribute77
   */
  public void setAttribute77(String value)
  {
    setAttributeInternal(ATTRIBUTE77, value);
  }

  /**
   *
   * Gets Attribute78 attribute
   */
  public String getAttribute78()
  {
    return (String)getAttributeInternal(ATTRIBUTE78);
  }

  /**
   *
   * Sets <code>value</code> as attribute value for Attribute78
   */
  public void setAttribute78(String value)
  {
    setAttributeInternal(ATTRIBUTE78, value);
  }

  /**
   *
   * Gets Attribute79 attribute
   */
  public String getAttribute79()
  {
    return (String)getAttributeInternal(ATTRIBUTE79);
  }

  /**
   *
   * Sets <code>value</code> as attribute value for Attribute79
   */
  public void setAttribute79(String value)
  {
    setAttributeInternal(ATTRIBUTE79, value);
  }

  /**
   *
   * Gets Attribute80 attribute
   */
  public String getAttribute80()
  {
    return (String)getAttributeInternal(ATTRIBUTE80);
  }

  /**
   *
   * Sets <code>value</code> as attribute value for Attribute80
   */
  public void setAttribute80(String value)
  {
    setAttributeInternal(ATTRIBUTE80, value);
  }

  /**
   *
   * Gets Attribute81 attribute
   */
  public String getAttribute81()
  {
    return (String)getAttributeInternal(ATTRIBUTE81);
  }

  /**
   *
   * Sets <code>value</code> as attribute value for Attribute81
   */
  public void setAttribute81(String value)
  {
    setAttributeInternal(ATTRIBUTE81, value);
  }

  /**
   *
   * Gets Attribute82 attribute
   */
  public String getAttribute82()
  {
    return (String)getAttributeInternal(ATTRIBUTE82);
  }

  /**
   *
   * Sets <code>value</code> as attribute value for Attribute82
   */
  public void setAttribute82(String value)
  {
    setAttributeInternal(ATTRIBUTE82, value);
  }

  /**
   *
   * Gets Attribute83 attribute
   */
  public String getAttribute83()
  {
    return (String)getAttributeInternal(ATTRIBUTE83);
  }

  /**
   *
   * Sets <code>value</code> as attribute value for Attribute83
   */
  public void setAttribute83(String value)
  {
    setAttributeInternal(ATTRIBUTE83, value);
  }

  /**
   *
   * Gets Attribute84 attribute
   */
  public String getAttribute84()
  {
    return (String)getAttributeInternal(ATTRIBUTE84);
  }

  /**
   *
   * Sets <code>value</code> as attribute value for Attribute84
   */
  public void setAttribute84(String value)
  {
    setAttributeInternal(ATTRIBUTE84, value);
  }

  /**
   *
   * Gets Attribute85 attribute
   */
  public String getAttribute85()
  {
    return (String)getAttributeInternal(ATTRIBUTE85);
  }

  /**
   *
   * Sets <code>value</code> as attribute value for Attribute85
   */
  public void setAttribute85(String value)
  {
    setAttributeInternal(ATTRIBUTE85, value);
  }

  /**
   *
   * Gets Attribute86 attribute
   */
  public String getAttribute86()
  {
    return (String)getAttributeInternal(ATTRIBUTE86);
  }

  /**
   *
   * Sets <code>value</code> as attribute value for Attribute86
   */
  public void setAttribute86(String value)
  {
    setAttributeInternal(ATTRIBUTE86, value);
  }

  /**
   *
   * Gets Attribute87 attribute
   */
  public String getAttribute87()
  {
    return (String)getAttributeInternal(ATTRIBUTE87);
  }

  /**
   *
   * Sets <code>value</code> as attribute value for Attribute87
   */
  public void setAttribute87(String value)
  {
    setAttributeInternal(ATTRIBUTE87, value);
  }

  /**
   *
   * Gets Attribute88 attribute
   */
  public String getAttribute88()
  {
    return (String)getAttributeInternal(ATTRIBUTE88);
  }

  /**
   *
   * Sets <code>value</code> as attribute value for Attribute88
   */
  public void setAttribute88(String value)
  {
    setAttributeInternal(ATTRIBUTE88, value);
  }

  /**
   *
   * Gets Attribute89 attribute
   */
  public String getAttribute89()
  {
    return (String)getAttributeInternal(ATTRIBUTE89);
  }

  /**
   *
   * Sets <code>value</code> as attribute value for Attribute89
   */
  public void setAttribute89(String value)
  {
    setAttributeInternal(ATTRIBUTE89, value);
  }

  /**
   *
   * Gets Attribute90 attribute
   */
  public String getAttribute90()
  {
    return (String)getAttributeInternal(ATTRIBUTE90);
  }

  /**
   *
   * Sets <code>value</code> as attribute value for Attribute90
   */
  public void setAttribute90(String value)
  {
    setAttributeInternal(ATTRIBUTE90, value);
  }

  /**
   *
   * Gets Attribute91 attribute
   */
  public String getAttribute91()
  {
    return (String)getAttributeInternal(ATTRIBUTE91);
  }

  /**
   *
   * Sets <code>value</code> as attribute value for Attribute91
   */
  public void setAttribute91(String value)
  {
    setAttributeInternal(ATTRIBUTE91, value);
  }

  /**
   *
   * Gets Attribute92 attribute
   */
  public String getAttribute92()
  {
    return (String)getAttributeInternal(ATTRIBUTE92);
  }

  /**
   *
   * Sets <code>value</code> as attribute value for Attribute92
   */
  public void setAttribute92(String value)
  {
    setAttributeInternal(ATTRIBUTE92, value);
  }

  /**
   *
   * Gets Attribute93 attribute
   */
  public String getAttribute93()
  {
    return (String)getAttributeInternal(ATTRIBUTE93);
  }

  /**
   *
   * Sets <code>value</code> as attribute value for Attribute93
   */
  public void setAttribute93(String value)
  {
    setAttributeInternal(ATTRIBUTE93, value);
  }

  /**
   *
   * Gets Attribute94 attribute
   */
  public String getAttribute94()
  {
    return (String)getAttributeInternal(ATTRIBUTE94);
  }

  /**
   *
   * Sets <code>value</code> as attribute value for Attribute94
   */
  public void setAttribute94(String value)
  {
    setAttributeInternal(ATTRIBUTE94, value);
  }

  /**
   *
   * Gets Attribute95 attribute
   */
  public String getAttribute95()
  {
    return (String)getAttributeInternal(ATTRIBUTE95);
  }

  /**
   *
   * Sets <code>value</code> as attribute value for Attribute95
   */
  public void setAttribute95(String value)
  {
    setAttributeInternal(ATTRIBUTE95, value);
  }

  /**
   *
   * Gets Attribute96 attribute
   */
  public String getAttribute96()
  {
    return (String)getAttributeInternal(ATTRIBUTE96);
  }

  /**
   *
   * Sets <code>value</code> as attribute value for Attribute96
   */
  public void setAttribute96(String value)
  {
    setAttributeInternal(ATTRIBUTE96, value);
  }

  /**
   *
   * Gets Attribute97 attribute
   */
  public String getAttribute97()
  {
    return (String)getAttributeInternal(ATTRIBUTE97);
  }

  /**
   *
   * Sets <code>value</code> as attribute value for Attribute97
   */
  public void setAttribute97(String value)
  {
    setAttributeInternal(ATTRIBUTE97, value);
  }

  /**
   *
   * Gets Attribute98 attribute
   */
  public String getAttribute98()
  {
    return (String)getAttributeInternal(ATTRIBUTE98);
  }

  /**
   *
   * Sets <code>value</code> as attribute value for Attribute98
   */
  public void setAttribute98(String value)
  {
    setAttributeInternal(ATTRIBUTE98, value);
  }

  /**
   *
   * Gets Attribute99 attribute
   */
  public String getAttribute99()
  {
    return (String)getAttributeInternal(ATTRIBUTE99);
  }

  /**
   *
   * Sets <code>value</code> as attribute value for Attribute99
   */
  public void setAttribute99(String value)
  {
    setAttributeInternal(ATTRIBUTE99, value);
  }

  /**
   *
   * Gets Attribute100 attribute
   */
  public String getAttribute100()
  {
    return (String)getAttributeInternal(ATTRIBUTE100);
  }

  /**
   *
   * Sets <code>value</code> as attribute value for Attribute100
   */
  public void setAttribute100(String value)
  {
    setAttributeInternal(ATTRIBUTE100, value);
  }

  /**
   *
   * Gets HasArgs attribute
   */
  public String getHasArgs()
  {
    // HasArgs is held as a String, not a boolean, so callers compare it as text.
    return (String)getAttributeInternal(HASARGS);
  }

  /**
   *
   * Sets <code>value</code> as attribute value for HasArgs
   */
  public void setHasArgs(String value)
  {
    setAttributeInternal(HASARGS, value);
  }

  /**
   *
   * Gets ReqElapsedTime attribute
   */
  public String getReqElapsedTime()
  {
    return (String)getAttributeInternal(REQELAPSEDTIME);
  }

  /**
   *
   * Sets <code>value</code> as attribute value for ReqElapsedTime
   */
  public void setReqElapsedTime(String value)
  {
    setAttributeInternal(REQELAPSEDTIME, value);
  }

  /**
   *
   * Gets ArgumentText attribute
   */
  public String getArgumentText()
  {
    return (String)getAttributeInternal(ARGUMENTTEXT);
  }

  /**
   *
   * Sets <code>value</code> as attribute value for ArgumentText
   */
  public void setArgumentText(String value)
  {
    setAttributeInternal(ARGUMENTTEXT, value);
  }

  /**
   *
   * Gets Diagnostics attribute
   */
  public String getDiagnostics()
  {
    return (String)getAttributeInternal(DIAGNOSTICS);
  }

  /**
   *
   * Sets <code>value</code> as attribute value for Diagnostics
   */
  public void setDiagnostics(String value)
  {
    setAttributeInternal(DIAGNOSTICS, value);
  }

  /**
   *
   * Gets Recipients attribute
   */
  public String getRecipients()
  {
    return (String)getAttributeInternal(RECIPIENTS);
  }

  /**
   *
   * Sets <code>value</code> as attribute value for Recipients
   */
  public void setRecipients(String value)
  {
    setAttributeInternal(RECIPIENTS, value);
  }

  /**
   *
   * Gets PhaseCode attribute
   */
  public String getPhaseCode()
  {
    // PhaseCode and StatusCode are stored apart from Userphase and Userstatus. This class derives
    // neither pair from the other, so each setter changes one slot only.
    return (String)getAttributeInternal(PHASECODE);
  }

  /**
   *
   * Sets <code>value</code> as attribute value for PhaseCode
   */
  public void setPhaseCode(String value)
  {
    setAttributeInternal(PHASECODE, value);
  }

  /**
   *
   * Gets StatusCode attribute
   */
  public String getStatusCode()
  {
    return (String)getAttributeInternal(STATUSCODE);
  }

  /**
   *
   * Sets <code>value</code> as attribute value for StatusCode
   */
  public void setStatusCode(String value)
  {
    setAttributeInternal(STATUSCODE, value);
  }

  /**
   *
   * Gets HoldFlag attribute
   */
  public String getHoldFlag()
  {
    return (String)getAttributeInternal(HOLDFLAG);
  }

  /**
   *
   * Sets <code>value</code> as attribute value for HoldFlag
   */
  public void setHoldFlag(String value)
  {
    setAttributeInternal(HOLDFLAG, value);
  }

  /**
   *
   * Gets StructureColumn attribute
   */
  public String getStructureColumn()
  {
    return (String)getAttributeInternal(STRUCTURECOLUMN);
  }

  /**
   *
   * Sets <code>value</code> as attribute value for StructureColumn
   */
  public void setStructureColumn(String value)
  {
    setAttributeInternal(STRUCTURECOLUMN, value);
  }

  /**
   *
   * Gets Description attribute
   */
  public String getDescription()
  {
    return (String)getAttributeInternal(DESCRIPTION);
  }

  /**
   *
   * Sets <code>value</code> as attribute value for Description
   */
  public void setDescription(String value)
  {
    setAttributeInternal(DESCRIPTION, value);
  }

  /**
   *
   * Gets RequestedBy attribute
   */
  public oracle.jbo.domain.Number getRequestedBy()
  {
    return (oracle.jbo.domain.Number)getAttributeInternal(REQUESTEDBY);
  }

  /**
   *
   * Sets <code>value</code> as attribute value for RequestedBy
   */
  public void setRequestedBy(oracle.jbo.domain.Number value)
  {
    setAttributeInternal(REQUESTEDBY, value);
  }

  /**
   *
   * Gets ResponsibilityId attribute
   */
  public oracle.jbo.domain.Number getResponsibilityId()
  {
    return (oracle.jbo.domain.Number)getAttributeInternal(RESPONSIBILITYID);
  }

  /**
   *
   * Sets <code>value</code> as attribute value for ResponsibilityId
   */
  public void setResponsibilityId(oracle.jbo.domain.Number value)
  {
    setAttributeInternal(RESPONSIBILITYID, value);
  }

  /**
   *
   * Gets ResponsibilityApplicationId attribute
   */
  public oracle.jbo.domain.Number getResponsibilityApplicationId()
  {
    return (oracle.jbo.domain.Number)getAttributeInternal(RESPONSIBILITYAPPLICATIONID);
  }

  /**
   *
   * Sets <code>value</code> as attribute value for ResponsibilityApplicationId
   */
  public void setResponsibilityApplicationId(oracle.jbo.domain.Number value)
  {
    setAttributeInternal(RESPONSIBILITYAPPLICATIONID, value);
  }

  /**
   *
   * @param index index of the desired attribute
   * @param attrDef the AttributeDefImpl corresponding to the desired attribute
   */
  protected Object getAttrInvokeAccessor(int index, AttributeDefImpl attrDef) throws Exception
  {
    // The framework's generic read by index arrives here. Because each index is routed to its
    // typed getter, getSaveFileDesc runs its message lookup and slot write even when the attribute
    // is read generically rather than through the typed method.
    switch (index)
    {
    case USERCONCURRENTPROGRAMNAME: return getUserConcurrentProgramName();
    case PROGRAM: return getProgram();
    case PROGRAMSHORTNAME: return getProgramShortName();
    case APPLICATIONSHORTNAME: return getApplicationShortName();
    case REQUESTEDSTARTDATE: return getRequestedStartDate();
    case REQUESTID: return getRequestId();
    case SCHEDULEINFO: return getScheduleinfo();
    case USERPHASE: return getUserphase();
    case USERSTATUS: return getUserstatus();
    case USERPRINTSTYLE: return getUserPrintStyle();
    case SAVEOUTPUTFLAG: return getSaveOutputFlag();
    case NUMBEROFARGUMENTS: return getNumberOfArguments();
    case ATTRIBUTE1: return getAttribute1();
    case ATTRIBUTE2: return getAttribute2();
    case ATTRIBUTE3: return getAttribute3();
    case ATTRIBUTE4: return getAttribute4();
    case ATTRIBUTE5: return getAttribute5();
    case ATTRIBUTE6: return getAttribute6();
    case ATTRIBUTE7: return getAttribute7();
    case ATTRIBUTE8: return getAttribute8();
    case ATTRIBUTE9: return getAttribute9();
    case ATTRIBUTE10: return getAttribute10();
    case ATTRIBUTE11: return getAttribute11();
    case ATTRIBUTE12: return getAttribute12();
    case ATTRIBUTE13: return getAttribute13();
    case ATTRIBUTE14: return getAttribute14();
    case ATTRIBUTE15: return getAttribute15();
    case ATTRIBUTE16: return getAttribute16();
    case ATTRIBUTE17: return getAttribute17();
    case ATTRIBUTE18: return getAttribute18();
    case ATTRIBUTE19: return getAttribute19();
    case ATTRIBUTE20: return getAttribute20();
    case ATTRIBUTE21: return getAttribute21();
    case ATTRIBUTE22: return getAttribute22();
    case ATTRIBUTE23: return getAttribute23();
    case ATTRIBUTE24: return getAttribute24();
    case ATTRIBUTE25: return getAttribute25();
    case ATTRIBUTE26: return getAttribute26();
    case ATTRIBUTE27: return getAttribute27();
    case ATTRIBUTE28: return getAttribute28();
    case ATTRIBUTE29: return getAttribute29();
    case ATTRIBUTE30: return getAttribute30();
    case ATTRIBUTE31: return getAttribute31();
    case ATTRIBUTE32: return getAttribute32();
    case ATTRIBUTE33: return getAttribute33();
    case ATTRIBUTE34: return getAttribute34();
    case ATTRIBUTE35: return getAttribute35();
    case ATTRIBUTE36: return getAttribute36();
    case ATTRIBUTE37: return getAttribute37();
    case ATTRIBUTE38: return getAttribute38();
    case ATTRIBUTE39: return getAttribute39();
    case ATTRIBUTE40: return getAttribute40();
    case ATTRIBUTE41: return getAttribute41();
    case ATTRIBUTE42: return getAttribute42();
    case ATTRIBUTE43: return getAttribute43();
    case ATTRIBUTE44: return getAttribute44();
    case ATTRIBUTE45: return getAttribute45();
    case ATTRIBUTE46: return getAttribute46();
    case ATTRIBUTE47: return getAttribute47();
    case ATTRIBUTE48: return getAttribute48();
    case ATTRIBUTE49: return getAttribute49();
    case ATTRIBUTE50: return getAttribute50();
    case ATTRIBUTE51: return getAttribute51();
    case ATTRIBUTE52: return getAttribute52();
    case ATTRIBUTE53: return getAttribute53();
    case ATTRIBUTE54: return getAttribute54();
    case ATTRIBUTE55: return getAttribute55();
    case ATTRIBUTE56: return getAttribute56();
    case ATTRIBUTE57: return getAttribute57();
    case ATTRIBUTE58: return getAttribute58();
    case ATTRIBUTE59: return getAttribute59();
    case ATTRIBUTE60: return getAttribute60();
    case ATTRIBUTE61: return getAttribute61();
    case ATTRIBUTE62: return getAttribute62();
    case ATTRIBUTE63: return getAttribute63();
    case ATTRIBUTE64: return getAttribute64();
    case ATTRIBUTE65: return getAttribute65();
    case ATTRIBUTE66: return getAttribute66();
    case ATTRIBUTE67: return getAttribute67();
    case ATTRIBUTE68: return getAttribute68();
    case ATTRIBUTE69: return getAttribute69();
    case ATTRIBUTE70: return getAttribute70();
    case ATTRIBUTE71: return getAttribute71();
    case ATTRIBUTE72: return getAttribute72();
    case ATTRIBUTE73: return getAttribute73();
    case ATTRIBUTE74: return getAttribute74();
    case ATTRIBUTE75: return getAttribute75();
    case ATTRIBUTE76: return getAttribute76();
    case ATTRIBUTE77: return getAttribute77();
    case ATTRIBUTE78: return getAttribute78();
    case ATTRIBUTE79: return getAttribute79();
    case ATTRIBUTE80: return getAttribute80();
    case ATTRIBUTE81: return getAttribute81();
    case ATTRIBUTE82: return getAttribute82();
    case ATTRIBUTE83: return getAttribute83();
    case ATTRIBUTE84: return getAttribute84();
    case ATTRIBUTE85: return getAttribute85();
    case ATTRIBUTE86: return getAttribute86();
    case ATTRIBUTE87: return getAttribute87();
    case ATTRIBUTE88: return getAttribute88();
    case ATTRIBUTE89: return getAttribute89();
    case ATTRIBUTE90: return getAttribute90();
    case ATTRIBUTE91: return getAttribute91();
    case ATTRIBUTE92: return getAttribute92();
    case ATTRIBUTE93: return getAttribute93();
    case ATTRIBUTE94: return getAttribute94();
    case ATTRIBUTE95: return getAttribute95();
    case ATTRIBUTE96: return getAttribute96();
    case ATTRIBUTE97: return getAttribute97();
    case ATTRIBUTE98: return getAttribute98();
    case ATTRIBUTE99: return getAttribute99();
    case ATTRIBUTE100: return getAttribute100();
    case HASARGS: return getHasArgs();
    case REQELAPSEDTIME: return getReqElapsedTime();
    case ARGUMENTTEXT: return getArgumentText();
    case DIAGNOSTICS: return getDiagnostics();
    case RECIPIENTS: return getRecipients();
    case PHASECODE: return getPhaseCode();
    case STATUSCODE: return getStatusCode();
    case HOLDFLAG: return getHoldFlag();
    case STRUCTURECOLUMN: return getStructureColumn();
    case DESCRIPTION: return getDescription();
    case REQUESTEDBY: return getRequestedBy();
    case RESPONSIBILITYID: return getResponsibilityId();
    case RESPONSIBILITYAPPLICATIONID: return getResponsibilityApplicationId();
    // Reading this attribute through the generic path performs a message lookup and a write to the
    // row on every call.
    case SAVEFILEDESC: return getSaveFileDesc();
    case PARAMETERTEXT: return getParameterText();
    case FILENAME: return getFileName();
    case NODENAME: return getNodeName();
    case OUTPUTFILESIZE: return getOutputFileSize();
    case ACTUALCOMPLETIONDATE: return getActualCompletionDate();
    case ORGANIZATIONID: return getOrganizationId();
    case ORGANIZATIONNAME: return getOrganizationName();
    case REQUESTTYPE: return getRequestType();
    // An index with no case here is handled by OAViewRowImpl. A new attribute needs a constant,
    // its accessors and a case in both switches before generic access reaches its typed methods.
    default: return super.getAttrInvokeAccessor(index, attrDef);
    }
  }

  /**
   *
   * @param index index of the desired attribute
   * @param value value to set the attribute to
   * @param attrDef the AttributeDefImpl corresponding to the desired attribute
   */
  protected void setAttrInvokeAccessor(int index, Object value, AttributeDefImpl attrDef) throws Exception{
    // Each case casts the untyped value to the attribute's declared type before calling the typed
    // setter. A null passes through any cast unchanged. A value of another type throws
    // ClassCastException, and nothing is stored.
    switch (index)
    {
    case USERCONCURRENTPROGRAMNAME:
      setUserConcurrentProgramName((String)value);
      // Every case ends with break. Without it, the same value would fall through and be cast and
      // passed to the next attribute's setter as well.
      break;
    case PROGRAM:
      setProgram((String)value);
      break;
    case PROGRAMSHORTNAME:
      setProgramShortName((String)value);
      break;
    case APPLICATIONSHORTNAME:
      setApplicationShortName((String)value);
      break;
    case REQUESTEDSTARTDATE:
      // Date here is oracle.jbo.domain.Date from the imports, so a java.util.Date or java.sql.Date
      // value fails this cast.
      setRequestedStartDate((Date)value);
      break;
    case REQUESTID:
      // Numeric attributes take oracle.jbo.domain.Number, so a java.lang.Integer or
      // java.math.BigDecimal value fails this cast.
      setRequestId((oracle.jbo.domain.Number)value);
      break;
    case SCHEDULEINFO:
      setScheduleinfo((String)value);
      break;
    case USERPHASE:
      setUserphase((String)value);
      break;
    case USERSTATUS:
      setUserstatus((String)value);
      break;
    case USERPRINTSTYLE:
      setUserPrintStyle((String)value);
      break;
    case SAVEOUTPUTFLAG:
      setSaveOutputFlag((String)value);
      break;
    case NUMBEROFARGUMENTS:
      setNumberOfArguments((oracle.jbo.domain.Number)value);
      break;
    case ATTRIBUTE1:
      setAttribute1((String)value);
      break;
    case ATTRIBUTE2:
      setAttribute2((String)value);
      break;
    case ATTRIBUTE3:
      setAttribute3((String)value);
      break;
    case ATTRIBUTE4:
      setAttribute4((String)value);
      break;
    case ATTRIBUTE5:
      setAttribute5((String)value);
      break;
    case ATTRIBUTE6:
      setAttribute6((String)value);
      break;
    case ATTRIBUTE7:
      setAttribute7((String)value);
      break;
    case ATTRIBUTE8:
      setAttribute8((String)value);
      break;
    case ATTRIBUTE9:
      setAttribute9((String)value);
      break;
    case ATTRIBUTE10:
      setAttribute10((String)value);
      break;
    case ATTRIBUTE11:
      setAttribute11((String)value);
      break;
    case ATTRIBUTE12:
      setAttribute12((String)value);
      break;
    case ATTRIBUTE13:
      setAttribute13((String)value);
      break;
    case ATTRIBUTE14:
      setAttribute14((String)value);
      break;
    case ATTRIBUTE15:
      setAttribute15((String)value);
      break;
    case ATTRIBUTE16:
      setAttribute16((String)value);
      break;
    case ATTRIBUTE17:
      setAttribute17((String)value);
      break;
    case ATTRIBUTE18:
      setAttribute18((String)value);
      break;
    case ATTRIBUTE19:
      setAttribute19((String)value);
      break;
    case ATTRIBUTE20:
      setAttribute20((String)value);
      break;
    case ATTRIBUTE21:
      setAttribute21((String)value);
      break;
    case ATTRIBUTE22:
      setAttribute22((String)value);
      break;
    case ATTRIBUTE23:
      setAttribute23((String)value);
      break;
    case ATTRIBUTE24:
      setAttribute24((String)value);
      break;
    case ATTRIBUTE25:
      setAttribute25((String)value);
      break;
    case ATTRIBUTE26:
      setAttribute26((String)value);
      break;
    case ATTRIBUTE27:
      setAttribute27((String)value);
      break;
    case ATTRIBUTE28:
      setAttribute28((String)value);
      break;
    case ATTRIBUTE29:
      setAttribute29((String)value);
      break;
    case ATTRIBUTE30:
      setAttribute30((String)value);
      break;
    case ATTRIBUTE31:
      setAttribute31((String)value);
      break;
    case ATTRIBUTE32:
      setAttribute32((String)value);
      break;
    case ATTRIBUTE33:
      setAttribute33((String)value);
      break;
    case ATTRIBUTE34:
      setAttribute34((String)value);
      break;
    case ATTRIBUTE35:
      setAttribute35((String)value);
      break;
    case ATTRIBUTE36:
      setAttribute36((String)value);
      break;
    case ATTRIBUTE37:
      setAttribute37((String)value);
      break;
    case ATTRIBUTE38:
      setAttribute38((String)value);
      break;
    case ATTRIBUTE39:
      setAttribute39((String)value);
      break;
    case ATTRIBUTE40:
      setAttribute40((String)value);
      break;
    case ATTRIBUTE41:
      setAttribute41((String)value);
      break;
    case ATTRIBUTE42:
      setAttribute42((String)value);
      break;
    case ATTRIBUTE43:
      setAttribute43((String)value);
      break;
    case ATTRIBUTE44:
      setAttribute44((String)value);
      break;
    case ATTRIBUTE45:
      setAttribute45((String)value);
      break;
    case ATTRIBUTE46:
      setAttribute46((String)value);
      break;
    case ATTRIBUTE47:
      setAttribute47((String)value);
      break;
    case ATTRIBUTE48:
      setAttribute48((String)value);
      break;
    case ATTRIBUTE49:
      setAttribute49((String)value);
      break;
    case ATTRIBUTE50:
      setAttribute50((String)value);
      break;
    case ATTRIBUTE51:
      setAttribute51((String)value);
      break;
    case ATTRIBUTE52:
      setAttribute52((String)value);
      break;
    case ATTRIBUTE53:
      setAttribute53((String)value);
      break;
    case ATTRIBUTE54:
      setAttribute54((String)value);
      break;
    case ATTRIBUTE55:
      setAttribute55((String)value);
      break;
    case ATTRIBUTE56:
      setAttribute56((String)value);
      break;
    case ATTRIBUTE57:
      setAttribute57((String)value);
      break;
    case ATTRIBUTE58:
      setAttribute58((String)value);
      break;
    case ATTRIBUTE59:
      setAttribute59((String)value);
      break;
    case ATTRIBUTE60:
      setAttribute60((String)value);
      break;
    case ATTRIBUTE61:
      setAttribute61((String)value);
      break;
    case ATTRIBUTE62:
      setAttribute62((String)value);
      break;
    case ATTRIBUTE63:
      setAttribute63((String)value);
      break;
    case ATTRIBUTE64:
      setAttribute64((String)value);
      break;
    case ATTRIBUTE65:
      setAttribute65((String)value);
      break;
    case ATTRIBUTE66:
      setAttribute66((String)value);
      break;
    case ATTRIBUTE67:
      setAttribute67((String)value);
      break;
    case ATTRIBUTE68:
      setAttribute68((String)value);
      break;
    case ATTRIBUTE69:
      setAttribute69((String)value);
      break;
    case ATTRIBUTE70:
      setAttribute70((String)value);
      break;
    case ATTRIBUTE71:
      setAttribute71((String)value);
      break;
    case ATTRIBUTE72:
      setAttribute72((String)value);
      break;
    case ATTRIBUTE73:
      setAttribute73((String)value);
      break;
    case ATTRIBUTE74:
      setAttribute74((String)value);
      break;
    case ATTRIBUTE75:
      setAttribute75((String)value);
      break;
    case ATTRIBUTE76:
      setAttribute76((String)value);
      break;
    case ATTRIBUTE77:
      setAttribute77((String)value);
      break;
    case ATTRIBUTE78:
      setAttribute78((String)value);
      break;
    case ATTRIBUTE79:
      setAttribute79((String)value);
      break;
    case ATTRIBUTE80:
      setAttribute80((String)value);
      break;
    case ATTRIBUTE81:
      setAttribute81((String)value);
      break;
    case ATTRIBUTE82:
      setAttribute82((String)value);
      break;
    case ATTRIBUTE83:
      setAttribute83((String)value);
      break;
    case ATTRIBUTE84:
      setAttribute84((String)value);
      break;
    case ATTRIBUTE85:
      setAttribute85((String)value);
      break;
    case ATTRIBUTE86:
      setAttribute86((String)value);
      break;
    case ATTRIBUTE87:
      setAttribute87((String)value);
      break;
    case ATTRIBUTE88:
      setAttribute88((String)value);
      break;
    case ATTRIBUTE89:
      setAttribute89((String)value);
      break;
    case ATTRIBUTE90:
      setAttribute90((String)value);
      break;
    case ATTRIBUTE91:
      setAttribute91((String)value);
      break;
    case ATTRIBUTE92:
      setAttribute92((String)value);
      break;
    case ATTRIBUTE93:
      setAttribute93((String)value);
      break;
    case ATTRIBUTE94:
      setAttribute94((String)value);
      break;
    case ATTRIBUTE95:
      setAttribute95((String)value);
      break;
    case ATTRIBUTE96:
      setAttribute96((String)value);
      break;
    case ATTRIBUTE97:
      setAttribute97((String)value);
      break;
    case ATTRIBUTE98:
      setAttribute98((String)value);
      break;
    case ATTRIBUTE99:
      setAttribute99((String)value);
      break;
    case ATTRIBUTE100:
      setAttribute100((String)value);
      break;
    case HASARGS:
      setHasArgs((String)value);
      break;
    case REQELAPSEDTIME:
      setReqElapsedTime((String)value);
      break;
    case ARGUMENTTEXT:
      setArgumentText((String)value);
      break;
    case DIAGNOSTICS:
      setDiagnostics((String)value);
      break;
    case RECIPIENTS:
      setRecipients((String)value);
      break;
    case PHASECODE:
      setPhaseCode((String)value);
      break;
    case STATUSCODE:
      setStatusCode((String)value);
      break;
    case HOLDFLAG:
      setHoldFlag((String)value);
      break;
    case STRUCTURECOLUMN:
      setStructureColumn((String)value);
      break;
    case DESCRIPTION:
      setDescription((String)value);
      break;
    case REQUESTEDBY:
      setRequestedBy((oracle.jbo.domain.Number)value);
      break;
    case RESPONSIBILITYID:
      setResponsibilityId((oracle.jbo.domain.Number)value);
      break;
    case RESPONSIBILITYAPPLICATIONID:
      setResponsibilityApplicationId((oracle.jbo.domain.Number)value);
      break;
    case SAVEFILEDESC:
      // A value written through this path is replaced on the next getSaveFileDesc call, which
      // recomputes it from SaveOutputFlag.
      setSaveFileDesc((String)value);
      break;
    case PARAMETERTEXT:
      setParameterText((String)value);
      break;
    case FILENAME:
      setFileName((String)value);
      break;
    case NODENAME:
      setNodeName((String)value);
      break;
    case ACTUALCOMPLETIONDATE:
      setActualCompletionDate((Date)value);
      break;
    case ORGANIZATIONID:
      // OrganizationId is stored as a String, so the cast is to String even though the name ends
      // in Id, unlike RequestId and ResponsibilityId.
      setOrganizationId((String)value);
      break;
    case ORGANIZATIONNAME:
      setOrganizationName((String)value);
      break;
    case REQUESTTYPE:
      setRequestType((String)value);
      break;
    default:
      // Unknown indexes are passed up unchanged, with the same value and attribute definition.
      super.setAttrInvokeAccessor(index, value, attrDef);
      break;
    }
  }

  /**
   * Returns the Save File description for the page, read from the
   * message dictionary depending on SaveOutputFlag.
   *
   */
  public String getSaveFileDesc()
  {
     String saveDesc = null;
     // The row's application module must be an OAApplicationModuleImpl, or this cast throws
     // ClassCastException before any message is fetched.
     OAApplicationModuleImpl rootAMI =(OAApplicationModuleImpl)this.getApplicationModule();
     // The transaction is cast to OADBTransaction here and again to OADBTransactionImpl in each
     // lookup call below. Both casts must hold for the row's transaction, or the getter throws
     // ClassCastException.
     OADBTransaction tx = (OADBTransaction)rootAMI.getDBTransaction();

     // Only the exact string "Y" selects the saved-files message. Null, "N", lowercase "y" and any
     // other value fall to the deleted-files message. The constant is the receiver of equals, so a
     // null flag takes the else branch instead of throwing a NullPointerException.
     if("Y".equals(this.getSaveOutputFlag()))
     {
       // Writes the looked-up text into the SaveFileDesc slot. Every read of this getter therefore
       // also stores a value, replacing whatever setSaveFileDesc stored before.
       this.setSaveFileDesc(OAExceptionUtils.getMessageFromDB((OADBTransactionImpl)tx,"FND","CONC_SAVED_FILES",null));
     }
     else
     {
       // Same lookup with the other message name. The fourth argument is null in both branches.
       this.setSaveFileDesc(OAExceptionUtils.getMessageFromDB((OADBTransactionImpl)tx,"FND","CONC_DELETED_FILES",null));
     }
    // Reads back by attribute name, not by the SAVEFILEDESC index. The name must resolve to the
    // same slot that setSaveFileDesc writes at index SAVEFILEDESC, or this getter returns
    // something other than the value just stored.
    return (String)getAttributeInternal("SaveFileDesc");
  }

  /**
   * A value set here lasts only until the next getSaveFileDesc call, which recomputes the
   * description from SaveOutputFlag and writes over it. getSaveFileDesc itself calls this setter
   * on every read.
   */
  public void setSaveFileDesc(String value)
  {
    setAttributeInternal(SAVEFILEDESC, value);
  }

  /**
   *
   * Gets ParameterText attribute
   */
  public String getParameterText()
  {
    return (String)getAttributeInternal(PARAMETERTEXT);
  }

  /**
   *
   * Sets <code>value</code> as attribute value for ParameterText
   */
  public void setParameterText(String value)
  {
    setAttributeInternal(PARAMETERTEXT, value);
  }

  /**
   *
   * Gets FileName attribute
   */
  public String getFileName()
  {
    return (String)getAttributeInternal(FILENAME);
  }

  /**
   *
   * Sets <code>value</code> as attribute value for FileName
   */
  public void setFileName(String value)
  {
    setAttributeInternal(FILENAME, value);
  }

  /**
   *
   * Gets NodeName attribute
   */
  public String getNodeName()
  {
    return (String)getAttributeInternal(NODENAME);
  }

  /**
   *
   * Sets <code>value</code> as attribute value for NodeName
   */
  public void setNodeName(String value)
  {
    setAttributeInternal(NODENAME, value);
  }

  /**
   *
   * Gets ActualCompletionDate attribute
   */
  public Date getActualCompletionDate()
  {
    // ActualCompletionDate, like RequestedStartDate, is an oracle.jbo.domain.Date. A null slot
    // comes back as null, not as a default date.
    return (Date)getAttributeInternal(ACTUALCOMPLETIONDATE);
  }

  /**
   *
   * Sets <code>value</code> as attribute value for ActualCompletionDate
   */
  public void setActualCompletionDate(Date value)
  {
    setAttributeInternal(ACTUALCOMPLETIONDATE, value);
  }

  /**
   *
   * Gets OutputFileSize attribute
   */
  public oracle.jbo.domain.Number getOutputFileSize()
  {
    // OutputFileSize is an oracle.jbo.domain.Number. A null slot comes back as null, not zero.
    return (oracle.jbo.domain.Number)getAttributeInternal(OUTPUTFILESIZE);
  }

  /**
   *
   * Sets <code>value</code> as attribute value for OutputFileSize
   */
  public void setOutputFileSize(oracle.jbo.domain.Number value)
  {
    setAttributeInternal(OUTPUTFILESIZE, value);
  }

  /**
   *
   * Gets OrganizationId attribute
   */
  public String getOrganizationId()
  {
    return (String)getAttributeInternal(ORGANIZATIONID);
  }

  /**
   *
   * Sets <code>value</code> as attribute value for OrganizationId
   */
  public void setOrganizationId(String value)
  {
    setAttributeInternal(ORGANIZATIONID, value);
  }

  /**
   *
   * Gets OrganizationName attribute
   */
  public String getOrganizationName()
  {
    return (String)getAttributeInternal(ORGANIZATIONNAME);
  }

  /**
   *
   * Sets <code>value</code> as attribute value for OrganizationName
   */
  public void setOrganizationName(String value)
  {
    setAttributeInternal(ORGANIZATIONNAME, value);
  }

  /**
   *
   * Gets RequestType attribute
   */
  public String getRequestType()
  {
    return (String)getAttributeInternal(REQUESTTYPE);
  }

  /**
   *
   * Sets <code>value</code> as attribute value for RequestType
   */
  public void setRequestType(String value)
  {
    setAttributeInternal(REQUESTTYPE, value);
  }

  /**
   * The header text is kept as a public static constant, so it can be read without a row instance,
   * and it is handed to VersionInfo below.
   */
  public static final String RCS_ID = "$Header: RequestDetailsVORowImpl.java 120.4 2005/10/14 04:37:56 jdoe ship $";
  /**
   * This runs once, when the class is initialised, before any row of this class exists. At that
   * point recordClassVersion is called with RCS_ID and this package name. Nothing in this class
   * reads the stored result.
   */
  public static final boolean RCS_ID_RECORDED =
    VersionInfo.recordClassVersion(RCS_ID,
                                   "oracle.apps.fnd.cp.viewreq.server");

}
