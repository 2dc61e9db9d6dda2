/*
 * Bulk-loads users from an LDIF file into the applications database from the command line. main
 * parses the options, points the applications log at the log file through system properties, and
 * opens a connection with auto-commit off. It then hands that connection to importUser. importUser
 * reads the LDIF records one at a time and binds each record's attributes into one prepared
 * anonymous PL/SQL block that calls fnd_oid_bulkload.import_user. It tallies the one-character
 * status the block returns, commits in batches and commits the remainder before turning
 * auto-commit back on. The connection must be non-auto-commit before importUser runs, because the
 * batch commits are the only thing that makes the work durable.
 */
package oracle.apps.fnd.oid;

import java.io.FileOutputStream;
import java.io.IOException;
import java.lang.reflect.Method;
import java.sql.Connection;
import java.sql.SQLException;
import java.sql.Types;

import oracle.apps.fnd.common.AppsContext;
import oracle.apps.fnd.common.AppsLog;
import oracle.apps.fnd.common.VersionInfo;
import oracle.jdbc.OracleCallableStatement;
import oracle.jdbc.OracleTypes;
import oracle.apps.fnd.common.Log;

/**
 * Holds the connection, the input path and the nickname attribute for one run; main creates
 * exactly one instance per run.
 */
public class LDAPUserImport
{

    public static final String RCS_ID = "$Header: LDAPUserImport.java 120.11 2008/01/04 13:48:21 devuser ship $";
    public static final boolean RCS_ID_RECORDED = VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.oid");

    /**
     * Status codes read from x_ret_status: G_CREATED and G_LINKED count as imported, while
     * G_FAILED, G_NOT_LINKED and G_ALREADY_LINKED count as failed; G_CREATED's value also serves
     * as the default tcaRecord flag.
     */
    public static final String G_CREATED = "Y";
    public static final String G_LINKED = "L";
    public static final String G_FAILED = "N";
    public static final String G_NOT_LINKED = "D";
    public static final String G_ALREADY_LINKED = "G";
    /**
     * Passed as p_duplicate; main switches to G_DUP_TRUE only when -d is given.
     */
    public static final String G_DUP_TRUE = "T";
    public static final String G_DUP_FALSE = "F";
    /**
     * Position fixes the bind index: entry i binds to placeholder i+1. Index 0 is filled from the
     * uppercased nickname value, not from an attribute of that name. The array has 21 entries, so
     * the duplicate flag binds to :22, the status to :23 and the tca flag to :24.
     */
    private static String ldapAttrNames[] = { "object_name", "description", 
        "facsimileTelephoneNumber", "mail", "orclGUID", "sn", "cn", 
        "userPassword", "telephoneNumber", "street", "postalCode", 
        "physicalDeliveryOfficeName", "st", "l", "displayName", "givenName", 
        "homePhone", "c", "orclisEnabled", "orclActiveStartDate", 
        "orclActiveEndDate" };

    private Connection conn;
    private String infile;
    private FileOutputStream log;
    private String nicknameattr;
    /**
     * A nickname value longer than this counts as failed before any database call is made.
     */
    private static final int MAX_FND_USER_LENGTH = 100;

    /**
     * Static and shared by main and importUser; the constructor assigns it, so main re-fetches it
     * in its catch blocks for failures that happen before the constructor runs.
     */
    private static AppsLog appsLog;

    public LDAPUserImport(Connection conn, String infile, FileOutputStream log, String nicknameattr)
    {
        this.conn = conn;
        this.infile = infile;
        this.log = log;
        this.nicknameattr = nicknameattr;
        // Every construction replaces the shared static log with the anonymous log.
        appsLog = AppsLog.getAnonymousLog();
    }

    /**
     * Runs one import and always prints a final status line, then releases the connection and the
     * log stream whatever happened.
     */
    public static final void main(String[] args)
    {
        String dbcfile = null;
        String logfile = null;
        String ldif = null;
        String nicknameattrname = null;
        boolean verbose = false;
        String duplicate = G_DUP_FALSE;
        int batchsize = 2;
        String tcaRecord = G_CREATED; // Defaulting to "Y"

        // Flags that take a value match only when another argument follows; a trailing "-f" with
        // nothing after it matches no branch and is ignored, as is any unknown argument.
        for (int i = 0; i < args.length; i++)
        {
            if (args[i].equals("-dbc") && i < args.length - 1)
            {
                i++;
                dbcfile = args[i];
            }
            else if (args[i].equals("-f") && i < args.length - 1)
            {
                i++;
                ldif = args[i];
            }
            else if (args[i].equals("-n") && i < args.length - 1)
            {
                i++;
                nicknameattrname = args[i];
            }
            else if (args[i].equals("-l") && i < args.length - 1)
            {
                i++;
                logfile = args[i];
            }
            else if (args[i].equals("-tcaRecord") && i < args.length - 1)
            {
                i++;
                // Any value other than "N" in any case, for example "no", yields "Y".
                if (args[i] != null && args[i].equalsIgnoreCase("N"))
                    tcaRecord = "N";
                else
                    tcaRecord = "Y";
            }
            else if (args[i].equals("-b") && i < args.length - 1)
            {
                i++;
                try
                {
                    // A value of 0 disables intermediate commits, leaving everything to the final
                    // commit in importUser.
                    batchsize = Integer.parseInt(args[i]);
                }
                catch (NumberFormatException e)
                {
                    System.out.println("Please enter a valid integer for batchsize parameter -b");
                    System.exit(1);
                }
            }
            else if (args[i].equals("-d"))
            {
                duplicate = G_DUP_TRUE;
            }
            else if (args[i].equals("-v"))
            {
                verbose = true;
            }
        }

        // The DBC file, the LDIF file and the nickname attribute are mandatory; without any of
        // them the program prints usage and exits with status 1 before touching the database.
        if ((dbcfile == null) || (ldif == null) || (nicknameattrname == null))
        {
            System.out.println("usage: oracle.apps.fnd.oid.LDAPUserImport <args>");
            System.out.println("args:");
            System.out.println("   -dbc <dbcfile>         : location of the dbc file");
            System.out.println("   -f <ldiffile>          : location of ldif file, file content should be of UTF8 format");
            System.out.println("   -n <nicknameattribute> : nicknameattribute used in oid");
            System.out.println("   [-l <log file>]        : log file location, defaulted to LDAPUserImport.log");
            System.out.println("   [-tcaRecord <tca Records>]  : N - do not create tca record");
            System.out.println("   [-b <size in integer>] : number of users to commit at one time, default to 100");
            System.out.println("   [-d]                   : duplicate users flag, default to false(ignore), link otherwsie");
            System.out.println("   [-v]                   : verbose mode flag, default to false");
            System.exit(1);
        }

        if (logfile == null)
            logfile = "LDAPUserImport.log";

        int imported = 0;
        Connection conn = null;
        AppsContext appsCtx = null;
        String finalStatus = null;
        FileOutputStream log = null;
        try
        {
            // set the log level
            // log utility will pick up these parameters
            try
            {
                // These properties must be set before AppsContext and the log are created so that
                // the log utility sees them. setProperty is static, so invoke ignores the string
                // passed as its receiver.
                Class systemClass = Class.forName("java.lang.System");
                Class[] parameterTypes = {String.class, String.class};
                Method setPropertyMethod = systemClass.getMethod("setProperty", parameterTypes);

                Object[] arguments = {"AFLOG_LEVEL", "STATEMENT"};
                setPropertyMethod.invoke("setProperty", arguments);

                arguments = new Object[] {"AFLOG_MODULE", "%fnd.oid.LDAPUserImport%"};
                setPropertyMethod.invoke("setProperty", arguments);

                arguments = new Object[] {"AFLOG_ENABLED", "TRUE"};
                setPropertyMethod.invoke("setProperty", arguments);

                arguments = new Object[] {"AFLOG_FILENAME", logfile};
                setPropertyMethod.invoke("setProperty", arguments);
            }
            catch (Exception e)
            {
                System.out.println("Unable to set system properties for logging.");
                String errorMessage = e.getMessage();
                System.exit(1);
            }

            System.out.println("LDAP user import from " + ldif + " started..");

            // Failure here, or a null connection, lands in the generic Exception handler with
            // appsLog still null.
            appsCtx = new AppsContext(dbcfile);
            conn = appsCtx.getJDBCConnection();
            if (conn == null)
                throw new RuntimeException();

            // Auto-commit must be off so the batch commits and the final commit in importUser
            // decide what is made permanent.
            conn.setAutoCommit(false);

            // Opened on the same path given to AFLOG_FILENAME.
            log = new FileOutputStream(logfile);

            LDAPUserImport app = new LDAPUserImport(conn, ldif, log, nicknameattrname);
            imported = app.importUser(batchsize, duplicate, verbose, tcaRecord);
            // appsLog is non-null here because the constructor just assigned it.
            if (appsLog.isEnabled(AppsLog.STATEMENT))
                appsLog.write("oracle.apps.fnd.oid.LDAPUserImport", "total number of records imported = " + imported, AppsLog.STATEMENT);
            finalStatus = "LDAP user import completed sucessfully. For further details refer to log file at " + logfile;
        }
        catch (IOException e)
        {
            finalStatus = "LDAP user import unsucessful. For further details refer to log file at " + logfile;
            // Reached with appsLog null when the failure came before the constructor, for example
            // while building the AppsContext.
            if (appsLog == null)
                appsLog = AppsLog.getAnonymousLog();
            if (appsLog.isEnabled(Log.EXCEPTION))
                appsLog.write("oracle.apps.fnd.oid.LDAPUserImport", "Error reading LDIF file or output to log file " + e.getMessage(), Log.EXCEPTION);
        }
        catch (SQLException e)
        {
            finalStatus = "LDAP user import unsucessful. For further details refer to log file at " + logfile;
            if (appsLog == null)
                appsLog = AppsLog.getAnonymousLog();
            if (appsLog.isEnabled(Log.EXCEPTION))
                appsLog.write("oracle.apps.fnd.oid.LDAPUserImport", "SQL Exception: " + e.getMessage(), Log.EXCEPTION);
        }
        catch (Exception e)
        {
            finalStatus = "LDAP user import unsucessful. For further details refer to log file at " + logfile;
            if (appsLog == null)
                appsLog = AppsLog.getAnonymousLog();
            if (appsLog.isEnabled(Log.EXCEPTION))
                appsLog.write("oracle.apps.fnd.oid.LDAPUserImport", "Exception: " + e.getMessage(), Log.EXCEPTION);
        }
        finally
        {
            // Prints null if an Error escaped, because none of the catch blocks set the status in
            // that case.
            System.out.println(finalStatus);
            if (conn != null)
            {
                try
                {
                    conn.close();
                }
                catch (SQLException e)
                {
                    // couldn't do anything
                }
            }
            // Released after the direct close so that the context's own bookkeeping for the
            // connection also ends.
            if (appsCtx != null)
                appsCtx.releaseJDBCConnection();
            conn = null;
            if (log != null)
            {
                try
                {
                    log.close();
                }
                catch (IOException e)
                {
                    // couldn't do anything
                }
            }
        }
    }

    /**
   * Method for importing users to ORACLE
   * 
   * @param batchsize number of users before a commit
   * @param duplicate the handling of duplicate users
   * @param verbose whether messages to log should be verbose
   * @param tcaRecord whether a tca record is created ("Y" or "N")
   * @return number of users imported
   */
    public int importUser(int batchsize, String duplicate, boolean verbose, String tcaRecord)
      throws IOException
    {
        LDIFRecord currentLDIFRecord=null;
        LDIFReader reader=null;
        LDIFAttribute attr=null;
        OracleCallableStatement cStmt=null;
        
        String username=null;
        StringBuffer sb=null;
        String sqlStmt=null;
        String outParam=null;

        int imported = 0;
        int failed = 0;

        // Builds the anonymous block once. Iteration i=0 emits " l_ldap_user.object_name := :1; "
        // and i=20 emits orclActiveEndDate := :21. The call then adds :22 for p_duplicate, :23 for
        // x_ret_status and :24 for p_tca_record.
        sb = new StringBuffer();
        sb.append(" declare ");
        sb.append("\t  l_ldap_user fnd_oid_util.ldap_message_type;");
        sb.append("   l_return_status varchar2(1);");
        sb.append(" begin");
        for (int i = 0; i < ldapAttrNames.length; i++)
        {
            sb.append(" l_ldap_user." + ldapAttrNames[i] + " :=" + " :" + (i + 1) + "; ");
        }
        sb.append("   fnd_oid_bulkload.import_user(p_ldap_user => l_ldap_user,");
        sb.append("   p_duplicate => :" + (ldapAttrNames.length + 1) + ",");
        sb.append("   x_ret_status => :" + (ldapAttrNames.length + 2) + ",");
        sb.append("   p_tca_record => :" + (ldapAttrNames.length + 3) + ");");
        sb.append(" end;");
        sqlStmt = sb.toString();

        try
        {
            // An IOException from opening or reading the LDIF propagates to the caller, but the
            // finally block still commits whatever was already imported.
            reader = new LDIFReader(infile);
            // Prepared once and reused for every record; only the bind values change between
            // executions.
            cStmt = (OracleCallableStatement)conn.prepareCall(sqlStmt);

            //loop through each user entry
            while ((currentLDIFRecord = reader.nextRecord()) != null)
            {
                try
                {
                    // A missing nickname attribute or a null value skips the record without
                    // executing the statement.
                    attr = currentLDIFRecord.getAttribute(nicknameattr);
                    if (attr == null || attr.getValue() == null)
                    {
                        failed++;
                        if (appsLog.isEnabled(AppsLog.STATEMENT))
                        {
                            appsLog.write("oracle.apps.fnd.oid.LDAPUserImport", "*** Could not import the following user," + " because the entry does not have " + "an attribute specified by the " + "nicknameattribute parameter, or its " + "value is null" + "***\n", AppsLog.STATEMENT);

                            appsLog.write("oracle.apps.fnd.oid.LDAPUserImport", currentLDIFRecord.toString(), AppsLog.STATEMENT);
                        }
                        
                        continue;
                    }
                    if (attr.getValue().length() > MAX_FND_USER_LENGTH)
                    {
                        failed++;
                        if (appsLog.isEnabled(AppsLog.STATEMENT))
                        {
                            appsLog.write("oracle.apps.fnd.oid.LDAPUserImport", "*** Could not import the following user, " + " because the entry's nicknameattribute parameter's length is greater than the " + " maximum acceptable length" + "***\n", AppsLog.STATEMENT);

                            appsLog.write("oracle.apps.fnd.oid.LDAPUserImport", currentLDIFRecord.toString(), AppsLog.STATEMENT);
                        }
                       
                        continue;
                    }
                    // The uppercased nickname becomes object_name at bind 1. It is set before any
                    // statement call, so the SQLException handler below reports the current
                    // record's name.
                    username = attr.getValue().toUpperCase();

                    cStmt.setString(1, username);
                    if (verbose && appsLog.isEnabled(AppsLog.STATEMENT))
                        appsLog.write("oracle.apps.fnd.oid.LDAPUserImport", "Importing user: " + username, AppsLog.STATEMENT);

                    // Starts at 1 because bind 1 already holds the username. A missing attribute
                    // is bound as SQL NULL, so each of the 24 binds is set on every record and no
                    // value carries over from the previous one.
                    for (int i = 1; i < ldapAttrNames.length; i++)
                    {
                        attr = currentLDIFRecord.getAttribute(ldapAttrNames[i]);
                        if (attr != null && attr.getValue() != null)
                            cStmt.setString(i + 1, attr.getValue());
                        else
                            cStmt.setNull(i + 1, OracleTypes.VARCHAR);
                    }

                    cStmt.setString(ldapAttrNames.length + 1, duplicate);
                    // Registers a VARCHAR of at most one character, matching the single-letter
                    // status codes.
                    cStmt.registerOutParameter(ldapAttrNames.length + 2, Types.VARCHAR, 0, 1);
                    cStmt.setString(ldapAttrNames.length + 3, tcaRecord);
                    cStmt.execute();
                    
                    // A null or unrecognised status matches no branch, so the record counts as
                    // neither imported nor failed.
                    outParam = cStmt.getString(ldapAttrNames.length + 2);
                    if (G_LINKED.equals(outParam))
                    {
                        imported++;
                        if (verbose && appsLog.isEnabled(AppsLog.STATEMENT))
                            appsLog.write("oracle.apps.fnd.oid.LDAPUserImport", "*** Linked user: " + username + " ***\n", AppsLog.STATEMENT);
                    }
                    else if (G_NOT_LINKED.equals(outParam))
                    {
                        failed++;
                        if (verbose && appsLog.isEnabled(AppsLog.STATEMENT))
                        {
                            appsLog.write("oracle.apps.fnd.oid.LDAPUserImport", "*** Failed importing user: " + username + " ***\n", AppsLog.STATEMENT);
                            appsLog.write("oracle.apps.fnd.oid.LDAPUserImport", "*** The entry with user name : " + username + ", is not imported because it is" + " already present in fnd_user ***\n", AppsLog.STATEMENT);
                        }
                    }
                    else if (G_ALREADY_LINKED.equals(outParam))
                    {
                        failed++;
                        if (verbose && appsLog.isEnabled(AppsLog.STATEMENT))
                        {
                            appsLog.write("oracle.apps.fnd.oid.LDAPUserImport", "*** Failed importing user: " + username + " ***\n", AppsLog.STATEMENT);
                            appsLog.write("oracle.apps.fnd.oid.LDAPUserImport", "*** The entry with user name : " + username + ", is not imported because it is" + " already present in fnd_user and linked to" + " another OID user ***\n", AppsLog.STATEMENT);
                        }
                    }
                    else if (G_FAILED.equals(outParam))
                    {
                        failed++;
                        if (appsLog.isEnabled(Log.EXCEPTION))
                            appsLog.write("oracle.apps.fnd.oid.LDAPUserImport", "*** fnd_oid_bulkload.import_user failed for " + username + " ***\n", Log.EXCEPTION);
                    }
                    else if (G_CREATED.equals(outParam))
                    {
                        imported++;
                    }
                    if (G_CREATED.equals(outParam) || G_LINKED.equals(outParam))
                    {
                        // Only created or linked users advance the count, so failed rows never
                        // trigger a commit. With batchsize 2 and five imports, commits happen
                        // after the 2nd and 4th; the final commit in the finally block covers the
                        // 5th. A batchsize of 0 leaves all commits to the final one.
                        if (batchsize != 0 && imported % batchsize == 0)
                            conn.commit();
                    }
                    // Skipped when a SQLException is thrown, which is harmless because the next
                    // record sets every bind again.
                    cStmt.clearParameters();
                }
                catch (SQLException e)
                {
                    failed++;
                    if (appsLog.isEnabled(Log.EXCEPTION))
                    {
                        appsLog.write("oracle.apps.fnd.oid.LDAPUserImport", "*** An error occurred while importing user: " + username + ", the error is : " + e.getMessage() + " ***\n", Log.EXCEPTION);
                        appsLog.write("oracle.apps.fnd.oid.LDAPUserImport", "*** The entry with user name : " + username + " , is not imported ***\n", Log.EXCEPTION);
                    }
                }
            } //end while there is more user entries in ldif
        }
        catch (SQLException e)
        {
            if (appsLog.isEnabled(Log.EXCEPTION))
            {
                appsLog.write("oracle.apps.fnd.oid.LDAPUserImport", "*** Error preparing the SQL Statement " + sqlStmt + " ,/n The error message is " + e.getMessage() + " ***\n", Log.EXCEPTION);
            }
            throw new RuntimeException(e);
        }
        finally
        {
            // Logged on every exit, normal or exceptional, so the failed count always appears.
            if (appsLog.isEnabled(AppsLog.STATEMENT))
            {
                appsLog.write("oracle.apps.fnd.oid.LDAPUserImport", "*** Total number of records failed = " + failed, AppsLog.STATEMENT);
            }
             
            if (reader != null)
            {
                try
                {
                    reader.close();
                }
                catch (IOException ee)
                {
                    // read end, couln't do anything
                }
            }
            if (cStmt != null)
            {
                try
                {
                    cStmt.close();
                }
                catch (SQLException e)
                {
                    // stmt closed, couldn't do anything
                }
            }
            // Commits the partial last batch; for example, 5 imports with batchsize 2 leave the
            // 5th to be committed here. A failure here throws a RuntimeException that replaces any
            // exception already propagating. Auto-commit is turned back on only after that commit
            // succeeds.
            try
            {
                conn.commit();
                conn.setAutoCommit(true);
            }
            catch (SQLException e)
            {
                throw new RuntimeException(e);
            }
        }
        // Reached only when no exception left the try block, so the caller sees a count
        // only for an import that ran to the end.
        return imported;
    }
}
