/*
 * Turns an HTML string into XSL-FO events for the current FO tree. init reads the HTML from the
 * element's FO_SRC property, and it must run before executeHtml2FO. executeHtml2FO first has
 * HTML2FOProcessor convert the HTML to an FO body, which it wraps in an fo:root element. It then
 * SAX-parses that text through MyDocHandler, which forwards every event except those of the
 * fo:root wrapper itself to the supplied FOHandler. ElemData nodes form a parent-linked stack that
 * tells MyDocHandler which element is currently open.
 */
package oracle.xdo.template.fo.elements.xdofo;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.StringReader;
import java.nio.charset.Charset;
import java.util.Properties;

import oracle.xdo.XDOException;
import oracle.xdo.XDOIOException;
import oracle.xdo.common.log.Logger;
import oracle.xdo.common.xml.XDOSAXParser;
import oracle.xdo.template.fo.FOHandler;
import oracle.xdo.template.fo.datatype.AttrKey;
import oracle.xdo.template.fo.datatype.SimpleProperties;
import oracle.xdo.template.fo.elements.FOInline;
import oracle.xdo.template.fo.elements.FOObject;
import oracle.xdo.template.html.HTML2FOProcessor;

import org.xml.sax.AttributeList;
import org.xml.sax.DocumentHandler;
import org.xml.sax.InputSource;
import org.xml.sax.Locator;
import org.xml.sax.SAXException;

public class XDOFODHtml2FO extends FOInline {

  private static final long serialVersionUID = -1965643157270547652L;

  /**
   * Declares the fo, xdofo, xlink, xdoxslt and ora prefixes on the wrapper root, so those prefixes
   * resolve when the converted body is parsed as one document.
   */
  private static final String PREFIX_STR =
    "<?xml version = '1.0' encoding = 'UTF-8'?>\n" +
    "<fo:root xmlns:xdofo=\"http://xmlns.oracle.com/oxp/fo/extensions\" " +
            "xmlns:fo=\"http://www.w3.org/1999/XSL/Format\" " +
            "xmlns:xlink=\"http://www.w3.org/1999/xlink\" " +
            "xmlns:xdoxslt=\"http://www.oracle.com/XSL/Transform/java/oracle.xdo.template.rtf.XSLTFunctions\" " +
            "xmlns:ora=\"http://www.oracle.com/XSL/Transform/java/\" >\n";

  private static final String SUFFIX_STR = "\n</fo:root>";

  private String mHtmlSrc;

  private static final Charset UTF8 = Charset.forName("UTF-8");
  
  public XDOFODHtml2FO() {
    super();
  }

  @Override
  public void init(FOObject parentObj, SimpleProperties prop) {
    super.init(parentObj, prop);
    // If FO_SRC is absent, mHtmlSrc stays null, so getBytes throws inside convertHtml2Fo and the
    // error block is emitted instead.
    mHtmlSrc = prop.getProperty(AttrKey.FO_SRC);
  }
  
  public void executeHtml2FO(FOHandler foHnd)
     throws XDOException, SAXException {
     
     // Both return paths of convertHtml2Fo start with PREFIX_STR, so the parse below also runs
     // after a failed conversion and emits the error block.
     String foCode = convertHtml2Fo(mHtmlSrc);
     if (foCode != null && foCode.length() > 0)
     {
       // The handler keeps the full FO text so that printLocator can name it in its log message.
       MyDocHandler myHandler = new MyDocHandler(foHnd, foCode);
       XDOSAXParser xmlParser = new XDOSAXParser(null);
       InputSource source = new InputSource(new StringReader(foCode));
       xmlParser.setValidationMode(false);
       xmlParser.setDocumentHandler(myHandler);
    
       try {
        // A LimitPageException ends the parse with no log and no rethrow. Every other failure is
        // logged with its position and rethrown, with IOException wrapped as XDOIOException and
        // other checked exceptions wrapped as XDOException.
        xmlParser.parse(source);
       } 
       catch (FOHandler.LimitPageException lpe) {
         //literally do nothing
       }
       catch (java.io.IOException e) {
           myHandler.printLocator();
           throw new XDOIOException(e);
       } catch (SAXException e) {
           myHandler.printLocator();
           throw e;
       } catch (RuntimeException e) {
           myHandler.printLocator();
           throw e;
       } catch (XDOException e) {
           myHandler.printLocator();
           throw e;
       } catch (Exception e) {
           myHandler.printLocator();
           throw new XDOException(e);
       }
    }
  }

  /**
   * Catches any exception, logs it and returns a wrapped single error block, so conversion
   * problems never reach the caller as exceptions.
   */
  private String convertHtml2Fo(String html) {
    // use utf-8 to convert String to bytes
    Properties props = new Properties();
    // The processor is set to body-only output, and the PREFIX_STR and SUFFIX_STR wrapper added
    // below supplies the root.
    props.setProperty("html2fo-output-body-only", "true");
    final byte[] bytes;

    try {
      // UTF-8 is used on both sides, for encoding here and for decoding the output, to match the
      // charset name passed to the processor.
      bytes = html.getBytes(UTF8);

      ByteArrayInputStream is = new ByteArrayInputStream(bytes);
      ByteArrayOutputStream os = new ByteArrayOutputStream();
      HTML2FOProcessor proc =
        new HTML2FOProcessor(is, "UTF-8");
      proc.setOutput(os);
      proc.setConfig(props);

      proc.process();
      String result = new String(os.toByteArray(),UTF8);

      // For example, an output of "<fo:block>x</fo:block>" becomes PREFIX_STR, then that block,
      // then "\n</fo:root>".
      return PREFIX_STR + result + SUFFIX_STR;
    } catch (Exception ex) {
      Logger.log(this, ex);
      return PREFIX_STR +
        "<fo:block>ERROR-IN-HTML-TO-FO-CONVERSION</fo:block>" +
        SUFFIX_STR;
    }
  }

  /**
   * A SAX1 handler that filters events by the innermost open element. Events go to mHandler only
   * while that element is not fo:root, so the wrapper's tags and any text directly inside it, such
   * as the newline after the prefix, are dropped.
   */
  static class MyDocHandler implements DocumentHandler
  {
    FOHandler mHandler;
    Locator mDocLocator;
    ElemData mCurElem;
    String mSrc;
    public MyDocHandler(FOHandler handler, String src)
    {
        mHandler = handler;
        mSrc = src;
    }
    public void characters(char[] txt, int start, int lng) throws SAXException
    {
        if ( mCurElem != null && mCurElem.mUseIt )
            mHandler.characters(txt, start, lng);
    }
    public void endDocument() throws SAXException
    {
        mCurElem = null;
    }
    public void endElement(String elmName) throws SAXException
    {
        if ( mCurElem != null && mCurElem.mUseIt )
        {
            mHandler.endElement(elmName);
        }
        // Pops the stack after the optional forward, so the end tag is still judged by the element
        // it closes.
        if ( mCurElem != null )
            mCurElem = mCurElem.mParent;
    }
    public void ignorableWhitespace(char[] txt, int start, int lng) throws SAXException
    {
        if ( mCurElem != null && mCurElem.mUseIt )
        {
            mHandler.ignorableWhitespace(txt, start, lng);
        }
    }
    public void processingInstruction(String target, String data) throws SAXException
    {
        if ( mCurElem != null && mCurElem.mUseIt )
        {
            mHandler.processingInstruction(target, data);
        }
    }
    public void setDocumentLocator(Locator locator)
    {
        mDocLocator = locator;
    }
    public void startDocument() throws SAXException
    {
    }
    public void startElement(String elemName, AttributeList alist) throws SAXException
    {
        // Only the exact name "fo:root" is suppressed. Children always get true regardless of
        // their parent, so nothing nested below the wrapper is dropped.
        boolean useIt = !"fo:root".equals(elemName);
        ElemData newElemData = new ElemData(elemName, useIt, mCurElem);
        mCurElem = newElemData;
        if ( mCurElem != null && mCurElem.mUseIt )
        {
            mHandler.startElement(elemName, alist);
        }
    }
    /**
     * Logs the source text with the line and column when a locator is known, then clears the
     * locator. Any later call logs the source text only.
     */
    public void printLocator()
    {
        if ( mDocLocator == null )
        {
            Logger.log(this, "FO parsing error in '"+mSrc+"'.", Logger.EXCEPTION);
            return;
        }
        Logger.log(this, "FO parsing error occurred at '"+mSrc+"' near line "+mDocLocator.getLineNumber()+", column "+mDocLocator.getColumnNumber(), Logger.EXCEPTION);
        mDocLocator = null;
    }
  }

  /**
   * A stack node for one open element: its name, whether its events are forwarded, and the
   * enclosing element it returns to on close.
   */
  static class ElemData
  {
      String mElmName;
      boolean mUseIt;
      ElemData mParent;

      public ElemData(String ename, boolean useIt, ElemData parent)
      {
          mElmName = ename;
          mUseIt = useIt;
          mParent = parent;
      }
  }
}
