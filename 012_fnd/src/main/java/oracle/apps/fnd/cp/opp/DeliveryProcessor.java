package oracle.apps.fnd.cp.opp;

import java.io.File;
import java.sql.Connection;
import java.sql.SQLException;
import java.sql.Types;
import java.util.ArrayList;

import oracle.apps.fnd.common.AppsContext;
import oracle.apps.fnd.common.Message;
import oracle.apps.fnd.common.ProfileStore;
import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.cp.util.CPLog;
import oracle.apps.fnd.cp.util.RemoteFile;
import oracle.apps.fnd.cp.util.RemoteFileException;
import oracle.xdo.delivery.DeliveryRequest;
import oracle.jdbc.OraclePreparedStatement;
import oracle.jdbc.OracleResultSet;

/**
 * Abstract subclass of <code>BasePostProcessor</code> that handles the xdo functionality
 * Provides several helper methods
 * 
 * This <code>DeliveryProcessor</code> uses the profile value CONC_FORCE_LOCAL_OUTPUT_FILE_MODE
 * to allow the processing to happen on the App Tier whenever user wants to override the file pickup
 * to resolve NFS problems by setting to "Y"
 */
public abstract class DeliveryProcessor extends BasePostProcessor {
    
    /**
     * Cvs Identifier
     */
    public static final String RCS_ID
           = "$Header: DeliveryProcessor.java 120.0.12010000.4 2010/05/25 17:52:01 cpdev noship $";
    /**
     * Assigning this field records the class version when the class is initialised.
     */
    public static final boolean RCS_ID_RECORDED = VersionInfo.recordClassVersion(
        RCS_ID, "oracle.apps.fnd.cp.opp");

    /**
     * This holds only the part after the last separator. It is set only when the file is
     * transferred, never in local output mode.
     */
    protected String _base_filename;

    /**
     * Method actually implements this subclass's interpretation of the Request. The
     * methods calls these helper methods:
     * <ul><li><b>fetchOutputFile</b>: Transfers the Output file down if necessary
     * to the application tier</li>
     * <li><b>lookup_mime_type</b>: Takes the output filetype and searches in fnd 
     * tables for mime type</li>
     * <li><b>deliver</b>: Delivers the output file</li>
     * </ul>
     */
    @Override
    public void process(OPPRequest req, Connection conn) throws PostProcessorException {
        try {
            Message msg = new Message("FND", "CONC-OPP-DELIV BEGIN");
            msg.setToken("REQID", Long.toString(req.req_id), false);
            CPLog.logMessage(msg);
            
            AppsContext ctx = new AppsContext(conn);
            
            // The result is [file path, file type code]. It is null when the query or the file
            // transfer fails.
            ArrayList out = fetchOutputFile(req, ctx);
            if( out == null ) {
                throw new PostProcessorException(
                    "Cannot find output file for request " + req.req_id);
            } 
            String ofile = (String) out.get(0);
            // Gives null when no MIME type row matches the code or the lookup fails.
            String ofile_type = lookup_mime_type(conn, (String) out.get(1));
                        
            deliver(req, ctx, ofile, ofile_type);            
        } catch(Exception e) {
            // Every failure, including the PostProcessorException thrown above, is wrapped in a
            // new PostProcessorException.
            throw new PostProcessorException(e);
        } 
    }

    /**
     * Processes the xdo a delivery thread. Gets called with generic properties including the
     * output file, filetype and the request.
     * @param req the full request
     * @param ctx AppsContext. Mainly used to get to tables
     * @param filename Absolute path including filename of the Output File
     * @param fileType MIME type of the Output File
     */
    protected abstract void deliver(OPPRequest req, AppsContext ctx, String filename, String fileType) throws PostProcessorException;

    /* Returns the user level value of the profile for the request's user,
     * falling back to the default profile value. */
    protected String get_profile_value(String profile, OPPRequest req, AppsContext ctx)
        throws PostProcessorException {
        ProfileStore profileStore = ctx.getProfileStore();
        int userId = req.getUserId();
        // A negative user id means the user is unknown, so no user-level profile lookup is
        // possible.
        if( userId < 0 ) {
         throw new PostProcessorException("Unable to determine UserId for this request");    
        }
        String userIdStr = String.valueOf(userId);
        String value = profileStore.getSpecificProfile(profile,userIdStr,null,null);
        if( value != null ) {
          return value;
        }
        return profileStore.getProfile(profile);
    }
            
    /* Helper method that figures out the underlying outputfile AND the fileType. 
     * It also manages the filetransfer of the output in
     * the case the output is on a different filesystem and returns the path 
     * of the local copy of the file.
     */
    private ArrayList fetchOutputFile(OPPRequest req, AppsContext ctx) {
        Connection conn = ctx.getJDBCConnection();
        String sql = "select file_name, file_node_name, file_type "+
                     "  from fnd_conc_req_outputs "+
                     "  where concurrent_request_id = :1";
        OraclePreparedStatement stmt = null;
        OracleResultSet         rs = null;
        File                    file;
        String                  nodename;
        String                  filename;
        String                  filetype;
        
        nodename = null;
        filename = null;
        filetype = null;
        try {
            stmt = (OraclePreparedStatement) conn.prepareStatement(sql);
            stmt.setLong(1,req.req_id);
            stmt.defineColumnType(1, Types.VARCHAR );
            rs  = (OracleResultSet) stmt.executeQuery();
            // If several output rows exist for the request, the last one read wins.
            while ( rs.next() ) {
                filename=rs.getString(1);
                nodename=rs.getString(2);
                filetype=rs.getString(3);
            }
        } catch( SQLException sqe ) {
            CPLog.logException(sqe);
            return null;
        } finally {
            if( stmt != null ) {
                try { stmt.close(); } catch (Exception e) {};
            }
            if( rs != null ) {
                try { rs.close(); } catch (Exception e) {};
            }
            ctx.releaseJDBCConnection();
        }

        // If no output was recorded in FND_CONC_REQ_OUTPUTS use the request's own output file.
        if(filename==null) {
           filename=req.getOutfile();
           nodename=req.getOutfileNode();
           filetype=getFileType(conn,req.req_id);
        }
        
        // Return the name and the file type of the output
        ArrayList result = new ArrayList(2);
        result.add(filename);
        result.add(filetype);

        // In local mode the output file is used as it is
        ProfileStore profileStore = ctx.getProfileStore();
        // Only the exact value "Y" enables local mode. The recorded path is then returned
        // unchanged and nothing is transferred.
        if("Y".equals(profileStore.getProfile("CONC_FORCE_LOCAL_OUTPUT_FILE_MODE"))) {
	    return result;
        }

        // For example, "/out/o123.out" gives "o123.out". A name with no separator is kept whole,
        // since -1 + 1 = 0.
        _base_filename = filename.substring(filename.lastIndexOf(File.separator) + 1 );

        // Invoke the oracle.apps.fnd.cp.util.RemoteFile utility which 
        // brings a copy of the output to this tier
        try {
            String textornot= "TEXT";
            // PDF, EXCEL, PS and PCL are copied in binary mode and every other type as text. The
            // comparison is case-sensitive.
            if ("PDF".equals(filetype) || "EXCEL".equals(filetype) || "PS".equals(filetype) || "PCL".equals(filetype)) {
                textornot= "BINARY";
            }
            file = RemoteFile.transfer(conn, nodename, filename, null, textornot);
        } catch(RemoteFileException rfe) {
            CPLog.logException(rfe);
            return null;
        }

        // Set the path to that of the local copy
        result.set(0,file.getAbsolutePath());
        return result;
    }

    /* Helper for fetchOutputFile in case the output is not in 
     * FND_CONC_REQ_OUTPUTS
     */
    private String getFileType(Connection conn, long reqid) {
        String sql = "select output_file_type "+
                     "  from fnd_concurrent_requests "+
                     "  where request_id = :1";
        OraclePreparedStatement stmt = null;
        OracleResultSet         rs = null;
        String                  filetype = null;

        try {
            stmt = (OraclePreparedStatement) conn.prepareStatement(sql);
            stmt.setLong(1, reqid);
            stmt.defineColumnType(1, Types.VARCHAR);
            rs = (OracleResultSet) stmt.executeQuery();
            // When no row exists, getString fails with an SQLException and the method returns
            // null.
            rs.next();
            filetype = rs.getString(1);
        } catch( SQLException sqe ) {
            CPLog.logException(sqe);
            return null;
        } finally {
            if(stmt != null) {
                try { stmt.close(); } catch (Exception e) {};
            }
            if(rs != null) {
                try { rs.close(); } catch (Exception e) {};
            }
        }
        return filetype;
    }

    /* Convert from file format code to mime type */
    private String lookup_mime_type(Connection conn, String code) {
        final String sql = "select mime_type "+
                     "  from fnd_mime_types_vl "+
                     "  where file_format_code = upper(:1)";
        OraclePreparedStatement stmt = null;
        OracleResultSet         rs = null;
        String                  mimetype = null;

        try {
            stmt = (OraclePreparedStatement) conn.prepareStatement(sql);
            stmt.setString(1, code);
            stmt.defineColumnType(1, Types.VARCHAR,80);
            rs = (OracleResultSet) stmt.executeQuery();
            // When no row exists, getString fails with an SQLException and the method returns
            // null.
            rs.next();
            mimetype = rs.getString(1);
        } catch( SQLException sqe ) {
            CPLog.logException(sqe);
            return null;
        } finally {
            if(stmt != null) {
                try { stmt.close(); } catch (Exception e) {};
            }
            if(rs != null) {
                try { rs.close(); } catch (Exception e) {};
            }
        }
        return mimetype;
    }
    
    /* Get different printer options (xpr properties) from 
     * fnd_cp_ipp_printers and set passed in
     * <code>DeliveryRequest</code>
     */
    protected void setPrinterOptions(AppsContext ctx, DeliveryRequest dreq, String id) {
        Connection conn = null;
        OraclePreparedStatement stmt = null;
        OracleResultSet         rs = null;
        String query = "select ipp_port, ipp_printer_name, ipp_authtype, "+
                              " ipp_username, ipp_password, ipp_enctype, ipp_use_full_url, "+
                              " ipp_use_chunked_body, ipp_attribute_charset, ipp_natural_language, "+
                              " ipp_job_name, ipp_sides, ipp_orientations, ipp_document_format, ipp_host, ipp_copies "+
                              " from fnd_cp_ipp_printers "+
                              " where delivery_id = :1";
        // The order must match the select list column for column. Each entry is the name:type key
        // passed to addProperty.
        String properties[] = { "PORT:Integer", 
          "IPP_PRINTER_NAME:String", "AUTHTYPE:String", 
          "USERNAME:String", "PASSWORD:String", "ENCTYPE:String",
          "IPP_USE_FULL_URL:String",  "IPP_USE_CHUNKED_BODY:String", 
          "IPP_ATTRIBUTE_CHARSET:String", "IPP_NATURAL_LANGUAGE:String",
          "IPP_JOB_NAME:String", "SIDES:String", "ORIENTATIONS:Integer",
          "CONTENT_TYPE:String", "HOST:String", "COPIES:Integer"};
        
        try {
            conn = ctx.getJDBCConnection();
            // Without a connection nothing is set, and the finally block still releases the
            // context connection.
            if( conn == null ) {
                return;
            }
            stmt = (OraclePreparedStatement) conn.prepareStatement(query);
            for(int i=1; i<=properties.length; i++) {
                // Each column is fetched as a Java object so that every value, numeric or text,
                // can be passed on through toString.
                stmt.defineColumnType(i,Types.JAVA_OBJECT);
            }
            // The id must be numeric. A NumberFormatException is not caught here and propagates to
            // the caller.
            stmt.setLong(1,Long.parseLong(id));
            rs = (OracleResultSet) stmt.executeQuery();
            // Only the first matching row is used. When no row matches, dreq is left unchanged.
            if( rs.next() ) {
                for(int i=0; i<properties.length; i++) {
                    Object val = rs.getObject(i+1);
                    // A NULL column adds no property at all rather than an empty one.
                    if( !rs.wasNull() ) {
                        dreq.addProperty(properties[i], val.toString());
                    }
                }
            }
        } catch (SQLException e) {
            CPLog.logException(e);
            return;
        } finally {
            if( stmt != null ) {
                try { stmt.close(); } catch (Exception e) {};
            }
            if(rs != null) {
                try { rs.close(); } catch (Exception e) {};
            }
            // The connection is released on every path, including the early returns above.
            ctx.releaseJDBCConnection();
        }
    }
}
