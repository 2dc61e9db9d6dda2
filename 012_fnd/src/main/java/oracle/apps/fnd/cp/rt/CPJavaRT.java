package oracle.apps.fnd.cp.rt;

import java.io.Reader;
import java.sql.CallableStatement;
import java.sql.Connection;
import java.sql.DatabaseMetaData;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.sql.Types;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Enumeration;
import java.util.GregorianCalendar;
import java.util.Locale;
import java.util.Properties;
import java.util.StringTokenizer;
import java.util.Vector;

import oracle.adf.mds.DataAdapter;
import oracle.adf.mds.MDSContext;
import oracle.adf.mds.OAFwkUtils;
import oracle.adf.mds.util.DocBuilder;
import oracle.apps.fnd.common.AppsEnvironmentStore;
import oracle.apps.fnd.common.AppsProfileStore;
import oracle.apps.fnd.common.Message;
import oracle.apps.fnd.cp.request.AddNotifyException;
import oracle.apps.fnd.cp.request.ConcurrentRequest;
import oracle.apps.fnd.cp.request.CpContext;
import oracle.apps.fnd.cp.request.JavaConcurrentProgram;
import oracle.apps.fnd.cp.request.LogFile;
import oracle.apps.fnd.cp.request.OutFile;
import oracle.apps.fnd.cp.request.ReqCompletion;
import oracle.apps.fnd.cp.request.ReqDetails;
import oracle.apps.fnd.cp.request.ReqGeneralInfo;
import oracle.apps.fnd.cp.request.ReqParameterInfo;
import oracle.apps.fnd.cp.request.ReqSessInfo;
import oracle.apps.fnd.cp.request.ReqUserInfo;
import oracle.apps.fnd.cp.request.RequestSubmissionException;
import oracle.apps.fnd.cp.request.SetPrintOptionsException;
import oracle.apps.fnd.cp.request.SetRepeatOptionException;
import oracle.apps.fnd.cp.rt.server.RegressionTestAMImpl;
import oracle.apps.fnd.framework.OAApplicationModuleFactory;
import oracle.apps.fnd.util.NameValueType;
import oracle.apps.fnd.util.ParameterList;
import oracle.jdbc.OraclePreparedStatement;
import oracle.jrad.version.VersionUtils;

import org.w3c.dom.Element;

/**
 * Regression test Java concurrent program.
**/

public class
CPJavaRT
implements JavaConcurrentProgram
{
    public static final String RCS_ID = "$Header: CPJavaRT.java 120.9.12010000.3 2008/12/23 17:33:19 devuser1 ship $";

    protected CpContext        ctx;   // hopefully set first thing, so all others can be taken from it
    protected LogFile          log;
    protected OutFile          out;
    protected ReqCompletion    reqc;
    protected ReqDetails       reqd;
    protected Vector           params;
    /**
     * Numbers the test headers; begin_test increments it.
     */
    protected int              testnum;
    /**
     * Limit on restarts that submit a subrequest in FULL mode; runFullMode compares the
     * request-data count against it.
     */
    protected final int        NUM_SUBREQUESTS = 3;

    /**
     * Main entry point for the concurrent program. The run mode determines our
     * behavior: if in FULL mode we execute all our tests, one per a fixed
     * number of restarts. In BASIC mode (the default) we simply run with one
     * execution.
     */
    public void runProgram (CpContext pCpContext) {
        try {

            // Initialization. Do this first thing so other methods can take
            // info from here.
            ctx  = pCpContext;
            // These fields are set before anything else, since every other method reads from them.
            log  = ctx.getLogFile();
            out  = ctx.getOutFile();
            reqc = ctx.getReqCompletion();
            reqd = ctx.getReqDetails();
            // Parameters are copied into a Vector once, here. getParam and displayParameters read
            // only this copy.
            params = makeParamVector (ctx.getParameterList());
            wrt ("== Begin RT program. ===================================================");

            // Quick check just to see if things are working.
            String runMode = getParam ("RUN_MODE");
            // getParam returns "" when RUN_MODE is absent, so no null check is needed here. A
            // missing or unrecognised value falls through to BASIC mode.
            if (runMode.equalsIgnoreCase ("FULL")) {
                runFullMode();
            }
            else {
                runBasicMode(); // default
            }

            // Finish off. Write stuff to log and out so we can be sure the
            // request is really okay.
            wrt ("\n== End RT program. =====================================================\n\n\n");
        }
        catch (Throwable e) {
            // Report it; completion status 2 is ERROR
            wrt ("CAUGHT EXCEPTION: " + e.toString());
            reqc.setCompletion (2, e.toString());
        }
    }


    /**
     * Basic run mode: just write something to the logfile and exit with normal
     * completion status.
     */
    protected void runBasicMode() {
        wrt ("\n-- Running in BASIC mode.");
        // BASIC mode runs no tests, submits nothing and never pauses; it completes on the first
        // run.
        reqc.setCompletion (0, "");   // NORMAL
    }


    /**
     * Full run mode: goes through all the tests. We do these steps:
     *
     * 1) Run all the tests.
     * 2) Set ourself to PAUSED.
     * 3) On each restart, submit a subrequest until 3 have been submitted.
     * 4) Complete with the status requested by the RESULT parameter.
     *
     * There are a number of steps because we have to set our request
     * data with something so we know what we've done. We'll have
     * access to it when we're restarted:
     *
     *    Request Data   Description
     *    ------------   --------------------------
     *    null           First time through
     *    1              First subrequest submitted
     *    2              Second time, etc.
     *    3              Third time, etc.
     *
     */
    protected void runFullMode() {

        wrt ("\n-- Running in FULL mode.");

        // Test numbering starts again at 1 on every FULL-mode pass, but only the first pass runs
        // the tests.
        testnum = 1;

        // Check for a duration parameter. If supplied, sleep for this number
        // of seconds before doing anything else. Useful for letting someone
        // check OAM Service Management for this request.
        String duration = getParam ("DURATION");
        // The sleep happens on every FULL-mode pass, the first run and each restart, before
        // request data is read.
        if (!duration.equals("")) {
            try {
                int d = Integer.parseInt(duration);
                wrt ("\nSleeping for " + duration + " seconds");
                // A negative DURATION makes Thread.sleep throw IllegalArgumentException. Only the
                // Throwable handler in runProgram catches it, and the request ends in ERROR. An
                // interrupt just cuts the sleep short and the run carries on.
                Thread.sleep (d * 1000);
            }
            catch (NumberFormatException e) {
                wrt ("\n\n** Bad value for DURATION parameter: " + duration);
            }
            catch (InterruptedException e2) {
            }
        }

	    // See if Request Data contains info we put there last time through; if not,
        // this is just the first invocation.
        String reqData = ctx.getReqDetails().getGeneralInfo().getReqData();
        if (reqData == null) {
            wrt ("\n-- First time through, running full suite of tests.");
            runAllTests();
            out.writeln ("\n-- Setting parent request to PAUSED status.");
            // Pausing stores "1" as the request data, and the same method runs again on each
            // restart. The first restart reads 1, submits subrequest #2 and stores "2". The next
            // reads 2, submits #3 and stores "3". A restart that reads 3 completes. Counting the
            // subrequest from runAllTests, that is three subrequests and four passes in all.
            reqc.setPaused ("1");       // Assume we'll have subrequests
        }
        else {  // Request Data is set, so check the restart count
            // Request data is whatever the previous pass gave to setPaused, read back as a count.
            int reps = 0;
            try {
                reps = Integer.parseInt (reqData);
            }
            catch (NumberFormatException nfe) {
                String err = "\n\n** Request Data contains an invalid value: " + reqData
                    + " Exiting program.";
                wrt (err);
                // The request completes here instead of pausing, so the restart cycle ends and no
                // further subrequest is submitted.
                reqc.setCompletion (2, err);   // ERROR
                return;
            }

            wrt ("-- Restart number " + reqData);
            // reps is the number of subrequests already submitted, so comparing it with
            // NUM_SUBREQUESTS stops the cycle after the third one.
            if (reps < NUM_SUBREQUESTS) {
                reps++; // count this i-th through request
                submitOneSubreq (reps);
                out.writeln ("\n-- Setting parent request to PAUSED status.");
                reqc.setPaused (Integer.toString (reps));
            }
            else {
                completeRequest();
            }
        }
    }


    /**
     * Performs a number of tests. Each test writes to the out file the status
     * of the test. Some of these are also logged. Among other things, these
     * tests do the following:
     *
     * * Display JVM details, system properties and JDBC details
     * * Display request details
     * * Display parameters
     * * Dump environment variables to the out file
     * * Display translated and encoded versions of a message
     * * Write messages through FND_FILE
     * * Test MDS customizations
     * * Submit a request and a subrequest
     */
    protected void runAllTests() {

        begin_test ("JVM Details");
        displayJVMDetails();
        end_test();

        begin_test ("All System Properties");
        displayProperties();
        end_test();

        begin_test ("JDBC Connection");
        displayJDBC();
        end_test();

        begin_test ("Request Details");
        displayRequestDetails();
        end_test();

        begin_test ("Environment variables");
        displayEnvironment();
        end_test();

        begin_test ("Parameter list");
        displayParameters();
        end_test();

        begin_test ("NLS Session Parameters");
        displayNlsSessionParams();
        end_test();

        begin_test ("Locale");
        displayLocale();
        end_test();

        begin_test ("Profiles");
        displayProfiles();
        end_test();

        begin_test ("Message Dictionary");
        displayMessages();
        end_test();

        begin_test ("Fnd_File Message");
        writeFnd_FileMessage ();
        end_test();

         begin_test ("MDS Customizations");
         doMDSCustomizationsTest ();
         end_test();

        begin_test ("Single request submission");
        submitSingleRequest();
        end_test();

        begin_test ("Subrequest submission");
        // This counts as subrequest #1; the restart passes submit #2 and #3.
        submitOneSubreq (1);
        end_test();

    }


    /**
     * Completes the final iteration of the request. Normally we want this
     * request to complete normally, but here we allow the user to set the
     * completion code through a parameter.
    **/
    protected void completeRequest() {
        String result = getParam ("RESULT");
        if (result.equalsIgnoreCase ("ERROR")) {
            wrt ("\n\nSetting completion status to ERROR, as requested.");
            // Status codes as used here: 2 for ERROR, 1 for WARNING, 0 for NORMAL. Any RESULT
            // other than ERROR or WARNING, including none, completes normally.
            reqc.setCompletion (2, "Completed with error by user request");
        }
        else if (result.equalsIgnoreCase ("WARNING")) {
            wrt ("\n\nSetting completion status to WARNING, as requested.");
            reqc.setCompletion (1, "Completed with warning by user request");
        }
        else {
            reqc.setCompletion (0, "");
        }

        wrt ("-- RT program complete.");
    }


    /**
     * Writes to the out the JVM version and classpath. Also writes out the
     * RCS versions of key java client classes: the ones this class was
     * compiled with, and the ones loaded at run time.
    **/
    protected void displayJVMDetails() {
        Properties prop=System.getProperties();
        out.writeln("JVM version is: " + prop.getProperty ("java.version"));
        String classpath=prop.getProperty ("java.class.path");
        // Splits only on ':', the path separator on Unix-like systems.
        StringTokenizer st = new StringTokenizer(classpath,":");
        out.writeln("CLASSPATH = ");
        while(st.hasMoreTokens()){
            out.writeln(st.nextToken());
        }
        out.writeln("\n\nSome important class versions:");
        out.writeln("Versions I was compiled with:");
        out.writeln("$Header: CpContext.java 120.13 2008/01/28 09:04:17 devuser2 ship $");
        out.writeln("$Header: ConcurrentRequest.java 120.7.12010000.3 2008/12/23 17:47:18 devuser1 ship $");
        out.writeln("$Header: JavaConcurrentProgram.java 120.0 2005/05/07 06:53:36 appldev ship $");
        out.writeln("$Header: Run.java 120.3 2006/01/12 10:55:30 devuser3 ship $");
        out.writeln("$Header: Context.java 120.7 2007/02/20 16:18:59 devuser4 ship $");
        out.writeln("$Header: AppsContext.java 120.14 2008/01/10 14:13:31 appldev ship $");
        out.writeln("$Header: SessionManager.java 120.35 2008/04/25 07:17:53 devuser5 ship $");
        out.writeln("\nVersions I am now running with:");

        // One try covers all seven lookups, so the first missing class or field stops the
        // remaining lines from being printed.
        try {
            out.writeln((String)Class.forName
                ("oracle.apps.fnd.cp.request.CpContext").getField("RCS_ID").get(null));
            out.writeln((String)Class.forName
                ("oracle.apps.fnd.cp.request.ConcurrentRequest").getField("RCS_ID").get(null));
            out.writeln((String)Class.forName
                ("oracle.apps.fnd.cp.request.JavaConcurrentProgram").getField("RCS_ID").get(null));
            out.writeln((String)Class.forName
                ("oracle.apps.fnd.cp.request.Run").getField("RCS_ID").get(null));
            out.writeln((String)Class.forName
                ("oracle.apps.fnd.common.Context").getField("RCS_ID").get(null));
            out.writeln((String)Class.forName
                ("oracle.apps.fnd.common.AppsContext").getField("RCS_ID").get(null));
            out.writeln((String)Class.forName
                ("oracle.apps.fnd.security.SessionManager").getField("RCS_ID").get(null));
        }
        catch(ClassNotFoundException cnf) {
            wrt ("\n\nEXCEPTION: " + cnf.toString());
        }
        catch(NoSuchFieldException nsf) {
            wrt ("\n\nEXCEPTION: " + nsf.toString());
        }
        catch(IllegalAccessException iae) {
            wrt ("\n\nEXCEPTION: " + iae.toString());
        }
    }


    /**
     * Writes all the system properties to the out file.
    **/
    protected void displayProperties() {
        Properties props = System.getProperties();
        Enumeration e = props.propertyNames();
        int i = 0;
        String[] arr = new String[props.size()];
        while (e.hasMoreElements()) {
            arr[i++] = (String)e.nextElement();
        }
        // Sorted case-insensitively so the listing reads the same from run to run; the properties
        // enumeration has no fixed order.
        sort (arr);
        for (i = 0; i < arr.length; i++) {
            out.writeln (arr[i] + " => " + props.getProperty (arr[i]));
        }
    }


    /**
     * Displays the request details.
    **/
    protected void displayRequestDetails() {
        out.writeln ("Request id = " + reqd.getRequestId());
        ReqGeneralInfo reqgi = reqd.getGeneralInfo();
        out.writeln ("Program Name = " +         reqgi.getProgName());
        out.writeln ("Program ID = " +           reqgi.getProgId());
        out.writeln ("Program Application ID = " + reqgi.getProgAppId());
        out.writeln ("Application short name = " + reqgi.getApplShortName());
        out.writeln ("Log file = " +             reqgi.getLogFileName());
        out.writeln ("Out file = " +             reqgi.getOutFileName());
        out.writeln ("Priority request ID = " +  reqgi.getPriorityReqId());
        out.writeln ("Parent request ID = " +    reqgi.getParentReqId());
        ReqSessInfo reqsi = reqd.getSessInfo();
        out.writeln ("NLS Language = " +         reqsi.getNlsLanguage());
        out.writeln ("NLS Territory = " +        reqsi.getNlsTerritory());
        out.writeln ("NLS Codeset = " +          reqsi.getNlsCodeSet());
        out.writeln ("NLS Numeric Characters = " + reqsi.getNlsNumChar());
        out.writeln ("Trace enabled = " +        reqsi.getEnableTrace());
        ReqUserInfo requi = reqd.getUserInfo();
        out.writeln ("User name = " +            requi.getUserName());
        out.writeln ("User ID = " +              requi.getUserId());
        out.writeln ("Responsibility name = " +  requi.getRespName());
        out.writeln ("Responsibility ID = " +    requi.getRespId());
        out.writeln ("Responsibility application ID = " + requi.getRespAppId());
        out.writeln ("Login ID = " +             requi.getLoginId());
        out.writeln ("Security Group ID = " +    requi.getSecGrpId());

        // Parameters could be taken either from the ReqParameterInfo object
        // or from the ParameterList. Here they come from the ReqParameterInfo;
        // displayParameters uses the ParameterList.
        ReqParameterInfo reqpi = reqd.getParaInfo();
        // When there are parameters, each element is cast to String for printing.
        if (reqpi.isEmpty()) {
            out.writeln ("This request takes no parameters.");
        }
        else {
            out.writeln ("Request parameters ( from ReqParameterInfo )");
            Enumeration e = reqpi.elements();
            int pCount = 1;
            while (e.hasMoreElements()) {
                // Items are numbered from 1 in the order the ReqParameterInfo returns them.
                out.writeln (pCount++ + ") " + (String)e.nextElement());
            }
        }
    }


    /**
     * Writes the values of all known environment variables to the out file.
     * In the later part of this method, we write a few specific variables.
    **/
    protected void displayEnvironment() {
        out.writeln ("\n-- Displaying the EnvironmentStore --");
        AppsEnvironmentStore env = (AppsEnvironmentStore)ctx.getEnvStore();
        Enumeration e = env.getEnvNames();
        String[] arr = null;
        int i = 0, envCnt = 0;

        // The first pass only counts names so the array can be sized. The second pass fills it,
        // which relies on both enumerations returning the same names.
        while (e.hasMoreElements()) {
            String s = (String)e.nextElement();
            envCnt++;
        }

        arr = new String[envCnt];

        e = env.getEnvNames();
        while (e.hasMoreElements()) {
            arr[i++] = (String)e.nextElement();
        }
        sort (arr);
        for (i = 0; i < arr.length; i++) {
            out.writeln (arr[i] + "=" + env.getEnv (arr[i]));
        }

        out.writeln ("\n-- Specific variables --");
        out.writeln ("FND_TOP = " + env.getEnv ("FND_TOP"));
        out.writeln ("CLASSPATH = " + env.getEnv ("CLASSPATH"));
        out.writeln ("LD_LIBRARY_PATH = " + env.getEnv ("LD_LIBRARY_PATH"));
    }


    // Writes the parameters, one per line, to the out file, based upon the
    // ParameterList object.
    protected void displayParameters() {
        Enumeration pList = params.elements();
        NameValueType nvt = null;
        String pName = null;
        String pValue = null;
        // An empty params Vector prints the same text as an empty ReqParameterInfo in
        // displayRequestDetails.
        if (!pList.hasMoreElements()) {
            out.writeln ("This request takes no parameters.");
        }
        else {
            int pCount = 1;
            while (pList.hasMoreElements()) {
                nvt = (NameValueType)pList.nextElement();
                pName = nvt.getName();
                pValue = nvt.getValue();
                out.writeln (pCount++ + ") Name: [" + pName + "]   Value: [" + pValue + "]");
            }
        }
    }


    /**
     * Performs a query and writes the result of
     * nls_session_parameters query to out.
     */
     protected void displayNlsSessionParams ()
     {
       Connection     conn   = ctx.getJDBCConnection();
       String         lQuery = " select parameter, value "
                              + " from nls_session_parameters ";
       OraclePreparedStatement lStmt  = null;
       ResultSet      lRs = null;
       String         lParam, lValue;

       if (conn == null)
       {
           out.writeln ("Unable to get JDBC connection from CPContext");
           return;
       }

       try
       {
           lStmt = (OraclePreparedStatement)conn.prepareStatement (lQuery);

           // defineColumnType is an Oracle driver extension and must be called before
           // executeQuery. It fixes each column as VARCHAR with the given maximum length, 90 and
           // 120.
           lStmt.defineColumnType(1, Types.VARCHAR, 90);
           lStmt.defineColumnType(2, Types.VARCHAR, 120);

           lRs = lStmt.executeQuery ();

           while (lRs.next ())
           {
              lParam = lRs.getString(1);
              lValue = lRs.getString(2);
              out.writeln("Parameter " + lParam + " = " + lValue);
           }
       }
       catch (SQLException e)
       {
           out.writeln (e.toString());
       }
       finally
       {
           if (lStmt != null)
           {
              try
              {
                 lStmt.close();
              } catch (Exception e) { }
           }

           if (lRs != null)
           {
              try
              {
                 lRs.close();
              } catch (Exception e) { }
           }
       }
    }

    /**
     * Gets and prints to out the CpContext Locale
     * and the default Locale.
     */
    protected void displayLocale()
    {
        out.writeln ("CpContext Locale:");
        Locale loc = ctx.getLocale();
        printLocale(loc);
        out.writeln("\n-------------------------------------\n");
        out.writeln ("Default Locale:");
        // loc now holds the default locale, so the comparison below is default versus CpContext
        // locale.
        loc = Locale.getDefault();
        printLocale(loc);
        out.writeln("\nCpContext Locale is " +
                  (loc.equals(ctx.getLocale()) ? "" : "NOT ") +
                    "the default Locale\n");
        out.writeln("\n-------------------------------------\n");
    } // displayLocale

    protected void printLocale(Locale loc)
    {
        out.writeln("Locale: " + loc.toString());
        out.writeln("Display Name: " + loc.getDisplayName(loc));
        out.writeln("Display language: " + loc.getDisplayLanguage(loc));
        out.writeln("Display Country: " + loc.getDisplayCountry(loc));
        out.writeln("Display Variant: " + loc.getDisplayVariant(loc));
        out.writeln("Language code: " + loc.getLanguage());
        out.writeln("Country code: " + loc.getCountry());
    } // printLocale


    // Gets and prints to out the values of a number of profile options,
    // as well as querying the APPS_WEB_AGENT profile through the database.
    protected void displayProfiles() {

        AppsProfileStore pStore = (AppsProfileStore)ctx.getProfileStore();

        out.writeln ("Profile CONC_REQUEST_ID = "      + pStore.getProfile ("CONC_REQUEST_ID"));
        out.writeln ("Profile CONC_LOGIN_ID = "        + pStore.getProfile ("CONC_LOGIN_ID"));
        out.writeln ("Profile CONC_PROGRAM_ID = "      + pStore.getProfile ("CONC_PROGRAM_ID"));
        out.writeln ("Profile CONC_HOLD = "            + pStore.getProfile ("CONC_HOLD"));
        out.writeln ("Profile CONC_SINGLE_THREAD = "   + pStore.getProfile ("CONC_SINGLE_THREAD"));
        out.writeln ("Profile PRINTER = "              + pStore.getProfile ("PRINTER"));

        ResultSet rs = null;
        Statement stmt = null;

        Connection conn = ctx.getJDBCConnection();
        if (conn == null) {
            out.writeln ("Unable to get JDBC connection from CPContext");
            return;
        }

        try {
            stmt = conn.createStatement();
            rs = stmt.executeQuery ("Select fnd_profile.value('APPS_WEB_AGENT') from dual");
            // The result of next() is not checked. If no row comes back, getString throws, and the
            // catch below prints it.
            rs.next();
            out.writeln ("Result from \"Select fnd_profile.value('APPS_WEB_AGENT') from dual\" is: "
                + rs.getString (1));
        }
        catch (Exception e) {
            out.writeln (e.toString());
        }
        finally {
            if (rs != null) {
                try {
                    rs.close();
                }
                catch (Exception e2) {
                    ;
                }
            }
            if (stmt != null) {
                try {
                    stmt.close();
                }
                catch (Exception e2) {
                    ;
                }
            }
            // The release is in finally, so the connection is handed back whether or not the query
            // worked. The early return above skips it only when no connection was obtained.
            ctx.releaseJDBCConnection();
        }
    }

    /**
     * Gets and displays messages from the Applications
     * Message Dictionary (MD). We create a message,
     * output its encoded and translated text, then
     * raise an exception and output the stack trace.
    **/
    protected void displayMessages() {

        // Message, Encoded message
        Message msg = new Message ("FND",
                                   "CONC-ERROR LOADING PROFILES");
        msg.setToken ("ROUTINE", "afperq", false);
        msg.setToken ("REQUEST", "1234567", false);
        msg.setToken ("REASON", "A catastrophic failure has occurred in the flux capacitor.", false);
        out.writeln ("Testing Message Dictionary");
        out.writeln ("Using this message: \"CONC-ERROR LOADING PROFILES\"\n");
        out.writeln ("Encoded value of this message:");
        out.writeln ("--------------------------------------------------------------");
        out.writeln (msg.getEncodedText());
        out.writeln ("--------------------------------------------------------------\n");

        // Translated message
        out.writeln ("Translated value of this message:");
        String lang = reqd.getSessInfo().getNlsLanguage();
        out.writeln ("(The translation should be in " + lang + ".)");
        out.writeln ("--------------------------------------------------------------");
        out.writeln (msg.getMessageText (ctx.getResourceStore()));
        out.writeln ("--------------------------------------------------------------\n\n");

        // Same message; this time, pass in a token that should be translated
        msg = new Message ("FND",
                           "CONC-ERROR LOADING PROFILES");
        msg.setToken ("ROUTINE", "afperq", false);
        msg.setToken ("REQUEST", "1234567", false);
        // The final true asks for the token value to be translated, as the output text below
        // expects. The two messages above pass their REASON text literally.
        msg.setToken ("REASON", "TM-SERVER PROFILE ERROR", true);
        out.writeln ("Same message again using a translated token.");
        out.writeln ("This time, the error message should contain the translated ");
        out.writeln ("value of \"TM-SERVER PROFILE ERROR\".");
        out.writeln ("(The translation should be in " + lang + ".)");
        out.writeln ("--------------------------------------------------------------");
        out.writeln (msg.getMessageText (ctx.getResourceStore()));
        out.writeln ("--------------------------------------------------------------\n\n");

        // Same message; add an exception on it, and display the stack trace
        out.writeln ("Adding an exception to the message and displaying the stack trace:");
        // The exception is attached to the second message, the one with the translated token.
        msg.setException (new java.lang.NullPointerException ("This is a test exception"));
        out.writeln ("--------------------------------------------------------------");
        out.writeln (msg.getStackTrace());
        out.writeln ("--------------------------------------------------------------\n");
    }


    /**
     * Get and display database info.
    **/
    protected void displayJDBC() {
        ResultSet rs = null;
        Statement stmt = null;
        DatabaseMetaData dmd;

        Connection conn = ctx.getJDBCConnection();
        if (conn == null) {
            out.writeln ("Unable to get JDBC connection from CPContext");
            return;
        }

        try {
            stmt = conn.createStatement();
            rs = stmt.executeQuery ("Select instance_name from v$instance");
            // The query and the metadata calls share one try, so a failure here also skips the
            // metadata lines.
            rs.next();
            out.writeln ("Result from \"Select instance_name from v$instance\" is: "
                + rs.getString (1));

            dmd = conn.getMetaData();
            out.writeln ("Database metadata results:");
            out.writeln ("Database product version: " + dmd.getDatabaseProductVersion());
            out.writeln ("JDBC driver name: " + dmd.getDriverName());
            out.writeln ("JDBC driver version: " + dmd.getDriverVersion());
        }
        catch (Exception e) {
            out.writeln (e.toString());
        }
        finally {
            if (rs != null) {
                try {
                    rs.close();
                }
                catch (Exception e2) {
                    ;
                }
            }

            if (stmt != null) {
                try {
                    stmt.close();
                }
                catch (Exception e2) {
                    ;
                }
            }

            ctx.releaseJDBCConnection();
        }
    }


    /**
     * Writes some messages to the log file and out file using the Fnd_File
     * procedures.
    **/
    protected void writeFnd_FileMessage() {
        String sql = "Begin FND_FILE.put_line(which=>:1,buff=>:2); end;";
        CallableStatement cStmt = null;


        Connection conn = ctx.getJDBCConnection();

        out.writeln ("The message from Fnd_File will appear later in the out file.");
        out.writeln ("Messages logged to the out file by Fnd_File will only appear after");
        out.writeln ("the java program completes.  At that time, the concurrent manager");
        out.writeln ("will copy messages logged from the server into the out file.");

        // With no connection, only the notice above is written and no FND_FILE call is made.
        if (conn != null) {
            try {

                // FND_FILE with LOG
                cStmt = conn.prepareCall (sql);
                // The code's own comments tie 1 to the request log and 2 to the out file.
                cStmt.setInt (1, 1);
                cStmt.setString (2, "Generated by Fnd_File API: Testing write message to request log");
                cStmt.execute();
                cStmt.close();
            }
            catch (Exception e) {
                out.writeln ("Exception while testing write message to request log from FND_FILE");
                out.writeln (e.toString());
            }

            try {
                // FND_FILE with OUT
                cStmt = null;
                // One prepared call is reused. Each setString replaces the bound text and each
                // execute writes one line, six lines in all, the blank ones included.
                cStmt = conn.prepareCall (sql);
                cStmt.setInt (1, 2);
                cStmt.setString (2, "");
                cStmt.execute();
                cStmt.setString (2, "+----------------------------------------------------------------------+");
                cStmt.execute();
                cStmt.setString (2, "");
                cStmt.execute();
                cStmt.setString (2, "Generated by Fnd_File API: Testing write message to request out file");
                cStmt.execute();
                cStmt.setString (2, "");
                cStmt.execute();
                cStmt.setString (2, "+----------------------------------------------------------------------+");
                cStmt.execute();
                cStmt.close();
            }
            catch (Exception e) {
                out.writeln ("Exception while testing write message to request out file from FND_FILE");
                out.writeln (e.toString());
            }
        }
    }


    // mdsUtil which takes a String containing old customization path,
    // a String as the path name of the new file
    // returns a Reader type.
    private static Reader getXML(
    String oldName,
    String newName,
    String developerMode)
    {
       Reader xml = null;
       DocBuilder builder = new DocBuilder(
                                     "http://xmlns.oracle.com/jrad");
       Element top = builder.createTag("customization");

       builder.setAttribute(top,
                                "xmlns",
                                "http://xmlns.oracle.com/jrad");
       builder.setAttribute(top,
                                "xmlns:ui",
                                "http://xmlns.oracle.com/uix/ui");
       builder.setAttribute(top,
                                "xmlns:oa",
                                "http://xmlns.oracle.com/oa");
       builder.setAttribute(top,
                                "xmlns:user",
                                "http://xmlns.oracle.com/user");
       builder.setAttribute(top, "version",
                                VersionUtils.getCurrentVersion());
       builder.setAttribute(top, "xml:lang",
                                "en-US");
       // customizes names the document being overridden, and the replace child below names its
       // substitute.
       builder.setAttribute(top, "customizes",
                                oldName);
       // The developerMode attribute is written only for "y" in any case. Null or any other value
       // leaves it out. The only caller passes "n".
       if((developerMode != null) &&
            ("y".equalsIgnoreCase(developerMode) == true))
            builder.setAttribute(top, "developerMode","true");

       Element replace = builder.createTag("replace");
       builder.setAttribute(replace, "with", newName);
       builder.addChild(top, replace);
       Reader r = builder.getDocument();
       return r;
    }

 protected void doMDSCustomizationsTest()
 {
   String origVO = "/oracle/apps/fnd/cp/rt/server/RegressionTestVO";
   String substVO = "/oracle/apps/fnd/cp/rt/server/SubstRegressionTestVO";
   String mdsLocation = "/oracle/apps/fnd/cp/rt/server/customizations/site/0/RegressionTestVO";
   String amDefName = "oracle.apps.fnd.cp.rt.server.RegressionTestAM";


   try {
   MDSContext mdsCtx = ctx.getMDSContext();
   int noAdapters = mdsCtx.getMetadataManager().getAdapterListSize();
   out.writeln( "Number of Adapters " + noAdapters);

   for(int i = 0; i < noAdapters; i++ )
   {
     DataAdapter da = mdsCtx.getMetadataManager().getAdapter(i);
     out.writeln ("USing Adapter" + da.getClass().toString());

     out.writeln ("Before Customization..." );
     // Pass the CpContext in an APPS_CONTEXT property in the environment
     // used to create the AM
     Properties env = new Properties();
     // The CpContext travels to the AM through the APPS_CONTEXT entry of this environment.
     env.put("APPS_CONTEXT", ctx);

     RegressionTestAMImpl _am = (RegressionTestAMImpl) OAApplicationModuleFactory.createRootOAApplicationModule(env, amDefName);
     if(_am == null)
     {
       out.writeln ("Unable to Create AM");
       return;
     }
     Object obj = _am.getRegressionTestVO();
     if( obj == null )
       out.writeln ("Unable to retrieve the doc.");
     else out.writeln ("Class Name: " + obj.getClass().getName());

     // Saves a site-level customization that replaces origVO with substVO. The class name printed
     // after the cache clear shows whether the customization took effect.
     boolean succ = da.saveDocument(mdsCtx, mdsLocation, getXML(origVO, substVO, "n"));
     if(!succ)
     {
        out.writeln ("Unable to Save the Customization Document... Returning");
        // This return leaves the whole adapter loop, so any later adapters are not tested.
        return;
     }
     out.writeln ("Able to Save the customization Document");
     out.writeln ("After Customization..." );

     // Clear the cache and retrieve the doc again
     OAFwkUtils.clearCache(mdsCtx.getMetadataManager());
     RegressionTestAMImpl _am1 = (RegressionTestAMImpl) OAApplicationModuleFactory.createRootOAApplicationModule(env, amDefName);
     Object obj1 = _am1.getRegressionTestVO();
     if( obj1 == null )
       out.writeln ("Unable to retrieve the doc.");
     else out.writeln ("Class Name: " + obj1.getClass().getName());

     // The customization is removed so the next adapter in the loop, and the next run, start from
     // the uncustomized document.
     da.deleteDocument(mdsCtx, mdsLocation);
     out.writeln ("Customization Deleted.");
     }
   } catch(Throwable e)
     {
	   // Any failure, including an AM of the wrong class, is printed as a stack trace and ends the
	   // whole test.
	   Message tmp = new Message();
	   tmp.setException(e);
	   out.writeln(tmp.getStackTrace());
     }
  }

    /**
     * Submits a request using ConcurrentRequest class
     */
    protected void submitSingleRequest() {
        Connection conn = ctx.getJDBCConnection();
        if (conn == null) {
            out.writeln ("Unable to get JDBC connection from CPContext");
            return;
        }

        // Set up the repeat options. Do these catches before setting print
        // options, which may need catches of their own...
        ConcurrentRequest creq = new ConcurrentRequest (conn);

        try {
            // Make this request repeat every day, from now until 2 days
            // later.
            Calendar cal = GregorianCalendar.getInstance();
            // The end date is two days from now. A run at 10:00 makes the request repeat daily
            // until 10:00 two days later, written as "yyyy/MM/dd HH:mm:ss".
            cal.add (Calendar.DATE, 2);
            Date tomorrow = cal.getTime();
            SimpleDateFormat formatter = new SimpleDateFormat ("yyyy/MM/dd HH:mm:ss");
            String endDate = formatter.format (tomorrow);
            out.writeln ("Setting repeat options...");
            out.writeln ("  Request will repeat every day until "  + endDate);
            // Repeats at an interval of 1 DAYS, ending at the END date given.
            creq.setRepeatOptions (null, 1, "DAYS", "END", endDate);
        }
        catch (SetRepeatOptionException sroe) {
            out.writeln ("Caught SetRepeatOptionException : " + sroe.getMessage());
            // Each option failure returns before submission, so no request is ever submitted with
            // only part of its options set.
            return;
        }

        // Set up the print options, if there's a printer name
        String printer = getParam ("PRINTER");
        if (!printer.equals ("")) {
            try {
                String copies = getParam ("COPIES");
                int numCopies;
                try {
                    numCopies = Integer.parseInt (copies);
                }
                catch (NumberFormatException nfe) {
                    // An empty or non-numeric COPIES falls back to one copy, though the message
                    // below still prints the raw text.
                    numCopies = 1;
                }

                out.writeln ("Setting printer options...");
                out.writeln ("  Printing " + copies + " copies to printer: " + printer);
                creq.setPrintOptions (printer, "LANDSCAPE", numCopies, true, "N");
            }
            catch (SetPrintOptionsException spoe) {
                out.writeln ("Caught SetPrintOptionsException : " + spoe.getMessage());
                return;
            }
        }

        // Add the notification for SYSADMIN.
        try {
            out.writeln ("Adding notification...");
            out.writeln ("  Sending notification to SYSADMIN");
            creq.addNotification ("SYSADMIN");
        }
        catch (AddNotifyException ane) {
            out.writeln ("Caught AddNotifyException : " + ane.getMessage());
            return;
        }

        // Submit the request
        submitRequest (creq, false);
    }


    /**
     * Performs a subrequest submission. Used both by the program to do
     * stand-alone test, and also by the full-mode routines to submit
     * subrequests.
    **/
    protected void submitOneSubreq (int subreqnum) {

        Connection conn = ctx.getJDBCConnection();

        out.writeln ("Submitting subrequest #" + subreqnum);

        if (conn == null) {
            out.writeln ("Unable to get JDBC connection from CPContext");
            return;
        }

        ConcurrentRequest creq = new ConcurrentRequest (conn);

        // Submit the request
        submitRequest (creq, true);
    }


    // Does the actual submission of the request. Logs details of the new
    // request to the out file. Returns the ID of the new request, or 0
    // if the submission failed.
    protected int submitRequest (ConcurrentRequest creq, boolean subreq) {

        // Stays 0 when submission throws, so 0 covers both failure paths.
        int reqid = 0;

        try {
            out.writeln ("Submitting request...");
            Vector args = new Vector();
            // The child request gets "BASIC" as its single argument.
            args.addElement ("BASIC");  // required argument
            // The subreq flag is true only when called from submitOneSubreq, which makes the new
            // request a subrequest of this one.
            reqid = creq.submitRequest ("FND", "FNDCPRT_JAVA", "Submitted from Java", null, subreq, args);

            if (reqid > 0) {
                out.writeln ("  Successfully submitted request id " + reqid);
            }
            else {
                out.writeln ("  Request submission failed!!");
            }
        }
        catch (RequestSubmissionException rse) {
            out.writeln ("Caught RequestSubmissionException : " + rse.getMessage());
        }
        // Neither caller uses the returned id; the outcome is only written to the out file.
        return reqid;
    }


    // Returns the value of the named parameter, or "" if there is none.
    protected String getParam (String pName) {
        Enumeration e = params.elements();
        while (e.hasMoreElements()) {
            NameValueType aNVT = (NameValueType)e.nextElement();
            // The name must match exactly, including case. If a name appears twice, the first in
            // list order wins.
            if (aNVT.getName().equals (pName)) {
                return aNVT.getValue();
            }
        }

        // Returns "" rather than null, so callers can call equals or equalsIgnoreCase on the
        // result directly.
        return "";
    }


    // Converts the ParameterList object passed by CPContext into a
    // Vector of NameValueType objects. This is a little more convenient for
    // the caller, and this class in particular. We do not use Hashtables
    // because order might matter, and it turns out that Properties is
    // even more inconvenient than the Enumeration we get back directly from
    // the ParameterList object. And NameValueType objects are easy enough
    // to work with anyway.
    protected Vector makeParamVector (ParameterList pList) {
        Vector      v = new Vector();

        // This consumes the ParameterList enumeration, so it cannot be walked a second time.
        // Everything after initialization reads from params instead.
        while (pList.hasMoreElements()) {
            v.addElement (pList.nextParameter());
        }

        return v;
    }


    // Writes a message to the log file and out file. Just to make it more
    // convenient to write to both log and out.
    protected void wrt (String message) {
        // Each message is written to the log at level 0 and also to the out file.
        log.writeln (message, 0);
        out.writeln (message);
    }


    // Prints a line before a test and increments the test counter.
    protected void begin_test (String name) {
        out.writeln ("\n\n");
        // The header is padded with dashes to 71 characters and closed with '+', so every header
        // is 72 characters wide whatever the name. For example, "+- 1) JVM Details " is 19
        // characters, so 52 dashes follow. A name long enough to pass 71 characters gets no
        // dashes.
        String s1 = "+- " + testnum + ") " + name + " ";
        StringBuffer sb = new StringBuffer (s1);
        for (int i = 0; i < 71 - s1.length(); i++) {
            sb.append ('-');
        }
        sb.append ('+');
        out.writeln (sb.toString());
        testnum++;

    }


    // Prints the closing line after a test.
    protected void end_test() {
        out.writeln ("\n+----------------------------------------------------------------------+");
    }


    // Simple exchange sort of the array, ignoring case. Fine for short
    // arrays.
    protected void sort (String[] a) {
        for (int i = 0; i < a.length - 1; i++) {
            for (int j = i + 1; j < a.length; j++) {
                // Compares upper-cased copies, so names differing only in case sort next to each
                // other. It takes about n²/2 comparisons, and a null entry would throw.
                if (a[i].toUpperCase().compareTo (a[j].toUpperCase()) > 0) {
                    String temp = a[j];
                    a[j] = a[i];
                    a[i] = temp;
                }
            }
        }
    }
}
