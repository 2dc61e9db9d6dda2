/*
 * Runs as a concurrent request that reports help documents and their targets for one application
 * and language, writing the query result as XML into the request's output file. runProgram stores
 * the request context's log, output, completion and detail objects in fields, and collects the
 * request parameters into a vector that getParam searches. The REPORT parameter chooses one of two
 * SQL queries. runXMLMode opens the output file, and publishReportFromSQL feeds the query and its
 * bind values to a DataProcessor. The request completes with status 0 on success; on any exception
 * it completes with status 2 and the exception text, and the exception is thrown again.
 */
package oracle.apps.fnd.help;

import com.sun.java.util.collections.Hashtable;
import com.sun.java.util.collections.Vector;

import java.io.FileOutputStream;
import java.io.OutputStream;
import java.sql.Connection;
import java.util.Enumeration;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.cp.request.CpContext;
import oracle.apps.fnd.cp.request.JavaConcurrentProgram;
import oracle.apps.fnd.cp.request.LogFile;
import oracle.apps.fnd.cp.request.OutFile;
import oracle.apps.fnd.cp.request.ReqCompletion;
import oracle.apps.fnd.cp.request.ReqDetails;
import oracle.apps.fnd.util.NameValueType;
import oracle.apps.fnd.util.ParameterList;
import oracle.apps.xdo.dataengine.DataProcessor;

public class HelpReportPublisher implements JavaConcurrentProgram {
    public static final String RCS_ID = "$Header: HelpReportPublisher.java 120.3 2006/09/04 17:04:02 devuser noship $";

    public static final boolean RCS_ID_RECORDED =
        VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.help");
    public static String CONCURRENT_PROGRAM_NAME = "FNDHLPRPT";
    /**
     * Parameter names are matched exactly by getParam, while the two report values below are
     * compared with REPORT ignoring case.
     */
    public static String APPLICATION = "APPLICATION";
    public static String LANGUAGE = "LANGUAGE";
    public static String REPORT = "REPORT";
    public static String TARGET_TO_FILE = "TARGET_TO_FILE";
    public static String FILE_TO_TARGET = "FILE_TO_TARGET";
    protected CpContext ctx;
    protected LogFile log;
    protected OutFile out;
    protected ReqCompletion reqc;
    protected ReqDetails reqd;
    /**
     * Holds the request's NameValueType entries in the order they were supplied; runProgram fills
     * it before any getParam call.
     */
    protected Vector params;
    protected int testnum;
    protected final int NUM_SUBREQUESTS = 3;


    public HelpReportPublisher() {
    }

    public void runProgram(CpContext pCpContext) {
        try {
            ctx = pCpContext;
            log = ctx.getLogFile();
            out = ctx.getOutFile();
            reqc = ctx.getReqCompletion();
            reqd = ctx.getReqDetails();
            // Must come before the getParam calls, because getParam searches this vector.
            params = makeParamVector(ctx.getParameterList());
            String application = getParam(APPLICATION);
            String lang = getParam(LANGUAGE);
            // getParam returns an empty string for a missing parameter, so this single blank check
            // covers both an absent and an empty APPLICATION; LANGUAGE gets no such check.
            if ((application == null) || (application.trim().equals(""))) {
                throw new NullPointerException("null " + APPLICATION);
            }
            String paramValue = getParam(REPORT);
            if ((paramValue == null) || (paramValue.trim().equals(""))) {
                throw new NullPointerException("null " + REPORT);
            }
            String sql = null;
            String reportName = null;
            // Both tests always run, but the two values differ, so at most one matches; for
            // example "target_to_file" selects TARGET_2_FILE and the report name "TARGET_2_FILE".
            if (paramValue.equalsIgnoreCase(TARGET_TO_FILE)) {
                sql = TARGET_2_FILE;
                reportName = "TARGET_2_FILE";
            }
            if (paramValue.equalsIgnoreCase(FILE_TO_TARGET)) {
                sql = FILE_2_TARGET;
                reportName = "FILE_2_TARGET";
            }
            if (sql == null) {
                throw new RuntimeException("Invalid " + REPORT + " " +
                                           paramValue);
            }
            // The array order of application, report name and language must match the indexes 0, 1
            // and 2 that runXMLMode reads.
            runXMLMode(sql,
                       new String[] {application, reportName, lang });
            reqc.setCompletion(0, "");
        } catch (Exception e) {
            // Status 2 is recorded before rethrowing, so the request shows the failure even if the
            // caller swallows the exception.
            reqc.setCompletion(2, e.toString());
            throw new RuntimeException(e);
        }
       
    }
    
    // Runs the query with the given bind values and writes the XML data to the request output file.
    public void runXMLMode(String sql, String[] param) throws Exception {

        Connection conn = ctx.getJDBCConnection();
        // Opens the request's output file for writing from the start; the finally block below
        // closes it even when data processing fails.
        FileOutputStream fos = new FileOutputStream(out.getFileName());
        Hashtable parameters = new Hashtable();
        // The keys match the bind names :appl_name, :mode1 and :lang in both queries; because
        // mode1 receives a report name such as "FILE_2_TARGET", the '1' <> :mode1 condition holds
        // for both reports.
        parameters.put("appl_name", param[0]);
        parameters.put("mode1", param[1]);
        parameters.put("lang", param[2]);
        try {
            publishReportFromSQL(fos, sql, parameters, conn);
        } finally {
            fos.close();
        }
    }

    private void publishReportFromSQL(OutputStream out, String sql,
                                      Hashtable sqlParams,
                                      Connection con) throws Exception {
        // A new DataProcessor is configured with connection, SQL, binds and output stream, and
        // processData then runs the query and writes its XML to the stream.
        DataProcessor dataProcessor = new DataProcessor();
        dataProcessor.setConnection(con);
        dataProcessor.setSql(sql);
        dataProcessor.setParameters(sqlParams);
        dataProcessor.setOutput(out);
        dataProcessor.processData();
    }

    /**
     * Drains the ParameterList by advancing it to the end, so the list yields no more elements
     * afterward.
     */
    protected Vector makeParamVector(ParameterList pList) {
        Vector v = new Vector();
        while (pList.hasMoreElements()) {
            v.addElement(pList.nextParameter());
        }
        return v;
    }

    /**
     * Scans the list linearly with a case-sensitive name match and returns the first match's
     * value, or an empty string when no entry has that name.
     */
    protected String getParam(String pName) {
        Enumeration e = params.elements();
        while (e.hasMoreElements()) {
            NameValueType aNVT = (NameValueType)e.nextElement();
            if (aNVT.getName().equals(pName)) {
                return aNVT.getValue();
            }
        }
        return "";
    }


    // SQL Queries for report

    private static String FILE_2_TARGET =
        "select doc.language, doc.application, doc.file_name, doc.title, tar.target_name" +
        " from fnd_help_documents doc, fnd_help_targets tar" +
        " where doc.application = :appl_name" +
        " and doc.file_id = tar.file_id" +
        " and doc.language = :lang" +
        " and  '1'<> :mode1" +
        " order by doc.language, doc.application, doc.file_name, doc.title, tar.target_name";

          
    /**
     * Joins each help document with its targets by file_id, filtered by application and language,
     * and orders by target name only.
     */
    private static String TARGET_2_FILE =
        "select tar.target_name , doc.file_name, doc.title , doc.application, doc.language" +
        " from fnd_help_documents doc, fnd_help_targets tar" +
        " where doc.application = :appl_name" +
        " and doc.file_id = tar.file_id " +
        " and doc.language = :lang " +
        " and  '1'<> :mode1 " +
        " order by tar.target_name";
}
