/*
 * Runs a query string against a remote query service and turns the answer into a RowSet or a byte
 * stream, keeping column metadata alongside. open() builds the service handle from the connection
 * settings, and getResultSet checks that handle and then delegates to getXMLData. getXMLData
 * returns a fixed XML string when the query begins with "xdm_unit_test"; otherwise it writes the
 * service's results to a temp file and returns that file's path. convertXmlToRowset reads that
 * string or file through XMLDataSource and attaches metadata, which populateMetaData and
 * convertXmlToMetaData fill lazily. Report values set by name are copied onto the parameter
 * objects before each call, and close() releases the service and deletes each recorded temp file.
 */
package oracle.xdo.dataengine.datasource.plugin.endeca;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.Hashtable;
import java.util.List;
import java.util.Vector;

import oracle.xdo.XDOException;
import oracle.xdo.common.log.Logger;
import oracle.xdo.dataengine.datasource.plugin.DataAccessException;
import oracle.xdo.dataengine.datasource.plugin.DataSet;
import oracle.xdo.dataengine.datasource.plugin.RowSet;
import oracle.xdo.dataengine.datasource.xml.XMLDataSource;
import oracle.xdo.dataengine.util.DEUtil;
import oracle.xdo.service.report.endeca.EndecaDataSource;
import oracle.xdo.service.report.endeca.EndecaServiceImpl;

public class EndecaDataSet implements DataSet 
{
	/**
	 * Column metadata, built once and then reused: populateMetaData does nothing once it is set,
	 * and a data call in getXMLData fills it from the "metadata" property the service returns.
	 */
	protected EndecaMetaData m_reportMetaData;
	/**
	 * Created by open() and cleared by close(); getResultSet refuses to run while this is null
	 * unless the data store name is "xdm_unit_test".
	 */
	protected EndecaDataSource m_eds = null;
    protected EndecaConnection m_connection;
    protected String m_mdexQuery = null;
    /**
     * Each element is cast to EndecaParameter in populateUserInputs; getParameters creates an
     * empty Vector on its first call.
     */
    protected Vector m_params = null;
    /**
     * Set after initDataSetIfNecessary has called open(), so later calls skip opening.
     */
    protected boolean m_iscalledFirstTime = false;
    /**
     * Report parameter values keyed by name, filled by setReportParameterValue and copied onto
     * m_params before each service call.
     */
    protected Hashtable m_inputs = new Hashtable();
    protected String m_dataSourceType = "simple";
    protected String m_rowTagName = "ROW";
    /**
     * Metadata XML taken from the parser; once set, populateMetaData builds m_reportMetaData from
     * it without calling the service.
     */
    protected String m_metadataStr = null;    
    /**
     * Passed to getResultSet by both execute methods; "metadata" maps to the service format
     * "schema", "data" to "data", and any other value to "both".
     */
    protected String m_returnDataFormat = "both"; //data, metadata, both
    /**
     * A value above zero caps the records the query asks for and the parser keeps; the default -1
     * leaves the query unchanged but is still sent as the "sampleRows" property.
     */
    protected int m_numSampleDataRows = -1;
    /**
     * Temp result files created by getXMLData and deleted by close().
     */
    protected List<String> m_filenames = new ArrayList<String>();
    /**
     * Empty means the service URL uses the plain suffix, any other name selects a conversation
     * endpoint, and "xdm_unit_test" skips the service entirely.
     */
    protected String m_dataStoreName = "";
    
    public EndecaDataSet()
    {
    }

    public void setDataStoreName(String name)
    {
    	m_dataStoreName = name;
    }
    
    public void setDataSourceType(String type)
    {
        // A null or empty type keeps the current value, which is "simple" by default.
        if ((type == null) || (type.equals("")))
        	return;
        
        m_dataSourceType = type;
    }

    public void setMdexQuery(String query)
    {
        m_mdexQuery = query;
    }
    
    public void setNumSampleDataRows(int rows) {
    	m_numSampleDataRows = rows;
    }

    
    /**
     * Fetches results in the current return format and parses them into a row set; any failure,
     * including a missing service handle, is wrapped in DataAccessException.
     */
    public RowSet execute() throws DataAccessException
    {
        try
        {
        	Logger.log("EndecaDataSet: execute.", Logger.STATEMENT);
        	String xmlRs = (String) getResultSet(m_returnDataFormat);
            return convertXmlToRowset(xmlRs);
        }
        catch(Exception e)
        {
            throw new DataAccessException(e);
        }
    }
    
    /**
     * Parses already fetched data and stores its metadata XML in m_metadataStr; populateMetaData
     * then builds m_reportMetaData only if none exists yet, so metadata built earlier is returned
     * unchanged.
     */
    public EndecaMetaData convertXmlToMetaData(Object returnData) throws XDOException {
    	
    	//Parse metadata from the returned xml
    	EndecaDataSAXParser sds = new EndecaDataSAXParser();
    	sds.setNumSampleDataRows(m_numSampleDataRows);
    	sds.parseData(returnData);
		
		//metadata            
        m_metadataStr = sds.getMetaData();
		
		populateMetaData();
		            
    	return m_reportMetaData;    	
    }
    
    public void setRowTagName(String name)
    {
        m_rowTagName = name;
    }

    /**
     * Writes the string getResultSet returns as UTF-8 bytes; errors are only logged, so the caller
     * gets no exception and sees whatever was written before the failure.
     */
    public void execute(OutputStream os )
    {
        Logger.log("Executing Answer result set for outputstream",Logger.STATEMENT);
        try
        {
        	String xmlRs = (String) getResultSet(m_returnDataFormat);
        	if(xmlRs != null)
        		os.write(xmlRs.getBytes("UTF-8"));
        }
        catch( Exception e )
        {
            Logger.log("Exception raised while returning rowset:" + e,Logger.EXCEPTION);
        }
    }
    
    /**
     * Builds m_reportMetaData at most once. With no metadata XML held, it asks for "metadata": a
     * List answer is converted directly, otherwise the answer is parsed for its metadata XML,
     * which is then read using the connection's version.
     */
    public void populateMetaData() throws XDOException
    {
    	if(m_reportMetaData == null){
            if(m_metadataStr == null) {
            	//report metadata
            	Object returnData = getResultSet("metadata");
            	// The live service path returns a List for metadata requests, while the
            	// "xdm_unit_test" query path returns an XML string that must be parsed.
            	if(returnData instanceof List) {
            		m_reportMetaData = EndecaMetaData.getMetaData((List)returnData);
            		return;
            	}
        		
            	//Build metadata
            	EndecaDataSAXParser sds = new EndecaDataSAXParser();            	
        		sds.parseData(returnData);
        		
			
	    		//metadata            
	            m_metadataStr = sds.getMetaData();
            }

			
        	try {
				// "v1" is used when no connection has been set.
				m_reportMetaData = EndecaMetaData.getMetaDataFromXML(new ByteArrayInputStream(m_metadataStr.getBytes("UTF-8")), m_connection == null ? "v1" : m_connection.getVersion());
			} catch (UnsupportedEncodingException e) {
				throw new XDOException(e);
			}	        	
    	}
    }

	/**
	 * Sets the data-engine element name on the first column whose name matches; columns are
	 * numbered from 1, hence i + 1. Nothing changes when metadata is not built yet or no column
	 * matches.
	 */
	public void updateDEElementName(String endecaColumnName, String deElmName) {
		if(m_reportMetaData != null) {
			int count = m_reportMetaData.getColumnCount();			
			for (int i = 0; i < count; i++) {				
				EndecaColumn column = m_reportMetaData.getEndecaColumn(i + 1);
				String colName = column.getM_name();
				column.getM_label();				
				if(colName.equals(endecaColumnName)){					
					column.setM_deElementName(deElmName);
					return;
				}
			}           
		}
	}
	
	/**
	 * A missing service handle is an error except for the "xdm_unit_test" data store, whose fixed
	 * responses need no service.
	 */
	public Object getResultSet(String returnFormat) throws XDOException
    {   	
        Object returnData = null;
        
		Logger.log("User input values are: " + m_inputs, Logger.STATEMENT);
		
		if(m_eds == null && !m_dataStoreName.equals("xdm_unit_test")) {
			throw new XDOException("Unable to create Endeca session. please verify the server connection");
    	}        
        
		returnData = getXMLData(returnFormat);
        
        return returnData;
    }
    
	/**
	 * Releases the service first and then deletes every recorded temp file; a failure on one file
	 * is ignored so the remaining files are still tried.
	 */
	public void close() 
	{
		if(m_eds != null) {
			try {
				m_eds.close();
				m_eds = null;
			}
			catch (Exception e) {
				e.printStackTrace();
			}
		}
		
		for (int i=0; i < m_filenames.size(); i++) {
			String s = m_filenames.get(i);
	            
			try {
				if (new File(s).exists()) {
					new File(s).delete();
				}
			} catch (Exception e) { }
		}
	}
   
    /**
     * Calls open() at most once per instance and returns true afterwards; if open() throws, the
     * flag stays false and the next call tries again.
     */
    protected boolean initDataSetIfNecessary() throws DataAccessException {
        if ( !m_iscalledFirstTime ) {
            open();
            m_iscalledFirstTime = true;
            return m_iscalledFirstTime;
        }
        return m_iscalledFirstTime;
    }

    public void open() throws DataAccessException {
    	if(m_eds == null)
    	{  
    		if(m_dataStoreName != null && m_dataStoreName.equals("xdm_unit_test")) {
    			return;
    		}
    		
    		try {
				String url = m_connection.getEndecaProtocol() + "://" + m_connection.getEndecaServer() + ":" + m_connection.getEndecaPort();
				
	    		if(m_dataStoreName == null || m_dataStoreName.trim().equals("")) {
	    			m_eds = EndecaServiceImpl.createService(m_connection.getVersion(), url, m_connection.getEndecaURLSuffix(), m_connection.getXdousername());
	    		}
	    		else {				
	    			m_eds = EndecaServiceImpl.createService(m_connection.getVersion(), url, m_connection.getEndecaURLSuffix() + "/conversation/" +m_dataStoreName+"?WSDL", m_connection.getXdousername());
	    		}
	    		
			} catch (XDOException e) {
                throw new DataAccessException(e);
			}
    	}
    }

    public RowSet convertXmlToRowset(String xmlData) throws DataAccessException {
    	oracle.xdo.dataengine.datasource.plugin.RowSet rs = null;
    	InputStream in = null;
    	EndecaRowSet srs = null;
    	try{  
    		
			// For a unit-test query the argument is XML text: its metadata is captured and only
			// the data part is read on. Otherwise the argument is the temp file path that
			// getXMLData wrote.
			if(m_mdexQuery.trim().startsWith("xdm_unit_test"))
			{
				EndecaDataSAXParser sds = new EndecaDataSAXParser();
				sds.setNumSampleDataRows(m_numSampleDataRows);
				sds.parseData(xmlData);
				
				
				//metadata            
		        m_metadataStr = sds.getMetaData();

				populateMetaData();
		            
				in = new ByteArrayInputStream(sds.getDataInfo().getBytes("UTF-8"));
			}
			else
			{
				// xmlData is the name of the temp file holding the results
				in = new FileInputStream(xmlData);
			}
    		
		    XMLDataSource xmlDataSource = new XMLDataSource();
		    
	    	// No bind variables are passed as filter values.
	    	ArrayList bindVariables = new ArrayList();
		
	        xmlDataSource.setXmlData(in);
	        xmlDataSource.setFilter(bindVariables);
	            
	        srs = new EndecaRowSet(xmlDataSource.execute());
	        // Metadata already built is attached; otherwise it is built from m_metadataStr when
	        // the parser supplied one, and if neither exists the row set gets no metadata.
	        if(m_reportMetaData != null){
	        	srs.setMetaData(m_reportMetaData);
	        } else if(m_reportMetaData == null && m_metadataStr != null){	        	
	        	m_reportMetaData = EndecaMetaData.getMetaDataFromXML(new ByteArrayInputStream(m_metadataStr.getBytes("UTF-8")), m_connection.getVersion());
	            srs.setMetaData(m_reportMetaData);        	
	        }
	        
    	}catch(Exception e) {
			throw new DataAccessException(e);
		}
    	
    	rs = srs;
    	return rs;
    }

	public void setConnection(Object connection) 
	{
		m_connection = (EndecaConnection)connection;
	}
	
	public void setSortOrder(int colIdxs, int sortType) {
		
	}

	public void setSortOrder(String columnName, int sortType) {
	}

	public String getMetaDataStr()
	{
		return m_metadataStr;
	}

	public void setFetchSize(int rows) {
		
	}

	public void setParameter(int parameterIndex, Object x) {
		
	}

	public void setParameter(String name, Object x) {
		
	}

	/**
	 * The first call opens the service and starts an empty list; later calls return the same
	 * Vector, or the one given to setParameters.
	 */
	public Vector getParameters() throws DataAccessException {
		if(m_params == null){
			open();
			m_params = new Vector();
		}        	
        
		return m_params;
	}

	public void setParameters(Vector params){
		m_params = params;
	}

	public void setReportParameterValue(String name, Object value) {
   		// Null names or values are ignored, so this cannot clear a value, and a repeated name
   		// replaces the earlier value.
   		if(name != null && value != null){
   			m_inputs.put(name, value);
   		}
	}
	
    /**
     * Returns the same parameter objects in the same order, after setting the value on each one
     * whose name has a report value; parameters with no match keep their current value.
     */
    private Vector populateUserInputs() {
    	Vector userInputs = new Vector();
    	
    	if(m_params != null && m_params.size() > 0) {
        	Logger.log("VOWSDataSet: populateUserInputs.", Logger.STATEMENT);
    		for(int i=0; i < m_params.size(); i++) {
    			EndecaParameter param = (EndecaParameter)m_params.get(i);
    			userInputs.add(param);
    			
    			if(m_inputs.containsKey(param.getM_name())){
    				Object value = m_inputs.get(param.getM_name());
    				param.setM_value(value);
                	Logger.log("Param: " + m_inputs.get(param.getM_name()) + " :value: " + String.valueOf(value), Logger.STATEMENT);
    			}
    		}
    	} 
	    	
    	return userInputs;
	}
    
    public Object getXMLData(String returnFormat) throws XDOException
	{
		
		    
	    //canned response for unit tests
	    if(m_mdexQuery.trim().startsWith("xdm_unit_test"))
	    {
	    	// Fixed responses: "metadata" gets XML holding only attribute metadata, while "data"
	    	// and "both" get XML that also holds records; any other format falls through to the
	    	// live service path.
	    	if(returnFormat.equals("metadata"))
	    	{
	    		return "<?xml version=\"1.0\"?>\n<soap:Envelope xmlns:soap=\"http://schemas.xmlsoap.org/soap/envelope/\">\n        <soap:Body>\n                <ns3:Results xmlns:ns2=\"http://www.endeca.com/MDEX/lql_parser/types\" xmlns:ns3=\"http://www.endeca.com/MDEX/conversation/1/0\">\n                        <ns3:ContentElement xmlns:xsi=\"http://www.w3.org/2001/XMLSchema-instance\" xsi:type=\"ns3:LQL\" Id=\"LQL\">\n                                <ns3:ResultRecords Name=\"chartQueryResults\" NumRecords=\"3\">\n                                   <ns3:AttributeMetadata name=\"ListPriceAVG\" type=\"mdex:double\" />\n                                   <ns3:AttributeMetadata name=\"StandardCostAVG\" type=\"mdex:double\" />                                </ns3:ResultRecords>\n                        </ns3:ContentElement>\n                </ns3:Results>\n        </soap:Body>\n</soap:Envelope>";
	    		
	    	}
	    	else if(returnFormat.equals("data") || returnFormat.equals("both") )
	    	{
	    		return "<?xml version=\"1.0\"?>\n<soap:Envelope xmlns:soap=\"http://schemas.xmlsoap.org/soap/envelope/\">\n        <soap:Body>\n                <ns3:Results xmlns:ns2=\"http://www.endeca.com/MDEX/lql_parser/types\" xmlns:ns3=\"http://www.endeca.com/MDEX/conversation/1/0\">\n                        <ns3:ContentElement xmlns:xsi=\"http://www.w3.org/2001/XMLSchema-instance\" xsi:type=\"ns3:LQL\" Id=\"LQL\">\n                                <ns3:ResultRecords Name=\"chartQueryResults\" NumRecords=\"3\">\n                                        <ns3:DimensionHierarchy>\n                                                <ns3:DimensionValueWithPath>\n                                                        <ns3:DimensionValue DimensionName=\"ProductCategory\" Spec=\"1\">Mountain Bikes</ns3:DimensionValue>\n                                                        <ns3:DimensionValue DimensionName=\"ProductCategory\" Spec=\"CAT_BIKES\">Bikes</ns3:DimensionValue>\n                                                        <ns3:DimensionValue DimensionName=\"ProductCategory\" Spec=\"/\">ProductCategory</ns3:DimensionValue>\n                                                </ns3:DimensionValueWithPath>\n                                                <ns3:DimensionValueWithPath>\n                                                        <ns3:DimensionValue DimensionName=\"ProductCategory\" Spec=\"13\">Pedals</ns3:DimensionValue>\n                                                        <ns3:DimensionValue DimensionName=\"ProductCategory\" Spec=\"CAT_COMPONENTS\">Components</ns3:DimensionValue>\n                                                        <ns3:DimensionValue DimensionName=\"ProductCategory\" Spec=\"/\">ProductCategory</ns3:DimensionValue>\n                                                </ns3:DimensionValueWithPath>\n                                        </ns3:DimensionHierarchy>\n                                   <ns3:AttributeMetadata name=\"ListPriceAVG\" type=\"mdex:double\" />\n                                   <ns3:AttributeMetadata name=\"StandardCostAVG\" type=\"mdex:double\" />                                        <ns3:Record>\n                                                <ListPriceAVG xmlns:cs=\"http://www.endeca.com/MDEX/conversation/2010\" xmlns:mdex=\"http://www.endeca.com/MDEX/XQuery/2009/09\" type=\"mdex:long\">2006</ListPriceAVG>\n                                                <StandardCostAVG xmlns:cs=\"http://www.endeca.com/MDEX/conversation/2010\" xmlns:mdex=\"http://www.endeca.com/MDEX/XQuery/2009/09\" type=\"mdex:double\">16288441.767500</StandardCostAVG>\n                                        </ns3:Record>\n                                        <ns3:Record>\n                                                <ListPriceAVG xmlns:cs=\"http://www.endeca.com/MDEX/conversation/2010\" xmlns:mdex=\"http://www.endeca.com/MDEX/XQuery/2009/09\" type=\"mdex:long\">2007</ListPriceAVG>\n                                                <StandardCostAVG xmlns:cs=\"http://www.endeca.com/MDEX/conversation/2010\" xmlns:mdex=\"http://www.endeca.com/MDEX/XQuery/2009/09\" type=\"mdex:double\">27921670.518200</StandardCostAVG>\n                                        </ns3:Record>\n                                        <ns3:Record>\n                                                <ListPriceAVG xmlns:cs=\"http://www.endeca.com/MDEX/conversation/2010\" xmlns:mdex=\"http://www.endeca.com/MDEX/XQuery/2009/09\" type=\"mdex:long\">2008</ListPriceAVG>\n                                                <StandardCostAVG xmlns:cs=\"http://www.endeca.com/MDEX/conversation/2010\" xmlns:mdex=\"http://www.endeca.com/MDEX/XQuery/2009/09\" type=\"mdex:double\">36240484.696601</StandardCostAVG>\n                                        </ns3:Record>\n                                </ns3:ResultRecords>\n                        </ns3:ContentElement>\n                </ns3:Results>\n        </soap:Body>\n</soap:Envelope>";
	    		
	    	}
	    	
	    }
	    	    
    	OutputStream outputStream = null;
        Object returnData = null;
        
        String format = null;
        // Maps the caller's format to the service's names; every value other than "metadata" or
        // "data", including "both", becomes "both".
        if(returnFormat.equals("metadata")) {
        	format = "schema";
        }
        else if(returnFormat.equals("data")) {
        	format = "data";
        }
        else {
        	format = "both";
        }        
        
		try {
		    // The service reads the format and sample row count from these properties, and on a
		    // data call it can add a "metadata" entry that is read below.
		    Hashtable<String,Object> props = new Hashtable<String,Object>();
		    props.put("returnFormat",format);
		    props.put("sampleRows",String.valueOf(m_numSampleDataRows)); 		    
		    
				Logger.log("EndecaDataSet: execute webservice call.", Logger.STATEMENT);
			        try
			        {	        	
			        	//user input parameters
			        	Vector userInputedValues = populateUserInputs();			        	
			        	
	        		// Schema requests return the service's List directly and create no temp file.
	        		if(format.equals("schema")){
			        		returnData = m_eds.getMetaData(m_mdexQuery, userInputedValues, props);
			        		Logger.log("Report data size: " + ((List)returnData).size(), Logger.STATEMENT);
			        	}
			        	else {	
			        		String queryStr = m_mdexQuery;
			        		
			        		// Example: with 10 sample rows the query is rewritten by
			        		// limitQueryToNumRecord with start 0 and count 10; zero or a negative
			        		// count leaves the query unchanged.
			        		if(m_numSampleDataRows > 0) {
			        			queryStr = EndecaDEUtil.limitQueryToNumRecord(queryStr,0,m_numSampleDataRows);
			        		}
			        		
			        		String tmpFileName = DEUtil.getXDOTempFile();
			        		// The file is recorded before the stream opens, so close() removes it
			        		// even if the service call fails.
			        		m_filenames.add(tmpFileName);
			        		outputStream = new FileOutputStream(tmpFileName);
        					m_eds.getResults(queryStr, userInputedValues, props, outputStream);
        					Logger.log("Report data size: " + new File(tmpFileName).length(), Logger.STATEMENT);
        					returnData = tmpFileName;
        					
        			        if(m_reportMetaData == null){
        			        	// Uses the "metadata" entry the service placed in props during
        			        	// getResults.
        			        	m_reportMetaData = EndecaMetaData.getMetaData((List)props.get("metadata"));
        			        }
        					
        					System.out.println(props);
			        	}			        	
			        }
			        finally
			        {
			            // Flushing and closing in finally makes the file complete before its path
			            // is used and releases the handle on failure; errors while closing are
			            // ignored.
			            if(outputStream != null){
			            	try{
			            		outputStream.flush();
				                outputStream.close();
			            	}
		        	       	catch(Exception e) {
		        	       		// ignore
		        	       	}
			            }
			        }	      
			
		        
		} catch (FileNotFoundException e) {
            // Only a failure to create the temp file is wrapped here; XDOExceptions thrown by the
            // service pass through unchanged.
            throw new XDOException(e);
		}
	            
        return returnData;
	}

	public String getM_returnDataFormat() {
		return m_returnDataFormat;
	}

	/**
	 * Sets the format used by both execute methods: "data", "metadata" or "both".
	 */
	public void setM_returnDataFormat(String m_returnDataFormat) {
		this.m_returnDataFormat = m_returnDataFormat;
	}

}
