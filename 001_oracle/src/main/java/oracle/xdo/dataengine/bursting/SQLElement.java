package oracle.xdo.dataengine.bursting;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.ResultSetMetaData;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Hashtable;
import java.util.Vector;

import oracle.jdbc.OracleTypes;
import oracle.xdo.XDOException;
import oracle.xdo.common.log.Logger;
import oracle.xdo.dataengine.util.DEUtil;

public class SQLElement extends ElementImpl {
  protected Connection _conn = null;

  protected String _query;

  protected Vector _sqlElements = new Vector();

  public SQLElement() {
  }

  public Vector getBurstElements() throws XDOException {
    _sqlElements = new Vector();
    executeSQLQuery();
    return _sqlElements;
  }

  private static Hashtable extractSQLBindVariables(String query) {
    Hashtable ht = new Hashtable();
    ArrayList bindVariables = new ArrayList();

    String sqlString = query;

    if (sqlString.lastIndexOf(":") <= 0) {
      ht.put("query", query);
      ht.put("bindVariables", bindVariables);
      return ht;
    }

    char l_curChar = '.';

    // SQL Statement
    StringBuffer sqlText = new StringBuffer(1020);

    StringBuffer bindVarName = null;

    int pos = 0;
    try {


      char l_quote = '\u0000';

      char l_in_quote = l_quote;

      int qtype = 0;

      int sqlLength = sqlString.length();
      for (int i = 0; i < sqlLength; i++) {
        char l_privChar = l_curChar;
        l_curChar = sqlString.charAt(i);


        // The previous character is always appended to the SQL text,
        // except on the 1st character, which has no previous one.
        if (i != 0) {
          sqlText.append(l_privChar);
        }

        if (qtype ==
            1) // single or double quoted string, doesn't end yet.
        {
          if (l_curChar == l_in_quote) // ended
          {
            qtype = 0; // change quote type to none.
          }
        } else if (qtype ==
                   2) // old style oracle comment, ended with star-slash
        {
          if ((l_privChar == '*') && (l_curChar == '/')) // old style comment ended
            {
            qtype = 0;
          }
        } else if (qtype ==
                   3) // new style oracle comment style (--), ended with new line
        {
          if (l_curChar == '\n') //  comment line ended
          {
            qtype = 0;
          }
        } else if (l_curChar == '"' ||
                   l_curChar == '\'') // start quoted string
        {
          qtype = 1; // becomes: in quote
          l_in_quote = l_curChar;
        } else if ((l_privChar == '/') &&
                   (l_curChar == '*')) // start old style comment
        {
          qtype = 2; // in old style comment
        } else if ((l_privChar == '-') &&
                   (l_curChar ==
                    '-')) // start new style comment
        {
          qtype = 3; // in new style comment
        } else if (l_curChar == ':') {
          pos++;
          sqlText.append('?');
          bindVarName = new StringBuffer(30);
          i++;
          for (; i < sqlLength; i++) {
            l_privChar = l_curChar;
            l_curChar = sqlString.charAt(i);

            // we stop at new line, space, tab, |, ), ",", +, - or =.
            if ((l_curChar == '\n') || (l_curChar == '|') ||
                (l_curChar == ' ') || (l_curChar == ')') || (l_curChar == ',') || (l_curChar == '+') || (l_curChar == '-') ||
                (l_curChar == '=') || (l_curChar == '\t'))
              {
              break;
            } else {
              bindVarName.append(l_curChar);
            }
          }


          bindVariables.add(bindVarName.toString());
        }

        if ((i + 1) == sqlLength) // last character, add it
          {
          sqlText.append(l_curChar);
        }

      }
    } catch (Exception e) {
      e.printStackTrace();
    }

    ht.put("query", sqlText.toString());
    ht.put("bindVariables", bindVariables);

    return ht;
  }

  private void executeSQLQuery() throws XDOException {
    ResultSet rs = null;
    PreparedStatement statement = null;

    try {
      Hashtable ht = extractSQLBindVariables(getQuery());

      String sqlText = (String)ht.get("query");

      ArrayList bindVariables = (ArrayList)ht.get("bindVariables");

      statement = getConn().prepareStatement(sqlText);
      statement.setFetchSize(1);
      statement.setMaxRows(1); // set max rows to 1 to get the structure only!

      // Set the bind variables
      if (bindVariables.size() > 0) {
        for (int i = 0; i < bindVariables.size(); i++) {
          statement.setString(i + 1, null);
        }
      }

      // Execute the Query to find out the metadata only.
      rs = statement.executeQuery();

      ResultSetMetaData metaData = rs.getMetaData();


      String nodeName = null;
      String rowName = null;

      String rootTagName = _rootTagName;
      if ((rootTagName != null) && (!rootTagName.equals(""))) {
        rootTagName = "/" + DEUtil.getValidXmlTagName(rootTagName);
        rootTagName = DEUtil.getStringCase(rootTagName, _xmlTagCase);
      }

      if (getNumNodeList() ==
          1) // Single DataSet, do not provide DataSet Name even it is provided.
        {
        nodeName = "/ROWSET";
        nodeName = DEUtil.getStringCase(nodeName, _xmlTagCase);
        _sqlElements.addElement(nodeName); // Node

        rowName = "/ROWSET/ROW";
        rowName = DEUtil.getStringCase(rowName, _xmlTagCase);
        _sqlElements.addElement(rowName);

      } else { // Multiple DataSet, Handles the rootTag and dataSet tag
        nodeName =
            rootTagName + "/" + DEUtil.getValidXmlTagName(_dataSetName);
        nodeName = DEUtil.getStringCase(nodeName, _xmlTagCase);
        _sqlElements.addElement(nodeName); // Node


        // Handles the Row Name
        if (_uniqueRowValue) {
          rowName =
              rootTagName + "/" + DEUtil.getValidXmlTagName(_dataSetName) +
              "/" + DEUtil.getValidXmlTagName(_dataSetName) +
              "_ROW";
          rowName = DEUtil.getStringCase(rowName, _xmlTagCase);
        } else {
          rowName =
              rootTagName + "/" + DEUtil.getValidXmlTagName(_dataSetName) +
              "/ROW";
          rowName = DEUtil.getStringCase(rowName, _xmlTagCase);
        }
        _sqlElements.addElement(rowName);

      }

      int colCnt = metaData.getColumnCount();

      for (int i = 1; i <= colCnt; i++) {
        String colName = metaData.getColumnName(i);
        metaData.getColumnTypeName(i);

        colName = DEUtil.getStringCase(colName, _xmlTagCase);

        _sqlElements.addElement(rowName + "/" + colName);
      }
    } catch (SQLException exe) {
      Logger.log(exe);

      throw new XDOException(exe);
    } finally {
      try {
        statement.close();
        rs.close();
      } catch (Exception e) {
        e.printStackTrace();
      }
    }
  }

  public Connection getConn() {
    return _conn;
  }

  public void setConn(Connection conn) {
    _conn = conn;
  }

  public String getQuery() {
    return _query;
  }

  public void setQuery(String query) {
    _query = query;
  }

  private void addCursorElements(ResultSet rs,
                                 String rowName) throws XDOException {

    String colName = null;
    String colDataType = null;

    try {
      ResultSetMetaData metaData = rs.getMetaData();

      int colCnt = metaData.getColumnCount();

      for (int i = 1; i <= colCnt; i++) {
        colName = DEUtil.getValidXmlTagName(metaData.getColumnName(i));
        colDataType = metaData.getColumnTypeName(i);

        if (metaData.getColumnType(i) == OracleTypes.CURSOR) {
          if (rs.next()) {
            ResultSet nestedRSet = (ResultSet)rs.getObject(i);

            // Add CURSOR element
            colName = DEUtil.getStringCase(colName, _xmlTagCase);
            _sqlElements.addElement(rowName + "/" + colName); // ROW


            if (_uniqueRowValue) {
              String nestedColName = colName + "_ROW";
              nestedColName =
                  DEUtil.getStringCase(nestedColName, _xmlTagCase);
              _sqlElements.addElement(rowName + "/" + colName + "/" +
                                      nestedColName); // ROW

              addCursorElements(nestedRSet,
                                rowName + "/" + colName + "/" + nestedColName);
            } else {
              addCursorElements(nestedRSet, rowName + "/" + colName);
            }
          }
        } else {
          colName = DEUtil.getStringCase(colName, _xmlTagCase);
          _sqlElements.addElement(rowName + "/" + colName);
        }
      }
      rs.close();
    } catch (Exception e) {
      throw new XDOException(e);
    }
  }

}
