/*
 * Holds text the Scanner passes through as written: quoted text gets type 1000 and a punctuation
 * run gets 2000. Input is always allowed, and the case is always 0.
 */
package oracle.apps.fnd.util.dateFormat;

import oracle.apps.fnd.common.VersionInfo;

/**
 * This token is used for literal string.
 */
class LiteralToken
    extends DateFormatToken
{
  public static final String RCS_ID = "$Header: LiteralToken.java 120.0 2005/05/07 11:20:24 appldev ship $";
  public static final boolean RCS_ID_RECORDED =
            VersionInfo.recordClassVersion(RCS_ID,
                                     "oracle.apps.fnd.util.dateFormat");

  public LiteralToken(String val,
                      int t)
  {
    super(true);

    value = val;
    type = t;
  }

  public String getValue()
  {
    return value;
  }

  public int getType()
  {
    return type;
  }

  public int getCase()
  {
    return 0;
  }

  int type;
  private String value;
}
