/*
 * Defines a fixed set of seven profile option levels, each a shared constant pairing a level name
 * with a numeric id. The private constructor keeps callers from making other levels, so levels can
 * be compared by reference.
 */
package oracle.apps.fnd.profiles;

import oracle.apps.fnd.common.Const;
import oracle.apps.fnd.common.VersionInfo;

/**
 * Simple data holder for profile option levels
*/
public class ProfileOptionLevel
{

  public static final String RCS_ID="$Header: ProfileOptionLevel.java 120.1 2005/10/06 13:46:13 dev_a noship $";
  public static final boolean RCS_ID_RECORDED =
        VersionInfo.recordClassVersion
          (RCS_ID, "oracle.apps.fnd.profiles");

  /*   USER  (USER_ID)
   *     |
   *   RESP  (RESP_ID / RESP_APPLID)
   *     |
   *   APPL  (APPL_ID)
   *     |
   *   SITE
   */

  public static final ProfileOptionLevel USER = new ProfileOptionLevel(Const.USER_LEVEL_NAME,
      10004);

  public static final ProfileOptionLevel RESP = new ProfileOptionLevel(Const.RESP_LEVEL_NAME,
      10003);

  public static final ProfileOptionLevel APPL = new ProfileOptionLevel(Const.APPL_LEVEL_NAME,
      10002);

  public static final ProfileOptionLevel SITE = new ProfileOptionLevel(Const.SITE_LEVEL_NAME,
      10001);

  public static final ProfileOptionLevel SERVER = new ProfileOptionLevel(Const.SERVER_LEVEL_NAME,
      10005);

  public static final ProfileOptionLevel ORG = new ProfileOptionLevel(Const.ORG_LEVEL_NAME,
      10006);

  public static final ProfileOptionLevel SERVRESP = new ProfileOptionLevel(Const.SERVERRESP_LEVEL_NAME,
      10007);

  private final String levelName;
  private final int levelID;
  private final String levelIDStr;
  /**
   * The id text and the "name:id" text are built once in the constructor, so the getters and
   * toString never allocate.
   */
  private final String polStr;

  private ProfileOptionLevel(String levelName, int levelID)
  {
    this.levelName = levelName;
    this.levelID   = levelID;
    // For SITE, levelIDStr is "10001" and polStr is the site level name followed by ":10001".
    this.levelIDStr= String.valueOf(levelID);
    this.polStr    = new StringBuffer()
      .append(levelName).append(":").append(levelIDStr).toString();
  }


  String getLevelName()
  {
    return levelName;
  }

  int getLevelID()
  {
    return levelID;
  }

  String getLevelIDStr()
  {
    return levelIDStr;
  }

  /**
   * Returns the precomputed "name:id" text, for example the user level name followed by ":10004"
   * for USER.
   */
  public String toString()
  {
    return polStr;
  }
}
