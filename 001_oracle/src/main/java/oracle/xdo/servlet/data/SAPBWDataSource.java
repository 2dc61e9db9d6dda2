/*
 * Holds the settings of a BW OLAP data source and opens BW connections straight from a URL, user
 * name and password instead of looking one up through JNDI, so the JNDI and JDBC methods return
 * null or do nothing. The instance getOlapConnection and the static testConnection both go through
 * one private factory. That factory pulls the ASHOST, CLIENT, SYSNR and LANG values out of the
 * URL, fills a property sheet and builds the connection. testConnection closes what it opened,
 * while a connection from getOlapConnection belongs to the caller until it is passed to
 * closeOlapConnection.
 */
package oracle.xdo.servlet.data;

import com.garsaza.bwacc.BWConnection;
import com.garsaza.comutil.DefaultPropertySheet;
import com.garsaza.comutil.PropertySheet;

import java.sql.Connection;

import java.util.Locale;

import javax.naming.InitialContext;
import javax.naming.NamingException;

import oracle.xdo.common.log.Logger;

/**
 * This holds the definition of an SAP BW data source.
 * This is not using JNDI, but instead has a url, username, and password defined.
 */
public class SAPBWDataSource extends AbstractDataSource implements OLAPDataSource
{
  /**
   * Driver class used by the three-argument testConnection, and used by the factory whenever a
   * null or empty driver reaches it.
   */
  public static final String SAPBW_CLASS = "com.garsaza.bwacc.BWDataSource";

  protected String m_olapType;
  protected String m_name;
  protected String m_url;
  protected String m_username;
  protected String m_password;
  protected String m_driver;
  protected String m_newName;

  public SAPBWDataSource()
  {
    super();
  }

  /**
   * Checks a set of settings without a data source instance by opening a connection with the
   * default driver class and closing it again.
   */
  public static void testConnection( String url, String username, String password ) throws Exception
  {
    testConnection( SAPBW_CLASS, url, username, password );
  }

  public static void testConnection( String driverInput, String url, String username, String password ) throws Exception
  {
    // Starts as null so the finally block closes only a connection that was really created; on
    // failure the url, user and driver are logged (not the password) and the original exception is
    // rethrown.
    BWConnection connection = null;

    try
    {
      connection = ( BWConnection ) getOlapConnection( username, password, driverInput, url );
    } catch ( Exception e )
    {
      Logger.log( url, Logger.EXCEPTION );
      Logger.log( username, Logger.EXCEPTION );
      Logger.log( driverInput, Logger.EXCEPTION );
      Logger.log( e, Logger.EXCEPTION );
      throw e;
    } finally
    {
      if ( connection != null )
      {
        connection.close();
      }
    }
  }

  /**
   * Opens a new connection from the fields set on this instance; any failure is logged and wrapped
   * in a DataException, so callers only ever see that type.
   */
  public Object getOlapConnection() throws DataException
  {
    try
    {
      return getOlapConnection( m_username, m_password, m_driver, m_url );
    } catch ( Exception e )
    {
      Logger.log( m_url, Logger.EXCEPTION );
      Logger.log( m_username, Logger.EXCEPTION );
      Logger.log( m_driver, Logger.EXCEPTION );
      Logger.log( e, Logger.EXCEPTION );
      throw new DataException( e );
    }
  }

  private static Object getOlapConnection( String username, String password, String driverInput, String url ) throws Exception
  {
    if(driverInput == null || "".equals(driverInput))
    {
      driverInput = SAPBW_CLASS;
    }
    String l_ashost = null;
    // Keys are searched in an upper-cased copy so they match in any case, but values are cut from
    // the original url so they keep their case. For "ashost=Host1 client=100" the key starts at 0
    // and the next space is at 12, so the value is url.substring(7, 12), which is "Host1"; the
    // last value in the string runs to its end.
    String connString= url.toUpperCase( Locale.ENGLISH );
    int start =  connString.indexOf( "ASHOST=" );
    int end =  connString.indexOf( " ", start+7 );
    if( end < 0 )
    {
      end = connString.length();
    }
    // An absent key leaves start at -1, so its value stays null and is put on the sheet as null.
    if( start >= 0 && end >= 0 && end > start )
    {
      l_ashost = url.substring( start+7, end );
    }

    String l_client = null;

    start =  connString.indexOf( "CLIENT=" );
    end =  connString.indexOf( " ", start+7 );
    if( end < 0 )
    {
      end = connString.length();
    }
    if( start >= 0 && end >= 0 && end > start )
    {
      l_client = url.substring( start+7, end );
    }
    String l_sysnr = null;
    start =  connString.indexOf( "SYSNR=" );
    end =  connString.indexOf( " ", start+6 );
    if( end < 0 )
    {
      end = connString.length();
    }
    if( start >= 0 && end >= 0 && end > start )
    {
      l_sysnr = url.substring( start+6, end );
    }
    String l_lang = null;
    start =  connString.indexOf( "LANG=" );
    end =  connString.indexOf( " ", start+5 );
    if( end < 0 )
    {
      end = connString.length();
    }
    if( start >= 0 && end >= 0 && end > start )
    {
      l_lang = url.substring( start+5, end );
    }
    BWConnection connection = null;
    try
    {
      // Each connection gets a sheet of its own logon values.
      PropertySheet propertySheet = new DefaultPropertySheet( driverInput );
      propertySheet.setProperty( "logon.ashost", l_ashost );
      propertySheet.setProperty( "user", username );
      propertySheet.setProperty( "password", password );
      propertySheet.setProperty( "logon.client", l_client );
      propertySheet.setProperty( "logon.sysnr", l_sysnr );
      propertySheet.setProperty( "logon.language", l_lang );
      propertySheet.setProperty("logon.trace", "0");
      // The full url is passed to the connection along with the sheet of parsed values.
      connection = new BWConnection( url, propertySheet );
    } catch ( Exception e )
    {
      // Logs each parsed value next to the raw url so a misread key can be spotted; the password
      // is not logged.
      Logger.log( "url:" +url, Logger.EXCEPTION );
      Logger.log( "username:" + username, Logger.EXCEPTION );
      Logger.log( "ashost:" + l_ashost, Logger.EXCEPTION );
      Logger.log( "driverInput:" + driverInput, Logger.EXCEPTION );
      Logger.log( "client:" + l_client, Logger.EXCEPTION );
      Logger.log( "sysnr:" + l_sysnr, Logger.EXCEPTION );
      Logger.log( e, Logger.EXCEPTION );
      throw e;
    }
    return connection;
  }

  public void closeContext( InitialContext context ) throws NamingException
  {
    //do nothing
    return;
  }

  /**
   * Closes only BW connections; null or any other object is ignored.
   */
  public void closeOlapConnection( Object conn )
  {
    if ( conn instanceof BWConnection )
    {
      BWConnection connection = ( BWConnection ) conn;
      connection.close();
    }
  }

  public Connection getConnection() throws DataException
  {
    //do nothing, not using JNDI
    return null;
  }

  public String getDriver()
  {
    return m_driver;
  }

  public InitialContext getInitialContext() throws NamingException
  {
    //do nothing, not using JNDI
    return null;
  }

  public String getName()
  {
    return m_name;
  }

  public String getNewName()
  {
    return m_newName;
  }

  public String getOlapType()
  {
    return m_olapType;
  }

  public String getPassword()
  {
    return m_password;
  }

  public String getType()
  {
    return "olap";
  }

  public String getUrl()
  {
    return m_url;
  }

  public String getUsername()
  {
    return m_username;
  }

  public void releaseConnection( Connection conn )
  {
    //do nothing
    return;
  }

  /**
   * This setter and the other trimming setters keep the earlier value when given null; setNewName
   * and setOlapType do not trim, and setNewName also stores null.
   */
  public void setDriver( String driver )
  {
    if ( driver != null )
    {
      m_driver = driver.trim();
    }
  }

  public void setName( String name )
  {
    if ( name != null )
    {
      m_name = name.trim();
    }
  }

  public void setNewName( String name )
  {
    m_newName = name;
  }

  public void setOlapType( String olapType )
  {
    if ( olapType != null )
    {
      m_olapType = olapType;
    }
  }

  public void setPassword( String password )
  {
    if ( password != null )
    {
      m_password = password.trim();
    }
  }

  public void setUrl( String url )
  {
    if ( url != null )
    {
      m_url = url.trim();
    }
  }

  public void setUsername( String username )
  {
    if ( username != null )
    {
      m_username = username.trim();
    }
  }

  protected Connection getConnectionInternally() throws DataException
  {
    return null;
  }
}
