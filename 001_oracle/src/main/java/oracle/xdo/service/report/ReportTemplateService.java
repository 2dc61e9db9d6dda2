/*
 * Answers two kinds of traffic on one servlet. A SOAP POST carrying a replyToXML call is parsed
 * and its incomingXML text is passed to ServiceGateway; the reply is wrapped in a SOAP envelope,
 * or a SOAP fault is written when anything fails. A GET is routed by flag parameters to one of
 * four handlers: an XML listing of server properties, embedding posted data into a spreadsheet
 * template from the configuration directory, an empty test hook, or, by default, building a
 * spreadsheet template that points back at a report. init must run first, because it loads
 * ConfigParams, whose shared table the GET handlers read for the temporary and configuration
 * directories. Each spreadsheet is built in a temporary file or in memory and then streamed to the
 * client as an attachment.
 */
package oracle.xdo.service.report;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.util.Hashtable;
import java.util.Map;
import java.util.Properties;

import javax.servlet.ServletConfig;
import javax.servlet.ServletException;
import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import oracle.xdo.common.log.Logger;
import oracle.xdo.service.excel.ExcelServiceTemplate;
import oracle.xdo.service.server.ServiceGateway;
import oracle.xdo.service.util.ConfigParams;
import oracle.xdo.service.util.XMLUtil;
import oracle.xdo.servlet.init.ReInitializeService;
import oracle.xdo.servlet.init.ReInitializeServiceFactory;
import oracle.xdo.servlet.resources.ResourceServlet;
import oracle.xdo.servlet.ui.UIUtils;
import oracle.xdo.servlet.util.IOUtil;
import oracle.xdo.servlet.util.XMLUtils;
import oracle.xml.parser.v2.DOMParser;
import oracle.xml.parser.v2.NSResolver;
import oracle.xml.parser.v2.XMLDocument;
import oracle.xml.parser.v2.XMLElement;

import org.xml.sax.EntityResolver;
import org.xml.sax.InputSource;
import org.xml.sax.SAXException;

public class ReportTemplateService extends HttpServlet {
  /**
   * Echoed by getServerProperties in the word-version element.
   */
  public static final String WORD_VERSION = "5.6.0";
  /**
   * Echoed by getServerProperties in the outlook-version element.
   */
  public static final String OUTLOOK_VERSION = "5.6.0";
  
  /**
   * One resolver shared by every request, used to resolve namespace prefixes in the XPath lookups
   * that doPost runs on the SOAP body.
   */
  protected static NSResolver sNSResolver = XMLUtil.createNSResolver();
  
  /**
   * Registers with the reinitialization service when one exists, then loads configuration.
   * Failures are logged and not rethrown, so the servlet still starts and later requests see
   * whatever ConfigParams then holds.
   */
  public void init() throws ServletException {
    ReInitializeService reinitService = ReInitializeServiceFactory.getInstance().getService();
    if( reinitService != null ) {
      reinitService.add( this );
    }
    
    try {   
      Logger.log("ReportTemplateServlet being initialized...", Logger.STATEMENT);
      
      /**
       * Load the configuration parameters
       */
       ServletConfig servletConfig = this.getServletConfig();
       ConfigParams.init(servletConfig);
       
       Properties prop = System.getProperties();
       // A JVM-wide system property, so every component in the same JVM sees this flag, not just
       // this servlet.
       prop.put("report-service-servlet-context", "true");
    } catch( Exception e ) {
      System.out.println("ERROR: "+ e.getMessage() );
      e.printStackTrace();
      Logger.log( e.getMessage(), Logger.ERROR );
      Logger.log( e );
    }
  }
  
  /**
   * Every failure below, including a missing content type or a missing incomingXML element, ends
   * in the catch block, which answers with a SOAP fault and status 500.
   */
  protected void doPost(HttpServletRequest request, 
                        HttpServletResponse response) {
    try {
      // SOAP XML Input Stream
      // First, check content type
      if( request.getContentType().startsWith("text/xml") == false ) {
        throw new RuntimeException("ReportTemplateService: Sorry, I only understand 'text/xml' content type!");
      }
      
      InputStream soapStream = request.getInputStream();
      
      DOMParser soapParser = new DOMParser();
      soapParser.setPreserveWhitespace(true);
      // Refuses every external entity, so a document that declares one fails to parse with a
      // SAXException instead of fetching anything.
      soapParser.setEntityResolver(new EntityResolver() {
        public InputSource resolveEntity(String publicId, String systemId) throws SAXException {
          throw new SAXException("External entities are not supported");
        }
      });
      soapParser.parse(soapStream);
      soapStream.close();
      
      XMLDocument soapDocument = soapParser.getDocument();
      // The call element is searched for anywhere in the document. When it is absent, no body is
      // written and the response keeps the container's defaults.
      XMLElement methodElement = (XMLElement)soapDocument.selectSingleNode(".//sg:replyToXML", sNSResolver);
      
      if( methodElement != null ) {
        // 1st arg is the incoming XML
        XMLElement paramElement = (XMLElement)methodElement.selectSingleNode("./incomingXML", sNSResolver);

        String parameter = paramElement.getText();

        String reply = new ServiceGateway().replyToXML(parameter);

        response.setStatus(200);
        response.setContentType("text/xml; charset=UTF-8");
        PrintWriter soapReply = response.getWriter();
        soapReply.print("<?xml version='1.0' encoding='UTF-8'?>\n");
        soapReply.print("<" + "soap-env:Envelope" + " " + "soap-env" + ":encodingStyle='http://schemas.xmlsoap.org/soap/encoding/' " +
                       "xmlns:soap-enc='http://schemas.xmlsoap.org/soap/encoding/' " +
                       "xmlns:soap-env='http://schemas.xmlsoap.org/soap/envelope/' " +
                       "xmlns:xsd='http://www.w3.org/1999/XMLSchema' " +
                       "xmlns:xsi='http://www.w3.org/1999/XMLSchema-instance'" + ">\n");
        soapReply.print("<" + "soap-env:Body" + ">\n");
        soapReply.print("<" + "sg" + ":" + "replyToXMLResponse" + " xmlns:" + "sg" +
                       "='" + "http://xmlns.oracle.com/oxp/service/service_gateway" + "'>\n");
        soapReply.print("<replyToXMLReturn xsi:type='xsd:string'>");
        // The reply is escaped so that any markup in it travels as string content of the return
        // element and not as nested XML.
        soapReply.print( XMLUtils.escapeXML(reply) );
        soapReply.print("</replyToXMLReturn>\n");
        soapReply.print("</" + "sg" + ":" + "replyToXMLResponse" + ">\n");
        soapReply.print("</" + "soap-env:Body" + ">\n");
        soapReply.print("</" + "soap-env:Envelope" + ">\n");
        soapReply.flush();
        response.setStatus(200);
      }
    } catch( Exception e ) {
      // The error is logged before the fault is attempted, so it is recorded even if writing the
      // fault fails.
      System.out.println("SOAP Exception: "+ e.getMessage() );
      e.printStackTrace();
      Logger.log( e.getMessage(), Logger.ERROR );
      Logger.log( e );

      // try to print soap-fault
      try {
        response.setContentType("text/xml; charset=UTF-8");
        // Setting the status or content type can fail once the response is committed; the inner
        // catch swallows that.
        response.setStatus(500);
        PrintWriter soapReply = response.getWriter();
        soapReply.print("<?xml version='1.0' encoding='UTF-8'?>\n");
        soapReply.print("<" + "soap-env:Envelope" + " " + "soap-env" + ":encodingStyle='http://schemas.xmlsoap.org/soap/encoding/' " +
                       "xmlns:soap-enc='http://schemas.xmlsoap.org/soap/encoding/' " +
                       "xmlns:soap-env='http://schemas.xmlsoap.org/soap/envelope/' " +
                       "xmlns:xsd='http://www.w3.org/1999/XMLSchema' " +
                       "xmlns:xsi='http://www.w3.org/1999/XMLSchema-instance'" + ">\n");
        soapReply.print("<" + "soap-env:Body" + ">\n");
        soapReply.print("<" + "soap-env:Fault" + ">\n");
        soapReply.print("<faultcode>"+ e.getClass().toString() +"</faultcode>\n");
        // String.valueOf turns a null message into the text "null" before escaping.
        soapReply.print("<faultstring>"+ XMLUtils.escapeXML(String.valueOf(e.getMessage())) +"</faultstring>\n");
        soapReply.print("</" + "soap-env:Fault" + ">\n");
        soapReply.print("</" + "soap-env:Body" + ">\n");
        soapReply.print("</" + "soap-env:Envelope" + ">\n");
        soapReply.flush();
        response.setStatus(500);
      } catch( Exception e2 ) {
      }
    }
  }
  
  /**
   * Builds the XML in a fixed element order. The endpoint, web-dir and xmlp-web-dir elements
   * appear only when their configuration key is present, while host, port and protocol come from
   * the request as the client addressed it.
   */
  protected void getServerProperties(Hashtable configProps,
    HttpServletRequest request,
    HttpServletResponse response) throws IOException {
    StringBuffer xmlData = new StringBuffer("<?xml version='1.0' encoding='UTF-8'?>\n");
    xmlData.append("<service-properties>\n");
    xmlData.append("  <version>");
    // The service version is a literal here and is not taken from configuration.
    xmlData.append(XMLUtils.escapeXML("5.10.0"));
    xmlData.append("</version>\n");
    xmlData.append("  <word-version>");
    xmlData.append(XMLUtils.escapeXML(WORD_VERSION));
    xmlData.append("</word-version>\n");
    xmlData.append("  <outlook-version>");
    xmlData.append(XMLUtils.escapeXML(OUTLOOK_VERSION));
    xmlData.append("</outlook-version>\n");
    xmlData.append("  <host>");
    xmlData.append(XMLUtils.escapeXML(request.getServerName()));
    xmlData.append("</host>\n");
    xmlData.append("  <port>");
    xmlData.append(XMLUtils.escapeXML( String.valueOf(request.getServerPort() )));
    xmlData.append("</port>\n");
    
    String serviceEndpoint =
    (String)configProps.get("service-endpoint");

    if( serviceEndpoint != null ) {
      xmlData.append("  <endpoint>");
      xmlData.append(XMLUtils.escapeXML( serviceEndpoint ));
      xmlData.append("</endpoint>\n");
    } 

    String webDir =
    (String)configProps.get("web-dir");
    
    if( webDir != null ) {
      xmlData.append("  <web-dir>");
      xmlData.append(XMLUtils.escapeXML( webDir ));
      xmlData.append("</web-dir>\n");
    } 
    
    String xmlponlineWebDir =
    (String)configProps.get("xmlp-online-web-dir");

    if( xmlponlineWebDir != null ) {
      xmlData.append("  <xmlp-web-dir>");
      xmlData.append(XMLUtils.escapeXML( xmlponlineWebDir ));
      xmlData.append("</xmlp-web-dir>\n");
    } 
    
    String serverScheme = request.getScheme();
    
    // Falls back to http when the container reports no scheme.
    if( serverScheme == null ) {
      serverScheme = "http";
    }
    
    xmlData.append("  <protocol>");
    xmlData.append(XMLUtils.escapeXML( serverScheme ));
    xmlData.append("</protocol>\n");
    
    xmlData.append("</service-properties>\n");
    
    response.setContentType("text/xml");
    PrintWriter aWriter = response.getWriter();
    aWriter.write( xmlData.toString() );
    aWriter.flush();
    // Closing the writer ends the response; nothing can be appended after this method returns.
    aWriter.close();
  }
  
  /**
   * Writes the embedded spreadsheet to a uniquely named temporary file, streams that file back as
   * an attachment, then deletes it. On any failure the catch block closes the streams, deletes the
   * file and rethrows, so doGet renders its HTML error page.
   */
  public void embedData(Hashtable configProps,
    HttpServletRequest request,
    HttpServletResponse response) throws Exception {
    FileInputStream fis = null;
    OutputStream os = null;
    String outputFilePath = null;
    
    try {
      // Both values come straight from query parameters. A missing reportData makes getBytes below
      // throw, and a missing excelTemplate makes the File constructor below throw.
      String reportData = request.getParameter( "reportData" );
      String excelTemplate = request.getParameter( "excelTemplate" );
      String tmpDir =
      (String)configProps.get("system-tmp-dir");

      if( Logger.isEnabled( Logger.STATEMENT ) ) {
        Logger.log("Report Data is: " + reportData, Logger.STATEMENT);
        Logger.log("excel template is: "+ excelTemplate, Logger.STATEMENT );
        Logger.log("tmp dir is: "+ tmpDir, Logger.STATEMENT );
      }
      
      // The template must be one of the service's own, kept in its configuration directory
      String configDir = (String)configProps.get("xmlp-online-config-dir");
      // Canonical paths resolve ".." and symbolic links before the comparison, and the appended
      // separator stops a sibling directory from matching. Example: with configDir /cfg, the
      // template /cfg/../etc/a.xls becomes /etc/a.xls and is rejected, and /cfgx/a.xls fails the
      // "/cfg/" prefix test.
      if( new File(excelTemplate).getCanonicalPath().startsWith(new File(configDir).getCanonicalPath() + File.separator) == false ) {
        throw new IOException("Excel template is not in the configuration directory: "+ excelTemplate);
      }
      
      String outputDir = tmpDir;
      
      // Ensures a trailing slash before concatenation, so "/tmp" becomes "/tmp/".
      if( outputDir.endsWith("/") == false ) {
        outputDir = outputDir + "/";
      }
      
      // A random unique name keeps concurrent requests from writing to the same temporary file.
      String outputFileName = 
      XMLUtil.getUniqueRandomFilename("excel-report", "xls");
      
      outputFilePath = outputDir + outputFileName;
      if( Logger.isEnabled( Logger.STATEMENT ) ) {
        Logger.log("Output File Path is: "+ outputFilePath, Logger.STATEMENT );
      }
    
      // Embed the XML data
      ByteArrayInputStream bais = 
      new ByteArrayInputStream( reportData.getBytes("utf-8") );
      FileOutputStream fos = null;
      try {
        fos = new FileOutputStream( outputFilePath );
      
        ExcelServiceTemplate.embedServiceTemplateData( excelTemplate, 
            bais, 
            fos,
            tmpDir,
            null );
        fos.flush();
      } finally {
        // Closing in finally releases the file handle even when embedding throws, and before the
        // same file is reopened for reading below.
        IOUtil.closeOutputStream( fos );
      }
      
      response.setContentType("application/vnd.ms-excel");
      String excelReportName = null;
      
      // The attachment name is the text after the last backslash, or else after the last slash.
      // For example, "C:\cfg\Sales.xls" gives "Sales.xls", "/cfg/a.xls" gives "a.xls", and a bare
      // name is kept whole.
      int lastIndexOfSlash = excelTemplate.lastIndexOf("\\");
      
      if( lastIndexOfSlash == -1 ) {
        lastIndexOfSlash = excelTemplate.lastIndexOf("/");
      }
      
      excelReportName = excelTemplate.substring( lastIndexOfSlash + 1 );
      Logger.log("Excel Attachment File Name: "+ excelReportName, Logger.STATEMENT );

      response.setHeader("content-disposition",
      "attachment; filename=\""+ ResourceServlet.getEncodedFileName( request, UIUtils.cleanXss(excelReportName) ) +"\"");
      fis = new FileInputStream( outputFilePath );
      os = response.getOutputStream();

      // Copies the file to the response in 1024-byte chunks until read returns -1.
      byte[] buffer = new byte[1024];
          
      int bytesRead = fis.read(buffer);
      while( bytesRead != -1 ) {
        os.write(buffer, 0, bytesRead);
        bytesRead = fis.read(buffer);
      }
      
      fis.close();        
      os.flush();
      os.close();
      
      bais.close();
      
      if( outputFilePath != null ) {
        // The temporary file is removed only after it has been fully streamed.
        new File(outputFilePath).delete();
      }
    } catch( Exception e ) {
      Logger.log( "Report Template Servlet ERROR: "+ e.getMessage(), Logger.ERROR );
      Logger.log( e, Logger.EXCEPTION );
      if( os != null ) {
        try {
          os.close();
        }
        catch (Exception excL) {
        }
      }
      if( fis != null ) {
        try {
          fis.close();
        }
        catch (Exception excL) {
        }
      }     
      if( outputFilePath != null ) {
        new File(outputFilePath).delete();
      }
      // Rethrowing lets doGet write its error page. Output may already have been sent by then.
      throw e;
    }  
  }
  
  /**
   * The first flag equal to the exact, case-sensitive string "true" wins, checked in this order:
   * getServerProperties, embedData, discoTest. Without any of them the report template is
   * generated.
   */
  protected void doGet(HttpServletRequest request, HttpServletResponse response)
  {
    Logger.log("ReportTemplateService doGet called", Logger.STATEMENT );
    try {
      Hashtable configProps = ConfigParams.getConfigProps();
      String shouldGetServerProps = request.getParameter( "getServerProperties" );
      String embedData = request.getParameter( "embedData" );
      String discoTest = request.getParameter( "discoTest" );
      if( shouldGetServerProps != null && shouldGetServerProps.equals("true") ) {
        getServerProperties(configProps, request, response);
      } else if( embedData != null && embedData.equals("true") ) {
        this.embedData(configProps, request, response);
      } else if( discoTest != null && discoTest.equals("true") ) {
        discoTest(request,response);
      } else {
        generateReportTemplate(request, response, configProps);
      }
    } catch (Throwable e) {
      Logger.log("Report Template Servlet ERROR: " + e.getMessage(), Logger.ERROR );
      Logger.log(e, Logger.EXCEPTION );
      try {
        PrintWriter errorWriter = response.getWriter();
        String entireError = e.getMessage();
        StringWriter sw = new StringWriter();
        PrintWriter pw = new PrintWriter(sw);
        e.printStackTrace(pw);
        pw.flush();
        // A null message is concatenated as the text "null" ahead of the trace.
        entireError = entireError + sw.getBuffer().toString();
        pw.close();
        errorWriter.println("<html>");
        errorWriter.println("<body>");
        errorWriter.println("<table align=\"CENTER\" valign=\"TOP\" width=\"95%\" height=\"800\" border=\"0\" cellpadding=\"5\" style=\"font-family: Arial, Helvetica, Sans-serif; font-size: 14px; color: #000000;\">");
        errorWriter.println("<tr><td valign=\"TOP\"><img src=\"/xmlpserver/xdo/images/erroricon.gif\" border=\"0\">&nbsp;The Excel Analyzer Report could not be generated because of <a href=\"#\" onclick=\"javascript:document.getElementById('error').style.display='block';return false;\">this error</a>, please contact the administrator.</td></tr>");
        errorWriter.println("<tr><td valign=\"TOP\"><div id='error' style='display:none'><pre>"+XMLUtils.escapeXML(entireError)+"</pre></div></td></tr>");
        errorWriter.println("</table>");
        errorWriter.println("</body>");
        errorWriter.println("</html>");        
      } catch( IOException ioE ) {
      }
    }
  }
  
  /**
   * Does nothing, so a discoTest=true request gets an empty response.
   */
  public void discoTest(HttpServletRequest request, HttpServletResponse response) throws Exception{
  }
  
  
  /**
   * Builds the spreadsheet fully in memory from the blank template in the configuration directory
   * before anything is written to the response. This means a failure during building can still
   * reach doGet's error page.
   */
  private void generateReportTemplate(HttpServletRequest request, HttpServletResponse response, Hashtable configProps) {
    Logger.log("ReportTemplateService generateReportTemplate called", Logger.STATEMENT );
    
    OutputStream os = null;
    ByteArrayOutputStream baos = null;
    try {
      String serverName = request.getParameter("serverName");
      String serverPort = request.getParameter("serverPort");
      String reportPath = request.getParameter("reportPath");
      // The credentials are read from request attributes, not from query parameters.
      String username = (String)request.getAttribute("username");
      String password = (String)request.getAttribute("passwd");
      String reportName = null;
      // -1 when there is no slash, so the whole path is the name
      int indexOfLastSlash = reportPath.lastIndexOf("/");
      reportName = reportPath.substring(indexOfLastSlash + 1);
      Logger.log("report name is: " + reportName, Logger.STATEMENT);

      Logger.log("Report Template Servlet: username is: " +
      username, Logger.STATEMENT);
      
      // The whole configuration table is written to the statement log.
      Logger.log("Report Template Servlet: config params is: "+ configProps, Logger.STATEMENT );
      
      String tmpDir =
      (String)configProps.get("system-tmp-dir");

      String outputDir = tmpDir;
      
      if( outputDir.endsWith("/") == false ) {
        outputDir = outputDir + "/";
      }

      baos = new ByteArrayOutputStream();

      String configDir =
      (String)configProps.get("xmlp-online-config-dir");

      String excelTemplateFile = configDir + "/blankReportTemplate.xls";

      // When serverName or serverPort is not supplied, the values are taken from the host and port
      // this request arrived on.
      if( serverName == null ) {
        serverName = request.getServerName();
      }

      if( serverPort == null ) {
        serverPort = String.valueOf(request.getServerPort());
      }
       
      /** 
       * Get the locale from the user session
       */
      String locale = (String)request.getSession().getAttribute("_xl"); 
      // Only the first underscore is replaced: "en_US" becomes "en-US", and "zh_Hant_TW" becomes
      // "zh-Hant_TW". A missing session attribute leaves locale null.
      if( locale != null ) {
        int indexOfUnderscore = locale.indexOf("_");
        if( indexOfUnderscore != -1 ) {
          locale = locale.substring(0,indexOfUnderscore) + "-" + locale.substring(indexOfUnderscore+1);
        }
      }
 
      String serverScheme = request.getScheme();

      Logger.log("Report Template Servlet: server name is: "+ serverName, Logger.STATEMENT );
      Logger.log("Report Template Servlet: server port is: "+ serverPort, Logger.STATEMENT );
      Logger.log("Report Template Servlet: server scheme is: "+ serverScheme, Logger.STATEMENT );
      Logger.log("Report Template Servlet: report path is: "+ reportPath, Logger.STATEMENT );
      Logger.log("Report Template Servlet: locale is: "+ locale, Logger.STATEMENT );
       
      Map paramMap = null;
      // The raw _qs string is parsed into a map. When the parameter is absent, null is passed on.
      String paramValues = request.getParameter("_qs");
      if(paramValues!=null){
    	  paramMap = UIUtils.getParameterMapFromString(paramValues);
      }
      
      // Writes the template, filled with the scheme, host, port, report path, credentials, locale
      // and parameters, into the in-memory buffer.
      ExcelServiceTemplate.embedServiceTemplateAPI(excelTemplateFile, 
        baos, 
        serverScheme, 
        serverName, 
        serverPort, 
        reportPath, 
        username, 
        password,
        locale,
        tmpDir,
        ReportService.class.getName(),
        paramMap);

      baos.flush();
      baos.close();
        
      response.setContentType("application/vnd.ms-excel");
      
      String excelReportName = null;
      
      if( reportName.endsWith(".xdo") ) {
        Logger.log("Report name ends with .xdo!", Logger.STATEMENT );
        // Now strip off .xdo and append .xls
        excelReportName = reportName.substring(0, reportName.length() -4);
        excelReportName = excelReportName + ".xls";
        Logger.log("New report name is: "+ excelReportName, Logger.STATEMENT );
      } else {
        excelReportName = reportName + ".xls";
      }

      response.setHeader("content-disposition", "attachment; filename=\""+ ResourceServlet.getEncodedFileName( request, excelReportName ) +"\"");
      os = response.getOutputStream();
      // The whole buffer is written in one call once the headers are set.
      os.write(baos.toByteArray());
      os.flush();
      os.close();
    } catch (Throwable e) {
      Logger.log("Report Template Servlet ERROR: " + e.getMessage(), Logger.ERROR );
      Logger.log(e, Logger.EXCEPTION );
      if( baos != null ) {
        try {
          baos.close();
        } catch (Exception excL) {
        }
      }
      if( os != null ) {
        try {
          os.close();
        }
        catch (Exception excL) {
        }
      }
      // Rethrows only when the response stream was never obtained, so doGet can still write its
      // error page. Once output has begun, the error is only logged.
      if( os == null ) {
        throw new RuntimeException(e);
      }
    }
  }
}
