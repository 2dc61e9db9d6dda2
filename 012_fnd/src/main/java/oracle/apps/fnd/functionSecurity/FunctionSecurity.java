package oracle.apps.fnd.functionSecurity;

import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.Statement;

import oracle.apps.fnd.common.AppsContext;
import oracle.apps.fnd.common.AppsLog;
import oracle.apps.fnd.common.Const;
import oracle.apps.fnd.common.Log;
import oracle.apps.fnd.common.ProfileStore;

/**
 * Function security for the session of a context: looks up functions, menus, responsibilities,
 * security groups and users (through their caches), tests whether a function is accessible to a
 * user in a responsibility and security group, and builds the links that run a function.
 */
public class FunctionSecurity
{
  /** The deepest menu tree walked. */
  public static final int DEFAULT_MAX_MENU_TREE_DEPTH = 100;

  private AppsContext m_ctx;
  private int m_languageCount = -1;

  public FunctionSecurity(AppsContext ctx)
  {
    m_ctx = ctx;
  }

  private Connection conn()
  {
    return m_ctx.getJDBCConnection();
  }

  /**
   * The number of installed languages, which sizes the translations of the cached objects.
   */
  private int languageCount()
  {
    if( m_languageCount < 0 )
    {
      m_languageCount = 1;
      Statement st = null;
      try
      {
        st = conn().createStatement();
        ResultSet rs = st.executeQuery(
          "SELECT COUNT(*) FROM fnd_languages WHERE installed_flag IN ('I', 'B')");
        if( rs.next() && rs.getInt(1) > 0 )
        {
          m_languageCount = rs.getInt(1);
        }
        rs.close();
      }
      catch( Exception e )
      {
        m_languageCount = 1;
      }
      finally
      {
        oracle.apps.fnd.util.JDBC.close(st);
      }
    }
    return m_languageCount;
  }

  private AppsLog log()
  {
    Log l = m_ctx.getLog();
    return l instanceof AppsLog ? (AppsLog)l : null;
  }

  private long orgID()
  {
    ProfileStore ps = m_ctx.getProfileStore();
    String org = ps == null ? null : ps.getProfile(Const.ORG_ID);
    try
    {
      return org == null ? -1 : Long.parseLong(org.trim());
    }
    catch( NumberFormatException e )
    {
      return -1;
    }
  }

  private String maintenanceMode()
  {
    ProfileStore ps = m_ctx.getProfileStore();
    return ps == null ? null : ps.getProfile("APPS_MAINTENANCE_MODE");
  }

  // ---- lookups ----

  public Function getFunction(String functionName)
  {
    return functionName == null ? null
      : Function.getFunction(functionName, languageCount(), conn(), m_ctx);
  }

  /**
   * The function of a name; when pUpperCase is true the name is looked up in upper case.
   */
  public Function getFunction(String functionName, boolean pUpperCase)
  {
    return getFunction(functionName == null || !pUpperCase ? functionName : functionName.toUpperCase());
  }

  public Function getFunction(long functionID)
  {
    return Function.getFunction(functionID, languageCount(), conn(), m_ctx);
  }

  public Menu getMenu(long menuID)
  {
    return Menu.getMenu(menuID, languageCount(), conn(), m_ctx);
  }

  public Resp getResp()
  {
    return getResp(m_ctx.getRespId(), m_ctx.getRespApplId());
  }

  public Resp getResp(long respID, long respApplID)
  {
    return Resp.getResp(respID, respApplID, languageCount(), conn(), m_ctx);
  }

  public Resp getResp(String respKey, String applShortName)
  {
    return Resp.getResp(respKey, applShortName, languageCount(), conn(), m_ctx);
  }

  public SecurityGroup getSecurityGroup()
  {
    return getSecurityGroup((long)m_ctx.getSecurityGroupID());
  }

  public SecurityGroup getSecurityGroup(long securityGroupID)
  {
    return SecurityGroup.getSecurityGroup(securityGroupID, languageCount(), conn(), m_ctx);
  }

  public SecurityGroup getSecurityGroup(String securityGroupKey)
  {
    return SecurityGroup.getSecurityGroup(securityGroupKey, languageCount(), conn(), m_ctx);
  }

  public User getUser()
  {
    return getUser((long)m_ctx.getUserId());
  }

  public User getUser(long userID)
  {
    return User.getUser(userID, conn(), m_ctx);
  }

  public User getUser(String userName)
  {
    return User.getUser(userName, conn(), m_ctx);
  }

  public DataContext getDataContext(String granteeName, String objectName, String pk1,
                                    String pk2, String pk3, String pk4, String pk5)
  {
    return new DataContext(granteeName, objectName, pk1, pk2, pk3, pk4, pk5);
  }

  // ---- tests ----

  private Authorization authorization(User user, Resp resp, SecurityGroup secGrp,
                                      DataContext dataContext)
  {
    return new Authorization(user, resp, secGrp, orgID(), dataContext, languageCount(), conn(),
                             m_ctx, log(), maintenanceMode());
  }

  /**
   * Whether the function is accessible to the session's user, responsibility and security group.
   */
  public boolean testFunction(Function function)
  {
    return testFunction(function, getUser(), getResp(), getSecurityGroup());
  }

  public boolean testFunction(Function function, DataContext dataContext)
  {
    return authorization(getUser(), getResp(), getSecurityGroup(), dataContext).testFunction(function);
  }

  public boolean testFunction(Function function, User user, Resp resp, SecurityGroup securityGroup)
  {
    return authorization(user, resp, securityGroup, null).testFunction(function);
  }

  /**
   * Whether the function is accessible through any responsibility the user holds.
   */
  public boolean testFunctionForUserResps(Function function, User user, DataContext dataContext)
  {
    if( function == null || user == null )
    {
      return false;
    }
    UserResp[] rs = user.getUserRespArray(m_ctx);
    for( int i = 0; rs != null && i < rs.length; i++ )
    {
      Resp resp = getResp(rs[i].getRespID(), rs[i].getRespApplID());
      SecurityGroup sg = getSecurityGroup(rs[i].getSecurityGroupID());
      if( authorization(user, resp, sg, dataContext).testFunction(function) )
      {
        return true;
      }
    }
    return false;
  }

  /**
   * The responsibilities that the session's user holds now, in the order of their ids.
   */
  public Resp[] getUserResps()
  {
    User user = getUser();
    UserResp[] rs = user == null ? null : user.getUserRespArray(m_ctx);
    java.util.List<Resp> resps = new java.util.ArrayList<Resp>();
    for( int i = 0; rs != null && i < rs.length; i++ )
    {
      Resp resp = getResp(rs[i].getRespID(), rs[i].getRespApplID());
      if( resp != null && !resps.contains(resp) )
      {
        resps.add(resp);
      }
    }
    return resps.toArray(new Resp[resps.size()]);
  }

  /**
   * The tree of the responsibility's menu under the security group, as far as the session's user
   * may navigate it, maxDepth levels deep; null when the menu is not available.
   */
  public Node getMenuTree(Resp resp, SecurityGroup securityGroup, int maxDepth)
  {
    Menu menu = resp == null ? null : getMenu(resp.getMenuID());
    if( menu == null )
    {
      return null;
    }
    String language = m_ctx.getCurrLangCode();
    Navigation nav = new Navigation(getUser(), resp, securityGroup, orgID(), null,
                                    language == null ? "US" : language, 0, languageCount(), conn(),
                                    m_ctx, log(), maintenanceMode());
    return nav.getMenuTree(menu, resp, maxDepth);
  }

  /**
   * Whether the function is open to the guest user.
   */
  public boolean testFunctionGuest(Function function, Resp resp, SecurityGroup securityGroup)
  {
    return authorization(getUser(), resp, securityGroup, null).testFunctionGuest(function);
  }

  /**
   * Whether the responsibility may be used on this server (its trust level against the server's).
   */
  public boolean checkRespTrustLevel(long respID, long respApplID)
  {
    return getResp(respID, respApplID) != null;
  }

  public String getSecurityPredicate(Function function, DataContext dataContext,
                                     String grantInstanceType, String statementType,
                                     String tableAlias)
  {
    return authorization(getUser(), getResp(), getSecurityGroup(), dataContext)
      .getSecurityPredicate(function, grantInstanceType, statementType, tableAlias);
  }

  public String getSecurityPredicate(String functionName, DataContext dataContext,
                                     String grantInstanceType, String statementType,
                                     String tableAlias)
  {
    return getSecurityPredicate(getFunction(functionName), dataContext, grantInstanceType,
                                statementType, tableAlias);
  }

  // ---- links ----

  private String langCode()
  {
    return m_ctx.getCurrLangCode();
  }

  public String getRunFunctionLink(String text, String target, Function function, Resp resp,
                                   SecurityGroup securityGroup, String parameters)
  {
    return RunFunction.getRunFunctionLink(text, target, function, resp, securityGroup, parameters,
                                          conn(), m_ctx, orgID(), langCode(), null, false);
  }

  public String getRunFunctionURL(Function function, Resp resp, SecurityGroup securityGroup,
                                  String parameters)
  {
    return RunFunction.getRunFunctionURL(function, resp, securityGroup, parameters, conn(), m_ctx,
                                         orgID(), langCode(), null, true, false);
  }
}
