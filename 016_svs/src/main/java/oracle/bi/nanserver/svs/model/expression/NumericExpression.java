/*
 * Builds a DECIMAL ValueExpression from a double; BigDecimal.valueOf goes through Double.toString,
 * so 0.1 stays exactly 0.1.
 */
package oracle.bi.nanserver.svs.model.expression;

import java.math.BigDecimal;

import oracle.bi.nanserver.fwk.util.TypeUtil;

/** A decimal constant. */
public class NumericExpression extends ValueExpression
{
    public NumericExpression(double value)
    {
        super(TypeUtil.DataType.DECIMAL, BigDecimal.valueOf(value));
    }
}
