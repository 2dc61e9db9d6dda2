package oracle.xdo.saw2bip.metadata.expression;

/**
 * A constant of the expression language, with its value as text.
 */
public interface Literal extends Expression
{
  public String getTextValue();
}
