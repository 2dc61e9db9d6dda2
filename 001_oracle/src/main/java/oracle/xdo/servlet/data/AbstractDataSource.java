package oracle.xdo.servlet.data;

import java.lang.reflect.Method;
import java.sql.Connection;

import oracle.xdo.common.log.Logger;
import oracle.xdo.servlet.GlobalContext;

/**
 * This is a superclass of all data source class. The class prvoides the following feature: <br>
 *   1. Implement setProperty method. <br>
 *   2. Get connection with fail over.
 */
public abstract class AbstractDataSource implements DataSource
{
  /**
   * Dynamically change property.<br>
   * Calls the matching setter by reflection.
   * @param p_paramName Name of the parameter. The case should be 
   *                  the exact case as the method name.
   * @param p_paramValue Value of the paramter.
   */
  public void setProperty(String p_paramName, String p_paramValue)
  {
    if(   p_paramName != null && p_paramName.length() >= 1
       && p_paramValue != null
      )
    {
      String methodName=null;
      if(p_paramName.length()>1){
        methodName =   "set"
                     + Character.toUpperCase(p_paramName.charAt(0))
                     + p_paramName.substring(1);
      }else{
        methodName = "set" + p_paramName.toUpperCase();
      }

      Class[] c = new Class[] { String.class };
      Object[] params = new Object[] { p_paramValue };
      try
      {
        Method m = this.getClass().getMethod(methodName, c);
        m.invoke(this, params);
      }
      catch (Exception ex)
      {
        Logger.log(this, ex, Logger.EXCEPTION);
      }
    }
  }

  /**
   * This is the abstract method that child classes need to override to 
   * return the connection.
   * @throws DataException
   */
  protected abstract Connection getConnectionInternally() throws DataException;

  /**
   * Execute the fail over policy
   */
  protected Connection handleFailOver()
  {
    Connection conn = null; 
    String numOfRetryVal = GlobalContext.getProperty("DB_FAILOVER_NUM_OF_RETRY");
    String intervalSecVal = GlobalContext.getProperty("DB_FAILOVER_RETRY_INTERVAL_SECONDS");

    if ( numOfRetryVal == null || intervalSecVal == null ||
        "".equals(numOfRetryVal) || "".equals(intervalSecVal) ) return null;

    try
    {
      int numOfRetry = Integer.parseInt(numOfRetryVal);
      int intervalSec = Integer.parseInt(intervalSecVal);
      int attemps = 0;
      while(conn == null && attemps < numOfRetry)
      {
        attemps++;
        try
        {
          try
          {
            Thread.sleep(intervalSec * 1000);
          } 
          catch(Exception tex)
          {
             Logger.log(this, tex, Logger.ERROR);
          }          
          conn = getConnectionInternally();
        }
        catch(DataException e)
        {
             Logger.log(this, e, Logger.ERROR);
        }
      }
    }
    catch(Exception ex)
    {
      Logger.log(this, ex, Logger.ERROR);
    }
     
    return conn;
  }

  public Connection getConnection() throws DataException
  {
    Connection conn = null;

    try
    {
      conn = getConnectionInternally();
    }
    catch(DataException e)
    {
      conn = handleFailOver();
      if(conn == null) throw new DataException(e);
    }

    return conn;
  }
}
