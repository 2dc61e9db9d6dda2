package oracle.apps.fnd.search.defimpl;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.SQLException;
import java.util.Locale;
import java.util.Properties;

import oracle.apps.fnd.search.ConfigManager;
import oracle.apps.fnd.search.Log;
import oracle.apps.fnd.search.impl.AbastractSearchContext;
import oracle.apps.fnd.search.meta.SearchableObject;
import oracle.apps.fnd.search.util.SearchUtil;
import oracle.jdbc.OracleDriver;

/**
 * This class is the default implementation of the SearchContext interface.
 * A default context implementation is provided so as to allow users to use
 * Feed Generator in a stand-alone mode.
 * The implementation provides access to JDBC connection and a basic
 * stream logger.
 *
 */
public class DefaultContextImpl extends AbastractSearchContext
{

  public final static String RCS_ID = "$Header: DefaultContextImpl.java 120.0.12010000.2 2009/04/14 12:14:45 devuser noship $";

  private String _jdbcUrl = null;
  private String _userPwd = null;
  private OutputStream _ostream = null;
  private Connection _conn = null;
  private Log _log = null;
  private Locale _locale = null;

  /**
   * Creates a new DefaultContextImpl instance
   *
   * @param  propLocation  Location of the properties file on the local file system.
   * This properties file should contain connection information to the database.
   * @param  os The output stream that is used by the logger
   */
  public DefaultContextImpl(String propLocation, OutputStream os)
  {
    _ostream = os;
    Properties map = null;
    try
    {
      // An IOException from opening or loading the file is rethrown unchecked, keeping only its
      // message.
      InputStream is = new FileInputStream(propLocation);
      try
      {
        map = new java.util.Properties();
        map.load(is);
      }
      finally
      {
        is.close();
      }
    }
    catch (IOException ioe)
    {
      throw new RuntimeException(ioe.getMessage());
    }

    if (map == null)
    {
      throw new RuntimeException("Could not load properties file !");
    }

    // JDBC_URL wins; APPS_JDBC_URL is read only when JDBC_URL is missing or empty, and
    // construction fails if both are.
    _jdbcUrl = map.getProperty("JDBC_URL");

    if ((_jdbcUrl == null) || ("".equals(_jdbcUrl)))
    {
      // Fall back to APPS_JDBC_URL
      _jdbcUrl = map.getProperty("APPS_JDBC_URL");
    }

    if ((_jdbcUrl == null) || ("".equals(_jdbcUrl)))
    {
      throw new RuntimeException("Could not get JDBC URL !");
    }

    // GWYUID must hold "user/password", because getConnection splits it on "/" and uses the first
    // two parts. A missing or empty value fails construction.
    _userPwd = map.getProperty("GWYUID");

    if (_userPwd!=null &&_userPwd.equals(""))
    {
      // empty GWYUID value, handled by the check below
    }
    if ((_userPwd == null) || ("".equals(_userPwd)))
    {
      throw new RuntimeException("Could not get User/Passwd !");
    }
  }

  /**
   * Creates a new DefaultContextImpl instance
   *
   * @param  dbSid  String SID to use to connect to database
   * @param  dbHost  String Host name of oracle database host
   * @param  dbPort  String Database Port to connect to
   * @param  user    String Username to use to connect to database
   * @param  passwd  String Password to use to connect to database
   */
  public DefaultContextImpl(String dbSid, String dbHost, String dbPort,
    String user, String passwd)
  {
    // Host, port and SID are spliced into the descriptor in that order, with no checking or
    // escaping of the values.
    String url1 =
      "jdbc:oracle:thin:@(DESCRIPTION=(ADDRESS_LIST=(LOAD_BALANCE=YES)(FAILOVER=YES)(ADDRESS=(PROTOCOL=tcp)" +
      "(HOST=";
    String url2 = ")(PORT=";
    String url3 = ")))(CONNECT_DATA=(SID=";
    String url4 = ")))";

    this._jdbcUrl = url1 + dbHost + url2 + dbPort + url3 + dbSid + url4;
    // This is stored in the same "user/password" form the properties constructor reads from
    // GWYUID. This constructor leaves _ostream null, so the logger from getLogger writes nothing.
    this._userPwd = user + "/" + passwd;
  }

  /**
   * Get the current locale of this context
   *
   * @return   Locale object
   */
  public Locale getCurrentLocale()
  {
    return _locale;
  }

  /**
   * set the current locale of this context
   *
   * @param  locale  A Locale object to set into this context
   */
  public void setCurrentLocale(Locale locale)
  {
    this._locale = locale;
  }

  /**  
   *  Not required for this implementation
   *
   * @param objectType Not required
   * @return null
   */
  public SearchableObject getSearchableObject(String objectType)
  {
    return null;
  }
  
  /**  
   *  No encryption in this implementation; the value is returned unchanged
   *
   * @param value PropertyValue to encrypt
   * @return String the provided value
   */
  public String encrypt(String value)
  {
    return value;
  }

  /**
   *  Provides a JDBC connection to the concrete implementation of search engine
   *  using provided JDBC URL and userid/passwd information
   *
   * @return   JDBC Connection
   */
  public Connection getConnection()
  {
    // The connection is opened on first use and cached until it is released, so later calls return
    // the same Connection.
    if (_conn == null)
    {
      String[] temp = SearchUtil.split(_userPwd, "/");

      // A value that splits into fewer than two parts, such as "apps" with no "/", is rejected
      // before any driver call.
      if ((temp == null) || (temp.length < 2))
      {
        throw new RuntimeException("Invalid user/pwd format");
      }

      try
      {
        // The driver is registered each time a connection is opened here, not once per class.
        DriverManager.registerDriver(new OracleDriver());
        _conn =
            DriverManager.getConnection(_jdbcUrl, temp[0], temp[1]);
      }
      catch (SQLException sqle)
      {
        // The SQLException is rethrown unchecked, keeping only its message.
        throw new RuntimeException(sqle.getMessage());
      }
    }

    return _conn;
  }

  /**
   *  Implementaion of release connection method for this implementation
   *  Closes the provided connection
   *
   * @param  conn Database Connection to close
   */
  public void releaseConnection(Connection conn)
  {
    // A null connection is ignored, and a failure on close is swallowed.
    if (conn != null)
    {
      if (conn == _conn)
      {
        _conn = null;
      }
      try
      {
        conn.close();
        conn = null;
      }
      catch (SQLException sqle)
      {
        conn = null;
      }
      finally
      {
        conn = null;
      }
    }
  }

  /**
   * Returns a log object used for logging from the search engine 
   *
   * @return   Log object used for looging in the search engine
   */
  public Log getLogger()
  {
    if (_log == null)
    {
      // The logger is created on first use around the stream passed to the properties constructor,
      // and reused until releaseLogger.
      _log = new DefaultLogImpl(_ostream);
    }

    return _log;
  }

  /**
  * Release the log object
  */
  public void releaseLogger()
  {
    // The next getLogger builds a fresh logger, so any module or level set on this one is lost.
    _log = null;
  }

  /**
   * Configuration manager not used in this implementation
   *
   * @return   ConfigManager object associated with this implementation
   */
  public ConfigManager getConfigManager()
  {
    return null;
  }

  /**
   * User supplied Target namspace not used in this implementation if present
   * Use value in generator config file
   *
   * @return   target name space
   */
  public String getTargetNameSpace()
  {
    return null;
  }

}
