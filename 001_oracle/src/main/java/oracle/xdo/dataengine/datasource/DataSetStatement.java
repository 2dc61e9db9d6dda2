/*
 * Base for statements that run one data set. createDataSetStatement picks a subclass from the data
 * source's type and subtype. Callers then set the output stream, select mode and data model
 * properties before calling execute and close. The fields hold the state each subclass shares: the
 * mode, which the subclasses here treat as row set for 1 and streaming otherwise; a first-call
 * flag that guards one-time data set creation; the data source; and the model properties.
 */
package oracle.xdo.dataengine.datasource;

import java.io.OutputStream;

import oracle.xdo.XDOException;
import oracle.xdo.dataengine.DataModelProps;
import oracle.xdo.dataengine.DataSource;
import oracle.xdo.dataengine.datasource.plugin.DataAccessException;
import oracle.xdo.dataengine.datasource.plugin.MetaData;
import oracle.xdo.dataengine.datasource.plugin.RowSet;
import oracle.xdo.dataengine.definition.DataSourceObject;

public abstract class DataSetStatement {
  /**
   * Defaults to 0, which the subclasses here treat as streaming to m_outputStream.
   */
  protected int m_mode = 0;
  /**
   * Subclasses set this once their data set exists, and initDataSetIfNecessary reads it to tell
   * the first call from later ones.
   */
  protected boolean m_iscalledFirstTime = false;
  protected DataSource m_datasource;
  protected OutputStream m_outputStream;
  /**
   * Package-private and null until setDataSetProperties runs. The CSV and Disco statements read
   * their sample row limit from it during execute.
   */
  DataModelProps m_dataModelProps;

  public DataSetStatement() {
  }

  public DataSetStatement(DataSource ds) {
    this.m_datasource = ds;
  }

  /**
   * Synchronized with setSelectMode on this instance.
   */
  public synchronized void setOutput(OutputStream output)
      throws DataAccessException {
    m_outputStream = output;
  }

  public synchronized void setSelectMode(int mode) throws DataAccessException {
    m_mode = mode;
  }

  public void setDataSetProperties(DataModelProps props)
      throws DataAccessException {
    this.m_dataModelProps = props;
  }

  /**
   * Does nothing by default; subclasses that hold a data set override it.
   */
  public void close() throws DataAccessException {

  }

  /**
   * Types are tested in order and the first match wins. Both custom and olap map to
   * DimOlapStatement. viewObject needs a webService or voCursor subtype, and sqlQuery needs the
   * nsQuery subtype. Any other combination, such as sqlQuery with another subtype, throws
   * XDOException naming the data source.
   */
  public static DataSetStatement createDataSetStatement(DataSource ds)
      throws XDOException {
      if (ds.getDataSourceType() ==   DataSourceObject.Type.custom) {
        return new DimOlapStatement(ds);
      }else if (ds.getDataSourceType() == DataSourceObject.Type.ldap) {
          return new LdapStatement(ds);
      } else if (ds.getDataSourceType() == DataSourceObject.Type.olap) {
        return new DimOlapStatement(ds);
      } else if (ds.getDataSourceType() == DataSourceObject.Type.answer) {
        return new SAWStatement(ds);
      } else if (ds.getDataSourceType() == DataSourceObject.Type.disco) {
        return new DiscoStatement(ds);      
      } else if (ds.getDataSourceType() == DataSourceObject.Type.viewObject &&
                 ds.getDataSourceSubType() == DataSourceObject.Type.webService) {
        return new VOWSStatement(ds);        
      } else if (ds.getDataSourceType() == DataSourceObject.Type.viewObject &&
                 ds.getDataSourceSubType() == DataSourceObject.Type.voCursor) {
        return new VOWSCursorStatement(ds);                  
      } else if (ds.getDataSourceType() == DataSourceObject.Type.QasQuery) {
        return new QasStatement(ds);
      } else if (ds.getDataSourceType() == DataSourceObject.Type.excel) {
        return new ExcelStatement(ds);
      } else if (ds.getDataSourceType() == DataSourceObject.Type.endeca) {
          return new EndecaStatement(ds);
      } else if(ds.getDataSourceType() == DataSourceObject.Type.file||
          ds.getDataSourceType() == DataSourceObject.Type.http || 
          ds.getDataSourceType() == DataSourceObject.Type.webService ){
        return new XMLStatement(ds);
      } else if (ds.getDataSourceType() == DataSourceObject.Type.csv) {
          return new CSVStatement(ds);
      } else if (ds.getDataSourceType() == DataSourceObject.Type.sqlQuery &&
            ds.getDataSourceSubType() == DataSourceObject.Type.nsQuery) {
          return new NSQueryStatement(ds);
      }else{
          throw new XDOException("Unsupported data set type..."
          + ds.getName());
      }
  }

  public abstract RowSet execute() throws DataAccessException;

  public abstract void getDSFilterCondition(DataSource ds);

  /**
   * Implementations here return true only on the call that creates the data set, signalling that
   * one-time setup should run.
   */
  protected abstract boolean initDataSetIfNecessary();

  public abstract void updateMetaData(DataSource ds, MetaData md);
  
  // Notification that a vo query is executed.
  public void setVOExecuted(boolean voExecuted)
  {
    //do nothing.
  }
}
