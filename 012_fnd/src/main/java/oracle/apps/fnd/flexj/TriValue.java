package oracle.apps.fnd.flexj;

import oracle.apps.fnd.common.VersionInfo;

/**
 * This class represents a three-valued logic result with the
 * three possible truth values (TRUE, FALSE, or UNKNOWN).
 * Instances of this class are immutable.
 */
public class TriValue
{
  public static final String RCS_ID="$Header: TriValue.java 120.0.12010000.1 2008/07/25 08:09:14 appldev ship $";
  public static final boolean RCS_ID_RECORDED =
        VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.flexj");


  /**
   * The constructor is private, so UNKNOWN, FALSE and TRUE are the only instances and may be
   * compared with ==.
   */
  private TriValue(int val)
  {
    value = val;
  }


  /** Returns true if the truth value is UNKNOWN.  False otherwise.
   */
  public boolean isUnknown()
  {
    return (value == _unknown);
  }

  /** Returns true if the truth value is FALSE.  False otherwise.
   */
  public boolean isFalse()
  {
    return (value == _false);
  }

  /** Returns true if the truth value is TRUE.  False otherwise.
   */
  public boolean isTrue()
  {
    return (value == _true);
  }


  /**
   * These are compile-time constants, so the instances below see their values even though they are
   * declared after them.
   */
  private static final int _unknown = -1;
  private static final int _false = 0;
  private static final int _true = 1;

  public static final TriValue UNKNOWN = new TriValue(_unknown);
  public static final TriValue FALSE = new TriValue(_false);
  public static final TriValue TRUE = new TriValue(_true);

  private int value;
}
