/*
 * Runs a data source's SQL query through JDBC and streams the result as XML to the BufferedWriter
 * given to setOutput; it can also describe the query's columns as a dataStructure string.
 * writeSql2Xml prepares or reuses the data source's statement and binds values from the
 * DataHandler. It then writes one row-set element holding one row element per result row.
 * writeDefaultRow picks a writer per column type, going through writeNestedResultSet for nested
 * cursor columns and writeLobStream for character LOBs. Every write except those in writeLobStream
 * passes through writeToStream, which reports its byte size to the session's XmlSizeTracker.
 */
package oracle.xdo.dataengine;

import java.io.BufferedWriter;
import java.io.Reader;
import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.ResultSetMetaData;
import java.sql.SQLException;
import java.util.Iterator;

import oracle.xdo.XDOException;
import oracle.xdo.common.log.Logger;
import oracle.xdo.dataengine.diagnostic.DpSession;
import oracle.xdo.dataengine.diagnostic.XMLSizeLimitException;
import oracle.xdo.dataengine.diagnostic.XmlSizeTracker;
import oracle.xdo.dataengine.util.DEUtil;
import oracle.xdo.dataengine.util.IOUtil;

public class SQLXmlGenerator {
    /**
     * Supplies the data sources and the data model properties: fetch size, sample row cap, query
     * timeout and whether LOB text is escaped.
     */
    private DataContext m_dataContext;
    /**
     * Resolves bind values and, in getDefaultStructure, substitution variables and bind
     * extraction.
     */
    private DataHandler m_dataHandler;
    /**
     * Destination for all XML output; it must be set through setOutput before writeSql2Xml or
     * getDefaultStructure's callers stream rows, since every write goes to it.
     */
    private BufferedWriter m_bufferedWriter;
    /**
     * Row and row-set tag overrides from setRowTag; null or empty means the tag is derived from
     * the data source or column name instead.
     */
    private String m_row;
    private String m_rowSet;

    public SQLXmlGenerator(DataContext dc, DataHandler dh) {
        m_dataContext = dc;
        m_dataHandler = dh;
    }

    public synchronized void setOutput(BufferedWriter bw) {
        m_bufferedWriter = bw;
    }

    public void setRowTag(String rowTag, String rowSetTag) {
        m_row = rowTag;
        m_rowSet = rowSetTag;
    }

    /**
     * Writes the whole result of ds's substituted SQL query as XML. The prepared statement is kept
     * on ds between calls and is prepared again only when it is missing or m_parsed is set, so
     * changed SQL is picked up only through that flag. Any Exception raised inside leaves as an
     * XDOException, and the finally block closes the result set.
     */
    protected void writeSql2Xml(DataSource ds) throws SQLException,
                                                      XDOException {
        String sqlQuery = ds.getSubsSQLQuery();
        ResultSet rs = null;
        try {

            if ((ds.m_statement == null) || (ds.m_parsed == true)) {
                // The old statement is closed before it is replaced so it is not left open.
                if (ds.m_statement != null) {
                    ds.m_statement.close();
                }

                // Clearing m_parsed lets later calls reuse this statement until something sets the
                // flag again.
                ds.m_parsed = false;
                ds.m_statement = ((Connection)ds.getConnection()).prepareStatement(sqlQuery);
                ds.m_statement.setFetchSize(m_dataContext.getDataModelProps().mDbFetchSize);

                // A positive sample-row limit caps the rows returned; zero or less leaves max rows
                // untouched.
                if (m_dataContext.getDataModelProps().mSampleDataMaxRows > 0) {
                    ds.m_statement.setMaxRows(m_dataContext.getDataModelProps().mSampleDataMaxRows);
                }

                // The data source's own timeout wins when positive, else the data model's; e.g. 0
                // and 30 gives 30 seconds, and a final 0 sets no timeout at all.
                int timeout = (ds.getSQLQueryTimeout() > 0) ? ds.getSQLQueryTimeout() : m_dataContext.getDataModelProps().mSQLQueryTimeout;
                if (timeout > 0) {
                    ds.m_statement.setQueryTimeout(timeout);
                }

                Logger.log("Sql Query :  " + ds.getSubsSQLQuery(), Logger.STATEMENT);
            }

            Object value;

            for (Iterator it = ds.getBindVariableList();
                 it.hasNext(); ) {
                BindAttribute attr = (BindAttribute)it.next();
                value = m_dataHandler.getBindValue(attr);

                // An empty string is bound as SQL NULL, so a blank parameter behaves like an
                // absent one.
                if ((value != null) && (value instanceof String)) {
                    if (((String)value).length() == 0) {
                        value = null;
                    }
                }

                if (value == null) {
                    ds.m_statement.setString(attr.getIndex(), null);
                } else {
                    ds.m_statement.setObject(attr.getIndex(), value);
                }

                Logger.log(attr.getIndex() + ":" + value, Logger.STATEMENT);
            }


            String[] xmlTags;
            String rowSetTagName;

            rs = ds.m_statement.executeQuery();

            ResultSetMetaData metaData = rs.getMetaData();
            // convert column names into valid XML tag names
            xmlTags = validateColumnsName(metaData);

            // Both arrays are indexed by JDBC column number starting at 1, with slot 0 unused, so
            // they line up with rs.getXxx(i).
            int[] columnTypes = getColumnsDataTypes(metaData);
            String rowTagName = "";
            // Without a row-set override the wrapper is LIST_ plus the data source name; e.g. data
            // source EMP with no overrides gives <LIST_EMP> around rows tagged <EMP>.
            rowSetTagName =
                    isRowSetNull() ? "LIST_" + ds.getName() : getRowSetTag();
            writeToStream("<" + rowSetTagName + ">");
            rowTagName = isRowNull() ? ds.getName() : getRowTag();
            // Each row is written as soon as it is fetched, so output streams rather than being
            // collected first.
            while (rs.next()) {
                writeDefaultRow(rowTagName, rs, columnTypes, xmlTags);
            }

            writeToStream("</" + rowSetTagName + ">");
            rs.close();

        } catch (Exception e) {
            throw new XDOException(e);
        } finally {
            if (rs != null) {
                try {
                    rs.close();
                } catch (SQLException ce) {
                    Logger.log(ce);
                }
            }
        }
    }

    /**
     * Writes one row element named dsname with a child element per column, choosing the writer
     * from the data engine type in columnTypes. Columns run from index 1 to columnTypes.length -
     * 1, so 3 columns give arrays of length 4 and i = 1..3; a length-1 array from failed metadata
     * writes an empty row. An exception in the column loop is logged and ends that row's remaining
     * columns, but the closing row tag is still written.
     */
    private void writeDefaultRow(String dsname, ResultSet rset,
                                 int[] columnTypes,
                                 String[] xmlTags) throws XMLSizeLimitException {

        String colName = null;
        int     colType = 0;

        writeToStream("<" + dsname + ">");

        try {
            for (int i = 1; i < columnTypes.length; i++) {
                colName = xmlTags[i];
                colType = columnTypes[i];

                // Type 3 is read as a JDBC timestamp and written in canonical timestamp form.
                if (colType == 3) {
                    writeToStream("<" + colName + ">" +
                                  Format.formatToCanonicalTimestamp(rset.getTimestamp(i)) +
                                  "</" + colName + ">");
                }
                // nested cursor: write the rows of the nested result set
                else if (colType == 10) {
                    // The column value is itself a ResultSet; its tag names are computed once
                    // here, while its column types are read again for each nested row.
                    ResultSet nestedRSet = (ResultSet)rset.getObject(i);
                    String[] nestedTags =
                        validateColumnsName(nestedRSet.getMetaData());
                    writeNestedResultSet(nestedRSet, colName,
                                         nestedTags);
                } //end else

                else if (colType == 6) {
                    //image support
                    writeToStream("<" + colName + ">" +
                                  LOBHandler.getBlobAsImage(rset.getObject(i)) +
                                  "</" + colName + ">");
                } else if (colType == 5) {
                    // Character LOB data is streamed in chunks by writeLobStream instead of being
                    // read into one string.
                    writeLobStream(LOBHandler.getCharacterStream(rset, i),
                                   colName);
                } else if (colType == 8) {
                    writeToStream("<" + colName + ">" +
                                  LOBHandler.getBfileAsImage(rset.getObject(i)) +
                                  "</" + colName + ">");

                } else {
                    // Any other type is read as a string and escaped for XML text.
                    writeToStream("<" + colName + ">" +
                                  DEUtil.escapeText(rset.getString(i)) + "</" +
                                  colName + ">");
                }
            } // for cols end
        } catch (SQLException e) {
            Logger.log(e);
        } catch (Exception e) {
            Logger.log(e);
        }
        writeToStream("</" + dsname + ">");
    }

    /**
     * Writes a nested cursor's rows under tags built from the column name rname and closes the
     * cursor. With no overrides, column DEPT gives <LIST_DEPT> around <DEPT> rows; with both
     * overrides set, <DEPT> around <DEPT_ROW> rows, since the configured tag texts themselves are
     * not used at this level. Errors are logged and not rethrown.
     */
    private void writeNestedResultSet(ResultSet rset, String rname,
                                      String[] xmlTags) throws XMLSizeLimitException {

        try {
            String rowSetTagName = isRowSetNull() ? "LIST_" + rname : rname;
            writeToStream("<" + rowSetTagName + ">");
            String rowTagName = "";
            rowTagName =
                    isRowNull() ? rname : rname + "_ROW"; //ParentTag+ROW i.e.TAB_ROW
            while (rset.next()) {
                writeDefaultRow(rowTagName, rset,
                                getColumnsDataTypes(rset.getMetaData()),
                                xmlTags);
            }

            writeToStream("</" + rowSetTagName + ">");
            rset.close();
        } catch (Exception e) {
            Logger.log(e);
        }

    }

    /**
     * Maps each column's JDBC type to the data engine type at the column's 1-based index. A lone
     * column of JDBC type -10 is marked with type 10, which writeDefaultRow handles as a nested
     * result set. If metadata fails, the array built so far is returned, and a length-1 array
     * makes writeDefaultRow write no columns.
     */
    private int[] getColumnsDataTypes(ResultSetMetaData md) {
        int[] columntype = new int[1];
        try {
            columntype = new int[md.getColumnCount() + 1];
            int     colCnt = md.getColumnCount();
            if ((colCnt == 1) && (md.getColumnType(1) == -10)) {
                columntype[1] = 10;
            } else {
                for (int i = 0; i < colCnt; i++)
                    columntype[i + 1] =
                            DataMTypes.convertJDBCType2DE(md.getColumnType(i + 1));
            }

        } catch (Exception e) {
            Logger.log(e);
        }
        return columntype;

    }

    /**
     * Builds XML-safe tag names at the same 1-based indexes that getColumnsDataTypes uses, so both
     * arrays line up in writeDefaultRow; errors are logged and the partly filled array is
     * returned.
     */
    private String[] validateColumnsName(ResultSetMetaData metaData) {
        String[] table = new String[1];
        try {
            table = new String[metaData.getColumnCount() + 1];


            int     colCnt = metaData.getColumnCount();
            if ((colCnt == 1) && (metaData.getColumnType(1) == -10)) {
                table[1] =
                        DEUtil.getValidXmlTagName(metaData.getColumnName(1));
            } else {
                for (int i = 0; i < colCnt; i++)
                    table[i + 1] =
                            DEUtil.getValidXmlTagName(metaData.getColumnName(i +
                                                                             1));
            }

        } catch (Exception e) {
            Logger.log(e);
        }
        return table;
    }

    /**
     * Builds a dataStructure string for the first data source: one group named after it, an
     * element per ordinary column carrying its tag name and database type name, and a nested group
     * per cursor column. The statement is prepared on conn and is closed and cleared at the end,
     * so the next writeSql2Xml prepares a fresh one on the data source's connection. An
     * SQLException is logged and the group and root are still closed.
     */
    public String getDefaultStructure(Connection conn) {
        StringBuffer structure = new StringBuffer(50);
        String colName = null;
        String colDataType = null;

        structure.append("<dataStructure>\n");

        // Only the first data source in the context is described.
        DataSource ds = m_dataContext.getDataSources().get(0);
        structure.append("<group name=\"" + ds.getName() + "\" source=\"" +
                         ds.getName() + "\"> \n");

        // For data sources flagged for multiple parses, substitution variables are replaced in
        // mode 1 and bind variables re-extracted before the SQL is read, so the query text and
        // bind list match.
        if (ds.m_multiParse) {
            // parse with mode = 1
            m_dataHandler.replaceSubstituteVariables(ds, 1);
            m_dataHandler.extractSQLBindVariables(ds);
        }

        String sqlQuery = ds.getSubsSQLQuery();

        try {
            if ((ds.m_statement == null) || (ds.m_parsed == true)) {
                if (ds.m_statement != null) {
                    ds.m_statement.close();
                }
                ds.m_parsed = false;
                ds.m_statement = conn.prepareStatement(sqlQuery);
            }

            Object value;
            for (Iterator it = ds.getBindVariableList();
                 it.hasNext(); ) {
                BindAttribute attr = (BindAttribute)it.next();
                value = m_dataHandler.getBindValue(attr);

                // Same empty-string-to-NULL rule as writeSql2Xml.
                if (value instanceof String) {
                    if (((String)value).length() == 0) {
                        value = null;
                    }
                }

                if (value == null) {
                    ds.m_statement.setString(attr.getIndex(), null);
                } else {
                    ds.m_statement.setObject(attr.getIndex(), value);
                }

                Logger.log(attr.getIndex() + ":" + attr.getName() + ":" + value,
                           Logger.STATEMENT);
            }

            // The query runs with real bind values, but only metadata and, for cursor columns, the
            // first row are read.
            ResultSet rs = ds.m_statement.executeQuery();

            ResultSetMetaData metaData = rs.getMetaData();
            int     colCnt = metaData.getColumnCount();

            for (int i = 1; i <= colCnt; i++) {
                colName = DEUtil.getValidXmlTagName(metaData.getColumnName(i));
                colDataType = metaData.getColumnTypeName(i);
                // A cursor column needs the first row to reach the nested ResultSet's metadata;
                // with no rows the column is left out of the structure.
                if (metaData.getColumnType(i) == -10) {
                    if (rs.next()) {
                        ResultSet nestedRSet = (ResultSet)rs.getObject(i);
                        structure.append("<group name=\"" + colName +
                                         "\" source=\"" + colName + "\"> \n");
                        addChildGroupStructure(nestedRSet, structure);
                        structure.append("</group> \n");
                    }
                } else {
                    structure.append("<element name=\"" + colName +
                                     "\" dataType=\"" + colDataType +
                                     "\" value=\"" + colName + "\"/>");
                }
            }

            rs.close();

            // Clearing the statement makes writeSql2Xml prepare its own, with fetch size and
            // limits applied.
            ds.m_statement.close();
            ds.m_statement = null;

            structure.append("</group> \n");

        } catch (SQLException e) {
            Logger.log(e);
            if (ds.m_statement != null) {
                try {
                    ds.m_statement.close();
                } catch (SQLException ce) {
                    Logger.log(ce);
                }
                ds.m_statement = null;
            }
            structure.append("</group> \n");
        }

        // xml Ending tag.
        structure.append("</dataStructure>\n");


        return structure.toString();
    }

    /**
     * Appends elements and groups for a nested result set's columns, recursing into deeper cursor
     * columns by reading their first row. Groups at this depth are named G_ plus the column name,
     * with the bare column name as source. The result set is closed here; errors are logged and
     * leave whatever was already appended.
     */
    private void addChildGroupStructure(ResultSet rs,
                                        StringBuffer structure) {
        String colName = null;
        String colDataType = null;

        try {
            ResultSetMetaData metaData = rs.getMetaData();
            int     colCnt = metaData.getColumnCount();
            for (int i = 1; i <= colCnt; i++) {

                colName = DEUtil.getValidXmlTagName(metaData.getColumnName(i));
                colDataType = metaData.getColumnTypeName(i);
                if (metaData.getColumnType(i) == -10) {
                    if (rs.next()) {
                        ResultSet nestedRSet = (ResultSet)rs.getObject(i);
                        structure.append("<group name=\"" + "G_" + colName +
                                         "\" source=\"" + colName + "\"> \n");
                        addChildGroupStructure(nestedRSet, structure);
                        structure.append("</group> \n");
                    }
                } else {
                    structure.append("<element name=\"" + colName +
                                     "\" dataType=\"" + colDataType +
                                     "\" value=\"" + colName + "\"/>");
                }
            }
            rs.close();
        } catch (Exception e) {
            Logger.log(e);
        }
    }

    /**
     * Streams a character LOB into one element in 32768-character chunks, escaping each chunk only
     * when mEscapeLOBData is set. It writes straight to m_bufferedWriter rather than through
     * writeToStream, so LOB content is not reported to the size tracker. A null reader yields an
     * empty element, and the open flag ensures a read failure after the opening tag still writes
     * the closing tag.
     */
    private void writeLobStream(Reader data, String colName) {
        char buff[] = new char[32768];
        int count = 0;
        boolean open = false;
        try {
            m_bufferedWriter.write("<" + colName + ">");
            open = true;
            if (data != null) {
                while ((count = data.read(buff, 0, buff.length)) != -1) {
                    if (!m_dataContext.getDataModelProps().mEscapeLOBData) {
                        m_bufferedWriter.write(buff, 0, count);
                    } else
                        m_bufferedWriter.write(DEUtil.escapeText(new String(buff,
                                                                            0,
                                                                            count)));
                }
                data.close();
            }
            m_bufferedWriter.write("</" + colName + ">");
            open = false;
        }

        catch (Exception e) {
            Logger.log(e);
            if (open) {
                try {
                    m_bufferedWriter.write("</" + colName + ">");
                } catch (Exception we) {
                    Logger.log(we);
                }
            }
        } finally {
            if (data != null) {
                try {
                    data.close();
                } catch (Exception ce) {
                    Logger.log(ce);
                }
            }
        }


    }

    /**
     * A null or empty tag both count as unset.
     */
    private boolean isRowSetNull() {
        return (getRowSetTag() == null || getRowSetTag().length() == 0);
    }

    private boolean isRowNull() {
        return (getRowTag() == null || getRowTag().length() == 0);
    }

    private String getRowSetTag() {
        return m_rowSet;
    }

    private String getRowTag() {
        return m_row;
    }

    /**
     * Reports the string's byte length in the platform default charset to the XmlSizeTracker
     * stored in the session under XML_DATA_SIZE_TACKER, then writes it. A tracker must be present
     * under that key, since the result is used without a null check; XMLSizeLimitException is
     * passed up to the caller.
     */
    private void writeToStream(String xmlString) throws XMLSizeLimitException {
        ((XmlSizeTracker)DpSession.getSessionValue("XML_DATA_SIZE_TACKER")).setM_xmlStrSize(xmlString.getBytes().length);
        IOUtil.writeToStream(xmlString, m_bufferedWriter);

    }
}
