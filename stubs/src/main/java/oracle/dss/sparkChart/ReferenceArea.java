// Stand-in for the chart library's reference area of a spark chart, which is not served: a band
// between two values of an axis, in its colour.
package oracle.dss.sparkChart;

import java.awt.Color;

public class ReferenceArea
{
  private double lowValue;
  private double highValue;
  private int association;
  private Color color;

  public void setLowValue(double value)
  {
    lowValue = value;
  }

  public void setHighValue(double value)
  {
    highValue = value;
  }

  /** The axis the area belongs to. */
  public void setAssociation(int association)
  {
    this.association = association;
  }

  public void setColor(Color color)
  {
    this.color = color;
  }
}
