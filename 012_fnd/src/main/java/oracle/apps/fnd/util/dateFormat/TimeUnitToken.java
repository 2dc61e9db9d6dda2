/*
 * Holds a matched date format element from Scanner: its type index, the text as written, a case
 * code and whether input is allowed. It also carries once-only TH and SP flags.
 */
package oracle.apps.fnd.util.dateFormat;

import oracle.apps.fnd.common.VersionInfo;

/**
 * This is token for the time units: day, month, year, hour, minute, or second.
 */
class TimeUnitToken
  extends DateFormatToken
{
  public static final String RCS_ID = "$Header: TimeUnitToken.java 120.0 2005/05/07 11:20:31 appldev ship $";
  /** RCS Recorded */
  public static final boolean RCS_ID_RECORDED =
            VersionInfo.recordClassVersion(RCS_ID,
                                      "oracle.apps.fnd.util.dateFormat");

  public TimeUnitToken(int token,
                       String val,
                       int cs,
                       boolean allow)
  {
    super(allow);

    type = token;
    value = val;
    caseType = cs;
  }

  /**
   * The shorter constructors allow input and leave caseType at 0.
   */
  public TimeUnitToken(int token,
                       String val)
  {
    super(true);

    type = token;
    value = val;
  }

  /**
   * Scanner uses this with type 0 and empty text once the format string is used up.
   */
  public TimeUnitToken(int token)
  {
    super(true);

    type = token;
    value = "";
  }

  public int getType()
  {
    return type;
  }

  public String getValue()
  {
    return value;
  }

  public int getCase()
  {
    return caseType;
  }

  public void setCase(int cs)
  {
    caseType = cs;
  }

  /**
   * Returns true only on the first call and false afterwards, letting a caller see a repeated TH.
   */
  public boolean setTH()
  {
    if(THSet)
      return false;
    else
    {
      THSet = true;
      return true;
    }
  }

  /**
   * Same once-only rule as setTH.
   */
  public boolean setSP()
  {
    if(SPSet)
      return false;
    else
    {
      SPSet = true;
      return true;
    }
  }

  public boolean getTH()
  {
    return THSet;
  }

  public boolean getSP()
  {
    return SPSet;
  }

  private boolean THSet = false;
  private boolean SPSet = false;
  private String value;
  private int caseType;
  private int type;
}
