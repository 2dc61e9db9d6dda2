package oracle.bi.nanserver.svs.model.expression;

public class ValueExpression
{
}
