package oracle.xdo.saw2bip.metadata.expression;

import java.util.ArrayList;
import java.util.List;

import oracle.xdo.saw2bip.util.DataType;

/**
 * Represents operator call component of expression language.
 * This class has mutable state, but behaves like immutable on public interface.
 */
public final class OperatorCall implements Expression
{
    private Operator operator = null;
    private List<Expression> operands = new ArrayList<Expression>();

    /**
     * Creates operator call expression.
     * @param operator operator associated with this object.
     * @throws NullPointerException if <code>operator</code> is
     * <code>null</code>.
     */
    public OperatorCall(Operator operator)
    {
        // The null check runs before the loop below dereferences operator.
        this.setOperator(operator);

        // Pre-sizing with nulls makes getOperandCount equal the operator's count from the start.
        // Empty slots are reported later by validate.
        for (int i = 0; i < operator.getOperandCount(); i++)
        {
            this.operands.add(null);
        }
    }

    /**
     * Accesses the operator associated with this object.
     * @return the operator associated with this object.
     */
    public Operator getOperator()
    {
        return this.operator;
    }

    /**
     * Sets the operator associated with this object.
     * @param operator the operator associated with this object.
     * @throws NullPointerException if <code>operator</code> is
     * <code>null</code>.
     */
    private void setOperator(Operator operator)
    {
        if (operator == null)
        {
            throw new NullPointerException();
        }

        this.operator = operator;
    }

    /**
     * Accesses the operand count of this operator call expression.
     * Operand count should be the same as that of operator.
     * @return the operand count of this operator call expression.
     */
    public int getOperandCount()
    {
        return this.operands.size();
    }

    /**
     * Accesses the <code>idx</code>-th operand expression.
     * @param idx index of operand.
     * @return the <code>idx</code>-th operand expression.
     * <code>null</code> is return if it is not set yet.
     * @throws IndexOutOfBoundsException if <code>idx</code> is invalid.
     */
    public Expression getOperand(int idx)
    {
        if (idx >= 0 && idx < this.operands.size())
        {
            return this.operands.get(idx);
        }
        else
        {
            throw new IndexOutOfBoundsException();
        }
    }

    /**
     * Sets the <code>idx</code>-th operand expression.
     * @param idx index of operand.
     * @param expr operand expression.
     * @throws IndexOutOfBoundsException if <code>idx</code> is invalid.
     * @throws NullPointerException if <code>expr</code> is <code>null</code>.
     * @throws InvalidExpressionException if <code>expr</code> return value data
     * type is not allowed.
     */
    public void setOperand(int idx, Expression expr)
    {
        if (idx >= 0 && idx < this.operands.size())
        {
            if (expr == null)
            {
                throw new NullPointerException();
            }

            // Compared by identity. Null.NULL skips the data type check and is governed only by
            // the nullable flag.
            if (expr == Null.NULL)
            {
                if (!this.operator.isOperandNullable(idx))
                {
                    throw new InvalidExpressionException(
                        "Operand cannot be null.");
                }
            }
            else
            {
                // Unlike FunctionCall, operands have no node-set rule; only the data type is
                // checked.
                boolean validDataType = false;

                DataType exprDataType = expr.getReturnValueDataType();

                // ANY accepts every type, including UNKNOWN. Otherwise the operand's type must be
                // identical to a listed one.
                for (DataType operandDataType
                    : this.operator.getOperandDataTypes(idx))
                {
                    if (operandDataType == DataType.ANY ||
                        operandDataType == exprDataType)
                    {
                        validDataType = true;
                        break;
                    }
                }

                if (!validDataType)
                {
                    // InvalidExpressionException is unchecked, since this method declares no
                    // throws clause. A rejected operand leaves the slot unchanged.
                    throw new InvalidExpressionException(
                        "Invalid parameter data type.");
                }
            }

            this.operands.set(idx, expr);
        }
        else
        {
            throw new IndexOutOfBoundsException();
        }
    }

    /*
     * @see oracle.xdo.saw2bip.metadata.expression.Expression#getReturnValueDataType()
     */
    public DataType getReturnValueDataType()
    {
        return this.operator.getReturnValueDataType();
    }

    /*
     * @see oracle.xdo.saw2bip.metadata.expression.Expression#isNodeSet()
     */
    public boolean isNodeSet()
    {
        return false;
    }

    /*
     * @see oracle.xdo.saw2bip.metadata.expression.Expression#validate()
     */
    public void validate() throws InvalidExpressionException
    {
        // Validation stays inside this class rather than going to the Operator.
        for (int i = 0; i < this.getOperandCount(); i++)
        {
            Expression expr = this.getOperand(i);

            // A slot is still null only if setOperand was never called for it, since setOperand
            // rejects null operands.
            if (expr == null)
            {
                throw new InvalidExpressionException(
                    "Operand is not set.");
            }

            expr.validate();
        }
    }
}
