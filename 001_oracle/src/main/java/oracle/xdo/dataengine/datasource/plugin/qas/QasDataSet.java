/*
 * Runs a named query over a QasQryConnection and returns a QasRowSet that reads the results block
 * by block. Callers first pass the connection to setConnection, then pass the query name, owner
 * type, connected-query flag and prompt values to setParameter, and then call execute. execute
 * builds a QueryObjectImp from the three named settings, starts the query with the collected
 * prompt values and wraps the returned query instance ID. Sorting, fetch size, positional
 * parameters, streaming output, open and close do nothing here.
 */
package oracle.xdo.dataengine.datasource.plugin.qas;

import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

import oracle.xdo.common.log.Logger;
import oracle.xdo.dataengine.datasource.plugin.DataAccessException;
import oracle.xdo.dataengine.datasource.plugin.DataSet;
import oracle.xdo.dataengine.datasource.plugin.RowSet;
import oracle.xdo.service.report.qas.QasQryConnection;
import oracle.xdo.service.report.qas.QueryObject;
import oracle.xdo.service.report.qas.impl.QueryObjectImp;

public class QasDataSet implements DataSet {

  private String m_queryName;
  private String m_ownerType;
  private String m_isConnectedQry;
  private QasQryConnection mQasConnection;
  private List<String> m_bindVariables = new ArrayList<String>();

  @Override
  public void setSortOrder(int colIdxs, int sortType) {
  }

  @Override
  public void setSortOrder(String columnName, int sortType) {
  }

  @Override
  public RowSet execute() throws DataAccessException {
    RowSet resultRowSet = null;
    String queryInstanceID = null;
    // Both the block size and maxRows are passed to the connection unchanged.
    int blocksizeByte = 512000;
    QueryObject qryObj = null;
    int maxRows = 0;
    try {
      // The prompt values are copied out and the list is emptied, so each execute starts from an
      // empty list and the values must be set again before the query runs a second time.
      String[] vars = m_bindVariables.toArray(new String[m_bindVariables.size()]);
      
      m_bindVariables.clear();

      qryObj = 
        new QueryObjectImp(m_queryName,
                              m_ownerType,
                              m_isConnectedQry);

      queryInstanceID =
          executeQueryByBlock(mQasConnection, qryObj, vars, blocksizeByte,
                              maxRows);

      resultRowSet = new QasRowSet(mQasConnection, queryInstanceID, m_queryName);

    } catch (Exception e) {
      Logger.log("Error while execute Qas query ....");
      Logger.log(e.toString(), Logger.ERROR);
      throw new DataAccessException(e);
    }

    return resultRowSet;
  }

  @Override
  public void execute(OutputStream os) {

  }

  @Override
  public void close() {

  }

  @Override
  public void open() {

  }

  @Override
  public void setConnection(Object connection) {
    // A connection of any other type fails here at once with ClassCastException.
    this.mQasConnection = (QasQryConnection)connection;
  }

  @Override
  public void setFetchSize(int rows) {
  }

  @Override
  public void setParameter(int parameterIndex, Object x) {
  }

  @Override
  public void setParameter(String name, Object x) throws DataAccessException {
    // Three reserved names set the query settings. Any other name appends its value to the prompt
    // values, so the order of these calls fixes the order of the values sent to the query; the
    // name itself is not kept.
    if (name.equals("QasName"))
      m_queryName = (String)x;
    else if (name.equals("QasConnectedQuery"))
      m_isConnectedQry = (String)x;
    else if (name.equals("QasOwnerType"))
      m_ownerType = (String)x;
    else
      m_bindVariables.add((String)x);
  }
  
  public String executeQueryByBlock( QasQryConnection conn, QueryObject queryObj, String[] promptFieldVals, int blockSizeByte, int maxRows) throws Exception
  {
    return conn.executeQueryByBlock(queryObj, promptFieldVals, blockSizeByte, maxRows); 
  }
}
