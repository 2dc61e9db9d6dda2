/*
 * Declares the query operations of the analytics server: raw logical SQL with paging by query ID,
 * analyses given by catalog path or as XML, their generated logical SQL, row counts, writeback and
 * the valid values of a column.
 */
package oracle.bi.nanserver.svs.query;

import java.util.List;

import oracle.bi.nanserver.fwk.exception.BISvsException;
import oracle.bi.nanserver.fwk.service.BISvs;
import oracle.bi.nanserver.svs.metadata.ReportDefn;
import oracle.bi.nanserver.svs.metadata.rpd.DataType;
import oracle.bi.nanserver.svs.model.expression.Expression;
import oracle.bi.web.soap.internal.ErrorInfo;
import oracle.bi.web.soap.internal.QueryResults;
import oracle.bi.web.soap.internal.ReportParams;

/** Runs logical SQL and analyses on the analytics server. */
public interface QuerySvs extends BISvs
{
    /**
     * Read once when the interface is initialized, as interface fields are static and final.
     */
    String LINE_SEP = System.getProperty("line.separator");

    void cancelQuery(String queryId) throws BISvsException;
    QueryResults executeSQLQuery(String sql, QuerySvsOpts opts) throws BISvsException;
    QueryResults fetchNext(String queryId) throws BISvsException;
    List<ErrorInfo> executeReportWriteback(String reportPath, String xmlWritebackData) throws BISvsException;
    String getReportLogicalSQL(String reportPath, ReportParams reportParams) throws BISvsException;
    String getReportXMLLogicalSQL(String reportXML, ReportParams reportParams) throws BISvsException;
    /**
     * Returns open JDBC rows with their statement; QueryResultSet.close releases both.
     */
    QueryResultSet executeReportQuery(String reportPath, QuerySvsOpts opts) throws BISvsException;
    QueryResultSet executeReportXMLQuery(String reportXML, QuerySvsOpts opts) throws BISvsException;
    /**
     * Counts the rows of an analysis by catalog path; the overload below takes a ReportDefn and
     * the next one the analysis XML.
     */
    int getReportRowCount(String reportPath, int maxRowCount, QuerySvsOpts opts) throws BISvsException;
    int getReportRowCount(ReportDefn report, int maxRowCount, QuerySvsOpts opts) throws BISvsException;
    int getReportXMLRowCount(String reportXML, int maxRowCount, QuerySvsOpts opts) throws BISvsException;
    List<Object> getColumnValidValues(String col, DataType colDataType, String subjectArea, Expression whereClause, QuerySvsOpts opts) throws BISvsException;
    List<Object> getColumnValidValuesNext(String queryID, DataType colDataType) throws BISvsException;
}
