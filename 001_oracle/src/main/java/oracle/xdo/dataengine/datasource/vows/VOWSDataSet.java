package oracle.xdo.dataengine.datasource.vows;

import java.io.BufferedWriter;
import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.Properties;

import oracle.xdo.XDOException;
import oracle.xdo.common.log.Logger;
import oracle.xdo.dataengine.DataModelProps;
import oracle.xdo.dataengine.DataSource;
import oracle.xdo.dataengine.datasource.plugin.DataAccessException;
import oracle.xdo.dataengine.datasource.plugin.DataSet;
import oracle.xdo.dataengine.datasource.plugin.RowSet;
import oracle.xdo.dataengine.util.DEUtil;
import oracle.xdo.dataengine.util.IOUtil;
import oracle.xdo.service.report.vo.VODataSource;
import oracle.xdo.service.report.vo.VODataSourceImpl;

/**
 * DataSet that fetches view object results as XML through a VODataSource. It writes them to a temp
 * file, or to a caller's writer in direct streaming mode, and parses them on a background thread
 * into a VOWSRowSet.
 */
public class VOWSDataSet implements DataSet {

	
	protected String m_type;
	protected String m_provider;
	protected String m_uri;
	protected String m_voName;
	protected String m_appmoduleName;
	protected Hashtable m_inputs=new Hashtable();
	protected Hashtable m_params=new Hashtable();
	protected DataModelProps m_dataModelProps;
	protected VODataSource m_VODataSource;
	protected Hashtable m_voProps=new Hashtable();
	protected VOWSMetaData m_metaData=null;
	protected VOWSRowSet m_vowsRowSet;
	protected boolean m_isVOExecuted =false;
	protected VOWSParserThread m_parserThread=null;
	protected String m_xdoUserName=null;
	protected String m_fusionSecurityEnabled = "false";
	protected DataSource m_dataSource=null;
	protected String m_essApplSessionId="";
	/**
	 * Built from concatenated "{name:level}" entries, e.g. "{DeptViewObj:1}{EmpViewObj:2}".
	 */
	protected String m_voNameLevels="";
	protected Hashtable m_rowsetNames=null;
	protected String m_tmpFileName=null;
	protected boolean m_lazy_load=false;
	protected boolean m_sql_execution=false;
	protected boolean m_direct_stream=false;
	protected StringBuffer m_xmlTagNames;
	
	private BufferedWriter m_bw; // Used for direct streaming mode

	public void setType(String type) {
		m_type=type;
	}

	public void init(String provider, String appmodule, String vo) {
		m_provider=provider;
		m_appmoduleName=appmodule;
		m_voName=vo;
	}

	public void setDataModleProps(DataModelProps datamodelProps) {
		m_dataModelProps=datamodelProps;
	}

	public void setSortOrder(int colIdxs, int sortType) {
		
	}

	public void setSortOrder(String columnName, int sortType) {
		
	}
	
	
	/**
	 * Requires m_dataSource to be set. With m_voName "DeptViewObj", the base row set is
	 * "DeptViewObjRow" at level 1.
	 */
	protected void populateRowSetNames() {
		m_rowsetNames=new Hashtable();
		//Add the Base defined RowSet
		m_rowsetNames.put(m_voName+"Row",m_voName+"Row");
		m_voNameLevels="{"+m_voName+":"+"1}";
		//Now add the child rowsets
		getChildDsNames(m_dataSource);
	}
	
	/**
	 * Kept only in direct streaming mode, so setM_direct_stream(true) must be called first or the
	 * names are dropped.
	 */
	public void setXmlTagNames(StringBuffer sb){
	  if(m_direct_stream){
	    this.m_xmlTagNames=sb;
	  }
	}
	
	/**
	 * Walks the child data sources depth first. Each adds its row name and a level entry with the
	 * last three characters cut off, e.g. EmpViewObjRow at nested level 2 adds "{EmpViewObj:2}".
	 */
	protected void getChildDsNames(DataSource ds){
		
		if(ds.getChildDataSource().isEmpty()) {
			return;
		}
		else {
			Iterator it=ds.getChildDataSource().iterator();
			DataSource childDs=null;
			while(it.hasNext()){
				childDs=(DataSource)it.next();
				m_rowsetNames.put(getSourceVOName(childDs.getName()),getSourceVOName(childDs.getName()));
				m_voNameLevels=m_voNameLevels+"{"+getSourceVOName(childDs.getName()).substring(0,getSourceVOName(childDs.getName()).length()-3)+":"+childDs.getNestedLevel()+"}";
				getChildDsNames(childDs);
			}
		}
	}
	
	/**
	 * Takes the text between the last ".${cur." and the last "}", so "G_2.${cur.EmpViewObjRow}"
	 * gives "EmpViewObjRow". A name without "}" throws StringIndexOutOfBoundsException.
	 */
	private String getSourceVOName(String s){
		return s.substring(s.lastIndexOf(".${cur.")+".${cur.".length(),s.lastIndexOf("}"));
	}
	
	protected RowSet convertToRowSet(Object xml) throws DataAccessException {
		
		
		Object in=null;
		try {
			// Strings are parsed as UTF-8 bytes and files through a UTF-8 reader. Any other type
			// is rejected.
			if(xml instanceof String) {
				
				in = new ByteArrayInputStream(((String)xml).getBytes("UTF-8"));			
			}else if(xml instanceof File) {
				in=new InputStreamReader(new FileInputStream((File)xml),"UTF-8");	
			}else {
				throw new DataAccessException("Format not supported!!!!!");
			}
		} catch (UnsupportedEncodingException e) {
			throw new DataAccessException(e);
		}catch (Exception ex) {
			throw new DataAccessException(ex);
		}
		VOWSDataSaxParser dataParser=new VOWSDataSaxParser();
		// Row-set names are computed once and reused by later parses.
		if(m_rowsetNames==null) {
			populateRowSetNames();
		}
		
		dataParser.setRowSetNames(m_rowsetNames);
		VOWSRowSetQueue queue=new VOWSRowSetQueue();
		m_vowsRowSet=new VOWSRowSet();
		m_parserThread=new VOWSParserThread();
		m_parserThread.setDataSaxParser(dataParser);
		m_parserThread.setM_queue(queue);
		m_parserThread.setM_xmlStream(in);
		try
	      {
			// Parsing starts first so the queue is being filled while this thread reads master row
			// 1 through getRowSet.
			Thread th=new Thread(m_parserThread);
	    	th.start();
	    	m_vowsRowSet.setMetaData(m_metaData);
	    	m_vowsRowSet.setM_defaultDataSet(queue);
	    	m_vowsRowSet.getRowSet(1,null,1);
	    	// Later execute() calls then page through master rows instead of calling the service
	    	// again.
	    	setM_isVOExecuted(true);
	      }
	      catch(Exception e)
	      {
	          e.printStackTrace();
	      }
	  
		
		return m_vowsRowSet;
	}

	/**
	 * Valid only after convertToRowSet has created m_vowsRowSet.
	 */
	public RowSet getRowSetLevel(int level, String srcColumn, int currentRow) {
		return m_vowsRowSet.getRowSet(level,srcColumn,currentRow);
	}

	
	/**
	 * The first call fetches and parses. Later calls return the next master row. Returns null when
	 * there is no URI outside the unit-test module, when the type is not "complex", and in direct
	 * streaming mode.
	 */
	public RowSet execute() throws DataAccessException {
		OutputStream outputStream=null;
		
		if(isM_isVOExecuted()) {
			//fetch the next set of rows in the master Vo
			return m_vowsRowSet.getRowSet(1,null,(m_vowsRowSet.m_currentRow+1));
		}
			
		//First invocation: only proceed when a service URI is set or this is the unit test module
		if(!isM_isVOExecuted() && createNewVOService()) {
			
			// m_type must be set, or this throws NullPointerException.
			if(m_type.equals("complex"))
			{
				if(m_appmoduleName.equals("xdm_unit_test")){
					//This is for unit testing
    				m_metaData=new VOWSMetaData();
    				// Unit-test path: no service call and empty metadata. m_dataSource must still
    				// be set, because the row-set names are built from it.
    				return convertToRowSet("<DeptViewObj><DeptViewObjRow><DepartmentId>20</DepartmentId>\n<DepartmentName>&quot;Marketing&quot;</DepartmentName>\n<ManagerId>201</ManagerId>\n<LocationId>1800</LocationId>\n<EmpViewObj><EmpViewObjRow><EmployeeId>201</EmployeeId>\n<FirstName>Michael</FirstName>\n<LastName>Hartstein</LastName>\n<DepartmentId>20</DepartmentId>\n<Salary>13000</Salary>\n<JobId>MK_MAN</JobId>\n<Email></Email>\n<PhoneNumber></PhoneNumber>\n<HireDate></HireDate>\n<CommissionPct></CommissionPct>\n<ManagerId></ManagerId>\n<JobViewObj><JobViewObjRow><JobId>MK_MAN</JobId>\n<JobTitle>Marketing Manager</JobTitle>\n<MaxSalary>15000</MaxSalary>\n<MinSalary>9000</MinSalary>\n</JobViewObjRow>\n</JobViewObj>\n</EmpViewObjRow>\n<EmpViewObjRow><EmployeeId>202</EmployeeId>\n<FirstName>Pat</FirstName>\n<LastName>Fay</LastName>\n<DepartmentId>20</DepartmentId>\n<Salary>6000</Salary>\n<JobId>MK_REP</JobId>\n<Email></Email>\n<PhoneNumber></PhoneNumber>\n<HireDate></HireDate>\n<CommissionPct></CommissionPct>\n<ManagerId></ManagerId>\n<JobViewObj><JobViewObjRow><JobId>MK_REP</JobId>\n<JobTitle>Marketing Representative</JobTitle>\n<MaxSalary>9000</MaxSalary>\n<MinSalary>4000</MinSalary>\n</JobViewObjRow>\n</JobViewObj>\n</EmpViewObjRow>\n</EmpViewObj>\n<LocationViewObj><LocationViewObjRow><LocationId>1800</LocationId>\n<StreetAddress>147 Spadina Ave</StreetAddress>\n<PostalCode>M5V 2L7</PostalCode>\n<City>Toronto</City>\n<StateProvince>Ontario</StateProvince>\n<CountryId>CA</CountryId>\n</LocationViewObjRow>\n</LocationViewObj>\n</DeptViewObjRow>\n</DeptViewObj>");
				}
			   	try
			   	{
			   		Logger.log("VOWSDataSet:execute ",Logger.STATEMENT);
    				m_VODataSource=createVOServiceRequest("v1");
    				
    				//Step 1: Fetch the metaData of the VO
    				if(m_metaData==null) {
    				    // Metadata is fetched only once per instance.
    				    m_metaData=(VOWSMetaData)m_VODataSource.getMetaData(m_voName);
    				}
    				//Step 2: populate the input parameters from the Model
    				populateRowSetNames();
    			    populateUserInputs();
    			   
    			    //Populate the Max Sample Data Rows defined in the Data Model
    			    Logger.log("VOWSDataSet:execute webservice call",Logger.STATEMENT);
    			    // m_voProps is a Hashtable, which rejects null values, so the user name and
    			    // tag case put below must be non-null.
    			    m_voProps.put("max_sample_rows",String.valueOf(m_dataModelProps.getMSampleDataMaxRows()));
    			    
    			    //pass on the local Fusion Security parameters to the VOWS
    			    m_voProps.put("fusion_security_enabled",m_fusionSecurityEnabled);
    			    m_voProps.put("ess_applsession_id",m_essApplSessionId);
    			    m_voProps.put("vo_name_levels",m_voNameLevels);
    			    m_voProps.put("xdo_user_name",m_xdoUserName);

				//lazy loading, sql execution and direct streaming flags
				  m_voProps.put("lazy_loading",String.valueOf(m_lazy_load));
				  m_voProps.put("sql_execution",String.valueOf(m_sql_execution));
    			    m_voProps.put("direct_stream",String.valueOf(m_direct_stream));
    			   
                            if(m_xmlTagNames!=null){
                               m_voProps.put("xml_tag_names",m_xmlTagNames.toString());
                            } else {
                              m_voProps.put("xml_tag_names","");
                            }
                            // tag case of the xml data ( lower, upper. same)
                            m_voProps.put("xml_tag_case",m_dataModelProps.mXMLTagCase);
                            
                            //pass on includeRowSet parameter( include row set or data)
                            //to the service
                            m_voProps.put("include_group_list",m_dataModelProps.isMIncludeRowset());
                            // In direct streaming mode, results go straight to the writer from
                            // setBufferedWriter, which must be set before execute. Nothing is
                            // parsed here.
                            BufferedWriter bw = null;
                            File tmpFile = null;
                            //Unless we are in direct streaming mode we buffer the input and set up the bw
                            if(!m_direct_stream){
                              //write the results to a temporary file
                              m_tmpFileName=DEUtil.getXDOTempFile();
                              tmpFile = new File(m_tmpFileName);
                              outputStream = new FileOutputStream(m_tmpFileName);
                              bw=IOUtil.getBufferedWriter(outputStream);
  				    	      
  				    	    } else {
  				              bw = m_bw;
  				    	    }
  				    	    
  				    	    try {
      				    	  m_VODataSource.getResults(m_voName,m_inputs,m_voProps,bw);
     				       } finally {
     				          // The stream is closed here so the temp file is complete before
     				          // convertToRowSet reads it. The outer finally repeats this.
     				          if(outputStream!=null){
     				            try {
     				              bw.flush();
     				              outputStream.flush();
     				              outputStream.close();
     				            }catch(Exception ex){
     				                //Ignore
     				            }
     				          }
     				          
     				       }
     				           
     				       if(!m_direct_stream){
     				         return convertToRowSet(tmpFile);
     				       } else {
     				         return null;
     				       }
			   	}
			   	catch (XDOException e) {
			   		throw new DataAccessException(e);
			   	}catch (FileNotFoundException e) {
			   		throw new DataAccessException(e);
			   	}
			   	finally {
			   		try{
			   			  if(outputStream!=null){
      				          outputStream.flush();
    					  outputStream.close();
  				        }
			   	 		// The service is closed after every fetch. Parsing reads only the temp
			   	 		// file.
			   	 		m_VODataSource.close();
			   		}catch(Exception ex) {
			   			//Ignore
			   		}
			   	}
			  	
			}
				
		}
		return null;
	}
	
	//Populate the Input parameters 
	private void populateUserInputs() {
		//Populate the inputs
		if(m_params!=null && m_params.size()>0) {
			Logger.log("VOWSDataSet: populateUserInputs.",Logger.STATEMENT);
			Enumeration keys=m_params.keys();
			while(keys.hasMoreElements()){
				String name=(String)keys.nextElement();
				if(m_params.containsKey(name) && m_params.get(name)!=null) {
					Object value=m_params.get(name);
					m_inputs.put(name,String.valueOf(value));
					Logger.log("Param: "+name+" :value: "+String.valueOf(value), Logger.STATEMENT);
				}
			}
		}
	}

	
	public void execute(OutputStream os) throws DataAccessException {
		
	}

	/**
	 * Each step is null-checked, so close() is valid before any execute. Errors while deleting the
	 * temp file are ignored.
	 */
	public void close() {
		
		if(m_VODataSource!=null) {
			m_VODataSource.close();
		}
		if(m_parserThread!=null)
		{
			//Make sure that the Queue is closed and all the threads are cleared.
			m_parserThread.getM_queue().end();
		}
		try
		{
			if(m_tmpFileName!=null){
				File file=new File(m_tmpFileName);
				file.delete();
			}
		}catch(Exception ex) {
			
		}

	}

	public void open() {
		
	}

	public void setConnection(Object connection) {
		// The connection must be a String URI. Other types throw ClassCastException.
		m_uri=(String)connection;
		
	}

	public void setFetchSize(int rows) {
		
	}

	public void setParameter(int parameterIndex, Object x) {

	}

	public void setParameter(String name, Object x) {
		
		// The three reserved names are stored even when null and never reach m_params. Other names
		// are kept only with a non-null value.
		if(name.equals("XDO_USER_NAME")) {
			m_xdoUserName=(String)x;
		}else if(name.equals("FUSION_SECURITY_ENABLED")) {
			m_fusionSecurityEnabled=(String)x;
		}else if(name.equals("FUSION_ESS_APPLSESSION_ID")) {
			m_essApplSessionId=(String)x;
		}else if(x!=null){
			m_params.put(name,x);
		}
	}

	
        public boolean createNewVOService() {
		// init must run first, because a null module name throws here. The unit-test module needs
		// no URI.
		if(m_appmoduleName.equals("xdm_unit_test")){return true;}
		if(m_uri!=null && m_uri.length()>0) {return true;}
		else
			return false;
	}
	
	
	public void setDataSource(DataSource ds){
		m_dataSource=ds;
	}
	
	/**
	 * Manual run against a local service.
	 */
	public static void main(String [] args)
    {
		VOWSDataSet vows=new VOWSDataSet();
		vows.m_type="complex";
		vows.m_xdoUserName="PROJECT_MANAGER";
		vows.init("localhost","oracle.model.AppModule","PaProjectsAllView1");
		vows.setConnection("http://localhost:7101");
		try
		{

			vows.execute();
		}
		catch(Exception e)
		{
		    e.printStackTrace();
		}
    }

	
	public boolean isM_isVOExecuted() {
		return m_isVOExecuted;
	}

	public void setM_isVOExecuted(boolean isvoExecuted) {
		m_isVOExecuted = isvoExecuted;
	}
	
	/**
	 * Properties is a Hashtable, so a null URI or user name throws NullPointerException here.
	 */
	protected VODataSource createVOServiceRequest(String version) throws XDOException {
		VODataSource vod=null;
		Properties env=new Properties();
		env.put("version",version);       		
		env.put("url",m_uri);
		env.put("applicationModuleName",m_appmoduleName);
		env.put("xdo_user_name",m_xdoUserName);
		env.put("fusion_security_enabled",m_fusionSecurityEnabled);
		env.put("ess_applsession_id",m_essApplSessionId);
		env.put("lazy_loading", String.valueOf(m_lazy_load));
		env.put("sql_execution",String.valueOf(m_sql_execution));
		env.put("direct_stream",String.valueOf(m_direct_stream));
		        		
		vod=VODataSourceImpl.createService(env);
		return vod;
		
	}
	
	public boolean isM_lazy_load() {
		return m_lazy_load;
	}

	public void setM_lazy_load(boolean load) {
		m_lazy_load = load;
	}
	
	public boolean isM_sql_execution() {
		return m_sql_execution;
	}

	public void setM_sql_execution(boolean execution) {
		m_sql_execution = execution;
	}
	
	public boolean isM_direct_stream() {
		return m_direct_stream;
	}
	
	public void setM_direct_stream(boolean stream) {
		m_direct_stream = stream;
	}

  public void setBufferedWriter(BufferedWriter bw){
    this.m_bw = bw;
  }
  
  
}
