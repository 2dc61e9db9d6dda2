/*
 * Captures what a report servlet writes into an in-memory buffer, post-processes it, and sends the
 * result through the wrapped response. Finish methods send the buffer as is, as a one-entry zip,
 * or as a base64 blob taken from XML. Create methods read the buffer as a list of G_REPORT
 * elements, re-dispatch each report into a nested instance of this class, and pack the outputs as
 * zip entries, one merged PDF, or a zip of PDFs merged per file name. On failure m_Data becomes
 * error text with status 400, and a finally block writes status, headers and bytes.
 * proxyRequestModify only rewrites the request; finishProxy sends.
 */
package oracle.xdo.servlet;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.io.PrintStream;
import java.io.PrintWriter;
import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Properties;

import javax.servlet.RequestDispatcher;
import javax.servlet.ServletException;
import javax.servlet.ServletOutputStream;
import javax.servlet.http.HttpServletResponse;
import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;
import javax.xml.xpath.XPath;
import javax.xml.xpath.XPathConstants;
import javax.xml.xpath.XPathExpressionException;
import javax.xml.xpath.XPathFactory;

import oracle.xdo.XDOException;
import oracle.xdo.common.encoding.Base64Util;
import oracle.xdo.common.log.Logger;
import oracle.xdo.common.pdf.util.PDFDocMerger;

import org.apache.tools.zip.ZipEntry;
import org.apache.tools.zip.ZipOutputStream;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.xml.sax.SAXException;

/**
 * Also used as the nested response for every re-dispatched report: the create methods build a new
 * instance around this one, so each report's output lands in that instance's own buffer and is
 * read back from there before being packed.
 */
class CXDOHttpServletResponseReportBlob extends CXDOHttpServletResponseWrapper {
    /**
     * Path used both as the servlet path set on the request and as the target of the request
     * dispatcher for every nested report call, so the two always agree.
     */
    private static String servlet_xdo = "/servlet/xdo";
    /**
     * Status chosen by the last create or parse step, 200 on success and 400 on a caught failure;
     * it stays 0 on a fresh instance until one of those steps sets it, and finishResponseZip and
     * finishProxy send whatever value it holds.
     */
    private int i_Status = 0;
    /**
     * Capture buffer that holds the servlet's output, later the built package, or the error text
     * from errorStack; it stays null until getOutputStream or getWriter is called, and every
     * finish method reads its bytes and size from here.
     */
    private CXDOServletOutputStream m_Data;
    /**
     * Character view over m_Data; it has to be flushed before the buffer is read because the
     * OutputStreamWriter keeps encoded characters internally until then.
     */
    private PrintWriter m_Writer;
    
    // ----------------------------------------------------------------
    //
    // construct
    //
    public CXDOHttpServletResponseReportBlob( HttpServletResponse response, String file_name, String file_format ) {
        super( response, file_name, file_format );
        i_Status = 0;
    }
    // ----------------------------------------------------------------
    //
    // getResponseBytes
    //
   public byte[] getResponseBytes() throws IOException {
     // Flushing first pushes characters still held by the writer into m_Data, so text written
     // through getWriter is not lost; the result is null when the servlet never asked for a stream
     // or writer.
     if( m_Writer != null )
       m_Writer.flush();
     return m_Data == null ? null : m_Data.getResponseBytes();
   }
    // ----------------------------------------------------------------
    //
    // getResponseBuffer
    //
   public CXDOServletOutputStream getResponseBuffer() {
      // Same flush as getResponseBytes, but returns the stream itself so callers can read both its
      // bytes and its size(); the create methods use the pair to copy only the written length.
      if( m_Writer != null )
        m_Writer.flush();
      return m_Data;
   }
    // ----------------------------------------------------------------
    //
    // ServletOutputStream
    //
   public ServletOutputStream getOutputStream() throws IOException {
       // Created lazily and only once, so repeated calls by the servlet return the same buffer and
       // their writes accumulate in it.
       if( m_Data == null )
          try {
             m_Data = new CXDOServletOutputStream();
          } catch( IOException e ) {
             // A construction failure is only printed; m_Data then stays null, the method returns
             // null, and later finish methods skip writing a body.
             e.printStackTrace();
          }
      return m_Data;
      }
    // ----------------------------------------------------------------
    //
    // PrintWriter
    //
    public PrintWriter getWriter() throws IOException {
       // The writer is built only once, over a newly created buffer that also becomes m_Data, so
       // bytes and characters from then on end up in the same place; its encoding comes from the
       // wrapped response's character encoding.
       if( m_Writer == null)
         try {
           m_Data = new CXDOServletOutputStream();
           m_Writer = new PrintWriter(
              new OutputStreamWriter( m_Data, super.getCharacterEncoding()) );                                                             
       } catch( UnsupportedEncodingException e ) {
         // If that encoding is unsupported, the exception is only printed and null is returned,
         // while m_Data already points to the new empty buffer.
         e.printStackTrace();
       }
       return m_Writer;
    }   
    // ----------------------------------------------------------------
    //
    // setContentLength
    //
    public void setContentLength( int length ){
      // Only delegates to the base wrapper; the finish methods set Content-Length themselves from
      // the size of the buffer they actually send.
      super.setContentLength( length );
    }
  // ----------------------------------------------------------------
  //
  // flushBuffer
  //
  public void flushBuffer() throws IOException {
    // Flushes only the capture buffer; nothing reaches the client until one of the finish or
    // create methods writes to the real output stream.
    if( m_Data != null ) 
      m_Data.flush();
  }
  // ----------------------------------------------------------------
  //
  // resetBuffer
  //
  public void resetBuffer() {
    // Clears captured bytes without dropping the buffer; the create methods call this on each
    // nested response in their finally blocks once its bytes have been taken.
    if( m_Data != null )
      m_Data.reset();
  }  
  // ----------------------------------------------------------------
  //
  // reset
  //
  public void reset() {
    // Clears the base wrapper's state and also empties the capture buffer, so content captured
    // before the reset is not sent later.
    super.reset();
    if( m_Data != null )
      m_Data.reset();    
  } 
  // ----------------------------------------------------------------
  //
  // Log file
  //
  private void log(String p_text) {
    // The check avoids building the concatenated message when statement-level logging is off;
    // every log line is prefixed with the class name.
    if( Logger.isEnabled(Logger.STATEMENT) ) 
      Logger.log(this,"CXDOHttpServletResponseReportBlob." + p_text,3);
  }
    // ----------------------------------------------------------------
    //
    // Error Format
    //
    private static CXDOServletOutputStream errorStack(String msg, Exception e, byte[] data) throws IOException {
      // Builds a fresh buffer that callers assign to m_Data: first the message, then the
      // exception's stack trace, then the given data, so the client sees what was being processed
      // when the failure happened.
      CXDOServletOutputStream m_Error = new CXDOServletOutputStream();
      ByteArrayOutputStream error_stack = null;
      PrintStream error_print = null;
      try{
        error_stack = new ByteArrayOutputStream();
        error_print = new PrintStream(error_stack);
        // The message comes first so the error text opens with the failure type before the trace.
        m_Error.write( msg );                    
        if( error_print != null ) {
          // The stack trace is printed into a byte array through the PrintStream so it can be
          // copied into the buffer as bytes.
          e.printStackTrace( error_print );
          if( error_stack != null ) {
            m_Error.write( error_stack.toByteArray() );
            // Data is optional; callers pass null when nothing was captured yet, and then only the
            // message and trace are sent.
            if( data != null )
              m_Error.write( data );
            error_stack.close();
          }
          error_print.close();
        }
      }
      finally {
        error_stack.close();
        error_print.close();
      }
      return m_Error;
    }
    // ----------------------------------------------------------------
    //
    // getReportURL
    //
    private static String getReportURL(String report_url, String parent_url) {
      // Only a report path starting with "./" is rewritten, by dropping the dot; anything else is
      // returned unchanged. Example: "./sub/r.xdo" with parent "/rep/pkg/p.xdo" gives "/rep/pkg" +
      // "/sub/r.xdo" = "/rep/pkg/sub/r.xdo", and with no parent it gives "/sub/r.xdo". A non-empty
      // parent used this way must contain "/", or substring(0,-1) throws.
      if( parent_url == null || parent_url.isEmpty() )
        if( report_url.startsWith("./") )
          return report_url.substring(1);
        else
          return report_url;
      else 
        if( report_url.startsWith("./") )
          return parent_url.substring(0,parent_url.lastIndexOf("/")) + report_url.substring(1);
        else
          return report_url;
    }
    // ----------------------------------------------------------------
    //
    // Integer.Parse
    //
   public static Integer to_integer(String p_data, Integer p_def) {
      // Returns the default for any text Integer.parseInt rejects, null included: "3" gives 3,
      // while "", " 3" or "x" give p_def.
      Integer l_result;
      try {
         l_result = Integer.parseInt( p_data );
      } catch( NumberFormatException e ) {
         l_result = p_def;
      }
      return l_result;
   }
  // ----------------------------------------------------------------
  //
  // finishResponseZip
  //
  public void finishResponseZip() throws IOException {
    // The real client stream is taken from the base wrapper first; when nothing was captured the
    // whole body is skipped, so no status, headers or close are sent from here.
    ServletOutputStream m_Out = super.getOutputStream();
    if( m_Data != null ) {
      ByteArrayOutputStream zip_data = new ByteArrayOutputStream(); 
      ZipOutputStream zip_output =  new ZipOutputStream(zip_data);
      String source_file = getFileName(); 
      try {
        // Entry names in the archive are encoded with the CP866 code page.
        zip_output.setEncoding("CP866");      
        // The archive holds exactly one entry, named by getFileName and containing the captured
        // bytes unchanged.
        zip_output.putNextEntry(new ZipEntry( source_file ));
        zip_output.write( m_Data.getResponseBytes() );
        zip_output.flush();
        zip_output.closeEntry();                  
        zip_output.flush();
        // finish and close complete the archive in zip_data before its bytes are read; reading
        // earlier would give an incomplete archive.
        zip_output.finish();
        zip_output.close();
        // The buffer is emptied and refilled with the archive, so the finally block sends the zip
        // in place of the original content.
        m_Data.reset();
        m_Data.write( zip_data.toByteArray() );
        // ----------------------------------------------------------------
        // Source file style
        setFileNameForDisposition(source_file,"zip");
        // The status is set only after the archive is complete; if an exception escapes earlier,
        // i_Status keeps its earlier value, the finally block still sends whatever m_Data holds,
        // and the exception propagates to the caller.
        i_Status = 200;
      }
      finally {
        setStatus(i_Status);
        if( m_Data != null ) {
          setHeader("Content-Type",getMimeType());
          setHeader("Content-Disposition",getFileNameForDisposition("attachment"));
          // The length comes from the buffer actually written, which after the swap is the archive
          // size, not the original content size.
          setHeader("Content-Length", Integer.toString( m_Data.size() ) );
          m_Out.write( m_Data.getResponseBytes(), 0, m_Data.size() ); 
          m_Data.close();            
        }
        m_Out.close();    
      }      
    } 
  }    
    // ----------------------------------------------------------------
    //
    // finishResponseClob
    //
    public void finishResponseClob() throws IOException {
      // Defaults hold only until parsing succeeds. The captured XML must contain BLOB_NAME and
      // BLOB_EXPORT; if either is missing, item(0) is null and the resulting NullPointerException
      // is not caught, so it propagates after the finally block has sent the buffer. m_Data must
      // be non-null.
      String source_file = "Empty.data";
      String export_file = "false";
      DocumentBuilderFactory xml_BFactory = DocumentBuilderFactory.newInstance();
      DocumentBuilder xml_Builder = null;
      Document xml_Data = null;
      try {
        xml_Builder = xml_BFactory.newDocumentBuilder();
        xml_Data = xml_Builder.parse( new ByteArrayInputStream( m_Data.getResponseBytes() ) );
        // Only the first BLOB_NAME and BLOB_EXPORT elements are read; later ones are ignored.
        source_file = xml_Data.getElementsByTagName("BLOB_NAME").item(0).getTextContent();     
        export_file = xml_Data.getElementsByTagName("BLOB_EXPORT").item(0).getTextContent();        
        log("source_file=" + source_file);    
        // ----------------------------------------------------------------
        // Source style
        setFileNameForDisposition(source_file);
        // Status 200 is reached only after a successful parse, which is why the finally block can
        // read xml_Data again in the 200 branch without a null check.
        i_Status = 200;
      } catch( IOException e ) {
        // Each catch replaces the body with error text that carries the captured XML and sets 400;
        // the return still runs the finally block, which then sends that text.
        setFileNameForDisposition("ErrorIOException.txt","text");
        m_Data = errorStack("Fatal error (ServletException): \n",e,m_Data.getResponseBytes());
        i_Status = 400;
        return;
      } catch( ParserConfigurationException e ) {
        setFileNameForDisposition("ErrorParserConfigurationException.txt","text");
        m_Data = errorStack("Ошибка обработки результата (ParserConfigurationException): \n",e,m_Data.getResponseBytes());
        i_Status = 400;
        return;
      } catch( SAXException e ) {
        setFileNameForDisposition("ErrorSAXException.txt","text");
        m_Data = errorStack("Ошибка обработки результата (SAXException): \n",e,m_Data.getResponseBytes());
        i_Status = 400;
        return;
      }             
      finally {
        // The client stream is fetched inside finally, after any swap of m_Data, so whichever
        // buffer is current gets sent.
        ServletOutputStream m_Out = super.getOutputStream();
        setStatus(i_Status);
        if( m_Data != null ) {
          if( i_Status == 200 ) {
             setHeader("Content-Type",getMimeType());
             setHeader("Content-Disposition",getFileNameForDisposition());
             // Any case of "true" selects the decoded blob as the body; any other value sends the
             // captured XML itself.
             if( export_file.equalsIgnoreCase("true") ) {
               // BLOB_DATA is decoded from base64 here, and Content-Length uses the decoded
               // length, not the size of the XML buffer.
               byte[] blob_data = Base64Util.decode( xml_Data.getElementsByTagName("BLOB_DATA").item(0).getTextContent() );
               setHeader("Content-Length", Integer.toString( blob_data.length ) );
               m_Out.write( blob_data );
               // The capture buffer is closed even though its bytes were not sent in this branch.
               m_Data.close();
             } else {
               setHeader("Content-Length", Integer.toString( m_Data.size() ) );
               m_Out.write( m_Data.getResponseBytes(), 0, m_Data.size() ); 
               m_Data.close();               
             }
          } else {
             setHeader("Content-Type",getMimeType());
             // On failure the error text is marked inline so it is shown instead of saved, using
             // the error file name set in the catch.
             setHeader("Content-Disposition",getFileNameForDisposition("inline"));
             setHeader("Content-Length", Integer.toString( m_Data.size() ) );
             m_Out.write( m_Data.getResponseBytes(), 0, m_Data.size() ); 
             m_Data.close();                       
          }                    
        }
        m_Out.close();            
      } 
    }    
    // ----------------------------------------------------------------
    //
    // finishResponseStandart
    //
    public void finishResponseStandart() throws IOException {
      // Sends the captured bytes unchanged with status 200 whatever was captured; it sets only
      // Content-Length, and with no data it sends just the status and closes the stream.
      ServletOutputStream m_Out = super.getOutputStream();
      setStatus(200);
      if( m_Data != null ) {
        setHeader("Content-Length", Integer.toString( m_Data.size() ) );
        m_Out.write( m_Data.getResponseBytes(), 0, m_Data.size() ); 
        m_Data.close();              
      }
      m_Out.close();        
    }    
    // ----------------------------------------------------------------
    //
    // createZipPkg
    //
    public void createZipPkg( CXDOHttpServletRequestWrapper request ) throws IOException {
      // Expects a package document whose G_REPORT elements each hold R_FILENAME, R_CNT, R_XDO,
      // R_XT, R_XF and optional G_REPORT_PARAM children with PRM_NAME and PRM_VALUE; a missing
      // required element makes evaluate return null and the dereference throw a
      // NullPointerException that is not caught. The result is one zip entry per report copy.
      log("createZipPkg.START");     
      String source_file = getFileName();
      // The package's own _xdo is read before the loop, because clearParameters wipes it for each
      // report and getReportURL still needs it as the base for relative paths.
      String parent_url = request.getParameter("_xdo");
      ByteArrayOutputStream pkg_data = new ByteArrayOutputStream();
      ZipOutputStream zip_output =  new ZipOutputStream(pkg_data);
      // Requires m_Data to be non-null; its size only presizes the copy of the package XML.
      ByteArrayOutputStream l_data = new ByteArrayOutputStream(m_Data.size());
      try {
        zip_output.setEncoding("CP866");
        // ----------------------------------------------------------------
        // get package data
        l_data.write(m_Data.getResponseBytes());
        // After the copy the buffer is emptied so it can later receive the finished archive.
        m_Data.reset();
        // ----------------------------------------------------------------
        // open package data      
        XPath xml_Xpath = XPathFactory.newInstance().newXPath();
        DocumentBuilder xml_Builder = DocumentBuilderFactory.newInstance().newDocumentBuilder();
        Document xml_Data = xml_Builder.parse( new ByteArrayInputStream( l_data.toByteArray() ) );
        Element xml_root = xml_Data.getDocumentElement();
        NodeList pkgReport = (NodeList)xml_Xpath.evaluate("/DATA_DS/G_REPORT", 
                                                          xml_root,XPathConstants.NODESET);

        // ----------------------------------------------------------------
        // find report 
        for( int iRep = 0; iRep < pkgReport.getLength(); iRep++ ) {  
           // Each report starts from an empty parameter set, so parameters of one report never
           // carry over into the next.
           request.clearParameters();
           int iRepCopy = 1;
           // XPath positions are 1-based, so loop index 0 addresses G_REPORT[1].
           String rep_xpath = "/DATA_DS/G_REPORT[" + (iRep + 1) +"]";
           String rep_name = ((Node)xml_Xpath.evaluate(rep_xpath + "/R_FILENAME", xml_root,
                                                       XPathConstants.NODE)).getTextContent();
          try {
              // A non-numeric R_CNT falls back to a single copy.
              iRepCopy = Integer.parseInt(((Node)xml_Xpath.evaluate(rep_xpath + "/R_CNT", xml_root,
                                                                    XPathConstants.NODE)).getTextContent());
          } catch(NumberFormatException e ) {
              iRepCopy = 1;
          }                                       
           // ----------------------------------------------------------------
           // find report parameters
           String report_url = ((Node)xml_Xpath.evaluate(rep_xpath + "/R_XDO", 
                                                          xml_root,XPathConstants.NODE)).getTextContent();
           // Relative report paths are resolved against the package's own _xdo.
           report_url = getReportURL( report_url, parent_url );   
           // ----------------------------------------------------------------
           // create report parameters           
           request.setParameter("_xautorun", "fasle");               
           request.setParameter("_xmode","2");
           request.setParameter("_xdo", report_url);
           request.setParameter("_xt",((Node)xml_Xpath.evaluate(rep_xpath + "/R_XT", 
                                                                 xml_root,XPathConstants.NODE)).getTextContent());        
           request.setParameter("_xf",((Node)xml_Xpath.evaluate(rep_xpath + "/R_XF", 
                                                                 xml_root,XPathConstants.NODE)).getTextContent());
           // ----------------------------------------------------------------
           // find report parameters
           NodeList rptParam =  (NodeList)xml_Xpath.evaluate(rep_xpath + "/G_REPORT_PARAM", 
                                              xml_root,XPathConstants.NODESET);                                                        
           // Each parameter is passed as "_params" + PRM_NAME, with an empty value when PRM_VALUE
           // is absent; for example, PRM_NAME "DATE" with value "01" becomes _paramsDATE=01.
           for(int iParam = 0;iParam < rptParam.getLength(); iParam++) {                                 
             String prm_xpath = rep_xpath + "/G_REPORT_PARAM[" + (iParam + 1) +"]";   
             String prm_name = ((Node)xml_Xpath.evaluate(prm_xpath + "/PRM_NAME", xml_root,
                                                       XPathConstants.NODE)).getTextContent();   
                                                       
             String prm_value = "";                                            
             Node node_value = ((Node)xml_Xpath.evaluate(prm_xpath + "/PRM_VALUE", xml_root,
                                                       XPathConstants.NODE));   
             if( node_value != null )
               prm_value = node_value.getTextContent();                                              
             else 
               prm_value = "";
               
             request.setParameter("_params" + prm_name, prm_value );              
           }            
           // ----------------------------------------------------------------
           //  do request
           CXDOHttpServletResponseReportBlob l_response = null; 
           try {       
             // ----------------------------------------------------------------
             // custom response 
             l_response = new CXDOHttpServletResponseReportBlob(this, getFileName(), getFileFormat() );
             request.setParameter("_xpf", "" );       
             request.setParameter("_xpt","1");                   
             // The servlet path is set to the same path the dispatcher targets before the include.
             request.setServletPath( servlet_xdo );    
             // ----------------------------------------------------------------
             // get generated url dispatcher     
             RequestDispatcher dp = request.getRequestDispatcher( servlet_xdo );   
             // ----------------------------------------------------------------
             // make package   
             dp.include(request, l_response);   
             // ----------------------------------------------------------------
             // export data if exist                                            
             if( (rep_name == null) || rep_name.isEmpty() ) 
               if( source_file != null && !source_file.isEmpty() )
                 rep_name = source_file;
               else
                 rep_name =  xdo_filename("File_" + iRep, request.getParameter("_xf") );  
             // ----------------------------------------------------------------
             // make file package   
             for( int h = 1; h <= iRepCopy; h++ ) {
                String zipEntryName = rep_name;
                if( h > 1 )
                  zipEntryName = rep_name.lastIndexOf(".") < 0 ? rep_name + "_" + h : rep_name.substring(0, rep_name.lastIndexOf(".")) + "_" + h + rep_name.substring(rep_name.lastIndexOf("."));
                // Null means the nested servlet never opened a stream or writer; a ".txt" entry
                // with a fixed message then stands in for that copy.
                if( l_response.getResponseBytes() != null ) {
                  zip_output.putNextEntry(new ZipEntry( zipEntryName));
                  // Only size() bytes are written, the length the nested report actually produced.
                  zip_output.write( l_response.getResponseBuffer().getResponseBytes(), 0,  l_response.getResponseBuffer().size() );                
                  zip_output.flush();
                  zip_output.closeEntry();    
                } else {
                  zip_output.putNextEntry(new ZipEntry( zipEntryName + ".txt"));
                  zip_output.write("Ответ пустой !!".getBytes());                
                  zip_output.flush();
                  zip_output.closeEntry();                    
                }   
             }
           } finally {
             // The nested buffer is emptied whether or not packing succeeded.
             if( l_response != null )
               l_response.resetBuffer();
           }                                                                                                       
        }     
        // Closing finishes the archive in pkg_data; only then are its bytes complete enough to
        // copy into m_Data.
        zip_output.close();
        m_Data.reset();
        m_Data.write( pkg_data.toByteArray() );
        // ----------------------------------------------------------------
        // Source file style
        setFileNameForDisposition(source_file,"zip");
        // Status 200 is set only after the archive has replaced the package XML in m_Data.
        i_Status = 200;
       // ----------------------------------------------------------------
       // make it
      } catch( IOException e ) {
        setFileNameForDisposition("ErrorIOException.txt","text");
        m_Data = errorStack("Fatal error (ErrorIOException): \n",e,m_Data.getResponseBytes());        
        i_Status = 400;
        return;        
      } catch( ServletException e ) {
        setFileNameForDisposition("ErrorServletException.txt","text");
        m_Data = errorStack("Fatal error (ServletException): \n",e,m_Data.getResponseBytes());        
        i_Status = 400;
        return;                
      } catch( ParserConfigurationException e ) {
        setFileNameForDisposition("ErrorParserConfigurationException.txt","text");
        m_Data = errorStack("Fatal error (ErrorParserConfigurationException): \n",e,m_Data.getResponseBytes());
        i_Status = 400;
        return;
      } catch( SAXException e ) {
        setFileNameForDisposition("SAXException.txt","text");
        m_Data = errorStack("Fatal error (SAXException): \n",e,m_Data.getResponseBytes());
        i_Status = 400;
        return;
      } catch (XPathExpressionException e) {
        setFileNameForDisposition("XPathExpressionException.txt","text");
        m_Data = errorStack("Fatal error (XPathExpressionException): \n",e,m_Data.getResponseBytes());
        i_Status = 400;
        return;        
      }
      // ----------------------------------------------------------------
      // close stream
      finally {
        // Shared send step for success and failure: attachment disposition for 200, inline for an
        // error, and Content-Length taken from the buffer actually written.
        ServletOutputStream m_Out = super.getOutputStream();
        setStatus( i_Status );
        if( m_Data != null ) {
          if( i_Status == 200 ) {
             setHeader("Content-Type",getMimeType());
             setHeader("Content-Disposition",getFileNameForDisposition());
          } else {
             setHeader("Content-Type",getMimeType());
             setHeader("Content-Disposition",getFileNameForDisposition("inline"));          
          }                    
          setHeader("Content-Length", Integer.toString( m_Data.size() ) );
          m_Out.write( m_Data.getResponseBytes(), 0, m_Data.size() );                    
          m_Data.close();
        }
        if( l_data != null )
          l_data.close();
        m_Out.close();
      }
    }    
    // ----------------------------------------------------------------
    //
    // createPdfPkg
    //
    public void createPdfPkg( CXDOHttpServletRequestWrapper request ) throws IOException {
      // Builds one PDF from every report copy in package order instead of a zip; R_FILENAME is not
      // read here. The package XML rules of createZipPkg apply, and m_Data must be non-null.
      log("createPdfPkg.START");      
      int iHttpStatus = 200;
      String source_file = getFileName();
      String parent_url = request.getParameter("_xdo");
      ByteArrayInputStream[] pkg_data = null;
      PDFDocMerger pdf_merger = null;
      ByteArrayOutputStream l_data = null;
      try {
        // ----------------------------------------------------------------
        // get package data
        l_data = new ByteArrayOutputStream(m_Data.size());   
        l_data.write(m_Data.getResponseBytes());
        // The buffer is emptied because the merger writes its result straight into it.
        m_Data.reset();
        // ----------------------------------------------------------------
        // open package data        
        XPath xml_Xpath = XPathFactory.newInstance().newXPath();
        DocumentBuilder xml_Builder = DocumentBuilderFactory.newInstance().newDocumentBuilder();
        Document xml_Data = xml_Builder.parse( new ByteArrayInputStream( l_data.toByteArray() ) );
        Element xml_root = xml_Data.getDocumentElement();
        // ----------------------------------------------------------------
        // count report
        int	iRepArray = 0;
        int iRepPos = 0;
        int iRepCopy = 1;
        NodeList pkgReport = (NodeList)xml_Xpath.evaluate("/DATA_DS/G_REPORT", xml_root,XPathConstants.NODESET);
        for( int iRep = 0; iRep < pkgReport.getLength(); iRep++ ) { 
          try {
            // to_integer already turns non-numeric text into 1; a missing R_CNT node still throws
            // a NullPointerException that is not caught.
            iRepCopy = to_integer(((Node)xml_Xpath.evaluate("/DATA_DS/G_REPORT[" + (iRep + 1) +"]/R_CNT", xml_root,
                                 XPathConstants.NODE)).getTextContent(),1);
          } catch(NumberFormatException e) {
            iRepCopy = 1;
          }                                                        
          iRepArray	+= iRepCopy;
        }
        pkg_data = new ByteArrayInputStream[iRepArray];

        // The second pass re-reads R_CNT for each report so it places exactly as many inputs as
        // the first pass counted.
        for( int iRep = 0; iRep < pkgReport.getLength(); iRep++ ) {
           // ----------------------------------------------------------------
           // clear request
           request.clearParameters();
           String rep_xpath = "/DATA_DS/G_REPORT[" + (iRep + 1) +"]";
          try {
            iRepCopy = to_integer(((Node)xml_Xpath.evaluate(rep_xpath + "/R_CNT", xml_root,
                                   XPathConstants.NODE)).getTextContent(),1);
          } catch(NumberFormatException e) {
            iRepCopy = 1;
          }
         
           // ----------------------------------------------------------------
           // find report parameters
           String report_url = ((Node)xml_Xpath.evaluate(rep_xpath + "/R_XDO", 
                                                         xml_root,XPathConstants.NODE)).getTextContent();
           report_url = getReportURL( report_url, parent_url );
           // ----------------------------------------------------------------
           // create report parameters                    
           request.setParameter("_xautorun", "fasle");                 
           request.setParameter("_xmode","2");
           request.setParameter("_xdo", report_url);
           request.setParameter("_xt",((Node)xml_Xpath.evaluate(rep_xpath + "/R_XT", 
                                                                 xml_root,XPathConstants.NODE)).getTextContent());                
           request.setParameter("_xf",((Node)xml_Xpath.evaluate(rep_xpath + "/R_XF", 
                                                                 xml_root,XPathConstants.NODE)).getTextContent());
           // ----------------------------------------------------------------
           // find report parameters
           NodeList rptParam =  (NodeList)xml_Xpath.evaluate(rep_xpath + "/G_REPORT_PARAM", 
                                              xml_root,XPathConstants.NODESET);                                                        
           for(int iParam = 0;iParam < rptParam.getLength(); iParam++) {                                 
             String prm_xpath = rep_xpath + "/G_REPORT_PARAM[" + (iParam + 1) +"]";   
             String prm_name = ((Node)xml_Xpath.evaluate(prm_xpath + "/PRM_NAME", 
                                                         xml_root,XPathConstants.NODE)).getTextContent();
                                                           
             String prm_value = "";                                            
             Node node_value = ((Node)xml_Xpath.evaluate(prm_xpath + "/PRM_VALUE", 
                                                         xml_root,XPathConstants.NODE));   
             if( node_value != null )
               prm_value = node_value.getTextContent();                                              
             else 
               prm_value = "";
               
             request.setParameter("_params" + prm_name, prm_value );              
           }            
           // ----------------------------------------------------------------
           //  do request
           CXDOHttpServletResponseReportBlob l_response = null; 
           try {       
             // ----------------------------------------------------------------
             // custom response 
             l_response = new CXDOHttpServletResponseReportBlob(this, getFileName(), getFileFormat() );
             request.setParameter("_xpf", "" );       
             request.setParameter("_xpt","1");                   
             request.setServletPath( servlet_xdo );    
             log("createPdfPkg.servlet_xdo=" + servlet_xdo);
             // ----------------------------------------------------------------
             // get generated url dispatcher     
             RequestDispatcher dp = request.getRequestDispatcher( servlet_xdo );   
             // ----------------------------------------------------------------
             // make package   
             dp.include(request, l_response);                
             // ----------------------------------------------------------------
             // export data if exist  
             if( l_response.getResponseBytes() != null ) {
                for( int h = 0; h < iRepCopy; h++ ) {            
                 log("createPdfPkg.iRepPos=" + iRepPos );
                 // iRepPos runs across all reports, so report copies fill the array in package
                 // order.
                 pkg_data[iRepPos] = new ByteArrayInputStream( l_response.getResponseBuffer().getResponseBytes(),0,
                                                               l_response.getResponseBuffer().size() );
                 iRepPos++;                    
                }
            }
          } finally {
             if( l_response != null )
               l_response.resetBuffer();
          }                                                                                                     
        }
        log("createPdfPkg.iRepPos=" + pkg_data.length );
        // The merger reads the inputs in array order and writes its output into m_Data, which was
        // emptied earlier.
        pdf_merger = new PDFDocMerger( pkg_data, m_Data );
        Properties prop = new Properties();
        // The configuration passes pdf-security as "false" to the merger.
        prop.put("pdf-security", "false");
        pdf_merger.setConfig( prop );
        // An XDOException from the merge is caught below and becomes a 400 error response.
        pdf_merger.process();        
        log("createPdfPkg.m_Data=" + m_Data.getResponseBytes() );
        i_Status = 200;
        // The disposition name is the package file name with "pdf" as the second argument.
        setFileNameForDisposition(source_file, "pdf");
       // ----------------------------------------------------------------
       // make it
      } catch( IOException e ) {
        setFileNameForDisposition("ErrorIOException.txt","text");
        m_Data = errorStack("Fatal error (ErrorIOException): \n",e,m_Data.getResponseBytes());        
        i_Status = 400;
        return;        
      } catch( ServletException e ) {
        setFileNameForDisposition("ErrorServletException.txt","text");
        m_Data = errorStack("Fatal error (ServletException): \n",e,m_Data.getResponseBytes());        
        i_Status = 400;
        return;                
      } catch( ParserConfigurationException e ) {
        setFileNameForDisposition("ErrorParserConfigurationException.txt","text");
        m_Data = errorStack("Fatal error (ErrorParserConfigurationException): \n",e,m_Data.getResponseBytes());
        i_Status = 400;
        return;
      } catch( SAXException e ) {
        setFileNameForDisposition("SAXException.txt","text");
        m_Data = errorStack("Fatal error (SAXException): \n",e,m_Data.getResponseBytes());
        i_Status = 400;
        return;
      } catch (XPathExpressionException e) {
        setFileNameForDisposition("XPathExpressionException.txt","text");
        m_Data = errorStack("Fatal error (XPathExpressionException): \n",e,m_Data.getResponseBytes());
        i_Status = 400;
        return;        
      }
      catch (XDOException e) {
        setFileNameForDisposition("XDOException.txt","text");
        m_Data = errorStack("Fatal error (XDOException): \n",e,m_Data.getResponseBytes());
        i_Status = 400;
        return;        
      }
      // ----------------------------------------------------------------
      // close stream
      finally {
        ServletOutputStream m_Out = super.getOutputStream();
        setStatus( i_Status );
        if( m_Data != null ) {
          if( i_Status == 200 ) {
             setHeader("Content-Type",getMimeType());
             setHeader("Content-Disposition",getFileNameForDisposition());
          } else {
             setHeader("Content-Type",getMimeType());
             setHeader("Content-Disposition",getFileNameForDisposition("inline"));          
          }                    
          setHeader("Content-Length", Integer.toString( m_Data.size() ) );
          m_Out.write( m_Data.getResponseBytes(), 0, m_Data.size() );                    
          m_Data.close();
        }    
        // close data
        if( l_data != null )
          l_data.close();
        // close pdf's       
        if( pkg_data != null )
          for( int i = 0; i < pkg_data.length; i++) {
            pkg_data[i].close();
          }
        m_Out.close();
      }
    }    
    // ----------------------------------------------------------------
    //
    // createZPdfPkg
    //
    public void createZPdfPkg( CXDOHttpServletRequestWrapper request ) throws IOException {
      // Builds a zip in which each distinct R_FILENAME becomes one entry holding all copies of the
      // reports with that name merged into a single PDF. m_Data must be non-null and keeps the
      // package XML until the archive replaces it at the end.
      log("createZPdfPkg.START");     
      int iHttpStatus = 200;
      String source_file = getFileName();
      String parent_url = request.getParameter("_xdo");
      Hashtable<String,Integer> pkg_group = null;
      ByteArrayOutputStream zip_data = new ByteArrayOutputStream(); 
      ZipOutputStream zip_output =  new ZipOutputStream(zip_data);
      Properties pdf_prop = new Properties();
      ByteArrayOutputStream l_data = null;
      try {
        log("createZPdfPkg.Process." + m_Data.size() );
        // create config
        pdf_prop.put("pdf-security", "false");
        // ----------------------------------------------------------------
        // create zip file
        zip_output.setEncoding("CP866");
        log("createZPdfPkg.CreateClone");
        l_data = new ByteArrayOutputStream(m_Data.size());
        // Only size() bytes are copied; m_Data is left intact here and emptied only once the
        // archive is complete.
        l_data.write( m_Data.getResponseBytes(), 0, m_Data.size() ); 
        log("createZPdfPkg.Parse");
        XPath xml_Xpath = XPathFactory.newInstance().newXPath();
        DocumentBuilder xml_Builder = DocumentBuilderFactory.newInstance().newDocumentBuilder();
        Document xml_Data = xml_Builder.parse( new ByteArrayInputStream( l_data.toByteArray() ) );
        Element xml_root = xml_Data.getDocumentElement();
        NodeList pkg_report = (NodeList)xml_Xpath.evaluate("/DATA_DS/G_REPORT", 
                                                        xml_root,XPathConstants.NODESET);  

        log("createZPdfPkg.source_file=" + source_file );
        // Maps each output file name to the total number of copies it must hold.
        pkg_group = new Hashtable<String,Integer>();
        // ----------------------------------------------------------------
        // count copies per output file name
        log("createZPdfPkg.ReadData");
        for( int iRep = 0; iRep < pkg_report.getLength(); iRep++ ) { 
          String report_xpath = "/DATA_DS/G_REPORT[" + (iRep + 1) +"]";
          String report_name = ((Node)xml_Xpath.evaluate(report_xpath + "/R_FILENAME", xml_root,
                                XPathConstants.NODE)).getTextContent();
          // A non-numeric R_CNT counts as 1 copy.
          Integer report_count = to_integer(((Node)xml_Xpath.evaluate(report_xpath + "/R_CNT", xml_root,
                                                   XPathConstants.NODE)).getTextContent(), 1);                                       
                                                   
          // Reports sharing a name add their counts: A.pdf with 2, B.pdf with 1 and A.pdf with 1
          // give A.pdf 3 and B.pdf 1.
          if( pkg_group.containsKey( report_name ) ) {
            Integer report_index = pkg_group.get( report_name );
            pkg_group.put( report_name, report_index + report_count );                    
            log("createZPdfPkg.report_name.last(" + (report_index + report_count) + ")=" + report_name );
          }
          else {
            pkg_group.put( report_name, report_count );
            log("createZPdfPkg.report_name.new(" + report_count + ")=" + report_name );
          }                                                         
        } 
        // ----------------------------------------------------------------
        // prepare data
        log("createZPdfPkg.RequestData");
        // Hashtable key order is unspecified, so the entry order in the zip need not follow the
        // package order.
        Enumeration<String> enumKeys = pkg_group.keys();    
        while(enumKeys.hasMoreElements()) {     
          String group_key = enumKeys.nextElement();          
          Integer group_count = pkg_group.get( group_key );
          // The slot index restarts at 0 for each group, and the array is sized to that group's
          // total copies.
          Integer report_index = 0;
          PDFDocMerger pdf_merger = null;          
          ByteArrayInputStream[] pkg_data = new ByteArrayInputStream[group_count];  
          log("createZPdfPkg.group_key=" + group_key );        
          // Every group rescans all reports and dispatches only those whose name matches, so each
          // report is requested exactly once overall.
          for( int iRep = 0; iRep < pkg_report.getLength(); iRep++ ) { 
            String report_xpath = "/DATA_DS/G_REPORT[" + (iRep + 1) +"]";
            String report_name = ((Node)xml_Xpath.evaluate(report_xpath + "/R_FILENAME", xml_root,
                                  XPathConstants.NODE)).getTextContent();
            Integer report_copy = to_integer(((Node)xml_Xpath.evaluate(report_xpath + "/R_CNT", xml_root,
                                                     XPathConstants.NODE)).getTextContent(), 1);                                                                             
            // compareTo returning 0 means the names are equal.
            if( report_name.compareTo(group_key) == 0 ) {
               log("createZPdfPkg.report=" + group_key );
               // ----------------------------------------------------------------               
               // make package
               request.clearParameters();
 	             request.setServletPath( servlet_xdo );                   
           	   String report_url = ((Node)xml_Xpath.evaluate(report_xpath + "/R_XDO", 
                                                            xml_root,XPathConstants.NODE)).getTextContent();            	
  	           // Relative report paths resolve against the _xdo read before any clearing.
  	           report_url = getReportURL( report_url, parent_url );              	                                                                
  	                                                                
               request.setParameter("_xpf", "" ); 
               request.setParameter("_xpt","1");                               
               request.setParameter("_xautorun", "fasle");                                                             
               request.setParameter("_xmode","2");
               request.setParameter("_xdo", report_url);                            		
               request.setParameter("_xt",((Node)xml_Xpath.evaluate(report_xpath + "/R_XT", 
                                                        xml_root,XPathConstants.NODE)).getTextContent());                              	             
               request.setParameter("_xf",((Node)xml_Xpath.evaluate(report_xpath + "/R_XF", 
                                                                     xml_root,XPathConstants.NODE)).getTextContent());  
               // ----------------------------------------------------------------
               // find report parameters
               NodeList rptParam =  (NodeList)xml_Xpath.evaluate(report_xpath + "/G_REPORT_PARAM", 
                                                  xml_root,XPathConstants.NODESET);                                                        
               for(int iParam = 0;iParam < rptParam.getLength(); iParam++) {                                 
                 String prm_xpath = report_xpath + "/G_REPORT_PARAM[" + (iParam + 1) +"]";   
                 String prm_name = ((Node)xml_Xpath.evaluate(prm_xpath + "/PRM_NAME", xml_root,
                                                           XPathConstants.NODE)).getTextContent();   
                                                       
                 String prm_value = "";                                            
                 Node node_value = ((Node)xml_Xpath.evaluate(prm_xpath + "/PRM_VALUE", xml_root,
                                                             XPathConstants.NODE));   
                 if( node_value != null )
                   prm_value = node_value.getTextContent();                                              
                 else 
                   prm_value = "";
                   
                 // Each parameter is passed as "_params" + PRM_NAME, empty when PRM_VALUE is
                 // absent.
                 request.setParameter("_params" + prm_name, prm_value );              
               }                
               // ----------------------------------------------------------------
               //  do request
               CXDOHttpServletResponseReportBlob l_response = null; 
               try {       
                 // ----------------------------------------------------------------
                 // custom response 
                 l_response = new CXDOHttpServletResponseReportBlob(this, getFileName(), getFileFormat() );                        
                 log("createZPdfPkg.request");
                 // ----------------------------------------------------------------
                 // get generated url dispatcher     
                 RequestDispatcher dp = request.getRequestDispatcher( servlet_xdo );   
                 // ----------------------------------------------------------------
                 // make package   
                 dp.include(request, l_response);   
                 log("createZPdfPkg.getResponseBytes=" + (l_response.getResponseBytes() == null ? 0 : l_response.getResponseBytes().length) );
                 // Copies are added only when the nested servlet produced output; each copy reads
                 // the same bytes through its own stream.
                 if( l_response.getResponseBytes() != null ) {
                    for( int h = 0; h < report_copy; h++ ) {                    
                      log("createZPdfPkg.report_index=" + report_index );                     
                      pkg_data[report_index] = new ByteArrayInputStream( l_response.getResponseBuffer().getResponseBytes(),
                                                                          0,
                                                                          l_response.getResponseBuffer().size());
                      report_index++;   
                    }
                }
              } finally {
                 if( l_response != null )
                 l_response.resetBuffer();
              }   
            }
          }               
          // ----------------------------------------------------------------
          // merge the group into one pdf entry
          ByteArrayOutputStream pdf_data = new ByteArrayOutputStream(); 
          pdf_merger = new PDFDocMerger( pkg_data, pdf_data );                                       
          pdf_merger.setConfig( pdf_prop );                                                                                 
          pdf_merger.process();  
          // An empty merge result becomes a ".txt" entry with a fixed message under the group
          // name, in place of the PDF.
          if( pdf_data.size() > 0 ) {
            zip_output.putNextEntry(new ZipEntry( group_key ));
            zip_output.write( pdf_data.toByteArray(), 0, pdf_data.size() );                
            zip_output.flush();
            zip_output.closeEntry();    
          } else {
            zip_output.putNextEntry(new ZipEntry( group_key + ".txt" ));
            zip_output.write("Отчет пустой !".getBytes());                
            zip_output.flush();
            zip_output.closeEntry();            
          }      
          // The inputs of each group are closed before the next group is built, so only one
          // group's streams are open at a time.
          if( pkg_data != null )
            for( int i = 0; i < pkg_data.length; i++) {
              pkg_data[i].close();
            }
           pdf_data.close();        
           pdf_merger = null;
        }  
        log("createZPdfPkg.ZipData");
        // Closing completes the archive so zip_data holds all entries before it replaces the
        // package XML in m_Data.
        zip_output.close();
        m_Data.reset();
        m_Data.write( zip_data.toByteArray() ); 
        // ----------------------------------------------------------------  
        // Source file style
        i_Status = 200;
        // The disposition name is the package file name with "zip" as the second argument.
        setFileNameForDisposition(source_file, "zip");
        // ----------------------------------------------------------------
       // make it
      } catch( IOException e ) {
        // Each catch sends error text built from m_Data, which still holds the package XML unless
        // the archive had already replaced it, with status 400; the return still runs the finally
        // block.
        setFileNameForDisposition("ErrorIOException.txt","text");
        m_Data = errorStack("Fatal error (ErrorIOException): \n",e,m_Data.getResponseBytes());        
        i_Status = 400;
        return;        
      } catch( ServletException e ) {
        setFileNameForDisposition("ErrorServletException.txt","text");
        m_Data = errorStack("Fatal error (ServletException): \n",e,m_Data.getResponseBytes());        
        i_Status = 400;
        return;                
      } catch( ParserConfigurationException e ) {
        setFileNameForDisposition("ErrorParserConfigurationException.txt","text");
        m_Data = errorStack("Fatal error (ErrorParserConfigurationException): \n",e,m_Data.getResponseBytes());
        i_Status = 400;
        return;
      } catch( SAXException e ) {
        setFileNameForDisposition("SAXException.txt","text");
        m_Data = errorStack("Fatal error (SAXException): \n",e,m_Data.getResponseBytes());
        i_Status = 400;
        return;
      } catch (XPathExpressionException e) {
        setFileNameForDisposition("XPathExpressionException.txt","text");
        m_Data = errorStack("Fatal error (XPathExpressionException): \n",e,m_Data.getResponseBytes());
        i_Status = 400;
        return;        
      }
      catch (XDOException e) {
        setFileNameForDisposition("XDOException.txt","text");
        m_Data = errorStack("Fatal error (XDOException): \n",e,m_Data.getResponseBytes());
        i_Status = 400;
        return;        
      }         
      finally {
        // Shared send step: attachment disposition for 200, inline for errors, Content-Length from
        // the buffer actually sent.
        ServletOutputStream m_Out = super.getOutputStream();
        setStatus( i_Status );
        if( m_Data != null ) {
          if( i_Status == 200 ) {
             setHeader("Content-Type",getMimeType());
             setHeader("Content-Disposition",getFileNameForDisposition());
          } else {
             setHeader("Content-Type",getMimeType());
             setHeader("Content-Disposition",getFileNameForDisposition("inline"));          
          }                    
          setHeader("Content-Length", Integer.toString( m_Data.size() ) );
          m_Out.write( m_Data.getResponseBytes(), 0, m_Data.size() ); 
          m_Data.close();
        }
        if( l_data != null )
          l_data.close();
        m_Out.close();
      }
    }    
    // ----------------------------------------------------------------
    //
    // proxyRequestModify
    //
    public void proxyRequestModify( CXDOHttpServletRequestWrapper request ) throws IOException {
      // Runs the request once with format "xml" to get a one-report package, then rewrites the
      // request from it: report path, template and the "_params" values all come from the XML, and
      // the caller's format is kept. Nothing is sent here; on failure m_Data holds the error text
      // for finishProxy.
      log("proxyRequestModify");
      // ----------------------------------------------------------------
      // get data
      setMode(request.getParameter( "_xpt" ));        
      // The caller's format is saved because _xf is overwritten with "xml" for the nested call;
      // the finally block puts it back on every path.
      String pm_format = request.getParameter( "_xf" );
      CXDOHttpServletResponseReportBlob l_response  = null;  
      ByteArrayOutputStream xml_data = null;
      try { 
        l_response = new CXDOHttpServletResponseReportBlob( this ,getFileName(), getFileFormat() );
        // ----------------------------------------------------------------
        // get xml data
        request.setServletPath( servlet_xdo );           
        RequestDispatcher dp = request.getRequestDispatcher( servlet_xdo );
        // Forcing "xml" makes the nested servlet return the data document this method then parses.
        request.setParameter("_xf","xml");
        dp.include(request, l_response);
        // Requires the nested servlet to have written output; otherwise getResponseBuffer returns
        // null and the size() call throws.
        xml_data = new ByteArrayOutputStream(l_response.getResponseBuffer().size());
        xml_data.write( l_response.getResponseBuffer().getResponseBytes(), 0, l_response.getResponseBuffer().size() ); 
        // ----------------------------------------------------------------
        // open package data      
        log("proxyRequestModify.xml.Parse");
        XPath xml_Xpath = XPathFactory.newInstance().newXPath();
        DocumentBuilder xml_Builder = DocumentBuilderFactory.newInstance().newDocumentBuilder();
        Document xml_Data = xml_Builder.parse( new ByteArrayInputStream( xml_data.toByteArray() ) );
        log("proxyRequestModify.xml.Main");
        Element xml_root = xml_Data.getDocumentElement();
        NodeList pkg_report = (NodeList)xml_Xpath.evaluate("/DATA_DS/G_REPORT", 
                                                           xml_root,XPathConstants.NODESET);
        // ----------------------------------------------------------------
        // exactly one report is expected
        if( pkg_report.getLength() != 1 )
          throw new IOException();
        String report_xpath = "/DATA_DS/G_REPORT[" + (1) +"]";
        String report_name = ((Node)xml_Xpath.evaluate(report_xpath + "/R_XDO", xml_root,XPathConstants.NODE)).getTextContent();                                           
        String report_tmpl = ((Node)xml_Xpath.evaluate(report_xpath + "/R_XT", xml_root,XPathConstants.NODE)).getTextContent();                                           
        // ----------------------------------------------------------------
        // remove all report parameters
        log("proxyRequestModify.Parameter.remote");
        // Every existing "_params" parameter is removed first, so only values from the XML reach
        // the rewritten request.
        Enumeration e = request.getParameterNames();
          while(e.hasMoreElements()) {
            String param_name = (String)e.nextElement() ;
            if( param_name.startsWith("_params") ) 
              request.remoteParameter(param_name);
          }
        // ----------------------------------------------------------------
        // add request parameters
        report_name = getReportURL( report_name, request.getParameter("_xdo") );          
        request.setParameter("_xf",pm_format);
        request.setParameter("_xdo",report_name);
        request.setParameter("_xt",report_tmpl);
        // ----------------------------------------------------------------
        // set parameters
        NodeList rptParam =  (NodeList)xml_Xpath.evaluate(report_xpath + "/G_REPORT_PARAM", 
                                                   xml_root, XPathConstants.NODESET);                                                        
        for(int iParam = 0;iParam < rptParam.getLength(); iParam++) {                                 
           String prm_xpath = report_xpath + "/G_REPORT_PARAM[" + (iParam + 1) +"]";   
           String prm_name = ((Node)xml_Xpath.evaluate(prm_xpath + "/PRM_NAME", xml_root,
                                                      XPathConstants.NODE)).getTextContent();   
                                                       
           String prm_value = "";                                            
           Node node_value = ((Node)xml_Xpath.evaluate(prm_xpath + "/PRM_VALUE", xml_root,
                                                       XPathConstants.NODE));   
           if( node_value != null )
             prm_value = node_value.getTextContent();                                              
           else 
             prm_value = "";
            // ----------------------------------------------------------------
            // append to values already set for the same name
            String params[] =  request.getParameterValues( "_params" + prm_name );                    
            ArrayList<String> list = null;
            if( params == null ) {
               list = new ArrayList<String>();
               list.add(prm_value);
            } else {
               list = new ArrayList<String>(Arrays.asList(params));
               list.add( prm_value );
            }
            request.setParameterValues("_params" + prm_name, list.toArray(new String[list.size()])); 
        }        
        // On success m_Data is left untouched; only the request has changed, and finishProxy sends
        // whatever m_Data holds.
        log("proxyRequestModify.Request.changed." + (m_Data == null ? 0 : m_Data.size()));
        i_Status = 200;
       // ----------------------------------------------------------------
       // make it
      } catch( IOException e ) {
        // Error text appends the captured XML when it was read, or only the message and trace when
        // the failure came before that.
        setFileNameForDisposition("ErrorIOException.txt","text");
        m_Data = errorStack("Fatal error (IOException): \n",e,(xml_data == null ? null : xml_data.toByteArray() ));        
        i_Status = 400;
        return;        
      } catch( ServletException e ) {
        setFileNameForDisposition("ErrorServletException.txt","text");
        m_Data = errorStack("Fatal error (ServletException): \n",e,(xml_data == null ? null : xml_data.toByteArray() ));        
        i_Status = 400;
        return;                
      } catch( ParserConfigurationException e ) {
        setFileNameForDisposition("ErrorParserConfigurationException.txt","text");
        m_Data = errorStack("Fatal error (ParserConfigurationException): \n",e,(xml_data == null ? null : xml_data.toByteArray() ));
        i_Status = 400;
        return;
      } catch( SAXException e ) {
        setFileNameForDisposition("ErrorSAXException.txt","text");
        m_Data = errorStack("Fatal error (SAXException): \n",e,(xml_data == null ? null : xml_data.toByteArray() ));
        i_Status = 400;
        return;
      } catch (XPathExpressionException e) {
        setFileNameForDisposition("ErrorXPathExpressionException.txt","text");
        m_Data = errorStack("Fatal error (XPathExpressionException): \n",e,(xml_data == null ? null : xml_data.toByteArray() ));
        i_Status = 400;
        return;        
      }
      // ----------------------------------------------------------------
      // close stream
      finally {
        // Restoring _xf here covers both success and every error path.
        request.setParameter("_xf",pm_format);  
        if( xml_data != null )
          xml_data.close();
      }
    }
  // ----------------------------------------------------------------
  //
  // finishProxy
  //
  public void finishProxy() throws IOException {
    // Sends status i_Status, which is 0 when no step set it, and writes a body only when m_Data
    // exists: attachment disposition for 200, inline for errors. The client stream is always
    // closed.
    ServletOutputStream m_Out = super.getOutputStream();
    setStatus(i_Status);
    if( m_Data != null ) {
      if( i_Status == 200 ) {
         setHeader("Content-Type",getMimeType());
         setHeader("Content-Disposition",getFileNameForDisposition());
      } else {
         setHeader("Content-Type",getMimeType());
         setHeader("Content-Disposition",getFileNameForDisposition("inline"));          
      }
       
      setHeader("Content-Length", Integer.toString( m_Data.size() ) );
      m_Out.write( m_Data.getResponseBytes(), 0, m_Data.size() ); 
      m_Data.close();          
    }
    m_Out.close();     
  }   
}
