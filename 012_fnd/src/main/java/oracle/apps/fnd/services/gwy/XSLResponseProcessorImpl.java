/*
 * Applies an XSL stylesheet to an XML response. The input stream is parsed into a DOM that keeps
 * CDATA sections and whitespace. The stylesheet named at construction is loaded as a resource
 * through the calling thread's context class loader, and the XSLProcessor result is printed to the
 * output stream. A null input stream is not an error: the method logs and returns without writing
 * anything. Parse and transform failures are logged and rethrown as URLActionException carrying
 * only the message text, and the stylesheet stream is closed in a finally block.
 */
package oracle.apps.fnd.services.gwy;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.OutputStreamWriter;

import oracle.apps.fnd.common.Log;
import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.common.WebAppsContext;
import oracle.xml.parser.v2.DOMParser;
import oracle.xml.parser.v2.XMLDocument;
import oracle.xml.parser.v2.XMLDocumentFragment;
import oracle.xml.parser.v2.XSLProcessor;
import oracle.xml.parser.v2.XSLStylesheet;

public class XSLResponseProcessorImpl implements ResponsePostProcessor
{
    public static final String RCS_ID = "$Header: XSLResponseProcessorImpl.java 120.0.12010000.2 2010/04/26 05:35:05 devuser1 noship $";
    public static final boolean RCS_ID_RECORDED =
        VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.services.gwy");

    private final WebAppsContext _wctx;
    /**
     * Resource path of the stylesheet, looked up again on each call; the constructor rejects null
     * or empty values.
     */
    private final String _xsl;
    private final Log logger;

    public XSLResponseProcessorImpl(WebAppsContext wctx, String xsl)
    {
        if(wctx == null) {
            throw new NullPointerException("Null context found !!");
        }
       
        // An empty path is rejected the same way as null, with a NullPointerException.
        if(xsl == null || 
           "".equals(xsl)) {
            throw new NullPointerException("Null style sheet found !!");
        }
       
       _wctx = wctx;
       _xsl = xsl;
       logger = _wctx.getLog();
    }
  
    public void doPostProcess(InputStream is, String contentType, String encoding, OutputStream writer)
        throws URLActionException
    {
        if(logger.test(this, Log.PROCEDURE))
            logger.write(this, "Begin doPostProcess(InputStream, Writer)", Log.PROCEDURE);
      
        // Unlike a null writer, a null input stream ends the call quietly, with only statement and
        // procedure log entries.
        if(is == null) {
            if(logger.test(this, Log.STATEMENT)) {
                logger.write(this, "Null inputstream found !!", Log.STATEMENT);
            }
            if(logger.test(this, Log.PROCEDURE))
                logger.write(this, "End doPostProcess(InputStream, Writer)", Log.PROCEDURE);
            return;
        }
         
        if(writer == null) {
            throw new java.lang.NullPointerException("Null writer found !!");
        }
         
        DOMParser parser = new DOMParser();
        // Keeping CDATA sections and whitespace lets the stylesheet see the response text exactly
        // as it was received.
        parser.retainCDATASection(true);
        parser.setPreserveWhitespace(true);
         
        XMLDocument doc = null;
        
        try 
        {
            parser.parse(is);
            doc = parser.getDocument();
        } 
        catch (Exception e) 
        {
            if(logger.test(this, Log.EXCEPTION))
                logger.write(this, "Exception while parsing XML content from InputStream "+ e.getMessage(), Log.EXCEPTION);
          
            // Only the message string is passed on, so the original exception and its stack trace
            // are not attached.
            throw new URLActionException(e.getMessage());
        }

        if(logger.test(this, Log.STATEMENT)) 
        {
            logger.write(this, "RSS DOM constructed using the InputStream", Log.STATEMENT);
        }
        
        // The loader is taken from the current thread, so which stylesheet is found depends on the
        // loader set on the calling thread.
        ClassLoader loader = 
            Thread.currentThread().getContextClassLoader();

        InputStream xsl = loader.getResourceAsStream(_xsl);

        // This check comes before the try, so a missing stylesheet throws without reaching the
        // finally block.
        if(xsl == null) {
            throw new URLActionException("XSL could not be located !!");
        }
        
        if(logger.test(this, Log.STATEMENT)) 
        {
            logger.write(this, "Stylesheet "+ _xsl +" located", Log.STATEMENT);
        }
            
        XSLProcessor processor = new XSLProcessor();
        XMLDocumentFragment result = null;
        
        try 
        {
            // The stylesheet is compiled again on every call; nothing is cached between calls.
            XSLStylesheet ss = processor.newXSLStylesheet(xsl);
            
            if(logger.test(this, Log.STATEMENT)) 
            {
                logger.write(this, "XSLStylesheet instantiated", Log.STATEMENT);
            }
            
            result = processor.processXSL(ss, doc);

            if(logger.test(this, Log.STATEMENT)) 
            {
                logger.write(this, "XSLStylesheet applied to DOM", Log.STATEMENT);
            }
            
            doc.getEncoding();

            // With no encoding the fragment is printed with the print method's default; otherwise
            // it is printed in the named encoding.
            if(encoding == null || "".equals(encoding))
                result.print(writer);
            else
                result.print(writer, encoding);

           if(logger.test(this, Log.STATEMENT)) 
           {
               logger.write(this, "Response written to output stream", Log.STATEMENT);
           }
        }
        catch (Exception e)
        {
            if(logger.test(this, Log.EXCEPTION))
                logger.write(this, "Exception while applying style sheet "+ e.getMessage(), Log.EXCEPTION);

            throw new URLActionException(e.getMessage());
        }
        finally {
            // Errors from close are ignored so they cannot replace the result or exception of the
            // transform.
            if(xsl != null) {
                try { xsl.close(); }
                catch(Exception e) {}
                xsl = null;
            }
        }

        if(logger.test(this, Log.PROCEDURE))
            logger.write(this, "End doPostProcess(InputStream, Writer)", Log.PROCEDURE);
    }

    /**
     * Logs the processed response at statement level.
     */
    private void logResponse(XMLDocumentFragment doc, String encoding)
    {
        // Prints the fragment to bytes in the given encoding, decodes them back with the same
        // encoding in 1024-char chunks, and logs the text. Any exception ends the read, and
        // whatever was collected up to that point is still logged.
        StringBuffer buff = new StringBuffer(1000);
        OutputStreamWriter osw = null;
        ByteArrayInputStream bis = null;
        InputStreamReader reader = null;
        
        ByteArrayOutputStream bos =  
            new ByteArrayOutputStream();
        try 
        {
            doc.print(bos, encoding);
            bis = 
                new ByteArrayInputStream(bos.toByteArray());
            reader = 
                new InputStreamReader(bis, encoding);
            
            char[] chars = new char[1024];
            int read = -1;
            
            // read returns -1 at end of stream, which ends the loop.
            while((read = reader.read(chars)) > -1) {
                buff.append(chars, 0, read);
            }  
        } 
        catch (Exception e) {}

        if(logger.test(this, Log.STATEMENT)) {
            logger.write(this, "Processed XSL - "+ buff.toString(), Log.STATEMENT);
        }
    }
}
