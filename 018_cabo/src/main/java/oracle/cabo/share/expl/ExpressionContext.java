package oracle.cabo.share.expl;

/**
 * Where an expression is parsed: resolves the namespace prefixes it uses.
 */
public interface ExpressionContext
{
  /**
   * Returns the namespace of the prefix, or null when it is not declared.
   */
  public String getNamespaceURI(String prefix);
}
