package oracle.xdo.service.report.endeca;

import java.io.OutputStream;
import java.util.Hashtable;
import java.util.List;
import java.util.Vector;

import oracle.xdo.XDOException;

/**
 * A client of the Endeca server's web services, one per version (EndecaServiceImpl creates the
 * version's EndecaDataSourceImpl): lists its data stores and runs queries on them.
 */
public interface EndecaDataSource
{
  /** Connects to the server at uri; uriSuffix is the path of its service description. */
  public void createService(String uri, String uriSuffix, String xdouserName) throws XDOException;

  public List<String> listDataSource(String uri, String uriSuffix, String xdouserName) throws XDOException;

  /** The columns of the query's result. */
  public List<String[]> getMetaData(String mdexQuery, Vector params, Hashtable props) throws XDOException;

  /** Runs the query and writes its result as XML to outStream. */
  public void getResults(String mdexQuery, Vector params, Hashtable props, OutputStream outStream)
    throws XDOException;

  public void close();
}
