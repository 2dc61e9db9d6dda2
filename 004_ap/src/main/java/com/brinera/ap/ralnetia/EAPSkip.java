/*
 * Converts a skip name to its EssAPIConstants code.
 */
package com.brinera.ap.ralnetia;

public final class EAPSkip
{
  public static final String NONE = "None";
  public static final String ZERO = "Zeros";
  public static final String MISSING = "Missing";
  public static final String BOTH = "Both";

  /**
   * Matching is exact: "Zeros" gives ESS_SKIP_ZEROS, which is 2, while "zeros" or "Zero" gives -1,
   * and a null argument throws NullPointerException.
   */
  public static short getRalnetiaAPIConstants(String i_strSkip) {
    if (i_strSkip.equals(NONE))
      return EssAPIConstants.ESS_SKIP_NONE;
    if (i_strSkip.equals(ZERO))
      return EssAPIConstants.ESS_SKIP_ZEROS;
    if (i_strSkip.equals(MISSING))
      return EssAPIConstants.ESS_SKIP_MISSING;
    if (i_strSkip.equals(BOTH))
      return EssAPIConstants.ESS_SKIP_BOTH;
    else
      return -1;
  }
}
