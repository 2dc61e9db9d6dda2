package oracle.bi.nanserver.svs.editor.filter;

import java.util.List;

import oracle.bi.nanserver.fwk.exception.BISvsException;
import oracle.bi.nanserver.fwk.service.BISvs;
import oracle.bi.nanserver.svs.metadata.rpd.PresentationColumn;
import oracle.bi.nanserver.svs.model.expression.ComparisonExpression;
import oracle.bi.nanserver.svs.model.expression.ListExpression;

/**
 * Edits the filters of an analysis's criteria. Its implementation is part of the analytics
 * server, which this program only calls.
 */
public interface FilterEditorSvs extends BISvs
{
    void addColumnFilter(PresentationColumn column, ListExpression.Operator op, List<Object> values)
        throws BISvsException;

    void addColumnFilter(PresentationColumn column, ComparisonExpression.Operator op, List<Object> values)
        throws BISvsException;
}
