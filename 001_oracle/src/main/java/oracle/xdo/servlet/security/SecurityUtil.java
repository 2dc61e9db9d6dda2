package oracle.xdo.servlet.security;

import oracle.xdo.servlet.GlobalContext;
import oracle.xdo.servlet.resources.catalog.CatalogObject;

/**
 * What a user may do on the server: its server privileges, granted by its
 * roles (XMLP_ADMIN, XMLP_DEVELOPER, ...) or as permissions, and the
 * privileges it has on a catalog object (a Privilege mask, or'ed).
 */
public final class SecurityUtil
{
  private SecurityUtil()
  {
  }

  private static boolean has(XDOPrincipal user, String role, Privilege privilege)
  {
    if (user == null || user instanceof GuestUser)
      return false;
    return user.hasRole(role) || user.hasPermission(privilege.getName());
  }

  public static boolean isAdmin(XDOPrincipal user)
  {
    return has(user, "XMLP_ADMIN", Privilege.ADMINISTER);
  }

  /**
   * Whether the user administers its tenant; the server's administrators do.
   */
  public static boolean isTenantAdmin(XDOPrincipal user)
  {
    return user != null && !(user instanceof GuestUser) &&
      (user.hasPermission(Privilege.ADMINISTER_TENANT.getName()) || isAdmin(user));
  }

  public static boolean isReportDeveloper(XDOPrincipal user)
  {
    return has(user, "XMLP_DEVELOPER", Privilege.DEVELOP_REPORT) || isAdmin(user);
  }

  public static boolean isDataModelDeveloper(XDOPrincipal user)
  {
    return has(user, "XMLP_DEVELOPER", Privilege.DEVELOP_MODEL) || isAdmin(user);
  }

  public static boolean isScheduler(XDOPrincipal user)
  {
    return has(user, "XMLP_SCHEDULER", Privilege.SCHEDULE_REPORT) || isAdmin(user);
  }

  public static boolean isExcelAnalyzer(XDOPrincipal user)
  {
    return has(user, "XMLP_ANALYZER_EXCEL", Privilege.EXCEL_ANALYZER) || isAdmin(user);
  }

  public static boolean isOnlineAnalyzer(XDOPrincipal user)
  {
    return has(user, "XMLP_ANALYZER_ONLINE", Privilege.ONLINE_ANALYZER) || isAdmin(user);
  }

  /**
   * Whether signing in needs one of the server's own roles: only with the
   * application server's security model.
   */
  public static boolean isSeededRoleRequired()
  {
    return "ORACLE_AS_JPS".equals(GlobalContext.getProperty("SECURITY_MODEL"));
  }

  /**
   * Whether the user holds one of the server's own roles.
   */
  public static boolean hasSeededRole(XDOPrincipal user)
  {
    if (user == null)
      return false;
    String[] roles = user.getRolenames();
    if (roles != null)
      for (String role : roles)
        if (role != null && role.startsWith("XMLP_") && !"XMLP_GUEST".equals(role))
          return true;
    return isAdmin(user);
  }

  public static boolean canDevelopReport(XDOPrincipal user, int permissions)
  {
    return isReportDeveloper(user) && (permissions & Privilege.WRITE.getMask()) != 0;
  }

  public static boolean canAccessReportOutput(XDOPrincipal user, int permissions)
  {
    return user != null && !(user instanceof GuestUser) &&
      (isAdmin(user) || (permissions & Privilege.ACCESS_REPORT_OUTPUT.getMask()) != 0);
  }

  public static boolean canUseExcelAnalyzer(XDOPrincipal user, int permissions)
  {
    return isExcelAnalyzer(user) && (permissions & Privilege.READ.getMask()) != 0;
  }

  public static boolean canUseOnlineAnalyzer(XDOPrincipal user, int permissions)
  {
    return isOnlineAnalyzer(user) && (permissions & Privilege.READ.getMask()) != 0;
  }

  /**
   * Whether the user may schedule the report: a scheduler that has the
   * schedule privilege on it.
   */
  public static boolean canSchedule(XDOPrincipal user, CatalogObject report)
  {
    if (!isScheduler(user) || report == null)
      return false;
    if (isAdmin(user))
      return true;
    int permissions = SecurityHandler.getHandler().checkPermission(
      user, report, new Privilege[] { Privilege.SCHEDULE_REPORT });
    return (permissions & Privilege.SCHEDULE_REPORT.getMask()) != 0;
  }
}
