/*
 * Stand-in for the maker's XML parser (its XPath and XSLT error), which no registry may serve here.
 */
package oracle.xml.parser.v2;

public class XSLException extends Exception
{
  public XSLException(String message, Throwable cause)
  {
    super(message, cause);
  }
}
