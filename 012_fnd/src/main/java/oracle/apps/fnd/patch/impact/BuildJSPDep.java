/*
 * Builds the static JSP include relations for a patch-impact snapshot and stores them through a
 * database package, running as a concurrent program whose entry point is runProgram. The run first
 * checks a profile, then looks up a request ID and the global snapshot ID, and asks the database
 * whether any JSP is affected before it touches the file system. It then walks the OA_HTML tree,
 * parses only .jsp files modified after the stored build time, and records in inclJsps each
 * included file against the files that include it. Those pairs are written as parent/child rows,
 * follow-up updates fill in application short names, and the build time is saved for the next
 * incremental run. All state lives in static fields shared by the helpers, so the helpers must be
 * called in the order runProgram uses.
 */
package oracle.apps.fnd.patch.impact;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.IOException;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.sql.CallableStatement;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.Date;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Properties;
import java.util.StringTokenizer;

import oracle.apps.fnd.common.EnvironmentStore;
import oracle.apps.fnd.cp.request.CpContext;
import oracle.apps.fnd.cp.request.JavaConcurrentProgram;
import oracle.apps.fnd.cp.request.LogFile;
import oracle.apps.fnd.cp.request.ReqCompletion;
import oracle.jdbc.OracleCallableStatement;
import oracle.jdbc.OraclePreparedStatement;
import oracle.jdbc.OracleTypes;

/** This class traverses the OA_HTML directory tree, collects the static
  * include directives of new or modified JSP files and writes the resulting
  * JSP dependency tree to the database.
  * Limitations:
  * - Only files ending in .jsp are parsed
  * - Cannot deal with jsp:include
**/

public class BuildJSPDep implements JavaConcurrentProgram
{

    public static final String RCS_ID = "$Header: BuildJSPDep.java 120.4 2008/02/08 11:11:59 jdoe ship $";
    /**
     * Maps the relative path of each included JSP, such as html/common/hdr.jsp, to a
     * comma-and-space separated list of the relative paths that include it. findJSPIncludes fills
     * it, and insertDepTree and getTouchedFiles read it.
     */
    private static Properties inclJsps = new Properties();
    /**
     * Holds every JSP that bufferedRead opened, keyed and valued by its relative path. This
     * includes files that include nothing and files found empty, so the stale relations of those
     * files can still be deleted.
     */
    private static Hashtable parsedJsps = new Hashtable();
    private static Properties compileJsps = new Properties();
    private static Properties configProps = new Properties();
    private static Hashtable allJSPs = new Hashtable();
    /**
     * Canonical OA_HTML directory once runProgram has resolved it. aruRelDir and the resolution of
     * absolute includes both depend on it being set before the tree walk starts.
     */
    private static String OA_HTML = null;
    private static final String dependencyFile = "ojspCompile.dep";
    private static final String configFile = "ojspCompile.conf";
    /**
     * The context and the connection are held statically so every helper can reach the log and the
     * database without parameters. runProgram releases the connection in its finally block.
     */
    private static CpContext m_cpContext = null;
    private static Connection m_conn = null;
    /**
     * Starts at -1 and is replaced by getSnapshotId, which returns -9999 when there is no
     * connection. Every delete, insert and update in this class filters or binds on this value.
     */
    private static int m_snapshotId = -1;
    private static int m_requestId = -1;
    /**
     * Set to true by getSnapshotId or existsAffectedJSP after a database call succeeds. runProgram
     * builds the tree only while this is true and otherwise reports completion 1.
     */
    private static boolean m_snapshotIdValid = false;
    /**
     * The single insert call shared by the whole run. preparePS prepares it, writeToDB binds and
     * executes it once per relation, and cleanPS closes it. writeToDB does nothing while it is
     * null.
     */
    private static CallableStatement m_stmt = null;
    /**
     * Build time of the stored tree in epoch milliseconds, where -1 means not yet read. Because
     * File.lastModified never returns less than 0, a value of -1 makes readFiles treat every JSP
     * as new.
     */
    private static long m_treeLastModifiedTime = -1;
    /**
     * True when a build-time row exists for the snapshot. It selects incremental cleanup and
     * updates over a full delete and rebuild in writeDepToDB, and an update over an insert in
     * setTreeLastModifiedTime.
     */
    private static boolean m_treeExists = false;
    /**
     * Counts the .jsp files found newer than the stored build time across the whole walk. It is
     * only logged.
     */
    private static int m_newJSPCount = 0;

    /**
     * The object type and the dependency type are written into every row and also used as filters
     * in the delete and update statements. Rows stored with a different value would no longer be
     * matched by those statements.
     */
    private static final String JSP = "JSP";
    private static final String DEPENDENCY_TYPE = "JSP_INCLUDE";
    private static int m_count = 0;

    /**
     * Profile read by skipBuildJSP; the value N turns the whole build off.
     */
    private static final String PROF_OAM_RUN_BUILD_JSP_DEP = "OAM_PIA_RUN_BUILD_JSP_DEP";

    private static String startMessage = "Concurrent Program to put JSP dependency information starts";
    private static String completionMessage = "Concurrent Program to put JSP dependency information is complete";
    private static String snapshotMessage = "Cannot obtain Current View Snapshot ID from Request Set.  Patch Advisor Concurrent Programs within this Request Set did not advice any patches";
    private static String errorMessage = "Failed to insert JSP Dependency Tree into DB Table";
    private static String msgProfSetSkipping  = "Profile OAM_PIA_RUN_BUILD_JSP_DEP is set to N. Skipping building of JSP dependency tree. "+
                                                "Please note that the Indirect Impact Analysis may not be accurate if you skip this step.";
    private static String msgNoJSPSkipping  = "No new or modified JSP files detected. Skipping building of JSP dependency tree.";

    /**
     * Entry point that runs the steps in a fixed order and reports every outcome through the
     * request completion. It sets 0 when the build is skipped or finishes, 1 when the snapshot is
     * not valid, and 2 with the stack trace when an IOException or SQLException reaches it.
     */
    public void runProgram(CpContext cpContext) {
        m_cpContext = cpContext;
        ReqCompletion lRC = cpContext.getReqCompletion();
        LogFile lLF = cpContext.getLogFile();

        lLF.writeln( formatLogMessage (startMessage), LogFile.STATEMENT);
         try {
             // The connection is stored before any lookup because every database helper reads
             // m_conn instead of taking it as a parameter.
             m_conn = m_cpContext.getJDBCConnection();
             // A profile value of N ends the run early with completion 0, and no file or table is
             // touched.
             if (skipBuildJSP()) {
                lLF.writeln( formatLogMessage(msgProfSetSkipping), LogFile.EVENT);
                lRC.setCompletion(0, msgProfSetSkipping);
                return;
             }
             // The request ID must be fetched before existsAffectedJSP, which passes it to the
             // database function together with the snapshot ID.
             m_requestId = getRequestId();
             m_snapshotId = getSnapshotId();
             // When the snapshot is valid and the database reports no affected JSP, the stored
             // tree is left unchanged. When the snapshot is not valid, the short circuit skips
             // this check and control falls through to the error branch below.
             if (m_snapshotIdValid && !existsAffectedJSP()) {
                lLF.writeln( formatLogMessage(msgNoJSPSkipping), LogFile.EVENT);
                lRC.setCompletion(0, msgNoJSPSkipping);
                return;
             }
             boolean createInclFile = true;
             // OA_HTML is read from the applications environment store, not from a Java system
             // property. A missing value, or a path that is not a directory, ends the run with
             // completion 2 through the IOException handler.
             OA_HTML =  getEnvVar("OA_HTML");
             if (OA_HTML == null) throw new IOException("Please set System Property OA_HTML");

             File oahtml = new File (OA_HTML);

             if (!oahtml.isDirectory()) {
                 throw new IOException("Invalid html directory "+ OA_HTML);
             }

             // The canonical form matters because aruRelDir cuts canonical paths at a position
             // derived from OA_HTML's length. A root containing symbolic links or .. segments
             // would cut at a different position if the raw value were kept.
             OA_HTML = oahtml.getCanonicalPath();
             File fileToRead = new File (OA_HTML + File.separator + dependencyFile);

             if (m_snapshotIdValid) {
                 long start, end;
                 // Captured before the walk, so a JSP edited while the walk runs has a later time
                 // than the stored value and is parsed again on the next run.
                 long currentTime = System.currentTimeMillis();

                 // fetch the last built time of the tree only once
                 if (m_treeLastModifiedTime < 0) {
                     // The field is static, so a later call in the same JVM reuses the value read
                     // here. If the read fails, the field stays -1 and m_treeExists false, which
                     // leads to a full rebuild.
                     m_treeExists = getTreeLastModifiedTime();
                 }
                 start = System.currentTimeMillis();
  
                 // build the JSP dependency tree
                 findJSPs(OA_HTML, createInclFile);
                 end = System.currentTimeMillis();
                 lLF.writeln( formatLogMessage("Dependency Graph Generation took: "+ (end - start) +"ms"), LogFile.STATEMENT);

                 long start1 = System.currentTimeMillis();
                 // write the JSP dependency tree to the database
                 writeDepToDB();
                 // write the current timestamp as last modified time
                 setTreeLastModifiedTime(currentTime);
                 long end1 = System.currentTimeMillis();
                 lLF.writeln( formatLogMessage("Number of New JSPs in the APPL_TOP or touched after the last time the Dependency Tree was built: " +  m_newJSPCount), LogFile.STATEMENT);
                 lRC.setCompletion(0, completionMessage);
                 lLF.writeln( formatLogMessage("Putting the Dependency Graph in DB took: "+ (end1 - start1) +"ms"), LogFile.STATEMENT);
                 lLF.writeln( formatLogMessage (completionMessage), LogFile.STATEMENT);
             }
             else {
                     lLF.writeln( formatLogMessage (snapshotMessage), LogFile.ERROR);
                     lLF.writeln( formatLogMessage (errorMessage), LogFile.ERROR);
                     // Completion 1 carries the snapshot message, and no table is read or written
                     // on this path.
                     lRC.setCompletion(1, snapshotMessage);
             }
        } catch (IOException ioe) {
            lLF.writeln( formatLogMessage ("Exception caught: "+ getStackTrace(ioe)), LogFile.EXCEPTION);
            lLF.writeln( formatLogMessage (errorMessage), LogFile.ERROR);
            lRC.setCompletion(2, "Exception caught: "+ getStackTrace(ioe));
        } catch (SQLException sqle) {
            lLF.writeln( formatLogMessage ("Exception caught: "+ getStackTrace(sqle)), LogFile.EXCEPTION);
            lLF.writeln( formatLogMessage (errorMessage), LogFile.ERROR);
            lRC.setCompletion(2, "Exception caught: "+ getStackTrace(sqle));
        }
        finally {
            // Runs on every path, including both early returns, so no database helper may be used
            // once runProgram has returned.
            m_cpContext.releaseJDBCConnection();
        }
    }

    /**
      * Do we need to skip building of JSP dependency tree ?
      *
      * @return true if the tree can be skipped else false 
      */
    private static boolean skipBuildJSP() {
        // Returns true only when the profile holds N in any letter case. A null value or any other
        // value returns false, which means the tree is built.
        LogFile lLF = m_cpContext.getLogFile();
        boolean retu = true;

        if (m_cpContext != null) {
                String lRunBuildJspDep = m_cpContext.getProfileStore().getProfile(PROF_OAM_RUN_BUILD_JSP_DEP);
                lLF.writeln( formatLogMessage("Profile OAM_PIA_RUN_BUILD_JSP_DEP: " + lRunBuildJspDep), LogFile.STATEMENT);

                // Example: a profile of "n" returns true and skips the build, while "Y" or an
                // unset profile returns false and builds.
                if (lRunBuildJspDep != null && lRunBuildJspDep.equalsIgnoreCase("N"))
                    retu = true;
                else
                    retu = false;
        }
        return retu;
    }

    /**
      * Are any JSP files affected for the current request and snapshot ?
      *
      * @return false if the API reports no affected JSP files else true 
      */
    private static boolean existsAffectedJSP() throws SQLException {
        LogFile lLF = m_cpContext.getLogFile();
        boolean retu = true;

        // Calls the database function with the request ID, the snapshot ID and the file type jsp.
        // Its VARCHAR result comes back through bind 1, registered with a maximum size of 10.
        String query = "begin :1 := FND_IMP_PKG.isFileTypeAffected( :2, :3, :4); end;";
        if (m_conn != null) {
            OracleCallableStatement stmt = null;

            try {
                stmt = (OracleCallableStatement) m_conn.prepareCall(query);
                stmt.registerOutParameter(1, OracleTypes.VARCHAR, 0, 10);
                stmt.setInt(2, m_requestId);
                stmt.setInt(3, m_snapshotId);
                stmt.setString(4, "jsp");
                stmt.execute();
                String retval = stmt.getString(1);
                lLF.writeln( formatLogMessage("FND_IMP_PKG.isFileTypeAffected API retval: " + retval), LogFile.STATEMENT);
                // Only the exact string N means there is nothing to build. A null or any other
                // result leaves the return value true, so the tree is still built.
                if (retval != null && retval.equals("N"))
                   retu = false;
                // Confirms the snapshot as valid after the call succeeds, in the same way
                // getSnapshotId does.
                m_snapshotIdValid = true;
            }
            catch (SQLException e1) {
                // The exception is rethrown unchanged, so runProgram logs it and sets completion
                // 2. The finally block still closes the statement.
                throw e1;
            }
            finally {
                try {
                    if (stmt != null)
                        stmt.close();
                } catch (Exception ex) {}
            }
        }

        return retu;
    }

    /**
      * Get the value of an ANY EBS Environment Variable for ex: OA_HTML
      *
      * @return String Value of the passed in parameter 
      */
    private static String getEnvVar (String lKey){
        LogFile lLF = m_cpContext.getLogFile();
        EnvironmentStore envSt;
        envSt = m_cpContext.getEnvStore();

        // Returns whatever the environment store holds for the key. runProgram treats a null
        // result as an unset OA_HTML.
        String anyAppsEnvValue = envSt.getEnv(lKey);

        return anyAppsEnvValue;
    }

    /** writeDepToDB 
      * writes the dependency tree to the table FND_IMP_DEPRELATIONS tables
      */

    private static void writeDepToDB() throws SQLException {
        LogFile lLF = m_cpContext.getLogFile();
        ReqCompletion lRC = m_cpContext.getReqCompletion();

        // Without a stored build time every JSP was parsed, so all JSP_INCLUDE rows of the
        // snapshot are deleted and rebuilt. When a build time exists, only the rows whose parent
        // is a touched file are removed before the new pairs are inserted.
        if (!m_treeExists)
           cleanTable();

        if (m_treeExists)
           cleanOverwrittenRows();

        // The insert must follow the delete, or the fresh pairs would be removed again. The name
        // updates come last because they read the rows inserted here.
        insertDepTree();

        // The touched variant updates only rows that still hold the literal 'none'. The full
        // variant updates every JSP object and every include relation of the snapshot.
        if (m_treeExists)
           insertTouchedFileApps();
        else
           insertAllFileApps();
    }


    /** Get the list of touched JSPs
      * put them in a hashtable
      */
    private static Hashtable getTouchedFiles() {
        // Collects every includer named in inclJsps, removing duplicates by using each path as
        // both key and value. Every parsed file is added as well, even one that includes nothing.
        Hashtable ht = new Hashtable();
        Enumeration e = inclJsps.keys(); 

        while (e.hasMoreElements()) {
           String depFile = (String) e.nextElement();
           String filesList = (String) inclJsps.get(depFile);
           String[] files = getFiles(filesList);
           for (int i = 0; i < files.length; i++) {
              ht.put(files[i], files[i]);
           }
        }
        // Example: if inclJsps holds html/a.jsp mapped to "html/b.jsp, html/c.jsp" and parsedJsps
        // holds b, c and d, the result is the three keys html/b.jsp, html/c.jsp and html/d.jsp.
        // The included file a is not added unless it was parsed itself.
        ht.putAll(parsedJsps);
        return ht;
    }

    /**
      * Clean overwritten rows
      */
    private static void cleanOverwrittenRows() throws SQLException {
        LogFile lLF = m_cpContext.getLogFile();
        // Deletes the rows of this snapshot whose parent object is a touched file. writeToDB binds
        // the includer as the parent, so this drops every include relation that a re-parsed file
        // used to declare.
        Hashtable ht = getTouchedFiles();
        PreparedStatement ps = null;

        try {
            if (m_conn != null) {
                  // get list of touched JSPs from the ht
                  String query = "delete from FND_IMP_DEPRELATIONS where "+
                                 "SNAPSHOT_ID=:1 and "+
                                 "PARENT_OBJECT_NAME=:2 and "+
                                 "PARENT_OBJECT_TYPE=:3";

                  ps = m_conn.prepareStatement(query);
                  if (ps != null) {
                      ((OraclePreparedStatement)ps).setExecuteBatch(100);
                      Enumeration e = ht.keys();
                      while (e.hasMoreElements()) {
                            String file = (String) e.nextElement();
                            lLF.writeln( formatLogMessage("New JSP or existing JSP touched after Dependency Tree was last built: " + file), LogFile.EXCEPTION);
                            // All three binds are set again on every pass. The statement is reused
                            // for each touched path, one delete per path.
                            ps.setInt(1,m_snapshotId);
                            ps.setString(2,file);
                            ps.setString(3, JSP);
                            ps.execute();
                      }
                  }
            }
        }
        catch (SQLException e1) {
            throw e1;
        }
        finally {
            try {
                if (ps != null)
                   ps.close();
            } catch (Exception ex) {}
        }

    }

    /**
      * Retrieve the Current View Snapshot ID
      *
      * @return int Snapshot ID 
      */
    private static int getSnapshotId() throws SQLException {
        LogFile lLF = m_cpContext.getLogFile();
        // -9999 is returned only when there is no connection. A failing call throws instead of
        // returning.
        int snapshotId = -9999;

        String query = "begin AD_PATCH_IMPACT_API.get_global_snapshot_id(:1); end;";

        if (m_conn != null) {
             OracleCallableStatement stmt = null;
             try {
                stmt = (OracleCallableStatement) m_conn.prepareCall(query);
                // The snapshot ID comes back through the single output bind of the procedure call
                // and is read after execute.
                stmt.registerOutParameter(1, OracleTypes.INTEGER);
                stmt.execute();
                snapshotId = stmt.getInt(1);
                lLF.writeln( formatLogMessage("Snapshot ID: " + snapshotId), LogFile.STATEMENT);
                m_snapshotIdValid = true;
             } catch (SQLException e1) {
                throw e1;
             } finally {
                try {
                    if (stmt != null)
                        stmt.close();
                } catch (Exception ex) {}
             }
        }

        return snapshotId;
    }

    /**
      * Retrieve the request ID of the Patch Advisor request
      * within the current request set
      *
      * @return int Request ID 
      */
    private static int getRequestId() throws SQLException {
        LogFile lLF = m_cpContext.getLogFile();
        // The value stays -9999 when the query finds no matching row.
        int lRequestId = -9999;


        // Selects requests in the same priority request group as the current one, taken from
        // fnd_global.conc_priority_request, that run one of the listed programs of the AD
        // application. Only the first row read is used.
        String query = " select fcr.request_id " +
                       " from fnd_application fa, fnd_concurrent_requests fcr, fnd_concurrent_programs fcp  " + 
                       " where fcr.priority_request_id = fnd_global.conc_priority_request " + 
                       " and fcr.program_application_id = fcp.application_id " + 
                       " and fcp.application_id = fa.application_id " + 
                       " and fcr.concurrent_program_id = fcp.concurrent_program_id " + 
                       " and fa.application_short_name = 'AD' " + 
                       " and fcp.concurrent_program_name IN ('PATCHANALYSIS', 'PAANALYSIS', 'PADOWNLOADPATCHES', 'PAANALYZEPATCHES', 'PARECOMMENDPATCHES')";
        if (m_conn != null) {
             Statement stmt = null;
             try {
                stmt = m_conn.createStatement();
                // The result set is closed together with the statement in the finally block, as
                // JDBC requires.
                ResultSet lRs = stmt.executeQuery(query);
                if (lRs.next()) lRequestId = lRs.getInt(1);
                lLF.writeln( formatLogMessage("Request ID: " + lRequestId), LogFile.STATEMENT);
             } catch (SQLException e1) {
                throw e1;
             } finally {
                try {
                    if (stmt != null)
                        stmt.close();
                } catch (Exception ex) {}
             }
        }

        return lRequestId;
    }

    /**
      * Clean the table FND_IMP_DEPRELATIONS of all existing rows corresponding to the snapshot_id
      */
    private static void cleanTable() throws SQLException {
        // Removes every JSP_INCLUDE row of the snapshot. It runs only when no build time is
        // stored, so the full rebuild starts from an empty set of rows.
        String query = "delete from FND_IMP_DEPRELATIONS where SNAPSHOT_ID=:1 and DEPENDENCY_TYPE=:2";
        PreparedStatement ps = null;

        try {
            if (m_conn != null) {
                  ps = m_conn.prepareStatement(query);
                  if (ps != null) {
                      ps.setInt(1,m_snapshotId);
                      ps.setString(2,DEPENDENCY_TYPE);
                      ps.execute();
                  }
            }
        }
        catch (SQLException e1) {
            throw e1;
        }
        finally {
            try {
                if (ps != null)
                   ps.close();
            } catch (Exception ex) {}
        }
    }

    /**
      * Insert the discovered JSP dependency tree into table FND_IMP_DEPRELATIONS 
      */
    private static void insertDepTree() throws SQLException {
        // Writes one relation for each includer found in each inclJsps entry. commitPS runs once
        // after all rows are written, and cleanPS closes the shared statement even when an insert
        // fails.
        String depFile = null;
        // extract the values and insert
        try {
            // preparePS must run before any writeToDB call. Without a connection it leaves m_stmt
            // null, and the loop then writes nothing.
            preparePS();
            Enumeration e = inclJsps.keys(); 

            while (e.hasMoreElements()) {
                depFile = (String) e.nextElement();
                // extract each file and insert
                String filesList = (String) inclJsps.get(depFile);
                String[] files = getFiles(filesList);
                extractDirAndWriteToDB(depFile, files);
            }
            // Commits all work still pending on the shared connection, not only the inserts made
            // in this loop.
            commitPS();
        }
        catch (SQLException e1) {
            throw e1;
        }
        finally {
            try {
                // Errors while closing are ignored so they cannot replace an exception thrown in
                // the try block.
                cleanPS();
            } catch (SQLException ex) {}
        }
    }

    /**
      * Extract the directory & filename of the JSPS files to be inserted into the FND_IMP_DEPRELATIONS table
      */
    private static void extractDirAndWriteToDB(String depFile, String[] files) throws SQLException {
        // Example: depFile html/common/hdr.jsp with files [html/sub/page.jsp] gives one call. Its
        // child is hdr.jsp in html/common, and its parent is page.jsp in html/sub.
        String depFileDir = getDirectory(depFile);
        String depFilename = getName(depFile);
        String fileDir = null;
        String filename = null;

        for (int i = 0; i < files.length; i++) {
            fileDir = getDirectory(files[i]);
            filename = getName(files[i]);
            writeToDB(depFile, depFileDir, depFilename, files[i], fileDir, filename);
        }

    }

    /**
      * Retrieve the directory path from the given filename
      *
      * @param file the input filename 
      * @returns the directory path from the filename 
      */
    private static String getDirectory(String file) {
        // Splits at the last forward slash. html/sub/page.jsp gives html/sub, and a name with no
        // slash gives the empty string.
        int index = file.lastIndexOf("/");
        if (index != -1)
            return file.substring(0, index);
        else
            return "";
    }

    /**
      * Retrieve the filename from the given file location
      *
      * @param file the input filename 
      * @returns the name from the complete filename path
      */
    private static String getName(String file) {
        // html/sub/page.jsp gives page.jsp; when there is no slash the whole string is returned.
        int index = file.lastIndexOf("/");
        if (index != -1)
           return file.substring(index+1);
        else 
           return file;
    }

    /**
      * Write the entries to the table FND_IMP_DEPRELATIONS 
      */
    private static void writeToDB(String childFile, String childFileDir, String childFilename, String parentFile, String parentFileDir, String parentFilename) throws SQLException {

        // Binds input positions 3 to 42 of the call from preparePS: snapshot and dependency type
        // first, then the parent (the including file) at 5 to 23 and the child (the included file)
        // at 24 to 42. Each side follows the same pattern: path, JSP, the literal none, directory,
        // file name, JSP again, a null, two zeros and ten nulls.
        if (m_stmt != null) {
            m_stmt.setInt(3,m_snapshotId);
            m_stmt.setString(4,DEPENDENCY_TYPE);
            m_stmt.setString(5,parentFile);
            m_stmt.setString(6,JSP);
            m_stmt.setString(7,"none");
            m_stmt.setString(8,parentFileDir);
            m_stmt.setString(9,parentFilename);
            m_stmt.setString(10,JSP);
            m_stmt.setString(11,null);
            m_stmt.setInt(12,0);
            m_stmt.setInt(13,0);
            m_stmt.setString(14,null);
            m_stmt.setString(15,null);
            m_stmt.setString(16,null);
            m_stmt.setString(17,null);
            m_stmt.setString(18,null);
            m_stmt.setString(19,null);
            m_stmt.setString(20,null);
            m_stmt.setString(21,null);
            m_stmt.setString(22,null);
            m_stmt.setString(23,null);
            m_stmt.setString(24,childFile);
            m_stmt.setString(25,JSP);
            m_stmt.setString(26,"none");
            m_stmt.setString(27,childFileDir);
            m_stmt.setString(28,childFilename);
            m_stmt.setString(29, JSP);
            m_stmt.setString(30,null);
            m_stmt.setInt(31,0);
            m_stmt.setInt(32,0);
            m_stmt.setString(33,null);
            m_stmt.setString(34,null);
            m_stmt.setString(35,null);
            m_stmt.setString(36,null);
            m_stmt.setString(37,null);
            m_stmt.setString(38,null);
            m_stmt.setString(39,null);
            m_stmt.setString(40,null);
            m_stmt.setString(41,null);
            m_stmt.setString(42,null);
            // Each execute inserts one relation. Output binds 1, 2 and 43 to 46 keep their
            // registration from preparePS and are not read back here.
            m_stmt.execute();
        }
    }

    /**
      * Prepare the callable statement
      */
    private static void preparePS() throws SQLException {

            if (m_conn != null) {

                // The anonymous block passes three literal arguments ahead of the 46 binds, so
                // bind :n corresponds to position n in every setXxx and registerOutParameter call
                // on m_stmt.
                String query = " DECLARE " +
                               " BEGIN " + 
                               " FND_IMP_DEPENDENCY_PKG.INSERT_DEP_RELATION( " +
                               "    1.0, " + 
                               "    FND_API.G_TRUE, " + 
                               "     FND_API.G_FALSE, " +
                               "                                     :1, " + 
                               "                                     :2, " + 
                               "                                     :3, " + 
                               "                                     :4, " + 
                               "                                     :5, " + 
                               "                                     :6, " + 
                               "                                     :7, " + 
                               "                                     :8, " + 
                               "                                     :9, " + 
                               "                                     :10, " + 
                               "                                     :11, " + 
                               "                                     :12, " + 
                               "                                     :13, " + 
                               "                                     :14, " + 
                               "                                     :15, " + 
                               "                                     :16, " + 
                               "                                     :17, " + 
                               "                                     :18, " + 
                               "                                     :19, " + 
                               "                                     :20, " + 
                               "                                     :21, " + 
                               "                                     :22, " + 
                               "                                     :23, " + 
                               "                                     :24, " + 
                               "                                     :25, " + 
                               "                                     :26, " + 
                               "                                     :27, " + 
                               "                                     :28, " + 
                               "                                     :29, " + 
                               "                                     :30, " + 
                               "                                     :31, " + 
                               "                                     :32, " + 
                               "                                     :33, " + 
                               "                                     :34, " + 
                               "                                     :35, " + 
                               "                                     :36, " + 
                               "                                     :37, " + 
                               "                                     :38, " + 
                               "                                     :39, " + 
                               "                                     :40, " + 
                               "                                     :41, " + 
                               "                                     :42, " + 
                               "                                     :43, " + 
                               "                                     :44, " + 
                               "                                     :45, " + 
                               "                                     :46 ); " +
                               " end;";

                m_stmt = m_conn.prepareCall(query);

                ((OracleCallableStatement)m_stmt).setExecuteBatch(100);

                // Binds 1, 2, 43 and 45 return numbers, while 44 and 46 return text of up to 512
                // and 4000 characters. Registering them once lets writeToDB rebind only the inputs
                // for each row.
                m_stmt.registerOutParameter(1, OracleTypes.NUMBER);
                m_stmt.registerOutParameter(2, OracleTypes.NUMBER);
                m_stmt.registerOutParameter(43, OracleTypes.NUMBER);
                
                ((OracleCallableStatement)m_stmt).registerOutParameter(44, OracleTypes.VARCHAR, 0, 512);
                m_stmt.registerOutParameter(45, OracleTypes.NUMBER);
                ((OracleCallableStatement)m_stmt).registerOutParameter(46, OracleTypes.VARCHAR, 0, 4000);
            }
    }

    /**
      * Commit the values to the database
      */
    private static void commitPS() throws SQLException {
        // Commits everything pending on the shared connection, including the deletes issued
        // earlier in writeDepToDB.
        if (m_conn != null)
           m_conn.commit();
    }

    /**
      * Cleanup the callable statement
      */
    private static void cleanPS() throws SQLException {
        if (m_stmt != null) {
            m_stmt.close();
        }
    }

    /**
     * Fills in application short names after a full rebuild using three updates whose order
     * matters. JSP objects first take the name from the file and snapshot-file tables, matched on
     * file name and subdirectory, and relation rows then copy the parent's and the child's name
     * from those objects.
     */
    private static void insertAllFileApps() throws SQLException {
        PreparedStatement ps = null;
        PreparedStatement ps1 = null;
        PreparedStatement ps2 = null;

        try {
            if (m_conn != null) {
        // rownum < 2 limits the scalar subquery to at most one row. When nothing matches, the
        // subquery yields null and the column is set to null.
        String query = "update FND_IMP_DEPOBJECTS s set APP_SHORT_NAME = " +
                       "(select a.APP_SHORT_NAME from ad_files a, ad_snapshot_files f " +
                       "where a.FILENAME = s.FILENAME  " +
                       "and a.SUBDIR = s.FILE_DIRECTORY " +
                       "and a.file_id = f.file_id " +
                       "and f.snapshot_id = s.snapshot_id " +
                       "and rownum < 2) where SNAPSHOT_ID=:1 and OBJECT_TYPE=:2";

        String query1 = "update FND_IMP_DEPRELATIONS s set s.PARENT_APP_SHORT_NAME = " +
                        "(select o.APP_SHORT_NAME from FND_IMP_DEPOBJECTS o where " +
                        "o.OBJECT_ID = s.PARENT_OBJECT_ID) " +
                        "where s.SNAPSHOT_ID=:1 and s.DEPENDENCY_TYPE=:2";

        String query2 = "update FND_IMP_DEPRELATIONS s set s.CHILD_APP_SHORT_NAME = " +
                        "(select o.APP_SHORT_NAME from FND_IMP_DEPOBJECTS o where " +
                        "o.OBJECT_ID = s.CHILD_OBJECT_ID) " +
                        "where s.SNAPSHOT_ID=:1 and s.DEPENDENCY_TYPE=:2";
                  
                  ps = m_conn.prepareStatement(query);
                  ps1 = m_conn.prepareStatement(query1);
                  ps2 = m_conn.prepareStatement(query2);

                  // The object update runs before the two relation updates because those read
                  // APP_SHORT_NAME from the objects it has just set.
                  if (ps != null) {
                      ps.setInt(1,m_snapshotId);
                      ps.setString(2,JSP);
                      ps.execute();
                  }

                  if (ps1 != null) {
                      ps1.setInt(1,m_snapshotId);
                      ps1.setString(2,DEPENDENCY_TYPE);
                      ps1.execute();
                  }

                  if (ps2 != null) {
                      ps2.setInt(1,m_snapshotId);
                      ps2.setString(2,DEPENDENCY_TYPE);
                      ps2.execute();
                  }

            }
        }
        catch (SQLException e1) {
            throw e1;
        }
        finally {
            try {
                if (ps != null)
                   ps.close();
            } catch (Exception ex) {}
            try {
                if (ps1 != null)
                   ps1.close();
            } catch (Exception ex) {}
            try {
                if (ps2 != null)
                   ps2.close();
            } catch (Exception ex) {}
        }
        
    }
    /**
     * Runs the same three updates as insertAllFileApps, limited to rows that still hold 'none',
     * the same literal writeToDB binds at positions 7 and 26. Objects already named in earlier
     * runs keep their names.
     */
    private static void insertTouchedFileApps() throws SQLException {
        LogFile lLF = m_cpContext.getLogFile();
        PreparedStatement ps = null;
        PreparedStatement ps1 = null;
        PreparedStatement ps2 = null;
        Hashtable ht = getTouchedFiles();

        try {
            if (m_conn != null) {
        String query = "update FND_IMP_DEPOBJECTS s set APP_SHORT_NAME = " +
                       "(select a.APP_SHORT_NAME from ad_files a, ad_snapshot_files f " +
                       "where a.FILENAME = s.FILENAME  " +
                       "and a.SUBDIR = s.FILE_DIRECTORY " +
                       "and a.file_id = f.file_id " +
                       "and f.snapshot_id = s.snapshot_id " +
                       "and rownum < 2) where SNAPSHOT_ID=:1 and OBJECT_TYPE=:2 and APP_SHORT_NAME = 'none'";

        // A relation row qualifies when either side still holds 'none', and then both its parent
        // and child names are copied again from the objects.
        String query1 = "update FND_IMP_DEPRELATIONS s set s.PARENT_APP_SHORT_NAME = " +
                        "(select o.APP_SHORT_NAME from FND_IMP_DEPOBJECTS o where " +
                        "o.OBJECT_ID = s.PARENT_OBJECT_ID) " +
                        "where s.SNAPSHOT_ID=:1 and s.DEPENDENCY_TYPE=:2 " +
                        "and (s.PARENT_APP_SHORT_NAME = 'none' or s.CHILD_APP_SHORT_NAME = 'none')";

        String query2 = "update FND_IMP_DEPRELATIONS s set s.CHILD_APP_SHORT_NAME = " +
                        "(select o.APP_SHORT_NAME from FND_IMP_DEPOBJECTS o where " +
                        "o.OBJECT_ID = s.CHILD_OBJECT_ID) " +
                        "where s.SNAPSHOT_ID=:1 and s.DEPENDENCY_TYPE=:2 " +
                        "and (s.PARENT_APP_SHORT_NAME = 'none' or s.CHILD_APP_SHORT_NAME = 'none')";
                  
                  ps = m_conn.prepareStatement(query);
                  ps1 = m_conn.prepareStatement(query1);
                  ps2 = m_conn.prepareStatement(query2);

                  if (ps != null) {
                      ps.setInt(1,m_snapshotId);
                      ps.setString(2,JSP);
                      ps.execute();
                  }

                  if (ps1 != null) {
                      ps1.setInt(1,m_snapshotId);
                      ps1.setString(2,DEPENDENCY_TYPE);
                      ps1.execute();
                  }

                  if (ps2 != null) {
                      ps2.setInt(1,m_snapshotId);
                      ps2.setString(2,DEPENDENCY_TYPE);
                      ps2.execute();
                  }
            }
        }
        catch (SQLException e1) {
            throw e1;
        }
        finally {
            try {
                if (ps != null)
                   ps.close();
            } catch (Exception ex) {}
            try {
                if (ps1 != null)
                   ps1.close();
            } catch (Exception ex) {}
            try {
                if (ps2 != null)
                   ps2.close();
            } catch (Exception ex) {}
        }
    }
    /**
      * Store the current timestamp as the tree last modified time
      */
    private static void setTreeLastModifiedTime(long currentTime) {

        // Updates the existing row when a build time was read at the start, and inserts a new row
        // otherwise. The millisecond value is stored as its decimal string and parsed back with
        // Long.parseLong.
        if (m_treeExists)
           updateTreeLastModifiedTime(currentTime);
        else
           insertTreeLastModifiedTime(currentTime);
         
    }

    /**
      * Update the last modified time of the tree 
      */
    private static void updateTreeLastModifiedTime(long currentTime) {
        // Failures are logged and swallowed, so they do not change the completion status. After a
        // failed update the row keeps the older time, and the next run reparses every file changed
        // since then.
        LogFile lLF = m_cpContext.getLogFile();
        String query ="update FND_IMP_DEPMODIFIEDTIME set "+
                      "LAST_MODIFIED_TIME = :1 "+
                      "where SNAPSHOT_ID = :2 and DEPENDENCY_TYPE = :3";

        PreparedStatement lStmt = null;
        try {
           if (m_conn != null) {
              lStmt = m_conn.prepareStatement(query);
              lStmt.setString(1,Long.toString(currentTime));
              lStmt.setInt(2,m_snapshotId);
              lStmt.setString(3,DEPENDENCY_TYPE);
              lStmt.execute();
              lLF.writeln( formatLogMessage ("Current JSP Dependency Tree built: " + new Date(currentTime).toString() + "[" + currentTime + "]"), LogFile.STATEMENT);
           }
           else
               lLF.writeln( formatLogMessage ("Cannot write JSP Dependency Tree last built time."), LogFile.STATEMENT);
        } catch (SQLException sqle) {
            lLF.writeln( formatLogMessage ("Exception caught: "+ getStackTrace(sqle)), LogFile.EXCEPTION);
            lLF.writeln( formatLogMessage ("Cannot write JSP Dependency Tree last built time."), LogFile.STATEMENT);
        } finally {
            try {
                if (lStmt != null)
                   lStmt.close();
            } catch (Exception ex) {}
        }
    }

    /**
      * Insert the last modified time of the tree 
      */
    private static void insertTreeLastModifiedTime(long currentTime) {
        // Stores the snapshot, the dependency type and the time, with the audit columns filled in
        // SQL from FND_GLOBAL and SYSDATE. A failure is only logged, so no row exists and the next
        // run does a full rebuild.
        LogFile lLF = m_cpContext.getLogFile();
        String query ="insert into FND_IMP_DEPMODIFIEDTIME " +
                      "(SNAPSHOT_ID, DEPENDENCY_TYPE, LAST_MODIFIED_TIME, "+
                      "OBJECT_VERSION_NUMBER, CREATED_BY, CREATION_DATE, "+
                      "LAST_UPDATED_BY, LAST_UPDATE_DATE, LAST_UPDATE_LOGIN) "+
                      "values (:1,:2,:3, 1, "+
                      "FND_GLOBAL.USER_ID, SYSDATE, FND_GLOBAL.USER_ID, "+
                      "SYSDATE, FND_GLOBAL.CONC_LOGIN_ID)";

        PreparedStatement lStmt = null;
        try {
           if (m_conn != null) {
              lStmt = m_conn.prepareStatement(query);
              lStmt.setInt(1,m_snapshotId);
              lStmt.setString(2,DEPENDENCY_TYPE);
              lStmt.setString(3,Long.toString(currentTime));
              lStmt.execute();
              lLF.writeln( formatLogMessage ("Current JSP Dependency Tree built: " + new Date(currentTime).toString() + ":" + currentTime), LogFile.STATEMENT);
           }
           else
               lLF.writeln( formatLogMessage ("Cannot write JSP Dependency Tree last built time."), LogFile.STATEMENT);
        } catch (SQLException sqle) {
            lLF.writeln( formatLogMessage ("Exception caught: "+ getStackTrace(sqle)), LogFile.EXCEPTION);
            lLF.writeln( formatLogMessage ("Cannot write JSP Dependency Tree last built time."), LogFile.STATEMENT);
        } finally {
            try {
                if (lStmt != null)
                   lStmt.close();
            } catch (Exception ex) {}
        }
    }

    /**
      * Retrieve the last modified time of the tree 
      *
      * @return boolean whether an entry exists
      */
    private static boolean getTreeLastModifiedTime() {
        // Reads the stored time for the snapshot, and when several rows match the last one read
        // wins. A missing row, an SQL error or text that does not parse all return false and leave
        // m_treeLastModifiedTime unchanged.
        LogFile lLF = m_cpContext.getLogFile();
        String strTime = null;
        ResultSet lRs = null;
        boolean treeExists = false;
        String query ="select LAST_MODIFIED_TIME from FND_IMP_DEPMODIFIEDTIME where "+
                      "SNAPSHOT_ID = :1 and DEPENDENCY_TYPE = :2";
        PreparedStatement lStmt = null;
        try {
           if (m_conn != null) {
                lStmt = m_conn.prepareStatement(query);
                lStmt.setInt(1,m_snapshotId);
                lStmt.setString(2,DEPENDENCY_TYPE);
                lRs = lStmt.executeQuery();
                while (lRs.next()) {
                   strTime = lRs.getString(1);
                }
           }
           if (strTime != null) {
              // Setting the field here moves the cutoff readFiles uses, so only files modified
              // after this time are parsed.
              m_treeLastModifiedTime = Long.parseLong(strTime);
              treeExists = true;
              lLF.writeln( formatLogMessage ("JSP Dependency Tree last built: "+ new Date(m_treeLastModifiedTime).toString() + "[" + m_treeLastModifiedTime + "]"), LogFile.STATEMENT);
           }
           else
               lLF.writeln( formatLogMessage ("Cannot get JSP Dependency Tree last built time."), LogFile.STATEMENT);
        } catch (SQLException sqle) {
            lLF.writeln( formatLogMessage ("Exception caught: "+ getStackTrace(sqle)), LogFile.EXCEPTION);
            lLF.writeln( formatLogMessage ("Cannot get JSP Dependency Tree last built time."), LogFile.STATEMENT);
        } catch (NumberFormatException nfe) {
            lLF.writeln( formatLogMessage ("Exception caught: "+ getStackTrace(nfe)), LogFile.EXCEPTION);
            lLF.writeln( formatLogMessage ("Cannot get JSP Dependency Tree last built time."), LogFile.STATEMENT);
        } finally {
            try {
                if (lStmt != null)
                   lStmt.close();
            } catch (Exception ex) {}
        }
        return treeExists;
    }

    private static int addDependentFiles(JSPFile jsp, boolean JspNotJava) {
        String list = (String) inclJsps.get(jsp.jspfile.name);
        if (list == null) {
           return 0;
        }
        String[] files = getFiles(list);
        JSPFile jspf = null;
        int added = 0;
        for (int i = 0; i < files.length; i++) {
            jspf = (JSPFile) allJSPs.get(files[i]);
            if (JspNotJava) {
                if (!jspf.jspfile.compile)
                    added++;
                jspf.jspfile.compile = true;
            } else {
                if (!jspf.javafile.compile)
                    added++;
                jspf.javafile.compile = true;
            }
        }
        return added;
    }

    /**
     * Commas and spaces both act as separators, so "html/a.jsp, html/b.jsp" gives two entries and
     * an empty string gives an empty array.
     */
    private static String[] getFiles(String delimitedFiles) {
        StringTokenizer strtok = new StringTokenizer(delimitedFiles, ", ");
        int count = strtok.countTokens();
        String [] files = new String[count];
        for ( int i = 0; i < count; i++) {
            files[i] = strtok.nextToken();
        }
        return files;
    }

    /**
     * Lists the root directory and hands it to readFiles. runProgram always passes true, so every
     * new or changed JSP is parsed.
     */
    private static int findJSPs(String dir, boolean createInclFile) {
        File jspdir = new File(dir);
        String[] jsps = jspdir.list();
        allJSPs = new Hashtable(jsps.length);
        int count = readFiles(dir, jsps, createInclFile);
        return allJSPs.size();

    }

    /**
     * Recursively walks one directory, counting the .jsp files modified after the stored build
     * time and parsing each of them when parseFile is true. Subdirectories are always descended,
     * whatever their own time. Entries that are neither a file nor a directory are logged as
     * errors.
     */
    private static int readFiles(String dir, String[] jsps, boolean parseFile) {
        // A directory whose listing failed, or whose listing is null, contributes 0 and stops the
        // recursion at that point.
        if (jsps == null)
           return 0;

        int count = 0;
        String fdir = null;
        LogFile lLF = m_cpContext.getLogFile();
        lLF.writeln( formatLogMessage("Found " + jsps.length + " files, in " + dir), LogFile.STATEMENT);
        for (int i = 0; i < jsps.length; i++) {
            File f = new File (dir + File.separator + jsps[i]);
            if (f.isFile()) {
               // consider this file only if its last modified time is greater than the tree's last modified date
               if ((f.lastModified() > m_treeLastModifiedTime)) {
                   if ((jsps[i].endsWith(".jsp"))) {
                      count ++;
                      m_newJSPCount++;
                      // extract the includes of this JSP
                      if (parseFile)
                         bufferedRead(f);
                   }
               }
            } else if (f.isDirectory()) {
                String[] morejsps = f.list();
                if (morejsps != null) {
                   // The child path is built from the parent string and the entry name without
                   // canonicalizing; aruRelDir canonicalizes it later.
                   fdir = dir + File.separator + f.getName();
                   count += readFiles(fdir, morejsps, parseFile);
                }
            } else {
                lLF.writeln( formatLogMessage("Unknown/Invalid: " + jsps[i] + ", file: " + f.getAbsolutePath()), LogFile.ERROR);
            }
        }
        return count;
    }

    /**
     * Registers the file in parsedJsps before anything else, so even an empty or unreadable file
     * counts as touched and loses its old relations. It then scans the file line by line.
     */
    private static void bufferedRead(File f)
    {
        LogFile lLF = m_cpContext.getLogFile();
        BufferedReader file = null;
        StringBuffer buf = null;
        int fsize = 0;
        char[] cbuf = null;

        try {
            String relName = aruRelDir(f) + File.separator + f.getName();
            parsedJsps.put(relName, relName);
            fsize = (int)f.length();
            // A zero-length file is logged and skipped, because a BufferedReader with a buffer
            // size of 0 would throw IllegalArgumentException.
            if (fsize <= 0 || !f.exists()) {
                lLF.writeln( formatLogMessage("Invalid file: " + f.getName()), LogFile.ERROR);
                return;
            }
            // The file length is used as the reader's buffer size, so the file is buffered in one
            // piece.
            file = new BufferedReader(new FileReader(f), fsize);
        } catch (Exception e) {
              lLF.writeln( formatLogMessage ("Exception caught: "+ getStackTrace(e)), LogFile.EXCEPTION);
              return;
        }

        try {
            String line = null;
            while ((line = file.readLine()) != null) {
                // A quick filter sends a line to findJSPIncludes only when it holds both "include"
                // and ".jsp" past position 0. A directive passes because it starts with <%@, which
                // puts "include" beyond index 0.
                if ((line.indexOf("include") > 0) && line.indexOf(".jsp") > 0) {
                    findJSPIncludes(f, line);
                }
            }
        } catch (IOException ioe) {
            lLF.writeln( formatLogMessage ("Exception caught: "+ getStackTrace(ioe)), LogFile.EXCEPTION);
        } finally {
            try {
                file.close();
            } catch (IOException ioe) {
                lLF.writeln( formatLogMessage ("Exception caught: "+ getStackTrace(ioe)), LogFile.EXCEPTION);
            }
        }
    }

    /**
     * Extracts the first include directive on a line and records the calling file as an includer
     * of the included file.
     */
    private static void findJSPIncludes(File f, String line) {
            LogFile lLF = m_cpContext.getLogFile();
            int index = 0;
            String filename = null;
            try {
                // Relative path of the including file, for example html/sub/page.jsp when OA_HTML
                // is /app/html.
                filename = aruRelDir(f) + File.separator + f.getName();
            } catch (IOException ioe) {
              lLF.writeln( formatLogMessage ("Exception caught: "+ getStackTrace(ioe)), LogFile.EXCEPTION);
              return;
            }
                    // e.g. <%@include file="addCDs.jsp"%>

                    if ((index = line.indexOf("<%@",index)) >= 0 && (index = line.indexOf("file",index)) >= 0) {

                        int idx = index;
                        String jspIncl = null;
                        // For file="hdr.jsp", idx first lands on the opening quote. The first
                        // ++idx sets the start just after it, and the second starts the search for
                        // the closing quote one character later, so the name runs up to the next
                        // quote. Double quotes are tried before single quotes.
                        if ((idx = line.indexOf('"', index)) > 0) {
                           jspIncl = line.substring(++idx, line.indexOf('"', ++idx));
                        }
                        else if ((idx = line.indexOf('\'', index)) > 0) {
                           jspIncl = line.substring(++idx, line.indexOf('\'', ++idx));
                        }
                        // A directive with no quoted name adds nothing.
                        if (jspIncl == null)
                           return;
                        // absolute includes resolve against OA_HTML, others against the including file's directory
                        if (jspIncl.startsWith(File.separator))
                           jspIncl = OA_HTML + File.separator + jspIncl;
                        else
                           jspIncl = f.getParent() + File.separator + jspIncl;
                        // Example: in /app/html/sub/page.jsp, file="../common/hdr.jsp" becomes
                        // /app/html/sub/../common/hdr.jsp. aruRelDir then canonicalizes its
                        // parent, which gives html/common/hdr.jsp.
                        File jf = new File(jspIncl);
                        try {
                            jspIncl = aruRelDir(jf) + File.separator + jf.getName();
                        } catch (Exception e) {
                            lLF.writeln( formatLogMessage ("Exception caught: "+ getStackTrace(e)), LogFile.EXCEPTION);
                            return;
                        }
                        // The includer is appended only when its path is not already found in the
                        // list string, so a page that includes the same file twice is recorded
                        // once. A list with two includers looks like "html/sub/page.jsp,
                        // html/x.jsp".
                        if (inclJsps.containsKey(jspIncl)) {
                                String dep = (String) inclJsps.get(jspIncl);
                                if (dep.indexOf(filename) == -1) {
                                   dep += ", " + filename;
                                   inclJsps.put(jspIncl, dep);
                                }
                        }
                        else {
                             // The first includer of a file starts its list.
                             inclJsps.put(jspIncl, filename);
                        }
                     }
    }

    /**
     * Returns the canonical parent directory with the OA_HTML prefix cut off so that the last path
     * element of OA_HTML remains. For OA_HTML /app/html and a file in /app/html/sub, the cut is at
     * 9 - 4 = 5, which gives html/sub.
     */
    private static String aruRelDir(File f) throws IOException {
        String dir = f.getParent();
        File ff = new File(dir);
        dir = ff.getCanonicalPath();
	    return dir.substring(OA_HTML.length() - "html".length());
    }

    /**
     * Prefixes the message with the current Date's toString in brackets followed by a space; every
     * log line in this class goes through it.
     */
    private static String formatLogMessage (String str){
        
        StringBuffer sBuff = new StringBuffer();

        sBuff.append("[");
        sBuff.append(new java.util.Date());
        sBuff.append("]");
        sBuff.append(" ");
        sBuff.append(str);

        return sBuff.toString();
	}

    /**
      * Return the stack trace from an exception
      *
      * @param e the exception
      */    
    private static String getStackTrace(Exception e) {
        
        // For a null exception the concatenation gives the string "null".
        if ( e == null)
        return "" + e;
    
        // The printed trace, including any causes, is captured into a string so it can go into
        // both the log and the completion text.
        StringWriter sr= new StringWriter();
        PrintWriter pr = null;
    
        try { 
         pr = new PrintWriter(sr);
         e.printStackTrace(pr);
      }catch (Exception e1) {}
      finally {
          try {
              pr.close();
          } catch (Exception e2) {}
      }
    
        return sr.toString();

    }

} // class ends
