// Stand-in for the chart library, which is not served: what a graph lacks to be drawn, handed
// to a DataErrorTextCallback.
package oracle.dss.graph;

public class NotEnoughData
{
  private final int minRows;
  private final int minColumns;

  public NotEnoughData(int minRows, int minColumns)
  {
    this.minRows = minRows;
    this.minColumns = minColumns;
  }

  public String toString()
  {
    return "needs " + minRows + " rows and " + minColumns + " columns of data";
  }
}
