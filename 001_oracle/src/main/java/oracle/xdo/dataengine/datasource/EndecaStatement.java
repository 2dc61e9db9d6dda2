/*
 * Runs a query against an Endeca data store for one data set and returns rows or streams them to
 * the output stream. The first call to openConnection creates the EndecaDataSet through
 * initDataSetIfNecessary; that call can come from setDataSetProperties, execute or
 * getDSFilterCondition. It then hands the dataset the connection, type, store name and a
 * parameter, and registers each dataset parameter as a bind parameter on the data source. Later
 * calls skip that setup because the shared m_iscalledFirstTime flag stays true. execute then sets
 * the query, row tag, return format, bind values, sample size and sort order before running the
 * dataset.
 */
package oracle.xdo.dataengine.datasource;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Vector;

import oracle.xdo.XDOException;
import oracle.xdo.common.log.Logger;
import oracle.xdo.dataengine.BindAttribute;
import oracle.xdo.dataengine.DataModelProps;
import oracle.xdo.dataengine.DataSource;
import oracle.xdo.dataengine.OrderBy;
import oracle.xdo.dataengine.datasource.plugin.DataAccessException;
import oracle.xdo.dataengine.datasource.plugin.MetaData;
import oracle.xdo.dataengine.datasource.plugin.RowSet;
import oracle.xdo.dataengine.datasource.plugin.endeca.EndecaDataSet;
import oracle.xdo.dataengine.datasource.plugin.endeca.EndecaParameter;
import oracle.xdo.dataengine.util.DEUtil;

public class EndecaStatement extends DataSetStatement {
	/**
	 * Created lazily by initDataSetIfNecessary and null until the first openConnection, which is
	 * why close checks it.
	 */
	private EndecaDataSet m_EndecaDataSet;

  public EndecaStatement(DataSource ds) {
     super(ds);
  }
  
  public RowSet execute() throws DataAccessException {
    RowSet rs = null;

    try {
    	
      //set sql query for this DataSets
    	openConnection();
      // The first openConnection creates the dataset, so it has to run before setMdexQuery; the
      // call after this one finds the flag set and does nothing.
      m_EndecaDataSet.setMdexQuery(m_datasource.getSQLQuery());
      
      // open the dataset if needed
      openConnection();
      
      // With row tag change on, the tag is the data set name made into a valid XML name,
      // upper-cased, plus _ROW; a data set named sales, already a valid tag, gives SALES_ROW.
      if (m_dataModelProps.mTagRowChange) {
        m_EndecaDataSet.setRowTagName(DEUtil.getValidXmlTagName(
            m_datasource.getName()).toUpperCase()+"_ROW");
      } else {
        m_EndecaDataSet.setRowTagName("ROW");
      }
    // Type "simple" asks the dataset only for data; every other type asks for the format named
    // both.
    if(m_datasource.getType().equals("simple")){
        m_EndecaDataSet.setM_returnDataFormat("data");
        
      }
      else{
        m_EndecaDataSet.setM_returnDataFormat("both");
      }        
         

      // Set up the bind variables
      Iterator bindIter = m_datasource.getBindVariableList();
      while( bindIter.hasNext() )
      {
        BindAttribute ba = (BindAttribute)bindIter.next();
        // The value source of each bind variable serves as the dataset parameter name.
        m_EndecaDataSet.setParameter (
                  (String)ba.getValueSource(), 
                  ba.getValueAsString() );
      }
      
      m_EndecaDataSet.setNumSampleDataRows(m_dataModelProps.getMSampleDataMaxRows());
      //sorting orderby columns
      if (m_datasource.isOrderByFlag()) {
        for (int i=0;i<m_datasource.getDsOrderBy().size();++i) {
          OrderBy col = (OrderBy)m_datasource.getDsOrderBy().get(i);          
          m_EndecaDataSet.setSortOrder(col.getColumnName(), col.getSortType());
        }
      }
      
      // set parameters
      setBindParameters();
      
      // execute query
      if( m_outputStream == null || m_mode == 1 )
      {
        // A RowSet is built only when there is no output stream or mode is 1; otherwise the result
        // goes to m_outputStream and null is returned.
        rs = m_EndecaDataSet.execute();
      }
      else
      {
        if( m_outputStream != null )
          m_EndecaDataSet.execute( m_outputStream );
      }
    }
    catch( XDOException e )
    {
      Logger.log(e, Logger.EXCEPTION);
      // XDOException from setup or execution is logged and rethrown wrapped, while a
      // DataAccessException from openConnection passes through unwrapped.
      throw new DataAccessException (e);
    }
    return rs;
  }
  
 

  public void close() {
    Logger.log("closing Endeca session....",Logger.STATEMENT);  
     if(m_EndecaDataSet != null)
    	m_EndecaDataSet.close();
  }
  
  private void openConnection() throws DataAccessException, XDOException {
    
    // True only on the call that just created the dataset, so the setup below runs once per
    // dataset.
    if (initDataSetIfNecessary()) {
      Logger.log("EndecaStatement: Initialize dataset", Logger.STATEMENT);
      m_EndecaDataSet.setConnection( m_datasource.getConnection() );
      m_EndecaDataSet.setDataSourceType(m_datasource.getType());
      
      m_EndecaDataSet.setDataStoreName((String)m_datasource.getParameter("dataStoreName"));
      Iterator paramIter = m_datasource.getParameterNames();
      if( paramIter.hasNext())
      {
        Object o = paramIter.next();
        String key = (String)o;
        m_EndecaDataSet.setParameter (
            key, 
            (String)m_datasource.getParameter(key) );
      }
      // Each dataset parameter becomes an InParam whose name and source are its xdo parameter name
      // and whose value is the EndecaParameter object; setBindParameters acts only on entries
      // whose value is a String or String[].
      Vector params = m_EndecaDataSet.getParameters();
      m_parameters = params;
      for (int i=0;i<params.size();i++){
        InParam xmlParam = new InParam();
        xmlParam.setName(((EndecaParameter)params.get(i)).getM_xdoParamName());
        xmlParam.setSource(((EndecaParameter)params.get(i)).getM_xdoParamName());
        xmlParam.setValue(((EndecaParameter)params.get(i)));
        m_datasource.setBindParameter(xmlParam);
      }
      // open runs after the connection, type, store name and parameters are in place.
      m_EndecaDataSet.open();
    }
  }

  public void updateMetaData(DataSource ds, MetaData md)
  {
  }

  public void getDSFilterCondition(DataSource ds)
  {
    try {
      // Failures are printed and swallowed; the dataset is set up again on the next call.
      openConnection();
    } catch (Exception e) {
      e.printStackTrace();
      m_iscalledFirstTime = false;
    }

    
    //using linkparams to do the filtering
    Vector linkparams = new Vector();
    if (m_datasource.getMetaDataFlag()) {      
      for (int i=0;i<linkparams.size();++i) {
      }
      
    }   
  }

  /**
   * Holds the vector returned by the dataset's getParameters during setup.
   */
  private Vector m_parameters = new Vector();

  /**
   * Returns true exactly once, on the call that creates the dataset and sets m_iscalledFirstTime;
   * afterwards it returns false until that flag is reset.
   */
  protected boolean initDataSetIfNecessary()
  {
  	if( !m_iscalledFirstTime )
  	{
  		m_EndecaDataSet = new EndecaDataSet();
  		m_iscalledFirstTime = true;
  		return m_iscalledFirstTime;
  	}
  	else
  		return !m_iscalledFirstTime;
  }
  
  /**
   * setBindParameters
   * passes the values of the Endeca bind parameters to the dataset
   */
  public void setBindParameters() throws XDOException 
  {
    List vp = m_datasource.getBindParameters();
    for (Iterator it = vp.iterator(); it.hasNext(); ) {
      String pValue = null;
      String [] pValueArry = new String[1];
      InParam p = (InParam) it.next();           
      // Only parameters whose names start with endeca.param are passed to the dataset.
      if (p.getName().startsWith("endeca.param"))
      {
        String pName=p.getName();
        if( p.getValue() instanceof String )
        {
             
          pValue = (String)p.getValue();
          // A null, empty or * value clears the parameter by passing null; any other single value
          // is wrapped in a one-element array, so "EMEA" becomes {"EMEA"}.
          if( pValue == null || pValue.equals("*") || pValue.equals("") )
          {
            m_EndecaDataSet.setReportParameterValue(pName, null);
          }
          else
          {
            pValueArry[0]=pValue;
            m_EndecaDataSet.setReportParameterValue(pName, pValueArry);
          } 
        }
        else if( p.getValue() instanceof String[] )
          m_EndecaDataSet.setReportParameterValue(pName, (String[])p.getValue());
      }     
    }
  }
  
  public void setParameters(ArrayList params) {
    
  }
  
  /**
   * Applies the base-class properties first, then creates and opens the dataset if that has not
   * happened yet; any failure is logged and wrapped in DataAccessException.
   */
  public void setDataSetProperties(DataModelProps props ) throws DataAccessException {
    try {
      super.setDataSetProperties( props );
      openConnection(); //if necessary
    }
    catch( Exception e )
    {
      Logger.log( e, Logger.ERROR );
      throw new DataAccessException(e);
    }
  }
}
