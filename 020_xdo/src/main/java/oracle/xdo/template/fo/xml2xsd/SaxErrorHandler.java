/*
 * Counts SAX parse problems by severity, error, fatal error and warning, and prints each
 * exception's stack trace. None of the handlers rethrows, so the parser is never stopped by this
 * handler, and callers read the totals through the getters once parsing ends.
 */
package oracle.xdo.template.fo.xml2xsd;

import org.xml.sax.ErrorHandler;
import org.xml.sax.SAXException;
import org.xml.sax.SAXParseException;

/**
 * <CODE>ErrorHandler</CODE> for SAX parsers that counts and prints problems. 
 */
public class SaxErrorHandler implements ErrorHandler
{
  public SaxErrorHandler()
  {
  } // SaxErrorHandler()

  public void error(SAXParseException exception) throws SAXException
  {
      mErrorCount++;
      exception.printStackTrace();
  } // error()

  /**
   * Returns normally rather than throwing, so the fatal problem is only counted and printed here.
   */
  public void fatalError(SAXParseException exception) throws SAXException
  {
      mFatalCount++;
      exception.printStackTrace();
  } // fatalError()

  public void warning(SAXParseException exception) throws SAXException
  {
      mWarningCount++;
      exception.printStackTrace();
  } // warning()

  public int getErrorCount()
  {
      return mErrorCount;
  } // getErrorCount()

  public int getWarningCount()
  {
      return mWarningCount;
  } // getWarningCount()

  public int getFatalCount()
  {
      return mFatalCount;
  } // getFatalCount()

  /**
   * Counters start at zero for each new handler and only ever increase.
   */
  private int mErrorCount = 0;
  private int mFatalCount = 0;
  private int mWarningCount = 0;
} // SaxErrorHandler
