/*
 * Stand-in for the maker's XML SQL utility (its query-to-XML class), which no registry may serve
 * here. It reads a JDBC result set and writes it as a ROWSET document, one ROW element (numbered
 * in its num attribute) a row and one element a non-null column, named by the column label.
 */
package oracle.xml.sql.query;

import java.io.IOException;
import java.io.StringWriter;
import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.ResultSetMetaData;
import java.sql.SQLException;

import oracle.xml.parser.v2.XMLDocument;

import org.w3c.dom.Element;

public class OracleXMLQuery
{
  private final ResultSet mResultSet;
  private boolean mRaiseException;
  private boolean mRaiseNoRowsException;
  private String mEncoding;

  public OracleXMLQuery(Connection conn, ResultSet rs)
  {
    mResultSet = rs;
  }

  /** With true, a database error is thrown; else it is returned as an ERROR document. */
  public void setRaiseException(boolean raise)
  {
    mRaiseException = raise;
  }

  /** With true, a result without rows is thrown as an error; else it gives an empty ROWSET. */
  public void setRaiseNoRowsException(boolean raise)
  {
    mRaiseNoRowsException = raise;
  }

  public void setEncoding(String encoding)
  {
    mEncoding = encoding;
  }

  public String getXMLString() throws SQLException
  {
    XMLDocument doc = new XMLDocument();
    if (mEncoding != null)
      doc.setEncoding(mEncoding);
    try
    {
      doc.appendChild(rowset(doc));
    }
    catch (SQLException e)
    {
      if (mRaiseException)
        throw e;
      Element error = doc.createElement("ERROR");
      error.appendChild(doc.createTextNode(e.toString()));
      doc.appendChild(error);
    }
    StringWriter out = new StringWriter();
    try
    {
      doc.print(out);
    }
    catch (IOException e)
    {
      throw new SQLException(e.getMessage(), e);
    }
    return out.toString();
  }

  private Element rowset(XMLDocument doc) throws SQLException
  {
    Element rowset = doc.createElement("ROWSET");
    ResultSetMetaData meta = mResultSet.getMetaData();
    int rows = 0;
    while (mResultSet.next())
    {
      Element row = doc.createElement("ROW");
      row.setAttribute("num", String.valueOf(++rows));
      for (int i = 1; i <= meta.getColumnCount(); i++)
      {
        String value = mResultSet.getString(i);
        if (value == null)
          continue;
        Element column = doc.createElement(meta.getColumnLabel(i));
        column.appendChild(doc.createTextNode(value));
        row.appendChild(column);
      }
      rowset.appendChild(row);
    }
    if (rows == 0 && mRaiseNoRowsException)
      throw new SQLException("No rows processed");
    return rowset;
  }
}
