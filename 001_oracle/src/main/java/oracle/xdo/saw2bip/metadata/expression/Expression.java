/*
 * Expressions report their result data type and whether they yield a node set, and they validate
 * themselves.
 */
package oracle.xdo.saw2bip.metadata.expression;

import oracle.xdo.saw2bip.util.DataType;

public interface Expression
{
  public DataType getReturnValueDataType();

  public boolean isNodeSet();

  public void validate() throws InvalidExpressionException;
}
