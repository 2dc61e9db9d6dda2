/*
 * Defines short codes in groups by prefix: ATTRMBRDT, CONV, TIMEBAL, SKIP, SHARE, CAT, STORECAT,
 * UCALC and DIMTYPE. Every group has a code with value 0, so a number means nothing without its
 * group. EAPSkip returns the SKIP codes, and EAPTimeBalance returns literals equal to the TIMEBAL
 * codes. The values are compile-time constants, so they are copied into the classes that use them
 * when those classes are compiled.
 */
package com.brinera.ap.ralnetia;

public class EssAPIConstants {
  /**
   * The data type codes are not contiguous: NONE is 0, the four types use 8 to 11 but are declared
   * out of numeric order, and AUTO is 0xff, which is 255 and fits in a short without turning
   * negative.
   */
  public static final short ESS_ATTRMBRDT_DOUBLE  = (short)8;
  public static final short ESS_ATTRMBRDT_BOOL    = (short)9;
  public static final short ESS_ATTRMBRDT_DATETIME  = (short)11;
  public static final short ESS_ATTRMBRDT_STRING   = (short)10;
  public static final short ESS_ATTRMBRDT_NONE     = (short)0;
  public static final short ESS_ATTRMBRDT_AUTO     = (short)0xff;

  public static final short ESS_CONV_NONE     = (short)0;
  public static final short ESS_CONV_CATEGORY = (short)1;
  public static final short ESS_CONV_NOCONV   = (short)2;

  public static final short ESS_TIMEBAL_NONE  = (short)0;
  public static final short ESS_TIMEBAL_FIRST = (short)1;
  public static final short ESS_TIMEBAL_LAST  = (short)2;
  public static final short ESS_TIMEBAL_AVG   = (short)3;

  /**
   * BOTH's value 3 equals MISSING | ZEROS, that is 1 | 2.
   */
  public static final short ESS_SKIP_NONE    = (short)0;
  public static final short ESS_SKIP_MISSING = (short)1;
  public static final short ESS_SKIP_ZEROS   = (short)2;
  public static final short ESS_SKIP_BOTH    = (short)3;

  /**
   * No SHARE code has the value 7; the values jump from STOREDATA at 6 to MEMNOVSET at 8.
   */
  public static final short ESS_SHARE_DATA           =  (short)0 ;
  public static final short ESS_SHARE_NEVER          = (short)1 ;
  public static final short ESS_SHARE_LABEL          = (short)2 ;
  public static final short ESS_SHARE_SHARE          = (short)3 ;
  public static final short ESS_SHARE_DYNCALCSTORE   = (short)4 ;
  public static final short ESS_SHARE_DYNCALCNOSTORE = (short)5 ;
  public static final short ESS_SHARE_STOREDATA      = (short)6 ;
  public static final short ESS_SHARE_MEMNOVSET      = (short)8 ;
  public static final short ESS_SHARE_REFNME         = (short)9 ;

  public static final short ESS_CAT_NONE             = (short)0 ;
  public static final short ESS_CAT_ACCOUNTS         = (short)1 ;
  public static final short ESS_CAT_TIME             = (short)2 ;
  public static final short ESS_CAT_COUNTRY          = (short)3 ;
  public static final short ESS_CAT_TYPE             = (short)4 ;
  public static final short ESS_CAT_CURPARTITION     = (short)5 ;
  public static final short ESS_CAT_ATTRIBUTE        = (short)6 ;
  public static final short ESS_CAT_ATTRCALC         = (short)7 ;

  /**
   * STORECAT also has ATTRIBUTE and ATTRCALC entries, but at 12 and 13 rather than the CAT group's
   * 6 and 7, so one group cannot be used in place of the other.
   */
  public static final short ESS_STORECAT_OTHER       = (short)0;
  public static final short ESS_STORECAT_TIME	     = (short)1;
  public static final short ESS_STORECAT_UNITS	     = (short)2;
  public static final short ESS_STORECAT_SCENARIO    = (short)3;
  public static final short ESS_STORECAT_ACCOUNTS    = (short)4;
  public static final short ESS_STORECAT_PRODUCT     = (short)5;
  public static final short ESS_STORECAT_ORGAN       = (short)6;
  public static final short ESS_STORECAT_MARKET      = (short)7;
  public static final short ESS_STORECAT_CUSTOMER    = (short)8;
  public static final short ESS_STORECAT_DIST        = (short)9;
  public static final short ESS_STORECAT_BUSUNIT     = (short)10;
  public static final short ESS_STORECAT_GEOG        = (short)11;
  public static final short ESS_STORECAT_ATTRIBUTE   = (short)12;
  public static final short ESS_STORECAT_ATTRCALC    = (short)13;


  public static final short ESS_UCALC_ADD     = (short)0 ;
  public static final short ESS_UCALC_SUB     =  (short)1 ;
  public static final short ESS_UCALC_MULT    = (short)2 ;
  public static final short ESS_UCALC_DIV     = (short)3 ;
  public static final short ESS_UCALC_PERCENT =  (short)4 ;
  public static final short ESS_UCALC_NOOP    =  (short)5 ;
  public static final short ESS_UCALC_NEVER   =  (short)6 ;

  /**
   * These take int literals without a cast, which Java allows because an in-range constant narrows
   * to short implicitly.
   */
  public static final short ESS_DIMTYPE_DENSE  = 0;
  public static final short ESS_DIMTYPE_SPARSE = 1;
}
