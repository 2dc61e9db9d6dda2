/*
 * Runs a diagnostic of the logging setup as a QA test plug-in, built around testLogging. It reads
 * the user, application and responsibility inputs and switches to that user context. It then
 * checks the logging profiles, writes one message under a timestamped module and, when logging
 * goes to the database, counts that message in fnd_log_messages and deletes it. Findings build up
 * in four StringBuffers (error, warning, fix info, report), which the getters expose, and
 * m_isWarning is set whenever a warning is added. The finally block of testLogging calls
 * genReport, so the report is built on every exit path, including early returns. The context
 * lookups use the current framework session and create a new apps context when there is none.
 */
package oracle.apps.fnd.common.logging;

import java.io.File;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import oracle.apps.fnd.common.AppsLog;
import oracle.apps.fnd.common.ProfileStore;
import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.common.WebAppsContext;
import oracle.apps.fnd.profiles.Profiles;
import oracle.apps.jtf.aom.transaction.TransactionScope;
import oracle.apps.jtf.base.resources.Architecture;
import oracle.apps.jtf.base.resources.FrameworkException;
import oracle.apps.jtf.base.session.FWSession;
import oracle.apps.jtf.base.session.SessionManager;
import oracle.apps.jtf.regress.qatool.InadequatePrivilegeException;
import oracle.apps.jtf.regress.qatool.QAManager;
import oracle.apps.jtf.regress.qatool.QATestImpl;
import oracle.apps.jtf.regress.qatool.QATestInput;
import oracle.apps.jtf.regress.qatool.QATestInterface;
import oracle.apps.jtf.regress.qatool.RespLovImpl;
import oracle.apps.jtf.util.AppUtil;
import oracle.jdbc.OracleCallableStatement;
import oracle.jdbc.OracleConnection;
import oracle.apps.fnd.common.Log;

/**
 * <p>
 * AppsLogDiagTest is a QA Plug-in for logging Diagnostics
 *
 */

public class AppsLogDiagTest extends QATestImpl
{
  public static final String RCS_ID = "$Header: AppsLogDiagTest.java 120.1 2006/08/31 00:27:06 devuser noship $";
  /**
   * The part of the class name before its last '.' is passed on as the package name, e.g.
   * "oracle.apps.fnd.common.logging.AppsLogDiagTest" gives "oracle.apps.fnd.common.logging".
   */
  private static final String _self  = AppsLogDiagTest.class.getName();
  /**
   * The call runs once, while the class is being initialised, because it sets this static field.
   */
  public static final boolean RCS_ID_RECORDED =
    VersionInfo.recordClassVersion(RCS_ID, _self.substring(0, _self.lastIndexOf(".")));

  private String m_testName = null;
  private String m_testDesc = null;
  private String m_testComp = null;
  /**
   * Set to true each time text is appended to warningMessage; nothing after the constructor sets
   * it back to false.
   */
  private boolean m_isWarning = false;

  /**
   * The four buffers are only appended to and never cleared, so running this instance again adds
   * to the text of earlier runs.
   */
  private StringBuffer errorMessage = null;
  private StringBuffer warningMessage = null;
  private StringBuffer fixInfoMessage = null;
  private StringBuffer report = null;

  /**
   * Filled by parseParams from the test inputs; these fields are public so a caller can set them
   * directly and set calledFromMain to skip parsing.
   */
  public String username = null;
  /**
   * Integer.MIN_VALUE marks an ID that was never set.
   */
  public int respID = Integer.MIN_VALUE;
  public int tabAppID = Integer.MIN_VALUE;
  /**
   * When true, testLogging skips parseParams and the user-context switch and uses the current
   * context.
   */
  public boolean calledFromMain = false;

  public AppsLogDiagTest()
  {
    this.mode = QATestInterface.BOTH_MODE;
    // Registers this class and four logging classes with the inherited version field.
    version.setClass(this);
    version.addClassName("oracle.apps.fnd.common.AppsLog");
    version.addClassName("oracle.apps.fnd.common.logging.DebugEventManager");
    version.addClassName("oracle.apps.fnd.common.logging.EventManager");
    version.addClassName("oracle.apps.fnd.common.logging.JDBCHandler");


    m_testName = "Logging & Alerting Diagnostic Test";
    m_testComp = "Logging Framework";
    m_testDesc = "This is a Diagnostic Test for the Logging & Alerting Framework";
    m_isWarning = false;
    errorMessage = new StringBuffer();
    warningMessage = new StringBuffer();
    fixInfoMessage = new StringBuffer();
    report = new StringBuffer();

    // Default inputs; parseParams reads them back by these exact names, so a rename here must also
    // be made there.
    addInput(new QATestInput("Username", "SYSADMIN"));
    addInput(new QATestInput("ApplicationID", new Integer("690")));
    addInput(new QATestInput("ResponsibilityID", new RespLovImpl() ));
  } // End constructor


  public String getReport()
  {
    // report is filled only by genReport, so this stays empty until testLogging has run.
    return report.toString();
  }

  private String genReport()
  {
    report.append("@html");
    report.append(addPLSQLPackageVersion("BODY", "FND_LOG") + "<br>\n");
    report.append(addPLSQLPackageVersion("BODY", "FND_LOG_REPOSITORY") + "<br>\n");
    report.append(addPLSQLPackageVersion("BODY", "FND_LOG_ATTACHMENT") + "<br>\n");
    report.append(addPLSQLPackageVersion("BODY", "FND_LOG_ADMIN") + "<br>\n");


    String enabled = System.getProperty("AFLOG_ENABLED");
    String level = System.getProperty("AFLOG_LEVEL");
    String mod = System.getProperty("AFLOG_MODULE");
    String filename = System.getProperty("AFLOG_FILENAME");

    // The override heading is printed only when at least one of the four properties is set.
    if(enabled != null || filename != null || level != null || mod != null)
    {
      report.append("Java System Property values for Logging for this JVM (Over-ride Profile Values):<br>\n");
    }

    if(enabled != null)
    {
      report.append("AFLOG_ENABLED=" + enabled + "<br>\n");
    }

    if(level != null)
    {
      report.append("AFLOG_LEVEL=" + level + "<br>\n");
    }

    if(mod != null)
    {
      report.append("AFLOG_MODULE=" + mod + "<br>\n");
    }

    if(filename != null)
    {
      report.append("AFLOG_FILENAME=" + filename + "<br>\n");
    }

    report.append("Log values from Logging Framework:<br>\n");
    // "Enabled" is reported as whether the UNEXPECTED level is enabled on the current logger.
    report.append("AFLOG_ENABLED=" + getAppsLog().isEnabled(Log.UNEXPECTED) + "<br>\n");

    int logger_level = getAppsLog().getLevel();
    report.append("AFLOG_LEVEL=" + logger_level + "<br>\n");

    report.append("AFLOG_MODULE=" + getAppsLog().getModule() + "<br>\n");
    report.append("AFLOG_FILENAME=" + getAppsLog().getFilename() + "<br>\n");

    // Database is chosen when neither the system property nor the profile names a file;
    // testLogging uses the same test to choose its path, so the two must stay in step.
    boolean toDB = (System.getProperty("AFLOG_FILENAME") == null && getProfile("AFLOG_FILENAME") == null);
    if(toDB)
    {
      report.append("Log Repository: Database<br>\n");
    }
    else
    {
      report.append("Log Repository: File<br>\n");
    }


    // If the lookup throws, the exception text takes the place of the path, so the report still
    // completes.
    String curDir = null;
    try
    {
        curDir = getCurrentDir();
    }
    catch(Exception e)
    {
        curDir = e.toString();
    }
    report.append("Default LogFile location: " + curDir + "<br>\n");

    // Warnings are added to the report only when a check has flagged one.
    if(isWarning())
    {
      report.append(getWarning());
    }

    return report.toString();
  } // *** End genReport

  /**
   * Returns the canonical path of the JVM working directory with a trailing separator, e.g.
   * "/work" becomes "/work/", so a relative log file name can be appended directly.
   */
  private String getCurrentDir() throws Exception
  {
    File dir1 = new File (".");
    String curDir = null;

    curDir = dir1.getCanonicalPath();
    return curDir + File.separator;
  }

  //Name of the test
  public String getTestName()
  {
    return m_testName;
  }

  //Description of what the test does
  public String getTestDesc()
  {
    return m_testDesc;
  }

  //Area / component tested
	public String getComponentName()
  {
    return m_testComp;
  }

  //Failure reason if the test failed
  public String getError()
  {
    return errorMessage.toString();
  }

  //Suggested fix if the test fails
  public String getFixInfo()
  {
    return fixInfoMessage.toString();
  }

  /**
   * A failure of this test is not marked fatal.
   */
  public boolean isFatal()
  {
    return false;
  }

  public boolean isWarning()
  {
    return m_isWarning;
  }

  public boolean runTest()
  {
    return testLogging();
  }

  /**
   * The servlet variant ignores the request and response and runs the same checks.
   */
  public boolean runTest(HttpServletRequest request, HttpServletResponse response)
  {
    return runTest();
  }

  /**
   * Returns false when the username or either ID is missing, is a String that does not parse, or
   * is of some other type. A String "50001" becomes 50001, while "abc" gives false. respID can
   * already be set when the application ID then fails.
   */
  private boolean parseParams()
  {
    username = (String)getInputValue("Username");
    if(username == null)
    {
      return false;
    }

    Object respIDObj = getInputValue("ResponsibilityID");
    Object appIDObj = getInputValue("ApplicationID");

    if(respIDObj == null || appIDObj == null)
    {
      return false;
    }

    // Both String and Integer are accepted; the ApplicationID default registered in the
    // constructor is an Integer.
    if(respIDObj instanceof String)
    {
      try
      {
        respID = Integer.parseInt((String)respIDObj);
      }
      catch(NumberFormatException nfe)
      {
        return false;
      }
    }
    else if(respIDObj instanceof Integer)
    {
      respID = ((Integer)respIDObj).intValue();
    }
    else
    {
      return false;
    }

    if(appIDObj instanceof String)
    {
      try
      {
        tabAppID = Integer.parseInt((String)appIDObj);
      }
      catch(NumberFormatException nfe)
      {
        return false;
      }
    }
    else if(appIDObj instanceof Integer)
    {
      tabAppID = ((Integer)appIDObj).intValue();
    }
    else
    {
      return false;
    }

    return true;
  }

  /**
   * Returns true only when one message round-trips through the database, or when a file repository
   * is writable; every other outcome leaves pass false and records the reason in errorMessage and
   * fixInfoMessage.
   */
  public boolean testLogging()
  {
    boolean pass = false;
    try
    {
      // Appended before any check runs, so getError starts with this line even when the test
      // passes.
      errorMessage.append("Logging Diagnostic Test failed.<br>\n");
      if(!calledFromMain)
      {
        // the test gives up when parsing failed
        if(!parseParams())
        {
          errorMessage.append("Invalid test parameters.<br>\n");
          fixInfoMessage.append("Please check if parameters are correctly set.<br>\n");
          return false;
        }

        try
        {
          // The numeric application ID is turned into its short name before switching to the given
          // user and responsibility.
          QAManager.switchUserContext(username, AppUtil.getAppShortName(tabAppID), respID);
        }
        catch(InadequatePrivilegeException e)
        {
          // A privilege failure is reported only through the fix info, with no extra error text.
          fixInfoMessage.append("Inadequate privileges to call this test. " +
                            "Please login using superuser access level (Resp: JTF_ADMIN_USER)<br>\n");
          return false;
        }
        catch(Exception e)
        {
          errorMessage.append("tabAppID is: " + tabAppID);
          errorMessage.append("Session cannot be started.<br>\n");
          errorMessage.append(e.toString() + "<br>\n");
          return false;
        }
      }

      // These profile checks only raise warnings; getProfile returns null both when the profile is
      // unset and when the store cannot be read.
      if(getProfile("AFLOG_ENABLED") == null)
      {
        warningMessage.append("ProfileStore.getProfile(\"AFLOG_ENABLED\") returned null! " +
                              "Profile may not be setup correctly.");
        m_isWarning = true;
      }

      if(getProfile("AFLOG_LEVEL") == null)
      {
        warningMessage.append("ProfileStore.getProfile(\"AFLOG_LEVEL\") returned null! " +
                              "Profile may not be setup correctly.");
        m_isWarning = true;
      }

      // "%" is treated as the default module filter; any other non-null value draws a warning,
      // because messages outside the filter are not logged.
      if((getProfile("AFLOG_MODULE") != null) && (!"%".equals(getProfile("AFLOG_MODULE"))))
      {
        warningMessage.append("AFLOG_MODULE is set to non-default value=" +
                              getProfile("AFLOG_MODULE"));
        warningMessage.append("Not all messages and System Alerts are loggable. " +
                              "Default value is %");
        m_isWarning = true;
      }

      // The write-and-read check runs only when UNEXPECTED messages are enabled; otherwise the
      // else branch at the end reports that logging is off.
      if(getAppsLog().isEnabled(Log.UNEXPECTED))
      {
        // create an unique module name based on a timestamp
        // that will interfere least with other messages
        String time = Long.toString(System.currentTimeMillis());
        String uniqueModule = AppsLogDiagTest.class.getName() + time;
        String uniqueModuleStripped = "fnd.common.logging.AppsLogDiagTest" + time;

        // When this call returns false, the else branch below reports that the module filter
        // blocks the test.
        if(getAppsLog().test(this, 6))
        {
          try
          {
            String filename = getAppsLog().getFilename();
            // One message is written, and exactly one row is expected back.
            int logCount = 1;
            if(System.getProperty("AFLOG_FILENAME") == null &&
               getProfile("AFLOG_FILENAME") == null)
            {
              // logged is the number of writes that did not throw; 0 means the first write failed.
              int logged = writeLogMessages(logCount, uniqueModule);
              if(logged > 0)
              {
                // A pass needs the database count to equal the number written; failing to delete
                // the test rows only adds a warning.
                if(readLogMessagesFromDB(logged, uniqueModuleStripped))
                {
                  pass = true;
                  if(!clearLogMessagesInDB(uniqueModuleStripped))
                  {
                    // test entries could not be deleted; only a warning
                    m_isWarning = true;
                    warningMessage.append("Unable to delete logged messages from DB");
                  }
                }
                else
                {
                  errorMessage.append("Error in reading test log messages from " +
                                    "DB.  The number of messages read from DB is not " +
									"as expected. Please contact your DBA to make sure there " +
									"is no Tablespace issue on the Database. If not, please " +
									"contact Oracle Support<br>\n");
                  // Falls back to the bare file name when the working directory cannot be
                  // resolved.
                  String dfile = filename;
                  try
                  {
                    dfile = getCurrentDir() + filename;
                  }
                  catch(Exception e)
                  {
                    // ignore, just an error message
                  }
                  if(canWriteFile(filename))
                  {
                    errorMessage.append("Please check the Default LogFile " + dfile +
                                        " for messages<br>\n");
                  }
                  else
                  {
                    errorMessage.append("Default Logfile " + dfile + " is not writeable! " +
                                        "Please check STDERR for messages<br>\n");
                  }
                  fixInfoMessage.append("Please contact Oracle Support<br>");
                }
              }
              else
              {
                errorMessage.append("Error in writing test log messages to DB.<br>\n");
                fixInfoMessage.append("Please contact Oracle Support<br>");
              }
            }
            else
            {
              // On the file path, passing depends only on whether the file can be written; nothing
              // is read back.
              m_isWarning = true;
              warningMessage.append("Logging is currently not configured for DB Logging<br>\n");
              warningMessage.append("Middle-Tier Messages are being logged to File<br>\n");
              warningMessage.append("Middle-Tier System Alerts will not be propogated.<br>\n");
              if(canWriteFile(filename))
              {
                pass = true;
              }
              else
              {
                errorMessage.append("Error in writing to specified file: " + filename + "<br>\n");
                fixInfoMessage.append("Check the write permission of the file specified.<br>\n");
              }
            }
          }
          catch(FrameworkException fwe)
          {
            // Exceptions leave pass false, and the finally block still builds the report.
            errorMessage.append("Exception: " + fwe.getWholeStack() + "<br>\n");
          }
          catch(SQLException sqle)
          {
            errorMessage.append("Exception: " + sqle.toString() + "<br>\n");
          }
        }
        else
        {
          errorMessage.append("Logging module filter (AFLOG_MODULE) is: " + 
                          getAppsLog().getModule() + "<br>\n");
          errorMessage.append("Logging Diagnostics cannot run when log module filter " +
                              "is set.<br>\n");
          errorMessage.append("Only Messages with modules matching the filter will be logged.<br>\n");
          fixInfoMessage.append("Set Logging module filter (AFLOG_MODULE) to %.<br>\n");
        }
        // The site-level profile checks run whether or not the write check passed, as long as
        // logging is enabled.
        Profiles lProfile = null;
        WebAppsContext lwctx = null;
        try
        {
          lwctx = getWebAppsContext();
          lProfile = new Profiles(lwctx);
        }
        catch(FrameworkException fwe)
        {
          errorMessage.append("Failed to check Profile Setting due to " +
                               fwe.toString());
          if(lwctx != null)
          {
            errorMessage.append(lwctx.getErrorStack());
          }
        }

        if(lProfile != null)
        {
          String siteLevel = lProfile.getSiteLevelProfile("AFLOG_LEVEL");
          if(siteLevel != null)
          {
            // For a site value of "2" the parsed 2 triggers the warning; for "5" it does not.
            int iSiteLevel = Integer.parseInt(siteLevel);
            // site level below 4 logs too much
            if(iSiteLevel < 4)
            {
              m_isWarning = true;
              warningMessage.append("<font color=\"red\"> WARNING: The Site level AFLOG_LEVEL Profile " +
                                    "value is set to a low level=" + siteLevel + "!<br>\n");
              warningMessage.append("This can cause SEVERE Performance issues in all Apps " +
                                    "Processes and the Database!<br>\n");
              warningMessage.append("We recommend that you set the Site-level AFLOG_LEVEL " +
                                    "Profile value to EXCEPTION|ERROR|UNEXPECTED</font><br>\n");
            }
          }
          else
          {
            errorMessage.append("Failed to retrieve Site-Level Profile value for AFLOG_LEVEL<br>\n");
            if(lwctx != null)
            {
              errorMessage.append(lwctx.getErrorStack());
            }
          }

          String siteEnabled = lProfile.getSiteLevelProfile("AFLOG_ENABLED");
          // Only an explicit "N" warns; a null or any other value adds nothing.
          if(siteEnabled != null && "N".equals(siteEnabled))
          {
            m_isWarning = true;
            warningMessage.append("Site-level Logging is not enabled!<br>\n");
            warningMessage.append("Critical failures and System Alerts " +
                                  "may not be reported when Site-level Logging is not enabled.<br>\n");
            warningMessage.append("Please enable Site-level Logging.<br>\n");
          }
        }
      }
      else
      {
        errorMessage.append("Logging Diagnostics cannot run when Logging is not enabled.<br>\n");
        errorMessage.append("Critical failures and System Alerts " +
                            "will not be reported if Logging is not enabled.<br>\n");
        fixInfoMessage.append("Please enable Logging.<br>\n");
      }
    }
    finally
    {
      // Runs after early returns as well, so the report shows whatever warnings were gathered up
      // to that point.
      genReport();
    }
    return pass;
  }

  /**
   * Takes the log from the session's apps context, or from a newly created context when there is
   * no session or the session has no context. Any exception is swallowed and null is returned.
   */
  private static AppsLog getAppsLog()
  {
    Object o = null;
    AppsLog alog = null;
    try
    {
      FWSession ses = SessionManager.getSession();
      if(ses != null)
        o = ses.getFWAppsContext();
      if(ses == null || o == null)
        o = Architecture.createAppsContext();
      if(o != null)
        alog = (AppsLog) ((WebAppsContext) o).getLog();
    }
    catch(Exception e)
    {
    	//Must no-op
    }
    return alog;
  }

  /**
   * Same lookup as getAppsLog, but framework exceptions reach the caller, and the result is cast
   * to WebAppsContext.
   */
  private static WebAppsContext getWebAppsContext() throws FrameworkException
  {
    Object o = null;
    FWSession ses = SessionManager.getSession();
    if(ses != null)
      o = ses.getFWAppsContext();
    if(ses == null || o == null)
      o = Architecture.createAppsContext();
    return (WebAppsContext) o;
  }

  //if the profile cannot be read, null is returned
  private static String getProfile(String pName)
  {
    try
    {
      return getProfileStore().getProfile(pName);
    }
    catch(Exception e)
    {
      return null;
    }
  }

  /**
   * Resolves the context as the other helpers do. If either the context or its ProfileStore is
   * missing, it logs the message at UNEXPECTED when that level is enabled and then throws
   * FrameworkException.
   */
  private static ProfileStore getProfileStore() throws FrameworkException
  {
    Object o = null;
    FWSession ses = SessionManager.getSession();
    if(ses != null)
      o = ses.getFWAppsContext();
    if(ses == null || o == null)
      o = Architecture.createAppsContext();
    if(o != null)
    {
      ProfileStore profileStore = ((WebAppsContext) o).getProfileStore();
      if (profileStore != null)
        return profileStore;
      else
      {
        String msg = "AppsLogDiagTest failed to get ProfileStore instance";
        if(getAppsLog().isEnabled(Log.UNEXPECTED))
          getAppsLog().write("fnd.common.logging.AppsLogDiagTest", msg, Log.UNEXPECTED);
        throw new FrameworkException(msg);
      }
    }
    else
    {
      String msg = "AppsLogDiagTest failed to get ProfileStore instance";
      if(getAppsLog().isEnabled(Log.UNEXPECTED))
        getAppsLog().write("fnd.common.logging.AppsLogDiagTest", msg, Log.UNEXPECTED);
      throw new FrameworkException(msg);
    }
  }

  /**
   * File.canWrite is false when the file does not exist or cannot be written; any exception from
   * the check also gives false.
   */
  private static boolean canWriteFile(String filename)
  {
    File file = new File(filename);
    try
    {
      return file.canWrite();
    }
    catch(Exception e)
    {
      return false;
    }
  }

  /**
   * Calls a stored function for the package version in schema 'APPS'. Passing "SPEC" selects
   * "PACKAGE", and any other value selects "PACKAGE BODY". For ("BODY","FND_LOG") the result is
   * "PL/SQL PACKAGE BODY: FND_LOG " followed by the version, or "UNKNOWN" if the call fails.
   */
  public String addPLSQLPackageVersion(String specOrBody, String name)
  {
    String packageType;
    if("SPEC".equalsIgnoreCase(specOrBody))
      packageType = "PACKAGE";
    else
      packageType = "PACKAGE BODY";
    OracleConnection connection = null;
    OracleCallableStatement ocs = null;
    String version;

    try
    {
      connection = (OracleConnection) TransactionScope.getConnection();
      ocs = (OracleCallableStatement) connection.prepareCall("begin :1 := JTF_DIAGNOSTIC_COREAPI.Get_Package_Version(:2," + "'APPS'" + ",:3); end;");
      // The out parameter is a VARCHAR of up to 4000 characters.
      ocs.registerOutParameter(1, java.sql.Types.VARCHAR, 0, 4000);
      ocs.setString(2, packageType);
      ocs.setString(3, name);
      ocs.execute();
      version = ocs.getString(1);
    }
    catch(Exception e)
    {
      version = "UNKNOWN";
    }
    finally
    {
      // Closes the statement before returning the connection to TransactionScope; errors while
      // closing are ignored so the version text is still returned.
      try
      {
        if(ocs != null)
          ocs.close();
        if(connection != null)
          TransactionScope.releaseConnection(connection);
      }
      catch(Exception e) {} //NOTHING to do
    }
    // Turns "PACKAGE" into "PACKAGE SPEC" so the label tells spec and body apart.
    if("PACKAGE".equalsIgnoreCase(packageType))
      packageType = packageType + " SPEC";
    packageType = "PL/SQL " + packageType;
    return packageType + ": " + name + " " + version;
  }

  /**
   * Writes logCount UNEXPECTED messages ending "AppsLog0", "AppsLog1" and so on, stops at the
   * first exception, and returns how many writes got through.
   */
  private int writeLogMessages(int logCount, String uniqueModule)
  {
    int count = 0;
    String logMsg = "Test Log Message for Diagnostic Test #";
    for(int i=0; i<logCount; i++)
    {
      try
      {
        getAppsLog().write(uniqueModule, logMsg + "AppsLog" + i, Log.UNEXPECTED);
        count++;
      }
      catch(Exception e)
      {
        break;
      }
    }
    return count;
  }

  /**
   * Counts rows for the module and compares the count with logCount, e.g. 1 written and 1 found
   * gives true, while 2 found gives false. Any exception in the query gives false, and a null
   * connection leaves the count at 0.
   */
  private boolean readLogMessagesFromDB(int logCount, String uniqueModule) 
                                        throws SQLException, FrameworkException
  {
    String sqlQuery = "select count(*) from fnd_log_messages where module=:1";
    int logCountInDB = 0;
    Connection conn = null;
    PreparedStatement ps = null;

    try
    {
      conn = TransactionScope.getConnection();
      if(conn != null)
      {
        ps = conn.prepareStatement(sqlQuery);
        ps.setString(1, uniqueModule);
        ResultSet rs = ps.executeQuery();
        rs.next();
        logCountInDB = rs.getInt(1);
      }
    }
    catch(Exception e)
    {
      return false;
    }
    finally
    {
      if(ps != null)
      {
        try
        {
          ps.close();
        }
        catch(SQLException e1)
        {
          // this is in a finally block, ignore error even from close
          // normal program flow should not reach here
        }
      }
      if(conn != null)
      {
        TransactionScope.releaseConnection(conn);
      }
    }

    if(logCount == logCountInDB)
    {
      return true;
    }
    else
    {
      return false;
    }
  }

  private boolean clearLogMessagesInDB(String uniqueModule)
  {
    String sqlQuery = "delete from fnd_log_messages where module=:1";
    // A fresh key pairs this begin with the end call in the finally block.
    Object txnKey = new Object();

    Connection conn = null;
    PreparedStatement ps = null;

    try
    {
      TransactionScope.begin(txnKey);
      conn = TransactionScope.getConnection();
      ps = conn.prepareStatement(sqlQuery);
      ps.setString(1, uniqueModule);
      // the result of the delete is not checked; failures only add a warning
      // and the transaction is ended here, cleanup is best effort
      ps.executeQuery();
    }
    catch(FrameworkException fwe)
    {
      warningMessage.append("Exception thrown when trying to delete test log messages: " +
                            fwe.getWholeStack() + "<br>\n");
      m_isWarning = true;
      // Marks the transaction rollback-only before the finally block ends it.
      TransactionScope.setRollbackOnly();
    }
    catch(SQLException sqle)
    {
      warningMessage.append("Exception thrown when trying to delete test log messages: " +
                            sqle.toString() + "<br>\n");
      m_isWarning = true;
      TransactionScope.setRollbackOnly();
    }
    finally
    {
      try
      {
        // end transaction even if earlier execution failed
        TransactionScope.end(txnKey);
      }
      catch(FrameworkException fwe)
      {
        warningMessage.append("Exception thrown when trying to delete test log messages: " +
                            fwe.getWholeStack() + "<br>\n");
        m_isWarning = true;
      }
      if(ps != null)
      {
        try
        {
          ps.close();
        }
        catch(Exception e1)
        {
          // this is in a finally block, ignore error even from close
          // normal program flow should not reach here
        }
      }
    }

    // Returns true whatever happened; problems during the delete show up only in warningMessage
    // and m_isWarning.
    return true;
  }

  /**
   * Returns all warnings gathered so far, from every run of this instance.
   */
  public String getWarning()
  {
    return warningMessage.toString();
  }
}
