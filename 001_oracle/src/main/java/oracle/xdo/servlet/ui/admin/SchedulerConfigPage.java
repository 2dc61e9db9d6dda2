/*
 * Serves an admin page that edits the scheduler's database connection, kept in a persistence
 * config file and a Quartz properties file. GET and POST both enter doPost, which checks access,
 * gets a session token, and then does one of three things. It saves the form on Apply and
 * redirects, runs a test or schema-install event on a partial-page request, or renders the whole
 * form. The session carries state between requests: submitted values after a failed save, the
 * password typed before a partial event, and status messages. The static allPlatforms table ties
 * each platform's display name to its persistence platform class, Quartz delegate class and
 * default driver, and render, installSchema, writeConfig and the client-side script all look names
 * up in it.
 */
package oracle.xdo.servlet.ui.admin;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;

import oracle.cabo.servlet.ui.partial.PartialPageEventUtils;
import oracle.cabo.share.nls.LocaleContext;
import oracle.cabo.ui.ServletRenderingContext;
import oracle.cabo.ui.action.FirePartialAction;
import oracle.cabo.ui.beans.form.FormBean;
import oracle.cabo.ui.beans.form.FormValueBean;
import oracle.cabo.ui.beans.form.OptionBean;
import oracle.cabo.ui.beans.form.SubmitButtonBean;
import oracle.cabo.ui.beans.layout.CellFormatBean;
import oracle.cabo.ui.beans.layout.HeaderBean;
import oracle.cabo.ui.beans.layout.LabeledFieldLayoutBean;
import oracle.cabo.ui.beans.layout.RowLayoutBean;
import oracle.cabo.ui.beans.layout.SpacerBean;
import oracle.cabo.ui.beans.layout.StackLayoutBean;
import oracle.cabo.ui.beans.layout.SubTabLayoutBean;
import oracle.cabo.ui.beans.message.MessageBoxBean;
import oracle.cabo.ui.beans.message.MessageCheckBoxBean;
import oracle.cabo.ui.beans.message.MessageChoiceBean;
import oracle.cabo.ui.beans.message.MessageTextInputBean;
import oracle.cabo.ui.beans.nav.ButtonBean;
import oracle.cabo.ui.beans.nav.LinkBean;
import oracle.cabo.ui.beans.nav.SubTabBarBean;
import oracle.cabo.ui.html.HTMLWebBean;
import oracle.cabo.ui.partial.PartialPageContext;
import oracle.cabo.ui.partial.PartialPageUtils;
import oracle.xdo.common.log.Logger;
import oracle.xdo.servlet.GlobalContext;
import oracle.xdo.servlet.config.delivery.QuartzConfig;
import oracle.xdo.servlet.config.delivery.ToplinkConfig;
import oracle.xdo.servlet.data.JDBCDataSource;
import oracle.xdo.servlet.data.JNDIDataSource;
import oracle.xdo.servlet.resources.ConfigProvider;
import oracle.xdo.servlet.resources.FileLock;
import oracle.xdo.servlet.resources.ResourceNotFoundException;
import oracle.xdo.servlet.scheduler.toplink.InvalidSessionException;
import oracle.xdo.servlet.scheduler.toplink.SchemaInstallationException;
import oracle.xdo.servlet.scheduler.toplink.XmlpTableCreator;
import oracle.xdo.servlet.security.SecurityHandler;
import oracle.xdo.servlet.ui.NLSUtils;
import oracle.xdo.servlet.ui.admin.scheduler.SchedulerConfigInfo;
import oracle.xdo.servlet.ui.admin.scheduler.SchedulerSource;

import org.owasp.esapi.ESAPI;

/** This class implements the page for the Scheduler configuration form.
 *  This is the page that allows the user to modify the toplink and quartz
 *  configuration files.
  */
public class SchedulerConfigPage extends HttpServlet
{
  /**
   * Form and field names shared by renderBody, which sets them as bean names and IDs, and the
   * handlers, which read them back as request parameters; a rename must stay consistent on both
   * sides, and PlatformField and DriverField are also hard-coded inside generateDriverClassScript.
   */
  private static final String CONNECTION_FORM = "UpdateConnectionForm";
  private static final String APPLY_BUTTON = "ApplyButton";
  private static final String CONNECTION_TYPE_CHOICE = "ConnectionTypeField";
  private static final String PLATFORM_CHOICE = "PlatformField";
  private static final String DRIVER_INPUT = "DriverField";
  private static final String URL_INPUT = "URLField";
  private static final String USERNAME_INPUT = "UsernameField";
  private static final String PASSWORD_INPUT = "PasswordField";
  private static final String CLUSTERING_CHECKBOX = "ClusteringField";
  private static final String TEST_BUTTON = "TestConnectionButton";
  private static final String INSTALL_BUTTON = "InstallSchemaButton";
  private static final String RESULT_MESSAGE = "ResultMessage";
  private static final String SCHEDULER_CHOICE = "SchedulerChoice";
  private static final String JNDI_INPUT = "JndinameField";
  private static final String JDBC_OPTION = "jdbc";
  private static final String JNDI_OPTION = "jndi";
  private static final String JDBC_DIV = "jdbcDIV";
  private static final String JNDI_DIV = "jndiDIV";
  private static final String CHOICE_DIV = "choiceDIV";
  private static final String TESTINSTALL_DIV = "testInstallDIV";

  /**
   * Parameters copied into the session after a failed Apply so the form comes back with what the
   * user typed; PASSWORD_INPUT is deliberately not in the list, so the form shows the mask instead
   * and getPasswordValue resolves it.
   */
  private static final String [] inputFields = { CONNECTION_TYPE_CHOICE, PLATFORM_CHOICE, DRIVER_INPUT, URL_INPUT, USERNAME_INPUT, JNDI_INPUT, CLUSTERING_CHECKBOX };
  /**
   * Session key for that copied Hashtable; render reads it once and then removes it, so the
   * submitted values survive exactly one redisplay after the redirect.
   */
  private static final String EXISTING_VALUES_ATTRIBUTE = "_xdo_scheduler_existing_values";
  /**
   * Values of the "event" parameter sent by the FirePartialAction beans built in renderBody and
   * dispatched in doPost and renderBody.
   */
  private static final String TEST_CONNECTION = "TestConnectionEvent";
  private static final String INSTALL_SCHEMA = "InstallSchemaEvent";
  private static final String CONNECTION_TYPE_EVENT = "ConnectionTypeEvent";
  /**
   * Request attributes, not session ones, because the handler that sets them and the render that
   * reads them run in the same partial-page request.
   */
  private static final String TEST_CONNECTION_RESULT = "TestConnectionResult";
  private static final String INSTALL_SCHEMA_RESULT = "InstallSchemaResult";
  private static final String SUCCESS = "Success";
  private static final String FAILURE = "Failure";
  private static final String FAILURE_CONNECTION_ERROR = "Failure_Connection_Error";
  private static final String FAILURE_INSTALLATION_ERROR = "Failure_Installation_Error";
  /**
   * Session key holding the raw password typed before a partial event, so a later event or Apply
   * that only submits the mask can still recover it.
   */
  private static final String PPR_PASSWORD_VALUE = "SchedulerConfigPagePPRPassword";

  /**
   * Each element is a String[4]: display name, persistence platform class, Quartz driver delegate
   * class and default JDBC driver class. Index 0 is the match key for form values, index 1 and 2
   * are written to the config files, and index 3 feeds the onchange script.
   */
  private static final Vector allPlatforms;
  static
  {
    allPlatforms = new Vector();

    // Order matters: getPlatformFromClasses returns the first entry whose classes match, and the
    // option list and the client script are built in this same order.
    allPlatforms.addElement(new String[]
    {
                            "Oracle 11g",
                            "org.eclipse.persistence.platform.database.oracle.Oracle11Platform",
                            "org.quartz.impl.jdbcjobstore.oracle.OracleDelegate",
                            "oracle.jdbc.OracleDriver"
    });
    allPlatforms.addElement(new String[]
    {
                            "Oracle 10g",
                            "org.eclipse.persistence.platform.database.oracle.Oracle10Platform",
                            "org.quartz.impl.jdbcjobstore.oracle.OracleDelegate",
                            "oracle.jdbc.OracleDriver"
    });
    allPlatforms.addElement(new String[]
    {
                            "Oracle 9i",
                            "org.eclipse.persistence.platform.database.oracle.Oracle9Platform",
                            "org.quartz.impl.jdbcjobstore.oracle.OracleDelegate",
                            "oracle.jdbc.OracleDriver"
    });

    // These two entries share both the platform class and the delegate class, so a saved
    // configuration for either one reads back as the first of the pair; the same holds for the
    // pairs at indices 5–6 and 8–9.
    allPlatforms.addElement(new String[]
    {
                            "IBM DB2 v9",
                            "org.eclipse.persistence.platform.database.DB2Platform",
                            "org.quartz.impl.jdbcjobstore.DB2v8Delegate",
                            "hyperion.jdbc.db2.DB2Driver"
    });
    allPlatforms.addElement(new String[]
    {
                            "IBM DB2 v8",
                            "org.eclipse.persistence.platform.database.DB2Platform",
                            "org.quartz.impl.jdbcjobstore.DB2v8Delegate",
                            "hyperion.jdbc.db2.DB2Driver"
    });

    allPlatforms.addElement(new String[]
    {
                            "Microsoft SQL Server 2005",
                            "org.eclipse.persistence.platform.database.SQLServerPlatform",
                            "org.quartz.impl.jdbcjobstore.MSSQLDelegate",
                            "hyperion.jdbc.sqlserver.SQLServerDriver"
    });

    allPlatforms.addElement(new String[]
    {
                            "Microsoft SQL Server 2000 ",
                            "org.eclipse.persistence.platform.database.SQLServerPlatform",
                            "org.quartz.impl.jdbcjobstore.MSSQLDelegate",
                            "hyperion.jdbc.sqlserver.SQLServerDriver"
    });

    // Shares its delegate class with the two entries above but has its own platform class, which
    // is why installSchema tests the platform class rather than the delegate to tell them apart.
    allPlatforms.addElement(new String[]
    {
                            "Sybase Adaptive Server Enterprise",
              "org.eclipse.persistence.platform.database.SybasePlatform",
                            "org.quartz.impl.jdbcjobstore.MSSQLDelegate",
                            "hyperion.jdbc.sybase.SybaseDriver"
    });

      allPlatforms.addElement(new String[]
    {
                            "MySQL 4.1",
                            "org.eclipse.persistence.platform.database.MySQLPlatform",
                            "org.quartz.impl.jdbcjobstore.StdJDBCDelegate",
                            "com.mysql.jdbc.Driver"
    });

      allPlatforms.addElement(new String[]
    {
                            "MySQL 5.0",
                            "org.eclipse.persistence.platform.database.MySQLPlatform",
                            "org.quartz.impl.jdbcjobstore.StdJDBCDelegate",
                            "com.mysql.jdbc.Driver"
    });

      allPlatforms.addElement(new String[]
    {
                            "PostgreSQL",
                            "org.eclipse.persistence.platform.database.PostgreSQLPlatform",
                            "org.quartz.impl.jdbcjobstore.PostgreSQLDelegate",
                            "org.postgresql.Driver"
    });
  }


  /** Get the existing values from the configuration files and show the
   *  form.
   */
  @Override
public void doGet(HttpServletRequest request, HttpServletResponse response)
             throws ServletException, IOException
  {
    // Routing GET through doPost means a plain GET with APPLY_BUTTON=Y also saves, and both verbs
    // go through the same access check and token handling.
    doPost(request, response);
  }

  /** Save the values entered into the configuration files and refresh
   *  the form.
   */
  @Override
public void doPost(HttpServletRequest request, HttpServletResponse response)
              throws ServletException, IOException
  {
    // Must run before any parameter is trusted or any config is touched; every branch below
    // assumes the caller is an authorised admin.
    AdminUtils.checkAccessAndValidateSession(request, response);
    AdminUtils.setFromSessionId(request);
    // The returned token is threaded into every redirect, link and hidden form field this page
    // emits, so later requests carry it back.
    String sessionToken = AdminUtils.handleSetToken(request);

    // The Apply submit button posts value "Y"; any other request, including partial events, falls
    // through to render.
    if ("Y".equals(request.getParameter(APPLY_BUTTON)))
    {
      // User clicked on the Apply button, so validate and save the inputs.
      handleSubmit(request, response, sessionToken);
    }
    else
    {
      // A non-null context means the browser sent a partial-page event rather than a full page
      // load.
      PartialPageContext pageContext =
        PartialPageEventUtils.createPartialPageContext(request);
      if (pageContext != null) // Partial page request
      {
        String event = request.getParameter("event");

        // These handlers only store result attributes on the request; render below reads them to
        // build the message box in the same request.
        if (TEST_CONNECTION.equals(event))
        {
          doConnectionTest(request);
        }
        else if (INSTALL_SCHEMA.equals(event))
        {
          installSchema(request);
        }

        // The mask itself is never stored; otherwise a later getPasswordValue would return the
        // literal mask as the password.
        String passwordValue = request.getParameter(PASSWORD_INPUT);
        if ((passwordValue != null) && (!"******".equals(passwordValue)))
        {
          // Keeps the password typed before a partial event so later events and Apply can submit
          // the mask and still use it. The raw value is stored, and getPasswordValue returns it as
          // is.
          request.getSession().setAttribute(PPR_PASSWORD_VALUE, passwordValue);
        }

      }
      else
      {   // Full page request
        // Clearing on a full load means a password typed during an earlier sequence of partial
        // events is not reused after a reload; the mask then resolves from the saved config
        // instead.
        request.getSession().removeAttribute(PPR_PASSWORD_VALUE);
      }

      // Refresh the form.
      render(request, response, sessionToken);
    }
  }

  /** validate the input parameters. */
  private void validateInputs(HttpServletRequest request) throws AdminException
  {
    // Shared by Apply, test and install, so the three actions enforce the same required fields
    // before touching a database or a file.
    String connectionTypeValue = request.getParameter(CONNECTION_TYPE_CHOICE);

    // If connectionTypeValue is null, by default use "jdbc" connection type.
    if(connectionTypeValue == null) connectionTypeValue = JDBC_OPTION;

    String jndiName = request.getParameter(JNDI_INPUT);
    // For JNDI only a non-empty name is required; for example, connection type "jndi" with an
    // empty name throws SCHEDULER_JNDI_REQUIRED_FIELDS.
    if((JNDI_OPTION.equals(connectionTypeValue))
      && (jndiName == null || "".equals(jndiName)))
      throw new AdminException("SCHEDULER_JNDI_REQUIRED_FIELDS",
                    "Please provide JNDI name.", 0);

    // URL and password are not checked here, so a blank URL passes and fails later at connect
    // time; a connection type other than the two options skips all checks.
    if(JDBC_OPTION.equals(connectionTypeValue))
    {
     String userName = request.getParameter(USERNAME_INPUT);
      if(userName == null || "".equals(userName))
        throw new AdminException("SCHEDULER_JDBC_USER_REQUIRED_FIELDS",
                    "Please provide Username.", 0);

      String driverClass = request.getParameter(DRIVER_INPUT);
      if(driverClass == null || "".equals(driverClass))
        throw new AdminException("SCHEDULER_JDBC_DRIVER_REQUIRED_FIELDS",
                    "Please provide Database Driver Class.", 0);
    }
  }


  /** Handle the form submission.
   *  If any input values are bad, the form will be redisplayed
   *  with an error message and the submitted values.
   */
  private void handleSubmit(HttpServletRequest request,
                            HttpServletResponse response,
                            String sessionToken)
                     throws UnsupportedEncodingException, IOException
  {
    HttpSession session = request.getSession();
    boolean isBIEE = AdminUtils.isBIEEmode(request);

    ToplinkConfig tc = new ToplinkConfig();
    QuartzConfig qc = new QuartzConfig();

    try
    {
      // Validation runs first, so an invalid form never reaches writeConfig and the files stay
      // unchanged.
      validateInputs(request);
      // A new ToplinkConfig and QuartzConfig are passed in, but writeConfig loads each of them
      // from disk under lock before changing any field.
      writeConfig(request, tc, qc);
      session.setAttribute("_xdo_admin_message", NLSUtils.getString(request,
                           "SERVER_CONFIG_SAVE_CONFIRM",
                           "Settings saved successfully.  Any changes will not take effect until the application is restarted."));
      session.setAttribute("_xdo_admin_message_type", "confirmation");
    }
    catch(Exception e)
    {
      // An AdminException carries a localisable key, so its message is resolved against the
      // request locale; any other exception shows its raw message.
      if(e instanceof AdminException)
        session.setAttribute("_xdo_admin_message",
                                                    ((AdminException) e).getMessage(request));
      else
        session.setAttribute("_xdo_admin_message", e.getMessage());
      // Only non-empty values are copied; renderBody infers the connection type from whether a
      // JNDI name is present, not from the stored CONNECTION_TYPE_CHOICE.
      Hashtable existingValues = new Hashtable();
      for(int i=0;i<inputFields.length;i++)
      {
        if(request.getParameter(inputFields[i]) != null && !"".equals(request.getParameter(inputFields[i])))
          existingValues.put(inputFields[i], request.getParameter(inputFields[i]));
      }
      session.setAttribute(EXISTING_VALUES_ATTRIBUTE, existingValues);
    }

    // Redirecting after every Apply, success or failure, turns the POST into a GET; the outcome
    // travels through the session attributes set above, and the BIEE flag is carried along when
    // present.
    response.sendRedirect(request.getContextPath() + "/servlet/adm/config/schedulerconfig" + "?_sTkn=" + sessionToken + (isBIEE ? "&_xmode=2" : ""));
  }

  /** Test the connection. */
  private void doConnectionTest(HttpServletRequest request)
                         throws IOException
  {
    try
    {
      // An invalid form throws here and lands in the catch, which records a failure instead of
      // attempting a connection.
      validateInputs(request);
      String connectionTypeValue = request.getParameter(CONNECTION_TYPE_CHOICE);
      // If connectionTypeValue is null, by default use "jdbc" connection type.
      if(connectionTypeValue == null) connectionTypeValue = JDBC_OPTION;

      // Any value other than the JDBC option is treated as JNDI, the reverse of the default used
      // when the parameter is missing.
      if(connectionTypeValue.equals(JDBC_OPTION))
      {
         String url = request.getParameter(URL_INPUT);
         String username = request.getParameter(USERNAME_INPUT);
         // Resolves the mask to the session or saved password, so testing an already-saved
         // connection works without retyping the password.
         String password = getPasswordValue(request);
         String driver = request.getParameter(DRIVER_INPUT);
         JDBCDataSource.testConnection(driver, url, username, password);
      }
      else
      {
         String jndiName = request.getParameter(JNDI_INPUT);
         JNDIDataSource.testConnection(jndiName);
      }

      // Only reached when testConnection returns without throwing; any exception, including a
      // validation error, goes to the catch.
      request.setAttribute(TEST_CONNECTION_RESULT, SUCCESS);
    }
    catch (Exception e)
    {
      Logger.log(e, Logger.STATEMENT);
      // Stores a zero-length slice of SUCCESS, which never equals SUCCESS, so renderBody takes the
      // failure branch for this event.
      request.setAttribute(TEST_CONNECTION_RESULT, SUCCESS.substring(0,0));
    }
  }

  /**
   * Set only for the two platform name prefixes checked below; renderBody then shows the success
   * text with the extra BLOB-size note.
   */
  private static final String DB2_MYSQL_RESULT = "DB2MySQLInstallResult";
  /** Install the Toplink scheduler tables schema into the user
   *  database. The database username, connect string, and password must be set
   *  first.
   */
  private void installSchema(HttpServletRequest request) throws IOException
  {
    //ensure that we only save the result if the schema INSTALL succeeded.
   boolean success = false;
   // Clearing first means only a platform matched in this call can trigger the extended message.
   request.removeAttribute(DB2_MYSQL_RESULT);
   String connectionType = request.getParameter(CONNECTION_TYPE_CHOICE);
    // If connectionTypeValue is null, by default use "jdbc" connection type.
    if(connectionType == null) connectionType = JDBC_OPTION;

    {
      try
      {
     validateInputs(request);
     // The JDBC path installs both schemas through a direct connection built from the form; the
     // JNDI path below uses the data source name only.
     if(JDBC_OPTION.equals(connectionType))
     {
     String platformName = request.getParameter(PLATFORM_CHOICE);
       String[] platform = null;
     // Linear search by display name; the first entry whose index 0 equals the submitted choice
     // wins.
     for (int i = 0; i < allPlatforms.size(); i++)
      {
          String[] p = (String[])allPlatforms.elementAt(i);
      if (p[0].equals(platformName))
          {
            platform=p;
        // The flag is set as soon as the name matches, before installation; renderBody reads it
        // only when the result is SUCCESS, so a failed install never shows the note.
        if(platformName.startsWith("IBM DB2") || platformName.startsWith("MySQL"))
          request.setAttribute(DB2_MYSQL_RESULT, Boolean.TRUE);
                break;
      }
      }

          // The persistence tables go in first, then the Quartz tables, using the same connection
          // details. An exception from the first call skips the second and leaves success false.
          XmlpTableCreator.installSchema(request.getParameter(DRIVER_INPUT),
                                   request.getParameter(URL_INPUT),
                                   platform[1],
                                   request.getParameter(USERNAME_INPUT),
                                   getPasswordValue(request));

          // Install the Quartz tables for the selected database.

          if(platform[2].equals("org.quartz.impl.jdbcjobstore.oracle.OracleDelegate"))
          {
            // The trailing integer selects the Quartz schema variant and is chosen by the chain of
            // tests on this entry's delegate and platform classes. Each allPlatforms entry matches
            // one branch: the first delegate test sends 0, the platform-class tests send 5 or 1,
            // the delegate sets send 2 or 4. An entry that matched none would skip Quartz
            // installation but still report SUCCESS.
            XmlpTableCreator.installQuartzSchema( request.getParameter(DRIVER_INPUT),
                                   request.getParameter(URL_INPUT),
                                   platform[1],
                                   request.getParameter(USERNAME_INPUT),
                                   getPasswordValue(request), 0);
          }
          else if(platform[1].equals("org.eclipse.persistence.platform.database.SybasePlatform"))
          {
      XmlpTableCreator.installQuartzSchema( request.getParameter(DRIVER_INPUT),
                                   request.getParameter(URL_INPUT),
                                   platform[1],
                                   request.getParameter(USERNAME_INPUT),
                                   getPasswordValue(request), 5);
          }
          else if(platform[1].equals("org.eclipse.persistence.platform.database.SQLServerPlatform"))
          {
      XmlpTableCreator.installQuartzSchema( request.getParameter(DRIVER_INPUT),
                                   request.getParameter(URL_INPUT),
                                   platform[1],
                                   request.getParameter(USERNAME_INPUT),
                                   getPasswordValue(request), 1);
          }
          else if(platform[2].equals("org.quartz.impl.jdbcjobstore.DB2v6Delegate") ||
        platform[2].equals("org.quartz.impl.jdbcjobstore.DB2v7Delegate") ||
        platform[2].equals("org.quartz.impl.jdbcjobstore.DB2v8Delegate"))
          {
      XmlpTableCreator.installQuartzSchema( request.getParameter(DRIVER_INPUT),
                                   request.getParameter(URL_INPUT),
                                   platform[1],
                                   request.getParameter(USERNAME_INPUT),
                                   getPasswordValue(request), 2);
          }
          else if(platform[2].equals("org.quartz.impl.jdbcjobstore.StdJDBCDelegate") ||
        platform[2].equals("org.quartz.impl.jdbcjobstore.PostgreSQLDelegate"))
          {
      XmlpTableCreator.installQuartzSchema( request.getParameter(DRIVER_INPUT),
                                   request.getParameter(URL_INPUT),
                                   platform[1],
                                   request.getParameter(USERNAME_INPUT),
                                   getPasswordValue(request), 4);
          }

     // Marked only after both installs have returned, so success also gates the config save below.
     request.setAttribute(INSTALL_SCHEMA_RESULT, SUCCESS);
       success = true;
     }
     else
     {
     // JNDI: install both schemas through the data source name.
       String jndiName = request.getParameter(JNDI_INPUT);
       // Repeats the validateInputs check for the JNDI name as an explicit exception; either way
       // the request ends in the generic FAILURE result.
       if(jndiName == null || "".equals(jndiName))
         throw new Exception("Failed to install schema, jndiName is not found.");
       // The same order as the JDBC path: persistence tables first, then Quartz, both through the
       // named data source.
       XmlpTableCreator.installSchema(jndiName);

       XmlpTableCreator.installQuartzSchema(jndiName);
       request.setAttribute(INSTALL_SCHEMA_RESULT, SUCCESS);
       success = true;
     }
      }
      catch(InvalidSessionException io)
      {
       // Catch order maps exception types to the three distinct failure messages in renderBody;
       // anything that is neither of the first two types becomes the generic FAILURE.
       Logger.log(io, Logger.STATEMENT);
       request.setAttribute(INSTALL_SCHEMA_RESULT, FAILURE_CONNECTION_ERROR);
      }
      catch(SchemaInstallationException si)
      {
        Logger.log(si, Logger.STATEMENT);
        request.setAttribute(INSTALL_SCHEMA_RESULT, FAILURE_INSTALLATION_ERROR);
      }
      catch (Exception e)
      {
       Logger.log(e, Logger.STATEMENT);
       request.setAttribute(INSTALL_SCHEMA_RESULT, FAILURE);
      }
      // Saving the form only after a successful install keeps the config files pointing at a
      // database whose tables exist.
      if (success)    //if schema INSTALL succeeded, we will save the inputs
      {
        try
        {
          // Fresh config objects are passed in; writeConfig loads them from disk itself before
          // applying the form values.
          writeConfig(request, new ToplinkConfig(), new QuartzConfig());
        }
        catch (Exception e)
        {
          // A save failure does not change INSTALL_SCHEMA_RESULT, so the partial response still
          // shows install success; the save error is left in the session under the shared admin
          // message key.
          request.getSession().setAttribute("_xdo_admin_message", e.getMessage());
        }
      }
    }
  }

  /** Populate the form with the data, and render the form.
   *  This may be called during either GET or POST.  It will
   *  render the values from the request, or first obtain the
   *  values from the configuration files.
   */
  protected void render(HttpServletRequest req, HttpServletResponse res,
              String sessionToken)
               throws IOException
  {
    HttpSession session = req.getSession();

    // Non-null only on the first render after a failed Apply, when handleSubmit stored the
    // submitted values.
    Hashtable existingValues =
                  (Hashtable)session.getAttribute(EXISTING_VALUES_ATTRIBUTE);

    // On a normal visit the form is seeded from the two config files on disk instead.
    if(existingValues == null)
    {
      // no existing values. try to load them from the configuration files.
      ToplinkConfig toplinkData = new ToplinkConfig();
      toplinkData.load();
      QuartzConfig quartzData = new QuartzConfig();
      quartzData.load();

      if(toplinkData != null && quartzData != null) //if data is not null
      {
        existingValues = new Hashtable();
        // A stored data source name marks the saved setup as JNDI; writeConfig clears it on every
        // JDBC save, so only one of the two branches applies.
        if(toplinkData.getDataSource() != null)
        {
          existingValues.put(JNDI_INPUT, toplinkData.getDataSource());
        }
        else
        {
          // The saved class pair is mapped back to a display name; when the pair is shared by two
          // entries, the earlier one is returned.
          existingValues.put
          (SchedulerConfigPage.PLATFORM_CHOICE,
           getPlatformFromClasses(toplinkData.getPlatformClass(),
                                                  quartzData.getDriverDelegateClass()));
          existingValues.put(SchedulerConfigPage.DRIVER_INPUT,
                                               toplinkData.getDriver());
          existingValues.put(SchedulerConfigPage.URL_INPUT,
                                               toplinkData.getUrl());
          existingValues.put(SchedulerConfigPage.USERNAME_INPUT,
                                               toplinkData.getUsername());
        }
        // Written in both branches, so the clustering checkbox reflects the saved Quartz setting
        // whatever the connection type.
        existingValues.put(SchedulerConfigPage.CLUSTERING_CHECKBOX,
                                           (quartzData.isClustered()? "Y" : "N"));
      }
    }
    else
    {
      // we have already displayed this data, so remove it
      session.removeAttribute(EXISTING_VALUES_ATTRIBUTE);
    }

    // Locale and response encoding are set on the context before any bean renders, so localised
    // strings and the UTF-8 output agree.
    ServletRenderingContext context =
                        new ServletRenderingContext(req, res, getServletConfig());
    context.setLocaleContext(new LocaleContext(NLSUtils.getCurrentLocale(req)));
    context.prepareResponse("UTF-8",true);
    // renderBody does all the bean building; finishResponse must follow it to flush the output.
    renderBody(req, context, existingValues, sessionToken);
    context.finishResponse();
  }

  /** Render the body of the page.
   */
  protected void renderBody(HttpServletRequest req,
                            ServletRenderingContext ctx,
                            Hashtable existingValues,
                            String sessionToken) throws IOException
  {
    AdminUtils.setFromSessionId(req);
    boolean isBIEE = AdminUtils.isBIEEmode(req);

    ButtonBean cancel = new ButtonBean();
    // Cancel returns to the admin home and carries the same session token and BIEE flag as every
    // other link this page builds.
    cancel.setDestination(req.getContextPath() + "/servlet/admin" + "?_sTkn=" + sessionToken + (isBIEE ? "&_xmode=2" : ""));
    cancel.setText(NLSUtils.getString(req, "CANCEL_BUTTON", "Cancel"));
    cancel.setShortDesc(NLSUtils.getString(req, "CANCEL_BUTTON", "Cancel"));

    SpacerBean buttonSpace = new SpacerBean();
    buttonSpace.setWidth(5);

    // Named APPLY_BUTTON with value "Y", which is exactly what doPost tests to route to
    // handleSubmit.
    SubmitButtonBean apply = new SubmitButtonBean();
    apply.setFormName(CONNECTION_FORM);
    apply.setName(APPLY_BUTTON);
    apply.setValue("Y");
    apply.setText(NLSUtils.getString(req, "APPLY_BUTTON", "Apply"));
    apply.setShortDesc(NLSUtils.getString(req, "APPLY_BUTTON", "Apply"));

    CellFormatBean buttonsCell = new CellFormatBean();
    buttonsCell.setVAlign("top");
    buttonsCell.setHAlign("end");
    buttonsCell.addIndexedChild(apply);
    buttonsCell.addIndexedChild(buttonSpace);
    buttonsCell.addIndexedChild(cancel);

    RowLayoutBean buttonRowLayout = new RowLayoutBean();
    buttonRowLayout.setWidth("100%");
    buttonRowLayout.addIndexedChild(buttonsCell);

    // The four divs carry fixed IDs so a partial response can re-render each one alone; JDBC_DIV,
    // JNDI_DIV and RESULT_MESSAGE are the ones targeted below.
    HTMLWebBean choiceDiv = new HTMLWebBean("div");
    choiceDiv.setID(CHOICE_DIV);

    HTMLWebBean jdbcDiv = new HTMLWebBean("div");
    jdbcDiv.setID(JDBC_DIV);

    HTMLWebBean jndiDiv = new HTMLWebBean("div");
    jndiDiv.setID(JNDI_DIV);

    HTMLWebBean testInstallDiv = new HTMLWebBean("div");
    testInstallDiv.setID(TESTINSTALL_DIV);

    LabeledFieldLayoutBean connectionLayout = new LabeledFieldLayoutBean();
    connectionLayout.setWidth("80%");

    LabeledFieldLayoutBean jdbcConnectionLayout = new LabeledFieldLayoutBean();
    jdbcConnectionLayout.setWidth("80%");

    LabeledFieldLayoutBean jndiConnectionLayout = new LabeledFieldLayoutBean();
    jndiConnectionLayout.setWidth("80%");

    LabeledFieldLayoutBean testInstallLayout = new LabeledFieldLayoutBean();
    testInstallLayout.setWidth("80%");

    MessageChoiceBean connectionTypeChoice = new MessageChoiceBean();
    connectionTypeChoice.setPrompt(NLSUtils.getString(req, "TOPLINK_DATABASE_CONNECTION_TYPE",
                                  "Database Connection Type"));
    connectionTypeChoice.setID(CONNECTION_TYPE_CHOICE);
    connectionTypeChoice.setName(CONNECTION_TYPE_CHOICE);

    OptionBean jdbcOption = new OptionBean();
    jdbcOption.setText(JDBC_OPTION);
    jdbcOption.setValue(JDBC_OPTION);

    OptionBean jndiOption = new OptionBean();
    jndiOption.setText(JNDI_OPTION);
    jndiOption.setValue(JNDI_OPTION);

    connectionTypeChoice.addOption(jdbcOption);
    connectionTypeChoice.addOption(jndiOption);

    // Changing the connection type fires CONNECTION_TYPE_EVENT as a partial request; renderBody
    // answers it by toggling the JDBC and JNDI divs.
    FirePartialAction connectionTypeAction = new FirePartialAction();
    connectionTypeAction.setEvent(CONNECTION_TYPE_EVENT);
    // Unvalidated, so switching type is not blocked by empty required fields in the section being
    // hidden.
    connectionTypeAction.setUnvalidated(true);
    connectionTypeChoice.setPrimaryClientAction(connectionTypeAction);

    connectionLayout.addIndexedChild(connectionTypeChoice);
    choiceDiv.addIndexedChild(connectionLayout);


    MessageChoiceBean platform = new MessageChoiceBean();
    platform.setPrompt(NLSUtils.getString(req, "TOPLINK_DATABASE_PLATFORM_TYPE", "Database Type"));
    platform.setName(PLATFORM_CHOICE);
    platform.setID(PLATFORM_CHOICE);
    platform.setName(PLATFORM_CHOICE);
    // Options use the display name as both text and value, so the submitted value is the
    // allPlatforms index 0 key that installSchema and writeConfig look up.
    addPlatformOptions(platform);
    // The script copies the chosen platform's default driver into the driver field on the client,
    // with no server round trip.
    platform.setOnChange(generateDriverClassScript());
    jdbcConnectionLayout.addIndexedChild(platform);

    MessageTextInputBean url = new MessageTextInputBean();
    url.setPrompt(NLSUtils.getString(req, "JDBC_CONNECTION_STRING", "Connection String"));
    url.setColumns(70);
    url.setName(URL_INPUT);
    url.setID(URL_INPUT);
    jdbcConnectionLayout.addIndexedChild(url);

    MessageTextInputBean username = new MessageTextInputBean();
    username.setPrompt(NLSUtils.getString(req, "USER_NAME", "Username"));
    username.setColumns(20);
    username.setName(USERNAME_INPUT);
    username.setID(USERNAME_INPUT);
    jdbcConnectionLayout.addIndexedChild(username);

    // Marked secret and not required; an unchanged saved password is submitted as the mask set
    // below and resolved by getPasswordValue.
    MessageTextInputBean password = new MessageTextInputBean();
    password.setPrompt(NLSUtils.getString(req, "PASSWORD", "Password"));
    password.setColumns(20);
    password.setSecret(true);
    password.setRequired("no");
    password.setName(PASSWORD_INPUT);
    password.setID(PASSWORD_INPUT);
    password.setNoAutoComplete(true); // disable autocomplete for the password
    jdbcConnectionLayout.addIndexedChild(password);

    MessageTextInputBean driver = new MessageTextInputBean();
    driver.setPrompt(NLSUtils.getString(req, "DATABASE_DRIVER_CLASS", "Database Driver Class"));
    driver.setColumns(60);
    driver.setName(DRIVER_INPUT);
    driver.setID(DRIVER_INPUT);
    // A default that the existing-values branches below overwrite; with no existing values the
    // form keeps it.
    driver.setText("oracle.jdbc.OracleDriver");
    jdbcConnectionLayout.addIndexedChild(driver);
    jdbcDiv.addIndexedChild(jdbcConnectionLayout);

    MessageTextInputBean jndiName = new MessageTextInputBean();
    jndiName.setPrompt(NLSUtils.getString(req, "JNDI_NAME", "JNDI Name"));
    jndiName.setID(JNDI_INPUT);
    jndiName.setName(JNDI_INPUT);
    jndiConnectionLayout.addIndexedChild(jndiName);
    jndiDiv.addIndexedChild(jndiConnectionLayout);

    // Test and Install fire partial events, not a form submit, so the page is not reloaded and
    // only the result message is refreshed.
    ButtonBean testConn = new ButtonBean();
    testConn.setID(TEST_BUTTON);
    testConn.setName(TEST_BUTTON);
    testConn.setText(NLSUtils.getString(req, "TEST_CONNECTION", "Test Connection"));
    testConn.setShortDesc(NLSUtils.getString(req, "TEST_CONNECTION", "Test Connection"));
    FirePartialAction testaf = new FirePartialAction();
    testaf.setEvent(TEST_CONNECTION);
    testConn.setPrimaryClientAction(testaf);

    ButtonBean install = new ButtonBean();
    install.setID(INSTALL_BUTTON);
    install.setName(INSTALL_BUTTON);
    install.setText(NLSUtils.getString(req, "INSTALL_SCHEDULER_SCHEMA_BUTTON", "Install Schema"));
    install.setShortDesc(NLSUtils.getString(req, "INSTALL_SCHEDULER_SCHEMA_BUTTON", "Install Schema"));
    FirePartialAction installaf = new FirePartialAction();
    installaf.setEvent(INSTALL_SCHEMA);
    install.setPrimaryClientAction(installaf);

    CellFormatBean actionsCell = new CellFormatBean();
    actionsCell.setVAlign("top");
    actionsCell.setHAlign("start");
    actionsCell.addIndexedChild(testConn);
    actionsCell.addIndexedChild(buttonSpace);
    actionsCell.addIndexedChild(install);

    RowLayoutBean actionRowLayout = new RowLayoutBean();
    actionRowLayout.addIndexedChild(actionsCell);

    SpacerBean testSpacer = new SpacerBean();
    testSpacer.setHeight(20);
    testInstallLayout.addIndexedChild(testSpacer);
    testInstallLayout.addIndexedChild(actionRowLayout);
    testInstallLayout.addIndexedChild(testSpacer);
    testInstallDiv.addIndexedChild(testInstallLayout);

    // The JDBC and JNDI divs are always both rendered; which one shows is controlled only by their
    // style attribute.
    HeaderBean connectionHeader = new HeaderBean();
    connectionHeader.setText(NLSUtils.getString(req, "SCHEDULER_CONNECTION_HEADER", "Database Connection"));
    connectionHeader.addIndexedChild(choiceDiv);
    connectionHeader.addIndexedChild(testSpacer);
    connectionHeader.addIndexedChild(jdbcDiv);
    connectionHeader.addIndexedChild(jndiDiv);
    connectionHeader.addIndexedChild(testInstallDiv);
    connectionHeader.addIndexedChild(AdminUtils.getSchemaBlobSizeTip(req));


    HeaderBean schedulerSelectionHeader = new HeaderBean();
    schedulerSelectionHeader.setText(NLSUtils.getString(req, "SCH0EDULER_SELECTION_HEADER", "Scheduler Selection"));
    LabeledFieldLayoutBean schedulerLayout = new LabeledFieldLayoutBean();
    schedulerLayout.setWidth("80%");
    // Its selected value is read back only in the JDBC branch of writeConfig, where it is passed
    // to updateDefaultScheduler.
    MessageChoiceBean schedulerList = new MessageChoiceBean();
    schedulerList.setPrompt(NLSUtils.getString(req, "SCHEDULER", "Scheduler"));
    schedulerList.setName(SCHEDULER_CHOICE);
    addSchedulerOptions(schedulerList); // add options which include selection of default scheduler
    schedulerLayout.addIndexedChild(schedulerList);
    schedulerSelectionHeader.addIndexedChild(schedulerLayout);

    // Submits "Y" when checked; writeConfig treats any other value, including an absent parameter,
    // as clustering off.
    MessageCheckBoxBean clustering = new MessageCheckBoxBean();
    clustering.setPrompt(NLSUtils.getString(req, "ENABLE_CLUSTERING", "Enable Clustering"));
    clustering.setValue("Y");
    clustering.setName(CLUSTERING_CHECKBOX);

    LabeledFieldLayoutBean propertiesLayout = new LabeledFieldLayoutBean();
    propertiesLayout.addIndexedChild(clustering);

    HeaderBean propertiesHeader = new HeaderBean();
    propertiesHeader.setText(NLSUtils.getString(req, "SCHEDULER_PROPERTIES_HEADER", "Scheduler Properties"));
    propertiesHeader.addIndexedChild(propertiesLayout);

    StackLayoutBean formLayout = new StackLayoutBean();
    formLayout.addIndexedChild(buttonRowLayout);
    formLayout.addIndexedChild(schedulerSelectionHeader);
    formLayout.addIndexedChild(connectionHeader);
    formLayout.addIndexedChild(propertiesHeader);

    // The form field names have to match the parameter names the handlers read; the hidden token
    // is added below so Apply carries it back.
    FormBean form = new FormBean();
    form.setName(CONNECTION_FORM);
    form.setID(CONNECTION_FORM);
    form.setMethod("POST");
    form.addIndexedChild(formLayout);

    FormValueBean sessionTokenFV = new FormValueBean();
    sessionTokenFV.setID("_sTkn");
    sessionTokenFV.setName("_sTkn");
    sessionTokenFV.setValue(sessionToken);
    form.addIndexedChild(sessionTokenFV);

    // The BIEE flag is stored in the session and also posted with the form, keeping the mode
    // across the Apply redirect.
    if (isBIEE)
    {
       req.getSession().setAttribute("_xmode", "2");

       FormValueBean isBIEEFV = new FormValueBean();
       isBIEEFV.setID("_xmode");
       isBIEEFV.setName("_xmode");
       isBIEEFV.setValue("2");
       form.addIndexedChild(isBIEEFV);
    }

    // The connection type shown is inferred from the values: a non-empty JNDI name wins, otherwise
    // the JDBC fields are filled.
    if(existingValues != null)
    {
        String connectType= "";
        String jndiNameValue = "";

        jndiNameValue = (String)existingValues.get(JNDI_INPUT);

        // For example, a failed Apply with type jndi and name "jdbc/x" comes back with the JNDI
        // option selected and the JDBC div hidden.
        if(jndiNameValue != null && !"".equals(jndiNameValue))
        {
          connectionTypeChoice.setSelectedValue(JNDI_OPTION);
          jndiName.setText(jndiNameValue);
          jdbcDiv.setHTMLAttributeValue("style", "display:none;");
          jndiDiv.setHTMLAttributeValue("style", "");
        }
        else if((String)existingValues.get(PLATFORM_CHOICE) != null)
        {
          // Shows the mask rather than a password; a later Apply or event that submits the mask
          // makes getPasswordValue use the session or saved password.
          connectionTypeChoice.setSelectedValue(JDBC_OPTION);
          platform.setSelectedValue(
            (String)existingValues.get(PLATFORM_CHOICE));
          url.setText(
            (String)existingValues.get(URL_INPUT));
          username.setText(
            (String)existingValues.get(USERNAME_INPUT));
          driver.setText(
            (String)existingValues.get(DRIVER_INPUT));
          password.setText("******");
          jdbcDiv.setHTMLAttributeValue("style", "");
          jndiDiv.setHTMLAttributeValue("style", "display:none;");
        }
        else
        {
          // Reached when neither a JNDI name nor a platform was kept; the JDBC div is left without
          // a style and so stays visible.
          connectionTypeChoice.setSelectedValue(JDBC_OPTION);
          platform.setSelectedValue(
            (String)existingValues.get(PLATFORM_CHOICE));
          url.setText(
            (String)existingValues.get(URL_INPUT));
          username.setText(
            (String)existingValues.get(USERNAME_INPUT));
          driver.setText(
            (String)existingValues.get(DRIVER_INPUT));
          password.setText("******");
          jndiDiv.setHTMLAttributeValue("style", "display:none;");
        }

        // An unchecked box is never submitted, so a failed Apply with the box cleared keeps no
        // value and redisplays unchecked.
        clustering.setChecked("Y".equals((String)existingValues.get(CLUSTERING_CHECKBOX)));
    }
    else  // existingValues == null, use jdbc by default
    {
        // With no values at all the JDBC section is the default view.
        jndiDiv.setHTMLAttributeValue("style", "display:none;");
    }


    String pageTitle = NLSUtils.getString(req, "SCHEDULER_CONFIG_PAGE_TITLE", "Scheduler Configuration");

    // One breadcrumb entry with this page's title only.
    Vector breadcrumbs = new Vector();
    String[] currentPageBC = new String[]
    {
            pageTitle
            };
    breadcrumbs.addElement(currentPageBC);

    // The three sub-tabs link to sibling config pages; setSelectedIndex below marks the second,
    // this page, as current.
    SubTabLayoutBean subTabLayout = new SubTabLayoutBean();
    SubTabBarBean subTabBar = new SubTabBarBean();

    LinkBean serverLink = new LinkBean();
    serverLink.setID("SERVER_CONFIG_PAGE_TITLE");
    serverLink.setName("SERVER_CONFIG_PAGE_TITLE");
    serverLink.setText(NLSUtils.getString(req, "SERVER_CONFIG_PAGE_TITLE", "Server Configuration"));
    serverLink.setShortDesc(NLSUtils.getString(req, "SERVER_CONFIG_PAGE_TITLE", "Server Configuration"));
    serverLink.setStyleClass("OraLinkText");
    serverLink.setDestination(req.getContextPath() + "/servlet/adm/config/serverconfig"
                              + "?_sTkn=" + sessionToken);
    subTabBar.addLink(serverLink);

    LinkBean schedulerLink = new LinkBean();
    schedulerLink.setID("SCHEDULER_CONFIG_PAGE_TITLE");
    schedulerLink.setName("SCHEDULER_CONFIG_PAGE_TITLE");
    schedulerLink.setText(NLSUtils.getString(req, "SCHEDULER_CONFIG_PAGE_TITLE", "Scheduler Configuration"));
    schedulerLink.setShortDesc(NLSUtils.getString(req, "SCHEDULER_CONFIG_PAGE_TITLE", "Scheduler Configuration"));
    schedulerLink.setStyleClass("OraLinkText");
    schedulerLink.setDestination(req.getContextPath() + "/servlet/adm/config/schedulerconfig"
                              + "?_sTkn=" + sessionToken);
    subTabBar.addLink(schedulerLink);


    LinkBean scheduler11gLink = new LinkBean();
    scheduler11gLink.setID("SCHEDULER11g_CONFIG_PAGE_TITLE");
    scheduler11gLink.setName("SCHEDULER11g_CONFIG_PAGE_TITLE");
    scheduler11gLink.setText(NLSUtils.getString(req, "SCHEDULER11g_CONFIG_PAGE_TITLE", "Scheduler Configuration New"));
    scheduler11gLink.setShortDesc(NLSUtils.getString(req, "SCHEDULER11g_CONFIG_PAGE_TITLE", "Scheduler Configuration New"));
    scheduler11gLink.setStyleClass("OraLinkText");
    scheduler11gLink.setDestination(req.getContextPath() + "/servlet/adm/config/schedulerconfig11g"
                              + "?_sTkn=" + sessionToken);
    subTabBar.addLink(scheduler11gLink);

    //Render the result of a partial page event
    PartialPageContext partialPageContext =
      PartialPageEventUtils.createPartialPageContext(req);

    // Always present in the layout so a partial response has a target; it is hidden on full page
    // loads.
    HTMLWebBean msgDiv = new HTMLWebBean("div");
    msgDiv.setID(RESULT_MESSAGE);

    if (partialPageContext == null)
    {
      msgDiv.setHTMLAttributeValue("style", "display:none");
    }
    else
    {
       // Re-set on every partial request, and _sTkn and both links are added as partial targets,
       // so the token used by the page stays current without a full reload.
       serverLink.setDestination(req.getContextPath() + "/servlet/adm/config/serverconfig"
                              + "?_sTkn=" + sessionToken);
       schedulerLink.setDestination(req.getContextPath() + "/servlet/adm/config/schedulerconfig"
                              + "?_sTkn=" + sessionToken);
       sessionTokenFV.setValue(sessionToken);
       partialPageContext.addPartialTarget("_sTkn");
       partialPageContext.addPartialTarget("SERVER_CONFIG_PAGE_TITLE");
       partialPageContext.addPartialTarget("SCHEDULER_CONFIG_PAGE_TITLE");
       String event = req.getParameter("event");

       // Toggle between Driver Connection and JNDI divs.
      if (CONNECTION_TYPE_EVENT.equals(event))
      {
        // The new choice comes from the request, not from existingValues, because the event fires
        // before anything is saved.
        String connectionType = req.getParameter(CONNECTION_TYPE_CHOICE);
        if(JDBC_OPTION.equals(connectionType))
        {
          jndiDiv.setHTMLAttributeValue("style", "display:none");
          jdbcDiv.setHTMLAttributeValue("style", "");
        }
        else
        {
          jdbcDiv.setHTMLAttributeValue("style", "display:none");
          jndiDiv.setHTMLAttributeValue("style", "");
        }

        // Both divs are targeted, since each swaps between hidden and shown.
        partialPageContext.addPartialTarget(JDBC_DIV);
                partialPageContext.addPartialTarget(JNDI_DIV);
                PartialPageUtils.setPartialPageContext(ctx, partialPageContext);
      }
      else
      {
        // Test and install events, and any other event value, end here and refresh only the
        // message div; an unknown event leaves the message box empty.
        partialPageContext.addPartialTarget(RESULT_MESSAGE);
                PartialPageUtils.setPartialPageContext(ctx, partialPageContext);
        MessageBoxBean message = new MessageBoxBean();

        //Render test connection result
        if (TEST_CONNECTION.equals(event))
        {
            // Reads the attribute doConnectionTest set earlier in this same request.
            if (SUCCESS.equals(req.getAttribute(TEST_CONNECTION_RESULT)))
            {
              message.setMessage(NLSUtils.getString(req, "CONNECTION_TEST_SUCCESS",
                                                    "Connection established successfully."));
              message.setMessageType("confirmation");
            }
            else
            {
              message.setMessage(NLSUtils.getString(req, "CONNECTION_TEST_FAILURE",
                                                    "Could not establish connection.")
          + " "
          + req.getAttribute(TEST_CONNECTION_RESULT));
              message.setMessageType("error");
            }
        }
        else if (INSTALL_SCHEMA.equals(event))
        {//check result
            // Only an exact SUCCESS counts; each distinct failure value installSchema stores maps
            // to its own message, and anything else gets the generic one.
            if (SUCCESS.equals(req.getAttribute(INSTALL_SCHEMA_RESULT)))
            {
              // Set by installSchema only for the platform name prefixes it checks, so the
              // BLOB-size warning appears only for those choices.
              if(Boolean.TRUE.equals(req.getAttribute(DB2_MYSQL_RESULT)))
              {
                message.setMessage(NLSUtils.getString(req, "INSTALL_SCHEDULER_SCHEMA_SUCCESS_DB2_MYSQL",
                                                    "Schema installed successfully.  The scheduler settings have been saved. For DB2 and MySQL Database, the BLOB size XMLP_SCHED_OUTPUT table is 64K. Please increase the size manually 1GB to schedule the large reports."));
              }
              else
              {
                message.setMessage(NLSUtils.getString(req, "INSTALL_SCHEDULER_SCHEMA_SUCCESS",
                                                    "Schema installed successfully.  The scheduler settings have been saved."));
              }
              message.setMessageType("confirmation");
            }
      else if (FAILURE_INSTALLATION_ERROR.equals(req.getAttribute(INSTALL_SCHEMA_RESULT)))
            {
              message.setMessage(NLSUtils.getString(req, "INSTALL_SCHEDULER_SCHEMA_FAILURE_INSTALL",
                                                    "Schema installation failed while creating tables. Schema may already exist. Please remove the existing schema or choose another database and try again."));
              message.setMessageType("error");
            }
      else if (FAILURE_CONNECTION_ERROR.equals(req.getAttribute(INSTALL_SCHEMA_RESULT)))
            {
              message.setMessage(NLSUtils.getString(req, "INSTALL_SCHEDULER_SCHEMA_FAILURE_CONNECTION",
                                                    "Could not install schema. Failed to establish the connection to the database."));
              message.setMessageType("error");
            }
            else
            {
              message.setMessage(NLSUtils.getString(req, "INSTALL_SCHEDULER_SCHEMA_FAILURE",
                                                    "Could not install schema due to the unexpected error."));
              message.setMessageType("error");
            }
        }

        msgDiv.addIndexedChild(message);
             }
    }

    // Index 1 is the scheduler link, the second of the three links added above.
    subTabBar.setSelectedIndex(1);
    subTabLayout.setSubTabs(subTabBar);

    SpacerBean topSpace = new SpacerBean();
    topSpace.setHeight(5);

    SpacerBean bottomSpace = new SpacerBean();
    bottomSpace.setHeight(25);

    subTabLayout.addIndexedChild(topSpace);
    // The restart tip sits above the form because saved settings only take effect after a restart.
    subTabLayout.addIndexedChild(AdminUtils.getRequireRestartTip(req));
    subTabLayout.addIndexedChild(form);
    subTabLayout.addIndexedChild(bottomSpace);

    HeaderBean pageHeader = new HeaderBean();
    pageHeader.setText(NLSUtils.getString(req, "SYSTEM_MAINTENANCE", "System Maintenance"));
    pageHeader.addIndexedChild(subTabLayout);

    StackLayoutBean mainLayout = new StackLayoutBean();
    // The message div comes first so test and install results appear at the top of the page.
    mainLayout.addIndexedChild(msgDiv);
    mainLayout.addIndexedChild(pageHeader);



    CellFormatBean mainCell = new CellFormatBean();
    mainCell.addIndexedChild(mainLayout);

    RowLayoutBean mainRow = new RowLayoutBean();
    mainRow.setWidth("100%");
    mainRow.addIndexedChild(mainCell);

    // Hands the layout, breadcrumbs and token to the shared admin page wrapper, which writes the
    // final output through the context.
    AdminUtils.renderAdminPage(req, ctx, mainRow, breadcrumbs, sessionToken);
  }

  /** Add the platform options to a choice bean.
   */
  private void addPlatformOptions(MessageChoiceBean platform)
  {
    // Iterates in table order, so the option order matches allPlatforms and the script's arrays.
    for (Enumeration e = allPlatforms.elements(); e.hasMoreElements(); )
    {
      String[] platformName = (String[])e.nextElement();

      OptionBean option = new OptionBean();
      option.setText(platformName[0]);
      option.setValue(platformName[0]);
      platform.addOption(option);
    }
  }

  private void addSchedulerOptions(MessageChoiceBean schedulerChoice)
  {
    // With a null or empty list the choice gets no options, and Apply submits no scheduler value.
    Vector schedulers = SchedulerConfigInfo.getSchedulers();
    String defaultScheduler = SchedulerConfigInfo.getDefaultSchedulerName();

    if((schedulers != null)&&(schedulers.size() > 0))
    {
      for(int i=0;i<schedulers.size();i++)
      {
        OptionBean option = new OptionBean();
        SchedulerSource schedulerSource = (SchedulerSource)schedulers.get(i);
        option.setText(schedulerSource.getDescription());
        option.setValue(schedulerSource.getName());
        schedulerChoice.addOption(option);

        // get default scheduler to be selected by default
        if((defaultScheduler != null)&&(defaultScheduler.equalsIgnoreCase(schedulerSource.getName())))
        {
          // Case-insensitive match on the name; if several sources matched, the last one would
          // stay selected.
          schedulerChoice.setSelectedIndex(i);
        }
      }
    }
  }

  /** Get the submitted password value.
   */
  private String getPasswordValue(HttpServletRequest request)
  {
    // Returns null when the mask was submitted and neither the session nor the saved config holds
    // a password.
    String password = null;
    String requestValue=request.getParameter(PASSWORD_INPUT);

    // Only the exact mask triggers a lookup; any other value, including an empty string, is used
    // as typed.
    if("******".equals(requestValue))
    {
      // A password typed before a partial event takes priority over the saved one, so a change
      // made before Test or Install is not lost.
      String pprValue = (String)(request.getSession().getAttribute(PPR_PASSWORD_VALUE));
      if ((pprValue != null))
      {
        password = pprValue;
      }
      else
      {
        // Loaded fresh on every call; an encrypted password is preferred over the plain one,
        // matching the way writeConfig stores it.
        ToplinkConfig tc = new ToplinkConfig();
        tc.load();

        if (tc.getEncryptedPassword() != null)
           password = SecurityHandler.getHandler().decrypt(tc.getEncryptedPassword());
        else if (tc.getPassword() != null)
           password = tc.getPassword();
      }
    }
    else
    {
      // A value the user typed is returned unchanged.
      password = requestValue;
    }

    return password;
  }

  /** Write out the configuration data to the config file. */
  private void writeConfig(HttpServletRequest request, ToplinkConfig tc, QuartzConfig qc)
                    throws Exception
  {
    // Both files are locked before either is read, so the read-modify-write below happens with the
    // two files held together.
    ConfigProvider config = GlobalContext.getConfigProvider();
    FileLock tlock = config.getLock("Scheduler/database-config.xml");
    FileLock qlock = config.getLock("Scheduler/quartz-config.properties");

    // If only one lock was obtained it is released before throwing, so a partial failure leaves no
    // file locked.
    if((tlock == null) || (qlock == null))
    {
      if (tlock != null) tlock.release();
      if (qlock != null) qlock.release();
      throw new ResourceNotFoundException("Could not write to "
                    + "configuration file");
    }

    try
    {
      // Loading first keeps settings the form does not cover; only the fields set below are
      // overwritten.
      qc.load();
      tc.load();

      String connectionType = request.getParameter(CONNECTION_TYPE_CHOICE);

      // A missing connection type means JDBC, the same default that validateInputs and the test
      // and install handlers use.
      if(connectionType == null) connectionType=JDBC_OPTION;
      if(JDBC_OPTION.equals(connectionType))//Write JDBC connection details.
      {
        String username = request.getParameter(USERNAME_INPUT);
        String password = getPasswordValue(request);
        String platformName = request.getParameter(PLATFORM_CHOICE);
        String driver = request.getParameter(DRIVER_INPUT);
        String url = request.getParameter(URL_INPUT);
        String defaultScheduler = request.getParameter(SCHEDULER_CHOICE);

        // The default scheduler choice is passed to updateDefaultScheduler only in the JDBC
        // branch.
        SchedulerConfigInfo.updateDefaultScheduler(
          defaultScheduler, true);

        // Match by display name; the entry supplies the platform class for the persistence file
        // and the delegate class for Quartz.
        String [] platform = null;
        for(int i=0; i<allPlatforms.size(); i++)
        {
          String[] p = (String[])allPlatforms.elementAt(i);
          if(p[0].equals(platformName))
          {
            platform = p;
            break;
          }
        }

        // Set toplink data
        tc.setDataSource(null);
        // The data source name is cleared first in this branch, and render treats a non-null data
        // source as JNDI, so clearing it makes the saved config read back as JDBC.
        tc.setDriver(driver);
        tc.setPlatformClass(platform[1]);
        tc.setUrl(url);
        tc.setUsername(username);
        // The same encrypted string is written to both files; plain text is stored only when
        // encrypt returns null.
        String encrypted=SecurityHandler.getHandler().encrypt("TOPLINK_QUARTZ_PASSWORD_KEY",
                                                          password);
        if (encrypted != null)
        {
           tc.setEncryptedPassword(encrypted);
        }
        else
        {
          tc.setPassword(password);
        }

        // set quartz data

        qc.removeProperty("org.quartz.dataSource.myDS.jndiURL");
        // Removes the JNDI-only Quartz keys so switching from JNDI to JDBC leaves no stale data
        // source settings.
        qc.removeProperty("org.quartz.jobStore.nonManagedTXDataSource");
        qc.setJDBCDataSource();

        // set the driver delegate class only if the driver specified is not
   // the DataDirect Oracle driver
        if (driver != null && !driver.equals("hyperion.jdbc.oracle.OracleDriver"))
        {
          // The delegate class is written for every driver except the one compared above, for
          // which any existing delegate property is removed.
          qc.setDriverDelegateClass(platform[2]);
        }
        else
        {
          qc.removeDriverDelegateClass();
        }

        // The Quartz file gets the same user, password, URL and driver as the persistence file.
        qc.setUsername(username);
        if (encrypted != null)
        {
           qc.setEncryptedPassword(encrypted);
        }
        else
        {
          qc.setPassword(password);
        }

        qc.setJdbcUrl(url);
        qc.setDriverClass(driver);
      }
      else //Write JNDI details and set other fields to null.
      {
        // The JDBC fields are nulled so render finds the data source and shows the JNDI view; the
        // Quartz JDBC properties are not cleared here.
        tc.setDriver(null);
        tc.setPlatformClass(null);
        tc.setUrl(null);
        tc.setUsername(null);

        String dataSource = request.getParameter(JNDI_INPUT);
        tc.setDataSource(dataSource);

        // Quartz is switched to JNDI and also given the non-managed transaction data source
        // setting that the JDBC branch removes.
        qc.setJNDIDataSource();
        qc.setJndiUrl(dataSource);
        qc.setNonManagedTXDataSource();
      }

     // An unchecked box is not submitted, so a null parameter means clustering off.
     String clusterValue = request.getParameter(CLUSTERING_CHECKBOX);
      qc.setClustered("Y".equals(clusterValue));
      // The job store class is written on every save, whatever the connection type.
      qc.setJobStoreClass("org.quartz.impl.jdbcjobstore.JobStoreTX");
      // The persistence file is written before the Quartz file; if the second write fails the
      // first has already changed.
      tc.write();
      qc.write();
    }
    catch(Exception ex)
    {
      // The failure is logged and rethrown so handleSubmit or installSchema can show its message
      // to the user.
      Logger.log(ex.getMessage(), Logger.EXCEPTION);
      throw ex;
    }
    finally
    {
      // Both locks are released whatever the outcome; they were obtained before the try.
      tlock.release();
      qlock.release();
    }
  }


  /** get the platform name from the given toplink and quartz platform classes.
   */
  private String getPlatformFromClasses(String toplinkClass, String quartzClass)
  {
    // A null quartzClass matches on the platform class alone; for example a config with the first
    // entry's platform class and no delegate gives index 0's name.
    String[] platform = null;
    for(int i=0; i<allPlatforms.size(); i++)
    {
      String[] p = (String[])allPlatforms.elementAt(i);
      // The entry must match the platform class and, when a delegate is given, the delegate too;
      // the first match in table order wins.
      if(p[1].equals(toplinkClass) &&
         (quartzClass == null || p[2].equals(quartzClass)))
      {
        platform = p;
        break;
      }
    }
    return platform[0];
  }

  /**
   * Driver class names that repeat values found in allPlatforms index 3 and in the driver check in
   * writeConfig.
   */
  private static final String DATADIRECT_ORACLE_DRIVER =
    "hyperion.jdbc.oracle.OracleDriver";
  private static final String DATADIRECT_DB2_DRIVER =
    "hyperion.jdbc.db2.DB2Driver";
  private static final String DATADIRECT_SQLSERVER_DRIVER =
    "hyperion.jdbc.sqlserver.SQLServerDriver";
  private static final String ORACLE_JDBC_DRIVER =
    "oracle.jdbc.OracleDriver";
  private static final String MySQL_JDBC_DRIVER =
    "com.mysql.jdbc.Driver";
  private static final String DATADIRECT_SYBASE_DRIVER       =
    "hyperion.jdbc.sybase.SybaseDriver";

  /** Build the onchange script that fills in the driver class for the selected platform. */
  private static String generateDriverClassScript()
  {
    // Builds JavaScript that is inlined as the platform choice's onchange handler, regenerated on
    // each render from allPlatforms.
    StringBuffer buf = new StringBuffer();

    buf.append("var platforms = new Array(); ");
    buf.append("var drivers = new Array(); ");

    String[] platform = null;
    // Writes parallel arrays from index 0 and index 3 of each entry, e.g. entry i becomes
    // platforms[i]='name'; drivers[i]='driver'; with values quoted as they stand.
    for(int i=0; i<allPlatforms.size(); i++)
    {
      String[] p = (String[])allPlatforms.elementAt(i);
      String platforms=p[0];
      String driver=p[3];
      buf.append("platforms["+i+"] =" +"'"+ platforms+"';");
      buf.append("drivers["+i+"] =" +"'"+ driver+"';");
    }

    // Reads the choice by the element ID PlatformField, which must stay equal to PLATFORM_CHOICE
    // as set in renderBody.
    buf.append("var platform = document.getElementById('PlatformField').value;");

    // Loops over every array index; on a name match it overwrites the field with ID DriverField,
    // so any driver typed earlier is replaced.
    buf.append("for (x in platforms)");
    buf.append("{");
    buf.append(" if (platforms[x]==platform)");
    buf.append("{");
    buf.append("document.getElementById('DriverField').value=drivers[x];");
    buf.append("}");
    buf.append("}");

    return buf.toString();
  }
}
