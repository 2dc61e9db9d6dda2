// Stand-in for the chart library's font of a chart part, which is not served: a java.awt font
// description and colour.
package oracle.dss.graph;

import java.awt.Color;

public class GraphFont
{
  private String name = "SansSerif";
  private int size = 11;
  private boolean bold;
  private boolean italic;
  private Color color = Color.BLACK;

  public void setName(String name)
  {
    this.name = name;
  }

  public void setSize(int size)
  {
    this.size = size;
  }

  public void setBold(boolean bold)
  {
    this.bold = bold;
  }

  public void setItalic(boolean italic)
  {
    this.italic = italic;
  }

  public void setGraphFontColor(Color color)
  {
    this.color = color;
  }
}
