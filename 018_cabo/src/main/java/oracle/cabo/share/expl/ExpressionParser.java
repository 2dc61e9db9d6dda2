package oracle.cabo.share.expl;

/**
 * Parses the expressions of one expression language found in attribute
 * values.
 */
public abstract class ExpressionParser
{
  /**
   * Returns the name of the language.
   */
  public abstract String getName();

  /**
   * Returns true when the attribute's value is an expression of this
   * language.
   */
  public abstract boolean isBinding(ExpressionContext context, String uri,
                                    String name, String value);

  /**
   * Parses the expression into a value of the type, or a value computed
   * later that gives it.
   */
  public abstract Object parseExpression(ExpressionContext context,
                                         String expression, Class valueType)
    throws ExplException;
}
