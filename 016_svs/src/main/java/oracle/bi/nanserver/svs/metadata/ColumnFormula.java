package oracle.bi.nanserver.svs.metadata;

import oracle.bi.nanserver.svs.model.expression.Expression;

/** The formula of a column or a prompt: one expression. */
public class ColumnFormula
{
    private final Expression expr;

    public ColumnFormula(Expression expr)
    {
        this.expr = expr;
    }

    public Expression getExpr()
    {
        return expr;
    }
}
