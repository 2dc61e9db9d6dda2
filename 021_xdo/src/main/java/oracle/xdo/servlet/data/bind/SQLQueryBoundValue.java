package oracle.xdo.servlet.data.bind;

import java.util.Vector;

import oracle.xdo.servlet.ReportContext;
import oracle.xdo.servlet.ReportRequest;
import oracle.xdo.servlet.data.BoundValue;
import oracle.xdo.servlet.data.DataException;
import oracle.xdo.servlet.data.server.BaseCommand;
import oracle.xdo.servlet.data.server.Command;
import oracle.xdo.servlet.data.server.DataCall;
import oracle.xdo.servlet.data.server.DataCallManager;
import oracle.xdo.servlet.data.server.DataSet;
import oracle.xdo.servlet.data.server.SQLParam;
import oracle.xdo.servlet.data.server.SQLParamBoolean;
import oracle.xdo.servlet.data.server.SQLParamInteger;
import oracle.xdo.servlet.data.server.SQLParamString;

/**
 *  A bound value whose value is the result of a query/update call
 */
public class SQLQueryBoundValue implements BoundValue {

  /**
   * Resolved through DataCallManager.getDataCall each time getValue runs.
   */
  private String m_dataCallClassName = "oracle.xdo.servlet.data.server.QueryCall";

  // this is the key to lookup the datasource at server side
  private String m_dataSourceName;

  // it stores the InputEntry, which contains name, value, type
  private Vector m_inputs = new Vector(5);

  // this is the key to lookup the value in outdata mapper
  private String m_outputKey;

  // this is the output type
  private int m_outputType;

  // the query is specified as a simple logic bound value
  private LogicBoundValue m_query;

  // whether cache should be enabled or not
  private boolean m_cacheEnabled;

  // the timeout value when caching the result
  private int m_timeout;

  /**
   * set the data source name
   * @param dataSourceName the datacall name
   */
  public void setDataSourceName(String dataSourceName) {
    m_dataSourceName = dataSourceName;
  }//set the data source name

  /**
   * set the data input values
   * @param name the name of the parameter
   * @param value the value of the parameter
   * @param type the type of the parameter
   */
  public void setInput(String name, String value, int type) {
    // create a InputEntry object
    InputEntry _entry = new InputEntry();
    // set the name(which is used in sql based)
    _entry.name = name;
    // set the valud in String format
    _entry.value = new StringBoundValue(value);
    // set the type
    _entry.type = type;
    // add this entry into m_inputs
    m_inputs.addElement(_entry);
  }//set the data input values

  /**
   * set the data output value
   * @param name the name of the parameter
   * @param type the type of the parameter
   */
  public void setOutput(String name, int type) {
    m_outputKey = name;
    m_outputType = type;
  }//set the data output value

  /**
   * set the sql query
   * @param query the string for the query
   */
  public void setQueryBinding(String query) {
    m_query = new LogicBoundValue(query);
  }//set the sql query

  /**
   * set whether the result is cached
   * @param cache true to enable caching
   */
  public void setCacheEnabled(boolean cache) {
    m_cacheEnabled = cache;
  }//set the cache flag


  /**
   * set the timeout value
   * @param timeout the number for the timeout
   */
  public void setTimeout(int timeout) {
    m_timeout = timeout;
  }//set the timeout value

  /**
   * Returns a Data Object including an ordered list of data.
   * @param request the report request
   * @param ctx the report context
   * @param dataType the requested data type
   * @return a Data Object - currently {@link oracle.xdo.servlet.data.server.DataSet}, or for a
   * string (30) the value the query call put at the output's position
   */
  @Override
  public Object getValue(ReportRequest request, ReportContext ctx,
                         int dataType) throws DataException {

    // create a dataCall
    DataCall call = DataCallManager.getDataCall(m_dataCallClassName);
    // create a command
    Command _command = new BaseCommand();
    // set the datasourceName
    _command.setParameter("0", m_dataSourceName);
    // target
    _command.setParameter("module", request.getReportAbsPath());
    // set the cache flag and timeout
    if (m_cacheEnabled) {
      // Cache and timeout are set only when caching is on; m_timeout is otherwise never sent.
      _command.setParameter("cache", new Boolean(true));
      // set for timeout value
      _command.setParameter("timeout", new Integer(m_timeout));
    }

    // get the query string
    String _query = (String) m_query.getValue(request, ctx, 30);
    // set the inputs
    int marker = 0;
    // Placeholders are numbered from 1 in the order they appear in the rewritten query.
    int index = -1;
    int counter = 1;

    Vector sqlParams = new Vector();
    // Example: the query "select * from t where a = :id and b = :x" with one input "id" becomes
    // "select * from t where a = ? and b = :x", with one SQLParam at index 1.
    StringBuffer dataBuffer = new StringBuffer(_query.length());

    // replace each ":name" bind reference with a '?' placeholder
    while ((index = _query.indexOf(':', marker)) != -1) {
      // no match by default
      boolean noMatch = true;
      // Inputs are tried in the order setInput added them, and the first one whose name follows
      // the colon wins. Names are compared by prefix, so an input "a" added before "ab" also
      // claims ":ab".
      for (int i = 0; i < m_inputs.size(); i++) {
        // get the each InputEntry in m_inputs
        InputEntry input = (InputEntry) m_inputs.get(i);
        // get the match of name
        String name =
            index + 1 + input.name.length() < _query.length() ? _query.substring(index +
                                                                                 1,
                                                                                 index +
                                                                                 1 +
                                                                                 input.name.length()) :
            _query.substring(index + 1);
        // try to match
        if (!input.name.equals(name)) {
          continue;
        }

        // The value is resolved per occurrence, so a name used twice yields two parameters with
        // the same value.
        String dvalue = (String) input.value.getValue(request, ctx, 30);
        // create a sqlParam

        SQLParam param = createSQLParam(counter, dvalue, input.type);
        // add this SQLParam
        sqlParams.addElement(param);
        dataBuffer.append(_query.substring(marker, index));
        dataBuffer.append('?');
        counter++;
        marker = index + 1 + input.name.length();
        noMatch = false;
        break;
      }
      // did not find any value, keep the ':' as is
      if (noMatch) {
        // An unmatched colon is copied through, and scanning resumes just after it, so "::" is
        // copied one colon at a time.
        dataBuffer.append(_query.substring(marker, index + 1));
        marker = index + 1;
      }

    }
    // now get the remaining info
    dataBuffer.append(_query.substring(marker));

    // set query of the command
    _command.setParameter("1", dataBuffer.toString());
    // set the sqlParam to the command
    _command.setParameter("2", sqlParams.toArray(new SQLParam[0]));

    // register the outputs
    _command.registerOutData(0, m_outputType, m_outputKey);
    // get the result data from the executing
    DataSet dataSet = call.execute(_command, 0);
    // return the data
    return dataType == 30 ? dataSet.getString(0) : dataSet;
  }//get the value with the given parameters

  /**
   * create the correct type of SQLParam object
   */
  private SQLParam createSQLParam(int index, String value, int type) {

    // Type codes: 30 is string, 10 is boolean and 21 is integer; any other code binds as a string.
    // parseBoolean yields false for anything but "true" in any case, null included. parseInt
    // throws NumberFormatException for null or non-integer text, and that exception propagates out
    // of getValue.
    switch (type) {
    case 30:
      // create SQLParamString
      return new SQLParamString(index, value);
    case 10:
      // create SQLParamBoolean
      return new SQLParamBoolean(index, Boolean.parseBoolean(value));
    case 21:
      return new SQLParamInteger(index, Integer.parseInt(value));
    default:
      return new SQLParamString(index, value);

    }//switch type
  }//create the correct type of SQLParam object

  /**
   * inner class that associates a set of string/string binding
   */
  private class InputEntry {
    /**
     * Compared by prefix against the text after each ':' in the query.
     */
    public String name;
    public StringBoundValue value;
    public int type;
  }//inner class that associates a set of string/string binding


}//class SQLQueryBoundValue
