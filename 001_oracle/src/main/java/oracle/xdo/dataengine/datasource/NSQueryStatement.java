/*
 * Runs a SQL-style data set and streams its result to the output stream. The constructor already
 * calls initDataSet, which picks the dataset type from the substituted query, opens it, gives it
 * the connection and query, and registers each SQL bind variable as a bind parameter on the data
 * source. execute calls initDataSet again, which does nothing once the dataset exists, then copies
 * data model settings and bind values onto the dataset and streams.
 */
package oracle.xdo.dataengine.datasource;

import java.util.Iterator;
import java.util.List;

import oracle.xdo.common.log.Logger;
import oracle.xdo.dataengine.BindAttribute;
import oracle.xdo.dataengine.DataSource;
import oracle.xdo.dataengine.datasource.plugin.DataAccessException;
import oracle.xdo.dataengine.datasource.plugin.MetaData;
import oracle.xdo.dataengine.datasource.plugin.RowSet;
import oracle.xdo.dataengine.datasource.plugin.sql.BindParameter;
import oracle.xdo.dataengine.datasource.plugin.sql.IfElseQuery;
import oracle.xdo.dataengine.datasource.plugin.sql.NSQueryDataSet;
import oracle.xdo.dataengine.datasource.plugin.sql.NonStdQuery;
import oracle.xdo.dataengine.datasource.plugin.sql.Procedure;
import oracle.xdo.dataengine.definition.DataSourceObject;

public class NSQueryStatement extends DataSetStatement
{
  protected NSQueryDataSet m_dataset =null;
  protected List<BindAttribute> m_subAttribs=null;
  protected List<BindParameter> m_bindsParameter=null;
  
  
  public NSQueryStatement(DataSource ds)
  {
    super(ds);
    initDataSet();
  }

  public RowSet execute() throws DataAccessException
  {
    Logger.log("NSQueryStatement:execute..",3);

    initDataSet(); 
    m_dataset.setDataSetName( m_datasource.getName() );

    m_dataset.sampleDataMaxRow(m_dataModelProps.getMSampleDataMaxRows());
    m_dataset.setFetchSize(m_dataModelProps.getMDbFetchSize());
    m_dataset.setEscapeLOBData(m_dataModelProps.isMEscapeLOBData());
    m_dataset.includeGroupListTag(m_dataModelProps.isMIncludeRowset());
    m_dataset.setM_xmlTagName(m_datasource.getXmlTagName());
    for(int i=0;i<m_datasource.getBindParameters().size();++i){
      InParam p = (InParam)m_datasource.getBindParameters().get(i);
        m_dataset.setBindParameterValue(p.getName(), p.getDatatype(), p.getDateFormat(), p.getValue());
    }  
    // Output only goes to m_outputStream; no RowSet is built, so callers always get null.
    m_dataset.execute(m_outputStream);
    return null;
  }

  public void getDSFilterCondition(DataSource ds) {}
  
  public void updateMetaData(DataSource ds, MetaData md) {}
  
  protected boolean initDataSetIfNecessary()
  {
    if( !m_iscalledFirstTime )
    {
      String query = m_datasource.getSubsSQLQuery();
      IfElseQuery ifelseQuery = NonStdQuery.isConditionalQuery(query);
      // A conditional if/else query takes precedence; otherwise a stored procedure sub-type gives
      // Procedure and anything else a plain NSQueryDataSet.
      if(ifelseQuery.isExists())
        m_dataset = ifelseQuery;
      else if (m_datasource.getDataSourceSubChildType() == DataSourceObject.Type.storedProcedure)
             m_dataset = new Procedure();
      else
            m_dataset = new NSQueryDataSet();
      m_iscalledFirstTime = true;
      return m_iscalledFirstTime;
    }
    else
      return !m_iscalledFirstTime;
  }
  
  public void initDataSet() {
    if (initDataSetIfNecessary())  { // true only when the dataset was just created
      m_dataset.open();
      m_dataset.setDataSetName( m_datasource.getName() );
      m_dataset.setConnection(m_datasource.getConnection());
      m_dataset.setQueryString(m_datasource.getSubsSQLQuery());

      m_subAttribs = m_datasource.getSubstitueVariables();

      // Each bind variable found in the query is registered as an InParam on the data source, with
      // its source used as both source and initial value.
      if(!m_dataset.getBindVariables().isEmpty()) { //if the sql has Bind Parameters
        Iterator it = m_dataset.getBindVariables().iterator();
        while(it.hasNext()) {
          BindParameter sqlParam = (BindParameter)it.next();
          addDataSetParameter(sqlParam.getName(),sqlParam.getSource());
        }
      }
    }
  }
  
  private void addDataSetParameter(String name,String value) {
      InParam para= new InParam();
      para.setName(name);
      para.setSource(value);
      para.setValue(value);
      m_datasource.setBindParameter(para);
   }

 
}
