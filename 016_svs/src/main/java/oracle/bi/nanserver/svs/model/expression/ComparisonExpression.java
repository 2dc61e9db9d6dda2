package oracle.bi.nanserver.svs.model.expression;

/** A comparison of a column with one value. */
public class ComparisonExpression
{
    public enum Operator
    {
        EQUAL
    }
}
