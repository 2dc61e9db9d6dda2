package oracle.xdo.das.query;

import java.util.HashMap;
import oracle.xdo.das.DASDataSource;

/**
 * The result of a data query, as XML or as OLAP objects.
 */
public interface DataQueryResult
{
  public int getPageCount();

  public DASDataSource.Type getSourceType();

  public HashMap<Integer, EdgeSpec> getEdgeSpecs();

  public String getXMLEdgeSpecs();

  public XMLResult getXMLResult();

  public OlapResult getOlapResult();

  public void close();

  public boolean hasClosed();

  public void setClosed();

  public boolean reachEnd();

  public void setReachEnd(boolean reachEnd);
}
