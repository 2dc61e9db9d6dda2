package oracle.apps.fnd.search.security;

import java.io.PrintWriter;
import java.io.StringWriter;

import oracle.apps.fnd.common.AppsLog;
import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.common.WebAppsContext;
import oracle.apps.fnd.search.SearchContext;
import oracle.apps.fnd.search.SearchSecurityException;
import oracle.apps.fnd.search.Securable;
import oracle.apps.fnd.search.impl.ContextSecurableSearchPlugin;
import oracle.apps.fnd.search.meta.SearchableObject;
import oracle.apps.fnd.search.meta.impl.MetaDataManager;
import oracle.apps.fnd.search.util.EbsCommonUtil;
import oracle.apps.fnd.search.util.EbsUtil;
import oracle.apps.fnd.search.util.SearchUtil;
import oracle.apps.fnd.common.Log;

/**
 * The SecurityService class allows a client to perform security functions
 * such as authentication, user lookup and retrieving security values.
 * 
 */
public class SecurityService
{

  /**  RCS Id */
  public static final String RCS_ID =
    "$Header: SecurityService.java 120.8.12010000.5 2010/04/09 09:35:19 jdoe ship $";
  /**
   * Evaluated when the class loads, so the version string is recorded before any method runs.
   */
  public static final boolean RCS_ID_RECORDED =
    VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.search.security");
  public static final String CLASS_PREFIX =
    "fnd.search.security.SecurityService";

  public SecurityService()
  {
  }


  /**
   * Returns a String[] with the names of formats
   * that are supported.  A format is simply a string
   * that identifies a username format.  Currently,
   * formats are not used.
   *
   * @return String[]
   */
  public String[] listSupportedFormats() 
  {
    // Only one format is ever listed, and the format arguments of the other methods are never
    // read.
    String[] formats = {"FND"};
    return formats;
  }


  /**
   * Performs authentication.  Returns the user id to  which 
   * the given credentials belong; or null, if authentication fails.
   *
   * @param searchContext
   * @param userName
   * @param password
   * @param format
   *
   * @return String userId
   */
  public String authenticate(SearchContext searchContext, 
                              String userName, 
                              String password,
                              String format)

  {
    // The search context must carry a WebAppsContext, or the cast throws ClassCastException.
    WebAppsContext appsContext =
      (WebAppsContext)searchContext.getAppsContext();
    if ((appsContext.getSessionManager()).validateLogin(userName, password)) 
      return userName;
    return null;
  }


  /**
   * If the given userName is a valid fnd user then same is returned,
   * otherwise null is returned.  
   *
   * @param searchContext
   * @param userName
   * @param format 
   *
   * @return String userName
   */
  public String isUserValid(SearchContext searchContext, 
                             String userName,
                             String format)
  {
    WebAppsContext appsContext =
      (WebAppsContext)searchContext.getAppsContext();
    
    // A user name may carry extra '#'-separated segments; only the first segment is checked here.
    String[] user = SearchUtil.split(userName,"#");
    userName = user[0];
    
    // A result of -1 means the name is not a known user.
    if (appsContext.getUserIdFromName(userName) != -1)      
      return userName;
    return null;
  }


  /**
   * Gets all the security values for the given userName for the given
   * attributeName and objectId.
   *
   * @param searchContext
   * @param userName
   * @param attrName
   * @param objectId
   *
   * @return String[] securityValues 
   */
  public synchronized String[] getSecurityValues(SearchContext searchContext, 
                              String userName, 
                              String attrName,
                              String objectId)

  {
    WebAppsContext appsContext =
      (WebAppsContext)searchContext.getAppsContext();
    SearchableObject obj =
      MetaDataManager.getSearchableObject(EbsUtil.getSearchContext(), objectId);
    AppsLog logger = appsContext.getAppsLog();
    // Falls back to the anonymous log when the apps context has none.
    if(logger == null)
        logger = AppsLog.getAnonymousLog();
    
    // Segment 0 is the user name. Segments 1 to 3, when present, are the application short name,
    // responsibility key and security group key.
    String[] user = SearchUtil.split(userName,"#");
    // The session for segment 0 is created before the public-user check.
    appsContext.createSession(user[0]);
    appsContext.validateSession();

    // The "_PUBLIC_" user only gets values for objects whose visibility level is "GLOBAL"; for any
    // other object it gets null.
    if(user[0].equals("_PUBLIC_") && 
       !obj.getVisibilityLevel().equals("GLOBAL"))
    {
      appsContext.logOut();
      searchContext.release();
      return null;
    }
    
    try
    {
      searchContext.setSearchableObject(obj);

    
      Object plugin = obj.getSearchPlugin();
      if(plugin instanceof Securable)
      {
        if(plugin instanceof ContextSecurableSearchPlugin)
        {
          // A "FULL" context type needs the session's application, responsibility and security
          // group set before keys are read. A null segment leaves its default: -1, -1 or 0.
          if(((ContextSecurableSearchPlugin)plugin).getContextType().equalsIgnoreCase("FULL"))
          {
            int applId = -1;
            int respId = -1;
            int secGroupId = 0;
            if(user[1]!=null)
              applId = EbsCommonUtil.getId(searchContext,"APPLICATION_ID","FND_APPLICATION","APPLICATION_SHORT_NAME",user[1]);
            if(user[2]!=null)
              respId = EbsCommonUtil.getId(searchContext,"RESPONSIBILITY_ID","FND_RESPONSIBILITY","RESPONSIBILITY_KEY",user[2]);
            if(user[3]!=null)
              secGroupId = EbsCommonUtil.getId(searchContext,"SECURITY_GROUP_ID","FND_SECURITY_GROUPS","SECURITY_GROUP_KEY",user[3]);
            appsContext.updateSessionContext(applId, respId, secGroupId);
          }
        }
        // "EBS_ACL_KEY" asks for the object's ACL keys; any other name asks for the keys of that
        // secure attribute.
        if("EBS_ACL_KEY".equals(attrName))
          return ((Securable)plugin).getSecurityKeys(searchContext);
        else
          return ((Securable)plugin).getSecureAttrKeys(searchContext, attrName);
      }

      // A plugin that is not Securable is logged, and the method then returns null after the
      // finally block.
      if (logger != null) 
      {
          logger.write(CLASS_PREFIX + ".getSecurityValues.invalidPlugIn", 
                       "plugin is not instance of Securable.", 
                       Log.EXCEPTION);
      }
    }
    catch(SearchSecurityException e)
    {
      if (logger != null) 
        logger.write(CLASS_PREFIX + ".getSecurityValues.exception", 
                     exceptionToString(e), 
                     Log.EXCEPTION);
      return null;
    }
    finally
    {
      // Runs on every exit from the try, including the returns inside it, so the session is logged
      // out and the context released each time.
      appsContext.logOut();
      searchContext.release();
    }
    return null;
  }

  /**
   * Fnd does not have group support.  This method merely returns null.
   *
   * @param searchContext
   * @param groupName
   * @param format 
   *
   * @return String groupName
   */
  public String isGroupValid(SearchContext searchContext, 
                             String groupName,
                             String format)
  {
    WebAppsContext appsContext =
      (WebAppsContext)searchContext.getAppsContext();
    AppsLog logger = appsContext.getAppsLog();
    if(logger == null)
        logger = AppsLog.getAnonymousLog();
    if (logger != null) 
    {
      logger.write(CLASS_PREFIX + ".isGroupValid.unsupported", 
                   "isGroupValid called but is not supported.", 
                   Log.EXCEPTION);
    }
    return null;
  }


  /**
   * Gets the groups that this user belongs to.
   * Since group is not supported, this method returns null.
   *
   * @param searchContext
   * @param userName
   * @param format
   *
   * @return String[] groupNames
   */
  public String[] getGroups(SearchContext searchContext, 
                              String userName, 
                              String format)
  {

    
    WebAppsContext appsContext =
      (WebAppsContext)searchContext.getAppsContext();
    AppsLog logger = appsContext.getAppsLog();
    if(logger == null)
        logger = AppsLog.getAnonymousLog();
    if (logger != null) 
    {
      logger.write(CLASS_PREFIX + ".getGroups.unsupported", 
                   "getGroups called but is not supported.", 
                   Log.EXCEPTION);
    }
    return null;
  }

  
  /**
   * Converts a userId in a given format to another format.  
   * Currently, formats are not used.
   *
   * @param searchContext
   * @param userId
   * @param fromFormat 
   * @param toFormat
   *
   * @return String toId
   */
  public String convertUserID(SearchContext searchContext, 
                              String userId, 
                              String fromFormat, 
                              String toFormat)
  {
    WebAppsContext appsContext =
      (WebAppsContext)searchContext.getAppsContext();
    AppsLog logger = appsContext.getAppsLog();
    if(logger == null)
        logger = AppsLog.getAnonymousLog();
    if (logger != null) 
    {
      logger.write(CLASS_PREFIX + ".convertUserID.unsupported", 
                   "convertUserID called but is not supported.", 
                   Log.EXCEPTION);
    }
    // Formats are not used, so the id is returned unchanged.
    return userId;
  }

  /** Converts exception to stack trace */
  String exceptionToString(Throwable t)
  {
    StringWriter sw = new StringWriter();
    t.printStackTrace(new PrintWriter(sw));
    return sw.toString();
  }
  
  /** Gets userCount for given userNames */
  public int getUserCount(SearchContext searchContext, String userNames)
  {
    // A null list counts as zero users.
    if(userNames == null)     
      return 0;
      
    // Entries are comma-separated; each '*' becomes '%' and whitespace is trimmed. For example, "
    // jo* " becomes "jo%".
    String[] users = SearchUtil.split(userNames,",");
    for(int i=0; i<users.length; i++)
      users[i] = users[i].replace('*', '%').trim();
      
    return
      EbsCommonUtil.getUserCount(searchContext, users);
  }
  
  
  
}
