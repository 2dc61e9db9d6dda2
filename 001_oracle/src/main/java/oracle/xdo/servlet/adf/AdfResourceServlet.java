/*
 * Serves an already generated document from the temporary storage directory in response to an HTTP
 * GET. doGet reads the format and documentId values from the decoded query string and reduces the
 * id to a bare file name. It uses PDF when no format is given and passes the joined path to
 * doDownload. doDownload picks the Content-Disposition and content type for the format, sets the
 * content length from the file size and copies the file to the response in 1024-byte chunks. An
 * exception raised during the download becomes a 500 error only while the response is still
 * uncommitted.
 */
package oracle.xdo.servlet.adf;

import java.io.BufferedWriter;
import java.io.DataInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileWriter;
import java.io.IOException;
import java.io.PrintStream;
import java.net.URLDecoder;

import javax.servlet.ServletContext;
import javax.servlet.ServletException;
import javax.servlet.ServletOutputStream;
import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import oracle.xdo.common.log.Logger;
import oracle.xdo.servlet.DocumentFormat;
import oracle.xdo.servlet.TemporaryStorage;
import oracle.xdo.servlet.resources.ResourceServlet;

/**
 * Servlet that streams a generated report document from the temporary
 * storage directory back to the client, using the requested output
 * format to choose the content type and disposition.
 */

public class AdfResourceServlet extends HttpServlet
{
  public AdfResourceServlet()
  {
    
  }

  public void doGet(HttpServletRequest req,
                    HttpServletResponse response)
          throws IOException, ServletException
  {

    String test = req.getRequestURI();
    System.out.println("The request URI  is : " + test);
    String testDecode = URLDecoder.decode(test, "UTF-8");
    System.out.println("The decoded request URI  is : " + testDecode);

    String format         = null;
    String documentId     = null;
            
    String query = req.getQueryString();
    // The whole query string is decoded before it is split on & and then on =, so an encoded & or
    // = inside a value also splits it. For example, "format=PDF&documentId=r1.pdf" yields the
    // pairs format/PDF and documentId/r1.pdf, while "documentId=a=b" splits into three parts and
    // only "a" is kept. A null query becomes one empty entry, which the length check below skips.
    String Parameters[] = URLDecoder.decode(query == null ? "" : query, "UTF-8").split("&");
    if (Parameters != null && Parameters.length != 0)
    {
        for (int i = 0; i < Parameters.length; i++)
        {
            String paramValues[] = Parameters[i].split("=");
            // Entries with no value, such as "format" or "format=", split into fewer than two
            // parts because split drops trailing empty strings, so they are ignored.
            if (paramValues == null || paramValues.length < 2)
            {
                continue;
            }
            // Names are matched case-sensitively, and if a name repeats, the last occurrence wins.
            if (paramValues[0].equals(XDOADFConstants.XDOPARAM_FORMAT))
            {
                format = paramValues[1];
            }           
            else if (paramValues[0].equals(XDOADFConstants.XDOPARAM_DOCUMENTID))
            {
                documentId = paramValues[1];
            }
        }
    }

    // Keep only the file name so the document cannot be read from outside the temp directory
    if (documentId != null)
    {
        // For example ../../conf/x.pdf becomes x.pdf. The same reduced name, encoded and quoted, is
        // also sent as the download file name.
        documentId = new File(documentId).getName();
    }

    if (Logger.isEnabled(Logger.STATEMENT))
    {
        Logger.log("format is "         + format, Logger.STATEMENT);
    }
    System.out.println(" Format is [ " + format + " ] Document Id is: [ " + documentId + " ]");
    // Make PDF be the default type
    if (format == null || "".equals(format) || "null".equals(format))
    {
        format = XDOADFConstants.XDOOUTPUT_FORMAT_PDF;
    }
    String tempFileName = TemporaryStorage.getTempDirectory() + File.separatorChar + documentId;
    // Only this path is passed to doDownload; it always lies directly inside the temp directory
    // because documentId was reduced to its last name element above.
    String reportPath   = TemporaryStorage.getTempDirectory() + File.separatorChar + documentId;
    System.out.println("The file name is : " + reportPath);

    try
    {
       //Send the file to the download function
         doDownload(req, response, reportPath, documentId, format);
    }
    catch (Exception ex)
    {
           ex.printStackTrace();
           // Once headers or body bytes have gone out, the status can no longer be changed, so the
           // error code is sent only on an uncommitted response.
           if (!response.isCommitted())
           {
             response.sendError(HttpServletResponse.SC_INTERNAL_SERVER_ERROR);
           }
    }
      return;
  }

  /** 
   * Writes the file to the response with headers matching the format.
   */
  private void doDownload(HttpServletRequest req,
                          HttpServletResponse response,
                          String filename,
                          String original_filename,
                          String format)
           throws IOException
  {
    File f = new File(filename);
    int length   = 0;
    ServletOutputStream op       = response.getOutputStream();
    ServletContext context  = getServletConfig().getServletContext();
        
    String mimetype = context.getMimeType( filename);
    // The reduced name is encoded through ResourceServlet.getEncodedFileName with the request and
    // then wrapped in double quotes. A null name is left unchanged and is written into the header
    // as the text null.
    if (original_filename != null)
      original_filename = "\"" + ResourceServlet.getEncodedFileName(req, original_filename) + "\"";

    // Comparisons are exact and case-sensitive against the constants, so "pdf" in lower case falls
    // through to the final else. PDF, PDF/A, PDF/X, text, MHT, SWF, XML, CSV, ANALYZE, XSL-FO and
    // HTML are sent inline, so the browser may display them. RTF, the Excel and PowerPoint formats
    // and PDFZ are sent as attachments.
    if (XDOADFConstants.XDOOUTPUT_FORMAT_PDF.equals(format))
    {
      response.setHeader( "Content-Disposition", "inline;filename="+original_filename );
      response.setContentType(DocumentFormat.PDF.getHTTPContentType());
    }
    else if (XDOADFConstants.XDOOUTPUT_FORMAT_RTF.equals(format))
    {
      response.setHeader( "Content-Disposition", "attachment;filename="+original_filename );
      response.setContentType(DocumentFormat.RTF.getHTTPContentType());
    }
    else if (XDOADFConstants.XDOOUTPUT_FORMAT_EXCEL.equals(format))
    {
      response.setHeader( "Content-Disposition", "attachment;filename="+original_filename );
      response.setContentType(DocumentFormat.EXCEL.getHTTPContentType());
    }
    else if (XDOADFConstants.XDOOUTPUT_FORMAT_EXCEL2000.equals(format))
    {
      response.setHeader( "Content-Disposition", "attachment;filename="+original_filename );
      response.setContentType(DocumentFormat.EXCEL2000.getHTTPContentType());
    }
    else if (XDOADFConstants.XDOOUTPUT_FORMAT_EXCEL2007.equals(format))
    {
      response.setHeader( "Content-Disposition", "attachment;filename="+original_filename );
      response.setContentType(DocumentFormat.EXCEL2007.getHTTPContentType());
    }
    else if (XDOADFConstants.XDOOUTPUT_FORMAT_PPT.equals(format))
    {
      response.setHeader( "Content-Disposition", "attachment;filename="+original_filename );
      response.setContentType(DocumentFormat.PPT.getHTTPContentType());
    }
    else if (XDOADFConstants.XDOOUTPUT_FORMAT_PPT2007.equals(format))
    {
      response.setHeader( "Content-Disposition", "attachment;filename="+original_filename );
      response.setContentType(DocumentFormat.PPTX.getHTTPContentType());
    }
    else if (XDOADFConstants.XDOOUTPUT_FORMAT_ETEXT.equals(format)) // handle etext
    {
      response.setHeader( "Content-Disposition", "inline;filename="+original_filename );
      response.setContentType(DocumentFormat.TEXT.getHTTPContentType());
    }
    else if (XDOADFConstants.XDOOUTPUT_FORMAT_MHTML.equals(format)) // handleMHT
    {
      response.setHeader( "Content-Disposition", "inline;filename="+original_filename );
      response.setContentType(DocumentFormat.MHTML.getHTTPContentType());
    }
    else if (XDOADFConstants.XDOOUTPUT_FORMAT_FLASH.equals(format)) // handle FLASH
    {
      response.setHeader( "Content-Disposition", "inline;filename="+original_filename );
      response.setContentType(DocumentFormat.FLASH.getHTTPContentType());
    }
    else if (XDOADFConstants.XDOOUTPUT_FORMAT_XML.equals(format)) // handle XML
    {
      response.setHeader( "Content-Disposition", "inline;filename="+original_filename );
      response.setContentType(DocumentFormat.XML.getHTTPContentType());
    }
    else if (XDOADFConstants.XDOOUTPUT_FORMAT_CSV.equals(format)) // handle CSV
    {
      response.setHeader( "Content-Disposition", "inline;filename="+original_filename );
      response.setContentType(DocumentFormat.CSV.getHTTPContentType());
    }
    else if (XDOADFConstants.XDOOUTPUT_FORMAT_INTERACTIVE.equals(format))
    {
      response.setHeader( "Content-Disposition", "inline;filename="+original_filename );
      response.setContentType(DocumentFormat.ANALYZE.getHTTPContentType());
    }
    else if (XDOADFConstants.XDOOUTPUT_FORMAT_XSLFO.equals(format)) // handle XSL-FO
    {
      response.setHeader( "Content-Disposition", "inline;filename="+original_filename );
      response.setContentType(DocumentFormat.XSLFO.getHTTPContentType());
    }
    else if (XDOADFConstants.XDOOUTPUT_FORMAT_PDFA.equals(format)) // handle PDF/A
    {
      response.setHeader( "Content-Disposition", "inline;filename="+original_filename );
      response.setContentType(DocumentFormat.PDFA.getHTTPContentType());
    }
    else if (XDOADFConstants.XDOOUTPUT_FORMAT_PDFX.equals(format)) // handle PDF/X
    {
      response.setHeader( "Content-Disposition", "inline;filename="+original_filename );
      response.setContentType(DocumentFormat.PDFX.getHTTPContentType());
    }
    else if (XDOADFConstants.XDOOUTPUT_FORMAT_PDFZ.equals(format)) // handle PDF/Z
    {
      response.setHeader("Content-Disposition", "attachment;filename="+original_filename);
      response.setContentType(DocumentFormat.PDFZ.getHTTPContentType());
    }
    else if (XDOADFConstants.XDOOUTPUT_FORMAT_HTML.equals(format)) // handle HTML
    {
      response.setHeader( "Content-Disposition", "inline;filename="+original_filename );
      response.setContentType(DocumentFormat.HTML.getHTTPContentType());
      if (Logger.isEnabled(Logger.STATEMENT)) 
            Logger.log("Now setting HTTP content-type as HTML", Logger.STATEMENT);
    }
    else
    {
      // An unrecognised format still gets an inline disposition, but this method sets no content
      // type for it.
      response.setHeader( "Content-Disposition", "inline;filename="+original_filename );
    }
    // The length is the file size in bytes. For a missing file, File.length gives 0 and the
    // FileInputStream below throws FileNotFoundException, which propagates to doGet's catch block.
    response.setContentLength((int) f.length());

    byte[] bbuf = new byte[1024];
    DataInputStream in = new DataInputStream(new FileInputStream(f));

    try
    {
      // The loop reads until read returns -1, and each pass writes only the bytes actually read,
      // which can be fewer than 1024.
      while ((in != null) && ((length = in.read(bbuf)) != -1))
      {
        op.write(bbuf,0,length);
      }
    }
    finally
    {
      // The input file is closed in finally even if a write fails, but the output stream is
      // flushed and closed only after the whole copy succeeds.
      in.close();
    }
    op.flush();
    op.close();
  }

  /**
   * Writes a fixed HTML page to the given path with FileWriter, replacing any existing file, and
   * closes the writer afterwards.
   */
  private void createTempFile(String filename) throws Exception
  {
    File temp = new File(filename);
    BufferedWriter bw = new BufferedWriter(new FileWriter(filename));
    bw.write("<html><head><title>New Page</title></head><body><p>This is the beautiful new ADF servlet.</p></body></html>");
    bw.close();
  }
}
