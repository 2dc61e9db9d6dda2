package oracle.xdo.security;

import java.util.Properties;
import java.util.Vector;

/**
 * The base of the user store validators: the settings they are built from, the server's built-in
 * roles, and whether the last validation succeeded.
 */
public abstract class DirectoryValidator implements ValidateService
{
  /** The built-in roles of the server; XMLP_ADMIN holds all others. */
  private static final String[][] BUILTIN_ROLES =
  {
    { "XMLP_ADMIN", "Report Administrator" },
    { "XMLP_DEVELOPER", "Report Developer" },
    { "XMLP_SCHEDULER", "Report Scheduler" },
    { "XMLP_ANALYZER_EXCEL", "Report Excel Analyzer" },
    { "XMLP_ANALYZER_ONLINE", "Report Online Analyzer" },
    { "XMLP_TEMPLATE_DESIGNER", "Report Template Designer" }
  };

  protected Properties mProperties;
  protected boolean mValidated = false;
  private Vector<XdoSARole> mBuiltinRoles = new Vector<XdoSARole>();

  public DirectoryValidator(Properties props)
  {
    mProperties = props == null ? new Properties() : props;
  }

  public String getProperty(String name, String defaultValue)
  {
    Object value = mProperties.get(name);
    return value instanceof String ? (String) value : defaultValue;
  }

  protected void loadDefaultBuildinRoles()
  {
    mBuiltinRoles = new Vector<XdoSARole>(BUILTIN_ROLES.length);
    for (String[] role : BUILTIN_ROLES)
      mBuiltinRoles.add(new XdoSARole(role[0], role[1]));
  }

  public Vector<XdoSARole> getBuiltinRoles()
  {
    return new Vector<XdoSARole>(mBuiltinRoles);
  }

  /**
   * Replaces each entry of roles that names a built-in role by that built-in role, so the user's
   * role entries carry the built-in role's description.
   */
  protected void addBuiltinRoles(Vector roles, Vector builtinRoles)
  {
    if (roles == null || builtinRoles == null)
      return;
    for (Object builtin : builtinRoles)
    {
      int index = roles.indexOf(builtin);
      if (index >= 0)
        roles.set(index, builtin);
    }
  }

  public boolean isValidated()
  {
    return mValidated;
  }

  /**
   * Forgets the last validation, so the next use reads the user store again.
   */
  public void invalidate()
  {
    mValidated = false;
  }
}
