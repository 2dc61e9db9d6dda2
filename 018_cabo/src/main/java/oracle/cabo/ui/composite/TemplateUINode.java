package oracle.cabo.ui.composite;

import oracle.cabo.ui.BaseMutableUINode;
import oracle.cabo.ui.RenderingContext;
import oracle.cabo.ui.UINode;

/**
 * A node that stands for a template: it renders the template's tree of
 * nodes in its place.
 */
public class TemplateUINode extends BaseMutableUINode
{
  /**
   * A template: the tree of nodes it expands to.
   */
  public interface Template
  {
    public UINode getUINode(RenderingContext context);
  }

  public TemplateUINode(String namespaceURI, String localName,
                        Template template)
  {
    super(namespaceURI, localName);
    _template = template;
  }

  public Template getTemplate()
  {
    return _template;
  }

  @Override
  public void render(RenderingContext context, UINode dataNode)
    throws java.io.IOException
  {
    UINode node = _template.getUINode(context);
    if (node != null)
      node.render(context);
  }

  private final Template _template;
}
