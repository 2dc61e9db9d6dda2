/*
 * Stand-in for the maker's business components library, which is not served:
 * only the members that the project's files call.
 */
package oracle.jbo.client;

import java.sql.DriverManager;
import java.sql.SQLException;

import oracle.apps.fnd.common.AppsContext;
import oracle.jbo.ApplicationModule;
import oracle.jbo.JboException;
import oracle.jbo.server.ApplicationModuleImpl;
import oracle.jbo.server.DBTransactionImpl;

/**
 * Makes root application modules. The database of a configuration comes from the system properties
 * jbo.CONFIG.url (else jbo.url), with .user and .password beside it; without them, it is the
 * applications database of the dbc file that the system property dbcfile names.
 */
public class Configuration
{
  public static ApplicationModule createRootApplicationModule(String amDefName, String configName)
  {
    String url = System.getProperty("jbo." + configName + ".url", System.getProperty("jbo.url"));
    String pre = System.getProperty("jbo." + configName + ".url") != null ? "jbo." + configName : "jbo";
    if (url == null && System.getProperty("dbcfile") != null)
      return ApplicationModuleImpl.createRootApplicationModule(amDefName,
        new DBTransactionImpl(new AppsContext(System.getProperty("dbcfile")).getJDBCConnection()));
    if (url == null)
      throw new JboException("No database is set for configuration " + configName);
    try
    {
      return ApplicationModuleImpl.createRootApplicationModule(amDefName,
        new DBTransactionImpl(DriverManager.getConnection(url, System.getProperty(pre + ".user"),
                                                          System.getProperty(pre + ".password"))));
    }
    catch (SQLException e)
    {
      throw new JboException(e);
    }
  }

  public static void releaseRootApplicationModule(ApplicationModule am, boolean remove)
  {
    am.remove();
  }
}
