/*
 * Unchecked exception for an expression that fails its checks, as declared by the validate methods
 * of expressions; each constructor passes its message and cause to RuntimeException.
 */
package oracle.xdo.saw2bip.metadata.expression;

public class InvalidExpressionException extends RuntimeException
{
  public InvalidExpressionException()
  {
    super();
  }

  public InvalidExpressionException(String message)
  {
    super(message);
  }

  public InvalidExpressionException(Throwable cause)
  {
    super(cause);
  }

  public InvalidExpressionException(String message, Throwable cause)
  {
    super(message, cause);
  }
}
