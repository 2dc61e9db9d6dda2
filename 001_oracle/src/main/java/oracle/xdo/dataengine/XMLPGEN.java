/*
 * Turns a parsed data model or data template into XML, or into a binary table, written to a
 * caller's stream. A caller first parses the model with setDataTemplate or setDataModel, which
 * fill the shared DataContext through the DataHandler, then supplies connections, parameters and
 * properties, and finally calls writeXML or processMergedDataSet. A run executes the pre triggers,
 * writes the header and parameters, walks the groups and writes the footer, then runs the post
 * triggers. SQL sources run through JDBC statements kept on each DataSource, and rows are folded
 * into groups by comparing each element's old and new values; output is buffered in per group
 * StringLists before it reaches the buffered writer. A per session XmlSizeTracker is checked as
 * text is written, and cleanup closes statements, flushes the writer and clears LOB buffers in
 * finally blocks.
 */
package oracle.xdo.dataengine;

import java.io.BufferedWriter;
import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.math.BigDecimal;
import java.sql.CallableStatement;
import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.ResultSetMetaData;
import java.sql.SQLException;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.List;
import java.util.Properties;
import java.util.TimeZone;
import java.util.Vector;

import oracle.xdo.XDOException;
import oracle.xdo.common.formula2.FPContext;
import oracle.xdo.common.formula2.FPData;
import oracle.xdo.common.formula2.FPVariable;
import oracle.xdo.common.log.Logger;
import oracle.xdo.dataengine.common.Session;
import oracle.xdo.dataengine.datasource.Constants;
import oracle.xdo.dataengine.datasource.DataSetStatement;
import oracle.xdo.dataengine.datasource.InParam;
import oracle.xdo.dataengine.datasource.plugin.DataAccessException;
import oracle.xdo.dataengine.datasource.plugin.MetaData;
import oracle.xdo.dataengine.datasource.plugin.RowSet;
import oracle.xdo.dataengine.datasource.xml.XMLUtil;
import oracle.xdo.dataengine.definition.DataElementObject;
import oracle.xdo.dataengine.definition.DataSourceObject;
import oracle.xdo.dataengine.diagnostic.DMdiagnostic;
import oracle.xdo.dataengine.diagnostic.DpSession;
import oracle.xdo.dataengine.diagnostic.XMLSizeLimitException;
import oracle.xdo.dataengine.diagnostic.XmlSizeTracker;
import oracle.xdo.dataengine.perf.AdvancedScalableStringList;
import oracle.xdo.dataengine.perf.StreamStringList;
import oracle.xdo.dataengine.perf.StringList;
import oracle.xdo.dataengine.queryparser.QueryBuilder;
import oracle.xdo.dataengine.util.DEUtil;
import oracle.xdo.dataengine.util.IOUtil;
import oracle.xdo.dataengine.util.ParserUtil;
import oracle.xdo.dataengine.util.SQLUtil;
import oracle.xdo.dataengine.util.schema.DataSchema;

import org.xml.sax.InputSource;

/**
 * Holds the output state of a run: the raw stream and its writer, the tags for flat rowsets, the
 * LOB buffer, and the DataContext and DataHandler pair shared with the parser. Cached values such
 * as m_simpleGrpCount, the size tracker and the SQL generator are built once per instance and kept
 * afterwards.
 */
public class XMLPGEN
{
    /**
     * The raw stream the writer was built over; openStream compares a new stream against it to
     * decide whether m_outStream must be rebuilt, and createDataSizeTracker hands it to the
     * tracker.
     */
    protected OutputStream m_outputStream;
    /**
     * Buffered writer that writeToStream, LOB chunk copies and the SQL generator all write into;
     * closeStream only flushes it and never closes it.
     */
    protected BufferedWriter m_outStream;
    /**
     * Source whose rows are being iterated. writeGroup runs a child group's own query only when
     * the child's source differs from both its parent's source and this one.
     */
    private  DataSource    m_currentDataSource;
    /**
     * Connections recorded by ConnectionSettings; processMergedDataSet sets each one back to auto
     * commit in its finally block.
     */
    private Vector         m_connectionsCommitStatus = new Vector(1);
  /**
   * Row element tag passed to SQLXmlGenerator for flat output; null means no row tag.
   */
  private String m_rowTag;
  /**
   * Rowset tag for flat output; when it is null or empty, writeHeader and writeFooter also emit
   * the root tag.
   */
  private String m_rowSetTag;
  /**
   * Set by initProperties when the schema mode is 1, 2 or 3; it suppresses the XML declaration,
   * because writeSchema then writes its own.
   */
  private boolean m_includeSchema = false;
    /**
     * Created on first use by setDataSourceLob and shared by every source that has LOB columns;
     * row elements refer to it through pointers.
     */
    private LOBList loblist;
    /**
     * Rows read by the last source run; reset to zero at the start of each SQL and non SQL fetch.
     */
    private int m_rowCount = 0;
    /**
     * Cleared while the data-structure section is written so that the nested write does not emit a
     * second XML declaration; writeHeader sets it back to true after each call.
     */
    private boolean mHeaderFlag = true;
    /**
     * Cleared together with mHeaderFlag so that the nested structure write emits no root start or
     * end tag; restored once the section is done.
     */
    private boolean mRootTagFlag = true;

    /**
     * One builder is reused for every query rewrite in updateDataSourceQuery, so each call must
     * set the SQL again before parsing.
     */
    private QueryBuilder mQureyBuilder = new QueryBuilder();
    /**
     * Created on the first flat SQL write and reused; writeDefaultGroup rebinds its writer and
     * tags on every call.
     */
    private SQLXmlGenerator mSqlXml;
    /**
     * -1 means not yet counted; getSimpleGrpCount fills it once.
     */
    private int m_simpleGrpCount = -1;
    /**
     * Bit flags for the call mode; code tests (type & s_SINGLE), so s_MERGED (1) never matches
     * that test.
     */
    private static final int s_MERGED      = 1;
    private static final int s_SINGLE      = 2;
    /**
     * Declared before m_dh so it is already built when passed to the DataHandler constructor; the
     * parser, the handler and this class all share this one context.
     */
    protected DataContext m_dataContext = new DataContext();
    protected DataHandler m_dh = new DataHandler(m_dataContext);
    /**
     * StringList mode used to create group lists. writeRowSetListToStream sends rows to the binary
     * table for 5, lets the list write itself for 3, and streams entries one by one otherwise.
     */
    protected int m_sList;
    /**
     * Built on the first web service or VO cursor group and reused for later groups.
     */
    protected VOXMLProcessor voxmlProcessor = null;
    /**
     * Binary table writer, created by writeGroupStructureToBin; writeXTTableToStream inserts one
     * row into it per list flush.
     */
    protected XTTableBin m_XTbin;
    /**
     * Recreated at the start of each run; writeParameters, writeGroupStructure and
     * writeRowSetListToStream all ask it whether values go to a structure pool instead of the
     * stream.
     */
    protected InteractiveProcessor m_IRProcessor = null;
    protected boolean mWriteSqlXMlParameters = false;
    protected boolean mDiagnosticEnabled = false;
    /**
     * Created once per instance by createDataSizeTracker and placed in the DpSession under
     * "XML_DATA_SIZE_TACKER" for each run.
     */
    protected XmlSizeTracker m_xmlSizeTracker;
    /**
     * True only while SQL session trace was switched on by processMergedDataSet, so the finally
     * block switches it off only in that case.
     */
    protected boolean m_traceFlag=false;
    /**
     * Passed to parameter and date formatting; null is handed on unchanged.
     */
    protected TimeZone m_timeZone = null;

    public XMLPGEN()
    {
        // DateFormatter is set up per instance; processMergedDataSet calls DateFormatter.cleanup
        // in its finally block.
        DateFormatter.init(); // initialize DateFormatter
    }


   /**
    * Set the data template to convert to XML.
    * Useful when processing a single stand-alone template
    *
    * @param inputStream the InputStream which provides the template
    *        file
    *
    * @return DataTemplateParser
    *
    * @throws XDOException By passing Exception
    */
    public DataTemplateParser setDataTemplate(InputStream inputStream) throws XDOException {
        // Template input is parsed with target type 0, which writeSchema later reads to choose its
        // schema mode; the stream is read by the parser here.
        Logger.log("Template parsing started...", Logger.STATEMENT);
        DataTemplateParser parser = new DataTemplateParser(inputStream, m_dataContext);
        parseDataModel(parser,0);
        Logger.log("Template parsing completed...", Logger.STATEMENT);
        return parser;
    }
    
    public DataTemplateParser setDataTemplateAsString(String template) throws XDOException
    {
        try
        {
            // The string is turned into UTF-8 bytes and parsed as a template; UTF-8 is a charset
            // every Java runtime must support, so the catch branch is not expected to run.
            DataTemplateParser parser = setDataTemplate(new ByteArrayInputStream(template.getBytes("UTF-8")));
            return parser;

        } catch (UnsupportedEncodingException e)
        {
            Logger.log("Exception encounter while setting Data Template....", Logger.EXCEPTION);
            throw new XDOException(e);
        }
    }
    
    /**
     * Set the data model to convert to XML.
     *
     * @param inputStream the InputStream which provides the data model
     *        file
     *
     * @return DataTemplateParser
     *
     * @throws XDOException By passing Exception
     */
    public DataTemplateParser setDataModel(InputStream inputStream) throws XDOException
    {
        // Model input uses DataModelParser and target type 1. Every exception, including an
        // XDOException from parsing, is wrapped in a new XDOException.
        Logger.log("SessionId for Parsing:" + getSessionID(), 3);
        Logger.log("DataModel parsing started...", Logger.STATEMENT);
        try
        {
            DataTemplateParser parser = new DataModelParser(inputStream, m_dataContext);
            parseDataModel(parser,1);
            Logger.log("DataModel parsing completed....", Logger.STATEMENT);
            return parser;
        } catch (Exception e)
        {
            throw new XDOException(e);
        }
    }

    /**
     * Parse the data model input stream.
     *
     * @param parser DataTemplate parser object
     *
     * @throws XDOException By passing Exception
     */
    protected void parseDataModel(DataTemplateParser parser, int templateType) throws XDOException
    {
        // Records the parse start, end and memory in the diagnostics object held by the context.
        m_dataContext.m_dmd.setStartParsingTime();

        processStart = System.currentTimeMillis();
        // Target type 0 marks a template and 1 a data model; writeSchema chooses its schema init
        // mode from this value.
        m_dataContext.setTargetType(templateType);
        // The parser must receive m_dh before templateParser runs so that every parsed group,
        // source and element lands in m_dataContext.
        parser.setDataHandler(m_dh);
        parser.templateParser();
        m_dataContext.m_dmd.setEndParsingTime();
        m_dataContext.m_dmd.setParsingMemroy();
        // Read after parsing because the diagnostic switch comes from the parsed model's
        // properties.
        mDiagnosticEnabled = m_dataContext.getDataModelProps().mEnableDiagnostic;

    }

  /**
     * Allow us to set a connection from outside this class.
     *
     * @param conn Connection
     */
    protected void setConnection( Connection conn) {
        // The connection becomes the default connection in the model properties; triggers, group
        // filters and the merged path all use it.
        getDataModelProps().setDefaultConnection(conn);
    }
    /**
     * Process DataTemplate and stream the XML data to the given stream.
     *
     * @param outputStream OutputStream
     *
     * @throws XDOException By passing Exception
     * @throws SQLException By passing SQLException
     */
    private void processXML(OutputStream outputStream) throws XDOException, SQLException
    {
	 // Without a default connection nothing is written, not even the XML declaration, and no
	 // exception is raised.
	 if ( getDataModelProps().getDefaultConnection() == null) {
	    Logger.log("There is no Database Connection.....", Logger.STATEMENT);
	    return;
	}

        try
        {
            Logger.log("Start process Data", Logger.STATEMENT);

            // The writer is bound before the tracker is built, so createDataSizeTracker sees the
            // stream of this run.
            openStream(outputStream);

            m_outputStream = outputStream;
            // The session must exist before the tracker is stored in it; it is removed again in
            // the finally block.
            DpSession.createSession();
            createDataSizeTracker();
            DpSession.putSessionValue("XML_DATA_SIZE_TACKER", m_xmlSizeTracker);
	    // Built before processData, because writeParameters and writeGroupStructure ask this
	    // processor about the structure pool.
	    m_IRProcessor =new InteractiveProcessor(this);

	    processData();
            Logger.log("Data Generation Completed...", 3);
            Logger.log("Total Data Generation Time " + DEUtil.getFormattedTime(processStart, System.currentTimeMillis()), 3);

        } finally {
            // Cleanup and session removal each have their own try, so a failure in one does not
            // skip the other; their errors are printed and not rethrown, so an exception from
            // processData still reaches the caller.
            try{
                Logger.log("Calling cleanup from processXML...", Logger.STATEMENT);
                cleanup();

            }catch(Exception ex){
                ex.printStackTrace();
            }

            try{
                DpSession.removeSession();
            }catch(Exception ex){
                ex.printStackTrace();
            }


        }

    }
    /**
     * Process DataTemplate and stream the XML data to the given stream.
     *
     * @param outputStream OutputStream
     *
     * @throws XDOException By passing Exception
     * @throws SQLException By passing SQLException
     */
    public void writeXML(OutputStream outputStream) throws XDOException, SQLException
    {
	// Public entry for the single pass path; all work and cleanup happen in processXML.
	processXML(outputStream);
    }
    /**
     * Write Data Structure
     *
     * @param outStream OutputSteam
     * @param type int
     *
     * @throws XDOException By passing Exception
     * @throws SQLException By passing SQLException
     */
    private void writeXMLDataStructure(OutputStream outStream, int type) throws XDOException, SQLException
    {
        // Writes the groups without the XML declaration or root start tag, for use inside a
        // structure tag; the footer only closes a root tag when mRootTagFlag is set.
        Logger.log("Start process Data Structure ..", Logger.STATEMENT);

        try
        {
            // The writer is rebound to this stream, flushing text buffered for another stream
            // first.
            openStream(outStream);

            // write the parameters if they should be written in
            if (this.getDataModelProps().mIncludeParameters && ((type & s_SINGLE) != 0)) {
                // Parameters are written here only for s_SINGLE; in merged mode
                // processMergedDataSet writes them once near the top.
                writeParameters();
            }
            Logger.log("Writing Data ...", Logger.STATEMENT);

            writeGroupStructure();

            writeFooter();

            Logger.log("Complete process Data Structure ..", Logger.STATEMENT);
        } finally {
            // Cleanup closes every statement and flushes the writer even when the group walk
            // fails.
            cleanup();
        }

    }
    /**
     * Run the triggers and write header, parameters, groups and footer.
     *
     * @throws XDOException By passing Exception
     * @throws SQLException By passing SQLException
     */
    private void processData() throws XDOException, SQLException
    {
        // Trigger types run in a fixed order: 5, then 0, before any output, and 1 only after the
        // footer, so a failure in writing skips the post triggers.
        Logger.log("Process Data ...", Logger.STATEMENT);

        try
        {
            // With a default package set, executeTriggers also builds the parameter block for that
            // package while running type 5.
            executeTriggers(5);
            executeTriggers(0);
            extractFlexExpression();

            writeHeader();

            if (getDataModelProps().mIncludeParameters) {
                writeParameters();
            }
            Logger.log("Writing Data ...", Logger.STATEMENT);

            writeGroupStructure();

            writeFooter();

            executeTriggers(1);
        } catch (XDOException e) {
            // An XDOException is rewrapped in a new one; SQLException passes through unchanged.
            throw new XDOException(e);
        }
    }
    /**
     * Write Group level information.
     *
     * @throws SQLException By passing SQLException
     * @throws XDOException By passing Exception
     */
    private void writeGroupStructure() throws SQLException, XDOException
    {
        // initGroups must run first: it picks the StringList mode and gives each group a fresh
        // list before any rows are read.
        initGroups();

        DataGroup rootGroup =  m_dataContext.getRootGroup();

        // A model without a root group is written as the first data source alone, in flat form.
        if (rootGroup == null) {
            writeDefaultGroup(null);
            return;
        }

        //Set all dependent Summary Column Elements. For Grouping Summary
        rootGroup.createDependentSummaryColumnList();


        // Only the root's direct children are walked, in model order, so top level groups and
        // global elements are written interleaved in that order.
        Iterator it = rootGroup.getChildComponent();

        while (it.hasNext()) {
            Object comp = it.next();

            if (comp instanceof DataGroup) {
                DataGroup dg = (DataGroup)comp;

                // A group is flattened only when it has a simple source and no child groups,
                // summaries, filter or elements of its own. Such a group is written as a plain rowset.
                if (isFlattenData(dg)) {
                    // The flat write picks rowset and row tags itself; no group start or end tags
                    // are written for this group.
                    processSingleDataSource(dg.getDataSource());
                    continue;
                }

                // Only groups whose parent is named "report", in any case, are written here;
                // deeper groups are written by their parent's writeGroup.
                if (dg.getParent() != null) {
                    DataGroup parent = dg.getParent();
                    if (parent.getName().equalsIgnoreCase("report")) {
			if ( getDataModelProps().mIncludeRowset ) {
			    writeToStream(dg.getStartRowSetTag());
			}
                        writeData(dg);
			if ( getDataModelProps().mIncludeRowset ) {
			    writeToStream(dg.getEndRowSetTag());
			}
                    }
                }
            } else if (comp instanceof DataElement) {

		// Expression elements are evaluated before the element is written, so the written value is
		// the computed one.
		if (((DataElement)comp).getType() == DataElementObject.Type.Expr) {
			computeExprElement(((DataElement)comp));
		}
		// In structure pool mode the global element's value goes into the pool column named after
		// the element instead of the stream.
		if(m_IRProcessor.isStructurePoolList()){
		    m_IRProcessor.selectTableName((m_dataContext.getRootGroup().getXpath()),false);
		    m_IRProcessor.getStructurePool().setObject(
				   m_IRProcessor.getStructurePool().getColumnByField(((DataElement)comp).getName()),
				   m_dh.getGlobalLevelElement(((DataElement)comp),true));
		} else{
                writeToStream(m_dh.getGlobalLevelElement(((DataElement)comp),false));
                }
            }
        }
    }
    /**
     * Binary output needs exactly two entries in the group list, or an IllegalArgumentException is
     * thrown; that throw sits inside the try, so cleanup still runs.
     */
    private void writeGroupStructureToBin(OutputStream os) throws SQLException, IOException, XDOException {

	try {
	    if ( m_dataContext.getGroups().size() != 2)
		throw new IllegalArgumentException("Illegal Group For Binary Mode: "
						   +m_dataContext.getGroups().size());

	    m_XTbin = new XTTableBin(os,false);
	    // Mode 5 makes writeRowSetListToStream send each flushed list to m_XTbin as one row.
	    m_sList = 5;

	    Iterator it = m_dataContext.getRootGroup().getChildComponent();

	    while (it.hasNext()) {
		Object comp = it.next();

		if (comp instanceof DataGroup) {

		    DataGroup dg = (DataGroup)comp;

		    if (dg.getParent() != null) {
			m_XTbin.initGroupStringList(dg);
			m_XTbin.addTableColumn(dg);
			writeData(dg);
		    }
		}
	    }
	    // The table is closed before cleanup so that its data is complete before statements are
	    // closed and the writer flushed.
	    m_XTbin.close();
	} finally {
	    cleanup();
	}
    }
    /**
     * A null argument means the first data source in the context.
     */
    private void writeDefaultGroup(DataSource datasource) throws SQLException, XDOException {
        DataSource ds = null;

        if (datasource != null) {
            ds  = datasource;
        } else {
            ds  =  m_dataContext.getDataSources().get(0);
        }
        // Any source type other than a SQL query goes through a data set statement and a temp
        // file.
        if (ds.getDataSourceType() != DataSourceObject.Type.sqlQuery) {
            processDefaultXMLDataSource(ds);
        } else {
            // Sources parsed on each run get their substitution variables replaced and bind
            // variables extracted before the generator runs the query.
            if (ds.m_multiParse) {
                m_dh.replaceSubstituteVariables(ds,1);
                m_dh.extractSQLBindVariables(ds);
            }

            // The generator is made once. Every call binds it to the current m_outStream and its row tags.
            if (null == mSqlXml) {


                mSqlXml = new SQLXmlGenerator(m_dataContext,m_dh);
                mSqlXml.setOutput(m_outStream);
        }

        // Rebinding on every call matters because openStream may have replaced m_outStream since
        // the generator was built.
        mSqlXml.setOutput(m_outStream);
        mSqlXml.setRowTag(m_rowTag, m_rowSetTag);
        mSqlXml.writeSql2Xml(ds);
        }

    }
    /**
     * Dispatches one group by source type: SQL queries and ref cursors read through JDBC here; web
     * service and VO cursor subtypes go to VOXMLProcessor; everything else goes through a data set
     * statement.
     */
    protected void writeData(DataGroup rootGroup) throws SQLException, XDOException {

        if (rootGroup == null)
            rootGroup = m_dataContext.getRootGroup();


        // A null argument falls back to the root group, so that group must have a data source.
        DataSourceObject.Type type =  rootGroup.getDataSource().getDataSourceType();

	if ((type == DataSourceObject.Type.sqlQuery) || (type == DataSourceObject.Type.refCursor) )
        {
            processSQLDataSource(rootGroup);
        } else
        {
	    if ((rootGroup.getDataSource().getDataSourceSubType() == DataSourceObject.Type.webService)
		||(rootGroup.getDataSource().getDataSourceSubType() == DataSourceObject.Type.voCursor))
	    {

		// The processor is created on first use and reused for all later groups of these subtypes.
		if (voxmlProcessor == null )
		    voxmlProcessor = new VOXMLProcessor(this);

		voxmlProcessor.process(rootGroup);
	    }
	    else
             processNonSQLDataSource(rootGroup);

        }
    }

    /**
     * Runs the group's query and folds its rows into groups. A statement kept on the source is
     * reused, so a child query run once per parent row is prepared only once and only rebound each
     * time.
     */
    private void processSQLDataSource(DataGroup rootGroup) throws SQLException, XDOException {

        DataSource ds = rootGroup.getDataSource();

        // Bit 1 of the trace flag enables query logging.
        if ((getDataModelProps().mTraceFlag &  1) != 0 ) {
            Logger.log(ds.getDataSourceType() +
                       "   EXECUTE QUERY :" +ds.getName() + ": ", Logger.STATEMENT);
        }

	// Sources parsed on each run get the link filter and order by added to their SQL, then their
	// bind variables extracted again for the new text.
	if (ds.m_multiParse) {

	    m_dh.replaceSubstituteVariables(ds,2);
	    updateDataSourceQuery(ds);
	    m_dh.extractSQLBindVariables(ds);
	    DiagnosticMessage.insertMessage("FETCHING_DATA");
	}
	String sqlQuery = ds.getSubsSQLQuery();
        m_rowCount = 0;
	ds.m_rowCount = 0;
	ResultSet rs = null;

	// A new statement is prepared only when none exists or the source is marked parsed; the old
	// one is closed first and the mark cleared, so later calls reuse it.
	if ( ds.m_statement == null || ds.m_parsed ) {
	    if ( ds.m_statement != null) {
		ds.m_statement.close();
	    }
	    ds.m_parsed = false;
	    // Stored procedures need a CallableStatement; every other type uses a PreparedStatement.
	    if ( ds.getDataSourceType() != DataSourceObject.Type.storedProcedure) {
		ds.m_statement = ((Connection)ds.getConnection()).prepareStatement(sqlQuery);
	} else {
	    ds.setcallForProcedure(((Connection)ds.getConnection()).prepareCall(sqlQuery));
	}

	// With automatic fetch sizing each source uses the size setDBFetcSize computed for it;
	// otherwise one global size applies to all.
	if ( getDataModelProps().isDBFetchAuto()) {
	    ds.m_statement.setFetchSize(ds.getMDBFetchSize());
	} else {
	    ds.m_statement.setFetchSize(getDataModelProps().mDbFetchSize);
	}
	// A positive sample row limit caps the rows the driver returns; zero or less leaves it
	// unlimited.
	if (getDataModelProps().mSampleDataMaxRows > 0) {
	    ds.m_statement.setMaxRows(getDataModelProps().mSampleDataMaxRows);
	}

	// The source's own timeout wins when positive, else the global one is used; for example source
	// 0 and global 30 gives 30 seconds, and 0 for both sets no timeout.
	int timeout = 0;
	if ( ds.getSQLQueryTimeout() > 0 )
	{
	    timeout = ds.getSQLQueryTimeout();
	}
	else
	{
	    timeout = getDataModelProps().mSQLQueryTimeout;
	}
	if ( timeout > 0)
	{
	    ds.m_statement.setQueryTimeout(timeout);
	}
	Logger.log("DB Fetch Size: " + ds.m_statement.getFetchSize(), 3);
	Logger.log("SQL Query Timeout: " + timeout, 3);
	Logger.log("Sql Query :" +ds.getName() + ": "+ sqlQuery, Logger.STATEMENT);
        }

	if ( ds.getDataSourceType() != DataSourceObject.Type.storedProcedure)
	    rs = processQuery(ds);
	else {
	    rs = processStoredProcedure(ds);
	}
	ds.m_resultSet = rs;

        // On the first run the result columns are matched to elements and their indexes and types
        // set; that must happen before any row is read, since the readers fetch by column index.
        if (rootGroup.getDataSource().getMetaDataFlag()) {
            ResultSetMetaData metaData = rs.getMetaData();
            updateMetaData(ds, metaData);
            ds.setMetaDataFlag();
        }
        // A ref cursor result holds one row whose first column is the real cursor; it is unwrapped
        // and its columns mapped again. updateMetaData above may just have switched the source to
        // this type.
        if (ds.getDataSourceType() == DataSourceObject.Type.refCursor) {
            rs = getRefCursorResultSet(rs);
            updateMetaData(ds,rs.getMetaData());
        }
                    // Classic group break loop. The first row fills both old and new values; each
                    // later row fills only new values, and processGroup writes the group built
                    // from old values when a break is seen. For rows A, A, B: row 1 sets A/A, row
                    // 2 shows no break, row 3 breaks and writes A. With no rows, nothing is
                    // written and ds.m_rowCount stays 0, which writeGroup uses to skip the child.
                    if (rs.next()) {
                        // for lobs
                        updateFirstRow(ds,rs);
                        m_rowCount++;
			ds.m_rowCount++;
                        while (rs.next()) {
                            m_rowCount++;

                            // Update column element values
                            updateColumnValue(ds,rs);

                            m_currentDataSource = ds;
                            processGroup (rootGroup);
                            ds.updateDataColumnOldValues();
			    ds.m_rowCount++;
                        }
			if (rootGroup.m_childGroupCount > 0)
                            m_currentDataSource = ds;
			// After the loop only top level groups write the group for the last row and flush
			// their list to the stream; a nested group's last group is written by the writeGroup
			// call that ran this query.
			if (rootGroup.getParent().getName().equals("report"))
			{
                            m_currentDataSource = ds;
                            writeGroup (rootGroup);
			    writeRowSetListToStream(rootGroup.m_rowSetList);
			}
            }

        // Only the result set is closed; the statement stays on the source for reuse until
        // closeAllStatements.
        rs.close();
    }
    // public handels external parameters list...
    public void setParameters(Hashtable paramterlist){

        ParameterList.setParameters( paramterlist, m_dataContext);
    }
    /**
     * A null or empty list is ignored, leaving current parameter values as they are.
     */
    public void setParameters(List paramterlist){
        if ( paramterlist == null || paramterlist.isEmpty())
            return;
        ParameterList.setParameters(paramterlist, m_dataContext);
    }

    public List getParameters() {
        return m_dataContext.getParameters();
    }
    /**
     * Runs every trigger of the given type against the default connection, refreshing its bind
     * values first.
     */
    private void executeTriggers(int triggerType) throws SQLException, XDOException {

        boolean flag = DEUtil.isNull(m_dataContext.getDefaultPackage());

        // flag is true when the model has no default package; only then is the package parameter
        // block skipped.
        if ( triggerType == 5 && !flag)
            m_dh.constructParameterPLSQLBlock();

        Iterator it = m_dataContext.getTriggersList().iterator();

        Logger.log("Executing data triggers...", Logger.STATEMENT);

        while (it.hasNext()) {
            DataTrigger trigger = (DataTrigger)it.next();

            // Without a default package, the loop stops at the first trigger whose event type is
            // not 2, so no trigger after it runs, whatever its type.
            if (trigger.getEventType() != 2 && flag) {
                break;
            }
            if (trigger.getType() == triggerType) {
                // Bind values are refreshed just before each trigger so that they reflect changes
                // made by earlier triggers.
                updateBindValues(trigger.getBindVariableList().iterator());
                Logger.log("Executing data trigger name..." + trigger.getName(), Logger.STATEMENT);
                boolean status = trigger.evaluate((Connection)getDataModelProps().getDefaultConnection(),m_dataContext);
                // A trigger returning false stops the run with an XDOException; later triggers of
                // the list are not run.
                if (!status) {
                    Logger.log("!!Error : trigger '"+trigger.getName()+"' returns status as 'false'", Logger.STATEMENT);
                    throw new XDOException("!!Error : trigger '"+trigger.getName()+"' returns status as 'false'");
                }
            }
        }
    }
    /**
     * Parameters go either into the structure pool's table for the root group or as XML into the
     * writer; date format information is printed in both cases.
     */
    private void writeParameters() throws XDOException
    {
	if(m_IRProcessor.isStructurePoolList()){
	    m_IRProcessor.selectTableName((m_dataContext.getRootGroup().getXpath()),true);
	    ParameterList.parametersToStringList(m_dataContext,m_IRProcessor.getStructurePool(),m_timeZone);
	} else
	writeToStream(ParameterList.parametersToXml(m_dataContext,m_timeZone));
	Format.printFormatDatePropertiesInfo(m_timeZone);
    }
    /**
     * Writes straight to the raw stream in UTF-8, bypassing m_outStream and the size tracker, so
     * it is used only where no buffered text for the same stream is pending.
     */
    private void writeParameters(OutputStream os) throws IOException,XDOException
    {
        os.write(ParameterList.parametersToXml(m_dataContext,m_timeZone).getBytes("UTF-8"));
	Format.printFormatDatePropertiesInfo(m_timeZone);
    }

    /**
     * The declaration and version string are written only when mHeaderFlag is set and no schema is
     * written. The root tag is written when mRootTagFlag is set and either no rowset tag is set or
     * parameters are included, in the configured tag case.
     */
    private void writeHeader() throws XMLSizeLimitException
    {

        if (mHeaderFlag && !m_includeSchema  ) {
            writeToStream("<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n");
            writeToStream(Constants.getBI_VER_STR(getDataModelProps().getDatamodelPath()));
        }
        if (mRootTagFlag && (DEUtil.isNull(m_rowSetTag) || getDataModelProps().mIncludeParameters)) {
            String header = DEUtil.getStringCase(DEUtil.startXmlTag(getRootTagName()), getDataModelProps().mXMLTagCase);
            writeToStream(header);
        }
        // The suppression by a cleared mHeaderFlag lasts for one call only.
        mHeaderFlag = true;
    }
    /**
     * The root end tag uses the same condition as writeHeader, so m_rowSetTag and the parameter
     * switch must not change between the two calls, or the tags come out unbalanced.
     */
    private void writeFooter( ) throws XMLSizeLimitException
    {
        if (mRootTagFlag && (DEUtil.isNull(m_rowSetTag) || getDataModelProps().mIncludeParameters)) {
            String footer = DEUtil.getStringCase(DEUtil.endXmlTag(getRootTagName()), getDataModelProps().mXMLTagCase);
            writeToStream(footer);
        }


    }

    /**
     * A call with another stream flushes the current writer and binds a new writer to that
     * stream.
     */
    private void openStream(OutputStream outStream)
    {
        // Text buffered for the previous stream is flushed first so none of it is lost when the
        // writer is replaced.
        if (m_outStream != null && m_outputStream != outStream)
            IOUtil.flushStream(m_outStream);
        // The same stream keeps its writer, so text already buffered for it stays in order.
        if (m_outStream == null || m_outputStream != outStream)
            m_outStream = IOUtil.getBufferedWriter(outStream);
        m_outputStream = outStream;
    }

    /**
     * Flushes only; the caller still owns and closes the underlying stream.
     */
    private void closeStream()
    {
        IOUtil.flushStream(m_outStream);
    }


   /**
     * Write the data to the stream
     *
     * @param xmlString String
     */
    protected void writeToStream(String xmlString) throws XMLSizeLimitException
    {
        // Appends a newline and checks the size limit after every write. The limit error is
        // rethrown, and other write errors are logged and rethrown unchecked.
        try
        {
            // A newline follows every fragment, so each row set entry ends on its own line.
            m_outStream.write(xmlString+"\n");
            // The size check runs after the text is already in the writer, so the limit can be
            // passed by one fragment before the error is raised.
            m_xmlSizeTracker.checkXmlSize(true);
        } catch (XMLSizeLimitException e) {
	    throw new XMLSizeLimitException();
        }
        catch (Exception e)
        {
            Logger.log(e, Logger.EXCEPTION);
            throw new RuntimeException(e);
        }

    }
    /**
     * Reads a row after the first into the new values. LOB columns are copied into loblist;
     * datetime values are turned into canonical timestamps; a data type of Integer.MAX_VALUE takes
     * the bind value named by the column source instead of a result set value; other non LOB
     * columns are read as strings by index.
     */
    private void updateColumnValue(DataSource ds, ResultSet rset)
    {

        try
        {
            // A failure on one LOB column is logged and the loop goes on with the next one.
            if (ds.m_hasLobColumns) {

                Iterator it = ds.getLobElementList();

                while (it.hasNext()) {

                    DataElement de = (DataElement)it.next();
                    try {

                        if (de.getDataType() == DataMTypes.DATATYPE_CLOB) {
                            loblist.writeCharLob(de, LOBHandler.getCharacterStream(rset,de.getColumnIndex()), ds.getConnection());
                        }else {
                            loblist.writeByteLob(de, rset.getBinaryStream(de.getColumnIndex()));
                        }

                    } catch (SQLException e) {
                        Logger.log(e, Logger.EXCEPTION);
                    }
                }
            }

            Iterator it = ds.getColumnElementList();
            while(it.hasNext()) {
                DataElement de = (DataElement)it.next();

              if (de.getDataType() ==  DataMTypes.DATATYPE_DATETIME) {
                  de.setNewValue(Format.formatToCanonicalTimestamp(rset.getTimestamp(de.getColumnIndex())));
              }else if (de.getDataType() == Integer.MAX_VALUE) {
                  de.setNewValue((String)m_dh.getBindValue(de.getColumnSource()));
              }else if (de.getDataType() != DataMTypes.DATATYPE_CLOB && de.getDataType() != DataMTypes.DATATYPE_BLOB) {
                  de.setNewValue(rset.getString(de.getColumnIndex()));
              }
            }


            // Columns with no matching element still get their value updated, except data types 5
            // and 6, which are skipped; a SQLException anywhere below is logged and ends the
            // update for this row.
            it = ds.getDataColumnList();

            while(it.hasNext()){
                DataColumn dc = (DataColumn)it.next();

                if (dc.dataType != 5 && dc.dataType != 6) {
                    dc.value = rset.getString(dc.columnIndex);
                }
            }
        } catch (SQLException e)
        {
            Logger.log(e, Logger.EXCEPTION);
        }
    }
    /**
     * Same reading as updateColumnValue, but for the first row each element gets both old and new
     * values, so the first comparison in processGroup sees no break.
     */
    private void updateFirstRow(DataSource ds, ResultSet rset)
    {

        try {
            if ( ds.m_hasLobColumns) {

                Iterator it = ds.getLobElementList();
                while(it.hasNext()) {

                    DataElement de = (DataElement)it.next();

                    try {
                        if(de.getDataType() == DataMTypes.DATATYPE_CLOB) {

                            loblist.writeCharLob(de,LOBHandler.getCharacterStream(rset,de.getColumnIndex()), ds.getConnection());

                        }else {
                            loblist.writeByteLob(de,rset.getBinaryStream(de.getColumnIndex()));
                        }
                        // The old LOB pointer and length are set to the current ones so the first
                        // group writes this row's LOB.
                        de.m_OldLobLength = de.m_lobLength;
                        de.m_OldLobPointer = de.m_lobPointer;

                    } catch (SQLException e) {
                        Logger.log(e, Logger.EXCEPTION);
                    }
                }
            }
	     Iterator it = ds.getColumnElementList();

            while(it.hasNext()) {
                DataElement de = (DataElement)it.next();
               if (de.getDataType() == DataMTypes.DATATYPE_DATETIME) {
                  de.setOldValue(Format.formatToCanonicalTimestamp(rset.getTimestamp(de.getColumnIndex())));
                  de.setNewValue(Format.formatToCanonicalTimestamp(rset.getTimestamp(de.getColumnIndex())));
              }else if (de.getDataType() ==  Integer.MAX_VALUE) {
                  de.setOldValue((String)m_dh.getBindValue(de.getColumnSource()));
                  de.setNewValue((String)m_dh.getBindValue(de.getColumnSource()));
              }else if (de.getDataType() != DataMTypes.DATATYPE_CLOB && de.getDataType() != DataMTypes.DATATYPE_BLOB) {
                  de.setOldValue(rset.getString(de.getColumnIndex()));
                  de.setNewValue(rset.getString(de.getColumnIndex()));
              }
            }

	    it = ds.getDataColumnList();

            while(it.hasNext()){
                DataColumn dc = (DataColumn)it.next();

                if (dc.dataType != 5 && dc.dataType != 6) {
                    dc.oldvalue = rset.getString(dc.columnIndex);
                }
            }
        } catch (SQLException e)
        {
            Logger.log(e, Logger.EXCEPTION);
        }

    }
    /**
     * Maps result columns to elements by case insensitive match on column source, setting the
     * 1-based index and the element data type. Columns with no element become DataColumns. For
     * columns ID, NAME and an element sourced "name", the element gets index 2 and ID becomes a
     * DataColumn with index 1 under key "ID".
     */
    private void updateMetaData(DataSource ds, ResultSetMetaData metaData)
    {
        try
        {
            int colCnt = metaData.getColumnCount();

            // a single REF CURSOR column turns the data source into a ref cursor source
            if ((colCnt == 1) && (metaData.getColumnType(1)==-10)) {
                ds.setDataSourceType(DataSourceObject.Type.refCursor);
                return;
            }

            // Every element whose source matches the column is mapped, so two elements on one
            // column both get its index.
            for (int i =0; i < colCnt; i++)
            {
                String colName = metaData.getColumnName(i+1);

                Iterator it = ds.getColumnElementList();
                boolean flag = false;

                while(it.hasNext()){

                    DataElement de  = (DataElement)it.next();
                    if (de.getColumnSource().equalsIgnoreCase(colName)){
                        de.setColumnIndex(i+1);
                        de.setDataType(DataMTypes.convertJDBCType2DE(metaData.getColumnType(i+1)));
                        flag = true;
                        // LOB elements are also listed on the source and linked to the shared
                        // loblist so the row readers copy them.
                        if (de.getDataType() == DataMTypes.DATATYPE_CLOB || de.getDataType() == DataMTypes.DATATYPE_BLOB) {
                            de.setLobObject(true);
                            ds.addLob(de);
                            setDataSourceLob(ds);
                        }
                    }
                }

                if (!flag) {
                    DataColumn dc = new DataColumn();

                    dc.columnName = colName;
                    dc.dataType =DataMTypes.convertJDBCType2DE(metaData.getColumnType(i+1));
                    dc.dstaSource = ds;
                    dc.columnIndex = i+1;

                    ds.setDataColumn(dc);
                    // Unmatched columns are reachable through the context attributes by upper case
                    // name.
                    m_dataContext.getAttributes().put(colName.toUpperCase(), dc);
                    m_dataContext.getAttributes().put(dc.columnName.toUpperCase(), dc);
                }
            }

        } catch (Exception e) {
            // Errors are only logged, so a failure can leave part of the columns unmapped.
            Logger.log(e, Logger.EXCEPTION);

        }

    }

    /**
     * On a break the whole group is written, children included; a top level group then flushes its
     * list and starts a fresh one so memory does not grow with the result. Without a break, only
     * children on the same source are checked, since they may break at a finer level; children
     * with their own source are handled by writeGroup.
     */
    private void processGroup(DataGroup dg) throws SQLException, XDOException {
        if (dg.groupBreak()) {
        // Write all groups.
        writeGroup(dg);

	if (dg.getParent().getName().equalsIgnoreCase("report")) {
	    writeRowSetListToStream(dg.m_rowSetList);
	    dg.initGroupStringList(m_sList);
	    }
        } else {
            Iterator it = dg.getGroupList();
            while( it.hasNext()) {
                DataGroup child = (DataGroup)it.next();
                if (child.getDataSource() == dg.getDataSource())
                    processGroup(child);
            }
        }
    }
    /**
     * Builds one group instance into dg.m_rowSetList: start tag, column elements, then each child,
     * summaries and the end tag. A child on its own source first runs its query through writeData;
     * that run appends the groups for its earlier rows and the code below writes the group for its
     * last row.
     */
    public void writeGroup(DataGroup dg) throws SQLException, XDOException
    {
        int startIndex;
	if ( dg.getParent() != null) {
	    // If that query returned no rows, the group writes nothing at all, not even an empty
	    // element.
	    if ((dg.getParent().getDataSource() != dg.getDataSource()) && (m_currentDataSource != dg.getDataSource())) {
              writeData(dg);
	      if (dg.getDataSource().m_rowCount == 0)
		  return;
	    }
	}

        // Remembers where this group's output starts so a failed group filter can remove exactly
        // that range.
        startIndex = dg.m_rowSetList.size();

	// Binary mode writes no start or end tags; each list entry becomes a column value.
	if ( !getDataModelProps().mBinaryMode)  // Don't write Row Tags in Bin mode
	    dg.m_rowSetList.add(dg.getStartTag());

        dg.addColumnElementNodeList(dg.m_rowSetList);

        if (dg.m_summaryCount > 0)
            dg.updateSummaryColumns();

        Iterator it = dg.getGroupList();

        while(it.hasNext()) {
            DataGroup child = (DataGroup)it.next();

            writeGroup(child);

	    // A child is appended, wrapped in rowset tags when the switch is on, only when its source
	    // returned rows.
	    if (child.getDataSource().m_rowCount >  0) {
		if ( getDataModelProps().mIncludeRowset) {
		    dg.m_rowSetList.add(child.getStartRowSetTag());
		}


		dg.m_rowSetList.addAll(child.m_rowSetList);

		if ( getDataModelProps().mIncludeRowset) {
		    dg.m_rowSetList.add(child.getEndRowSetTag());
		}
	    }
            // The child's list is reset after being copied so the next parent instance starts
            // empty.
            child.initGroupStringList(m_sList);
        }

        // Summary expressions are computed just before the summary elements are written so they
        // use the final totals.
        if (dg.m_summaryElementCount > 0) {

            if (dg.m_summaryExpressionCount > 0)
                setSummaryExpressionValue(dg);
            dg.addSummaryElementNodeList(dg.m_rowSetList);
        }

        // A passing group gets its end tag; a failing one has its range removed and its summary
        // values rolled back, so it adds nothing to the output or the parent totals.
        if (groupFilter(dg)) {
	    if ( !getDataModelProps().mBinaryMode)
		dg.m_rowSetList.add(dg.getEndTag());
        }
        else {
            // For example startIndex 10 and size 14 removes the 4 entries added by this group.
            filterList(dg.m_rowSetList, startIndex,dg.m_rowSetList.size());
            dg.rollBackSumColValues();
        }

        // Old values move forward after writing so the next row compares against this group.
        dg.updateOldValue();

        // Groups with a filter freeze their summary values after each instance.
        if (dg.isGroupFilter())
            dg.freezSumColValues();
    }
    /**
     * A group without a filter always passes.
     */
    protected boolean groupFilter(DataGroup dg) {
        if (dg.isGroupFilter()) {
            try {
                return dg.getFilter().evaluate(dg,(Connection)getDataModelProps().getDefaultConnection(),m_dh);
            } catch (XDOException e) {
                Logger.log("Error while execute groupfilter "+dg.getName(),Logger.STATEMENT);
                // An error while evaluating the filter is logged and the group is kept.
                return true;
            }
        }

        return true;
    }
    /**
     * Each data source and group is cleaned even when an earlier one fails; errors are logged.
     */
    private void closeAllStatements(){

            Iterator it = m_dataContext.getDataSources().iterator();
            while(it.hasNext()){
                DataSource ds = (DataSource)it.next();
                try{
                    ds.cleanup();
                }catch(Exception e){
                    Logger.log(e, Logger.EXCEPTION);
                }
            }

            it = m_dataContext.getGroups().iterator();
            while(it.hasNext()){
                DataGroup dg = (DataGroup)it.next();
                try{
                    dg.cleanup(m_sList);
                }catch(Exception e){
                    Logger.log(e, Logger.EXCEPTION);
                }
            }
    }
    /**
     * Flushes one list. Mode 5 turns the list into one binary table row, tracking each entry's
     * byte length in the platform default charset; mode 3 lets the list write itself; otherwise
     * entries are written one by one unless values go to a structure pool.
     */
    protected void writeRowSetListToStream(StringList list) throws XMLSizeLimitException {

	if (m_sList == 5) {
	    String[] strs = new String[list.size()];

	    for (int i=0; i < list.size(); i++) {

		strs[i] = list.get(i);

		if (strs[i] != null)
		    trackXmlSize(strs[i].getBytes().length);
	    }
	    writeXTTableToStream(strs);
	} else if (m_sList == 3) {

	        AdvancedScalableStringList aList = (AdvancedScalableStringList)list;
		aList.writeToStream(m_outStream);
	    }
	    else if (!m_IRProcessor.isStructurePoolList()) {

	    int size = list.size();
	    String val = "";
	    for (int i=0; i < size; i++) {
		val = list.get(i);
		// Null and empty entries are skipped, so no blank lines are written for them.
		if (val == null || val.isEmpty())
		    continue;
		// Entries starting with '$' are handed to writeLobToStream, which expands LOB
		// placeholders.
		if (val.charAt(0) == '$') {

		    writeLobToStream(val);
		} else {

		    writeToStream(val);

		}

	    }
	}

    }
    /**
     * Expands a LOB placeholder of the form "${xdo.clob." + pointer + ":" + number + "}". For
     * "${xdo.clob.1024:1}" the pointer is 1024 and the number 1, and loblist copies that LOB in
     * chunks straight into m_outStream, without a size check. Strings without the prefix are
     * written as they are.
     */
    protected void writeLobToStream(String lobStr) throws XMLSizeLimitException {

	String searchStr = "${xdo.clob.";
	int startIndex = -1;
	int endIndex = -1;
	int lobLength = 0;
	int xmlToScape = 0;
	long lobPointer =0;

	if (lobStr.indexOf(searchStr) > -1) {
	    startIndex = lobStr.indexOf(searchStr);
	    endIndex = lobStr.indexOf("}");

	    // When the text after the prefix starts with '<', it is inline XML; everything after the
	    // prefix except the final character is written.
	    if ( (lobStr.substring(startIndex+searchStr.length())).charAt(0) == '<') {
		 writeToStream(lobStr.substring(startIndex+searchStr.length(),lobStr.length()-1));
	    } else {

	    // The pointer is read from after the prefix up to the first ':' and the number from after
	    // that ':' to the first '}'; text that does not parse as numbers throws
	    // NumberFormatException.
	    lobPointer = Long.valueOf(lobStr.substring(startIndex+searchStr.length(), lobStr.indexOf(":"))).longValue();
        xmlToScape= Integer.valueOf(lobStr.substring(lobStr.indexOf(":")+1,lobStr.indexOf("}"))).intValue();

        loblist.readLobChunks(lobPointer, xmlToScape, m_outStream);
	    }
	} else
	    writeToStream(lobStr);
    }
    // Insert one row into the binary table.
    private void writeXTTableToStream(String[] strs) throws XMLSizeLimitException {

	try {
	    m_XTbin.insertRowData(strs);
	    // The size is checked after the row is inserted; other insert errors are only logged, so
	    // generation goes on without that row.
	    m_xmlSizeTracker.checkXmlSize(false);
	} catch (XMLSizeLimitException e) {
	    throw new XMLSizeLimitException();
	} catch (Exception e) {
	    Logger.log(e, Logger.EXCEPTION);
	}

    }

    /**
     * Removes entries fromIndex up to but excluding toIndex.
     */
    protected void filterList(StringList list, int fromIndex, int toIndex) throws XMLSizeLimitException {
        if (list instanceof AdvancedScalableStringList)
            ((AdvancedScalableStringList)list).remove(fromIndex,toIndex);
        else {
            // Other lists remove at fromIndex repeatedly because each removal shifts later entries
            // down; for 3 to 6 that removes at index 3 three times.
            for (int i = fromIndex; i < toIndex; i++) {
                list.remove(fromIndex);
            }
        }
    }
    /**
     * The data set is written to a temp file wrapped in a tag named after the source, then copied
     * into m_outStream. Every exception is logged and rethrown, and a failed delete only logs.
     */
    private void processDefaultXMLDataSource(DataSource ds) {
        try {

	    // The data set is staged in a temp file so that it can be wrapped in a tag named after the
	    // source before being copied into the writer.
	    String tmpFileName = DEUtil.getXDOTempFile();
	    File tempFile = null;
            FileOutputStream tempOut = null;

	    tempFile = new File(tmpFileName);
	    tempOut = new FileOutputStream(tempFile);
	    try {

            // The source name is turned into a valid XML tag name for both the start and end tags.
            String dsHeader =DEUtil.startXmlTag(DEUtil.getValidXmlTagName(ds.getName()));
            String dsFooter =DEUtil.endXmlTag(DEUtil.getValidXmlTagName(ds.getName()));


	    tempOut.write(dsHeader.getBytes());
            Logger.log("Process Data Set :" +ds.getName(), Logger.STATEMENT);
            // The data set statement writes its own output straight into the temp file.
            processDataSet(ds,tempOut);
	    tempOut.write(dsFooter.getBytes());
	    if (tempOut != null)
		 IOUtil.closeOutputStream(tempOut);

	    // The output stream is closed before the file is read so all its bytes are on disk.
	    InputStream fin = null;
	    try {
		fin = new FileInputStream(tempFile);
		IOUtil.copyXmlFile(fin,m_outStream);
	    } finally {
		if (fin != null)
		fin.close();
	    }
	    } finally {
	    if (tempOut != null)
		 IOUtil.closeOutputStream(tempOut);

	    // The temp file is deleted in the finally block even when writing fails.
	    boolean s = tempFile.delete();
	    if (!s )
		Logger.log("Warring!!!! Got Error deleting tmp file:", 3);
	    }


        } catch (Exception e) {
            // Every exception, including I/O errors from the temp file, becomes an unchecked
            // RuntimeException.
            Logger.log(e, Logger.EXCEPTION);
            throw new RuntimeException(e);
        }
    }

    /**
     * Runs a non SQL source through its data set statement and folds the rows into groups with the
     * same break loop as processSQLDataSource. Returns true only for a web service source that
     * produced rows.
     */
    private boolean  processNonSQLDataSource(DataGroup rootGroup)  throws XDOException, SQLException {
	boolean processedFlag = false;
	DataSource ds = rootGroup.getDataSource();
	m_rowCount = 0;
	ds.m_rowCount = 0;
	try {
	    // The statement, its properties, its filter condition and its bind variables are set up
	    // only on the first call; later calls reuse them.
	    if (!ds.m_parsed) {
		ds.setDataSetStatement(DataSetStatement.createDataSetStatement(ds));
		ds.m_parsed = true;
		ds.getDataSetStatement().setDataSetProperties(getDataModelProps());
		ds.getDataSetStatement().getDSFilterCondition(ds);
		m_dh.extractBindVariables(ds,null);
	    }
	    // Bind and parameter values are refreshed on every call so a child source sees its
	    // parent's current row.
	    updateBindValues(ds.getBindVariableList());
	    updateParameterValues(ds.getBindParameters());
	    // Select mode 1 makes execute return a RowSet; processDataSet uses mode 0 to write
	    // directly to a stream.
	    ds.getDataSetStatement().setSelectMode(1);

	    RowSet rs = ds.getDataSetStatement().execute();

            // Column mapping is done by the statement on the first call that returns a RowSet.
            if (ds.getMetaDataFlag() && rs != null) {
                MetaData md = rs.getMetaData();
                ds.getDataSetStatement().updateMetaData(ds,md);
                ds.setMetaDataFlag();
            }

	    // A null RowSet or no rows writes nothing and leaves ds.m_rowCount at 0.
	    if (rs != null && rs.next()) {
	        updateNonSqlFirstRow(ds,rs);
		m_rowCount++;
		ds.m_rowCount++;
		while(rs.next()) {
		    m_rowCount++;
		    updateNonSqlColumnValue(ds,rs);
		    m_currentDataSource = ds;
		    processGroup(rootGroup);
		    ds.updateDataColumnOldValues();
		    ds.m_rowCount++;

		}
		// Only top level groups write the last group and flush it here.
		if (rootGroup.getParent().getName().equals("report")) {
		    m_currentDataSource = ds;
		    writeGroup(rootGroup);
		    writeRowSetListToStream(rootGroup.m_rowSetList);
		}

		if (rootGroup.getDataSource().getDataSourceSubType() == DataSourceObject.Type.webService)
		    processedFlag = true;

	    }

	    if (rs != null)
		rs.close();

	    // A web service source is fetched again, with a fresh list each time, for as long as the
	    // previous call returned rows.
	    if (rootGroup.getDataSource().getDataSourceSubType() == DataSourceObject.Type.webService) {

		while(processedFlag) {
		  rootGroup.initGroupStringList(m_sList);
		  processedFlag=processNonSQLDataSource(rootGroup);
		}
	    }
	} catch (DataAccessException e) {
	    // Data access errors become XDOException; the flag is cleared, though nothing reads it
	    // after the throw.
	    processedFlag = false;
	    throw new XDOException(e);
	}
	    return processedFlag;

    }
    /**
     * First row of a non SQL source: each element gets old and new values by column name, except
     * elements whose XML type is 20; LOB elements get the raw object. A failure on one element is
     * logged and the loop goes on.
     */
    protected void updateNonSqlFirstRow(DataSource ds, RowSet rset) {

	 Iterator it = ds.getColumnElementList();

        while(it.hasNext()) {
            DataElement de = (DataElement)it.next();

	    try {
		if ( de.isXmlType() != 20) {
		    de.setOldValue(rset.getString(de.getColumnSource()));
		    de.setNewValue(rset.getString(de.getColumnSource()));
		}
	    } catch (DataAccessException e) {
		Logger.log(e,Logger.EXCEPTION);
	    }

	}
	if ( ds.m_hasLobColumns) {
	    it = ds.getLobElementList();
	    while(it.hasNext()) {

		DataElement lob = (DataElement)it.next();
		try {
		    lob.setComplexValue(rset.getObject(lob.getColumnSource()));
		} catch (DataAccessException e) {
		    Logger.log(e,Logger.EXCEPTION);	}
	    }

	}

    }
    /**
     * Later rows update only the new values; LOB elements get the raw object, as for the first
     * row.
     */
    protected void updateNonSqlColumnValue(DataSource ds, RowSet rset) {

	 Iterator it = ds.getColumnElementList();

        while(it.hasNext()) {
            DataElement de = (DataElement)it.next();
	    try {
		if ( de.isXmlType() != 20) {
			de.setNewValue(rset.getString(de.getColumnSource()));
		        }
	    } catch (DataAccessException e) {
		Logger.log(e, Logger.EXCEPTION);
	    }
	}
	if ( ds.m_hasLobColumns) {
	    it = ds.getLobElementList();
	    while(it.hasNext()) {
		DataElement lob = (DataElement)it.next();
		try {
		    lob.setComplexValue(rset.getObject(lob.getColumnSource()));
		} catch (DataAccessException e) {
		    Logger.log(e,Logger.EXCEPTION);	}
	    }


	}

    }
    /**
     * Refreshes each bind attribute from the DataHandler's current value.
     */
    void updateBindValues(Iterator list){
        while(list.hasNext()){
            BindAttribute attribute = (BindAttribute)list.next();
	    // The attribute named XDO_OUT_PARAMETER keeps its value, so it is never overwritten by a
	    // bind lookup.
	    if(!attribute.getName().equals("XDO_OUT_PARAMETER"))
		attribute.setValue(m_dh.getBindValue(attribute.getName()));
        }
    }
    /**
     * Fills each input parameter that has a source from the DataHandler, also copying its data
     * type and date format when the handler knows them.
     */
    protected void updateParameterValues(List paras) {
        for(int i= 0; i < paras.size(); i++){
            InParam para =(InParam)paras.get(i);
	    if(para.getSource() != null){
		String[] paramType = m_dh.getBindParamTypeFormat(para.getSource());
		if(paramType != null){
		    para.setDatatype(paramType[0]);
		    para.setDateFormat(paramType[1]);
		}

		// A source starting with ':' names a bind variable directly; ":P_DEPT" looks up "P_DEPT".
		if(para.getSource().startsWith(":")) {
		para.setValue(m_dh.getBindValue(para.getSource().substring(1)));
		}
		else
		{
		try {
		      // Otherwise the source is resolved as an element reference and its second part is
		      // looked up; a resolve error is logged and the value left unchanged.
		      String[] type = ParserUtil.resolveElementRef(para.getSource());
		      para.setValue(m_dh.getBindValue(type[1]));
		} catch (XDOException e) {
		    Logger.log(e,Logger.EXCEPTION);
		}
		}


	    }

	}
    }
    /**
     * Reads the nested cursor from column 1 of the first row; on any error it logs and returns
     * null.
     */
    private ResultSet getRefCursorResultSet(ResultSet rset){

        ResultSet rs = null;

        try {
            rset.next();
            rs = (ResultSet)rset.getObject(1);
        } catch (Exception e) {
            Logger.log(e, Logger.EXCEPTION);
        }
        return rs;
    }
    /**
     * A fresh statement is created on every call, and in select mode 0 it writes the data set
     * straight to the given stream; any error is logged and rethrown as XDOException.
     */
    void processDataSet(DataSource ds, OutputStream outfile) throws XDOException
    {
	DataSetStatement dsStatement = DataSetStatement.createDataSetStatement(ds);
        try {
            dsStatement.setOutput(outfile);
            dsStatement.setSelectMode(0);
            dsStatement.setDataSetProperties(getDataModelProps());
            m_dh.extractBindVariables(ds,null);
            updateBindValues(ds.getBindVariableList());
            updateParameterValues(ds.getBindParameters());
            dsStatement.execute();

        } catch (Exception e) {
            Logger.log(e, Logger.EXCEPTION);
            throw new XDOException(e);
        }
    }
    /**
     * Main entry for merged output. It sets up the session and tracker, runs the pre triggers,
     * then writes either the single listed data set or every merged entry inside one root element,
     * runs the post triggers, and finishes interactive processing. Each merged entry is an array
     * of data set name, XPath and retain-tags flag.
     */
    protected void processMergedDataSet(OutputStream out) throws XDOException, SQLException {

      Logger.log("SessionId for process:" + getSessionID(), 3);
      m_outputStream = out;

      // Processing mode 1 forces scalable_mode on, unless the string list mode is 2.
      if(getDataModelProps().getMProcessingMode() == 1 && getDataModelProps().mStringList != 2)
	  getDataModelProps().setProperty("scalable_mode","on");

      // The session must exist before the tracker is stored in it; the finally block removes it.
      DpSession.createSession();
      createDataSizeTracker();
      DpSession.putSessionValue("XML_DATA_SIZE_TACKER", m_xmlSizeTracker);	 // put dataSizeTackerBean in diganosticSession.

      // The configured mode is kept so it can be restored before interactive processing runs.
      int defaultStringListMode = getDataModelProps().mStringList;
      if(getDataModelProps().isDBFetchAuto())  // set fetch size automatically for Merged data.
	  setDBFetcSize();

      long processingStartTime = System.currentTimeMillis();
      boolean processInteractiveMode = false;

      try {
        m_dataContext.m_dmd.setStartTime();
	getFPContext().setConnection((Connection)getDataModelProps().getDefaultConnection());
	// An empty merged list stops the run before any output is written.
	if (getNodeListCount() == 0) {
	    Logger.log("Missing or Invalid nodes in merged data sets....:size:"+ getNodeListCount(), Logger.EXCEPTION);
	    throw new XDOException("Missing or Invalid nodes in merged data sets.....:size:"
				   + getNodeListCount());
	}
	// The list mode is set from the properties for this run; initGroups may change it again.
	setStringList(getDataModelProps().mStringList);

	m_IRProcessor =new InteractiveProcessor(this);

	// The schema, with its own declaration and opening root tag, is written before any data.
	if ( m_includeSchema)  // Write Schema
	    writeSchema(out);



        // Setting sql session trace on in DB
        if (getDataModelProps().isMSqlSessionTrace()  && getDataModelProps().getDefaultConnection() != null)
        {
            // Tracing is switched on here and off again in the finally block only when m_traceFlag
            // was set.
            SQLUtil.setTraceOn((Connection)getDataModelProps().getDefaultConnection());
            m_traceFlag=true;
        }

        // Pre triggers run in the order 5 then 0; the time spent is recorded only when diagnostics
        // are on and triggers exist.
        long s1 = System.currentTimeMillis();
	DiagnosticMessage.insertMessage("BEFORE_DATA_MODEL_PRE-TRIGGER");
        // execute pre-triggers
        executeTriggers(5);
        executeTriggers(0);
        extractFlexExpression();
	DiagnosticMessage.insertMessage("AFTER_PRE_TRIGGER");
        if (isDiagnosticEnabled() && m_dataContext.getTriggersList().size() >0) {
            m_dh.m_dc.m_dmd.setExecutionTime("Triggers",System.currentTimeMillis()-s1);
        }

	// In interactive mode all later output goes to the stream the processor supplies, not the
	// caller's stream.
	processInteractiveMode = m_IRProcessor.canProcessInteractive(out);

	if ( processInteractiveMode ) {
	    out = m_IRProcessor.getIROut();
	}

	m_IRProcessor.initStructurePool(out);

	// With a structure pool, null elements are turned off for the rest of the run.
	if(m_IRProcessor.isStructurePoolList())
	    setProperty("include_null_element","false");

	// A single entry is written on its own; index 2 holds the retain-tags flag as text, and any
	// text other than "true" in any case gives false.
	if ( getNodeListCount() == 1 ) {
	    String[]  data= ((String[])m_dataContext.getMergedDataSet().get(0));
	    boolean retainXmlTags= Boolean.valueOf(data[2]).booleanValue();
	    processDataSet(out,data[0],retainXmlTags);

	}
	else {



	    // One temp file path is reused for every entry: an entry with an XPath is written to the
	    // temp file and only the nodes matching the XPath are copied to the output; an entry
	    // without one writes straight to the output.
	    String tmpFileName = DEUtil.getXDOTempFile();
	    File tempFile = null;
	    FileOutputStream tempOut = null;
	    FileInputStream tempIn = null;
            try {

		// Declaration, root tag and parameters are written once, before all entries, and only when
		// no structure pool is used.
		if ( !m_IRProcessor.isStructurePoolList() && !m_includeSchema)  // Write Header
                    {
                        out.write("<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n".getBytes());
                        out.write(Constants.getBI_VER_STR(getDataModelProps().getDatamodelPath()).getBytes("UTF-8"));
                    }
		if ( !m_IRProcessor.isStructurePoolList() && !DEUtil.isNull(getRootTagName()))  // Write Root
		    out.write(DEUtil.getStringCase(DEUtil.startXmlTag(getRootTagName()), getDataModelProps().mXMLTagCase).getBytes());

		if ( !m_IRProcessor.isStructurePoolList() && getDataModelProps().mIncludeParameters)  // Write Parameters
		    writeParameters(out);

		Enumeration e1 = m_dataContext.getMergedDataSet().elements();

		while(e1.hasMoreElements()) {

		    // The temp file is reopened for every entry, which truncates what the previous entry
		    // left.
		    tempFile = new File(tmpFileName);
		    tempOut = new FileOutputStream(tempFile);
		    OutputStream os = null;

		    String[] data = ((String[])e1.nextElement());
		    String key = data[0];
		    String xpath = data[1];

		    // The structure entry is written with header and root tag turned off so it nests
		    // inside this root; the flags are not set back here, and mRootTagFlag is reset after
		    // the loop.
		    if ( "data-structure".equalsIgnoreCase(key) ) {

			mHeaderFlag=false;
			mRootTagFlag=false;
			    if ( !m_IRProcessor.isStructurePoolList() && !DEUtil.isNull(getStructureTagName()))
			    out.write(DEUtil.getStringCase(DEUtil.startXmlTag(getStructureTagName()), getDataModelProps().mXMLTagCase).getBytes());

		       writeXMLDataStructure(out,s_MERGED);
			   if (!m_IRProcessor.isStructurePoolList() &&  !DEUtil.isNull(getStructureTagName()))
			    out.write(DEUtil.getStringCase(DEUtil.endXmlTag(getStructureTagName()), getDataModelProps().mXMLTagCase).getBytes());


		    } else {

			Iterator it = m_dataContext.getDataSources().iterator();

			while(it.hasNext()) {

			    DataSource ds  = (DataSource)it.next();

			    if(  ds.getName().equalsIgnoreCase(key)) {
				String dsHeader =DEUtil.startXmlTag(DEUtil.getValidXmlTagName(ds.getName()));
				String dsFooter =DEUtil.endXmlTag(DEUtil.getValidXmlTagName(ds.getName()));

				// A blank XPath writes to the output directly; any other XPath routes output
				// through the temp file.
				os = (DEUtil.isNull(xpath))?  out :tempOut;
		// SQL sources of subtype nsQuery, other SQL sources, and every other source type take
		// three different writers.
		if (  ds.getDataSourceType() == DataSourceObject.Type.sqlQuery &&
			      ds.getDataSourceSubType() == DataSourceObject.Type.nsQuery)
						processNSQuery(ds,os,s_MERGED);

		else if ( ds.getDataSourceType() == DataSourceObject.Type.sqlQuery )
						processNodeListSQL(ds,os,s_MERGED,false);
				else {
				    // For other source types the wrapper tags always go to the output, even when
				    // the data itself goes to the temp file.
				    out.write(dsHeader.getBytes());
				    processDataSet(ds,os);
				    out.write(dsFooter.getBytes());
				}
				// The XPath result is written to the output after the entry finishes.
				if ( !DEUtil.isNull(xpath)) {
				    tempIn = new FileInputStream(tempFile);
				    XMLUtil.getXMLByXPath(new InputSource(tempIn),xpath,out);
				}

				// Only the first source whose name matches, in any case, is processed; an entry
				// naming no source writes nothing.
				break;
			    }
			}
		    }
		    // Streams are closed after each entry so the next entry can reopen the file.
		    if ( tempOut != null)
			IOUtil.closeOutputStream(tempOut);
		    if ( tempIn != null)
			  IOUtil.closeInputStream(tempIn);
		}
		if ( !m_IRProcessor.isStructurePoolList() && !DEUtil.isNull(getRootTagName()))
		    out.write(DEUtil.getStringCase(DEUtil.endXmlTag(getRootTagName()), getDataModelProps().mXMLTagCase).getBytes());
		out.flush();
		// Restores the root tag flag cleared by a structure entry so later writes emit the root
		// tag again.
		mRootTagFlag=true;
            }
	    catch (Exception exp)
                {
                    Logger.log(exp,Logger.EXCEPTION);
                    throw new XDOException(exp);
                }
	    finally {
		// The temp file is deleted once, after all entries; a failed delete only logs a warning.
		if ( tempFile != null) {
		    try {
			if ( tempOut != null)
			    IOUtil.closeOutputStream(tempOut);
			if ( tempIn != null)
			    IOUtil.closeInputStream(tempIn);
		    } catch (Exception exc) {
			Logger.log(exc,Logger.EXCEPTION);
		    }

	    boolean s = tempFile.delete();

            if (!s )
                Logger.log("Warring!!!! Got Error deleting tmp file:", 3);

		}
            }
	}
	// Post triggers run only after all data is written; a failure above skips them.
	s1 = System.currentTimeMillis();
	DiagnosticMessage.insertMessage("BEFORE_DATA_MODEL_POST-TRIGGER");
	// execute post trigger
        executeTriggers(1);
	DiagnosticMessage.insertMessage("AFTER_POST_TRIGGER");
        if (isDiagnosticEnabled()) {
            m_dh.m_dc.m_dmd.setExecutionTime("Triggers",System.currentTimeMillis()-s1);
        }

	// The schema footer closes the root opened by writeSchema.
	if ( !m_IRProcessor.isStructurePoolList() && m_includeSchema)
	    writeSchemaFooter(out);  // Write Schema footer

	// Interactive processing runs with the list mode restored to its configured value.
	if ( processInteractiveMode ) {
	    getDataModelProps().mStringList= defaultStringListMode;
	    setStringList(getDataModelProps().mStringList);
	    m_IRProcessor.process();
	}


        Logger.log("Data Generation Completed...", 3);
        Logger.log("Total Data Generation Time "
		   + DEUtil.getFormattedTime(processingStartTime,
					     System.currentTimeMillis()), 3);
        // Memory use and the diagnostic report are produced only when diagnostics are on.
        if (isDiagnosticEnabled())  {
            m_dataContext.m_dmd.setProcessingMemroy();
            DMdiagnostic.printDMdiagnosticDetails(m_dataContext.m_dmd,getDataModelProps(),m_xmlSizeTracker);

        }

	DiagnosticMessage.insertMessage("DATA_MODEL_PROCESSING_COMPLETED");

      } catch(Exception exp){
          // Any failure is logged with the model path and rethrown as XDOException.
          Logger.log("XMLGEN:Exception while processing...:" + getDataModelProps().getDatamodelPath(), Logger.EXCEPTION);
          Logger.log(exp, Logger.EXCEPTION);
          throw new XDOException(exp);
      } finally {

          try{

            // Each cleanup step has its own try so that one failing step does not skip the others.
            if (m_traceFlag && getDataModelProps().isMSqlSessionTrace()  && getDataModelProps().getDefaultConnection() != null)


            {

              SQLUtil.setTraceOff((Connection)getDataModelProps().getDefaultConnection());
              m_traceFlag=false;
            }
          }catch(Exception ex){
            ex.printStackTrace();
          }

          try{
          // Connections recorded when connections were set are put back into auto commit.
          if (!m_connectionsCommitStatus.isEmpty()) {
              Enumeration i = m_connectionsCommitStatus.elements();
              Connection conn;
              while(i.hasMoreElements()) {
                  conn = (Connection)i.nextElement();
                  conn.setAutoCommit(true);
              }
          }
          }catch(Exception ex){
            ex.printStackTrace();
          }

          // The interactive processor is closed even when the run failed.
          try{
              m_IRProcessor.close();
          }catch(Exception ex){
            ex.printStackTrace();
          }

          try{
            DpSession.removeSession();
          }catch(Exception ex){
            ex.printStackTrace();
          }
          // DateFormatter state prepared in the constructor is released here.
          try {
             DateFormatter.cleanup();
          }catch(Exception ex){
            ex.printStackTrace();
          }
      }
    }
    /**
     * Writes one SQL data set in flat form, choosing tags by call mode. Retained tags in single
     * mode use no rowset or row tag; single mode uses ROWSET; merged mode uses the source name.
     * For source "emp" in merged mode with row tag change on, the rowset tag is "emp" and the row
     * tag "EMP_ROW".
     */
    private void processNodeListSQL(DataSource ds, OutputStream outfile, int ptype, boolean retainDataTemplateXMLTags) throws SQLException, XDOException {
	openStream(outfile);

	DEUtil.getStringCase(ds.getName(),getDataModelProps().mXMLTagCase);

	// Only an exact s_SINGLE with retained tags drops the rowset tag; s_MERGED gives 0 for the bit
	// test and takes the source name branch.
	if (retainDataTemplateXMLTags && ptype == s_SINGLE)
	    setRowsetTag(null);
	else if((ptype & s_SINGLE) != 0 )
	    setRowsetTag("ROWSET");
	else
	    setRowsetTag(DEUtil.getValidXmlTagName(ds.getName()));

	// The row tag follows the same retain rule; otherwise the tag change switch picks NAME_ROW
	// over plain ROW.
	if (retainDataTemplateXMLTags && ptype == s_SINGLE)
	    setRowTag(null);
	else if (getDataModelProps().mTagRowChange)
	    setRowTag(DEUtil.getValidXmlTagName(ds.getName()).toUpperCase()+"_ROW");
	else
	    setRowTag("ROW");

	writeDefaultGroup(ds);



	try {
	    // The source is cleaned up right after writing, which closes its statement; any error is
	    // rethrown as XDOException.
	    ds.cleanup();
	} catch ( DataAccessException de) {
	    throw new XDOException(de);
	}
	// Flushes the writer so the flat output reaches outfile before the caller writes closing tags
	// to it directly.
	closeStream();

    }
    /**
     * Writes a flattened group as a plain rowset. Only when the model has exactly one simple
     * source does it use ROWSET and ROW; otherwise tags named after the source keep several flat
     * sources apart.
     */
    void processSingleDataSource (DataSource ds) throws SQLException, XDOException {
        if ( ds.getType().equals("simple") && getSimpleGrpCount() == 1) {

        setRowsetTag("ROWSET");
        if ( getDataModelProps().mTagRowChange)
            setRowTag(DEUtil.getValidXmlTagName(ds.getName()).toUpperCase()+"_ROW");
        else
            setRowTag("ROW");
        } else {

            // With several simple sources, a source named "emp" is written as rowset "emp" with
            // rows "EMP_ROW".
            setRowsetTag(DEUtil.getValidXmlTagName(ds.getName()));
            setRowTag(DEUtil.getValidXmlTagName(ds.getName()).toUpperCase()+"_ROW");
        }
        writeDefaultGroup(ds);

    }
    /**
     * Writes the single merged entry named by name, to outfile.
     */
    private void processDataSet(OutputStream outfile, String name, boolean retainXmlTags) throws XDOException, SQLException {

        try {
	    // Binary mode ignores the entry name and writes the whole group structure as a binary
	    // table.
	    if ( getDataModelProps().mBinaryMode ) {
		writeGroupStructureToBin(outfile);
		return;

	    }
            Iterator it = m_dataContext.getDataSources().iterator();
	    // The declaration is written unless a structure pool or schema is used; the schema writes
	    // its own.
	    if ( !m_IRProcessor.isStructurePoolList() && !m_includeSchema) {
		outfile.write("<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n".getBytes());
		outfile.write(Constants.getBI_VER_STR(getDataModelProps().getDatamodelPath()).getBytes("UTF-8"));
	    }

           // The structure entry is written with header and root tag off so it nests inside the
           // structure tag; both flags are set back afterwards.
           if ( "data-structure".equalsIgnoreCase(name) ) {

		if ( !m_IRProcessor.isStructurePoolList() && !DEUtil.isNull(getStructureTagName())) // don't write out Structure Tag when StructureTagname is EMPTY.
		    outfile.write(DEUtil.getStringCase(DEUtil.startXmlTag(getStructureTagName()), getDataModelProps().mXMLTagCase).getBytes());
		    mHeaderFlag=false;
		    mRootTagFlag=false;

               writeXMLDataStructure(outfile,s_SINGLE);
		   if ( !m_IRProcessor.isStructurePoolList() && !DEUtil.isNull(getStructureTagName()))
		    outfile.write(DEUtil.getStringCase(DEUtil.endXmlTag(getStructureTagName()), m_dataContext.getDataModelProps().mXMLTagCase).getBytes());
		mRootTagFlag=true;
		mHeaderFlag=true;

	    } else {


		while(it.hasNext()) {
		    DataSource ds  = (DataSource)it.next();

		    if( ds.getName().equalsIgnoreCase(name)) {
			Logger.log("Process Data Set :" +ds.getName(), Logger.STATEMENT);

			// The wrapper uses the structure tag name when one is set, else the root tag name.
			String tagName = (getStructureTagName() == null)? getRootTagName() : getStructureTagName();

			// With retained tags the data is wrapped in that tag, and parameters are written just
			// inside it when included.
			if ( retainXmlTags ) {
			    outfile.write(DEUtil.getStringCase(DEUtil.startXmlTag(tagName), getDataModelProps().mXMLTagCase).getBytes());

 			    if (m_dataContext.getDataModelProps().mIncludeParameters)
				writeParameters(outfile);
			}
			// The three writers match those used in merged mode but with s_SINGLE, so the SQL ones
			// use ROWSET style tags.
			if (ds.getDataSourceType() == DataSourceObject.Type.sqlQuery &&
			      ds.getDataSourceSubType() == DataSourceObject.Type.nsQuery)
			    processNSQuery(ds,outfile,s_SINGLE);

			else if ( ds.getDataSourceType() == DataSourceObject.Type.sqlQuery )
			    processNodeListSQL(ds,outfile,s_SINGLE,retainXmlTags);
			else
			    processDataSet(ds,outfile);
			if ( retainXmlTags ) {
			    outfile.write(DEUtil.getStringCase(DEUtil.endXmlTag(tagName), m_dataContext.getDataModelProps().mXMLTagCase).getBytes());
   		        }
			break;
		    }
		}

	    }
        } catch (IOException e) {
            Logger.log(e,Logger.EXCEPTION);
            throw new XDOException(e);
        }
    }
    /**
     * Turns on schema output for schema modes 1, 2 and 3; any other value leaves the current
     * setting unchanged.
     */
    public void initProperties() {
	if ( getDataModelProps().mIncludeSchema == 2 ||
	    getDataModelProps().mIncludeSchema == 3 ||
	    getDataModelProps().mIncludeSchema == 1 )
	    m_includeSchema = true;
    }
    /**
     * Evaluates an element's formula after setting each formula variable to the string form of its
     * current bind value.
     */
    private String getExprResult(DataElement de){
        FPVariable[] parameters = de.getFPVariables();
        if (parameters != null) {
            for (int i=0;i <parameters.length; i++) {
		Object result = m_dh.getBindValue(parameters[i].getName());
		String value = BindAttribute.toString(result);
		parameters[i].setValue(FPData.createFromString(value));
            }
        }
	// The result type code depends only on whether the element's source type is "xsd:integer", in
	// any case.
	int type = de.getSrcDataType().equalsIgnoreCase("xsd:integer")? 50
	    : 2;
	return FormulaExpression.executeExpression(de.getFormula(), getFPContext(), type);
    }
    /**
     * Computes every expression and PL/SQL summary element of the group before the summaries are
     * written.
     */
    protected void setSummaryExpressionValue(DataGroup dg) throws XDOException {

	Iterator it1 = dg.getSummaryElementList();

	while (it1.hasNext()) {
	    DataElement de = (DataElement)it1.next();
	    computeExprElement(de);
	}
    }
    /**
     * Expression elements get their formula result and PL/SQL elements the DataHandler's value;
     * each then updates its formula column. Other element types are left unchanged.
     */
    private void computeExprElement( DataElement de) throws XDOException {
	if (de.getType() == DataElementObject.Type.Expr) {

		String exprValue = getExprResult(de);
		de.setOldValue(exprValue);
		de.updateFormulaColumn();
	} else if (de.getType() == DataElementObject.Type.Plsql) {

		de.setOldValue(m_dh.getDataElementValue(de));
		de.updateFormulaColumn();
	}
    }

    /**
     * Binds every variable and executes the prepared query; the elapsed time is recorded per
     * source only when diagnostics are on.
     */
    private    ResultSet processQuery(DataSource ds) throws SQLException {
    	ResultSet rs = null;
	long s1 =System.currentTimeMillis();
        bindAllVariables(ds,0);
        rs = ds.m_statement.executeQuery();
        if (isDiagnosticEnabled())
            m_dh.m_dc.m_dmd.setExecutionTime(ds.getName(),System.currentTimeMillis()-s1);
        return rs;
    }
   /**
    * Runs a stored procedure whose first parameter is an output cursor.
    */
   private ResultSet processStoredProcedure(DataSource ds) throws SQLException {
        ResultSet rs  = null;
	// Class.toString returns "class " followed by the name, so the driver package string can only
	// be found at index 6 or later; a connection whose class name lacks it runs the call as a
	// plain query.
	if ( ds.getConnection().getClass().toString().indexOf("oracle.jdbc") <= 0)
	    return  processQuery(ds);

        // Type 1 skips the first bind attribute, since that slot is the output parameter
        // registered below.
        bindAllVariables(ds,1);
        // the first parameter returns a REF CURSOR
        ((CallableStatement)ds.m_statement).registerOutParameter(1,-10);
        ds.m_statement.execute();
        // The cursor in output parameter 1 becomes the result set read by the caller.
        rs =(ResultSet)(((CallableStatement)ds.m_statement).getObject(1));

	return rs;
    }
    /**
     * Binds each attribute of the source's statement by its index, converting values on the way.
     */
    private void bindAllVariables(DataSource ds, int type) throws SQLException{
        Iterator it = ds.getBindVariableList();

        if ( type == 1)
        {
            it.next();
        }
        while(it.hasNext()) {

            BindAttribute att = (BindAttribute)it.next();
            Object value = m_dh.getBindValue(att);
	    // An empty string binds as SQL NULL.
	    if (value instanceof String && ((String)value).length() == 0) {
	       value =  null;
	    }
            // Data type 3 with a format turns the string into a date object with that format.
            if (value != null && !DEUtil.isNull(att.getDataFormat()) && att.getDataType() == 3) {
                value = Format.getDateObject(att.getDataFormat(),(String)value);
            }else if(value!= null && att.getDataType() == 1 && value instanceof String){
		value = new BigDecimal((String)value);
	    }
	    // Bind values are logged on the first run of a source or when trace bit 1 is set.
	    if ( ds.getMetaDataFlag() || ( getDataModelProps().mTraceFlag & 1) != 0 ) {
		Logger.log("Bind Variables ...", Logger.STATEMENT);
		Logger.log("    "+att.getIndex()+": "+att.getName()+":"+value, Logger.STATEMENT);
	    }
	    // Null values are bound through setString so the driver receives a typed NULL.
	    if ( value == null) {
                ds.m_statement.setString(att.getIndex(), null);
		continue;
	    }
            ds.m_statement.setObject(att.getIndex(), value);

        }
    }
    /**
     * Rewrites the source's substituted SQL with the link filter as a where clause and the group
     * order by columns, then stores the result back as the query to run.
     */
    void updateDataSourceQuery(DataSource ds) throws XDOException {

        mQureyBuilder.setSql(ds.getSubsSQLQuery());

        mQureyBuilder.parse();

	// An empty condition or order by leaves that clause unchanged.
	String condition = LinkUtil.getSQLFilterCondition(ds.getDataSourceLink());

	if(!"".equals(condition))
	{
	    mQureyBuilder.setWhereClause(condition);
	}

	String orderby = SQLUtil.getOrderByColumns(ds);

	if(!"".equals(orderby))
	{
	    // The last character of the order by list is cut off; "A,B," becomes "A,B".
	    mQureyBuilder.setOrderClause(orderby.substring(0,orderby.length()-1));
	}

        // Which final query form is built depends on the driver check on the source's connection;
        // one form also takes the model path and source name.
        if (!ConnectionSettings.isOracleDriver(ds.getConnection())) {

	    ds.setSubsSQLQuery(mQureyBuilder.getFinalQuery());
        }
        else {
	    ds.setSubsSQLQuery( mQureyBuilder.getFinalQuery(getDataModelProps().getDatamodelPath(),ds.getName()));
	}
    }

    /**
     * Connection setup is handed to ConnectionSettings, which also records connections in
     * m_connectionsCommitStatus for the final auto commit reset.
     */
    protected void setConnectionsReference(ConnectionContext[] cc) throws DataAccessException {
        ConnectionSettings.setConnectionsReference(cc,m_dataContext,m_connectionsCommitStatus);
    }
    public void setConnections(Hashtable conHash) {
        ConnectionSettings.setConnections(conHash,m_dataContext,m_connectionsCommitStatus);
    }
    /**
     * All LOB sources share one LOBList, created on first use.
     */
    protected void setDataSourceLob(DataSource ds) {

        if (loblist == null) {
            loblist = new LOBList();
        }
        ds.setLobList(loblist);
    }
    private void extractFlexExpression()
    {
	m_dh.getFlexExpression();

    }


    /**
     * Start time of the current parse, used in processXML's total time log.
     */
    long processStart;

    /**
     * Zero or less leaves queries without a row limit.
     */
    public void setMaxRows(int i) {

        getDataModelProps().mSampleDataMaxRows = i;

    }

    public void setProperties(Properties p) {

        getDataModelProps().setProperties(p);
    }
    public void setProperty(String key, String value) {
        getDataModelProps().setProperty(key, value);
    }

    public void setRowTag(String tag){
	m_rowTag = tag;
    }

    public void setRowsetTag(String tag){
	m_rowSetTag = tag;
    }

    /**
     * Wraps the stream in a new writer and writes the declaration, the version string, an opening
     * root tag and the schema; writeSchemaFooter closes that root.
     */
    public void writeSchema(OutputStream out) throws XDOException, SQLException {
	BufferedWriter bw = IOUtil.getBufferedWriter(out);
	writeSchema(bw);
    }

    private void writeSchema(BufferedWriter out) throws XDOException, SQLException {
	try {
            out.write("<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n");
            out.write(Constants.getBI_VER_STR(getDataModelProps().getDatamodelPath()));

            out.write("<root>");
	    DataSchema xmlSchema = DataSchema.createSchema(getDataModelProps().mIncludeSchema);

	    // Data models, target type 1, init the schema with 1 and templates with 0.
	    if (m_dataContext.getTargetType() == 1) {
		xmlSchema.init(1);
	    } else {
		xmlSchema.init(0);
	    }
	    xmlSchema.setXMLPGEN(this);
	    xmlSchema.writeSchema(out);

	} catch (Exception e) {
	    throw new XDOException(e);
	}
    }

    public void writeSchemaFooter(OutputStream out) throws XDOException, SQLException {
	BufferedWriter bw = IOUtil.getBufferedWriter(out);
	writeSchemaFooter(bw);
    }

    /**
     * Writes the closing root tag and flushes the writer.
     */
    private void writeSchemaFooter(BufferedWriter out) throws XDOException, SQLException {
	try {
	    out.write("</root>");
	    out.flush();
	} catch (Exception e) {
	    throw new XDOException(e);
	}
    }

    /**
     * A group is written flat only if its source type is exactly "simple" and it has no child
     * groups, summaries, filter or column elements.
     */
    private boolean isFlattenData (DataGroup dg) {
        boolean flag = true;
        if (!dg.getDataSource().getType().equals("simple")) {
            flag = false;
        } else if (dg.getChildGroupCount() > 0 || dg.m_summaryElementCount > 0 || dg.isGroupFilter() ||
                   dg.getColumnElementList().hasNext()) {
            // a group naming its elements is written as that group: the flat rows carry only the
            // query's column names
            flag = false;
        }
        return flag;
    }
    /**
     * Counts sources whose type is "simple", in any case, once; the result is cached for later
     * calls.
     */
    public int getSimpleGrpCount () {

        if (m_simpleGrpCount == -1) {
            m_simpleGrpCount = 0;
            Iterator it = m_dataContext.getDataSources().iterator();
            while(it.hasNext()) {
                DataSource ds = (DataSource)it.next();
                if (ds.getType().equalsIgnoreCase("simple")) {
                    m_simpleGrpCount++;
                }
            }
        }

        return m_simpleGrpCount;
    }
    /**
     * Chooses the StringList mode and gives every group a fresh list. In optimizer mode, mode 4 is
     * used unless the context has a filter set.
     */
    private void initGroups(){

	if( getDataModelProps().mOptimizerMode )
	    setStringList(m_dataContext.isFilterSet() ? getDataModelProps().mStringList : 4);
	else
	    setStringList(getDataModelProps().mStringList);

	Iterator it = m_dataContext.getGroups().iterator();
	while(it.hasNext()){
	    DataGroup dg = (DataGroup)it.next();
	    // Mode 4 lists receive the current writer so they can stream directly.
	    dg.initGroupStringList(m_sList);

	    setOutputifStream(dg);

	}

    }
    public String getRootTagName() {
	return m_dataContext.getRootName();
    }
    public String getStructureTagName() {
	return  m_dataContext.getStructureTag();
    }

    /**
     * Order matters: statements close before the writer is flushed, then LOB buffers are cleared,
     * and finally the list type of the current mode cleans up its own state.
     */
    private void cleanup() throws SQLException {
        closeAllStatements();
        closeStream();

        if (loblist != null) {
            loblist.clearLOB();
        }
        StringList sl = StringList.createStringList(m_sList);
        sl.cleanup();
    }
    public Object getDefaultConnection() {
        return getDataModelProps().getDefaultConnection();
    }
    public DataModelProps getDataModelProps() {
        return m_dataContext.getDataModelProps();
    }

    public int getNodeListCount() {
	return m_dataContext.getMergedDataSet().size();
    }
    public DataContext getDataContext() {
	return m_dataContext;
    }
    public DataHandler getDataHandler() {
	return m_dh;
    }
    protected FPContext getFPContext() {
	return getDataContext().getFPContext();
    }
    /**
     * Returns the context's connections as a new array.
     */
    public ConnectionContext[] getDMConnectionReference()
    {
        return m_dataContext.getConnectionList().values().toArray(new ConnectionContext[0]);
    }
    /**
     * Only mode 4 lists are StreamStringLists, so the cast is safe only in that mode.
     */
    private void setOutputifStream(DataGroup dg) {

	if ( m_sList == 4) {
	    ((StreamStringList)dg.m_rowSetList).putSessionStreamValue(m_outStream);
	}
    }
    /**
     * Runs the normal cleanup from outside a run; a SQLException is logged, not thrown.
     */
    void cancel() {
	try {
	    cleanup();
	} catch (SQLException e) {
	    Logger.log("Calling cancel process...", Logger.STATEMENT);
	    Logger.log(e);
	}
    }
    public int getM_sList(){
	return m_sList;
    }
    /**
     * Only sets the mode; lists already built for groups keep their type until initGroups or
     * initGroupStringList runs again.
     */
    public void setStringList(int sList){
	this.m_sList=sList;
    }

    protected String getSessionID()
    {
        return Session.getSessionID();
    }

  /** setTimeZone
  * Defines the time zone for the formatting of the date and time attributes.
  * @param timeZone
  */
  public void setTimeZone(TimeZone timeZone) {
    m_timeZone = timeZone;
  }
  /**
   * Gets the current time zone used for the date and time formatting.
   */
  public TimeZone getTimeZone() {
    return m_timeZone;
  }
    /**
     * Writes an nsQuery source through its data set statement directly to outstream, wrapped in
     * ROWSET in single mode, with parameters when included, or in a tag named after the source in
     * merged mode.
     */
    protected void processNSQuery(DataSource ds, OutputStream outstream, int ptype) throws XDOException , SQLException {
	Logger.log("XMLPGEN:processNSQuery."+ds.getName(), 3);
	SQLUtil.printConnectionDetails((Connection)ds.getConnection());

	openStream(outstream);

	String name = DEUtil.getStringCase(ds.getName(), getDataModelProps().mXMLTagCase);

        // The row count is reset so later checks start from zero for this run.
        ds.m_rowCount = 0;
	long s1 = System.currentTimeMillis();

	if(isDiagnosticEnabled())
	    m_dh.m_dc.m_dmd.addDataSet(ds.getName());

	try {

	    if( ptype == s_SINGLE ) {

		outstream.write(DEUtil.getStringCase(DEUtil.startXmlTag("ROWSET")+"\n", getDataModelProps().mXMLTagCase).getBytes());

	     if (getDataModelProps().mIncludeParameters)
		    writeParameters(outstream);

		// ROW is used as the row tag when the source has none; an existing tag is kept.
		if (ds.getXmlTagName() == null)
		    ds.setXmlTagName("ROW");

	    } else {

		outstream.write(DEUtil.getStringCase(DEUtil.startXmlTag(name)+"\n", getDataModelProps().mXMLTagCase).getBytes());

		if (ds.getXmlTagName() == null)
		    ds.setXmlTagName("ROW");
	    }

	    // The statement is created and set up once; later calls reuse it and only rebind.
	    if ( !ds.m_parsed) {
		m_dh.replaceSubstituteVariables(ds,1);
		ds.setDataSetStatement(DataSetStatement.createDataSetStatement(ds));
		ds.getDataSetStatement().setDataSetProperties(getDataModelProps());
		ds.getDataSetStatement().getDSFilterCondition(ds);
		ds.m_parsed = true;
		DiagnosticMessage.insertMessage("FETCHING_DATA");
	    }

	    updateBindValues(ds.getBindVariableList());
	    updateParameterValues(ds.getBindParameters());
	    ds.getDataSetStatement().setSelectMode(1);
	    // The statement writes to the raw stream, not to m_outStream, so the writer must hold no
	    // pending text for this stream.
	    ds.getDataSetStatement().setOutput(outstream);
	    ds.getDataSetStatement().execute();

	    if( ptype == s_SINGLE )
		outstream.write(DEUtil.getStringCase(DEUtil.endXmlTag("ROWSET")+"\n", getDataModelProps().mXMLTagCase).getBytes());
	    else
		outstream.write(DEUtil.getStringCase(DEUtil.endXmlTag(name)+"\n", getDataModelProps().mXMLTagCase).getBytes());

	} catch (DataAccessException e) {
		Logger.log(e, Logger.EXCEPTION);
		throw new XDOException(e);
	    } catch (IOException e) {
		Logger.log(e, Logger.EXCEPTION);
		throw new XDOException(e);
	    }finally{

		// The source is cleaned up in finally; an error here is thrown as XDOException and
		// replaces any exception already in flight.
		try{
		    ds.cleanup();
		}catch ( DataAccessException de) {
		    throw new XDOException(de);
		}

	    if(isDiagnosticEnabled())
		m_dh.m_dc.m_dmd.setExecutionTime(ds.getName(),System.currentTimeMillis()-s1);
	}

    }

    public boolean isDiagnosticEnabled()
    {
	    return mDiagnosticEnabled;
    }

    public LOBList getLobList(){
	return loblist;
    }
    /**
     * Builds the tracker once. The limit comes from the MAX_SAMPLE_XML_DATA_SIZE_LIMIT parameter
     * when present and numeric; a blank or non numeric value falls back to the property limit.
     * Without the parameter, a positive property limit is used, else -1. Tracking is on only for a
     * limit above 0.
     */
    private void createDataSizeTracker(){
            if(m_xmlSizeTracker==null){

                m_xmlSizeTracker = new XmlSizeTracker();
                int xmldatasize = -1;

                if (m_dataContext.getAttributes().containsKey("PARAM.MAX_SAMPLE_XML_DATA_SIZE_LIMIT")){
                    Parameter p = (Parameter)m_dataContext.getAttributes().get("PARAM.MAX_SAMPLE_XML_DATA_SIZE_LIMIT");

                    // A value "abc" fails parsing and logs an error, then the property limit is
                    // used.
                    if(p.getValue() != null && !(p.getValue().equals(""))){
                        try{
                            xmldatasize = Integer.parseInt(String.valueOf(p.getValue()));
                        }catch(Exception e){
                            Logger.log("Exception occured while converting string to integer for parameter:MAX_SAMPLE_XML_DATA_SIZE_LIMIT\n"+e,Logger.ERROR);
                            xmldatasize = getDataModelProps().getXmlDataSizeLimit();
                        }
                    }
                    else{
                        xmldatasize = getDataModelProps().getXmlDataSizeLimit();
                    }
                }
                else if(getDataModelProps().getXmlDataSizeLimit() > 0){
                        xmldatasize = getDataModelProps().getXmlDataSizeLimit();
                }

                m_xmlSizeTracker.setM_fileSizeLimit(xmldatasize);
                m_xmlSizeTracker.setM_processingMode(getDataModelProps().mStringList);
                m_xmlSizeTracker.setM_outStream(m_outputStream);


                // A limit of 0 or -1 turns tracking off, so checks never raise.
                if(xmldatasize > 0){
                        m_xmlSizeTracker.enableDataTrack(true);
                }else{
                        m_xmlSizeTracker.enableDataTrack(false);
                    }
            }
    }
    /**
     * Records the size only while tracking is on.
     */
    private void trackXmlSize(long xmlsize) throws XMLSizeLimitException{
        if(m_xmlSizeTracker.isTrackDataSize()){
            m_xmlSizeTracker.setM_xmlStrSize(xmlsize);
        }
    }
    /**
     * Sets the fetch size of each SQL group source for merged runs and records it and the query
     * timeout in the diagnostics.
     */
    protected void setDBFetcSize() {

	Iterator it = m_dataContext.getGroups().iterator();
	while(it.hasNext()){
	    DataGroup dg = (DataGroup)it.next();
	    if (dg.getDataSource() != null && dg.getDataSource().getDataSourceType() == DataSourceObject.Type.sqlQuery) {
		// Only a fetch size of 1 is replaced, by a size computed from the source's column count
		// and the total element count; other sizes are kept.
		if ( dg.getDataSource().getMDBFetchSize() == 1 )
		    dg.getDataSource().setMDBFetchSize(SQLUtil.getDBFetchSize(dg.getDataSource().m_columnElements.size(),
									      m_dataContext.getMTotalNumOfElements()));

		m_dataContext.m_dmd.setDBFetchSize(dg.getDataSource().getName(),dg.getDataSource().getMDBFetchSize());
		m_dataContext.m_dmd.setQueryTimeout(dg.getDataSource().getName(),dg.getDataSource().getSQLQueryTimeout());
	    }
	}
    }
}
