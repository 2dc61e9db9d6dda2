/*
 * Turns a fetched WSDL response into output bytes. doPostProcess parses the input stream into a
 * DOM with DOMParser, builds a WSDLHelper from the context and that document, calls parseWSDL on
 * the same document, and writes the returned text to the output stream. Null arguments raise
 * NullPointerException before any parsing starts. Failures while parsing, building the helper or
 * writing are logged at exception level and rethrown wrapped in URLActionException. The steps must
 * run in this order, because the helper is built from the parsed document.
 */
package oracle.apps.fnd.services.gwy;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import oracle.apps.fnd.common.Log;
import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.common.WebAppsContext;
import oracle.xml.parser.v2.DOMParser;
import oracle.xml.parser.v2.XMLDocument;

/*
 * Takes in the WSDL document content fetched through URLAction and
 * interprets it's contents using WSDLHelper
 */
public class WSDLResponseProcessorImpl 
  implements ResponsePostProcessor
{
  public static final String RCS_ID = "$Header: WSDLResponseProcessorImpl.java 120.0.12010000.1 2010/04/26 05:52:02 devuser1 noship $";
  public static final boolean RCS_ID_RECORDED =
    VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.services.gwy");

  /**
   * Context handed to every WSDLHelper created here, and the source of the logger.
   */
  private final WebAppsContext _wctx;
  private final Log logger;
  /**
   * Constructor
   */
  public WSDLResponseProcessorImpl(WebAppsContext ctx)
  {
    // Checked first because the logger is read from the context two lines later, where a null
    // context would fail without this message.
    if(ctx  == null) {
      throw new NullPointerException("Null context found !!");
    }
    _wctx = ctx;
    logger = _wctx.getLog();
  }
  
  /**
   * Processes the InputStream content fetched thro the URLAction and parses 
   * it using the WSDLHelper class 
   * 
   * @throws oracle.apps.fnd.services.gwy.URLActionException
   */
  public void doPostProcess(InputStream is, String contentType, String encoding, OutputStream writer)
  throws URLActionException
  {
    // Each logger.test guard skips building the message string when that log level is off.
    if(logger.test(this, Log.PROCEDURE))
      logger.write(this, "Begin doPostProcess(InputStream, OutputStream)", Log.PROCEDURE);
    
    if (is == null)
    {
      throw new NullPointerException("Null input stream found !!");
    }

    if (writer == null)
    {
      throw new NullPointerException("Null output stream found !!");
    }
    
    DOMParser parser = new DOMParser();
    
    try 
    {
      parser.parse(is);
    }
    catch (Exception e) 
    {
      if(logger.test(this, Log.EXCEPTION))
        logger.write(this, "Exception while parsing XMLDocument input stream - "+ e.getMessage(), Log.EXCEPTION);
      // The parse exception is passed whole, so it is kept as the cause.
      throw new URLActionException(e);
    }
        
    XMLDocument doc = parser.getDocument();
    
    // Parsing can succeed and still leave no document, so this is checked before the helper is
    // built.
    if(doc == null) {
      throw new NullPointerException("Null wsdl document found !!");
    }
    
    if(logger.test(this, Log.STATEMENT)) {
      logger.write(this, "WSDL Document retrieved", Log.STATEMENT);
    }
    
    WSDLHelper helper = null;
    try 
    {
      helper = new WSDLHelper(_wctx, doc);
    } 
    catch (WSDLParseException wpe) 
    {
      if(logger.test(this, Log.EXCEPTION))
        logger.write(this, "Exception while instantiating WSDLHelper - "+ wpe.getMessage(), Log.EXCEPTION);
      throw new URLActionException(wpe);
    }
  
    if(logger.test(this, Log.STATEMENT)) {
      logger.write(this, "WSDL Processor Helper instantiated, about to parse", Log.STATEMENT);
    }
    
    // The document is passed again here, even though the helper already received it in its
    // constructor.
    StringBuffer buff = helper.parseWSDL(doc);
    
    if(logger.test(this, Log.STATEMENT)) {
      logger.write(this, "WSDL parsed, about to write to output stream", Log.STATEMENT);
    }
    
    try 
    {
      // With a null or empty encoding the text is encoded in the platform default charset.
      // Otherwise the named charset is used, and an unknown name raises
      // UnsupportedEncodingException, an IOException that the catch below wraps.
      writer.write(encoding == null || "".equals(encoding) ? buff.toString().getBytes() : buff.toString().getBytes(encoding));
    } 
    catch (IOException ioe) 
    {
      if(logger.test(this, Log.EXCEPTION))
        logger.write(this, "Exception while writing parsed WSDL content in output stream - "+ ioe.getMessage(), Log.EXCEPTION);
      throw new URLActionException(ioe);
    }
    
    if(logger.test(this, Log.PROCEDURE))
      logger.write(this, "End doPostProcess(InputStream, OutputStream)", Log.PROCEDURE);
  }
}
