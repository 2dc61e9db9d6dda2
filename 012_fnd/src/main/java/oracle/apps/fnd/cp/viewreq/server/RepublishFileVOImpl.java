/*
 * Re-renders a concurrent request's XML output through a chosen template and stores the result as
 * an in-memory row holding file bytes, link name, MIME type and file name. insertData reads
 * language and territory from RequestLanguageVO, the template from RequestTemplateNameVO and the
 * request id from RequestDetailsVO, so those view objects must already hold the right rows. It
 * copies the XML to a local file, renders it into memory, moves the bytes into a temporary BLOB,
 * and looks up the link text and MIME type over JDBC. Two helpers map the format name to an output
 * code and a file name.
 */
package oracle.apps.fnd.cp.viewreq.server;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.sql.CallableStatement;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;

import oracle.apps.fnd.common.AppsContext;
import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.cp.util.RemoteFile;
import oracle.apps.fnd.framework.OAException;
import oracle.apps.fnd.framework.OAViewObject;
import oracle.apps.fnd.framework.server.OADBTransactionImpl;
import oracle.apps.fnd.framework.server.OAViewObjectImpl;
import oracle.apps.fnd.framework.server.OAViewRowImpl;
import oracle.apps.xdo.XDOException;
import oracle.apps.xdo.oa.schema.server.TemplateHelper;
import oracle.jbo.ApplicationModule;
import oracle.jbo.Row;
import oracle.sql.BLOB;

public class RepublishFileVOImpl extends OAViewObjectImpl 
{
    public static final String RCS_ID="$Header: RepublishFileVOImpl.java 120.3.12010000.2 2009/12/03 22:25:21 devthree ship $";
    public static final boolean RCS_ID_RECORDED =
            VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.cp.viewreq.server");

    /**
     * Format names are matched case-insensitively by both helpers. UIX, AWT, XSL-FO and ETEXT
     * match no branch there, so they fall back to the PDF values.
     */
    public static final String TYPE_PDF = "PDF";
    public static final String TYPE_RTF = "RTF";
    public static final String TYPE_EXCEL = "EXCEL";
    public static final String TYPE_XML = "XML";
    public static final String TYPE_HTML = "HTML";
    public static final String TYPE_UIX = "UIX";
    public static final String TYPE_AWT = "AWT";
    public static final String TYPE_TEXT = "TEXT";
    public static final String TYPE_XSL_FO = "XSL-FO";
    public static final String TYPE_ETEXT = "ETEXT";

public RepublishFileVOImpl() {}

/**
 * The outer catch turns any failure not handled inside into an OAException that holds only the
 * message text.
 */
public void
insertData(String temp_Name,String langTer,String output_Format)
{
    try {
	// A fetch size of zero means rows come only from insertRow below, never from a database query.
	if (getMaxFetchSize() != 0)
        setMaxFetchSize(0);
        String temp_appl_name = "";
        String temp_code = "";
        String temp_type = "";

        ApplicationModule am = getApplicationModule();
        Row rw = ((OAViewObject)am.findViewObject("RequestLanguageVO")).getFirstFilteredRow("LangTer",langTer);
        
        String lang = (String)rw.getAttribute("Language");
        String terry = (String)rw.getAttribute("Territory");

        Connection conn = null;

        conn = ((OADBTransactionImpl)getDBTransaction()).getJdbcConnection();

       ((OAViewObject)am.findViewObject("RequestTemplateNameVO")).last();

       // The template row is matched on its Template attribute against the name passed in.
       Row rw_temp = ((OAViewObject)am.findViewObject("RequestTemplateNameVO")).getFirstFilteredRow("Template",temp_Name);
        
       temp_appl_name = (String)rw_temp.getAttribute("ApplicationShortName");
       temp_code = (String)rw_temp.getAttribute("TemplateCode");
       temp_type =  (String)rw_temp.getAttribute("TemplateTypeCode");      

       // Only the first row is read, so RequestDetailsVO must already hold the request being
       // republished, for example after initDetails has run.
       Row rw_reqdet = ((OAViewObject)am.findViewObject("RequestDetailsVO")).first();

       long reqid = ((oracle.jbo.domain.Number)rw_reqdet.getAttribute("RequestId")).longValue();

       File x = null;

       InputStream in = null;

       AppsContext appsCtxt = null;

       appsCtxt = ((OADBTransactionImpl)getDBTransaction()).getAppsContext();

       // Copies the request's XML output to a local file. The finally block below deletes this
       // file once processing ends.
       x = RemoteFile.transfer(conn,RemoteFile.RemoteFileType.REQUEST_XML_OUTPUT,reqid, null);
       
       in = new FileInputStream(x); 

       // The rendered output is held entirely in memory before it is copied into the BLOB.
       OutputStream out = new ByteArrayOutputStream();

       BLOB data = null;

       try 
      {
            // Application short name and template code pick the template, and language and
            // territory pick its variant. getOutputType turns the format name into the byte code
            // this call takes.
            TemplateHelper.processTemplate(appsCtxt, 
                                           temp_appl_name, 
                                           temp_code,
                                           lang, 
                                           terry, 
                                           in, 
                                           getOutputType(output_Format),
                                           null, 
                                           out);
                // The temporary BLOB lasts for the database session, not just this call, so the
                // row's Filedata stays readable after the method returns.
                data = BLOB.createTemporary(conn,true, BLOB.DURATION_SESSION);
                ByteArrayOutputStream bOut = (ByteArrayOutputStream)out;

                OutputStream bOutStream = data.getBinaryOutputStream();
            
                byte[] bAr = bOut.toByteArray();

                bOutStream.write(bAr);

                bOutStream.flush();

                // Closing the stream completes the write into the BLOB before the BLOB is attached
                // to the row.
                bOutStream.close();

       OAViewRowImpl progRow = (OAViewRowImpl)createRow();

            // Sets a message by name in the database session; the next block then reads its text
            // with FND_MESSAGE.GET. Both calls must run in this order on the same connection.
            String sql =  "BEGIN FND_MESSAGE.SET_NAME(:1, :2); end;";  
            CallableStatement  cStmt  = conn.prepareCall(sql);
             try{
                   cStmt.setString(1,"FND");
                   cStmt.setString(2, "CONC-SSWA OUTPUT LINK NAME");
                   cStmt.execute();
                   cStmt.close();
                }catch(SQLException ex) { throw new OAException(ex.getMessage());}
             
             String filelinkname = "";
             // The retrieved text, declared as at most 100 characters, becomes the row's link
             // name.
             sql =  "DECLARE retval varchar2(100);BEGIN retval:= FND_MESSAGE.GET(); :1 := retval; end; ";

             cStmt  = conn.prepareCall(sql);

             try{
                   cStmt.registerOutParameter(1,java.sql.Types.VARCHAR);
                   cStmt.execute();
                   filelinkname = cStmt.getString(1);
               }catch(SQLException ex) { throw new OAException(ex.getMessage());}
               finally { 
                   try {if (cStmt != null)  cStmt.close(); } catch (Exception e) { }
               }
             String mime_type = null;
             String mime_query;
             PreparedStatement lStmt = null;
             ResultSet rs = null;
             // The format is upper-cased before lookup, so 'pdf' and 'PDF' find the same MIME
             // type. When no row matches, the type defaults to text/html.
             String outputFormat = output_Format.toUpperCase();
             mime_query = "select mime_type from fnd_mime_types_vl where file_format_code = :1";
             lStmt = conn.prepareStatement(mime_query);
             lStmt.setString(1,outputFormat);
             rs = lStmt.executeQuery();
             if (rs.next() ) {
                mime_type = rs.getString("mime_type");
             } else {
                mime_type = "text/html";
             }
             rs.close();
             lStmt.close();

             
             // The file name also comes from the format; an unknown format gets output.pdf.
             String filename = getOutputFileName(output_Format);
	        
                progRow.setAttribute("Filelinkname",    filelinkname);
                progRow.setAttribute("Filecontenttype", mime_type);
                progRow.setAttribute("Filedata",        data);
                progRow.setAttribute("Filename",        filename);
                // Moving past the last row makes insertRow add the new row at the end of the set
                // rather than before the current row.
                last();
                next();
                insertRow(progRow);

        } catch (IOException e) {
	    // I/O and XDO failures are only printed. The method then returns normally without adding a
	    // row.
	    e.printStackTrace();
        } catch (XDOException e) {
	   e.printStackTrace();
        } catch(SQLException e) { throw new OAException(e.getMessage());}
        finally {
            // Runs on every exit from the inner block: it closes the XML stream and deletes the
            // local copy.
            try { in.close(); } catch (IOException e) { }
            if (x != null) x.delete();
        }
    }
    catch (Exception e) { throw new OAException(e.getMessage());}
} // end insertData

// Maps a format name to the output type code passed to TemplateHelper
private byte getOutputType(String type)
{
    if (TYPE_PDF.equalsIgnoreCase(type)) {
        return 1;
    } else if (TYPE_RTF.equalsIgnoreCase(type)) {
        return 2;
    } else if (TYPE_HTML.equalsIgnoreCase(type)) {
        return 3;
    } else if (TYPE_TEXT.equalsIgnoreCase(type)) {
        return 17;
    } else if (TYPE_XML.equalsIgnoreCase(type)) {
        return 16;
    } else if (TYPE_EXCEL.equalsIgnoreCase(type)) {
        return 4;
    }
    // Any other name, including null, falls back to PDF's code. For example, 'excel' gives 4 and
    // 'ETEXT' gives 1.
    return 1;
}
/**
 * Picks the download file name using the same matching and PDF fallback as getOutputType; for
 * example, 'Text' gives output.txt.
 */
private String getOutputFileName(String type)
{
    if (TYPE_PDF.equalsIgnoreCase(type)) {
        return "output.pdf";
    } else if (TYPE_RTF.equalsIgnoreCase(type)) {
        return "output.rtf";
    } else if (TYPE_HTML.equalsIgnoreCase(type)) {
        return "output.html";
    } else if (TYPE_TEXT.equalsIgnoreCase(type)) {
        return "output.txt";
    } else if (TYPE_XML.equalsIgnoreCase(type)) {
        return "output.xml";
    } else if (TYPE_EXCEL.equalsIgnoreCase(type)) {
        return "output.xls";
    }
    return "output.pdf";
}
}
