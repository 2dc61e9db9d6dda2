package oracle.bi.nanserver.svs.editor.column;

import oracle.bi.nanserver.fwk.service.BISvsImpl;
import oracle.bi.nanserver.svs.editor.report.ReportEditorSvsImpl;

/** Changes the columns of the criteria of the analysis its report editor builds. */
public class ColumnEditorSvsImpl extends BISvsImpl implements ColumnEditorSvs
{
    private final ReportEditorSvsImpl m_report;

    public ColumnEditorSvsImpl(ReportEditorSvsImpl report)
    {
        m_report = report;
    }

    public void setFormulaString(String columnId, String formula)
    {
        m_report.setColumnFormula(columnId, formula);
    }
}
