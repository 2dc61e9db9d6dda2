package oracle.apps.fnd.ext.jaas.security.auth.login;

import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.util.HashMap;

import javax.security.auth.Subject;
import javax.security.auth.callback.NameCallback;
import javax.security.auth.callback.PasswordCallback;
import javax.security.auth.login.LoginException;

import org.junit.Test;

/**
 * The login module in its default mode takes its connections from the data source APPS_DATASOURCE.
 */
public class AppsLoginModuleTest
{
  /** With that data source not bound the login fails as a login, and the stack's logout still runs. */
  @Test
  public void aLoginWithoutItsDataSourceFailsAndLogsOut() throws Exception
  {
    AppsLoginModule module = new AppsLoginModule();
    module.initialize(new Subject(), callbacks -> {
        ((NameCallback)callbacks[0]).setName("SYSADMIN");
        ((PasswordCallback)callbacks[1]).setPassword("welcome".toCharArray());
      }, new HashMap<String, Object>(), new HashMap<String, Object>());
    try
    {
      module.login();
      fail("logged in without a data source");
    }
    catch (LoginException expected)
    {
    }
    assertTrue(module.logout());
  }
}
