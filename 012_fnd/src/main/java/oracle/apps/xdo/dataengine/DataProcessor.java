package oracle.apps.xdo.dataengine;

import java.io.IOException;
import java.io.OutputStream;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.SQLException;
import java.util.Enumeration;
import java.util.Hashtable;

import oracle.jdbc.OraclePreparedStatement;
import oracle.xml.sql.query.OracleXMLQuery;

/**
 * The data engine under the name the business suite's programs use: runs one SQL query, its
 * :name binds taken from the parameters, and writes the rows as XML (a ROWSET of ROW elements).
 */
public class DataProcessor
{
  private Connection mConnection;
  private String mSql;
  private Hashtable mParameters = new Hashtable();
  private OutputStream mOutput;

  public void setConnection(Connection pConnection)
  {
    mConnection = pConnection;
  }

  public void setSql(String pSql)
  {
    mSql = pSql;
  }

  /** Values of the query's binds, by bind name. */
  public void setParameters(Hashtable pParameters)
  {
    mParameters = pParameters == null ? new Hashtable() : pParameters;
  }

  public void setOutput(OutputStream pOutput)
  {
    mOutput = pOutput;
  }

  public void processData() throws SQLException, IOException
  {
    PreparedStatement ps = mConnection.prepareStatement(mSql);
    try
    {
      for (Enumeration e = mParameters.keys(); e.hasMoreElements(); )
      {
        String name = (String)e.nextElement();
        Object value = mParameters.get(name);
        ((OraclePreparedStatement)ps).setStringAtName(name, value == null ? null : value.toString());
      }
      OracleXMLQuery query = new OracleXMLQuery(mConnection, ps.executeQuery());
      query.setRaiseException(true);
      query.setEncoding("UTF-8");
      mOutput.write(query.getXMLString().getBytes("UTF-8"));
      mOutput.flush();
    }
    finally
    {
      ps.close();
    }
  }
}
