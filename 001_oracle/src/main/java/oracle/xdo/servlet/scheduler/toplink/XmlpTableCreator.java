package oracle.xdo.servlet.scheduler.toplink;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.SQLException;
import java.sql.Statement;

import javax.naming.InitialContext;
import javax.naming.NamingException;
import javax.sql.DataSource;

import oracle.xdo.common.log.Logger;
import oracle.xdo.servlet.GlobalContext;

/**
 * Creates the scheduler's tables in the database the scheduler is configured for: the job
 * history tables (xmlp-scheduler-schema.sql) and the job store's tables
 * (scheduler-schema.sql). Both scripts ship at the repository's root, written for the database
 * the server runs on; their statements create only what is missing, so an installation may run
 * again.
 */
public class XmlpTableCreator
{
  static final String SCHEMA_SCRIPT = "xmlp-scheduler-schema.sql";
  static final String QUARTZ_SCHEMA_SCRIPT = "scheduler-schema.sql";

  private XmlpTableCreator()
  {
  }

  /** Installs the job history tables over a JDBC connection. */
  public static void installSchema(String driver, String url, String platformClass,
                                   String username, String password)
    throws InvalidSessionException, SchemaInstallationException
  {
    runScript(connect(driver, url, username, password), SCHEMA_SCRIPT);
  }

  /**
   * Installs the job store's tables over a JDBC connection; dbType tells the database family
   * the page picked (0 Oracle, 1 SQL Server, 2 DB2, 4 standard SQL, 5 Sybase).
   */
  public static void installQuartzSchema(String driver, String url, String platformClass,
                                         String username, String password, int dbType)
    throws InvalidSessionException, SchemaInstallationException
  {
    Logger.log("Installing the job store tables for database type " + dbType, Logger.STATEMENT);
    runScript(connect(driver, url, username, password), QUARTZ_SCHEMA_SCRIPT);
  }

  /** Installs the job history tables through the data source of that JNDI name. */
  public static void installSchema(String jndiName)
    throws InvalidSessionException, SchemaInstallationException
  {
    runScript(lookup(jndiName), SCHEMA_SCRIPT);
  }

  /** Installs the job store's tables through the data source of that JNDI name. */
  public static void installQuartzSchema(String jndiName)
    throws InvalidSessionException, SchemaInstallationException
  {
    runScript(lookup(jndiName), QUARTZ_SCHEMA_SCRIPT);
  }

  private static Connection connect(String driver, String url, String username,
                                    String password)
    throws InvalidSessionException
  {
    try
    {
      Class.forName(driver);
      return DriverManager.getConnection(url, username, password);
    }
    catch (ClassNotFoundException e)
    {
      throw new InvalidSessionException("No database driver " + driver, e);
    }
    catch (SQLException e)
    {
      throw new InvalidSessionException("Cannot connect to " + url, e);
    }
  }

  private static Connection lookup(String jndiName) throws InvalidSessionException
  {
    try
    {
      DataSource ds = (DataSource)new InitialContext().lookup(jndiName);
      return ds.getConnection();
    }
    catch (NamingException e)
    {
      throw new InvalidSessionException("No data source " + jndiName, e);
    }
    catch (SQLException e)
    {
      throw new InvalidSessionException("Cannot connect to " + jndiName, e);
    }
  }

  /**
   * Runs each statement of the script (statements end with a semicolon at the end of a line;
   * lines starting with -- are comments) and closes the connection.
   */
  private static void runScript(Connection conn, String script)
    throws SchemaInstallationException
  {
    try
    {
      File file = new File(GlobalContext.getResourceRootPath(), script);
      StringBuilder sql = new StringBuilder();
      Statement stmt = conn.createStatement();
      try
      {
        for (String line : Files.readAllLines(file.toPath(), StandardCharsets.UTF_8))
        {
          if (line.trim().startsWith("--"))
            continue;
          sql.append(line).append('\n');
          if (line.trim().endsWith(";"))
          {
            String statement = sql.toString().trim();
            stmt.execute(statement.substring(0, statement.length() - 1));
            sql.setLength(0);
          }
        }
      }
      finally
      {
        stmt.close();
      }
    }
    catch (IOException e)
    {
      throw new SchemaInstallationException("Cannot read the schema script " + script, e);
    }
    catch (SQLException e)
    {
      throw new SchemaInstallationException("Cannot create the tables of " + script, e);
    }
    finally
    {
      try
      {
        conn.close();
      }
      catch (SQLException e)
      {
        Logger.log(e, Logger.EXCEPTION);
      }
    }
  }
}
