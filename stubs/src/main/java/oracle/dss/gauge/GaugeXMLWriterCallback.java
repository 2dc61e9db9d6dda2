// Stand-in for the chart library, which is not served: the XML writer callback of a gauge. The
// writer tells it the row and column of the gauge it writes before asking for its properties.
package oracle.dss.gauge;

import oracle.dss.dataView.XMLWriterCallback;

public class GaugeXMLWriterCallback extends XMLWriterCallback
{
  private int row = -1;
  private int column = -1;

  public void setRowIndex(int r)
  {
    row = r;
  }

  public void setColumnIndex(int c)
  {
    column = c;
  }

  public int getRow()
  {
    return row;
  }

  public int getColumn()
  {
    return column;
  }
}
