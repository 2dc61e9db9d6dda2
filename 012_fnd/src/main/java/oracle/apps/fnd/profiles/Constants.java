package oracle.apps.fnd.profiles;

import oracle.apps.fnd.common.VersionInfo;

/*-------------------------------------------------------
 *
 * Class Constants
 *
 * Constants for the profile classes
 *
 *-------------------------------------------------------*/

public class Constants
{
  /**
   * Because this flag is initialised by a method call, it is not a compile-time constant, so the
   * version is recorded once, when the class is initialised.
   */
  public static final String RCS_ID="$Header: Constants.java 120.0 2005/05/07 10:43:25 relmgr noship $";
  public static final boolean RCS_ID_RECORDED =
        VersionInfo.recordClassVersion
          (RCS_ID, "oracle.apps.fnd.profiles");

  /*
   *
   * Parameter names
   *
   */

   public static final String APPLICATION_SHORT_NAME="ApplicationShortName";
   public static final String RESPONSIBILITY_KEY="ResponsibilityKey";
   public static final String USER_NAME="UserName";

   // SQL validation (localized sql query) of a profile
   public static final String SQL_VALIDATION="SqlValidation";

   // Responsibility application id parameter
   public static final String RESP_APP_ID = "RespAppId";

   /*
   **
   ** Constants to identify the profile level
   */
  public static final String SITE_LEVEL="SITE";
  /**
   * These full words differ from the short codes that ExtendedProfileStore.saveSpecificProfile
   * compares ("RESP", "APPL"), so passing one of these there matches no branch.
   */
  public static final String RESP_LEVEL="RESPONSIBILITY";
  public static final String APP_LEVEL="APPLICATION";
  public static final String USER_LEVEL="USER";


  /**
   * Parameter names for a single profile assignment: which option, at which level, with what
   * value.
   */
  public static final String PROFILE_NAME_PARAM="ProfileName";
  public static final String LEVEL_PARAM="Level";
  public static final String VALUE_PARAM="Value";

  public static final String CONTEXT_PARAM="ContextId";

  // Short name for the profile level lookup
  public static final String PROFILE_LEVEL_LOOKUP="FND_PROFILE_LEVELS";

  /**
   * Icon image file names, one for each of the four level constants above.
   */
  public static final String USER_ICON = "tree_person.gif";
  public static final String APP_ICON  = "tree_webpage.gif";
  public static final String RESP_ICON = "tree_responsibility.gif";
  public static final String SITE_ICON = "tree_globalsite.gif";
}
