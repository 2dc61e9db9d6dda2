package oracle.xdo.saw2bip.metadata.expression;

import java.util.ArrayList;
import java.util.List;

import oracle.xdo.saw2bip.util.DataType;

/**
 * Represents function call expression component of expression language.
 * This class has mutable state, but behaves like immutable on public interface.
 */
public class FunctionCall implements Expression
{
    private Function function = null;
    private List<Expression> parameters = new ArrayList<Expression>();

    /**
     * Creates function call expression.
     * @param function function associated with this object.
     * @throws NullPointerException if <code>function</code> is
     * <code>null</code>.
     */
    public FunctionCall(Function function)
    {
        // The null check runs before the loop below dereferences function.
        this.setFunction(function);

        // Pre-sizing with nulls makes getParameterCount equal the function's count from the start.
        // Empty slots are reported later by validate.
        for (int i = 0; i < function.getParameterCount(); i++)
        {
            this.parameters.add(null);
        }
    }

    /**
     * Accesses the function associated with this object.
     * @return the function associated with this object.
     */
    public Function getFunction()
    {
        return this.function;
    }

    /**
     * Sets the function associated with this object.
     * @param function the function associated with this object.
     * @throws NullPointerException if <code>function</code> is
     * <code>null</code>.
     */
    private void setFunction(Function function)
    {
        if (function == null)
        {
            throw new NullPointerException();
        }

        this.function = function;
    }

    /**
     * Accesses the parameter count of this function call expression.
     * Parameter count should be the same as that of function.
     * @return the parameter count of this function call expression.
     */
    public int getParameterCount()
    {
        return this.parameters.size();
    }

    /**
     * Accesses the <code>idx</code>-th parameter expression.
     * @param idx index of parameter.
     * @return the <code>idx</code>-th parameter expression.
     * <code>null</code> is return if it is not set yet.
     * @throws IndexOutOfBoundsException if <code>idx</code> is invalid.
     */
    public Expression getParameter(int idx)
    {
        if (idx >= 0 && idx < this.parameters.size())
        {
            return this.parameters.get(idx);
        }
        else
        {
            throw new IndexOutOfBoundsException();
        }
    }

    /**
     * Sets the <code>idx</code>-th parameter expression.
     * @param idx index of parameter.
     * @param expr parameter expression.
     * @throws IndexOutOfBoundsException if <code>idx</code> is invalid.
     * @throws NullPointerException if <code>expr</code> is <code>null</code>.
     * @throws InvalidExpressionException if <code>expr</code> is node set but
     * it is not allowed.
     * @throws InvalidExpressionException if <code>expr</code> is not node set
     * but it should be.
     * @throws InvalidExpressionException if <code>expr</code> return value data
     * type is not allowed.
     */
    public void setParameter(int idx, Expression expr)
    {
        if (idx >= 0 && idx < this.parameters.size())
        {
            if (expr == null)
            {
                throw new NullPointerException();
            }

            // Compared by identity. Null.NULL skips the node-set and data type checks and is
            // governed only by the nullable flag.
            if (expr == Null.NULL)
            {
                if (!this.function.isParameterNullable(idx))
                {
                    throw new InvalidExpressionException(
                        "Parameter cannot be null.");
                }
            }
            else
            {
                // The node-set property must match the definition exactly either way. A
                // FunctionCall or OperatorCall is never a node set, so neither can fill a
                // parameter such as COUNT's first one.
                if (this.function.isParameterNodeSet(idx))
                {
                    if (!expr.isNodeSet())
                    {
                        throw new InvalidExpressionException(
                            "Parameter is not node set.");
                    }
                }
                else
                {
                    if (expr.isNodeSet())
                    {
                        throw new InvalidExpressionException(
                            "Parameter cannot be node set.");
                    }
                }

                boolean validDataType = false;

                DataType exprDataType = expr.getReturnValueDataType();

                // ANY in the definition accepts any expression, including a DataGroupRef's
                // UNKNOWN. Otherwise the types must be identical. For example, SUMMATION accepts a
                // DataElementRef whose type parses to NUMBER, but rejects a filter call, whose
                // type is ANY.
                for (DataType paramDataType
                    : this.function.getParameterDataTypes(idx))
                {
                    if (paramDataType == DataType.ANY ||
                        paramDataType == exprDataType)
                    {
                        validDataType = true;
                        break;
                    }
                }

                if (!validDataType)
                {
                    // InvalidExpressionException is unchecked, since this method declares no
                    // throws clause. A rejected argument leaves the slot unchanged.
                    throw new InvalidExpressionException(
                        "Invalid parameter data type.");
                }
            }

            // Reached only after every check has passed.
            this.parameters.set(idx, expr);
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
        return this.function.getReturnValueDataType();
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
    /*
     * Validation of function call is delegated to
     * Function.validateCall(FunctionCall).
     */
    public void validate() throws InvalidExpressionException
    {
        // The Function validates the call because it owns the parameter count the arguments are
        // checked against.
        this.function.validateCall(this);
    }
}
