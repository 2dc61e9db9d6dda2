// Stand-in for the chart library's title of a chart part, which is not served: its text, font and
// whether it is drawn.
package oracle.dss.graph;

public class BaseTitle
{
  private String text;
  private boolean visible = true;
  private final GraphFont font = new GraphFont();

  public void setText(String text)
  {
    this.text = text;
  }

  public String getText()
  {
    return text;
  }

  public void setVisible(boolean visible)
  {
    this.visible = visible;
  }

  public boolean isVisible()
  {
    return visible;
  }

  private int alignment;

  public void setHorizontalAlignment(int alignment)
  {
    this.alignment = alignment;
  }

  public GraphFont getGraphFont()
  {
    return font;
  }
}
