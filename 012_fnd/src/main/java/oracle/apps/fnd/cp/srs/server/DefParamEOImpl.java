/*
 * Models one row as a framework entity object with a numeric request id, one hundred string
 * argument slots and five audit values: creation date, creator, last update date, last updater and
 * last update login. No value lives in a Java field; each one sits in the framework's attribute
 * storage, addressed by the integer index constants. Typed getters and setters read and write
 * through getAttributeInternal and setAttributeInternal. Two index-based dispatchers let the
 * framework reach those same typed accessors by position. The entity definition is fetched once by
 * name and cached statically, and createPrimaryKey builds a one-element Key from a request id.
 */
package oracle.apps.fnd.cp.srs.server;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.server.OAEntityDefImpl;
import oracle.apps.fnd.framework.server.OAEntityImpl;
import oracle.jbo.Key;
import oracle.jbo.domain.Date;
import oracle.jbo.domain.Number;
import oracle.jbo.server.AttributeDefImpl;
import oracle.jbo.server.EntityDefImpl;

/**
 * The entity class extends OAEntityImpl, so row state, change tracking and the index-based
 * attribute store come from the superclass. This class adds only typed access over that store.
 * Each accessor here uses one of the index constants below, and both dispatch switches use the
 * same constants. Changing a constant therefore moves an attribute for every path at once, but the
 * number must still match the attribute's position in the entity definition that
 * getDefinitionObject loads.
 */
public class DefParamEOImpl extends OAEntityImpl 
{
   /**
    * The request id has index 0, ahead of every argument slot. It is the only value that
    * createPrimaryKey puts into a Key, so this attribute alone identifies a row built from that
    * key.
    */
   protected static final int REQUESTID = 0;
  /**
   * Argument indices equal their argument numbers, with no offset, because the request id already
   * holds index 0. For example, ARGUMENT37 is 37, and getArgument37 and case ARGUMENT37 both
   * resolve to slot 37. The run is contiguous from 1 to 100, and every value in it is typed
   * String.
   */
  protected static final int ARGUMENT1 = 1;
  protected static final int ARGUMENT2 = 2;
  protected static final int ARGUMENT3 = 3;
  protected static final int ARGUMENT4 = 4;
  protected static final int ARGUMENT5 = 5;
  protected static final int ARGUMENT6 = 6;
  protected static final int ARGUMENT7 = 7;
  protected static final int ARGUMENT8 = 8;
  protected static final int ARGUMENT9 = 9;
  protected static final int ARGUMENT10 = 10;
  protected static final int ARGUMENT11 = 11;
  protected static final int ARGUMENT12 = 12;
  protected static final int ARGUMENT13 = 13;
  protected static final int ARGUMENT14 = 14;
  protected static final int ARGUMENT15 = 15;
  protected static final int ARGUMENT16 = 16;
  protected static final int ARGUMENT17 = 17;
  protected static final int ARGUMENT18 = 18;
  protected static final int ARGUMENT19 = 19;
  protected static final int ARGUMENT20 = 20;
  protected static final int ARGUMENT21 = 21;
  protected static final int ARGUMENT22 = 22;
  protected static final int ARGUMENT23 = 23;
  protected static final int ARGUMENT24 = 24;
  protected static final int ARGUMENT25 = 25;
  protected static final int ARGUMENT26 = 26;
  protected static final int ARGUMENT27 = 27;
  protected static final int ARGUMENT28 = 28;
  protected static final int ARGUMENT29 = 29;
  protected static final int ARGUMENT30 = 30;
  protected static final int ARGUMENT31 = 31;
  protected static final int ARGUMENT32 = 32;
  protected static final int ARGUMENT33 = 33;
  protected static final int ARGUMENT34 = 34;
  protected static final int ARGUMENT35 = 35;
  protected static final int ARGUMENT36 = 36;
  protected static final int ARGUMENT37 = 37;
  protected static final int ARGUMENT38 = 38;
  protected static final int ARGUMENT39 = 39;
  protected static final int ARGUMENT40 = 40;
  protected static final int ARGUMENT41 = 41;
  protected static final int ARGUMENT42 = 42;
  protected static final int ARGUMENT43 = 43;
  protected static final int ARGUMENT44 = 44;
  protected static final int ARGUMENT45 = 45;
  protected static final int ARGUMENT46 = 46;
  protected static final int ARGUMENT47 = 47;
  protected static final int ARGUMENT48 = 48;
  protected static final int ARGUMENT49 = 49;
  protected static final int ARGUMENT50 = 50;
  protected static final int ARGUMENT51 = 51;
  protected static final int ARGUMENT52 = 52;
  protected static final int ARGUMENT53 = 53;
  protected static final int ARGUMENT54 = 54;
  protected static final int ARGUMENT55 = 55;
  protected static final int ARGUMENT56 = 56;
  protected static final int ARGUMENT57 = 57;
  protected static final int ARGUMENT58 = 58;
  protected static final int ARGUMENT59 = 59;
  protected static final int ARGUMENT60 = 60;
  protected static final int ARGUMENT61 = 61;
  protected static final int ARGUMENT62 = 62;
  protected static final int ARGUMENT63 = 63;
  protected static final int ARGUMENT64 = 64;
  protected static final int ARGUMENT65 = 65;
  protected static final int ARGUMENT66 = 66;
  protected static final int ARGUMENT67 = 67;
  protected static final int ARGUMENT68 = 68;
  protected static final int ARGUMENT69 = 69;
  protected static final int ARGUMENT70 = 70;
  protected static final int ARGUMENT71 = 71;
  protected static final int ARGUMENT72 = 72;
  protected static final int ARGUMENT73 = 73;
  protected static final int ARGUMENT74 = 74;
  protected static final int ARGUMENT75 = 75;
  protected static final int ARGUMENT76 = 76;
  protected static final int ARGUMENT77 = 77;
  protected static final int ARGUMENT78 = 78;
  protected static final int ARGUMENT79 = 79;
  protected static final int ARGUMENT80 = 80;
  protected static final int ARGUMENT81 = 81;
  protected static final int ARGUMENT82 = 82;
  protected static final int ARGUMENT83 = 83;
  protected static final int ARGUMENT84 = 84;
  protected static final int ARGUMENT85 = 85;
  protected static final int ARGUMENT86 = 86;
  protected static final int ARGUMENT87 = 87;
  protected static final int ARGUMENT88 = 88;
  protected static final int ARGUMENT89 = 89;
  protected static final int ARGUMENT90 = 90;
  protected static final int ARGUMENT91 = 91;
  protected static final int ARGUMENT92 = 92;
  protected static final int ARGUMENT93 = 93;
  protected static final int ARGUMENT94 = 94;
  protected static final int ARGUMENT95 = 95;
  protected static final int ARGUMENT96 = 96;
  protected static final int ARGUMENT97 = 97;
  protected static final int ARGUMENT98 = 98;
  protected static final int ARGUMENT99 = 99;
  protected static final int ARGUMENT100 = 100;
  /**
   * The five audit attributes follow straight after the last argument, at indices 101 through 105.
   * Inserting or removing an argument slot would shift all of these numbers, and they would then
   * have to be renumbered to keep matching the definition's order.
   */
  protected static final int CREATIONDATE = 101;
  protected static final int CREATEDBY = 102;
  protected static final int LASTUPDATEDATE = 103;
  protected static final int LASTUPDATEDBY = 104;
  protected static final int LASTUPDATELOGIN = 105;
  /**
   * A compile-time String constant that is passed to the recording call on the next line. Because
   * it is a constant expression, its value is already available when the static initializer runs.
   */
  public static final String RCS_ID="$Header: DefParamEOImpl.java 120.0 2005/05/07 06:54:05 appldev noship $";
  /**
   * Holding the result in a static final field forces VersionInfo.recordClassVersion to run once,
   * during class initialization, before any instance or static method of this class is used. The
   * boolean itself is not read anywhere else in this class.
   */
  public static final boolean RCS_ID_RECORDED = VersionInfo.recordClassVersion(RCS_ID,"oracle.apps.fnd.cp.srs.server");
  /**
   * A single cached definition object shared by every instance. It is read and written only inside
   * the synchronized getDefinitionObject. It starts as null and is filled on the first call that
   * finds a definition.
   */
  private static OAEntityDefImpl mDefinitionObject;

  /**
   * Returns the entity definition through a lazy, class-locked cache. The synchronized static
   * modifier locks on the class object, so concurrent first calls cannot both run the lookup and
   * race on the field. Each later call costs a lock acquisition plus a null check. The declared
   * return type is the broader EntityDefImpl, while the cached object has the narrower
   * OAEntityDefImpl type.
   */
  public static synchronized EntityDefImpl getDefinitionObject()
  {
    // The lookup runs only while the cache is empty. If findDefObject ever returns null, the field
    // stays null, and the next call performs the lookup again instead of keeping the failure.
    if(mDefinitionObject == null)
      mDefinitionObject = (OAEntityDefImpl) EntityDefImpl.findDefObject("oracle.apps.fnd.cp.srs.server.DefParamEO");
    return mDefinitionObject;
  }

  /**
   * Reads slot REQUESTID (0) and casts it to oracle.jbo.domain.Number, not java.lang.Number. If
   * the slot holds no value the method returns null. If another path stored a different type
   * there, the cast throws ClassCastException.
   */
  public Number getRequestId()
  {
    return (Number)getAttributeInternal(REQUESTID);
  }

  /**
   * Writes slot 0 through setAttributeInternal, so the framework's own attribute handling applies
   * to the change. Because createPrimaryKey builds keys from this value alone, changing it changes
   * which key describes the row.
   */
  public void setRequestId(Number value)
  {
    setAttributeInternal(REQUESTID, value);
  }

  /**
   * Every argument getter follows this pattern: read slot n, where n is the argument number, and
   * cast the result to String. An unset slot yields null. A non-String stored in the slot would
   * fail the cast here.
   */
  public String getArgument1()
  {
    return (String)getAttributeInternal(ARGUMENT1);
  }

  /**
   * Every argument setter mirrors this one: the String goes straight to setAttributeInternal at
   * the slot's index. A null argument stores null, and the method has no length or content check
   * of its own.
   */
  public void setArgument1(String value)
  {
    setAttributeInternal(ARGUMENT1, value);
  }

  public String getArgument2()
  {
    return (String)getAttributeInternal(ARGUMENT2);
  }

  public void setArgument2(String value)
  {
    setAttributeInternal(ARGUMENT2, value);
  }

  public String getArgument3()
  {
    return (String)getAttributeInternal(ARGUMENT3);
  }

  public void setArgument3(String value)
  {
    setAttributeInternal(ARGUMENT3, value);
  }

  public String getArgument4()
  {
    return (String)getAttributeInternal(ARGUMENT4);
  }

  public void setArgument4(String value)
  {
    setAttributeInternal(ARGUMENT4, value);
  }

  public String getArgument5()
  {
    return (String)getAttributeInternal(ARGUMENT5);
  }

  public void setArgument5(String value)
  {
    setAttributeInternal(ARGUMENT5, value);
  }

  public String getArgument6()
  {
    return (String)getAttributeInternal(ARGUMENT6);
  }

  public void setArgument6(String value)
  {
    setAttributeInternal(ARGUMENT6, value);
  }

  public String getArgument7()
  {
    return (String)getAttributeInternal(ARGUMENT7);
  }

  public void setArgument7(String value)
  {
    setAttributeInternal(ARGUMENT7, value);
  }

  public String getArgument8()
  {
    return (String)getAttributeInternal(ARGUMENT8);
  }

  public void setArgument8(String value)
  {
    setAttributeInternal(ARGUMENT8, value);
  }

  public String getArgument9()
  {
    return (String)getAttributeInternal(ARGUMENT9);
  }

  public void setArgument9(String value)
  {
    setAttributeInternal(ARGUMENT9, value);
  }

  public String getArgument10()
  {
    return (String)getAttributeInternal(ARGUMENT10);
  }

  public void setArgument10(String value)
  {
    setAttributeInternal(ARGUMENT10, value);
  }

  public String getArgument11()
  {
    return (String)getAttributeInternal(ARGUMENT11);
  }

  public void setArgument11(String value)
  {
    setAttributeInternal(ARGUMENT11, value);
  }

  public String getArgument12()
  {
    return (String)getAttributeInternal(ARGUMENT12);
  }

  public void setArgument12(String value)
  {
    setAttributeInternal(ARGUMENT12, value);
  }

  public String getArgument13()
  {
    return (String)getAttributeInternal(ARGUMENT13);
  }

  public void setArgument13(String value)
  {
    setAttributeInternal(ARGUMENT13, value);
  }

  public String getArgument14()
  {
    return (String)getAttributeInternal(ARGUMENT14);
  }

  public void setArgument14(String value)
  {
    setAttributeInternal(ARGUMENT14, value);
  }

  public String getArgument15()
  {
    return (String)getAttributeInternal(ARGUMENT15);
  }

  public void setArgument15(String value)
  {
    setAttributeInternal(ARGUMENT15, value);
  }

  public String getArgument16()
  {
    return (String)getAttributeInternal(ARGUMENT16);
  }

  public void setArgument16(String value)
  {
    setAttributeInternal(ARGUMENT16, value);
  }

  public String getArgument17()
  {
    return (String)getAttributeInternal(ARGUMENT17);
  }

  public void setArgument17(String value)
  {
    setAttributeInternal(ARGUMENT17, value);
  }

  public String getArgument18()
  {
    return (String)getAttributeInternal(ARGUMENT18);
  }

  public void setArgument18(String value)
  {
    setAttributeInternal(ARGUMENT18, value);
  }

  public String getArgument19()
  {
    return (String)getAttributeInternal(ARGUMENT19);
  }

  public void setArgument19(String value)
  {
    setAttributeInternal(ARGUMENT19, value);
  }

  public String getArgument20()
  {
    return (String)getAttributeInternal(ARGUMENT20);
  }

  public void setArgument20(String value)
  {
    setAttributeInternal(ARGUMENT20, value);
  }

  public String getArgument21()
  {
    return (String)getAttributeInternal(ARGUMENT21);
  }

  public void setArgument21(String value)
  {
    setAttributeInternal(ARGUMENT21, value);
  }

  public String getArgument22()
  {
    return (String)getAttributeInternal(ARGUMENT22);
  }

  public void setArgument22(String value)
  {
    setAttributeInternal(ARGUMENT22, value);
  }

  public String getArgument23()
  {
    return (String)getAttributeInternal(ARGUMENT23);
  }

  public void setArgument23(String value)
  {
    setAttributeInternal(ARGUMENT23, value);
  }

  public String getArgument24()
  {
    return (String)getAttributeInternal(ARGUMENT24);
  }

  public void setArgument24(String value)
  {
    setAttributeInternal(ARGUMENT24, value);
  }

  public String getArgument25()
  {
    return (String)getAttributeInternal(ARGUMENT25);
  }

  public void setArgument25(String value)
  {
    setAttributeInternal(ARGUMENT25, value);
  }

  public String getArgument26()
  {
    return (String)getAttributeInternal(ARGUMENT26);
  }

  public void setArgument26(String value)
  {
    setAttributeInternal(ARGUMENT26, value);
  }

  public String getArgument27()
  {
    return (String)getAttributeInternal(ARGUMENT27);
  }

  public void setArgument27(String value)
  {
    setAttributeInternal(ARGUMENT27, value);
  }

  public String getArgument28()
  {
    return (String)getAttributeInternal(ARGUMENT28);
  }

  public void setArgument28(String value)
  {
    setAttributeInternal(ARGUMENT28, value);
  }

  public String getArgument29()
  {
    return (String)getAttributeInternal(ARGUMENT29);
  }

  public void setArgument29(String value)
  {
    setAttributeInternal(ARGUMENT29, value);
  }

  public String getArgument30()
  {
    return (String)getAttributeInternal(ARGUMENT30);
  }

  public void setArgument30(String value)
  {
    setAttributeInternal(ARGUMENT30, value);
  }

  public String getArgument31()
  {
    return (String)getAttributeInternal(ARGUMENT31);
  }

  public void setArgument31(String value)
  {
    setAttributeInternal(ARGUMENT31, value);
  }

  public String getArgument32()
  {
    return (String)getAttributeInternal(ARGUMENT32);
  }

  public void setArgument32(String value)
  {
    setAttributeInternal(ARGUMENT32, value);
  }

  public String getArgument33()
  {
    return (String)getAttributeInternal(ARGUMENT33);
  }

  public void setArgument33(String value)
  {
    setAttributeInternal(ARGUMENT33, value);
  }

  public String getArgument34()
  {
    return (String)getAttributeInternal(ARGUMENT34);
  }

  public void setArgument34(String value)
  {
    setAttributeInternal(ARGUMENT34, value);
  }

  public String getArgument35()
  {
    return (String)getAttributeInternal(ARGUMENT35);
  }

  public void setArgument35(String value)
  {
    setAttributeInternal(ARGUMENT35, value);
  }

  public String getArgument36()
  {
    return (String)getAttributeInternal(ARGUMENT36);
  }

  public void setArgument36(String value)
  {
    setAttributeInternal(ARGUMENT36, value);
  }

  public String getArgument37()
  {
    return (String)getAttributeInternal(ARGUMENT37);
  }

  public void setArgument37(String value)
  {
    setAttributeInternal(ARGUMENT37, value);
  }

  public String getArgument38()
  {
    return (String)getAttributeInternal(ARGUMENT38);
  }

  public void setArgument38(String value)
  {
    setAttributeInternal(ARGUMENT38, value);
  }

  public String getArgument39()
  {
    return (String)getAttributeInternal(ARGUMENT39);
  }

  public void setArgument39(String value)
  {
    setAttributeInternal(ARGUMENT39, value);
  }

  public String getArgument40()
  {
    return (String)getAttributeInternal(ARGUMENT40);
  }

  public void setArgument40(String value)
  {
    setAttributeInternal(ARGUMENT40, value);
  }

  public String getArgument41()
  {
    return (String)getAttributeInternal(ARGUMENT41);
  }

  public void setArgument41(String value)
  {
    setAttributeInternal(ARGUMENT41, value);
  }

  public String getArgument42()
  {
    return (String)getAttributeInternal(ARGUMENT42);
  }

  public void setArgument42(String value)
  {
    setAttributeInternal(ARGUMENT42, value);
  }

  public String getArgument43()
  {
    return (String)getAttributeInternal(ARGUMENT43);
  }

  public void setArgument43(String value)
  {
    setAttributeInternal(ARGUMENT43, value);
  }

  public String getArgument44()
  {
    return (String)getAttributeInternal(ARGUMENT44);
  }

  public void setArgument44(String value)
  {
    setAttributeInternal(ARGUMENT44, value);
  }

  public String getArgument45()
  {
    return (String)getAttributeInternal(ARGUMENT45);
  }

  public void setArgument45(String value)
  {
    setAttributeInternal(ARGUMENT45, value);
  }

  public String getArgument46()
  {
    return (String)getAttributeInternal(ARGUMENT46);
  }

  public void setArgument46(String value)
  {
    setAttributeInternal(ARGUMENT46, value);
  }

  public String getArgument47()
  {
    return (String)getAttributeInternal(ARGUMENT47);
  }

  public void setArgument47(String value)
  {
    setAttributeInternal(ARGUMENT47, value);
  }

  public String getArgument48()
  {
    return (String)getAttributeInternal(ARGUMENT48);
  }

  public void setArgument48(String value)
  {
    setAttributeInternal(ARGUMENT48, value);
  }

  public String getArgument49()
  {
    return (String)getAttributeInternal(ARGUMENT49);
  }

  public void setArgument49(String value)
  {
    setAttributeInternal(ARGUMENT49, value);
  }

  /**
   * Argument 50 sits at index 50, the midpoint of the argument run. Like every slot in the run, it
   * is typed String.
   */
  public String getArgument50()
  {
    return (String)getAttributeInternal(ARGUMENT50);
  }

  public void setArgument50(String value)
  {
    setAttributeInternal(ARGUMENT50, value);
  }

  public String getArgument51()
  {
    return (String)getAttributeInternal(ARGUMENT51);
  }

  public void setArgument51(String value)
  {
    setAttributeInternal(ARGUMENT51, value);
  }

  public String getArgument52()
  {
    return (String)getAttributeInternal(ARGUMENT52);
  }

  public void setArgument52(String value)
  {
    setAttributeInternal(ARGUMENT52, value);
  }

  public String getArgument53()
  {
    return (String)getAttributeInternal(ARGUMENT53);
  }

  public void setArgument53(String value)
  {
    setAttributeInternal(ARGUMENT53, value);
  }

  public String getArgument54()
  {
    return (String)getAttributeInternal(ARGUMENT54);
  }

  public void setArgument54(String value)
  {
    setAttributeInternal(ARGUMENT54, value);
  }

  public String getArgument55()
  {
    return (String)getAttributeInternal(ARGUMENT55);
  }

  public void setArgument55(String value)
  {
    setAttributeInternal(ARGUMENT55, value);
  }

  public String getArgument56()
  {
    return (String)getAttributeInternal(ARGUMENT56);
  }

  public void setArgument56(String value)
  {
    setAttributeInternal(ARGUMENT56, value);
  }

  public String getArgument57()
  {
    return (String)getAttributeInternal(ARGUMENT57);
  }

  public void setArgument57(String value)
  {
    setAttributeInternal(ARGUMENT57, value);
  }

  public String getArgument58()
  {
    return (String)getAttributeInternal(ARGUMENT58);
  }

  public void setArgument58(String value)
  {
    setAttributeInternal(ARGUMENT58, value);
  }

  public String getArgument59()
  {
    return (String)getAttributeInternal(ARGUMENT59);
  }

  public void setArgument59(String value)
  {
    setAttributeInternal(ARGUMENT59, value);
  }

  public String getArgument60()
  {
    return (String)getAttributeInternal(ARGUMENT60);
  }

  public void setArgument60(String value)
  {
    setAttributeInternal(ARGUMENT60, value);
  }

  public String getArgument61()
  {
    return (String)getAttributeInternal(ARGUMENT61);
  }

  public void setArgument61(String value)
  {
    setAttributeInternal(ARGUMENT61, value);
  }

  public String getArgument62()
  {
    return (String)getAttributeInternal(ARGUMENT62);
  }

  public void setArgument62(String value)
  {
    setAttributeInternal(ARGUMENT62, value);
  }

  public String getArgument63()
  {
    return (String)getAttributeInternal(ARGUMENT63);
  }

  public void setArgument63(String value)
  {
    setAttributeInternal(ARGUMENT63, value);
  }

  public String getArgument64()
  {
    return (String)getAttributeInternal(ARGUMENT64);
  }

  public void setArgument64(String value)
  {
    setAttributeInternal(ARGUMENT64, value);
  }

  public String getArgument65()
  {
    return (String)getAttributeInternal(ARGUMENT65);
  }

  public void setArgument65(String value)
  {
    setAttributeInternal(ARGUMENT65, value);
  }

  public String getArgument66()
  {
    return (String)getAttributeInternal(ARGUMENT66);
  }

  public void setArgument66(String value)
  {
    setAttributeInternal(ARGUMENT66, value);
  }

  public String getArgument67()
  {
    return (String)getAttributeInternal(ARGUMENT67);
  }

  public void setArgument67(String value)
  {
    setAttributeInternal(ARGUMENT67, value);
  }

  public String getArgument68()
  {
    return (String)getAttributeInternal(ARGUMENT68);
  }

  public void setArgument68(String value)
  {
    setAttributeInternal(ARGUMENT68, value);
  }

  public String getArgument69()
  {
    return (String)getAttributeInternal(ARGUMENT69);
  }

  public void setArgument69(String value)
  {
    setAttributeInternal(ARGUMENT69, value);
  }

  public String getArgument70()
  {
    return (String)getAttributeInternal(ARGUMENT70);
  }

  public void setArgument70(String value)
  {
    setAttributeInternal(ARGUMENT70, value);
  }

  public String getArgument71()
  {
    return (String)getAttributeInternal(ARGUMENT71);
  }

  public void setArgument71(String value)
  {
    setAttributeInternal(ARGUMENT71, value);
  }

  public String getArgument72()
  {
    return (String)getAttributeInternal(ARGUMENT72);
  }

  public void setArgument72(String value)
  {
    setAttributeInternal(ARGUMENT72, value);
  }

  public String getArgument73()
  {
    return (String)getAttributeInternal(ARGUMENT73);
  }

  public void setArgument73(String value)
  {
    setAttributeInternal(ARGUMENT73, value);
  }

  public String getArgument74()
  {
    return (String)getAttributeInternal(ARGUMENT74);
  }

  public void setArgument74(String value)
  {
    setAttributeInternal(ARGUMENT74, value);
  }

  public String getArgument75()
  {
    return (String)getAttributeInternal(ARGUMENT75);
  }

  public void setArgument75(String value)
  {
    setAttributeInternal(ARGUMENT75, value);
  }

  public String getArgument76()
  {
    return (String)getAttributeInternal(ARGUMENT76);
  }

  public void setArgument76(String value)
  {
    setAttributeInternal(ARGUMENT76, value);
  }

  public String getArgument77()
  {
    return (String)getAttributeInternal(ARGUMENT77);
  }

  public void setArgument77(String value)
  {
    setAttributeInternal(ARGUMENT77, value);
  }

  public String getArgument78()
  {
    return (String)getAttributeInternal(ARGUMENT78);
  }

  public void setArgument78(String value)
  {
    setAttributeInternal(ARGUMENT78, value);
  }

  public String getArgument79()
  {
    return (String)getAttributeInternal(ARGUMENT79);
  }

  public void setArgument79(String value)
  {
    setAttributeInternal(ARGUMENT79, value);
  }

  public String getArgument80()
  {
    return (String)getAttributeInternal(ARGUMENT80);
  }

  public void setArgument80(String value)
  {
    setAttributeInternal(ARGUMENT80, value);
  }

  public String getArgument81()
  {
    return (String)getAttributeInternal(ARGUMENT81);
  }

  public void setArgument81(String value)
  {
    setAttributeInternal(ARGUMENT81, value);
  }

  public String getArgument82()
  {
    return (String)getAttributeInternal(ARGUMENT82);
  }

  public void setArgument82(String value)
  {
    setAttributeInternal(ARGUMENT82, value);
  }

  public String getArgument83()
  {
    return (String)getAttributeInternal(ARGUMENT83);
  }

  public void setArgument83(String value)
  {
    setAttributeInternal(ARGUMENT83, value);
  }

  public String getArgument84()
  {
    return (String)getAttributeInternal(ARGUMENT84);
  }

  public void setArgument84(String value)
  {
    setAttributeInternal(ARGUMENT84, value);
  }

  public String getArgument85()
  {
    return (String)getAttributeInternal(ARGUMENT85);
  }

  public void setArgument85(String value)
  {
    setAttributeInternal(ARGUMENT85, value);
  }

  public String getArgument86()
  {
    return (String)getAttributeInternal(ARGUMENT86);
  }

  public void setArgument86(String value)
  {
    setAttributeInternal(ARGUMENT86, value);
  }

  public String getArgument87()
  {
    return (String)getAttributeInternal(ARGUMENT87);
  }

  public void setArgument87(String value)
  {
    setAttributeInternal(ARGUMENT87, value);
  }

  public String getArgument88()
  {
    return (String)getAttributeInternal(ARGUMENT88);
  }

  public void setArgument88(String value)
  {
    setAttributeInternal(ARGUMENT88, value);
  }

  public String getArgument89()
  {
    return (String)getAttributeInternal(ARGUMENT89);
  }

  public void setArgument89(String value)
  {
    setAttributeInternal(ARGUMENT89, value);
  }

  public String getArgument90()
  {
    return (String)getAttributeInternal(ARGUMENT90);
  }

  public void setArgument90(String value)
  {
    setAttributeInternal(ARGUMENT90, value);
  }

  public String getArgument91()
  {
    return (String)getAttributeInternal(ARGUMENT91);
  }

  public void setArgument91(String value)
  {
    setAttributeInternal(ARGUMENT91, value);
  }

  public String getArgument92()
  {
    return (String)getAttributeInternal(ARGUMENT92);
  }

  public void setArgument92(String value)
  {
    setAttributeInternal(ARGUMENT92, value);
  }

  public String getArgument93()
  {
    return (String)getAttributeInternal(ARGUMENT93);
  }

  public void setArgument93(String value)
  {
    setAttributeInternal(ARGUMENT93, value);
  }

  public String getArgument94()
  {
    return (String)getAttributeInternal(ARGUMENT94);
  }

  public void setArgument94(String value)
  {
    setAttributeInternal(ARGUMENT94, value);
  }

  public String getArgument95()
  {
    return (String)getAttributeInternal(ARGUMENT95);
  }

  public void setArgument95(String value)
  {
    setAttributeInternal(ARGUMENT95, value);
  }

  public String getArgument96()
  {
    return (String)getAttributeInternal(ARGUMENT96);
  }

  public void setArgument96(String value)
  {
    setAttributeInternal(ARGUMENT96, value);
  }

  public String getArgument97()
  {
    return (String)getAttributeInternal(ARGUMENT97);
  }

  public void setArgument97(String value)
  {
    setAttributeInternal(ARGUMENT97, value);
  }

  public String getArgument98()
  {
    return (String)getAttributeInternal(ARGUMENT98);
  }

  public void setArgument98(String value)
  {
    setAttributeInternal(ARGUMENT98, value);
  }

  public String getArgument99()
  {
    return (String)getAttributeInternal(ARGUMENT99);
  }

  public void setArgument99(String value)
  {
    setAttributeInternal(ARGUMENT99, value);
  }

  /**
   * Argument 100 is the highest argument index. The next index, 101, already belongs to the
   * creation date, so there is no spare number for another argument slot without shifting the
   * audit block.
   */
  public String getArgument100()
  {
    return (String)getAttributeInternal(ARGUMENT100);
  }

  /**
   * This is the last argument setter. Like the others, it accepts any String, including null, and
   * writes slot 100 only.
   */
  public void setArgument100(String value)
  {
    setAttributeInternal(ARGUMENT100, value);
  }

  /**
   * Reads slot 101 and casts it to oracle.jbo.domain.Date, the framework's date domain type, not
   * java.util.Date. Callers that hold a java.util.Date must convert it to the domain type before
   * calling the matching setter.
   */
  public Date getCreationDate()
  {
    return (Date)getAttributeInternal(CREATIONDATE);
  }

  /**
   * Stores a domain Date in slot 101. The same index also reaches this setter through case
   * CREATIONDATE in setAttrInvokeAccessor.
   */
  public void setCreationDate(Date value)
  {
    setAttributeInternal(CREATIONDATE, value);
  }

  /**
   * Slot 102 holds the creator as an oracle.jbo.domain.Number. The getter returns null when the
   * slot was never set.
   */
  public Number getCreatedBy()
  {
    return (Number)getAttributeInternal(CREATEDBY);
  }

  /**
   * Writes the creator value to slot 102, and nothing in this class fills it on its own.
   */
  public void setCreatedBy(Number value)
  {
    setAttributeInternal(CREATEDBY, value);
  }

  /**
   * Reads slot 103 as a domain Date, the same type used by the creation date in slot 101.
   */
  public Date getLastUpdateDate()
  {
    return (Date)getAttributeInternal(LASTUPDATEDATE);
  }

  /**
   * Stores the last update date in slot 103. Nothing here compares it with the creation date or
   * orders the two.
   */
  public void setLastUpdateDate(Date value)
  {
    setAttributeInternal(LASTUPDATEDATE, value);
  }

  /**
   * Slot 104 holds the last updater as a domain Number, read with the same cast pattern as the
   * creator in slot 102.
   */
  public Number getLastUpdatedBy()
  {
    return (Number)getAttributeInternal(LASTUPDATEDBY);
  }

  /**
   * Writes slot 104 and is reached by index through case LASTUPDATEDBY.
   */
  public void setLastUpdatedBy(Number value)
  {
    setAttributeInternal(LASTUPDATEDBY, value);
  }

  /**
   * Slot 105, the highest index defined here, holds the last update login as a domain Number. Any
   * index above 105 falls through to the superclass in both dispatchers.
   */
  public Number getLastUpdateLogin()
  {
    return (Number)getAttributeInternal(LASTUPDATELOGIN);
  }

  /**
   * Writes the last index, 105. The setter switch ends its typed cases with the matching case
   * LASTUPDATELOGIN.
   */
  public void setLastUpdateLogin(Number value)
  {
    setAttributeInternal(LASTUPDATELOGIN, value);
  }

  /**Gets the attribute value at the given index through its accessor
   * @param index is the index of the attribute
   */
  protected Object getAttrInvokeAccessor(int index, AttributeDefImpl attrDef)
    throws Exception
  {
    // Maps an attribute index to its typed getter, so index-based reads and named getter calls
    // produce the same value. For example, index 37 returns getArgument37(), and index 103 returns
    // getLastUpdateDate(). The attrDef parameter is not used by any case here; it is passed on
    // only in the default branch.
    switch (index)
    {
      // Index 0 returns the request id as a domain Number, upcast to Object.
      case REQUESTID:
        return getRequestId();
      // Cases 1 through 100 each call the getter whose number equals the index, so the result is a
      // String or null.
      case ARGUMENT1:
        return getArgument1();
      case ARGUMENT2:
        return getArgument2();
      case ARGUMENT3:
        return getArgument3();
      case ARGUMENT4:
        return getArgument4();
      case ARGUMENT5:
        return getArgument5();
      case ARGUMENT6:
        return getArgument6();
      case ARGUMENT7:
        return getArgument7();
      case ARGUMENT8:
        return getArgument8();
      case ARGUMENT9:
        return getArgument9();
      case ARGUMENT10:
        return getArgument10();
      case ARGUMENT11:
        return getArgument11();
      case ARGUMENT12:
        return getArgument12();
      case ARGUMENT13:
        return getArgument13();
      case ARGUMENT14:
        return getArgument14();
      case ARGUMENT15:
        return getArgument15();
      case ARGUMENT16:
        return getArgument16();
      case ARGUMENT17:
        return getArgument17();
      case ARGUMENT18:
        return getArgument18();
      case ARGUMENT19:
        return getArgument19();
      case ARGUMENT20:
        return getArgument20();
      case ARGUMENT21:
        return getArgument21();
      case ARGUMENT22:
        return getArgument22();
      case ARGUMENT23:
        return getArgument23();
      case ARGUMENT24:
        return getArgument24();
      case ARGUMENT25:
        return getArgument25();
      case ARGUMENT26:
        return getArgument26();
      case ARGUMENT27:
        return getArgument27();
      case ARGUMENT28:
        return getArgument28();
      case ARGUMENT29:
        return getArgument29();
      case ARGUMENT30:
        return getArgument30();
      case ARGUMENT31:
        return getArgument31();
      case ARGUMENT32:
        return getArgument32();
      case ARGUMENT33:
        return getArgument33();
      case ARGUMENT34:
        return getArgument34();
      case ARGUMENT35:
        return getArgument35();
      case ARGUMENT36:
        return getArgument36();
      case ARGUMENT37:
        return getArgument37();
      case ARGUMENT38:
        return getArgument38();
      case ARGUMENT39:
        return getArgument39();
      case ARGUMENT40:
        return getArgument40();
      case ARGUMENT41:
        return getArgument41();
      case ARGUMENT42:
        return getArgument42();
      case ARGUMENT43:
        return getArgument43();
      case ARGUMENT44:
        return getArgument44();
      case ARGUMENT45:
        return getArgument45();
      case ARGUMENT46:
        return getArgument46();
      case ARGUMENT47:
        return getArgument47();
      case ARGUMENT48:
        return getArgument48();
      case ARGUMENT49:
        return getArgument49();
      case ARGUMENT50:
        return getArgument50();
      case ARGUMENT51:
        return getArgument51();
      case ARGUMENT52:
        return getArgument52();
      case ARGUMENT53:
        return getArgument53();
      case ARGUMENT54:
        return getArgument54();
      case ARGUMENT55:
        return getArgument55();
      case ARGUMENT56:
        return getArgument56();
      case ARGUMENT57:
        return getArgument57();
      case ARGUMENT58:
        return getArgument58();
      case ARGUMENT59:
        return getArgument59();
      case ARGUMENT60:
        return getArgument60();
      case ARGUMENT61:
        return getArgument61();
      case ARGUMENT62:
        return getArgument62();
      case ARGUMENT63:
        return getArgument63();
      case ARGUMENT64:
        return getArgument64();
      case ARGUMENT65:
        return getArgument65();
      case ARGUMENT66:
        return getArgument66();
      case ARGUMENT67:
        return getArgument67();
      case ARGUMENT68:
        return getArgument68();
      case ARGUMENT69:
        return getArgument69();
      case ARGUMENT70:
        return getArgument70();
      case ARGUMENT71:
        return getArgument71();
      case ARGUMENT72:
        return getArgument72();
      case ARGUMENT73:
        return getArgument73();
      case ARGUMENT74:
        return getArgument74();
      case ARGUMENT75:
        return getArgument75();
      case ARGUMENT76:
        return getArgument76();
      case ARGUMENT77:
        return getArgument77();
      case ARGUMENT78:
        return getArgument78();
      case ARGUMENT79:
        return getArgument79();
      case ARGUMENT80:
        return getArgument80();
      case ARGUMENT81:
        return getArgument81();
      case ARGUMENT82:
        return getArgument82();
      case ARGUMENT83:
        return getArgument83();
      case ARGUMENT84:
        return getArgument84();
      case ARGUMENT85:
        return getArgument85();
      case ARGUMENT86:
        return getArgument86();
      case ARGUMENT87:
        return getArgument87();
      case ARGUMENT88:
        return getArgument88();
      case ARGUMENT89:
        return getArgument89();
      case ARGUMENT90:
        return getArgument90();
      case ARGUMENT91:
        return getArgument91();
      case ARGUMENT92:
        return getArgument92();
      case ARGUMENT93:
        return getArgument93();
      case ARGUMENT94:
        return getArgument94();
      case ARGUMENT95:
        return getArgument95();
      case ARGUMENT96:
        return getArgument96();
      case ARGUMENT97:
        return getArgument97();
      case ARGUMENT98:
        return getArgument98();
      case ARGUMENT99:
        return getArgument99();
      case ARGUMENT100:
        return getArgument100();
      // Cases 101 through 105 return the audit values: Dates for indices 101 and 103, and domain
      // Numbers for indices 102, 104 and 105.
      case CREATIONDATE:
        return getCreationDate();
      case CREATEDBY:
        return getCreatedBy();
      case LASTUPDATEDATE:
        return getLastUpdateDate();
      case LASTUPDATEDBY:
        return getLastUpdatedBy();
      case LASTUPDATELOGIN:
        return getLastUpdateLogin();
      // Any index outside 0 to 105, including negative ones, goes to the superclass implementation
      // together with the unchanged attrDef. What happens there depends on OAEntityImpl, not on
      // this class.
      default:
        return super.getAttrInvokeAccessor(index, attrDef);
    }
  }

  /**Sets the attribute value at the given index through its accessor
   * @param index is the index of the attribute
   * @param value is the value to be set
   */
  protected void setAttrInvokeAccessor(int index, Object value, AttributeDefImpl attrDef)
    throws Exception
  {
    // Maps an attribute index to its typed setter. Each case casts the incoming Object to that
    // slot's type before the setter runs. A wrong type therefore throws ClassCastException before
    // anything is stored. A null value passes every cast and stores null. Each case returns at
    // once, so only one setter runs per call.
    switch (index)
    {
      // Index 0 requires a domain Number. For example, passing a java.lang.Integer here would fail
      // the cast rather than being converted.
      case REQUESTID:
        setRequestId((Number)value);
        return;
      // Cases 1 through 100 cast to String and call the setter with the same number. For example,
      // index 12 with value "X" stores "X" in slot 12.
      case ARGUMENT1:
        setArgument1((String)value);
        return;
      case ARGUMENT2:
        setArgument2((String)value);
        return;
      case ARGUMENT3:
        setArgument3((String)value);
        return;
      case ARGUMENT4:
        setArgument4((String)value);
        return;
      case ARGUMENT5:
        setArgument5((String)value);
        return;
      case ARGUMENT6:
        setArgument6((String)value);
        return;
      case ARGUMENT7:
        setArgument7((String)value);
        return;
      case ARGUMENT8:
        setArgument8((String)value);
        return;
      case ARGUMENT9:
        setArgument9((String)value);
        return;
      case ARGUMENT10:
        setArgument10((String)value);
        return;
      case ARGUMENT11:
        setArgument11((String)value);
        return;
      case ARGUMENT12:
        setArgument12((String)value);
        return;
      case ARGUMENT13:
        setArgument13((String)value);
        return;
      case ARGUMENT14:
        setArgument14((String)value);
        return;
      case ARGUMENT15:
        setArgument15((String)value);
        return;
      case ARGUMENT16:
        setArgument16((String)value);
        return;
      case ARGUMENT17:
        setArgument17((String)value);
        return;
      case ARGUMENT18:
        setArgument18((String)value);
        return;
      case ARGUMENT19:
        setArgument19((String)value);
        return;
      case ARGUMENT20:
        setArgument20((String)value);
        return;
      case ARGUMENT21:
        setArgument21((String)value);
        return;
      case ARGUMENT22:
        setArgument22((String)value);
        return;
      case ARGUMENT23:
        setArgument23((String)value);
        return;
      case ARGUMENT24:
        setArgument24((String)value);
        return;
      case ARGUMENT25:
        setArgument25((String)value);
        return;
      case ARGUMENT26:
        setArgument26((String)value);
        return;
      case ARGUMENT27:
        setArgument27((String)value);
        return;
      case ARGUMENT28:
        setArgument28((String)value);
        return;
      case ARGUMENT29:
        setArgument29((String)value);
        return;
      case ARGUMENT30:
        setArgument30((String)value);
        return;
      case ARGUMENT31:
        setArgument31((String)value);
        return;
      case ARGUMENT32:
        setArgument32((String)value);
        return;
      case ARGUMENT33:
        setArgument33((String)value);
        return;
      case ARGUMENT34:
        setArgument34((String)value);
        return;
      case ARGUMENT35:
        setArgument35((String)value);
        return;
      case ARGUMENT36:
        setArgument36((String)value);
        return;
      case ARGUMENT37:
        setArgument37((String)value);
        return;
      case ARGUMENT38:
        setArgument38((String)value);
        return;
      case ARGUMENT39:
        setArgument39((String)value);
        return;
      case ARGUMENT40:
        setArgument40((String)value);
        return;
      case ARGUMENT41:
        setArgument41((String)value);
        return;
      case ARGUMENT42:
        setArgument42((String)value);
        return;
      case ARGUMENT43:
        setArgument43((String)value);
        return;
      case ARGUMENT44:
        setArgument44((String)value);
        return;
      case ARGUMENT45:
        setArgument45((String)value);
        return;
      case ARGUMENT46:
        setArgument46((String)value);
        return;
      case ARGUMENT47:
        setArgument47((String)value);
        return;
      case ARGUMENT48:
        setArgument48((String)value);
        return;
      case ARGUMENT49:
        setArgument49((String)value);
        return;
      case ARGUMENT50:
        setArgument50((String)value);
        return;
      case ARGUMENT51:
        setArgument51((String)value);
        return;
      case ARGUMENT52:
        setArgument52((String)value);
        return;
      case ARGUMENT53:
        setArgument53((String)value);
        return;
      case ARGUMENT54:
        setArgument54((String)value);
        return;
      case ARGUMENT55:
        setArgument55((String)value);
        return;
      case ARGUMENT56:
        setArgument56((String)value);
        return;
      case ARGUMENT57:
        setArgument57((String)value);
        return;
      case ARGUMENT58:
        setArgument58((String)value);
        return;
      case ARGUMENT59:
        setArgument59((String)value);
        return;
      case ARGUMENT60:
        setArgument60((String)value);
        return;
      case ARGUMENT61:
        setArgument61((String)value);
        return;
      case ARGUMENT62:
        setArgument62((String)value);
        return;
      case ARGUMENT63:
        setArgument63((String)value);
        return;
      case ARGUMENT64:
        setArgument64((String)value);
        return;
      case ARGUMENT65:
        setArgument65((String)value);
        return;
      case ARGUMENT66:
        setArgument66((String)value);
        return;
      case ARGUMENT67:
        setArgument67((String)value);
        return;
      case ARGUMENT68:
        setArgument68((String)value);
        return;
      case ARGUMENT69:
        setArgument69((String)value);
        return;
      case ARGUMENT70:
        setArgument70((String)value);
        return;
      case ARGUMENT71:
        setArgument71((String)value);
        return;
      case ARGUMENT72:
        setArgument72((String)value);
        return;
      case ARGUMENT73:
        setArgument73((String)value);
        return;
      case ARGUMENT74:
        setArgument74((String)value);
        return;
      case ARGUMENT75:
        setArgument75((String)value);
        return;
      case ARGUMENT76:
        setArgument76((String)value);
        return;
      case ARGUMENT77:
        setArgument77((String)value);
        return;
      case ARGUMENT78:
        setArgument78((String)value);
        return;
      case ARGUMENT79:
        setArgument79((String)value);
        return;
      case ARGUMENT80:
        setArgument80((String)value);
        return;
      case ARGUMENT81:
        setArgument81((String)value);
        return;
      case ARGUMENT82:
        setArgument82((String)value);
        return;
      case ARGUMENT83:
        setArgument83((String)value);
        return;
      case ARGUMENT84:
        setArgument84((String)value);
        return;
      case ARGUMENT85:
        setArgument85((String)value);
        return;
      case ARGUMENT86:
        setArgument86((String)value);
        return;
      case ARGUMENT87:
        setArgument87((String)value);
        return;
      case ARGUMENT88:
        setArgument88((String)value);
        return;
      case ARGUMENT89:
        setArgument89((String)value);
        return;
      case ARGUMENT90:
        setArgument90((String)value);
        return;
      case ARGUMENT91:
        setArgument91((String)value);
        return;
      case ARGUMENT92:
        setArgument92((String)value);
        return;
      case ARGUMENT93:
        setArgument93((String)value);
        return;
      case ARGUMENT94:
        setArgument94((String)value);
        return;
      case ARGUMENT95:
        setArgument95((String)value);
        return;
      case ARGUMENT96:
        setArgument96((String)value);
        return;
      case ARGUMENT97:
        setArgument97((String)value);
        return;
      case ARGUMENT98:
        setArgument98((String)value);
        return;
      case ARGUMENT99:
        setArgument99((String)value);
        return;
      case ARGUMENT100:
        setArgument100((String)value);
        return;
      // Index 101 needs an oracle.jbo.domain.Date. The audit cases that follow need Date for index
      // 103 and domain Number for indices 102, 104 and 105.
      case CREATIONDATE:
        setCreationDate((Date)value);
        return;
      case CREATEDBY:
        setCreatedBy((Number)value);
        return;
      case LASTUPDATEDATE:
        setLastUpdateDate((Date)value);
        return;
      case LASTUPDATEDBY:
        setLastUpdatedBy((Number)value);
        return;
      case LASTUPDATELOGIN:
        setLastUpdateLogin((Number)value);
        return;
      // Indices outside 0 to 105 are delegated to the superclass along with the value and attrDef,
      // uncast. There is no return after it because it is the final statement of the switch.
      default:
        super.setAttrInvokeAccessor(index, value, attrDef);
    }
  }

  /**Creates the primary key for the given request id
   */
  public static Key createPrimaryKey(Number requestId)
  {
    // Wraps the request id in a one-element Object array, so the resulting Key has exactly one
    // part, matching the single REQUESTID attribute. The method does not check requestId, so a
    // null argument yields a Key whose only element is null.
    return new Key(new Object[] { requestId });
  }

 
}
