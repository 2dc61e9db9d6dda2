package oracle.bi.nanserver.svs.editor.report;

import java.util.List;

import oracle.bi.nanserver.fwk.exception.BISvsException;
import oracle.bi.nanserver.fwk.service.BISvs;
import oracle.bi.nanserver.svs.editor.column.ColumnEditorSvs;
import oracle.bi.nanserver.svs.editor.filter.FilterEditorSvs;
import oracle.bi.nanserver.svs.metadata.Column;
import oracle.bi.nanserver.svs.metadata.Report;
import oracle.bi.nanserver.svs.metadata.rpd.PresentationColumn;

/**
 * Builds an analysis: its subject area, its criteria columns and their filters. Its
 * implementation is part of the analytics server, which this program only calls.
 */
public interface ReportEditorSvs extends BISvs
{
    void setSubjectArea(String subjectArea) throws BISvsException;

    void addPresentationColumns(List<PresentationColumn> columns, ReportEditorSvsOpts opts) throws BISvsException;

    FilterEditorSvs getCriteriaFilterEditorSvs() throws BISvsException;

    ColumnEditorSvs getColumnEditorSvs() throws BISvsException;

    List<String> getCriteriaColumnIds() throws BISvsException;

    Column getCriteriaColumnById(String columnId) throws BISvsException;

    /** The analysis built so far. */
    Report getReportDefn(boolean b) throws BISvsException;
}
