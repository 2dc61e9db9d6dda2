/*
 * Abstract base that every date format token shares: it stores only whether the token accepts
 * input, set once by the constructor, and leaves type, text and case to LiteralToken,
 * ModifierToken and TimeUnitToken.
 */
package oracle.apps.fnd.util.dateFormat;

import oracle.apps.fnd.common.VersionInfo;

/**
 * Base class for all the date tokens.
 */
abstract class DateFormatToken
{
  public static final String RCS_ID = "$Header: DateFormatToken.java 120.0 2005/05/07 11:20:23 appldev ship $";
  public static final boolean RCS_ID_RECORDED =
              VersionInfo.recordClassVersion(RCS_ID,
                                       "oracle.apps.fnd.util.dateFormat");

  public DateFormatToken(boolean allow)
  {
    inputAllowed = allow;
  }

  public boolean getInputAllowed()
  {
    return inputAllowed;
  }

  public abstract int getType();
  public abstract String getValue();
  public abstract int getCase();

  private boolean inputAllowed;
}
