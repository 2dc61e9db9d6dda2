/*
 * Builds a frame set node whose parts are named children: setAlternateContent and setCenter each
 * store their node under a fixed child name through setNamedChild.
 */
package oracle.cabo.ui.beans.layout;

import oracle.cabo.ui.UINode;
import oracle.cabo.ui.beans.MarlinBean;

/**
 * A frame set.
 */
public class FrameBorderLayoutBean extends MarlinBean
{
  public FrameBorderLayoutBean()
  {
    super("frameBorderLayout");
  }

  public void setAlternateContent(UINode alternateContent)
  {
    setNamedChild("alternateContent", alternateContent);
  }

  public void setCenter(UINode center)
  {
    setNamedChild("center", center);
  }
}
