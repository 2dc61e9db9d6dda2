package oracle.xdo.das.query;

import java.util.ArrayList;

/**
 * The OLAP form of a data query result: edge tuples and measure rows.
 */
public interface OlapResult
{
  /**
   * One measure value of a row; mMissing when the source has none.
   */
  public static class CellMeasureData
  {
    public double mData;
    public boolean mMissing;
  }

  /**
   * The measure values of one row of a result.
   */
  public static class RowMeasureData
  {
    public CellMeasureData[] mCellData;
  }

  public void setCurrentPage(int iPage);

  public EdgeData getEdgeData(int iEdge);

  public String getXMLEdgeData(int iEdge);

  public ArrayList<RowMeasureData> next() throws Exception;

  public String nextXML() throws Exception;
}
