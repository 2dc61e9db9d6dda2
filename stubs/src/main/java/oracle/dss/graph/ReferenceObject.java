// Stand-in for the chart library's reference line or area, which is not served: a line at a value
// or a band between two values of an axis, drawn across the plot area in its colour.
package oracle.dss.graph;

import java.awt.Color;

public class ReferenceObject
{
  private int type;
  private int association;
  private int location;
  private Color color = Color.RED;
  private Double lineValue;
  private double lowValue;
  private double highValue;
  private int lineWidth = 1;
  private String text;
  private boolean displayedInLegend;

  public void setType(int type)
  {
    this.type = type;
  }

  public int getType()
  {
    return type;
  }

  public void setAssociation(int association)
  {
    this.association = association;
  }

  public int getAssociation()
  {
    return association;
  }

  public void setLocation(int location)
  {
    this.location = location;
  }

  public void setColor(Color color)
  {
    this.color = color;
  }

  public Color getColor()
  {
    return color;
  }

  public void setLineValue(Double value)
  {
    lineValue = value;
  }

  public Double getLineValue()
  {
    return lineValue;
  }

  public void setLowValue(double value)
  {
    lowValue = value;
  }

  public void setHighValue(double value)
  {
    highValue = value;
  }

  public void setLineWidth(int width)
  {
    lineWidth = width;
  }

  public int getLineWidth()
  {
    return lineWidth;
  }

  public void setText(String text)
  {
    this.text = text;
  }

  public String getText()
  {
    return text;
  }

  public void setDisplayedInLegend(boolean b)
  {
    displayedInLegend = b;
  }
}
