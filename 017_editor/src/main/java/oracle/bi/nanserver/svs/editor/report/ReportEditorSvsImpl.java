package oracle.bi.nanserver.svs.editor.report;

import java.util.ArrayList;
import java.util.List;
import java.util.logging.Logger;

import oracle.bi.nanserver.fwk.annotation.Service;
import oracle.bi.nanserver.fwk.exception.BISvsException;
import oracle.bi.nanserver.fwk.service.BISvsImpl;
import oracle.bi.nanserver.fwk.util.XMLUtils;
import oracle.bi.nanserver.svs.editor.column.ColumnEditorSvs;
import oracle.bi.nanserver.svs.editor.column.ColumnEditorSvsImpl;
import oracle.bi.nanserver.svs.editor.filter.FilterEditorSvs;
import oracle.bi.nanserver.svs.editor.filter.FilterEditorSvsImpl;
import oracle.bi.nanserver.svs.metadata.Column;
import oracle.bi.nanserver.svs.metadata.MetadataObjDefn;
import oracle.bi.nanserver.svs.metadata.Report;
import oracle.bi.nanserver.svs.metadata.ReportDefn;
import oracle.bi.nanserver.svs.metadata.SimpleCriteriaDefn;
import oracle.bi.nanserver.svs.metadata.rpd.PresentationColumn;
import oracle.bi.nanserver.svs.service.BISvsManager;

/**
 * Builds an analysis on one subject area: each presentation column added becomes a criteria
 * column (c0, c1, ...) named subject area.table.column, whose formula the column editor may
 * change; the filter editor adds the criteria's filters. The analysis is written as the criteria
 * element of an analysis, with a column element (columnID, expr) per column and a filter element
 * (op, expr, values) per filter, and read back as its definition.
 */
@Service(ReportEditorSvs.class)
public class ReportEditorSvsImpl extends BISvsImpl implements ReportEditorSvs
{
    private static final Logger logger = Logger.getLogger(ReportEditorSvsImpl.class.getPackage().getName());

    /** A column of the criteria being built. */
    public static class CriteriaColumn
    {
        final String id;
        final String name;
        String formula;

        CriteriaColumn(String id, String name, String formula)
        {
            this.id = id;
            this.name = name;
            this.formula = formula;
        }
    }

    /** A filter of the criteria: a column's formula, an operator and its values. */
    public static class CriteriaFilter
    {
        final String formula;
        final String op;
        final List<Object> values;

        public CriteriaFilter(String formula, String op, List<Object> values)
        {
            this.formula = formula;
            this.op = op;
            this.values = new ArrayList<Object>(values);
        }
    }

    private String m_subjectArea;
    private final List<CriteriaColumn> m_columns = new ArrayList<CriteriaColumn>();
    private final List<CriteriaFilter> m_filters = new ArrayList<CriteriaFilter>();

    public void setSubjectArea(String subjectArea)
    {
        m_subjectArea = subjectArea;
    }

    public void addPresentationColumns(List<PresentationColumn> columns, ReportEditorSvsOpts opts)
    {
        for (PresentationColumn c : columns)
        {
            String table = c.getParent() == null ? null : c.getParent().getName();
            m_columns.add(new CriteriaColumn("c" + m_columns.size(),
                m_subjectArea + "." + (table == null ? "" : table + ".") + c.getName(), c.getFormulaString()));
        }
    }

    public FilterEditorSvs getCriteriaFilterEditorSvs()
    {
        return new FilterEditorSvsImpl(m_filters);
    }

    public ColumnEditorSvs getColumnEditorSvs()
    {
        return new ColumnEditorSvsImpl(this);
    }

    /** Gives the criteria column with that ID another formula. */
    public void setColumnFormula(String columnId, String formula)
    {
        getColumn(columnId).formula = formula;
    }

    private CriteriaColumn getColumn(String columnId)
    {
        for (CriteriaColumn c : m_columns)
            if (c.id.equals(columnId))
                return c;
        return null;
    }

    public List<String> getCriteriaColumnIds()
    {
        List<String> ids = new ArrayList<String>();
        for (CriteriaColumn c : m_columns)
            ids.add(c.id);
        return ids;
    }

    public Column getCriteriaColumnById(String columnId) throws BISvsException
    {
        ReportDefn report = (ReportDefn)getReportDefn(true);
        for (Column c : ((SimpleCriteriaDefn)report.getCriteria()).getColumns())
            if (c.getId().equals(columnId))
            {
                c.setName(getColumn(columnId).name);
                return c;
            }
        return null;
    }

    /** The analysis as built so far. */
    public Report getReportDefn(boolean b) throws BISvsException
    {
        StringBuilder xml = new StringBuilder("<saw:report xmlns:saw=\"").append(ReportDefn.REPORT_NS)
            .append("\"><saw:criteria subjectArea=\"").append(XMLUtils.escapeXML("\"" + m_subjectArea + "\"")).append("\">");
        for (CriteriaColumn c : m_columns)
            xml.append("<saw:column columnID=\"").append(c.id).append("\"><saw:expr>").append(XMLUtils.escapeXML(c.formula))
               .append("</saw:expr></saw:column>");
        for (CriteriaFilter f : m_filters)
        {
            xml.append("<saw:filter op=\"").append(f.op).append("\"><saw:expr>").append(XMLUtils.escapeXML(f.formula))
               .append("</saw:expr>");
            for (Object v : f.values)
                xml.append("<saw:value>").append(XMLUtils.escapeXML(String.valueOf(v))).append("</saw:value>");
            xml.append("</saw:filter>");
        }
        xml.append("</saw:criteria></saw:report>");
        return (Report)BISvsManager.getMetadataSvs().getMetadataObjDefnXML(MetadataObjDefn.Type.REPORT, xml.toString(), null);
    }
}
