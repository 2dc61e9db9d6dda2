/*
 * Holds integer level type codes; every time level from TIME_YEARS to TIME_UNDEFINED has bit 4,
 * the TIME value, set along with higher bits.
 */
package com.brinera.ap.bapi;

public final class EAPBAPILevelType
{
  public final static int REGULAR                                = 0;
  public final static int ALL                                    = 1;
  public final static int CALCULATED                             = 2;
  /**
   * For example, TIME_YEARS is 16 + 4 = 20, so TIME_YEARS & TIME is nonzero.
   */
  public final static int TIME                                   = 4;
  public final static int RESERVED1                              = 8;
  public final static int TIME_YEARS                             = 20;
  public final static int TIME_HALF_YEAR                         = 36; // combined
  public final static int TIME_QUARTERS                          = 68;
  public final static int TIME_MONTHS                            = 132;
  public final static int TIME_WEEKS                             = 260;
  public final static int TIME_DAYS                              = 516;
  /**
   * 772 is 512 + 256 + 4, the only time level with two higher bits set.
   */
  public final static int TIME_HOURS                             = 772;
  public final static int TIME_MINUTES                           = 1028;
  public final static int TIME_SECONDS                           = 2052;
  public final static int TIME_UNDEFINED                         = 4100;
  /**
   * 2000 & 4 is 0, so UNKOWN does not carry the TIME bit.
   */
  public final static int UNKOWN                                 = 2000;
}
