package oracle.xdo.servlet.data;

import oracle.xdo.common.log.Logger;

/**
 * Registers JDBC drivers with the DriverManager by loading their classes.
 */
public class JDBCUtil
{
  /**
   * Loads the driver class, which registers itself; a driver that is not on the class path is
   * logged, and getting a connection then fails with the DriverManager's error.
   */
  public static void registerDriver(String driver)
  {
    if (driver == null || driver.length() == 0)
      return;
    try
    {
      Class.forName(driver, true, Thread.currentThread().getContextClassLoader() != null ?
                    Thread.currentThread().getContextClassLoader() : JDBCUtil.class.getClassLoader());
    }
    catch (ClassNotFoundException e)
    {
      Logger.log("JDBC driver not found: " + driver, Logger.EXCEPTION);
    }
  }
}
