package oracle.apps.fnd.cp.rset.server;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.server.OAViewRowImpl;
import oracle.jbo.server.AttributeDefImpl;

/**
 * Row class with 103 String attributes, addressed by the index constants below. Every typed
 * accessor reads or writes through getAttributeInternal or setAttributeInternal. The two
 * invoke-accessor overrides route index-based access to those typed methods.
 */
public class RSetParametersDFVORowImpl extends OAViewRowImpl
{
  /**
   * Each constant is a zero-based attribute index. It is passed to getAttributeInternal and
   * setAttributeInternal and matched in both accessor switches. AttributeN maps to N - 1, so
   * ATTRIBUTE1 is 0, ATTRIBUTE50 is 49 and ATTRIBUTE100 is 99. If two constants shared a value,
   * the duplicate case labels in the switches would not compile. Changing a value moves its
   * accessors to a different attribute slot.
   */
  public static final int ATTRIBUTE1 = 0;
  /**
   * This is a compile-time constant, so its value is already fixed when RCS_ID_RECORDED is
   * initialized, whatever the order of the declarations.
   */
  public static final String RCS_ID = "$Header: RSetParametersDFVORowImpl.java 120.0.12010000.2 2009/09/17 11:33:58 devuser ship $";
  /**
   * This runs once, when the class is initialized, and registers RCS_ID with VersionInfo under
   * this package name. The boolean keeps only the call's return value, and nothing in this class
   * reads it.
   */
  public static final boolean RCS_ID_RECORDED = VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.cp.rset.server");
  public static final int ATTRIBUTE2 = 1;
  public static final int ATTRIBUTE3 = 2;
  public static final int ATTRIBUTE4 = 3;
  public static final int ATTRIBUTE5 = 4;
  public static final int ATTRIBUTE6 = 5;
  public static final int ATTRIBUTE7 = 6;
  public static final int ATTRIBUTE8 = 7;
  public static final int ATTRIBUTE9 = 8;
  public static final int ATTRIBUTE10 = 9;
  public static final int ATTRIBUTE11 = 10;
  public static final int ATTRIBUTE12 = 11;
  public static final int ATTRIBUTE13 = 12;
  public static final int ATTRIBUTE14 = 13;
  public static final int ATTRIBUTE15 = 14;
  public static final int ATTRIBUTE16 = 15;
  public static final int ATTRIBUTE17 = 16;
  public static final int ATTRIBUTE18 = 17;
  public static final int ATTRIBUTE19 = 18;
  public static final int ATTRIBUTE20 = 19;
  public static final int ATTRIBUTE21 = 20;
  public static final int ATTRIBUTE22 = 21;
  public static final int ATTRIBUTE23 = 22;
  public static final int ATTRIBUTE24 = 23;
  public static final int ATTRIBUTE25 = 24;
  public static final int ATTRIBUTE26 = 25;
  public static final int ATTRIBUTE27 = 26;
  public static final int ATTRIBUTE28 = 27;
  public static final int ATTRIBUTE29 = 28;
  public static final int ATTRIBUTE30 = 29;
  public static final int ATTRIBUTE31 = 30;
  public static final int ATTRIBUTE32 = 31;
  public static final int ATTRIBUTE33 = 32;
  public static final int ATTRIBUTE34 = 33;
  public static final int ATTRIBUTE35 = 34;
  public static final int ATTRIBUTE36 = 35;
  public static final int ATTRIBUTE37 = 36;
  public static final int ATTRIBUTE38 = 37;
  public static final int ATTRIBUTE39 = 38;
  public static final int ATTRIBUTE40 = 39;
  public static final int ATTRIBUTE41 = 40;
  public static final int ATTRIBUTE42 = 41;
  public static final int ATTRIBUTE43 = 42;
  public static final int ATTRIBUTE44 = 43;
  public static final int ATTRIBUTE45 = 44;
  public static final int ATTRIBUTE46 = 45;
  public static final int ATTRIBUTE47 = 46;
  public static final int ATTRIBUTE48 = 47;
  public static final int ATTRIBUTE49 = 48;
  public static final int ATTRIBUTE50 = 49;
  public static final int ATTRIBUTE51 = 50;
  public static final int ATTRIBUTE52 = 51;
  public static final int ATTRIBUTE53 = 52;
  public static final int ATTRIBUTE54 = 53;
  public static final int ATTRIBUTE55 = 54;
  public static final int ATTRIBUTE56 = 55;
  public static final int ATTRIBUTE57 = 56;
  public static final int ATTRIBUTE58 = 57;
  public static final int ATTRIBUTE59 = 58;
  public static final int ATTRIBUTE60 = 59;
  public static final int ATTRIBUTE61 = 60;
  public static final int ATTRIBUTE62 = 61;
  public static final int ATTRIBUTE63 = 62;
  public static final int ATTRIBUTE64 = 63;
  public static final int ATTRIBUTE65 = 64;
  public static final int ATTRIBUTE66 = 65;
  public static final int ATTRIBUTE67 = 66;
  public static final int ATTRIBUTE68 = 67;
  public static final int ATTRIBUTE69 = 68;
  public static final int ATTRIBUTE70 = 69;
  public static final int ATTRIBUTE71 = 70;
  public static final int ATTRIBUTE72 = 71;
  public static final int ATTRIBUTE73 = 72;
  public static final int ATTRIBUTE74 = 73;
  public static final int ATTRIBUTE75 = 74;
  public static final int ATTRIBUTE76 = 75;
  public static final int ATTRIBUTE77 = 76;
  public static final int ATTRIBUTE78 = 77;
  public static final int ATTRIBUTE79 = 78;
  public static final int ATTRIBUTE80 = 79;
  public static final int ATTRIBUTE81 = 80;
  public static final int ATTRIBUTE82 = 81;
  public static final int ATTRIBUTE83 = 82;
  public static final int ATTRIBUTE84 = 83;
  public static final int ATTRIBUTE85 = 84;
  public static final int ATTRIBUTE86 = 85;
  public static final int ATTRIBUTE87 = 86;
  public static final int ATTRIBUTE88 = 87;
  public static final int ATTRIBUTE89 = 88;
  public static final int ATTRIBUTE90 = 89;
  public static final int ATTRIBUTE91 = 90;
  public static final int ATTRIBUTE92 = 91;
  public static final int ATTRIBUTE93 = 92;
  public static final int ATTRIBUTE94 = 93;
  public static final int ATTRIBUTE95 = 94;
  public static final int ATTRIBUTE96 = 95;
  public static final int ATTRIBUTE97 = 96;
  public static final int ATTRIBUTE98 = 97;
  public static final int ATTRIBUTE99 = 98;
  public static final int ATTRIBUTE100 = 99;
  /**
   * The named attributes continue the sequence after ATTRIBUTE100: STRUCTURECOLUMN is 100,
   * PROGRAMNAME is 101 and REQUESTSETPROGRAMID is 102. Neither accessor switch handles an index
   * above 102; such an index goes to the superclass.
   */
  public static final int STRUCTURECOLUMN = 100;
  public static final int PROGRAMNAME = 101;
  public static final int REQUESTSETPROGRAMID = 102;


  /**This is the default constructor
   */
  public RSetParametersDFVORowImpl()
  {
  }

  /**Gets the attribute value for the calculated attribute Attribute1
   */
  public String getAttribute1()
  {
    // The cast throws ClassCastException if the value held at index 0 is not a String, and passes
    // null through unchanged. Every getter in this class follows this pattern with its own index,
    // including getStructureColumn, getProgramName and getRequestSetProgramId_2.
    return (String)getAttributeInternal(ATTRIBUTE1);
  }

  /**Sets <code>value</code> as the attribute value for the calculated attribute Attribute1
   */
  public void setAttribute1(String value)
  {
    // The String parameter type means only a String or null can reach setAttributeInternal through
    // this method. Every setter in this class follows this pattern with its own index.
    setAttributeInternal(ATTRIBUTE1, value);
  }

  /**Gets the attribute value for the calculated attribute Attribute2
   */
  public String getAttribute2()
  {
    return (String)getAttributeInternal(ATTRIBUTE2);
  }

  /**Sets <code>value</code> as the attribute value for the calculated attribute Attribute2
   */
  public void setAttribute2(String value)
  {
    setAttributeInternal(ATTRIBUTE2, value);
  }

  /**Gets the attribute value for the calculated attribute Attribute3
   */
  public String getAttribute3()
  {
    return (String)getAttributeInternal(ATTRIBUTE3);
  }

  /**Sets <code>value</code> as the attribute value for the calculated attribute Attribute3
   */
  public void setAttribute3(String value)
  {
    setAttributeInternal(ATTRIBUTE3, value);
  }

  /**Gets the attribute value for the calculated attribute Attribute4
   */
  public String getAttribute4()
  {
    return (String)getAttributeInternal(ATTRIBUTE4);
  }

  /**Sets <code>value</code> as the attribute value for the calculated attribute Attribute4
   */
  public void setAttribute4(String value)
  {
    setAttributeInternal(ATTRIBUTE4, value);
  }

  /**Gets the attribute value for the calculated attribute Attribute5
   */
  public String getAttribute5()
  {
    return (String)getAttributeInternal(ATTRIBUTE5);
  }

  /**Sets <code>value</code> as the attribute value for the calculated attribute Attribute5
   */
  public void setAttribute5(String value)
  {
    setAttributeInternal(ATTRIBUTE5, value);
  }

  /**Gets the attribute value for the calculated attribute Attribute6
   */
  public String getAttribute6()
  {
    return (String)getAttributeInternal(ATTRIBUTE6);
  }

  /**Sets <code>value</code> as the attribute value for the calculated attribute Attribute6
   */
  public void setAttribute6(String value)
  {
    setAttributeInternal(ATTRIBUTE6, value);
  }

  /**Gets the attribute value for the calculated attribute Attribute7
   */
  public String getAttribute7()
  {
    return (String)getAttributeInternal(ATTRIBUTE7);
  }

  /**Sets <code>value</code> as the attribute value for the calculated attribute Attribute7
   */
  public void setAttribute7(String value)
  {
    setAttributeInternal(ATTRIBUTE7, value);
  }

  /**Gets the attribute value for the calculated attribute Attribute8
   */
  public String getAttribute8()
  {
    return (String)getAttributeInternal(ATTRIBUTE8);
  }

  /**Sets <code>value</code> as the attribute value for the calculated attribute Attribute8
   */
  public void setAttribute8(String value)
  {
    setAttributeInternal(ATTRIBUTE8, value);
  }

  /**Gets the attribute value for the calculated attribute Attribute9
   */
  public String getAttribute9()
  {
    return (String)getAttributeInternal(ATTRIBUTE9);
  }

  /**Sets <code>value</code> as the attribute value for the calculated attribute Attribute9
   */
  public void setAttribute9(String value)
  {
    setAttributeInternal(ATTRIBUTE9, value);
  }

  /**Gets the attribute value for the calculated attribute Attribute10
   */
  public String getAttribute10()
  {
    return (String)getAttributeInternal(ATTRIBUTE10);
  }

  /**Sets <code>value</code> as the attribute value for the calculated attribute Attribute10
   */
  public void setAttribute10(String value)
  {
    setAttributeInternal(ATTRIBUTE10, value);
  }

  /**Gets the attribute value for the calculated attribute Attribute11
   */
  public String getAttribute11()
  {
    return (String)getAttributeInternal(ATTRIBUTE11);
  }

  /**Sets <code>value</code> as the attribute value for the calculated attribute Attribute11
   */
  public void setAttribute11(String value)
  {
    setAttributeInternal(ATTRIBUTE11, value);
  }

  /**Gets the attribute value for the calculated attribute Attribute12
   */
  public String getAttribute12()
  {
    return (String)getAttributeInternal(ATTRIBUTE12);
  }

  /**Sets <code>value</code> as the attribute value for the calculated attribute Attribute12
   */
  public void setAttribute12(String value)
  {
    setAttributeInternal(ATTRIBUTE12, value);
  }

  /**Gets the attribute value for the calculated attribute Attribute13
   */
  public String getAttribute13()
  {
    return (String)getAttributeInternal(ATTRIBUTE13);
  }

  /**Sets <code>value</code> as the attribute value for the calculated attribute Attribute13
   */
  public void setAttribute13(String value)
  {
    setAttributeInternal(ATTRIBUTE13, value);
  }

  /**Gets the attribute value for the calculated attribute Attribute14
   */
  public String getAttribute14()
  {
    return (String)getAttributeInternal(ATTRIBUTE14);
  }

  /**Sets <code>value</code> as the attribute value for the calculated attribute Attribute14
   */
  public void setAttribute14(String value)
  {
    setAttributeInternal(ATTRIBUTE14, value);
  }

  /**Gets the attribute value for the calculated attribute Attribute15
   */
  public String getAttribute15()
  {
    return (String)getAttributeInternal(ATTRIBUTE15);
  }

  /**Sets <code>value</code> as the attribute value for the calculated attribute Attribute15
   */
  public void setAttribute15(String value)
  {
    setAttributeInternal(ATTRIBUTE15, value);
  }

  /**Gets the attribute value for the calculated attribute Attribute16
   */
  public String getAttribute16()
  {
    return (String)getAttributeInternal(ATTRIBUTE16);
  }

  /**Sets <code>value</code> as the attribute value for the calculated attribute Attribute16
   */
  public void setAttribute16(String value)
  {
    setAttributeInternal(ATTRIBUTE16, value);
  }

  /**Gets the attribute value for the calculated attribute Attribute17
   */
  public String getAttribute17()
  {
    return (String)getAttributeInternal(ATTRIBUTE17);
  }

  /**Sets <code>value</code> as the attribute value for the calculated attribute Attribute17
   */
  public void setAttribute17(String value)
  {
    setAttributeInternal(ATTRIBUTE17, value);
  }

  /**Gets the attribute value for the calculated attribute Attribute18
   */
  public String getAttribute18()
  {
    return (String)getAttributeInternal(ATTRIBUTE18);
  }

  /**Sets <code>value</code> as the attribute value for the calculated attribute Attribute18
   */
  public void setAttribute18(String value)
  {
    setAttributeInternal(ATTRIBUTE18, value);
  }

  /**Gets the attribute value for the calculated attribute Attribute19
   */
  public String getAttribute19()
  {
    return (String)getAttributeInternal(ATTRIBUTE19);
  }

  /**Sets <code>value</code> as the attribute value for the calculated attribute Attribute19
   */
  public void setAttribute19(String value)
  {
    setAttributeInternal(ATTRIBUTE19, value);
  }

  /**Gets the attribute value for the calculated attribute Attribute20
   */
  public String getAttribute20()
  {
    return (String)getAttributeInternal(ATTRIBUTE20);
  }

  /**Sets <code>value</code> as the attribute value for the calculated attribute Attribute20
   */
  public void setAttribute20(String value)
  {
    setAttributeInternal(ATTRIBUTE20, value);
  }

  /**Gets the attribute value for the calculated attribute Attribute21
   */
  public String getAttribute21()
  {
    return (String)getAttributeInternal(ATTRIBUTE21);
  }

  /**Sets <code>value</code> as the attribute value for the calculated attribute Attribute21
   */
  public void setAttribute21(String value)
  {
    setAttributeInternal(ATTRIBUTE21, value);
  }

  /**Gets the attribute value for the calculated attribute Attribute22
   */
  public String getAttribute22()
  {
    return (String)getAttributeInternal(ATTRIBUTE22);
  }

  /**Sets <code>value</code> as the attribute value for the calculated attribute Attribute22
   */
  public void setAttribute22(String value)
  {
    setAttributeInternal(ATTRIBUTE22, value);
  }

  /**Gets the attribute value for the calculated attribute Attribute23
   */
  public String getAttribute23()
  {
    return (String)getAttributeInternal(ATTRIBUTE23);
  }

  /**Sets <code>value</code> as the attribute value for the calculated attribute Attribute23
   */
  public void setAttribute23(String value)
  {
    setAttributeInternal(ATTRIBUTE23, value);
  }

  /**Gets the attribute value for the calculated attribute Attribute24
   */
  public String getAttribute24()
  {
    return (String)getAttributeInternal(ATTRIBUTE24);
  }

  /**Sets <code>value</code> as the attribute value for the calculated attribute Attribute24
   */
  public void setAttribute24(String value)
  {
    setAttributeInternal(ATTRIBUTE24, value);
  }

  /**Gets the attribute value for the calculated attribute Attribute25
   */
  public String getAttribute25()
  {
    return (String)getAttributeInternal(ATTRIBUTE25);
  }

  /**Sets <code>value</code> as the attribute value for the calculated attribute Attribute25
   */
  public void setAttribute25(String value)
  {
    setAttributeInternal(ATTRIBUTE25, value);
  }

  /**Gets the attribute value for the calculated attribute Attribute26
   */
  public String getAttribute26()
  {
    return (String)getAttributeInternal(ATTRIBUTE26);
  }

  /**Sets <code>value</code> as the attribute value for the calculated attribute Attribute26
   */
  public void setAttribute26(String value)
  {
    setAttributeInternal(ATTRIBUTE26, value);
  }

  /**Gets the attribute value for the calculated attribute Attribute27
   */
  public String getAttribute27()
  {
    return (String)getAttributeInternal(ATTRIBUTE27);
  }

  /**Sets <code>value</code> as the attribute value for the calculated attribute Attribute27
   */
  public void setAttribute27(String value)
  {
    setAttributeInternal(ATTRIBUTE27, value);
  }

  /**Gets the attribute value for the calculated attribute Attribute28
   */
  public String getAttribute28()
  {
    return (String)getAttributeInternal(ATTRIBUTE28);
  }

  /**Sets <code>value</code> as the attribute value for the calculated attribute Attribute28
   */
  public void setAttribute28(String value)
  {
    setAttributeInternal(ATTRIBUTE28, value);
  }

  /**Gets the attribute value for the calculated attribute Attribute29
   */
  public String getAttribute29()
  {
    return (String)getAttributeInternal(ATTRIBUTE29);
  }

  /**Sets <code>value</code> as the attribute value for the calculated attribute Attribute29
   */
  public void setAttribute29(String value)
  {
    setAttributeInternal(ATTRIBUTE29, value);
  }

  /**Gets the attribute value for the calculated attribute Attribute30
   */
  public String getAttribute30()
  {
    return (String)getAttributeInternal(ATTRIBUTE30);
  }

  /**Sets <code>value</code> as the attribute value for the calculated attribute Attribute30
   */
  public void setAttribute30(String value)
  {
    setAttributeInternal(ATTRIBUTE30, value);
  }

  /**Gets the attribute value for the calculated attribute Attribute31
   */
  public String getAttribute31()
  {
    return (String)getAttributeInternal(ATTRIBUTE31);
  }

  /**Sets <code>value</code> as the attribute value for the calculated attribute Attribute31
   */
  public void setAttribute31(String value)
  {
    setAttributeInternal(ATTRIBUTE31, value);
  }

  /**Gets the attribute value for the calculated attribute Attribute32
   */
  public String getAttribute32()
  {
    return (String)getAttributeInternal(ATTRIBUTE32);
  }

  /**Sets <code>value</code> as the attribute value for the calculated attribute Attribute32
   */
  public void setAttribute32(String value)
  {
    setAttributeInternal(ATTRIBUTE32, value);
  }

  /**Gets the attribute value for the calculated attribute Attribute33
   */
  public String getAttribute33()
  {
    return (String)getAttributeInternal(ATTRIBUTE33);
  }

  /**Sets <code>value</code> as the attribute value for the calculated attribute Attribute33
   */
  public void setAttribute33(String value)
  {
    setAttributeInternal(ATTRIBUTE33, value);
  }

  /**Gets the attribute value for the calculated attribute Attribute34
   */
  public String getAttribute34()
  {
    return (String)getAttributeInternal(ATTRIBUTE34);
  }

  /**Sets <code>value</code> as the attribute value for the calculated attribute Attribute34
   */
  public void setAttribute34(String value)
  {
    setAttributeInternal(ATTRIBUTE34, value);
  }

  /**Gets the attribute value for the calculated attribute Attribute35
   */
  public String getAttribute35()
  {
    return (String)getAttributeInternal(ATTRIBUTE35);
  }

  /**Sets <code>value</code> as the attribute value for the calculated attribute Attribute35
   */
  public void setAttribute35(String value)
  {
    setAttributeInternal(ATTRIBUTE35, value);
  }

  /**Gets the attribute value for the calculated attribute Attribute36
   */
  public String getAttribute36()
  {
    return (String)getAttributeInternal(ATTRIBUTE36);
  }

  /**Sets <code>value</code> as the attribute value for the calculated attribute Attribute36
   */
  public void setAttribute36(String value)
  {
    setAttributeInternal(ATTRIBUTE36, value);
  }

  /**Gets the attribute value for the calculated attribute Attribute37
   */
  public String getAttribute37()
  {
    return (String)getAttributeInternal(ATTRIBUTE37);
  }

  /**Sets <code>value</code> as the attribute value for the calculated attribute Attribute37
   */
  public void setAttribute37(String value)
  {
    setAttributeInternal(ATTRIBUTE37, value);
  }

  /**Gets the attribute value for the calculated attribute Attribute38
   */
  public String getAttribute38()
  {
    return (String)getAttributeInternal(ATTRIBUTE38);
  }

  /**Sets <code>value</code> as the attribute value for the calculated attribute Attribute38
   */
  public void setAttribute38(String value)
  {
    setAttributeInternal(ATTRIBUTE38, value);
  }

  /**Gets the attribute value for the calculated attribute Attribute39
   */
  public String getAttribute39()
  {
    return (String)getAttributeInternal(ATTRIBUTE39);
  }

  /**Sets <code>value</code> as the attribute value for the calculated attribute Attribute39
   */
  public void setAttribute39(String value)
  {
    setAttributeInternal(ATTRIBUTE39, value);
  }

  /**Gets the attribute value for the calculated attribute Attribute40
   */
  public String getAttribute40()
  {
    return (String)getAttributeInternal(ATTRIBUTE40);
  }

  /**Sets <code>value</code> as the attribute value for the calculated attribute Attribute40
   */
  public void setAttribute40(String value)
  {
    setAttributeInternal(ATTRIBUTE40, value);
  }

  /**Gets the attribute value for the calculated attribute Attribute41
   */
  public String getAttribute41()
  {
    return (String)getAttributeInternal(ATTRIBUTE41);
  }

  /**Sets <code>value</code> as the attribute value for the calculated attribute Attribute41
   */
  public void setAttribute41(String value)
  {
    setAttributeInternal(ATTRIBUTE41, value);
  }

  /**Gets the attribute value for the calculated attribute Attribute42
   */
  public String getAttribute42()
  {
    return (String)getAttributeInternal(ATTRIBUTE42);
  }

  /**Sets <code>value</code> as the attribute value for the calculated attribute Attribute42
   */
  public void setAttribute42(String value)
  {
    setAttributeInternal(ATTRIBUTE42, value);
  }

  /**Gets the attribute value for the calculated attribute Attribute43
   */
  public String getAttribute43()
  {
    return (String)getAttributeInternal(ATTRIBUTE43);
  }

  /**Sets <code>value</code> as the attribute value for the calculated attribute Attribute43
   */
  public void setAttribute43(String value)
  {
    setAttributeInternal(ATTRIBUTE43, value);
  }

  /**Gets the attribute value for the calculated attribute Attribute44
   */
  public String getAttribute44()
  {
    return (String)getAttributeInternal(ATTRIBUTE44);
  }

  /**Sets <code>value</code> as the attribute value for the calculated attribute Attribute44
   */
  public void setAttribute44(String value)
  {
    setAttributeInternal(ATTRIBUTE44, value);
  }

  /**Gets the attribute value for the calculated attribute Attribute45
   */
  public String getAttribute45()
  {
    return (String)getAttributeInternal(ATTRIBUTE45);
  }

  /**Sets <code>value</code> as the attribute value for the calculated attribute Attribute45
   */
  public void setAttribute45(String value)
  {
    setAttributeInternal(ATTRIBUTE45, value);
  }

  /**Gets the attribute value for the calculated attribute Attribute46
   */
  public String getAttribute46()
  {
    return (String)getAttributeInternal(ATTRIBUTE46);
  }

  /**Sets <code>value</code> as the attribute value for the calculated attribute Attribute46
   */
  public void setAttribute46(String value)
  {
    setAttributeInternal(ATTRIBUTE46, value);
  }

  /**Gets the attribute value for the calculated attribute Attribute47
   */
  public String getAttribute47()
  {
    return (String)getAttributeInternal(ATTRIBUTE47);
  }

  /**Sets <code>value</code> as the attribute value for the calculated attribute Attribute47
   */
  public void setAttribute47(String value)
  {
    setAttributeInternal(ATTRIBUTE47, value);
  }

  /**Gets the attribute value for the calculated attribute Attribute48
   */
  public String getAttribute48()
  {
    return (String)getAttributeInternal(ATTRIBUTE48);
  }

  /**Sets <code>value</code> as the attribute value for the calculated attribute Attribute48
   */
  public void setAttribute48(String value)
  {
    setAttributeInternal(ATTRIBUTE48, value);
  }

  /**Gets the attribute value for the calculated attribute Attribute49
   */
  public String getAttribute49()
  {
    return (String)getAttributeInternal(ATTRIBUTE49);
  }

  /**Sets <code>value</code> as the attribute value for the calculated attribute Attribute49
   */
  public void setAttribute49(String value)
  {
    setAttributeInternal(ATTRIBUTE49, value);
  }

  /**Gets the attribute value for the calculated attribute Attribute50
   */
  public String getAttribute50()
  {
    return (String)getAttributeInternal(ATTRIBUTE50);
  }

  /**Sets <code>value</code> as the attribute value for the calculated attribute Attribute50
   */
  public void setAttribute50(String value)
  {
    setAttributeInternal(ATTRIBUTE50, value);
  }

  /**Gets the attribute value for the calculated attribute Attribute51
   */
  public String getAttribute51()
  {
    return (String)getAttributeInternal(ATTRIBUTE51);
  }

  /**Sets <code>value</code> as the attribute value for the calculated attribute Attribute51
   */
  public void setAttribute51(String value)
  {
    setAttributeInternal(ATTRIBUTE51, value);
  }

  /**Gets the attribute value for the calculated attribute Attribute52
   */
  public String getAttribute52()
  {
    return (String)getAttributeInternal(ATTRIBUTE52);
  }

  /**Sets <code>value</code> as the attribute value for the calculated attribute Attribute52
   */
  public void setAttribute52(String value)
  {
    setAttributeInternal(ATTRIBUTE52, value);
  }

  /**Gets the attribute value for the calculated attribute Attribute53
   */
  public String getAttribute53()
  {
    return (String)getAttributeInternal(ATTRIBUTE53);
  }

  /**Sets <code>value</code> as the attribute value for the calculated attribute Attribute53
   */
  public void setAttribute53(String value)
  {
    setAttributeInternal(ATTRIBUTE53, value);
  }

  /**Gets the attribute value for the calculated attribute Attribute54
   */
  public String getAttribute54()
  {
    return (String)getAttributeInternal(ATTRIBUTE54);
  }

  /**Sets <code>value</code> as the attribute value for the calculated attribute Attribute54
   */
  public void setAttribute54(String value)
  {
    setAttributeInternal(ATTRIBUTE54, value);
  }

  /**Gets the attribute value for the calculated attribute Attribute55
   */
  public String getAttribute55()
  {
    return (String)getAttributeInternal(ATTRIBUTE55);
  }

  /**Sets <code>value</code> as the attribute value for the calculated attribute Attribute55
   */
  public void setAttribute55(String value)
  {
    setAttributeInternal(ATTRIBUTE55, value);
  }

  /**Gets the attribute value for the calculated attribute Attribute56
   */
  public String getAttribute56()
  {
    return (String)getAttributeInternal(ATTRIBUTE56);
  }

  /**Sets <code>value</code> as the attribute value for the calculated attribute Attribute56
   */
  public void setAttribute56(String value)
  {
    setAttributeInternal(ATTRIBUTE56, value);
  }

  /**Gets the attribute value for the calculated attribute Attribute57
   */
  public String getAttribute57()
  {
    return (String)getAttributeInternal(ATTRIBUTE57);
  }

  /**Sets <code>value</code> as the attribute value for the calculated attribute Attribute57
   */
  public void setAttribute57(String value)
  {
    setAttributeInternal(ATTRIBUTE57, value);
  }

  /**Gets the attribute value for the calculated attribute Attribute58
   */
  public String getAttribute58()
  {
    return (String)getAttributeInternal(ATTRIBUTE58);
  }

  /**Sets <code>value</code> as the attribute value for the calculated attribute Attribute58
   */
  public void setAttribute58(String value)
  {
    setAttributeInternal(ATTRIBUTE58, value);
  }

  /**Gets the attribute value for the calculated attribute Attribute59
   */
  public String getAttribute59()
  {
    return (String)getAttributeInternal(ATTRIBUTE59);
  }

  /**Sets <code>value</code> as the attribute value for the calculated attribute Attribute59
   */
  public void setAttribute59(String value)
  {
    setAttributeInternal(ATTRIBUTE59, value);
  }

  /**Gets the attribute value for the calculated attribute Attribute60
   */
  public String getAttribute60()
  {
    return (String)getAttributeInternal(ATTRIBUTE60);
  }

  /**Sets <code>value</code> as the attribute value for the calculated attribute Attribute60
   */
  public void setAttribute60(String value)
  {
    setAttributeInternal(ATTRIBUTE60, value);
  }

  /**Gets the attribute value for the calculated attribute Attribute61
   */
  public String getAttribute61()
  {
    return (String)getAttributeInternal(ATTRIBUTE61);
  }

  /**Sets <code>value</code> as the attribute value for the calculated attribute Attribute61
   */
  public void setAttribute61(String value)
  {
    setAttributeInternal(ATTRIBUTE61, value);
  }

  /**Gets the attribute value for the calculated attribute Attribute62
   */
  public String getAttribute62()
  {
    return (String)getAttributeInternal(ATTRIBUTE62);
  }

  /**Sets <code>value</code> as the attribute value for the calculated attribute Attribute62
   */
  public void setAttribute62(String value)
  {
    setAttributeInternal(ATTRIBUTE62, value);
  }

  /**Gets the attribute value for the calculated attribute Attribute63
   */
  public String getAttribute63()
  {
    return (String)getAttributeInternal(ATTRIBUTE63);
  }

  /**Sets <code>value</code> as the attribute value for the calculated attribute Attribute63
   */
  public void setAttribute63(String value)
  {
    setAttributeInternal(ATTRIBUTE63, value);
  }

  /**Gets the attribute value for the calculated attribute Attribute64
   */
  public String getAttribute64()
  {
    return (String)getAttributeInternal(ATTRIBUTE64);
  }

  /**Sets <code>value</code> as the attribute value for the calculated attribute Attribute64
   */
  public void setAttribute64(String value)
  {
    setAttributeInternal(ATTRIBUTE64, value);
  }

  /**Gets the attribute value for the calculated attribute Attribute65
   */
  public String getAttribute65()
  {
    return (String)getAttributeInternal(ATTRIBUTE65);
  }

  /**Sets <code>value</code> as the attribute value for the calculated attribute Attribute65
   */
  public void setAttribute65(String value)
  {
    setAttributeInternal(ATTRIBUTE65, value);
  }

  /**Gets the attribute value for the calculated attribute Attribute66
   */
  public String getAttribute66()
  {
    return (String)getAttributeInternal(ATTRIBUTE66);
  }

  /**Sets <code>value</code> as the attribute value for the calculated attribute Attribute66
   */
  public void setAttribute66(String value)
  {
    setAttributeInternal(ATTRIBUTE66, value);
  }

  /**Gets the attribute value for the calculated attribute Attribute67
   */
  public String getAttribute67()
  {
    return (String)getAttributeInternal(ATTRIBUTE67);
  }

  /**Sets <code>value</code> as the attribute value for the calculated attribute Attribute67
   */
  public void setAttribute67(String value)
  {
    setAttributeInternal(ATTRIBUTE67, value);
  }

  /**Gets the attribute value for the calculated attribute Attribute68
   */
  public String getAttribute68()
  {
    return (String)getAttributeInternal(ATTRIBUTE68);
  }

  /**Sets <code>value</code> as the attribute value for the calculated attribute Attribute68
   */
  public void setAttribute68(String value)
  {
    setAttributeInternal(ATTRIBUTE68, value);
  }

  /**Gets the attribute value for the calculated attribute Attribute69
   */
  public String getAttribute69()
  {
    return (String)getAttributeInternal(ATTRIBUTE69);
  }

  /**Sets <code>value</code> as the attribute value for the calculated attribute Attribute69
   */
  public void setAttribute69(String value)
  {
    setAttributeInternal(ATTRIBUTE69, value);
  }

  /**Gets the attribute value for the calculated attribute Attribute70
   */
  public String getAttribute70()
  {
    return (String)getAttributeInternal(ATTRIBUTE70);
  }

  /**Sets <code>value</code> as the attribute value for the calculated attribute Attribute70
   */
  public void setAttribute70(String value)
  {
    setAttributeInternal(ATTRIBUTE70, value);
  }

  /**Gets the attribute value for the calculated attribute Attribute71
   */
  public String getAttribute71()
  {
    return (String)getAttributeInternal(ATTRIBUTE71);
  }

  /**Sets <code>value</code> as the attribute value for the calculated attribute Attribute71
   */
  public void setAttribute71(String value)
  {
    setAttributeInternal(ATTRIBUTE71, value);
  }

  /**Gets the attribute value for the calculated attribute Attribute72
   */
  public String getAttribute72()
  {
    return (String)getAttributeInternal(ATTRIBUTE72);
  }

  /**Sets <code>value</code> as the attribute value for the calculated attribute Attribute72
   */
  public void setAttribute72(String value)
  {
    setAttributeInternal(ATTRIBUTE72, value);
  }

  /**Gets the attribute value for the calculated attribute Attribute73
   */
  public String getAttribute73()
  {
    return (String)getAttributeInternal(ATTRIBUTE73);
  }

  /**Sets <code>value</code> as the attribute value for the calculated attribute Attribute73
   */
  public void setAttribute73(String value)
  {
    setAttributeInternal(ATTRIBUTE73, value);
  }

  /**Gets the attribute value for the calculated attribute Attribute74
   */
  public String getAttribute74()
  {
    return (String)getAttributeInternal(ATTRIBUTE74);
  }

  /**Sets <code>value</code> as the attribute value for the calculated attribute Attribute74
   */
  public void setAttribute74(String value)
  {
    setAttributeInternal(ATTRIBUTE74, value);
  }

  /**Gets the attribute value for the calculated attribute Attribute75
   */
  public String getAttribute75()
  {
    return (String)getAttributeInternal(ATTRIBUTE75);
  }

  /**Sets <code>value</code> as the attribute value for the calculated attribute Attribute75
   */
  public void setAttribute75(String value)
  {
    setAttributeInternal(ATTRIBUTE75, value);
  }

  /**Gets the attribute value for the calculated attribute Attribute76
   */
  public String getAttribute76()
  {
    return (String)getAttributeInternal(ATTRIBUTE76);
  }

  /**Sets <code>value</code> as the attribute value for the calculated attribute Attribute76
   */
  public void setAttribute76(String value)
  {
    setAttributeInternal(ATTRIBUTE76, value);
  }

  /**Gets the attribute value for the calculated attribute Attribute77
   */
  public String getAttribute77()
  {
    return (String)getAttributeInternal(ATTRIBUTE77);
  }

  /**Sets <code>value</code> as the attribute value for the calculated attribute Attribute77
   */
  public void setAttribute77(String value)
  {
    setAttributeInternal(ATTRIBUTE77, value);
  }

  /**Gets the attribute value for the calculated attribute Attribute78
   */
  public String getAttribute78()
  {
    return (String)getAttributeInternal(ATTRIBUTE78);
  }

  /**Sets <code>value</code> as the attribute value for the calculated attribute Attribute78
   */
  public void setAttribute78(String value)
  {
    setAttributeInternal(ATTRIBUTE78, value);
  }

  /**Gets the attribute value for the calculated attribute Attribute79
   */
  public String getAttribute79()
  {
    return (String)getAttributeInternal(ATTRIBUTE79);
  }

  /**Sets <code>value</code> as the attribute value for the calculated attribute Attribute79
   */
  public void setAttribute79(String value)
  {
    setAttributeInternal(ATTRIBUTE79, value);
  }

  /**Gets the attribute value for the calculated attribute Attribute80
   */
  public String getAttribute80()
  {
    return (String)getAttributeInternal(ATTRIBUTE80);
  }

  /**Sets <code>value</code> as the attribute value for the calculated attribute Attribute80
   */
  public void setAttribute80(String value)
  {
    setAttributeInternal(ATTRIBUTE80, value);
  }

  /**Gets the attribute value for the calculated attribute Attribute81
   */
  public String getAttribute81()
  {
    return (String)getAttributeInternal(ATTRIBUTE81);
  }

  /**Sets <code>value</code> as the attribute value for the calculated attribute Attribute81
   */
  public void setAttribute81(String value)
  {
    setAttributeInternal(ATTRIBUTE81, value);
  }

  /**Gets the attribute value for the calculated attribute Attribute82
   */
  public String getAttribute82()
  {
    return (String)getAttributeInternal(ATTRIBUTE82);
  }

  /**Sets <code>value</code> as the attribute value for the calculated attribute Attribute82
   */
  public void setAttribute82(String value)
  {
    setAttributeInternal(ATTRIBUTE82, value);
  }

  /**Gets the attribute value for the calculated attribute Attribute83
   */
  public String getAttribute83()
  {
    return (String)getAttributeInternal(ATTRIBUTE83);
  }

  /**Sets <code>value</code> as the attribute value for the calculated attribute Attribute83
   */
  public void setAttribute83(String value)
  {
    setAttributeInternal(ATTRIBUTE83, value);
  }

  /**Gets the attribute value for the calculated attribute Attribute84
   */
  public String getAttribute84()
  {
    return (String)getAttributeInternal(ATTRIBUTE84);
  }

  /**Sets <code>value</code> as the attribute value for the calculated attribute Attribute84
   */
  public void setAttribute84(String value)
  {
    setAttributeInternal(ATTRIBUTE84, value);
  }

  /**Gets the attribute value for the calculated attribute Attribute85
   */
  public String getAttribute85()
  {
    return (String)getAttributeInternal(ATTRIBUTE85);
  }

  /**Sets <code>value</code> as the attribute value for the calculated attribute Attribute85
   */
  public void setAttribute85(String value)
  {
    setAttributeInternal(ATTRIBUTE85, value);
  }

  /**Gets the attribute value for the calculated attribute Attribute86
   */
  public String getAttribute86()
  {
    return (String)getAttributeInternal(ATTRIBUTE86);
  }

  /**Sets <code>value</code> as the attribute value for the calculated attribute Attribute86
   */
  public void setAttribute86(String value)
  {
    setAttributeInternal(ATTRIBUTE86, value);
  }

  /**Gets the attribute value for the calculated attribute Attribute87
   */
  public String getAttribute87()
  {
    return (String)getAttributeInternal(ATTRIBUTE87);
  }

  /**Sets <code>value</code> as the attribute value for the calculated attribute Attribute87
   */
  public void setAttribute87(String value)
  {
    setAttributeInternal(ATTRIBUTE87, value);
  }

  /**Gets the attribute value for the calculated attribute Attribute88
   */
  public String getAttribute88()
  {
    return (String)getAttributeInternal(ATTRIBUTE88);
  }

  /**Sets <code>value</code> as the attribute value for the calculated attribute Attribute88
   */
  public void setAttribute88(String value)
  {
    setAttributeInternal(ATTRIBUTE88, value);
  }

  /**Gets the attribute value for the calculated attribute Attribute89
   */
  public String getAttribute89()
  {
    return (String)getAttributeInternal(ATTRIBUTE89);
  }

  /**Sets <code>value</code> as the attribute value for the calculated attribute Attribute89
   */
  public void setAttribute89(String value)
  {
    setAttributeInternal(ATTRIBUTE89, value);
  }

  /**Gets the attribute value for the calculated attribute Attribute90
   */
  public String getAttribute90()
  {
    return (String)getAttributeInternal(ATTRIBUTE90);
  }

  /**Sets <code>value</code> as the attribute value for the calculated attribute Attribute90
   */
  public void setAttribute90(String value)
  {
    setAttributeInternal(ATTRIBUTE90, value);
  }

  /**Gets the attribute value for the calculated attribute Attribute91
   */
  public String getAttribute91()
  {
    return (String)getAttributeInternal(ATTRIBUTE91);
  }

  /**Sets <code>value</code> as the attribute value for the calculated attribute Attribute91
   */
  public void setAttribute91(String value)
  {
    setAttributeInternal(ATTRIBUTE91, value);
  }

  /**Gets the attribute value for the calculated attribute Attribute92
   */
  public String getAttribute92()
  {
    return (String)getAttributeInternal(ATTRIBUTE92);
  }

  /**Sets <code>value</code> as the attribute value for the calculated attribute Attribute92
   */
  public void setAttribute92(String value)
  {
    setAttributeInternal(ATTRIBUTE92, value);
  }

  /**Gets the attribute value for the calculated attribute Attribute93
   */
  public String getAttribute93()
  {
    return (String)getAttributeInternal(ATTRIBUTE93);
  }

  /**Sets <code>value</code> as the attribute value for the calculated attribute Attribute93
   */
  public void setAttribute93(String value)
  {
    setAttributeInternal(ATTRIBUTE93, value);
  }

  /**Gets the attribute value for the calculated attribute Attribute94
   */
  public String getAttribute94()
  {
    return (String)getAttributeInternal(ATTRIBUTE94);
  }

  /**Sets <code>value</code> as the attribute value for the calculated attribute Attribute94
   */
  public void setAttribute94(String value)
  {
    setAttributeInternal(ATTRIBUTE94, value);
  }

  /**Gets the attribute value for the calculated attribute Attribute95
   */
  public String getAttribute95()
  {
    return (String)getAttributeInternal(ATTRIBUTE95);
  }

  /**Sets <code>value</code> as the attribute value for the calculated attribute Attribute95
   */
  public void setAttribute95(String value)
  {
    setAttributeInternal(ATTRIBUTE95, value);
  }

  /**Gets the attribute value for the calculated attribute Attribute96
   */
  public String getAttribute96()
  {
    return (String)getAttributeInternal(ATTRIBUTE96);
  }

  /**Sets <code>value</code> as the attribute value for the calculated attribute Attribute96
   */
  public void setAttribute96(String value)
  {
    setAttributeInternal(ATTRIBUTE96, value);
  }

  /**Gets the attribute value for the calculated attribute Attribute97
   */
  public String getAttribute97()
  {
    return (String)getAttributeInternal(ATTRIBUTE97);
  }

  /**Sets <code>value</code> as the attribute value for the calculated attribute Attribute97
   */
  public void setAttribute97(String value)
  {
    setAttributeInternal(ATTRIBUTE97, value);
  }

  /**Gets the attribute value for the calculated attribute Attribute98
   */
  public String getAttribute98()
  {
    return (String)getAttributeInternal(ATTRIBUTE98);
  }

  /**Sets <code>value</code> as the attribute value for the calculated attribute Attribute98
   */
  public void setAttribute98(String value)
  {
    setAttributeInternal(ATTRIBUTE98, value);
  }

  /**Gets the attribute value for the calculated attribute Attribute99
   */
  public String getAttribute99()
  {
    return (String)getAttributeInternal(ATTRIBUTE99);
  }

  /**Sets <code>value</code> as the attribute value for the calculated attribute Attribute99
   */
  public void setAttribute99(String value)
  {
    setAttributeInternal(ATTRIBUTE99, value);
  }

  /**Gets the attribute value for the calculated attribute Attribute100
   */
  public String getAttribute100()
  {
    return (String)getAttributeInternal(ATTRIBUTE100);
  }

  /**Sets <code>value</code> as the attribute value for the calculated attribute Attribute100
   */
  public void setAttribute100(String value)
  {
    setAttributeInternal(ATTRIBUTE100, value);
  }

  /**Gets the attribute value for the calculated attribute StructureColumn
   */
  public String getStructureColumn()
  {
    // StructureColumn is index 100, directly after Attribute100 at index 99.
    return (String)getAttributeInternal(STRUCTURECOLUMN);
  }

  /**Sets <code>value</code> as the attribute value for the calculated attribute StructureColumn
   */
  public void setStructureColumn(String value)
  {
    setAttributeInternal(STRUCTURECOLUMN, value);
  }

   /**getAttrInvokeAccessor: generated method to access calculated Attributes
    */
   protected Object getAttrInvokeAccessor(int index, 
                                          AttributeDefImpl attrDef) throws Exception
   {
     // Indices 0 through 102 each map to their own typed getter. Any other index, including a
     // negative one, goes to the superclass in the default branch.
     switch (index)
     {
     case ATTRIBUTE1:
    	   return getAttribute1();
     case ATTRIBUTE2:
    	   return getAttribute2();
     case ATTRIBUTE3:
    	   return getAttribute3();
     case ATTRIBUTE4:
    	   return getAttribute4();
     case ATTRIBUTE5:
    	   return getAttribute5();
     case ATTRIBUTE6:
    	   return getAttribute6();
     case ATTRIBUTE7:
    	   return getAttribute7();
     case ATTRIBUTE8:
    	   return getAttribute8();
     case ATTRIBUTE9:
    	   return getAttribute9();
     case ATTRIBUTE10:
    	   return getAttribute10();
     case ATTRIBUTE11:
    	   return getAttribute11();
     case ATTRIBUTE12:
    	   return getAttribute12();
     case ATTRIBUTE13:
    	   return getAttribute13();
     case ATTRIBUTE14:
    	   return getAttribute14();
     case ATTRIBUTE15:
    	   return getAttribute15();
     case ATTRIBUTE16:
    	   return getAttribute16();
     case ATTRIBUTE17:
    	   return getAttribute17();
     case ATTRIBUTE18:
    	   return getAttribute18();
     case ATTRIBUTE19:
    	   return getAttribute19();
     case ATTRIBUTE20:
    	   return getAttribute20();
     case ATTRIBUTE21:
    	   return getAttribute21();
     case ATTRIBUTE22:
    	   return getAttribute22();
     case ATTRIBUTE23:
    	   return getAttribute23();
     case ATTRIBUTE24:
    	   return getAttribute24();
     case ATTRIBUTE25:
    	   return getAttribute25();
     case ATTRIBUTE26:
    	   return getAttribute26();
     case ATTRIBUTE27:
    	   return getAttribute27();
     case ATTRIBUTE28:
    	   return getAttribute28();
     case ATTRIBUTE29:
    	   return getAttribute29();
     case ATTRIBUTE30:
    	   return getAttribute30();
     case ATTRIBUTE31:
    	   return getAttribute31();
     case ATTRIBUTE32:
    	   return getAttribute32();
     case ATTRIBUTE33:
    	   return getAttribute33();
     case ATTRIBUTE34:
    	   return getAttribute34();
     case ATTRIBUTE35:
    	   return getAttribute35();
     case ATTRIBUTE36:
    	   return getAttribute36();
     case ATTRIBUTE37:
    	   return getAttribute37();
     case ATTRIBUTE38:
    	   return getAttribute38();
     case ATTRIBUTE39:
    	   return getAttribute39();
     case ATTRIBUTE40:
    	   return getAttribute40();
     case ATTRIBUTE41:
    	   return getAttribute41();
     case ATTRIBUTE42:
    	   return getAttribute42();
     case ATTRIBUTE43:
    	   return getAttribute43();
     case ATTRIBUTE44:
    	   return getAttribute44();
     case ATTRIBUTE45:
    	   return getAttribute45();
     case ATTRIBUTE46:
    	   return getAttribute46();
     case ATTRIBUTE47:
    	   return getAttribute47();
     case ATTRIBUTE48:
    	   return getAttribute48();
     case ATTRIBUTE49:
    	   return getAttribute49();
     case ATTRIBUTE50:
    	   return getAttribute50();
     case ATTRIBUTE51:
    	   return getAttribute51();
     case ATTRIBUTE52:
    	   return getAttribute52();
     case ATTRIBUTE53:
    	   return getAttribute53();
     case ATTRIBUTE54:
    	   return getAttribute54();
     case ATTRIBUTE55:
    	   return getAttribute55();
     case ATTRIBUTE56:
    	   return getAttribute56();
     case ATTRIBUTE57:
    	   return getAttribute57();
     case ATTRIBUTE58:
    	   return getAttribute58();
     case ATTRIBUTE59:
    	   return getAttribute59();
     case ATTRIBUTE60:
    	   return getAttribute60();
     case ATTRIBUTE61:
    	   return getAttribute61();
     case ATTRIBUTE62:
    	   return getAttribute62();
     case ATTRIBUTE63:
    	   return getAttribute63();
     case ATTRIBUTE64:
    	   return getAttribute64();
     case ATTRIBUTE65:
    	   return getAttribute65();
     case ATTRIBUTE66:
    	   return getAttribute66();
     case ATTRIBUTE67:
    	   return getAttribute67();
     case ATTRIBUTE68:
    	   return getAttribute68();
     case ATTRIBUTE69:
    	   return getAttribute69();
     case ATTRIBUTE70:
    	   return getAttribute70();
     case ATTRIBUTE71:
    	   return getAttribute71();
     case ATTRIBUTE72:
    	   return getAttribute72();
     case ATTRIBUTE73:
    	   return getAttribute73();
     case ATTRIBUTE74:
    	   return getAttribute74();
     case ATTRIBUTE75:
    	   return getAttribute75();
     case ATTRIBUTE76:
    	   return getAttribute76();
     case ATTRIBUTE77:
    	   return getAttribute77();
     case ATTRIBUTE78:
    	   return getAttribute78();
     case ATTRIBUTE79:
    	   return getAttribute79();
     case ATTRIBUTE80:
    	   return getAttribute80();
     case ATTRIBUTE81:
    	   return getAttribute81();
     case ATTRIBUTE82:
    	   return getAttribute82();
     case ATTRIBUTE83:
    	   return getAttribute83();
     case ATTRIBUTE84:
    	   return getAttribute84();
     case ATTRIBUTE85:
    	   return getAttribute85();
     case ATTRIBUTE86:
    	   return getAttribute86();
     case ATTRIBUTE87:
    	   return getAttribute87();
     case ATTRIBUTE88:
    	   return getAttribute88();
     case ATTRIBUTE89:
    	   return getAttribute89();
     case ATTRIBUTE90:
    	   return getAttribute90();
     case ATTRIBUTE91:
    	   return getAttribute91();
     case ATTRIBUTE92:
    	   return getAttribute92();
     case ATTRIBUTE93:
    	   return getAttribute93();
     case ATTRIBUTE94:
    	   return getAttribute94();
     case ATTRIBUTE95:
    	   return getAttribute95();
     case ATTRIBUTE96:
    	   return getAttribute96();
     case ATTRIBUTE97:
    	   return getAttribute97();
     case ATTRIBUTE98:
    	   return getAttribute98();
     case ATTRIBUTE99:
    	   return getAttribute99();
     case ATTRIBUTE100:
    	   return getAttribute100();
     case STRUCTURECOLUMN:
    	   return getStructureColumn();
    // This case sends index-based reads of index 101 to getProgramName rather than to the
    // superclass.
    case PROGRAMNAME:
    	   return getProgramName();
    // This case calls getRequestSetProgramId_2, not a method named getRequestSetProgramId.
    case REQUESTSETPROGRAMID:
    	   return getRequestSetProgramId_2();
      // Reached only for indices outside 0 to 102, so attributes not declared in this class stay
      // with the superclass's handling.
      default:
        return super.getAttrInvokeAccessor(index, attrDef);
      }
   }

    /**setAttrInvokeAccessor: generated method to access calculated Attributes
     */
    protected void setAttrInvokeAccessor(int index, 
                                         Object value,
                                         AttributeDefImpl attrDef) throws Exception
    {
        // In every case the value is cast to String before the setter runs. For indices 0 to 102,
        // a non-String value throws ClassCastException and nothing is stored. A null value passes
        // the cast and is handed to the setter as null.
        switch (index)
      {case ATTRIBUTE1:
    	      setAttribute1((String)value);
    	      // Each case returns right after its setter, so control never falls through into the
    	      // next case or into the superclass call in the default branch.
    	      return;
      case ATTRIBUTE2:
    	      setAttribute2((String)value);
    	      return;
      case ATTRIBUTE3:
    	      setAttribute3((String)value);
    	      return;
      case ATTRIBUTE4:
    	      setAttribute4((String)value);
    	      return;
      case ATTRIBUTE5:
    	      setAttribute5((String)value);
    	      return;
      case ATTRIBUTE6:
    	      setAttribute6((String)value);
    	      return;
      case ATTRIBUTE7:
    	      setAttribute7((String)value);
    	      return;
      case ATTRIBUTE8:
    	      setAttribute8((String)value);
    	      return;
      case ATTRIBUTE9:
    	      setAttribute9((String)value);
    	      return;
      case ATTRIBUTE10:
    	      setAttribute10((String)value);
    	      return;
      case ATTRIBUTE11:
    	      setAttribute11((String)value);
    	      return;
      case ATTRIBUTE12:
    	      setAttribute12((String)value);
    	      return;
      case ATTRIBUTE13:
    	      setAttribute13((String)value);
    	      return;
      case ATTRIBUTE14:
    	      setAttribute14((String)value);
    	      return;
      case ATTRIBUTE15:
    	      setAttribute15((String)value);
    	      return;
      case ATTRIBUTE16:
    	      setAttribute16((String)value);
    	      return;
      case ATTRIBUTE17:
    	      setAttribute17((String)value);
    	      return;
      case ATTRIBUTE18:
    	      setAttribute18((String)value);
    	      return;
      case ATTRIBUTE19:
    	      setAttribute19((String)value);
    	      return;
      case ATTRIBUTE20:
    	      setAttribute20((String)value);
    	      return;
      case ATTRIBUTE21:
    	      setAttribute21((String)value);
    	      return;
      case ATTRIBUTE22:
    	      setAttribute22((String)value);
    	      return;
      case ATTRIBUTE23:
    	      setAttribute23((String)value);
    	      return;
      case ATTRIBUTE24:
    	      setAttribute24((String)value);
    	      return;
      case ATTRIBUTE25:
    	      setAttribute25((String)value);
    	      return;
      case ATTRIBUTE26:
    	      setAttribute26((String)value);
    	      return;
      case ATTRIBUTE27:
    	      setAttribute27((String)value);
    	      return;
      case ATTRIBUTE28:
    	      setAttribute28((String)value);
    	      return;
      case ATTRIBUTE29:
    	      setAttribute29((String)value);
    	      return;
      case ATTRIBUTE30:
    	      setAttribute30((String)value);
    	      return;
      case ATTRIBUTE31:
    	      setAttribute31((String)value);
    	      return;
      case ATTRIBUTE32:
    	      setAttribute32((String)value);
    	      return;
      case ATTRIBUTE33:
    	      setAttribute33((String)value);
    	      return;
      case ATTRIBUTE34:
    	      setAttribute34((String)value);
    	      return;
      case ATTRIBUTE35:
    	      setAttribute35((String)value);
    	      return;
      case ATTRIBUTE36:
    	      setAttribute36((String)value);
    	      return;
      case ATTRIBUTE37:
    	      setAttribute37((String)value);
    	      return;
      case ATTRIBUTE38:
    	      setAttribute38((String)value);
    	      return;
      case ATTRIBUTE39:
    	      setAttribute39((String)value);
    	      return;
      case ATTRIBUTE40:
    	      setAttribute40((String)value);
    	      return;
      case ATTRIBUTE41:
    	      setAttribute41((String)value);
    	      return;
      case ATTRIBUTE42:
    	      setAttribute42((String)value);
    	      return;
      case ATTRIBUTE43:
    	      setAttribute43((String)value);
    	      return;
      case ATTRIBUTE44:
    	      setAttribute44((String)value);
    	      return;
      case ATTRIBUTE45:
    	      setAttribute45((String)value);
    	      return;
      case ATTRIBUTE46:
    	      setAttribute46((String)value);
    	      return;
      case ATTRIBUTE47:
    	      setAttribute47((String)value);
    	      return;
      case ATTRIBUTE48:
    	      setAttribute48((String)value);
    	      return;
      case ATTRIBUTE49:
    	      setAttribute49((String)value);
    	      return;
      case ATTRIBUTE50:
    	      setAttribute50((String)value);
    	      return;
      case ATTRIBUTE51:
    	      setAttribute51((String)value);
    	      return;
      case ATTRIBUTE52:
    	      setAttribute52((String)value);
    	      return;
      case ATTRIBUTE53:
    	      setAttribute53((String)value);
    	      return;
      case ATTRIBUTE54:
    	      setAttribute54((String)value);
    	      return;
      case ATTRIBUTE55:
    	      setAttribute55((String)value);
    	      return;
      case ATTRIBUTE56:
    	      setAttribute56((String)value);
    	      return;
      case ATTRIBUTE57:
    	      setAttribute57((String)value);
    	      return;
      case ATTRIBUTE58:
    	      setAttribute58((String)value);
    	      return;
      case ATTRIBUTE59:
    	      setAttribute59((String)value);
    	      return;
      case ATTRIBUTE60:
    	      setAttribute60((String)value);
    	      return;
      case ATTRIBUTE61:
    	      setAttribute61((String)value);
    	      return;
      case ATTRIBUTE62:
    	      setAttribute62((String)value);
    	      return;
      case ATTRIBUTE63:
    	      setAttribute63((String)value);
    	      return;
      case ATTRIBUTE64:
    	      setAttribute64((String)value);
    	      return;
      case ATTRIBUTE65:
    	      setAttribute65((String)value);
    	      return;
      case ATTRIBUTE66:
    	      setAttribute66((String)value);
    	      return;
      case ATTRIBUTE67:
    	      setAttribute67((String)value);
    	      return;
      case ATTRIBUTE68:
    	      setAttribute68((String)value);
    	      return;
      case ATTRIBUTE69:
    	      setAttribute69((String)value);
    	      return;
      case ATTRIBUTE70:
    	      setAttribute70((String)value);
    	      return;
      case ATTRIBUTE71:
    	      setAttribute71((String)value);
    	      return;
      case ATTRIBUTE72:
    	      setAttribute72((String)value);
    	      return;
      case ATTRIBUTE73:
    	      setAttribute73((String)value);
    	      return;
      case ATTRIBUTE74:
    	      setAttribute74((String)value);
    	      return;
      case ATTRIBUTE75:
    	      setAttribute75((String)value);
    	      return;
      case ATTRIBUTE76:
    	      setAttribute76((String)value);
    	      return;
      case ATTRIBUTE77:
    	      setAttribute77((String)value);
    	      return;
      case ATTRIBUTE78:
    	      setAttribute78((String)value);
    	      return;
      case ATTRIBUTE79:
    	      setAttribute79((String)value);
    	      return;
      case ATTRIBUTE80:
    	      setAttribute80((String)value);
    	      return;
      case ATTRIBUTE81:
    	      setAttribute81((String)value);
    	      return;
      case ATTRIBUTE82:
    	      setAttribute82((String)value);
    	      return;
      case ATTRIBUTE83:
    	      setAttribute83((String)value);
    	      return;
      case ATTRIBUTE84:
    	      setAttribute84((String)value);
    	      return;
      case ATTRIBUTE85:
    	      setAttribute85((String)value);
    	      return;
      case ATTRIBUTE86:
    	      setAttribute86((String)value);
    	      return;
      case ATTRIBUTE87:
    	      setAttribute87((String)value);
    	      return;
      case ATTRIBUTE88:
    	      setAttribute88((String)value);
    	      return;
      case ATTRIBUTE89:
    	      setAttribute89((String)value);
    	      return;
      case ATTRIBUTE90:
    	      setAttribute90((String)value);
    	      return;
      case ATTRIBUTE91:
    	      setAttribute91((String)value);
    	      return;
      case ATTRIBUTE92:
    	      setAttribute92((String)value);
    	      return;
      case ATTRIBUTE93:
    	      setAttribute93((String)value);
    	      return;
      case ATTRIBUTE94:
    	      setAttribute94((String)value);
    	      return;
      case ATTRIBUTE95:
    	      setAttribute95((String)value);
    	      return;
      case ATTRIBUTE96:
    	      setAttribute96((String)value);
    	      return;
      case ATTRIBUTE97:
    	      setAttribute97((String)value);
    	      return;
      case ATTRIBUTE98:
    	      setAttribute98((String)value);
    	      return;
      case ATTRIBUTE99:
    	      setAttribute99((String)value);
    	      return;
      case ATTRIBUTE100:
    	      setAttribute100((String)value);
    	      return;
      case STRUCTURECOLUMN:
    	      setStructureColumn((String)value);
    	      return;
    // This case sends index-based writes of index 101 to setProgramName rather than to the
    // superclass.
    case PROGRAMNAME:
    	      setProgramName((String)value);
    	      return;
    case REQUESTSETPROGRAMID:
    	      // This setter name has no _2 suffix, unlike the getter that getAttrInvokeAccessor
    	      // calls for the same index.
    	      setRequestSetProgramId((String)value);
    	      return;
        // Only indices outside 0 to 102 reach the superclass here. The explicit return ends the
        // method after that call.
        default:
          super.setAttrInvokeAccessor(index, value, attrDef);
          return;
      }
    }


	/**
	 * Reads the attribute at index 101. The cast throws ClassCastException if the value held there
	 * is not a String.
	 */
	public String getProgramName() {
		 return (String)getAttributeInternal(PROGRAMNAME);
	}

	/**
	 * Stores the value at index 101. setAttrInvokeAccessor routes index-based writes for
	 * PROGRAMNAME here.
	 */
	public void setProgramName(String value) {
	        setAttributeInternal(PROGRAMNAME, value);
	}
	
	
	/**
	 * The getter for the REQUESTSETPROGRAMID slot has the suffix _2, but its setter below does
	 * not. Both accessor switches call these exact names, so renaming either method also means
	 * changing the matching case in getAttrInvokeAccessor or setAttrInvokeAccessor.
	 */
	public String getRequestSetProgramId_2() {
		return (String)getAttributeInternal(REQUESTSETPROGRAMID);
	}

	/**
	 * Stores the value at index 102. Reads of the same index go through getRequestSetProgramId_2.
	 */
	public void setRequestSetProgramId(String value) {
	        setAttributeInternal(REQUESTSETPROGRAMID, value);
	}
}
