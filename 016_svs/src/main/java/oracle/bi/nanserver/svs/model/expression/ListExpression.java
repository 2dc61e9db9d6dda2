package oracle.bi.nanserver.svs.model.expression;

/** A comparison of a column with a list of values. */
public class ListExpression
{
    public enum Operator
    {
        IN, LIKE
    }
}
