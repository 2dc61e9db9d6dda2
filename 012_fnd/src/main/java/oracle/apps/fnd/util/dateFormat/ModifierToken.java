package oracle.apps.fnd.util.dateFormat;

import oracle.apps.fnd.common.VersionInfo;

/**
 * This is token for the modifiers. Currently they all have the length of 2:
 * FM, FX, SP, TH
 *
 */
class ModifierToken
    extends DateFormatToken
{
   public static final String RCS_ID = "$Header: ModifierToken.java 120.0 2005/05/07 11:20:27 appldev ship $";
   /** RCS Recorded */
  public static final boolean RCS_ID_RECORDED =
            VersionInfo.recordClassVersion(RCS_ID,
                                       "oracle.apps.fnd.util.dateFormat");

   /**
    * t is 100 (FM), 200 (FX), 300 (SP) or 400 (TH). cs is 1 when the first letter is upper case,
    * otherwise 2. val is the text as written.
    */
   public ModifierToken(int t,
                        boolean allowInput,
                        String val,
                        int cs)
  {
     super(allowInput);

    type = t;
    value = val;
    caseType = cs;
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

  private int type;
  private String value;
  private	int caseType;
}
