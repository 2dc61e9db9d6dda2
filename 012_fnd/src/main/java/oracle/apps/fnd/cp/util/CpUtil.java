/*
 * Host-name, temporary-file and PL/SQL helpers for concurrent-processing code. Two methods resolve
 * the local host name: one lower-cased from the operating system, and one matched against the
 * FND_NODES table. createTempFile picks a directory and an unused random eight-digit name, then
 * creates the empty file. logTempFile records a file's use through a PL/SQL call on a CpContext
 * connection, and retrievePLSQLError reads FND_MESSAGE text on the caller's connection. The
 * instance methods keep no state.
 */
package oracle.apps.fnd.cp.util;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.net.InetAddress;
import java.net.UnknownHostException;
import java.sql.CallableStatement;
import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Types;
import java.util.Random;

import oracle.apps.fnd.common.ErrorStack;
import oracle.apps.fnd.cp.request.CpContext;
import oracle.apps.fnd.cp.request.LogFile;
import oracle.jdbc.OracleCallableStatement;
import oracle.jdbc.OraclePreparedStatement;

public class CpUtil
{

        public static final String RCS_ID = "$Header: CpUtil.java 120.1 2005/06/08 21:33:21 devuser ship $";

        //----------------------------------------------------------------------------------
        // Gets the local hostname on the system.
        //----------------------------------------------------------------------------------

        public String getLocalNode()
                throws UnknownHostException
        {
                String retVal = "";

                // Unlike getCanonicalLocalNode, a failed host lookup is thrown to the caller here.
                retVal = InetAddress.getLocalHost().getHostName();

                //If the hostname is not an empty string, make it all lower case and return the
                //resulting string.

                if (retVal != "") {
                        return (retVal.toLowerCase());
                }

                return retVal;
        }

        //----------------------------------------------------------------------------------
        // Gets the canonical local hostname on the system.
        //----------------------------------------------------------------------------------

        public String getCanonicalLocalNode(Connection conn)
                throws SQLException
        {

                String localNode;
                try {
                    // Upper-cased so it matches the UPPER(...) in the query; this spelling is
                    // returned when no node row matches.
                    localNode = InetAddress.getLocalHost().getHostName().toUpperCase();
                }
                catch (UnknownHostException e) {
                    // A failed host lookup, or a null connection below, yields null instead of an
                    // exception; only SQL errors are thrown.
                    return null;
                }
                if (conn == null) {
                    return null;
                }

                OraclePreparedStatement stmt = null;
                ResultSet rs = null;
                try {
                    // Compares only the part before the first dot, ignoring case, among rows whose
                    // node_mode is null or 'O'; ROWNUM = 1 keeps one row. For example, local
                    // HOST1.DOMAIN matches a node_name of host1 or Host1.other, and that stored
                    // spelling is returned.
                    String sql =
                    "select node_name " +
                    "from fnd_nodes  " +
                    "where UPPER(SUBSTR(node_name,1,DECODE(INSTR(node_name,'.'), 0, LENGTH(node_name), " +
                                "INSTR(node_name,'.') -1 ))) =   " +
                    "UPPER(SUBSTR(:1,1,DECODE(INSTR(:2,'.'), 0, LENGTH(:3), INSTR(:4,'.') -1 )))   " +
                    "and NVL(node_mode, 'O') = 'O'  and ROWNUM = 1 ";

                    stmt = (OraclePreparedStatement)conn.prepareStatement(sql);
                    // Each positional placeholder needs its own bind, so the same host name is
                    // bound four times.
                    stmt.setString(1, localNode);
                    stmt.setString(2, localNode);
                    stmt.setString(3, localNode);
                    stmt.setString(4, localNode);
                    stmt.defineColumnType(1, Types.VARCHAR, 30);
                    rs = stmt.executeQuery();
                    // With no matching row, the upper-cased operating-system name is kept.
                    if (rs.next()) {
                        localNode = rs.getString(1);
                    }
                }
                finally {
                    if (stmt != null) {
                        stmt.close();
                    }
                    if (rs != null) {
                        rs.close();
                    }
                }
                return localNode;
        }

        //----------------------------------------------------------------------------------
        // Creates a unique empty temporary file.
        //----------------------------------------------------------------------------------

        public String createTempFile(String prefix, String suffix, String directory)
                throws IOException
        {
                String lprefix = null;  // filename prefix
                String lsuffix = null;  // filename suffix
                String lpath = null;    // target temp file directory
                // A null prefix or suffix defaults to OF or .tmp respectively.
                if (prefix == null)
                {
                        lprefix = "OF";
                }
                else
                {
                        lprefix = prefix;
                }

                if (suffix == null)
                {
                        lsuffix = ".tmp";
                }
                else
                {
                        lsuffix = suffix;
                }

                // An explicit directory takes precedence over APPLTMP and java.io.tmpdir. If it is
                // not an existing directory, lpath stays null and java.io.File resolves the name
                // against the current working directory.
                if (directory != null){
                    File locDir = new File(directory);
                    if (locDir.isDirectory()) {
                        lpath = locDir.getPath();
                    }
                }
                else if (System.getProperty("APPLTMP") != null) {
                   lpath = System.getProperty("APPLTMP");
                }
                else
                {
                   // use the JAVA tmp dir if none specified
                   lpath = System.getProperty("java.io.tmpdir");
                }
                // now that we've decided how to generate the path, create the temp file.

                Random ranGen = new Random();
                File tempFile;
                int unique;

                // Names are redrawn until one is not present on disk.
                do {
                    // Masking the sign bit gives a non-negative int, so the result lies in
                    // 10000000..99999999, always eight digits. For example, nextInt() = -5 masks
                    // to 2147483643; modulo 90000000 gives 77483643, and adding 10000000 gives
                    // 87483643, naming OF87483643.tmp.
                    unique = ((ranGen.nextInt() & 0x7fffffff) % 90000000) + 10000000;
                    tempFile = new File(lpath, lprefix + Integer.toString(unique) + lsuffix);
                }
                while (tempFile.exists());

                //Create a new empty file.
                new FileOutputStream(tempFile).close();

                // Returns the path of the new zero-length file; nothing here removes it.
                return tempFile.getPath();
        }

        //-------------------------------------------------------------------------------
        // Records the use of a temporary file through FND_CONC_PRIVATE_UTILS
        //-------------------------------------------------------------------------------

        public void logTempFile (String fileName, String node, CpContext ctx)
        {
            // The connection comes from the CpContext and is handed back in the finally block
            // whether or not the call succeeds.
            Connection lConn = ctx.getJDBCConnection();
            ErrorStack lES = ctx.getErrorStack();
            LogFile lLF = ctx.getLogFile();
            CallableStatement lStmt = null;

            try {
                lStmt =
                lConn.prepareCall ("begin FND_CONC_PRIVATE_UTILS.record_temp_file_use(:1,:2); end; ");
                lStmt.setString (1, fileName);
                lStmt.setString (2, node);
                lStmt.executeQuery ();
                lStmt.close();
                }
            catch (SQLException sex) {
                // A SQL failure is not thrown. It is pushed onto the context ErrorStack as
                // SQL_PLSQL_ERROR with code, text and routine, and that message is written to the
                // request log file at ERROR level.
                lES.addMessage ("FND", "SQL_PLSQL_ERROR");
                lES.addToken ("ERRNO", sex.getErrorCode());
                lES.addToken ("REASON", sex.toString());
                lES.addToken ("ROUTINE", "CpUtil.logTempFile");
                lLF.writeln (lES.nextMessage(), LogFile.ERROR);
                }
            finally {
                ctx.releaseJDBCConnection();
                if (lStmt != null) {
                    try {
                        lStmt.close();
                        }
                    catch (Exception e) {
                        }
                    }
                }
            return;
            }

            /**
             * Reads the next message queued in FND_MESSAGE on the given connection. The connection
             * stays with the caller, and SQL errors propagate after the statement is closed.
             */
            public static String retrievePLSQLError (Connection conn)
                throws SQLException {
                String sql =
                    "BEGIN :1 :=FND_MESSAGE.GET; END;";

                OracleCallableStatement stmt = null;
                try {
                    stmt =
                        (OracleCallableStatement)conn.prepareCall(sql);

                    // The out parameter is registered as VARCHAR with a maximum length of 2000
                    // characters.
                    stmt.registerOutParameter (1,
                                               Types.VARCHAR,
                                               0,
                                               2000);
                    stmt.execute();
                    return stmt.getString (1);
                }
                finally {
                    if (stmt != null) {
                        stmt.close();
                    }
                }

            }
}
