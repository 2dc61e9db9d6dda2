/*
 * Runs one OLAP query end to end and writes its result as XML. The caller sets the output stream,
 * connection, application, database and query through the setters, then calls getXML with a type
 * constant. getXML creates the matching data set, hands it the connection and the three settings
 * as named parameters, has it parse the query, and executes it into the stream. The stream and
 * data set are closed afterwards, on both success and failure.
 */
package oracle.xdo.dataengine.datasource.plugin.olap;

import java.io.OutputStream;

import oracle.xdo.XDOException;
import oracle.xdo.common.log.Logger;

public class OlapExecutor {
  
  private OutputStream  m_outStream;
  private Object  mConnection;
  private String mApplication;
  private String mDatabase;
  private String mQuery;
  
  public static final int ESS_OLAP = 0;
  public static final int MS_OLAP = 1;
  public static final int BW_OLAP = 2;
  
  /**
   * Any unknown type is logged and yields null.
   */
  public static OlapDataSet createOlapDataSet(int olapType)
  {
    switch (olapType) {
      case ESS_OLAP:
         return new EssDataSet();
      case MS_OLAP:
         return new MSOlapDataSet();
      case BW_OLAP:
         return new SAPBWDataSet();
      default:
         Logger.log("Unsupported data set for:"+olapType, Logger.EXCEPTION );
    }
    
    return null;
  }
  
  public void getXML(int olapType) throws XDOException
  { 
    

    OlapDataSet dataset = null;
    try {
        dataset = createOlapDataSet(olapType);
        dataset.open();
        // The connection is set before setMDXQuery, since the data set parses the query through
        // it.
        dataset.setConnection(mConnection);
        dataset.setParameter("olapApplication",mApplication);
        dataset.setParameter("olapDatabase",mDatabase);
        dataset.setParameter("olapQuery",mQuery);
        
        dataset.setMDXQuery();
        dataset.execute( m_outStream);
        m_outStream.close();

        dataset.close();
    }
    catch (Exception e) {
        // Cleanup failures are swallowed so that the original exception is the one wrapped in
        // XDOException.
        try { if (m_outStream != null) m_outStream.close(); } catch (Exception ignore) {}
        try { if (dataset != null) dataset.close(); } catch (Exception ignore) {}
        throw new XDOException(e);
    }
    
  }
  
  public void openStream(OutputStream outStream)
  {
    this.m_outStream = outStream ;
  }
  
  public void setOlapConnection(Object connection)
  {
    this.mConnection = connection;
  }
  
  public void setOlapApplication(String application)
  {
    this.mApplication = application;
  }
  
  public void setOlapDatabase(String database)
  {
    this.mDatabase = database;
  }
  
  public void setOlapQuery(String query)
  {
    this.mQuery = query;
  }
}
