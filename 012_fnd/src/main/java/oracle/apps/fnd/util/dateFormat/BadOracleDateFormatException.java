package oracle.apps.fnd.util.dateFormat;

import oracle.apps.fnd.common.VersionInfo;

/**
 * Signals that there is a syntax error in an Oracle date pattern.
 *
 * @version $Header: BadOracleDateFormatException.java 120.0 2005/05/07 11:20:20 appldev ship $ */
public class BadOracleDateFormatException
              extends Exception
{
    /** RCS ID */
    public static final String RCS_ID = "$Header: BadOracleDateFormatException.java 120.0 2005/05/07 11:20:20 appldev ship $";
    /** RCS Recorded */
    public static final boolean RCS_ID_RECORDED =
      VersionInfo.recordClassVersion(RCS_ID,
                                     "oracle.apps.fnd.util.dateFormat");
    /**
     * Checked exception, so callers must catch or declare it. This form leaves getMessage() null.
     */
    public BadOracleDateFormatException() {}
    public BadOracleDateFormatException(String info) { super(info); }
}
