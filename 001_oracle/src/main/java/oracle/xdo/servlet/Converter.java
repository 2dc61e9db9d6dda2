package oracle.xdo.servlet;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Iterator;
import java.util.List;
import java.util.Properties;

import javax.servlet.ServletConfig;
import javax.servlet.ServletException;
import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import oracle.xdo.XDOException;
import oracle.xdo.common.log.Logger;
import oracle.xdo.servlet.config.runtime.XDOCfgHelper;
import oracle.xdo.servlet.util.IOUtil;
import oracle.xdo.template.FOProcessor;
import oracle.xdo.template.FormProcessor;
import oracle.xdo.template.RTFProcessor;

import org.apache.commons.fileupload.DiskFileUpload;
import org.apache.commons.fileupload.FileItem;
import org.apache.commons.fileupload.FileUpload;
import org.apache.commons.fileupload.FileUploadException;

/**
 * Converter is an end to end XML template to document processing servlet.
 * Request parameters are application/x-www-form-urlencoded or multipart/form-data encoded:
 * <dl>
 * <dt><b><i>_xf</i></b></dt>
 * <dd>Term defining the target file format. Supported output file formats
 * are document-format strings retrievable via 
 * {@link DocumentFormat#getFormat() DocumentFormat}
 * (default: pdf).
 * </dd>
 * <dt><b><i>_xl</i></b></dt>
 * <dd>Term defining locale in which to generate the document.
 * </dd>
 * <dt><b><i>_xtype</i></b></dt>
 * <dd>Term defining the template type used, specified as "rtf", "pdf",
 * "xslfo" or "xsl-fo" (default "rtf").  Use "pdf" for PDF form templates.
 * </dd>
 * <dt><b><i>xml</i></b></dt>
 * <dd>Term defining XML source data  
 * </dd>
 * <dt><b><i>template</i></b></dt>
 * <dd>Term defining the template where xtype="rtf" is RTF file and
 * where xtype="pdf" is a PDF form template file. 
 * </dd>
 * </dl>
 * <p><b>Example HTML constructs</b>:
 * Below the Converter servlet is mapped to URL 'converter'.
 * <pre>
&lt;form action="/reports/converter" method="post"&gt;
  ...
&lt;/form&gt;
 * </pre>
 */
public class Converter extends HttpServlet {

/**
 * Creates Converter instance
 */
public Converter() {
  }
/**
 * Initialize this Converter instance
 */
public void init(ServletConfig config) throws ServletException {
    super.init(config);
  }
/**
 * Process incoming 'get' request
 */
public void doGet(HttpServletRequest request, HttpServletResponse response) throws ServletException, IOException {
    doPost(request, response);
  }
/**
 * Process incoming 'post' request as defined in this Converter servlet
 * @param request the servlet request
 * @param response the servlet response
 * @exception ServletException general error in process of servlet
 * @exception IOException general I/O error
 */
public void doPost(HttpServletRequest request, HttpServletResponse response) throws ServletException, IOException
  {
    request.setCharacterEncoding("UTF-8");
    if (FileUpload.isMultipartContent(request)) {
      doPostFileUpload(request, response);
      return;
    }
    String format = "pdf";
    String locale = null;
    String templateType = "rtf";
    InputStream xml = null;
    InputStream template = null;

    format =
        (request.getParameter("_xf") != null) ? request.getParameter("_xf") :
        format;
    locale = request.getParameter("_xl");
    templateType =
        (request.getParameter("_xtype") != null) ? request.getParameter("_xtype") :
            templateType;
    String xmlStr = request.getParameter("xml");
    String templateStr = request.getParameter("template");

    format = (format == null) ? format : format.trim();
    if ("Excel".equals(format)) {
        format = DocumentFormat.EXCEL2000.getFormat();  
    }
    DocumentFormat df = DocumentFormat.get(format);
    if (df != null) {
        response.setContentType(df.getHTTPContentType());
    } else {
        throw new ServletException("Document format not supported: " +
                                   format);
    }

    try {
      // Validate request parameters 
      if (xmlStr == null || templateStr == null)
      {
          throw new ServletException("XML data or RTF template is null.");
      }
      xml = new ByteArrayInputStream(xmlStr.getBytes("UTF-8"));
      template = new ByteArrayInputStream(templateStr.getBytes("UTF-8"));

      // Render document
      render(response, xml, template, templateType, format, locale);
    } catch (Throwable e) {
      throw e;
    }
  }


  /**
   * Process incoming 'post' multipart/form-data request
   * @param request the servlet request
   * @param response the servlet response
   * @exception ServletException general error in process of servlet
   * @exception IOException general I/O error
   */
  public void doPostFileUpload(HttpServletRequest request, HttpServletResponse response) throws ServletException,
      IOException {
    // Check if is multipart
    boolean isMultipart = FileUpload.isMultipartContent(request);
    if (!isMultipart) {
      throw new ServletException("Upload failed: form data is not multipart");
    }

    // Construct new FileUpload
    DiskFileUpload upload = new DiskFileUpload();
    upload.setSizeThreshold(2000000);

    // Adjust maximum upload size if one is configured
    int fileMaxSize = 10000000;
    String maxSize =
      GlobalContext.getProperty("FILE_UPLOAD_MAX_SIZE");
    if (maxSize != null && maxSize.trim().length() > 0) {
        try {
            fileMaxSize = Integer.parseInt(maxSize.trim());
        } catch (NumberFormatException nfe) {
            fileMaxSize = 10000000;
        }
    }
    upload.setSizeMax(fileMaxSize);

    // Parse the request
    List items = null;
    try {
      items = upload.parseRequest(request);
    } catch (FileUploadException e) {
      throw new ServletException(e);
    }

    // Get values of format, locale, and template type
    String format = "pdf";
    String locale = null;
    String templateType = "rtf";
    for (Iterator iterator = items.iterator(); iterator.hasNext();) {
      FileItem item = (FileItem)iterator.next();
      if (item.isFormField()) {
        String fieldName = item.getFieldName();
        if ("_xf".equals(fieldName)) {
          format = item.getString();  
        } else if ("_xl".equals(fieldName)) {
          locale = item.getString();
        } else if ("_xtype".equals(fieldName)) {
          templateType = item.getString();
        }
      }
    }

    // Validate item
    InputStream xml = null;
    InputStream template = null;
    FileItem xmlItem = null;
    FileItem templateItem = null;
    try {
      for (Iterator iter = items.iterator(); iter.hasNext(); ) {
        FileItem item = (FileItem)iter.next();
        if (!item.isFormField()) {
          String fieldName = item.getFieldName();
          if ( "xml".equals(fieldName) ) {
            item.getContentType();
            item.isInMemory();
            item.getSize();
            try {
              if (xml == null) {
                xml = item.getInputStream();
                Logger.log("XML size: " + item.getSize(), Logger.STATEMENT);
                xmlItem = item;
              }
            } catch (Exception e) {
              throw new ServletException(e);
            }
          } else if ("template".equals(fieldName)) {
            if (template == null) {
              template = item.getInputStream();
              Logger.log("TEMPLATE size: " + item.getSize(), Logger.STATEMENT);
              templateItem = item;
            }
          }  
        }
      }

      if (xml == null || template == null)
      {
          throw new ServletException("XML data or RTF template is null.");
      }
      format = (format == null) ? format : format.trim();
      if ("Excel".equals(format)) {
          format = DocumentFormat.EXCEL2000.getFormat();
      }
      DocumentFormat df = DocumentFormat.get(format);
      if (df != null) {
          response.setContentType(df.getHTTPContentType());
      } else {
          throw new ServletException("Document format not supported: " +
                                     format);
      }

      // Render document
      render(response, xml, template, templateType, format, locale);
    } finally {
      IOUtil.closeInputStream(xml);
      IOUtil.closeInputStream(template);
      if (xmlItem != null) {
        xmlItem.delete();
      }
      if (templateItem != null) {
        templateItem.delete();
      } 
    }
  }
  /**
  * Render document based on source xml data and template
  * @param response the servlet response
  * @param xmlData source xml data
  * @param templateInputStream source template
  * @param templateType type of the source template
  * @param format requested document format
  * @param locale user request locale in which to generate the document
  * @exception IOException general I/O error
  */
  protected void render(HttpServletResponse response, InputStream xmlData, 
                        InputStream templateInputStream, String templateType, 
                        String format, String locale) throws IOException
  {
      InputStream xsl = null;
      OutputStream out = response.getOutputStream();

      // Initial temp file for use
      File templateFile = TemporaryStorage.getFile();
      try {
          if ("rtf".equalsIgnoreCase(templateType)) {
              // Convert the RTF template to XSL in the temp file first
              RTFProcessor mRTFProcessor = new RTFProcessor(templateInputStream);
              mRTFProcessor.setOutput(templateFile.getAbsolutePath());
                 
              mRTFProcessor.process();
              templateInputStream.close();
                  
              xsl = new FileInputStream(templateFile.getAbsoluteFile());
                  
              // Output stream is only flushed, not closed, here
              process(xmlData, xsl, templateType, format, locale, out);
          }
          else {
              process(xmlData, templateInputStream, templateType, format, locale, out);
          }
      } catch (XDOException e) {
          Logger.log(e, Logger.EXCEPTION);
          IOException ioe = new IOException(e.getMessage());
          ioe.initCause(e);
          throw ioe;
      } finally {
          IOUtil.closeInputStream(xsl);
          IOUtil.closeInputStream(templateInputStream);
          IOUtil.closeInputStream(xmlData);
          // Delete temp file
          TemporaryStorage.close(templateFile);
          if(out != null) {
              out.flush();
          }
      }
  }
  
  private void process(InputStream xmlData, InputStream templateInputStream, String templateType, 
                       String format, String locale, OutputStream out)
  {
      Properties prop = XDOCfgHelper.getRuntimeConfig("");
      
      // Set up html-image-dir and system-temp-dir
      String htmlTempDir = TemporaryStorage.getHtmlTempDirectory();
      if(htmlTempDir != null) {
          prop.setProperty("html-image-dir", htmlTempDir);
      }
      String tempDir = TemporaryStorage.getTempDirectory();
      if(tempDir != null) {
          prop.setProperty("system-temp-dir", tempDir);
      }
      
      if ("pdf".equalsIgnoreCase(templateType)) {
          FormProcessor mPDFFormProcessor = new FormProcessor();
          mPDFFormProcessor.setTemplate(templateInputStream);
          mPDFFormProcessor.setData(xmlData);
          mPDFFormProcessor.setOutput(out);
          if (locale != null) {
              mPDFFormProcessor.setLocale(locale);
          }
          if (!mPDFFormProcessor.process()) {
              Logger.log("PDF Form Processor internal error", Logger.ERROR);
              throw new IllegalStateException("PDF Form Processor internal error");
          }
      } else if ("rtf".equalsIgnoreCase(templateType) || 
                 "xslfo".equalsIgnoreCase(templateType) ||
                 "xsl-fo".equals(templateType)) {
          // Process RTF
          FOProcessor foProcessor = new FOProcessor();
          // Set properties
          foProcessor.setConfig(prop);
          if (locale != null) {
              foProcessor.setLocale(locale);
          }
          // io
          foProcessor.setTemplate(templateInputStream);
          foProcessor.setData(xmlData);
          foProcessor.setOutput(out);
          DocumentFormat df = DocumentFormat.get(format);
          foProcessor.setOutputFormat(df.getFOFormat());            
          // generate document
          try {
              foProcessor.generate();
          } catch (XDOException xdoe) {
              Logger.log(xdoe, Logger.EXCEPTION);
              throw new IllegalStateException(xdoe.getMessage(), xdoe);
          }
      } else {
          throw new IllegalArgumentException("Template type not supported: " + templateType);
      }
  }
}
