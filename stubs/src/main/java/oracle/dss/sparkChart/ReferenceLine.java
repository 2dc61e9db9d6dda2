// Stand-in for the chart library's reference line of a spark chart, which is not served: a line
// at a value of an axis, with its width and colour.
package oracle.dss.sparkChart;

import java.awt.Color;

public class ReferenceLine
{
  private int lineWidth = 1;
  private Double value;
  private int location;
  private int association;
  private Color color;

  public void setLineWidth(int width)
  {
    lineWidth = width;
  }

  public void setValue(Double value)
  {
    this.value = value;
  }

  public void setLocation(int location)
  {
    this.location = location;
  }

  /** The axis the line belongs to. */
  public void setAssociation(int association)
  {
    this.association = association;
  }

  public void setColor(Color color)
  {
    this.color = color;
  }
}
