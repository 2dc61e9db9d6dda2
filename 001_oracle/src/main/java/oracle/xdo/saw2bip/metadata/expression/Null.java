package oracle.xdo.saw2bip.metadata.expression;

import oracle.xdo.saw2bip.util.DataType;

/**
 * The null of the expression language, passed where a parameter or operand is nullable; calls
 * compare it by identity.
 */
public final class Null implements Expression
{
  public static final Null NULL = new Null();

  private Null()
  {
  }

  public DataType getReturnValueDataType()
  {
    return DataType.UNKNOWN;
  }

  public boolean isNodeSet()
  {
    return false;
  }

  public void validate() throws InvalidExpressionException
  {
  }
}
