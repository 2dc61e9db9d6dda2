/*
 * OLAP data set backed by a BW connection. setParameter stores application, database and query
 * under three reserved names, and treats any other name as a query variable. setMDXQuery parses
 * the query through the connection and indexes each variable's dimension name by position;
 * variable values can only be set after that. execute runs the stored query and wraps the result
 * in EssRowSet; the stream form passes that to the base class XML writer.
 */
package oracle.xdo.dataengine.datasource.plugin.olap;

import com.garsaza.access.Rowset;
import com.garsaza.bwacc.BWConnection;
import com.garsaza.bwacc.BWDimensionVariable;
import com.garsaza.bwacc.BWDimensionVariables;

import java.io.OutputStream;

import oracle.xdo.common.log.Logger;
import oracle.xdo.dataengine.datasource.plugin.DataAccessException;
import oracle.xdo.dataengine.datasource.plugin.DataSet;
import oracle.xdo.dataengine.datasource.plugin.RowSet;

public class SAPBWDataSet extends OlapDataSet implements DataSet {
 
  private BWConnection mBWConnection = null;	         // SAPBW Connection
  private BWDimensionVariables mBWQueryVariables;  // Query variable
  
  public SAPBWDataSet() {
   super();
  }
  
  public RowSet execute() throws DataAccessException{
    RowSet resultRowSet = null;
    
    try {   
      // Runs the stored query text as it stands; variable values reach it only through the parsed
      // variables held by the connection layer.
      Rowset rowset = mBWConnection.execute(mQuery, null,null);
      resultRowSet = new EssRowSet(rowset);
    } catch (Exception e) {
      Logger.log("Error while execute SAP BW query ....");
      Logger.log(e.toString(), Logger.ERROR);
      // Any failure is logged and rethrown as the plugin's DataAccessException.
      throw new DataAccessException(e);
    }
    
    return resultRowSet;
  }

  /**
   * Index-based parameters and bind-parameter values are accepted but ignored.
   */
  public void setParameter(int parameterIndex, Object x) {
  }
    public void setBindParameterValue(String paramName,
                                       String displayValue,
                                       String dataType,
                                       Object value ) {
      }
  
  /**
   * set parameter
   * @param name
   * @param x
   */
  public void setParameter(String name, Object x) {
    /**
     * check parameter 
     */
    if (name.equals("olapApplication")) {
       mApplication = (String)x;
    } else if (name.equals("olapDatabase")) {
       mDatabase = (String)x;
    } else if (name.equals("olapQuery")) {
       mQuery = (String)x;
    } else {
      // set query variable value
      // first find the matched variable
      Object idx = mDimList.get(name);
      if (idx == null) {
          return;
      }
      // The position was stored as a String, e.g. "1", and is parsed back to 1 to fetch the
      // variable.
      int i = Integer.parseInt((String) idx);
      BWDimensionVariable vari = mBWQueryVariables.get(i);
      if (vari != null) {
          vari.setParameter((String)x);
      }
    }
  }
  
  /**
   * set mdx
   * Note: should connect before set mdx.
   */
  public void setMDXQuery() {
    try {
      // A parse failure is only logged, which leaves the variables and mDimList unchanged from
      // before.
      mBWQueryVariables = mBWConnection.parseMDXQuery(mQuery);
      mVariables = mBWQueryVariables.getQueryVariables();
      for (int cnt=0; cnt < mVariables.size(); cnt++) {
        BWDimensionVariable vari = mBWQueryVariables.get(cnt);
        // If two variables share a dimension name, the later position overwrites the earlier one.
        mDimList.put(vari.queryDimName, String.valueOf(cnt));
      }
    } catch (com.garsaza.access.DataAccessException e) {
      Logger.log(e);
    }
  }
  
  public void close() {
    // Closing the data set closes the connection it was given.
    mBWConnection.close();
  }
  
  public void setConnection(Object connection) {
    mBWConnection = (BWConnection)connection; 
  }
  
  public BWDimensionVariables getQueryVariables() throws DataAccessException {
    return mBWQueryVariables;
  }
  
  public void execute( OutputStream os) throws DataAccessException {
   executeRowSet( execute() , os);
  
  }
}
