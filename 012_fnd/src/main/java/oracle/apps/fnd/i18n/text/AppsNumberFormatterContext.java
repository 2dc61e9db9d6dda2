package oracle.apps.fnd.i18n.text;

import oracle.apps.fnd.common.AppsContext;

/**
 * How numbers are shown to a user: the decimal and group separators (profile
 * ICX_NUMERIC_CHARACTERS, decimal first) and an optional Oracle number mask.
 */
public class AppsNumberFormatterContext
{
  private char[] mNumericChars;
  private String mFormatMask;
  private int mMaskType;

  public AppsNumberFormatterContext(AppsContext pCtx)
  {
    String nc = AppsDateFormatter.profile(pCtx, "ICX_NUMERIC_CHARACTERS", ".,");
    mNumericChars = nc.length() >= 2 ? new char[] { nc.charAt(0), nc.charAt(1) } : new char[] { '.', ',' };
  }

  public char[] getNumericChars()
  {
    return mNumericChars;
  }

  public void setNumericChars(char[] pChars)
  {
    mNumericChars = pChars;
  }

  public String getFormatMask()
  {
    return mFormatMask;
  }

  public int getMaskType()
  {
    return mMaskType;
  }

  public void setFormatMask(String pMask, int pMaskType)
  {
    mFormatMask = pMask;
    mMaskType = pMaskType;
  }
}
