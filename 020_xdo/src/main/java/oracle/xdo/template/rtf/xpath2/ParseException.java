package oracle.xdo.template.rtf.xpath2;

/**
 * Thrown by XPathParser when an expression does not follow the grammar.
 */
public class ParseException extends Exception
{
  public ParseException(String message)
  {
    super(message);
  }
}
