package oracle.xdo.saw2bip.metadata.expression;

import oracle.xdo.saw2bip.util.DataType;

/**
 * An operator of the expression language: its return value data type, and for each operand the
 * data types it accepts and whether it may be Null.NULL.
 * This class is immutable.
 */
public final class Operator
{
  private final DataType returnValueDataType;
  private final DataType[][] operandDataTypes;
  private final boolean[] operandNullable;

  /**
   * @param operandNullable for each operand, whether it may be Null.NULL
   * @param operandDataTypes for each operand, the data types it accepts
   * @throws NullPointerException if any argument is <code>null</code>
   * @throws IllegalArgumentException if the two operand lists differ in length
   */
  public Operator(DataType returnValueDataType, boolean[] operandNullable,
                  DataType[]... operandDataTypes)
  {
    if (returnValueDataType == null || operandNullable == null || operandDataTypes == null)
    {
      throw new NullPointerException();
    }
    if (operandNullable.length != operandDataTypes.length)
    {
      throw new IllegalArgumentException("Operand definitions differ in count.");
    }
    this.returnValueDataType = returnValueDataType;
    this.operandNullable = operandNullable.clone();
    this.operandDataTypes = operandDataTypes.clone();
  }

  public DataType getReturnValueDataType()
  {
    return this.returnValueDataType;
  }

  public int getOperandCount()
  {
    return this.operandDataTypes.length;
  }

  /**
   * @throws IndexOutOfBoundsException if <code>idx</code> is invalid.
   */
  public DataType[] getOperandDataTypes(int idx)
  {
    return this.operandDataTypes[idx].clone();
  }

  /**
   * @throws IndexOutOfBoundsException if <code>idx</code> is invalid.
   */
  public boolean isOperandNullable(int idx)
  {
    return this.operandNullable[idx];
  }
}
