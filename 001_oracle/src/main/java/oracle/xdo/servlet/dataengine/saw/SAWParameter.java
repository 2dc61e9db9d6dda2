/*
 * Builds, once per SAW report path, the data engine parameters and parameter objects of a SAW
 * report, and caches them in the report context. createParameters first looks for a SAWParameter
 * already bound under the report path and returns its parameters if found. Otherwise it reads the
 * parameter objects over the SAW data source and lets SawParameterBoundValue create the report
 * parameters. It then stores the objects and the resulting parameters in a new SAWParameter bound
 * under that path. The static connection helpers open and release JDBC connections by data source
 * reference.
 */
package oracle.xdo.servlet.dataengine.saw;

import java.sql.Connection;
import java.util.Arrays;
import java.util.List;
import java.util.Vector;

import oracle.xdo.XDOException;
import oracle.xdo.dataengine.ConnectionContext;
import oracle.xdo.dataengine.ConnectionDataSource;
import oracle.xdo.dataengine.Parameter;
import oracle.xdo.dataengine.ParameterImpl;
import oracle.xdo.dataengine.definition.DataSourceObject;
import oracle.xdo.dataengine.definition.ParameterObject;
import oracle.xdo.servlet.GlobalContext;
import oracle.xdo.servlet.Report;
import oracle.xdo.servlet.ReportContext;
import oracle.xdo.servlet.ReportRequest;
import oracle.xdo.servlet.data.BoundValue;
import oracle.xdo.servlet.data.DataSource;
import oracle.xdo.servlet.dataengine.DEConnection;
import oracle.xdo.servlet.resources.DataSourceConfig;

/**
 * Datamodel BoundValue class for SAW reportParameter 
 */
public class SAWParameter implements BoundValue {
	
	private Vector<Parameter> m_DEparameters = new Vector();
	
	private Vector<ParameterObject> m_reportParameters = new Vector();
	
	private Object m_value = null;

	public SAWParameter() {
		
	}
	
	public void addDEParameter(Parameter p ) {
		m_DEparameters.add(p);
	}
	
	public Vector<Parameter> getDEParameters() {
		return (m_DEparameters);
	}
	
	/**
	 * Returns the cached parameters when a bound value already exists under the report path; the
	 * lookup key is the SAW report path itself.
	 */
	private static Vector<Parameter> isSawParameterCreated(Report r,String sawReportPath) {
		SAWParameter sv = null;
		if (r.getReportContext().getBoundValue(sawReportPath) != null) {
			sv = (SAWParameter)r.getReportContext().getBoundValue(sawReportPath);
			return sv.getDEParameters();
		}
		return null;
		
	}
	
	public static Vector<Parameter> createParameters(String datasetName, String sawReportPath, Report r) throws XDOException{
		
	     Vector<Parameter> params = null;

        if ((params = isSawParameterCreated(r, sawReportPath)) != null)
    	 return params;
    	
    	SawParameterBoundValue su = new SawParameterBoundValue();
		SAWParameter sv = new SAWParameter();
		
    	su.init(datasetName, sawReportPath, r);
		ConnectionContext conn = new ConnectionDataSource();
	    conn.setConnectionValue(DEConnection.getSawDataSource());
	    
	    // Parameter objects are read with the "answer" source type through a connection wrapping
	    // the SAW data source.
	    ParameterObject paramObjects[] = ParameterImpl.createParameterObjects(DataSourceObject.Type.answer, sawReportPath, conn);
				
	    // LOV caching is always requested (cacheLOVData true) for parameters created this way.
	    su.createReportParameters(paramObjects, r, sawReportPath, true,datasetName);
	    sv.setObjectValue(paramObjects);
	    params = su.getDEParameters();
	    if (params != null && params.size() > 0)
	       sv.m_DEparameters.addAll(params);
	    
	    r.getReportContext().setBoundValue(sawReportPath, sv);
		
		// Returns the builder's own vector; later calls for the same path return the
		// SAWParameter's copy, which holds the same elements.
		return su.getDEParameters();
	}

	/**
	 * Returns null without error when dsRef is null or empty. Any lookup or connect failure is
	 * wrapped in XDOException.
	 */
	public static Connection initSAWConnection(String dsRef) throws XDOException
	   {
	     Connection c = null;
	     DataSourceConfig config=null;
	     try {	     
	        if(dsRef!=null&&!dsRef.equals("")) {	    
	        config=GlobalContext.getConfigProvider().getDataSourceConfig();
		     DataSource dataSource = config.getDataSource(dsRef);
		     c = dataSource.getConnection();
	        }
	        return c;
	   } catch (Exception ex) {
	      throw new XDOException(ex);
	   }
	  }

	/**
	 * Releases the connection only when it is non-null, the reference is non-empty and the data
	 * source is found; otherwise it does nothing.
	 */
	public static void closeSAWConnection(String dsObjectRef, Connection c) {
		 DataSourceConfig config=null;
		 if (c != null) {
		    if(dsObjectRef!=null&&!dsObjectRef.equals("")) {
		     config=GlobalContext.getConfigProvider().getDataSourceConfig();
		     DataSource dataSource =config.getDataSource(dsObjectRef);
		     if (dataSource != null)
		       dataSource.releaseConnection(c);
		     }
		 }
		}
	
	/**
	 * Always returns null, so this bound value supplies no runtime value and only acts as a
	 * holder.
	 */
	public Object getValue(ReportRequest request, ReportContext ctx, int type) {
		
		return null;
	}
	
	/**
	 * Lazily fills the vector from the stored ParameterObject array on the first call made while
	 * the vector is empty. A vector set through setM_reportParameters is returned as is.
	 */
	public Vector<ParameterObject> getM_reportParameters() {
		
		if(m_value!=null&&m_reportParameters.size()==0){
			ParameterObject[] objects=(ParameterObject[])m_value;
			List objectList=Arrays.asList(objects);
			m_reportParameters= new Vector<ParameterObject>(objectList) ;
		}
		return m_reportParameters;
	}

	public void setM_reportParameters(Vector<ParameterObject> parameters) {
		m_reportParameters = parameters;
	}

	public   void setObjectValue(Object value){
	   m_value=value;
	}
	
	public   Object getObjectVAlue(){
		   return m_value;
	}
}
