/*
 * Fetches report results from a SAW server through its catalog, session and XML view web services
 * and hands them to the data engine as a row set or as UTF-8 bytes on a stream. open() builds the
 * three service objects and an impersonated session. getResultSet() then loads the report
 * definition from the catalog once, writes user parameter values and an optional dashboard filter
 * into it, and asks the XML view service for schema, data or both. convertXmlToSawVersion()
 * reshapes that XML for a simple (delimited) or complex (XML) data source, and close() logs the
 * session off. A session must exist before getResultSet() runs, or it throws.
 */
package oracle.xdo.dataengine.datasource.plugin.saw;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.Hashtable;
import java.util.Vector;

import oracle.xdo.XDOException;
import oracle.xdo.common.log.Logger;
import oracle.xdo.dataengine.datasource.plugin.DataAccessException;
import oracle.xdo.dataengine.datasource.plugin.DataSet;
import oracle.xdo.dataengine.datasource.plugin.RowSet;
import oracle.xdo.dataengine.datasource.xml.XMLDataSource;
import oracle.xdo.service.report.saw.SawRowSetDataHandler;
import oracle.xdo.service.report.saw.SawUtil;
import oracle.xdo.service.report.saw.SawXMLUtil;
import oracle.xdo.service.report.saw.soap.v7.ReportParams;
import oracle.xdo.service.report.saw.wrapper.SawCatalogService;
import oracle.xdo.service.report.saw.wrapper.SawServiceFactory;
import oracle.xdo.service.report.saw.wrapper.SawSessionService;
import oracle.xdo.service.report.saw.wrapper.SawXmlViewService;
import oracle.xdo.service.util.XMLUtil;
import oracle.xml.parser.v2.XMLDocument;

public class SawDataSet implements DataSet {
    protected String m_reportName;
    protected SawMetaData m_reportMetaData;
    protected SawConnection m_connection;

    /**
     * Session id set by open(); while it is null, getResultSet() throws and close() does nothing.
     */
    protected String m_sessionID;
    /**
     * Parsed report definition, loaded lazily by getSawReportDefn() and replaced by a fresh parse
     * of m_sawReportDefStr each time parameters are applied.
     */
    protected XMLDocument m_sawReportXMLDef;
    /**
     * Serialized copy of the definition as first fetched, so every getResultSet() applies
     * parameter values to a clean document rather than one altered by an earlier run.
     */
    protected String m_sawReportDefStr;
    
    //webservices stuff
    protected SawCatalogService m_sawCatalogService = null;
    protected SawSessionService m_sawSessionService = null;
    protected SawXmlViewService m_sawXMLViewService = null;
    //report parameters
    protected Vector m_reportParams = new Vector();
    /**
     * Guards initDataSetIfNecessary() so opening the session and loading the definition happen
     * only on its first call.
     */
    protected boolean m_iscalledFirstTime = false;
    //report parameter values from dataengine
    protected Hashtable m_userInputValues = new Hashtable();
    //dashboard prompt information
    protected String m_dashboardPrompts = null;
    //dataengine data source type (simple or complex)
    protected String m_dataSourceType = "simple";
    /**
     * Row element name handed to SawRowSetDataHandler on the simple data source path.
     */
    protected String m_rowTagName = "ROW";
    /**
     * Metadata XML captured by the complex parse path or by populateMetaData();
     * convertXmlToRowset() builds m_reportMetaData from it when none is loaded yet.
     */
    protected String m_metadataStr = null;
    /**
     * Result flavor passed to getSAWReportXMLData(): "metadata" gives the schema, "data" gives
     * rows only, and any other value gives both.
     */
    protected String m_returnDataFormat = "both";

    //limits the number of rows for metadata retrieval
    //zero will return only metadata information
    protected int m_numSampleDataRows = -1;
    
    /**
     * Tag case setting used only by the simple data source handler.
     */
    protected int m_xmlTagCase = 1;
    
    
    /**
     * A null or empty type leaves the current one in place; any value other than "simple" takes
     * the complex branch of convertXmlToSawVersion().
     */
    public void setDataSourceType(String type) {
        if(type != null && !type.equals("")) {
            m_dataSourceType = type;
        }
    }

    public void setNumSampleDataRows(int rows) {
        m_numSampleDataRows = rows;        
    }
    
    /**
     * Runs the whole pipeline: fetch in m_returnDataFormat, reshape for the data source type, then
     * wrap as a row set; every failure surfaces as DataAccessException.
     */
    public RowSet execute() throws DataAccessException {        
        try {
            Logger.log("SawDataSet: execute.", Logger.STATEMENT);
            String xmlRs = getResultSet(m_returnDataFormat);
            xmlRs = convertXmlToSawVersion(xmlRs);
            return convertXmlToRowset(xmlRs);
        } catch (Exception e) {
            e.printStackTrace();
            throw new DataAccessException(e);
        }
    }

    //XML information from SAW isn't is DE recommended format.
    //so all text values need to be provided with a <value> tag to adhere to 
    //DE format
    //also need to account for simple and complex data sources
    //simple datasource will be consumed by a delimited handler. Complex will be an
    //XML datasource.
    public String convertXmlToSawVersion(String returnData) 
                    throws XDOException {
        try {
            // Simple sources go through the SAX handler, which rewrites rows under m_rowTagName
            // and leaves m_metadataStr untouched. Complex sources go through SawDataSAXParser,
            // which splits the response into metadata, kept in m_metadataStr, and data limited by
            // the sample row count.
            if(m_dataSourceType.equals("simple")) {
                SawRowSetDataHandler rowSetDataHandler = 
                    new SawRowSetDataHandler(m_rowTagName, false, m_xmlTagCase);                
                XMLUtil.parseDataWithSAXParser(returnData, rowSetDataHandler);
                return rowSetDataHandler.getTransformedData();
            }
            else {
                SawDataSAXParser sds = new SawDataSAXParser();
                sds.setNumSampleDataRows(m_numSampleDataRows);
                sds.parseData(returnData);
                m_metadataStr = sds.getMetaData();
                return sds.getDataInfo();
            }
        } catch (Exception e) {            
            throw new XDOException(e);
        } 
    }

    /**
     * The value is cast to String, so a non-String throws ClassCastException; null or empty values
     * keep any prompt set earlier.
     */
    public void setDashboardPrompt(Object value) {
        if (value != null && ((String)value).length() > 0) {
            m_dashboardPrompts = (String)value;
        }
    }

    public void setRowTagName(String name) {
        this.m_rowTagName = name;
    }
    
    /**
     * Same fetch and reshape as execute(), but writes the XML as UTF-8 bytes to the caller's
     * stream instead of building a row set; the stream is neither flushed nor closed here.
     */
    public void execute(OutputStream os) throws DataAccessException {
        Logger.log("Executing Answer result set for outputstream", Logger.STATEMENT);
        try {
            String xmlRs = getResultSet(m_returnDataFormat);
            xmlRs = convertXmlToSawVersion(xmlRs);
            if(xmlRs != null) {
                os.write(xmlRs.getBytes("UTF-8"));
            }            
        } catch (Exception e) {
            Logger.log("Exception raised while returning rowset:" + e, 
                       Logger.EXCEPTION);
            throw new DataAccessException(e);
        }
    }

    /**
     * Fetches only the schema and builds m_reportMetaData once; later calls return at once. Needs
     * an open session, since getResultSet() throws without one.
     */
    public void populateMetaData() throws XDOException {
        if (m_reportMetaData == null) {
            //call metadata webservice                    
            String returnData = getResultSet("metadata");
            SawDataSAXParser sds = new SawDataSAXParser();
            //convert to saw metadata
            sds.parseData(returnData);
            m_metadataStr = sds.getMetaData();            
            try {
                //create metadata object
                m_reportMetaData = 
                        SawMetaData.getMetaData(new ByteArrayInputStream(m_metadataStr.getBytes("UTF-8")));
            } catch (Exception e) {
                throw new XDOException(e);
            }
        }
    }

    /**
     * If data engine element name exists, update SawMetaData with the information.
     *
     * @param sawColumnName - Saw column name, must be uppercase to match with metadata 
     * @param deElmName - DataEngine element name
     */
   public void updateDEElementName(String sawColumnName,
                                    String deElmName) {
       // Does nothing until metadata is loaded. Matches on column name rather than label and stops
       // at the first match; SawMetaData indexes columns from 1, hence i + 1.
       if(m_reportMetaData != null) {
           int count = m_reportMetaData.getColumnCount();
           for (int i = 0; i < count; i++) {
               SawColumn sc = m_reportMetaData.getSawColumn(i + 1);
               String colName = sc.getM_name();
               String colLabel = sc.getM_label();
               
               //both metadata and rowset contain saw column name as opposed
               //to saw label.
               if(colName.equals(sawColumnName)) {
                   sc.setM_deElementName(deElmName);
                   return;
               }
           }
       }
    }
    
    public String getResultSet(String returnFormat) 
            throws XDOException {
        String returnData = null;
        Logger.log("User input values are: " + m_userInputValues, 
                   Logger.STATEMENT);
        try {
            // Checked before any service call, so a failed open() shows up here as an exception.
            if (m_sessionID == null) {
                throw new XDOException("Unable to create saw session. please verify the server connection");
            }
            // Loads the definition only on the first call; later calls reuse the cached document.
            getSawReportDefn();

            
            //substitute user values in parameters
            if (m_reportParams != null && m_reportParams.size() > 0) {
            //if user did not enter values for some parameters and the defaults are pulled    
                updateReportParamWithUserInputs();
                //refresh xml def to reset saw parameter values
                m_sawReportXMLDef = SawDEUtil.createXMLDocument(m_sawReportDefStr);
                // Values go into a document freshly reparsed from m_sawReportDefStr, so values
                // from a previous call never carry over; the server version decides how parameters
                // are written.
                SawParameterParser.setParameterValues(m_sawReportXMLDef,
                                                      m_reportParams,
                                                      m_connection.getVersion());
            }


            //check if we need to use dashboard prompts
            Object pars =
                getDashboardPrompts() == null ? null : 
                                        createFilterExpressions(getDashboardPrompts());

            //get saw rowset
            returnData = getSAWReportXMLData(m_sawXMLViewService,
                                             m_sawReportXMLDef,
                                             pars,
                                             m_sessionID,
                                             returnFormat, 
                                             m_numSampleDataRows);
        
            // This is the raw server XML; execute() and the metadata callers still pass it through
            // convertXmlToSawVersion() or SawDataSAXParser.
            return returnData;                
        } catch (Exception e) {
            throw new XDOException(e);
        } 
    }
     
    /**
     * Logs off but leaves m_sessionID set; a logoff failure is printed and swallowed so closing
     * never throws.
     */
    public void close() {
        if (m_sessionID != null) {
            try {
                m_sawSessionService.logoff(m_sessionID);
                Logger.log("SawDataSet: close session " + m_sessionID, 
                           Logger.STATEMENT);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Opens the session and loads the definition once, then sets the flag; a failure while loading
     * the definition is printed rather than thrown.
     */
    protected boolean initDataSetIfNecessary() throws XDOException {
        if (!m_iscalledFirstTime) {
        //populate the session
            open();

            //get report definition
            try {
                getSawReportDefn();
            } catch (Exception e) {
                e.printStackTrace();
            } 

            //set flag so this ran only once.
            m_iscalledFirstTime = true;    
            return m_iscalledFirstTime;
        } else {
            return m_iscalledFirstTime;
        }
    }

    /**
     * Does nothing once a session exists. Service clients are built on demand, then a session is
     * created by impersonating the connection's xdousername with its username and password. Any
     * failure is logged and leaves m_sessionID null instead of throwing, so callers must check it.
     */
    public void open() {
        if (m_sessionID == null) {
            try {                
                //create webservice objects which interface with saw server.
                initSawServices();
                //create session
                m_sessionID = 
                        SawUtil.impersonate(m_connection.getXdousername(), 
                                            m_connection.getLocale(), 
                                            m_sawSessionService, 
                                            m_connection.getUsername(),
                                            m_connection.getPassword());
                Logger.log("SawDataSet:getSession " + m_sessionID,
                           Logger.STATEMENT);

            } catch (Exception e) {
                e.printStackTrace();
                Logger.log(e, Logger.EXCEPTION);
                m_sessionID = null;
            }

        }
    }

    /**
     * Loads the XML into an XMLDataSource with an empty bind-variable filter and wraps its rows in
     * a SawRowSet. Metadata comes from m_reportMetaData if loaded, else it is built and cached
     * from m_metadataStr; with neither, the row set gets no metadata.
     */
    public RowSet convertXmlToRowset(String xmlData) throws DataAccessException {
        RowSet rs = null;
        try {
            InputStream in = new ByteArrayInputStream(xmlData.getBytes("UTF-8"));
            XMLDataSource xmlDataSource = new XMLDataSource();
            ArrayList bindVariables = new ArrayList();
            xmlDataSource.setXmlData(in);
            xmlDataSource.setFilter(bindVariables);
            SawRowSet srs = new SawRowSet();
            if(m_reportMetaData != null) {
                srs.setMetaData(m_reportMetaData);
            }
            else if (m_metadataStr != null){
                m_reportMetaData =
                    SawMetaData.getMetaData(new ByteArrayInputStream(m_metadataStr.getBytes("UTF-8")));
                srs.setMetaData(m_reportMetaData);
            }

            srs.setRowSet(xmlDataSource.execute());
            rs = srs;
        } catch (Exception e) {
            throw new DataAccessException(e);
        }
        return rs;

    }

     /**
      * The argument must be a SawConnection; any other type throws ClassCastException.
      */
     public void setConnection(Object connection) {
        m_connection = (SawConnection)connection;
    }
    
    public String getMetaDataStr() {
        return m_metadataStr;
    }
    /**
     * The name is ignored and the value's string form becomes the report path; a null value throws
     * NullPointerException.
     */
    public void setParameter(String name, Object x) {
        setReportName(x.toString());
    }
    
    public void setReportName(String name) {
        m_reportName = name;
    }
    
    /**
     * Reads parameters from the definition only while the list is null or empty, opening a session
     * first if needed; a cached non-empty list is returned as is.
     */
    public Vector getSAWParameters() throws XDOException {
        if (m_reportParams == null || m_reportParams.size() == 0) {
            open();
            if (m_sessionID != null) {
                getSawReportDefn();
                m_reportParams = 
                        SawParameterParser.getSAWReportParameters(m_sawReportXMLDef,
                                                                  m_connection.getVersion());
            } else {
                throw new XDOException("Unable to create saw session. please verify the server connection");
            }
            
        }
        
        return m_reportParams;
    }
    
    public void setSAWParameters(Vector params) {
        m_reportParams = params;
    }

    /**
     * Fetches from the catalog by m_reportName only while no document is cached, so changing the
     * report name later does not reload the definition.
     */
    private void getSawReportDefn() throws XDOException {
        try {
            if(m_sawReportXMLDef == null) {            
                m_sawReportXMLDef =
                    SawXMLUtil.getSAWReportDocumentFromPath(m_sawCatalogService, 
                                                            m_reportName,
                                                            m_sessionID);
                //keep the definition as a string so it can be re-parsed later
                ByteArrayOutputStream baos = new ByteArrayOutputStream();
                // Printed as UTF-8 and decoded with the same charset so the string matches the
                // document exactly.
                m_sawReportXMLDef.print(baos, "UTF-8");
                baos.flush();
                baos.close();
                m_sawReportDefStr = baos.toString("UTF-8");
            }
        } catch (Exception e) {
            throw new XDOException(e);
        }
    }
    
    /**
     * Null names or values are ignored, so that parameter later gets null and falls back to its
     * default.
     */
    public void setReportParameterValue(String name, Object value) {
        if(name != null && value != null) {
            m_userInputValues.put(name, value);
        }

    }  
    
    /**
     * Each client is created only if still null, so a retried open() reuses clients built before a
     * failure. All three share server, port, protocol, suffix and version and differ only in the
     * service implementation name.
     */
    private void initSawServices() throws Exception {
        if (m_sawCatalogService == null) {
            m_sawCatalogService =
                createNewSawCatalogService(m_connection.getSawServer(), 
                                           m_connection.getSawPort(),
                                           m_connection.getSawProtocol(), 
                                           m_connection.getSawURLSuffix(),
                                           m_connection.getVersion());
            Logger.log("sawCatalogService:" + m_sawCatalogService, 
                       Logger.STATEMENT);
        }
        
        if (m_sawSessionService == null) {
            m_sawSessionService =
                createNewSawSessionService(m_connection.getSawServer(), 
                                           m_connection.getSawPort(),
                                           m_connection.getSawProtocol(), 
                                           m_connection.getSawURLSuffix(),
                                           m_connection.getVersion());
            Logger.log("sawSessionService:" + m_sawSessionService, 
                       Logger.STATEMENT);
        }
        
        if (m_sawXMLViewService == null) {
            m_sawXMLViewService =
                createNewSawXMLViewService(m_connection.getSawServer(), 
                                           m_connection.getSawPort(),
                                           m_connection.getSawProtocol(), 
                                           m_connection.getSawURLSuffix(),
                                           m_connection.getVersion());
            Logger.log("sawXMLViewService:" + m_sawXMLViewService, 
                       Logger.STATEMENT);
        }
        
    }
    
    /**
     * Builds the catalog endpoint from the connection parts and asks the factory for a client
     * matching the server version.
     */
    public static SawCatalogService createNewSawCatalogService(String serverName, 
                                                               String port,
                                                               String protocol,
                                                               String urlSuffix, 
                                                               String version) throws Exception {
                                                
        String soapEndpoint =
            SawUtil.getSawServerEndpoint(serverName, 
                                         port,
                                         protocol,
                                         urlSuffix,
                                         SawUtil.SOAP_CATALOG_SERVICE_IMPL);
        return 
                SawServiceFactory.getInstance().createCatalogService(version,
                                                                     soapEndpoint);
    }


    /**
     * Same endpoint construction as the catalog client, for the XML view service that runs report
     * queries.
     */
    public static SawXmlViewService createNewSawXMLViewService(String serverName, 
                                                               String port,
                                                               String protocol,
                                                               String urlSuffix, 
                                                               String version) throws Exception {
                                                
        String soapEndpoint =
            SawUtil.getSawServerEndpoint(serverName,
                                         port,
                                         protocol,
                                         urlSuffix,
                                         SawUtil.SOAP_XMLVIEW_SERVICE_IMPL);
        return
                SawServiceFactory.getInstance().createXmlViewService(version,
                                                                     soapEndpoint);
    }

    /**
     * Same endpoint construction, for the session service used to impersonate and log off.
     */
    public static SawSessionService createNewSawSessionService(String serverName, 
                                                               String port, 
                                                               String protocol,
                                                               String urlSuffix, 
                                                               String version) throws Exception {
                                                
        String soapEndpoint =
            SawUtil.getSawServerEndpoint(serverName, 
                                         port,
                                         protocol,
                                         urlSuffix,
                                         SawUtil.SOAP_SESSION_SERVICE_IMPL);
        return
                SawServiceFactory.getInstance().createSessionService(version,
                                                                     soapEndpoint);
    }

    /**
     * Wraps the decoded prompt as the single filter expression of a ReportParams, which
     * getSAWReportXMLData() passes to the query call.
     */
    private Object createFilterExpressions(String expr) {
        ReportParams pars = new ReportParams();
        pars.getFilterExpressions().add(expr);
        return pars;
    }

    /**
     * Returns null for a missing or blank prompt; otherwise URL-decodes the trimmed value as
     * UTF-8, so "a%3Db+c" becomes "a=b c". Decoding errors are rethrown wrapped.
     */
    private String getDashboardPrompts() throws Exception {
        String dec = null;

        if (m_dashboardPrompts != null &&
            m_dashboardPrompts.trim().length() > 0) {
            Logger.log("XDO_DASHBOARD_EXPR = " + m_dashboardPrompts, 
                       3);
            dec = m_dashboardPrompts;
            try {
                dec = URLDecoder.decode(m_dashboardPrompts.trim(), "UTF-8");
            } catch (Exception e) {
                Logger.log("UnsupportedDecodingException:" + e, 
                           Logger.EXCEPTION);
                throw new Exception(e);
            }
            Logger.log("Decoded URL expression:" + dec, 3);
            return dec;
        } else {
            //xdo dashboard prompts not provided
            return null;
        }

    }   
    
    
    /**
     * Static so it can run with any service client and session. Serializes the definition to
     * UTF-8, turns it into a report reference on the server, and fetches results in the chosen
     * format, passing maxRows through as the row limit.
     */
    public static String getSAWReportXMLData(SawXmlViewService xmlViewService,
                                             XMLDocument reportXML,
                                             Object params, 
                                             String sessionID, 
                                             String returnFormat, 
                                             int maxRows) throws Exception {
        if (sessionID == null) {
            throw new XDOException("SessionId not initialized. please verify the server connection");
        }

        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        reportXML.print(baos, "UTF-8");
        baos.flush();
        baos.close();
        Object reportRef =
                xmlViewService.createReportRefForXML(baos.toString("UTF-8"));
        String returnData = null;
        String format = null;
        //set filter, format, parmeter and return data
        if (returnFormat.equals("metadata")) {
            format = "SAWRowset.schema";
        } else if (returnFormat.equals("data")) {
            format = "SAWRowset.data";
        } else {
            format = "SAWRowset.both";
        }
        Logger.log("SawDataSet: execute webservice call.", Logger.STATEMENT);
        returnData =
                (String)xmlViewService.getXMLQueryResults(reportRef, format,
                                                          true, params, 
                                                          sessionID,
                                                          maxRows);
        Logger.log("Report data size: " + returnData.length(),
                   Logger.STATEMENT);

        return returnData;
    }

    private void printXMLDef() {
        try {
            ByteArrayOutputStream baos = new ByteArrayOutputStream();
            m_sawReportXMLDef.print(baos, "UTF-8");
            baos.flush();
            baos.close();
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    //not supported
    public void setSortOrder(int colIdxs, int sortType) {
    }

    public void setSortOrder(String columnName, int sortType) {
    }

    public void setFetchSize(int rows) {
    }

    /**
     * Positional parameters are ignored; report values arrive through setReportParameterValue()
     * and setParameter(String, Object).
     */
    public void setParameter(int parameterIndex, Object x) {
    }
    
    /**
     * Matches each SawParameter by its xdo parameter name. With inputs {P1=10} and parameters P1
     * and P2, P1 gets 10 and P2 is reset to null so its default is pulled when values are written.
     */
    private void updateReportParamWithUserInputs() {
        
        for(int i = 0; i < m_reportParams.size(); i++) {
            SawParameter sp = (SawParameter)m_reportParams.get(i);
            if(m_userInputValues.containsKey(sp.getM_xdoParamName())) {
                sp.setM_value(m_userInputValues.get(sp.getM_xdoParamName()));
            } else {
                //reset value object to null so defaults are pulled later
                sp.setM_value(null);
            }
        }
        return;
    }



    public String getM_returnDataFormat() {
        return m_returnDataFormat;
    }

    /**
     * Read by execute() on each call, so the format can change between runs.
     */
    public void setM_returnDataFormat(String m_returnDataFormat) {
        this.m_returnDataFormat = m_returnDataFormat;
    }

    /**
     * Only affects the simple data source path in convertXmlToSawVersion().
     */
    public void setXMLTagCase(int property) {
        m_xmlTagCase = property;
    }
}
