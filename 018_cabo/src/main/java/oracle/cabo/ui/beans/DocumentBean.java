package oracle.cabo.ui.beans;

import oracle.cabo.ui.UINode;

/**
 * A whole HTML document: its meta container (the head) and its children (the body).
 */
public class DocumentBean extends MarlinBean
{
  public DocumentBean()
  {
    super("document");
  }

  public void setMetaContainer(UINode metaContainer)
  {
    setNamedChild("metaContainer", metaContainer);
  }
}
