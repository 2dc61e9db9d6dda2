/*
 * Runs forever. While AppsServletFilter.defferedClose is empty it waits under the list's lock,
 * waking at least once a minute. When entries appear it drains the list, closing each JDBC
 * Connection, ignoring close failures and dropping entries of other types.
 */
package oracle.apps.fnd.security;

import java.sql.Connection;

class ConnectionCloser extends Thread
{
  public void run()
  {
    while (true)
    {
      synchronized(AppsServletFilter.defferedClose)
      {
        while ( AppsServletFilter.defferedClose.size() == 0 )
        {
          try
          {
            AppsServletFilter.defferedClose.wait(60000);
          }
          catch (InterruptedException ex)
          {

          }
        }
      }

      // Draining happens outside the lock; Vector synchronizes each size and remove call on its
      // own.
      while (AppsServletFilter.defferedClose.size()>0)
      {
        Object objectToClose = AppsServletFilter.defferedClose.remove(0);

        if (objectToClose instanceof Connection)
        {
          try
          {
            ((Connection)objectToClose).close();
          }
          catch(Exception e)
          {

          }
        }
      }
    }
  }
}
