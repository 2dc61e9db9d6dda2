package oracle.bi.nanserver.svs.model.expression;

import oracle.bi.nanserver.fwk.exception.BISvsException;

/** A logical SQL expression, such as a filter of an analysis. */
public interface Expression
{
    /** The expression as a predicate of a logical SQL where clause. */
    String getSQLPredicate() throws BISvsException;
}
