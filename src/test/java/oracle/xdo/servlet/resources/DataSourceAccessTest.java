/*
 * Registers one proxied JDBC data source twice in a FileDataSourceConfig: once granted to
 * XMLP_ADMIN, once with no roles. It checks what getSecuredDataSource hands back under the current
 * GlobalUser. The admin gets the granted source itself, a guest gets null, and nobody gets the
 * source stored without roles.
 */
package oracle.xdo.servlet.resources;

import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;

import oracle.xdo.servlet.GlobalUser;
import oracle.xdo.servlet.data.DataSource;
import oracle.xdo.servlet.security.AdminUser;
import oracle.xdo.servlet.security.GuestUser;

import org.junit.Test;

public class DataSourceAccessTest
{
  @Test
  public void dataSourceGrantedToARoleIsOnlyHandedToItsHolders() throws Exception
  {
    FileDataSourceConfig config = new FileDataSourceConfig(System.getProperty("java.io.tmpdir"));
    DataSource demo = jdbcDataSource();
    config.addDataSource("demo", demo, new String[] { "XMLP_ADMIN" });
    config.addDataSource("open", demo);
    try
    {
      GlobalUser.set(new AdminUser());
      assertSame(demo, config.getSecuredDataSource("demo"));
      GlobalUser.set(new GuestUser());
      assertNull(config.getSecuredDataSource("demo"));
      // a data source stored without access rules is handed to no one
      GlobalUser.set(new AdminUser());
      assertNull(config.getSecuredDataSource("open"));
    }
    finally
    {
      // The user is cleared even when an assertion fails, so later tests don't run with a user set
      // here.
      GlobalUser.set(null);
    }
  }

  private static DataSource jdbcDataSource()
  {
    // The proxy answers getType and getName, and it keeps hashCode and equals consistent with
    // identity so it can be stored in hash-based collections. Every other call returns null.
    return (DataSource)Proxy.newProxyInstance(DataSource.class.getClassLoader(),
      new Class[] { DataSource.class }, new InvocationHandler()
      {
        public Object invoke(Object proxy, Method m, Object[] args)
        {
          if ("getType".equals(m.getName()))
            return "jdbc";
          if ("getName".equals(m.getName()))
            return "demo";
          if ("hashCode".equals(m.getName()))
            return 1;
          if ("equals".equals(m.getName()))
            return proxy == args[0];
          return null;
        }
      });
  }
}
