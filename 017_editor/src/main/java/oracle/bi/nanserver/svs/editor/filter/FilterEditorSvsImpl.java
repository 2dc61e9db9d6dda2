/*
 * Appends filters to a list it shares with the report editor. Each call adds one filter holding
 * the column's formula, the operator constant's name in lower case and a copy of the values; the
 * report editor later writes these into the analysis.
 */
package oracle.bi.nanserver.svs.editor.filter;

import java.util.List;

import oracle.bi.nanserver.fwk.service.BISvsImpl;
import oracle.bi.nanserver.svs.editor.report.ReportEditorSvsImpl;
import oracle.bi.nanserver.svs.metadata.rpd.PresentationColumn;
import oracle.bi.nanserver.svs.model.expression.ComparisonExpression;
import oracle.bi.nanserver.svs.model.expression.ListExpression;

/** Adds filters to the criteria of the analysis its report editor builds. */
public class FilterEditorSvsImpl extends BISvsImpl implements FilterEditorSvs
{
    /**
     * The report editor's own filter list, not a copy, so filters added here appear in the
     * analysis it builds.
     */
    private final List<ReportEditorSvsImpl.CriteriaFilter> m_filters;

    public FilterEditorSvsImpl(List<ReportEditorSvsImpl.CriteriaFilter> filters)
    {
        m_filters = filters;
    }

    public void addColumnFilter(PresentationColumn column, ListExpression.Operator op, List<Object> values)
    {
        m_filters.add(new ReportEditorSvsImpl.CriteriaFilter(column.getFormulaString(), op.name().toLowerCase(), values));
    }

    public void addColumnFilter(PresentationColumn column, ComparisonExpression.Operator op, List<Object> values)
    {
        // Differs from the list-operator overload only in the operator's type; both store the same
        // kind of filter.
        m_filters.add(new ReportEditorSvsImpl.CriteriaFilter(column.getFormulaString(), op.name().toLowerCase(), values));
    }
}
